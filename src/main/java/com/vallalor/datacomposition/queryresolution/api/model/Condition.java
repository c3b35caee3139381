/*
 * Holds one join condition as two expression strings and a comparison type. Equality and hashing
 * cover all three parts, so equal conditions match in sets and maps.
 */
package com.vallalor.datacomposition.queryresolution.api.model;

import java.util.Objects;

/** A join condition: a left and a right expression compared by a condition type. */
public final class Condition {
    private final String left;
    private final String right;
    private final ConditionType type;

    public Condition(final String left, final String right, final ConditionType type) {
        this.left = left;
        this.right = right;
        this.type = type;
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }

    public ConditionType getType() {
        return type;
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof Condition)) {
            return false;
        }
        final Condition that = (Condition) o;
        // The type is compared by identity, which is enough for enum constants. The left and right
        // expressions must be non-null, or equals throws a NullPointerException.
        return left.equals(that.left) && right.equals(that.right) && type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(left, right, type);
    }

    @Override
    public String toString() {
        // For example, left a.id, right b.id and EQUALS render as "a.id eq b.id".
        return left + " " + type.value + " " + right;
    }
}
