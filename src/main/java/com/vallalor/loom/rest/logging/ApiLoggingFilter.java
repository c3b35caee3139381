/*
 * Logs every request passing through this filter as two structured events: a begin event with the
 * HTTP method and request URI, and an end event that repeats them and adds the response status and
 * elapsed seconds. The end event is written in a finally block, so it is logged even when a later
 * filter or the handler throws.
 */
package com.vallalor.loom.rest.logging;

import com.google.common.base.Stopwatch;
import com.vallalor.structuredlogging.EventType;
import com.vallalor.structuredlogging.StructuredLogAttributeMap;
import com.vallalor.structuredlogging.StructuredLogger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet filter for logging REST API calls. Logs the HTTP method and request path before the call is handled and
 * the status code and elapsed time after the call is handled.
 */
public class ApiLoggingFilter implements Filter
{

  private static final StructuredLogger structuredLogger = StructuredLogger.getLogger(ApiLoggingFilter.class);

  @Override
  public void init(FilterConfig config) throws ServletException { }

  @Override
  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
      throws IOException, ServletException
  {
    // The casts assume an HTTP container; any other request or response type fails here with
    // ClassCastException before anything is logged.
    HttpServletRequest httpRequest = (HttpServletRequest) request;
    HttpServletResponse httpResponse = (HttpServletResponse) response;
    Stopwatch stopwatch = Stopwatch.createStarted();
    try {
      structuredLogger.info(
          EventType.fromString("rest-api-handler-begin"),
          StructuredLogAttributeMap.of(
              "method", httpRequest.getMethod(),
              "path", httpRequest.getRequestURI()
          )
      );

      chain.doFilter(request, response);
    } finally {
      // The status is read after the chain returns or throws, so it is whatever the response holds
      // at that moment. Elapsed turns milliseconds into seconds: 1534 ms is logged as 1.534.
      structuredLogger.info(
          EventType.fromString("rest-api-handler-end"),
          StructuredLogAttributeMap.of(
              "method", httpRequest.getMethod(),
              "path", httpRequest.getRequestURI(),
              "response-status", httpResponse.getStatus(),
              "elapsed", (double) stopwatch.elapsed(TimeUnit.MILLISECONDS) / 1000
          )
      );
    }
  }

  @Override
  public void destroy() { }
}
