package com.vallalor.predictivemodelcontroller.grpc;

import com.vallalor.grpc.channels.GrpcServerFactory;

import io.grpc.BindableService;
import io.grpc.Server;

import java.io.IOException;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Predictive model controller gRPC server.
 */
@Component
public class PredictiveModelControllerServer {
    private final GrpcServerFactory m_serverFactory;
    private final PredictiveModelControllerV1GrpcAdapter m_v1Adapter;
    private Server m_grpcServer;

    /**
     * Constructor
     *
     * @param serverFactory The factory for generating a gRPC server
     * @param v1Adapter The adapter for the v1 API
     */
    @Autowired
     public PredictiveModelControllerServer(final GrpcServerFactory serverFactory,
                                     final PredictiveModelControllerV1GrpcAdapter v1Adapter) {
        m_serverFactory = serverFactory;
        m_v1Adapter = v1Adapter;
    }

    /**
     * Method to start the gRPC server. This method is invoked by Spring once the initialization of all the components has completed.
     * @throws IOException if server failed to start with details of the failure reason
     */
    @PostConstruct
    public void grpcStart() throws IOException {
        // buildGrpcServer may return null. In that case no server starts, and grpcStop later has
        // nothing to stop.
        try {
            // Build the server.
            m_grpcServer = m_serverFactory.buildGrpcServer("predictivemodelcontroller",
                            new BindableService[]{m_v1Adapter});
            // Start the server if it was generated
            if (m_grpcServer != null) {
                // If start throws, the catch clears the field so grpcStop skips shutdown. The
                // rethrown IOException keeps the original failure as its cause.
                m_grpcServer.start();
            }

        } catch (IOException ioe) {
            // Reset server
            m_grpcServer = null;

            // Rethrow
            throw new IOException("Failed to start predictivemodelcontroller gRPC service", ioe);
        }
    }

    /**
     * Method to shutdown the gRPC server. This method is invoked by Spring before the Spring context is destroyed allowing any cleanup
     * to take place.
     */
    @PreDestroy
    public void grpcStop() {
        if (m_grpcServer != null) {
            // shutdownNow cancels in-flight calls instead of waiting for them to finish.
            m_grpcServer.shutdownNow();
        }
        // Reset
        m_grpcServer = null;
    }



}
