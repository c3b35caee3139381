/*
 * Builds a filter expression string from a range-filter node and hands it to the inherited filter
 * compilation. feCompile calls generateExpression, which calls generateColumnExpression once per
 * field: the ranges of one field are joined with OR, the fields are joined with AND, and the whole
 * is wrapped in NOT when the node's exclude flag is set. create keeps one shared instance in a
 * static field, guarded by synchronization, and replaces it whenever a different expression
 * compiler is passed in.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.Range;
import com.vallalor.loom.doc.fileformat.v1.RangeFilter;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionBuilder;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionHelper;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class RangeFilterCompiler extends FilterCompiler implements FilterExpressionGenerator<FilterCompiler.InternalStructure>
{
    /**
     * Shared instance that create returns; it is tied to the expression compiler it was built
     * with.
     */
    private static RangeFilterCompiler INSTANCE = null;

    public RangeFilterCompiler(ExpressionCompiler fedExprCompiler)
    {
        super(fedExprCompiler);
    }

    @NodeRegistration
    public static Map<Class, CreationFunction> register()
    {
        return ImmutableMap.of(RangeFilter.class, RangeFilterCompiler::create);
    }

    public static synchronized RangeFilterCompiler create(
            Node node, ExpressionCompiler expressionCompiler,
            ConnectionMetadataProvider connectionMetadataProvider,
            DisplayProps displayProps, Optional<Authentication> authentication)
    {
        // The compilers are compared by identity, so passing a different compiler object replaces
        // the shared instance. Every argument other than the expression compiler is ignored.
        if (INSTANCE == null || INSTANCE.fedExprCompiler != expressionCompiler) {
            INSTANCE = new RangeFilterCompiler(expressionCompiler);
        }

        return INSTANCE;
    }

    @Override
    public String getExpression(final InternalStructure nodeInfo) {
        return nodeInfo.filterExpression;
    }

    private String generateColumnExpression(
            final ParameterScope parameterScope, final String fieldName,
            final List<Range> ranges, final boolean exclude) throws LangUserException, MaestroDocumentException
    {
        // A field with no ranges keeps every row, so it contributes "True" and leaves the AND of
        // the other fields unchanged.
        if (ranges.isEmpty()) {
            return "True";
        }

        boolean containsNull = false;
        final FilterExpressionBuilder expressionBuilder = new FilterExpressionBuilder();
        for (final Range range : ranges) {
            // A range without a start value marks this field's ranges as covering nulls. This
            // decides below whether the non-null exclude wrapping is applied.
            if (range.getStartValue() == null) {
                containsNull = true;
            }

            final String startValue = range.getStartValue() != null
                    ? range.getStartValue().getValue(parameterScope)
                    : null;
            // If the include-start or include-end flag is missing, that bound is treated as
            // inclusive. A missing start or end value is passed on as null.
            final boolean includeStart = range.getIncludeStart() != null
                    ? range.getIncludeStart().getValue(parameterScope)
                    : true;

            final String endValue = range.getEndValue() != null
                    ? range.getEndValue().getValue(parameterScope)
                    : null;
            final boolean includeEnd = range.getIncludeEnd() != null
                    ? range.getIncludeEnd().getValue(parameterScope)
                    : true;

            expressionBuilder.addIfAnythingWritten("OR");
            expressionBuilder.addFieldValueRange(fieldName, startValue, includeStart, endValue, includeEnd);
        }

        String expression = expressionBuilder.toString();
        // The wrapping is used only when excluding and no range of this field lacks a start value.
        // The result is always parenthesised so that it joins safely into the AND built by
        // generateExpression.
        if (exclude && !containsNull) {
            expression = FilterExpressionHelper.generateExpressionForExcludeNonNull(
                    expression, fieldName);
        }

        return "(" + expression + ")";
    }

    private String generateExpression(
            final ParameterScope parameterScope, final RangeFilter rangeFilter)
            throws LangUserException, MaestroDocumentException
    {
        // Exclude is read once and applied to every field. For example, ranges [10,20] and [30,40]
        // on Age with exclude set give NOT ((range10-20 OR range30-40)), where the inner part may
        // first be wrapped by the non-null helper.
        final boolean exclude = rangeFilter.getExclude().getValue(parameterScope);
        FilterExpressionBuilder expressionBuilder = new FilterExpressionBuilder();
        for (Map.Entry<StringParameter, List<Range>> entry : rangeFilter.getRanges().entrySet()) {
            final String fieldName = entry.getKey().getValue(parameterScope);
            final List<Range> ranges = entry.getValue();
            expressionBuilder.addIfAnythingWritten("AND");
            expressionBuilder.addStatement(generateColumnExpression(parameterScope, fieldName, ranges, exclude));
        }

        final String expression = expressionBuilder.toString();
        if (!exclude) {
            return expression;
        } else {
            return "NOT (" + expression + ")";
        }
    }

    @Override
    protected InternalStructure feCompile(final ParameterScope parameterScope,
            final TypeEnvironment inputTypeEnv, final TypeEnvironment outputTypeEnv,
            final NodeChangeInfo nodeChangeInfo, final List<NodePropertyError> errors, final Node node,
            final Path docPath)
            throws LoomException {

        final RangeFilter rangeFilter = (RangeFilter) node;
        final String expression = generateExpression(parameterScope, rangeFilter);
        // The generated text goes through compileFilter, which receives the errors list and the
        // input and output type environments.
        return compileFilter(expression, inputTypeEnv, outputTypeEnv, errors, node);
    }
}
