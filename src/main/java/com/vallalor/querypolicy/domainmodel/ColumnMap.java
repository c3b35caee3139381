package com.vallalor.querypolicy.domainmodel;

import com.google.common.base.Preconditions;

import java.util.UUID;

/**
 * ColumnMap is a class representing a pair of data table's column LUID and query policy's column LUID.
 *
 */
public class ColumnMap {
    /**
     * Each query policy always has a unique, complete list of queryPolicyColumns,
     * it is always safe to rely on the queryPolicyColumnLuid as the reference.
     */
    public final UUID queryPolicyColumnLuid;

    // Column LUID associated to hyper data table
    public final UUID luid;

    // Column ID associated to actual table column, e.g. "[Customer].[Segment]"
    public final String tableColumnId;

    /**
     * All three ids must be non-null, and tableColumnId must contain a non-whitespace character; "
     * " is rejected like "".
     */
    public ColumnMap(UUID luid, String tableColumnId, UUID queryPolicyColumnLuid) {
        Preconditions.checkNotNull(luid);
        Preconditions.checkNotNull(tableColumnId);
        Preconditions.checkNotNull(queryPolicyColumnLuid);
        if (tableColumnId.trim().isEmpty()) {
            throw new IllegalArgumentException("tableColumnId is empty");
        }

        this.luid = luid;
        this.tableColumnId = tableColumnId;
        this.queryPolicyColumnLuid = queryPolicyColumnLuid;
    }

    /**
     * Builds a new instance through the constructor, so the copy goes through the same checks. A
     * null argument fails with NullPointerException.
     */
    public static ColumnMap createClone(ColumnMap columnMap){
        return new ColumnMap(columnMap.luid, columnMap.tableColumnId, columnMap.queryPolicyColumnLuid);
    }
}
