/*
 * Collects WHERE conditions into a tree whose root joins its children with AND, with OR groups
 * nested as child nodes. Alongside it, one flat parameter list grows in the order the placeholders
 * appear. Each add method appends one child to the root and its values to that list, so rendering
 * children in insertion order keeps every ? aligned with its value. build renders the tree once,
 * after which no more clauses are accepted; deepCopy gives an unbuilt copy to continue from.
 */
package com.vallalor.datacat.commons.db.sql;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor(access = AccessLevel.PRIVATE)
public final class SqlClauseBuilder {
    private final List<Object> parameters;
    private final AndOrSqlClause conjunctionClause;

    private boolean built;

    public SqlClauseBuilder() {
        this.built = false;
        this.parameters = new ArrayList<>();
        this.conjunctionClause = new AndOrSqlClause(AndOrSqlClause.AndOr.AND);
    }

    /**
     * The parameter list and the root's child list are copied, so later additions to either
     * builder stay separate. The existing clause objects are shared between the two.
     */
    public SqlClauseBuilder deepCopy() {
        return new SqlClauseBuilder(
                new ArrayList<>(this.parameters),
                this.conjunctionClause.deepCopy(),
                false
        );
    }

    public SqlClauseBuilder addClause(String clause) {
        Preconditions.checkState(!this.built);

        this.conjunctionClause.addChildClause(
                new SqlClause(clause)
        );

        return this;
    }

    /**
     * Only String, Number and Boolean values get through; anything else, including null, ends in
     * an exception. whereColumnEqualsValue("age", 30) adds "age = ?" with the parameter 30.
     */
    public SqlClauseBuilder whereColumnEqualsValue(String column, Object value) {
        if (!(value instanceof String) && !(value instanceof Number) && !(value instanceof Boolean)) {
            throw new IllegalArgumentException("Values of type " + value.getClass() + " not currently supported by this method.");
        }

        addParameterizedClause(
                column + " = ?",
                Collections.singletonList(value)
        );

        return this;
    }

    public SqlClauseBuilder whereColumnIsNull(String column) {
        Preconditions.checkState(!this.built);

        this.conjunctionClause.addChildClause(
                new SqlClause(
                        column + " IS NULL"
                )
        );

        return this;
    }

    /**
     * The type check uses valueType, so Number subclasses such as Integer pass while Boolean does
     * not. Two values render "b IN (?,?)"; an empty collection is rejected because it would render
     * "IN ()".
     */
    public <T> SqlClauseBuilder whereColumnInValues(String column, Collection<T> values, Class<T> valueType) {
        if (values.isEmpty()) {
            throw new IllegalArgumentException("Values in where clause must not be empty.");
        }

        if (!String.class.isAssignableFrom(valueType) && !Number.class.isAssignableFrom(valueType)) {
            throw new IllegalArgumentException("Values of type " + valueType + " not currently supported by this method.");
        }

        String inFilter = " IN (" + values.stream().map(t -> "?").collect(Collectors.joining(",")) + ")";

        addParameterizedClause(column + inFilter, values);

        return this;
    }

    /**
     * The clause must contain exactly one ? per element of params, since the values are appended
     * after all earlier ones.
     */
    public <T> SqlClauseBuilder addParameterizedClause(String clause, Collection<T> params) {
        Preconditions.checkState(!this.built);

        this.conjunctionClause.addChildClause(
                new ParameterizedSqlClause(
                        clause,
                        params.size()
                )
        );

        this.parameters.addAll(params);
        return this;
    }

    /**
     * clauses.get(i) pairs with params.get(i). For ["a = ?", "b = ?"] with [[1], [2]], the root
     * gains "(a = ? OR b = ?)" and the parameters gain 1 and then 2.
     */
    public SqlClauseBuilder addParameterizedDisjunctionClause(List<String> clauses, List<List<Object>> params) {
        Preconditions.checkState(!this.built);
        Preconditions.checkArgument(clauses.size() == params.size());

        AndOrSqlClause disjunctionClause = new AndOrSqlClause(AndOrSqlClause.AndOr.OR);

        for (int i = 0; i < clauses.size(); i++) {
            disjunctionClause.addChildClause(new ParameterizedSqlClause(
                    clauses.get(i),
                    params.get(i).size()
            ));

            this.parameters.addAll(params.get(i));
        }

        this.conjunctionClause.addChildClause(disjunctionClause);
        return this;
    }

    /**
     * An equality followed by an OR group renders as "(a = ? AND (b = ? OR c = ?))". With no
     * clauses added, the result is "()".
     */
    public SqlClauseWithParameters build() {
        Preconditions.checkState(!this.built);
        this.built = true;

        return new SqlClauseWithParameters(
                this.conjunctionClause.toSqlString(),
                this.parameters
        );
    }

    @Getter
    public static class SqlClauseWithParameters {
        private final String clause;
        private final List<Object> parameters;

        public SqlClauseWithParameters(String clause, List<Object> parameters) {
            this.clause = clause;
            // This is a read-only view of the builder's own list; by now that builder is built, so
            // its add methods refuse more values.
            this.parameters = Collections.unmodifiableList(parameters);
        }
    }

    static class ParameterizedSqlClause extends SqlClause {
        private final int parametersCount;

        ParameterizedSqlClause(String clause, int parametersCount) {
            super(clause);
            this.parametersCount = parametersCount;
        }
    }

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    static class AndOrSqlClause extends SqlClause {
        enum AndOr {AND, OR}

        private final AndOr type;
        private final List<SqlClause> children;

        AndOrSqlClause(AndOr type) {
            this.type = type;
            this.children = new ArrayList<>();
        }

        AndOrSqlClause deepCopy() {
            return new AndOrSqlClause(
                    this.type,
                    new ArrayList<>(this.children)
            );
        }

        void addChildClause(SqlClause sqlClause) {
            this.children.add(sqlClause);
        }

        @Override
        String toSqlString() {
            return "(" + this.children
                    .stream()
                    .map(SqlClause::toSqlString)
                    .collect(Collectors.joining(this.type == AndOr.AND ? " AND " : " OR ")) + ")";
        }
    }

    static class SqlClause {
        protected final String clause;

        /**
         * AndOrSqlClause constructors call this implicitly; they leave the text null and render
         * from their children instead.
         */
        SqlClause() {
            this.clause = null;
        }

        SqlClause(String clause) {
            this.clause = clause;
        }

        String toSqlString() {
            return clause;
        }
    }


}
