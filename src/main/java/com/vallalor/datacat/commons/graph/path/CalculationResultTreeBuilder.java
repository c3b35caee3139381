/*
 * Walks a shortcut model over graph data, starting from seed vertices or from the endpoints of
 * edges, and records which vertices each model path reaches. Every public or package entry point
 * picks the model nodes to start from, a function that yields the next model nodes (children when
 * going OUT, the parent when going IN) and a predicate for terminal nodes. It then hands these to
 * the shared iterate loop. That loop keeps a stack of pending traversal states and follows each
 * physical edge with a path traverser, using raw SQL when that is enabled for an SqlgGraph and
 * Gremlin otherwise. It passes every hop's results to a result handler, which fills a
 * CalculationResultTree or collects target keys.
 */
package com.vallalor.datacat.commons.graph.path;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.vallalor.cms.metrics.IExecutionLimit;
import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.IQueryLimits;
import com.vallalor.datacat.commons.db.sql.RawSqlExecutor;
import com.vallalor.datacat.commons.executor.TimeoutExecutor;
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
import com.vallalor.datacat.commons.shortcuts.v2.Node;
import com.vallalor.datacat.commons.shortcuts.v2.ShortcutModel;
import com.vallalor.datacat.commons.shortcuts.v2.ShortcutModel.ParentChildPair;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Graph;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.umlg.sqlg.structure.SqlgGraph;

/**
 * Calculates a tree of shortcuts from a starting seed vertex.
 */
public class CalculationResultTreeBuilder {
  private static final Logger LOGGER = LoggerFactory.getLogger(CalculationResultTreeBuilder.class);
  private final Graph graph;
  private final String scope;
  private final ShortcutModel shortcutModel;
  private final VertexKeyFactory vertexKeyFactory;
  private final VertexTypeFilter vertexTypeFilter;
  private final DataCatTypeRegistry dataCatTypeRegistry;
  /**
   * Largest depth whose states are still queued; a state at this depth still has its own results
   * consumed but queues nothing further.
   */
  private final int maxDepth;
  /**
   * Largest number of vertex keys put into one traversal state when new keys are queued.
   */
  private final int batchSize;
  /**
   * True only when the configuration asks for raw SQL and the graph is an SqlgGraph; otherwise a
   * Gremlin traverser is used.
   */
  private final boolean useRawSql;

  /**
   * One pending unit of work: the model node to traverse into, the vertex keys to traverse from,
   * and how many hops from the seeds it is, with seeded states at depth 1.
   */
  private static final class TraversalState {
    @Getter
    private final Node.IConnectedNode node;
    @Getter
    private final List<VertexKeyFactory.VertexKey> vertexKeys;
    @Getter
    private final int depth;
    TraversalState(final Node.IConnectedNode node, final List<VertexKeyFactory.VertexKey> vertexKeys, final int depth) {
      this.node = node;
      this.vertexKeys = vertexKeys;
      this.depth = depth;
    }
  }

  /**
   * A model node that traversal starts from; useForTerminalCheck says whether it counts when
   * deciding if the starting vertices are themselves terminal, and nodes added only because their
   * type matches are marked false.
   */
  @Getter @AllArgsConstructor(access = AccessLevel.PACKAGE)
  private static class InitialNode {
    private final Node node;
    private final boolean useForTerminalCheck;
  }

  /**
   * Depth limit, batch size and raw SQL flag are read from the configuration once here and are
   * fixed for this builder's lifetime.
   */
  public CalculationResultTreeBuilder(final Graph graph,
                                      final String scope,
                                      final ShortcutModel shortcutModel,
                                      final CommonConfiguration commonConfiguration,
                                      final VertexKeyFactory vertexKeyFactory,
                                      final VertexTypeFilter vertexTypeFilter,
                                      final DataCatTypeRegistry dataCatTypeRegistry) {
    this.graph = graph;
    this.scope = scope;
    this.shortcutModel = shortcutModel;
    this.vertexKeyFactory = vertexKeyFactory;
    this.vertexTypeFilter = vertexTypeFilter;
    this.dataCatTypeRegistry = dataCatTypeRegistry;
    this.maxDepth = commonConfiguration.getShortcutCalculationMaxDepth();
    this.batchSize = commonConfiguration.getShortcutCalculationBatchSize();
    final boolean configUseRawSql = commonConfiguration.isShortcutCalculationUseRawSql();
    this.useRawSql = (configUseRawSql) && graph instanceof SqlgGraph;
  }

