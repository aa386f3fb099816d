/* Stands in for the host (the aggregator SDK that loads this channel adapter); not the host itself. */
package com.quicksdk;

import com.quicksdk.utility.AppConfig;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public String getExtrasConfig(String key) {
        return AppConfig.getInstance().getConfigValue(key);
    }
}
