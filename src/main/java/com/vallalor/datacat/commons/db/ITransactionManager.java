/*
 * Wraps a unit of work, given as a Runnable or Callable, so that implementations of the two
 * abstract run methods can execute it, optionally as a transaction with a retry count for
 * rollbacks. Every default overload ends up calling one of those two methods. The MetricsContext
 * overloads also time that delegated call.
 */
package com.vallalor.datacat.commons.db;

import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;

import java.util.concurrent.Callable;

public interface ITransactionManager {

    /**
     * Runs outside a transaction with a retry count of 1.
     */
    default void run(String methodName, Runnable r) {
        run(methodName, r, false, 1);
    }

    void run(String methodName, Runnable r, boolean isTransactionalOperation, int retryCountOnTransactionRollback);

    default <T> T run(String methodName, Callable<T> t) {
        return run(methodName, t, false, 1);
    }

    <T> T run(String methodName, Callable<T> t, boolean isTransactionalOperation, int retryCountOnTransactionRollback);

    boolean isTransactionOpen();

    default void run(String methodName, Runnable r, MetricsContext metricsContext) {
        run(methodName, r, false, metricsContext);
    }

    /**
     * The timer starts before delegating and ends in finally, so it stops even when the work
     * throws. The retry count is fixed at 1 here.
     */
    default void run(String methodName, Runnable r, boolean isTransactionalOperation, MetricsContext metricsContext) {
        ISimpleMetricTimer sqlgTransactionTimer = metricsContext.createAndStartMetricTimer(methodName);
        try {
            run(methodName, r, isTransactionalOperation, 1);
        } finally {
            sqlgTransactionTimer.end();
        }
    }

    default <T> T run(String methodName, Callable<T> t, MetricsContext metricsContext) {
        return run(methodName, t, false, metricsContext);
    }

    /**
     * Uses the same timing as the Runnable variant, and the finally block runs after the return
     * value has been computed.
     */
    default <T> T run(String methodName, Callable<T> t, boolean isTransactionalOperation,
                      MetricsContext metricsContext) {
        ISimpleMetricTimer sqlgTransactionTimer = metricsContext.createAndStartMetricTimer(methodName);
        try {
            return run(methodName, t, isTransactionalOperation, 1);
        } finally {
            sqlgTransactionTimer.end();
        }
    }

}
