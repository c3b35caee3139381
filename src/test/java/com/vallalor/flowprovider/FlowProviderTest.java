/*
 * Starts the flow provider against a temporary file store and seeded database rows, then checks
 * over gRPC that it turns flow events into content events, lists and counts flow ids per site, and
 * builds a flow's graphlet from its stored model file. start seeds one flow row, writes that
 * flow's model JSON under flow_model in the store, and records a flow_models row naming the file.
 * Only then does it start the provider, so the provider starts with the store root and the model
 * already in place. Both tests share the flow id and URI kept in the static fields, and the
 * context is closed once after all of them.
 */
package com.vallalor.flowprovider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.datacat.eventstream.v1.ContentEventService.EventFilter;
import com.vallalor.datacat.eventstream.v1.ContentEventService.EventType;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListContentIdsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventService.TotalContentCountRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventStreamGrpc;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletRequest;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletResponse;
import com.vallalor.datacat.graphletprovider.v2.GraphletProviderGrpc;
import com.vallalor.datacat.graphletprovider.v2.RefreshGraphletRequest;
import com.vallalor.externalcontentprovider.ProviderTestSupport;
import com.google.protobuf.Timestamp;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The flow provider as its README start wires it, reading the flows, flow events and flow models of
 * the server domain services (started by ProviderTestSupport) and the flow model files of its file
 * store.
 */
class FlowProviderTest extends ProviderTestSupport {
    /**
     * Context of the started provider; it is opened in start and closed in stop.
     */
    private static ConfigurableApplicationContext s_provider;
    /**
     * Id the database assigned to the seeded flow, taken from the RETURNING clause of the insert.
     */
    private static int s_flow;
    /**
     * Content id of the seeded flow, sites/<site>/flows/<flow id>, used both as the expected event
     * and list id and as the graphlet id.
     */
    private static String s_flowUri;

    @BeforeAll
    static void start() throws Exception {
        // The store directory is fresh per run, and its path is set as the sos.root system
        // property before the provider starts, so the provider can resolve the model file under
        // it.
        Path store = Files.createTempDirectory("sos");
        System.setProperty("sos.root", store.toString());
        s_flow = insert(db(), "INSERT INTO flows (site_id, project_id, owner_id, name) VALUES (?, ?, ?, ?) RETURNING id",
                s_siteA, s_projectOne, s_alice, "Clean orders");
        s_flowUri = "sites/" + s_siteA + "/flows/" + s_flow;
        // The model holds one custom SQL query and one output step. Input field in-id points at
        // query index 0 and column id, and its child is out-id. Input field in-other has no query
        // index and no children. Output field out-id has parent in-id. The expected graphlet types
        // and edge labels follow from this shape.
        String model = "{\"uri\":\"" + s_flowUri + "\",\"name\":\"Clean orders\",\"siteUri\":\"sites/" + s_siteA
                + "\",\"ownerUri\":\"sites/" + s_siteA + "/users/" + s_alice + "\",\"projectName\":\"Sales\","
                + "\"customSqlQueries\":[{\"name\":\"q\",\"text\":\"SELECT id FROM orders\",\"connectionType\":\"postgres\"}],"
                + "\"flowOutputSteps\":[{\"name\":\"Output\",\"stepId\":\"out\",\"outputFieldIds\":[\"out-id\"]}],"
                + "\"databaseInputFieldsByNodeId\":{\"in\":[{\"fieldId\":\"in-id\",\"name\":\"id\",\"childFieldIds\":[\"out-id\"],"
                + "\"connection\":{\"connectionType\":\"DATABASE\",\"customSqlQueryIndex\":0,\"columnName\":\"id\",\"remoteType\":\"integer\"}},"
                + "{\"fieldId\":\"in-other\",\"name\":\"other\",\"childFieldIds\":[],\"connection\":{\"connectionType\":\"DATABASE\",\"columnName\":\"other\"}}]},"
                + "\"fileOutputFieldsByNodeId\":{\"out\":[{\"fieldId\":\"out-id\",\"name\":\"id\",\"parentFieldIds\":[\"in-id\"],"
                + "\"connection\":{\"connectionType\":\"FILE\",\"columnName\":\"id\"}}]}}";
        Files.createDirectories(store.resolve("flow_model"));
        // The file name carries RUN so repeated runs against the same database write distinct
        // model files.
        Files.writeString(store.resolve("flow_model").resolve("model-" + RUN), model);
        // data_id names the file just written; generated_at is set to now(), which is later than
        // the refresh cutoff used in the graphlet test.
        db().update("INSERT INTO flow_models (flow_id, data_id, generated_at) VALUES (?, ?, now())", s_flow, "model-" + RUN);
        s_provider = startProvider(FlowProviderApplication.class, "flowprovider", "flow_provider");
    }

