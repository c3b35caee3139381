/*
 * Immutable record of one observed value for a signal and mark at an instant, together with the
 * expected range it was judged against. It implements IAnomaly by always reporting OUT_OF_BOUNDS.
 * Callers can therefore check getType before casting. Equality and hash cover all six fields.
 */
package com.vallalor.datamonitoring.insight.entities;

import java.time.Instant;
import java.util.Objects;
import java.util.UUID;

public class OutOfBoundsAnomaly implements IAnomaly {
  private final UUID m_signalId;
  private final UUID m_markId;
  private final double m_value;
  private final Instant m_time;
  private final double m_expectedMin;
  private final double m_expectedMax;

  /**
   * The fields are stored as given; nothing checks that the value actually lies outside the
   * expected range.
   */
  public OutOfBoundsAnomaly(UUID signalId,
                            UUID markId,
                            double value,
                            Instant time,
                            double expectedMin,
                            double expectedMax) {
    m_signalId = signalId;
    m_markId = markId;
    m_value = value;
    m_time = time;
    m_expectedMin = expectedMin;
    m_expectedMax = expectedMax;
  }

  public UUID getSignalId() {
    return m_signalId;
  }

  public UUID getMarkId() {
    return m_markId;
  }

  public double getValue() {
    return m_value;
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
  public AnomalyType getType() {
    return AnomalyType.OUT_OF_BOUNDS;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OutOfBoundsAnomaly)) {
      return false;
    }
    OutOfBoundsAnomaly that = (OutOfBoundsAnomaly) o;
    // The three doubles are compared with Double.compare, so NaN matches NaN. The signal id, mark
    // id and time must be non-null, or equals throws.
    return Double.compare(that.getExpectedMin(), getExpectedMin()) == 0 &&
            Double.compare(that.getExpectedMax(), getExpectedMax()) == 0 &&
            Double.compare(that.getValue(), getValue()) == 0 &&
            getSignalId().equals(that.getSignalId()) &&
            getMarkId().equals(that.getMarkId()) &&
            getTime().equals(that.getTime());
  }

  @Override
  public int hashCode() {
    // The hash uses the same six fields as equals, keeping equal anomalies in the same hash
    // bucket.
    return Objects.hash(getSignalId(), getMarkId(), getValue(), getTime(), getExpectedMin(), getExpectedMax());
  }
}
