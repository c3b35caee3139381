/*
 * Builds the per-input parts of a union: it reconciles output field types across inputs, then
 * turns each input into a calculated entity. Each field of that entity reuses the input's mapped
 * expression, becomes a typed null, or becomes a binary-collated literal naming the physical
 * tables the input came from. Table names are gathered by walking the input's entity tree with a
 * listener that prefixes each name from its connection attributes. The names are made unique
 * against a caller-owned reserved set that grows with every call, so calls for successive inputs
 * must share that set. Further helpers derive field IDs, semantic roles and lineage for output
 * fields, and decide when an input needs a type cast.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.aqlFormat.DataTypeEncodingsEnum;
import com.vallalor.loom.aqlFormat.ShapeTypeEnum;
import com.vallalor.loom.common.CollationUtils;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.config.LoomLangConfig;
import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;
import com.vallalor.loom.lang.AqlCollationUtils;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingParameterTypes;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedFieldBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedPhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.QueryRelation;
import com.vallalor.loom.lang.api.physicalmodel.Relation;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.api.physicalmodel.UnionTableRelation;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.SourceInfo;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.types.TypeUnion;
import com.vallalor.loom.lang.api.utils.ColumnNameUtils;
import com.vallalor.loom.lang.api.utils.DataTypeCastUtils;
import com.vallalor.loom.lang.api.utils.EntityListenerBase;
import com.vallalor.loom.lang.api.utils.EntityWalker;
import com.vallalor.loom.lang.api.utils.FieldIdUtils;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledFuncallExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledLiteralExpression;
import com.vallalor.loom.lang.expressions.types.LiteralTypeProvider;
import com.vallalor.loom.lang.expressions.types.NoOpTypeProvider;
import com.vallalor.loom.lang.interactionOps.InteractionOpSourceInfo;
import com.vallalor.loom.utils.TableNameUtils;

import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Every member is static and the class keeps no state of its own; all state lives in the maps and
 * sets the caller passes in.
 */
@SuppressWarnings("checkstyle:abbreviationAsWordInName")
public class UnionCompilerUtils
{
    /**
     * Holds the source text of an input's mapped expression together with its compiled form, so
     * buildInputEntity can use both when the output field is mapped from that input.
     */
    public static class UnionInputColumn
    {
        public final String             expr;
        public final CompiledExpression compiledExpr;

        public UnionInputColumn(String expr, CompiledExpression compiledExpr)
        {
            this.expr = expr;
            this.compiledExpr = compiledExpr;
        }
    }

    /**
     * A field name not yet in existingFields comes back unchanged. Otherwise the stored type is
     * refined with the input's restrictions, falling back to a cast-reconciled type if refinement
     * is rejected, and string-capable results then get a resolved collation. When refinement
     * succeeds on a non-string type, the refined stored type is returned with its own collation
     * and lineage.
     */
    public static FieldType reconcileFieldType(
        Map<String, FieldType> existingFields,
        FieldType inputField)
    {
        if (!existingFields.containsKey(inputField.name)) {
            return inputField;
        }

        FieldType ft = existingFields.get(inputField.name);

        try {
            ft = ft.refineType(inputField.typeRestrictions);
        }
        catch (LangUserException langException) {
            TypeRestrictions fromType = ft.typeRestrictions;
            TypeRestrictions toType = inputField.typeRestrictions;
            String reconciledType = DataTypeCastUtils.reconcileTypes(fromType, toType);
            // The reconciled type is attributed to the node where the conflicting input field was
            // introduced.
            SourceInfo sourceInfo = new InteractionOpSourceInfo(inputField.endpointIntroduced.nodeId);
            TypeRestrictions newTypeRestrictions = TypeRestrictions.fromLoomType(reconciledType, sourceInfo);

            // The stored name, previous field and introducing endpoint are kept, but the collation
            // and lineage are taken from the input; the sixth constructor argument is set to null.
            ft = new FieldType(ft.name, inputField.collation, newTypeRestrictions, ft.previousField,
                ft.endpointIntroduced, null, inputField.fieldLineage);
        }

        // For string fields, resolve the existing collation against the input's collation.
        if (ft.typeRestrictions.isSuperSetOf(BasicType.Str)) {
            // The input's collation is the starting point and is used unresolved when the stored
            // type has none, e.g. stored null and input "binary" gives "binary".
            String resultCollation = inputField.collation;

            if (ft.collation != null) {
                resultCollation = CollationUtils.resolveCollation(ft.collation, resultCollation);
            }

            // The type is rebuilt so the resolved collation and the input's lineage are applied;
            // this also replaces the stored lineage on the successful-refinement path.
            ft = new FieldType(ft.name, resultCollation, ft.typeRestrictions, ft.previousField, ft.endpointIntroduced,
                null, inputField.fieldLineage);
        }

        return ft;
    }

