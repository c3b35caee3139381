/*
 * Wraps a proxied IDatabaseService client as a Spring component that forwards event, URI-page,
 * single-item and count queries to it. The event methods come in pairs that differ only in their
 * filter. One pair builds an EventFilter from a last-seen event id and the other from a creation
 * timestamp. Both convert the caller's ContentEventService order into this service's own
 * EventOrder message before the call. The paging and count methods pass their arguments straight
 * through, except that the site argument is normalised.
 */
package com.vallalor.externalcontentprovider.grpc.clients;

import com.google.common.base.Strings;
import com.google.protobuf.Timestamp;
import com.vallalor.datacat.eventstream.v1.ContentEventService;
import com.vallalor.datacatjavaclientinterfaces.IDatabaseService;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import java.util.Collection;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DatabaseServiceClient
{
    /**
     * Created once in the constructor by the proxy factory and shared by every call; the class
     * holds no other state.
     */
    private final IDatabaseService databaseService;

    @Autowired
    public DatabaseServiceClient(final ProxyClientFactory proxyClientFactory)
    {
        databaseService = proxyClientFactory.createClient(IDatabaseService.class);
    }

    /**
     * The id is wrapped in an EventFilter and the order is converted before the call, and only the
     * event list is kept from the response message.
     */
    public Collection<DatabaseServiceOuterClass.DatabaseEvent> listDatabaseEventsByEventId(final int limit, final Long lastSeenEventId, final ContentEventService.EventOrder eventOrder)
    {
        return databaseService.getDatabaseEvents(limit, "", eventIdFilter(lastSeenEventId), eventOrder(eventOrder)).getDatabaseEventsList();
    }

    public Collection<DatabaseServiceOuterClass.DatabaseEvent> listDatabaseEventsByTimestamp(final int limit, final Timestamp createdOnOrAfter, final ContentEventService.EventOrder eventOrder)
    {
        return databaseService.getDatabaseEvents(limit, "", timestampFilter(createdOnOrAfter), eventOrder(eventOrder)).getDatabaseEventsList();
    }

    public Collection<DatabaseServiceOuterClass.TableEvent> listTableEventsByEventId(final int limit, final Long lastSeenEventId, final ContentEventService.EventOrder eventOrder)
    {
        return databaseService.getTableEvents(limit, "", eventIdFilter(lastSeenEventId), eventOrder(eventOrder)).getTableEventsList();
    }

    public Collection<DatabaseServiceOuterClass.TableEvent> listTableEventsByTimestamp(final int limit, final Timestamp createdOnOrAfter, final ContentEventService.EventOrder eventOrder)
    {
        return databaseService.getTableEvents(limit, "", timestampFilter(createdOnOrAfter), eventOrder(eventOrder)).getTableEventsList();
    }

    /**
     * Strings.emptyToNull turns an empty site into null, so an empty site and a null site reach
     * the service the same way, while the page token is passed as given; listTableUris does the
     * same.
     */
    public DatabaseServiceOuterClass.ListDatabaseUrisResponse listDatabaseUris(final int pageSize, final String pageToken, final String site)
    {
        return databaseService.getDatabaseUris(pageSize, pageToken, Strings.emptyToNull(site));
    }

    public DatabaseServiceOuterClass.ListTableUrisResponse listTableUris(final int pageSize, final String pageToken, final String site)
    {
        return databaseService.getTableUris(pageSize, pageToken, Strings.emptyToNull(site));
    }

    public DatabaseServiceOuterClass.Database getDatabase(final String uri)
    {
        return databaseService.getDatabase(uri);
    }

    public DatabaseServiceOuterClass.Table getTable(final String table)
    {
        return databaseService.getTable(table);
    }

    public int getTotalDatabaseCountForServer()
    {
        return databaseService.getTotalDatabaseCountForServer();
    }

    public int getTotalDatabaseCountForSite(final int siteId)
    {
        return databaseService.getTotalDatabaseCountForSite(siteId);
    }

    public int getTotalTableCountForServer()
    {
        return databaseService.getTotalTableCountForServer();
    }

    public int getTotalTableCountForSite(final int siteId)
    {
        return databaseService.getTotalTableCountForSite(siteId);
    }

    /**
     * Builds a filter with only the event-id field set; timestampFilter is the same but sets the
     * creation-time field instead.
     */
    private DatabaseServiceOuterClass.EventFilter eventIdFilter(final Long lastSeenEventId)
    {
        return DatabaseServiceOuterClass.EventFilter.newBuilder()
                .setEventIdFilter(lastSeenEventId)
                .build();
    }

    private DatabaseServiceOuterClass.EventFilter timestampFilter(final Timestamp createdOnOrAfter)
    {
        return DatabaseServiceOuterClass.EventFilter.newBuilder()
                .setCreateTimeFilter(createdOnOrAfter)
                .build();
    }

    /**
     * Copies just the descending flag from the event-stream order message into a new
     * database-service order, because the two are separate protobuf types; a default order gives
     * descending = false.
     */
    private DatabaseServiceOuterClass.EventOrder eventOrder(final ContentEventService.EventOrder eventOrder)
    {
        return DatabaseServiceOuterClass.EventOrder.newBuilder()
                .setDescendingOrder(eventOrder.getDescendingOrder())
                .build();
    }
}
