package com.vallalor.tabcontentprovider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.datacat.eventstream.v1.ContentEventService.EventFilter;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventStreamGrpc;
import com.elverel.domain.DomainServerTestSupport;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.net.ServerSocket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The workbook and data source content provider as its README start wires it, reading the workbook
 * events of the server domain services (started by DomainServerTestSupport).
 */
class TabContentProviderEventTest extends DomainServerTestSupport {
    private static ConfigurableApplicationContext s_provider;
    private static int s_providerPort;

    @BeforeAll
    static void startProvider() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            s_providerPort = socket.getLocalPort();
        }
        s_provider = new SpringApplicationBuilder(TabContentProviderApplication.class).run(
                "--spring.config.name=tabcontentprovider", "--server.port=0",
                "--vizportal_0.microservice.tableau_content_provider.port=" + s_providerPort,
                "--vizportal_0.microservice.monolith_grpc.port=" + s_sharedPort);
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
