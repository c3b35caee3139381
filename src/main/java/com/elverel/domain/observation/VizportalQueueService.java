/*
 * Reads change events of four kinds from their own tables and returns them as the event type the
 * caller asks for. SqlListing.clauses builds the text appended after the table name from FIELDS,
 * the filter, the sort order and the paging, and fills params for it. The requested class chooses
 * the table and the row mapper, and each row becomes an anonymous implementation holding that
 * row's values. Any other class throws InvalidParameterException.
 */
package com.elverel.domain.observation;

import com.elverel.domain.FilterParams;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.SqlListing;
import com.elverel.domain.content.databases.observers.IDatabaseEvent;
import com.elverel.domain.content.flows.IFlowEvent;
import com.elverel.domain.content.tables.observers.ITableEvent;
import com.elverel.domain.content.workbooks.IWorkbookEvent;
import com.elverel.domain.exceptions.InvalidParameterException;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The database, table, flow and workbook events of the server repository.
 */
@Service
public class VizportalQueueService implements IVizportalQueueService {
    /**
     * Maps API field names to column:type pairs; eventCreatedAt and eventTime both name
     * event_created_at, so either spelling works on the same column.
     */
    private static final Map<String, String> FIELDS = Map.of("id", "id:bigint", "eventCreatedAt", "event_created_at:timestamptz",
            "eventTime", "event_created_at:timestamptz", "siteId", "site_id:integer");

    private final NamedParameterJdbcTemplate m_jdbc;

    public VizportalQueueService(NamedParameterJdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public <T> List<T> receiveMessages(Class<T> eventType, FilterParams filter, List<SortOrderClause> sortOrder, PagingParams paging) {
        MapSqlParameterSource params = new MapSqlParameterSource();
        // params is filled here and then used by whichever query below runs.
        String clauses = SqlListing.clauses(FIELDS, filter, sortOrder, paging, params);
        if (eventType == IDatabaseEvent.class) {
            // eventType.cast gives the list its T element type without an unchecked cast.
            // EventType.valueOf needs the stored event_type text to match an enum constant
            // exactly; any other text throws IllegalArgumentException out of the query.
            return m_jdbc.query("SELECT * FROM database_events" + clauses, params, (row, index) -> eventType.cast(databaseEvent(
                    row.getLong("id"), row.getInt("site_id"), row.getInt("database_id"),
                    IDatabaseEvent.EventType.valueOf(row.getString("event_type")), row.getTimestamp("event_created_at"))));
        }
        if (eventType == ITableEvent.class) {
            return m_jdbc.query("SELECT * FROM table_events" + clauses, params, (row, index) -> eventType.cast(tableEvent(
                    row.getLong("id"), row.getInt("site_id"), row.getInt("table_id"),
                    ITableEvent.EventType.valueOf(row.getString("event_type")), row.getTimestamp("event_created_at"))));
        }
        if (eventType == IFlowEvent.class) {
            return m_jdbc.query("SELECT * FROM flow_events" + clauses, params, (row, index) -> eventType.cast(flowEvent(
                    row.getLong("id"), row.getInt("site_id"), row.getInt("flow_id"),
                    IFlowEvent.EventType.valueOf(row.getString("event_type")), row.getTimestamp("event_created_at"))));
        }
        if (eventType == IWorkbookEvent.class) {
            return m_jdbc.query("SELECT * FROM workbook_events" + clauses, params, (row, index) -> eventType.cast(workbookEvent(
                    row.getLong("id"), row.getInt("site_id"), row.getInt("workbook_id"),
                    IWorkbookEvent.EventType.valueOf(row.getString("event_type")), row.getTimestamp("event_created_at"))));
        }
        // Reached for any class but the four, subtypes included, since the checks compare classes
        // by identity.
        throw new InvalidParameterException("No events of this kind", eventType.getSimpleName());
    }

    /**
     * Captures the row's values; getUri joins site and id, e.g. site 3 and id 42 give
     * sites/3/database_events/42.
     */
    private static IDatabaseEvent databaseEvent(long id, int siteId, int databaseId, IDatabaseEvent.EventType type, Date createdAt) {
        return new IDatabaseEvent() {
            @Override public long getId() { return id; }
            @Override public String getUri() { return "sites/" + siteId + "/database_events/" + id; }
            @Override public int getSiteId() { return siteId; }
            @Override public int getDatabaseId() { return databaseId; }
            @Override public EventType getEventType() { return type; }
            @Override public Date getEventCreatedAt() { return createdAt; }
        };
    }

    /**
     * Captures the row's values as databaseEvent does, with the flow id.
     */
    private static IFlowEvent flowEvent(long id, int siteId, int flowId, IFlowEvent.EventType type, Date createdAt) {
        return new IFlowEvent() {
            @Override public long getId() { return id; }
            @Override public int getFlowId() { return flowId; }
            @Override public int getSiteId() { return siteId; }
            @Override public EventType getEventType() { return type; }
            @Override public Date getEventCreatedAt() { return createdAt; }
        };
    }

    /**
     * The creation time is returned by getEventTime, the name that the eventTime entry of FIELDS
     * also maps to event_created_at.
     */
    private static IWorkbookEvent workbookEvent(long id, int siteId, int workbookId, IWorkbookEvent.EventType type, Date createdAt) {
        return new IWorkbookEvent() {
            @Override public long getId() { return id; }
            @Override public int getSiteId() { return siteId; }
            @Override public int getWorkbookId() { return workbookId; }
            @Override public EventType getEventType() { return type; }
            @Override public Date getEventTime() { return createdAt; }
        };
    }

    /**
     * Like databaseEvent, with the table id and table_events in the URI.
     */
    private static ITableEvent tableEvent(long id, int siteId, int tableId, ITableEvent.EventType type, Date createdAt) {
        return new ITableEvent() {
            @Override public long getId() { return id; }
            @Override public String getUri() { return "sites/" + siteId + "/table_events/" + id; }
            @Override public int getSiteId() { return siteId; }
            @Override public int getTableId() { return tableId; }
            @Override public EventType getEventType() { return type; }
            @Override public Date getEventCreatedAt() { return createdAt; }
        };
    }
}
