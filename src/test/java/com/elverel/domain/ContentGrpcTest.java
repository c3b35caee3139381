/*
 * Integration tests of content-related gRPC services on the shared server, each seeding rows
 * through db() and calling blocking stubs on a named user's channel. They cover finding and moving
 * content between projects, and the recently used, subscription and favorite lists with their type
 * filters and page tokens. Two tests drive extract refresh events: one feeds messages straight
 * into a receiver built from the application context, the other publishes on the message bus and
 * waits for background jobs. Invalid requests are checked through assertCode against the status
 * code they must fail with.
 */
package com.elverel.domain;

import static com.elverel.domain.SiteUserProjectGrpcTest.assertCode;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.Any;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.container.v1.AddContentToContainerRequest;
import com.vallalor.container.v1.ContainerOuterClass;
import com.vallalor.container.v1.ContainerServiceGrpc;
import com.vallalor.container.v1.DeleteContentFromContainerRequest;
import com.vallalor.container.v1.DeleteContentFromContainerResponse;
import com.vallalor.container.v1.GetContainerForContentRequest;
import com.vallalor.container.v1.GetContentIdToContainerMapRequest;
import com.vallalor.domain.content.dataquality.v1.Category;
import com.vallalor.domain.content.dataquality.v1.ContentType;
import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;
import com.vallalor.domain.content.dataquality.v1.DataQualityServiceGrpc;
import com.vallalor.domain.content.dataquality.v1.ListDataQualityIndicatorsRequest;
import com.vallalor.favorites.v2.Favorite;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.envelope.v1.Envelope;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.vallalor.favorites.v2.FavoritesServiceGrpc;
import com.vallalor.favorites.v2.ListFavoritesRequest;
import com.vallalor.favorites.v2.ListFavoritesResponse;
import com.vallalor.subscriptions.v2.ListSubscriptionsRequest;
import com.vallalor.subscriptions.v2.ListSubscriptionsResponse;
import com.vallalor.subscriptions.v2.SubscriptionsServiceGrpc;
import com.vallalor.subscriptions.v2.TargetIdFilter;
import com.vallalor.usage.v2.ContentTypeFilter;
import com.vallalor.usage.v2.RecentlyUsedRequest;
import com.vallalor.usage.v2.RecentlyUsedResource;
import com.vallalor.usage.v2.UsageServiceGrpc;

import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.datasources.IDatasourceService;
import com.elverel.domain.dataquality.IDataQualityEventsReceiver;
import com.elverel.domain.dataquality.notifications.DataQualityExtractEventsReceiver;
import com.elverel.domain.site.ISiteService;

import io.grpc.Status;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The container, usage, subscription, favorites and data quality services over the shared gRPC server.
 */
class ContentGrpcTest extends DomainServerTestSupport {

    @Test
    void findsAndMovesTheContainerOfContent() {
        ContainerServiceGrpc.ContainerServiceBlockingStub asAlice = ContainerServiceGrpc.newBlockingStub(shared("alice"));
        // The workbook fixture sits in a project named Sales, reported with the project's numeric
        // id as text.
        ContainerOuterClass.Container sales = asAlice.getContainerForContent(GetContainerForContentRequest.newBuilder()
                .setContentLuid(s_workbookLuid).setContentType("workbook").setSiteLuid(s_siteALuid).build());
        assertEquals("Sales", sales.getName());
        assertEquals(ContainerOuterClass.ContainerType.project, sales.getType());
        assertEquals(String.valueOf(s_projectOne), sales.getVizportalId());

        // A fresh datasource in s_projectOne, named with RUN to stay distinct across runs.
        int datasource = insert(db(), "INSERT INTO datasources (site_id, project_id, owner_id, name) VALUES (?, ?, ?, ?) RETURNING id",
                s_siteA, s_projectOne, s_alice, "Moving " + RUN);
        // Moving reports response code 200 in the body, and the lookup by id then names the target
        // project, Finance.
        assertEquals(200, asAlice.addContentToContainer(AddContentToContainerRequest.newBuilder()
                .setContentId(datasource).setContentType("datasource").setProjectId(s_projectTwo).build()).getResponseCode());
        assertEquals("Finance", asAlice.getContentIdToContainerMap(GetContentIdToContainerMapRequest.newBuilder()
                .setContentType("datasource").addIds(datasource).build()).getContentIdToContainerOrThrow(datasource).getName());

        // Deletes as another user, with one real id and one unknown id.
        DeleteContentFromContainerResponse deleted = ContainerServiceGrpc.newBlockingStub(shared("bob"))
                .deleteContentFromContainer(DeleteContentFromContainerRequest.newBuilder()
                        .addContentIds(datasource).addContentIds(999999999).setContentType("datasource").build());
        assertEquals(s_siteA, deleted.getSiteId());
        // Only the unknown id gets a status entry; the deleted datasource is absent from the map.
        assertEquals(List.of(999999999), List.copyOf(deleted.getContentIdStatusesMap().keySet()));
        // After deletion the datasource's container can no longer be found.
        assertCode(Status.Code.NOT_FOUND, () -> asAlice.getContainerForContent(GetContainerForContentRequest.newBuilder()
                .setContentLuid(db().queryForObject("SELECT luid::text FROM datasources WHERE id = ?", String.class, datasource))
                .setContentType("datasource").build()));
    }

