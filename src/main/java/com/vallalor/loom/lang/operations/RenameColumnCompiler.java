/*
 * Compiles a node that gives an existing column a new name. feCompile reads the old and new names,
 * compiles a reference to the old column to learn its type, and replaces the old name in the
 * output type environment with a field under the new name; it returns an InternalStructure that
 * later stages read. refine then narrows that field's type through the compiled expression,
 * refineNodeProperties rewrites primary- and foreign-key properties to the new name, and beCompile
 * emits a materialised calculated field and renames the column in the logical model. No state is
 * shared between instances, because create builds a new one each time.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.RenameColumn;
import com.vallalor.loom.doc.fileformat.v2019_1_3.ForeignKeyPerField;
import com.vallalor.loom.doc.fileformat.v2019_1_3.ForeignKeyPerNode;
import com.vallalor.loom.doc.fileformat.v2019_1_3.PrimaryKey;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.exceptions.frontend.RequiredPropertyMissing;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedFieldBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModelTransforms;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.utils.FieldIdUtils;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.concurrent.Immutable;

@Immutable
public class RenameColumnCompiler
        extends OneInOneOutNodeCompiler<RenameColumnCompiler.InternalStructure>
{
    /**
     * JSON-style property paths named in RequiredPropertyMissing errors when either name is
     * absent.
     */
    private static final String COLUMN_NAME_PROP_PATH = "/columnName";
    private static final String RENAME_PROP_PATH = "/rename";

    private final ExpressionCompiler fedExprCompiler;

    /**
     * Results carried from feCompile into refine, refineNodeProperties and beCompile. The field id
     * is the one placed on the output type, so later stages refer to the same field.
     */
    static class InternalStructure
    {
        final String nodeId;
        final String columnName;
        final String rename;
        final String fieldId;
        final CompiledExpression compiledLogicalExpression;

        public InternalStructure(final String nodeId, final String columnName, final String rename, final String fieldId,
                final CompiledExpression compiledLogicalExpression)
        {
            this.nodeId = nodeId;
            this.columnName = columnName;
            this.rename = rename;
            this.fieldId = fieldId;
            this.compiledLogicalExpression = compiledLogicalExpression;
        }
    }

    public RenameColumnCompiler(ExpressionCompiler fedExprCompiler)
    {
        super(true);
        this.fedExprCompiler = fedExprCompiler;
    }

    @NodeRegistration
    public static Map<Class, CreationFunction> register()
    {
        return ImmutableMap.of(RenameColumn.class, RenameColumnCompiler::create);
    }

    public static RenameColumnCompiler create(
            Node node, ExpressionCompiler expressionCompiler,
            ConnectionMetadataProvider connectionMetadataProvider,
            DisplayProps displayProps, Optional<Authentication> authentication)
    {
        // Each call builds its own instance with the expression compiler it is given.
        return new RenameColumnCompiler(expressionCompiler);
    }

    @Override
    protected InternalStructure feCompile(
            final ParameterScope parameterScope, final TypeEnvironment inputTypeEnv, final TypeEnvironment outputTypeEnv,
            final NodeChangeInfo nodeChangeInfo, final List<NodePropertyError> errors, final Node node,
            final Path docPath) throws LoomException
    {
        RenameColumn renameColumnNode = (RenameColumn)node;
        StringParameter columnNameParam = renameColumnNode.getColumnName();
        StringParameter renameParam = renameColumnNode.getRename();

        // Missing parameters leave these as empty strings. Compilation continues after the error
        // is recorded, so later steps still run with the empty names.
        String columnName = "";
        String rename = "";
        String fieldId = "";

        if (columnNameParam == null) {
            errors.add(new RequiredPropertyMissing(new TableauErrorCode(1819974173),
                    COLUMN_NAME_PROP_PATH, node.getId()));
        } else {
            columnName = renameColumnNode.getColumnName().getValue(parameterScope);
        }

        if (renameParam == null) {
            errors.add(new RequiredPropertyMissing(new TableauErrorCode(-635659643),
                    RENAME_PROP_PATH, node.getId()));
        } else {
            rename = renameColumnNode.getRename().getValue(parameterScope);
        }

        OutputEndpoint output = OutputEndpoint.of(node.getId(), "Default");
        EnvironmentTypeProvider typeProvider = createTypeProvider(inputTypeEnv, outputTypeEnv, output);

        NodeProperty nodeProperty = new NodeProperty(node.getId(),
                "/expression");

        // An empty column name compiles the literal NULL instead of a column reference.
        String colToExpressionStr = columnName.length() > 0 ?
                LogicalField.nameToExpression(columnName) : "NULL";

        CompiledExpression compiledColumnExpression = null;
        try {
            // The compiled reference to the old column supplies the type, collation and expression
            // used for the renamed field.
            compiledColumnExpression =
                    fedExprCompiler.compileExpression(colToExpressionStr, nodeProperty,
                            typeProvider, ExpressionType.Scalar, errors);
        } catch (ExpressionError e) {
            // create a placeholder expression with correct type
            compiledColumnExpression =
                    fedExprCompiler.compileExpression("NULL", nodeProperty,
                            typeProvider, ExpressionType.Scalar, errors);
        }

        // These restrictions come from the compiled expression rather than from the input field
        // type. refine narrows them further later.
        TypeRestrictions typeRestrictions = compiledColumnExpression.getType();

        // The lookup uses the old name in the input environment. When it finds nothing (for
        // example, an unknown or empty name), the else branch creates a field that has no lineage.
        FieldType existingFieldType = inputTypeEnv.getType(columnName);
        FieldType newCalcColumnType = null;

        // rename
        if(existingFieldType != null) {
            // move field type to new name, and clear out the old field type
            outputTypeEnv.removeTypeAndMarkNotPresent(columnName);
            // set the new cr column for regeneration mechanism
            newCalcColumnType =  new FieldType(rename,
                    null,
                    compiledColumnExpression.getCollation(),
                    typeRestrictions,
                    null,   // lookupField,
                    output,
                    existingFieldType.fieldId,
                    Collections.singletonList(existingFieldType));
        }
        // add
        else {
            // With no existing field, a fresh id is derived from this node's id and the new name,
            // so different nodes renaming to the same name get distinct ids.
            newCalcColumnType = new FieldType(rename,
                    compiledColumnExpression.getCollation(),
                    typeRestrictions,
                    null, // lookupField,
                    output,
                    FieldIdUtils.generateFieldId(output.nodeId, rename));
        }

        // The new type is added in both branches, so refine can rely on finding the renamed field
        // in the output environment.
        outputTypeEnv.addNewType(newCalcColumnType);
        fieldId = newCalcColumnType.fieldId;

        // add changed columns
        nodeChangeInfo.addChangedColumn(columnName);
        // Both the old and the new name are recorded as changed, because the old one disappears
        // and the new one appears.
        nodeChangeInfo.addChangedColumn(rename);

        return new InternalStructure(node.getId(), columnName, rename, fieldId, compiledColumnExpression);
    }

    @Override
    protected boolean refine(TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv,
            InternalStructure nodeInfo, List<NodePropertyError> errors) throws LoomException {
        // Assumes feCompile has already added the renamed type. The expression is refined with
        // that field's current restrictions, and its narrowed type is written back into the output
        // environment. The method returns whatever the expression's refine call returned.
        FieldType renamedFieldType = outputTypeEnv.getType(nodeInfo.rename);
        boolean retVal = nodeInfo.compiledLogicalExpression.refine(renamedFieldType.typeRestrictions);
        TypeRestrictions newTypeRestrictions = nodeInfo.compiledLogicalExpression.getType();
        outputTypeEnv.refineType(renamedFieldType, newTypeRestrictions);
        return retVal;
    }

    @Override
    protected FlowNodeProperties refineNodeProperties(final FlowNodeProperties flowNodeProperties,
            final String nodeId, final RenameColumnCompiler.InternalStructure nodeInfo) {
        // Properties are stored per node id. The raw cast treats each value as a file-format
        // NodeProperty so that the key classes can be pulled out by type name.
        final Map<String, com.vallalor.loom.doc.fileformat.NodeProperty> properties =
                (Map) flowNodeProperties.getNodeProperties().get(nodeId);
        // With no properties for this node there are no keys to rename, and the input object is
        // returned as it is.
        if (properties == null || properties.isEmpty()) {
            return flowNodeProperties;
        }

        // Read the key properties from a copy while the original map is updated in place
        Map<String, com.vallalor.loom.doc.fileformat.NodeProperty> newProperties = new HashMap<>(properties);

        final PrimaryKey primaryKey = (PrimaryKey)newProperties.get(SimpleConnectionMetadataProvider.primaryKeyType);
        if (primaryKey != null) {
            // A new PrimaryKey is built over a fresh LinkedList copy of the field names before
            // renameFieldName runs. This way the object stored in the old entry keeps its own
            // list, and only the replacement carries the new name.
            properties.put(SimpleConnectionMetadataProvider.primaryKeyType,
                    new PrimaryKey()
                            .setFieldNames(new LinkedList<>(primaryKey.getFieldNames()))
                            .renameFieldName(nodeInfo.columnName, nodeInfo.rename));
        }

        final ForeignKeyPerField foreignKeyPerField =
                (ForeignKeyPerField)newProperties.get(SimpleConnectionMetadataProvider.foreignKeyPerFieldType);
        if (foreignKeyPerField != null) {
            // The same copy-then-rename pattern applies to the per-field foreign keys, using a
            // HashMap copy of their info map.
            properties.put(SimpleConnectionMetadataProvider.foreignKeyPerFieldType,
                    new ForeignKeyPerField()
                            .setForeignKeyPerFieldInfo(new HashMap<>(foreignKeyPerField.getForeignKeyPerFieldInfo()))
                            .renameFieldName(nodeInfo.columnName, nodeInfo.rename));
        }

        final ForeignKeyPerNode foreignKeyPerNode =
                (ForeignKeyPerNode)newProperties.get(SimpleConnectionMetadataProvider.foreignKeyPerNodeType);
        if (foreignKeyPerNode != null) {
            // The per-node foreign keys are copied into a new LinkedList before the old column
            // name is swapped for the new one.
            properties.put(SimpleConnectionMetadataProvider.foreignKeyPerNodeType,
                    new ForeignKeyPerNode()
                            .setForeignKeyPerNodeInfo(new LinkedList<>(foreignKeyPerNode.getForeignKeyPerNodeInfo()))
                            .renameFieldName(nodeInfo.columnName, nodeInfo.rename));
        }

        // The same FlowNodeProperties object is returned. Its map for this node has been changed
        // in place.
        return flowNodeProperties;
    }

    @Override
    protected LogicalModel beCompile(LogicalModel logicalModelInput,
            TypeEnvironment outputTypeEnv, InternalStructure internalResults) throws LoomException
    {
        if (outputTypeEnv.getType(internalResults.rename) == null) {
            // renamed column is not in the output, nothing to do
            return logicalModelInput;
        }

        // create rename CR
        final LogicalField inputField =
                logicalModelInput.getEntity().getFields().get(internalResults.columnName);

        TypeRestrictions typeRestrictions = internalResults.compiledLogicalExpression.getType();
        // The stored datatype is the compiled expression's type coerced to a basic type, not the
        // input field's declared type.
        String dataType = typeRestrictions.coerceToBasicType().loomTypeStr;

        // The renamed column is a materialised calculation whose expression references the old
        // column by name, with the input entity's fields as lookups. It reuses the field id from
        // feCompile so that it matches the output type environment.
        LogicalField renamedField = CalculatedField.builder()
                .setContainsNulls(true)
                .setCalculationType(CalculationType.materialize)
                .setCompiledExpression(internalResults.compiledLogicalExpression)
                .setDatatype(dataType)
                .setExpression(LogicalField.nameToExpression(internalResults.columnName))
                .setFieldId(internalResults.fieldId)
                .setLookupFields(logicalModelInput.getEntity().getFields())
                .setName(internalResults.rename)
                .setNodeId(internalResults.nodeId)
                .setOriginalNodeId(inputField != null ? inputField.getOriginalNodeId() : LogicalField.UNDEFINED_NODEID)
                .setOriginalOrdinal(inputField != null ? inputField.getOriginalOrdinal(): LogicalField.UNDEFINED_ORDINAL)
                .setSemanticRole(inputField != null ? inputField.getSemanticRole() : null)
                .setErrorField(inputField != null ? inputField.isErrorField() : true)
                .build();

        // The transform replaces the old column with the calculated field under this node's id.
        // The input model is not returned after this point.
        LogicalModel outputLogicalModel = LogicalModelTransforms.renameColumn(logicalModelInput,
                internalResults.columnName, renamedField, internalResults.nodeId);

        return outputLogicalModel;
    }
}
