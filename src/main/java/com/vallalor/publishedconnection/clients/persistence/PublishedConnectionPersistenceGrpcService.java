/*
 * Declares the gRPC calls made on a caller's behalf to the persistence service. Annotations bind
 * each method to a named request on the generated service class, and the protobuf results are
 * handed to the model translator for conversion.
 */
package com.vallalor.publishedconnection.clients.persistence;

import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceGrpc;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf;
import com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf;

/**
 * GRPC Service interface used for communicating with Tableau Persistence Service over GRPC
 */
@GrpcRemotableService(
        serviceName = "monolith_grpc",
        grpcServiceClass = PublishedConnectionPersistenceServiceGrpc.class
)
public interface PublishedConnectionPersistenceGrpcService {
    /**
     * The returned message becomes a model connection through the translator's connection
     * overload.
     */
    @GrpcRemotableMethod(
            requestName = "getPublishedConnection"
    )
    PublishedConnectionProtobuf.PublishedConnection getPublishedConnection(
            PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRequest request);

    @GrpcRemotableMethod(
            requestName = "getPublishedConnectionRevision"
    )
    PublishedConnectionProtobuf.PublishedConnection getPublishedConnectionRevision(
            PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRevisionRequest request);

    /**
     * Columns come back wrapped in a response message, and the system interface's
     * listColumnsSystem uses the same request and response types.
     */
    @GrpcRemotableMethod(
            requestName = "listColumns"
    )
    PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse listColumns(
            PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest request);

}
