/*
 * Declares suspending operations on data tables keyed by namespace and metric UUID. They read one
 * entry or a history for a count, write a snapshot with client timestamp and process key, and
 * delete by client timestamp. They also export and import as protobuf ByteString and purge with an
 * optional deletion marker.
 */
package com.vallalor.metrics.gateway.service.datatable

import com.google.protobuf.ByteString
import com.vallalor.metrics.datatable.v1.DataTable
import java.time.Instant
import java.util.UUID

interface DataTableService {
    /**
     * Both this result and the history list are nullable, so callers must handle null apart from
     * an empty list.
     */
    suspend fun getMetricData(namespace: String, metricLuid: UUID): TimestampedMetricData?
    suspend fun getMetricDataHistory(namespace: String, metricLuid: UUID, count: Int): List<TimestampedMetricData>?
    suspend fun createMetricSnapshot(namespace: String, metricLuid: UUID, clientTimestamp: Instant,
                                     processKey: String, snapshot: DataTable)
    suspend fun deleteDataTable(namespace: String, metricLuid: UUID, clientTimestamp: Instant)
    suspend fun getMetricDataExport(namespace: String, metricLuid: UUID): ByteString?
    suspend fun doMetricDataImport(namespace: String, metricLuid: UUID, metricData: ByteString)
    suspend fun purgeMetricData(namespace: String, metricLuid: UUID, writeDeletionMarker: Boolean)
    // a data table along with the timestamp that was included
    // in the snapshot as client timestamp
    data class TimestampedMetricData(val dataTable: DataTable,
                                     val clientTimestamp: Instant?)
}
