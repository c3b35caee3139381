/*
 * Starts the whole service once for the class by calling LoomSpringApp.main with the loom
 * settings, after NativeEngineStandIn is listening on its gRPC port, and then drives the service
 * over HTTP on port 9450. The tests share one temporary repository folder, passed as both
 * repository settings, so files the service writes can be checked on disk. The checks cover the
 * function list, extension credentials split into stored and withheld parts, and performance
 * recording into a copy of a template workbook.
 */
package com.vallalor.loom.rest.spring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.loom.nativeapi.NativeEngineStandIn;

import io.grpc.Server;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The flow service as its README starts it (settings loom), over the native engine's stand-in, with
 * performance recording on and its repositories in a folder of its own.
 */
class LoomSpringAppTest {
    static Server engine;
    static Path repository;

    @BeforeAll
    static void start() throws Exception {
        repository = Files.createTempDirectory("repository");
        // The engine is started first so its port is already listening when the service comes up.
        engine = new NativeEngineStandIn("jdbc:postgresql://127.0.0.1:5432/test?user=postgres").start(9345);
        // Recording is switched on for the recording test. Both repository settings name the same
        // temporary folder, and the assertions resolve paths against it.
        LoomSpringApp.main(new String[] {"--spring.config.name=loom", "--maestro.perfrecording.enable=true",
            "--flowprocessor.repository.dir=" + repository, "--loom.repositorypath=" + repository});
    }

    @AfterAll
    static void stop() {
        engine.shutdownNow();
    }

    /**
     * Sends any method with a JSON content type and a string body; GET calls pass an empty body.
     */
    static HttpResponse<String> call(String method, String path, String body) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:9450" + path))
                .header("Content-Type", "application/json").method(method, HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void servesItsFunctionList() throws Exception {
        HttpResponse<String> response = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create("http://127.0.0.1:9450/api/functions")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode());
        // Functions are keyed by name to lists of overloads, so COUNT appears as a key followed by
        // its first overload object. The body is printed on failure.
        assertTrue(response.body().contains("\"COUNT\":[{\"name\":\"COUNT\""), response.body());
    }

    /** The settings of the script extensions (TabPy, Rserve) are kept, less their secrets, in the repository. */
    @Test
    void keepsTheSettingsOfTheScriptExtensions() throws Exception {
        for (String extension : List.of("pythonsupport", "rsupport")) {
            assertEquals("{\"error\":null}", call("POST", "/api/extensibility/credentials/" + extension,
                    "{\"regular\":{\"host\":\"127.0.0.1\"},\"sensitive\":{\"password\":\"p\"}}").body());
            // The read returns only the regular part; the sensitive password is not echoed back.
            assertEquals("{\"regular\":{\"host\":\"127.0.0.1\"}}", call("GET", "/api/extensibility/credentials/" + extension, "").body());
        }
        // Only rSupport.json is checked on disk, and it holds just the regular settings, without
        // the wrapper object.
        assertEquals("{\"host\":\"127.0.0.1\"}", Files.readString(repository.resolve("Credentials").resolve("rSupport.json")));
    }

    /** The engine calls between start and stop land in the .tab of a copy of the template workbook. */
    @Test
    void recordsTheEngineCallsIntoACopyOfTheTemplateWorkbook(@TempDir Path folder) throws Exception {
        Path template = folder.resolve("template.twbx");
        // A minimal template: an empty workbook entry and a Data.tab whose placeholder line must
        // not remain as the first row.
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(template))) {
            zip.putNextEntry(new ZipEntry("Performance.twb"));
            zip.putNextEntry(new ZipEntry("Data.tab"));
            zip.write("no recording\n".getBytes());
        }
        assertEquals(200, call("GET", "/api/prepPerfRecording/startPerfRecording", "").statusCode());
        // A listFields call on a Postgres table between start and stop is the engine call that
        // should appear as a ListFields row.
        assertEquals(200, call("POST", "/api/connections/c1/listFields", "{\"connectionAttributes\":{\"class\":\"postgres\","
                + "\"server\":\"127.0.0.1\",\"port\":\"5432\",\"dbname\":\"test\",\"username\":\"postgres\"},"
                + "\"relation\":{\"type\":\"table\",\"table\":\"[information_schema].[tables]\"},\"parameterScope\":{}}").statusCode());
        // The stop body is the template's path as a JSON string.
        HttpResponse<String> stop = call("POST", "/api/prepPerfRecording/stopPerfRecording", "\"" + template + "\"");
        assertEquals(200, stop.statusCode(), stop.body());

        // The response names the copy's location, which must be in the repository's Performance
        // Recording folder with a 19-character run of digits and underscores in its name.
        Path workbook = Path.of(new ObjectMapper().readTree(stop.body()).get("localVizStoragePath").asText());
        assertEquals(repository.resolve("Performance Recording"), workbook.getParent());
        assertTrue(workbook.getFileName().toString().matches("PerformanceRecording[\\d_]{19}\\.twbx"), workbook.toString());
        try (FileSystem zip = FileSystems.newFileSystem(workbook, (ClassLoader) null)) {
            List<String> rows = Files.readAllLines(zip.getPath("Data.tab"));
            assertEquals("Call\tStart Time\tDuration (ms)", rows.get(0));
            // Each row holds the call name, a timestamp with milliseconds and a duration with
            // three decimals, separated by tabs.
            assertTrue(rows.stream().anyMatch(row -> row.matches("ListFields\t\\d{4}-\\d\\d-\\d\\d [\\d:.]{12}\t\\d+\\.\\d{3}")),
                    rows.toString());
        }
    }
}
