/*
 * Forwards a host pay request to the channel's SdkManager and later passes the channel's result to
 * QuickSDK's pay notifier, tagged with the order ID remembered at pay time. pay must run before
 * its result arrives. Only one order ID is kept, so each pay call replaces it and every later
 * result reports the ID of the latest pay.
 */
package com.quicksdk.apiadapter.chaogeyouxi;

import android.app.Activity;
import android.util.Log;

import com.cy.yyjia.sdk.center.SdkManager;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * 平台支付适配器类: keeps the cpOrderID of the order being paid, so that each result reaches the pay
 * notifier with it.
 */
public class PayAdapter implements IPayAdapter {

	/**
	 * Empty until the first pay, so a result that arrives before any pay reports an empty order
	 * ID.
	 */
	private String cpOrderID = "";

	public static PayAdapter getInstance() {
		return AdapterHolder.instance;
	}

	private static class AdapterHolder {
		public static PayAdapter instance = new PayAdapter();
	}

	@Override
	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		Log.d(SdkAdapter.logTag, "pay");
		cpOrderID = orderInfo.getCpOrderID();
		// Only the server name and role name are taken from the role. The amount and extras go on
		// as the strings the host gave, so "6.5" stays "6.5", as PayExitTest sees at the server.
		SdkManager.getInstance().pay(roleInfo.getServerName(), roleInfo.getGameRoleName(), orderInfo.getGoodsID(),
				orderInfo.getGoodsName(), orderInfo.getAmount(), cpOrderID, orderInfo.getExtrasParams());
	}

	public void paySuccessed() {
		Log.d(SdkAdapter.logTag, "pay successed");
		// With no pay notifier set, the result is only logged and then dropped; failure and cancel
		// below do the same.
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier().onSuccess(cpOrderID);
		}
	}

	public void payFailed(String msg) {
		Log.e(SdkAdapter.logTag, "pay failed:" + msg);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			// A null message becomes the empty string, and the trace argument is always empty.
			QuickSDK.getInstance().getPayNotifier().onFailed(cpOrderID, msg == null ? "" : msg, "");
		}
	}

	public void payCanceled() {
		Log.d(SdkAdapter.logTag, "pay canceled");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier().onCancel(cpOrderID);
		}
	}
}
