package com.vallalor.loom.analyzers.execution;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.api.AnalysisRange;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.AnalyzerGroup;
import com.vallalor.loom.analyzers.api.FinalResultAnalyzer;
import com.vallalor.loom.analyzers.api.RowResult;
import com.vallalor.loom.analyzers.api.runtime.AnalysisEvaluationResults;
import com.vallalor.loom.analyzers.api.runtime.AnalysisEvaluator;
import com.vallalor.loom.analyzers.api.runtime.AnalysisFuture;
import com.vallalor.loom.analyzers.api.runtime.AnalysisFutureResult;
import com.vallalor.loom.analyzers.api.runtime.AnalysisQueryExecutor;
import com.vallalor.loom.analyzers.api.runtime.AnalyzerAndResult;
import com.vallalor.loom.analyzers.api.runtime.AnalyzerTaskCreator;
import com.vallalor.loom.analyzers.exceptions.LoomExceedAnalyzerCapacityLimitException;
import com.vallalor.loom.analyzers.simpleResultAnalyzer.SimpleResultAnalyzer;
import com.vallalor.loom.analyzers.utils.RangeFilterBuilder;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.collections.IdentityHashSet;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.common.timingStructure.AnalyzerEvaluationTimings;
import com.vallalor.loom.common.timingStructure.AnalyzerPartitionTiming;
import com.vallalor.loom.common.timingStructure.AnalyzerTimings;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.lang.api.exceptions.LangSystemException;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingParameterTypes;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingReturnType;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.interactionOps.EntityTransformer;
import com.vallalor.loom.lang.interactionOps.InteractionFilter;
import com.vallalor.loom.lang.interactionOps.InteractionSort;
import com.vallalor.loom.runtime.MaterializationHelpers;
import com.vallalor.structuredlogging.EventType;
import com.vallalor.structuredlogging.StructuredLogAttributeMap;
import com.vallalor.structuredlogging.StructuredLogger;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

/**
 * Runs a set of analyzers over the partitions of a data batch and collects their results.
 */
@ThreadSafe
public class ResultsEvaluator implements AnalysisEvaluator {
  /**
   * Summed only in resultsAtQuiescentPoint from the row analyzers, so processRowResults compares
   * rowLimit against the count as of the last quiescent point, not a live count.
   */
  private int numberOfRowsReturned = 0;
  /**
   * Stays -1 until a partition with a non-null end has been processed; it is reported with every
   * AnalysisEvaluationResults.
   */
  private long highWaterMark = -1;

  /**
   * Created lazily by the first processResults or end call, whichever comes first.
   */
  AnalyzerEvaluationTimings timings = null;

  final boolean doUnionOptimization = false;

  final Integer rowLimit;
  final AnalysisQueryExecutor queryExecutor;

  final List<AnalyzerTaskCreator> analyzers;

  final InteractionFilter filter;
  final InteractionFilter brushFilter;
  final List<InteractionSort> sortList;

  /**
   * Queued foreground analyses; entries are removed once they are done.
   */
  final ConcurrentLinkedQueue<AnalysisFuture> runningAnalyses = new ConcurrentLinkedQueue<>();

  /**
   * Keyed by identity, so each task creator has one AnalyzerTimings that spans all of its
   * partitions.
   */
  final IdentityHashMap<AnalyzerTaskCreator, AnalyzerTimings> analyzerTimings = new IdentityHashMap<>();

  /**
   * Holds the group in place of any grouped member, so the set reports a group once however many
   * of its members ran.
   */
  final Set<Analyzer> analyzersThatHaveRun = new HashSet<>();
  final ExpressionCompiler expressionCompiler;

  /**
   * The row analyzers of the partitions processed since the last quiescent point, in order.
   */
  private final List<SimpleResultAnalyzer> rowAnalyzers = new ArrayList<>();
  /**
   * Only members of a group appear here; a null lookup means the analyzer stands alone and is
   * reported as itself.
   */
  private final Map<Analyzer, AnalyzerGroup> analyzerToGroupMap = new HashMap<>();
  /**
   * One endpoint is shared by every filter and sort this evaluator adds.
   */
  private final OutputEndpoint endpoint = OutputEndpoint.of("HwmFilterInAnalysis");
  private final static StructuredLogger structuredLogger = StructuredLogger.getLogger(ResultsEvaluator.class);
  private FlowEditSession flowEditSession;

