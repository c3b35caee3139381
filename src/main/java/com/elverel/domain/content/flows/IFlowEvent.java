package com.elverel.domain.content.flows;

import java.util.Date;

/**
 * A change of a flow, as the flow events queue holds it.
 */
public interface IFlowEvent {
    enum EventType {
        CREATED(1),
        UPDATED(2),
        DELETED(3),
        MODEL_READY(4),
        MODEL_FAILED(5);

        private final int m_value;

        EventType(int value) {
            m_value = value;
        }

        public int toInteger() {
            return m_value;
        }
    }

    long getId();

    int getFlowId();

    int getSiteId();

    EventType getEventType();

    Date getEventCreatedAt();
}
