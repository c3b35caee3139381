/*
 * Compiles Loom flows into evaluation instances and then either runs them in the background or
 * answers them at once from a cached result. In debug mode, when a flow has exactly one result
 * unit and that unit's entity is ready, startFlowOrAnalysis analyses that entity synchronously
 * through runAnalysis and reports the whole lifecycle to the listener before returning. Otherwise
 * the result-unit entities are stored in the entity cache first, and a FlowRunner with a
 * per-endpoint analyzer orchestrator is submitted to the shared AsyncRunner. compileFlow compiles
 * only, to get metadata and a schema, and always closes its instance. The static create factory
 * wires a test engine where one AqlRunner serves every entity.
 */
package com.vallalor.loom.execution.engine.impl;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ListMultimap;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.BinningResult;
import com.vallalor.loom.analyzers.api.RowResult;
import com.vallalor.loom.analyzers.api.runtime.AnalysisEvaluationResults;
import com.vallalor.loom.analyzers.api.runtime.AnalysisQueryExecutor;
import com.vallalor.loom.analyzers.api.runtime.AnalyzerAndResult;
import com.vallalor.loom.analyzers.execution.ResultsEvaluator;
import com.vallalor.loom.base.Provider;
import com.vallalor.loom.cache.CacheOperation;
import com.vallalor.loom.cache.CacheRequest;
import com.vallalor.loom.cache.CachingMaterializationManager;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.common.telemetry.LoomEmitter;
import com.vallalor.loom.common.telemetry.LtEventType;
import com.vallalor.loom.common.timingStructure.AnalyzerEvaluationTimings;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.evaluators.aql.AqlQueryExecutor;
import com.vallalor.loom.exceptions.FlowInterruptedException;
import com.vallalor.loom.exceptions.frontend.NoFieldsNode;
import com.vallalor.loom.execution.engine.AnalysisContext;
import com.vallalor.loom.execution.engine.CacheQueryContext;
import com.vallalor.loom.execution.engine.CompletedFlowFuture;
import com.vallalor.loom.execution.engine.FailedFlowFuture;
import com.vallalor.loom.execution.engine.FlowQueryContext;
import com.vallalor.loom.execution.engine.FlowRunner;
import com.vallalor.loom.execution.engine.LoomCompileEndpointResult;
import com.vallalor.loom.execution.engine.LoomCompileResults;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.execution.engine.LoomRunEndpointResult;
import com.vallalor.loom.execution.engine.RunningFlowState;
import com.vallalor.loom.flowEvaluation.api.EndpointEvaluationResult;
import com.vallalor.loom.flowEvaluation.api.ExecutionPlan;
import com.vallalor.loom.flowEvaluation.api.ExecutionUnit;
import com.vallalor.loom.lang.CompilationMode;
import com.vallalor.loom.lang.CompilationResults;
import com.vallalor.loom.lang.LoomCompiler;
import com.vallalor.loom.lang.SchemaGenerator;
import com.vallalor.loom.lang.api.FlowMetadata;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.exceptions.LangSystemException;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializationLevel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.model.configuration.SamplingLimits;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.lang.api.types.ExpressionFunction;
import com.vallalor.loom.lang.api.utils.SystemUseUtils;
import com.vallalor.loom.lang.backend.HyperTempDbProvider;
import com.vallalor.loom.lang.backend.MustCacheOracle;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerFactory;
import com.vallalor.loom.nativeapi.NativeConnectionApi;
import com.vallalor.loom.nativeapi.NativeQueryApi;
import com.vallalor.loom.orchestration.api.FlowResultListener;
import com.vallalor.loom.orchestration.impl.FlowRunOrchestratorBase;
import com.vallalor.loom.orchestration.impl.OrchestrationResultUpdater;
import com.vallalor.loom.runtime.AqlRunner;
import com.vallalor.loom.runtime.AqlRunnerImpl;
import com.vallalor.loom.runtime.EvaluationInstance;
import com.vallalor.loom.runtime.Evaluator;
import com.vallalor.loom.runtime.ThreadPoolExecutorAsync;
import com.vallalor.loom.utils.ExceptionPredicates;
import com.vallalor.loom.utils.FederatedFunctionLoader;
import com.vallalor.structuredlogging.EventType;
import com.vallalor.structuredlogging.StructuredLogAttributeMap;
import com.vallalor.structuredlogging.StructuredLogger;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.lang3.tuple.ImmutablePair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Implements the communication between other Loom systems and the webapp.
 */
