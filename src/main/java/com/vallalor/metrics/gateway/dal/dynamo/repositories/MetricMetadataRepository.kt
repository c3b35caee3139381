/*
 * Stores metric metadata in a DynamoDB table as versioned rows under one hash key built from
 * namespace and metric luid, with a range key built from created date and id. Reads query that
 * hash key newest first and turn rows into MetricMetadata, skipping tombstone rows marked deleted.
 * Deleting writes a tombstone and then stamps a TTL on every row under the hash key, while purge
 * removes the rows at once. Maintenance scans report orphaned metadata against a server-to-sites
 * map and backfill server_identifier, site_luid or missing TTLs on older rows. Top-level functions
 * convert stored protobuf columns to entity types and build the Item that save writes.
 */
package com.vallalor.metrics.gateway.dal.dynamo.repositories

import com.amazonaws.services.dynamodbv2.document.AttributeUpdate
import com.amazonaws.services.dynamodbv2.document.Item
import com.amazonaws.services.dynamodbv2.document.PrimaryKey
import com.amazonaws.services.dynamodbv2.document.Table
import com.amazonaws.services.dynamodbv2.document.spec.QuerySpec
import com.amazonaws.services.dynamodbv2.document.spec.ScanSpec
import com.amazonaws.services.dynamodbv2.document.spec.UpdateItemSpec
import com.amazonaws.services.dynamodbv2.document.utils.ValueMap
import com.vallalor.metrics.dynamoutils.DEFAULT_TTL_ATTRIBUTE
import com.vallalor.metrics.dynamoutils.DynamoAttribute
import com.vallalor.metrics.dynamoutils.EmptyAttributeException
import com.vallalor.metrics.dynamoutils.assertNotEmpty
import com.vallalor.metrics.dynamoutils.getDate
import com.vallalor.metrics.dynamoutils.getTtl
import com.vallalor.metrics.dynamoutils.withDate
import com.vallalor.metrics.dynamoutils.withUUID
import com.vallalor.metrics.edge.dal.dynamo.DynamoEntities
import com.vallalor.metrics.gateway.entity.AggregationType
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.gateway.entity.SchemaColumn
import com.vallalor.metrics.gateway.grpc.p4.hasBlankVisualId
import com.vallalor.metrics.gateway.service.namespace.UUID_LEN
import com.vallalor.metrics.gateway.service.namespace.extractServerIdFromNamespace
import com.vallalor.metrics.gateway.service.namespace.extractSiteLuidFromNamespace
import com.vallalor.metrics.models.p4.AggregationMethod
import com.vallalor.metrics.models.p4.DisplayColumn
import com.vallalor.metrics.models.p4.FieldIdentifier
import com.vallalor.metrics.models.p4.MetricDefinition
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID
import mu.KotlinLogging
import org.jetbrains.annotations.VisibleForTesting

/**
 * The table is addressed with the composite key namespace_and_metric_luid plus
 * created_date_and_id, and findLuids also needs an index named NamespaceIndex; ttl is how long
 * after a delete, or after a backfill of a deleted row, the rows are left to expire.
 */
