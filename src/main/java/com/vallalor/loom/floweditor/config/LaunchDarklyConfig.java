/*
 * Builds the feature-service client and, when the LaunchDarkly property is on, registers a servlet
 * filter that uses that client. featureService collects the three optional endpoint URIs into a
 * settings map. It passes that map, with the pod name and SDK key, to the factory builder only
 * when the integration is enabled and both values are non-null. The builder is built in every case
 * and the client is then read from the factory, so the filter bean receives whatever client the
 * factory holds after that build.
 */
package com.vallalor.loom.floweditor.config;

import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.floweditor.session.DisableApiPerSiteFilter;
import com.vallalor.loom.rest.spring.configHelpers.ServerCondition;
import com.elverel.features.client.FeatureServiceFactory;
import com.elverel.features.client.IFeatureService;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.Filter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;

/**
 * Configuration for Launch Darkly feature management.
 */
@Configuration
@Conditional(ServerCondition.class)
public class LaunchDarklyConfig
{
    /**
     * Defaults to null when unset, so the settings map can carry a null value for any endpoint
     * that is not configured.
     */
    @Value("${saas.launchdarkly.baseuri:#{null}}")
    private String launchDarklyBaseuri;

    @Value("${saas.launchdarkly.streamuri:#{null}}")
    private String launchDarklyStreamuri;

    @Value("${saas.launchdarkly.eventsuri:#{null}}")
    private String launchDarklyEventsuri;

    private static final Logger logger = LoggerFactory.getLogger(LaunchDarklyConfig.class);

    /**
     * Create Feature Service client
     *
     * @param isLaunchDarklyEnabled Determines if LaunchDarkly Integration is enabled
     * @param launchDarklySdkKey    The SDK Key that communicates with LaunchDarkly servers.
     * @return the feature service client.
     */
    @Bean
    public IFeatureService featureService(
        @Value("${saas.launchdarkly.enabled:false}") final boolean isLaunchDarklyEnabled,
        @Value("${saas.launchdarkly.sdkkey:}") final String launchDarklySdkKey,
        @Value("${launchdarkly.pod.name:}") final String launchDarklyPodName)
    {
        final FeatureServiceFactory.Builder builder = FeatureServiceFactory.newBuilder();

        //configure launch darkly
        final Map<String, String> settings = new HashMap<String, String>();
        settings.put("saas.launchdarkly.baseuri", this.launchDarklyBaseuri);
        settings.put("saas.launchdarkly.streamuri", this.launchDarklyStreamuri);
        settings.put("saas.launchdarkly.eventsuri", this.launchDarklyEventsuri);

        // When the integration is disabled, or the key or pod is null, the builder gets no pod or
        // key and only an error is logged, so startup continues.
        if (isLaunchDarklyEnabled)
        {
            if (null == launchDarklySdkKey){
                logger.error("A valid sdkkey is required for Launch Darkly. Either add one or set saas.launchdarkly.enabled to false.");
            }
            else if (null == launchDarklyPodName){
                logger.error("A valid pod name is required for Launch Darkly");
            }
            else
            {
                builder.withPod(launchDarklyPodName).withSDKKey(launchDarklySdkKey, settings);
                logger.info("Starting Feature Service: Configuring LaunchDarkly Integration with pod " + launchDarklyPodName);
            }
        }

        builder.build();
        // The return value of build() is not used; the client comes from the factory's getClient
        // after the build.
        return FeatureServiceFactory.getClient();
    }

    @Bean
    @ConditionalOnApplicationProperty(value = "saas.launchdarkly.enabled")
    public FilterRegistrationBean getLaunchDarklyFilter(final IFeatureService featureService){
        final Filter filter = new DisableApiPerSiteFilter(featureService);
        final FilterRegistrationBean registration = new FilterRegistrationBean();
        registration.setFilter(filter);
        // Integer.MAX_VALUE is the lowest precedence, so this filter is placed after every filter
        // with a smaller order, including the security filter at order 0.
        registration.setOrder(Integer.MAX_VALUE);

        return registration;
    }
}
