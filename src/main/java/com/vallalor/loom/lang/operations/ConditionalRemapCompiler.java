/*
 * Compiles a conditional remap node for one named column. feCompile resolves the column name, the
 * value map and the conditions through the parameter scope. It compiles the conditions, joined by
 * AND, into one scalar expression, re-registers the column at the node's Default endpoint and
 * records it as changed. Its results travel in InternalStructure to beCompile, which wraps the
 * input entity in a RemapEntity carrying the field name, values and compiled condition. A missing
 * column is reported as an error in the front end; in beCompile, a column absent from the entity
 * leaves the logical model as it was.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.future.RemapCondition;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v2018_2_3.ConditionalRemap;
import com.vallalor.loom.exceptions.frontend.NoFieldException;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.RemapEntity;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionBuilder;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionComparators;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.operationHelpers.OneInOneOutNodeCompiler;
import com.vallalor.loom.lang.operationHelpers.RemapCompilerUtils;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public class ConditionalRemapCompiler extends OneInOneOutNodeCompiler<ConditionalRemapCompiler.InternalStructure> {
    /**
     * One compiler instance is used for both the condition expression and the column-reference
     * expression.
     */
    private final ExpressionCompiler fedExprCompiler;

    public ConditionalRemapCompiler(ExpressionCompiler fedExprCompiler) {
        super(true);
        this.fedExprCompiler = fedExprCompiler;
    }

    /**
     * Maps the ConditionalRemap document node class to create, so the registry builds this
     * compiler for such nodes.
     */
    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        return ImmutableMap.<Class, CreationFunction>of(
                ConditionalRemap.class,
                ConditionalRemapCompiler::create
        );
    }

    public static ConditionalRemapCompiler create(Node node,
                                     ExpressionCompiler fedExprCompiler,
                                     ConnectionMetadataProvider connectionMetadataProvider,
                                     DisplayProps displayProps,
                                     Optional<Authentication> authentication) {
        return new ConditionalRemapCompiler(fedExprCompiler);
    }

    /**
     * Front-end result handed to beCompile. Both expressions are null when the column is missing,
     * and conditionExpression is also null when the node has no conditions.
     */
    static class InternalStructure {
        final CompiledExpression compiledExpression, conditionExpression;
        final String fieldName, nodeId;
        final Map<String, List<String>> values;

        public InternalStructure(CompiledExpression compiledExpression, CompiledExpression conditionExpression, String fieldName, String nodeId, Map<String, List<String>> values) {
            this.compiledExpression = compiledExpression;
            this.conditionExpression = conditionExpression;
            this.fieldName = fieldName;
            this.nodeId = nodeId;
            this.values = values;
        }
    }

    @Override
    protected InternalStructure feCompile(final ParameterScope parameterScope,
                                          final TypeEnvironment inputTypeEnv,
                                          final TypeEnvironment outputTypeEnv,
                                          final NodeChangeInfo nodeChangeInfo,
                                          final List<NodePropertyError> errors,
                                          final Node node,
                                          final Path docPath) throws LoomException {

        // Types this node introduces are attributed to its "Default" output endpoint.
        OutputEndpoint outputEndpoint = OutputEndpoint.of(node.getId(), "Default");

        ConditionalRemap remap = (ConditionalRemap) node;

        String fieldName = remap.getColumnName().getValue(parameterScope);
        List<RemapCondition> conditions = remap.getConditions();
        CompiledExpression compiledConditionExpression = null;

        // With no conditions nothing is compiled and the condition stays null; beCompile then
        // passes that null to setConditions.
        if (conditions.size() > 0) {
            String conditionExpression = buildConditionExpression(conditions, parameterScope);
            // The conditions are compiled before the column check, so their errors are reported
            // even when the column turns out to be missing.
            compiledConditionExpression = fedExprCompiler.compileExpression(
                    conditionExpression,
                    new NodeProperty(node.getId(), "/condition"),
                    createTypeProvider(inputTypeEnv, outputTypeEnv, outputEndpoint),
                    ExpressionType.Scalar,
                    errors
            );
        }

        Map<StringParameter, List<StringParameter>> valuesInParam = remap.getValues();
        // Parameter-backed keys and value lists are resolved to plain strings before the
        // missing-column check, so the error result still carries them.
        Map<String, List<String>> values = RemapCompilerUtils.processValuesParam(valuesInParam, parameterScope);

        // A column absent from the input environment ends compilation early with a
        // NoFieldException and an InternalStructure whose expressions are null.
        if (inputTypeEnv.getType(fieldName) == null) {
            return noFieldError(errors, fieldName, remap, values);
        }

        // toBuilderWithLineage keeps this field's lineage while the endpoint is replaced, so the
        // output environment shows the column as coming from this node.
        FieldType inputField = inputTypeEnv.getType(fieldName);

        // the remapped field is reintroduced at this node's endpoint
        outputTypeEnv.overrideType(inputField.toBuilderWithLineage().setEndpointIntroduced(outputEndpoint).build());

        // now compile the expression.
        CompiledExpression compiledExpression = fedExprCompiler.compileExpression(
                LogicalField.nameToExpression(fieldName),
                new NodeProperty(node.getId(), "/expression"),
                createTypeProvider(inputTypeEnv, outputTypeEnv, outputEndpoint),
                ExpressionType.Scalar,
                errors
        );

        // Only this one column is recorded as changed in nodeChangeInfo.
        nodeChangeInfo.addChangedColumn(fieldName);

        return new InternalStructure(compiledExpression, compiledConditionExpression, fieldName, remap.getId(), values);
    }

    /**
     * Reports the missing column against the "/columnName" property and keeps the resolved values,
     * so the result is complete apart from its expressions.
     */
    private InternalStructure noFieldError(List<NodePropertyError> errors, String fieldName, ConditionalRemap remap, Map<String, List<String>> values) {
        errors.add(new NoFieldException(
                new TableauErrorCode(-1784251655),
                fieldName, "/columnName", remap.getId()));

        return new InternalStructure(null, null, fieldName, remap.getId(), values);
    }

    /**
     * Builds one boolean expression: an outer scope holds each condition in its own scope as a
     * null-safe equality between a field reference and the value expression, with AND between
     * neighbours. For example, two conditions on Region and Size give two scoped comparisons
     * joined by one AND inside the outer group; the exact text is produced by
     * FilterExpressionBuilder.
     */
    private String buildConditionExpression(List<RemapCondition> conditions, ParameterScope parameterScope) throws InvalidMaestroDocumentException {
        FilterExpressionBuilder builder = new FilterExpressionBuilder();
        builder.startScope();
        Iterator<RemapCondition> iterator = conditions.iterator();
        while(iterator.hasNext()) {
            RemapCondition condition = iterator.next();
            builder.startScope();
            String field = condition.getFieldExpression().getValue(parameterScope);
            String value = condition.getValueExpression().getValue(parameterScope);
            // nameToExpression turns the plain field name into a field reference, while the value
            // text is passed to the builder unchanged.
            String fieldExp = LogicalField.nameToExpression(field);
            builder.addExpressionValueComparisonNullSafe(fieldExp, FilterExpressionComparators.equals, value);
            builder.endScope();

            // AND is added only between conditions, so a single condition produces no combiner.
            if (iterator.hasNext()) {
                builder.addCombiner("AND");
            }
        }
        builder.endScope();

        return builder.toString();
    }

    @Override
    protected boolean refine(final TypeEnvironment inputTypeEnv,
                             final TypeEnvironment outputTypeEnv,
                             final InternalStructure nodeInfo,
                             final List<NodePropertyError> errors) {
        // field types are never refined by this node
        return false;
    }

    @Override
    protected FlowNodeProperties refineNodeProperties(
            final FlowNodeProperties flowNodeProperties,
            final String nodeId,
            final InternalStructure nodeInfo) {
        // Node properties pass through unchanged.
        return flowNodeProperties;
    }

    @Override
    protected LogicalModel beCompile(LogicalModel logicalModelInput,
                                     TypeEnvironment outputTypeEnv,
                                     ConditionalRemapCompiler.InternalStructure internalResults) throws LoomException {
        // get the entity
        Entity inputEntity = logicalModelInput.getEntity();

        // if the field is no longer present, the model is left unchanged
        LogicalField fieldToRemap = inputEntity.getFields().get(internalResults.fieldName);
        if (fieldToRemap == null) {
            return logicalModelInput;
        }

        // The column's pre-remap copy is given a random UUID name, so each back-end compile
        // produces a fresh name for it.
        Entity remapEntity = RemapEntity.builder(inputEntity)
                .setBeforeRemapFieldName(UUID.randomUUID().toString())
                .setFieldName(internalResults.fieldName)
                .setValues(internalResults.values)
                .setConditions(internalResults.conditionExpression)
                .build();
        // The returned model holds only the remap entity, which is built from the input entity.
        return new LogicalModel(remapEntity);
    }
}