    /**
     * The coerced basic type picks a storage encoding and a literal type provider. The literal's
     * own provider is refined with the full restrictions, so the null carries the field's possibly
     * wider type rather than only the coerced one.
     */
    public static CompiledExpression buildNullLiteralExpressionFromMaestroType(
        TypeRestrictions typeRestrictions,
        String collation)
        throws ConflictingExpressionType
    {
        BasicType bt = typeRestrictions.coerceToBasicType();
        DataTypeEncodingsEnum dataType = DataTypeEncodingsEnum.UNKNOWN;
        ExpressionTypeProvider typeProvider = LiteralTypeProvider.STRING;
        switch (bt) {
        case Bool:
            dataType = DataTypeEncodingsEnum.BOOLEAN;
            typeProvider = LiteralTypeProvider.BOOLEAN;
            break;
        case Real:
            dataType = DataTypeEncodingsEnum.REAL;
            typeProvider = LiteralTypeProvider.REAL;
            break;
        case Int:
            dataType = DataTypeEncodingsEnum.INTEGER;
            typeProvider = LiteralTypeProvider.INT;
            break;
        case Str:
            dataType = DataTypeEncodingsEnum.STRING;
            typeProvider = LiteralTypeProvider.STRING;
            break;
        case Datetime:
            dataType = DataTypeEncodingsEnum.DATETIME;
            typeProvider = LiteralTypeProvider.DATETIME;
            break;
        case Date:
            dataType = DataTypeEncodingsEnum.DATE;
            typeProvider = LiteralTypeProvider.DATE;
            break;
        // Types without a case keep the UNKNOWN encoding and the STRING provider, and still take
        // the cast path below unless the skip flag is set.
        default:
            break;
        }

        NoOpTypeProvider tmp = new NoOpTypeProvider();
        tmp.refine(typeRestrictions);

        // The null literal is the loom function %null%().
        CompiledLiteralExpression literal = new CompiledLiteralExpression(tmp, dataType, "%null%");

        // Booleans skip the cast even when the configuration flag is off.
        if (dataType.equals(DataTypeEncodingsEnum.BOOLEAN) || LoomLangConfig.getSkipExplicitTypeCastForNull()) {
            // Booleans, or all types when explicit casts are disabled, use the bare literal.
            literal.setCollation(collation);
            return literal;
        }

        // Other types wrap the null literal in a typed cast of STR(%null%()).
        CompiledFuncallExpression innerStrExpression = new CompiledFuncallExpression();
        innerStrExpression.setShape(ShapeTypeEnum.SCALAR);
        innerStrExpression.setFunction("STR");
        innerStrExpression.setTypeProvider(LiteralTypeProvider.STRING);

        innerStrExpression.addChildExpression(literal);

        // Outer cast to the target type around the inner STR expression
        CompiledFuncallExpression funcAllExpression = new CompiledFuncallExpression();
        // The cast name is looked up from the encoding's value, so an Int field ends up as the
        // integer cast applied to STR(%null%()).
        funcAllExpression.setFunction(DataTypeCastUtils.getCastTypeString(dataType.value()));
        funcAllExpression.setShape(ShapeTypeEnum.SCALAR);
        funcAllExpression.addChildExpression(innerStrExpression);
        funcAllExpression.setCollation(collation);
        funcAllExpression.setTypeProvider(typeProvider);

        return funcAllExpression;
    }

    /**
     * Convenience overload that reads the restrictions and collation from a field type.
     */
    public static CompiledExpression buildNullLiteralExpression(FieldType typeOfNullLiteral)
        throws ConflictingExpressionType
    {
        return buildNullLiteralExpressionFromMaestroType(typeOfNullLiteral.typeRestrictions, typeOfNullLiteral.collation);
    }