    @Test
    void refusesMovesByOthersThanOwnerAndAdministrators() {
        ContainerServiceGrpc.ContainerServiceBlockingStub asDave = ContainerServiceGrpc.newBlockingStub(shared("dave"));
        // A user without rights over the workbook is refused a move to an existing project.
        assertCode(Status.Code.PERMISSION_DENIED, () -> asDave.addContentToContainer(AddContentToContainerRequest.newBuilder()
                .setContentId(s_workbook).setContentType("workbook").setProjectId(s_projectTwo).build()));
        // An unknown target project fails NOT_FOUND for the same caller.
        assertCode(Status.Code.NOT_FOUND, () -> asDave.addContentToContainer(AddContentToContainerRequest.newBuilder()
                .setContentId(s_workbook).setContentType("workbook").setProjectId(999999999).build()));
        // An unknown content type name is rejected as an invalid argument.
        assertCode(Status.Code.INVALID_ARGUMENT, () -> asDave.addContentToContainer(AddContentToContainerRequest.newBuilder()
                .setContentId(s_workbook).setContentType("spreadsheet").setProjectId(s_projectTwo).build()));
        // None of the refused calls moved the workbook.
        assertEquals(s_projectOne, db().queryForObject("SELECT project_id FROM workbooks WHERE id = ?", Integer.class, s_workbook));
    }

    @Test
    void mapsContentToItsProjects() {
        ContainerServiceGrpc.ContainerServiceBlockingStub asBob = ContainerServiceGrpc.newBlockingStub(shared("bob"));
        // Unknown ids are left out of the map instead of failing the call.
        var map = asBob.getContentIdToContainerMap(GetContentIdToContainerMapRequest.newBuilder()
                .setContentType("view").addIds(s_view).addIds(999999999).build()).getContentIdToContainerMap();
        assertEquals(List.of(s_view), List.copyOf(map.keySet()));
        assertEquals("Sales", map.get(s_view).getName());
    }

    @Test
    void listsTheRecentlyUsedContentOfTheCaller() {
        // The workbook was used an hour before the datasource, with type names stored in upper
        // case.
        db().update("INSERT INTO recently_used (user_id, content_type, content_id, last_used_at) VALUES (?, 'WORKBOOK', ?, now() - interval '1 hour'), "
                + "(?, 'DATASOURCE', ?, now())", s_alice, s_workbook, s_alice, s_datasource);
        UsageServiceGrpc.UsageServiceBlockingStub usage = UsageServiceGrpc.newBlockingStub(shared("alice"));
        List<RecentlyUsedResource> all = usage.listRecentlyUsedResources(RecentlyUsedRequest.getDefaultInstance()).getRecentlyUsedResourcesList();
        // Newest first, and the service reports type names capitalised rather than in upper case.
        assertEquals(List.of("Datasource", "Workbook"), all.stream().map(RecentlyUsedResource::getContentType).collect(Collectors.toList()));
        List<RecentlyUsedResource> workbooks = usage.listRecentlyUsedResources(RecentlyUsedRequest.newBuilder()
                .setTypeFilter(ContentTypeFilter.newBuilder().addContentType("Workbook")).build()).getRecentlyUsedResourcesList();
        assertEquals(s_workbook, workbooks.get(0).getResourceId());
        // The last use date is filled in, not left at zero.
        assertTrue(workbooks.get(0).getLastUsedDate().getSeconds() > 0);
        // A type name the service does not know fails INVALID_ARGUMENT.
        assertCode(Status.Code.INVALID_ARGUMENT, () -> usage.listRecentlyUsedResources(RecentlyUsedRequest.newBuilder()
                .setTypeFilter(ContentTypeFilter.newBuilder().addContentType("Spreadsheet")).build()));
    }

