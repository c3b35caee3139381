/*
 * Walks a path-collection definition across graph vertices, starting either from given vertices or
 * from the endpoints of given edges, and hands each hop's results to a result handler. The handler
 * either records a CalculationResultTree or collects target vertex keys. Each entry point picks a
 * start pair from the iteration direction, sets up the tree and handler, then calls the shared
 * iterate loop. That loop does a depth-first walk over a deque of CalculationState items, each
 * pairing a path node with a batch of vertex keys and a depth. Visited keys are tracked per node
 * type name, depth is capped by configuration, and hops run through raw SQL only when configured
 * on a SqlgGraph, otherwise through Gremlin.
 */
package com.vallalor.datacat.commons.graph.path;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.cms.metrics.IExecutionLimit;
import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.IQueryLimits;
import com.vallalor.datacat.commons.db.sql.RawSqlExecutor;
import com.vallalor.datacat.commons.executor.TimeoutExecutor;
import com.vallalor.datacat.commons.graph.path.PathCollectionDefinition.ParentChildPair;
import com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.shortcuts.calculation.EdgeTraversalSpec;
import com.vallalor.datacat.commons.shortcuts.calculation.GremlinPathTraverser;
import com.vallalor.datacat.commons.shortcuts.calculation.ICalculationResultHandler;
import com.vallalor.datacat.commons.shortcuts.calculation.IPathTraverser;
import com.vallalor.datacat.commons.shortcuts.calculation.PersistedShortcutResultHandler;
import com.vallalor.datacat.commons.shortcuts.calculation.RawSqlPathTraverser;
import com.vallalor.datacat.commons.shortcuts.calculation.RuntimeCalcTreeResultHandler;
import com.vallalor.datacat.commons.shortcuts.calculation.RuntimeShortcutResultHandler;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory.VertexKey;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.Getter;

import org.apache.commons.collections4.MultiValuedMap;
import org.apache.commons.collections4.multimap.HashSetValuedHashMap;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Graph;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.umlg.sqlg.structure.SqlgGraph;

/**
 * Calculates edges for Path Collections.
 */
public class PathCollectionEdgeCalculation {
  private static final Logger LOGGER = LoggerFactory.getLogger(PathCollectionEdgeCalculation.class);
  private final Graph graph;
  /**
   * OUT walks from the source node through children toward targets; any other value walks from the
   * target node through parents toward sources.
   */
  private final Direction iterationDirection;
  /**
   * States at this depth still consume their results but queue no further nodes.
   */
  private final int maxDepth;
  /**
   * Upper bound on the number of vertex keys carried by one queued CalculationState.
   */
  private final int batchSize;
  private final boolean useRawSql;
  private final VertexKeyFactory vertexKeyFactory;
  private final VertexTypeFilter vertexTypeFilter;
  private final DataCatTypeRegistry dataCatTypeRegistry;
  private final String scope;
  private final PathCollectionDefinition pathCollectionDefinition;

  public PathCollectionEdgeCalculation(
    Graph graph,
    String scope,
    PathCollectionDefinition pathCollectionDefinition,
    Direction iterationDirection,
    CommonConfiguration commonConfiguration,
    VertexKeyFactory vertexKeyFactory,
    VertexTypeFilter vertexTypeFilter,
    DataCatTypeRegistry dataCatTypeRegistry) {
    this.scope = scope;
    this.iterationDirection = iterationDirection;
    this.pathCollectionDefinition = pathCollectionDefinition;
    this.maxDepth = commonConfiguration.getShortcutCalculationMaxDepth();
    this.batchSize = commonConfiguration.getShortcutCalculationBatchSize();
    // Raw SQL needs both the configuration flag and a SqlgGraph; if either is missing,
    // createPathTraverser falls back to Gremlin.
    this.useRawSql = commonConfiguration.isShortcutCalculationUseRawSql() && (graph instanceof SqlgGraph);
    this.vertexKeyFactory = vertexKeyFactory;
    this.vertexTypeFilter = vertexTypeFilter;
    this.dataCatTypeRegistry = dataCatTypeRegistry;
    this.graph = graph;
  }

