/*
 * A "row-shift" column calculation: a source column reference, a Long amount and optional copy
 * entries.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

data class RowShiftCalculation(
    val source: ColumnReference,
    val copy: List<CopyEntry>?,
    val amount: Long
) : com.vallalor.metrics.gateway.grpc.p4.json.ColumnCalculation(com.vallalor.metrics.gateway.grpc.p4.json.RowShiftCalculation.NAME) {
    companion object {
        const val NAME: String = "row-shift"
    }
}
