/*
 * Serves the graphlet provider gRPC API. getGraphlet chooses the database or database-table
 * producer by request type, times and counts the build through a MetricsContext that reports to
 * the prefixed emitter, then streams the producer's responses to the client. Any failure while
 * building the graphlet is logged and returned as a gRPC error. getVersion reports the
 * implementation version, reading it from the package metadata first and then from the manifest
 * served by the servlet context.
 */
package com.vallalor.externalcontentprovider.grpc;

import com.google.protobuf.Empty;
import com.vallalor.cms.metrics.IMetricEmitter;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletRequest;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletResponse;
import com.vallalor.datacat.graphletprovider.v2.GetVersionResponse;
import com.vallalor.datacat.graphletprovider.v2.GraphletProviderGrpc;
import com.vallalor.datacat.grpcGraphlet.IGraphletProducer;
import com.vallalor.externalcontentprovider.ExternalContentProviderConfig;
import com.vallalor.externalcontentprovider.service.ExternalContentProviderService;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.io.InputStream;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.servlet.ServletContext;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class DataCatModelV1GrpcService extends GraphletProviderGrpc.GraphletProviderImplBase {
    private final ExternalContentProviderService externalContentProviderService;
    private final StatusServerFactory statusServerFactory;
    private final ServletContext servletContext;
    /**
     * This is the emitter qualified with the service prefix, so every metric recorded here is
     * reported under that prefix.
     */
    private IMetricEmitter metricEmitter;
    @Autowired
    public DataCatModelV1GrpcService(ExternalContentProviderService externalContentProviderService,
                                     ServletContext servletContext,
                                     @Qualifier(ExternalContentProviderConfig.EXTERNAL_CONTENT_PROVIDER_SERVICE_QUALIFIER) IMetricEmitter metricEmitter) {
        this.externalContentProviderService = externalContentProviderService;
        this.statusServerFactory = new StatusServerFactory("external_content_provider");
        this.servletContext = servletContext;
        this.metricEmitter = metricEmitter;
    }

    @Override
    public void getGraphlet(
        GetGraphletRequest request,
        StreamObserver<GetGraphletResponse> responseObserver
    ) {
        // Protobuf returns "" for an unset type, which lands in the default branch and is rejected
        // as an invalid type.
        String contentType = request.getType();
        IGraphletProducer producer;
        try {
            switch (contentType) {
                case GrpcRequestContentType.DATABASE:
                    // The context is keyed by the operation name and the requested id and is
                    // handed to the service, so timing from inside the service is recorded against
                    // it.
                    MetricsContext databaseContext = new MetricsContext("getDatabaseGraphlet", request.getId(), metricEmitter, false);
                    producer = externalContentProviderService.getDatabaseGraphlet(request.getId(), databaseContext);
                    // Edge and node counts are added before close, so the recorded context carries
                    // the size of the graphlet that was built.
                    databaseContext.addProperty("getDatabaseGraphlet.edges.count", producer.edgesAsList().size());
                    databaseContext.addProperty("getDatabaseGraphlet.nodes.count", producer.nodesAsList().size());
                    databaseContext.close();
                    break;
                case GrpcRequestContentType.DATABASE_TABLE:
                    MetricsContext tableContext = new MetricsContext("getDatabaseTableGraphlet", request.getId(), metricEmitter, false);
                    producer = externalContentProviderService.getDatabaseTableGraphlet(request.getId(), tableContext);
                    tableContext.addProperty("getDatabaseTableGraphlet.edges.count", producer.edgesAsList().size());
                    tableContext.addProperty("getDatabaseTableGraphlet.nodes.count", producer.nodesAsList().size());
                    tableContext.close();
                    break;
                default:
                    responseObserver.onError(createInvalidAttributeException("getGraphlet", "type"));
                    return;
            }
        } catch (Exception e) {
            // Any exception becomes a status error for getGraphlet, and the return ensures nothing
            // is streamed after onError.
            LOGGER.error("Error calling database service for " + contentType, e);
            responseObserver.onError(statusServerFactory.getProtoException("getGraphlet", e));
            return;
        }
        // The producer may emit several response messages, each forwarded as a separate onNext
        // before the stream completes.
        producer.toGraphletResponseStream().forEachRemaining(responseObserver::onNext);
        responseObserver.onCompleted();
    }

    @Override
    public void getVersion(Empty request, StreamObserver<GetVersionResponse> responseObserver) {
        // Try to get the version from the package first
        String version = getVersion("META-INF/MANIFEST.MF");
        // When no version can be found, the response carries a fixed error text instead of failing
        // the call.
        if (version == null) {
            version = "Error getting implementation version";
        }

        GetVersionResponse response = GetVersionResponse.newBuilder()
            .setServiceName("external_content_provider").setVersion(version).build();
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    private String getVersion(String manifestFileHint) {
        // The package version comes from the manifest of the jar this class was loaded from, which
        // avoids a servlet resource lookup when it is present.
        String version = getClass().getPackage().getImplementationVersion();
        if (version != null) {
            return version;
        }

        // Fallback for deployments where the package has no version, such as an exploded servlet
        // deployment; the manifest is read through the servlet context.
        try (InputStream inputStream = servletContext.getResourceAsStream(manifestFileHint)) {
            Manifest manifest = new Manifest(inputStream);
            Attributes attributes = manifest.getMainAttributes();
            // A manifest without Implementation-Version leaves version null, and the caller
            // substitutes its error text.
            version = attributes.getValue("Implementation-Version");
        } catch (Exception e) {
            LOGGER.error("Error getting version for external_content_provider", e);
        }
        return version;
    }

    /**
     * Builds an invalid-argument status naming the request attribute that made getGraphlet fail.
     */
    private StatusRuntimeException createInvalidAttributeException(String methodName, String invalidAttribute) {
        final OperationArgumentInvalidException.Builder builder = new OperationArgumentInvalidException.Builder();
        builder.withAttributeName(invalidAttribute);
        return statusServerFactory.getProtoException(methodName, builder.build());
    }
}
