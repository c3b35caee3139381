/*
 * Supplies shared infrastructure beans: a conversion service that can turn strings into Durations,
 * a default Jackson ObjectMapper, a datasource parser and an input-stream factory.
 */
package com.vallalor.flowprovider.spring;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.cms.stream.IInputStreamFactory;
import com.vallalor.cms.stream.input.InputStreamFactoryImpl;
import com.vallalor.contentmodel.xmlparser.IDatasourceParser;
import com.vallalor.contentmodel.xmlparser.impl.parser.DatasourceParser;

import java.time.Duration;
import java.util.Collections;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.support.ConversionServiceFactoryBean;
import org.springframework.core.convert.converter.Converter;

@Configuration
public class SpringConfigServiceBeans {
    @Bean
    public ConversionServiceFactoryBean conversionService() {
        ConversionServiceFactoryBean conversionServiceFactoryBean = new ConversionServiceFactoryBean();
        // The conversion service built by this factory bean holds these converters alongside the
        // defaults Spring registers.
        conversionServiceFactoryBean.setConverters(
                Collections.singleton(new StringToDurationConverter()));
        return conversionServiceFactoryBean;
    }

    private class StringToDurationConverter implements Converter<String, Duration> {
        @Override
        public Duration convert(String durationString) {
            // Accepts only ISO-8601 text: "PT30S" becomes 30 seconds and "PT1M30S" becomes 90
            // seconds, while "30s" makes Duration.parse throw DateTimeParseException.
            return Duration.parse(durationString);
        }
    }

    @Bean
    public ObjectMapper objectMapper() {
        return new ObjectMapper();
    }

    @Bean
    IDatasourceParser datasourceParser() {
        return new DatasourceParser();
    }

    @Bean
    IInputStreamFactory inputStreamFactory() {
        return new InputStreamFactoryImpl();
    }
}
