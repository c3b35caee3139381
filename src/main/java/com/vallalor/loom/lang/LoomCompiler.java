package com.vallalor.loom.lang;

import com.google.common.base.Preconditions;
import com.google.common.base.Stopwatch;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.cache.CacheOperation;
import com.vallalor.loom.cache.MaterializationManager;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.LoomContainer;
import com.vallalor.loom.doc.fileformat.v2020_3_3.Group;
import com.vallalor.loom.exceptions.InvalidNodeReferenceException;
import com.vallalor.loom.exceptions.backend.BackendCompileFailed;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.exceptions.frontend.FrontendCompileAborted;
import com.vallalor.loom.exceptions.frontend.FrontendCompileFailed;
import com.vallalor.loom.flowEvaluation.api.ExecutionPlan;
import com.vallalor.loom.flowEvaluation.api.ExecutionUnit;
import com.vallalor.loom.lang.api.EndpointMetadata;
import com.vallalor.loom.lang.api.FieldLineage;
import com.vallalor.loom.lang.api.FlowMetadata;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.IntermediateField;
import com.vallalor.loom.lang.api.NodeMetadata;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.exceptions.LangSystemException;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingParameterTypes;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingReturnType;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.model.configuration.SamplingLimits;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.lang.api.types.ExpressionFunction;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeNamespace;
import com.vallalor.loom.lang.backend.BackendCompilationResults;
import com.vallalor.loom.lang.backend.BackendCompiler;
import com.vallalor.loom.lang.backend.ExecutionPlanImpl;
import com.vallalor.loom.lang.backend.FlowPlanConstructor;
import com.vallalor.loom.lang.backend.NodesToRun;
import com.vallalor.loom.lang.backend.RunSpecifiedNodes;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.frontend.ExtensibilityProvider;
import com.vallalor.loom.lang.frontend.FrontendCompilationStage;
import com.vallalor.loom.lang.frontend.FrontendCompiler;
import com.vallalor.loom.lang.frontend.FrontendContext;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.lang.frontend.PrecompiledNode;
import com.vallalor.loom.lang.frontend.PrecompiledNodeAndNamespace;
import com.vallalor.loom.lang.frontend.PrecompilerStage;
import com.vallalor.loom.lang.interactionOps.EntityTransformer;
import com.vallalor.loom.lang.interactionOps.InteractionFilter;
import com.vallalor.loom.lang.interactionOps.InteractionSort;
import com.vallalor.loom.lang.operationHelpers.OutputRefreshUtils;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerFactory;
import com.vallalor.loom.lang.operations.FieldDependencyGenerator;
import com.vallalor.loom.lang.operations.FilterExpressionGenerator;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.structuredlogging.EventType;
import com.vallalor.structuredlogging.StructuredLogAttributeMap;
import com.vallalor.structuredlogging.StructuredLogger;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Main dispatcher for Loom language.
 */
public class LoomCompiler {
  /**
   * A single static compiler shared by all instances. init() sets its functions globally; it
   * serves generatePlanForInteractiveOps and getFederationCompiler, while document compiles use
   * the instance field fedExprCompiler.
   */
  private static ExpressionCompiler federationCompiler = new ExpressionCompiler();
  private static StructuredLogger structuredLogger = StructuredLogger.getLogger(LoomCompiler.class);

  final ExpressionCompiler fedExprCompiler;
  final CompilationMode compilationMode;
  private final NodeCompilerFactory compilerFactory;
  // the property names for the debug mode limits
  public static final String DEBUG_MODE_ROW_LIMIT_PROPERTY_NAME = "DEBUG_MODE_ROW_LIMIT";
  public static final String DEBUG_MODE_MIN_ROW_LIMIT_PROPERTY_NAME = "DEBUG_MODE_MIN_ROW_LIMIT";
  public static final String DEBUG_MODE_CELL_LIMIT_PROPERTY_NAME = "DEBUG_MODE_CELL_LIMIT";
  private static final long DEFAULT_DEBUG_MODE_ROW_LIMIT = 1048576;
  private static final long DEFAULT_DEBUG_MODE_MIN_ROW_LIMIT = 1000;
  private static final long DEFAULT_DEBUG_MODE_CELL_LIMIT = 60000000;
  private static final long DEFAULT_DEBUG_MODE_ROW_LIMIT_FOR_INPUT_NODE = 3;
  private final SamplingLimits samplingLimits;
  public static int MAX_DB_IDENTIFIER_LEN = 30;

  public LoomCompiler(
      ExpressionCompiler fedExprCompiler, CompilationMode compilationMode,
      NodeCompilerFactory compilerFactory, SamplingLimits samplingLimits) {
    this.fedExprCompiler = fedExprCompiler;
    this.compilationMode = compilationMode;
    this.compilerFactory = compilerFactory;
    this.samplingLimits = samplingLimits;
  }

  /**
   * Call init() before using any loom APIs to set up global compilation state.
   */
  public static void init(@Nonnull ImmutableListMultimap<String, ExpressionFunction> federationFunctions) {
    // Replaces the function set for every user of the shared compiler, not just one LoomCompiler.
    federationCompiler.setFunctions(federationFunctions);
  }

  /** Make the federation compiler for export. */
  @Nonnull
  public static ExpressionCompiler getFederationCompiler() {
    return federationCompiler;
  }

