/*
 * Authenticates each @ApiEndpoint request and stores the resulting Actor as request property
 * actor-v1, which the MDC request filter reads later. The request is first matched to a gRPC
 * proxy; unauthenticated endpoints get a placeholder actor and skip the rest. Otherwise the
 * session token comes from the auth header or, failing that, from one of two cookies after an XSRF
 * check. It is sent with the client addresses to an authentication service over a retried gRPC
 * call. Failures raise exceptions carrying HTTP statuses: 401 for missing or rejected credentials,
 * 403 for XSRF problems, 500 or 503 for service errors.
 */
package com.vallalor.gateway.rest.filters;

import com.google.common.base.Strings;
import com.newrelic.api.agent.NewRelic;
import com.newrelic.api.agent.Trace;
import com.vallalor.gateway.cache.GrpcProxyService;
import com.vallalor.gateway.grpc.clients.IAuthenticationServiceClient;
import com.vallalor.gateway.rest.exceptions.TableauRestException;
import com.vallalor.gateway.rest.namebindings.ApiEndpoint;
import com.vallalor.gateway.rest.resourcematching.ResourcesMatcher;
import com.vallalor.gateway.spring.SpringApplicationContextHolder;
import com.vallalor.gateway.util.Constants;
import com.vallalor.gateway.util.ErrorStrings;
import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.microservices.common.v1.Actor;
import com.vallalor.microservices.status.service.ServiceUnavailableException;
import com.elverel.domain.authentication.protobuf.AuthenticationServiceOuterClass.AuthenticateUserRequest;
import com.elverel.domain.authentication.protobuf.AuthenticationServiceOuterClass.AuthenticateUserResponse;
import com.elverel.instrumentation.Instrumented;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Priority;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Cookie;
import javax.ws.rs.core.Response;

import org.apache.commons.lang.StringUtils;
import org.glassfish.jersey.server.ExtendedUriInfo;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.context.ApplicationContext;

@ApiEndpoint
@Priority(FilterPriorities.REQUEST_AUTH_FILTER)
public class SessionIdFilter implements ContainerRequestFilter {
    private static final Logger S_LOGGER = LoggerFactory.getLogger(SessionIdFilter.class);

    private static final String X_FORWARDED_FOR = "X-FORWARDED-FOR";
    private static final String X_AUTH_HEADER = "X-Tableau-Auth";

    /**
     * The cookies that can carry the token when the header is absent; the workgroup session cookie
     * wins when both are usable.
     */
    private static final String WORKGROUP_SESSION_ID = "workgroup_session_id";
    private static final String TABLEAU_ACCESS_TOKEN = "tableau_access_token";

    private static final String XSRF_TOKEN = "XSRF-TOKEN";
    private static final String X_XSRF_TOKEN = "X-XSRF-TOKEN";

    /**
     * User name of the placeholder actor for unauthenticated endpoints, paired with the site id -1
     * below.
     */
    private static final String X_UNAUTHENTICATED_USER = "X-Unauthenticated-User";

    private static final Integer INVALID_SITE_ID = -1;

    @Context
    private ExtendedUriInfo m_uriInfo;
    @Context
    private HttpServletRequest m_servletRequest;

