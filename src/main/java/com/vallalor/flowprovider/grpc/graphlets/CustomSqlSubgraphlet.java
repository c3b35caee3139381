/*
 * Builds, entirely in the constructor, the graph nodes and edges for a flow's custom SQL queries.
 * For each query it infers base table references with BaseTableContext, using a dialect chosen
 * from the query's connection type, and records the outcome on a custom SQL table node. When the
 * query has a database URI, it registers each referenced table through IDatabaseServiceClient and
 * links the node to those tables and to the database server. It then attaches a column node to
 * each input field whose connection points at a valid query index. The resulting nodes and edges
 * are read back through the stream methods and the per-field column lookup.
 */
package com.vallalor.flowprovider.grpc.graphlets;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Streams;
import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.domain.content.database.v2.DatabaseServiceOuterClass.Table;
import com.vallalor.flowprovider.grpc.clients.IDatabaseServiceClient;
import com.vallalor.flowprovider.spring.BaseTableInferenceEvent;
import com.vallalor.flowprovider.spring.EventReporterAdapter;
import com.vallalor.modules.customsql.basetable.BaseTableContext;
import com.vallalor.modules.customsql.basetable.Dialect;
import com.vallalor.modules.customsql.basetable.ForkingException;
import com.vallalor.modules.customsql.basetable.InferenceException;
import com.vallalor.modules.customsql.grammar.ParserException;
import com.elverel.datacat.models.ColumnNode;
import com.elverel.datacat.models.CustomSqlTableNode;
import com.elverel.datacat.nodes.NodeIdCalculator;
import com.elverel.loom.content.flow.CustomSqlQuery;
import com.elverel.loom.content.flow.FlowConnection;
import com.elverel.loom.content.flow.FlowField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A sub-graphlet containing the custom SQL tables defined in a Tableau Prep flow, as well
 * as their columns and base table nodes.
 */
class CustomSqlSubgraphlet implements ISubgraphlet {

  /**
   * Type strings for edge targets given only by ID, and labels for the three kinds of edges built
   * here.
   */
  static final String DATABASE_TABLE_NODE_TYPE = "DatabaseTable";
  static final String DATABASE_SERVER_NODE_TYPE = "DatabaseServer";
  static final String CUSTOM_SQL_TABLE_TO_TABLES_EDGE_LABEL = "tables";
  static final String CUSTOM_SQL_TABLE_TO_DATABASE_EDGE_LABEL = "database";
  static final String CUSTOM_SQL_TABLE_TO_COLUMNS_EDGE_LABEL = "columns";

  /**
   * Uses FlowGraphlet's class, so these messages appear under that logger's name.
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(FlowGraphlet.class);

  /**
   * All {@link CustomSqlTableNode}s in the sub-graphlet.
   */
  private final List<CustomSqlTableNode> customSqlTableNodes;

  /**
   * A map from {@link FlowField#getFieldId() Flow-field ID} to {@link ColumnNode},
   * containing only entries where the flow-field comes from a custom-SQL query in
   * the Tableau Prep Flow.
   */
  private final Map<String, ColumnNode> columnNodeByFlowFieldId;

  /**
   * One edge per query that has a database URI, from its custom SQL table node to the database
   * server node.
   */
  private final Collection<Edge> customSqlTableToDatabaseEdges;
  /**
   * Edges to the tables registered from inferred references; the list is not presized because a
   * query can name any number of tables.
   */
  private final Collection<Edge> customSqlTableToBaseTableEdges;
  /**
   * One edge per column node, from the custom SQL table node that owns it.
   */
  private final Collection<Edge> customSqlTableToColumnEdges;

