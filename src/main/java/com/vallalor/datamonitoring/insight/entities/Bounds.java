/*
 * Immutable value holding the expected minimum and maximum for one mark at one instant. Two
 * instances are equal when all four fields match. The hash is built from the same four fields.
 */
package com.vallalor.datamonitoring.insight.entities;

import java.time.Instant;
import java.util.Objects;
import java.util.UUID;

/*
  This class is similar to OutOfBoundsAnomaly. But this is used to identify the bounds that anomalies came from.
 */
public class Bounds {
  private final UUID m_markId;
  private final Instant m_time;
  private final double m_expectedMin;
  private final double m_expectedMax;

  /**
   * Values are stored as given; nothing checks that the minimum is at most the maximum.
   */
  public Bounds( UUID markId, Instant time, double expectedMin, double expectedMax) {
    m_markId = markId;
    m_time = time;
    m_expectedMin = expectedMin;
    m_expectedMax = expectedMax;
  }

  public UUID getMarkId() {
    return m_markId;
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
    if (!(o instanceof Bounds)) {
      return false;
    }
    Bounds that = (Bounds) o;
    // Mark id and time must be non-null. Double.compare treats NaN as equal to NaN and tells 0.0
    // from -0.0, which agrees with hashing the boxed doubles.
    return getMarkId().equals(that.getMarkId()) &&
            getTime().equals(that.getTime()) &&
            Double.compare(getExpectedMin(), that.getExpectedMin()) == 0 &&
            Double.compare(getExpectedMax(), that.getExpectedMax()) == 0;
  }

  @Override
  public int hashCode() {
    return Objects.hash(getMarkId(), getTime(), getExpectedMin(), getExpectedMax());
  }
}
