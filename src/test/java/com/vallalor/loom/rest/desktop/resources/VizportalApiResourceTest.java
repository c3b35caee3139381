/*
 * Starts NativeEngineStandIn on 9345 against a local PostgreSQL URL, a VizportalStandIn server
 * with one user, and the Spring app, then calls the service's vizportalApi resources on port 9450.
 * signIn first gets a token from the server's REST sign-in endpoint and hands it to
 * setCredentials, so each test signs in before its other server calls. The first test publishes,
 * lists, downloads and signs out, and the second converts an input step over an empty table into a
 * published data source. call asserts status 200 and parses the JSON, while request and send build
 * and perform the raw exchange.
 */
package com.vallalor.loom.rest.desktop.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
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
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.vizportal.VizportalStandIn;

/**
 * The desktop flow editor's server sign-in through the started flow service (settings loom, the
 * native engine's stand-in): sign in with a REST sign-in token, publish a flow, list and download it, sign out;
 * convert an input step to a data source and publish it.
 */
class VizportalApiResourceTest {
    /**
     * One shared mapper parses both the response bodies and the downloaded flow JSON.
     */
    static final ObjectMapper JSON = new ObjectMapper();
    static Server engine;
    static VizportalStandIn server;

    @BeforeAll
    static void start() throws Exception {
        engine = new NativeEngineStandIn("jdbc:postgresql://127.0.0.1:5432/test?user=postgres").start(9345);
        // Only the credentials map is filled, and signIn uses its single user and password pair.
        server = new VizportalStandIn(Map.of(), 0, Map.of("flow-admin", "secret"));
        LoomSpringApp.main(new String[] {"--spring.config.name=loom"});
    }

    @AfterAll
    static void stop() {
        engine.shutdownNow();
        server.close();
    }

    @Test
    void signsInPublishesDownloadsAndSignsOut() throws Exception {
        JsonNode user = signIn();
        assertEquals("flow-admin", user.get("userName").asText());
        assertEquals("Default", user.get("siteName").asText());

        String doc = """
                {"majorVersion":1,"minorVersion":7,"initialNodes":["n1"],"connectionIds":[],"connections":{},
                 "nodes":{"n1":{"nodeType":".v1.WriteToCsv","id":"n1","name":"Output","baseType":"output","csvOutputFile":"/tmp/o.csv"}}}""";
        // The publish body nests the flow document under maestroDocument.loomDoc with empty
        // displaySettings and targets the server's default project.
        JsonNode published = call("POST", "/publishFlow", "{\"flowName\":\"people\",\"flowTags\":[\"hr\"],\"projectLuid\":\""
                + server.getDefaultProjectLuid() + "\",\"connectionAuthenticationInfo\":{},\"maestroDocument\":{\"loomDoc\":"
                + doc + ",\"displaySettings\":{}}}");
        // The first flow the server records is taken to be this publish.
        VizportalStandIn.PublishedFlow flow = server.getPublishedFlows().get(0);
        // The result URL must start with the server's base URL followed by /trusted/.
        assertTrue(published.get("publishResultUrl").asText().startsWith(server.getBaseUrl() + "/trusted/"), published.toString());
        assertEquals(List.of("people", List.of("hr")), List.of(flow.getName(), flow.getTags()));
        JsonNode listed = call("GET", "/flows", null).get("flows").get(0);
        assertEquals(List.of(flow.getId(), "people"), List.of(listed.get("flowId").asText(), listed.get("flowName").asText()));

        // downloadFlow answers a local file path; the file is opened as a zip whose "flow" entry
        // holds the flow JSON.
        JsonNode downloaded = call("GET", "/downloadFlow/" + flow.getId(), null);
        try (ZipFile file = new ZipFile(Path.of(downloaded.get("filePath").asText()).toFile())) {
            String flowJson = new String(file.getInputStream(file.getEntry("flow")).readAllBytes());
            assertEquals("Output", JSON.readTree(flowJson).get("nodes").get("n1").get("name").asText());
        }

        call("POST", "/signOut", null);
        // request is used instead of call because call would fail on the refused, non-200 status.
        HttpResponse<String> refused = request("GET", "/getRemoteServerSettings", null);
        assertNotEquals(200, refused.statusCode());
        assertEquals("You are not signed in to a server; sign in first.", JSON.readTree(refused.body()).get("message").asText());
    }

