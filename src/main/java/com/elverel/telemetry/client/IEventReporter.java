package com.elverel.telemetry.client;

/**
 * Receives product usage events for the telemetry service.
 */
@FunctionalInterface
public interface IEventReporter {

    void report(ProductUsageEvent event);
}
