package com.vallalor.datacat.query.graphql;

import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.cms.metrics.timers.NoOpMetricTimerFactory;
import com.vallalor.datacat.commons.caching.IShortcutResultGlobalCache;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.db.QueryUtils;
import com.vallalor.datacat.commons.graph.path.CalculationResult;
import com.vallalor.datacat.commons.graph.path.LinkedResponseUtils;
import com.vallalor.datacat.commons.graph.path.PathCollectionDefinition;
import com.vallalor.datacat.commons.graph.path.PathVertexCalculator;
import com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils;
import com.vallalor.datacat.commons.graphql.NodeUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.edges.ShortcutEdgeProperties;
import com.vallalor.datacat.commons.shortcuts.v2.ShortcutIndex;
import com.vallalor.datacat.commons.shortcuts.v2.ShortcutModel;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;
import com.vallalor.datacat.query.configuration.QueryServiceConfig;
import com.vallalor.datacat.query.graphql.datafetcher.model.PaginatedListQueryArguments;
import com.vallalor.datacat.query.graphql.datafetcher.model.SortOrder;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.CursorProvider;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.ConnectionFieldDefinition;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.CursorModel;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.PermissionMode;
import com.vallalor.datacat.query.graphql.shortcuts.RuntimeShortcutsIndex;
import com.vallalor.datacat.query.graphql.types.FilterInputDefinitionBuilder;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;
import com.elverel.instrumentation.Instrumentation;

import graphql.GraphQLError;
import graphql.execution.ExecutionContext;
import graphql.language.FieldDefinition;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLFieldDefinition;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.collections4.ListUtils;
import org.apache.tinkerpop.gremlin.structure.Graph;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.stereotype.Component;

/**
 * Spring component; Lombok builds the constructor from the final fields, so every collaborator
 * below is injected once and never reassigned.
 */
@Component
@Slf4j
@RequiredArgsConstructor
public class ShortcutFetcherDAO {
  private final ShortcutQuery shortcutQuery;
  private final PathVertexCalculator pathVertexCalculator;
  private final NodePropertyCreator nodePropertyCreator;
  private final VertexTypeFilter vertexTypeFilter;
  private final IGraphSource graphSource;
  private final RuntimeShortcutsIndex runtimeShortcutsIndex;
  private final ShortcutIndex shortcutIndex;
  private final QueryServiceConfig queryServiceConfig;
  private final ObfuscatePropertiesFetcher obfuscatePropertiesFetcher;
  private final PermissionedIdsFetcher permissionedIdsFetcher;
  private final CursorProvider cursorProvider;
  private final PropertySelectorFactory propertySelectorFactory;
  /**
   * Shared result cache, handed to the path calculator only when isCachingEnabled allows it;
   * otherwise the calculator receives null.
   */
  private final IShortcutResultGlobalCache shortcutResultGlobalCache;

  /**
   * Looks up the shortcut in the same index that fetchData will use under the current config flag,
   * so a true result here means fetchData will not throw for a missing shortcut.
   */
  public boolean hasShortcutPath(DataFetchingEnvironment env) {
    if (queryServiceConfig.getCommonConfiguration().isNewShortcutModelEnabled()) {
      return getShortcutModel(env) != null;
    } else {
      return readShortCutPath(env) != null;
    }
  }

  /**
   * Lookup keyed by parent type name and field name; returns null after logging when the parent
   * type cannot be worked out, and otherwise whatever the index holds, which may also be null.
   */
  private RuntimeShortcutsIndex.RuntimeShortcut readShortCutPath(DataFetchingEnvironment env) {
    String parentType = shortcutQuery.extractParentType(env);
    if (parentType == null) {
      log.error("ParentType = null.  Could not deduct parentType of " + env);
      return null;
    }

    GraphQLFieldDefinition queryFieldDefinition = env.getFieldDefinition();
    String targetName = queryFieldDefinition.getDefinition().getName();
    // A connection field wraps a plain field definition, and the shortcut is looked up under the
    // wrapped field's name instead of the connection field's own name.
    if (queryFieldDefinition.getDefinition() instanceof ConnectionFieldDefinition) {
      FieldDefinition wrappedFieldDefinition =
          ((ConnectionFieldDefinition) queryFieldDefinition.getDefinition())
              .getWrappedFieldDefinition();
      targetName = wrappedFieldDefinition.getName();
    }
    return runtimeShortcutsIndex.getRuntimeShortcut(parentType, targetName);
  }

