/*
 * Compiles a rich discrete value filter analysis node into a materialized boolean column rather
 * than dropping rows. The front-end pass reads the node's single field-to-values map and the
 * exclude flag. It briefly adds a randomly named join column and the analysis column to the input
 * types, compiles a filter expression against them, then removes both. The back-end pass
 * left-joins the incoming entity with the filter values under that generated name and adds the
 * analysis column as a temporary system field. It then removes the join's schema fields from the
 * output entity; refine later checks that the expression is boolean.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v2019_3_2.RichDiscreteValueFilterAnalysis;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedFieldBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.JoinedDataEntity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.SystemField;
import com.vallalor.loom.lang.api.logicalmodel.SystemUse;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.operationHelpers.ClosedOperationTypeProvider;
import com.vallalor.loom.lang.operationHelpers.OneInOneOutNodeCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nonnull;

/**
 * One compiler object serves many nodes; all per-node state travels in InternalStructure from
 * feCompile to refine and beCompile.
 */
public class RichDiscreteValueFilterAnalysisCompiler
    extends OneInOneOutNodeCompiler<RichDiscreteValueFilterAnalysisCompiler.InternalStructure>
    implements FieldDependencyGenerator<RichDiscreteValueFilterAnalysisCompiler.InternalStructure> {

    /**
     * Front-end compile results used by the back-end compile.
     */
    public static class InternalStructure {
        /**
         * Name of the column whose values are tested, resolved from the single key of the node's
         * values map; also the only reported field dependency.
         */
        final String filterFieldName;
        final String nodeId;
        final boolean exclude;
        /**
         * Non-null filter values plus whether null was selected; drives both the expression text
         * and the join in beCompile.
         */
        final ValueFilterCompilerUtils.FilterFieldInfo filterFieldInfo;
        /**
         * Name of the boolean column the node adds to its output.
         */
        final String analysisColumnName;
        /**
         * Type registered during feCompile; beCompile reuses its fieldId so the calculated field
         * keeps the same identity.
         */
        final FieldType analysisFieldType;
        final CompiledExpression analysisColumnCompiledExpression;
        /**
         * Random UUID used as the name of the joined value column; stored so beCompile joins under
         * the same name the expression refers to.
         */
        final String generatedFieldForTempTable;

        /**
         * Constructor for the internal structure for the rich discrete filter.
         */
        public InternalStructure(String filterFieldName, String nodeId, boolean exclude,
                                 ValueFilterCompilerUtils.FilterFieldInfo filterFieldInfo,
                                 String analysisColumnName, FieldType analysisFieldType,
                                 CompiledExpression analysisColumnCompiledExpression,
                                 String generatedFieldForTempTable) {
            this.filterFieldName = filterFieldName;
            this.nodeId = nodeId;
            this.exclude = exclude;
            this.filterFieldInfo = filterFieldInfo;
            this.analysisColumnName = analysisColumnName;
            this.analysisFieldType = analysisFieldType;
            this.analysisColumnCompiledExpression = analysisColumnCompiledExpression;
            this.generatedFieldForTempTable = generatedFieldForTempTable;
        }
    }

    /**
     * Last instance returned by create; replaced when a call passes a different compiler.
     */
    private static RichDiscreteValueFilterAnalysisCompiler INSTANCE = null;
    /**
     * Used in feCompile and compared by identity in create to decide whether the cached instance
     * can be reused.
     */
    protected final ExpressionCompiler fedExprCompiler;

    /**
     * Default constructor
     * @param fedExprCompiler expression compiler
     */
    public RichDiscreteValueFilterAnalysisCompiler(ExpressionCompiler fedExprCompiler) {
        super(true);
        this.fedExprCompiler = fedExprCompiler;
    }

    /**
     * Register the filter node.
     * @return - map of class type -> creation function
     */
    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        return ImmutableMap.of(
                RichDiscreteValueFilterAnalysis.class,
                RichDiscreteValueFilterAnalysisCompiler::create
        );
    }

    /**
     * Standard creation function, returns one instance.
     * @param node base node
     * @param fedExprCompiler base expression compiler
     * @param connectionMetadataProvider base nodeMetadatProvider
     * @param displayProps base display props
     * @param authentication base authentication.
     * @return the temp filter compiler.
     */
    public static RichDiscreteValueFilterAnalysisCompiler create(Node node,
                                                      ExpressionCompiler fedExprCompiler,
                                                      ConnectionMetadataProvider connectionMetadataProvider,
                                                      DisplayProps displayProps,
                                                      Optional<Authentication> authentication) {
        // Created lazily; a call with a different fedExprCompiler gets a new instance built with
        // that compiler.
        RichDiscreteValueFilterAnalysisCompiler instance = INSTANCE;
        // Reference comparison, not equals: an equal but distinct compiler still replaces the
        // cached instance.
        if (instance == null || instance.fedExprCompiler != fedExprCompiler) {
            instance = new RichDiscreteValueFilterAnalysisCompiler(fedExprCompiler);
            INSTANCE = instance;
        }
        return instance;
    }

    /**
     * @param  nodeInfo temp filter node
     * @return the single incoming  dependency
     */
    @Override
    public Set<String> getFieldDependencies(InternalStructure nodeInfo) {
        // Only the tested field is reported; the generated join column and the analysis column are
        // produced by this node, not read from upstream.
        return ImmutableSet.of(nodeInfo.filterFieldName);
    }

    @Override
    protected FlowNodeProperties refineNodeProperties(FlowNodeProperties flowNodeProperties,
                                                      String nodeId, InternalStructure nodeInfo) {
        return flowNodeProperties;
    }

    @Override
    protected boolean refine(TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv,
                             InternalStructure nodeInfo, List<NodePropertyError> errors)
        throws LoomException {
        // The expression was compiled as ExpressionType.Any, so the boolean constraint is applied
        // here; its result is returned unchanged and nothing is added to errors.
        return nodeInfo.analysisColumnCompiledExpression.refine(TypeRestrictions.BOOLEAN);
    }

    @Override
    protected RichDiscreteValueFilterAnalysisCompiler.InternalStructure feCompile(
        ParameterScope parameterScope, TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv,
        NodeChangeInfo nodeChangeInfo, List<NodePropertyError> errors, Node node, Path docPath)
        throws LoomException {
        // Any other node type fails with IllegalArgumentException before the cast below.
        Preconditions.checkArgument(node instanceof RichDiscreteValueFilterAnalysis);
        RichDiscreteValueFilterAnalysis rdvfNode = (RichDiscreteValueFilterAnalysis) node;
        ValueFilterCompilerUtils.FilterFieldInfo filterFieldInfo =
            getRichDiscreteFilterFieldInfo(rdvfNode.getValues(), parameterScope);
        boolean exclude = rdvfNode.getExclude().getValue(parameterScope);
        String filterFieldName = getRichDiscreteFilterFieldName(rdvfNode.getValues(), parameterScope);
        // Fails with a NullPointerException carrying "Unknown field 'name'." when the filtered
        // column is not among the incoming fields.
        Preconditions.checkNotNull(inputTypeEnv.getType(filterFieldName),
                "Unknown field '" + filterFieldName + "'.");


        // new column created by the analytics step
        String analysisColumnName = rdvfNode.getAnalysisColumn().getValue(parameterScope);

        List<FieldType> curFields = new ArrayList<>(inputTypeEnv.getTypes().values());

        OutputEndpoint outputEndpoint = OutputEndpoint.of(node.getId(), "Default");

        // A fresh UUID per compile makes a clash with an existing column name unlikely; each
        // feCompile of the same node yields a different name.
        String generatedFieldForTempTable = UUID.randomUUID().toString();
        // Copying the filtered column's restrictions gives the join column the same type, so the
        // two can stand side by side in the generated expression.
        FieldType additionalFilterColumnType = new FieldType(
                generatedFieldForTempTable,
                inputTypeEnv.getType(filterFieldName).typeRestrictions,
                null,
                outputEndpoint
                );
        // Both columns must exist in inputTypeEnv while the expression compiles, because the
        // expression text names the generated column and the provider below resolves names from
        // this environment.
        inputTypeEnv.addNewType(additionalFilterColumnType);
        FieldType analysisColumnType = new FieldType(
            analysisColumnName, TypeRestrictions.BOOLEAN, null, outputEndpoint);
        inputTypeEnv.addNewType(analysisColumnType);

        // Produces text such as "NOT ISNULL([uuid])" or "TRUE", depending on the filter contents
        // and exclude.
        String expressionStr = computeAnalysisColumnExpression(exclude,
                filterFieldInfo, filterFieldName, generatedFieldForTempTable);

        CompiledExpression analysisColumnCompiledExpression = this.fedExprCompiler.compileExpression(
                expressionStr,
                new NodeProperty(node.getId(), "/expression"),
            new ClosedOperationTypeProvider(outputEndpoint, inputTypeEnv),
            ExpressionType.Any, errors);

        // Taken out again once compiled, so the temporary columns are visible only during the
        // expression compile and not to the rest of the front end.
        inputTypeEnv.removeTypeAndMarkNotPresent(analysisColumnName);
        inputTypeEnv.removeTypeAndMarkNotPresent(generatedFieldForTempTable);

        return new RichDiscreteValueFilterAnalysisCompiler.InternalStructure(
                filterFieldName,
                rdvfNode.getId(),
                exclude,
                filterFieldInfo,
                analysisColumnName,
                analysisColumnType,
                analysisColumnCompiledExpression,
                generatedFieldForTempTable);
    }

    @Override
    protected LogicalModel beCompile(LogicalModel logicalModelInput, TypeEnvironment outputTypeEnv,
                                     final InternalStructure internalResults) throws LoomException {
        Entity baseEntity = logicalModelInput.getEntity();

        // Maps the filtered column to the generated column name and joins with "left", so every
        // incoming row is kept, including those whose value is not among the filter values.
        JoinedDataEntity joinedDataEntity = ValueFilterCompilerUtils.createJoinDataEntity(
                baseEntity,
                ImmutableMap.of(
                        internalResults.filterFieldName,
                        internalResults.generatedFieldForTempTable),
                ImmutableMap.of(internalResults.filterFieldName, internalResults.filterFieldInfo),
                "left");

        // The null check here means the join helper may return null; then the expression runs over
        // the base entity and the schema removal below is skipped.
        Entity retEntity = joinedDataEntity != null ? joinedDataEntity : baseEntity;

        CalculatedEntityBuilder builder = CalculatedEntity.builder(retEntity);
        builder.addAssociatedNodeId(internalResults.nodeId);


        // Materialized, non-null boolean, with lookups over the joined entity's fields.
        LogicalField analysisColField = (LogicalField) CalculatedField.builder()
                .setContainsNulls(false)
                .setCalculationType(CalculationType.materialize)
                .setCompiledExpression(internalResults.analysisColumnCompiledExpression)
                .setDatatype(BasicType.Bool.loomTypeStr)
                .setLookupFields(retEntity.getFields())
                .setName(internalResults.analysisColumnName)
                .setFieldId(internalResults.analysisFieldType.fieldId)
                .build();
        // Stored as a tempOperation system field under the analysis column name, the same key used
        // in the type environment.
        builder.addField(internalResults.analysisColumnName,
                new SystemField(SystemUse.tempOperation, analysisColField, "Temp Analysis Field", null));

        // remove left side of the join
        if (joinedDataEntity !=null) {
            // The analysis field has already captured retEntity's fields as lookups, so removing
            // them here only changes what the output entity exposes.
            joinedDataEntity.getSchema().forEach(field -> builder.removeField(field.getName()));
        }

        return new LogicalModel(builder.build());
    }

    private String getRichDiscreteFilterFieldName(@Nonnull Map<StringParameter, List<StringParameter>> values,
                                  ParameterScope parameterScope)
        throws LoomException {
        // Exactly one key is required; an empty or multi-key map fails with
        // IllegalArgumentException, so only the first entry is ever read.
        Preconditions.checkArgument(values.keySet().size() == 1);
        Map.Entry<StringParameter,List<StringParameter>> firstEntry = values.entrySet().iterator().next();
        String fieldName = firstEntry.getKey().getValue(parameterScope);

        return fieldName;
    }

    protected String computeAnalysisColumnExpression(boolean exclude,
                                                     ValueFilterCompilerUtils.FilterFieldInfo filterFieldInfo,
                                                     String filterFieldName,
                                                     String generatedTempTableFieldName) {
        // With no values and no null selected, the result is "TRUE" even when exclude is set,
        // because the exclude wrapping below is never reached.
        boolean isEmptyFilter = filterFieldInfo.notNullValues.size() == 0 &&  !filterFieldInfo.hasNull;
        if (isEmptyFilter) {
            return "TRUE";
        }

        String retExpr
                = computeFilterValuesExpression(filterFieldInfo,  filterFieldName, generatedTempTableFieldName);
        // Exclusion inverts the whole matching test. Example: exclude with values {a, b} and no
        // null gives "NOT(NOT ISNULL([uuid]))".
        return exclude? "NOT("+retExpr+")": retExpr;
    }

    protected  String computeFilterValuesExpression(
            ValueFilterCompilerUtils.FilterFieldInfo filterFieldInfo,  String filterFieldName,
            String generatedTempTableFieldName) {
        String retExpressionStr ="";

        boolean isOnlyNullInFilter = filterFieldInfo.notNullValues.size() == 0 &&  filterFieldInfo.hasNull;
        if (isOnlyNullInFilter) {
            // With only null selected, nothing needs joining, so the original column is tested
            // directly.
            retExpressionStr = String.format("ISNULL([%1$s])", filterFieldName);
        } else {
            // Positional placeholders: %1$s is the filtered column and %2$s the generated join
            // column.
            String keepOnlyWithNullInFilterExpression = "ISNULL([%1$s]) OR NOT ISNULL([%2$s])";
            String keepOnlyNoNullFilterExpression = "NOT ISNULL([%1$s])";
            boolean isNullInFilter =  filterFieldInfo.hasNull;
            // Example: values {a} with null selected gives "ISNULL([col]) OR NOT ISNULL([uuid])".
            // Without null it gives "NOT ISNULL([uuid])", so a null in the column counts only when
            // null was selected.
            retExpressionStr = isNullInFilter?
                    String.format(keepOnlyWithNullInFilterExpression,
                            filterFieldName, generatedTempTableFieldName):
                    String.format(keepOnlyNoNullFilterExpression, generatedTempTableFieldName);
        }
        return retExpressionStr;
    }



    private ValueFilterCompilerUtils.FilterFieldInfo getRichDiscreteFilterFieldInfo(
        @Nonnull Map<StringParameter, List<StringParameter>> values, ParameterScope parameterScope)
        throws LoomException {
        // Same single-key rule as getRichDiscreteFilterFieldName, so the two helpers always read
        // the same entry.
        Preconditions.checkArgument(values.keySet().size() == 1);
        Map.Entry<StringParameter,List<StringParameter>> firstEntry = values.entrySet().iterator().next();
        List<StringParameter> valuesToFilterInclOos = new ArrayList<>();
        // The node's list is copied into a new list before being passed on.
        valuesToFilterInclOos.addAll(firstEntry.getValue());

        return ValueFilterCompilerUtils.getFilterFieldsInfo(valuesToFilterInclOos,parameterScope);
    }
}
