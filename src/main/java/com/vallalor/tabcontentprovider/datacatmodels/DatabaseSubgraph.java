/*
 * Gathers custom SQL table nodes, their column nodes and edges, and maps field names to column
 * node ids through a table of (column, relation) to field names fixed at construction. Adding a
 * column node id looks up that pair's cell and files the id under every field name in it; ids for
 * pairs with no cell are dropped. Read methods return immutable copies, so callers cannot change
 * the stored sets.
 */
package com.vallalor.tabcontentprovider.datacatmodels;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

import com.google.common.base.Strings;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Multimap;
import com.google.common.collect.Table;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.elverel.datacat.models.ColumnNode;
import com.elverel.datacat.models.CustomSqlTableNode;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class DatabaseSubgraph implements IDatabaseSubgraph {
  private final Set<CustomSqlTableNode> customSqlTableNodes;
  private final Set<ColumnNode> customSqlTableColumnNodes;
  private final Multimap<String, String> fieldNameToColumnNodeIds;
  /**
   * The table is copied at construction, so later additions of cells to the source table are not
   * seen here.
   */
  private final ImmutableTable<String, String, Set<String>> columnAndRelationToFieldNames;
  private final Set<Edge> edges;

  DatabaseSubgraph() {
    // With an empty table no column node id is ever mapped to a field name.
    this(ImmutableTable.of());
  }

  DatabaseSubgraph(Table<String, String, Set<String>> columnAndRelationToFieldNames) {
    customSqlTableNodes = new HashSet<>();
    customSqlTableColumnNodes = new HashSet<>();
    fieldNameToColumnNodeIds = HashMultimap.create();
    this.columnAndRelationToFieldNames = ImmutableTable.copyOf(columnAndRelationToFieldNames);
    edges = new HashSet<>();
  }

  //
  // Read methods
  //

  @Override
  public ImmutableSet<CustomSqlTableNode> getCustomSqlTables() {
    return ImmutableSet.copyOf(customSqlTableNodes);
  }

  @Override
  public ImmutableSet<ColumnNode> getCustomSqlTableColumns() {
    return ImmutableSet.copyOf(customSqlTableColumnNodes);
  }

  @Override
  public boolean hasColumnNodeIdsForField(String name) {
    checkArgument(!Strings.isNullOrEmpty(name));
    return fieldNameToColumnNodeIds.containsKey(name);
  }

  @Override
  public ImmutableSet<String> getColumnNodeIdsForField(String name) {
    checkArgument(!Strings.isNullOrEmpty(name));
    return ImmutableSet.copyOf(fieldNameToColumnNodeIds.get(name));
  }

  @Override
  public ImmutableSet<AbstractContentNode> getNodes() {
    // Table and column nodes are merged into one set, so a node equal to another appears once.
    return Stream.concat(customSqlTableNodes.stream(), customSqlTableColumnNodes.stream())
        .collect(Collectors.collectingAndThen(Collectors.toSet(), ImmutableSet::copyOf));
  }

  @Override
  public ImmutableSet<Edge> getEdges() {
    return ImmutableSet.copyOf(edges);
  }

  //
  // Write methods
  //

  void addCustomSqlTable(CustomSqlTableNode node) {
    checkNotNull(node);
    customSqlTableNodes.add(node);
  }

  void addCustomSqlTableColumn(String relationName, ColumnNode node) {
    checkNotNull(node);
    customSqlTableColumnNodes.add(node);
    // The column node's own name and id are used, keyed under the given relation name.
    addColumnNodeId(relationName, node.name, node.getId());
  }

  void addDatabaseTableColumnNodeId(String relationName, String columnName, String nodeId) {
    addColumnNodeId(relationName, columnName, nodeId);
  }

  void addPublishedConnectionTableColumnNodeId(String relationName, String columnName, String nodeId) {
    addColumnNodeId(relationName, columnName, nodeId);
  }

  private void addColumnNodeId(String relationName, String columnName, String nodeId) {
    // Null or empty relation, column or id throws IllegalArgumentException before any lookup.
    checkArgument(!Strings.isNullOrEmpty(relationName));
    checkArgument(!Strings.isNullOrEmpty(columnName));
    checkArgument(!Strings.isNullOrEmpty(nodeId));
    // For example, with cell (Sales, Orders) holding {F, G}, adding id n for column Sales of
    // relation Orders maps both F and G to n.
    if (columnAndRelationToFieldNames.contains(columnName, relationName)) {
      for (String fieldName : columnAndRelationToFieldNames.get(columnName, relationName)) {
        // The same id under the same field is kept once, since HashMultimap holds a set per key.
        fieldNameToColumnNodeIds.put(fieldName, nodeId);
      }
    }
  }

  void addEdge(Edge edge) {
    checkNotNull(edge);
    edges.add(edge);
  }
}
