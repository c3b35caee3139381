/*
 * Starts the data monitoring Spring application once for all tests, pointing it at an
 * authorization peer and a signal detector peer on ports they chose themselves. The service's
 * database pools are initialized and a plaintext gRPC channel is opened to it. Tests reach the
 * service's gRPC APIs through that channel, using headers built by as(). They write rows straight
 * into the local PostgreSQL database with a JDBC connection and append READ grants to a file that
 * the authorization peer receives at construction. start() must run before any test, and stop()
 * releases everything in reverse dependency order.
 */
package com.vallalor.datamonitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.protobuf.util.Timestamps;
import com.vallalor.datamonitoring.database.IConnectionPool;
import com.vallalor.microservices.common.v1.Actor;
import com.vallalor.recommendations.datamonitoring.data.v1.DataServiceGrpc;
import com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeRequest;
import com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryRequest;
import com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryResponse;
import com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueRequest;
import com.vallalor.recommendations.datamonitoring.insights.v2.InsightsServiceGrpc;
import com.vallalor.recommendations.datamonitoring.insights.v2.ListMarkSignalsRequest;
import com.vallalor.recommendations.datamonitoring.insights.v2.ListMarkSignalsResponse;
import com.vallalor.recommendations.datamonitoring.messagebus.v1.MessageBusServiceGrpc;
import com.vallalor.recommendations.datamonitoring.messagebus.v1.ViewDataAvailableRequest;
import com.vallalor.recommendations.datamonitoring.monitor.v1.AddUserRequestedViewRequest;
import com.vallalor.recommendations.datamonitoring.monitor.v1.FilterSheetsForDataFetchingRequest;
import com.vallalor.recommendations.datamonitoring.monitor.v1.ListUserRequestedViewsRequest;
import com.vallalor.recommendations.datamonitoring.monitor.v1.MonitoredSheetsServiceGrpc;

import io.grpc.Channel;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.MetadataUtils;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.env.StandardEnvironment;

import stubs.signaldetector.SignalDetectorStandIn;
import stubs.vizportal.VizportalGrpcStandIn;

/**
 * The data monitoring service as its start wires it (settings of datamonitoring.properties), on the
 * PostgreSQL of this machine, its authorization and signal detector peers the stand-ins of stubs/.
 */
class DataMonitoringServerTest {
    /**
     * A fixed user id, used both in the actor header and in every grant line, so the two always
     * match.
     */
    private static final int USER = 7;
    /**
     * A random site id between 100000 and 999999. Rows for this user left in the database by
     * earlier runs then fall under other sites, so the per-site lists and filters see only this
     * run's data.
     */
    private static final int SITE = ThreadLocalRandom.current().nextInt(100_000, 1_000_000);
    /**
     * Fresh per run for the same reason as SITE.
     */
    private static final UUID SITE_LUID = UUID.randomUUID();

    /**
     * A temporary file handed to the authorization peer; grant() appends to it as tests go.
     */
    private static Path grants;
    private static VizportalGrpcStandIn authorization;
    private static SignalDetectorStandIn signalDetector;
    private static ConfigurableApplicationContext context;
    private static ManagedChannel channel;
    private static Connection db;

