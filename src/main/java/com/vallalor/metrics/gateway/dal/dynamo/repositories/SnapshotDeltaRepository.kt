/*
 * Stores and reads snapshot deltas in one DynamoDB table through the document API. Each delta
 * lives under a composite string hash key made from namespace, view id and client timestamp, and a
 * range key made from delta timestamp and process key. The same fields are also written as
 * separate attributes, so reads rebuild the entity from those attributes and never parse the keys.
 * Writes go through toItem, which wraps the data table in a protobuf holder, and the find methods
 * query one hash key and map each item back. delete leaves a tombstone, purge removes the item
 * outright, and setTtl changes only the expiry attribute.
 */
@file:JvmName("SnapshotDeltaRepositoryKt")
@file:JvmMultifileClass

package com.vallalor.metrics.gateway.dal.dynamo.repositories

import com.amazonaws.services.dynamodbv2.document.AttributeUpdate
import com.amazonaws.services.dynamodbv2.document.Item
import com.amazonaws.services.dynamodbv2.document.PrimaryKey
import com.amazonaws.services.dynamodbv2.document.Table
import com.amazonaws.services.dynamodbv2.document.spec.QuerySpec
import com.amazonaws.services.dynamodbv2.document.spec.UpdateItemSpec
import com.vallalor.metrics.dynamoutils.DEFAULT_TTL_ATTRIBUTE
import com.vallalor.metrics.dynamoutils.DynamoAttribute
import com.vallalor.metrics.dynamoutils.assertNotEmpty
import com.vallalor.metrics.dynamoutils.getTtl
import com.vallalor.metrics.dynamoutils.toDynamoDate
import com.vallalor.metrics.dynamoutils.toDynamoString
import com.vallalor.metrics.dynamoutils.withTtlOrDefault
import com.vallalor.metrics.edge.dal.dynamo.DynamoEntities.DataTableHolder
import com.vallalor.metrics.gateway.dal.dynamo.repositories.SnapshotDeltaRepository.Attributes.DATA
import com.vallalor.metrics.gateway.dal.dynamo.repositories.SnapshotDeltaRepository.Attributes.DELETED
import com.vallalor.metrics.gateway.dal.dynamo.repositories.SnapshotDeltaRepository.Attributes.DELTA_TIMESTAMP
import com.vallalor.metrics.gateway.dal.dynamo.repositories.SnapshotDeltaRepository.Attributes.DELTA_TIMESTAMP_AND_PROCESS_KEY
import com.vallalor.metrics.gateway.dal.dynamo.repositories.SnapshotDeltaRepository.Attributes.NAMESPACE
import com.vallalor.metrics.gateway.dal.dynamo.repositories.SnapshotDeltaRepository.Attributes.NAMESPACE_AND_VIEW_ID_AND_SNAPSHOT_CLIENT_TIMESTAMP
import com.vallalor.metrics.gateway.dal.dynamo.repositories.SnapshotDeltaRepository.Attributes.PROCESS_KEY
import com.vallalor.metrics.gateway.dal.dynamo.repositories.SnapshotDeltaRepository.Attributes.SNAPSHOT_CLIENT_TIMESTAMP
import com.vallalor.metrics.gateway.dal.dynamo.repositories.SnapshotDeltaRepository.Attributes.VIEW_ID
import com.vallalor.metrics.gateway.entity.DynamoPrimaryKey
import com.vallalor.metrics.gateway.entity.SnapshotDelta

import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID

import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

/**
 * Every read and write goes through the injected table, and hashKey and rangeKey must produce
 * identical strings on both the write and the query paths.
 */
class SnapshotDeltaRepository(private val table: Table) {

  /**
   * The first two names are the table's hash and range key attributes, used by the query, putItem,
   * deleteItem and updateItem calls below.
   */
  object Attributes {
    val NAMESPACE_AND_VIEW_ID_AND_SNAPSHOT_CLIENT_TIMESTAMP =
      DynamoAttribute("namespace_and_view_id_and_snapshot_client_timestamp")
    val DELTA_TIMESTAMP_AND_PROCESS_KEY = DynamoAttribute("delta_timestamp_and_process_key")
    val NAMESPACE = DynamoAttribute("namespace")
    val VIEW_ID = DynamoAttribute("view_id")
    val SNAPSHOT_CLIENT_TIMESTAMP = DynamoAttribute("snapshot_client_timestamp")
    val DELTA_TIMESTAMP = DynamoAttribute("delta_timestamp")
    val PROCESS_KEY = DynamoAttribute("process_key")
    val DELETED = DynamoAttribute("deleted")
    val DATA = DynamoAttribute("data")
    /**
     * Reuses the shared TTL attribute so that withTtlOrDefault on write and getTtl on read touch
     * the same attribute.
     */
    val TTL = DEFAULT_TTL_ATTRIBUTE
  }

