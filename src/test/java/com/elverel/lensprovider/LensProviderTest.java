/*
 * Starts the lens provider as its own Spring Boot application on a free port, pointed at the
 * shared server's port, and calls its content event stream and graphlet services. Two lenses are
 * seeded for site B before startup, and their luids are kept in id order so that tests can pick
 * the first or the second. The application is closed after all tests.
 */
package com.elverel.lensprovider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vallalor.datacat.eventstream.v1.ContentEventService.ListContentIdsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListContentIdsResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventService.TotalContentCountRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventStreamGrpc;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletRequest;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletResponse;
import com.vallalor.datacat.graphletprovider.v2.GraphletProviderGrpc;
import com.elverel.domain.DomainServerTestSupport;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.net.ServerSocket;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The lens provider as its README start wires it, reading two lenses of site B from the lens
 * trusted internal service of the server domain services.
 */
class LensProviderTest extends DomainServerTestSupport {
    private static ConfigurableApplicationContext s_provider;
    private static int s_port;
    /**
     * Ordered by id, so index 0 is "Sales lens" and index 1 is "Ops lens".
     */
    private static List<String> s_luids;

    @BeforeAll
    static void start() throws Exception {
        for (String name : new String[] {"Sales lens", "Ops lens"}) {
            // Both lenses have no project and share the data source used by the other tests.
            db().update("INSERT INTO lenses (site_id, project_id, owner_id, datasource_id, name) VALUES (?, NULL, ?, ?, ?)",
                    s_siteB, s_carol, s_datasource, name);
        }
        s_luids = db().queryForList("SELECT luid::text FROM lenses WHERE site_id = ? ORDER BY id", String.class, s_siteB);
        // Port 0 makes the system choose a free port; the socket is closed so the provider can
        // bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            s_port = socket.getLocalPort();
        }
        // The provider listens on s_port and reaches the domain services on s_sharedPort.
        s_provider = new SpringApplicationBuilder(LensProviderApplication.class).run("--spring.config.name=lensprovider",
                "--vizportal_0.microservice.lens_provider.port=" + s_port, "--vizportal_0.microservice.nlp.port=" + s_sharedPort);
    }

    @AfterAll
    static void stop() {
        s_provider.close();
    }

    @Test
    void listsAndCountsTheLensesOfASitePageByPage() {
        var events = ContentEventStreamGrpc.newBlockingStub(caller(s_port, null));
        String site = "sites/" + s_siteB;
        // Site B holds exactly the two lenses seeded above.
        assertEquals(2, events.getTotalContentCount(TotalContentCountRequest.newBuilder().setContentType("Lens").setSiteUri(site).build())
                .getTotalContentCount());
        // A page of one returns the first luid; its next token fetches the second, after which the
        // token is empty.
        ListContentIdsRequest first = ListContentIdsRequest.newBuilder().setContentType("Lens").setSiteUri(site).setPageSize(1).build();
        ListContentIdsResponse page = events.listContentIds(first);
        assertEquals(List.of(site + "/lenses/" + s_luids.get(0)), page.getIdsList());
        page = events.listContentIds(first.toBuilder().setPageToken(page.getNextPageToken()).build());
        assertEquals(List.of(site + "/lenses/" + s_luids.get(1)), page.getIdsList());
        assertEquals("", page.getNextPageToken());
    }

    @Test
    void servesTheGraphletOfALens() {
        // next() takes only the first streamed response.
        GetGraphletResponse graphlet = GraphletProviderGrpc.newBlockingStub(caller(s_port, null)).getGraphlet(GetGraphletRequest.newBuilder()
                .setType("Lens").setId("sites/" + s_siteB + "/lenses/" + s_luids.get(1)).build()).next();
        assertEquals("Ops lens", graphlet.getContent().getProperties().getFieldsOrThrow("name").getScalarValue().getStringValue());
        assertEquals(s_luids.get(1), graphlet.getContent().getProperties().getFieldsOrThrow("luid").getScalarValue().getStringValue());
    }

    @Test
    void refusesOtherContentTypesAndAnswersNoGraphletForAnUnknownLens() {
        var events = ContentEventStreamGrpc.newBlockingStub(caller(s_port, null));
        // Only "Lens" is accepted; the lowercase "lens" is refused, so content type matching is
        // case-sensitive.
        StatusRuntimeException type = assertThrows(StatusRuntimeException.class, () -> events.getTotalContentCount(
                TotalContentCountRequest.newBuilder().setContentType("lens").build()));
        assertEquals(Status.Code.INVALID_ARGUMENT, type.getStatus().getCode());
        var graphlets = GraphletProviderGrpc.newBlockingStub(caller(s_port, null));
        // The lens exists only under site B, so its luid placed under site A's URI is answered
        // with INTERNAL.
        StatusRuntimeException unknown = assertThrows(StatusRuntimeException.class, () -> graphlets.getGraphlet(GetGraphletRequest.newBuilder()
                .setType("Lens").setId("sites/" + s_siteA + "/lenses/" + s_luids.get(0)).build()).next());
        assertEquals(Status.Code.INTERNAL, unknown.getStatus().getCode());
    }
}
