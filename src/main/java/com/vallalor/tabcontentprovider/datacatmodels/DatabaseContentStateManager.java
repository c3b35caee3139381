/*
 * Records the connections, table and query relations, and columns of one data source as they
 * arrive, and turns them into remote database and table records or into lookups against published
 * connections, keeping name-keyed maps that the read methods expose. A connection is either
 * published, in which case its tables are fetched once by site and resource id, or not, in which
 * case a database is created or updated and its URI kept. Calls must follow an order: add a
 * connection before any relation on it, add a relation's columns before the relation, and add a
 * query relation before creating its referenced tables. Each remote call in the write path is
 * timed through the shared metrics context, except the per-table calls made for a query relation.
 */
package com.vallalor.tabcontentprovider.datacatmodels;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.google.common.base.Preconditions.checkState;

import com.google.common.base.Strings;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Multimap;
import com.google.common.collect.SetMultimap;
import com.google.common.collect.Table;
import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.contentmodel.model.Column;
import com.vallalor.contentmodel.model.Connection;
import com.vallalor.contentmodel.model.relation.QueryRelation;
import com.vallalor.contentmodel.model.relation.TableRelation;
import com.vallalor.datacatjavaclientinterfaces.impl.PublishedConnectionPersistenceSystemServiceClient;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass;
import com.vallalor.domain.content.v1.SiteOuterClass;
import com.vallalor.permissions.models.Permissions;
import com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf;
import com.vallalor.publishedconnection.v1.TableProtobuf;
import com.vallalor.tabcontentprovider.ConnectionHelper;
import com.vallalor.tabcontentprovider.grpc.clients.IDatabaseServiceClient;
import com.vallalor.tabcontentprovider.telemetry.BaseTableInferenceEvent;
import com.vallalor.tabcontentprovider.telemetry.EventReporterAdapter;
import com.vallalor.tabcontentprovider.telemetry.PatternDetector;
import com.elverel.datacat.models.ColumnNode;
import com.elverel.datacat.models.CustomSqlTableNode;
import com.elverel.datacat.nodes.NodeIdCalculator;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Package-private helper class that manages the state of the database related content.
 */
class DatabaseContentStateManager {
  private static final Logger LOGGER = LoggerFactory.getLogger(DatabaseContentStateManager.class);
  private final MetricsContext metricsContext;
  private final IDatabaseServiceClient databaseServiceClient;
  private final PublishedConnectionPersistenceSystemServiceClient publishedConnectionServiceClient;
  private final EventReporterAdapter eventReporter;
  private final Permissions datasourcePermissions;
  private final String sourceUri;
  private final DatabaseServiceOuterClass.SourceType sourceType;
  private final boolean sourceIsFromArchive;
  private final String datasourceNodeId;
  private final SiteOuterClass.Site site;
  private Map<String, Connection> connectionNameToConnection;
  private Map<String, TableRelation> tableNameToTable;
  private Map<String, QueryRelation> queryNameToQuery;
  private SetMultimap<String, TableRelation> queryNameToTables;
  private SetMultimap<String, Column> relationNameToColumns;
  /**
   * Row key is the column name, column key is a relation name, and the cell holds the field
   * (local) names that map to that pair.
   */
  private Table<String, String, Set<String>> columnAndRelationToFieldNames;
  private Map<String, String> connectionNameToDatabaseUri;
  /**
   * Row key is the connection name, column key is the table alias from the published connection.
   */
  private Table<String, String, TableProtobuf.Table> publishedConnectionTablesTable;
  private Map<String, String> tableNameToDatabaseTableUri;
  /**
   * Keyed by bare column name, so a later table with a column of the same name replaces the id
   * stored for the earlier one.
   */
  private Map<String, String> columnNameToNodeId;
  private Map<String, CustomSqlTableNode> queryNameToCustomSqlTable;
  /**
   * Filled only by createOrUpdateTablesReferencedByQueryRelation, one URI per referenced table
   * relation.
   */
  private SetMultimap<String, String> queryNameToDatabaseTableUri;
  private SetMultimap<String, ColumnNode> queryNameToColumnNode;

