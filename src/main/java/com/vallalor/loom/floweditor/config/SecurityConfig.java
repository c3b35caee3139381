/*
 * Sets up web security for the flow editor and picks the authentication configurer from the
 * maestro.authentication.mode property: "on" uses a gRPC authentication client and "mock" uses a
 * mock configurer. Both nested configurations extend FlowEditorSecurityConfig and only supply
 * createConfigurer, which receives an entry point. The Spring Security filter is registered as a
 * servlet filter at order 0. A FlowEditorAppContext is made the primary PrepAppContext.
 */
package com.vallalor.loom.floweditor.config;

import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.floweditor.mock.MockAuthenticationConfigurer;
import com.vallalor.loom.floweditor.security.FlowEditorAppContext;
import com.vallalor.loom.floweditor.security.TableauAuthenticationConfigurer;
import com.vallalor.loom.rest.authentication.AuthenticationServiceClient;
import com.vallalor.loom.rest.authentication.IAuthenticationService;
import com.vallalor.loom.rest.spring.AppConfig;
import com.vallalor.loom.security.ServerContext;

import javax.servlet.Filter;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.annotation.Order;
import org.springframework.security.config.annotation.SecurityConfigurerAdapter;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.security.web.DefaultSecurityFilterChain;
import org.springframework.security.web.context.AbstractSecurityWebApplicationInitializer;

/**
 * Security configuration for both Auth Mode:ON and Auth Mode:MOCK.<p>
 * Using {@link TableauAuthenticationConfigurer} (auth on) or {@link MockAuthenticationConfigurer} (auth mock).
 */
@EnableWebSecurity
@Conditional(FlowEditorMode.class)
public class SecurityConfig {
    /**
     * Shared by the annotation and the registration below; lower values run earlier, so this
     * filter runs ahead of the LaunchDarkly filter at Integer.MAX_VALUE.
     */
    public static final int SECURITY_FILTER_ORDER = 0;

    /**
     * Mode: Auth ON - use the authenticationServiceGRPC microservice
     */
    @Configuration
    @ConditionalOnApplicationProperty(value = "maestro.authentication.mode", expected = "on")
    public class AuthOnConfig extends FlowEditorSecurityConfig{

        private final AuthenticationServiceClient client;
        private final ServerContext serverContext;

        /**
         * Resolves the gRPC service name that AppConfig holds for IAuthenticationService and
         * builds one client, which every configurer made by this instance reuses. The
         * ServerContext comes from whichever server-mode bean is active.
         */
        public AuthOnConfig( AppConfig config, ProxyClientFactory clientFactory, ServerContext serverContext ) {
            final String authServiceName = config.getGRPCServiceName(IAuthenticationService.class);
            this.client = new AuthenticationServiceClient(clientFactory, authServiceName);
            this.serverContext = serverContext;
        }

        @Override
        protected SecurityConfigurerAdapter<DefaultSecurityFilterChain, HttpSecurity> createConfigurer(
                AuthenticationEntryPoint entryPoint) {
            // Pairs the shared authentication client and server context with the given entry
            // point, which starts authentication for requests that need it.
            return new TableauAuthenticationConfigurer(this.client, entryPoint, this.serverContext);
        }
    }

    /**
     * Mode: Authentication Mocked - uses {@link MockAuthenticationConfigurer}.
     */
    @Configuration
    @ConditionalOnApplicationProperty(value = "maestro.authentication.mode", expected = "mock")
    public class MockConfig extends FlowEditorSecurityConfig{
        /**
         * Needs no client or server context; only the entry point is passed on.
         */
        @Override
        protected SecurityConfigurerAdapter<DefaultSecurityFilterChain, HttpSecurity> createConfigurer(
                AuthenticationEntryPoint entryPoint) {
            return new MockAuthenticationConfigurer(entryPoint);
        }
    }

    /**
     * Wraps the filter that Spring Security registers under its default name, so it joins the
     * servlet chain with an explicit order. Both the name and the order are set on the
     * registration.
     */
    @Bean
    @Order(SECURITY_FILTER_ORDER)
    public FilterRegistrationBean securityFilterChain(
            @Qualifier(AbstractSecurityWebApplicationInitializer.DEFAULT_FILTER_NAME) Filter filter) {
        FilterRegistrationBean fb = new FilterRegistrationBean(filter);
        fb.setName(AbstractSecurityWebApplicationInitializer.DEFAULT_FILTER_NAME);
        fb.setOrder(SECURITY_FILTER_ORDER);
        return fb;
    }

    /**
     * Primary, so that injecting a PrepAppContext resolves to the flow editor's context when other
     * candidates exist.
     */
    @Bean
    @Primary
    public PrepAppContext getAuthenticationContext() {
        return new FlowEditorAppContext();
    }
}
