/*
 * Resets the thread's SLF4J MDC at the start of each request and fills it with placeholders plus
 * the request ids. preHandle reads the 'request-id' attribute left by RequestIdHandler and builds
 * localRequestId by appending the worker id. afterCompletion clears the MDC again, since servlet
 * threads are reused and MDC values are held per thread.
 */
package com.vallalor.dataprofiling.restservice.handlers;

import com.vallalor.core.config.IAppConfig;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class SetupLoggingContextInterceptor extends HandlerInterceptorAdapter {

  private final String workerId;
  private final Logger LOGGER = LoggerFactory.getLogger(SetupLoggingContextInterceptor.class);

  private String generateId(final String requestId){
    // Joins with a colon, e.g. request 'abc' on worker 'w1' gives 'abc:w1'.
    return String.format("%s:%s", requestId, workerId);
  }

  public SetupLoggingContextInterceptor(final IAppConfig appConfig) {
    // 'worker_id' comes from application config; when absent the worker part is '-'.
    this.workerId = appConfig.getProperty("worker_id", String.class).orElse("-");
  }

  @Override
  public boolean preHandle(
      final HttpServletRequest request, final HttpServletResponse response, final Object handler) {
    final String requestId = (String) request.getAttribute("request-id");
    LOGGER.info("request id = {}", requestId);
    // Clearing first drops any keys an earlier request on this thread left behind.
    MDC.clear();
    MDC.put("userName", "-");
    MDC.put("siteName", "-");
    MDC.put("wgsessionid", "-");
    MDC.put("serviceName", "dataprofiling");
    MDC.put("requestId", requestId);
    MDC.put("localRequestId", this.generateId(requestId));
    return true;
  }

  @Override
  public void afterCompletion(
      final HttpServletRequest request,
      final HttpServletResponse response,
      final Object handler,
      final Exception ex) {
    MDC.clear();
  }
}
