/*
 * Turns a builder, an existing channel or a service name into a ManagedChannelPair holding the raw
 * channel next to the channel callers should use. For a service name it wraps a Netty builder with
 * EncryptedChannelConfigurer and optional service discovery, forces round_robin, builds the
 * channel and then wraps it with the injected interceptors. A builder passed in directly is built
 * as is, so no injected interceptors are added. The host-and-port overload always throws.
 */
package com.vallalor.grpc.channels;

import com.vallalor.grpc.discovery.IServiceDiscovery;

import io.grpc.Channel;
import io.grpc.ClientInterceptor;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.netty.shaded.io.grpc.netty.NettyChannelBuilder;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * The factory for use by coreservices users.
 */
@Service
class ManagedChannelPairFactory implements IManagedChannelPairFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger(ManagedChannelPairFactory.class);

    private final List<ClientInterceptor> m_clientInterceptors;

    @Inject
    ManagedChannelPairFactory(
            List<ClientInterceptor> clientInterceptors
    ) {
        m_clientInterceptors = clientInterceptors;
    }

    @Override
    public ManagedChannelPair create(ManagedChannelBuilder<?> builder) {
        // Both halves of the pair are the same channel, since any interceptors are expected to be
        // on the builder already.
        ManagedChannel interceptedChannel = builder.build();
        return new ManagedChannelPair(interceptedChannel, interceptedChannel);
    }

    /** {@inheritDoc }*/
    @Override
    @Deprecated
    public ManagedChannelPair create(String host, int port) {
        throw new RuntimeException("This method is not supported anymore by the library," +
                " for question ask #tab-help-coresvcs-mci");
    }

    @Override
    public ManagedChannelPair create(ManagedChannel managedChannel) {
        // Only the second half carries the injected interceptors; the first stays raw so it can
        // still be shut down.
        Channel interceptedChannel = ClientInterceptors.intercept(managedChannel, m_clientInterceptors);
        return new ManagedChannelPair(managedChannel, interceptedChannel);
    }

    @Override
    public ManagedChannelPair create(String serviceName) {
        return createWithServiceNameAndDiscovery(serviceName, null);
    }

    @Override
    public ManagedChannelPair createWithServiceNameAndDiscovery(String serviceName, @Nullable IServiceDiscovery serviceDiscovery) {
        // The service name is the target, e.g. "search", and EncryptedChannelConfigurer also
        // receives it along with the optional discovery.
        ManagedChannelBuilder builder = ManagedChannelBuilder.forTarget(serviceName);

        try {
            // A null discovery is passed through unchanged to the configurer.
            builder = new EncryptedChannelConfigurer((NettyChannelBuilder) builder, serviceName)
                    .serviceDiscovery(serviceDiscovery)
                    .build();
        } catch (IOException e) {
            LOGGER.error("Failed to load certificates & create SSLContext.", e);
            throw new RuntimeException(" Failed to load certificates & create SSLContext.", e);
        }

        final ManagedChannel originChannel = builder
                .defaultLoadBalancingPolicy("round_robin")
                .build();
        return create(originChannel);
    }
}
