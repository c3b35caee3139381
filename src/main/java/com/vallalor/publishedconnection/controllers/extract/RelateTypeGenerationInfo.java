/*
 * Immutable pair of a connection name and table metadata, passed as the extra argument to
 * RelateTypeGenerator's apply methods, which read both parts.
 */
package com.vallalor.publishedconnection.controllers.extract;

import com.vallalor.publishedconnection.model.metadata.TableMetadata;

public class RelateTypeGenerationInfo {
    private final String connectionName;
    private final TableMetadata tableMetadata;

    public RelateTypeGenerationInfo(String connectionName, TableMetadata tableMetadata) {
        this.connectionName = connectionName;
        this.tableMetadata = tableMetadata;
    }

    public TableMetadata getTableMetadata() {
        return tableMetadata;
    }

    public String getConnectionName() {
        return connectionName;
    }
}
