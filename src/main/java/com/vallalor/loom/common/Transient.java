/*
 * Runs a callback and, on any Throwable, asks a retry predicate, sleeps for the time a backoff
 * policy gives and tries again, up to a retry count. The shorter overloads fill in defaults and
 * delegate to the four-argument form: retry on every error, 10 attempts, and doubling backoff
 * capped at 30 seconds. Every failure is collected and thrown together as an AggregateException
 * once retrying stops.
 */
package com.vallalor.loom.common;

import com.vallalor.loom.common.exceptions.AggregateException;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Transient {
    private static Logger logger = LoggerFactory.getLogger(Transient.class);

    public static interface RunCallback<T> {
        public T call() throws Throwable;
    }

    public static interface ShouldRetryCallback {
        public Boolean call(Throwable e);
    }

    public static interface BackoffPolicy {
        public int call(int attempt);
    }

    public static <T> T retry(RunCallback<T> callback) throws AggregateException {
        return retry(callback, x -> true);
    }

    public static <T> T retry(RunCallback<T> callback, ShouldRetryCallback shouldRetry) throws AggregateException {
        return retry(callback, shouldRetry, 10);
    }

    public static <T> T retry(RunCallback<T> callback, ShouldRetryCallback shouldRetry, int retryCount) throws AggregateException {
        // Backoff in milliseconds doubles from 500: attempt 0 waits 500, attempt 3 waits 4000, and
        // from attempt 6 on, 500*64=32000 is capped to 30000.
        return retry(callback, shouldRetry, retryCount, attempt -> ((int)Math.min(30 * 1000, 500 * Math.pow(2, attempt))));
    }

    public static <T> T retry(RunCallback<T> callback, ShouldRetryCallback shouldRetry, int retryCount, BackoffPolicy backoffPolicy) throws AggregateException {
        List<Throwable> errors = new ArrayList<>();

        int attempt = 0;
        // With retryCount zero or less the callback never runs, and an AggregateException holding
        // no errors is thrown.
        while (attempt < retryCount) {
            try {
                return callback.call();
            } catch (Throwable e) {
                errors.add(e);
                // The error is recorded before the check, so the aggregate also holds the failure
                // that stopped retrying.
                if (!shouldRetry.call(e)) {
                    AggregateException aggregateException = new AggregateException(errors.toArray(new Throwable[errors.size()]));
                    
                    logger.error("Failed running callback and policy dictates to not retry. Throwing aggregate with " + errors.size() + " exceptions from previous failures.");
                    for (Throwable t : errors) {
                        logger.error("Aggregate exception includes:", t);
                    }
                    
                    throw aggregateException;
                } else {
                    logger.warn("Failed running callback. Retrying.", e);
                    try {
                        Thread.sleep(backoffPolicy.call(attempt));
                    } catch (InterruptedException interruptedException) {
                        // An interrupt cuts the wait short but does not stop retrying; the flag is
                        // set again so later blocking calls still see it.
                        Thread.currentThread().interrupt();
                    }

                    attempt++;
                }
            }
        }

        AggregateException aggregateException = new AggregateException(errors.toArray(new Throwable[errors.size()]));
        logger.error("Failed running callback after " + retryCount + " tries. Throwing.");
        throw aggregateException;
    }
}
