/*
 * Declares the gRPC client contract for users, bound to UserServiceGrpc under monolith_grpc, with
 * one lookup by uri and one by luid.
 */
package com.vallalor.datacatjavaclientinterfaces;

import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.domain.content.v1.UserServiceGrpc;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(
        serviceName = "monolith_grpc",
        grpcServiceClass = UserServiceGrpc.class)
public interface IUserService {
    @GrpcRemotableMethod(requestName = "getUser")
    UserOuterClass.User getUser(@GrpcRemotableParam("uri") String uri);

    /**
     * Unlike the site lookups, the luid form has its own getUserByLuid request with a user_luid
     * field instead of sharing getUser.
     */
    @GrpcRemotableMethod(requestName = "getUserByLuid")
    UserOuterClass.User getUserByLuid(@GrpcRemotableParam("user_luid") String user_luid);
}
