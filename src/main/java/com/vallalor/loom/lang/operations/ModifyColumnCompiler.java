package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.ModifyColumn;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedFieldBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.concurrent.Immutable;

/**
 * Compiles nodes with ModifyColumn operations in them.
 */
@Immutable
public class ModifyColumnCompiler extends CalculatedColumnCompiler implements FilterExpressionGenerator<CalculatedColumnCompiler.InternalStructure> {
    /**
     * Constructor
     *
     * @param fedExprCompiler The Federated Expression Compiler instance
     */
    public ModifyColumnCompiler(ExpressionCompiler fedExprCompiler) {
        super(fedExprCompiler);
    }

    /**
     * Registers the Modify Column Operation.
     *
     * @return Operation Type
     */
    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        return ImmutableMap.of(
                ModifyColumn.class, ModifyColumnCompiler::create
        );
    }

    /**
     * Modify Column Creation Function
     *
     * @param node The Node From Loom Doc
     * @param fedExprCompiler Federated Expression Compiler
     * @param connectionMetadataProvider Metadata Provider used by Loom
     * @param displayProps Display properties
     * @param authentication Authentication object, if necessary
     *
     * @return ModifyColumnCompiler Instance
     */
    public static ModifyColumnCompiler create(Node node, ExpressionCompiler fedExprCompiler, ConnectionMetadataProvider connectionMetadataProvider,
            DisplayProps displayProps, Optional<Authentication> authentication) {
        // Each call builds a new instance with the expression compiler it is given.
        return new ModifyColumnCompiler(fedExprCompiler);
    }

    /**
     * Frontend Compile
     *
     * @param parameterScope The parameter scope
     * @param inputTypeEnv The input type environment
     * @param outputTypeEnv The output type environment
     * @param nodeChangeInfo The node change information
     * @param errors The errors
     * @param node The node
     * @param docPath The path of the document
     *
     * @return InternalStructure as a result of the modify column node
     * @throws LoomException from the doFeCompile step
     */
    @Override
    protected InternalStructure feCompile(ParameterScope parameterScope, TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv,
            NodeChangeInfo nodeChangeInfo, List<NodePropertyError> errors, Node node, Path docPath) throws LoomException {
        // Passes false and null where MultiRowCalcCompiler passes true and the node id.
        return doFeCompile(parameterScope, inputTypeEnv, outputTypeEnv, nodeChangeInfo, errors, node, false, null);
    }

    /**
     * Builds the calculated field for the modified column
     *
     * @param logicalModelInput The input logical model
     * @param outputTypeEnv     The output type environment
     * @param internalResults   The internal results
     * @return The calculated field builder, or null if the source field is missing or has an error
     */
    @Override
    protected CalculatedFieldBuilder getCalculatedFieldBuilder(LogicalModel logicalModelInput, TypeEnvironment outputTypeEnv,
            InternalStructure internalResults) {
        // The field is looked up by the column being modified. If it is missing or already an
        // error field, no builder is returned.
        LogicalField sourceField = logicalModelInput.getEntity().getFields().get(internalResults.columnName);
        if (sourceField == null || sourceField.isErrorField()) {
            return null;
        }
        // An unknown literal type is coerced first, so that the type read next is usable for the
        // data type.
        CompiledExpression compiledLogicalExpression = coerceUnknownLiteralExpressionType(internalResults.compiledLogicalExpression);
        TypeRestrictions typeRestrictions = compiledLogicalExpression.getType();
        // coerce type into one of the basic types
        String dataType = typeRestrictions.coerceToBasicType().loomTypeStr;
        // outputTypeEnv must hold a type for columnName at this point, because its field id is
        // read without a null check.
        FieldType fieldType = outputTypeEnv.getType(internalResults.columnName);
        // The node id, original ordinal and semantic role are copied from the source field rather
        // than set from this node.
        CalculatedFieldBuilder builder = CalculatedField.builder()
                .setCompiledExpression(compiledLogicalExpression)
                .setExpression(internalResults.expression)
                .setDatatype(dataType)
                .setFieldId(fieldType.fieldId)
                .setName(internalResults.columnName)
                .setNodeId(sourceField.getNodeId())
                .setOriginalOrdinal(sourceField.getOriginalOrdinal())
                .setSemanticRole(sourceField.getSemanticRole())
                .setErrorField(internalResults.errorField)
                .setContainsNulls(true)
                .setCalculationType(CalculationType.materialize)
                .setLookupFields(logicalModelInput.getEntity().getFields());
        return builder;
    }

    /**
     * Gets Expression
     *
     * @param nodeInfo The node, internal structure
     * @return Expression
     */
    @Override
    public String getExpression(InternalStructure nodeInfo) {
        // Returns the expression string as stored by feCompile, without compiling it.
        return nodeInfo.expression;
    }
}
