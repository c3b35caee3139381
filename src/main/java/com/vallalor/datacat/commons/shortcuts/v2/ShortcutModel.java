/*
 * Models a proposed shortcut as a tree of nodes rooted at a source node, whose children hang off
 * either named fragments or physical edges, with some nodes marked as targets. The nested Builder
 * grows the tree and deduplicates children by a segment key. On each addition it updates two
 * indexes kept on the model: type name (including every registered subtype) to nodes, and path
 * segment key to the parent-child pairs that produced it. Builder.append copies another model's
 * tree under a node, so models can be chained. isAMoreGeneralModelThan compares finished models by
 * checking whether one tree subsumes another under type assignability.
 */
package com.vallalor.datacat.commons.shortcuts.v2;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.vallalor.datacat.commons.graph.path.PathSegmentKey;
import com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

import org.apache.tinkerpop.gremlin.structure.Direction;

/*
 * A shortcut model captures the properties of a proposed shortcut
 *
 * It is a tree which can consist of both fragment nodes and edge nodes.
 */
@Slf4j
public class ShortcutModel {

  @Getter private final Node source;
  @Getter private final Collection<DataCatTypeDefinition> targetTypes;
  @Getter private final String edgeLabel;
  @Getter private final boolean isPersisted;
  /**
   * Holds nodes added with isTarget true, in insertion order; repeated adds return the existing
   * child before reaching the list, so no node is listed twice.
   */
  @Getter private final List<Node> targetNodes;
  @Getter private final boolean isForInherited;
  /**
   * The constructor starts this and the next three sets empty; the setters let callers replace
   * them wholesale.
   */
  @Getter @Setter private Set<String> inheritanceTypes;
  @Getter @Setter private Set<String> branchLeaderTypes;
  @Getter @Setter private Set<String> stopTypes;
  /**
   * Holds only the type names passed to addTargetType, without the interface subtypes that
   * targetTypes also receives.
   */
  @Getter @Setter private Set<String> rawTargetTypeSet;

  /* Contains all the (PathSegmentKey, parent-child pair) combos that were used in its construction, with the keys
   * expanded to the sub types of the edge's source and target types.
   */
  @Getter
  private final Multimap<PathSegmentKey, ParentChildPair> pathSegmentKeyToParentChildPairs =
      ArrayListMultimap.create();

  // Contains a mapping of type definition name to the matching nodes.
  @Getter private final Multimap<String, Node> typeDefinitionNameToNodes = ArrayListMultimap.create();

  /**
   * Registers the source node under its own type name only; the Builder adds the subtype entries.
   * A null targetType leaves targetTypes empty.
   */
  private ShortcutModel(DataCatTypeDefinition sourceType, DataCatTypeDefinition targetType, String edgeLabel,
      boolean isPersisted, boolean isForInherited) {
    this.source = new Node(Node.Type.SOURCE, sourceType, null);
    this.edgeLabel = edgeLabel;
    this.isPersisted = isPersisted;
    this.targetNodes = new ArrayList<>();
    this.typeDefinitionNameToNodes.put(sourceType.getTypeName(), source);
    this.targetTypes = new HashSet<>();
    if (targetType != null) {
      targetTypes.add(targetType);
    }
    this.isForInherited = isForInherited;
    this.inheritanceTypes = new HashSet<>();
    this.branchLeaderTypes = new HashSet<>();
    this.stopTypes = new HashSet<>();
    this.rawTargetTypeSet = new HashSet<>();
  }

  /**
   * Read-only view of the distinct keys; it reflects later additions made by the Builder.
   */
  public Collection<PathSegmentKey> getPathSegmentKeys() {
    return Collections.unmodifiableCollection(pathSegmentKeyToParentChildPairs.keySet());
  }

  /**
   * Returns the multimap's collection for the key, which is empty rather than null when the key
   * was never added.
   */
  public Collection<ParentChildPair> getMatchingParentChildPairs(PathSegmentKey pathSegmentKey) {
    return pathSegmentKeyToParentChildPairs.get(pathSegmentKey);
  }

