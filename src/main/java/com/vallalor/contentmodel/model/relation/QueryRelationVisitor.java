/*
 * Walks a relation tree and streams every QueryRelation it reaches. Tables yield nothing, pivots
 * pass through to their inner relation, and joins and unions concatenate their children's streams.
 */
package com.vallalor.contentmodel.model.relation;

import java.util.stream.Stream;

public class QueryRelationVisitor implements IRelationVisitor<Stream<QueryRelation>> {
    @Override
    public Stream<QueryRelation> visit(TableRelation table) {
        return Stream.empty();
    }

    @Override
    public Stream<QueryRelation> visit(JoinRelation join) {
        // Left results come before right ones, so join(Q1, join(table, Q2)) streams Q1 then Q2.
        return Stream.concat(
                join.getLeftRelation().accept(this),
                join.getRightRelation().accept(this));
    }

    @Override
    public Stream<QueryRelation> visit(QueryRelation query) {
        // The walk stops at a query and returns it alone.
        return Stream.of(query);
    }

    @Override
    public Stream<QueryRelation> visit(PivotRelation pivot) {
        return pivot.getRelation().accept(this);
    }

    @Override
    public Stream<QueryRelation> visit(UnionRelation union) {
        return union.getRelations().stream()
                .flatMap(r -> r.accept(this));
    }
}