    /**
     * The output datatype string comes from the compiled expression's type before any collation
     * wrapping. The builder's collation is read back from the final expression, so it reflects the
     * wrap when one is applied. Each field is marked nullable and materialized.
     */
    public static LogicalField buildCalculatedField(
        String fieldName,
        String fieldExpr,
        CompiledExpression fieldCompiledExpr,
        String collation,
        SemanticRole semanticRole,
        ImmutableMap<String, LogicalField> lookupFields,
        Map<String, LogicalField> fieldsForOrdering)
    {
        String outputDataType = DataTypeCastUtils.getLoomTypeString(fieldCompiledExpr.getType());

        String fieldCollation = collation;
        if (fieldCompiledExpr.getType().isSuperSetOf(TypeUnion.STRING_UNION)) {
            String compiledFieldCollation = fieldCompiledExpr.getCollation();
            // A missing compiled collation also triggers the wrap, e.g. null versus requested
            // "binary" wraps the expression in a cast to "binary".
            if (compiledFieldCollation == null || !compiledFieldCollation.equals(collation)) {
                fieldCompiledExpr = AqlCollationUtils.wrapExpressionInCollationCast(fieldCompiledExpr, collation);
            }
        }

        CalculatedFieldBuilder builder =
            CalculatedField.builder()
                .setName(fieldName)
                .setDatatype(outputDataType)
                .setContainsNulls(true)
                .setCalculationType(CalculationType.materialize)
                .setExpression(fieldExpr)
                .setCompiledExpression(fieldCompiledExpr)
                .setLookupFields(lookupFields)
                .setCollation(fieldCompiledExpr.getCollation())
                .setSemanticRole(semanticRole);

        // Copying the original node ID and ordinal keeps a field's position when a previous field
        // of that name exists; otherwise both stay unset.
        LogicalField logicalField = fieldsForOrdering.get(fieldName);
        if (logicalField != null) {
            builder =
                builder.setOriginalNodeId(logicalField.getOriginalNodeId())
                    .setOriginalOrdinal(logicalField.getOriginalOrdinal());
        }

        return builder.build();
    }

    /**
     * Gathers the input's physical table names as one quoted, comma-joined string and returns it
     * as a binary-collated string literal; reservedTableNames is updated as a side effect.
     */
    public static CompiledExpression buildInputNamesLiteralExpression(
        LogicalModel inputNamespace, Set<String> reservedTableNames)
    {
        DataTypeEncodingsEnum dataType = DataTypeEncodingsEnum.STRING;
        String tableName = getInputTableNames(inputNamespace, reservedTableNames);
        return buildLiteralExpressionWithBinaryCollation(tableName, dataType);
    }

    /**
     * The literal's type provider is left unrefined; only the collation cast wrapped around it
     * fixes the collation to "binary".
     */
    public static CompiledExpression buildLiteralExpressionWithBinaryCollation(
        String literalVal, DataTypeEncodingsEnum dataType)
    {

        NoOpTypeProvider tmp = new NoOpTypeProvider();
        CompiledLiteralExpression literal = new CompiledLiteralExpression(tmp, dataType, literalVal);

        return AqlCollationUtils.wrapExpressionInCollationCast(literal, "binary");
    }

