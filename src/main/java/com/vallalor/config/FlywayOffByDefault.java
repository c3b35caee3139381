package com.vallalor.config;

import java.util.Map;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.env.EnvironmentPostProcessor;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;

/**
 * The services share one classpath here, and Flyway is on it for data monitoring only: Spring Boot's Flyway
 * migration is off unless a service's settings turn it on (spring.flyway.enabled), as each service's own
 * classpath had it.
 */
public class FlywayOffByDefault implements EnvironmentPostProcessor {
    @Override
    public void postProcessEnvironment(ConfigurableEnvironment environment, SpringApplication application) {
        environment.getPropertySources().addLast(new MapPropertySource("flywayOffByDefault", Map.of("spring.flyway.enabled", "false")));
    }
}
