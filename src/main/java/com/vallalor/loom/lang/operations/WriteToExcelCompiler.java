/*
 * Compiles a flow node that writes its single input to one sheet of a spreadsheet output file.
 * feCompile reads the output operation, checks the sheet name, resolves the output path and calls
 * updateOutputTypeEnvironment, which connects through the metadata provider, lists the fields of
 * the existing sheet and adjusts the output types. It packs the results into an InternalStructure.
 * beCompile later reads that structure to build the physical model and the write entity. register
 * and create plug the compiler into the node registry, and the file-output validator hooks work
 * from the same InternalStructure.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.connection.ExcelConnection;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputOperationType;
import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputRefreshOptions;
import com.vallalor.loom.doc.fileformat.v2021_1_1.WriteToExcel;
import com.vallalor.loom.exceptions.ConnectionErrorException;
import com.vallalor.loom.exceptions.InvalidConnectionReferenceException;
import com.vallalor.loom.exceptions.MissingSheetNameForWriteToExcel;
import com.vallalor.loom.exceptions.SheetNameMalformattedForWriteToExcel;
import com.vallalor.loom.exceptions.frontend.OutputNodeInvalidPath;
import com.vallalor.loom.exceptions.frontend.TypeMismatchInputToOutput;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.runto.RunType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.utils.FieldOrderUtils;
import com.vallalor.loom.lang.api.utils.LoomFileUtils;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationHelpers.IncrementalControl;
import com.vallalor.loom.lang.operationHelpers.OneInZeroOutNodeCompiler;
import com.vallalor.loom.lang.operationHelpers.OutputAppendUtils;
import com.vallalor.loom.lang.operationHelpers.OutputRefreshUtils;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.lang.validation.LocalFileOutputValidator;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsResultPresModel;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.vallalor.loom.utils.ConnectionUtils;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * InternalStructure is the state that feCompile hands to beCompile and to the
 * LocalFileOutputValidator hooks overwritesExistingFile and getFileOutputIdentifier.
 */
public class WriteToExcelCompiler extends OneInZeroOutNodeCompiler<WriteToExcelCompiler.InternalStructure> implements LocalFileOutputValidator<WriteToExcelCompiler.InternalStructure> {

    /**
     * The constructor casts whatever provider it is given to this concrete type, so another
     * implementation fails with ClassCastException at construction; the same instance both
     * establishes the connection and lists the sheet's fields.
     */
    SimpleConnectionMetadataProvider connectionMetadataProvider;

    /**
     * Template key handed to OutputAppendUtils.updateOutputTypeEnvironment when it reconciles the
     * input columns with the fields of the existing sheet.
     */
    private static final String WRITE_TO_EXCEL_TEMPLATE = "/writeToExcelColumnName";

    /**
     * Table name used for the physical model when no sheet name is set.
     */
    private static final String DUMMY_TABLE_NAME = "DummyW2ExcelTableName";
    /**
     * Supplied to the base class through getSupportedOutputOperationTypes; create, append and
     * truncate are the only operations listed.
     */
    private static final List<OutputOperationType> SUPPORTED_OUTPUT_OPERATIONS = ImmutableList.of(
            OutputOperationType.outputOperationTypeCreate,
            OutputOperationType.outputOperationTypeAppend,
            OutputOperationType.outputOperationTypeTruncate);

    /**
     * makeErrorResultsForInvalidPath builds an instance with every argument null; isValid reports
     * false exactly when excelOutputFile is null.
     */
    public static class InternalStructure implements IncrementalControl {
        final File excelOutputFile;
        final String excelOutputSheetName;
        final String nativeApiConnectionId;
        final String nodeName;
        final OutputOperationType outputOperationType;
        TypeEnvironment inputTypeEnvironment;
        ListFieldsResultPresModel listFieldsResultPresModel;

        public InternalStructure(File ExcelOutputFile,
                                 String excelOutputSheetName,
                                 TypeEnvironment inputTypeEnvironment,
                                 ListFieldsResultPresModel listFieldsResultPresModel,
                                 String nodeName,
                                 OutputOperationType outputOperationType) {
            this.excelOutputFile = ExcelOutputFile;
            this.excelOutputSheetName = excelOutputSheetName;
            // A new random id is drawn on each construction, so two compilations of the same node
            // yield different connection ids.
            this.nativeApiConnectionId = UUID.randomUUID().toString();
            this.nodeName = nodeName;
            this.inputTypeEnvironment = inputTypeEnvironment;
            this.listFieldsResultPresModel = listFieldsResultPresModel;
            this.outputOperationType = outputOperationType;
        }

