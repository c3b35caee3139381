/*
 * Runs the ingestor's gRPC endpoint within the Spring bean lifecycle. The constructor captures the
 * server factory, the single ingestion service and the service name from the webapp config. After
 * construction, startServer builds and starts the server, and before destruction stopServer shuts
 * it down. The grpcServer field is the only mutable state, shared between these two callbacks.
 */
package com.vallalor.datacat.ingestor.grpc;

import com.vallalor.datacat.commons.RelationshipServiceWebappConfig;
import com.vallalor.grpc.channels.GrpcServerFactory;

import io.grpc.BindableService;
import io.grpc.Server;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProviderEventIngestorGrpcServer {

    private static final Logger LOGGER = LoggerFactory.getLogger(ProviderEventIngestorGrpcServer.class);

    private final String ingestorServiceName;
    private final List<BindableService> services;
    private final GrpcServerFactory grpcServerFactory;

    /**
     * This is null before startServer succeeds and after stopServer runs.
     */
    private Server grpcServer;

    @Autowired
    public ProviderEventIngestorGrpcServer(final GrpcServerFactory grpcServerFactory,
                                           final ProviderEventIngestorGrpcService providerEventIngestorGrpcService,
                                           final RelationshipServiceWebappConfig webappConfig) {

        this.grpcServerFactory = grpcServerFactory;
        // The ingestion service is the only service bound to the server.
        this.services = Collections.singletonList(providerEventIngestorGrpcService);

        this.ingestorServiceName = webappConfig.getIngestorServiceName();
    }

    @PostConstruct
    public void startServer() throws IOException {
        // The factory may return null, which is treated as the server not being available for this
        // name.
        grpcServer = grpcServerFactory.buildGrpcServer(ingestorServiceName, services.toArray(new BindableService[0]));

        // Throwing from a PostConstruct method fails bean creation, so the application context
        // does not start without the server.
        if (grpcServer == null) {
            final String msg = String.format("unable to build grpc server for %s, please make sure it is enabled.", ingestorServiceName);
            LOGGER.error(msg);
            throw new IllegalStateException(msg);
        }

        LOGGER.info("Starting server.");
        // An IOException from start propagates out of this callback and also fails startup.
        grpcServer.start();
    }

    @PreDestroy
    public void stopServer() throws InterruptedException {
        if (grpcServer != null) {
            LOGGER.info("Shutting down server.");
            // shutdown stops new calls, then awaitTermination waits up to 60 seconds for in-flight
            // calls. After that the method moves on whether or not they finished.
            grpcServer.shutdown();
            grpcServer.awaitTermination(60, TimeUnit.SECONDS);
        }

        // Clearing the reference makes a repeated stopServer call do nothing.
        grpcServer = null;
    }
}
