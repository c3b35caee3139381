/*
 * Exposes AuthnService over gRPC as the v1 AuthnService API, with one handler per RPC. Each
 * handler reads the actor from the request and, where needed, turns the request into DTOs or
 * UUIDs. It then calls AuthnService and builds one response. Identity lookups and updates map the
 * returned UserIdentityDto back to protobuf with a visitor, which sets the type-specific
 * specification; the handler then adds the fields that every type shares. Any Throwable from the
 * body is turned into an error by the shared StatusServerFactory and sent with onError. On
 * success, onNext is followed by onCompleted.
 */
package com.vallalor.authn.grpc;

import com.google.protobuf.util.Timestamps;
import com.vallalor.authn.dto.ActiveDirectoryUserIdentityDto;
import com.vallalor.authn.dto.IUserIdentityDtoVisitor;
import com.vallalor.authn.dto.LdapUserIdentityDto;
import com.vallalor.authn.dto.LocalUserIdentityDto;
import com.vallalor.authn.dto.UserIdentityDto;
import com.vallalor.authn.service.AuthnService;
import com.vallalor.authn.util.ExtendedOptionalUtils;
import com.vallalor.authn.v1.ActiveDirectoryIdentitySpecification;
import com.vallalor.authn.v1.AuthnServiceGrpc;
import com.vallalor.authn.v1.DeactivateIdentityStoreRequest;
import com.vallalor.authn.v1.DeactivateIdentityStoreResponse;
import com.vallalor.authn.v1.DeactivateUserIdentityRequest;
import com.vallalor.authn.v1.DeactivateUserIdentityResponse;
import com.vallalor.authn.v1.FindUserIdentityByCredentialIdentifierRequest;
import com.vallalor.authn.v1.FindUserIdentityByCredentialIdentifierResponse;
import com.vallalor.authn.v1.FindUserIdentityByUuidRequest;
import com.vallalor.authn.v1.FindUserIdentityByUuidResponse;
import com.vallalor.authn.v1.IdentityStoreInstance;
import com.vallalor.authn.v1.LdapIdentitySpecification;
import com.vallalor.authn.v1.ListIdentityStoresRequest;
import com.vallalor.authn.v1.ListIdentityStoresResponse;
import com.vallalor.authn.v1.LocalIdentitySpecification;
import com.vallalor.authn.v1.RegisterIdentityStoreRequest;
import com.vallalor.authn.v1.RegisterIdentityStoreResponse;
import com.vallalor.authn.v1.RegisterUserIdentityRequest;
import com.vallalor.authn.v1.RegisterUserIdentityResponse;
import com.vallalor.authn.v1.UpdateUserIdentityRequest;
import com.vallalor.authn.v1.UpdateUserIdentityResponse;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;

