/*
 * Compiles a single-input output node that writes rows to an extract file, optionally with a
 * companion data source file and modelling information. Two node formats are accepted and
 * normalized to one shape before compiling. feCompile resolves the output paths against the
 * document path into an InternalStructure. When retirement is configured, it instead reports a
 * deprecation error and returns an all-null structure. beCompile turns the structure into a
 * materialized entity for modelling with a create operation. InternalStructure also serves as the
 * IncrementalControl view of the output: its connection, a fixed table name, a per-instance
 * connection id and the node name.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.config.LoomLangConfig;
import com.vallalor.loom.connection.DataEngineConnection;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.future.modelling.ModellingOutput;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.WriteToTde;
import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputOperationType;
import com.vallalor.loom.exceptions.frontend.OutputNodeInvalidPath;
import com.vallalor.loom.exceptions.frontend.WriteToTdeIsDeprecating;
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
import com.vallalor.loom.lang.operationHelpers.OutputRefreshUtils;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.lang.validation.LocalFileOutputValidator;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.io.File;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public class WriteToTdeCompiler
  extends OneInZeroOutNodeCompiler<WriteToTdeCompiler.InternalStructure>
  implements LocalFileOutputValidator<WriteToTdeCompiler.InternalStructure> {

  /**
   * Create is the only operation accepted. feCompile reports a resolved operation type outside it
   * into the errors list.
   */
  private static final List<OutputOperationType> SUPPORTED_OUTPUT_OPERATIONS = ImmutableList
    .of(OutputOperationType.outputOperationTypeCreate);

  /**
   * Holds the resolved file targets. All fields are null when feCompile hits the retirement switch
   * or when makeErrorResultsForInvalidPath builds it.
   */
  public static class InternalStructure implements IncrementalControl {
    final File tdeOutput;
    final File tdsOutput;
    final ModellingOutput modellingOutput;
    final String nativeApiConnectionId;
    final String nodeName;

    public InternalStructure(
      final File tdeOutput,
      final File tdsOutput,
      final ModellingOutput modellingOutput,
      final String nodeName) {
      this.tdeOutput = tdeOutput;
      this.tdsOutput = tdsOutput;
      this.modellingOutput = modellingOutput;
      // A fresh random id is drawn for every instance. Two compiles of the same node therefore
      // report different connection ids.
      this.nativeApiConnectionId = UUID.randomUUID().toString();
      this.nodeName = nodeName;
    }

    /**
     * Validity needs both files. modellingOutput may be null on a valid structure.
     */
    public boolean isValid() {
      return tdeOutput != null && tdsOutput != null;
    }

    public File getTdeOutput() {
      return tdeOutput;
    }

    public File getTdsOutput() {
      return tdsOutput;
    }

    public ModellingOutput getModellingOutput() {
      return modellingOutput;
    }

    @Override
    public Connection getConnection() {
      // Returns null for an invalid structure, since there is no extract path to open.
      if (tdeOutput == null) {
        return null;
      }
      // Passes null for the data source file, so this connection covers the extract alone, unlike
      // the physical model built in beCompile.
      return DataEngineConnection
        .getConnectionForTdeFile(tdeOutput.getAbsolutePath(), null)
        .getConnection();
    }

    @Override
    public String getTableName() {
      // Every extract written here is addressed by the same fixed table name.
      return "[Extract].[Extract]";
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

  public WriteToTdeCompiler(final DisplayProps displayProps) {
    super(true, displayProps, true);
  }

  @NodeRegistration
  public static Map<Class, CreationFunction> register() {
    // Both the v1 and the future WriteToTde node classes map to the same factory.
    // convertToWriteToTdeNode later reconciles the two shapes.
    return ImmutableMap.of(
      WriteToTde.class,
      (CreationFunction) WriteToTdeCompiler::create,
      com.vallalor.loom.doc.fileformat.future.WriteToTde.class,
      (CreationFunction) WriteToTdeCompiler::create);
  }

  public static WriteToTdeCompiler create(
    final Node node,
    final ExpressionCompiler fedExprCompiler,
    final ConnectionMetadataProvider connectionMetadataProvider,
    final DisplayProps displayProps,
    final Optional<Authentication> authentication) {
    // Only the display props are used. The other arguments are ignored.
    return new WriteToTdeCompiler(displayProps);
  }

  @Override
  public boolean overwritesExistingFile(final InternalStructure tdeResults) {
    return false; // never overwrite
  }

  @Override
  public String getFileOutputIdentifier(final InternalStructure tdeResults) {
    // Returns null, so no file identifier is reported for this output.
    return null;
  }

  @Override
  protected InternalStructure feCompile(
    final ParameterScope parameterScope,
    final TypeEnvironment inputTypeEnv,
    final TypeEnvironment outputTypeEnv,
    final Map<String, FieldType> requiredFields,
    final Node node,
    final Path docPath,
    final RunType runType,
    final Map<String, NodeProperty> nodeProperties,
    final List<NodePropertyError> errors,
    final FlowEditSession flowEditSession) throws LoomException {

    // When retirement is on, the node is not compiled further. A deprecation error pointing at
    // "/tdeOutput" is recorded, and the all-null structure makes beCompile skip the physical
    // model.
    if (LoomLangConfig.getRetireOutputToTde()) {
      errors.add(
        new WriteToTdeIsDeprecating(
          new TableauErrorCode(2094765058),
          "/tdeOutput"));
      return new InternalStructure(null, null, null, null);
    }
    // Normalizes a v1 node into the future shape, so the steps below read a single node type.
    final com.vallalor.loom.doc.fileformat.future.WriteToTde futureWriteToTdeNode = convertToWriteToTdeNode(node);
    final OutputOperationType outputOperationType = OutputRefreshUtils
      .getOutputOperationTypeFromProperties(nodeProperties, runType, false);
    addErrorIfUnsupportedOutputOperation(outputOperationType, errors);
    // Each output path is evaluated in the parameter scope and then resolved to a File relative to
    // the flow document's path.
    final File expandedTdeOutput = LoomFileUtils.outputPathToFile(
      futureWriteToTdeNode.getTdeOutput().getValue(parameterScope).getPath(),
      docPath,
      Collections.emptySet());
    final File expandedTdsOutput = LoomFileUtils.outputPathToFile(
      futureWriteToTdeNode.getTdsOutput().getValue(parameterScope).getPath(),
      docPath,
      Collections.emptySet());
    // For a converted v1 node this is whatever the new future node holds by default, because only
    // the two output paths are copied over.
    final ModellingOutput modellingOutput = futureWriteToTdeNode
      .getModellingOutputInformation();
    return new InternalStructure(
      expandedTdeOutput,
      expandedTdsOutput,
      modellingOutput,
      node.getName());
  }

  @Override
  protected boolean refine(
    final TypeEnvironment inputTypeEnv,
    final TypeEnvironment outputTypeEnv,
    final List<NodePropertyError> errors) throws LoomException {
    // Makes no change to the type environments or errors.
    return false;
  }

  @Override
  protected LogicalModel beCompile(
    LogicalModel logicalModelInput,
    final TypeEnvironment outputTypeEnv,
    final InternalStructure internalResults) throws LoomException {
    // Base-class processing runs first, and its result replaces the input before the entity is
    // read.
    logicalModelInput = super.beCompile(
      logicalModelInput,
      outputTypeEnv,
      internalResults);
    final Entity curEntity = logicalModelInput.getEntity();
    PhysicalModel physicalModel = null;
    ModellingOutput modellingOutput = null;
    if (internalResults.isValid()) {
      modellingOutput = internalResults.modellingOutput;
      // The data source path is passed only when modelling information exists. Without it, the
      // connection targets the extract file alone even though tdsOutput is set.
      final String tdsPath = modellingOutput != null
        ? internalResults.tdsOutput.getAbsolutePath()
        : null;
      physicalModel = DataEngineConnection.getConnectionForTdeFile(
        internalResults.tdeOutput.getAbsolutePath(),
        tdsPath);
    }
    // The operation type is always create, matching the only supported operation. An invalid
    // structure yields null physical model and modelling output.
    final MaterializedEntity entity = MaterializedEntity
      .createEntityForModelling(
        curEntity,
        physicalModel,
        modellingOutput,
        OutputOperationType.outputOperationTypeCreate);

    return new LogicalModel(entity);
  }

  @Override
  protected InternalStructure makeErrorResultsForInvalidPath(
    final List<NodePropertyError> errors) {
    // Records the invalid path against "/tdeOutput", then returns the all-null structure so
    // beCompile builds no physical model.
    errors.add(
      new OutputNodeInvalidPath(
        new TableauErrorCode(-461976926),
        "/tdeOutput"));
    return new InternalStructure(null, null, null, null);
  }

  /**
   * A v1 node becomes a new future node carrying only its extract and data source outputs. A
   * future node is returned as is. A node of any other type gives null.
   */
  private com.vallalor.loom.doc.fileformat.future.WriteToTde convertToWriteToTdeNode(
    final Node node) {
    WriteToTde v1WriteToTdeNode = null;
    com.vallalor.loom.doc.fileformat.future.WriteToTde futureWriteToTdeNode = null;

    if (node instanceof WriteToTde) {
      v1WriteToTdeNode = (WriteToTde) node;
    } else if (node instanceof com.vallalor.loom.doc.fileformat.future.WriteToTde) {
      futureWriteToTdeNode = (com.vallalor.loom.doc.fileformat.future.WriteToTde) node;
    }

    if (v1WriteToTdeNode != null) {
      futureWriteToTdeNode = new com.vallalor.loom.doc.fileformat.future.WriteToTde();
      futureWriteToTdeNode.setTdeOutput(v1WriteToTdeNode.getTdeOutput());
      futureWriteToTdeNode.setTdsOutput(v1WriteToTdeNode.getTdsOutput());
    }

    return futureWriteToTdeNode;
  }

  @Override
  protected List<OutputOperationType> getSupportedOutputOperationTypes() {
    return SUPPORTED_OUTPUT_OPERATIONS;
  }
}
