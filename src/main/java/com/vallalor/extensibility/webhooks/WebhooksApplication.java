/*
 * Boots the webhooks service as a Spring Boot application and supplies its application
 * configuration and entity package list. main starts the context and then parks its thread
 * indefinitely. The two beans expose SpringAppConfig as IAppConfig and give the package of
 * WebhooksMarker for entity scanning.
 */
package com.vallalor.extensibility.webhooks;

import com.vallalor.cms.db.config.IScannedEntityPackageNames;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.extensibility.webhooks.spring.SpringAppConfig;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Spring Boot's DataSource auto-configuration is excluded, and component scanning also reaches the
 * shared grpc, context, database config and message bus packages.
 */
@EnableTransactionManagement
@SpringBootApplication(
    scanBasePackages = {"com.vallalor.extensibility.webhooks", "com.vallalor.grpc", "com.vallalor.microservices.context",
        "com.vallalor.cms.db.config", "com.vallalor.messagebus.client", "com.vallalor.messagebus.clients"},
    exclude = {DataSourceAutoConfiguration.class})
@EntityScan(basePackageClasses = WebhooksMarker.class)
public class WebhooksApplication {
  public static void main(String[] args) throws InterruptedException {
    SpringApplication.run(WebhooksApplication.class, args);

    // Keep the main thread alive.
    while (true) {
      // Each sleep lasts Long.MAX_VALUE milliseconds and the loop starts another; an interrupt
      // throws InterruptedException out of main.
      Thread.sleep(Long.MAX_VALUE);
    }
  }

  /**
   * returns the application configuration backed by SpringAppConfig.
   */
  @Bean
  public IAppConfig configuration() {
    return new SpringAppConfig();
  }

  /**
   * Supplies the package names of the marker classes whose entities should be scanned.
   */
  @Bean
  public IScannedEntityPackageNames scannedEntityPackageNames() {
    // With the single marker this yields one entry, com.vallalor.extensibility.webhooks, and the
    // lambda returns that same list on each call.
    List<Class<?>> markers = Arrays.asList(WebhooksMarker.class);
    final List<String> packages = markers.stream()
        .map(x -> x.getPackage().getName())
        .collect(Collectors.toList());

    return () -> packages;
  }
}