  /**
   * Same key derivation as readShortCutPath, but the parent type and target name are combined into
   * a ShortcutModel.Key and resolved against ShortcutIndex.
   */
  private ShortcutIndex.RuntimeShortcutModel getShortcutModel(DataFetchingEnvironment env) {
    String parentType = shortcutQuery.extractParentType(env);
    if (parentType == null) {
      log.error("ParentType = null.  Could not deduct parentType of " + env);
      return null;
    }

    GraphQLFieldDefinition queryFieldDefinition = env.getFieldDefinition();
    String targetName = queryFieldDefinition.getDefinition().getName();
    if (queryFieldDefinition.getDefinition() instanceof ConnectionFieldDefinition) {
      FieldDefinition wrappedFieldDefinition =
          ((ConnectionFieldDefinition) queryFieldDefinition.getDefinition())
              .getWrappedFieldDefinition();
      targetName = wrappedFieldDefinition.getName();
    }
    return shortcutIndex.getRuntimeShortcutModel(new ShortcutModel.Key(parentType, targetName));
  }

  /**
   * Fetch data for a shortcut.
   *
   * @param env DataFetchingEnvironment
   * @param arguments PaginatedListQueryArguments
   * @param parentData ParentData
   * @return list of records
   */
  public Collection<Map<String, Object>> fetchData(
      @NonNull DataFetchingEnvironment env,
      PaginatedListQueryArguments arguments,
      Connection.ParentData parentData) {
    return fetchData(env, arguments, parentData, false);
  }

  /**
   * Shared pipeline for page fetches and total counts, run in a fixed order: graph walk, in-place
   * filter, in-place sort, permission handling, then pagination. Filtering and sorting come before
   * paging so that offsets and after-cursors refer to positions in the filtered, sorted list.
   */
  private Collection<Map<String, Object>> fetchData(
      @NonNull DataFetchingEnvironment env,
      PaginatedListQueryArguments arguments,
      Connection.ParentData parentData,
      boolean isTotalCountQuery) {
    PermissionMode permissionMode = arguments.getPermissionMode();
    QueryServiceGraphQLContext context = env.getContext();
    // The timer is real only when debug logging is on; the supplier defers building the path-based
    // metric name until then.
    ISimpleMetricTimer timer =
        getTimerIfDebug(
            context.getMetricsContext(),
            () -> env.getExecutionStepInfo().getPath().toString() + ".runtimeShortcut.fetchData");
    List<Map<String, Object>> nonPermissionedProperties;

    // Values read from whichever shortcut representation is active and needed after the walk: the
    // type used for permission checks (the wrapped type for linked responses), the declared target
    // type name, and the linked flag.
    String targetTypeIfLinkedResponse;
    String targetTypeFromModel;
    boolean isLinkedResponse;
    if (queryServiceConfig.getCommonConfiguration().isNewShortcutModelEnabled()) {
      ShortcutIndex.RuntimeShortcutModel shortcutModel = getShortcutModel(env);
      if (shortcutModel == null) {
        throw new IllegalArgumentException(
            "Datafetching environment type does not have shortcut."
                + "  check hasShortcutPath before using fetchData"
                + " Field Name"
                + env.getField().getName());
      }
      targetTypeIfLinkedResponse =
          getTargetType(
              shortcutModel.isLinkedResponse(), shortcutModel.getTargetTypeDefinition());
      targetTypeFromModel = shortcutModel.getTargetTypeDefinition().getTypeName();
      isLinkedResponse = shortcutModel.isLinkedResponse();
      // In the new-model branch the parsed tree argument is null and the ShortcutModel is passed
      // instead; the other branch does the reverse, so the calculator receives exactly one of
      // them.
      nonPermissionedProperties =
          fetchData(
              env,
              graphSource.getGraph(),
              null,
              shortcutModel.getShortcutModel(),
              shortcutModel.isInverse(),
              isLinkedResponse,
              shortcutModel.getShortcutEdgeProperties(),
              arguments,
              isTotalCountQuery);
    } else {
      RuntimeShortcutsIndex.RuntimeShortcut shortcut = readShortCutPath(env);
      if (shortcut == null) {
        throw new IllegalArgumentException(
            "Datafetching environment type does not have shortcut."
                + "  check hasShortcutPath before using fetchData"
                + " Field Name"
                + env.getField().getName());
      }
      targetTypeIfLinkedResponse =
          getTargetType(shortcut.isLinkedResponse(), shortcut.getTargetTypeDefinition());
      targetTypeFromModel = shortcut.getTargetTypeDefinition().getTypeName();
      isLinkedResponse = shortcut.isLinkedResponse();
      nonPermissionedProperties =
          fetchData(
              env,
              graphSource.getGraph(),
              shortcut.getParsedTree(),
              null,
              shortcut.isInverse(),
              isLinkedResponse,
              shortcut.getProperties(),
              arguments,
              isTotalCountQuery);
    }

    // Closes the walk timer before the in-memory steps; each later phase gets its own timer.
    timer.end();

    // Both calls mutate nonPermissionedProperties in place, so the list returned by the inner
    // fetchData must be modifiable.
    filterData(nonPermissionedProperties, arguments);
    sortData(nonPermissionedProperties, arguments);

    List<Map<String, Object>> permissionedProperties;
    if (permissionMode == PermissionMode.FILTER
        || !queryServiceConfig.isPermissionsObfuscationEnabled()) {
      timer =
          getTimerIfDebug(
              context.getMetricsContext(),
              () -> env.getExecutionStepInfo().getPath().toString() + ".runtimeShortcut.filterByPermission");
      permissionedProperties =
          filterByPermission(
              nonPermissionedProperties,
              context,
              targetTypeIfLinkedResponse,
              parentData,
              isLinkedResponse,
              env.getExecutionContext());
      timer.end();
    } else {
      if (isTotalCountQuery) {
        return nonPermissionedProperties;
      } else if (permissionMode == PermissionMode.OBFUSCATE) {
        timer =
            getTimerIfDebug(
                context.getMetricsContext(),
                () -> env.getExecutionStepInfo().getPath().toString() + ".runtimeShortcut.getObfuscatedProperties");
        permissionedProperties =
            obfuscatePermissions(
                isLinkedResponse,
                targetTypeFromModel,
                nonPermissionedProperties,
                context,
                targetTypeIfLinkedResponse,
                parentData);
        timer.end();
      } else {
        throw new IllegalArgumentException(String.format("Unknown Permission Mode: %s", permissionMode));
      }
    }

    // Counts use the whole permissioned list; only page fetches are cut down.
    if (isTotalCountQuery) {
      return permissionedProperties;
    } else {
      return applyPagination(permissionedProperties, arguments);
    }
  }

