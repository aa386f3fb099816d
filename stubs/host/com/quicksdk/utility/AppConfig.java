/* Stands in for the host (the aggregator SDK that loads this channel adapter); not the host itself. */
package com.quicksdk.utility;

import java.io.InputStream;
import java.util.Properties;

/** Reads app_config.properties from the class path. */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private final Properties config = new Properties();

    private AppConfig() {
        try (InputStream in = AppConfig.class.getClassLoader().getResourceAsStream("app_config.properties")) {
            config.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("app_config.properties not readable", e);
        }
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getConfigValue(String key) {
        return config.getProperty(key);
    }
}
