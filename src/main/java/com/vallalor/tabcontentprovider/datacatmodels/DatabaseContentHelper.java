package com.vallalor.tabcontentprovider.datacatmodels;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.contentmodel.model.Column;
import com.vallalor.contentmodel.model.Connection;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.relation.QueryRelation;
import com.vallalor.contentmodel.model.relation.QueryRelationVisitor;
import com.vallalor.contentmodel.model.relation.TableRelation;
import com.vallalor.contentmodel.model.relation.TableRelationVisitor;
import com.vallalor.datacatjavaclientinterfaces.impl.PublishedConnectionPersistenceSystemServiceClient;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.domain.content.v1.SiteOuterClass;
import com.vallalor.modules.customsql.basetable.BaseTableContext;
import com.vallalor.modules.customsql.basetable.ForkingConfiguration;
import com.vallalor.modules.customsql.basetable.ForkingContext;
import com.vallalor.modules.customsql.basetable.InferenceException;
import com.vallalor.modules.customsql.grammar.ParserException;
import com.vallalor.permissions.models.Permissions;
import com.vallalor.tabcontentprovider.ConnectionHelper;
import com.vallalor.tabcontentprovider.grpc.clients.IDatabaseServiceClient;
import com.vallalor.tabcontentprovider.service.TabContentConfig;
import com.vallalor.tabcontentprovider.telemetry.BaseTableInferenceEvent;
import com.vallalor.tabcontentprovider.telemetry.EventReporterAdapter;
import com.elverel.datacat.models.ColumnNode;
import com.elverel.datacat.models.CustomSqlTableNode;
import com.elverel.datacat.nodes.NodeIdCalculator;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helper that builds a DatabaseSubgraph from a DatasourceModel, using a
 * DatabaseContentStateManager to hold the lookups that the build steps share.
 */
public final class DatabaseContentHelper {
    public static final String DATABASE_TABLE_TYPE = "DatabaseTable";
    public static final String TABLE_TO_TABLE_LABEL = "tables";
    public static final String TABLE_TO_COLUMN_LABEL = "columns";
    public static final String QUERY_TO_DATABASE_LABEL = "database";

    private static final Logger LOGGER = LoggerFactory.getLogger(DatabaseContentHelper.class);

    private DatabaseContentHelper() {
        // Throws so the class cannot be instantiated, even through reflection.
        throw new AssertionError("static class");
    }

    static IDatabaseSubgraph createDatabaseSubgraph(IDatabaseServiceClient databaseServiceClient,
            PublishedConnectionPersistenceSystemServiceClient publishedConnectionServiceClient,
            TabContentConfig tabContentConfig,
            Permissions parentDatasourcePermissions,
            String sourceUri,
            DatabaseServiceOuterClass.SourceType sourceType,
            String datasourceNodeId,
            DatasourceModel model,
            MetricsContext metricsContext,
            EventReporterAdapter eventReporter,
            SiteOuterClass.Site site) {
        // Returns an empty subgraph before any state manager or metric is created.
        if (ConnectionHelper.containsUnsupportedConnection(model)) {
            return new DatabaseSubgraph();
        }

        // Keeps the mappings used for lookups while building the subgraph.
        DatabaseContentStateManager manager = new DatabaseContentStateManager(metricsContext,
                databaseServiceClient,
                publishedConnectionServiceClient,
                eventReporter,
                parentDatasourcePermissions,
                sourceUri,
                sourceType,
                model.isFromArchive(),
                datasourceNodeId,
                site);

        // Handle the OData and Google Analytics special cases.
        // OData and Google Analytics connections create database tables and columns from any column not associated to a relation so that we have a 'tables' edge.
        if (model.getConnections().size() == 1) {
            // Safe because the size check above guarantees exactly one connection.
            Connection connection = Iterables.getOnlyElement(model.getConnections());
            if (ConnectionHelper.isOdata(connection) ||
                ConnectionHelper.isGoogleAnalytics(connection)) {
                // Returns early, so the ordered database, column, table and custom SQL steps below
                // never run for these connections.
                return getDatabaseSubgraphFromOdataOrGoogleAnalyticsConnection(sourceUri, model, metricsContext, manager, connection);
            }
        }

        // These methods are dependent on each other and should be run in the following order:
        //     addDatabasesToStateManager
        //     addColumnsToStateManager
        //     addTablesToStateManager
        //     addCustomSqlTablesToStateManager
        // This ordering is also required as connections are referenced by custom SQL.
        addDatabasesToStateManager(model, metricsContext, manager);
        addColumnsToStateManager(model, manager);
        // The graph takes the manager's column and relation to field name mappings, so it is
        // created only after the columns are in the manager. The table and custom SQL steps then
        // fill it in.
        DatabaseSubgraph graph = new DatabaseSubgraph(manager.getColumnAndRelationToFieldNames());
        addTablesToStateManager(sourceUri, datasourceNodeId, model, metricsContext, manager, graph);
        addCustomSqlTablesToStateManager(tabContentConfig, sourceUri, model, metricsContext, manager, graph);

        return graph;
    }

