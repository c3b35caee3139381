/*
 * Builds shortcut edges that sum up multi-hop graph paths described by a PathCollectionDefinition,
 * grouping them by EdgeKey so that paths between the same two ends under the same label merge into
 * one ShortcutEdge. For a set of edges sharing one PathSegmentKey, it builds a backward tree
 * (Direction.IN) towards path sources and a forward tree (Direction.OUT) towards destinations. It
 * then takes one path from the edge's endpoints to each reachable leaf of each tree and pairs
 * every start path with every end path. A second entry point builds only the forward tree from
 * given vertices and pairs each end path with an empty start path. Both walks are bounded by the
 * configured maximum depth, which is checked for positivity when the bean starts.
 */
package com.vallalor.datacat.ingestor.shortcuts;

import com.vallalor.cms.metrics.IExecutionLimit;
import com.vallalor.cms.validation.InputValidation;
import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.executor.IExecutor;
import com.vallalor.datacat.commons.graph.path.CalculationResultTree;
import com.vallalor.datacat.commons.graph.path.CalculationResultTree.Node;
import com.vallalor.datacat.commons.graph.path.PathCollectionDefinition;
import com.vallalor.datacat.commons.graph.path.PathCollectionDefinition.ParentChildPair;
import com.vallalor.datacat.commons.graph.path.PathCollectionEdgeCalculation;
import com.vallalor.datacat.commons.graph.path.PathSegmentKey;
import com.vallalor.datacat.commons.graphlet.EdgeKey;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexLabelCache;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;
import com.vallalor.datacat.commons.vertex.VertexUtils;
import com.elverel.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.PostConstruct;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Graph;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Lombok generates a constructor over all final instance fields, which Spring uses for injection;
 * the static logger is not part of it.
 */
@AllArgsConstructor
@Component
public class ShortcutEdgeCalculator {
    private static final Logger LOGGER = LoggerFactory.getLogger(ShortcutEdgeCalculator.class);

    /**
     * Supplies the batch size and maximum traversal depth, and is passed to every
     * PathCollectionEdgeCalculation built here.
     */
    private final CommonConfiguration commonConfiguration;

    @Getter
    private final VertexKeyFactory vertexKeyFactory;

    @Getter
    private final VertexTypeFilter vertexTypeFilter;

    @Getter
    private final VertexLabelCache vertexLabelCache;

    private final DataCatTypeRegistry dataCatTypeRegistry;

    /**
     * Convenience form for a single edge: it wraps the edge in a singleton collection and derives
     * its segment key from the edge and the label cache before delegating.
     */
    public Collection<ShortcutEdge> calculateMatchingShortcutEdges(Edge edge,
                                                                   PathCollectionDefinition shortcutTree,
                                                                   IExecutionLimit executionLimit) {
        return calculateMatchingShortcutEdges(Collections.singleton(edge),
            new PathSegmentKey(edge, vertexLabelCache),
            shortcutTree,
            executionLimit
        );
    }

    /**
     * Runs once after Spring builds the bean, so a non-positive batch size or maximum depth is
     * caught at startup rather than part way through a calculation.
     */
    @PostConstruct
    public void postConstruct() {
        InputValidation.positiveNumber("shortcutCalculationBatchSize",
            commonConfiguration.getShortcutCalculationBatchSize());

        InputValidation.positiveNumber("shortcutCalculationMaxDepth",
            commonConfiguration.getShortcutCalculationMaxDepth());
    }

