/*
 * Starts each monitor with the one injected Clock, so all monitors read time from it.
 */
package com.vallalor.datacomposition.monitoring;

import java.time.Clock;

public class OperationMonitorFactory {
  protected Clock clock;

  public OperationMonitorFactory(Clock clock) {
    this.clock = clock;
  }

  public OperationMonitor startMonitor(String operationPath) {
    return new OperationMonitor(clock, operationPath);
  }
}
