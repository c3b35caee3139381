/*
 * Converts internal table and database change events into gRPC event messages, and turns gRPC
 * list-request inputs (event filter, sort order, page size, page token) into internal filter, sort
 * and paging objects. Each event converter maps the internal event type onto a gRPC enum value,
 * builds the parent URI from the site id and the table or database id, and copies the creation
 * time into a protobuf Timestamp. marshallFilter and extractPagingParams are independent of each
 * other, and each returns a small holder whose private fields the helper sets directly. Bad paging
 * input is rejected by throwing the client-side invalid-argument exception built by
 * createInvalidArgumentError.
 */
package com.elverel.domain.database;

import com.google.protobuf.Timestamp;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseEvent;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseEventType;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.EventFilter;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.EventOrder;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.TableEvent;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.TableEventType;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.elverel.domain.FilterClause;
import com.elverel.domain.FilterParams;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.content.databases.observers.IDatabaseEvent;
import com.elverel.domain.content.tables.observers.ITableEvent;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

@Component
class DatabaseGrpcServiceEventsHelper {
    /**
     * Inclusive upper bound checked in extractPagingParams: a size of 1000 passes and 1001 is
     * rejected.
     */
    static final int MAX_PAGE_SIZE = 1000;

    TableEvent tableEventToGrpcTableEvent(ITableEvent tableEvent) {
        // Stays UNRECOGNIZED when the event type matches none of the five branches below,
        // including a null type, since every branch uses reference comparison.
        TableEventType grpcEventType = TableEventType.UNRECOGNIZED;

        if (ITableEvent.EventType.CREATED == tableEvent.getEventType()) {
            grpcEventType = TableEventType.TABLE_CREATE;
        } else if (ITableEvent.EventType.DELETED == tableEvent.getEventType()) {
            grpcEventType = TableEventType.TABLE_DELETE;
        } else if (ITableEvent.EventType.UPDATED == tableEvent.getEventType()) {
            grpcEventType = TableEventType.TABLE_UPDATE;
        } else if (ITableEvent.EventType.TOMBSTONE == tableEvent.getEventType()) {
            grpcEventType = TableEventType.TABLE_TOMBSTONE;
        } else if (ITableEvent.EventType.UNTOMBSTONE == tableEvent.getEventType()) {
            grpcEventType = TableEventType.TABLE_UNTOMBSTONE;
        }

        // This is the parent table's URI, not the event's own URI from getUri: site "s1" and table
        // "t9" give "sites/s1/tables/t9".
        String tableUri = "sites/" + tableEvent.getSiteId() + "/tables/" + tableEvent.getTableId();

        // The Instant is split into whole seconds and the nanosecond remainder. For example, 1.5 s
        // after the epoch gives seconds 1 and nanos 500000000. A Date holds only milliseconds, so
        // nanos is always a multiple of 1000000.
        Instant createdAt = tableEvent.getEventCreatedAt().toInstant();
        Timestamp timestamp = Timestamp.newBuilder()
                .setSeconds(createdAt.getEpochSecond())
                .setNanos(createdAt.getNano())
                .build();

        return TableEvent.newBuilder()
                .setEventId(tableEvent.getId())
                .setUri(tableEvent.getUri())
                .setTableUri(tableUri)
                .setCreateTime(timestamp)
                .setEventType(grpcEventType)
                .build();
    }

    /**
     * Mirrors tableEventToGrpcTableEvent, but the internal enum here uses TOMBSTONED and
     * UNTOMBSTONED, and the parent URI uses the "databases" segment.
     */
    DatabaseEvent databaseEventToGrpcDatabaseEvent(IDatabaseEvent databaseEvent) {
        DatabaseEventType grpcEventType = DatabaseEventType.UNRECOGNIZED;

        if (IDatabaseEvent.EventType.CREATED == databaseEvent.getEventType()) {
            grpcEventType = DatabaseEventType.DATABASE_CREATE;
        } else if (IDatabaseEvent.EventType.DELETED == databaseEvent.getEventType()) {
            grpcEventType = DatabaseEventType.DATABASE_DELETE;
        } else if (IDatabaseEvent.EventType.UPDATED == databaseEvent.getEventType()) {
            grpcEventType = DatabaseEventType.DATABASE_UPDATE;
        } else if (IDatabaseEvent.EventType.TOMBSTONED == databaseEvent.getEventType()) {
            grpcEventType = DatabaseEventType.DATABASE_TOMBSTONE;
        } else if (IDatabaseEvent.EventType.UNTOMBSTONED == databaseEvent.getEventType()) {
            grpcEventType = DatabaseEventType.DATABASE_UNTOMBSTONE;
        }

        String databaseUri = "sites/" + databaseEvent.getSiteId() + "/databases/" + databaseEvent.getDatabaseId();

        Instant createdAt = databaseEvent.getEventCreatedAt().toInstant();
        Timestamp timestamp = Timestamp.newBuilder()
                .setSeconds(createdAt.getEpochSecond())
                .setNanos(createdAt.getNano())
                .build();

        return DatabaseEvent.newBuilder()
                .setEventId(databaseEvent.getId())
                .setUri(databaseEvent.getUri())
                .setDatabaseUri(databaseUri)
                .setCreateTime(timestamp)
                .setEventType(grpcEventType)
                .build();
    }

