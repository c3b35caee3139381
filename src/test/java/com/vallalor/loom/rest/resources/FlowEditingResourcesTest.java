package com.vallalor.loom.rest.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.loom.nativeapi.NativeEngineStandIn;
import com.vallalor.loom.rest.spring.LoomSpringApp;

import io.grpc.Server;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * What the desktop flow editor asks of the started flow service while a flow is edited: an input
 * step's fields, the files of an input union's wildcard, the validation of a flow and of a step,
 * the flows of a document, and the cancelling of a run.
 */
class FlowEditingResourcesTest {
    /**
     * Used both to seed the table and to point the engine at the same database; the user rides in
     * the query string with no password.
     */
    static final String JDBC_URL = "jdbc:postgresql://127.0.0.1:5432/test?user=postgres";
    /**
     * Must name the same server, database and user as JDBC_URL, since the engine reads the seeded
     * table through these attributes.
     */
    static final String CONNECTION = "{\"class\":\"postgres\",\"server\":\"127.0.0.1\",\"port\":\"5432\","
            + "\"dbname\":\"test\",\"username\":\"postgres\"}";
    static final ObjectMapper JSON = new ObjectMapper();
    static Server engine;

    @BeforeAll
    static void start() throws Exception {
        // Dropping and recreating the table before the services start makes every run see exactly
        // the two seeded rows, whatever an earlier run left.
        try (Connection connection = DriverManager.getConnection(JDBC_URL);
             Statement statement = connection.createStatement()) {
            statement.execute("CREATE SCHEMA IF NOT EXISTS loomedit");
            statement.execute("DROP TABLE IF EXISTS loomedit.people");
            statement.execute("CREATE TABLE loomedit.people (name text, city text, age integer)");
            statement.execute("INSERT INTO loomedit.people VALUES ('Ann', 'Oslo', 31), ('Bob', 'Rome', 45)");
        }
        // The engine is started first so it already listens on 9345 when the app handles requests.
        engine = new NativeEngineStandIn(JDBC_URL).start(9345);
        // spring.config.name=loom makes Spring Boot look for loom.properties or loom.yml instead
        // of application.*, so the service settings come from that file.
        LoomSpringApp.main(new String[] {"--spring.config.name=loom"});
    }

    @AfterAll
    static void stop() {
        engine.shutdownNow();
    }

    @Test
    void loadsTheFieldsOfAnInputTable() throws Exception {
        // No fields are sent with the node; the response fills them in from the table, named in
        // bracketed [schema].[table] form.
        JsonNode doc = call("POST", "/api/nodes/load", "{\"node\":{\"nodeType\":\".v1.LoadSql\",\"id\":\"in1\",\"name\":\"people\","
                + "\"baseType\":\"input\",\"connectionId\":\"c1\",\"connectionAttributes\":{},\"relation\":{\"type\":\"table\","
                + "\"table\":\"[loomedit].[people]\"},\"actions\":[]},\"connectionAttrs\":" + CONNECTION + ",\"parameterScope\":{}}");
        List<String> fields = new ArrayList<>();
        // Each field becomes name:type, so one list comparison checks names, order and the mapping
        // of text to string and integer to integer.
        doc.get("nodes").get("in1").get("fields").forEach(f -> fields.add(f.get("name").asText() + ":" + f.get("type").asText()));
        assertEquals(List.of("name:string", "city:string", "age:integer"), fields);
    }

    /** A CSV input's file named relative to the flow file is read from the flow's folder. */
    @Test
    void loadsTheFieldsOfACsvFileNamedRelativeToTheFlow(@TempDir Path folder) throws Exception {
        Files.writeString(folder.resolve("people.csv"), "name,age\nAnn,31\n");
        // The file name is relative, and localFlowFilePath names a people.tfl the test never
        // writes, placed in the folder holding people.csv; age comes back as integer from the
        // value 31.
        JsonNode doc = call("POST", "/api/nodes/load", "{\"node\":{\"nodeType\":\".v1.LoadCsv\",\"id\":\"in1\",\"name\":\"people\","
                + "\"baseType\":\"input\",\"connectionId\":\"c1\",\"connectionAttributes\":{},\"actions\":[]},\"connectionAttrs\":"
                + "{\"class\":\"textscan\",\"filename\":\"people.csv\"},\"parameterScope\":{},\"localFlowFilePath\":\""
                + folder.resolve("people.tfl") + "\"}");
        List<String> fields = new ArrayList<>();
        doc.get("nodes").get("in1").get("fields").forEach(f -> fields.add(f.get("name").asText() + ":" + f.get("type").asText()));
        assertEquals(List.of("name:string", "age:integer"), fields);
    }

