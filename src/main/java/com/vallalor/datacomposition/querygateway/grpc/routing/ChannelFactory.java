/*
 * Builds gRPC client channels to other targets and keeps one per target string, so repeated
 * lookups reuse the same channel; shutdown closes them all when the container destroys the bean.
 */
package com.vallalor.datacomposition.querygateway.grpc.routing;

import io.grpc.ClientInterceptor;
import io.grpc.ManagedChannel;
import io.grpc.netty.NettyChannelBuilder;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.annotation.PreDestroy;

/**
 * Class responsible for creating and retaining GRPC channels
 */
public class ChannelFactory {

    private final List<ClientInterceptor> clientInterceptors;
    private final ConcurrentMap<String, ManagedChannel> channelMap;
    private final int maxMessageSize;

    public ChannelFactory(List<ClientInterceptor> clientInterceptors, int maxMessageSize) {
        this.clientInterceptors = clientInterceptors;
        this.channelMap = new ConcurrentHashMap<>();
        this.maxMessageSize = maxMessageSize;
    }

    ManagedChannel getOrCreate(String target) {
        // computeIfAbsent builds at most one channel per target even under concurrent calls; each
        // channel uses plaintext, the shared interceptors and the inbound size limit.
        return channelMap.computeIfAbsent(target, t -> NettyChannelBuilder.forTarget("dns:///" + t)
                .intercept(clientInterceptors)
                .usePlaintext()
                .maxInboundMessageSize(maxMessageSize)
                .build());
    }

    @PreDestroy
    void shutdown() {
        // shutdown starts an orderly close without waiting, so calls already running may finish
        // while new ones are refused.
        channelMap.forEach((id, channel) -> channel.shutdown());
    }
}