        /**
         * Only the file is checked, so a valid structure may still carry a null or empty sheet
         * name; beCompile covers that case with DUMMY_TABLE_NAME.
         */
        public boolean isValid() {
            return this.excelOutputFile != null;
        }

        @Override
        public Connection getConnection() {
            return ExcelConnection.getNativeApiConnection(excelOutputFile);
        }

        @Override
        public String getTableName() {
            return excelOutputSheetName;
        }

        public String getPrettyTableName() {
            // Strips the bracket-and-dollar wrapper when both ends are present, e.g. "[Sales$]"
            // becomes "Sales", while "Sales" or "[Sales]" is returned unchanged; the length test
            // of at least three keeps the substring bounds non-negative.
            return (excelOutputSheetName.length() >= 3 && excelOutputSheetName.startsWith("[") && excelOutputSheetName.endsWith("$]"))
                    ? excelOutputSheetName.substring(1, excelOutputSheetName.length() - 2)
                    : excelOutputSheetName;
        }

        @Override
        public String getConnectionId() {
            return nativeApiConnectionId;
        }

        @Override
        public String getOutputNodeName() {
            return nodeName;
        }

        public OutputOperationType getOutputOperationType() {
            return outputOperationType;
        }
    }

    public WriteToExcelCompiler(
            DisplayProps displayProps,
            ConnectionMetadataProvider connectionMetadataProvider) {
        super(true, displayProps, true);
        this.connectionMetadataProvider = (SimpleConnectionMetadataProvider)connectionMetadataProvider;
    }