  /**
   * Traverses OUT from the model's source node along each node's children, treating target nodes
   * as terminal, and records every hop in a new tree through a persisted result handler.
   */
  public CalculationResultTree calculateTreeFromStartingVertices(final Collection<Vertex> startingVertices,
                                                                 final IExecutionLimit executionLimit) {
    final CalculationResultTree resultTree = new CalculationResultTree(vertexKeyFactory);
    iterate(Direction.OUT,
        resultTree,
        executionLimit,
        startingVertices,
        Arrays.asList(new InitialNode(shortcutModel.getSource(), true)),
        Node::getChildren,
        ShortcutModel::getChildrenFromAllMatchingNodes,
        Node::isTargetNode,
        false);
    return resultTree;
  }

  public CalculationResultTree calculateTreeFromEdges(final Direction iterationDirection,
          final Collection<Edge> edges,
          final PathSegmentKey pathSegmentKey,
          final IExecutionLimit executionLimit) {
    //calculate all the paths that this edge could be attached to, if any
    final Collection<ParentChildPair> startPairs = shortcutModel.getMatchingParentChildPairs(pathSegmentKey);
    if (startPairs.isEmpty()) {
      return null;
    }
    // The casts rely on each matching pair's child being an EdgeConnectedNode; pairs are split by
    // the logical direction of that child's edge because each group starts from the opposite end
    // of the edges.
    final Collection<ParentChildPair> startPairsWithInDirection = startPairs.stream()
          .filter(startPair -> ((Node.EdgeConnectedNode) startPair.getChild()).getEdge()
          .getLogicalEdgeDirection() == Direction.IN).collect(Collectors.toList());
    final Collection<ParentChildPair> startPairsWithOutDirection = startPairs.stream()
          .filter(startPair -> ((Node.EdgeConnectedNode) startPair.getChild()).getEdge()
          .getLogicalEdgeDirection() == Direction.OUT).collect(Collectors.toList());

    final CalculationResultTree resultTree = new CalculationResultTree(vertexKeyFactory);

    if (!startPairsWithInDirection.isEmpty()) {
      // Example: with iterationDirection OUT, IN-direction pairs start from the edges' out
      // vertices (opposite() is IN) and OUT-direction pairs from their in vertices; both groups
      // add into the same result tree.
      final List<Vertex> startingVertices = getStartingVertices(iterationDirection.opposite(), edges);
      calculateTreeFromStartingVertices(resultTree, startPairsWithInDirection, iterationDirection, startingVertices, executionLimit);
    }

    if (!startPairsWithOutDirection.isEmpty()) {
      final List<Vertex> startingVertices = getStartingVertices(iterationDirection, edges);
      calculateTreeFromStartingVertices(resultTree, startPairsWithOutDirection, iterationDirection, startingVertices, executionLimit);
    }
    return resultTree;
  }

