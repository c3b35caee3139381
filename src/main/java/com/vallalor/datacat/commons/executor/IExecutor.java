package com.vallalor.datacat.commons.executor;

import com.vallalor.cms.metrics.ExecutionLimitReachedException;
import com.vallalor.cms.metrics.IExecutionLimit;
import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;

import java.util.concurrent.Callable;

public interface IExecutor {

    /**
     * Runs the specified code, stopping it once the given execution limit is reached.
     */
    void run(Runnable runnable, IExecutionLimit ingestionLimits);

    /**
     * Runs the specified code, stopping it once the given execution limit is reached.
     * Returns the value of the callable.
     *
     * @param callable contains the code to run
     */
    <T> T call(Callable<T> callable, IExecutionLimit ingestionLimits);

    void close();

    /**
     * Without a timer, nothing is ended before a throw.
     */
    default void terminateIfTimeout(IExecutionLimit limit) {
        terminateIfTimeout(null, limit);
    }

    /**
     * Throw a terminate exception to stop ingestion execution when we're in the timeout thread or
     * processing lock holder has exceeded the timeout limits
     */
    default void terminateIfTimeout(ISimpleMetricTimer timer, IExecutionLimit limit) {
        // Interruption only counts on a TimeoutExecutor. isInterrupted() leaves the flag set,
        // unlike Thread.interrupted().
        if ((this instanceof TimeoutExecutor && Thread.currentThread().isInterrupted())) {
            if (timer != null) {
                // The timer is ended before throwing, since control leaves the caller here.
                timer.end();
            }
            throw new ThreadInterruptedException();
        }
        // When the timer is executed in the main thread executor, thread will be alive and won't be interrupted
        // Find if we have exhausted execution limits and throw a timeout exception.
        if ((this instanceof SimpleExecutor && limit.isLimitReached())) {
            if (timer != null) {
                timer.end();
            }
            throw new ExecutionLimitReachedException();
        }
    }

    /**
     * Create and start a timer based on executor type. For simple executor, it will check for timeout
     * from execution limits.
     * For timeout executor, the interruption will be done by checking main thread execution duration
     */
    default ISimpleMetricTimer createAndStartTimer(String metricName, MetricsContext context, IExecutionLimit limit) {
        // Any executor that is not a TimeoutExecutor gets the limit-checking timer.
        if (this instanceof TimeoutExecutor) {
            // Timeout is enforced by the executor's main thread
            return context.createAndStartMetricTimer(metricName);
        } else {
            // Timeout is enforced by the timer's limit check
            return context.createAndStartMetricTimer(metricName).withLimitCheck(limit);
        }
    }
}
