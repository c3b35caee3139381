/*
 * Immutable sample of one mark's value at a point in time. Two samples are equal only when mark
 * id, timestamp and value all match.
 */
package com.vallalor.datamonitoring.data.entities;

import java.sql.Timestamp;
import java.util.Objects;
import java.util.UUID;

public class MarkValue {
    private final UUID m_markId;
    private final Timestamp m_timestamp;
    private final double m_value;

    public MarkValue(
            UUID markId,
            Timestamp timestamp,
            double value
    ) {
        m_markId = markId;
        m_timestamp = timestamp;
        m_value = value;
    }

    public UUID getMarkId() {
        return m_markId;
    }

    public Timestamp getTimestamp() {
        return m_timestamp;
    }

    public double getValue() {
        return m_value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MarkValue)) {
            return false;
        }

        MarkValue markValue = (MarkValue) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with the boxed Double that Objects.hash uses. The timestamp must be non-null here, while
        // the mark id may be null.
        return Double.compare(markValue.m_value, m_value) == 0
                && m_timestamp.equals(markValue.m_timestamp)
                && Objects.equals(m_markId, markValue.m_markId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_timestamp, m_value, m_markId);
    }
}