    /** A wildcard matches in the folder, or in its subfolders too; an exclusive one the other files. */
    @Test
    void matchesTheFilesOfAnInputUnion(@TempDir Path folder) throws Exception {
        Files.writeString(folder.resolve("sales_2024.csv"), "shop,total\nNorth,3\n");
        Files.writeString(folder.resolve("sales_2025.csv"), "shop,total\nSouth,7\n");
        Files.writeString(folder.resolve("notes.csv"), "note\nx\n");
        Files.writeString(Files.createDirectories(folder.resolve("old")).resolve("sales_2023.csv"), "shop,total\nEast,1\n");

        // matches sorts its result, so with subfolders old/sales_2023.csv comes first; the
        // exclusive pattern lists notes.csv alone since the subfolder is not searched; no match
        // gives [].
        assertEquals("[sales_2024.csv, sales_2025.csv]", matches(folder, "sales_*", true, false));
        assertEquals("[old/sales_2023.csv, sales_2024.csv, sales_2025.csv]", matches(folder, "sales_*", true, true));
        assertEquals("[notes.csv]", matches(folder, "sales_*", false, false));
        assertEquals("[]", matches(folder, "orders_*", true, false));
    }

    /** An expression naming no field is an error of its step, in the flow's and in the step's validation. */
    @Test
    void validatesAFlowAndAStep(@TempDir Path folder) throws Exception {
        String file = folder.resolve("people.tfl").toString();
        // The expression uses age, an input field, so no step reports errors; the response text is
        // the failure message.
        JsonNode valid = call("POST", "/api/loomDocValidation", "{\"loomDoc\":" + flow("[age] + 1", folder)
                + ",\"filePath\":\"" + file + "\"}");
        assertEquals(0, valid.get("response").get("errorInfo").get("nodeErrors").size(), valid.toString());

        // weight is not a column of the table, so the clean step's added field cannot be computed.
        String broken = flow("[weight] + 1", folder);
        JsonNode invalid = call("POST", "/api/loomDocValidation", "{\"loomDoc\":" + broken + ",\"filePath\":\"" + file + "\"}");
        // nodeErrors is keyed by step id; the first error of cl1 is identified by a message id
        // rather than text.
        assertEquals("UnknownFieldInExpressionMsg",
                invalid.get("response").get("errorInfo").get("nodeErrors").get("cl1").get(0).get("id").asText());
        // nodePath restricts validation to cl1, and this answer carries a readable message, the
        // failing expression and the fields the step can see.
        JsonNode step = call("POST", "/api/nodeValidation", "{\"loomDoc\":" + broken + ",\"nodePath\":\"cl1\",\"filePath\":\""
                + file + "\"}").get("response");
        assertEquals("[weight] + 1", step.get("errors").get(0).get("expression").asText());
        assertEquals("The field weight is not in the input of the step.", step.get("errors").get(0).get("message").asText());
        assertEquals(3, step.get("fieldSymbols").get("Default").size());
    }

    /** The flows of a document by their inputs; a run, once cancelled, is no longer reported. */
    @Test
    void listsTheFlowsOfADocumentAndCancelsARun(@TempDir Path folder) throws Exception {
        String doc = flow("[age] + 1", folder);
        // Flows are keyed by their initial input, each listing the steps reachable from it in
        // order.
        assertEquals("{\"in1\":[\"in1\",\"cl1\",\"out1\"]}",
                call("POST", "/api/flowOperations/flows?compilationMode=Batch", doc).get("flowsMetadata").toString());

        // Starts a full run to out1 and keeps only the run id from flowState.
        String uuid = call("POST", "/api/flowOperations", "{\"localFileName\":\"" + folder.resolve("people.tfl")
                + "\",\"compMode\":\"Batch\",\"doc\":" + doc + ",\"runToSpecifiers\":[{\"type\":\"RunToNode\",\"nodeId\":\"out1\","
                + "\"runType\":\"FULL\"}]}").get("flowState").get("uuid").asText();
        // Polls at most 100 times, 100 ms apart (about 10 seconds), stopping early at Finished;
        // the status is not asserted, so the cancel below runs either way.
        String status = "Evaluating";
        for (int i = 0; i < 100 && !status.equals("Finished"); i++) {
            Thread.sleep(100);
            status = call("GET", "/api/flowOperations/" + uuid, null).get("status").get("runningStatus").asText();
        }
        assertEquals("true", call("DELETE", "/api/flowOperations/" + uuid, null).toString());
        // send is used directly because after cancelling the body is empty, and it is compared raw
        // instead of parsed as JSON; the status code is not checked.
        assertEquals("", send("GET", "/api/flowOperations/" + uuid, null).body());
    }

