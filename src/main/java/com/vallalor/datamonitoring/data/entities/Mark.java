/*
 * Immutable record of one mark: its own key, the key of the view it belongs to, a dimensions
 * string and a measure id. Equality and hashing ignore the primary key, so two marks with the same
 * view, dimensions and measure are equal even when their keys differ.
 */
package com.vallalor.datamonitoring.data.entities;

import java.util.Objects;
import java.util.UUID;

public class Mark {
    private final UUID m_primaryKey;
    private final UUID m_viewForeignKey;
    private final String m_dimensions;
    private final String m_measureId;

    public Mark(UUID primaryKey, UUID viewForeignKey, String dimensions, String measureId) {
        m_primaryKey = primaryKey;
        m_viewForeignKey = viewForeignKey;
        m_dimensions = dimensions;
        m_measureId = measureId;
    }

    public UUID getPrimaryKey() {
        return m_primaryKey;
    }

    public UUID getViewForeignKey() {
        return m_viewForeignKey;
    }

    public String getDimensions() {
        return m_dimensions;
    }

    public String getMeasureId() {
        return m_measureId;
    }

    /**
     * Expects a non-null view key, dimensions and measure id on this object, since each is
     * compared with a direct equals call; a null one throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Mark)) {
            return false;
        }

        Mark other = (Mark) o;

        return m_viewForeignKey.equals(other.m_viewForeignKey)
                && m_dimensions.equals(other.m_dimensions)
                && m_measureId.equals(other.m_measureId);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(m_viewForeignKey, m_dimensions, m_measureId);
    }
}
