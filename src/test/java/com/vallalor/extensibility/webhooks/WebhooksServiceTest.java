/*
 * Starts a loopback HTTP server that records each request it gets and answers with a status the
 * tests can set. It then boots the webhooks Spring application against the shared domain server
 * and message broker of DomainServerTestSupport, and opens a gRPC channel to it. Every test calls
 * the service through a stub whose headers carry the actor of a seeded user of site A. The
 * webhooks they create point at the loopback server. RECEIVED and s_status are shared by all
 * tests, so a test that reads deliveries clears the queue first, and the test that changes the
 * status puts 200 back in a finally block.
 */
package com.vallalor.extensibility.webhooks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elverel.domain.DomainServerTestSupport;
import com.google.protobuf.Any;
import com.google.protobuf.BoolValue;
import com.google.protobuf.StringValue;
import com.sun.net.httpserver.HttpServer;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceGrpc;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf.WebhookCRUResponse;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf.WebhookCreateRequest;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf.WebhookDeleteRequest;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf.WebhookGetRequest;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf.WebhookListRequest;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf.WebhookTestRequest;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf.WebhookTestResponse;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf.WebhookUpdateRequest;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;

import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.MetadataUtils;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The webhooks service as its start wires it (settings of webhooks.properties), with the server
 * domain services as its user service and the message bus client on a broker of this process; the
 * webhook targets are HTTP endpoints on loopback.
 */
class WebhooksServiceTest extends DomainServerTestSupport {
    /**
     * The running webhooks application, closed in stop after all tests.
     */
    private static final ConfigurableApplicationContext WEBHOOKS;
    /**
     * Plaintext channel to the service's gRPC port; each stub built by as wraps it with its own
     * headers.
     */
    private static final ManagedChannel CHANNEL;
    /**
     * Bound to port 0, so target reads the real port back from its address instead of assuming
     * one.
     */
    private static final HttpServer TARGET;
    /** The requests the target got, and the status it answers with. */
    private static final LinkedBlockingQueue<String> RECEIVED = new LinkedBlockingQueue<>();
    /**
     * Volatile because the handler runs on the HTTP server's threads while tests set the value on
     * the test thread.
     */
    private static volatile int s_status = 200;

    static {
        try {
            // Port 0 lets the OS pick a free port, and a backlog of 0 means the system default.
            TARGET = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            TARGET.createContext("/", exchange -> {
                // Stored as path, a space, then the UTF-8 body, so tests can match the prefix
                // "/path " and look for substrings of the JSON body.
                RECEIVED.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                byte[] answer = ("answered " + s_status).getBytes(StandardCharsets.UTF_8);
                // The content length is the answer's byte count, so a 500 answer still carries the
                // body "answered 500" that the test checks.
                exchange.sendResponseHeaders(s_status, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            });
            TARGET.start();
            int port;
            // Borrows a free port from the OS and releases it at once, because the gRPC port is
            // passed to the application as a fixed setting, while server.port=0 leaves the HTTP
            // port to the OS.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            // The config name webhooks selects webhooks.properties; the overrides point the
            // service's gRPC server at the borrowed port, its user service at the shared domain
            // server, and its message bus at the test broker.
            WEBHOOKS = new SpringApplicationBuilder(WebhooksApplication.class).run("--spring.config.name=webhooks",
                    "--server.port=0", "--vizportal_0.microservice.webhooks.port=" + port,
                    "--vizportal_0.microservice.monolith_grpc.port=" + s_sharedPort,
                    "--activemqserver.hosts=" + s_broker);
            // Connects to the same port handed to the application, without TLS.
            CHANNEL = ManagedChannelBuilder.forAddress("127.0.0.1", port).usePlaintext().build();
        } catch (Exception e) {
            // Any start failure fails the class's static initialization, so every test in the
            // class fails instead of running against a partial setup.
            throw new IllegalStateException(e);
        }
    }

    @AfterAll
    static void stop() {
        CHANNEL.shutdownNow();
        WEBHOOKS.close();
        TARGET.stop(0);
    }

    /** The service as the seeded user of site A (bob administers the site, alice views it). */
    private static WebhooksServiceGrpc.WebhooksServiceBlockingStub as(String name) {
        // Names in the database carry the RUN suffix, so each run's seeded users are distinct;
        // queryForMap throws unless exactly one row matches.
        Map<String, Object> user = db().queryForMap("SELECT u.id, u.luid::text AS luid FROM users u JOIN system_users s ON s.id = u.system_user_id"
                + " WHERE s.name = ?", name + RUN);
        Metadata headers = new Metadata();
        // Sent together with the actor headers on every call made through the stub.
        headers.put(Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER), "serverdomain-request-secret");
        ProtobufActor actor = ProtobufActor.newBuilder().setSiteId(s_siteA).setSiteLuid(s_siteALuid).setUserId((Integer) user.get("id"))
                .setUserLuid((String) user.get("luid")).setSessionId(session(name)).build();
        // writeToHeaders runs inside with(actor).run, so the actor it writes is the one built
        // here.
        ActorV1Context.with(actor).run(() -> new ActorV1Context().writeToHeaders(headers));
        // A fresh stub per call, with these headers attached to each request it sends.
        return WebhooksServiceGrpc.newBlockingStub(ClientInterceptors.intercept(CHANNEL, MetadataUtils.newAttachHeadersInterceptor(headers)));
    }

