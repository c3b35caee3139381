/*
 * Starts the Spring context over four package roots, then keeps the main thread in a sleep loop
 * that ends only after interrupt() clears the static flag.
 */
package com.vallalor.datacomposition.querygateway;

import java.util.concurrent.TimeUnit;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(
        scanBasePackages = {"com.vallalor.datacomposition.querygateway",
                "com.vallalor.datacomposition",
                "com.vallalor.grpc",
                "com.vallalor.microservice"
        }
)

public class QueryGatewayServerApplication {

    private static boolean runForever = true;

    public static void main(String[] args) throws InterruptedException {

        SpringApplication.run(QueryGatewayServerApplication.class, args);

        // Keep the main thread alive until interrupt() is called.
        do {
            // The flag is checked only after each full minute of sleep, so main returns up to a
            // minute after interrupt() is called.
            TimeUnit.MINUTES.sleep(1);
        } while (runForever);
    }

    public static void interrupt() {
        runForever = false;
    }

}