  /**
   * Two models with the same source type name and edge label produce equal keys, whatever their
   * trees contain.
   */
  public Key getKey() {
    return createKey(source.getTypeDefinition().getTypeName(), edgeLabel);
  }

  public static Key createKey(String sourceTypeName, String edgeLabel) {
    return new Key(sourceTypeName, edgeLabel);
  }

  /*
   * If I think of trees as dags and if their roots are the same. Is this dag a super graph of the other
   * dag or is it equal as in isomorphic.
   */
  public boolean isAMoreGeneralModelThan(ShortcutModel model) {
    // A label mismatch ends the check at once; otherwise the roots are compared and the comparison
    // recurses through the children.
    if (!edgeLabel.equals(model.edgeLabel)) return false;

    Set<Node> visited = new HashSet<>();
    return isAMoreGeneralNode(source, model.source, visited);
  }

  /*
   * If I think of trees as dags and if their roots are the same. Is this dag a super graph of the other
   * dag or is it equal as in isomorphic.
   */
  private boolean isAMoreGeneralNode(Node a, Node b, Set<Node> visited) {
    // Example: if a is an interface and b an implementing object type, assignability holds and the
    // walk continues; with the order reversed it fails here.
    if (!GraphQLTypeDefinitionUtils.isAssignableFrom(a.getTypeDefinition(), b.getTypeDefinition())) {
      return false;
    }
    // visited holds only the nodes of a on the current recursion path. A node reached again
    // through a cycle is accepted without descending again. It is removed after its children are
    // checked, so a sibling branch can revisit it.
    if (!visited.contains(a)) {
      visited.add(a);
      // Every child of a needs a child of b with the same connection, but b may have extra
      // children; those make b more specific, not less.
      for (Node.IConnectedNode aChild : a.getChildren()) {
        Node bChild = b.findChildNodeWithSameConnectionAs(aChild);
        if (bChild == null) {
          return false;
        }
        if (!isAMoreGeneralNode(aChild.getNode(), bChild, visited)) {
          return false;
        }
      }
      visited.remove(a);
    }
    return true;
  }

  public Collection<Node> getAllMatchingNodes(String typeDefinitionName) {
    return typeDefinitionNameToNodes.get(typeDefinitionName);
  }

  public List<Node.IConnectedNode> getChildrenFromAllMatchingNodes(String typeDefinitionName) {
    // The multimap can list one node under several names and more than once under one name;
    // copying into a set gathers each node's children once.
    Set<Node> matchingNodes = new HashSet<>(typeDefinitionNameToNodes.get(typeDefinitionName));
    List<Node.IConnectedNode> connectedNodes = new ArrayList<>();
    matchingNodes.stream().map(Node::getChildren).forEach(connectedNodes::addAll);
    return connectedNodes;
  }

  public List<Node.IConnectedNode> getParentsFromAllMatchingNodes(String typeDefinitionName) {
    Set<Node> matchingNodes = new HashSet<>(typeDefinitionNameToNodes.get(typeDefinitionName));
    List<Node.IConnectedNode> connectedNodes = new ArrayList<>();
    // Nodes without a parent, such as the source node, yield null and are dropped.
    matchingNodes.stream()
        .map(Node::getParent)
        .filter(Objects::nonNull)
        .forEach(connectedNodes::add);
    return connectedNodes;
  }

  @Override
  public String toString() {
    return "[" + source + "] ---> [" + edgeLabel + "] ---> [" + targetTypes + "]";
  }

  /*
   * Builds a ShortcutModel. The builder methods mutate the underlying model directly.
   */
  public static class Builder {
    /**
     * Builder methods mutate this instance directly rather than building a copy.
     */
    @Getter private final ShortcutModel model;
    /**
     * Deduplicates children: a repeated add with an equal segment key returns the first child
     * instead of creating a second.
     */
    private final Map<SegmentKey, Node> existingSegmentsToChildNode;
    private final DataCatTypeRegistry dataCatTypeRegistry;

