package com.elverel.endeavour.client.http;

import com.elverel.endeavour.client.Endeavour;

import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.attributes.SemanticAttributes;

import org.springframework.http.HttpMethod;

/** Spans an application opens around the HTTP calls it makes to other services. */
public final class StandardHttpSpans {
  private StandardHttpSpans() {}

  /**
   * Starts a client span named "HTTP <method>" carrying the method. The caller makes it current
   * while the request is sent and ends it.
   */
  public static Span StartHttpClientSpan(HttpMethod method) {
    Span span = Endeavour.getTracer()
        .spanBuilder("HTTP " + method.name())
        .setSpanKind(Span.Kind.CLIENT)
        .startSpan();
    SemanticAttributes.HTTP_METHOD.set(span, method.name());
    return span;
  }
}
