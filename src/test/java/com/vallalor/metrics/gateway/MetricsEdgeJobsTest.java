/*
 * Starts the metrics gateway Spring Boot application on profile tsm with a fixed port and calls it
 * over a plaintext gRPC channel with a blocking stub. Helper methods create a metric as a
 * signed-in user and add two-day snapshots of sales. The tests then read summaries, data points
 * and streams, export and import, delete, apply a last-N window and send rejected requests. Every
 * test uses fresh random site and metric UUIDs, so tests sharing the database never see each
 * other's rows. One test calls the PostgreSQL data layer directly through Kotlin's runBlocking.
 * System properties set before the context starts are cleared after all tests.
 */
package com.vallalor.metrics.gateway;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.io.BaseEncoding;
import com.vallalor.exportimport.metrics.MetricsContentExporter;
import com.vallalor.exportimport.metrics.MetricsContentImporter;
import com.vallalor.metrics.datatable.v1.DataColumn;
import com.vallalor.metrics.datatable.v1.DataTable;
import com.vallalor.metrics.datatable.v1.DataValues;
import com.vallalor.metrics.datatable.v1.DateTimeValues;
import com.vallalor.metrics.datatable.v1.DoubleValues;
import com.vallalor.metrics.edge.p4.BatchDeleteMetricsRequest;
import com.vallalor.metrics.edge.p4.CreateMetricRequest;
import com.vallalor.metrics.edge.p4.CreateMetricSnapshotRequest;
import com.vallalor.metrics.edge.p4.DeleteMetricRequest;
import com.vallalor.metrics.edge.p4.ExportMetricRequest;
import com.vallalor.metrics.edge.p4.GetMetricDataPointsRequest;
import com.vallalor.metrics.edge.p4.GetMetricDataPointsStreamRequest;
import com.vallalor.metrics.edge.p4.GetMetricDataPointsStreamResponse;
import com.vallalor.metrics.edge.p4.GetMetricRequest;
import com.vallalor.metrics.edge.p4.GetMetricWithSummaryRequest;
import com.vallalor.metrics.edge.p4.ImportMetricRequest;
import com.vallalor.metrics.edge.p4.MetricWithSummary;
import com.vallalor.metrics.edge.p4.HostDefinition;
import com.vallalor.metrics.edge.p4.MetricsEdgeServiceGrpc;
import com.vallalor.metrics.gateway.dal.postgres.PostgresMetricsDataServiceDal;
import com.vallalor.metrics.gateway.entity.SnapshotDelta;
import com.vallalor.metrics.gateway.entity.View;
import com.vallalor.metrics.gateway.p4.MetricsGatewayBuilder;
import com.vallalor.metrics.models.p4.AggregationMethod;
import com.vallalor.metrics.models.p4.DisplayColumn;
import com.vallalor.metrics.models.p4.FieldIdentifier;
import com.vallalor.metrics.models.p4.MetricDefinition;
import com.vallalor.metrics.models.p4.WarehouseLastN;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.interceptors.ClientInterceptorFactory;
import io.grpc.ManagedChannel;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import io.grpc.ManagedChannelBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import java.util.UUID;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.TestPropertySource;

/**
 * The metrics gateway as its start wires it on the PostgreSQL store (profile tsm), called over gRPC.
 */
