/*
 * Seeds a workbook of alice's in site A with two views and an archived document, plus a workbook
 * and view in site B, then calls the workbook content and data source services through the shared
 * gRPC server as different users. The tests cover reading the workbook, its sheets and its
 * streamed document, owner-only description changes and the event they produce, listings filtered
 * to the caller's site, and data sources embedded in the workbook.
 */
package com.elverel.domain;

import static com.elverel.domain.SiteUserProjectGrpcTest.assertCode;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.ByteString;
import com.vallalor.domain.content.v1.DatasourceOuterClass;
import com.vallalor.domain.content.v1.DatasourceServiceGrpc;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.ListEmbeddedDatasourcesRequest;
import com.vallalor.workbookcontent.protobuf.WorkbookContentServiceGrpc;
import com.vallalor.workbookcontent.protobuf.WorkbookContentServiceOuterClass;

import io.grpc.Status;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The workbook content service over the shared gRPC server, on a workbook of alice's in site A with
 * two views and its document.
 */
class WorkbookContentGrpcTest extends DomainServerTestSupport {
    /**
     * "<workbook>" (10 bytes) plus 5000 filler bytes plus "</workbook>" (11 bytes) give 5021
     * bytes, and the streamed copy is compared byte for byte.
     */
    private static final byte[] DOCUMENT = ("<workbook>" + "x".repeat(5000) + "</workbook>").getBytes(StandardCharsets.UTF_8);
    private static int s_book;
    private static int s_second;
    private static int s_first;
    private static int s_otherSiteView;

    @BeforeAll
    static void seedWorkbook() {
        // document_is_archive is true, so the streamed chunks are expected to report that they
        // come from an archive.
        s_book = insert(db(), "INSERT INTO workbooks (site_id, project_id, owner_id, name, repository_url, document, document_is_archive) "
                + "VALUES (?, ?, ?, ?, ?, ?, true) RETURNING id", s_siteA, s_projectOne, s_alice, "Budget", "Budget" + RUN, DOCUMENT);
        // Detail (sheet_index 1) is inserted before Overview (sheet_index 0); the expected order
        // Overview, Detail therefore follows sheet_index, not id or name.
        s_second = insert(db(), "INSERT INTO views (site_id, workbook_id, owner_id, name, sheet_index, repository_url) "
                + "VALUES (?, ?, ?, 'Detail', 1, 'Detail') RETURNING id", s_siteA, s_book, s_alice);
        s_first = insert(db(), "INSERT INTO views (site_id, workbook_id, owner_id, name, sheet_index, repository_url) "
                + "VALUES (?, ?, ?, 'Overview', 0, 'Overview') RETURNING id", s_siteA, s_book, s_alice);
        // A site B workbook and view owned by carol give listViews an id it must leave out.
        int otherBook = insert(db(), "INSERT INTO workbooks (site_id, owner_id, name) VALUES (?, ?, 'Other') RETURNING id", s_siteB, s_carol);
        s_otherSiteView = insert(db(), "INSERT INTO views (site_id, workbook_id, owner_id, name) VALUES (?, ?, ?, 'Other') RETURNING id",
                s_siteB, otherBook, s_carol);
    }

    private static String uri() {
        return "sites/" + s_siteA + "/workbooks/" + s_book;
    }

    @Test
    void readsAWorkbookItsViewsAndItsDocument() {
        WorkbookContentServiceGrpc.WorkbookContentServiceBlockingStub service = WorkbookContentServiceGrpc.newBlockingStub(shared("alice"));
        WorkbookContentServiceOuterClass.Workbook workbook = service.getWorkbook(WorkbookContentServiceOuterClass.GetWorkbookRequest
                .newBuilder().setUri(uri()).build());
        assertEquals("Budget", workbook.getName());
        assertEquals(List.of("Overview", "Detail"), workbook.getSheetsList().stream().map(s -> s.getName()).collect(Collectors.toList()));
        // The project URI ends in the numeric project id.
        assertTrue(workbook.getProjectUri().endsWith(String.valueOf(s_projectOne)));

        // The chunks are appended in order; archive keeps the flag of the last chunk.
        ByteString document = ByteString.EMPTY;
        boolean archive = false;
        for (var chunks = service.getWorkbookDocumentStream(WorkbookContentServiceOuterClass.GetWorkbookDocumentStreamRequest.newBuilder()
                .setUri(uri()).build()); chunks.hasNext(); ) {
            var chunk = chunks.next();
            document = document.concat(chunk.getData());
            archive = chunk.getIsFromArchive();
        }
        assertArrayEquals(DOCUMENT, document.toByteArray());
        assertTrue(archive);

        // A numeric workbook id with no row is NOT_FOUND.
        assertCode(Status.Code.NOT_FOUND, () -> service.getWorkbook(WorkbookContentServiceOuterClass.GetWorkbookRequest.newBuilder()
                .setUri("sites/" + s_siteA + "/workbooks/99999999").build()));
    }

