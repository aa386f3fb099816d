/* Stands in for the host (the aggregator SDK that loads this channel adapter); not the host itself. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Sdk.getInstance().payAdapter.pay(activity, orderInfo, roleInfo);
    }
}
