package com.vallalor.metrics.gateway.dal.postgres

/**
 * The JPQL of the Postgres data service. Every statement is scoped to one site through its
 * :siteLuid parameter, which createSiteScopedQuery binds.
 */
object SnapshotRepository {
    const val FIND_SNAPSHOTS_WITH_LIMIT = "SELECT snapshot FROM PgSnapshot snapshot " +
        "WHERE snapshot.siteLuid = :siteLuid AND snapshot.metricViewId = :viewId " +
        "ORDER BY snapshot.clientTimestamp DESC"
    const val DELETE_SNAPSHOT = "DELETE FROM PgSnapshot snapshot " +
        "WHERE snapshot.siteLuid = :siteLuid AND snapshot.metricViewId = :viewId " +
        "AND snapshot.clientTimestamp = :clientTimestamp"
    const val DELETE_SNAPSHOTS = "DELETE FROM PgSnapshot snapshot " +
        "WHERE snapshot.siteLuid = :siteLuid AND snapshot.metricViewId = :viewId"
}

object SnapshotDeltaRepository {
    // The deltas of a snapshot are those saved with it: a delta carries no client timestamp, but it
    // is written with the server timestamp of its snapshot (saveDataTable).
    const val FIND_SNAPSHOT_DELTAS = "SELECT snapshotDelta FROM PgSnapshotDelta snapshotDelta " +
        "WHERE snapshotDelta.siteLuid = :siteLuid AND snapshotDelta.metricViewId = :viewId " +
        "AND snapshotDelta.deltaTimestamp IN (SELECT snapshot.serverTimestamp FROM PgSnapshot snapshot " +
        "WHERE snapshot.siteLuid = :siteLuid AND snapshot.metricViewId = :viewId " +
        "AND snapshot.clientTimestamp = :clientTimestamp) " +
        "ORDER BY snapshotDelta.deltaTimestamp, snapshotDelta.processKey"
    const val DELETE_SNAPSHOT_DELTA = "DELETE FROM PgSnapshotDelta snapshotDelta " +
        "WHERE snapshotDelta.siteLuid = :siteLuid AND snapshotDelta.metricViewId = :viewId " +
        "AND snapshotDelta.deltaTimestamp = :deltaTimestamp AND snapshotDelta.processKey = :processKey"
    const val DELETE_SNAPSHOT_DELTAS = "DELETE FROM PgSnapshotDelta snapshotDelta " +
        "WHERE snapshotDelta.siteLuid = :siteLuid AND snapshotDelta.metricViewId = :viewId"
}

object ViewRepository {
    const val FIND_VIEWS = "SELECT view FROM PgView view " +
        "WHERE view.siteLuid = :siteLuid AND view.metricLuid = :metricLuid AND view.viewName = :viewName " +
        "ORDER BY view.createdAt DESC"
    const val DELETE_VIEWS = "DELETE FROM PgView view " +
        "WHERE view.siteLuid = :siteLuid AND view.metricLuid = :metricLuid AND view.viewName = :viewName"
    const val FIND_VIEWS_BY_LUID = "SELECT view FROM PgView view " +
        "WHERE view.siteLuid = :siteLuid AND view.metricLuid = :metricLuid"
    const val DELETE_VIEWS_BY_ID = "DELETE FROM PgView view " +
        "WHERE view.siteLuid = :siteLuid AND view.id IN :viewIds"
}