@Component
public class LoomEngineImpl implements LoomEngine {

    /**
     * Shared executor that receives every submitted FlowRunner and is handed to each created
     * analyzer; uninitialize shuts it down.
     */
    private final AsyncRunner asyncRunner;
    /**
     * Maps each entity to the AqlRunner that executes it; it is passed to every orchestrator this
     * engine builds.
     */
    private final Provider<Entity, AqlRunner> availableRunners;
    /**
     * Holds the entity cache and cache entries; startFlowOrAnalysis reads and purges them, and
     * compilation receives it as well.
     */
    private final CachingMaterializationManager materializationManager;
    private final Evaluator evaluator;
    private final ExpressionCompiler federationCompiler;
    /**
     * Query executor used by every ResultsEvaluator that runAnalysis creates.
     */
    private final AnalysisQueryExecutor queryExecutor;
    /**
     * Stands in for a null listener so the start paths can call listener methods without null
     * checks.
     */
    private final FlowResultListener NO_OP_UPDATE_LISTENER = new LoomEngine.NoOpUpdateListener();
    private static final StructuredLogger structuredLogger = StructuredLogger.getLogger(LoomEngineImpl.class);

    /**
     * Spring injection constructor; it stores six of its seven arguments and does not keep
     * samplingLimits.
     */
    @Autowired
    public LoomEngineImpl(AsyncRunner asyncRunner,
                          Provider<Entity, AqlRunner> availableRunners,
                          CachingMaterializationManager materializationManager,
                          Evaluator evaluator,
                          ExpressionCompiler federationCompiler,
                          AnalysisQueryExecutor queryExecutor,
                          SamplingLimits samplingLimits) {
        this.asyncRunner = asyncRunner;
        this.availableRunners = availableRunners;
        this.materializationManager = materializationManager;
        this.evaluator = evaluator;
        this.federationCompiler = federationCompiler;
        this.queryExecutor = queryExecutor;
    }