    @Test
    void listsSubscriptionsPageByPage() {
        int secondView = insert(db(), "INSERT INTO views (site_id, workbook_id, name) VALUES (?, ?, ?) RETURNING id", s_siteA, s_workbook, "Costs");
        // Two view subscriptions and one workbook subscription, so filtering on View leaves two.
        db().update("INSERT INTO subscriptions (site_id, user_id, target_type, target_id) VALUES (?, ?, 'VIEW', ?), (?, ?, 'VIEW', ?), (?, ?, 'WORKBOOK', ?)",
                s_siteA, s_alice, s_view, s_siteA, s_alice, secondView, s_siteA, s_alice, s_workbook);
        SubscriptionsServiceGrpc.SubscriptionsServiceBlockingStub subscriptions = SubscriptionsServiceGrpc.newBlockingStub(shared("alice"));
        ListSubscriptionsResponse first = subscriptions.listSubscriptions(ListSubscriptionsRequest.newBuilder()
                .setTargetType("View").setPageSize(1).build());
        assertEquals(s_view, first.getSubscriptions(0).getTargetId());
        // The next page token is the target id of the last item on the page, here s_view as text.
        assertEquals(String.valueOf(s_view), first.getNextPageToken());
        ListSubscriptionsResponse next = subscriptions.listSubscriptions(ListSubscriptionsRequest.newBuilder()
                .setTargetType("View").setPageSize(1).setPageToken(first.getNextPageToken()).build());
        assertEquals(secondView, next.getSubscriptions(0).getTargetId());
        // An empty token marks the last page.
        assertEquals("", next.getNextPageToken());
        ListSubscriptionsResponse filtered = subscriptions.listSubscriptions(ListSubscriptionsRequest.newBuilder()
                .setTargetType("View").setTargetIdFilter(TargetIdFilter.newBuilder().addTargetId(secondView)).build());
        // Filtering by target id keeps only the second view's subscription.
        assertEquals(1, filtered.getSubscriptionsCount());
        // Flow is not an accepted target type, and a non-numeric page token such as next is
        // rejected as well.
        assertCode(Status.Code.INVALID_ARGUMENT, () -> subscriptions.listSubscriptions(ListSubscriptionsRequest.newBuilder().setTargetType("Flow").build()));
        assertCode(Status.Code.INVALID_ARGUMENT, () -> subscriptions.listSubscriptions(ListSubscriptionsRequest.newBuilder()
                .setTargetType("View").setPageToken("next").build()));
    }

    @Test
    void listsFavoriteViewsPageByPage() {
        int secondView = insert(db(), "INSERT INTO views (site_id, workbook_id, name) VALUES (?, ?, ?) RETURNING id", s_siteA, s_workbook, "Margins");
        db().update("INSERT INTO favorites (user_id, content_type, content_id) VALUES (?, 'VIEW', ?), (?, 'VIEW', ?), (?, 'WORKBOOK', ?)",
                s_alice, s_view, s_alice, secondView, s_alice, s_workbook);
        FavoritesServiceGrpc.FavoritesServiceBlockingStub favorites = FavoritesServiceGrpc.newBlockingStub(shared("alice"));
        // The filter type is fully qualified because the usage service's class of the same name is
        // imported.
        ListFavoritesResponse first = favorites.listFavorites(ListFavoritesRequest.newBuilder().setPageSize(1)
                .setTypeFilter(com.vallalor.favorites.v2.ContentTypeFilter.newBuilder().addContentType("View")).build());
        assertEquals(List.of(s_view), first.getFavoritesList().stream().map(Favorite::getContentId).collect(Collectors.toList()));
        ListFavoritesResponse next = favorites.listFavorites(ListFavoritesRequest.newBuilder().setPageSize(1)
                .setPageToken(first.getNextPageToken())
                .setTypeFilter(com.vallalor.favorites.v2.ContentTypeFilter.newBuilder().addContentType("View")).build());
        assertEquals(secondView, next.getFavorites(0).getContentId());
        // No token follows the second view, since the workbook favorite is filtered out.
        assertEquals("", next.getNextPageToken());
        // A Workbook type filter is rejected by this service.
        assertCode(Status.Code.INVALID_ARGUMENT, () -> favorites.listFavorites(ListFavoritesRequest.newBuilder()
                .setTypeFilter(com.vallalor.favorites.v2.ContentTypeFilter.newBuilder().addContentType("Workbook")).build()));
    }

