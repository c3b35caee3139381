/*
 * Names a union over a list of relations. @Singular gives the builder a relation(...) method that
 * adds one member per call.
 */
package com.vallalor.contentmodel.model.relation;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Singular;
import lombok.ToString;

@ToString
@Getter
@Builder
public class UnionRelation implements IRelation {
    private final String name;
    @Singular("relation")
    private final List<IRelation> relations;

    @Override
    public <T> T accept(IRelationVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
