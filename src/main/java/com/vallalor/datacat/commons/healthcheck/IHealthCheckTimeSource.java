package com.vallalor.datacat.commons.healthcheck;

/**
 * Returns nanoseconds; convert these before comparing with millisecond timestamps.
 */
public interface IHealthCheckTimeSource {
    /**
     * Returns the current time in nanoseconds.
     */
    long getTimeNanos();
}
