/*
 * Records how one profiler run ended, as one of three states: COMPLETED, FAILED or CANCELED. All
 * four fields are final and set only in the constructor, so the getters return the same references
 * for the life of the instance. Nothing checks them for null, so any of them is null when the
 * caller passes null.
 */
package com.vallalor.dataprofiling.engine.execution;

import com.vallalor.dataprofiling.engine.profilers.ProfilingResult;

import java.time.Instant;

/**
 * A profiler's result with the state its run ended in and the exception that ended it, if any.
 */
public class ProfilerExecutionResult {
  public enum ProfilerExecutionState {
    COMPLETED,
    FAILED,
    CANCELED
  }

  private final ProfilingResult profilingResult;
  private final ProfilerExecutionState state;
  private final Throwable exception;
  private final Instant time;

  public ProfilerExecutionResult(ProfilingResult profilingResult, ProfilerExecutionState state,
                                 Throwable exception, Instant time) {
    this.profilingResult = profilingResult;
    this.state = state;
    this.exception = exception;
    this.time = time;
  }

  public ProfilingResult getProfilingResult() {
    return profilingResult;
  }

  public ProfilerExecutionState getState() {
    return state;
  }

  public Throwable getException() {
    return exception;
  }

  public Instant getTime() {
    return time;
  }
}
