/*
 * Holds the time-shift calculation's inputs: a source column, optional copy entries, a granularity
 * and a unit count.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

data class TimeShiftCalculation(
    val source: ColumnReference,
    val copy: List<CopyEntry>?,
    val granularity: DateGranularity,
    val numberOfUnits: Long
) : ColumnCalculation(NAME) {
    /**
     * Every instance passes NAME to the ColumnCalculation constructor.
     */
    companion object {
        const val NAME = "time-shift"
    }
}
