package com.vallalor.loom.rest.security;

import com.vallalor.loom.common.helpers.HttpErrorHelpers;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TokenAuthFilter implements Filter {
  /** The logger. */
  private static final Logger logger = LoggerFactory.getLogger(TokenAuthFilter.class);

  /** The header name for the authorization. */
  private static final String AUTHORIZATION = "authorization";

  /** A string to prevent the URI from being traced into parent directory. */
  private static final String PARENT_DIRECTORY = "../";

  /** The expected access token. */
  private final String expectedToken;

  /**
   * Create a Token Auth filter using an input token.
   */
  public TokenAuthFilter(String token) {
    expectedToken = token;
  }

  @Override
  public void init(FilterConfig filterConfig) throws ServletException {
  }

  @Override
  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
      throws IOException, ServletException {
    HttpServletRequest httpServletRequest;
    httpServletRequest = (HttpServletRequest) request;
    String url;
    try {
      // URI.getPath decodes percent escapes, so an encoded "%2e%2e/" is seen as "../" by the check
      // below.
      URI uri = new URI(httpServletRequest.getRequestURL().toString());
      // Drop segment path parameters, collapse repeated slashes and skip "." segments, as the
      // container does before mapping the request.
      url = uri.getPath().replaceAll(";[^/]*", "").replaceAll("/{2,}", "/").replaceAll("/(\\./)+", "/");

      // This check comes before the /api test, so traversal is refused with 403 on every path, not
      // just API ones.
      if (url.contains(PARENT_DIRECTORY)) {
        logger.error("The request bypasses the authorization header check");
        HttpErrorHelpers.sendJsonError((HttpServletResponse) response, HttpServletResponse.SC_FORBIDDEN);
        return;
      }

      // Only paths beginning with /api need a token; "/apiX" also matches.
      if (!url.startsWith("/api")) {
        // Pass the request down the chain since the filter doesn't apply
        chain.doFilter(request, response);
        return;
      }

      String token = httpServletRequest.getHeader(AUTHORIZATION);
      // The raw header value must equal the token exactly; no scheme prefix is stripped.
      // MessageDigest.isEqual takes the same time wherever the bytes first differ. A missing
      // header gets 401.
      if (token != null && MessageDigest.isEqual(token.getBytes(), expectedToken.getBytes())) {
        // Pass the request down the chain if the access token in the header is correct
        chain.doFilter(request, response);
      } else {
        logger.error("The token in the header does not match the expected access token");
        HttpErrorHelpers.sendJsonError((HttpServletResponse) response, HttpServletResponse.SC_UNAUTHORIZED);
      }
    } catch (URISyntaxException e) {
      // A request URL that cannot be parsed gets 400 and never reaches the chain.
      logger.error("The request is syntactically incorrect");
      HttpErrorHelpers.sendJsonError((HttpServletResponse) response, HttpServletResponse.SC_BAD_REQUEST);
    }


  }

  @Override
  public void destroy() {
  }
}
