package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Names the native session a test hook call created or removed. */
public class SessionInfoResponse {
    @JsonProperty
    private final String sessionId;

    public SessionInfoResponse(@JsonProperty("sessionId") String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
