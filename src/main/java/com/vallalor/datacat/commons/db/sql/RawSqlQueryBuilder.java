/*
 * Builds plain SQL SELECT text from a single line of inner-joined tables, a select prefix and an
 * optional WHERE clause from SqlClauseBuilder, and pairs the text with that clause's positional
 * parameters. Call firstTable first, then joinTable in join order, then exactly one of build,
 * buildCount or buildSelectId. All three go through the private build, which appends the table
 * chain and WHERE clause to the chosen prefix and then locks the instance. deepCopy gives an
 * unlocked copy for deriving variants, and unionQueries merges finished queries.
 */
package com.vallalor.datacat.commons.db.sql;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public final class RawSqlQueryBuilder {

    /**
     * Set only after build succeeds; from then on table, join, where and build calls fail their
     * state checks.
     */
    private boolean built = false;

    private String sqlSelectClause;

    private SqlTable sqlTable;
    /**
     * Tail of the chain, where the next join attaches; it stays null until firstTable runs.
     */
    private SqlTable prevSqlTable;

    private SqlClauseBuilder.SqlClauseWithParameters sqlWhereClause;

    public RawSqlQueryBuilder firstTable(String name) {
        return firstTable(new TableName(name));
    }

    /**
     * The copy starts unbuilt even if this builder was already built, and it shares the same where
     * clause object.
     */
    public RawSqlQueryBuilder deepCopy() {
        RawSqlQueryBuilder copy = new RawSqlQueryBuilder(
                false,
                this.sqlSelectClause,
                null,
                null,
                this.sqlWhereClause
        );
        // the copy rebuilds the table chain from new nodes, so its joins leave this builder's chain as it is
        if (this.sqlTable != null) {
            copy.firstTable(this.sqlTable.name);
            // otherJoinColumn is passed back as the previous-table column and selfJoinColumn as
            // the new table's column, which reverses how innerJoinTable stored them, so the copied
            // ON conditions come out the same.
            for (InnerJoinedSqlTable table = this.sqlTable.otherInnerJoinedTable; table != null; table = table.otherInnerJoinedTable) {
                copy.joinTable(table.name, table.otherJoinColumn, table.selfJoinColumn);
            }
        }
        return copy;
    }

    public RawSqlQueryBuilder firstTable(TableName name) {
        Preconditions.checkState(!this.built);

        this.sqlTable = new SqlTable(name);
        this.prevSqlTable = this.sqlTable;
        return this;
    }

    public RawSqlQueryBuilder joinTable(String name, String prevTableColumn, String column) {
        return joinTable(new TableName(name), prevTableColumn, column);
    }

    /**
     * Each join attaches to the latest table and becomes the new tail. After
     * firstTable("customers"), joinTable("orders", "id", "customer_id") renders the condition ON
     * customers.id = orders.customer_id.
     */
    public RawSqlQueryBuilder joinTable(TableName name, String prevTableColumn, String column) {
        Preconditions.checkState(!this.built);

        this.prevSqlTable = this.prevSqlTable.innerJoinTable(
                name,
               prevTableColumn,
                column
        );
        return this;
    }

    public RawSqlQueryBuilder addWhereClause(SqlClauseBuilder.SqlClauseWithParameters sqlWhereClause) {
        Preconditions.checkState(!built);

        this.sqlWhereClause = sqlWhereClause;
        return this;
    }

    public RawSqlQueryBuilder selectColumns(String... columns) {
        return selectColumns(Arrays.asList(columns));
    }

    /**
     * Columns are joined with commas and not quoted, so selectColumns("a", "b") gives "SELECT a,b
     * FROM ".
     */
    public RawSqlQueryBuilder selectColumns(List<String> columns) {
        if (columns.isEmpty()) {
            throw new IllegalArgumentException("column list cannot be empty");
        }

        this.sqlSelectClause = "SELECT " + String.join(",", columns) + " FROM ";
        return this;
    }

    private String countDistinctQueryPrefix(String tableName) {
        return "SELECT COUNT(DISTINCT " + tableName + ") FROM ";
    }

    private String selectId(String tableName) {
        return String.format(
                "SELECT %s.%s FROM ",
                tableName,
                SqlgHelper.getSqlgColumnNameForVertexProperty("ID")
        );
    }

    /**
     * The prefix counts distinct values of the first table's effective name and ignores the
     * selectColumns list. Only SQL text is returned, without the where clause parameters.
     */
    public String buildCount() {
        return build(() -> countDistinctQueryPrefix(sqlTable.name.getEffectiveName()));
    }

    public String buildSelectId() {
        return build(() -> selectId(sqlTable.name.getEffectiveName()));
    }

    public RawSqlQuery build() {
        return new RawSqlQuery(
                build(() -> this.sqlSelectClause),
                this.sqlWhereClause == null
                        ? Collections.emptyList()
                        : this.sqlWhereClause.getParameters()
        );
    }

    /**
     * @param queries - a list of RawSqlQuery in order to union
     * @return The union query in RawSqlQuery format
     */
    public static RawSqlQuery unionQueries(List<RawSqlQuery> queries) {
        // A single query comes back unchanged and unparenthesized; an empty list gives empty text.
        if (queries.size() == 1) {
            return queries.get(0);
        }

        // For "A" with [1] and "B" with [2, 3], the result is "(A) UNION (B)" with [1, 2, 3], so
        // the placeholders stay aligned with their values.
        StringBuilder builder = new StringBuilder();
        List<Object> parameters = new ArrayList<>();
        for (int i = 0; i < queries.size(); i++) {
            if (i > 0) {
                builder.append(" UNION ");
            }
            RawSqlQuery q = queries.get(i);
            builder.append("(");
            builder.append(q.getQueryString());
            builder.append(")");
            if(q.getQueryParameters() != null) {
                parameters.addAll(q.getQueryParameters());
            }
        }
        return new RawSqlQuery(builder.toString(), parameters);
    }

    /**
     * Any exception from the prefix callable becomes an IllegalArgumentException. In that case
     * built stays false, so the builder can still be used.
     */
    private String build(Callable<String> callable) {
        Preconditions.checkState(!this.built);
        Preconditions.checkNotNull(this.sqlTable);

        StringBuilder builder = new StringBuilder();
        try {
            builder.append(callable.call());
        } catch (Exception e) {
            throw new IllegalArgumentException(
                    "Unable to create sql query. ",
                    e
            );
        }

        builder.append(this.sqlTable.toSqlString());

        if (this.sqlWhereClause != null) {
            builder.append(
                    " WHERE " + this.sqlWhereClause.getClause()
            );
        }

        this.built = true;
        return builder.toString();
    }

    static class SqlTable {
        protected final TableName name;
        protected InnerJoinedSqlTable otherInnerJoinedTable;

        SqlTable(TableName name) {
            this.name = name;
            this.otherInnerJoinedTable = null;
        }

        /**
         * selfColumn belongs to this table and otherColumn to the joined one. The constructor
         * arguments are crossed so that the new node's selfJoinColumn is its own column. This
         * overwrites any next link, but joinTable only calls it on the tail, where that link is
         * still null.
         */
        SqlTable innerJoinTable(TableName otherName, String selfColumn, String otherColumn) {
            this.otherInnerJoinedTable = new InnerJoinedSqlTable(
                    otherName,
                    this,
                   otherColumn,
                  selfColumn
            );

            return this.otherInnerJoinedTable;
        }

        String toSqlString() {
            StringBuilder builder = new StringBuilder();
            builder.append(this.name.getQueryString());

            if (this.otherInnerJoinedTable != null) {
                builder.append(" INNER JOIN ");
                builder.append(this.otherInnerJoinedTable.toSqlString());
            }

            return builder.toString();
        }
    }


    static class InnerJoinedSqlTable extends SqlTable {
        private final SqlTable other;
        private final String selfJoinColumn;
        private final String otherJoinColumn;

        InnerJoinedSqlTable(TableName name, SqlTable other, String selfJoinColumn, String otherJoinColumn) {
            super(name);
            this.other = other;
            this.selfJoinColumn = selfJoinColumn;
            this.otherJoinColumn = otherJoinColumn;
        }

        @Override
        // renders this table with its ON condition, followed by any further joined tables
        String toSqlString() {
            StringBuilder builder = new StringBuilder();
            builder.append(this.name.getQueryString());
            // The ON condition compares the previous table's column with this table's column,
            // formatting both TableName objects directly.
            builder.append(String.format(" ON %s.%s = %s.%s", this.other.name, this.otherJoinColumn, this.name, this.selfJoinColumn));
            if (this.otherInnerJoinedTable != null) {
                builder.append(" INNER JOIN ");
                builder.append(this.otherInnerJoinedTable.toSqlString());
            }

            return builder.toString();
        }
    }
}
