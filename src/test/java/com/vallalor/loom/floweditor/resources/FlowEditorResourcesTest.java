package com.vallalor.loom.floweditor.resources;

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

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The web flow editor's drafts, draft files, flows and projects through the flow service started in
 * flow editor mode over its local mocks: drafts kept in memory, flows published to a folder.
 */
class FlowEditorResourcesTest {
    /**
     * Parses every response body the helpers return.
     */
    static final ObjectMapper JSON = new ObjectMapper();
    /**
     * Flow document with a single CSV output node, out1. Its %s fills the node's name, so each
     * stage can be told apart when read back: "second" after the save, "published" after
     * publishAs.
     */
    static final String DOC = "{\"loomDoc\":{\"majorVersion\":1,\"minorVersion\":7,\"nodes\":{\"out1\":{\"nodeType\":"
            + "\".v1.WriteToCsv\",\"id\":\"out1\",\"name\":\"%s\",\"baseType\":\"output\",\"csvOutputFile\":\"out.csv\"}}},"
            + "\"displaySettings\":{}}";
    @TempDir
    static Path flows;
    /**
     * Kept so that stop can shut the engine down after all tests.
     */
    static Server engine;

    @BeforeAll
    static void start() throws Exception {
        // The engine is started before the app, listening on 9345 and reading from the local
        // PostgreSQL test database.
        engine = new NativeEngineStandIn("jdbc:postgresql://127.0.0.1:5432/test?user=postgres").start(9345);
        // These flags select flow editor mode and switch drafts, batches, authentication, server
        // and multi-tenancy to their local or mock forms, with edit sessions keyed by wsid and
        // kept in memory.
        LoomSpringApp.main(new String[] {"--spring.config.name=loom", "--process_type=floweditor",
            "--maestro.desktop.app.port=0", "--maestro.drafts.mode=local", "--maestro.batches.mode=local",
            "--maestro.authentication.mode=mock", "--maestro.server.mode=mock",
            "--maestro.authentication.multi_tenancy=mock", "--maestro.floweditor.sessionStorage=IN_MEMORY",
            "--maestro.flow_edit_session.source=wsid", "--maestro.server.mock.loomDocsPath=" + flows});
    }

    @AfterAll
    static void stop() {
        // shutdownNow stops the engine's gRPC server without waiting for calls in progress.
        engine.shutdownNow();
    }

    /** A draft is saved under its version, renamed, published as a flow, and the flow's draft opened. */
    @Test
    void aDraftIsSavedPublishedAndOpenedFromItsFlow() throws Exception {
        JsonNode draft = call("POST", "/api/drafts",
                "{\"projectLuid\":\"1\",\"doc\":" + DOC.formatted("first") + "}");
        // The luid addresses the draft in every later call, and the version must accompany a save.
        String luid = draft.get("metadata").get("draftLuid").asText();
        String version = draft.get("metadata").get("draftVersion").asText();
        // createdAt must look like an ISO-8601 instant: a four-digit year, month and day, then a
        // T, and a trailing Z.
        assertTrue(draft.get("metadata").get("createdAt").asText().matches("\\d{4}-\\d\\d-\\d\\dT.*Z"));

        // The first formatted call fills only the document's name, leaving the %s in draftVersion
        // to be filled per request; the document's text holds no other % sign, so the second call
        // is not disturbed.
        String save = "{\"draftVersion\":\"%s\",\"doc\":" + DOC.formatted("second") + "}";
        // The save answers with the new version, which publishAs needs below.
        String saved = call("POST", "/api/drafts/" + luid, save.formatted(version))
                .get("draftVersion").asText();
        // A save over a version no longer current is refused.
        assertEquals(409, status("POST", "/api/drafts/" + luid, save.formatted(version)));
        // Renaming answers with the new flowName.
        assertEquals("people", call("POST", "/api/drafts/" + luid + "/rename", "{\"name\":\"people\"}")
                .get("flowName").asText());
        // Reading the draft back returns the saved document, whose node is named second, not
        // first.
        assertEquals("second", call("GET", "/api/drafts/" + luid, null)
                .get("doc").get("loomDoc").get("nodes").get("out1").get("name").asText());

        // Publishing needs the current version from the save; the flow named people is written as
        // people.tflx into the flows folder.
        call("POST", "/api/drafts/" + luid + "/publishAs", ("{\"draftVersion\":\"" + saved
                + "\",\"projectLuid\":\"1\",\"flowName\":\"people\",\"doc\":" + DOC.formatted("published") + "}"));
        assertTrue(Files.exists(flows.resolve("people.tflx")));
        // The published flow's draft holds the document sent with publishAs, so its node name is
        // published.
        JsonNode flowDraft = call("GET", "/api/flows/people/draft", null);
        assertEquals("published", flowDraft.get("doc").get("loomDoc").get("nodes").get("out1").get("name").asText());
        // The associated draft answers with the flow's luid, which here equals its name, people.
        assertEquals("people", call("GET", "/api/flows/people/associatedDraft", null)
                .get("flowLuid").asText());
        // A flow that was never published has no associated draft and gives 404.
        assertEquals(404, status("GET", "/api/flows/nothing/associatedDraft", null));

        // Delete answers with the JSON literal true, and the draft then reads as 404.
        assertEquals("true", call("DELETE", "/api/drafts/" + luid + "/delete", null).asText());
        assertEquals(404, status("GET", "/api/drafts/" + luid, null));
        // A create with an empty projectLuid is refused with 404.
        assertEquals(404, status("POST", "/api/drafts", "{\"projectLuid\":\"\",\"doc\":" + DOC.formatted("x") + "}"));
        // Project 1 exists in the mock server under the name Default.
        assertEquals("Default", call("GET", "/api/projects/id/1", null).get("name").asText());
    }

