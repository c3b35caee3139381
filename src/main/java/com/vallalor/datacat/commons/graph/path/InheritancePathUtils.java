package com.vallalor.datacat.commons.graph.path;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import lombok.Value;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;

import com.vallalor.datacat.commons.graph.path.CalculationResultTree.Node;

/**
 * Walks the inheritance tree from a root node, following a single child per level
 * (the only child, or the first child whose type is a branch leader type).
 * The goal is to determine the first node that has a property value set for the specified property.
 */

public class InheritancePathUtils {

    /**
     * Result of the search. distance is 1 for a direct child of the start node, and edges is
     * always empty as built here.
     */
    @Value
    public static class InheritedNode {
        private final String vertexId;
        private final int distance;
        private final List<String> edges;

    }

    /**
     * The start node itself is never tested. The search begins at its chosen child, with distance
     * 1 and a fresh visited set.
     */
    public static Optional<InheritedNode> getFirstPropagationResult(String rootId, String attribute, CalculationResultTree tree, Map<String, Vertex> targetVertexIdMap, Set<String> branchLeaderTypes) {
        /**
         * @param rootId: The id of the node where the search starts
         * @param attribute: The field that we are trying to find values for
         * @param tree
         * @param targetVertexIdMap
         * @param branchLeaderTypes: The types used to pick a child when a node has several children
         * @return The first node along the followed path that has values for the given attribute.
         */

        return getFirstPropagationResultAux(rootId, attribute, tree.getTreeNodeIdMap(), targetVertexIdMap, branchLeaderTypes, new HashSet<>(), 1);
    }


    public static Optional<InheritedNode> getFirstPropagationResultAux(String parentId, String attribute, Map<String, Node> treeNodeIdMap, Map<String, Vertex> targetVertexIdMap, Set<String> branchLeaderTypes, Set<String> visited, int distance) {
        Node node = treeNodeIdMap.get(parentId);
        Node candidateNode = null;

        // A single child is followed whatever its type. With several children, the first in list
        // order whose type is a branch leader wins. No children, or no match, ends the search
        // empty.
        if (node.getChildren().size() == 1) {
            candidateNode = node.getChildren().get(0);
        } else if (node.getChildren().size() >= 2) {
            for (int i = 0; i < node.getChildren().size(); i++) {
                if (branchLeaderTypes.contains(node.getChildren().get(i).getValue().getType())) {
                    candidateNode = node.getChildren().get(i);
                    break;
                }
            }
        }

        if (candidateNode == null || visited.contains(candidateNode.getValue().getId())) {
            return Optional.empty();
        }

        // Track visited nodes so that cycles do not cause endless recursion
        visited.add(candidateNode.getValue().getId());

        // check here and return the candidateNode if for the given vertexId, there is an attribute, otherwise get from next depth
        Vertex candidate = targetVertexIdMap.get(candidateNode.getValue().getId());
        // Only leaf nodes can be results. A node that fails is passed through, and the walk
        // continues below it.
        if (isValidFirstResult(candidate, candidateNode, attribute)) {
            return Optional.of(new InheritedNode(candidateNode.getValue().getId(), distance, new ArrayList<>()));
        } else {
            // Each level adds one. For root -> A -> B with B the first match, the distance is 2.
            return getFirstPropagationResultAux(candidateNode.getValue().getId(), attribute, treeNodeIdMap, targetVertexIdMap, branchLeaderTypes, visited, distance + 1);
        }

    }


    public static boolean isValidFirstResult(Vertex vertex, Node node, String attribute) {
        /**
         * 1. Ensure neither vertex nor node is null
         * 2. Ensure the node is a leaf node
         * 3. Ensure the vertex has the attribute and its value is non-null (and non-empty for strings)
         */

        if (vertex == null || node == null || !node.isLeaf()) {
            return false;
        }

        // TinkerPop returns an empty property rather than null for a missing key, which is why
        // isPresent is checked.
        VertexProperty property = vertex.property(attribute);

        if (!property.isPresent() || property.value() == null) {
            return false;
        }

        Object value = property.value();

        // An empty string counts as unset. Any other non-null value, such as 0 or false, counts as
        // set.
        if (value instanceof String) {
            return !(((String) value).isEmpty());
        }


        return true;
    }
}