    @Override
    @Trace(metricName = "tag.authentication")
    @Instrumented(value = "microservice.tag.authentication")
    public void filter(ContainerRequestContext requestContext) throws IOException {

        String requestURI = m_servletRequest.getRequestURI();
        S_LOGGER.info("Attempting to match resource for path: " + requestURI);

        // The matched proxy supplies the service name for logs and metrics and decides whether
        // authentication is needed at all.
        GrpcProxyService gProxy =
                ResourcesMatcher.findProxyFromResourceMatcherByMethodType(m_servletRequest, m_uriInfo);
        NewRelic.addCustomParameter("tagServiceName", gProxy.getServiceName());
        MDC.put("gRPCServiceName", gProxy.getServiceName());
        S_LOGGER.info("Matched " + requestURI + " to resource " + gProxy.getName());

        // The placeholder actor lets downstream filters still find actor-v1; no token, XSRF or
        // X-Forwarded-For check is made.
        if (gProxy.getIsUnauthenticated()) {

            Actor actor = Actor.newBuilder().setUsername(X_UNAUTHENTICATED_USER).setSiteId(INVALID_SITE_ID).build();
            requestContext.setProperty("actor-v1", actor);
            return;

        }

        // A header token takes precedence, and then no cookie or XSRF check happens; only the
        // first value of a repeated header is used.
        String sessionToken = requestContext.getHeaders().getFirst(X_AUTH_HEADER);
        String xForwardedFor = requestContext.getHeaders().getFirst(X_FORWARDED_FOR);
        String remoteAddress = m_servletRequest.getRemoteAddr();

        IAuthenticationServiceClient authenticationServiceClient = getAuthenticationServiceClient();

        // With neither auth cookie usable the result is 401, before the XSRF check could give 403.
        // Example: workgroup_session_id "NULL" and tableau_access_token "t1" pass isAuthMissing,
        // and after the XSRF check the token becomes "t1".
        if (sessionToken == null) {
            if (isAuthMissing(requestContext.getCookies())) {
                throw new TableauRestException("The session token is missing from the request.",
                        Response.Status.UNAUTHORIZED.getStatusCode());
            }

            validateCookie(requestContext);

            // Take the session token from the workgroup session cookie, else from the access token cookie
            if (Objects.nonNull(requestContext.getCookies().get(WORKGROUP_SESSION_ID))
                    && !Strings.isNullOrEmpty(requestContext.getCookies().get(WORKGROUP_SESSION_ID).getValue())
                    && !requestContext.getCookies().get(WORKGROUP_SESSION_ID).getValue().equalsIgnoreCase("null")) {
                sessionToken = requestContext.getCookies().get(WORKGROUP_SESSION_ID).getValue();
            } else {
                // Reached only when workgroup_session_id is absent, empty or "null". isAuthMissing being false then
                // guarantees tableau_access_token is present.
                sessionToken = requestContext.getCookies().get(SessionIdFilter.TABLEAU_ACCESS_TOKEN).getValue();
            }
        }

        // Checked only after the token is resolved, so token and XSRF errors come first; an empty
        // value is accepted.
        if (xForwardedFor == null) {
            throw new TableauRestException("\nX-Forwarded-For header required but not found. " +
                    "For local development, please provide a value for the X-Forwarded-For header. " +
                    "Any value including empty string will work.",
                    Response.Status.INTERNAL_SERVER_ERROR.getStatusCode());
        }

        // The trusted-ticket setting comes from the matched proxy, so it can differ per endpoint.
        AuthenticateUserRequest request =
                AuthenticateUserRequest.newBuilder().setSessionToken(sessionToken).setRemoteAddress(remoteAddress)
                        .setXforwardedHeader(xForwardedFor).setAllowTrustedTickets(gProxy.getAllowedTrustedTicketType())
                        .build();

        AuthenticateUserResponse response = null;

        response = getAuthenticateUserResponse(sessionToken, authenticationServiceClient, request);

        // No response, an exception inside the response, or an actor without a user name all give
        // the same 401; only the exception case is logged.
        if (response == null) {
            throw new TableauRestException(ErrorStrings.authenticationFailure(sessionToken),
                    Response.Status.UNAUTHORIZED.getStatusCode());
        }

        if (response.hasException()) {
            S_LOGGER.warn("Failed to authenticate user", response.getException());
            throw new TableauRestException(ErrorStrings.authenticationFailure(sessionToken),
                    Response.Status.UNAUTHORIZED.getStatusCode());
        }

        Actor actor = response.getUserV1();

        if (actor == null || StringUtils.isEmpty(actor.getUsername())) {
            throw new TableauRestException(ErrorStrings.authenticationFailure(sessionToken),
                    Response.Status.UNAUTHORIZED.getStatusCode());
        }

        // Transcribe values to context
        requestContext.setProperty("actor-v1", actor);

        // Only luids and ids are logged, never the session token.
        S_LOGGER.info("Successfully authenticated user with luid: {} and id: {} to site with luid: {} and id: {}",
                actor.getUserLuid(), actor.getUserId(), actor.getSiteLuid(), actor.getSiteId());
    }

