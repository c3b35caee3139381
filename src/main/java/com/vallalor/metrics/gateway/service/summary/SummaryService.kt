/*
 * Declares a suspending lookup that builds a metric summary from a namespace, metric UUID and
 * metadata, allowing null results.
 */
package com.vallalor.metrics.gateway.service.summary

import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.gateway.entity.MetricSummary
import java.util.UUID

interface SummaryService {
    suspend fun getSummaryForMetric(namespace: String, metricLuid: UUID, metricMetadata: MetricMetadata): MetricSummary?
}
