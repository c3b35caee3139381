/*
 * The caller's trace context is extracted from the headers through the configured propagators and
 * used only as the parent while the span starts. The new span is then made current for the rest of
 * the chain, so downstream spans nest under it. Status and errors are recorded after the chain
 * returns, and the finally block ends the span.
 */
package com.elverel.endeavour.client.http;

import com.elverel.endeavour.client.Endeavour;

import io.grpc.Context;
import io.opentelemetry.context.ContextUtils;
import io.opentelemetry.context.Scope;
import io.opentelemetry.context.propagation.HttpTextFormat;
import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.Status;
import io.opentelemetry.trace.attributes.SemanticAttributes;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet filter that traces each HTTP request the application serves: the trace context the caller
 * sent in the request headers is taken up, and a server span "HTTP <method>" covers the rest of the
 * filter chain, with the method, target and response status.
 */
public class StandardInstrumentedFilter implements Filter {

  /**
   * Reads a propagation key straight from the request headers; an absent header gives null.
   */
  private static final HttpTextFormat.Getter<HttpServletRequest> GETTER =
      new HttpTextFormat.Getter<HttpServletRequest>() {
        @Override
        public String get(HttpServletRequest request, String key) {
          return request.getHeader(key);
        }
      };

  @Override
  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
      throws IOException, ServletException {
    // Non-HTTP requests pass through untraced, since the method, URI and status need the HTTP
    // types.
    if (!(request instanceof HttpServletRequest) || !(response instanceof HttpServletResponse)) {
      chain.doFilter(request, response);
      return;
    }
    HttpServletRequest httpRequest = (HttpServletRequest) request;
    HttpServletResponse httpResponse = (HttpServletResponse) response;

    Context callerContext = Endeavour.getPropagators().getHttpTextFormat()
        .extract(Context.current(), httpRequest, GETTER);
    Span span;
    // This scope closes right after startSpan, so the extracted context is current only long
    // enough to become the span's parent.
    try (Scope callerScope = ContextUtils.withScopedContext(callerContext)) {
      span = Endeavour.getTracer()
          .spanBuilder("HTTP " + httpRequest.getMethod())
          .setSpanKind(Span.Kind.SERVER)
          .startSpan();
    }
    SemanticAttributes.HTTP_METHOD.set(span, httpRequest.getMethod());
    SemanticAttributes.HTTP_TARGET.set(span, httpRequest.getRequestURI());

    try (Scope scope = Endeavour.getTracer().withSpan(span)) {
      chain.doFilter(request, response);
      SemanticAttributes.HTTP_STATUS_CODE.set(span, httpResponse.getStatus());
      // Only 5xx answers mark the span as failed; a 404, for example, keeps the default status.
      if (httpResponse.getStatus() >= 500) {
        span.setStatus(Status.INTERNAL);
      }
    } catch (IOException | ServletException | RuntimeException e) {
      // The text of the exception goes into the status and the exception is rethrown unchanged, so
      // the container still handles it; no status code attribute is set in this case.
      span.setStatus(Status.UNKNOWN.withDescription(e.toString()));
      throw e;
    } finally {
      span.end();
    }
  }
}
