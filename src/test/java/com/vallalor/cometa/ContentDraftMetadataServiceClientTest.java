/*
 * Launches a Python HTTP stub process on a free port and drives the drafts client against it,
 * recording each metric event the client emits. The client is built per test from a shared config
 * whose base path points at the stub. The metrics list therefore starts empty in every test, and
 * index 0 is that test's first recorded call. Tests cover lookup and deletion of drafts by parent
 * content and how failed calls and bad settings surface.
 */
package com.vallalor.cometa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elverel.server.status.reporting.TableauRuntimeException;
import com.vallalor.cometa.contentMetadata.client.ApiClientFactory;
import com.vallalor.cometa.contentMetadata.client.ClientConfig;
import com.vallalor.cometa.contentMetadata.client.ContentDraftMetadataServiceClient;
import com.vallalor.cometa.contentMetadata.client.IApiClientFactory.IApiClient;
import com.vallalor.cometa.contentMetadata.client.api.ContentMetadataControllerApi;
import com.vallalor.publishing.metrics.MetricSource;
import com.vallalor.publishing.metrics.contracts.IMetricEvent;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The drafts client as its factory builds it, against the stand-in of stubs/contentmetadata on a
 * free port, with its metrics recorded.
 */
class ContentDraftMetadataServiceClientTest {
    private static final String SITE = "6f1c2a9e-0b7d-4c1e-9a43-2d5e8f7b1c30";
    private static final String USER = "3a4b5c6d-7e8f-4a1b-9c2d-3e4f5a6b7c8d";
    private static Process stub;
    private static ClientConfig config;

    private final List<IMetricEvent> metrics = new ArrayList<>();
    /**
     * JUnit creates a new instance for each test by default, so these fields are rebuilt with a
     * fresh list each time, while config is already set by start().
     */
    private final ContentDraftMetadataServiceClient drafts =
            new ContentDraftMetadataServiceClient(new MetricSource(metrics::add), new ApiClientFactory(config));

    @BeforeAll
    static void start() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The stub takes the port and the session value that the tests present as valid, and its
        // output goes to a log file in the temp directory.
        stub = new ProcessBuilder("python3", "stubs/contentmetadata/cms_stub.py", String.valueOf(port),
                "--session=s3ss10n|sig=" + USER)
                .redirectErrorStream(true)
                .redirectOutput(new File(System.getProperty("java.io.tmpdir"), "cms-stub-" + port + ".log"))
                .start();
        // Tries the port every 100 ms until the stub accepts a connection; after 101 failed
        // attempts the last IOException is rethrown.
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException e) {
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        config = ClientConfig.newBuilder(new Properties()).setUserAgent("drafts-test/1.0")
                .setBasePathSupplier(() -> "http://127.0.0.1:" + port).build();
    }

    @AfterAll
    static void stop() {
        stub.destroy();
    }

    @Test
    void draftsAreFoundByTheirParentAndDeleted() throws Exception {
        String workbook = "0d9e8c7b-6a5f-4e3d-8c2b-1a0f9e8d7c6b";
        IApiClient client = drafts.createClient(USER, SITE, "s3ss10n|sig");
        // With no draft yet the lookup returns an empty string. Its metric records the 404 and the
        // session id, which is the part of the session value before the bar.
        assertEquals("", drafts.findDraftByParentContent(client, workbook, "3"));
        assertEquals(404, metrics.get(0).getAnnotations().get("http_status"));
        assertEquals("s3ss10n", metrics.get(0).getAnnotations().get("session_id"));

        // The draft is created through the generated API on the same underlying client, not
        // through the drafts client, so it adds no metric and index 1 below is the next lookup.
        String timeline = new ContentMetadataControllerApi(client.getClient())
                .createDraftForExistingWorkbookUsingPUT(workbook, SITE, "3").getSnapshotTimelineId();
        assertEquals(timeline, drafts.findDraftByParentContent(client, workbook, "3"));
        // The lookup also matches on the parent version, so version 4 finds nothing.
        assertEquals("", drafts.findDraftByParentContent(client, workbook, "4"));
        assertEquals(timeline, metrics.get(1).getAnnotations().get("snapshot_timeline_id"));
        assertEquals("drafts-test/1.0", metrics.get(1).getAnnotations().get("user_agent"));

        // Delete reports true when a draft was removed and false when none was left.
        assertTrue(drafts.deleteDraftByParentContent(client, workbook));
        assertFalse(drafts.deleteDraftByParentContent(client, workbook));
        assertEquals("CDMS_CLIENT_DELETE_DRAFT_BY_PARENT", metrics.get(metrics.size() - 1).getId());
    }

    @Test
    void failuresAreWrappedAndMarkedOnTheMetric() {
        IApiClient stale = drafts.createClient(USER, SITE, "expired|sig");
        TableauRuntimeException failure = assertThrows(TableauRuntimeException.class,
                () -> drafts.findDraftByParentContent(stale, "0d9e8c7b-6a5f-4e3d-8c2b-1a0f9e8d7c6b", null));
        // The wrapped cause's message starts with the HTTP status, and the metric records both the
        // status and exactly one exception.
        assertTrue(failure.getCause().getMessage().startsWith("401"));
        assertEquals(401, metrics.get(0).getAnnotations().get("http_status"));
        assertEquals(1, metrics.get(0).getExceptions().size());

        // An empty session value is refused when the client is created.
        assertThrows(InvalidParameterException.class, () -> drafts.createClient(USER, SITE, ""));
        // An initial retry interval of zero is rejected, and so is a config with no base path when
        // the factory is built.
        assertThrows(IllegalArgumentException.class, () -> drafts.createClient(USER, SITE, "s3ss10n|sig",
                ClientConfig.newBuilder().setInitialIntervalMs(0).build()));
        assertThrows(IllegalArgumentException.class, () -> new ApiClientFactory(ClientConfig.newBuilder().build()));
    }
}