  /**
   * Returns every live delta stored under one namespace, view and client timestamp, across all
   * range keys.
   */
  fun findByNamespaceAndViewIdAndClientTimestamp(
    namespace: String,
    viewId: UUID,
    clientTimestamp: Instant,
  ): List<SnapshotDelta> {
    // The query value must be built exactly as toItem builds it; any other timestamp formatting
    // matches nothing.
    val query = QuerySpec().withHashKey(
      NAMESPACE_AND_VIEW_ID_AND_SNAPSHOT_CLIENT_TIMESTAMP.name,
      hashKey(namespace, viewId, clientTimestamp),
    )
    val results = table.query(query)
    if (listOfNotNull(results).isEmpty()) {
      logger.debug {
        "Snapshot Delta not found namespace : $namespace view : $viewId clientTimestamp : $clientTimestamp"
      }
    }
    // toSnapshotDelta returns null for tombstones, so mapNotNull drops deleted items from the
    // result.
    return results.mapNotNull(this::toSnapshotDelta)
  }

  /**
   * Unlike the find above, tombstones are kept here as keys with null data, so callers can pass
   * every key, deleted or not, to purge.
   */
  fun findKeysByNamespaceAndViewIdAndClientTimestamp(
    namespace: String,
    viewId: UUID,
    clientTimestamp: Instant,
  ): List<DynamoPrimaryKey<SnapshotDelta>> {
    val querySpec = QuerySpec().withHashKey(
      NAMESPACE_AND_VIEW_ID_AND_SNAPSHOT_CLIENT_TIMESTAMP.name,
      hashKey(namespace, viewId, clientTimestamp),
    )

    val results = table.query(querySpec)
    if (listOfNotNull(results).isEmpty()) {
      logger.debug {
        "Snapshot Delta Key not found namespace : $namespace view : $viewId clientTimestamp : $clientTimestamp"
      }
    }

    return results.mapNotNull(this::toSnapshotDeltaKey)
  }

  /**
   * putItem replaces the whole item under the same key, so saving over a tombstone brings the
   * delta back.
   */
  fun save(delta: SnapshotDelta) {
    val item = toItem(delta)
    table.putItem(item)
  }

  // Overwrites the item with a key-only tombstone flagged as deleted
  fun delete(namespace: String, viewId: UUID, clientTimestamp: Instant, deltaTimestamp: Instant, processKey: String) {
    val hashKey = hashKey(namespace, viewId, clientTimestamp)
    val rangeKey = rangeKey(deltaTimestamp, processKey)
    // Because putItem replaces the entire item, the data, the plain attributes and any TTL
    // attribute of the previous item are all dropped.
    val item = Item()
      .withString(NAMESPACE_AND_VIEW_ID_AND_SNAPSHOT_CLIENT_TIMESTAMP.name, hashKey)
      .withString(DELTA_TIMESTAMP_AND_PROCESS_KEY.name, rangeKey)
      .withBoolean(DELETED.name, true)
    table.putItem(item)
  }

  /**
   * Removes the item physically. Any failure is logged, then rethrown as a RuntimeException that
   * carries both key parts and the original cause.
   */
  fun purge(snapshotDeltaKey: DynamoPrimaryKey<SnapshotDelta>) {
    try {
      val primaryKey = PrimaryKey(
        NAMESPACE_AND_VIEW_ID_AND_SNAPSHOT_CLIENT_TIMESTAMP.name,
        snapshotDeltaKey.hashKey,
        DELTA_TIMESTAMP_AND_PROCESS_KEY.name,
        snapshotDeltaKey.rangeKey,
      )
      table.deleteItem(primaryKey)
    } catch (e: Exception) {
      logger.error {
        "Failed to delete snapshot delta with hashKey : ${snapshotDeltaKey.hashKey}rangeKey : ${snapshotDeltaKey.rangeKey}"
      }
      throw RuntimeException(
        "Failed to delete snapshot delta with hashKey: ${snapshotDeltaKey.hashKey}, rangeKey: ${snapshotDeltaKey.rangeKey}",
        e,
      )
    }
  }

  /**
   * Example: namespace "ns", view id U and client timestamp T give "ns-U-" followed by T formatted
   * in UTC. Since the UUID and possibly the namespace contain hyphens, the key cannot be split
   * back into its parts.
   */
  private fun hashKey(namespace: String, viewId: UUID, clientTimestamp: Instant): String =
    "$namespace-$viewId-${clientTimestamp.atZone(ZoneOffset.UTC).toDynamoString()}"

  private fun oldHashKey(namespace: String, viewId: UUID, clientTimestamp: Instant): String =
    "$namespace-$viewId-$clientTimestamp"

  /**
   * Two deltas that share a delta timestamp but differ in process key get distinct range keys, so
   * both are stored.
   */
  private fun rangeKey(deltaTimestamp: Instant, processKey: String): String =
    "${deltaTimestamp.atZone(ZoneOffset.UTC).toDynamoString()}-$processKey"

  private fun toSnapshotDeltaKey(item: Item): DynamoPrimaryKey<SnapshotDelta> {
    val hashKey = item.getString(NAMESPACE_AND_VIEW_ID_AND_SNAPSHOT_CLIENT_TIMESTAMP.name)
    val rangeKey = item.getString(DELTA_TIMESTAMP_AND_PROCESS_KEY.name)
    // Tombstones yield a key with null data rather than being skipped.
    val data = if (item.isPresent(DELETED.name) && item.getBoolean(DELETED.name)) {
      null
    } else {
      toSnapshotDelta(item)
    }
    return DynamoPrimaryKey(hashKey, rangeKey, data)
  }

