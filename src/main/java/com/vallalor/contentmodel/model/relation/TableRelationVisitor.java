/*
 * Does the same walk as QueryRelationVisitor but collects TableRelation leaves. Query relations
 * contribute an empty stream and are not looked into.
 */
package com.vallalor.contentmodel.model.relation;

import java.util.stream.Stream;

public class TableRelationVisitor implements IRelationVisitor<Stream<TableRelation>> {
    @Override
    public Stream<TableRelation> visit(TableRelation table) {
        return Stream.of(table);
    }

    @Override
    public Stream<TableRelation> visit(JoinRelation join) {
        return Stream.concat(
                join.getLeftRelation().accept(this),
                join.getRightRelation().accept(this));
    }

    @Override
    public Stream<TableRelation> visit(QueryRelation query) {
        return Stream.empty();
    }

    @Override
    public Stream<TableRelation> visit(PivotRelation pivot) {
        return pivot.getRelation().accept(this);
    }

    @Override

    public Stream<TableRelation> visit(UnionRelation union) {
        // Members are flattened in list order, so union(T1, join(T2, T3)) streams T1, T2, T3.
        return union.getRelations().stream()
                .flatMap(r -> r.accept(this));
    }
}
