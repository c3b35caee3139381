package com.vallalor.loom.lang.expressionBuilders;

import com.vallalor.loom.lang.api.logicalmodel.LogicalField;

/**
 * Builds the text of a filter expression piece by piece: comparisons and ranges of fields,
 * statements, the combiners (AND, OR) between them and parentheses. Field names are written as
 * field references; values and expressions are written as given, so a value must already be a
 * literal of the expression language (e.g. 1, "text", #2019-07-01 00:00:00#).
 */
public class FilterExpressionBuilder {

    private final StringBuilder expression = new StringBuilder();

    /**
     * Compares a field with a value. A null value tests the field for null: equals gives
     * ISNULL([field]), notEquals gives NOT ISNULL([field]).
     */
    public void addFieldValueComparison(
            String fieldName, FilterExpressionComparators comparator, String value) {
        addExpressionValueComparisonNullSafe(LogicalField.nameToExpression(fieldName), comparator, value);
    }

    /**
     * Compares an expression with a value, where a null value tests the expression for null (only
     * equals and notEquals can compare with null).
     */
    public void addExpressionValueComparisonNullSafe(
            String valueExpression, FilterExpressionComparators comparator, String value) {
        if (value != null) {
            addExpressionValueComparisonNullUnsafe(valueExpression, comparator, value);
            return;
        }
        switch (comparator) {
            case equals:
                expression.append(FilterExpressionFunctionHelper.isNull(valueExpression));
                break;
            case notEquals:
                expression.append("NOT ").append(FilterExpressionFunctionHelper.isNull(valueExpression));
                break;
            default:
                throw new IllegalArgumentException(
                        "A null value can only be compared with equals or notEquals, not " + comparator);
        }
    }

    /** Compares an expression with a value as written; the value must not be null. */
    public void addExpressionValueComparisonNullUnsafe(
            String valueExpression, FilterExpressionComparators comparator, String value) {
        if (value == null) {
            throw new IllegalArgumentException("No value to compare " + valueExpression + " with");
        }
        expression.append(valueExpression)
                .append(' ').append(comparator.getOperator()).append(' ')
                .append(value);
    }

    /**
     * Tests that a field lies in a range, in parentheses. A null bound leaves that side open; with
     * neither bound the range holds only the null value, and the field is tested for null.
     */
    public void addFieldValueRange(
            String fieldName, String startValue, boolean includeStart, String endValue, boolean includeEnd) {
        String field = LogicalField.nameToExpression(fieldName);
        if (startValue == null && endValue == null) {
            expression.append(FilterExpressionFunctionHelper.isNull(field));
            return;
        }
        startScope();
        if (startValue != null) {
            addExpressionValueComparisonNullUnsafe(field,
                    includeStart ? FilterExpressionComparators.greaterThanOrEqual : FilterExpressionComparators.greaterThan,
                    startValue);
        }
        if (startValue != null && endValue != null) {
            addCombiner("AND");
        }
        if (endValue != null) {
            addExpressionValueComparisonNullUnsafe(field,
                    includeEnd ? FilterExpressionComparators.lessThanOrEqual : FilterExpressionComparators.lessThan,
                    endValue);
        }
        endScope();
    }

    /** Writes a combiner (AND, OR) between what is written and what comes next. */
    public void addCombiner(String combiner) {
        expression.append(' ').append(combiner).append(' ');
    }

    /** Writes the combiner only when something is written already, i.e. between two parts. */
    public void addIfAnythingWritten(String combiner) {
        if (expression.length() > 0) {
            addCombiner(combiner);
        }
    }

    /** Writes a whole statement (an expression) as given. */
    public void addStatement(String statement) {
        expression.append(statement);
    }

    public void startScope() {
        expression.append('(');
    }

    public void endScope() {
        expression.append(')');
    }

    @Override
    public String toString() {
        return expression.toString();
    }
}
