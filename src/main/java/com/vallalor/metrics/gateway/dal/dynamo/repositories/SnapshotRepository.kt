/*
 * Stores view snapshots in a DynamoDB table whose primary key is a composite hash string of
 * namespace and view id plus the client timestamp string as range key. save writes full snapshot
 * items. delete does not remove rows: it writes a tombstone item flagged deleted. purge removes
 * one row by a key from findKeysByNamespaceAndViewId, which returns keys for every row, tombstones
 * included. findByNamespaceAndViewId reads in descending range-key order and stops at the first
 * tombstone, so only snapshots written after the latest deletion are returned. setTtl sets or
 * removes the expiry attribute in place.
 */
package com.vallalor.metrics.gateway.dal.dynamo.repositories

import com.amazonaws.services.dynamodbv2.document.AttributeUpdate
import com.amazonaws.services.dynamodbv2.document.Item
import com.amazonaws.services.dynamodbv2.document.PrimaryKey
import com.amazonaws.services.dynamodbv2.document.Table
import com.amazonaws.services.dynamodbv2.document.spec.QuerySpec
import com.amazonaws.services.dynamodbv2.document.spec.UpdateItemSpec
import com.vallalor.metrics.dynamoutils.DEFAULT_TTL_ATTRIBUTE
import com.vallalor.metrics.dynamoutils.DynamoAttribute
import com.vallalor.metrics.dynamoutils.getTtl
import com.vallalor.metrics.dynamoutils.toDynamoDate
import com.vallalor.metrics.dynamoutils.toDynamoString
import com.vallalor.metrics.dynamoutils.withTtlOrDefault
import com.vallalor.metrics.gateway.entity.DynamoPrimaryKey
import com.vallalor.metrics.gateway.entity.Snapshot
import mu.KotlinLogging
import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID

class SnapshotRepository(private val table: Table) {

    /**
     * Attribute names shared by item building, parsing and key construction; NAMESPACE_AND_VIEW_ID
     * and CLIENT_TIMESTAMP are the two key components used by purge and setTtl.
     */
    object Attributes {
        val NAMESPACE_AND_VIEW_ID = DynamoAttribute("namespace_and_view_id")
        val CLIENT_TIMESTAMP = DynamoAttribute("client_timestamp")
        val SERVER_TIMESTAMP = DynamoAttribute("server_timestamp")

        val NAMESPACE = DynamoAttribute("namespace")
        val VIEW_ID = DynamoAttribute("view_id")
        val DELETED = DynamoAttribute("deleted")
        val TTL = DEFAULT_TTL_ATTRIBUTE
    }

    fun save(snapshot: Snapshot) {
        val item = toItem(snapshot)
        table.putItem(item)
    }

    fun findKeysByNamespaceAndViewId(namespace: String, viewId: UUID): List<DynamoPrimaryKey<Snapshot>> {
        val query = QuerySpec().withHashKey(Attributes.NAMESPACE_AND_VIEW_ID.name, hashKey(namespace, viewId))

        val items = table.query(query)
        if (listOfNotNull(items).isEmpty()) {
            logger.debug { "Snapshot Repository key not found namespace : $namespace" + "viewId : $viewId" }
        }
        // toSnapshotKey returns a key for every item, so mapNotNull drops nothing; tombstone rows
        // come back as keys with a null entity, letting callers purge them too.
        return items.mapNotNull { item -> toSnapshotKey(item) }
    }

    /**
     * @param maxResultSize the max number of results to return
     */
    fun findByNamespaceAndViewId(
        namespace: String,
        viewId: UUID,
        maxResultSize: Int
    ): List<Snapshot> {
        // Descending order puts the newest rows first, and the size cap counts tombstones as well
        // as snapshots.
        val query = QuerySpec()
            .withHashKey(Attributes.NAMESPACE_AND_VIEW_ID.name, hashKey(namespace, viewId))
            .withScanIndexForward(false)
            .withMaxResultSize(maxResultSize)

        val items = table.query(query)
        if (listOfNotNull(items).isEmpty()) {
            logger.debug { "Snapshots not found namespace : $namespace" + "viewId : $viewId" }
        }
        // Example: rows t1, t2, tombstone t3, t4 are read as t4, t3, t2, t1; takeWhile stops at
        // the null from t3, leaving [t4], and reversed restores ascending order. With rows t1 and
        // t2 only, the result is [t1, t2].
        return items
            .map { toSnapshot(it) }
            .takeWhile { it != null }
            .filterNotNull()
            .reversed()
    }

    fun delete(namespace: String, viewId: UUID, clientTimestamp: Instant) {
        val deletedRecord = Item()
            .withString(Attributes.NAMESPACE_AND_VIEW_ID.name, hashKey(namespace, viewId))
            // The deleted record must sort last, so give it a clientTimestamp slightly in the future
            .withString(
                Attributes.CLIENT_TIMESTAMP.name,
                clientTimestamp.plusNanos(1L).atZone(ZoneOffset.UTC).toDynamoString()
            )
            .withBoolean(Attributes.DELETED.name, true)
        // The tombstone carries only key and deleted attributes, with no namespace, view id,
        // server timestamp or TTL; toSnapshot checks the flag before reading those fields.
        table.putItem(deletedRecord)
    }

