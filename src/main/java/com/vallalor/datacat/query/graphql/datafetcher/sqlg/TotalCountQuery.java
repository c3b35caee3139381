/*
 * Counts the vertices of a GraphQL type within one scope by running raw SQL count queries on the
 * Sqlg transaction's JDBC connection. It first resolves the type's vertex labels, the parent's
 * labels and the candidate permission containers. It then builds one query per combination of
 * these and adds the results together. Each query carries scope, type-name, tombstone and
 * placeholder conditions, parent conditions, a permission clause and equality filters. Dummy
 * labels stand for "no parent", "skip permissions" and "direct permission", so those cases pass
 * through the same nested loops as real labels.
 */
package com.vallalor.datacat.query.graphql.datafetcher.sqlg;

import com.vallalor.datacat.commons.auth.AuthorizedUser;
import com.vallalor.datacat.commons.db.ParentDataAugmentor;
import com.vallalor.datacat.commons.db.sql.RawSqlQueryBuilder;
import com.vallalor.datacat.commons.db.sql.SqlClauseBuilder;
import com.vallalor.datacat.commons.db.sql.SqlgHelper;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.permission.ContainerPermissionEdgeIndex;
import com.vallalor.datacat.commons.schema.permission.PermissionsSchemaHelper;
import com.vallalor.datacat.commons.vertex.VertexLabelCache;
import com.vallalor.datacat.query.configuration.QueryServiceConfig;
import com.vallalor.datacat.query.graphql.datafetcher.PermissionsHelper;
import com.vallalor.datacat.query.graphql.datafetcher.interpreter.RestrictPermissionsBypass;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.PermissionMode;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;
import org.umlg.sqlg.structure.SqlgGraph;

// TotalCountQuery counts the vertices of a GraphQL type using Sqlg.
// This class is responsible for constructing count queries with parent, permission and filter clauses, and running
// them against the database.
@AllArgsConstructor
@Slf4j
@Component
public class TotalCountQuery {
    /**
     * Sentinel container label meaning no permission clause is added to the query.
     */
    private static final String DUMMY_NO_PERMISSION_LABEL = "_dummyNoPermissionLabel";
    /**
     * Sentinel container label meaning permission checks go on the counted label itself, with no
     * container join.
     */
    private static final String DUMMY_DIRECT_PERMISSION_LABEL = "_dummyDirectPermissionLabel";
    /**
     * Sentinel parent label used when parentData is null; it reaches ParentDataAugmentor as the
     * parent entry.
     */
    private static final String DUMMY_NO_PARENT_LABEL = "_dummyNoParentLabel";
    private final QueryServiceConfig queryServiceConfig;
    private final VertexLabelCache vertexLabelCache;
    private final DataCatTypeRegistry typeRegistry;
    private final ContainerPermissionEdgeIndex containerPermissionEdgeIndex;
    private final PermissionsAugmentor permissionsAugmentor;
    private final PermissionsHelper permissionsHelper;
    private final RestrictPermissionsBypass restrictPermissionsBypass;

