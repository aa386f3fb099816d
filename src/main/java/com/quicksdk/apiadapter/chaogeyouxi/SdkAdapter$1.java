/*
 * Init listener registered by SdkAdapter.initSdkListener. It relays the channel SDK's init result
 * to the SdkAdapter singleton, which notifies QuickSDK.
 */
package com.quicksdk.apiadapter.chaogeyouxi;

import com.cy.yyjia.sdk.listener.InitListener;

class SdkAdapter$1 implements InitListener {
    final SdkAdapter adapter;

    SdkAdapter$1(SdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {
        SdkAdapter.getInstance().initSuccessed();
    }

    @Override
    public void onError(String error) {
        SdkAdapter.getInstance().initFailed(error);
    }
}
