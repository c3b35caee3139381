/*
 * Starts CrmAnalyticsStandIn with a token and registers a Salesforce OAuth entry for one user with
 * NativeEngineStandIn, pointing it at that service's port. It then starts the engine on 9345 and
 * the Spring app with prediction mode v1. The test walks the sign-in lifecycle: there is no
 * connection before sign-in (404), sign-in and the connection lookup both report the user and
 * instance address, the definitions list is empty, and a sign-out answered with 204 leaves no
 * connection again.
 */
package com.vallalor.loom.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vallalor.loom.nativeapi.NativeEngineStandIn;
import com.vallalor.loom.rest.spring.LoomSpringApp;
import com.vallalor.loom.tcrm.CrmAnalyticsStandIn;

import io.grpc.Server;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Salesforce prediction resources of the first prediction mode (maestro.prediction.mode=v1)
 * through the started flow service: one Salesforce sign-in for every connection.
 */
class LoomLegacySalesforceTest {
    static Server engine;
    static CrmAnalyticsStandIn crm;

    @BeforeAll
    static void start() throws Exception {
        // The token given here is the same value that putOAuthToken registers below.
        crm = CrmAnalyticsStandIn.start("token-1");
        NativeEngineStandIn standIn = new NativeEngineStandIn(LoomCorePathTest.JDBC_URL);
        // The instance address uses crm.port, which is known only after crm has started, so this
        // entry must be registered after that start.
        standIn.putOAuthToken("salesforce", "ana@example.com", "127.0.0.1:" + crm.port, "token-1");
        engine = standIn.start(9345);
        LoomSpringApp.main(new String[] {"--spring.config.name=loom", "--maestro.prediction.mode=v1"});
    }

    @AfterAll
    static void stop() {
        engine.shutdownNow();
        // Both servers started in @BeforeAll are stopped here.
        crm.stop();
    }

    @Test
    void signsInReadsDefinitionsAndSignsOut() throws Exception {
        assertEquals(404, LoomConnectionsTest.send("GET", "/api/predictions/salesforce/connection", null).statusCode());

        assertEquals("ana@example.com 127.0.0.1:" + crm.port, user(LoomCorePathTest.call("POST",
                "/api/predictions/salesforce/connection/signin", null)));
        assertEquals("ana@example.com 127.0.0.1:" + crm.port, user(LoomCorePathTest.call("GET",
                "/api/predictions/salesforce/connection", null)));
        assertEquals("[]", LoomCorePathTest.call("GET", "/api/predictions/salesforce/definitions", null).toString());

        assertEquals(204, LoomConnectionsTest.send("POST", "/api/predictions/salesforce/connection/signout", null).statusCode());
        assertEquals(404, LoomConnectionsTest.send("GET", "/api/predictions/salesforce/connection", null).statusCode());
    }

    /**
     * Joins username and instanceUrl with one space, the form the assertions compare against.
     */
    private static String user(com.fasterxml.jackson.databind.JsonNode authInfo) {
        return authInfo.get("username").asText() + " " + authInfo.get("instanceUrl").asText();
    }
}
