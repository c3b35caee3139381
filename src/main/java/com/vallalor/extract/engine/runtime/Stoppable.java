/*
 * Lets a running task report cancellation, failure or abort, and tells callers when to stop.
 */
package com.vallalor.extract.engine.runtime;

public interface Stoppable {
    boolean isCancelled();

    boolean isFailed();

    boolean isAbort();

    void failed();

    default void failed(boolean force) {
        failed();
    }

    default boolean shouldStop() {
        return isCancelled() || isFailed() || isAbort();
    }
}