class MetricMetadataRepository(
  private val table: Table,
  private val ttl: Duration = Duration.ofDays(90)
) {

  /**
   * These names are the stored attribute names, so renaming any of them stops existing rows from
   * being read or updated.
   */
  object Attributes {
    val NAMESPACE_AND_METRIC_LUID = DynamoAttribute("namespace_and_metric_luid")
    val CREATED_DATE_AND_ID = DynamoAttribute("created_date_and_id")
    val NAMESPACE = DynamoAttribute("namespace")
    val METRIC_LUID = DynamoAttribute("metric_luid")
    val CREATED_DATE = DynamoAttribute("created_date")
    val ID = DynamoAttribute("id")
    val DELETED = DynamoAttribute("deleted")
    val METRIC_DEFINITION = DynamoAttribute("metric_definition")
    val METRIC_COLUMN_NAME = DynamoAttribute("metric_column_name")
    val COLUMNS = DynamoAttribute("columns")
    val SERVER_ID = DynamoAttribute("server_identifier")
    val SITE_LUID = DynamoAttribute("site_luid")

    // Attribute used as the table TTL
    val TTL = DEFAULT_TTL_ATTRIBUTE
  }

  /**
   * putItem replaces a row only when namespace, metric luid, created date and id all match; a
   * different created date or id adds a new version beside the old ones.
   */
  fun save(metadata: MetricMetadata) {
    val item = metadata.toItem()
    table.putItem(item)
  }

  /**
   * Applies the same TTL to every version and tombstone under the hash key, paging by using the
   * last item's key as the next exclusive start key; a null ttl removes the attribute, and logOnly
   * only logs each planned change.
   */
  fun setTtl(namespace: String, metricLuid: UUID, ttl: Instant?, logOnly: Boolean = false) {
    // query all keys
    val hashKey = hashKey(namespace, metricLuid)
    val query = QuerySpec()
      .withHashKey(Attributes.NAMESPACE_AND_METRIC_LUID.name, hashKey)
    var lastKeyEvaluated: PrimaryKey? = null
    do {
      val results = table.query(query.withExclusiveStartKey(lastKeyEvaluated))
      for (record in results) {
        setTtlOnRecord(getPrimaryKey(record), ttl, logOnly)
      }
      // A query that returns no items gives a null key here, which is what ends the loop.
      lastKeyEvaluated = results.lastOrNull()?.let { getPrimaryKey(it) }
    } while (lastKeyEvaluated != null)
  }

  private fun setTtlOnRecord(primaryKey: PrimaryKey, ttl: Instant?, logOnly: Boolean = false) {
    var updateMessage = ""
    val update =
      if (ttl != null) {
        updateMessage = "Updating TTL to '${ttl.epochSecond}' on metric metadata: primaryKey=$primaryKey"
        // The TTL is stored as whole epoch seconds, so an Instant 100.9 seconds after the epoch is
        // written as 100.
        AttributeUpdate(Attributes.TTL.name).put(ttl.epochSecond)
      } else {
        updateMessage = "Removing TTL from metric metadata: primaryKey=$primaryKey"
        AttributeUpdate(Attributes.TTL.name).delete()
      }

    val spec = UpdateItemSpec()
      .withPrimaryKey(primaryKey)
      .withAttributeUpdate(update)

    if (!logOnly) {
      logger.info { updateMessage }
      table.updateItem(spec)
    } else {
      logger.info { "Skipping (logOnly=true): $updateMessage" }
    }
  }

  /**
   * Descending range-key order puts the newest row first; because toMetricMetadata maps a
   * tombstone to null, a metric whose newest row is a delete marker, or whose newest definition
   * fails to parse, yields null here.
   */
  fun findLatestById(namespace: String, metricLuid: UUID): MetricMetadata? {
    val query = QuerySpec()
      .withHashKey(Attributes.NAMESPACE_AND_METRIC_LUID.name, hashKey(namespace, metricLuid))
      .withScanIndexForward(false)

    val items = table.query(query)
    return items.firstOrNull()?.let { toMetricMetadata(it) }
  }

  /**
   * Returns every live version, newest first, with tombstones and unparseable rows dropped, so the
   * list can be empty even when rows exist.
   */
  fun findAllByLuid(namespace: String, metricLuid: UUID): List<MetricMetadata> {
    val query = QuerySpec()
      .withHashKey(Attributes.NAMESPACE_AND_METRIC_LUID.name, hashKey(namespace, metricLuid))
      .withScanIndexForward(false)

    val items = table.query(query)
    return items.mapNotNull { toMetricMetadata(it) }
  }

  /**
   * will delete all metadata records for a given namespace and metricLuid
   */
  fun purge(namespace: String, metricLuid: UUID) {
    // Keys are gathered first, then each row, tombstones included, is deleted one call at a time.
    val keysToDelete = findKeysById(namespace, metricLuid)
    for (key in keysToDelete) {
      table.deleteItem(key)
    }
  }

  fun delete(namespace: String, metricLuid: UUID) {
    val hashKey = hashKey(namespace, metricLuid)
    // A fresh random id in the range key keeps the tombstone from overwriting any existing
    // version, and its current timestamp makes it the newest row for findLatestById.
    val rangeKey = rangeKey(Instant.now(), UUID.randomUUID().toString())

    // The tombstone carries only its keys and the deleted flag, with no namespace, metric_luid or
    // definition.
    val item = Item()
      .withString(Attributes.NAMESPACE_AND_METRIC_LUID.name, hashKey)
      .withString(Attributes.CREATED_DATE_AND_ID.name, rangeKey)
      .withBoolean(Attributes.DELETED.name, true)

    table.putItem(item)

    val expiration = Instant.now().plus(ttl)
    // This runs after the put so that the tombstone just written is one of the rows that gets the
    // expiration.
    setTtl(namespace, metricLuid, expiration)
  }

  /**
   * Collecting into a Set collapses the many versions of one metric to a single luid; a stored
   * metric_luid that is not valid UUID text makes UUID.fromString throw.
   */
  fun findLuids(namespace: String): Set<UUID> {
    val index = table.getIndex("NamespaceIndex")
    val query = QuerySpec()
      .withKeyConditionExpression("${Attributes.NAMESPACE.name} = :v_namespace")
      .withValueMap(ValueMap().withString(":v_namespace", namespace))

    val result = index.query(query)
    return result.map { UUID.fromString(it.getString(Attributes.METRIC_LUID.name)) }.toSet()
  }

  fun findOrphanedMetadata(sitesByServer: Map<String, Set<UUID>>): Set<MetricMetadata> {
    val orphanedMetrics = mutableSetOf<MetricMetadata>()
    // Scans in pages of 100 items; tombstones and unparseable rows vanish in toMetricMetadata
    // before the orphan check.
    val scanRequest = ScanSpec().withMaxPageSize(100)

    var lastKeyEvaluated: PrimaryKey? = null
    do {
      val results = table.scan(scanRequest.withExclusiveStartKey(lastKeyEvaluated))
      val metadataList = results.mapNotNull { toMetricMetadata(it) }

      val orphanedMetricMetadataList = metadataList.filterToOrphanedMetrics(sitesByServer)
      for (metadata in orphanedMetricMetadataList) {
        // The keys are rebuilt in the same formats as hashKey and rangeKey, so the log shows the
        // row's real primary key.
        val hashKey = "${metadata.namespace}-${metadata.metricLuid}"
        val rangeKey = "${metadata.createdDate}-${metadata.id}"
        logger.info { "Found orphaned metric: hashKey=$hashKey, rangeKey=$rangeKey" }
      }
      orphanedMetrics.addAll(orphanedMetricMetadataList)

      lastKeyEvaluated = results.lastOrNull()?.let { getPrimaryKey(it) }
    } while (lastKeyEvaluated != null)

    return orphanedMetrics
  }

  /**
   * hashKey and rangeKey give an optional point to resume a scan from; stopAfter of zero or less
   * means no limit, and logOnly turns every update into a log line.
   */
  fun backfillMetadataRecords(hashKey: String?, rangeKey: String?, stopAfter: Int, logOnly: Boolean) {
    var lastKeyEvaluated: PrimaryKey? = when {
      hashKey != null && rangeKey != null -> PrimaryKey(
        Attributes.NAMESPACE_AND_METRIC_LUID.name,
        hashKey,
        Attributes.CREATED_DATE_AND_ID.name,
        rangeKey
      )
      hashKey != null -> PrimaryKey(Attributes.NAMESPACE_AND_METRIC_LUID.name, hashKey)
      else -> null
    }

    var totalRecords = 0
    var recordsBackfilled = 0

    val scanRequest = ScanSpec()

    do {
      val results = table.scan(scanRequest.withExclusiveStartKey(lastKeyEvaluated))
      totalRecords += results.count()

      val toBackfill = results.filter(::needsBackfill)

      for (record in toBackfill) {
        // With stopAfter = 5, the sixth candidate hits this break and the loop condition below
        // then stops the scan, so at most 5 records are touched.
        if (stopAfter > 0 && recordsBackfilled >= stopAfter) {
          break
        }
        updateItemWithMissingValues(record, logOnly)
        recordsBackfilled++
      }

      lastKeyEvaluated = results.lastOrNull()?.let { getPrimaryKey(it) }
    } while (lastKeyEvaluated != null && (stopAfter <= 0 || recordsBackfilled < stopAfter))

    logger.info("Backfilled $recordsBackfilled metadata records of $totalRecords total.")
  }

  @VisibleForTesting
  internal fun buildUpdateSpecForBackfillingMetadataItem(item: Item): UpdateItemSpec {
    val namespace = getNamespace(item)

    val spec = UpdateItemSpec().withPrimaryKey(getPrimaryKey(item))

    if (!item.isPresent(Attributes.SERVER_ID.name)) {
      val serverIdentifier = extractServerIdFromNamespace(namespace)
      if (serverIdentifier != "") {
        logger.debug { "Updating server_identifier to $serverIdentifier for metadata with primary key ${getPrimaryKey(item)}" }
        spec.addAttributeUpdate(AttributeUpdate(Attributes.SERVER_ID.name).put(serverIdentifier))
      } else {
        logger.warn { "Not updating empty server_identifier for metadata with primary key ${getPrimaryKey(item)}" }
      }
    }

    if (!item.isPresent(Attributes.SITE_LUID.name)) {
      val siteLuid = extractSiteLuidFromNamespace(namespace).toString()
      logger.debug { "Updating site_luid to $siteLuid for metadata with primary key ${getPrimaryKey(item)}" }
      spec.addAttributeUpdate(AttributeUpdate(Attributes.SITE_LUID.name).put(siteLuid))
    }

    return spec
  }

  private fun updateItemWithMissingValues(item: Item, logOnly: Boolean) {
    // A deleted row is handled by stamping a TTL on every row under its hash key, not just on this
    // one, using the same now plus ttl as delete.
    if (isDeleted(item)) {
      logger.info { "Backfilling TTLs on deleted metric metadata with primaryKey=${getPrimaryKey(item)}" }

      setTtl(getNamespace(item), getMetricLuid(item), Instant.now().plus(ttl), logOnly)
    } else {
      val spec = buildUpdateSpecForBackfillingMetadataItem(item)

      val updateMessage = "Backfilling missing values on metric metadata with primaryKey=${getPrimaryKey(item)} with UpdateSpec: $spec"
      if (!logOnly) {
        logger.info { updateMessage }
        table.updateItem(spec)
      } else {
        logger.info { "Skipping (logOnly=true): $updateMessage" }
      }
    }
  }

  /**
   * Falls back to the hash key when the namespace attribute is missing or empty, as it is on
   * tombstones: for "abc-" followed by a 36-character UUID the key is 40 characters long and
   * substring(0, 40 - 36 - 1) gives "abc".
   */
  private fun getNamespace(item: Item): String {
    val namespaceValue = item.getString(Attributes.NAMESPACE.name)
    return if (namespaceValue != null && !namespaceValue.isEmpty()) {
      namespaceValue
    } else {
      val namespaceAndMetricLuid = item.getString(Attributes.NAMESPACE_AND_METRIC_LUID.name)
      // the namespace is everything before the separator (-), then the metric luid (uuid length of 36)
      namespaceAndMetricLuid.substring(0, namespaceAndMetricLuid.length - UUID_LEN - 1)
    }
  }

  /**
   * Without a metric_luid attribute the luid is the final UUID_LEN characters of the hash key,
   * which UUID.fromString then parses.
   */
  private fun getMetricLuid(item: Item): UUID {
    return if (!item.isPresent(Attributes.METRIC_LUID.name)) {
      val namespaceAndMetricLuid = item.getString(Attributes.NAMESPACE_AND_METRIC_LUID.name)
      val metricLuidPart = namespaceAndMetricLuid.substring(namespaceAndMetricLuid.length - UUID_LEN)
      UUID.fromString(metricLuidPart)
    } else {
      UUID.fromString(item.getString(Attributes.METRIC_LUID.name))
    }
  }

  @VisibleForTesting
  internal fun needsBackfill(item: Item): Boolean {
    if (isDeleted(item)) {
      return !item.isPresent(Attributes.TTL.name)
    }
    val isMissingServerId = !item.isPresent(Attributes.SERVER_ID.name)
    val isMissingSiteLuid = !item.isPresent(Attributes.SITE_LUID.name)
    return isMissingServerId || isMissingSiteLuid
  }

  private fun findKeysById(namespace: String, metricLuid: UUID): List<PrimaryKey> {
    val query = QuerySpec()
      .withHashKey(Attributes.NAMESPACE_AND_METRIC_LUID.name, hashKey(namespace, metricLuid))
    val items = table.query(query)
    return items.map {
      PrimaryKey(
        Attributes.NAMESPACE_AND_METRIC_LUID.name,
        it.getString(Attributes.NAMESPACE_AND_METRIC_LUID.name),
        Attributes.CREATED_DATE_AND_ID.name,
        it.getString(Attributes.CREATED_DATE_AND_ID.name)
      )
    }
  }

  /**
   * Both key parts are read back from the item as strings, matching how toItem and delete wrote
   * them.
   */
  private fun getPrimaryKey(item: Item): PrimaryKey {
    return PrimaryKey(
      Attributes.NAMESPACE_AND_METRIC_LUID.name,
      item.getString(Attributes.NAMESPACE_AND_METRIC_LUID.name),
      Attributes.CREATED_DATE_AND_ID.name,
      item.getString(Attributes.CREATED_DATE_AND_ID.name)
    )
  }

  /**
   * Returns null for tombstones and for definitions that fail to parse; errors while decoding
   * columns or a malformed metric_luid are outside the try and propagate to the caller.
   */
  private fun toMetricMetadata(item: Item): MetricMetadata? {
    if (isDeleted(item)) {
      return null
    } else {
      val siteId = item.getString(Attributes.NAMESPACE.name)
      val metricLuid = UUID.fromString(item.getString(Attributes.METRIC_LUID.name))
      val id = item.getString(Attributes.ID.name)
      val createdDate = item.getDate(Attributes.CREATED_DATE)

      // Columns are a serialized SchemaColumns protobuf; a row with no columns attribute gets an
      // empty list.
      val columns = item.getBinary(Attributes.COLUMNS.name)?.let { columnsData ->
        val columns = DynamoEntities.SchemaColumns.parseFrom(columnsData)
        columns.columnsList.map(DynamoEntities.SchemaColumn::toSchemaColumn)
      } ?: emptyList()

      val definition = try {
        parseMetricDefinition(item, columns)
      } catch (e: Exception) {
        logger.warn(e) { "Unable to parse Metric Definition" }
        return null
      }

      return MetricMetadata(
        namespace = siteId,
        metricLuid = metricLuid,
        createdDate = createdDate.toInstant(),
        id = id,
        definition = when {
          // A definition whose visual id is blank is rebuilt without the field, so callers see it
          // as unset rather than blank.
          definition.hasBlankVisualId() -> definition.toBuilder().clearVisualId().build()
          else -> definition
        },
        expiresAt = item.getTtl()
      )
    }
  }

  /**
   * Rows with a metric_definition attribute hold a MetricDefinitionHolder protobuf; rows without
   * it get a definition rebuilt from their columns.
   */
  private fun parseMetricDefinition(item: Item, columns: List<SchemaColumn>) =
    item.getBinary(Attributes.METRIC_DEFINITION.name)?.let {
      DynamoEntities.MetricDefinitionHolder.parseFrom(it).p4Definition
    } ?: createLegacyDefinition(item, columns)

  private fun createLegacyDefinition(item: Item, columns: List<SchemaColumn>) =
    MetricDefinition.newBuilder().apply {
      // The measure column is the stored column whose name equals metric_column_name; with no
      // match the definition is built with no measure column.
      val column = columns.find { it.name == item.getString(Attributes.METRIC_COLUMN_NAME.name) }
        ?.toP4DisplayColumn()

      column?.let(this::setMeasureColumn)
    }.build()

  private fun isDeleted(item: Item): Boolean {
    // A missing deleted attribute counts as a live row.
    return item.isPresent(Attributes.DELETED.name) && item.getBoolean(Attributes.DELETED.name)
  }
}

