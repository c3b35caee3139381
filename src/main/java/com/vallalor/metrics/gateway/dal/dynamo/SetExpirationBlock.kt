/*
 * Sets the expiry instant of one metric's metadata by delegating to metadataRepo.setTtl.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import java.time.Instant
import java.util.UUID

fun setExpirationBlock(
    dal: DynamoMetricsMetadataDal,
    namespace: String,
    metricLuid: UUID,
    expiresAt: Instant
) {
    dal.metadataRepo.setTtl(namespace, metricLuid, expiresAt)
}
