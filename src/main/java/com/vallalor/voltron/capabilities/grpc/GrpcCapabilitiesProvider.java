/*
 * Asks the remote authorization service over gRPC whether a user holds two fixed capabilities, and
 * turns the yes/no answers into a set of RequiredCapability values. getUserCapabilities builds one
 * request, sends it through the injected NetworkRequestWrapper and reads the capability map from
 * the reply.
 */
package com.vallalor.voltron.capabilities.grpc;

import com.google.common.collect.Sets;
import com.vallalor.authorization.v2.Capability;
import com.vallalor.authorization.v2.UserHasCapabilitiesRequest;
import com.vallalor.authorization.v2.UserHasCapabilitiesResponse;
import com.vallalor.voltron.capabilities.IProvideCapabilities;
import com.vallalor.voltron.types.annotations.RequiredCapability;

import java.util.Map;
import java.util.Set;

public class GrpcCapabilitiesProvider implements IProvideCapabilities {

    private final IRemoteUserCapabilitiesService remoteCapabilitiesService;

    private final NetworkRequestWrapper networkRequestWrapper;

    public GrpcCapabilitiesProvider(IRemoteUserCapabilitiesService remoteCapabilitiesService,
                                    NetworkRequestWrapper networkRequestWrapper) {
        this.remoteCapabilitiesService = remoteCapabilitiesService;
        this.networkRequestWrapper = networkRequestWrapper;
    }

    @Override
    public Set<RequiredCapability> getUserCapabilities(String userLuid) {
        UserHasCapabilitiesRequest request = UserHasCapabilitiesRequest.newBuilder()
                .setUserLuid(userLuid)
                .addCapabilities(Capability.CAN_VIEW_ALL_CONTENT)
                .addCapabilities(Capability.CAN_QUERY_OTHER_USERS)
                .build();

        // The service call is handed to the wrapper as a thunk rather than made directly, and the
        // wrapper's return value is cast unchecked, so wrapRequest must return the response that
        // the thunk produces.
        UserHasCapabilitiesResponse response = (UserHasCapabilitiesResponse) networkRequestWrapper.wrapRequest(() -> remoteCapabilitiesService.userHasCapabilities(request));

        Set<RequiredCapability> capabilities = Sets.newHashSet();

        // A key that is absent or maps to false leaves its capability out, so an empty map yields
        // an empty set; key 46 maps to CanViewAllContent and key 47 to UserVisibility.
        Map<Integer, Boolean> responseCapabilitiesMap = response.getPermissions().getCapabilitiesMap();

        // keys are the numeric capability ids of the requested capabilities
        if (Boolean.TRUE.equals(responseCapabilitiesMap.get(46))) {
            capabilities.add(RequiredCapability.CanViewAllContent);
        }
        if (Boolean.TRUE.equals(responseCapabilitiesMap.get(47))) {
            capabilities.add(RequiredCapability.UserVisibility);
        }

        return capabilities;
    }

    @FunctionalInterface
    public interface NetworkRequest {
        Object doRequest();
    }

    @FunctionalInterface
    public interface NetworkRequestWrapper {
        Object wrapRequest(NetworkRequest r);
    }
}