    /**
     * The entity's fields follow outputFields, not inputFieldMappings, so every output field gets
     * exactly one calculated field and mappings for names absent from outputFields are ignored.
     * The resulting entity uses the input's entity as its source, and that entity's fields are
     * passed as lookup fields to each calculated field.
     */
    public static Entity buildInputEntity(
        LogicalModel inputNamespaceLogicalModel,
        String inputNamespaceName,
        Map<String, UnionInputColumn> inputFieldMappings,
        Map<String, FieldType> outputFields,
        Map<String, LogicalField> fieldsForOrdering,
        Set<String> reservedTableNames,
        String nodeId)
    throws ConflictingExpressionType, ConflictingParameterTypes
    {
        ImmutableMap<String, LogicalField> lookupFields = inputNamespaceLogicalModel.getEntity().getFields();
        Map<String, LogicalField> logicalFieldMap = new HashMap<String, LogicalField>();

        for (Map.Entry<String, FieldType> outputFieldEntry : outputFields.entrySet()) {
            LogicalField fieldEntry;
            String fieldName = outputFieldEntry.getKey();
            FieldType expectedFieldType = outputFieldEntry.getValue();

            // The table-name field is tested first, so it wins even if inputFieldMappings also has
            // an entry under its name.
            if (expectedFieldType instanceof TableNameUtils.TableNameFieldType) {
                // Only the compiled expression carries the table names; the expression text here
                // is just a quoted placeholder.
                String fieldExpr = "( \"\" )";
                CompiledExpression fieldCompiledExpr = buildInputNamesLiteralExpression(
                    inputNamespaceLogicalModel, reservedTableNames);
                // Because this call reserves names, building entities for several inputs in turn
                // disambiguates their table names against each other.
                fieldEntry = buildCalculatedField(fieldName, fieldExpr, fieldCompiledExpr,
                    "binary", expectedFieldType.semanticRole, lookupFields, fieldsForOrdering);
            }
            else if (inputFieldMappings.containsKey(fieldName)) {
                // Since the field is in our inputFieldMappings, we have the expression and
                // compiled expression already.
                UnionInputColumn uic = inputFieldMappings.get(fieldName);

                fieldEntry =
                    buildCalculatedField(
                        fieldName,
                        uic.expr,
                        uic.compiledExpr,
                        outputFieldEntry.getValue().collation,
                        expectedFieldType.semanticRole,
                        lookupFields,
                        fieldsForOrdering);
            }
            else {
                // This field is not mapped from this input, so build a null expression
                // and its compiled expression.

                // The expression string is a type cast of the field's type applied to an
                // empty string, e.g. INT( "" ).
                String castExpr = expectedFieldType.typeRestrictions.coerceToBasicType().toExpressionType();
                String fieldExpr = castExpr + "( \"\" )";
                // The compiled side is a typed null, not a cast of an empty string, while the text
                // form above uses the empty-string cast.
                CompiledExpression fieldCompiledExpr = buildNullLiteralExpression(expectedFieldType);

                fieldEntry =
                    buildCalculatedField(
                        fieldName,
                        fieldExpr,
                        fieldCompiledExpr,
                        outputFieldEntry.getValue().collation,
                        expectedFieldType.semanticRole,
                        lookupFields,
                        fieldsForOrdering);
            }

            logicalFieldMap.put(fieldName, fieldEntry);
        }

        // The node list holds just nodeId, or stays null when nodeId is null.
        Entity inputEntity = new CalculatedEntity(
            inputNamespaceName,
            ImmutableMap.copyOf(logicalFieldMap),
            inputNamespaceLogicalModel.getEntity(),
            null,
            null,
            null,
            null,
            null,
            nodeId != null ? ImmutableList.of(nodeId) : null);

        return inputEntity;
    }

    /**
     * Mutates outputFields in place, adding a table-name field whose name is generated with every
     * current key reserved. It must run before buildInputEntity for the inputs to get the
     * table-name branch there.
     */
    public static void insertInputNameColumn(Map<String, FieldType> outputFields, OutputEndpoint endpoint)
    {
        Set<String> reservedFieldNames = new HashSet<String>();
        for (Map.Entry<String, FieldType> entry : outputFields.entrySet()) {
            reservedFieldNames.add(entry.getKey());
        }

        String tableNameFieldName = TableNameUtils.generateTableNameFieldName(reservedFieldNames);
        FieldType inputNameFieldType = new TableNameUtils.TableNameFieldType(tableNameFieldName, endpoint);

        outputFields.put(tableNameFieldName, inputNameFieldType);
    }

    /**
     * Returns a new map and leaves the argument untouched. Table-name fields and fields that
     * cannot hold strings pass through as they are. String-capable fields with a null or "UNKNOWN"
     * collation are rebuilt with "binary", and any other collation is kept.
     */
    public static Map<String, FieldType> updateUnknownCollationsToBinary(
        Map<String, FieldType> outputFields, OutputEndpoint endpoint)
    {
        Map<String, FieldType> retVal = new HashMap<String, FieldType>();

        for (Map.Entry<String, FieldType> entry : outputFields.entrySet()) {

            FieldType outputField = entry.getValue();
            if (outputField instanceof TableNameUtils.TableNameFieldType) {
                retVal.put(entry.getKey(), outputField);
                continue;
            }

            if (!entry.getValue().typeRestrictions.isSuperSetOf(TypeUnion.STRING_UNION)) {
                retVal.put(entry.getKey(), outputField);
                continue;
            }

            String collation = outputField.collation;

            if (collation == null || collation.equals("UNKNOWN")) {
                FieldType binaryCollationFieldType = outputField.toBuilder().setCollation("binary").build();
                retVal.put(entry.getKey(), binaryCollationFieldType);
            }
            else {
                retVal.put(entry.getKey(), entry.getValue());
            }
        }

        return retVal;
    }

