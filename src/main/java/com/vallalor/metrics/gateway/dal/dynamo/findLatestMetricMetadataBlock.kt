/*
 * Defers looking up one metric's latest metadata into a suspend block for
 * traceFindLatestMetricMetadata; the block yields whatever the repository returns, null included.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.MetricMetadata
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

internal fun DynamoMetricsMetadataDal.findLatestMetricMetadataBlock(namespace: String, metricLuid: UUID): suspend CoroutineScope.() -> MetricMetadata? = { this@findLatestMetricMetadataBlock.metadataRepo.findLatestById(namespace, metricLuid) }
