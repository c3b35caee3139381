package com.vallalor.flowprovider;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

/**
 * Entry point into Flow-Provider
 */
public class FlowProviderServletMain extends SpringBootServletInitializer {
  /**
   * spring servlet hook to make this app deployable inside a standard tomcat container
   *
   * @param application spring's application configuration builder
   * @return spring's application configuration builder
   */
  @Override
  protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
    // This uses the same configuration class as the standalone main, so the scanned packages,
    // exclusions and property files also apply inside a container.
    return application.sources(FlowProviderApplication.class);
  }
}
