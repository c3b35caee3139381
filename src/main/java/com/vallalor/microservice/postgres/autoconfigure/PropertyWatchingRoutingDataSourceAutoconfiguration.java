package com.vallalor.microservice.postgres.autoconfigure;

import com.vallalor.microservice.postgres.PropertyWatchingRoutingDataSource;

import java.util.Map;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.PropertyResolver;

/**
 * autoconfiguration for failover datasource routing auto-configuration
 */
@Configuration
@EnableConfigurationProperties(PropertyWatchingRoutingDataSourceProperties.class)
@AutoConfigureAfter(TargetDatasourceAutoconfiguration.class)
public class PropertyWatchingRoutingDataSourceAutoconfiguration {

    /**
     * Inner class pattern for optional configuration.  This code pattern avoids linkage
     * errors when the EnvironmentChangeEvent class is not present at runtime.
     */
    @ConditionalOnClass(name = "org.springframework.cloud.context.environment.EnvironmentChangeEvent")
    private static class OptionalContextRefresherAutoConfiguration {

        /**
         * A custom routing datasource matched against an environment property value
         * @param environment The environment from which to extract dynamic properties
         * @param properties A spring-boot configuration properties class object
         * @param targetDatasources A map with multiple datasource targets
         * @return A data source instance that routes to one of the target datasources.
         */
        @Bean
        @ConditionalOnMissingBean
        @ConditionalOnBean(name = "targetDataSources", value = Map.class)
        @Qualifier("propertyWatchingRoutingDataSource")
        PropertyWatchingRoutingDataSource propertyWatchingRoutingDataSource(
                final PropertyResolver environment,
                final PropertyWatchingRoutingDataSourceProperties properties,
                @Qualifier("com.vallalor.microservice.postgres.autoconfigure.targetDataSources")
                final Map<Object, Object> targetDatasources) {
            // The map keys are the URL strings of the configured targets. Routing therefore
            // switches only when the watched property's value equals one of those URLs exactly.
            // The watched key comes from the properties bean and defaults to
            // spring.datasource.url. An empty map fails the routing constructor's assertion at
            // startup.
            return new PropertyWatchingRoutingDataSource(environment, properties.getWatchedKey(), targetDatasources);
        }
    }
}
