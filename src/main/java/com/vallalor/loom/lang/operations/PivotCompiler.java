/*
 * Compiles a pivot node, which turns listed values of one input column into new columns, each
 * filled by aggregating another input column. feCompile reads the node's pivot column, aggregate
 * column, default aggregation and new-column list. It compiles the needed expressions through the
 * shared ExpressionCompiler and appends problems to the caller's error list instead of throwing.
 * It then builds a ValuesToColumnsExpression, updates the output type environment and packs the
 * results into an InternalStructure. beCompile later uses that structure to wrap the input entity
 * in a PivotEntity that adds the new fields and drops the source fields.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v2018_3_3.Pivot;
import com.vallalor.loom.doc.fileformat.v2018_3_3.PivotFieldValuePair;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.exceptions.frontend.MissingFieldInPivot;
import com.vallalor.loom.exceptions.frontend.NoFieldException;
import com.vallalor.loom.exceptions.frontend.RequiredPropertyMissing;
import com.vallalor.loom.exceptions.frontend.UnsupportedGroupByAggregateExpression;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.PivotEntity;
import com.vallalor.loom.lang.api.logicalmodel.PivotEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.ValuesToColumnsExpression;
import com.vallalor.loom.lang.api.logicalmodel.ValuesToColumnsFieldValuePair;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.types.TypeUnion;
import com.vallalor.loom.lang.api.utils.DataTypeCastUtils;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.operationHelpers.OneInOneOutNodeCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * The InternalStructure returned by feCompile is the value that refine and beCompile receive, so
 * it carries all per-node state between phases. The compiler instance itself holds only the
 * expression compiler.
 */
public class PivotCompiler extends OneInOneOutNodeCompiler<PivotCompiler.InternalStructure> {




    /**
     * Used when the node's default aggregation is null or empty.
     */
    private static final String DEFAULT_PIVOT_AGG_FUNC = "SUM";
    /**
     * Plain aggregate names are wrapped as NAME(column). Matching is exact and case-sensitive, so
     * a lowercase name falls through to the unsupported-aggregate error.
     */
    private static final ImmutableSet<String> aggFuncToExprFormatStr =
            ImmutableSet.of("MIN", "MAX", "COUNT", "COUNTD", "SUM", "AVG",
                    "MEDIAN", "STDEV", "STDEVP", "VAR", "VARP");
    /**
     * Appended to the node id to form the property path in NoFieldException, and passed alone to
     * MissingFieldInPivot.
     */
    private static final String PIVOT_COLUMN_TEMPLATE = "/pivotColumnName";
    private static final String PIVOT_AGGREGATE_TEMPLATE = "/aggregateColumnName";
    /**
     * Percentile aliases, checked before the plain set. The %s is replaced by the aggregate
     * column's expression, so PCT25 yields PERCENTILE(<column expression>,0.25).
     */
    private static final ImmutableMap<String, String> splAggFuncToExprFormatStr = ImmutableMap.<String, String>builder()
            .put("PCT5", "PERCENTILE(%s,0.05)")
            .put("PCT10", "PERCENTILE(%s,0.1)")
            .put("PCT25", "PERCENTILE(%s,0.25)")
            .put("PCT50", "PERCENTILE(%s,0.50)")
            .put("PCT75", "PERCENTILE(%s,0.75)")
            .put("PCT90", "PERCENTILE(%s,0.90)")
            .put("PCT95", "PERCENTILE(%s,0.95)").build();

    /**
     * Used for every expression this node compiles. Each call receives the caller's error list, so
     * diagnostics accumulate there.
     */
    final private ExpressionCompiler fedExprCompiler;

    /**
     * Frontend results handed to beCompile: the compiled pivot expression, the new columns and the
     * source columns to drop.
     */
    static class InternalStructure {
        public final String nodeId;
        public final ValuesToColumnsExpression expression;
        /**
         * New output column name mapped to its final type.
         */
        public final Map<String, FieldType> newPivotColumns;
        /**
         * Source column name mapped to its column info. It stays empty when any error was
         * recorded, so beCompile then removes nothing.
         */
        public final Map<String, PivotCompilerColumnUpdates.PivotColumn> columnsToRemove;

        private InternalStructure(String nodeId, ValuesToColumnsExpression expression) {
            this.nodeId = nodeId;
            this.expression = expression;
            newPivotColumns = new HashMap<String, FieldType>();
            columnsToRemove = new HashMap<String, PivotCompilerColumnUpdates.PivotColumn>();
        }

