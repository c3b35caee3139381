package com.vallalor.datacat.query.graphql;

import com.google.common.collect.ImmutableMap;
import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.db.QueryUtils;
import com.vallalor.datacat.commons.graph.path.CalculationResult;
import com.vallalor.datacat.commons.graph.path.InheritancePathUtils;
import com.vallalor.datacat.commons.graph.path.InheritancePathUtils.InheritedNode;
import com.vallalor.datacat.commons.graph.path.PathCollectionDefinition;
import com.vallalor.datacat.commons.graph.path.PathVertexCalculator;
import com.vallalor.datacat.commons.graphql.NodeUtils;
import com.vallalor.datacat.commons.inheritance.InheritanceModel;
import com.vallalor.datacat.commons.inheritance.InheritedEdgeIndex;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.PropagatedEdgeProperties;
import com.vallalor.datacat.commons.shortcuts.v2.ShortcutModel;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;
import com.vallalor.datacat.query.configuration.QueryServiceConfig;
import com.vallalor.datacat.query.graphql.datafetcher.model.InheritanceQueryArguments;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.ObfuscateProperties;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.PermissionMode;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLList;
import graphql.schema.GraphQLOutputType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class InheritedAttributeFetcherDAO {
  private static final Logger LOGGER = LoggerFactory.getLogger(InheritedAttributeFetcherDAO.class);

  private final QueryServiceConfig queryServiceConfig;
  private final ObfuscateProperties obfuscateProperties;
  private final PermissionedIdsFetcher permissionedIdsFetcher;

  /**
   * Matches whole wrapped type names that begin with Inherited and end with Result, such as
   * InheritedFooResult; matches() requires the entire name to fit, so FooInheritedFooResultX does
   * not.
   */
  private static final Pattern RESULT_TYPE_PATTERN = Pattern.compile("^Inherited.*Result$");

  private final PathVertexCalculator pathVertexCalculator;
  private final NodePropertyCreator nodePropertyCreator;
  private final VertexTypeFilter vertexTypeFilter;
  private final IGraphSource graphSource;
  private final PropertySelectorFactory propertySelectorFactory;
  private final InheritedEdgeIndex inheritedEdgeIndex;
  private final DataCatTypeRegistry typeRegistry;

  /**
   * Gives true only when inherited attributes are enabled in config and the field type is a
   * GraphQLList whose directly wrapped type name fits RESULT_TYPE_PATTERN. A field with no type,
   * or a list held inside another wrapper type, gives false.
   */
  public boolean isInheritedAttribute(DataFetchingEnvironment env) {
    if (!queryServiceConfig.getCommonConfiguration().isInheritedAttributesEnabled()
      || env.getFieldType() == null) {
      return false;
    }
    GraphQLOutputType outputType = env.getFieldType();
    return outputType instanceof GraphQLList && RESULT_TYPE_PATTERN.matcher(
      ((GraphQLList) env.getFieldType()).getWrappedType().getName()).matches();
  }

  /**
   * Returns the inherited result rows for the parent object held in env.getSource(). The list is
   * empty when no inheritance index is loaded, when the parent vertex cannot be found in the
   * caller's scope, or when no first propagation result is found; permission filtering can shrink
   * it further.
   */
  public Collection<Map<String, Object>> fetchData(@NonNull DataFetchingEnvironment env,
                                                   InheritanceQueryArguments arguments,
                                                   Connection.ParentData parentData,
                                                   CommonConfiguration commonConfiguration) {

    // Returns before any graph access when neither the legacy nor the shortcut index holds
    // entries.
    if (isInheritedEdgeMapEmpty()) {
      return Collections.emptyList();
    }

    QueryServiceGraphQLContext context = env.getContext();
    QueryLimits limits = context.getQueryLimits();

    // The parent row's id and type are used to reload its vertex, limited to the request scope.
    Map<String, Object> parentProperties = env.getSource();
    String parentId = NodeUtils.getIdFromPropertyMap(parentProperties);
    String parentType = NodeUtils.getTypeFromPropertyMap(parentProperties);
    Optional<Vertex> parentVertex = QueryUtils.getVertex(graphSource.getGraph(),
      vertexTypeFilter, parentType, parentId, context.getScope());
    if (!parentVertex.isPresent()) {
      LOGGER.info("Missing parent vertex {} {}", parentType, parentId);
      return Collections.emptyList();
    }

    InheritanceModel oldModel = inheritedEdgeIndex.getInheritancePath(parentData.getParentType(),
      parentData.getParentField());

    CalculationResult calculationResult;
    Set<String> branchLeaderTypes;
    Set<String> rawTargetTypeSet;
    // The shortcut model is used only when both flags are on; with either one off, the legacy
    // model and its first path definition are used. Both branches must set the result, the branch
    // leader types and the raw target types.
    if (commonConfiguration.isNewShortcutModelEnabled() && commonConfiguration.isNewInheritanceModelEnabled()) {
      ShortcutModel shortcutModel = inheritedEdgeIndex.getInheritanceShortcutModel(parentData.getParentType(),
        parentData.getParentField());
      calculationResult = pathVertexCalculator.calculateInheritedVerticesNewModel(
        parentVertex.get(),
        shortcutModel,
        limits
      );
      branchLeaderTypes = shortcutModel.getBranchLeaderTypes();
      rawTargetTypeSet = shortcutModel.getRawTargetTypeSet();
    } else {
      PathCollectionDefinition inheritancePath = oldModel.getFirstModel();
      calculationResult = pathVertexCalculator.calculateInheritedVertices(parentVertex.get(),
        inheritancePath, limits, context.getMetricsContext());
      branchLeaderTypes = oldModel.getBranchLeaderTypes();
      rawTargetTypeSet = inheritancePath.getRawTargetTypeSet();
    }

    // Rows are built without permission checks first; the permission step then works on the ids of
    // these finished rows.
    List<Map<String, Object>> nonPermissionResponse =
      buildResponse(calculationResult, env, parentData, branchLeaderTypes);

    return applyPermissionCheck(env, arguments, parentData, nonPermissionResponse, rawTargetTypeSet);
  }

  /**
   * True only if both the legacy edge map and the shortcut model map are empty; one populated map
   * is enough to continue.
   */
  private boolean isInheritedEdgeMapEmpty() {
    return inheritedEdgeIndex.getInheritedEdgeMap().size() == 0
      && inheritedEdgeIndex.getInheritedShortcutModelMap().size() == 0;
  }

  /**
   * Reduces the calculation result to at most one row. getFirstPropagationResult walks the result
   * tree from the parent id, looking for the attribute named by this field's propagated edge, and
   * picks one vertex; every other vertex is removed before the maps are built.
   */
  List<Map<String, Object>> buildResponse(CalculationResult calculationResult,
                                          @NonNull DataFetchingEnvironment env,
                                          @NonNull Connection.ParentData parentData, Set<String> branchLeaderTypes) {

    PropagatedEdgeProperties props = getInheritedEdgeProperties(env, parentData);

    // keepSortAndFilterProperty is true here; it reaches the GraphQL-driven selector when property
    // selection is enabled.
    IPropertySelector propertySelector = propertySelectorFactory.buildPropertySelector(queryServiceConfig, env, true);

    List<Vertex> resultVertices = calculationResult.getVertices();
    // Keyed by the _id property value; if two result vertices share an _id, Collectors.toMap
    // throws IllegalStateException.
    Map<String, Vertex> vertexIdMap =
      resultVertices.stream().collect(Collectors.toMap(vertex -> vertex.property("_id").value().toString(),
        Function.identity()));

    Optional<InheritedNode> firstNode =
      InheritancePathUtils.getFirstPropagationResult(parentData.getParentId(),
        props.getBaseAttributeName(),
        calculationResult.getCalculationResultTree(),
        vertexIdMap,
        branchLeaderTypes);

    if (!firstNode.isPresent()) {
      return new ArrayList<>();
    }

    // Keep only the vertices of the first propagation result
    resultVertices.removeIf(vertex ->
      !vertex.property("_id").value().toString().equals(firstNode.get().getVertexId()));
    // resultVertices now holds at most the chosen vertex, so at most one map is built here.
    List<Map<String, Object>> resultProperties =
      nodePropertyCreator.createNodePropertyMaps(resultVertices, propertySelector);

    // The one-entry map links the chosen id to its InheritedNode, so the next step can read its
    // distance and edges.
    addGeneratedFieldsToResultProperties(resultProperties,
      ImmutableMap.of(firstNode.get().getVertexId(), firstNode.get()),
      props.getBaseAttributeName(),
      vertexIdMap);

    return resultProperties;
  }

  /**
   * Adds wrapper fields to each row in place. assetId copies id, and distance and edges come from
   * the InheritedNode stored under that id. attribute is the attribute name, value is the vertex's
   * attribute value or null when absent, and _isWrapper is set to true. Each row's id must be a
   * key in both maps, or a null lookup throws NullPointerException.
   */
  void addGeneratedFieldsToResultProperties(List<Map<String, Object>> resultProperties,
                                            Map<String, InheritedNode> inheritedNodes,
                                            String attributeName,
                                            Map<String, Vertex> vertexIdMap) {
    for (Map<String, Object> props : resultProperties) {
      String vertexId = props.get("id").toString();
      Vertex v = vertexIdMap.get(vertexId);

      InheritedNode inheritedNode = inheritedNodes.get(vertexId);

      props.put("assetId", props.get("id"));
      props.put("distance", inheritedNode.getDistance());
      props.put("edges", inheritedNode.getEdges());
      props.put("attribute", attributeName);
      VertexProperty<String> valueProperty = v.property(attributeName);
      props.put("value", valueProperty.isPresent() ? valueProperty.value() : null);
      props.put("_isWrapper", true);
    }
  }

  /**
   * Returns the propagated edge definition stored under this field's name on the parent type;
   * buildResponse reads the base attribute name from it.
   */
  PropagatedEdgeProperties getInheritedEdgeProperties(DataFetchingEnvironment environment, Connection.ParentData parentData) {
    DataCatTypeDefinition typeDefinition = typeRegistry.getTypeDefinition(parentData.getParentType());
    return typeDefinition.getPropagatedEdges().get(environment.getField().getName());
  }

  public List<Map<String, Object>> applyPermissionCheck(DataFetchingEnvironment env,
                                                        InheritanceQueryArguments arguments,
                                                        Connection.ParentData parentData,
                                                        List<Map<String, Object>> nonPermissionedProperties,
                                                        Set<String> rawTargetTypeSet) {
    QueryServiceGraphQLContext context = env.getContext();
    List<Map<String, Object>> permissionedProperties;
    PermissionMode permissionMode = arguments.getPermissionMode();
    if (permissionMode == PermissionMode.FILTER || !queryServiceConfig.isPermissionsObfuscationEnabled()) {
      permissionedProperties = filterByPermission(nonPermissionedProperties, context, rawTargetTypeSet, parentData);

      context.addInheritanceIncompleteError(env.getExecutionContext());
    } else if (permissionMode == PermissionMode.OBFUSCATE) {
      permissionedProperties = obfuscateByPermission(nonPermissionedProperties, context, rawTargetTypeSet, parentData);
    } else {
      throw new IllegalArgumentException(String.format("Unknown Permission Mode: %s", permissionMode));
    }
    return permissionedProperties;
  }

  /**
   * Joins the visible ids from every raw target type, so a row visible under any one of them
   * survives. Rows whose id is in that combined set are kept in their original order.
   */
  List<Map<String, Object>> filterByPermission(List<Map<String, Object>> nodePropertyMaps,
                                               QueryServiceGraphQLContext context,
                                               Set<String> targetTypeSet,
                                               Connection.ParentData parentData) {
    Set<String> permissionedIds = new HashSet<>();
    for (String targetType: targetTypeSet) {
      permissionedIds.addAll(permissionedIdsFetcher.getPermissionedIds(context, targetType, nodePropertyMaps, parentData));
    }
    return nodePropertyMaps.stream()
      .filter(properties -> permissionedIds.contains(properties.get("id")))
      .collect(Collectors.toList());
  }

  List<Map<String, Object>> obfuscateByPermission(List<Map<String, Object>> nodePropertyMaps,
                                                  QueryServiceGraphQLContext context,
                                                  Set<String> targetTypeSet,
                                                  Connection.ParentData parentData) {
    Set<String> permissionedIds = new HashSet<>();
    for (String targetType: targetTypeSet) {
      permissionedIds.addAll(permissionedIdsFetcher.getPermissionedIds(context, targetType, nodePropertyMaps, parentData));
    }
    nodePropertyMaps = obfuscateProperties.obfuscateInheritedNode(permissionedIds, nodePropertyMaps);
    return nodePropertyMaps;
  }

  public long totalCount(@NonNull DataFetchingEnvironment env,
                         InheritanceQueryArguments arguments,
                         Connection.ParentData parentData) {
    return 0;
  }
}
