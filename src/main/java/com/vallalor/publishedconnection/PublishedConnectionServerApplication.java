/*
 * Starts the Spring Boot application with component scanning over the listed packages, then keeps
 * main alive in a one-minute sleep loop until interrupt() clears the flag.
 */
package com.vallalor.publishedconnection;

import java.util.concurrent.TimeUnit;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(scanBasePackages = {
        "com.vallalor.publishedconnection",
        "com.vallalor.datacomposition.grpc",
        "com.vallalor.grpc",
        "com.vallalor.microservices",
        "com.vallalor.datacatjavaclientinterfaces",
        })
public class PublishedConnectionServerApplication {

    private static boolean runForever = true;

    public static void main(final String[] args) throws InterruptedException {
        SpringApplication.run(PublishedConnectionServerApplication.class, args);

        // Ensure that the application doesn't exit.
        do {
            // The flag is checked only after each sleep, so main returns up to a minute after
            // interrupt() is called.
            TimeUnit.MINUTES.sleep(1);
        } while (runForever);
    }

    public static void interrupt() {
        runForever = false;
    }
}