  /**
   * Seeds the traversal from the model positions the edges matched, and also from any other model
   * node of the start type when some pair does not require the exact path.
   */
  private void calculateTreeFromStartingVertices(final CalculationResultTree resultTree,
          final Collection<ParentChildPair> startPairs,
          final Direction iterationDirection,
          final List<Vertex> startingVertices,
          final IExecutionLimit executionLimit) {
    // Placeholder vertices are filtered out when the starting list is built, so it can be empty
    // even when edges were given; nothing is traversed then.
    if (startingVertices.isEmpty()) {
      return;
    }

    // If every pair uses the exact path, only the matched positions are seeded; one pair that does
    // not is enough to add type-matched nodes as well.
    final boolean areAllUseExactPath = startPairs.stream()
            .allMatch(parentChildPair -> parentChildPair.getChild().isUseExactPath(iterationDirection));

    // traverse through the tree, either along the exact path or along the functional index derived from the shortcut model (that allows type inheritance)
    final List<InitialNode> initialNodes = new ArrayList<>();
    // The startPairs are potential higher-up keys for the startingVertices relative the shortcutModel, and we start iterating from all of these paths.
    // All of these initial nodes take part in the terminal check.
    if (iterationDirection == Direction.OUT) {
      // Going OUT, traversal resumes below the edge's child node; going IN, it resumes at the
      // parent, from which the parent's own parent is taken next.
      startPairs.stream().forEach(parentChildPair -> 
                                                    initialNodes.add(new InitialNode(parentChildPair.getChild().getNode(), true)));
    } else {
      startPairs.stream().forEach(parentChildPair -> 
                                                    initialNodes.add(new InitialNode(parentChildPair.getParent(), true)));
    }

    if (!areAllUseExactPath) {
      // Only the first starting vertex's type is used to look up extra model nodes, so the whole
      // list is treated as sharing that type.
      final String startVertexType = vertexKeyFactory.getVertexLabeler().getTypenameFromVertex(startingVertices.get(0));
      shortcutModel.getAllMatchingNodes(startVertexType)
              .forEach((Node node) -> {
                // Identity comparison keeps a node that was already seeded from a pair from being
                // added twice, so it keeps its true terminal-check flag.
                if (initialNodes.stream().noneMatch(initialNode -> initialNode.getNode() == node)) {
                  initialNodes.add(new InitialNode(node, false));
                }
              });
    }
    if (iterationDirection == Direction.OUT) {
      iterate(iterationDirection,
              resultTree,
              executionLimit,
              startingVertices,
              initialNodes,
              Node::getChildren,
              ShortcutModel::getChildrenFromAllMatchingNodes,
              Node::isTargetNode,
              false);
    } else {
      // Going IN, the exact path is the single parent link, and the source node is the terminal
      // end.
      iterate(iterationDirection,
              resultTree,
              executionLimit,
              startingVertices,
              initialNodes,
              (Node node) -> {
                // A root node has no parent, so an empty list is returned and that branch ends.
                List<Node.IConnectedNode> ret = new ArrayList<>();
                if (node.getParent() != null) {
                  ret.add(node.getParent());
                }
                return ret;
              },
              ShortcutModel::getParentsFromAllMatchingNodes,
              Node::isSourceNode,
              false);
    }
  }

  /**
   * Calculates the vertex keys reachable by an inheritance only traversal (ignore all local edges) from the specified typeDefinition.
   * Uses the calculation result tree to track the edges and connections found so that they can be written out.
   * @param model the shortcut model whose target types end the traversal.
   * @param iterationDirection IN to traverse from child to parent (superTypes/interfaces).  OUT to traverse from parent to child (subTypes/implementations).
   * @param startTypeDefinition the type definition to start the traversal.
   * @param startVertices the vertices to start the traversal from.
   * @param limits the query limits to apply to the traversal.
   * @param buildResultTree create a result tree as part of the calculation.
   * @return a CalculationResult object containing the various pieces of data gathered during the calculation.
   */
  CalculationResult calculateInheritanceVertexKeys(final ShortcutModel model,
                                                   final Direction iterationDirection,
                                                   final DataCatTypeDefinition startTypeDefinition,
                                                   final Collection<Vertex> startVertices,
                                                   final IQueryLimits limits,
                                                   final boolean buildResultTree) {
    // The tree is always built here and the starting vertices are registered as terminal up front.
    final CalculationResultTree resultTree = new CalculationResultTree(vertexKeyFactory);
    resultTree.addStartingVertices(startVertices, true);
    RuntimeCalcTreeResultHandler resultHandler = new RuntimeCalcTreeResultHandler(resultTree, limits, createPathTraverser());

    // Initial nodes come from this builder's shortcutModel; only the target types used as the
    // terminal test come from the model argument.
    final Collection<InitialNode> initialNodes = getInitialNodes(iterationDirection, startTypeDefinition);

    final Collection<DataCatTypeDefinition> targetTypes = model.getTargetTypes();

    boolean isLimitReached = false;
    if (iterationDirection == Direction.OUT) {
      // The final true selects inheritance seeding: the first states come from nextFunction
      // applied to each initial node's type name, not from its exact children or parent.
      isLimitReached = iterate(iterationDirection,
                startVertices,
                initialNodes,
                Node::getChildren,
                ShortcutModel::getChildrenFromAllMatchingNodes,
                node -> targetTypes.contains(node.getTypeDefinition()),
                resultHandler,
                true);
    } else {
      isLimitReached = iterate(iterationDirection,
                startVertices,
                initialNodes,
                (Node node) -> {
                  List<Node.IConnectedNode> ret = new ArrayList<>();
                  if (node.getParent() != null) {
                    ret.add(node.getParent());
                  }
                  return ret;
                },
                ShortcutModel::getParentsFromAllMatchingNodes,
                node -> targetTypes.contains(node.getTypeDefinition()),
                resultHandler,
                true);
    }
    return new CalculationResult(null, null, graph, vertexTypeFilter, scope, iterationDirection, true, isLimitReached, resultTree);
  }

