/*
 * Turns a CalculationResultTree into a flat list of property maps linked by id.
 * buildLinkedResponse walks the tree breadth-first from the root. For each node whose isLeaf() is
 * true, it copies that node's properties and records "toEdges", the ids of its leaf children.
 * After the walk, it fills "fromEdges" from a child-to-parents index. filterIdsWithPatching then
 * drops maps whose id is not permitted, first rewiring neighbours' edge lists so that each removed
 * node's predecessors link straight to its successors.
 */
package com.vallalor.datacat.commons.graph.path;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class LinkedResponseUtils {

    public static List<Map<String, Object>> buildLinkedResponse(CalculationResultTree calculationResultTree, String rootId, Map<String, Map<String, Object>> idToNodePropertyMap) {
        List<Map<String, Object>> linkedResponse = new ArrayList<>();
        Map<String, List<String>> childToParentsMap = new HashMap<>();
        LinkedList<CalculationResultTree.Node> bfsQueue = new LinkedList<>();
        Set<String> visited = new HashSet<>();

        Map<String, CalculationResultTree.Node> treeNodeIdMap = calculationResultTree.getTreeNodeIdMap();
        // An unknown root gives an empty list instead of an error.
        if (!treeNodeIdMap.containsKey(rootId)) {
            return linkedResponse;
        }
        bfsQueue.add(treeNodeIdMap.get(rootId));
        // The root is marked visited before the loop, so a child that points back to it is never
        // queued again.
        visited.add(rootId);

        while (!bfsQueue.isEmpty()) {
            CalculationResultTree.Node node = bfsQueue.poll();
            String id = node.getValue().getId();

            // Copying into a set means a repeated child is queued and edged once, but toEdges then
            // follows HashSet iteration order rather than the tree's child order.
            Set<CalculationResultTree.Node> children = new HashSet<>(node.getChildren());
            // Children are queued even from nodes that are not emitted, so the walk passes through
            // them to reach leaves further down.
            addChildNodesToQueue(bfsQueue, visited, children);

            if (!node.isLeaf()) {
                continue;
            }

            // add new property map to the list
            // 'toEdges' = the list of direct child nodes (leaf)
            // 'fromEdges' = the list of nodes (leaf) that have this node in their toEdges
            List<String> toEdges = buildToEdgesList(children);
            // For example, if leaf A has leaf children B and C, A is recorded under both B and C,
            // so B and C later get A in their fromEdges.
            updateChildToParentsMap(childToParentsMap, id, toEdges);
            linkedResponse.add(createLinkedResponsePropertyMap(idToNodePropertyMap, id, toEdges));
        }

        // fromEdges can be filled only once every emitted node's toEdges is known, so this runs
        // after the loop; nodes with no recorded parent get an empty list.
        addFromEdgesToEachResponse(linkedResponse, childToParentsMap);

        return linkedResponse;
    }

    public static List<Map<String, Object>> filterIdsWithPatching(List<Map<String, Object>> nodePropertyMaps, Set<String> permissionedIds) {

        // Collectors.toMap throws IllegalStateException if two maps share an id.
        Map<String, Map<String, Object>> keyedPropertyMaps = nodePropertyMaps.stream().collect(Collectors.toMap(propertyMap -> (String) propertyMap.get("id"), propertyMap -> propertyMap));
        // Patching edits the edge lists inside the maps before filtering, so later removals see
        // earlier rewiring. For A→X→Y→B with X and Y both unpermitted, removing X gives
        // A.toEdges=[Y]; removing Y then gives A.toEdges=[B] and B.fromEdges=[A].
        for (Map<String, Object> properties : nodePropertyMaps) {
            if (!permissionedIds.contains(properties.get("id"))) {
                patchAroundPropertyMap(keyedPropertyMaps, properties);
            }
        }

        return nodePropertyMaps.stream()
                .filter(propertyMap -> permissionedIds.contains(propertyMap.get("id")))
                .collect(Collectors.toList());
    }

    private static void patchAroundPropertyMap(Map<String, Map<String, Object>> keyedPropertyMaps, Map<String, Object> toRemove) {
        List<String> toEdges = (List<String>) toRemove.get("toEdges");
        List<String> fromEdges = (List<String>) toRemove.get("fromEdges");
        String id = (String) toRemove.get("id");

        for (String nextId: toEdges) {
            // A neighbour id with no map gets a fresh empty map, so patching it has no effect on
            // the result.
            Map<String, Object> nextPropMap = keyedPropertyMaps.getOrDefault(nextId, new HashMap<>());
            List<String> fromEdgesOfNext = (List<String>) nextPropMap.getOrDefault("fromEdges", new ArrayList<>());
            patchEdges(fromEdgesOfNext, fromEdges, id);
        }

        for (String prevId: fromEdges) {
            Map<String, Object> prevPropMap = keyedPropertyMaps.getOrDefault(prevId, new HashMap<>());
            List<String> toEdgesofPrev = (List<String>) prevPropMap.getOrDefault("toEdges", new ArrayList<>());
            patchEdges(toEdgesofPrev, toEdges, id);
        }
    }

    private static void patchEdges(List<String> edges, List<String> edgesToAdd, String edgeToRemove) {
        // Only the first occurrence of the removed id is dropped, and the bridged ids are appended
        // only if not already present.
        edges.remove(edgeToRemove);
        for (String edge: edgesToAdd) {
            if (!edges.contains(edge)) {
                edges.add(edge);
            }
        }
    }

    private static void addChildNodesToQueue(List<CalculationResultTree.Node> bfsQueue, Set<String> visited, Set<CalculationResultTree.Node> children) {
        children.stream()
                .filter(node -> !visited.contains(node.getValue().getId()))
                .forEach(node -> {
                    bfsQueue.add(node);
                    visited.add(node.getValue().getId());
                });
    }

    private static List<String> buildToEdgesList(Set<CalculationResultTree.Node> children) {
        return children.stream()
                .filter(node -> node.isLeaf())
                .map(node -> node.getValue().getId())
                .collect(Collectors.toList());
    }


    private static void updateChildToParentsMap(Map<String, List<String>> childToParentsMap, String parentId, List<String> toEdges) {
        for (String childId : toEdges) {
            if (!childToParentsMap.containsKey(childId)) {
                childToParentsMap.put(childId, new ArrayList<>());
            }
            childToParentsMap.get(childId).add(parentId);
        }
    }

    private static Map<String, Object> createLinkedResponsePropertyMap(Map<String, Map<String, Object>> idToNodePropertyMap, String id, List<String> toEdges) {
        // The properties are copied so the caller's maps stay unchanged; a leaf id missing from
        // idToNodePropertyMap makes the HashMap constructor throw NullPointerException.
        Map<String, Object> propertyMap = new HashMap<>(idToNodePropertyMap.get(id));
        propertyMap.put("assetId", propertyMap.get("id"));

        propertyMap.put("toEdges", toEdges);
        propertyMap.put("_isWrapper", true);

        return propertyMap;
    }

    private static void addFromEdgesToEachResponse(List<Map<String, Object>> linkedResponse, Map<String, List<String>> childToParentsMap) {
        for (Map<String, Object> propertyMap : linkedResponse) {
            String id = (String) propertyMap.get("id");
            // The stored list is the same object held in childToParentsMap.
            propertyMap.put("fromEdges", childToParentsMap.getOrDefault(id, new ArrayList<>()));

        }
    }
}
