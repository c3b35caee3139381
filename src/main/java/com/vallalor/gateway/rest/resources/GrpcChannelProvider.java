/*
 * Supplies gRPC channels for a named backend service, built with the default client interceptors
 * created from Spring properties. If the property serveroptions.<service>.backend holds host:port,
 * each call builds a new plaintext channel to that address; otherwise the channel comes from the
 * shared ChannelCache keyed by service name. closeChannelForService passes a channel back to that
 * cache to close. Both methods look up their beans through SpringApplicationContextHolder, so its
 * context must be set first.
 */
package com.vallalor.gateway.rest.resources;

import com.vallalor.gateway.spring.SpringApplicationContextHolder;
import com.vallalor.grpc.channels.ChannelCache;
import com.vallalor.grpc.channels.ManagedChannelFactory;
import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.interceptors.ClientInterceptorFactory;

import io.grpc.Channel;
import io.grpc.ClientInterceptor;
import io.grpc.ManagedChannelBuilder;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.PropertyResolver;

public class GrpcChannelProvider {
    private static final Logger S_LOGGER = LoggerFactory.getLogger(GrpcChannelProvider.class);

    public static Channel getChannelForService(String serviceName) {
        final ChannelCache channelCache = SpringApplicationContextHolder.getContext().getBean(ChannelCache.class);
        final PropertyResolver propertyResolver = SpringApplicationContextHolder.getContext().getBean(PropertyResolver.class);
        final ProxyClient.Parameters params = new ProxyClient.Parameters(Object.class);
        params.setServiceName(serviceName);
        final List<ClientInterceptor> clientInterceptors = ClientInterceptorFactory.createDefaultClientInterceptors(propertyResolver);
        final ManagedChannelFactory managedChannelFactory = new ManagedChannelFactory(params, clientInterceptors);
        // The cache builder is prepared on every call but used only when no custom backend address
        // is configured.
        final ManagedChannelBuilder managedChannelBuilder = managedChannelFactory.createManagedChannelBuilder();

        final String serviceUrlConfigKey = String.format("serveroptions.%s.backend", serviceName);
        final String serviceUrl = propertyResolver.getProperty(serviceUrlConfigKey);
        if(serviceUrl != null && !serviceUrl.isEmpty()){
            S_LOGGER.debug("Using custom url: " + serviceUrl + " for " + serviceName + " service.");
            // "localhost:50051" splits into host "localhost" and port 50051; a value without a
            // colon has no second part and throws, and a non-numeric port throws
            // NumberFormatException.
            String customHost = serviceUrl.split(":")[0];
            String customPort = serviceUrl.split(":")[1];
            return ManagedChannelBuilder.forAddress(customHost, Integer.parseInt(customPort))
                    .intercept(clientInterceptors)
                    .usePlaintext()
                    .build();
        } else {
            return channelCache.getOrCreateChannel(serviceName, managedChannelBuilder);
        }
    }

    public static void closeChannelForService(String serviceName, Channel channel) {
        final ChannelCache channelCache = SpringApplicationContextHolder.getContext().getBean(ChannelCache.class);
        // Nothing is closed unless the service name is non-blank and the channel is non-null.
        if (StringUtils.isNoneBlank(serviceName) && Objects.nonNull(channel)) {
            channelCache.closeChannel(serviceName, channel);
        }
    }
}
