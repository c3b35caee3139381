/*
 * Persists a snapshot by delegating to the DAL's snapshot repository.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.Snapshot

internal suspend fun DynamoMetricsDataServiceDal.saveSnapshot(snapshot: Snapshot) {
    snapshotRepository.save(snapshot)
}
