/*
 * Seeds a server administrator on site A, boots the extensions Spring application against the
 * shared domain server, and opens a gRPC channel to it. Tests call the event queue, persistence,
 * validation, and site and server settings services through stubs whose headers carry a seeded
 * user's actor. They check the answers and, where needed, read the database directly. Site
 * settings, safe lists, the block list and the server switch outlive each test, so tests use
 * RUN-suffixed URLs and switch extensions back on in finally blocks. One test calls a service bean
 * directly, supplying the actor through RequestContextLookup keyed by the request instead of
 * through headers.
 */
package com.vallalor.extensions.referencedextensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elverel.domain.DomainServerTestSupport;
import com.google.protobuf.BoolValue;
import com.google.protobuf.Empty;
import com.google.protobuf.Message;
import com.google.protobuf.StringValue;
import com.vallalor.extensions.dashboard.v1.DashboardExtensionsServerSettingsServiceGrpc;
import com.vallalor.extensions.dashboard.v1.DashboardExtensionsSiteSettingsServiceGrpc;
import com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf;
import com.vallalor.extensions.dashboard.v1.ExtensionsSiteSettingsProtobuf;
import com.vallalor.extensions.referencedextensions.ReferencedExtensionsQueueServiceOuterClass.DequeueEventRequest;
import com.vallalor.extensions.referencedextensions.ReferencedExtensionsQueueServiceOuterClass.DequeueEventResponse;
import com.vallalor.extensions.referencedextensions.ReferencedExtensionsQueueServiceOuterClass.EnqueueEventRequest;
import com.vallalor.extensions.referencedextensions.ReferencedExtensionsQueueServiceOuterClass.NotifyEventRequest;
import com.vallalor.extensions.referencedextensions.grpc.services.ExtensionsServerSettingsGrpcServiceV1;
import com.vallalor.extensions.serversettings.ExtensionsServerSettingsServiceGrpc;
import com.vallalor.extensions.serversettings.ExtensionsServerSettingsServiceOuterClass;
import com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf;
import com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceGrpc;
import com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass;
import com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsV2Protobuf;
import com.vallalor.extensions.validationservice.ExtensionsValidationServiceGrpc;
import com.vallalor.extensions.validationservice.ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest;
import com.vallalor.extensions.validationservice.ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.Status;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.interceptors.context.RequestContextLookup;

import io.grpc.Channel;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.MetadataUtils;
import io.grpc.stub.StreamObserver;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The extensions service as its start wires it (settings of extensions.properties), with the
 * server domain services as its user service, for the sites and users those services seed.
 */
class ExtensionsServicesTest extends DomainServerTestSupport {
    /**
     * The running extensions application, closed in stop after all tests.
     */
    private static final ConfigurableApplicationContext EXTENSIONS;
    /**
     * Plaintext channel to the service's gRPC port; as wraps it with per-user headers.
     */
    private static final ManagedChannel CHANNEL;
    /**
     * Base name of the server administrator; the database row carries the RUN suffix like the
     * other seeded users.
     */
    private static final String SAM = "sam";

