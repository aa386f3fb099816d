/*
 * Declares an empty class; it carries no data or behaviour.
 */
package com.cy.yyjia.sdk.bean;

public class PayType {
}
