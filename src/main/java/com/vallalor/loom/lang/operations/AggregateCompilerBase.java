/*
 * Compiles an aggregation node by turning its group-by declarations into scalar expressions
 * (dimensions) and its aggregate declarations into aggregate expressions (measures). Each kept
 * declaration yields a FieldInfo, and a new field type is registered in the output type
 * environment as it is compiled. compileAggregation builds the InternalStructure that refine and
 * beCompile later receive. refine narrows every compiled expression with the type restrictions
 * that downstream code placed on the same-named output field. beCompile hands both lists to
 * EntityTransformer to wrap the input entity. A declaration whose expression fails to compile is
 * replaced by a placeholder expression and flagged as an error field instead of aborting the node.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.FieldExpressionInfo;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.FieldTypeBuilder;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.utils.FieldIdUtils;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.interactionOps.EntityTransformer;
import com.vallalor.loom.lang.interactionOps.FieldInfo;
import com.vallalor.loom.lang.operationHelpers.OneInOneOutNodeCompiler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public abstract class AggregateCompilerBase extends OneInOneOutNodeCompiler<AggregateCompilerBase.InternalStructure> {

    /**
     * Formatted with the position of a kept declaration to address its property, e.g. the third
     * kept group-by becomes "/groupByFields/2"; skipped declarations do not advance the position,
     * so a skipped first entry makes the next one "/groupByFields/0".
     */
    public static final String GROUP_BY_FIELDS_PROPERTY_TEMPLATE = "/groupByFields/%d";
    public static final String AGGREGATE_FIELDS_PROPERTY_TEMPLATE = "/aggregateFields/%d";

    private final ExpressionCompiler fedExprCompiler;

    /**
     * Carries the node id and the compiled dimension and measure lists from compileAggregation
     * into refine and beCompile; both lists are in declaration order, minus skipped declarations.
     */
    static class InternalStructure {
        final String nodeId;
        final ImmutableList<FieldInfo> dimensions;  // the compiled expressions for each dimension
        final ImmutableList<FieldInfo> measures;    // the compiled expressions for each measure

        public InternalStructure(String nodeId,
                                 ImmutableList<FieldInfo> dimensions,
                                 ImmutableList<FieldInfo> measures) {
            this.nodeId = nodeId;
            this.dimensions = dimensions;
            this.measures = measures;
        }
    }

    public AggregateCompilerBase(ExpressionCompiler fedExprCompiler) {
        super(false);
        this.fedExprCompiler = fedExprCompiler;
    }

    protected InternalStructure compileAggregation(ParameterScope parameterScope,
                                                TypeEnvironment inputTypeEnv,
                                                TypeEnvironment outputTypeEnv,
                                                String nodeId,
                                                List<FieldExpressionInfo> groupByFields,
                                                List<FieldExpressionInfo> aggregateFields,
                                                List<NodePropertyError> errors) throws LoomException {

        // Every field type created by this node records this "Default" endpoint of the node as the
        // place it was introduced.
        OutputEndpoint endpoint = OutputEndpoint.of(nodeId, "Default");
        // One type provider serves both the group-by and the aggregate pass.
        EnvironmentTypeProvider provider = createTypeProvider(inputTypeEnv, outputTypeEnv, endpoint);
        // Group-by expressions compile as scalars; a failing one is replaced by the string literal
        // "null" so the column still gets a type.
        ImmutableList<FieldInfo> dimensions = processFields(
                groupByFields,
                parameterScope,
                nodeId,
                provider,
                endpoint,
                ExpressionType.Scalar,
                GROUP_BY_FIELDS_PROPERTY_TEMPLATE,
                errors,
                "\"null\"",
                inputTypeEnv,
                outputTypeEnv);
        // Aggregate expressions compile in aggregate mode; a failing one is replaced by SUM(0) so
        // the measure still gets a numeric aggregate type.
        ImmutableList<FieldInfo> measures = processFields(
                aggregateFields,
                parameterScope,
                nodeId,
                provider,
                endpoint,
                ExpressionType.Agg,
                AGGREGATE_FIELDS_PROPERTY_TEMPLATE,
                errors,
                "SUM(0)",
                inputTypeEnv,
                outputTypeEnv);

        return new InternalStructure(nodeId, dimensions, measures);
    }

    /**
     * Compiles each declaration, derives its output field type, adds that type to outputTypeEnv
     * and returns the FieldInfos in order. Errors from each declaration are appended to the shared
     * errors list. Only a LangUserException from the user's expression is caught; one from the
     * placeholder compile, or from reading parameters, propagates to the caller.
     */
    private ImmutableList<FieldInfo> processFields(List<FieldExpressionInfo> fieldDecls,
                                                   ParameterScope parameterScope,
                                                   String nodeId,
                                                   EnvironmentTypeProvider provider,
                                                   OutputEndpoint endpoint,
                                                   ExpressionType expressionType,
                                                   String propertyTemplate,
                                                   List<NodePropertyError> errors,
                                                   String defaultExpression,
                                                   TypeEnvironment inputTypeEnv,
                                                   TypeEnvironment outputTypeEnv)
            throws LangUserException, MaestroDocumentException {
        int index = 0;
        ImmutableList.Builder<FieldInfo> retVal = ImmutableList.builder();
        for (FieldExpressionInfo fieldExpressionInfo : fieldDecls) {
            // A declaration missing either its column name or its expression parameter is skipped
            // silently: no field, no error, and the index is not advanced.
            if(fieldExpressionInfo.columnName.getNativeParameter() == null ||
                    fieldExpressionInfo.expression.getNativeParameter() == null) {
                continue;
            }
            String fieldName = fieldExpressionInfo.columnName.getValue(parameterScope);
            String fieldExpression = fieldExpressionInfo.expression.getValue(parameterScope);
            String originalColumnName = fieldExpressionInfo.originalFieldName.getValue(parameterScope);

            // Kept local so the pass-through test below sees only this declaration's errors; they
            // join the shared list once the field is built.
            List<NodePropertyError> exprErrors = new ArrayList<>();
            String property = String.format(propertyTemplate, index);
            NodeProperty nodeProperty = new NodeProperty(nodeId, property);
            CompiledExpression logicalExp;
            boolean isErrorField = false;
            // If the user's expression throws, the placeholder is compiled with the same property
            // and provider, and the field is marked as an error field.
            try {
                logicalExp = fedExprCompiler.compileExpression(
                        fieldExpression,
                        nodeProperty,
                        provider,
                        expressionType,
                        exprErrors);
            }
            catch (LangUserException e) {
                // place holder in invalid expression
                isErrorField = true;
                logicalExp = fedExprCompiler.compileExpression(
                        defaultExpression,
                        nodeProperty,
                        provider,
                        expressionType,
                        exprErrors);
            }

            FieldType fieldType;
            // Pass-through means the expression is exactly the expression form of the original
            // column name and produced no errors; then the input field's type and lineage are
            // reused instead of building a fresh type.
            if (LogicalField.nameToExpression(originalColumnName).equals(fieldExpression)
                    && exprErrors.size() == 0) {
                // Copy field from input if it is just pass through
                FieldType inputType = inputTypeEnv.getType(originalColumnName);
                // The lineage is kept, but the endpoint is moved to this node so the field is seen
                // as introduced here.
                FieldTypeBuilder fieldTypeBuilder = inputType
                        .toBuilderWithLineage()
                        .setEndpointIntroduced(endpoint);
                // apply the new name and drop the previous field link, in case the field was renamed
                if (!Objects.equals(originalColumnName, fieldName)) {
                    fieldTypeBuilder.setName(fieldName).setPreviousField(null);
                }
                fieldType = fieldTypeBuilder.build();
            } else {
                // this is to generate a unique field id for the result column.
                // we cannot use the fieldId of the previous column, because
                // 1 - it cannot break the duplicate enforcement
                // 2 - we cannot map this field with one previous column based on the fieldId
                // for example, if you add ([Dis Rate]-100)/100 as a calculated field in superstore. If we use
                // the original fieldId, this calculated field would have the same id with the original field.
                // then if another group-by is added on top of it, it would map to both [Dis rate] and [dis rate] as
                // a previousField.

                Set<String> fieldDependencies = logicalExp.getFieldDependencies();
                // An expression with no field dependencies has nothing to inherit a field id or
                // lineage from, so the else branch builds a plain type from name, type and
                // endpoint.
                if (fieldDependencies.size() != 0) {
                    // Lineage is taken from the first field the expression depends on
                    FieldType dependentInputField = inputTypeEnv.getType(fieldDependencies.toArray()[0].toString());
                    // The new id is derived from the dependency's id and this node's id, so it
                    // differs from the input field's id as the comment above requires.
                    String fieldId = FieldIdUtils.generateFieldIdForSuperNode(dependentInputField.fieldId, nodeId);
                    fieldType = new FieldType(
                            fieldName,
                            logicalExp.getCollation(),
                            logicalExp.getType(),
                            null,
                            endpoint,
                            fieldId,
                            Collections.singletonList(dependentInputField));
                }
                else {
                    // this is a group by on a bind or a constant.
                    // No need to track the previous field
                    fieldType = new FieldType(
                            fieldName,
                            logicalExp.getType(),
                            null,
                            endpoint);
                }
            }
            // Set after either branch has built the type, so placeholder fields are flagged
            // whichever branch they took.
            if (isErrorField) {
                fieldType.setHasError();
            }
            // Registered immediately, so the output environment holds every kept field of this
            // node once both passes finish.
            outputTypeEnv.addNewType(fieldType);

            FieldInfo fieldInfo = new FieldInfo(
                    fieldName,
                    fieldType,
                    fieldExpression,
                    logicalExp,
                    originalColumnName);
            retVal.add(fieldInfo);
            // Includes errors raised while compiling the placeholder, so a failed field can report
            // more than one error.
            errors.addAll(exprErrors);
            index += 1;
        }

        return retVal.build();
    }

    /**
     * Returns true if any dimension or measure expression changed. The non-short-circuiting |=
     * ensures every field is refined even after an earlier one reports a change. Each output field
     * is looked up by its field name, so it must already exist in outputTypeEnv.
     */
    @Override
    protected boolean refine(TypeEnvironment inputTypeEnv,
                             TypeEnvironment outputTypeEnv,
                             AggregateCompilerBase.InternalStructure nodeInfo,
                             List<NodePropertyError> errors) throws LoomException {
        // Use type info from downstream to refine expression info
        boolean hasChanged = false;
        FieldType fieldFromOutput;
        for (FieldInfo fieldInfo: nodeInfo.dimensions) {
            fieldFromOutput = outputTypeEnv.getType(fieldInfo.fieldName);
            hasChanged |= fieldInfo.compiledExpression.refine(fieldFromOutput.typeRestrictions);
        }

        for (FieldInfo fieldInfo: nodeInfo.measures) {
            fieldFromOutput = outputTypeEnv.getType(fieldInfo.fieldName);
            hasChanged |= fieldInfo.compiledExpression.refine(fieldFromOutput.typeRestrictions);
        }

        return hasChanged;
    }

    @Override
    protected FlowNodeProperties refineNodeProperties(FlowNodeProperties flowNodeProperties, String nodeId, InternalStructure nodeInfo) {
        // Drops this node's properties under the keys listed in
        // SimpleConnectionMetadataProvider.keysTypes, whatever fields the node produced.
        return flowNodeProperties.removeProperties(nodeId, SimpleConnectionMetadataProvider.keysTypes);
    }

    @Override
    protected LogicalModel beCompile(LogicalModel logicalModelInput,
                                     TypeEnvironment outputTypeEnv,
                                     InternalStructure internalResults) throws LoomException {
        // Builds the output model from a new entity that applies the aggregation to the input
        // entity, grouped by the dimensions and computing the measures.
        Entity newEntity = EntityTransformer.addAggregation(
                logicalModelInput.getEntity(),
                internalResults.nodeId,
                internalResults.dimensions,
                internalResults.measures);
        return new LogicalModel(newEntity);
    }
}
