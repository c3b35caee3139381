/*
 * Starts the Spring context with R2DBC auto-configuration excluded and the listed packages
 * scanned, then blocks the main thread until the hosted servers stop. The servers themselves are
 * started by the bootstrapper bean when the application-ready event fires.
 */
package com.vallalor.querypolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.r2dbc.R2dbcAutoConfiguration;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Entry point for the Spring application.
 */
@SpringBootApplication(exclude ={ R2dbcAutoConfiguration.class } ,scanBasePackages =
        {
                "com.vallalor.querypolicy", "com.vallalor.grpc", "com.vallalor.microservices",
                "com.vallalor.policystore",
                "com.vallalor.datacomposition.controller", "com.vallalor.datacomposition.monitoring",
                "com.vallalor.datacomposition.grpc", "com.vallalor.messagebus.client",
        })

public class QueryPolicyServerApplication
{
    private static final Logger logger = LoggerFactory.getLogger(QueryPolicyServerApplication.class);

    public static void main(String[] args) {
        final ConfigurableApplicationContext appContext = SpringApplication.run(QueryPolicyServerApplication.class, args);

        final QueryPolicyHostBootstrapper bootstrapper = appContext.getBean(QueryPolicyHostBootstrapper.class);

        // SpringApplication.run publishes the ready event before returning, so the bootstrapper's
        // token is already set here; this call blocks until each started server's token returns.
        int serversAwaited = bootstrapper.await();

        // Zero means no server was started, so main returns at once.
        if (serversAwaited == 0) {
            logger.error("No configured servers has been found, exiting main thread.");
        } else {
            logger.info(String.format("%s server(s) has shut down.", serversAwaited));
        }
    }
}
