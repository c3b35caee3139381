/*
 * Compiles a write-to-database output node in two phases. feCompile resolves the node's
 * parameterised connection attributes, pre- and post-output SQL commands and output operation
 * type. It lists the target table's existing fields through the connection metadata provider and
 * packs everything into an InternalStructure. beCompile then uses that structure to adjust the
 * logical entity (database-specific quirks, output type environment, fixed string widths) and
 * binds it to a physical model for writing. Attributes of the stored connection are merged with
 * those on the node, and the node's values win on shared keys.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.connection.ThirdPartyDBConnection;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputOperationType;
import com.vallalor.loom.doc.fileformat.v2020_3_1.WriteToDatabase;
import com.vallalor.loom.exceptions.ConnectionErrorException;
import com.vallalor.loom.exceptions.InvalidConnectionReferenceException;
import com.vallalor.loom.exceptions.UnsupportedConnectionClassException;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.exceptions.frontend.InvalidPrepParameterException;
import com.vallalor.loom.exceptions.frontend.MissingTableNameForWriteToDatabase;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.runto.RunType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationHelpers.IncrementalControl;
import com.vallalor.loom.lang.operationHelpers.OneInZeroOutNodeCompiler;
import com.vallalor.loom.lang.operationHelpers.OutputAppendUtils;
import com.vallalor.loom.lang.operationHelpers.OutputRefreshUtils;
import com.vallalor.loom.lang.operationHelpers.OutputSqlCommands;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.lang.validation.DatabaseOutputValidator;
import com.vallalor.loom.nativeapi.presmodels.FieldPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsResultPresModel;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.vallalor.loom.utils.ConnectionUtils;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Compiles a WriteToDatabase node.
 */