    /**
     * Given a list of input edges, a PathCollectionDefinition and an execution limit
     * This function will search for paths in PathCollectionDefinition that pass through these edges.
     * It will return list of shortcutEdges.
     */
    @Instrumented("microservice.datacat.graphlet-ingestor.calculateShortcutEdges")
    public Collection<ShortcutEdge> calculateMatchingShortcutEdges(Collection<Edge> edges,
                                                                   PathSegmentKey key,
                                                                   PathCollectionDefinition shortcutTree,
                                                                   IExecutionLimit executionLimit) {
        if (edges.isEmpty()) {
            return Collections.emptyList();
        }

        // get the vertexScope of the in-vertex of the first edge.
        String scope = VertexUtils.getVertexScope(edges.iterator().next().inVertex());

        // Both traversals run on the graph of the first edge, just as the scope comes from the
        // first edge's in-vertex.
        Graph graph = edges.iterator().next().graph();

        // The backward tree is built first; if it has no leaves, the forward traversal is skipped
        // altogether.
        CalculationResultTree startShortcut = traverseBackwardsToSource(graph, scope, shortcutTree, key, edges, executionLimit);

        if (startShortcut == null || startShortcut.hasNoLeafNodes()) {
            // If we could not find any matching starting vertices, then why should we find ending vertices?
            return Collections.emptyList();
        }

        // The total leaf count lets the depth-first search stop as soon as every leaf has been
        // reached from a start vertex.
        int startTreeLeavesCount = startShortcut.getAllLeaves().size();

        CalculationResultTree endShortCut = traverseForwardToDestination(graph, scope, shortcutTree, key, edges, executionLimit);

        if (endShortCut == null || endShortCut.hasNoLeafNodes()) {
            // If we could not find any matching ending vertices, then don't generate shortcut edges
            return Collections.emptyList();
        }

        int endTreeLeavesCount = endShortCut.getAllLeaves().size();

        // Keyed by EdgeKey, so several start/end combinations between the same two vertex keys
        // collapse into one ShortcutEdge that collects all of their paths.
        Map<EdgeKey, ShortcutEdge> ret = new HashMap<>();

        for (Edge e : edges) {
            // The key does not change between edges, so every iteration gets the same node pairs;
            // only the edge used to pick the endpoints differs.
            Collection<ParentChildPair> nodePairs = shortcutTree.getMatchingNodePairs(key);

            for (ParentChildPair nodePair : nodePairs) {
                // startIn anchors the walk back through the backward tree, and startOut anchors
                // the walk forward through the forward tree; each pair's edge direction decides
                // which physical end of e plays which role.
                Vertex startIn = getVertex(nodePair, Direction.IN, shortcutTree, key, e);
                Vertex startOut = getVertex(nodePair, Direction.OUT, shortcutTree, key, e);

                // Each list holds at most one path per leaf reachable from the anchor, so the
                // nested loops below form the cross product; for example, 2 start paths and 3 end
                // paths give 6 candidate keys.
                List<ShortcutPath> startPaths = getOnePathToEachReachableLeaf(startShortcut, startIn, Direction.IN, startTreeLeavesCount);
                List<ShortcutPath> endPaths = getOnePathToEachReachableLeaf(endShortCut, startOut, Direction.OUT, endTreeLeavesCount);

                for (ShortcutPath start : startPaths) {
                    for (ShortcutPath end : endPaths) {
                        EdgeKey edgeKey = ShortcutEdge.getEdgeKey(start, end, shortcutTree.getEdgeLabelForPath());

                        // A pair whose ends share a vertex key gives no shortcut edge.
                        if (Objects.equals(edgeKey.getFromKey(), edgeKey.getToKey())) {
                            continue;
                        }

                        // The first pair that produces a key creates the edge; later pairs with
                        // the same key only add their paths to it.
                        ShortcutEdge shortcutEdge = ret.computeIfAbsent(edgeKey, x -> {
                            return new ShortcutEdge(start, end, shortcutTree.getEdgeLabelForPath());
                        });

                        // The path is left out when both ends share a vertex key.
                        if (!isSelfReferentialShortcut(shortcutEdge)) {
                            shortcutEdge.addPath(start, end);
                        }
                    }
                }
            }
        }

        return ret.values();
    }

