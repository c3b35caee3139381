/*
 * Manages the lifecycle of the service's gRPC server. Once Spring has built the bean, the server
 * is created under SERVICE_NAME with the graphlet-provider and flow-event services and then
 * started. When the bean is destroyed, the server is shut down.
 */
package com.vallalor.flowprovider.grpc;

import com.vallalor.grpc.channels.GrpcServerFactory;

import io.grpc.BindableService;
import io.grpc.Server;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GrpcServer {
    private static final Logger LOGGER = LoggerFactory.getLogger(GrpcServer.class);
    private final List<BindableService> services;
    private final GrpcServerFactory grpcServerFactory;
    private Server grpcServer;
    /**
     * The same name is used for the server itself, for the StatusServerFactory bean's errors and
     * in the getVersion reply.
     */
    public static final String SERVICE_NAME = "flow_provider";

    @Autowired
    public GrpcServer(
            GrpcServerFactory grpcServerFactory,
            DataCatFlowGraphletProviderGrpcService datacatFlowGraphletProviderGrpcService,
            DataCatFlowEventGrpcService datacatFlowEventGrpcService) {
        this.grpcServerFactory = grpcServerFactory;
        services =
                Arrays.asList(
                        datacatFlowGraphletProviderGrpcService,
                        datacatFlowEventGrpcService);
    }


    @PostConstruct
    public void startServer() throws IOException {
        // An IOException from start, for example when the port cannot be bound, propagates out and
        // fails bean initialization.
        grpcServer = grpcServerFactory.buildGrpcServer(SERVICE_NAME, services.toArray(new BindableService[]{}));
        LOGGER.info("Starting server.");
        grpcServer.start();
    }

    @PreDestroy
    public void stopServer() throws InterruptedException {
        if (grpcServer != null) {
            LOGGER.info("Shutting down server.");
            grpcServer.shutdown();
            // Shutdown refuses new calls while letting running ones finish. The wait is capped at
            // 60 seconds, after which the method returns even if calls are still running. The
            // reference is then cleared, so a repeated call does nothing.
            grpcServer.awaitTermination(60, TimeUnit.SECONDS);
        }
        grpcServer = null;
    }
}
