/*
 * Declares the authorization client contract. The annotations tie the interface to the remote
 * service named authorization and its generated gRPC class, and tie each method to a request name.
 * Both calls declare Exception, which AuthorizationService wraps.
 */
package com.vallalor.publishedconnection.clients.authz;

import com.vallalor.authorization.v2.AuthorizationServiceGrpc;
import com.vallalor.authorization.v2.GetUserCapabilitiesForContentsRequest;
import com.vallalor.authorization.v2.GetUserCapabilitiesForContentsResponse;
import com.vallalor.authorization.v2.PermissionDataForResourceRequest;
import com.vallalor.authorization.v2.PermissionDataForResourceResponse;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(
        serviceName = "authorization",
        grpcServiceClass = AuthorizationServiceGrpc.class)
public interface AuthorizationServiceGrpcService {

    /**
     * Used both as the authorizable type in capability queries and as the resource type in
     * permission-data requests.
     */
    String PCONN_AUTHORIZABLE_TYPE = "VIRTUALCONNECTION";

    @GrpcRemotableMethod(requestName = "getPermissionDataForResource")
    PermissionDataForResourceResponse getPermissionDataForResource(
            final PermissionDataForResourceRequest request)
            throws Exception;

    @GrpcRemotableMethod(requestName = "getUserCapabilitiesForContents")
    GetUserCapabilitiesForContentsResponse getUserCapabilitiesForContents(
            final GetUserCapabilitiesForContentsRequest request)
                    throws Exception;
}