    /**
     * Compiles the flow and returns its running state. With a ready entity, the returned future is
     * already completed or failed. Otherwise it wraps the submitted FlowRunner future. A null
     * analysis context or listener is replaced by the empty context or the no-op listener.
     */
    @Nonnull
    @Override
    public RunningFlowState startFlowOrAnalysis(UUID uuid,
                                                @Nonnull FlowQueryContext flowQueryContext,
                                                @Nullable AnalysisContext analysisContext,
                                                @Nullable FlowResultListener updateListener,
                                                @Nullable FlowOperationTimings timings,
                                                @Nullable FlowEditSession flowEditSession) throws LoomException {
        // Swapped in here so that both the ready-entity path and the orchestrator path can read
        // the context's getters unconditionally.
        if (analysisContext == null) {
            analysisContext = EMPTY_ANALYSIS_CONTEXT;
        }
        if (updateListener == null) {
            updateListener = NO_OP_UPDATE_LISTENER;
        }

        // The instance is owned by this method until it is handed to the submitted flow; the
        // finally block closes it on every other path, including the ready-entity returns.
        EvaluationInstance evaluationInstance = compileEvaluationInstance(uuid, flowQueryContext, flowEditSession);
        try {
            // Check if we have a "ready" entity for the single result unit, and use it directly if it exists.
            // Note that only debug mode supports use of ready entities.
            ImmutablePair<Entity, String> readyEntityPair =
                    getReadyEntity(evaluationInstance.getExecutionPlan(),
                            flowQueryContext.getCompilationMode(),
                            flowEditSession);
            // getReadyEntity yields null outside debug mode or when the plan has more than one
            // result unit, so a null pair means normal execution.
            Entity readyEntity = (readyEntityPair == null) ? null : readyEntityPair.left;
            if (readyEntity != null) {
                // Safe to take the first unit because getReadyEntity only returns a pair when
                // there is exactly one result unit.
                ExecutionUnit executionUnit = evaluationInstance.getExecutionPlan().getResultUnits().iterator().next();
                OutputEndpoint outputEndpoint = executionUnit.getOutputEndpoint();
                String nodeHash = executionUnit.getNodeHash();
                structuredLogger.debug(EventType.fromString("flow-run-has-ready-entity"),
                        StructuredLogAttributeMap.of("uuid", uuid));
                // The cache transaction supplies the database name; together with the node hash it
                // forms the request key for the cached-result lookup below.
                CacheOperation cacheOperation = evaluationInstance.getCacheTransaction();
                CacheRequest request = new CacheRequest(nodeHash, cacheOperation.getDbName());

                // For a materialized entity at any level other than none, an existing cached
                // result under this node hash is removed from the transaction before the ready
                // entity is analysed.
                if (executionUnit.getAnalysisModel().getEntity() instanceof MaterializedEntity) {
                    MaterializedEntity materializedEntity = (MaterializedEntity)executionUnit.getAnalysisModel().getEntity();
                    if (materializedEntity.getMaterializationLevel() != MaterializationLevel.none &&
                            cacheOperation.getCachedResult(request) != null) {
                        cacheOperation.removeEntry(request);
                    }
                }
                CompilationResults compilationResults = evaluationInstance.getCompilationResults();
                // Looks up the unchanged-column set for this endpoint's namespace; it stays null
                // when compilation produced no unchanged-column map or has no entry for that
                // namespace.
                Set<String> unchangedColumns = (compilationResults.unchangedColumns == null) ? null : compilationResults.unchangedColumns.get(executionUnit.getOutputEndpoint().namespace);
                boolean isSampled = MustCacheOracle.isEntityCacheSampled(readyEntity, materializationManager, flowEditSession);
                // Copies every field of the caller's context but puts the unchanged-column set in
                // the sixth slot, so the analysis of the ready entity is constrained by it.
                AnalysisContext analysisContextWithColumnsConstrains = new AnalysisContext(analysisContext.getColumnOrderingPolicy(),
                                                                                            analysisContext.getAnalyzerCreator(),
                                                                                            analysisContext.getFilter(),
                                                                                            analysisContext.getBrushingFilter(),
                                                                                            analysisContext.getSortList(),
                                                                                            unchangedColumns,
                                                                                            analysisContext.getVizportalAdaptor());
                // Wraps the ready entity for runAnalysis, which reads the entity and its
                // high-water mark from this context.
                CacheQueryContext cacheQueryContext = new CacheQueryContext(readyEntity, null);
                // The ready path always runs in debug mode, so this always stores the entity's
                // analysis form under the node hash.
                addAnalysisEntityToEntityCache(flowQueryContext, readyEntity, nodeHash, cacheOperation, flowEditSession);
                // Complete this flow immediately
                updateListener.flowWaitingToStart(evaluationInstance.getSchema());
                updateListener.flowStarted();
                LoomRunEndpointResult endpointResult;
                try {
                    // Checked before analysis so that an entity with no fields fails with a
                    // content error naming the output node, instead of reaching the query layer.
                    checkOutputEndpointFields(flowQueryContext, readyEntity, outputEndpoint);
                    // Runs the analysis on this thread with a row count of 1000, passing the
                    // sampling flag computed from the ready entity's cache.
                    endpointResult = runAnalysis(cacheQueryContext, analysisContextWithColumnsConstrains, 1000,
                        isSampled, flowEditSession);
                } catch (ExecutionException | RuntimeException e) {
                    // On a missing table, both the entity-cache entry for this node hash and the
                    // cache entry keyed by the pair's second element are dropped, so a later run
                    // cannot pick the same ready entity again.
                    if (ExceptionPredicates.isTableNotFoundException(e)) {
                        structuredLogger.warn(EventType.fromString("table-not-found"),
                                "table not found for entity: " + readyEntityPair.right, e);
                        LoomEmitter.getInstance().emit(LtEventType.HyperTableNotFound,
                                null, flowEditSession);
                        materializationManager.getEntityCache().remove(nodeHash, flowEditSession);
                        materializationManager.removeCacheEntry(readyEntityPair.right, flowEditSession);
                    }
                    // Timings are ended and their stats recalculated before flowFailed, so the
                    // listener receives final figures.
                    finalizeTimings(timings);
                    // Runtime and execution failures are reported as a system error that carries
                    // only the root cause, not the wrapping exceptions.
                    updateListener.flowFailed(timings, new LangSystemException(
                            new ServerStatusInfo(new TableauErrorCode(-421511814),
                                    TableauErrorSource.System, TableauStatusCode.UNKNOWN),
                            ExceptionUtils.getRootCause(e)));
                    // The future's boolean is false for ordinary failures; only the interruption
                    // branch passes true.
                    return new RunningFlowState(uuid, new FailedFlowFuture(ImmutableList.of(), false), evaluationInstance, timings);
                } catch (InterruptedException e) {
                    // An interruption is reported as an aborted FlowInterruptedException and not
                    // rethrown; the returned failed future is marked with true.
                    finalizeTimings(timings);
                    updateListener.flowFailed(timings,
                            new FlowInterruptedException(new ServerStatusInfo(new TableauErrorCode(-62336789),
                                    TableauErrorSource.System, TableauStatusCode.ABORTED)));
                    return new RunningFlowState(uuid, new FailedFlowFuture(ImmutableList.of(), true), evaluationInstance, timings);
                } catch (LoomException e) {
                    // LoomExceptions from the field check or from the analysis are forwarded to
                    // the listener unchanged.
                    finalizeTimings(timings);
                    updateListener.flowFailed(timings, e);
                    return new RunningFlowState(uuid, new FailedFlowFuture(ImmutableList.of(), false), evaluationInstance, timings);
                }

                finalizeTimings(timings);
                updateListener.endpointStarted(outputEndpoint, nodeHash, evaluationInstance.getSchema(outputEndpoint));
                // Row results are merged into one RowResult, and the final boolean marks this
                // update as the last for the endpoint.
                updateListener.endpointUpdated(outputEndpoint,
                        aggregateRowResults(endpointResult.getRowResult()), endpointResult.getBinningResults(),
                        endpointResult.getAnalyzerResults(), null, isSampled, true);
                updateListener.endpointFinished(outputEndpoint, endpointResult.getAnalyzerEvaluationTimings());
                updateListener.flowFinished(timings);
                // The completed future holds a single endpoint result for the lone output
                // endpoint.
                return new RunningFlowState(uuid, new CompletedFlowFuture(ImmutableList.of(new EndpointEvaluationResult(outputEndpoint))), evaluationInstance, timings);
            }

            // Ensure the entities about to be cached will be eventually added to entity cache even in the case of a failure.
            addExecutionPlanAnalysisEntitiesToEntityCache(flowQueryContext, evaluationInstance.getExecutionPlan(),
                evaluationInstance.getCacheTransaction(), flowEditSession);

            // Builds analyzers and an orchestrator and submits the flow; a rejected submission
            // surfaces here as LoomNoMoreCapacityException.
            RunningFlowState runningFlowState = startFlowFromEvaluationInstance(uuid, evaluationInstance,
                    analysisContext, updateListener, timings, flowEditSession);
            // Clearing the local variable transfers ownership to the submitted flow, so the
            // finally block does not close an instance that is still running.
            evaluationInstance = null;
            return runningFlowState;
        } finally {
            // Null only after a successful hand-off; compilation failures throw before the try
            // block is entered, so no instance exists to close in that case.
            if (evaluationInstance != null) {
                evaluationInstance.close();
            }
        }
    }

