/*
 * Compiles a node that adds or replaces one computed column, in two phases. In the front-end phase
 * doFeCompile reads the column name and expression from the node and compiles the expression
 * through getFieldCompilationResult. It then writes the resulting field type into the output type
 * environment and keeps the results in an InternalStructure. refine narrows the compiled
 * expression's type against the registered field and writes the narrowed type back. The back-end
 * phase turns that structure into a logical field through the subclass's builder and adds it to
 * the logical model.
 */
package com.vallalor.loom.lang.operations;

import com.vallalor.loom.aqlFormat.DataTypeEncodingsEnum;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterDefinition;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.CalculatedColumn;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedFieldBuilder;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModelTransforms;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.expressions.aggregations.FixedHelpers;
import com.vallalor.loom.lang.expressions.analytics.AnalyticsHelpers;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledLiteralExpression;
import com.vallalor.loom.lang.operationHelpers.OneInOneOutNodeCompiler;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.concurrent.Immutable;

/**
 * The CalculatedColumnCompiler is an abstract class for nodes that add calculation columns.
 * Concrete classes supply the calculated field builder for the added column.
 *
 */
@Immutable
public abstract class CalculatedColumnCompiler extends OneInOneOutNodeCompiler<CalculatedColumnCompiler.InternalStructure>  {

    /**
     * This internal structure is used to store all the information used to construct the logical model.
     */
    public static class InternalStructure {
        public final String nodeId;
        public final String columnName;
        /**
         * Holds the GUID rendering of the expression when errorField is set, otherwise the
         * parameter-value rendering.
         */
        public final String expression;
        /**
         * The compiled form that refine narrows later and that subclass builders read in the
         * back-end phase.
         */
        public final CompiledExpression compiledLogicalExpression;
        public final boolean errorField;

        public InternalStructure(String nodeId, String columnName, String expression, CompiledExpression compiledLogicalExpression, boolean errorField) {
            this.nodeId = nodeId;
            this.columnName = columnName;
            this.expression = expression;
            this.compiledLogicalExpression = compiledLogicalExpression;
            this.errorField = errorField;
        }
    }

    /**
     * Every compile of the column expression goes through this compiler; it is protected so
     * subclasses can reach it when building fields.
     */
    protected final ExpressionCompiler fedExprCompiler;

    public CalculatedColumnCompiler(ExpressionCompiler fedExprCompiler) {
        super(true);
        this.fedExprCompiler = fedExprCompiler;
    }

