package com.vallalor.datacomposition.queryresolution.api.model;

import java.util.Objects;

/**
 * One condition of a join: a left and a right expression and how they compare.
 */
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
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Condition that = (Condition) o;
        return left.equals(that.left) && right.equals(that.right) && type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(left, right, type);
    }

    @Override
    public String toString() {
        return "Condition{" + left + ' ' + type.value + ' ' + right + '}';
    }
}
