package com.vallalor.querypolicy.domainmodel.compiler;

import com.google.common.collect.ImmutableListMultimap;
import com.vallalor.expressions.lang.expressions.api.types.ExpressionFunction;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Compiles expressions in filters to additional predicates in a query
 */
public interface FilterExpressionCompiler {

    /**
     * @param expression the expression to get fields from.
     * @return the names of the fields referenced in the given expression.
     */
    Set<String> getReferencedFieldNames(String expression);

    /**
     * Checks an expression without type checking.
     * 
     * @param expression The expression to check.
     * @return a list of errors reported for the expression.
     */
    List<ErrorCheck.Issue> checkExpressionUntyped(String expression);

    /**
     * Checks that an expression is valid for this compiler
     *
     * @param expression The expression to compile
     * @param availableColumns The columns available to the expression
     * @param locale The locale to use in parsing expressions
     * @return a list of errors reported for the expression.
     */
    List<ErrorCheck.Issue> checkExpressionTyped(String expression, List<ExpressionField> availableColumns, Locale locale);

    /**
     * Returns a map of supported Functions. The Multimap is Function Name ->
     * List<Functions>.
     *
     * @return the supported functions keyed by function name.
     */
    public ImmutableListMultimap<String, ExpressionFunction> getSupportedFunctions();
}
