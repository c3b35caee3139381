/*
 * Saves a SnapshotHack via snapshotHackRepository inside tracedIO; nothing is returned to the
 * caller.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.SnapshotHack
import com.vallalor.metrics.tracing.tracedIO

suspend fun DynamoMetricsDataServiceDal.createSnapshotHack(snapshotHack: SnapshotHack) {
    tracedIO {
        snapshotHackRepository.save(snapshotHack)
    }
}
