/*
 * Two callbacks, clickOk and clickCancel, passed to AgreementDialog through setListener.
 */
package com.cy.yyjia.sdk.listener;

public interface AgreementDialogListener {
    void clickOk();

    void clickCancel();
}