    @Test
    void extractRefreshFailuresOfADatasourceWarnUntilARefreshSucceeds() {
        int orders = insert(db(), "INSERT INTO datasources (site_id, project_id, owner_id, name) VALUES (?, ?, ?, 'Refreshed') RETURNING id",
                s_siteA, s_projectOne, s_alice);
        String luid = db().queryForObject("SELECT luid::text FROM datasources WHERE id = ?", String.class, orders);
        // The receiver is built by hand from context beans, so messages can be fed to it directly
        // without the bus.
        DataQualityExtractEventsReceiver receiver = new DataQualityExtractEventsReceiver(s_context.getBean(IAuthorizationService.class),
                s_context.getBean(ISiteService.class), s_context.getBean(IDatasourceService.class), s_context.getBean(IDataQualityEventsReceiver.class));
        // Indicators are looked up by a URI built from the site id and the datasource id.
        ListDataQualityIndicatorsRequest list = ListDataQualityIndicatorsRequest.newBuilder().setContentType(ContentType.DATASOURCE)
                .setContentUri("sites/" + s_siteA + "/datasources/" + orders).build();
        DataQualityServiceGrpc.DataQualityServiceBlockingStub dataQuality = DataQualityServiceGrpc.newBlockingStub(shared(null));

        // Two failures, then a success: the second failure must not add a second indicator, and
        // the success must leave the indicator in place but inactive.
        for (String event : List.of("DatasourceRefreshFailed", "DatasourceRefreshFailed", "DatasourceRefreshSucceeded")) {
            // Each message wraps a ResourceChanged event, packed in an Any inside an envelope,
            // that names the datasource by site luid and resource luid.
            receiver.onReceive(new Message("vizportal-extracts-events", Envelope.newBuilder().setPayload(Any.pack(ResourceChanged.newBuilder()
                    .setEventType(event).setResource(TableauResourceIdentifier.newBuilder().setSiteLuid(s_siteALuid).setResourceLuid(luid))
                    .build())).build().toByteArray()));
            List<DataQualityIndicator> indicators = dataQuality.listDataQualityIndicators(list).getIndicatorsList();
            // After each event there is exactly one indicator: active (true) after a Failed event,
            // inactive after the Succeeded one.
            assertEquals(List.of("EXTRACT_REFRESH_FAILURE " + event.endsWith("Failed")),
                    indicators.stream().map(i -> i.getType() + " " + i.getIsActive()).collect(Collectors.toList()));
        }
    }

