/*
 * Starts the analytics extensions server as a separate JVM against the shared test server. It then
 * drives the server's blocking gRPC stub as different site users to add, read, update, delete and
 * map connections. Setup inserts a site, two users with sessions, a project and a workbook, plus a
 * local HTTP endpoint that records each telemetry body the service posts. Each call carries
 * headers with the request secret and an actor built from a user's session row, so the outcome
 * depends on that user's site role. Tests share the site and the process, so each test removes the
 * connections it adds.
 */
package com.vallalor.analyticsextensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elverel.domain.DomainServerTestSupport;
import com.sun.net.httpserver.HttpServer;
import com.vallalor.analyticsextensions.v1.AnalyticsExtensionsServiceGrpc;
import com.vallalor.analyticsextensions.v1.AnalyticsExtensionsServiceGrpc.AnalyticsExtensionsServiceBlockingStub;
import com.vallalor.analyticsextensions.v1.ConnectionBrief;
import com.vallalor.analyticsextensions.v1.ConnectionBrief.ConnectionType;
import com.vallalor.analyticsextensions.v1.ConnectionItem;
import com.vallalor.analyticsextensions.v1.ConnectionLuid;
import com.vallalor.analyticsextensions.v1.ConnectionMapping;
import com.vallalor.analyticsextensions.v1.Empty;
import com.vallalor.analyticsextensions.v1.WorkbookLuid;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;

import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.MetadataUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The analytics extensions service as its README command starts it, against the server domain
 * services (its DAO peer, users and workbooks), on a site of its own, with telemetry sent to a
 * collector of the test.
 */
