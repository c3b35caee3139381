/*
 * Carries a compiled traversal query together with the 1-based positions of its selected columns,
 * and turns each result row into a source or target vertex key. A type position of zero or less
 * means no type column was selected. In that case the fixed sourceType or targetType given at
 * build time is used. JDBC SQLExceptions are rethrown wrapped in RuntimeException.
 */
package com.vallalor.datacat.commons.db.sql.traversal;

import com.vallalor.datacat.commons.db.sql.RawSqlQuery;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;

import java.sql.ResultSet;
import java.sql.SQLException;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

/**
 * A view into the columns selected for a given edge traversal
 */
@Builder
class RawSqlTraversalQuery {
    @NonNull
    private final String scope;
    @NonNull
    private final String sourceType;
    /**
     * Null when the target type maps to several labels; those queries always select a target type
     * column.
     */
    private final String targetType;

    private final int sourceIdColumnPosition;
    private final int targetIdColumnPosition;

    private final int sourceTypeColumnPosition;
    private final int targetTypeColumnPosition;

    @Getter
    private final RawSqlQuery rawSqlQuery;

    boolean hasSourceTypeNameColumn() {
        // JDBC columns start at 1, so both -1 and the builder's default of 0 mean no column was
        // selected.
        return sourceTypeColumnPosition > 0;
    }

    boolean hasTargetTypeNameColumn() {
        return targetTypeColumnPosition > 0;
    }

    VertexKeyFactory.VertexKey getSourceVertexKeyFromRow(ResultSet resultSet, VertexKeyFactory vertexKeyFactory) {
        try {
            String srcId = resultSet.getString(sourceIdColumnPosition);
            String srcType;

            if (hasSourceTypeNameColumn()) {
                srcType = resultSet.getString(sourceTypeColumnPosition);
            } else {
                srcType = sourceType;
            }

            // Scope is the same for every row, taken from the traversal.
            return vertexKeyFactory.create(srcType, srcId, scope);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    VertexKeyFactory.VertexKey getTargetVertexKeyFromRow(ResultSet resultSet, VertexKeyFactory vertexKeyFactory) {
        try {
            String targetId = resultSet.getString(targetIdColumnPosition);
            String targetType;

            if (hasTargetTypeNameColumn()) {
                targetType = resultSet.getString(targetTypeColumnPosition);
            } else {
                // Reached only when neither a type column nor a fixed type exists for the target.
                if (this.targetType == null) {
                    throw new IllegalStateException("targetType not set on query.");
                }

                targetType = this.targetType;
            }

            return vertexKeyFactory.create(targetType, targetId, scope);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
