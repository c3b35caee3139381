package com.vallalor.publishing.metrics.contracts;

/**
 * This interface is used to allow stopping of an operation closure by calling {@link com.vallalor.publishing.metrics.contracts.IStoppable#stop()}.
 * This interface allows to use {@code try} syntax for metrics collection as well as regular method calls to stop
 * measuring the operation time. This object is {@link java.lang.AutoCloseable} to allow try-catch-finally syntax to be used.
 */
public interface IStoppable extends AutoCloseable {
    /**
     * Stop an operation and complete measuring it.
     */
    void stop();

    /**
     * Auto-closeable implementation of a {@link com.vallalor.publishing.metrics.contracts.IStoppable} contract allows
     * to use a {@code try-catch-finally} syntax for segment metrics collection.
     * It stops the segment measurement on closing.
     */
    @Override
    default void close() {
        // Closing only stops the segment, so a try-with-resources block times it to block exit. No
        // checked exception is declared here, so no catch for Exception is needed.
        stop();
    }
}
