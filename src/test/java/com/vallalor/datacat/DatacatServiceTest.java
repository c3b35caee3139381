/*
 * Starts the whole datacat Spring application once for the class, after launching a licensing
 * server as a child JVM on a free port. The tests then call the application's beans directly
 * against the PostgreSQL-backed graph. start() creates the vertex and edge schemas the graph tests
 * write to. Each graph test writes under a fresh random UUID scope, so rows left by other tests or
 * earlier runs do not match its keys. The health tests clear the shared checkpoint and down-status
 * stores before writing, because they use the same storage beans and keys. stop() closes the
 * context before ending the child process.
 */
package com.vallalor.datacat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.cms.executors.RunnableOnLeader;
import com.vallalor.cms.leader.ILeaderObserver;
import com.vallalor.datacat.commons.auth.IAuthorizationHelper;
import com.vallalor.datacat.commons.availability.IDataAvailabilityChecker;
import com.vallalor.datacat.commons.client.LicenseServiceClient;
import com.vallalor.domain.content.v1.UserOuterClass.User;
import com.vallalor.leader.postgres.PostgresLeaderElector;
import com.vallalor.datacat.commons.backfill.BackfillStatus;
import com.vallalor.datacat.commons.backfill.IBackfillStatusManager;
import com.vallalor.datacat.commons.db.IGraphSchemaManager;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.db.IVertexSchemaProvider;
import com.vallalor.datacat.commons.db.QueryUtils;
import com.vallalor.datacat.commons.healthcheck.HealthCheckCheckpoint;
import com.vallalor.datacat.commons.healthcheck.HealthCheckDownStatusStorage;
import com.vallalor.datacat.commons.healthcheck.HealthCheckStorage;
import com.vallalor.datacat.commons.healthcheck.HealthCheckUtil;
import com.vallalor.datacat.commons.metadata.BackfillMetadataStorage;
import com.vallalor.datacat.commons.metadata.ShortcutBackfillCheckpointStorage;
import com.vallalor.datacat.commons.metadata.ShortcutBackfillProducerCheckpoint;
import com.vallalor.datacat.commons.IQueryLimits;
import com.vallalor.datacat.commons.graph.path.PathCollectionDefinition;
import com.vallalor.datacat.commons.graph.path.PathVertexCalculator;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.shortcuts.ShortcutQueryParser;
import com.vallalor.datacat.commons.storage.IKeyValueStore;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexSchemaCreator;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.apache.commons.lang3.NotImplementedException;

import org.apache.tinkerpop.gremlin.structure.T;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.junit.jupiter.api.AfterAll;
import org.postgresql.ds.PGSimpleDataSource;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Starts the datacat service from its start class and settings, with the metadata graph in Sqlg on
 * the running PostgreSQL, and works its jobs through the beans it wires.
 */
public class DatacatServiceTest {

    /**
     * Shared by every test; built once in start() and closed in stop().
     */
    private static ConfigurableApplicationContext context;

    /**
     * Child JVM that runs the licensing server the application's activation service port points
     * at.
     */
    private static Process licensing;

