/*
 * Exposes cancellation and failure state; shouldStop reports either, and failed(force) ignores
 * force by default.
 */
package com.vallalor.dataprofiling.engine.execution;

public interface Stoppable {
    boolean getCancelled();

    boolean isFailed();

    void failed();

    default void failed(boolean force) {
        failed();
    }

    default boolean shouldStop() {
        return getCancelled() || isFailed();
    }

}
