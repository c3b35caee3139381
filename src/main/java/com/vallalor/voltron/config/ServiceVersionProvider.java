/*
 * Creates the ServiceVersionReader bean and, as a side effect, records one New Relic custom event
 * named SearchServiceStart carrying the service version each time the bean is built.
 */
package com.vallalor.voltron.config;

import com.newrelic.api.agent.NewRelic;
import com.vallalor.voltron.logging.ServiceVersionReader;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ServiceVersionProvider {

  @Bean
  public ServiceVersionReader buildServiceVersionReader() {
    final ServiceVersionReader versionReader = new ServiceVersionReader();
    final Map<String, Object> attributes = new HashMap<>();
    attributes.put("version", versionReader.getServiceVersion());
    NewRelic.getAgent().getInsights().recordCustomEvent("SearchServiceStart", attributes);
    return versionReader;
  }

}
