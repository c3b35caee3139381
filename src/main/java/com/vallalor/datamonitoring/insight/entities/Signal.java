/*
 * One anomaly row as read from the database, exposed through public final fields. The time is kept
 * as a java.sql.Timestamp. Equality compares every field, with the doubles compared using ==.
 */
package com.vallalor.datamonitoring.insight.entities;

import java.sql.Timestamp;
import java.util.Objects;
import java.util.UUID;

public class Signal {
  public final UUID m_signalId;
  public final UUID m_markId;
  public final double m_value;
  public final Timestamp m_time;
  public final double m_lowerBound;
  public final double m_upperBound;

  public Signal(UUID signalId,
                UUID markId,
                double value,
                Timestamp time,
                double lowerBound,
                double upperBound) {
    m_signalId = signalId;
    m_markId = markId;
    m_value = value;
    m_time = time;
    m_lowerBound = lowerBound;
    m_upperBound = upperBound;
  }

  /**
   * The signal id is compared null-safely, but the mark id and time must be non-null. With ==, NaN
   * never matches NaN and 0.0 matches -0.0.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof Signal)) {
      return false;
    }
    // The identity shortcut comes after the type checks, so a Signal is always equal to itself
    // even when a field is NaN.
    if (obj == this) {
      return true;
    }
    Signal other = (Signal) obj;
    return Objects.equals(m_signalId, other.m_signalId) &&
            m_markId.equals(other.m_markId) &&
            m_value == other.m_value &&
            m_time.equals(other.m_time) &&
            m_lowerBound == other.m_lowerBound &&
            m_upperBound == other.m_upperBound;
  }

  @Override
  public int hashCode() {
    return Objects.hash(m_signalId, m_markId, m_value, m_time, m_lowerBound, m_upperBound);
  }
}
