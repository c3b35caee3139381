package com.vallalor.voltron;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.protobuf.Any;
import com.google.protobuf.Message;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.permissionchanged.v1.PermissionChanged;
import com.vallalor.messagebus.searchcontent.v1.SyncSearchPermissions;
import com.vallalor.voltron.config.AppConfig;
import com.vallalor.voltron.datastore.IContentDataStore;
import com.vallalor.voltron.permissions.IPermissionsProvider;
import com.vallalor.voltron.permissions.PermissionsBroker;
import com.vallalor.voltron.permissions.PermissionsUpdateFailureException;
import com.vallalor.voltron.stats.MessageBusMetrics.ICounterPublisher;
import com.vallalor.voltron.types.registration.IContentRegistration;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.mock.env.MockEnvironment;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import stubs.vizportal.VizportalGrpcStandIn;

/**
 * The service with sign-in on, its permission provider asking the server's authorization service
 * (the stand-in of stubs/vizportal, answering from a grants file) and its subscriptions made through
 * the message bus client: a permission change or a sync published on the bus changes who finds a
 * document. The bus is the broker of the message bus tests (the client keeps one broker per process).
 */
@SpringBootTest(classes = Starter.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"spring.config.name=voltron", "spring.jmx.enabled=true", "spring.jmx.unique-names=true", "contentexploration.authentication.enabled=true",
                "contentexploration.elasticBootstrapIntervalMs=200"})
class VoltronPermissionEventsTest {
    private static final Path GRANTS;
    private static final VizportalGrpcStandIn SERVER;

