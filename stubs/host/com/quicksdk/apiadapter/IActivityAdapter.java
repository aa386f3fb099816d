/* Stands in for the host (the aggregator SDK that loads this channel adapter); not the host itself. */
package com.quicksdk.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

public interface IActivityAdapter {
    void onApplicationInit(Context applicationContext);

    void onConfigurationChanged(Configuration newConfig);

    void onCreate(Activity activity);

    void onNewIntent(Intent intent);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onWindowFocusChanged(boolean hasFocus);

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    Resources getResources();

    ClassLoader getClassLoader();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
