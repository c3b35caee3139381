/*
 * Owns the main gRPC server for the published connection service and reports whether it can serve.
 * After injection, grpcStart builds one server named SERVICE_NAME that carries the connection,
 * extractable resource, resolver and event services. The graphlet provider is added only when the
 * catalog lineage flag is on. The server is then started and startup listeners are notified.
 * canServe is true exactly while a server object is held, so it is false after a failed start,
 * after grpcStop, or when the factory returns null.
 */
package com.vallalor.publishedconnection.grpc;

import com.vallalor.grpc.channels.GrpcServerFactory;
import com.vallalor.publishedconnection.health.HealthReportingServer;

import io.grpc.BindableService;
import io.grpc.Server;

import java.io.IOException;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class PublishedConnectionServer implements HealthReportingServer {

    public static final String SERVICE_NAME = "published_connection_service";

    private final GrpcServerFactory serverFactory;
    private final PublishedConnectionV1GrpcService pconnService;
    private final ExtractableResourceV2GrpcService erspServiceV2;
    private final QueryableResourceResolverV1GrpcService resolverService;
    private final PublishedConnectionProviderV1GrpcService providerService;
    private final DataCatEventGrpcService eventService;
    private final ServerStartupNotifier startupNotifier;
    private Server grpcServer;
    /**
     * Read from configuration, with a default of true; it only has an effect if set before
     * grpcStart runs, because the set of bound services is fixed when the server is built.
     */
    @Value("${features.CatalogLineageIntegration:true}")
    private boolean catalogLineageIntegrationEnabled = true;

    @Autowired
    public PublishedConnectionServer(final GrpcServerFactory serverFactory,
                                     final PublishedConnectionV1GrpcService pconnService,
                                     final ExtractableResourceV2GrpcService erspServiceV2,
                                     final QueryableResourceResolverV1GrpcService resolverService,
                                     final PublishedConnectionProviderV1GrpcService providerService,
                                     final DataCatEventGrpcService eventService,
                                     final ServerStartupNotifier startupNotifier) {
        this.serverFactory = serverFactory;
        this.pconnService = pconnService;
        this.erspServiceV2 = erspServiceV2;
        this.resolverService = resolverService;
        this.providerService = providerService;
        this.eventService = eventService;
        this.startupNotifier = startupNotifier;
    }

    @PostConstruct
    public void grpcStart() throws IOException {
        try {
            if (catalogLineageIntegrationEnabled) {
                grpcServer = serverFactory.buildGrpcServer(SERVICE_NAME, new BindableService[]{pconnService, erspServiceV2, resolverService, providerService, eventService});
            }
            else {
                // Without catalog lineage integration the graphlet provider service is not exposed.
                grpcServer = serverFactory.buildGrpcServer(SERVICE_NAME, new BindableService[]{pconnService, erspServiceV2, resolverService, eventService});
            }
            // A null server from the factory is left unstarted and canServe then reports false,
            // yet the startup listeners after this block are still notified.
            if (grpcServer != null) {
                grpcServer.start();
            }
        } catch (IOException ioe) {
            // Cleared so canServe reports false; the rethrow also skips the listener notification.
            grpcServer = null;
            throw new IOException("Failed to start " + SERVICE_NAME + " gRPC service", ioe);
        }

        // Notify any listeners that this service has started up.
        startupNotifier.notifyListeners();
    }

    @PreDestroy
    public void grpcStop() {
        if (grpcServer != null) {
            // shutdownNow cancels in-flight calls; clearing the field makes canServe false and
            // makes repeated stops harmless.
            grpcServer.shutdownNow();
        }
        grpcServer = null;
    }

    public Server getServer() {
        return grpcServer;
    }

    @Override
    public boolean canServe() {
        return grpcServer != null;
    }

    /**
     * Changes the flag only for a later grpcStart; a server that is already built keeps its
     * services.
     */
    public void setCatalogLineageIntegrationEnabled(final boolean enabled) {
        catalogLineageIntegrationEnabled = enabled;
    }
}
