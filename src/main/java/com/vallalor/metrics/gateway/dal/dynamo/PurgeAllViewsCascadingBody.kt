package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.tracing.logger
import java.util.UUID
import kotlinx.coroutines.coroutineScope
import org.slf4j.MDC

/**
 * Purges all views of the given namespace and metric. With [writeDeleteMarker] set, views that have a
 * name only get a deleted marker written; all other views have their snapshots and themselves purged.
 */
internal suspend fun DynamoMetricsDataServiceDal.purgeAllViewsCascadingBody(
        namespace: String,
        metricLuid: UUID,
        writeDeleteMarker: Boolean
) = coroutineScope {

    // An empty key list purges nothing; only the count of zero is logged.
    val viewKeys = viewRepository.findKeysByNamespaceAndMetricLuid(namespace, metricLuid)
    logger.info{"${MDC.get(
        "methodName")}: Purging ${viewKeys.size} views for namespace: $namespace metricLuid: $metricLuid"}

    // Under writeDeleteMarker, named views keep their snapshots and row; only a deleted marker is
    // written, looked up by name.
    viewKeys.forEach { key ->
        if (writeDeleteMarker && key.entity?.name != null) {
            logger.info{"${MDC.get(
                "methodName")}: Writing deleted field for view key ${key.entity.id}"}
            viewRepository.delete(namespace, metricLuid, key.entity.name)
            logger.info{"${MDC.get(
                "methodName")}: Finished writing deleted field for view key ${key.entity.id}"}
            return@forEach
        }

        // delete all snapshots for this view
        key.entity?.let {
            // A key with no View entity skips snapshot purging but is still purged itself.
            purgeAllSnapshotsCascading(it)
        }
        logger.info{"${MDC.get(
            "methodName")}: Purging view key ${key.entity?.id}"}
        viewRepository.purge(key)
        logger.info{"${MDC.get(
            "methodName")}: Finished purging view key ${key.entity?.id}"}
    }
}