    /**
     * The shared reserved set is read and then extended, so the order of calls across inputs
     * decides which input keeps a plain name and which gets an altered one.
     */
    public static String getInputTableNames(LogicalModel inputNamespaceLogicalModel, Set<String> reservedTableNames)
    {
        PhysicalEntityTableNameFinder tableNameFinder = new PhysicalEntityTableNameFinder();
        EntityWalker walker = new EntityWalker();
        Entity unionEntity = inputNamespaceLogicalModel.getEntity();
        EntityWalker.walkEntity(unionEntity, tableNameFinder);

        // The table names need to be made unique against the names already reserved.
        Set<String> tableNames = tableNameFinder.getPhysicalEntityTableNames();
        Set<String> disambiguatedTableNames = new HashSet<String>();
        if (!reservedTableNames.isEmpty()) {
            // Each name is checked only against names reserved before this call; names from the
            // same input are not added until the loop ends.
            for (String tableName: tableNames) {
                String updatedTableName = ColumnNameUtils.uniquifyColumnName(tableName, reservedTableNames);
                disambiguatedTableNames.add(updatedTableName);
            }
        } else {
            // With nothing reserved, the finder's own set is used directly without copying.
            disambiguatedTableNames = tableNames;
        }

        // Update the set of reservedTablenames to ensure all table names are reserved.
        // This enables other calls to this utilities method
        reservedTableNames.addAll(disambiguatedTableNames);

        // The names are joined with commas and quoted as a string literal.
        String decoratedNodeNames = "\"" + String.join(",", disambiguatedTableNames) + "\"";

        return decoratedNodeNames;
    }

    /**
     * Listener that records one display name per physical entity backed by a query relation or a
     * non-materialized table relation. The names go into a set, so entities resolving to the same
     * name count once.
     */
    private static class PhysicalEntityTableNameFinder extends EntityListenerBase
    {
        private Set<String> tableNames;

        public PhysicalEntityTableNameFinder()
        {
            tableNames = new HashSet<String>();
        }

        @Override
        public Entity onPhysicalEntity(PhysicalEntity physicalEntity)
        {
            Relation relation = physicalEntity.getPhysicalModel().getRelation();
            Connection connection = physicalEntity.getPhysicalModel().getConnection();
            // A query relation has no table name, so a fixed label is used and then prefixed from
            // the connection like any other name.
            if (relation instanceof QueryRelation) {
                String tableName = "Custom SQL";
                tableName = extractNameFromConnection(tableName, connection);

                tableNames.add(tableName);
            }
            if (relation instanceof TableRelation && !(physicalEntity instanceof MaterializedPhysicalEntity)) {
                String tableName = ((TableRelation) relation).getTable();

                // A union table relation reports its node name in place of the table.
                if (relation instanceof UnionTableRelation) {
                    tableName = ((UnionTableRelation) relation).getNodeName();
                }

                // Only the text inside the last bracket pair is kept, then one layer of single
                // quotes and one trailing '$' are stripped, e.g. "['Data$']" gives "'Data$'", then
                // "Data$", then "Data".
                if (tableName.indexOf("[") != -1 && tableName.indexOf("]") != -1) {
                    tableName =
                        tableName.substring(tableName.lastIndexOf("[") + 1, tableName.lastIndexOf("]"));

                    if (tableName.startsWith("'") && tableName.endsWith("'")) {
                        tableName = tableName.substring(1, tableName.length() - 1);
                    }
                    if (tableName.endsWith("$")) {
                        tableName = tableName.substring(0, tableName.length() - 1);
                    }
                }
                tableName = extractNameFromConnection(tableName, connection);

                tableNames.add(tableName);
            }
            return physicalEntity;
        }

