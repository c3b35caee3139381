package com.vallalor.datacat.commons.shortcuts.calculation;

import com.vallalor.datacat.commons.graph.path.CalculationResultTree;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory.VertexKey;

import java.util.Collection;

public interface IPathTraverser {

  /**
   * Traverses the path described by {@code edgeTraversalSpec} and adds the result to {@code
   * calculationResultTree}
   *
   * @return a collection of the leaf nodes added to the tree
   */
  Collection<VertexKey> addResultToTree(EdgeTraversalSpec edgeTraversalSpec,
                                        CalculationResultTree calculationResultTree,
                                        boolean isTerminalNode);

  /**
   * Unlike addResultToTree, this returns only the reached vertices and records no paths.
   */
  Collection<VertexKey> getTargetVerticesFromTraversal(EdgeTraversalSpec edgeTraversalSpec);
}
