/*
 * Declares two user lookups on monolith_grpc, one keyed by user LUID and one by a resource URI,
 * and GrpcUserServiceClient builds both kinds of request.
 */
package com.vallalor.content.collections.grpc;

import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.domain.content.v1.UserServiceGrpc;
import com.vallalor.domain.content.v1.UserServiceOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(serviceName = "monolith_grpc", grpcServiceClass = UserServiceGrpc.class)
public interface IUserService {
    @GrpcRemotableMethod(requestName = "getUserByLuid")
    UserOuterClass.User getUserByLuid(UserServiceOuterClass.GetUserByLuidRequest req);

    /**
     * The request also carries whether site visibility rules apply.
     */
    @GrpcRemotableMethod(requestName = "getUser")
    UserOuterClass.User getUser(UserServiceOuterClass.GetUserRequest req);

}
