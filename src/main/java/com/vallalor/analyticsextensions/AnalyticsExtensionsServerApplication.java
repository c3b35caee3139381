/*
 * Boots the analytics-extensions Spring service and supplies three beans: the app configuration,
 * the entity package names and a feature-flag client. Component scanning covers this package plus
 * several shared ones. JPA entities are found from the marker class's package, and the stock
 * DataSource auto-configuration is turned off. The featureService bean takes the IAppConfig bean
 * as its argument, so the flags it checks are read through SpringAppConfig.
 */
package com.vallalor.analyticsextensions;

import com.vallalor.cms.db.config.IScannedEntityPackageNames;
import com.vallalor.core.config.IAppConfig;
import com.elverel.features.client.FeatureServiceFactory;
import com.elverel.features.client.IFeatureService;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@EnableTransactionManagement
@SpringBootApplication(
    scanBasePackages =
        {   "com.vallalor.analyticsextensions",
            "com.elverel.telemetry",
            "com.vallalor.grpc",
            "com.vallalor.microservices",
            "com.vallalor.cms.db.config"
        },
    exclude = { DataSourceAutoConfiguration.class })
@EntityScan(basePackageClasses = AnalyticsExtensionsMarker.class)
public class AnalyticsExtensionsServerApplication
    {
    // Spring's run returns once the context is up. The loop then parks the main thread for good,
    // and an interrupt ends main with the InterruptedException.
    public static void main(String[] args) throws InterruptedException
        {
        SpringApplication.run(AnalyticsExtensionsServerApplication.class, args);

        while(true)
            {
            // sleep forever
            Thread.sleep(Long.MAX_VALUE);
            }
        }

    @Bean
    public IAppConfig configuration() { return new SpringAppConfig(); }

    // The package names come from marker classes rather than string literals, so moving or
    // renaming a marker moves the scanned package with it. For example, AnalyticsExtensionsMarker
    // yields "com.vallalor.analyticsextensions".
    @Bean
    public IScannedEntityPackageNames scannedEntityPackageNames()
    {
        List<Class<?>> markers = Arrays.asList(
                AnalyticsExtensionsMarker.class
        );

        List<String> packages = markers.stream()
                .map(x -> x.getPackage().getName())
                .collect(Collectors.toList());
        return () -> packages;
    }

    @Bean
    public IFeatureService featureService(final IAppConfig config)
        {
        final Logger logger = LoggerFactory.getLogger(AnalyticsExtensionsServerApplication.class);
        // An absent property and an explicit false both take the else branch, so LaunchDarkly
        // stays off unless the flag is set to true.
        final Optional<Boolean> ldEnabled = config.getProperty("saas.launchdarkly.enabled", Boolean.class);
        final FeatureServiceFactory.Builder builder = FeatureServiceFactory.newBuilder();
        if (ldEnabled.isPresent() && ldEnabled.get())
            {
            final String podName = config.getString("pod.name");
            config.getString("saas.launchdarkly.sdkkey");
            // Only in this branch does the builder get the pod name and the whole config;
            // otherwise it is built with neither.
            builder.withPod(podName).withLDAppConfig(config);
            logger.info("Starting Feature Service: Configuring LaunchDarkly Integration with pod " + podName);
            }
        else
            {
            logger.warn("LaunchDarkly is not enabled.");
            }

        // The built value is not kept. The bean is whatever the factory's static getClient()
        // returns after build() has run, so these two calls keep this order.
        builder.build();
        return FeatureServiceFactory.getClient();
        }
    }
