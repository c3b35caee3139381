/*
 * Serves the graphlet provider RPCs for published connections. getGraphlet chooses the request id
 * and accepts only the published connection content type. It then asks
 * DataCatPublishedConnectionGraphletProvider for a graphlet producer and streams that producer's
 * responses to the caller. getVersion returns the service name and a fixed version. Errors raised
 * while the graphlet is being chosen and built are logged and turned into a gRPC error by a
 * StatusServerFactory created for this service's name.
 */
package com.vallalor.publishedconnection.grpc;

import com.google.common.base.Strings;
import com.google.protobuf.Empty;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletRequest;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletResponse;
import com.vallalor.datacat.graphletprovider.v2.GetVersionResponse;
import com.vallalor.datacat.graphletprovider.v2.GraphletProviderGrpc;
import com.vallalor.datacat.grpcGraphlet.IGraphletProducer;
import com.vallalor.datacomposition.grpc.ControllerExecutor;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.publishedconnection.controllers.publishedconnectionprovider.PublishedConnectionProviderController;
import com.vallalor.publishedconnection.publishedconnectionprovider.DataCatPublishedConnectionGraphletProvider;
import com.vallalor.publishedconnection.publishedconnectionprovider.PublishedConnectionUri;

import io.grpc.stub.StreamObserver;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PublishedConnectionProviderV1GrpcService extends GraphletProviderGrpc.GraphletProviderImplBase {
    private static final Logger LOGGER = LoggerFactory.getLogger(PublishedConnectionProviderV1GrpcService.class);

    private final StatusServerFactory statusServerFactory =
        new StatusServerFactory(PublishedConnectionServer.SERVICE_NAME);

    private static final String VERSION = "1.0";
    private final ObjectFactory<PublishedConnectionProviderController> publishedConnectionProviderControllerObjectFactory;
    private final ThreadContextPopulatorFactory threadContextPopulatorFactory;
    private final ControllerExecutor executor;

    private final DataCatPublishedConnectionGraphletProvider dataCatPublishedConnectionGraphletProvider;

    @Autowired
    public PublishedConnectionProviderV1GrpcService(final ControllerExecutor executor,
        final ThreadContextPopulatorFactory threadContextPopulatorFactory,
        final ObjectFactory<PublishedConnectionProviderController> publishedConnectionProviderControllerObjectFactory,
        final DataCatPublishedConnectionGraphletProvider dataCatPublishedConnectionGraphletProvider) {
        this.executor = executor;
        this.threadContextPopulatorFactory = threadContextPopulatorFactory;
        this.publishedConnectionProviderControllerObjectFactory =
            publishedConnectionProviderControllerObjectFactory;
        this.dataCatPublishedConnectionGraphletProvider = dataCatPublishedConnectionGraphletProvider;
    }

    @Override
    public void getGraphlet(GetGraphletRequest request,
        StreamObserver<GetGraphletResponse> responseObserver) {
        // Prefer the id with LUIDs when the request has one.
        String uri = StringUtils.isEmpty(request.getIdWithLuids()) ? request.getId() : request.getIdWithLuids();
        String contentType = request.getType();
        // Built before the try, so anything this constructor throws is not turned into a status
        // error by the catch below.
        PublishedConnectionUri pconnUri = new PublishedConnectionUri(uri);

        IGraphletProducer graphlet;
        try {
            // Null and empty types are refused the same way; the thrown exception lands in this
            // method's own catch, so an invalid type reaches the caller through onError like any
            // other failure.
            if (Strings.isNullOrEmpty(contentType)) {
                LOGGER.warn("Empty content type {} requested for {}", contentType, "getGraphlet");
                throw GrpcServiceHelpers.createArgumentInvalidException("type");
            } else if (GrpcRequestContentTypes.PUBLISHED_CONNECTION.equals(contentType)) {
                graphlet = dataCatPublishedConnectionGraphletProvider.getPublishedConnectionGraphlet(pconnUri);
            } else {
                LOGGER.warn("Invalid content type {} requested for {}", contentType, "getGraphlet");
                throw GrpcServiceHelpers.createArgumentInvalidException("type");
            }
        } catch (Exception e) {
            // The exception is logged twice: once with the logger's own trace, and once as a flat
            // stack trace string.
            LOGGER.error("Error calling " + contentType + " service", e);
            LOGGER.error(ExceptionUtils.getStackTrace(e));
            responseObserver.onError(statusServerFactory.getProtoException("getGraphlet", e));
            // The return is required, since graphlet is unassigned on this path and the stream
            // must not be completed after onError.
            return;
        }
        // Streaming runs outside the try, so errors raised while iterating are not converted by
        // statusServerFactory; every remaining response is sent before onCompleted.
        graphlet.toGraphletResponseStream().forEachRemaining(responseObserver::onNext);
        responseObserver.onCompleted();
    }

    @Override
    public void getVersion(Empty request, StreamObserver<GetVersionResponse> responseObserver) {
        // Reports PublishedConnectionServer.SERVICE_NAME, the same name the main server and the
        // status factory use, together with the fixed VERSION.
        GetVersionResponse response =
            GetVersionResponse.newBuilder()
                        .setServiceName(PublishedConnectionServer.SERVICE_NAME)
                        .setVersion(VERSION)
                        .build();
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

}