    /**
     * Registers the creation function for WriteToExcel nodes.
     */
    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        // Maps the WriteToExcel node class to the factory, so feCompile can cast its node to
        // WriteToExcel.
        return ImmutableMap.of(WriteToExcel.class, WriteToExcelCompiler::create);
    }

    public static WriteToExcelCompiler create(
            Node node,
            ExpressionCompiler fedExprCompiler,
            ConnectionMetadataProvider connectionMetadataProvider,
            DisplayProps displayProps,
            Optional<Authentication> authentication) {
        // The node, expression compiler and authentication are ignored; every call builds a new
        // compiler from only the display properties and metadata provider.
        return new WriteToExcelCompiler(displayProps, connectionMetadataProvider);
    }

    /**
     * In case the filepath is invalid, the InternalStructure is not valid.
     */
    @Override
    public boolean overwritesExistingFile(InternalStructure internalResults) {
        // A file counts as overwritten only when the path resolved and the file already exists on
        // disk.
        return internalResults.isValid() && internalResults.excelOutputFile.exists();
    }

    @Override
    public String getFileOutputIdentifier(InternalStructure internalResults) throws LoomIOException {
        // An invalid structure gives null instead of an exception, so callers must handle a
        // missing identifier.
        if (!internalResults.isValid()) {
            return null;
        }
        try {
            // The pretty sheet name is appended after a separator, e.g. file "/out/report.xlsx"
            // with sheet "[Sales$]" yields "/out/report.xlsx/Sales", so two sheets in one file get
            // distinct identifiers.
            return internalResults.excelOutputFile.getCanonicalPath().concat(File.separator + internalResults.getPrettyTableName());
        } catch (IOException e) {
            // An IOException from resolving the canonical path is rethrown as LoomIOException,
            // with the file name as the message argument.
            throw new LoomIOException(new ServerStatusInfo(new TableauErrorCode(1147069607), TableauErrorSource.Configuration, TableauStatusCode.ABORTED), "LoomIOErrorAccessingFileMsg", new Object[] {internalResults.excelOutputFile.getName()});
        }
    }

    /**
     * The same map is passed to establishConnectionWithAttributes,
     * ConnectionUtils.generateTableName and listFields, and its "class" entry is read back for the
     * type-quirk step.
     */
    private HashMap<String, String> getReadConnectionAttrs(String fileName) {
        HashMap<String, String> completeConnectionAttributes = new HashMap<>();
        completeConnectionAttributes.put("class", "excel-direct");
        completeConnectionAttributes.put("filename", fileName);
        completeConnectionAttributes.put("prep-protocol-role", ":prep-protocol-writer");
        completeConnectionAttributes.put(":disable-metadata-cache", "yes");
        return completeConnectionAttributes;
    }

    /**
     * Returns null when the connection cannot be established or no sheet name is given; otherwise
     * it returns the field listing. It may change outputTypeEnv and always rewrites the caller's
     * errors list in place.
     */
    private ListFieldsResultPresModel updateOutputTypeEnvironment(WriteToExcel dbNode, TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, String fileName,
                                                                  String tableName, List<NodePropertyError> errors, RunType runType, Map<String, NodeProperty> nodeProperties,
                                                                  FlowEditSession flowEditSession)
            throws InvalidConnectionReferenceException, ConnectionErrorException, VizportalApiException {

        ListFieldsParamsPresModel listFieldsParams = new ListFieldsParamsPresModel();
        HashMap<String, String> completeConnectionAttributes  = getReadConnectionAttrs(fileName);
        try {
            // establish excel connection
            connectionMetadataProvider.establishConnectionWithAttributes("", completeConnectionAttributes, flowEditSession);
        } catch (Exception e) {
            // If connection fails to establish then do not hard fail.
            return null;
        }
        // Without a table name there are no fields to list
        if (tableName == null) {
            // The connection attempt has already run at this point, so a missing sheet name only
            // skips the field listing and type adjustment.
            return null;
        }

        String connectionClass = completeConnectionAttributes.get("class");

        // Both helpers write into outputTypeEnv and errors, using the class value from the
        // attribute map.
        WriteToDatabaseCompilerUtils.addWarningsForSpatialColumns(outputTypeEnv, errors);
        WriteToDatabaseCompilerUtils.updateTypeEnvironmentForDatabaseSpecificQuirks(
                outputTypeEnv, connectionClass, errors);

        // The defaults are stored in a new local map, so the caller's null or empty map is left
        // unchanged; the schema check is then decided as for a non-incremental append.
        if (nodeProperties == null || nodeProperties.isEmpty()) {
            // Without node properties, decide on the schema check as for an append
            OutputRefreshOptions nodeProperty = new OutputRefreshOptions();
            nodeProperty.setOutputOperationType(OutputOperationType.outputOperationTypeAppend);
            nodeProperty.setIncrementalOutputOperationType(OutputOperationType.outputOperationTypeAppend);
            nodeProperty.setIsIncrementalDefault(false);
            nodeProperties = new HashMap<>();
            ((Map) nodeProperties).put(OutputRefreshUtils.OUTPUT_REFRESH_OPTIONS_KEY, nodeProperty);
        }
        OutputAppendUtils.SchemaCheckRequirements schemaCheckRequirements = OutputAppendUtils.shouldCheckSchema(runType, nodeProperties);

        // The rewritten table name is used only for the field listing; the InternalStructure still
        // keeps the raw sheet name.
        tableName = ConnectionUtils.generateTableName(completeConnectionAttributes, tableName);
        listFieldsParams.table = tableName;
        listFieldsParams.connectionAttributes = completeConnectionAttributes;
        ListFieldsResultPresModel listFieldsResult = connectionMetadataProvider.listFields(listFieldsParams, flowEditSession);

        // Output types are aligned with the existing sheet only when the listing succeeded,
        // returned fields and the run type and properties call for a schema change.
        if (listFieldsResult.error == null && listFieldsResult.fields != null && schemaCheckRequirements.shouldChange()) {
            OutputAppendUtils.updateOutputTypeEnvironment(dbNode, listFieldsResult.fields, inputTypeEnv, outputTypeEnv, false, errors, WRITE_TO_EXCEL_TEMPLATE, true);
        }

        // Type mismatches against the existing Excel sheet are not reported for WriteToExcel, so remove them.
        List<NodePropertyError> excelRelevantErrors = errors.stream()
                .filter(c -> !(c instanceof TypeMismatchInputToOutput))
                .collect(Collectors.toList());

        // Clearing and refilling the same list makes the caller see the filtered errors; the
        // filter applies to every entry, including errors added before this method ran.
        errors.clear();
        errors.addAll(excelRelevantErrors);

        return listFieldsResult;
    }

    @Override
    protected InternalStructure feCompile(ParameterScope parameterScope,
                                          TypeEnvironment inputTypeEnv,
                                          TypeEnvironment outputTypeEnv,
                                          Map<String, FieldType> requiredFields,
                                          Node node,
                                          Path docPath,
                                          RunType runType,
                                          Map<String, NodeProperty> nodeProperties,
                                          List<NodePropertyError> errors,
                                          FlowEditSession flowEditSession) throws LoomException {
        WriteToExcel writeToExcel = (WriteToExcel) node;

        // get output operation type from node properties
        OutputOperationType outputOperationType = OutputRefreshUtils.getOutputOperationTypeFromProperties(
                nodeProperties,
                runType,
                true,
                OutputOperationType.outputOperationTypeAppend);
        // When the properties name no operation, append is the fallback passed here; an
        // unsupported choice only adds an error and compilation continues.
        addErrorIfUnsupportedOutputOperation(outputOperationType, errors);

        String outputSheetName = writeToExcel.getExcelOutputSheetName().getValue(parameterScope);
        // A null or empty sheet name and a malformed one each add a different error; either way
        // the name is still passed on below.
        if (StringUtils.isEmpty(outputSheetName)) {
            MissingSheetNameForWriteToExcel error = new MissingSheetNameForWriteToExcel(new TableauErrorCode(-1467056453), "/writeToExcelMissingSheetName");
            errors.add(error);
        } else if (!ConnectionUtils.isValidInternalExcelTableName(outputSheetName)) {
            SheetNameMalformattedForWriteToExcel error = new SheetNameMalformattedForWriteToExcel(new TableauErrorCode(1330179382), "/writeToExcelMalformattedSheetName");
            errors.add(error);
        }

        // Without an edit session no temporary output directories are allowed.
        Set<String> allowedFlowOutputTempDirs = flowEditSession != null ? flowEditSession.getAllowedFlowOutputTempDirs() : Collections.emptySet();
        // The configured path is resolved against the flow document's path and the allowed
        // temporary directories.
        File outputFile = LoomFileUtils.outputPathToFile(writeToExcel.getExcelOutputFile().getValue(parameterScope).getPath(), docPath, allowedFlowOutputTempDirs);
        ListFieldsResultPresModel listFieldsResultPresModel = null;
        // Only InvalidConnectionReferenceException is recorded as a node error; the other
        // exceptions declared by updateOutputTypeEnvironment propagate out of feCompile.
        try {
            listFieldsResultPresModel = updateOutputTypeEnvironment(writeToExcel, inputTypeEnv, outputTypeEnv,
                    outputFile.getAbsolutePath(), outputSheetName, errors, runType, nodeProperties, flowEditSession);
        } catch (InvalidConnectionReferenceException e) {
            errors.add(e);
        }
        // The structure is built even when errors were recorded, and the field listing may be
        // null.
        return new InternalStructure(outputFile, outputSheetName, inputTypeEnv, listFieldsResultPresModel,
                node.getName(), outputOperationType);
    }

    @Override
    protected boolean refine(TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, List<NodePropertyError> errors) throws LoomException {
        // No refinement is done here; the environments and errors are left untouched.
        return false;
    }

    @Override
    protected LogicalModel beCompile(LogicalModel logicalModelInput, TypeEnvironment outputTypeEnv, InternalStructure internalStructure)
            throws LoomException {

        // The base class runs first, and its returned model becomes the input for the steps below.
        logicalModelInput = super.beCompile(logicalModelInput, outputTypeEnv, internalStructure);

        // Update column types from the output type environment
        Entity curEntity = logicalModelInput.getEntity();
        // Entity field types are brought in line with the output type environment, which
        // updateOutputTypeEnvironment may have changed against the existing sheet.
        curEntity = updateEntityFieldsToOutputTypeEnvironment(curEntity, outputTypeEnv, false, true);

        PhysicalModel physicalModel = null;
        // For an invalid path the physical model stays null and is still passed to
        // createEntityForWrite.
        if (internalStructure.isValid()) {
            // An empty or null sheet name, already reported as an error in feCompile, is replaced
            // by DUMMY_TABLE_NAME so a physical model can still be built.
            String tableName = (StringUtils.isEmpty(internalStructure.getTableName()))
                    ? DUMMY_TABLE_NAME
                    : internalStructure.getTableName();
            physicalModel = ExcelConnection.getConnectionForExcelFileOutput(internalStructure.excelOutputFile.getAbsolutePath(), tableName, internalStructure.getOutputOperationType());
        }

        // Fields are reordered by the display properties' field order before the write entity is
        // created.
        Entity entityWithDeterminedFieldOrder = FieldOrderUtils.orderEntityFields(curEntity, this.displayProps.getFieldOrder());
        MaterializedEntity entity = MaterializedEntity.createEntityForWrite(entityWithDeterminedFieldOrder, physicalModel, internalStructure.outputOperationType);
        return new LogicalModel(entity);
    }

    @Override
    protected InternalStructure makeErrorResultsForInvalidPath(List<NodePropertyError> errors) {
        errors.add(new OutputNodeInvalidPath(new TableauErrorCode(119243064), "/ExcelOutputFile"));
        // Every field is null, so isValid is false, overwritesExistingFile returns false and
        // getFileOutputIdentifier returns null.
        return new InternalStructure(null, null, null, null, null, null);
    }

    @Override
    protected List<OutputOperationType> getSupportedOutputOperationTypes() {
        return SUPPORTED_OUTPUT_OPERATIONS;
    }
}
