package com.vallalor.metrics.gateway.garbagecollection

import com.fasterxml.jackson.databind.ObjectMapper
import com.vallalor.metrics.gateway.dal.MetricsDataServiceDal
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.gateway.entity.View
import mu.KotlinLogging
import org.jetbrains.annotations.VisibleForTesting

private val logger = KotlinLogging.logger {}

@VisibleForTesting
internal fun MessageWrapper.toGcServerMessage(mapper: ObjectMapper): GcServerMessage {
    // Throws a Jackson exception if the message is not valid JSON for GcServerMessage; nothing
    // here catches it.
    return mapper.readValue(this.message, GcServerMessage::class.java)
}

@VisibleForTesting
internal fun MessageWrapper.toGcOrphansMessage(mapper: ObjectMapper): GcOrphansMessage {
    return mapper.readValue(this.message, GcOrphansMessage::class.java)
}

// Looks up the latest default view of each metric one by one; metrics without a view are skipped.
private suspend fun MetricsDataServiceDal.getLatestViewsForMetrics(activeMetrics: Collection<MetricMetadata>): Set<View> {
    // Lookups run sequentially, and the set keeps one copy of views that compare equal across
    // metrics.
    return activeMetrics.mapNotNull { metric ->
        this.findLatestView(metric.namespace, metric.metricLuid, "default")
    }.toSet()
}
