/*
 * Describes a join to a right-hand entity through a list of conditions. Each condition pairs a
 * left-hand field name with a right-hand field name under a ConditionType. Both classes compare by
 * value: equals and hashCode use every stored field, and the entity part is whatever Entity.equals
 * decides. Two relationships are equal when they have equal entities and the same conditions in
 * the same order. Jackson creates both classes through annotated constructors, and toBuilder
 * passes the entity and the conditions to a RelationshipBuilder.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;

import java.util.Objects;

/** A relationship is a way of connecting two entities into a simple join. */
public class Relationship {

    /** A representation of a specific condition in a relationship. */
    public static class Condition {
        /**
         * Field names are held as plain strings, not LogicalField references, and both are null in
         * the no-argument form.
         */
        final String leftHandField;
        final String rightHandField;
        final ConditionType type;

        @JsonCreator
        public Condition(
                @JsonProperty("leftHandField") String leftHandField,
                @JsonProperty("rightHandField") String rightHandField,
                @JsonProperty("type") ConditionType type) {
            this.leftHandField = leftHandField;
            this.rightHandField = rightHandField;
            this.type = type;
        }

        /**
         * Makes a condition of type cAll with no fields, so both field names are null and callers
         * must not expect them to be set.
         */
        @JsonCreator
        public Condition() {
            this.type = ConditionType.cAll;
            this.leftHandField = null;
            this.rightHandField = null;
        }

        public String getLeftHandField() {
            return leftHandField;
        }

        public String getRightHandField() {
            return rightHandField;
        }

        public ConditionType getType() {
            return type;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj instanceof Condition) {
                Condition condition = (Condition) obj;
                // Objects.equals treats two nulls as equal, so any two cAll conditions made by the
                // no-argument constructor are equal.
                return Objects.equals(leftHandField, condition.leftHandField)
                        && Objects.equals(rightHandField, condition.rightHandField)
                        && Objects.equals(type, condition.type);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return Objects.hash(leftHandField, rightHandField, type);
        }
    }

    private final Entity rhs;
    /**
     * ImmutableList equality depends on order, so the same conditions in a different order make a
     * Relationship that isn't equal.
     */
    private final ImmutableList<Condition> conditions;

    @JsonCreator
    public Relationship(
            @JsonProperty("rhs") Entity rhs,
            @JsonProperty("conditions") ImmutableList<Condition> conditions) {
        this.rhs = rhs;
        this.conditions = conditions;
    }

    public RelationshipBuilder toBuilder() {
        return new RelationshipBuilder().setRhs(rhs).setConditions(conditions);
    }

    public Entity getRhs() {
        return rhs;
    }

    public ImmutableList<Condition> getConditions() {
        return conditions;
    }

    /**
     * Returns true if this Relationship depends on the given LogicalField.
     * NOTE: Currently this method always returns false.
     *
     * @param field field
     * @return true if field is used by this relationship.
     */
    public boolean usesField(LogicalField field) {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof Relationship) {
            Relationship relationship = (Relationship) obj;
            return Objects.equals(this.rhs, relationship.rhs)
                    && Objects.equals(this.conditions, relationship.conditions);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares, so equal relationships always get equal
        // hash codes.
        return Objects.hash(rhs, conditions);
    }
}