    /**
     * Throws NoFieldsNode when the entity's field list is null or empty. The error names the
     * output node, found by looking up the endpoint's nodeId among all nodes of the flow document.
     */
    private void checkOutputEndpointFields(@Nonnull FlowQueryContext flowQueryContext, Entity readyEntity,
        OutputEndpoint outputEndpoint) throws NoFieldsNode {
        if (readyEntity.getFields() == null || readyEntity.getFields().isEmpty()) {
            LoomDoc document = flowQueryContext.getLoomDoc();
            Node outputNode = document.getAllNodes().get(outputEndpoint.nodeId);
            String outputName = outputNode.getName();

            throw new NoFieldsNode(new ServerStatusInfo(
                new TableauErrorCode(-671343872), TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT),
                outputName);
        }
    }

    /**
     * Analyses one cached entity synchronously. It builds the schema and analyzers, feeds the
     * entity through a single ResultsEvaluator pass, and converts the evaluator's output into an
     * endpoint result.
     */
    @Nonnull
    @SuppressWarnings("deprecation")
    @Override
    public LoomRunEndpointResult runAnalysis(@Nonnull CacheQueryContext cacheQueryContext,
                                             @Nullable AnalysisContext analysisContext,
                                             @Nullable Integer rowCount,
                                             boolean isCacheSampled,
                                             @Nullable FlowEditSession flowEditSession) throws LoomException, ExecutionException, InterruptedException {
        if (analysisContext == null) {
            analysisContext = EMPTY_ANALYSIS_CONTEXT;
        }
        // The schema is generated without the columns to skip from the analysis context.
        OutputEndpoint endpoint = OutputEndpoint.of("LoomEngineImpl", "runAnalysis");

        Entity entityToRun = cacheQueryContext.getEntity();
        // The high-water-mark column found on the entity is passed with the context's high-water
        // mark, so the evaluator can use that column as its boundary.
        String hwmColumnName = SystemUseUtils.findHighWaterMarkColumnName(entityToRun);

        Schema schema = SchemaGenerator.generate(entityToRun,
                                                 analysisContext.getColumnOrderingPolicy(),
                                                 analysisContext.getColumnsToSkip());

        AnalyzerCreator analyzerCreator = analysisContext.getAnalyzerCreator();
        // Without an analyzer creator, the evaluator receives null and only row, filter and sort
        // handling applies.
        List<Analyzer> analyzers = (analyzerCreator != null)
                ? analyzerCreator.createAnalyzers(endpoint, schema, true, analysisContext.getVizportalAdaptor(), asyncRunner)
                : null;

        ResultsEvaluator resultsEvaluator = new ResultsEvaluator(rowCount,
                queryExecutor,
                analyzers,
                analysisContext.getFilter(),
                analysisContext.getBrushingFilter(),
                analysisContext.getSortList(),
                federationCompiler, flowEditSession);

        // A single processing pass over the entity; the other positions are passed as null.
        resultsEvaluator.processResults(entityToRun, hwmColumnName, null, cacheQueryContext.getHighWaterMark(), null);
        // Results are captured at the quiescent point before end() is called, and end() returns
        // the analyzer timings.
        AnalysisEvaluationResults analysisEvaluationResults = resultsEvaluator.resultsAtQuiescentPoint();
        AnalyzerEvaluationTimings analyzerEvaluationTimings = resultsEvaluator.end();

        RowResult rowResult = null;
        // Row results are optional; when the evaluator produced none, the endpoint result carries
        // a null RowResult.
        if (analysisEvaluationResults.rowResults != null) {
            rowResult = (RowResult) analysisEvaluationResults.rowResults.result;
        }
        // Binning results drop the context's columns to skip, matching the schema generated above.
        Map<String, BinningResult> binningResultMap = OrchestrationResultUpdater.convertBinningResults(analysisEvaluationResults.results, analysisContext.getColumnsToSkip());
        List<AnalyzerAndResult> analyzerResults = OrchestrationResultUpdater.convertAnalyzerResults(analysisEvaluationResults.results);

        // The first argument starts as an empty mutable list, the same shape the gatherer receives
        // for a completed endpoint.
        return FlowResultsGatherer.createEndpointResult(new ArrayList<>(),
                rowResult,
                binningResultMap,
                schema,
                analyzerResults,
                analyzerEvaluationTimings,
                isCacheSampled);
    }

