/*
 * Hosts the licensing adapter on its own gRPC server, created only when the
 * features.AtrForServerV1 app configuration key enables it. The constructor gathers default
 * interceptors and a port-based server configuration into a GrpcServerFactory. Spring then calls
 * grpcStart after construction to build and start the server around the
 * LicensingAsAServiceV1GrpcAdapter bean, and calls grpcStop before the bean is destroyed.
 * m_grpcServer is the only mutable state; it is null when no server was started and after a stop.
 */
package com.elverel.licensingasaservice.grpc.server;

import com.vallalor.grpc.channels.GrpcServerFactory;
import com.vallalor.grpc.channels.IServerConfiguration;
import com.vallalor.grpc.channels.monolithforked.PortConfiguration;
import com.vallalor.grpc.interceptors.ServerInterceptorFactory;
import com.elverel.core.spring.ConditionalOnAppConfiguration;

import io.grpc.BindableService;
import io.grpc.Server;
import io.grpc.ServerInterceptor;

import java.io.IOException;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.core.env.Environment;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Controller;

/**
 * The Licensing server
 */
@Controller
@ConditionalOnAppConfiguration(key = "features.AtrForServerV1")
public class LicensingGrpcServer {
    private static final Logger LOGGER = LoggerFactory.getLogger(LicensingGrpcServer.class);

    /**
     * Shared with the adapter's status factory and used as the service name when the server is
     * built.
     */
    public static final String SERVICE_NAME = "activationservice";
    public static final String SERVER_NAME = "activationservice gRPC Server";

    private Server m_grpcServer;
    private final ApplicationContext m_applicationContext;
    private final GrpcServerFactory m_serverFactory;

    @Autowired
    public LicensingGrpcServer(ApplicationContext applicationContext, Environment environment) {
        m_applicationContext = applicationContext;
        // Looked up from the context; feeds both the default interceptors and the port
        // configuration.
        PropertyResolver propertyResolver = m_applicationContext.getBean(PropertyResolver.class);
        List<ServerInterceptor> serverInterceptors = ServerInterceptorFactory.createDefaultServerInterceptors(propertyResolver);
        IServerConfiguration serverConfig = new LicensingGrpcServerConfig(environment,new PortConfiguration(propertyResolver));
        m_serverFactory = new GrpcServerFactory(serverConfig, serverInterceptors);
    }

    /**
     * Build and start the gRPC server.
     * @throws IOException - If any IO error happened
     */
    @PostConstruct
    public void grpcStart() throws IOException {
        try {
            // The adapter is fetched from the context here, not injected, and is the only service
            // bound to the server.
            m_grpcServer = m_serverFactory
                    .buildGrpcServer(SERVICE_NAME,
                            new BindableService[]{m_applicationContext.getBean(LicensingAsAServiceV1GrpcAdapter.class)});

            // A null server is logged but not thrown, so the application still starts without a
            // gRPC endpoint.
            if(m_grpcServer!=null) {
                m_grpcServer.start();
                int port = m_grpcServer.getPort();
                LOGGER.info("{} started on port {}.", SERVER_NAME, port);
            }
            else {
                LOGGER.error("{} failed to start.", SERVER_NAME);
            }
        } catch (IOException ioe) {
            // Cleared so grpcStop does not shut down a server that failed to start; the rethrown
            // IOException makes bean initialisation fail.
            m_grpcServer = null;
            throw new IOException("Failed to start " + SERVER_NAME, ioe);
        }
    }

    /**
     * Shutdown & terminate the gRPC server.
     */
    @PreDestroy
    public void grpcStop() {
        if (m_grpcServer != null) {
            LOGGER.info("Shutting down {}.", SERVER_NAME);
            // shutdownNow cancels in-flight calls and does not wait for termination.
            m_grpcServer.shutdownNow();
        }
        // Reset unconditionally so a repeated call does nothing.
        m_grpcServer = null;
    }

    /**
     * Handed to GrpcServerFactory; reports any service name as enabled, returns 0 as its thread
     * count, and takes the port from PortConfiguration.
     */
    private static class LicensingGrpcServerConfig implements IServerConfiguration {
        private final Environment m_environment;
        private final PortConfiguration m_portConfiguration;

        LicensingGrpcServerConfig(Environment environment, PortConfiguration portConfiguration) {
            m_environment = environment;
            m_portConfiguration = portConfiguration;
        }

        @Override
        public boolean isServiceEnabled(String serviceName) {
            return true;
        }

        @Override
        public int getThreadCount(String serviceName) {
            return 0;
        }

        @Override
        public int getPort(String serviceName) {
            return m_portConfiguration.getServicePort(serviceName);
        }
    }
}
