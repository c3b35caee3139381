/*
 * Declares the single authorization call for the proxy client builder; no converter functions are
 * named, so the protobuf request and response pass through as they are.
 */
package com.vallalor.analyticsextensions.grpc.interfaces;

import com.vallalor.authorization.v2.AuthorizationServiceGrpc;
import com.vallalor.authorization.v2.UserHasCapabilityForResourceRequest;
import com.vallalor.authorization.v2.UserHasCapabilityForResourceResponse;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(serviceName = "authorization",
        grpcServiceClass = AuthorizationServiceGrpc.class)
public interface IAuthorizationService {

    @GrpcRemotableMethod(requestName = "userHasCapabilityForResource")
    UserHasCapabilityForResourceResponse userHasCapabilityForResource(UserHasCapabilityForResourceRequest request);
}