    public long getTotalCountForType(
            final PermissionMode permissionMode,
            final AuthorizedUser authorizedUser,
            final SqlgGraph sqlgGraph,
            final String scope,
            final String graphqlTypeName,
            final Connection.ParentData parentData,
            final Map<String, Object> filters
    ) {
        // A restricted user in FILTER mode gets 0 without any database access. In any other mode
        // the count goes ahead as usual.
        if (restrictPermissionsBypass.shouldRestrictPermissions(authorizedUser, graphqlTypeName)) {
            if (permissionMode == PermissionMode.FILTER) {
                return 0;
            }
        }

        final VertexLabelCache.VertexLabelInfo vertexLabelInfo = vertexLabelCache.getVertexLabelInfo(graphqlTypeName);
        // An unknown type is treated as an error rather than counted as zero.
        if (vertexLabelInfo == null) {
            throw new IllegalArgumentException("No vertex label info found for type " + graphqlTypeName);
        }

        final VertexLabelCache.VertexLabelInfo parentVertexLabelInfo = getPossibleParentVertexLabelInfo(parentData);

        final DataCatTypeDefinition typeDefinition = typeRegistry.getTypeDefinition(graphqlTypeName);
        final List<VertexLabelCache.VertexLabelInfo> possibleContainerVertexLabelInfoForPermission =
                getPossibleContainerVertexLabelInfoForPermission(authorizedUser, typeDefinition, parentVertexLabelInfo, permissionMode);

        long totalCount = 0;

        // Every combination reuses the current transaction's connection. Only the statements and
        // result sets are closed later; the connection itself stays open.
        final java.sql.Connection sqlConnection = sqlgGraph.tx().getConnection();
        // One query runs per (label, parent label, container label) triple. For example, 2 vertex
        // labels, 1 parent label and 3 container labels across the container infos give 6 count
        // queries, and their counts are summed.
        for (final Map.Entry<String, List<String>> label : vertexLabelInfo.getLabelToTypeFiltersMap().entrySet()) {
            for (final Map.Entry<String, List<String>> parentLabel : parentVertexLabelInfo.getLabelToTypeFiltersMap().entrySet()) {
                for (final VertexLabelCache.VertexLabelInfo containerVertexLabelInfo : possibleContainerVertexLabelInfoForPermission) {
                    for (final Map.Entry<String, List<String>> containerLabel : containerVertexLabelInfo.getLabelToTypeFiltersMap().entrySet()) {
                        // A fresh ParentDataAugmentor is built for each triple because it is tied
                        // to the current vertex label and parent label entry.
                        totalCount += getTotalCountInternal(authorizedUser,
                                scope,
                                typeDefinition,
                                label,
                                containerLabel,
                                new ParentDataAugmentor(typeRegistry, parentData, label.getKey(), scope, parentLabel),
                                sqlConnection,
                                filters);
                    }
                }
            }
        }
        return totalCount;
    }

    private long getTotalCountInternal(
            final AuthorizedUser authorizedUser,
            final String scope,
            final DataCatTypeDefinition typeDefinition,
            final Map.Entry<String, List<String>> label,
            final Map.Entry<String, List<String>> containerLabel,
            final ParentDataAugmentor parentDataAugmentor,
            final java.sql.Connection sqlConnection,
            final Map<String, Object> filters
    ) {
        // The base builders already hold the scope, type-name, tombstone and placeholder
        // conditions for this label's table.
        final SqlgHelper.SqlBuilders sqlBuilders = getSqlBuildersForTotalCountQueryForTable(
                scope,
                label.getKey(),
                label.getValue());

        // Add in parent data information to the query.
        parentDataAugmentor.augment(sqlBuilders);

        // Add in the containerPermission information to the query. In the container permission stage we will need
        // to run 3 types of queries: no permission, direct permission and container permission.
        if(!containerLabel.getKey().equals(DUMMY_NO_PERMISSION_LABEL)){

            // The direct path only adds clauses, so only the clause builder is passed.
            if(containerLabel.getKey().equals(DUMMY_DIRECT_PERMISSION_LABEL)){
                permissionsAugmentor.augmentDirectPermission(
                        sqlBuilders.sqlClauseBuilder,
                    authorizedUser,
                    typeDefinition,
                    label.getKey());
            }
            else{
                // The container path also adds joins, so it needs both builders, plus the
                // container label's own type-name filters.
                permissionsAugmentor.augmentContainerPermission(
                        sqlBuilders,
                        authorizedUser,
                        typeDefinition,
                        label.getKey(),
                        containerLabel.getKey(),
                        containerLabel.getValue());
            }
        }

        // Add in any filters to the query.
        if (filters != null) {
            // Each filter becomes an equality test on the counted label's column. A null value is
            // skipped, not turned into IS NULL; for example, {name: "x", owner: null} adds only
            // "name column = ?" with the parameter "x".
            filters.forEach((filterKey, filterValue) -> {
                final String columnName = SqlgHelper.getSqlgColumnNameForVertexProperty(label.getKey(), filterKey);

                if(filterValue == null){
                    return;
                }
                else{
                    sqlBuilders.sqlClauseBuilder.addParameterizedClause(
                            columnName + " = ?",
                            Arrays.asList(filterValue));
                }
            });
        }

        // The clause is built once, and its parameter list is the one bound below, so the
        // placeholder order matches the values.
        final SqlClauseBuilder.SqlClauseWithParameters sqlClauseWithParameters = sqlBuilders.sqlClauseBuilder.build();
        sqlBuilders.rawSqlQueryBuilder.addWhereClause(sqlClauseWithParameters);
        final String rawSql = sqlBuilders.rawSqlQueryBuilder.buildCount();

        return executeCountQuery(sqlConnection, rawSql, sqlClauseWithParameters.getParameters());
    }

