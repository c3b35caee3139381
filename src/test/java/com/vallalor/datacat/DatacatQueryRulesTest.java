/*
 * Checks rules that paging and the metadata API throttle rest on, using the classes directly
 * rather than a running service. A CursorProvider builds cursors from a connection, a scope and
 * the last row's values, and decodes them back into a model; PaginationInterpreter uses it to
 * accept or refuse a cursor for a request's sort order. A token bucket factory built from mock
 * settings shows per-site call limits and their refill time.
 */
package com.vallalor.datacat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elverel.tokenbucket.ITokenBucketFactory;
import com.elverel.tokenbucket.spring.TokenBucketSpringConfig;
import com.vallalor.datacat.commons.auth.ClientSideException;
import com.vallalor.datacat.query.graphql.datafetcher.interpreter.PaginationInterpreter;
import com.vallalor.datacat.query.graphql.datafetcher.model.PaginatedListQueryArguments;
import com.vallalor.datacat.query.graphql.datafetcher.model.SortOrder;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.CursorProvider;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.CursorModel;

import graphql.Scalars;

import java.time.Duration;
import java.util.Base64;
import java.util.Map;
import java.util.Optional;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.__;
import org.junit.jupiter.api.Test;
import org.springframework.mock.env.MockEnvironment;

/**
 * The rules that paging through connections and throttling the metadata API rest on.
 */
public class DatacatQueryRulesTest {
    /**
     * One provider, shared by each test, since the interpreter is built on it too.
     */
    private final CursorProvider cursors = new CursorProvider();

    @Test
    void aCursorHoldsWhereItsPageEndedForItsTypeParentAndScope() {
        // Sorting by name needs both the name and the id of the last row to go on from.
        SortOrder byName = SortOrder.builder().field("name").direction(SortOrder.Direction.ASC).build();
        Connection connection = Connection.builder().type(Scalars.GraphQLString)
                .arguments(PaginatedListQueryArguments.builder().orderBy(byName).build())
                .parentData(Optional.of(Connection.ParentData.builder().parentType("Database").parentId("db-1").parentField("tables").build()))
                .build();

        // The row map gives the last row's id and name; generateCursor encodes them and
        // getCursorModel decodes them back.
        CursorModel cursor = cursors.getCursorModel(cursors.generateCursor(connection, "sites/1", Map.of("id", "t-9", "name", "orders")));
        assertEquals("sites/1", cursor.getScope());
        // The type is recorded by the GraphQL type's name, here String.
        assertEquals("String", cursor.getType());
        assertEquals("db-1", cursor.getParentId());
        // The cursor keeps the sort value orders, the sort order itself and the row id t-9 as a
        // tie-breaker.
        assertEquals("orders", cursor.getSortOrderValue().getValue());
        assertEquals(byName, cursor.getSortOrderValue().getSortOrder());
        assertEquals("t-9", cursor.getSortOrderValue().getLastId());

        // sorted by id, the cursor needs no second key; unsorted, the id is all it holds
        Connection byId = Connection.builder().type(Scalars.GraphQLString).arguments(PaginatedListQueryArguments.builder()
                .orderBy(SortOrder.builder().field("_id").direction(SortOrder.Direction.DESC).build()).build()).build();
        // No parent data and an empty scope; the only value is the id.
        CursorModel idCursor = cursors.getCursorModel(cursors.generateCursor(byId, "", Map.of("id", "t-9")));
        assertEquals("t-9", idCursor.getSortOrderValue().getValue());
        // With _id as the sort field the value is already the id, so lastId stays null, and with
        // no parent data parentId does too.
        assertNull(idCursor.getSortOrderValue().getLastId());
        assertNull(idCursor.getParentId());

        // Text that does not decode to a cursor, or decodes to truncated JSON, is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> cursors.getCursorModel("not a cursor"));
        assertThrows(IllegalArgumentException.class,
                () -> cursors.getCursorModel(Base64.getEncoder().encodeToString("{\"scope\":".getBytes())));
    }

    @Test
    void aCursorGoesOnOnlyInTheSortOrderItWasMadeFor() {
        // The interpreter reads cursors through the same provider that made them.
        PaginationInterpreter pages = new PaginationInterpreter(cursors);
        String byName = cursors.generateCursor(Connection.builder().type(Scalars.GraphQLString).arguments(PaginatedListQueryArguments.builder()
                .orderBy(SortOrder.builder().field("name").direction(SortOrder.Direction.ASC).build()).build()).build(), "sites/1", Map.of("id", "t-9", "name", "orders"));
        // A cursor made under name ascending is refused with ClientSideException when the request
        // sorts name descending.
        assertThrows(ClientSideException.class, () -> pages.setPageLimits(__.start(), "String", "sites/1", 10, PaginatedListQueryArguments.builder()
                .orderBy(SortOrder.builder().field("name").direction(SortOrder.Direction.DESC).build()).after(byName).build(), null));

        // a request sorted by id goes on from a cursor of the default order
        String unsorted = cursors.generateCursor(Connection.builder().type(Scalars.GraphQLString)
                .arguments(PaginatedListQueryArguments.builder().build()).build(), "sites/1", Map.of("id", "t-9"));
        // Passes with no exception: the cursor of the default order is accepted for an ascending
        // _id request.
        pages.setPageLimits(__.start(), "String", "sites/1", 10, PaginatedListQueryArguments.builder()
                .orderBy(SortOrder.builder().field("_id").direction(SortOrder.Direction.ASC).build()).after(unsorted).build(), null);
    }

    @Test
    void aConnectionFieldPagesThroughTheFieldItIsNamedAfter() {
        // The Connection suffix is stripped from a field name; a name without it is returned as it
        // is.
        assertEquals("tables", Connection.removeConnectionFromName("tablesConnection"));
        assertEquals("databases", Connection.removeConnectionFromName("databases"));
    }

    @Test
    void eachSiteHasItsOwnBucketOfCallsThatRefillsOverItsPeriod() {
        // Two calls per period of one hour, so one token comes back every 3600 / 2 = 1800 seconds,
        // i.e. 30 minutes.
        MockEnvironment settings = new MockEnvironment()
                .withProperty("tokenbucket.api.graphql.catalog.capacity", "2")
                .withProperty("tokenbucket.api.graphql.catalog.refillPeriod", "PT1H");
        // The factory is built from the settings alone, with no Spring context.
        ITokenBucketFactory buckets = new TokenBucketSpringConfig().tokenBucketFactory(settings);

        assertTrue(buckets.bucket("api.graphql.catalog", "site-a").consumeOneTokenIfAvailable());
        assertTrue(buckets.bucket("api.graphql.catalog", "site-a").consumeOneTokenIfAvailable());
        // The third call in a row finds the bucket empty.
        assertFalse(buckets.bucket("api.graphql.catalog", "site-a").consumeOneTokenIfAvailable());
        Duration wait = buckets.bucket("api.graphql.catalog", "site-a").getTimeToRefill(1);
        // Just after both tokens are used, the next one is due in up to 30 minutes, and more than
        // 29 minutes leaves room for the test's own run time.
        assertTrue(wait.compareTo(Duration.ofMinutes(29)) > 0 && wait.compareTo(Duration.ofMinutes(30)) <= 0, wait.toString());
        // site-b has its own full bucket, untouched by site-a's calls, so it can call at once.
        assertTrue(buckets.bucket("api.graphql.catalog", "site-b").consumeOneTokenIfAvailable());
        assertEquals(Duration.ZERO, buckets.bucket("api.graphql.catalog", "site-b").getTimeToRefill(1));
    }
}