        /**
         * Returns the name unchanged when there are no connection attributes or no "class"
         * attribute. Otherwise the prefix depends on the class. For "textscan", '#' becomes '.',
         * e.g. "in#csv" gives "in.csv". For "excel-direct", the file name of "filename" is
         * prepended. For every other class, "server/" and "dbname/" are prepended when present,
         * e.g. server "s1", dbname "db" and table "t" give "s1/db/t".
         */
        private String extractNameFromConnection(String tableName, Connection connection)
        {
            if (connection.getConnectionAttributes() == null
                || !connection.getConnectionAttributes().containsKey("class")) {
                return tableName;
            }

            // Server and database names, used as a prefix for connection classes other than text and Excel
            String serverName = "";
            if (connection.getConnectionAttributes().containsKey("server")) {
                serverName = connection.getConnectionAttributes().get("server") + "/";
            }
            String databaseName = "";
            if (connection.getConnectionAttributes().containsKey("dbname")) {
                databaseName = connection.getConnectionAttributes().get("dbname");
            }

            String newTableName = tableName;
            // decorate logic by connection class
            // textscan
            if (connection.getConnectionAttributes().get("class").equals("textscan")) {
                newTableName = newTableName.replace("#", ".");
            }
            // Direct Excel
            else if (connection.getConnectionAttributes().get("class").equals("excel-direct")) {
                String filePath = connection.getConnectionAttributes().get("filename");
                try {
                    Path fileAbsolutePath = Paths.get(filePath);
                    // Only the last path component is used, e.g. filename "/data/f1" with table
                    // "t" gives "f1/t"; the server and database prefixes are not used for this
                    // class.
                    newTableName = fileAbsolutePath.getFileName() + "/" + newTableName;
                }
                catch (InvalidPathException e) {
                    // If cannot parse as a path - use the raw file path
                    newTableName = filePath + "/" + newTableName;
                }
            }
            else {// all others - use prefix/table
                // hyper files use only the file name of the database
                if (connection.getConnectionAttributes().get("class").equals("hyper")) {
                    try {
                        Path fileAbsolutePath = Paths.get(databaseName);
                        // For this class only the last path component of dbname is kept, e.g.
                        // "/x/y.db" becomes "y.db".
                        databaseName = fileAbsolutePath.getFileName().toString();
                    }
                    catch (InvalidPathException e) {
                        // If we cannot parse as a path, just use empty name
                        databaseName = "";
                    }
                }
                // An empty database name adds no slash, so with neither server nor dbname the
                // table name is returned unchanged.
                databaseName = databaseName.isEmpty() ? databaseName : databaseName + "/";
                newTableName = serverName + databaseName + newTableName;
            }
            return newTableName;
        }

        /**
         * Returns the live set, not a copy; getInputTableNames may add to reservedTableNames from
         * it but does not modify it.
         */
        protected Set<String> getPhysicalEntityTableNames()
        {
            return tableNames;
        }
    }

    /**
     * Check to see if <code>fieldId</code> has already been seen
     * in provided <code>outputFieldsSeenSoFar</code>.
     */
    private static boolean seenFieldId(@Nonnull Map<String, FieldType> outputFieldsSeenSoFar,
        @Nonnull String fieldId)
    {
        // Scans every stored field on each call; Objects.equals also matches a null fieldId
        // against another null.
        return outputFieldsSeenSoFar.values().stream().anyMatch(fieldType -> Objects.equals(fieldType.fieldId, fieldId));
    }

    /**
     * Generate field ID for union output field.
     *
     * There are several cases to consider:
     * - When the input does not have an associated FieldType, generate a new field ID
     * from the input field name.
     * - When the output field name was previously seen, generate a new field ID
     * from the input field ID.
     * - When the field ID of the input field has been seen before in outputFieldsSeenSoFar,
     * generate a new field ID from the input namespace name.
     * - Otherwise, re-use inputFieldType.fieldId.
     */
    public static String generateUnionFieldId(@Nonnull String inputNamespaceName,
        @Nullable FieldType inputFieldType,
        @Nonnull Map<String, FieldType> outputFieldsSeenSoFar,
        @Nonnull String nodeId,
        @Nonnull String inputFieldName,
        @Nonnull String outputFieldName)
    {
        // The checks run in this order, so a repeated output name takes precedence even if the
        // field ID is also repeated.
        if (inputFieldType == null) {
            // Synthesized column, needs a new field id
            return FieldIdUtils.generateFieldIdForSuperNodeWithName(inputFieldName, nodeId,
                inputFieldName);
        }
        else if (outputFieldsSeenSoFar.containsKey(outputFieldName)) {
            // Duplicate output field name, need new field id
            return FieldIdUtils.generateFieldIdForSuperNodeWithName(inputFieldType.fieldId, nodeId,
                inputFieldType.name);
        }
        else if (seenFieldId(outputFieldsSeenSoFar, inputFieldType.fieldId)) {
            // Duplicate field id across inputNamespaces, need new field id
            return FieldIdUtils.generateFieldIdForSuperNodeWithName(inputNamespaceName, nodeId,
                inputFieldType.name);
        }
        else {
            // An input field keeps its own ID only when both its output name and its ID are new to
            // the union so far.
            return inputFieldType.fieldId;
        }
    }

