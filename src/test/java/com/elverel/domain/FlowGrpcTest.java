/*
 * Checks the flow and flow draft services over the shared server, and the handling of a flow run's
 * end on the message bus. A single setup seeds, once for the class, a flow of alice's in project
 * one of site A. The flow has two output steps (the first allows incremental runs), one connection
 * "pg" stored as two attribute rows, and two nodes where a leads to b. Most calls run as alice;
 * dave (a Viewer of site A) and carol (of site B) are used to check refusals. The last test builds
 * a two-step linked task in the database, publishes a completion event on the bus, and polls until
 * the second step's job is queued.
 */
package com.elverel.domain;

import static com.elverel.domain.SiteUserProjectGrpcTest.assertCode;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elverel.domain.content.protobuf.EmbedMode;
import com.elverel.domain.content.protobuf.EmbedModeSelection;
import com.elverel.domain.content.protobuf.EventOrder;
import com.elverel.domain.content.protobuf.FileType;
import com.elverel.domain.content.protobuf.Flow;
import com.elverel.domain.content.protobuf.FlowDraft;
import com.elverel.domain.content.protobuf.FlowDraftServiceGrpc;
import com.elverel.domain.content.protobuf.FlowEmbedModeMetadata;
import com.elverel.domain.content.protobuf.FlowEvent;
import com.elverel.domain.content.protobuf.FlowEventType;
import com.elverel.domain.content.protobuf.FlowParameters;
import com.elverel.domain.content.protobuf.FlowServiceGrpc;
import com.elverel.domain.content.protobuf.GetAllFlowIdsRequest;
import com.elverel.domain.content.protobuf.GetAllFlowIdsResponse;
import com.elverel.domain.content.protobuf.GetFlowByLuidRequest;
import com.elverel.domain.content.protobuf.GetFlowConnectionsEmbedModeMetadataRequest;
import com.elverel.domain.content.protobuf.GetFlowEventsRequest;
import com.elverel.domain.content.protobuf.GetFlowRunSpecContextRequest;
import com.elverel.domain.content.protobuf.GetFlowRunSpecContextResponse;
import com.elverel.domain.content.protobuf.GetFlowSchemaRequest;
import com.elverel.domain.content.protobuf.GetFlowSchemaResponse;
import com.elverel.domain.content.protobuf.GetOrCreateFlowDraftRequest;
import com.elverel.domain.content.protobuf.GetTotalFlowCountRequest;
import com.elverel.domain.content.protobuf.NodeType;
import com.elverel.domain.content.protobuf.PublishFlowDraftRequest;
import com.elverel.domain.content.protobuf.PublishFlowDraftResponse;
import com.elverel.domain.content.protobuf.SaveFlowDraftRequest;
import com.elverel.domain.content.protobuf.SetFlowConnectionsEmbedModeRequest;
import com.elverel.domain.content.protobuf.SetFlowNameRequest;

import com.google.protobuf.Any;
import com.google.protobuf.Int32Value;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;

import io.grpc.Status;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The flow and flow draft services over the shared gRPC server, on a flow of alice's in site A.
 */
class FlowGrpcTest extends DomainServerTestSupport {
    /**
     * Seeded in seedFlow and read by every test.
     */
    private static int s_flow;
    private static String s_flowLuid;
    /**
     * The row id of output step out-1, kept because run spec outputs point at the step row, not at
     * its step id.
     */
    private static int s_incrementalStep;

