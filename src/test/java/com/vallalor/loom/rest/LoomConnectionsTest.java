/*
 * Brings up the flow service once for the class, together with the servers it depends on, and
 * tests its REST resources over plain HTTP on port 9450. start prepares a PostgreSQL schema lconn
 * with tables lpets and orders and starts CrmAnalyticsStandIn with one token. It then starts
 * NativeEngineStandIn on port 9345, with that token in its keychain for the CRM user. Next it
 * launches an Rserve daemon and the Python script server on free ports, and finally LoomSpringApp
 * with flags that point the script steps at those servers and enable output to CRM analytics. stop
 * shuts the engine, the CRM server and both script servers down.
 */
package com.vallalor.loom.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.vallalor.loom.nativeapi.NativeEngineStandIn;
import com.vallalor.loom.rest.spring.LoomSpringApp;
import com.vallalor.loom.tcrm.CrmAnalyticsStandIn;

import io.grpc.Server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.vizportal.VizportalStandIn;

/**
 * The connections, OAuth sign-in, Salesforce prediction and data catalog proxy resources through
 * the started flow service (settings loom, the native engine's stand-in over PostgreSQL, the CRM
 * analytics stand-in as the Salesforce instance), and a flow of script steps writing to CRM analytics.
 */
class LoomConnectionsTest {
    /**
     * Request body that names connection s1 by server address and user. %d takes the CRM port and
     * %s the user name, so the same template serves both a signed-in and a signed-out user.
     */
    static final String USER = "{\"connectionId\":\"s1\",\"attributes\":{\"server\":\"127.0.0.1:%d\",\"username\":\"%s\"}}";
    static Server engine;
    static CrmAnalyticsStandIn crm;
    static Process scriptServer;
    static int rserve;
    static int tabpy;

    @BeforeAll
    static void start() throws Exception {
        // The tables are dropped and recreated so each run of the class starts from the same two
        // orders rows, East 12.5 with qty 3 and West 7.25 with qty 5. The flow test's expected CSV
        // is computed from these rows.
        try (Connection connection = DriverManager.getConnection(LoomCorePathTest.JDBC_URL);
             Statement statement = connection.createStatement()) {
            statement.execute("CREATE SCHEMA IF NOT EXISTS lconn");
            statement.execute("DROP TABLE IF EXISTS lconn.lpets");
            statement.execute("CREATE TABLE lconn.lpets (name text, kind text, age integer)");
            statement.execute("DROP TABLE IF EXISTS lconn.orders");
            statement.execute("CREATE TABLE lconn.orders (region text, amount float8, qty integer)");
            statement.execute("INSERT INTO lconn.orders VALUES ('East', 12.5, 3), ('West', 7.25, 5)");
        }
        // The token given here is the one the crm helper sends as Bearer and the one the keychain
        // entry below hands out for the flow's s1 connection and for the OAuth test.
        crm = CrmAnalyticsStandIn.start("token-1");
        NativeEngineStandIn standIn = new NativeEngineStandIn(LoomCorePathTest.JDBC_URL);
        standIn.putOAuthToken("salesforce", "ana@example.com", "127.0.0.1:" + crm.port, "token-1");
        // 9345 is a fixed port rather than a free one, so it must be unused on the machine running
        // the tests.
        engine = standIn.start(9345);
        // the script steps' servers: Rserve (a daemon) and the Python script server's stand-in
        try (ServerSocket r = new ServerSocket(0); ServerSocket python = new ServerSocket(0)) {
            rserve = r.getLocalPort();
            tabpy = python.getLocalPort();
        }
        // As in RserveExecutorTest, the launcher exits once the daemon runs, and stop finds the
        // daemon by its --RS-port argument.
        new ProcessBuilder("R", "CMD", "/usr/lib/R/site-library/Rserve/libs/Rserve", "--no-save", "--RS-port",
                String.valueOf(rserve)).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
        // Unlike PythonExecutorTest, no user and password argument is passed to the script server
        // here.
        scriptServer = new ProcessBuilder("/usr/bin/python3", "stubs/tabpy/tabpy_stub.py", String.valueOf(tabpy)).start();
        // Blocks until the script server prints its first line, so the service starts only after
        // that.
        new BufferedReader(new InputStreamReader(scriptServer.getInputStream())).readLine();
        // Runs the service in this JVM with config name loom. The flags enable writing to CRM
        // analytics and point the R and Python steps, with scripts enabled, at the ports chosen
        // above. send and LoomCorePathTest.call then reach the service on 9450.
        LoomSpringApp.main(new String[] {"--spring.config.name=loom", "--maestro.featureFlags.writeToTCRM=true",
            "--maestro.extensions.rsupport.mode=tsm", "--maestro.rserve.host=127.0.0.1", "--maestro.rserve.port=" + rserve,
            "--maestro.rserve.script.disabled=false", "--maestro.extensions.pythonsupport.mode=tsm",
            "--maestro.tabpy.host=127.0.0.1", "--maestro.tabpy.port=" + tabpy, "--maestro.tabpy.script.disabled=false"});
    }

