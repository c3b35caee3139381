/*
 * Brings up a whole deployment for one test class: java child processes for licensing, sign-in and
 * the message bus, three content provider Spring contexts, and the datacat context with its query
 * and ingestor services, each pointed at the others by port arguments. Tests drive it as clients
 * do. They create databases through the server's gRPC database service, push events through the
 * eventing client, the message bus or the control endpoint, and read the graph back over HTTP
 * GraphQL with a session header. Every context and process is static and shared by all tests, so
 * each test names its content with RUN and looks it up by computed node id. Background ingestion
 * is observed by polling with await.
 */
package com.vallalor.datacat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.Any;
import com.elverel.datacat.nodes.NodeIdCalculator;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.datacat.eventing.events.IngestorEvent;
import com.vallalor.datacat.eventing.events.ProviderEvent;
import com.vallalor.datacat.eventing.grcp.client.ProviderEventIngestorClient;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorGrpc;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass.IngestEventRequest;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass.IngestEventResponse;
import com.vallalor.domain.content.database.v2.DatabaseServiceGrpc;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.CreateOrUpdateDatabaseRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.CreateOrUpdateTableRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseServerProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseType;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.Source;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.SourceType;
import com.vallalor.externalcontentprovider.ExternalContentProviderServerApplication;
import com.vallalor.externalcontentprovider.ProviderTestSupport;
import com.vallalor.flowprovider.FlowProviderApplication;
import com.vallalor.grpc.channels.GrpcClientFactory;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.vallalor.messagebus.service.v2.MessageBusServerGrpc;
import com.vallalor.messagebus.service.v2.PublishRequest;
import com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionRequest;
import com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionResponse;
import com.vallalor.metadatarelationship.v1.MetadataRelationshipServiceGrpc;
import com.vallalor.tabcontentprovider.TabContentProviderApplication;

import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.MetadataUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.springframework.jdbc.BadSqlGrammarException;

/**
 * Starts datacat as its start does, with the query and the ingestor service switched on, next to
 * the licensing and sign-in stand-ins, the message bus service and the project's content providers as
 * their starts wire them (reading the server domain services that ProviderTestSupport starts), and
 * works the query, ingestion, eventing and control jobs through it.
 */
public class DatacatQueryIngestorServiceTest extends ProviderTestSupport {
    /**
     * Session ids registered with the sign-in program at start: ADMIN belongs to a serverAdmin
     * user and VIEWER to a plain user, both on site 1.
     */
    private static final String ADMIN = "admin-session";
    private static final String VIEWER = "viewer-session";
    /**
     * Service name of the external content provider. It is used in that provider's port argument,
     * in the trigger setting and as the provider of every database event.
     */
    private static final String PROVIDER = "external_content_provider";
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * Every child process started by startProcess; stop destroys them all.
     */
    private static final List<Process> standIns = new ArrayList<>();
    /**
     * The datacat context, closed in stop before the provider contexts it calls.
     */
    private static ConfigurableApplicationContext context;
    private static final List<ConfigurableApplicationContext> providers = new ArrayList<>();
    /**
     * http is read back after datacat starts on a random port. messageBus is picked up front
     * because both the bus process and datacat need it.
     */
    private static int http;
    private static int messageBus;