        /**
         * Copies each new column's type. Only when the shared error list is still empty does it
         * record the pivot and aggregate source columns for removal. That check sees every error
         * added earlier in feCompile, including expression errors. When entries share source
         * columns, later puts overwrite the same keys, leaving one entry per name.
         */
        public static InternalStructure buildInternalStructure(String nodeId, ValuesToColumnsExpression expressions, Map<String, PivotCompilerColumnUpdates.NewPivotColumnInfo> newPivotColumnInfoMapping, List<NodePropertyError> errors) throws LoomException {
            InternalStructure internalStructure = new InternalStructure(nodeId, expressions);

            for (Map.Entry<String, PivotCompilerColumnUpdates.NewPivotColumnInfo> entry : newPivotColumnInfoMapping.entrySet()) {
                String pivotColumnName = entry.getKey();
                PivotCompilerColumnUpdates.NewPivotColumnInfo pivotColumnInfo = entry.getValue();
                FieldType finalFieldType = pivotColumnInfo.pivotColumnType;
                internalStructure.newPivotColumns.put(pivotColumnName, finalFieldType);
                if (errors.size() == 0) {
                    // After compiling the expressions, if there are no errors, it makes sense to remove the mapping.
                    // In the case of error, the column that was replaced will remain intact.
                    internalStructure.columnsToRemove.put(LogicalField.expressionToName(pivotColumnInfo.pivotColumn.expr), pivotColumnInfo.pivotColumn);

                    internalStructure.columnsToRemove.put(LogicalField.expressionToName(pivotColumnInfo.aggregateValueColumn.expr), pivotColumnInfo.aggregateValueColumn);
                }
            }
            return internalStructure;
        }
    }


    public PivotCompiler(ExpressionCompiler fedExprCompiler) {
        super(true);
        this.fedExprCompiler = fedExprCompiler;
    }

