/*
 * Holds a site LUID and an event type, set once in the constructor. SiteEventsReceiver builds it
 * from either payload format it parses.
 */
package com.vallalor.content.collections.messagebus;

public class SiteEventMessage {

    private String siteLuid;
    private String eventType;

    public SiteEventMessage(String siteLuid, String eventType) {
        this.siteLuid = siteLuid;
        this.eventType = eventType;
    }

    public String getSiteLuid() {
        return siteLuid;
    }

    public String getEventType() {
        return eventType;
    }

}