    Builder(DataCatTypeRegistry dataCatTypeRegistry, DataCatTypeDefinition sourceType,
        DataCatTypeDefinition targetType, String edgeLabel, boolean isPersisted) {
      this(dataCatTypeRegistry, sourceType, targetType, edgeLabel, isPersisted, false);
    }

    Builder(
        DataCatTypeRegistry dataCatTypeRegistry,
        DataCatTypeDefinition sourceType,
        DataCatTypeDefinition targetType,
        String edgeLabel,
        boolean isPersisted,
        boolean isForInherited) {
      this.dataCatTypeRegistry = dataCatTypeRegistry;
      model = new ShortcutModel(sourceType, targetType, edgeLabel, isPersisted, isForInherited);
      // Makes the source node reachable by every subtype name of its registered type, so lookups
      // by a concrete subtype find it.
      dataCatTypeRegistry.getTypeDefinition(sourceType.getTypeName())
          .getSubTypes()
          .forEach(p -> model.typeDefinitionNameToNodes.put(p.getTypeName(), model.source));
      existingSegmentsToChildNode = new HashMap<>();
    }

    Key getKey() {
      return model.getKey();
    }

    Node getSourceNode() {
      return model.source;
    }

    /**
     * Example: for an interface target with subtypes X and Y, targetTypes gets the interface, X
     * and Y, while rawTargetTypeSet gets only the interface name.
     */
    public void addTargetType(DataCatTypeDefinition target) {
      if (target == null) {
        LOGGER.error("Adding null as a target type.");
        return;
      }
      model.targetTypes.add(target);
      model.rawTargetTypeSet.add(target.getTypeName());
      if (target.isInterfaceDefinition()) {
        model.targetTypes.addAll(target.getSubTypes());
      }
    }

    Node addFragmentChildToNode(Node parent, DataCatTypeDefinition childTypeDefinition,
        String fragmentName,
        boolean isTarget, Node.TraversalPathType traversalPathType) {
      // Check if this already exists. In which case, return it.
      SegmentKey currentSegmentKey = new SegmentKey(parent, true, fragmentName, isTarget,
          childTypeDefinition.getTypeName());
      // The key uses the parent's role and type name, not the parent instance, so distinct parents
      // with the same role and type share the child found here.
      Node child = existingSegmentsToChildNode.get(currentSegmentKey);
      if (child != null) {
        return child;
      }
      Node.IConnectedNode connectedNode =
          parent.addFragmentConnectedNode(childTypeDefinition, fragmentName, isTarget, traversalPathType);
      existingSegmentsToChildNode.put(currentSegmentKey, connectedNode.getNode());
      // Only newly created nodes reach this point, so repeated adds never put a node into
      // targetNodes twice.
      if (isTarget) {
        model.targetNodes.add(connectedNode.getNode());
      }

      // Update the mapping of type definition name to nodes.
      model.typeDefinitionNameToNodes.put(childTypeDefinition.getTypeName(), connectedNode.getNode());
      dataCatTypeRegistry.getTypeDefinition(childTypeDefinition.getTypeName())
          .getSubTypes()
          .forEach(p -> model.typeDefinitionNameToNodes.put(p.getTypeName(), connectedNode.getNode()));

      // Fragment children yield no path segment keys, so this call adds nothing for them.
      updatePathSegmentKeyToParentChildPairs(new ParentChildPair(parent, connectedNode));
      return connectedNode.getNode();
    }

