/*
 * Builds stubs for one service name on a channel shared through ChannelCache. Every stub gets the
 * same CloseChannelOnUnavailableInterceptor, created once in the constructor, plus a per-call
 * deadline.
 */
package com.vallalor.grpc.channels;

import com.vallalor.grpc.interceptors.CloseChannelOnUnavailableInterceptor;

import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/** See {@link GrpcClientFactory#createStubFactory(String, Class)} */
class GrpcClientStubFactory<T extends AbstractStub<T>> implements IClientStubFactory<T> {
    private final ChannelCache channelCache;
    private final String serviceName;
    private final GrpcStubReflector<T> stubReflector;
    private final CloseChannelOnUnavailableInterceptor interceptor;

    /* package-private */
    GrpcClientStubFactory(String serviceName, ChannelCache channelCache, Class<T> grpcStubClass) {
        this.serviceName = serviceName;
        this.channelCache = channelCache;
        this.stubReflector = new GrpcStubReflector<>(grpcStubClass);
        this.interceptor = new CloseChannelOnUnavailableInterceptor(channelCache, serviceName);
    }

    @Override
    public T getClientStub(Duration timeout) {
        // A null channel means no instance was found; unlike the pooled factory, this throws
        // instead of returning null.
        Channel channel = channelCache.getOrCreateChannel(serviceName, false);
        if (channel == null) {
            throw new RuntimeException("Failed to find a service instance for service '" + serviceName + "'");
        }
        T stub = stubReflector.newStub(channel);
        // The timeout becomes a deadline counted in whole milliseconds from the moment the stub is
        // built, not from when the call starts.
        return stub.withInterceptors(interceptor).withDeadlineAfter(timeout.toMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public void close() {
        // no-op.  This factory does not manage any resources which need to be closed.
    }
}