  /**
   * Calculates the vertex keys to store for a Shortcut search.
   * Uses the calculation result tree to track the edges and connections found so that they can be written out.
   * @param iterationDirection IN to traverse from child to parent (superTypes/interfaces).  OUT to traverse from parent to child (subTypes/implementations).
   * @param startTypeDefinition the type definition to start the traversal.
   * @param startVertices the vertices to start the traversal from.
   * @param limits the query limits to apply to the traversal.
   * @param buildResultTree create a result tree as part of the calculation.
   * @return a CalculationResult object containing the various pieces of data gathered during the calculation.
   */
  CalculationResult calculateShortcutVertexKeys(final Direction iterationDirection,
                                                final DataCatTypeDefinition startTypeDefinition,
                                                final Collection<Vertex> startVertices,
                                                final IQueryLimits limits,
                                                final boolean buildResultTree) {
    // Source and target types are read before traversal so that every returned result, even an
    // empty one, carries them.
    final DataCatTypeDefinition sourceType = shortcutModel.getSource().getTypeDefinition();
    final Collection<DataCatTypeDefinition> targetTypes = shortcutModel.getTargetTypes();

    final Collection<InitialNode> initialNodes = getInitialNodes(iterationDirection, startTypeDefinition);
    // Going IN, no target node may accept the start type; the result then has no keys and no
    // traversal runs.
    if (initialNodes.isEmpty()) {
      return new CalculationResult(
          shortcutModel.getSource().getTypeDefinition(),
          shortcutModel.getTargetTypes(),
          graph,
          vertexTypeFilter,
          scope,
          iterationDirection,
          false,
          Collections.emptyList(),
          false
      );
    }

    ICalculationResultHandler resultHandler;
    CalculationResultTree resultTree = null;
    // With a tree, every hop is recorded in it; without one, only the reached target keys are
    // gathered, and only this second handler type lets iterate stop early when its limit is hit.
    if (buildResultTree) {
      resultTree = new CalculationResultTree(vertexKeyFactory);
      resultTree.addStartingVertices(startVertices, true);
      resultHandler = new RuntimeCalcTreeResultHandler(resultTree, limits, createPathTraverser());
    } else {
      resultHandler = new RuntimeShortcutResultHandler(limits, createPathTraverser());
    }

    boolean isLimitReached = false;
    if (iterationDirection == Direction.OUT) {
      // iterate returns true only when a RuntimeShortcutResultHandler reports its limit, so
      // isLimitReached stays false whenever a result tree is built.
      isLimitReached = iterate(iterationDirection,
              startVertices,
              initialNodes,
              Node::getChildren,
              ShortcutModel::getChildrenFromAllMatchingNodes,
              Node::isTargetNode,
              resultHandler,
              false);
    } else {
      isLimitReached = iterate(iterationDirection,
              startVertices,
              initialNodes,
              (Node node) -> {
                List<Node.IConnectedNode> ret = new ArrayList<>();
                if (node.getParent() != null) {
                  ret.add(node.getParent());
                }
                return ret;
              },
              ShortcutModel::getParentsFromAllMatchingNodes,
              Node::isSourceNode,
              resultHandler,
              false);
    }

    // The empty result still reports isLimitReached, so a caller can tell a limit cut-off from a
    // traversal that truly found nothing.
    if (resultHandler.getAllTargetKeys().isEmpty()) {
      // no targets found, possibly because the limit was reached
      return new CalculationResult(
          sourceType,
          targetTypes,
          graph,
          vertexTypeFilter,
          scope,
          iterationDirection,
          false,
          Collections.emptyList(),
          isLimitReached);
    }
    if (buildResultTree && resultTree != null) {
      return new CalculationResult(sourceType, targetTypes, graph, vertexTypeFilter, scope, iterationDirection, false, isLimitReached, resultTree);
    } else {
      // Seed vertices can be reported again as targets when the traversal comes back to them, so
      // their keys are removed from the returned list.
      Set<VertexKeyFactory.VertexKey> startingVertexKeys = startVertices.stream()
          .map(vertexKeyFactory::create).collect(Collectors.toSet());

      return new CalculationResult(sourceType,
          targetTypes,
          graph,
          vertexTypeFilter,
          scope,
          iterationDirection,
          false,
          resultHandler
              .getAllTargetKeys().stream().filter(key -> !startingVertexKeys.contains(key)).collect(Collectors.toList()),
          isLimitReached
      );
    }
  }

