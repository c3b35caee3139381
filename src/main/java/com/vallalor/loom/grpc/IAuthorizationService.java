/*
 * Declares the authorization service's single remote call as a Java method. Its annotations bind
 * the interface to the generated gRPC service class and each argument to a named request field.
 */
package com.vallalor.loom.grpc;

import com.vallalor.authorization.v2.AuthorizationServiceGrpc;
import com.vallalor.authorization.v2.Capability;
import com.vallalor.authorization.v2.UserHasCapabilityForResourceResponse;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(
        serviceName = "authorization",
        grpcServiceClass = AuthorizationServiceGrpc.class)
public interface IAuthorizationService {

    /**
     * The contentName argument fills the content_name field; the client in this package passes a
     * resource luid here.
     */
    @GrpcRemotableMethod(requestName = "userHasCapabilityForResource")
    UserHasCapabilityForResourceResponse userHasCapabilityForResource(
        @GrpcRemotableParam("user_id") int userId,
        @GrpcRemotableParam("authorizable_type") String authorizableType,
        @GrpcRemotableParam("capability") Capability capability,
        @GrpcRemotableParam("content_name") String contentName);
}
