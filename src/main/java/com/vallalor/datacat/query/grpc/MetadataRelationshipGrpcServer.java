/*
 * Builds and starts a gRPC server exposing the V1 metadata relationship service under the
 * configured query service name once Spring has constructed the bean, and shuts it down when the
 * bean is destroyed. The constructor captures the factory, the service and the name. startServer
 * runs after construction and stopServer before destruction. Both share the grpcServer field,
 * which is null whenever no started server is held.
 */
package com.vallalor.datacat.query.grpc;

import com.vallalor.datacat.commons.RelationshipServiceWebappConfig;
import com.vallalor.grpc.channels.GrpcServerFactory;

import io.grpc.BindableService;
import io.grpc.Server;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

// Starts a gRPC server for the metadata relationship service.
@Component
// Only created when the feature flag below is set.
@ConditionalOnProperty(name = "features.GetGrpcMetadataAPIVersion")
public class MetadataRelationshipGrpcServer
{
    private static final Logger LOGGER = LoggerFactory.getLogger(MetadataRelationshipGrpcServer.class);

    /**
     * Read once from the webapp config and used both as the server name passed to the factory and
     * in log messages.
     */
    private String queryServiceName;
    private final MetadataRelationshipV1GrpcService metadataRelationshipV1GrpcService;
    private final GrpcServerFactory grpcServerFactory;

    /**
     * Null until startServer builds a server. It is reset to null when starting throws IOException
     * and again after shutdown, so stopServer acts only on a server that was built.
     */
    private Server grpcServer;

    @Autowired
    public MetadataRelationshipGrpcServer(GrpcServerFactory serverFactory, MetadataRelationshipV1GrpcService v1GrpcService,
            RelationshipServiceWebappConfig webappConfig)
    {
        this.grpcServerFactory = serverFactory;
        this.metadataRelationshipV1GrpcService = v1GrpcService;
        this.queryServiceName = webappConfig.getQueryServiceName();
    }

    @PostConstruct
    public void startServer() throws IOException
    {
        try
        {
            this.grpcServer = grpcServerFactory.buildGrpcServer(queryServiceName,
                    new BindableService[]{this.metadataRelationshipV1GrpcService});
            // A null result is tolerated: nothing is started, and stopServer later skips the
            // shutdown.
            if (grpcServer != null)
            {
                LOGGER.info("Starting grpc server for {}.", queryServiceName);
                grpcServer.start();
            }
        }
        catch (IOException ioe)
        {
            // if we couldn't start the grpcServer set to null so we
            // don't try to shut it down.
            grpcServer = null;
            // Rethrowing from a @PostConstruct method makes bean creation fail, rather than
            // letting the application run without the server.
            throw new IOException("Failed to start MetadataRelationship gRPC service", ioe);
        }
    }

    @PreDestroy
    public void stopServer() throws InterruptedException
    {
        if (grpcServer != null)
        {
            LOGGER.info("Shutting down server for {}.", queryServiceName);
            // shutdownNow cancels in-flight calls instead of letting them finish. The wait is
            // capped at 60 seconds, and the field is cleared whether or not termination completed
            // within that time.
            grpcServer.shutdownNow();
            grpcServer.awaitTermination(60, TimeUnit.SECONDS);
        }
        grpcServer = null;
    }
}
