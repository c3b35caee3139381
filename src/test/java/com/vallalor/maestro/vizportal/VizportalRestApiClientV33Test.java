package com.vallalor.maestro.vizportal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.maestro.vizportal.exceptions.VizportalApiPublishFlowException;
import com.vallalor.maestro.vizportal.exceptions.VizportalPublishFlowUserException;
import com.vallalor.maestro.vizportal.restApi.shared.ConnectionInfo;
import com.vallalor.maestro.vizportal.restApi.v23.VizportalRestApiClientV23;
import com.vallalor.maestro.vizportal.restApi.v33.FlowType;
import com.vallalor.maestro.vizportal.restApi.v33.JobType;
import com.vallalor.maestro.vizportal.restApi.v33.VizportalRestApiClientV33;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import stubs.vizportal.VizportalStandIn;

/**
 * A flow published to the server's stand-in (stubs/vizportal) through the REST 3.3 client: the file
 * through an upload session, the flow's connections with their credentials, then found again
 * among the site's flows.
 */
class VizportalRestApiClientV33Test {

    @Test
    void publishesAFlowWithItsConnectionsAndFindsItOnTheSite() throws Exception {
        // The third constructor argument holds the one user, "flow-admin" with password "secret",
        // that the sign-in below uses.
        try (VizportalStandIn server = new VizportalStandIn(Map.of(), 0, Map.of("flow-admin", "secret"))) {
            VizportalAuthInfo auth = new VizportalRestApiClientV23().signInWithBasicAuth(server.getBaseUrl(),
                    "flow-admin", "secret", "");
            VizportalRestApiClientV33 client = new VizportalRestApiClientV33();
            File tfl = File.createTempFile("orders", ".tfl");
            Files.writeString(tfl.toPath(), "flow contents");
            // Two connections: "db" with server, port and credentials, and "unused" with no
            // attributes at all, which the last assertion expects to be left out of the request.
            List<ConnectionInfo> connections = List.of(
                    new ConnectionInfo("db", Map.of("server", "db.local", "port", "5432", "username", "etl",
                            "password", "pw")),
                    new ConnectionInfo("unused", Map.of()));

            FlowType published = client.publishFlow(auth, tfl, "Orders", "Cleans the orders", connections,
                    server.getDefaultProjectLuid(), false);

            assertEquals("Orders", published.getName());
            // Looking the flow up by name must give back the id the publish returned, so the
            // publish registered it on the site under "Orders".
            assertEquals(published.getId(), client.getFlowId(auth, "Orders"));
            VizportalStandIn.PublishedFlow stored = server.getPublishedFlows().get(0);
            // The stored bytes must equal the temp file byte for byte, so the upload session
            // delivered the whole file.
            assertArrayEquals(Files.readAllBytes(tfl.toPath()), stored.getFile());
            String payload = stored.getPayload();
            // The request payload is matched as text: the connection's name becomes its id,
            // "server" becomes serverAddress, and "username" becomes a credential name marked
            // embed="true".
            assertTrue(payload.contains("id=\"db\""), payload);
            assertTrue(payload.contains("serverAddress=\"db.local\""), payload);
            assertTrue(payload.contains("name=\"etl\"") && payload.contains("embed=\"true\""), payload);
            assertFalse(payload.contains("unused"), payload);
        }
    }

    @Test
    void looksUpAProjectWhoseNameHasSpaces() throws Exception {
        try (VizportalStandIn server = new VizportalStandIn(Map.of(), 0, Map.of("flow-admin", "secret"))) {
            VizportalAuthInfo auth = new VizportalRestApiClientV23().signInWithBasicAuth(server.getBaseUrl(),
                    "flow-admin", "secret", "");

            // The stand-in lists its projects whatever the filter; the lookup must reach it.
            assertNotNull(new VizportalRestApiClientV33().getProjectByName(auth, "Sales & Marketing"));
        }
    }

    @Test
    void runsAFlowNowAndQueriesItsJob() throws Exception {
        // The fourth argument maps 7 to "Orders", the same id and name the FlowType below is
        // given.
        try (VizportalStandIn server = new VizportalStandIn(Map.of(), 0, Map.of("flow-admin", "secret"), Map.of(7, "Orders"))) {
            VizportalAuthInfo auth = new VizportalRestApiClientV23().signInWithBasicAuth(server.getBaseUrl(),
                    "flow-admin", "secret", "");
            VizportalRestApiClientV33 client = new VizportalRestApiClientV33();
            // The flow is built by hand rather than published, with only its id and name set.
            FlowType flow = new FlowType();
            flow.setId("7");
            flow.setName("Orders");

            JobType job = client.runFlowNow(auth, flow);

            // Querying the returned job must answer with the same job id.
            assertEquals(job.getId(), client.queryJob(auth, job).getId());
        }
    }

    @Test
    void tellsARequestTheUserCanMendFromAFailedOne() throws Exception {
        try (VizportalStandIn server = new VizportalStandIn(Map.of(), 0, Map.of("flow-admin", "secret"))) {
            VizportalAuthInfo auth = new VizportalRestApiClientV23().signInWithBasicAuth(server.getBaseUrl(),
                    "flow-admin", "secret", "");
            VizportalRestApiClientV33 client = new VizportalRestApiClientV33();
            File tfl = File.createTempFile("orders", ".tfl");
            Files.writeString(tfl.toPath(), "flow contents");

            // A publish with a null name, description and connections fails as a user error whose
            // response carries error code 400000.
            VizportalPublishFlowUserException unnamed = assertThrows(VizportalPublishFlowUserException.class,
                    () -> client.publishFlow(auth, tfl, null, null, null, server.getDefaultProjectLuid(), false));
            assertEquals(BigInteger.valueOf(400000), unnamed.getResponse().getError().getCode());

            // The project "elsewhere" is not on the site, so this publish fails with the API
            // exception rather than the user error.
            VizportalApiPublishFlowException noProject = assertThrows(VizportalApiPublishFlowException.class,
                    () -> client.publishFlow(auth, tfl, "Orders", null, null, "elsewhere", false));
            assertFalse(noProject instanceof VizportalPublishFlowUserException);
            assertTrue(server.getPublishedFlows().isEmpty());
        }
    }
}
