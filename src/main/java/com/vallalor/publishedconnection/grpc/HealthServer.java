/*
 * Runs a separate gRPC server that exposes only the health check service; it is started after
 * construction and shut down on destroy. grpcStart builds the server under the
 * published_connection_health name and starts it; if the factory returns null, nothing is started.
 * getServer returns the same field, so it is null before start, after a failed start, after stop,
 * or when the factory built nothing.
 */
package com.vallalor.publishedconnection.grpc;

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
import org.springframework.stereotype.Component;

@Component
public class HealthServer implements IGrpcServer {

    private final Logger logger = LoggerFactory.getLogger(PublishedConnectionServer.class);
    private final GrpcServerFactory serverFactory;
    private final HealthGrpcService service;
    private Server grpcServer;

    @Autowired
    public HealthServer(final GrpcServerFactory serverFactory,
                        final HealthGrpcService service) {
        this.serverFactory = serverFactory;
        this.service = service;
    }

    @PostConstruct
    public void grpcStart() throws IOException {
        try {
            // Health grpc server runs in a separate port.
            grpcServer = serverFactory.buildGrpcServer("published_connection_health", new BindableService[]{service});
            // The factory may return null, in which case nothing is started or logged.
            if (grpcServer != null) {
                grpcServer.start();
                logger.info("published_connection_health gRPC server started on port " + grpcServer.getPort());
            }
        } catch (IOException ioe) {
            // Cleared so getServer reports null after a failed start; the wrapped IOException
            // makes the bean's initialisation fail.
            grpcServer = null;
            throw new IOException("Failed to start published_connection_health gRPC service", ioe);
        }
    }

    @PreDestroy
    public void grpcStop() {
        if (grpcServer != null) {
            // shutdownNow cancels running calls instead of waiting for them; the field is cleared
            // either way, so a second stop does nothing.
            grpcServer.shutdownNow();
        }
        grpcServer = null;
    }

    /*
     * Return the health gRPC server, or null when it is not running.
     */
    public Server getServer() {
        return grpcServer;
    }
}
