/*
 * Runs the credentials gRPC service, a separate sign-in process and the API gateway on fixed local
 * ports. It then exercises creating, reading, listing and deleting credentials, both directly over
 * gRPC and through the gateway's REST routes. start launches them in order: the credentials
 * service, then the sign-in process, whose output is read until it reports listening, then the
 * gateway pointed at both. gRPC callers come from caller, which attaches the request secret and an
 * actor context for a chosen user LUID. Each channel it opens is kept in channels and shut down in
 * stop.
 */
package com.vallalor.gateway;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.Empty;
import com.vallalor.credentials.CredentialsServerApplication;
import com.vallalor.credentials.service.CredentialsService;
import com.vallalor.credentials.service.StubUserService;
import com.vallalor.credentials.v1.CredentialsServiceGrpc;
import com.vallalor.credentials.v1.CredentialsServiceGrpc.CredentialsServiceBlockingStub;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialId;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialSummary;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialTarget;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.Principal;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.Principal.PrincipalType;
import com.vallalor.gateway.application.GatewayApplication;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;

import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.MetadataUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The credentials service and the API gateway in front of it, each started as its README does (on
 * ports of their own), with the sign-in stand-in as the gateway's authentication service.
 */
class GatewayCredentialsTest {
    /**
     * Site LUID known to StubUserService; actors built by caller carry it as their site.
     */
    static final String SITE = StubUserService.SITE_LUID;
    /**
     * The same LUID is passed to the sign-in process as the user of alice-session, so REST calls
     * made with that session act as this user.
     */
    static final String USER = "3f2b8c1e-1111-4a7b-9c3d-2e8f0a1b4c5d";
    /**
     * Base URL of the gateway; the port must match the --server.port given in start.
     */
    static final String GATEWAY = "http://127.0.0.1:19383";

    static ConfigurableApplicationContext credentials;
    static ConfigurableApplicationContext gateway;
    static Process signIn;
    /**
     * Each channel caller opens is recorded here so stop can shut all of them down.
     */
    static final List<ManagedChannel> channels = new ArrayList<>();
    static final HttpClient http = HttpClient.newHttpClient();

