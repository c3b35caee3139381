/*
 * Declares an authorization-service client through annotations. A call to
 * doesUserHaveViewPermission is sent as a userHasCapabilityForResource request, built and decoded
 * by the two static functions named in the annotation. The request asks whether the user has READ
 * capability on the view, identified by its LUID, and the response's permission flag is returned
 * as the boolean result.
 */
package com.vallalor.datamonitoring.monitor.remoteservices;

import com.vallalor.authorization.v2.AuthorizationServiceGrpc;
import com.vallalor.authorization.v2.Capability;
import com.vallalor.authorization.v2.UserHasCapabilityForResourceRequest;
import com.vallalor.authorization.v2.UserHasCapabilityForResourceResponse;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

import java.util.UUID;

/**
 * Handles requests to the authorization v2 service
 */
@GrpcRemotableService(
        serviceName = "authorization",
        grpcServiceClass = AuthorizationServiceGrpc.class
)
public interface IRemoteAuthorizationV2Service {
    @GrpcRemotableMethod(
            requestName = "userHasCapabilityForResource",
            requestConverterFunctionName = "createUserHasCapabilityForResourceRequest",
            responseConverterFunctionName = "decodeUserHasCapabilityForResourceResponse"
    )
    boolean doesUserHaveViewPermission(
            final int userId,
            final UUID viewLuid
    );

    /**
     * This function is reached by name through requestConverterFunctionName rather than by a
     * direct call, which is why the unused warning is suppressed.
     */
    @SuppressWarnings("unused")
    static UserHasCapabilityForResourceRequest createUserHasCapabilityForResourceRequest(
            final int userId,
            final UUID viewLuid
    ) {
        return UserHasCapabilityForResourceRequest.newBuilder()
                .setUserId(userId)
                .setAuthorizableType("VIEW")
                .setCapability(Capability.READ)
                .setContentName(viewLuid.toString())
                .build();
    }

    /**
     * Reached by name through responseConverterFunctionName; it passes the permission flag back
     * unchanged.
     */
    @SuppressWarnings("unused")
    static boolean decodeUserHasCapabilityForResourceResponse(
            final UserHasCapabilityForResourceResponse response
    ) {
        return response.getHasPermission();
    }
}