  /**
   * Reports a limit hit as a GraphQL error on the execution context instead of failing, so the
   * caller carries on with the data it has. Nothing is recorded when limitReached is true but
   * getError yields null.
   */
  private void checkLimitsReached(
      QueryLimits limits, DataFetchingEnvironment env, int additionalNodeCount) {
    if (limits.limitReached(additionalNodeCount)) {
      GraphQLError error = limits.getError(additionalNodeCount);
      if (error != null) {
        env.getExecutionContext().addError(error);
        Instrumentation.meter("datacat.query.queryLimitReached");
        log.info("Query limit reached: {}", error.getMessage());
      }
    }
  }

  /**
   * Perform the vertex calculation and populate the properties defined in the environment.
   *
   * @param env DataFetchingEnvironment
   * @param graph Graph
   * @param shortcutTree PathCollectionDefinition
   * @return node property maps
   */
  private List<Map<String, Object>> fetchData(
      DataFetchingEnvironment env,
      Graph graph,
      PathCollectionDefinition shortcutTree,
      ShortcutModel shortcutModel,
      boolean inverseShortcut,
      boolean isLinkedResponse,
      ShortcutEdgeProperties shortcutEdgeProperties,
      PaginatedListQueryArguments arguments,
      boolean isTotalCountQuery) {
    // Limits come from the request context. A count query replaces them with withUnlimitedNodes()
    // so the count is not cut short by the node ceiling.
    QueryServiceGraphQLContext context = env.getContext();
    QueryLimits limits = context.getQueryLimits();
    if (isTotalCountQuery) {
      limits = limits.withUnlimitedNodes();
    }
    // The parent is the GraphQL source object, a property map; its id and type are read from it to
    // look up the vertex within the request's scope.
    Map<String, Object> parentProperties = env.getSource();
    String parentId = NodeUtils.getIdFromPropertyMap(parentProperties);
    String parentType = NodeUtils.getTypeFromPropertyMap(parentProperties);
    Optional<Vertex> parentVertex =
        QueryUtils.getVertex(graph, vertexTypeFilter, parentType, parentId, context.getScope());

    // A parent vertex that cannot be found yields an empty list, logged at info level, not an
    // error.
    if (!parentVertex.isPresent()) {
      log.info("Missing parent vertex {} {}", parentType, parentId);
      return Collections.emptyList();
    }

    IShortcutResultGlobalCache cache = null;
    if (isCachingEnabled(isLinkedResponse, shortcutEdgeProperties)) {
      cache = shortcutResultGlobalCache;
    }
    CalculationResult calculationResult;
    // Inverse shortcuts walk from the parent to source vertices, and ordinary ones walk to target
    // vertices. Both calls receive the same tree or model, limits, linked flag and cache.
    if (inverseShortcut) {
      calculationResult =
          pathVertexCalculator.calculateSourceVerticesWithCache(
              parentVertex.get(),
              shortcutTree,
              shortcutModel,
              limits,
              isLinkedResponse,
              cache,
              context.getMetricsContext());
    } else {
      calculationResult =
          pathVertexCalculator.calculateTargetVerticesWithCache(
              parentVertex.get(),
              shortcutTree,
              shortcutModel,
              limits,
              isLinkedResponse,
              cache,
              context.getMetricsContext());
    }

    // The limit check is given the number of results the calculation produced.
    checkLimitsReached(limits, env, calculationResult.getSize());

    // A count without filters only needs how many vertices were reached. When the config flag
    // allows it, the maps are built from vertex keys instead of selected properties. With a
    // filter, full properties are needed so that filterData can match against them.
    if (isTotalCountQuery
        && !arguments.hasFilter()
        && queryServiceConfig
            .getCommonConfiguration()
            .isShortcutCalculationTotalCountUseVertexKey()) {
      return nodePropertyCreator.createVertexKeyNodePropertyMaps(calculationResult.getVertexKeys());
    }

    // The selector decides which properties each map carries and is built from the query's
    // selection in env.
    IPropertySelector propertySelector =
        propertySelectorFactory.buildPropertySelector(queryServiceConfig, env, true);

    // Linked responses are rebuilt from the calculation tree so that nodes follow the paths from
    // the parent. Plain responses are the property maps of the reached vertices in the order the
    // calculator returned them.
    if (isLinkedResponse) {
      return buildLinkedResponse(calculationResult, parentId, propertySelector);
    } else {
      return nodePropertyCreator.createNodePropertyMaps(
          calculationResult.getVertices(), propertySelector);
    }
  }

