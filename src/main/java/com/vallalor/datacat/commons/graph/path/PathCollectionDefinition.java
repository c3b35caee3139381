package com.vallalor.datacat.commons.graph.path;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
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
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Value;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A collection of PathNode objects representing connections between a source type and leaf types (target type)
 * via some edge.
 */
public class PathCollectionDefinition {

    private static final Logger LOGGER = LoggerFactory.getLogger(PathCollectionDefinition.class);

    @Getter
    private final DataCatTypeRegistry dataCatTypeRegistry;

    /**
     * Maps each path segment key to the parent and child node pairs connected by that segment.
     */
    private Multimap<PathSegmentKey, ParentChildPair> segmentKeyToNodeMap =
            ArrayListMultimap.create();

    private List<ParentChildPair> insertionOrderedValues = new ArrayList<>();

    /**
     * Map of object type name to a PathNode.
     */
    private Map<String, PathNode> typeNameToNodeMap = new HashMap<>();

    /**
     * Starting node of the path.
     */
    @Getter
    private PathNode sourceNode;

    /**
     * Leaf node of the path.
     */
    @Getter
    private PathNode targetNode;

    /**
     * Edge label connecting starting node to destination node.
     */
    @Getter
    private final String edgeLabelForPath;

    /**
     * Flag signifying the path definition is used to build persisted shortcut edge paths.
     */
    @Getter
    private final boolean forPersistedShortcut;

    /**
     * Flag signifying the path definition is built for an inherited edge and has no target node.
     */
    @Getter
    private boolean forInheritedEdge;

    /**
     * Target type names of this path.
     */
    @Getter
    private Set<String> targetTypeSet = new HashSet<>();

    /**
     * Raw target type names of this path.
     */
    @Getter
    private Set<String> rawTargetTypeSet = new HashSet<>();

    /**
     * Keys of the path definitions and physical edges this definition depends on.
     */
    private Collection<String> dependentPathDefinitions = new HashSet<>();

    /**
     * Creates a search tree from an ordered list of edges.
     * @param edges Ordered edges; the first edge's source is the source node, the last edge's target the target node.
     */
    public PathCollectionDefinition(DataCatTypeRegistry dataCatTypeRegistry,
                                    List<PhysicalEdgeDefinition> edges,
                                    String label,
                                    boolean forPersistedShortcut) {

        this.dataCatTypeRegistry = dataCatTypeRegistry;

        //Assumes list of edges is ordered
        for (int i=0; i<edges.size(); i++) {
            DataCatTypeDefinition edgeSourceType = dataCatTypeRegistry.getTypeDefinition(edges.get(i).getLogicalSourceType());
            DataCatTypeDefinition edgeTargetType = dataCatTypeRegistry.getTypeDefinition(edges.get(i).getLogicalTargetType());

            // The first edge's source becomes the source node. With an empty list, both the source
            // and target nodes stay null.
            if (i == 0) {
                sourceNode = PathNode.createSource(edgeSourceType);
                typeNameToNodeMap.put(edgeSourceType.getTypeName(), sourceNode);
            }

            // The target node must exist before addChild runs for the last edge, because addChild
            // attaches that edge to it.
            boolean isTarget = ( i == edges.size()-1);
            if (isTarget) {
                targetNode = PathNode.createTarget(edgeTargetType);
            }

            // The parent is found by type name. Each edge's logical source must therefore be the
            // first source or an earlier edge's target, or IllegalArgumentException is thrown.
            addPhysicalEdgeChild(edgeSourceType, edgeTargetType, edges.get(i), false, isTarget,false);
        }
        // The label is assigned after the loop, so any trace output produced inside addChild
        // during construction prints it as null.
        edgeLabelForPath = label;
        this.forPersistedShortcut = forPersistedShortcut;
    }

