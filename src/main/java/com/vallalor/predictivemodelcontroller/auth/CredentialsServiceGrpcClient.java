/*
 * Thin Spring client over the remote credentials service. Each method runs a call on the
 * ICredentialsServiceGrpc proxy through ActorV1Context for the given actor. List results are
 * reshaped into CredentialModel objects and filtered by target class for CredentialManager.
 */
package com.vallalor.predictivemodelcontroller.auth;

import com.google.protobuf.Empty;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialModel;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialSummary;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.ListCredentialsResponse;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.microservices.context.v1.IActor;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CredentialsServiceGrpcClient {

  private static final Logger LOGGER =
      LoggerFactory.getLogger(CredentialsServiceGrpcClient.class);

  private ICredentialsServiceGrpc m_credentialsServiceGrpc;

  /**
   * Used by Spring; ProxyClientFactory builds the remote proxy for the interface.
   */
  @Autowired
  public CredentialsServiceGrpcClient(ProxyClientFactory proxyClientFactory) {
    this.m_credentialsServiceGrpc =
        proxyClientFactory.createClient(ICredentialsServiceGrpc.class);
  }

  /**
   * Takes a ready proxy directly, so a stub can be supplied without the factory.
   */
  public CredentialsServiceGrpcClient(ICredentialsServiceGrpc proxyClient) {
    m_credentialsServiceGrpc = proxyClient;
  }

  /**
   * Removes the credential named by luid and discards the service's Empty reply.
   */
  public void deleteCredential(IActor actor, String luid) throws Exception {
    // Each method casts the actor to ProtobufActor, so any other IActor implementation fails with
    // ClassCastException.
    ProtobufActor protobufActor = (ProtobufActor) actor;
    ActorV1Context.with(protobufActor)
        .call(
            () ->
                m_credentialsServiceGrpc.deleteCredential(
                    CredentialId.newBuilder().setName(luid).build()));
  }

  public List<CredentialModel> listCredentials(IActor actor, String targetClass) throws Exception {
    ProtobufActor protobufActor = (ProtobufActor) actor;
    ListCredentialsResponse response =
        ActorV1Context.with(protobufActor)
            .call(
                () ->
                    m_credentialsServiceGrpc.listCredentials(Empty.getDefaultInstance()));

    List<CredentialModel> credentialModels = new ArrayList<>();
    // Filtering happens on the client: every listed credential is checked, and only exact target
    // class matches are kept, in service order.
    // The service names each credential, and its owner, by LUID in "name".
    for (CredentialSummary summary : response.getSummariesList()) {
      // The name is copied into luid on both the credential and its owner because
      // CredentialManager compares those luid fields.
      CredentialModel protoSummary = CredentialModel.newBuilder().setLuid(summary.getName())
          .setOwner(summary.getOwner().toBuilder().setLuid(summary.getOwner().getName()))
          .setCredentialTarget(summary.getCredentialTarget()).build();

      // A null targetClass matches nothing and gives an empty list.
      if (protoSummary.getCredentialTarget().getTargetClass().equals(targetClass)) {
        credentialModels.add(protoSummary);
      }
    }

    return credentialModels;
  }

  /**
   * Returns the credential's data payload as text, which CredentialManager parses as XML.
   */
  public String getCredential(IActor actor, String credentialLuid) throws Exception {
    ProtobufActor protobufActor = (ProtobufActor) actor;
    String credential =
        ActorV1Context.with(protobufActor)
            .call(
                () ->
                    m_credentialsServiceGrpc.getCredential(
                        CredentialId.newBuilder().setName(credentialLuid).build()))
            .getData();

    return credential;
  }
}
