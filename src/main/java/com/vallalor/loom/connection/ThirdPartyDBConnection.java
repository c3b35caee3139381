package com.vallalor.loom.connection;

import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.nativeapi.constants.DataConnectionAttrs;

import java.util.HashMap;
import java.util.Map;

/**
 * Connections to the databases outputs write tables to (e.g. a SQL Server or PostgreSQL
 * database), described by the attributes of the document's connection.
 */
public final class ThirdPartyDBConnection {

    private ThirdPartyDBConnection() {
    }

    /**
     * The model of the output table: the connection's attributes, with those the output node
     * supplies (e.g. "tablename", "schema") put over them; the table is the one "tablename" names.
     * The connection is named by its class, server and database, so that the outputs to one
     * database share one named connection.
     */
    public static PhysicalModel getConnectionForDBOutput(
            Map<String, String> connectionAttributes, Map<String, String> supplementedAttributes) {
        Map<String, String> attributes = new HashMap<>(connectionAttributes);
        attributes.putAll(supplementedAttributes);
        String tableName = attributes.get(DataConnectionAttrs.attrTablename);
        Connection connection = Connection.builder()
                .setName(attributes.get(DataConnectionAttrs.attrClass) + ":" + attributes.get(DataConnectionAttrs.attrServer)
                        + ":" + attributes.get(DataConnectionAttrs.attrDatabase))
                .setConnectionAttributes(attributes)
                .build();
        return PhysicalModel.builder()
                .setConnection(connection)
                .setRelation(TableRelation.builder(tableName).setTable(tableName).build())
                .build();
    }
}
