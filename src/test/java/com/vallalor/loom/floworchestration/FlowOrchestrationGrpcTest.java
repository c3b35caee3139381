/*
 * Prepares a PostgreSQL table orchgrpc.people and starts a native engine and the Spring app, with
 * the loom and flowprocessor settings, on free ports. Tests call the app's flow orchestration gRPC
 * service as alice through a blocking stub. Each flow is built by writing its document into the
 * file store's flow folder and adding rows to flows, flow_output_steps, flow_connections and
 * flow_run_specs. The tests then run a run spec and poll its status, generate a flow model, or
 * probe failures, cancellation, unknown ids, the version and the health check. The database, site,
 * project and user come from DomainServerTestSupport, and all tests share the one app and folder.
 */
package com.vallalor.loom.floworchestration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elverel.domain.DomainServerTestSupport;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.flow.orchestration.protobuf.CancelFlowRunRequest;
import com.vallalor.flow.orchestration.protobuf.FlowOrchestrationServiceGrpc;
import com.vallalor.flow.orchestration.protobuf.FlowRunError;
import com.vallalor.flow.orchestration.protobuf.GenerateFlowModelRequest;
import com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusRequest;
import com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse;
import com.vallalor.flow.orchestration.protobuf.GetVersionRequest;
import com.vallalor.flow.orchestration.protobuf.OutputNodeStatus;
import com.vallalor.flow.orchestration.protobuf.RunFlowRequest;
import com.vallalor.loom.doc.LoomLoader;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentHandler;
import com.vallalor.loom.nativeapi.NativeEngineStandIn;
import com.vallalor.loom.rest.spring.LoomSpringApp;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The flow processor (the flow service started with the settings loom and flowprocessor) runs the
 * run specs of the server domain services' flows, as the server calls its flow orchestration gRPC
 * service: each flow's document in the file store, its run spec, output steps and connections in
 * the server repository.
 */
class FlowOrchestrationGrpcTest extends DomainServerTestSupport {
    /**
     * Step id of the CSV output node in every flow built here; run statuses and the flow model are
     * expected to report it back.
     */
    static final String OUTPUT = "44444444-0000-0000-0000-000000000002";
    /**
     * Made once in start and used by all tests and helpers.
     */
    static FlowOrchestrationServiceGrpc.FlowOrchestrationServiceBlockingStub s_orchestration;
    /**
     * Temporary folder that serves as the file store root (sos.root) and also receives each flow's
     * output CSV.
     */
    static Path s_folder;
    /**
     * The app's HTTP port, used only for the health check.
     */
    static int s_http;

    @BeforeAll
    static void start() throws Exception {
        db().execute("CREATE SCHEMA IF NOT EXISTS orchgrpc");
        // The table is recreated on each start, so it holds exactly two rows, Ann 31 and Bob 45,
        // which the run test expects back in its CSV.
        db().execute("DROP TABLE IF EXISTS orchgrpc.people");
        db().execute("CREATE TABLE orchgrpc.people (name text, age integer)");
        db().execute("INSERT INTO orchgrpc.people VALUES ('Ann', 31), ('Bob', 45)");
        s_folder = Files.createTempDirectory("orchgrpc");
        // Picked free here and then bound by the engine and by the app's orchestration service.
        int engine = freePort();
        int orchestration = freePort();
        new NativeEngineStandIn("jdbc:postgresql://127.0.0.1:5432/test?user=postgres").start(engine);
        s_http = freePort();
        // The app reaches the engine through flowminerva.port, serves orchestration on the chosen
        // port, talks to the domain server on s_sharedPort and keeps its files under the temporary
        // folder.
        LoomSpringApp.main(new String[] {"--spring.config.name=loom,flowprocessor", "--server.port=" + s_http,
                "--flowminerva.port=" + engine, "--vizportal_0.microservice.floworchestration.port=" + orchestration,
                "--vizportal_0.microservice.monolith_grpc.port=" + s_sharedPort, "--sos.root=" + s_folder});
        // Calls go out as alice, who owns every flow built below.
        s_orchestration = FlowOrchestrationServiceGrpc.newBlockingStub(caller(orchestration, "alice"));
    }

    @Test
    void runsARunSpecOfAServerFlowAndReportsItsStatus() throws Exception {
        // Port 5432 points the flow's connection at the real database, so the run can finish.
        GetFlowRunStatusResponse status = runToTheEnd(runSpec("people", "5432"));

        assertEquals(GetFlowRunStatusResponse.STATUS.SUCCESS, status.getStatus());
        OutputNodeStatus output = status.getOutputNodeStatuses(0);
        assertEquals(OUTPUT, output.getOutputNodeId());
        // Two rows processed, matching Ann and Bob.
        assertEquals(2, output.getRowsProcessed());
        // The CSV carries a header line and then the rows in table order.
        assertEquals(List.of("name,age", "Ann,31", "Bob,45"), Files.readAllLines(s_folder.resolve("people.csv")));
        // The status of a finished run stays to be read again later.
        Thread.sleep(4000);
        assertEquals(GetFlowRunStatusResponse.STATUS.SUCCESS, status(status.getFlowRunId()).getStatus());
    }

