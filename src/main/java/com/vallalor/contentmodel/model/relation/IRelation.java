package com.vallalor.contentmodel.model.relation;

// Represents a relation object - a component of a logical query that hooks tables, custom queries, or relations
// in a join, union, or pivot.
public interface IRelation {
    <T> T accept(IRelationVisitor<T> visitor);
}
