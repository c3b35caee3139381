/*
 * Standalone entry point that starts the Spring context over this application's packages and the
 * shared gRPC and microservices packages, then keeps the process alive.
 */
package com.vallalor.externalcontentprovider;

import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.TimeUnit;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication (scanBasePackages = {"com.vallalor.externalcontentprovider","com.vallalor.grpc","com.vallalor.microservices"})
public class ExternalContentProviderServerApplication {
    public static void main(String[] args) {
        SpringApplication.run(ExternalContentProviderServerApplication.class, args);
        // After the context is up, the main thread is parked so the JVM does not exit; interrupts
        // are ignored.
        Uninterruptibles.sleepUninterruptibly(Long.MAX_VALUE, TimeUnit.SECONDS);
    }
}