  /**
   * Compile the document to run to several nodes.
   * @param loomContainer the document
   * @param docPath a valid path for the document, also used to store metadata
   * @param runToSpecifiers a list identifying the nodes to run to
   * @param prevNode the node in the previous run. If it is null, binned results for any node is not used.
   * @param materializationManager the manager storing binned materialization results
   * @param displayProps the display properties used for auto generated limits in the document
   * @param authentication the authentication key
   * @param allIncremental boolean indicating whether all nodes to run are run incrementally
   * @param flowEditSession the flow edit session for the flow currently being compiled.
   * @return the CompilationResults for the endpoints being run to
   */
  @Nonnull
  public CompilationResults compileDocForNode(
      @Nonnull LoomContainer loomContainer,
      @Nonnull Path docPath,
      List<RunToSpecifier> runToSpecifiers,
      @Nullable NodePath prevNode,
      @Nonnull MaterializationManager materializationManager,
      @Nonnull DisplayProps displayProps,
      Optional<Authentication> authentication,
      boolean allIncremental,
      FlowEditSession flowEditSession)
      throws FrontendCompileFailed, FrontendCompileAborted, BackendCompileFailed {
    // Timing covers the frontend compile, column-change analysis and backend plan generation
    // together.
    Stopwatch profileWatch = Stopwatch.createStarted();

    structuredLogger.info(
        EventType.fromString("flow-compile-begin"),
        StructuredLogAttributeMap.of("run-to", runToSpecifiers));
    FrontendContext frontendContext =
        compileFrontend(loomContainer, docPath, displayProps, runToSpecifiers, authentication, flowEditSession);
    // Filled by getUnchangedColumns as an output argument with the result units of the previous
    // node's plan. It stays empty when prevNode is null or the rebin optimization stops early.
    Set<ExecutionUnit> prevNodeResultUnits = new HashSet<>();
    Map<String, Set<String>> colUnchanged =
        getUnchangedColumns(loomContainer, frontendContext.getNodesToRunTo(), prevNode,
            frontendContext, materializationManager, prevNodeResultUnits, flowEditSession);
    NodesToRun nodesToRun = createNodesToRun(
        frontendContext, frontendContext.getNodesToRunTo(), loomContainer.getInitialNodes());

    NodesToRun nodesToRunIncrementally;
    // Incremental node selection happens only in Batch mode. With allIncremental the full node set
    // is reused as the incremental set. Every other mode gets the empty RUN_SPECIFIED_NODES_EMPTY.
    if (this.compilationMode == CompilationMode.Batch) {      
      nodesToRunIncrementally =  (allIncremental) ? nodesToRun :
        createNodesToRunIncrementally(frontendContext, runToSpecifiers,
            nodesToRun, loomContainer.getInitialNodes());          

      OutputRefreshUtils.addBundlingErrorsToContext(nodesToRun, nodesToRunIncrementally, frontendContext,
          loomContainer.getFlattenedNodeMap(), loomContainer.getNodeProperties());
    } else { // no incremental compile outside batch mode
      nodesToRunIncrementally = RunSpecifiedNodes.RUN_SPECIFIED_NODES_EMPTY;
    }

    BackendCompilationResults backendCompilationResults = generatePlan(loomContainer, frontendContext, nodesToRun,
        materializationManager, nodesToRunIncrementally, flowEditSession);

    boolean isValidColChanges = verifyCacheForColumnChanges(backendCompilationResults.getExecutionPlan().getResultUnits(),
        prevNodeResultUnits);

    profileWatch.stop();
    structuredLogger.info(
        EventType.fromString("flow-compile-end"),
        StructuredLogAttributeMap.of(
            "run-to", runToSpecifiers,
            "elapsed", profileWatch.elapsed(TimeUnit.MILLISECONDS) / 1000.0));
    // Unchanged columns reach the caller only when the current and previous result units have
    // compatible cache operations. Otherwise null is passed, the same as when no column
    // information exists.
    return new InternalCompilationResults(frontendContext,
        backendCompilationResults.getExecutionPlan(), backendCompilationResults.getUnoptimizedExecutionPlan(), nodesToRun,
        (isValidColChanges) ? colUnchanged : null);
  }

  /**
   * Compiles the frontend stage of the document.
   * @param loomContainer the document
   * @param docPath a valid path for the document, also used to store metadata
   * @param displayProps the display properties used for auto generated limits in the document
   * @param runToSpecifiers the nodes to run to
   * @param authentication the authentication key
   * @param flowEditSession the flow edit session for the flow currently being compiled.
   * @return the FrontendContext;
   * @throws FrontendCompileAborted if errors happened in compilation
   */
  @Nonnull
  public FrontendContext compileFrontend(
      @Nonnull LoomContainer loomContainer, @Nonnull Path docPath, @Nonnull DisplayProps displayProps,
      List<RunToSpecifier> runToSpecifiers, Optional<Authentication> authentication, FlowEditSession flowEditSession)
      throws FrontendCompileAborted {
    PrecompilerStage precompilerStage =
        new PrecompilerStage(fedExprCompiler, displayProps, compilerFactory);
    FrontendCompiler frontendCompiler = new FrontendCompiler(precompilerStage);
    try {
      GlobalContext globalContext = new GlobalContext(
          new SimpleConnectionMetadataProvider(loomContainer), new ExtensibilityProvider(loomContainer.getExtensibility()));
      FrontendContext frontendContext = frontendCompiler.compile(
          loomContainer, loomContainer.getParameters(), docPath, runToSpecifiers, authentication, flowEditSession, globalContext);

      return frontendContext;
    } catch (LoomException loomExc) {
      // The error source is copied from the LoomException, and the status is always ABORTED.
      ServerStatusInfo serverStatusInfo =
          new ServerStatusInfo(new TableauErrorCode(-1190773508),
              loomExc.getServerStatusInfo().getTableauErrorSource(), TableauStatusCode.ABORTED);
      structuredLogger.error(
          EventType.fromString("frontend-compile-aborted"),
          StructuredLogAttributeMap.of("msg", "Frontend compile aborted with LoomException,", "err", loomExc,
              "server-status-info", serverStatusInfo.toString()));
      throw new FrontendCompileAborted(serverStatusInfo, loomExc);
    } catch (Exception e) {
      // Failures that are not LoomException have no known source. They are marked
      // NeedsClassification and wrapped in a LangSystemException with a System source before being
      // rethrown.
      ServerStatusInfo serverStatusInfo =
          new ServerStatusInfo(new TableauErrorCode(1226949450), TableauErrorSource.NeedsClassification,
              TableauStatusCode.ABORTED);
      structuredLogger.error(
          EventType.fromString("frontend-compile-aborted"),
          StructuredLogAttributeMap.of("msg", "Frontend compile aborted with general Exception", 
             "err", e,
             "server-status-info", serverStatusInfo.toString()));
      LangSystemException langSystemException = new LangSystemException(
          new ServerStatusInfo(new TableauErrorCode(2064779240), TableauErrorSource.System,
                               TableauStatusCode.ABORTED),
          e);
      throw new FrontendCompileAborted(serverStatusInfo, langSystemException);
    }
  }

