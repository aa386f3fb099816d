/* Stands in for the host (the aggregator SDK that loads this channel adapter); not the host itself. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;

public class User {
    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        Sdk.getInstance().userAdapter.login(activity);
    }

    public void logout(Activity activity) {
        Sdk.getInstance().userAdapter.logout(activity);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo) {
        Sdk.getInstance().userAdapter.setGameRoleInfo(activity, roleInfo);
    }
}