public class WriteToDatabaseCompiler
        extends OneInZeroOutNodeCompiler<WriteToDatabaseCompiler.InternalStructure>
        implements DatabaseOutputValidator<WriteToDatabaseCompiler.InternalStructure> {
    /**
     * Passed to OutputAppendUtils.updateOutputTypeEnvironment when append schema matching rewrites
     * the output type environment; the same literal appears in the missing-table-name error raised
     * in feCompile.
     */
    private static final String WRITE_TO_DB_TEMPLATE = "/writeToDBColumnName";
    /**
     * Width given to a string field when existing widths are not used, as on create, or when the
     * field's name is not found among the listed table fields.
     */
    private static final int MAX_FIELD_WIDTH_FOR_WRITE_TO_DB = 8192;
    /**
     * Placeholder that beCompile inserts when the node supplies no tablename, so a physical model
     * can still be built.
     */
    private static final String DUMMY_TABLE_NAME = "DummyW2DBTableName";

    /**
     * Handed to WriteToDatabaseCompilerUtils whenever fields are rebuilt for quirks or fixed
     * widths.
     */
    private final ExpressionCompiler fedExprCompiler;

    /**
     * The three operation types this compiler accepts: create, truncate and append.
     */
    private static final List<OutputOperationType> SUPPORTED_OUTPUT_OPERATIONS =
            ImmutableList.of(OutputOperationType.outputOperationTypeCreate,
                    OutputOperationType.outputOperationTypeTruncate, OutputOperationType.outputOperationTypeAppend);

    /**
     * Held as the concrete type because the constructor casts to it; passing any other
     * ConnectionMetadataProvider implementation fails with ClassCastException at construction.
     */
    private final SimpleConnectionMetadataProvider connectionMetadataProvider;

    /**
     * Carries feCompile results into beCompile and the validator methods; every field is final and
     * set once in the constructor.
     */
    static class InternalStructure implements IncrementalControl, OutputSqlCommands {
        private final WriteToDatabase writeToDatabase;
        private final OutputOperationType outputOperationType;
        /**
         * Stored connection attributes merged with node attributes plus the two writer keys; backs
         * getConnection.
         */
        private final Map<String, String> readConnectionAttrs;
        /**
         * The node's own attributes after parameter resolution, without the stored connection's
         * values; backs getTableName and the physical model.
         */
        private final Map<String, String> supplementedConnectionAttributes;
        private final String[] preOutputCommands;
        private final String[] postOutputCommands;
        /**
         * Fields of the existing target table; null when there is no connection id, no table name,
         * or attribute resolution or connection lookup failed.
         */
        private final ListFieldsResultPresModel listFieldsResultPresModel;
        private final TypeEnvironment inputTypeEnvironment;

        public Map<String, String> getSupplementedAttrs() {
            return supplementedConnectionAttributes;
        }

        @Override
        public String getConnectionId() {
            return writeToDatabase.getConnectionId();
        }

        /**
         * Maps and arrays are stored as given, so later changes to them by a caller are visible
         * here.
         */
        public InternalStructure(
                WriteToDatabase writeToDatabase,
                TypeEnvironment inputTypeEnv,
                OutputOperationType outputOperationType,
                Map<String, String> readConnectionAttrs,
                Map<String, String> supplementedConnectionAttributes,
                String[] preOutputCommands,
                String[] postOutputCommands,
                ListFieldsResultPresModel listFieldsResultPresModel) {
            this.writeToDatabase = writeToDatabase;
            this.outputOperationType = outputOperationType;
            this.readConnectionAttrs = readConnectionAttrs;
            this.supplementedConnectionAttributes = supplementedConnectionAttributes;
            this.preOutputCommands = preOutputCommands;
            this.postOutputCommands = postOutputCommands;
            this.listFieldsResultPresModel = listFieldsResultPresModel;
            this.inputTypeEnvironment = inputTypeEnv;
        }

        /**
         * Builds a new Connection on each call from an immutable copy of the merged attributes;
         * Guava's copyOf rejects null keys or values with a NullPointerException.
         */
        @Override
        public Connection getConnection() {
            return new Connection(
                    false,
                    "databaseRefresh",
                    "",
                    com.google.common.collect.ImmutableMap.copyOf(readConnectionAttrs));
        }

        /**
         * Returns null only when the key is absent; an empty tablename is still passed to
         * ConnectionUtils.generateTableName.
         */
        @Override
        public String getTableName() {
            return supplementedConnectionAttributes.containsKey("tablename")
                    ? ConnectionUtils.generateTableName(
                            supplementedConnectionAttributes, supplementedConnectionAttributes.get("tablename"))
                    : null;
        }

        @Override
        public String getOutputNodeName() {
            return writeToDatabase.getName();
        }

        @Override
        public String[] getPreOutputCommands() {
            return preOutputCommands;
        }

        @Override
        public String[] getPostOutputCommands() {
            return postOutputCommands;
        }
    }

    public WriteToDatabaseCompiler(
            DisplayProps displayProps,
            ConnectionMetadataProvider connectionMetadataProvider,
            ExpressionCompiler fedExprCompiler) {
        // The super arguments are fixed for every instance; only displayProps varies.
        super(true, displayProps, true);
        this.connectionMetadataProvider = (SimpleConnectionMetadataProvider) connectionMetadataProvider;
        this.fedExprCompiler = fedExprCompiler;
    }

    /**
     * Registers this compiler with the node factory.
     * @return the registration data for this compiler
     */
    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        // Maps the WriteToDatabase node class to create, so the node factory builds this compiler
        // for that node type.
        return ImmutableMap.of(WriteToDatabase.class, WriteToDatabaseCompiler::create);
    }

    /** Creates a new instance of this compiler. */
    public static WriteToDatabaseCompiler create(
            Node node,
            ExpressionCompiler fedExprCompiler,
            ConnectionMetadataProvider connectionMetadataProvider,
            DisplayProps displayProps,
            Optional<Authentication> authentication) {
        // The node and authentication are not used; each call returns a fresh compiler.
        return new WriteToDatabaseCompiler(displayProps, connectionMetadataProvider, fedExprCompiler);
    }

    /**
     * The cast to HashMap holds because mergeSupplementedAndReadAttributes always builds a
     * HashMap; InvalidMaestroDocumentException comes from resolving the node's parameterised
     * attributes.
     */
    private HashMap<String, String> getReadConnectionAttrs(WriteToDatabase dbNode, ParameterScope parameterScope)
            throws InvalidConnectionReferenceException, InvalidMaestroDocumentException {
        return (HashMap<String, String>) mergeSupplementedAndReadAttributes(
                dbNode.getConnectionId(), dbNode.getAttributes(parameterScope));
    }

    /**
     * Layers three sources in order: the stored connection's attributes, then the node's
     * attributes overwriting shared keys, then two fixed writer keys. For example, a connection
     * with tablename "a" and a node with tablename "b" yields "b". An empty connection id skips
     * the lookup, leaving only node attributes plus the fixed keys.
     */
    private Map<String, String> mergeSupplementedAndReadAttributes(
            String connectionIDForNode, Map<String, String> supplementedAttributes)
            throws InvalidConnectionReferenceException {
        // get connection's attributes
        Map<String, String> completeConnectionAttributes = new HashMap<>();
        if (!StringUtils.isEmpty(connectionIDForNode)) {
            completeConnectionAttributes.putAll(
                    connectionMetadataProvider.getAttributesFromConnection(connectionIDForNode));
        }
        // merge with ones supplemented on the node
        completeConnectionAttributes.putAll(supplementedAttributes);

        // Written last so that neither the connection nor the node can override the writer role or
        // the disabled metadata cache.
        completeConnectionAttributes.put("prep-protocol-role", ":prep-protocol-writer");
        completeConnectionAttributes.put(":disable-metadata-cache", "yes");

        return completeConnectionAttributes;
    }

    // Update output type environment and return a ListFieldsResultPresModel.
    // If there is a schema match needed for outputs with append types, update output typeEnv.
    private ListFieldsResultPresModel updateOutputTypeEnvironment(
            WriteToDatabase dbNode,
            ParameterScope parameterScope,
            TypeEnvironment inputTypeEnv,
            TypeEnvironment outputTypeEnv,
            List<NodePropertyError> errors,
            RunType runType,
            Map<String, NodeProperty> nodeProperties,
            FlowEditSession flowEditSession)
            throws InvalidConnectionReferenceException, ConnectionErrorException,
                    UnsupportedConnectionClassException, VizportalApiException {
        // Without a connection id there is nothing to connect to, so no fields are listed and the
        // output type environment is left untouched.
        if (StringUtils.isEmpty(dbNode.getConnectionId())) {
            return null;
        }
        ListFieldsParamsPresModel listFieldsParams = new ListFieldsParamsPresModel();
        listFieldsParams.connectionId = dbNode.getConnectionId();
        HashMap<String, String> completeConnectionAttributes;
        try {
            completeConnectionAttributes = getReadConnectionAttrs(dbNode, parameterScope);
        } catch (InvalidMaestroDocumentException e) {
            InvalidPrepParameterException error = new InvalidPrepParameterException(
                    new TableauErrorCode(-1481664242), "WriteToDatabaseTableName", dbNode.getId());
            errors.add(error);
            return null;
        }
        // The connection must be established with the merged attributes before listFields is
        // called on the same session.
        connectionMetadataProvider.establishConnectionWithAttributes(
                dbNode.getConnectionId(), completeConnectionAttributes, flowEditSession);
        String tableName = completeConnectionAttributes.getOrDefault("tablename", null);
        // With no table name, the spatial warnings and quirk fixes below are skipped as well.
        if (tableName == null) {
            return null;
        } else {
            String connectionClass = completeConnectionAttributes.get("class");

            // Add warnings for spatial columns
            WriteToDatabaseCompilerUtils.addWarningsForSpatialColumns(outputTypeEnv, errors);

            // Update output type environment for database-specific quirks
            WriteToDatabaseCompilerUtils.updateTypeEnvironmentForDatabaseSpecificQuirks(
                    outputTypeEnv, connectionClass, errors);

            // Only shouldChange is read from these requirements, which are derived from the run
            // type and node properties.
            OutputAppendUtils.SchemaCheckRequirements schemaCheckRequirements =
                    OutputAppendUtils.shouldCheckSchema(runType, nodeProperties);

            // The raw name is qualified from the merged attributes before listing, so the lookup
            // uses the same name the write would use.
            tableName = ConnectionUtils.generateTableName(completeConnectionAttributes, tableName);

            listFieldsParams.table = tableName;
            listFieldsParams.connectionAttributes = completeConnectionAttributes;
            ListFieldsResultPresModel listFieldsResult =
                    connectionMetadataProvider.listFields(listFieldsParams, flowEditSession);

            // The output type environment is matched to the table only when listing succeeded,
            // returned fields, and the schema check asks for a change; field names are lowercased
            // when the connection class requires it.
            if (listFieldsResult.error == null
                    && listFieldsResult.fields != null
                    && schemaCheckRequirements.shouldChange()) {
                OutputAppendUtils.updateOutputTypeEnvironment(
                        dbNode,
                        listFieldsResult.fields,
                        inputTypeEnv,
                        outputTypeEnv,
                        WriteToDatabaseCompilerUtils.requiresLowerCaseFieldNames(connectionClass),
                        errors,
                        WRITE_TO_DB_TEMPLATE,
                        true);
            }
            // Returned even when it carries an error, so callers such as overwritesExistingTable
            // and the width update still see its null or empty field list.
            return listFieldsResult;
        }
    }

    /**
     * Collects problems into errors rather than stopping, and always returns a structure even when
     * the table name, parameters or connection reference are invalid.
     */
    @Override
    protected InternalStructure feCompile(
            ParameterScope parameterScope,
            TypeEnvironment inputTypeEnv,
            TypeEnvironment outputTypeEnv,
            Map<String, FieldType> requiredFields,
            Node node,
            Path docPath,
            RunType runType,
            Map<String, NodeProperty> nodeProperties,
            List<NodePropertyError> errors,
            FlowEditSession flowEditSession)
            throws LoomException {
        WriteToDatabase writeToDatabase = (WriteToDatabase) node;

        Map<String, String> nodeSupplementedAttributes = new HashMap<>();

        // Sized to match the node's commands so each entry can be resolved in place; null when the
        // node has no commands.
        String[] resolvedPreOutputCommands = writeToDatabase.getPreOutputCommands() == null
                ? null
                : new String[writeToDatabase.getPreOutputCommands().length];
        String[] resolvedPostOutputCommands = writeToDatabase.getPostOutputCommands() == null
                ? null
                : new String[writeToDatabase.getPostOutputCommands().length];

        // If resolution fails, nodeSupplementedAttributes stays the empty map and a command array
        // may be left partly filled with nulls.
        try {
            // The table name is read from the node's connection attributes.
            nodeSupplementedAttributes = writeToDatabase.getAttributes(parameterScope);
            StringParameter[] preOutputCommands = writeToDatabase.getPreOutputCommands();
            if (resolvedPreOutputCommands != null) {
                for (int i = 0; i < preOutputCommands.length; i++) {
                    resolvedPreOutputCommands[i] = preOutputCommands[i].getValue(parameterScope);
                }
            }

            StringParameter[] postOutputCommands = writeToDatabase.getPostOutputCommands();
            if (resolvedPostOutputCommands != null) {
                for (int i = 0; i < postOutputCommands.length; i++) {
                    resolvedPostOutputCommands[i] = postOutputCommands[i].getValue(parameterScope);
                }
            }
        } catch (InvalidMaestroDocumentException e) {
            InvalidPrepParameterException invalidParameterizedTableError = new InvalidPrepParameterException(
                    new TableauErrorCode(-1481658354), "WriteToDatabaseTableName", writeToDatabase.getId());
            errors.add(invalidParameterizedTableError);
        }

        // A missing or empty tablename is recorded as an error, but compilation continues and the
        // remaining steps still run.
        String tableName = nodeSupplementedAttributes.getOrDefault("tablename", null);
        if (tableName == null || tableName.isEmpty()) {
            // empty table name is not valid
            MissingTableNameForWriteToDatabase error = new MissingTableNameForWriteToDatabase(
                    new TableauErrorCode(138904541), "/writeToDBColumnName");
            errors.add(error);
        }
        // Append is passed as the default operation type when the node properties do not decide
        // it.
        OutputOperationType outputOperationType = OutputRefreshUtils.getOutputOperationTypeFromProperties(
                nodeProperties, runType, true, OutputOperationType.outputOperationTypeAppend);
        Map<String, String> readConnectionAttributes = new HashMap<>();
        ListFieldsResultPresModel listFieldsResultPresModel = null;
        // Only InvalidConnectionReferenceException is caught; when it occurs
        // readConnectionAttributes stays empty and the field listing stays null. The other
        // exceptions thrown by updateOutputTypeEnvironment leave this method.
        try {
            listFieldsResultPresModel = updateOutputTypeEnvironment(
                    writeToDatabase,
                    parameterScope,
                    inputTypeEnv,
                    outputTypeEnv,
                    errors,
                    runType,
                    nodeProperties,
                    flowEditSession);
            // Merged from the already resolved node attributes, so the stored map includes the
            // stored connection's values and the writer keys.
            readConnectionAttributes = mergeSupplementedAndReadAttributes(
                    writeToDatabase.getConnectionId(), nodeSupplementedAttributes);
        } catch (InvalidConnectionReferenceException e) {
            errors.add(e);
        }

        InternalStructure internalStructure = new InternalStructure(
                writeToDatabase,
                inputTypeEnv,
                outputOperationType,
                readConnectionAttributes,
                nodeSupplementedAttributes,
                resolvedPreOutputCommands,
                resolvedPostOutputCommands,
                listFieldsResultPresModel);

        return internalStructure;
    }

    // Returns true if a non-append operation type was selected
    // and the database write-to table already has fields.
    @Override
    public boolean overwritesExistingTable(InternalStructure internalResults) {
        // No operation type or append means existing rows are kept. Otherwise the table counts as
        // overwritten only when the listing found at least one field. For example, truncate on a
        // table with three listed fields returns true, while create on a table that listed no
        // fields returns false.
        if (internalResults.outputOperationType == null) {
            return false;
        }
        if (internalResults.outputOperationType.equals(OutputOperationType.outputOperationTypeAppend)) {
            return false;
        }
        return internalResults.listFieldsResultPresModel != null
                && internalResults.listFieldsResultPresModel.fields != null
                && internalResults.listFieldsResultPresModel.fields.length > 0;
    }

    // Generates the output identifier for use in error messages for databases.
    // @returns the identifier string or null if we cannot determine it.
    @Override
    public String getDatabaseOutputIdentifier(InternalStructure internalResults, ParameterScope parameterScope) {
        // Recomputes the merged attributes from the node instead of using the stored ones, so node
        // values win over the connection's. Absent keys print as "null"; for example, server "h",
        // port "p", dbname "d", no schema and tablename "t" give "h/p/d/null/t".
        Map<String, String> fullConnectionAttrs;
        try {
            fullConnectionAttrs = getReadConnectionAttrs(internalResults.writeToDatabase, parameterScope);
        } catch (InvalidConnectionReferenceException | InvalidMaestroDocumentException e) {
            return null;
        }
        String server = fullConnectionAttrs.get("server");
        String port = fullConnectionAttrs.get("port");
        String db = fullConnectionAttrs.get("dbname");
        String schema = fullConnectionAttrs.get("schema");
        String table = fullConnectionAttrs.get("tablename");

        return String.format("%s/%s/%s/%s/%s", server, port, db, schema, table);
    }

    /**
     * Returns the input entity unchanged when it has no string field. Otherwise it rebuilds every
     * string field with a fixed width and copies the other fields. With existing widths enabled,
     * the width comes from the first listed field whose name matches exactly. For example, an
     * input field "city" matched by a listed "city" of width 50 gets 50 on truncate, but 8192 on
     * create.
     */
    private Entity getEntityWithUpdatedStringFieldLengths(
            String connectionClass,
            Node node,
            Entity inputEntity,
            TypeEnvironment outputTypeEnv,
            ListFieldsResultPresModel listFieldsResultPresModel,
            boolean useExistingFieldWidths,
            List<NodePropertyError> errors)
            throws ExpressionError {
        ImmutableMap<String, LogicalField> inputFields = inputEntity.getFields();

        // If there are no string fields in the input, then we don't need to change anything
        if (!inputFields.values().stream()
                .anyMatch(x -> x.getDatatype().equals("string"))) {
            return inputEntity;
        }

        CalculatedEntityBuilder calculatedEntityBuilder = new CalculatedEntityBuilder(inputEntity);

        for (Map.Entry<String, LogicalField> inputField : inputFields.entrySet()) {
            String inputFieldName = inputField.getKey();
            if (inputField.getValue().getDatatype().equals("string")) {
                int fieldWidth = MAX_FIELD_WIDTH_FOR_WRITE_TO_DB;
                if (useExistingFieldWidths
                        && listFieldsResultPresModel != null
                        && listFieldsResultPresModel.fields != null) {
                    for (FieldPresModel fieldPresModel : listFieldsResultPresModel.fields) {
                        if (fieldPresModel.name.equals(inputFieldName)) {
                            fieldWidth = fieldPresModel.width;
                            break;
                        }
                    }
                }
                LogicalField newField = WriteToDatabaseCompilerUtils.generateFieldWithFixedWidth(
                        connectionClass,
                        fedExprCompiler,
                        node,
                        inputEntity,
                        inputField.getValue(),
                        outputTypeEnv,
                        fieldWidth,
                        errors);
                // Added under the generated field's own name, which need not equal inputFieldName.
                calculatedEntityBuilder.addField(newField.getName(), newField);
            } else {
                // copy non-string field unchanged
                calculatedEntityBuilder.addField(inputFieldName, inputField.getValue());
            }
        } // for each inputField
        return calculatedEntityBuilder.build();
    }

    @Override
    protected LogicalModel beCompile(
            LogicalModel logicalModelInput, TypeEnvironment outputTypeEnv, InternalStructure internalResults)
            throws LoomException {
        // The parent's compilation runs first, and all further steps work on its resulting entity.
        logicalModelInput = super.beCompile(logicalModelInput, outputTypeEnv, internalResults);

        Entity curEntity = logicalModelInput.getEntity();
        // The connection class comes only from the stored connection, not from node attributes; an
        // empty connection id gives an empty map and a null class.
        Map<String, String> connectionAttrsFromConnection = !StringUtils.isEmpty(internalResults.getConnectionId())
                ? connectionMetadataProvider.getAttributesFromConnection(internalResults.getConnectionId())
                : new HashMap<>();
        String connectionClass = connectionAttrsFromConnection.get("class");
        boolean outputFieldsMustHaveLowercaseNames =
                WriteToDatabaseCompilerUtils.requiresLowerCaseFieldNames(connectionClass);

        List<NodePropertyError> errors = new ArrayList<>();

        // Quirk fixes use the input type environment and run before fields are aligned to the
        // output type environment.
        curEntity = WriteToDatabaseCompilerUtils.fixEntityForDatabaseSpecificQuirks(
                connectionClass,
                fedExprCompiler,
                internalResults.writeToDatabase,
                curEntity,
                internalResults.inputTypeEnvironment,
                errors);

        // Aligns field names and types with the output type environment, lowercasing names when
        // the connection class requires it.
        curEntity = updateEntityFieldsToOutputTypeEnvironment(
                curEntity, outputTypeEnv, outputFieldsMustHaveLowercaseNames, true);

        // Update the String field lengths for each generated field that relies on them.
        //  Use the database field length if it's truncate or append and it's a String.
        boolean useExistingFieldWidths = !(internalResults.outputOperationType.equals(
                OutputOperationType.outputOperationTypeCreate));
        curEntity = getEntityWithUpdatedStringFieldLengths(
                connectionClass,
                internalResults.writeToDatabase,
                curEntity,
                outputTypeEnv,
                internalResults.listFieldsResultPresModel,
                useExistingFieldWidths,
                errors);

        // Copied because the stored map may be immutable, as in the error results, and putIfAbsent
        // would then throw UnsupportedOperationException; copying also leaves the internal
        // structure unchanged.
        HashMap<String, String> supplementedAttrs = new HashMap<>(internalResults.getSupplementedAttrs());

        // Use a placeholder table name when none is set
        supplementedAttrs.putIfAbsent("tablename", DUMMY_TABLE_NAME);

        // The physical target combines the stored connection attributes with the node attributes,
        // including the placeholder table name when one was inserted.
        PhysicalModel physicalModel = ThirdPartyDBConnection.getConnectionForDBOutput(
                connectionAttrsFromConnection, supplementedAttrs);

        // The operation type goes into the materialized entity so the write can create, truncate
        // or append.
        MaterializedEntity entity =
                MaterializedEntity.createEntityForWrite(curEntity, physicalModel, internalResults.outputOperationType);
        return new LogicalModel(entity);
    }

    @Override
    protected boolean refine(
            TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, List<NodePropertyError> errors)
            throws LoomException {
        // This node changes no types during refinement, so it always reports no update.
        return false; // nothing to update
    }

    @Override
    protected InternalStructure makeErrorResultsForInvalidPath(List<NodePropertyError> errors) {
        // Placeholder results for an invalid path: no node or type environment, the create
        // operation, empty attribute maps and command arrays, and no field listing, so
        // overwritesExistingTable returns false.
        return new InternalStructure(
                null,
                null,
                OutputOperationType.outputOperationTypeCreate,
                ImmutableMap.of(),
                ImmutableMap.of(),
                new String[0],
                new String[0],
                null);
    }

    @Override
    protected List<OutputOperationType> getSupportedOutputOperationTypes() {
        // Returns the shared immutable list of the three supported operation types.
        return SUPPORTED_OUTPUT_OPERATIONS;
    }
}