  /**
   * Get expression on the node if one exists. If the node doesn't have an expression, return null.
   */
  public String getExpressionForNode(@Nonnull FrontendContext frontendContext, @Nonnull NodePath nodePath) {
    // Lookups below require a finished frontend compile.
    assert frontendContext.getCompilationStage() == FrontendCompilationStage.done;

    FrontendResults results = frontendContext.lookupResultsForNode(nodePath);
    PrecompiledNode precompiledNode = frontendContext.lookupPrecompiledNode(nodePath);

    return getExpressionForNode(precompiledNode, results);
  }

  /**
  * Get expression on the node if one exists. If the node doesn't have an expression, return null.
  */
  private static String getExpressionForNode(@Nonnull PrecompiledNode precompiledNode, @Nonnull FrontendResults results) {
    String retVal = null;
    // Only nodes whose compiler is a FilterExpressionGenerator yield an expression; all others
    // give null.
    if (precompiledNode != null && precompiledNode.getNodeCompiler() instanceof FilterExpressionGenerator) {
      assert results != null;
      FilterExpressionGenerator filterGenerator = (FilterExpressionGenerator) precompiledNode.getNodeCompiler();
      retVal = filterGenerator.getExpression(results.nodeInfo);
    }
    return retVal;
  }

  private static Set<String> getFieldDependenciesForNode(@Nonnull PrecompiledNode precompiledNode, @Nonnull FrontendResults results) {
    Set<String> retVal = null;
    // Only nodes whose compiler is a FieldDependencyGenerator yield dependencies; all others give
    // null.
    if (precompiledNode != null && precompiledNode.getNodeCompiler() instanceof FieldDependencyGenerator) {
      assert results != null;
      FieldDependencyGenerator fieldDependencyGenerator = (FieldDependencyGenerator) precompiledNode.getNodeCompiler();
      retVal = fieldDependencyGenerator.getFieldDependencies(results.nodeInfo);
    }
    return retVal;
  }

  /**
   * Generate a plan to run to a set of nodes
   * @param frontendContext the context providing frontend results info for nodes
   * @param nodesToRun the set of nodes to generate a plan for
   * @param materializationManager the manager storing binned materialization results
   * @param incrementalNodesToRunTo incrementally run to the nodes expected to be refreshed
   * @param flowEditSession the flow edit session for the flow currently being compiled.
   * @return ExecutionPlan for the given run-tos
   */
  private BackendCompilationResults generatePlan(LoomContainer loomContainer,
      FrontendContext frontendContext,
      NodesToRun nodesToRun,
      MaterializationManager materializationManager,
      NodesToRun incrementalNodesToRunTo,
      FlowEditSession flowEditSession)
      throws BackendCompileFailed, FrontendCompileFailed {
    // Outside Debug mode, debug-only warnings are dropped first, so they alone never fail the
    // compile below.
    if (compilationMode != CompilationMode.Debug) {
      frontendContext.removeDebugWarningsFromErrors();
    }
    // Any remaining context-level error fails the compile before the backend runs. The thrown
    // results carry the frontend context so callers can read the errors.
    if(!frontendContext.getErrors().isEmpty()) {
      CompilationResults compilationResults = new InternalCompilationResults(frontendContext,
                                                                             nodesToRun,
                                                                             null);
      throw new FrontendCompileFailed(new ServerStatusInfo(new TableauErrorCode(306343369), 
                                                           TableauErrorSource.Content, 
                                                           TableauStatusCode.INVALID_ARGUMENT),
                                      compilationResults);
    }
    Map<String, FrontendResults<?>> resultsMap = frontendContext.getFrontendResultsMap();
    Map<String, PrecompiledNode> nodeMap = frontendContext.getPreCompiledNodeMap();
    BackendCompiler backendCompiler =
        new BackendCompiler(
            materializationManager,
            frontendContext.getNodesToRunTo(),
            nodeMap,
            nodesToRun,
            resultsMap,
            this.compilationMode,
            this.fedExprCompiler,
            incrementalNodesToRunTo,
            this.samplingLimits);
    // Unrecoverable errors on nodes that are part of this run fail the compile even in Debug mode.
    boolean hasRelevantError = nodesToRun.containsNodeToRun(frontendContext.getNodesWithUnrecoverableErrors());

    /* If frontend produced errors and we are NOT in debug mode,
     * we should bail out before invoking the backend.
     */
    boolean shouldFrontendCompileFail = compilationMode != CompilationMode.Debug
        && !frontendContext.getAllNodeErrors().isEmpty();

    if (shouldFrontendCompileFail || hasRelevantError) {
      CompilationResults compilationResults = new InternalCompilationResults(frontendContext,
                                                                             nodesToRun,
                                                                             null);
      throw new FrontendCompileFailed(new ServerStatusInfo(new TableauErrorCode(1615291601), 
                                                           TableauErrorSource.Content, 
                                                           TableauStatusCode.INVALID_ARGUMENT),
                                      compilationResults);
    }

    try {
      // The plan is built from the start nodes of the node set, not from the run-to targets
      // directly.
      return backendCompiler.generatePlanFromIds(nodesToRun.getStartNodes(), flowEditSession);
    } catch (LoomException loomExc) {
      // Keeps the backend exception's source and status code and only replaces the error code.
      ServerStatusInfo serverStatusInfo =
          new ServerStatusInfo(new TableauErrorCode(1218617487),
            loomExc.getServerStatusInfo().getTableauErrorSource(),
            loomExc.getServerStatusInfo().getTableauStatusCode());
      structuredLogger.error(
          EventType.fromString("backend-compile-failed"),
          StructuredLogAttributeMap.of("msg", "Backend compile failed at generatePlan", 
          "err", loomExc, "server-status-info", serverStatusInfo.toString()));
      throw new BackendCompileFailed(serverStatusInfo, loomExc);
    }
  }

