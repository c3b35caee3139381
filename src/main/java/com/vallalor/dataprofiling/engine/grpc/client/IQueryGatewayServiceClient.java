package com.vallalor.dataprofiling.engine.grpc.client;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.longrunning.Operation;
import com.google.protobuf.Empty;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceGrpc;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

/**
 * gRPC client interface for a query gateway
 */
@GrpcRemotableService(
    serviceName = "query_gateway_service",
    grpcServiceClass = QueryGatewayServiceGrpc.class
)
public interface IQueryGatewayServiceClient
{
  /**
   * Create a query operation.
   */
  @GrpcRemotableMethod(requestName = "createQueryOperationWithSession")
  public ListenableFuture<Operation> createQueryOperationWithSessionAsync(
      QueryGatewayServiceProtobuf.CreateQueryOperationWithSessionRequest createQueryOperationWithSession);

  /**
   * Get the query operation.
   */
  @GrpcRemotableMethod(requestName = "getQueryOperationWithSession")
  public ListenableFuture<Operation> getQueryOperationWithSessionAsync(
      QueryGatewayServiceProtobuf.GetQueryOperationWithSessionRequest getQueryOperation);

  /**
   * Get result of the operation.
   */
  @GrpcRemotableMethod(requestName = "getResultsWithSession")
  public ListenableFuture<QueryGatewayServiceProtobuf.GetResultsResponse> getResultsWithSessionAsync(
      QueryGatewayServiceProtobuf.GetResultsWithSessionRequest getResults);

  /**
   * Delete the query operation.
   */
  @GrpcRemotableMethod(requestName = "deleteQueryOperationWithSession")
  public ListenableFuture<Empty> deleteQueryOperationWithSessionAsync(
      QueryGatewayServiceProtobuf.DeleteQueryOperationWithSessionRequest deleteQueryOperation);
}