    /**
     * Add connections (databases) to the state manager.
     *
     * @param model the datasource
     * @param metricsContext a metrics context
     * @param manager the state manager
     */
    private static void addDatabasesToStateManager(
            DatasourceModel model,
            MetricsContext metricsContext,
            DatabaseContentStateManager manager) {
        // Databases
        Set<Connection> connections = model.getConnections().stream()
                .filter(c -> !ConnectionHelper.isPublishedDatasource(c))
                .collect(Collectors.toSet());
        // Published datasource connections are excluded, so relations on them fail the
        // hasConnection checks in the later steps and are skipped with a warning.
        connections.forEach(manager::addConnection);
        // Counts distinct non-published connections, since the Set drops duplicates.
        metricsContext.addProperty("createDatabaseSubgraph.Connections", connections.size());
    }

    /**
     * Add columns to the state manager.
     *
     * @param model the datasource
     * @param manager the state manager
     */
    private static void addColumnsToStateManager(
            DatasourceModel model,
            DatabaseContentStateManager manager) {
        // Columns
        model.getColumns().stream()
                .filter(c -> !c.isLayered())
                .forEach(manager::addColumn);
    }

    /**
     * Add tables to the state manager.
     *
     * @param sourceUri the data source URI
     * @param datasourceNodeId the datasource node ID
     * @param model the datasource
     * @param metricsContext a metrics context
     * @param manager the state manager
     * @param graph the graph to add tables to
     */
    private static void addTablesToStateManager(
            String sourceUri,
            String datasourceNodeId,
            DatasourceModel model,
            MetricsContext metricsContext,
            DatabaseContentStateManager manager,
            DatabaseSubgraph graph) {
        // Direct references to physical tables
        final TableRelationVisitor tableVisitor = new TableRelationVisitor();

        // The visitor's stream of table relations is collected into a list before any relation is
        // processed.
        Iterable<TableRelation> tableRelations = model.getRelations()
                .stream()
                .flatMap(r -> r.accept(tableVisitor))
                .collect(Collectors.toList());

        // Counts only relations that are added. Relations skipped for a missing connection or name
        // are not counted.
        int tableConnectionSize = 0;
        for (TableRelation tableRelation : tableRelations) {
            if (!manager.hasConnection(tableRelation.getConnectionName())) {
                LOGGER.warn("Table relation skipped because connection is missing. source URI: {}", sourceUri);
                continue;
            }

            Connection connection = manager.getConnection(tableRelation.getConnectionName());
            // A file connection whose file name differs from the table name is only logged. The
            // relation is still added.
            if (ConnectionHelper.isFile(connection) &&
                !Strings.isNullOrEmpty(connection.getFileName()) &&
                !connection.getFileName().equals(tableRelation.getName())) {
                LOGGER.info("datasource with id {} has table for file" + " connection with different file name", datasourceNodeId);
            }

            // Only a null name is rejected. An empty name is still added.
            if (tableRelation.getName() != null) {
                manager.addTableRelation(tableRelation);
                addTableRelationContent(graph,manager, tableRelation.getName());
                ++tableConnectionSize;
            } else {
                LOGGER.warn("Table relation skipped because name is missing. source URI: {}", sourceUri);
            }
        }
        metricsContext.addProperty("createDatabaseSubgraph.TableConnections", tableConnectionSize);
    }