  /**
   * Picks which end of each edge starts the walk. An IN logical edge flips the direction first;
   * OUT then takes each edge's in-vertex and IN takes its out-vertex. For example, OUT iteration
   * over an IN logical edge takes the out-vertices. Vertices carrying the placeholder-creation
   * property are dropped, and BOTH throws.
   */
  private List<Vertex> getStartingVertices(ParentChildPair startPair, Direction direction, Collection<Edge> edges) {
    PhysicalEdgeDefinition currEdgeDefinition = startPair.getParentToChildEdge();
    if (currEdgeDefinition.getLogicalEdgeDirection() == Direction.IN) {
      direction = direction.opposite();
    }
    if (direction == Direction.OUT) {
      return edges.stream()
        .map(Edge::inVertex)
        .filter(v -> !v.property("_placeholderNodeCreatedAt").isPresent())
        .collect(Collectors.toList());
    } else if (direction == Direction.IN) {
      return edges.stream()
        .map(Edge::outVertex)
        .filter(v -> !v.property("_placeholderNodeCreatedAt").isPresent())
        .collect(Collectors.toList());
    } else {
      throw new IllegalStateException("Invalid Direction on edge: " + direction);
    }
  }

  /**
   * Returns null when iterating in and the start type is not assignable to the target type.
   * Otherwise it fills a fresh tree through iterateOut or iterateIn, which persist results through
   * PersistedShortcutResultHandler.
   */
  public CalculationResultTree calculateTreeFromStartingVertices(
    Collection<Vertex> startingVertices,
    DataCatTypeDefinition startTypeDefinition,
    IExecutionLimit executionLimit) {
    ParentChildPair startPair = getSingleStartPair(startTypeDefinition);
    if (startPair == null) {
      return null;
    }

    CalculationResultTree resultTree = new CalculationResultTree(vertexKeyFactory);

    if (iterationDirection == Direction.OUT) {
      iterateOut(resultTree, executionLimit, startPair, startingVertices);
    } else {
      iterateIn(resultTree, executionLimit, startPair, startingVertices);
    }

    return resultTree;
  }

  /**
   * All matching start pairs write into one shared tree, and each pair derives its own start
   * vertices from the same edges. Returns null when no pair matches the segment key.
   */
  public CalculationResultTree calculateTreeFromEdges(
    Collection<Edge> edges,
    PathSegmentKey pathSegmentKey,
    IExecutionLimit executionLimit) {
    Collection<ParentChildPair> startPairs = pathCollectionDefinition.getMatchingNodePairs(pathSegmentKey);
    if (startPairs.isEmpty()) {
      return null;
    }

    CalculationResultTree resultTree = new CalculationResultTree(vertexKeyFactory);

    for (ParentChildPair startPair : startPairs) {
      List<Vertex> startingVertices = getStartingVertices(startPair, iterationDirection, edges);
      if (iterationDirection == Direction.OUT) {
        iterateOut(resultTree, executionLimit, startPair, startingVertices);
      } else {
        iterateIn(resultTree, executionLimit, startPair, startingVertices);
      }
    }

    return resultTree;
  }

  /**
   * Computes the inheritance edge from start vertices.
   */
  CalculationResult calculateInheritanceVertexKeys(
    DataCatTypeDefinition startTypeDefinition,
    Collection<Vertex> startVertices,
    IQueryLimits limits) {
    ParentChildPair startPair = getSingleStartPair(startTypeDefinition);
    if (startPair == null) {
      return null;
    }

    CalculationResultTree resultTree = new CalculationResultTree(vertexKeyFactory);
    // Start vertices are marked with a fixed true flag here, while the persisted path in iterate
    // derives that flag from whether the initial node is terminal.
    resultTree.addStartingVertices(startVertices, true);

    RuntimeCalcTreeResultHandler resultHandler =
      new RuntimeCalcTreeResultHandler(resultTree, limits, createPathTraverser());

    // The terminal test here is membership of the node's type name in the definition's target type
    // set, in both directions, rather than isTargetNode or isSourceNode.
    boolean isLimitReached = iterate(
      startVertices,
      iterationDirection == Direction.OUT
        ? startPair.getChild()
        : startPair.getParent(),
      iterationDirection == Direction.OUT
        ? PathNode::getChildren
        : PathNode::getParents,
      pathNode -> pathCollectionDefinition.getTargetTypeSet().contains(pathNode.getTypeDefinition().getTypeName()),
      resultHandler);

    // Source type and target list are left null here; the caller gets the limit flag and the tree.
    return new CalculationResult(null, null, graph,
      vertexTypeFilter, scope, iterationDirection, pathCollectionDefinition.isForInheritedEdge(),
      isLimitReached, resultTree);
  }

