/*
 * Stores and reads View records in a DynamoDB table through the document API. The hash key is
 * "namespace-metricLuid" and the range key is "name-createdDate-id", so one partition holds every
 * version of every view for a namespace and metric. save writes full items. delete appends a
 * tombstone flagged DELETED, so the newest entry for a name decides whether the view is live, and
 * purge hard-deletes single items by key. backfillViewRecords scans the whole table to give
 * tombstones a missing TTL, and columns are stored as protobuf bytes converted by the two
 * extension functions at the end.
 */
package com.vallalor.metrics.gateway.dal.dynamo.repositories

import com.amazonaws.services.dynamodbv2.document.AttributeUpdate
import com.amazonaws.services.dynamodbv2.document.Item
import com.amazonaws.services.dynamodbv2.document.PrimaryKey
import com.amazonaws.services.dynamodbv2.document.RangeKeyCondition
import com.amazonaws.services.dynamodbv2.document.Table
import com.amazonaws.services.dynamodbv2.document.spec.QuerySpec
import com.amazonaws.services.dynamodbv2.document.spec.ScanSpec
import com.amazonaws.services.dynamodbv2.document.spec.UpdateItemSpec
import com.vallalor.metrics.dynamoutils.DEFAULT_TTL_ATTRIBUTE
import com.vallalor.metrics.dynamoutils.DynamoAttribute
import com.vallalor.metrics.dynamoutils.getTtl
import com.vallalor.metrics.dynamoutils.toDynamoDate
import com.vallalor.metrics.dynamoutils.toDynamoString
import com.vallalor.metrics.dynamoutils.withTtlOrDefault
import com.vallalor.metrics.edge.dal.dynamo.DynamoEntities
import com.vallalor.metrics.gateway.entity.Column
import com.vallalor.metrics.gateway.entity.DynamoPrimaryKey
import com.vallalor.metrics.gateway.entity.ValueType
import com.vallalor.metrics.gateway.entity.View
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID
import mu.KotlinLogging
import org.jetbrains.annotations.VisibleForTesting

/**
 * The table must use NAMESPACE_AND_METRIC_LUID as hash key and NAME_AND_CREATED_DATE_AND_ID as
 * range key, since every key built here uses those two names; ttl sets the expiry written onto
 * tombstones, both in delete and during backfill.
 */