    /**
     * Calculates a collection of shortcut edges for the edges originating from the starting vertices.
     */
    @Instrumented("microservice.datacat.graphlet-ingestor.calculateShortcutEdgesFromStart")
    public Collection<ShortcutEdge> calculateShortcutEdgesFromStartingVertex(List<Vertex> startingVertex,
                                                                             PathCollectionDefinition shortcutTree,
                                                                             IExecutionLimit executionLimit,
                                                                             IExecutor executor) {
        // With no vertices there is no scope or graph to read, so the method returns an empty
        // result.
        if (startingVertex.isEmpty()) {
            return Collections.emptyList();
        }

        String scope = VertexUtils.getVertexScope(startingVertex.iterator().next());

        // Only a forward (Direction.OUT) tree is built here, since the given vertices act as the
        // sources themselves.
        PathCollectionEdgeCalculation calculation = new PathCollectionEdgeCalculation(startingVertex.get(0).graph(),
            scope,
            shortcutTree,
            Direction.OUT,
            commonConfiguration,
            vertexKeyFactory,
            vertexTypeFilter,
            dataCatTypeRegistry
        );

        CalculationResultTree calculationResultTree = calculation.calculateTreeFromStartingVertices(startingVertex, null, executionLimit);

        // One empty inbound path is shared by every shortcut, so each edge key depends only on the
        // end path and the label.
        ShortcutPath startPath = new ShortcutPath(Direction.IN,
            Collections.emptyList()
        );

        Map<EdgeKey, ShortcutEdge> ret = new HashMap<>();

        for (Vertex startVertex : startingVertex) {
            List<ShortcutPath> endPaths = getOnePathToEachReachableLeaf(calculationResultTree, startVertex, Direction.OUT, calculationResultTree.getAllLeaves().size());

            for (ShortcutPath end : endPaths) {
                // The limit is checked once per end path, so a long cross product can be cut short
                // between iterations.
                executor.terminateIfTimeout(executionLimit);

                EdgeKey edgeKey = ShortcutEdge.getEdgeKey(startPath, end, shortcutTree.getEdgeLabelForPath());
                ShortcutEdge shortcutEdge = ret.computeIfAbsent(edgeKey, x -> {
                    return new ShortcutEdge(startPath, end, shortcutTree.getEdgeLabelForPath());
                });
                // Unlike the edge-based method, this path adds no check for shortcuts whose two
                // ends share a vertex key.
                shortcutEdge.addPath(startPath, end);
            }
        }

        return ret.values();
    }

    /**
     * Maps a requested traversal direction onto one end of the physical edge: OUT gives the edge's
     * in-vertex and IN gives its out-vertex. When the pair's parent-to-child edge has logical
     * direction IN, the request is flipped first; for example, IN becomes OUT and returns the
     * in-vertex. Direction.BOTH, or BOTH flipped, reaches the exception.
     */
    private static Vertex getVertex(ParentChildPair nodePair, Direction direction, PathCollectionDefinition tree, PathSegmentKey key, Edge edge) {
        Edge matchingEdge = edge;
        PhysicalEdgeDefinition currPhysicalEdgeDefinition = nodePair.getParentToChildEdge();
        if (currPhysicalEdgeDefinition.getLogicalEdgeDirection() == Direction.IN) {
            direction = direction.opposite();
        }

        if (direction == Direction.OUT) {
            return matchingEdge.inVertex();
        } else if (direction == Direction.IN) {
            return matchingEdge.outVertex();
        } else {
            throw new IllegalStateException("Invalid Direction on edge: " + direction);
        }
    }

    private CalculationResultTree traverseForwardToDestination(Graph graph,
                                                               String scope,
                                                               PathCollectionDefinition path,
                                                               PathSegmentKey key,
                                                               Collection<Edge> edges,
                                                               IExecutionLimit limits) {

        // Direction.OUT makes the calculation grow the tree from the given edges towards path
        // destinations.
        PathCollectionEdgeCalculation calculation = new PathCollectionEdgeCalculation(
            graph,
            scope,
            path,
            Direction.OUT,
            commonConfiguration,
            vertexKeyFactory,
            vertexTypeFilter,
            dataCatTypeRegistry
        );

        return calculation.calculateTreeFromEdges(edges, key, limits);
    }

