/*
 * Starts the Spring Boot application, scanning three package trees for components, then blocks the
 * main thread.
 */
package com.vallalor.tabcontentprovider;

import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.TimeUnit;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(scanBasePackages = { "com.vallalor.tabcontentprovider", 
        "com.vallalor.grpc", "com.vallalor.microservices" })
public class TabContentProviderApplication {
    public static void main(String[] args) {
        SpringApplication.run(TabContentProviderApplication.class, args);
        // Sleeps for Long.MAX_VALUE seconds, ignoring interrupts, so main never returns by itself.
        Uninterruptibles.sleepUninterruptibly(Long.MAX_VALUE, TimeUnit.SECONDS);
    }
}
