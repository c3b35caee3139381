package com.vallalor.datacomposition.querygateway.minerva.api;

import com.vallalor.datacomposition.querygateway.session.Connection;

/**
 * A connection as the data engine knows it: by the id the engine connected it under.
 */
public class MinervaConnection {

    private final String connectionId;

    public MinervaConnection(String connectionId) {
        this.connectionId = connectionId;
    }

    public MinervaConnection(Connection connection) {
        this(connection.getMinervaConnectionId());
    }

    public String getConnectionId() {
        return connectionId;
    }
}
