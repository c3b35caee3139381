package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.MergeColumns;
import com.vallalor.loom.doc.fileformat.v2019_1_3.ForeignKeyPerField;
import com.vallalor.loom.doc.fileformat.v2019_1_3.ForeignKeyPerNode;
import com.vallalor.loom.doc.fileformat.v2019_1_3.PrimaryKey;
import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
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
import com.vallalor.loom.lang.api.types.SourceInfo;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.utils.ColumnNameUtils;
import com.vallalor.loom.lang.api.utils.DataTypeCastUtils;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.interactionOps.InteractionOpSourceInfo;
import com.vallalor.loom.lang.operationHelpers.OneInOneOutNodeCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.concurrent.Immutable;

/**
 * Merge Columns flow operation
 *
 * This operation merges the Semantic Roles of the merged fields and removes
 * the merged fields from Primary Key, Foreign Key Per Node, and Foreign Key
 * Per Field properties.
 *
 */
@Immutable
public class MergeColumnsCompiler extends OneInOneOutNodeCompiler<MergeColumnsCompiler.InternalStructure> {
    /**
     * Compiles each source field on its own and then the whole merge expression.
     */
    private final ExpressionCompiler fedExprCompiler;

    /**
     * Merge Column Compiler Internal Structure
     *
     * Used Internally by Compiler.
     *
     */
    static class InternalStructure {
        final String nodeId;
        final String mergedColumnName;
        final String mergedColumnExpression;
        final List<String> mergeColumnsList;
        final CompiledExpression mergedColumnCompilerExpression;
        final boolean errorField;

        public InternalStructure(String nodeId, String mergedColumnName, String mergedColumnExpression,
                List<String> mergeColumnsList, CompiledExpression mergedColumnCompilerExpression,
                boolean errorField) {
            this.nodeId = nodeId;
            this.mergedColumnName = mergedColumnName;
            this.mergedColumnExpression = mergedColumnExpression;
            this.mergeColumnsList = mergeColumnsList;
            this.mergedColumnCompilerExpression = mergedColumnCompilerExpression;
            this.errorField = errorField;
        }
    }

    /**
     * Merge Columns Compiled Results
     *
     * Wraps the compiled field expressions, an error boolean flag and the merged column type.
     *
     */
    static class MergedFieldsCompilationResult {
        public final boolean errorField;
        public final Map<String, CompiledExpression> compiledExpressionMap;
        public TypeRestrictions mergedColumnType;

        public MergedFieldsCompilationResult(Map<String, CompiledExpression> compiledExpressionMap,
                                             boolean errorField,
                                             TypeRestrictions mergedColumnType) {
            this.errorField = errorField;
            this.compiledExpressionMap = compiledExpressionMap;
            this.mergedColumnType = mergedColumnType;
        }
    }

    /**
     * Constructor
     *
     * @param fedExprCompiler Federated Expression Compiler
     */
    public MergeColumnsCompiler(ExpressionCompiler fedExprCompiler) {
        super(true);
        this.fedExprCompiler = fedExprCompiler;
    }

