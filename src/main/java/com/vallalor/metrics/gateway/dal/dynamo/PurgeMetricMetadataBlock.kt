/*
 * Extension on DynamoMetricsMetadataDal forwarding namespace and metric UUID to
 * metadataRepo.purge.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import java.util.UUID

suspend fun DynamoMetricsMetadataDal.purgeMetricMetadataBlock(
    namespace: String,
    metricLuid: UUID
) {
    metadataRepo.purge(namespace, metricLuid)
}