    @AfterAll
    static void stop() {
        engine.shutdownNow();
        crm.stop();
        scriptServer.destroy();
        // Rserve is not a child Process of this JVM, so it is found by its command line.
        ProcessHandle.allProcesses().filter(p -> p.info().arguments().map(a -> String.join(" ", a)
                .contains("--RS-port " + rserve)).orElse(false)).forEach(ProcessHandle::destroy);
    }

    /**
     * A flow of an input, an R script step (Rserve), a Python script step (the script server) and
     * two outputs: a CSV file, and a CRM analytics dataset with the token of the output's connection.
     */
    @Test
    void runsScriptStepsAndWritesToCrmAnalytics(@TempDir Path folder) throws Exception {
        // The R script doubles amount and adds 10 to qty: East 12.5 and 3 becomes 25 and 13, and
        // West 7.25 and 5 becomes 14.5 and 15.
        Files.writeString(folder.resolve("double.R"), "double_amount <- function(df) { data.frame(region = df$region, "
                + "amount = df$amount * 2, qty = df$qty + 10L) }\ngetOutputSchema <- function() { data.frame("
                + "region = prep_string(), amount = prep_decimal(), qty = prep_int()) }");
        // The Python script adds label as the upper-case region, a dash and qty, giving EAST-13
        // and WEST-15. Its schema adds label to the R step's three columns.
        Files.writeString(folder.resolve("label.py"), "def label(df):\n    df['label'] = df['region'].str.upper() + '-' + "
                + "df['qty'].astype(str)\n    return df\ndef get_output_schema():\n    return pd.DataFrame({'region': "
                + "prep_string(), 'amount': prep_decimal(), 'qty': prep_int(), 'label': prep_string()}, index=[0])");
        String connection = "{\"class\":\"postgres\",\"server\":\"127.0.0.1\",\"dbname\":\"test\",\"username\":\"postgres\"}";
        // listFields on orders returns the field list that the input node embeds, so the node's
        // fields carry the table's actual column types.
        JsonNode fields = LoomCorePathTest.call("POST", "/api/connections/c1/listFields", "{\"connectionAttributes\":"
                + connection + ",\"relation\":{\"type\":\"table\",\"table\":\"[lconn].[orders]\"},\"parameterScope\":{}}");
        // In this flow document, in reads lconn.orders through c1, and r and py are chained script
        // steps, with py feeding both csv and crm. crm writes folder Sales, dataset orders,
        // through s1, whose username and instanceurl match the keychain entry. %1$s reuses the
        // connection for the input node, and %4$s puts the temp folder into the script and output
        // paths.
        String doc = """
                {"majorVersion":1,"minorVersion":7,"initialNodes":["in"],"connectionIds":["c1","s1"],"connections":{
                  "c1":{"connectionType":".v1.SqlConnection","id":"c1","connectionAttributes":%s},
                  "s1":{"connectionType":".v1.SqlConnection","id":"s1","connectionAttributes":{"class":"salesforce",
                   "username":"ana@example.com","instanceurl":"127.0.0.1:%d"}}},
                 "nodes":{
                  "in":{"nodeType":".v1.LoadSql","id":"in","name":"orders","baseType":"input","connectionId":"c1",
                   "connectionAttributes":%1$s,"relation":{"type":"table","table":"[lconn].[orders]"},"fields":%s,
                   "nextNodes":[{"nextNodeId":"r"}]},
                  "r":{"nodeType":".v2019_2_2.ExtensibilityNode","id":"r","name":"R","baseType":"transform",
                   "externalServiceType":"rsupport","setupParameters":{"scriptFilePath":"%4$s/double.R","functionName":"double_amount"},
                   "nextNodes":[{"nextNodeId":"py"}]},
                  "py":{"nodeType":".v2019_2_2.ExtensibilityNode","id":"py","name":"Python","baseType":"transform",
                   "externalServiceType":"pythonsupport","setupParameters":{"scriptFilePath":"%4$s/label.py","functionName":"label"},
                   "nextNodes":[{"nextNodeId":"csv"},{"nextNodeId":"crm"}]},
                  "csv":{"nodeType":".v1.WriteToCsv","id":"csv","name":"Output","baseType":"output","csvOutputFile":"%4$s/out.csv"},
                  "crm":{"nodeType":".future.WriteToTcrm","id":"crm","name":"CRM","baseType":"output","connectionId":"s1",
                   "folderName":"Sales","datasetName":"orders"}}}
                """.formatted(connection, crm.port, fields.get("fields"), folder);

        // Runs the flow up to csv first and then up to crm, and both runs must write the same
        // three lines.
        LoomCorePathTest.run(LoomCorePathTest.JSON.readTree(doc), "csv", folder.resolve("flow.tfl").toString());
        // Columns come as amount, qty, label, region, not in the order the scripts declared them,
        // and 25.0 is written as 25.
        List<String> rows = List.of("amount,qty,label,region", "25,13,EAST-13,East", "14.5,15,WEST-15,West");
        assertEquals(rows, Files.readAllLines(folder.resolve("out.csv")));
        LoomCorePathTest.run(LoomCorePathTest.JSON.readTree(doc), "crm", folder.resolve("flow.tfl").toString());
        // The CRM server stores the dataset as a CSV under its folder at Sales/orders.csv, which
        // must match out.csv line for line.
        assertEquals(rows, Files.readAllLines(crm.folder.resolve("Sales/orders.csv")));
    }

