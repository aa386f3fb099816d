/*
 * Forwards the host Activity's lifecycle to the channel SdkManager, and logs most events under a
 * shared tag. onApplicationInit has to run first, because it stores the application context that
 * getResId needs and builds the tag from the configured channel name. Pause and resume also hide
 * and show the floating view. Destroy clears the stored context and lets the SDK release
 * resources. Permission results are handed to the SDK unchanged, and several hooks are empty or
 * return null.
 */
package com.quicksdk.apiadapter.chaogeyouxi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.cy.yyjia.sdk.center.SdkManager;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

/**
 * 平台生命周期Activity适配器类
 */
public class ActivityAdapter implements IActivityAdapter {
	/**
	 * Empty until onApplicationInit sets it. SdkAdapter copies this value once, when that class is
	 * initialized.
	 */
	public static String logTag = "";
	/**
	 * Set by onApplicationInit and cleared by onDestroy, so getResId only works between those two
	 * calls.
	 */
	private static Context appContext;

	public static ActivityAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/**
	 * The holder class defers creating the singleton until the first getInstance call, and class
	 * loading guarantees a single instance.
	 */
	private static class AdapterHolder {
		public static ActivityAdapter instance = new ActivityAdapter();
	}
	
	/**
	 * 获取android资源ID。
	 * @param resString 资源名称
	 * @param resType 资源类型，例如string,drawable等。
	 * @return 如果成功则返回对应的id
	 */
	public static int getResId(String resString, String resType) {
		Resources res = appContext.getResources();
		// getIdentifier returns 0 when the app package has no resource with that name and type.
		int resId = res.getIdentifier(resString, resType, appContext.getPackageName());
		return resId;
	}
	
	@Override
	public void onApplicationInit(Context applicationContext) {
		appContext = applicationContext;

		String channelName = AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
		// For example, channel name "abc" gives the tag "channel.abc".
		logTag = "channel." + channelName;
		
		Log.i(logTag, "onApplicationInit");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onCreate(Activity activity) {
		Log.i(logTag, "onCreate");
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i(logTag, "onNewIntent");
	}
	@Override
	public void onStart(Activity act) {
		Log.i(logTag, "onStart");
	}
	@Override
	public void onStop(Activity act) {
		Log.i(logTag, "onStop");
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i(logTag, "onDestroy");
		
		// Cleared before the SDK is notified. After this, getResId throws NullPointerException
		// until onApplicationInit runs again.
		appContext = null;

		/**
		 * Activity销毁时通知渠道SDK回收资源
		 */
		SdkManager.getInstance().onDestroy(activity);
	}

	@Override
	public void onRestart(Activity act) {
		Log.i(logTag, "onRestart");
	}

	@Override
	public void onPause(Activity activity) {
		Log.i(logTag, "onPause");

		/**
		 * 通知渠道SDK onPause并隐藏悬浮窗
		 */
		SdkManager.getInstance().onPause(activity);
		SdkManager.getInstance().hideFloatView(activity);
	}

	@Override
	public void onResume(Activity activity) {
		Log.i(logTag, "onResume");

		/**
		 * 通知渠道SDK onResume并显示悬浮窗
		 */
		SdkManager.getInstance().onResume(activity);
		SdkManager.getInstance().showFloatView(activity);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}
	@Override
	public void startActivity(Intent intent) {
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(logTag, "onActivityResult");
	}
	@Override
	public Resources getResources() {
		return null;
	}

	@Override
	public ClassLoader getClassLoader() {
		return null;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Passes request codes through as they are, including code 1 from SdkAdapter's permission
		// request.
		SdkManager.getInstance().requestPermission(requestCode, permissions, grantResults);
	}
}