    @BeforeAll
    static void start() throws Exception {
        grants = Files.createTempFile("grants", ".txt");
        // Holds the two gRPC secrets in a property source placed first so it takes precedence. The
        // same environment is given to both peers; as() sends the request secret to the service.
        StandardEnvironment secrets = new StandardEnvironment();
        secrets.getPropertySources().addFirst(new MapPropertySource("secrets", Map.of(
                "grpc.request.secret", "serverdomain-request-secret", "grpc.response.secret", "serverdomain-response-secret")));
        // Port 0 lets each peer pick a free port, which getPort() reads back for the service's
        // settings.
        authorization = new VizportalGrpcStandIn(grants, 0, secrets);
        signalDetector = new SignalDetectorStandIn(0, secrets);
        int port;
        // Opening a socket on port 0 and closing it right away yields a port number for the
        // service to listen on.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The service runs with the datamonitoring settings, with its own port and both peers'
        // ports overridden. A minimum of four data points is set, and the anomaly test stores five
        // values for its mark.
        context = new SpringApplicationBuilder(DataMonitoringServerApplication.class).run("--spring.config.name=datamonitoring",
                "--vizportal_0.microservice.data_monitoring_service.port=" + port,
                "--vizportal_0.microservice.authorization.port=" + authorization.getPort(),
                "--vizportal_0.microservice.datamonitoring-signaldetection.port=" + signalDetector.getPort(),
                "--data_monitoring.signal_detection.minimum_data_points=4");
        // The service migrates its schemas as its pools first connect.
        context.getBean("dataFetcherUserConnectionPool", IConnectionPool.class).initialize();
        // Both pools must be initialized here, before any test inserts rows into the schemas they
        // migrate.
        context.getBean("insightsUserConnectionPool", IConnectionPool.class).initialize();
        channel = ManagedChannelBuilder.forAddress("127.0.0.1", port).usePlaintext().build();
        // A direct connection to the local test database, used to seed rows and read back results
        // without going through the service.
        db = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "postgres");
    }

    @AfterAll
    static void stop() throws Exception {
        // The channel is closed first so no call is in flight while the service context and its
        // peers shut down.
        channel.shutdownNow();
        context.close();
        authorization.close();
        signalDetector.close();
        db.close();
    }

    /**
     * Each call attaches the request secret and, when an actor is given, the serialized actor
     * under a binary header. gRPC requires binary header keys to end in "-bin". A null actor sends
     * only the secret, as the message bus call and the refusal test need.
     */
    private static Channel as(Actor actor) {
        Metadata headers = new Metadata();
        headers.put(Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER), "serverdomain-request-secret");
        if (actor != null) {
            headers.put(Metadata.Key.of("tableau-actor-v1-bin", Metadata.BINARY_BYTE_MARSHALLER), actor.toByteArray());
        }
        return ClientInterceptors.intercept(channel, MetadataUtils.newAttachHeadersInterceptor(headers));
    }

    private static Channel asUser() {
        // Each call uses a new user LUID but the same user id, site id and site LUID, so grants
        // and stored rows still match.
        return as(Actor.newBuilder().setUserId(USER).setUserLuid(UUID.randomUUID().toString())
                .setSiteId(SITE).setSiteLuid(SITE_LUID.toString()).build());
    }

    private static void grant(Object resource) throws Exception {
        // Appends one line granting USER READ on a view, with APPEND keeping earlier grants. The
        // resource is a view LUID in one test and a numeric view id in others, matching what each
        // service checks.
        Files.writeString(grants, "grant " + USER + " VIEW " + resource + " READ\n", java.nio.file.StandardOpenOption.APPEND);
    }

    private static void insert(String sql, Object... values) throws Exception {
        try (PreparedStatement statement = db.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameters count from 1. setObject passes UUIDs and Timestamps straight to
                // the driver.
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
        }
    }

    @Test
    void monitoredSheetsRefuseACallWithoutActor() {
        StatusRuntimeException e = assertThrows(StatusRuntimeException.class, () -> MonitoredSheetsServiceGrpc.newBlockingStub(as(null))
                .addUserRequestedView(AddUserRequestedViewRequest.newBuilder().setViewLuid(UUID.randomUUID().toString()).build()));
        // Without an actor the monitored sheets service answers INVALID_ARGUMENT rather than
        // processing the request.
        assertEquals(Status.Code.INVALID_ARGUMENT, e.getStatus().getCode());
    }

    @Test
    void aRequestedViewIsListedAndFetched() throws Exception {
        UUID view = UUID.randomUUID();
        // The grant must be written before the view is added, so the authorization peer already
        // allows it.
        grant(view);
        MonitoredSheetsServiceGrpc.MonitoredSheetsServiceBlockingStub sheets = MonitoredSheetsServiceGrpc.newBlockingStub(asUser());
        sheets.addUserRequestedView(AddUserRequestedViewRequest.newBuilder().setViewLuid(view.toString()).build());

        assertEquals(List.of(view.toString()), sheets.listUserRequestedViews(
                ListUserRequestedViewsRequest.newBuilder().setPageSize(10).build()).getViewLuidList());
        // Of two candidate sheets only the requested view comes back; the second, random LUID was
        // never added.
        assertEquals(List.of(view.toString()), sheets.filterSheetsForDataFetching(FilterSheetsForDataFetchingRequest.newBuilder()
                .setSiteId(SITE).addCandidateSheetLuids(view.toString()).addCandidateSheetLuids(UUID.randomUUID().toString())
                .build()).getSheetLuidsList());
    }

    /** A fetched view with one mark and its values, one a day up to today's fetch. */
    private static void fetched(UUID view, int viewId, UUID mark, Instant day, double... values) throws Exception {
        // A new key for the views row, which both the marks row and the run history row refer to.
        UUID viewKey = UUID.randomUUID();
        insert("INSERT INTO datamonitoring_data.views (pkey, site_id, site_luid, view_luid, view_id) VALUES (?, ?, ?, ?, ?)",
                viewKey, SITE, SITE_LUID, view, viewId);
        insert("INSERT INTO datamonitoring_data.marks (pkey, view_fkey, measure_name, dimensions) VALUES (?, ?, 'Sales', '{}'::jsonb)",
                mark, viewKey);
        // Values are spaced a day apart so the last falls on day. For n values, value i is stored
        // at day minus (n - 1 - i) days. With two values, 12.5 is at the day before and 20 is at
        // day itself.
        for (int i = 0; i < values.length; i++) {
            insert("INSERT INTO datamonitoring_data.mark_values (mark_fkey, time, value) VALUES (?, ?, ?)",
                    mark, Timestamp.from(day.minus(values.length - 1 - i, ChronoUnit.DAYS)), values[i]);
        }
        // The run history row at day is the fetch time that getLastDataFetchTime should report.
        insert("INSERT INTO datamonitoring_data.run_history (view_fkey, time) VALUES (?, ?)", viewKey, Timestamp.from(day));
    }

    @Test
    void dataAnswersAMarksValuesAndTheLastFetch() throws Exception {
        UUID view = UUID.randomUUID();
        UUID mark = UUID.randomUUID();
        int viewId = ThreadLocalRandom.current().nextInt(1, 1_000_000);
        Instant day = Instant.now().truncatedTo(ChronoUnit.DAYS);
        fetched(view, viewId, mark, day, 12.5, 20);
        // The data service is authorized here by the numeric view id, not the view LUID.
        grant(viewId);
        DataServiceGrpc.DataServiceBlockingStub data = DataServiceGrpc.newBlockingStub(asUser());

        GetMarkValueHistoryResponse history = data.getMarkValueHistory(
                GetMarkValueHistoryRequest.newBuilder().setMarkId(mark.toString()).build());
        // Both stored values come back in time order, 12.5 first and then 20.
        assertEquals(List.of(12.5, 20.0), history.getValuesList().stream().map(v -> v.getValue()).toList());
        // The last fetch time matches the run history row to the millisecond, since day was
        // truncated to whole days.
        assertEquals(day.toEpochMilli(), Timestamps.toMillis(data.getLastDataFetchTime(
                GetLastDataFetchTimeRequest.newBuilder().setViewLuid(view.toString()).build()).getTime()));
    }

    @Test
    void aMarkValueNotStoredAtTheTimeAsked() throws Exception {
        UUID mark = UUID.randomUUID();
        int viewId = ThreadLocalRandom.current().nextInt(1, 1_000_000);
        Instant day = Instant.now().truncatedTo(ChronoUnit.DAYS);
        fetched(UUID.randomUUID(), viewId, mark, day, 12.5);
        grant(viewId);
        // The single value was stored at day but the request asks for the day before. The reply
        // carries 0.0, the protobuf default, instead of failing.
        assertEquals(0.0, DataServiceGrpc.newBlockingStub(asUser()).getMarkValue(GetMarkValueRequest.newBuilder().setMarkId(mark.toString())
                .setTime(Timestamps.fromMillis(day.minus(1, ChronoUnit.DAYS).toEpochMilli())).build()).getValue());
    }

    @Test
    void insightsListTheSignalsOfAView() throws Exception {
        UUID view = UUID.randomUUID();
        UUID mark = UUID.randomUUID();
        UUID signal = UUID.randomUUID();
        int viewId = ThreadLocalRandom.current().nextInt(1, 1_000_000);
        // The time is truncated to whole seconds and set an hour back, so it falls inside the
        // window from a day before it until now.
        Instant time = Instant.now().truncatedTo(ChronoUnit.SECONDS).minus(1, ChronoUnit.HOURS);
        insert("INSERT INTO datamonitoring_insights.marks_context (mark_id, view_luid, site_luid, view_id, site_id) VALUES (?, ?, ?, ?, ?)",
                mark, view, SITE_LUID, viewId, SITE);
        // Value 90 lies outside the bounds 10 to 30. The row goes straight into the insights
        // schema, alongside the mark's context row above, without running detection.
        insert("INSERT INTO datamonitoring_insights.out_of_bounds_anomalies (signal_id, mark_id, value, time, lower_bound, upper_bound)"
                + " VALUES (?, ?, 90, ?, 10, 30)", signal, mark, Timestamp.from(time));
        grant(viewId);

        ListMarkSignalsResponse signals = InsightsServiceGrpc.newBlockingStub(asUser()).listMarkSignals(ListMarkSignalsRequest.newBuilder()
                .setViewLuid(view.toString()).setBeginTime(Timestamps.fromMillis(time.minus(1, ChronoUnit.DAYS).toEpochMilli()))
                .setEndTime(Timestamps.fromMillis(Instant.now().toEpochMilli())).build());
        assertEquals(1, signals.getSignalsCount());
        assertEquals(signal.toString(), signals.getSignals(0).getSignalId());
        assertEquals(90.0, signals.getSignals(0).getSignalValue());
    }

    @Test
    void viewDataAvailableStoresTheAnomaliesDetected() throws Exception {
        UUID view = UUID.randomUUID();
        UUID mark = UUID.randomUUID();
        int viewId = ThreadLocalRandom.current().nextInt(1, 1_000_000);
        // Five daily values, of which the last, 50, stands out from the rest. Five meets the
        // minimum of four configured at start.
        fetched(view, viewId, mark, Instant.now().truncatedTo(ChronoUnit.DAYS), 10, 11, 9, 10, 50);

        // The message bus call is sent without an actor, which the service accepts for this API.
        MessageBusServiceGrpc.newBlockingStub(as(null)).viewDataAvailable(ViewDataAvailableRequest.newBuilder()
                .setViewLuid(view.toString()).setViewId(viewId).setSiteLuid(SITE_LUID.toString()).setSiteId(SITE).build());
        try (PreparedStatement statement = db.prepareStatement(
                "SELECT value FROM datamonitoring_insights.out_of_bounds_anomalies WHERE mark_id = ?")) {
            statement.setObject(1, mark);
            ResultSet anomalies = statement.executeQuery();
            assertEquals(true, anomalies.next());
            assertEquals(50.0, anomalies.getDouble("value"));
        }
    }
}
