/*
 * Spring configuration that provides the application's shared beans. It registers a conversion
 * service that turns ISO-8601 text into Duration values and a permissions client built on the
 * component-scanned proxy client factory. It also defines a metric emitter that forwards every
 * call to the static Instrumentation methods, and a second, qualified emitter that wraps the first
 * with a name prefix for the gRPC model service.
 */
package com.vallalor.externalcontentprovider;

import com.vallalor.cms.metrics.IMetricEmitter;
import com.vallalor.cms.metrics.emitters.MetricPrefixingEmitter;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.permissions.PermissionsClient;
import com.vallalor.permissions.PermissionsServiceGrpcClient;
import com.elverel.instrumentation.Instrumentation;

import java.time.Duration;
import java.util.Collections;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.support.ConversionServiceFactoryBean;
import org.springframework.core.convert.converter.Converter;

/**
 * Properties come from the bundled defaults plus two files whose locations are themselves
 * placeholders; ignoreResourceNotFound lets startup continue when any of them is absent.
 */
@Configuration
@PropertySource(value = {"classpath:default.properties", "${config.properties}", "${connections.properties}"}, ignoreResourceNotFound = true)
@ComponentScan(basePackages = { "com.vallalor.grpc", "com.vallalor.datacatjavaclientinterfaces.impl" })
public class ExternalContentProviderConfig {
    // Serves both as the Spring qualifier for the prefixed emitter and as the prefix that emitter
    // puts on metric names.
    public static final String EXTERNAL_CONTENT_PROVIDER_SERVICE_QUALIFIER = "ExternalContentProviderService";

    @Bean
    public ConversionServiceFactoryBean conversionService() {
        ConversionServiceFactoryBean conversionServiceFactoryBean = new ConversionServiceFactoryBean();
        // Only String-to-Duration conversion is added, so property text such as "PT30S" binds to a
        // Duration field; a form like "30s" makes Duration.parse throw DateTimeParseException.
        conversionServiceFactoryBean.setConverters(Collections.singleton(new StringToDurationConverter()));
        return conversionServiceFactoryBean;
    }
    @Bean
    public PermissionsClient permissionsClient(ProxyClientFactory proxyClientFactory) {
        return new PermissionsServiceGrpcClient(proxyClientFactory);
    }

    private class StringToDurationConverter implements Converter<String, Duration> {
        @Override
        public Duration convert(final String duration) {
            return Duration.parse(duration);
        }
    }

    @Bean
    public IMetricEmitter instrumentationProvider() {
        // Anonymous adapter that forwards both meter and sample calls directly to the static
        // Instrumentation API with the same name and value.
        return new IMetricEmitter() {
            @Override
            public void meter(String s, long l) {
                Instrumentation.meter(s, l);
            }

            @Override
            public void sample(String s, long l) {
                Instrumentation.sample(s, l);
            }
        };
    }

    @Bean
    @Qualifier(EXTERNAL_CONTENT_PROVIDER_SERVICE_QUALIFIER)
    IMetricEmitter externalContentProviderServiceMetricEmitter(IMetricEmitter instrumentationProvider) {
        // Wraps the unprefixed emitter so that metrics from the model gRPC service carry the
        // ExternalContentProviderService prefix; the qualifier keeps this bean apart from the
        // plain emitter.
        return new MetricPrefixingEmitter(EXTERNAL_CONTENT_PROVIDER_SERVICE_QUALIFIER, instrumentationProvider);
    }
}
