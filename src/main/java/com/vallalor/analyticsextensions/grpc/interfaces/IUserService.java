/*
 * Declares one remote call that fetches a user by URI; the argument is bound to the request's uri
 * field and the user message is returned as received.
 */
package com.vallalor.analyticsextensions.grpc.interfaces;

import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.domain.content.v1.UserServiceGrpc;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(serviceName = "monolith_grpc", grpcServiceClass = UserServiceGrpc.class)
public interface IUserService {
    @GrpcRemotableMethod(requestName = "getUser")
    UserOuterClass.User getUser(@GrpcRemotableParam("uri") String uri);
}
