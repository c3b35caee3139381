/*
 * Declares the credentials service's remote operations for the gRPC proxy builder. The service
 * annotation binds the interface to credentials_service and its CredentialsServiceGrpc class. Each
 * method annotation names the remote request that the call maps to.
 */
package com.vallalor.predictivemodelcontroller.auth;

import com.google.protobuf.Empty;
import com.vallalor.credentials.v1.CredentialsServiceGrpc;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.ListCredentialsResponse;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(
    serviceName = "credentials_service",
    grpcServiceClass = CredentialsServiceGrpc.class)
public interface ICredentialsServiceGrpc {

  @GrpcRemotableMethod(requestName = "createCredential")
  CredentialId createCredential(CredentialMessage request);

  @GrpcRemotableMethod(requestName = "updateCredential")
  Empty updateCredential(CredentialMessage request);

  @GrpcRemotableMethod(requestName = "deleteCredential")
  Empty deleteCredential(CredentialId request);

  /**
   * Takes no filter, so the full list comes back and the caller filters it by target class.
   */
  @GrpcRemotableMethod(requestName = "listCredentials")
  ListCredentialsResponse listCredentials(Empty request);

  @GrpcRemotableMethod(requestName = "getCredential")
  CredentialMessage getCredential(CredentialId request);
}
