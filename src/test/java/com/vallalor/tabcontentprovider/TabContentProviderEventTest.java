package com.vallalor.tabcontentprovider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.datacat.eventstream.v1.ContentEventService.EventFilter;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventStreamGrpc;
import com.vallalor.externalcontentprovider.ProviderTestSupport;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The workbook and data source content provider as its README start wires it, reading the workbook
 * events of the server domain services (started by ProviderTestSupport).
 */
class TabContentProviderEventTest extends ProviderTestSupport {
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
        long last = db().queryForObject("SELECT COALESCE(MAX(id), 0) FROM workbook_events", Long.class);
        db().update("INSERT INTO workbook_events (site_id, workbook_id, event_type) VALUES (?, ?, 'UPDATE')", s_siteA, s_workbook);

        var events = ContentEventStreamGrpc.newBlockingStub(caller(s_providerPort, null));
        ListEventsResponse response = events.listEvents(ListEventsRequest.newBuilder().setContentType("Workbook").setPageSize(100)
                .setFilter(EventFilter.newBuilder().setIdGreaterThan(last)).build());
        assertTrue(response.getEventsList().stream().anyMatch(event -> event.getContentId().equals("sites/" + s_siteA + "/workbooks/" + s_workbook)
                && event.getContentType().equals("Workbook")), response.toString());

        StatusRuntimeException unknown = assertThrows(StatusRuntimeException.class,
                () -> events.listEvents(ListEventsRequest.newBuilder().setContentType("Flow").setPageSize(10)
                        .setFilter(EventFilter.newBuilder().setIdGreaterThan(0)).build()));
        assertEquals(Status.Code.INVALID_ARGUMENT, unknown.getStatus().getCode());
    }
}
