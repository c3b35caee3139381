/*
 * Compiles an output node that writes its single input to a JSON file. The compiler keeps no
 * per-node state, so one shared instance serves every node and all per-node data lives in
 * InternalStructure. feCompile resolves the output path and checks the operation type; beCompile
 * wraps the input entity with a JSON-file physical model. The validator methods use the same
 * structure to detect overwrites and to identify the file.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.connection.JsonConnection;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.WriteToJson;
import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputOperationType;
import com.vallalor.loom.exceptions.frontend.OutputNodeInvalidPath;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.runto.RunType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.utils.LoomFileUtils;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationHelpers.OneInZeroOutNodeCompiler;
import com.vallalor.loom.lang.operationHelpers.OutputRefreshUtils;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.lang.validation.LocalFileOutputValidator;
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

/**
 * Export to JSON.
 */
public class WriteToJsonCompiler extends OneInZeroOutNodeCompiler<WriteToJsonCompiler.InternalStructure>
        implements LocalFileOutputValidator<WriteToJsonCompiler.InternalStructure> {
    /**
     * Returned by create for every node; the compiler's own fields are only static constants.
     */
    private static final WriteToJsonCompiler INSTANCE = new WriteToJsonCompiler();
    /**
     * Only create is supported; any other parsed type is recorded as a node error in feCompile.
     */
    private final static List<OutputOperationType> SUPPORTED_OUTPUT_OPERATIONS = ImmutableList.of(OutputOperationType.outputOperationTypeCreate);

    /**
     * A null file marks the invalid-path result.
     */
    static class InternalStructure {
        final File jsonOutputFile;

        public InternalStructure(File jsonOutputFile) {
            this.jsonOutputFile = jsonOutputFile;
        }

        public boolean isValid() {
            return jsonOutputFile != null;
        }
    }

    public WriteToJsonCompiler() {
        // Display properties are null for the shared instance, since create ignores the ones it is
        // given.
        super(true, null, false);
    }

    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        return ImmutableMap.of(
                WriteToJson.class, WriteToJsonCompiler::create
        );
    }

    public static WriteToJsonCompiler create(Node node, ExpressionCompiler fedExprCompiler,
        ConnectionMetadataProvider connectionMetadataProvider, DisplayProps displayProps, Optional<Authentication> authentication) {
        return INSTANCE;
    }

    @Override
    public boolean overwritesExistingFile(InternalStructure internalResults) {
        // No operation type is stored, so any valid path whose file already exists counts as an
        // overwrite.
        return internalResults.isValid() && internalResults.jsonOutputFile.exists();
    }

    @Override
    public String getFileOutputIdentifier(InternalStructure internalResults) throws LoomIOException {
        if (!internalResults.isValid()) {
            return null;
        }
        try {
            // The canonical form resolves relative segments and links, so equivalent paths give
            // the same identifier.
            return internalResults.jsonOutputFile.getCanonicalPath();
        } catch (IOException io) {
            throw new LoomIOException(
              new ServerStatusInfo(new TableauErrorCode(99642327), TableauErrorSource.Configuration, TableauStatusCode.ABORTED),
              "LoomIOErrorAccessingFileMsg",
              new Object[] { internalResults.jsonOutputFile.getName() });
        }
    }

    @Override
    protected InternalStructure feCompile(ParameterScope parameterScope, TypeEnvironment inputTypeEnv,
                                          TypeEnvironment outputTypeEnv, Map<String, FieldType> requiredFields, Node node,
                                          Path fedDocumentPath, RunType runType, Map<String, NodeProperty> configuration,
                                          List<NodePropertyError> errors,
                                          FlowEditSession flowEditSession) throws LoomException {
        // create is registered only for WriteToJson nodes, so the cast holds for nodes that reach
        // this method through that registration.
        WriteToJson writeToJson = (WriteToJson) node;

        OutputOperationType outputOperationType = OutputRefreshUtils.getOutputOperationTypeFromProperties(configuration, runType, false);
        // The error is only recorded; the output path is still resolved and a structure returned.
        addErrorIfUnsupportedOutputOperation(outputOperationType, errors);

        // The path is evaluated in the parameter scope and then resolved against the document
        // path.
        InternalStructure internalStructure = new InternalStructure(LoomFileUtils.outputPathToFile(writeToJson.getJsonOutputFile().getValue(parameterScope).getPath(), fedDocumentPath, Collections.emptySet()));

        return internalStructure;
    }

    @Override
    protected boolean refine(TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, List<NodePropertyError> errors) throws LoomException {
        // Always returns false; there is nothing to refine.
        return false;
    }

    @Override
    protected LogicalModel beCompile(LogicalModel logicalModelInput, TypeEnvironment outputTypeEnv, InternalStructure internalResults) throws LoomException {
        logicalModelInput = super.beCompile(logicalModelInput, outputTypeEnv, internalResults);

        Entity curEntity = logicalModelInput.getEntity();

        PhysicalModel physicalModel = null;
        if (internalResults.isValid()) {
            // Without a valid path, the physical model stays null.
            physicalModel = JsonConnection.getConnectionForJsonFileOutput(internalResults.jsonOutputFile.getAbsolutePath());
        }

        // The entity is always built for create, whatever type feCompile parsed.
        MaterializedEntity entity = MaterializedEntity.createEntityForWrite(curEntity, physicalModel, OutputOperationType.outputOperationTypeCreate);
        return new LogicalModel(entity);
    }

    @Override
    protected InternalStructure makeErrorResultsForInvalidPath(List<NodePropertyError> errors) {
        // Reports the bad path against the node's jsonOutputFile property.
        errors.add(new OutputNodeInvalidPath(new TableauErrorCode(-1949508291), "/jsonOutputFile"));

        // A null file makes the result invalid, so it never overwrites and has no identifier.
        return new InternalStructure(null);
    }

    @Override
    protected List<OutputOperationType> getSupportedOutputOperationTypes() {
        // Read by the base class's operation check that feCompile calls.
        return SUPPORTED_OUTPUT_OPERATIONS;
    }
}