class ViewRepository(
    private val table: Table,
    private val ttl: Duration = Duration.ofDays(90)
) {

    /**
     * Attribute names as stored in items; the two composite keys repeat data that the separate
     * fields also hold, and toView reads the separate fields rather than parsing the keys.
     */
    object Attributes {
        val NAMESPACE_AND_METRIC_LUID = DynamoAttribute("namespace_and_metric_id")
        val NAME_AND_CREATED_DATE_AND_ID = DynamoAttribute("name_and_created_date_and_id")
        val ID = DynamoAttribute("id")
        val NAMESPACE = DynamoAttribute("namespace")
        val METRIC_LUID = DynamoAttribute("metric_luid")
        val NAME = DynamoAttribute("name")
        val CREATED_DATE = DynamoAttribute("created_date")
        val DELETED = DynamoAttribute("deleted")
        val COLUMNS = DynamoAttribute("columns")
        val TTL = DEFAULT_TTL_ATTRIBUTE
    }

    /**
     * Returns the entry with the greatest range key of the form "$viewName-<created date>-<id>",
     * because the query reads in descending order and takes the first such entry. Since delete() writes a
     * tombstone stamped with the current time, a later tombstone makes this return null through
     * toView.
     */
    fun findFirstByNamespaceAndMetricLuidAndViewName(namespace: String, metricLuid: UUID, viewName: String): View? {
        // A descending query on the prefix "$viewName-" also matches longer names that start the
        // same way, e.g. "cpu-" matches "cpu-hourly-...", so results still go through isEntryFor.
        val query = QuerySpec()
            .withHashKey(Attributes.NAMESPACE_AND_METRIC_LUID.name, hashKey(namespace, metricLuid))
            .withRangeKeyCondition(RangeKeyCondition(Attributes.NAME_AND_CREATED_DATE_AND_ID.name).beginsWith("$viewName-"))
            .withScanIndexForward(false)
        val items = table.query(query)
        if (listOfNotNull(items).isEmpty()) {
            logger.debug { "View Repository view : $viewName not found. namespace : $namespace" + "metric LUID : $metricLuid" }
        }
        // The first exact match is the newest; if it is a tombstone, toView yields null, so an
        // older live version is not returned once a newer delete exists.
        return items.firstOrNull { isEntryFor(it, viewName) }?.let { toView(it) }
    }

    /**
     * Checks that the range key is exactly this view name followed by "-<instant>-<uuid>".
     */
    private fun isEntryFor(item: Item, viewName: String): Boolean {
        val rest = item.getString(Attributes.NAME_AND_CREATED_DATE_AND_ID.name).removePrefix("$viewName-")
        // A UUID string is 36 characters, so takeLast(36) is the id and dropLast(37) also drops
        // its leading hyphen, leaving the instant text; for view "cpu" and key
        // "cpu-hourly-<instant>-<uuid>", the leftover "hourly-<instant>" fails Instant.parse and
        // the entry is skipped.
        return rest.length > 37 && runCatching { Instant.parse(rest.dropLast(37)); UUID.fromString(rest.takeLast(36)) }.isSuccess
    }

    /**
     * Lists every item in the partition, live versions and tombstones alike, for callers that pass
     * the keys on to purge.
     */
    fun findKeysByNamespaceAndMetricLuid(namespace: String, metricLuid: UUID): List<DynamoPrimaryKey<View>> {
        val query = QuerySpec()
            .withHashKey(Attributes.NAMESPACE_AND_METRIC_LUID.name, hashKey(namespace, metricLuid))

        val items = table.query(query)
        if (listOfNotNull(items).isEmpty()) {
            logger.debug { "View Repository view key not found. Namespace: $namespace" + "metric LUID : $metricLuid not found" }
        }
        // Tombstones come back with a null view and live entries with their decoded View; toView
        // throws if a live item's fields or columns cannot be parsed.
        return items.mapNotNull { this.toViewKey(it) }
    }

    /**
     * Replaces any item with the same composite key; a new createdDate or id writes a new version
     * beside the old ones.
     */
    fun save(view: View) {
        val item = toItem(view)
        table.putItem(item)
    }

    /**
     * Rebuilds the key the way toItem does, so namespace, metricLuid, name, createdDate and id
     * must match the stored item exactly, or the update lands on a different key. A null ttl
     * removes the attribute.
     */
    fun setTtl(view: View, ttl: Instant?) {
        val hashKey: String = hashKey(view.namespace, view.metricLuid)
        val rangeKey: String = rangeKey(view.name, view.createdDate, view.id)

        val primaryKey = PrimaryKey()
            .addComponent(Attributes.NAMESPACE_AND_METRIC_LUID.name, hashKey)
            .addComponent(Attributes.NAME_AND_CREATED_DATE_AND_ID.name, rangeKey)

        setTtlOnRecord(primaryKey, ttl)
    }

    /**
     * Writes the TTL as epoch seconds, or deletes the attribute when ttl is null; with logOnly the
     * update spec is built and logged but never sent.
     */
    private fun setTtlOnRecord(primaryKey: PrimaryKey, ttl: Instant?, logOnly: Boolean = false) {
        val attributeUpdate = if (ttl != null) {
            logger.info { "Updating TTL to '${ttl.epochSecond}' on view: primaryKey=$primaryKey" }
            AttributeUpdate(Attributes.TTL.name).put(ttl.epochSecond)
        } else {
            logger.info { "Removing TTL from view: primaryKey=$primaryKey" }
            AttributeUpdate(Attributes.TTL.name).delete()
        }
        val updateSpec = UpdateItemSpec().withPrimaryKey(primaryKey)
            .withAttributeUpdate(attributeUpdate)
        val updateMessage = "Backfilling missing values on view with primaryKey=$primaryKey with UpdateSpec: $updateSpec"

        if (!logOnly) {
            logger.info { updateMessage }
            table.updateItem(updateSpec)
        } else {
            logger.info { "Skipping (logOnly=true): $updateMessage" }
        }
    }

    /**
     * Leaves earlier versions in place and appends a tombstone holding only the keys and
     * DELETED=true, stamped with the current time and a random id, so it sorts after existing
     * versions and never collides with them.
     */
    fun delete(namespace: String, metricLuid: UUID, viewName: String) {
        val id = UUID.randomUUID()

        val item = Item()
            .withString(Attributes.NAMESPACE_AND_METRIC_LUID.name, hashKey(namespace, metricLuid))
            .withString(Attributes.NAME_AND_CREATED_DATE_AND_ID.name, rangeKey(viewName, Instant.now(), id))
            .withBoolean(Attributes.DELETED.name, true)
        table.putItem(item)

        // Delete records after the ttl time (default is 90 days).
        val expiration = Instant.now().plus(ttl)
        // The TTL is set by a second request after the put, so if that update fails the tombstone
        // stays without a TTL; such items are what needsBackfill selects.
        setTtlOnRecord(getPrimaryKey(item), expiration)
    }

    /**
     * Hard-deletes one item by its composite key, live or tombstone; any failure is logged and
     * rethrown as a RuntimeException that keeps the cause.
     */
    fun purge(viewKey: DynamoPrimaryKey<View>) {
        try {
            val primaryKey = PrimaryKey(
                Attributes.NAMESPACE_AND_METRIC_LUID.name,
                viewKey.hashKey,
                Attributes.NAME_AND_CREATED_DATE_AND_ID.name,
                viewKey.rangeKey
            )

            table.deleteItem(primaryKey)
        } catch (e: Exception) {
            logger.error { "Deletion of view failed. View hashKey${viewKey.hashKey} view rangeKey${viewKey.rangeKey}" + "exception : $e" }
            throw RuntimeException("Failed to view with hashKey: ${viewKey.hashKey}, rangeKey: ${viewKey.rangeKey}", e)
        }
    }

    /**
     * Scans the whole table from an optional resume point and gives a TTL to tombstones that lack
     * one. A stopAfter of zero or less means no limit; with logOnly, candidates are counted and
     * logged but not written.
     */
    fun backfillViewRecords(hashKey: String?, rangeKey: String?, stopAfter: Int, logOnly: Boolean) {
        var lastKeyEvaluated: PrimaryKey?
        lastKeyEvaluated = if (hashKey != null && rangeKey != null) {
            // Both key parts given: resume just after that exact item.
            PrimaryKey(Attributes.NAMESPACE_AND_METRIC_LUID.name, hashKey, Attributes.NAME_AND_CREATED_DATE_AND_ID.name, rangeKey)
        } else if (hashKey != null) {
            // Only a hash key given: the start key has no range component.
            PrimaryKey(Attributes.NAMESPACE_AND_METRIC_LUID.name, hashKey)
        } else {
            // No key: scan from the start of the table.
            null
        }
        // Computed once, so every record backfilled in one run gets the same expiry.
        val expiration = Instant.now().plus(ttl)

        var totalRecords = 0
        var recordsBackfilled = 0

        val scanRequest = ScanSpec()
        // Repeats until a pass returns no items, which makes the last key null, or until the limit
        // is reached.
        do {
            // Each pass reuses the same ScanSpec with a new exclusive start key, and totalRecords
            // adds the items this pass returned.
            val results = table.scan(scanRequest.withExclusiveStartKey(lastKeyEvaluated))
            totalRecords += results.count()

            val needingBackfill = results
                .filter { needsBackfill(it) }

            for (item in needingBackfill) {
                // Checked per item so the limit holds inside a pass; with stopAfter=2 and three
                // candidates, the first two are updated, the third is skipped, and the loop
                // condition then ends the run.
                if (stopAfter <= 0 || recordsBackfilled < stopAfter) {
                    logger.info { "Backfilling TTL on view with primaryKey=${getPrimaryKey(item)}" }
                    setTtlOnRecord(getPrimaryKey(item), expiration, logOnly)
                    ++recordsBackfilled
                }
            }

            // Get the locations where it left off to pass to the next query to continue querying from there else null if finished.
            lastKeyEvaluated = results.lastOrNull()?.let { getPrimaryKey(it) }
        } while (
            lastKeyEvaluated != null &&
            (stopAfter <= 0 || recordsBackfilled < stopAfter)
        )

        // When logOnly is true, recordsBackfilled includes records that were only logged.
        logger.info("Backfilled $recordsBackfilled view records of $totalRecords total.")
    }

    /**
     * True only for tombstones with no TTL attribute; live views are never selected, even when
     * they lack a TTL.
     */
    @VisibleForTesting
    internal fun needsBackfill(item: Item): Boolean {
        if (isDeleted(item)) {
            return !item.isPresent(Attributes.TTL.name)
        }
        return false
    }

    /**
     * Reads both key attributes from an item; works for tombstones built in delete and for scanned
     * items alike.
     */
    fun getPrimaryKey(item: Item): PrimaryKey = PrimaryKey(
        Attributes.NAMESPACE_AND_METRIC_LUID.name, item.getString(Attributes.NAMESPACE_AND_METRIC_LUID.name),
        Attributes.NAME_AND_CREATED_DATE_AND_ID.name, item.getString(Attributes.NAME_AND_CREATED_DATE_AND_ID.name)
    )

    /**
     * A missing DELETED attribute counts as not deleted, so items written by toItem, which never
     * set it, are live.
     */
    private fun isDeleted(item: Item): Boolean =
        item.isPresent(Attributes.DELETED.name) && item.getBoolean(Attributes.DELETED.name)

    private fun hashKey(namespace: String, metricLuid: UUID): String = "$namespace-$metricLuid"

    /**
     * createdDate is rendered with Instant.toString, the ISO-8601 form that isEntryFor parses back
     * with Instant.parse.
     */
    private fun rangeKey(name: String, createdDate: Instant, id: UUID): String = "$name-$createdDate-$id"

    /**
     * Returns null for tombstones before reading ID and the other fields, which tombstones do not
     * have.
     */
    private fun toView(item: Item): View? {
        if (item.isPresent(Attributes.DELETED.name) && item.getBoolean(Attributes.DELETED.name)) {
            return null
        }
        val id = UUID.fromString(item.getString(Attributes.ID.name))
        val namespace = item.getString(Attributes.NAMESPACE.name)
        val metricLuid = UUID.fromString(item.getString(Attributes.METRIC_LUID.name))
        val name = item.getString(Attributes.NAME.name)
        val createdDate = item.getString(Attributes.CREATED_DATE.name)
        // A missing COLUMNS attribute, which toItem leaves out when the view has no columns,
        // decodes to an empty list.
        val columnBytes = item.getBinary(Attributes.COLUMNS.name)
        val columns = if (columnBytes != null) {
            val columnsProto = DynamoEntities.Columns.parseFrom(columnBytes)
            columnsProto.columnList.map {
                Column(it.name, it.fieldType.toValueType())
            }
        } else {
            listOf()
        }
        // CREATED_DATE is the string from toDynamoString, parsed back through toDynamoDate; the
        // instant inside the range key is not used here.
        val instant = createdDate.toDynamoDate().toInstant()
        return View(id, namespace, metricLuid, name, instant, columns, item.getTtl())
    }

    /**
     * Tombstones keep their key but carry no view, so callers can still purge them.
     */
    private fun toViewKey(item: Item): DynamoPrimaryKey<View> {
        val hashKey = item.getString(Attributes.NAMESPACE_AND_METRIC_LUID.name)
        val rangeKey = item.getString(Attributes.NAME_AND_CREATED_DATE_AND_ID.name)
        if (item.isPresent(Attributes.DELETED.name) && item.getBoolean(Attributes.DELETED.name)) {
            return DynamoPrimaryKey(hashKey, rangeKey, null)
        }
        return DynamoPrimaryKey(hashKey, rangeKey, toView(item))
    }

    /**
     * Builds the item for save with both composite keys plus the separate fields that toView reads
     * back.
     */
    private fun toItem(view: View): Item {
        val namespaceAndMetricLuid = hashKey(view.namespace, view.metricLuid)
        val nameAndCreatedDateAndId = rangeKey(view.name, view.createdDate, view.id)
        val item = Item()
            .withString(Attributes.ID.name, view.id.toString())
            .withString(Attributes.NAMESPACE_AND_METRIC_LUID.name, namespaceAndMetricLuid)
            .withString(Attributes.NAME_AND_CREATED_DATE_AND_ID.name, nameAndCreatedDateAndId)
            .withString(Attributes.METRIC_LUID.name, view.metricLuid.toString())
            .withString(Attributes.NAMESPACE.name, view.namespace)
            .withString(Attributes.NAME.name, view.name)
            .withString(Attributes.CREATED_DATE.name, view.createdDate.atZone(ZoneOffset.UTC).toDynamoString())

        // Don't apply a TTL if a `daily` view.
        if (view.name != "daily") {
            // All other views get their TTL through withTtlOrDefault, based on view.expiresAt.
            item.withTtlOrDefault(view.expiresAt)
        }

        val columns = view.columns
        // An empty column list stores no COLUMNS attribute, which toView maps back to an empty
        // list.
        if (columns.isNotEmpty()) {
            val columnProtos = columns.map {
                DynamoEntities.Column
                    .newBuilder()
                    .setName(it.name)
                    .setFieldType(it.type.toFieldType())
                    .build()
            }
            val dynamoColumns = DynamoEntities.Columns
                .newBuilder()
                .addAllColumn(columnProtos)
                .build()

            item.withBinary(Attributes.COLUMNS.name, dynamoColumns.toByteArray())
        }
        return item
    }

}