  DatabaseContentStateManager(
      MetricsContext metricsContext,
      IDatabaseServiceClient databaseServiceClient,
      PublishedConnectionPersistenceSystemServiceClient publishedConnectionServiceClient,
      EventReporterAdapter eventReporter,
      Permissions parentDatasourcePermissions,
      String sourceUri,
      DatabaseServiceOuterClass.SourceType sourceType,
      boolean sourceIsFromArchive,
      String datasourceNodeId,
      SiteOuterClass.Site site) {
    this.metricsContext = metricsContext;
    this.databaseServiceClient = databaseServiceClient;
    this.publishedConnectionServiceClient = publishedConnectionServiceClient;
    this.eventReporter = eventReporter;
    this.datasourcePermissions = parentDatasourcePermissions;
    this.sourceUri = sourceUri;
    this.sourceType = sourceType;
    this.sourceIsFromArchive = sourceIsFromArchive;
    this.datasourceNodeId = datasourceNodeId;
    this.site = site;
    connectionNameToConnection = new HashMap<>();
    tableNameToTable = new HashMap<>();
    queryNameToQuery = new HashMap<>();
    queryNameToTables = HashMultimap.create();
    relationNameToColumns = HashMultimap.create();
    columnAndRelationToFieldNames = HashBasedTable.create();
    connectionNameToDatabaseUri = new HashMap<>();
    publishedConnectionTablesTable = HashBasedTable.create();
    tableNameToDatabaseTableUri = new HashMap<>();
    columnNameToNodeId = new HashMap<>();
    queryNameToCustomSqlTable = new HashMap<>();
    queryNameToDatabaseTableUri = HashMultimap.create();
    queryNameToColumnNode = HashMultimap.create();
  }

  //
  // Read methods
  //

  String getSourceUri() {
    return sourceUri;
  }

  boolean hasConnection(String name) {
    return connectionNameToConnection.containsKey(name);
  }

  Connection getConnection(String name) {
    // Returns null for an unknown name; callers in this class call hasConnection first.
    return connectionNameToConnection.get(name);
  }

  boolean hasQueryRelation(String name) {
    return queryNameToQuery.containsKey(name);
  }

  QueryRelation getQueryRelation(String name) {
    return queryNameToQuery.get(name);
  }

  Set<TableRelation> getTableRelationsForQueryRelation(String name) {
    checkNotNull(name);
    // A Guava HashMultimap get returns a live view, empty rather than null for an unknown name,
    // and changes to it write back into the map.
    return queryNameToTables.get(name);
  }

  ImmutableTable<String, String, Set<String>> getColumnAndRelationToFieldNames() {
    // The table itself is copied, but the field-name sets in its cells are the same HashSet
    // objects, so later addColumn calls can still show through them.
    return ImmutableTable.copyOf(columnAndRelationToFieldNames);
  }

  Set<Column> getColumnsForRelation(String name) {
    checkNotNull(name);
    return relationNameToColumns.get(name);
  }

  boolean hasDatabaseUri(String name) {
    return connectionNameToDatabaseUri.containsKey(name);
  }

  String getDatabaseUri(String name) {
    // Also null for a published connection, because only non-published connections get a database
    // URI.
    return connectionNameToDatabaseUri.get(name);
  }

  boolean hasPublishedConnectionTable(String connectionName, String tableName) {
    return publishedConnectionTablesTable.contains(connectionName, tableName);
  }

  TableProtobuf.Table getPublishedConnectionTable(String connectionName, String tableName) {
    return publishedConnectionTablesTable.get(connectionName, tableName);
  }

  boolean hasColumnNodeId(String name) {
    checkNotNull(name);
    return columnNameToNodeId.containsKey(name);
  }

  String getColumnNodeId(String name) {
    checkNotNull(name);
    return columnNameToNodeId.get(name);
  }

