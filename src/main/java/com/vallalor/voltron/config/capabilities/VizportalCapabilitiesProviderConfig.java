/*
 * Builds the capabilities provider bean that fetches capabilities from Vizportal over REST, active
 * only when the provider is enabled and the discovery source is tableau_service_discovery. The
 * service location comes either from service discovery under a configurable name or from a fixed
 * host and port. It is wrapped in a Provider, so it is worked out again each time the provider is
 * asked for it. VizportalCapabilityProvider receives the scheme, that location source, a new
 * RestTemplate and a request-running function. That function either calls the request directly or
 * goes through a Failsafe circuit breaker and retry policy, depending on AppConfig.
 */
package com.vallalor.voltron.config.capabilities;

import com.vallalor.grpc.discovery.IServiceDiscovery;
import com.vallalor.grpc.discovery.IServiceLocation;
import com.vallalor.voltron.capabilities.IProvideCapabilities;
import com.vallalor.voltron.capabilities.vizportal.VizportalCapabilityProvider;
import com.vallalor.voltron.config.AppConfig;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import net.jodah.failsafe.CircuitBreaker;
import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;
import net.jodah.failsafe.SyncFailsafe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@ConfigurationProperties
@Configuration
@ConditionalOnProperty(value = "contentexploration.capabilitiesprovider.enabled", havingValue = "true")
@ConditionalOnExpression("'${contentexploration.capabilitiesprovider.discoverysource}'.equals('tableau_service_discovery')")
public class VizportalCapabilitiesProviderConfig {
    /**
     * Logs under VizportalCapabilityProvider's name rather than this class's name, so build and
     * breaker messages appear with the provider's own output.
     */
    private static Logger LOG = LoggerFactory.getLogger(VizportalCapabilityProvider.class);

    private static String SOURCE_TABLEAU_SERVICE_DISCOVERY = "tableau_service_discovery";

    /**
     * There is no default for the scheme, so context startup fails if the property is absent.
     */
    @Value("${contentexploration.capabilitiesprovider.scheme}")
    public String scheme;

    // Discovery source; "tableau_service_discovery" selects Tableau Service Discovery
    @Value("${contentexploration.capabilitiesprovider.discoverysource}")
    public String source;

    // Otherwise the host and port are taken from the config discovery
    @Value("${contentexploration.capabilitiesprovider.configdiscovery.host}")
    public String host;

    /**
     * Has no default and must parse as an int; it is injected even when service discovery supplies
     * the location.
     */
    @Value("${contentexploration.capabilitiesprovider.configdiscovery.port}")
    public int port;

    // Used only if Tableau Service Discovery is used
    @Value("${contentexploration.capabilitiesprovider.tableauservicediscovery.name:vizportal}")
    public String discoveryName;

    @Bean
    public IProvideCapabilities constructCapabilitiesProvider(final IServiceDiscovery serviceDiscovery, final AppConfig appConfig) {
        LOG.info("Building vizportal capabilities provider");

        final Provider<IServiceLocation> locationProvider;

        // The constant is the receiver of equals, so a null source falls to the fixed
        // host-and-port branch instead of throwing.
        if (SOURCE_TABLEAU_SERVICE_DISCOVERY.equals(source)) {
            // Service discovery is consulted on every get() call, not once when the bean is built.
            locationProvider = () -> serviceDiscovery.getSingleInstance(discoveryName);
        } else {
            // Each get() returns a new location whose getters read the injected host and port
            // fields at call time.
            locationProvider = () -> new IServiceLocation() {
                @Override
                public String getHost() {
                    return host;
                }

                @Override
                public int getPort() {
                    return port;
                }
            };
        }

        // With circuit breakers off, each request runs once and failures reach the caller
        // unretried.
        if(!appConfig.isCircuitBreakersEnabled()) {
            return new VizportalCapabilityProvider(scheme, locationProvider, s -> s.doRequest(),
                    VizportalCapabilityProvider.constructRestTemplate());
        }

        // One Failsafe instance is shared by all requests, so they all see the same breaker state.
        final SyncFailsafe failsafe = createFailsafe(appConfig);
        return new VizportalCapabilityProvider(scheme, locationProvider, s -> failsafe.get(() -> s.doRequest()),
                    VizportalCapabilityProvider.constructRestTemplate());
    }

    private SyncFailsafe<Object> createFailsafe(final AppConfig appConfig) {
        // Max attempts includes the first call: 4 attempts configured gives 3 retries.
        RetryPolicy retryPolicy =
                new RetryPolicy()
                    .withMaxRetries(appConfig.getVizportalCBMaxAttempts().intValue() - 1);

        // Fed from the Vizportal settings: the breaker opens after thresh failures among cap
        // executions, goes half-open after delay ms, closes after the success threshold, and
        // counts any run longer than the timeout in ms as a failure.
        CircuitBreaker circuitBreaker =
                new CircuitBreaker()
                        .withFailureThreshold(appConfig.getVizportalCBFailureThresh(), appConfig.getVizportalCBFailureCap())
                        .withDelay(appConfig.getVizportalCBDelay(), TimeUnit.MILLISECONDS)
                        .withSuccessThreshold(appConfig.getVizportalCBSuccessThresh())
                        .withTimeout(appConfig.getVizportalCBTimeout(), TimeUnit.MILLISECONDS)
                        .onOpen(() -> LOG.info("VizportalCapabilityProvider CircuitBreaker opened"))
                        .onHalfOpen(() -> LOG.info("VizportalCapabilityProvider CircuitBreaker half opened"))
                        .onClose(() -> LOG.info("VizportalCapabilityProvider CircuitBreaker closed"));

        return (SyncFailsafe)Failsafe.with(circuitBreaker).with(retryPolicy);
    }

}
