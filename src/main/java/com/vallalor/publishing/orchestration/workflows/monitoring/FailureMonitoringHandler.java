/*
 * Records a failed workflow run on a metric. The error, and in the overload also the input, goes
 * to the annotator executor, and then the metric is marked FAILURE and reported.
 */
package com.vallalor.publishing.orchestration.workflows.monitoring;

import com.vallalor.publishing.metrics.contracts.IMetric;
import com.vallalor.publishing.orchestration.metricsource.MetricAnnotatorCollectionExecutor;

import static java.util.Objects.requireNonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FailureMonitoringHandler {
  private static final Logger LOGGER =
      LoggerFactory.getLogger(FailureMonitoringHandler.class);
  private final MetricAnnotatorCollectionExecutor annotatorCollectionExecutor;

  public FailureMonitoringHandler(MetricAnnotatorCollectionExecutor annotatorCollection) {
    this.annotatorCollectionExecutor = requireNonNull(annotatorCollection);
  }

  public void reportError(IMetric metric, Exception error) {
    // This call is outside the try, so an exception from the annotator reaches the caller. Only
    // exceptions from setting the status or reporting are logged and swallowed.
    annotatorCollectionExecutor.annotate(metric, error);
    try {
      metric.annotate("status", "FAILURE");
      metric.report();
    } catch (RuntimeException e) {
      LOGGER.error("Unable to report metric for FAILED publishing", e);
    }
  }

  /**
   * The input is annotated before the error, so input annotations are applied first.
   */
  public <TInput> void reportError(IMetric metric, Exception error, TInput input) {
    annotatorCollectionExecutor.annotate(metric, input);
    reportError(metric, error);
  }

}
