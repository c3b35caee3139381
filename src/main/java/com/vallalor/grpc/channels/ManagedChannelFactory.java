package com.vallalor.grpc.channels;

import com.google.common.base.Strings;
import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientHelpers;
import com.vallalor.grpc.interceptors.authentication.AppendIdentifyingHeadersClientInterceptor;
import com.vallalor.grpc.interceptors.authentication.ValidateServerResponseHeadersClientInterceptor;

import io.grpc.ClientInterceptor;
import io.grpc.ManagedChannelBuilder;
import io.grpc.internal.GrpcUtil;
import io.grpc.netty.shaded.io.grpc.netty.NettyChannelBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ManagedChannelFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger(ManagedChannelFactory.class);

    private final List<ClientInterceptor> m_clientInterceptors;
    /**
     * Read on every build, so changes made to the parameters object after construction show up in
     * later builders.
     */
    private final ProxyClient.Parameters<?> m_parameters;


    public ManagedChannelFactory(
            ProxyClient.Parameters<?> parameters,
            List<ClientInterceptor> clientInterceptors
    ) {
        m_parameters = parameters;
        m_clientInterceptors = clientInterceptors;
    }

    /**
     * Each call produces a new builder, and certificate loading failures come back as an unchecked
     * RuntimeException rather than IOException.
     */
    public ManagedChannelBuilder<?> createManagedChannelBuilder() {
        String loadBalancingPolicy = getLoadBalancingPolicy();
        List<ClientInterceptor> clientInterceptors = getClientInterceptors(m_clientInterceptors);
        String authority = getNameResolverCompliantURI();

        NettyChannelBuilder channelBuilder =
                NettyChannelBuilder.forTarget(authority)
                        .defaultLoadBalancingPolicy(loadBalancingPolicy)
                        .intercept(clientInterceptors);

        String serviceName = m_parameters.getServiceName();
        if (Objects.isNull(serviceName)) {
            serviceName = ProxyClientHelpers.getServiceName(m_parameters);
        }
        try {
            return new EncryptedChannelConfigurer(channelBuilder, serviceName)
                    .sslContext(m_parameters.getSSLContext())
                    .build();
        } catch (IOException e) {
            LOGGER.error("Failed to load certificates & create SSLContext.", e);
            throw new RuntimeException(" Failed to load certificates & create SSLContext.", e);
        }
    }

    private String getNameResolverCompliantURI() {
        // If both hostName & portNumber are set by caller then return NameResolver compliant URI.
        // If caller only sets serviceName then return serviceName as authority.
        String authority;
        if (!Strings.isNullOrEmpty(m_parameters.getHostName()) &&
                0 < m_parameters.getPortNumber() && m_parameters.getPortNumber() <= 65535) {
            // dns:///host:port is resolved by gRPC's DNS name resolver
            authority = "dns:///" + GrpcUtil.authorityFromHostAndPort(
                    m_parameters.getHostName(), m_parameters.getPortNumber());
        } else {
            authority = ProxyClientHelpers.getServiceName(m_parameters);
        }

        return authority;
    }

    /**
     * A null or empty policy both fall back to round_robin, spreading calls across every resolved
     * address.
     */
    private String getLoadBalancingPolicy() {
        if (m_parameters.getLoadBalancingPolicy() != null && !m_parameters.getLoadBalancingPolicy().isEmpty()) {
            return m_parameters.getLoadBalancingPolicy();
        }
        return "round_robin";
    }

    /**
     * When an SSLContext is set, the two identifying-header interceptors are filtered out of the
     * pre-loaded list, and all others keep their order.
     */
    private List<ClientInterceptor> getClientInterceptors(List<ClientInterceptor> preLoadedClientInterceptors) {
        // For https connection: do not add ValidateServerResponseHeadersClientInterceptor & AppendIdentifyingHeadersClientInterceptor
        if (m_parameters.getSSLContext() != null && preLoadedClientInterceptors != null) {
            preLoadedClientInterceptors = preLoadedClientInterceptors.stream()
                    .filter(it -> (!(it instanceof ValidateServerResponseHeadersClientInterceptor)))
                    .filter(it -> (!(it instanceof AppendIdentifyingHeadersClientInterceptor)))
                    .collect(Collectors.toList());
        }
        // Caller may supply interceptors of its own; in that case they are prepended to the pre-loaded ones
        List<ClientInterceptor> clientInterceptorsList = m_parameters.getClientInterceptors();

        if (clientInterceptorsList == null) {
            return preLoadedClientInterceptors;
        }

        // The copy leaves the caller's list untouched; for caller [A] and pre-loaded [B, C] the
        // result is [A, B, C].
        final List<ClientInterceptor> finalClientInterceptors = new ArrayList<>(clientInterceptorsList);
        finalClientInterceptors.addAll(preLoadedClientInterceptors);
        return finalClientInterceptors;
    }
}
