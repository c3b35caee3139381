/*
 * Compiles an output node that writes its single input to an extract file plus a companion
 * data-source file, and accepts both the v1 and the future node format. feCompile resolves both
 * output paths against the document path, reads the output operation type, and for schema-checked
 * runs compares the input fields with those already in the existing extract. The InternalStructure
 * it returns carries the paths, the modelling information and a read connection to the extract.
 * beCompile turns that structure into a materialized entity backed by an extract physical model.
 * overwritesExistingFile and getFileOutputIdentifier let the local-file output validator reason
 * about the same structure.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.common.FeatureFlags;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.connection.HyperConnection;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.future.modelling.ModellingOutput;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.WriteToHyper;
import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputOperationType;
import com.vallalor.loom.exceptions.frontend.OutputNodeInvalidPath;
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
import com.vallalor.loom.lang.api.utils.LoomFileUtils;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationHelpers.IncrementalControl;
import com.vallalor.loom.lang.operationHelpers.OneInZeroOutNodeCompiler;
import com.vallalor.loom.lang.operationHelpers.OutputAppendUtils;
import com.vallalor.loom.lang.operationHelpers.OutputRefreshUtils;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.lang.validation.LocalFileOutputValidator;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsResultPresModel;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

/**
 * Output node for writing to hyper and TDS
 */
