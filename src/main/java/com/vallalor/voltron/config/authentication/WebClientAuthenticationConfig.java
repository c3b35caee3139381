/*
 * Runs only when the authentication host source property is "tableau_service_discovery". It
 * validates sessions over plain HTTP instead of gRPC: the service address is built from the
 * authentication location that appConfig reports, and a session model is adapted to a user. When
 * authentication is enabled, a TCP-connect health check is added. The request wrapper follows the
 * same direct-or-Failsafe choice as the gRPC config, and only the result type differs.
 */
package com.vallalor.voltron.config.authentication;

import com.vallalor.grpc.discovery.IServiceLocation;
import com.vallalor.voltron.authentication.IAdaptAuthenticationAttributeToUser;
import com.vallalor.voltron.authentication.SessionModelToUserAdapter;
import com.vallalor.voltron.capabilities.IProvideCapabilities;
import com.vallalor.voltron.config.AppConfig;
import com.vallalor.voltron.health.IServiceCheck;
import com.vallalor.voltron.health.TcpConnectHealthCheck;
import com.vallalor.voltron.session.Service;
import com.vallalor.voltron.session.SessionValidationInterceptor;
import com.vallalor.voltron.session.SessionValidator;
import com.vallalor.voltron.session.secrets.EnvironmentSecretsProvider;

import java.util.concurrent.TimeUnit;

import net.jodah.failsafe.CircuitBreaker;
import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;
import net.jodah.failsafe.SyncFailsafe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.PropertyResolver;
import org.springframework.http.ResponseEntity;

@Configuration
@ConditionalOnProperty(value="contentexploration.authentication.hostSource", havingValue = "tableau_service_discovery")
public class WebClientAuthenticationConfig {
    /**
     * The logger takes the name of SessionValidator, so messages logged here appear under that
     * category.
     */
    private static Logger LOGGER = LoggerFactory.getLogger(SessionValidator.class);

    @Bean("SessionValidationInterceptor")
    SessionValidationInterceptor getSessionValidationInterceptor(AppConfig appConfig, PropertyResolver propertyResolver) {
        LOGGER.info("Building WebClient SessionValidationInterceptor");
        // Host and port are read inside the lambda, so they come from whatever appConfig reports
        // each time the interceptor invokes it, not once when the bean is built.
        return new SessionValidationInterceptor(appConfig.enabledAuth(),
                () -> {
                    IServiceLocation authService = appConfig.getAuthenticationService();
                    return new Service("http", authService.getHost(), authService.getPort());
                },
                new EnvironmentSecretsProvider(propertyResolver),
                setUpRequestWrapper(appConfig));
    }

    @Bean
    IAdaptAuthenticationAttributeToUser getAuthenticationAttributeAdapter(IProvideCapabilities capabilitiesProvider) {
        return new SessionModelToUserAdapter(capabilitiesProvider);
    }

    @Bean
    @ConditionalOnProperty(value="contentexploration.authentication.enabled", havingValue="true")
    IServiceCheck getWebClientAuthServiceCheck(AppConfig appConfig) {
        // The method reference defers the location lookup to whenever the health check runs.
        return new TcpConnectHealthCheck("authentication_provider", appConfig::getAuthenticationService);
    }

    private SessionValidator.NetworkRequestWrapper setUpRequestWrapper(AppConfig appConfig) {
        if (!appConfig.isCircuitBreakersEnabled()) {
            return s -> s.doRequest(); // calls the service
        } else {
            // As in the gRPC config, a max-attempts setting of 3 gives 1 call plus 2 retries.
            RetryPolicy retryPolicy = new RetryPolicy()
                    .withMaxRetries(appConfig.getAuthenticationCBMaxAttempts() - 1);

            // The thresholds, delay and timeout come from the same appConfig settings as the gRPC
            // variant, so both paths trip under identical conditions.
            CircuitBreaker circuitBreaker = new CircuitBreaker()
                    .withFailureThreshold(appConfig.getAuthenticationCBFailureThresh(), appConfig.getAuthenticationCBFailureCap())
                    .withDelay(appConfig.getAuthenticationCBDelay(), TimeUnit.MILLISECONDS)
                    .withSuccessThreshold(appConfig.getAuthenticationCBSuccessThresh())
                    .withTimeout(appConfig.getAuthenticationCBTimeout(), TimeUnit.MILLISECONDS)
                    .onOpen(() -> LOGGER.info("SessionValidator CircuitBreaker opened"))
                    .onHalfOpen(() -> LOGGER.info("SessionValidator CircuitBreaker half opened"))
                    .onClose(() -> LOGGER.info("SessionValidator CircuitBreaker closed"));

            SyncFailsafe failsafe = Failsafe.with(circuitBreaker).with(retryPolicy);

            // The Object returned by failsafe.get is cast to a raw ResponseEntity, the result type
            // of doRequest on the HTTP path.
            return s -> (ResponseEntity) failsafe.get(() -> s.doRequest()); // calls the service
        }
    }
}
