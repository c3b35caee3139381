/*
 * Creates threads with the platform default factory and meters an INFO-logged count for each
 * thread, named after the base name under the emitter's prefix.
 */
package com.vallalor.cms.metrics.executors;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Default implementation for an instrumented thread factory.
 */
@SuppressWarnings("squid:S1068")
final class MonitoredThreadFactory implements ThreadFactory
{
    private final ThreadFactory delegate;
    private final String baseName;
    private final MetricEmitter metricEmitter;

    MonitoredThreadFactory(final String baseName, final MetricEmitter metricEmitter)
    {
        delegate = Executors.defaultThreadFactory();
        this.baseName = baseName;
        this.metricEmitter = metricEmitter;
    }

    @Override
    public Thread newThread(final Runnable r)
    {
        // Metering happens before creation, so the count also includes a call where the delegate
        // then fails.
        metricEmitter.meterWithInfoLog(baseName + ".newThread.count", 1L);
        return delegate.newThread(r);
    }
}