    /**
     * The order is needed: ports are picked, the old subscription row is removed, each process is
     * started and awaited, the providers are started, and only then does datacat start with every
     * port known.
     */
    @BeforeAll
    static void start() throws Exception {
        int licensing = freePort();
        int signIn = freePort();
        messageBus = freePort();
        // Removes a subscription row still stored from an earlier start before the bus starts
        // again.
        forgetSubscription();
        // The first argument is the text awaited in the program's output; the last one is the port
        // it serves on.
        startProcess("licensing stand-in", "stubs/laas/LaasStandInServer.java", String.valueOf(licensing));
        // the message bus service, started as its README does, on ports of its own
        startProcess("Started MessageBusServerApplication", "com.vallalor.messagebus.MessageBusServerApplication",
                "--spring.config.name=messagebus", "--server.port=0", "--vizportal_0.microservice.messagebus.port=" + messageBus,
                "--activemqserver.hosts=vm:(broker:(tcp://127.0.0.1:" + freePort() + ")?brokerName=datacat-test&persistent=false&useJmx=false)");
        // Gives the program the datacat settings file and its port, the two sessions, site 1 and
        // site A with its luid, and the setting that turns metadata ingestion on.
        startProcess("sign-in stand-in", "stubs/signin/SignInStandIn.java", "src/main/resources/datacat.properties", String.valueOf(signIn),
                "--session=" + ADMIN + ":1:7:alice:serverAdmin", "--session=" + VIEWER + ":1:8:bob:user",
                "--site=1:site-luid-1:Default", "--site=" + s_siteA + ":" + s_siteALuid + ":A", "--setting=enable_metadata_ingestion=true");
        // the providers also take the deployment's shared secrets that datacat sends (those of the
        // message bus service), next to the server domain's own
        Properties datacat = PropertiesLoaderUtils.loadProperties(new ClassPathResource("datacat.properties"));
        // Both values come from the same datacat.properties that datacat reads, so the providers
        // accept the secrets datacat sends under their previous-secret settings.
        String[] secrets = {"--previous.grpc.request.secret=" + datacat.getProperty("grpc.request.secret"),
                "--previous.grpc.response.secret=" + datacat.getProperty("grpc.response.secret")};
        List<String> args = new ArrayList<>();
        // Each row holds the application class, its config name and its service name; the service
        // name keys the port argument datacat reads.
        for (Object[] provider : new Object[][] {{ExternalContentProviderServerApplication.class, "externalcontentprovider", PROVIDER},
                {TabContentProviderApplication.class, "tabcontentprovider", "tableau_content_provider"},
                {FlowProviderApplication.class, "flowprovider", "flow_provider"}}) {
            providers.add(startProvider((Class<?>) provider[0], (String) provider[1], (String) provider[2], secrets));
            // s_providerPort is read right after each startProvider call, inside the loop.
            args.add("--vizportal_0.microservice." + provider[2] + ".port=" + s_providerPort);
        }
        // These are JVM-wide, so stop clears them again; otherwise later test classes in the same
        // JVM would start with both services on.
        System.setProperty("datacat.service.query.enabled", "true");
        System.setProperty("datacat.service.ingestor.enabled", "true");
        // server.port=0 lets the web server pick its port, and the relationship and ingestor gRPC
        // ports are free ports picked here. The one-second intervals make backfill, id updates,
        // the pipeline and leader election turn over well inside await's two-minute limit.
        args.addAll(List.of("--spring.config.name=datacat", "--server.port=0",
                        "--vizportal_0.microservice.activationservice.port=" + licensing,
                        "--vizportal_0.microservice.authentication.port=" + signIn,
                        "--vizportal_0.microservice.monolith_grpc.port=" + signIn,
                        "--vizportal_0.microservice.messagebus.port=" + messageBus,
                        "--vizportal_0.microservice.relationship_service.port=" + freePort(),
                        "--vizportal_0.microservice.relationship_ingestor_service.port=" + freePort(),
                        // the databases' events are left to the backfill, the tables' are pulled
                        "--relationship.providers." + PROVIDER + ".databaseTriggerEvents.Database.disabled=true",
                        "--metadata.ingestor.backfillObserver.interval=PT1S", "--metadata.ingestor.backfill.idUpdateInterval=PT1S",
                        "--metadata.ingestor.events.idUpdateInterval=PT1S",
                        "--metadata.ingestor.pipeline.startDelay=PT1S", "--metadata.ingestor.pipeline.runDelay=PT1S",
                        "--graphletingestor.leaderElectionInterval=PT1S", "--metadata.service.graphdb.type=in-memory",
                        // the in-memory graph keeps no permission arrays (owners, permission sets): only Sqlg's columns do
                        "--features.PermissionSets=false",
                        "--graphletingestor.usePostgresForLeaderElector=false"));
        // Built through the servlet initializer's configure, so datacat gets the sources and
        // settings of its own start.
        context = new DataCatRelationshipServiceSpringServlet().configure(new SpringApplicationBuilder()).run(args.toArray(String[]::new));
        // The port the web server actually bound, used by every HTTP request.
        http = ((WebServerApplicationContext) context).getWebServer().getPort();
    }

    @AfterAll
    static void stop() {
        // datacat is closed before the providers it calls; the processes go next, and the
        // subscription row is removed last.
        context.close();
        providers.forEach(ConfigurableApplicationContext::close);
        System.clearProperty("datacat.service.query.enabled");
        System.clearProperty("datacat.service.ingestor.enabled");
        standIns.forEach(Process::destroy);
        forgetSubscription();
    }

