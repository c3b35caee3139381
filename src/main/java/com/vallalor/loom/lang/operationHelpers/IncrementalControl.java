package com.vallalor.loom.lang.operationHelpers;

import com.vallalor.loom.lang.api.physicalmodel.Connection;

/**
 * The internal results of an output node that can be refreshed incrementally: where the output
 * goes, so the existing table can be inspected.
 */
public interface IncrementalControl {
    /**
     * @return the connection of the output; null if there is none
     */
    Connection getConnection();

    String getConnectionId();

    String getTableName();

    String getOutputNodeName();
}
