package com.vallalor.grpc.channels;

import io.grpc.stub.AbstractStub;

import java.io.Closeable;
import java.time.Duration;

/**
 * Responsible for creating instances of the given {@link AbstractStub} type.
 */
public interface IClientStubFactory<T extends AbstractStub<T>> extends Closeable {

    /**
     * Creates an instance of Stub and attaches the provided timeout and any {@link io.grpc.ClientInterceptor}s.
     *
     * @param timeout The duration before the call will 'deadline' and stop waiting for a connection.
     */
    T getClientStub(Duration timeout);

    /**
     * Waits for this factory to fully terminate.
     * @param maxWaitTime The maximum time to wait for factory termination.
     * @throws InterruptedException if interrupted while waiting.
     */
    default boolean awaitTermination(Duration maxWaitTime) throws InterruptedException {
        // Factories that own no resources have nothing to wait for, so they report termination at
        // once without blocking.
        return true;
    }
}
