/*
 * Authenticates a session token by calling a remote authentication service through a proxy client,
 * and returns the authenticated actor. A failure reported inside the response becomes an
 * AccessDeniedException with an unauthenticated status. On success the actor is first recorded
 * through SessionUtils.setMdcContext and then returned.
 */
package com.vallalor.loom.rest.authentication;

import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.loom.floweditor.session.SessionUtils;
import com.vallalor.loom.rest.exceptions.AccessDeniedException;
import com.vallalor.microservices.common.v1.Actor;
import com.elverel.domain.authentication.protobuf.AuthenticationServiceOuterClass;
import com.elverel.instrumentation.Instrumented;
import com.elverel.microservices.protobuf.TabExceptionOuterClass;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

public class AuthenticationServiceClient {
    private final ProxyClientFactory clientFactory;
    private final String serviceName;

    public AuthenticationServiceClient(
            final ProxyClientFactory clientFactory,
            final String serviceName) {
        this.clientFactory = clientFactory;
        this.serviceName = serviceName;
    }

    @Instrumented("AuthenticationServiceClient.authenticate")
    public Actor authenticate(final String sessionToken) throws AccessDeniedException {
        // A new proxy client is created from the factory on every call, addressed by the service
        // name passed to the constructor.
        ProxyClient.Parameters<IAuthenticationService> clientParameters =
            new ProxyClient.Parameters<IAuthenticationService>(IAuthenticationService.class);
        clientParameters.setServiceName(serviceName);
        IAuthenticationService authClient = clientFactory.createClient(clientParameters);
        // The token is sent exactly as received, and the UNRESTRICTED option lets the service
        // accept any trusted ticket type.
        AuthenticationServiceOuterClass.AuthenticateUserResponse response =
            authClient.authenticateUser(sessionToken,
                AuthenticationServiceOuterClass.AllowTrustedTicketType.UNRESTRICTED);

        // The service reports errors as an exception embedded in the response rather than a thrown
        // one, so this check is what turns them into AccessDeniedException. The message joins the
        // exception class, error code and debug message with colons, e.g. C:E:D.
        if (response.hasException()) {
            TabExceptionOuterClass.TabException exception = response.getException();
            String message =
                String.format(
                    "%s:%s:%s",
                    exception.getExceptionClass(),
                    exception.getErrorCode(),
                    exception.getDebugMessage());
            throw new AccessDeniedException(
                new ServerStatusInfo(
                    new TableauErrorCode(596960679),
                    TableauErrorSource.Client,
                    TableauStatusCode.UNAUTHENTICATED),
                message);
        }

        Actor actor = response.getUserV1();
        // Records the actor in the logging context before returning it to the caller.
        SessionUtils.setMdcContext(actor);
        return actor;
    }

    private String sanitizeSession(String sessionToken) {
        if ((sessionToken == null) || sessionToken.isEmpty()) {
            return "";
        }

        // Keep only the part of the token before the first '|'.
        String[] tokenParts = sessionToken.split("\\|");
        return tokenParts[0];
    }
}
