/*
 * Spring configuration for the content provider, loading properties and declaring the shared
 * beans: an input stream factory, a datasource parser, a String-to-Duration conversion service, a
 * permissions client, and metrics. Metric calls flow from two prefixing emitters, one per
 * downstream service, into a single instrumentation provider that forwards to the static
 * Instrumentation API. Callers that need an emitter must ask for it by qualifier, since two
 * IMetricEmitter beans exist.
 */
package com.vallalor.tabcontentprovider;

import com.vallalor.cms.metrics.IInstrumentationProvider;
import com.vallalor.cms.metrics.IMetricEmitter;
import com.vallalor.cms.metrics.emitters.MetricPrefixingEmitter;
import com.vallalor.cms.stream.IInputStreamFactory;
import com.vallalor.cms.stream.input.InputStreamFactoryImpl;
import com.vallalor.contentmodel.xmlparser.IDatasourceParser;
import com.vallalor.contentmodel.xmlparser.impl.parser.DatasourceParser;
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
 * Properties come from default.properties plus two files whose locations are resolved from the
 * config.properties and connections.properties placeholders; a later file overrides an earlier one
 * on duplicate keys, and a file that is not found is skipped.
 */
@Configuration
@PropertySource(
        value = {
                "classpath:default.properties",
                "${config.properties}",
                "${connections.properties}"
        },
        ignoreResourceNotFound = true)
@ComponentScan({
        "com.vallalor.grpc",
        "com.vallalor.datacatjavaclientinterfaces.impl"
})
public class TabContentProviderConfig {
    public static final String DATASOURCE_MODEL_SERVICE_QUALIFIER = "datasourceModelService";
    public static final String WORKBOOK_CONTENT_SERVICE_QUALIFIER = "workbookContentService";
    // Resolves to "microservice.datasourceModelService.", and the workbook prefix to
    // "microservice.workbookContentService.", each ending in a dot.
    public static final String DATASOURCE_MODEL_SERVICE_PREFIX = "microservice." + DATASOURCE_MODEL_SERVICE_QUALIFIER + ".";
    public static final String WORKBOOK_CONTENT_SERVICE_PREFIX = "microservice." + WORKBOOK_CONTENT_SERVICE_QUALIFIER + ".";

    @Bean
    IInputStreamFactory inputStreamFactory() {
        return new InputStreamFactoryImpl();
    }

    @Bean
    IDatasourceParser datasourceParser() { return new DatasourceParser(); }

    @Bean
    public ConversionServiceFactoryBean conversionService() {
        ConversionServiceFactoryBean bean = new ConversionServiceFactoryBean();
        // Duration.parse accepts only ISO-8601 text, so a property value of "PT30S" becomes 30
        // seconds, while "30s" throws DateTimeParseException.
        Converter<String, Duration> stringToDuration = new Converter<String, Duration>() {
            @Override
            public Duration convert(String source) {
                return Duration.parse(source);
            }
        };
        bean.setConverters(Collections.singleton(stringToDuration));
        return bean;
    }

    @Bean
    public PermissionsClient permissionsClient(final ProxyClientFactory proxyClientFactory) {
        return new PermissionsServiceGrpcClient(proxyClientFactory);
    }

    @Bean
    public IInstrumentationProvider instrumentationProvider() {
        // Both methods pass name and value straight through to the static Instrumentation calls,
        // which keeps the emitters independent of that API.
        return new IInstrumentationProvider() {
            public void meter(String metricName, long value) {
                Instrumentation.meter(metricName, value);
            }

            public void sample(String metricName, long value) {
                Instrumentation.sample(metricName, value);
            }
        };
    }

    @Bean
    @Qualifier(DATASOURCE_MODEL_SERVICE_QUALIFIER)
    IMetricEmitter datasourceModelServiceMetricEmitter(IInstrumentationProvider iInstrumentationProvider) {
        return new MetricPrefixingEmitter(DATASOURCE_MODEL_SERVICE_PREFIX, iInstrumentationProvider);
    }

    @Bean
    @Qualifier(WORKBOOK_CONTENT_SERVICE_QUALIFIER)
    IMetricEmitter workbookContentServiceMetricEmitter(IInstrumentationProvider iInstrumentationProvider) {
        return new MetricPrefixingEmitter(WORKBOOK_CONTENT_SERVICE_PREFIX, iInstrumentationProvider);
    }
}