  /**
   * Produces one of three result shapes: an empty target list when there is no start pair or
   * nothing was found, the tree when buildResultTree is set, or otherwise the flat list of reached
   * target keys.
   */
  CalculationResult calculateShortcutVertexKeys(
    DataCatTypeDefinition startTypeDefinition,
    Collection<Vertex> startVertices,
    IQueryLimits limits,
    boolean buildResultTree) {
    DataCatTypeDefinition sourceType = pathCollectionDefinition.getSourceNode().getTypeDefinition();
    DataCatTypeDefinition targetType = pathCollectionDefinition.getTargetNode().getTypeDefinition();
    boolean inheritedEdge = pathCollectionDefinition.isForInheritedEdge();

    ParentChildPair startPair = getSingleStartPair(startTypeDefinition);

    if (startPair == null) {
      // No start pair means no walk was run, so the limit-reached flag is false.
      return new CalculationResult(sourceType, Collections.singletonList(targetType), graph,
        vertexTypeFilter, scope, iterationDirection, inheritedEdge,
        Collections.emptyList(), false);
    }

    CalculationResultTree resultTree = null;
    ICalculationResultHandler resultHandler;
    if (buildResultTree) {
      resultTree = new CalculationResultTree(vertexKeyFactory);
      resultTree.addStartingVertices(startVertices, true);
      resultHandler =
        new RuntimeCalcTreeResultHandler(resultTree, limits, createPathTraverser());
    } else {
      resultHandler =
        new RuntimeShortcutResultHandler(limits, createPathTraverser());
    }

    // Only a RuntimeShortcutResultHandler can stop this loop early. With buildResultTree set, the
    // walk runs to completion and isLimitReached stays false.
    boolean isLimitReached = iterate(
      startVertices,
      iterationDirection == Direction.OUT
        ? startPair.getChild()
        : startPair.getParent(),
      iterationDirection == Direction.OUT
        ? PathNode::getChildren
        : PathNode::getParents,
      iterationDirection == Direction.OUT
        ? PathNode::isTargetNode
        : PathNode::isSourceNode,
      resultHandler);

    // If we found no targets, return
    if (resultHandler.getAllTargetKeys().isEmpty()) {
      return new CalculationResult(sourceType, Collections.singletonList(targetType), graph,
        vertexTypeFilter, scope, iterationDirection, inheritedEdge,
        Collections.emptyList(), isLimitReached);
    }

    if (buildResultTree && resultTree != null) {
      return new CalculationResult(sourceType, Collections.singletonList(targetType), graph,
        vertexTypeFilter, scope, iterationDirection, inheritedEdge,
        isLimitReached, resultTree);
    }

    // Any start vertex that was also reached as a target is removed from the returned key list.
    Set<VertexKey> startingVertexKeys = startVertices.stream()
      .map(vertexKeyFactory::create)
      .collect(Collectors.toSet());
    return new CalculationResult(sourceType, Collections.singletonList(targetType), graph,
      vertexTypeFilter, scope, iterationDirection, inheritedEdge,
      resultHandler.getAllTargetKeys().stream()
        .filter(key -> !startingVertexKeys.contains(key))
        .collect(Collectors.toList()), isLimitReached);
  }

  @VisibleForTesting
  IPathTraverser createPathTraverser() {
    IPathTraverser pathTraverser;
    if (useRawSql) {
      RawSqlExecutor rawSqlExecutor = new RawSqlExecutor(graph, false);
      rawSqlExecutor.flush();
      pathTraverser = new RawSqlPathTraverser(vertexKeyFactory.getVertexLabeler(), rawSqlExecutor);
    } else {
      pathTraverser = new GremlinPathTraverser(graph, vertexTypeFilter, vertexKeyFactory);
    }
    return pathTraverser;
  }

  /**
   * Returns the top level ParentChildPair that represents the start type for the calculation.
   * Null is returned if, when iterating in, the start type is not assignable to the target type.
   */
  private ParentChildPair getSingleStartPair(DataCatTypeDefinition startTypeDefinition) {
    if (iterationDirection == Direction.OUT) {
      return new ParentChildPair(null, pathCollectionDefinition.getSourceNode(), null, null);
    }

    PathNode targetNode = pathCollectionDefinition.getTargetNode();
    if (GraphQLTypeDefinitionUtils.isAssignableFrom(targetNode.getTypeDefinition(), startTypeDefinition)) {
      return new ParentChildPair(targetNode, null, null, null);
    }
    return null;
  }

  private void iterateOut(
    CalculationResultTree resultTree,
    IExecutionLimit limits,
    ParentChildPair startPair,
    Collection<Vertex> startingVertices) {
    iterate(resultTree, limits, startingVertices, startPair.getChild(), PathNode::getChildren, PathNode::isTargetNode);
  }

  private void iterateIn(
    CalculationResultTree resultTree,
    IExecutionLimit limits,
    ParentChildPair startPair,
    Collection<Vertex> startingVertices) {
    iterate(resultTree, limits, startingVertices, startPair.getParent(), PathNode::getParents, PathNode::isSourceNode);
  }

