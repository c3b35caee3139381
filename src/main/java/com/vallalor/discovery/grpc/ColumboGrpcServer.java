/*
 * Runs one gRPC server that hosts the v3, v4 and v5 discovery services and a health check under
 * one service name, with start and stop tied to the Spring bean lifecycle. startServer builds the
 * server from the shared configuration and the default interceptors when none is running.
 * stopServer shuts it down and clears the field. restartServer compares a port read from a
 * Properties object with the configured one. When the port differs, it stops the server, stores
 * the new port in the configuration and starts the server again. m_grpcServer is the shared state,
 * and null means no server is running.
 */
package com.vallalor.discovery.grpc;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.grpc.channels.GrpcServerFactory;
import com.vallalor.grpc.interceptors.ServerInterceptorFactory;

import io.grpc.BindableService;
import io.grpc.Server;
import io.grpc.ServerInterceptor;

import java.io.IOException;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;

@Component
public class ColumboGrpcServer {

    private static final Logger LOGGER = LoggerFactory.getLogger(ColumboGrpcServer.class);
    private static final String SERVICE_NAME = "columbo";

    private final GrpcDiscoveryService m_grpcDiscoveryService;
    private final GrpcDiscoveryV4Service m_grpcDiscoveryV4Service;
    private final GrpcDiscoveryV5Service m_grpcDiscoveryV5Service;
    private final GrpcDiscoveryServiceHealthCheck m_grpcDiscoveryServiceHealthCheck;
    private final PropertyResolver m_propertyResolver;
    private final ColumboServerConfiguration m_columboServerConfiguration;

    /**
     * Null whenever no server is running; only the synchronized startServer and stopServer assign
     * it.
     */
    private Server m_grpcServer;

    @Autowired
    public ColumboGrpcServer(GrpcDiscoveryService grpcDiscoveryService, GrpcDiscoveryV4Service grpcDiscoveryV4Service,
                             GrpcDiscoveryV5Service grpcDiscoveryV5Service, GrpcDiscoveryServiceHealthCheck grpcDiscoveryServiceHealthCheck,
                             PropertyResolver propertyResolver, ColumboServerConfiguration columboServerConfiguration) {
        m_grpcDiscoveryService = grpcDiscoveryService;
        m_grpcDiscoveryV4Service = grpcDiscoveryV4Service;
        m_grpcDiscoveryV5Service = grpcDiscoveryV5Service;
        m_grpcDiscoveryServiceHealthCheck = grpcDiscoveryServiceHealthCheck;
        m_columboServerConfiguration = columboServerConfiguration;
        m_propertyResolver = propertyResolver;
    }

    @PostConstruct
    public synchronized void startServer() throws IOException {
        final List<ServerInterceptor> interceptors = ServerInterceptorFactory.createDefaultServerInterceptors(m_propertyResolver);
        final GrpcServerFactory grpcServerFactory = new GrpcServerFactory(m_columboServerConfiguration, interceptors);
        // This guard makes a repeated call a no-op while a server is running, so the port is not
        // bound twice. The interceptors and factory above are still built on every call.
        if (m_grpcServer == null) {
            final Server server =
                    grpcServerFactory.buildGrpcServer(
                            SERVICE_NAME,
                            new BindableService[] {m_grpcDiscoveryService, m_grpcDiscoveryV4Service, m_grpcDiscoveryV5Service, m_grpcDiscoveryServiceHealthCheck});
            // The field is set only after start() returns. If start throws IOException, the field
            // stays null and a later call can try again.
            server.start();
            m_grpcServer = server;
        }
    }

    @PreDestroy
    public synchronized void stopServer() {
        if (m_grpcServer != null) {
            m_grpcServer.shutdownNow();
            try {
                // Waits up to five seconds for in-flight calls to finish after shutdownNow. The
                // field is cleared whether or not termination completed in time.
                m_grpcServer.awaitTermination(5, TimeUnit.SECONDS);
            } catch(InterruptedException e) { /* Intentionally empty, next statement will null out grpcServer */ }
            m_grpcServer = null;
        }
    }

    public void restartServer(Properties properties) throws IOException {
        // A missing property defaults to "-1", which the check below treats as no change. A
        // non-numeric value makes parseInt throw NumberFormatException before anything is stopped.
        // Example: a property of 9000 with a configured 8000 restarts the server on 9000, while
        // 8000 or an absent property only logs.
        final String portValue = properties.getProperty("tabadminagent.columbo.port", "-1");
        final int port = Integer.parseInt(portValue);

        if (port == -1 || port == m_columboServerConfiguration.getPort(SERVICE_NAME)) {
            LOGGER.info("Port for columbo gRPC server did not change: {}", port);
        } else {
            LOGGER.info("Restarting columbo gRPC server with new port {}", port);
            stopServer();
            // startServer passes this configuration object to GrpcServerFactory, so the new port
            // has to be stored between the stop and the start.
            m_columboServerConfiguration.setPort(port);
            startServer();
        }
    }

    public void awaitTermination() {
        try {
            // Blocks the caller until the server terminates; an interrupt is rethrown wrapped in a
            // RuntimeException.
            m_grpcServer.awaitTermination();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @VisibleForTesting
    public Server getServerInstance() {
        return m_grpcServer;
    }
}