    Node addEdgeChildToNode(Node parent, DataCatTypeDefinition childTypeDefinition,
        PhysicalEdgeDefinition edgeDefinition,
        boolean isTarget, Node.TraversalPathType traversalPathType) {
      // Check if this already exists. In which case, return it.
      SegmentKey currentSegmentKey =
          new SegmentKey(parent, false, edgeDefinition.getEdgeLabel(), isTarget, childTypeDefinition.getTypeName());
      Node child = existingSegmentsToChildNode.get(currentSegmentKey);
      if (child != null) {
        return child;
      }
      Node.IConnectedNode connectedNode =
          parent.addEdgeConnectedNode(childTypeDefinition, edgeDefinition, isTarget, traversalPathType);
      // Recorded before the indexes are updated so a later identical add returns this node.
      existingSegmentsToChildNode.put(currentSegmentKey, connectedNode.getNode());
      if (isTarget) {
        model.targetNodes.add(connectedNode.getNode());
      }

      // Update the mapping of type definition name to nodes.
      model.typeDefinitionNameToNodes.put(childTypeDefinition.getTypeName(), connectedNode.getNode());
      dataCatTypeRegistry.getTypeDefinition(childTypeDefinition.getTypeName())
          .getSubTypes()
          .forEach(p -> model.typeDefinitionNameToNodes.put(p.getTypeName(), connectedNode.getNode()));

      // Edge children register under every source and target subtype combination of the edge.
      updatePathSegmentKeyToParentChildPairs(new ParentChildPair(parent, connectedNode));
      return connectedNode.getNode();
    }

    void updatePathSegmentKeyToParentChildPairs(ParentChildPair parentChildPair) {
      // Adds the pair once per key: the contains check skips a pair already listed, and adding to
      // the collection returned by the Guava multimap writes through to the multimap.
      for (PathSegmentKey key : getAllPathSegmentKeysIncludingSubTypes(parentChildPair)) {
        Collection<ParentChildPair> existing = model.pathSegmentKeyToParentChildPairs.get(key);
        if (existing.isEmpty()) {
          existing.add(parentChildPair);
        } else {
          if (!existing.contains(parentChildPair)) {
            existing.add(parentChildPair);
          }
        }
      }
    }

    /* Appends the children of the other model's source to the specified node. Returns the appended nodes that stand
     * in for the other model's target nodes.
     */
    List<Node> append(Node current, ShortcutModel other, boolean keepTargets) {
      List<Node> nextNodes = new ArrayList<>();
      for (Node.IConnectedNode child : other.source.getChildren()) {
        append(current, child, keepTargets, nextNodes);
      }
      return nextNodes;
    }

    /**
     * Walks the other tree depth first, recreating each connection under the new parent. A node
     * that was a target in the other model is always collected into nextNodes, but it is marked as
     * a target here only when keepTargets is true.
     */
    private void append(Node parent, Node.IConnectedNode child, boolean keepTargets, List<Node> nextNodes) {
      boolean isNodeToAppendATarget = child.getNode().getType() == Node.Type.TARGET;
      Node newParent;
      if (child instanceof Node.FragmentConnectedNode) {
        newParent = addFragmentChildToNode(parent, child.getNode().getTypeDefinition(),
            ((Node.FragmentConnectedNode) child).getFragmentName(), isNodeToAppendATarget && keepTargets,
            ((Node.FragmentConnectedNode) child).getTraversalPathType());
      } else {
        newParent = addEdgeChildToNode(parent, child.getNode().getTypeDefinition(),
            ((Node.EdgeConnectedNode) child).getEdge(), isNodeToAppendATarget && keepTargets,
            ((Node.EdgeConnectedNode) child).getTraversalPathType());
      }
      if (isNodeToAppendATarget) {
        nextNodes.add(newParent);
      }
      // Children attach under the newly created or reused node, so the copied subtree keeps its
      // shape.
      for (Node.IConnectedNode newChild : child.getNode().getChildren()) {
        append(newParent, newChild, keepTargets, nextNodes);
      }
    }

