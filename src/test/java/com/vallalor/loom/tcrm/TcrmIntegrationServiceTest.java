/*
 * Uploads a CSV through TcrmIntegrationServiceImpl to a CrmAnalyticsStandIn process, with the
 * access token read from the test native engine's OAuth store. One process serves the whole class.
 * It is started with the token it accepts before the tests and stopped after them. The test checks
 * token lookup for a stored user and an unknown user. It also checks that an upload leaves the CSV
 * and its metadata in the process folder, and that a rejected token makes uploadCsv return false.
 */
package com.vallalor.loom.tcrm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.publishmodel.tcrm.PublishToTcrmModel;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.NativeEngineForTests;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionNotFoundException;
import com.vallalor.loom.salesforce.security.FlowProcessorSalesforceCredentialsProvider;
import com.vallalor.loom.tcrm.service.impl.TcrmIntegrationServiceImpl;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A flow output written to a CRM analytics dataset through the stand-in (stubs/crmanalytics), with
 * the user's token from the native engine's keychain: the upload header, the parts, the process
 * call and the status polling.
 */
class TcrmIntegrationServiceTest {
    private static CrmAnalyticsStandIn crm;
    private static Path folder;
    private static int port;

    @BeforeAll
    static void startCrmAnalytics() throws Exception {
        crm = CrmAnalyticsStandIn.start("token-1");
        folder = crm.folder;
        port = crm.port;
    }

    @AfterAll
    static void stopCrmAnalytics() {
        crm.stop();
    }

    @Test
    void uploadsTheOutputAsADataset() throws Exception {
        Path csv = folder.resolve("out.csv");
        Files.writeString(csv, "region,amount\nEast,12.5\nWest,7.25\n");
        // The server's flow processor takes the user's token from the native engine's keychain.
        NativeEngineForTests.engine().putOAuthToken("salesforce", "flow@example.com", "127.0.0.1:" + port, "token-1");
        // The credentials provider reads tokens through the native OAuth API, where the token was
        // just stored for this user and host.
        TcrmIntegrationServiceImpl tcrm = new TcrmIntegrationServiceImpl(
                new FlowProcessorSalesforceCredentialsProvider(NativeApiLoader.loadOAuthApi()));
        PublishToTcrmModel model = new PublishToTcrmModel("conn-1", "127.0.0.1:" + port, "flow@example.com",
                "Sales", "orders", csv.toString());
        FlowEditSession session = new FlowEditSession("s1", 1, "site", 1, "db", "{}");
        // A user with no stored token makes the lookup throw SalesforcePredictionNotFoundException
        // rather than return null.
        String token = tcrm.getTcrmAccessToken("conn-1", "flow@example.com", "127.0.0.1:" + port);
        assertEquals("token-1", token);
        assertThrows(SalesforcePredictionNotFoundException.class,
                () -> tcrm.getTcrmAccessToken("conn-1", "someone@example.com", "127.0.0.1:" + port));

        assertTrue(tcrm.uploadCsv(csv.toFile(), "{\"fileFormat\":{}}", model, token, session));
        // The process writes the uploaded parts as Sales/orders.csv and the metadata JSON beside
        // it as orders.json.
        assertEquals(Files.readString(csv), Files.readString(folder.resolve("Sales/orders.csv")));
        assertEquals("{\"fileFormat\":{}}", Files.readString(folder.resolve("Sales/orders.json")));

        // A token the process does not accept gives false, not an exception.
        assertFalse(tcrm.uploadCsv(csv.toFile(), "{}", model, "expired", session));
    }
}
