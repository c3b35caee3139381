package com.vallalor.loom.rest.api.telemetry;

/** A telemetry event the client asks to emit: its type name and its payload as JSON text. */
public class EmitTelemetryRequest {
  public String eventType;
  public String payload;
}
