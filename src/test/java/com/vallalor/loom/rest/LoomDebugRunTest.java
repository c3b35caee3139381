/*
 * Seeds the table loomdebug.people with two rows through JDBC, starts NativeEngineStandIn on port
 * 9345 and the Spring app, then drives Debug runs over HTTP through LoomCorePathTest.call. The
 * single test builds a three-step flow document: a table input, a clean step that adds next_age,
 * and an aggregate by city. It runs that flow to each of the three steps and keeps each run's flow
 * hash. It then drops the source table, so the previews and analyzers that follow can only succeed
 * by reading the results cached under those hashes. debugRun starts a run and polls it until it
 * ends, while preview asks the simple result analyzer for up to ten cached rows.
 */
package com.vallalor.loom.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.vallalor.loom.nativeapi.NativeEngineStandIn;
import com.vallalor.loom.rest.spring.LoomSpringApp;

import io.grpc.Server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The flow editor's data preview through the started flow service: a Debug run to a clean step and
 * one to its input step, then the steps' cached rows and suggestions read through the cache resource.
 */
class LoomDebugRunTest {
    static Server engine;

    @BeforeAll
    static void start() throws Exception {
        // The table is dropped and recreated on each start, so its two rows are the only data the
        // runs see; the schema creation tolerates an existing schema.
        try (Connection connection = DriverManager.getConnection(LoomCorePathTest.JDBC_URL);
             Statement statement = connection.createStatement()) {
            statement.execute("CREATE SCHEMA IF NOT EXISTS loomdebug");
            statement.execute("DROP TABLE IF EXISTS loomdebug.people");
            statement.execute("CREATE TABLE loomdebug.people (name text, city text, age integer)");
            statement.execute("INSERT INTO loomdebug.people VALUES ('Ann', 'Oslo', 31), ('Bob', 'Rome', 45)");
        }
        // The returned gRPC Server is kept only so that it can be shut down after all tests.
        engine = new NativeEngineStandIn(LoomCorePathTest.JDBC_URL).start(9345);
        // The app is started in-process with the loom settings, and the test then sends its
        // requests to it through LoomCorePathTest.call.
        LoomSpringApp.main(new String[] {"--spring.config.name=loom"});
    }

    @AfterAll
    static void stop() {
        engine.shutdownNow();
    }