  /**
   * Constructs an evaluator instance. Analyzer groups are expanded into
   * their member analyzers.
   */
  public ResultsEvaluator(
      @Nullable Integer rowLimit,
      @Nonnull AnalysisQueryExecutor queryExecutor,
      @Nullable List<Analyzer> analyzers,
      @Nullable InteractionFilter filter,
      @Nullable InteractionFilter brushFilter,
      @Nullable List<InteractionSort> sortList,
      @Nonnull ExpressionCompiler expressionCompiler,
      @Nullable FlowEditSession flowEditSession) {
    this.rowLimit = rowLimit;
    this.queryExecutor = queryExecutor;
    this.flowEditSession = flowEditSession;

    // A null analyzer list becomes an empty list, so later loops need no null check.
    if (analyzers != null) {
      ImmutableList.Builder<AnalyzerTaskCreator> creators = ImmutableList.builder();
      for (Analyzer analyzer : analyzers) {
        // Each group member gets its own task creator and query; results are folded back to the
        // group through analyzerToGroupMap.
        if (analyzer instanceof AnalyzerGroup) {
          for (var subAnalyzer : ((AnalyzerGroup)analyzer).getAnalyzers()) {
            creators.add(new CoordinatedAnalyzerTaskCreator(subAnalyzer, doUnionOptimization));
            analyzerToGroupMap.put(subAnalyzer, (AnalyzerGroup) analyzer);
          }
        } else {
          creators.add(new CoordinatedAnalyzerTaskCreator(analyzer, doUnionOptimization));
        }
      }
      this.analyzers = creators.build();
    } else {
      this.analyzers = ImmutableList.<AnalyzerTaskCreator>of();
    }

    this.filter = filter;
    this.brushFilter = brushFilter;
    this.sortList = sortList;
    this.expressionCompiler = expressionCompiler;
  }

  @Nonnull
  private Entity applyHwmFilterToEntity(Entity initialEntity, String hwmColumn, Long start, Long end)
      throws ConflictingExpressionType, ConflictingParameterTypes, ConflictingReturnType, ExpressionError {
    Entity entityForAnalysis = initialEntity;
    AnalysisRange hwmRange = new AnalysisRange(start, false, end, true);
    // With no hwmColumn, or one the entity lacks, no range filter is added, but the interaction
    // filter and sort below still apply.
    entityForAnalysis = hwmColumn == null || !entityForAnalysis.getFields().containsKey(hwmColumn)
      ? entityForAnalysis : RangeFilterBuilder.applyFilterToEntity(
      entityForAnalysis,
      hwmColumn,
      BasicType.Int.expressionConverter,
      hwmRange,
      true,
      endpoint,
      expressionCompiler
    );

    // Order is range filter, then interaction filter, then sort; the brush filter is layered on
    // afterwards by the caller.
    if (filter != null) {
      entityForAnalysis = EntityTransformer.addFilter(endpoint, entityForAnalysis, filter, expressionCompiler);
    }
    if (sortList != null) {
      entityForAnalysis = EntityTransformer.addSort(endpoint, entityForAnalysis, sortList, expressionCompiler);
    }
    return entityForAnalysis;
  }

  private void processAnalyzer(LogicalModel filteredModel,
                               LogicalModel filteredModelWithoutBrushingFilter,
                               AnalyzerTaskCreator creator)
    throws LangSystemException, LoomExceedAnalyzerCapacityLimitException {
    // The first partition starts the analyzer's timing; each later partition only adds a partition
    // timing to it.
    AnalyzerTimings timings = analyzerTimings.get(creator);
    if (timings == null) {
      timings = new AnalyzerTimings(creator.getAnalyzer().getName());
      timings.start();
      analyzerTimings.put(creator, timings);
    }
    AnalyzerPartitionTiming partitionTiming = new AnalyzerPartitionTiming();
    partitionTiming.start();

    // NOTE - IF THIS METHOD IS USED TO PROCESS A SET OF ANALYZERS IN PARALLEL, THIS CONFIGURATION MUST BE
    // FINALIZED BEFORE 'queryForAnalysis' IS CALLED FOR ANY ANALYZER (OTHERWISE THERE'S A POTENTIAL RACE CONDITION)
    LogicalModel currModel = creator.getAnalyzer().queryForAnalysis(filteredModel, filteredModelWithoutBrushingFilter);
    // startPartition runs even when no query was produced, so the analyzer sees every partition.
    creator.getAnalyzer().startPartition(currModel);

    // If the current analyzer couldn't create a query for the given model,
    // we need to 'fake' having run the current analyzer.
    // This way, if we call 'resultsAtQuiescentPoint' and this is the only
    // analyzer that can run for a given partition, we'll at least have the
    // 'analyzersThatHaveRun' set correctly (so we don't get a null-pointer
    // exception when wanting to serialize whatever analyzers _have_ run
    if (currModel == null) {
      AnalyzerGroup analyzerGroup = analyzerToGroupMap.get(creator.getAnalyzer());
      analyzersThatHaveRun.add(analyzerGroup == null ? creator.getAnalyzer() : analyzerGroup);
      return;
    }

    try {
      structuredLogger.debug(EventType.fromString("queue-analyzer-for-exec"),
              StructuredLogAttributeMap.of("name", creator.getAnalyzer().getName()));
      AnalysisFuture future = queryExecutor.execute(creator, currModel, partitionTiming, flowEditSession);
      // waitTillTasksDone holds this monitor for its whole drain, so a new future is added only
      // after a drain in progress has finished.
      synchronized (runningAnalyses) {
        runningAnalyses.add(future);
      }
    } catch (RejectedExecutionException ex) {
      // A rejected submission becomes a capacity-limit error; the partition timing is then not
      // recorded.
      throw new LoomExceedAnalyzerCapacityLimitException(
        new ServerStatusInfo(
          new TableauErrorCode(401407451),
          TableauErrorSource.Client,
          TableauStatusCode.RESOURCE_EXHAUSTED
        )
      );
    }
    // Reached only when a future was queued; the null-model and rejected paths record no partition
    // timing.
    timings.addPartitionTiming(partitionTiming);
  }

