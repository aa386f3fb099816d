/*
 * Declares no methods; any object can be registered as one.
 */
package com.cy.yyjia.sdk.listener;

public interface ExtraListener {
}
