package com.elverel.core;

import com.vallalor.core.config.IAppConfig;

/**
 * Reads the server's feature flags, the app configuration keys "features.{name}".
 */
public final class FeatureFlags {
    private static final String PREFIX = "features.";

    private FeatureFlags() {
    }

    /**
     * @return whether the flag is set to true; an unset flag is off
     */
    public static boolean isFeatureFlagSet(IAppConfig appConfig, String name) {
        return getFeatureFlag(appConfig, name, false);
    }

    /**
     * @return the flag's value, or the default when it is unset
     */
    public static Boolean getFeatureFlag(IAppConfig appConfig, String name, Boolean defaultValue) {
        String key = name.startsWith(PREFIX) ? name : PREFIX + name;
        return appConfig.getProperty(key, Boolean.class).orElse(defaultValue);
    }
}
