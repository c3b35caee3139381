/*
 * Starts the data profiling service with Spring Boot, either from main or, through the servlet
 * initializer base class, when it is deployed into an external servlet container.
 */
package com.vallalor.dataprofiling.restservice;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

/**
 * Scanning includes com.vallalor.grpc so its components are registered alongside this service's
 * own.
 */
@SpringBootApplication(scanBasePackages = { "com.vallalor.grpc", "com.vallalor.dataprofiling" })
public class DataProfilingServiceApplication extends SpringBootServletInitializer {
  private static final Logger LOGGER = LoggerFactory.getLogger(DataProfilingServiceApplication.class);

  public static void main(String[] args) {
    try {
      // A failed startup is only logged; main then returns normally instead of rethrowing.
      SpringApplication.run(DataProfilingServiceApplication.class, args);
      LOGGER.info("Started the service. service name = {} version: {}", "dataprofiling", "20221.0.34");
    } catch (Exception e) {
      LOGGER.error("Error during spring application startup:  service name = {} version: {}. excepton = {}", "dataprofiling", "20221.0.34", e);
    }
  }

  @Override
  protected SpringApplicationBuilder configure(SpringApplicationBuilder builder) {
    // Gives container-driven startup this class as its source, so it gets the same annotation
    // configuration and package scanning as main.
    return builder.sources(DataProfilingServiceApplication.class);
  }
}
