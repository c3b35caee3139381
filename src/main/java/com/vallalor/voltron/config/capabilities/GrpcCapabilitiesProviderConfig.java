/*
 * Builds the capabilities provider bean that asks a remote gRPC service for user capabilities,
 * active only when the provider is enabled and the discovery source is grpc or configdiscovery. A
 * proxy client for IRemoteUserCapabilitiesService is created from the shared client factory and
 * handed to GrpcCapabilitiesProvider along with a function that runs each request. That function
 * either calls the request directly or routes it through one Failsafe instance that combines a
 * circuit breaker and a retry policy, chosen by the circuit-breaker flag in AppConfig.
 */
package com.vallalor.voltron.config.capabilities;

import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.interceptors.ClientInterceptorFactory;
import com.vallalor.voltron.capabilities.IProvideCapabilities;
import com.vallalor.voltron.capabilities.grpc.GrpcCapabilitiesProvider;
import com.vallalor.voltron.capabilities.grpc.IRemoteUserCapabilitiesService;
import com.vallalor.voltron.config.AppConfig;

import java.util.concurrent.TimeUnit;

import net.jodah.failsafe.CircuitBreaker;
import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;
import net.jodah.failsafe.SyncFailsafe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.PropertyResolver;

/**
 * Both conditions must hold: the enabled property must be exactly true, and the discovery source
 * must be grpc or configdiscovery.
 */
@Configuration
@ConditionalOnProperty(value = "contentexploration.capabilitiesprovider.enabled", havingValue = "true")
@ConditionalOnExpression("'${contentexploration.capabilitiesprovider.discoverysource}'.equals('grpc') or '${contentexploration.capabilitiesprovider.discoverysource}'.equals('configdiscovery')")
public class GrpcCapabilitiesProviderConfig {

    private static Logger LOGGER = LoggerFactory.getLogger(GrpcCapabilitiesProviderConfig.class);

    @Bean
    public IProvideCapabilities constructCapabilitiesProvider(final AppConfig appConfig,
                                                               final ProxyClientFactory clientFactory,
                                                               final PropertyResolver propertyResolver) {
        LOGGER.info("Building grpc capabilities provider");

        final ProxyClient.Parameters<IRemoteUserCapabilitiesService> params = new ProxyClient.Parameters<>(IRemoteUserCapabilitiesService.class);
        // Default interceptors are built from this pod's name and the application properties.
        params.setClientInterceptors(ClientInterceptorFactory.createDefaultClientInterceptors(appConfig.getPodName(), propertyResolver));
        params.setCloseChannelOnDeadlineExceeded(true);
        final IRemoteUserCapabilitiesService authService
                = clientFactory.createClient(params);

        // With circuit breakers off, each request runs once with no retry, and any failure goes
        // straight to the caller.
        if(!appConfig.isCircuitBreakersEnabled() ) {
            return new GrpcCapabilitiesProvider(authService, s -> s.doRequest());
        }

        final SyncFailsafe failsafe = createFailsafe(appConfig);
        // All requests share this one Failsafe instance, so failures from any request count toward
        // the same breaker state.
        return new GrpcCapabilitiesProvider(authService, s -> failsafe.get(() -> s.doRequest()));
    }

    private SyncFailsafe<Object> createFailsafe(final AppConfig appConfig) {
        // Max attempts counts the first call, so retries are one fewer: a setting of 3 gives 2
        // retries, and a setting of 1 gives none.
        RetryPolicy retryPolicy =
                new RetryPolicy()
                    .withMaxRetries(appConfig.getCapabilitiesCBMaxAttempts().intValue() - 1);

        // The breaker opens after thresh failures among the last cap executions and waits delay
        // milliseconds before going half-open. It closes after success-threshold successes, and
        // any execution longer than timeout milliseconds counts as a failure.
        CircuitBreaker circuitBreaker =
                new CircuitBreaker()
                        .withFailureThreshold(appConfig.getCapabilitiesCBFailureThresh(), appConfig.getCapabilitiesCBFailureCap())
                        .withDelay(appConfig.getCapabilitiesCBDelay(), TimeUnit.MILLISECONDS)
                        .withSuccessThreshold(appConfig.getCapabilitiesCBSuccessThresh())
                        .withTimeout(appConfig.getCapabilitiesCBTimeout(), TimeUnit.MILLISECONDS)
                        .onOpen(() -> LOGGER.info("GrpcCapabilitiesProvider CircuitBreaker opened"))
                        .onHalfOpen(() -> LOGGER.info("GrpcCapabilitiesProvider CircuitBreaker half opened"))
                        .onClose(() -> LOGGER.info("GrpcCapabilitiesProvider CircuitBreaker closed"));

        // The circuit breaker is registered first and the retry policy second, and the raw cast
        // returns the result as a SyncFailsafe.
        return (SyncFailsafe)Failsafe.with(circuitBreaker).with(retryPolicy);
    }
}