  /**
   * Normalize node ids to only be ids that have associated flows
   * @param frontendContext the context providing frontend results of the nodes to run to
   * @param nodesToRunTo the nodes to run a plan to.
   * @param startNodeIds all starting node ids for the flow
   * @throws FrontendCompileAborted if any of the nodes to run to does not exist in the frontend results map (something wrong happened in frontend)
   * @return nodes to run
   */
  private NodesToRun createNodesToRun(FrontendContext frontendContext,
                                      Set<NodePath> nodesToRunTo,
                                      Collection<String> startNodeIds) throws FrontendCompileAborted {
    try {
      Map<String, PrecompiledNode> nodeMap = frontendContext.getPreCompiledNodeMap();
      // A run-to that does not resolve to a precompiled node aborts the compile rather than
      // failing it.
      return NodesToRun.createNodesToRun(nodesToRunTo, nodeMap, startNodeIds);
    } catch (InvalidNodeReferenceException ex) {
        ServerStatusInfo serverStatusInfo =
            new ServerStatusInfo(new TableauErrorCode(205248153),
              ex.getServerStatusInfo().getTableauErrorSource(),
              TableauStatusCode.ABORTED);
        structuredLogger.error(
            EventType.fromString("frontend-compile-aborted"),
            StructuredLogAttributeMap.of("msg", "Frontend compile aborted at createNodesToRun", 
            "err", ex, "server-status-info", serverStatusInfo.toString()));
        throw new FrontendCompileAborted(serverStatusInfo, ex);
      }
  }

