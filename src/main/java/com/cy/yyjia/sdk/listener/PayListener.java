/*
 * onSuccess carries the server's amount and time; cancel follows declining confirmation.
 */
package com.cy.yyjia.sdk.listener;

public interface PayListener {
    void onSuccess(String amount, String time);

    void onError();

    void onCancel();
}