    @BeforeAll
    static void seedFlow() {
        // The data id "doc-" + RUN is what getFlowByLuid returns as the flow's data id. Publishing
        // a draft later replaces it on the published flow.
        s_flow = insert(db(), "INSERT INTO flows (site_id, project_id, owner_id, name, description, file_type, data_id) "
                + "VALUES (?, ?, ?, ?, 'Cleans orders', 'tflx', ?) RETURNING id", s_siteA, s_projectOne, s_alice, "Orders " + RUN, "doc-" + RUN);
        s_flowLuid = db().queryForObject("SELECT luid::text FROM flows WHERE id = ?", String.class, s_flow);
        s_incrementalStep = insert(db(), "INSERT INTO flow_output_steps (flow_id, step_id, is_incremental_enabled, is_incremental_default) "
                + "VALUES (?, 'out-1', true, false) RETURNING id", s_flow);
        insert(db(), "INSERT INTO flow_output_steps (flow_id, step_id) VALUES (?, 'out-2') RETURNING id", s_flow);
        // Two rows share connection id "pg", one per attribute, yet the run context and embed mode
        // metadata list "pg" once, so rows are grouped by connection id.
        db().update("INSERT INTO flow_connections (flow_id, connection_id, name, value) VALUES (?, 'pg', 'class', 'postgres'), "
                + "(?, 'pg', 'server', 'db.example.com')", s_flow, s_flow);
        // next_nodes is an array literal: a lists b, and b, the output, lists none.
        db().update("INSERT INTO flow_nodes (flow_id, node_id, name, node_type, next_nodes) VALUES "
                + "(?, 'a', 'Orders', 'INPUT', '{b}'), (?, 'b', 'Output', 'OUTPUT', '{}')", s_flow, s_flow);
    }

    /**
     * Reads the flow as alice, renames it, and checks the rename is logged as an UPDATED event. It
     * then pages flow ids and compares the total with the database.
     */
    @Test
    void readsRenamesAndListsFlows() {
        FlowServiceGrpc.FlowServiceBlockingStub asAlice = FlowServiceGrpc.newBlockingStub(shared("alice"));
        Flow flow = asAlice.getFlowByLuid(GetFlowByLuidRequest.newBuilder().setFlowLuid(s_flowLuid).build()).getFlow();
        assertEquals("Orders " + RUN, flow.getName());
        assertEquals(FileType.TFLX, flow.getFileType());
        assertEquals(s_projectOne, flow.getProjectId());
        assertEquals("doc-" + RUN, flow.getDataId());

        SetFlowNameRequest rename = SetFlowNameRequest.newBuilder().setFlowLuid(s_flowLuid).setFlowName("Renamed " + RUN).build();
        // Dave is a Viewer of site A and may not rename alice's flow.
        assertCode(Status.Code.PERMISSION_DENIED, () -> FlowServiceGrpc.newBlockingStub(shared("dave")).setFlowName(rename));
        assertEquals("Renamed " + RUN, asAlice.setFlowName(rename).getFlowName());
        // Descending order with a page of 100 from id 0 puts recent events first, so the rename's
        // UPDATED event falls inside the page. Its URI is built from the site and flow ids.
        List<FlowEvent> events = asAlice.getFlowEvents(GetFlowEventsRequest.newBuilder().setPageSize(100).setMinimumEventId(0)
                .setOrder(EventOrder.newBuilder().setDescendingOrder(true)).build()).getFlowEventsList();
        assertTrue(events.stream().anyMatch(e -> e.getFlowId() == s_flow && e.getEventType() == FlowEventType.UPDATED
                && e.getFlowUri().equals("sites/" + s_siteA + "/flows/" + s_flow)));

        // A one-item page of site A's flow ids returns the string "1" as its next page token.
        GetAllFlowIdsResponse page = asAlice.getAllFlowIds(GetAllFlowIdsRequest.newBuilder().setSiteId(s_siteA).setPageSize(1).build());
        assertEquals(1, page.getFlowIdsCount());
        assertEquals("1", page.getNextPageToken());
        assertEquals(s_siteA, page.getFlowIds(0).getSiteId());
        long count = asAlice.getTotalFlowCount(GetTotalFlowCountRequest.newBuilder().setSiteId(s_siteA).build()).getTotalCount();
        // The expected total is read from the table, not fixed, because other tests of the run add
        // flows to site A, for example by publishing a draft.
        assertEquals(db().queryForObject("SELECT count(*) FROM flows WHERE site_id = ?", Long.class, s_siteA), count);

        // The actor always names site A, but carol's session belongs to site B, so the flow is not
        // found rather than refused.
        assertCode(Status.Code.NOT_FOUND, () -> FlowServiceGrpc.newBlockingStub(shared("carol"))
                .getFlowByLuid(GetFlowByLuidRequest.newBuilder().setFlowLuid(s_flowLuid).build()));
    }

