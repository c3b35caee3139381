package com.vallalor.loom.lang.backend.aql;

import com.google.common.collect.Lists;
import com.vallalor.loom.common.collections.IdentityHashSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/** A utility class for keeping track of bi-directional dependency graphs. */
public class Graph<T> {

 /**
  * Successors are what a node depends on, since connect(field, dependency) is used. Predecessors
  * are its dependants.
  */
 private class GraphNode {
  private final IdentityHashSet<T> predecessors = new IdentityHashSet<>();
  private final IdentityHashSet<T> successors = new IdentityHashSet<>();
}

  private final Map<T, GraphNode> nodes = new IdentityHashMap<>();

  /**
   * Get all nodes that are not dependant on any other nodes
   */
  public IdentityHashSet<T> getIndependentNodes() {
    IdentityHashSet<T> independentNodes = new IdentityHashSet<>();
    for (T node : nodes.keySet()) {
      // Independent means the node has no successors, so it depends on nothing in the graph.
      if (isIndependent(node)) {
        independentNodes.add(node);
      }
    }
    return independentNodes;
  }

  /**
   * Remove the given value. If the value has no successors, it will be removed and return true. If
   * it does have successors, an exception will be thrown and the graph will not be modified. If the
   * given value is not in the graph, it will not be modified.
   *
   * @param value The value node to be removed.
   * @return True if value was removed, false if it wasn't in the graph.
   */
  public boolean remove(T value) {
    // Ignore if the graph does not contain the value.
    if (!nodes.containsKey(value)) {
      return false;
    }

    GraphNode nodeToRemove = nodes.get(value);
    // Only nodes with no successors can be removed. The node is also dropped from its
    // predecessors' successor sets.
    if (nodeToRemove.successors.size() > 0) {
      throw new IllegalArgumentException("Can't delete node, since some other nodes depend on it");
    } else {
      for (T p : nodeToRemove.predecessors) {
        nodes.get(p).successors.remove(value);
      }
      nodes.remove(value);
      return true;
    }
  }

  public boolean isEmpty() {
    return nodes.isEmpty();
  }

  Set<T> getDependants(T node) {
    return Collections.unmodifiableSet(getExisting(node).predecessors);
  }

  Set<T> getNodes() {
    return Collections.unmodifiableSet(nodes.keySet());
  }

  /**
   * Bypasses the node. Each dependant is linked to each of its dependencies before the node is
   * dropped. Example: with A→B→C, extracting B leaves A→C.
   */
  void extract(T value) {
    // Both sets are copied because disconnect changes them during the loops below.
    ArrayList<T> successors = Lists.newArrayList(getExisting(value).successors);
    ArrayList<T> predecessors = Lists.newArrayList(getExisting(value).predecessors);

    for (T predecessor : predecessors) {
      disconnect(predecessor, value);
      successors.forEach(p -> connect(predecessor, p));
    }

    // Must run before remove, which throws while any successor link remains.
    for (T successor : successors) {
      disconnect(value, successor);
    }

    remove(value);
  }

  void add(T value) {
    if (!nodes.containsKey(value)) {
      nodes.put(value, new GraphNode());
    }
  }

  boolean contains(T value) {
    return nodes.containsKey(value);
  }

  void connect(T predecessor, T successor) {
    GraphNode successorNode = getExisting(successor);
    GraphNode predecessorNode = getExisting(predecessor);

    successorNode.predecessors.add(predecessor);
    predecessorNode.successors.add(successor);
  }

  private void disconnect(T predecessor, T successor) {
    GraphNode successorNode = getExisting(successor);
    GraphNode predecessorNode = getExisting(predecessor);

    successorNode.predecessors.remove(predecessor);
    predecessorNode.successors.remove(successor);
  }

  private boolean isIndependent(T node) {
    return getExisting(node).successors.isEmpty();
  }

  /**
   * Nodes are matched by identity, not equals.
   */
  private GraphNode getExisting(T value) {
    if (!contains(value)) {
      throw new IllegalArgumentException(value + " doesn't exist!");
    }

    return nodes.get(value);
  }
}
