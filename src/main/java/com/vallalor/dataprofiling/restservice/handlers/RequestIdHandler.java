/*
 * Gives every request an id before its handler runs. preHandle asks the injected generator for an
 * id, stores it as the 'request-id' request attribute and echoes it in the response header of the
 * same name. SetupLoggingContextInterceptor and PerRequestMetricsInterceptor read that attribute,
 * so this interceptor has to run ahead of them.
 */
package com.vallalor.dataprofiling.restservice.handlers;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class RequestIdHandler extends HandlerInterceptorAdapter {
  private final Logger LOGGER = LoggerFactory.getLogger(RequestIdHandler.class);
  private final RequestIdGenerator generator;

  public RequestIdHandler(final RequestIdGenerator generator) {
    this.generator = generator;
  }

  @Override
  public boolean preHandle(
      final HttpServletRequest request,
      final HttpServletResponse response,
      final Object handler)
      throws Exception {

    // A new id is drawn on every call; no id sent by the client is reused.
    final String requestId = generator.generate();
    LOGGER.info("new request id created: {}", requestId);

    // stored on the request so later interceptors can read it
    request.setAttribute(DpsHttpAttributes.REQUEST_ID, requestId);

    // in order for the client to get the requestId.
    response.setHeader(DpsHttpAttributes.REQUEST_ID, requestId);
    LOGGER.info("finished injecting id: {}", requestId);
    return true;
  }
}
