package com.vallalor.loom.analyzers.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * A range of values an analysis is restricted to: a start and an end value, each inclusive or
 * not. The start may lie above the end, for ranges walked in descending order.
 *
 * @param <T> the type of the bounds
 */
public class AnalysisRange<T> {
  @JsonProperty(value = "startValue")
  private final T startValue;

  @JsonProperty(value = "startInclusive")
  private final boolean startInclusive;

  @JsonProperty(value = "endValue")
  private final T endValue;

  @JsonProperty(value = "endInclusive")
  private final boolean endInclusive;

  @JsonCreator
  public AnalysisRange(@JsonProperty(value = "startValue") T startValue,
                       @JsonProperty(value = "startInclusive") boolean startInclusive,
                       @JsonProperty(value = "endValue") T endValue,
                       @JsonProperty(value = "endInclusive") boolean endInclusive) {
    this.startValue = startValue;
    this.startInclusive = startInclusive;
    this.endValue = endValue;
    this.endInclusive = endInclusive;
  }

  public T getStartValue() {
    return startValue;
  }

  public boolean isStartInclusive() {
    return startInclusive;
  }

  public T getEndValue() {
    return endValue;
  }

  public boolean isEndInclusive() {
    return endInclusive;
  }

  /** The same range walked the other way: the end becomes the start, with its inclusivity. */
  public AnalysisRange<T> reverse() {
    return new AnalysisRange<>(endValue, endInclusive, startValue, startInclusive);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AnalysisRange<?> that = (AnalysisRange<?>) o;
    return startInclusive == that.startInclusive && endInclusive == that.endInclusive
        && Objects.equals(startValue, that.startValue) && Objects.equals(endValue, that.endValue);
  }

  @Override
  public int hashCode() {
    return Objects.hash(startValue, startInclusive, endValue, endInclusive);
  }
}
