package com.vallalor.contentmodel.model.relation;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

///
/// Represents a custom query run on a connection in a logical query.
///
@ToString
@Getter
@Builder
@EqualsAndHashCode
public class QueryRelation implements IRelation {
    private final String name;
    private final String query;
    private final String connectionName;

    @Override
    public <T> T accept(IRelationVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