    private CalculationResultTree traverseBackwardsToSource(Graph graph,
                                                            String scope,
                                                            PathCollectionDefinition path,
                                                            PathSegmentKey key,
                                                            Collection<Edge> edges,
                                                            IExecutionLimit limits) {

        // Direction.IN makes the calculation grow the tree from the given edges back towards path
        // sources.
        PathCollectionEdgeCalculation calculation = new PathCollectionEdgeCalculation(
            graph,
            scope,
            path,
            Direction.IN,
            commonConfiguration,
            vertexKeyFactory,
            vertexTypeFilter,
            dataCatTypeRegistry
        );

        return calculation.calculateTreeFromEdges(edges, key, limits);
    }

    /**
     * Returns a list of ShortcutPaths from the startVertex to every leaf node that can be reached from it.
     */
    private List<ShortcutPath> getOnePathToEachReachableLeaf(CalculationResultTree calculationResultTree,
                                                             Vertex startVertex,
                                                             Direction direction,
                                                             int countOfLeafNodes) {
        // A start vertex with no node in the tree reaches no leaf, so it gives no paths.
        Node root = calculationResultTree.getNode(startVertex);

        if (root == null) {
            return Collections.emptyList();
        }

        // A single mutable path is shared by the whole search; nodes are appended on entry and
        // removed on return, and each finished leaf path is stored as a copy.
        ShortcutPath currPath = new ShortcutPath(direction);

        Set<Node> leavesFoundSoFar = new HashSet<>();
        List<ShortcutPath> pathsToReachableLeaves = new ArrayList<>(); // leaf nodes will have only one path to them.
        // Passing the tree-wide leaf count means the early stop fires only when this start vertex
        // reaches every leaf in the tree; otherwise the search runs until it finishes or hits the
        // depth limit.
        getOnePathToEachReachableLeafAux(root, currPath, pathsToReachableLeaves, new HashSet<>(), 0, countOfLeafNodes, leavesFoundSoFar);

        return pathsToReachableLeaves;
    }

    /**
     * Runs DFS and finds the path to leaf nodes and adds them to paths collection. Only runs while it still has leaf nodes to reach.
     * Alternatively gives up when it exceeds the configured shortcut calculation max depth.
     */
    private boolean getOnePathToEachReachableLeafAux(Node root,
                                                     ShortcutPath currPath,
                                                     List<ShortcutPath> paths,
                                                     Set<Integer> visited,
                                                     int depth,
                                                     int countOfLeafNodes,
                                                     Set<Node> leavesFoundSoFar) {
        // Returning false here ends the whole search, not just this branch, because each caller
        // passes false straight up. With a maximum depth of 2, reaching a node at depth 3 stops
        // everything and keeps only the paths collected so far.
        if (depth > commonConfiguration.getShortcutCalculationMaxDepth()) {
            LOGGER.debug("Stopping shortcut edge traversal at depth " + commonConfiguration.getShortcutCalculationMaxDepth());
            return false;
        }

        // The visited set is shared across branches, so a node reached a second time is skipped;
        // each leaf therefore gets only the first path that depth-first order finds to it.
        if (visited.add(root.getIndex())) {
            currPath.append(root.getValue());

            if (root.isLeaf()) {
                paths.add(currPath.copy());
                leavesFoundSoFar.add(root);

                // Once every leaf is found there is nothing left to find; the early return skips
                // removing nodes from currPath, which no later step reads.
                if (leavesFoundSoFar.size() == countOfLeafNodes) {
                    return false;
                }
            }

            for (Node child : root.getChildren()) {
                if (!getOnePathToEachReachableLeafAux(child, currPath, paths, visited, depth + 1, countOfLeafNodes, leavesFoundSoFar)) {
                    return false;
                }
            }

            // Backtracks so that sibling branches extend the path from this node's parent.
            currPath.remove();
        }
        return true;
    }

    // A shortcut is self-referential when both of its ends have the same vertex key.
    private boolean isSelfReferentialShortcut(ShortcutEdge shortcutEdge) {
        // Compares the two ends of the already-built edge key that the shortcut carries.
        return Objects.equals(shortcutEdge.getEdgeKey().getFromKey(), shortcutEdge.getEdgeKey().getToKey());
    }
}
