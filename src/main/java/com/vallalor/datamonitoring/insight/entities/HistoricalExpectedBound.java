/*
 * Immutable value holding the expected minimum and maximum for one signal id at one instant. It
 * has the same shape as Bounds but is keyed by signal rather than mark. Equality and hash cover
 * all four fields.
 */
package com.vallalor.datamonitoring.insight.entities;

import java.time.Instant;
import java.util.Objects;
import java.util.UUID;

public class HistoricalExpectedBound {
  private final UUID m_signalId;
  private final Instant m_time;
  private final double m_expectedMin;
  private final double m_expectedMax;

  /**
   * Values are stored as given, with no check that the minimum is at most the maximum.
   */
  public HistoricalExpectedBound( UUID signalId,
                                  Instant time,
                                  double expectedMin,
                                  double expectedMax) {
    m_signalId = signalId;
    m_time = time;
    m_expectedMin = expectedMin;
    m_expectedMax = expectedMax;
  }

  public UUID getSignalId() {
    return m_signalId;
  }

  public Instant getTime() {
    return m_time;
  }

  public double getExpectedMin() {
    return m_expectedMin;
  }

  public double getExpectedMax() {
    return m_expectedMax;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof HistoricalExpectedBound)) {
      return false;
    }
    HistoricalExpectedBound that = (HistoricalExpectedBound) o;
    // Signal id and time must be non-null. The bounds use Double.compare, so NaN matches NaN,
    // which stays consistent with the hash.
    return getSignalId().equals(that.getSignalId()) &&
            getTime().equals(that.getTime()) &&
            Double.compare(getExpectedMin(), that.getExpectedMin()) == 0 &&
            Double.compare(getExpectedMax(), that.getExpectedMax()) == 0;
  }

  @Override
  public int hashCode() {
    // The hash uses the same four fields as equals, so equal instances hash equally.
    return Objects.hash(getSignalId(), getTime(), getExpectedMin(), getExpectedMax());
  }
}
