/*
 * Checks the database service of the shared gRPC server, calling it with blocking stubs that carry
 * the request secret but no actor, since shared(null) adds no session. Every database request
 * comes from one helper that fixes a site B datasource as source and varies only the internal
 * identifier and port. Sending the same identifier twice is how the create-then-update path is
 * reached, and the changed port makes the update visible. Tables hang off the database URI
 * returned at creation. Events are read back twice, the second time filtered from the id of the
 * creation event.
 */
package com.elverel.domain;

import static com.elverel.domain.SiteUserProjectGrpcTest.assertCode;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.domain.content.database.v2.DatabaseServiceGrpc;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.CreateOrUpdateDatabaseRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.CreateOrUpdateTableRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.Database;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseEvent;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseEventType;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseServerProperties;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseType;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.EventFilter;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.GetTableRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.GetTotalTableCountRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.ListDatabaseEventsRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.ListDatabaseUrisRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.ListDatabaseUrisResponse;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.Source;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.SourceType;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.Table;

import io.grpc.Status;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The databases and tables that content connects to, over the shared gRPC server.
 */
class DatabaseGrpcTest extends DomainServerTestSupport {

    /**
     * Builds a server-type database request whose source is datasource 1 of site B, so the created
     * database belongs to site B. The identifier decides between create and update: the first test
     * gets the same URI back for two calls with "pg-" + RUN. The port is the only other value that
     * changes between calls, so an update can be seen in the response.
     */
    private static CreateOrUpdateDatabaseRequest database(String identifier, int port) {
        return CreateOrUpdateDatabaseRequest.newBuilder()
                .setSource(Source.newBuilder().setUri("sites/" + s_siteB + "/datasources/1").setType(SourceType.DATASOURCE))
                .setDatabaseType(DatabaseType.DATABASE_SERVER).setName("sales").setConnectionType("postgres")
                .setInternalIdentifier(identifier)
                .setDatabaseServerProperties(DatabaseServerProperties.newBuilder().setHostName("db.example.com").setPort(port))
                .build();
    }

    /**
     * Both databases and tables are upserts keyed on their request, not on the URI. A second call
     * with the same database identifier returns the same URI with port 5432 replaced by 5433. A
     * second table call with the same parent and name returns the same URI, and its column list
     * replaces the stored one instead of merging with it.
     */
    @Test
    void createsAndUpdatesADatabaseAndItsTableWithColumns() {
        var databases = DatabaseServiceGrpc.newBlockingStub(shared(null));
        Database created = databases.createOrUpdateDatabase(database("pg-" + RUN, 5432));
        // The site URI comes from the site in the source URI, site B here, not from the caller,
        // which has no actor.
        assertEquals("sites/" + s_siteB, created.getSiteUri());
        assertEquals("db.example.com", created.getDatabaseServerProperties().getHostName());
        Database updated = databases.createOrUpdateDatabase(database("pg-" + RUN, 5433));
        assertEquals(created.getUri(), updated.getUri());
        assertEquals(5433, updated.getDatabaseServerProperties().getPort());

        // The builder is kept, not built at once, so the same table request can be sent again
        // after removing a column.
        CreateOrUpdateTableRequest.Builder table = CreateOrUpdateTableRequest.newBuilder().setParentUri(created.getUri())
                .setSource(Source.newBuilder().setUri("sites/" + s_siteB + "/workbooks/2").setType(SourceType.WORKBOOK))
                .setName("orders").setSchema("public").setFullName("[public].[orders]")
                .addColumns(CreateOrUpdateTableRequest.Column.newBuilder().setName("id").setRemoteType("INTEGER"))
                .addColumns(CreateOrUpdateTableRequest.Column.newBuilder().setName("note").setRemoteType("TEXT").setIsNullable(true));
        Table orders = databases.createOrUpdateTable(table.build());
        assertEquals(created.getUri(), orders.getParentUri());
        assertEquals(List.of("id", "note"), orders.getColumnsList().stream().map(Table.Column::getName).collect(Collectors.toList()));
        // removeColumns(1) drops index 1, the nullable "note" column, leaving only "id". The same
        // URI shows the call updated the table instead of adding a second one.
        Table again = databases.createOrUpdateTable(table.removeColumns(1).build());
        assertEquals(orders.getUri(), again.getUri());
        // Reads the table back through getTable so the count of 1 comes from stored state, not
        // from the upsert's response.
        assertEquals(1, databases.getTable(GetTableRequest.newBuilder().setUri(orders.getUri()).build()).getColumnsCount());
        // Expects exactly one table on site B. This holds only while no other call in the run adds
        // a table to site B; the NOT_FOUND case in the third test adds none.
        assertEquals(1, databases.getTotalTableCount(GetTotalTableCountRequest.newBuilder().setSiteId(s_siteB).build()).getTotalCount());

        // An unfiltered listing is searched for the first event on the new database's URI, taken
        // as its creation event. orElseThrow fails the test if none is listed. The id is cast to
        // int so it can be used as the event id filter below.
        int createEvent = (int) databases.listDatabaseEvents(ListDatabaseEventsRequest.getDefaultInstance()).getDatabaseEventsList().stream()
                .filter(event -> event.getDatabaseUri().equals(created.getUri())).findFirst().orElseThrow().getEventId();
        // With the creation event's id as filter, the later events must include the
        // DATABASE_UPDATE from the port change. They must hold no id at or below the filter, so
        // the filter is exclusive.
        List<DatabaseEvent> later = databases.listDatabaseEvents(ListDatabaseEventsRequest.newBuilder()
                .setFilter(EventFilter.newBuilder().setEventIdFilter(createEvent)).build()).getDatabaseEventsList();
        assertTrue(later.stream().anyMatch(event -> event.getDatabaseUri().equals(created.getUri())
                && event.getEventType() == DatabaseEventType.DATABASE_UPDATE), later.toString());
        assertTrue(later.stream().noneMatch(event -> event.getEventId() <= createEvent), later.toString());
    }