    private List<PathSegmentKey> getAllPathSegmentKeysIncludingSubTypes(ParentChildPair parentChildPair) {
      // Only edge connections carry path segment keys.
      if (!(parentChildPair.child instanceof Node.EdgeConnectedNode)) {
        return Collections.emptyList();
      }

      PhysicalEdgeDefinition physicalEdgeDefinition = ((Node.EdgeConnectedNode) parentChildPair.child).getEdge();

      List<String> sourceTypes = new ArrayList<>();
      // The edge's logical direction decides which end is the source: OUT means parent to child;
      // any other direction makes the child the source and the parent the target.
      String sourceType =
          physicalEdgeDefinition.getLogicalEdgeDirection() == Direction.OUT ? parentChildPair.parent.getTypeDefinition()
              .getTypeName() : parentChildPair.child.getNode().getTypeDefinition().getTypeName();
      // Only object definitions are keyed directly; an interface contributes just its subtypes, so
      // an interface end with no subtypes yields no keys at all.
      if (dataCatTypeRegistry.getTypeDefinition(sourceType).isObjectDefinition()) {
        sourceTypes.add(sourceType);
      }
      sourceTypes.addAll(dataCatTypeRegistry.getTypeDefinition(sourceType)
          .getSubTypes()
          .stream()
          .map(DataCatTypeDefinition::getTypeName)
          .collect(Collectors.toList()));

      List<String> targetTypes = new ArrayList<>();
      String targetType =
          physicalEdgeDefinition.getLogicalEdgeDirection() == Direction.OUT ? parentChildPair.child.getNode()
              .getTypeDefinition()
              .getTypeName() : parentChildPair.parent.getTypeDefinition().getTypeName();

      if (dataCatTypeRegistry.getTypeDefinition(targetType).isObjectDefinition()) {
        targetTypes.add(targetType);
      }
      targetTypes.addAll(dataCatTypeRegistry.getTypeDefinition(targetType)
          .getSubTypes()
          .stream()
          .map(DataCatTypeDefinition::getTypeName)
          .collect(Collectors.toList()));

      List<PathSegmentKey> ret = new ArrayList<>();
      // Cross product: with source types A1 and A2 and target types B1, B2 and B3, the edge yields
      // six keys, all with the same edge label.
      for (String src : sourceTypes) {
        for (String dest : targetTypes) {
          ret.add(new PathSegmentKey(src, dest, physicalEdgeDefinition.getEdgeLabel()));
        }
      }

      return ret;
    }

    /**
     * Returns the same instance the Builder keeps mutating, so further builder calls still change
     * it.
     */
    ShortcutModel build() {
      return model;
    }
  }

  @EqualsAndHashCode
  static class SegmentKey {
    private final Node.Type parentNodeType;
    private final String parentNodeTypeName;
    private final boolean isFragment;
    private final String fragmentNameOrEdgeLabel;
    private final Node.Type childNodeType;
    private final String childNodeTypeName;

    SegmentKey(Node parent, boolean isFragment, String fragmentNameOrEdgeLabel, boolean isTarget,
        String childNodeTypeName) {
      // Captures the parent's role and type name, so deduplication compares these values rather
      // than Node instances.
      this.parentNodeType = parent.getType();
      this.parentNodeTypeName = parent.getTypeDefinition().getTypeName();
      this.isFragment = isFragment;
      this.fragmentNameOrEdgeLabel = fragmentNameOrEdgeLabel;
      // Only TARGET or INTERNAL is recorded for the child, so a target and an internal child with
      // the same type and label stay separate.
      this.childNodeType = isTarget ? Node.Type.TARGET : Node.Type.INTERNAL;
      this.childNodeTypeName = childNodeTypeName;
    }
  }

  /**
   * Lombok supplies field-based equality, hashing and toString over the source type name and edge
   * label.
   */
  @AllArgsConstructor
  @EqualsAndHashCode
  @ToString
  public static class Key {
    private final String sourceType;
    private final String edgeLabel;
  }

  @Value
  public static class ParentChildPair {
    private final Node parent;
    private final Node.IConnectedNode child;
  }
}
