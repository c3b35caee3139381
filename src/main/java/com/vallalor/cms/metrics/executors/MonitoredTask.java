package com.vallalor.cms.metrics.executors;

import com.vallalor.cms.executors.IDelegatedRunnable;
import com.vallalor.cms.metrics.timers.SimpleMetricTimer;

/**
 * Default implementation for a monitored task
 */
public final class MonitoredTask implements IDelegatedRunnable
{
    private final String taskName;
    private final Runnable delegate;
    private final MetricEmitter metricEmitter;

    /**
     * base constructor
     *
     * @param taskName monitored task's name
     * @param delegate runnable delegate
     * @param metricEmitter delegate for emitting metric data
     */
    public MonitoredTask(
        final String taskName,
        final Runnable delegate,
        final MetricEmitter metricEmitter)
    {
        this.taskName = taskName;
        this.delegate = delegate;
        this.metricEmitter = metricEmitter;
    }

    @Override
    public void run()
    {
        // uncaughtException.count carries no task name, so it is shared with
        // MonitoredExceptionHandler; a swallowed Exception leaves callers seeing normal
        // completion.
        try
        {
            // Counted before the run, so runs that fail are counted too.
            metricEmitter.meterWithTraceLog(taskName + ".execute.count", 1L);

            SimpleMetricTimer timer = new SimpleMetricTimer(taskName + ".run", this.metricEmitter, true);

            delegate.run();

            // Reached only when the delegate returns normally; a run that throws records no
            // duration.
            timer.end();
        }
        catch (final Exception ex)
        {
            // exceptions are metered and swallowed
            metricEmitter.meterException("uncaughtException.count", taskName, ex);
        }
        catch (final Error er)
        {
            // errors are metered and rethrown
            metricEmitter.meterError("uncaughtError.count", taskName, er);

            throw er;
        }
    }

    /**
     * gets the monitored task's name
     *
     * @return task's name
     */
    public String getTaskName()
    {
        return taskName;
    }

    @Override
    public Runnable getDelegate()
    {
        return delegate;
    }
}
