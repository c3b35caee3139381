package com.vallalor.loom.connection;

import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;

/**
 * Connections to JSON files, written by the semi-structured file connector.
 */
public final class JsonConnection {
    static final String CONNECTION_CLASS = "semistructpassivestore-direct";

    private JsonConnection() {
    }

    public static PhysicalModel getConnectionForJsonFileOutput(String jsonFilePath) {
        return FileConnections.output(CONNECTION_CLASS, jsonFilePath);
    }
}
