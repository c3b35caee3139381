package com.vallalor.datacomposition.querygateway.minerva.api;

import com.google.common.collect.ImmutableList;
import com.vallalor.datacomposition.querygateway.entities.Column;
import com.vallalor.datacomposition.querygateway.entities.ConnectionSettings;
import com.vallalor.datacomposition.querygateway.entities.Connector;
import com.vallalor.datacomposition.querygateway.entities.ServerConnection;
import com.vallalor.datacomposition.querygateway.entities.Table;
import com.vallalor.datacomposition.querygateway.minerva.MinervaQueryResultsHandle;
import com.vallalor.datacomposition.querygateway.security.Identity;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;

import java.util.List;
import java.util.Map;

/**
 * Many methods take several adjacent String parameters in differing orders. listSchemas takes
 * database then warehouse, listTables schema then database, and listTableColumns database then
 * table. A swap still compiles, so check the order at each call.
 */
public interface MinervaApi {

    /**
     * Initializes a session with minerva.
     */
    String initSession(Identity userIdentity, String querySessionId);

    /**
     * Call this method to remove the queryGatewaySession from the minerva cache.
     * This clears the connections in minerva.
     */
    void removeSession(final QueryGatewaySession queryGatewaySession);

    /**
     * Makes a call to Minerva to generate or retrieve metadata needed to access a data server.
     */
    ServerConnection connectToServer(QueryGatewaySession queryGatewaySession, String connectionString, Map<String, String> connectionSettings);

    /**
     * Removes the connection established when connectToServer was called.
     *
     * @param queryGatewaySession Query Gateway Session
     */
    void removeConnection(QueryGatewaySession queryGatewaySession, MinervaConnection connection);

    /**
     * databaseName, schemaName and query are adjacent Strings, and rowLimit and timeOut are
     * adjacent longs, so a swapped argument still compiles. operationName is the name cancelQuery
     * uses later to find this query.
     */
    String startQuery(QueryGatewaySession queryGatewaySession,
                      String operationName,
                    String databaseName,
                    String schemaName,
                    String query,
                    long rowLimit,
                    MinervaQueryResultsHandle minervaQueryResultsHandle,
                    long timeOut,
                    CancellationToken cancellationToken);

    /**
     * The query is found by the session together with the operation name given to startQuery, the
     * same pair QueryOperationKey combines.
     */
    void cancelQuery(QueryGatewaySession queryGatewaySession, String operationName);

    /**
     * Returns a list of the connectors registered in the Minerva
     */
    ImmutableList<Connector> getSupportedConnectors(QueryGatewaySession queryGatewaySession);

    /**
     * Returns the connection settings supported by a connector in the Minerva
     */
    ConnectionSettings getConnectionSettings(QueryGatewaySession queryGatewaySession, String connector);

    /**
     * Returns a list of the warehouses supported by a connector in the Minerva
     */
    List<String> listWarehouses(QueryGatewaySession queryGatewaySession, MinervaConnection connection);

    /**
     * Returns a list of the databases supported by a connector in the Minerva
     */
    List<String> listDatabases(QueryGatewaySession queryGatewaySession, MinervaConnection connection);

    /**
     * Returns a list of the schemas supported by a connector in the Minerva
     */
    List<String> listSchemas(QueryGatewaySession queryGatewaySession, MinervaConnection connection, String databaseName, String warehouseName);

    /**
     * Returns a list of the tables supported by a connector in the Minerva
     */
    List<Table> listTables(QueryGatewaySession queryGatewaySession, MinervaConnection connection, String schemaName, String databaseName, String tableType);

    /**
     * Returns a list of the columns supported by a connector in the Minerva
     */
    List<Column> listTableColumns(QueryGatewaySession queryGatewaySession, MinervaConnection connection, String databaseName, String tableName);

    /**
     * Returns a list of the columns of the given sql supported by a connector in the Minerva
     */
    List<Column> listSqlColumns(QueryGatewaySession queryGatewaySession, MinervaConnection connection, String query);

    /**
     * Returns a list of the Tables supported by a connector in the Minerva
     */
    List<Table> searchTables(QueryGatewaySession queryGatewaySession, MinervaConnection connection, String searchTerm, String schemaName, SearchTermType searchTermType);

    /**
     * Returns a list of the databases supported by a connector in the Minerva
     */
    List<String> searchDatabases(QueryGatewaySession queryGatewaySession, MinervaConnection connection, String searchTerm, SearchTermType searchTermType);

}
