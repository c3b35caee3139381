/*
 * Turns database-service protobuf messages into the forms the rest of the service uses: database
 * and table events become generic content events, and a database becomes a node type chosen by
 * which properties it carries. Event conversion maps each input item to exactly one output event,
 * copying the URI, create time and event id, and translating the event type through the overloaded
 * eventTypeFrom. The class holds no state and cannot be instantiated.
 */
package com.vallalor.externalcontentprovider.service;

import com.vallalor.datacat.eventstream.v1.ContentEventService;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;
import com.vallalor.externalcontentprovider.model.AbstractDatabaseNode;
import com.vallalor.externalcontentprovider.model.CloudFileNode;
import com.vallalor.externalcontentprovider.model.DatabaseServerNode;
import com.vallalor.externalcontentprovider.model.FileNode;
import com.vallalor.externalcontentprovider.model.WebDataConnectorNode;
import com.vallalor.permissions.models.Permissions;

import java.io.InvalidObjectException;
import java.util.Collection;
import java.util.stream.Collectors;

final class ExternalContentProviderHelper {

    /**
     * Throwing here means even a reflective call fails, so the class stays a holder of static
     * methods only.
     */
    private ExternalContentProviderHelper() {
        throw new AssertionError("static class");
    }

    /**
     * Builds one "Database" content event per input, in the collection's iteration order, with the
     * database URI as content id; an empty collection gives an empty list.
     */
    static Iterable<ContentEventService.Event> convertDatabaseEvents(Collection<DatabaseServiceOuterClass.DatabaseEvent> databaseEvents) {
        return databaseEvents.stream()
                .map(
                    (DatabaseServiceOuterClass.DatabaseEvent e) -> ContentEventService.Event.newBuilder()
                        .setContentType("Database")
                        .setContentId(e.getDatabaseUri())
                        .setCreateTime(e.getCreateTime())
                        .setEventType(
                            eventTypeFrom(e.getEventType())
                        )
                        .setEventId(e.getEventId())
                        .build()
                )
                .collect(Collectors.toList());
    }

    /**
     * Works like convertDatabaseEvents, but tags results "DatabaseTable" and takes the content id
     * from the table URI.
     */
    static Iterable<ContentEventService.Event> convertTableEvents(Collection<DatabaseServiceOuterClass.TableEvent> tableEvents) {
        return tableEvents.stream()
                .map(
                    (DatabaseServiceOuterClass.TableEvent e) -> ContentEventService.Event.newBuilder()
                        .setContentType("DatabaseTable")
                        .setContentId(e.getTableUri())
                        .setCreateTime(e.getCreateTime())
                        .setEventType(
                            eventTypeFrom(e.getEventType())
                        )
                        .setEventId(e.getEventId())
                        .build()
                )
                .collect(Collectors.toList());
    }

    /**
     * Collapses the lifecycle kinds into three outcomes: untombstone counts as a create and
     * tombstone as a delete, so the output event type does not separate a restore from a first
     * creation.
     */
    private static ContentEventService.EventType eventTypeFrom(DatabaseServiceOuterClass.DatabaseEventType eventType) {
        switch (eventType) {
            case DATABASE_CREATE:
            case DATABASE_UNTOMBSTONE:
                return ContentEventService.EventType.CREATE;

            case DATABASE_UPDATE:
                return ContentEventService.EventType.UPDATE;

            case DATABASE_TOMBSTONE:
            case DATABASE_DELETE:
                return ContentEventService.EventType.DELETE;

            case DATABASE_UNKNOWN_EVENT_TYPE:
                return ContentEventService.EventType.UNKNOWN_EVENT_TYPE;

            // UNRECOGNIZED is what protobuf yields for enum numbers this code's enum does not
            // define; default catches any constant not listed above.
            case UNRECOGNIZED:
            default:
                return ContentEventService.EventType.UNRECOGNIZED;
        }
    }

    /**
     * Table counterpart to the database overload, with the same grouping of create, delete, update
     * and unknown kinds.
     */
    private static ContentEventService.EventType eventTypeFrom(DatabaseServiceOuterClass.TableEventType eventType) {
        switch (eventType) {
            case TABLE_CREATE:
            case TABLE_UNTOMBSTONE:
                return ContentEventService.EventType.CREATE;

            case TABLE_TOMBSTONE:
            case TABLE_DELETE:
                return ContentEventService.EventType.DELETE;

            case TABLE_UPDATE:
                return ContentEventService.EventType.UPDATE;

            case TABLE_UNKNOWN_EVENT_TYPE:
                return ContentEventService.EventType.UNKNOWN_EVENT_TYPE;

            case UNRECOGNIZED:
            default:
                return ContentEventService.EventType.UNRECOGNIZED;
        }
    }

    /**
     * Given a Database, converts to Database Node, including a generic database properties from a generic databaseNode.
     */
    static AbstractDatabaseNode databaseNodeFrom(DatabaseServiceOuterClass.Database database,
                                                 Collection<DataQualityIndicator> indicators,
                                                 Permissions permissions
                                                 ) throws InvalidObjectException {
        // Dispatches on which properties field of the message's oneof is set; a database with none
        // set, or any kind not listed, reaches default and throws the checked
        // InvalidObjectException, which callers must handle.
        switch (database.getPropertiesCase()) {
            case DATABASE_SERVER_PROPERTIES :
                return DatabaseServerNode.from(database, indicators, permissions);
            case CLOUD_FILE_PROPERTIES:
                return CloudFileNode.from(database, indicators, permissions);
            case FILE_PROPERTIES:
                return FileNode.from(database, indicators, permissions);
            case WEB_DATA_CONNECTOR_PROPERTIES:
                return WebDataConnectorNode.from(database, indicators, permissions);
            default: {
                throw new InvalidObjectException("Unable to determine database type.");
            }
        }
    }

}