    /**
     * Uses a rpc call to authentication service to authenticate a request. It leverages spring
     * library of retry methods to attempt to make several times the rpc call in case of failures to
     * reach the auth service.
     * 
     * @param sessionToken session token
     * @param authenticationServiceClient proxy client to make rpc call
     * @param request authentication request to be made to the auth service
     * @return AuthenticateUserResponse that includes information about the user if it's successful
     */
    private AuthenticateUserResponse getAuthenticateUserResponse(String sessionToken,
                                                                 IAuthenticationServiceClient authenticationServiceClient, AuthenticateUserRequest request) {
        AuthenticateUserResponse response = null;
        try {
            // Attempt count and waits depend on the shared retry template; when it gives up, the
            // exception leaves execute and is mapped below.
            response = Constants.RETRY_TEMPLATE.execute((retryContext) -> {
                S_LOGGER.debug("Calling authentication service gRPC method with retry no " + retryContext
                        .getRetryCount());
                return authenticationServiceClient.authenticate(request);
            });
        } catch (ServiceUnavailableException e) {
            // Unavailability maps to 503; any other failure is logged and maps to 500, both
            // keeping the original exception as cause.
            throw new TableauRestException("Service unavailable.", Response.Status.SERVICE_UNAVAILABLE.getStatusCode(),
                    e);
        } catch (Exception e) {
            S_LOGGER.error("TAG auth processing exception:", e);
            throw new TableauRestException("There was an internal server error.",
                    Response.Status.INTERNAL_SERVER_ERROR.getStatusCode(), e);
        }
        return response;
    }

    /**
     * Asks the Spring-held ProxyClientFactory for a client on every call; being protected, a
     * subclass can override it.
     */
    protected IAuthenticationServiceClient getAuthenticationServiceClient() {
        ApplicationContext context = SpringApplicationContextHolder.getContext();
        ProxyClientFactory proxyClientFactory = context.getBean(ProxyClientFactory.class);
        IAuthenticationServiceClient authenticationServiceClient =
                proxyClientFactory.createClient(new ProxyClient.Parameters<>(IAuthenticationServiceClient.class));
        return authenticationServiceClient;
    }

    /**
     * Double-submit check: the XSRF-TOKEN cookie and X-XSRF-TOKEN header must both be present and
     * exactly equal, else 403. The cookie is tested first, so with both missing its message wins.
     * "abc" against "ABC" fails as a mismatch.
     */
    protected void validateCookie(ContainerRequestContext requestContext) {
        String xsrfTokenFromHeader = requestContext.getHeaderString(X_XSRF_TOKEN);
        Cookie xsrfCookie = requestContext.getCookies().get(XSRF_TOKEN);
        if (xsrfCookie == null) {
            throw new TableauRestException("The Cross Site Request Forgery (XSRF) cookie is missing or malformed.",
                    Response.Status.FORBIDDEN.getStatusCode());
        }
        if (xsrfTokenFromHeader == null) {
            throw new TableauRestException("The Cross Site Request Forgery (XSRF) header is missing or malformed.",
                    Response.Status.FORBIDDEN.getStatusCode());
        }
        if (!xsrfCookie.getValue().equals(xsrfTokenFromHeader)) {
            throw new TableauRestException("The Cross Site Request Forgery (XSRF) header and cookie do not match.",
                    Response.Status.FORBIDDEN.getStatusCode());
        }

    }

    /**
     * Checks whether both authentication cookies are missing, empty or "null".
     */
    private boolean isAuthMissing(Map<String, Cookie> cookies) {
        // A cookie is usable only with a non-empty value other than "null" in any case. Example:
        // workgroup_session_id "" and tableau_access_token "t1" give false, and authentication
        // proceeds with "t1".
        Cookie workgroupSessionId = cookies.get(WORKGROUP_SESSION_ID);
        Cookie tableauAccessToken = cookies.get(TABLEAU_ACCESS_TOKEN);

        return ((Objects.isNull(workgroupSessionId) || Strings.isNullOrEmpty(workgroupSessionId.getValue())
                || workgroupSessionId.getValue().equalsIgnoreCase("null")) && (Objects.isNull(tableauAccessToken)
                || Strings.isNullOrEmpty(tableauAccessToken.getValue())
                || tableauAccessToken.getValue().equalsIgnoreCase("null")));
    }

}