class AnalyticsExtensionsServiceTest extends DomainServerTestSupport {
    /**
     * Request bodies are added from the collector's handler thread while tests read them, hence a
     * copy-on-write list.
     */
    private static final List<String> s_events = new CopyOnWriteArrayList<>();
    private static HttpServer s_collector;
    private static Process s_service;
    private static int s_port;
    private static int s_site;
    private static String s_workbookLuid;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the service's telemetry
        // endpoint argument is built.
        s_collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s_collector.createContext("/events", exchange -> {
            s_events.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends the 204 with no response body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        s_collector.start();
        s_site = insert(db(), "INSERT INTO sites (name, url_namespace) VALUES (?, ?) RETURNING id", "AE " + RUN, "ae" + RUN);
        int erin = user("erin", "SiteAdministratorExplorer");
        user("finn", "Viewer");
        int project = insert(db(), "INSERT INTO projects (site_id, name) VALUES (?, ?) RETURNING id", s_site, "Models");
        int workbook = insert(db(), "INSERT INTO workbooks (site_id, project_id, owner_id, name) VALUES (?, ?, ?, ?) RETURNING id",
                s_site, project, erin, "Scores");
        // The database fills in the workbook luid, so it is read back as text for the mapping
        // test.
        s_workbookLuid = db().queryForObject("SELECT luid::text FROM workbooks WHERE id = ?", String.class, workbook);

        // Binding an ephemeral port and closing the socket at once yields a free port number for
        // the child service to listen on.
        try (ServerSocket socket = new ServerSocket(0)) {
            s_port = socket.getLocalPort();
        }
        // The child runs the application class on this JVM's own java binary and classpath. Its
        // gRPC port, the peer port of the shared server and the telemetry endpoint are overridden
        // on the command line.
        s_service = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), AnalyticsExtensionsServerApplication.class.getName(),
                "--spring.config.name=analyticsextensions",
                "--vizportal_0.microservice.analyticsextensions.port=" + s_port,
                "--vizportal_0.microservice.monolith_grpc.port=" + s_sharedPort,
                "--saas.analytics.endpoint=http://127.0.0.1:" + s_collector.getAddress().getPort() + "/events")
                .redirectErrorStream(true).start();
        BufferedReader output = new BufferedReader(new InputStreamReader(s_service.getInputStream()));
        StringBuilder log = new StringBuilder();
        // Reads the merged output line by line until the startup message appears. A null line
        // means the process ended first, and the assertion then prints everything read so far.
        for (String line = output.readLine(); ; line = output.readLine()) {
            assertTrue(line != null, "the service ended before it started:\n" + log);
            log.append(line).append('\n');
            if (line.contains("Started AnalyticsExtensionsServerApplication")) {
                break;
            }
        }
        // Keeps consuming output after startup so the child never blocks writing to a full pipe;
        // as a daemon thread it does not keep the test JVM alive.
        Thread drain = new Thread(() -> output.lines().forEach(line -> { }));
        drain.setDaemon(true);
        drain.start();
    }

    @AfterAll
    static void stop() throws Exception {
        s_service.destroy();
        // Waits up to 20 seconds for the process to exit before the collector shuts down.
        s_service.waitFor(20, TimeUnit.SECONDS);
        s_collector.stop(0);
    }

    private static int user(String name, String siteRole) {
        int systemUser = insert(db(), "INSERT INTO system_users (name) VALUES (?) RETURNING id", name + RUN);
        int user = insert(db(), "INSERT INTO users (site_id, system_user_id, site_role) VALUES (?, ?, ?) RETURNING id",
                s_site, systemUser, siteRole);
        // The session id pairs the name with RUN, which is how as() later finds this user.
        db().update("INSERT INTO sessions (session_id, user_id) VALUES (?, ?)", "ae-" + name + RUN, user);
        return user;
    }

    /** The service as the named user of the test's site would call it. */
    private static AnalyticsExtensionsServiceBlockingStub as(String name) {
        // Finds the user id through the session row that user() inserted, so only names passed to
        // user() resolve.
        int userId = db().queryForObject("SELECT user_id FROM sessions WHERE session_id = ?", Integer.class, "ae-" + name + RUN);
        Metadata headers = new Metadata();
        headers.put(Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER), "serverdomain-request-secret");
        ProtobufActor actor = ProtobufActor.newBuilder().setSiteId(s_site).setUserId(userId).setSessionId("ae-" + name + RUN).build();
        // The actor is written into the headers inside its own context scope. The attach
        // interceptor then sends those headers on every call from the returned stub.
        ActorV1Context.with(actor).run(() -> new ActorV1Context().writeToHeaders(headers));
        return AnalyticsExtensionsServiceGrpc.newBlockingStub(ClientInterceptors.intercept(
                ManagedChannelBuilder.forAddress("127.0.0.1", s_port).usePlaintext().build(),
                MetadataUtils.newAttachHeadersInterceptor(headers)));
    }

    /**
     * Builds a connection with authentication on and a fixed port and username. The password is
     * derived from the name so tests can check that it comes back.
     */
    private static ConnectionItem connection(String name, ConnectionType type, String host, boolean ssl) {
        return ConnectionItem.newBuilder()
                .setConnectionBrief(ConnectionBrief.newBuilder().setConnectionName(name).setConnectionType(type))
                .setHost(host).setPort(9004).setIsAuthEnabled(true).setUsername("ana").setPassword("pw-" + name)
                .setIsSslEnabled(ssl).build();
    }

    @Test
    void aSiteAdministratorManagesTheSiteConnectionsAndTheirUseIsReported() throws Exception {
        var admin = as("erin");
        ConnectionItem added = admin.addAnalyticsExtensionsConnection(connection("Python", ConnectionType.TABPY, "127.0.0.1", false));
        assertEquals("Python", added.getConnectionBrief().getConnectionName());
        // The password comes back exactly as given on add.
        assertEquals("pw-Python", added.getPassword());

        // Only this connection exists for the site at this point, so the listing equals a
        // one-element list.
        assertEquals(List.of(added), admin.getAnalyticsExtensionsConnections(Empty.getDefaultInstance()).getConnectionListList());
        ConnectionLuid luid = ConnectionLuid.newBuilder().setConnectionLuid(added.getConnectionLuid()).build();
        assertEquals(added, admin.getAnalyticsExtensionsConnection(luid));

        // The update sends the whole item from toBuilder with only host and port changed, and the
        // returned item reflects both.
        ConnectionItem moved = admin.updateAnalyticsExtensionsConnection(added.toBuilder().setHost("tabpy.example.com").setPort(9005).build());
        assertEquals("tabpy.example.com:9005", moved.getHost() + ":" + moved.getPort());

        admin.deleteAnalyticsExtensionsConnection(luid);
        assertEquals(0, admin.getAnalyticsExtensionsConnections(Empty.getDefaultInstance()).getConnectionListCount());
        // Deleting the same luid a second time reports NOT_FOUND.
        StatusRuntimeException gone = assertThrows(StatusRuntimeException.class, () -> admin.deleteAnalyticsExtensionsConnection(luid));
        assertEquals(Status.Code.NOT_FOUND, gone.getStatus().getCode());

        // Telemetry reaches the collector apart from the calls, so the test polls every 100 ms for
        // up to 10 seconds until an edit event shows up. On failure, the assertions below print
        // every collected body.
        long deadline = System.currentTimeMillis() + 10000;
        while (s_events.stream().noneMatch(e -> e.contains("ConnectionEdit")) && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        // The add event must carry both its operation and the connection type, and the edit event
        // must name the edited connection's luid.
        assertTrue(s_events.stream().anyMatch(e -> e.contains("\"extsvcOperation\":\"ConnectionAdd\"") && e.contains("\"extsvcType\":\"TABPY\"")), s_events.toString());
        assertTrue(s_events.stream().anyMatch(e -> e.contains("\"extsvcOperation\":\"ConnectionEdit\"")
                && e.contains(added.getConnectionLuid())), s_events.toString());
    }

    @Test
    void connectionsAreCheckedBeforeTheyAreKept() {
        var admin = as("erin");
        // finn holds the Viewer role, so adding a connection is refused with PERMISSION_DENIED.
        StatusRuntimeException viewer = assertThrows(StatusRuntimeException.class,
                () -> as("finn").addAnalyticsExtensionsConnection(connection("R", ConnectionType.RSERVE, "127.0.0.1", false)));
        assertEquals(Status.Code.PERMISSION_DENIED, viewer.getStatus().getCode());

        StatusRuntimeException inconsistent = assertThrows(StatusRuntimeException.class,
                () -> admin.addAnalyticsExtensionsConnection(connection("R", ConnectionType.RSERVE, "https://r.example.com", false)));
        assertEquals(Status.Code.INVALID_ARGUMENT, inconsistent.getStatus().getCode());

        ConnectionItem r = admin.addAnalyticsExtensionsConnection(connection("R", ConnectionType.RSERVE, "127.0.0.1", false));
        // A name already used on the site is refused, even when the new connection is of another
        // type.
        StatusRuntimeException sameName = assertThrows(StatusRuntimeException.class,
                () -> admin.addAnalyticsExtensionsConnection(connection("R", ConnectionType.TABPY, "127.0.0.1", false)));
        assertEquals(Status.Code.ALREADY_EXISTS, sameName.getStatus().getCode());

        // This type is accepted with an empty host, and the returned connection is named after the
        // type, not the name given.
        ConnectionItem einstein = admin.addAnalyticsExtensionsConnection(connection("mine", ConnectionType.EINSTEIN_DISCOVERY, "", false));
        assertEquals("EINSTEIN_DISCOVERY", einstein.getConnectionBrief().getConnectionName());
        // A second connection of this type is refused although its name differs.
        StatusRuntimeException second = assertThrows(StatusRuntimeException.class,
                () -> admin.addAnalyticsExtensionsConnection(connection("other", ConnectionType.EINSTEIN_DISCOVERY, "", false)));
        assertEquals(Status.Code.ALREADY_EXISTS, second.getStatus().getCode());

        admin.deleteAnalyticsExtensionsConnection(ConnectionLuid.newBuilder().setConnectionLuid(r.getConnectionLuid()).build());
        admin.deleteAnalyticsExtensionsConnection(ConnectionLuid.newBuilder().setConnectionLuid(einstein.getConnectionLuid()).build());
    }

    @Test
    void aWorkbookUsesTheConnectionItIsMappedTo() {
        var admin = as("erin");
        ConnectionItem python = admin.addAnalyticsExtensionsConnection(connection("Scoring", ConnectionType.TABPY, "127.0.0.1", false));
        WorkbookLuid workbook = WorkbookLuid.newBuilder().setWorkbookLuid(s_workbookLuid).build();
        // The mapping ties the workbook luid read in setup to the new connection, and the selected
        // connection then equals the full item returned on add.
        admin.updateWorkbookWithConnectionInternal(ConnectionMapping.newBuilder()
                .setWorkbookLuid(s_workbookLuid).setConnectionLuid(python.getConnectionLuid()).build());
        assertEquals(python, admin.getSelectedConnectionForWorkbookInternal(workbook));

        // A connection luid that matches no connection on the site is refused with NOT_FOUND.
        StatusRuntimeException unknown = assertThrows(StatusRuntimeException.class,
                () -> admin.updateWorkbookWithConnectionInternal(ConnectionMapping.newBuilder().setWorkbookLuid(s_workbookLuid)
                        .setConnectionLuid("00000000-0000-0000-0000-000000000001").build()));
        assertEquals(Status.Code.NOT_FOUND, unknown.getStatus().getCode());
        admin.deleteAnalyticsExtensionsConnection(ConnectionLuid.newBuilder().setConnectionLuid(python.getConnectionLuid()).build());
    }
}
