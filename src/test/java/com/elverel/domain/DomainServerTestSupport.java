package com.elverel.domain;

import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.elverel.domain.server.DomainServerApplication;

import io.grpc.Channel;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.stub.MetadataUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.UUID;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The server domain services as their start wires them (settings of serverdomain.properties, the
 * licensing server stand-in of stubs/laas), on ports of their own, with sites, users, projects and
 * content of this run in the server repository. Started once for all test classes.
 */
public abstract class DomainServerTestSupport {
    protected static final String RUN = UUID.randomUUID().toString().substring(0, 8);

    protected static ConfigurableApplicationContext s_context;
    protected static int s_sharedPort;
    protected static int s_discoveryPort;
    protected static int s_licensingPort;
    /** The message bus broker of the test's process, for the services of the test that use the bus (the message bus client is one per process). */
    protected static String s_broker;
    private static ManagedChannel s_shared;

    /** Site A: alice (viewer, owner of the workbook), bob (site administrator), dave (viewer). */
    protected static int s_siteA;
    protected static String s_siteALuid;
    /** Site B: carol. */
    protected static int s_siteB;
    protected static int s_alice;
    protected static String s_aliceLuid;
    protected static int s_carol;
    protected static int s_projectOne;
    protected static int s_projectTwo;
    protected static int s_workbook;
    protected static String s_workbookLuid;
    protected static int s_view;
    protected static int s_datasource;

    private static int s_nextPort = 29400;

    static {
        try {
            start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void start() throws Exception {
        s_broker = "vm:(broker:(tcp://127.0.0.1:" + freePort() + ")?brokerName=serverdomain-test&persistent=false&useJmx=false)";
        int laasPort = freePort();
        Process licensing = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "stubs/laas/LaasStandInServer.java",
                String.valueOf(laasPort)).redirectErrorStream(true).start();
        new BufferedReader(new InputStreamReader(licensing.getInputStream())).readLine();
        Runtime.getRuntime().addShutdownHook(new Thread(licensing::destroy));
        s_sharedPort = freePort();
        s_discoveryPort = freePort();
        s_licensingPort = freePort();
        s_context = new SpringApplicationBuilder(DomainServerApplication.class).run("--spring.config.name=serverdomain",
                "--vizportal_0.microservice.monolith_grpc.port=" + s_sharedPort,
                "--tabadminagent.columbo.port=" + s_discoveryPort,
                "--vizportal_0.microservice.activationservice.port=" + s_licensingPort,
                "--licensing.server.port=" + laasPort,
                "--activemqserver.hosts=" + s_broker);
        Runtime.getRuntime().addShutdownHook(new Thread(s_context::close));
        seed(s_context.getBean(JdbcTemplate.class));
    }

    private static void seed(JdbcTemplate db) {
        s_siteA = insert(db, "INSERT INTO sites (name, url_namespace) VALUES (?, ?) RETURNING id", "Site A " + RUN, "a" + RUN);
        s_siteALuid = db.queryForObject("SELECT luid::text FROM sites WHERE id = ?", String.class, s_siteA);
        s_siteB = insert(db, "INSERT INTO sites (name, url_namespace) VALUES (?, ?) RETURNING id", "Site B " + RUN, "b" + RUN);
        s_alice = user(db, "alice", s_siteA, "Viewer");
        s_aliceLuid = db.queryForObject("SELECT luid::text FROM users WHERE id = ?", String.class, s_alice);
        user(db, "bob", s_siteA, "SiteAdministratorCreator");
        user(db, "dave", s_siteA, "Viewer");
        s_carol = user(db, "carol", s_siteB, "Creator");
        s_projectOne = insert(db, "INSERT INTO projects (site_id, name, owner_id) VALUES (?, ?, ?) RETURNING id", s_siteA, "Sales", s_alice);
        s_projectTwo = insert(db, "INSERT INTO projects (site_id, name) VALUES (?, ?) RETURNING id", s_siteA, "Finance");
        insert(db, "INSERT INTO projects (site_id, name) VALUES (?, ?) RETURNING id", s_siteB, "Other");
        s_workbook = insert(db, "INSERT INTO workbooks (site_id, project_id, owner_id, name) VALUES (?, ?, ?, ?) RETURNING id",
                s_siteA, s_projectOne, s_alice, "Quarterly");
        s_workbookLuid = db.queryForObject("SELECT luid::text FROM workbooks WHERE id = ?", String.class, s_workbook);
        s_view = insert(db, "INSERT INTO views (site_id, workbook_id, owner_id, name) VALUES (?, ?, ?, ?) RETURNING id",
                s_siteA, s_workbook, s_alice, "Revenue");
        s_datasource = insert(db, "INSERT INTO datasources (site_id, project_id, owner_id, name) VALUES (?, ?, ?, ?) RETURNING id",
                s_siteA, s_projectOne, s_alice, "Orders");
    }

    private static int user(JdbcTemplate db, String name, int siteId, String siteRole) {
        int systemUser = insert(db, "INSERT INTO system_users (name, friendly_name, email) VALUES (?, ?, ?) RETURNING id",
                name + RUN, name.substring(0, 1).toUpperCase() + name.substring(1), name + "@example.com");
        int user = insert(db, "INSERT INTO users (site_id, system_user_id, site_role) VALUES (?, ?, ?) RETURNING id",
                siteId, systemUser, siteRole);
        db.update("INSERT INTO sessions (session_id, user_id) VALUES (?, ?)", session(name), user);
        return user;
    }

    protected static int insert(JdbcTemplate db, String sql, Object... args) {
        return db.queryForObject(sql, Integer.class, args);
    }

    /** The session of a seeded user. */
    protected static String session(String name) {
        return "session-" + name + "-" + RUN;
    }

    protected static JdbcTemplate db() {
        return s_context.getBean(JdbcTemplate.class);
    }

    /** A free port below the range the system hands out to outgoing connections, so none takes it meanwhile. */
    private static int freePort() {
        while (true) {
            int port = s_nextPort++;
            try (ServerSocket socket = new ServerSocket(port)) {
                return port;
            } catch (java.io.IOException e) {
                // in use: the next one
            }
        }
    }

    /**
     * A channel to a server of the services, whose calls carry the request secret of the settings
     * and, when sessionName is not null, the actor of that seeded user of site A.
     */
    protected static Channel caller(int port, String sessionName) {
        ManagedChannel channel = ManagedChannelBuilder.forAddress("127.0.0.1", port).usePlaintext().build();
        Metadata headers = new Metadata();
        headers.put(Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER), "serverdomain-request-secret");
        if (sessionName != null) {
            ProtobufActor actor = ProtobufActor.newBuilder().setSiteId(s_siteA).setSiteLuid(s_siteALuid).setSessionId(session(sessionName)).build();
            ActorV1Context.with(actor).run(() -> new ActorV1Context().writeToHeaders(headers));
        }
        return ClientInterceptors.intercept(channel, MetadataUtils.newAttachHeadersInterceptor(headers));
    }

    protected static Channel shared(String sessionName) {
        return caller(s_sharedPort, sessionName);
    }
}
