package com.vallalor.metadata.codegen.graphlet.builder;

import lombok.Data;
import lombok.NonNull;

/**
 * Exactly one of targetNode and targetKey is non-null. Each constructor sets one and rejects null
 * for it.
 */
@Data
public final class BuilderEdge {
  private final String edgeLabel;

  // If not-null, when we are building the graphlet, we will traverse this node, adding all
  // of its edges
  private final ContentNodeBuilder targetNode;

  // If non-null, we will create an edge to this node, but not traverse it
  private final ContentKey targetKey;

  public BuilderEdge(String edgeLabel, @NonNull ContentNodeBuilder targetNode) {
    this.edgeLabel = edgeLabel;
    this.targetNode = targetNode;
    this.targetKey = null;
  }

  public BuilderEdge(String edgeLabel, @NonNull ContentKey targetKey) {
    this.edgeLabel = edgeLabel;
    this.targetNode = null;
    this.targetKey = targetKey;
  }

  public boolean hasNode() {
    return targetNode != null;
  }

  /**
   * Returns the traversed node's key when there is one, so callers need not check which kind of
   * edge this is.
   */
  public ContentKey getTargetKey() {
    return targetNode != null ? targetNode.getContentKey() : targetKey;
  }
}
