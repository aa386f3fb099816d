/*
 * Holds fixed SDK settings as static fields: version, API base URL, app key, signing key, mediator
 * package and APK name, and the external-storage root path.
 */
package com.cy.yyjia.sdk.constants;

import android.os.Environment;

public class Config {
    public static String SDKVERSION = "1.0";
    public static String API_URL = "http://gamesdk.example/";
    public static int APPKEY = 123;
    public static String SIGN_KEY = "YOUR_SIGN_KEY";
    public static String MEDIATOR_SDK_PACKAGE_NAME = "cn.cy.sdk.wan5144";
    public static final String MEDIATOR_SDK_APK_NAME = "MediatorSDK.apk";
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory()
            + "/";
}
