/*
 * Starts the startup and shutdown spans through the shared tracer and copies the startup
 * resource's attributes onto each; the caller ends the returned span.
 */
package com.elverel.endeavour.client;

import io.opentelemetry.trace.Span;

/** Spans every traced application sends at start and shutdown, carrying the started resource. */
public final class StandardSpans {
  private StandardSpans() {}

  public static Span StartAppStartupSpan() {
    return start("app_startup");
  }

  public static Span StartAppShutdownSpan() {
    return start("app_shutdown");
  }

  private static Span start(String name) {
    Span span = Endeavour.getTracer().spanBuilder(name).startSpan();
    StartupInfo info = Endeavour.getStartupInfo();
    // No startup info, or no resource, leaves the span without attributes.
    if (info != null && info.getResource() != null) {
      info.getResource().getAttributes().forEach(span::setAttribute);
    }
    return span;
  }
}
