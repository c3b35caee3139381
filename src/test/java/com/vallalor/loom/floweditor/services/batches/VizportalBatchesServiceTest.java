/*
 * Builds a VizportalBatchesService against a VizportalStandIn server that knows the user
 * flow-admin with password secret and a flow 7. It signs in over REST and hands the session token
 * to both the adaptor and a mocked app context. One test schedules a full run, reads it as
 * Scheduled, finds it among the user's active batches, cancels it, and sees it Cancelled and no
 * longer active. The other test checks that an unknown flow or run raises NotFoundException with a
 * matching error code.
 */
package com.vallalor.loom.floweditor.services.batches;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.vallalor.featureflag.FeatureFlagService;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.floweditor.services.exceptions.NotFoundException;
import com.vallalor.loom.lang.api.runto.RunType;
import com.vallalor.loom.rest.authentication.AuthenticationInfo;
import com.vallalor.loom.vizportal.LatestVersionVizportalAdaptor;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.maestro.vizportal.restApi.v23.VizportalRestApiClientV23;
import com.vallalor.microservices.common.v1.Actor;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import stubs.vizportal.VizportalStandIn;

/**
 * The flow editor's batches over the server's REST API (the server's stand-in, stubs/vizportal),
 * the play button's gRPC flag off: a run of a flow is scheduled, read, listed among its user's
 * active runs and cancelled.
 */
class VizportalBatchesServiceTest {

    @Test
    void schedulesReadsListsAndCancelsARun() throws Exception {
        // Each test starts its own server in try-with-resources, so it is closed when the test
        // ends.
        try (VizportalStandIn server = new VizportalStandIn(Map.of(), 0, Map.of("flow-admin", "secret"), Map.of(7, "Orders"))) {
            BatchesService batches = signedIn(server);
            // A name-based UUID of the user name, the same one signedIn puts in the authentication
            // info, so the active-batch lookup finds the runs scheduled here.
            String user = UUID.nameUUIDFromBytes("flow-admin".getBytes()).toString();

            // Schedules a full run of flow 7 with an empty list and gets back the run's luid.
            String run = batches.schedule("7", RunType.FULL, List.of());
            BatchRun status = batches.getStatus(run);
            assertEquals("7", status.flowLuid);
            assertEquals(BatchStatus.Scheduled, status.status);
            // Exactly the one scheduled run is active for the user.
            assertEquals(List.of(run), batches.getActiveBatchesForUser(user).stream().map(b -> b.batchLuid)
                    .collect(Collectors.toList()));

            // Cancel answers true; the run then reads Cancelled and drops out of the active list.
            assertTrue(batches.cancel(run));
            assertEquals(BatchStatus.Cancelled, batches.getStatus(run).status);
            assertTrue(batches.getActiveBatchesForUser(user).isEmpty());
        }
    }

    @Test
    void anUnknownFlowOrRunIsNotFound() throws Exception {
        try (VizportalStandIn server = new VizportalStandIn(Map.of(), 0, Map.of("flow-admin", "secret"), Map.of(7, "Orders"))) {
            BatchesService batches = signedIn(server);

            // The error code tells a missing flow (FlowNotFoundError) from a missing run
            // (BatchNotFoundError); flow 8 was never given to the server.
            assertEquals("FlowNotFoundError", assertThrows(NotFoundException.class,
                    () -> batches.schedule("8", RunType.FULL, List.of())).getErrorCode());
            // A random UUID matches no run, both for reading and for cancelling.
            assertEquals("BatchNotFoundError", assertThrows(NotFoundException.class,
                    () -> batches.getStatus(UUID.randomUUID().toString())).getErrorCode());
            assertEquals("BatchNotFoundError", assertThrows(NotFoundException.class,
                    () -> batches.cancel(UUID.randomUUID().toString())).getErrorCode());
        }
    }

    private static BatchesService signedIn(VizportalStandIn server) throws Exception {
        // Signs in with the user's password; the workgroup session id serves as the token for
        // every later call.
        String token = new VizportalRestApiClientV23().signInWithBasicAuth(server.getBaseUrl(), "flow-admin", "secret", "")
                .getWorkgroupSessionId();
        VizportalAdaptor adaptor = new LatestVersionVizportalAdaptor(false);
        // The base URL is given twice with the fixed xsrf value; the same token and xsrf go into
        // the authentication info below.
        adaptor.setCredentials(server.getBaseUrl(), server.getBaseUrl(), token, "xsrf", false);
        PrepAppContext appContext = mock(PrepAppContext.class);
        when(appContext.getAuthenticationInfo()).thenReturn(new AuthenticationInfo(
                Actor.newBuilder().setUserLuid(UUID.nameUUIDFromBytes("flow-admin".getBytes()).toString()).build(), token, "xsrf"));
        // The adaptor is supplied through a lambda and the second argument is null. The feature
        // flag service is a bare Mockito mock, whose boolean answers default to false, which keeps
        // the play button's gRPC flag off.
        return new VizportalBatchesService(() -> adaptor, null, appContext, mock(FeatureFlagService.class));
    }
}
