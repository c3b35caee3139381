/*
 * Implements the credential client with fixed responses, logging each call at info level and
 * ignoring the request. Both responses carry the same username and class entries. Only the secrets
 * response adds the access and refresh token values.
 */
package com.vallalor.datacomposition.querygateway.grpc.clients;

import com.google.common.collect.ImmutableMap;
import com.vallalor.querygatewaycredential.v1.QueryGatewayCredentialServiceProtobuf;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MockQueryGatewayCredentialGrpcClient implements QueryGatewayCredentialGrpcClient {

  /**
   * Held per instance rather than static, so the lookup runs each time an instance is constructed.
   */
  private final Logger LOGGER =
      LoggerFactory.getLogger(MockQueryGatewayCredentialGrpcClient.class);

  @Override
  public QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse getOAuthCredentialSecrets(
      QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsRequest request) {
    LOGGER.info("Mocking OAuth credential secrets");
    // ImmutableMap.of keeps the entries in insertion order and throws on a duplicate key.
    Map<String, String> credentialSecrets =
        ImmutableMap.of(
            "username", "test.account@mail.example",
            "class", "salesforce",
            "ACCESSTOKEN", "myAccessToken",
            "REFRESHTOKEN", "myRefreshToken");
    return QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse.newBuilder()
        .putAllCredentialSecrets(credentialSecrets)
        .build();
  }

  @Override
  public QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse getOAuthKeychainAttributes(
      QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesRequest request) {
    LOGGER.info("Mocking OAuth keychain attributes");
    // Kept in step with the username and class in the secrets map above.
    Map<String, String> keychainAttributes =
        ImmutableMap.of(
            "username", "test.account@mail.example",
            "class", "salesforce");
    return QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse.newBuilder()
        .putAllConnectionAttributes(keychainAttributes)
        .build();
  }
}
