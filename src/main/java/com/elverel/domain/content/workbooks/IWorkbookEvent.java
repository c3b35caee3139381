package com.elverel.domain.content.workbooks;

import java.util.Date;

/**
 * A change of a workbook, kept for the services that follow changes.
 */
public interface IWorkbookEvent {
    enum EventType {
        CREATE(1),
        UPDATE(2),
        DELETE(3);

        private final int m_value;

        EventType(int value) {
            m_value = value;
        }

        /**
         * @return the number of the event type in messages
         */
        public int toInteger() {
            return m_value;
        }
    }

    long getId();

    int getSiteId();

    int getWorkbookId();

    EventType getEventType();

    Date getEventTime();
}
