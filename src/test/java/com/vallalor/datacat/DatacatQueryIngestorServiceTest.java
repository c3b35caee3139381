package com.vallalor.datacat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elverel.datacat.models.ColumnNode;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.Any;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.contentmodel.xmlparser.impl.parser.RemoteType;
import com.vallalor.datacat.eventing.events.IngestorEvent;
import com.vallalor.datacat.eventing.events.ProviderEvent;
import com.vallalor.datacat.eventing.grcp.client.ProviderEventIngestorClient;
import com.vallalor.datacat.eventstream.v1.ContentEventService.TotalContentCountRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.TotalContentCountResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListContentIdsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListContentIdsResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventStreamGrpc;
import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletRequest;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletResponse;
import com.vallalor.datacat.graphletprovider.v2.GraphletProviderGrpc;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.graphletprovider.v2.RefreshGraphletRequest;
import com.vallalor.datacat.graphletprovider.v2.RefreshGraphletResponse;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IGraphletProducer;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorGrpc;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass.IngestEventRequest;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass.IngestEventResponse;
import com.vallalor.grpc.channels.GrpcClientFactory;
import com.vallalor.grpc.channels.GrpcServerFactory;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.channels.monolithforked.PortConfiguration;
import com.vallalor.grpc.interceptors.ServerInterceptorFactory;
import com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionRequest;
import com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionResponse;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.vallalor.messagebus.service.v2.MessageBusServerGrpc;
import com.vallalor.messagebus.service.v2.PublishRequest;
import com.vallalor.metadatarelationship.v1.MetadataRelationshipServiceGrpc;

import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.MetadataUtils;
import io.grpc.stub.StreamObserver;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.PropertiesPropertySource;
import org.springframework.core.env.StandardEnvironment;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * Starts datacat as its start does, with the query and the ingestor service switched on, next to
 * the licensing and sign-in stand-ins and a catalog provider served on loopback (built with the
 * grpcGraphlet producer), and works the query, ingestion, eventing and control jobs through it.
 */
public class DatacatQueryIngestorServiceTest {
    private static final String ADMIN = "admin-session";
    private static final String VIEWER = "viewer-session";
    private static final ObjectMapper JSON = new ObjectMapper();

    private static final List<Process> standIns = new ArrayList<>();
    private static ConfigurableApplicationContext context;
    private static Server provider;
    private static int http;
    private static int messageBus;
    private static final CatalogProvider catalog = new CatalogProvider();

    @BeforeAll
    static void start() throws Exception {
        int licensing = freePort();
        int signIn = freePort();
        int catalogPort = freePort();
        messageBus = freePort();
        forgetSubscription();
        startProcess("licensing stand-in", "stubs/laas/LaasStandInServer.java", String.valueOf(licensing));
        // the message bus service, started as its README does, on ports of its own
        startProcess("Started MessageBusServerApplication", "com.vallalor.messagebus.MessageBusServerApplication",
                "--spring.config.name=messagebus", "--server.port=0", "--vizportal_0.microservice.messagebus.port=" + messageBus,
                "--activemqserver.hosts=vm:(broker:(tcp://127.0.0.1:" + freePort() + ")?brokerName=datacat-test&persistent=false&useJmx=false)");
        startProcess("sign-in stand-in", "stubs/signin/SignInStandIn.java", "src/main/resources/datacat.properties", String.valueOf(signIn),
                "--session=" + ADMIN + ":1:7:alice:serverAdmin", "--session=" + VIEWER + ":1:8:bob:user",
                "--site=1:site-luid-1:Default", "--setting=enable_metadata_ingestion=true");
        // the provider is served as the project serves its gRPC services, with the deployment's shared
        // secrets, before datacat starts (its backfill lists the provider's content)
        Properties settings = PropertiesLoaderUtils.loadProperties(new ClassPathResource("datacat.properties"));
        settings.setProperty("vizportal.catalog.server.enabled", "true");
        settings.setProperty("vizportal_0.microservice.catalog.port", String.valueOf(catalogPort));
        StandardEnvironment environment = new StandardEnvironment();
        environment.getPropertySources().addFirst(new PropertiesPropertySource("catalog", settings));
        provider = new GrpcServerFactory(environment, new PortConfiguration(environment),
                ServerInterceptorFactory.createDefaultServerInterceptors(environment))
                .buildGrpcServer("catalog", catalog, catalog.events).start();
        System.setProperty("datacat.service.query.enabled", "true");
        System.setProperty("datacat.service.ingestor.enabled", "true");
        context = new DataCatRelationshipServiceSpringServlet().configure(new SpringApplicationBuilder())
                .run("--spring.config.name=datacat", "--server.port=0",
                        "--vizportal_0.microservice.activationservice.port=" + licensing,
                        "--vizportal_0.microservice.authentication.port=" + signIn,
                        "--vizportal_0.microservice.monolith_grpc.port=" + signIn,
                        "--vizportal_0.microservice.messagebus.port=" + messageBus,
                        "--metadata.ingestor.backfillObserver.interval=PT1S",
                        "--vizportal_0.microservice.relationship_service.port=" + freePort(),
                        "--vizportal_0.microservice.relationship_ingestor_service.port=" + freePort(),
                        "--vizportal.catalog.server.enabled=true", "--vizportal.catalog.host=127.0.0.1",
                        "--vizportal_0.microservice.catalog.port=" + catalogPort,
                        "--metadata.ingestor.pipeline.startDelay=PT1S", "--metadata.ingestor.pipeline.runDelay=PT1S",
                        "--graphletingestor.leaderElectionInterval=PT1S", "--metadata.service.graphdb.type=in-memory",
                        "--graphletingestor.usePostgresForLeaderElector=false");
        http = ((WebServerApplicationContext) context).getWebServer().getPort();
    }

