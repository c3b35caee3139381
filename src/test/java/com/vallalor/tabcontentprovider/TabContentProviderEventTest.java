/*
 * Tests the workbook and published data source content provider over gRPC against the database
 * that ProviderTestSupport sets up. Each test first writes rows through db(). It then calls the
 * provider on s_providerPort through event stream or graphlet stubs and checks what is served. One
 * provider context is started for the whole class and closed after the last test.
 */
package com.vallalor.tabcontentprovider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.datacat.eventstream.v1.ContentEventService.EventFilter;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListContentIdsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventService.TotalContentCountRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventStreamGrpc;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletRequest;
import com.vallalor.datacat.graphletprovider.v2.GraphletProviderGrpc;
import com.vallalor.externalcontentprovider.ProviderTestSupport;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The workbook and data source content provider as its README start wires it, reading the workbook
 * events of the server domain services (started by ProviderTestSupport).
 */
class TabContentProviderEventTest extends ProviderTestSupport {
    /**
     * Provider application shared by all tests, started before the first and closed after the
     * last.
     */
    private static ConfigurableApplicationContext s_provider;

    @BeforeAll
    static void startProvider() throws Exception {
        s_provider = startProvider(TabContentProviderApplication.class, "tabcontentprovider", "tableau_content_provider");
    }

    @AfterAll
    static void stopProvider() {
        s_provider.close();
    }

    @Test
    void servesTheEventsOfAWorkbookChangedOnTheServer() {
        // The highest event id before the insert, with COALESCE giving 0 on an empty table;
        // idGreaterThan(last) then returns only events written from here on.
        long last = db().queryForObject("SELECT COALESCE(MAX(id), 0) FROM workbook_events", Long.class);
        db().update("INSERT INTO workbook_events (site_id, workbook_id, event_type) VALUES (?, ?, 'UPDATE')", s_siteA, s_workbook);

        var events = ContentEventStreamGrpc.newBlockingStub(caller(s_providerPort, null));
        ListEventsResponse response = events.listEvents(ListEventsRequest.newBuilder().setContentType("Workbook").setPageSize(100)
                .setFilter(EventFilter.newBuilder().setIdGreaterThan(last)).build());
        // The content id takes the form sites/<site>/workbooks/<workbook>; anyMatch lets other
        // newer events share the page.
        assertTrue(response.getEventsList().stream().anyMatch(event -> event.getContentId().equals("sites/" + s_siteA + "/workbooks/" + s_workbook)
                && event.getContentType().equals("Workbook")), response.toString());

        // A content type the provider doesn't serve, here Flow, is refused with INVALID_ARGUMENT
        // rather than answered with an empty page.
        StatusRuntimeException unknown = assertThrows(StatusRuntimeException.class,
                () -> events.listEvents(ListEventsRequest.newBuilder().setContentType("Flow").setPageSize(10)
                        .setFilter(EventFilter.newBuilder().setIdGreaterThan(0)).build()));
        assertEquals(Status.Code.INVALID_ARGUMENT, unknown.getStatus().getCode());
    }

    @Test
    void servesTheEventsIdsAndCountOfThePublishedDatasources() {
        long last = db().queryForObject("SELECT COALESCE(MAX(id), 0) FROM datasource_events", Long.class);
        db().update("INSERT INTO datasource_events (site_id, datasource_id, event_type) VALUES (?, ?, 'CREATE')", s_siteA, s_datasource);
        // An embedded data source is no published one.
        db().update("INSERT INTO datasources (site_id, name, parent_workbook_id) VALUES (?, 'Embedded', ?)", s_siteA, s_workbook);
        String uri = "sites/" + s_siteA + "/datasources/" + s_datasource;

        var events = ContentEventStreamGrpc.newBlockingStub(caller(s_providerPort, null));
        ListEventsResponse response = events.listEvents(ListEventsRequest.newBuilder().setContentType("PublishedDatasource").setPageSize(100)
                .setFilter(EventFilter.newBuilder().setIdGreaterThan(last)).build());
        // Exactly one event is expected after last, the CREATE just inserted, and it is reported
        // under the same URI form the id list uses.
        assertEquals(1, response.getEventsCount(), response::toString);
        assertEquals(uri, response.getEvents(0).getContentId());
        // The site's id list and its total count both hold only the published data source, so the
        // row with a parent_workbook_id counts in neither.
        assertEquals(List.of(uri), events.listContentIds(ListContentIdsRequest.newBuilder().setContentType("PublishedDatasource")
                .setPageSize(10).setSiteUri("sites/" + s_siteA).build()).getIdsList());
        assertEquals(1, events.getTotalContentCount(TotalContentCountRequest.newBuilder().setContentType("PublishedDatasource")
                .setSiteUri("sites/" + s_siteA).build()).getTotalContentCount());
    }

    @Test
    void buildsThePublishedDatasourceGraphletFromItsDocument() {
        // A small data source document: a federated connection naming one postgres connection, one
        // relation and two columns, id and amount; the two columns are what the fields count below
        // checks.
        String tds = "<datasource formatted-name='Orders' inline='true'><connection class='federated'><named-connections>"
                + "<named-connection caption='db' name='pg.1'><connection class='postgres' dbname='shop' server='db.local' port='5432'"
                + " username='u'/></named-connection></named-connections><relation connection='pg.1' name='orders' table='[public].[orders]'"
                + " type='table'/></connection><column datatype='integer' name='[id]' role='dimension' type='ordinal'/>"
                + "<column datatype='real' name='[amount]' role='measure' type='quantitative'/></datasource>";
        // The document goes in as UTF-8 bytes into the datasources row of s_datasource, which is
        // where the graphlet below is built from.
        db().update("UPDATE datasources SET document = ? WHERE id = ?", tds.getBytes(StandardCharsets.UTF_8), s_datasource);

        StringBuilder graphlet = new StringBuilder();
        // getGraphlet streams its responses, and appending each one adds its protobuf text form;
        // the quoted name: "value" searches below depend on that form.
        GraphletProviderGrpc.newBlockingStub(caller(s_providerPort, null)).getGraphlet(GetGraphletRequest.newBuilder()
                .setType("PublishedDatasource").setId("sites/" + s_siteA + "/datasources/" + s_datasource).build()).forEachRemaining(graphlet::append);
        assertTrue(graphlet.indexOf("type: \"PublishedDatasource\"") > 0 && graphlet.indexOf("string_value: \"Orders\"") > 0, graphlet::toString);
        // Counts the fields edges as split pieces minus one: two labels, each followed by more
        // text, give three pieces and so a count of 2, one per column.
        assertEquals(2, graphlet.toString().split("edge_label: \"fields\"").length - 1, graphlet::toString);
        assertTrue(graphlet.indexOf("string_value: \"[amount]\"") > 0, graphlet::toString);
    }
}