    /** The single-node leader of this start never gives up its message bus subscription: it goes here. */
    private static void forgetSubscription() {
        // Deletes only the resource-changed subscription of the metadata catalog scaling group,
        // leaving other rows in place.
        try {
            db().update("DELETE FROM messagebus.subscriptions WHERE topic_name = 'resource-changed-events'"
                    + " AND scaling_group_name = 'metadata-catalog-resources'");
        } catch (BadSqlGrammarException tableNotYetCreated) {
            // the message bus creates it at its start
        }
    }

    /**
     * uris holds the database and then its two tables; each gets its own UPDATE event and must
     * report a graphlet ingested.
     */
    @Test
    void ingestsTheProvidersGraphletsAndAnswersGraphQLOverThem() throws Exception {
        // For example, "sales" with "orders" and "customers" yields the database uri, then the
        // orders table, then the customers table.
        List<String> uris = addDatabase("sales", "orders", "customers");
        for (String uri : uris) {
            assertTrue(ingest(IngestEventRequest.EventType.UPDATE, uri).getGraphletIngested(), uri);
        }

        // The filter prefix is left open so each query appends its own selection and closing
        // braces.
        String byId = "{ databaseServers(filter: {id: \"" + NodeIdCalculator.calculateDatabaseServerNodeId(uris.get(0)) + "\"}) ";
        JsonNode database = graphQL(ADMIN, byId + "{ name hostName tables { name columns { name } } } }").at("/data/databaseServers/0");
        assertEquals("db.example.com", database.at("/hostName").asText());
        assertEquals(2, database.at("/tables").size());
        for (JsonNode table : database.at("/tables")) {
            // Each table must list a column named after it, e.g. orders_id for orders.
            assertTrue(table.at("/columns").toString().contains(table.at("/name").asText() + "_id"), table.toString());
        }

        // uris.get(1) is the orders table, so after its DELETE only customers is left under the
        // database.
        assertTrue(ingest(IngestEventRequest.EventType.DELETE, uris.get(1)).getGraphletIngested());
        assertEquals(1, graphQL(ADMIN, byId + "{ tables { name } } }").at("/data/databaseServers/0/tables").size());
    }

    @Test
    void backfillStartListsTheProvidersContentAgain() throws Exception {
        // Ingested once, so the database is in the graph before the first backfill is awaited.
        String database = addDatabase("refill").get(0);
        String query = "{ databaseServers(filter: {id: \"" + NodeIdCalculator.calculateDatabaseServerNodeId(database) + "\"}) { name } }";
        ingest(IngestEventRequest.EventType.UPDATE, database);
        // the first backfill of the databases is over (other types may fail on other tests' content)
        await("/v1/control/backfill/status", status -> status.findParents("contentType").stream()
                .anyMatch(type -> type.at("/contentType").asText().equals("Database") && type.at("/backfillComplete").asBoolean()));
        // datacat forgets the database, which the provider still has: a new backfill brings it back
        ingest(IngestEventRequest.EventType.DELETE, database);
        // After the DELETE the graph has no such server, though the provider still lists it.
        assertEquals(0, graphQL(ADMIN, query).at("/data/databaseServers").size());

        // Only the admin may start a backfill; the viewer is refused with 403.
        assertEquals(403, post("/control/backfill/start", VIEWER, "").statusCode());
        assertEquals(200, post("/control/backfill/start", ADMIN, "").statusCode());
        // Polls until the new backfill puts the server back, then checks its name.
        assertEquals("refill" + RUN, await(query, "/data/databaseServers/0/name", found -> !found.isMissingNode()).asText());
    }

    @Test
    void eventingStatusShowsTheProvidersLastEvents() throws Exception {
        // The Database trigger is disabled at start but table events are pulled, so the eventing
        // status comes to list DatabaseTable.
        addDatabase("evented", "t1");
        // await returns its last answer even when the two minutes run out, so the check is
        // repeated here to fail in that case.
        assertTrue(await("/v1/control/eventing/status", status -> status.toString().contains("\"contentType\":\"DatabaseTable\""))
                .toString().contains("\"contentType\":\"DatabaseTable\""));
    }

