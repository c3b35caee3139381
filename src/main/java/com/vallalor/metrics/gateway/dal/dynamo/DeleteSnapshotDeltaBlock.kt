/*
 * Deletes one snapshot delta through the delta repository, keyed like a snapshot plus delta
 * timestamp and process key.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import java.time.Instant
import java.util.UUID

private suspend inline fun DynamoMetricsDataServiceDal.deleteSnapshotDeltaBlock(
    namespace: String,
    viewId: UUID,
    clientTimestamp: Instant,
    deltaTimestamp: Instant,
    processKey: String
) {
    snapshotDeltaRepository.delete(namespace, viewId, clientTimestamp, deltaTimestamp, processKey)
}
