/*
 * Runs one edge hop as a RawSqlTraversal built from the spec's scope, start vertex type and ids,
 * and edge definition, using the injected executor and vertex label cache. addResultToTree passes
 * the traversal's map of vertex keys to the result tree, while getTargetVerticesFromTraversal only
 * collects keys. Each call builds and runs its own traversal.
 */
package com.vallalor.datacat.commons.shortcuts.calculation;

import com.vallalor.datacat.commons.db.sql.RawSqlExecutor;
import com.vallalor.datacat.commons.db.sql.traversal.RawSqlTraversal;
import com.vallalor.datacat.commons.graph.path.CalculationResultTree;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory.VertexKey;
import com.vallalor.datacat.commons.vertex.VertexLabelCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class RawSqlPathTraverser implements IPathTraverser {
  private final RawSqlExecutor executor;
  private final VertexLabelCache vertexLabelCache;

  public RawSqlPathTraverser(VertexLabelCache vertexLabelCache,
                             RawSqlExecutor executor) {
    this.executor = executor;
    this.vertexLabelCache = vertexLabelCache;
  }

  @Override
  public Collection<VertexKey> addResultToTree(EdgeTraversalSpec traversalSpec,
                                               CalculationResultTree calculationResultTree,
                                               boolean isTerminalNode) {
    RawSqlTraversal traversal = createTraversal(traversalSpec);
    // toMap runs the query; the whole map goes to the tree, and the returned collection is its
    // values flattened into a set, so a key listed under several entries comes back once.
    Map<VertexKey, List<VertexKey>> result = traversal.toMap();
    calculationResultTree.addResults(result, isTerminalNode);

    return result.values()
                 .stream()
                 .flatMap(Collection::stream)
                 .collect(Collectors.toSet());
  }

  @Override
  public Collection<VertexKey> getTargetVerticesFromTraversal(EdgeTraversalSpec traversalSpec) {
    RawSqlTraversal traversal = createTraversal(traversalSpec);
    // Keys are collected into a new ArrayList, so unlike addResultToTree no deduplication happens
    // here.
    return traversal.collectVertexKeys(ArrayList::new);
  }

  private RawSqlTraversal createTraversal(EdgeTraversalSpec spec) {
    return (new RawSqlTraversal(spec.getScope(), vertexLabelCache, executor)).startVertices(spec.getVertexType(),
                                                                                            spec.getVertexIds())
                                                                             .traverseEdge(spec.getTraversalDirection(),
                                                                                           spec.getEdgeDefinition());
  }
}
