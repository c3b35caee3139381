/*
 * Executes one profiler of a data profiling job over its sub-executors and records the outcome.
 * execute chains rounds of sub-profiler runs, then turns the end state into a
 * ProfilerExecutionResult marked completed, cancelled or failed. getCachedProfilingResult builds a
 * result without running anything, from stored results. Flags are atomic because the futures
 * complete on pool threads.
 */
package com.vallalor.dataprofiling.engine.execution;

import com.vallalor.dataprofiling.engine.exceptions.AlreadyRunningException;
import com.vallalor.dataprofiling.engine.model.DataProfilingJob;
import com.vallalor.dataprofiling.engine.persist.service.ProfilingResultService;
import com.vallalor.dataprofiling.engine.profilers.DataProfiler;
import com.vallalor.dataprofiling.engine.profilers.ProfilingResult;
import com.vallalor.dataprofiling.engine.utils.CompletableFutureUtils;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs a profiler through the executors of its sub-profilers. Sub-profilers run in rounds: each
 * round runs together those whose dependencies (getSubProfilersDependencyGraph) have run, stores
 * their results in the result cache and hands them to the profiler's update. Once the profiler is
 * done, or a round fails, no further round runs. The profiler's own result is stored last.
 */
public class DefaultProfilerExecutor implements ProfilerExecutor, Stoppable {
  private static final Logger LOGGER = LoggerFactory.getLogger(DefaultProfilerExecutor.class);

  protected final DataProfiler profiler;
  protected final Map<DataProfiler, ProfilerExecutor> subExecutors;
  protected final ProfilingResultService profilingResultService;
  protected final ExecutorService threadPool;
  protected final ScheduledExecutorService scheduledExecutorService;
  protected final int checkInterval;
  protected final DataProfilingJob job;
  protected final ExecutionContext executionContext;
  /**
   * Set by execute and cleared once the outcome is built. A second execute while a run is under
   * way throws AlreadyRunningException, but a finished executor can run again.
   */
  protected final AtomicBoolean running = new AtomicBoolean(false);
  /**
   * When set, the outcome is CANCELED even if the rounds ended without error.
   */
  protected final AtomicBoolean cancelled = new AtomicBoolean(false);
  private final AtomicBoolean failed = new AtomicBoolean(false);
  protected volatile ProfilerExecutionResult executionResult;

  DefaultProfilerExecutor(DataProfiler profiler, Map<DataProfiler, ProfilerExecutor> subExecutors,
                          ProfilingResultService profilingResultService, ExecutorService threadPool,
                          ScheduledExecutorService scheduledExecutorService, int checkInterval,
                          DataProfilingJob job, ExecutionContext executionContext) {
    this.profiler = profiler;
    this.subExecutors = subExecutors;
    this.profilingResultService = profilingResultService;
    this.threadPool = threadPool;
    this.scheduledExecutorService = scheduledExecutorService;
    this.checkInterval = checkInterval;
    this.job = job;
    this.executionContext = executionContext;
  }

  @Override
  public CompletableFuture<ProfilerExecutionResult> execute() {
    if (!running.compareAndSet(false, true)) {
      throw new AlreadyRunningException("Executor for profiler already started request = {}",
              executionContext.requestId());
    }
    // The rounds start from an empty done set. handle runs on success and failure alike, so the
    // state, execution time and running flag are always settled.
    return runRound(new HashSet<>()).handle((__, e) -> {
      // Cancellation takes precedence: a cancelled run that also threw is reported CANCELED,
      // though it is still marked failed and logged.
      ProfilerExecutionResult.ProfilerExecutionState state = cancelled.get()
              ? ProfilerExecutionResult.ProfilerExecutionState.CANCELED
              : (e == null ? ProfilerExecutionResult.ProfilerExecutionState.COMPLETED
                      : ProfilerExecutionResult.ProfilerExecutionState.FAILED);
      if (state == ProfilerExecutionResult.ProfilerExecutionState.COMPLETED) {
        // Only a COMPLETED run saves the profiler's own result; sub-profiler results were already
        // saved round by round.
        profilingResultService.saveProfilingResult(executionContext.requestUser(), profiler, profiler.getResult());
      } else if (e != null) {
        failed();
        LOGGER.error("Profiler failed. request = {}, profiler = {}", executionContext.requestId(), profiler, e);
      }
      job.setExecutionTime(Instant.now().toEpochMilli());
      executionResult = new ProfilerExecutionResult(profiler.getResult(), state, e, Instant.now());
      running.set(false);
      return executionResult;
    });
  }

