/*
 * Collects a flow run's results into one entry per output endpoint by listening to the engine's
 * callbacks. endpointStarted must come first for an endpoint, because it seeds an empty entry
 * holding the schema. Later update, finish and failure callbacks each rebuild that entry
 * atomically through computeIfPresent, and are dropped for endpoints that never started.
 * flowFinished records the flow timings, and resultsAsRunResults pairs the map with them.
 */
package com.vallalor.loom.execution.engine.impl;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.analyzers.api.BinningResult;
import com.vallalor.loom.analyzers.api.RowResult;
import com.vallalor.loom.analyzers.api.runtime.AnalyzerAndResult;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.Endpoint;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.common.timingStructure.AnalyzerEvaluationTimings;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.execution.engine.LoomRunEndpointResult;
import com.vallalor.loom.execution.engine.LoomRunResults;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.orchestration.api.FlowResultListener;
import com.vallalor.loom.runtime.Evaluator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@VisibleForTesting
public class FlowResultsGatherer implements FlowResultListener {

  private static final Logger logger = LoggerFactory.getLogger(Evaluator.class);
  /**
   * A ConcurrentHashMap keeps each read-and-rebuild of one endpoint's entry atomic, and rejects
   * null endpoints as keys.
   */
  private final ConcurrentHashMap<Endpoint, LoomRunEndpointResult> results =
      new ConcurrentHashMap<>();
  /**
   * Stays null until flowFinished runs.
   */
  private FlowOperationTimings timings;

  /**
   * Appends rowResult in place to the given list and builds the result around that same list. With
   * two rows already present and a non-null rowResult the result holds three; with a null
   * rowResult it keeps two.
   */
  public static LoomRunEndpointResult createEndpointResult(
      @Nonnull List<RowResult> existingRowResults,
      @Nullable RowResult rowResult,
      @Nonnull Map<String, BinningResult> binningResults,
      @Nonnull Schema endpointSchema,
      @Nullable List<AnalyzerAndResult> analyzerResults,
      @Nullable AnalyzerEvaluationTimings analyzerEvaluationTimings,
      boolean returnDbSamples) {
    if (rowResult != null) {
      existingRowResults.add(rowResult);
    }
    return new LoomRunEndpointResult(
        binningResults,
        returnDbSamples,
        existingRowResults,
        endpointSchema,
        analyzerResults,
        analyzerEvaluationTimings);
  }

  /**
   * Called when a flow is waiting to start
   */
  @Override
  public void flowWaitingToStart(Schema schemaForAllEndpoints) {
  }

  @Override
  public void flowStarted() {
  }

  @Override
  public void endpointStarted(OutputEndpoint endpoint, String physicalTableName, Schema schema) {
    // Seeds the entry with no binning, the sampling flag false, an empty mutable row list that
    // later updates append to, and no analyzer results or timings.
    results.put(endpoint, new LoomRunEndpointResult(null, false,
        new ArrayList<>(), schema, null, null));
  }

  @Override
  public void endpointUpdated(
      @Nonnull OutputEndpoint endpoint,
      @Nullable RowResult rowResult,
      @Nonnull Map<String, BinningResult> binningResults,
      @Nullable List<AnalyzerAndResult> analyzerResults,
      @Nullable Long version,
      boolean returnDbSamples,
      boolean isFinalResult) {
    // Checked only when assertions are enabled; otherwise computeIfPresent silently skips an
    // update for an endpoint that never started.
    assert results.containsKey(endpoint);
    results.computeIfPresent(endpoint, (outputEndpoint, previousResult) -> {
      List<RowResult> rowStatuses = previousResult.getRowResult();
      // Keeps the schema from endpointStarted, replaces binning and analyzer results with the
      // latest ones, and clears analyzer timings. Timings therefore survive only if
      // endpointFinished comes after the last update.
      return createEndpointResult(
          rowStatuses,
          rowResult,
          binningResults,
          previousResult.getSchema(),
          analyzerResults,
          null,
          returnDbSamples);
    });
  }

  public void endpointUpdated(@Nonnull OutputEndpoint endpoint, boolean returnDbSamples) {
    // do nothing
  }

  public void endpointRunningQuery(@Nonnull OutputEndpoint endpoint) {
  }

  @Override
  public void endpointFinished(OutputEndpoint endpoint,
      AnalyzerEvaluationTimings analyzerEvaluationTimings) {
    assert results.containsKey(endpoint);
    // Copies every field of the previous result and adds only the analyzer timings.
    results.computeIfPresent(endpoint, (outputEndpoint, previousResult) -> new LoomRunEndpointResult(
        previousResult.getBinningResults(),
        previousResult.getIsCacheSampled(),
        previousResult.getRowResult(),
        previousResult.getSchema(),
        previousResult.getAnalyzerResults(),
        analyzerEvaluationTimings)
    );
  }

  public void endpointFailed(OutputEndpoint endpoint, LoomException e) {
    e.printStackTrace();
    logger.error("Flow failed because of endpoint " + endpoint.toString(), e);
    // Replaces the rows the endpoint had gathered with a result that carries only the exception;
    // an endpoint that never started gets no entry.
    results.computeIfPresent(endpoint, (outputEndpoint, previousResult) -> new LoomRunEndpointResult(e));
  }

  public void endpointCancelled(OutputEndpoint endpoint) {
  }

  @Override
  public void flowFinished(FlowOperationTimings timings) {
    this.timings = timings;
  }

  public LoomRunResults resultsAsRunResults() {
    return new LoomRunResults(results, timings);
  }

}