    @Test
    void previewsTheRowsOfACleanStepRunInDebugMode() throws Exception {
        String connection = LoomCorePathTest.CONNECTION;
        // The input step's fields come from the service's own listFields answer for the table, so
        // they match what the connection reports.
        JsonNode fields = LoomCorePathTest.call("POST", "/api/connections/c1/listFields", "{\"connectionAttributes\":" + connection
                + ",\"relation\":{\"type\":\"table\",\"table\":\"[loomdebug].[people]\"},\"parameterScope\":{}}").get("fields");
        // The fixed ids let the nextNodes links in the document and the RunToNode targets name the
        // same steps.
        String in = "22222222-0000-0000-0000-000000000001";
        String clean = "22222222-0000-0000-0000-000000000002";
        String aggregate = "22222222-0000-0000-0000-000000000003";
        // Placeholders: %1$s is the input id, %2$s the clean id, %3$s the connection attributes,
        // %4$s the fields array and %5$s the aggregate id. The aggregate sums next_age, so it
        // depends on the column that the clean step adds.
        String doc = """
                {"majorVersion":1,"minorVersion":7,"initialNodes":["%1$s"],"connectionIds":["c1"],
                 "connections":{"c1":{"connectionType":".v1.SqlConnection","id":"c1","connectionAttributes":%3$s}},
                 "nodes":{
                  "%1$s":{"nodeType":".v1.LoadSql","id":"%1$s","name":"people","baseType":"input","connectionId":"c1",
                   "connectionAttributes":%3$s,"relation":{"type":"table","table":"[loomdebug].[people]"},"fields":%4$s,
                   "nextNodes":[{"nextNodeId":"%2$s"}]},
                  "%2$s":{"nodeType":".v2018_2_3.SuperTransform","id":"%2$s","name":"Clean 1","baseType":"superNode",
                   "beforeActionAnnotations":[
                    {"annotationNode":{"nodeType":".v1.AddColumn","id":"a1","baseType":"transform","columnName":"next_age","expression":"[age] + 1"}}],
                   "afterActionAnnotations":[],"nextNodes":[{"nextNodeId":"%5$s"}]},
                  "%5$s":{"nodeType":".v2018_2_3.SuperAggregate","id":"%5$s","name":"Aggregate 1","baseType":"superNode",
                   "beforeActionAnnotations":[],"afterActionAnnotations":[],
                   "actionNode":{"nodeType":".v1.Aggregate","id":"g1","baseType":"transform",
                    "groupByFields":[{"columnName":"city","expression":"[city]","originalFieldName":"city"}],
                    "aggregateFields":[{"columnName":"ages","expression":"SUM([next_age])","originalFieldName":"next_age"}]},
                   "nextNodes":[]}}}
                """.formatted(in, clean, connection, fields, aggregate);

        // Each run answers its own flow hash, and the three hashes are the keys for the cache
        // reads below.
        String flowHash = debugRun(doc, clean);
        // a run to the input step alone: its projection binds only the high-water mark column on top of the table's
        String inputHash = debugRun(doc, in);
        // Running to the aggregate step evaluates the clean step on the way, because the aggregate
        // sums that step's next_age.
        String aggregateHash = debugRun(doc, aggregate);

        // the preview and the analyzers read the step's cached result, not the input table
        try (Connection db = DriverManager.getConnection(LoomCorePathTest.JDBC_URL);
             Statement statement = db.createStatement()) {
            // After this drop, any read that went back to the source table would fail, so passing
            // previews prove that the rows come from the cache.
            statement.execute("DROP TABLE loomdebug.people");
        }
        JsonNode rows = preview(flowHash);
        // the cache's high-water mark column comes last
        assertEquals("[\"name\",\"next_age\",\"city\",\"age\",\"hwmtableauinternal\"]", rows.get("columnNames").toString());
        // Names and cities are read with asText, while next_age is appended as a raw node, so
        // numbers print without quotes. Worked numbers: Ann 31 + 1 = 32 and Bob 45 + 1 = 46.
        List<String> values = new ArrayList<>();
        rows.get("rowValues").forEach(row -> values.add(row.get(0).asText() + "," + row.get(1) + "," + row.get(2).asText()));
        assertEquals(List.of("Ann,32,Oslo", "Bob,46,Rome"), values);
        JsonNode inputRows = preview(inputHash);
        assertEquals("[\"name\",\"city\",\"age\",\"hwmtableauinternal\"]", inputRows.get("columnNames").toString());
        assertEquals("[[\"Ann\",\"Oslo\",31,3],[\"Bob\",\"Rome\",45,3]]", inputRows.get("rowValues").toString());
        JsonNode aggregateRows = preview(aggregateHash);
        List<String> columns = new ArrayList<>();
        aggregateRows.get("columnNames").forEach(name -> columns.add(name.asText()));
        List<String> sums = new ArrayList<>();
        // Columns are found by name because the test does not fix the aggregate result's column
        // order.
        aggregateRows.get("rowValues").forEach(row -> sums.add(row.get(columns.indexOf("city")).asText() + ","
                + row.get(columns.indexOf("ages")) + "," + row.get(columns.indexOf("hwmtableauinternal"))));
        // Sorting makes the check independent of group order. Each city has one row, so each sum
        // is that row's next_age: Oslo 32 and Rome 46.
        sums.sort(null);
        assertEquals(List.of("Oslo,32,3", "Rome,46,3"), sums);
        // Min and max of next_age over the clean step's cache, which holds 32 and 46.
        JsonNode minMax = LoomCorePathTest.call("POST", "/api/cacheOperations/runAnalyzerOnCacheRequest",
                "{\"uuid\":\"u2\",\"flowHash\":\"" + flowHash + "\",\"analyzerDescriptor\":"
                + "{\"name\":\"minMaxColumnAnalyzerDescriptor\",\"minMaxColumnAnalyzerContext\":{\"columnName\":\"next_age\"}}}")
                .get("results").get("minMaxColumnAnalyzerDescriptor");
        // The numeric nodes stringify without quotes, which gives "32 46".
        assertEquals("32 46", minMax.get("minValue") + " " + minMax.get("maxValue"));
        // suggestions for a text field beside a number field: each field's sampled values and counts
        JsonNode signature = LoomCorePathTest.call("POST", "/api/cacheOperations/runAnalyzerOnCacheRequest",
                "{\"uuid\":\"u3\",\"flowHash\":\"" + flowHash + "\",\"analyzerDescriptor\":{\"name\":\"suggestionAnalyzerDescriptor\","
                + "\"suggestionContext\":{\"fields\":[\"city\",\"age\"],\"sampleSize\":10}}}")
                .get("results").get("suggestionAnalyzerDescriptor").get("nodeSignature");
        String suggestions = signature.toString();
        assertTrue(suggestions.contains("{\"domain\":\"Oslo\",\"count\":1}") && suggestions.contains("{\"domain\":45,\"count\":1}"),
                suggestions);
        // each column's signature is written under its field's name
        assertTrue(signature.get("columns").has("city") && signature.get("columns").has("age"), suggestions);
    }

