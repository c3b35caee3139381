/*
 * Compiles a single-input output node that writes its incoming rows to a temporary CSV file and
 * describes a publish of that file as a dataset in a named folder. feCompile runs first: it checks
 * the feature flag, checks the output operation type and reads the instance URL and user name from
 * the connection's attributes. It also resolves the folder and dataset names against the parameter
 * scope. beCompile then turns that InternalStructure into a materialized entity. Both the CSV
 * physical model and the publish model point at one temp file path. The validator methods build an
 * identifier from the same structure.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.config.LoomLangConfig;
import com.vallalor.loom.connection.FastCsvConnection;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.future.WriteToTcrm;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputOperationType;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.publishmodel.tcrm.PublishToTcrmModel;
import com.vallalor.loom.lang.api.runto.RunType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.utils.FieldOrderUtils;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationHelpers.OneInZeroOutNodeCompiler;
import com.vallalor.loom.lang.operationHelpers.OutputRefreshUtils;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.lang.validation.SalesforceOutputValidator;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class WriteToTcrmCompiler
  extends OneInZeroOutNodeCompiler<WriteToTcrmCompiler.InternalStructure>
  implements SalesforceOutputValidator<WriteToTcrmCompiler.InternalStructure> {

  /**
   * Key used to look up the instance URL in the connection's attribute map. The user name is read
   * with the literal key "username" instead.
   */
  private static final String INSTANCE_URL_ATTRIBUTE = "instanceurl";

  /**
   * Create is the only operation accepted. It is exposed through getSupportedOutputOperationTypes,
   * and feCompile reports a resolved operation type outside it into the errors list.
   */
  private static final List<OutputOperationType> SUPPORTED_OUTPUT_OPERATIONS = ImmutableList
    .of(OutputOperationType.outputOperationTypeCreate);

  /**
   * Carries what feCompile resolved into beCompile and the validator methods. In the result from
   * makeErrorResultsForInvalidPath every field is null.
   */
  static class InternalStructure {
    final String connectionId;
    final String instanceUrl;
    final String userName;
    final String folderName;
    final String datasetName;
    final FlowEditSession flowEditSession;

    public InternalStructure(
      final String connectionId,
      final String instanceUrl,
      final String userName,
      final String folderName,
      final String dataSetName,
      final FlowEditSession flowEditSession) {
      this.connectionId = connectionId;
      this.instanceUrl = instanceUrl;
      this.userName = userName;
      this.folderName = folderName;
      this.datasetName = dataSetName;
      this.flowEditSession = flowEditSession;
    }

    public String getConnectionId() {
      return connectionId;
    }

    public String getInstanceUrl() {
      return instanceUrl;
    }

    public String getDataSetName() {
      return datasetName;
    }

    public String getUserName() {
      return userName;
    }

    public String getFolderName() {
      return folderName;
    }

    public FlowEditSession getFlowEditSession() {
      return flowEditSession;
    }

    /**
     * connectionId, userName and flowEditSession are not checked here. feCompile defaults a
     * missing instance URL attribute to an empty string, so its result fails only when the folder
     * or dataset name resolves to null. The all-null error structure always fails.
     */
    public boolean isValid() {
      return instanceUrl != null && folderName != null && datasetName != null;
    }
  }

  /**
   * Queried in feCompile for the attribute map of the node's connection id.
   */
  private final ConnectionMetadataProvider connectionMetadataProvider;

  public WriteToTcrmCompiler(
    final ConnectionMetadataProvider connectionMetadataProvider,
    final DisplayProps displayProps) {
    super(true, displayProps, true);
    this.connectionMetadataProvider = connectionMetadataProvider;
  }

  /**
   * Maps the WriteToTcrm node class to create, so that node type is compiled by this class.
   */
  @NodeRegistration
  public static Map<Class, CreationFunction> register() {
    return ImmutableMap.of(
      WriteToTcrm.class,
      (CreationFunction) WriteToTcrmCompiler::create);
  }

  /**
   * Uses only the metadata provider and display props. The node, expression compiler and
   * authentication arguments are ignored.
   */
  public static WriteToTcrmCompiler create(
    final Node node,
    final ExpressionCompiler fedExprCompiler,
    final ConnectionMetadataProvider connectionMetadataProvider,
    final DisplayProps displayProps,
    final Optional<Authentication> authentication) {
    return new WriteToTcrmCompiler(connectionMetadataProvider, displayProps);
  }

  /**
   * Puts the temp CSV under the edit session's id when a non-empty one exists, and otherwise uses
   * an unscoped temp file. In both cases the prefix is "write-to-tcrm-" and the suffix ".csv". An
   * IOException is rethrown unchecked, so the caller of beCompile sees a RuntimeException.
   */
  private Path getTempCsv(final FlowEditSession flowEditSession) {
    try {
      final Path tempCsv;
      if (flowEditSession == null
        || Strings.isNullOrEmpty(flowEditSession.getSessionId())) {
        tempCsv = TempFileProvider.getInstance()
          .getTempFile("write-to-tcrm-", ".csv");
      } else {
        final String sessionId = flowEditSession.getSessionId();
        tempCsv = TempFileProvider.getInstance()
          .getTempFile(sessionId, "write-to-tcrm-", ".csv");
      }
      return tempCsv;
    } catch (final IOException e) {
      throw new RuntimeException(e);
    }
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
    // Throws before any property is read, so a disabled feature surfaces as an exception rather
    // than as an entry in errors.
    if (!LoomLangConfig.getWriteToTcrmEnabled()) {
      throw new UnsupportedOperationException("Not implemented yet");
    }
    final WriteToTcrm writeToTcrm = (WriteToTcrm) node;
    // The operation type comes from the node properties and run type. An unsupported value is
    // recorded in errors, but compilation continues and still returns a structure.
    final OutputOperationType outputOperationType = OutputRefreshUtils
      .getOutputOperationTypeFromProperties(nodeProperties, runType, false);
    addErrorIfUnsupportedOutputOperation(outputOperationType, errors);
    final String connectionId = writeToTcrm.getConnectionId();
    final Map<String, String> attributes = connectionMetadataProvider
      .getAttributesFromConnection(connectionId);
    final String instanceUrl = attributes.getOrDefault(
      INSTANCE_URL_ATTRIBUTE,
      "");
    // A missing attribute yields an empty string, not null.
    final String userName = attributes.getOrDefault("username", "");

    // The folder and dataset names are parameterised values evaluated in the current parameter
    // scope.
    return new InternalStructure(
      connectionId,
      instanceUrl,
      userName,
      writeToTcrm.getFolderName().getValue(parameterScope),
      writeToTcrm.getDatasetName().getValue(parameterScope),
      flowEditSession);
  }

  @Override
  protected LogicalModel beCompile(
    LogicalModel logicalModelInput,
    final TypeEnvironment outputTypeEnv,
    final InternalStructure internalResults) throws LoomException {
    // Same flag guard as feCompile, because beCompile can be reached with a structure built
    // elsewhere, such as the error result.
    if (!LoomLangConfig.getWriteToTcrmEnabled()) {
      throw new UnsupportedOperationException("Not implemented yet");
    }
    // Base-class processing runs first, and its result replaces the input, so the entity read next
    // is the one it produced.
    logicalModelInput = super.beCompile(
      logicalModelInput,
      outputTypeEnv,
      internalResults);
    final Entity curEntity = logicalModelInput.getEntity();
    PhysicalModel physicalModel = null;
    PublishToTcrmModel publishToTcrmModel = null;
    // When the structure is invalid, both models stay null and the entity is still built, just
    // without a physical or publish target.
    if (internalResults.isValid()) {
      final FlowEditSession flowEditSession = internalResults.flowEditSession;
      final Path tempCsv = getTempCsv(flowEditSession);
      // One absolute temp path feeds both the CSV output connection and the publish model. The
      // publish step therefore refers to exactly the file the CSV output writes.
      physicalModel = FastCsvConnection
        .getConnectionForFastCsvFileOutput(tempCsv.toAbsolutePath().toString());

      publishToTcrmModel = new PublishToTcrmModel(
        internalResults.getConnectionId(),
        internalResults.getInstanceUrl(),
        internalResults.getUserName(),
        internalResults.getFolderName(),
        internalResults.getDataSetName(),
        tempCsv.toAbsolutePath().toString());
    }

    // Field order follows the display props before materializing, so the CSV columns come out in
    // that order.
    final Entity entityWithDeterminedFieldOrder = FieldOrderUtils
      .orderEntityFields(curEntity, displayProps.getFieldOrder());

    final MaterializedEntity entity = MaterializedEntity
      .createEntityToPublishToThirdParty(
        entityWithDeterminedFieldOrder,
        physicalModel,
        publishToTcrmModel);

    return new LogicalModel(entity);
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
  protected List<OutputOperationType> getSupportedOutputOperationTypes() {
    return SUPPORTED_OUTPUT_OPERATIONS;
  }

  @Override
  protected InternalStructure makeErrorResultsForInvalidPath(
    final List<NodePropertyError> errors) {
    // Adds no error of its own. The all-null structure makes isValid false, so beCompile emits an
    // entity with null physical and publish models.
    return new InternalStructure(null, null, null, null, null, null);
  }

  @Override
  public boolean overwritesExistingDestination(
    final InternalStructure internalResults) {
    // Publishing is never treated as overwriting an existing destination.
    return false;
  }

  @Override
  public String getSalesforceOutputIdentifier(
    final InternalStructure internalResults) {
    // Joins URL, folder and dataset with colons. For example, instance "a", folder "Sales" and
    // dataset "Q1" give "a:Sales:Q1". For the all-null error structure, String.format yields
    // "null:null:null".
    return String.format(
      "%s:%s:%s",
      internalResults.getInstanceUrl(),
      internalResults.getFolderName(),
      internalResults.getDataSetName());
  }

}
