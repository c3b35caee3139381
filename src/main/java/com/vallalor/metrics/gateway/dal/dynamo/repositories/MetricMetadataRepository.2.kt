package com.vallalor.metrics.gateway.dal.dynamo.repositories

import com.amazonaws.services.dynamodbv2.document.Item
import com.vallalor.metrics.dynamoutils.EmptyAttributeException
import com.vallalor.metrics.dynamoutils.assertNotEmpty
import com.vallalor.metrics.dynamoutils.withDate
import com.vallalor.metrics.dynamoutils.withUUID
import com.vallalor.metrics.edge.dal.dynamo.DynamoEntities
import com.vallalor.metrics.gateway.entity.AggregationType
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.gateway.entity.SchemaColumn
import com.vallalor.metrics.gateway.service.namespace.extractServerIdFromNamespace
import com.vallalor.metrics.gateway.service.namespace.extractSiteLuidFromNamespace
import com.vallalor.metrics.models.p4.AggregationMethod
import com.vallalor.metrics.models.p4.DisplayColumn
import com.vallalor.metrics.models.p4.FieldIdentifier
import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID
import mu.KotlinLogging
import org.jetbrains.annotations.VisibleForTesting

private val logger = KotlinLogging.logger {}

/**
 * Returns a set, so metrics that compare equal are reported once.
 */
@VisibleForTesting
fun Collection<MetricMetadata>.filterToOrphanedMetrics(sitesByServer: Map<String, Set<UUID>>) =
    this.filter { it.isOrphaned(sitesByServer) }.toSet()

/**
 * A metric with no expiry is orphaned when its server is absent from sitesByServer or its site is
 * not listed under that server.
 */
@VisibleForTesting
fun MetricMetadata.isOrphaned(sitesByServer: Map<String, Set<UUID>>): Boolean {
    // If we have an expiresAt date, then we know that the metric is not orphaned, since its
    // expiration has already been set
    if (expiresAt != null) {
        return false
    }

    val siteLuids = sitesByServer[serverIdentifier]
    // An unknown server counts as orphaned too, so a server missing from the map marks all its
    // unexpired metrics.
    return siteLuids == null || !siteLuids.contains(siteLuid)
}

/**
 * Partition key text: namespace and metric LUID joined by a hyphen.
 */
fun hashKey(siteId: String, metricLuid: UUID) = "$siteId-$metricLuid"

/**
 * Sort key text begins with the created instant in ISO-8601 form, then a hyphen and the id.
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
        // Unset or unknown stored values throw instead of picking an aggregation.
        DynamoEntities.AggregationMethod.AGGREGATION_METHOD_UNSPECIFIED,
        DynamoEntities.AggregationMethod.UNRECOGNIZED -> throw RuntimeException("Unrecognized Aggregation Method")
    }
}

/**
 * ZoneOffset.of throws if the stored time zone text is not a valid offset.
 */
fun DynamoEntities.SchemaColumn.toSchemaColumn(): SchemaColumn {
    return SchemaColumn(
        name = this.name,
        displayName = this.displayName,
        aggregationType = this.aggregationMethod.toAggregationMethod(),
        defaultTimeZone = ZoneOffset.of(this.timeZone)
    )
}

internal fun SchemaColumn.toP4DisplayColumn(): DisplayColumn {
    return DisplayColumn.newBuilder()
        .setColumnName(FieldIdentifier.newBuilder().setFieldName(this.name))
        .setDisplayName(this.displayName)
        .setAggregationMethod(this.aggregationType.toP4Proto())
        .build()
}

/**
 * Any aggregation type without a case here becomes AGGREGATION_METHOD_UNSPECIFIED instead of
 * throwing.
 */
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

/**
 * Rejects an empty namespace or id, and a definition with no measure column; the last is reported
 * under METRIC_DEFINITION.
 */
fun MetricMetadata.toItem(): Item {
    assertNotEmpty(::namespace)
    assertNotEmpty(::id)

    if (!this.definition.hasMeasureColumn()) {
        throw EmptyAttributeException(
            MetricMetadataRepository.Attributes.METRIC_DEFINITION.name
        )
    }

    // The definition is stored as a serialized MetricDefinitionHolder, not the bare definition, so
    // reads must parse the holder.
    val definitionHolder = DynamoEntities.MetricDefinitionHolder.newBuilder()
        .setP4Definition(this.definition)
        .build()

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
            // TTL is written only when expiresAt is set, in epoch seconds as DynamoDB TTL expects;
            // without it the item never expires.
            expiresAt?.let { expirationDate ->
                withLong(
                    MetricMetadataRepository.Attributes.TTL.name,
                    expirationDate.epochSecond
                )
            }
        }
}