    /**
     * Add custom SQL tables to the state manager.
     *
     * @param tabContentConfig the configuration for the tab content provider
     * @param sourceUri the data source URI
     * @param model the datasource
     * @param metricsContext a metrics context
     * @param manager the state manager
     * @param graph the graph to add tables to
     */
    private static void addCustomSqlTablesToStateManager(
            TabContentConfig tabContentConfig,
            String sourceUri,
            DatasourceModel model,
            MetricsContext metricsContext,
            DatabaseContentStateManager manager,
            DatabaseSubgraph graph) {
        // Query relations
        final QueryRelationVisitor queryVisitor = new QueryRelationVisitor();

        Iterable<QueryRelation> queryRelations = model.getRelations()
                .stream()
                .flatMap(r -> r.accept(queryVisitor))
                .collect(Collectors.toList());

        int baseTableConnectionSize = 0;
        // Times the whole custom SQL loop, while inferBaseTables times each query separately.
        ISimpleMetricTimer createTableTimer = metricsContext.createAndStartMetricTimer("createBaseTable");
        for (QueryRelation queryRelation : queryRelations) {
            if (!manager.hasConnection(queryRelation.getConnectionName())) {
                LOGGER.warn("Query relation skipped because connection is missing. source URI: {}", sourceUri);
                continue;
            }

            Connection connection = manager.getConnection(queryRelation.getConnectionName());
            // Defaults to empty, so a failed inference still registers the query relation and its
            // custom SQL table, just with no base tables.
            Iterable<String> baseTableNames = Collections.emptyList();
            BaseTableContext inferenceContext;
            // The forking context is bounded by the configured limit and timeout. Otherwise
            // inference runs in a plain BaseTableContext.
            if (tabContentConfig.isCustomSqlSubprocess()) {
                ForkingConfiguration configuration = new ForkingConfiguration();
                configuration.setLimit(tabContentConfig.getCustomSqlLimit());
                configuration.setTimeout(tabContentConfig.getCustomSqlTimeout());
                inferenceContext = new ForkingContext(configuration);
            } else {
                inferenceContext = new BaseTableContext();
            }
            BaseTableInferenceEvent.Outcome outcome = BaseTableInferenceEvent.Outcome.PASS;
            ISimpleMetricTimer inferTablesTimer = metricsContext.createAndStartMetricTimer("inferBaseTables");
            try {
                baseTableNames = inferenceContext.getBaseTableReferences(queryRelation.getQuery(), connection.getConnectionClass());
            } catch (ParserException exception) {
                outcome = BaseTableInferenceEvent.Outcome.FAIL_PARSE;
                LOGGER.warn("Failure during parse stage of base table inference algorithm. source URI: {}, exception: {}", sourceUri, exception);
            } catch (InferenceException exception) {
                outcome = BaseTableInferenceEvent.Outcome.FAIL_INFER;
                LOGGER.warn("Failure during inference stage of base table inference algorithm. source URI: {}, exception: {}", sourceUri, exception);
            } catch (Exception exception) {
                outcome = BaseTableInferenceEvent.Outcome.FAIL_OTHER;
                LOGGER.warn("Unexpected failure during base table inference algorithm. source URI: {}, exception: {}", sourceUri, exception);
            } finally {
                // Ends the per-query timer on success and on every caught failure.
                inferTablesTimer.end();
            }

            // Each inferred name becomes a table relation on the query's own connection. The
            // counter counts every reference, so a table used by two queries is counted twice.
            for (String baseTableName : baseTableNames) {
                TableRelation tableRelation = createTableRelationForBaseTableReference(connection, baseTableName);
                ++baseTableConnectionSize;
                manager.addTableRelationReferencedByQueryRelation(queryRelation.getName(), tableRelation);
            }

            // addQueryRelationContent reads this query relation's custom SQL table node, column
            // nodes and referenced table URIs back from the manager. The referenced tables, the
            // query relation and the table update must therefore be registered first, in this
            // order.
            manager.addQueryRelation(queryRelation, outcome);
            manager.createOrUpdateTablesReferencedByQueryRelation(queryRelation.getName());
            addQueryRelationContent(graph, manager, queryRelation);
        }
        createTableTimer.end();
        metricsContext.addProperty("createDatabaseSubgraph.BaseTableConnections", baseTableConnectionSize);
    }