    @Test
    void givesTheContextOfARunAndTheStepsOfTheFlow() {
        // The spec does not run all outputs and selects only out-1, marked incremental. So the
        // context lists out-1 alone and reports its incremental parameter.
        int spec = insert(db(), "INSERT INTO flow_run_specs (flow_id, run_all_outputs) VALUES (?, false) RETURNING id", s_flow);
        db().update("INSERT INTO flow_run_spec_outputs (flow_run_spec_id, output_step_id, is_incremental) VALUES (?, ?, true)",
                spec, s_incrementalStep);
        FlowServiceGrpc.FlowServiceBlockingStub flows = FlowServiceGrpc.newBlockingStub(shared("alice"));
        GetFlowRunSpecContextResponse context = flows.getFlowRunSpecContext(GetFlowRunSpecContextRequest.newBuilder()
                .setFlowRunSpecId(spec).build());
        assertEquals(List.of("out-1"), context.getOutputStepIdsList());
        assertTrue(context.getFlowRunSpecOutputStepParamsMapOrThrow("out-1").getIsIncremental());
        assertEquals(List.of("pg"), context.getConnectionsList().stream()
                .map(c -> c.getId()).collect(Collectors.toList()));
        assertEquals(s_alice, context.getOwnerId());

        // Nodes come back in seeded order, INPUT a then OUTPUT b, so index 0 is a, whose next
        // nodes are just b.
        GetFlowSchemaResponse schema = flows.getFlowSchema(GetFlowSchemaRequest.newBuilder().setFlowId(s_flow).build());
        assertEquals(List.of(NodeType.INPUT, NodeType.OUTPUT), schema.getNodesList().stream().map(n -> n.getNodeType())
                .collect(Collectors.toList()));
        assertEquals(List.of("b"), schema.getNodes(0).getNextNodesList());

        // Before any choice the embed mode is Unspecified, and the document's connection ids are
        // still listed. Setting Embedded returns the new mode at once.
        FlowEmbedModeMetadata unset = flows.getFlowConnectionsEmbedModeMetadata(GetFlowConnectionsEmbedModeMetadataRequest.newBuilder()
                .setFlowLuid(s_flowLuid).build()).getFlowEmbedModeMetadata();
        assertEquals(EmbedModeSelection.Unspecified, unset.getEmbedMode());
        assertEquals(List.of("pg"), unset.getDocConnectionIdsList());
        assertEquals(EmbedModeSelection.Embedded, flows.setFlowConnectionsEmbedMode(SetFlowConnectionsEmbedModeRequest.newBuilder()
                .setFlowLuid(s_flowLuid).setEmbedMode(EmbedModeSelection.Embedded).build()).getFlowEmbedModeMetadata().getEmbedMode());
    }

