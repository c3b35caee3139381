package com.vallalor.grpc.channels.pool;

import com.vallalor.grpc.discovery.ServiceLocation;

import io.grpc.Channel;
import io.grpc.ManagedChannel;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * Wrapper around a pooled connection, so that the service connection pool is accessible when the
 * borrowed connection is returned.
 */
public class PooledConnection {

    private final Channel interceptedChannel;
    private final ManagedChannel managedChannel;
    private final ServiceLocation serviceLocation;
    private final ServiceConnectionPool pool;

    PooledConnection(ServiceConnectionPool pool, ManagedChannel managedChannel,
                     Channel interceptedChannel, ServiceLocation serviceLocation) {
        this.pool = pool;
        this.managedChannel = managedChannel;
        this.interceptedChannel = interceptedChannel;
        this.serviceLocation = serviceLocation;
    }

    ServiceLocation getServiceLocation() {
        return serviceLocation;
    }

    /**
     * Return a {@link Channel} that automatically applies the client interceptors.
     *
     * Important: Callers MUST use this channel rather than the managed channel contained within so that the
     * interceptors are applied.
     */
    public Channel getGrpcChannel() {
        return interceptedChannel;
    }

    public void returnConnectionToPool() {
        pool.returnConnection(this);
    }

    /**
     * Starts an orderly shutdown and returns at once.
     */
    void close() {
        managedChannel.shutdown();
    }

    boolean awaitTermination(Duration maxTime) throws InterruptedException {
        return managedChannel.awaitTermination(maxTime.toMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Returns false as soon as shutdown is requested, even while calls are still draining.
     */
    boolean isOpen() {
        return !managedChannel.isShutdown();
    }

    /**
     * Make a new PooledConnection that shares the same managed channel. Used when populating the channel
     * pool internally from the open connections.
     */
    PooledConnection shallowCopy() {
        // Each copy is a separate object with identity equality, so the pool can track several
        // borrows of one channel. Closing any copy shuts the shared channel down for all of them.
        return new PooledConnection(pool, managedChannel, interceptedChannel, serviceLocation);
    }

}