    /**
     * Registers create as the factory for Pivot nodes.
     */
    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        return ImmutableMap.of(Pivot.class, PivotCompiler::create);
    }

    /**
     * Only the expression compiler is used. The node, metadata provider, display properties and
     * authentication arguments are ignored.
     */
    public static PivotCompiler create(final Node node, final ExpressionCompiler fedExprCompiler, ConnectionMetadataProvider connectionMetadataProvider, final DisplayProps displayProps, final Optional<Authentication> authentication) {
        return new PivotCompiler(fedExprCompiler);
    }

    /**
     * Updates the outputTypeEnv to reflect the changes made in the PivotCompilerColumnUpdates or in simple words
     * adds new Pivot columns and mark old pivot columns as removed.
     */
    private void refineOutputTypeEnvironment(TypeEnvironment outputTypeEnv, PivotCompilerColumnUpdates columnUpdates) {
        // A null update set leaves the environment unchanged.
        if (columnUpdates == null) {
            return;
        }

        for (String columnName : columnUpdates.getPivotColumnInfoMapping().keySet()) {
            PivotCompilerColumnUpdates.NewPivotColumnInfo unpivotColumnInfo = columnUpdates.getPivotColumnInfoMapping().get(columnName);
            //Update type environment with new pivot columns
            outputTypeEnv.addNewType(unpivotColumnInfo.pivotColumnType);

            //update type environment to get rid of all the columns that we replaced
            String aggregateValueColumnName = LogicalField.expressionToName(unpivotColumnInfo.aggregateValueColumn.expr);
            String pivotColumnName = LogicalField.expressionToName(unpivotColumnInfo.pivotColumn.expr);
            // Source columns are removed by name, so later nodes no longer see the pivot and
            // aggregate columns in this node's output.
            outputTypeEnv.removeTypeAndMarkNotPresent(aggregateValueColumnName);
            outputTypeEnv.removeTypeAndMarkNotPresent(pivotColumnName);
        }
    }

    /**
     * Validates the pivot settings and builds the column updates. Problems are appended to errors
     * rather than thrown. Expressions are compiled and new columns added only when both column
     * names are non-empty; otherwise the returned updates hold no columns.
     */
    private PivotCompilerColumnUpdates buildPivotColumnUpdates(Pivot pivotNode, String nodeId, ParameterScope parameterScope, OutputEndpoint endpoint, EnvironmentTypeProvider provider, List<NodePropertyError> errors, TypeEnvironment inputTypeEnv) throws LoomException {
        final String function = pivotNode.getDefaultAggregation();
        // Example: a null or empty value becomes SUM, while PCT90 is kept and resolved later by
        // processnewPivotColumnAggExpression.
        final String defaultAggregation = (function == null || function.isEmpty()) ? DEFAULT_PIVOT_AGG_FUNC : function;
        PivotCompilerColumnUpdates columnUpdates = new PivotCompilerColumnUpdates(defaultAggregation);

        final StringParameter pivotColumnNameParam = pivotNode.getPivotColumnName();
        final String pivotColumnName = pivotColumnNameParam.getValue(parameterScope);
        // An empty name means the property is unset, and this flag decides which missing-property
        // errors are reported below.
        final boolean isPivotColumnMissing = pivotColumnName == null || pivotColumnName.equals("");
        final String pivotColumnExpression = LogicalField.nameToExpression(pivotColumnName);


        final List<PivotFieldValuePair> newPivotColumns = pivotNode.getNewPivotColumns();
        // An empty new-column list is an error only when a pivot column was chosen. With no pivot
        // column, no error is raised here.
        if ((newPivotColumns == null || newPivotColumns.size() == 0)) {
            if (!isPivotColumnMissing) {
                errors.add(new RequiredPropertyMissing(new TableauErrorCode(2130159994), "New Pivot Columns", nodeId));
            }
        }

        final StringParameter aggregateColumnNameParam = pivotNode.getAggregateColumnName();
        final String aggregateColumnName = aggregateColumnNameParam.getValue(parameterScope);
        final boolean isAggregateColumnMissing = aggregateColumnName == null || aggregateColumnName.equals("");
        final String aggregateColumnExpression = LogicalField.nameToExpression(aggregateColumnName);

        // Both names are set, so the code checks that the input has them, compiles them and
        // registers each requested new column.
        if (!isAggregateColumnMissing && !isPivotColumnMissing) {
            boolean aggregateFieldMissing = true;
            boolean pivotFieldMissing = true;


            // A single pass over the input field names marks each column that is found.
            for (final String column : inputTypeEnv.getTypes().keySet()) {
                if (column.equals(pivotColumnName)) {
                    pivotFieldMissing = false;
                } else if (column.equals(aggregateColumnName)) {
                    aggregateFieldMissing = false;
                }
            }

            if (aggregateFieldMissing) {
                errors.add(new NoFieldException(new TableauErrorCode(-1331302533), aggregateColumnName, nodeId + PIVOT_AGGREGATE_TEMPLATE, nodeId));
            }

            if (pivotFieldMissing) {
                errors.add(new NoFieldException(new TableauErrorCode(1868188366), pivotColumnName, nodeId + PIVOT_COLUMN_TEMPLATE, nodeId));
            }

            // All expressions compile against the same /expression property path.
            final NodeProperty nodeProperty = new NodeProperty(nodeId, "/expression");

            final String aggregateColumnNameExpression = LogicalField.nameToExpression(aggregateColumnName);
            CompiledExpression compiledAggregateColumnExpression;
            // A failed compile falls back to a NULL literal, so a PivotColumn can still be built
            // and compilation continues.
            try {
                compiledAggregateColumnExpression = fedExprCompiler.compileExpression(aggregateColumnNameExpression, nodeProperty, provider, ExpressionType.Scalar, errors);
            } catch (ExpressionError e) {
                compiledAggregateColumnExpression = fedExprCompiler.compileExpression("NULL", nodeProperty, provider, ExpressionType.Scalar, errors);
            }


            CompiledExpression compiledPivotColumnExpression = null;
            try {
                compiledPivotColumnExpression = fedExprCompiler.compileExpression(pivotColumnExpression, nodeProperty, provider, ExpressionType.Scalar, errors);
            } catch (ExpressionError e) {
                compiledPivotColumnExpression = fedExprCompiler.compileExpression("NULL", nodeProperty, provider, ExpressionType.Scalar, errors);
            }

            final PivotCompilerColumnUpdates.PivotColumn pivotAggregateColumn = new PivotCompilerColumnUpdates.PivotColumn(aggregateColumnExpression, compiledAggregateColumnExpression);
            final PivotCompilerColumnUpdates.PivotColumn pivotColumn = new PivotCompilerColumnUpdates.PivotColumn(pivotColumnExpression, compiledPivotColumnExpression);

            // The aggregate is compiled once, and the same compiled expression is shared by every
            // new column.
            final CompiledExpression newPivotColumnCompiledExpression = processnewPivotColumnAggExpression(defaultAggregation, aggregateColumnName, nodeProperty, provider, errors);
            // A null list was already reported above, because the pivot name is set in this
            // branch. Iterating the empty substitute adds nothing.
            for (final PivotFieldValuePair pivotFieldValuePair : newPivotColumns == null ? ImmutableList.<PivotFieldValuePair>of() : newPivotColumns) {
                final StringParameter newColumnNameParam = pivotFieldValuePair.getNewColumnName();
                final String newColumnName = newColumnNameParam.getValue(parameterScope);

                columnUpdates.addNewPivotColumn(newColumnName, pivotAggregateColumn, pivotColumn, newPivotColumnCompiledExpression, endpoint);
            }
        } else {
            // When exactly one name is set, the other is reported as missing. When both are unset,
            // no error is added.
            if (!isPivotColumnMissing) {
                errors.add(new MissingFieldInPivot(new TableauErrorCode(1647324750), "Aggregate", PIVOT_AGGREGATE_TEMPLATE));
            }

            if (!isAggregateColumnMissing) {
                errors.add(new MissingFieldInPivot(new TableauErrorCode(820772931), "Pivot", PIVOT_COLUMN_TEMPLATE));
            }
        }
        return columnUpdates;
    }

    /**
     * Builds the aggregate text from the function name and compiles it as an aggregate. For
     * example, AVG with column Sales gives AVG(<Sales expression>). An unknown name records
     * UnsupportedGroupByAggregateExpression and keeps the SUM(0) text. A compile failure also
     * falls back to SUM(0), so a compiled expression is returned unless the fallback itself
     * throws.
     */
    private CompiledExpression processnewPivotColumnAggExpression(String aggFunction, String columnName, NodeProperty nodeProperty, EnvironmentTypeProvider provider, List<NodePropertyError> errors) throws ExpressionError {
        CompiledExpression logicalExp;
        String expressionStr = "SUM(0)";
        String columnExpression = LogicalField.nameToExpression(columnName);
        if (splAggFuncToExprFormatStr.containsKey(aggFunction)) {
            expressionStr = String.format(splAggFuncToExprFormatStr.get(aggFunction), columnExpression);
        } else if (aggFuncToExprFormatStr.contains(aggFunction)) {
            expressionStr = String.format("%s(%s)", aggFunction, columnExpression);
        } else {
            //Error out
            errors.add(new UnsupportedGroupByAggregateExpression(new TableauErrorCode(1844268704), columnName, "/aggregateFields/%d/function", aggFunction));
        }

        try {
            logicalExp = fedExprCompiler.compileExpression(expressionStr, nodeProperty, provider, ExpressionType.Agg, errors);
        } catch (ExpressionError e) {
            logicalExp = fedExprCompiler.compileExpression("SUM(0)", nodeProperty, provider, ExpressionType.Agg, errors);
        }
        return logicalExp;
    }

    /**
     * Reorders month/day/year parts in place into year/month/day, and leaves arrays of any other
     * length alone. Example: 3/14/2020 split on slashes becomes 2020, 3, 14. The parts are not
     * zero-padded.
     */
    private void formatDate(String[] dateParts) {
        if (dateParts.length == 3) {
            String year = dateParts[2];
            String month = dateParts[0];
            dateParts[2] = dateParts[1];
            dateParts[0] = year;
            dateParts[1] = month;
        }
    }

    /**
     * Converts a 12-hour hour field to 24-hour form in place and returns the same array. 12 AM
     * becomes 00 and 3 PM becomes 15, while 12 PM and other AM hours stay as written. The hour is
     * parsed before either check, so a non-numeric hour throws NumberFormatException.
     */
    private String[] adjustTime(String[] timeParts, boolean isAM, boolean isPM) {
        Integer hour = Integer.parseInt(timeParts[0]);
        String adjustHourTimePart = timeParts[0];
        if (isAM && timeParts[0].equals("12")) {
            adjustHourTimePart = "00";
        } else if (isPM && !timeParts[0].equals("12")) {
            String adjustedHour = Integer.valueOf(hour + 12).toString();
            // Pads to two digits. PM hours 1 to 11 already give 13 to 23.
            adjustHourTimePart = adjustedHour.length() == 2 ? adjustedHour : "0".concat(adjustedHour);
        }
        timeParts[0] = adjustHourTimePart;
        return timeParts;
    }

    /**
     * Rewrites a displayed date or datetime value into a #...# literal; values of other types pass
     * through unchanged. The date test runs first, so restrictions covering DATE_UNION never reach
     * the datetime path. AM and PM are detected anywhere in the string.
     */
    private String formatDateTimeValue(TypeRestrictions typeRestrictions, String value) {
        boolean isAm = value.contains("AM");
        boolean isPm = value.contains("PM");
        if (typeRestrictions.isSuperSetOf(TypeUnion.DATE_UNION)) {
            String[] dateParts = value.split("/");
            formatDate(dateParts);
            value = "#" + String.join("-", dateParts) + "#";
        } else if (typeRestrictions.isSuperSetOf(TypeUnion.DATETIME_UNION)) {
            // Example: "3/14/2020, 1:05:09 PM" splits into the date and " 1:05:09 PM". Splitting
            // that on spaces gives "", "1:05:09" and "PM", so index 1 holds the time. The time
            // becomes 13, 05, 09, and the result is #2020-3-14 13:05:09#.
            String[] dateAndTimeParts = value.split(",");
            if (dateAndTimeParts.length == 2) {
                String[] dateParts = dateAndTimeParts[0].split("/");
                formatDate(dateParts);
                String[] timeParts = adjustTime(dateAndTimeParts[1].split(" ")[1].split(" ")[0].split(":"), isAm, isPm);
                // If either part lacks three pieces, the original text is returned unchanged.
                if (dateParts.length == 3 && timeParts.length == 3) {
                    value = "#" + String.join("-", dateParts) + " " + String.join(":", timeParts) + "#";
                }
            }
        }
        return value;
    }

    /**
     * Builds the column updates, derives the grouping columns and turns each new column into a
     * value/field pair for the ValuesToColumnsExpression. The output environment is refined only
     * after everything has been read from the input environment. The removal list depends on all
     * errors gathered up to that point.
     */
    @Override
    protected PivotCompiler.InternalStructure feCompile(ParameterScope parameterScope, TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, NodeChangeInfo nodeChangeInfo, List<NodePropertyError> errors, Node node, Path docPath) throws LoomException {
        Pivot pivotNode = (Pivot) node;
        FrontendCompilationContext compilationContext = new FrontendCompilationContext(inputTypeEnv, outputTypeEnv, parameterScope, node.getId());
        String nodeId = compilationContext.nodeId;
        OutputEndpoint endpoint = OutputEndpoint.of(nodeId, "Default");
        // Built once and shared by every compile in buildPivotColumnUpdates.
        EnvironmentTypeProvider provider = createTypeProvider(compilationContext.inputTypeEnv,
                            compilationContext.outputTypeEnv, endpoint);
        PivotCompilerColumnUpdates columnUpdates = buildPivotColumnUpdates(pivotNode, nodeId, parameterScope, endpoint, provider, errors, inputTypeEnv);
        List<String> pivotGroupingColumnParams = new ArrayList<>();
        // Every input field except the pivot and aggregate columns becomes a grouping column. An
        // unset name equals no field, so nothing is excluded for it. Both parameters are resolved
        // again for each field.
        for(final String fieldName : inputTypeEnv.getTypes().keySet()) {
            if (!fieldName.equals(pivotNode.getPivotColumnName().getValue(parameterScope)) &&
                !fieldName.equals(pivotNode.getAggregateColumnName().getValue(parameterScope))) {
                pivotGroupingColumnParams.add(fieldName);
            }
        }

        List<String> pivotGroupingColumns = new ArrayList<>();
        for (String pivotGroupingColumnParam : pivotGroupingColumnParams) {
            pivotGroupingColumns.add(LogicalField.nameToExpression(pivotGroupingColumnParam));
        }

        String aggregateColumnExpression = null;
        String pivotColumnExpression = null;

        List<ValuesToColumnsFieldValuePair> newValuesToColumnsFieldValuePairs = new ArrayList<>();
        Map<String, PivotCompilerColumnUpdates.NewPivotColumnInfo> pivotColumnInfoMappings = columnUpdates.getPivotColumnInfoMapping();
        String defaultAggregation = columnUpdates.getAggregationFunction();
        // Each map key is used twice: as the literal value to match in the pivot column and,
        // through nameToExpression, as the new output field.
        for (Map.Entry<String, PivotCompilerColumnUpdates.NewPivotColumnInfo> entry : pivotColumnInfoMappings.entrySet()) {
            String value = entry.getKey();
            String field = LogicalField.nameToExpression(value);
            final TypeRestrictions typeRestrictions = entry.getValue().pivotColumnOriginalType.typeRestrictions;
            // String values are quoted so they compile as text literals; for example, East becomes
            // "East".
            if (typeRestrictions.isSameType(TypeRestrictions.STRING)) {
                value = '"' + value + '"';
            }

            // Date and datetime values become # literals. Quoted string values pass through,
            // because their type is neither date nor datetime.
            value = formatDateTimeValue(typeRestrictions, value);
            ValuesToColumnsFieldValuePair fieldValuePair =
                    new ValuesToColumnsFieldValuePair(
                            DataTypeCastUtils.getLoomTypeString(typeRestrictions),
                                value, field);
            newValuesToColumnsFieldValuePairs.add(fieldValuePair);
            PivotCompilerColumnUpdates.NewPivotColumnInfo columnInfo = entry.getValue();
            // The pivot and aggregate expressions are taken from the first entry. With no entries,
            // both stay null in the compiled expression.
            aggregateColumnExpression = aggregateColumnExpression == null ? columnInfo.aggregateValueColumn.expr : aggregateColumnExpression;
            pivotColumnExpression = pivotColumnExpression == null ? columnInfo.pivotColumn.expr : pivotColumnExpression;
        }

        ValuesToColumnsExpression compiledExpression = new ValuesToColumnsExpression(
                defaultAggregation,
                aggregateColumnExpression,
                pivotColumnExpression,
                ImmutableList.copyOf(newValuesToColumnsFieldValuePairs),
                ImmutableList.copyOf(pivotGroupingColumns));



        // Runs after the grouping columns were read from inputTypeEnv, and before the removal
        // decision in buildInternalStructure.
        refineOutputTypeEnvironment(outputTypeEnv, columnUpdates);
        return InternalStructure.buildInternalStructure(pivotNode.getId(), compiledExpression,  columnUpdates.getPivotColumnInfoMapping(), errors);
    }

    @Override
    protected boolean refine(TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, InternalStructure nodeInfo, List<NodePropertyError> errors) throws LoomException {
        // No need to refine just use the input type
        return false;
    }


    @Override
    protected FlowNodeProperties refineNodeProperties(final FlowNodeProperties flowNodeProperties, final String nodeId, InternalStructure nodeInfo) {
        // remove all connection meta data
        return flowNodeProperties.removeProperties(nodeId, SimpleConnectionMetadataProvider.keysTypes);
    }

    /**
     * Builds the output entity from the input entity with the recorded source columns removed. It
     * is wrapped as a Pivot entity tagged with this node, the new columns are added and the pivot
     * expression is attached. If errors blocked removal, columnsToRemove is empty and the source
     * columns stay.
     */
    @Override
    protected LogicalModel beCompile(LogicalModel logicalModelInput, TypeEnvironment outputTypeEnv, InternalStructure internalResults) throws LoomException {
        Map<String, FieldType> newColumns = internalResults.newPivotColumns;
        Set<String> removedColumnNames = internalResults.columnsToRemove.keySet();
        final Entity underlyingEntity = PivotCompilerUtils.buildUnderlyingEntity(logicalModelInput.getEntity(), internalResults.columnsToRemove, internalResults.nodeId);

        final PivotEntityBuilder entityBuilder = PivotEntity.builder("Pivot", underlyingEntity);
        entityBuilder.addAssociatedNodeId(internalResults.nodeId);
        // The removed names are copied into an immutable list before being passed on.
        PivotCompilerUtils.updateOutputFields(internalResults.nodeId, entityBuilder, newColumns, ImmutableList.copyOf(removedColumnNames));
        entityBuilder.setExpression(internalResults.expression);
        final PivotEntity newEntity = entityBuilder.build();
        return new LogicalModel(newEntity);
    }

}
