/*
 * Owns the lifecycle of the gRPC server that exposes the extract API and the maintenance API.
 * Spring calls grpcStart after construction: it registers this object with the health check
 * service, builds the server through GrpcServerFactory, starts it and then signals readiness.
 * grpcStop reverses this on shutdown. Health checks read canServe, which is true only while a
 * built server reference is held.
 */
package com.vallalor.extract.engine.grpc;

import com.vallalor.extract.engine.health.HealthCheckService;
import com.vallalor.extract.engine.health.HealthReportingServer;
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
public class ExtractServiceServer implements HealthReportingServer, IGrpcServer {
    private static final Logger LOGGER = LoggerFactory.getLogger(ExtractServiceServer.class);
    private final GrpcServerFactory serverFactory;
    private final ExtractV2GrpcService extractV2GrpcService;
    private final ExtractServiceMaintenanceGrpcService extractServiceMaintenanceGrpcService;
    private final ServerReadyNotifier serverReadyNotifier;
    /**
     * Null before start, when the factory returns no server, after a failed start, and after
     * shutdown; canServe and getServer both depend on this.
     */
    private Server grpcServer;
    private final String serviceName;
    private final HealthCheckService healthCheckService;

    @Autowired
    public ExtractServiceServer(GrpcServerFactory serverFactory,
            ExtractV2GrpcService extractV2GrpcService,
            ExtractServiceMaintenanceGrpcService extractServiceMaintenanceGrpcService,
            ServerReadyNotifier serverReadyNotifier, HealthCheckService healthCheckService,
            @Value("${extractservice.service.name}") String serviceName) {
        this.serverFactory = serverFactory;
        this.extractV2GrpcService = extractV2GrpcService;
        this.extractServiceMaintenanceGrpcService = extractServiceMaintenanceGrpcService;
        this.serverReadyNotifier = serverReadyNotifier;
        this.healthCheckService = healthCheckService;
        this.serviceName = serviceName;
    }

    @PostConstruct
    public void grpcStart() throws IOException {
        // Registration happens first, so canServe already answers, with false, while the build and
        // start are still in progress or after they fail.
        healthCheckService.registerHealthReportingServer(this);
        try {
            grpcServer = serverFactory.buildGrpcServer(serviceName,
                    new BindableService[]{extractV2GrpcService, extractServiceMaintenanceGrpcService});

            // A null from the factory is tolerated: no server is started and canServe stays false,
            // yet the ready notification below is still sent.
            if (grpcServer != null) {
                grpcServer.start();

                LOGGER.info("extract_service gRPC server started on port " + grpcServer.getPort());
            }
        } catch (IOException ioe) {
            LOGGER.warn("Get IOException when starting grpc server.", ioe);
            // Clearing the reference keeps canServe false, and rethrowing from a @PostConstruct
            // method makes Spring fail creation of this bean.
            grpcServer = null;
            throw ioe;
        }
        // The notification is asynchronous; a failure is only logged and does not stop the server.
        serverReadyNotifier.notifyServerReady().exceptionally(exp -> {
            LOGGER.warn("Error happened when notify server ready.", exp);
            return null;
        });
    }

    @PreDestroy
    public void grpcStop() {
        if (grpcServer != null) {
            // shutdownNow cancels in-flight calls and does not wait for them to finish.
            grpcServer.shutdownNow();
            grpcServer = null;
        }
        healthCheckService.unregisterHealthReportingServer(this);
    }

    @Override
    public boolean canServe() {
        return grpcServer != null;
    }

    public Server getServer() {
        return grpcServer;
    }
}
