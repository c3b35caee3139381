/*
 * Runs predictions over a data set. When the row count fits in one batch it calls the service
 * directly on the caller's thread; otherwise it partitions the rows and submits one task per batch
 * to the shared executor. Every service call goes through the same retry policy, which retries
 * only rate-limit failures. Batch results are gathered by waiting on futures in submission order,
 * so output follows the partition order, not completion order. On any failure all futures are
 * cancelled, and a SalesforcePredictionException cause is rethrown while anything else becomes an
 * unknown-error exception.
 */
package com.vallalor.loom.salesforce.prediction.service;

import com.vallalor.loom.plugin.schema.DataSet;
import com.vallalor.loom.plugin.schema.DataSets;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionException;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionRateLimitException;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionUnknownException;
import com.vallalor.loom.salesforce.prediction.service.model.PredictionResult;
import com.vallalor.loom.salesforce.prediction.service.model.PredictionSettings;
import com.vallalor.loom.salesforce.security.model.SalesforceConnectionKey;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tries to run predictions on {@link DataSet} with retries on rate limit exceptions.
 * Splits data into batches and runs async predictions if number of rows is above {@link #batchSize}.
 */
public class BatchPredictionRunner {
  private final SalesforcePredictionService predictionService;
  /**
   * Executor supplied by the caller; this class only submits tasks to it and never shuts it down.
   */
  private final ExecutorService batchExecutor;
  /**
   * Maximum rows per service call; a data set with exactly batchSize rows still takes the
   * single-call path.
   */
  private final int batchSize;

  /**
   * Up to 3 retries after the first attempt, so at most 4 calls per batch; waits start at 2
   * seconds and double up to 8 (2, 4, 8), each varied by up to 25 percent jitter. Exceptions other
   * than the rate-limit one are not retried.
   */
  private static final RetryPolicy PREDICTION_RETRY_POLICY = new RetryPolicy()
      .withMaxRetries(3)
      .withBackoff(2, 8, TimeUnit.SECONDS)
      .withJitter(0.25)
      .retryOn(SalesforcePredictionRateLimitException.class);

  private static final Logger log = LoggerFactory.getLogger(BatchPredictionRunner.class);

  public BatchPredictionRunner(SalesforcePredictionService predictionService, ExecutorService batchExecutor, int batchSize) {
    this.predictionService = predictionService;
    this.batchExecutor = batchExecutor;
    this.batchSize = batchSize;
  }

  public List<PredictionResult> predict(String definitionId,
                                        DataSet data,
                                        PredictionSettings settings,
                                        SalesforceConnectionKey connectionKey) {
    // With batchSize 500, 500 rows make one synchronous call, while 501 rows take the batched
    // path.
    if (data.rowCount() <= batchSize) {
      return predictBatchWithRetries(definitionId, data, settings, connectionKey);
    }

    List<Future<List<PredictionResult>>> scheduled = schedule(definitionId, data, settings, connectionKey);
    try {
      List<PredictionResult> results = new ArrayList<>();
      for (Future<List<PredictionResult>> batchRun : scheduled) {
        // get blocks on each future in turn; an ExecutionException wraps the batch's own
        // exception, which is why the catch looks at getCause. An interrupt has no such cause and
        // ends as an unknown error.
        results.addAll(batchRun.get());
      }
      return results;
    } catch (Exception ex) {
      log.error("Prediction execution failed", ex);
      // Cancels every future with interruption so batches still queued or running stop after the
      // first failure; cancel has no effect on futures that are already done.
      scheduled.forEach(s -> s.cancel(true));
      // Unwraps the domain exception, such as the rate-limit exception raised after retries run
      // out, so callers see it instead of a generic unknown error.
      if(ex.getCause() instanceof SalesforcePredictionException) {
        throw (SalesforcePredictionException)ex.getCause();
      }

      throw new SalesforcePredictionUnknownException();
    }
  }

  private List<Future<List<PredictionResult>>> schedule(String definitionId,
                                                        DataSet data,
                                                        PredictionSettings settings,
                                                        SalesforceConnectionKey connectionKey) {
    // A failure while partitioning or submitting, such as a rejected task, is logged and reported
    // as an unknown error.
    try {
      List<Future<List<PredictionResult>>> scheduled = new ArrayList<>();
      List<DataSet> batches = DataSets.partition(data, batchSize);
      for (DataSet batch : batches) {
        scheduled.add(batchExecutor.submit(
            () -> predictBatchWithRetries(definitionId, batch, settings, connectionKey)));
      }
      return scheduled;
    } catch (Exception ex) {
      log.error("Scheduling execution failed", ex);
      throw new SalesforcePredictionUnknownException();
    }
  }

  private List<PredictionResult> predictBatchWithRetries(String definitionId,
                                                         DataSet data,
                                                         PredictionSettings settings,
                                                         SalesforceConnectionKey connectionKey) {
    // The listener runs once the retries are used up and logs the last failure.
    return Failsafe
        .with(PREDICTION_RETRY_POLICY)
        .onRetriesExceeded(failure -> {
          log.warn("Prediction retries has been exceeded", failure);
          throw new SalesforcePredictionRateLimitException();
        })
        .get(() -> predictionService.predict(definitionId, data, settings, connectionKey));
  }
}
