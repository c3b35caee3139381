/*
 * Tests the query gateway over gRPC from end to end. A static block runs before the tests and does
 * four things: it recreates querygateway.orders with three rows, starts the engine service, starts
 * the peer server, and writes a settings file the application is told to also read. Tests reach
 * the gateway through blocking stubs from gateway(), open a session, and create connections from
 * attribute pairs. They then run AMOUNT_BY_REGION through query(), which polls the long-running
 * operation and then follows result page tokens until they run out. The Keychain peer records what
 * it was asked for in ASKED_FOR_SECRETS, so a test can check what the gateway sent it.
 */
package com.vallalor.datacomposition.querygateway;

import com.google.longrunning.Operation;
import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.datacomposition.querygateway.v1.ConnectionInfoProtobuf.ConnectionAttribute;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceGrpc;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.*;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.interceptors.authentication.AppendIdentifyingHeadersServerInterceptor;
import com.vallalor.grpc.interceptors.authentication.SecurityHelper;
import com.vallalor.datacomposition.queryableresource.v1.QueryFragmentProtobuf;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceGrpc;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass;
import com.vallalor.datacomposition.querygateway.config.EnvironmentRefresher;
import com.vallalor.datacomposition.querygateway.resourceresolution.QueryableResourceResolver;
import com.vallalor.loom.nativeapi.MinervaServiceStandIn;
import com.vallalor.microservices.common.v1.CheckStatusRequest;
import com.vallalor.microservices.common.v1.CheckStatusResponse;
import com.vallalor.microservices.common.v1.HealthCheckGrpc;
import com.vallalor.querygatewaycredential.v1.QueryGatewayCredentialServiceGrpc;
import com.vallalor.querygatewaycredential.v1.QueryGatewayCredentialServiceProtobuf;

import io.grpc.BindableService;
import io.grpc.Channel;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.ServerInterceptors;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.MetadataUtils;
import io.grpc.stub.StreamObserver;
import io.micrometer.core.instrument.MeterRegistry;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.Test;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.core.env.Environment;
import org.springframework.core.env.StandardEnvironment;

import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The query gateway as its application starts it (querygateway.properties), on ports of its own,
 * with the data engine's Minerva stand-in on PostgreSQL (table querygateway.orders of the database
 * test) and the peers it calls served in this JVM: a published connection whose one table is
 * that table, and a keychain with the OAuth secrets of one user. Calls go in as a peer service
 * makes them, with the shared request secret and an actor. Its web server runs as in the service:
 * the metrics registry is made first and its gauges' beans after it.
 */
@SpringBootTest(classes = QueryGatewayServerApplication.class, args = "--spring.config.name=querygateway",
        webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"spring.jmx.enabled=true",
                "vizportal_0.microservice.query_gateway_service.port=" + QueryGatewayServiceTest.PORT,
                "vizportal_0.microservice.query_gateway_health.port=" + QueryGatewayServiceTest.HEALTH_PORT,
                "query_gateway_service.minerva.port=" + QueryGatewayServiceTest.ENGINE_PORT,
                "vizportal_0.microservice.published_connection_service.port=" + QueryGatewayServiceTest.PEERS_PORT,
                "vizportal_0.microservice.monolith_grpc.port=" + QueryGatewayServiceTest.PEERS_PORT})
class QueryGatewayServiceTest {
    // Fixed ports, passed into the application's properties through the annotation. SAAS_PORT and
    // the port after it, 19365, belong to the second gateway that
    // connectsInSaasWithTheMockEdgePoolRegistry starts.
    static final int PORT = 19360;
    static final int HEALTH_PORT = 19361;
    static final int ENGINE_PORT = 19362;
    static final int PEERS_PORT = 19363;
    static final int SAAS_PORT = 19364;
    // Header name under which channel() sends the request secret.
    static final String SECRET_HEADER = "grpc-request-secret";

