/*
 * Compiles a CSV text-file input node in two phases. feCompile resolves the source file from
 * connection metadata and checks that its location is allowed and that it exists. It then loads
 * the declared fields into the output type environment, resolves the separator, locale, charset,
 * header and qualifier settings, and precompiles casts for date and datetime fields; all of this
 * is packed into an InternalStructure. refineTypes may swap that structure's declared fields for
 * refined output types. beCompile then turns the structure into a text-scan connection and table
 * relation and a physical entity, and wraps any cast date fields in a calculated entity.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.ConfigUtils;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.exceptions.FileNotFoundLoomException;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.parameters.CharParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.LoadCsv;
import com.vallalor.loom.exceptions.frontend.InvalidPrepParameterException;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalFieldBuilder;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModelBuilder;
import com.vallalor.loom.lang.api.physicalmodel.Relation;
import com.vallalor.loom.lang.api.physicalmodel.RelationBuilder;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.SourceInfo;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.utils.DataTypeCastUtils;
import com.vallalor.loom.lang.api.utils.LoomFileUtils;
import com.vallalor.loom.lang.expressions.DataSourceInfoImpl;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.lang.operationHelpers.ClosedOperationTypeProvider;
import com.vallalor.loom.lang.validation.OutputtableFileTypeInputValidator;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.nodeLoaders.DefaultLoaderUtils;
import com.vallalor.loom.nodeLoaders.TextProperties;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.vallalor.loom.utils.ConnectionUtils;
import com.vallalor.loom.utils.FieldUtils;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Serves as both the input-node compiler and the validator that reports local file inputs, over
 * the same InternalStructure produced by feCompile.
 */
