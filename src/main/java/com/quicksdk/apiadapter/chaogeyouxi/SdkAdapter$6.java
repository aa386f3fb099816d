/*
 * Password-change listener that only logs success or failure under SdkAdapter's tag. Nothing is
 * forwarded to QuickSDK or the other adapters.
 */
package com.quicksdk.apiadapter.chaogeyouxi;

import android.util.Log;

import com.cy.yyjia.sdk.listener.ChangePasswordListener;

class SdkAdapter$6 implements ChangePasswordListener {
    final SdkAdapter adapter;

    SdkAdapter$6(SdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {
        Log.d(SdkAdapter.logTag, "setChangePasswordListener onSuccess");
    }

    @Override
    public void onError() {
        Log.d(SdkAdapter.logTag, "setChangePasswordListener onError");
    }
}