    /**
     * Registers the Merge Columns Operation.
     *
     * @return Operation Type
     */
    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        return ImmutableMap.of(
                MergeColumns.class, MergeColumnsCompiler::create
        );
    }


    private static int nextCalculatedFieldOrdinal = 1;

    /**
     * Merge Columns Creation Function
     *
     * @param node The Node From Loom doc
     * @param fedExprCompiler Federated Expression Compiler
     * @param connectionMetadataProvider Metadata Provider used by Loom
     * @param displayProps Display properties
     * @param authentication Authentication object, if necessary
     *
     * @return MergeColumnsCompiler Instance
     */
    public static MergeColumnsCompiler create(Node node, ExpressionCompiler fedExprCompiler, ConnectionMetadataProvider connectionMetadataProvider, DisplayProps displayProps,
            Optional<Authentication> authentication) {
        // Each call builds its own instance with the fedExprCompiler it is given.
        return new MergeColumnsCompiler(fedExprCompiler);
    }

    /**
     * Builds the Merging Expression Logic
     *
     * Constructs an Expression that implements the following logic:
     * {@code
     *     IF NOT ISNULL([fieldA]) THEN [fieldA]
     *     ELSEIF NOT ISNULL([fieldB]) THEN [fieldB]
     *     ELSEIF NOT ISNULL([fieldC]) THEN [fieldC]
     *     ELSE NULL END
     * }
     *
     * @param mergeColumnsList List of fields to be merged in the order of expression precedence.
     * @param compiledExpressionMap Map containing Compiled Expression for each field to be merged
     * @param mergedColumnType Merged Column Field type
     * @param inputTypeEnv Input Type Environment
     * @param outputTypeEnv Output Type Environment
     *
     * @return Merge Expression String
     */
    private String buildMergeFieldsExpression(List<String> mergeColumnsList,
                                              Map<String, CompiledExpression> compiledExpressionMap,
                                              TypeRestrictions mergedColumnType,
                                              TypeEnvironment inputTypeEnv,
                                              TypeEnvironment outputTypeEnv) {
        // Counts emitted branches, not list positions. If the first listed column has no compiled
        // expression, the next one that has one opens with IF instead of ELSEIF.
        int numberOfFields = 0;
        StringBuilder expressingStringBuilder = new StringBuilder();
        for (String currColumn : mergeColumnsList) {
            CompiledExpression inputFieldCompiledExpression = compiledExpressionMap.get(currColumn);

            // if the input field does not exist just skip it
            if (inputFieldCompiledExpression == null) {
                continue;
            }

            TypeRestrictions inputFieldType = inputFieldCompiledExpression.getType();
            // Refining a field's type against the merged column type shows whether that field
            // already yields the merged type.
            TypeRestrictions newInputFieldType = inputFieldType.refineType(mergedColumnType);
            String currFieldExpression = LogicalField.nameToExpression(currColumn);

            // if the input field type is different from the column type, wrap it with a cast
            if (!newInputFieldType.isSameType(inputFieldType)) {
                String inputFieldTypeString = DataTypeCastUtils.getLoomTypeString(mergedColumnType);
                // Turning the expression back into a name gives the cast helper the plain column
                // name it builds its cast around.
                String inputFieldName = LogicalField.expressionToName(currFieldExpression);
                currFieldExpression = DataTypeCastUtils.getCastExpression(inputFieldName, inputFieldTypeString);
            }

            // List order sets precedence. The first non-null value in list order wins, so
            // reordering mergeColumnsList changes the results.
            if (numberOfFields == 0) {
                expressingStringBuilder.append(
                        "IF NOT ISNULL(" + currFieldExpression + ") " + "THEN " +
                                currFieldExpression);
            } else {
                expressingStringBuilder.append(" ELSEIF NOT ISNULL(" + currFieldExpression + ") " + "THEN " +
                                currFieldExpression);
            }
            numberOfFields++;

            // remove any previous columns in the inputTypeEnv which are in the mergeColumnsList and mark them
            // as not present in the outputTypeEnv (e.g if field A exists in the input and is a field that needs
            // to be merged, we want to remove it from the environment and mark it as not present)
            FieldType previous = inputTypeEnv.getType(currColumn);
            if (previous != null) {
                outputTypeEnv.removeTypeAndMarkNotPresent(currColumn);
            }
        }
        expressingStringBuilder.append("ELSE NULL END");
        return expressingStringBuilder.toString();
    }

    /**
     * Builds Merged Column Name
     *
     * Builds default merge column name in the style of: fieldA & fieldB & fieldC
     *
     * @param mergeColumnsList List of fields to be merged in the order of expression precedence.
     *
     * @return merged Column Name String as fieldA & fieldB & fieldC
     */
    private String buildMergedColumnName(List<String> mergeColumnsList) {
        StringBuilder sb = new StringBuilder();
        // The list must be non-empty, since get(0) throws on an empty list. For example, ["A",
        // "B", "C"] gives "A & B & C", and ["A"] gives "A".
        sb.append(mergeColumnsList.get(0));
        for (int i = 1; i < mergeColumnsList.size(); i++) {
            String currColumn = mergeColumnsList.get(i);
            sb.append(" & " + currColumn);
        }
        return sb.toString();
    }

    /**
     * Compiles & Identifies Field Dependencies
     *
     * Iterates over list of Fields marked to be merged in order to determine the resultant Data Type
     * of the Merged Column
     *
     * @param mergeColumnsList  List of fields to be merged in the order of expression precedence.
     * @param nodeChangeInfo NodeChangeInfo Object passed into compile method
     * @param nodeId The ID of the current node
     * @param nodeProperty The label of a node property
     * @param provider The type provider for the expressions
     * @param inputTypeEnv  The input type environment
     * @param errors List of errors to record any issues
     *
     * @return  Merge Fields Compilation Results containing the compiled expressions of the fields
     */
    private MergedFieldsCompilationResult compileFieldExpressions(List<String> mergeColumnsList,
                                                                 NodeChangeInfo nodeChangeInfo,
                                                                 String nodeId,
                                                                 NodeProperty nodeProperty,
                                                                 EnvironmentTypeProvider provider,
                                                                 TypeEnvironment inputTypeEnv,
                                                                 List<NodePropertyError> errors)
            throws LoomException {
        TypeRestrictions mergedColumnType = null;
        Map<String, CompiledExpression> compiledExpressionMap = new HashMap<>();
        boolean errorField = false;

        for (String currColumn : mergeColumnsList) {
            // convert them from column names to field expressions
            String currFieldExpression = LogicalField.nameToExpression(currColumn);

            // Every listed column is recorded as changed before it is compiled, so columns that
            // fail to compile are still reported.
            nodeChangeInfo.addChangedColumn(currColumn);
            CompilerUtilities.FieldCompilationResult fieldCompilationResult = CompilerUtilities.compileFieldExpression(this.fedExprCompiler, nodeProperty, currFieldExpression, provider, inputTypeEnv, errors);
            CompiledExpression currFieldCompiledExpression = fieldCompilationResult.compiledExpr;
            
            // A single failing field marks the whole merge as an error field.
            errorField = errorField || fieldCompilationResult.errorField;
            // An entry is added for every listed column, even when its compilation reported an
            // error.
            compiledExpressionMap.put(currColumn, currFieldCompiledExpression);
            
            // getting the current field type
            TypeRestrictions currFieldType = currFieldCompiledExpression.getType();
            // The first field sets the starting type, and each later field is folded into the
            // running type. With an empty list the result type stays null.
            if (mergedColumnType == null) {
                // first iteration of field piece of logic
                mergedColumnType = currFieldType;
            } else {
                // refining the current column type
                TypeRestrictions refinedCurrFieldColumnType = mergedColumnType.refineType(currFieldType);
                // Refinement that changes the running type means the two types do not simply
                // agree. Such types go through reconcileTypes, and the result is rebuilt with
                // source info that points at this node.
                if (!refinedCurrFieldColumnType.isSameType(mergedColumnType)) {
                    // if column type != refined current column type, reconcile the two types
                    String reconciledType = DataTypeCastUtils.reconcileTypes(mergedColumnType, currFieldType);
                    SourceInfo sourceInfo = new InteractionOpSourceInfo(nodeId);
                    mergedColumnType = TypeRestrictions.fromLoomType(reconciledType, sourceInfo);
                } else {
                    mergedColumnType = refinedCurrFieldColumnType;
                }
            }
        }

        return new MergedFieldsCompilationResult(compiledExpressionMap, errorField, mergedColumnType);
    }

    /**
     * Get Merged Semantic Role
     *
     * Helper for determining what the Semantic Role of the merged field ought to be
     * The merged field should inherit the Semantic Role if, and only if, all the fields
     * being merged share the same SemanticRole.
     *
     * @param fields Map containing the logical field data
     * @param mergedFields List of fields to be merged
     *
     * @return Consolidated SemanticRole
     */
    private SemanticRole getMergedSemanticRole(Map<String, LogicalField> fields, List<String> mergedFields){
        // A role is inherited only if the first field exists with a non-null role and every listed
        // field has an equal role. A missing field or a differing role gives null. The list must
        // be non-empty.
        SemanticRole mergedSemanticRole = fields.get(mergedFields.get(0)) != null ? fields.get(mergedFields.get(0)).getSemanticRole() : null;
        if (mergedSemanticRole == null) {
            return null;
        }

        for (String field : mergedFields) {
            SemanticRole fieldSemanticRole = fields.get(field) != null ? fields.get(field).getSemanticRole() : null;
            if (!mergedSemanticRole.equals(fieldSemanticRole)) {
                return null;
            }
        }

        return mergedSemanticRole;
    }

    /**
     * Merge Columns Frontend Compile
     *
     * @param parameterScope  The dereference map for parameters
     * @param inputTypeEnv  The input type environment
     * @param outputTypeEnv  The output type environment
     * @param nodeChangeInfo The nodes and columns that have been modified
     * @param errors List of errors to record any issues
     * @param node The Loom doc node
     * @param docPath The path for the Loom doc
     *
     * @return Merge Columns Internal Structure
     *
     * @throws LoomException During Any Loom operation errors
     */
    @Override
    protected InternalStructure feCompile(ParameterScope parameterScope, TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, NodeChangeInfo nodeChangeInfo,
            List<NodePropertyError> errors, Node node, Path docPath) throws LoomException {
        MergeColumns mergeColumns = (MergeColumns) node;

        // The name is resolved through the parameter scope. A null or empty result falls back to
        // the "A & B & C" style default below.
        String mergedColumnName = mergeColumns.getMergedColumnName().getValue(parameterScope);
        List<String> mergeColumnsList = mergeColumns.getMergeColumnsList();

        OutputEndpoint endpoint = OutputEndpoint.of(node.getId(), "Default");
        EnvironmentTypeProvider provider = createTypeProvider(inputTypeEnv, outputTypeEnv, endpoint);
        NodeProperty nodeProperty = new NodeProperty(node.getId(), "/expression");
        MergedFieldsCompilationResult mergedFieldsCompilationResult = compileFieldExpressions(
                mergeColumnsList,
                nodeChangeInfo,
                node.getId(),
                nodeProperty,
                provider,
                inputTypeEnv,
                errors
        );
        TypeRestrictions mergedColumnType = mergedFieldsCompilationResult.mergedColumnType;
        Map<String, CompiledExpression> compiledExpressionMap = mergedFieldsCompilationResult.compiledExpressionMap;
        boolean errorField = mergedFieldsCompilationResult.errorField;

        // use user defined name or build default name for merged column
        if (mergedColumnName == null || mergedColumnName.isEmpty()) {
            mergedColumnName = buildMergedColumnName(mergeColumnsList);
        }

        // This call also removes the source columns from outputTypeEnv. That is why it runs before
        // the existing names are collected for uniquifying.
        String expressionStr = buildMergeFieldsExpression(mergeColumnsList,
                compiledExpressionMap,
                mergedColumnType,
                inputTypeEnv,
                outputTypeEnv);

        // A compiled NULL stands ready as the result, so a compiled expression and type exist even
        // when the merge is not compiled or fails to compile.
        CompiledExpression mergeColumnCompiledExpression = this.fedExprCompiler.compileExpression(
                "NULL",
                nodeProperty,
                provider,
                ExpressionType.Scalar,
                errors
        );

        // The full expression is compiled only when every source field compiled cleanly. Otherwise
        // the NULL expression is kept.
        if (!errorField) {
            try {
                // compile the whole merge field expression
                mergeColumnCompiledExpression = this.fedExprCompiler.compileExpression(
                        expressionStr,
                        nodeProperty,
                        provider,
                        ExpressionType.Scalar,
                        errors
                );
            } catch (ExpressionError e) {
                // merge expression failed to compile
                errorField = true;
            }
        }

        // uniquify the column name
        Set<String> existingFieldNames = new HashSet<>();
        // Names are taken after the source columns were removed, so the uniquified name is checked
        // against what remains after the merge.
        for (Map.Entry<String, FieldType> entry : outputTypeEnv.getTypes().entrySet()) {
            existingFieldNames.add(entry.getKey());
        }
        mergedColumnName = ColumnNameUtils.uniquifyColumnName(mergedColumnName, existingFieldNames);

        // inserting new type and field to tracking
        FieldType previous = inputTypeEnv.getType(mergedColumnName);
        TypeRestrictions typeRestrictions = mergeColumnCompiledExpression.getType();
        // An effectively final copy is needed for use inside the lambda.
        final CompiledExpression finalMergeColumnCompiledExpression = mergeColumnCompiledExpression;
        // The dependencies are the input field types whose names appear in the compiled merge
        // expression's field dependencies.
        List<FieldType> dependentFields = inputTypeEnv.getTypes().values()
                .stream()
                .filter(fieldType -> finalMergeColumnCompiledExpression.getFieldDependencies().contains(fieldType.name))
                .collect(Collectors.toList());
        FieldType outputFieldType;

        outputFieldType = new FieldType(mergedColumnName,
                null,
                mergeColumnCompiledExpression.getCollation(),
                typeRestrictions,
                null,
                endpoint,
                null,
                dependentFields);

        // An error from a source field or from the merge expression is carried on the output type.
        if (errorField) {
            outputFieldType.setHasError();
        }

        if (previous != null) {
            outputTypeEnv.overrideType(outputFieldType);
        } else {
            outputTypeEnv.addNewType(outputFieldType);
        }

        String mergeColumnExpression = LogicalField.nameToExpression(mergedColumnName);
        return new InternalStructure(
                node.getId(),
                mergedColumnName,
                mergeColumnExpression,
                mergeColumnsList,
                mergeColumnCompiledExpression,
                errorField
        );
    }

    /**
     * Refine is not Supported for the Merge Columns Operation
     *
     * @param inputTypeEnv  The input type environment
     * @param outputTypeEnv  The output type environment
     * @param nodeInfo The node, internal structure
     * @param errors List of errors to record any issues
     *
     * @return Refine is ALWAYS false. Unsupported.
     *
     * @throws LoomException During Any Loom operation errors
     */
    @Override
    protected boolean refine(TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, InternalStructure nodeInfo, List<NodePropertyError> errors)
            throws LoomException {
        return false;
    }

    /**
     * Refine Node Properties
     *
     * Allows for Node Properties to be refined as a part of the Merge Operation.
     *
     * @param flowNodeProperties Loom Property Object to be refined
     * @param nodeId The ID of the current node
     * @param nodeInfo  The Internal Structure for the Merge Column Compiler
     *
     * @return Refined Node Properties from nodeInfo
     */
    @Override
    protected FlowNodeProperties refineNodeProperties(FlowNodeProperties flowNodeProperties, String nodeId, InternalStructure nodeInfo) {
        Map<String, com.vallalor.loom.doc.fileformat.NodeProperty> properties = flowNodeProperties.getNodeProperties().get(nodeId);
        if (properties != null) {
            // The merged column's own name is excluded. A merged column that reuses a source name
            // therefore keeps its key entries.
            List<String> netColumnsList = nodeInfo.mergeColumnsList.stream()
                    .filter(e -> !e.equals(nodeInfo.mergedColumnName)).collect(Collectors.toList());
            // Each property is cast to its key type. Source columns are removed from primary and
            // foreign key properties that are present, and absent ones are skipped.
            Optional.ofNullable(properties.get(SimpleConnectionMetadataProvider.primaryKeyType))
                    .ifPresent(e -> ((PrimaryKey) e).removeFieldNames(netColumnsList));
            Optional.ofNullable(properties.get(SimpleConnectionMetadataProvider.foreignKeyPerFieldType))
                    .ifPresent(e -> ((ForeignKeyPerField) e).removeFieldNames(netColumnsList));
            Optional.ofNullable(properties.get(SimpleConnectionMetadataProvider.foreignKeyPerNodeType))
                    .ifPresent(e -> ((ForeignKeyPerNode) e).removeFieldNames(netColumnsList));

            // If these property objects are now empty after removing fields, remove them
            properties.values().removeIf(com.vallalor.loom.doc.fileformat.NodeProperty::isEmpty);
        }
        return flowNodeProperties;
    }

    /**
     * Back-End Compile controls hand-off to Translation Layer
     *
     * @param logicalModelInput Logical Model to be refined
     * @param outputTypeEnv  The output type environment
     * @param internalResults The results from feCompile
     *
     * @return Merged Logical Model
     *
     * @throws LoomException During Any Loom operation errors
     */
    @Override
    protected LogicalModel beCompile(LogicalModel logicalModelInput, TypeEnvironment outputTypeEnv, InternalStructure internalResults)
            throws LoomException {
        CompiledExpression mergedColumnCompilerExpression = internalResults.mergedColumnCompilerExpression;

        // The data type comes from the compiled merge expression, which is the NULL expression
        // when feCompile flagged an error.
        String columnType = DataTypeCastUtils.getLoomTypeString(mergedColumnCompilerExpression.getType());
        List<String> mergeColumnsList = internalResults.mergeColumnsList;

        // feCompile must have added a type for this uniquified name to the same output
        // environment, since its field id is reused here.
        String fieldId = outputTypeEnv.getType(internalResults.mergedColumnName).fieldId;
        // The role is read from the input model, before the source columns are removed below.
        SemanticRole newSemanticRole = getMergedSemanticRole(logicalModelInput.getEntity().getFields(), internalResults.mergeColumnsList);

        // The lookup fields are also those of the input model, before the source columns are
        // removed.
        LogicalField logicalField = CalculatedField.builder()
                .setContainsNulls(true)
                                    .setCalculationType(CalculationType.materialize)
                                    .setCompiledExpression(mergedColumnCompilerExpression)
                                    .setDatatype(columnType)
                                    .setExpression(internalResults.mergedColumnExpression)
                                    .setFieldId(fieldId)
                                    .setLookupFields(logicalModelInput.getEntity().getFields())
                                    .setName(internalResults.mergedColumnName)
                                    .setNodeId(internalResults.nodeId)
                                    .setSemanticRole(newSemanticRole)
                                    .setErrorField(internalResults.errorField)
                                    .build();

        // The source columns are removed first, and the merged field is added to the model that
        // results.
        LogicalModel intermediate = LogicalModelTransforms.removeColumns(logicalModelInput, mergeColumnsList, internalResults.nodeId);
        return LogicalModelTransforms.addColumn(intermediate, logicalField.getName(), logicalField, internalResults.nodeId);
    }
}
