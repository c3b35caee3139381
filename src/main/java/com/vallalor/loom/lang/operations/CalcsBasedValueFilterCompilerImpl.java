/*
 * Builds one filter expression string from a ValueFilter's per-field value lists and compiles it
 * with the expression compiler. createInternalStructure reads the exclude flag and the field info
 * through the parameter scope and calls buildFilterExpression. That method uses toLiteral to write
 * each value as a literal of the field's input type. If compiling the built expression throws
 * ExpressionError, the always-false filter is compiled in its place. The resulting
 * InternalStructure keeps this object as its implementation.
 */
package com.vallalor.loom.lang.operations;

import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.ValueFilter;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.types.TypeUnion;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionBuilder;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionComparators;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionFunctionHelper;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionHelper;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;

import java.util.List;
import java.util.Map;

/**
 * Compiles a ValueFilter into one filter calculation: per field, the field equals one of the
 * listed values (or is null, when null is listed); the fields' tests are combined with AND, and
 * negated for an excluding filter.
 */
public class CalcsBasedValueFilterCompilerImpl implements ValueFilterCompilerImpl {

    /**
     * Used for both the first compile and the fallback compile in createInternalStructure.
     */
    protected final ExpressionCompiler fedExprCompiler;

    public CalcsBasedValueFilterCompilerImpl(ExpressionCompiler fedExprCompiler) {
        this.fedExprCompiler = fedExprCompiler;
    }

    @Override
    public ValueFilterCompiler.InternalStructure createInternalStructure(ValueFilter filter,
                                                                         ParameterScope parameterScope,
                                                                         EnvironmentTypeProvider typeProvider,
                                                                         TypeEnvironment inputTypeEnv,
                                                                         TypeEnvironment outputTypeEnv,
                                                                         List<NodePropertyError> errors,
                                                                         Node node) throws LoomException {
        // Each compile is tied to the node's output endpoint named Default.
        OutputEndpoint endpoint = OutputEndpoint.of(node.getId(), "Default");
        // A missing exclude setting means include; otherwise the flag is read through the
        // parameter scope.
        boolean exclude = filter.getExclude() != null && filter.getExclude().getValue(parameterScope);
        Map<String, ValueFilterCompilerUtils.FilterFieldInfo> filterFieldsInfo =
                ValueFilterCompilerUtils.getFilterFieldsInfoMap(filter.getValues(), parameterScope);

        // Field types are looked up in the input environment, because the values are tested
        // against input columns.
        String filterExpression = buildFilterExpression(filterFieldsInfo, inputTypeEnv, exclude);
        CompiledExpression compiledFilterExpression;
        // On an ExpressionError the string itself is replaced by FALSE_FILTER_EXPR, so the stored
        // expression matches what was compiled; an error from the fallback compile is not caught
        // here.
        try {
            compiledFilterExpression = CompilerUtilities.compileFilterExpression(
                    fedExprCompiler, filterExpression, typeProvider, errors, endpoint);
        } catch (ExpressionError e) {
            filterExpression = FilterCompiler.FALSE_FILTER_EXPR;
            compiledFilterExpression = CompilerUtilities.compileFilterExpression(
                    fedExprCompiler, filterExpression, typeProvider, errors, endpoint);
        }

        // The exclude flag and the per-field info are kept next to the expression string and its
        // compiled form.
        return new ValueFilterCompiler.InternalStructure(node.getId(), exclude, filterFieldsInfo, filterExpression,
                compiledFilterExpression, this);
    }

    /**
     * The filter is applied as the plain filter on the compiled expression.
     */
    @Override
    public LogicalModel beCompile(Entity baseEntity, ValueFilterCompiler.InternalStructure internalResults) throws LoomException {
        return null;
    }

    /**
     * Each field's test is never null: without a listed null, the field must also be non-null.
     * For example, [a] in ("x", null) gives ([a] == "x" OR ISNULL([a])).
     */
    static String buildFilterExpression(Map<String, ValueFilterCompilerUtils.FilterFieldInfo> filterFieldsInfo,
                                        TypeEnvironment inputTypeEnv,
                                        boolean exclude) {
        FilterExpressionBuilder builder = new FilterExpressionBuilder();
        // Fields are joined with AND in the map's iteration order; each test sits in its own scope
        // so the ORs inside it stay grouped apart from the AND.
        for (Map.Entry<String, ValueFilterCompilerUtils.FilterFieldInfo> entry : filterFieldsInfo.entrySet()) {
            String fieldName = entry.getKey();
            ValueFilterCompilerUtils.FilterFieldInfo fieldInfo = entry.getValue();
            FieldType fieldType = inputTypeEnv.getType(fieldName);

            FilterExpressionBuilder fieldBuilder = new FilterExpressionBuilder();
            // Non-null values become equality tests joined by OR, and the separator is written
            // only once something precedes it.
            for (Object value : fieldInfo.notNullValues) {
                fieldBuilder.addIfAnythingWritten("OR");
                fieldBuilder.addFieldValueComparison(fieldName, FilterExpressionComparators.equals,
                        toLiteral(fieldType, value.toString()));
            }
            // The string is captured before the null branch, so an empty string here means the
            // field listed no non-null values.
            String fieldTest = fieldBuilder.toString();
            // There are three cases: a listed null appends an equals-null test to the OR; no
            // values at all makes the field test false, so the AND fails for every row (and with
            // exclude every row passes); values without a null get the non-null guard.
            if (fieldInfo.hasNull) {
                fieldBuilder.addIfAnythingWritten("OR");
                fieldBuilder.addFieldValueComparison(fieldName, FilterExpressionComparators.equals, null);
                fieldTest = fieldBuilder.toString();
            } else if (fieldTest.isEmpty()) {
                fieldTest = FilterCompiler.FALSE_FILTER_EXPR;
            } else {
                fieldTest = FilterExpressionHelper.generateExpressionForExcludeNonNull(fieldTest, fieldName);
            }

            builder.addIfAnythingWritten("AND");
            builder.startScope();
            builder.addStatement(fieldTest);
            builder.endScope();
        }
        // The negation wraps the whole AND, so an excluding filter drops a row only when every
        // field's test holds.
        return exclude ? FilterExpressionFunctionHelper.not(builder.toString()) : builder.toString();
    }

    /**
     * The value as a literal of the field's type: text is quoted, dates and datetimes are put in
     * #, numbers and booleans stay as written. A field of unknown type takes text.
     */
    static String toLiteral(FieldType fieldType, String value) {
        if (fieldType == null) {
            return FilterExpressionHelper.escapeText(value);
        }
        // Type checks compare whole unions: an INT, REAL or BOOL field keeps a value such as 42
        // unchanged, while a type that matches none of the listed unions goes through escapeText.
        TypeRestrictions type = fieldType.typeRestrictions;
        if (type.isSameType(TypeUnion.DATE_UNION) || type.isSameType(TypeUnion.DATETIME_UNION)) {
            return "#" + value + "#";
        }
        if (type.isSameType(TypeUnion.INT_UNION) || type.isSameType(TypeUnion.REAL_UNION)
                || type.isSameType(TypeUnion.BOOL_UNION)) {
            return value;
        }
        return FilterExpressionHelper.escapeText(value);
    }
}