    /** A run's execution plans describe each entity, the one a new-rows step generates too. */
    @Test
    void describesANewRowsStepInTheExecutionPlansOfARun() throws Exception {
        // The input lists only the age field, and the new-rows step generates rows over age with
        // an integer step of 1 into a column named new.
        String doc = """
                {"majorVersion":1,"minorVersion":7,"initialNodes":["in1"],"connectionIds":["c1"],
                 "connections":{"c1":{"connectionType":".v1.SqlConnection","id":"c1","connectionAttributes":%1$s}},
                 "nodes":{
                  "in1":{"nodeType":".v1.LoadSql","id":"in1","name":"people","baseType":"input","connectionId":"c1",
                   "connectionAttributes":%1$s,"relation":{"type":"table","table":"[loomedit].[people]"},
                   "fields":[{"name":"age","type":"integer","ordinal":2}],"nextNodes":[{"nextNodeId":"nr1"}]},
                  "nr1":{"nodeType":".v2021_3_1.NewRows","id":"nr1","name":"New rows","baseType":"transform","nextNodes":[],
                   "newRowsGenerator":{"newRowsGeneratorType":".NewRowsOneColumnGenerator","columnName":"age","newColumnName":"new"},
                   "step":{"newRowsStepType":".NewRowsIntStep","step":1},"globalDefaultValue":"NULL"}}}
                """.formatted(CONNECTION);
        JsonNode plans = call("POST", "/api/flowOperations", "{\"compMode\":\"Debug\",\"includeExecutionPlans\":true,\"doc\":" + doc
                + ",\"runToSpecifiers\":[{\"type\":\"RunToNode\",\"nodeId\":\"nr1\"}]}").get("plans");
        List<String> entities = new ArrayList<>();
        // path rather than get gives an empty string for entities lacking entityType or name
        // instead of a NullPointerException.
        plans.get("entities").forEach(e -> entities.add(e.path("entityType").asText() + ":" + e.path("name").asText()));
        assertTrue(entities.contains("EntityGeneratingEntitySummary:in1"), entities.toString());
    }

    private static String matches(Path folder, String pattern, boolean inclusive, boolean subfolders) throws Exception {
        // The connection names both the folder to search and one file inside it; pattern and flags
        // are pasted into the node JSON unescaped, so a pattern must not contain double quotes.
        JsonNode matched = call("POST", "/api/inputUnion/matches", "{\"node\":{\"nodeType\":\".v1.LoadCsvInputUnion\",\"id\":\"u1\","
                + "\"name\":\"sales\",\"baseType\":\"input\",\"connectionId\":\"c1\",\"connectionAttributes\":{},\"fields\":[],"
                + "\"actions\":[],\"filePattern\":\"" + pattern + "\",\"inclusiveFilePattern\":" + inclusive
                + ",\"includeSubDirectory\":" + subfolders + "},\"connectionAttrs\":{\"class\":\"textscan\",\"directory\":\""
                + folder + "\",\"filename\":\"" + folder.resolve("sales_2024.csv") + "\"}}").get("matchedFiles");
        List<String> files = new ArrayList<>();
        matched.forEach(file -> files.add(file.asText()));
        // Sorting removes any dependence on the server's order, and List.toString renders the
        // result as [a, b] for a string comparison.
        return files.stream().sorted().toList().toString();
    }

    /** The people table, a clean step adding a field of the given expression, and a CSV output. */
    private static String flow(String expression, Path folder) {
        // %1$s receives the connection twice, %2$s the expression inside a JSON string and %3$s
        // the output file; the expression is not escaped, so it must hold no double quotes or
        // backslashes.
        return """
                {"majorVersion":1,"minorVersion":7,"initialNodes":["in1"],"connectionIds":["c1"],
                 "connections":{"c1":{"connectionType":".v1.SqlConnection","id":"c1","connectionAttributes":%1$s}},
                 "nodes":{
                  "in1":{"nodeType":".v1.LoadSql","id":"in1","name":"people","baseType":"input","connectionId":"c1",
                   "connectionAttributes":%1$s,"relation":{"type":"table","table":"[loomedit].[people]"},"fields":[
                    {"name":"name","type":"string","collation":"UNKNOWN","ordinal":0},
                    {"name":"city","type":"string","collation":"UNKNOWN","ordinal":1},
                    {"name":"age","type":"integer","ordinal":2}],
                   "nextNodes":[{"nextNodeId":"cl1"}]},
                  "cl1":{"nodeType":".v2018_2_3.SuperTransform","id":"cl1","name":"Clean 1","baseType":"superNode",
                   "beforeActionAnnotations":[{"annotationNode":{"nodeType":".v1.AddColumn","id":"a1","baseType":"transform",
                    "columnName":"next_age","expression":"%2$s"}}],
                   "afterActionAnnotations":[],"nextNodes":[{"nextNodeId":"out1"}]},
                  "out1":{"nodeType":".v1.WriteToCsv","id":"out1","name":"Output","baseType":"output","csvOutputFile":"%3$s"}}}
                """.formatted(CONNECTION, expression, folder.resolve("people.csv"));
    }

    private static JsonNode call(String method, String path, String body) throws Exception {
        HttpResponse<String> response = send(method, path, body);
        assertEquals(200, response.statusCode(), response.body());
        return JSON.readTree(response.body());
    }

    private static HttpResponse<String> send(String method, String path, String body) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:9450" + path))
                .header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .build(), HttpResponse.BodyHandlers.ofString());
    }
}
