package com.vallalor.cms.metrics.executors;

import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.cms.executors.ThreadFactoryBuilder;
import com.vallalor.cms.leader.ILeaderElector;
import com.vallalor.cms.metrics.IInstrumentationProvider;
import com.vallalor.cms.validation.InputValidation;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

/**
 * Provides factory methods for creating instrumented threads, thread pools, and schedulers
 */
public class MonitoredExecutors implements IMonitoredTaskFactory
{
    /**
     * One or more letter runs, each optionally followed by '-' or '.', then one final character
     * that is not '-'. Any match therefore has at least two characters.
     */
    private static final Pattern METRIC_PREFIX_PATTERN = Pattern.compile("([a-zA-Z]+([-.])?)+[^-]");
    private final MetricEmitter rootMetricEmitter;

    /**
     * Construct a {MonitoredExecutors}
     *
     * @param metricPrefix The top level metric prefix that all metrics will fall under
     * @param instrumentation The instrumentation handler that will get the captured metrics
     */
    public MonitoredExecutors(final String metricPrefix, final IInstrumentationProvider instrumentation)
    {
        // Only the prefix format is checked here; the null check on instrumentation happens in
        // MetricEmitter.
        InputValidation.stringMatch("metricPrefix", metricPrefix, METRIC_PREFIX_PATTERN);

        rootMetricEmitter = new MetricEmitter(metricPrefix, instrumentation);
    }

    /**
     * Creates a new monitored thread factory
     *
     * @param baseName The name to give to the threads
     *
     * @return thread factory
     */
    public ThreadFactory newMonitoredThreadFactory(final String baseName)
    {
        final MetricEmitter metricEmitter = rootMetricEmitter.newEmitterWithAppendedPrefix(baseName);
        return newMonitoredThreadFactory(baseName, metricEmitter);
    }

    private ThreadFactory newMonitoredThreadFactory(final String baseName, final MetricEmitter metricEmitter)
    {
        // The thread counter and the uncaught-exception handler share the executor's emitter, so
        // their metrics land under the same prefix as the executor's queue and rejection metrics.
        return ThreadFactoryBuilder.newBuilder()
            .setThreadBaseName(baseName)
            .setDaemon(true)
            .setThreadFactory(new MonitoredThreadFactory(baseName, metricEmitter))
            .setUncaughtExceptionHandler(new MonitoredExceptionHandler(metricEmitter))
            .build();
    }

    /**
     * Creates a new single threaded scheduler
     *
     * @param schedulerName The name of the scheduler
     *
     * @return Single threaded scheduler
     */
    public ScheduledExecutorService newSingledThreadedScheduler(final String schedulerName)
    {
        final MetricEmitter metricEmitter = rootMetricEmitter.newEmitterWithAppendedPrefix(schedulerName);

        return new MonitoredScheduledExecutor(schedulerName, metricEmitter,
            newMonitoredThreadFactory(schedulerName, metricEmitter), 1);
    }

    /**
     * Creates a new thread pool executor
     *
     * @param executorName The name to apply to all of the parts of this thread pool: metric prefixes and thread names
     * @param poolSize The size of the thread pool
     * @param maxQueueSize The maximum size of the task queue the pool will hold
     *
     * @return A new thread pool executor
     */
    public ThreadPoolExecutor newThreadPoolExecutor(final String executorName, final int poolSize, final Integer maxQueueSize)
    {
        InputValidation.positiveNumber("poolSize", poolSize);

        // Null means an unbounded queue, zero a direct hand-off with no queue, and a positive
        // value a bounded queue; see MonitoredThreadPoolExecutor.getQueueInstance.
        if (null != maxQueueSize)
        {
            InputValidation.nonNegativeNumber("maxQueueSize", maxQueueSize);
        }

        final MetricEmitter metricEmitter = rootMetricEmitter.newEmitterWithAppendedPrefix(executorName);

        return new MonitoredThreadPoolExecutor(
            executorName, poolSize, maxQueueSize, newMonitoredThreadFactory(executorName, metricEmitter),
            metricEmitter
        );
    }

    /**
     * Creates a new single threaded executor
     *
     * @param executorName The name of the executor
     *
     * @return Single threaded executor
     */
    public ThreadPoolExecutor newSingleThreadedExecutor(final String executorName)
    {
        // The null queue size gives an unbounded queue, so tasks wait instead of being rejected
        // while the executor runs.
        return newThreadPoolExecutor(executorName, 1, null);
    }

    /**
     * Creates a new leader aware executor
     *
     * @param executorName The name of the executor
     * @param poolSize The size of the thread pool
     * @param leaderElector The {ILeaderElector} used to judge between leader/non-leader election status.
     *
     * @return {LeaderAwareExecutor}
     */
    public LeaderAwareExecutor newLeaderAwareExecutor(final String executorName, final int poolSize, final ILeaderElector leaderElector)
    {
        final MetricEmitter metricEmitter = rootMetricEmitter.newEmitterWithAppendedPrefix(executorName);
        return new MonitoredLeaderAwareExecutor(
            poolSize, newMonitoredThreadFactory(executorName, metricEmitter), leaderElector, metricEmitter
        );
    }

    /**
     * Returns the metric prefix that the underlying metric emitter uses
     *
     * @return metric prefix
     */
    String getMetricPrefix()
    {
        // Returns the prefix as stored by MetricEmitter, not the raw constructor argument.
        return rootMetricEmitter.getMetricPrefix();
    }

    @Override
    public MonitoredTask newMonitoredTask(final String taskName, final Runnable runnable)
    {
        // Uses the root emitter, so task metrics fall directly under the root prefix rather than
        // under any executor name.
        return new MonitoredTask(taskName, runnable, rootMetricEmitter);
    }
}