  private void processRowResults(LogicalModel model, String hwmColumn)
      throws LangSystemException, LoomExceedAnalyzerCapacityLimitException {
    // A limit of 0 or a count already at the limit queues no row analysis for this partition; for
    // example, with rowLimit 100 and 100 rows counted, nothing is queued.
    boolean rowLimitExceeded = (rowLimit != null && rowLimit == 0)
        || (rowLimit != null && numberOfRowsReturned >= rowLimit);
    if (rowLimitExceeded) {
      return;
    }
    // One per partition, as listeners append each update's rows; it may add only the rows left
    // under the limit. resultsAtQuiescentPoint recognises row results by this list.
    SimpleResultAnalyzer simpleResultAnalyzer = new SimpleResultAnalyzer(rowLimit == null ? null : rowLimit - numberOfRowsReturned, hwmColumn);
    rowAnalyzers.add(simpleResultAnalyzer);
    CoordinatedAnalyzerTaskCreator creator = new CoordinatedAnalyzerTaskCreator(simpleResultAnalyzer, doUnionOptimization);
    // The row analyzer gets the brushed model only, with no unbrushed model.
    processAnalyzer(model, null, creator);
  }

  private void processResultsInOrder(
      Entity initialEntity,
      String hwmColumn,
      Long start,
      Long end,
      Predicate<AnalyzerTaskCreator> analyzerFilter)
      throws ConflictingExpressionType, ConflictingParameterTypes, ConflictingReturnType, ExpressionError,
        LangSystemException, LoomExceedAnalyzerCapacityLimitException {
    Entity filteredEntity;
    // An output entity is used as it is: no range filter, interaction filter or sort is added.
    if (initialEntity instanceof MaterializedEntity
        && MaterializationHelpers.isOutputEntity((MaterializedEntity) initialEntity)) {
      // the input is already an output entity from the logical plan execution -- don't add a filter
      filteredEntity = initialEntity;
    } else {
      filteredEntity = applyHwmFilterToEntity(initialEntity, hwmColumn, start, end);
    }

    Entity entityWithoutBrushingFilter = null;
    // The brush filter goes on top of the range filter and sort, so the unbrushed entity still has
    // those applied.
    if (brushFilter != null) {
      // use this variable for the 'queryForAnalysis' step, beacuse when
      // we're calculating various statistics (i.e. number of nulls for
      // different columns), we don't want to have the brushing filter
      // not take effect
      entityWithoutBrushingFilter = filteredEntity;
      filteredEntity = EntityTransformer.addFilter(endpoint, filteredEntity, brushFilter, expressionCompiler);
    }

    LogicalModel filteredModel = new LogicalModel(filteredEntity);

    // FinalResultAnalyzers get all the results up to the end value, so we treat them specially
    Entity finalResultsAnalyzerEntity;
    // Same output-entity rule as above: no filter or sort is added.
    if (initialEntity instanceof MaterializedEntity
        && MaterializationHelpers.isOutputEntity((MaterializedEntity) initialEntity)) {
      finalResultsAnalyzerEntity = initialEntity;
    } else {
      // Null start means every row up to end, covering this and all earlier partitions.
      finalResultsAnalyzerEntity = applyHwmFilterToEntity(initialEntity, hwmColumn, null, end);
    }

    Entity finalResultsAnalyzerEntityWithoutBrushingFilter = null;
    if (brushFilter != null) {
      finalResultsAnalyzerEntityWithoutBrushingFilter = finalResultsAnalyzerEntity;
      finalResultsAnalyzerEntity =
        EntityTransformer.addFilter(endpoint, finalResultsAnalyzerEntity, brushFilter, expressionCompiler);
    }

    LogicalModel finalResultsAnalyzerModel = new LogicalModel(finalResultsAnalyzerEntity);

    // The row analysis is queued before the configured analyzers.
    processRowResults(filteredModel, hwmColumn);

    // analyzerFilter selects only among configured analyzers; the row analysis depends on rowLimit
    // alone.
    List<AnalyzerTaskCreator> analyzersToRun = analyzerFilter != null
      ? analyzers.stream().filter(analyzerFilter).collect(Collectors.toList())
      : analyzers;

    for (AnalyzerTaskCreator currAnalyzer : analyzersToRun) {
      boolean useFinalAnalyzer = currAnalyzer.getAnalyzer() instanceof FinalResultAnalyzer;
      LogicalModel modelToUse = null;
      LogicalModel modelWithoutBrushing = null;

      if (useFinalAnalyzer) {
        modelToUse = finalResultsAnalyzerModel;
        if (finalResultsAnalyzerEntityWithoutBrushingFilter != null) {
          modelWithoutBrushing = new LogicalModel(finalResultsAnalyzerEntityWithoutBrushingFilter);
        }
      } else {
        modelToUse = filteredModel;
        if (entityWithoutBrushingFilter != null) {
          modelWithoutBrushing = new LogicalModel(entityWithoutBrushingFilter);
        }
      }

      processAnalyzer(modelToUse, modelWithoutBrushing, currAnalyzer);
    }
  }

