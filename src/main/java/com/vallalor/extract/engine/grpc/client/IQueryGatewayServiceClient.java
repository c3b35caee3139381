/*
 * Declares an asynchronous client bound by annotation to QueryGatewayServiceGrpc under the service
 * name query_gateway_service, and every method returns a Guava ListenableFuture. The methods come
 * in create and delete pairs for sessions, for connections, and for query operations within a
 * session. There are also calls that read an operation back and fetch its results. Each Java
 * method name adds an Async suffix to the request name in its annotation, and nothing in this
 * interface enforces an order between the calls.
 */
package com.vallalor.extract.engine.grpc.client;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.longrunning.Operation;
import com.google.protobuf.Empty;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceGrpc;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@SuppressWarnings({"UnstableApiUsage"})
@GrpcRemotableService(serviceName = "query_gateway_service", grpcServiceClass = QueryGatewayServiceGrpc.class)
public interface IQueryGatewayServiceClient {

    @GrpcRemotableMethod(requestName = "createSession")
    ListenableFuture<QueryGatewayServiceProtobuf.CreateSessionResponse> createSessionAsync(
            QueryGatewayServiceProtobuf.CreateSessionRequest request);

    @GrpcRemotableMethod(requestName = "deleteSession")
    ListenableFuture<Empty> deleteSessionAsync(QueryGatewayServiceProtobuf.DeleteSessionRequest request);

    @GrpcRemotableMethod(requestName = "createConnection")
    ListenableFuture<QueryGatewayServiceProtobuf.CreateConnectionResponse> createConnectionAsync(
            QueryGatewayServiceProtobuf.CreateConnectionRequest request);

    @GrpcRemotableMethod(requestName = "deleteConnection")
    ListenableFuture<Empty> deleteConnectionAsync(QueryGatewayServiceProtobuf.DeleteConnectionRequest request);

    @GrpcRemotableMethod(requestName = "createQueryOperationWithSession")
    ListenableFuture<Operation> createQueryOperationWithSessionAsync(
            QueryGatewayServiceProtobuf.CreateQueryOperationWithSessionRequest request);

    @GrpcRemotableMethod(requestName = "getQueryOperationWithSession")
    ListenableFuture<Operation> getQueryOperationWithSessionAsync(
            QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest request);

    @GrpcRemotableMethod(requestName = "getResultsWithSession")
    ListenableFuture<QueryGatewayServiceProtobuf.GetResultsResponse> getResultsRequestWithSessionAsync(
            QueryGatewayServiceProtobuf.GetResultsWithSessionRequest request);

    @GrpcRemotableMethod(requestName = "deleteQueryOperationWithSession")
    ListenableFuture<Empty> deleteQueryOperationWithSessionAsync(
            QueryGatewayServiceProtobuf.DeleteQueryOperationWithSessionRequest request);

}
