/*
 * Declares the engine contract for starting flows, running analysis on one endpoint and compiling
 * a flow, plus helpers its users share. A do-nothing FlowResultListener is a base for listeners
 * that care about only some callbacks. A transient exception reports that no capacity is left for
 * another evaluation; FlowRunner throws it when starting its job is rejected. A factory interface
 * builds the analyzers for an output endpoint.
 */
package com.vallalor.loom.execution.engine;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.BinningResult;
import com.vallalor.loom.analyzers.api.RowResult;
import com.vallalor.loom.analyzers.api.runtime.AnalyzerAndResult;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.exceptions.LoomTransientException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.common.timingStructure.AnalyzerEvaluationTimings;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.orchestration.api.FlowResultListener;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.elverel.server.status.reporting.ServerStatusInfo;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The engine for loom: starts flows, runs analyses and compiles flows.
 */
public interface LoomEngine {

  /**
   * Shared context whose seven constructor arguments are all null, for callers that have no
   * analysis context to give.
   */
  AnalysisContext EMPTY_ANALYSIS_CONTEXT =
    new AnalysisContext(null, null, null, null, null, null, null);

  /**
   * Starts a flow, or an analysis over it, and returns its running state. Only the query context
   * is required, so the context, listener, timings and edit session may each be null.
   */
  @Nonnull
  RunningFlowState startFlowOrAnalysis(
    UUID flowId,
    @Nonnull FlowQueryContext flowQueryContext,
    @Nullable AnalysisContext analysisContext,
    @Nullable FlowResultListener updateListener,
    @Nullable FlowOperationTimings timings,
    @Nullable FlowEditSession flowEditSession)
    throws LoomException, ExecutionException, InterruptedException;


  /**
   * Evaluates one endpoint described by a cache query context; the analysis context, rowLimit and
   * edit session may be null, but the endpoint may not.
   */
  @Nonnull
  LoomRunEndpointResult runAnalysis(
    @Nonnull CacheQueryContext endpoint,
    @Nullable AnalysisContext analysisContext,
    @Nullable Integer rowLimit,
    boolean sampleCache,
    @Nullable FlowEditSession flowEditSession)
    throws LoomException, ExecutionException, InterruptedException;

  /**
   * Compiles a flow without starting it; unlike the two calls above, it requires the analysis
   * context.
   */
  @Nonnull
  LoomCompileResults compileFlow(
    @Nonnull FlowQueryContext flowQueryContext,
    @Nonnull AnalysisContext analysisContext,
    @Nullable FlowEditSession flowEditSession) throws LoomException;


  /**
   * Implementation of a Loom UpdateListener class that does nothing.  This can be overridden.
   */
  class NoOpUpdateListener implements FlowResultListener {

    /**
     * Every callback in this class has an empty body, so a subclass overrides only the events it
     * needs and ignores the rest.
     */
    @Override
    public void flowWaitingToStart(Schema schemaForAllEndpoints) {

    }

    @Override
    public void flowStarted() {

    }

    @Override
    public void endpointStarted(
      OutputEndpoint endpoint,
      String physicalTableName,
      Schema schema) {

    }


    @Override
    public void endpointUpdated(
      @Nonnull OutputEndpoint endpoint,
      @Nullable RowResult rowResult,
      @Nonnull Map<String, BinningResult> binElements,
      @Nullable List<AnalyzerAndResult> analyzerResults,
      @Nullable Long version, boolean isCached, boolean returnDbSamples) {
    }

    public void endpointUpdated(@Nonnull OutputEndpoint endpoint, boolean returnDbSamples) {

    }


    public void endpointRunningQuery(@Nonnull OutputEndpoint endpoint) {

    }


    @Override
    public void endpointFinished(
      OutputEndpoint endpoint,
      AnalyzerEvaluationTimings timings) {

    }


    public void endpointFailed(OutputEndpoint endpoint, LoomException e) {

    }


    public void endpointCancelled(OutputEndpoint endpoint) {

    }

    @Override
    public void flowFinished(FlowOperationTimings timings) {
    }

  }


  /**
   * Exposes the expression compiler used for federation so tests can reach it.
   */
  @VisibleForTesting
  @Nonnull
  ExpressionCompiler getFederationCompiler();


  /**
   * Thrown when there is no capacity left to accept another flow evaluation.
   */
  class LoomNoMoreCapacityException extends LoomTransientException {
    public LoomNoMoreCapacityException(@Nonnull ServerStatusInfo serverStatusInfo) {
      // Hands the status info and a resource bundle name to the transient base class; because this
      // is a LoomTransientException, any handler for that type catches it too.
      super(serverStatusInfo, "loomRestResourceBundle");
    }
  }

  interface AnalyzerCreator {

    /**
     * May return null instead of a list, so callers must check the result before use.
     */
    @Nullable
    List<Analyzer> createAnalyzers(
      @Nonnull OutputEndpoint endpoint,
      @Nonnull Schema schema,
      boolean allDataLoadedInWorkingDb,
      VizportalAdaptor vizportal,
      AsyncRunner asyncRunner);
  }
}
