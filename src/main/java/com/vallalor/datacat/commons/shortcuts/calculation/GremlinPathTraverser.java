/*
 * Runs one edge hop of a path calculation as a Gremlin traversal over the injected graph. Both
 * public methods build a fresh traversal from the spec through createTraversal and differ only in
 * how they read it. One turns the traversal's path tree into entries of a CalculationResultTree;
 * the other just collects the reached vertices. Reached vertices become vertex keys through the
 * injected VertexKeyFactory and are returned as sets.
 */
package com.vallalor.datacat.commons.shortcuts.calculation;

import com.vallalor.datacat.commons.graph.path.CalculationResultTree;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;

import java.util.Collection;
import java.util.Collections;
import java.util.stream.Collectors;

import org.apache.tinkerpop.gremlin.process.traversal.P;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.process.traversal.step.util.Tree;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Graph;
import org.apache.tinkerpop.gremlin.structure.Vertex;

public class GremlinPathTraverser implements IPathTraverser {
  private final Graph graph;
  private final VertexTypeFilter vertexTypeFilter;

  private final VertexKeyFactory vertexKeyFactory;

  public GremlinPathTraverser(Graph graph,
                              VertexTypeFilter vertexTypeFilter,
                              VertexKeyFactory vertexKeyFactory) {
    this.graph = graph;
    this.vertexTypeFilter = vertexTypeFilter;
    this.vertexKeyFactory = vertexKeyFactory;
  }

  @Override
  public Collection<VertexKeyFactory.VertexKey> addResultToTree(EdgeTraversalSpec edgeTraversalSpec,
                                                                CalculationResultTree calculationResultTree,
                                                                boolean isTerminalNode) {
    // The tree step records each path from a start vertex to a reached vertex; next() runs the
    // traversal and yields that single tree.
    GraphTraversal<Vertex, Vertex> traversal = createTraversal(edgeTraversalSpec);
    Tree<Vertex> gremlinTree = traversal.tree()
                                        .next();
    // The tree is handed on before the empty check, so the result tree is called even when the hop
    // reaches nothing.
    calculationResultTree.addResults(gremlinTree, isTerminalNode);
    if (gremlinTree.isEmpty()) {
      return Collections.emptyList();
    }

    // Leaf objects are the vertices at the ends of the paths, the targets of this hop; the set
    // keeps a target reached from several start vertices only once.
    return gremlinTree.getLeafObjects()
                      .stream()
                      .map(vertexKeyFactory::create)
                      .collect(Collectors.toSet());
  }

  @Override
  public Collection<VertexKeyFactory.VertexKey> getTargetVerticesFromTraversal(EdgeTraversalSpec edgeTraversalSpec) {
    GraphTraversal<Vertex, Vertex> traversal = createTraversal(edgeTraversalSpec);
    return traversal.toList()
                    .stream()
                    .map(vertexKeyFactory::create)
                    .collect(Collectors.toSet());
  }

  private GraphTraversal<Vertex, Vertex> createTraversal(EdgeTraversalSpec spec) {
    String edgeLabel = spec.getEdgeDefinition()
                           .getEdgeLabel();
    // GraphTraversal steps are appended to the same object, so the later to, has and hasNot calls
    // extend this traversal without reassignment.
    GraphTraversal<Vertex, Vertex> traversal = graph.traversal()
                                                    .V();

    // Type, scope and IDs must match the starting vertex.
    traversal = vertexTypeFilter.apply(traversal, spec.getVertexType())
                                .has("_scope", spec.getScope())
                                .has("_id", P.within(spec.getVertexIds()));

    // Inward traversals follow the logical edge in the opposite direction.
    if (spec.getTraversalDirection() == Direction.IN) {
      // Example: an edge with logical direction OUT from source type A to target type B, walked
      // with spec direction IN from B vertices, steps IN and arrives at A vertices, which the
      // following type filter keeps.
      traversal.to(spec.getEdgeDefinition()
                       .getLogicalEdgeDirection()
                       .opposite(), edgeLabel);
      // Verify that destination vertices are same scope as source
      traversal.has("_scope", spec.getScope());
      vertexTypeFilter.apply(traversal, spec.getEdgeDefinition()
                                            .getLogicalSourceType());
    } else {
      // Any direction other than IN, BOTH included, follows the logical direction and keeps
      // logical target types.
      traversal.to(spec.getEdgeDefinition()
                       .getLogicalEdgeDirection(), edgeLabel);

      // Verify that destination vertices are same scope as source
      traversal.has("_scope", spec.getScope());

      vertexTypeFilter.apply(traversal, spec.getEdgeDefinition()
                                            .getLogicalTargetType());
    }
    // hasNot drops reached vertices that carry these properties at all, whatever their value.
    traversal.hasNot("_isTombstonedNode");
    traversal.hasNot("_placeholderNodeCreatedAt");

    return traversal;
  }
}
