/*
 * Spring Boot entry point that can run on its own through main or inside a servlet container
 * through configure, with both routes built from this class. It scans three package roots for
 * components. It also declares the application's IAppConfig bean and a session exception handler
 * bean.
 */
package com.vallalor.voltron;

import com.vallalor.core.config.DefaultConfigurationImpl;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.session.exception.GeneralExceptionHandler;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.context.annotation.Bean;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;

/**
 * Component scanning covers only these three roots. That is why GeneralExceptionHandler from
 * com.vallalor.session is declared as a bean below rather than picked up by scanning.
 */
@SpringBootApplication(scanBasePackages = {"com.vallalor.voltron", "com.vallalor.grpc", "com.vallalor.messagebus.client"})
public class Starter extends SpringBootServletInitializer {

  public static void main(String[] args) {
    SpringApplication.run(Starter.class, args);
  }

  @Override
  protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
    // Gives a container deployment the same annotated configuration that main passes to
    // SpringApplication.run.
    return application.sources(Starter.class);
  }

  @Bean
  public IAppConfig configuration() {
    return new DefaultConfigurationImpl();
  }

  /**
   * Answers the sign-in refusals of com.vallalor.session (hostSource grpc or yml) with 401, ahead
   * of GlobalExceptionHandler, whose RuntimeException handler would otherwise answer them with 500.
   */
  @Bean
  @Order(Ordered.HIGHEST_PRECEDENCE)
  public GeneralExceptionHandler sessionExceptionHandler() {
    return new GeneralExceptionHandler();
  }

}
