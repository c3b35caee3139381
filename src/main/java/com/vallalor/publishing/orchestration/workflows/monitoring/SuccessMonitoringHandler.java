/*
 * Records a successful workflow run on a metric. The input goes to the annotator executor, and
 * then the metric is marked SUCCESS and reported.
 */
package com.vallalor.publishing.orchestration.workflows.monitoring;

import com.vallalor.publishing.metrics.contracts.IMetric;
import com.vallalor.publishing.orchestration.metricsource.MetricAnnotatorCollectionExecutor;

import static java.util.Objects.requireNonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SuccessMonitoringHandler {
  private static final Logger LOGGER =
      LoggerFactory.getLogger(SuccessMonitoringHandler.class);
  private final MetricAnnotatorCollectionExecutor annotatorCollectionExecutor;

  public SuccessMonitoringHandler(
      MetricAnnotatorCollectionExecutor annotatorCollectionExecutor) {
    this.annotatorCollectionExecutor = requireNonNull(annotatorCollectionExecutor);
  }

  public <TInput> void reportSuccess(IMetric metric, TInput input) {
    // This call is outside the try, so an exception from the annotator propagates to the caller,
    // where MonitoredWorkflow.execute reports it as a failure.
    annotatorCollectionExecutor.annotate(metric, input);
    try {
      metric.annotate("status", "SUCCESS");
      metric.report();
    } catch (RuntimeException e) {
      LOGGER.error("Unable to report metric for SUCCEEDED publishing", e);
    }
  }
}