    @Test
    void describesAWorkbookAsItsOwnerOnly() {
        WorkbookContentServiceOuterClass.SetWorkbookDescriptionRequest describe = WorkbookContentServiceOuterClass
                .SetWorkbookDescriptionRequest.newBuilder().setWorkbookUri(uri()).setDescription("Yearly budget").build();
        // dave's attempt comes first, so the description asserted below can only have been set by
        // alice, the owner.
        assertCode(Status.Code.PERMISSION_DENIED, () -> WorkbookContentServiceGrpc.newBlockingStub(shared("dave")).setWorkbookDescription(describe));
        WorkbookContentServiceGrpc.WorkbookContentServiceBlockingStub asAlice = WorkbookContentServiceGrpc.newBlockingStub(shared("alice"));
        asAlice.setWorkbookDescription(describe);
        assertEquals("Yearly budget", asAlice.getWorkbook(WorkbookContentServiceOuterClass.GetWorkbookRequest.newBuilder()
                .setUri(uri()).build()).getDescription());
        // Event filter id 0 with page size 100 lists events from the start; the description change
        // must appear as an UPDATE event for this workbook.
        List<WorkbookContentServiceOuterClass.WorkbookEvent> events = asAlice.listWorkbookEvents(WorkbookContentServiceOuterClass
                .ListWorkbookEventsRequest.newBuilder().setPageSize(100).setFilter(WorkbookContentServiceOuterClass.WorkbookEventFilter
                        .newBuilder().setEventIdFilter(0)).build()).getWorkbookEventsList();
        assertTrue(events.stream().anyMatch(e -> e.getWorkbookUri().equals(uri())
                && e.getEventType() == WorkbookContentServiceOuterClass.WorkbookEventType.UPDATE));
    }

    @Test
    void listsTheWorkbooksOfASiteWithOneOfNoRepositoryUrl() {
        // Each workbook becomes "name:repositoryUrl", so one with an empty repository URL ends in
        // a bare colon, as "Quarterly:" does; containsAll allows other workbooks in site A.
        List<String> names = WorkbookContentServiceGrpc.newBlockingStub(shared("alice")).listWorkbooks(WorkbookContentServiceOuterClass
                .ListWorkbooksRequest.newBuilder().setPageSize(100).setSiteId(s_siteA).build()).getWorkbooksList().stream()
                .map(w -> w.getName() + ":" + w.getRepositoryUrl()).collect(Collectors.toList());
        assertTrue(names.containsAll(List.of("Quarterly:", "Budget:Budget" + RUN)), names.toString());
    }

    @Test
    void listsOnlyTheViewsOfTheCallersSite() {
        // Three ids are asked for, including the site B view; only the two site A views come back,
        // sorted because the response order is not checked.
        List<String> names = WorkbookContentServiceGrpc.newBlockingStub(shared("alice")).listViews(WorkbookContentServiceOuterClass
                .ListViewsRequest.newBuilder().addVizportalId(String.valueOf(s_first)).addVizportalId(String.valueOf(s_second))
                .addVizportalId(String.valueOf(s_otherSiteView)).build()).getSheetsList().stream().map(s -> s.getName())
                .sorted().collect(Collectors.toList());
        assertEquals(List.of("Detail", "Overview"), names);
    }

    @Test
    void listsTheDatasourcesEmbeddedInAWorkbook() {
        // The data source is tied to the workbook through parent_workbook_id and has extracts.
        int orders = insert(db(), "INSERT INTO datasources (site_id, project_id, owner_id, name, parent_workbook_id, has_extracts) "
                + "VALUES (?, ?, ?, 'Orders', ?, true) RETURNING id", s_siteA, s_projectOne, s_alice, s_book);
        DatasourceServiceGrpc.DatasourceServiceBlockingStub service = DatasourceServiceGrpc.newBlockingStub(shared(null));
        List<DatasourceOuterClass.Datasource> embedded = service.listEmbeddedDatasources(ListEmbeddedDatasourcesRequest.newBuilder()
                .setWorkbookUri(uri()).build()).getDatasourcesList();
        // Each data source is joined into one "uri name hasExtracts" string, so a single compare
        // checks all three fields.
        assertEquals(List.of("sites/" + s_siteA + "/datasources/" + orders + " Orders true"),
                embedded.stream().map(d -> d.getUri() + " " + d.getName() + " " + d.getHasExtracts()).collect(Collectors.toList()));
        // A workbook URI without its site part is refused.
        assertCode(Status.Code.INVALID_ARGUMENT, () -> service.listEmbeddedDatasources(ListEmbeddedDatasourcesRequest.newBuilder()
                .setWorkbookUri("workbooks/" + s_book).build()));
    }
}
