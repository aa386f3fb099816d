/*
 * Drives the channel SdkManager for QuickSDK. init asks for phone-state and storage permissions,
 * registers six result listeners, turns debug off, initializes the SDK and forwards onCreate. The
 * listeners are set before SdkManager.init, so the init listener is in place when init runs.
 * Callbacks come back through the singleton's initSuccessed/initFailed and
 * exitSuccessed/exitFailed, which notify the registered QuickSDK notifier and skip the call when
 * none is registered. Any exception thrown during init or exit is reported to ExCollector and
 * turned into a failure notification.
 */
package com.quicksdk.apiadapter.chaogeyouxi;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.cy.yyjia.sdk.center.SdkManager;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {
	/**
	 * Copies ActivityAdapter.logTag once, when this class is initialized. Later changes to that
	 * field are not seen here.
	 */
	static String logTag = ActivityAdapter.logTag;
    /**
     * Always true in this class, and reported through isShowExitDialog.
     */
    private boolean showExitDialog = true;

    /**
     * Set to true only after SdkManager.init returns without throwing. It is never reset in this
     * class.
     */
    public static boolean sdkInitialized = false;
    
    /**
     * Kept so that exitSuccessed can finish it when no exit notifier is registered.
     */
    private Activity activity;
    
    /*
     * 请求读取手机状态和写外部存储权限
     */
    private static void requestPhoneStatePermissions(Activity activity) {
        // If either permission is missing, both are requested together with request code 1. The
        // results arrive through ActivityAdapter.onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity,
                    new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE 
                    },
                    1);
        }
    }
    
    @Override
	public void init(final Activity activity) {
    	Log.d(logTag, "init");
    	this.activity = activity;
		try {
			// The permission request is asynchronous, so init continues without waiting for the
			// user's answer.
			requestPhoneStatePermissions(activity);

			initSdkListener(activity);
			
			/**
			 * 关闭DEBUG模式
			 */
			SdkManager.getInstance().setDebug(false);
			
			SdkManager.getInstance().init(activity);
			
			sdkInitialized = true;
			
			SdkManager.getInstance().onCreate(activity);
			
		} catch (Exception ex) {
			ExCollector.reportError(ex, ExNode.INIT);
			initFailed(ex);
		}
    }

	@Override
	public void checkUpdate(Activity activity) {
	}
    
    @Override
    public void exit(final Activity activity) {
          Log.d(logTag, "exit");
          try {
              /**
               * 调用渠道SDK退出对话框
               */
              SdkManager.getInstance().exitDialog();

          } catch (Exception e) {
              ExCollector.reportError(e, ExNode.EXIT);
              exitFailed(e);
          }
      }
	
    @Override
    public String getChannelSdkVersion() {
        /*
         * 返回渠道SDK版本号
         */
        
        return "1.1.0";
    }

    @Override
    public String getSdkSubVersion() {
        return "3";
    }

	@Override
	public boolean isShowExitDialog() {
		return showExitDialog;
	}
    
   	public void initFailed(Throwable e) {
	    Log.e(logTag, "init failed");
	    printThrowableInfo(e);
	    if (QuickSDK.getInstance().getInitNotifier() != null) {
	        QuickSDK.getInstance().getInitNotifier().onFailed(e.getMessage(), "");
	    }
   	}
   	
   	public void initFailed(String msg) {
	    Log.e(logTag, "init failed:" + msg);
	    if (QuickSDK.getInstance().getInitNotifier() != null) {
	        // A null message is sent as an empty string.
	        QuickSDK.getInstance().getInitNotifier().onFailed(msg==null?"":msg,"");
	    }
   	}
   	
   	public void initSuccessed() {
		Log.d(logTag, "init successed");
		// 通知QuickSDK初始化成功
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}
   	
   	public void exitFailed(String msg) {
        Log.e(logTag, "exit failed :" + msg);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(msg==null?"":msg,"");
        }
    }

    public void exitFailed(Throwable e) {
        Log.e(logTag, "exit failed");
        printThrowableInfo(e);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(e.getMessage(), "");
        }
    }

    public void exitSuccessed() {
    	Log.d(logTag,"exit successed");
        // With a notifier registered, the game decides how to close. Otherwise the stored activity
        // is finished and the process ends with exit code 0.
        if (QuickSDK.getInstance().getExitNotifier() != null) {
        	QuickSDK.getInstance().getExitNotifier().onSuccess();
    	} else if (activity!=null){
    		//没有退出回调时直接结束应用
    		activity.finish();
    		System.exit(0);
    	}
    }
   	
    public static SdkAdapter getInstance() { 
        return AdapterHolder.instance; 
    }
    
    private static class AdapterHolder { 
        public static SdkAdapter instance = new SdkAdapter(); 
    }
   	
    public static void printThrowableInfo(Throwable t) {
	    Log.e(logTag, "====printThrowableInfo begin====");
	    // Renders the full stack trace into one string so it is logged as a single entry.
	    StringWriter writer = new StringWriter();
	    PrintWriter printWriter = new PrintWriter(writer);
	    t.printStackTrace(printWriter);  
	    Log.e(logTag, writer.toString());
	    Log.e(logTag, "====printThrowableInfo end====");
    }
    
    /**
     * 初始化渠道SDK监听
     */
    public void initSdkListener(final Activity pActivity){
		//init
		SdkManager.getInstance().setInitListener(new SdkAdapter$1(this));
		
		//login
		SdkManager.getInstance().setLoginListener(new SdkAdapter$2(this, pActivity));
		
		//pay
		SdkManager.getInstance().setPayListener(new SdkAdapter$3(this));
		
		//logout
		SdkManager.getInstance().setLogoutListener(new SdkAdapter$4(this, pActivity));
		
		//exit
		SdkManager.getInstance().setExitGameListener(new SdkAdapter$5(this));

		// Registered last. Password-change results are only logged and go no further.
		SdkManager.getInstance().setChangePasswordListener(new SdkAdapter$6(this));
    }
}