    static {
        // The static block runs when the class loads, before the Spring context starts, so
        // config.properties is already set when the message bus client reads it.
        try {
            // The message bus client reads its settings through the IAppConfig of config.properties.
            Path settings = Files.createTempFile("voltron", ".properties");
            Files.write(settings, Files.readAllLines(Paths.get("src/main/resources/voltron.properties")));
            Files.write(settings, List.of("activemqserver.hosts=vm:(broker:(tcp://127.0.0.1:61626)?brokerName=messagebus-test"
                    + "&persistent=false&useJmx=false)"), java.nio.file.StandardOpenOption.APPEND);
            System.setProperty("config.properties", settings.toUri().toString());
            GRANTS = Files.createTempFile("grants", ".txt");
            // The starting grants hold a session and a user entry on site s-9 but no resource
            // line, so bob's first search finds nothing.
            Files.write(GRANTS, List.of("session bob-session 22 u-bob 9 s-9", "user s-9 u-bob 12"));
            SERVER = new VizportalGrpcStandIn(GRANTS, 0, new MockEnvironment()
                    .withProperty("grpc.request.secret", "voltron-local-request-secret")
                    .withProperty("grpc.response.secret", "voltron-local-response-secret"));
        } catch (Exception e) {
            // A static initializer cannot throw checked exceptions, so any failure here stops the
            // class from loading.
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private AppConfig appConfig;
    @Autowired
    private IContentDataStore dataStore;
    @Autowired
    private IContentRegistration registration;
    @Autowired
    private ICounterPublisher counters;
    @Autowired
    private IPermissionsProvider provider;

    @DynamicPropertySource
    static void services(DynamicPropertyRegistry registry) {
        registry.add("contentexploration.elasticPort", ElasticsearchStubProcess::port);
        registry.add("vizportal_0.microservice.authentication.port", SERVER::getPort);
        registry.add("vizportal_0.microservice.authorization.port", SERVER::getPort);
    }

    @AfterAll
    static void stop() throws Exception {
        // Removing the property keeps the temporary settings file out of anything that reads it
        // later in this JVM.
        System.clearProperty("config.properties");
        SERVER.close();
    }

    // Sends a JSON body with one extra header and returns only the status code, so a caller can
    // retry until it gets 200.
    private int call(HttpMethod method, String path, String body, String header, String value) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set(header, value);
        return rest.exchange(path, method, new HttpEntity<>(body, headers), String.class).getStatusCodeValue();
    }

    // Searches for "harbor" as bob, using his session header, and returns the hit titles in result
    // order; no hits gives an empty list.
    private List<String> bobFinds() throws Exception {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-Tableau-Auth", "bob-session");
        String body = rest.exchange("/search?terms=harbor", HttpMethod.GET, new HttpEntity<>(headers), String.class).getBody();
        List<String> titles = new ArrayList<>();
        new ObjectMapper().readTree(body).at("/hits/items").forEach(item -> titles.add(item.at("/content/title").asText()));
        return titles;
    }

    /** Publishes until the subscription, made asynchronously at start, has delivered the message. */
    private void publishUntil(String topic, Message message, Supplier<Boolean> done) throws Exception {
        // Republishes every 200 ms, at most 100 times (about 20 s), and stops as soon as done
        // holds. It never fails by itself, so the assertion after each call is what reports a
        // timeout.
        for (int i = 0; i < 100 && !done.get(); i++) {
            MessageBusClient.getInstance("test").publish(topic, Any.pack(message));
            Thread.sleep(200);
        }
    }

    // Wraps bobFinds for use as a Supplier, whose get cannot throw checked exceptions. It is true
    // when the titles are exactly [Harbor Berths] if expected, or empty if not.
    private boolean bobFindsHarbor(boolean expected) {
        try {
            return bobFinds().equals(expected ? List.of("Harbor Berths") : List.of());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    void aBatchOverSeveralSitesListsTheFailedResourcesOfEverySite() {
        // The authorization service no longer knows the resources of either site.
        PermissionsBroker broker = new PermissionsBroker(provider, dataStore, registration, counters, appConfig,
                request -> { throw new StatusRuntimeException(Status.NOT_FOUND); });
        // Written fully qualified because the imported TableauResourceIdentifier of the same
        // simple name is the protobuf message.
        List<com.vallalor.voltron.location.TableauResourceIdentifier> tris = List.of(
                com.vallalor.voltron.location.TableauResourceIdentifier.parse("s-7:workbook:w-7"),
                com.vallalor.voltron.location.TableauResourceIdentifier.parse("s-8:workbook:w-8"));
        PermissionsUpdateFailureException failure = assertThrows(PermissionsUpdateFailureException.class,
                () -> broker.updatePermissionSets(tris, Set.of()));
        // The comparison is done on sets, so the order in which the broker lists the failures does
        // not matter.
        assertEquals(Set.copyOf(tris), Set.copyOf(failure.getFailedTris()));
    }

    @Test
    void permissionChangeAndSyncOnTheBusChangeWhoFindsTheDocument() throws Exception {
        // The document sits on site 9 (s-9) with owner 7, not bob, so bob can only see it through
        // a grant.
        String doc = "{\"content\":{\"type\":\"workbook\",\"id\":901,\"siteId\":9,\"siteLuid\":\"s-9\",\"title\":\"Harbor Berths\"},\"owners\":[7]}";
        // Retries the PUT up to 100 times, 200 ms apart, until it answers 200. With sign-in on,
        // the PUT needs the request secret.
        for (int i = 0; i < 100 && call(HttpMethod.PUT, "/content/s-9:workbook:w-1", doc, "REQUEST_SECRET", "voltron-local-request-secret") != 200; i++) {
            Thread.sleep(200);
        }
        assertEquals(List.of(), bobFinds());

        // Appending the resource line grants w-1. The PermissionChanged message for that resource
        // is what makes the service pick up the change.
        Files.write(GRANTS, List.of("resource s-9 workbook w-1 12"), java.nio.file.StandardOpenOption.APPEND);
        publishUntil("permission-events", PermissionChanged.newBuilder().setResource(TableauResourceIdentifier.newBuilder()
                .setSiteLuid("s-9").setResourceType("workbook").setResourceLuid("w-1")).build(), () -> bobFindsHarbor(true));
        assertEquals(List.of("Harbor Berths"), bobFinds());

        // Rewriting the file without the resource line takes the grant away. A sync for workbooks
        // on s-9 then removes bob's hit.
        Files.write(GRANTS, List.of("session bob-session 22 u-bob 9 s-9", "user s-9 u-bob 12"));
        publishUntil("search-permissions-sync", SyncSearchPermissions.newBuilder().setSiteLuid("s-9").setResourceType("workbook").build(),
                () -> bobFindsHarbor(false));
        assertEquals(List.of(), bobFinds());
    }
}