    @Test
    void pagesThroughAConnectionWithItsCursors() throws Exception {
        // get(1) is table "a", whose columns are a_id, a_name and a_date.
        String table = addDatabase("pages", "a").get(1);
        ingest(IngestEventRequest.EventType.UPDATE, table);
        // %s is filled with nothing for the first page and with an after argument for the next
        // one.
        String columns = "{ databaseTables(filter: {id: \"" + NodeIdCalculator.calculateDatabaseTableNodeId(table) + "\"}) { columnsConnection(first: 2%s) { totalCount nodes { name } pageInfo { hasNextPage endCursor } } } }";

        JsonNode first = graphQL(ADMIN, String.format(columns, "")).at("/data/databaseTables/0/columnsConnection");
        // Three columns with first: 2 gives two nodes and hasNextPage true.
        assertEquals(3, first.at("/totalCount").asInt());
        assertEquals(2, first.at("/nodes").size());
        assertTrue(first.at("/pageInfo/hasNextPage").asBoolean());

        // The end cursor of the first page brings back the one remaining column and no further
        // page.
        JsonNode second = graphQL(ADMIN, String.format(columns, ", after: \"" + first.at("/pageInfo/endCursor").asText() + "\""))
                .at("/data/databaseTables/0/columnsConnection");
        assertEquals(1, second.at("/nodes").size());
        assertFalse(second.at("/pageInfo/hasNextPage").asBoolean());
        // The column on the second page is none of the two already shown.
        assertFalse(first.at("/nodes").toString().contains(second.at("/nodes/0/name").asText()));

        // a cursor of another parent is refused
        String other = addDatabase("other", "x").get(1);
        ingest(IngestEventRequest.EventType.UPDATE, other);
        // The cursor made under table a's id is passed under table x's id.
        JsonNode refused = graphQL(ADMIN, "{ databaseTables(filter: {id: \"" + NodeIdCalculator.calculateDatabaseTableNodeId(other) + "\"}) { columnsConnection(first: 2, after: \""
                + first.at("/pageInfo/endCursor").asText() + "\") { nodes { name } } } }");
        // The refusal text is checked in the errors list.
        assertTrue(refused.at("/errors").toString().contains("Can't use nested pagination"), refused.toString());
        // The refused field comes back null next to the error.
        assertTrue(refused.at("/data/databaseTables/0/columnsConnection").isNull());
    }

    @Test
    void aStringArgumentKeepsItsEscapedQuotes() throws Exception {
        String database = addDatabase("escapes").get(0);
        ingest(IngestEventRequest.EventType.UPDATE, database);
        // The Java literal yields the GraphQL string "no \"such\" id", whose value is no "such"
        // id; graphQL then JSON-escapes the whole query once more. Only the second id matches, so
        // the database is the first and only server returned.
        JsonNode answer = graphQL(ADMIN, "{ databaseServers(filter: {idWithin: [\"no \\\"such\\\" id\", \""
                + NodeIdCalculator.calculateDatabaseServerNodeId(database) + "\"]}) { name } }");
        assertEquals("escapes" + RUN, answer.at("/data/databaseServers/0/name").asText(), answer.toString());
    }

    @Test
    void graphQLAnswersSignedInServerAdminsOnly() throws Exception {
        // 401 with no session and with an unknown one, 403 for a signed-in non-admin.
        assertEquals(401, post("/graphql", null, "{\"query\":\"{ databaseServers { name } }\"}").statusCode());
        assertEquals(403, post("/graphql", VIEWER, "{\"query\":\"{ databaseServers { name } }\"}").statusCode());
        assertEquals(401, post("/graphql", "no-such-session", "{\"query\":\"{ databaseServers { name } }\"}").statusCode());
        HttpResponse<String> admin = post("/graphql", ADMIN, "{\"query\":\"{ databaseServers { name } }\"}");
        assertEquals(200, admin.statusCode());
        assertTrue(JSON.readTree(admin.body()).at("/data/databaseServers").isArray());
    }