    @Test
    void extractRefreshesOnTheBusRunTheSubscriptionsThatWaitForThem() throws Exception {
        int orders = insert(db(), "INSERT INTO datasources (site_id, project_id, owner_id, name) VALUES (?, ?, ?, 'Subscribed') RETURNING id",
                s_siteA, s_projectOne, s_alice);
        String luid = db().queryForObject("SELECT luid::text FROM datasources WHERE id = ?", String.class, orders);
        // Each subscription names the content whose refresh should trigger it.
        String subscribe = "INSERT INTO subscriptions (site_id, user_id, target_type, target_id, refreshed_content_type, refreshed_content_id) "
                + "VALUES (?, ?, 'VIEW', ?, ?, ?) RETURNING id";
        int onDatasource = insert(db(), subscribe, s_siteA, s_alice, s_view, "DATASOURCE", orders);
        int onWorkbook = insert(db(), subscribe, s_siteA, s_alice, s_view, "WORKBOOK", s_workbook);
        // This subscription is on a different datasource, so none of the events here may queue a
        // job for it.
        int onOther = insert(db(), subscribe, s_siteA, s_alice, s_view, "DATASOURCE", s_datasource);
        // Refresh jobs target the subscription ids, so the query sees only jobs for these three
        // subscriptions.
        String jobs = "SELECT job_type || ' ' || target_id FROM background_jobs WHERE target_id IN (?, ?, ?) AND job_type LIKE 'ExtractRefresh%' ORDER BY id";

        // The subscription is made asynchronously at start: publish until the jobs are queued (a queued job is not queued twice).
        List<String> queued = List.of();
        // At most 60 rounds of 500 ms, about 30 seconds, ending as soon as two jobs are queued.
        for (int i = 0; i < 60 && queued.size() < 2; i++) {
            // A failed refresh of the new datasource and a successful refresh of the workbook
            // fixture.
            for (String[] event : List.of(new String[] {"DatasourceRefreshFailed", luid}, new String[] {"WorkbookRefreshSucceeded", s_workbookLuid})) {
                MessageBusClient.getInstance("test").publish("vizportal-extracts-events", Any.pack(ResourceChanged.newBuilder().setEventType(event[0])
                        .setResource(TableauResourceIdentifier.newBuilder().setSiteLuid(s_siteALuid).setResourceLuid(event[1])).build()));
            }
            Thread.sleep(500);
            queued = db().queryForList(jobs, String.class, onDatasource, onWorkbook, onOther);
        }
        // A failed refresh queues the failure task and a successful one the plain task, while the
        // third subscription gets nothing. Sorting fixes the order of the compared list.
        assertEquals(List.of("ExtractRefreshFailedSubscriptionTask " + onDatasource, "ExtractRefreshSubscriptionTask " + onWorkbook),
                queued.stream().sorted().collect(Collectors.toList()));
    }

    @Test
    void listsTheDataQualityIndicatorsOfContent() {
        // One user-owned severe warning and one ownerless certification on the datasource fixture.
        db().update("INSERT INTO data_quality_indicators (site_id, content_type, content_id, user_id, indicator_type, message, is_severe) "
                + "VALUES (?, 'DATASOURCE', ?, ?, 'STALE_DATA', 'Refresh failed last night', true), (?, 'DATASOURCE', ?, NULL, 'CERTIFIED', NULL, false)",
                s_siteA, s_datasource, s_alice, s_siteA, s_datasource);
        DataQualityServiceGrpc.DataQualityServiceBlockingStub dataQuality = DataQualityServiceGrpc.newBlockingStub(shared(null));
        List<DataQualityIndicator> indicators = dataQuality.listDataQualityIndicators(ListDataQualityIndicatorsRequest.newBuilder()
                .setContentType(ContentType.DATASOURCE).setContentUri("sites/" + s_siteA + "/datasources/" + s_datasource).build())
                .getIndicatorsList();
        assertEquals(2, indicators.size());
        // Indicators are expected in the order they were inserted.
        DataQualityIndicator stale = indicators.get(0);
        assertEquals("STALE_DATA", stale.getType());
        assertEquals(Category.QUALITY_WARNING, stale.getCategory());
        // The owner is reported as a users URI under the site, together with the user's display
        // name.
        assertEquals("sites/" + s_siteA + "/users/" + s_alice, stale.getOwnerUri());
        assertEquals("Alice", stale.getOwnerDisplayName());
        assertTrue(stale.getIsSevere());
        DataQualityIndicator certified = indicators.get(1);
        assertEquals(Category.QUALITY_CERTIFICATION, certified.getCategory());
        // A null user gives an empty owner URI.
        assertEquals("", certified.getOwnerUri());
        assertFalse(certified.getIsSevere());
        // A content URI without the sites prefix is rejected.
        assertCode(Status.Code.INVALID_ARGUMENT, () -> dataQuality.listDataQualityIndicators(ListDataQualityIndicatorsRequest.newBuilder()
                .setContentType(ContentType.DATASOURCE).setContentUri("datasources/" + s_datasource).build()));
    }
}