    /** Runs the flow in Debug mode to the step; answers the finished run's flow hash. */
    private static String debugRun(String doc, String nodeId) throws Exception {
        // Debug mode with a single RunToNode specifier stops the run at the given step.
        ObjectNode run = LoomCorePathTest.JSON.createObjectNode().put("compMode", "Debug");
        run.set("doc", LoomCorePathTest.JSON.readTree(doc));
        run.putArray("runToSpecifiers").addObject().put("type", "RunToNode").put("nodeId", nodeId);
        JsonNode started = LoomCorePathTest.call("POST", "/api/flowOperations", run.toString());
        // The uuid of the started run is the only handle used to poll its state.
        String uuid = started.get("flowState").get("uuid").asText();
        JsonNode state = null;
        String status = "Evaluating";
        // Polls every 100 ms for at most 100 rounds, about ten seconds, and stops early on
        // Finished or on any status that starts with Failed.
        for (int i = 0; i < 100 && !status.equals("Finished") && !status.startsWith("Failed"); i++) {
            Thread.sleep(100);
            state = LoomCorePathTest.call("GET", "/api/flowOperations/" + uuid, null);
            status = state.get("status").get("runningStatus").asText();
        }
        // A failed or timed-out run fails the test here, with the last polled state as the
        // message.
        assertEquals("Finished", status, state.toString());
        return state.get("status").get("flowHash").asText();
    }

    /** The cached rows of a run through the simple result analyzer. */
    private static JsonNode preview(String flowHash) throws Exception {
        // A limit of 10 is above the two seeded rows, so every cached row comes back. hwmColumn
        // names the high-water mark column that the previews expect last.
        return LoomCorePathTest.call("POST", "/api/cacheOperations/runAnalyzerOnCacheRequest",
                "{\"uuid\":\"u1\",\"flowHash\":\"" + flowHash + "\",\"analyzerDescriptor\":"
                + "{\"name\":\"simpleResultAnalyzerDescriptor\",\"simpleResultAnalyzerContext\":{\"limit\":10,"
                + "\"hwmColumn\":\"hwmtableauinternal\"}}}").get("results").get("simpleResultAnalyzerDescriptor");
    }
}
