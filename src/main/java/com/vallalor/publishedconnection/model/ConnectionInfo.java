package com.vallalor.publishedconnection.model;

// wraps the sessionId and connectionId together into a single type
public class ConnectionInfo {
    /**
     * Stored as given with no null checks; there are no setters, so values only come from the
     * constructor.
     */
    private String sessionId;
    private String connectionId;

    public ConnectionInfo(String sessionId, String connectionId) {
        this.sessionId = sessionId;
        this.connectionId = connectionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getConnectionId() {
        return connectionId;
    }
}