    @BeforeAll
    static void start() throws Exception {
        // The credentials service listens on 19380; caller connects there and the gateway's
        // backend setting points there as well.
        credentials = SpringApplication.run(CredentialsServerApplication.class, "--spring.config.name=credentials",
                "--vizportal_0.microservice.credentials_service.port=19380");
        // Runs a single-file Java source with the current JVM and class path, listening on 19384.
        // The session argument ties the key alice-session to USER, and the site argument names
        // SITE. redirectErrorStream merges stderr into stdout, so one reader sees all of its
        // output.
        signIn = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                System.getProperty("java.class.path"), "stubs/signin/SignInStandIn.java", "src/main/resources/gateway.properties",
                "19384", "--session=alice-session:1:7:alice:user:" + USER, "--site=1:" + SITE + ":Sales")
                .redirectErrorStream(true).start();
        BufferedReader output = new BufferedReader(new InputStreamReader(signIn.getInputStream()));
        // Blocks until the process prints its listening line, or until its output ends. The
        // gateway is started only afterwards, so its authentication port is already open.
        for (String line = output.readLine(); line != null && !line.contains("sign-in stand-in"); line = output.readLine()) {
            // its log up to the line that says it listens
        }
        // The gateway is pointed at the sign-in process on 19384 for authentication and at the
        // credentials service on 19380 as its backend.
        gateway = SpringApplication.run(GatewayApplication.class, "--spring.config.name=gateway", "--server.port=19383",
                "--vizportal_0.microservice.authentication.port=19384",
                "--serveroptions.credentials_service.backend=127.0.0.1:19380");
    }

    @AfterAll
    static void stop() {
        // Client channels are closed first, then both Spring contexts, then the sign-in process.
        channels.forEach(ManagedChannel::shutdownNow);
        gateway.close();
        credentials.close();
        signIn.destroy();
    }

    @Test
    void storesReadsListsAndDeletesACredential() {
        CredentialsServiceBlockingStub alice = caller(USER);
        // credential always sets the target username bob, which the read below checks.
        CredentialId id = alice.createCredential(credential(PrincipalType.USER, USER, "extensions", "secret-1"));

        CredentialMessage read = alice.getCredential(id);
        assertEquals("secret-1", read.getData());
        assertEquals("bob", read.getSummary().getCredentialTarget().getTargetUsername());
        assertEquals(USER, read.getSummary().getOwner().getName());
        assertTrue(alice.listCredentials(Empty.getDefaultInstance()).getSummariesList().stream()
                .anyMatch(s -> s.getName().equals(id.getName())));
        // The credential's class is extensions, which is the class getWebCredential hands out.
        assertEquals("secret-1", alice.getWebCredential(id).getData());

        alice.deleteCredential(id);
        // After deletion the same id reads as NOT_FOUND.
        assertEquals(Status.Code.NOT_FOUND, code(() -> alice.getCredential(id)));
    }

    @Test
    void onlyTheOwnerOrASiteAdminReachesACredential() {
        CredentialsServiceBlockingStub alice = caller(USER);
        // A random LUID makes a caller that is neither the owner nor the site admin.
        CredentialsServiceBlockingStub other = caller(UUID.randomUUID().toString());
        CredentialsServiceBlockingStub admin = caller(StubUserService.SITE_ADMIN_LUID);

        // Class oauth, so the web-credential read below is refused even for the owner.
        CredentialId mine = alice.createCredential(credential(PrincipalType.USER, USER, "oauth", "secret-2"));
        assertEquals(Status.Code.PERMISSION_DENIED, code(() -> other.getCredential(mine)));
        assertEquals(Status.Code.PERMISSION_DENIED, code(() -> other.deleteCredential(mine)));
        // a credential of another class than extensions is not handed out as a web credential
        assertEquals(Status.Code.PERMISSION_DENIED, code(() -> alice.getWebCredential(mine)));
        // a user may not store a credential for someone else, nor for the site unless a site admin
        assertEquals(Status.Code.PERMISSION_DENIED, code(() -> other.createCredential(
                credential(PrincipalType.USER, USER, "oauth", "x"))));
        // An ordinary user may not create a credential owned by the site.
        assertEquals(Status.Code.PERMISSION_DENIED, code(() -> alice.createCredential(
                credential(PrincipalType.SITE, SITE, "oauth", "x"))));

        // The site admin LUID from StubUserService may create a site-owned credential.
        CredentialId site = admin.createCredential(credential(PrincipalType.SITE, SITE, "oauth", "site-secret"));
        // a site credential is readable within the site, listed for admins only
        assertEquals("site-secret", alice.getCredential(site).getData());
        // A site credential shows up in the admin's list but not in an ordinary user's, although
        // that user can read it.
        assertTrue(admin.listCredentials(Empty.getDefaultInstance()).getSummariesList().stream()
                .anyMatch(s -> s.getName().equals(site.getName())));
        assertTrue(alice.listCredentials(Empty.getDefaultInstance()).getSummariesList().stream()
                .noneMatch(s -> s.getName().equals(site.getName())));
        admin.deleteCredential(site);
        alice.deleteCredential(mine);
    }

    @Test
    void aReadWithoutAUserReachesSiteCredentialsOnly() {
        // The service bean is called directly, bypassing gRPC, with an empty Optional as the user.
        CredentialsService service = credentials.getBean(CredentialsService.class);
        CredentialId mine = caller(USER).createCredential(credential(PrincipalType.USER, USER, "oauth", "secret-3"));
        CredentialId site = caller(StubUserService.SITE_ADMIN_LUID)
                .createCredential(credential(PrincipalType.SITE, SITE, "oauth", "site-secret-3"));

        // Without a user, the site-owned credential is still returned for its site.
        assertEquals("site-secret-3", service.getCredential(UUID.fromString(site.getName()), UUID.fromString(SITE),
                Optional.empty()).getData());
        // A user-owned credential is refused. Because there is no gRPC layer here, the refusal
        // arrives as OperationPermissionDeniedException rather than a status.
        assertThrows(OperationPermissionDeniedException.class, () -> service.getCredential(UUID.fromString(mine.getName()),
                UUID.fromString(SITE), Optional.empty()));
    }

    @Test
    void theGatewayRoutesRestCallsToTheServiceAsTheSignedInUser() throws Exception {
        // Creates a credential over REST as the alice-session user. The JSON owner is USER and the
        // class is extensions, and 201 is expected.
        HttpResponse<String> created = send(HttpRequest.newBuilder(URI.create(GATEWAY + "/api/-/credentials"))
                .header("X-Tableau-Auth", "alice-session").header("X-Forwarded-For", "10.0.0.1")
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"summary\":{\"owner\":{\"principalType\":\"USER\",\"name\":\""
                        + USER + "\"},\"credentialTarget\":{\"targetClass\":\"extensions\"}},\"data\":\"tok-9\"}")));
        assertEquals(201, created.statusCode(), created.body());
        // Pulls the name value out of the formatted JSON, which has a space after the colon. (?s)
        // lets .* cross newlines, and if nothing matches, the whole body is left unchanged. For
        // example, {"name": "ab12"} gives ab12.
        String name = created.body().replaceAll("(?s).*\"name\": \"([^\"]+)\".*", "$1");

        HttpResponse<String> read = send(signedIn("/api/-/credentials/" + name).GET());
        assertEquals(200, read.statusCode());
        assertTrue(read.body().contains("\"data\": \"tok-9\""), read.body());
        // The /services/credentials route lists the newly created credential's name as well.
        assertTrue(send(signedIn("/services/credentials").GET()).body().contains(name));

        // A delete answers 204, and a later read of the same name answers 404.
        assertEquals(204, send(signedIn("/api/-/credentials/" + name).DELETE()).statusCode());
        assertEquals(404, send(signedIn("/api/-/credentials/" + name).GET()).statusCode());
    }

    @Test
    void theGatewayRefusesUnknownSessionsAndAnswersItsOwnResources() throws Exception {
        // An unknown session key and a missing session header both give 401.
        assertEquals(401, send(HttpRequest.newBuilder(URI.create(GATEWAY + "/api/-/credentials"))
                .header("X-Tableau-Auth", "no-such-session").header("X-Forwarded-For", "10.0.0.1").GET()).statusCode());
        assertEquals(401, send(HttpRequest.newBuilder(URI.create(GATEWAY + "/api/-/credentials")).GET()).statusCode());
        // A known session sent without X-Forwarded-For is expected to give 500.
        assertEquals(500, send(HttpRequest.newBuilder(URI.create(GATEWAY + "/api/-/credentials"))
                .header("X-Tableau-Auth", "alice-session").GET()).statusCode());
        // A signed-in request to an unknown path under /api/- gives 404.
        assertEquals(404, send(signedIn("/api/-/nothing-here").GET()).statusCode());

        // The health check and OpenAPI routes are answered without any session header.
        HttpResponse<String> health = send(HttpRequest.newBuilder(URI.create(GATEWAY + "/api/-/apigateway/health/check")).GET());
        assertEquals(200, health.statusCode());
        assertTrue(health.body().startsWith("{\"version\": "));
        HttpResponse<String> spec = send(HttpRequest.newBuilder(URI.create(GATEWAY + "/api/-/specifications/openapi")).GET());
        assertEquals(200, spec.statusCode());
        assertTrue(spec.body().contains("/api/-/credentials/{name}"));
    }

    @Test
    void theGatewayTakesTheAccessTokenCookieWhenTheSessionCookieIsNull() throws Exception {
        // The workgroup_session_id cookie holds the literal text null, and the session key is in
        // tableau_access_token. The XSRF cookie and the X-XSRF-TOKEN header carry the same value.
        HttpResponse<String> listed = send(HttpRequest.newBuilder(URI.create(GATEWAY + "/services/credentials"))
                .header("Cookie", "workgroup_session_id=null; tableau_access_token=alice-session; XSRF-TOKEN=x")
                .header("X-XSRF-TOKEN", "x").header("X-Forwarded-For", "10.0.0.1").GET());
        assertEquals(200, listed.statusCode(), listed.body());
    }

    /**
     * Request builder carrying both headers that the signed-in REST calls in these tests send.
     */
    private static HttpRequest.Builder signedIn(String path) {
        return HttpRequest.newBuilder(URI.create(GATEWAY + path)).header("X-Tableau-Auth", "alice-session")
                .header("X-Forwarded-For", "10.0.0.1");
    }

    /**
     * Sends with the shared client and reads the body as a string. Non-2xx statuses are returned,
     * not thrown, so callers assert on statusCode.
     */
    private static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Builds a credential for the given owner and class; the target username is always bob.
     */
    private static CredentialMessage credential(PrincipalType ownerType, String owner, String targetClass, String data) {
        return CredentialMessage.newBuilder().setData(data).setSummary(CredentialSummary.newBuilder()
                .setOwner(Principal.newBuilder().setPrincipalType(ownerType).setName(owner))
                .setCredentialTarget(CredentialTarget.newBuilder().setTargetClass(targetClass).setTargetUsername("bob"))).build();
    }

    /**
     * Each caller shares user id 7, site 1, SITE and username alice, and differs only in user
     * LUID, which is what the ownership checks in these tests vary.
     */
    private static CredentialsServiceBlockingStub caller(String userLuid) {
        Metadata headers = new Metadata();
        headers.put(Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER), "credentials-request-secret");
        ProtobufActor actor = ProtobufActor.newBuilder().setUserId(7).setSiteId(1).setSiteLuid(SITE)
                .setUserLuid(userLuid).setUsername("alice").build();
        // The actor is written into the headers inside ActorV1Context.with(actor).run, so the
        // context active during the write is this actor.
        ActorV1Context.with(actor).run(() -> new ActorV1Context().writeToHeaders(headers));
        // Opens a new plaintext channel to the credentials port for each caller.
        ManagedChannel channel = ManagedChannelBuilder.forAddress("127.0.0.1", 19380).usePlaintext().build();
        channels.add(channel);
        return CredentialsServiceGrpc.newBlockingStub(ClientInterceptors.intercept(channel,
                MetadataUtils.newAttachHeadersInterceptor(headers)));
    }

    /**
     * Fails the test if the call succeeds; otherwise returns the gRPC status code of the
     * StatusRuntimeException it threw.
     */
    private static Status.Code code(Runnable call) {
        return assertThrows(StatusRuntimeException.class, call::run).getStatus().getCode();
    }
}
