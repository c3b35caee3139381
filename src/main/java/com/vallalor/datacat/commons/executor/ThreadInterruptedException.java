/*
 * Unchecked exception thrown when a worker thread finds itself interrupted; TimeoutExecutor's task
 * wrappers catch it and log instead of rethrowing.
 */
package com.vallalor.datacat.commons.executor;

public class ThreadInterruptedException extends RuntimeException {

    public ThreadInterruptedException() {
        super("The ingestion worker thread has been interrupted by " +
                "the main thread. Computation for this ingestion event will be stopped.");
    }
}