    @AfterAll
    static void stop() throws Exception {
        provider.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
        context.close();
        System.clearProperty("datacat.service.query.enabled");
        System.clearProperty("datacat.service.ingestor.enabled");
        standIns.forEach(Process::destroy);
        forgetSubscription();
    }

    /** The single-node leader of this start never gives up its message bus subscription: it goes here. */
    private static void forgetSubscription() throws SQLException {
        try (Connection db = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "")) {
            db.createStatement().execute("DELETE FROM messagebus.subscriptions WHERE topic_name = 'resource-changed-events'"
                    + " AND scaling_group_name = 'metadata-catalog-resources'");
        } catch (SQLException tableNotYetCreated) {
            // the message bus creates it at its start
        }
    }

    @Test
    void ingestsTheProvidersGraphletAndAnswersGraphQLOverIt() throws Exception {
        String id = catalog.addDatabase("sales", "orders", "customers");

        IngestEventResponse response = ingest(IngestEventRequest.EventType.UPDATE, id);
        assertTrue(response.getGraphletIngested());

        JsonNode database = graphQL(ADMIN, "{ databases(filter: {id: \"" + id + "\"}) { name tables { name columns { name } } } }")
                .at("/data/databases/0");
        assertEquals("sales", database.at("/name").asText());
        assertEquals(2, database.at("/tables").size());
        for (JsonNode table : database.at("/tables")) {
            assertEquals(table.at("/name").asText() + "_id", table.at("/columns/0/name").asText());
        }
        // the shortcut of the schema, the database's columns through its tables, once the shortcut
        // backfill has started after the content backfill (started again here: an admin's call)
        assertEquals(403, post("/control/backfill/start", VIEWER, "").statusCode());
        assertEquals(200, post("/control/backfill/start", ADMIN, "").statusCode());
        JsonNode columns = await("{ databases(filter: {id: \"" + id + "\"}) { tableColumns { name } } }",
                "/data/databases/0/tableColumns", found -> found.size() == 2);
        assertEquals(2, columns.size());

        // the provider no longer has the database (else a backfill would bring it back)
        catalog.graphlets.remove(id);
        assertTrue(ingest(IngestEventRequest.EventType.DELETE, id).getGraphletIngested());
        assertEquals(0, graphQL(ADMIN, "{ databases(filter: {id: \"" + id + "\"}) { name } }").at("/data/databases").size());
    }

    @Test
    void pagesThroughAConnectionWithItsCursors() throws Exception {
        String id = catalog.addDatabase("pages", "a", "b", "c");
        ingest(IngestEventRequest.EventType.UPDATE, id);
        String tables = "{ databases(filter: {id: \"" + id + "\"}) { tablesConnection(first: 2%s) { totalCount nodes { name } pageInfo { hasNextPage endCursor } } } }";

        JsonNode first = graphQL(ADMIN, String.format(tables, "")).at("/data/databases/0/tablesConnection");
        assertEquals(3, first.at("/totalCount").asInt());
        assertEquals(2, first.at("/nodes").size());
        assertTrue(first.at("/pageInfo/hasNextPage").asBoolean());

        JsonNode second = graphQL(ADMIN, String.format(tables, ", after: \"" + first.at("/pageInfo/endCursor").asText() + "\""))
                .at("/data/databases/0/tablesConnection");
        assertEquals(1, second.at("/nodes").size());
        assertFalse(second.at("/pageInfo/hasNextPage").asBoolean());
        assertFalse(first.at("/nodes").toString().contains(second.at("/nodes/0/name").asText()));

        // a cursor of another parent is refused
        String other = catalog.addDatabase("other", "x");
        ingest(IngestEventRequest.EventType.UPDATE, other);
        JsonNode refused = graphQL(ADMIN, "{ databases(filter: {id: \"" + other + "\"}) { tablesConnection(first: 2, after: \""
                + first.at("/pageInfo/endCursor").asText() + "\") { nodes { name } } } }");
        assertTrue(refused.at("/errors").toString().contains("Can't use nested pagination"), refused.toString());
        assertTrue(refused.at("/data/databases/0/tablesConnection").isNull());
    }

    @Test
    void graphQLAnswersSignedInServerAdminsOnly() throws Exception {
        assertEquals(401, post("/graphql", null, "{\"query\":\"{ databases { name } }\"}").statusCode());
        assertEquals(403, post("/graphql", VIEWER, "{\"query\":\"{ databases { name } }\"}").statusCode());
        assertEquals(401, post("/graphql", "no-such-session", "{\"query\":\"{ databases { name } }\"}").statusCode());
        HttpResponse<String> admin = post("/graphql", ADMIN, "{\"query\":\"{ databases { name } }\"}");
        assertEquals(200, admin.statusCode());
        assertTrue(JSON.readTree(admin.body()).at("/data/databases").isArray());
    }

    @Test
    void ingestorRefusesIncompleteRequestsAndOnlyRefreshesDirtyContent() throws Exception {
        StatusRuntimeException refused = assertThrows(StatusRuntimeException.class, () -> ingestorStub()
                .ingestEvent(IngestEventRequest.newBuilder().setContentType("Database").setProviderServiceName("catalog").build()));
        assertEquals(Status.Code.INVALID_ARGUMENT, refused.getStatus().getCode());

        StatusRuntimeException gone = assertThrows(StatusRuntimeException.class,
                () -> ingest(IngestEventRequest.EventType.UPDATE, "sites/1/databases/" + UUID.randomUUID()));
        assertEquals(Status.Code.NOT_FOUND, gone.getStatus().getCode());

        String id = catalog.addDatabase("dirty", "t");
        assertFalse(ingest(IngestEventRequest.EventType.DIRTY, id).getGraphletIngested());
        assertTrue(catalog.refreshed.contains(id));
    }

    @Test
    void eventsSentToTheControlEndpointAreIngestedByThePipeline() throws Exception {
        String id = catalog.addDatabase("evented", "t1");
        assertEquals(403, post("/control/events/update", VIEWER, event(id)).statusCode());
        assertEquals(200, post("/control/events/update", ADMIN, event(id)).statusCode());
        JsonNode found = await("{ databases(filter: {id: \"" + id + "\"}) { name tables { name } } }", "/data/databases/0",
                database -> !database.isMissingNode());
        assertEquals("evented", found.at("/name").asText());
        assertEquals("t1", found.at("/tables/0/name").asText());
    }

    @Test
    void resourceChangesPublishedOnTheMessageBusAreIngested() throws Exception {
        String luid = UUID.randomUUID().toString();
        // a message names its content by LUIDs: the content id is made of the site's and the content's
        String id = catalog.addDatabaseWithId("sites/site-luid-1/databases/" + luid, "published", "t1");
        Metadata headers = new Metadata();
        headers.put(Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER),
                PropertiesLoaderUtils.loadProperties(new ClassPathResource("datacat.properties")).getProperty("grpc.request.secret"));
        ActorV1Context.with(ProtobufActor.newBuilder().setSiteId(1).setUserId(7).setSiteLuid("site-luid-1").setUsername("alice").build())
                .run(() -> new ActorV1Context().writeToHeaders(headers));
        ManagedChannel channel = ManagedChannelBuilder.forAddress("127.0.0.1", messageBus).usePlaintext().build();
        try {
            MessageBusServerGrpc.newBlockingStub(ClientInterceptors.intercept(channel, MetadataUtils.newAttachHeadersInterceptor(headers)))
                    .publish(PublishRequest.newBuilder().setTopic("resource-changed-events").setPublisherName("content")
                            .setContent(Any.pack(ResourceChanged.newBuilder().setChangeType(ResourceChanged.ChangeType.UPDATED)
                                    .setResource(TableauResourceIdentifier.newBuilder().setResourceType("Database")
                                            .setResourceLuid(luid).setSiteLuid("site-luid-1")).build())).build());
        } finally {
            channel.shutdownNow();
        }
        JsonNode found = await("{ databases(filter: {id: \"" + id + "\"}) { name } }", "/data/databases/0",
                database -> !database.isMissingNode());
        assertEquals("published", found.at("/name").asText());
    }

    @Test
    void controlAndHealthResourcesAnswer() throws Exception {
        assertEquals("THIS SERVICE IS HEALTHY", get("/health/status", null).body());
        assertEquals("{\"leader\":true}", get("/control/leader/status", ADMIN).body());
        assertEquals(403, get("/control/leader/status", VIEWER).statusCode());
        assertEquals(302, get("/control/leader/status", null).statusCode());
        JsonNode backfill = JSON.readTree(get("/v1/control/backfill/status", ADMIN).body());
        assertTrue(backfill.at("/contentBackfillStatuses").isArray());
        assertEquals(200, get("/v1/control/eventing/status", ADMIN).statusCode());
        // an event without its provider's name is refused before it is queued
        assertEquals(500, post("/control/events/update", ADMIN, "{\"contentType\":\"Database\"}").statusCode());
    }

    @Test
    void queryServiceAnswersItsApiVersionOverGrpc() {
        GetMetadataAPIVersionResponse version = context.getBean(GrpcClientFactory.class)
                .createStubFactory("relationship_service", MetadataRelationshipServiceGrpc.MetadataRelationshipServiceBlockingStub.class)
                .getClientStub(Duration.ofSeconds(10))
                .getMetadataAPIVersion(GetMetadataAPIVersionRequest.getDefaultInstance());
        assertEquals(1, version.getMetadataApiMajorVersion());
        assertEquals(0, version.getMetadataApiMinorVersion());
    }

    private static IngestEventResponse ingest(IngestEventRequest.EventType type, String id) throws Exception {
        // the eventing's own client to the ingestor, as the pipeline sends events
        IngestorEvent.Type eventType = IngestorEvent.Type.valueOf(type.name());
        ListenableFuture<IngestEventResponse> response = context.getBean(ProviderEventIngestorClient.class)
                .ingestProviderEvent(new ProviderEvent(new IngestorEvent("Database", id, eventType, "catalog", Instant.now()), "catalog"));
        try {
            return response.get(60, TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    private static ProviderEventIngestorGrpc.ProviderEventIngestorBlockingStub ingestorStub() {
        return context.getBean(GrpcClientFactory.class)
                .createStubFactory("relationship_ingestor_service", ProviderEventIngestorGrpc.ProviderEventIngestorBlockingStub.class)
                .getClientStub(Duration.ofSeconds(30));
    }

    /** The part of the admin's query answer at the pointer, once it passes the check (or after two minutes). */
    private static JsonNode await(String query, String pointer, Predicate<JsonNode> check) throws Exception {
        JsonNode found = graphQL(ADMIN, query).at(pointer);
        for (Instant end = Instant.now().plusSeconds(120); !check.test(found) && Instant.now().isBefore(end); ) {
            Thread.sleep(500);
            found = graphQL(ADMIN, query).at(pointer);
        }
        return found;
    }

    private static String event(String id) {
        return "{\"serviceName\":\"catalog\",\"contentType\":\"Database\",\"contentId\":\"" + id + "\"}";
    }

    private static JsonNode graphQL(String session, String query) throws Exception {
        HttpResponse<String> response = post("/graphql", session, JSON.writeValueAsString(Map.of("query", query)));
        assertEquals(200, response.statusCode(), response.body());
        return JSON.readTree(response.body());
    }

    private static HttpResponse<String> post(String path, String session, String body) throws Exception {
        return send(request(path, session).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)));
    }

    private static HttpResponse<String> get(String path, String session) throws Exception {
        return send(request(path, session).GET());
    }

    private static HttpRequest.Builder request(String path, String session) {
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + http + path));
        return session == null ? builder : builder.header("X-Tableau-Auth", session);
    }

    private static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /** Starts a java program of the project (a stand-in file or a service) and waits for its line. */
    private static void startProcess(String awaited, String main, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), main));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        standIns.add(process);
        BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
        for (String line = output.readLine(); line != null && !line.contains(awaited); line = output.readLine()) {
            // the program's own log up to the awaited line
        }
        // the rest of its output is drained, so that it never blocks on a full pipe
        new Thread(() -> output.lines().forEach(line -> { })).start();
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** A node of the catalog provider's graph schema, its properties read from its public fields. */
    public static class CatalogNode extends AbstractContentNode {
        private final String type;
        private final String id;
        public final String name;

        CatalogNode(String type, String id, String name) {
            this.type = type;
            this.id = id;
            this.name = name;
        }

        @Override
        public String getType() {
            return type;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public Permissions getPermissions() {
            return Permissions.getDefaultInstance();
        }
    }

    /** The graphlet of one database: the database, its tables and their columns. */
    static class DatabaseGraphlet implements IGraphletProducer {
        final List<AbstractContentNode> nodes = new ArrayList<>();
        final List<Edge> edges = new ArrayList<>();

        @Override
        public Sequence<ContentNode> nodeSequence() {
            return SequencesKt.asSequence(nodes.stream().map(AbstractContentNode::toContentNode).iterator());
        }

        @Override
        public Sequence<Edge> edgeSequence() {
            return SequencesKt.asSequence(edges.iterator());
        }

        @Override
        public Iterator<GetGraphletResponse> toGraphletResponseStream() {
            return IGraphletProducer.DefaultImpls.toGraphletResponseStream(this);
        }

        @Override
        public List<ContentNode> nodesAsList() {
            return IGraphletProducer.DefaultImpls.nodesAsList(this);
        }

        @Override
        public List<Edge> edgesAsList() {
            return IGraphletProducer.DefaultImpls.edgesAsList(this);
        }
    }

    /** The catalog provider that the datacat settings name: graphlets of databases, and their ids for backfill. */
    static class CatalogProvider extends GraphletProviderGrpc.GraphletProviderImplBase {
        final Map<String, DatabaseGraphlet> graphlets = new ConcurrentHashMap<>();
        final List<String> refreshed = new CopyOnWriteArrayList<>();
        final ContentEventStreamGrpc.ContentEventStreamImplBase events = new ContentEventStreamGrpc.ContentEventStreamImplBase() {
            @Override
            public void listContentIds(ListContentIdsRequest request, StreamObserver<ListContentIdsResponse> response) {
                response.onNext(ListContentIdsResponse.newBuilder()
                        .addAllIds("Database".equals(request.getContentType()) ? graphlets.keySet() : List.of()).build());
                response.onCompleted();
            }

            @Override
            public void listEvents(ListEventsRequest request, StreamObserver<ListEventsResponse> response) {
                response.onNext(ListEventsResponse.getDefaultInstance());
                response.onCompleted();
            }

            @Override
            public void getTotalContentCount(TotalContentCountRequest request, StreamObserver<TotalContentCountResponse> response) {
                response.onNext(TotalContentCountResponse.newBuilder().setTotalContentCount(graphlets.size()).build());
                response.onCompleted();
            }
        };

        String addDatabase(String name, String... tables) {
            return addDatabaseWithId("sites/1/databases/" + UUID.randomUUID(), name, tables);
        }

        String addDatabaseWithId(String id, String name, String... tables) {
            DatabaseGraphlet graphlet = new DatabaseGraphlet();
            CatalogNode database = new CatalogNode("Database", id, name);
            graphlet.nodes.add(database);
            for (String table : tables) {
                CatalogNode node = new CatalogNode("DatabaseTable", id + "/tables/" + table, table);
                ColumnNode column = new ColumnNode(UUID.nameUUIDFromBytes((id + table).getBytes()), table + "_id", RemoteType.I4);
                graphlet.nodes.add(node);
                graphlet.nodes.add(column);
                graphlet.edges.add(database.edgeTo(node, "tables"));
                graphlet.edges.add(node.edgeTo(column, "columns"));
            }
            graphlets.put(id, graphlet);
            return id;
        }

        @Override
        public void getGraphlet(GetGraphletRequest request, StreamObserver<GetGraphletResponse> response) {
            String id = request.getIdTypeCase() == GetGraphletRequest.IdTypeCase.IDWITHLUIDS ? request.getIdWithLuids() : request.getId();
            DatabaseGraphlet graphlet = graphlets.get(id);
            if (graphlet == null) {
                response.onError(Status.NOT_FOUND.withDescription("Database with id " + id + " could not be found")
                        .asRuntimeException());
                return;
            }
            graphlet.toGraphletResponseStream().forEachRemaining(response::onNext);
            response.onCompleted();
        }

        @Override
        public void refreshGraphlet(RefreshGraphletRequest request, StreamObserver<RefreshGraphletResponse> response) {
            refreshed.add(request.getId());
            response.onNext(RefreshGraphletResponse.newBuilder().setQueued(true).build());
            response.onCompleted();
        }
    }
}
