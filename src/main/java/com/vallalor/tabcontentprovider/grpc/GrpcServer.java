/*
 * Owns the process's gRPC server through the Spring bean lifecycle. After injection, the factory
 * builds one server exposing both the model service and the event service, and the server starts.
 * On shutdown it stops accepting calls and waits a bounded time for running calls to finish.
 */
package com.vallalor.tabcontentprovider.grpc;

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

@Component
public class GrpcServer {
    private static final Logger LOGGER = LoggerFactory.getLogger(GrpcServer.class);

    private final GrpcServerFactory grpcServerFactory;
    private final DataCatModelGrpcService dataCatModelGrpcService;
    private final DataCatEventGrpcService dataCatEventGrpcService;

    /**
     * This is null until startServer runs and is set back to null after stopServer.
     */
    private Server grpcServer;

    @Autowired
    public GrpcServer(GrpcServerFactory grpcServerFactory,
                      DataCatModelGrpcService dataCatModelGrpcService,
                      DataCatEventGrpcService dataCatEventGrpcService) {
        this.grpcServerFactory = grpcServerFactory;
        this.dataCatModelGrpcService = dataCatModelGrpcService;
        this.dataCatEventGrpcService = dataCatEventGrpcService;
    }

    @PostConstruct
    public void startServer() throws IOException {
        grpcServer = grpcServerFactory.buildGrpcServer(
                GrpcServerConfig.SERVICE_NAME, new BindableService[]{dataCatModelGrpcService, dataCatEventGrpcService});
        LOGGER.info("Starting server.");
        grpcServer.start();
    }

    @PreDestroy
    public void stopServer() throws InterruptedException {
        // The guard skips shutdown when the server was never built, for example when startServer
        // failed.
        if (grpcServer != null) {
            LOGGER.info("Shutting down server.");
            grpcServer.shutdown();
            // Wait up to 60 seconds for the server to terminate.
            grpcServer.awaitTermination(60, TimeUnit.SECONDS);
        }
        // Clearing the field makes a second stopServer call do nothing. The boolean result of
        // awaitTermination is ignored, so the method returns after 60 seconds even if calls are
        // still running.
        grpcServer = null;
    }

}