  /**
   * Create a NodesToRun object for the incremental nodes
   * @param frontendContext the context providing frontend results of all nodes in the flow
   * @param runToSpecifiers  the nodes to run to specified by the caller for this batch
   * @param allNodesToRun The NodesToRun object for all the nodes
   * @throws FrontendCompileAborted if any of the incremental nodes does not exist in the frontend results map (something wrong happened in frontend)
   * @return nodes to run
   */
  protected NodesToRun createNodesToRunIncrementally(FrontendContext frontendContext,
      List<RunToSpecifier> runToSpecifiers, NodesToRun allNodesToRun, Collection<String> startNodeIds)
      throws FrontendCompileAborted {

    Set<NodePath> incrementalNodePaths = new HashSet<>();
    try {
      // With explicit run-tos, only the incremental ones are kept. With none, the incremental
      // nodes are taken from all node properties in the flow.
      if (runToSpecifiers != null && !runToSpecifiers.isEmpty()) {
        Set<RunToSpecifier> incrementalRunToSpecifiers = OutputRefreshUtils.filterToIncrementalRunTos(
            runToSpecifiers, frontendContext.getNodePropertiesPerNode().getNodeProperties());
        // Both sides count run-to specifiers, but the left is a set: if the list holds equal
        // specifiers twice, the sizes differ, this shortcut is skipped, and the paths are resolved
        // one by one below.
        if (incrementalRunToSpecifiers.size() == runToSpecifiers.size()) {

          return allNodesToRun; // optimization - all runTo's only have incremental nodes          

        } else {
          incrementalNodePaths = incrementalRunToSpecifiers.stream()
              .map(runToSpecifier -> PrecompilerStage.resolveRunToSpecifier(runToSpecifier, frontendContext))
              .collect(Collectors.toSet());
        }
      } else {
        incrementalNodePaths =
            OutputRefreshUtils.getIncrementalNodePathsFromNodeProperties(frontendContext.getNodePropertiesPerNode().getNodeProperties());
      }

      // if there are no incremental nodes do not execute just populate execution results with empty results
      if (incrementalNodePaths.isEmpty()) {
        // No incremental nodes means nothing runs incrementally. The empty set is returned instead
        // of an error.
        return RunSpecifiedNodes.RUN_SPECIFIED_NODES_EMPTY;
      }
  
      Map<String, PrecompiledNode> nodeMap = frontendContext.getPreCompiledNodeMap();
      return NodesToRun.createNodesToRun(incrementalNodePaths, nodeMap, startNodeIds);
    } catch (InvalidNodeReferenceException ex) {
      ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-830456460),
          ex.getServerStatusInfo().getTableauErrorSource(), TableauStatusCode.ABORTED);
      structuredLogger.error(EventType.fromString("frontend-compile-aborted"), StructuredLogAttributeMap
          .of("msg", "Frontend compile aborted at createNodesToRunIncrementally", "err", ex, "server-status-info", serverStatusInfo.toString()));
      throw new FrontendCompileAborted(serverStatusInfo, ex);
    }
  }


  /**
   * Get a set of unchanged columns between currRunTo and prevRunTo.
   * This is done by interpreting the semantics of the chief node changes and propagate the changes thru the flow. 
   * @param loomContainer the container for the doc to be run
   * @param nodesToRunTo the current set of nodes to run to
   * @param prevNode the node run to in the previous run
   * @param prevNodeResultUnits execution units associated with the prev run
   * @param frontendContext the frontend context that contains nodesToRunTo
   * @param materializationManager MaterializationManager used to get some info about nodeId
   * @return map of namespace and unchanged columns for that namespace
   * @throws FrontendCompileFailed
   * @throws FrontendCompileAborted
   */
  private Map<String, Set<String>> getUnchangedColumns(@Nonnull LoomContainer loomContainer,
                                                       Set<NodePath> nodesToRunTo,
                                                       NodePath prevNode,
                                                       FrontendContext frontendContext,
                                                       @Nonnull MaterializationManager materializationManager,
                                                       Set<ExecutionUnit> prevNodeResultUnits,
                                                       FlowEditSession flowEditSession)
      throws FrontendCompileFailed, FrontendCompileAborted {

    //first check if we have a previous node
    if ( prevNode == null ) return null;

    // May throw on an unresolvable node reference. That only disables the optimization, and the
    // compile goes on.
    NodeChangeInterpreterImpl nodeChangeInterpreter =
        new NodeChangeInterpreterImpl(nodesToRunTo, prevNode, frontendContext);
    try {
      nodeChangeInterpreter.run();
    } catch ( InvalidNodeReferenceException ex ) {
      String msg = String.format("nodeChangeInterpreter.run() failed due to %s, stop rebin optimization",
                                 ex.errorMessage);
      structuredLogger.warn(EventType.fromString("flow-compile-bin-opt-disabled"),
                            msg,
                            ex);
      return null;
    }
    Map<String, Set<String>> unchangedColumns = nodeChangeInterpreter.getUnchangedColumns();
    
    // Check if the flow chain contains any Group node. If no Group node is detected, run through the rebin optimization.
    // If a Group node is detected, skip the rebin optimization.
    boolean containsGroup = loomContainer.getNodes().values().stream().anyMatch(node -> node.getClass() == Group.class);
    // Null means the changes could not be interpreted; the optimization is skipped.
    if (unchangedColumns == null || containsGroup) {
      return null;
    }

    //Get the unoptimized Plan for the prevNode
    Set<NodePath> prevNodeToRunTo = ImmutableSet.of(prevNode);
    NodesToRun prevNodesToRun = createNodesToRun(frontendContext, prevNodeToRunTo, loomContainer.getInitialNodes());
    ExecutionPlan executionPlanPrevNode = null;
    try {    //Get the unoptimized Plan for the prevNode
      // Builds a full plan for the previous node only to collect its result units. No incremental
      // set is passed. A LangSystemException here only turns off the rebin optimization; the
      // current compile still continues.
      executionPlanPrevNode = generatePlan(loomContainer, frontendContext, prevNodesToRun, materializationManager, null, flowEditSession)
          .getExecutionPlan();
      prevNodeResultUnits.addAll(executionPlanPrevNode.getResultUnits());
    } catch ( LangSystemException ex ) {
      String msg =
          String.format("generatePlan for prevNode failed due to %s. rebin optimization was not completed",
                        ex.errorMessage);
      structuredLogger.warn(EventType.fromString("flow-compile-bin-opt-disabled"),
                            msg,
                            ex);
      return null;
    } finally {
      // The previous-node plan is thrown away, so its cache operation is released on every exit
      // path. This includes the case where collecting its result units failed after the plan was
      // built.
      if (executionPlanPrevNode != null) {
        if (executionPlanPrevNode instanceof ExecutionPlanImpl) {
          CacheOperation cacheOperation = ((ExecutionPlanImpl) executionPlanPrevNode).getCacheOperation();
          if(cacheOperation != null)
            cacheOperation.release();
        }
      }
    }

    return unchangedColumns;
  }

  
  /**
   * For each materialization node, if the exec units will have column changes, 
   * then verify that the cache operations for the exec units generated in the current and previous flow are compatible.
   * 
   * @param currResultUnits exec units in the current flow
   * @param prevNodeResultUnits exec units in the previous flow
   * @return true if cache operations are compatible for current/previous exec units
   */
  private boolean verifyCacheForColumnChanges(Set<ExecutionUnit> currResultUnits,
                                              Set<ExecutionUnit> prevNodeResultUnits) {

    return NodeChangeInterpreterImpl.verifyCacheForColumnChanges(currResultUnits, prevNodeResultUnits);
  }

  /**
   * Generate an ExecutionPlan to apply a filter to an Entity.
   *
   * @param entity the logical model to apply the filter to
   * @param originalHash the identifier to copy into the execution unit
   * @param filter the filter to apply.  May be null.
   * @param sorts the sorts to apply to the filter.  May be null or empty.
   * @param cacheOperation Cache operation to use.  Pass null for live only.
   * @return ExecutionPlan for the filtered and sorted entity
   * @throws com.vallalor.loom.exceptions.frontend.ExpressionError if anything goes wrong
   */
  public ExecutionPlan generatePlanForInteractiveOps(Entity entity,
                                           String originalHash,
                                           InteractionFilter filter,
                                           List<InteractionSort> sorts,
                                           CacheOperation cacheOperation)
      throws ConflictingExpressionType, ConflictingParameterTypes,
             ConflictingReturnType, ExpressionError {
    Preconditions.checkNotNull(federationCompiler, "init() was not called.");
    // The endpoint name is derived from originalHash, e.g. "InteractionOn-abc" for hash "abc".
    OutputEndpoint outputEndpoint = new OutputEndpoint("InteractionOn-" + originalHash);
    Entity entityToExecute = entity;
    // The filter is applied before the sort, so sorting works on the filtered entity. A null
    // filter and a null or empty sort list leave the entity unchanged.
    if (filter != null) {
      entityToExecute = EntityTransformer
          .addFilter(outputEndpoint, entityToExecute, filter, federationCompiler);
    }
    if (sorts != null && !sorts.isEmpty()) {
      entityToExecute = EntityTransformer
          .addSort(outputEndpoint, entityToExecute, sorts, federationCompiler);
    }

    ExecutionUnit executionUnit =
        new ExecutionUnit(originalHash, outputEndpoint, new LogicalModel(entityToExecute), 0);
    // Identity-based set, so membership is by reference and ExecutionUnit.equals is not consulted.
    Set<ExecutionUnit> unitsToExecuteTo = Collections.newSetFromMap(new IdentityHashMap<>());
    unitsToExecuteTo.add(executionUnit);
    return new ExecutionPlanImpl(executionUnit, unitsToExecuteTo, cacheOperation);
  }

  /**
   * Calculate the FlowMetadata object for the nodes of a compilation. It provides each node
   * in the FrontendContext, whether they have outputs or not.
   *
   * @param compilationResults the results of a frontend compilation.
   * @return a snapshot of the metadata of the input document at the node level
   */
  public static FlowMetadata calculateMetadata(CompilationResults compilationResults) {
    // A null compilation result yields empty metadata.
    assert compilationResults != null;
    // A null input yields empty metadata when assertions are off.
    if (compilationResults == null) {
      return new FlowMetadata(ImmutableMap.of());
    }
    /* We need to grab the internal compilation results, as we want access to the frontend context.
     */
    assert (compilationResults instanceof InternalCompilationResults);

    InternalCompilationResults results =
        (InternalCompilationResults) compilationResults;
    return calculateMetadata(results.frontendContext);
  }

  /**
   * Calculate a FlowMetadata object for all the nodes in a given Flow.
   *
   * @param frontendContext the Context is where we can iterate over everything
   * @return a FlowMetadata object
   */
  public static FlowMetadata calculateMetadata(FrontendContext frontendContext) {
    assert (frontendContext != null);
    // A null context yields empty metadata when assertions are off.
    if (frontendContext == null) {
      return new FlowMetadata(ImmutableMap.of());
    }
    // One identity map is shared across the whole node tree, nested containers included. The same
    // FieldType instance therefore maps to the same IntermediateField object everywhere in the
    // metadata.
    IdentityHashMap<FieldType, IntermediateField> seenFields = new IdentityHashMap<>();
    HashMap<String, NodeMetadata> optimizedNodeMap = new HashMap<>();
    nodeMapBuilder(optimizedNodeMap, frontendContext, null, seenFields);
    return new FlowMetadata(ImmutableMap.copyOf(optimizedNodeMap));
  }

  /**
   * Figure out what flows a document consists of, by compiling its frontend and iterating
   * the partial ordering of its nodes.
   *
   * @param loomContainer the document we are starting from
   * @param docPath the path to the file
   * @param displayProps the display properties used for auto generated limits in the document
   * @param authentication Connection authentication strings
   * @param flowEditSession the flow edit session for the flow currently being compiled.
   */
  public ArrayListMultimap<String, String>  calculateFlows(
         
      @Nonnull LoomContainer loomContainer,
      @Nonnull Path docPath,
      @Nonnull DisplayProps displayProps,
      @Nonnull Optional<Authentication> authentication,
      FlowEditSession flowEditSession) throws LoomException {

    // Compiles the whole frontend with no run-to specifiers so the flows of every node can be
    // found.
    FrontendContext frontendContext = compileFrontend (
                                          loomContainer,
                                          docPath, 
                                          displayProps, 
                                          null, 
                                          authentication,
                                          flowEditSession);

    Map<String, PrecompiledNode> nodeMap = frontendContext.getPreCompiledNodeMap();
    // Each initial node id is looked up in the precompiled map. An id with no entry puts null into
    // startNodes.
    List<PrecompiledNode> startNodes = Lists.newArrayList(Collections2.transform(loomContainer.getInitialNodes(),
                                                                                 initialNodeId -> nodeMap.get(
                                                                                     initialNodeId)));
    FlowPlanConstructor flowPlanConstructor = new FlowPlanConstructor(
        loomContainer.getInitialNodes(), loomContainer.getNodes());

    FlowIterator.iteratePartialOrdering(startNodes, nodeMap, flowPlanConstructor, null);

    return  flowPlanConstructor.getFlows();
  }

  /**
   * In most cases, inputs from preceding nodes to the current node will be straight pipes -
   * you pick one endpoint in the preceding node and hook it into the input of the current node.
   * But in the case of a Group, we need to use the output endpoints of the group's inner nodes.
   *
   * @param precompiledNodeAndNamespace wrapper containing a PrecompiledNode and the namespace
   * hooked into on the preceding node's output.
   * @return an EndpointMetadata model object
   */
  private static EndpointMetadata reconcileGroupNodeInput(
      PrecompiledNodeAndNamespace precompiledNodeAndNamespace) {
    PrecompiledNode precompiledNode = precompiledNodeAndNamespace.node;

    // you've got to know what kind of node you are processing before you know how to process it
    if (precompiledNode.getOriginalNode() instanceof Group) {
      Group groupNode = (Group) precompiledNode.getOriginalNode();
      OutputEndpoint outputEndpoint =
          groupNode.getNamespacesToOutput().get(precompiledNodeAndNamespace.namespace);
      PrecompiledNode innardNode =
          precompiledNode.getChildren().get(outputEndpoint.nodeId);
      return EndpointMetadata.from(innardNode.getNodePath(), "Default");
    } else {
      return EndpointMetadata.from(precompiledNodeAndNamespace.node.getNodePath(),
          precompiledNodeAndNamespace.namespace);
    }
  }

  private static void nodeMapBuilder(HashMap<String, NodeMetadata> metadataMap,
      FrontendContext frontendContext,
      FrontendContext selectionDependentContext,
      IdentityHashMap<FieldType, IntermediateField> seenFields) {

    for (Map.Entry<String, PrecompiledNode> node : frontendContext.getPreCompiledNodeMap()
        .entrySet()) {
      String nodeId = node.getKey();
      NodePath nodePath = node.getValue().getNodePath();
      String nodePathStr = nodePath.toString();
      // Keyed by node path string. A path already present is skipped, so the first context that
      // reaches a node decides its metadata, and its children are not walked again.
      if (!metadataMap.containsKey(nodePathStr)) {
        FrontendResults frontendResults = frontendContext.lookupResultsForNodeId(nodeId);
        FrontendResults selectionDependentResults = (selectionDependentContext == null) ? null :
                selectionDependentContext.lookupResultsForNodeId(nodeId);
        NodeMetadata nodeMetadata =
            precompiledToMetadata(node.getValue(), frontendResults, selectionDependentResults, seenFields, nodeId);
        metadataMap.put(nodePathStr, nodeMetadata);

        // Container nodes are walked recursively with their child context and their
        // selection-dependent child context. Either of these may give per-node results of null in
        // the lookup above.
        if (node.getValue().canContainChildren()) {
          FrontendContext containerContext = frontendContext.getChildContext(nodeId);
          FrontendContext selectionDependentContainerContext = 
            frontendContext.getSelectionDependentChildContext(nodeId);
          nodeMapBuilder(metadataMap, containerContext, selectionDependentContainerContext, seenFields);
        }
      }
    }
  }

  private static NodeMetadata precompiledToMetadata(PrecompiledNode precompiledNode,
                                                    FrontendResults results,
                                                    FrontendResults selectionDependentResults,
                                                    IdentityHashMap<FieldType, IntermediateField> seenFields,
                                                    String nodeId) {
    // Maps.transformValues returns a lazy view. Copying it right away runs reconcileGroupNodeInput
    // once per input instead of on every read.
    Map<String, EndpointMetadata> inputs = Maps.transformValues(
                                                  precompiledNode.getInputNodesAndNamespaces(),
                                                  value -> reconcileGroupNodeInput(value));
    ImmutableMap<String, EndpointMetadata> inputsAndNamespaces = ImmutableMap.copyOf(inputs);
    ImmutableListMultimap<String, IntermediateField> outputResults =
                                  namespaceToIntermediateFields(results.outputTypes, seenFields);
    ImmutableListMultimap<String, IntermediateField> unchangedFields = 
                                  getUnchangedFields(outputResults, results.nodeChangeInfo);  
    // Null when the node has no selection-dependent results.
    ImmutableListMultimap<String, IntermediateField> selectionDependentOutputFields = (selectionDependentResults == null) ? null :
                                  namespaceToIntermediateFields(selectionDependentResults.outputTypes, seenFields);
    FlowNodeProperties nodeProperties = results.nodeProperties;
    String expressionForNode = getExpressionForNode(precompiledNode, results);
    Set<String> fieldDependencies = getFieldDependenciesForNode(precompiledNode, results);

    NodeMetadata nodeMetadata = new NodeMetadata(inputsAndNamespaces, outputResults, unchangedFields, 
                                                 nodeProperties, precompiledNode.getHash(), 
                                                 expressionForNode, fieldDependencies, 
                                                 selectionDependentOutputFields);

    return nodeMetadata;
  }

  private static ImmutableListMultimap<String, IntermediateField> namespaceToIntermediateFields(
                                                  TypeNamespace namespace, 
                                                  IdentityHashMap<FieldType, IntermediateField> seenFields) {
    ImmutableListMultimap.Builder<String, IntermediateField> builder = ImmutableListMultimap.builder();
    for (Map.Entry<String, TypeEnvironment> entry : namespace.typeEnvironments.entrySet()) {
      List<IntermediateField> fields = typeEnvToIntermediateFields(entry.getValue(), seenFields);
      builder.putAll(entry.getKey(), fields);
    }
    return builder.build();
  }

  /**
   * Get a list of unchanged fields from a list of possibly changed fields (computed by ChangePropagator).
   * @param outputResults A list of all the possibly changed fields computed by ChangePropagator.
   * @param nodeChangeInfo The NodeChangeInfo object associated with an endpoint computed by ChangePropagator, 
   *    containing its list of changed columns (changedColumn). If the changed columns are not
   *    known, then all fields are assumed modified. Otherwise an unchanged field is a field belonging to
   *    outputResults that is not inside nodeChangeInfo.changedColumn.
   * @return List of unchanged fields from the set of possibly changed fields. Returns an empty list if lineage is not known.
   */
  private static ImmutableListMultimap<String, IntermediateField> getUnchangedFields(
                                          ImmutableListMultimap<String, IntermediateField> outputResults, 
                                          NodeChangeInfo nodeChangeInfo) {
    // With no change info, or no changed-column set, all fields count as changed and the result is
    // empty. For example, fields a, b and c in one namespace with changed set {b} give a and c.
    // Fields are matched by name only.
    boolean isLineageUnknown = nodeChangeInfo == null || nodeChangeInfo.getChangedColumn() == null;
    if (isLineageUnknown) {
      return ImmutableListMultimap.of();
    } else {
      Set<String> changedFields = nodeChangeInfo.getChangedColumn();
      ImmutableListMultimap.Builder<String, IntermediateField> builder = ImmutableListMultimap.builder();
      for(String namespace : outputResults.keySet()) {
        Stream<IntermediateField> stream = outputResults.get(namespace).stream().filter(f -> !changedFields.contains(f.name));
        List<IntermediateField> unchangedFields = ImmutableList.copyOf(stream.iterator());
        builder.putAll(namespace, unchangedFields);
      }
      return builder.build();
    }    
  }

  private static List<IntermediateField> typeEnvToIntermediateFields(TypeEnvironment typeEnvironment,
                                                                     IdentityHashMap<FieldType, IntermediateField> seenFields) {
    Stream<IntermediateField> stream =
        typeEnvironment.getTypes().values().stream().map(fieldType -> fieldTypeToIntermediateField(fieldType,
            seenFields));
    return ImmutableList.copyOf(stream.iterator());
  }

  // Reuses the IntermediateField already built for the same FieldType instance.
  private static IntermediateField fieldTypeToIntermediateField(FieldType fieldType, 
      IdentityHashMap<FieldType, IntermediateField> seenFields) {

    // Looked up by FieldType identity, not equality, so equal but distinct FieldType objects each
    // get their own IntermediateField.
    IntermediateField retVal = seenFields.get(fieldType);

    if (retVal == null) {
       // The datatype string comes from the field's restrictions coerced to a basic type.
       String datatype = fieldType.typeRestrictions.coerceToBasicType().loomTypeStr;
       List<FieldLineage> previousFields = generatePreviousFieldLineages(fieldType);
      retVal = new IntermediateField(fieldType.name, fieldType.originalName, datatype, fieldType.fieldId, 
                                                                              previousFields, fieldType.physicalName);
      seenFields.put(fieldType, retVal);
    }

   return retVal;
  }

  private static List<FieldLineage> generatePreviousFieldLineages(FieldType fieldType) {
    List<FieldLineage> previousFields = new ArrayList<>();
    // The lineage always starts with the field's own introducing node, followed by each earlier
    // field in fieldLineage order. For example, a field introduced at node n2 with lineage [x from
    // n1] gives [(n2, field id), (n1, x's id)].
    previousFields.add(new FieldLineage(fieldType.endpointIntroduced.nodeId, fieldType.fieldId));
    if (fieldType.fieldLineage != null && !fieldType.fieldLineage.isEmpty()) {
      for (FieldType ft : fieldType.fieldLineage) {
        previousFields.add(new FieldLineage(ft.endpointIntroduced.nodeId, ft.fieldId));
      }
    }
    return previousFields;
  }

  /**
   * Defaults to 1,024 * 1,024 unless overridden by a system property.
   * @return The row limit used for auto generated limit in debug mode
   */
  public static long getDebugModeRowLimit() {
    String property = System.getProperty(DEBUG_MODE_ROW_LIMIT_PROPERTY_NAME);
    // Read on every call, so a changed property applies to the next call. A non-numeric value
    // makes Long.valueOf throw NumberFormatException. The default, 1048576, is 1024 * 1024.
    return property != null ? Long.valueOf(property) : DEFAULT_DEBUG_MODE_ROW_LIMIT;
  }

  /**
  * Defaults to 1,000 unless overridden by a system property.
  * @return The minimum row limit used for auto generated limit in debug mode
  */
  public static long getDebugModeRowMin() {
    String property = System.getProperty(DEBUG_MODE_MIN_ROW_LIMIT_PROPERTY_NAME);
    // Read on every call. A non-numeric value throws NumberFormatException.
    return property != null ? Long.valueOf(property) : DEFAULT_DEBUG_MODE_MIN_ROW_LIMIT;
  }
  

  /**
  * Defaults to 60,000,000 unless overridden by a system property.
  * @return The cell limit used for auto generated limit in debug mode
  */
  public static long getDebugModeCellLimit() {
    String property = System.getProperty(DEBUG_MODE_CELL_LIMIT_PROPERTY_NAME);
    // Read on every call. A non-numeric value throws NumberFormatException.
    return property != null ? Long.valueOf(property) : DEFAULT_DEBUG_MODE_CELL_LIMIT;
  } 
  
  /**
   * A smaller limit for the nodes directly read from the input
   * @return The row limit for direct input nodes
   */
  public static long getDebugModeRowLimitForInputNode() {
    // Fixed at 3 and cannot be overridden by a system property, unlike the other debug limits.
    return DEFAULT_DEBUG_MODE_ROW_LIMIT_FOR_INPUT_NODE;
  }
}