    private static String target(String path) {
        return "http://127.0.0.1:" + TARGET.getAddress().getPort() + path;
    }

    /**
     * Always creates as bob, the site administrator, with the URL of the given path on the
     * loopback target.
     */
    private static WebhookCRUResponse create(String name, String path, String event) {
        return as("bob").create(WebhookCreateRequest.newBuilder().setName(name).setUrl(target(path)).setEvent(event).build());
    }

    private static WebhookGetRequest get(WebhookCRUResponse hook) {
        return WebhookGetRequest.newBuilder().setWebhooksLuid(hook.getWebhooksLuid()).build();
    }

    @Test
    void createdWebhookIsListedForItsSiteAndOwner() {
        WebhookCRUResponse created = create("new workbooks", "/created", "WorkbookCreated");

        assertEquals(s_siteALuid, created.getSiteLuid());
        assertTrue(created.getIsEnabled());
        // The listed entry must equal the create response field for field, not just share its
        // luid.
        assertTrue(as("bob").list(WebhookListRequest.getDefaultInstance()).getWebhooksList().contains(created));
        assertEquals(created, as("bob").get(get(created)));
    }

    @Test
    void updateChangesOnlyTheFieldsSetAndDisablingGivesAReason() {
        WebhookCRUResponse created = create("refreshes", "/refreshes", "DatasourceRefreshFailed");

        // Only the name and is_enabled wrappers are set; the unset URL must stay as created, as
        // the next asserts show.
        WebhookCRUResponse updated = as("bob").update(WebhookUpdateRequest.newBuilder().setWebhooksLuid(created.getWebhooksLuid())
                .setName(StringValue.of("failed refreshes")).setIsEnabled(BoolValue.of(false)).build());

        assertEquals("failed refreshes", updated.getName());
        assertEquals(created.getUrl(), updated.getUrl());
        assertFalse(updated.getIsEnabled());
        // Disabling without giving a reason stores this default reason.
        assertEquals("Webhook disabled by a user", updated.getStatusChangeReason());
        // Giving a reason while enabling is refused with FAILED_PRECONDITION.
        StatusRuntimeException reasonWhenEnabling = assertThrows(StatusRuntimeException.class, () -> as("bob").update(
                WebhookUpdateRequest.newBuilder().setWebhooksLuid(created.getWebhooksLuid()).setIsEnabled(BoolValue.of(true))
                        .setStatusChangeReason(StringValue.of("back")).build()));
        assertEquals(Status.Code.FAILED_PRECONDITION, reasonWhenEnabling.getStatus().getCode());
    }

    @Test
    void deletedWebhookIsNotFound() {
        WebhookCRUResponse created = create("deletions", "/deleted", "WorkbookDeleted");

        as("bob").delete(WebhookDeleteRequest.newBuilder().setWebhooksLuid(created.getWebhooksLuid()).build());

        StatusRuntimeException gone = assertThrows(StatusRuntimeException.class, () -> as("bob").get(get(created)));
        assertEquals(Status.Code.NOT_FOUND, gone.getStatus().getCode());
    }