    private SqlgHelper.SqlBuilders getSqlBuildersForTotalCountQueryForTable(
            final String scope,
            final String vertexLabel,
            final List<String> typeNameFilters) {
        final RawSqlQueryBuilder rawSqlQueryBuilder = new RawSqlQueryBuilder();
        // The counted label's table is the base table; parent and container joins attach to it.
        rawSqlQueryBuilder.firstTable(SqlgHelper.getSqlgTableNameForVertexLabel(vertexLabel));

        final SqlClauseBuilder sqlClauseBuilder = new SqlClauseBuilder();
        // Scope filter.
        sqlClauseBuilder.addParameterizedClause(
                SqlgHelper.getSqlgColumnNameForVertexProperty(vertexLabel, "_scope") + " = ?",
                Arrays.asList(scope));

        // Type filter.
        if (!typeNameFilters.isEmpty()) {
            // Narrows rows by _typename when one table holds several types; an empty list leaves
            // all type names in.
            sqlClauseBuilder.addParameterizedClause(
                    SqlgHelper.getTypenameSqlClause(vertexLabel, typeNameFilters),
                    SqlgHelper.getTypenameSqlClauseParams(typeNameFilters)
            );
        }

        // Together with the next clause, only rows where both _isTombstonedNode and
        // _placeholderNodeCreatedAt are NULL are counted.
        sqlClauseBuilder.addClause(SqlgHelper.getSqlgColumnNameForVertexProperty(vertexLabel, "_isTombstonedNode")
                + " IS NULL");
        sqlClauseBuilder.addClause(SqlgHelper.getSqlgColumnNameForVertexProperty(vertexLabel, "_placeholderNodeCreatedAt")
                + " IS NULL");
        return new SqlgHelper.SqlBuilders(rawSqlQueryBuilder, sqlClauseBuilder);
    }

    private long executeCountQuery(
            final java.sql.Connection sqlConnection,
            final String sql,
            final List<Object> parameters
    ) {
        long totalCount = 0;
        // Try-with-resources closes the statement, and the inner block closes the result set, even
        // when binding or execution throws.
        try (final PreparedStatement preparedStatement = sqlConnection.prepareStatement(sql)) {
            // JDBC parameter indexes start at 1, hence i + 1. Only String, Integer[] (bound as an
            // SQL int array) and Boolean are accepted; any other type, such as a Long filter
            // value, raises IllegalArgumentException.
            for (int i = 0; i < parameters.size(); i++) {
                final Object param = parameters.get(i);
                if (param instanceof String) {
                    preparedStatement.setString(i + 1, (String) param);
                } else if (param instanceof Integer[]) {
                    preparedStatement.setArray(i + 1, sqlConnection.createArrayOf("int", (Integer[]) param));
                } else if (param instanceof Boolean) {
                    preparedStatement.setBoolean(i + 1, (Boolean) param);
                }
                else {
                    throw new IllegalArgumentException("Unsupported parameter type: " + param.getClass().getName());
                }
            }

            try (final ResultSet resultSet = preparedStatement.executeQuery()) {
                // If no row comes back, the count stays 0.
                if (resultSet.next()) {
                    totalCount = resultSet.getLong(1);
                }
            }
        } catch (SQLException e) {
            // SQLException is wrapped so callers need no checked-exception handling.
            throw new RuntimeException(e);
        }
        return totalCount;
    }

