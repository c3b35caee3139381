/*
 * Spring configuration that registers a String-to-Duration converter for property binding and
 * builds the gRPC clients for permissions and the trusted internal lens service. Both clients are
 * built from the same ProxyClientFactory bean, which the component scan of the shared gRPC package
 * is expected to supply.
 */
package com.elverel.lensprovider;

import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.permissions.PermissionsClient;
import com.vallalor.permissions.PermissionsServiceGrpcClient;
import com.elverel.lensprovider.grpc.clients.LensTrustedInternalServiceGrpcClient;

import java.time.Duration;
import java.util.Collections;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.support.ConversionServiceFactoryBean;
import org.springframework.core.convert.converter.Converter;

/**
 * Spring config for the LensProvider microservice.
 */
@Configuration
@PropertySource(value = {"classpath:default.properties", "${config.properties}", "${connections.properties}"},
                ignoreResourceNotFound = true)
@ComponentScan(basePackages = {"com.vallalor.grpc", "com.vallalor.datacatjavaclientinterfaces.impl"})
public class LensProviderConfig {

    // Registering a conversion service lets property values be bound to Duration fields through
    // the converter below.
    @Bean
    public ConversionServiceFactoryBean conversionService() {
        ConversionServiceFactoryBean conversionServiceFactoryBean = new ConversionServiceFactoryBean();
        conversionServiceFactoryBean.setConverters(Collections.singleton(new StringToDurationConverter()));
        return conversionServiceFactoryBean;
    }

    // Spring injects the ProxyClientFactory bean, so this client is created only after that
    // factory exists.
    @Bean
    public PermissionsClient permissionsClient(ProxyClientFactory proxyClientFactory) {
        return new PermissionsServiceGrpcClient(proxyClientFactory);
    }

    @Bean
    public LensTrustedInternalServiceGrpcClient lensTrustedInternalServiceGrpcClient(ProxyClientFactory proxyClientFactory) {
        return new LensTrustedInternalServiceGrpcClient(proxyClientFactory);
    }

    // Non-static inner class, so each instance holds a reference to the enclosing configuration
    // object.
    private class StringToDurationConverter implements Converter<String, Duration> {
        @Override
        public Duration convert(String str) {
            // Duration.parse takes ISO-8601 text, e.g. "PT30S" gives 30 seconds; malformed text
            // throws DateTimeParseException.
            return Duration.parse(str);
        }
    }
}