    /**
     * A missing input type yields null. An output name seen before yields null unless the earlier
     * role is non-null and equal, e.g. R then R keeps R, while R then S gives null. The first
     * input to use a name passes its role through, and that role may itself be null. An earlier
     * null role also forces null.
     */
    @Nullable
    public static SemanticRole generateUnionSemanticRole(
        @Nullable FieldType inputFieldType,
        @Nonnull Map<String, SemanticRole> outputFieldsSemanticRoleSeenSoFar,
        @Nonnull String outputFieldName)
    {
        // keep the input's semantic role unless it conflicts with one already seen
        if (inputFieldType == null) {
            return null;
        }
        else if (outputFieldsSemanticRoleSeenSoFar.containsKey(outputFieldName)) {
            SemanticRole previousSemanticRole = outputFieldsSemanticRoleSeenSoFar.get(outputFieldName);
            SemanticRole currentSemanticRole = inputFieldType.semanticRole;

            if (previousSemanticRole == null
                || !previousSemanticRole.equals(currentSemanticRole)) {
                return null;
            }
        }

        return inputFieldType.semanticRole;
    }

    /**
     * A missing input type yields null. Otherwise the list starts with the input type and then
     * appends the stored output field's lineage, not the stored field itself. For example, a
     * stored lineage of [A] with input B gives [B, A]. The list is built by Guava's ImmutableList
     * builder, which rejects null elements.
     */
    @SuppressWarnings("checkstyle:executablestatementcount")
    public static List<FieldType> generateUnionPreviousFields(
        @Nullable FieldType inputFieldType,
        @Nonnull Map<String, FieldType> outputFieldsSeenSoFar,
        @Nonnull String outputFieldName)
    {
        if (inputFieldType == null) {
            return null;
        }
        else {
            ImmutableList.Builder<FieldType> builder = ImmutableList.builder();
            builder.add(inputFieldType);
            if (outputFieldsSeenSoFar.containsKey(outputFieldName)) {
                FieldType fieldType = outputFieldsSeenSoFar.get(outputFieldName);
                if (fieldType.fieldLineage != null) {
                    builder.addAll(fieldType.fieldLineage);
                }
            }

            return builder.build();
        }
    }

    /**
     * True only when the restrictions are exactly int, exactly real, or exactly the int-or-real
     * union; a type that also admits strings is not numeric.
     */
    static boolean isFieldTypeNumeric(FieldType type)
    {
        return type.typeRestrictions.isSameType(TypeUnion.INT_REAL_UNION)
            || type.typeRestrictions.isSameType(TypeRestrictions.INT)
            || type.typeRestrictions.isSameType(TypeRestrictions.REAL);
    }

    /**
     * A numeric pair is always cast, even Int into Int. Any other pair is cast when the
     * restrictions differ, or when the output's union includes Datetime even for matching types.
     * Str into Str is not cast, while Datetime into Datetime is.
     */
    public static boolean needsTypeCast(FieldType unionOutputType, FieldType unionInputType)
    {
        // Numeric inputs into numeric outputs are always cast
        if (isFieldTypeNumeric(unionInputType) && isFieldTypeNumeric(unionOutputType)) {
            return true;
        }

        // Otherwise cast when the types differ, and always for datetime outputs.
        return (!unionOutputType
            .typeRestrictions
            .isSameType(unionInputType.typeRestrictions))
            || unionOutputType.typeUnion().contains(BasicType.Datetime);
    }
}
