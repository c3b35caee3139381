/*
 * An immutable holder: every field is final and set once by the constructor, which does no checks.
 * Each side keeps its text next to its compiled form.
 */
package com.vallalor.loom.lang.operationHelpers;

import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.logicalmodel.ConditionType;

/**
 * One condition of a join step: the left and right expressions as written and compiled, and how
 * they are compared.
 */
public class CompiledJoinCondition {
    /**
     * The source text of the left side, kept next to compiledLeftExpression and not derived from
     * it.
     */
    public final String leftExpression;
    public final CompiledExpression compiledLeftExpression;
    public final String rightExpression;
    public final CompiledExpression compiledRightExpression;
    public final ConditionType conditionType;

    public CompiledJoinCondition(String leftExpression, CompiledExpression compiledLeftExpression,
                                 String rightExpression, CompiledExpression compiledRightExpression,
                                 ConditionType conditionType) {
        this.leftExpression = leftExpression;
        this.compiledLeftExpression = compiledLeftExpression;
        this.rightExpression = rightExpression;
        this.compiledRightExpression = compiledRightExpression;
        this.conditionType = conditionType;
    }
}