  CustomSqlTableNode getCustomSqlTableNode(String name) {
    return queryNameToCustomSqlTable.get(name);
  }

  Set<String> getDatabaseTableUrisReferencedByQueryRelation(String name) {
    checkNotNull(name);
    return queryNameToDatabaseTableUri.get(name);
  }

  Set<ColumnNode> getColumnNodesForQueryRelation(String name) {
    checkNotNull(name);
    return queryNameToColumnNode.get(name);
  }

  //
  // Write methods
  //

  void addConnection(Connection connection) {
    checkNotNull(connection);
    String connectionName = connection.getName();
    connectionNameToConnection.put(connectionName, connection);
    // Published connections are resolved by lookup only; any other connection triggers a
    // create-or-update of its database record.
    if (ConnectionHelper.isPublishedConnection(connection)) {
      recordPublishedConnectionTables(connection, connectionName);
    } else {
      recordDatabaseUris(connection, connectionName);
    }
  }

  private void recordPublishedConnectionTables(Connection connection, String connectionName) {
    String siteLuid = site.getLuid();
    String publishedConnectionLuid = connection.getResourceId();
    ISimpleMetricTimer getPublishedConnectionTimer =
        metricsContext.createAndStartMetricTimer("getPublishedConnection");
    Optional<PublishedConnectionProtobuf.PublishedConnection> publishedConnection =
        publishedConnectionServiceClient.getPublishedConnection(siteLuid, publishedConnectionLuid);
    getPublishedConnectionTimer.end();
    // On a failed fetch nothing is stored for this connection, so a later addTableRelation on it
    // fails the missing-table check in recordPublishedConnectionColumns.
    if (publishedConnection.isEmpty()) {
      LOGGER.warn(
          "Failed to retrieve published connection with site luid "
              + siteLuid
              + " and published connection luid "
              + publishedConnectionLuid);
      return;
    }
    // Tables are keyed by their alias (display name).
    Map<String, TableProtobuf.Table> tableNamesToTables =
        publishedConnection
            .get()
            .getRevisableProperties()
            .getTables()
            .getTablesList()
            .stream()
            .collect(
                Collectors.toMap(t -> t.getRevisableProperties().getAlias().getValue(), t -> t));
    tableNamesToTables.forEach(
        (key, value) -> publishedConnectionTablesTable.put(connectionName, key, value));
  }

  private void recordDatabaseUris(Connection connection, String connectionName) {
    ISimpleMetricTimer createDatabaseTimer =
        metricsContext.createAndStartMetricTimer("createOrUpdateDatabase");
    DatabaseServiceOuterClass.Database database =
        databaseServiceClient.createOrUpdateDatabase(
            sourceUri, sourceType, connection, sourceIsFromArchive);
    createDatabaseTimer.end();
    // This URI is what the hasDatabaseUri checks in addTableRelation's path and
    // createOrUpdateTablesReferencedByQueryRelation depend on.
    connectionNameToDatabaseUri.put(connectionName, database.getUri());
  }

  void addTableRelation(TableRelation tableRelation) {
    checkNotNull(tableRelation);
    String name = tableRelation.getName();
    tableNameToTable.put(name, tableRelation);
    String connectionName = tableRelation.getConnectionName();
    // Throws IllegalStateException if addConnection has not yet run for this connection name.
    checkState(
        hasConnection(connectionName),
        "create/update database (%s) before create/update table (%s)",
        connectionName,
        name);
    Connection connection = getConnection(connectionName);
    // Columns are read now, so any column added after this call is not sent to the database
    // service or given a node id here.
    Collection<Column> columns = getColumnsForRelation(name);
    if (ConnectionHelper.isPublishedConnection(connection)) {
      recordPublishedConnectionColumns(name, connectionName, columns);
    } else {
      recordDatabaseTablesAndColumns(tableRelation, connectionName, connection, columns);
    }
  }

