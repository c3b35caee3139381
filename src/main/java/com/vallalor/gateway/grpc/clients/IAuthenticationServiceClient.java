/*
 * Declares the gateway's client for the authentication gRPC service through the clientbuilder
 * annotations. Its single call is tied to the authenticateUser request, and the static method
 * named in responseConverterFunctionName hands the response back unchanged.
 */
package com.vallalor.gateway.grpc.clients;

import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.elverel.domain.authentication.protobuf.AuthenticationServiceGrpc;
import com.elverel.domain.authentication.protobuf.AuthenticationServiceOuterClass;

@GrpcRemotableService(serviceName = "authentication", grpcServiceClass = AuthenticationServiceGrpc.class) 
public interface IAuthenticationServiceClient
{

    @GrpcRemotableMethod(requestName = "authenticateUser", responseConverterFunctionName="getAuthenticateUserResponse")
    AuthenticationServiceOuterClass.AuthenticateUserResponse authenticate(AuthenticationServiceOuterClass.AuthenticateUserRequest request) throws Exception;

    static AuthenticationServiceOuterClass.AuthenticateUserResponse getAuthenticateUserResponse(AuthenticationServiceOuterClass.AuthenticateUserResponse response){
        return response;
    }
}
