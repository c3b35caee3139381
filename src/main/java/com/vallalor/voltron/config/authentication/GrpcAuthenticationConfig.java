/*
 * Runs only when the authentication host source property is "grpc" or "yml". It builds the session
 * validation interceptor on top of a gRPC proxy client for the remote authentication service, plus
 * an adapter from Actor to user. When authentication is enabled, it also adds a health check over
 * the channel cache. Every call to the authentication service passes through a request wrapper: a
 * direct call, or, when circuit breakers are enabled, a Failsafe circuit breaker combined with a
 * retry policy.
 */
package com.vallalor.voltron.config.authentication;

import com.vallalor.grpc.channels.ChannelCache;
import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.interceptors.ClientInterceptorFactory;
import com.vallalor.microservices.common.v1.Actor;
import com.vallalor.session.IRemoteAuthenticationService;
import com.vallalor.session.RequestSessionValidator;
import com.vallalor.session.SessionValidationInterceptor;
import com.vallalor.session.secrets.EnvironmentSecretsProvider;
import com.vallalor.voltron.authentication.ActorToUserAdapter;
import com.vallalor.voltron.authentication.IAdaptAuthenticationAttributeToUser;
import com.vallalor.voltron.capabilities.IProvideCapabilities;
import com.vallalor.voltron.config.AppConfig;
import com.vallalor.voltron.health.GrpcServiceHealthCheck;
import com.vallalor.voltron.health.IServiceCheck;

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

@Configuration
@ConditionalOnExpression(
        "'${contentexploration.authentication.hostSource}'.equals('grpc')" +
        " or '${contentexploration.authentication.hostSource}'.equals('yml')")
public class GrpcAuthenticationConfig {
    /**
     * The logger takes the name of RequestSessionValidator, so messages logged here appear under
     * that category.
     */
    private static Logger LOGGER = LoggerFactory.getLogger(RequestSessionValidator.class);

    /**
     * The bean name must match the qualifier in WebConfig's constructor.
     */
    @Bean("SessionValidationInterceptor")
    SessionValidationInterceptor getSessionValidationInterceptor(
            AppConfig appConfig,
            PropertyResolver propertyResolver,
            ProxyClientFactory clientFactory) {
        LOGGER.info("Building Grpc SessionValidationInterceptor");

        ProxyClient.Parameters<IRemoteAuthenticationService> params = new ProxyClient.Parameters<>(IRemoteAuthenticationService.class);
        // The default client interceptors are built from the pod name and the environment
        // properties.
        params.setClientInterceptors(ClientInterceptorFactory.createDefaultClientInterceptors(appConfig.getPodName(),
                propertyResolver));

        params.setCloseChannelOnDeadlineExceeded(true);

        // The factory builds a client that implements IRemoteAuthenticationService over a gRPC
        // channel, configured by params.
        IRemoteAuthenticationService authService = clientFactory.createClient(params);
        // The enabled-auth flag, the service client, the environment-backed secrets and the
        // wrapper are handed to the interceptor, which performs the validation itself.
        return new SessionValidationInterceptor(appConfig.enabledAuth(),
                authService,
                new EnvironmentSecretsProvider(propertyResolver),
                setUpRequestWrapper(appConfig));
    }

    @Bean
    IAdaptAuthenticationAttributeToUser getAuthenticationAttributeAdapter(IProvideCapabilities capabilitiesProvider) {
        return new ActorToUserAdapter(capabilitiesProvider);
    }

    /**
     * Registered only when contentexploration.authentication.enabled is exactly "true". It checks
     * the service named "authentication" through the shared channel cache.
     */
    @Bean
    @ConditionalOnProperty(value="contentexploration.authentication.enabled", havingValue="true")
    IServiceCheck getGrpcAuthServiceHealthCheck(ChannelCache channelCache) {
        return new GrpcServiceHealthCheck("authentication", channelCache);
    }

    private RequestSessionValidator.NetworkRequestWrapper setUpRequestWrapper(AppConfig appConfig) {
        if (!appConfig.isCircuitBreakersEnabled()) {
            return s -> s.doRequest(); // calls the service
        } else {
            // The max-attempts setting counts the first call, so a setting of 3 gives 1 call plus
            // 2 retries.
            RetryPolicy retryPolicy = new RetryPolicy()
                    .withMaxRetries(appConfig.getAuthenticationCBMaxAttempts() - 1);

            // The breaker opens after FailureThresh failures among the last FailureCap executions.
            // After Delay ms it half-opens, and it closes after SuccessThresh successes.
            // Executions longer than Timeout ms count as failures.
            CircuitBreaker circuitBreaker = new CircuitBreaker()
                    .withFailureThreshold(appConfig.getAuthenticationCBFailureThresh(), appConfig.getAuthenticationCBFailureCap())
                    .withDelay(appConfig.getAuthenticationCBDelay(), TimeUnit.MILLISECONDS)
                    .withSuccessThreshold(appConfig.getAuthenticationCBSuccessThresh())
                    .withTimeout(appConfig.getAuthenticationCBTimeout(), TimeUnit.MILLISECONDS)
                    .onOpen(() -> LOGGER.info("SessionValidator CircuitBreaker opened"))
                    .onHalfOpen(() -> LOGGER.info("SessionValidator CircuitBreaker half opened"))
                    .onClose(() -> LOGGER.info("SessionValidator CircuitBreaker closed"));

            // Retries happen inside the circuit breaker's accounting. While the breaker is open,
            // calls fail at once without reaching the service.
            SyncFailsafe failsafe = Failsafe.with(circuitBreaker).with(retryPolicy);

            // failsafe.get returns Object, so the result is cast back to the Actor that doRequest
            // yields on this path.
            return s -> (Actor) failsafe.get(() -> s.doRequest()); // calls the service
        }
    }
}