@SpringBootTest(classes = MetricsEdgeServerApplication.class, webEnvironment = SpringBootTest.WebEnvironment.NONE)
@ActiveProfiles("tsm")
@TestPropertySource(locations = "classpath:metrics-gateway.properties",
        properties = "vizportal_0.microservice.metricsgateway_service.port=19351")
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class MetricsEdgeJobsTest {
    static {
        // The static block runs when the class loads, before Spring builds the context, so the
        // gateway sees these properties at startup. Hibernate's hbm2ddl.auto=update makes it
        // create or alter tables to match the entities.
        System.setProperty("config.properties.urls", "src/main/resources/metrics-gateway.properties");
        System.setProperty("hibernate.hbm2ddl.auto", "update");
    }

    private ManagedChannel channel;
    private MetricsEdgeServiceGrpc.MetricsEdgeServiceBlockingStub edge;

    @Autowired
    private Environment environment;

    @Autowired
    private PostgresMetricsDataServiceDal dal;

    @BeforeAll
    void connect() {
        // Port 19351 matches the port property in @TestPropertySource. The default client
        // interceptors built from the environment are attached to every call on this channel.
        channel = ManagedChannelBuilder.forAddress("127.0.0.1", 19351).usePlaintext()
                .intercept(ClientInterceptorFactory.createDefaultClientInterceptors(environment)).build();
        edge = MetricsEdgeServiceGrpc.newBlockingStub(channel);
    }

    /** Runs the calls as a signed-in user, whose session the gateway requires to create a metric. */
    static void asUser(String site, Runnable calls) {
        // The actor, with the given site and a session id, is in context only while calls runs.
        ActorV1Context.with(ProtobufActor.newBuilder().setSiteLuid(site).setSessionId("session-1").build()).run(calls);
    }

    @AfterAll
    void disconnect() {
        // shutdownNow cancels any calls still open instead of waiting for them.
        channel.shutdownNow();
        // The JVM runs other test classes after this one; they get none of the gateway's settings.
        System.clearProperty("config.properties.urls");
        System.clearProperty("hibernate.hbm2ddl.auto");
    }

    /**
     * The measure is the SUM of Sales over the Day timestamp column. Requests carry this
     * definition as base64 of its serialized bytes.
     */
    static MetricDefinition salesByDay() {
        return MetricDefinition.newBuilder()
                .setMeasureColumn(DisplayColumn.newBuilder()
                        .setColumnName(FieldIdentifier.newBuilder().setFieldName("Sales"))
                        .setAggregationMethod(AggregationMethod.SUM))
                .setTimestampColumn(DisplayColumn.newBuilder()
                        .setColumnName(FieldIdentifier.newBuilder().setFieldName("Day")))
                .build();
    }

    /** Creates a metric of a site with one snapshot of two days of sales, as a refresh would. */
    void createMetricWithData(String site, String metric) {
        // Only createMetric needs the user; the snapshot below is sent without asUser and is
        // accepted.
        asUser(site, () -> edge.createMetric(CreateMetricRequest.newBuilder()
                .setSiteLuid(site)
                .setMetricLuid(metric)
                .setMetricDefinitionBase64(BaseEncoding.base64().encode(salesByDay().toByteArray()))
                .setHostDefinition(HostDefinition.newBuilder().setServerUrl("http://127.0.0.1"))
                .build()));
        // The snapshot pairs the two days with sales of 5.0 and 7.5. The summary later reports
        // 7.5, the value of the later day, not the sum 12.5.
        createSnapshot(site, metric, "2026-12-01T10:00:00Z", "2026-11-30T00:00:00Z", 5.0, "2026-12-01T00:00:00Z", 7.5);
    }

    /** A refresh's snapshot of two days of sales. */
    void createSnapshot(String site, String metric, String clientTimestamp, String day1, double sales1, String day2, double sales2) {
        // Columns are parallel lists matched by position: day1 goes with sales1 and day2 with
        // sales2. The Day column is added first, so Sales is column index 1 in every table read
        // back.
        edge.createMetricSnapshot(CreateMetricSnapshotRequest.newBuilder()
                .setSiteLuid(site).setMetricLuid(metric)
                .setClientTimestamp(clientTimestamp).setProcessKey("refresh")
                .setSnapshot(DataTable.newBuilder()
                        .addColumns(DataColumn.newBuilder().setName("Day").setValues(DataValues.newBuilder()
                                .setDates(DateTimeValues.newBuilder().addValues(day1).addValues(day2))))
                        .addColumns(DataColumn.newBuilder().setName("Sales").setValues(DataValues.newBuilder()
                                .setDoubles(DoubleValues.newBuilder().addValues(sales1).addValues(sales2)))))
                .build());
    }

    MetricWithSummary withSummary(String site, String metric) {
        // includeDatatable makes the summary carry the snapshot table that the tests read.
        return edge.getMetricWithSummary(GetMetricWithSummaryRequest.newBuilder()
                .setSiteLuid(site).setMetricLuid(metric).setIncludeDatatable(true).build()).getSummary();
    }

    @Test
    void createMetricThenReadItWithItsSummary() {
        String site = UUID.randomUUID().toString();
        String metric = UUID.randomUUID().toString();
        createMetricWithData(site, metric);

        MetricWithSummary summary = withSummary(site, metric);
        assertEquals(metric, summary.getMetric().getMetricLuid());
        assertEquals("Sales", summary.getMetric().getDefinition().getMeasureColumn().getColumnName().getFieldName());
        assertEquals(7.5, summary.getSummary().getValueDouble());
        // Timestamps are compared as Instant values, so a different text format from the server
        // still matches.
        assertEquals(Instant.parse("2026-12-01T10:00:00Z"), Instant.parse(summary.getSummary().getClientTimestamp()));
        assertEquals(2, summary.getSummary().getDatatable().getColumns(1).getValues().getDoubles().getValuesCount());
    }

    @Test
    void dataPointsAreFetchedAndStreamedPerMetric() {
        String site = UUID.randomUUID().toString();
        String metric = UUID.randomUUID().toString();
        createMetricWithData(site, metric);

        String json = edge.getMetricDataPoints(GetMetricDataPointsRequest.newBuilder()
                .setSiteLuid(site).setMetricLuid(metric).build()).getDataPoints().getJson();
        // Each data point is a JSON object of measure and timestamp. The timestamp comes back
        // without a zone suffix, and the test matches that exact form.
        assertTrue(json.contains("{\"measure\":7.5,\"timestamp\":\"2026-12-01T00:00:00\"}"), json);

        String unknown = UUID.randomUUID().toString();
        List<GetMetricDataPointsStreamResponse> streamed = new ArrayList<>();
        // Streaming returns one response per requested LUID. The unknown LUID gets a response with
        // an error message instead of ending the stream. Order is not assumed; the loop sorts
        // responses by LUID.
        edge.getMetricDataPointsStream(GetMetricDataPointsStreamRequest.newBuilder()
                .setSiteLuid(site).addMetricLuids(metric).addMetricLuids(unknown).build()).forEachRemaining(streamed::add);
        assertEquals(2, streamed.size());
        for (GetMetricDataPointsStreamResponse response : streamed) {
            if (response.getMetricLuid().equals(metric)) {
                assertTrue(response.getDataPoints().getJson().contains("7.5"));
            } else {
                assertEquals(unknown, response.getMetricLuid());
                assertTrue(response.getErrorMessage().getMessage().contains("No metric with luid"));
            }
        }
    }

    @Test
    void aSecondSnapshotGivesItsOwnSummaryAndDataPoints() {
        String site = UUID.randomUUID().toString();
        String metric = UUID.randomUUID().toString();
        createMetricWithData(site, metric);
        // A second snapshot replaces the first in what is read back: the summary table holds 9.0
        // and 11.25, and 7.5 no longer appears in the data points.
        createSnapshot(site, metric, "2026-12-08T10:00:00Z", "2026-12-07T00:00:00Z", 9.0, "2026-12-08T00:00:00Z", 11.25);

        MetricWithSummary summary = withSummary(site, metric);
        assertEquals(Instant.parse("2026-12-08T10:00:00Z"), Instant.parse(summary.getSummary().getClientTimestamp()));
        assertEquals(List.of(9.0, 11.25), summary.getSummary().getDatatable().getColumns(1).getValues().getDoubles().getValuesList());
        String json = edge.getMetricDataPoints(GetMetricDataPointsRequest.newBuilder()
                .setSiteLuid(site).setMetricLuid(metric).build()).getDataPoints().getJson();
        assertTrue(json.contains("{\"measure\":11.25,\"timestamp\":\"2026-12-08T00:00:00\"}"), json);
        assertFalse(json.contains("7.5"), json);
        assertTrue(edge.getMetricDataPointsStream(GetMetricDataPointsStreamRequest.newBuilder().setSiteLuid(site)
                .addMetricLuids(metric).build()).next().getDataPoints().getJson().contains("11.25"));
    }

    @Test
    void deletingOneDeltaOfASnapshotKeepsTheDeltasOfTheOthers() throws Exception {
        String site = UUID.randomUUID().toString();
        String metric = UUID.randomUUID().toString();
        createMetricWithData(site, metric);
        createSnapshot(site, metric, "2026-12-08T10:00:00Z", "2026-12-07T00:00:00Z", 9.0, "2026-12-08T00:00:00Z", 11.25);
        Instant first = Instant.parse("2026-12-01T10:00:00Z");
        // The data layer's methods are Kotlin suspend functions, whose last parameter is the
        // Continuation. runBlocking supplies it as done and blocks until the result is ready.
        // "default" is the view name.
        View view = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> dal.findLatestView(site, UUID.fromString(metric), "default", done));
        // Deltas are looked up by the first snapshot's client timestamp, and the first one found
        // is deleted.
        SnapshotDelta delta = BuildersKt.<List<SnapshotDelta>>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> dal.findSnapshotDeltas(site, view.getId(), first, done)).get(0);

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> dal.deleteSnapshotDelta(site, view.getId(),
                first, delta.getDeltaTimestamp(), delta.getProcessKey(), done));
        // After that delete, the summary still shows the second snapshot's 9.0 and 11.25.
        assertEquals(List.of(9.0, 11.25), withSummary(site, metric).getSummary().getDatatable().getColumns(1).getValues().getDoubles().getValuesList());
    }

    @Test
    void anExportedMetricImportsUnderAnotherLuid() {
        String site = UUID.randomUUID().toString();
        String metric = UUID.randomUUID().toString();
        createMetricWithData(site, metric);

        // The exported bytes are fed back as metricData under a new LUID in the same site. The
        // copy keeps both the definition and the summary value 7.5.
        var exported = edge.exportMetric(ExportMetricRequest.newBuilder().setSiteLuid(site).setMetricLuid(metric).build())
                .getExportedMetric();
        String copy = UUID.randomUUID().toString();
        edge.importMetric(ImportMetricRequest.newBuilder().setSiteLuid(site).setMetricLuid(copy).setMetricData(exported).build());

        MetricWithSummary imported = withSummary(site, copy);
        assertEquals(salesByDay(), imported.getMetric().getDefinition());
        assertEquals(7.5, imported.getSummary().getValueDouble());
    }

    @Test
    void aSiteExportOfMetricsImportsIntoAnotherSite() throws Exception {
        String site = UUID.randomUUID().toString();
        String other = UUID.randomUUID().toString();
        String metric = UUID.randomUUID().toString();
        createMetricWithData(site, metric);
        // The gateway wraps this test's stub through a supplier. The exporter is given a function
        // from site to metric LUIDs, and try-with-resources closes the exported tar.
        var gateway = MetricsGatewayBuilder.newMetricsGateway(() -> edge);
        // The second metric is gone: the export skips it.
        try (var tar = new MetricsContentExporter(gateway, s -> List.of(metric, UUID.randomUUID().toString())).export(site)) {
            new MetricsContentImporter(gateway).importData(other, tar);
        }
        // The metric keeps its LUID in the other site, and its summary value is still 7.5.
        assertEquals(7.5, withSummary(other, metric).getSummary().getValueDouble());
    }

    @Test
    void aDeletedMetricIsNotFound() {
        String site = UUID.randomUUID().toString();
        String metric = UUID.randomUUID().toString();
        createMetricWithData(site, metric);

        edge.deleteMetric(DeleteMetricRequest.newBuilder().setSiteLuid(site).setMetricLuid(metric).build());
        StatusRuntimeException missing = assertThrows(StatusRuntimeException.class, () ->
                edge.getMetric(GetMetricRequest.newBuilder().setSiteLuid(site).setMetricLuid(metric).build()));
        // After deleteMetric, a plain get reports NOT_FOUND.
        assertEquals(Status.Code.NOT_FOUND, missing.getStatus().getCode());
    }

    @Test
    void aBatchDeletedMetricLeavesNoData() {
        String site = UUID.randomUUID().toString();
        String metric = UUID.randomUUID().toString();
        createMetricWithData(site, metric);

        edge.batchDeleteMetrics(BatchDeleteMetricsRequest.newBuilder().setSiteLuid(site).addMetricLuids(metric).build());
        // Created again under the same luid, the metric has no data to summarize: the deleted one's went with it.
        asUser(site, () -> edge.createMetric(CreateMetricRequest.newBuilder()
                .setSiteLuid(site)
                .setMetricLuid(metric)
                .setMetricDefinitionBase64(BaseEncoding.base64().encode(salesByDay().toByteArray()))
                .setHostDefinition(HostDefinition.newBuilder().setServerUrl("http://127.0.0.1"))
                .build()));
        // Only the throw is checked here, not its status code.
        assertThrows(StatusRuntimeException.class, () -> withSummary(site, metric));
    }

    @Test
    void aLastNMetricSummarizesOnlyItsLastNSnapshots() {
        String site = UUID.randomUUID().toString();
        String metric = UUID.randomUUID().toString();
        // The same definition is used with a WarehouseLastN count of 1. Of the four Sales values
        // sent across the two snapshots, the summary table keeps only 11.25.
        asUser(site, () -> edge.createMetric(CreateMetricRequest.newBuilder()
                .setSiteLuid(site)
                .setMetricLuid(metric)
                .setMetricDefinitionBase64(BaseEncoding.base64().encode(salesByDay().toBuilder()
                        .setWarehouseLastN(WarehouseLastN.newBuilder().setCount(1)).build().toByteArray()))
                .setHostDefinition(HostDefinition.newBuilder().setServerUrl("http://127.0.0.1"))
                .build()));
        createSnapshot(site, metric, "2026-12-01T10:00:00Z", "2026-11-30T00:00:00Z", 5.0, "2026-12-01T00:00:00Z", 7.5);
        createSnapshot(site, metric, "2026-12-08T10:00:00Z", "2026-12-07T00:00:00Z", 9.0, "2026-12-08T00:00:00Z", 11.25);

        assertEquals(List.of(11.25), withSummary(site, metric).getSummary().getDatatable().getColumns(1).getValues().getDoubles().getValuesList());
    }

    @Test
    void createRejectsBadRequests() {
        String site = UUID.randomUUID().toString();
        // One valid request is varied one field at a time with toBuilder, so each rejection comes
        // from the field changed.
        CreateMetricRequest valid = CreateMetricRequest.newBuilder()
                .setSiteLuid(site)
                .setMetricLuid(UUID.randomUUID().toString())
                .setMetricDefinitionBase64(BaseEncoding.base64().encode(salesByDay().toByteArray()))
                .setHostDefinition(HostDefinition.newBuilder().setServerUrl("http://127.0.0.1"))
                .build();

        // Without a signed-in session nothing is created.
        assertEquals(Status.Code.UNAUTHENTICATED, codeOf(() -> edge.createMetric(valid)));
        asUser(site, () -> {
            // In turn: a site LUID that is not a UUID, a definition that is not base64, and no
            // host definition. Each is INVALID_ARGUMENT.
            assertEquals(Status.Code.INVALID_ARGUMENT,
                    codeOf(() -> edge.createMetric(valid.toBuilder().setSiteLuid("not-a-luid").build())));
            assertEquals(Status.Code.INVALID_ARGUMENT,
                    codeOf(() -> edge.createMetric(valid.toBuilder().setMetricDefinitionBase64("%%%").build())));
            assertEquals(Status.Code.INVALID_ARGUMENT,
                    codeOf(() -> edge.createMetric(valid.toBuilder().clearHostDefinition().build())));
            // A definition must name its measure column.
            assertEquals(Status.Code.INVALID_ARGUMENT, codeOf(() -> edge.createMetric(valid.toBuilder()
                    .setMetricDefinitionBase64(BaseEncoding.base64().encode(
                            salesByDay().toBuilder().clearMeasureColumn().build().toByteArray())).build())));
        });
        // The valid request was only ever sent without a user, so no metric exists and get reports
        // NOT_FOUND.
        assertEquals(Status.Code.NOT_FOUND, codeOf(() ->
                edge.getMetric(GetMetricRequest.newBuilder().setSiteLuid(site).setMetricLuid(valid.getMetricLuid()).build())));
    }

    @Test
    void aSnapshotNeedsItsTimestampProcessKeyAndTable() {
        String site = UUID.randomUUID().toString();
        String metric = UUID.randomUUID().toString();
        createMetricWithData(site, metric);
        // The base snapshot has an empty table; each case clears the client timestamp, the process
        // key or the table.
        CreateMetricSnapshotRequest snapshot = CreateMetricSnapshotRequest.newBuilder()
                .setSiteLuid(site).setMetricLuid(metric).setClientTimestamp("2026-12-02T10:00:00Z")
                .setProcessKey("refresh").setSnapshot(DataTable.getDefaultInstance()).build();

        assertEquals(Status.Code.INVALID_ARGUMENT, codeOf(() -> edge.createMetricSnapshot(snapshot.toBuilder().clearClientTimestamp().build())));
        assertEquals(Status.Code.INVALID_ARGUMENT, codeOf(() -> edge.createMetricSnapshot(snapshot.toBuilder().clearProcessKey().build())));
        assertEquals(Status.Code.INVALID_ARGUMENT, codeOf(() -> edge.createMetricSnapshot(snapshot.toBuilder().clearSnapshot().build())));
        // The rejected snapshots left the metric's data as it was.
        assertEquals(7.5, withSummary(site, metric).getSummary().getValueDouble());
    }

    @Test
    void importRejectsBytesThatAreNoExport() {
        String site = UUID.randomUUID().toString();
        // Bytes that are not an export come back as UNKNOWN rather than INVALID_ARGUMENT.
        assertEquals(Status.Code.UNKNOWN, codeOf(() -> edge.importMetric(ImportMetricRequest.newBuilder()
                .setSiteLuid(site).setMetricLuid(UUID.randomUUID().toString())
                .setMetricData(com.google.protobuf.ByteString.copyFromUtf8("no export")).build())));
    }

    static Status.Code codeOf(Runnable call) {
        // Fails the test if the call succeeds; otherwise returns the gRPC status code it threw
        // with.
        return assertThrows(StatusRuntimeException.class, call::run).getStatus().getCode();
    }
}
