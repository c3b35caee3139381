package com.vallalor.metrics.gateway.service.summary

import java.util.UUID

/**
 * Lazily built debug message for a metric whose rows get trimmed.
 */
internal class CalculateSummaryNoWarehouseLog(
    private val metricLuid: UUID,
    private val rowCount: Int,
    private val maxNumberOfRows: Int
) : () -> Any? {
    /**
     * Builds the string only when debug logging evaluates it.
     */
    override fun invoke(): Any? {
        return "Metric $metricLuid has $rowCount rows. Trimming to $maxNumberOfRows"
    }
}
