/*
 * Drives the data profiling service end to end over HTTP. A static block seeds a PostgreSQL table,
 * starts the engine service and a query gateway in a child JVM, and points Spring at a temporary
 * settings file, all before the application context starts. Each job test opens a gateway session
 * and connection over gRPC, posts a job to /histogram or /inOutVisualization, takes the returned
 * query token and polls the summary endpoint until it stops answering 204. The shared static ports
 * tie the Spring properties, the child process arguments and the gRPC channel together. The
 * settings file is shared state that the refresher test rewrites.
 */
package com.vallalor.dataprofiling;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.datacomposition.querygateway.v1.ConnectionInfoProtobuf.ConnectionAttribute;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceGrpc;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateConnectionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateSessionRequest;
import com.vallalor.dataprofiling.config.EnvironmentRefresher;
import com.vallalor.dataprofiling.restservice.DataProfilingServiceApplication;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.loom.nativeapi.MinervaServiceStandIn;

import io.grpc.Channel;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.MetadataUtils;
import io.micrometer.core.instrument.MeterRegistry;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The data profiling service as its README starts it (dataprofilingservice.properties, jobs and
 * results in Redis), querying the query gateway started as its README starts it, in a process of
 * its own on ports of this test, over the data engine's Minerva stand-in on PostgreSQL: table
 * orders of schema dataprofiling of the database test, read as the role dataprofiling, whose
 * search path is that schema. The caller opens the gateway session as the service's local user,
 * as a signed-in client opens it for its user.
 */
@SpringBootTest(classes = DataProfilingServiceApplication.class, args = "--spring.config.name=dataprofilingservice",
        webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"spring.jmx.enabled=true",
                "vizportal_0.microservice.query_gateway_service.port=" + DataProfilingServiceTest.GATEWAY_PORT,
                "histogram.max.distinct.domain.values=4"})
class DataProfilingServiceTest {
    // Read by the @SpringBootTest properties, so the service calls the gateway on the same port
    // that the child process listens on and that gateway() dials.
    static final int GATEWAY_PORT = 19580;
    static final int GATEWAY_HEALTH_PORT = 19581;
    // The gateway child reaches the engine service on this port through its minerva port argument.
    static final int ENGINE_PORT = 19582;
    static final int GATEWAY_WEB_PORT = 19583;
    // One mapper parses every response body, from the test methods and from the helpers.
    static final ObjectMapper JSON = new ObjectMapper();
    // Written once in the static block and rewritten by refresherReloadsChangedSettings, so after
    // that test runs the marker reads two for the rest of the run.
    static Path settings;

