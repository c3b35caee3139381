package com.vallalor.datacat.query.graphql.datafetcher.permissions;

import com.vallalor.datacat.query.configuration.QueryServiceConfig;
import com.vallalor.datacat.query.graphql.IPropertySelector;
import com.vallalor.datacat.query.graphql.NodePropertyCreator;
import com.vallalor.datacat.query.graphql.ObfuscatePropertiesFetcher;
import com.vallalor.datacat.query.graphql.QueryLimits;
import com.vallalor.datacat.query.graphql.datafetcher.PermissionsHelper;
import com.vallalor.datacat.query.graphql.datafetcher.interpreter.PaginationInterpreter;
import com.vallalor.datacat.query.graphql.datafetcher.interpreter.PermissionsFilterInterpreter;
import com.vallalor.datacat.query.graphql.datafetcher.interpreter.RestrictPermissionsBypass;
import com.vallalor.datacat.query.graphql.datafetcher.interpreter.SortOrderInterpreter;
import com.vallalor.datacat.query.graphql.datafetcher.model.PaginatedListQueryArguments;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLType;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class PermissionModePropertiesHandler {
    private final QueryServiceConfig queryServiceConfig;
    private final PermissionsHelper permissionsHelper;
    private final NodePropertyCreator nodePropertyCreator;
    private final ObfuscatePropertiesFetcher obfuscatePropertiesFetcher;
    private final RestrictPermissionsBypass restrictPermissionBypass;
    private final SortOrderInterpreter sortOrderInterpreter;
    private final PermissionsFilterInterpreter permissionsFilterInterpreter;
    private final PaginationInterpreter paginationInterpreter;

    public List<Map<String, Object>> buildProperties(
            DataFetchingEnvironment environment, GraphQLType type, GraphTraversal<Vertex, Vertex> traversal,
            QueryServiceGraphQLContext context, int size, PaginatedListQueryArguments arguments,
            QueryLimits limits, Connection.ParentData parentData,
            IPropertySelector propertySelector) {

        boolean shouldRestrictPermissions = restrictPermissionBypass.shouldRestrictPermissions(context.getAuthorizedUser(), type.getName());

        if (shouldFilterProperties(context, arguments)) {
            if (shouldRestrictPermissions) {
                // The bypass builds the result from the environment and parent data alone, and the
                // traversal is never run.
                return restrictPermissionBypass.filter(environment, parentData);
            } else {
                return getFilteredProperties(type, traversal, context, size, arguments, limits, parentData, propertySelector);
            }
        } else if (arguments.getPermissionMode() == PermissionMode.OBFUSCATE) {
            // shouldRestrictPermissions is passed on as the shouldRestrictTaggables parameter.
            return getObfuscatedProperties(environment, shouldRestrictPermissions, type, traversal, context, size, arguments, limits, parentData, propertySelector);
        }

        throw new IllegalArgumentException("Unsupported PermissionMode " + arguments.getPermissionMode());
    }

    private boolean shouldFilterProperties(QueryServiceGraphQLContext context, PaginatedListQueryArguments arguments) {
        return !permissionsHelper.continuePermissionsCheck(context.getAuthorizedUser()) ||
                arguments.getPermissionMode() == PermissionMode.FILTER ||
                !queryServiceConfig.isPermissionsObfuscationEnabled();
    }

    private List<Map<String, Object>> getFilteredProperties(GraphQLType type, GraphTraversal<Vertex, Vertex> traversal,
                                                            QueryServiceGraphQLContext context, int size,
                                                            PaginatedListQueryArguments arguments,
                                                            QueryLimits limits,
                                                            Connection.ParentData parentData,
                                                            IPropertySelector propertySelector) {
        // The permission step is added before sorting and page limits, so the page size counts
        // only vertices the user may see.
        permissionsFilterInterpreter.interpret(traversal, context.getAuthorizedUser(), type.getName(), parentData);
        sortOrderInterpreter.interpret(traversal, arguments.getOrderBy());
        paginationInterpreter.setPageLimits(traversal, type.getName(), context.getScope(), size, arguments, parentData);

        // The traversal gets only the time left in the query budget.
        traversal.timeLimit(limits.getRemainingTimeMillis());
        List<Map<String, Object>> permissionedProperties = nodePropertyCreator.createNodePropertyMaps(traversal.toList(), propertySelector);
        return obfuscatePropertiesFetcher.getUserVisibilityObfuscatedProperties(context, permissionedProperties, type.getName(), parentData);
    }

    private List<Map<String, Object>> getObfuscatedProperties(DataFetchingEnvironment environment,
                                                              boolean shouldRestrictTaggables,
                                                              GraphQLType type,
                                                              GraphTraversal<Vertex, Vertex> traversal,
                                                              QueryServiceGraphQLContext context, int size,
                                                              PaginatedListQueryArguments arguments,
                                                              QueryLimits limits,
                                                              Connection.ParentData parentData,
                                                              IPropertySelector propertySelector) {
        // No permission step is added here, so the page limit counts permitted and unpermitted
        // vertices alike.
        sortOrderInterpreter.interpret(traversal, arguments.getOrderBy());
        paginationInterpreter.setPageLimits(traversal, type.getName(), context.getScope(), size, arguments, parentData);
        traversal.timeLimit(limits.getRemainingTimeMillis());

        List<Map<String, Object>> nonPermissionedProperties = nodePropertyCreator.createNodePropertyMaps(traversal.toList(), propertySelector);
        // The maps hold every fetched vertex, whether or not it is permitted, and the next call
        // decides what to blank out.
        if (shouldRestrictTaggables) {
            return restrictPermissionBypass.obfuscate(environment, parentData, type.getName(), nonPermissionedProperties, context.getAuthorizedUser());
        } else {
            return obfuscatePropertiesFetcher.getObfuscatedProperties(context, nonPermissionedProperties, type.getName(), parentData);
        }
    }
}