/**
 * File-level logger shared by the repository's methods.
 */
private val logger = KotlinLogging.logger {}

/**
 * Decodes a stored column type; UNKNOWN_FIELD_TYPE and UNRECOGNIZED throw, which makes toView fail
 * for the whole view.
 */
internal fun DynamoEntities.Column.FieldType.toValueType(): ValueType {
    return when(this) {
        DynamoEntities.Column.FieldType.UNKNOWN_FIELD_TYPE -> throw RuntimeException("Unknown field type")
        DynamoEntities.Column.FieldType.LONG -> ValueType.LONG
        DynamoEntities.Column.FieldType.DOUBLE -> ValueType.DOUBLE
        DynamoEntities.Column.FieldType.STRING -> ValueType.STRING
        DynamoEntities.Column.FieldType.DATETIME -> ValueType.DATETIME
        DynamoEntities.Column.FieldType.BOOLEAN -> ValueType.BOOLEAN
        DynamoEntities.Column.FieldType.UNRECOGNIZED -> throw RuntimeException("Unrecognized field type: $this")
    }
}

/**
 * The when covers every ValueType without an else, so a new ValueType member needs a mapping here
 * before the code compiles.
 */
internal fun ValueType.toFieldType(): DynamoEntities.Column.FieldType {
    return when(this) {
        ValueType.LONG -> DynamoEntities.Column.FieldType.LONG
        ValueType.DOUBLE -> DynamoEntities.Column.FieldType.DOUBLE
        ValueType.STRING -> DynamoEntities.Column.FieldType.STRING
        ValueType.DATETIME -> DynamoEntities.Column.FieldType.DATETIME
        ValueType.BOOLEAN -> DynamoEntities.Column.FieldType.BOOLEAN
    }
}
