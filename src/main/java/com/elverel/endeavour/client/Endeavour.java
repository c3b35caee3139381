package com.elverel.endeavour.client;

import io.opentelemetry.OpenTelemetry;
import io.opentelemetry.context.propagation.ContextPropagators;
import io.opentelemetry.trace.Tracer;

/**
 * Entry point of the tracing client: started once with a StartupInfo, then hands out the
 * OpenTelemetry tracer that spans are built with.
 */
public final class Endeavour {
  static final String INSTRUMENTATION_NAME = "endeavour";

  private static volatile StartupInfo startupInfo;

  private Endeavour() {}

  public static synchronized void start(StartupInfo info) {
    startupInfo = info;
  }

  static StartupInfo getStartupInfo() {
    return startupInfo;
  }

  public static Tracer getTracer() {
    return OpenTelemetry.getTracer(INSTRUMENTATION_NAME);
  }

  /** The propagators that write the current trace context onto outgoing requests. */
  public static ContextPropagators getPropagators() {
    return OpenTelemetry.getPropagators();
  }
}
