/*
 * Adds permission conditions to a Sqlg SQL query that is being built. The direct path checks
 * permissions on the columns of the queried vertex label itself. The container path first joins
 * the container-permission edge table and the container vertex table. It may also limit the
 * container type names, then applies the same checks to the container label's columns. Both paths
 * share one private routine that turns each permission check from PermissionsHelper into a clause
 * with its parameters and hands them all to the clause builder at once.
 */
package com.vallalor.datacat.query.graphql.datafetcher.sqlg;

import com.vallalor.datacat.commons.auth.AuthorizedUser;
import com.vallalor.datacat.commons.db.sql.RawSqlQueryBuilder;
import com.vallalor.datacat.commons.db.sql.SqlClauseBuilder;
import com.vallalor.datacat.commons.db.sql.SqlgHelper;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.query.graphql.datafetcher.PermissionsHelper;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

// Helper class for augmenting a Sqlg query with relevant permissions.
@Component
@AllArgsConstructor
public class PermissionsAugmentor {
    /**
     * Source of the per-user permission checks; the class keeps no other state.
     */
    private final PermissionsHelper permissionsHelper;

    // Builds and adds direct permission clause to the given SQL query builder.
    void augmentDirectPermission(
            final SqlClauseBuilder sqlClauseBuilder,
            final AuthorizedUser authorizedUser,
            final DataCatTypeDefinition typeDefinition,
            final String vertexLabel
    ) {
        // No joins are added here, so the checks read columns of vertexLabel, the label being
        // queried.
        augmentPermissionInternal(sqlClauseBuilder, authorizedUser, typeDefinition, vertexLabel);
    }

    // Builds and adds container permission clause to the given SQL query builder.
    void augmentContainerPermission(
            final SqlgHelper.SqlBuilders sqlBuilders,
            final AuthorizedUser authorizedUser,
            final DataCatTypeDefinition typeDefinition,
            final String vertexLabel,
            final String containerVertexLabel,
            final List<String> containerTypeNameFilters
    ) {
        final RawSqlQueryBuilder rawSqlQueryBuilder = sqlBuilders.rawSqlQueryBuilder;
        // Matches the queried vertex ID to the out-vertex column of the _containerPermission edge
        // table. The next join depends on this edge table, because it matches the container ID to
        // the edge's in-vertex column.
        rawSqlQueryBuilder.joinTable(
                SqlgHelper.getSqlgTableNameForEdgeLabel("_containerPermission"),
                SqlgHelper.getSqlgColumnNameForVertexProperty("ID"),
                SqlgHelper.getSqlgColumnNameForOutVertexOfEdge(vertexLabel));
        rawSqlQueryBuilder.joinTable(
                SqlgHelper.getSqlgTableNameForVertexLabel(containerVertexLabel),
                SqlgHelper.getSqlgColumnNameForInVertexOfEdge(containerVertexLabel),
                SqlgHelper.getSqlgColumnNameForVertexProperty("ID"));

        final SqlClauseBuilder sqlClauseBuilder = sqlBuilders.sqlClauseBuilder;
        // An empty filter list adds no clause, so containers of any type name match. With filters
        // ["A", "B"] the clause is the container's _typename column followed by " IN (?,?)", with
        // parameters A and B in that order.
        if(!containerTypeNameFilters.isEmpty()){
            final String typeNameParametersPlaceholder = " IN (" + containerTypeNameFilters.stream().map(t -> "?").collect(Collectors.joining(",")) + ")";
            sqlClauseBuilder.addParameterizedClause(
                    SqlgHelper.getSqlgColumnNameForVertexProperty(containerVertexLabel, "_typename") + typeNameParametersPlaceholder,
                    containerTypeNameFilters.stream().map(Object.class::cast).collect(Collectors.toList()));
        }

        // The checks are built for containerVertexLabel, not vertexLabel, so they test the joined
        // container's permission columns rather than the counted vertex's.
        augmentPermissionInternal(sqlClauseBuilder, authorizedUser, typeDefinition, containerVertexLabel);
    }

    /**
     * Shared by both public paths; the label given decides which table's columns the permission
     * checks refer to.
     */
    private void augmentPermissionInternal(
            final SqlClauseBuilder sqlClauseBuilder,
            final AuthorizedUser authorizedUser,
            final DataCatTypeDefinition typeDefinition,
            final String vertexWithPermissionsLabel
    ) {
        final List<PermissionsHelper.PermissionCheck> permissionChecks = permissionsHelper.buildPermissionChecks(
                authorizedUser, typeDefinition);
        // Each check renders its SQL and parameters against the given label, keeping the same
        // order as the checks list.
        final List<SqlClauseBuilder.SqlClauseWithParameters> permissionClauses =
                permissionChecks.stream().map(pc -> pc.asSqlClauseWithParameters(vertexWithPermissionsLabel))
                        .collect(Collectors.toList());
        // Clauses and parameter lists are passed as two parallel lists, so index i in each comes
        // from the same permission check and placeholders stay aligned with their values.
        sqlClauseBuilder.addParameterizedDisjunctionClause(
                permissionClauses.stream()
                        .map(SqlClauseBuilder.SqlClauseWithParameters::getClause).collect(Collectors.toList()),
                permissionClauses.stream()
                        .map(SqlClauseBuilder.SqlClauseWithParameters::getParameters).collect(Collectors.toList()));

    }
}
