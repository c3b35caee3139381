/*
 * Declares the system-level gRPC calls to the persistence service: paged connection ids and
 * counts, connection and column lookups, reading and updating extract properties, and listing
 * extract results. Annotations bind each method to a request name on the generated system service
 * class. The results are protobuf messages, which the model translator converts into model types.
 */
package com.vallalor.publishedconnection.clients.persistence;

import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.publishedconnection.v1.ExtractPropertiesProtobuf;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceGrpc;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceProtobuf;
import com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf;

import java.util.Iterator;

/**
 * GRPC Service interface used for communicating with Tableau Persistence Service as a system user
 * over GRPC.
 */
@GrpcRemotableService(
        serviceName = "monolith_grpc",
        grpcServiceClass = PublishedConnectionPersistenceSystemServiceGrpc.class
)
public interface PublishedConnectionPersistenceSystemGrpcService {

    /**
     * Returns one page of luids plus a next-page token, which the translator packs into a set
     * alongside that token.
     */
    @GrpcRemotableMethod(
            requestName = "getAllPublishedConnectionIds"
    )
    PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsResponse getAllPublishedConnectionIds(
            PublishedConnectionPersistenceSystemServiceProtobuf.GetAllPublishedConnectionIdsRequest request);

    @GrpcRemotableMethod(
            requestName = "getPublishedConnection"
    )
    PublishedConnectionProtobuf.PublishedConnection getPublishedConnection(PublishedConnectionPersistenceSystemServiceProtobuf.GetPublishedConnectionSystemRequest request);

    /**
     * The response carries a single count, which the translator returns as an Integer.
     */
    @GrpcRemotableMethod(
            requestName = "getTotalPublishedConnectionCount"
    )
    PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountResponse getTotalPublishedConnectionCount(
            PublishedConnectionPersistenceSystemServiceProtobuf.GetTotalPublishedConnectionCountRequest request);

    /**
     * Shares its request and response types with the user-level listColumns call, so one column
     * translation serves both.
     */
    @GrpcRemotableMethod(
            requestName = "listColumnsSystem"
    )
    PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse listColumnsSystem(
            PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest request);

    /**
     * Returns extract properties in the same message type as a read, so the same translation
     * applies to both.
     */
    @GrpcRemotableMethod(
            requestName = "updateExtractProperties"
    )
    ExtractPropertiesProtobuf.ExtractProperties updateExtractProperties(
            PublishedConnectionPersistenceSystemServiceProtobuf.UpdateExtractPropertiesRequest request);

    @GrpcRemotableMethod(
            requestName = "getExtractProperties"
    )
    ExtractPropertiesProtobuf.ExtractProperties getExtractProperties(
            PublishedConnectionPersistenceSystemServiceProtobuf.GetExtractPropertiesRequest request);

    /**
     * Returns results as an iterator rather than a list, so callers take them one at a time. The
     * translator maps each one to a model result that carries an extract object id.
     */
    @GrpcRemotableMethod(
            requestName = "listExtractResults"
    )
    Iterator<PublishedConnectionPersistenceSystemServiceProtobuf.ExtractResult> listExtractResults(
            PublishedConnectionPersistenceSystemServiceProtobuf.ListExtractResultsRequest request);

}
