/*
 * Owns the gRPC server lifecycle within the Spring context. The model and event services are
 * gathered at construction and built into one server by the shared factory under the configured
 * service name. The server is started after the bean is constructed and stopped before the bean is
 * destroyed.
 */
package com.vallalor.externalcontentprovider.grpc;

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
public class ExternalContentProviderServer {
    private final GrpcServerFactory grpcServerFactory;
    private final List<BindableService> services;
    private Server server;
    private final static Logger LOGGER = LoggerFactory.getLogger(ExternalContentProviderServer.class);

    @Autowired
    public ExternalContentProviderServer(GrpcServerFactory grpcServerFactory, DataCatModelV1GrpcService dataCatModelService, DataCatEventV1GrpcService dataCatEventService) {
        this.grpcServerFactory = grpcServerFactory;
        // Both services are registered on the same server, so they share its port and thread
        // configuration.
        this.services = Arrays.asList(dataCatModelService, dataCatEventService);
    }

    @PostConstruct
    public void grpcStart() throws IOException {
        // Building and starting inside @PostConstruct means the server listens as soon as this
        // bean exists, and a startup IOException fails the context.
        this.server = this.grpcServerFactory.buildGrpcServer(GrpcServerConfig.SERVICE_NAME, this.services.toArray(new BindableService[0]));
        LOGGER.info("Starting server.");
        this.server.start();
    }

    @PreDestroy
    public void grpcStop() throws InterruptedException {
        if (this.server != null) {
            LOGGER.info("Shutting down server.");
            // shutdownNow cancels in-flight calls rather than draining them, then waits up to 60
            // seconds for termination.
            this.server.shutdownNow();
            this.server.awaitTermination(60, TimeUnit.SECONDS);
        }
        // Clearing the reference makes a second stop call a no-op.
        this.server = null;
    }
}
