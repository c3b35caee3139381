/*
 * Drives VizportalRestApiClientV23 against a VizportalStandIn server with one user. A wrong
 * password gives a null sign-in, and the right one gives auth for the server's site. The Default
 * project resolves to its id, and a .tds file publishes byte for byte. The site listing then
 * returns just that datasource.
 */
package com.vallalor.maestro.vizportal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.vallalor.loom.vizportal.restApi.v23.DataSourceType;
import com.vallalor.maestro.vizportal.restApi.v23.VizportalRestApiClientV23;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import stubs.vizportal.VizportalStandIn;

/**
 * A datasource published to the server through the REST 2.3 client, against the server's stand-in
 * (stubs/vizportal): sign-in, project lookup, the multipart publish and the site's datasources.
 */
class VizportalRestApiClientV23Test {

    @Test
    void publishesADatasource() throws Exception {
        try (VizportalStandIn server = new VizportalStandIn(Map.of(), 0, Map.of("flow-admin", "secret"))) {
            VizportalRestApiClientV23 client = new VizportalRestApiClientV23();
            // A failed sign-in returns null rather than throwing.
            assertNull(client.signInWithBasicAuth(server.getBaseUrl(), "flow-admin", "wrong", ""));

            VizportalAuthInfo auth = client.signInWithBasicAuth(server.getBaseUrl(), "flow-admin", "secret", "");
            assertEquals(server.getSiteLuid(), auth.getSiteLuid());
            String project = client.getProjectId(auth, "Default");
            assertEquals(server.getDefaultProjectLuid(), project);

            File tds = File.createTempFile("orders", ".tds");
            Files.writeString(tds.toPath(), "<datasource formatted-name='orders' version='18.1'/>");
            DataSourceType published = client.publishDatasource(auth, project, "orders", tds, "tds",
                    "The orders the flow wrote", 0, false);
            // The returned DataSourceType carries the name and project the server recorded.
            assertEquals("orders", published.getName());
            assertEquals(project, published.getProject().getId());
            assertArrayEquals(Files.readAllBytes(tds.toPath()), server.getDatasources().get(0).getFile());

            List<DataSourceType> listed = client.queryDataSources(auth);
            // The listing holds exactly the one published id, in a one-element list.
            assertEquals(List.of(published.getId()), listed.stream().map(DataSourceType::getId).toList());
        }
    }
}
