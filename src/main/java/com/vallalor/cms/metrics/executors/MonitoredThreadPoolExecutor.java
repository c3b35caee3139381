/*
 * A fixed-size thread pool whose work queue depends on an optional size: unbounded when null,
 * direct hand-off when zero, bounded otherwise. It samples queue size and active threads before
 * each task, and tasks that cannot be accepted are only metered by the rejection handler.
 */
package com.vallalor.cms.metrics.executors;

import com.vallalor.cms.validation.InputValidation;

import java.time.Duration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Default implementation for a thread pool executor.
 */
final class MonitoredThreadPoolExecutor extends ThreadPoolExecutor
{
    private static final Duration KEEP_ALIVE_TIME = Duration.ofHours(1);

    private final MetricEmitter metricEmitter;
    @SuppressWarnings({"unused", "squid:S1068"})
    private final String executorName;

    MonitoredThreadPoolExecutor(
        final String executorName,
        final int poolSize,
        final Integer maxWorkerQueueSize,
        final ThreadFactory threadFactory,
        final MetricEmitter metricEmitter)
    {
        // Core and maximum sizes are equal, so the one-hour keep-alive only takes effect if core
        // thread timeouts are enabled.
        super(poolSize, poolSize, KEEP_ALIVE_TIME.toMillis(), TimeUnit.MILLISECONDS,
            getQueueInstance(maxWorkerQueueSize), threadFactory, new MonitoredRejectedExecutionHandler(metricEmitter));

        this.executorName = executorName;
        this.metricEmitter = metricEmitter;
    }

    private static BlockingQueue<Runnable> getQueueInstance(final Integer maxWorkerQueueSize)
    {
        if (null == maxWorkerQueueSize)
        {
            return new LinkedBlockingQueue<>();
        } else if (maxWorkerQueueSize == 0)
        {
            // With no queue, a task arriving while all poolSize threads are busy is rejected and
            // only metered.
            return new SynchronousQueue<>();
        } else
        {
            InputValidation.nonNegativeNumber("maxWorkerQueueSize", maxWorkerQueueSize);
            // Example: poolSize 2 and size 5 hold 2 running plus 5 waiting tasks, so the eighth
            // concurrent task is rejected.
            return new ArrayBlockingQueue<>(maxWorkerQueueSize);
        }
    }

    @Override
    protected void beforeExecute(final Thread t, final Runnable r)
    {
        metricEmitter.emitMetricsBeforeExecute(this, r);
        super.beforeExecute(t, r);
    }

    @Override
    protected void afterExecute(final Runnable r, final Throwable t)
    {
        super.afterExecute(r, t);
    }
}
