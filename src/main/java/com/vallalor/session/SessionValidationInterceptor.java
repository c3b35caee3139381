/*
 * Spring MVC interceptor that authenticates requests to handlers marked SessionRequired or
 * SharedKeyRequired before the handler runs. preHandle picks one of three modes. With auth
 * disabled, an Actor is built from query parameters. For SharedKeyRequired handlers, only the
 * shared secret header is checked. Otherwise a shared secret or a request session from
 * RequestSessionValidator is accepted, with scopes taken from OAuthScope, but not both. The result
 * is stored as request attributes under AUTH_ACTOR, AUTH_SHARED_KEY and AUTH_SESSION_TOKEN for
 * later code to read.
 */
package com.vallalor.session;

import com.vallalor.microservices.common.v1.Actor;
import com.vallalor.session.exception.AuthenticationFailedException;
import com.vallalor.session.exception.InvalidSessionException;
import com.vallalor.session.secrets.ISecretsProvider;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class SessionValidationInterceptor extends HandlerInterceptorAdapter {
    private static final Logger LOGGER = LoggerFactory.getLogger(SessionValidationInterceptor.class);

    /**
     * Names of the request attributes written by preHandle.
     */
    public static final String AUTH_ACTOR = "AUTH_ACTOR";
    public static final String AUTH_SESSION_TOKEN = "AUTH_SESSION_TOKEN";
    public static final String AUTH_SHARED_KEY = "AUTH_SHARED_KEY";
    private boolean authEnabled;
    private SharedKeySessionValidator sharedKeySessionValidator;
    private RequestSessionValidator requestSessionValidator;

    /**
     * Result of one authentication attempt. The no-argument form has a null actor, meaning nothing
     * was found, and sessionToken stays null except for request sessions.
     */
    private class SessionData {
        protected Actor actor;
        protected boolean sharedKeyAuth;
        protected String sessionToken;

        protected SessionData(Actor actor, boolean sharedKeyAuth) {
            this.actor = actor;
            this.sharedKeyAuth = sharedKeyAuth;
        }

        protected SessionData(Actor actor, boolean sharedKeyAuth, String sessionToken) {
            this.actor = actor;
            this.sharedKeyAuth = sharedKeyAuth;
            this.sessionToken = sessionToken;
        }

        protected SessionData() {}
    }

    /**
     * Builds both validators from the remote service, secrets provider and wrapper, then passes
     * them to the other constructor.
     */
    public SessionValidationInterceptor(
            boolean authEnabled,
            IRemoteAuthenticationService remoteAuthService, ISecretsProvider secretsProvider,
            RequestSessionValidator.NetworkRequestWrapper networkRequestWrapper
    ) {
        this(
                authEnabled,
                new SharedKeySessionValidator(secretsProvider),
                new RequestSessionValidator(remoteAuthService, networkRequestWrapper)
        );
    }

    public SessionValidationInterceptor(
            boolean authEnabled,
            SharedKeySessionValidator sharedKeySessionValidator,
            RequestSessionValidator requestSessionValidator
    ) {
        this.authEnabled = authEnabled;
        this.sharedKeySessionValidator = sharedKeySessionValidator;
        this.requestSessionValidator = requestSessionValidator;
    }

    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {

        // The casts to HandlerMethod below hold because skipAuth returns true for any other
        // handler type.
        if (skipAuth(request, handler)) return true;

        SessionData sessionData;
        if (!authEnabled) {
            sessionData = initializeSessionFromParams(request);
        } else if (isSharedKeyRequired((HandlerMethod) handler)) {
            sessionData = getSessionFromSharedKey(request);
        } else {
            OAuthScope scopeAnnotation = getAnnotationFromClassAndMethod((HandlerMethod) handler,
                    OAuthScope.class);
            // A handler without OAuthScope passes null, which RequestMaps turns into an empty
            // scope list.
            String[] apiScopes = scopeAnnotation != null ? scopeAnnotation.value() : null;
            sessionData = getSession(request, apiScopes);
        }

        // Failure is signalled only by exceptions; preHandle itself always returns true, so the
        // handler runs whenever nothing is thrown.
        if (sessionData.actor == null && authEnabled) {
            throw new AuthenticationFailedException("Authentication failed");
        }

        // An empty actor is only logged here. A shared-key login yields the default Actor, which
        // counts as empty, so it is logged on each such request.
        if (sessionData.actor != null && isEmptyActor(sessionData.actor)){
            LOGGER.debug("actor with empty info");
        }

        // All three attributes are set even when their values are null or false.
        request.setAttribute(AUTH_ACTOR, sessionData.actor);
        request.setAttribute(AUTH_SHARED_KEY, sessionData.sharedKeyAuth);
        request.setAttribute(AUTH_SESSION_TOKEN, sessionData.sessionToken);

        return true;
    }

    public static boolean isEmptyActor(Actor actor){
        // Unset protobuf string fields read as "", so these equals calls never meet null; an Actor
        // with every listed field at its default counts as empty.
        return (
                actor.getUserId() == 0 &&
                        actor.getUserLuid().equals("") &&
                        actor.getUsername().equals("") &&
                        actor.getSiteId() == 0 &&
                        actor.getSiteLuid().equals("") &&
                        actor.getSessionId().equals(""));
    }

    private boolean skipAuth(HttpServletRequest request, Object handler) {
        if (!(handler instanceof HandlerMethod)) {
            return true;
        }

        // With auth disabled, only requests carrying a user query parameter are processed, and all
        // others pass through untouched.
        if (!authEnabled && (request == null || !request.getParameterMap().containsKey("user"))) {
            return true;
        }

        SessionRequired sessionRequired = getAnnotationFromClassAndMethod((HandlerMethod) handler,
                SessionRequired.class);
        SharedKeyRequired sharedKeyRequired = getAnnotationFromClassAndMethod((HandlerMethod) handler,
                SharedKeyRequired.class);
        // Handlers with neither annotation, on the method or on its declaring class, need no
        // authentication.
        if (sessionRequired == null && sharedKeyRequired == null) {
            return true;
        }

        return false;
    }

    private <T extends Annotation> T getAnnotationFromClassAndMethod(HandlerMethod handler, Class<T> annotationClass) {
        Method callingMethod = handler.getMethod();
        // A method-level annotation takes precedence over one on the declaring class.
        T methodAnnotation = callingMethod.getAnnotation(annotationClass);
        if (methodAnnotation != null) {
            return methodAnnotation;
        }

        return callingMethod.getDeclaringClass().getAnnotation(annotationClass);
    }

    private SessionData initializeSessionFromParams(HttpServletRequest request) {
        Map<String, String[]> params = request.getParameterMap();

        if (!params.containsKey("user")) {
            return new SessionData();
        }

        Actor.Builder actorBuilder = Actor.newBuilder();
        // Only the first value of each parameter is used: user=42&site=7 gives userId 42 and
        // siteId 7, and a non-numeric user or site throws NumberFormatException.
        actorBuilder.setUserId(Integer.parseInt(params.get("user")[0]));

        if (params.containsKey("site")) {
            actorBuilder.setSiteId(Integer.parseInt(params.get("site")[0]));
        }

        if (params.containsKey("siteLuid")) {
            actorBuilder.setSiteLuid(params.get("siteLuid")[0]);
        }

        // Marked as not shared-key authenticated and given no session token.
        return new SessionData(actorBuilder.build(), false);
    }

    private boolean isSharedKeyRequired(HandlerMethod handler) {
        SharedKeyRequired sharedKeyRequired = getAnnotationFromClassAndMethod(handler, SharedKeyRequired.class);
        return (sharedKeyRequired != null);
    }

    private SessionData getSession(HttpServletRequest request, String[] apiScopes) {
        // The shared key is checked first and, when valid, wins over any request session, but
        // validateSessionNotProvidedTwice rejects requests that carry both.
        SessionData sessionDataSharedKey = getSessionFromSharedKey(request);

        RequestMaps requestMaps = new RequestMaps(request, apiScopes);
        validateSessionNotProvidedTwice(sessionDataSharedKey, requestMaps);
        return sessionDataSharedKey.actor != null ?
                sessionDataSharedKey : getSessionFromRequest(requestMaps);
    }

    private SessionData getSessionFromSharedKey(HttpServletRequest request) {
        Actor actor = sharedKeySessionValidator.getSessionFromSharedKey(request);
        // sharedKeyAuth is true exactly when the secret matched.
        boolean sharedKeyAuth = actor != null;
        return new SessionData(actor, sharedKeyAuth);
    }

    private SessionData getSessionFromRequest(RequestMaps requestMaps) {
        RequestSessionValidator.ValidatedSession session = requestSessionValidator.getSessionFromRequest(requestMaps);
        // No credentials in the request: leave the actor empty so authentication fails
        if (session == null) {
            return new SessionData();
        }
        return new SessionData(session.actor, false, session.token);
    }

    private void validateSessionNotProvidedTwice(SessionData sessionDataSharedKey, RequestMaps requestMaps) {
        // Presence alone counts here, so session credentials that would fail validation, such as a
        // mismatched XSRF token, still raise the exception alongside a valid shared key.
        if (requestSessionValidator.hasSessionInRequest(requestMaps) && sessionDataSharedKey.actor != null) {
            throw new InvalidSessionException(
                    "Both session data and a shared key were provided, please provide one or the other");
        }
    }
}