  private void recordPublishedConnectionColumns(
      String tableName, String connectionName, Collection<Column> columns) {
    // The relation's name must equal a table alias recorded by recordPublishedConnectionTables for
    // the same connection.
    checkState(
        hasPublishedConnectionTable(connectionName, tableName),
        "missing table (%s) for published connection (%s)",
        tableName,
        connectionName);
    TableProtobuf.Table table = getPublishedConnectionTable(connectionName, tableName);
    String tableLuid = table.getLuid();
    // Ids are computed locally from the site and table luids, then each column id from the table
    // id and column name, with no further remote call.
    String tableNodeId =
        NodeIdCalculator.calculatePublishedConnectionTableNodeId(site.getLuid(), tableLuid)
            .toString();
    columns
        .stream()
        .map(Column::getName)
        .forEach(
            columnName ->
                columnNameToNodeId.put(
                    columnName,
                    NodeIdCalculator.calculateColumnNodeId(tableNodeId, columnName).toString()));
  }

  private void recordDatabaseTablesAndColumns(
      TableRelation tableRelation,
      String connectionName,
      Connection connection,
      Collection<Column> columns) {
    String databaseUri = getDatabaseUri(connectionName);
    ISimpleMetricTimer createTableTimer = metricsContext.createAndStartMetricTimer("createTable");
    DatabaseServiceOuterClass.Table table =
        databaseServiceClient.createOrUpdateTable(
            databaseUri, sourceUri, sourceType, connection, tableRelation, columns);
    createTableTimer.end();
    tableNameToDatabaseTableUri.put(tableRelation.getName(), table.getUri());
    // Column ids come from the names and URIs in the returned table, not from the columns passed
    // in.
    table
        .getColumnsList()
        .forEach(
            c ->
                columnNameToNodeId.put(
                    c.getName(), NodeIdCalculator.calculateColumnNodeId(c.getUri()).toString()));
  }

  void addQueryRelation(
      QueryRelation queryRelation, BaseTableInferenceEvent.Outcome baseTableResolutionOutcome) {
    checkNotNull(queryRelation);
    String name = queryRelation.getName();
    String connectionName = queryRelation.getConnectionName();
    // Throws IllegalStateException when the connection was not added first.
    checkState(
        hasConnection(connectionName),
        "connection for query relation not found, add connection before adding it's relations");
    Connection connection = getConnection(connectionName);
    // The outcome's unsupported flag is passed into the node along with the parent datasource's
    // permissions.
    CustomSqlTableNode customSqlTableNode =
        ProtobufToNodeUtil.customSqlTableNodeFrom(
            queryRelation,
            connection,
            datasourceNodeId,
            baseTableResolutionOutcome.unsupported(),
            datasourcePermissions);

    BaseTableInferenceEvent baseTableInferenceEvent =
        BaseTableInferenceEvent.builder()
            .queryId(customSqlTableNode.getId())
            .connectionType(customSqlTableNode.connectionType)
            .outcome(baseTableResolutionOutcome)
            .selectWildcard(PatternDetector.selectWildcard(customSqlTableNode.query))
            .build();

    // One inference event is reported per call, before the query is stored.
    eventReporter.reportBaseTableInferenceEvent(baseTableInferenceEvent);

    queryNameToQuery.put(name, queryRelation);
    queryNameToCustomSqlTable.put(name, customSqlTableNode);

    // Store the query's columns as column nodes under the custom SQL table node id.
    for (Column column : getColumnsForRelation(name)) {
      queryNameToColumnNode.put(
          name, ColumnNode.from(column, customSqlTableNode.getId()));
    }
  }

  void addTableRelationReferencedByQueryRelation(String name, TableRelation tableRelation) {
    checkNotNull(name);
    checkNotNull(tableRelation);
    // A TableRelation equal to one already stored for this name is not added twice, since the
    // multimap holds a set per key.
    queryNameToTables.put(name, tableRelation);
  }