    /**
     * Compiles without a run uuid and without executing anything. It returns flow metadata, a
     * schema, node errors and the nodes to run, and closes the instance in every case, including
     * when an exception is thrown.
     */
    @Nonnull
    @Override
    public LoomCompileResults compileFlow(FlowQueryContext flowQueryContext, AnalysisContext analysisContext, FlowEditSession flowEditSession) throws LoomException {
        EvaluationInstance evaluationInstance = null;
        try {
            evaluationInstance = compileEvaluationInstance(null, flowQueryContext, flowEditSession);

            CompilationResults compilationResults = evaluationInstance.getCompilationResults();
            // Stays null unless the plan has exactly one result unit, in which case the schema is
            // generated from a null entity.
            Entity entity = null;

            if (compilationResults.executionPlan.getResultUnits().size()== 1) {
                LogicalModel analysisModel = compilationResults.executionPlan.getResultUnits().iterator().next().getAnalysisModel();
                entity = analysisModel.getEntity();
            }

            // Metadata is derived purely from the compilation results.
            FlowMetadata flowMetadata = LoomCompiler.calculateMetadata(compilationResults);

            Schema schema = SchemaGenerator.generate(entity,
                    analysisContext.getColumnOrderingPolicy(),
                    analysisContext.getColumnsToSkip());
            LoomCompileEndpointResult compileEndpointResult = new LoomCompileEndpointResult(schema);
            // The third constructor argument is passed as null.
            return new LoomCompileResults(flowMetadata, compileEndpointResult, null, compilationResults.nodeErrors, compilationResults.nodesToRun);
        } finally {
            if (evaluationInstance != null) {
                evaluationInstance.close();
            }
        }
    }

