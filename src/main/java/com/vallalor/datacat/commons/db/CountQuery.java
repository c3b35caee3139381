/*
 * Counts vertices of a GraphQL type within one scope by running plain SQL COUNT queries on the
 * Sqlg tables behind the type, leaving out tombstoned rows. getTotalCountForType looks up label
 * info for the type and for the optional parent, then builds one query for every pair of (label,
 * parent label). The table-level builder sets the table and base filters, a ParentDataAugmentor
 * adds the parent conditions, and executeCountQuery binds the parameters and reads the count. The
 * counts of all pairs are summed, and every query runs on the connection of the graph's current
 * transaction.
 */
package com.vallalor.datacat.commons.db;

import com.vallalor.datacat.commons.db.sql.RawSqlQueryBuilder;
import com.vallalor.datacat.commons.db.sql.SqlClauseBuilder;
import com.vallalor.datacat.commons.db.sql.SqlgHelper;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.vertex.VertexLabelCache;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;
import org.umlg.sqlg.structure.SqlgGraph;

@Component
@AllArgsConstructor
@Slf4j
public class CountQuery {

    /**
     * Label name of the placeholder parent info used when there is no parent data.
     */
    private static final String DUMMY_NO_PARENT_LABEL = "_dummyNoParentLabel";
    private final VertexLabelCache vertexLabelCache;
    private final DataCatTypeRegistry typeRegistry;

    public long getTotalCountForType(SqlgGraph sqlgGraph, String scope, String graphqlTypeName, final IParentData parentData) {
        // An unknown type name is rejected up front rather than counted as zero.
        VertexLabelCache.VertexLabelInfo vertexLabelInfo = vertexLabelCache.getVertexLabelInfo(graphqlTypeName);
        if (vertexLabelInfo == null) {
            throw new IllegalArgumentException("No vertex label info found for type " + graphqlTypeName);
        }
        VertexLabelCache.VertexLabelInfo parentVertexLabelInfo = getPossibleParentVertexLabelInfo(parentData);
        long totalCount = 0;
        // The connection is borrowed from the open transaction and is never closed here; only
        // statements and result sets are closed, so the transaction keeps it.
        Connection sqlConnection = sqlgGraph.tx().getConnection();
        // Each label entry maps a vertex label to the type-name filters for that table. For
        // example, 2 labels and 1 parent label give 2 queries, whose counts are added.
        for (Map.Entry<String, List<String>> label : vertexLabelInfo.getLabelToTypeFiltersMap().entrySet()) {
            for (Map.Entry<String, List<String>> parentLabel : parentVertexLabelInfo.getLabelToTypeFiltersMap().entrySet()) {
                totalCount += getTotalCountInternal(scope, label, new ParentDataAugmentor(typeRegistry, parentData, label.getKey(), scope, parentLabel), sqlConnection);
            }
        }
        return totalCount;
    }

    /**
     * Order matters: the augmentor must add its clauses before build() turns the clause builder
     * into SQL and parameters, and the where clause must be attached before buildCount renders the
     * statement.
     */
    private long getTotalCountInternal(String scope, Map.Entry<String, List<String>> label, ParentDataAugmentor parentDataAugmentor, Connection sqlConnection) {
        SqlgHelper.SqlBuilders sqlBuilders = getSqlBuildersForTotalCountQueryForTable(scope, label.getKey(), label.getValue());
        parentDataAugmentor.augment(sqlBuilders);
        SqlClauseBuilder.SqlClauseWithParameters sqlClauseWithParameters = sqlBuilders.sqlClauseBuilder.build();
        sqlBuilders.rawSqlQueryBuilder.addWhereClause(sqlClauseWithParameters);
        String rawSql = sqlBuilders.rawSqlQueryBuilder.buildCount();
        return executeCountQuery(sqlConnection, rawSql, sqlClauseWithParameters.getParameters());
    }

    /**
     * Sets up a count over one vertex table: its _scope column must equal the scope, its type name
     * must match the filters when any are given, and its _isTombstonedNode column must be NULL.
     * The clause builder is handed back unbuilt so callers can add more clauses.
     */
    private SqlgHelper.SqlBuilders getSqlBuildersForTotalCountQueryForTable(String scope, String vertexLabel, List<String> typeNameFilters) {
        RawSqlQueryBuilder rawSqlQueryBuilder = new RawSqlQueryBuilder();
        rawSqlQueryBuilder.firstTable(SqlgHelper.getSqlgTableNameForVertexLabel(vertexLabel));
        SqlClauseBuilder sqlClauseBuilder = new SqlClauseBuilder();
        sqlClauseBuilder.addParameterizedClause(SqlgHelper.getSqlgColumnNameForVertexProperty(vertexLabel, "_scope") + " = ?", Arrays.asList(scope));
        // With an empty filter list every type in the table counts, so the typename clause is left
        // out entirely.
        if (!typeNameFilters.isEmpty()) {
            sqlClauseBuilder.addParameterizedClause(SqlgHelper.getTypenameSqlClause(vertexLabel, typeNameFilters), SqlgHelper.getTypenameSqlClauseParams(typeNameFilters));
        }
        sqlClauseBuilder.addClause(SqlgHelper.getSqlgColumnNameForVertexProperty(vertexLabel, "_isTombstonedNode") + " IS NULL");
        return new SqlgHelper.SqlBuilders(rawSqlQueryBuilder, sqlClauseBuilder);
    }

    /**
     * Binds parameters in list order using JDBC's 1-based indexes, so the list order must match
     * the order of the ? placeholders in the built SQL.
     */
    private long executeCountQuery(Connection sqlConnection, String sql, List<Object> parameters) {
        long totalCount = 0;

        try (PreparedStatement preparedStatement = sqlConnection.prepareStatement(sql)) {
            for (int i = 0; i < parameters.size(); i++) {
                Object param = parameters.get(i);
                if (param instanceof String) {
                    preparedStatement.setString(i + 1, (String) param);
                } else if (param instanceof Integer[]) {
                    preparedStatement.setArray(i + 1, sqlConnection.createArrayOf("int", (Integer[]) param));
                } else if (param instanceof Boolean) {
                    preparedStatement.setBoolean(i + 1, (Boolean) param);
                } else {
                    // Only String, Integer[] and Boolean can be bound; any other type stops the
                    // count with an IllegalArgumentException.
                    throw new IllegalArgumentException("Unsupported parameter type: " + param.getClass().getName());
                }
            }
            try (ResultSet resultSet = preparedStatement.executeQuery()) {
                // A query with no row leaves the count at 0.
                if (resultSet.next()) {
                    totalCount = resultSet.getLong(1);
                }
            }
        } catch (SQLException e) {
            // SQLException is checked, so it is wrapped and the whole count fails instead of
            // returning a partial sum.
            throw new RuntimeException(e);
        }
        return totalCount;
    }

    /**
     * Without parent data, returns a placeholder info with no type filters instead of null. An
     * unknown parent type is rejected the same way as an unknown child type.
     */
    private VertexLabelCache.VertexLabelInfo getPossibleParentVertexLabelInfo(final IParentData parentData) {
        if (parentData == null) {
            return new VertexLabelCache.VertexLabelInfo(DUMMY_NO_PARENT_LABEL, Collections.emptyList());
        }

        VertexLabelCache.VertexLabelInfo parentVertexLabelInfo = vertexLabelCache.getVertexLabelInfo(parentData.getParentType());
        if (parentVertexLabelInfo == null) {
            throw new IllegalArgumentException("No vertex label info found for type " + parentData.getParentType());
        }
        return parentVertexLabelInfo;
    }
}
