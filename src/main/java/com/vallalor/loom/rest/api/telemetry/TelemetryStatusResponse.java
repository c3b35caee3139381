package com.vallalor.loom.rest.api.telemetry;

/** Whether the telemetry emitter is on; null before it was configured. */
public class TelemetryStatusResponse {
  public Boolean enabled;
}
