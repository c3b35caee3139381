package com.vallalor.maestro.vizportal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vallalor.maestro.vizportal.restApi.v23.VizportalRestApiClientV23;
import com.vallalor.maestro.vizportal.restApi.v310.VizportalRestApiClientV310;
import com.vallalor.maestro.vizportal.restApi.v33.VizportalRestApiClientV33;
import com.vallalor.maestro.vizportal.restApi.v35.DataSourceType;
import com.vallalor.maestro.vizportal.restApi.v35.VizportalRestApiClientV35;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;

import stubs.vizportal.VizportalStandIn;

/**
 * A datasource published through the REST 3.3, 3.5 and 3.10 clients against the server's stand-in
 * (stubs/vizportal), signed in through the 2.3 client: each marshals its own request types and reads
 * the published datasource back.
 */
class VizportalRestApiClientVersionsTest {

    @Test
    void publishesADatasourceThroughTheLaterClients() throws Exception {
        try (VizportalStandIn server = new VizportalStandIn(Map.of(), 0, Map.of("flow-admin", "secret"))) {
            File tds = File.createTempFile("orders", ".tds");
            // The file holds a small datasource XML element; its type is passed as "tds" to each
            // publish.
            Files.writeString(tds.toPath(), "<datasource formatted-name='orders' version='18.1'/>");

            VizportalAuthInfo auth = new VizportalRestApiClientV23().signInWithBasicAuth(server.getBaseUrl(),
                    "flow-admin", "secret", "");
            VizportalRestApiClientV35 v35 = new VizportalRestApiClientV35();
            String project = v35.getProjectId(auth, "Default");
            // The arguments are the project id, the datasource name, the file, its type and a
            // description.
            DataSourceType published = v35.publishDatasource(auth, project, "orders", tds, "tds",
                    "The orders the flow wrote", 0, false);
            assertEquals("orders", published.getName());
            // The published datasource reports the project it landed in, which must be the one
            // asked for.
            assertEquals(project, published.getProject().getId());

            VizportalRestApiClientV310 v310 = new VizportalRestApiClientV310();
            assertEquals(project, v310.getProjectId(auth, "Default"));
            // The 3.10 client is given a null description and must still publish.
            assertEquals("orders 2", v310.publishDatasource(auth, project, "orders 2", tds, "tds", null, 0, false)
                    .getName());

            VizportalRestApiClientV33 v33 = new VizportalRestApiClientV33();
            assertEquals(project, v33.getProjectId(auth, "Default"));
            assertEquals(project, v33.publishDatasource(auth, project, "orders 3", tds, "tds", "3.3", 0, false)
                    .getProject().getId());
            assertEquals(3, server.getDatasources().size());
        }
    }
}