    /** A CRM analytics output asked to append, which it cannot, reports the operation as unsupported. */
    @Test
    void reportsAnAppendToCrmAnalyticsAsUnsupported() throws Exception {
        String connection = "{\"class\":\"postgres\",\"server\":\"127.0.0.1\",\"dbname\":\"test\",\"username\":\"postgres\"}";
        JsonNode fields = LoomCorePathTest.call("POST", "/api/connections/c1/listFields", "{\"connectionAttributes\":"
                + connection + ",\"relation\":{\"type\":\"table\",\"table\":\"[lconn].[orders]\"},\"parameterScope\":{}}");
        String doc = """
                {"majorVersion":1,"minorVersion":7,"initialNodes":["in"],"connectionIds":["c1","s1"],"connections":{
                  "c1":{"connectionType":".v1.SqlConnection","id":"c1","connectionAttributes":%s},
                  "s1":{"connectionType":".v1.SqlConnection","id":"s1","connectionAttributes":{"class":"salesforce",
                   "username":"ana@example.com","instanceurl":"127.0.0.1:%d"}}},
                 "nodes":{
                  "in":{"nodeType":".v1.LoadSql","id":"in","name":"orders","baseType":"input","connectionId":"c1",
                   "connectionAttributes":%1$s,"relation":{"type":"table","table":"[lconn].[orders]"},"fields":%s,
                   "nextNodes":[{"nextNodeId":"crm"}]},
                  "crm":{"nodeType":".future.WriteToTcrm","id":"crm","name":"CRM","baseType":"output","connectionId":"s1",
                   "folderName":"Sales","datasetName":"orders"}},
                 "nodeProperties":{"crm":{"com.vallalor.loom.doc.fileformat.v2020_2_1.OutputRefreshOptions":{
                  "nodePropertyType":".v2020_2_1.OutputRefreshOptions","outputOperationType":"outputOperationTypeAppend"}}}}
                """.formatted(connection, crm.port, fields.get("fields"));

        // compileFlow only compiles up to crm and does not run it. The append option set in
        // nodeProperties must come back as a node error on crm whose property is /outputOperation.
        JsonNode compiled = LoomCorePathTest.call("POST", "/api/flowOperations/compileFlow",
                "{\"doc\":" + doc + ",\"runToSpecifiers\":[{\"type\":\"RunToNode\",\"nodeId\":\"crm\"}]}");
        assertEquals("/outputOperation", compiled.at("/flowState/errorInfo/nodeErrors/crm/0/property").asText());
    }