    private VertexLabelCache.VertexLabelInfo getPossibleParentVertexLabelInfo(final Connection.ParentData parentData) {
        // Without parent data a single dummy label is used, so no parent conditions apply.
        if (parentData == null) {
            return new VertexLabelCache.VertexLabelInfo(DUMMY_NO_PARENT_LABEL, Collections.emptyList());
        }
        final VertexLabelCache.VertexLabelInfo parentVertexLabelInfo = vertexLabelCache.getVertexLabelInfo(parentData.getParentType());
        // As with the counted type, a parent type missing from the cache is an error.
        if (parentVertexLabelInfo == null) {
            throw new IllegalArgumentException("No vertex label info found for type " + parentData.getParentType());
        }
        return parentVertexLabelInfo;
    }

    private List<VertexLabelCache.VertexLabelInfo> getPossibleContainerVertexLabelInfoForPermission(
            final AuthorizedUser authorizedUser,
            final DataCatTypeDefinition typeDefinition,
            final VertexLabelCache.VertexLabelInfo parentVertexLabelInfo,
            final PermissionMode permissionMode
    ) {
        if (typeDefinition.getPermissionType() == DataCatTypeDefinition.PermissionType.NO_PERMISSION ||
                !permissionsHelper.continuePermissionsCheck(authorizedUser) ||
                (queryServiceConfig.isPermissionsObfuscationEnabled() && permissionMode == PermissionMode.OBFUSCATE)) {
            return Collections.singletonList(new VertexLabelCache.VertexLabelInfo(DUMMY_NO_PERMISSION_LABEL, Collections.emptyList()));
        }
        // Direct-permission types need no container lookup; one dummy entry makes the caller add
        // the checks on the counted label.
        if (typeDefinition.getPermissionType() == DataCatTypeDefinition.PermissionType.DIRECT_PERMISSION) {
            return Collections.singletonList(new VertexLabelCache.VertexLabelInfo(DUMMY_DIRECT_PERMISSION_LABEL, Collections.emptyList()));
        }
        // The candidate container labels come from the container-permission edge index for this
        // type name.
        final List<VertexLabelCache.VertexLabelInfo> possibleContainerVertexLabelInfo =
                PermissionsSchemaHelper.getPossibleContainerVertexLabelInfo(typeDefinition.getTypeName(), containerPermissionEdgeIndex, vertexLabelCache);

        // If the parent type is one of the container type, and the request comes from the context of the parent, we should not do parent permission checks
        // on top of container permission check. We choose to return a _dummyNoPermissionLabel here and will skip the container permission check when
        // building the sql.
        final List<String> possibleContainerVertexLabel = possibleContainerVertexLabelInfo.stream()
                .flatMap(vertexLabelInfo -> vertexLabelInfo.getLabels().stream())
                .collect(Collectors.toList());
        // Any single shared label between the parent and the candidate containers is enough to
        // drop container checks for every container.
        if (parentVertexLabelInfo.getLabels().stream().anyMatch(possibleContainerVertexLabel::contains)) {
            log.info("Adding no permission dummy label for container vertex since parent is one of the container.");
            return Collections.singletonList(
                    new VertexLabelCache.VertexLabelInfo(DUMMY_NO_PERMISSION_LABEL, Collections.emptyList())
            );
        }
        // If the schema yields no containers, this returns an empty list, the container loop in
        // getTotalCountForType runs zero times, and the total is 0.
        return possibleContainerVertexLabelInfo;
    }
}
