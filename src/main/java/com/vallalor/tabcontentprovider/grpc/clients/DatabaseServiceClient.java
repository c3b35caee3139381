/*
 * Turns content-model connections and table relations into create-or-update calls on a remote
 * database service, whose proxy is obtained once in the constructor. createOrUpdateDatabase picks
 * one of the service's database operations from the connection's database type and pulls the
 * matching property set through ConnectionHelper. createOrUpdateTable maps each column and sends
 * one table request under a parent URI. Both methods reject published datasource connections
 * before any remote call, and both wrap the caller's source URI and type into a Source message.
 */
package com.vallalor.tabcontentprovider.grpc.clients;

import static com.google.common.base.Preconditions.checkArgument;
import static com.vallalor.tabcontentprovider.ConnectionHelper.getCloudFileProperties;
import static com.vallalor.tabcontentprovider.ConnectionHelper.getConnectionType;
import static com.vallalor.tabcontentprovider.ConnectionHelper.getDatabaseName;
import static com.vallalor.tabcontentprovider.ConnectionHelper.getDatabaseServerProperties;
import static com.vallalor.tabcontentprovider.ConnectionHelper.getDatabaseType;
import static com.vallalor.tabcontentprovider.ConnectionHelper.getFileProperties;
import static com.vallalor.tabcontentprovider.ConnectionHelper.getFullTableName;
import static com.vallalor.tabcontentprovider.ConnectionHelper.getInternalId;
import static com.vallalor.tabcontentprovider.ConnectionHelper.getSchemaName;
import static com.vallalor.tabcontentprovider.ConnectionHelper.getTableName;
import static com.vallalor.tabcontentprovider.ConnectionHelper.getWebDataConnectorProperties;
import static com.vallalor.tabcontentprovider.ConnectionHelper.isConnectionForTable;
import static com.vallalor.tabcontentprovider.ConnectionHelper.isPublishedDatasource;
import static java.util.stream.Collectors.toList;
import static java.util.stream.StreamSupport.stream;

import com.google.common.collect.Iterables;
import com.vallalor.contentmodel.model.Column;
import com.vallalor.contentmodel.model.Connection;
import com.vallalor.contentmodel.model.relation.TableRelation;
import com.vallalor.datacatjavaclientinterfaces.IDatabaseService;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.CreateOrUpdateTableRequest;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.Database;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.DatabaseType;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.Source;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.SourceType;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.Table;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.tabcontentprovider.ConnectionHelper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DatabaseServiceClient implements IDatabaseServiceClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(DatabaseServiceClient.class);
    /**
     * Proxy built by the factory at construction and shared by both methods; the final field is
     * never reassigned.
     */
    private final IDatabaseService databaseService;

    @Autowired
    public DatabaseServiceClient(ProxyClientFactory proxyClientFactory) {
        databaseService = proxyClientFactory.createClient(IDatabaseService.class);
    }

    @Override
    public Database createOrUpdateDatabase(String sourceUri, SourceType sourceType, Connection connection, boolean isFromArchive) {
        // Guava's checkArgument throws IllegalArgumentException when the connection is a published
        // datasource, so no remote call is made for it.
        checkArgument(!isPublishedDatasource(connection));

        // The Source message carries the caller's URI and type unchanged and goes to whichever
        // service operation the switch selects.
        Source source = Source.newBuilder().setUri(sourceUri).setType(sourceType).build();

        String name = getDatabaseName(connection);
        String nativeId = getInternalId(connection);

        // The raw type string is sent on every branch, while the enum below drives the switch; on
        // the UNRECOGNIZED branch the string is still sent even though the enum argument becomes
        // null.
        String connectionTypeName = getConnectionType(connection);
        DatabaseType connectionType = getDatabaseType(connection);
        // The switch decides the service operation and which ConnectionHelper property getter
        // supplies the properties argument. The fifth boolean argument is true for web data
        // connectors, the caller's isFromArchive for FILE, and false on every other branch.
        switch (connectionType) {
            case WEB_DATA_CONNECTOR:
                return databaseService.createOrUpdateWebDataConnectorDatabase(
                        source,
                        connectionType,
                        name,
                        connectionTypeName,
                        true,
                        getWebDataConnectorProperties(connection),
                        nativeId
                );
            case CLOUD_FILE:
                return databaseService.createOrUpdateCloudFileDatabase(
                        source,
                        connectionType,
                        name,
                        connectionTypeName,
                        false,
                        getCloudFileProperties(connection),
                        nativeId
                );
            // isFromArchive is forwarded only on this branch; for every other type the caller's
            // value is ignored.
            case FILE:
                return databaseService.createOrUpdateFileDatabase(
                        source,
                        connectionType,
                        name,
                        connectionTypeName,
                        isFromArchive,
                        getFileProperties(connection),
                        nativeId
                );
            // UNRECOGNIZED is the protobuf Java value for an enum number not in the known schema.
            // It is logged, then handled like a database server but with a null database type
            // instead of the enum.
            case UNRECOGNIZED:
                LOGGER.warn("Unrecognized connection. source URI: {}, connection class: {}", sourceUri, getConnectionType(connection));
                return databaseService.createOrUpdateDatabaseServerDatabase(
                        source,
                        null,
                        name,
                        connectionTypeName,
                        false,
                        getDatabaseServerProperties(connection),
                        nativeId
                );
            default:
                // All remaining connection types are treated as database servers
                return databaseService.createOrUpdateDatabaseServerDatabase(
                        source,
                        connectionType,
                        name,
                        connectionTypeName,
                        false,
                        getDatabaseServerProperties(connection),
                        nativeId
                );
        }
    }

    @Override
    public Table createOrUpdateTable(String parentUri, String sourceUri, SourceType sourceType, Connection connection, TableRelation tableRelation, Iterable<Column> columns) {
        checkArgument(!isPublishedDatasource(connection));
        // The connection must also belong to the given table relation as decided by
        // ConnectionHelper.isConnectionForTable; a mismatch throws IllegalArgumentException.
        checkArgument(isConnectionForTable(connection, tableRelation));

        Source source = Source.newBuilder().setUri(sourceUri).setType(sourceType).build();
        // Name and schema are derived from both the connection and the relation, while the native
        // id comes from the relation's full table name alone.
        String name = getTableName(connection, tableRelation);
        String schema = getSchemaName(connection, tableRelation);
        String nativeId = getFullTableName(tableRelation);

        // Columns are converted one by one, in iteration order, into request columns through
        // ConnectionHelper.getColumn.
        List<CreateOrUpdateTableRequest.Column> columnsToCreate = stream(columns.spliterator(), false)
                .map(ConnectionHelper::getColumn)
                .collect(toList());

        // An empty column set only logs a warning: with zero columns, columnsToCreate has size 0
        // and the table request is still sent.
        if (Iterables.isEmpty(columns)) {
            LOGGER.warn("No columns for table. source URI: {}, connection class: {}", sourceUri, getConnectionType(connection));
        }

        // parentUri is passed through as given, and the Table the service returns is handed back
        // without being cached.
        return databaseService.createOrUpdateTable(parentUri, source, name, schema, columnsToCreate, nativeId);
    }
}
