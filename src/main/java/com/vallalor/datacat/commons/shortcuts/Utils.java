package com.vallalor.datacat.commons.shortcuts;

import com.google.common.graph.EndpointPair;
import com.google.common.graph.Graph;
import com.google.common.graph.Graphs;
import com.google.common.graph.MutableGraph;
import com.vallalor.datacat.commons.graphql.GraphQLDirectiveUtils;
import com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils;
import com.vallalor.datacat.commons.graphql.GraphQLUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.shortcuts.v2.Node;

import graphql.language.Argument;
import graphql.language.BooleanValue;
import graphql.language.Directive;
import graphql.language.Field;
import graphql.language.SelectionSet;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Utility methods related to shortcuts.
 */
public final class Utils {
  /**
   * Only a literal boolean value for this argument is read; see isRecursive.
   */
  private static final String RECURSE_ARGUMENT = "recurse";
  private static final String EXACT_PATH_OUT_DIRECTIVE = "exactPathOut";
  private static final String EXACT_PATH_IN_DIRECTIVE = "exactPathIn";
  private static final String FEATURE_FLAG_DIRECTIVE = "feature_flag";

  /**
   * Convenience method that treats the passed in definition as a selection set by wrapping it
   * in curly braces if they were not passed in.
   *
   * @param shortcutPathsDefinition string representation of the GraphQL selection set.
   * @return {@link SelectionSet} containing the parts of the definition.
   */
  public static SelectionSet getShortcutRootSelectionSet(String shortcutPathsDefinition) {
    try {
      // trim() only affects the check, so leading whitespace before a brace still counts as
      // braced. For example "a { b }" becomes "{a { b }}".
      if (!shortcutPathsDefinition.trim().startsWith("{")) {
        shortcutPathsDefinition = "{" + shortcutPathsDefinition + "}";
      }

      // Put an id into empty selection sets to make parsing output more consistent.
      shortcutPathsDefinition = shortcutPathsDefinition.replaceAll("\\{\\s*\\}", "{ id }");

      return GraphQLUtils.getRootSelectionSet(shortcutPathsDefinition);
    } catch (Exception e) {
      // Any failure, including a null definition reaching trim(), is rethrown as
      // IllegalArgumentException with the query text as modified above.
      throw new IllegalArgumentException(e.getMessage() + " Query: " + shortcutPathsDefinition);
    }
  }

  /**
   * Checks given selection set for id field selection.
   *
   * @param selectionSet Selection set node to check.
   * @return True if it contains id selection.
   */
  public static boolean containsIdFieldSelection(SelectionSet selectionSet) {
    // Only direct child fields are checked, so an id inside a fragment does not count. A null
    // selection set gives false.
    return selectionSet != null && selectionSet.getSelections().stream()
                                               .anyMatch(s -> s instanceof Field
                                                              && ((Field) s).getName()
                                                                            .equals("id"));
  }

  /**
   * Determine whether the given path is enabled or disabled by checking for any feature flag
   * directives and seeing whether those directives evaluate to true or false
   *
   * @param selection Selection to check for feature flag directives
   * @return true if the path should be enabled, false if disabled
   */
  public static boolean isPathEnabled(Field selection, DataCatTypeRegistry dataCatTypeRegistry) {
    // A selection without directives is always enabled.
    if (selection.getDirectives().size() == 0) {
      return true;
    }
    List<Directive> directives = selection.getDirectives();
    Optional<Directive> featureFlagDirective = GraphQLDirectiveUtils.getDirective(FEATURE_FLAG_DIRECTIVE, directives);
    // Only feature_flag decides. Any other directive leaves the path enabled.
    if (featureFlagDirective.isPresent()) {
      return dataCatTypeRegistry.getFeatureFlagResolver()
                                .featureFlagIsEnabled(GraphQLDirectiveUtils.getOptionalArgumentValueAsString(
                                    featureFlagDirective.get(), "name", Utils.FEATURE_FLAG_DIRECTIVE));
    }
    return true;
  }

