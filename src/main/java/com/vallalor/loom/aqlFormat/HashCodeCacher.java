package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.Visitable;

/**
 * Fixes the hash codes of a finished query tree. Nodes hash by reflection over their children,
 * so caching saves recomputing them while the query is converted and written.
 */
public final class HashCodeCacher {

  private HashCodeCacher() {
  }

  /** Caches the hash code of every node, children before their parent. */
  public static void cacheHashCodes(Visitable node) {
    for (Visitable child : node.children()) {
      cacheHashCodes(child);
    }
    node.cacheHashCode();
  }
}
