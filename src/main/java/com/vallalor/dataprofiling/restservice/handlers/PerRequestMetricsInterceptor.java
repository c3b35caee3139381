/*
 * Records one Micrometer counter per completed request. preHandle stores the start time in
 * milliseconds as a request attribute. afterCompletion reads it back together with the request id
 * that RequestIdHandler left on the request, the response status and the request URI. It tags a
 * PerRequestMetric counter with these values, increments it once and removes it from the registry.
 * The two callbacks share state only through request attributes, so afterCompletion depends on
 * preHandle having run for the same request.
 */
package com.vallalor.dataprofiling.restservice.handlers;

import com.vallalor.common.metrics.MetricAttributes;
import com.vallalor.common.metrics.PerRequestMetric;

import io.micrometer.core.instrument.Counter;
import io.micrometer.core.instrument.MeterRegistry;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class PerRequestMetricsInterceptor extends HandlerInterceptorAdapter {
  private final Logger LOGGER = LoggerFactory.getLogger(PerRequestMetricsInterceptor.class);
  /**
   * Registry the per-request counters are built in and then removed from.
   */
  private final MeterRegistry meterRegistry;

  public PerRequestMetricsInterceptor(final MeterRegistry meterRegistry) {
    this.meterRegistry = meterRegistry;
  }

  public boolean preHandle(
      final HttpServletRequest request,
      final HttpServletResponse response,
      final Object handler)
      throws Exception {
    // Stored boxed as a Long; afterCompletion unboxes it with a (long) cast, which throws if the
    // attribute is missing.
    final long startTime = System.currentTimeMillis();
    request.setAttribute(DpsHttpAttributes.REQUEST_START_TIME, startTime);
    return true;
  }

  @Override
  public void afterCompletion(
      final HttpServletRequest request,
      final HttpServletResponse response,
      final Object handler,
      final Exception ex)
      throws Exception {
    // The parent callback runs first; metrics are recorded whether or not the handler threw, since
    // ex is not checked.
    super.afterCompletion(request, response, handler, ex);

    // get the request metrics
    // 1. requestid
    // 2. requestStatus
    // 3. requestStartTime
    // 4. requestLatency
    // 5. operation
    // 6. requestType
    final String requestId = (String) request.getAttribute(DpsHttpAttributes.REQUEST_ID);
    final String statusCode = String.valueOf(response.getStatus());
    final long startTime = (long) request.getAttribute(DpsHttpAttributes.REQUEST_START_TIME);
    // Elapsed milliseconds as text, e.g. start 1000 and completion 1250 give '250'.
    final String requestLatency = String.valueOf(System.currentTimeMillis() - startTime);
    // The full request URI, path variables included, becomes the operation tag, so each distinct
    // URI yields a distinct tag value.
    final String OperationType = request.getRequestURI();

    // push the metrics to the meter registry
    final Counter metric =
        (new PerRequestMetric())
            .tag(MetricAttributes.REQUEST_ID, requestId)
            .tag(MetricAttributes.REQUEST_STATUS, statusCode)
            .tag(MetricAttributes.REQUEST_TIME, String.valueOf(startTime))
            .tag(MetricAttributes.REQUEST_LATENCY, requestLatency)
            .tag(MetricAttributes.OPERATION, OperationType)
            .tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_SYNC_JOB)
            .build(meterRegistry);
    metric.increment();
    // This service's registry publishes no per-request meters and keeps every meter it is given,
    // so the request's own counter is removed once counted.
    meterRegistry.remove(metric);
    LOGGER.info("pushing the request metrics. requestId = {}", requestId);
  }
}
