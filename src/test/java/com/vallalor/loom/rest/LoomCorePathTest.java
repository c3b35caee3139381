package com.vallalor.loom.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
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
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The flow editor's core path through the started flow service (settings loom, the native
 * engine's stand-in over PostgreSQL): the fields of an input table, a flow of that input, a clean
 * step (a rename and calculated fields) and a CSV output, compiled, saved, loaded, run.
 */
class LoomCorePathTest {
    static final String JDBC_URL = "jdbc:postgresql://127.0.0.1:5432/test?user=postgres";
    static final String CONNECTION = "{\"class\":\"postgres\",\"server\":\"127.0.0.1\",\"port\":\"5432\","
            + "\"dbname\":\"test\",\"username\":\"postgres\"}";
    static final ObjectMapper JSON = new ObjectMapper();
    static Server engine;

    @BeforeAll
    static void start() throws Exception {
        try (Connection connection = DriverManager.getConnection(JDBC_URL);
             Statement statement = connection.createStatement()) {
            statement.execute("CREATE SCHEMA IF NOT EXISTS loomcore");
            statement.execute("DROP TABLE IF EXISTS loomcore.people");
            statement.execute("CREATE TABLE loomcore.people (name text, city text, age integer)");
            statement.execute("INSERT INTO loomcore.people VALUES ('Ann', 'Oslo', 31), ('Bob', 'Rome', 45)");
        }
        engine = new NativeEngineStandIn(JDBC_URL).start(9345);
        LoomSpringApp.main(new String[] {"--spring.config.name=loom"});
    }

    @AfterAll
    static void stop() {
        engine.shutdownNow();
    }

    @Test
    void runsAFlowOfAnInputACleanStepAndAnOutput(@TempDir Path folder) throws Exception {
        JsonNode fields = call("POST", "/api/connections/c1/listFields", "{\"connectionAttributes\":" + CONNECTION
                + ",\"relation\":{\"type\":\"table\",\"table\":\"[loomcore].[people]\"},\"parameterScope\":{}}").get("fields");
        String in = "11111111-0000-0000-0000-000000000001";
        String clean = "11111111-0000-0000-0000-000000000002";
        String out = "11111111-0000-0000-0000-000000000003";
        String doc = """
                {"majorVersion":1,"minorVersion":7,"initialNodes":["%1$s"],"connectionIds":["c1"],
                 "connections":{"c1":{"connectionType":".v1.SqlConnection","id":"c1","connectionAttributes":%4$s}},
                 "nodes":{
                  "%1$s":{"nodeType":".v1.LoadSql","id":"%1$s","name":"people","baseType":"input","connectionId":"c1",
                   "connectionAttributes":%4$s,"relation":{"type":"table","table":"[loomcore].[people]"},"fields":%5$s,
                   "nextNodes":[{"nextNodeId":"%2$s"}]},
                  "%2$s":{"nodeType":".v2018_2_3.SuperTransform","id":"%2$s","name":"Clean 1","baseType":"superNode",
                   "beforeActionAnnotations":[
                    {"annotationNode":{"nodeType":".v1.RenameColumn","id":"r1","baseType":"transform","columnName":"city","rename":"town"}},
                    {"annotationNode":{"nodeType":".v1.AddColumn","id":"a1","baseType":"transform","columnName":"next_age","expression":"[age] + 1"}},
                    {"annotationNode":{"nodeType":".v1.AddColumn","id":"a2","baseType":"transform","columnName":"country","expression":"'Norway'"}}],
                   "afterActionAnnotations":[],"nextNodes":[{"nextNodeId":"%3$s"}]},
                  "%3$s":{"nodeType":".v1.WriteToCsv","id":"%3$s","name":"Output","baseType":"output","csvOutputFile":"%6$s"}}}
                """.formatted(in, clean, out, CONNECTION, fields, folder.resolve("people.csv"));

        JsonNode compiled = call("POST", "/api/flowOperations/compileFlow",
                "{\"doc\":" + doc + ",\"runToSpecifiers\":[{\"type\":\"RunToNode\",\"nodeId\":\"" + clean + "\"}]}");
        // the step's user columns; its cache's high-water mark column is the editor's own
        List<String> columns = new java.util.ArrayList<>();
        compiled.get("flowState").get("schema").get("columnSchema").forEach(column -> {
            if (!column.get("fieldClassification").asText().equals("highwatermark")) {
                columns.add(column.get("name").asText());
            }
        });
        assertEquals("[age, country, name, next_age, town]", columns.stream().sorted().toList().toString());

        String flowFile = folder.resolve("people.tfl").toString();
        call("POST", "/api/flows/versioning?softwareVersion=2022.1.2&localFile=" + flowFile,
                "{\"maestroDocument\":{\"loomDoc\":" + doc + ",\"displaySettings\":{}},\"sourceFilePath\":\"" + flowFile
                        + "\",\"shouldSwitchToDestFile\":true}");
        JsonNode saved = call("GET", "/api/flows/versioning?softwareVersion=2022.1.2&localFile=" + flowFile, null)
                .get("maestroDocument").get("loomDoc");

        ObjectNode run = JSON.createObjectNode().put("localFileName", flowFile).put("compMode", "Batch");
        run.set("doc", saved);
        run.putArray("runToSpecifiers").addObject().put("type", "RunToNode").put("nodeId", out).put("runType", "FULL");
        String uuid = call("POST", "/api/flowOperations", run.toString()).get("flowState").get("uuid").asText();
        String status = "Evaluating";
        for (int i = 0; i < 100 && !status.equals("Finished") && !status.startsWith("Failed"); i++) {
            Thread.sleep(100);
            status = call("GET", "/api/flowOperations/" + uuid, null).get("status").get("runningStatus").asText();
        }
        assertEquals("Finished", status);
        assertEquals(List.of(String.join(",", columns), "Ann,32,Norway,Oslo,31", "Bob,46,Norway,Rome,45"),
                Files.readAllLines(folder.resolve("people.csv")));
    }

    static JsonNode call(String method, String path, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:9450" + path))
                .header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode(), response.body());
        return JSON.readTree(response.body());
    }
}