private val logger = KotlinLogging.logger {}

@VisibleForTesting
fun Collection<MetricMetadata>.filterToOrphanedMetrics(sitesByServer: Map<String, Set<UUID>>) =
    this.filter { it.isOrphaned(sitesByServer) }.toSet()

@VisibleForTesting
fun MetricMetadata.isOrphaned(sitesByServer: Map<String, Set<UUID>>): Boolean {
    // If we have an expiresAt date, then we know that the metric is not orphaned, since its
    // expiration has already been set
    if (expiresAt != null) {
        return false
    }

    val siteLuids = sitesByServer[serverIdentifier]
    return siteLuids == null || !siteLuids.contains(siteLuid)
}

/**
 * The namespace and luid are joined with "-", giving for example "ns-" followed by the
 * 36-character UUID; getNamespace and getMetricLuid rely on the UUID being the last part.
 */
fun hashKey(siteId: String, metricLuid: UUID) = "$siteId-$metricLuid"

/**
 * The created date goes in first as Instant.toString text, so queries sorted on the range key come
 * back grouped by created date.
 */
fun rangeKey(createdDate: Instant, id: String) = "$createdDate-$id"

fun DynamoEntities.AggregationMethod.toAggregationMethod(): AggregationType {
    return when (this) {
        DynamoEntities.AggregationMethod.SUM -> AggregationType.SUM
        DynamoEntities.AggregationMethod.AVG -> AggregationType.AVG
        DynamoEntities.AggregationMethod.MIN -> AggregationType.MIN
        DynamoEntities.AggregationMethod.MAX -> AggregationType.MAX
        DynamoEntities.AggregationMethod.COUNT -> AggregationType.COUNT
        DynamoEntities.AggregationMethod.COUNTD -> AggregationType.COUNTD
        DynamoEntities.AggregationMethod.AGGREGATION_METHOD_UNSPECIFIED,
        DynamoEntities.AggregationMethod.UNRECOGNIZED -> throw RuntimeException("Unrecognized Aggregation Method")
    }
}

