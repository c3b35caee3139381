package com.vallalor.datacat.commons.auth;

import com.google.common.base.Strings;
import com.vallalor.microservices.common.v1.Actor;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.util.WebUtils;

/**
 * This class provides the logic for verifying headers and cookies in incoming requests
 *
 * <p>HTTP Auth headers include a session token (see constants below), this token is authenticated
 * against the Tableau Authentication Service. A valid token means that the request is authorized,
 * otherwise access is denied.
 */
@Component
public class Authenticator {

  private static final Logger LOGGER = LoggerFactory.getLogger(Authenticator.class);

  static final String AUTH_TOKEN_NOT_FOUND_MSG =
      "Access denied. Authorization header and session token were not "
          + "present in the HTTP request.";

  public static final String WORKGROUP_SESSION_ID_COOKIE_KEY = "workgroup_session_id";

  public static final String XSRF_TOKEN_COOKIE_KEY = "XSRF-TOKEN";
  public static final String TABLEAU_ACCESS_TOKEN_COOKIE_KEY = "tableau_access_token";

  public static final String TABLEAU_AUTH_HEADER_KEY = "X-Tableau-Auth";
  public static final String XSRF_TOKEN_HEADER_KEY = "X-XSRF-TOKEN";
  public static final String AUTHORIZATION_HEADER_KEY = "Authorization";
  public static final String OAUTH_BEARER_ACCESS_TOKEN = "Bearer";

  private final AuthenticationServiceClient authenticationServiceClient;

  @Autowired
  public Authenticator(AuthenticationServiceClient authenticationServiceClient) {
    this.authenticationServiceClient = authenticationServiceClient;
  }

  /**
   * This method takes a HttpServletRequest, and attempts to authenticate the caller against the
   * Tableau Authentication service.
   *
   * <p>If the the auth token or cookie is not present, or the caller fails to authenticate, an
   * AccessDeniedGraphQLError is thrown.
   *
   * @param request Incoming request object
   * @return The user matching the authentication header or cookie
   */
  public Actor authenticate(HttpServletRequest request) {
    // A null request is rejected with the same message as a request without any token.
    if (request == null) {
      throw new ClientSideException(new AccessDeniedGraphQLError(AUTH_TOKEN_NOT_FOUND_MSG));
    }
    // The header token takes precedence. Cookies are read only when the header yields null or an
    // empty string.
    String sessionToken = getSessionTokenFromHeader(request);

    if (!Strings.isNullOrEmpty(sessionToken)) {
      // If the header token is rejected, the exception propagates and the cookie token is never
      // tried.
      return authenticationServiceClient.authenticate(sessionToken);
    }

    sessionToken = getSessionTokenFromCookie(request);

    if (!Strings.isNullOrEmpty(sessionToken)) {
      return authenticationServiceClient.authenticate(sessionToken);
    }

    // Neither headers nor cookies held a non-empty token.
    throw new ClientSideException(new AccessDeniedGraphQLError(AUTH_TOKEN_NOT_FOUND_MSG));
  }

  /**
   * Verifies that xsrf cookie and the corresponding header have matching tokens.
   * If either the cookie or the header token does not match then returns false
   * signaling an error
   *
   * If no cookie is present, then cookies are not enabled in the request and so the check is not
   * necessary, and it returns true
   *
   * @param request Incoming request object containing cookie or headers
   * @return True if the request has a valid Xsrf header
   */
  public boolean hasValidXsrfCookies(HttpServletRequest request) {
    // The XSRF check applies only to cookie-only authentication. It returns true when a header
    // token is present, and also when no token exists at all; authenticate rejects the latter.
    String sessionTokenFromHeader = getSessionTokenFromHeader(request);
    String sessionTokenFromCookie = getSessionTokenFromCookie(request);
    // If authenticating via auth_token cookie instead of header auth token,
    // make sure the xsrf token in the cookie matches the value in the request header
    if (Strings.isNullOrEmpty(sessionTokenFromHeader)
        && !Strings.isNullOrEmpty(sessionTokenFromCookie)) {
      String xsrfHeader = getXsrfTokenFromHeader(request);
      String xsrfCookie = getXsrfTokenFromCookie(request);
      // The cookie and header must both be present and equal, compared exactly and
      // case-sensitively.
      if (xsrfCookie == null) {
        LOGGER.info("No xsrf cookie was found in request. Cookie invalid.");
        return false;
      }
      if (xsrfHeader == null) {
        LOGGER.warn("No xsrf header was found in request.");
        return false;
      }
      if (!xsrfCookie.equals(xsrfHeader)) {
        LOGGER.warn("Xsrf cookie in request does not match token from header. Cookie invalid.");
        return false;
      }
    }
    return true;
  }

  /**
   * Returns null when the cookie is absent.
   */
  public String getWorkgroupSessionIdFromCookie(HttpServletRequest request) {
    Cookie authCookie = WebUtils.getCookie(request, WORKGROUP_SESSION_ID_COOKIE_KEY);
    return authCookie == null ? null : authCookie.getValue();
  }

  private String getBearerAccessTokenFromCookie(HttpServletRequest request) {
    Cookie authCookie = WebUtils.getCookie(request, TABLEAU_ACCESS_TOKEN_COOKIE_KEY);
    return authCookie == null ? null : authCookie.getValue();
  }

  private String getXsrfTokenFromCookie(HttpServletRequest request) {
    Cookie xsrfCookie = WebUtils.getCookie(request, XSRF_TOKEN_COOKIE_KEY);
    return xsrfCookie == null ? null : xsrfCookie.getValue();
  }

  private String getTableauAuthAccessTokenFromHeader(HttpServletRequest header) {
    return header.getHeader(TABLEAU_AUTH_HEADER_KEY);
  }

  private String getBearerAccessTokenFromHeader(HttpServletRequest request) {
    String authorization = request.getHeader(AUTHORIZATION_HEADER_KEY);
    if (authorization == null) {
      return null;
    }

    // The header is split on runs of spaces, so "Bearer   abc" yields "abc". The scheme must be
    // exactly "Bearer". Leading spaces, tabs or extra parts give a different part count and return
    // null, e.g. " Bearer abc" splits into three parts.
    String[] authHeaderParts = authorization.split(" +");
    if (authHeaderParts.length == 2 && OAUTH_BEARER_ACCESS_TOKEN.equals(authHeaderParts[0])) {
      return authHeaderParts[1];
    }
    return null;
  }

  private String getXsrfTokenFromHeader(HttpServletRequest request) {
    return request.getHeader(XSRF_TOKEN_HEADER_KEY);
  }

  /**
   * The access-token cookie is preferred over the workgroup session id cookie.
   */
  private String getSessionTokenFromCookie(HttpServletRequest request) {
    String bearerToken = getBearerAccessTokenFromCookie(request);
    if (bearerToken != null) {
      return bearerToken;
    }

    return getWorkgroupSessionIdFromCookie(request);
  }

  /**
   * A Bearer Authorization header is preferred over X-Tableau-Auth.
   */
  private String getSessionTokenFromHeader(HttpServletRequest request) {
    String bearerToken = getBearerAccessTokenFromHeader(request);
    if (bearerToken != null) {
      return bearerToken;
    }

    return getTableauAuthAccessTokenFromHeader(request);
  }
}
