/*
 * Runs a flow's prediction step against a local CRM analytics server started once for the whole
 * class. The BeforeAll method uploads a three-row dataset, trains a story on it, creates a
 * prediction definition and attaches the story's model. It keeps the server and the definition id
 * in static fields for the tests. Each test builds its executor from the prediction
 * configuration's own factories: service, HTTP client, batch executor and runner. It then checks
 * the output schema, the predicted values, and the refusal of a bad column mapping.
 */
package com.vallalor.loom.common.config.predictions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.fileformat.v2021_1_3.SalesforcePredictionSettings;
import com.vallalor.loom.lang.api.publishmodel.tcrm.PublishToTcrmModel;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.NativeEngineForTests;
import com.vallalor.loom.plugin.schema.Column;
import com.vallalor.loom.plugin.schema.ColumnType;
import com.vallalor.loom.plugin.schema.DataSet;
import com.vallalor.loom.plugin.schema.LoomDataSet;
import com.vallalor.loom.salesforce.prediction.SalesforcePredictionExecutor;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionException;
import com.vallalor.loom.salesforce.prediction.service.BatchPredictionRunner;
import com.vallalor.loom.salesforce.prediction.service.SalesforcePredictionService;
import com.vallalor.loom.salesforce.security.FlowProcessorSalesforceCredentialsProvider;
import com.vallalor.loom.salesforce.security.SalesforceCredentialsProvider;
import com.vallalor.loom.salesforce.security.model.SalesforceConnectionKey;
import com.vallalor.loom.tcrm.CrmAnalyticsStandIn;
import com.vallalor.loom.tcrm.service.impl.TcrmIntegrationServiceImpl;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A flow's prediction step on the CRM analytics stand-in, through the clients the prediction
 * configuration wires: a story trained on an uploaded dataset, deployed as a prediction
 * definition, predicts the outcome of each row.
 */
class SalesforcePredictionTest {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static CrmAnalyticsStandIn crm;
    private static String definitionId;

    @BeforeAll
    static void trainAndDeploy() throws Exception {
        // Starts the server with the bearer token that every later request uses; post and the
        // registered OAuth token must carry the same value.
        crm = CrmAnalyticsStandIn.start("token-p");
        String server = "127.0.0.1:" + crm.port;
        // Registers the token in the native engine for this user and server, so the credentials
        // provider built from the OAuth API can find it when uploading and predicting.
        NativeEngineForTests.engine().putOAuthToken("salesforce", "flow@example.com", server, "token-p");
        Path csv = crm.folder.resolve("orders.csv");
        // Amounts 12, 8 and 10 have a mean of (12+8+10)/3 = 10, which is the value every row is
        // later expected to be predicted as.
        Files.writeString(csv, "region,amount\nEast,12\nWest,8\nEast,10\n");
        new TcrmIntegrationServiceImpl(new FlowProcessorSalesforceCredentialsProvider(NativeApiLoader.loadOAuthApi()))
                .uploadCsv(csv.toFile(), "{}", new PublishToTcrmModel("conn-1", server, "flow@example.com", "Sales",
                        "orders", csv.toString()), "token-p", new FlowEditSession("s1", 1, "site", 1, "db", "{}"));
        Map<?, ?> story = post("stories", "{\"outcome\":{\"name\":\"amount\",\"type\":\"Number\"},"
                + "\"input\":{\"dataset\":{\"id\":\"orders\"}}}");
        // The definition's id is kept for executor, which places it in the settings JSON.
        definitionId = (String) post("predictiondefinitions", "{\"name\":\"Amount\",\"label\":\"Amount\","
                + "\"outcome\":{\"name\":\"amount\",\"goal\":\"Maximize\"},\"predictionType\":\"Numeric\"}").get("id");
        // Attaches the trained model to the definition. The model id is the story's runId with its
        // first three characters replaced by the fixed prefix.
        post("predictiondefinitions/" + definitionId + "/models",
                "{\"model\":{\"id\":\"1Ot" + ((String) story.get("runId")).substring(3) + "\"}}");
    }

