/*
 * Serves the v1 credentials gRPC API by turning each request into a call on CredentialsService.
 * Each wrapped method reads the caller from ActorV1Context and parses its site and user LUIDs,
 * plus any credential name, into UUIDs. It then calls the service, sends one response and
 * completes the stream. The @Wrap advice runs first, so the actor is present and its site LUID is
 * a valid UUID before a method body runs. Any exception thrown inside is rebuilt by
 * formatStatusException under the method's name.
 */
package com.vallalor.credentials.grpc;

import com.google.protobuf.Empty;
import com.vallalor.credentials.exceptions.CredentialsServiceStatusException;
import com.vallalor.credentials.grpc.Annotations.Wrap;
import com.vallalor.credentials.service.CredentialsService;
import com.vallalor.credentials.v1.CredentialsServiceGrpc.CredentialsServiceImplBase;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialSummary;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.ListCredentialsResponse;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.microservices.context.v1.IActor;

import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * v1 credentials-service gRPC API implementation.
 */
@Component
public class CredentialsV1GrpcAdapter extends CredentialsServiceImplBase {

    private final Logger m_logger = LoggerFactory.getLogger(getClass());
    private final CredentialsService m_service;

    @Autowired
    public CredentialsV1GrpcAdapter(CredentialsService service) {
        m_service = service;
    }

    /**
     * Create a credential in the credentials-service.
     *
     * @param request credential message to create
     * @param responseObserver gRPC return object
     */
    @Override
    @Wrap
    public void createCredential(CredentialMessage request, StreamObserver<CredentialId> responseObserver) {
        // The actor is not null here, because the wrap advice already rejected calls that lack one
        // as unauthenticated.
        IActor actor = ActorV1Context.get();
        UUID site = UUID.fromString(actor.getSiteLuid());
        // The aspect checks only the site LUID. A malformed user LUID throws
        // IllegalArgumentException here, which reaches the caller as an unknown error.
        UUID user = UUID.fromString(actor.getUserLuid());
        CredentialId id = m_service.createCredential(site, user, request);
        responseObserver.onNext(id);
        responseObserver.onCompleted();
    }

    /**
     * Return a credential from the credentials-service.
     *
     * @param request credential name to return
     * @param responseObserver gRPC return object
     */
    @Override
    @Wrap
    public void getCredential(CredentialId request, StreamObserver<CredentialMessage> responseObserver) {
        IActor actor = ActorV1Context.get();
        // The credential name must be a UUID string; anything else fails before the service is
        // called.
        UUID name = UUID.fromString(request.getName());
        UUID site = UUID.fromString(actor.getSiteLuid());
        UUID user = UUID.fromString(actor.getUserLuid());
        // The user is passed as an Optional.
        responseObserver.onNext(m_service.getCredential(name, site, Optional.of(user)));
        responseObserver.onCompleted();
    }

    /**
     * Return a credential summary from the credentials-service.
     *
     * @param request credential name to return
     * @param responseObserver gRPC return object
     */
    @Override
    @Wrap
    public void getCredentialSummary(CredentialId request, StreamObserver<CredentialSummary> responseObserver) {
        IActor actor = ActorV1Context.get();
        UUID luid = UUID.fromString(request.getName());
        UUID site = UUID.fromString(actor.getSiteLuid());
        UUID user = UUID.fromString(actor.getUserLuid());
        // Unlike getCredential, the summary lookup takes the user as a plain UUID, not an
        // Optional.
        responseObserver.onNext(m_service.getCredentialSummary(luid, site, user));
        responseObserver.onCompleted();
    }

    @Override
    public void getServiceActorCredential(CredentialId request, StreamObserver<CredentialMessage> responseObserver) {
        final String msg = "getServiceActorCredential Operation is not implemented";
        m_logger.error(msg);
        throw CredentialsServiceStatusException.createOperationNotImplementedException(msg, "getServiceActorCredential");
    }

    @Override
    @Wrap
    public void getWebCredential(CredentialId request, StreamObserver<CredentialMessage> responseObserver) {
        final String EXTENSIONS_CLASS = "extensions";
        IActor actor = ActorV1Context.get();
        UUID name = UUID.fromString(request.getName());
        UUID site = UUID.fromString(actor.getSiteLuid());
        UUID user = UUID.fromString(actor.getUserLuid());
        CredentialMessage cred = m_service.getCredential(name, site, Optional.of(user));
        // Only credentials whose target class is exactly "extensions" are returned. Any other
        // class, including an empty one, is refused with a permission-denied error.
        if (!EXTENSIONS_CLASS.equals(cred.getSummary().getCredentialTarget().getTargetClass())) {
            // Reports the credential's name from its summary, not the UUID from the request.
            String msg = String.format("Unable to retrieve credential %s from outside of Tableau Server.", cred.getSummary().getName());
            m_logger.warn(msg);
            throw CredentialsServiceStatusException.createOperationPermissionDeniedException(msg, "getWebCredential");
        }
        responseObserver.onNext(cred);
        responseObserver.onCompleted();
    }

    /**
     * Return a credential list from the credentials-service.
     *
     * @param responseObserver gRPC return object
     */
    @Override
    @Wrap
    public void listCredentials(Empty request, StreamObserver<ListCredentialsResponse> responseObserver) {
        IActor actor = ActorV1Context.get();
        UUID site = UUID.fromString(actor.getSiteLuid());
        UUID user = UUID.fromString(actor.getUserLuid());
        List<CredentialSummary> credSummaries = m_service.listCredentialSummaries(site, user);
        // When the service returns an empty list, the response simply holds no summaries.
        ListCredentialsResponse response = ListCredentialsResponse.newBuilder().addAllSummaries(credSummaries).build();
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    /**
     * Update a credential in the credentials-service.
     *
     * @param request credential to update
     * @param responseObserver gRPC return object
     */
    @Override
    @Wrap
    public void updateCredential(CredentialMessage request, StreamObserver<Empty> responseObserver) {
        IActor actor = ActorV1Context.get();
        // The credential to update is identified by the name inside the message's summary; there
        // is no separate id field.
        UUID name = UUID.fromString(request.getSummary().getName());
        UUID site = UUID.fromString(actor.getSiteLuid());
        UUID user = UUID.fromString(actor.getUserLuid());
        m_service.updateCredential(name, site, user, request);
        // The caller only gets an empty acknowledgement once the service call returns without
        // throwing.
        responseObserver.onNext(Empty.getDefaultInstance());
        responseObserver.onCompleted();
    }

    /**
     * Delete a credential from the credentials-service.
     *
     * @param request credential to delete
     * @param responseObserver gRPC return object
     */
    @Override
    @Wrap
    public void deleteCredential(CredentialId request, StreamObserver<Empty> responseObserver) {
        IActor actor = ActorV1Context.get();
        UUID name = UUID.fromString(request.getName());
        UUID site = UUID.fromString(actor.getSiteLuid());
        UUID user = UUID.fromString(actor.getUserLuid());
        m_service.deleteCredential(name, site, user);
        responseObserver.onNext(Empty.getDefaultInstance());
        responseObserver.onCompleted();
    }

}
