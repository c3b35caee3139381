package com.vallalor.datacat.commons.healthcheck;

/**
 * Implemented by services that take part in health checking.
 */
public interface IHealthCheckHandler {

    /**
     * Returns the throughput reported in this service's health checkpoint.
     */
    int getHealthCheckThroughput();

    /**
     * An id assigned by the service, or null if not used.
     */
    default String getHealthCheckId() {
        return null;
    }

    /**
     * By default a service takes part. An override returning true opts it out.
     */
    default boolean healthCheckOptOut() {
        return false;
    }
}
