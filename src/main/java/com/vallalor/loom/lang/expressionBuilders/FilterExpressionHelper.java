package com.vallalor.loom.lang.expressionBuilders;

import com.vallalor.loom.lang.api.logicalmodel.LogicalField;

/**
 * Helpers for the text of filter expressions.
 */
public final class FilterExpressionHelper {

    private FilterExpressionHelper() {
    }

    /**
     * The text as a string literal: in double quotes, with each double quote in it doubled. For
     * example, say "hi" becomes "say ""hi""".
     */
    public static String escapeText(String text) {
        return "\"" + text.replace("\"", "\"\"") + "\"";
    }

    /**
     * Limits an expression that is to be excluded (negated) to the non-null values of the field.
     * A comparison with a null value is null, and so is its negation, which would drop the null
     * rows too; with the field's null test added, NOT of the result keeps them.
     */
    public static String generateExpressionForExcludeNonNull(String expression, String fieldName) {
        return "(" + expression + ") AND NOT "
                + FilterExpressionFunctionHelper.isNull(LogicalField.nameToExpression(fieldName));
    }
}
