/*
 * Runs a gRPC server that exposes only the injected health service, under the name read from
 * extractservice.service.health.name, and ties it to the Spring bean lifecycle: grpcStart runs
 * after injection and grpcStop before destruction. The server is kept in one field that getServer
 * returns. That field is null before start, after stop, after a failed start, or when the factory
 * builds no server.
 */
package com.vallalor.extract.engine.grpc;

import com.vallalor.grpc.IGrpcServer;
import com.vallalor.grpc.channels.GrpcServerFactory;

import io.grpc.BindableService;
import io.grpc.Server;

import java.io.IOException;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class HealthServer implements IGrpcServer {
    private static final Logger LOGGER = LoggerFactory.getLogger(HealthServer.class);

    private final GrpcServerFactory serverFactory;
    private final HealthGrpcService service;
    private Server grpcServer;
    private final String serviceName;

    @Autowired
    public HealthServer(
        GrpcServerFactory serverFactory,
        HealthGrpcService service,
        @Value("${extractservice.service.health.name}") String serviceName
    ) {
        this.serverFactory = serverFactory;
        this.service = service;
        this.serviceName = serviceName;
    }

    @PostConstruct
    public void grpcStart() throws IOException {
        try {
            this.grpcServer = serverFactory.buildGrpcServer(serviceName, new BindableService[]{this.service});
            // A null server from the factory is not an error here; nothing is started and
            // getServer keeps returning null.
            if (this.grpcServer != null) {
                this.grpcServer.start();

                LOGGER.info("extract_service_health gRPC server started on port " + this.grpcServer.getPort());
            }
        } catch (IOException ioe) {
            // Clearing the field keeps getServer from handing out a server that failed to start.
            // The cause is wrapped and rethrown out of the PostConstruct call.
            grpcServer = null;
            throw new IOException("Failed to start extract_service_health gRPC service", ioe);
        }
    }

    @PreDestroy
    public void grpcStop() {
        if (this.grpcServer != null) {
            // shutdownNow cancels calls in progress instead of waiting for them to finish.
            this.grpcServer.shutdownNow();
        }
        this.grpcServer = null;
    }

    @Override
    public Server getServer() {
        return grpcServer;
    }

}
