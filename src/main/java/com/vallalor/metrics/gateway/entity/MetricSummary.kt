/*
 * Carries a metric's summarized result: an optional numeric value, client timestamp and data
 * table.
 */
package com.vallalor.metrics.gateway.entity

import com.vallalor.metrics.datatable.v1.DataTable
import java.time.Instant

data class MetricSummary(
    val value: Number?,
    val clientTimestamp: Instant?,
    val values: DataTable?
)
