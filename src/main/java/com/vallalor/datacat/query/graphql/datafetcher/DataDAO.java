/*
 * Reads vertices from the graph for GraphQL fields: fetchData returns property maps and countData
 * returns a total. Both first check that the authenticated user may query GraphQL and that their
 * data is available. They then build a traversal for the type and parent data and run
 * applyFilterInterpreters, which enforces the required top-level filter, pins the traversal to the
 * context scope and adds field filters. fetchData leaves property selection and permission
 * handling to the properties handler. countData either delegates to a raw SQL count or counts the
 * filtered traversal itself.
 */
package com.vallalor.datacat.query.graphql.datafetcher;

import com.vallalor.datacat.commons.auth.AccessDeniedGraphQLError;
import com.vallalor.datacat.commons.auth.ClientSideException;
import com.vallalor.datacat.commons.auth.IAuthorizationHelper;
import com.vallalor.datacat.commons.availability.IDataAvailabilityChecker;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.metadata.IndexingStatusStore;
import com.vallalor.datacat.commons.metadata.backfill.IBackfillMetadataFetcher;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.query.configuration.QueryServiceConfig;
import com.vallalor.datacat.query.error.FilterRequiredGraphQLError;
import com.vallalor.datacat.query.graphql.IPropertySelector;
import com.vallalor.datacat.query.graphql.PropertySelectorFactory;
import com.vallalor.datacat.query.graphql.QueryLimits;
import com.vallalor.datacat.query.graphql.datafetcher.interpreter.FieldFilterGraphQLQueryInterpreter;
import com.vallalor.datacat.query.graphql.datafetcher.interpreter.PermissionsFilterInterpreter;
import com.vallalor.datacat.query.graphql.datafetcher.model.PaginatedListQueryArguments;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.PermissionMode;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.PermissionModePropertiesHandler;
import com.vallalor.datacat.query.graphql.datafetcher.sqlg.TotalCountQuery;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;
import com.vallalor.domain.content.v1.UserOuterClass;

import graphql.language.SourceLocation;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLType;
import graphql.validation.ValidationError;
import graphql.validation.ValidationErrorType;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Graph;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.umlg.sqlg.structure.SqlgGraph;