    static {
        try {
            int port;
            // Borrows a free port for the application's gRPC server, which takes a fixed port
            // setting.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            // A server administrator of site A.
            int systemUser = insert(db(), "INSERT INTO system_users (name, friendly_name, admin_level) VALUES (?, 'Sam', 10) RETURNING id", SAM + RUN);
            // A Creator on site A whose system user has admin_level 10, so it acts on the site and
            // is also the server administrator in these tests.
            int user = insert(db(), "INSERT INTO users (site_id, system_user_id, site_role) VALUES (?, ?, 'Creator') RETURNING id", s_siteA, systemUser);
            // The session row holds the id session(SAM) returns, which actor puts into SAM's
            // actor.
            db().update("INSERT INTO sessions (session_id, user_id) VALUES (?, ?)", session(SAM), user);
            // The config name extensions selects extensions.properties; no broker is given, unlike
            // the webhooks service.
            EXTENSIONS = new SpringApplicationBuilder(ExtensionsServicesApplication.class).run("--spring.config.name=extensions",
                    "--server.port=0", "--vizportal_0.microservice.extensions.port=" + port,
                    "--vizportal_0.microservice.monolith_grpc.port=" + s_sharedPort);
            CHANNEL = ManagedChannelBuilder.forAddress("127.0.0.1", port).usePlaintext().build();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @AfterAll
    static void stop() {
        CHANNEL.shutdownNow();
        EXTENSIONS.close();
    }

    /** The actor of the seeded user of site A with its session. */
    private static ProtobufActor actor(String name) {
        // queryForMap throws unless exactly one user of that suffixed name exists.
        Map<String, Object> user = db().queryForMap("SELECT u.id, u.luid::text AS luid FROM users u JOIN system_users s ON s.id = u.system_user_id"
                + " WHERE s.name = ?", name + RUN);
        // Every actor is on site A; only the user, its luid and its session vary by name.
        return ProtobufActor.newBuilder().setSiteId(s_siteA).setSiteLuid(s_siteALuid).setUserId((Integer) user.get("id"))
                .setUserLuid((String) user.get("luid")).setSessionId(session(name)).build();
    }

    /** Calls as the seeded user of site A (bob administers the site, alice views it, sam administers the server). */
    private static Channel as(String name) {
        // Each call builds new headers, so a channel carries one user's actor only.
        Metadata headers = new Metadata();
        headers.put(Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER), "serverdomain-request-secret");
        // writeToHeaders runs inside with(actor).run, so it writes this user's actor.
        ActorV1Context.with(actor(name)).run(() -> new ActorV1Context().writeToHeaders(headers));
        return ClientInterceptors.intercept(CHANNEL, MetadataUtils.newAttachHeadersInterceptor(headers));
    }

    /** Hands the request the actor of the seeded user, as the server's context interceptor does for a call's request. */
    private static <T extends Message> T from(String name, T request, List<Object> kept) {
        // The ID is derived from the request, so the service finds the actor by the request object
        // it receives.
        RequestContextLookup.ID id = new RequestContextLookup.ID(request);
        // Kept in the test's list, so the ID stays referenced for the rest of the test.
        kept.add(id);
        RequestContextLookup.put(id, ActorV1Context.with(actor(name)));
        return request;
    }

    /**
     * Always validates as bob for site A and returns only the status, which the validation test
     * compares with the expected enum value.
     */
    private static Status validate(String url, boolean fullData, boolean sandboxed) {
        return ExtensionsValidationServiceGrpc.newBlockingStub(as("bob")).validateExtension(ExtensionsValidationRequest.newBuilder()
                .setSiteLuid(s_siteALuid).setSiteId(s_siteA).setUrl(url).setFullDataAccessNeeded(fullData).setIsSandboxed(sandboxed).build()).getStatus();
    }

    private static io.grpc.Status.Code code(StatusRuntimeException e) {
        return e.getStatus().getCode();
    }

    @Test
    void queuedWorkbookEventIsDequeuedOnceAndItsStatusNotified() {
        var queue = ReferencedExtensionsQueueServiceGrpc.newBlockingStub(as("bob"));
        String workbook = UUID.randomUUID().toString();
        // A random workbook luid makes this event recognizable among others left in the queue.
        queue.enqueue(EnqueueEventRequest.newBuilder().setWorkbookLuid(workbook).setSiteLuid(s_siteALuid).setSiteId(s_siteA).build());

        // Events of earlier runs may wait before ours.
        DequeueEventResponse event = queue.dequeue(DequeueEventRequest.getDefaultInstance());
        // At most 101 dequeues in all before giving up on finding ours.
        for (int i = 0; i < 100 && !event.getWorkbookLuid().equals(workbook); i++) {
            event = queue.dequeue(DequeueEventRequest.getDefaultInstance());
        }

        assertEquals(workbook, event.getWorkbookLuid());
        assertEquals(s_siteA, event.getSiteId());
        // With our event taken, a further dequeue ends as CANCELLED, which the test takes to mean
        // nothing is left to hand out.
        assertEquals(io.grpc.Status.Code.CANCELLED, code(assertThrows(StatusRuntimeException.class,
                () -> queue.dequeue(DequeueEventRequest.getDefaultInstance()))));
        String luid = event.getLuid();
        // The status set here is read back from extensions.extensions_events by the event's luid.
        queue.notify(NotifyEventRequest.newBuilder().setLuid(luid).setStatus(3).build());
        assertEquals(3, db().queryForObject("SELECT status FROM extensions.extensions_events WHERE luid = ?::uuid", Integer.class, luid));
        // Status 9 is refused, and so is a workbook luid that is not a UUID, both with
        // INVALID_ARGUMENT.
        assertEquals(io.grpc.Status.Code.INVALID_ARGUMENT, code(assertThrows(StatusRuntimeException.class,
                () -> queue.notify(NotifyEventRequest.newBuilder().setLuid(luid).setStatus(9).build()))));
        assertEquals(io.grpc.Status.Code.INVALID_ARGUMENT, code(assertThrows(StatusRuntimeException.class,
                () -> queue.enqueue(EnqueueEventRequest.newBuilder().setWorkbookLuid("not-a-luid").setSiteLuid(s_siteALuid).build()))));
    }

    @Test
    void saveKeepsTheExtensionsThatTheServerListsForTheWorkbook() {
        // The workbook, its view and the view's extension are inserted straight into the server's
        // tables, so save has to read them from there.
        String workbook = db().queryForObject("INSERT INTO workbooks (site_id, owner_id, name) VALUES (?, ?, 'Dash') RETURNING luid::text", String.class,
                s_siteA, s_alice);
        String view = db().queryForObject("INSERT INTO views (site_id, workbook_id, name) SELECT site_id, id, 'Overview' FROM workbooks"
                + " WHERE luid = ?::uuid RETURNING luid::text", String.class, workbook);
        // One extension with 2 instances on the view; its manifest id carries RUN and lists
        // permissions a and b.
        db().update("INSERT INTO view_extensions (view_id, manifest, instances) SELECT id, ?, 2 FROM views WHERE luid = ?::uuid",
                "{\"id\":\"picker." + RUN + "\",\"url\":\"https://picker.example.com\",\"permissions\":{\"permission\":[\"a\",\"b\"]}}", view);

        ReferencedExtensionsPersistanceServiceGrpc.newBlockingStub(as("bob")).save(ReferencedExtensionsPersistanceServiceOuterClass
                .ExtensionsPersistanceRequest.newBuilder().setWorkbookLuid(workbook).setSiteLuid(s_siteALuid).setSiteId(s_siteA).build());

        // The saved instance links the view, keeps count 2 and is active; its metadata stores the
        // permissions joined by a tilde, so [a, b] becomes a~b.
        assertEquals(Map.of("view", view, "count", 2, "active", true, "permissions", "a~b"), db().queryForMap("SELECT i.view_luid::text AS view,"
                + " i.count, i.active, m.permissions FROM extensions.extensions_instances i JOIN extensions.extensions_metadata m"
                + " ON m.luid = i.extension_luid WHERE i.workbook_luid = ?::uuid", workbook));
    }

    @Test
    void siteSettingsV2AndTheirSafeListAreKeptForTheCallersSite() {
        var site = com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsServiceGrpc.newBlockingStub(as("bob"));
        // The update answers the stored settings, so sandboxed extensions read back as disallowed.
        var settings = site.updateSiteSettings(ExtensionsSiteSettingsV2Protobuf.SiteSettings.newBuilder()
                .setExtensionsEnabled(BoolValue.of(true)).setAllowSandboxed(BoolValue.of(false)).build());
        assertFalse(settings.getAllowSandboxed().getValue());

        var item = site.createSafeListItem(ExtensionsSiteSettingsV2Protobuf.SafeListItem.newBuilder().setUrl(StringValue.of("https://v2.example.com/" + RUN))
                .setAllowFullData(BoolValue.of(true)).setPromptNeeded(BoolValue.of(false)).build());
        // toBuilder keeps the luid and URL and changes only promptNeeded, so the update must keep
        // the same luid.
        var updated = site.updateSafeListItem(item.toBuilder().setPromptNeeded(BoolValue.of(true)).build());

        assertEquals(item.getLuid(), updated.getLuid());
        assertEquals(updated, site.getSafeListItem(ExtensionsSiteSettingsV2Protobuf.GetSafeListItemRequest.newBuilder().setLuid(item.getLuid()).build()));
        assertTrue(site.getSafeList(ExtensionsSiteSettingsV2Protobuf.Empty.getDefaultInstance()).getSafeListList().contains(updated));
        site.deleteSafeListItem(ExtensionsSiteSettingsV2Protobuf.DeleteSafeListItemRequest.newBuilder().setLuid(item.getLuid()).build());
        assertEquals(io.grpc.Status.Code.NOT_FOUND, code(assertThrows(StatusRuntimeException.class, () -> site.getSafeListItem(
                ExtensionsSiteSettingsV2Protobuf.GetSafeListItemRequest.newBuilder().setLuid(item.getLuid()).build()))));
        // An item that sets neither allowFullData nor promptNeeded is refused.
        assertEquals(io.grpc.Status.Code.INVALID_ARGUMENT, code(assertThrows(StatusRuntimeException.class, () -> site.createSafeListItem(
                ExtensionsSiteSettingsV2Protobuf.SafeListItem.newBuilder().setUrl(StringValue.of("https://no-flags.example.com")).build()))));
        // alice, who only views the site, may not even read the safe list.
        assertEquals(io.grpc.Status.Code.PERMISSION_DENIED, code(assertThrows(StatusRuntimeException.class, () ->
                com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsServiceGrpc.newBlockingStub(as("alice"))
                        .getSafeList(ExtensionsSiteSettingsV2Protobuf.Empty.getDefaultInstance()))));
    }

    @Test
    void siteSettingsV1AndUnversionedAnswerTheSameSettings() {
        var v1 = DashboardExtensionsSiteSettingsServiceGrpc.newBlockingStub(as("bob"));
        var item = v1.createDashboardExtensionsSafeListItem(ExtensionsSiteSettingsProtobuf.CreateDashboardExtensionsSafeListItemRequest.newBuilder()
                .setSafeListItem(ExtensionsSiteSettingsProtobuf.SafeListItem.newBuilder().setUrl(StringValue.of("https://v1.example.com/" + RUN))
                        .setAllowFullData(BoolValue.of(false)).setPromptNeeded(BoolValue.of(true))).build());

        // The item returned by create equals the one the v1 site settings list.
        assertTrue(v1.getDashboardExtensionsSiteSettings(Empty.getDefaultInstance()).getSafeListItemsList().contains(item));
        var unversioned = ExtensionsSiteSettingsServiceGrpc.newBlockingStub(as("bob")).getSiteSettings(
                ExtensionsSiteSettingsServiceOuterClass.Site.newBuilder().setSiteLuid(s_siteALuid).setSiteId(s_siteA).build());
        // The unversioned service returns the same item in its own message type, so the check
        // compares luid, URL and prompt flag after unwrapping the v1 wrappers.
        assertTrue(unversioned.getSafeListList().stream().anyMatch(i -> i.getLuid().equals(item.getSafeListItemLuid().getValue())
                && i.getUrl().equals(item.getUrl().getValue()) && i.getPromptNeeded()));
    }

    @Test
    void validationFollowsTheBlockListTheSiteSettingsAndTheSafeList() {
        var site = com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsServiceGrpc.newBlockingStub(as("bob"));
        // Sandboxed extensions are allowed here, which the unknown sandboxed URL below depends on.
        site.updateSiteSettings(ExtensionsSiteSettingsV2Protobuf.SiteSettings.newBuilder()
                .setExtensionsEnabled(BoolValue.of(true)).setAllowSandboxed(BoolValue.of(true)).build());
        String safe = "https://safe.example.com/" + RUN;
        site.createSafeListItem(ExtensionsSiteSettingsV2Protobuf.SafeListItem.newBuilder().setUrl(StringValue.of(safe))
                .setAllowFullData(BoolValue.of(false)).setPromptNeeded(BoolValue.of(false)).build());

        // The safe item allows no full data: a request without it loads, one needing it violates
        // the item's permission.
        assertEquals(Status.LOAD, validate(safe, false, false));
        assertEquals(Status.VIOLATES_SAFE_LIST_PERMISSION, validate(safe, true, false));
        // An unknown URL is refused when not sandboxed but loads when sandboxed, since the site
        // allows sandboxed extensions.
        assertEquals(Status.NOT_IN_SITE_SAFE_LIST, validate("https://unknown.example.com/" + RUN, false, false));
        assertEquals(Status.LOAD, validate("https://unknown.example.com/" + RUN, false, true));

        // Block list items are made by sam, the server administrator.
        var server = com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsServiceGrpc.newBlockingStub(as(SAM));
        var blocked = server.createBlockListItem(ExtensionsServerSettingsV2Protobuf.BlockListItem.newBuilder().setUrl(StringValue.of(safe)).build());
        try {
            // A blocked URL is refused even though it is on the site's safe list.
            assertEquals(Status.BLOCKED_BY_SERVER, validate(safe, false, false));
        } finally {
            // Removed in finally so the URL is not left blocked for other tests.
            server.deleteBlockListItem(ExtensionsServerSettingsV2Protobuf.DeleteBlockListItemRequest.newBuilder().setLuid(blocked.getLuid()).build());
        }
        // Once the block is gone, the same URL loads again.
        assertEquals(Status.LOAD, validate(safe, false, false));

        site.updateSiteSettings(ExtensionsSiteSettingsV2Protobuf.SiteSettings.newBuilder()
                .setExtensionsEnabled(BoolValue.of(false)).setAllowSandboxed(BoolValue.of(true)).build());
        try {
            // With extensions off on the site, even a safe, unblocked URL is refused.
            assertEquals(Status.DISABLED_ON_SITE, validate(safe, false, false));
        } finally {
            // Switches extensions back on with sandboxing allowed, whether or not the assert
            // passed.
            site.updateSiteSettings(ExtensionsSiteSettingsV2Protobuf.SiteSettings.newBuilder()
                    .setExtensionsEnabled(BoolValue.of(true)).setAllowSandboxed(BoolValue.of(true)).build());
        }
    }

    @Test
    void serverSwitchForExtensionsIsKeptByTheServer() {
        var v2 = com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsServiceGrpc.newBlockingStub(as(SAM));
        try {
            // The update answers the stored switch, which reads back as off.
            assertFalse(v2.updateServerSettings(ExtensionsServerSettingsV2Protobuf.ServerSettings.newBuilder()
                    .setExtensionsEnabled(BoolValue.of(false)).build()).getExtensionsEnabled().getValue());
            // The v1 dashboard server settings see the same switch.
            assertFalse(DashboardExtensionsServerSettingsServiceGrpc.newBlockingStub(as(SAM))
                    .getDashboardExtensionsServerSettings(Empty.getDefaultInstance()).getExtensionsEnabled().getValue());
            // Settings with no extensionsEnabled value are refused.
            assertEquals(io.grpc.Status.Code.INVALID_ARGUMENT, code(assertThrows(StatusRuntimeException.class,
                    () -> v2.updateServerSettings(ExtensionsServerSettingsV2Protobuf.ServerSettings.getDefaultInstance()))));
        } finally {
            // Switches extensions back on for the server even if an assert failed.
            v2.updateServerSettings(ExtensionsServerSettingsV2Protobuf.ServerSettings.newBuilder().setExtensionsEnabled(BoolValue.of(true)).build());
        }
        assertTrue(v2.getServerSettings(ExtensionsServerSettingsV2Protobuf.Empty.getDefaultInstance()).getExtensionsEnabled().getValue());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void dashboardV1ServerSettingsEndAFailedCallWithItsErrorAlone() {
        // Taken from the application context and called directly, so from supplies each call's
        // actor.
        var v1 = EXTENSIONS.getBean(ExtensionsServerSettingsGrpcServiceV1.class);
        List<Object> kept = new ArrayList<>();
        List<String> ends = new ArrayList<>();
        // Records how each call ends: the status code name on error, completed otherwise; values
        // passed to onNext are ignored.
        StreamObserver observer = new StreamObserver<Object>() {
            public void onNext(Object value) { }
            public void onError(Throwable t) { ends.add(io.grpc.Status.fromThrowable(t).getCode().name()); }
            public void onCompleted() { ends.add("completed"); }
        };

        // bob administers the site but not the server, so this call is refused.
        v1.getDashboardExtensionsBlockListItems(from("bob", Empty.newBuilder().build(), kept), observer);
        // Default settings carry no switch value, so the call is refused as invalid.
        v1.updateDashboardExtensionsServerSettings(from(SAM, ExtensionsServerSettingsProtobuf.UpdateDashboardExtensionsServerSettingsRequest
                .newBuilder().setServerSettings(ExtensionsServerSettingsProtobuf.ServerSettings.getDefaultInstance()).build(), kept), observer);
        // A blank URL and, two calls later, a blank luid are refused as invalid; a random luid
        // that matches no item is not found.
        v1.createDashboardExtensionsBlockListItem(from(SAM, ExtensionsServerSettingsProtobuf.CreateDashboardExtensionsBlockListItemRequest
                .newBuilder().setBlockListItem(ExtensionsServerSettingsProtobuf.BlockListItem.newBuilder().setUrl(StringValue.of(" "))).build(), kept), observer);
        v1.getDashboardExtensionsBlockListItem(from(SAM, ExtensionsServerSettingsProtobuf.GetDashboardExtensionsBlockListItemRequest
                .newBuilder().setBlockListItemLuid(StringValue.of(UUID.randomUUID().toString())).build(), kept), observer);
        v1.deleteDashboardExtensionsBlockListItem(from(SAM, ExtensionsServerSettingsProtobuf.DeleteDashboardExtensionsBlockListItemRequest
                .newBuilder().setBlockListItemLuid(StringValue.of(" ")).build(), kept), observer);

        // Exactly five entries, one per call and in call order, show that each failed call ended
        // only with onError and never also with onCompleted.
        assertEquals(List.of("PERMISSION_DENIED", "INVALID_ARGUMENT", "INVALID_ARGUMENT", "NOT_FOUND", "INVALID_ARGUMENT"), ends);
    }

    @Test
    void serverBlockListIsKeptByServerAdministratorsOnly() {
        var server = com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsServiceGrpc.newBlockingStub(as(SAM));
        String url = "https://blocked.example.com/" + RUN;
        var item = server.createBlockListItem(ExtensionsServerSettingsV2Protobuf.BlockListItem.newBuilder().setUrl(StringValue.of(url)).build());

        // Reading the item back by its luid gives the same message that create returned.
        assertEquals(item, server.getBlockListItem(ExtensionsServerSettingsV2Protobuf.GetBlockListItemRequest.newBuilder().setLuid(item.getLuid()).build()));
        assertTrue(server.getBlockList(ExtensionsServerSettingsV2Protobuf.Empty.getDefaultInstance()).getBlockListList().contains(item));
        // The unversioned server settings list items by URL only, so the check compares URLs.
        List<String> unversioned = ExtensionsServerSettingsServiceGrpc.newBlockingStub(as(SAM))
                .getServerSettings(ExtensionsServerSettingsServiceOuterClass.Empty.getDefaultInstance()).getBlockListList().stream()
                .map(ExtensionsServerSettingsServiceOuterClass.BlockListItem::getUrl).collect(Collectors.toList());
        assertTrue(unversioned.contains(url));
        // bob, a site administrator, is refused the server's block list.
        assertEquals(io.grpc.Status.Code.PERMISSION_DENIED, code(assertThrows(StatusRuntimeException.class, () ->
                com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsServiceGrpc.newBlockingStub(as("bob"))
                        .getBlockList(ExtensionsServerSettingsV2Protobuf.Empty.getDefaultInstance()))));

        server.deleteBlockListItem(ExtensionsServerSettingsV2Protobuf.DeleteBlockListItemRequest.newBuilder().setLuid(item.getLuid()).build());
        // After the delete, the item's luid is no longer found.
        assertEquals(io.grpc.Status.Code.NOT_FOUND, code(assertThrows(StatusRuntimeException.class, () -> server.getBlockListItem(
                ExtensionsServerSettingsV2Protobuf.GetBlockListItemRequest.newBuilder().setLuid(item.getLuid()).build()))));
    }
}
