/*
 * Wraps deleting one metric's metadata from the repository as a suspend block for
 * traceDeleteMetricMetadata.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import java.util.UUID
import kotlinx.coroutines.CoroutineScope

internal fun DynamoMetricsMetadataDal.deleteMetricMetadataBlock(namespace: String, metricLuid: UUID): suspend CoroutineScope.() -> Unit = { this@deleteMetricMetadataBlock.metadataRepo.delete(namespace, metricLuid) }
