/*
 * A scheduled thread pool that samples queue size and active thread count before each task and
 * only meters rejected tasks. Fixed-rate and fixed-delay tasks are wrapped in a MonitoredTask so
 * each run is counted, timed and has its exceptions metered.
 */
package com.vallalor.cms.metrics.executors;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Default implementation for a monitored scheduled executor
 */
class MonitoredScheduledExecutor extends ScheduledThreadPoolExecutor
{
    private static final String DEFAULT_TASK_NAME = "monitored-scheduler-task";

    @SuppressWarnings({"unused", "squid:S1068"})
    private final String schedulerName;
    private final MetricEmitter metricEmitter;

    MonitoredScheduledExecutor(
        final String schedulerName,
        final MetricEmitter metricEmitter,
        final ThreadFactory threadFactory,
        final int corePoolSize)
    {
        // The rejection handler and this executor share the emitter, so rejections and queue
        // samples land under the scheduler's prefix.
        super(corePoolSize, threadFactory, new MonitoredRejectedExecutionHandler(metricEmitter));
        this.schedulerName = schedulerName;
        this.metricEmitter = metricEmitter;
    }

    @Override
    protected void beforeExecute(final Thread t, final Runnable r)
    {
        metricEmitter.emitMetricsBeforeExecute(this, r);
        super.beforeExecute(t, r);
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit)
    {
        // Wrapping is skipped for a MonitoredTask to avoid double counting; the wrapper catches
        // Exceptions, so one failing run does not suppress later scheduled runs, though a rethrown
        // Error still does.
        if (!(command instanceof MonitoredTask))
        {
            command = new MonitoredTask(DEFAULT_TASK_NAME, command, metricEmitter);
        }

        return super.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit)
    {
        if (!(command instanceof MonitoredTask))
        {
            command = new MonitoredTask(DEFAULT_TASK_NAME, command, metricEmitter);
        }

        return super.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }
}
