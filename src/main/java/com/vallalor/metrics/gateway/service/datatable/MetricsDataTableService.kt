package com.vallalor.metrics.gateway.service.datatable

import com.google.protobuf.ByteString
import com.vallalor.metrics.datatable.v1.DataColumn
import com.vallalor.metrics.datatable.v1.DataTable
import com.vallalor.metrics.datatable.v1.DataValues
import com.vallalor.metrics.datatable.v1.DateTimeValues
import com.vallalor.metrics.datatable.v1.DoubleValues
import com.vallalor.metrics.datatable.v1.LongValues
import com.vallalor.metrics.datatable.v1.kotlin.toGrpcDate
import com.vallalor.metrics.datatable.v1.kotlin.toGrpcString
import com.vallalor.metrics.edge.DataExportHolder
import com.vallalor.metrics.edge.DataExportV1
import com.vallalor.metrics.gateway.dal.MetricsDataServiceDal
import com.vallalor.metrics.gateway.entity.Snapshot
import com.vallalor.metrics.gateway.entity.SnapshotDelta
import com.vallalor.metrics.gateway.entity.SnapshotHack
import com.vallalor.metrics.gateway.entity.View
import com.vallalor.metrics.gateway.service.datatable.DataTableService.TimestampedMetricData
import com.vallalor.metrics.gateway.utils.isSnapshottingEnabled
import com.vallalor.metrics.tracing.logger as tracingLogger
import io.grpc.Status
import io.grpc.StatusRuntimeException
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import org.springframework.beans.factory.annotation.Value
import org.springframework.stereotype.Service

