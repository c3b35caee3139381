/*
 * Publishes to a VizportalStandIn server that each test starts with one user and closes through
 * try-with-resources. The first test publishes a .tds and a hyper file together, then opens the
 * uploaded zip to check that the .tds now points at the packaged extract. The second test points
 * MaestroRepository at a temporary folder so that a path under the user's repository folder
 * resolves there. It then publishes through the 3.4 client and shows that an unknown project
 * throws without adding a datasource.
 */
package com.vallalor.maestro.vizportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.loom.common.MaestroRepository;
import com.vallalor.maestro.vizportal.exceptions.VizportalPublishDatasourceException;
import com.vallalor.maestro.vizportal.restApi.v23.VizportalRestApiClientV23;
import com.vallalor.maestro.vizportal.restApi.v34.DataSourceType;
import com.vallalor.maestro.vizportal.restApi.v34.VizportalRestApiClientV34;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;

import stubs.vizportal.VizportalStandIn;

/**
 * A flow's output published to the server's stand-in (stubs/vizportal): an extract packaged with its
 * rewritten .tds through the REST 2.3 client, a .tds from the repository through the 3.4 client.
 */
class DatasourcePublishUtilTest {

    @Test
    void publishesAnExtractPackagedWithItsTds() throws Exception {
        try (VizportalStandIn server = new VizportalStandIn(Map.of(), 0, Map.of("flow-admin", "secret"))) {
            Path dir = Files.createTempDirectory("output");
            Path tds = Files.writeString(dir.resolve("orders.tds"),
                    "<datasource><connection class='hyper' dbname='C:/flows/orders.hyper'/></datasource>");
            Path extract = Files.writeString(dir.resolve("orders.hyper"), "rows");
            VizportalRestApiClientV23 client = new VizportalRestApiClientV23();
            VizportalAuthInfo auth = client.signInWithBasicAuth(server.getBaseUrl(), "flow-admin", "secret", "");

            // The returned id must match the id the server gave the upload.
            String id = DatasourcePublishUtil.publish("Default", "orders", tds.toString(), extract.toString(),
                    "The orders", 0, auth, client);

            assertEquals(id, server.getDatasources().get(0).getId());
            Map<String, String> entries = new HashMap<>();
            // The server keeps the uploaded bytes; each zip entry is read whole as UTF-8 text and
            // stored by name.
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(server.getDatasources().get(0).getFile()))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    entries.put(entry.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            // The absolute dbname in the source .tds is rewritten to the extract's path inside the
            // package, and the extract is stored at that path unchanged.
            assertTrue(entries.get("orders.tds").contains("dbname='Data/Extracts/orders.hyper'"));
            assertEquals("rows", entries.get("Data/Extracts/orders.hyper"));
        }
    }

    @Test
    void publishesATdsOfTheRepositoryThroughTheRestApi34() throws Exception {
        try (VizportalStandIn server = new VizportalStandIn(Map.of(), 0, Map.of("flow-admin", "secret"))) {
            Path repository = Files.createTempDirectory("repository");
            Files.writeString(repository.resolve("orders.tds"), "<datasource formatted-name='orders'/>");
            // publishTds resolves the repository-style path against this location. The setting is
            // static, so it is reset in finally to keep it from reaching other tests.
            MaestroRepository.setLocation(repository.toString());
            VizportalAuthInfo auth = new VizportalRestApiClientV23().signInWithBasicAuth(server.getBaseUrl(),
                    "flow-admin", "secret", "");
            VizportalRestApiClientV34 client = new VizportalRestApiClientV34();
            try {
                DataSourceType published = DatasourcePublishUtil.publishTds("Default", "orders",
                        "~/My Tableau Prep Repository/orders.tds", "The orders", auth, false, client);
                assertEquals("orders", published.getName());
                // The Default project resolves to the server's default project id.
                assertEquals(server.getDefaultProjectLuid(), published.getProject().getId());

                // A project name the server does not have throws, and the count below shows that
                // nothing extra was published.
                assertThrows(VizportalPublishDatasourceException.class, () -> DatasourcePublishUtil.publishTds(
                        "Elsewhere", "orders", repository.resolve("orders.tds").toString(), null, auth, false, client));
                assertEquals(1, server.getDatasources().size());
            } finally {
                MaestroRepository.setLocation(null);
            }
        }
    }
}
