package com.vallalor.dataprofiling.engine.execution;

import java.util.concurrent.CompletableFuture;

/**
 * Runs one profiler (and, through their executors, its sub-profilers).
 */
public interface ProfilerExecutor {
  /**
   * Runs the profiler; the future completes with its result and final state.
   */
  CompletableFuture<ProfilerExecutionResult> execute();

  /**
   * The result an earlier run left in the result cache, without running any query.
   */
  CompletableFuture<ProfilerExecutionResult> getCachedProfilingResult();
}