    @AfterAll
    static void stop() {
        s_provider.close();
    }

    @Test
    void servesTheEventsIdsAndCountOfTheFlowsOfTheServer() {
        // Cutoff taken before the insert: the highest existing event id, or 0 through COALESCE
        // when the table is empty. An id-greater-than filter then sees only the two events
        // inserted next.
        long last = db().queryForObject("SELECT COALESCE(MAX(id), 0) FROM flow_events", Long.class);
        // CREATED is inserted before MODEL_READY, so their ids are ordered and the events are
        // expected back as DIRTY then UPDATE.
        db().update("INSERT INTO flow_events (site_id, flow_id, event_type) VALUES (?, ?, 'CREATED'), (?, ?, 'MODEL_READY')",
                s_siteA, s_flow, s_siteA, s_flow);

        var events = ContentEventStreamGrpc.newBlockingStub(caller(s_providerPort, null));
        ListEventsResponse response = events.listEvents(ListEventsRequest.newBuilder().setContentType("Flow").setPageSize(10)
                .setFilter(EventFilter.newBuilder().setIdGreaterThan(last)).build());
        // Only events whose content id is this flow are compared, and in the order returned.
        assertEquals(List.of(EventType.DIRTY, EventType.UPDATE), response.getEventsList().stream()
                .filter(event -> event.getContentId().equals(s_flowUri)).map(event -> event.getEventType()).toList(), response.toString());
        // With the site filter, the seeded flow is the only id listed and the count is 1.
        assertEquals(List.of(s_flowUri), events.listContentIds(ListContentIdsRequest.newBuilder().setContentType("Flow")
                .setPageSize(10).setSiteUri("sites/" + s_siteA).build()).getIdsList());
        assertEquals(1, events.getTotalContentCount(TotalContentCountRequest.newBuilder().setContentType("Flow")
                .setSiteUri("sites/" + s_siteA).build()).getTotalContentCount());

        // The same listEvents call without a filter is rejected with INVALID_ARGUMENT rather than
        // returning every event.
        StatusRuntimeException noFilter = assertThrows(StatusRuntimeException.class,
                () -> events.listEvents(ListEventsRequest.newBuilder().setContentType("Flow").setPageSize(10).build()));
        assertEquals(Status.Code.INVALID_ARGUMENT, noFilter.getStatus().getCode());
    }

    @Test
    void servesTheGraphletOfAFlowFromItsModel() {
        var graphlets = GraphletProviderGrpc.newBlockingStub(caller(s_providerPort, null));
        List<GetGraphletResponse> parts = new ArrayList<>();
        // The graphlet arrives as a stream of parts; all of them are collected before any
        // assertion.
        graphlets.getGraphlet(GetGraphletRequest.newBuilder().setId(s_flowUri).build()).forEachRemaining(parts::add);
        // Node types come only from parts that carry content. They are sorted, so the comparison
        // does not depend on the order in which parts arrive.
        List<String> types = parts.stream().filter(GetGraphletResponse::hasContent).map(p -> p.getContent().getKey().getType()).toList();
        List<String> labels = parts.stream().flatMap(p -> p.getEdgesList().stream()).map(edge -> edge.getEdgeLabel()).toList();
        // The field of the custom SQL query has a column; the other input field has none and no node.
        assertEquals(List.of("Column", "CustomSQLTable", "Flow", "FlowColumnInputField", "FlowColumnOutputField", "FlowOutputStep",
                "TableauUser"), types.stream().sorted().toList(), parts.toString());
        // Edge labels are gathered across all parts and only checked for inclusion, so extra
        // labels do not fail the test.
        assertTrue(labels.containsAll(List.of("site", "owner", "childFields", "parentFields", "columns", "outputSteps")), labels.toString());

        // The model was generated after this cutoff, so no new one is queued.
        assertFalse(graphlets.refreshGraphlet(RefreshGraphletRequest.newBuilder().setId(s_flowUri)
                .setCreatedAfter(Timestamp.newBuilder().setSeconds(1000)).build()).getQueued());

        // Adding 1000 to the flow id gives an id with no flow row. A blocking server-streaming
        // call throws its error on iteration, so hasNext is what surfaces the NOT_FOUND status.
        StatusRuntimeException unknown = assertThrows(StatusRuntimeException.class, () -> graphlets.getGraphlet(
                GetGraphletRequest.newBuilder().setId("sites/" + s_siteA + "/flows/" + (s_flow + 1000)).build()).hasNext());
        assertEquals(Status.Code.NOT_FOUND, unknown.getStatus().getCode());
    }
}
