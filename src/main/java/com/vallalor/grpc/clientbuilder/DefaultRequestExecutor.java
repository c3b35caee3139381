/*
 * A request executor that gets its channel from the shared ChannelCache by service name alone. If
 * the cache has no channel, it fails at request time with an error naming both the service and the
 * interface. The nested Builder fills in the base builder settings and build constructs the
 * executor, casting it to whatever type the caller assigns it to.
 */
package com.vallalor.grpc.clientbuilder;

import com.vallalor.grpc.channels.ChannelCache;

import io.grpc.Channel;

/**
 * Default implementation of the request executor, which requires no additional
 * parameters from the user of this class.
 * 
 *
 * @param <ClientInterface> the client type represented in this request
 *                          executor.
 * @see IRequestExecutor
 */
class DefaultRequestExecutor<ClientInterface> extends AbstractRequestExecutor<ClientInterface> {
    static class Builder<InterfaceType, ConcreteBuilder extends Builder<InterfaceType, ConcreteBuilder>>
            extends AbstractRequestExecutor.Builder<InterfaceType, ConcreteBuilder> {
        Builder(Class<InterfaceType> interfaceClass) {
            super(interfaceClass);
        }

        @SuppressWarnings("unchecked")
        public <ConcreteExecutor> ConcreteExecutor build() {
            DefaultRequestExecutor<InterfaceType> result = new DefaultRequestExecutor<InterfaceType>(this);
            return (ConcreteExecutor) result;
        }
    }

    protected DefaultRequestExecutor(Builder<ClientInterface, ?> builder) {
        super(builder);
    }

    @Override
    protected Channel getChannel(ChannelCache channelCache) {
        String serviceName = getServiceName();
        // The channel is looked up by service name only, so the service name must be set on the
        // builder.
        Channel channel = channelCache.getOrCreateChannel(serviceName, false);
        // A null channel becomes an exception naming the service and the interface, so the failure
        // surfaces here instead of later inside the gRPC stub.
        if (channel == null) {
            throw new IllegalStateException(
                    "ProxyClient was unable to find a gRPC channel to the service '"
                            + serviceName + "' as required by class '"
                            + getInterfaceClassName() + "'.");
        }
        return channel;
    }
}
