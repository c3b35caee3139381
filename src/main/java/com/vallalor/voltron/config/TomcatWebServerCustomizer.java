/*
 * Registers a connector customizer on the embedded Tomcat factory, so every connector the factory
 * builds accepts extra characters in query strings.
 */
package com.vallalor.voltron.config;

import org.springframework.boot.web.embedded.tomcat.TomcatConnectorCustomizer;
import org.springframework.boot.web.embedded.tomcat.TomcatServletWebServerFactory;
import org.springframework.boot.web.server.WebServerFactoryCustomizer;
import org.springframework.stereotype.Component;

/**
 * This class customizes tomcat to allow extended special characters
 */
@Component
public class TomcatWebServerCustomizer implements WebServerFactoryCustomizer<TomcatServletWebServerFactory> {
  @Override
  public void customize(TomcatServletWebServerFactory factory) {
    factory.addConnectorCustomizers(new TomcatConnectorCustomizer[]{(connector) -> {
      // Lets literal [ and ] characters appear in the query string, which Tomcat would otherwise
      // reject as invalid.
      connector.setProperty("relaxedQueryChars", "[]");
    }});
  }
}