fun DynamoEntities.SchemaColumn.toSchemaColumn(): SchemaColumn {
    return SchemaColumn(
        name = this.name,
        displayName = this.displayName,
        aggregationType = this.aggregationMethod.toAggregationMethod(),
        timeZone = ZoneOffset.of(this.timeZone)
    )
}

internal fun SchemaColumn.toP4DisplayColumn(): DisplayColumn {
    return DisplayColumn.newBuilder()
        .setColumnName(FieldIdentifier.newBuilder().setFieldName(this.name))
        .setDisplayName(this.displayName)
        .setAggregationMethod(this.aggregationType.toP4Proto())
        .build()
}

private fun AggregationType.toP4Proto(): AggregationMethod {
    return when (this) {
        AggregationType.SUM -> AggregationMethod.SUM
        AggregationType.AVG -> AggregationMethod.AVG
        AggregationType.COUNT -> AggregationMethod.COUNT
        AggregationType.COUNTD -> AggregationMethod.COUNTD
        AggregationType.MIN -> AggregationMethod.MIN
        AggregationType.MAX -> AggregationMethod.MAX
        else -> AggregationMethod.AGGREGATION_METHOD_UNSPECIFIED
    }
}

fun MetricMetadata.toItem(): Item {
    // Rows need a non-empty namespace and id and a definition with a measure column; otherwise an
    // exception is thrown before anything is written.
    assertNotEmpty(::namespace)
    assertNotEmpty(::id)

    if (!this.definition.hasMeasureColumn()) {
        throw EmptyAttributeException(
            MetricMetadataRepository.Attributes.METRIC_DEFINITION.name
        )
    }

    val definitionHolder = DynamoEntities.MetricDefinitionHolder.newBuilder()
        .setP4Definition(this.definition)
        .build()

    // server_identifier and site_luid are derived from the namespace at write time, so rows saved
    // this way already have the attributes that backfill looks for; the TTL attribute is written
    // only when expiresAt is set.
    return Item()
        .withString(
            MetricMetadataRepository.Attributes.NAMESPACE_AND_METRIC_LUID.name,
            hashKey(namespace, this.metricLuid)
        )
        .withString(
            MetricMetadataRepository.Attributes.CREATED_DATE_AND_ID.name,
            rangeKey(createdDate, this.id)
        )
        .withString(MetricMetadataRepository.Attributes.NAMESPACE.name, namespace)
        .withString(MetricMetadataRepository.Attributes.METRIC_LUID.name, this.metricLuid.toString())
        .withDate(MetricMetadataRepository.Attributes.CREATED_DATE, createdDate.atZone(ZoneOffset.UTC))
        .withString(MetricMetadataRepository.Attributes.ID.name, this.id)
        .withBinary(MetricMetadataRepository.Attributes.METRIC_DEFINITION.name, definitionHolder.toByteArray())
        .withString(MetricMetadataRepository.Attributes.SERVER_ID.name, extractServerIdFromNamespace(namespace))
        .withUUID(MetricMetadataRepository.Attributes.SITE_LUID, extractSiteLuidFromNamespace(namespace))
        .apply {
            expiresAt?.let { expirationDate ->
                withLong(
                    MetricMetadataRepository.Attributes.TTL.name,
                    expirationDate.epochSecond
                )
            }
        }
}
