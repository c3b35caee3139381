/*
 * Entry point for a servlet container: when the app is deployed as a WAR, the container calls
 * configure, which boots the same application class that the standalone main uses.
 */
package com.vallalor.predictivemodelcontroller;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public class PredictiveModelControllerServerServletMain extends SpringBootServletInitializer {
  @Override
  protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
    return application.sources(PredictiveModelControllerServerApplication.class);
  }
}
