/*
 * Holds the settings of a join step: its join type and its list of SimpleJoinCondition objects.
 * Equality adds these two fields to the base node's own comparison, and hashCode mixes in the base
 * hash so that equal joins hash alike.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.List;
import java.util.Objects;

/**
 * Joins its two inputs on the given conditions.
 */
public class SimpleJoin extends TransformNode {
    @JsonProperty("joinType")
    StringParameter joinType;

    @JsonProperty("conditions")
    List<SimpleJoinCondition> conditions;

    public StringParameter getJoinType() {
        return joinType;
    }

    public List<SimpleJoinCondition> getConditions() {
        return conditions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleJoin)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        SimpleJoin other = (SimpleJoin) obj;
        // Lists compare element by element in order, so the same conditions listed in another
        // order make two joins unequal.
        return Objects.equals(joinType, other.joinType)
            && Objects.equals(conditions, other.conditions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), joinType, conditions);
    }
}
