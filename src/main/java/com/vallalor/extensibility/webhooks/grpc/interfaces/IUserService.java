/*
 * Declares a remote user lookup that the gRPC client builder annotations bind to UserServiceGrpc
 * under the service name monolith_grpc, taking a GetUserByLuidRequest and returning a User
 * message.
 */
package com.vallalor.extensibility.webhooks.grpc.interfaces;

import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.domain.content.v1.UserServiceGrpc;
import com.vallalor.domain.content.v1.UserServiceOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(serviceName = "monolith_grpc", grpcServiceClass = UserServiceGrpc.class)
public interface IUserService {

  @GrpcRemotableMethod(requestName = "getUserByLuid")
  UserOuterClass.User getUserByLuid(UserServiceOuterClass.GetUserByLuidRequest getUserByLuidRequest);

}
