/*
 * Narrows a vertex query to the rows that hang off one parent vertex. When parent data is present,
 * augment joins the parent edge table into the caller's query. It then adds a clause that pins the
 * edge's parent end to the ID selected from the parent vertex table by parent id, scope and
 * optional type names. The edge direction decides which edge column faces the queried vertex and
 * which faces the parent, and the two choices are always opposite ends. The caller's builders are
 * changed in place and nothing is returned.
 */
package com.vallalor.datacat.commons.db;

import com.vallalor.datacat.commons.db.sql.RawSqlQueryBuilder;
import com.vallalor.datacat.commons.db.sql.SqlClauseBuilder;
import com.vallalor.datacat.commons.db.sql.SqlgHelper;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;

import org.apache.tinkerpop.gremlin.structure.Direction;

@AllArgsConstructor
public class ParentDataAugmentor {
    /**
     * The first placeholder is the qualified edge column and the second is the parent-ID subquery.
     */
    private static final String ANCHOR_ON_PARENT = "%s = (%s)";

    private final DataCatTypeRegistry typeRegistry;
    private final IParentData parentData;
    private final String vertexLabel;
    private final String scope;
    /**
     * The key is the parent vertex label, and the value is a list of type names used to filter
     * parent rows; an empty list adds no type filter.
     */
    private final Map.Entry<String, List<String>> parentLabelInfoEntry;

    public void augment(SqlgHelper.SqlBuilders outSqlBuilders) {

        // Without parent data the query is left unchanged.
        if (parentData == null) {
            return;
        }

        // The edge definition is looked up from the parent's type and field, not from the queried
        // vertex label.
        PhysicalEdgeDefinition parentEdgeProperties
                = typeRegistry.getEdgeDefinition(parentData.getParentType(), parentData.getParentField());

        /**
         * 1. Join parent edge table with main table on parent edge table's source and target (depending on logical
         * edge direction associated with parent edge ID)
         */
        joinParentEdgeTable(outSqlBuilders, parentEdgeProperties);

        // This clause is built before the anchor clause so that its parameters can be passed to
        // the outer builder together with the clause text that embeds it.
        SqlClauseBuilder.SqlClauseWithParameters sqlClauseWithParameters = createClauseForParentId();

        /**
         * 2. Add SQL clause parentEdgeColumn = (select V.ID from <parent_table> where (id = parent_id)
         */
        outSqlBuilders.sqlClauseBuilder.addParameterizedClause(
                buildParentAnchorClause(parentEdgeProperties, sqlClauseWithParameters),
                sqlClauseWithParameters.getParameters());
    }

    private void joinParentEdgeTable(SqlgHelper.SqlBuilders outSqlBuilders,
                                     PhysicalEdgeDefinition parentEdgeProperties) {
        // join edge table with main table so that we can fetch both parent edge ID as well as parent's table unique ID
        String columnNameForJoin;
        // OUT means the queried vertex is the edge's in-vertex; any other direction, including
        // BOTH, uses the out-vertex column.
        if (parentEdgeProperties.getLogicalEdgeDirection() == Direction.OUT) {
            columnNameForJoin = SqlgHelper.getSqlgColumnNameForInVertexOfEdge(vertexLabel);
        } else {
            columnNameForJoin = SqlgHelper.getSqlgColumnNameForOutVertexOfEdge(vertexLabel);
        }

        outSqlBuilders.rawSqlQueryBuilder
                .joinTable(
                        SqlgHelper.getSqlgTableNameForEdgeLabel(parentEdgeProperties.getEdgeLabel()),
                        SqlgHelper.getSqlgColumnNameForVertexProperty("ID"), columnNameForJoin);
    }

    private String buildParentAnchorClause(PhysicalEdgeDefinition parentEdgeProperties,
                                           SqlClauseBuilder.SqlClauseWithParameters sqlClauseWithParameters) {

        String parentTableName
                = SqlgHelper.getSqlgTableNameForVertexLabel(parentLabelInfoEntry.getKey());

        String parentEdgeColumnName = getParentEdgeColumn(parentEdgeProperties);

        RawSqlQueryBuilder selectSqlStringBuilder = new RawSqlQueryBuilder();
        selectSqlStringBuilder.firstTable(parentTableName);
        selectSqlStringBuilder.addWhereClause(sqlClauseWithParameters);

        return String.format(ANCHOR_ON_PARENT, parentEdgeColumnName, selectSqlStringBuilder.buildSelectId());
    }

    private String getParentEdgeColumn(PhysicalEdgeDefinition parentEdgeProperties) {
        String parentEdgeColumn;
        // This mirrors joinParentEdgeTable: with OUT the parent sits at the edge's out end,
        // otherwise at the in end. The column is prefixed with the edge table name because the
        // joined query holds several tables.
        if (parentEdgeProperties.getLogicalEdgeDirection() == Direction.OUT) {
            parentEdgeColumn = SqlgHelper.getSqlgColumnNameForOutVertexOfEdge(parentLabelInfoEntry.getKey());
        } else {
            parentEdgeColumn = SqlgHelper.getSqlgColumnNameForInVertexOfEdge(parentLabelInfoEntry.getKey());
        }

        return String.format(
                "%s.%s", SqlgHelper.getSqlgTableNameForEdgeLabel(parentEdgeProperties.getEdgeLabel()),
                parentEdgeColumn);
    }

    private SqlClauseBuilder.SqlClauseWithParameters createClauseForParentId() {
        SqlClauseBuilder parentSqlClauseBuilder = new SqlClauseBuilder();

        // Parameters are added in clause order (id, then scope, then type names) to match the
        // order of the ? placeholders.
        parentSqlClauseBuilder.addParameterizedClause(
                SqlgHelper.getSqlgColumnNameForVertexProperty(parentLabelInfoEntry.getKey(), "_id")
                        + " = ?", Arrays.asList(parentData.getParentId()));
        parentSqlClauseBuilder.addParameterizedClause(
                SqlgHelper.getSqlgColumnNameForVertexProperty(parentLabelInfoEntry.getKey(), "_scope")
                        + " = ?", Arrays.asList(scope));

        if (!parentLabelInfoEntry.getValue().isEmpty()) {
            parentSqlClauseBuilder.addParameterizedClause(
                    SqlgHelper.getTypenameSqlClause(parentLabelInfoEntry.getKey(), parentLabelInfoEntry.getValue()),
                    SqlgHelper.getTypenameSqlClauseParams(parentLabelInfoEntry.getValue()));
        }

        return parentSqlClauseBuilder.build();
    }
}
