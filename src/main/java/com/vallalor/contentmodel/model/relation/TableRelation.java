package com.vallalor.contentmodel.model.relation;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

///
/// Represents a table of a connection in a logical query.
///
@ToString
@Getter
@Builder
@EqualsAndHashCode
public class TableRelation implements IRelation {
    private final String name;
    private final String tableName;
    private final String connectionName;

    @Override
    public <T> T accept(IRelationVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
