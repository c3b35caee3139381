/*
 * Result handler for runtime calculations that keeps the full path tree: the traverser writes
 * every hop into the CalculationResultTree, and the tree's leaves are the final targets. Both the
 * node budget and the time deadline come from IQueryLimits.
 */
package com.vallalor.datacat.commons.shortcuts.calculation;

import com.vallalor.datacat.commons.IQueryLimits;
import com.vallalor.datacat.commons.graph.path.CalculationResultTree;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;

import java.util.Collection;

public class RuntimeCalcTreeResultHandler implements ICalculationResultHandler {
  private final CalculationResultTree calculationResultTree;
  private final IQueryLimits queryLimits;
  private final IPathTraverser pathTraverser;

  public RuntimeCalcTreeResultHandler(CalculationResultTree calculationResultTree,
                                      IQueryLimits queryLimits,
                                      IPathTraverser pathTraverser) {
    this.calculationResultTree = calculationResultTree;
    this.queryLimits = queryLimits;
    this.pathTraverser = pathTraverser;
  }

  @Override
  public boolean isLimitReached() {
    // Stops once the leaf count reaches the remaining node budget or the clock passes the
    // deadline, which must be epoch milliseconds; e.g. a budget of 50 stops at 50 leaves.
    return calculationResultTree.getLeafCount() >= queryLimits.getRemainingNodes()
           || System.currentTimeMillis() >= queryLimits.getTimeDeadline();
  }

  @Override
  public Collection<VertexKeyFactory.VertexKey> consumeResult(EdgeTraversalSpec spec, boolean isTerminalNode) {
    return pathTraverser.addResultToTree(spec, calculationResultTree, isTerminalNode);
  }

  @Override
  public void consumeFragmentResult(Collection<VertexKeyFactory.VertexKey> result, boolean isTerminalNode) {
    calculationResultTree.addFragmentResults(result, isTerminalNode);
  }

  @Override
  public Collection<VertexKeyFactory.VertexKey> getAllTargetKeys() {
    return calculationResultTree.getAllLeaves();
  }
}
