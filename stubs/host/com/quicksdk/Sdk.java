/* Stands in for the host (the aggregator SDK that loads this channel adapter); not the host itself. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.utility.AppConfig;

/** Loads the configured channel's adapters by reflection and hands the game's calls on to them. */
public class Sdk {
    private static final Sdk INSTANCE = new Sdk();
    private IActivityAdapter activityAdapter;
    private ISdkAdapter sdkAdapter;
    IUserAdapter userAdapter;
    IPayAdapter payAdapter;

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        String prefix = "com.quicksdk.apiadapter." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name") + ".";
        activityAdapter = (IActivityAdapter) adapter(prefix + "ActivityAdapter");
        // As in the host, the application init comes before the other adapters are loaded.
        activityAdapter.onApplicationInit(activity.getApplicationContext());
        sdkAdapter = (ISdkAdapter) adapter(prefix + "SdkAdapter");
        userAdapter = (IUserAdapter) adapter(prefix + "UserAdapter");
        payAdapter = (IPayAdapter) adapter(prefix + "PayAdapter");
        sdkAdapter.init(activity);
        activityAdapter.onCreate(activity);
    }

    private static Object adapter(String className) {
        try {
            return Class.forName(className).getMethod("getInstance").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("channel adapter not loadable: " + className, e);
        }
    }

    public void exit(Activity activity) {
        sdkAdapter.exit(activity);
    }

    public void onResume(Activity activity) {
        activityAdapter.onResume(activity);
    }

    public void onPause(Activity activity) {
        activityAdapter.onPause(activity);
    }

    public void onDestroy(Activity activity) {
        activityAdapter.onDestroy(activity);
    }
}
