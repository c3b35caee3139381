/*
 * Exchanges a session token for the signed-in actor through a blocking gRPC call to the
 * authentication service. The constructor builds a stub factory once. Each authenticate call asks
 * that factory for a stub bound to the configured timeout, runs the call through
 * GrpcClientUtils.callWithRetry with the same config, and turns any exception carried in the
 * response into an access-denied client-side error instead of returning a user.
 */
package com.vallalor.datacat.commons.auth;

import com.vallalor.datacat.commons.client.GrpcClientConfig;
import com.vallalor.datacat.commons.client.GrpcClientUtils;
import com.vallalor.grpc.channels.GrpcClientFactory;
import com.vallalor.grpc.channels.IClientStubFactory;
import com.vallalor.microservices.common.v1.Actor;
import com.elverel.domain.authentication.protobuf.AuthenticationServiceGrpc.AuthenticationServiceBlockingStub;
import com.elverel.domain.authentication.protobuf.AuthenticationServiceOuterClass.AllowTrustedTicketType;
import com.elverel.domain.authentication.protobuf.AuthenticationServiceOuterClass.AuthenticateUserRequest;
import com.elverel.domain.authentication.protobuf.AuthenticationServiceOuterClass.AuthenticateUserResponse;
import com.elverel.instrumentation.Instrumented;
import com.elverel.microservices.protobuf.TabExceptionOuterClass.TabException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AuthenticationServiceClient {

  private final IClientStubFactory<AuthenticationServiceBlockingStub> stubFactory;
  private final GrpcClientConfig grpcClientConfig;

  @Autowired
  public AuthenticationServiceClient(
      GrpcClientFactory grpcClientFactory, GrpcClientConfig grpcClientConfig) {
    stubFactory =
        grpcClientFactory.createStubFactory("authentication", AuthenticationServiceBlockingStub.class);
    this.grpcClientConfig = grpcClientConfig;
  }

  @Instrumented("microservice.datacat.graphlet-ingestor.authenticate")
  public Actor authenticate(String sessionToken) {
    AuthenticateUserRequest request =
        AuthenticateUserRequest.newBuilder()
            .setSessionToken(sessionToken)
            .setAllowTrustedTickets(AllowTrustedTicketType.UNRESTRICTED)
            .build();
    // The stub is fetched inside the lambda, so each invocation of the lambda gets one built with
    // the service timeout.
    AuthenticateUserResponse response =
        GrpcClientUtils.callWithRetry(
            () ->
                stubFactory
                    .getClientStub(grpcClientConfig.getServiceClientTimeout())
                    .authenticateUser(request),
            grpcClientConfig);

    // A failure reported inside the response body is mapped to access denied. The message joins
    // exception class, error code and debug text with colons, e.g. "SomeException:42:bad token".
    if (response.hasException()) {
      TabException exception = response.getException();
      String message =
          String.format(
              "%s:%s:%s",
              exception.getExceptionClass(),
              exception.getErrorCode(),
              exception.getDebugMessage());
      throw new ClientSideException(new AccessDeniedGraphQLError(message));
    }

    // Reached only when the response carries no exception.
    return response.getUserV1();
  }
}
