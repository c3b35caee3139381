package com.vallalor.cms.metrics.executors;

import com.vallalor.cms.metrics.IInstrumentationProvider;
import com.vallalor.cms.metrics.IMetricEmitter;
import com.vallalor.cms.metrics.util.MetricNameUtils;
import com.vallalor.cms.validation.InputValidation;

import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides the ability to emit metrics for Executor related work
 */
@Deprecated
public final class MetricEmitter implements IMetricEmitter
{
    /**
     * The INFO, DEBUG and TRACE variants differ only in log level; the metric is emitted whether
     * or not that level is enabled.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(MetricEmitter.class);

    private final IInstrumentationProvider instrumentation;
    private final String metricPrefix;

    /**
     * Constructs a {MetricEmitter}
     *
     * @param metricPrefix The root metric prefix this emitter will use
     * @param instrumentation The instrumentation handler to use to capture metrics
     */
    public MetricEmitter(final String metricPrefix, final IInstrumentationProvider instrumentation)
    {
        InputValidation.notNull("instrumentation", instrumentation);
        InputValidation.notNull("metricPrefix", metricPrefix);

        // Every full metric name below is this stored prefix concatenated directly with the metric
        // name, so any separator has to be part of what MetricNameUtils.appendWithSeparator
        // returns.
        this.metricPrefix = MetricNameUtils.appendWithSeparator(metricPrefix);
        this.instrumentation = instrumentation;
    }

    /**
     * Creates a new {MetricEmitter} that uses the current one's metric prefix as a basis with the specified string
     * appended on
     *
     * @param append The string to append to the current metric emitter prefix
     *
     * @return A new {MetricEmitter} with the current emitter's metric prefix combined with the specified string
     */
    public MetricEmitter newEmitterWithAppendedPrefix(final String append)
    {
        // The combined prefix goes through the constructor again, so it is null-checked and passed
        // through appendWithSeparator a second time. A null append becomes the text "null".
        return new MetricEmitter(metricPrefix + append, instrumentation);
    }

    /**
     * Emit a meter metric at INFO level
     *
     * @param metricName The name of the metric
     * @param metricValue The value of the metric
     */
    public void meterWithInfoLog(final String metricName, final long metricValue)
    {
        final String fullName = metricPrefix + metricName;
        LOGGER.info("Metric {} metered with value {}", fullName, metricValue);
        instrumentation.meter(fullName, metricValue);
    }

    /**
     * Emit a meter metric at DEBUG level
     *
     * @param metricName The name of the metric
     * @param metricValue The value of the metric
     */
    public void meterWithDebugLog(final String metricName, final long metricValue)
    {
        final String fullName = metricPrefix + metricName;
        LOGGER.debug("Metric {} metered with value {}", fullName, metricValue);
        instrumentation.meter(fullName, metricValue);
    }

    /**
     * Emit a meter metric at TRACE level
     *
     * @param metricName The name of the metric
     * @param metricValue The value of the metric
     */
    public void meterWithTraceLog(final String metricName, final long metricValue)
    {
        final String fullName = metricPrefix + metricName;
        LOGGER.trace("Metric {} metered with value {}", fullName, metricValue);
        instrumentation.meter(fullName, metricValue);
    }

    /**
     * Emit a sample metric at INFO level
     *
     * @param metricName The name of the metric
     * @param metricValue The value of the metric
     */
    public void sampleWithInfoLog(final String metricName, final long metricValue)
    {
        final String fullName = metricPrefix + metricName;
        LOGGER.info("Metric {} sampled with value {}", fullName, metricValue);
        instrumentation.sample(fullName, metricValue);
    }

    /**
     * Emit a sample metric at DEBUG level
     *
     * @param metricName The name of the metric
     * @param metricValue The value of the metric
     */
    public void sampleWithDebugLog(final String metricName, final long metricValue)
    {
        final String fullName = metricPrefix + metricName;
        LOGGER.debug("Metric {} sampled with value {}", fullName, metricValue);
        instrumentation.sample(fullName, metricValue);
    }

    /**
     * Emit a sample metric at TRACE level
     *
     * @param metricName The name of the metric
     * @param metricValue The value of the metric
     */
    public void sampleWithTraceLog(final String metricName, final long metricValue)
    {
        final String fullName = metricPrefix + metricName;
        LOGGER.trace("Metric {} sampled with value {}", fullName, metricValue);
        instrumentation.sample(fullName, metricValue);
    }

    /**
     * Emit a meter metric for an Exception
     *
     * @param metricName The name of the metric
     * @param taskName The name of the task that failed
     * @param throwable The thrown exception
     */
    public void meterException(final String metricName, final String taskName, final Throwable throwable)
    {
        // Only the metric name forms the counter; the task name appears only in the WARN log line.
        // Each call adds 1.
        final String fullName = metricPrefix + metricName;
        LOGGER.warn(taskName + " threw uncaught exception: ", throwable);
        instrumentation.meter(fullName, 1L);
    }

    /**
     * Emit a meter metric for an Error
     *
     * @param metricName The name of the metric
     * @param taskName The name of the task that failed
     * @param error The thrown error
     */
    public void meterError(final String metricName, final String taskName, final Error error)
    {
        // Same as meterException but logged at ERROR; the counter still gains exactly 1 per call.
        final String fullName = metricPrefix + metricName;
        LOGGER.error(taskName + " threw uncaught error: ", error);
        instrumentation.meter(fullName, 1L);
    }

    /**
     * Called from each executor's beforeExecute, so both samples are taken just before every task
     * runs, with TRACE logging. The names are relative to this emitter's prefix.
     */
    void emitMetricsBeforeExecute(final ThreadPoolExecutor executor, final Runnable r)
    {
        sampleWithTraceLog("taskQueue.size", executor.getQueue().size());
        sampleWithTraceLog("activeThreads.size", executor.getActiveCount());
    }

    /**
     * Gets the metric prefix used by this emitter
     *
     * @return The metric prefix used by this emitter
     */
    String getMetricPrefix()
    {
        return metricPrefix;
    }

    /**
     * Calls through the IMetricEmitter interface always log at TRACE level, whatever the caller.
     */
    @Override
    public void meter(final String name, final long value)
    {
        meterWithTraceLog(name, value);
    }

    @Override
    public void sample(final String name, final long value)
    {
        sampleWithTraceLog(name, value);
    }
}
