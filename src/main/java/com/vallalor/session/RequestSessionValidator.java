/*
 * Finds and validates a caller's session from a RequestMaps by trying three credential sources in
 * a fixed order: a session-id or access-token cookie, a Bearer token in the Authorization header,
 * and the auth-token header. The first two need the XSRF cookie to be echoed exactly in the
 * X-XSRF-TOKEN header; the third does not. Each chosen token goes to
 * IRemoteAuthenticationService.authenticateUser through the NetworkRequestWrapper. The resulting
 * Actor and token come back as a ValidatedSession. hasSessionInRequest only checks that
 * credentials are present, making no remote call.
 */
package com.vallalor.session;

import com.google.common.base.Strings;
import com.vallalor.microservices.common.v1.Actor;
import com.vallalor.session.exception.AuthenticationFailedException;
import com.vallalor.session.exception.InvalidSessionException;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RequestSessionValidator {
    private static final Logger LOGGER = LoggerFactory.getLogger(RequestSessionValidator.class);

    @FunctionalInterface
    public interface NetworkRequestWrapper {
        Actor wrapRequest(NetworkRequest request);
    }

    @FunctionalInterface
    public interface NetworkRequest {
        Actor doRequest();
    }

    /**
     * Runs the request directly with nothing around it.
     */
    public static NetworkRequestWrapper NO_REQUEST_WRAPPER = request -> request.doRequest();

    private static final String WG_SESSION_KEY = "workgroup_session_id";
    private static final String XSRF_SESSION_KEY = "XSRF-TOKEN";
    private static final String XSRF_HEADER_KEY = "X-XSRF-TOKEN";
    private static final String TABLEAU_X_AUTH_HEADER = "X-Tableau-Auth";
    private static final String ACCESS_TOKEN_COOKIE = "tableau_access_token";
    private static final String AUTHORIZATION_HEADER = "Authorization";
    private static final String OAUTH_BEARER_ACCESS_TOKEN = "Bearer";

    private IRemoteAuthenticationService remoteAuthService;
    private NetworkRequestWrapper networkRequestWrapper;

    public RequestSessionValidator(IRemoteAuthenticationService remoteAuthService, NetworkRequestWrapper networkRequestWrapper) {

        this.remoteAuthService = remoteAuthService;
        this.networkRequestWrapper = networkRequestWrapper;
    }

    public boolean hasSessionInRequest(RequestMaps requestMaps) {
        // Returns true as soon as any of the three sources has its fields filled. It checks
        // neither the XSRF match nor the Bearer prefix, so it can be true when
        // getSessionFromRequest finds nothing.
        return hasSessionDataInCookies(requestMaps.cookies)
                || hasSessionDataInBearerAccess(requestMaps.headers, requestMaps.cookies)
                || hasSessionInAuthTokenRequest(requestMaps.headers);
    }

    public ValidatedSession getSessionFromRequest(RequestMaps requestMaps) {
        // A session whose actor is null falls through to the next source, while a non-null but
        // empty actor from the cookie or Bearer path is returned as is.
        ValidatedSession session = getSessionFromCookies(requestMaps);
        if (session != null && session.actor != null){
            return session;
        }
        session = getSessionFromBearerAccess(requestMaps);
        if (session != null && session.actor != null){
            return session;
        }
        session =  getSessionFromAuthTokenRequest(requestMaps);
        if (session != null && session.actor != null) {
            // Only the auth-token header path rejects an empty actor at this point; the other two
            // paths leave that to the caller.
            if(SessionValidationInterceptor.isEmptyActor(session.actor)){
                LOGGER.debug("actor with empty info authenticate with X-Tableau-Auth");
                throw new AuthenticationFailedException("Authentication failed");
            }
        }
        // May be null when no source yielded a session.
        return session;
    }

    private boolean hasSessionDataInCookies(Map<String, String> cookieMap) {
        String xsrfToken = cookieMap.get(XSRF_SESSION_KEY);
        if (Strings.isNullOrEmpty(xsrfToken)) {
            return false;
        }
        String authToken = cookieMap.get(WG_SESSION_KEY);
        String accessToken = cookieMap.get(ACCESS_TOKEN_COOKIE);
        // Needs the XSRF cookie plus at least one of the session-id or access-token cookies.
        if (Strings.isNullOrEmpty(authToken) && Strings.isNullOrEmpty(accessToken)) {
            return false;
        }
        return true;
    }


    private boolean hasSessionDataInBearerAccess(Map<String, String> requestHeaders,
                                                 Map<String, String> cookieMap) {
        if (requestHeaders == null) {
            return false;
        }
        // cookieMap must not be null here; only the header map is checked.
        String xsrfToken = cookieMap.get(XSRF_SESSION_KEY);
        String bearerAccessToken = requestHeaders.get(AUTHORIZATION_HEADER);
        if (Strings.isNullOrEmpty(xsrfToken) || Strings.isNullOrEmpty(bearerAccessToken)) {
            return false;
        }
        return true;
    }


    private boolean hasSessionInAuthTokenRequest(Map<String, String> requestHeaders) {
        if (requestHeaders == null) {
            return false;
        }
        String tableauAuthToken = requestHeaders.get(TABLEAU_X_AUTH_HEADER);
        if (Strings.isNullOrEmpty(tableauAuthToken)) {
            return false;
        }
        return true;
    }


    private ValidatedSession getSessionFromCookies(RequestMaps requestMaps) {
        if (!hasSessionDataInCookies(requestMaps.cookies)) return null;

        if(!validateXsrfToken(requestMaps.cookies, requestMaps.headers)) return null;

        String authToken = requestMaps.cookies.get(WG_SESSION_KEY);
        // The session-id cookie is preferred when both it and the access-token cookie are present.
        if (!Strings.isNullOrEmpty(authToken)) {
            return getSession(authToken, requestMaps.apiName, requestMaps.apiScopes);
        }
        String accessToken = requestMaps.cookies.get(ACCESS_TOKEN_COOKIE);
        if (!Strings.isNullOrEmpty(accessToken)) {
            return getSession(accessToken, requestMaps.apiName, requestMaps.apiScopes);
        }
        return null;
    }


    private ValidatedSession getSessionFromBearerAccess(RequestMaps requestMaps) {
        if (!hasSessionDataInBearerAccess(requestMaps.headers, requestMaps.cookies)) return null;

        if (!validateXsrfToken(requestMaps.cookies, requestMaps.headers)) return null;

        String bearerAccessToken = requestMaps.headers.get(AUTHORIZATION_HEADER);
        String[] authHeaderParts = bearerAccessToken.split(" ");
        // The value must split into exactly two space-separated parts with a case-sensitive
        // "Bearer". "Bearer abc" gives token abc, while "bearer abc", or "Bearer  abc" with two
        // spaces (three parts), gives null.
        if ((authHeaderParts.length != 2) || !OAUTH_BEARER_ACCESS_TOKEN.equals(authHeaderParts[0])) {
            return null;
        }
        String token = authHeaderParts[1];
        return getSession(token, requestMaps.apiName, requestMaps.apiScopes);
    }


    private boolean validateXsrfToken(Map<String, String> cookieMap, Map<String, String> requestHeaders) {
        if (requestHeaders == null) {
            return false;
        }
        String xsrfHeaderValue = requestHeaders.get(XSRF_HEADER_KEY);
        String xsrfToken = cookieMap.get(XSRF_SESSION_KEY);
        if (Strings.isNullOrEmpty(xsrfHeaderValue) || Strings.isNullOrEmpty(xsrfToken)) {
            return false;
        }
        // Requires an exact, case-sensitive match between header and cookie; a missing or empty
        // value on either side fails.
        return xsrfHeaderValue.equals(xsrfToken);
    }

    private ValidatedSession getSessionFromAuthTokenRequest(RequestMaps requestMaps) {
        if (!hasSessionInAuthTokenRequest(requestMaps.headers)) {
            return null;
        }
        String authToken = requestMaps.headers.get(TABLEAU_X_AUTH_HEADER);
        return getSession(authToken, requestMaps.apiName, requestMaps.apiScopes);
    }

    private ValidatedSession getSession(String authToken, String apiName, String[] apiScopes) {
        // Any exception from the wrapper or the remote call becomes an InvalidSessionException
        // with the original as its cause. A null Actor returned without error is wrapped as is.
        try {
            return new ValidatedSession(
                    networkRequestWrapper.wrapRequest(
                            () -> remoteAuthService.authenticateUser(authToken, apiName, apiScopes)
                    ),
                    authToken
            );
        } catch (Exception e) {
            throw new InvalidSessionException("Could not validate session.", e);
        }
    }

    /**
     * Non-static inner class holding the authenticated Actor and the raw token that produced it,
     * which the interceptor stores on the request.
     */
    class ValidatedSession {
        protected final Actor actor;
        protected final String token;

        protected ValidatedSession(Actor actor, String sessionToken) {
            this.actor = actor;
            this.token = sessionToken;
        }
    }
}