    /**
     * Gathers everything the evaluator needs from the query context; run-to specifiers are copied
     * into an immutable list, or left null when the context has none.
     */
    private EvaluationInstance compileEvaluationInstance(UUID uuid, FlowQueryContext flowQueryContext,
                                                         FlowEditSession flowEditSession)
            throws LoomException {
        return evaluator.createInstanceForNodes(uuid, flowQueryContext.getLoomDoc(),
                flowQueryContext.getRootDir(),
                (flowQueryContext.getRunToSpecifiers() != null) ?
                        ImmutableList.copyOf(flowQueryContext.getRunToSpecifiers()) : null,
                flowQueryContext.getCompilationMode(),
                materializationManager,
                flowQueryContext.getPrevSelectedNode(),
                flowQueryContext.getDisplayProps(),
                flowQueryContext.getFlowUserId(),
                flowQueryContext.getPublishingServerUrls(),
                flowQueryContext.getAuthentication(),
                flowQueryContext.getVizportalAdaptor(),
                flowQueryContext.getAllIncremental(),
                flowEditSession,
                flowQueryContext.getLocalGateway());
    }

    /**
     * Returns the entity/key pair from MustCacheOracle, but only in Debug mode with exactly one
     * result unit; in every other case it returns null. The pair's right element is later used as
     * the key for removeCacheEntry.
     */
    private ImmutablePair<Entity, String> getReadyEntity(ExecutionPlan executionPlan,
                                                         CompilationMode compilationMode,
                                                         FlowEditSession flowEditSession) {
        ImmutablePair<Entity, String> readyEntity = null;

        // Only debug mode pays attention to a "ready" entity.
        if (compilationMode == CompilationMode.Debug) {
            if (executionPlan.getResultUnits().size() == 1) {
                LogicalModel analysisModel = executionPlan.getResultUnits().iterator().next().getAnalysisModel();
                readyEntity = MustCacheOracle
                        .entityReadyToRunNow(analysisModel.getEntity(), materializationManager, flowEditSession);
            }
        }

        return readyEntity;
    }

