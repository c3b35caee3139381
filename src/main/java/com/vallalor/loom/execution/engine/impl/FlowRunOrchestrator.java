/*
 * Specializes the base flow orchestrator with how it builds an analysis evaluator for each
 * endpoint callback. The constructor stores the per-endpoint analyzers, the analysis context, the
 * compiler, the async runner, the available AQL runners and the edit session. It passes the flow
 * id, listener and timings to the base class. Each evaluator request looks up that endpoint's
 * analyzers and builds a ResultsEvaluator over a fresh AQL query executor.
 */
package com.vallalor.loom.execution.engine.impl;

import com.google.common.collect.ListMultimap;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.runtime.AnalysisEvaluator;
import com.vallalor.loom.analyzers.api.runtime.AnalysisQueryExecutor;
import com.vallalor.loom.analyzers.execution.ResultsEvaluator;
import com.vallalor.loom.base.Provider;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.evaluators.aql.AqlQueryExecutor;
import com.vallalor.loom.execution.engine.AnalysisContext;
import com.vallalor.loom.flowEvaluation.api.CallbackIdentifier;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.orchestration.api.FlowResultListener;
import com.vallalor.loom.orchestration.impl.FlowRunOrchestratorBase;
import com.vallalor.loom.runtime.AqlRunner;

import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlowRunOrchestrator extends FlowRunOrchestratorBase {

  private static final Logger logger = LoggerFactory.getLogger(FlowRunOrchestrator.class);
  /**
   * Number of initial rows given to every evaluator built here; the constructor always uses this
   * value.
   */
  public static final int DEFAULT_INITIAL_ROWS = 1000;
  private final int numInitialRows;
  private final ListMultimap<OutputEndpoint, Analyzer> analyzers;
  private final AnalysisContext analysisContext;
  private final ExpressionCompiler expressionCompiler;
  private final AsyncRunner asyncRunner;
  private final Provider<Entity, AqlRunner> availableRunners;
  private final FlowEditSession flowEditSession;

  public FlowRunOrchestrator(
      UUID flowId,
      ExpressionCompiler compiler,
      ListMultimap<OutputEndpoint, Analyzer> analyzers,
      AnalysisContext analysisContext,
      FlowResultListener updateListener,
      AsyncRunner asyncRunner,
      Provider<Entity, AqlRunner> availableRunners,
      FlowOperationTimings timings,
      FlowEditSession flowEditSession
      ) {
      super(flowId, updateListener, timings);
      this.availableRunners = availableRunners;
      this.analyzers = analyzers;
      this.analysisContext = analysisContext;
      this.asyncRunner = asyncRunner;
      this.numInitialRows = DEFAULT_INITIAL_ROWS;
      this.expressionCompiler = compiler;
      this.flowEditSession = flowEditSession;
  }

  @Override
  protected AnalysisEvaluator createAnalysisEvaluator(CallbackIdentifier callBackIdentifier) {
    // A new executor is built on every call, sharing the orchestrator's async runner and runner
    // provider.
    AnalysisQueryExecutor queryExecutor = new AqlQueryExecutor(this.asyncRunner, this.availableRunners);
    final List<Analyzer> analyzers = this.analyzers.get(callBackIdentifier.outputEndpoint);
    if (analyzers == null) {
      // Logs the endpoint through an SLF4J placeholder and returns no evaluator for it.
      logger.warn("No analyzers present for {}", callBackIdentifier.outputEndpoint);
      return null;
    }
    // Reads the filter, brushing filter and sort list from the analysis context, so that context
    // must not be null once analyzers are found.
    AnalysisEvaluator evaluator = new ResultsEvaluator(
        numInitialRows,
        queryExecutor,
        analyzers, analysisContext.getFilter(),
        analysisContext.getBrushingFilter(),
        analysisContext.getSortList(),
        expressionCompiler, flowEditSession
    );

    return evaluator;
  }
}
