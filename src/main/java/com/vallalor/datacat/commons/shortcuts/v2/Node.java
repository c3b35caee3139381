/*
 * Builds a trie of type-definition nodes in which each parent-to-child link is a connection
 * object, either an edge or a named fragment, that wraps the child node. The two add methods
 * create the child together with its back link to this node. Both links use the same kind,
 * traversal path type and edge or fragment name. Callers walk the trie by matching connections
 * with findChildNodeWithSameConnectionAs and ask each connection, through isUseExactPath, whether
 * a given Gremlin direction should follow an exact path.
 */
package com.vallalor.datacat.commons.shortcuts.v2;

import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.apache.tinkerpop.gremlin.structure.Direction;

/**
 * Represents a logical node in the shortcut path trie. Each node knows its type definition, the connected
 * child nodes reached through an edge or a fragment (collectively referred to here as Connection), and the
 * connection back to its parent.
 * - A node keeps every child connection it is given, so it can hold more than one of the same connection.
 */
@Getter
public class Node {

    /**
     * Indicates the type of a node in the trie: source, internal or target.
     */
    enum Type {
        SOURCE,
        INTERNAL,
        TARGET
    }
    
    /**
     * Nodes created by the add methods are only ever INTERNAL or TARGET, so a SOURCE node must
     * come from the constructor directly.
     */
    private final Type type;
    private final DataCatTypeDefinition typeDefinition;
    private final List<IConnectedNode> children;
    private final IConnectedNode parent;

    Node(Type type, DataCatTypeDefinition typeDefinition, IConnectedNode parent) {
        this.type = type;
        this.typeDefinition = typeDefinition;
        this.children = new ArrayList<>();
        this.parent = parent;
    }

    public boolean isSourceNode() {
        return type == Type.SOURCE;
    }

    public boolean isTargetNode() {
        return type == Type.TARGET;
    }

    IConnectedNode addFragmentConnectedNode(DataCatTypeDefinition childTypeDefinition, String fragmentName,
                                            boolean isTarget, TraversalPathType traversalPathType) {
        // A true isTarget makes the child TARGET and a false one makes it INTERNAL; no child added
        // here is ever SOURCE.
        IConnectedNode connectedNode;
        // the child node points back to this node through a connection of the same kind
        connectedNode = new FragmentConnectedNode(new Node(isTarget ? Type.TARGET : Type.INTERNAL, childTypeDefinition,
                new FragmentConnectedNode(this, traversalPathType, fragmentName)), traversalPathType, fragmentName);
        // No duplicate check is made, so adding the same fragment twice leaves two children, and a
        // lookup returns the earlier one.
        children.add(connectedNode);
        return connectedNode;
    }

    IConnectedNode addEdgeConnectedNode(DataCatTypeDefinition childTypeDefinition, PhysicalEdgeDefinition edgeDefinition,
                                        boolean isTarget, TraversalPathType traversalPathType) {
        IConnectedNode connectedNode;
        // the child node points back to this node through a connection of the same kind
        connectedNode = new EdgeConnectedNode(new Node(isTarget ? Type.TARGET : Type.INTERNAL, childTypeDefinition,
                new EdgeConnectedNode(this, traversalPathType, edgeDefinition)), traversalPathType, edgeDefinition);
        // Appended in insertion order, which decides which child findChildNodeWithSameConnectionAs
        // returns when several match.
        children.add(connectedNode);
        return connectedNode;
    }

    /**
     * Read only by isUseExactPath: EXACT_IN answers true for IN, EXACT_OUT answers true for every
     * other direction, and ALL_NODE_TYPES answers false for all of them.
     */
    public enum TraversalPathType {
        EXACT_OUT,
        EXACT_IN,
        ALL_NODE_TYPES
    }

    public interface IConnectedNode {
        Node getNode();

        boolean hasSameConnectionAs(IConnectedNode connectedNode);

        boolean isUseExactPath(Direction direction);
    }

    /**
     * Linear scan in insertion order that returns the first matching child's node, or null when no
     * child matches, so callers must handle null.
     */
    public Node findChildNodeWithSameConnectionAs(IConnectedNode connectedNode) {
        for (IConnectedNode child : children) {
            if (child.hasSameConnectionAs(connectedNode)) {
                return child.getNode();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("typeDefinition=[");
        // The type definition is dereferenced here, so printing needs a node built with a non-null
        // definition.
        builder.append(typeDefinition.getTypeName());
        builder.append("]");
        return builder.toString();
    }

    @Getter
    @AllArgsConstructor
    public static class EdgeConnectedNode implements IConnectedNode {

        private final Node node;
        private final TraversalPathType traversalPathType;
        private final PhysicalEdgeDefinition edge;

        @Override
        public Node getNode() {
            return node;
        }

        @Override
        public boolean isUseExactPath(Direction direction) {
            // For example, with EXACT_OUT, IN gives false while OUT and BOTH give true, because
            // every direction other than IN falls to the else branch.
            if (direction.equals(Direction.IN)) {
                return traversalPathType.equals(TraversalPathType.EXACT_IN);
            } else {
                return traversalPathType.equals(TraversalPathType.EXACT_OUT);
            }
        }

        @Override
        public boolean hasSameConnectionAs(IConnectedNode connectedNode) {
            // Edge and fragment connections never match each other, even if they lead to the same
            // type.
            if (!(connectedNode instanceof EdgeConnectedNode)) {
                return false;
            }

            EdgeConnectedNode edgeConnectedNode = (EdgeConnectedNode)connectedNode;
            // Only the edge label and logical direction are compared, so two connections whose
            // traversal path types or target nodes differ still count as the same.
            return this.edge.getEdgeLabel().equals(edgeConnectedNode.edge.getEdgeLabel())
                && this.edge.getLogicalEdgeDirection().equals(edgeConnectedNode.edge.getLogicalEdgeDirection());
        }
    }

    @Getter
    @AllArgsConstructor
    public static class FragmentConnectedNode implements IConnectedNode {

        private final Node node;
        private final TraversalPathType traversalPathType;
        private final String fragmentName;

        @Override
        public Node getNode() {
            return node;
        }

        @Override
        public boolean isUseExactPath(Direction direction) {
            // Same direction mapping as the edge connection: only IN checks EXACT_IN.
            if (direction.equals(Direction.IN)) {
                return traversalPathType.equals(TraversalPathType.EXACT_IN);
            } else {
                return traversalPathType.equals(TraversalPathType.EXACT_OUT);
            }
        }

        @Override
        public boolean hasSameConnectionAs(IConnectedNode connectedNode) {
            if (!(connectedNode instanceof FragmentConnectedNode)) {
                return false;
            }

            FragmentConnectedNode fragmentConnectedNode = (FragmentConnectedNode)connectedNode;
            // Objects.equals makes two null fragment names match, and the traversal path type is
            // ignored here as well.
            return Objects.equals(this.fragmentName, fragmentConnectedNode.fragmentName);
        }
    }
}