    @Test
    void generatesTheModelOfAServerFlowIntoTheFileStore() throws Exception {
        // The model is written as JSON into the store's flow_model folder, under the id the call
        // returns.
        String model = s_orchestration.generateFlowModel(GenerateFlowModelRequest.newBuilder().setFlowId(flow("modelled", "5432")).build())
                .getModelDataId();

        JsonNode flowModel = new ObjectMapper().readTree(s_folder.resolve("flow_model").resolve(model).toFile());
        // The model lists the output step with the OUTPUT id first.
        assertEquals(OUTPUT, flowModel.get("flowOutputSteps").get(0).get("stepId").asText());
        // The first node's database input fields name the table's columns; sorting keeps the check
        // independent of field order.
        assertEquals(List.of("age", "name"), flowModel.get("databaseInputFieldsByNodeId").elements().next()
                .findValuesAsText("columnName").stream().sorted().toList());
    }

    @Test
    void reportsTheErrorsOfARunAndRefusesUnknownRuns() throws Exception {
        // A null port adds no flow_connections rows, so the run reports
        // MissingConnectionInformation for the connection people db, even though the document
        // itself carries attributes.
        FlowRunError missing = runToTheEnd(runSpec("missing", null)).getOutputNodeStatuses(0).getErrors(0);
        assertEquals("MissingConnectionInformation", missing.getErrorType());
        assertTrue(missing.getErrorMessage().startsWith("The server gave no connection information for the input "
                + "connection people db"), missing.getErrorMessage());

        // With port 1 in the connection rows, while the document says 5432, the run ends FAILURE,
        // so a run takes its connection from the repository rows.
        GetFlowRunStatusResponse refused = runToTheEnd(runSpec("refused", "1"));
        assertEquals(GetFlowRunStatusResponse.STATUS.FAILURE, refused.getStatus());
        FlowRunError error = refused.getOutputNodeStatuses(0).getErrors(0);
        assertEquals("people db", error.getErrorConnectionName());
        assertTrue(error.getErrorMessage().startsWith("The input connection people db (c1) to the server 127.0.0.1 failed: "),
                error.getErrorMessage());

        // Started without polling and cancelled straight away; cancel only has to report success.
        String cancelled = s_orchestration.runFlow(RunFlowRequest.newBuilder().setFlowRunSpecId(runSpec("cancelled", "5432")).build())
                .getFlowRunId();
        assertTrue(s_orchestration.cancelFlowRun(CancelFlowRunRequest.newBuilder().setFlowRunId(cancelled).build()).getSuccess());

        // A run spec id with no row gives NOT_FOUND, while a malformed run id given to status or
        // cancel gives INVALID_ARGUMENT.
        assertEquals(Status.Code.NOT_FOUND, assertThrows(StatusRuntimeException.class, () -> s_orchestration.runFlow(
                RunFlowRequest.newBuilder().setFlowRunSpecId(999999).build())).getStatus().getCode());
        assertEquals(Status.Code.INVALID_ARGUMENT,
                assertThrows(StatusRuntimeException.class, () -> status("not-a-run")).getStatus().getCode());
        assertEquals(Status.Code.INVALID_ARGUMENT, assertThrows(StatusRuntimeException.class, () -> s_orchestration
                .cancelFlowRun(CancelFlowRunRequest.newBuilder().setFlowRunId("not-a-run").build())).getStatus().getCode());
    }