  /**
   * {@code customSqlQueries} represents all the custom sql tables defined in a flow
   * {@code databaseInputFields} is a collection of all fields in the flow that resolve
   * to a custom Sql table.
   */
  public CustomSqlSubgraphlet(IDatabaseServiceClient databaseServiceClient,
      EventReporterAdapter eventReporterAdapter,
      BaseTableContext baseTableContext,
      String flowNodeId, Permissions flowPermissions, String flowUri,
      List<CustomSqlQuery> customSqlQueries, Collection<FlowField> databaseInputFields) {
    Preconditions.checkNotNull(databaseServiceClient);
    Preconditions.checkNotNull(eventReporterAdapter);
    Preconditions.checkNotNull(baseTableContext);
    Preconditions.checkNotNull(flowNodeId);
    Preconditions.checkNotNull(flowPermissions);
    Preconditions.checkNotNull(flowUri);
    Preconditions.checkNotNull(customSqlQueries);
    Preconditions.checkNotNull(databaseInputFields);

    // Used to size the lists and, later, to bound each field's custom SQL query index.
    final int numQueries = customSqlQueries.size();
    customSqlTableNodes = new ArrayList<>(numQueries);
    customSqlTableToDatabaseEdges = new ArrayList<>(numQueries);
    customSqlTableToBaseTableEdges = new ArrayList<>();
    for (CustomSqlQuery customSqlQuery : customSqlQueries) {
      // Each catch sets the outcome and leaves baseTableReferences empty, so a failed inference
      // still yields a table node but no base table edges.
      BaseTableInferenceEvent.Outcome inferenceStatus;
      Set<String> baseTableReferences = Collections.emptySet();
      try {
        Dialect dialect = Dialect.Companion.fromConnectionType(Strings.nullToEmpty(customSqlQuery.getConnectionType()));
        baseTableReferences = baseTableContext.getBaseTableReferences(customSqlQuery.getText(), dialect);
        inferenceStatus = BaseTableInferenceEvent.Outcome.PASS;
      } catch (ParserException e) {
        LOGGER.info("Failure during parse stage of base table inference algorithm.\n" +
            "Flow node ID: {}\n" +
            "Exception: {}", flowNodeId, e);
        inferenceStatus = BaseTableInferenceEvent.Outcome.FAIL_PARSE;
      } catch (InferenceException e) {
        LOGGER.info("Failure during inference stage of base table inference algorithm.\n" +
            "Flow node ID: {}\n" +
            "Exception: {}", flowNodeId, e);
        inferenceStatus = BaseTableInferenceEvent.Outcome.FAIL_INFER;
      } catch (ForkingException e) {
        LOGGER.info("Failure in subprocess running base table inference algorithm.\n" +
            "Flow node ID: {}\n" +
            "Exception: {}", flowNodeId, e);
        inferenceStatus = BaseTableInferenceEvent.Outcome.FAIL_FORK;
      } catch (Exception e) {
        LOGGER.info("Failure during base table inference algorithm.\n" +
            "Flow node ID: {}\n" +
            "Exception: {}", flowNodeId, e);
        inferenceStatus = BaseTableInferenceEvent.Outcome.FAIL_OTHER;
      }

      // A node is added for every query, whether inference passed or failed, so
      // customSqlTableNodes stays index-aligned with customSqlQueries, which the column loop
      // relies on.
      final CustomSqlTableNode customSqlTableNode =
          ContentNodeFactory.customSqlTableNodeFrom(customSqlQuery, flowNodeId, flowPermissions, inferenceStatus.unsupported());
      customSqlTableNodes.add(customSqlTableNode);

      // Queries without a database URI get neither base table edges nor a database edge.
      if (customSqlQuery.getDatabaseUri() != null) {
        for (String baseTableReference : baseTableReferences) {
          // A failure on one reference is logged and skipped, so the remaining references and the
          // database edge are still processed.
          try {
            Table table = databaseServiceClient.createOrUpdateTableFromBaseTableReference(
                flowUri, customSqlQuery.getDatabaseUri(), baseTableReference);
            // The target ID is computed from the URI the service returns, not from the reference
            // string.
            customSqlTableToBaseTableEdges.add(customSqlTableNode.edgeTo(
                NodeIdCalculator.calculateDatabaseTableNodeId(table.getUri()).toString(),
                DATABASE_TABLE_NODE_TYPE,
                CUSTOM_SQL_TABLE_TO_TABLES_EDGE_LABEL));
          } catch (Exception e) {
            LOGGER.warn("Failed to create-or-update-table, exception was: ", e);
          }
        }
        customSqlTableToDatabaseEdges.add(customSqlTableNode.edgeTo(
            NodeIdCalculator.calculateDatabaseServerNodeId(customSqlQuery.getDatabaseUri()).toString(),
            DATABASE_SERVER_NODE_TYPE, CUSTOM_SQL_TABLE_TO_DATABASE_EDGE_LABEL));
      }
    }

    final int numFields = databaseInputFields.size();
    columnNodeByFlowFieldId = new HashMap<>(numFields);
    customSqlTableToColumnEdges = new ArrayList<>(numFields);
    // Fields whose query index falls outside 0..numQueries-1 get no column node; with two queries,
    // an index of -1 or 2 is skipped. A repeated field ID replaces the earlier map entry, while
    // the earlier edge stays in the list.
    for (FlowField flowField : databaseInputFields) {
      final FlowConnection flowConnection = flowField.getConnection();
      final int queryIndex = flowConnection.getCustomSqlQueryIndex();
      if (0 <= queryIndex && queryIndex < numQueries) {
        final CustomSqlTableNode customSqlTableNode = customSqlTableNodes.get(queryIndex);
        // The column ID is derived from the owning table node's ID together with the column name.
        final ColumnNode columnNode = ContentNodeFactory.columnNodeFrom(flowConnection, customSqlTableNode.getId());
        columnNodeByFlowFieldId.put(flowField.getFieldId(), columnNode);
        customSqlTableToColumnEdges.add(customSqlTableNode.edgeTo(columnNode, CUSTOM_SQL_TABLE_TO_COLUMNS_EDGE_LABEL));
      }
    }
  }

  public boolean containsColumnNode(String flowFieldId) {
    return columnNodeByFlowFieldId.containsKey(flowFieldId);
  }

  /**
   * Returns null for an unknown field ID, since this is a HashMap lookup; use containsColumnNode
   * when that case must be told apart.
   */
  public ColumnNode getColumnNode(String flowFieldId) {
    return columnNodeByFlowFieldId.get(flowFieldId);
  }

  /**
   * Table nodes come first, in query order, followed by column nodes in HashMap order, which need
   * not match field order.
   */
  @Override
  public Stream<ContentNode> getNodeStream() {
    return Stream.concat(customSqlTableNodes.stream(), columnNodeByFlowFieldId.values().stream())
        .map(AbstractContentNode::toContentNode);
  }

  /**
   * Edges come grouped: database edges first, then base table edges, then column edges.
   */
  @Override
  public Stream<Edge> getEdgeStream() {
    return Streams.concat(
        customSqlTableToDatabaseEdges.stream(),
        customSqlTableToBaseTableEdges.stream(),
        customSqlTableToColumnEdges.stream());
  }
}