    public PathCollectionDefinition(DataCatTypeRegistry dataCatTypeRegistry,
                                    DataCatTypeDefinition sourceType,
                                    DataCatTypeDefinition targetType,
                                    String label,
                                    boolean forPersistedShortcut) {

        this.dataCatTypeRegistry = dataCatTypeRegistry;

        sourceNode = PathNode.createSource(sourceType);
        targetNode = PathNode.createTarget(targetType);

        edgeLabelForPath = label;

        this.forPersistedShortcut = forPersistedShortcut;

        // Only the source is mapped. The target node joins the tree once an edge marked as target
        // reaches it.
        typeNameToNodeMap.put(sourceType.getTypeName(), sourceNode);
    }

    private PathCollectionDefinition(DataCatTypeRegistry dataCatTypeRegistry,
                                     DataCatTypeDefinition sourceType,
                                     String label,
                                     boolean forInheritedEdge) {

        this.dataCatTypeRegistry = dataCatTypeRegistry;

        sourceNode = PathNode.createSource(sourceType);
        targetNode = null;

        edgeLabelForPath = label;

        this.forPersistedShortcut = false;

        this.forInheritedEdge = forInheritedEdge;

        typeNameToNodeMap.put(sourceType.getTypeName(), sourceNode);
    }

    public static PathCollectionDefinition buildInheritedEdgePathDefinition(final DataCatTypeRegistry dataCatTypeRegistry,
                                                                            final DataCatTypeDefinition sourceType,
                                                                            final String edgeLabel) {
        // This sets forInheritedEdge to true and leaves the target node null, so getKey cannot be
        // used on the result.
        return new PathCollectionDefinition(dataCatTypeRegistry, sourceType, edgeLabel, true);
    }

    public Collection<PathSegmentKey> getSegmentKeys() {
        // Live key view of the multimap. It grows as children are added.
        return this.segmentKeyToNodeMap.keySet();
    }

    /**
     * Adds a child path node to the search tree.
     * @param sourceType Logical source object type.
     * @param targetType Logical target object type.
     * @param edge Edge connecting both types.
     * @param isParentSource determines if the parent should be set to the source node.
     * @param isTargetNode True if the targetType should be added as the target node of the whole tree.
     * @param isNoCycle True if a cycle should not be added to the tree.
     */
    public void addPhysicalEdgeChild(final DataCatTypeDefinition sourceType,
                                     final DataCatTypeDefinition targetType,
                                     final PhysicalEdgeDefinition edge,
                                     final boolean isParentSource,
                                     final boolean isTargetNode,
                                     final boolean isNoCycle) {

        addChild(sourceType, targetType, edge, null, isParentSource, isTargetNode, isNoCycle);
    }

    public void addInlineFragmentChild(final DataCatTypeDefinition sourceType,
                                       final DataCatTypeDefinition targetType,
                                       final String inlineFragmentType,
                                       final boolean isParentSource,
                                       final boolean isTargetNode,
                                       final boolean isNoCycle) {
        addChild(sourceType, targetType, null, inlineFragmentType, isParentSource, isTargetNode, isNoCycle);
    }