  /**
   * Caching needs all three conditions: the global switch is on, the response is not linked, and
   * the edge is cacheable. An edge with no cacheable setting falls back to the config default.
   * Example: switch on, plain response, edge unset, default true gives caching; the same case with
   * a linked response never does.
   */
  private boolean isCachingEnabled(
      boolean linkedResponse, ShortcutEdgeProperties shortcutEdgeProperties) {
    return queryServiceConfig.getCommonConfiguration().isRuntimeShortcutCacheEnabled()
        && !linkedResponse
        && shortcutEdgeProperties
                .getCacheable()
                .orElse(queryServiceConfig.isRuntimeShortcutCacheableDefault());
  }

  /**
   * Asks for the ids the caller may see among these maps for the given type and parent, then keeps
   * only the matching maps.
   */
  private List<Map<String, Object>> filterByPermission(
      List<Map<String, Object>> nodePropertyMaps,
      QueryServiceGraphQLContext context,
      String targetType,
      Connection.ParentData parentData,
      boolean isLinked,
      ExecutionContext executionContext) {
    Set<String> permissionedIds =
        permissionedIdsFetcher.getPermissionedIds(
            context, targetType, nodePropertyMaps, parentData);

    // Linked results always get an incomplete-result error added, whether or not anything is
    // removed.
    if (isLinked) {
      // for linked responses we do not know if all ids in the tree were permissioned,
      // so we cannot be certain that the response is complete
      // add an error to the response to that effect
      context.addLinkedResultIncompleteError(executionContext);
    }

    // Linked results go through filterIdsWithPatching, which works on the linked structure. Plain
    // results keep a map only when its "id" value is in the permitted set.
    return isLinked
        ? LinkedResponseUtils.filterIdsWithPatching(nodePropertyMaps, permissionedIds)
        : nodePropertyMaps.stream()
            .filter(properties -> permissionedIds.contains(properties.get("id")))
            .collect(Collectors.toList());
  }