  /**
   * This function must be called one time per partition.
   * (Note the order that partitions are passed into this function is important!)
   * This has to be synchronized so that we cannot process multiple partitions at
   * the same time.
   *
   * @param initialEntity this is the source entity used to generate all chunks. The analyzer
   *                      will sequentially read each chunk from child streams.  It is not
   *                      created by this method so it is not closed by this method.  If
   *                      there is a reason to create this in this method, it must be
   *                      closed within this method to avoid leakage.
   * @param hwmColumn the High Water Mark column used to track large queries. May be null if
   *                  not being processed in chunks.
   * @param start the value of hwmColumn for the start of the processing of the query. May be
   *              null if not being processed in chunks.
   * @param end the value of hwmColumn for the end of the processing of the query. May be
   *            null if not being processed in chunks.
   * @param analyzerFilter an Predicate checking whether a particular AnalyzerTaskCreator should run.
   *                       If null, all Analyzers are run. If not null, only Analyzers whose
   *                       creator matches the Predicate run.
   * @throws ConflictingExpressionType
   * @throws ConflictingParameterTypes
   * @throws ConflictingReturnType
   */
  @Override
  public synchronized void processResults(
      @Nonnull Entity initialEntity,
      @Nullable String hwmColumn,
      @Nullable Long start,
      @Nullable Long end,
      @Nullable Predicate<AnalyzerTaskCreator> analyzerFilter)
      throws ConflictingExpressionType, ConflictingParameterTypes, ConflictingReturnType, ExpressionError,
        LangSystemException, LoomExceedAnalyzerCapacityLimitException {
    // The evaluation timing starts with the first partition.
    if (timings == null) {
      timings = new AnalyzerEvaluationTimings();
      timings.start();
    }
    processResultsInOrder(initialEntity, hwmColumn, start, end, analyzerFilter);
    // Advanced only after every analysis for this partition is queued; an exception above leaves
    // the previous value, and a null end keeps it.
    if (end != null) {
      highWaterMark = end;
    }
  }

  @VisibleForTesting
  public final IdentityHashSet<AnalysisFutureResult> waitTillForegroundDone()
      throws ExecutionException, InterruptedException {
    return waitTillTasksDone(runningAnalyses);
  }

