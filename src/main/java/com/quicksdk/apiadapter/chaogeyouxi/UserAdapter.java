/*
 * Connects the host's account calls with the channel SDK in both directions. login, logout and
 * setGameRoleInfo go straight to the SdkManager singleton and return at once. The public result
 * methods take the channel's outcomes and pass them to QuickSDK's login or logout notifier, so
 * results arrive later and apart from the calls that started them. Each result method checks its
 * notifier for null first, so with no notifier set an outcome is only logged.
 */
package com.quicksdk.apiadapter.chaogeyouxi;

import android.app.Activity;
import android.util.Log;

import com.cy.yyjia.sdk.center.SdkManager;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;

/**
 * 平台用户适配器类: forwards the host's account calls to the channel SDK and reports its results to
 * the QuickSDK notifiers.
 */
public class UserAdapter implements IUserAdapter {

	public static UserAdapter getInstance() {
		return AdapterHolder.instance;
	}

	private static class AdapterHolder {
		public static UserAdapter instance = new UserAdapter();
	}

	@Override
	public void login(Activity activity) {
		Log.d(SdkAdapter.logTag, "login");
		// Returns before the user answers, and the Activity argument is unused; the login notifier
		// hears the outcome later, which AccountTest waits for with next().
		SdkManager.getInstance().login();
	}

	@Override
	public void logout(Activity activity) {
		Log.d(SdkAdapter.logTag, "logout");
		// Logging out twice is allowed here; AccountTest shows that the second call ends in a
		// logout failure, not an exception.
		SdkManager.getInstance().logout();
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo) {
		Log.d(SdkAdapter.logTag, "setGameRoleInfo");
		SdkManager.getInstance().uploadRole(roleInfo.getGameRoleID(), roleInfo.getGameRoleName(),
				roleInfo.getGameRoleLevel(), roleInfo.getServerName());
	}

	/**
	 * The activity argument is unused. The uid, user name and token are passed on unchanged, and
	 * AccountTest shows that the token equals the SDK session ID.
	 */
	public void loginSuccessed(Activity activity, String uid, String userName, String token) {
		Log.d(SdkAdapter.logTag, "login successed");
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onSuccess(uid, userName, token);
		}
	}

	public void loginFailed(String msg) {
		Log.e(SdkAdapter.logTag, "login failed:" + msg);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			// A null message becomes the empty string and the trace is always empty, so the
			// notifier never receives null from here.
			QuickSDK.getInstance().getLoginNotifier().onFailed(msg == null ? "" : msg, "");
		}
	}

	public void loginCanceled() {
		Log.d(SdkAdapter.logTag, "login canceled");
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	public void logoutSuccessed() {
		Log.d(SdkAdapter.logTag, "logout successed");
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	public void logoutFailed(String msg) {
		Log.e(SdkAdapter.logTag, "logout failed:" + msg);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			// Null handling is the same as in loginFailed.
			QuickSDK.getInstance().getLogoutNotifier().onFailed(msg == null ? "" : msg, "");
		}
	}
}