@Service
class MetricsDataTableService(
    internal val dal: MetricsDataServiceDal,
    @Value("\${metrics.gateway.dynamoTTLDays:90}") ttlDays: Long = 90,
): DataTableService {

    /**
     * Comes from metrics.gateway.dynamoTTLDays and defaults to 90 days.
     */
    private val ttlDuration : Duration = Duration.ofDays(ttlDays)

    /**
     * Retrieves the latest data table of the metric together with its client timestamp.
     * If no data table exists, an empty data table without a timestamp is returned.
     */
    override suspend fun getMetricData(namespace: String, metricLuid: UUID): TimestampedMetricData {
        // Only the latest table is read. When there is none, a default table with a null timestamp
        // is returned.
        return getLatestDataTables(namespace, metricLuid, 1).firstOrNull()?.let { dataTable ->
            TimestampedMetricData(dataTable.table, dataTable.snapshot.clientTimestamp)
        } ?: run {
            logger.warn(DataTableNotFoundMessage)
            TimestampedMetricData(DataTable.getDefaultInstance(), null)
        }
    }

    override suspend fun getMetricDataHistory(namespace: String, metricLuid: UUID, count: Int): List<TimestampedMetricData> {
        // Returns at most count entries, and fewer or none when less data is stored. An empty
        // result is not logged.
        return getLatestDataTables(namespace, metricLuid, count).map {
            TimestampedMetricData(it.table, it.snapshot.clientTimestamp)
        }
    }


    /**
     * Persists a snapshot of the metric data.
     *
     * @param clientTimestamp Timestamp for the origin of the snapshot, supplied by the client.
     * @param processKey Target metrics process key, denoting collection of metrics entities.
     */
    override suspend fun createMetricSnapshot(namespace: String, metricLuid: UUID,
                                     clientTimestamp: Instant,
                                     processKey: String,
                                     snapshot: DataTable) {
        try {
            setDataTable(namespace, metricLuid, processKey, snapshot, clientTimestamp)
        } catch (exception: StatusRuntimeException) {
            logger.warn(exception, ExceptionCaughtLogMessage(namespace, metricLuid))
            // Only gRPC status errors are wrapped here. Any other exception passes through
            // unchanged.
            throw RuntimeException("Exception caught while writing DataTable", exception)
        }
    }

    override suspend fun getMetricDataExport(namespace: String, metricLuid: UUID): ByteString? {
        return getLatestDataTables(namespace, metricLuid, 1).firstOrNull()
            ?.let { dataSnapshot ->
                val v1Export = DataExportV1.newBuilder()
                    .setTable(dataSnapshot.table)
                    .setClientTimestamp(dataSnapshot.snapshot.clientTimestamp.toGrpcString())
                    .setServerTimestamp(dataSnapshot.snapshot.serverTimestamp.toGrpcString())
                    .build()
                // This `return` exits the function with the bytes. The result is null when the
                // metric has no data table.
                return DataExportHolder.newBuilder().setV1Export(v1Export).build().toByteString()
            }
    }

    override suspend fun doMetricDataImport(namespace: String, metricLuid: UUID, metricData: ByteString) {
        try {
            // Empty input is ignored without writing or failing.
            if (!metricData.isEmpty) {
                val export = DataExportHolder.parseFrom(metricData)
                when (export.exportCase) {
                    DataExportHolder.ExportCase.V1_EXPORT -> handleV1Import(namespace, metricLuid, export.v1Export)
                    // A holder with no export set is only logged, and nothing is written.
                    DataExportHolder.ExportCase.EXPORT_NOT_SET -> logNullImport(namespace, metricLuid)
                    else -> handleUnknownExportFormat(namespace, metricLuid, export.exportCase)
                }
            }
        } catch (e: Exception) {
            // The original exception is rethrown after logging, including INVALID_ARGUMENT from
            // the handlers.
            logger.warn(e, ImportFailureLogMessage(namespace, metricLuid))
            throw e
        }
    }

    private suspend fun handleV1Import(namespace: String, metricLuid: UUID, dataExport: DataExportV1) {
        logger.info(V1ImportStartMessage(metricLuid, namespace))
        // A table with no fields set is skipped without writing.
        if (dataExport.table == DataTable.getDefaultInstance()) {
            logger.warn(V1ImportNoDataMessage(metricLuid, namespace))
            return
        }

        // A client timestamp is required. Without one the import fails with INVALID_ARGUMENT.
        val clientTimestamp = if (!dataExport.clientTimestamp.isNullOrBlank()) {
            dataExport.clientTimestamp.toGrpcDate()
        } else {
            throw Status.INVALID_ARGUMENT.withDescription("Cannot import data for metric '$metricLuid' into namespace '$namespace' because it has no client timestamp.")
                .asRuntimeException()
        }

        // The server timestamp is optional and falls back to the current time when setDataTable is
        // called.
        val serverTimestamp = if (!dataExport.serverTimestamp.isNullOrBlank()) {
            dataExport.serverTimestamp.toGrpcDate()
        } else null

        // Imported data is always stored under process key "import".
        setDataTable(
            namespace = namespace,
            metricLuid = metricLuid,
            processKey = "import",
            dataTable = dataExport.table,
            clientTimestamp = clientTimestamp,
            serverTimestamp = serverTimestamp ?: Instant.now()
        )
    }

    private suspend fun logNullImport(namespace: String, metricLuid: UUID) {
        logger.info(NullImportMessage(metricLuid, namespace))
    }

    private fun handleUnknownExportFormat(namespace: String, metricLuid: UUID, exportCase: DataExportHolder.ExportCase) {
        logger.error(UnknownExportFormatMessage(exportCase, metricLuid, namespace))
        throw Status.INVALID_ARGUMENT.withDescription("Export format '$exportCase' is not supported. Unable to complete import for metric '$metricLuid' into namespace '$namespace'.")
            .asRuntimeException()
    }

    /**
     * Persists a data table for the given scope.
     * The caller must provide a clientTimestamp indicating the time when the snapshot was generated on the client.
     * If serverTimestamp is not provided, the current server time will be used.
     *
     * If snapshotting is enabled for the namespace and the data table has a single column,
     * the latest value of each day is additionally stored in a separate daily view.
     */
    private suspend fun setDataTable(namespace: String, metricLuid: UUID, processKey: String, dataTable: DataTable,
                             clientTimestamp: Instant, serverTimestamp: Instant = Instant.now()) {

        //find or create the default view of the metric
        val view = findOrCreateDefaultView(namespace, metricLuid, dataTable)

        // coroutineScope returns only after every coroutine started inside it has finished, so
        // snapshotting starts after the view writes complete.
        coroutineScope {
            saveDataTable(namespace, view, clientTimestamp, serverTimestamp, processKey, dataTable, metricLuid)
        }


        /* Stores the latest value of each day in a separate daily view. */
        if (isSnapshottingEnabled(namespace) and (dataTable.columnsCount == 1)) {
            logger.info(SnapshotHackLogMessage(namespace, metricLuid))
            //find or create the daily view
            val dailyView = findOrCreateHackDailyView(namespace, metricLuid, dataTable)

            //create entries for the SnapshotHack table
            createSnapshotHackEntries(namespace, view.id, dailyView.id, dataTable, clientTimestamp)
        }
    }

    /**
     * Creates the SnapshotHack entries for the given dataTable: one entry for the view and
     * one entry with the latest value of each day for the daily view.
     **/
    private suspend fun createSnapshotHackEntries(namespace: String, viewId: UUID, hackDailyViewId: UUID, dataTable: DataTable, clientTimestamp: Instant) {
        //Create a single entry for SnapshotHack table for the current datatable
        val snapshotHack = SnapshotHack(namespace, viewId, clientTimestamp, dataTable)
        // The measure name comes from the incoming table, not from the stored entries used for the
        // values.
        val measureName = dataTable.columnsList.firstOrNull { it.name != "SnapshotTimestamp" }?.name

        // This entry is written before the latest entries are read back, so the read-back can
        // include the current table.
        dal.createSnapshotHack(snapshotHack)

        /*get up to 3000 latest snapshotHack entries for the current view*/
        val snapshotHackEntries = getLatestSnapshotHacks(namespace, viewId, SNAPSHOT_LOOK_BACK_COUNT)


        // The number type is taken from the first returned entry only. It is null when no entries
        // come back or that entry has no column other than SnapshotTimestamp, and then the daily
        // view gets an empty default table.
        val valuesAreLongs = snapshotHackEntries.firstOrNull()?.dataTable?.columnsList?.firstOrNull { column ->
            column.name != "SnapshotTimestamp"
        }?.values?.hasLongs()

        // Instant truncation works in UTC, so 23:30 and 00:10 UTC fall on different days. groupBy
        // keeps the order in which each day first appears in the returned entries.
        val dailyHackGrouping = snapshotHackEntries.groupBy { it.clientTimestamp.truncatedTo(ChronoUnit.DAYS) }
        val dailyHackData: DataTable

        /* If the retrieved data is long. For each day, retrieves the latest entry from snapshot hack,
        builds a data table with daily timestamp values and the latest value of the day from the entry
        */
        if (valuesAreLongs == true) {
            val dailyHackValues = dailyHackGrouping
                .mapNotNull { (day, hacksForDay) ->
                    val latestDayValue = hacksForDay.maxByOrNull { it.clientTimestamp }
                    // Only the first value of the measure column in the day's latest entry is
                    // kept.
                    val value = latestDayValue?.dataTable?.columnsList?.firstOrNull { it.name != "SnapshotTimestamp" }?.values?.longs?.valuesList?.firstOrNull()
                    value?.let { day to it } // Return an easily groupable type for further processing
                }

            dailyHackData = DataTable.newBuilder()
                .addColumns(
                    DataColumn.newBuilder()
                        .setName("SnapshotTimestamp")
                        .setValues(
                            DataValues.newBuilder().setDates(
                                DateTimeValues.newBuilder().addAllValues(dailyHackValues.map { it.first.toString() })
                            )
                        )
                )
                .addColumns(
                    DataColumn.newBuilder()
                        .setName(measureName)
                        .setValues(
                            DataValues.newBuilder().setLongs(
                                LongValues.newBuilder().addAllValues(dailyHackValues.map{it.second})
                            )
                        )
                ).build()
        }
        /* If the retrieved data is double. For each day, retrieves the latest entry from snapshot hack,
            builds a data table with daily timestamp values and the latest value of the day from the entry
         */
        else if (valuesAreLongs == false) {
            val dailyHackValues = dailyHackGrouping
                .mapNotNull { (day, hacksForDay) ->
                    val latestDayValue = hacksForDay.maxByOrNull { it.clientTimestamp }
                    val value = latestDayValue?.dataTable?.columnsList?.firstOrNull {
                        it.name != "SnapshotTimestamp"
                    }?.values?.doubles?.valuesList?.firstOrNull()
                    value?.let { day to it } // Return an easily groupable type for further processing
                }

            dailyHackData = DataTable.newBuilder()
                .addColumns(
                    DataColumn.newBuilder()
                        .setName("SnapshotTimestamp")
                        .setValues(
                            DataValues.newBuilder().setDates(
                                DateTimeValues.newBuilder().addAllValues(dailyHackValues.map { it.first.toString() })
                            )
                        )
                )
                .addColumns(
                    DataColumn.newBuilder()
                        .setName(measureName)
                        .setValues(
                            DataValues.newBuilder().setDoubles(
                                DoubleValues.newBuilder().addAllValues(dailyHackValues.map{it.second})
                            )
                        )
                ).build()
        }
        else dailyHackData = DataTable.getDefaultInstance()

        //create a snapshot hack entry for this new data output
        val snapshotHackDailyEntry = SnapshotHack(namespace, hackDailyViewId, clientTimestamp, dailyHackData)
        dal.createSnapshotHack(snapshotHackDailyEntry)
    }

    private suspend fun findOrCreateDefaultView(namespace: String, metricLuid: UUID, table: DataTable): View =
        dal.findLatestView(namespace, metricLuid, "default")
            ?: createDefaultView(this, table, namespace, metricLuid)

    private suspend fun findOrCreateHackDailyView(namespace: String, metricLuid: UUID, table: DataTable): View =
        dal.findLatestView(namespace, metricLuid, "daily") ?: createHackDailyView(this, table, namespace, metricLuid)


    private suspend fun getLatestSnapshotHacks(namespace: String, viewId: UUID, count: Int): List<SnapshotHack> {

        return coroutineScope {
            dal.findLatestSnapshotHacks(namespace, viewId, count)
        }
    }

    private suspend fun getLatestDataTables(namespace: String, metricLuid: UUID, count: Int): List<SnapshotWithTable> {
        return coroutineScope {
            latestDataTablesScope(namespace, metricLuid, count)
        }
    }

    internal suspend fun getHackSnapshotWithDataTable(namespace: String, metricLuid: UUID): List<SnapshotWithTable> {
        return coroutineScope {
            // Returns an empty list when there is no daily view or it has no entries. The built
            // Snapshot uses the entry's client timestamp for both its client and server
            // timestamps.
            val view = dal.findLatestView(namespace, metricLuid, "daily") ?: return@coroutineScope emptyList()
            val hackSnapshot = dal.findLatestSnapshotHacks(namespace, view.id, 1).firstOrNull()
            return@coroutineScope hackSnapshot?.let { listOf(SnapshotWithTable(Snapshot(namespace, view.id, it.clientTimestamp, it.clientTimestamp, null), it.dataTable, metricLuid)) } ?: emptyList()
        }
    }

    /**
     * When the metric has no default view, nothing is deleted and no error is raised.
     */
    override suspend fun deleteDataTable(namespace: String, metricLuid: UUID, clientTimestamp: Instant) {
        //Find default view
        val view = dal.findLatestView(namespace, metricLuid, "default") ?: return
        //Delete snapshot at given timestamp in default view
        dal.deleteSnapshot(namespace, view.id, clientTimestamp)
    }

    override suspend fun purgeMetricData(namespace: String, metricLuid: UUID, writeDeleteMarker: Boolean) {
            try {
                logger.info(PurgeMetricDataMessage(namespace, metricLuid))
                // writeDeleteMarker is passed through unchanged.
                dal.purgeAllViewsCascading(namespace, metricLuid, writeDeleteMarker)
                logger.info(PurgeFinishedLogMessage(namespace, metricLuid))
            } catch (e: Exception) {
                logger.error(e, PurgeFailedLogMessage(namespace, metricLuid))
                // Any failure, including ones from logging, is rethrown wrapped in a
                // RuntimeException.
                throw RuntimeException("Failed to delete data for namespace: $namespace and metricLuid: $metricLuid", e)
            }
    }

    suspend fun rollUpSnapshotDeltas(snapshotDeltas: List<SnapshotDelta>): DataTable? {
            // Index 0 is getStackTrace itself, so index 1 is the frame running this code. A
            // "$suspendImpl" suffix on that name is removed before logging.
            val methodName = Thread.currentThread().stackTrace[1].methodName
            tracingLogger.debug("Starting ${methodName.removeSuffix("\$suspendImpl")}")

            // The start time is taken before the scope opens, so the traced work is measured from
            // here.
            val startTime = Instant.now()
            return coroutineScope {
                traceRollUp({ minSnapshotDeltaData(snapshotDeltas) }, Ref.ObjectRef<Instant>().apply { element = startTime })
            }
        }

    // Helper method to calculate TTL
    fun getTtl(): Instant {
        val now = Instant.now()
        // Drops the sub-second part before adding the TTL, so the expiry is a whole second. For
        // example, a time of 12:00:00.750 with the default 90 days gives 12:00:00 ninety days
        // later.
        val cleanTime = Instant.ofEpochSecond(now.epochSecond)
        return cleanTime.plus(ttlDuration)
    }

}
