/*
 * Stores SnapshotHack records in a DynamoDB table. The hash key joins the namespace and view id,
 * and the range key is the UTC client timestamp string. Each data table is serialized as a
 * DataTableHolder protobuf blob. Deletion is logical: delete writes a marker flagged deleted, and
 * the two finders treat it differently. Key lookup drops only the marker rows, while the
 * newest-first read stops at the latest marker. toItem, toSnapshotHack and toSnapshotKey convert
 * between entities and items, and hashKey builds the shared partition value.
 */
@file:JvmName("SnapshotHackRepositoryKt")
@file:JvmMultifileClass

package com.vallalor.metrics.gateway.dal.dynamo.repositories

import com.amazonaws.services.dynamodbv2.document.Item
import com.amazonaws.services.dynamodbv2.document.Table
import com.amazonaws.services.dynamodbv2.document.spec.QuerySpec
import com.vallalor.metrics.dynamoutils.DynamoAttribute
import com.vallalor.metrics.dynamoutils.toDynamoDate
import com.vallalor.metrics.dynamoutils.toDynamoString
import com.vallalor.metrics.edge.dal.dynamo.DynamoEntities
import com.vallalor.metrics.gateway.entity.DynamoPrimaryKey
import com.vallalor.metrics.gateway.entity.SnapshotHack
import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID
import mu.KotlinLogging

/**
 * Logs empty results from both finders.
 */
private val logger = KotlinLogging.logger {}

class SnapshotHackRepository(private val table: Table) {

    /**
     * NAMESPACE_AND_VIEW_ID is the hash key and CLIENT_TIMESTAMP is the range key. The other
     * attributes are item data.
     */
    object Attributes {
        val NAMESPACE_AND_VIEW_ID = DynamoAttribute("namespace_and_view_id")
        val CLIENT_TIMESTAMP = DynamoAttribute("client_timestamp")
        val NAMESPACE = DynamoAttribute("namespace")
        val VIEW_ID = DynamoAttribute("view_id")
        val DATA_TABLE = DynamoAttribute("data_table")
        val DELETED = DynamoAttribute("deleted")
    }

    /**
     * putItem replaces any existing item with the same hash key and timestamp.
     */
    fun save(snapshot: SnapshotHack) {
        val item = toItem(snapshot)
        table.putItem(item)
    }

    fun findKeysByNamespaceAndViewId(namespace: String, viewId: UUID): List<DynamoPrimaryKey<SnapshotHack>> {
        val query = QuerySpec().withHashKey(
            Attributes.NAMESPACE_AND_VIEW_ID.name, hashKey(namespace, viewId)
        )
        val items = table.query(query)

        if (listOfNotNull(items).isEmpty()) {
            logger.debug { "Snapshot Hack not found namespace : $namespace view : $viewId" }
        }

        // Only marker rows are dropped here. Snapshots older than a marker are still returned, in
        // the query's default ascending timestamp order.
        return items.filterNot { it.isPresent(Attributes.DELETED.name) }.map { toSnapshotKey(it) }
    }

    fun findByNamespaceAndViewId(namespace: String, viewId: UUID, maxResultSize: Int): List<SnapshotHack> {
        // Reads newest first and stops after maxResultSize items, markers included. With
        // maxResultSize 3, only the three newest rows are examined.
        val query = QuerySpec().withHashKey(
            Attributes.NAMESPACE_AND_VIEW_ID.name, hashKey(namespace, viewId)
        ).withScanIndexForward(false).withMaxResultSize(maxResultSize)

        val items = table.query(query)

        if (listOfNotNull(items).isEmpty()) {
            logger.warn { "Snapshot Hack not found namespace : ${namespace}viewId : $viewId" }
        }

        // Items come newest first, so takeWhile stops at the most recent deletion marker and drops
        // everything older. Reversing restores oldest-first order, so the t5, t4, t3 example is
        // returned as t3, t4, t5.
        return items.takeWhile { !it.isPresent(Attributes.DELETED.name) }.map { item -> toSnapshotHack(item) }.reversed()
    }

    // Writes a deletion marker one nanosecond after the given snapshot timestamp
    fun delete(namespace: String, viewId: UUID, clientTimestamp: Instant) {
        // The marker holds only the key and deleted attributes and has no data table. It must
        // therefore never reach toSnapshotHack, and both finders filter it out before mapping.
        val item = Item()
            .withString(Attributes.NAMESPACE_AND_VIEW_ID.name, hashKey(namespace, viewId))
            .withString(Attributes.CLIENT_TIMESTAMP.name, clientTimestamp.plusNanos(1).atZone(ZoneOffset.UTC).toDynamoString())
            .withBoolean(Attributes.DELETED.name, true)

        table.putItem(item)
    }

    private fun toItem(snapshot: SnapshotHack): Item {
        // Namespace and view id are also stored as separate attributes, and toSnapshotHack reads
        // these instead of splitting the hash key.
        val item = Item()
            .withString(Attributes.NAMESPACE_AND_VIEW_ID.name, hashKey(snapshot.namespace, snapshot.viewId))
            .withString(Attributes.CLIENT_TIMESTAMP.name, snapshot.clientTimestamp.atZone(ZoneOffset.UTC).toDynamoString())
            .withString(Attributes.NAMESPACE.name, snapshot.namespace)
            .withString(Attributes.VIEW_ID.name, snapshot.viewId.toString())
            .withBinary(
                Attributes.DATA_TABLE.name, DynamoEntities.DataTableHolder.newBuilder()
                    .setSnapshotTable(snapshot.dataTable.toSnapshotTable())
                    .build()
                    .toByteArray()
            )
        return item
    }

    private fun toSnapshotHack(item: Item): SnapshotHack {
        val namespace = item.getString(Attributes.NAMESPACE.name)
        val viewId = UUID.fromString(item.getString(Attributes.VIEW_ID.name))
        val clientTimestamp = item.getString(Attributes.CLIENT_TIMESTAMP.name).toDynamoDate().toInstant()
        val dataTableHolder = DynamoEntities.DataTableHolder.parseFrom(item.getBinary(Attributes.DATA_TABLE.name))

        // The when covers every table case. A holder without a table throws instead of producing a
        // snapshot.
        return when (dataTableHolder.tableCase) {
            DynamoEntities.DataTableHolder.TableCase.SNAPSHOT_TABLE -> {
                val dataTable = dataTableHolder.snapshotTable.toDataTable()
                SnapshotHack(namespace, viewId, clientTimestamp, dataTable)
            }
            DynamoEntities.DataTableHolder.TableCase.TABLE_NOT_SET -> throw Exception("A table must be set within the holder")
        }
    }

    private fun toSnapshotKey(item: Item): DynamoPrimaryKey<SnapshotHack> {
        val hashKey = item.getString(Attributes.NAMESPACE_AND_VIEW_ID.name)
        val rangeKey = item.getString(Attributes.CLIENT_TIMESTAMP.name)
        // Keeps the raw stored key strings alongside the decoded snapshot.
        return DynamoPrimaryKey(hashKey, rangeKey, toSnapshotHack(item))
    }

    /**
     * Example: namespace "ns" with a view id gives "ns-" followed by the UUID's string form.
     */
    private fun hashKey(namespace: String, viewId: UUID) = "$namespace-$viewId"
}
