/*
 * Computes shortcut edges, each a single labelled edge standing for a multi-hop path that a
 * ShortcutModel describes, either around a batch of graph edges or outward from a set of starting
 * vertices. For a batch of edges, CalculationResultTreeBuilder builds a backward tree
 * (Direction.IN) and a forward tree (Direction.OUT). Then, for each edge and each model
 * parent-child pair matching the segment key, every path from the edge's back end to a leaf is
 * paired with every path from its front end. Pairs are grouped into ShortcutEdge objects by
 * EdgeKey. Path walks are depth-first, one path per reachable leaf, bounded by the configured
 * maximum depth.
 */
package com.vallalor.datacat.ingestor.shortcuts;

import com.vallalor.cms.metrics.IExecutionLimit;
import com.vallalor.cms.validation.InputValidation;
import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.executor.IExecutor;
import com.vallalor.datacat.commons.graph.path.CalculationResultTree;
import com.vallalor.datacat.commons.graph.path.CalculationResultTreeBuilder;
import com.vallalor.datacat.commons.graph.path.PathSegmentKey;
import com.vallalor.datacat.commons.graphlet.EdgeKey;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.shortcuts.v2.Node;
import com.vallalor.datacat.commons.shortcuts.v2.ShortcutModel;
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
import lombok.extern.slf4j.Slf4j;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Graph;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.stereotype.Component;

@Slf4j
@Component
@AllArgsConstructor
public class ShortcutEdgeCalculatorV2 {
	
	/**
	 * Supplies the maximum walk depth used below and is handed to every
	 * CalculationResultTreeBuilder.
	 */
	private final CommonConfiguration commonConfiguration;
	
	@Getter private final VertexKeyFactory vertexKeyFactory;

	@Getter private final VertexTypeFilter vertexTypeFilter;

	@Getter private final VertexLabelCache vertexLabelCache;
	
	private final DataCatTypeRegistry dataCatTypeRegistry;
	
	/**
	 * Checks at startup that batch size and maximum depth are positive; the maximum depth bounds
	 * the recursion in getOnePathToEachReachableLeafAux.
	 */
	@PostConstruct
	public void postConstruct() {
		InputValidation.positiveNumber("shortcutCalculationBatchSize",
				commonConfiguration.getShortcutCalculationBatchSize());
		InputValidation.positiveNumber("shortcutCalculationMaxDepth",
				commonConfiguration.getShortcutCalculationMaxDepth());
	}
	