    /**
     * Only builds the exception; callers decide whether to throw it. ErrorSource.Client marks the
     * caller's input as the cause, with the rejected value as the resource id.
     */
    OperationArgumentInvalidException createInvalidArgumentError(String resourceId, String attributeName) {
        OperationArgumentInvalidException error =  new OperationArgumentInvalidException.Builder()
                .withAttributeName(attributeName)
                .withErrorSource(ErrorSource.Client)
                .withResourceId(resourceId)
                .build();

        return error;
    }

    /**
     * A null or empty token means the first page (0). Any other token must be a decimal integer:
     * "3" gives 3, while "abc" throws NumberFormatException to the caller.
     */
    int getPageNumberFromToken(String pageToken) {
        return StringUtils.isEmpty(pageToken) ? 0 : Integer.parseInt(pageToken);
    }

    GrpcEventFilterToInternalFilter marshallFilter(EventFilter filter, EventOrder order) {
        List<FilterClause> filterClauses = new ArrayList<>();

        // At most one of the two filters can be set. With neither set, no clause is added and the
        // events are not filtered.
        switch (filter.getCreateTimeOrEventIdFilterCase()) {
            case CREATETIMEFILTER -> {
                // Only the seconds field is used, so any nanos are dropped. The seconds are turned
                // into milliseconds for Date and then into an ISO-8601 string, for example 60
                // gives "1970-01-01T00:01:00Z". The comparison is inclusive.
                FilterClause createdAfterClause = new FilterClause("eventCreatedAt",
                        FilterClause.Operator.GREATER_THAN_OR_EQUALS,
                        new Date(filter.getCreateTimeFilter().getSeconds() * 1000L).toInstant().toString());
                filterClauses.add(createdAfterClause);
            }
            case EVENTIDFILTER -> {
                // Strict comparison, so the event with the given id is excluded and only later ids
                // match, which lets a client resume after the last id it saw.
                FilterClause minimumIdClause = new FilterClause("id", FilterClause.Operator.GREATER_THAN,
                        Long.toString(filter.getEventIdFilter()));
                filterClauses.add(minimumIdClause);
            }
            default -> {
            }
        }

        GrpcEventFilterToInternalFilter marshallFilter = new GrpcEventFilterToInternalFilter();
        marshallFilter.m_filterParams = new FilterParams(filterClauses);
        // Sorting is always by id alone, ascending unless the request asks for descending,
        // whichever filter was chosen.
        boolean ascendingOrder = !order.getDescendingOrder();
        marshallFilter.m_sortOrderClause = Arrays.asList(new SortOrderClause("id", ascendingOrder));
        return marshallFilter;
    }

    PagingProperties extractPagingParams(int pageSize, String requestPageToken) {
        // Accepted range is 0 to 1000 inclusive, so a page size of 0 passes this check.
        if (pageSize > MAX_PAGE_SIZE || pageSize < 0) {
            throw createInvalidArgumentError(String.valueOf(pageSize), "page_size");
        }

        PagingProperties pagingProperties = new PagingProperties();
        int pageNumber;
        try {
            pageNumber = getPageNumberFromToken(requestPageToken);
            // A token that parses to a negative number, such as "-2", is rejected here. This
            // exception is not a NumberFormatException, so it passes through the catch below
            // unchanged.
            if (pageNumber < 0) {
                throw createInvalidArgumentError(requestPageToken, "page_token");
            }
            pagingProperties.m_pageNumber = pageNumber;
        } catch (NumberFormatException e) {
            throw createInvalidArgumentError(requestPageToken, "page_token");
        }
        // Page numbers count from zero: page 3 with size 50 starts at index 150, and page 0 starts
        // at 0.
        int startIndex = pageNumber * pageSize;
        pagingProperties.m_pagingParams = new PagingParams(startIndex, pageSize);
        return pagingProperties;
    }

    /**
     * Holder for the result of marshallFilter, which assigns both fields directly. As a non-static
     * inner class, each instance is tied to a helper instance.
     */
    class GrpcEventFilterToInternalFilter {
        private FilterParams m_filterParams;
        private List<SortOrderClause> m_sortOrderClause;

        FilterParams getFilterParams() {
            return m_filterParams;
        }

        List<SortOrderClause> getSortOrderClause() {
            return m_sortOrderClause;
        }
    }

    /**
     * Holder for the result of extractPagingParams: the parsed page number plus the matching start
     * index and page size.
     */
    class PagingProperties {
        private int m_pageNumber;
        private PagingParams m_pagingParams;

        int getPageNumber() {
            return m_pageNumber;
        }

        PagingParams getPagingParams() {
            return m_pagingParams;
        }
    }
}