    @Test
    void editsADraftAndPublishesIt() {
        // getOrCreateFlowDraft is idempotent per flow. The first call creates a virtual draft, and
        // the second returns the same draft LUID.
        FlowDraftServiceGrpc.FlowDraftServiceBlockingStub drafts = FlowDraftServiceGrpc.newBlockingStub(shared("alice"));
        FlowDraft draft = drafts.getOrCreateFlowDraft(GetOrCreateFlowDraftRequest.newBuilder().setFlowLuid(s_flowLuid).build()).getDraft();
        assertEquals(s_flowLuid, draft.getFlowLuid());
        assertTrue(draft.getIsVirtual());
        assertEquals(draft.getDraftLuid(), drafts.getOrCreateFlowDraft(GetOrCreateFlowDraftRequest.newBuilder()
                .setFlowLuid(s_flowLuid).build()).getDraft().getDraftLuid());

        // A save names the version it was based on. Saving version "1" returns "2", and the draft
        // stops being virtual.
        SaveFlowDraftRequest save = SaveFlowDraftRequest.newBuilder().setDraftLuid(draft.getDraftLuid()).setVersion(draft.getVersion())
                .setDocumentDataId("edited-" + RUN).setSaveMode(SaveFlowDraftRequest.SaveMode.MANUAL).build();
        FlowDraft saved = drafts.saveFlowDraft(save).getDraft();
        assertEquals(String.valueOf(Integer.parseInt(draft.getVersion()) + 1), saved.getVersion());
        assertFalse(saved.getIsVirtual());
        assertEquals("edited-" + RUN, saved.getDocumentDataId());
        // Sending the same save again carries a stale version, so it is aborted instead of
        // overwriting.
        assertCode(Status.Code.ABORTED, () -> drafts.saveFlowDraft(save));

        // Publishing names the latest saved version and new flow parameters. The builder is kept
        // to send the same request twice.
        PublishFlowDraftRequest.Builder publish = PublishFlowDraftRequest.newBuilder().setDraftLuid(draft.getDraftLuid())
                .setVersion(saved.getVersion()).setFlowParameters(FlowParameters.newBuilder().setFlowName("Published " + RUN)
                        .setEmbedMode(EmbedMode.NOT_EMBEDDED));
        PublishFlowDraftResponse published = drafts.publishFlowDraft(publish.build());
        Flow flow = FlowServiceGrpc.newBlockingStub(shared("alice")).getFlowByLuid(GetFlowByLuidRequest.newBuilder()
                .setFlowLuid(published.getFlowLuid()).build()).getFlow();
        // The published flow takes the draft's document data id and stays in project one.
        assertEquals("edited-" + RUN, flow.getDataId());
        assertEquals(s_projectOne, flow.getProjectId());
        // The result URL is built from site A's URL namespace ("a" + RUN) and the published flow's
        // id.
        assertEquals("http://127.0.0.1/#/site/a" + RUN + "/flows/" + flow.getId(), published.getPublishResultUrl());
        // A draft already published at that version cannot be published again.
        assertCode(Status.Code.ALREADY_EXISTS, () -> drafts.publishFlowDraft(publish.build()));
        // Dave cannot see alice's draft at all, so his save gives NOT_FOUND, not
        // PERMISSION_DENIED.
        assertCode(Status.Code.NOT_FOUND, () -> FlowDraftServiceGrpc.newBlockingStub(shared("dave")).saveFlowDraft(save));
    }

    /**
     * A linked task has step 1 targeting the seeded flow and step 2 targeting s_flow + 1. A
     * running background job stands at step 1. A Completed ResourceChanged event for the flow,
     * naming task and job, should queue a job for step 2, and the test checks that the queued
     * job's target is s_flow + 1.
     */
    @Test
    void theEndOfAFlowRunOnTheBusQueuesTheNextTaskOfItsLinkedTask() throws Exception {
        String task = "INSERT INTO tasks (site_id, job_type, target_id) VALUES (?, 'RunFlow', ?) RETURNING id";
        int first = insert(db(), task, s_siteA, s_flow);
        int second = insert(db(), task, s_siteA, s_flow + 1);
        db().update("INSERT INTO linked_task_steps (linked_task_id, step_number, task_id) VALUES (?, 1, ?), (?, 2, ?)", first, first, first, second);
        // Step 1 of linked task first, matching the job id carried in the event payload.
        int job = insert(db(), "INSERT INTO background_jobs (site_id, job_type, target_id, linked_task_id, linked_task_step) "
                + "VALUES (?, 'RunFlow', ?, ?, 1) RETURNING id", s_siteA, s_flow, first);
        ResourceChanged completed = ResourceChanged.newBuilder().setEventType("Completed")
                .setResource(TableauResourceIdentifier.newBuilder().setSiteLuid(s_siteALuid).setResourceLuid(s_flowLuid))
                .setPayload(Any.pack(FlowResourceChangedPayload.newBuilder().setTaskId(Int32Value.of(first))
                        .setBackgroundJobId(Int32Value.of(job)).build())).build();
        // The job queued for step 2 is identified by linked task and step number. Its target tells
        // which task it runs.
        String next = "SELECT target_id FROM background_jobs WHERE linked_task_id = ? AND linked_task_step = 2";

        // The subscription is made asynchronously at start: publish until the next step is queued.
        List<Integer> queued = List.of();
        // Up to 60 tries at 500 ms apart, about 30 seconds. If nothing is queued by then, get(0)
        // on the empty list throws and the test fails.
        for (int i = 0; i < 60 && queued.isEmpty(); i++) {
            // Publishes on the process's single message bus client, to the topic the server
            // listens on.
            MessageBusClient.getInstance("test").publish("vizportal-flow-events", Any.pack(completed));
            Thread.sleep(500);
            queued = db().queryForList(next, Integer.class, first);
        }
        assertEquals(s_flow + 1, queued.get(0));
    }
}
