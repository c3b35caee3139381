/*
 * Declares the remotable gRPC client for the credential service, with two OAuth lookups bound by
 * request name.
 */
package com.vallalor.datacomposition.querygateway.grpc.clients;

import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.querygatewaycredential.v1.QueryGatewayCredentialServiceGrpc;
import com.vallalor.querygatewaycredential.v1.QueryGatewayCredentialServiceProtobuf;

/** Credential Secret Service. */
@GrpcRemotableService(
    serviceName = "monolith_grpc",
    grpcServiceClass = QueryGatewayCredentialServiceGrpc.class)
public interface QueryGatewayCredentialGrpcClient {
  /**
   * No responseConverterFunctionName is given, so callers receive the raw response protobuf rather
   * than an entity, unlike the edge pool and resolver clients.
   */
  @GrpcRemotableMethod(requestName = "getOAuthCredentialSecrets")
  QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse getOAuthCredentialSecrets(
      QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsRequest request);

  /**
   * Same shape as the secrets lookup: one request message in, the raw response out.
   */
  @GrpcRemotableMethod(requestName = "getOAuthKeychainAttributes")
  QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse getOAuthKeychainAttributes(
      QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesRequest request);
}