    @Test
    void convertsAnInputStepAndPublishesItAsADataSource() throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test?user=postgres");
             Statement statement = connection.createStatement()) {
            statement.execute("CREATE SCHEMA IF NOT EXISTS lconvert");
            statement.execute("DROP TABLE IF EXISTS lconvert.people");
            // The table is created empty; only its name and its age column appear in the checks
            // below.
            statement.execute("CREATE TABLE lconvert.people (name text, age integer)");
        }
        signIn();
        // The same connection attributes fill both connections.c1 and the input step through %1$s.
        String connection = "{\"class\":\"postgres\",\"server\":\"127.0.0.1\",\"port\":\"5432\",\"dbname\":\"test\",\"username\":\"postgres\"}";
        String doc = """
                {"majorVersion":1,"minorVersion":7,"initialNodes":["in1"],"connectionIds":["c1"],
                 "connections":{"c1":{"connectionType":".v1.SqlConnection","id":"c1","connectionAttributes":%1$s}},
                 "nodes":{"in1":{"nodeType":".v1.LoadSql","id":"in1","name":"people","baseType":"input","connectionId":"c1",
                  "connectionAttributes":%1$s,"relation":{"type":"table","table":"[lconvert].[people]"},"nextNodes":[],
                  "fields":[{"name":"name","type":"string","ordinal":0},{"name":"age","type":"integer","ordinal":1}]}}}
                """.formatted(connection);
        // Posted straight to /api/convertAndPublishDatasource, outside the vizportalApi prefix
        // that request adds.
        HttpResponse<String> response = send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:9450/api/convertAndPublishDatasource"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("{\"loomDoc\":" + doc
                        + ",\"nodeId\":\"in1\",\"projectLuid\":\"" + server.getDefaultProjectLuid()
                        + "\",\"projectName\":\"Default\",\"datasourceName\":\"people-live\"}")));
        assertEquals(200, response.statusCode(), response.body());

        // orElseThrow fails the test if no data source named people-live was published.
        VizportalStandIn.Datasource datasource = server.getDatasources().stream()
                .filter(published -> published.getName().equals("people-live")).findFirst().orElseThrow();
        assertEquals(datasource.getId(), JSON.readTree(response.body()).get("id").asText());
        String tds = new String(datasource.getFile());
        // The published file is read as text and must name the source table and carry a caption
        // for the age field.
        assertTrue(tds.contains("table=\"[lconvert].[people]\"") && tds.contains("caption=\"age\""), tds);
    }

    /** Signs in to the server stand-in through the flow service with a REST API sign-in token. */
    private static JsonNode signIn() throws Exception {
        String signIn = send(HttpRequest.newBuilder(URI.create(server.getBaseUrl() + "/api/3.14/auth/signin"))
                .POST(HttpRequest.BodyPublishers.ofString("<tsRequest><credentials name=\"flow-admin\" password=\"secret\">"
                        + "<site contentUrl=\"\"/></credentials></tsRequest>"))).body();
        // (?s) lets . cross line breaks, so the whole body is replaced by one captured value.
        // Because the leading .* is greedy, this is the last token="..." attribute; if none
        // matches, the body is returned unchanged.
        String token = signIn.replaceAll("(?s).*token=\"([^\"]+)\".*", "$1");
        // The token is passed as the workgroupSessionId, and the xsrfToken value is fixed.
        return call("POST", "/setCredentials", "{\"serverHostUrl\":\"" + server.getBaseUrl()
                + "\",\"workgroupSessionId\":\"" + token + "\",\"xsrfToken\":\"x1\"}");
    }

    private static JsonNode call(String method, String path, String body) throws Exception {
        HttpResponse<String> response = request(method, path, body);
        // Any status other than 200 fails the test, with the body as the message.
        assertEquals(200, response.statusCode(), response.body());
        return JSON.readTree(response.body());
    }

    private static HttpResponse<String> request(String method, String path, String body) throws Exception {
        // A null body sends no body, so GET calls and bodyless POST calls share this path.
        return send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:9450/api/vizportalApi" + path))
                .header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body)));
    }

    private static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        // A new HttpClient is made for each request, so nothing is kept between calls.
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
