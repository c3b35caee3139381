/*
 * Registers one of two AuthorizationServiceClient beans, chosen by the authorization service mock
 * property. A value of false builds the real client from the proxy client factory and app config;
 * true registers the mock, which has no dependencies.
 */
package com.vallalor.loom.rest.spring.services;

import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.floweditor.mock.MockAuthorizationServiceClient;
import com.vallalor.loom.grpc.AuthorizationServiceClient;
import com.vallalor.loom.rest.spring.AppConfig;

import javax.annotation.Nonnull;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class AuthorizationServiceClientConfig {
    /**
     * Both methods return the same type, so only one may match, or injection by type becomes
     * ambiguous.
     */
    @Bean
    @ConditionalOnApplicationProperty(value = "maestro.authorizationservice.mock", expected = "false")
    public AuthorizationServiceClient getAuthorizationServiceClient(@Nonnull ProxyClientFactory clientFactory, AppConfig appConfig) {
        return new AuthorizationServiceClient(clientFactory, appConfig);
    }

    @Bean
    @ConditionalOnApplicationProperty(value = "maestro.authorizationservice.mock", expected = "true")
    public AuthorizationServiceClient getMockAuthorizationServiceClient() {
        return new MockAuthorizationServiceClient();
    }
}
