package com.vallalor.loom.rest.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.loom.nativeapi.NativeEngineStandIn;
import com.vallalor.loom.rest.spring.LoomSpringApp;
import com.elverel.newrelic.jmx.JMXClient;

import io.grpc.Server;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import redis.clients.jedis.Jedis;

/**
 * The flow service started as the server's web flow editor (local drafts, mock sign-in, flow edit
 * sessions in Redis database 3): diagnostics, health, app configuration, Prometheus metrics, the
 * session stats reporter and the status of a run kept in Redis.
 */
class FlowEditorOperationsTest {
    static final ObjectMapper JSON = new ObjectMapper();
    /**
     * Completed by the listener with the first report carrying totalSessions; later complete calls
     * leave that first value in place.
     */
    static final CompletableFuture<Map<?, ?>> SESSION_STATS = new CompletableFuture<>();
    static Server engine;

    @BeforeAll
    static void start() throws Exception {
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            // Database 3 matches --redis.database.flow_editor=3; deleting the pwa.floweditsession
            // keys keeps sessions of earlier runs out of the count.
            jedis.select(3);
            jedis.keys("pwa.floweditsession*").forEach(jedis::del);
        }
        // Registered before the app starts, so no report is sent before anyone listens.
        JMXClient.getJMXClient().addNotificationListener((notification, handback) -> {
            Map<?, ?> event = (Map<?, ?>) notification.getUserData();
            if (event.containsKey("totalSessions")) {
                SESSION_STATS.complete(event);
            }
        }, null, null);
        try (Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test?user=postgres");
             Statement statement = connection.createStatement()) {
            statement.execute("CREATE SCHEMA IF NOT EXISTS lweb");
            statement.execute("DROP TABLE IF EXISTS lweb.birds");
            // The table is left empty: the tests need its name and columns, not rows.
            statement.execute("CREATE TABLE lweb.birds (name text, wingspan integer)");
        }
        engine = new NativeEngineStandIn("jdbc:postgresql://127.0.0.1:5432/test?user=postgres").start(9345);
        // loomDocsPath gets a fresh temp folder on each run.
        LoomSpringApp.main(new String[] {"--spring.config.name=loom", "--process_type=floweditor",
            "--maestro.desktop.app.port=0", "--maestro.drafts.mode=local", "--maestro.flow_edit_session.source=wsid",
            "--maestro.authentication.mode=mock", "--maestro.authentication.multi_tenancy=mock",
            "--maestro.server.mock.loomDocsPath=" + Files.createTempDirectory("flows"),
            "--maestro.floweditor.externalStorage=REDIS", "--maestro.floweditor.sessionStorage=REDIS",
            "--redis.database.flow_editor=3", "--maestro.diagnostics_apis=true", "--floweditor.newrelic_enabled=true",
            "--maestro.prometheus.prometheus_metrics_enabled=true"});
    }

    @AfterAll
    static void stop() {
        engine.shutdownNow();
    }

    /** Each call signs in (mock) with a flow edit session named by its draft. */
    static HttpResponse<String> call(String method, String path, String draft) throws Exception {
        // The draft id is joined with & when the path already has a query, as the metrics calls
        // do, and with ? otherwise; no body is sent.
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create("http://127.0.0.1:9450" + path + (path.contains("?") ? "&" : "?") + "draftLuid=" + draft))
                .method(method, HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void answersDiagnosticsAndHealth() throws Exception {
        assertEquals("{\"warVersion\":\"No version found.\"}", call("GET", "/diagnostics", "d1").body());
        HttpResponse<String> health = call("GET", "/check_status", "d1");
        assertEquals(200, health.statusCode());
        JsonNode status = JSON.readTree(health.body());
        assertEquals("HEALTHY", status.get("status").asText());
        JsonNode minerva = status.get("dependencies").get(0);
        assertEquals("Minerva", minerva.get("name").asText());
        assertEquals("UP", minerva.get("status").asText());
        // Only the shape is checked: a four-digit year, two-digit month and day, then T.
        assertTrue(minerva.get("lastCheckTime").asText().matches("\\d{4}-\\d\\d-\\d\\dT.*"), health.body());

        // SIGUSR1 marks the service for shutdown (502), SIGUSR2 makes it healthy again
        assertEquals(502, afterSignal("USR1").statusCode());
        assertTrue(call("GET", "/check_status", "d1").body().contains("\"status\":\"Pending shutdown\""));
        assertEquals(200, afterSignal("USR2").statusCode());
    }

    static HttpResponse<String> afterSignal(String signal) throws Exception {
        // The app runs in this JVM, so the signal goes to the test's own process id through a kill
        // command on the path; the 500 ms pause gives the handler time before the check.
        new ProcessBuilder("kill", "-" + signal, String.valueOf(ProcessHandle.current().pid())).start().waitFor();
        Thread.sleep(500);
        return call("GET", "/check_status", "d1");
    }

    @Test
    void keepsTheFormattersLocaleOfTheAppSettings() throws Exception {
        // The locale is set through the path alone; no body is sent.
        assertEquals(200, call("PUT", "/api/configuration/appSettings/formattersLocale/de_DE", "d1").statusCode());
        JsonNode configuration = JSON.readTree(call("GET", "/api/configuration", "d1").body());
        assertEquals("de_DE", configuration.get("appSettings").get("formattersLocale").asText());
        // The session limit of 4 and the site name testSite are not set by this test.
        assertEquals(4, configuration.get("appSettings").get("maxConcurrentSessionPerUser").asInt());
        assertEquals("testSite", configuration.get("sessionInfo").get("site").get("name").asText());
    }

    /**
     * The web editor's connections go through the drafts' keychain (local drafts: the attributes as
     * sent, less their secrets) and come back marked as the server's OAuth client.
     */
    @Test
    void connectsWithTheServerKeychain() throws Exception {
        JsonNode connected = JSON.readTree(post("/api/connections/connectToServerWithServerKeychain", "{\"connectionId\":\"k1\","
                + "\"connectionAttributes\":{\"class\":\"postgres\",\"server\":\"127.0.0.1\",\"port\":\"5432\",\"dbname\":\"test\","
                + "\"username\":\"postgres\",\"password\":\"typed\",\"schema\":\"lweb\"}}").body());
        // Three values are joined into one string so a single assertion checks them; get returns
        // null for a missing password, which concatenation writes as null, so the typed password
        // is not returned.
        assertEquals("[lweb].[birds] server-custom null", connected.at("/connectionInfo/tableEnumerationPresModel/tableInfos/0/name").asText()
                + " " + connected.at("/connectionAttributes/oauth-client").asText() + " " + connected.get("connectionAttributes").get("password"));

        // the dialog's user name goes with its OAuth attributes, over the one they hold
        JsonNode dialog = JSON.readTree(post("/api/connections/connectDialogWithServerKeychain", "{\"connectionId\":\"k2\","
                + "\"connectionClass\":\"postgres\",\"connectionParams\":{\"server\":\"127.0.0.1\",\"port\":\"5432\",\"database\":\"test\","
                + "\"username\":\"postgres\",\"oauthAttributes\":{\"schema\":\"lweb\",\"username\":\"someone\"}}}").body());
        assertEquals("[lweb].[birds] postgres server-custom", dialog.at("/connectionInfo/tableEnumerationPresModel/tableInfos/0/name").asText()
                + " " + dialog.at("/connectionAttributes/username").asText() + " " + dialog.at("/connectionAttributes/oauth-client").asText());
        // The body is a bare JSON number, and no matching OAuth attributes come back.
        assertEquals("{\"oAuthMatchingAttributes\":{}}", post("/api/connections/getOauthKeychainAttrs", "7").body());
    }

    @Test
    void refusesKeychainConnectionsWithoutAnIdAndAnswersTheEngineError() throws Exception {
        // An empty connectionId and, next, a request with no connectionId at all are both refused
        // with 400.
        assertEquals(400, post("/api/connections/connectToServerWithServerKeychain",
                "{\"connectionId\":\"\",\"connectionAttributes\":{\"class\":\"postgres\"}}").statusCode());
        assertEquals(400, post("/api/connections/connectDialogWithServerKeychain", "{\"connectionParams\":{}}").statusCode());
        // The database name does not exist; the status is not checked, and the answer keeps the
        // connection id beside the error headline PostgreSQL reports.
        JsonNode missing = JSON.readTree(post("/api/connections/connectToServerWithServerKeychain", "{\"connectionId\":\"k3\","
                + "\"connectionAttributes\":{\"class\":\"postgres\",\"server\":\"127.0.0.1\",\"dbname\":\"lweb_none\"}}").body());
        assertEquals("k3 FATAL: database \"lweb_none\" does not exist", missing.get("connectionId").asText() + " "
                + missing.at("/error/headline").asText());
    }

    /** A Debug run's status, kept in Redis, reads back until the run has finished. */
    @Test
    void readsBackTheStatusOfARunKeptInRedis() throws Exception {
        String attributes = "{\"class\":\"postgres\",\"server\":\"127.0.0.1\",\"port\":\"5432\",\"dbname\":\"test\",\"username\":\"postgres\"}";
        String doc = """
                {"majorVersion":1,"minorVersion":7,"initialNodes":["in1"],"connectionIds":["c1"],
                 "connections":{"c1":{"connectionType":".v1.SqlConnection","id":"c1","connectionAttributes":%1$s}},
                 "nodes":{"in1":{"nodeType":".v1.LoadSql","id":"in1","name":"birds","baseType":"input","connectionId":"c1",
                   "connectionAttributes":%1$s,"relation":{"type":"table","table":"[lweb].[birds]"},"nextNodes":[{"nextNodeId":"cl1"}],
                   "fields":[{"name":"name","type":"string","ordinal":0},{"name":"wingspan","type":"integer","ordinal":1}]},
                  "cl1":{"nodeType":".v2018_2_3.SuperTransform","id":"cl1","name":"Clean 1","baseType":"superNode",
                   "beforeActionAnnotations":[{"annotationNode":{"nodeType":".v1.AddColumn","id":"a1","baseType":"transform",
                    "columnName":"wider","expression":"[wingspan] + 1"}}],"afterActionAnnotations":[],"nextNodes":[]}}}
                """.formatted(attributes);
        // A Debug run to cl1 over the empty table; only the run id is kept.
        String run = JSON.readTree(post("/api/flowOperations", "{\"compMode\":\"Debug\",\"doc\":" + doc
                + ",\"runToSpecifiers\":[{\"type\":\"RunToNode\",\"nodeId\":\"cl1\"}]}").body()).at("/flowState/uuid").asText();
        HttpResponse<String> status = call("GET", "/api/flowOperations/" + run, "d1");
        // Polls at most 100 times, 100 ms apart, asserting 200 on each read; if Finished never
        // shows, the assertion after the loop fails.
        for (int i = 0; i < 100 && !status.body().contains("\"runningStatus\":\"Finished\""); i++) {
            Thread.sleep(100);
            status = call("GET", "/api/flowOperations/" + run, "d1");
            assertEquals(200, status.statusCode(), status.body());
        }
        assertEquals("Finished", JSON.readTree(status.body()).at("/status/runningStatus").asText(), status.body());
    }

    static HttpResponse<String> post(String path, String body) throws Exception {
        // Always signs in with draft d1 by appending the query to the path, so path must not carry
        // a query of its own.
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:9450" + path + "?draftLuid=d1"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void reportsSessionsAndThreadPoolSaturationOnSchedule() throws Exception {
        // Three drafts open three flow edit sessions for the same mock user.
        for (String draft : new String[] {"d1", "d2", "d3"}) {
            call("GET", "/api/configuration", draft);
        }
        // name%5B%5D is name[] percent-encoded; before the scheduled reporter runs the gauge reads
        // 0.0.
        String before = call("GET", "/metrics?name%5B%5D=max_thread_pool_saturation_count", "d1").body();
        assertTrue(before.contains("max_thread_pool_saturation_count 0.0"), before);

        // Both reporters first run a minute after the start: sessions d1, d2 and d3 of the mock user 1
        Map<?, ?> stats = SESSION_STATS.get(90, TimeUnit.SECONDS);
        // The count is compared to Integer 3, so the report must hold an Integer, not a Long.
        assertEquals(3, stats.get("totalSessions"));
        String after = call("GET", "/metrics?name%5B%5D=max_thread_pool_saturation_count", "d1").body();
        // Polls at most 50 times, 100 ms apart, for the gauge to reach 1.0, then checks the full
        // metric line.
        for (int i = 0; i < 50 && !after.contains("_count 1.0"); i++) {
            Thread.sleep(100);
            after = call("GET", "/metrics?name%5B%5D=max_thread_pool_saturation_count", "d1").body();
        }
        assertTrue(after.contains("max_thread_pool_saturation_count 1.0"), after);
    }
}
