/*
 * Carries one reported metric through getters: an id, the overall segment, annotations, named
 * segments and observed exceptions. The fields hold the references passed in. When the event is
 * built by Metric.report, these are that Metric's own collections, so later annotate or start
 * calls on it show through here.
 */
package com.vallalor.publishing.metrics;

import com.vallalor.publishing.metrics.contracts.IMetricEvent;
import com.vallalor.publishing.metrics.contracts.IObservedException;
import com.vallalor.publishing.metrics.contracts.ITimeSegment;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MetricEvent implements IMetricEvent {
  private final ITimeSegment overallTime;
  private final String id;
  private final Map<String, Object> annotations;
  private final List<ITimeSegment> timeSegments;
  private final List<IObservedException> exceptions;

  public MetricEvent(String id,
                     ITimeSegment overall,
                     Map<String, Object> annotations,
                     List<ITimeSegment> timeSegments,
                     List<IObservedException> exceptions
  ) {
    Objects.requireNonNull(id);
    Objects.requireNonNull(overall);
    Objects.requireNonNull(annotations);
    Objects.requireNonNull(exceptions);

    this.id = id;
    overallTime = overall;
    // The getters return these same objects, so a sink that changes them changes the event for
    // every holder.
    this.annotations = annotations;
    this.timeSegments = timeSegments;
    this.exceptions = exceptions;
  }

  @Override
  public ITimeSegment getOverallTimeSegment() {
    return overallTime;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public Map<String, Object> getAnnotations() {
    return annotations;
  }

  @Override
  public List<ITimeSegment> getTimeSegments() {
    return timeSegments;
  }

  @Override
  public List<IObservedException> getExceptions() {
    return exceptions;
  }
}
