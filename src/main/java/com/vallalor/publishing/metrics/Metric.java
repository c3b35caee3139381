/*
 * Records one timed unit of work. Construction opens an overall segment, start and run open named
 * segments, annotate stores properties and markException stores failures. report stamps one end
 * instant on the overall segment and on every segment still open, then passes a MetricEvent built
 * from these fields to the source. The event receives this object's own map and lists, not copies.
 */
package com.vallalor.publishing.metrics;

import com.vallalor.publishing.metrics.contracts.CheckableRunnable;
import com.vallalor.publishing.metrics.contracts.CheckableSupplier;
import com.vallalor.publishing.metrics.contracts.IMetric;
import com.vallalor.publishing.metrics.contracts.IMetricEvent;
import com.vallalor.publishing.metrics.contracts.IMetricSource;
import com.vallalor.publishing.metrics.contracts.IObservedException;
import com.vallalor.publishing.metrics.contracts.IStoppable;
import com.vallalor.publishing.metrics.contracts.ITimeSegment;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class Metric implements IMetric {
  private final IMetricSource metricSource;
  private final String metricId;
  private final TimeSegment overallTime;

  private final Map<String, Object> properties = new HashMap<>();
  private final List<TimeSegment> timeSegments = new ArrayList<>();
  private final List<IObservedException> exceptions = new ArrayList<>();

  public Metric(IMetricSource metricSource, String metricId) {
    Objects.requireNonNull(metricSource);
    Objects.requireNonNull(metricId);

    this.metricSource = metricSource;
    this.metricId = metricId;
    this.overallTime = new TimeSegment("overall", Instant.now());
  }

  public IMetric annotate(String dimension, Object value) {
    Objects.requireNonNull(dimension);
    properties.put(dimension, value);
    return this;
  }

  public IStoppable start(String dimension) {
    Objects.requireNonNull(dimension);
    Instant now = Instant.now();
    TimeSegment timeSegment = new TimeSegment(dimension, now);
    timeSegments.add(timeSegment);
    // Stopping sets the end only if none is set yet, so a second stop call keeps the first end
    // time.
    return new Stopwatch(stopTime -> {
      if (timeSegment.isOngoing()) {
        timeSegment.setEnd(stopTime);
      }
    });
  }

  public <Ex extends Throwable> void run(String dimension, CheckableRunnable<Ex> function) throws Ex {
    // The cast picks the supplier overload, and returning null fills the Void result.
    run(dimension, (CheckableSupplier<Ex, Void>) () -> {
      function.run();
      return null;
    });
  }

  public <Ex extends Throwable, Value> Value run(String name, CheckableSupplier<Ex, Value> function) throws Ex {
    Objects.requireNonNull(name);
    IStoppable timer = start(name);
    try {
      Value result = function.get();
      timer.stop();
      return result;
    } catch (Exception e) {
      markException(e, name);
      timer.stop();
      // The cast is unchecked, so the original exception object propagates unchanged to the
      // caller.
      throw (Ex) e;
    }
  }

  public void markException(Throwable exception, String locationName) {
    exceptions.add(new ObservedException(exception, Instant.now(), locationName));
  }

  public void report() {
    Instant now = Instant.now();
    // Calling report again moves the overall end to the new time.
    overallTime.setEnd(now);

    List<ITimeSegment> completedTimers = timeSegments.stream()
        .map(timeSegment -> {
          // Segments stopped earlier keep their own end, while every open one gets this shared now
          // value.
          if (timeSegment.isOngoing()) {
            timeSegment.setEnd(now);
          }
          return timeSegment;
        })
        .collect(Collectors.toList());

    IMetricEvent metric = new MetricEvent(metricId, overallTime, properties, completedTimers, exceptions);
    metricSource.report(metric);
  }
}
