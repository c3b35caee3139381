package com.vallalor.datacat.commons.executor;

import com.vallalor.cms.metrics.ExecutionLimitReachedException;
import com.vallalor.cms.metrics.IExecutionLimit;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import org.apache.tinkerpop.gremlin.process.traversal.util.TraversalInterruptedException;

/**
 * Executor that runs code on worker threads and stops it once the execution limit is reached.
 */
@Slf4j
public class TimeoutExecutor implements IExecutor {

    private final ExecutorService executor;
    /**
     * Keyed by the submitting thread's id. The value is when that thread cancelled its worker, in
     * epoch msec, and is used only to log how long the worker kept running.
     */
    private ConcurrentHashMap<Long, Long> workerInterruptTimestamps;
    @Setter
    private long timeoutCheckInterval;
    /**
     * Creates a pool of numThreads worker threads (at least one); the execution limit
     * is checked every checkIntervalMsec milliseconds.
     */
    public TimeoutExecutor(long checkIntervalMsec, int numThreads) {
        // A non-positive count falls back to one thread, e.g. 0 gives 1.
        executor = Executors.newFixedThreadPool(numThreads <= 0 ? 1 : numThreads);
        workerInterruptTimestamps = new ConcurrentHashMap<>();
        timeoutCheckInterval = checkIntervalMsec;
    }

    @Override
    public void run(Runnable runnable, IExecutionLimit ingestionLimits) {
        // Run the code in a separate thread and block until the thread finishes
        Future<?> future = executor.submit(wrap(runnable), true);
        // Blocks the caller until the worker finishes or the limit is reached.
        futureCheck(future, ingestionLimits);
    }

    @Override
    public <T> T call(Callable<T> callable, IExecutionLimit ingestionLimits) {
        Future<T> future = executor.submit(wrap(callable));
        return futureCheck(future, ingestionLimits);
    }

    private <T> T futureCheck(Future<T> future, IExecutionLimit ingestionLimits) {
        // Each pass sleeps first, so completion is noticed up to one interval late. With an
        // interval of 100 and a 30 msec task, this returns after about 100 msec.
        while (!future.isDone()) {
            checkForTimeout(future, ingestionLimits);
        }
        try {
            // The future is done here, so get() does not block.
            return future.get();
        } catch (InterruptedException e) {
            // Nobody should interrupt these threads except for us
            throw new RuntimeException(e);
        } catch (ExecutionException e) {
            // Unchecked causes are rethrown as they are, so callers see the task's own exception
            // type. Checked causes are wrapped.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException(e.getCause());
        }
    }

    /**
     * Wraps the task so that an interruption detected by the worker is logged
     * instead of being thrown.
     */
    private Runnable wrap(Runnable runnable) {
        // Captured on the submitting thread, since the task later runs on a worker with a
        // different id.
        long parentThreadId = Thread.currentThread().getId();
        return () -> {
            try {
                // Clears a timestamp left by an earlier cancelled task from the same parent, so
                // the logged duration refers to this run.
                workerInterruptTimestamps.remove(parentThreadId);
                runnable.run();
            } catch (TraversalInterruptedException | ThreadInterruptedException e) {
                // Only interruption exceptions are swallowed. The task then completes normally:
                // run's future yields true, call's yields null.
                logWorkerInterruptMessage(e, System.currentTimeMillis(), parentThreadId);
            }
        };
    }

    private <T> Callable<T> wrap(Callable<T> callable) {
        long parentThreadId = Thread.currentThread().getId();
        return () -> {
            try {
                workerInterruptTimestamps.remove(parentThreadId);
                return callable.call();
            } catch (TraversalInterruptedException | ThreadInterruptedException e) {
                logWorkerInterruptMessage(e, System.currentTimeMillis(), parentThreadId);
                return null; // Should never assign or use the return value
            }
        };
    }

    /**
     * Sleeps for timeoutCheckInterval msec, then cancels the worker and throws if the
     * execution limit has been reached.
     */
    private void checkForTimeout(Future future, IExecutionLimit ingestionLimits) {
        try {
            Thread.sleep(timeoutCheckInterval);
        } catch (InterruptedException e) {
            LOGGER.warn("TimeoutExecutor main thread was interrupted while waiting for the worker thread. " +
                    "The worker thread will be interrupted to prevent run-away work.");
            // Stamped before cancelling, under the same parent id that wrap captured, so the
            // worker's log can measure its run-away time.
            workerInterruptTimestamps.put(Thread.currentThread().getId(), System.currentTimeMillis());
            future.cancel(true);
            throw new RuntimeException(e);
        }

        if (ingestionLimits.isLimitReached()) {
            // Same stamp as above, for a cancel caused by the execution limit.
            workerInterruptTimestamps.put(Thread.currentThread().getId(), System.currentTimeMillis());
            // Interrupts the worker if it is still running
            future.cancel(true);
            throw new ExecutionLimitReachedException();
        }
    }

    @Override
    public void close() {
        // Interrupts running workers and drops queued tasks. Any later submit throws
        // RejectedExecutionException.
        executor.shutdownNow();
    }

    /**
     * Throws if the current thread has been interrupted, clearing its interrupted status.
     * Meant to be called from work running on a worker thread.
     */
    public static void terminateIfThreadInterrupted() {
        // Thread.interrupted() clears the flag, so a second call returns normally unless the
        // thread is interrupted again.
        if (Thread.interrupted()) {
            throw new ThreadInterruptedException();
        }
    }

    private void logWorkerInterruptMessage(Exception e, long interruptDetectedTimestamp, long parentThreadId) {
        Long workerInterruptTimestamp = workerInterruptTimestamps.get(parentThreadId);
        // The suffix is empty when no cancel was recorded for this parent. A stamp at 1000
        // detected at 1250 reports 250 milliseconds.
        String suffix = workerInterruptTimestamp == null ? "" : String.format(
                " Worker thread did run-away work for %d milliseconds.",
                interruptDetectedTimestamp - workerInterruptTimestamp);
        // TraversalInterruptedException comes from Gremlin traversal. ThreadInterruptedException
        // comes from this package's own checks.
        if (e instanceof TraversalInterruptedException) {
            LOGGER.info("Worker thread detected an interruption and terminated itself " +
                    "during graph traversal in third party code.{}", suffix);
        } else {
            LOGGER.info("Worker thread detected an interruption and terminated itself " +
                    "during GraphletPersistor computation.{}", suffix);
        }
    }
}
