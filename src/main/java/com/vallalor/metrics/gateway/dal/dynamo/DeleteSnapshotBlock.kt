/*
 * Deletes one snapshot, keyed by namespace, view id and client timestamp, through the snapshot
 * repository.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import java.time.Instant
import java.util.UUID

private suspend inline fun DynamoMetricsDataServiceDal.deleteSnapshotBlock(namespace: String, viewId: UUID, clientTimestamp: Instant) {
    snapshotRepository.delete(namespace, viewId, clientTimestamp)
}
