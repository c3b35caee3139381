/*
 * Builds and runs one gRPC server, named "extensions", that hosts nine service beans injected by
 * Spring. Spring calls start after injection and grpcStop before the bean is destroyed. start
 * hands every service to the shared server factory as one array and starts whatever server comes
 * back. If building or starting throws IOException, the server field is cleared and the error is
 * rethrown wrapped, so grpcStop then has nothing to shut down.
 */
package com.vallalor.extensions.referencedextensions.grpc.servers;

import com.vallalor.extensions.referencedextensions.grpc.services.ExtensionsPersistanceGrpcService;
import com.vallalor.extensions.referencedextensions.grpc.services.ExtensionsQueueGrpcService;
import com.vallalor.extensions.referencedextensions.grpc.services.ExtensionsServerSettingsGrpcService;
import com.vallalor.extensions.referencedextensions.grpc.services.ExtensionsServerSettingsGrpcServiceV1;
import com.vallalor.extensions.referencedextensions.grpc.services.ExtensionsServerSettingsV2GrpcService;
import com.vallalor.extensions.referencedextensions.grpc.services.ExtensionsSiteSettingsGrpcService;
import com.vallalor.extensions.referencedextensions.grpc.services.ExtensionsSiteSettingsGrpcServiceV1;
import com.vallalor.extensions.referencedextensions.grpc.services.ExtensionsSiteSettingsV2GrpcService;
import com.vallalor.extensions.referencedextensions.grpc.services.ExtensionsValidationGrpcService;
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

/**
 * gRPC server hosting the extensions services.
 */
@Component
public class ExtensionsGrpcServer {

    /**
     * Used only to report the bound port once the server is up.
     */
    private static final Logger S_LOGGER = LoggerFactory.getLogger(ExtensionsGrpcServer.class);

    @Autowired
    GrpcServerFactory m_serverFactory;

    @Autowired
    ExtensionsQueueGrpcService m_extensionsQueueGrpcService;

    @Autowired
    ExtensionsPersistanceGrpcService m_extensionsPersistanceGrpcService;

    @Autowired
    ExtensionsSiteSettingsGrpcService m_extensionsSiteSettingsGrpcService;

    @Autowired
    ExtensionsSiteSettingsV2GrpcService m_extensionsSiteSettingsV2GrpcService;

    @Autowired
    ExtensionsSiteSettingsGrpcServiceV1 m_extensionsSiteSettingsGrpcServiceV1;

    @Autowired
    ExtensionsServerSettingsGrpcService m_extensionsServerSettingsGrpcService;

    @Autowired
    ExtensionsValidationGrpcService m_extensionsValidationGrpcService;

    @Autowired
    ExtensionsServerSettingsV2GrpcService m_extensionsServerSettingsV2GrpcService;

    @Autowired
    ExtensionsServerSettingsGrpcServiceV1 m_extensionsServerSettingsServiceV1;

    /**
     * Holds the running server. It is null before start, when the factory returned null, after a
     * failed start, and after grpcStop.
     */
    private Server m_grpcServer;

    @PostConstruct
    public void start() throws IOException {
        try {
            // Every hosted service must be both autowired above and listed in this array. A bean
            // left out of the array is never bound to the server, so its calls are not served
            // here.
            m_grpcServer = m_serverFactory.buildGrpcServer(
                    "extensions",
                    new BindableService[] {
                            m_extensionsQueueGrpcService,
                            m_extensionsPersistanceGrpcService,
                            m_extensionsSiteSettingsGrpcService,
                            m_extensionsServerSettingsGrpcService,
                            m_extensionsValidationGrpcService,
                            m_extensionsSiteSettingsV2GrpcService,
                            m_extensionsServerSettingsV2GrpcService,
                            m_extensionsSiteSettingsGrpcServiceV1,
                            m_extensionsServerSettingsServiceV1
                    }
            );
            // The factory may return null. In that case nothing is started and nothing is logged.
            if (m_grpcServer != null) {
                m_grpcServer.start();
                // The port is read after start, so the log shows the port that was actually bound.
                S_LOGGER.info("Extensions gRPC server started on port " + m_grpcServer.getPort());
            }
        } catch (IOException ioe) {
            // Clearing the field keeps grpcStop from calling shutdownNow on a server that was
            // built but never started.
            m_grpcServer = null;
            throw new IOException("Failed to start Extensions gRPC service", ioe);
        }
    }

    @PreDestroy
    public void grpcStop() {
        if (m_grpcServer != null) {
            // shutdownNow cancels calls that are still in flight instead of letting them finish.
            m_grpcServer.shutdownNow();
        }
        // Resetting the field makes a second grpcStop call do nothing.
        m_grpcServer = null;
    }

}
