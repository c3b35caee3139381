package com.elverel.domain.content.databases.observers;

import java.util.Date;

/**
 * A change of a database, kept for the services that follow changes.
 */
public interface IDatabaseEvent {
    enum EventType {
        CREATED,
        UPDATED,
        DELETED,
        TOMBSTONED,
        UNTOMBSTONED
    }

    long getId();

    /**
     * @return "sites/{site id}/database_events/{id}"
     */
    String getUri();

    int getSiteId();

    int getDatabaseId();

    EventType getEventType();

    Date getEventCreatedAt();
}