    /** Its version, and its health check: alive, but unlicensed, as the engine grants no licence. */
    @Test
    void answersItsVersionAndReportsItselfUnlicensed() throws Exception {
        // The service reports the build version 1.0.0-SNAPSHOT.
        assertEquals("1.0.0-SNAPSHOT", s_orchestration.getVersion(GetVersionRequest.getDefaultInstance()).getVersion());
        HttpResponse<String> health = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create("http://127.0.0.1:" + s_http + "/check_status")).build(), HttpResponse.BodyHandlers.ofString());
        // Status code and body are joined so that one assertion checks both.
        assertEquals("200 flowprocessor is unlicensed", health.statusCode() + " " + health.body());
    }

    /**
     * Builds a fresh flow and inserts a run spec for it, returning the spec's id.
     */
    private static int runSpec(String name, String port) throws Exception {
        return insert(db(), "INSERT INTO flow_run_specs (flow_id) VALUES (?) RETURNING id", flow(name, port));
    }

    /**
     * A flow of alice's reading orchgrpc.people into the CSV file {name}.csv, its document in the
     * file store, its connection on the given PostgreSQL port (none when null).
     */
    private static int flow(String name, String port) throws Exception {
        // The document's attributes always say port 5432; the port a run uses comes from the
        // flow_connections rows added below.
        String attributes = "{\"class\":\"postgres\",\"server\":\"127.0.0.1\",\"port\":\"5432\",\"dbname\":\"test\",\"username\":\"postgres\"}";
        // %1$s puts the attributes into both the connection and the input node, %2$s the output
        // step id as its key and as the input's next node, and %3$s the output CSV path in the
        // temporary folder.
        String doc = """
                {"majorVersion":1,"minorVersion":7,"initialNodes":["44444444-0000-0000-0000-000000000001"],"connectionIds":["c1"],
                 "connections":{"c1":{"connectionType":".v1.SqlConnection","id":"c1","name":"people db","connectionAttributes":%1$s}},
                 "nodes":{
                  "44444444-0000-0000-0000-000000000001":{"nodeType":".v1.LoadSql","id":"44444444-0000-0000-0000-000000000001",
                   "name":"people","baseType":"input","connectionId":"c1","connectionAttributes":%1$s,
                   "relation":{"type":"table","table":"[orchgrpc].[people]"},
                   "fields":[{"name":"name","type":"string","ordinal":0},{"name":"age","type":"integer","ordinal":1}],
                   "nextNodes":[{"nextNodeId":"%2$s"}]},
                  "%2$s":{"nodeType":".v1.WriteToCsv","id":"%2$s","name":"Output","baseType":"output","csvOutputFile":"%3$s"}}}
                """.formatted(attributes, OUTPUT, s_folder.resolve(name + ".csv"));
        // The data id is the flow name followed by RUN; it names both the stored document and the
        // flows row's data_id.
        String dataId = name + RUN;
        Path saved = s_folder.resolve(dataId + ".tfl");
        // Saved as a plain .tfl first, then moved to flow/<data id> with no extension, the path
        // that the data id in the flows row points at.
        MaestroDocumentHandler.save(saved.toString(), new MaestroDocument(LoomLoader.OBJECT_MAPPER.readValue(doc, LoomDoc.class)),
                null, null, null);
        // createDirectories does nothing when the folder exists, so every flow after the first
        // reuses it.
        Files.createDirectories(s_folder.resolve("flow"));
        Files.move(saved, s_folder.resolve("flow").resolve(dataId));

        // The flow is owned by alice in site A's project one, the owner the stub calls as.
        int flow = insert(db(), "INSERT INTO flows (site_id, project_id, owner_id, name, data_id) VALUES (?, ?, ?, ?, ?) RETURNING id",
                s_siteA, s_projectOne, s_alice, name, dataId);
        // Registers OUTPUT as the flow's output step.
        db().update("INSERT INTO flow_output_steps (flow_id, step_id) VALUES (?, ?)", flow, OUTPUT);
        if (port != null) {
            // One row per attribute under connection c1; only the port row varies, e.g. 1 for the
            // refused run.
            for (String[] attribute : new String[][] {{"class", "postgres"}, {"server", "127.0.0.1"}, {"port", port},
                    {"dbname", "test"}, {"username", "postgres"}}) {
                db().update("INSERT INTO flow_connections (flow_id, connection_id, name, value) VALUES (?, 'c1', ?, ?)",
                        flow, attribute[0], attribute[1]);
            }
        }
        return flow;
    }

    /** Runs the run spec and reads its status until the run ends. */
    private static GetFlowRunStatusResponse runToTheEnd(int runSpec) throws Exception {
        // runFlow answers with the run id at once; the run's progress is read by polling.
        String run = s_orchestration.runFlow(RunFlowRequest.newBuilder().setFlowRunSpecId(runSpec).build()).getFlowRunId();
        GetFlowRunStatusResponse status = status(run);
        // Polls every 100 ms, at most 100 times (about ten seconds), and returns the last status
        // read, whether the run has ended or not.
        for (int i = 0; i < 100 && status.getStatus() != GetFlowRunStatusResponse.STATUS.SUCCESS
                && status.getStatus() != GetFlowRunStatusResponse.STATUS.FAILURE; i++) {
            Thread.sleep(100);
            status = status(run);
        }
        return status;
    }

    private static GetFlowRunStatusResponse status(String run) {
        return s_orchestration.getFlowRunStatus(GetFlowRunStatusRequest.newBuilder().setFlowRunId(run).build());
    }

    /**
     * Binding port 0 lets the OS pick a free port; the socket is closed on return so a service can
     * bind the port.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
