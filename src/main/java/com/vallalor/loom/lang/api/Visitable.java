package com.vallalor.loom.lang.api;

import java.util.Deque;

/** A node of a compiled tree that visitors walk: it names its children and can fix its hash. */
public interface Visitable {

  /** The child nodes, in the order a visitor meets them. */
  Deque<Visitable> children();

  /** Fixes the hash code of the node, once the tree no longer changes. */
  void cacheHashCode();
}
