/*
 * Owns the lifecycle of the gRPC server that hosts the graphlet and event services. Spring calls
 * startServer after construction, which builds the server through GrpcServerFactory under the
 * service name lens_provider and starts it, and stopServer before the bean is destroyed. The
 * grpcServer field is the only state shared between the two calls; it stays null when the factory
 * returns none, and both methods check for that.
 */
package com.elverel.lensprovider.grpc;

import com.vallalor.grpc.channels.GrpcServerFactory;

import io.grpc.BindableService;
import io.grpc.Server;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * GRPC Server.
 */
@Component
public class GrpcServer {

    private static final Logger LOGGER = LoggerFactory.getLogger(GrpcServer.class);

    private final GrpcServerFactory grpcServerFactory;
    private final LensGraphletProviderGrpcService graphletGrpcService;
    private final LensEventProviderGrpcService eventGrpcService;
    private Server grpcServer; // populated in startServer

    @Autowired
    public GrpcServer(GrpcServerFactory grpcServerFactory,
        LensGraphletProviderGrpcService graphletGrpcService,
        LensEventProviderGrpcService eventGrpcService) {
        this.grpcServerFactory = grpcServerFactory;
        this.graphletGrpcService = graphletGrpcService;
        this.eventGrpcService = eventGrpcService;
    }

    @PostConstruct
    public void startServer() throws IOException {
        // Both services are bound to one server, so they share its port and thread pool.
        grpcServer = grpcServerFactory.buildGrpcServer(GrpcServerConfig.SERVICE_NAME,
            new BindableService[]{graphletGrpcService, eventGrpcService});
        // A null server is only logged, and startup continues with no gRPC endpoints served.
        if (grpcServer == null) {
            LOGGER.info("Failed to start server - it may be misconfigured");
            return;
        }
        LOGGER.info("Starting server...");
        // Binding the port happens here and can throw IOException, which fails bean creation.
        grpcServer.start();
        LOGGER.info("GRPC server started successfully");
    }

    @PreDestroy
    public void stopServer() throws InterruptedException {
        if (grpcServer != null) {
            LOGGER.info("Shutting down server.");
            grpcServer.shutdown();
            // Waits up to 60 seconds for in-flight calls; if the wait runs out, the method returns
            // without forcing shutdown.
            grpcServer.awaitTermination(60, TimeUnit.SECONDS);
        }
        // Clearing the field makes a second call to stopServer do nothing.
        grpcServer = null;
    }

}