    /**
     * Sends one authenticated JSON POST to the server's discovery API and parses the response body
     * as a map. Any HTTP failure surfaces as an exception from getInputStream.
     */
    private static Map<?, ?> post(String path, String body) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL("https://127.0.0.1:" + crm.port
                + "/services/data/v53.0/smartdatadiscovery/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Bearer token-p");
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return JSON.readValue(connection.getInputStream(), Map.class);
    }

    @AfterAll
    static void stop() {
        crm.stop();
    }

    /**
     * Builds an executor whose settings map the input column mappedColumn to the model field
     * "region". topPredictors is 1, so one predictor impact column is expected. The connection key
     * points at the same local server and user as the token registered in trainAndDeploy.
     */
    private static SalesforcePredictionExecutor executor(String mappedColumn) throws Exception {
        SalesforcePredictionConfig config = new SalesforcePredictionConfig();
        SalesforceCredentialsProvider credentials =
                new FlowProcessorSalesforceCredentialsProvider(NativeApiLoader.loadOAuthApi());
        SalesforcePredictionService service =
                config.getPredictionService(credentials, config.createHttpClient(4, 2));
        // Batches of two rows: three rows go out in two predict calls.
        BatchPredictionRunner runner = config.getBatchPredictionRunner(service, config.createBatchExecutor(2), 2);
        SalesforcePredictionSettings settings = JSON.readValue("{\"predictionSettingsType\":\".SalesforcePredictionSettings\",\"connectionId\":\"conn-1\",\"predictionDefinition\":\""
                + definitionId + "\",\"topPredictors\":1,\"fieldMappings\":{\"" + mappedColumn
                + "\":{\"name\":\"region\",\"label\":\"Region\"}}}", SalesforcePredictionSettings.class);
        String server = "127.0.0.1:" + crm.port;
        SalesforceConnectionKey key = new SalesforceConnectionKey("conn-1",
                Map.of("username", "flow@example.com", "server", server, "instanceurl", server));
        return new SalesforcePredictionExecutor(settings, key, service, runner);
    }

    @Test
    void predictsEachRowWithTheDeployedModel() throws Exception {
        Column region = new Column("Region", ColumnType.STRING);
        SalesforcePredictionExecutor executor = executor("Region");

        // The output schema is the input column plus the prediction columns, all decimal.
        Set<Column> schema = executor.getOutputSchema(Set.of(region));
        assertTrue(schema.contains(new Column("Prediction", ColumnType.DECIMAL)));
        assertTrue(schema.contains(new Column("Predictor 1 Impact", ColumnType.DECIMAL)));

        DataSet input = new LoomDataSet(List.of(List.of("East"), List.of("West"), List.of("North")), List.of(region));
        // Three rows with a batch size of two take two predict calls, and the output keeps the
        // rows in input order.
        DataSet output = executor.run(input, List.copyOf(schema));
        // The stand-in's model predicts the mean amount of the dataset it was trained on.
        assertEquals(Arrays.asList(10.0, 10.0, 10.0), output.getColumnData(new Column("Prediction", ColumnType.DECIMAL)));
        // The input column passes through unchanged; "North" never appeared in training yet still
        // receives a prediction.
        assertEquals(List.of("East", "West", "North"), output.getColumnData(region));
    }

    @Test
    void refusesAMappingOfAMissingColumn() throws Exception {
        // The mapping names "Area", but the input only has "Region". getOutputSchema fails before
        // any prediction runs, and the exception's key identifies the failure as a mapping
        // mismatch.
        SalesforcePredictionException error = assertThrows(SalesforcePredictionException.class,
                () -> executor("Area").getOutputSchema(Set.of(new Column("Region", ColumnType.STRING))));
        assertEquals("MappingMismatch", error.getKey());
    }
}
