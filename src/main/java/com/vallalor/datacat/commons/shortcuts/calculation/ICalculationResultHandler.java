/*
 * Takes the results of each hop of a path calculation, tells the caller when to stop, and exposes
 * the accumulated target vertex keys.
 */
package com.vallalor.datacat.commons.shortcuts.calculation;

import com.vallalor.datacat.commons.vertex.VertexKeyFactory.VertexKey;

import java.util.Collection;

public interface ICalculationResultHandler {
  boolean isLimitReached();

  Collection<VertexKey> consumeResult(EdgeTraversalSpec spec, boolean isTerminalNode);

  void consumeFragmentResult(Collection<VertexKey> result, boolean isTerminalNode);

  Collection<VertexKey> getAllTargetKeys();
}
