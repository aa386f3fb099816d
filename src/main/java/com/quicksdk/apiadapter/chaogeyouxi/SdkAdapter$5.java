/*
 * Exit listener that routes the exit dialog's confirm and cancel to SdkAdapter.exitSuccessed and
 * exitFailed. A cancel is reported as an exit failure with a fixed message.
 */
package com.quicksdk.apiadapter.chaogeyouxi;

import com.cy.yyjia.sdk.listener.ExitGameListener;

class SdkAdapter$5 implements ExitGameListener {
    final SdkAdapter adapter;

    SdkAdapter$5(SdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {
        this.adapter.exitSuccessed();
    }

    @Override
    public void onCancel() {
        this.adapter.exitFailed("\u53d6\u6d88\u9000\u51fa!");
    }
}
