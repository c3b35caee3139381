/*
 * Turns a stored workbook event into its protobuf WorkbookEvent message, deriving the event URI
 * from the event id and the workbook URI from the site and workbook ids, and carrying the event
 * time to the nanosecond.
 */
package com.elverel.domain.workbookcontent;

import com.google.protobuf.Timestamp;
import com.vallalor.workbookcontent.protobuf.WorkbookContentServiceOuterClass.WorkbookEvent;
import com.vallalor.workbookcontent.protobuf.WorkbookContentServiceOuterClass.WorkbookEventType;
import com.elverel.domain.content.workbooks.IWorkbookEvent;

import java.time.Instant;

import org.springframework.stereotype.Component;

@Component
public class ProtobufWorkbookEventConverter {
    /**
     * The method converts DB's IWorkbookEvent to GRPC equivalent
     *
     * @param rawWorkbookEvent The workbook event to convert
     * @return GRPC WorkbookEvent object
     */
    public WorkbookEvent fromIWorkbookEvent(IWorkbookEvent rawWorkbookEvent) {
        Instant createdAt = rawWorkbookEvent.getEventTime().toInstant();
        // Seconds and nanos are both set, so sub-second precision survives: an instant 12.5 s
        // after the epoch gives seconds 12 and nanos 500000000.
        Timestamp timestamp = Timestamp.newBuilder().setSeconds(createdAt.getEpochSecond()).setNanos(createdAt.getNano()).build();

        // The event type is matched by its integer value through forNumber, so the domain type's
        // integers must line up with the protobuf enum numbers.
        return WorkbookEvent.newBuilder()
                .setEventId(rawWorkbookEvent.getId())
                .setUri("workbooks/events/"+rawWorkbookEvent.getId())
                .setWorkbookUri("sites/" + rawWorkbookEvent.getSiteId() + "/workbooks/" + rawWorkbookEvent.getWorkbookId())
                .setCreateTime(timestamp)
                .setEventType(WorkbookEventType.forNumber(rawWorkbookEvent.getEventType().toInteger()))
                .build();
    }
}