  /**
   * Going OUT, traversal begins at the model's single source node; going IN, at every target node
   * for which GraphQLTypeDefinitionUtils.isAssignableFrom(node type, start type) holds, which may
   * be none.
   */
  private Collection<InitialNode> getInitialNodes(final Direction iterationDirection, final DataCatTypeDefinition startTypeDefinition) {
    final Collection<InitialNode> initialNodes;
    if (iterationDirection == Direction.OUT) {
      initialNodes = Arrays.asList(new InitialNode(shortcutModel.getSource(), true));
    } else {
      initialNodes = shortcutModel.getTargetNodes()
              .stream()
              .filter(node -> GraphQLTypeDefinitionUtils.isAssignableFrom(node.getTypeDefinition(), startTypeDefinition))
              .map(node -> new InitialNode(node, true))
              .collect(Collectors.toList());
    }

    return initialNodes;
  }

  /**
   * Takes the edge end in the given direction, dropping vertices that carry the
   * _placeholderNodeCreatedAt property; duplicate endpoints are kept, and any direction other than
   * OUT or IN throws.
   */
  private List<Vertex> getStartingVertices(final Direction direction, final Collection<Edge> edges) {
    final List<Vertex> startingVertices;
    if (direction == Direction.OUT) {
      startingVertices =
          edges.stream()
              .map(Edge::inVertex)
              .filter(v -> !v.property("_placeholderNodeCreatedAt").isPresent())
              .collect(Collectors.toList());
    } else if (direction == Direction.IN) {
      startingVertices =
          edges.stream()
              .map(Edge::outVertex)
              .filter(v -> !v.property("_placeholderNodeCreatedAt").isPresent())
              .collect(Collectors.toList());
    } else {
      throw new IllegalStateException("Invalid Direction on edge: " + direction);
    }
    return startingVertices;
  }

  /**
   * Each call builds a new traverser, so every result handler gets its own; the raw SQL variant
   * runs on a new RawSqlExecutor that is flushed before the traverser receives it.
   */
  private IPathTraverser createPathTraverser() {
    IPathTraverser pathTraverser;
    if (useRawSql) {
      final RawSqlExecutor rawSqlExecutor = new RawSqlExecutor(graph, false);
      rawSqlExecutor.flush();
      pathTraverser = new RawSqlPathTraverser(vertexKeyFactory.getVertexLabeler(), rawSqlExecutor);
    } else {
      pathTraverser = new GremlinPathTraverser(graph, vertexTypeFilter, vertexKeyFactory);
    }
    return pathTraverser;
  }

