/*
 * Declares the gRPC client contract for the authorization service: one method that sends a
 * UserHasCapabilitiesRequest and returns the response directly rather than as a future.
 */
package com.vallalor.voltron.capabilities.grpc;

import com.vallalor.authorization.v2.AuthorizationServiceGrpc;
import com.vallalor.authorization.v2.UserHasCapabilitiesRequest;
import com.vallalor.authorization.v2.UserHasCapabilitiesResponse;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(
        serviceName = "authorization",
        grpcServiceClass = AuthorizationServiceGrpc.class)
public interface IRemoteUserCapabilitiesService {
    @GrpcRemotableMethod(requestName = "userHasCapabilities")
    UserHasCapabilitiesResponse userHasCapabilities(UserHasCapabilitiesRequest request);
}
