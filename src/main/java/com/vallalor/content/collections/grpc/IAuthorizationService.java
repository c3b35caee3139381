/*
 * Declares a gRPC authorization contract for writing permissions on resources and for checking
 * them. Each method maps, through its annotation, to a named request on the authorization
 * service's generated gRPC class.
 */
package com.vallalor.content.collections.grpc;

import com.vallalor.authorization.v2.AreResourcesPrivateRequest;
import com.vallalor.authorization.v2.AreResourcesPrivateResponse;
import com.vallalor.authorization.v2.AssignPermissionsToResourcesRequest;
import com.vallalor.authorization.v2.AssignPermissionsToResourcesResponse;
import com.vallalor.authorization.v2.AuthorizationServiceGrpc;
import com.vallalor.authorization.v2.DeletePermissionsForResourcesRequest;
import com.vallalor.authorization.v2.DeletePermissionsForResourcesResponse;
import com.vallalor.authorization.v2.UserHasCapabilityForResourceRequest;
import com.vallalor.authorization.v2.UserHasCapabilityForResourceResponse;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

/**
 * Binds this interface to the service named authorization, while the other interfaces here target
 * monolith_grpc.
 */
@GrpcRemotableService(serviceName = "authorization", grpcServiceClass = AuthorizationServiceGrpc.class)
public interface IAuthorizationService {
    /**
     * requestName ties the method to a named remote request, and both request and response are
     * generated protobuf messages.
     */
    @GrpcRemotableMethod(requestName = "assignPermissionsToResources")
    AssignPermissionsToResourcesResponse assignPermissionsToResources(AssignPermissionsToResourcesRequest req);

    @GrpcRemotableMethod(requestName = "deletePermissionsForResources")
    DeletePermissionsForResourcesResponse deletePermissionsForResources(DeletePermissionsForResourcesRequest req);

    @GrpcRemotableMethod(requestName = "userHasCapabilityForResource")
    UserHasCapabilityForResourceResponse userHasCapabilityForResource(UserHasCapabilityForResourceRequest req);

    @GrpcRemotableMethod(requestName = "areResourcesPrivate")
    AreResourcesPrivateResponse areResourcesPrivate(AreResourcesPrivateRequest req);
}
