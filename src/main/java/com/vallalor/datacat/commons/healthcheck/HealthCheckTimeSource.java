/*
 * Default time source backed by System.nanoTime, which measures elapsed time, not wall-clock time.
 */
package com.vallalor.datacat.commons.healthcheck;

public class HealthCheckTimeSource implements IHealthCheckTimeSource {
    public long getTimeNanos() {
        return System.nanoTime();
    }
}