    @Test
    void listsTablesAndTheFieldsOfCustomSqlEditsAndRemovesConnections() throws Exception {
        // This connection also names port 5432, unlike the one in the flow tests.
        String connection = "{\"class\":\"postgres\",\"server\":\"127.0.0.1\",\"port\":\"5432\",\"dbname\":\"test\",\"username\":\"postgres\"}";
        JsonNode objects = LoomCorePathTest.call("POST", "/api/connections/listServerObjects",
                "{\"connectionId\":\"c9\",\"connectionAttributes\":" + connection + ",\"schema\":\"lconn\"}");
        // Entry 0 is lpets, although the lconn schema also holds orders.
        assertEquals("[lconn].[lpets]", objects.at("/connectionInfo/tableEnumerationPresModel/tableInfos/0/name").asText());

        // This is a custom SQL relation, so the fields are those of the query's result: kind as
        // string, and count(*) AS n as integer.
        JsonNode fields = LoomCorePathTest.call("POST", "/api/connections/c9/listFields", "{\"connectionAttributes\":" + connection
                + ",\"relation\":{\"type\":\"query\",\"query\":\"SELECT kind, count(*) AS n FROM lconn.lpets GROUP BY kind\"},"
                + "\"parameterScope\":{}}").get("fields");
        assertEquals("kind string n integer", fields.get(0).get("name").asText() + " " + fields.get(0).get("type").asText()
                + " " + fields.get(1).get("name").asText() + " " + fields.get(1).get("type").asText());

        // Without the t parameter, the databases search answers 400 with this message. With
        // t=exact and q=lconn it returns exactly lconn.
        HttpResponse<String> noSearchType = send("GET", "/api/connections/c9/databases", null);
        assertEquals(400, noSearchType.statusCode());
        assertEquals("The search type is empty.", LoomCorePathTest.JSON.readTree(noSearchType.body()).get("message").asText());
        assertEquals("[\"lconn\"]", LoomCorePathTest.call("GET", "/api/connections/c9/databases?t=exact&q=lconn", null)
                .get("databases").toString());
        // t=starts-with with q=lp finds lpets among the tables of lconn.
        assertEquals("[lconn].[lpets]", LoomCorePathTest.call("GET", "/api/connections/c9/databases/lconn/tables?t=starts-with&q=lp",
                null).at("/tableEnumerationPresModel/tableInfos/0/name").asText());
        // The registry answers exactly these two connection types, each mapped to one attribute
        // name.
        assertEquals("{\"postgres\":\"server\",\"textscan\":\"file\"}", LoomCorePathTest.call("POST",
                "/api/connectivity-utils/getConnectRegistryConnections", "{}").get("connectionTypes").toString());

        // replace puts schema lconn into the attribute object by rewriting its only closing brace,
        // and the edit answers with the same table listing.
        JsonNode edited = LoomCorePathTest.call("PUT", "/api/connections/c9", "{\"connectionId\":\"c9\",\"connectionAttributes\":"
                + connection.replace("}", ",\"schema\":\"lconn\"}") + "}");
        assertEquals("[lconn].[lpets]", edited.at("/connectionInfo/tableEnumerationPresModel/tableInfos/0/name").asText());

        // Deleting c9 answers with that connection's id.
        assertEquals("c9", LoomCorePathTest.call("DELETE", "/api/connections/c9", null).get("connectionId").asText());
        LoomCorePathTest.call("DELETE", "/api/connections/connections", null);
    }

