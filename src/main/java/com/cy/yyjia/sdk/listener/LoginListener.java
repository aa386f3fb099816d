/*
 * Login request sends success or error; LoginDialog's close button sends onCancel.
 */
package com.cy.yyjia.sdk.listener;

public interface LoginListener {
    void onSuccess();

    void onError(String error);

    void onCancel();
}