@RequiredArgsConstructor
public class DataDAO {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataDAO.class);

    private final QueryServiceConfig queryServiceConfig;
    private final IGraphSource graphSource;
    private final IAuthorizationHelper authorizationHelper;
    private final IDataAvailabilityChecker dataAvailabilityChecker;
    private final IndexingStatusStore indexingStatusStore;
    private final PermissionsFilterInterpreter permissionsFilterInterpreter;
    private final FieldFilterGraphQLQueryInterpreter fieldFilterGraphQLQueryInterpreter;
    private final PermissionModePropertiesHandler permissionModePropertiesHandler;
    private final TotalCountQuery totalCountQuery;
    private final TraversalCreator traversalCreator;
    private final PropertySelectorFactory propertySelectorFactory;
    private final DataCatTypeRegistry typeRegistry;
    private final IBackfillMetadataFetcher backfillMetadataFetcher;

    public List<Map<String, Object>> fetchData(
        @NonNull DataFetchingEnvironment environment,
        @NonNull GraphQLType type,
        int size,
        @NonNull PaginatedListQueryArguments arguments,
        Connection.ParentData parentData
    ) {
        QueryServiceGraphQLContext context = environment.getContext();
        QueryLimits limits = context.getQueryLimits();

        // Access is checked before the backfill and limit checks, so a denied user gets an error
        // even when limits are already exhausted.
        validateAccessible(context);

        // An unfinished backfill does not stop the fetch; it only records an error on the context,
        // and whatever data exists is still returned.
        if (!isContentBackfillComplete(context.getScope())) {
            context.addBackfillError(
                environment.getExecutionContext(),
                backfillMetadataFetcher.getBackfillMetadata()
            );
        }

        // Once limits are used up, no traversal is built and the caller receives an empty list.
        if (limits.limitReached()) {
            return Collections.emptyList();
        }

        GraphTraversal<Vertex, Vertex> traversal =
            traversalCreator.buildTraversal(context, type.getName(), parentData);

        // May throw a ClientSideException before any property is read when a required filter is
        // missing or empty.
        applyFilterInterpreters(type, traversal, context, arguments, parentData);

        IPropertySelector propertySelector =
            propertySelectorFactory.buildPropertySelector(queryServiceConfig, environment, false);

        // The traversal above does not fetch any properties; all property traversals get added in the
        // properties handler below.
        return permissionModePropertiesHandler.buildProperties(
            environment,
            type,
            traversal,
            context,
            size,
            arguments,
            limits,
            parentData,
            propertySelector
        );
    }

    /**
     * Counts matching vertices. Unlike fetchData, it neither records backfill errors nor returns
     * early when node limits are reached, though the traversal path is bounded by the remaining
     * time.
     */
    public Long countData(
        @NonNull DataFetchingEnvironment environment,
        @NonNull GraphQLType type,
        PaginatedListQueryArguments arguments,
        Connection.ParentData parentData
    ) {
        QueryServiceGraphQLContext context = environment.getContext();

        validateAccessible(context);

        Graph graph = graphSource.getGraph();

        // Raw SQL is used only on a Sqlg-backed graph and only when every filter can be expressed
        // against scalar fields; otherwise the count falls through to the traversal below.
        if (
            graph instanceof SqlgGraph &&
                areFiltersValidForRawSql(arguments, type.getName())
        ) {
            return totalCountQuery.getTotalCountForType(
                arguments.getPermissionMode(),
                context.getAuthorizedUser(),
                (SqlgGraph) graph,
                context.getScope(),
                type.getName(),
                parentData,
                arguments.getFilter()
            );
        }

        // Fall back to the regular traversal when raw SQL can't be used.
        GraphTraversal<Vertex, Vertex> traversal =
            traversalCreator.buildTraversal(context, type.getName(), parentData);

        applyFilterInterpreters(type, traversal, context, arguments, parentData);

        if (
            arguments.getPermissionMode() == PermissionMode.FILTER ||
                !queryServiceConfig.isPermissionsObfuscationEnabled()
        ) {
            permissionsFilterInterpreter.interpret(
                traversal,
                context.getAuthorizedUser(),
                type.getName(),
                null
            );
        }

        // The count is cut off after the time left in the query's limits, measured in
        // milliseconds.
        return traversal
            .timeLimit(context.getQueryLimits().getRemainingTimeMillis())
            .count()
            .next();
    }

    /**
     * Requests through this service are only allowed for users who may query GraphQL
     * and whose data is available.
     */
    private void validateAccessible(
        QueryServiceGraphQLContext context
    ) {
        if (!authorizationHelper.isUserAllowedToQueryGraphQL(context.getAuthenticatedUser())) {
            throw new ClientSideException(
                new AccessDeniedGraphQLError("You are not authorized to use the Metadata API.")
            );
        }
        dataAvailabilityChecker.checkAvailabilityForUser(context.getAuthenticatedUser());
    }

    private boolean isContentBackfillComplete(String scope) {
        return
            this.indexingStatusStore.areAllBackfillsComplete(scope);
    }

    /**
     * Decides whether a filter map can go to the raw SQL count. An empty map passes and an
     * unregistered type fails. Null values are skipped, and every other value must be a String,
     * Integer[] or Boolean whose key is a scalar field of the type. For example, {name: "a",
     * active: true} passes if both are scalar fields, while a list or nested map value fails at
     * once.
     */
    private boolean areFiltersValidForRawSql(
        final PaginatedListQueryArguments arguments,
        final String vertexType
    ) {
        if (arguments.getFilter().isEmpty()) {
            return true;
        }

        DataCatTypeDefinition vertexTypeDef = typeRegistry.getTypeDefinition(vertexType);
        if (vertexTypeDef == null) {
            return false;
        }

        for (Map.Entry<String, Object> filter : arguments.getFilter().entrySet()) {
            if (filter.getValue() == null) {
                continue;
            }

            if (
                filter.getValue() instanceof String ||
                    filter.getValue() instanceof Integer[] ||
                    filter.getValue() instanceof Boolean
            ) {
                if (!vertexTypeDef.getScalarField(filter.getKey()).isPresent()) {
                    return false;
                }
                continue;
            }

            return false;
        }

        return true;
    }

    private void applyFilterInterpreters(
        GraphQLType graphQLType,
        GraphTraversal<Vertex, Vertex> traversal,
        QueryServiceGraphQLContext context,
        PaginatedListQueryArguments arguments,
        Connection.ParentData parentData
    ) {
        // The two errors tell apart a filter argument that was given but empty from one that was
        // left out.
        if (isFilterArgumentInvalid(graphQLType.getName(), context, arguments, parentData)) {
            if (arguments.hasFilter()) {
                throw new ClientSideException(
                    new ValidationError(
                        ValidationErrorType.BadValueForDefaultArg,
                        (SourceLocation) null,
                        " 'filter' must not be empty "
                    )
                );
            } else {
                throw new ClientSideException(new FilterRequiredGraphQLError());
            }
        }

        String scope = context.getScope();
        // Every traversal is restricted to the context scope before the caller's field filters are
        // added.
        traversal.has("_scope", scope);

        // Filter by specified properties
        fieldFilterGraphQLQueryInterpreter.filterByFields(
            traversal,
            arguments.getFilter()
        );
    }

    /**
     * Returns true only when all four conditions hold: the user is not a server or site admin, the
     * query is top level (no parent data), the type is registered and requires a top-level filter,
     * and the filter is absent or empty. For example, an admin or a nested field with no filter
     * passes, while a regular user querying such a type without a filter fails.
     */
    private boolean isFilterArgumentInvalid(
            String typeName,
            QueryServiceGraphQLContext context,
            PaginatedListQueryArguments arguments,
            Connection.ParentData parentData
    ) {
        UserOuterClass.User user = context.getAuthenticatedUser();
        boolean isAdmin = authorizationHelper.isUserServerOrSiteAdmin(user);
        DataCatTypeDefinition typeDefinition = typeRegistry.getTypeDefinition(typeName);
        boolean isFilterRequired = (typeDefinition != null)
                && (typeDefinition.hasRequiredTopLevelFilter());
        boolean isFilterValid = arguments.hasFilter() && !arguments.getFilter().isEmpty();
        boolean isTopLevelQuery = (parentData == null);
        return (!isAdmin && isTopLevelQuery && isFilterRequired && !isFilterValid);
    }
}