    /**
     * Compiles the calculated column node and registers the resulting field type in the output environment.
     */
    protected InternalStructure doFeCompile(ParameterScope parameterScope, TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, NodeChangeInfo nodeChangeInfo, List<NodePropertyError> errors, Node node, boolean requestedNewFieldId, String fieldId) throws LoomException {
        // The cast requires a CalculatedColumn node; any other node type fails here with a
        // ClassCastException.
        CalculatedColumn addColumn = (CalculatedColumn) node;

        String columnName = addColumn.getColumnName().getValue(parameterScope);

        OutputEndpoint endpoint = OutputEndpoint.of(node.getId(), "Default");

        NodeProperty nodeProperty = new NodeProperty(node.getId(), "/expression");
        // The boolean argument selects between two renderings of the same expression text;
        // getFieldCompilationResult compares them to decide whether a parameter-aware compile is
        // needed.
        String expressionWithParameterValue = addColumn.getExpression().getValue(parameterScope, true);
        String expressionWithGuid = addColumn.getExpression().getValue(parameterScope, false);

        CompilerUtilities.FieldCompilationResult fieldCompilationResult = getFieldCompilationResult(parameterScope, inputTypeEnv, outputTypeEnv, errors, endpoint, nodeProperty, expressionWithParameterValue, expressionWithGuid);
        CompiledExpression compiledColumnExpression = fieldCompilationResult.compiledExpr;
        boolean errorField = fieldCompilationResult.errorField;
        // The stored text follows the final result's error flag, so a failed compile keeps the
        // GUID rendering.
        String expression = errorField ? expressionWithGuid : expressionWithParameterValue;

        // We need to save a new TypeRestriction in the output environment in order to switch the datatype.
        // When we create the new FieldType, we track field lineage for the new field.
        FieldType previous = inputTypeEnv.getType(columnName);
        TypeRestrictions typeRestrictions = compiledColumnExpression.getType();

        Set<String> fieldDependencies = compiledColumnExpression.getFieldDependencies();
        FieldType outputFieldType = previous;
        // Lineage is the subset of input field types whose names appear among the expression's
        // field dependencies; for example, an expression over A and B with input fields A, B and C
        // yields [A, B].
        List<FieldType> dependentFields = inputTypeEnv.getTypes()
                                                      .values()
                                                      .stream()
                                                      .filter(type -> fieldDependencies.contains(type.name))
                                                      .collect(Collectors.toList());
        // With a new field id requested, a column name not yet in the input gets a fresh type with
        // the given fieldId. An existing name keeps its old fieldId and its type is overridden, so
        // the column is replaced in place.
        if (requestedNewFieldId) {
            if (previous == null) {
                outputFieldType = new FieldType(columnName, null, compiledColumnExpression.getCollation(), typeRestrictions, null, endpoint, fieldId, dependentFields);
                outputTypeEnv.addNewType(outputFieldType);
            } else {
                outputFieldType = new FieldType(columnName, null, compiledColumnExpression.getCollation(), typeRestrictions, null, endpoint, previous.fieldId, dependentFields);
                outputTypeEnv.overrideType(outputFieldType);
            }
        } else if (outputFieldType != null) {
            outputFieldType = outputFieldType.toBuilder()
                                             .setFieldLineage(dependentFields)
                                             .setEndpointIntroduced(endpoint)
                                             .setTypeRestrictions(typeRestrictions)
                                             .build();
            outputTypeEnv.overrideType(outputFieldType);
        }
        // The error mark can only go on a type that one of the branches above has produced.
        if (outputFieldType != null && errorField) {
            outputFieldType.setHasError();
        }
        // The column is reported as changed even when no type was registered for it.
        nodeChangeInfo.addChangedColumn(columnName);
        return new InternalStructure(node.getId(), columnName, expression, compiledColumnExpression, errorField);
    }

    /**
     * With no parameters referenced, the two renderings are equal and only the second compile
     * runs. Otherwise the GUID rendering is compiled first against an environment that exposes
     * parameters as fields. If that compile reports an error, its result is returned as is; if
     * not, the substituted rendering is compiled and that second result is returned. Both compiles
     * append to the same errors list.
     */
    private CompilerUtilities.FieldCompilationResult getFieldCompilationResult(ParameterScope parameterScope, TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, List<NodePropertyError> errors, OutputEndpoint endpoint, NodeProperty nodeProperty, String expressionWithParameterValue, String expressionWithGuid) throws LoomException {
        boolean errorField = false;
        CompilerUtilities.FieldCompilationResult fieldCompilationResult = null;

        if (!expressionWithGuid.equals(expressionWithParameterValue)) {
            EnvironmentTypeProvider providerWithParameters = createProviderWithParameters(inputTypeEnv,
                                                                                          outputTypeEnv, endpoint,
                                                                                          parameterScope.getParameters());
            fieldCompilationResult = CompilerUtilities.compileFieldExpression(fedExprCompiler,
                                                                              nodeProperty,
                                                                              expressionWithGuid,
                                                                              providerWithParameters,
                                                                              inputTypeEnv,
                                                                              errors);
            errorField = fieldCompilationResult.errorField;
        }
        if (!errorField) { // Compile again without parameters so we have at least a valid formula
            EnvironmentTypeProvider provider = createTypeProvider(inputTypeEnv, outputTypeEnv, endpoint);
            fieldCompilationResult = CompilerUtilities.compileFieldExpression(fedExprCompiler,
                                                                              nodeProperty,
                                                                              expressionWithParameterValue,
                                                                              provider,
                                                                              inputTypeEnv,
                                                                              errors);
        }
        return fieldCompilationResult;
    }