	/**
	 * Scope and graph come from the first edge and are used for the whole batch. The backward tree
	 * is built first, so an empty backward side returns before the forward tree is built.
	 */
	@Instrumented("microservice.datacat.graphlet-ingestor.calculateShortcutEdges")
	public Collection<ShortcutEdge> calculateMatchingShortcutEdges(Collection<Edge> edges, PathSegmentKey key,
			ShortcutModel shortcutTree, IExecutionLimit executionLimit) {

		if (edges.isEmpty()) {
			return Collections.emptyList();
		}
		
		String scope = VertexUtils.getVertexScope(edges.iterator().next().inVertex());
		Graph graph = edges.iterator().next().graph();
		
		CalculationResultTree startShortcut = traverseBackwardsToSource(graph, scope, shortcutTree, key, edges,
				executionLimit);

		if (startShortcut == null || startShortcut.hasNoLeafNodes()) {
			return Collections.emptyList();
		}
		
		// Leaf counts let each path walk stop as soon as every leaf of its tree has been reached.
		int startTreeLeavesCount = startShortcut.getAllLeaves().size();
		
		CalculationResultTree endShortCut = traverseForwardToDestination(graph, scope, shortcutTree, key, edges,
				executionLimit);
		
		if (endShortCut == null || endShortCut.hasNoLeafNodes()) {
			return Collections.emptyList();
		}
		
		int endTreeLeavesCount = endShortCut.getAllLeaves().size();
		
		Map<EdgeKey, ShortcutEdge> ret = new HashMap<>();
		
		for (Edge e: edges) {
			
			// The pairs depend only on the key, so every edge gets the same list.
			Collection<ShortcutModel.ParentChildPair> nodePairs = shortcutTree.getMatchingParentChildPairs(key);
			
			for (ShortcutModel.ParentChildPair nodePair : nodePairs) {

				// The back end of e roots the backward walk and the front end roots the forward
				// walk; getVertex decides which physical end is which.
				Vertex startIn = getVertex(nodePair, Direction.IN, e);
				Vertex startOut = getVertex(nodePair, Direction.OUT, e);

				List<ShortcutPath> startPaths = getOnePathToEachReachableLeaf(startShortcut, startIn, Direction.IN,
						startTreeLeavesCount);
				List<ShortcutPath> endPaths = getOnePathToEachReachableLeaf(endShortCut, startOut, Direction.OUT, endTreeLeavesCount);

				// Cross product of the two sides: for example, 2 start paths and 3 end paths give
				// up to 6 candidate keys.
				for (ShortcutPath start : startPaths) {
					for (ShortcutPath end : endPaths) {
						EdgeKey edgeKey = ShortcutEdge.getEdgeKey(start, end, shortcutTree.getEdgeLabel());
						// A pair whose ends share a vertex key gives no shortcut edge.
						if (Objects.equals(edgeKey.getFromKey(), edgeKey.getToKey())) {
							continue;
						}
						// Several start/end pairs can yield the same key; the first creates the
						// ShortcutEdge and each then adds its path pair to it.
						ShortcutEdge shortcutEdge = ret.computeIfAbsent(edgeKey, x -> new ShortcutEdge(start, end,
								shortcutTree.getEdgeLabel()));
						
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
	 * Builds only a forward tree; each start is an empty IN path, so the end path alone varies the
	 * key, and one edge is made per distinct key.
	 */
	@Instrumented("microservice.datacat.graphlet-ingestor.calculateShortcutEdgesFromStart")
	public Collection<ShortcutEdge> calculateShortcutEdgesFromStartingVertex(List<Vertex> startingVertex,
			ShortcutModel shortcutTree,
			IExecutionLimit executionLimit,
			IExecutor executor) {

		if (startingVertex.isEmpty()) {
			return Collections.emptyList();
		}

		String scope = VertexUtils.getVertexScope(startingVertex.iterator().next());
		CalculationResultTreeBuilder calculation = new CalculationResultTreeBuilder(startingVertex.get(0).graph(),
				scope, shortcutTree, commonConfiguration, vertexKeyFactory, vertexTypeFilter, dataCatTypeRegistry);

		CalculationResultTree calculationResultTree = calculation
				.calculateTreeFromStartingVertices(startingVertex, executionLimit);
		ShortcutPath startPath = new ShortcutPath(Direction.IN, Collections.emptyList());
		Map<EdgeKey, ShortcutEdge> ret = new HashMap<>();

		for (Vertex startVertex : startingVertex) {

			List<ShortcutPath> endPaths = getOnePathToEachReachableLeaf(calculationResultTree, startVertex,
					Direction.OUT, calculationResultTree.getAllLeaves().size());

			for (ShortcutPath end : endPaths) {
				// Checked once per candidate edge so that a large cross product can be cut off
				// when the limit runs out.
				executor.terminateIfTimeout(executionLimit);
				EdgeKey edgeKey = ShortcutEdge.getEdgeKey(startPath, end, shortcutTree.getEdgeLabel());
				ShortcutEdge shortcutEdge = ret.computeIfAbsent(edgeKey,
						x -> new ShortcutEdge(startPath, end, shortcutTree.getEdgeLabel()));
				shortcutEdge.addPath(startPath, end);
			}
		}

		return ret.values();
	}

	/**
	 * Example: asked for OUT on a child whose logical direction is OUT, it returns
	 * edge.inVertex(); with logical direction IN the request flips to IN and it returns
	 * edge.outVertex(). Any other direction, such as BOTH, throws. The child must be an
	 * EdgeConnectedNode for the cast to succeed.
	 */
	private static Vertex getVertex(ShortcutModel.ParentChildPair nodePair,
			Direction direction, Edge edge) {
		PhysicalEdgeDefinition currEdgeDefinition = ((Node.EdgeConnectedNode)nodePair.getChild()).getEdge();
		
		if (currEdgeDefinition.getLogicalEdgeDirection() == Direction.IN) {
			direction = direction.opposite();
		}
		if (direction == Direction.OUT) {
			return edge.inVertex();
		} else if (direction == Direction.IN) {
			return edge.outVertex();
		} else {
			throw new IllegalStateException("Invalid Direction on edge: " + direction);
		}
	}
	
	/**
	 * A fresh builder is made on each call; the two directions share no builder state.
	 */
	private CalculationResultTree traverseForwardToDestination(Graph graph, String scope, ShortcutModel path,
			PathSegmentKey key, Collection<Edge> edges, IExecutionLimit limits) {
		CalculationResultTreeBuilder calculation = new CalculationResultTreeBuilder(graph,
				scope, path,
				commonConfiguration, vertexKeyFactory, vertexTypeFilter, dataCatTypeRegistry);
		return calculation.calculateTreeFromEdges(Direction.OUT, edges, key, limits);
	}

	private CalculationResultTree traverseBackwardsToSource(Graph graph, String scope, ShortcutModel path,
			PathSegmentKey key, Collection<Edge> edges, IExecutionLimit limits) {
		CalculationResultTreeBuilder calculation = new CalculationResultTreeBuilder(graph,
				scope, path,
				commonConfiguration, vertexKeyFactory, vertexTypeFilter, dataCatTypeRegistry);
		return calculation.calculateTreeFromEdges(Direction.IN, edges, key, limits);
	}

	/**
	 * Returns an empty list when the start vertex has no node in the tree.
	 */
	private List<ShortcutPath> getOnePathToEachReachableLeaf(
			CalculationResultTree calculationResultTree,
			Vertex startVertex, Direction direction, int countOfLeafNodes) {

		CalculationResultTree.Node root = calculationResultTree.getNode(startVertex);
		if (root == null) {
			return Collections.emptyList();       // no tree found for start vertex
		}	

		// One mutable path is shared by the whole recursion; leaves store a copy of it.
		ShortcutPath currPath = new ShortcutPath(direction);

		Set<CalculationResultTree.Node> leavesFoundSoFar = new HashSet<>();
		List<ShortcutPath> pathsToReachableLeaves = new ArrayList<>();

		// Node indexes are marked visited across the whole walk, so a node reachable through two
		// parents is explored once, and each leaf gets only the first path found in depth-first
		// order.
		getOnePathToEachReachableLeafAux(root, currPath, pathsToReachableLeaves, new HashSet<>(), 0, countOfLeafNodes,
				leavesFoundSoFar);

		return pathsToReachableLeaves;
	}

	// Returns false when the whole traversal should stop (depth limit hit or all leaves found).
	private boolean getOnePathToEachReachableLeafAux(CalculationResultTree.Node root, ShortcutPath currPath,
			List<ShortcutPath> paths, Set<Integer> visited, int depth, int countOfLeafNodes,
			Set<CalculationResultTree.Node> leavesFoundSoFar) {
		// Returning false ends the entire walk, not only this branch. With a maximum of 10, nodes
		// at depths 0 to 10 are visited; reaching depth 11 stops everything, so leaves in later
		// branches are not reported.
		if (depth > commonConfiguration.getShortcutCalculationMaxDepth()) {
			log.debug("Stopping shortcut edge traversal at depth " + commonConfiguration.getShortcutCalculationMaxDepth());
			return false;
		}
		// A node already visited returns true without touching the path, letting its siblings
		// continue.
		if (visited.add(root.getIndex())) {
			currPath.append(root.getValue());
			if (root.isLeaf()) {
				paths.add(currPath.copy());
				leavesFoundSoFar.add(root);
				// Example: in a tree with 3 leaves the walk stops right after the third distinct
				// leaf is recorded.
				if (leavesFoundSoFar.size() == countOfLeafNodes) {
					return false;
				}
			}
			for (CalculationResultTree.Node child : root.getChildren()) {
				if (!getOnePathToEachReachableLeafAux(child, currPath, paths, visited, depth + 1, countOfLeafNodes,
						leavesFoundSoFar)) {
					return false;
				}
			}
			// Drops this node so that the next sibling extends the parent's prefix; paths already
			// recorded are copies and stay intact.
			currPath.remove();
		}
		return true;
	}
	
	/**
	 * True when both ends of the shortcut resolve to the same vertex key.
	 */
	private boolean isSelfReferentialShortcut(ShortcutEdge shortcutEdge) {
		return Objects.equals(shortcutEdge.getEdgeKey().getFromKey(), shortcutEdge.getEdgeKey().getToKey());
	}
}
