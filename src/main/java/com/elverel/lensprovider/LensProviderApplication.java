/*
 * Starts the Spring Boot application and then parks the main thread.
 */
package com.elverel.lensprovider;

import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.TimeUnit;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(
  scanBasePackages = {"com.elverel.lensprovider", "com.vallalor.grpc", "com.vallalor.microservices"}
)
public class LensProviderApplication {
    public static void main(String[] args) {
        SpringApplication.run(LensProviderApplication.class, args);
        // Sleeps for Long.MAX_VALUE seconds so that main never returns once Spring is up.
        Uninterruptibles.sleepUninterruptibly(Long.MAX_VALUE, TimeUnit.SECONDS);
    }
}
