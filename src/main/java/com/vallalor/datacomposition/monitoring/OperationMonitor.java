/*
 * Captures the clock's millisecond reading at construction and reports elapsed time on each
 * getDuration call, so the duration keeps growing until it is read.
 */
package com.vallalor.datacomposition.monitoring;

import java.time.Clock;
import java.time.Duration;

public class OperationMonitor {
  protected long startTimeMs;
  protected String operationPath;
  protected Clock clock;

  OperationMonitor(Clock clock, String operationPath) {
    this.operationPath = operationPath;
    this.clock = clock;
    this.startTimeMs = this.clock.millis();
  }

  public Duration getDuration() {
    return Duration.ofMillis(clock.millis() - startTimeMs);
  }

  public String getOperationPath() {
    return this.operationPath;
  }
}
