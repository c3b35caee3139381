package com.vallalor.datacomposition.queryresolution.api.model;

import com.vallalor.datacomposition.queryresolution.api.model.schema.ProjectableColumn;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * Definition of basic operations on queries
 * @param <T> The type of the query. It is used to enable projections returns covariant of the query.
 */
public interface  QueryApi<T extends QueryApi<T>> {
    /**
     * Filters out the results based on the passed in expression. The expression is expressed in a SQL Compatible way using
     * the name fields from the Columns. E.g.
     * {@code Source("columnName").filter("columnName > 10")}.
     * @param expression Expression to filter the results on as a string in a valid SQL expression.
     */
    T filter(String expression);

    /**
     * Variant of  {@link #project(Collection)} for convenient passing of columns as parameters
     * @param columns Columns for the projection see {@link #project(Collection)} for more details.
     * @return Projection from the data source and all the operations on it that contains columns passed in the
     * column list.
     */
    default T project(ProjectableColumn... columns) {
        // Arrays.asList wraps the varargs array without copying it, so the list is fixed-size. A
        // call with no arguments passes an empty collection.
        return project(Arrays.asList(columns));
    }
    /**
     * Returns a projection from the current query limited to the passed in columns.
     * @param columns A set of columns to project from this query.
     * @return Projection from the data source and all the operations on it that contains columns passed in the
     * column list.
     */
    T project(Collection<? extends ProjectableColumn> columns);

    /**
     * Creates a join out of two fetures ( Sources or other queries) based on the passed condition. This will be the Left
     * side of the join
     * @param condition Condition to join on
     * @return JoinDescriptor
     */
    default JoinDescriptor<T> on(Condition condition) {
        // Collections.singleton gives an immutable one-element set. A null condition becomes a set
        // holding null, not an empty set.
        return on(Collections.singleton(condition));
    }
    /**
     * Creates a join out of two fetures ( Sources or other queries) based on the passed conditions. This will be the Left
     * side of the join
     * @param conditions List of Conditions to join on
     * @return JoinDescriptor
     */
    JoinDescriptor<T> on(Collection<Condition> conditions);

    /**
     * Creates Inner Join with current qwuery
     * @param subQuery The sub-query to join with.
     * @return joined query
     */
    default T innerJoin(JoinDescriptor<T> subQuery) {
        // All four join shortcuts delegate to join with a fixed JoinType, so an implementation
        // only has to supply join. The current query is always the left side.
        return join(JoinType.INNER, subQuery);
    }
    /**
     * Creates Left Outer Join with current qwuery
     * @param subQuery The sub-query to join with.
     * @return joined query
     */
    default T leftOuterJoin(JoinDescriptor<T> subQuery) {
        // Rows of the current (left) query are kept even when the sub-query side has no match.
        return join(JoinType.LEFT_OUTER, subQuery);
    }
    /**
     * Creates Right Outer Join with current qwuery
     * @param subQuery The sub-query to join with.
     * @return joined query
     */
    default T rightOuterJoin(JoinDescriptor<T> subQuery) {
        // Rows of the sub-query (right) side are kept even when the current query has no match.
        return join(JoinType.RIGHT_OUTER, subQuery);
    }
    /**
     * Creates Full Joinwith current qwuery
     * @param subQuery The sub-query to join with.
     * @return joined query
     */
    default T fullJoin(JoinDescriptor<T> subQuery) {
        // Rows of both sides are kept, matched or not.
        return join(JoinType.FULL, subQuery);
    }

    /**
     * Create a join with a sub-query based on passed in type. Current query is the left side of the join. Join
     * condition is based on passed in subquery.
     *
     * @param type      Type of the join to create
     * @param subQuery The sub-query to join with.
     * @return joined query
     */
    T join(JoinType type, JoinDescriptor<T> subQuery);

    /**
     * Creates a new shallow copy of existing queries limited to passed in lilmit
     * @param limit Max number of rows to return after the the resulst.
     * @return New query instance that has the newly passed in limit
     */
    T limitTo(long limit);
}