    // The only published connection id the Resolver peer knows; any other id gets NOT_FOUND.
    static final String PCONN = "33333333-3333-3333-3333-333333333333";
    // Table id that tests wrap in brackets as the relation name; the Resolver maps it to the
    // physical orders table.
    static final String PCONN_TABLE = "44444444-4444-4444-4444-444444444444";
    // The three %s slots take the connection id, the relation name and the table, in that order.
    // The query sums amount grouped by region: East is 10.5 + 7.25 = 17.75, and West is 20. West
    // reads back as 20.0 because the total column comes back as reals, printed through
    // String.valueOf of a double.
    static final String AMOUNT_BY_REGION = "<logical-query><selects><field>[region]</field><field>[total]</field></selects>"
            + "<projectOp class='logical-operator'><expressions>"
            + "<binding name='[region]'><identifierExp identifier='[region]'/></binding>"
            + "<binding name='[total]'><identifierExp identifier='[total]'/></binding></expressions>"
            + "<aggregateOp class='logical-operator'><measures><binding name='[total]'>"
            + "<funcallExp function='SUM' shape='aggregate'><identifierExp identifier='[amount]'/></funcallExp></binding></measures>"
            + "<groupbys><binding name='[region]'><identifierExp identifier='[region]'/></binding></groupbys>"
            + "<relationOp connection='%s' name='%s' class='logical-operator'><relation name='orders' type='table' table='%s'/><cols/></relationOp>"
            + "</aggregateOp></projectOp></logical-query>";
    /** The connection attributes the keychain peer was asked for secrets with. */
    static final Map<String, String> ASKED_FOR_SECRETS = new ConcurrentHashMap<>();
    // Temporary settings file that refresherReloadsChangedSettings rewrites.
    static Path settings;

