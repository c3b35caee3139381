/*
 * Runs tasks on the leader-aware executor while sampling queue size and active thread count before
 * each one and counting rejected tasks. Periodic tasks are wrapped in a MonitoredTask so each run
 * is counted, timed and has its exceptions metered.
 */
package com.vallalor.cms.metrics.executors;

import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.cms.leader.ILeaderElector;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Leader aware executor that emits metrics before each execution and wraps
 * periodic tasks that are not yet monitored in a {MonitoredTask}.
 */
final class MonitoredLeaderAwareExecutor extends LeaderAwareExecutor
{
    private static final String DEFAULT_TASK_NAME = "leader-aware-task";

    private final MetricEmitter metricEmitter;

    /**
     * One emitter feeds the rejection handler, the pre-execution samples and each wrapping task,
     * so all their metrics share one prefix.
     */
    MonitoredLeaderAwareExecutor(
        final int corePoolSize,
        final ThreadFactory threadFactory,
        final ILeaderElector leaderElector,
        final MetricEmitter metricEmitter)
    {
        super(corePoolSize, threadFactory, new MonitoredRejectedExecutionHandler(metricEmitter), leaderElector);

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
        // An existing MonitoredTask is not wrapped again, which would count and time each run
        // twice; since the wrapper swallows Exceptions, a failing run does not cancel later
        // periods.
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
