package com.vallalor.publishing.monitoring.api;

import java.util.function.Consumer;

/**
 * Monitoring consumers are consuming the monitored method object and using it to report measurements
 * for this method. Consumers could do filtering on the method. For example, CPU Profiler will
 * filter unwanted methods, and consume only the desired ones
 */
public interface IMonitoringConsumer extends Consumer<IMonitoredMethod>, AutoCloseable {
}
