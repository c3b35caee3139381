/*
 * Declares a gRPC client whose annotations bind it to UserServiceGrpc on the monolith_grpc
 * service.
 */
package com.vallalor.credentials.grpc;

import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.domain.content.v1.UserServiceGrpc;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(serviceName = "monolith_grpc", grpcServiceClass = UserServiceGrpc.class)
public interface IUserServiceClient {

    /**
     * Sends userLuid as the user_luid request field.
     */
    @GrpcRemotableMethod(requestName = "getUserByLuid")
    UserOuterClass.User getUserByLuid(
            @GrpcRemotableParam("user_luid") String userLuid
    );

}
