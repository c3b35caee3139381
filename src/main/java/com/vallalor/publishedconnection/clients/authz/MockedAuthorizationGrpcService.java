/*
 * Answers authorization client calls from local state set through its setters, not from a remote
 * service. With allow-all on, every capability is granted. Otherwise the allowed set is consulted
 * once and then cleared, so each grant covers a single request. Permission-data requests return an
 * empty default response.
 */
package com.vallalor.publishedconnection.clients.authz;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;
import com.vallalor.authorization.v2.Capability;
import com.vallalor.authorization.v2.EffectivePermissions;
import com.vallalor.authorization.v2.GetUserCapabilitiesForContentsRequest;
import com.vallalor.authorization.v2.GetUserCapabilitiesForContentsResponse;
import com.vallalor.authorization.v2.PermissionDataForResourceRequest;
import com.vallalor.authorization.v2.PermissionDataForResourceResponse;
import com.vallalor.publishedconnection.clients.mockutil.StatefulMockedClient;

import java.util.Collections;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MockedAuthorizationGrpcService implements AuthorizationServiceGrpcService, StatefulMockedClient {

    private final Logger logger = LoggerFactory.getLogger(MockedAuthorizationGrpcService.class);

    private Set<Capability> allowedCapabilities = Collections.emptySet();
    private boolean allowEverything = false;

    @Override
    public PermissionDataForResourceResponse getPermissionDataForResource(
            final PermissionDataForResourceRequest request) throws Exception {
        Preconditions.checkNotNull(request.getResource(), "resource must be present");
        return PermissionDataForResourceResponse.getDefaultInstance();
    }

    @Override
    public GetUserCapabilitiesForContentsResponse getUserCapabilitiesForContents(
            final GetUserCapabilitiesForContentsRequest request)
            throws Exception {

        // Exactly one capability and one resource luid are accepted, which matches what
        // AuthorizationService sends; anything else throws IllegalArgumentException.
        Preconditions.checkArgument(request.getCapabilitiesCount() == 1);
        Preconditions.checkArgument(request.getResourceLuidsCount() == 1);

        Capability cap = request.getCapabilitiesList().get(0);
        String contentLuid = request.getResourceLuidsList().get(0);

        boolean allowed;
        // The allow-all path leaves the allowed set untouched. With allow-all off, calling
        // setAllowedCapabilitiesForNextRequest(READ) makes a first READ check return true and a
        // second return false.
        if (allowEverything) {
            allowed = true;
        } else {
            allowed = allowedCapabilities.contains(cap);
            // Clear the allowedCapabilities.
            clearMockData();
        }

        // Echoing the request luid as the map key lets the caller's lookup find the entry.
        return GetUserCapabilitiesForContentsResponse
                .newBuilder()
                .putContentEffectivePermissions(
                    contentLuid,
                    EffectivePermissions
                        .newBuilder()
                        .putCapabilities(cap.getNumber(), allowed)
                        .build()
                )
                .build();
    }

    /**
     * @param allowedCapability The capabilities that will be allowed for the next request
     */
    public void setAllowedCapabilitiesForNextRequest(Capability... allowedCapability) {
        // Replaces the previous set rather than adding to it; Guava's copy rejects null elements.
        this.allowedCapabilities = ImmutableSet.copyOf(allowedCapability);
        logger.info("set allowedCapabilities=" + allowedCapabilities);
    }

    /**
     * @param allowEverything If set to true, ensures that authz requests
     *                        return true
     */
    public void setAllowEverything(boolean allowEverything) {
        this.allowEverything = allowEverything;
        logger.info("set allowEverything=" + allowEverything);
    }

    /**
     * Resets only the allowed set; allowEverything stays as it was last set.
     */
    @Override
    public void clearMockData() {
        allowedCapabilities = Collections.emptySet();
    }
}