  /**
   * Marks the start vertices in the tree as terminal when the initial node itself is terminal,
   * then runs the main loop with a persisting handler. The boolean result is discarded, and this
   * handler never triggers the early exit.
   */
  private void iterate(
    CalculationResultTree resultTree,
    IExecutionLimit limits,
    Collection<Vertex> startVertices,
    PathNode initialNode,
    Function<PathNode, Collection<PathNode.Properties>> nextFunction,
    Function<PathNode, Boolean> terminalNodeFunction) {
    resultTree.addStartingVertices(startVertices, terminalNodeFunction.apply(initialNode));

    PersistedShortcutResultHandler resultHandler = new PersistedShortcutResultHandler(
      resultTree, limits, createPathTraverser());

    iterate(
      startVertices,
      initialNode,
      nextFunction,
      terminalNodeFunction,
      resultHandler);
  }

  /**
   * Returns true if the limit is reached.
   */
  private boolean iterate(
    Collection<Vertex> startVertices,
    PathNode initialNode,
    Function<PathNode, Collection<PathNode.Properties>> nextFunction,
    Function<PathNode, Boolean> terminalNodeFunction,
    ICalculationResultHandler calculationResultHandler) {
    // States are appended with add and taken with removeLast, so the deque acts as a stack and the
    // walk is depth-first.
    Deque<CalculationState> edgeTraversalQueue = new ArrayDeque<>();
    List<VertexKey> startingVertices = startVertices.stream()
      .map(vertexKeyFactory::create)
      .collect(Collectors.toList());

    MultiValuedMap<String, VertexKey> allVisitedVertices = new HashSetValuedHashMap<>();
    // Start keys are pre-marked as visited under the initial node's type, so reaching that type
    // again does not re-expand them.
    allVisitedVertices.putAll(initialNode.getTypeDefinition().getTypeName(), startingVertices);

    for (PathNode.Properties next : nextFunction.apply(initialNode)) {
      // Initial states start at depth 1 and carry the full, unbatched start list.
      edgeTraversalQueue.add(new CalculationState(next, startingVertices, 1));
    }

    // Reused and cleared for every state; this is safe because splitIntoBatches copies the keys
    // into new lists before they are queued.
    Set<VertexKey> nextVertexKeys = new HashSet<>();
    while (!edgeTraversalQueue.isEmpty()) {
      // handle thread interrupt and throw timeout exception
      TimeoutExecutor.terminateIfThreadInterrupted();
      // handle breaking out of shortcut calculation if limit is reached
      if (calculationResultHandler instanceof RuntimeShortcutResultHandler && calculationResultHandler.isLimitReached()) {
        LOGGER.info("Limit reached in Shortcut Calculation, bailing out early.");
        return true;
      }

      CalculationState state = edgeTraversalQueue.removeLast();
      PathNode currNode = state.getNode();
      boolean isTerminalNode = terminalNodeFunction.apply(currNode);
      PhysicalEdgeDefinition connectingEdge = state.getNodeConnector().getEdge();
      // The multimap's get returns a write-through view, so add both tests for and records a visit
      // per node type. A vertex reached again under the same type is consumed by the handler but
      // not expanded again.
      Collection<VertexKey> visitedVertexKeys = allVisitedVertices.get(currNode.getTypeDefinition().getTypeName());
      nextVertexKeys.clear();
      if (connectingEdge != null) {
        // Keys are grouped by vertex type into one EdgeTraversalSpec per type, and the handler
        // returns the keys each spec reached.
        Iterator<EdgeTraversalSpec> resultIterator = createTraversalsByType(
          state.getVertexKeys(),
          connectingEdge);

        while (resultIterator.hasNext()) {
          EdgeTraversalSpec traversalSpec = resultIterator.next();
          Collection<VertexKey> keys = calculationResultHandler.consumeResult(traversalSpec, isTerminalNode);
          for (VertexKey k : keys) {
            if (visitedVertexKeys.add(k)) {
              nextVertexKeys.add(k);
            }
          }
        }
      } else {
        // No edge means a fragment connector. Keys are kept only if their type fits the fragment,
        // or passed through unchanged when no fragment is named.
        List<VertexKey> traversalResult = traverseFragment(state.getVertexKeys(), state.getNodeConnector().getFragmentType());
        calculationResultHandler.consumeFragmentResult(traversalResult, isTerminalNode);
        for (VertexKey k : traversalResult) {
          if (visitedVertexKeys.add(k)) {
            nextVertexKeys.add(k);
          }
        }
      }

      // Results at the cap are already consumed above; only the queueing of deeper states is
      // skipped. With maxDepth 3, a depth-3 state enqueues nothing at depth 4.
      if (state.depth >= maxDepth) {
        LOGGER.warn("Stopping shortcut traversal at depth " + maxDepth);
        continue;
      }

      if (!nextVertexKeys.isEmpty()) {
        Collection<PathNode.Properties> properties = nextFunction.apply(currNode);
        // Every next node receives every batch. For example, 5 new keys with batchSize 2 and two
        // next nodes give 3 batches and 6 queued states.
        List<List<VertexKey>> batches = splitIntoBatches(nextVertexKeys);
        for (PathNode.Properties next : properties) {
          batches.forEach(batch -> {
            edgeTraversalQueue.add(new CalculationState(next, batch, state.depth + 1));

          });
        }
      }
    }
    return false;
  }

