package com.vallalor.cms.metrics.executors;

/**
 * Custom exception handler to capture metrics on thread level failures
 */
public final class MonitoredExceptionHandler implements Thread.UncaughtExceptionHandler
{
    private final MetricEmitter metricEmitter;

    public MonitoredExceptionHandler(final MetricEmitter metricEmitter)
    {
        this.metricEmitter = metricEmitter;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable exception)
    {
        try
        {
            // a failure while metering must not prevent the default handling below
            metricEmitter.meterException("uncaughtException.count", thread.getName(), exception);
        }
        catch (final Exception ex) { }

        // Hands the throwable on to the thread's group, so the normal uncaught-exception handling
        // still runs after metering.
        thread.getThreadGroup().uncaughtException(thread, exception);
    }
}