  /**
   * Linked responses pass both the model's type name and the wrapped target type; plain responses
   * pass only the target type.
   */
  private List<Map<String, Object>> obfuscatePermissions(
      boolean linkedResponse,
      String targetTypeFromModel,
      List<Map<String, Object>> nonPermissionedProperties,
      QueryServiceGraphQLContext context,
      String targetType,
      Connection.ParentData parentData) {
    if (linkedResponse) {
      return obfuscatePropertiesFetcher.getObfuscatedPropertiesForWrapperType(context, nonPermissionedProperties, targetTypeFromModel, targetType, parentData);
    } else {
      return obfuscatePropertiesFetcher.getObfuscatedProperties(
          context, nonPermissionedProperties, targetType, parentData);
    }
  }

  private List<Map<String, Object>> applyPagination(
      List<Map<String, Object>> nodePropertyMaps, PaginatedListQueryArguments arguments) {
    // Without first, every map is returned unpaged.
    if (arguments == null || arguments.getFirst() == null) {
      return nodePropertyMaps;
    }

    // Determine the start index of the current page
    int startIndex = getPageStartIndex(nodePropertyMaps, arguments);
    // An out-of-range start or a negative first gives an empty page. An after-cursor whose id is
    // not in the list maps to size and also ends up here.
    if (startIndex < 0 || startIndex >= nodePropertyMaps.size() || arguments.getFirst() < 0) {
      return Collections.emptyList();
    }

    // A page holds up to first + 1 maps. Example: 10 maps, offset 4, first 3 gives endIndex min(8,
    // 10) = 8, so indexes 4 to 7 (four maps); offset 8 gives min(12, 10) = 10, so maps 8 and 9.
    // The result is a subList view over the input list.
    int endIndex = Math.min(startIndex + arguments.getFirst() + 1, nodePropertyMaps.size());
    return nodePropertyMaps.subList(startIndex, endIndex);
  }

  /**
   * An after value takes precedence over offset. An empty after starts at 0. Otherwise the cursor
   * is decoded and the page starts just past the map whose id equals its last id. Example: ids [a,
   * b, c] with last id b gives start 2, while an id not in the list gives 3, which applyPagination
   * turns into an empty page. Without after, offset is used, defaulting to 0.
   */
  private int getPageStartIndex(
      List<Map<String, Object>> nodePropertyMaps, PaginatedListQueryArguments arguments) {
    int startIndex;
    if (arguments.getAfter() != null) {
      if (arguments.getAfter().isEmpty()) {
        startIndex = 0;
      } else {
        CursorModel cursorModel = cursorProvider.getCursorModel(arguments.getAfter());
        int afterIndex =
            ListUtils.indexOf(
                nodePropertyMaps,
                propertyMap ->
                    NodeUtils.getIdFromPropertyMap(propertyMap)
                        .equals(cursorModel.getSortOrderValue().getLastId()));

        startIndex = afterIndex < 0 ? nodePropertyMaps.size() : afterIndex + 1;
      }
    } else {
      startIndex = arguments.getOffset() == null ? 0 : arguments.getOffset();
    }
    return startIndex;
  }

  private void filterData(
      List<Map<String, Object>> nodePropertyMaps, PaginatedListQueryArguments listQueryArguments) {
    Map<String, Object> filters = listQueryArguments.getFilter();
    // Each filter entry removes non-matching maps in place in turn, so the entries combine with
    // AND.
    for (Map.Entry<String, Object> filter : filters.entrySet()) {
      nodePropertyMaps.removeIf(
          nodePropertyMap -> !(nodeMatchesFilter(filter, nodePropertyMap)));
    }
  }

  /**
   * Keys ending in WITHIN_SUFFIX are membership tests: the suffix is stripped to get the property
   * name, and the value is treated as a list that must contain the node's value, while a null list
   * matches nothing. Other keys need the node's value to equal the filter value, and two nulls
   * count as equal.
   */
  private boolean nodeMatchesFilter(
      Map.Entry<String, Object> filter, Map<String, Object> nodePropertyMap) {
    if (filter.getKey().endsWith(FilterInputDefinitionBuilder.WITHIN_SUFFIX)) {
      String filterKey = filter.getKey().substring(0, filter.getKey().length() - FilterInputDefinitionBuilder.WITHIN_SUFFIX.length());
      List<Object> filterValues = (List<Object>)filter.getValue();
      if (filterValues == null) return false;
      Object nodePropertyValue = nodePropertyMap.get(filterKey);
      return filterValues.contains(nodePropertyValue);
    } else {
      Object nodePropertyValue = nodePropertyMap.get(filter.getKey());
      return Objects.equals(nodePropertyValue, filter.getValue());
    }
  }

