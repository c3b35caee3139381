package com.vallalor.datacomposition.queryresolution.api.model.schema;

import com.google.common.base.Preconditions;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;

/**
 * A column a projection adds: its name and the expression that computes it.
 */
public final class Calculated implements ProjectableColumn {
    private final String expression;
    private final String name;

    public Calculated(final String expression, final String name) {
        Preconditions.checkState(StringUtils.isNotBlank(expression));
        Preconditions.checkState(StringUtils.isNotBlank(name));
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
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Calculated that = (Calculated) o;
        return name.equals(that.name) && expression.equals(that.expression);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, expression);
    }

    @Override
    public String toString() {
        return "Calculated{name='" + name + "', expression='" + expression + "'}";
    }
}
