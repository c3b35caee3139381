package com.vallalor.messagebus.client.activemq.subscriber.receive;

import com.vallalor.messagebus.client.subscriber.exceptions.RetryException;

import java.security.InvalidParameterException;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Waits a bounded time for a future, cancels it on timeout, and surfaces a RetryException thrown
 * by the task as itself.
 */
public class FutureCountdownTimer<T> {

    private final Future<T> m_futureValue;
    private final int m_timeOutInSeconds;

    /**
     * @param future           future value that will be evaluated on execution
     * @param timeoutInSeconds timeout on the future value in seconds
     */
    public FutureCountdownTimer(Future<T> future, int timeoutInSeconds) {
        Objects.requireNonNull(future, "Parameter \"future\" is null");
        if (timeoutInSeconds < 0) {
            throw new InvalidParameterException("Parameter \"timeoutInSeconds\" is negative");
        }

        m_futureValue = future;
        m_timeOutInSeconds = timeoutInSeconds;
    }

    /**
     * Starts the timer and runs until either the future value supplied completes by the timeout
     * value supplied on construction
     *
     * @return value contained in the future value supplied
     * @throws InterruptedException interrupted while waiting
     * @throws TimeoutException     wait timed out
     * @throws ExecutionException   computation threw an exception
     * @throws RetryException       computation threw a RetryException
     */
    public T start() throws InterruptedException, TimeoutException, ExecutionException, RetryException {
        try {
            // A future cancelled before the wait is reported as a timeout, so callers handle both
            // cases the same way.
            if (m_futureValue.isCancelled()) {
                throw new TimeoutException("Future value passed in has been cancelled");
            }
            // With a timeout of 0 this returns only if the task has already finished; otherwise it
            // times out.
            return m_futureValue.get(m_timeOutInSeconds, TimeUnit.SECONDS);
        } catch (TimeoutException timeoutException) {
            if (!m_futureValue.isCancelled()) {
                // Cancelling with interruption signals the running task; a task that ignores
                // interrupts keeps its worker thread busy.
                m_futureValue.cancel(true);
            }
            throw timeoutException;
        } catch (ExecutionException executionException) {
            // if the cause of the Execution exception was a RetryException, we need to unpack it and throw it.
            if (executionException.getCause() instanceof RetryException) {
                throw (RetryException) executionException.getCause();
            } else {
                throw executionException;
            }
        }
    }
}
