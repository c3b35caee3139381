@file:JvmName("ColumnCalculationKt")

package com.vallalor.metrics.gateway.grpc.p4.json

/**
 * Represents a constant number column as a [ColumnSchema].
 */
fun constantColumnSchema(
    name: String,
    value: Number,
    format: String?,
) = ColumnSchema(
    name = name,
    type = ColumnType.NUMBER,
    format = format,
    calculation = ConstantColumnCalculation(value),
)
