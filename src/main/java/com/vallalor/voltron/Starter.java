package com.vallalor.voltron;

import com.vallalor.core.config.DefaultConfigurationImpl;
import com.vallalor.core.config.IAppConfig;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.context.annotation.Bean;

@SpringBootApplication(scanBasePackages = {"com.vallalor.voltron", "com.vallalor.grpc", "com.vallalor.messagebus.client"})
public class Starter extends SpringBootServletInitializer {

  public static void main(String[] args) {
    SpringApplication.run(Starter.class, args);
  }

  @Override
  protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
    return application.sources(Starter.class);
  }

  @Bean
  public IAppConfig configuration() {
    return new DefaultConfigurationImpl();
  }

}
