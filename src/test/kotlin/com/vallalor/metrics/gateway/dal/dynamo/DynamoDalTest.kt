/*
 * Tests DynamoMetricsMetadataDal on top of MetricMetadataRepository, against the DynamoDB endpoint
 * of a DynamoDbStandIn whose tables come from metrics-tables.json. A single test writes two
 * versions of one metric plus one row in another namespace, then checks in order: the namespace
 * lookup, the latest version, setting and clearing an expiry, delete, and purge. Each step depends
 * on the rows the previous steps left behind, so the order of the calls matters. Every row shares
 * one MetricDefinition.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.amazonaws.auth.AWSStaticCredentialsProvider
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.client.builder.AwsClientBuilder.EndpointConfiguration
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClientBuilder
import com.amazonaws.services.dynamodbv2.document.DynamoDB
import com.vallalor.metrics.gateway.dal.dynamo.repositories.MetricMetadataRepository
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.gateway.service.namespace.NamespaceGenerator
import com.vallalor.metrics.models.p4.AggregationMethod
import com.vallalor.metrics.models.p4.DisplayColumn
import com.vallalor.metrics.models.p4.FieldIdentifier
import com.vallalor.metrics.models.p4.MetricDefinition
import java.io.File
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import stubs.dynamodb.DynamoDbStandIn

/** The DynamoDB metadata store as the gateway wires it outside tsm, here on the DynamoDB stand-in. */
class DynamoDalTest {
    /**
     * Sales summed by Day, shared by every row written; no assertion reads it.
     */
    private val definition = MetricDefinition.newBuilder()
        .setMeasureColumn(DisplayColumn.newBuilder()
            .setColumnName(FieldIdentifier.newBuilder().setFieldName("Sales"))
            .setAggregationMethod(AggregationMethod.SUM))
        .setTimestampColumn(DisplayColumn.newBuilder().setColumnName(FieldIdentifier.newBuilder().setFieldName("Day")))
        .build()

    @Test
    fun `metric metadata round trip through the dal`() = runBlocking {
        // use closes the DynamoDbStandIn after the block, even when an assertion throws.
        DynamoDbStandIn().use { standIn ->
            standIn.createTables(File("stubs/dynamodb/metrics-tables.json"))
            // The client points at the DynamoDbStandIn endpoint with fixed static credentials; the
            // region is only the signing region EndpointConfiguration requires.
            val dynamo = DynamoDB(AmazonDynamoDBClientBuilder.standard()
                .withEndpointConfiguration(EndpointConfiguration(standIn.endpoint, "us-west-2"))
                .withCredentials(AWSStaticCredentialsProvider(BasicAWSCredentials("test-access", "test-secret")))
                .build())
            // The repository gets the metrics_metadata table created above and a 90-day Duration.
            val dal = DynamoMetricsMetadataDal(MetricMetadataRepository(dynamo.getTable("metrics_metadata"), Duration.ofDays(90)))
            val namespace = NamespaceGenerator.generate("server-1", UUID.randomUUID())
            val metric = UUID.randomUUID()
            // created is cut to milliseconds. v1 is stamped 60 seconds earlier than v2, which
            // makes v2 the newer version.
            val created = Instant.now().truncatedTo(ChronoUnit.MILLIS)
            dal.createMetricMetadata(MetricMetadata(namespace, metric, created.minusSeconds(60), "v1", definition))
            dal.createMetricMetadata(MetricMetadata(namespace, metric, created, "v2", definition))
            // A row in another namespace (server-2) must not show up when namespace is looked up.
            dal.createMetricMetadata(MetricMetadata(NamespaceGenerator.generate("server-2", UUID.randomUUID()), UUID.randomUUID(), created, "v1", definition))

            // The namespace index finds the metric once; the newest version is the latest.
            assertEquals(setOf(metric), dal.findMetricLuids(namespace))
            // v2 is the latest because its timestamp is 60 seconds newer than v1's.
            assertEquals("v2", dal.findLatestMetricMetadata(namespace, metric)?.id)

            // An expiry goes on every version and comes off again.
            val expiry = created.plus(Duration.ofDays(90)).truncatedTo(ChronoUnit.SECONDS)
            dal.setExpiration(namespace, metric, expiry)
            // Two entries, one for v1 and one for v2, show that setExpiration stamps every version
            // of the metric, not just the latest.
            assertEquals(listOf(expiry, expiry), dal.metadataRepo.findAllByLuid(namespace, metric).map { it.expiresAt })
            // Passing null clears the expiry; the next line checks this on the latest version.
            dal.setExpiration(namespace, metric, null)
            assertNull(dal.findLatestMetricMetadata(namespace, metric)?.expiresAt)

            // A deleted metric reads as gone; purging removes every row.
            dal.deleteMetricMetadata(namespace, metric)
            // After delete the metric has no latest version. purgeMetricMetadata then removes its
            // rows, which empties the namespace lookup.
            assertNull(dal.findLatestMetricMetadata(namespace, metric))
            dal.purgeMetricMetadata(namespace, metric)
            assertEquals(emptySet<UUID>(), dal.findMetricLuids(namespace))
        }
    }
}