    private void addChild(final DataCatTypeDefinition sourceType,
                          final DataCatTypeDefinition targetType,
                          final PhysicalEdgeDefinition edge,
                          final String inlineFragmentType,
                          final boolean isParentSource,
                          final boolean isTargetNode,
                          final boolean isNoCycle) {

        PathNode parent;
        if (isParentSource) {
            parent = sourceNode;
        } else {
            parent = typeNameToNodeMap.get(sourceType.getTypeName());
        }
        if (parent == null) {
            throw new IllegalArgumentException("Source type " + sourceType.getTypeName() + " is not in this tree.");
        }

        PathNode child = null;

        // Inherited-edge definitions have a null target node, so they always take the else branch.
        // Otherwise every target-marked child becomes the single shared target node, and a type
        // that matches none of the three checks throws IllegalStateException.
        if (isTargetNode && !forInheritedEdge) {
            //Target type must be assignable to the target object & interface nodes.
            if (!GraphQLTypeDefinitionUtils.isAssignableFrom(targetNode.getTypeDefinition(), targetType) &&
                !GraphQLTypeDefinitionUtils.isInterfaceForCommonSubType(targetNode.getTypeDefinition(), targetType) &&
                !GraphQLTypeDefinitionUtils.isWrapperTypeOf(targetNode.getTypeDefinition(), targetType, dataCatTypeRegistry)) {
                throw new IllegalStateException("Type " + targetType.getTypeName() + " not assignable to leaf type " +
                                                        targetNode.getTypeDefinition().getTypeName());
            }
            child = targetNode;
            child.addParent(parent, edge);

            //Replace type mapping.
            typeNameToNodeMap.put(targetType.getTypeName(), child);
        } else {
            // With no-cycle set, the lookup is skipped, so a new node is always created and the
            // type-name mapping is overwritten. Later children of that type then attach to the
            // newest node.
            boolean okToCycle = !isNoCycle;
            if(okToCycle) {
                child = typeNameToNodeMap.get(targetType.getTypeName());
            }
            if (child == null) {
                child = new PathNode(parent, targetType, edge);
                typeNameToNodeMap.put(targetType.getTypeName(), child);
            } else {
                child.addParent(parent, edge);
            }
        }
        if (edge != null) {
            parent.addChild(child, edge);
        } else {
            parent.addChild(child, inlineFragmentType);
        }

        ParentChildPair nodePair = new ParentChildPair(parent, child, edge, inlineFragmentType);

        // Every pair is recorded in call order, including repeats. appendAll replays this list, so
        // a parent's type is always mapped before any of its children.
        insertionOrderedValues.add(nodePair);

        //Update segment node mappings based on parent to child node and edge.
        for (PathSegmentKey key : getAllSegmentKeys(nodePair)) {
            // ArrayListMultimap.get returns a live view, so adding to it stores the pair in the
            // multimap. A repeated pair is skipped by equality, which @Value defines over all four
            // fields. The trace line fires only from the second distinct pair per key.
            Collection<ParentChildPair> existing = segmentKeyToNodeMap.get(key);
            if (existing.isEmpty()) {
                existing.add(nodePair);
            } else if (!existing.contains(nodePair)) {
                existing.add(nodePair);
                LOGGER.trace("Multiple mappings for path segment {} in path definition {}: {}",
                             key, this, existing);
            }
        }
    }

    /**
     * Copies the entire search tree of the specified PathDefinition onto the end of the current search tree by starting
     * with the child of the source node on the specified tree and attaching it to the target node of this tree.
     * @param other {@link PathCollectionDefinition}.
     * @param includeTarget Copies the child nodes of the specified tree's target (leaf) node.
     * @param noCycleTypes Set of types for which a cycle should not be added to the tree.
     */
    public void appendAll(PathCollectionDefinition other, boolean includeTarget, Set<DataCatTypeDefinition> noCycleTypes) {
        // Parents are looked up by type name in this tree. The other tree's source type must
        // already be mapped here, for example as this tree's target, or addChild throws
        // IllegalArgumentException.
        for (ParentChildPair p : other.insertionOrderedValues) {
            boolean isTarget = includeTarget && p.child.isTargetNode();
            boolean isNoCycle = noCycleTypes.contains(p.child.getTypeDefinition());
            addChild(p.parent.getTypeDefinition(), p.child.getTypeDefinition(),
                     p.parentToChildEdge, p.inlineFragmentType, false, isTarget, isNoCycle);
        }
    }

