/*
 * Defines shared string keys in five groups: snapshot, gateway, health, managed and legacy. Each
 * value repeats the constant's name in upper camel case, so ACTIVE_METRICS_WITH_TTL holds
 * "ActiveMetricsWithTtl". Keep that mapping when adding a key, and keep the values distinct,
 * because nothing here checks for duplicates.
 */
package com.vallalor.metrics.gateway

// Snapshot Constants
const val ACTIVE_METRICS = "ActiveMetrics"
const val ACTIVE_METRICS_WITH_TTL = "ActiveMetricsWithTtl"
const val ACTIVE_SNAPSHOTS = "ActiveSnapshots"
const val ACTIVE_SNAPSHOT_DELTAS = "ActiveSnapshotDeltas"
const val ACTIVE_VIEWS = "ActiveViews"
const val MISSING_METRICS = "MissingMetrics"
const val ORPHAN_METRICS = "OrphanMetrics"
const val SITES_WITH_METRICS = "SitesWithMetrics"
const val TOTAL_METRICS = "TotalMetrics"
/**
 * Each TTL update key matches one of ACTIVE_SNAPSHOTS, ACTIVE_SNAPSHOT_DELTAS and ACTIVE_VIEWS
 * above.
 */
const val UPDATE_SNAPSHOT_DELTA_TTL = "UpdateSnapshotDeltaTtl"
const val UPDATE_SNAPSHOT_TTL = "UpdateSnapshotTtl"
const val UPDATE_VIEW_TTL = "UpdateViewTtl"

// Gateway Constants
const val ADD_METADATA_TTL = "AddMetadataTtl"
const val JWT_AUTHENTICITY_CHECK = "JwtAuthenticityCheck"
const val JWT_CREATED = "JwtCreated"
const val LIST_SITE_LUIDS_WITH_METRICS = "ListSiteLuidsWithMetrics"
const val LIST_METRIC_LUIDS_ON_SITE = "ListMetricLuidsOnSite"
const val METRICS_TO_DISABLE = "MetricsToDisable"
const val METRICS_TO_ENABLE = "MetricsToEnable"
const val REMOVE_METADATA_TTL = "RemoveMetadataTtl"

// Health Constants
const val BACKFILL_TRIGGER = "BackfillTrigger"
/**
 * Each GC kind has a trigger, a job and a job-published key.
 */
const val ORPHAN_GC_JOB = "OrphanGcJob"
const val ORPHAN_GC_JOB_PUBLISHED = "OrphanGcJobPublished"
const val ORPHAN_GC_TRIGGER = "OrphanGcTrigger"
const val STANDARD_GC_JOB = "StandardGcJob"
const val STANDARD_GC_JOB_PUBLISHED = "StandardGcJobPublished"
const val STANDARD_GC_TRIGGER = "StandardGcTrigger"

// Managed Constants
const val BACKFILL_METADATA = "BackfillMetadata"
const val BACKFILL_VIEWS = "BackfillViews"

// Legacy Constants
const val UNIQUE_SERVER_IDS = "UniqueServerIds"
const val BASE_URLS = "BaseUrls"
