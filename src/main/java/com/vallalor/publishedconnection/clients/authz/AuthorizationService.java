/*
 * Checks a user's capabilities on a virtual connection through the authorization gRPC client, and
 * fetches that connection's permission data. validateHasCapability maps the local capability enum
 * to its protobuf form. It asks the service about exactly one capability on one resource, and
 * throws a client-side permission-denied error unless the answer is an explicit true. Every
 * exception from the client is wrapped in IllegalStateException, so callers see transport failures
 * apart from denials.
 */
package com.vallalor.publishedconnection.clients.authz;

import com.google.common.base.Preconditions;
import com.vallalor.authorization.v2.Capability;
import com.vallalor.authorization.v2.EffectivePermissions;
import com.vallalor.authorization.v2.GetUserCapabilitiesForContentsRequest;
import com.vallalor.authorization.v2.GetUserCapabilitiesForContentsResponse;
import com.vallalor.authorization.v2.PermissionDataForResourceRequest;
import com.vallalor.authorization.v2.PermissionDataForResourceResponse;
import com.vallalor.authorization.v2.PermissionSetUseCase;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.microservices.context.v1.IActor;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.publishedconnection.model.PublishedConnectionCapability;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AuthorizationService {

    private final Logger logger = LoggerFactory.getLogger(AuthorizationService.class);

    protected final AuthorizationServiceGrpcService grpcClient;

    @Autowired
    public AuthorizationService(AuthorizationServiceGrpcService grpcClient) {
        this.grpcClient = grpcClient;
    }

    /**
     * Returns normally only when the capability is permitted. The error message names the user
     * luid, the protobuf capability and the connection luid.
     */
    public void validateHasCapability(IActor actor, PublishedConnectionCapability capability, UUID pconnLuid) {
        Capability capabilityProtobuf = translateToProtobuf(capability);
        if (!checkActorHasContentCapability(actor, capabilityProtobuf, pconnLuid)) {
            throw new OperationPermissionDeniedException.Builder()
                    .withErrorSource(ErrorSource.Client)
                    .withMessage(
                            String.format(
                                    "User (luid=%s) does not have permission to use capability %s for"
                                            + " virtual connection %s",
                                    actor.getUserLuid(), capabilityProtobuf, pconnLuid))
                    .build();
        }
    }

    /**
     * EDIT maps to EDIT_PUBLISHED_CONNECTION, while CONNECT and READ keep their names. Any other
     * constant throws IllegalArgumentException, and a null argument fails at the switch with
     * NullPointerException.
     */
    private static Capability translateToProtobuf(PublishedConnectionCapability capability) {
        switch (capability) {
            case EDIT:
                return Capability.EDIT_PUBLISHED_CONNECTION;
            case CONNECT:
                return Capability.CONNECT;
            case READ:
                return Capability.READ;
            default:
                throw new IllegalArgumentException("cannot translate requested capability " + capability);
        }
    }

    /**
     * Checks whether the actor has the given capability on the content, using the
     * authorization grpc service.
     */
    private boolean checkActorHasContentCapability(
            IActor actor,
            Capability capability,
            UUID contentLuid) {
        Preconditions.checkNotNull(capability, "capability must be present");
        Preconditions.checkNotNull(contentLuid, "contentName must be present");

        // The request carries one capability and one resource luid, because the response is then
        // read for that single luid.
        GetUserCapabilitiesForContentsRequest request = GetUserCapabilitiesForContentsRequest
                .newBuilder()
                .setAuthorizableType(AuthorizationServiceGrpcService.PCONN_AUTHORIZABLE_TYPE)
                .setUserLuid(actor.getUserLuid())
                .setSiteLuid(actor.getSiteLuid())
                .addCapabilities(capability)
                .addResourceLuids(contentLuid.toString())
                .build();

        logger.info("Calling getUserCapabilitiesForContentsRequest: {}", request);
        final GetUserCapabilitiesForContentsResponse response;

        // Any client failure, checked or not, becomes IllegalStateException, distinct from the
        // permission-denied path taken on a false answer.
        try {
            response = grpcClient.getUserCapabilitiesForContents(request);
        } catch (Exception e) {
            throw new IllegalStateException(
                    "Unexpected error from authorization service",
                    e);
        }

        logger.info("Permitted capabilities: " + response.getContentEffectivePermissionsMap());
        // The map is keyed by the same string form of the UUID sent in the request. An absent
        // entry yields null, which isSingleCapabilityPermitted treats as denied.
        EffectivePermissions effectivePermissions = response
                .getContentEffectivePermissionsMap()
                .get(contentLuid.toString());

        return isSingleCapabilityPermitted(effectivePermissions, capability);
    }

    /**
     * Builds a resource identifier from the site and connection luids with the virtual-connection
     * type. It asks for role data with an UNKNOWN use case and returns the service response as is.
     */
    public PermissionDataForResourceResponse getPermissionDataForPublishedConnection(
            UUID siteLuid,
            UUID pconnLuid) {
        Preconditions.checkNotNull(siteLuid, "siteLuid must be present");
        Preconditions.checkNotNull(pconnLuid, "pconnLuid must be present");

        TableauResourceIdentifier resource = TableauResourceIdentifier
                .newBuilder()
                .setSiteLuid(siteLuid.toString())
                .setResourceLuid(pconnLuid.toString())
                .setResourceType(AuthorizationServiceGrpcService.PCONN_AUTHORIZABLE_TYPE)
                .build();

        PermissionDataForResourceRequest request = PermissionDataForResourceRequest
                .newBuilder()
                .setResource(resource)
                .setUsecase(PermissionSetUseCase.UNKNOWN)
                .setIncludeRoleData(true)
                .build();

        logger.info("Calling getPermissionDataForResourceRequest: {}", request);
        try {
            return grpcClient.getPermissionDataForResource(request);
        } catch (Exception e) {
            throw new IllegalStateException(
                    "Unexpected error from authorization service",
                    e);
        }
    }

    /*
     * Helpful functions to extract information about the capabilities.
     */

    private boolean isSingleCapabilityPermitted(
            EffectivePermissions permissions,
            Capability capability) {

        if (permissions == null || permissions.getCapabilitiesMap() == null) {
            return false;
        }
        // Capabilities are keyed by the enum's protobuf number, not its name. A missing key gives
        // null, and Boolean.TRUE.equals turns both null and false into false.
        Boolean permitted = permissions
                .getCapabilitiesMap()
                .get(capability.getNumber());
        return Boolean.TRUE.equals(permitted);
    }
}
