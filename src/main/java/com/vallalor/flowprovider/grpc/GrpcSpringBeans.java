/*
 * Provides the status-error factory named after the gRPC service, and a flow-service proxy client
 * built by the ProxyClientFactory.
 */
package com.vallalor.flowprovider.grpc;

import com.vallalor.flow.IFlowService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.status.StatusServerFactory;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class GrpcSpringBeans {
    @Bean
    public StatusServerFactory statusServerFactory() {
        return new StatusServerFactory(GrpcServer.SERVICE_NAME);
    }

    @Bean
    public IFlowService flowService(ProxyClientFactory proxyClientFactory) {
        return proxyClientFactory.createClient(IFlowService.class);
    }
}
