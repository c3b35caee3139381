/*
 * Fluent builder interface for query trees, where T is the leaf type shared by a whole tree. Each
 * builder method wraps the current query in a new Filter, Projection, Join or Limit node instead
 * of changing it. Static factories create the tables, custom SQL and templates a tree starts from.
 * flatMap and the leaf accessors walk the tree with LeafMapper and LeafNodesExtractor.
 */
package com.vallalor.datacomposition.queryresolution.api.model;

import com.google.common.collect.Streams;
import com.vallalor.datacomposition.queryresolution.api.model.schema.ProjectableColumn;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Reference;
import com.vallalor.datacomposition.queryresolution.api.model.sources.CustomSql;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Table;
import com.vallalor.datacomposition.queryresolution.api.model.template.Template;

import java.util.Collection;
import java.util.function.Function;
import java.util.stream.Stream;

public interface Query<T extends Query<T>> extends QueryApi<Query<T>> {

    static Template template(final String templateId) {
        return new Template(templateId);
    }

    static Table table(final String name, final String id, final String connectionId) {
        return new Table(name, id, connectionId);
    }

    static CustomSql sql(final String query, final String id, final String connectionId, final Collection<Reference> schema) {
        return new CustomSql(query, id, connectionId, schema);
    }

    @Override
    default Query<T> filter(final String expression){
        return new Filter<T>(this, expression);
    }

    @Override
    default Query<T> project(final Collection<? extends ProjectableColumn> columns) {
        return new Projection<>(this, columns);
    }

    @Override
    default JoinDescriptor<Query<T>> on(final Collection<Condition> on) {
        // Starts a descriptor with this query as the right side, to be passed to another query's
        // join.
        return new JoinDescriptor<>( this, on);
    }

    @Override
    default Query<T> join(final JoinType type, final JoinDescriptor<Query<T>> subQuery) {
        // This query becomes the left side; for example, a.join(INNER, b.on(conds)) yields
        // Join(left=a, right=b, INNER, conds).
        return new Join<>(this, subQuery.getQuery(), type, subQuery.getConditions(), subQuery.getIncludes());
    }

    @Override
    default Query<T> limitTo(final long limit) {
        return new Limit<T>(this, limit);
    }

    default <U extends Query<U>> Query<U> flatMap(final Function<T, Query<U>> mapper) {
        return new LeafMapper<>(mapper).map(this);
    }

    default Stream<T> leafNodesStream() {
        return Streams.stream(getLeafNodes());
    }

    default Iterable<T> getLeafNodes() {
        // The whole tree is walked again on every call, and nothing is cached.
        return LeafNodesExtractor.<T>getInstance().map(this);
    }
}
