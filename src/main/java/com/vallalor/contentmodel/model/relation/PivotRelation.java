/*
 * Wraps one inner relation under a name. Both visitors walk straight through it to getRelation.
 */
package com.vallalor.contentmodel.model.relation;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
@Builder
public class PivotRelation implements IRelation {
    private final String name;
    private final IRelation relation;

    @Override
    public <T> T accept(IRelationVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
