/* Stands in for the host's engine player activity (the game engine is not part of this project). */
package com.qk.unity;

import android.app.Activity;

import com.quicksdk.Sdk;

public abstract class QuickUnityPlayerproxyActivity extends Activity {

    public abstract String getProductCode();

    public abstract String getProductKey();

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        Sdk.getInstance().onDestroy(this);
        super.onDestroy();
    }
}
