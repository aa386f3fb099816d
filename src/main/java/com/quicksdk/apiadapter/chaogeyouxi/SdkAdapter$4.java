/*
 * Logout listener that reports the outcome to UserAdapter. On success it also hides the floating
 * view on the activity passed in at registration.
 */
package com.quicksdk.apiadapter.chaogeyouxi;

import android.app.Activity;

import com.cy.yyjia.sdk.center.SdkManager;
import com.cy.yyjia.sdk.listener.LogoutListener;

class SdkAdapter$4 implements LogoutListener {
    final SdkAdapter adapter;
    private final Activity activity;

    SdkAdapter$4(SdkAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        UserAdapter.getInstance().logoutSuccessed();
        SdkManager.getInstance().hideFloatView(this.activity);
    }

    @Override
    public void onError() {
        UserAdapter.getInstance().logoutFailed("\u6ce8\u9500\u5931\u8d25");
    }

    /**
     * A cancel sends nothing to UserAdapter and leaves the floating view as it is.
     */
    @Override
    public void onCancel() {
    }
}
