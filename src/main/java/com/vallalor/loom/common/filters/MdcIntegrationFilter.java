package com.vallalor.loom.common.filters;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.UUID;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/** A filter that sets mapped diagnostic context variables for use in logging. */
public class MdcIntegrationFilter implements Filter {
  private static final Logger logger = LoggerFactory.getLogger(MdcIntegrationFilter.class);
  public static final String FLOW_EDITOR_REQUEST_ID_HEADER = "X-Flow-Editor-Request-Id";
  private static final String WORKGROUP_SESSION_ID = "workgroup_session_id";
  private final boolean logWorkgroupSession;

  public MdcIntegrationFilter(boolean logWorkgroupSession) {
    this.logWorkgroupSession = logWorkgroupSession;
  }

  public void init(FilterConfig filterConfig) throws ServletException {
    // No config to pay attention to.
  }

  @Override
  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
      throws IOException, ServletException {
    try {
      // Add the process ID to our log context
      final String pid = ManagementFactory.getRuntimeMXBean().getName();
      MDC.put("pid", pid);
      // A new random id for every request, stored under both key spellings so log patterns using
      // either name find it. It is also returned in the X-Flow-Editor-Request-Id response header
      // so a client can quote the same id.
      final String requestId = UUID.randomUUID().toString();
      MDC.put("request_id", requestId);
      MDC.put("requestId", requestId);

      //Get the workgroup session id from the request cookies.
      if (logWorkgroupSession) {
        // The key is added only when the cookie exists. Otherwise wgsessionid is simply absent
        // from the log context.
        final String wgsessionId = getWorkgroupSessionId(request);
        if (wgsessionId != null) {
          MDC.put("wgsessionid", wgsessionId);
        }
      }
      ((HttpServletResponse) response).setHeader(FLOW_EDITOR_REQUEST_ID_HEADER, requestId);
      chain.doFilter(request, response);
    } finally {
      // Ensure that any mappedDiagnosticContext we add is removed
      MDC.remove("wgsessionid");
      MDC.remove("request_id");
      MDC.remove("requestId");
      MDC.remove("pid");
      // This filter never sets the keys from here down. They are cleared so values added further
      // down the chain do not carry over to the next request handled on the same thread.
      MDC.remove("userName");
      MDC.remove("siteId");
      MDC.remove("userId");
      MDC.remove("siteLuid");
      MDC.remove("userLuid");
    }
  }

  @Override
  public void destroy() {
    // Nothing to destroy.
  }

  private String getWorkgroupSessionId(ServletRequest request) {
    try {
      final Cookie[] cookies = ((HttpServletRequest) request).getCookies();
      if (cookies == null) return null;
      for (Cookie cookie : cookies) {
        // The first cookie with this name wins. A value with no '|' is returned whole, and
        // "abc|def" yields "abc".
        if (cookie.getName().equals(WORKGROUP_SESSION_ID)) {
          // The session id is the part of the cookie value before the first '|'.
          return cookie.getValue().split("\\|")[0];
        }
      }
      return null;
    } catch (Exception e) {
      // Any failure, such as a null cookie value or a request that is not an HttpServletRequest,
      // is logged and treated as no session.
      logger.error("Unable to parse wg session", e);
      return null;
    }
  }
}
