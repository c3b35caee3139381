/*
 * Lets a servlet container start the service by pointing Spring Boot's servlet initializer at
 * WebhooksApplication as the configuration source.
 */
package com.vallalor.extensibility.webhooks;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public class WebhooksServiceServletMain extends SpringBootServletInitializer {
  @Override
  protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
    return application.sources(WebhooksApplication.class);
  }
}