    /** Files uploaded to a draft land in its folder, under the path the upload request gives. */
    @Test
    void filesAreUploadedIntoTheDraftsFolder() throws Exception {
        // A fresh draft to upload into.
        String luid = call("POST", "/api/drafts", "{\"projectLuid\":\"1\",\"doc\":" + DOC.formatted("d") + "}")
                .get("metadata").get("draftLuid").asText();
        JsonNode uploaded = JSON.readTree(upload(luid, "data/orders.csv").body());
        // The file part's body, Region,Sa and a newline, is 10 bytes; the CRLF before the closing
        // boundary belongs to the multipart framing, so the stored size is 10.
        assertEquals(10, uploaded.get("files").get("f1").get("size").asInt());
        // The upload response echoes the metadata of the draft it went into.
        assertEquals(luid, uploaded.get("draftMetadata").get("draftLuid").asText());

        // Not outside the draft's folder.
        assertEquals(500, upload(luid, "../../orders.csv").statusCode());
    }

    /**
     * Builds a two-part multipart body by hand with boundary b. A JSON part named
     * file-upload-request maps key f1 to its relativePath, and the file part's name f1 matches
     * that key.
     */
    private static HttpResponse<String> upload(String draft, String path) throws Exception {
        String body = "--b\r\nContent-Disposition: form-data; name=\"file-upload-request\"\r\n\r\n"
                + "{\"files\":{\"f1\":{\"relativePath\":\"" + path + "\"}}}\r\n"
                + "--b\r\nContent-Disposition: form-data; name=\"f1\"; filename=\"orders.csv\"\r\n\r\nRegion,Sa\n\r\n--b--\r\n";
        // Returns the raw response rather than going through call, so the test can check a
        // refusing status.
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                        URI.create("http://127.0.0.1:9450/api/drafts/" + draft + "/files"))
                .header("Content-Type", "multipart/form-data; boundary=b")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Fails the test on any status but 200, with the body as the failure message, then parses the
     * body as JSON.
     */
    private static JsonNode call(String method, String path, String body) throws Exception {
        HttpResponse<String> response = send(method, path, body);
        assertEquals(200, response.statusCode(), response.body());
        return JSON.readTree(response.body());
    }

    /**
     * For requests expected to fail: only the status is returned and the body is not parsed.
     */
    private static int status(String method, String path, String body) throws Exception {
        return send(method, path, body).statusCode();
    }

    /**
     * Every request declares a JSON content type; a null body sends no body, as for GET and
     * DELETE.
     */
    private static HttpResponse<String> send(String method, String path, String body) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:9450" + path))
                .header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .build(), HttpResponse.BodyHandlers.ofString());
    }
}
