/*
 * Compiles a CSV output node. The front-end pass evaluates the configured output path and resolves
 * it against the document path and any allowed temporary directories, producing a File that it
 * stores in an InternalStructure. The back-end pass orders the incoming entity's fields and wraps
 * the entity as a MaterializedEntity for a create-mode write against a CSV physical model. A null
 * output file marks an InternalStructure as invalid. For invalid results, the overwrite check
 * returns false, the file identifier is null and no physical model is built. Create is the only
 * output operation listed as supported.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.connection.CsvConnection;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.WriteToCsv;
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
import com.vallalor.loom.lang.api.utils.FieldOrderUtils;
import com.vallalor.loom.lang.api.utils.LoomFileUtils;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationHelpers.IncrementalControl;
import com.vallalor.loom.lang.operationHelpers.OneInZeroOutNodeCompiler;
import com.vallalor.loom.lang.operationHelpers.OutputRefreshUtils;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.lang.validation.LocalFileOutputValidator;
import com.vallalor.loom.nodeLoaders.DefaultLoaderUtils;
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
import java.util.Set;
import java.util.UUID;

public class WriteToCsvCompiler extends OneInZeroOutNodeCompiler<WriteToCsvCompiler.InternalStructure>
        implements LocalFileOutputValidator<WriteToCsvCompiler.InternalStructure> {

    /**
     * Holds the per-compile results and also acts as IncrementalControl. A null csvOutputFile is
     * the invalid marker that makeErrorResultsForInvalidPath builds.
     */
    public static class InternalStructure implements IncrementalControl {
        final File csvOutputFile;
        final String nativeApiConnectionId;
        final String nodeName;

        public InternalStructure(File csvOutputFile, String nodeName) {
            this.csvOutputFile = csvOutputFile;
            // A new random id is drawn for each instance, so two compiles of the same node yield
            // different connection ids.
            this.nativeApiConnectionId = UUID.randomUUID().toString();
            this.nodeName = nodeName;
        }

        /**
         * Methods that read csvOutputFile check this first.
         */
        public boolean isValid() {
            return csvOutputFile != null;
        }

        @Override
        public Connection getConnection() {
            return CsvConnection.getNativeApiConnection(csvOutputFile);
        }

        @Override
        public String getTableName() {
            return DefaultLoaderUtils.findTableName(csvOutputFile);
        }

        @Override
        public String getConnectionId() {
            return nativeApiConnectionId;
        }

        @Override
        public String getOutputNodeName() {
            return nodeName;
        }
    }

    /**
     * Single-element immutable list, so only create mode is reported as supported.
     */
    private static final List<OutputOperationType> SUPPORTED_OUTPUT_OPERATIONS =
            ImmutableList.of(OutputOperationType.outputOperationTypeCreate);

    public WriteToCsvCompiler(DisplayProps displayProps) {
        super(true, displayProps, true);
    }

    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        // Maps the WriteToCsv document node class to create, so the registry can build this
        // compiler for such nodes.
        return ImmutableMap.of(WriteToCsv.class, (CreationFunction) WriteToCsvCompiler::create);
    }

    public static WriteToCsvCompiler create(
            Node node,
            ExpressionCompiler fedExprCompiler,
            ConnectionMetadataProvider connectionMetadataProvider,
            DisplayProps displayProps,
            Optional<Authentication> authentication) {

        // Every argument except displayProps is ignored.
        return new WriteToCsvCompiler(displayProps);
    }

    @Override
    public boolean overwritesExistingFile(InternalStructure internalResults) {
        // The short-circuit keeps exists() from being called on a null file. The result is true
        // only when the path resolved and a file is already there.
        return internalResults.isValid() && internalResults.csvOutputFile.exists();
    }

    @Override
    public String getFileOutputIdentifier(InternalStructure internalResults) throws LoomIOException {
        // Invalid results give a null identifier rather than an exception.
        if (!internalResults.isValid()) {
            return null;
        }
        try {
            // The canonical form resolves relative segments and links, so two spellings of the
            // same file give one identifier. Resolving it can raise IOException, which is
            // translated below.
            return internalResults.csvOutputFile.getCanonicalPath();
        } catch (IOException e) {
            // The failure is rethrown as a LoomIOException with an aborted configuration status,
            // naming the file only by its last path element.
            throw new LoomIOException(
                    new ServerStatusInfo(new TableauErrorCode(-1147515124), TableauErrorSource.Configuration,
                            TableauStatusCode.ABORTED),
                    "LoomIOErrorAccessingFileMsg",
                    new Object[] { internalResults.csvOutputFile.getName() });
        }
    }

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
        // A node of any type other than WriteToCsv throws ClassCastException here.
        WriteToCsv writeToCsv = (WriteToCsv) node;
        // The operation type is read from the node properties for this run type. The next line
        // receives it together with the errors list, so problems are collected there and this
        // method keeps going.
        OutputOperationType outputOperationType =
                OutputRefreshUtils.getOutputOperationTypeFromProperties(nodeProperties, runType, false);
        addErrorIfUnsupportedOutputOperation(outputOperationType, errors);

        WriteToDatabaseCompilerUtils.addWarningsForSpatialColumns(outputTypeEnv, errors);

        // Without an edit session, no temporary output directories are allowed, so an empty set is
        // passed.
        Set<String> allowedFlowOutputTempDirs =
                flowEditSession != null
                        ? flowEditSession.getAllowedFlowOutputTempDirs()
                        : Collections.emptySet();

        // The parameterized path is evaluated in parameterScope first, then resolved relative to
        // docPath and the allowed temp dirs. The node name is kept for getOutputNodeName.
        InternalStructure internalStructure =
                new InternalStructure(
                        LoomFileUtils.outputPathToFile(
                                writeToCsv.getCsvOutputFile().getValue(parameterScope).getPath(),
                                docPath,
                                allowedFlowOutputTempDirs),
                        node.getName());

        return internalStructure;
    }

    @Override
    protected boolean refine(TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, List<NodePropertyError> errors)
            throws LoomException {
        // Always false: this node never refines the type environments.
        return false;
    }

    @Override
    protected LogicalModel beCompile(
            LogicalModel logicalModelInput,
            TypeEnvironment outputTypeEnv,
            InternalStructure internalResults)
            throws LoomException {
        // The superclass back-end pass runs first, and its result replaces the input model before
        // the entity is read from it.
        logicalModelInput = super.beCompile(logicalModelInput, outputTypeEnv, internalResults);
        Entity curEntity = logicalModelInput.getEntity();
        // This stays null for invalid results, so the entity is then materialized without a
        // physical model.
        PhysicalModel physicalModel = null;
        if (internalResults.isValid()) {
            physicalModel =
                    CsvConnection.getConnectionForCsvFileOutput(
                            internalResults.csvOutputFile.getAbsolutePath());
        }

        // Fields are reordered by the display props' field order before the write, so the CSV
        // columns follow that order.
        Entity entityWithDeterminedFieldOrder =
                FieldOrderUtils.orderEntityFields(curEntity, displayProps.getFieldOrder());
        // Create is passed unconditionally, whatever operation type feCompile read, matching the
        // single supported type.
        MaterializedEntity entity =
                MaterializedEntity.createEntityForWrite(
                        entityWithDeterminedFieldOrder, physicalModel, OutputOperationType.outputOperationTypeCreate);
        return new LogicalModel(entity);
    }

    @Override
    protected InternalStructure makeErrorResultsForInvalidPath(List<NodePropertyError> errors) {
        // The error is tied to the /csvOutputFile property path.
        errors.add(
                new OutputNodeInvalidPath(
                        new TableauErrorCode(1073469476), "/csvOutputFile"));
        // A null file and a null name make isValid return false, so the overwrite check, the
        // identifier lookup and physical model creation all skip file access.
        return new InternalStructure(null, null);
    }

    @Override
    protected List<OutputOperationType> getSupportedOutputOperationTypes() {
        return SUPPORTED_OUTPUT_OPERATIONS;
    }
}