    /**
     * Build the database subgraph for a single OData or Google Analytics connection.
     *
     * @param sourceUri the data source URI
     * @param model the data source/extract model
     * @param metricsContext a metrics context
     * @param manager the state manager
     * @param connection the connection
     * @return the database subgraph
     */
    private static DatabaseSubgraph getDatabaseSubgraphFromOdataOrGoogleAnalyticsConnection(
            String sourceUri,
            DatasourceModel model,
            MetricsContext metricsContext,
            DatabaseContentStateManager manager,
            Connection connection) {
        // The synthetic table is named "OData Extract" or "Google Analytics Extract" after the
        // connection kind.
        TableRelation tableRelation = createTableRelationForNonFederatedConnection(connection);
        // Attach columns without a relation to the synthetic table so that we have a 'tables' edge.
        for (Column column : model.getColumns()) {
            // Only columns with no relation are rebuilt onto the synthetic table. Columns that
            // already have a relation keep it.
            if (column.getRelationName() == null) {
                column = createColumn(tableRelation, column);
            }
            // The layered check runs after any rebuild. createColumn copies isLayered, so the
            // result is the same either way.
            if (!column.isLayered()) {
                manager.addColumn(column);
            }
        }

        // Built after the columns are added, as in the general path. The connection is added
        // afterwards.
        DatabaseSubgraph graph = new DatabaseSubgraph(manager.getColumnAndRelationToFieldNames());
        manager.addConnection(connection);

        String name = tableRelation.getName();
        if (name != null) {
            manager.addTableRelation(tableRelation);
            addTableRelationContent(graph, manager, name);
        } else {
            LOGGER.warn("Table relation skipped because name is missing. source URI: {}", sourceUri);
        }

        // Fixed at 1 because this path always handles exactly one connection and one synthetic
        // table.
        metricsContext.addProperty("createDatabaseSubgraph.Connections", 1);
        metricsContext.addProperty("createDatabaseSubgraph.TableConnections", 1);
        return graph;
    }

    /**
     * Create a table relation for a data source connection.
     *
     * @param connection the data source connection
     * @return a table relation
     */
    private static TableRelation createTableRelationForNonFederatedConnection(Connection connection) {
        // Throws IllegalArgumentException for any connection that is not OData or Google
        // Analytics.
        Preconditions.checkArgument(ConnectionHelper.isOdata(connection) || ConnectionHelper.isGoogleAnalytics(connection));
        TableRelation.TableRelationBuilder tableRelationBuilder = TableRelation.builder();
        tableRelationBuilder.connectionName(connection.getName());
        if (ConnectionHelper.isOdata(connection)) {
            tableRelationBuilder.name("OData Extract");
        } else {
            tableRelationBuilder.name("Google Analytics Extract");
        }
        return tableRelationBuilder.build();
    }

    /**
     * Create a table relation for a base table reference from a query relation.
     *
     * @param connection the data source connection
     * @param baseTableName the base table name
     * @return a table relation
     */
    private static TableRelation createTableRelationForBaseTableReference(Connection connection, String baseTableName) {
        Preconditions.checkNotNull(connection);
        Preconditions.checkNotNull(baseTableName);
        TableRelation.TableRelationBuilder tableRelationBuilder = TableRelation.builder();
        tableRelationBuilder.connectionName(connection.getName());
        // name comes from ConnectionHelper.getTableName, while tableName keeps the raw name
        // returned by inference.
        String tableName = ConnectionHelper.getTableName(connection, baseTableName);
        tableRelationBuilder.name(tableName);
        tableRelationBuilder.tableName(baseTableName);
        return tableRelationBuilder.build();
    }

    /**
     * Create a column.
     *
     * @param tableRelation the table relation
     * @param column an existing column
     * @return The new column
     */
    private static Column createColumn(TableRelation tableRelation, Column column) {
        Preconditions.checkNotNull(tableRelation);
        Preconditions.checkNotNull(column);
        // Only name, local name, remote type and the layered flag are copied. The relation name is
        // replaced by the synthetic table's name.
        Column.ColumnBuilder columnBuilder = Column.builder();
        columnBuilder.name(column.getName());
        columnBuilder.localName(column.getLocalName());
        columnBuilder.relationName(tableRelation.getName());
        columnBuilder.remoteType(column.getRemoteType());
        columnBuilder.isLayered(column.isLayered());
        return columnBuilder.build();
    }

