/*
 * Declares a client bound by annotation to UserServiceGrpc under the service name monolith_grpc.
 * It has two lookups, each returning a User directly rather than a future.
 */
package com.vallalor.extract.engine.grpc.client;

import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.domain.content.v1.UserServiceGrpc;
import com.vallalor.domain.content.v1.UserServiceOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(serviceName = "monolith_grpc", grpcServiceClass = UserServiceGrpc.class)
public interface IUserServiceClient {

    @GrpcRemotableMethod(requestName = "getUserByLuid")
    UserOuterClass.User getUserByLuid(UserServiceOuterClass.GetUserByLuidRequest request);

    @GrpcRemotableMethod(requestName = "getUser")
    UserOuterClass.User getUserById(UserServiceOuterClass.GetUserRequest request);
}
