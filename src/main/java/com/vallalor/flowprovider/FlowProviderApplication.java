package com.vallalor.flowprovider;

import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.TimeUnit;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.groovy.template.GroovyTemplateAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.JdbcTemplateAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.context.annotation.PropertySource;

/**
 * spring-boot application class for the Flow Provider microservice
 */
@SpringBootApplication(scanBasePackages = { "com.vallalor.flowprovider",
    "com.vallalor.grpc",
    "com.vallalor.microservices.context",
    "com.vallalor.datacatjavaclientinterfaces.impl" }, exclude = {
    DataSourceAutoConfiguration.class, DataSourceTransactionManagerAutoConfiguration.class,
    GroovyTemplateAutoConfiguration.class,
    HibernateJpaAutoConfiguration.class, JdbcTemplateAutoConfiguration.class, })
@PropertySource(value = { "classpath:default.properties", /* using defaults for config values */
    "${config.properties}", /* allow passing an override config file */
    "${connections.properties}" /* allows retrieving file with connection properties */
}, ignoreResourceNotFound = true)
public class FlowProviderApplication {
  // Standalone entry point. The property files above load in order, with later ones overriding
  // earlier ones. A missing file or an unset placeholder such as ${config.properties} is skipped
  // because ignoreResourceNotFound is true.
  public static void main(String[] args) {
    // run() returns once the context has started, so main must not return here.
    SpringApplication.run(FlowProviderApplication.class, args);
    // Keep the main thread, and with it the application context, alive.
    Uninterruptibles.sleepUninterruptibly(Long.MAX_VALUE, TimeUnit.SECONDS);
  }
}
