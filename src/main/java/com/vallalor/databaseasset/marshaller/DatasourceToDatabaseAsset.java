/*
 * Maps the connections of a parsed DatasourceModel to DatabaseAssetParams through
 * CombinedDatabaseParamsConverter, then lets TableAdder attach tables to those params, keyed by
 * the Connection each came from. A model holding exactly one OData or Google Analytics connection
 * takes a separate path, where one synthesized extract table relation is used instead of the
 * model's relations. In the general path, connections of class sqlproxy are skipped, so they yield
 * no params and are absent from the map handed to TableAdder.
 */
package com.vallalor.databaseasset.marshaller;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;
import com.google.inject.Inject;
import com.vallalor.contentmodel.model.Connection;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.relation.IRelation;
import com.vallalor.contentmodel.model.relation.TableRelation;
import com.vallalor.contentmodel.model.relation.TableRelation.TableRelationBuilder;
import com.vallalor.databaseasset.marshaller.converter.database.CombinedDatabaseParamsConverter;
import com.vallalor.databaseasset.marshaller.converter.database.WebDataConnectorParamsConverter;
import com.vallalor.databaseasset.marshaller.converter.table.TableAdder;
import com.vallalor.databaseasset.marshaller.model.DatabaseAssetParams;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DatasourceToDatabaseAsset {

    private static final Logger log = LoggerFactory.getLogger(DatasourceToDatabaseAsset.class);

    private static final String PUBLISHED_DATASOURCE_CONNECTION_CLASS = "sqlproxy";

    private final TableAdder tableAdder;
    private final CombinedDatabaseParamsConverter combinedDatabaseParamsConverter;

    //A lone OData or Google Analytics connection gets a synthesized extract table relation.
    public Collection<DatabaseAssetParams> getDatabase(DatasourceModel model) {
        // The size check makes getOnlyElement below safe; with two or more connections, an OData
        // connection goes through the general loop and gets the model's relations instead.
        if(model.getConnections().size() == 1){
            Connection connection = Iterables.getOnlyElement(model.getConnections());
            if (WebDataConnectorParamsConverter.isOdata(connection) ||
                WebDataConnectorParamsConverter.isGoogleAnalytics(connection)) {
                DatabaseAssetParams databaseAssetParams = combinedDatabaseParamsConverter.convert(connection);
                Map<Connection, DatabaseAssetParams> connectionToDatabaseMap = new HashMap<>();
                connectionToDatabaseMap.put(connection, databaseAssetParams);
                // The model's own relations are ignored on this path; only the synthesized
                // relation is passed.
                tableAdder.addTablesToDatabases(connectionToDatabaseMap, Sets.<IRelation>newHashSet(createTableRelationForNonFederatedConnection(connection)));
                // Returns a fixed-size one-element list, while the general path returns a HashSet
                // with no set order.
                return Arrays.asList(databaseAssetParams);
            }
        }

        // Being a HashSet, this drops params that compare equal under their equals method, so two
        // connections converting to equal params leave one entry.
        Collection<DatabaseAssetParams> databaseAssetParamsCollection = new HashSet<>();
        Map<Connection, DatabaseAssetParams> connectionToDatabaseMap = new HashMap<>();

        for(Connection connection: model.getConnections()) {
            if (!isPublishedDatasource(connection)) {
                DatabaseAssetParams databaseAssetParams = combinedDatabaseParamsConverter.convert(connection);
                databaseAssetParamsCollection.add(databaseAssetParams);
                connectionToDatabaseMap.put(connection, databaseAssetParams);
            }
        }

        // Add tables to existing databases
        tableAdder.addTablesToDatabases(connectionToDatabaseMap, model.getRelations());

        return databaseAssetParamsCollection;
    }

    /**
     * Published datasources are recognised only by the exact, case-sensitive class sqlproxy; a
     * null class is no match, and a null connection throws NullPointerException.
     */
    private boolean isPublishedDatasource(Connection connection) {
        checkNotNull(connection);

        String connectionClass = connection.getConnectionClass();
        return PUBLISHED_DATASOURCE_CONNECTION_CLASS.equals(connectionClass);
    }

    /**
     * Builds a relation named OData Extract or Google Analytics Extract whose connectionName is
     * the connection's name, which ties it back to that connection. Any other connection fails the
     * check with IllegalArgumentException. OData is tested first, so a connection matching both
     * tests gets the OData name.
     */
    private TableRelation createTableRelationForNonFederatedConnection(Connection connection) {
        checkArgument(WebDataConnectorParamsConverter.isOdata(connection) || WebDataConnectorParamsConverter.isGoogleAnalytics(connection));

        TableRelationBuilder tableRelationBuilder = TableRelation.builder();
        tableRelationBuilder.connectionName(connection.getName());
        if (WebDataConnectorParamsConverter.isOdata(connection)) {
            tableRelationBuilder.name("OData Extract");
        } else {
            tableRelationBuilder.name("Google Analytics Extract");
        }

        return tableRelationBuilder.build();
    }

    @Inject
    public DatasourceToDatabaseAsset(
        TableAdder tableAdder,
        CombinedDatabaseParamsConverter combinedDatabaseParamsConverter
        ) {

        this.tableAdder = tableAdder;
        this.combinedDatabaseParamsConverter = combinedDatabaseParamsConverter;
    }
}
