/*
 * Sets an expiry on one snapshot delta by passing the held delta and instant to the DAL's
 * snapshot-delta repository.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.SnapshotDelta
import java.time.Instant

internal class SetSnapshotDeltaTtl(val dal: DynamoMetricsDataServiceDal, val snapshotDelta: SnapshotDelta, val expiresAt: Instant) {

    suspend operator fun invoke() {
        dal.snapshotDeltaRepository.setTtl(snapshotDelta, expiresAt)
    }
}
