/*
 * Boots MetricsEdgeServerApplication under the localDynamo and integrationTest profiles, with no
 * web server. It runs against DynamoDbStandIn, SqsStandIn and VizportalStandIn, which the
 * companion starts. System properties from the companion point the application's table names and
 * DynamoDB and SQS endpoints at those servers, and the gc_jobs and gc_triggers queues are created
 * there. The test saves two metrics for one site and sends a gc_server job naming the vizportal
 * base URL. It then polls the application's own MetricMetadataRepository until the unlisted metric
 * has an expiry. PER_CLASS lifecycle lets one instance method close all three servers after the
 * tests.
 */
package com.vallalor.metrics.gateway.garbagecollection

import com.amazonaws.services.sqs.AmazonSQS
import com.vallalor.metrics.gateway.MetricsEdgeServerApplication
import com.vallalor.metrics.gateway.dal.dynamo.repositories.MetricMetadataRepository
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.gateway.service.namespace.NamespaceGenerator
import com.vallalor.metrics.models.p4.AggregationMethod
import com.vallalor.metrics.models.p4.DisplayColumn
import com.vallalor.metrics.models.p4.FieldIdentifier
import com.vallalor.metrics.models.p4.MetricDefinition
import java.io.File
import java.time.Instant
import java.util.UUID
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.test.context.ActiveProfiles
import org.springframework.test.context.TestPropertySource
import stubs.dynamodb.DynamoDbStandIn
import stubs.sqs.SqsStandIn
import stubs.vizportal.VizportalStandIn

/**
 * The garbage collection of the gateway as its start wires it on DynamoDB and SQS (profile
 * localDynamo; integrationTest leaves out the TLS gRPC server), on the DynamoDB, SQS and vizportal
 * stand-ins: a server job sets an expiry on the metrics the server no longer lists.
 */
@SpringBootTest(classes = [MetricsEdgeServerApplication::class], webEnvironment = SpringBootTest.WebEnvironment.NONE)
@ActiveProfiles("localDynamo", "integrationTest")
@TestPropertySource(locations = ["classpath:metrics-gateway-localDynamo.properties"],
    properties = ["spring.main.web-application-type=none", "metrics.gateway.gc_jobs.waitTimeSeconds=1",
        "metrics.gateway.gc_jobs.delayBetweenReadsSeconds=0", "metrics.gateway.gc_triggers.waitTimeSeconds=1"])
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ServerJobGcTest {
    /**
     * The companion runs when the class is initialized, before Spring builds the context for the
     * test instance. Its servers, properties and queues are therefore in place when the
     * application reads its configuration.
     */
    companion object {
        val site: UUID = UUID.randomUUID()
        val kept: UUID = UUID.randomUUID()
        val dropped: UUID = UUID.randomUUID()
        /**
         * The tables are created from the same JSON file the DAL test uses.
         */
        val dynamo = DynamoDbStandIn().apply { createTables(File("stubs/dynamodb/metrics-tables.json")) }
        val sqs = SqsStandIn()
        /**
         * The vizportal server lists only kept for site, so dropped is the metric the server no
         * longer lists.
         */
        val vizportal = VizportalStandIn(mapOf(site to listOf(kept)))

        init {
            // Each key becomes the system property metrics.gateway.<key>, pointing the application
            // at these table names and at the two endpoints.
            mapOf("metadataTableName" to "metrics_metadata", "viewTableName" to "metrics_views",
                "snapshotTableName" to "metrics_snapshots", "snapshotDeltaTableName" to "metrics_snapshot_deltas",
                "snapshotWithDataTableName" to "metrics_snapshots_with_data", "serverLookupTableName" to "metrics_server_lookup",
                "serverBaseUrlLookupTableName" to "metrics_server_base_urls", "dynamoEndpoint" to dynamo.endpoint,
                "sqsEndpoint" to sqs.endpoint
            ).forEach { (key, value) -> System.setProperty("metrics.gateway.$key", value) }
            // Both queues exist before the application's readers resolve their URLs.
            sqs.createQueue("gc_jobs")
            sqs.createQueue("gc_triggers")
        }
    }

    /**
     * These are the application's own beans, so the test writes and reads the same table and queue
     * the garbage collection uses.
     */
    @Autowired
    private lateinit var metadata: MetricMetadataRepository

    @Autowired
    private lateinit var sqsClient: AmazonSQS

    /**
     * Closes all three servers once, after every test in the class.
     */
    @AfterAll
    fun stop() = listOf(dynamo, sqs, vizportal).forEach { it.close() }

    @Test
    fun `a server job sets an expiry on the metrics the server no longer lists`() {
        // The namespace is built from "server-1" and site, the same server name the job carries.
        val namespace = NamespaceGenerator.generate("server-1", site)
        val definition = MetricDefinition.newBuilder()
            .setMeasureColumn(DisplayColumn.newBuilder()
                .setColumnName(FieldIdentifier.newBuilder().setFieldName("Sales")).setAggregationMethod(AggregationMethod.SUM))
            .setTimestampColumn(DisplayColumn.newBuilder().setColumnName(FieldIdentifier.newBuilder().setFieldName("Day")))
            .build()
        // Both metrics start with one version and no expiry.
        listOf(kept, dropped).forEach { metadata.save(MetricMetadata(namespace, it, Instant.now(), "v1", definition)) }

        // A gc_server job at version 1 for server-1, with the vizportal base URL as the only
        // address to ask.
        val job = GcServerMessage("server-1", setOf(vizportal.baseUrl)).wrap("gc_server", 1).toJsonString()
        sqsClient.sendMessage(sqsClient.getQueueUrl("gc_jobs").queueUrl, job)

        // The test polls every 100 ms for up to 20 s, because the job is processed by the
        // application's own SQS reader.
        val deadline = System.currentTimeMillis() + 20_000
        while (metadata.findLatestById(namespace, dropped)?.expiresAt == null && System.currentTimeMillis() < deadline) Thread.sleep(100)
        // If the deadline passed without an expiry, the test fails here.
        assertNotNull(metadata.findLatestById(namespace, dropped)?.expiresAt)
        // kept is still listed by the server, so it must stay without an expiry.
        assertNull(metadata.findLatestById(namespace, kept)?.expiresAt)
    }
}
