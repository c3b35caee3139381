/*
 * Builds pooled gRPC connections: for one service location it opens a plaintext managed channel,
 * wraps it with the configured client interceptors, and bundles both with the owning pool and
 * location so the connection can later be handed back to that pool.
 */
package com.vallalor.grpc.channels.pool;

import com.vallalor.grpc.discovery.ServiceLocation;

import io.grpc.Channel;
import io.grpc.ClientInterceptor;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PooledConnectionFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger(com.vallalor.grpc.channels.pool.PooledConnectionFactory.class);

    private final List<ClientInterceptor> clientInterceptors;

    public PooledConnectionFactory(List<ClientInterceptor> clientInterceptors) {
        this.clientInterceptors = clientInterceptors;
    }

    public PooledConnection create(ServiceLocation serviceLocation, ServiceConnectionPool channelPool) {
        LOGGER.info("Creating connection to {} for ConnectionPool to serivce {}", serviceLocation, channelPool.getServiceName());

        // The channel is built without TLS, so traffic to the instance is unencrypted.
        ManagedChannel originChannel = ManagedChannelBuilder.forAddress(serviceLocation.getHost(), serviceLocation.getPort())
                .usePlaintext()
                .build();

        // gRPC calls the last interceptor in the list first.
        Channel interceptedChannel = ClientInterceptors.intercept(originChannel, clientInterceptors);

        // The raw channel is kept for shutdown and termination checks, while callers use the
        // intercepted one.
        return new PooledConnection(channelPool, originChannel, interceptedChannel, serviceLocation);
    }
}
