package com.vallalor.tabcontentprovider.datacatmodels;

import com.google.common.collect.ImmutableSet;
import com.elverel.datacat.models.ColumnNode;
import com.elverel.datacat.models.CustomSqlTableNode;

/**
 * The encapsulation of data catalog Nodes and Edges created based on the database services call. The nodes and edges
 * represent customSqlTables and their columns
 */
public interface IDatabaseSubgraph extends ISubgraph {

  /**
   * Returns column nodes in the subgraph
   *
   * @return set of column nodes
   */
  ImmutableSet<ColumnNode> getCustomSqlTableColumns();

  /**
   * Returns customSqlTable nodes in the subgraph
   *
   * @return set of customSqlTable nodes
   */
  ImmutableSet<CustomSqlTableNode> getCustomSqlTables();

  /**
   * Takes a field reference name, the same key getColumnNodeIdsForField uses. Lets callers test
   * for linked columns before fetching them.
   */
  boolean hasColumnNodeIdsForField(String referenceName);

  /**
   * Returns the columnNodeIds that are connected to the referenceName
   *
   * @param referenceName FieldNode reference name
   * @return An ImmutableSet of columnNode Ids
   */
  ImmutableSet<String> getColumnNodeIdsForField(String referenceName);
}
