package com.vallalor.metrics.gateway.garbagecollection

import com.vallalor.metrics.gateway.entity.MetricMetadata
import java.util.UUID

/**
 * Snapshotted metadata counts as active even when its luid is missing from activeMetricIds.
 */
fun MetricMetadata.isActive(activeMetricIds: Collection<UUID>): Boolean {
  return activeMetricIds.contains(this.metricLuid) || this.isSnapshotted()
}

fun MetricMetadata.isStale(activeMetricIds: Collection<UUID>): Boolean = !this.isActive(activeMetricIds)

/**
 * With the default empty set, every non-snapshotted entry without an expiry qualifies.
 */
fun MetricMetadata.needsTtlAdded(activeMetricIds: Collection<UUID> = setOf()): Boolean {
  return this.expiresAt == null && this.isStale(activeMetricIds)
}

fun MetricMetadata.needsTtlRemoved(activeMetricIds: Collection<UUID>): Boolean {
  return this.expiresAt != null && this.isActive(activeMetricIds)
}

/**
 * Identify metrics that are not active and need to be GC'd
 */
fun Collection<MetricMetadata>.findMetadataRequiringTtlCreation(activeMetricIds: Set<UUID>): Set<MetricMetadata> {
  return this.filter { it.needsTtlAdded(activeMetricIds) }.toSet()
}

fun Collection<MetricMetadata>.findMetadataRequiringTtlRemoval(activeMetricIds: Set<UUID>): Set<MetricMetadata> {
  return this.filter { it.needsTtlRemoved(activeMetricIds) }.toSet()
}

// Metrics in one list but not another
fun Collection<UUID>.subtractByLuid(metrics: Collection<MetricMetadata>): Set<UUID> {
  // Works on a copy, so the receiver is unchanged; e.g. luids {a,b,c} minus metadata for b gives
  // {a,c}.
  val missingLuids = this.toMutableSet()
  metrics.forEach { missingLuids.remove(it.metricLuid) }

  return missingLuids
}

// Filters out metrics that are being GCd.
// Keeps only metrics without an expiry or ones that are being reactivated.
fun Collection<MetricMetadata>.filterToActiveMetrics(
  metricsToGC: Set<MetricMetadata>,
  metricsToActivate: Set<MetricMetadata>
): Set<MetricMetadata> {
  // An entry in both metricsToGC and metricsToActivate is dropped, because the GC filter runs
  // first.
  return filterNot { metricsToGC.contains(it) }.filter { it.expiresAt == null || metricsToActivate.contains(it) }.toSet()
}
