package com.vallalor.loom.lang.expressionBuilders;

import com.vallalor.loom.lang.api.logicalmodel.LogicalField;

/**
 * Builds an expression that maps values of a column to results:
 * IF [column] == value1 THEN result1 ELSEIF [column] == value2 THEN result2 ... ELSE other END.
 * Values are written as literals of the column's type: strings quoted, reals as decimal numbers,
 * others as given; a null value is matched with ISNULL. Results are written as given.
 */
public class RemapExpressionBuilder {

    private final boolean isString;
    private final boolean isReal;
    private final StringBuilder expression = new StringBuilder();

    public RemapExpressionBuilder(boolean isString, boolean isReal) {
        this.isString = isString;
        this.isReal = isReal;
    }

    /** The first value opens the IF, each later one adds an ELSEIF. */
    public void addCaseWhenOrIfElse(String columnName, String value, String result) {
        String column = LogicalField.nameToExpression(columnName);
        expression.append(expression.length() == 0 ? "IF " : " ELSEIF ");
        if (value == null) {
            expression.append(FilterExpressionFunctionHelper.isNull(column));
        } else {
            expression.append(column)
                    .append(' ').append(FilterExpressionComparators.equals.getOperator()).append(' ')
                    .append(toLiteral(value));
        }
        expression.append(" THEN ").append(result);
    }

    /**
     * Closes the expression with the result of every other value, written as a literal of the
     * column's type or, when elseValueIsLiteral is false, as given. With no value added the whole
     * expression is that result.
     */
    public void addElseAndEnd(boolean elseValueIsLiteral, String elseValue) {
        String other = elseValueIsLiteral ? toLiteral(elseValue) : elseValue;
        if (expression.length() == 0) {
            expression.append(other);
            return;
        }
        expression.append(" ELSE ").append(other).append(" END");
    }

    private String toLiteral(String value) {
        if (isString) {
            return FilterExpressionHelper.escapeText(value);
        }
        if (isReal) {
            return Double.valueOf(value).toString();
        }
        return value;
    }

    @Override
    public String toString() {
        return expression.toString();
    }
}