    @BeforeAll
    static void start() throws Exception {
        int licensingPort;
        // Binding port 0 lets the operating system pick a free port. The socket is closed again
        // before the child starts, so the child can bind that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            licensingPort = socket.getLocalPort();
        }
        // The child runs the source file with this JVM's own java binary and classpath, and gets
        // the port as its only argument. Its stderr is merged into stdout.
        licensing = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "stubs/laas/LaasStandInServer.java",
                String.valueOf(licensingPort)).redirectErrorStream(true).start();
        // Blocks until the child prints its first line, so the context is not started before the
        // child has written any output.
        new BufferedReader(new InputStreamReader(licensing.getInputStream())).readLine();
        // Port 0 gives the web server a random port, which healthCheckAnswers reads back. The
        // expected leader throughput of 10 is what the leader health test's values 12 and 3 are
        // measured against.
        context = new SpringApplicationBuilder(RelationshipServiceCommonsApplication.class)
                .run("--spring.config.name=datacat", "--server.port=0",
                        "--metadata.common.healthcheck.expectedLeaderThroughput=10",
                        "--metadata.serviceClient.retry.max=0",
                        "--vizportal_0.microservice.activationservice.port=" + licensingPort);
        IGraphSchemaManager schemaManager = context.getBean(IGraphSchemaManager.class);
        // Every IVertexSchemaProvider bean's vertex type is created first, together with its
        // indexes.
        context.getBeansOfType(IVertexSchemaProvider.class).values()
                .forEach(provider -> createSchema(schemaManager, provider.getVertexTypeDefinition()));
        // types of the external content provider, from its graph schema
        DataCatTypeRegistry registry = context.getBean(DataCatTypeRegistry.class);
        VertexSchemaCreator schemaCreator = context.getBean(VertexSchemaCreator.class);
        // These three types come from the registry's definitions, turned into vertex definitions
        // by VertexSchemaCreator. The graph tests add vertices with exactly these labels.
        for (String type : List.of("DatabaseServer", "DatabaseTable", "Column")) {
            createSchema(schemaManager, schemaCreator.createVertexTypeDefinition(registry.getTypeDefinition(type)));
        }
        // Edge schemas are created after the vertex types they join. The database edge runs from
        // DatabaseTable to DatabaseServer, and columns runs from DatabaseTable to Column, both
        // with no properties.
        schemaManager.createEdgeSchema("database", "DatabaseTable", "DatabaseServer", Collections.emptyMap(), false);
        schemaManager.createEdgeSchema("columns", "DatabaseTable", "Column", Collections.emptyMap(), false);
    }

    /**
     * Creates the vertex table first and then each index the definition lists, so every index is
     * added to a table that already exists.
     */
    private static void createSchema(IGraphSchemaManager schemaManager, IGraphSchemaManager.VertexTypeDefinition definition) {
        schemaManager.createVertexSchema(definition);
        definition.getIndexes().forEach(index -> schemaManager.createIndex(definition, index));
    }

    @AfterAll
    static void stop() {
        // The context is closed before the child process it talks to is ended.
        context.close();
        licensing.destroy();
    }

    @Test
    void healthCheckAnswers() throws Exception {
        // The real port is read from the web server, because the settings asked for port 0.
        int port = ((WebServerApplicationContext) context).getWebServer().getPort();
        HttpResponse<String> response = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/actuator/health")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode());
        // Checks that the body contains the quoted UP status.
        assertTrue(response.body().contains("\"UP\""));
    }

    @Test
    void storesAndReadsTheMetadataGraph() {
        IGraphSource graphSource = context.getBean(IGraphSource.class);
        String scope = UUID.randomUUID().toString();
        // Writes run inside a named transaction. The table vertex points to the database vertex
        // through a database edge.
        graphSource.getTransactionManager().run("write", () -> {
            Vertex database = graphSource.getGraph().addVertex(T.label, "DatabaseServer", "_scope", scope, "_id", "db1", "name", "sales");
            Vertex table = graphSource.getGraph().addVertex(T.label, "DatabaseTable", "_scope", scope, "_id", "t1", "name", "orders");
            table.addEdge("database", database);
        });

        VertexKeyFactory keys = context.getBean(VertexKeyFactory.class);
        VertexTypeFilter typeFilter = context.getBean(VertexTypeFilter.class);
        String tableName = graphSource.getTransactionManager().run("read", () -> {
            // The lookup goes by a key of type, id and scope. The key rebuilt from the found
            // vertex must equal the key used to find it.
            Vertex database = QueryUtils.getVertex(graphSource.getGraph(), typeFilter, keys.create("DatabaseServer", "db1", scope)).get();
            assertEquals(keys.create("DatabaseServer", "db1", scope), keys.create(database));
            // The database edge runs from table to database, so from the database it is an IN
            // edge, and its outVertex is the table named orders.
            return (String) database.edges(org.apache.tinkerpop.gremlin.structure.Direction.IN, "database").next()
                    .outVertex().property("name").value();
        });
        assertEquals("orders", tableName);
        // An id never written in this scope gives an empty Optional, not an exception.
        assertFalse(graphSource.getTransactionManager().run("missing",
                () -> QueryUtils.getVertex(graphSource.getGraph(), typeFilter, keys.create("DatabaseServer", "db2", scope)).isPresent()));
    }

    @Test
    void providersSchemasInferTheWayBackAlongTheirEdges() {
        DataCatTypeRegistry registry = context.getBean(DataCatTypeRegistry.class);
        // the tables of a database, back along the tables' edge to the Database interface
        assertTrue(registry.getTypeDefinition("DatabaseServer").getInferredEdges().containsKey("tables"));
        // Column gets an inferred table edge, while DatabaseTable keeps columns as an edge its
        // provider defines under that label.
        assertTrue(registry.getTypeDefinition("Column").getInferredEdges().containsKey("table"));
        assertEquals("columns", registry.getTypeDefinition("DatabaseTable").getProviderDefinedEdge("columns").getEdgeLabel());
    }

    @Test
    void shortcutPathReachesTheColumnsOfADatabaseThroughItsTables() {
        IGraphSource graphSource = context.getBean(IGraphSource.class);
        String scope = UUID.randomUUID().toString();
        // Builds one database with tables t1 and t2, each with columns id and name. It returns the
        // database's graph id so the read transaction can find it again.
        Object databaseId = graphSource.getTransactionManager().run("write", () -> {
            Vertex database = graphSource.getGraph().addVertex(T.label, "DatabaseServer", "_scope", scope, "_id", "db1");
            for (String tableId : List.of("t1", "t2")) {
                Vertex table = graphSource.getGraph().addVertex(T.label, "DatabaseTable", "_scope", scope, "_id", tableId);
                table.addEdge("database", database);
                for (String column : List.of("id", "name")) {
                    table.addEdge("columns", graphSource.getGraph().addVertex(T.label, "Column", "_scope", scope,
                            "_id", tableId + "." + column, "name", column));
                }
            }
            return database.id();
        });

        // a path as the shortcut query control parses it
        DataCatTypeRegistry registry = context.getBean(DataCatTypeRegistry.class);
        // The parser takes the start and target type definitions and the query text. The path it
        // returns leads from DatabaseServer through tables to Column.
        PathCollectionDefinition path = context.getBean(ShortcutQueryParser.class).parseShortcutQuery(registry.getTypeDefinition("DatabaseServer"),
                registry.getTypeDefinition("Column"), "__testing", "{ tables { columns { id } } }", false);
        // Only the ids of the reached vertex keys are kept and sorted, so the check does not
        // depend on traversal order. Two tables times two columns give the four ids.
        List<String> columnIds = graphSource.getTransactionManager().run("shortcut", () -> context.getBean(PathVertexCalculator.class)
                .calculateTargetVertices(graphSource.getGraph().vertices(databaseId).next(), path, null, limits())
                .getVertexKeys().stream().map(VertexKeyFactory.VertexKey::getId).sorted().collect(Collectors.toList()));
        assertEquals(List.of("t1.id", "t1.name", "t2.id", "t2.name"), columnIds);
    }

    /**
     * Limits for the path calculation: 100 remaining nodes, plenty for four columns, and a
     * deadline recomputed on every call as now plus 60 seconds.
     */
    private static IQueryLimits limits() {
        return new IQueryLimits() {
            @Override
            public int getRemainingNodes() {
                return 100;
            }

            @Override
            public long getTimeDeadline() {
                return System.currentTimeMillis() + 60_000;
            }
        };
    }

    @Test
    void keyValueStoreKeepsTheFirstValueOnPutIfMissingAndItsKeyIsRequired() {
        IKeyValueStore store = context.getBean(IKeyValueStore.class);
        String namespace = "test-" + UUID.randomUUID();
        // put stores a=1. putIfMissing then leaves a at 1 and adds b=3, as getAll shows.
        store.put(namespace, "a", 1L);
        store.putIfMissing(namespace, "a", 2L);
        store.putIfMissing(namespace, "b", 3L);
        assertEquals(Map.of("a", 1L, "b", 3L), store.getAll(namespace, Long.class));
        // remove returns true for a key that existed, and a later get for that key is empty.
        assertTrue(store.remove(namespace, "a"));
        assertEquals(Optional.empty(), store.get(namespace, "a", Long.class));

        // the schema made _key NOT NULL in the store's table
        IGraphSource graphSource = context.getBean(IGraphSource.class);
        // A _KeyValueStore vertex with only a namespace and no _key fails inside its transaction,
        // surfacing as a RuntimeException.
        assertThrows(RuntimeException.class, () -> graphSource.getTransactionManager().run("no key",
                () -> graphSource.getGraph().addVertex(T.label, "_KeyValueStore", "namespace", namespace)));
    }

    @Test
    void leaderHealthFollowsItsThroughputAndIsReportedDownOncePerRestartWindow() {
        HealthCheckStorage checkpoints = context.getBean(HealthCheckStorage.class);
        HealthCheckDownStatusStorage downStatus = context.getBean(HealthCheckDownStatusStorage.class);
        HealthCheckUtil health = context.getBean(HealthCheckUtil.class);
        // Both stores are cleared first, because the other health test writes the same keys. A
        // down status left over from it would change these results.
        checkpoints.removeAllMetadataValues();
        downStatus.removeAllMetadataValues();

        // this node (node1, instance 0 in its settings) owns the dispatch checkpoint, so it is the leader
        checkpoints.updateMetadataValue("leader", new HealthCheckCheckpoint("node1", 0, 12, true));
        // A throughput of 12 against the expected 10 counts as healthy.
        assertTrue(health.amIHealthy());
        assertTrue(health.isLeader());

        checkpoints.updateMetadataValue("leader", new HealthCheckCheckpoint("node1", 0, 3, true));
        // A throughput of 3 falls short of 10, so this check reports down and records it in the
        // down-status store.
        assertFalse(health.amIHealthy());
        // reported down just now: within the restart window it reports healthy again
        assertTrue(health.amIHealthy());
    }

    @Test
    void workerHealthIsAssessedAgainOnceAWorkerIsGone() {
        HealthCheckStorage checkpoints = context.getBean(HealthCheckStorage.class);
        HealthCheckUtil health = context.getBean(HealthCheckUtil.class);
        checkpoints.removeAllMetadataValues();
        context.getBean(HealthCheckDownStatusStorage.class).removeAllMetadataValues();

        // another node leads with 100; this node (node1) works beside two other workers
        checkpoints.updateMetadataValue("leader", new HealthCheckCheckpoint("node2", 0, 100, true));
        checkpoints.updateMetadataValue("node1", new HealthCheckCheckpoint("node1", 0, 10, false));
        checkpoints.updateMetadataValue("node2", new HealthCheckCheckpoint("node2", 0, 40, false));
        checkpoints.updateMetadataValue("node3", new HealthCheckCheckpoint("node3", 0, 40, false));
        // With all three workers present, node1's throughput of 10 still passes.
        assertTrue(health.amIHealthy());

        // node3 is scaled down: one check makes no assessment, the next expects 50% of 100 - 40
        checkpoints.removeManyMetadataValues(List.of("node3"));
        assertTrue(health.amIHealthy());
        // Half of 100 - 40 is 30, and node1's 10 falls short of it, so the second check after the
        // removal reports down.
        assertFalse(health.amIHealthy());
    }

    @Test
    void backfillStatusReportsShortcutProgressAndMasksItOnRequest() {
        context.getBean(BackfillMetadataStorage.class).removeAllMetadataValues();
        ShortcutBackfillCheckpointStorage shortcuts = context.getBean(ShortcutBackfillCheckpointStorage.class);
        ShortcutBackfillProducerCheckpoint checkpoint = new ShortcutBackfillProducerCheckpoint();
        // Times are in milliseconds. Dispatch ends 60,999 ms after the start, and the duration is
        // reported in whole seconds as 60.
        checkpoint.setStartTime(1_000);
        checkpoint.setDispatchEndTime(61_999);
        checkpoint.setTotalCount(5);
        checkpoint.setProcessedCount(new AtomicInteger(3));
        checkpoint.setLastDispatchedLineageConnection("connection-2");
        checkpoint.setLineageCheckpoints(Collections.emptyList());
        // The checkpoint is stored in the shortcut storage under its fixed key, where the status
        // manager reads it from.
        shortcuts.updateMetadataValue(ShortcutBackfillCheckpointStorage.SHORTCUT_CHECKPOINT_KEY, checkpoint);
        IBackfillStatusManager backfill = context.getBean(IBackfillStatusManager.class);

        BackfillStatus status = backfill.getBackfillStatus("site", false);
        assertEquals(60, status.getLineageBackfillTotalDurationSeconds());
        assertEquals(5, status.getLineageBackfillStatus().getTotalCount());
        assertEquals(3, status.getLineageBackfillStatus().getProcessedCount());
        assertEquals("connection-2", status.getLineageBackfillStatus().getLastLineageConnection());
        // A start time of 1,000 ms after the epoch reads back as an ISO-8601 instant one second
        // past the epoch.
        assertEquals("1970-01-01T00:00:01Z", status.getLineageBackfillStatus().getStartTime());

        // Masking keeps the duration but turns the total count into -1 and the last connection
        // into null.
        BackfillStatus masked = backfill.getBackfillStatus("site", true);
        assertEquals(60, masked.getLineageBackfillTotalDurationSeconds());
        assertEquals(-1, masked.getLineageBackfillStatus().getTotalCount());
        assertNull(masked.getLineageBackfillStatus().getLastLineageConnection());
        // The per-site variant is not implemented and throws NotImplementedException.
        assertThrows(NotImplementedException.class, () -> backfill.getBackfillStatusForSite("site"));
    }

    @Test
    void licensingRefusesTheDataManagementBundle() {
        // the licensing service refuses: no data-management bundle
        assertFalse(context.getBean(LicenseServiceClient.class).hasDataManagementBundle());
    }

    @Test
    void leaderElectionGivesTheLockAndTheLeaderWorkToOneNodeAtATime() throws Exception {
        // each elector holds its lock on a session of its own: closing the connection ends it
        PGSimpleDataSource dataSource = new PGSimpleDataSource();
        // Both electors use the same database and the same lock name, so they compete for one
        // lock.
        dataSource.setURL("jdbc:postgresql://127.0.0.1:5432/test");
        dataSource.setUser("postgres");
        // Both electors share this two-thread scheduler. It is shut down last, after the work
        // executors and the electors.
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
        String lock = "datacat-test-" + UUID.randomUUID();
        PostgresLeaderElector first = new PostgresLeaderElector(executor, dataSource, lock, Duration.ofMillis(100), false);
        PostgresLeaderElector second = new PostgresLeaderElector(executor, dataSource, lock, Duration.ofMillis(100), false);
        // Counts onLeaderWon calls on the second elector; it must be exactly one after the first
        // elector steps down.
        AtomicInteger secondWins = new AtomicInteger();
        second.register(new ILeaderObserver() {
            @Override
            public void onLeaderWon() {
                secondWins.incrementAndGet();
            }

            @Override
            public void onLeaderLost() {
            }
        });
        // periodic work that only the leader does
        AtomicInteger firstRuns = new AtomicInteger();
        AtomicInteger secondRuns = new AtomicInteger();
        LeaderAwareExecutor firstWork = new LeaderAwareExecutor(first);
        LeaderAwareExecutor secondWork = new LeaderAwareExecutor(second);
        // Both tasks are scheduled every 50 ms before either elector starts. A RunnableOnLeader
        // counts only on the executor whose elector is leading.
        firstWork.scheduleWithFixedDelay(new RunnableOnLeader(firstRuns::incrementAndGet), 0, 50, TimeUnit.MILLISECONDS);
        secondWork.scheduleWithFixedDelay(new RunnableOnLeader(secondRuns::incrementAndGet), 0, 50, TimeUnit.MILLISECONDS);
        try {
            first.startElector();
            // The second elector starts only after the first one leads, so the first holder of the
            // lock is known.
            awaitTrue(first::isLeader);
            second.startElector();
            // Gives the second elector time to try for the lock. It must still not lead, and its
            // work must not have run.
            Thread.sleep(1_500);
            assertFalse(second.isLeader());
            assertTrue(firstRuns.get() > 0);
            assertEquals(0, secondRuns.get());

            // Stopping the first elector releases the lock, so the second takes over and its work
            // starts counting.
            first.stopElector();
            awaitTrue(second::isLeader);
            assertEquals(1, secondWins.get());
            awaitTrue(() -> secondRuns.get() > 0);
        } finally {
            // Cleanup runs even when an assertion fails: the work executors first, then the second
            // elector, then the shared scheduler.
            firstWork.shutdownNow();
            secondWork.shutdownNow();
            second.stopElector();
            executor.shutdownNow();
        }
    }

    @Test
    void graphReadsAreAuthorizedForAdminsOnlyAndNotWithoutSettings() {
        IAuthorizationHelper authorization = context.getBean(IAuthorizationHelper.class);
        // A server admin may query GraphQL and a null user may not. A site admin counts for
        // isUserServerOrSiteAdmin but not for isUserAdmin.
        assertTrue(authorization.isUserAllowedToQueryGraphQL(User.newBuilder().setIsServerAdmin(true).build()));
        assertFalse(authorization.isUserAllowedToQueryGraphQL(null));
        assertTrue(authorization.isUserServerOrSiteAdmin(User.newBuilder().setIsSiteAdmin(true).build()));
        assertFalse(authorization.isUserAdmin(User.newBuilder().setIsSiteAdmin(true).build()));
        // the global settings (served by the server's own process) can't be read here: no metadata is served
        IDataAvailabilityChecker availability = context.getBean(IDataAvailabilityChecker.class);
        // For the default user, the availability check throws a RuntimeException.
        assertThrows(RuntimeException.class, () -> availability.checkAvailabilityForUser(User.getDefaultInstance()));
    }

    /**
     * Polls every 100 ms, up to 100 times, about ten seconds in all. It then asserts once more, so
     * a condition that never turns true fails the test.
     */
    private static void awaitTrue(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }
}