    /**
     * A connection's dialog, filled from its attributes; its database refers to its user when a
     * row-level security policy reads the current user; a database that is not there answers its error.
     */
    @Test
    void answersTheConnectionDialogAndTheUserReferenceCheck() throws Exception {
        String connection = "{\"class\":\"postgres\",\"server\":\"127.0.0.1\",\"port\":\"5432\",\"dbname\":\"test\",\"username\":\"postgres\"}";
        JsonNode settings = LoomCorePathTest.call("POST", "/api/connections/getConnectionSettings",
                "{\"connectionType\":\".v1.SqlConnection\",\"id\":\"c8\",\"connectionAttributes\":" + connection + "}").get("connectionSettings");
        assertEquals("127.0.0.1 test authModeBasic", settings.at("/connectionParams/server").asText() + " "
                + settings.at("/connectionParams/database").asText() + " " + settings.at("/authenticationInfo/authMode").asText());

        try (Connection db = DriverManager.getConnection(LoomCorePathTest.JDBC_URL); Statement statement = db.createStatement()) {
            // The policy compares name with current_user, so the check must report a user
            // reference. The policy is dropped right after, so the other tests see lpets without
            // it.
            statement.execute("CREATE POLICY own_pets ON lconn.lpets USING (name = current_user)");
            assertEquals("{\"hasUserReference\":true}", send("POST", "/api/connections/c8/checkHasUserReference",
                    "{\"connectionId\":\"c8\",\"connectionAttributes\":" + connection + "}").body());
            statement.execute("DROP POLICY own_pets ON lconn.lpets");
        }
        // Replacing the quoted database name with one that does not exist makes the connection
        // fail, and PostgreSQL's own error text comes back as the headline.
        JsonNode missing = LoomCorePathTest.call("POST", "/api/connections/c8/checkHasUserReference", "{\"connectionId\":\"c8\","
                + "\"connectionAttributes\":" + connection.replace("\"test\"", "\"lconn_none\"") + "}");
        assertEquals("FATAL: database \"lconn_none\" does not exist", missing.at("/error/headline").asText());
    }

    /** Signing in to a provider answers the token the engine's keychain holds of it; another provider has none. */
    @Test
    void signsInToAnOAuthProvider() throws Exception {
        // The engine's keychain holds one salesforce token for the CRM user, so the answer carries
        // that token and the matching user name. google has no entry, so its answer carries the
        // NoCredentials code.
        JsonNode signedIn = LoomCorePathTest.call("POST", "/api/oauth/authenticate",
                "{\"provider\":\"salesforce\",\"shouldReturnAccessToken\":true}");
        assertEquals("token-1 ana@example.com", signedIn.get("accessToken").asText() + " "
                + signedIn.at("/oAuthMatchingAttributes/username").asText());
        assertEquals("NoCredentials", LoomCorePathTest.call("POST", "/api/oauth/authenticate", "{\"provider\":\"google\"}")
                .at("/oAuthError/errorCode").asText());
    }

    /** The prediction definitions of the user's Salesforce instance, and the input fields of one of them. */
    @Test
    void readsSalesforcePredictionDefinitions() throws Exception {
        // Prepares the CRM server with a deals dataset in folder SharedApp, a story predicting Won
        // from it, and a prediction definition whose model is linked to that story's run.
        Files.createDirectories(crm.folder.resolve("SharedApp"));
        Files.writeString(crm.folder.resolve("SharedApp/deals.csv"), "Region,Amount,Won\nEast,100,yes\nWest,250,no\n");
        JsonNode story = crm("stories", "{\"label\":\"Deals won\",\"input\":{\"dataset\":{\"id\":\"deals\",\"versionId\":\"1\"}},"
                + "\"outcome\":{\"name\":\"Won\",\"type\":\"Text\",\"successValue\":\"yes\"}}");
        String definition = crm("predictiondefinitions", "{\"name\":\"won\",\"label\":\"Deal won\",\"outcome\":{\"name\":\"Won\"}}")
                .get("id").asText();
        // The model id is built from 1Ot followed by the story's run id from its fourth character
        // on.
        crm("predictiondefinitions/" + definition + "/models",
                "{\"model\":{\"id\":\"1Ot" + story.get("runId").asText().substring(3) + "\"}}");

        String user = USER.formatted(crm.port, "ana@example.com");
        JsonNode definitions = LoomCorePathTest.call("POST", "/api/predictions/salesforce/definitions", user);
        // definitions lists won with one active model, the one just linked.
        assertEquals("won 1", definitions.get(0).get("name").asText() + " " + definitions.get(0).get("countOfActiveModels"));
        JsonNode settings = LoomCorePathTest.call("POST", "/api/predictions/salesforce/definitions/" + definition, user);
        // The input fields are the dataset's columns except the outcome Won: Region as string and
        // Amount as number.
        assertEquals("[{\"name\":\"Region\",\"label\":\"Region\",\"type\":\"string\"},{\"name\":\"Amount\",\"label\":\"Amount\",\"type\":\"number\"}]",
                settings.get("fields").toString());

        // The other user has no token in the keychain, so the same request answers 400 with the
        // sign-in message.
        HttpResponse<String> signedOut = send("POST", "/api/predictions/salesforce/definitions",
                USER.formatted(crm.port, "bob@example.com"));
        assertEquals(400, signedOut.statusCode());
        assertEquals("You are not signed in to Salesforce, or the sign-in has expired.",
                LoomCorePathTest.JSON.readTree(signedOut.body()).get("message").asText());
    }