  /**
   * Cuts keys into consecutive lists of at most batchSize, in iteration order. For example, 5 keys
   * with batchSize 2 give sizes 2, 2 and 1; an empty input gives an empty list. The initial
   * capacity is the smaller of batchSize and the count still left.
   */
  private List<List<VertexKey>> splitIntoBatches(Collection<VertexKey> vertexKeys) {
    Iterator<VertexKey> iter = vertexKeys.iterator();
    int count = 0;
    List<List<VertexKey>> ret = new ArrayList<>();

    while (iter.hasNext()) {
      List<VertexKey> subList = new ArrayList<>(Math.min(batchSize, vertexKeys.size() - count));
      for (int subIndex = 0; subIndex < batchSize && iter.hasNext(); subIndex++) {
        subList.add(iter.next());
        count++;
      }
      ret.add(subList);
    }
    return ret;
  }

  /**
   * With a null fragment name the same list instance is returned. Otherwise the keys are filtered
   * by whether the fragment type is assignable from each key's type, looked up through the type
   * registry.
   */
  private List<VertexKey> traverseFragment(List<VertexKey> startVertices, String fragmentName) {
    if (fragmentName == null) {
      return startVertices;
    }

    List<VertexKey> out = new ArrayList<>();
    for (VertexKey v : startVertices) {
      if (GraphQLTypeDefinitionUtils.isAssignableFrom(fragmentName, v.getType(), dataCatTypeRegistry)) {
        out.add(v);
      }
    }
    return out;
  }

  /**
   * Returns an iterator that iterates across the various vertex types for this batch, and produces
   * {@link EdgeTraversalSpec}s for that type.
   */
  private Iterator<EdgeTraversalSpec> createTraversalsByType(
    List<VertexKey> startVertices, PhysicalEdgeDefinition edgeDefinition) {
    if (edgeDefinition == null) {
      return Collections.emptyIterator();
    }

    Map<String, Collection<String>> typeToIds = new HashMap<>();
    for (VertexKey v : startVertices) {
      String typeName = v.getType();
      Collection<String> values = typeToIds.computeIfAbsent(typeName, k -> new HashSet<>());
      values.add(v.getId());
    }

    Iterator<Map.Entry<String, Collection<String>>> iter = typeToIds.entrySet().iterator();
    return new Iterator<EdgeTraversalSpec>() {
      @Override
      public boolean hasNext() {
        return iter.hasNext();
      }

      @Override
      public EdgeTraversalSpec next() {
        Map.Entry<String, Collection<String>> entry = iter.next();
        return new EdgeTraversalSpec(iterationDirection, scope, entry.getKey(), entry.getValue(), edgeDefinition);
      }
    };
  }

  /**
   * Immutable unit of work on the traversal stack: which path node to visit, how it was reached,
   * the keys to start from, and the depth.
   */
  private static final class CalculationState {
    /**
     * The node at the start of the current iteration
     */
    @Getter
    private final PathNode node;

    /**
     * The connector from the previous node iteration to this one
     */
    @Getter
    private final PathNode.NodeConnector nodeConnector;

    /**
     * The vertices we are starting the iteration from
     */
    @Getter
    private final List<VertexKey> vertexKeys;

    /**
     * How far deep into the traversal we are
     */
    @Getter
    private final int depth;

    /**
     * Unpacks the node and connector from the properties and stores the given key list as is.
     */
    CalculationState(PathNode.Properties properties, List<VertexKey> vertexKeys, int depth) {
      this.node = properties.getNode();
      this.nodeConnector = properties.getNodeConnector();
      this.vertexKeys = vertexKeys;
      this.depth = depth;
    }
  }
}