    /**
     * Copies the entire search tree of the specified PathDefinition onto the end of the current search tree by starting
     * with the child of the source node on the specified tree and attaching it to the target node of this tree.
     * @param other {@link PathCollectionDefinition}.
     * @param includeTarget Copies the child nodes of the specified tree's target (leaf) node.
     * @param isNoCycle True if a cycle should not be added to the tree.
     */
    public void appendAll(PathCollectionDefinition other, boolean includeTarget, boolean isNoCycle) {
        Set<PathNode> visitedNodes = new HashSet<>();
        for (ParentChildPair p : other.insertionOrderedValues) {
            boolean isTarget = includeTarget && p.child.isTargetNode();
            // For a given target node of the other tree, the first pair leading to it keeps the
            // caller's no-cycle setting. Later pairs leading to the same target turn no-cycle off,
            // so they reuse the node created for the first pair instead of creating another one.
            boolean isVisitedSubTarget =  p.child.isTargetNode() && !visitedNodes.add(p.child);
            addChild(p.parent.getTypeDefinition(), p.child.getTypeDefinition(),
                     p.parentToChildEdge, p.inlineFragmentType, false, isTarget, isNoCycle && !isVisitedSubTarget);
        }
    }

    /**
     * Gets all node pairs matching a specific path segment.
     * @param key Path segment key.
     */
    public Collection<ParentChildPair> getMatchingNodePairs(PathSegmentKey key) {
        return segmentKeyToNodeMap.get(key);
    }

    /**
     * Callback interface for implementing pre & post tree traversal over an edge.
     */
    public interface TraverseCallback {
        public void preVisit(PathNode pathNode, PhysicalEdgeDefinition physicalEdgeDefinition);
        public void postVisit(PathNode pathNode, PhysicalEdgeDefinition physicalEdgeDefinition);
    }

    /**
     * Traverses a tree path by depth-first-search (DFS).
     * @param t Pre/post-visitor traverse callback.
     * @param root Top level root of the tree to traverse.
     * @param edgeDefinition edge
     */
    public static void traverseTreeDFS(TraverseCallback t,
                                       PathNode root,
                                       PhysicalEdgeDefinition edgeDefinition,
                                       Direction traversalDirection) {
        traverseTreeDFSAux(t, root, edgeDefinition, traversalDirection, new HashSet<PathNode>());
    }

    /**
     * Traverses a tree path by depth-first-search (DFS).
     * @param t Pre/post-visitor traverse callback.
     * @param root Current parent node of the tree.
     */
    private static void traverseTreeDFSAux(TraverseCallback t,
                                           PathNode root,
                                           PhysicalEdgeDefinition edgeDefinition,
                                           Direction traversalDirection,
                                           Set<PathNode> visited) {

        if (root == null) {
            return;
        }

        Function<PathNode, Collection<PathNode.Properties>> next;
        if (traversalDirection == Direction.IN) {
            // Only IN walks toward parents; OUT and any other direction walk toward children.
            next = PathNode::getParents;
        } else {
            next = PathNode::getChildren;
        }

        // The starting call passes a null edge, so the root itself never gets callbacks; only
        // nodes reached over an edge do.
        if (edgeDefinition != null) {
            t.preVisit(root, edgeDefinition);
        }

        // The visited set holds only the nodes on the current DFS path: a node is added before
        // descending and removed after. This stops endless recursion through cycles, but a node
        // reached by several routes is expanded once per route. A node already on the path still
        // gets its pre/post callbacks; only its neighbours are skipped.
        if (!visited.contains(root)) {
            for (PathNode.Properties child : next.apply(root)) {
                visited.add(root);

                traverseTreeDFSAux(t,
                                   child.getNode(),
                                   child.getNodeConnector().getEdge(),
                                   traversalDirection,
                                   visited);
                visited.remove(root);
            }
        }

        if (edgeDefinition != null) {
            t.postVisit(root, edgeDefinition);
        }
    }

    public void addDependency(PathCollectionDefinition dependency) {
        dependentPathDefinitions.add(dependency.getKey());
    }

    public void addDependency(PhysicalEdgeDefinition dependency) {
        dependentPathDefinitions.add(makeKey(dependency));
    }

    public Collection<String> getDependencyKeys() {
        // Read-only view backed by a set, so repeated dependencies appear once.
        return Collections.unmodifiableCollection(dependentPathDefinitions);
    }