  /**
   * Variant used for persisted results: registers the starting vertices in the tree, then runs the
   * core loop with a PersistedShortcutResultHandler and discards its boolean result.
   */
  private void iterate(final Direction iterationDirection,
      final CalculationResultTree resultTree,
      final IExecutionLimit limits,
      final Collection<Vertex> startVertices,
      final Collection<InitialNode> initialNodes,
      final Function<Node, List<Node.IConnectedNode>> exactPathNextFunction,
      final BiFunction<ShortcutModel, String, List<Node.IConnectedNode>> nextFunction,
      final Function<Node, Boolean> terminalNodeFunction,
      final boolean isInherited) {
    // The starting vertices are flagged terminal when any initial node marked for the check is
    // itself terminal, for example a model source that is also a target node when going OUT.
    resultTree.addStartingVertices(startVertices, initialNodes.stream()
      .filter(InitialNode::isUseForTerminalCheck)
      .anyMatch(initialNode -> terminalNodeFunction.apply(initialNode.getNode())));

    final PersistedShortcutResultHandler resultHandler = new PersistedShortcutResultHandler(resultTree, limits, createPathTraverser());

    iterate(iterationDirection, startVertices, initialNodes, exactPathNextFunction, nextFunction, terminalNodeFunction, resultHandler, isInherited);
  }

  /**
   * Core traversal; returns true only when a RuntimeShortcutResultHandler reports its limit, and
   * false after the stack empties otherwise.
   */
  private boolean iterate(final Direction iterationDirection,
                       final Collection<Vertex> startVertices,
                       final Collection<InitialNode> initialNodes,
                       final Function<Node, List<Node.IConnectedNode>> exactPathNextFunction,
                       final BiFunction<ShortcutModel, String, List<Node.IConnectedNode>> nextFunction,
                       final Function<Node, Boolean> terminalNodeFunction,
                       final ICalculationResultHandler calculationResultHandler,
                       final boolean isInherited) {
    // Keys of the seed vertices; all first states share this list as their traversal input.
    final List<VertexKeyFactory.VertexKey>startVertexKeys = startVertices.stream()
        .map(vertexKeyFactory::create)
        .collect(Collectors.toList());
    
    // set of keys already seen for this starting point, or further up the tree
    final Set<VertexKeyFactory.VertexKey> visitedVertices = new HashSet<>();

    Deque<TraversalState> edgeTraversalQueue;

    // Inheritance is a map of all shortcuts available from a particular type.
    if (isInherited) {
      // Both seeding paths put every next node of every initial node on the stack at depth 1 with
      // the full start key list.
      edgeTraversalQueue = getInheritanceTraversalQueue(initialNodes, nextFunction, startVertexKeys);
    } else {
      edgeTraversalQueue = getTraversalQueue(initialNodes, exactPathNextFunction, startVertexKeys);
    }
    // Seed keys are marked visited after seeding, so hops that lead back to a seed record it
    // through the handler but never queue it again.
    visitedVertices.addAll(startVertexKeys);

    Set<VertexKeyFactory.VertexKey> nextVertexKeys = new HashSet<>();
    while (!edgeTraversalQueue.isEmpty()) {
      // Checks if we should stop instead of returning partial info
      TimeoutExecutor.terminateIfThreadInterrupted();

      if (calculationResultHandler instanceof RuntimeShortcutResultHandler && calculationResultHandler.isLimitReached()) {
        LOGGER.info("Limit reached in Shortcut Calculation, bailing out early.");
        return true;
      }

      // States are added at the tail and removed from the tail, so the stack is processed
      // depth-first.
      final TraversalState state = edgeTraversalQueue.removeLast();
      final Node.IConnectedNode currConnectedNode = state.getNode();
      final Node currNode = currConnectedNode.getNode();
      // Whether the node being entered is terminal is decided before traversal and passed to the
      // handler with its results.
      final boolean isTerminalNode = terminalNodeFunction.apply(currNode);

      // The same set is reused for every state and only holds keys first seen while processing
      // this state.
      nextVertexKeys.clear();
      if (currConnectedNode instanceof Node.EdgeConnectedNode) {
        final Iterator<EdgeTraversalSpec> resultIterator = createTraversalsByType(state.getVertexKeys(), ((Node.EdgeConnectedNode)currConnectedNode).getEdge(), iterationDirection);
        // Iterator just creates the traversals a bit lazily.  It's still possible to sum up ALL the ids (it wouldn't fit in memory) and cause OOM so we lazily
        // process each type as it's traversal results are returned by the traversal to ensure that we don't hold all the ids in memory for longer than needed.
        while (resultIterator.hasNext()) {
          EdgeTraversalSpec traversalSpec = resultIterator.next();
          // The handler gets every result, including vertices already visited; only keys new to
          // the whole run are carried forward, so a vertex reachable along two model paths is
          // expanded only along the one popped first.
          Collection<VertexKeyFactory.VertexKey> keys = calculationResultHandler.consumeResult(traversalSpec, isTerminalNode);
          for (VertexKeyFactory.VertexKey k : keys) {
            if (visitedVertices.add(k)) {
              nextVertexKeys.add(k);
            }
          }
        }
      } else {
        // it's a FragmentConnectedNode
        List<VertexKeyFactory.VertexKey> traversalResult = traverseFragment(state.getVertexKeys(), ((Node.FragmentConnectedNode) currConnectedNode).getFragmentName());
        calculationResultHandler.consumeFragmentResult(traversalResult, isTerminalNode);
        for (VertexKeyFactory.VertexKey k : traversalResult) {
          if (visitedVertices.add(k)) {
            nextVertexKeys.add(k);
          }
        }
      }

      // The check comes after the results are consumed, so with maxDepth 3 a depth-3 state is
      // still recorded but queues no depth-4 states; the warning is logged for every such state.
      if (state.depth >= maxDepth) {
        // stop traversing once the configured maximum depth is reached
        LOGGER.warn("Stopping shortcut traversal at depth " + maxDepth);
        continue;
      }

      if (!nextVertexKeys.isEmpty()) {

        // New keys are grouped by type because, off the exact path, the next model nodes depend on
        // the key's type.
        final Multimap<String, VertexKeyFactory.VertexKey> vertexKeysByType = ArrayListMultimap.create();
        nextVertexKeys.forEach(key -> vertexKeysByType.put(key.getType(), key));

        for (final String keyType : vertexKeysByType.keySet()) {
          final Set<Node.IConnectedNode> nextConnectedNodes = new HashSet<>();
          // next nodes come either from the exact path or from all nodes matching the key type
          if (currConnectedNode.isUseExactPath(iterationDirection)) {
            nextConnectedNodes.addAll(exactPathNextFunction.apply(currNode));
          } else {
            nextConnectedNodes.addAll(nextFunction.apply(shortcutModel, keyType));
          }
          // Example: with batchSize 500 and 1200 new keys of one type, the batches hold 500, 500
          // and 200 keys, and each next node gets three states at depth + 1.
          List<List<VertexKeyFactory.VertexKey>> batches = splitIntoBatches(vertexKeysByType.get(keyType));
          for (final Node.IConnectedNode nextConnectedNode : nextConnectedNodes) {
            batches.forEach(batch -> edgeTraversalQueue.add(new TraversalState(nextConnectedNode, batch, state.depth + 1)));
          }
        }

      }
    }

    return false;
  }