    @Test
    void ingestorRefusesIncompleteRequestsAndOnlyRefreshesDirtyContent() throws Exception {
        // Sent straight to the ingestor's gRPC stub without a content id or event type, so the
        // service's own checks answer.
        StatusRuntimeException refused = assertThrows(StatusRuntimeException.class, () -> ingestorStub()
                .ingestEvent(IngestEventRequest.newBuilder().setContentType("Database").setProviderServiceName(PROVIDER).build()));
        assertEquals(Status.Code.INVALID_ARGUMENT, refused.getStatus().getCode());

        // The flow row is written directly to the server database; RETURNING hands back its id.
        int flow = insert(db(), "INSERT INTO flows (site_id, project_id, owner_id, name) VALUES (?, ?, ?, ?) RETURNING id",
                s_siteA, s_projectOne, s_alice, "dirty" + RUN);
        // The test relies on no flow with id Integer.MAX_VALUE; ingest unwraps the failure, so the
        // gRPC status is seen here.
        StatusRuntimeException gone = assertThrows(StatusRuntimeException.class, () -> ingest(IngestEventRequest.EventType.UPDATE,
                "flow_provider", "Flow", "sites/" + s_siteA + "/flows/" + Integer.MAX_VALUE));
        assertEquals(Status.Code.NOT_FOUND, gone.getStatus().getCode());

        // a dirty flow is not fetched: its provider asks the server for a new model of it
        assertFalse(ingest(IngestEventRequest.EventType.DIRTY, "flow_provider", "Flow", "sites/" + s_siteA + "/flows/" + flow)
                .getGraphletIngested());
        // Exactly one model job is expected for this flow's id.
        assertEquals(1, db().queryForObject("SELECT count(*) FROM background_jobs WHERE job_type = 'GenerateFlowModelTask'"
                + " AND target_id = ?", Integer.class, flow));
    }

