/*
 * Spring component that runs the messagebus gRPC server, hosting health, synthetic health and the
 * v1 and v2 message bus adapters. After construction the factory builds the server, and it is
 * started if one is returned. When the context shuts down the server is stopped at once.
 * m_grpcServer is the state the start and stop steps share.
 */
package com.vallalor.messagebus.grpc.servers;

import com.vallalor.grpc.channels.GrpcServerFactory;
import com.vallalor.messagebus.grpc.services.HealthGrpcAdapter;
import com.vallalor.messagebus.grpc.services.MessageBusV1GrpcAdapter;
import com.vallalor.messagebus.grpc.services.MessageBusV2GrpcAdapter;
import com.vallalor.messagebus.grpc.services.SyntheticHealthGrpcAdapter;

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
public class GrpcServer {
    public static final String SERVICE_NAME = "messagebus";

    private final static Logger LOGGER = LoggerFactory.getLogger(GrpcServer.class);
    private final GrpcServerFactory m_serverFactory;
    private final HealthGrpcAdapter m_healthGrpcAdapter;
    private final MessageBusV1GrpcAdapter m_messageBusV1GrpcAdapter;
    private final MessageBusV2GrpcAdapter m_messageBusV2GrpcAdapter;
    private final SyntheticHealthGrpcAdapter m_syntheticHealthGrpcAdapter;
    /**
     * Null when the factory built no server, when startup failed, or after grpcServerStop has run.
     */
    private Server m_grpcServer;

    @Autowired
    public GrpcServer(
            GrpcServerFactory serverFactory,
            HealthGrpcAdapter healthGrpcAdapter,
            MessageBusV1GrpcAdapter messageBusV1GrpcAdapter,
            MessageBusV2GrpcAdapter messageBusV2GrpcAdapter,
            final SyntheticHealthGrpcAdapter syntheticHealthGrpcAdapter) {
        m_serverFactory = serverFactory;
        m_healthGrpcAdapter = healthGrpcAdapter;
        m_messageBusV1GrpcAdapter = messageBusV1GrpcAdapter;
        m_messageBusV2GrpcAdapter = messageBusV2GrpcAdapter;
        m_syntheticHealthGrpcAdapter = syntheticHealthGrpcAdapter;
    }

    @PostConstruct
    private void grpcServerStart() throws IOException {
        try {
            // If the factory returns null, nothing is started or logged and startup still
            // succeeds.
            m_grpcServer = m_serverFactory.buildGrpcServer(SERVICE_NAME, new BindableService[]{m_healthGrpcAdapter, m_messageBusV1GrpcAdapter, m_messageBusV2GrpcAdapter, m_syntheticHealthGrpcAdapter });
            if (m_grpcServer != null) {
                m_grpcServer.start();
                // getPort is read after start, so it reports the port the server actually bound.
                LOGGER.info("MessageBus Service started on port: {}",m_grpcServer.getPort());
            }
        } catch (IOException ioe) {
            m_grpcServer = null;
            // Throwing from a @PostConstruct method fails creation of this bean, which stops the
            // application context from starting.
            throw new IOException("Failed to start MessageBus Service", ioe);
        }
    }

    @PreDestroy
    public void grpcServerStop() {
        if (m_grpcServer != null) {
            // shutdownNow cancels in-flight calls instead of letting them finish, and this method
            // does not wait for termination.
            m_grpcServer.shutdownNow();
        }
        // Clearing the reference makes a repeated stop do nothing.
        m_grpcServer = null;
    }
}
