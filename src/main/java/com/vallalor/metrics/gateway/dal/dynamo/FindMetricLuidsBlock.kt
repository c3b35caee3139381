/*
 * Packages a repository lookup of luids for one namespace as a suspend block, which helpers that
 * accept such blocks can run.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import kotlinx.coroutines.CoroutineScope
import java.util.UUID

private class FindMetricLuidsBlock(
    private val dal: DynamoMetricsMetadataDal,
    private val namespace: String
) : suspend CoroutineScope.() -> Set<UUID> {
  override suspend fun invoke(scope: CoroutineScope): Set<UUID> {
    return dal.metadataRepo.findLuids(namespace)
  }
}