  private fun toSnapshotDelta(item: Item): SnapshotDelta? {
    // Items written by save carry no deleted attribute, so checking presence first treats them as
    // live.
    if (item.isPresent(DELETED.name) && item.getBoolean(DELETED.name)) {
      return null
    }
    val namespace = item.getString(NAMESPACE.name)
    val viewId = UUID.fromString(item.getString(VIEW_ID.name))
    // Timestamps are read from the plain attributes written by toItem, not from the composite
    // keys.
    val clientTimestamp = item.getString(SNAPSHOT_CLIENT_TIMESTAMP.name).toDynamoDate().toInstant()
    val deltaTimestamp = item.getString(DELTA_TIMESTAMP.name).toDynamoDate().toInstant()
    val processKey = item.getString(PROCESS_KEY.name)
    // The data attribute holds the serialized protobuf holder written by toItem.
    val dataTableHolder = DataTableHolder.parseFrom(item.getBinary(DATA.name))

    // The snapshot table is the only case that yields data. A holder with no table set throws,
    // which aborts mapping for the whole query result.
    val data = when (dataTableHolder.tableCase) {
      DataTableHolder.TableCase.SNAPSHOT_TABLE -> {
        dataTableHolder.snapshotTable.toDataTable()
      }
      DataTableHolder.TableCase.TABLE_NOT_SET ->
        throw Exception("A table must be set within the holder")
    }

    return SnapshotDelta(
      namespace = namespace,
      viewId = viewId,
      clientTimestamp = clientTimestamp,
      deltaTimestamp = deltaTimestamp,
      processKey = processKey,
      data = data,
      expiresAt = item.getTtl(),
    )
  }

  private fun toItem(delta: SnapshotDelta): Item {
    // Empty namespace or process key is rejected before any key is built.
    assertNotEmpty(delta::namespace)
    assertNotEmpty(delta::processKey)
    val hashKey = hashKey(
      namespace = delta.namespace,
      viewId = delta.viewId,
      clientTimestamp = delta.clientTimestamp,
    )
    val rangeKey = rangeKey(delta.deltaTimestamp, delta.processKey)
    return Item()
      .withString(NAMESPACE_AND_VIEW_ID_AND_SNAPSHOT_CLIENT_TIMESTAMP.name, hashKey)
      .withString(DELTA_TIMESTAMP_AND_PROCESS_KEY.name, rangeKey)
      .withString(NAMESPACE.name, delta.namespace)
      .withString(VIEW_ID.name, delta.viewId.toString())
      .withString(SNAPSHOT_CLIENT_TIMESTAMP.name, delta.clientTimestamp.atZone(ZoneOffset.UTC).toDynamoString())
      .withString(PROCESS_KEY.name, delta.processKey)
      .withString(DELTA_TIMESTAMP.name, delta.deltaTimestamp.atZone(ZoneOffset.UTC).toDynamoString())
      .withBinary(
        DATA.name,
        DataTableHolder.newBuilder()
          .setSnapshotTable(delta.data.toSnapshotTable())
          .build()
          .toByteArray(),
      )
      .withTtlOrDefault(delta.expiresAt)
  }

  /**
   * Changes only the TTL attribute in place and leaves the data untouched. A non-null ttl is
   * stored as epoch seconds, so Instant.ofEpochSecond(1000) stores 1000, while null removes the
   * attribute entirely.
   */
  fun setTtl(delta: SnapshotDelta, ttl: Instant?) {
    val hashKey = hashKey(delta.namespace, delta.viewId, delta.clientTimestamp)
    val rangeKey = rangeKey(delta.deltaTimestamp, delta.processKey)

    val ttlUpdate = if (ttl != null) {
      logger.info { "Updating TTL to '${ttl.epochSecond}' on snapshot delta: hashKey=$hashKey rangeKey=$rangeKey" }
      AttributeUpdate(SnapshotRepository.Attributes.TTL.name).put(ttl.epochSecond)
    } else {
      logger.info { "Removing TTL from snapshot delta: hashKey=$hashKey rangeKey=$rangeKey" }
      AttributeUpdate(Attributes.TTL.name).delete()
    }

    // The key is rebuilt from the delta's fields, so the namespace, view id and both timestamps
    // must equal those used when the delta was saved.
    val primaryKey = PrimaryKey()
      .addComponent(Attributes.NAMESPACE_AND_VIEW_ID_AND_SNAPSHOT_CLIENT_TIMESTAMP.name, hashKey)
      .addComponent(Attributes.DELTA_TIMESTAMP_AND_PROCESS_KEY.name, rangeKey)

    val request = UpdateItemSpec()
      .withPrimaryKey(primaryKey)
      .withAttributeUpdate(ttlUpdate)

    // Without a condition, DynamoDB's UpdateItem creates an item holding only the key and TTL if
    // no item exists under this key.
    table.updateItem(request)
  }
}
