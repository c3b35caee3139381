/*
 * Selects the ProjectServiceClient implementation by the project service mock property. A value of
 * false builds the real client over the proxy client factory and app config; true builds the mock,
 * which takes no arguments.
 */
package com.vallalor.loom.rest.spring.services;

import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.floweditor.mock.MockProjectServiceClient;
import com.vallalor.loom.grpc.ProjectServiceClient;
import com.vallalor.loom.rest.spring.AppConfig;

import javax.annotation.Nonnull;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ProjectServiceClientConfig {
    /**
     * Exactly one of these two methods should match, so that a single ProjectServiceClient is
     * available for injection.
     */
    @Bean
    @ConditionalOnApplicationProperty(value = "maestro.projectservice.mock", expected = "false")
    public ProjectServiceClient getProjectServiceClient(@Nonnull ProxyClientFactory clientFactory, AppConfig appConfig) {
        return new ProjectServiceClient(clientFactory, appConfig);
    }

    @Bean
    @ConditionalOnApplicationProperty(value = "maestro.projectservice.mock", expected = "true")
    public ProjectServiceClient getMockProjectServiceClient() {
        return new MockProjectServiceClient();
    }
}
