package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.databind.annotation.JsonSerialize

/**
 * Represents a value of a column or a reference to a column.
 */
@JsonSerialize(using = ColumnRefOrValueSerializer::class)
sealed class ColumnRefOrValue {

    /**
     * A reference to a column.
     */
    data class ColumnRef(val ref: ColumnReference) : ColumnRefOrValue()

    /**
     * The column value.
     */
    data class Value<T>(val value: T) : ColumnRefOrValue()
}