  /**
   * Sorts in place on one field. Missing values rank above any present value, so they come last in
   * ASC and first in DESC. When both values are strings they are compared lower-cased, so "apple"
   * and "Apple" tie. Other values go to the direction's comparator unchanged.
   */
  private void sortData(List<Map<String, Object>> nodePropertyMaps, PaginatedListQueryArguments listQueryArguments) {
    Optional<SortOrder> orderBy = listQueryArguments.getOrderBy();
    if (orderBy.isPresent()) {
      SortOrder sortOrder = orderBy.get();
      nodePropertyMaps.sort((map1, map2) -> {
        Object fieldToSortOnFromMap1 = map1.get(sortOrder.getField());
        Object fieldToSortOnFromMap2 = map2.get(sortOrder.getField());
        if (fieldToSortOnFromMap1 == null) {
          if (fieldToSortOnFromMap2 == null) {
            return 0;
          }
          return sortOrder.getDirection().equals(SortOrder.Direction.ASC) ? 1 : -1;
        } else if (fieldToSortOnFromMap2 == null) {
          return sortOrder.getDirection().equals(SortOrder.Direction.DESC) ? 1 : -1;
        } else {
          if (fieldToSortOnFromMap1 instanceof String && fieldToSortOnFromMap2 instanceof String) {
            fieldToSortOnFromMap1 = ((String)fieldToSortOnFromMap1).toLowerCase();
            fieldToSortOnFromMap2 = ((String)fieldToSortOnFromMap2).toLowerCase();
          }
          return sortOrder.getDirection().getOrder().compare(fieldToSortOnFromMap1, fieldToSortOnFromMap2);
        }
      });
    }
  }


  /**
   * Counts through the same pipeline with no node limit and no paging. The result reflects
   * filters, and, where permission filtering runs, only permitted nodes.
   */
  public long totalCount(
      DataFetchingEnvironment env,
      PaginatedListQueryArguments arguments,
      Connection.ParentData parentData) {
    return fetchData(env, arguments, parentData, true).size();
  }

  /**
   * Without debug logging a no-op timer is returned, so callers can always call end() without a
   * check.
   */
  private ISimpleMetricTimer getTimerIfDebug(
      MetricsContext metricsContext, Supplier<String> metricNameSupplier) {
    if (log.isDebugEnabled()) {
      return metricsContext.createAndStartMetricTimer(metricNameSupplier.get());
    }
    return (new NoOpMetricTimerFactory()).createAndStartMetricTimer("dummyMetric");
  }
  /**
   * Convert a calculation result tree to a list of property maps that represent it inline.
   */
  public List<Map<String, Object>> buildLinkedResponse(
      CalculationResult calculationResult,
      @NonNull String parentId,
      @NonNull IPropertySelector propertySelector) {
    List<Map<String, Object>> unsortedResponse =
        nodePropertyCreator.createNodePropertyMaps(
            calculationResult.getVertices(), propertySelector);
    // Maps are indexed by their "id" value, and a later map with the same id replaces an earlier
    // one. LinkedResponseUtils then orders and links them by following the calculation tree rooted
    // at parentId.
    Map<String, Map<String, Object>> idToPropertyMap = new HashMap<>();
    unsortedResponse.forEach(propertyMap -> idToPropertyMap.put((String) propertyMap.get("id"), propertyMap));
    List<Map<String, Object>> sortedLinkedResponse =
        LinkedResponseUtils.buildLinkedResponse(
            calculationResult.getCalculationResultTree(), parentId, idToPropertyMap);
    return sortedLinkedResponse;
  }

  /**
   * Linked responses check permissions against the type wrapped inside the target definition, and
   * a linked target without a wrapped type fails with IllegalArgumentException. Plain responses
   * use the target type name as it is.
   */
  private String getTargetType(boolean linkedResponse, DataCatTypeDefinition targetType) {
    if (linkedResponse) {
      Optional<String> wrappedType = GraphQLTypeDefinitionUtils.getWrappedTypeName(targetType);
      if (!wrappedType.isPresent()) {
        throw new IllegalArgumentException(
            "Could not get wrapped type from " + targetType.getTypeName());
      }
      return wrappedType.get();
    } else {
      return targetType.getTypeName();
    }
  }
}
