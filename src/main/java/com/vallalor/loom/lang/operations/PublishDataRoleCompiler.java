/*
 * Compiles a publish-data-role node in two stages. feCompile checks the chosen column's existence
 * and type, the role and project names, the sign-in state, the server host and the server's
 * data-role support. It records errors and packs the values into an InternalStructure; several
 * failures return early with null names. beCompile reduces the input entity to the distinct
 * non-null values of that column and wraps the result in a materialized entity that carries a
 * PublishDataRoleModel. The flowEditSession field is written by feCompile and read by beCompile,
 * so the session id only reaches the model when feCompile ran first on the same instance.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v2019_3_1.PublishDataRole;
import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputOperationType;
import com.vallalor.loom.exceptions.frontend.NoFieldException;
import com.vallalor.loom.exceptions.frontend.PublishNodeDataRoleDisabled;
import com.vallalor.loom.exceptions.frontend.PublishNodeNoDataRoleName;
import com.vallalor.loom.exceptions.frontend.PublishNodeNoProjectName;
import com.vallalor.loom.exceptions.frontend.PublishNodeNotSignedIn;
import com.vallalor.loom.exceptions.frontend.PublishNodeNotSupportedType;
import com.vallalor.loom.exceptions.frontend.PublishNodeServerNotMatched;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.publishmodel.PublishDataRoleModel;
import com.vallalor.loom.lang.api.publishmodel.PublishModel;
import com.vallalor.loom.lang.api.runto.RunType;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.interactionOps.EntityTransformer;
import com.vallalor.loom.lang.interactionOps.InteractionIsNullFilter;
import com.vallalor.loom.lang.interactionOps.InteractionNotFilter;
import com.vallalor.loom.lang.operationHelpers.ExternalUrlUtils;
import com.vallalor.loom.lang.operationHelpers.OutputRefreshUtils;
import com.vallalor.loom.lang.validation.PublishOutputValidator;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.semanticservice.MaestroSemanticService;
import com.vallalor.loom.semanticservice.MaestroSemanticServiceFactory;
import com.vallalor.loom.semanticservice.apiWrappers.DataRoleUtils;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.io.File;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PublishDataRoleCompiler extends PublishNodeCompiler<PublishDataRoleCompiler.InternalStructure>
    implements PublishOutputValidator<PublishDataRoleCompiler.InternalStructure> {
  private static final Logger logger = LoggerFactory.getLogger(PublishDataRoleCompiler.class);
  /**
   * Create is the only operation listed here, and getSupportedOutputOperationTypes returns this
   * list.
   */
  private static final List<OutputOperationType> SUPPORTED_OUTPUT_OPERATIONS =
      ImmutableList.of(OutputOperationType.outputOperationTypeCreate);
  private final ExpressionCompiler fedExprCompiler;

  /**
   * Carries feCompile's results to beCompile and to the publish-output methods; error paths fill
   * the names with null.
   */
  static class InternalStructure {
    final String projectName;
    final String dataRoleName;
    final String dataRoleDescription;
    final boolean hyperSupportedOnServer;
    final OutputEndpoint outputEndpoint;
    final String columnName;
    final String nodeId;

    public InternalStructure(
        String projectName,
        String dataRoleName,
        String dataRoleDescription,
        boolean hyperSupportedOnServer,
        OutputEndpoint outputEndpoint,
        String columnName,
        String nodeId) {
      this.projectName = projectName;
      this.dataRoleName = dataRoleName;
      this.dataRoleDescription = dataRoleDescription;
      this.hyperSupportedOnServer = hyperSupportedOnServer;
      this.outputEndpoint = outputEndpoint;
      this.columnName = columnName;
      this.nodeId = nodeId;
    }

    public String getProjectName() { return projectName; }

    public String getDataRoleName() {
      return dataRoleName;
    }

    public String getDataRoleDescription() {
      return dataRoleDescription;
    }

    public OutputEndpoint getOutputEndpoint() {
      return outputEndpoint;
    }

    public String getColumnName() {
      return columnName;
    }

    /**
     * Only the three names and the column are checked, so every error result built with null names
     * fails this test.
     */
    public boolean isValid() {
      return projectName != null && dataRoleName != null && dataRoleDescription != null && columnName !=null;
    }
  }

  private final VizportalAdaptor vizportalAdaptor;
  /**
   * Written by each feCompile call; it stays null if feCompile never received a session.
   */
  private FlowEditSession flowEditSession;

  public PublishDataRoleCompiler(
      DisplayProps displayProps,
      ExpressionCompiler fedExprCompiler,
      VizportalAdaptor vizportalAdaptor,
      Optional<Authentication> authentication) {
    super(true, displayProps, true);
    this.vizportalAdaptor = vizportalAdaptor;
    this.authentication = authentication;
    this.fedExprCompiler = fedExprCompiler;
  }

  /**
   * Returns true and appends one error unless the type is accepted. A single type must be exactly
   * Str or Int; a type with several options passes when it includes Int. For example, a single
   * Float column is rejected, and the error carries the pretty-printed type, while a restriction
   * covering both Int and Str passes.
   */
  private static boolean hasUnsupportedDatatype(FieldType columnType, List<NodePropertyError> errors) {
    boolean hasUnsupportedDatatype = true;
    if (columnType.typeRestrictions.isSingleType()) {
      if (columnType.typeRestrictions.getBasicType().equals(BasicType.Str) || columnType.typeRestrictions.getBasicType().equals(BasicType.Int)) {
        hasUnsupportedDatatype = false;
      }
    } else {
      if (columnType.typeRestrictions.isSuperSetOf(BasicType.Int)) {
        hasUnsupportedDatatype = false;
      }
    }

    if (hasUnsupportedDatatype) {
      errors.add(new PublishNodeNotSupportedType(
              new TableauErrorCode(-1329196941),
              "/columnName",
              columnType.typeRestrictions.prettyPrint()));
    }

    return hasUnsupportedDatatype;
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
      FlowEditSession flowEditSession) throws LoomException {
    PublishDataRole publishDataRoleNode = (PublishDataRole) node;
    OutputOperationType outputOperationType =
        OutputRefreshUtils.getOutputOperationTypeFromProperties(nodeProperties, runType, false);
    addErrorIfUnsupportedOutputOperation(outputOperationType, errors);
    this.flowEditSession = flowEditSession;

    // Check if input physical columns exist in schema
    String columnName = publishDataRoleNode.getColumnName().getValue(parameterScope);
    // A missing column records NoFieldException, but compiling goes on to the sign-in and server
    // checks instead of returning.
    FieldType columnType = inputTypeEnv.getTypes().get(columnName);
    OutputEndpoint outputEndpoint = OutputEndpoint.of(node.getId(), "Default");
    if (columnType == null) {
      errors.add(
          new NoFieldException(
              new TableauErrorCode(-1494491078), columnName, "/columnName", node.getId()));
    } else {
      if (hasUnsupportedDatatype(columnType, errors)) {
        // An unsupported type returns at once, so the name, sign-in and server checks are skipped
        // for this node.
        return new InternalStructure(null, null, null, true, outputEndpoint, columnName, publishDataRoleNode.getId());
      }

      // Check if input names are valid
      if (StringUtils.isEmpty(publishDataRoleNode.getDataRoleName().getValue(parameterScope))) {
        errors.add(
            new PublishNodeNoDataRoleName(
                new TableauErrorCode(-1617001145), "/dataRoleName"));
      }

      if (StringUtils.isEmpty(publishDataRoleNode.getProjectName().getValue(parameterScope))) {
        errors.add(
            new PublishNodeNoProjectName(
                new TableauErrorCode(-1879901343), "/projectName"));
      }
    }

    if (needsSignIn()) {
      return addNotSignedInError(errors, columnName, outputEndpoint);
    }

    VizportalAuthInfo authInfo = null;
    // The server match is only checked for a present, non-conductor authentication; otherwise
    // authInfo stays null when hyper support is decided below.
    if (authentication.isPresent() && !authentication.get().isConductorAuthentication()) {
      authInfo = authentication.get().getAuthInfo();
      assert authInfo != null;

      String nodeServerUrl = publishDataRoleNode.getServerUrl().getValue(parameterScope);
      try {
        boolean isServerUrlValid = ExternalUrlUtils.doesServerHostEqualNodeServerUrl(
                authInfo.getExternalServerHost(), nodeServerUrl);
        if (!isServerUrlValid) {
          // The log message resolves both hosts through DNS. A failure there, or a URL that cannot
          // be parsed, also ends in the server-mismatch error.
          logger.error(
              "The publishDataRole node uses server host {}, but the current signed in server is {}",
              InetAddress.getByName(new URI(nodeServerUrl).getHost()).getHostName(),
              InetAddress.getByName(new URI(authInfo.getExternalServerHost()).getHost()).getHostName());
          return addServerHostNotMatchError(errors, nodeServerUrl, columnName, outputEndpoint);
        }
      } catch (URISyntaxException | UnknownHostException e) {
        return addServerHostNotMatchError(errors, nodeServerUrl, columnName, outputEndpoint);
      }
    }

    // Even a signed-in, matching server must report data-role support when the adaptor is enabled.
    if (VizportalAdaptor.isEnabled() && !vizportalAdaptor.isDataRoleSupported()) {
      return addVersionSignedInError(errors, columnName, outputEndpoint);
    }

    // Returning the properties required for publishing the data role
    return new InternalStructure(
        publishDataRoleNode.getProjectName().getValue(parameterScope),
        publishDataRoleNode.getDataRoleName().getValue(parameterScope),
        publishDataRoleNode.getDataRoleDescription().getValue(parameterScope),
        isHyperSupportedOnServer(authInfo),
        outputEndpoint,
        columnName,
        publishDataRoleNode.getId());
  }

  /**
   * Each step is tagged with the node's output endpoint, and the order matters. It selects the
   * column, filters out nulls, then groups by the column with a count measure, which gives one row
   * per distinct value. A final select drops the count. For example, values a, a, b, null become a
   * and b after the null filter and grouping (a with count 2, b with count 1), and the last select
   * leaves just a and b.
   */
  @Override
  protected LogicalModel beCompile(
      LogicalModel logicalModelInput,
      TypeEnvironment outputTypeEnv,
      InternalStructure internalResults) throws LoomException {
    logicalModelInput = super.beCompile(logicalModelInput, outputTypeEnv, internalResults);
    Entity curEntity = logicalModelInput.getEntity();

    // Add a Select for the column selected
    Entity entity =
        EntityTransformer.selectColumns(
            internalResults.getOutputEndpoint(),
            curEntity,
            Lists.newArrayList(internalResults.getColumnName()),
            fedExprCompiler);

    // Add a Filter to ignore null
    InteractionIsNullFilter interactionIsNullFilter =
        new InteractionIsNullFilter(internalResults.getColumnName());
    // Wrapping the is-null filter in a not-filter keeps only rows whose column is non-null.
    InteractionNotFilter interactionNotFilter = new InteractionNotFilter(interactionIsNullFilter);
    entity =
        EntityTransformer.addFilter(
            internalResults.getOutputEndpoint(), entity, interactionNotFilter, fedExprCompiler);

    // Group by the column so that each value appears only once
    String columnExpression = LogicalField.nameToExpression(internalResults.getColumnName());
    Map<String, String> dimension = ImmutableMap.of(internalResults.getColumnName(), columnExpression);
    // The count measure named "Measure" exists only for the aggregation; the following select
    // removes it.
    Map<String, String> measure = ImmutableMap.of("Measure", "COUNT(1)");
    entity =
        EntityTransformer.addAggregation(
            internalResults.getOutputEndpoint(), entity, fedExprCompiler, dimension, measure);

    // Add a Select for the column again so only the column remains after the aggregation
    entity =
        EntityTransformer.selectColumns(
            internalResults.getOutputEndpoint(),
            entity,
            Lists.newArrayList(internalResults.getColumnName()),
            fedExprCompiler);

    // The final entity is made a calculated entity so it can record this node as associated.
    entity = CalculatedEntity.assureCalculatedBuilder(entity)
        .addAssociatedNodeId(internalResults.nodeId)
        .build();

    String datasourceName = internalResults.getDataRoleName();
    String sessionId = flowEditSession != null ? flowEditSession.getSessionId() : null;
    // The extract and tds paths depend on whether hyper was reported as supported on the server;
    // both are named after the data role.
    PublishNodeCompilerInputs modelPaths = internalResults.hyperSupportedOnServer
            ? PublishNodeCompilerInputs.fromHyperExtract(datasourceName, sessionId)
            : PublishNodeCompilerInputs.fromDataEngineExtract(datasourceName, sessionId);

    // The datatype is read from the column as it stands after the aggregation, which is the type
    // that gets published.
    String datatype = entity.getFields().get(internalResults.getColumnName()).getDatatype();
    PublishModel publishModel =
        new PublishDataRoleModel(
            null,
            internalResults.projectName,
            internalResults.getDataRoleName(),
            internalResults.getDataRoleDescription(),
            internalResults.getColumnName(),
            datatype,
            modelPaths.getExtractAbsolutePathString(),
            modelPaths.getTdsAbsolutePathString(),
            internalResults.hyperSupportedOnServer,
            false);
    MaterializedEntity materializedEntity =
            MaterializedEntity.createEntityToPublish(entity, modelPaths.getPhysicalModel(), publishModel);
    return new LogicalModel(materializedEntity);
  }

  @Override
  protected InternalStructure makeErrorResultsForInvalidPath(List<NodePropertyError> errors) {
    // An invalid path gives an all-null result with hyper support false, so isValid is false.
    return new InternalStructure(null, null, null, false, null, null, null);
  }

  private InternalStructure addNotSignedInError(
        List<NodePropertyError> errors, String columnName, OutputEndpoint outputEndpoint) {
    errors.add(
        new PublishNodeNotSignedIn(
            new TableauErrorCode(664425778), "/publishDataRole"));
    // These error helpers leave nodeId null, unlike the unsupported-type path in feCompile, which
    // sets it.
    return new InternalStructure(null, null, null, true, outputEndpoint, columnName, null);
  }

  private InternalStructure addVersionSignedInError(
      List<NodePropertyError> errors, String columnName, OutputEndpoint outputEndpoint) {
    errors.add(
        new PublishNodeDataRoleDisabled(
            new TableauErrorCode(1099416509), "/publishDataRole"));
    return new InternalStructure(null, null, null, true, outputEndpoint, columnName, null);
  }

  private InternalStructure addServerHostNotMatchError(
          List<NodePropertyError> errors,
          String serverUrl,
          String columnName,
          OutputEndpoint outputEndpoint) {
    errors.add(
        new PublishNodeServerNotMatched(
            new TableauErrorCode(1450745234), "/publishDataRole", serverUrl));
    return new InternalStructure(null, null, null, true, outputEndpoint, columnName, null);
  }

  @Override
  protected List<OutputOperationType> getSupportedOutputOperationTypes() {
    return SUPPORTED_OUTPUT_OPERATIONS;
  }

  /**
   * Reports an overwrite when the semantic service finds an existing data role with this project
   * and name. Any exception is logged and treated as no overwrite.
   */
  @Override
  public boolean overwritesExistingDataSource(
      VizportalAdaptor vizportalAdaptor, InternalStructure internalResults) {
    String projectName = internalResults.getProjectName();
    String dataRoleName = internalResults.getDataRoleName();
    try {
     MaestroSemanticService semanticService =
         MaestroSemanticServiceFactory.getMaestroSemanticService(vizportalAdaptor);
      String id = DataRoleUtils.getExistingDataRoleId(semanticService, projectName, dataRoleName);
      return id != null;
    } catch (Exception e) {
      logger.error("Error while getting semantic roles", e);
      return false;
    }
  }

  @Override
  public String getPublishOutputIdentifier(InternalStructure internalResults) {
    // The identifier joins the project and role name with the platform file separator, for example
    // Sales and Region give Sales/Region on Unix-like systems. It is null when there are no
    // results or no project name.
    if (internalResults != null && internalResults.getProjectName() != null) {
      return internalResults.getProjectName().concat(File.separator + internalResults.dataRoleName);
    } else {
      return null;
    }
  }
}