    private EnvironmentTypeProvider createProviderWithParameters(TypeEnvironment inputTypeEnv,
                                                                 TypeEnvironment outputTypeEnv,
                                                                 OutputEndpoint endpoint,
                                                                 Map<String, ParameterDefinition> parameters) {
        // Injecting in the ParameterDefinition list, so parameters can be compiled as well as GUIDs
        TypeEnvironment inputTypeEnvWithParameters = copyTypeEnvironment(inputTypeEnv);
        // Each parameter becomes a field named "Parameters." plus its key, typed from its
        // definition, with the same string as its field id; a parameter keyed Rate becomes the
        // field Parameters.Rate. These fields are added only to the copy, so inputTypeEnv itself
        // is left unchanged.
        for (String key : parameters.keySet()) {
            FieldType fieldType = new FieldType("Parameters." + key,
                                                null,
                                                TypeRestrictions.fromLoomTypeStr(parameters.get(key).getType()),
                                                null,
                                                endpoint,
                                                "Parameters." + key);
            inputTypeEnvWithParameters.addNewType(fieldType);
        }
        return createTypeProvider(inputTypeEnvWithParameters, outputTypeEnv, endpoint);
    }

    @Override
    protected InternalStructure feCompile(ParameterScope parameterScope, TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, NodeChangeInfo nodeChangeInfo, List<NodePropertyError> errors, Node node, Path docPath) throws LoomException {
        // The front-end entry always requests a new field id and passes null for it, so a
        // brand-new column gets a null fieldId; docPath is not used.
        return doFeCompile(parameterScope,inputTypeEnv, outputTypeEnv, nodeChangeInfo, errors, node, true, null);
    }

    @Override
    protected boolean refine(TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, InternalStructure nodeInfo, List<NodePropertyError> errors) throws LoomException {
        // Expects the column that doFeCompile registered in the output environment.
        FieldType addedField = outputTypeEnv.getType(nodeInfo.columnName);

        // The return value is whatever the compiled expression's refine reports for the field's
        // current restrictions.
        boolean retVal = nodeInfo.compiledLogicalExpression.refine(addedField.typeRestrictions);

        TypeRestrictions newTypeRestrictions = nodeInfo.compiledLogicalExpression.getType();
        // The expression's type is read back after refining, so the output environment records the
        // narrowed restrictions.
        outputTypeEnv.refineType(addedField, newTypeRestrictions);
        return retVal;
    }

    @Override
    protected FlowNodeProperties refineNodeProperties(FlowNodeProperties flowNodeProperties, String nodeId, InternalStructure nodeInfo) {
        // nothing to do
        return flowNodeProperties;
    }

    @Override
    protected LogicalModel beCompile(LogicalModel logicalModelInput, TypeEnvironment outputTypeEnv, InternalStructure internalResults) throws LoomException {
        CalculatedFieldBuilder calculatedFieldBuilder = getCalculatedFieldBuilder(logicalModelInput, outputTypeEnv, internalResults);

        // A subclass may return no builder, in which case the logical model passes through
        // unchanged.
        if (calculatedFieldBuilder != null) {
            LogicalField field = calculatedFieldBuilder.build();
            // Analytics and fixed fields set the flag that asks addColumn to ensure a new entity;
            // all other fields leave it false.
            boolean ensureNewEntity = AnalyticsHelpers.isAnalyticsField(field) || FixedHelpers.isFixedField(field);
            return LogicalModelTransforms.addColumn(logicalModelInput, field.getName(), field, internalResults.nodeId, ensureNewEntity);
        }

        return logicalModelInput;
    }

    protected abstract CalculatedFieldBuilder getCalculatedFieldBuilder(LogicalModel logicalModelInput, TypeEnvironment outputTypeEnv, InternalStructure internalResults);

    /**
     * Only a top-level literal whose datatype is UNKNOWN is changed, and the datatype is set on
     * the result of copy() rather than on the argument. Any other expression, including a literal
     * with a known type, is returned as passed.
     */
    protected CompiledExpression coerceUnknownLiteralExpressionType(CompiledExpression compiledExpression) {
        if (compiledExpression instanceof CompiledLiteralExpression) {
            CompiledLiteralExpression literalExpression = (CompiledLiteralExpression) compiledExpression;
            if (literalExpression.getDatatype() == DataTypeEncodingsEnum.UNKNOWN) {
                // An unknown literal datatype is coerced to boolean.
                CompiledLiteralExpression coercedLiteralExpression = (CompiledLiteralExpression) literalExpression.copy();
                coercedLiteralExpression.setDatatype(DataTypeEncodingsEnum.BOOLEAN);
                return coercedLiteralExpression;
            }
        }
        return compiledExpression;
    }
}
