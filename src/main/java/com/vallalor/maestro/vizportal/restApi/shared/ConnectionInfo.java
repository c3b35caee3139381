package com.vallalor.maestro.vizportal.restApi.shared;

import java.util.Map;

/**
 * One connection of a flow to publish: its id in the flow and its attributes (server, port,
 * username, password), from which the 3.3 client builds the connection the server stores.
 */
public class ConnectionInfo {
    private final String connectionId;
    private final Map<String, String> connectionAttrs;

    public ConnectionInfo(String connectionId, Map<String, String> connectionAttrs) {
        this.connectionId = connectionId;
        this.connectionAttrs = connectionAttrs;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public Map<String, String> getConnectionAttrs() {
        return connectionAttrs;
    }
}
