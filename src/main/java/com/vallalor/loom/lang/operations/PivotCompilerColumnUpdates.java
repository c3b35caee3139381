package com.vallalor.loom.lang.operations;

import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.types.FieldType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The column changes of a pivot compile: the new columns, one per pivoted value, each with the
 * pivot and aggregate columns it replaces, and the aggregation they are filled with.
 */
public class PivotCompilerColumnUpdates {

    /**
     * An input column of the pivot: its field expression and that expression compiled.
     */
    public static class PivotColumn {
        public final String expr;
        public final CompiledExpression compiledExpr;

        public PivotColumn(String expr, CompiledExpression compiledExpr) {
            this.expr = expr;
            this.compiledExpr = compiledExpr;
        }
    }

    /**
     * A new pivot column: its type (that of the aggregation), the aggregate and pivot columns it
     * comes from, and the type of the pivot column whose value names it.
     */
    public static class NewPivotColumnInfo {
        public final FieldType pivotColumnType;
        public final PivotColumn aggregateValueColumn;
        public final PivotColumn pivotColumn;
        public final FieldType pivotColumnOriginalType;

        public NewPivotColumnInfo(FieldType pivotColumnType, PivotColumn aggregateValueColumn, PivotColumn pivotColumn,
                                  FieldType pivotColumnOriginalType) {
            this.pivotColumnType = pivotColumnType;
            this.aggregateValueColumn = aggregateValueColumn;
            this.pivotColumn = pivotColumn;
            this.pivotColumnOriginalType = pivotColumnOriginalType;
        }
    }

    private final String aggregationFunction;
    private final Map<String, NewPivotColumnInfo> pivotColumnInfoMapping = new LinkedHashMap<>();

    public PivotCompilerColumnUpdates(String aggregationFunction) {
        this.aggregationFunction = aggregationFunction;
    }

    public String getAggregationFunction() {
        return aggregationFunction;
    }

    /**
     * New column names in the order they were added.
     */
    public Map<String, NewPivotColumnInfo> getPivotColumnInfoMapping() {
        return pivotColumnInfoMapping;
    }

    /**
     * Adds the column named newColumnName, introduced at endpoint and typed by the aggregation
     * expression. A name added twice keeps the later entry.
     */
    public void addNewPivotColumn(String newColumnName, PivotColumn aggregateValueColumn, PivotColumn pivotColumn,
                                  CompiledExpression aggregationExpression, OutputEndpoint endpoint) {
        FieldType pivotColumnType = new FieldType(newColumnName, aggregationExpression.getCollation(),
                aggregationExpression.getType(), null, endpoint, null);
        FieldType pivotColumnOriginalType = new FieldType(LogicalField.expressionToName(pivotColumn.expr),
                pivotColumn.compiledExpr.getCollation(),
                pivotColumn.compiledExpr.getType(), null, endpoint, null);
        pivotColumnInfoMapping.put(newColumnName,
                new NewPivotColumnInfo(pivotColumnType, aggregateValueColumn, pivotColumn, pivotColumnOriginalType));
    }
}
