/*
 * Serves graphlet requests and the service's version over gRPC. getGraphlet chooses the request's
 * URI, parses it as a datasource or workbook URI according to the type, and asks the matching
 * service for a graphlet producer. It then streams that producer's responses one by one. Parsing
 * and lookup failures are caught and returned through onError. getVersion reads the implementation
 * version from the package manifest and falls back to the servlet context's manifest, then to
 * fixed text.
 */
package com.vallalor.tabcontentprovider.grpc;

import com.google.common.base.Strings;
import com.google.protobuf.Empty;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletRequest;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletResponse;
import com.vallalor.datacat.graphletprovider.v2.GetVersionResponse;
import com.vallalor.datacat.graphletprovider.v2.GraphletProviderGrpc;
import com.vallalor.datacat.grpcGraphlet.IGraphletProducer;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.tabcontentprovider.service.DatasourceModelService;
import com.vallalor.tabcontentprovider.service.WorkbookContentService;
import com.vallalor.tabcontentprovider.uri.DatasourceUri;
import com.vallalor.tabcontentprovider.uri.WorkbookUri;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.io.InputStream;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.servlet.ServletContext;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DataCatModelGrpcService extends GraphletProviderGrpc.GraphletProviderImplBase {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataCatModelGrpcService.class);
    private final DatasourceModelService datasourceModelService;
    private final WorkbookContentService workbookContentService;
    private final StatusServerFactory statusServerFactory = new StatusServerFactory(GrpcServerConfig.SERVICE_NAME);
    private ServletContext servletContext;

    @Autowired
    public DataCatModelGrpcService(DatasourceModelService datasourceModelService,
                                   WorkbookContentService workbookContentService,
                                   ServletContext servletContext) {
        this.datasourceModelService = datasourceModelService;
        this.workbookContentService = workbookContentService;
        this.servletContext = servletContext;
    }

    @Override
    public void getGraphlet(GetGraphletRequest request, StreamObserver<GetGraphletResponse> responseObserver) {
        IGraphletProducer graphlet;
        // isEmpty is true for both null and "". For example, idWithLuids "" with id "abc" uses
        // "abc", and any non-empty idWithLuids takes precedence.
        String uri = StringUtils.isEmpty(request.getIdWithLuids()) ? request.getId() : request.getIdWithLuids();
        String contentType = request.getType();
        try {
            if (Strings.isNullOrEmpty(contentType)) {
                graphlet = getDatasourceGraphlet(uri);
            } else {
                switch (contentType) {
                    case GrpcRequestContentType.DATASOURCE:
                        graphlet = getDatasourceGraphlet(uri);
                        break;

                    case GrpcRequestContentType.WORKBOOK:
                        graphlet = getWorkbookGraphlet(uri);
                        break;

                    default:
                        LOGGER.warn("Invalid content type {} requested for getGraphlet", contentType);
                        // This throw is inside the try, so the catch below turns it into an
                        // onError response like any other failure.
                        throw GrpcServiceHelpers.createArgumentInvalidException("type");
                }
            }
        } catch (Exception e) {
            LOGGER.error("Error calling " + contentType + " service", e);
            LOGGER.error(ExceptionUtils.getStackTrace(e));
            // Any exception, including a URI that fails to parse, is mapped to a gRPC status under
            // the operation name getGraphlet, and the method then returns before anything is
            // streamed.
            responseObserver.onError(statusServerFactory.getProtoException("getGraphlet", e));
            return;
        }
        // This runs outside the try, so an exception raised while iterating the response stream
        // propagates from this method instead of going through the onError path above.
        graphlet.toGraphletResponseStream().forEachRemaining(responseObserver::onNext);
        responseObserver.onCompleted();
    }

    @Override
    public void getVersion(Empty request, StreamObserver<GetVersionResponse> responseObserver) {
        // A null result from the lookup is replaced with readable text, so the response always
        // carries a version string.
        String version = getVersion();
        if (version == null) {
            version = "Error getting implementation version";
        }

        GetVersionResponse response = GetVersionResponse.newBuilder()
                .setServiceName(GrpcServerConfig.SERVICE_NAME)
                .setVersion(version)
                .build();

        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    /**
     * The lookup order is the package's Implementation-Version first, then the manifest read
     * through the servlet context, then null.
     */
    private String getVersion() {
        // This is null when the class was not loaded from a jar whose manifest declares
        // Implementation-Version.
        String version = this.getClass().getPackage().getImplementationVersion();
        if (version != null) {
            return version;
        }

        // Any failure here, including a missing resource that makes the Manifest constructor
        // throw, is only logged and leaves version null.
        try (InputStream inputStream = servletContext.getResourceAsStream("META-INF/MANIFEST.MF")) {
            Manifest manifest = new Manifest(inputStream);
            Attributes mainAttributes = manifest.getMainAttributes();
            version = mainAttributes.getValue("Implementation-Version");
        } catch (Exception e) {
            LOGGER.error("Error getting version for " + GrpcServerConfig.SERVICE_NAME, e);
        }
        return version;
    }

    /**
     * throwInvalidArgument always throws, so the null initialiser never reaches the service call;
     * the initialiser exists only to satisfy definite assignment.
     */
    private IGraphletProducer getDatasourceGraphlet(String uri) throws StatusRuntimeException {
        DatasourceUri datasourceUri = null;
        try {
            datasourceUri = DatasourceUri.fromString(uri);
        } catch (IllegalArgumentException e) {
            GrpcServiceHelpers.throwInvalidArgument(uri, "datasourceUri");
        }
        return datasourceModelService.getDatasourceGraphlet(datasourceUri);
    }

    private IGraphletProducer getWorkbookGraphlet(String uri) {
        WorkbookUri workbookUri = null;
        try {
            workbookUri = WorkbookUri.fromString(uri);
        } catch (IllegalArgumentException e) {
            // A malformed workbook URI is reported with the argument name "type", and the
            // offending URI is kept as the resource id.
            GrpcServiceHelpers.throwInvalidArgument(uri, "type");
        }
        return workbookContentService.getWorkbookGraphlet(workbookUri);
    }
}
