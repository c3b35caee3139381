package com.vallalor.microservice.postgres.autoconfigure;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * A spring-boot @ConfigurationProperties object that retrieves properties for
 * the {@link com.vallalor.microservice.postgres.PropertyWatchingRoutingDataSource} class.
 */
@ConfigurationProperties("com.vallalor.microservice.postgres")
public class PropertyWatchingRoutingDataSourceProperties {

    /**
     * The name of the property that sets the watched key.
     */
    public static final String WATCHED_KEY_PROPERTY_NAME = "com.vallalor.microservice.postgres.watchedKey";

    /**
     * By default the primary URL property is watched, and its value is also the primary target's
     * map key. Startup therefore routes to the primary.
     */
    private String m_watchedKey = "spring.datasource.url";

    public String getWatchedKey() {
        return m_watchedKey;
    }

    public void setWatchedKey(String watchedKey) {
        m_watchedKey = watchedKey;
    }
}
