/*
 * Declares the authentication operations as one interface, which the annotation ties to the gRPC
 * service class AuthnServiceGrpc under the service name "authn". Every method carries
 * @GrpcRemotableMethod and follows the same shape: it takes one request message and returns one
 * response message, each with its own type. The interface itself holds no state and requires no
 * order of calls.
 */
package com.vallalor.authn.v1;

import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

/**
 * The Authentication Service.
 */
@GrpcRemotableService(
    serviceName = "authn",
    grpcServiceClass = AuthnServiceGrpc.class
)
public interface IAuthnService {

  @GrpcRemotableMethod
  RegisterIdentityStoreResponse registerIdentityStore(RegisterIdentityStoreRequest request);

  @GrpcRemotableMethod
  DeactivateIdentityStoreResponse deactivateIdentityStore(DeactivateIdentityStoreRequest request);

  @GrpcRemotableMethod
  ListIdentityStoresResponse listIdentityStores(ListIdentityStoresRequest request);

  @GrpcRemotableMethod
  RegisterUserIdentityResponse registerUserIdentity(RegisterUserIdentityRequest request);

  @GrpcRemotableMethod
  FindUserIdentityByUuidResponse findUserIdentityByUuid(FindUserIdentityByUuidRequest request);

  @GrpcRemotableMethod
  FindUserIdentityByCredentialIdentifierResponse findUserIdentityByCredentialIdentifier(FindUserIdentityByCredentialIdentifierRequest request);

  @GrpcRemotableMethod
  UpdateUserIdentityResponse updateUserIdentity(UpdateUserIdentityRequest request);

  @GrpcRemotableMethod
  DeactivateUserIdentityResponse deactivateUserIdentity(DeactivateUserIdentityRequest request);

  @GrpcRemotableMethod
  ListPendingLegacyIdentitiesResponse listPendingLegacyIdentities(ListPendingLegacyIdentitiesRequest request);

  @GrpcRemotableMethod
  UpdateLegacyIdentityMigrationResultResponse updateLegacyIdentityMigrationResult(UpdateLegacyIdentityMigrationResultRequest request);
}