    /**
     * Add edges between a database table and its columns.
     *
     * @param databaseSubgraph the database subgraph
     * @param manager the state manager
     * @param tableRelationName the table name
     */
    private static void addTableRelationContent(DatabaseSubgraph databaseSubgraph, DatabaseContentStateManager manager, String tableRelationName) {
        Preconditions.checkNotNull(manager);
        Preconditions.checkNotNull(databaseSubgraph);
        Preconditions.checkNotNull(tableRelationName);
        for (Column column : manager.getColumnsForRelation(tableRelationName)) {
            String columnName = column.getName();
            // A column with no node ID is logged and left out of the subgraph's table-to-column
            // mapping.
            if (manager.hasColumnNodeId(columnName)) {
                String nodeId = manager.getColumnNodeId(columnName);
                // Add the column ID to the database subgraph. Technically, this doesn't belong there, but it is used later and it is easiest to get it during edge generation.
                databaseSubgraph.addDatabaseTableColumnNodeId(tableRelationName, columnName, nodeId);
            } else {
                LOGGER.warn("missing URI for column");
            }
        }
    }

    /**
     * Add the custom SQL table and its associated nodes and edges.
     *
     * @param databaseSubgraph the database subgraph
     * @param manager the state manager
     * @param queryRelation the query relation
     */
    private static void addQueryRelationContent(DatabaseSubgraph databaseSubgraph, DatabaseContentStateManager manager, QueryRelation queryRelation) {
        Preconditions.checkNotNull(manager);
        Preconditions.checkNotNull(databaseSubgraph);
        Preconditions.checkNotNull(queryRelation);
        String queryRelationName = queryRelation.getName();

        // Custom SQL table node.
        CustomSqlTableNode customSqlTableNode = manager.getCustomSqlTableNode(queryRelationName);

        // Also add the node to the subgraph.
        databaseSubgraph.addCustomSqlTable(customSqlTableNode);

        // Connection (database)
        String connectionName = queryRelation.getConnectionName();
        // A database edge needs a non-empty connection name, a connection known to the manager, a
        // database URI and a recognized database type. Any failure only logs and skips the edge.
        if (Strings.isNullOrEmpty(connectionName)) {
            LOGGER.warn("missing connection from query relation in source URI {}, no database edge added",
                    manager.getSourceUri());
        } else if (!manager.hasConnection(connectionName)) {
            LOGGER.warn("connection for query relation in source URI {} missing from manager, no database edge added",
                    manager.getSourceUri());
        } else if (!manager.hasDatabaseUri(connectionName)) {
            LOGGER.warn("database URI for query relation in source URI {} missing from manager, no database edge added",
                    manager.getSourceUri());
        } else {
            Connection connection = manager.getConnection(connectionName);
            DatabaseServiceOuterClass.DatabaseType databaseType = ConnectionHelper.getDatabaseType(connection);
            // Both a null type and UNRECOGNIZED skip the edge, because the database ID and label
            // are derived from the type.
            if (databaseType == null || databaseType == DatabaseServiceOuterClass.DatabaseType.UNRECOGNIZED) {
                LOGGER.warn("connection for query relation in source URI {} has unrecognized type, no database edge added",
                        manager.getSourceUri());
            } else {
                databaseSubgraph.addEdge(customSqlTableNode.edgeTo(
                        ConnectionHelper.getDatabaseId(databaseType, manager.getDatabaseUri(connectionName)).toString(),
                        ConnectionHelper.getDatabaseTypeLabel(databaseType),
                        QUERY_TO_DATABASE_LABEL));
            }
        }

        // Underlying column nodes.
        Collection<ColumnNode> columnNodes = manager.getColumnNodesForQueryRelation(queryRelationName);
        // Each column node is recorded under the query relation's name and also linked from the
        // custom SQL table with the "columns" label.
        for (ColumnNode columnNode : columnNodes) {
            databaseSubgraph.addCustomSqlTableColumn(queryRelationName, columnNode);
            databaseSubgraph.addEdge(customSqlTableNode.edgeTo(columnNode, TABLE_TO_COLUMN_LABEL));
        }

        // Underlying database tables.
        Iterable<String> databaseTableUris = manager.getDatabaseTableUrisReferencedByQueryRelation(queryRelationName);
        // Table edges use a node ID computed from each table URI, with type DATABASE_TABLE_TYPE
        // and the "tables" label.
        for (String databaseTableUri : databaseTableUris) {
            databaseSubgraph.addEdge(customSqlTableNode.edgeTo(
                    NodeIdCalculator.calculateDatabaseTableNodeId(databaseTableUri).toString(),
                    DATABASE_TABLE_TYPE, TABLE_TO_TABLE_LABEL));
        }
    }
}
