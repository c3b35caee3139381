/*
 * Registers two Spring beans: the GrpcClientFactory that the client classes use to create stub
 * factories, built from service discovery and the security helper, and a PermissionsClient backed
 * by the proxy client factory.
 */
package com.vallalor.datacat.commons.client;

import com.vallalor.grpc.channels.GrpcClientFactory;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.discovery.IServiceDiscovery;
import com.vallalor.grpc.interceptors.authentication.SecurityHelper;
import com.vallalor.permissions.PermissionsClient;
import com.vallalor.permissions.PermissionsServiceGrpcClient;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class GrpcSpringBeans {

    @Bean
    public GrpcClientFactory grpcClientFactory(final IServiceDiscovery serviceDiscovery,
                                               final SecurityHelper securityHelper) {
        return new GrpcClientFactory(serviceDiscovery, securityHelper);
    }

    /**
     * Exposed as the PermissionsClient interface, so injection points depend on that type.
     */
    @Bean
    public PermissionsClient permissionsClient(final ProxyClientFactory proxyClientFactory) {
        return new PermissionsServiceGrpcClient(proxyClientFactory);
    }
}
