/*
 * Sets an expiry on one snapshot by passing the held snapshot and instant to the DAL's snapshot
 * repository when invoked.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.Snapshot
import java.time.Instant

// TODO - Cleanup the duplicates
internal class SetSnapshotTtl(val dal: DynamoMetricsDataServiceDal, val snapshot: Snapshot, val expiresAt: Instant) {

    suspend operator fun invoke() {
        dal.snapshotRepository.setTtl(snapshot, expiresAt)
    }
}