  /**
   * Returns the result for the combined data results processed by this evaluator.
   *
   * @return The results.
   * @throws ExecutionException
   * @throws InterruptedException
   */
  @Nonnull
  public synchronized AnalysisEvaluationResults resultsAtQuiescentPoint()
    throws ExecutionException, InterruptedException {

    // Blocks until every queued analysis finishes and empties the queue, so a later call only
    // waits on partitions processed since.
    IdentityHashSet<AnalysisFutureResult> results = waitTillForegroundDone();
    AnalyzerAndResult rowResults = null;

    ImmutableList.Builder<AnalyzerAndResult> analyzerResults = ImmutableList.builder();

    Set<Analyzer> analyzersDone = Collections.newSetFromMap(new IdentityHashMap<>());
    for (AnalysisFutureResult analyzerResult : results) {
      analyzersDone.add(analyzerResult.analyzer);
    }
    // The only place the row count is refreshed; the rows of several partitions are joined in order.
    List<List<Object>> rows = new ArrayList<>();
    for (SimpleResultAnalyzer rowAnalyzer : rowAnalyzers) {
      if (analyzersDone.contains(rowAnalyzer)) {
        numberOfRowsReturned += rowAnalyzer.getNumberOfRowsReturned();
        RowResult rowResult = (RowResult) rowAnalyzer.getResult(flowEditSession);
        rows.addAll(rowResult.getRowValues());
        rowResults = new AnalyzerAndResult(rowAnalyzer, rows.size() == rowResult.getRowValues().size() ? rowResult
            : new RowResult(rowResult.getVersion(), rowResult.getColumnNames(), rows));
      }
    }
    for (AnalysisFutureResult analyzerResult : results) {
      if (!rowAnalyzers.contains(analyzerResult.analyzer)) {
        AnalyzerGroup analyzerGroup = analyzerToGroupMap.get(analyzerResult.analyzer);
        analyzersThatHaveRun.add(analyzerGroup == null ? analyzerResult.analyzer : analyzerGroup);
      }
    }
    rowAnalyzers.clear();
    // This includes analyzers recorded without running a query, and ones recorded in earlier
    // calls, since the set is never cleared.
    for (Analyzer analyzer : analyzersThatHaveRun) {
      AnalyzerAndResult analyzerAndResult = new AnalyzerAndResult(analyzer, analyzer.getResult(flowEditSession));
      analyzerResults.add(analyzerAndResult);
    }
    // rowResults is null when no row analysis result was among those awaited.
    return new AnalysisEvaluationResults(rowResults, analyzerResults.build(), highWaterMark);
  }

  /**
   * Returns the total number of pending analyses left to run.
   * Used by unit tests.
   * @return the number of pending analyses
   */
  @VisibleForTesting
  public int numberOfTasksRemaining() {
    // The queue size is a snapshot; tasks can be added or removed concurrently.
    return runningAnalyses.size();
  }

  /**
   * Ends the timings of this evaluator and its analyzers.
   *
   * @return The collected timings.
   */
  @Nonnull
  public synchronized AnalyzerEvaluationTimings end() {
    if (timings == null) {
      timings = new AnalyzerEvaluationTimings();
      timings.start();
    }

    // Each analyzer's timing ends here and is folded into the evaluation timing.
    for (AnalyzerTimings partitionTiming : analyzerTimings.values()) {
      partitionTiming.end();
      timings.addAnalyzerTiming(partitionTiming);
    }
    timings.end();

    return timings;
  }

  public void close() {
    for (AnalyzerTaskCreator analyzer : analyzers) {
      analyzer.getAnalyzer().clear();
    }
  }

  /**
   * Waits for all queued tasks. This returns a set containing each unique result that was found.
   *
   * @throws ExecutionException
   * @throws InterruptedException
   */
  private static <T> IdentityHashSet<T> waitTillTasksDone(ConcurrentLinkedQueue<? extends Future<T>> tasks)
      throws ExecutionException, InterruptedException {
    // Identity semantics: one entry per distinct result object, whatever its equals says.
    IdentityHashSet<T> results = new IdentityHashSet<T>();

    synchronized (tasks) {
      // check the queue separate from the 'analyzersThatHaveRun' variable
      // because if we put multiple analyzers' results into the same queue,
      // we could wakeup after one succeeds and not have state including
      // that analyzer update yet
      while (!tasks.isEmpty()) {
        // The future stays queued until get returns, so if get throws, that future and all after
        // it remain queued and are counted by numberOfTasksRemaining.
        Future<T> curr = tasks.peek();

        // This curr.get() causes an InterruptException to be thrown
        // when the executor is shut down. We purposefully do not catch
        // the exception in order to allow the exception to surface up the stack
        // to ultimately show up within the error message rather than getting
        // swallowed and triggering an unrelated exception.
        T result = curr.get();
        results.add(result);
        tasks.poll();
      }
    }
    return results;
  }

}
