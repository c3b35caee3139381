/*
 * Result handler for runtime calculations that builds no tree. It asks the traverser only for
 * reached vertices and keeps just those from terminal hops in one set, which getAllTargetKeys
 * hands out directly.
 */
package com.vallalor.datacat.commons.shortcuts.calculation;

import com.vallalor.datacat.commons.IQueryLimits;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory.VertexKey;

import java.util.Collection;
import java.util.HashSet;

public class RuntimeShortcutResultHandler implements ICalculationResultHandler {
  private final IQueryLimits limits;
  private final IPathTraverser pathTraverser;

  private final HashSet<VertexKey> shortcutResultKeys = new HashSet<>();

  public RuntimeShortcutResultHandler(IQueryLimits limits,
                                      IPathTraverser pathTraverser) {
    this.limits = limits;
    this.pathTraverser = pathTraverser;
  }

  @Override
  public boolean isLimitReached() {
    // The set counts distinct keys, so terminal results a, b, a count as 2 against the node
    // budget.
    return shortcutResultKeys.size() >= limits.getRemainingNodes()
           || System.currentTimeMillis() >= limits.getTimeDeadline();
  }

  @Override
  public Collection<VertexKey> consumeResult(EdgeTraversalSpec spec, boolean isTerminalNode) {
    Collection<VertexKey> result = pathTraverser.getTargetVerticesFromTraversal(spec);
    // Non-terminal results are returned to the caller but not stored.
    if (isTerminalNode) {
      shortcutResultKeys.addAll(result);
    }
    return result;
  }

  @Override
  public void consumeFragmentResult(Collection<VertexKey> result, boolean isTerminalNode) {
    if (isTerminalNode) {
      shortcutResultKeys.addAll(result);
    }
  }

  @Override
  public Collection<VertexKey> getAllTargetKeys() {
    // This is the live internal set, so later consume calls change it.
    return shortcutResultKeys;
  }
}