    @Test
    void testSendsATestEventToTheUrlAndAnswersWhatItReplied() throws Exception {
        WebhookCRUResponse created = create("tested", "/tested", "WorkbookUpdated");
        // Drops earlier deliveries so the poll below sees only this test's request.
        RECEIVED.clear();
        // A 500 from the target shows that the test call reports the target's code and body rather
        // than failing itself.
        s_status = 500;
        try {
            WebhookTestResponse tested = as("bob").test(WebhookTestRequest.newBuilder().setWebhooksLuid(created.getWebhooksLuid()).build());

            assertEquals(500, tested.getResponseCode());
            assertEquals("answered 500", tested.getResponseBody().toStringUtf8());
            // Returns null if nothing arrives within 10 seconds.
            String request = RECEIVED.poll(10, TimeUnit.SECONDS);
            // The request must go to the webhook's path and carry a JSON event_type of Test and
            // the site's luid.
            assertTrue(request.startsWith("/tested ") && request.contains("\"event_type\":\"Test\"") && request.contains(s_siteALuid), request);
        } finally {
            s_status = 200;
        }
    }

    @Test
    void eventOnTheBusIsDeliveredToTheEnabledWebhooksOfItsSiteAndType() throws Exception {
        create("views deleted", "/views", "ViewDeleted");
        // Same event and site as the first webhook but disabled below, so nothing may reach /off.
        WebhookCRUResponse disabled = create("views deleted, off", "/off", "ViewDeleted");
        as("bob").update(WebhookUpdateRequest.newBuilder().setWebhooksLuid(disabled.getWebhooksLuid()).setIsEnabled(BoolValue.of(false)).build());
        // A random view luid lets the delivered body be matched to this event alone.
        String view = UUID.randomUUID().toString();
        ResourceChanged changed = ResourceChanged.newBuilder().setChangeType(ResourceChanged.ChangeType.DELETED).setEventType("ViewDeleted")
                .setResourceFriendlyName("Revenue").setResource(TableauResourceIdentifier.newBuilder().setSiteLuid(s_siteALuid)
                        .setResourceType("view").setResourceLuid(view)).build();
        RECEIVED.clear();

        // The subscription is made asynchronously at start: publish until it delivers.
        String delivered = null;
        // At most 60 rounds of one publish and a one-second wait; since every publish may be
        // delivered, several /views requests can arrive.
        for (int i = 0; i < 60 && delivered == null; i++) {
            MessageBusClient.getInstance("test").publish("resource-changed-events", Any.pack(changed));
            delivered = RECEIVED.poll(1, TimeUnit.SECONDS);
        }

        assertTrue(delivered != null && delivered.startsWith("/views ") && delivered.contains(view) && delivered.contains("Revenue"), delivered);
        // Gives late deliveries, including any to /off, a second to arrive before checking that
        // all of them went to /views.
        Thread.sleep(1000);
        assertTrue(RECEIVED.stream().allMatch(r -> r.startsWith("/views ")), RECEIVED.toString());
    }

    @Test
    void webhookToAHostThatDoesNotResolveIsRefused() {
        // A host in the .invalid domain never resolves, so creation is refused before anything is
        // stored.
        StatusRuntimeException host = assertThrows(StatusRuntimeException.class, () -> as("bob").create(
                WebhookCreateRequest.newBuilder().setName("nowhere").setUrl("http://nowhere.invalid/x").setEvent("WorkbookCreated").build()));
        assertEquals(Status.Code.INVALID_ARGUMENT, host.getStatus().getCode());
    }

    @Test
    void onlyAdministratorsManageWebhooksAndEventTypesAreChecked() {
        // alice only views the site, so even listing is refused.
        StatusRuntimeException viewer = assertThrows(StatusRuntimeException.class, () -> as("alice").list(WebhookListRequest.getDefaultInstance()));
        assertEquals(Status.Code.PERMISSION_DENIED, viewer.getStatus().getCode());

        StatusRuntimeException event = assertThrows(StatusRuntimeException.class, () -> create("bad", "/bad", "NoSuchEvent"));
        assertEquals(Status.Code.INVALID_ARGUMENT, event.getStatus().getCode());

        // A URL with a non-HTTP scheme is refused with INVALID_ARGUMENT, just like an unknown
        // event type.
        StatusRuntimeException url = assertThrows(StatusRuntimeException.class, () -> as("bob").create(
                WebhookCreateRequest.newBuilder().setName("ftp").setUrl("ftp://127.0.0.1/x").setEvent("WorkbookCreated").build()));
        assertEquals(Status.Code.INVALID_ARGUMENT, url.getStatus().getCode());
        // Neither refused webhook was stored under its name.
        assertEquals(List.of(), as("bob").list(WebhookListRequest.getDefaultInstance()).getWebhooksList().stream()
                .filter(w -> w.getName().equals("bad") || w.getName().equals("ftp")).toList());
    }
}
