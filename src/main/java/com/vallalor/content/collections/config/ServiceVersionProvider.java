/*
 * Creates the ServiceVersionReader bean. While doing so, it records a New Relic custom event named
 * "SearchServiceStart" carrying the version read, so the event is sent once each time this bean is
 * created.
 */
package com.vallalor.content.collections.config;

import com.newrelic.api.agent.NewRelic;
import com.vallalor.content.collections.health.ServiceVersionReader;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ServiceVersionProvider {
    @Bean
    public ServiceVersionReader buildServiceVersionReader() {
        ServiceVersionReader versionReader = new ServiceVersionReader();
        
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("version", versionReader.getServiceVersion());
        NewRelic.getAgent().getInsights().recordCustomEvent("SearchServiceStart", attributes);

        return versionReader;
    }
}
