/*
 * Defines the HTTP client bean and the feature-flag client bean, and only when the online
 * environment condition matches. The HTTP client's pool size and timeout are read as required
 * properties, so a missing or non-numeric value stops bean creation. The flag client is built
 * through a static factory. When the enabled property is exactly "true", the factory is given the
 * pod and an SDK-key wrapper with any optional URI overrides. Otherwise it is built without them.
 */
package com.vallalor.datacat.commons.launchcontrol;

import com.elverel.features.client.ILaunchDarklyClient;
import com.elverel.features.client.LDClientWrapper;
import com.elverel.features.client.LaunchDarklyFactory;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.HttpClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.PropertyResolver;

/**
 * Configuration for launch control integration.
 *
 */
@Conditional(OnlineEnvironmentCondition.class)
@Configuration
public class LaunchControlConfiguration {
    private final Logger LOGGER = LoggerFactory.getLogger(getClass());

    /**
     * Returns an HttpClient bean instantiated with configuration settings taken from the environment
     *
     * @param propertyResolver property resolver
     * @return CloseableHttpClient
     */
    @Bean
    public HttpClient httpClient(final PropertyResolver propertyResolver){
        int maxConnections = Integer.parseInt(propertyResolver.getRequiredProperty("saas.features.maxConnections"));
        int timeoutMS = Integer.parseInt(propertyResolver.getRequiredProperty("saas.features.timeout_ms"));
        // For example, a timeout_ms of 5000 sets both the connect and the socket timeout to 5000
        // ms.
        return CloseableHttpClientBuilder.createHttpClient(maxConnections, timeoutMS);
    }

    /**
     * Returns a LaunchDarkly IntegrationClient bean.
     *
     * @param propertyResolver property resolver
     * @return ILaunchDarklyClient
     */
    @Bean
    public ILaunchDarklyClient launchDarklyClient(final PropertyResolver propertyResolver){
        String StoreTypeStr = propertyResolver.getProperty("saas.launchdarkly.enabled");

        //Standard Integration
        LaunchDarklyFactory.Builder LDBuilder = LaunchDarklyFactory.newBuilder();

        // This check is null-safe, and any value other than the exact string "true", "TRUE"
        // included, leaves the integration unconfigured.
        if (StoreTypeStr != null && StoreTypeStr.equals("true")) {
            // These are required only on this branch, so they may be absent when the integration
            // is off.
            String pod = propertyResolver.getRequiredProperty("pod.name");
            String SDKkey = propertyResolver.getRequiredProperty("saas.launchdarkly.sdkkey");
            Map<String, String> optionalSettings = getOptionalSettings(propertyResolver);

            LDClientWrapper client = new LDClientWrapper(SDKkey, optionalSettings);
            LDBuilder.withPod(pod).withLDClient(client);
            LOGGER.info("Starting LaunchDarklyClient Service:Configuring LaunchDarkly Integration with pod " + pod);
        } else {
            LOGGER.warn("LaunchDarkly is not enabled.");
        }

        // The return value of build is not used, and the bean is then taken from the factory's
        // static getClient.
        LDBuilder.build();
        return LaunchDarklyFactory.getClient();
    }

    /**
     * Copies each of the three URI properties that is set, under the same key, and leaves out
     * unset ones, so the map is empty when none are set.
     */
    private Map<String, String> getOptionalSettings(final PropertyResolver propertyResolver){
        Map<String, String> optionalSettings = new HashMap<String, String>();

        String baseUri = propertyResolver.getProperty("saas.launchdarkly.baseuri");
        if (baseUri != null)
        {
            optionalSettings.put("saas.launchdarkly.baseuri", baseUri);
        }
        String streamUri = propertyResolver.getProperty("saas.launchdarkly.streamuri");
        if (streamUri != null)
        {
            optionalSettings.put("saas.launchdarkly.streamuri", streamUri);
        }
        String eventsUri = propertyResolver.getProperty("saas.launchdarkly.eventsuri");
        if (eventsUri != null)
        {
            optionalSettings.put("saas.launchdarkly.eventsuri", eventsUri);
        }

        return optionalSettings;
    }
}
