/*
 * Builds one node of a path graph over schema types. Each node holds a type definition plus
 * ordered lists of parent and child links, where a link pairs a neighbouring node with a connector
 * that is either a physical edge or an inline fragment type. Source and target nodes come from the
 * two factories, and internal nodes from the package constructor. That constructor records the
 * parent link only on the new node, so the caller must also call addChild on the parent for the
 * link to be seen from both sides.
 */
package com.vallalor.datacat.commons.graph.path;

import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.Value;

@ParametersAreNonnullByDefault
public class PathNode {

    /**
     * Used only in the constructor to set the two flags; INTERNAL leaves both false.
     */
    private enum NodeType {
        SOURCE,
        TARGET,
        INTERNAL,
    }

    /**
     * Each factory sets one field and leaves the other null. Equality compares both fields, which
     * the duplicate checks in addParent and addChild rely on.
     */
    @EqualsAndHashCode
    @ToString
    @ParametersAreNonnullByDefault
    public static final class NodeConnector {
        @Getter
        private final PhysicalEdgeDefinition edge;

        @Getter
        private final String fragmentType;

        public static NodeConnector forEdge(PhysicalEdgeDefinition edge) {
            return new NodeConnector(edge, null);
        }

        public static NodeConnector forFragment(@Nullable String fragmentType) {
            return new NodeConnector(null, fragmentType);
        }

        private NodeConnector(@Nullable PhysicalEdgeDefinition edge, @Nullable String fragmentType) {
            this.edge = edge;
            this.fragmentType = fragmentType;
        }
    }

    /**
     * Since PathNode does not override equals, two Properties are equal only for the same node
     * instance with an equal connector.
     */
    @Value
    @ParametersAreNonnullByDefault
    public static final class Properties {
        PathNode node;
        NodeConnector nodeConnector;
    }

    @Getter
    private final DataCatTypeDefinition typeDefinition;
    private final List<Properties> children = new ArrayList<>();
    private final List<Properties> parents = new ArrayList<>();
    private final boolean isSourceNode;
    private final boolean isTargetNode;

    @Nonnull
    static PathNode createSource(DataCatTypeDefinition dataCatTypeDefinition) {
        return new PathNode(null, NodeType.SOURCE, dataCatTypeDefinition, null);
    }

    @Nonnull
    static PathNode createTarget(DataCatTypeDefinition dataCatTypeDefinition) {
        return new PathNode(null, NodeType.TARGET, dataCatTypeDefinition, null);
    }

    PathNode(@Nullable PathNode parent,
             DataCatTypeDefinition typeDefinition,
             @Nullable PhysicalEdgeDefinition parentEdge) {
        this(parent, NodeType.INTERNAL, typeDefinition, parentEdge);
    }

    private PathNode(@Nullable PathNode parent,
                     NodeType nodeType,
                     DataCatTypeDefinition typeDefinition,
                     @Nullable PhysicalEdgeDefinition parentEdge) {
        this.typeDefinition = typeDefinition;
        this.isSourceNode = nodeType == NodeType.SOURCE;
        this.isTargetNode = nodeType == NodeType.TARGET;

        // The factories pass a null parent, so source and target nodes start with no parents.
        if (parent != null) {
            this.parents.add(new Properties(parent, NodeConnector.forEdge(parentEdge)));
        }
    }

    void addParent(@Nonnull PathNode parent, @Nonnull PhysicalEdgeDefinition parentEdge) {
        Properties properties = new Properties(parent, NodeConnector.forEdge(parentEdge));

        // Re-adding the same node over an equal edge is ignored, while the same node over a
        // different edge is kept as a second entry.
        if (!this.parents.contains(properties)) {
            this.parents.add(properties);
        }
    }

    void addChild(@Nonnull PathNode child, @Nonnull PhysicalEdgeDefinition edge) {
        Properties properties = new Properties(child, NodeConnector.forEdge(edge));

        if (!this.children.contains(properties)) {
            this.children.add(properties);
        }
    }

    /**
     * Fragment links exist only on the child side; there is no fragment variant of addParent.
     */
    void addChild(@Nonnull PathNode child, @Nonnull String inlineFragmentType) {
        Properties properties = new Properties(child, NodeConnector.forFragment(inlineFragmentType));

        if (!this.children.contains(properties)) {
            this.children.add(properties);
        }
    }

    public boolean isSourceNode() {
        return this.isSourceNode;
    }

    public boolean isTargetNode() {
        return this.isTargetNode;
    }

    /**
     * Returns the live list, not a copy, in insertion order, so changes made by callers alter this
     * node.
     */
    public Collection<Properties> getChildren() {
        return this.children;
    }

    public Collection<Properties> getParents() {
        return this.parents;
    }

    /**
     * Returns the first child in insertion order whose connector matches. Edges match through
     * edgesEqual when both sides carry an edge, and fragments match by string equality when both
     * carry one. An edge connector never matches a fragment link, a connector with both fields
     * null matches nothing, and null is returned when no child matches.
     */
    @Nullable
    public PathNode findChild(NodeConnector connector) {
        for (Properties child : children) {
            if (connector.getEdge() != null
                    && child.getNodeConnector().getEdge() != null
                    && edgesEqual(connector.edge, child.getNodeConnector().getEdge())) {
                return child.getNode();
            } else if (connector.getFragmentType() != null
                    && child.getNodeConnector().getFragmentType() != null
                    && Objects.equals(connector.getFragmentType(), child.getNodeConnector().getFragmentType())){
                return child.getNode();
            }
        }

        return null;
    }

    /**
     * Looser than equals: only label and logical direction are compared, so two definitions that
     * share both but differ elsewhere count as the same edge here.
     */
    public boolean edgesEqual(PhysicalEdgeDefinition a, PhysicalEdgeDefinition b) {
        return a.getEdgeLabel().equals(b.getEdgeLabel())
            && a.getLogicalEdgeDirection().equals(b.getLogicalEdgeDirection());
    }

    /**
     * Prints only the type name, so printing a Properties, which includes its node, stays short.
     */
    @Override
    public String toString() {
        return "PathNode{typeDefinition=" + typeDefinition.getTypeName() + '}';
    }
}
