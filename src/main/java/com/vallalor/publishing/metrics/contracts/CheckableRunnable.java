package com.vallalor.publishing.metrics.contracts;

/**
 * A generic runnable allowing to throw checked exceptions.
 *
 * @param <Ex> type of a thrown exception
 */
@FunctionalInterface
public interface CheckableRunnable<Ex extends Throwable> {
    /**
     * Run.
     *
     * @throws Ex checked exception to signal failures
     */
    void run() throws Ex;
}
