package com.vallalor.tabcontentprovider.datacatmodels;

import com.google.common.collect.ImmutableSet;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;

/**
 * The encapsulated comprised of all the direct nodes and edges within the graph or sub-graph. For example, an Edge
 * connecting two Nodes within the subgraph
 */
public interface ISubgraph {

  /**
   * Guava ImmutableSet holds no nulls or duplicates, and holders cannot change the subgraph
   * through it.
   */
  ImmutableSet<AbstractContentNode> getNodes();

  ImmutableSet<Edge> getEdges();
}
