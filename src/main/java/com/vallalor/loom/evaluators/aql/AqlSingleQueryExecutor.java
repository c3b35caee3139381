/*
 * Runs one analyzer's query against the entity of the logical model and feeds the results to
 * analysis tasks. call looks up the AqlRunner for the entity and runs selectAsync with an
 * AnalysisSelectCallback in batches of 2^20. Each parsed batch reaches runAnalysisTask, which
 * creates an AnalysisTask, submits it to the AsyncRunner and records its Future in the
 * AnalysisFuture. call returns the number of rows the runner reports, and every use of the timing
 * object is guarded because it may be null.
 */
package com.vallalor.loom.evaluators.aql;

import com.google.common.base.Stopwatch;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.runtime.AnalysisFuture;
import com.vallalor.loom.analyzers.api.runtime.AnalysisTask;
import com.vallalor.loom.analyzers.api.runtime.AnalyzerTaskCreator;
import com.vallalor.loom.base.Provider;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.timingStructure.AnalyzerPartitionTiming;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.exceptions.UnableToWriteXmlException;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.lang.api.runtime.NoOpAsyncRunner;
import com.vallalor.loom.runtime.AqlRunner;
import com.vallalor.structuredlogging.EventType;
import com.vallalor.structuredlogging.StructuredLogAttributeMap;
import com.vallalor.structuredlogging.StructuredLogger;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AqlSingleQueryExecutor implements Callable<Long> {

  private static Logger logger = LoggerFactory.getLogger(AqlSingleQueryExecutor.class);
  /**
   * Batch size passed to selectAsync for each chunk handed to the callback.
   */
  private static final int BATCH_SIZE = 1048576; //2^20

  private final AsyncRunner asyncRunner;
  private final AnalyzerTaskCreator analysisRunner;
  private final LogicalModel logicalModel;
  private final AnalyzerPartitionTiming timingInfo;
  private final AnalysisFuture analysisFuture;
  private final Provider<Entity, AqlRunner> availableRunners;
  private static final StructuredLogger structuredLogger = StructuredLogger
      .getLogger(AqlSingleQueryExecutor.class);
  private final FlowEditSession flowEditSession;

  public AqlSingleQueryExecutor(final Provider<Entity, AqlRunner> runners,
      final AsyncRunner runner,
      final AnalyzerTaskCreator runtime,
      final LogicalModel model,
      final AnalyzerPartitionTiming timingInfo,
      final AnalysisFuture analysisFuture,
      final FlowEditSession flowEditSession) {
    this.availableRunners = runners;
    // A missing runner becomes a NoOpAsyncRunner so runAnalysisTask can submit without a null
    // check.
    this.asyncRunner = runner != null ? runner : new NoOpAsyncRunner();
    this.analysisRunner = runtime;
    this.logicalModel = model;
    this.timingInfo = timingInfo;
    this.analysisFuture = analysisFuture;
    this.flowEditSession = flowEditSession;
  }

  /*
   * @see java.util.concurrent.Callable#call()
   */
  @Override
  public Long call() throws UnableToWriteXmlException, IOException, LoomIOException {

    String analyzerName = this.analysisRunner.getAnalyzer().getName();

    // start a timer
    Stopwatch stopwatch = Stopwatch.createStarted();
    structuredLogger.debug(
        EventType.fromString("aql-query-exec-begin"),
        StructuredLogAttributeMap.of("name", analyzerName));

    // get the entity from the logical model
    Entity entity = this.logicalModel.getEntity();

    // Create select callback to handle results from the run command
    AnalysisSelectCallback callback = //
        new AnalysisSelectCallback(this.timingInfo, this::runAnalysisTask);

    // Send the request on to the runner who does the work of invoking the select.
    long rowsTransmitted = 0;
    try {
      // The entity decides which runner is used; a missing runner throws IllegalStateException,
      // which the catch below logs and rethrows.
      AqlRunner aqlRunner = availableRunners.get(entity);

      if (aqlRunner == null) {
        throw new IllegalStateException("There is no valid runner for entity " + entity);
      }

      // The callback receives each result chunk through getChunkData; the returned row count is
      // what call reports.
      rowsTransmitted = aqlRunner.selectAsync(entity,
          null,
          callback,
          BATCH_SIZE,
          analyzerName,
          this.flowEditSession);

      if (this.timingInfo != null) {
        // With zero rows no chunk updated last-read, so it is stamped here to close the read
        // interval.
        if (rowsTransmitted == 0) {
          this.timingInfo.setLastResultRead(System.currentTimeMillis());
        }
        this.timingInfo.setNumResults(rowsTransmitted);
      }
    } catch (Exception e) {
      // Because the exception is rethrown, callback.done is skipped on failure and the callback
      // later logs that it was never marked done.
      logger.error("Problem processing an AQL Analysis request", e);

      // rethrow it.
      throw e;
    } finally {
      if (this.timingInfo != null) {
        // Ending the timing in finally closes it on both success and failure.
        this.timingInfo.end();
      }
    }

    // Runs after timing has ended; for an empty result it also stamps first-result and last-read
    // via the callback.
    callback.done();

    // record runtime information.
    structuredLogger.debug(
        EventType.fromString("aql-query-exec-end"),
        StructuredLogAttributeMap.of(
            "name", analyzerName,
            "rows", rowsTransmitted,
            "elapsed", stopwatch.elapsed(TimeUnit.MILLISECONDS) / 1000.));

    return rowsTransmitted;
  }

  /**
   * Used as the callback's consumer, so one task is created and submitted per parsed batch, and
   * each Future is collected in analysisFuture.
   */
  private void runAnalysisTask(final AbstractColumnProvider[] providerResults) {
    AnalysisTask task = this.analysisRunner.create(providerResults, this.timingInfo);
    Future<Analyzer> theAnalysisDoneFuture = this.asyncRunner.submit(task);
    this.analysisFuture.addTask(theAnalysisDoneFuture);
  }
}
