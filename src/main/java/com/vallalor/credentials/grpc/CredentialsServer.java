/*
 * Starts a gRPC server for the v1 credentials adapter when Spring creates the bean and stops it
 * when the bean is destroyed. The server is built by a shared factory under the name
 * credentials_service.
 */
package com.vallalor.credentials.grpc;

import com.vallalor.grpc.channels.GrpcServerFactory;

import io.grpc.BindableService;
import io.grpc.Server;

import java.io.IOException;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CredentialsServer {

    private static final String SERVICE_NAME = "credentials_service";

    private final GrpcServerFactory m_serverFactory;
    private final CredentialsV1GrpcAdapter m_v1Adapter;
    private Server m_grpcServer;

    @Autowired
    public CredentialsServer(GrpcServerFactory serverFactory, CredentialsV1GrpcAdapter v1Adapter) {
        m_serverFactory = serverFactory;
        m_v1Adapter = v1Adapter;
    }

    @PostConstruct
    public void grpcStart() throws IOException {
        try {
            m_grpcServer = m_serverFactory.buildGrpcServer(SERVICE_NAME, new BindableService[]{m_v1Adapter});
            // The factory may return null, in which case nothing starts and grpcStop has nothing
            // to shut down.
            if (m_grpcServer != null) {
                m_grpcServer.start();
            }

        } catch (IOException ioe) {
            // Cleared before rethrowing, so that grpcStop never touches a server that failed to
            // start.
            m_grpcServer = null;
            throw new IOException("Failed to start credentials gRPC service", ioe);
        }
    }

    @PreDestroy
    public void grpcStop() {
        if (m_grpcServer != null) {
            // Stops the server at once without waiting for calls in flight to finish.
            m_grpcServer.shutdownNow();
        }
        m_grpcServer = null;
    }
}
