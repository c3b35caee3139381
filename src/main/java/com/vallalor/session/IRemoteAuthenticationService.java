/*
 * Declares the remote authentication call as a gRPC-backed interface. The annotations name the
 * authentication service and the static functions that turn the Java arguments into an
 * AuthenticateUserRequest and the response back into an Actor. The three-argument
 * toAuthenticateUserRequest matches authenticateUser's parameters, and both overloads ask for
 * UNRESTRICTED trusted tickets.
 */
package com.vallalor.session;

import com.vallalor.authentication.v1.AllowTrustedTicketType;
import com.vallalor.authentication.v1.AuthenticateUserRequest;
import com.vallalor.authentication.v1.AuthenticateUserResponse;
import com.vallalor.authentication.v1.AuthenticationServiceGrpc;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.microservices.common.v1.Actor;

/**
 * Microservice to validate the session token from AuthenticateUserRequest
 *
 */
@GrpcRemotableService(
        serviceName = "authentication",
        grpcServiceClass = AuthenticationServiceGrpc.class
)
public interface IRemoteAuthenticationService {
    @GrpcRemotableMethod(
            requestName = "authenticateUser",
            requestConverterFunctionName = "toAuthenticateUserRequest",
            responseConverterFunctionName = "fromAuthenticateUserResponse"
    )
    Actor authenticateUser(String sessionToken, String apiName, String[] apiScopes);

    static AuthenticateUserRequest toAuthenticateUserRequest(String sessionToken) {
        return AuthenticateUserRequest.newBuilder()
                .setSessionToken(sessionToken)
                .setAllowTrustedTickets(AllowTrustedTicketType.UNRESTRICTED)
                .build();
    }

    static AuthenticateUserRequest toAuthenticateUserRequest(
            String sessionToken,
            String apiName,
            String[] apiScopes)
    {
        AuthenticateUserRequest.Builder b = AuthenticateUserRequest.newBuilder()
                .setSessionToken(sessionToken)
                .setAllowTrustedTickets(AllowTrustedTicketType.UNRESTRICTED)
                .setApiName(apiName);
        // apiScopes must not be null, or this loop throws NullPointerException; an empty array
        // adds no scopes. RequestMaps passes an empty array when no scopes were given.
        for (String s : apiScopes) {
            b.addApiScopes(s);
        }
        return b.build();
    }

    static Actor fromAuthenticateUserResponse(AuthenticateUserResponse response) {
        // If the response has no user set, the protobuf getter returns the default Actor, which
        // SessionValidationInterceptor.isEmptyActor treats as empty.
        return response.getUserV1();
    }
}
