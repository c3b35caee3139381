package com.vallalor.cms.metrics.executors;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * handler for task queue rejections
 */
public final class MonitoredRejectedExecutionHandler implements RejectedExecutionHandler
{
    private final MetricEmitter metricEmitter;

    /**
     * Constructor
     *
     * @param metricEmitter The underlying metric emitter
     */
    public MonitoredRejectedExecutionHandler(final MetricEmitter metricEmitter)
    {
        this.metricEmitter = metricEmitter;
    }

    /**
     * The task is dropped: it is not run and the submitter gets no RejectedExecutionException.
     * Each rejection adds 1 to rejectedExecution.count, logged at INFO.
     */
    @Override
    public void rejectedExecution(final Runnable r, final ThreadPoolExecutor executor)
    {
        try
        {
            // rejected tasks are only counted; metering failures are ignored
            metricEmitter.meterWithInfoLog("rejectedExecution.count", 1L);
        }
        catch (final Exception ex) { }
    }
}