public class LoadCsvCompiler
        implements InputNodeCompilerInterface<LoadCsvCompiler.InternalStructure>,
                OutputtableFileTypeInputValidator<LoadCsvCompiler.InternalStructure> {

    /**
     * Used only in feCompile, for merged connection attributes, establishing the connection,
     * reading connect results, fetching the field list and detecting the separator.
     */
    private ConnectionMetadataProvider metadataProvider;
    /**
     * Compiles the per-field date and datetime cast expressions built in feCompile.
     */
    private ExpressionCompiler expressionCompiler;

    public LoadCsvCompiler(
            ExpressionCompiler expressionCompiler, ConnectionMetadataProvider metadataProvider) {
        this.expressionCompiler = expressionCompiler;
        this.metadataProvider = metadataProvider;
    }

    /**
     * Generate a {@link NodeCompiler} for a {@link LoadCsv}
     *
     * @param node - The node to be compiled
     * @param fedExprCompiler - Used to compile expressions
     * @param connectionMetadataProvider - The provider to use for getting connection metadata
     * @return a new compiler for the load.
     */
    public static NodeCompiler create(
            Node node,
            ExpressionCompiler fedExprCompiler,
            ConnectionMetadataProvider connectionMetadataProvider,
            DisplayProps displayProps,
            Optional<Authentication> authentication) {
        return new InputNodeCompiler(
                fedExprCompiler, new LoadCsvCompiler(fedExprCompiler, connectionMetadataProvider));
    }

    /**
     * Frontend result handed from feCompile through refineTypes to beCompile; its fields are
     * package-private and read directly. allFieldNames keeps declared column order, and that order
     * sets the physical field ordinals.
     */
    public static class InternalStructure {
        String nodeName;
        String nodeId;
        File sourceFile;
        List<FieldType> declaredFields;
        List<String> allFieldNames;
        /**
         * Null is possible here and is treated as "," when the relation is built.
         */
        Character separator;
        String locale;
        String charSet;
        /**
         * Kept as an unevaluated parameter; createPhysicalModel evaluates it later with a fresh
         * ParameterScope.
         */
        BoolParameter containsHeaders;
        /**
         * Raw qualifier code: "A" and empty leave the relation attribute unset, "N" becomes an
         * empty qualifier, anything else is passed through as is.
         */
        String textQualifier;
        /**
         * Maps a field name to its cast expression text and compiled form; feCompile only fills it
         * for date or datetime fields that appear in the node's original data types.
         */
        HashMap<String, CompiledExpressionMap> fieldTypeOverrides;
        boolean hasFilter;
        boolean isRandomSampled;

        public InternalStructure(
                String nodeName,
                String nodeId,
                File sourceFile,
                List<FieldType> declaredFields,
                List<String> allFieldNames,
                Character separator,
                String locale,
                String charSet,
                BoolParameter containsHeaders,
                String textQualifier,
                HashMap<String, CompiledExpressionMap> fieldTypeOverrides,
                boolean hasFilter,
                boolean isRandomSampled) {
            this.nodeName = nodeName;
            this.nodeId = nodeId;
            this.sourceFile = sourceFile;
            this.declaredFields = declaredFields;
            this.allFieldNames = allFieldNames;
            this.separator = separator;
            this.locale = locale;
            this.charSet = charSet;
            this.containsHeaders = containsHeaders;
            this.textQualifier = textQualifier;
            this.hasFilter = hasFilter;
            this.isRandomSampled = isRandomSampled;
            this.fieldTypeOverrides = fieldTypeOverrides;
        }

        /**
         * Called by refineTypes only when some type changed; allFieldNames is left untouched, so
         * names and order stay as feCompile set them.
         */
        void setDeclaredFields(List<FieldType> fields) {
            this.declaredFields = fields;
        }
    }

    /**
     * Splits the absolute source file into the "directory" and "filename" connection attributes of
     * a "textscan" connection, using the connection name as both name and caption. It then builds
     * the table relation whose attributes carry the parsing options.
     */
    private PhysicalModel createPhysicalModel(
            InternalStructure internalStructure, String connectionName)
            throws MaestroDocumentException {
        Connection connection =
                Connection.builder()
                        .setName(connectionName)
                        .setCaption(connectionName)
                        .setConnectionAttribute("class", "textscan")
                        .setConnectionAttribute(
                                "directory", internalStructure.sourceFile.getParent())
                        .setConnectionAttribute(
                                "filename", internalStructure.sourceFile.getName())
                        .build();

        // A null separator falls back to a comma, matching feCompile's default.
        String separator =
                internalStructure.separator != null
                        ? internalStructure.separator.toString()
                        : ",";
        // The table name is derived from the file by DefaultLoaderUtils, and the same value serves
        // as both the relation name and its table.
        String tableName = DefaultLoaderUtils.findTableName(internalStructure.sourceFile);

        RelationBuilder relBuilder =
                TableRelation.builder(tableName)
                        .setTable(tableName)
                        .setAttribute("separator", separator);
        // The "header" attribute is only written when the node carried a header parameter;
        // otherwise the relation has no header setting at all. For example, true gives
        // header="yes".
        if (internalStructure.containsHeaders != null) {
            boolean containsHeaders =
                    internalStructure.containsHeaders.getValue(new ParameterScope());
            relBuilder.setAttribute("header", containsHeaders ? "yes" : "no");
        }
        if (internalStructure.textQualifier != null
                && !internalStructure.textQualifier.isEmpty()
                && !internalStructure.textQualifier.equals("A")) {
            // "A" leaves the qualifier unset; "N" means no qualifier and is passed on as an
            // empty string.
            String textQualifier = internalStructure.textQualifier;
            if (textQualifier.equals("N")) {
                textQualifier = "";
            }
            relBuilder.setAttribute("text-qualifier", textQualifier);
        }
        // A null charset leaves "character-set" unset; feCompile only fills it when the node has a
        // charset parameter.
        if (internalStructure.charSet != null) {
            relBuilder.setAttribute("character-set", internalStructure.charSet);
        }

        // feCompile defaults the locale to "en_US", so this is normally set.
        if (internalStructure.locale != null) {
            relBuilder.setAttribute("locale", internalStructure.locale);
        }
        PhysicalModelBuilder builder =
                PhysicalModel.builder().setConnection(connection).setRelation(relBuilder.build());

        // The filter and sampling flags are set on the relation held by the builder, so they must
        // be applied after setRelation and before build().
        Relation relation = builder.getRelation();
        relation.setHasFilter(internalStructure.hasFilter);
        relation.setIsRandomSampled(internalStructure.isRandomSampled);
        return builder.build();
    }

    /**
     * Builds one PhysicalField per name in allFieldNames, taking each type from typeEnv. The
     * entity name is the connection name chosen by beCompile. Every field is marked as possibly
     * containing nulls and is tagged with this node's id as both current and original node.
     */
    private PhysicalEntity createPhysicalEntity(
            PhysicalModel physicalModel,
            InternalStructure internalStructure,
            String entityName,
            TypeEnvironment typeEnv) {

        // Position in allFieldNames becomes the original ordinal. For example, names [id, name,
        // when] get ordinals 0, 1 and 2.
        int ordinal = 0;
        // Insertion order is kept, so the entity's fields follow the file's declared column order.
        Map<String, LogicalField> fields = new LinkedHashMap<>();

        for (String fieldName : internalStructure.allFieldNames) {
            FieldType fieldType = typeEnv.getType(fieldName);
            // Type restrictions are collapsed to a single basic type, and its loomTypeStr becomes
            // the physical datatype string.
            BasicType fieldBasicType = fieldType.typeRestrictions.coerceToBasicType();
            fields.put(
                    fieldName,
                    PhysicalField.builder()
                            .setName(fieldName)
                            .setDatatype(fieldBasicType.loomTypeStr)
                            .setContainsNulls(true)
                            .setEntityName(entityName)
                            .setFieldId(fieldType.fieldId)
                            .setOriginalNodeId(internalStructure.nodeId)
                            .setOriginalOrdinal(ordinal)
                            .setNodeId(internalStructure.nodeId)
                            .setCollation(fieldType.collation)
                            .build());
            ordinal++;
        }

        return PhysicalEntity.builder()
                .setName(entityName)
                .setPhysicalModel(physicalModel)
                .setFields(fields)
                .addAssociatedNodeId(internalStructure.nodeId)
                .build();
    }

    /**
     * Resolves everything beCompile needs and returns it as an InternalStructure. As a side
     * effect, it adds each declared field type to outputTypeEnvironment. Errors from compiling
     * date casts are appended to the errors list rather than thrown. Access-denied and
     * missing-file conditions throw instead.
     */
    @Override
    public InternalStructure feCompile(
            ParameterScope parameterScope,
            TypeEnvironment outputTypeEnvironment,
            Map<String, FieldType> requiredFields,
            Node node,
            Path docPath,
            List<NodePropertyError> errors,
            FlowEditSession flowEditSession)
            throws LoomException {

        // The endpoint only scopes the type provider used to compile the date casts below.
        OutputEndpoint endpoint = OutputEndpoint.of(node.getId(), "Default");

        LoadCsv loadCsv = (LoadCsv) node;
        ImmutableList.Builder<FieldType> builder = ImmutableList.builder();
        List<FieldType> declaredFields = new ArrayList<>();
        // These merged attributes supply the filename used when the connection's own filename is
        // relative or the connection is not a cloud file.
        Map<String, String> completeConnectionAttributes =
                metadataProvider.combineAndPreferAttributesFromConnection(
                        (InputNode) loadCsv, parameterScope);
        // The connection must be established first, because the connect results looked up next by
        // the same connection id come from it.
        metadataProvider.establishConnection(
                loadCsv.getConnectionId(), flowEditSession, parameterScope);
        Map<String, String> connResults =
                metadataProvider
                                        .getConnectResults()
                                        .get(loadCsv.getConnectionId())
                        .connectionAttributes;

        String sourceFileName = completeConnectionAttributes.get("filename");

        File sourceFile;
        // Cloud files resolve against the connection's directory. If the connection's filename is
        // absolute, only its last component is kept. For example, filename "/in/data.csv" with
        // directory "/cache" resolves to a canonical path under "/cache" ending in "data.csv".
        if (ConnectionUtils.isCloudFileConnection(connResults)) {
            Path sourceFilePath = Paths.get(connResults.get("filename"));
            if (sourceFilePath.isAbsolute()) {
                sourceFileName = Paths.get(connResults.get("filename")).getFileName().toString();
            }
            String directory = connResults.get("directory");
            sourceFile =
                    LoomFileUtils.assureAbsoluteAndCannonical(sourceFileName, Paths.get(directory));
        } else {
            // Local files resolve the filename against the document path when it is relative.
            sourceFile = LoomFileUtils.assureAbsoluteAndCannonical(sourceFileName, docPath);
        }

        // Without an edit session, the allowed-directory list passed to the check is empty.
        List<String> allowedFlowInputDirs =
                (flowEditSession != null)
                        ? new LinkedList<>(flowEditSession.getAllowedFlowInputDirs())
                        : Collections.emptyList();

        // The location check runs before the existence check, so a disallowed path fails with a
        // permission-denied status even if the file is missing.
        if (!ConfigUtils.isInputFileLocationAllowed(
                sourceFile.getAbsolutePath(), allowedFlowInputDirs)) {
            throw new LoomIOException(
                    new ServerStatusInfo(
                            new TableauErrorCode(-1214454385),
                            TableauErrorSource.Configuration,
                            TableauStatusCode.PERMISSION_DENIED),
                    "LoomIOAccessDeniedMsg",
                    new Object[] {
                        sourceFile.getAbsolutePath(), ConfigUtils.getAppConfig().toStr()
                    });
        }

        // Verify that the input file exists.
        if (!sourceFile.exists()) {
            // Raised with a not-found status when the resolved path does not exist on disk.
            throw new FileNotFoundLoomException(
                    new ServerStatusInfo(
                            new TableauErrorCode(-364806327),
                            TableauErrorSource.Client,
                            TableauStatusCode.NOT_FOUND),
                    sourceFile);
        }

        Map<String, String> resolvedAttributesFromNode =
                loadCsv.getConnectionAttributes(parameterScope);
        resolvedAttributesFromNode.put("filename", sourceFile.getAbsolutePath());

        // If the node lists no fields, declaredFields stays an empty list. In that case no types
        // are registered, allFieldNames is empty, and the physical entity gets no fields.
        List<FieldParameter> originalFieldParams = loadCsv.getFields();
        if (originalFieldParams != null) {
            // Name-to-type map passed to the metadata provider. If two fields share a name
            // parameter, the later entry wins.
            Map<StringParameter, StringParameter> originalFields = new HashMap<>();
            for (FieldParameter fieldParam : originalFieldParams) {
                originalFields.put(fieldParam.getName(), fieldParam.getType());
            }

            List<FieldParameter> declaredFieldParams =
                    metadataProvider.getFields(
                            loadCsv, originalFields, flowEditSession, parameterScope);

            // Reconciles collations between the fetched field list and the fields as originally
            // declared on the node, before any types are built.
            ConnectionUtils.rationalizeFileFieldCollations(
                    declaredFieldParams, originalFieldParams, parameterScope);

            // Each fetched field becomes a FieldType tied to this node's id, in the order the
            // provider returned them.
            for (FieldParameter fieldParam : declaredFieldParams) {
                FieldType fieldType =
                        FieldUtils.convertFieldParameterToFieldType(
                                fieldParam, loadCsv.getId(), parameterScope);

                builder.add(fieldType);
            }

            // From here on, declaredFields is immutable; refineTypes replaces it wholesale rather
            // than editing it.
            declaredFields = builder.build();
        }
        // Names are collected in declared order. Registering the types here is what later makes
        // them visible to the cast loop and to createPhysicalEntity.
        List<String> allFieldNames = new ArrayList<>();
        for (FieldType fieldType : declaredFields) {
            allFieldNames.add(fieldType.name);
            outputTypeEnvironment.addNewType(fieldType);
        }

        // Separator resolution: a comma by default; the automatic marker asks the metadata
        // provider for the detected separator; a non-empty native value is used directly;
        // otherwise the comma stays.
        Character separator = ',';
        CharParameter separatorParam = loadCsv.getSeparator();
        if (separatorParam != null) {
            if (separatorParam.equals(TextProperties.DEFAULT_AUTOMATIC_SEPARATOR)) {
                separator =
                        metadataProvider
                                .getDetectedSeparator(loadCsv, flowEditSession, parameterScope)
                                .getValue(parameterScope);
            } else if (StringUtils.isNotEmpty(separatorParam.getNativeParameter())) {
                separator = separatorParam.getValue(parameterScope);
            }
        }

        String locale = "en_US";
        if (loadCsv.getLocale() != null) {
            locale = loadCsv.getLocale().getValue(parameterScope);
        }
        String charSet = null;
        if (loadCsv.getCharSet() != null) {
            charSet = loadCsv.getCharSet().getValue(parameterScope);
        }
        // Left unevaluated so createPhysicalModel can decide between "yes" and "no" itself.
        BoolParameter containsHeaders = null;
        if (loadCsv.getContainsHeaders() != null) {
            containsHeaders = loadCsv.getContainsHeaders();
        }
        String textQualifier = null;
        if (loadCsv.getTextQualifier() != null) {
            textQualifier = loadCsv.getTextQualifier().getValue(parameterScope);
        }

        // Only filled for date-like fields, so an empty map later makes beCompile keep the plain
        // physical entity.
        HashMap<String, CompiledExpressionMap> dateTimeCasts = new HashMap<>();
        // Errors from compiling the cast expressions are reported against this node's
        // "/expression" property.
        NodeProperty nodeProperty = new NodeProperty(node.getId(), "/expression");
        EnvironmentTypeProvider typeProvider =
                new ClosedOperationTypeProvider(endpoint, outputTypeEnvironment);
        // A field gets a cast only if its name is in the node's original data types and its type
        // union includes Datetime or Date. The cast targets the field's coerced basic type. For
        // example, a field "when" typed Date compiles the cast of "when" to the Date loomTypeStr.
        for (FieldType fieldType : outputTypeEnvironment.getTypes().values()) {
            if (loadCsv.getOriginalDataTypes().containsKey(fieldType.name)) {
                if (fieldType.typeUnion().contains(BasicType.Datetime)
                        || fieldType.typeUnion().contains(BasicType.Date)) {
                    String castExpression =
                            DataTypeCastUtils.getCastExpression(
                                    fieldType.name,
                                    fieldType.typeRestrictions.coerceToBasicType().loomTypeStr);
                    CompiledExpression compiledExpression =
                            expressionCompiler.compileExpression(
                                    castExpression,
                                    nodeProperty,
                                    typeProvider,
                                    ExpressionType.Scalar,
                                    errors);
                    dateTimeCasts.put(
                            fieldType.name,
                            new CompiledExpressionMap(castExpression, compiledExpression));
                }
            }
        }

        // The filter flag is true only for a non-null, non-empty filter list. A null
        // random-sampling value counts as false.
        return new InternalStructure(
                node.getName(),
                node.getId(),
                sourceFile,
                declaredFields,
                allFieldNames,
                separator,
                locale,
                charSet,
                containsHeaders,
                textQualifier,
                dateTimeCasts,
                (loadCsv.getFilters() != null && loadCsv.getFilters().size() > 0),
                loadCsv.getRandomSampling() != null && loadCsv.getRandomSampling());
    }

    /**
     * Returns the physical entity unchanged when there are no casts. Otherwise it converts it to a
     * calculated entity builder that keeps the associated node ids, and adds a materialized
     * CalculatedField for each field that has a cast. The calculated field's datatype comes from
     * the compiled cast's type.
     */
    private Entity wrapDateFieldsInCast(
            PhysicalEntity physicalEntity, HashMap<String, CompiledExpressionMap> dateTimeCasts) {
        if (dateTimeCasts.isEmpty()) {
            return physicalEntity;
        }
        CalculatedEntityBuilder calcEntityBuilder =
                CalculatedEntity.assureCalculatedBuilder(physicalEntity)
                        .setAssociatedNodeIds(physicalEntity.getAssociatedNodeIds());

        for (LogicalField logicalField : physicalEntity.getFields().values()) {
            if (dateTimeCasts.containsKey(logicalField.getName())) {
                String fieldName = logicalField.getName();
                CompiledExpressionMap val = dateTimeCasts.get(fieldName);
                String fieldExpression = val.getExpression();
                CompiledExpression compiledFieldExpression = val.getCompiledExpression();
                // CalculatedEntityBuilder holds CalculatedFields but our logicalField is a
                // PhysicalField, so we have to make a new one.
                LogicalField dateField =
                        new CalculatedField(
                                fieldName,
                                compiledFieldExpression
                                        .getType()
                                        .coerceToBasicType()
                                        .loomTypeStr,
                                null,
                                true,
                                null,
                                logicalField.getOriginalNodeId(),
                                logicalField.getFieldId(),
                                compiledFieldExpression,
                                fieldExpression,
                                physicalEntity.getFields(),
                                CalculationType.materialize,
                                logicalField.getOriginalNodeId(),
                                logicalField.getOriginalOrdinal(),
                                false,
                                logicalField.getSemanticRole(),
                                ImmutableMap.of());
                // Each cast field is added under its original name with the physical field's field
                // id, original node id, ordinal and semantic role, so it lines up with the column
                // it stands for.
                calcEntityBuilder.addField(fieldName, dateField);
            }
        }
        return calcEntityBuilder.build();
    }

    /**
     * Builds the model in a fixed order: physical model, then physical entity, then the date-cast
     * wrapper, which needs the entity's fields.
     */
    @Override
    public LogicalModel beCompile(
            LogicalModel logicalModelInput,
            TypeEnvironment outputTypes,
            InternalStructure internalResults,
            FlowEditSession flowEditSession)
            throws LoomException {
        // LoadCsv is an input node, so it has no incoming entity
        assert logicalModelInput.getEntity() == null;

        // The connection name is the decimal hash of the parent directory's absolute path,
        // possibly negative. Files in the same directory therefore get the same name, which is
        // also used as the entity name.
        String connectionName =
                Integer.toString(internalResults.sourceFile.getParentFile().getAbsolutePath().hashCode());

        PhysicalModel physicalModel = createPhysicalModel(internalResults, connectionName);
        PhysicalEntity physicalEntity =
                createPhysicalEntity(physicalModel, internalResults, connectionName, outputTypes);
        Entity retEntity = wrapDateFieldsInCast(physicalEntity, internalResults.fieldTypeOverrides);
        return new LogicalModel(retEntity);
    }

    /**
     * Generate a SourceInfo for this node
     *
     * @param nodeId The id of the node being generated
     * @return a source info representing the input node
     */
    @Override
    public SourceInfo getSourceInfo(String nodeId) {
        // Every field of this node is labelled as having a guessed type.
        return new DataSourceInfoImpl(nodeId, "Type guessed");
    }

    /**
     * Compares each field's output type with its input type. If any differ, it replaces the
     * declared fields with the output types of all names, in allFieldNames order, and returns
     * true. Otherwise it leaves the structure as it was and returns false.
     */
    @Override
    public boolean refineTypes(
            FrontendResults<InternalStructure> frontendResults, List<NodePropertyError> errors) {
        TypeEnvironment inputTypeEnvironment = frontendResults.inputTypes.getDefault();
        TypeEnvironment outputTypeEnvironment = frontendResults.outputTypes.getDefault();
        Map<String, FieldType> inputTypes = inputTypeEnvironment.getTypes();
        Map<String, FieldType> outputTypes = outputTypeEnvironment.getTypes();
        boolean changesMade = false;
        List<String> allFieldNames = frontendResults.nodeInfo.allFieldNames;
        List<FieldType> declaredFields = new ArrayList<>();

        // Collect each field's output type; if any differs from its input type, the declared
        // fields are replaced with the output types.
        for (String fldName : allFieldNames) {
            FieldType inputField = inputTypes.get(fldName);
            FieldType outputField = outputTypes.get(fldName);
            if (!outputField.isSameType(inputField)) {
                changesMade = true;
            }
            declaredFields.add(outputField);
        }
        if (changesMade) {
            frontendResults.nodeInfo.setDeclaredFields(declaredFields);
        }

        return changesMade;
    }

    /**
     * Reports the resolved source file as the node's only local input, or an empty list when there
     * is no structure or file.
     */
    @Override
    public List<File> collectLocalFileInputsOfOutputtableTypes(InternalStructure internalstructure)
            throws InvalidPrepParameterException {
        if (internalstructure == null || internalstructure.sourceFile == null) {
            return ImmutableList.of();
        }
        return ImmutableList.of(internalstructure.sourceFile);
    }

    /**
     * Pairs the cast expression text with its compiled form; wrapDateFieldsInCast passes both to
     * the CalculatedField it creates.
     */
    static class CompiledExpressionMap {
        private String expression;
        private CompiledExpression compiledExpression;

        CompiledExpressionMap(String expression, CompiledExpression compiledExpression) {
            this.expression = expression;
            this.compiledExpression = compiledExpression;
        }

        public String getExpression() {
            return expression;
        }

        public CompiledExpression getCompiledExpression() {
            return compiledExpression;
        }
    }
}
