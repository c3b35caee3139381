package com.vallalor.metrics.gateway.grpc.p4.json

/**
 * Indicate that a column from a query result should be copied.
 */
data class CopyEntry(
    /**
     * Information metadata about a column from a resulting query result.
     */
    val from: ColumnReference,
    /**
     * Information metadata about a column in the output data and table.
     */
    val to: ColumnReference,
)