    fun purge(snapshotKey: DynamoPrimaryKey<Snapshot>) {
        try {
            val deleteItem = PrimaryKey(
                Attributes.NAMESPACE_AND_VIEW_ID.name, snapshotKey.hashKey,
                Attributes.CLIENT_TIMESTAMP.name, snapshotKey.rangeKey
            )
            table.deleteItem(deleteItem)
        } catch (err: Exception) {
            // Any failure is logged and rethrown wrapped with the key, so callers see a
            // RuntimeException carrying the original cause.
            logger.error { "Failed to delete snapshot with hashKey : ${snapshotKey.hashKey}" + "rangeKey : ${snapshotKey.rangeKey}" }
            throw RuntimeException(
                "Failed to delete snapshot, hashKey: ${snapshotKey.hashKey}, view: ${snapshotKey.rangeKey}",
                err
            )
        }
    }

    /**
     * Keys are built with the same hashKey and rangeKey helpers as setTtl and
     * findByNamespaceAndViewId, so a snapshot's stored key can be rebuilt from its fields.
     */
    private fun toItem(snapshot: Snapshot) =
        Item()
            .withString(
                Attributes.NAMESPACE_AND_VIEW_ID.name, hashKey(snapshot.namespace, snapshot.viewId)
            )
            .withString(
                Attributes.CLIENT_TIMESTAMP.name, rangeKey(snapshot.clientTimestamp)
            )
            .withString(
                Attributes.SERVER_TIMESTAMP.name, snapshot.serverTimestamp.atZone(ZoneOffset.UTC).toDynamoString()
            )
            .withString(
                Attributes.NAMESPACE.name, snapshot.namespace
            )
            .withString(
                Attributes.VIEW_ID.name, snapshot.viewId.toString()
            )
            .withTtlOrDefault(snapshot.expiresAt)

    /**
     * Returns null for tombstones; findByNamespaceAndViewId treats that null as the point to stop
     * reading older rows.
     */
    private fun toSnapshot(item: Item): Snapshot? {
        return if (item.isPresent(Attributes.DELETED.name) && item.getBoolean(Attributes.DELETED.name)) null
        else Snapshot(
            namespace = item.getString(Attributes.NAMESPACE.name),
            viewId = UUID.fromString(item.getString(Attributes.VIEW_ID.name)),
            clientTimestamp = item.getString(Attributes.CLIENT_TIMESTAMP.name).toDynamoDate().toInstant(),
            serverTimestamp = item.getString(Attributes.SERVER_TIMESTAMP.name).toDynamoDate().toInstant(),
            expiresAt = item.getTtl()
        )
    }

    // A deleted marker yields a key without an entity
    private fun toSnapshotKey(item: Item): DynamoPrimaryKey<Snapshot>? {
        val hashKey = item.getString(Attributes.NAMESPACE_AND_VIEW_ID.name)
        val rangeKey = item.getString(Attributes.CLIENT_TIMESTAMP.name)

        return if (item.isPresent(Attributes.DELETED.name) && item.getBoolean(Attributes.DELETED.name))
            DynamoPrimaryKey(hashKey = hashKey, rangeKey = rangeKey, entity = null)
        else
            DynamoPrimaryKey(
                hashKey = hashKey, rangeKey = rangeKey,
                entity = toSnapshot(item)
            )
    }

    /**
     * Example: namespace "a-b" and a view id give "a-b-" followed by the 36-character UUID; the
     * fixed UUID length keeps the pair distinct even when the namespace contains hyphens.
     */
    private fun hashKey(namespace: String, viewId: UUID) = "$namespace-$viewId"
    private fun rangeKey(clientTimestamp: Instant) = clientTimestamp.atZone(ZoneOffset.UTC).toDynamoString()

    /**
     * The key is rebuilt from the snapshot's fields, so the snapshot must match a stored row. In
     * DynamoDB, an update on an absent key creates a new item holding just the key and TTL.
     */
    fun setTtl(snapshot: Snapshot, ttl: Instant?) {
        val hashKey = hashKey(snapshot.namespace, snapshot.viewId)
        val rangeKey = rangeKey(snapshot.clientTimestamp)

        val ttlUpdate = if (ttl != null) {
            logger.info { "Updating TTL to '${ttl.epochSecond}' on snapshot: hashKey=$hashKey rangeKey=$rangeKey" }
            // The TTL is stored as whole epoch seconds, so an Instant of 1970-01-02T00:00:00.5Z
            // becomes 86400 and the fraction is dropped.
            AttributeUpdate(Attributes.TTL.name).put(ttl.epochSecond)
        } else {
            logger.info { "Removing TTL from snapshot: hashKey=$hashKey rangeKey=$rangeKey" }
            // Removing the attribute means DynamoDB's TTL process no longer expires this item.
            AttributeUpdate(Attributes.TTL.name).delete()
        }

        val primaryKey = PrimaryKey()
            .addComponent(Attributes.NAMESPACE_AND_VIEW_ID.name, hashKey)
            .addComponent(Attributes.CLIENT_TIMESTAMP.name, rangeKey)

        val request = UpdateItemSpec().withPrimaryKey(primaryKey).withAttributeUpdate(ttlUpdate)
        table.updateItem(request)
    }
}

/**
 * A single file-level logger serves every repository method.
 */
private val logger = KotlinLogging.logger { }