    /**
     * Signed in to the server (its stand-in), the flow editor asks the data catalog (the stand-in
     * of stubs/datacatalog behind the server's /api/metadata/graphql) for a table's columns.
     */
    @Test
    void asksTheDataCatalogThroughTheSignedInServer() throws Exception {
        String query = "{\"query\":\"{ databaseTables(filter: {name: \\\"lpets\\\"}) { schema columns { name } } }\"}";
        // Before anyone signs in to the server, the proxy answers 400.
        assertEquals(400, send("POST", "/api/dataCatalogApi/api/metadata/graphql", query).statusCode());

        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Runs the data catalog source file in a separate JVM with this JVM's class path. It reads
        // the test database over JDBC with the given user and password.
        Process catalog = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                System.getProperty("java.class.path"), "stubs/datacatalog/DataCatalogStandIn.java", String.valueOf(port),
                "jdbc:postgresql://127.0.0.1:5432/test", "postgres", "postgres").start();
        try (VizportalStandIn server = new VizportalStandIn(Map.of(), 0, Map.of("flow-admin", "secret"));
             BufferedReader out = new BufferedReader(new InputStreamReader(catalog.getInputStream()))) {
            // Waits for a line that begins with the catalog's start text, so the query is only
            // sent once the catalog is up.
            while (!out.readLine().startsWith("data catalog stand-in")) {
                // its start
            }
            // The server passes its metadata graphql path on to the catalog at this URL.
            server.setDataCatalogUrl("http://127.0.0.1:" + port + "/graphql");
            // Signs in through the server's REST sign-in XML. The regex extracts the token
            // attribute's value from the response, and it becomes the workgroup session id given
            // to the service.
            String signIn = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.getBaseUrl() + "/api/3.14/auth/signin"))
                    .POST(HttpRequest.BodyPublishers.ofString("<tsRequest><credentials name=\"flow-admin\" password=\"secret\">"
                            + "<site contentUrl=\"\"/></credentials></tsRequest>")).build(), HttpResponse.BodyHandlers.ofString()).body();
            LoomCorePathTest.call("POST", "/api/vizportalApi/setCredentials", "{\"serverHostUrl\":\"" + server.getBaseUrl()
                    + "\",\"workgroupSessionId\":\"" + signIn.replaceAll("(?s).*token=\"([^\"]+)\".*", "$1") + "\",\"xsrfToken\":\"x1\"}");

            // The same query, now through the signed-in server, returns lpets' schema and its
            // three columns in table order.
            JsonNode tables = LoomCorePathTest.call("POST", "/api/dataCatalogApi/api/metadata/graphql", query);
            assertEquals("{\"databaseTables\":[{\"schema\":\"lconn\",\"columns\":[{\"name\":\"name\"},{\"name\":\"kind\"},{\"name\":\"age\"}]}]}",
                    tables.get("data").toString());
            LoomCorePathTest.call("POST", "/api/vizportalApi/signOut", null);
        } finally {
            // The catalog process is destroyed even when an assertion fails.
            catalog.destroy();
        }
    }

    /**
     * Posts to the CRM server's smartdatadiscovery API over HTTPS with the token it was started
     * with, and fails the test unless the answer is 201, with the response body as the failure
     * message.
     */
    private static JsonNode crm(String path, String body) throws Exception {
        HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create("https://127.0.0.1:" + crm.port + "/services/data/v53.0/smartdatadiscovery/" + path))
                .header("Authorization", "Bearer token-1").header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(201, response.statusCode(), response.body());
        return LoomCorePathTest.JSON.readTree(response.body());
    }

    /**
     * Sends any method to the service on 9450 with a JSON content type, or with no body when body
     * is null. It returns the raw response without checking its status, for the tests that expect
     * an error code.
     */
    static HttpResponse<String> send(String method, String path, String body) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:9450" + path))
                .header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .build(), HttpResponse.BodyHandlers.ofString());
    }
}
