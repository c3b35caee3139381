/*
 * Hands out stubs built on connections borrowed from a ServiceConnectionPool: each call borrows
 * one connection, creates the stub on its channel through reflection, and attaches a
 * PoolHandlingInterceptor bound to that connection plus a deadline. Closing and awaiting
 * termination pass straight to the pool.
 */
package com.vallalor.grpc.channels;

import com.vallalor.grpc.channels.pool.PooledConnection;
import com.vallalor.grpc.channels.pool.ServiceConnectionPool;
import com.vallalor.grpc.interceptors.PoolHandlingInterceptor;

import io.grpc.stub.AbstractStub;

import java.time.Duration;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * Creates a client stub from connections within a pool.
 */
public class GrpcClientPool<T extends AbstractStub<T>> implements IClientStubFactory<T> {

    private final GrpcStubReflector<T> stubReflector;
    private final ServiceConnectionPool serviceChannelPool;
    private final Duration maxWaitTime;

    /* package-private */
    GrpcClientPool(Class<T> grpcStubClass, ServiceConnectionPool serviceChannelPool, Duration maxWaitTime) {
        this.stubReflector = new GrpcStubReflector<>(grpcStubClass);
        this.serviceChannelPool = serviceChannelPool;
        this.maxWaitTime = maxWaitTime;
    }

    @Override
    public T getClientStub(Duration timeout) {
        // The borrow wait is the pool-wide maxWaitTime field, not the timeout argument, which only
        // sets the call deadline.
        Optional<PooledConnection> optional = serviceChannelPool.borrowConnection(maxWaitTime);
        // An empty Optional, meaning no connection came free within maxWaitTime, makes this method
        // return null rather than throw.
        return optional.map(conn -> {
            T stub = stubReflector.newStub(conn.getGrpcChannel());
            PoolHandlingInterceptor interceptor = new PoolHandlingInterceptor(conn);
            return stub.withInterceptors(interceptor).withDeadlineAfter(timeout.toMillis(), TimeUnit.MILLISECONDS);
        }).orElse(null);
    }

    @Override
    public void close() {
        serviceChannelPool.close();
    }

    @Override
    public boolean awaitTermination(Duration maxWaitTime) throws InterruptedException {
        return serviceChannelPool.awaitTermination(maxWaitTime);
    }
}
