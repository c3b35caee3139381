package com.vallalor.flow;

import com.google.protobuf.Timestamp;

/**
 * An event of a flow (created, updated, deleted, its model ready or failed) as the server
 * repository's flow service lists it.
 */
public class FlowEvent {

    public enum EventType { UNSPECIFIED, CREATED, UPDATED, DELETED, MODEL_READY, MODEL_FAILED }

    private final com.elverel.domain.content.protobuf.FlowEvent event;

    public FlowEvent(com.elverel.domain.content.protobuf.FlowEvent event) {
        this.event = event;
    }

    public long getId() {
        return event.getId();
    }

    public String getFlowUri() {
        return event.getFlowUri();
    }

    public Timestamp getCreatedAt() {
        return event.getCreatedAt();
    }

    public EventType getEventType() {
        switch (event.getEventType()) {
            case CREATED: return EventType.CREATED;
            case UPDATED: return EventType.UPDATED;
            case DELETED: return EventType.DELETED;
            case MODEL_READY: return EventType.MODEL_READY;
            case MODEL_FAILED: return EventType.MODEL_FAILED;
            default: return EventType.UNSPECIFIED;
        }
    }
}
