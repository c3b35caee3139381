package com.vallalor.datacat.commons.db.sql;

import lombok.EqualsAndHashCode;

/**
 * A table of a raw SQL query: its (already quoted) name and an optional alias. Columns and join
 * conditions refer to the table by its effective name, the alias when there is one.
 */
@EqualsAndHashCode
public final class TableName {

    private final String name;
    private final String alias;

    public TableName(String name) {
        this(name, null);
    }

    private TableName(String name, String alias) {
        this.name = name;
        this.alias = alias;
    }

    public static TableName newSqlgVertexTableWithAlias(String vertexLabel, String alias) {
        return new TableName(SqlgHelper.getSqlgTableNameForVertexLabel(vertexLabel), alias);
    }

    public static TableName newSqlgEdgeTableWithAlias(String edgeLabel, String alias) {
        return new TableName(SqlgHelper.getSqlgTableNameForEdgeLabel(edgeLabel), alias);
    }

    /**
     * The table as written in a FROM or JOIN, e.g. "V_Foo" AS src.
     */
    public String getQueryString() {
        return alias == null ? name : name + " AS " + alias;
    }

    public String getEffectiveName() {
        return alias == null ? name : alias;
    }

    /**
     * For example, column _id of "V_Foo" AS src gives src."_id".
     */
    public String getColumnReference(String column) {
        return getEffectiveName() + "." + SqlgHelper.quote(column);
    }

    @Override
    public String toString() {
        return getEffectiveName();
    }
}
