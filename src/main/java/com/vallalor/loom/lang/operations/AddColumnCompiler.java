/*
 * Turns an AddColumn node into a compiler whose output gains one calculated column, or has the
 * input column of that name replaced. The static register method gives the registry a map from
 * AddColumn to create, and create keeps only the expression compiler. The parent
 * CalculatedColumnCompiler produces the internal results. getCalculatedFieldBuilder then combines
 * them with the output type environment and the input logical model to build the new field.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.v1.AddColumn;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedFieldBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.util.Map;
import java.util.Optional;

import javax.annotation.concurrent.Immutable;

/**
 * Compiles nodes with AddColumn operations in them: the column computed from the expression is
 * added to the output (or replaces the input column of the same name).
 */
@Immutable
public class AddColumnCompiler extends CalculatedColumnCompiler {

    public AddColumnCompiler(ExpressionCompiler fedExprCompiler) {
        super(fedExprCompiler);
    }

    /**
     * Found through the NodeRegistration annotation; the single map entry ties the AddColumn class
     * to create.
     */
    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        return ImmutableMap.of(AddColumn.class, AddColumnCompiler::create);
    }

    /**
     * Has the CreationFunction shape; the node, metadata provider, display props and
     * authentication are accepted but not used.
     */
    public static AddColumnCompiler create(Node node, ExpressionCompiler fedExprCompiler, ConnectionMetadataProvider connectionMetadataProvider,
            DisplayProps displayProps, Optional<Authentication> authentication) {
        return new AddColumnCompiler(fedExprCompiler);
    }

    /**
     * Builds the calculated field of the added column, attributed to this node.
     */
    @Override
    protected CalculatedFieldBuilder getCalculatedFieldBuilder(LogicalModel logicalModelInput, TypeEnvironment outputTypeEnv,
            InternalStructure internalResults) {
        // Literals of unknown type are coerced first, so the data type and collation set below
        // come from the coerced expression, not the raw one.
        CompiledExpression compiledLogicalExpression = coerceUnknownLiteralExpressionType(internalResults.compiledLogicalExpression);
        String dataType = compiledLogicalExpression.getType().coerceToBasicType().loomTypeStr;
        // The field id is reused when the output type environment already has a type for the
        // column name; a null type leaves the id null.
        FieldType fieldType = outputTypeEnv.getType(internalResults.columnName);
        // Both node id and original node id are this node, the field is marked as possibly
        // containing nulls with calculation type materialize, and every field of the input entity
        // is passed as a lookup field.
        return CalculatedField.builder()
                .setCompiledExpression(compiledLogicalExpression)
                .setExpression(internalResults.expression)
                .setDatatype(dataType)
                .setCollation(compiledLogicalExpression.getCollation())
                .setFieldId(fieldType == null ? null : fieldType.fieldId)
                .setName(internalResults.columnName)
                .setNodeId(internalResults.nodeId)
                .setOriginalNodeId(internalResults.nodeId)
                .setErrorField(internalResults.errorField)
                .setContainsNulls(true)
                .setCalculationType(CalculationType.materialize)
                .setLookupFields(logicalModelInput.getEntity().getFields());
    }
}