  /**
   * Runs the sub-profilers whose dependencies are all in done, then the next round.
   */
  private CompletableFuture<Void> runRound(Set<DataProfiler> done) {
    // Maps each sub-profiler to the ones it depends on. A sub-profiler absent from the map has no
    // dependencies.
    Map<? extends DataProfiler, Set<? extends DataProfiler>> dependencies = profiler.getSubProfilersDependencyGraph();
    // Example: with subs A, B and C, where C depends on A and B, round one runs A and B, round two
    // runs C, and round three finds nothing ready.
    List<DataProfiler> ready = subExecutors.keySet().stream()
            .filter(sub -> !done.contains(sub))
            .filter(sub -> done.containsAll(dependencies.getOrDefault(sub, Collections.emptySet())))
            .collect(Collectors.toList());
    // A sub-profiler that depends on a profiler with no executor here never becomes ready and is
    // never run.
    if (ready.isEmpty() || profiler.isDone() || shouldStop()) {
      return CompletableFuture.completedFuture(null);
    }
    Map<DataProfiler, CompletableFuture<ProfilerExecutionResult>> runs = new LinkedHashMap<>();
    for (DataProfiler sub : ready) {
      // Every ready sub-executor starts before any is awaited, so the runs within a round overlap.
      runs.put(sub, subExecutors.get(sub).execute());
    }
    return CompletableFutureUtils.allOf(new ArrayList<>(runs.values())).thenCompose(results -> {
      List<ProfilingResult> subResults = new ArrayList<>();
      for (ProfilerExecutionResult result : results) {
        // The first result that is not COMPLETED fails the whole round. Nothing from that round is
        // saved, and update is not called.
        if (result.getState() != ProfilerExecutionResult.ProfilerExecutionState.COMPLETED) {
          return CompletableFutureUtils.exceptionalCompletableFuture(result.getException());
        }
        subResults.add(result.getProfilingResult());
      }
      runs.keySet().forEach(sub ->
              profilingResultService.saveProfilingResult(executionContext.requestUser(), sub, sub.getResult()));
      profiler.update(subResults);
      // done grows only after a successful round; the next round is computed from the widened set.
      done.addAll(ready);
      return runRound(done);
    });
  }

  /**
   * The cached result of a cacheable profiler; otherwise the profiler's result as its
   * sub-profilers' cached results make it.
   */
  @Override
  public CompletableFuture<ProfilerExecutionResult> getCachedProfilingResult() {
    ProfilingResult cached = profilingResultService.getProfilingResult(executionContext.requestUser(), profiler);
    if (cached != null) {
      return CompletableFuture.completedFuture(new ProfilerExecutionResult(cached,
              ProfilerExecutionResult.ProfilerExecutionState.COMPLETED, null, Instant.now()));
    }
    // Without a stored result, each sub-executor is asked for its cached result instead; one of
    // this class falls back the same way.
    List<CompletableFuture<ProfilerExecutionResult>> subResults = subExecutors.values().stream()
            .map(ProfilerExecutor::getCachedProfilingResult)
            .collect(Collectors.toList());
    return CompletableFutureUtils.allOf(subResults).thenApply(results -> {
      // Missing results are dropped before update, and the outcome is still COMPLETED, so a
      // partial cache still yields a result.
      profiler.update(results.stream()
              .filter(r -> r != null && r.getProfilingResult() != null)
              .map(ProfilerExecutionResult::getProfilingResult)
              .collect(Collectors.toList()));
      return new ProfilerExecutionResult(profiler.getResult(),
              ProfilerExecutionResult.ProfilerExecutionState.COMPLETED, null, Instant.now());
    });
  }

  @Override
  public boolean getCancelled() {
    return cancelled.get();
  }

  @Override
  public boolean isFailed() {
    return failed.get();
  }

  @Override
  public void failed() {
    failed.set(true);
  }
}
