/*
 * Builds a graph of VertexKeys reached during a path calculation, with one Node per distinct key
 * held in lookup and edges kept in each Node's children list. Calls must start with
 * addStartingVertices, because addResults and addFragmentResults only extend nodes already in
 * lookup and skip unknown sources with a warning. A node becomes a leaf when a call passes isLeaf
 * true and is never turned back, and leafCount rises only on that change, so it equals the number
 * of leaf nodes. CalculationResult reads the leaves to build its key list.
 */
package com.vallalor.datacat.commons.graph.path;

import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory.VertexKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import org.apache.tinkerpop.gremlin.process.traversal.step.util.Tree;
import org.apache.tinkerpop.gremlin.structure.Vertex;

@Slf4j
public class CalculationResultTree {
    /**
     * A node reached from several parents is the same object in each parent's children list.
     */
    private final Map<VertexKey, Node> lookup = new HashMap<>();
    private boolean hasLeaf;
    @Getter
    private int leafCount;
    private final VertexKeyFactory vertexKeyFactory;
    /**
     * Numbers nodes in creation order, across all the add methods.
     */
    private int currentNodeIndex;

    CalculationResultTree(VertexKeyFactory vertexKeyFactory) {
        this.vertexKeyFactory = vertexKeyFactory;
        this.currentNodeIndex = 0;
        this.leafCount = 0;
    }

    void addStartingVertices(Collection<Vertex> startingVertices, boolean isLeaf) {
        // Set by any call with isLeaf true, even with an empty collection, so hasNoLeafNodes can
        // be false while leafCount is 0.
        hasLeaf = hasLeaf || isLeaf;
        for (Vertex v : startingVertices) {
            VertexKey vertexKey = vertexKeyFactory.create(v);
            Node existing = lookup.get(vertexKey);

            if (existing == null) {
                Node n = new Node(vertexKey, isLeaf, currentNodeIndex++);
                lookup.put(vertexKey, n);
                if (isLeaf) {
                    leafCount++;
                }
            } else if (isLeaf && !existing.isLeaf) {
                existing.setLeaf(true);
                leafCount++;
            }
        }
    }

    public void addResults(Tree<Vertex> results, boolean isLeaf) {
        hasLeaf = hasLeaf || isLeaf;
        // Each top-level entry of the Gremlin Tree is a source; only the deepest vertices under it
        // become children, and vertices in between are not recorded.
        results.forEach((vertex, tree) -> {
            VertexKey key = vertexKeyFactory.create(vertex);
            Node n = lookup.get(key);
            if (n == null) {
                LOGGER.warn("No value found in tree for VertexKey {}", key);
                return;
            }
            tree.getLeafObjects().forEach(leaf -> {
                VertexKey leafKey = vertexKeyFactory.create(leaf);
                // New children start as non-leaf and are promoted just below; children are not
                // deduplicated, so a pair reported twice adds the child twice.
                Node childNode = lookup.computeIfAbsent(leafKey, k -> new Node(k, false, currentNodeIndex++));
                if (isLeaf && !childNode.isLeaf()) {
                    childNode.setLeaf(true);
                    leafCount++;
                }
                n.children.add(childNode);
            });
        });
    }

    /**
     * Same as the Tree version, but the source and target keys are given directly.
     */
    public void addResults(Map<VertexKey, List<VertexKey>> results, boolean isLeaf) {
        hasLeaf = hasLeaf || isLeaf;
        results.forEach((srcKey, targetKeys) -> {
            Node n = lookup.get(srcKey);
            if (n == null) {
                LOGGER.warn("No value found in tree for VertexKey {}", srcKey);
                return;
            }
            targetKeys.forEach(targetKey -> {
                Node childNode = lookup.computeIfAbsent(targetKey, k -> new Node(k, false, currentNodeIndex++));
                if (isLeaf && !childNode.isLeaf()) {
                    childNode.setLeaf(true);
                    leafCount++;
                }
                n.children.add(childNode);
            });
        });
    }

    /**
     * Only marks nodes that already exist; unknown keys are logged and ignored, never created.
     */
    public void addFragmentResults(Collection<VertexKey> results, boolean isLeaf) {
        hasLeaf = hasLeaf || isLeaf;
        results.forEach(key -> {
            Node n = lookup.get(key);
            if (n == null) {
                LOGGER.warn("No value found in tree for VertexKey {}", key);
                return;
            }
            if (isLeaf && !n.isLeaf()) {
                n.setLeaf(true);
                leafCount++;
            }
        });
    }

    public Node getNode(Vertex vertex) {
        return lookup.get(vertexKeyFactory.create(vertex));
    }

    public boolean hasNoLeafNodes() {
        return !hasLeaf;
    }

    public Collection<VertexKey> getAllLeaves() {
        Set<VertexKey> ret = new HashSet<>();
        for (Map.Entry<VertexKey, Node> entry : lookup.entrySet()) {
            if (entry.getValue().isLeaf()) {
                ret.add(entry.getKey());
            }
        }
        return ret;
    }

    /**
     * Keyed by id alone, so keys sharing an id but differing in type collapse to one entry, chosen
     * by HashMap iteration order.
     */
    public Map<String, Node> getTreeNodeIdMap() {
        Map<String, Node> ret = new HashMap<>();
        for (Map.Entry<VertexKey, Node> entry : lookup.entrySet()) {
            ret.put(entry.getKey().getId(), entry.getValue());
        }
        return ret;
    }

    @Getter
    public static class Node {
        private final VertexKey value;
        private final List<Node> children = new ArrayList<>();
        private final int index;
        @Setter
        private boolean isLeaf;

        private Node(VertexKey value, boolean isLeaf, int index) {
            this.value = value;
            this.isLeaf = isLeaf;
            this.index = index;
        }
    }
}