    @Test
    void resourceChangesPublishedOnTheMessageBusAreIngested() throws Exception {
        // a workbook of site A with its document, named on the bus by its and its site's LUIDs, as the server names it
        int workbook = insert(db(), "INSERT INTO workbooks (site_id, project_id, owner_id, name, repository_url, document)"
                + " VALUES (?, ?, ?, ?, ?, ?) RETURNING id", s_siteA, s_projectOne, s_alice, "published" + RUN, "published" + RUN,
                "<workbook/>".getBytes(StandardCharsets.UTF_8));
        // luid is cast to text so JDBC reads it as a String.
        String luid = db().queryForObject("SELECT luid::text FROM workbooks WHERE id = ?", String.class, workbook);
        // The headers carry the request secret from datacat.properties and the site A actor.
        Metadata headers = new Metadata();
        headers.put(Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER),
                PropertiesLoaderUtils.loadProperties(new ClassPathResource("datacat.properties")).getProperty("grpc.request.secret"));
        // writeToHeaders runs inside the site A actor's scope, so that actor is what gets written
        // into the headers.
        ActorV1Context.with(ProtobufActor.newBuilder().setSiteId(s_siteA).setSiteLuid(s_siteALuid).build())
                .run(() -> new ActorV1Context().writeToHeaders(headers));
        // A plaintext channel to the bus port picked at start.
        ManagedChannel channel = ManagedChannelBuilder.forAddress("127.0.0.1", messageBus).usePlaintext().build();
        try {
            // The interceptor attaches the headers to the call; the published UPDATED event names
            // the workbook and its site by luid.
            MessageBusServerGrpc.newBlockingStub(ClientInterceptors.intercept(channel, MetadataUtils.newAttachHeadersInterceptor(headers)))
                    .publish(PublishRequest.newBuilder().setTopic("resource-changed-events").setPublisherName("content")
                            .setContent(Any.pack(ResourceChanged.newBuilder().setChangeType(ResourceChanged.ChangeType.UPDATED)
                                    .setResource(TableauResourceIdentifier.newBuilder().setResourceType("WORKBOOK")
                                            .setResourceLuid(luid).setSiteLuid(s_siteALuid)).build())).build());
        } finally {
            // shutdownNow in finally frees the channel even when publish throws.
            channel.shutdownNow();
        }
        // The node id is computed from the server uri sites/<site>/workbooks/<id>.
        String byId = "{ workbooks(filter: {id: \"" + NodeIdCalculator.calculateWorkbookNodeId("sites/" + s_siteA + "/workbooks/" + workbook) + "\"}) ";
        // Waits until the workbook shows up with the bus luid, then checks that its name came
        // along.
        assertEquals(luid, await(byId + "{ name luid } }", "/data/workbooks/0/luid", found -> !found.isMissingNode()).asText());
        assertEquals("published" + RUN, graphQL(ADMIN, byId + "{ name } }").at("/data/workbooks/0/name").asText());
    }

    @Test
    void eventsSentToTheControlEndpointAreIngestedByThePipeline() throws Exception {
        String database = addDatabase("posted").get(0);
        // A JSON event naming the provider, the content type and the database uri.
        String event = "{\"serviceName\":\"" + PROVIDER + "\",\"contentType\":\"Database\",\"contentId\":\"" + database + "\"}";
        assertEquals(403, post("/control/events/update", VIEWER, event).statusCode());
        // The admin's event is queued, and the pipeline later ingests it.
        assertEquals(200, post("/control/events/update", ADMIN, event).statusCode());
        assertEquals("posted" + RUN, await("{ databaseServers(filter: {id: \"" + NodeIdCalculator.calculateDatabaseServerNodeId(database)
                + "\"}) { name } }", "/data/databaseServers/0/name", found -> !found.isMissingNode()).asText());
    }

    @Test
    void controlAndHealthResourcesAnswer() throws Exception {
        // The health resource answers without a session.
        assertEquals("THIS SERVICE IS HEALTHY", get("/health/status", null).body());
        assertEquals("{\"leader\":true}", get("/control/leader/status", ADMIN).body());
        assertEquals(403, get("/control/leader/status", VIEWER).statusCode());
        // Without a session the leader resource answers 302 rather than 401.
        assertEquals(302, get("/control/leader/status", null).statusCode());
        JsonNode backfill = JSON.readTree(get("/v1/control/backfill/status", ADMIN).body());
        // Only the shape is checked, since other tests add to the backfill state.
        assertTrue(backfill.at("/contentBackfillStatuses").isArray());
        // an event without its provider's name is refused before it is queued
        assertEquals(500, post("/control/events/update", ADMIN, "{\"contentType\":\"Database\"}").statusCode());
    }

    @Test
    void queryServiceAnswersItsApiVersionOverGrpc() {
        // The stub comes from datacat's own GrpcClientFactory under relationship_service, with a
        // ten-second deadline.
        GetMetadataAPIVersionResponse version = context.getBean(GrpcClientFactory.class)
                .createStubFactory("relationship_service", MetadataRelationshipServiceGrpc.MetadataRelationshipServiceBlockingStub.class)
                .getClientStub(Duration.ofSeconds(10))
                .getMetadataAPIVersion(GetMetadataAPIVersionRequest.getDefaultInstance());
        // Version 1.0 is expected.
        assertEquals(1, version.getMetadataApiMajorVersion());
        assertEquals(0, version.getMetadataApiMinorVersion());
    }

    /**
     * A database (name and this run) made on the server for site A, with a table of each name whose
     * three columns are named after it: the uris of the database, then of the tables.
     */
    private static List<String> addDatabase(String name, String... tables) {
        // A blocking stub to the server's database service.
        var databases = DatabaseServiceGrpc.newBlockingStub(shared(null));
        // Every database and table made here shares one source, datasource 1 of site A.
        Source source = Source.newBuilder().setUri("sites/" + s_siteA + "/datasources/1").setType(SourceType.DATASOURCE).build();
        // The database name and its internal identifier both carry RUN, so runs and tests don't
        // collide.
        List<String> uris = new ArrayList<>(List.of(databases.createOrUpdateDatabase(CreateOrUpdateDatabaseRequest.newBuilder()
                .setSource(source).setDatabaseType(DatabaseType.DATABASE_SERVER).setName(name + RUN).setConnectionType("postgres")
                .setInternalIdentifier("datacat-" + name + RUN)
                .setDatabaseServerProperties(DatabaseServerProperties.newBuilder().setHostName("db.example.com").setPort(5432)).build()).getUri()));
        for (String table : tables) {
            CreateOrUpdateTableRequest.Builder request = CreateOrUpdateTableRequest.newBuilder().setParentUri(uris.get(0)).setSource(source)
                    .setName(table).setSchema("public");
            // Each table gets three columns: table name plus _id, _name and _date.
            for (String column : List.of("_id", "_name", "_date")) {
                request.addColumns(CreateOrUpdateTableRequest.Column.newBuilder().setName(table + column));
            }
            uris.add(databases.createOrUpdateTable(request.build()).getUri());
        }
        // The database uri comes first, then one uri per table in the order given.
        return uris;
    }

    private static IngestEventResponse ingest(IngestEventRequest.EventType type, String uri) throws Exception {
        // The content type is chosen from the uri: one containing /tables/ is a DatabaseTable, any
        // other a Database.
        return ingest(type, PROVIDER, uri.contains("/tables/") ? "DatabaseTable" : "Database", uri);
    }

    private static IngestEventResponse ingest(IngestEventRequest.EventType type, String provider, String contentType, String uri)
            throws Exception {
        // the eventing's own client to the ingestor, as the pipeline sends events
        IngestorEvent.Type eventType = IngestorEvent.Type.valueOf(type.name());
        // The eventing client returns a future; the event is wrapped twice, naming the provider in
        // both layers.
        ListenableFuture<IngestEventResponse> response = context.getBean(ProviderEventIngestorClient.class)
                .ingestProviderEvent(new ProviderEvent(new IngestorEvent(contentType, uri, eventType, provider, Instant.now()), provider));
        try {
            // Waits at most sixty seconds for the ingestor's answer.
            return response.get(60, TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException e) {
            // Rethrows the cause, so callers see the gRPC StatusRuntimeException itself rather
            // than an ExecutionException.
            throw (Exception) e.getCause();
        }
    }

    private static ProviderEventIngestorGrpc.ProviderEventIngestorBlockingStub ingestorStub() {
        // A direct stub to the ingestor, used where the eventing client would not build the
        // request that is wanted.
        return context.getBean(GrpcClientFactory.class)
                .createStubFactory("relationship_ingestor_service", ProviderEventIngestorGrpc.ProviderEventIngestorBlockingStub.class)
                .getClientStub(Duration.ofSeconds(30));
    }

    /** The part of the admin's query answer at the pointer, once it passes the check (or after two minutes). */
    private static JsonNode await(String query, String pointer, Predicate<JsonNode> check) throws Exception {
        // Polls the admin's GraphQL answer at the JSON pointer.
        return await(() -> graphQL(ADMIN, query).at(pointer), check);
    }

    /** The admin's answer of a control resource, once it passes the check (or after two minutes). */
    private static JsonNode await(String path, Predicate<JsonNode> check) throws Exception {
        // Polls the admin's JSON answer of a control resource.
        return await(() -> JSON.readTree(get(path, ADMIN).body()), check);
    }

    private static JsonNode await(java.util.concurrent.Callable<JsonNode> answer, Predicate<JsonNode> check) throws Exception {
        // The first answer is taken at once, so an answer already passing needs no wait.
        JsonNode found = answer.call();
        // Checks every 500 ms for up to 120 s; the last answer is returned even if it never
        // passes, so the caller's assertion shows what was found.
        for (Instant end = Instant.now().plusSeconds(120); !check.test(found) && Instant.now().isBefore(end); ) {
            Thread.sleep(500);
            found = answer.call();
        }
        return found;
    }

    private static JsonNode graphQL(String session, String query) throws Exception {
        // The query is wrapped as a JSON body {"query": ...}, which escapes its quotes.
        HttpResponse<String> response = post("/graphql", session, JSON.writeValueAsString(Map.of("query", query)));
        // The body is the failure message, so a refused query shows why.
        assertEquals(200, response.statusCode(), response.body());
        return JSON.readTree(response.body());
    }

    private static HttpResponse<String> post(String path, String session, String body) throws Exception {
        // Every POST sends its body as JSON.
        return send(request(path, session).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)));
    }

    private static HttpResponse<String> get(String path, String session) throws Exception {
        return send(request(path, session).GET());
    }

    private static HttpRequest.Builder request(String path, String session) {
        // Every request goes to datacat's web port on the loopback address.
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + http + path));
        // With a null session no auth header is sent, which the 401 and 302 checks rely on.
        return session == null ? builder : builder.header("X-Tableau-Auth", session);
    }

    private static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        // A new HttpClient per request; send blocks until the whole body is read as a String.
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /** Starts a java program of the project (a stand-in file or a service) and waits for its line. */
    private static void startProcess(String awaited, String main, String... args) throws Exception {
        // Runs the same java binary and classpath as this JVM; main is either a class name or a
        // .java file, which the java launcher runs from source.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), main));
        command.addAll(List.of(args));
        // stderr is merged into stdout, so the awaited line is found whichever stream prints it.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Recorded before the wait, so stop destroys the process even if startup fails later.
        standIns.add(process);
        BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
        // Reads until a line contains the awaited text; if the output ends first, readLine gives
        // null and the method returns without error.
        for (String line = output.readLine(); line != null && !line.contains(awaited); line = output.readLine()) {
            // the program's own log up to the awaited line
        }
        // the rest of its output is drained, so that it never blocks on a full pipe
        new Thread(() -> output.lines().forEach(line -> { })).start();
    }

    private static int freePort() throws Exception {
        // Binding port 0 lets the system pick a free port; the socket is closed, so the port is
        // only known to be free at that moment.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
