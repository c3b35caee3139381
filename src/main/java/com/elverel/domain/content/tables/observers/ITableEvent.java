package com.elverel.domain.content.tables.observers;

import java.util.Date;

/**
 * A change of a table, kept for the services that follow changes.
 */
public interface ITableEvent {
    enum EventType {
        CREATED,
        UPDATED,
        DELETED,
        TOMBSTONE,
        UNTOMBSTONE
    }

    long getId();

    /**
     * @return "sites/{site id}/table_events/{id}"
     */
    String getUri();

    int getSiteId();

    int getTableId();

    EventType getEventType();

    Date getEventCreatedAt();
}