  void addColumn(Column column) {
    checkNotNull(column);
    String name = column.getRelationName();
    relationNameToColumns.put(name, column);
    // Every column is stored under its relation name, even if it yields no field-name entry.
    addFieldAndRelationToColumnName(column);
  }

  /**
   * Adds the column's local name to the field-name sets of the (column, relation) pairs it covers:
   * each pivot pair, each union relation under the column's own name, or, when it has neither, its
   * own name and relation; for example local name F on column Sales of relation Orders with no
   * pivot or union adds F to cell (Sales, Orders), while pivot names {R1: [a, b]} add F to cells
   * (a, R1) and (b, R1).
   */
  private void addFieldAndRelationToColumnName(Column column) {
    checkNotNull(column);
    String fieldName = column.getLocalName();
    // Columns without a local name (field name) are not collected.
    if (Strings.isNullOrEmpty(fieldName)) {
      return;
    }
    Multimap<String, String> relationToColumnNames = column.getRelationToPivotColumnNames();
    boolean isColumnForPivotField = relationToColumnNames != null && !relationToColumnNames.isEmpty();
    if (isColumnForPivotField) {
      for (String relationName : relationToColumnNames.keySet()) {
        for (String columnName : relationToColumnNames.get(relationName)) {
          // Cells are created lazily with an empty set before the name is added.
          if (!columnAndRelationToFieldNames.contains(columnName, relationName)) {
            columnAndRelationToFieldNames.put(columnName, relationName, new HashSet<>());
          }
          Set<String> fieldNames = columnAndRelationToFieldNames.get(columnName, relationName);
          fieldNames.add(fieldName);
        }
      }
    }
    Set<String> relationNames = column.getUnionRelationNames();
    boolean isColumnForUnionField = relationNames != null && !relationNames.isEmpty();
    if (isColumnForUnionField) {
      for (String relationName : relationNames) {
        if (!columnAndRelationToFieldNames.contains(column.getName(), relationName)) {
          columnAndRelationToFieldNames.put(column.getName(), relationName, new HashSet<>());
        }
        Set<String> fieldNames =
            columnAndRelationToFieldNames.get(column.getName(), relationName);
        fieldNames.add(fieldName);
      }
    }
    // The default pair is used only when neither pivot nor union data is present; a column with
    // both fills both kinds of cells.
    if (!isColumnForPivotField && !isColumnForUnionField) {
      if (!columnAndRelationToFieldNames.contains(column.getName(), column.getRelationName())) {
        columnAndRelationToFieldNames.put(column.getName(), column.getRelationName(), new HashSet<>());
      }
      Set<String> fieldNames =
          columnAndRelationToFieldNames.get(column.getName(), column.getRelationName());
      fieldNames.add(fieldName);
    }
  }

  void createOrUpdateTablesReferencedByQueryRelation(String name) {
    checkState(
        hasQueryRelation(name), "add query relation (%s) before create/update tables", name);
    QueryRelation queryRelation = getQueryRelation(name);
    String connectionName = queryRelation.getConnectionName();
    // A published connection has no database URI, so a query relation on one fails this check.
    checkState(
        hasDatabaseUri(connectionName),
        "create/update database (%s) before create/update tables for query relation (%s)",
        connectionName,
        name);
    Connection connection = getConnection(connectionName);
    String databaseUri = getDatabaseUri(connectionName);
    // Tables come from addTableRelationReferencedByQueryRelation; an empty set makes no remote
    // calls and records no URIs.
    for (TableRelation tableRelation : getTableRelationsForQueryRelation(name)) {
      // Each table is created or updated with an empty column list, so no columns are sent for
      // these tables.
      DatabaseServiceOuterClass.Table retTable =
          databaseServiceClient.createOrUpdateTable(
              databaseUri,
              sourceUri,
              sourceType,
              connection,
              tableRelation,
              Collections.emptyList());
      queryNameToDatabaseTableUri.put(name, retTable.getUri());
    }
  }
}
