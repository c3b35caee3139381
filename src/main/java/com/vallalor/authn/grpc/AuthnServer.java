/*
 * Starts and stops the authn gRPC server along with the Spring bean lifecycle. On startup the
 * factory builds a server named "authn" that carries the v1 service, and the server is kept in
 * m_grpcServer. On shutdown that server is stopped at once.
 */
package com.vallalor.authn.grpc;

import com.vallalor.grpc.channels.GrpcServerFactory;

import io.grpc.BindableService;
import io.grpc.Server;

import java.io.IOException;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AuthnServer {

    private final GrpcServerFactory m_serverFactory;
    private final AuthnV1GrpcService m_v1Service;

    private Server m_grpcServer;

    @Autowired
    public AuthnServer(
            final GrpcServerFactory serverFactory,
            final AuthnV1GrpcService v1Service) {
        m_serverFactory = serverFactory;
        m_v1Service = v1Service;
    }

    @PostConstruct
    public void grpcStart() throws IOException {
        try {
            m_grpcServer = m_serverFactory.buildGrpcServer("authn", new BindableService[]{m_v1Service});

            // If the factory returns null, nothing is started and grpcStop has nothing to stop.
            if (null != m_grpcServer) {
                m_grpcServer.start();
            }
        } catch (IOException ioe) {
            // The field is cleared before the wrapped exception is thrown, so grpcStop will not
            // act on a server that never started.
            m_grpcServer = null;
            throw new IOException("Failed to start authn gRPC service", ioe);
        }
    }

    @PreDestroy
    public void grpcStop() {
        if (null != m_grpcServer) {
            m_grpcServer.shutdownNow();
        }

        m_grpcServer = null;
    }
}
