/*
 * Result handler that writes every hop, terminal or not, into a caller-supplied
 * CalculationResultTree through the traverser's addResultToTree, and reports that tree's leaves as
 * the targets. Stopping depends only on the injected IExecutionLimit; neither leaf count nor a
 * deadline is checked here. Because the tree comes from the caller, the caller can read it once
 * the calculation ends.
 */
package com.vallalor.datacat.commons.shortcuts.calculation;

import com.vallalor.cms.metrics.IExecutionLimit;
import com.vallalor.datacat.commons.graph.path.CalculationResultTree;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;

import java.util.Collection;

public class PersistedShortcutResultHandler implements ICalculationResultHandler {
  private final CalculationResultTree calculationResultTree;
  private final IExecutionLimit executionLimit;
  private final IPathTraverser pathTraverser;

  public PersistedShortcutResultHandler(CalculationResultTree calculationResultTree,
                                        IExecutionLimit executionLimit,
                                        IPathTraverser pathTraverser) {
    this.calculationResultTree = calculationResultTree;
    this.executionLimit = executionLimit;
    this.pathTraverser = pathTraverser;
  }

  @Override
  public boolean isLimitReached() {
    return executionLimit.isLimitReached();
  }

  @Override
  public Collection<VertexKeyFactory.VertexKey> consumeResult(EdgeTraversalSpec spec, boolean isTerminalNode) {
    // The leaves this hop added are returned as well as written into the tree.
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