    /**
     * Creates analyzers for each output endpoint, wraps them in a FlowRunOrchestrator and submits
     * a FlowRunner. The returned state holds the runner's future and the now-owned evaluation
     * instance.
     */
    private RunningFlowState startFlowFromEvaluationInstance(UUID uuid,
                                                             EvaluationInstance evaluationInstance,
                                                             AnalysisContext analysisContext,
                                                             FlowResultListener updateListener,
                                                             FlowOperationTimings timings,
                                                             FlowEditSession flowEditSession) throws LoomNoMoreCapacityException {

        // Schemas are ordered by the context's column ordering policy; this map determines which
        // endpoints receive analyzers.
        Map<OutputEndpoint, Schema> outputSchemas = evaluationInstance.getSchemas(analysisContext.getColumnOrderingPolicy());

        Set<OutputEndpoint> resultantEndpoints = evaluationInstance.getResultEndpoints();

        ImmutableListMultimap.Builder<OutputEndpoint, Analyzer> builder = ImmutableListMultimap.builder();
        AnalyzerCreator analyzerCreator = analysisContext.getAnalyzerCreator();
        if (analyzerCreator != null) {
            for (Map.Entry<OutputEndpoint, Schema> schemaEntry : outputSchemas.entrySet()) {
                OutputEndpoint currentEndpoint = schemaEntry.getKey();
                Schema currentSchema = schemaEntry.getValue();
                // Result endpoints are flagged so the creator can build a different analyzer set
                // for them than for intermediate endpoints.
                boolean isResultantEndpoint = resultantEndpoints.contains(currentEndpoint);
                List<Analyzer> perEntityAnalyzers =
                        analyzerCreator.createAnalyzers(currentEndpoint,
                                                        currentSchema,
                                                        isResultantEndpoint,
                                                        null,
                                                        asyncRunner);
                // A null list means no analyzers for that endpoint; it is skipped, and the
                // endpoint is simply absent from the multimap.
                if (perEntityAnalyzers != null) {
                    builder.putAll(schemaEntry.getKey(), perEntityAnalyzers);
                }
            }
        }
        // Empty when the context has no analyzer creator; the orchestrator is then built with no
        // analyzers.
        ListMultimap<OutputEndpoint, Analyzer> analyzers = builder.build();

        FlowRunOrchestratorBase orchestrator = new FlowRunOrchestrator(
                uuid,
                federationCompiler,
                analyzers,
                analysisContext,
                updateListener,
                asyncRunner,
                availableRunners,
                timings,
                flowEditSession);

        // The runner drives the evaluation instance through the orchestrator once it is executed
        // by the async runner.
        FlowRunner flowRunner = new FlowRunner(evaluationInstance, orchestrator);
        try {
            // Waiting-to-start is reported before submission, so the listener hears of the flow
            // even when the submission is rejected.
            updateListener.flowWaitingToStart(evaluationInstance.getSchema());
            Future<List<? extends EndpointEvaluationResult>> flowRunnerFuture = asyncRunner.submit(flowRunner);
            return new RunningFlowState(uuid, flowRunnerFuture, evaluationInstance, timings);
        } catch (RejectedExecutionException e) {
            LoomNoMoreCapacityException nmcException = new LoomNoMoreCapacityException(
                    new ServerStatusInfo(new TableauErrorCode(-1324999339),
                            TableauErrorSource.Client, TableauStatusCode.RESOURCE_EXHAUSTED));
            orchestrator.planFailed(nmcException);

            throw nmcException;
        }
    }

    /**
     * Concatenates the rows of all results. The version and column names come from the last
     * element; for example, versions 3 and 5 with 10 and 4 rows give version 5 and 14 rows. An
     * empty list gives version 0 and empty lists.
     */
    @SuppressWarnings("deprecation")
    private RowResult aggregateRowResults(List<RowResult> rowResults) {
        long version = 0L;
        List<String> columnNames = new ArrayList<>();
        List<List<Object>> rowValues = new ArrayList<>();

        if (rowResults.size() > 0) {
            for (RowResult rowResult: rowResults) {
                version = rowResult.getVersion();
                columnNames = rowResult.getColumnNames();
                rowValues.addAll(rowResult.getRowValues());
            }
            return new RowResult(version, columnNames, rowValues);
        }

        return new RowResult(0, columnNames, rowValues);
    }

    /**
     * Accepts null. end() is called before recalcStats so that the statistics include the final
     * end time.
     */
    private void finalizeTimings(@Nullable FlowOperationTimings timings) {
        if (timings != null) {
            timings.end();
            timings.recalcStats();
        }
    }

    // While we start executing it's important to put the entity back in the cache immediately in case we crash
    // or otherwise fail abnormally. We can't count on the fact that we will correctly set the entity
    // to a materialized form at the end.
    private void addExecutionPlanAnalysisEntitiesToEntityCache(@Nonnull FlowQueryContext flowQueryContext,
                                                               @Nonnull ExecutionPlan executionPlan,
                                                               @Nonnull CacheOperation cacheOperation,
                                                               FlowEditSession flowEditSession) {
        // Stores every result unit's analysis entity under its own node hash; units are not
        // deduplicated here.
        for (ExecutionUnit executionUnit: executionPlan.getResultUnits()) {
            addAnalysisEntityToEntityCache(flowQueryContext, executionUnit.getAnalysisModel().getEntity(),
                executionUnit.getNodeHash(), cacheOperation, flowEditSession);
        }
    }

