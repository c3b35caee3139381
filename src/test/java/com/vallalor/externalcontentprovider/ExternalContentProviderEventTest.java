package com.vallalor.externalcontentprovider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.Timestamp;
import com.vallalor.datacat.eventstream.v1.ContentEventService.EventFilter;
import com.vallalor.datacat.eventstream.v1.ContentEventService.EventType;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventStreamGrpc;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletRequest;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletResponse;
import com.vallalor.datacat.graphletprovider.v2.GraphletProviderGrpc;
import com.vallalor.domain.content.database.v2.DatabaseServiceGrpc;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.CreateOrUpdateDatabaseRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.Database;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseServerProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseType;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.Source;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.SourceType;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.net.ServerSocket;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The external content provider as its README start wires it, reading the databases of the server
 * domain services (started by ProviderTestSupport) and serving their events to datacat.
 */
class ExternalContentProviderEventTest extends ProviderTestSupport {
    private static ConfigurableApplicationContext s_provider;

    @BeforeAll
    static void startProvider() throws Exception {
        s_provider = startProvider(ExternalContentProviderServerApplication.class, "externalcontentprovider", "external_content_provider");
    }

    @AfterAll
    static void stopProvider() {
        s_provider.close();
    }

    @Test
    void servesTheEventsOfADatabaseCreatedOnTheServer() {
        Instant before = Instant.now().minusSeconds(1);
        Database created = DatabaseServiceGrpc.newBlockingStub(shared(null)).createOrUpdateDatabase(CreateOrUpdateDatabaseRequest.newBuilder()
                .setSource(Source.newBuilder().setUri("sites/" + s_siteB + "/datasources/1").setType(SourceType.DATASOURCE))
                .setDatabaseType(DatabaseType.DATABASE_SERVER).setName("warehouse").setConnectionType("postgres")
                .setInternalIdentifier("ecp-" + RUN)
                .setDatabaseServerProperties(DatabaseServerProperties.newBuilder().setHostName("db.example.com").setPort(5432))
                .build());

        var events = ContentEventStreamGrpc.newBlockingStub(caller(s_providerPort, null));
        ListEventsResponse response = events.listEvents(ListEventsRequest.newBuilder().setContentType("Database").setPageSize(1000)
                .setFilter(EventFilter.newBuilder().setCreatedOnOrAfter(Timestamp.newBuilder().setSeconds(before.getEpochSecond())))
                .build());
        assertTrue(response.getEventsList().stream().anyMatch(event -> event.getContentId().equals(created.getUri())
                && event.getContentType().equals("Database") && event.getEventType() == EventType.CREATE), response.toString());

        StatusRuntimeException unknown = assertThrows(StatusRuntimeException.class,
                () -> events.listEvents(ListEventsRequest.newBuilder().setContentType("database").setPageSize(10)
                        .setFilter(EventFilter.newBuilder().setIdGreaterThan(0)).build()));
        assertEquals(Status.Code.INVALID_ARGUMENT, unknown.getStatus().getCode());
        StatusRuntimeException noFilter = assertThrows(StatusRuntimeException.class,
                () -> events.listEvents(ListEventsRequest.newBuilder().setContentType("DatabaseTable").setPageSize(10).build()));
        assertEquals(Status.Code.INVALID_ARGUMENT, noFilter.getStatus().getCode());
    }

    @Test
    void servesTheGraphletOfADatabaseWithItsPermissionSets() {
        Database created = DatabaseServiceGrpc.newBlockingStub(shared(null)).createOrUpdateDatabase(CreateOrUpdateDatabaseRequest.newBuilder()
                .setSource(Source.newBuilder().setUri("sites/" + s_siteA + "/datasources/1").setType(SourceType.DATASOURCE))
                .setDatabaseType(DatabaseType.DATABASE_SERVER).setName("sales").setConnectionType("postgres")
                .setInternalIdentifier("ecp-graphlet-" + RUN)
                .setDatabaseServerProperties(DatabaseServerProperties.newBuilder().setHostName("db.example.com").setPort(5432))
                .build());
        db().update("INSERT INTO content_permission_sets VALUES ('DATABASE', ?, 'VIEW', 77)", Integer.parseInt(created.getVizportalId()));

        List<GetGraphletResponse> parts = new ArrayList<>();
        GraphletProviderGrpc.newBlockingStub(caller(s_providerPort, null)).getGraphlet(GetGraphletRequest.newBuilder()
                .setType("Database").setId(created.getUri()).build()).forEachRemaining(parts::add);
        var server = parts.get(0).getContent();
        assertEquals("DatabaseServer", server.getKey().getType(), parts.toString());
        assertEquals("sales", server.getProperties().getFieldsOrThrow("name").getScalarValue().getStringValue());
        assertEquals(List.of(77), server.getPermissions().getAllowedSetIdsList());
    }

    @Test
    void aDatabaseThatIsNotOnTheServerHasAnEmptyGraphlet() {
        List<GetGraphletResponse> parts = new ArrayList<>();
        GraphletProviderGrpc.newBlockingStub(caller(s_providerPort, null)).getGraphlet(GetGraphletRequest.newBuilder()
                .setType("Database").setId("sites/" + s_siteA + "/databases/999999999").build()).forEachRemaining(parts::add);
        assertEquals(List.of(), parts);
    }
}
