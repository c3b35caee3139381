/*
 * A projected column that carries a computed expression as well as its name. Equality and hashing
 * cover both fields, so two columns with the same name but different expressions are not equal.
 */
package com.vallalor.datacomposition.queryresolution.api.model.schema;

import java.util.Objects;

/** A column a projection computes: its name and the expression that gives its value. */
public final class Calculated implements ProjectableColumn {
    private final String expression;
    private final String name;

    public Calculated(final String expression, final String name) {
        this.expression = expression;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getExpression() {
        return expression;
    }

    @Override
    public boolean equals(final Object o) {
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(o instanceof Calculated)) {
            return false;
        }
        final Calculated that = (Calculated) o;
        // Both fields must be non-null, since each is compared by calling its own equals.
        return expression.equals(that.expression) && name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(expression, name);
    }

    @Override
    public String toString() {
        return "Calculated{name='" + name + "', expression='" + expression + "'}";
    }
}
