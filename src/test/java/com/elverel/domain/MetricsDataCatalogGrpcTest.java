/*
 * Checks the data catalog side of metrics on the shared gRPC server, namely the graphlet provider
 * and the content event stream. One metric, seeded in site A before any test runs, provides
 * s_metricId, the luid-based id that both tests look up. Every call is made with no user
 * (shared(null)).
 */
package com.elverel.domain;

import static com.elverel.domain.SiteUserProjectGrpcTest.assertCode;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.datacat.eventstream.v1.ContentEventService;
import com.vallalor.datacat.eventstream.v1.ContentEventStreamGrpc;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletRequest;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletResponse;
import com.vallalor.datacat.graphletprovider.v2.GraphletProviderGrpc;

import io.grpc.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The metrics' graphlets and content ids for the data catalog, over the shared gRPC server.
 */
class MetricsDataCatalogGrpcTest extends DomainServerTestSupport {
    /**
     * Has the form "sites/<site luid>/metrics/<metric luid>" and is set once, in seedMetric.
     */
    private static String s_metricId;

    @BeforeAll
    static void seedMetric() {
        int metric = insert(db(), "INSERT INTO metrics (site_id, project_id, owner_id, view_id, name) VALUES (?, ?, ?, ?, ?) RETURNING id",
                s_siteA, s_projectOne, s_alice, s_view, "Revenue " + RUN);
        // The metric's luid is produced by the database, so it is read back as text after the
        // insert returns the numeric id.
        s_metricId = "sites/" + s_siteALuid + "/metrics/" + db().queryForObject("SELECT luid::text FROM metrics WHERE id = ?", String.class, metric);
    }

    @Test
    void givesTheGraphletOfAMetric() {
        List<GetGraphletResponse> responses = new ArrayList<>();
        // getGraphlet streams its answer, so every response is gathered before the asserts run.
        GraphletProviderGrpc.newBlockingStub(shared(null)).getGraphlet(GetGraphletRequest.newBuilder().setType("Metric")
                .setIdWithLuids(s_metricId).build()).forEachRemaining(responses::add);
        assertTrue(responses.stream().anyMatch(r -> r.getContent().getKey().getType().equals("Metric")
                && r.getContent().getKey().getId().equals(s_metricId) && r.getContent().toString().contains("Revenue " + RUN)));
        // Edge labels from all responses go into one set, which must hold exactly these three
        // labels.
        Set<String> edges = responses.stream().flatMap(r -> r.getEdgesList().stream()).map(e -> e.getEdgeLabel()).collect(Collectors.toSet());
        assertEquals(Set.of("site", "owner", "underlyingView"), edges);

        // "metrics/7" has no site part and no luid; hasNext() makes the lazy streaming call
        // actually run so that its error is thrown.
        assertCode(Status.Code.INVALID_ARGUMENT, () -> GraphletProviderGrpc.newBlockingStub(shared(null)).getGraphlet(GetGraphletRequest
                .newBuilder().setIdWithLuids("metrics/7").build()).hasNext());
        // A well-formed id whose random luid matches no metric is answered with INTERNAL, not
        // NOT_FOUND.
        assertCode(Status.Code.INTERNAL, () -> GraphletProviderGrpc.newBlockingStub(shared(null)).getGraphlet(GetGraphletRequest
                .newBuilder().setIdWithLuids("sites/" + s_siteALuid + "/metrics/" + UUID.randomUUID()).build()).hasNext());
    }

    @Test
    void listsAndCountsTheMetricsOfASite() {
        ContentEventStreamGrpc.ContentEventStreamBlockingStub stream = ContentEventStreamGrpc.newBlockingStub(shared(null));
        // The site URI uses the numeric site id, unlike the luids inside metric ids; the single
        // metric fits in a page of 10, so the next token is empty.
        ContentEventService.ListContentIdsResponse ids = stream.listContentIds(ContentEventService.ListContentIdsRequest.newBuilder()
                .setContentType("Metric").setSiteUri("sites/" + s_siteA).setPageSize(10).build());
        assertEquals(List.of(s_metricId), ids.getIdsList());
        assertEquals("", ids.getNextPageToken());
        // With no page size set, the single metric still fits in one page.
        assertEquals("", stream.listContentIds(ContentEventService.ListContentIdsRequest.newBuilder().setContentType("Metric")
                .setSiteUri("sites/" + s_siteA).build()).getNextPageToken());
        assertEquals(1, stream.getTotalContentCount(ContentEventService.TotalContentCountRequest.newBuilder().setContentType("Metric")
                .setSiteUri("sites/" + s_siteA).build()).getTotalContentCount());
        // A page token of "x" is refused as an invalid argument.
        assertCode(Status.Code.INVALID_ARGUMENT, () -> stream.listContentIds(ContentEventService.ListContentIdsRequest.newBuilder()
                .setContentType("Metric").setPageToken("x").build()));
    }
}
