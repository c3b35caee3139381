package com.vallalor.metrics.gateway.grpc.p4.json

/**
 * Reference to a column by its name.
 */
data class ColumnReference(
    val column: String,
)