    static {
        // Sets the response secret for this JVM before the Spring context is built; the child
        // gateway gets the same value through its -D argument, so both sides use one secret.
        System.setProperty("grpc.response.secret", "querygateway-response-secret");
        // Connects as the postgres role with an empty password to database test on the default
        // port; any failure falls to the catch and fails class initialisation.
        try (Connection db = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "")) {
            // Can be rerun: the table is dropped and reseeded with six rows each time, and the
            // role is created only if absent. Region holds East three times, West, North and one
            // NULL; id has six distinct values, above the histogram limit of 4 set in the test
            // properties.
            db.createStatement().execute("CREATE SCHEMA IF NOT EXISTS dataprofiling;"
                    + "DROP TABLE IF EXISTS dataprofiling.orders;"
                    + "CREATE TABLE dataprofiling.orders (id integer PRIMARY KEY, region text, amount numeric);"
                    + "INSERT INTO dataprofiling.orders VALUES (1, 'East', 10.5), (2, 'West', 20), (3, 'East', 7.25),"
                    + " (4, 'North', 3), (5, 'East', 1), (6, NULL, 2);"
                    + "DO $$ BEGIN IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = 'dataprofiling') THEN"
                    + " CREATE ROLE dataprofiling LOGIN; END IF; END $$;"
                    + "ALTER ROLE dataprofiling SET search_path = dataprofiling;"
                    + "GRANT USAGE ON SCHEMA dataprofiling TO dataprofiling;"
                    + "GRANT SELECT ON ALL TABLES IN SCHEMA dataprofiling TO dataprofiling");
            // Started before the gateway, whose argument points at ENGINE_PORT.
            MinervaServiceStandIn.start(ENGINE_PORT);
            // Runs the gateway with this JVM's java binary and class path, logging to a file in
            // the temp directory. It is not waited for, so request() retries session creation
            // until the gateway answers.
            Process gateway = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "-Dgrpc.response.secret=querygateway-response-secret", "-cp", System.getProperty("java.class.path"),
                    "com.vallalor.datacomposition.querygateway.QueryGatewayServerApplication", "--spring.config.name=querygateway",
                    "--server.port=" + GATEWAY_WEB_PORT, "--query_gateway_service.minerva.port=" + ENGINE_PORT,
                    "--vizportal_0.microservice.query_gateway_service.port=" + GATEWAY_PORT,
                    "--vizportal_0.microservice.query_gateway_health.port=" + GATEWAY_HEALTH_PORT)
                    .redirectErrorStream(true)
                    .redirectOutput(new File(System.getProperty("java.io.tmpdir"), "dataprofiling-querygateway.log"))
                    .start();
            // Destroys the child gateway when the test JVM exits, so it does not outlive the run.
            Runtime.getRuntime().addShutdownHook(new Thread(gateway::destroy));
            settings = Files.createTempFile("dataprofiling-test", ".properties");
            Files.writeString(settings, "data_profiling_service.test.marker=one\n");
            // Set inside the static block, which runs before Spring reads its configuration, so
            // the temp file becomes an extra property source holding marker one.
            System.setProperty("spring.config.additional-location", "file:" + settings);
        } catch (Exception e) {
            // A failed setup fails class initialisation, so every test in the class errors.
            throw new IllegalStateException(e);
        }
    }

    // Bound to the random port that the service gets from WebEnvironment.RANDOM_PORT.
    @Autowired
    TestRestTemplate rest;
    @Autowired
    EnvironmentRefresher environmentRefresher;
    @Autowired
    Environment environment;
    // Searched by perRequestMeters for meters tagged with a request id.
    @Autowired
    MeterRegistry meterRegistry;

    @Test
    void histogramOfAFieldFromTheQueryGateway() throws Exception {
        // request() opens a new gateway session and connection for each job.
        String token = start("/histogram", request(column("region", "string")));
        JsonNode summary = awaitSummary("/histogram/" + token + "/summary", "region");
        assertEquals("orders", summary.get("tableId").asText());
        JsonNode region = summary.get("columns").get(0);
        Map<String, Integer> domains = new HashMap<>();
        // A NULL domain name is stored under the null key, which HashMap accepts.
        region.get("domains").forEach(d -> domains.put(d.get("name").isNull() ? null : d.get("name").asText(), d.get("value").asInt()));
        // Counts follow the seeded rows: East on ids 1, 3 and 5 gives 3; West and North give 1
        // each.
        Map<String, Integer> expected = new HashMap<>(Map.of("East", 3, "West", 1, "North", 1));
        // Map.of rejects null keys, so the count of 1 for the NULL region row is added by put.
        expected.put(null, 1);
        assertEquals(expected, domains);
        // distinct (non-null) values, and the smallest and largest count of a value
        assertEquals(List.of(3, 1, 3), List.of(region.get("totalDomainCount").asInt(), region.get("min").asInt(), region.get("max").asInt()));

        // Page rowStart=1, pageSize=2 must equal domains 1 and 2 of the summary, so rowStart
        // counts from zero here.
        JsonNode page = JSON.readTree(rest.getForObject("/histogram/" + token + "/column/region?rowStart=1&pageSize=2", String.class));
        assertEquals(List.of(region.get("domains").get(1), region.get("domains").get(2)), List.of(page.get("column").get("domains").get(0), page.get("column").get("domains").get(1)));
        // Exactly two of the four domains come back, so pageSize caps the page.
        assertEquals(2, page.get("column").get("domains").size());
    }

    // With histogram.max.distinct.domain.values=4, the six distinct ids exceed the limit. The
    // count is still reported, but no domains are, and the error message must name the column.
    @Test
    void columnWithMoreDistinctValuesThanAllowedHasNoHistogram() throws Exception {
        String token = start("/histogram", request(column("id", "integer")));
        JsonNode id = awaitSummary("/histogram/" + token + "/summary", "id").get("columns").get(0);
        assertEquals(6, id.get("totalDomainCount").asInt());
        assertEquals(0, id.get("domains").size());
        assertTrue(id.get("errorMessage").asText().contains("id"), id.toString());
    }

    @Test
    void inOutVisualizationOfAField() throws Exception {
        String token = start("/inOutVisualization", request(column("region", "string")));
        JsonNode summary = awaitSummary("/inOutVisualization/" + token + "/summary", "region");
        assertEquals(1, summary.get("columnCount").asInt());
        assertEquals("region", summary.get("columns").get(0).get("name").asText());
        // The policy list of visible domains is expected to be empty for this field.
        assertEquals(0, summary.get("columns").get(0).get("visibleDomainsInPolicy").size());
    }

    // Runs one job of each kind, then allows up to 50 polls 100 ms apart (about 5 s) for meters
    // carrying a requestId tag to disappear, since they may be removed after the summary is
    // served.
    @Test
    void requestsAndJobsLeaveNoMetersOfTheirOwn() throws Exception {
        awaitSummary("/histogram/" + start("/histogram", request(column("region", "string"))) + "/summary", "region");
        awaitSummary("/inOutVisualization/" + start("/inOutVisualization", request(column("region", "string"))) + "/summary", "region");
        List<String> own = perRequestMeters();
        for (int i = 0; i < 50 && !own.isEmpty(); i++) {
            Thread.sleep(100);
            own = perRequestMeters();
        }
        assertEquals(List.of(), own);
    }

    // Any meter with a requestId tag counts as per request; its name is returned so a failure
    // lists what is left.
    private List<String> perRequestMeters() {
        return meterRegistry.getMeters().stream().filter(meter -> meter.getId().getTag("requestId") != null)
                .map(meter -> meter.getId().getName()).toList();
    }

    @Test
    void health() {
        // The body is compared as exact text, so a change in field order or spacing fails this
        // test.
        assertEquals("{\"status\":\"Healthy\"}", rest.getForObject("/health/ready", String.class));
    }

    // Rewrites the shared settings file, then calls the refresher directly; the environment must
    // show the new value with no restart.
    @Test
    void refresherReloadsChangedSettings() throws IOException {
        assertEquals("one", environment.getProperty("data_profiling_service.test.marker"));
        Files.writeString(settings, "data_profiling_service.test.marker=two\n");
        environmentRefresher.run();
        assertEquals("two", environment.getProperty("data_profiling_service.test.marker"));
    }

    @Test
    void answersErrorsOfRequestsAndQueries() throws Exception {
        // A well-formed but unknown token gives 404, while text that is not a UUID gives 400 at
        // 181.
        assertEquals(HttpStatus.NOT_FOUND, summary("/histogram/" + UUID.randomUUID() + "/summary", "region").getStatusCode());
        assertEquals(HttpStatus.BAD_REQUEST, summary("/histogram/not-a-token/summary", "region").getStatusCode());
        // A body with no columns, and at 183 a column of an unknown type, are refused with 400
        // before any job starts.
        assertEquals(HttpStatus.BAD_REQUEST, post("/histogram", "{\"tableId\":\"orders\"}").getStatusCode());
        assertEquals(HttpStatus.BAD_REQUEST, post("/histogram", request(column("region", "no-such-type"))).getStatusCode());

        // A job on a missing table is still accepted with 200 by start(); the failure shows only
        // when the query runs, so the summary is polled until it stops answering 204.
        String token = start("/histogram", request(column("region", "string")).replace("\"orders\"", "\"no_such_table\""));
        ResponseEntity<String> failed = summary("/histogram/" + token + "/summary", "region");
        // Same limit as awaitSummary: 600 polls 100 ms apart, about 60 s.
        for (int i = 0; i < 600 && failed.getStatusCode() == HttpStatus.NO_CONTENT; i++) {
            Thread.sleep(100);
            failed = summary("/histogram/" + token + "/summary", "region");
        }
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, failed.getStatusCode());
        assertEquals("query failed.", JSON.readTree(failed.getBody()).get("error").asText());
    }

    /** Starts a job; its query token. */
    private String start(String path, String body) throws IOException {
        ResponseEntity<String> response = post(path, body);
        // The body is passed as the assertion message, so a refused job shows the server's reason.
        assertEquals(HttpStatus.OK, response.getStatusCode(), response.getBody());
        return JSON.readTree(response.getBody()).get("queryToken").asText();
    }

    /** The summary of the column once the job is done (204 while it runs). */
    private JsonNode awaitSummary(String path, String column) throws Exception {
        // Polls up to 600 times, 100 ms apart, while the answer is 204. After that, any status
        // other than 200 fails the assertion and shows the body.
        ResponseEntity<String> response = summary(path, column);
        for (int i = 0; i < 600 && response.getStatusCode() == HttpStatus.NO_CONTENT; i++) {
            Thread.sleep(100);
            response = summary(path, column);
        }
        assertEquals(HttpStatus.OK, response.getStatusCode(), response.getBody());
        return JSON.readTree(response.getBody());
    }

    private ResponseEntity<String> summary(String path, String column) {
        // The summary body names the one column to report.
        return post(path, "{\"columns\":[\"" + column + "\"]}");
    }

    // TestRestTemplate returns error statuses as a ResponseEntity instead of throwing, which lets
    // the error test read 400, 404 and 500 codes.
    private ResponseEntity<String> post(String path, String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.postForEntity(path, new HttpEntity<>(body, headers), String.class);
    }

    private static String column(String name, String type) {
        // Built by plain concatenation with no escaping, so name and type must contain no quotes;
        // id, name and physicalName all take the same name.
        return "{\"id\":\"" + name + "\",\"name\":\"" + name + "\",\"type\":\"" + type + "\",\"physicalName\":\"" + name + "\"}";
    }

    /** A query of the column on table orders, in a new gateway session of the service's local user. */
    private static String request(String column) throws InterruptedException {
        // Each call builds a new stub on a new channel.
        QueryGatewayServiceGrpc.QueryGatewayServiceBlockingStub gateway = gateway();
        String session = null;
        // The gateway child may still be starting, so a failed createSession waits 100 ms and
        // retries. Only after more than 600 failures is the last exception rethrown.
        for (int i = 0; session == null; i++) {
            try {
                session = gateway.createSession(CreateSessionRequest.newBuilder().setLocale("en_US").build()).getSessionId();
            } catch (StatusRuntimeException e) {
                if (i > 600) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        // The attributes match the seeded PostgreSQL role, so queries see orders through its
        // search path; no password is sent.
        String connection = gateway.createConnection(CreateConnectionRequest.newBuilder().setSessionId(session)
                .addConnectionAttributes(attribute("class", "postgres")).addConnectionAttributes(attribute("server", "127.0.0.1"))
                .addConnectionAttributes(attribute("port", "5432")).addConnectionAttributes(attribute("dbname", "test"))
                .addConnectionAttributes(attribute("username", "dataprofiling")).build()).getConnectionId();
        // pageSize 100 exceeds the six seeded rows, so one page holds every row. The fixed pconn
        // values ride along unchanged.
        return "{\"tableId\":\"orders\",\"pageSize\":100,\"pconnId\":\"pconn\",\"pconnRevisionId\":\"1\",\"columns\":[" + column + "],"
                + "\"connectionDetail\":{\"sessionId\":\"" + session + "\",\"connectionId\":\"" + connection + "\"}}";
    }

    private static ConnectionAttribute attribute(String name, String value) {
        // Each attribute value is sent in its unsecured form.
        return ConnectionAttribute.newBuilder().setAttributeName(name).setUnsecuredValue(value).build();
    }

    /** The gateway, called with its request secret as the service's local user (MockUserBuilder). */
    private static QueryGatewayServiceGrpc.QueryGatewayServiceBlockingStub gateway() {
        Metadata headers = new Metadata();
        // The request secret header is attached to every gateway call by the interceptor at 262.
        headers.put(Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER), "querygateway-request-secret");
        // Name-based UUIDs depend only on their input bytes, so every call presents the same site
        // and user ids.
        ProtobufActor actor = ProtobufActor.newBuilder().setSiteId(1)
                .setSiteLuid(UUID.nameUUIDFromBytes("dataprofiling-site".getBytes()).toString())
                .setUserLuid(UUID.nameUUIDFromBytes("dataprofiling-user".getBytes()).toString())
                .setUsername("dataprofiling").setSessionId("dataprofiling-local-session").build();
        // Writes the actor context into the same headers while actor is bound, so each call
        // carries both the secret and the caller's identity.
        ActorV1Context.with(actor).run(() -> new ActorV1Context().writeToHeaders(headers));
        // A plaintext channel to the local gateway; the interceptor adds the headers to every call
        // made through it.
        Channel channel = ClientInterceptors.intercept(ManagedChannelBuilder.forAddress("127.0.0.1", GATEWAY_PORT).usePlaintext().build(),
                MetadataUtils.newAttachHeadersInterceptor(headers));
        return QueryGatewayServiceGrpc.newBlockingStub(channel);
    }
}
