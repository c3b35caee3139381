/*
 * Starts the Spring Boot service. It scans this package plus the provider, gRPC, microservices and
 * flow-authoring client packages for components, then loads default.properties and the files named
 * by the config.properties and connections.properties placeholders, skipping any file it cannot
 * find.
 */
package com.vallalor.predictivemodelcontroller;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.PropertySource;

@SpringBootApplication(
    scanBasePackages = {
      "com.vallalor.predictivemodelcontroller",
      "com.vallalor.einsteinprovider",
      "com.vallalor.prepprovider",
      "com.vallalor.grpc",
      "com.vallalor.microservices",
      "com.elverel.flow.authoring.client"
    })
@PropertySource(
    value = {
        "classpath:default.properties",
        "${config.properties}",
        "${connections.properties}"

    },
    ignoreResourceNotFound = true)
public class PredictiveModelControllerServerApplication {


  public static void main(String[] args) throws InterruptedException {
    SpringApplication.run(PredictiveModelControllerServerApplication.class, args);
    // Keep the main thread alive indefinitely
    while (true) {
      // SpringApplication.run returns once the context is up, so the main thread parks here; an
      // interrupt ends main with InterruptedException.
      Thread.sleep(Long.MAX_VALUE);
    }
  }
}
