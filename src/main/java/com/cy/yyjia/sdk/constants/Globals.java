/*
 * Mutable static IDs and versions shared across the SDK, defaulting to zero.
 */
package com.cy.yyjia.sdk.constants;

public class Globals {

    public static int GAME_ID = 0;

    public static String CHANNEL_ID = "0";

    public static int SDK_VERSION = 0;

    public static int GAME_VERSION = 0;

}
