package com.vallalor.contentmodel.model.relation;

// Visitor for different types of Relation objects.
public interface IRelationVisitor<T> {
    /**
     * Each new relation type needs an overload here and in every visitor.
     */
    T visit(TableRelation table);

    T visit(JoinRelation join);

    T visit(QueryRelation query);

    T visit(PivotRelation pivot);

    T visit(UnionRelation union);
}