    /**
     * Lists database URIs of site B. The two databases are told apart only by their identifiers,
     * since ports 1 and 2 are never read back.
     */
    @Test
    void listsTheDatabasesOfASitePageByPage() {
        var databases = DatabaseServiceGrpc.newBlockingStub(shared(null));
        Database first = databases.createOrUpdateDatabase(database("first-" + RUN, 1));
        Database second = databases.createOrUpdateDatabase(database("second-" + RUN, 2));
        ListDatabaseUrisResponse page = databases.listDatabaseUris(ListDatabaseUrisRequest.newBuilder().setSiteId(s_siteB).setPageSize(100).build());
        // containsAll, not equality, because the first test also adds a database to site B in the
        // same run.
        assertTrue(page.getUriList().containsAll(List.of(first.getUri(), second.getUri())), page.toString());
        // A one-item page still leaves more to list, and its next token is the string "1".
        ListDatabaseUrisResponse one = databases.listDatabaseUris(ListDatabaseUrisRequest.newBuilder().setSiteId(s_siteB).setPageSize(1).build());
        assertEquals("1", one.getNextPageToken());
        // A page token not in the form the service hands out, such as "next", is refused instead
        // of being read as the start.
        assertCode(Status.Code.INVALID_ARGUMENT, () -> databases.listDatabaseUris(ListDatabaseUrisRequest.newBuilder()
                .setSiteId(s_siteB).setPageToken("next").build()));
    }

    /**
     * Malformed requests are refused before anything is stored. A source with no type, or a
     * request with the database type cleared, gives INVALID_ARGUMENT. A well-formed parent URI
     * naming a database that isn't there gives NOT_FOUND instead.
     */
    @Test
    void refusesRequestsWithBadUrisAndSources() {
        var databases = DatabaseServiceGrpc.newBlockingStub(shared(null));
        assertCode(Status.Code.INVALID_ARGUMENT, () -> databases.createOrUpdateDatabase(database("x", 1).toBuilder()
                .setSource(Source.newBuilder().setUri("sites/" + s_siteB + "/datasources/1")).build()));
        assertCode(Status.Code.INVALID_ARGUMENT, () -> databases.createOrUpdateDatabase(database("x", 1).toBuilder().clearDatabaseType().build()));
        assertCode(Status.Code.NOT_FOUND, () -> databases.createOrUpdateTable(CreateOrUpdateTableRequest.newBuilder()
                .setParentUri("sites/" + s_siteB + "/databases/999999999")
                .setSource(Source.newBuilder().setUri("sites/" + s_siteB + "/workbooks/2").setType(SourceType.WORKBOOK))
                .setName("t").build()));
        // A table URI with no id after "tables" is refused as malformed.
        assertCode(Status.Code.INVALID_ARGUMENT, () -> databases.getTable(GetTableRequest.newBuilder().setUri("sites/" + s_siteB + "/tables").build()));
    }
}
