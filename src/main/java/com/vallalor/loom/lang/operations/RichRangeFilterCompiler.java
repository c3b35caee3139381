/*
 * Turns a range-filter document node into a filter-expression string and compiles that string
 * through the inherited FilterCompiler machinery. register maps the RichRangeFilter node class to
 * create, which returns a fresh compiler. feCompile reads the node's properties under the current
 * ParameterScope via generateExpression, builds the text in createExpression and passes it to
 * compileFilter. createExpression and generateExpression are static and keep no state, so they can
 * be called without a compiler instance. getExpression reads the expression back from the
 * InternalStructure it is given.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.aqlFormat.DataTypeEncodingsEnum;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.RichRangeFilter;
import com.vallalor.loom.doc.fileformat.v1.RichRangeType;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.types.TypeConverter;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionBuilder;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionComparators;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * A filter compiler for Tableau's RichRangeFilter node.
 */
public class RichRangeFilterCompiler extends FilterCompiler implements FilterExpressionGenerator<FilterCompiler.InternalStructure> {

    /**
     * Constructor.
     * @param fedExprCompiler Expression compiler
     */
    public RichRangeFilterCompiler(final ExpressionCompiler fedExprCompiler) {
        super(fedExprCompiler);
    }

    /**
     * The single map entry ties RichRangeFilter nodes to the create factory below, so nodes of
     * that class are handled by this compiler.
     */
    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        return ImmutableMap.of(RichRangeFilter.class, RichRangeFilterCompiler::create);
    }

    /**
     * Only fedExprCompiler is used; the node, metadata provider, display properties and
     * authentication are accepted so the method matches CreationFunction as a method reference,
     * and are otherwise ignored.
     */
    public static RichRangeFilterCompiler create(Node node,
                                                 ExpressionCompiler fedExprCompiler,
                                                 ConnectionMetadataProvider connectionMetadataProvider,
                                                 DisplayProps displayProps,
                                                 Optional<Authentication> authentication) {
        // Each call builds its own compiler with the given fedExprCompiler.
        return new RichRangeFilterCompiler(fedExprCompiler);
    }

    /**
     * Reads the filterExpression field of the given structure; nothing is rebuilt from the node
     * here.
     */
    @Override
    public String getExpression(final InternalStructure nodeInfo) {
        return nodeInfo.filterExpression;
    }

    /**
     * Converts a number to its literal form in Federated Query Language
     * If isFieldTemporal is true, the following steps are taken
     *      Create an epoch instant from the given number
     *      Create a local date time from the calculated epoch instant
     *      Format date to the formatter found in TypeConverter.DATE_TIME_FORMAT
     * If the given value is a regular number, return the number in string format
     *
     * @param value
     * @return string
     */
    private static String convertToLiteralString(String value, boolean isFieldTemporal) {

        // Temporal values must be whole numbers that Long.parseLong accepts before they reach
        // TypeConverter.convertToDateTime, are formatted and are wrapped in # delimiters; a value
        // such as 1.5 throws NumberFormatException.
        if (isFieldTemporal) {
            return "#" + TypeConverter.convertToDateTime(Long.parseLong(value)).format(TypeConverter.DATE_TIME_FORMAT) + "#";
        } else {
            // Non-temporal values go through Double, so integers gain a decimal part: 5 becomes
            // 5.0 and 1e3 becomes 1000.0, while non-numeric text throws NumberFormatException.
            return Double.valueOf(value).toString();
        }
    }

    /**
     * Creates a string expression for the rich range filter based on application type
     *
     * @param columnName
     * @param rangeType
     * @param includeNulls
     * @param appliedMin
     * @param appliedMax
     * @param isFieldTemporal
     * @return string
     * @throws LangUserException
     */
    public static String createExpression(String columnName, RichRangeType rangeType,
                                           boolean includeNulls, String appliedMin,
                                           String appliedMax, boolean isFieldTemporal) throws LangUserException {
        // The expression is built in order: a null test on the column, then a combiner, then the
        // bound comparison chosen by rangeType.
        FilterExpressionBuilder expressionBuilder = new FilterExpressionBuilder();

        FilterExpressionComparators comparator = FilterExpressionComparators.notEquals;
        String combiner = "AND";

        // With includeNulls the null test is an equality joined by OR, so null rows pass alongside
        // rows within the bounds; otherwise a not-equal test joined by AND removes nulls before
        // the bounds apply.
        if (includeNulls) {
            comparator = FilterExpressionComparators.equals;
            combiner = "OR";
        }

        expressionBuilder.addFieldValueComparison(columnName, comparator, null);
        expressionBuilder.addCombiner(combiner);

        // Null and empty strings both count as an absent bound. Both present bounds are converted
        // here, before the switch, so a malformed appliedMax still throws for ATLEAST, which never
        // uses it.
        boolean haveMin = appliedMin != null && !appliedMin.isEmpty();
        boolean haveMax = appliedMax != null && !appliedMax.isEmpty();
        String minLiteral = haveMin ? convertToLiteralString(appliedMin, isFieldTemporal) : null;
        String maxLiteral = haveMax ? convertToLiteralString(appliedMax, isFieldTemporal) : null;

        // Each range type requires its own bound or bounds and throws LangUserException with
        // INVALID_ARGUMENT when they are absent; a bound the type does not use is ignored. For
        // example, RANGE with min 10 and max 20 on a number column yields a range from 10.0 to
        // 20.0 with both ends inclusive.
        switch (rangeType) {
            case RANGE:
                if (haveMin && haveMax) {
                    expressionBuilder.addFieldValueRange(columnName, minLiteral, true, maxLiteral, true);
                } else {

                    throw new LangUserException(
                            new ServerStatusInfo(new TableauErrorCode(1030732938),
                                    TableauErrorSource.Content,
                                    TableauStatusCode.INVALID_ARGUMENT),
                            "Missing appliedMin and/or appliedMax parameter(s) for RANGE RichRangeFilter");
                }

                break;

            case ATLEAST:
                if (haveMin) {
                    expressionBuilder.addFieldValueComparison(columnName, FilterExpressionComparators.greaterThanOrEqual, minLiteral);
                } else {

                    throw new LangUserException(new ServerStatusInfo(new TableauErrorCode(1721657590),
                            TableauErrorSource.Content,
                            TableauStatusCode.INVALID_ARGUMENT),"Missing appliedMin parameter for ATLEAST RichRangeFilter");
                }

                break;

            case ATMOST:
                if (haveMax) {
                    expressionBuilder.addFieldValueComparison(columnName, FilterExpressionComparators.lessThanOrEqual, maxLiteral);
                } else {

                    throw new LangUserException(new ServerStatusInfo(new TableauErrorCode(-2122277455),
                            TableauErrorSource.Content,
                            TableauStatusCode.INVALID_ARGUMENT),"Missing appliedMax parameter for ATMOST RichRangeFilter");
                }

                break;

            default:

                // Any other range type value reaches this throw, and the null test already added
                // to the builder is discarded with it.
                throw new LangUserException(new ServerStatusInfo(new TableauErrorCode(851218813),
                                                                TableauErrorSource.Content,
                                                                TableauStatusCode.INVALID_ARGUMENT),
                                            "Invalid RichRangeFilter type");
        }

        return expressionBuilder.toString();
    }

    /**
     * Generates a string expression for a rich range filter node with given parameters
     *
     * @param parameterScope
     * @param richRangeFilter
     * @return string
     * @throws LangUserException
     * @throws MaestroDocumentException
     */
    public static String generateExpression(ParameterScope parameterScope, RichRangeFilter richRangeFilter)
                                                                throws LangUserException, MaestroDocumentException {
        // Each property is resolved against parameterScope, so parameterised values are
        // substituted before building. appliedMin and appliedMax may be absent on the node and
        // then become null, which createExpression treats as missing; the other properties are
        // dereferenced without a check.
        RichRangeType rangeType = RichRangeType.fromInt(richRangeFilter.getRichRangeType().getValue(parameterScope));
        String columnName = richRangeFilter.getColumnName().getValue(parameterScope);
        boolean includeNulls = richRangeFilter.getIncludeNulls().getValue(parameterScope);
        String appliedMin = richRangeFilter.getAppliedMin() != null ? richRangeFilter.getAppliedMin().getValue(parameterScope) : null;
        String appliedMax = richRangeFilter.getAppliedMax() != null ? richRangeFilter.getAppliedMax().getValue(parameterScope) : null;
        DataTypeEncodingsEnum dataType = DataTypeEncodingsEnum.fromValue(richRangeFilter.getDataType().getValue(parameterScope));
        // Only DATE and DATETIME data types turn the bounds into date-time literals; every other
        // data type is parsed as a number.
        boolean isFieldTemporal = dataType.equals(DataTypeEncodingsEnum.DATE) || dataType.equals(DataTypeEncodingsEnum.DATETIME);

        return createExpression(columnName, rangeType, includeNulls, appliedMin, appliedMax, isFieldTemporal);
    }

    @Override
    protected InternalStructure feCompile(ParameterScope parameterScope,
                                          TypeEnvironment inputTypeEnv,
                                          TypeEnvironment outputTypeEnv,
                                          NodeChangeInfo nodeChangeInfo,
                                          List<NodePropertyError> errors,
                                          Node node,
                                          Path docPath) throws LoomException {
        // A node of any other type makes this cast throw ClassCastException; register maps only
        // RichRangeFilter to this compiler.
        RichRangeFilter richRangeFilter = (RichRangeFilter)node;

        // Bad node values surface here as LangUserException or NumberFormatException, before
        // compileFilter sees any text.
        String expression = generateExpression(parameterScope, richRangeFilter);

        return compileFilter(expression, inputTypeEnv, outputTypeEnv, errors, node);
    }
}