    /**
     * Store an analysis entity in the entity cache. The un-materialized *analysis form* will be stored in the cache,
     * if debug or destination mode
     *
     * @param flowQueryContext the QueryContext of flow being run
     * @param analysisEntity the analysis entity to store
     * @param nodeHash the hash under which the entity is stored
     * @param cacheOperation the cacheOperation for the current active cache of the flow being run
     */
    private void addAnalysisEntityToEntityCache(@Nonnull FlowQueryContext flowQueryContext,
                                                @Nonnull Entity analysisEntity,
                                                @Nonnull String nodeHash,
                                                @Nonnull CacheOperation cacheOperation,
                                                FlowEditSession flowEditSession) {
        // In other compilation modes nothing is stored. The entity is wrapped in a new
        // LogicalModel before being set under the node hash.
        CompilationMode compilationMode = flowQueryContext.getCompilationMode();
        if (compilationMode == CompilationMode.Debug || compilationMode == CompilationMode.Destination) {
            cacheOperation.getEntityCache().set(nodeHash, new LogicalModel(analysisEntity), flowEditSession);
        }
    }

    @Nonnull
    @Override
    public ExpressionCompiler getFederationCompiler() {
        // Returns the same compiler that is shared with every orchestrator and evaluator this
        // engine creates.
        return federationCompiler;
    }

    /**
     * Delegates to the async runner; flows submitted afterwards depend on that runner's state.
     */
    public void uninitialize() {
        asyncRunner.uninitialize();
    }

    // This method creates a limited version of the LoomEngine for testing,
    // where every entity is run by the same AqlRunner.
    @VisibleForTesting
    public static LoomEngineImpl create(NativeQueryApi nativeQueryApi,
                                        NativeConnectionApi connectionApi,
                                        NodeCompilerFactory nodeCompilerFactory) {
        // Thread pools are keyed by class in a fresh concurrent map owned by this test engine.
        ConcurrentMap<Class<?>,ThreadPoolExecutor> threadPoolMap = new ConcurrentHashMap<Class<?>,ThreadPoolExecutor>();
        int numCpus = Runtime.getRuntime().availableProcessors();
        // Both the core size and the maximum size scale with the CPU count; for example, 8 CPUs
        // give 8 and 80.
        ThreadPoolExecutorAsync asyncRunner =
            new ThreadPoolExecutorAsync(threadPoolMap,
                                        numCpus,
                                        10 * numCpus,
                                        1000l,
                                        1024);
        // One runner over the native query API; the lambdas below return it for every entity.
        AqlRunner aqlRunner = new AqlRunnerImpl(nativeQueryApi);

        // The materialization manager is backed by the temporary Hyper database provider.
        CachingMaterializationManager materializationManager = new CachingMaterializationManager(
            HyperTempDbProvider.INSTANCE);

        try {
            // The federation functions come from the Connection API.
            ImmutableListMultimap<String, ExpressionFunction> federationFunctions =
                    FederatedFunctionLoader.loadFederationFunctions(connectionApi);
            // The compiler is built from the functions the connection API exposes and is shared by
            // the evaluator and the engine.
            ExpressionCompiler federationCompiler = new ExpressionCompiler(federationFunctions);

            // The evaluator gets the same single-runner lambda, async runner and compiler as the
            // engine itself.
            Evaluator evaluator =
                new Evaluator(entity -> aqlRunner, asyncRunner, federationCompiler,
                        nodeCompilerFactory);

            return new LoomEngineImpl(asyncRunner,
                                      entity -> aqlRunner,
                                      materializationManager,
                                      evaluator,
                                      federationCompiler,
                                      new AqlQueryExecutor(asyncRunner, aqlRunner),
                                      SamplingLimits.getDefault());
        } catch (LoomException e) {
            // The factory declares no checked exceptions, so a failure to load the federation
            // functions surfaces as a RuntimeException wrapping the LoomException.
            throw new RuntimeException(e);
        }
    }
}
