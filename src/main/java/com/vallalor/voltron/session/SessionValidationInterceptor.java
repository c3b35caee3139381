/*
 * Runs before a controller method to decide whether the request needs a session and, if so,
 * attaches a SessionModel under SessionRequired.SESSION_DATA. It reads SessionRequired and
 * SharedKeyRequired from the handler method or its class. When auth is disabled it builds the
 * session from query parameters; otherwise it asks SessionValidator for a shared-key session, then
 * for a cookie, bearer or header session. Failures are thrown as exceptions that
 * GeneralExceptionHandler turns into 401 replies. Every constructor ends in the three-argument
 * one, and most build their own validator around a pooled RestTemplate.
 */
package com.vallalor.voltron.session;

import com.vallalor.voltron.session.secrets.ISecretsProvider;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class SessionValidationInterceptor extends HandlerInterceptorAdapter {
    private boolean authEnabled;
    private SessionValidator validator;
    private final InterceptorOptions interceptorOption;


    public SessionValidationInterceptor(boolean authEnabled, String scheme, String authHost, Integer authPort) {
        this(authEnabled, new SessionValidator(restTemplate(), () -> new Service(scheme, authHost, authPort)), InterceptorOptions.RequireAnnotation);
    }

    public SessionValidationInterceptor(boolean authEnabled, String scheme, String authHost, Integer authPort, ISecretsProvider secretsProvider) {
        this(authEnabled, new SessionValidator(restTemplate(), () -> new Service(scheme, authHost, authPort), secretsProvider), InterceptorOptions.RequireAnnotation);
    }

    public SessionValidationInterceptor(boolean authEnabled, Supplier<Service> authServiceSupplier, ISecretsProvider secretsProvider, InterceptorOptions interceptorOptions) {
        this(authEnabled, new SessionValidator(restTemplate(), authServiceSupplier, secretsProvider), interceptorOptions);
    }

    /**
     * Passes the wrapper through so every auth-service call runs inside it, while keeping the
     * default annotation rule.
     */
    public SessionValidationInterceptor(boolean authEnabled, Supplier<Service> authServiceSupplier, ISecretsProvider secretsProvider, SessionValidator.NetworkRequestWrapper networkRequestWrapper) {
        this(authEnabled, new SessionValidator(restTemplate(), authServiceSupplier, secretsProvider, networkRequestWrapper), InterceptorOptions.RequireAnnotation);
    }

    public SessionValidationInterceptor(boolean authEnabled, Supplier<Service> authServiceSupplier, ISecretsProvider secretsProvider) {
        this(authEnabled, authServiceSupplier, secretsProvider, InterceptorOptions.RequireAnnotation);
    }

    public SessionValidationInterceptor(boolean authEnabled, SessionValidator validator) {
        this(authEnabled, validator, InterceptorOptions.RequireAnnotation);
    }

    public SessionValidationInterceptor(boolean authEnabled, SessionValidator validator, InterceptorOptions interceptorOption) {
        this.validator = validator;
        this.authEnabled = authEnabled;
        this.interceptorOption = interceptorOption;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // Requests that are not mapped to a controller method, such as static resources, pass
        // without any session work.
        if (!(handler instanceof HandlerMethod)) {
            // Not an actual handler
            return true;
        }

        // Without auth, only requests carrying a user query parameter get a session
        if (!authEnabled && (request == null || !request.getParameterMap().containsKey("user"))) {
            return true;
        }

        // A method annotation is preferred over the class one, but either marks the handler; both
        // lookups run so the shared-key rule can be applied below.
        SessionRequired sessionRequired = getAnnotationFromClassAndMethod((HandlerMethod) handler, SessionRequired.class);
        SharedKeyRequired sharedKeyRequired = getAnnotationFromClassAndMethod((HandlerMethod) handler, SharedKeyRequired.class);

        // With the default option, a handler bearing neither annotation runs with no session
        // attribute at all.
        if (sessionRequired == null && sharedKeyRequired == null && interceptorOption != InterceptorOptions.AuthenticateWithoutAnnotation) {
            return true;
        }

        // Reached only when a user parameter exists, since the earlier check let other
        // auth-disabled requests through; the session is built from query parameters without
        // contacting the auth service.
        if (!authEnabled) {
            return initializeSessionFromParams(request);
        }

        // The shared-key header is checked first on every auth-enabled path; for a
        // SharedKeyRequired handler it is the only credential accepted.
        SessionModel sessionModel = validator.getSessionFromSharedKey(request);

        //we do not want to authenticate through normal means when the shared key annotation is present
        if (sharedKeyRequired == null) {

            // Cookie and header maps are built only in this branch, since the shared-key-only path
            // never reads them.
            Map<String, String> cookies = buildCookieMap(request.getCookies());
            Map<String, String> headers = buildHeadersMap(request);

            // A matching shared key plus any session-shaped credential is refused rather than
            // choosing one; hasSessionInRequest checks presence only, not validity.
            if (validator.hasSessionInRequest(cookies, headers) && sessionModel != null) {
                throw new InvalidSessionException("Both session data and a shared key were provided, please provide one or the other");
            }

            //only set the sessionModel if the request secret does not provide our data
            if (sessionModel == null) {
                sessionModel = validator.getSessionFromRequest(cookies, headers);
            }
        }

        // Null here means the shared key did not match or no credential produced a session; a
        // model marked unauthenticated is not null and passes on.
        if (sessionModel == null) {
            throw new AuthenticationFailedException("Authentication failed");
        }

        // Controllers read the session back from this attribute key.
        request.setAttribute(SessionRequired.SESSION_DATA, sessionModel);
        return true;
    }

    /**
     * Returns the method's annotation if present, else the declaring class's, else null; only the
     * method itself and its declaring class are checked.
     */
    private <T extends Annotation> T getAnnotationFromClassAndMethod(HandlerMethod handler, Class<T> annotationClass) {
        Method callingMethod = handler.getMethod();

        T methodAnnotation = callingMethod.getAnnotation(annotationClass);
        if (methodAnnotation != null) {
            return methodAnnotation;
        }

        return callingMethod.getDeclaringClass().getAnnotation(annotationClass);
    }

    /**
     * Takes the first value of each parameter. For example, ?user=u1&site=s1&admin=false yields
     * userId u1, siteId s1 and administrator true, because only the presence of admin is checked.
     * It always returns true, so the request proceeds.
     */
    private boolean initializeSessionFromParams(HttpServletRequest request){
        Map<String, String[]> params = request.getParameterMap();

        // When user is absent nothing is attached; from preHandle this branch is always taken,
        // because auth-disabled requests without user already returned.
        if (params.containsKey("user")) {
            SessionModel.Builder sessionBuilder = new SessionModel.Builder()
                    .withUserId(params.get("user")[0])
                    .withAuthenticationStatus(true);

            if (params.containsKey("site")) {
                sessionBuilder.withSiteId(params.get("site")[0]);
            }
            if (params.containsKey("siteLuid")) {
                sessionBuilder.withSiteLuid(params.get("siteLuid")[0]);
            }
            if (params.containsKey("admin")) {
                sessionBuilder.withAdminstratorStatus(true);
            }

            request.setAttribute(SessionRequired.SESSION_DATA, sessionBuilder.build());
        }

        return true;
    }

    /**
     * Returns an empty map when the request has no cookies; for duplicate cookie names the first
     * value wins, which also keeps toMap from throwing.
     */
    private Map<String, String> buildCookieMap(Cookie[] cookieList) {
        if (cookieList == null) {
            return new HashMap<>();
        }

        return Arrays.stream(cookieList).collect(
                Collectors.toMap(Cookie::getName, Cookie::getValue, (value1, value2) -> value1));
    }

    /**
     * Case-insensitive keys let the validator find Authorization or X-XSRF-TOKEN however the
     * client spelled them; for a repeated header, getHeader returns only the first value.
     */
    private Map<String, String> buildHeadersMap(HttpServletRequest request) {
        Map<String, String> map = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        Enumeration<String> headerNames = request.getHeaderNames();
        while (headerNames.hasMoreElements()) {
            String key = headerNames.nextElement();
            String value = request.getHeader(key);
            map.put(key, value);
        }

        return map;
    }

    /**
     * Called once by each constructor that builds its own validator, so each such interceptor gets
     * its own connection pool.
     */
    private static RestTemplate restTemplate() {
        RestTemplate restTemplate = new RestTemplate();
        ClientHttpRequestFactory httpRequestFactory = clientHttpRequestFactory();
        restTemplate.setRequestFactory(httpRequestFactory);
        return restTemplate;
    }

    /**
     * The pool allows up to 100 connections in total and 100 per route, so a single auth host can
     * use the whole pool. Cookie management is off, so the client keeps no cookie store and each
     * call sends only the Cookie header the validator builds.
     */
    private static ClientHttpRequestFactory clientHttpRequestFactory() {
        PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager();
        connectionManager.setMaxTotal(100);
        connectionManager.setDefaultMaxPerRoute(100);

        return new HttpComponentsClientHttpRequestFactory(HttpClients
                .custom()
                .setConnectionManager(connectionManager)
                .disableCookieManagement()
                .build());
    }
}
