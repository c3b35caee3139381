/*
 * Wraps the repository query for orphaned metadata as a suspend block. It takes a map from a
 * server key to site UUIDs and does not use the scope receiver.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.MetricMetadata
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

private class FindOrphanedMetricsBlock(
    private val dal: DynamoMetricsMetadataDal,
    private val sitesByServer: Map<String, Set<UUID>>
) : suspend CoroutineScope.() -> Set<MetricMetadata> {
  override suspend fun invoke(scope: CoroutineScope): Set<MetricMetadata> {
    return dal.metadataRepo.findOrphanedMetadata(sitesByServer)
  }
}
