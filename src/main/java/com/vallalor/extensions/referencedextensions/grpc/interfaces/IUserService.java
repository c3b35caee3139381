/*
 * Declares a single getUser call on UserServiceGrpc through the service named monolith_grpc,
 * taking a prebuilt GetUserRequest and returning a User message.
 */
package com.vallalor.extensions.referencedextensions.grpc.interfaces;

import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.domain.content.v1.UserServiceGrpc;
import com.vallalor.domain.content.v1.UserServiceOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(serviceName = "monolith_grpc", grpcServiceClass = UserServiceGrpc.class)
public interface IUserService {

    @GrpcRemotableMethod(requestName = "getUser")
    UserOuterClass.User getUser(UserServiceOuterClass.GetUserRequest request);
}
