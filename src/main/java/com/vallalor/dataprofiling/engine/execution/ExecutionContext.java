package com.vallalor.dataprofiling.engine.execution;

import com.vallalor.dataprofiling.engine.model.User;

import io.micrometer.core.instrument.MeterRegistry;

import org.immutables.value.Value;

/**
 * What every executor of one job shares: the request, its user and the metrics registry.
 */
@Value.Immutable
public abstract class ExecutionContext {
  public abstract MeterRegistry meterRegistry();

  public abstract String requestId();

  public abstract User requestUser();
}
