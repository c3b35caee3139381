package com.vallalor.loom.lang.operations;

import com.vallalor.loom.lang.api.CompiledExpression;

/**
 * The column changes of an unpivot compile.
 */
public class UnpivotCompileColumnUpdates {

    /**
     * An input column folded into rows: its field expression and that expression compiled.
     */
    public static class UnpivotInputColumn {
        public final String expr;
        public final CompiledExpression compiledExpr;

        public UnpivotInputColumn(String expr, CompiledExpression compiledExpr) {
            this.expr = expr;
            this.compiledExpr = compiledExpr;
        }
    }
}
