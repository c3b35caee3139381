/*
 * The whole class is gated by the gRPC condition. It then picks one FlowServiceClient bean by the
 * flow service mock property: false wires FlowServiceClientImpl with the proxy client factory,
 * flow registry helper and app config, and true wires the mock client.
 */
package com.vallalor.loom.rest.spring.services;

import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.floweditor.mock.MockFlowServiceClient;
import com.vallalor.loom.floworchestration.sos.FlowRegistryHelper;
import com.vallalor.loom.grpc.FlowServiceClient;
import com.vallalor.loom.grpc.FlowServiceClientImpl;
import com.vallalor.loom.rest.spring.AppConfig;
import com.vallalor.loom.rest.spring.EnableGrpcCondition;

import javax.annotation.Nonnull;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;

@Configuration
@Conditional(EnableGrpcCondition.class)
public class FlowServiceClientConfig {

    /**
     * Requires a FlowRegistryHelper bean, which the mock branch does not.
     */
    @Bean
    @ConditionalOnApplicationProperty(value = "maestro.flowservice.mock", expected = "false")
    public FlowServiceClient getFlowServiceClient(@Nonnull ProxyClientFactory clientFactory, @Nonnull FlowRegistryHelper flowRegistryHelper, AppConfig appConfig) {
        return new FlowServiceClientImpl(clientFactory, flowRegistryHelper, appConfig);
    }

    @Bean
    @ConditionalOnApplicationProperty(value = "maestro.flowservice.mock", expected = "true")
    public FlowServiceClient getMockFlowServiceClient(@Value("${maestro.server.mock.loomDocsPath:}") String projectRepositoryPath) {
        return new MockFlowServiceClient(projectRepositoryPath);
    }
}