  /**
   * Get the @exactPathIn/@exactPathOut directive.
   *
   * @param directives The list of directives on a selection
   * @return {@link Node.TraversalPathType}
   */
  public static Node.TraversalPathType getExactPathDirective(List<Directive> directives) {
    // exactPathIn is checked first, so a selection carrying both directives is treated as
    // EXACT_IN.
    if (GraphQLDirectiveUtils.getDirective(EXACT_PATH_IN_DIRECTIVE, directives)
                             .isPresent()) {
      return Node.TraversalPathType.EXACT_IN;
    }
    if (GraphQLDirectiveUtils.getDirective(EXACT_PATH_OUT_DIRECTIVE, directives)
                             .isPresent()) {
      return Node.TraversalPathType.EXACT_OUT;
    }
    return Node.TraversalPathType.ALL_NODE_TYPES;
  }

  /**
   * True only when a recurse argument holds a literal boolean true. A variable or any other value
   * type counts as not recursive.
   */
  public static boolean isRecursive(Field field) {
    List<Argument> arguments = field.getArguments();
    return arguments.stream()
                    .filter(a -> a.getName()
                                  .equals(RECURSE_ARGUMENT))
                    .filter(a -> a.getValue() instanceof BooleanValue)
                    .anyMatch(a -> ((BooleanValue) a.getValue()).isValue());
  }

  /**
   * Return a topological sorted order on the graph. If the graph contains cycles, throw an
   * IllegalStateException.
   *
   * @param dependencyGraph An acyclic graph with directed dependencies
   * @return A list of nodes, represents an order in which dependencies can be fulfilled.
   * @throws IllegalStateException if the dependencyGraph contains a cycle.
   */
  public static <T> List<T> topologicalSort(Graph<T> dependencyGraph) {
    // Edges are removed while sorting, so the work is done on a copy and the caller's graph is
    // left unchanged.
    MutableGraph<T> graph = Graphs.copyOf(dependencyGraph);

    List<T> sortedKeys = new ArrayList<>();

    Deque<T> noIncomingEdgeNodes = new ArrayDeque<>();
    for (T n : graph.nodes()) {
      if (graph.inDegree(n) == 0) {
        noIncomingEdgeNodes.add(n);
      }
    }

    while (!noIncomingEdgeNodes.isEmpty()) {
      // pop() takes from the head while add() appends to the tail, so ready nodes are handled in
      // FIFO order. With a->b, a->c and b->d the order is a, then b and c, then d.
      T n = noIncomingEdgeNodes.pop();
      sortedKeys.add(n);

      // The incident edges are copied because edges are removed while iterating. n has in-degree
      // zero here, so every incident edge is outgoing and nodeV() is the dependent node.
      Set<EndpointPair<T>> edges = new HashSet<>(graph.incidentEdges(n));
      for (EndpointPair<T> edge : edges) {
        T m = edge.nodeV();
        graph.removeEdge(n, m);
        if (graph.inDegree(m) == 0) {
          noIncomingEdgeNodes.add(m);
        }
      }
    }

    // Edges left over mean a cycle, including a self-loop, never let its nodes reach in-degree
    // zero. Those nodes are missing from sortedKeys. An empty graph returns an empty list.
    if (graph.edges()
             .size() > 0) {
      throw new IllegalStateException("Graph contains a cycle.");
    }

    return sortedKeys;
  }

  public static void validateFragmentType(DataCatTypeDefinition source,
                                          String fragmentTypeName,
                                          String errorMsg,
                                          DataCatTypeRegistry dataCatTypeRegistry) {
    // An unknown fragment type is rejected before any assignability check.
    DataCatTypeDefinition fragmentType = dataCatTypeRegistry.getTypeDefinition(fragmentTypeName);
    if (fragmentType == null) {
      throw new IllegalArgumentException("Type from inline fragment does not exist: " + fragmentTypeName);
    }

    // We can traverse to a node if they are of the same type, one of the types is a subtype of the other,
    // or the source is an interface for a common subtype of both; otherwise, we raise an error.
    if (!GraphQLTypeDefinitionUtils.isAssignableFrom(source, fragmentType)
        && !GraphQLTypeDefinitionUtils.isImplementation(fragmentType, source) && // Fragment type is a source subtype
        !GraphQLTypeDefinitionUtils.isInterfaceForCommonSubType(source, fragmentType)) {
      throw new IllegalArgumentException(
          errorMsg + ": " + "+ Fragment type " + fragmentTypeName + " cannot be assigned to type "
          + source.getTypeName());
    }
  }
}
