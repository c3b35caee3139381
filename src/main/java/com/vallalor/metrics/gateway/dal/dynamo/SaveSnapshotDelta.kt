/*
 * Persists a snapshot delta by handing it to the DAL's delta repository.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.SnapshotDelta

internal suspend fun DynamoMetricsDataServiceDal.saveSnapshotDelta(delta: SnapshotDelta) {
    snapshotDeltaRepository.save(delta)
}