    static {
        // Set as a system property before the peer server is built over a StandardEnvironment,
        // which includes system properties.
        System.setProperty("grpc.response.secret", "querygateway-response-secret");
        try (Connection db = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "")) {
            // The table is dropped and recreated on each run, so the rows, and therefore the sums,
            // are always these three.
            db.createStatement().execute("CREATE SCHEMA IF NOT EXISTS querygateway;"
                    + "DROP TABLE IF EXISTS querygateway.orders;"
                    + "CREATE TABLE querygateway.orders (id integer PRIMARY KEY, region text, amount numeric);"
                    + "INSERT INTO querygateway.orders VALUES (1, 'East', 10.5), (2, 'West', 20), (3, 'East', 7.25)");
            // Listens on the port that the application's minerva setting names.
            MinervaServiceStandIn.start(ENGINE_PORT);
            // Both peers share one server on PEERS_PORT. The settings point both the published
            // connection port and the monolith port at it.
            servePeers(new Resolver(), new Keychain());
            settings = Files.createTempFile("querygateway-test", ".properties");
            Files.writeString(settings, "query_gateway_service.test.marker=one\n");
            // Added as an extra config location, so the application reads the marker from this
            // file, which the refresher test later changes.
            System.setProperty("spring.config.additional-location", "file:" + settings);
        } catch (SQLException e) {
            // Wrapped in unchecked exceptions, because a static initializer cannot throw checked
            // ones.
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Autowired
    EnvironmentRefresher environmentRefresher;
    @Autowired
    Environment environment;
    @Autowired
    ApplicationContext context;
    @Autowired
    MeterRegistry meterRegistry;

    @Test
    void healthIsServing() {
        // Health is served on its own port and is called with the same request secret.
        assertEquals(CheckStatusResponse.ServingStatus.SERVING, HealthCheckGrpc.newBlockingStub(channel(HEALTH_PORT, "querygateway-request-secret"))
                .checkStatus(CheckStatusRequest.getDefaultInstance()).getStatus());
    }

    @Test
    void runsQueryOnConnectionAndStreamsItsResult() throws Exception {
        String session = session();
        String connection = connectToTestDatabase(session);
        // Tables come back bracketed as schema and table.
        assertEquals("[querygateway].[orders]", gateway().getTables(GetTablesRequest.newBuilder().setSessionId(session)
                .setConnectionId(connection).setDatabase("test").setSchema("querygateway").build()).getTables(0).getName());
        // Chunk size 1 here and 100 in the published-connection test; both read back the same two
        // rows.
        assertEquals(List.of("East 17.75", "West 20.0"),
                query(session, String.format(AMOUNT_BY_REGION, connection, "[querygateway].[orders]", "[querygateway].[orders]"), 1));
    }

    @Test
    void describesTheColumnsOfATableInTheirOrder() {
        String session = session();
        // Column order follows the table definition: id, region, amount.
        assertEquals(List.of("id", "region", "amount"), gateway().describeColumnsWithSession(DescribeColumnsWithSessionRequest.newBuilder()
                .setSessionId(session).setConnectionId(connectToTestDatabase(session)).setDatabaseName("test")
                .setTable("[querygateway].[orders]").build()).getColumnsList().stream().map(column -> column.getName()).toList());
    }

    @Test
    void resolvesQueryableResourceTableThroughItsPublishedConnection() throws Exception {
        String session = session();
        // A publishedConnection connection carries only its resource id. The gateway gets the real
        // attributes and the table from the Resolver peer.
        String connection = connect(session, attribute("class", "publishedConnection"), attribute("resourceId", PCONN));
        // The bracketed table id fills both the relation name and the table. The Resolver's
        // resolveTable turns it into [querygateway].[orders].
        String relation = "[" + PCONN_TABLE + "]";
        assertEquals(List.of("East 17.75", "West 20.0"),
                query(session, String.format(AMOUNT_BY_REGION, connection, relation, relation), 100));
    }

    @Test
    void looksUpCredentials() {
        String session = session();
        // The keychain peer answers with the same two attributes for any keychain id.
        assertEquals(Map.of("class", "postgres", "username", "postgres"), gateway().getOAuthKeychainAttributes(
                GetOAuthKeychainAttributesRequest.newBuilder().setSessionId(session).setKeychainId("12").build()).getConnectionAttributesMap());
        // With auth-oauth, the gateway asks the keychain peer for OAuth secrets using the
        // connection's attributes. Keychain records those attributes, username postgres among
        // them.
        connect(session, attribute("class", "postgres"), attribute("server", "127.0.0.1"), attribute("port", "5432"),
                attribute("dbname", "test"), attribute("username", "postgres"), attribute("authentication", "auth-oauth"));
        assertEquals("postgres", ASKED_FOR_SECRETS.get("username"));
    }

    @Test
    void resolverCallsWithoutRequestIdShareTheirMeters() {
        QueryableResourceResolver resolver = context.getBean(QueryableResourceResolver.class);
        // requestId is removed before each call, so both calls run with no request id on this
        // thread.
        for (int call = 0; call < 2; call++) {
            MDC.remove("requestId");
            resolver.getConnectionAttributes(PCONN, "r1");
        }
        // Cleared again afterwards, so this thread carries no request id into later tests.
        MDC.remove("requestId");
        // Exactly one counter tagged with an unknown request id means the two calls shared one
        // meter instead of registering one each.
        assertEquals(1, meterRegistry.find("count.getQueryResolverConnectionAttributes").counters().stream()
                .filter(counter -> counter.getId().getTag("requestId").startsWith("REQUEST_ID_UNKNOWN")).count());
    }

    @Test
    void refusesWhatItCannotServe() {
        String session = session();
        String connection = connectToTestDatabase(session);
        String pconn = connect(session, attribute("class", "publishedConnection"), attribute("resourceId", PCONN));
        // A channel without the request secret is refused with UNAUTHENTICATED.
        assertEquals(Status.Code.UNAUTHENTICATED, codeOf(() -> QueryGatewayServiceGrpc.newBlockingStub(channel(PORT, null))
                .createSession(CreateSessionRequest.getDefaultInstance())));
        // A session id the gateway never issued is rejected as INVALID_ARGUMENT.
        assertEquals(Status.Code.INVALID_ARGUMENT, codeOf(() -> gateway().getTables(GetTablesRequest.newBuilder()
                .setSessionId("no-such-session").setConnectionId(connection).build())));
        // Chunk size 0, with the template's slots left unfilled, is rejected as INVALID_ARGUMENT.
        assertEquals(Status.Code.INVALID_ARGUMENT, codeOf(() -> gateway().createQueryOperationWithSession(
                CreateQueryOperationWithSessionRequest.newBuilder().setSessionId(session).setChunkSize(0)
                        .setLogicalOp(LogicalOp.newBuilder().setXml(AMOUNT_BY_REGION)).build())));
        // Table search on a published connection is refused with FAILED_PRECONDITION.
        assertEquals(Status.Code.FAILED_PRECONDITION, codeOf(() -> gateway().searchTablesWithSession(
                SearchTablesWithSessionRequest.newBuilder().setSessionId(session).setConnectionId(pconn)
                        .setSearchSpecification(SearchSpecification.newBuilder().setSearchTerm("ord")).build())));
        // For an id the Resolver does not know, its NOT_FOUND reaches the caller as NOT_FOUND.
        assertEquals(Status.Code.NOT_FOUND, codeOf(() -> connect(session, attribute("class", "publishedConnection"),
                attribute("resourceId", "55555555-5555-5555-5555-555555555555"))));
    }

    @Test
    void connectsInSaasWithTheMockEdgePoolRegistry() throws Exception {
        // Starts a second gateway in its own JVM with SaaS on and the edge pool registry client
        // turned off. server.port 0 avoids a clash with this context's web server, and the child
        // shares this test's engine port.
        ProcessBuilder start = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), QueryGatewayServerApplication.class.getName(), "--spring.config.name=querygateway",
                "--saas.enabled=true", "--query_gateway_service.edge_pool_registry_service_client=false", "--server.port=0",
                "--vizportal_0.microservice.query_gateway_service.port=" + SAAS_PORT, "--vizportal_0.microservice.query_gateway_health.port="
                + (SAAS_PORT + 1), "--query_gateway_service.minerva.port=" + ENGINE_PORT).redirectOutput(ProcessBuilder.Redirect.DISCARD);
        // The child gets POD_IP set to 127.0.0.1.
        start.environment().put("POD_IP", "127.0.0.1");
        // stdout is discarded and stderr is merged into it, so the child's log is never left
        // unread in a pipe.
        Process saas = start.redirectErrorStream(true).start();
        try {
            var inSaas = QueryGatewayServiceGrpc.newBlockingStub(channel(SAAS_PORT, "querygateway-request-secret"));
            String session = null;
            // Tries createSession every 500 ms, up to 120 times, about a minute. It stops early
            // once a session exists or the child has exited. Calls made before the server is up
            // fail with StatusRuntimeException and are retried.
            for (int i = 0; i < 120 && session == null && saas.isAlive(); i++) {
                try {
                    session = inSaas.createSession(CreateSessionRequest.newBuilder().setLocale("en_US").build()).getSessionId();
                } catch (StatusRuntimeException starting) {
                    Thread.sleep(500);
                }
            }
            String connection = inSaas.createConnection(CreateConnectionRequest.newBuilder().setSessionId(session).addAllConnectionAttributes(
                    List.of(attribute("class", "postgres"), attribute("server", "127.0.0.1"), attribute("port", "5432"),
                            attribute("dbname", "test"), attribute("username", "postgres"))).build()).getConnectionId();
            assertEquals("[querygateway].[orders]", inSaas.getTables(GetTablesRequest.newBuilder().setSessionId(session)
                    .setConnectionId(connection).setDatabase("test").setSchema("querygateway").build()).getTables(0).getName());
        } finally {
            // Forcibly destroyed in finally, so the child does not outlive the test when startup
            // or an assertion fails.
            saas.destroyForcibly();
        }
    }

    @Test
    void refresherReloadsChangedSettings() throws IOException {
        assertEquals("one", environment.getProperty("query_gateway_service.test.marker"));
        Files.writeString(settings, "query_gateway_service.test.marker=two\n");
        // run() reloads the settings file, so the new value shows through the same autowired
        // Environment.
        environmentRefresher.run();
        assertEquals("two", environment.getProperty("query_gateway_service.test.marker"));
    }

    // Returns the gRPC status code of the exception the call must throw; a call that succeeds
    // fails the test.
    private static Status.Code codeOf(Runnable call) {
        return assertThrows(StatusRuntimeException.class, call::run).getStatus().getCode();
    }

    /** The published connection peer: PCONN on the test database, its one table the orders table. */
    static class Resolver extends QueryableResourceResolverServiceGrpc.QueryableResourceResolverServiceImplBase {
        /**
         * Connection attributes served for PCONN, all as unsecured values, pointing at the test
         * database.
         */
        private static final QueryFragmentProtobuf.ConnectionAttributeCollection ATTRIBUTES =
                QueryFragmentProtobuf.ConnectionAttributeCollection.newBuilder()
                        .addAttributes(unsecured("class", "postgres")).addAttributes(unsecured("server", "127.0.0.1"))
                        .addAttributes(unsecured("port", "5432")).addAttributes(unsecured("dbname", "test"))
                        .addAttributes(unsecured("username", "postgres")).build();

        private static QueryFragmentProtobuf.ConnectionAttribute unsecured(String name, String value) {
            return QueryFragmentProtobuf.ConnectionAttribute.newBuilder().setAttributeName(name).setUnsecuredValue(value).build();
        }

        /**
         * For any id other than PCONN, sends NOT_FOUND with the id as its description and returns
         * false. Callers reply only when it returns true, so each call ends with either one error
         * or one answer followed by completion.
         */
        private static boolean known(String id, StreamObserver<?> response) {
            if (!id.equals(PCONN)) {
                response.onError(Status.NOT_FOUND.withDescription(id).asRuntimeException());
            }
            return id.equals(PCONN);
        }

        @Override
        public void getConnectionAttributes(QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest request,
                                            StreamObserver<QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse> response) {
            if (known(request.getQueryableResourceId(), response)) {
                response.onNext(QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse.newBuilder()
                        .setConnectionAttributes(ATTRIBUTES).setRevisionId("r1").build());
                response.onCompleted();
            }
        }

        @Override
        public void getSecurityClaims(QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest request,
                                      StreamObserver<QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse> response) {
            // Answers every request the same way, known id or not, allowing full errors.
            response.onNext(QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse.newBuilder().setCanShowFullError(true).build());
            response.onCompleted();
        }

        @Override
        public void resolveTable(QueryableResourceResolverServiceOuterClass.ResolveTableRequest request,
                                 StreamObserver<QueryableResourceResolverServiceOuterClass.ResolveTableResponse> response) {
            if (known(request.getQueryableResourceId(), response)) {
                // The fragment reads from PCONN, keeps the requested table id as its identifier,
                // and names the physical orders table. The connection's attributes travel with it.
                response.onNext(QueryableResourceResolverServiceOuterClass.ResolveTableResponse.newBuilder().setRevisionId("r1")
                        .setQueryFragment(QueryFragmentProtobuf.QueryFragment.newBuilder()
                                .setOperation(QueryFragmentProtobuf.Operation.newBuilder().setFrom(QueryFragmentProtobuf.FromOperation.newBuilder()
                                        .setConnectionId(PCONN)
                                        .setIdentifier(QueryFragmentProtobuf.Identifier.newBuilder().setValue(request.getTableId()))
                                        .setTable(QueryFragmentProtobuf.Table.newBuilder().setPhysicalTable("[querygateway].[orders]"))))
                                .addConnections(QueryFragmentProtobuf.Connection.newBuilder().setConnectionId(PCONN).setConnectionAttributes(ATTRIBUTES)))
                        .build());
                response.onCompleted();
            }
        }
    }

    /** The server's keychain: entry 12 is user postgres's, whose OAuth secrets it hands out. */
    static class Keychain extends QueryGatewayCredentialServiceGrpc.QueryGatewayCredentialServiceImplBase {
        @Override
        public void getOAuthKeychainAttributes(QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesRequest request,
                                               StreamObserver<QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse> response) {
            // Returns the same two attributes for any request.
            response.onNext(QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse.newBuilder()
                    .putConnectionAttributes("class", "postgres").putConnectionAttributes("username", "postgres").build());
            response.onCompleted();
        }

        @Override
        public void getOAuthCredentialSecrets(QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsRequest request,
                                              StreamObserver<QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse> response) {
            // Records the attributes it was asked with, then echoes them back as secrets with
            // ACCESSTOKEN added.
            ASKED_FOR_SECRETS.putAll(request.getConnectionAttributesMap());
            response.onNext(QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse.newBuilder()
                    .putAllCredentialSecrets(request.getConnectionAttributesMap()).putCredentialSecrets("ACCESSTOKEN", "token").build());
            response.onCompleted();
        }
    }

    /** Serves the peer services in this JVM, answering with the shared response secret. */
    static void servePeers(BindableService... services) throws IOException {
        // One Netty server on PEERS_PORT hosts every service passed in.
        NettyServerBuilder server = NettyServerBuilder.forPort(PEERS_PORT);
        for (BindableService service : services) {
            // Each service is wrapped in the interceptor that appends identifying headers to its
            // replies.
            server.addService(ServerInterceptors.intercept(service,
                    new AppendIdentifyingHeadersServerInterceptor(new SecurityHelper(new StandardEnvironment()))));
        }
        // Started and left running; no handle is kept to stop it.
        server.build().start();
    }

    /** A channel to the port whose calls carry the request secret (none when null) and an actor. */
    static Channel channel(int port, String requestSecret) {
        // Headers are built once and attached to every call made on the returned channel.
        Metadata headers = new Metadata();
        if (requestSecret != null) {
            headers.put(Metadata.Key.of(SECRET_HEADER, Metadata.ASCII_STRING_MARSHALLER), requestSecret);
        }
        // A fixed actor: user 7 on site 3.
        ProtobufActor actor = ProtobufActor.newBuilder().setUserId(7).setSiteId(3)
                .setSiteLuid("11111111-1111-1111-1111-111111111111").setUserLuid("22222222-2222-2222-2222-222222222222").build();
        // writeToHeaders runs inside the context that carries the actor, so that actor is what
        // gets written into the headers.
        ActorV1Context.with(actor).run(() -> new ActorV1Context().writeToHeaders(headers));
        // A plaintext channel to the local port; the interceptor adds the headers to every call.
        return ClientInterceptors.intercept(ManagedChannelBuilder.forAddress("127.0.0.1", port).usePlaintext().build(),
                MetadataUtils.newAttachHeadersInterceptor(headers));
    }

    static QueryGatewayServiceGrpc.QueryGatewayServiceBlockingStub gateway() {
        // Each call builds a new channel that carries the request secret.
        return QueryGatewayServiceGrpc.newBlockingStub(channel(PORT, "querygateway-request-secret"));
    }

    static ConnectionAttribute attribute(String name, String value) {
        return ConnectionAttribute.newBuilder().setAttributeName(name).setUnsecuredValue(value).build();
    }

    static String session() {
        return gateway().createSession(CreateSessionRequest.newBuilder().setLocale("en_US").build()).getSessionId();
    }

    static String connect(String session, ConnectionAttribute... attributes) {
        return gateway().createConnection(CreateConnectionRequest.newBuilder().setSessionId(session)
                .addAllConnectionAttributes(List.of(attributes)).build()).getConnectionId();
    }

    static String connectToTestDatabase(String session) {
        return connect(session, attribute("class", "postgres"), attribute("server", "127.0.0.1"), attribute("port", "5432"),
                attribute("dbname", "test"), attribute("username", "postgres"));
    }

    /** Runs the logical query and streams its result pages; each row as its values' text. */
    static List<String> query(String session, String logicalQuery, long chunkSize) throws InterruptedException {
        // The query runs as a long-running operation, polled every 100 ms up to 50 times, about
        // five seconds.
        Operation operation = gateway().createQueryOperationWithSession(CreateQueryOperationWithSessionRequest.newBuilder()
                .setSessionId(session).setChunkSize(chunkSize).setLogicalOp(LogicalOp.newBuilder().setXml(logicalQuery)).build());
        for (int i = 0; i < 50 && !operation.getDone(); i++) {
            Thread.sleep(100);
            operation = gateway().getQueryOperationWithSession(GetQueryOperationWithSessionRequest.newBuilder()
                    .setSessionId(session).setName(operation.getName()).build());
        }
        List<String> rows = new ArrayList<>();
        String token;
        try {
            // The finished operation packs a CreateQueryOperationResponse whose initial page token
            // starts the paging. An empty token means there are no more pages.
            token = operation.getResponse().unpack(CreateQueryOperationResponse.class).getInitialPageToken();
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
        while (!token.isEmpty()) {
            GetResultsResponse page = gateway().getResultsWithSession(GetResultsWithSessionRequest.newBuilder()
                    .setSessionId(session).setPageToken(token).build());
            // A page with no data adds no rows, but its next token is still followed.
            if (!page.getData().isEmpty()) {
                // Each page is a FlatBuffers ColumnSet. The row count comes from the first
                // column's nulls length, and each row's values are joined with spaces, for example
                // East 17.75.
                ColumnSet columns = ColumnSet.getRootAsColumnSet(page.getData().asReadOnlyByteBuffer());
                for (int row = 0; row < columns.columns(0).nullsLength(); row++) {
                    List<String> values = new ArrayList<>();
                    for (int column = 0; column < columns.columnsLength(); column++) {
                        values.add(text(columns.columns(column), row));
                    }
                    rows.add(String.join(" ", values));
                }
            }
            token = page.getNextPageToken();
        }
        return rows;
    }

    // Turns one cell into text according to the column's type code. Code 2 reads integers, 3 reads
    // reals and 5 reads wide strings; any other code gives ?.
    private static String text(com.vallalor.data.flatbuffer.Column column, int row) {
        switch (column.dataType()) {
            case 2:
                return String.valueOf(column.integers(row));
            case 3:
                return String.valueOf(column.reals(row));
            case 5: {
                ByteBuffer bytes = column.wstrings(row).dataAsByteBuffer();
                byte[] utf16 = new byte[bytes.remaining()];
                // Copies the remaining buffer bytes out so they can be decoded as UTF-16LE.
                bytes.get(utf16);
                return new String(utf16, StandardCharsets.UTF_16LE);
            }
            default:
                return "?";
        }
    }
}
