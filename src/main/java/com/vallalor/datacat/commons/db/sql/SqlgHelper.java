/*
 * Produces double-quoted table and column identifiers for a graph-to-table naming scheme. Vertex
 * labels map to tables prefixed V_, edge labels to tables prefixed E_, and an edge's endpoint
 * columns get the public. prefix plus __O or __I. It also builds a typename IN filter with its
 * matching parameter list, and SqlBuilders simply pairs the two builders.
 */
package com.vallalor.datacat.commons.db.sql;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

public final class SqlgHelper {

    @AllArgsConstructor
    public static class SqlBuilders {
        public final RawSqlQueryBuilder rawSqlQueryBuilder;
        public final SqlClauseBuilder sqlClauseBuilder;
    }

    public static String sqlgIdColumn() {
        return quote("ID");
    }

    private static final String SQLG_VERTEX_PREFIX = "V_";
    private static final String SQLG_EDGE_PREFIX = "E_";
    private static final String SQLG_OUT_VERTEX_PREFIX = "public.";
    private static final String SQLG_IN_VERTEX_PREFIX = "public.";
    private static final String SQLG_OUT_VERTEX_SUFFIX = "__O";
    private static final String SQLG_IN_VERTEX_SUFFIX = "__I";
    /**
     * For example, "Person" becomes V_Person wrapped in double quotes.
     */
    public static String getSqlgTableNameForVertexLabel(String vertexLabel) {
        return String.format("\"%s%s\"", SQLG_VERTEX_PREFIX, vertexLabel);
    }

    public static String getSqlgTableNameForEdgeLabel(String edgeLabel) {
        return String.format("\"%s%s\"", SQLG_EDGE_PREFIX, edgeLabel);
    }

    public static String getSqlgColumnNameForVertexProperty(String vertexProperty) {
        return String.format("\"%s\"", vertexProperty);
    }

    /**
     * The label's quoted table name qualifies the quoted property, giving "V_Person"."name" for
     * Person and name.
     */
    public static String getSqlgColumnNameForVertexProperty(String vertexLabel, String vertexProperty) {
        return String.format("%s.\"%s\"", getSqlgTableNameForVertexLabel(vertexLabel), vertexProperty);
    }

    /**
     * The whole public.<label>__O text sits inside one pair of quotes, so in SQL the dot is part
     * of the column name, not a schema qualifier, e.g. "public.Person__O".
     */
    public static String getSqlgColumnNameForOutVertexOfEdge(String outVertexLabel) {
        return String.format("\"%s%s%s%s\"", SQLG_OUT_VERTEX_PREFIX, outVertexLabel, "", SQLG_OUT_VERTEX_SUFFIX);
    }

    public static String getSqlgColumnNameForOutVertexOfEdge(String edgeLabel, String outVertexLabel) {
        return String.format("%s.\"%s%s%s%s\"",
                getSqlgTableNameForEdgeLabel(edgeLabel),
                SQLG_OUT_VERTEX_PREFIX,
                outVertexLabel,
                "",
                SQLG_OUT_VERTEX_SUFFIX);
    }

    public static String getSqlgColumnNameForInVertexOfEdge(String inVertexLabel) {
        return String.format("\"%s%s%s%s\"", SQLG_IN_VERTEX_PREFIX, inVertexLabel, "", SQLG_IN_VERTEX_SUFFIX);
    }

    public static String getSqlgColumnNameForInVertexOfEdge(String edgeLabel, String inVertexLabel) {
        return String.format("%s.\"%s%s%s%s\"",
                getSqlgTableNameForEdgeLabel(edgeLabel),
                SQLG_IN_VERTEX_PREFIX,
                inVertexLabel,
                "",
                SQLG_IN_VERTEX_SUFFIX);
    }

    /**
     * Emits one ? per type, e.g. "V_Person"."_typename" IN (?,?) for two types. Pass
     * getTypenameSqlClauseParams of the same list so the values line up in order.
     */
    public static String getTypenameSqlClause(String vertexLabel, List<String> vertexTypes) {
        String typeNameParametersPlaceholder =
                " IN (" + vertexTypes.stream().map(t -> "?").collect(Collectors.joining(",")) + ")";

        return getSqlgColumnNameForVertexProperty(vertexLabel, "_typename") + typeNameParametersPlaceholder;
    }

    public static List<Object> getTypenameSqlClauseParams(List<String> vertexTypes) {
        return vertexTypes.stream().map(Object.class::cast).collect(Collectors.toList());
    }

    /**
     * A null input comes back as null rather than as quoted text; singleQuote behaves the same
     * way.
     */
    public static String quote(String s) {
        return s == null ? null : "\"" + s + "\"";
    }

    public static String singleQuote(String s) {
        return s == null ? null : "'" + s + "'";
    }
}
