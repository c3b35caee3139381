/*
 * Each Metric from create keeps this source and calls report on it, which hands the event straight
 * to the sink on the calling thread.
 */
package com.vallalor.publishing.metrics;

import com.vallalor.publishing.metrics.contracts.IMetric;
import com.vallalor.publishing.metrics.contracts.IMetricEvent;
import com.vallalor.publishing.metrics.contracts.IMetricSource;

import java.util.Objects;
import java.util.function.Consumer;

/**
 * Creates metrics and forwards their reported events to a sink.
 */
public class MetricSource implements IMetricSource {
  private final Consumer<IMetricEvent> sink;

  public MetricSource(Consumer<IMetricEvent> sink) {
    Objects.requireNonNull(sink);
    this.sink = sink;
  }

  public IMetric create(String metricId) {
    Objects.requireNonNull(metricId);
    return new Metric(this, metricId);
  }

  @Override
  public IMetricSource report(IMetricEvent metric) {
    Objects.requireNonNull(metric);
    sink.accept(metric);

    // Returning this lets report calls be chained.
    return this;
  }
}
