/*
 * Holds a named interval with a required start and an end that stays null while the segment is
 * ongoing. setEnd may be called again and overwrites the end.
 */
package com.vallalor.publishing.metrics;

import com.vallalor.publishing.metrics.contracts.ITimeSegment;

import java.time.Duration;
import java.time.Instant;
import java.util.Objects;

public class TimeSegment implements ITimeSegment {
  private final String name;
  private final Instant start;
  private Instant end;

  public TimeSegment(String name, Instant start) {
    Objects.requireNonNull(name);
    Objects.requireNonNull(start);

    this.name = name;
    this.start = start;
  }

  /**
   * Builds an already finished segment, so end must be non-null.
   */
  public TimeSegment(String name, Instant start, Instant end) {
    this(name, start);
    setEnd(end);
  }

  public boolean isOngoing() {
    return end == null;
  }

  /**
   * Sets the end timestamp.
   *
   * @param end the timestamp when the event end
   * @return this segment
   */
  public TimeSegment setEnd(Instant end) {
    Objects.requireNonNull(end);
    this.end = end;
    return this;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Instant getStart() {
    return start;
  }

  @Override
  public Instant getEnd() {
    return end;
  }

  @Override
  public Duration getDuration() {
    // Call this only after an end is set; an end before start gives a negative duration.
    return Duration.between(start, end);
  }
}
