package com.vallalor.core.config;

/**
 * Where a service's config properties files are: the comma-separated locations in the system
 * property {@code config.properties.urls}, else in the environment variable
 * {@code CONFIG_PROPERTIES_URLS}. None set gives no files.
 */
public final class ConfigProperties {
    private ConfigProperties() {
    }

    public static String[] getConfigPropertiesUrls() {
        String urls = System.getProperty("config.properties.urls", System.getenv("CONFIG_PROPERTIES_URLS"));
        return urls == null || urls.isBlank() ? new String[0] : urls.split(",");
    }
}