import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AuthnV1GrpcService extends AuthnServiceGrpc.AuthnServiceImplBase {
    private final static Logger LOGGER = LoggerFactory.getLogger(AuthnV1GrpcService.class);
    /**
     * All business logic and persistence sit behind this service; the handlers here only convert
     * data and report errors.
     */
    private final AuthnService m_service;
    private final StatusServerFactory m_statusFactory;

    @Autowired
    public AuthnV1GrpcService(final AuthnService service) {
        m_service = service;

        // Built once per component rather than injected. The "AuthnService" label and each
        // handler's method name are given to getProtoException, which maps a failure to the
        // exception sent to the client.
        m_statusFactory = new StatusServerFactory("AuthnService");
    }

    @Override
    public void registerIdentityStore(
            final RegisterIdentityStoreRequest request,
            final StreamObserver<RegisterIdentityStoreResponse> responseObserver) {
        // Every AuthnService call takes this actor as its first argument.
        final ProtobufActor actor = ActorV1Context.get(request);

        try {
            // The response carries no data, so success is signalled only by a completed call. If
            // the service throws, no response is sent and the catch block reports the error
            // instead.
            m_service.registerIdentityStore(actor, request.getType(), request.getName(), request.getDisplayName());

            final RegisterIdentityStoreResponse response = RegisterIdentityStoreResponse.newBuilder().build();
            // The call is unary: exactly one onNext, then onCompleted, and no further calls on
            // this observer after that.
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (Throwable t) {
            // Catching Throwable rather than Exception also routes Errors into a gRPC error, so
            // the client is not left waiting.
            responseObserver.onError(m_statusFactory.getProtoException("registerIdentityStore", t));
        }
    }

    @Override
    public void deactivateIdentityStore(
            final DeactivateIdentityStoreRequest request,
            final StreamObserver<DeactivateIdentityStoreResponse> responseObserver) {
        final ProtobufActor actor = ActorV1Context.get(request);

        try {
            // A store is named only by its name here; nothing else from the request is passed on.
            m_service.deactivateIdentityStore(actor, request.getName());

            final DeactivateIdentityStoreResponse response = DeactivateIdentityStoreResponse.newBuilder().build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (Throwable t) {
            responseObserver.onError(m_statusFactory.getProtoException("deactivateIdentityStore", t));
        }
    }

    @Override
    public void listIdentityStores(
            final ListIdentityStoresRequest request,
            final StreamObserver<ListIdentityStoresResponse> responseObserver) {
        final ProtobufActor actor = ActorV1Context.get(request);

        try {
            // The service already returns protobuf IdentityStoreInstance messages, so they are
            // added to the response without conversion. An empty list gives a response with no
            // instances.
            List<IdentityStoreInstance> instancesList = m_service.listIdentityStores(actor);

            final ListIdentityStoresResponse response = ListIdentityStoresResponse.newBuilder()
                    .addAllInstances(instancesList)
                    .build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (Throwable t) {
            responseObserver.onError(m_statusFactory.getProtoException("listIdentityStores", t));
        }
    }

    @Override
    public void registerUserIdentity(
            final RegisterUserIdentityRequest request,
            final StreamObserver<RegisterUserIdentityResponse> responseObserver) {
        final ProtobufActor actor = ActorV1Context.get(request);

        try {
            // Converts the request into the UserIdentityDto subtype the service stores. Any
            // failure in this conversion is inside the try and becomes an error response.
            final UserIdentityDto userIdentityDto = GrpcConverters.REGISTER_USER_IDENTITY.apply(request);
            // The service assigns the new identity's UUID, and it is the only field returned.
            final UUID identityUuid = m_service.registerUserIdentity(actor, userIdentityDto);

            final RegisterUserIdentityResponse response = RegisterUserIdentityResponse.newBuilder()
                    .setIdentityUuid(javaUuidToProtobufUuid(identityUuid))
                    .build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (Throwable t) {
            responseObserver.onError(m_statusFactory.getProtoException("registerUserIdentity", t));
        }
    }

    @Override
    public void findUserIdentityByUuid(
            final FindUserIdentityByUuidRequest request,
            final StreamObserver<FindUserIdentityByUuidResponse> responseObserver) {
        final ProtobufActor actor = ActorV1Context.get(request);

        try {
            // The UUID travels as a string. For example, "123e4567-e89b-12d3-a456-426614174000"
            // parses, but a malformed string makes UUID.fromString throw IllegalArgumentException,
            // which the catch block maps to an error status.
            final UUID identityUuid = UUID.fromString(request.getIdentityUuid().getValue());
            final UserIdentityDto userIdentityDto = m_service.findUserIdentityByUuid(actor, identityUuid);

            // accept dispatches to the visit overload that matches the DTO's runtime type. Each
            // branch returns a new response builder that holds only its own specification, and the
            // shared fields are added below.
            final FindUserIdentityByUuidResponse.Builder responseBuilder = userIdentityDto.accept(new IUserIdentityDtoVisitor<FindUserIdentityByUuidResponse.Builder>() {
                @Override
                public FindUserIdentityByUuidResponse.Builder visit(UserIdentityDto dto) {
                    // The base-type overload is reached only for a DTO that is not one of the
                    // three handled subtypes. It fails the RPC with an internal error rather than
                    // returning a response with no specification.
                    throw new ServiceInternalErrorException.Builder()
                            .withMessage("Unsupported user identity type")
                            .build();
                }

                @Override
                public FindUserIdentityByUuidResponse.Builder visit(ActiveDirectoryUserIdentityDto dto) {
                    // The Active Directory fields are set with no null check, and the GUID goes
                    // through javaUuidToProtobufUuid, which needs a non-null UUID.
                    final ActiveDirectoryIdentitySpecification.Builder specificationBuilder = ActiveDirectoryIdentitySpecification.newBuilder()
                            .setSecurityId(dto.getSecurityId())
                            .setSamAccountName(dto.getSamAccountName())
                            .setFqdn(dto.getFqdn())
                            .setGuid(javaUuidToProtobufUuid(dto.getGuid()));
                    // The optional UPN goes through ExtendedOptionalUtils.ifPresent instead of a
                    // direct setter call.
                    ExtendedOptionalUtils.ifPresent(dto.getUpn(), s -> specificationBuilder.setUpn(s));

                    return FindUserIdentityByUuidResponse.newBuilder()
                            .setActiveDirectory(specificationBuilder.build());
                }

                @Override
                public FindUserIdentityByUuidResponse.Builder visit(LdapUserIdentityDto dto) {
                    final LdapIdentitySpecification.Builder specificationBuilder = LdapIdentitySpecification.newBuilder()
                            .setDn(dto.getDistinguishedName())
                            .setUsername(dto.getUsername());
                    // The entry UUID may be absent for LDAP identities. The check stops null from
                    // reaching javaUuidToProtobufUuid, whose toString call would throw, so in that
                    // case the field is left unset.
                    if (null != dto.getEntryUuid()) {
                        specificationBuilder.setEntryUuid(javaUuidToProtobufUuid(dto.getEntryUuid()));
                    }
                    return FindUserIdentityByUuidResponse.newBuilder()
                            .setLdap(specificationBuilder.build());
                }

                @Override
                public FindUserIdentityByUuidResponse.Builder visit(LocalUserIdentityDto dto) {
                    // Local identities carry only a username.
                    final LocalIdentitySpecification.Builder specificationBuilder = LocalIdentitySpecification.newBuilder()
                            .setUsername(dto.getUsername());
                    return FindUserIdentityByUuidResponse.newBuilder()
                            .setLocal(specificationBuilder.build());
                }
            });

            // The store name is returned because the request named the identity only by UUID.
            // Timestamps.fromMillis splits milliseconds into seconds and nanos: a getTime() of
            // 1500 becomes 1 second and 500000000 nanos.
            responseBuilder.setIdentityStoreName(userIdentityDto.getIdentityStoreName())
                    .setCreatedAt(Timestamps.fromMillis(userIdentityDto.getCreatedAt().getTime()))
                    .setUpdatedAt(Timestamps.fromMillis(userIdentityDto.getUpdatedAt().getTime()));
            // The external ID is optional and is applied through the same helper as the UPN.
            ExtendedOptionalUtils.ifPresent(userIdentityDto.getExternalId(), s -> responseBuilder.setExternalId(s));

            responseObserver.onNext(responseBuilder.build());
            responseObserver.onCompleted();
        } catch (Throwable t) {
            responseObserver.onError(m_statusFactory.getProtoException("findUserIdentityByUuid", t));
        }
    }

    @Override
    public void findUserIdentityByCredentialIdentifier(
            final FindUserIdentityByCredentialIdentifierRequest request,
            final StreamObserver<FindUserIdentityByCredentialIdentifierResponse> responseObserver) {
        final ProtobufActor actor = ActorV1Context.get(request);

        // Turns the request into a CredentialIdentifier, a type plus a string value such as
        // USERNAME, that is used with the store name to find the identity.
        final CredentialIdentifier credentialIdentifier = GrpcConverters.FIND_USER_IDENTITY_BY_CREDENTIAL_IDENTIFIER.apply(request);

        try {
            // The store name from the request limits the lookup, so the response returns the
            // identity UUID rather than the store name.
            final UserIdentityDto userIdentityDto = m_service.findUserIdentityByCredentialIdentifier(actor, request.getIdentityStoreName(), credentialIdentifier);
            // The DTO is logged through its string form at info level on every successful lookup.
            LOGGER.info("Found identity {}", userIdentityDto);

            // The mapping is the same as in findUserIdentityByUuid, but it builds the
            // credential-lookup response type.
            final FindUserIdentityByCredentialIdentifierResponse.Builder responseBuilder = userIdentityDto.accept(new IUserIdentityDtoVisitor<FindUserIdentityByCredentialIdentifierResponse.Builder>() {
                @Override
                public FindUserIdentityByCredentialIdentifierResponse.Builder visit(UserIdentityDto dto) {
                    throw new ServiceInternalErrorException.Builder()
                            .withMessage("Unsupported user identity type")
                            .build();
                }

                @Override
                public FindUserIdentityByCredentialIdentifierResponse.Builder visit(ActiveDirectoryUserIdentityDto dto) {
                    final ActiveDirectoryIdentitySpecification.Builder specificationBuilder = ActiveDirectoryIdentitySpecification.newBuilder()
                            .setSecurityId(dto.getSecurityId())
                            .setSamAccountName(dto.getSamAccountName())
                            .setFqdn(dto.getFqdn())
                            .setGuid(javaUuidToProtobufUuid(dto.getGuid()));
                    ExtendedOptionalUtils.ifPresent(dto.getUpn(), s -> specificationBuilder.setUpn(s));

                    return FindUserIdentityByCredentialIdentifierResponse.newBuilder()
                            .setActiveDirectory(specificationBuilder.build());
                }

                @Override
                public FindUserIdentityByCredentialIdentifierResponse.Builder visit(LdapUserIdentityDto dto) {
                    final LdapIdentitySpecification.Builder specificationBuilder = LdapIdentitySpecification.newBuilder()
                            .setDn(dto.getDistinguishedName())
                            .setUsername(dto.getUsername());
                    if (null != dto.getEntryUuid()) {
                        specificationBuilder.setEntryUuid(javaUuidToProtobufUuid(dto.getEntryUuid()));
                    }
                    return FindUserIdentityByCredentialIdentifierResponse.newBuilder()
                            .setLdap(specificationBuilder.build());
                }

                @Override
                public FindUserIdentityByCredentialIdentifierResponse.Builder visit(LocalUserIdentityDto dto) {
                    final LocalIdentitySpecification.Builder specificationBuilder = LocalIdentitySpecification.newBuilder()
                            .setUsername(dto.getUsername());
                    return FindUserIdentityByCredentialIdentifierResponse.newBuilder()
                            .setLocal(specificationBuilder.build());
                }
            });

            // The identity UUID is converted back to its protobuf string form, since the caller
            // knew only the credential.
            responseBuilder.setIdentityUuid(javaUuidToProtobufUuid(userIdentityDto.getIdentityUuid()))
                    .setCreatedAt(Timestamps.fromMillis(userIdentityDto.getCreatedAt().getTime()))
                    .setUpdatedAt(Timestamps.fromMillis(userIdentityDto.getUpdatedAt().getTime()));
            ExtendedOptionalUtils.ifPresent(userIdentityDto.getExternalId(), s -> responseBuilder.setExternalId(s));

            responseObserver.onNext(responseBuilder.build());
            responseObserver.onCompleted();
        } catch (Throwable t) {
            // The label given here is "findUserIdentityByCredential", which is what the status
            // factory receives for this RPC.
            responseObserver.onError(m_statusFactory.getProtoException("findUserIdentityByCredential", t));
        }
    }

    @Override
    public void updateUserIdentity(
            final UpdateUserIdentityRequest request,
            final StreamObserver<UpdateUserIdentityResponse> responseObserver) {
        final ProtobufActor actor = ActorV1Context.get(request);

        try {
            // The request becomes a DTO of the matching subtype, which the service uses to apply
            // the update.
            final UserIdentityDto providedUserIdentityDto = GrpcConverters.UPDATE_USER_IDENTITY.apply(request);
            // The response is built from the DTO the service returns, so it shows the stored state
            // after the update and not just the fields the client sent.
            final UserIdentityDto updatedUserIdentityDto = m_service.updateUserIdentity(actor, providedUserIdentityDto);

            // The visitor is the same as in the lookups, and unsupported types again end in an
            // internal error.
            final UpdateUserIdentityResponse.Builder responseBuilder = updatedUserIdentityDto.accept(new IUserIdentityDtoVisitor<UpdateUserIdentityResponse.Builder>() {
                @Override
                public UpdateUserIdentityResponse.Builder visit(UserIdentityDto dto) {
                    throw new ServiceInternalErrorException.Builder()
                            .withMessage("Unsupported user identity type")
                            .build();
                }

                @Override
                public UpdateUserIdentityResponse.Builder visit(ActiveDirectoryUserIdentityDto dto) {
                    final ActiveDirectoryIdentitySpecification.Builder specificationBuilder = ActiveDirectoryIdentitySpecification.newBuilder()
                            .setSecurityId(dto.getSecurityId())
                            .setSamAccountName(dto.getSamAccountName())
                            .setFqdn(dto.getFqdn())
                            .setGuid(javaUuidToProtobufUuid(dto.getGuid()));
                    ExtendedOptionalUtils.ifPresent(dto.getUpn(), s -> specificationBuilder.setUpn(s));

                    return UpdateUserIdentityResponse.newBuilder()
                            .setActiveDirectory(specificationBuilder.build());
                }

                @Override
                public UpdateUserIdentityResponse.Builder visit(LdapUserIdentityDto dto) {
                    final LdapIdentitySpecification.Builder specificationBuilder = LdapIdentitySpecification.newBuilder()
                            .setDn(dto.getDistinguishedName())
                            .setUsername(dto.getUsername());
                    if (null != dto.getEntryUuid()) {
                        specificationBuilder.setEntryUuid(javaUuidToProtobufUuid(dto.getEntryUuid()));
                    }
                    return UpdateUserIdentityResponse.newBuilder()
                            .setLdap(specificationBuilder.build());
                }

                @Override
                public UpdateUserIdentityResponse.Builder visit(LocalUserIdentityDto dto) {
                    final LocalIdentitySpecification.Builder specificationBuilder = LocalIdentitySpecification.newBuilder()
                            .setUsername(dto.getUsername());
                    return UpdateUserIdentityResponse.newBuilder()
                            .setLocal(specificationBuilder.build());
                }
            });

            // The shared fields come from the updated DTO, so updatedAt reflects the service's
            // timestamp for this change.
            responseBuilder.setIdentityStoreName(updatedUserIdentityDto.getIdentityStoreName())
                    .setCreatedAt(Timestamps.fromMillis(updatedUserIdentityDto.getCreatedAt().getTime()))
                    .setUpdatedAt(Timestamps.fromMillis(updatedUserIdentityDto.getUpdatedAt().getTime()));
            ExtendedOptionalUtils.ifPresent(updatedUserIdentityDto.getExternalId(), s -> responseBuilder.setExternalId(s));

            responseObserver.onNext(responseBuilder.build());
            responseObserver.onCompleted();
        } catch (Throwable t) {
            responseObserver.onError(m_statusFactory.getProtoException("updateUserIdentity", t));
        }
    }

    @Override
    public void deactivateUserIdentity(
            final DeactivateUserIdentityRequest request,
            final StreamObserver<DeactivateUserIdentityResponse> responseObserver) {
        final ProtobufActor actor = ActorV1Context.get(request);

        try {
            // Deactivation goes by UUID alone; parse failures are reported the same way as in
            // findUserIdentityByUuid.
            final UUID identityUuid = UUID.fromString(request.getIdentityUuid().getValue());
            m_service.deactivateUserIdentity(actor, identityUuid);

            // An empty response confirms deactivation; the identity itself is not returned.
            final DeactivateUserIdentityResponse response = DeactivateUserIdentityResponse.newBuilder().build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (Throwable t) {
            responseObserver.onError(m_statusFactory.getProtoException("deactivateUserIdentity", t));
        }
    }

    /**
     * Maps java.util.UUID to the API's UUID message in its canonical 36-character hyphenated
     * string form, which UUID.fromString in the handlers parses back. A null argument throws
     * NullPointerException, so callers guard optional values first.
     */
    private static com.vallalor.authn.v1.UUID javaUuidToProtobufUuid(final UUID objectUuid) {
        return com.vallalor.authn.v1.UUID.newBuilder()
                .setValue(objectUuid.toString())
                .build();
    }
}
