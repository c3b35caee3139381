package com.vallalor.loom.lang.expressionBuilders;

/**
 * Writes calls of the expression language functions that filters use. The arguments are
 * expressions, written as given.
 */
public final class FilterExpressionFunctionHelper {

    private FilterExpressionFunctionHelper() {
    }

    public static String isNull(String expression) {
        return call("ISNULL", expression);
    }

    public static String lower(String expression) {
        return call("LOWER", expression);
    }

    public static String str(String expression) {
        return call("STR", expression);
    }

    public static String contains(String expression, String substring) {
        return call("CONTAINS", expression, substring);
    }

    public static String startsWith(String expression, String prefix) {
        return call("STARTSWITH", expression, prefix);
    }

    public static String endsWith(String expression, String suffix) {
        return call("ENDSWITH", expression, suffix);
    }

    /** The negation of a boolean expression, in parentheses so that it negates all of it. */
    public static String not(String expression) {
        return "NOT (" + expression + ")";
    }

    private static String call(String function, String... arguments) {
        return function + "(" + String.join(", ", arguments) + ")";
    }
}
