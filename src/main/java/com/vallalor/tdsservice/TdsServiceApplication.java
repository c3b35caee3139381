/*
 * Starts the service as a standalone Spring Boot application; main passes its arguments straight
 * to SpringApplication.run.
 */
package com.vallalor.tdsservice;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.context.annotation.PropertySource;

/**
 * JDBC data source auto-configuration is excluded, and ignoreResourceNotFound lets any of the
 * three property files be absent.
 */
@SpringBootApplication(scanBasePackages = {"com.vallalor.tdsservice", "com.vallalor.grpc", "com.vallalor.microservices"}, exclude = {DataSourceAutoConfiguration.class})
@PropertySource(value = {"classpath:default.properties", "${config.properties}", "${connections.properties}"}, ignoreResourceNotFound = true)
public class TdsServiceApplication {

  public static void main(String[] args) {
    SpringApplication.run(TdsServiceApplication.class, args);
  }

}