public class WriteToHyperCompiler extends OneInZeroOutNodeCompiler<WriteToHyperCompiler.InternalStructure>
  implements LocalFileOutputValidator<WriteToHyperCompiler.InternalStructure> {
    /**
     * Names both the schema and the table inside the extract; the read connection, getTableName
     * and the physical model built in beCompile all use it.
     */
    private static final String HYPER_EXTRACT_TABLE_NAME = "Extract";
    /**
     * addErrorIfUnsupportedOutputOperation checks the parsed type against this list through
     * getSupportedOutputOperationTypes, so any other type becomes a node error.
     */
    final private static List<OutputOperationType> SUPPORTED_OUTPUT_OPERATIONS =
            ImmutableList.of(OutputOperationType.outputOperationTypeCreate, OutputOperationType.outputOperationTypeAppend);

    // Column name template passed to OutputAppendUtils when reporting field mismatches
    private static final String COLUMN_NAME_TEMPLATE = "/writeToHyperColumnName";

    /**
     * Per-node result of feCompile, handed on to beCompile and to the validator methods; through
     * IncrementalControl it also exposes a connection, table name, id and node name, so append
     * helpers such as listExistingFields can query the extract that already exists.
     */
    public static class InternalStructure implements IncrementalControl {
        final File hyperOutputFile;
        final File tdsOutput;
        final ModellingOutput modellingOutput;
        final Connection readConnection;
        final String nativeApiConnectionId;
        final OutputOperationType outputOperationType;
        final String nodeName;

        public InternalStructure(File hyperOutputFile, File tdsOutput, ModellingOutput modellingOutput, OutputOperationType outputOperationType, String nodeName) {
            this.hyperOutputFile = hyperOutputFile;
            this.tdsOutput = tdsOutput;
            this.modellingOutput = modellingOutput;
            // With no extract path, as in the invalid-path result, the connection stays null;
            // otherwise a connection to the extract's table is built at construction, before any
            // schema check uses it.
            this.readConnection = hyperOutputFile == null ? null : HyperConnection.getConnectionForHyper(HYPER_EXTRACT_TABLE_NAME, null, hyperOutputFile.getAbsolutePath(), false, false).getConnection();
            // A new random id is drawn each time a structure is built, so no two structures share
            // a connection id.
            this.nativeApiConnectionId = UUID.randomUUID().toString();
            this.outputOperationType = outputOperationType;
            this.nodeName = nodeName;
        }

        public boolean isValid() {
            // Both paths must have resolved; the structure from makeErrorResultsForInvalidPath has
            // neither, so it is never valid.
            return hyperOutputFile != null && tdsOutput != null;
        }

        public File getHyperOutputFile() {
            return hyperOutputFile;
        }

        public File getTdsOutput() {
            return tdsOutput;
        }

        public ModellingOutput getModellingOutput() {
            return modellingOutput;
        }

        @Override
        public Connection getConnection() {
            return readConnection;
        }

        @Override
        public String getTableName() {
            // Both parts come from the same constant, giving "[Extract].[Extract]".
            return "[" + HYPER_EXTRACT_TABLE_NAME + "].[" + HYPER_EXTRACT_TABLE_NAME + "]";
        }

        @Override
        public String getConnectionId() {
            return nativeApiConnectionId;
        }

        @Override
        public String getOutputNodeName() {
            return nodeName;
        }
    };

    private final SimpleConnectionMetadataProvider connectionMetadataProvider;

    public WriteToHyperCompiler(DisplayProps displayProps, ConnectionMetadataProvider connectionMetadataProvider) {
        super(true, displayProps, true);
        // The provider must be a SimpleConnectionMetadataProvider; any other implementation makes
        // this cast throw ClassCastException.
        this.connectionMetadataProvider = (SimpleConnectionMetadataProvider) connectionMetadataProvider;
    }

    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        return ImmutableMap.of(
                WriteToHyper.class, WriteToHyperCompiler::create,
                com.vallalor.loom.doc.fileformat.future.WriteToHyper.class, WriteToHyperCompiler::create
        );
    }

    public static WriteToHyperCompiler create(Node node, ExpressionCompiler fedExprCompiler,
        ConnectionMetadataProvider connectionMetadataProvider, DisplayProps displayProps, Optional<Authentication> authentication) {
        return new WriteToHyperCompiler(displayProps, connectionMetadataProvider);
    }

    @Override
    public boolean overwritesExistingFile(InternalStructure internalResults) {
        // A null type comes from the invalid-path result, which writes nothing.
        if (internalResults.outputOperationType == null) {
            return false;
        }

        // it can't possibly overwrite when it needs to append.
        if (internalResults.outputOperationType.equals(OutputOperationType.outputOperationTypeAppend)) {
            return false;
        }

        // For create, the node overwrites only when both paths resolved and the extract file
        // already exists; the data-source file's existence is not checked.
        return internalResults.isValid() && internalResults.hyperOutputFile.exists();
    }

    @Override
    public String getFileOutputIdentifier(InternalStructure internalResults) throws LoomIOException {
        if (!internalResults.isValid()) {
            // An invalid structure has no file to identify.
            return null;
        }
        try {
            // The canonical form resolves relative segments and links, so two nodes that name the
            // same file through different paths get the same identifier.
            return internalResults.hyperOutputFile.getCanonicalPath();
        } catch (IOException io) {
            throw new LoomIOException(
              new ServerStatusInfo(new TableauErrorCode(-1425158009), TableauErrorSource.Configuration, TableauStatusCode.ABORTED),
              "LoomIOErrorAccessingFileMsg",
              new Object[] { internalResults.hyperOutputFile.getName() });
        }
    }

    @Override
    protected InternalStructure feCompile(ParameterScope parameterScope, TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv,
                                          Map<String, FieldType> requiredFields, Node node,
                                          Path docPath, RunType runType, Map<String, NodeProperty> nodeProperties, List<NodePropertyError> errors,
                                          FlowEditSession flowEditSession) throws LoomException {

        // A v1 node is copied into the future form so the rest of the method reads one shape; such
        // a copy carries no modelling output information.
        com.vallalor.loom.doc.fileformat.future.WriteToHyper futureWriteToHyperNode = convertToWriteToHyperNode(node);

        OutputOperationType outputOperationType = OutputRefreshUtils.getOutputOperationTypeFromProperties(nodeProperties, runType, true);
        // The error is only recorded; compilation goes on and still builds a structure.
        addErrorIfUnsupportedOutputOperation(outputOperationType, errors);
        // Each path is first evaluated in the parameter scope, so parameterized paths take this
        // run's values, and then resolved against the document path.
        InternalStructure internalStructure = new InternalStructure(LoomFileUtils.outputPathToFile(futureWriteToHyperNode.getHyperOutputFile().getValue(parameterScope).getPath(), docPath, Collections.emptySet()),
                LoomFileUtils.outputPathToFile(futureWriteToHyperNode.getTdsOutput().getValue(parameterScope).getPath(), docPath, Collections.emptySet()),
                futureWriteToHyperNode.getModellingOutputInformation(),
                outputOperationType,
                node.getName()
        );

        //Append to Hyper: Check for invalid field configuration
        OutputAppendUtils.SchemaCheckRequirements schemaCheckRequirements = OutputAppendUtils.shouldCheckSchema(runType, nodeProperties);
        // Whether to check, only warn, or change the output types is decided from the run type and
        // the node properties.
        if (schemaCheckRequirements.shouldCheck()) {
            ListFieldsResultPresModel existingFields = OutputAppendUtils.listExistingFields(internalStructure, flowEditSession, connectionMetadataProvider);
            // If the fields could not be listed or the listing reported an error, the check is
            // skipped and no error is added.
            if (existingFields != null && existingFields.error == null) {

                // With the flag off, only data types are compared; warnOnly is passed through to
                // the check as its final argument.
                if (!FeatureFlags.isFeatureFlagEnabled(OUTPUT_FIELD_MATCH_FF)) {
                    //Do not check the column names. Only the data types
                    OutputAppendUtils.checkForMismatchedFields(
                            existingFields, inputTypeEnv, errors, COLUMN_NAME_TEMPLATE,
                            true, schemaCheckRequirements.warnOnly()
                    );
                }
                else {
                    // With the flag on, no mismatch check runs here; instead outputTypeEnv is
                    // rewritten to the existing fields, and only when shouldChange holds.
                    if (schemaCheckRequirements.shouldChange()) {
                        OutputAppendUtils.updateOutputTypeEnvironment(node, existingFields.fields, inputTypeEnv,
                                outputTypeEnv, false, errors, COLUMN_NAME_TEMPLATE, true);
                    }
                }
            }
        }

        return internalStructure;
    }

    @Override
    protected boolean refine(TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, List<NodePropertyError> errors) throws LoomException {
        // Always returns false; there is nothing to refine.
        return false;
    }

    @Override
    protected LogicalModel beCompile(LogicalModel logicalModelInput, TypeEnvironment outputTypeEnv, InternalStructure internalResults) throws LoomException {
        // The base class compiles the input first; this method then builds the materialized entity
        // from its result.
        logicalModelInput = super.beCompile(logicalModelInput, outputTypeEnv, internalResults);

        Entity curEntity = logicalModelInput.getEntity();


        // With the flag on, the entity's fields follow outputTypeEnv, which feCompile may have
        // rewritten to the existing extract's fields.
        if (FeatureFlags.isFeatureFlagEnabled(OUTPUT_FIELD_MATCH_FF)) {
            curEntity = updateEntityFieldsToOutputTypeEnvironment(curEntity, outputTypeEnv, false, true);
        }
        PhysicalModel physicalModel = null;
        boolean generateModellingPhysicalModel = true;
        ModellingOutput modellingOutput = null;

        if (internalResults.isValid()) {
            modellingOutput = internalResults.modellingOutput;
            // The data-source path is passed as null when there is no modelling output, as for a
            // node converted from v1.
            String tdsPath = modellingOutput != null ? internalResults.tdsOutput.getAbsolutePath() : null;
            physicalModel = HyperConnection.getConnectionForHyper(HYPER_EXTRACT_TABLE_NAME, tdsPath, internalResults.hyperOutputFile.getAbsolutePath(),
                    generateModellingPhysicalModel);
        }

        // For an invalid structure, the physical model and modelling output are both passed as
        // null.
        MaterializedEntity entity = MaterializedEntity.createEntityForModelling(curEntity, physicalModel, modellingOutput, internalResults.outputOperationType);
        return new LogicalModel(entity);
    }

    @Override
    protected InternalStructure makeErrorResultsForInvalidPath(List<NodePropertyError> errors) {
        errors.add(new OutputNodeInvalidPath(new TableauErrorCode(-1512104836), "/hyperOutputFile"));
        // All fields are null, so the result is invalid, has no read connection, never overwrites
        // and has no identifier.
        return new InternalStructure(null,null, null, null, null);
    }

    /**
     * Returns the node itself when it already has the future type, a converted copy for a v1 node,
     * and null for any other node type.
     */
    private com.vallalor.loom.doc.fileformat.future.WriteToHyper convertToWriteToHyperNode(Node node) {
        WriteToHyper v1WriteToHyperNode = null;
        com.vallalor.loom.doc.fileformat.future.WriteToHyper futureWriteToHyperNode = null;
        if (node instanceof WriteToHyper) {
            v1WriteToHyperNode = (WriteToHyper) node;
        }
        else if (node instanceof com.vallalor.loom.doc.fileformat.future.WriteToHyper) {
            futureWriteToHyperNode = (com.vallalor.loom.doc.fileformat.future.WriteToHyper) node;
        }

        // Only the two output paths are copied; every other property of the new node keeps its
        // default.
        if (v1WriteToHyperNode != null) {
            futureWriteToHyperNode = new com.vallalor.loom.doc.fileformat.future.WriteToHyper();
            futureWriteToHyperNode.setHyperOutputFile(v1WriteToHyperNode.getHyperOutputFile());
            futureWriteToHyperNode.setTdsOutput(v1WriteToHyperNode.getTdsOutput());
        }
        return futureWriteToHyperNode;
    }

    @Override
    protected List<OutputOperationType> getSupportedOutputOperationTypes() {
        return SUPPORTED_OUTPUT_OPERATIONS;
    }
}
