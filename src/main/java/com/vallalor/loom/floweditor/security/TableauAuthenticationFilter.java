/*
 * Authenticates every request from its cookies. The workgroup session cookie and a validated XSRF
 * token are packed into an unauthenticated TableauAuthentication, which the AuthenticationManager
 * checks. The result is stored in the security context and, for Tableau tokens, exposed as a
 * request attribute before the chain continues. Any AuthenticationException goes to the entry
 * point, whether it comes from XSRF validation, from the manager or from further down the chain.
 * OncePerRequestFilter keeps the filter from running twice for one request.
 */
package com.vallalor.loom.floweditor.security;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpMethod;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.security.web.authentication.preauth.PreAuthenticatedCredentialsNotFoundException;
import org.springframework.security.web.authentication.rememberme.InvalidCookieException;
import org.springframework.web.filter.OncePerRequestFilter;
import org.springframework.web.util.WebUtils;

/**
 * Intercepts requests and creates Authentication object with requisite information for
 * downstream processing
 */
public class TableauAuthenticationFilter extends OncePerRequestFilter {
    /**
     * Names of the session cookie and of the XSRF cookie and header; on checked requests the XSRF
     * cookie and header values must be equal.
     */
    public static final String WORKGROUP_SESSION_ID_KEY = "workgroup_session_id";
    public static final String COOKIE_XSRF_TOKEN_KEY = "XSRF-TOKEN";
    public static final String HEADER_XSRF_TOKEN_KEY = "X-XSRF-TOKEN";
    // use this key to share the request specific authentication info
    public static final String AUTH_INFO_ATTRIBUTE = "com.vallalor.loom.rest.authentication.AuthenticationInfo";

    private static final Logger logger = LoggerFactory.getLogger(TableauAuthenticationFilter.class);

    private final AuthenticationManager authenticationManager;
    private final AuthenticationEntryPoint authenticationEntryPoint;

    protected TableauAuthenticationFilter(final AuthenticationManager authenticationManager,
            final AuthenticationEntryPoint authenticationEntryPoint) {
        this.authenticationManager = authenticationManager;
        this.authenticationEntryPoint = authenticationEntryPoint;
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response,
            FilterChain filterChain) throws ServletException, IOException {
        try {
            // The token is built first, so an XSRF failure throws before the manager is ever
            // called.
            final Authentication authentication =
                authenticationManager.authenticate(createAuthenticationFromRequest(request));

            SecurityContextHolder.getContext().setAuthentication(authentication);
            // Only Tableau tokens expose AuthenticationInfo; any other Authentication type is
            // stored in the context without the request attribute.
            if (authentication instanceof TableauAuthentication) {
                request.setAttribute(AUTH_INFO_ATTRIBUTE,
                    ((TableauAuthentication)authentication).getInfo());
            }

            filterChain.doFilter(request, response);
        } catch (AuthenticationException ex) {
            // The chain is not continued after this call; the entry point is left to write the
            // response.
            authenticationEntryPoint.commence(request, response, ex);
        }
    }

    /**
     * Returns the XSRF token to record for the request, or null when there is none. With neither
     * cookie nor header present the check is skipped. For methods not treated as read-only, both
     * values must be present and equal. Cookie "abc" with header "abc" returns "abc", while header
     * "abd" throws InvalidCookieException. Both exception types thrown here are
     * AuthenticationExceptions, so doFilterInternal routes them to the entry point.
     */
    public String validateXSRFCookie(final HttpServletRequest request) throws AuthenticationException {
        if (request == null) {
            return null;
        }

        String xsrfHeader = request.getHeader(HEADER_XSRF_TOKEN_KEY);
        // A blank cookie value counts as absent, but the header is taken as sent, so an empty
        // header still counts as present.
        String xsrfCookie = getCookieValue(request, COOKIE_XSRF_TOKEN_KEY);

        if (xsrfCookie == null && xsrfHeader == null) {
            logger.debug("No xsrf cookie was found in request/cookie: skip validation");
            return null;
        }

        // read-only methods are not checked against the header
        String requestMethod = request.getMethod();
        if (requestMethod != null &&
            requestMethod.equalsIgnoreCase(HttpMethod.GET.toString()) ||
            requestMethod.equalsIgnoreCase(HttpMethod.HEAD.toString()) ||
            requestMethod.equalsIgnoreCase(HttpMethod.OPTIONS.toString())) {
            return xsrfCookie;
        }

        if (xsrfHeader == null) {
            logger.error("No xsrf header was found in request.");
            throw new PreAuthenticatedCredentialsNotFoundException("No xsrf header was found in request");
        }

        if (xsrfCookie == null) {
            logger.error("No xsrf cookie was found in request.");
            throw new InvalidCookieException("No xsrf cookie was found in request.");
        }

        if (!xsrfCookie.equals(xsrfHeader)) {
            logger.error("Xsrf cookie in request does not match token from header. Cookie invalid.");
            throw new InvalidCookieException("Xsrf cookie in request does not match token from header.");
        }

        logger.debug("Cookie validation for XSRF successful.");
        return xsrfCookie;
    }

    /**
     * Creates a pre-authentication object from the given request.
     * @return a TableauAuthentication which is used as pre-authentication credentials
     */
    protected TableauAuthentication createAuthenticationFromRequest(HttpServletRequest request) {
        // A missing or blank session cookie yields a null session id; the token is still built,
        // and the authentication manager decides what to do with it.
        String authCookie = getCookieValue(request, WORKGROUP_SESSION_ID_KEY);
        String xsrfToken = validateXSRFCookie(request);

        return new TableauAuthentication(authCookie, xsrfToken);
    }

    private String getCookieValue(HttpServletRequest request, String key) {
        if (request == null) {
            return null;
        } else {
            // WebUtils.getCookie returns the first cookie with the given name, or null when there
            // is none.
            Cookie cookie = WebUtils.getCookie(request, key);
            return (cookie == null || StringUtils.isBlank(cookie.getValue())) ?
                null : cookie.getValue();
        }
    }
}
