/*
 * Declares the authentication gRPC call as a Java interface; the annotations name the service and
 * its generated stub class, so a client builder can back the interface with remote calls.
 */
package com.vallalor.loom.rest.authentication;

import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.elverel.domain.authentication.protobuf.AuthenticationServiceGrpc;
import com.elverel.domain.authentication.protobuf.AuthenticationServiceOuterClass.AllowTrustedTicketType;
import com.elverel.domain.authentication.protobuf.AuthenticationServiceOuterClass.AuthenticateUserResponse;

/** Proxy interface of the authentication gRPC service: a session token to the signed-in actor. */
@GrpcRemotableService(
        serviceName = "authentication",
        grpcServiceClass = AuthenticationServiceGrpc.class)
public interface IAuthenticationService {

    /**
     * Sends the authenticateUser request, filling its session_token and allow_trusted_tickets
     * fields from the two arguments, and returns the protobuf reply.
     */
    @GrpcRemotableMethod(requestName = "authenticateUser")
    AuthenticateUserResponse authenticateUser(
            @GrpcRemotableParam("session_token") String sessionToken,
            @GrpcRemotableParam("allow_trusted_tickets") AllowTrustedTicketType allowTrustedTickets);
}
