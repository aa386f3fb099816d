/*
 * Pay listener that maps the channel SDK's payment outcome onto PayAdapter's success, failure and
 * cancel notifications.
 */
package com.quicksdk.apiadapter.chaogeyouxi;

import com.cy.yyjia.sdk.listener.PayListener;

class SdkAdapter$3 implements PayListener {
    final SdkAdapter adapter;

    SdkAdapter$3(SdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(String amount, String time) {
        PayAdapter.getInstance().paySuccessed();
    }

    @Override
    public void onError() {
        // The SDK's onError carries no detail, so a fixed message is sent.
        PayAdapter.getInstance().payFailed("\u652f\u4ed8\u5931\u8d25!");
    }

    @Override
    public void onCancel() {
        PayAdapter.getInstance().payCanceled();
    }
}