    /**
     * Returns all path segment keys defining the start and end types connected by the pair's edge,
     * based on its edge direction OUT or IN.
     * @param parentChildPair node pair connected by edge
     * @return path segment keys with direction from start (source) to end (destination), empty if physical edge is null.
     */
    private List<PathSegmentKey> getAllSegmentKeys(ParentChildPair parentChildPair) {
        PhysicalEdgeDefinition physicalEdgeDefinition = parentChildPair.parentToChildEdge;
        // Inline-fragment pairs carry no edge. They appear in insertionOrderedValues but never in
        // the segment map.
        if (physicalEdgeDefinition == null) {
            return Collections.emptyList();
        }

        List<String> sourceTypes = new ArrayList<>();
        // Segment keys follow the logical edge direction, not tree direction. For parent A and
        // child B over an IN edge, the key runs from B to A.
        String sourceType = physicalEdgeDefinition.getLogicalEdgeDirection() == Direction.OUT ?
                parentChildPair.parent.getTypeDefinition().getTypeName() :
                parentChildPair.child.getTypeDefinition().getTypeName();

        //Only object types are added directly
        if (dataCatTypeRegistry.getTypeDefinition(sourceType).isObjectDefinition()) {
            sourceTypes.add(sourceType);
        }
        //Add subtypes
        sourceTypes.addAll(dataCatTypeRegistry.getTypeDefinition(sourceType).getSubTypes().stream()
                                   .map(DataCatTypeDefinition::getTypeName)
                                   .collect(Collectors.toList()));

        List<String> targetTypes = new ArrayList<>();
        String targetType = physicalEdgeDefinition.getLogicalEdgeDirection() == Direction.OUT ?
                parentChildPair.child.getTypeDefinition().getTypeName() :
                parentChildPair.parent.getTypeDefinition().getTypeName();
        //Only object types are added directly
        if (dataCatTypeRegistry.getTypeDefinition(targetType).isObjectDefinition()) {
            targetTypes.add(targetType);
        }
        //Add subtypes
        targetTypes.addAll(dataCatTypeRegistry.getTypeDefinition(targetType).getSubTypes().stream()
                                   .map(DataCatTypeDefinition::getTypeName)
                                   .collect(Collectors.toList()));

        List<PathSegmentKey> ret = new ArrayList<>();
        for (String src : sourceTypes) {
            for (String dest : targetTypes) {
                ret.add(new PathSegmentKey(src,
                                           dest,
                                           physicalEdgeDefinition.getEdgeLabel()));
            }
        }

        return ret;
    }

    @Override
    public String toString() {
        return "PathCollectionDefinition{[" + sourceNode + "] ---" + edgeLabelForPath + "---> [" + targetNode + "]}";
    }

    public String getSourceTypeName() {
        return this.sourceNode.getTypeDefinition().getTypeName();
    }

    /**
     * Built from the nodes' logical type names. makeKey instead uses the physical types of the
     * root edge definition, so both key forms can end up in the dependency set.
     */
    public String getKey() {
        return this.sourceNode.getTypeDefinition().getTypeName() + " " + this.edgeLabelForPath + " "
                + this.targetNode.getTypeDefinition().getTypeName();
    }

    public static String makeKey(PhysicalEdgeDefinition physicalEdgeDefinition) {
        // Edges that resolve to the same root definition share one key.
        physicalEdgeDefinition = physicalEdgeDefinition.getRootDefinition();

        return physicalEdgeDefinition.getPhysicalSourceType() + " " + physicalEdgeDefinition.getEdgeLabel() +
                " " + physicalEdgeDefinition.getPhysicalTargetType();
    }

    @Value
    public static class ParentChildPair {
        PathNode parent;
        PathNode child;
        PhysicalEdgeDefinition parentToChildEdge;
        String inlineFragmentType;
    }
}
