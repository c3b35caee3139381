package com.vallalor.contentmodel.model.relation;

import com.vallalor.contentmodel.model.Expression;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

///
/// Represents a JOIN construct in a logical query that joins two relations.
///
@ToString
@Getter
@Builder
public class JoinRelation implements IRelation {
    private final String type;
    private final Expression condition;
    /**
     * Visitors recurse into both sides unchecked, so a null side makes traversal throw.
     */
    private final IRelation leftRelation;
    private final IRelation rightRelation;

    @Override
    public <T> T accept(IRelationVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
