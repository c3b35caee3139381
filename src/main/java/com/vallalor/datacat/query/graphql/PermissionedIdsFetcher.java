/*
 * Returns the ids from the given rows whose vertices the authorized user may see for a root type.
 * A single Gremlin traversal is built step by step: vertices that are not placeholders, in the
 * request scope, with an _id among the row ids. The type filter and then the permission
 * interpreter narrow it further, and it runs under the query's remaining time budget.
 */
package com.vallalor.datacat.query.graphql;

import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;
import com.vallalor.datacat.commons.vertex.VertexUtils;
import com.vallalor.datacat.query.graphql.datafetcher.interpreter.PermissionsFilterInterpreter;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.apache.tinkerpop.gremlin.process.traversal.P;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class PermissionedIdsFetcher {
  private final IGraphSource graphSource;
  private final VertexTypeFilter vertexTypeFilter;
  private final PermissionsFilterInterpreter permissionsFilterInterpreter;

  /**
   * Row ids are read with String.valueOf, so a missing id becomes the string "null". An empty row
   * list gives an empty within set, which matches no vertex, so the result is empty.
   */
  public Set<String> getPermissionedIds(QueryServiceGraphQLContext context, String rootType,
                                        List<Map<String, Object>> nonPermissionedProperties,
                                        Connection.ParentData parentData) {
    final GraphTraversal<Vertex, Vertex> traversal = graphSource.getGraph().traversal().V()
      .hasNot("_placeholderNodeCreatedAt");

    Set<String> nonPermissionedIds = nonPermissionedProperties.stream()
      .map(properties -> String.valueOf(properties.get("id"))).collect(Collectors.toSet());

    traversal.has("_scope", context.getScope());
    traversal.has("_id", P.within(nonPermissionedIds));
    vertexTypeFilter.apply(traversal, rootType);

    permissionsFilterInterpreter.interpret(traversal, context.getAuthorizedUser(), rootType,
      parentData);
    // Limits the traversal to the time left in the request, so this permission query cannot run
    // past the overall limit.
    traversal.timeLimit(context.getQueryLimits().getRemainingTimeMillis());
    Set<String> permissionedIds = traversal.toList().stream().map(vertex ->
      VertexUtils.getVertexId(vertex)).collect(Collectors.toSet());

    return permissionedIds;
  }
}
