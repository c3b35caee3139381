package com.vallalor.microservice.postgres;

import org.apache.commons.dbcp2.BasicDataSource;

/**
 * Subclass to allow jmx bean to mask credentials
 */
public class TargetDataSource extends BasicDataSource {

    /**
     * JMX reads this getter, so it shows this fixed text instead of the configured password.
     */
    @Override
    public String getPassword() {
        return "(not available)";
    }
}