  /**
   * Seeds the stack by asking nextFunction for the model nodes reachable from each initial node's
   * type name, which lets inherited types join in.
   */
  @NotNull
  private Deque<TraversalState> getInheritanceTraversalQueue(Collection<InitialNode> initialNodes,
                                                             BiFunction<ShortcutModel, String, List<Node.IConnectedNode>> nextFunction,
                                                             List<VertexKeyFactory.VertexKey> startVertexKeys) {
    Deque<TraversalState> edgeTraversalQueue = new ArrayDeque<>();
    initialNodes.stream()
        .map(initialNode -> nextFunction.apply(shortcutModel, initialNode.getNode().getTypeDefinition().getTypeName()))
        .flatMap(Collection::stream)
        .forEach(nextConnectedNode -> edgeTraversalQueue.add(new TraversalState(nextConnectedNode, startVertexKeys, 1)));
    return edgeTraversalQueue;
  }

  /**
   * Seeds the stack from each initial node's exact-path next nodes, children or parent depending
   * on the function passed in.
   */
  @NotNull
  private Deque<TraversalState> getTraversalQueue(Collection<InitialNode> initialNodes,
                                                  Function<Node, List<Node.IConnectedNode>> exactPathNextFunction,
                                                  List<VertexKeyFactory.VertexKey> startVertexKeys) {
    Deque<TraversalState> edgeTraversalQueue = new ArrayDeque<>();
    initialNodes.stream()
        .map(initialNode -> exactPathNextFunction.apply(initialNode.getNode()))
        .flatMap(Collection::stream)
        .forEach(nextConnectedNode -> edgeTraversalQueue.add(new TraversalState(nextConnectedNode, startVertexKeys, 1)));
    return edgeTraversalQueue;
  }

