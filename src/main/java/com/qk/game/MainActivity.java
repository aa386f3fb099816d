/*
 * Game entry activity that starts the channel SDK on creation with a product code and key read
 * from AppConfig, and routes the back key to the SDK's exit flow instead of closing the activity.
 */
package com.qk.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.qk.unity.QuickUnityPlayerproxyActivity;
import com.quicksdk.Extend;
import com.quicksdk.Sdk;
import com.quicksdk.utility.AppConfig;

public class MainActivity extends QuickUnityPlayerproxyActivity{

    private String productCode = "";
    private String productKey = "";
    public Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        //quick将渠道的初始化逻辑放在此处
        Sdk.getInstance().init(this, getProductCode(), getProductKey());

    }


    @Override
    public String getProductCode() {
        String productCode = AppConfig.getInstance().getConfigValue("product_code");
        Log.d("[SDK]","productCode:"+productCode);
        return productCode;
    }

    @Override
    public String getProductKey() {
        String productKey = AppConfig.getInstance().getConfigValue("product_key");
        Log.d("[SDK]","productKey:"+productKey);
        return productKey;
    }

    @Override
    public void onBackPressed() {
        // No super.onBackPressed: the channel's exit dialog decides whether the game ends. Passes
        // the activity saved in onCreate.
        Sdk.getInstance().exit(activity);
    }

    /**
     * 获取渠道标识
    */
    public static String getPlatform() {
        // Static, so callers need no instance; reads the Platform key from the SDK's extras
        // config.
        String platform = Extend.getInstance().getExtrasConfig("Platform");
        Log.d("[SDK]","platform:"+platform);
        return platform;
    }

}