  /**
   * Splits the keys into consecutive lists of at most batchSize in iteration order; an empty
   * collection yields an empty list, so nothing is queued.
   */
  private List<List<VertexKeyFactory.VertexKey>> splitIntoBatches(final Collection<VertexKeyFactory.VertexKey> vertexKeys) {
    final Iterator<VertexKeyFactory.VertexKey> iter = vertexKeys.iterator();
    int count = 0;
    List<List<VertexKeyFactory.VertexKey>> ret = new ArrayList<>();
    while (iter.hasNext()) {
      // The capacity is the number of keys still left, capped at batchSize: with 1200 keys and
      // batchSize 500 the third list is sized 200.
      List<VertexKeyFactory.VertexKey> subList = new ArrayList<>(Math.min(batchSize, vertexKeys.size() - count));
      int subIndex = 0;
      while (subIndex < batchSize && iter.hasNext()) {
        subList.add(iter.next());
        subIndex++;
        count++;
      }
      ret.add(subList);
    }
    return ret;
  }

  /**
   * Returns a sub-collection of vertices that match the specified fragmentName.  If fragmentName is null, startVertices is returned instead.
   * This should not be used with fragments that are NOT based on an interface or object type since it won't be able to determine relationship
   * of the startVertices to the fragmentName.
   * @param fragmentName the fragment type name to use to select vertices to traverse from.
   * @return startVertices if fragmentName was null, otherwise the sub-collection of startVertices matching the typeName.
   */
  private List<VertexKeyFactory.VertexKey> traverseFragment(final List<VertexKeyFactory.VertexKey> startVertices,
                                                            final String fragmentName) {
    if (fragmentName == null) {
      return startVertices;
    }

    List<VertexKeyFactory.VertexKey> out = new ArrayList<>();
    for (VertexKeyFactory.VertexKey v : startVertices) {
      // Type compatibility is resolved through the type registry by name, so a key whose type is a
      // subtype or implementation can be kept.
      if (GraphQLTypeDefinitionUtils.isAssignableFrom(fragmentName, v.getType(), dataCatTypeRegistry)) {
        out.add(v);
      }
    }
    return out;
  }

  /**
   * Groups the start keys by vertex type and returns an iterator that builds one EdgeTraversalSpec
   * per type only when next() is called; a node without a physical edge yields no specs and
   * therefore no results.
   */
  private Iterator<EdgeTraversalSpec> createTraversalsByType(final List<VertexKeyFactory.VertexKey> startVertices, PhysicalEdgeDefinition edgeDefinition, final Direction iterationDirection) {
    if (edgeDefinition == null) {
      return Collections.emptyIterator();
    }
    final Map<String, Collection<String>> typeToIds = new HashMap<>();
    for (VertexKeyFactory.VertexKey v : startVertices) {
      final String typeName = v.getType();
      // Ids are kept in a set per type, so duplicate keys in the input become a single id in the
      // traversal.
      final Collection<String> values = typeToIds.computeIfAbsent(typeName, k -> new HashSet<>());
      values.add(v.getId());
    }

    // Grouping happens eagerly but specs are made lazily, and the order of types follows HashMap
    // iteration, so callers must not rely on it.
    final Iterator<Map.Entry<String, Collection<String>>> iter = typeToIds.entrySet().iterator();
    return new Iterator<EdgeTraversalSpec>() {
      @Override
      public boolean hasNext() {
        return iter.hasNext();
      }

      @Override
      public EdgeTraversalSpec next() {
        Map.Entry<String,Collection<String>> entry = iter.next();
        return new EdgeTraversalSpec(iterationDirection, scope, entry.getKey(), entry.getValue(), edgeDefinition);
      }
    };
  }
}
