/*
 * Runs one server-side execution of a flow document and reports its result through StatusService.
 * run first calls initializeEnvironment, which takes the document from the registry or from the
 * context, rewrites connection attributes, swaps in per-run connection ids and connects every used
 * input. Along the way it collects exceptions keyed by output step, and those steps are reported
 * as failed and left out of the request. The remaining steps go to FlowOperationService as one
 * batch request, and StatusService is polled until an end status appears. The finally block then
 * records any failure, removes the run's connections and session, emits instrumentation events and
 * runs the post-run actions.
 */
package com.vallalor.loom.floworchestration;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;
import com.google.common.collect.Sets;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.common.connections.SqlProxyConnectionHelper;
import com.vallalor.loom.common.exceptions.ErrorMessage;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.exceptions.LoomUserException;
import com.vallalor.loom.common.helpers.MaestroDocumentSanitizer;
import com.vallalor.loom.common.helpers.NetworkPathHelper;
import com.vallalor.loom.config.LoomLangConfig;
import com.vallalor.loom.dataserver.DataServerAdapter;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeBaseType;
import com.vallalor.loom.doc.fileformat.NodeEdge;
import com.vallalor.loom.doc.fileformat.OutputNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.Container;
import com.vallalor.loom.doc.fileformat.v1.PublishExtract;
import com.vallalor.loom.doc.fileformat.v1.SqlConnection;
import com.vallalor.loom.doc.fileformat.v2019_3_1.LoadSqlProxy;
import com.vallalor.loom.doc.fileformat.v2019_3_1.PublishDataRole;
import com.vallalor.loom.doc.fileformat.v2020_3_1.WriteToDatabase;
import com.vallalor.loom.doc.fileformat.v2021_1_3.PredictionNode;
import com.vallalor.loom.doc.fileformat.v2021_1_3.PredictionSettings;
import com.vallalor.loom.doc.fileformat.v2021_1_3.SalesforcePredictionSettings;
import com.vallalor.loom.doc.fileformat.v2021_1_3.SuperPredictionNode;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.MaestroPackagedDocumentUtils;
import com.vallalor.loom.doc.maestrodocument.ReadOptions;
import com.vallalor.loom.exceptions.backend.BackendCompileFailed;
import com.vallalor.loom.exceptions.frontend.FrontendCompileAborted;
import com.vallalor.loom.exceptions.frontend.FrontendCompileFailed;
import com.vallalor.loom.floworchestration.context.FlowOrchestrationContext;
import com.vallalor.loom.floworchestration.errors.FlowProcessorError;
import com.vallalor.loom.floworchestration.errors.FlowProcessorExceptionMapper;
import com.vallalor.loom.floworchestration.exceptions.CannontConnectAnyOutputStepException;
import com.vallalor.loom.floworchestration.exceptions.CannotRunFlowWithWindowsAuthException;
import com.vallalor.loom.floworchestration.exceptions.ConnectToPublishedDataSourceFailureException;
import com.vallalor.loom.floworchestration.exceptions.ConnectToRemoteServerFailureException;
import com.vallalor.loom.floworchestration.exceptions.ConnectionInfoMissingException;
import com.vallalor.loom.floworchestration.exceptions.FailedToConnectRegistryException;
import com.vallalor.loom.floworchestration.exceptions.FailedToRetrieveFileFromRegistryException;
import com.vallalor.loom.floworchestration.exceptions.FlowOrchestrationConnectionException;
import com.vallalor.loom.floworchestration.exceptions.FlowOrchestrationException;
import com.vallalor.loom.floworchestration.exceptions.FlowRuntimeConnectionIdNotFoundException;
import com.vallalor.loom.floworchestration.exceptions.InvalidInputCredentialsException;
import com.vallalor.loom.floworchestration.exceptions.MissingInputDriverException;
import com.vallalor.loom.floworchestration.exceptions.PublishedDataSourceHasUserReferenceException;
import com.vallalor.loom.floworchestration.exceptions.PublishedDataSourceMissingDBNameException;
import com.vallalor.loom.floworchestration.exceptions.PublishingServerUrlMissingException;
import com.vallalor.loom.floworchestration.exceptions.UnapprovedInputFilePathException;
import com.vallalor.loom.floworchestration.exceptions.UnapprovedOutputFilePathException;
import com.vallalor.loom.floworchestration.exceptions.WriteToDatabaseDisabledException;
import com.vallalor.loom.floworchestration.sos.FlowRegistryHelper;
import com.vallalor.loom.floworchestration.utils.FlowRuntimeConnectionIdGenerator;
import com.vallalor.loom.floworchestration.utils.Instrumenter;
import com.vallalor.loom.lang.CompilationMode;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.logicalmodel.FieldOrder;
import com.vallalor.loom.lang.api.runto.RunToNode;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.lang.api.runto.RunType;
import com.vallalor.loom.lang.api.utils.ConnectionUtils;
import com.vallalor.loom.lang.operations.LoadSqlProxyCompiler;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionErrorPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveConnectionParamsPresModel;
import com.vallalor.loom.rest.api.OutputRowCounts;
import com.vallalor.loom.rest.api.RunningStatus;
import com.vallalor.loom.rest.api.SampledState;
import com.vallalor.loom.rest.api.Status;
import com.vallalor.loom.rest.api.binStrategy.BinNoColumns;
import com.vallalor.loom.rest.api.flowRequest.FlowRequestMsg;
import com.vallalor.loom.rest.api.flowRequest.FlowRequestSource;
import com.vallalor.loom.rest.services.ConnectionService;
import com.vallalor.loom.rest.services.FlowOperationService;
import com.vallalor.loom.rest.services.IQuerySessionService;
import com.vallalor.loom.rest.services.StatusService;
import com.vallalor.loom.vizportal.GatewayAdapter;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import io.grpc.StatusRuntimeException;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.FailsafeException;
import net.jodah.failsafe.RetryPolicy;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlowOrchestrator implements Runnable {

  private static final Logger logger = LoggerFactory.getLogger(FlowOrchestrator.class);
  /**
   * Statuses that end the polling loop in run; any other running status makes the retry policy
   * read the overall status again.
   */
  private static final EnumSet<RunningStatus> FLOW_RUN_END_STATUSES =
      EnumSet.of(
          RunningStatus.Finished,
          RunningStatus.FailedToStart,
          RunningStatus.Failed,
          RunningStatus.Cancelled);

  /**
   * Key looked up in the connection info entry of each publishing output step; the entry is keyed
   * by the step id, not by a connection id.
   */
  private static final String PUBLISHING_SERVER_URL = "publishExtractServerUrl";

  /**
   * Bundle name and message key for the generic error message that run builds when the failure is
   * not a LoomException with its own message.
   */
  private static final String LOOM_FLOW_ORCHESTRATION_RESOURCE_BUNDLE =
      "loomFlowOrchestrationResourceBundle";

  private static final String RUNTIME_EXCEPTION_MSG = "RuntimeExceptionMsg";

  /**
   * Used only for packaged connections whose class attribute equals HYPER_CONNECTION_CLASS: the
   * decryption key from the context is stored under HYPER_ENCRYPTION_KEY_ATTR with
   * HYPER_ENCRYPTION_KEY_PREFIX in front.
   */
  private static final String HYPER_ENCRYPTION_KEY_ATTR = "encryption-key";
  private static final String HYPER_CONNECTION_CLASS = "hyper";
  private static final String HYPER_ENCRYPTION_KEY_PREFIX = "base64:";

  private final ConnectionService connectionService;
  private final FlowOperationService flowOperationService;
  private final StatusService statusService;
  private final FlowRegistryHelper flowRegistryHelper;
  /**
   * Delay in milliseconds between status polls; the constructor turns zero into 100.
   */
  private final int pollingStatusPeriod;

  private final FlowOrchestratorUtils flowOrchestratorUtils;

  private final GatewayAdapter gatewayAdapter;

  private final DataServerAdapter dataServerAdapter;

  /**
   * When false, every selected write-to-database output step gets a
   * WriteToDatabaseDisabledException and is not run.
   */
  private final boolean isWriteToDatabaseAllowed;

  /**
   * When true, each input file is moved into a temporary directory and linked back at its old path
   * before the path is validated.
   */
  private final boolean replaceFilesWithSymlinks;

  /**
   * May be null; the site-id rewrite and cleanUpEnvironment check for null, but output path checks
   * and input path checks read allowed directories from it.
   */
  private final FlowEditSession session;

  private final IQuerySessionService querySessionService;
  private final boolean isPublishFlowExtractKeychainEnabled;
  private final String siteLuid;

  /**
   * When false, write-to-database steps whose output connection uses Windows authentication are
   * rejected during initialization.
   */
  private final boolean isWriteToMsSqlUsingRunAsEnabled;

  /**
   * Mutable run state: initializeEnvironment replaces its loom doc and connection info map with
   * the runtime-id versions, and later steps read them back from here.
   */
  private FlowOrchestrationContext flowOrchestrationContext;
  /**
   * Null until initializeEnvironment publishes the Initializing status; afterwards it holds the
   * last status read or written by this orchestrator.
   */
  private Status latestStatus;

  private List<PostFlowRunAction> postFlowRunActions;

  /**
   * Set by initializeEnvironment; stays null when no registry helper is configured, in which case
   * the context's loom doc is used and no field order is sent.
   */
  private MaestroDocument maestroDocument;

  /**
   * Created per run in updateFlowConnectionIdsIntoFlowOrchestrationContext; while it is null,
   * getOriginalConnectionId returns its argument unchanged and cleanUpEnvironment removes no
   * connections.
   */
  private FlowRuntimeConnectionIdGenerator flowRuntimeConnectionIdGenerator;

  /**
   * Private so that instances come from FlowOrchestratorBuilder, whose build method rejects
   * instances that lack the required services or site luid.
   */
  private FlowOrchestrator(
      ConnectionService connectionService,
      FlowOperationService flowOperationService,
      StatusService statusService,
      FlowRegistryHelper flowRegistryHelper,
      FlowOrchestrationContext flowOrchestrationContext,
      int pollingStatusPeriod,
      FlowOrchestratorUtils flowOrchestratorUtils,
      GatewayAdapter gatewayAdapter,
      DataServerAdapter dataServerAdapter,
      boolean isWriteToDatabaseAllowed,
      boolean replaceFilesWithSymlinks,
      IQuerySessionService querySessionService,
      FlowEditSession session,
      boolean isPublishFlowExtractKeychainEnabled,
      String siteLuid,
      List<PostFlowRunAction> postFlowRunActions,
      boolean isWriteToMsSqlUsingRunAsEnabled) {
    this.connectionService = connectionService;
    this.flowOperationService = flowOperationService;
    this.statusService = statusService;
    this.flowRegistryHelper = flowRegistryHelper;
    this.flowOrchestrationContext = flowOrchestrationContext;
    // Only zero is replaced; a negative period is kept as given.
    this.pollingStatusPeriod = pollingStatusPeriod == 0 ? 100 : pollingStatusPeriod;
    this.flowOrchestratorUtils = flowOrchestratorUtils;
    this.gatewayAdapter = gatewayAdapter;
    this.dataServerAdapter = dataServerAdapter;
    this.flowRuntimeConnectionIdGenerator = null;
    this.isWriteToDatabaseAllowed = isWriteToDatabaseAllowed;
    this.replaceFilesWithSymlinks = replaceFilesWithSymlinks;
    this.querySessionService = querySessionService;
    this.session = session;
    this.isPublishFlowExtractKeychainEnabled = isPublishFlowExtractKeychainEnabled;
    this.siteLuid = siteLuid;
    // An empty list stands in for null so that the finally block in run can iterate without a null
    // check.
    this.postFlowRunActions = postFlowRunActions == null ? new LinkedList<>() : postFlowRunActions;
    this.isWriteToMsSqlUsingRunAsEnabled = isWriteToMsSqlUsingRunAsEnabled;
  }

  /**
   * Maps a per-run connection id back to the id the document was saved with; before
   * initialization, or for an id the generator does not know, the answer comes from the generator
   * or is the input itself.
   */
  public String getOriginalConnectionId(String runtimeConnectionId) {
    if (this.flowRuntimeConnectionIdGenerator == null) {
      return runtimeConnectionId;
    } else {
      return this.flowRuntimeConnectionIdGenerator.getOriginalConnectionId(runtimeConnectionId);
    }
  }

  @VisibleForTesting
  List<PostFlowRunAction> getPostFlowRunActions() {
    return postFlowRunActions;
  }

  /**
   * Replaces the context after construction; run and initializeEnvironment read the field at call
   * time, so it must be set before either is called.
   */
  public void setFlowOrchestrationContext(FlowOrchestrationContext flowOrchestrationContext) {
    this.flowOrchestrationContext = flowOrchestrationContext;
  }

  @VisibleForTesting
  static Map<String, ConnectToServerParamsPresModel> createInputConnectionParams(
      ParameterScope parameterScope,
      Map<String, DataConnection> dataConnections,
      Map<String, Map<String, String>> connectionInfoMap,
      Map<String, FlowOrchestrationException> connExceptions,
      String hyperDecryptionKey,
      boolean isPublishFlowExtractKeychainEnabled) {

    Map<String, ConnectToServerParamsPresModel> inputConnectionParams = new HashMap<>();

    for (String connectionId : dataConnections.keySet()) {
      SqlConnection curConn = (SqlConnection) dataConnections.get(connectionId);
      ConnectToServerParamsPresModel connectToServerParams = new ConnectToServerParamsPresModel();

      connectToServerParams.connectionId = connectionId;

      Map<String, String> connectionAttributes;
      try {
        // Resolves parameters in the attributes against the given scope; an unreadable document
        // aborts the whole method as an unchecked exception instead of being recorded per
        // connection.
        connectionAttributes = curConn.getConnectionAttributes(parameterScope);
      } catch (InvalidMaestroDocumentException e) {
        throw new RuntimeException(e);
      }
      if (!curConn.getIsPackaged()) {
        if (connectionInfoMap.containsKey(connectionId)) {
          // With the keychain on, the document attributes are copied first and the server entry is
          // laid over them, so a key present in both keeps the server value. For example, document
          // {server: a, dbuser: u} merged with server {server: b} gives {server: b, dbuser: u}.
          if (isPublishFlowExtractKeychainEnabled) {
            // If Extract keychain is enabled, the connection attributes are already in the
            // connectionInfoMap,
            // additionally adding dbuser that is not part of the hidden attributes.
            connectToServerParams.connectionAttributes = new HashMap<>(connectionAttributes);
            connectToServerParams.connectionAttributes.putAll(connectionInfoMap.get(connectionId));
          } else {
            // TODO: Investigate if this statement chooses sensitive keys colocated in the
            // connection object as well
            connectToServerParams.connectionAttributes = (HashMap) connectionInfoMap.get(connectionId);
          }
          // Applies to both keychain branches of a non-packaged connection, replacing the
          // attribute map with the result of the path translation.
          connectToServerParams.connectionAttributes = NetworkPathHelper.translateLinuxNetworkPaths(connectToServerParams.connectionAttributes);
        } else {
          // The display name is resolved only here, for the exception message; a resolution
          // failure aborts the method like the attribute lookup above.
          String connName;
          try {
            connName = curConn.getName().getValue(parameterScope);
          } catch (InvalidMaestroDocumentException e) {
            throw new RuntimeException(e);
          }
          // The caller checks connExceptions before connecting, so this connection is never
          // attempted and its exception goes to the output steps that depend on it.
          connExceptions.put(
              connectionId,
              new ConnectionInfoMissingException(
                  new ServerStatusInfo(
                      new TableauErrorCode(2035164610),
                      TableauErrorSource.Client,
                      TableauStatusCode.INVALID_ARGUMENT),
                  connectionId,
                  connName));
        }
      } else {
        // Packaged connections use the resolved document attributes as they are; no server-side
        // entry is consulted.
        connectToServerParams.connectionAttributes = (HashMap) connectionAttributes;
        // The key attribute is added only when the class is exactly HYPER_CONNECTION_CLASS and the
        // key is non-null and non-empty; otherwise the attributes are left as resolved.
        if (HYPER_CONNECTION_CLASS.equals(connectionAttributes.get("class")) &&
            !Strings.isNullOrEmpty(hyperDecryptionKey)) {
          connectToServerParams.connectionAttributes.put(HYPER_ENCRYPTION_KEY_ATTR,
              HYPER_ENCRYPTION_KEY_PREFIX + hyperDecryptionKey);
        }
      }
      // Every connection id from the document gets an entry, including those that also received an
      // exception above.
      inputConnectionParams.put(connectionId, connectToServerParams);
    }
    return inputConnectionParams;
  }

  /**
   * Yields the empty string both when the map is null and when it has no "server" key, so
   * exception messages always get a non-null server name.
   */
  private static String getConnectionServerName(Map<String, String> connAttrs) {
    return connAttrs != null ? connAttrs.getOrDefault("server", "") : "";
  }

  /**
   * Joins the headline and the detail lines with newlines, adding a newline after the headline
   * only when it lacks one. For example, headline "Cannot connect" with details ["a", "b"] gives
   * "Cannot connect\na\nb". A null error gives "".
   */
  private static String getConnectionErrorSummary(ConnectionErrorPresModel error) {
    if (error == null) {
      return "";
    }

    StringBuilder errorSummary = new StringBuilder(error.headline);
    if (error.details != null && error.details.length > 0) {
      if (!error.headline.endsWith("\n")) {
        errorSummary.append("\n");
      }
      errorSummary.append(String.join("\n", error.details));
    }

    return errorSummary.toString();
  }

  /**
   * Reads the packaged flow for this site and the context's package location with no read options;
   * without a registry helper it returns null and the caller falls back to the context's loom doc.
   */
  private MaestroDocument retrieveMaestroDoc() throws LoomException {
    return flowRegistryHelper != null
        ? flowRegistryHelper.retrieveMaestroDocFromRegistry(siteLuid,
        flowOrchestrationContext.getFlowPackageLocationId(),
        EnumSet.noneOf(ReadOptions.class))
        : null;
  }

  @Override
  public void run() {
    UUID flowOrchestrationId = flowOrchestrationContext.getOrchestrationId();
    Instrumenter.EventBuilder event =
        Instrumenter.createEvent("flow.run").addOrchestrationContextProps(flowOrchestrationContext);
    Instrumenter.instrument(event);

    ErrorMessage errorMessage = null;
    boolean isFailure = false;

    try {
      logger.info(
          "Initializing execution environment for the flow run {}",
          flowOrchestrationId.toString());

      // Parameter overrides are merged onto the context document before initialization, so the
      // attribute rewrites in initializeEnvironment resolve parameters with the overridden values.
      LoomDoc loomDoc = flowOrchestrationContext.getLoomDoc();
      if (loomDoc != null) {
        ParameterScope mergedParameters =
            flowOperationService.mergeParameterOverridesOntoParameterScope(
                flowOrchestrationContext.getParameterOverrides(), loomDoc.getParameters());
        loomDoc.setParameters(mergedParameters);
      }
      // After this call the context holds the runtime-id document. The step paths and run-to
      // specifiers below are therefore built from that document, not from the one merged above.
      ListMultimap<String, LoomException> initEnvironmentExceptions = initializeEnvironment();

      Map<String, Boolean> isIncrementalMap = flowOrchestrationContext.getIsIncrementalMap();

      // TODO: REST-API should support running to multiple output nodes
      List<RunToSpecifier> runToSpecifiers =
          getOutputStepNodePaths(
                  flowOrchestrationContext.getLoomDoc(), flowOrchestrationContext.getOutputStepIds())
              .stream()
              .filter(id -> !initEnvironmentExceptions.containsKey(id))
              .map(
                  id ->
                      (new RunToNode(id))
                          .setRunType(getRunTypeForOutputStep(id, isIncrementalMap))
                          .setParameterOverrides(flowOrchestrationContext.getParameterOverrides()))
              .collect(Collectors.toList());

      // Reports the collected exceptions as failed output statuses before anything is started, so
      // the steps that were filtered out show their own errors.
      handleEnvironmentExceptions(initEnvironmentExceptions);

      // An empty list means no selected step can run. If exceptions exist they were just reported
      // and the finally block marks the run failed; otherwise there is nothing to explain the gap,
      // so a dedicated exception is thrown and handled by the catch blocks below.
      if (runToSpecifiers.isEmpty()) {
        isFailure = true;
        if (initEnvironmentExceptions.isEmpty()) {
          // Environment exceptions should have already been handled, so only handle the case when
          // there are none.
          throw new CannontConnectAnyOutputStepException(
              new ServerStatusInfo(
                  new TableauErrorCode(2104870287),
                  TableauErrorSource.Content,
                  TableauStatusCode.FAILED_PRECONDITION));
        }
      } else {

        FlowRequestMsg flowRequestMsg =
            new FlowRequestMsg()
                .setRunToSpecifiers(runToSpecifiers)
                .setCompMode(CompilationMode.Batch)
                .setDoc(flowOrchestrationContext.getLoomDoc())
                // setting flag `includeFlowMetadata` to true. This info is used in storing
                // Field info along with the output Dataset
                .setIncludeFlowMetadata(true)
                // setting Bin Selector to getting num of columns in output
                // TODO: Currently the latest fetch is also done in the flowOperationService.
                //       We can use a thread to update this and use it in flowOperationService
                //       too.
                .setBinSelector(BinNoColumns.INSTANCE)
                // Pass the flow run id. This will be used to store the Flow run id in output
                // data cache.
                .setFlowRunId(flowOrchestrationId)
                // Pass the flow user id. This will be used to store the Flow user id in output
                // data cache.
                .setFlowUserId(flowOrchestrationContext.getFlowUserId())
                // pass the publishing server Urls used, so that it can be reported back as
                // part of flow run metadata.
                .setPublishingServerUrls(flowOrchestrationContext.getPublishingServerUrls())
                // Set the source of the request
                .setFlowRequestSource(FlowRequestSource.FlowOrchestration);

        // The display settings must be present whenever a document came from the registry; a
        // missing one throws IllegalArgumentException, which reaches the catch-all Throwable
        // handler.
        if (maestroDocument != null) {
          Preconditions.checkArgument(maestroDocument.getDisplaySettings() != null,
              "The Display Settings in Maestro Document should not be null.");
          FieldOrder fieldOrder = FieldOrder.fromFieldOrderInLoomDoc(maestroDocument.getDisplaySettings().getFieldOrder());
          flowRequestMsg.setFieldOrder(fieldOrder);
        }

        // The local gateway is passed only when the data server adapter says to use the local data
        // server; otherwise the request gets null.
        flowOperationService.startRequest(
            flowRequestMsg,
            Locale.getDefault(),
            true,
            null,
            session,
            dataServerAdapter.shouldUseLocalDataServer()
                ? gatewayAdapter.findLocalGateway()
                : null);

        // The predicate receives each Status result; a result whose running status is not an end
        // status is retried after pollingStatusPeriod milliseconds.
        RetryPolicy retryPolicy =
            new RetryPolicy()
                .retryIf(status -> !FLOW_RUN_END_STATUSES.contains(((Status) status).runningStatus))
                .withDelay(pollingStatusPeriod, TimeUnit.MILLISECONDS);

        // Polls the overall status of this run at index zero in the session; the last result read
        // becomes latestStatus, which the finally block uses for instrumentation and the post-run
        // actions.
        latestStatus =
            Failsafe.with(retryPolicy)
                .get((Callable<Status>) () -> statusService.getOverallStatus(flowOrchestrationId, 0, session));

        logger.info(
            "The flow run {} is finished with the status {}",
            flowOrchestrationId.toString(),
            latestStatus.runningStatus);
      }
    } catch (FailedToRetrieveFileFromRegistryException
        | FailedToConnectRegistryException ex) {
      logger.error(
          "Failed to retrieve the maestro document from registry of the flow run {}",
          flowOrchestrationId.toString(),
          ex);
      errorMessage = ex.getUnresolvedErrorMessage();
      handleException(ex);
      isFailure = true;
    } catch (MaestroDocumentException ex) {
      logger.error(
          "Failed to read the maestro document of the flow run {}",
          flowOrchestrationId.toString(),
          ex);
      errorMessage = ex.getUnresolvedErrorMessage();
      handleException(ex);
      isFailure = true;
    } catch (FrontendCompileFailed | FrontendCompileAborted | BackendCompileFailed e) {
      logger.error(
          "Failed to compile the loom doc of the flow run {}", flowOrchestrationId.toString(), e);
      handleException(e);
      errorMessage = e.getUnresolvedErrorMessage();
      isFailure = true;
    } catch (ExecutionException ex) {
      logger.error(
          "Failed to execute the output nodes of the flow run {}",
          flowOrchestrationId.toString(),
          ex);
      // The root cause is used both as the message argument and as the error recorded on each
      // output step, so nested wrappers do not hide the underlying failure.
      Throwable rootException = ExceptionUtils.getRootCause(ex);
      errorMessage =
          new ErrorMessage(
              new I18nString(
                  LOOM_FLOW_ORCHESTRATION_RESOURCE_BUNDLE, RUNTIME_EXCEPTION_MSG),
              new Object[] {rootException});
      handleException(rootException);
      isFailure = true;
    } catch (LoomException | InterruptedException | StatusRuntimeException ex) {
      logger.error("Failed to initialize or run the flow {}", flowOrchestrationId.toString(), ex);
      // LoomExceptions supply their own message; an interrupt or gRPC status error instead uses
      // the generic runtime message with the exception's cause as argument, which may be null.
      if (ex instanceof LoomException) {
        errorMessage = ((LoomException) ex).getUnresolvedErrorMessage();
      } else {
        errorMessage =
            new ErrorMessage(
                new I18nString(
                    LOOM_FLOW_ORCHESTRATION_RESOURCE_BUNDLE, RUNTIME_EXCEPTION_MSG),
                new Object[] {ex.getCause()});
      }
      handleException(ex);
      isFailure = true;
    } catch (FailsafeException ex) {
      // A Failsafe exception out of the polling loop is treated as a cancellation: the status is
      // read once more and isFailure stays false, so no Failed overall status is written over the
      // service's own status.
      logger.warn("flow {} got canceled - {}", flowOrchestrationId, ex.getMessage());
      latestStatus = statusService.getOverallStatus(flowOrchestrationId, 0, session);
      isFailure = false;
    } catch (Throwable t) {
      // Catch-all for anything else, including the Preconditions failures above; the message
      // argument is a fixed text rather than the throwable.
      logger.error("Failed to run the flow {}", flowOrchestrationId.toString(), t);
      errorMessage =
          new ErrorMessage(
              new I18nString(
                  LOOM_FLOW_ORCHESTRATION_RESOURCE_BUNDLE, RUNTIME_EXCEPTION_MSG),
              new Object[] {"An unexpected error is caught"});
      handleException(t);
      isFailure = true;
    } finally {
      // The failure update runs inside its own try so that an exception there cannot skip the
      // cleanup, instrumentation and post-run actions in the inner finally block.
      try {
        if (isFailure) {
          updateStatusWhenFlowRunFailing(errorMessage);
        }
      } catch (Throwable t) {
        logger.warn("Caught throwable when updating status of failing run", t);
      } finally {
        // Cleanup runs on every path, including success and cancellation, and removes the per-run
        // connections and the session.
        cleanUpEnvironment();

        // If the status is not reported, consider it a Failure.
        String statusStr = isFailure ? "Failed" : "Success";
        if (latestStatus != null && latestStatus.runningStatus != null) {
          statusStr = latestStatus.runningStatus.toString();
        }

        Instrumenter.EventBuilder runComplete =
            Instrumenter.createEvent("flow.complete")
                .addProp("status", statusStr)
                .addStatusProps(latestStatus)
                .addOrchestrationContextProps(flowOrchestrationContext);
        Instrumenter.instrument(runComplete);

        // Sends one event per flow processor error in the final output row counts; nothing is sent
        // when there is no status or no row counts.
        instrumentFlowProcessorErrors();

        // Only a Finished status counts as success. For example, a run polled to Cancelled gives
        // false, so actions marked run-only-on-success are skipped and the rest receive false.
        boolean isSuccess =
            latestStatus != null && latestStatus.runningStatus == RunningStatus.Finished;
        // Actions run in list order on this thread; an exception from one of them leaves the
        // finally block and stops the actions after it.
        postFlowRunActions.forEach(
            action -> {
              if (!isSuccess && action.runOnlyOnSuccess()) {
                logger.info("Skipping post-flow run action {}", action.getClass());
              } else {
                logger.info("Executing post-flow run action {}", action.getClass());
                action.execute(isSuccess, flowOrchestrationContext);
              }
            });
      }
    }
  }

  public FlowEditSession getSession() {
    return this.session;
  }

  /**
   * Removes each runtime connection id that the generator handed out, then removes the session
   * from the query session service. Before initialization there is no generator, so only the
   * session is removed.
   */
  public void cleanUpEnvironment() {
    if (this.flowRuntimeConnectionIdGenerator != null) {
      this.flowRuntimeConnectionIdGenerator.getFlowRuntimeConnectionIds().forEach(connectionId -> {
        RemoveConnectionParamsPresModel presModel = new RemoveConnectionParamsPresModel();
        presModel.connectionId = connectionId;
        connectionService.removeConnection(presModel, this.session);
      });
    }
    if (this.session != null) {
      this.querySessionService.removeSession(this.session);
    }
  }

  /**
   * Requires latestStatus to be set, which happens once initializeEnvironment has started; true
   * only for the Finished status.
   */
  public boolean isFinishedSuccessful() {
    return latestStatus.runningStatus == RunningStatus.Finished;
  }

  /**
   * Keeps the selected output steps that exist in the document and turns them into node paths: a
   * top-level output node gives its id, and an output node one level inside a container gives
   * "containerId/nodeId". For example, container c1 holding selected output o2 gives "c1/o2".
   * Deeper nesting is not searched, and the order follows the document's node map.
   */
  private List<String> getOutputStepNodePaths(LoomDoc loomDoc, List<String> outputStepIds) {
    List<String> result = new ArrayList<>();
    for (Node node : loomDoc.getNodes().values()) {
      if (node.getBaseType() == NodeBaseType.output && outputStepIds.contains(node.getId())) {
        result.add(node.getId());
      } else if (node instanceof Container) {
        Container container = (Container) node;
        for (Node nodeInsideContainer : container.getLoomContainer().getNodes().values()) {
          if (nodeInsideContainer.getBaseType() == NodeBaseType.output
              && outputStepIds.contains(nodeInsideContainer.getId())) {
            result.add(container.getId() + "/" + nodeInsideContainer.getId());
          }
        }
      }
    }

    return result;
  }

  /**
   * Row-count errors of other types are skipped here because they were already instrumented or
   * reported where they were raised.
   */
  private void instrumentFlowProcessorErrors() {
    if (latestStatus == null || latestStatus.outputRowCounts == null) {
      return;
    }

    latestStatus.outputRowCounts.outputRowCounts.forEach(
        (outputStepId, outputStatus) ->
            outputStatus.errors.forEach(
                error -> {
                  // We only handle errors sent back from the FlowProcessor
                  // Initialization or other errors may also be added to REST-API layer, but those
                  // are captured
                  // in the instrumenter in other areas within Orchestrator
                  if (error instanceof FlowProcessorError) {
                    Instrumenter.EventBuilder errorEvent =
                        Instrumenter.createEvent("flow.run.error")
                            .addProp("outputStepId", outputStepId)
                            .addErrorProps((FlowProcessorError) error)
                            .addOrchestrationContextProps(flowOrchestrationContext);
                    Instrumenter.instrument(errorEvent);
                  }
                }));
  }

  /**
   * Adds initialization exceptions for one output node, and only when it is a WriteToDatabase
   * node. When database writes are disabled, only the disabled exception is added and the
   * authentication check is skipped.
   */
  private void AddExceptionsForWriteToDatabaseNodes(LoomDoc loomDoc, OutputNode outputNode, ListMultimap<String, LoomException> envExceptions) {
    if (outputNode instanceof WriteToDatabase) {
      if (!isWriteToDatabaseAllowed) {
        logger.error(
            "Unable to run the flow, as output node {} is writing to a "
                + "database and Write to database isn't configured for Tableau Server.",
            outputNode.getId());
        envExceptions.put(
            outputNode.getId(),
            new WriteToDatabaseDisabledException(
                new ServerStatusInfo(
                    new TableauErrorCode(-1872072623),
                    TableauErrorSource.Configuration,
                    TableauStatusCode.FAILED_PRECONDITION),
                outputNode.getId(),
                outputNode.getName()));
        return;
      }

      // Without run-as for MSSQL writes, output connections using Windows auth can't be run.
      if (!isWriteToMsSqlUsingRunAsEnabled) {
        WriteToDatabase writeToDatabaseNode = (WriteToDatabase) outputNode;
          try {
            // Check whether the output connection uses Windows authentication.
            boolean usesWindowsAuthForOutput = ConnectionUtils.UsesWindowsAuthForOutput(
                loomDoc,
                writeToDatabaseNode.getId(),
                "authentication");
            if (usesWindowsAuthForOutput) {
              envExceptions.put(
                  writeToDatabaseNode.getId(),
                  new CannotRunFlowWithWindowsAuthException(
                      new ServerStatusInfo(
                          new TableauErrorCode(981754173),
                          TableauErrorSource.Content,
                          TableauStatusCode.FAILED_PRECONDITION),
                          writeToDatabaseNode.getConnectionId(),
                          writeToDatabaseNode.getId(),
                          writeToDatabaseNode.getName()));
            }
          } catch (InvalidMaestroDocumentException e) {
            envExceptions.put(
                writeToDatabaseNode.getId(),
                new CannotRunFlowWithWindowsAuthException(
                    new ServerStatusInfo(
                        new TableauErrorCode(974155501),
                        TableauErrorSource.Content,
                        TableauStatusCode.FAILED_PRECONDITION),
                    writeToDatabaseNode.getConnectionId(),
                    writeToDatabaseNode.getId(),
                    writeToDatabaseNode.getName()));
          }
      }
    }
  }

  /**
   * The methods pulls and sanitizes the flow document, creates database connections and produces
   * input exceptions for the user associated with the flow.
   *
   * @return a multimap of the environment exceptions, keyed by output step id.
   * @throws LoomException an error occurred during the connection setup or data retrieval.
   */
  public ListMultimap<String, LoomException> initializeEnvironment() throws LoomException {
    UUID flowOrchestrationId = flowOrchestrationContext.getOrchestrationId();

    // The end time is zero because the run has not finished; updateStatusWhenFlowRunFailing later
    // reuses the start time from this timing.
    FlowRunTiming flowRunTiming = new FlowRunTiming(System.currentTimeMillis(), 0);
    latestStatus =
        new Status(
            flowOrchestrationId.toString(),
            RunningStatus.Initializing,
            null,
            flowRunTiming,
            SampledState.SampledStateUnknown);
    // Publishes the Initializing status before any slow work, with no output row counts, so that
    // status readers see the run at once.
    statusService.updateOverallStatus(flowOrchestrationId, latestStatus, null);

    ListMultimap<String, LoomException> envExceptions = ArrayListMultimap.create();

    Instrumenter.EventBuilder event =
        Instrumenter.createEvent("flow.initialize")
            .addProp("flowOrchestrationId", flowOrchestrationId.toString());

    // Fetches the registry copy on each call; when it exists, its document properties are added to
    // the initialization event before the event is sent.
    maestroDocument = retrieveMaestroDoc();
    if (maestroDocument != null) {
      event.addMaestroDocProps(maestroDocument);
    }
    Instrumenter.instrument(event);

    // The registry document, when present, is the one rewritten below, and the context's own
    // document is only a fallback.
    LoomDoc loomDoc = maestroDocument != null ? maestroDocument.getLoomDoc() : flowOrchestrationContext.getLoomDoc();

    // Sets the override values as current values, so the attribute resolution in every rewrite
    // below sees them.
    loomDoc.getParameters().setCurrentValues(flowOrchestrationContext.getParameterOverrides());

    MaestroDocumentSanitizer.sanitize(loomDoc);

    // The rewrites below run in this order and edit the document's attributes in place, together
    // with the connection info map, which at this point is keyed by the original connection ids;
    // they must therefore all come before the runtime ids are swapped in.
    fixSqlProxyConnectionAttributes(loomDoc);

    updateFlowConnectionOAuthAttributes(loomDoc);

    updateSiteIdInConnectionAttribute(loomDoc);

    attachInstanceUrlToPredictionNodes(loomDoc);

    // Must come before fixUpInitialSql, which compares and copies the one-time SQL value without
    // touching the injected flow name.
    setInitialSqlPassthroughConnectionAttributes(loomDoc);

    fixUpInitialSql(loomDoc);

    // From here on, the context holds the runtime-id document and connection info map, and every
    // later step reads them from the context rather than from the local variable.
    updateFlowConnectionIdsIntoFlowOrchestrationContext(loomDoc);

    // Output checks come before connecting inputs so that publishing, path and database errors are
    // recorded even if input connection fails later.
    addExceptionsForOutputNodes(envExceptions);

    initializeInputConnections(envExceptions, loomDoc.getParameters());

    return envExceptions;
  }

  /**
   * Collects exceptions for the selected output steps: missing publishing URLs first, then
   * unapproved output paths and write-to-database restrictions. Every selected id must name an
   * OutputNode, since the cast fails otherwise. One step can gather several exceptions, because
   * the multimap keeps every value put under a key.
   */
  private void addExceptionsForOutputNodes(ListMultimap<String, LoomException> envExceptions) {
    Map<String, FlowOrchestrationException> publishingExceptions =
        storePublishingServerUrlsForOutputSteps();

    // The forMap view lets putAll copy the plain map entries into the list multimap, one exception
    // per publishing step.
    envExceptions.putAll(Multimaps.forMap(publishingExceptions));

    LoomDoc loomDocFromFlowOrchestrationContext = flowOrchestrationContext.getLoomDoc();
    for (String outputStepId : flowOrchestrationContext.getOutputStepIds()) {
      OutputNode outputNode = (OutputNode) loomDocFromFlowOrchestrationContext.getAllNodes().get(outputStepId);
      // The allowed temp directories are copied into a new list before the check, and the output
      // node's path is resolved with the context document's parameters.
      if (flowOrchestratorUtils.outputNodeHasInvalidOutputPath(outputNode,
          loomDocFromFlowOrchestrationContext.getParameters(), new LinkedList<>(session.getAllowedFlowOutputTempDirs()))) {
        envExceptions.put(
            outputStepId,
            new UnapprovedOutputFilePathException(
                new ServerStatusInfo(
                    new TableauErrorCode(1515843800),
                    TableauErrorSource.Configuration,
                    TableauStatusCode.FAILED_PRECONDITION),
                outputStepId,
                outputNode.getName()));
      }

      AddExceptionsForWriteToDatabaseNodes(loomDocFromFlowOrchestrationContext, outputNode, envExceptions);
    }
  }

  /**
  * Assign unique connection ids for each runtime connection id.
  */
  private void updateFlowConnectionIdsIntoFlowOrchestrationContext(LoomDoc originalLoomDoc)
      throws FlowRuntimeConnectionIdNotFoundException {
    // The generator is seeded with this run's orchestration id, so the ids it assigns differ from
    // one run to the next.
    UUID flowOrchestrationId = flowOrchestrationContext.getOrchestrationId();
    Map<String, Map<String, String>> originalConnectionInfoMap =
        flowOrchestrationContext.getConnectionInfoMap();

    flowRuntimeConnectionIdGenerator =
        new FlowRuntimeConnectionIdGenerator(flowOrchestrationId.toString());
    // Rewrites both the document and the connection info map to the runtime ids;
    // cleanUpEnvironment later removes the ids that this generator reports.
    flowRuntimeConnectionIdGenerator.updateConnectionIdsToFlowRuntimeConnectionIds(
        originalLoomDoc, originalConnectionInfoMap);
    LoomDoc updatedLoomDoc = flowRuntimeConnectionIdGenerator.getUpdatedLoomDoc();
    Map<String, Map<String, String>> updatedConnectionInfoMap =
        flowRuntimeConnectionIdGenerator.getUpdatedConnectionInfoMap();

    // Both replacements are written back to the context, which is why later steps read the
    // document and the map from the context rather than from the argument.
    flowOrchestrationContext.setLoomDoc(updatedLoomDoc);
    flowOrchestrationContext.setConnectionInfoMap(updatedConnectionInfoMap);
  }

  /*
  *  Set the site attribute of each connection in the loomDoc object to the session's site id,
  *  and update the site id in the connection info map.
  * */
  private void updateSiteIdInConnectionAttribute(LoomDoc loomDoc) {
    // session can be null, in which case nothing is updated.
    if (this.session != null) {
      // Each document connection gets a "site" attribute holding the session's site id as a
      // string, for example a site id of 7 gives "7". The attributes are written back as a
      // SqlConnection.
      for (String connectionId : loomDoc.getConnections().keySet()) {
        DataConnection connection = loomDoc.getConnections().get(connectionId);
        Map<String, String> connectionAttrsFromLoomDoc;
        try {
          connectionAttrsFromLoomDoc = connection.getConnectionAttributes(loomDoc.getParameters());
        } catch (InvalidMaestroDocumentException e) {
          throw new RuntimeException(e);
        }

        connectionAttrsFromLoomDoc.put("site", String.valueOf(this.session.getSiteId()));
        ((SqlConnection) connection).setConnectionAttributes(connectionAttrsFromLoomDoc);
      }
      // The context's connection info map receives the same site id, so both attribute sources
      // agree before connecting.
      flowOrchestrationContext.updateConnectionMapSiteId(this.session.getSiteId());
    }
  }

  /**
   * Copies the server-side "oauth-client" value into the document attributes of each connection
   * whose info map entry has one. Connections without an entry, or whose entry lacks the value,
   * are left as they are.
   */
  private void updateFlowConnectionOAuthAttributes(LoomDoc loomDoc) {
    Map<String, Map<String, String>> connectionInfoMap =
        flowOrchestrationContext.getConnectionInfoMap();

    for (String connectionId : loomDoc.getConnections().keySet()) {
      DataConnection connection = loomDoc.getConnections().get(connectionId);
      Map<String, String> connectionAttrsFromLoomDoc = null;
      try {
        connectionAttrsFromLoomDoc = connection.getConnectionAttributes(loomDoc.getParameters());
      } catch (InvalidMaestroDocumentException e) {
        throw new RuntimeException(e);
      }

      if (connectionInfoMap.get(connectionId) != null) {
        String oauthClient = connectionInfoMap.get(connectionId).get("oauth-client");
        if (oauthClient != null) {
          connectionAttrsFromLoomDoc.put("oauth-client", oauthClient);
          ((SqlConnection) connection).setConnectionAttributes(connectionAttrsFromLoomDoc);
        }
      }
    }
  }

  // When the Initial SQL feature is used, inject the flow name into the connection attributes
  // of both the loom doc and the connection info map.
  private void setInitialSqlPassthroughConnectionAttributes(LoomDoc loomDoc) {
    // Adds the flow name under ":flow-name" to both the document attributes and the connection
    // info map entry, only for connections that have an info map entry and a non-empty
    // "one-time-sql" attribute in the document. The info map entry is changed in place.
    Map<String, Map<String, String>> connectionInfoMap =
        flowOrchestrationContext.getConnectionInfoMap();

    logger.info("Injecting Initial SQL connection attributes");
    for (String connectionId : loomDoc.getConnections().keySet()) {
      logger.info("Data source connection id {}", connectionId);
      DataConnection connectionFromLoomDoc = loomDoc.getConnections().get(connectionId);
      Map<String, String> connectionAttributesFromLoomDoc;
      try {
        connectionAttributesFromLoomDoc =
            connectionFromLoomDoc.getConnectionAttributes(loomDoc.getParameters());
      } catch (InvalidMaestroDocumentException e) {
        throw new RuntimeException(e);
      }

      Map<String, String> connectionAttributesFromConnectionInfoMap =
          connectionInfoMap.get(connectionId);
      if (connectionAttributesFromConnectionInfoMap != null) {

        if (connectionAttributesFromLoomDoc.containsKey("one-time-sql")
            && !connectionAttributesFromLoomDoc.get("one-time-sql").isEmpty()) {
          injectInitialSqlConnectionAttributes(connectionAttributesFromLoomDoc, "Loom Doc");
          injectInitialSqlConnectionAttributes(
              connectionAttributesFromConnectionInfoMap, "Connection Info Map");

          ((SqlConnection) connectionFromLoomDoc).setConnectionAttributes(connectionAttributesFromLoomDoc);
        } else {
          logger.info("No Initial SQL so no attributes injected");
        }
      }
    }
  }

  /**
   * Writes the context's flow name into the given map under ":flow-name"; the description is used
   * only in the log message.
   */
  private void injectInitialSqlConnectionAttributes(
      Map<String, String> connectionAttributes, String description) {
    logger.info("Injecting Initial SQL attributes for {}", description);
    logger.info("Setting FlowName==>{}", flowOrchestrationContext.getFlowName());
    connectionAttributes.put(":flow-name", flowOrchestrationContext.getFlowName());
  }

  /**
   * Rewrites only connections that the helper recognizes as SqlProxy connections. For each one,
   * the host in both the document attributes and the info map entry is set from the current data
   * server URL, and the flow user id is attached as a string.
   */
  private void fixSqlProxyConnectionAttributes(LoomDoc loomDoc) {
    for (String connectionId : loomDoc.getConnections().keySet()) {
      DataConnection connection = loomDoc.getConnections().get(connectionId);
      Map<String, String> connectionAttrsFromLoomDoc = null;
      try {
        connectionAttrsFromLoomDoc = connection.getConnectionAttributes(loomDoc.getParameters());
      } catch (InvalidMaestroDocumentException e) {
        throw new RuntimeException(e);
      }
      if (!SqlProxyConnectionHelper.isSqlProxyConnection(connectionAttrsFromLoomDoc)) {
        continue;
      }

      Map<String, String> connectionAttrsFromServer =
          flowOrchestrationContext.getConnectionInfoMap().get(connectionId);
      // A SqlProxy connection without server info gets an empty entry, so that the host and user
      // rewrites below have a map to write into and the later connect step finds attributes.
      if (connectionAttrsFromServer == null) {
        logger.warn("SqlProxy connection {} was missing from connection info. Adding empty connection attributes.", connectionId);
        flowOrchestrationContext.getConnectionInfoMap().put(connectionId, new HashMap<>());
        connectionAttrsFromServer = flowOrchestrationContext.getConnectionInfoMap().get(connectionId);
      }

      // Update the host attribute of the sqlproxy connection attributes to be the current dataserver
      // we are running on.
      final URL dataserverUrl = dataServerAdapter.getDataServerUrl();
      SqlProxyConnectionHelper.updateHostForSqlProxyConnection(
          connectionAttrsFromLoomDoc, dataserverUrl);

      // Update the host for the connection attributes from the connection info map as well.
      SqlProxyConnectionHelper.updateHostForSqlProxyConnection(
          connectionAttrsFromServer, dataserverUrl);

      SqlProxyConnectionHelper.attachUserForSqlProxyConnection(
          connectionAttrsFromServer, flowOrchestrationContext.getFlowUserId().toString());

      SqlProxyConnectionHelper.attachUserForSqlProxyConnection(
          connectionAttrsFromLoomDoc, flowOrchestrationContext.getFlowUserId().toString());

      ((SqlConnection) connection).setConnectionAttributes(connectionAttrsFromLoomDoc);
    }
  }

  /**
   * Translates a failed connect into an exception for the user. noDriver and badPassword have
   * their own types; every other error code becomes a connection failure carrying the joined error
   * summary. That failure is the published-data-source kind when the attributes' class is the
   * SqlProxy class, and the remote-server kind otherwise.
   */
  private static FlowOrchestrationConnectionException buildFlowOrchestrationConnectionException(
      String connectionId,
      String connectionName,
      String serverName,
      ConnectionErrorPresModel connectionError,
      Map<String, String> connectionAttributes) {
    // A null error is rejected up front because the switch below reads its error code.
    Preconditions.checkArgument(connectionError != null, "connectionError is null");

    boolean isSqlProxy =
        LoadSqlProxyCompiler.SQLPROXY_DB_CLASS.equals(connectionAttributes.get("class"));

    FlowOrchestrationConnectionException exception;
    switch (connectionError.errorCode) {
      case noDriver:
        exception =
            new MissingInputDriverException(
                new ServerStatusInfo(
                    new TableauErrorCode(-986375181),
                    TableauErrorSource.Configuration,
                    TableauStatusCode.FAILED_PRECONDITION),
                connectionId,
                connectionName,
                serverName);
        break;
      case badPassword:
        exception =
            new InvalidInputCredentialsException(
                new ServerStatusInfo(
                    new TableauErrorCode(-2022780397),
                    TableauErrorSource.Client,
                    TableauStatusCode.UNAUTHENTICATED),
                connectionId,
                connectionName,
                serverName);
        break;
      default:
        {
          String errorSummary = getConnectionErrorSummary(connectionError);

          exception =
              isSqlProxy
                  ? new ConnectToPublishedDataSourceFailureException(
                      new ServerStatusInfo(
                          new TableauErrorCode(510073388),
                          TableauErrorSource.DataSource,
                          TableauStatusCode.UNAVAILABLE),
                      connectionId,
                      connectionName,
                      serverName,
                      errorSummary)
                  : new ConnectToRemoteServerFailureException(
                      new ServerStatusInfo(
                          new TableauErrorCode(1511590419),
                          TableauErrorSource.DataSource,
                          TableauStatusCode.UNAVAILABLE),
                      connectionId,
                      connectionName,
                      serverName,
                      errorSummary);
          break;
        }
    }

    return exception;
  }

  // Use Maestro document to retrieve the list of input connectionIds, build knowledge of which
  // connectionIds are needed by which output steps.
  // Then use ConnectionInfo to map inputs and connect to them, and add the connected connectionIds,
  // otherwise, add exception.
  private void initializeInputConnections(
      ListMultimap<String, LoomException> envExceptions, ParameterScope parameterScope) {
    Map<String, FlowOrchestrationException> connExceptions = new HashMap<>();

    // This is the runtime-id document, so the parameters, file paths, name map and step map built
    // below are all keyed by runtime connection ids.
    LoomDoc loomDoc = flowOrchestrationContext.getLoomDoc();

    // Create Maestro Document input parameters
    Map<String, ConnectToServerParamsPresModel> inputConnectionParams =
        createInputConnectionParams(
            parameterScope,
            loomDoc.getConnections(),
            flowOrchestrationContext.getConnectionInfoMap(),
            connExceptions,
            flowOrchestrationContext.getHyperDecryptionKey(),
            isPublishFlowExtractKeychainEnabled);

    Map<String, String> inputConnectionFilePaths =
        MaestroPackagedDocumentUtils.getConnectionIdToFilePathMap(
            loomDoc.getParameters(), loomDoc.getConnections());

    Map<String, StringParameter> connectionIdNameMap =
        flowOrchestratorUtils.buildConnectionIdNameMap(flowOrchestrationContext);

    Set<String> includedOutputStepIds = new HashSet<>(flowOrchestrationContext.getOutputStepIds());

    // All output steps are mapped, not just the selected ones, so that
    // applyConnectionExceptionToOutputSteps can tell a connection used only by unselected steps
    // from one used by none.
    List<String> allOutputStepIds = findAllOutputStepIds();
    Multimap<String, String> connectionIdToOutputStepsMap =
        buildConnectionIdToOutputStepsMap(allOutputStepIds);

    // Starts as null and is created on the first file that is moved, then reused for all later
    // files of this run.
    Path tempDirPath = null;
    for (String flowRuntimeConnectionId : getUsedConnectionIds(loomDoc)) {
      // Empty when no selected or unselected output step is reachable from this connection; the
      // apply method then spreads the exception over every selected step.
      Collection<String> outputStepIds = connectionIdToOutputStepsMap.get(flowRuntimeConnectionId);

      if (connExceptions.containsKey(flowRuntimeConnectionId)) {
        applyConnectionExceptionToOutputSteps(
            connExceptions.get(flowRuntimeConnectionId),
            outputStepIds,
            includedOutputStepIds,
            envExceptions);
        continue;
      }

      // Exceptions use the original id, which the user knows; the name map is of the run's
      // document, keyed by the runtime ids.
      String originalConnectionId = this.flowRuntimeConnectionIdGenerator.getOriginalConnectionId(
          flowRuntimeConnectionId);
      String connectionName;
      try {
        // A connection missing from the name map gets an empty name instead of failing the lookup.
        connectionName =
            connectionIdNameMap.getOrDefault(flowRuntimeConnectionId, new StringParameter(""))
                .getValue(parameterScope);
      } catch (InvalidMaestroDocumentException e) {
        throw new RuntimeException(e);
      }

      // If this the connection being checked is an import connection with an invalid file path,
      // record an exception and continue trying to connect to other connections.
      if (inputConnectionFilePaths.containsKey(flowRuntimeConnectionId)) {
        String filePath = inputConnectionFilePaths.get(flowRuntimeConnectionId);
        if (replaceFilesWithSymlinks) {
          tempDirPath = replaceFileWithSymlink(filePath, tempDirPath);
        }

        // The session's allowed input directories are copied into a new list for the check, and
        // the session must be set on this path.
        List<String> allowedFlowInputDirs = new LinkedList<>(session.getAllowedFlowInputDirs());
        if (!flowOrchestratorUtils.isValidInputPath(filePath, allowedFlowInputDirs)) {
          FlowOrchestrationException exception =
              new UnapprovedInputFilePathException(
                  new ServerStatusInfo(
                      new TableauErrorCode(-571511102),
                      TableauErrorSource.Configuration,
                      TableauStatusCode.FAILED_PRECONDITION),
                  originalConnectionId,
                  connectionName);

          applyConnectionExceptionToOutputSteps(
              exception, outputStepIds, includedOutputStepIds, envExceptions);
          continue;
        }
      }

      // Attempt to connect to the data source. If the connection fails, then record the exception
      // but continue trying to connect to other connections.
      ConnectToServerParamsPresModel connectToServerParam =
          inputConnectionParams.get(flowRuntimeConnectionId);

      // The session is passed as an Optional, so a null session is allowed by this call.
      ConnectToServerResultPresModel connectResult =
          connectionService.connectToServer(
              connectToServerParam, Optional.ofNullable(session), Locale.getDefault());

      // if we were able to connect to vizql, but failed to connect to the online data source,
      // connectResult.connectionAttributes will be null. This happens for embedded connections.
      if (connectResult.error != null) {
        // The server name comes from the result's attributes when the service returned them, and
        // from the attributes that were sent otherwise.
        String serverName = connectResult.connectionAttributes != null
            ? getConnectionServerName(connectResult.connectionAttributes)
            : getConnectionServerName(connectToServerParam.connectionAttributes);

        FlowOrchestrationException exception = buildFlowOrchestrationConnectionException(
            originalConnectionId,
            connectionName,
            serverName,
            connectResult.error,
            connectToServerParam.connectionAttributes);

        applyConnectionExceptionToOutputSteps(
            exception, outputStepIds, includedOutputStepIds, envExceptions);
        continue;
      }

      // The user-reference check runs only when the configuration does not allow such data sources
      // as input.
      if (!LoomLangConfig.getSupportDataSourceWithUserReferenceAsInput()) {
        checkUserReferenceForPublishedDataSourceConnection(
            connectResult,
            loomDoc,
            envExceptions,
            originalConnectionId,
            outputStepIds,
            includedOutputStepIds);
      }
    }
  }

  /**
   * Moves the file into a temporary subdirectory, keeping its file name, and creates a hard link
   * at the original path that points to the moved file. The directory is created on the first call
   * and returned so that the caller can pass it back. Any IO error is rethrown unchecked and ends
   * initialization.
   */
  private Path replaceFileWithSymlink(String filePathString, Path tempDirPath) {
    Path filePath = Paths.get(filePathString);
    try {
      if (tempDirPath == null) {
        tempDirPath = TempFileProvider.getInstance().getSubDir(UUID.randomUUID().toString());
      }
      Path tempFilePath = Files.move(filePath, tempDirPath.resolve(filePath.getFileName()));
      Files.createLink(filePath, tempFilePath);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    return tempDirPath;
  }

  /**
   * For each prediction super node with a connection id, copies a non-blank "instanceurl" from the
   * server info into that connection's document attributes. Nodes whose connection is missing from
   * either the document or the info map are skipped.
   */
  private void attachInstanceUrlToPredictionNodes(LoomDoc loomDoc) {
    final Map<String, Map<String, String>> connectionInfoMap =
        flowOrchestrationContext.getConnectionInfoMap();

    for (Node node : loomDoc.getAllNodes().values()) {
      if (node instanceof SuperPredictionNode) {
        final SuperPredictionNode superNode = (SuperPredictionNode) node;
        String connectionId = getPredictionNodeConnectionId(superNode);
        if (connectionId != null) {
          Map<String, String> attributesFromServer = connectionInfoMap.get(connectionId);

          DataConnection connection = loomDoc.getConnections().get(connectionId);
          if (connection != null && attributesFromServer != null) {
            Map<String, String> connectionAttrsFromLoomDoc = null;
            try {
              connectionAttrsFromLoomDoc = connection.getConnectionAttributes(loomDoc.getParameters());
            } catch (InvalidMaestroDocumentException e) {
              throw new RuntimeException(e);
            }

            String instanceUrl = attributesFromServer.get("instanceurl");
            if (StringUtils.isNotBlank(instanceUrl)) {
              connectionAttrsFromLoomDoc.put("instanceurl", instanceUrl);
            }

            ((SqlConnection) connection).setConnectionAttributes(connectionAttrsFromLoomDoc);
          }
        }
      }
    }
  }

  // Make up for mismatched Initial SQL connection attributes
  private void fixUpInitialSql(LoomDoc loomDoc) {
    Map<String, Map<String, String>> connectionInfoMap =
        flowOrchestrationContext.getConnectionInfoMap();

    logger.info("Fixing up mismatched Initial SQL connection attributes");
    for (String connectionId : loomDoc.getConnections().keySet()) {
      logger.info("Data source connection id {}", connectionId);
      DataConnection connectionFromLoomDoc = loomDoc.getConnections().get(connectionId);
      Map<String, String> connectionAttributesFromLoomDoc;
      try {
        connectionAttributesFromLoomDoc =
            connectionFromLoomDoc.getConnectionAttributes(loomDoc.getParameters());
      } catch (InvalidMaestroDocumentException e) {
        throw new RuntimeException(e);
      }

      Map<String, String> connectionAttributesFromConnectionInfoMap =
          connectionInfoMap.get(connectionId);
      if (connectionAttributesFromLoomDoc == null) {
        logger.warn("LoomDoc connection attributes are null");
        continue;
      }
      if (connectionAttributesFromConnectionInfoMap == null) {
        logger.warn("ConnectionInfoMap connection attributes are null");
        continue;
      }

      if (connectionAttributesFromLoomDoc.containsKey("one-time-sql")
          && connectionAttributesFromConnectionInfoMap.containsKey("one-time-sql")) {
        String loomDocInitialSql = connectionAttributesFromLoomDoc.get("one-time-sql");
        String connectionInfoMapInitialSql =
            connectionAttributesFromConnectionInfoMap.get("one-time-sql");
        if (!connectionInfoMapInitialSql.equals(loomDocInitialSql)) {
          logger.info("Updating ConnectionInfoMap initial sql from LoomDoc initial sql");
          connectionAttributesFromConnectionInfoMap.put("one-time-sql", loomDocInitialSql);
        }
      } else {
        logger.info("No Initial SQL so nothing to fix up");
      }
    }
  }

  /**
   * For the connection that is specific to a custom data source (not an embedded nor an online data
   * source)
   */
  private void checkUserReferenceForPublishedDataSourceConnection(
      ConnectToServerResultPresModel connectResult,
      LoomDoc loomDoc,
      ListMultimap<String, LoomException> envExceptions,
      String originalConnectionId,
      Collection<String> outputStepIds,
      Set<String> includedOutputStepIds) {
    // Verify if the connection is a publish data source connection, and there is user reference in
    // the data source.

    if (connectResult != null
        && connectResult.error == null
        && connectResult.connectionAttributes != null
        && LoadSqlProxyCompiler.SQLPROXY_DB_CLASS.equals(
            connectResult.connectionAttributes.get("class"))) {

      logger.info(
          "For published data source connection id {}, checking if there is a user reference",
          connectResult.connectionId);

      ParameterScope parameterScope = loomDoc.getParameters();
      // Walks every node in the document; nodes that are not LoadSqlProxy nodes are ignored.
      for (Node node : loomDoc.getAllNodes().values()) {
        if (node instanceof LoadSqlProxy) {
          LoadSqlProxy loadSqlProxyNode = (LoadSqlProxy) node;

          // A fresh copy per node, so the dbname of one node never leaks into the check of
          // another.
          HashMap<String, String> mergedConnectionAttrs =
              new HashMap<>(connectResult.connectionAttributes);

          Map<String, String> resolvedAttrsFromNode = null;
          try {
            // Attributes are resolved before the connection id is compared, so a resolution error
            // on any LoadSqlProxy node is recorded under that node's id, even when the node uses
            // another connection.
            resolvedAttrsFromNode = loadSqlProxyNode.getConnectionAttributes(parameterScope);
          } catch (InvalidMaestroDocumentException e) {
            envExceptions.put(loadSqlProxyNode.getId(), e);
          }

          if (connectResult.connectionId.equals(loadSqlProxyNode.getConnectionId()) && resolvedAttrsFromNode != null) {
            String dbName = resolvedAttrsFromNode.get("dbname");

            // A missing or empty dbname cannot be checked, so it is reported against the dependent
            // output steps and the loop moves on to the next node.
            if (StringUtils.isEmpty(dbName)) {
              logger.error(
                  "There is no dbName for published data source with connection id {} in node {}",
                  connectResult.connectionId,
                  node.getName());

              PublishedDataSourceMissingDBNameException exception =
                  new PublishedDataSourceMissingDBNameException(
                      new ServerStatusInfo(
                          new TableauErrorCode(827017268),
                          TableauErrorSource.Content,
                          TableauStatusCode.INVALID_ARGUMENT),
                      node.getId(),
                      node.getName(),
                      originalConnectionId);

              applyConnectionExceptionToOutputSteps(
                  exception, outputStepIds, includedOutputStepIds, envExceptions);
              continue;
            }

            mergedConnectionAttrs.put("dbname", dbName);

            checkUserReferenceForSinglePublishDatasource(
                connectResult,
                envExceptions,
                originalConnectionId,
                outputStepIds,
                includedOutputStepIds,
                mergedConnectionAttrs,
                loadSqlProxyNode.getId(),
                loadSqlProxyNode.getName());
          }
        }
      }
    }
  }

  @VisibleForTesting
  public Set<String> getUsedConnectionIds(LoomDoc loomDoc) {
    Set<String> usedConnectionIds = new HashSet<>();
    for (Node node : loomDoc.getAllNodes().values()) {
      if (node instanceof InputNode) {
        InputNode inputNode = (InputNode) node;
        usedConnectionIds.add(inputNode.getConnectionId());
      } else if (node instanceof WriteToDatabase) {
        WriteToDatabase inputNode = (WriteToDatabase) node;
        usedConnectionIds.add(inputNode.getConnectionId());
      } else if (node instanceof SuperPredictionNode) {
        SuperPredictionNode superNode = (SuperPredictionNode) node;
        String connectionId = getPredictionNodeConnectionId(superNode);
        if (connectionId != null) {
          usedConnectionIds.add(connectionId);
        }
      }
    }

    return Sets.intersection(
      usedConnectionIds,
      new HashSet<>(loomDoc.getConnectionIds()));
  }

  /**
   * The action node must be a PredictionNode, since the cast fails otherwise; only the one
   * settings subtype tested below carries a connection id, and all other settings yield null.
   */
  private String getPredictionNodeConnectionId(SuperPredictionNode superNode) {
    PredictionNode predictionNode = (PredictionNode) superNode.getActionNode();
    PredictionSettings settings = predictionNode.getPredictionSettings();

    if (settings instanceof SalesforcePredictionSettings) {
      return ((SalesforcePredictionSettings) settings).getConnectionId();
    }

    return null;
  }

  // It doesn't matter which data source(unpublished or published) we want to check for user
  // reference,
  // so connectResult.ConnectionId is connectionId for both.
  private void checkUserReferenceForSinglePublishDatasource(
      ConnectToServerResultPresModel connectResult,
      ListMultimap<String, LoomException> envExceptions,
      String originalConnectionId,
      Collection<String> outputStepIds,
      Set<String> includedOutputStepIds,
      HashMap<String, String> mergedConnectionAttrs,
      String sqlProxyNodeId,
      String sqlProxyNodeName) {
    // Asks the connection service whether the data source named by the merged attributes, dbname
    // included, uses user functions; the second argument is null rather than the run's session.
    CheckHasUserReferenceParamsPresModel checkHasUserReferenceParamsPresModel =
        new CheckHasUserReferenceParamsPresModel();

    checkHasUserReferenceParamsPresModel.connectionId = connectResult.connectionId;
    checkHasUserReferenceParamsPresModel.connectionAttributes = mergedConnectionAttrs;

    CheckHasUserReferenceResultPresModel checkHasUserReferenceResult =
        connectionService.checkHasUserReference(checkHasUserReferenceParamsPresModel, null);

    String dbName = mergedConnectionAttrs.get("dbname");
    // An error from the check itself is reported as a connection failure with the joined error
    // summary, and no user-reference verdict is drawn.
    if (checkHasUserReferenceResult.error != null) {
      String serverName = connectResult.connectionAttributes != null
          ? getConnectionServerName(connectResult.connectionAttributes)
          : getConnectionServerName(mergedConnectionAttrs);

      logger.error(
          "Unable to connect to the published data source with connection ID {} and dbName {}, because there is connection error.",
          originalConnectionId,
          dbName);

      String errorSummary = getConnectionErrorSummary(checkHasUserReferenceResult.error);

      FlowOrchestrationException exception =
          new ConnectToPublishedDataSourceFailureException(
              new ServerStatusInfo(
                  new TableauErrorCode(519420467),
                  TableauErrorSource.DataSource,
                  TableauStatusCode.UNKNOWN),
              originalConnectionId,
              sqlProxyNodeName,
              serverName,
              errorSummary);

      applyConnectionExceptionToOutputSteps(
          exception, outputStepIds, includedOutputStepIds, envExceptions);
    } else {
      logger.info(
          "For published data source with connectionId {} and dbName {}, the result for checking user reference is {}.",
          connectResult.connectionId,
          dbName,
          checkHasUserReferenceResult.hasUserReference);

      // Only a positive verdict produces an exception; a data source without user references
      // passes silently.
      if (checkHasUserReferenceResult.hasUserReference) {

        logger.error(
            "Unable to connect to the published data source with connection ID {} and dbName {}, because it includes user functions that filter or restrict access to the full data by user.",
            connectResult.connectionId,
            dbName);

        PublishedDataSourceHasUserReferenceException exception =
            new PublishedDataSourceHasUserReferenceException(
                new ServerStatusInfo(
                    new TableauErrorCode(-1051529674),
                    TableauErrorSource.Content,
                    TableauStatusCode.INVALID_ARGUMENT),
                sqlProxyNodeId,
                sqlProxyNodeName,
                originalConnectionId);

        applyConnectionExceptionToOutputSteps(
            exception, outputStepIds, includedOutputStepIds, envExceptions);
      }
    }
  }

  /**
   * Records one exception against the selected steps among those that depend on the connection.
   * For example, dependents {o1, o2} with selected {o2, o3} record it on o2 only. Dependents {o4}
   * or none record it on o2 and o3. With no selected steps at all, it goes under the empty key,
   * which matches no run-to specifier.
   */
  private void applyConnectionExceptionToOutputSteps(
      LoomException connException,
      Collection<String> outputStepIds,
      Set<String> includedOutputStepIds,
      ListMultimap<String, LoomException> envExceptions) {
    logger.error("Connection exception", connException);

    boolean exceptionApplied = false;
    for (String outputStepId : outputStepIds) {
      if (includedOutputStepIds.contains(outputStepId)) {
        envExceptions.put(outputStepId, connException);
        exceptionApplied = true;
      }
    }

    if (!exceptionApplied) {
      if (includedOutputStepIds.isEmpty()) {
        // if there are no output nodes, just use an empty string as the output node ID.
        envExceptions.put("", connException);
      } else {
        // In this case, there was a connection problem that isn't associated with a specific
        // output node, so add it to all selected output nodes.
        includedOutputStepIds.forEach(outputStepId -> envExceptions.put(outputStepId, connException));
      }
    }
  }

  /**
   * Returns the ids of every output node in the context document, selected or not, in the order of
   * the document's node map.
   */
  private List<String> findAllOutputStepIds() {
    LoomDoc loomDoc = flowOrchestrationContext.getLoomDoc();
    Map<String, Node> nodes = loomDoc.getAllNodes();
    return nodes.values()
        .stream()
        .filter(node -> node.getBaseType() == NodeBaseType.output)
        .map(node -> node.getId())
        .collect(Collectors.toList());
  }

  /**
   * Return a Multimap from connectionId of an initial nodes, to its connected output node ids.
   * The ConnectionId for the output nodes may not be used, but are returned as well.
   * @param outputStepIds list of outputStepIds
   * @return a multimap from connectionId to output step ids
   */
  private Multimap<String, String> buildConnectionIdToOutputStepsMap(
      List<String> outputStepIds) {
    // The flattened map lets the walk below follow edges into container contents by node id.
    LoomDoc loomDoc = flowOrchestrationContext.getLoomDoc();
    Map<String, Node> nodes = loomDoc.getFlattenedNodeMap();
    List<String> inputNodeIds = loomDoc.getInputNodes()
        .stream()
        .map(node -> node.getId())
        .collect(Collectors.toList());

    HashMultimap<String, String> multimap = HashMultimap.create();

    // Walks forward from each input node along its next-node edges and maps the input's connection
    // id to every listed output step reached. No visited set is kept, and the HashMultimap drops
    // repeated pairs.
    for (String inputNodeId : inputNodeIds) {
      Node inputNode = nodes.get(inputNodeId);
      Preconditions.checkState(
          inputNode.getBaseType() == NodeBaseType.input && inputNode instanceof InputNode,
          "Initial node " + inputNode.getId() + " must be an instance of InputNode");

      String connectionId = ((InputNode) inputNode).getConnectionId();
      LinkedList<NodeEdge> nextNodes = new LinkedList<>();
      nextNodes.add(new NodeEdge(inputNode.getId()));

      while (!nextNodes.isEmpty()) {
        NodeEdge nodeEdge = nextNodes.removeFirst();
        Node node = nodes.get(nodeEdge.nextNodeId);
        if (outputStepIds.contains(node.getId())) {
          multimap.put(connectionId, node.getId());
        }

        nextNodes.addAll(node.getNextNodes());
      }

      // Add output nodes that write to database connections
      for (String outputNodeId: outputStepIds) {
        Node outputNode = nodes.get(outputNodeId);
        Preconditions.checkState(
            outputNode.getBaseType() == NodeBaseType.output
                && outputNode instanceof OutputNode,
            "Output node " + outputNode.getId() + " must be an instance of OutputNode");

        if (outputNode instanceof WriteToDatabase) {
          WriteToDatabase outputDBNode = (WriteToDatabase) outputNode;
          multimap.put(outputDBNode.getConnectionId(), outputDBNode.getId());
        }
      }
    }

    logger.debug("Relevant connectionIds: " + multimap.toString());
    return multimap;
  }

  /**
   * Rewrites latestStatus as Failed while keeping its other fields, with the stored start time and
   * the current time as the end. Each selected step gets a FAILED row count of zero for the same
   * interval. latestStatus must already exist, since its timing is read.
   */
  private void updateStatusWhenFlowRunFailing(ErrorMessage errorMessage) {
    long currentTime = System.currentTimeMillis();

    FlowRunTiming flowRunTiming =
        new FlowRunTiming(latestStatus.flowRunTiming.getStartTime(), currentTime);
    latestStatus =
        new Status(
            latestStatus.flowHash,
            latestStatus.dataVersion,
            RunningStatus.Failed,
            latestStatus.version,
            errorMessage,
            latestStatus.numberOutputsEvaluated,
            latestStatus.highWaterMark,
            latestStatus.outputRowCounts,
            flowRunTiming,
            latestStatus.errorInfo,
            SampledState.SampledStateUnknown);

    Map<String, OutputRowCounts.OutputRowCount> outputRowCountMap = new HashMap<>();
    for (String outputStepId : flowOrchestrationContext.getOutputStepIds()) {
      OutputRowCounts.OutputRowCount outputRowCount =
          new OutputRowCounts.OutputRowCount(
              0L,
              OutputRowCounts.RunningStatus.FAILED,
              latestStatus.flowRunTiming.getStartTime(),
              currentTime);

      outputRowCountMap.put(outputStepId, outputRowCount);
    }
    OutputRowCounts outputRowCounts = new OutputRowCounts(0, outputRowCountMap);

    statusService.updateOverallStatus(
        flowOrchestrationContext.getOrchestrationId(), latestStatus, outputRowCounts);
  }

  /**
   * Publishes a FAILED row count of zero for each step in the map, carrying that step's errors in
   * insertion order. Only the output row counts are passed; the other status arguments are null or
   * false.
   */
  private void updateOutputStatusError(
      ListMultimap<String, com.vallalor.loom.rest.api.Error> outputErrorsMap) {
    long currentTime = System.currentTimeMillis();
    Map<String, OutputRowCounts.OutputRowCount> outputRowCountMap = new HashMap<>();

    for (String outputStepId : outputErrorsMap.keySet()) {
      List<com.vallalor.loom.rest.api.Error> outputErrors = outputErrorsMap.get(outputStepId);
      outputRowCountMap.put(
          outputStepId,
          new OutputRowCounts.OutputRowCount(
              0L,
              OutputRowCounts.RunningStatus.FAILED,
              latestStatus.flowRunTiming.getStartTime(),
              currentTime,
              outputErrors));
    }
    OutputRowCounts outputRowCounts = new OutputRowCounts(0, outputRowCountMap);

    statusService.updateStatus(
        flowOrchestrationContext.getOrchestrationId(),
        null,
        null,
        null,
        false,
        outputRowCounts);
  }

  /**
   * Does nothing when initialization found no problems; otherwise each exception is converted to a
   * REST error and kept under its step key, so a step with two exceptions reports two errors.
   */
  private void handleEnvironmentExceptions(ListMultimap<String, LoomException> exceptions) {
    if (exceptions.isEmpty()) {
      return;
    }

    ListMultimap<String, com.vallalor.loom.rest.api.Error> outputErrorsMap =
        ArrayListMultimap.create();
    for (Map.Entry<String, LoomException> exception : exceptions.entries()) {
      logger.error("environment exception for node {}: {}", exception.getKey(), exception.getValue());
      outputErrorsMap.put(exception.getKey(), FlowProcessorExceptionMapper.toError(exception.getValue()));
    }

    updateOutputStatusError(outputErrorsMap);
  }

  /**
   * Compile failures with per-node errors are handled separately; any other throwable becomes the
   * same error on every selected output step.
   */
  private void handleException(Throwable ex) {
    if (ex instanceof FrontendCompileFailed) {
      handleFrontendCompileFailedExceptions((FrontendCompileFailed) ex);
      return;
    }

    ListMultimap<String, com.vallalor.loom.rest.api.Error> outputErrorsMap =
        ArrayListMultimap.create();
    flowOrchestrationContext
        .getOutputStepIds()
        .forEach(outputStepId -> outputErrorsMap.put(outputStepId, FlowProcessorExceptionMapper.toError(
            ex)));

    updateOutputStatusError(outputErrorsMap);
  }

  /**
   * Attaches each compile error to its node when that node is a selected output step, and gives
   * every selected step left without an error the generic error built from the whole exception.
   * For example, steps {o1, o2} with errors on o1 and n5 give o1 its node error, drop n5, and give
   * o2 the generic error.
   */
  private void handleFrontendCompileFailedExceptions(FrontendCompileFailed exception) {
    ListMultimap<String, com.vallalor.loom.rest.api.Error> outputErrorsMap =
            ArrayListMultimap.create();

    ListMultimap<NodePath, LangUserException> compilationExceptions = exception.getCompilationErrors();
    // The name map supplies display names for the node errors, and an unknown id gets an empty
    // name.
    Map<String, String> nodeIdToNameMap =
        this.flowOrchestratorUtils.buildNodeIdNameMap(
            this.flowOrchestrationContext);

    logger.error("Frontend compile failed: {}", exception);

    for (Map.Entry<NodePath, LangUserException> compilationException : compilationExceptions.entries()) {
      String outputNodeId = compilationException.getKey().getNodeId();
      String outputNodeName = nodeIdToNameMap.getOrDefault(outputNodeId, "");

      // Some errors (UserError) may be thrown for a sub-graph of the requested nodes, and those
      // node ids are not among the output step ids.
      if (this.flowOrchestrationContext.getOutputStepIds().contains(outputNodeId)) {
        outputErrorsMap.put(
            outputNodeId,
            FlowProcessorExceptionMapper.toNodeError(
                compilationException.getValue(),
                outputNodeId,
                outputNodeName));
      }
    }

    this.flowOrchestrationContext
        .getOutputStepIds()
        .stream()
        .filter(id -> !outputErrorsMap.containsKey(id))
        .forEach(outputStepId -> outputErrorsMap.put(outputStepId, FlowProcessorExceptionMapper.toError(
            exception)));

    updateOutputStatusError(outputErrorsMap);
  }

  /**
   * Finds the selected steps that publish, reads each one's server URL from the connection info
   * entry keyed by the step id, and stores the URLs found in the context. Steps without a URL get
   * a PublishingServerUrlMissingException instead. The context's URL map is replaced even when it
   * ends up empty.
   */
  private Map<String, FlowOrchestrationException> storePublishingServerUrlsForOutputSteps() {
    final Map<String, String> publishingServerUrls = new HashMap<>();

    final List<String> outputStepIds = flowOrchestrationContext.getOutputStepIds();

    List<String> outputStepIdsForPublishing = new ArrayList<>();
    Map<String, Node> nodes = flowOrchestrationContext.getLoomDoc().getAllNodes();
    Map<String, FlowOrchestrationException> result = new HashMap<>();

    for (String outputStepId : outputStepIds) {
      Node cur = nodes.get(outputStepId);
      // Only PublishExtract and PublishDataRole nodes need a URL; a selected id that names no node
      // yields null and is skipped here.
      if (cur instanceof PublishExtract || cur instanceof PublishDataRole) {
        outputStepIdsForPublishing.add(outputStepId);
      }
    }

    if (!outputStepIdsForPublishing.isEmpty()) {
      final Map<String, Map<String, String>> connectionInfo =
          flowOrchestrationContext.getConnectionInfoMap();

      for (String outputStepId : outputStepIdsForPublishing) {
        if (connectionInfo.containsKey(outputStepId)
            && connectionInfo.get(outputStepId).containsKey(PUBLISHING_SERVER_URL)) {
          String publishServerUrl = connectionInfo.get(outputStepId).get(PUBLISHING_SERVER_URL);
          publishingServerUrls.put(outputStepId, publishServerUrl);
        } else {
          result.put(outputStepId, new PublishingServerUrlMissingException(
              new ServerStatusInfo(
                  new TableauErrorCode(1420213034),
                  TableauErrorSource.Content,
                  TableauStatusCode.INVALID_ARGUMENT),
              outputStepId));
        }
      }
    }

    flowOrchestrationContext.setPublishingServerUrls(publishingServerUrls);
    return result;
  }

  /**
   * Uses the node id of the parsed path, so a contained step is looked up by its own id. For
   * example, {o1: true} gives INCREMENTAL and {o1: false} gives FULL. A null map, a missing key or
   * a null value gives DEFAULT.
   */
  private static RunType getRunTypeForOutputStep(String id, Map<String, Boolean> isIncrementalMap) {
    NodePath nodePath = NodePath.from(id);

    if (isIncrementalMap != null && isIncrementalMap.get(nodePath.getNodeId()) != null) {
      return isIncrementalMap.get(nodePath.getNodeId()) ? RunType.INCREMENTAL : RunType.FULL;
    }

    return RunType.DEFAULT;
  }

  /**
   * Collects the constructor arguments through fluent setters; unset fields stay null, zero or
   * false, and build checks the required ones.
   */
  public static class FlowOrchestratorBuilder {
    private ConnectionService connectionService;
    private FlowOperationService flowOperationService;
    private StatusService statusService;
    private FlowRegistryHelper flowRegistryHelper;
    private FlowOrchestrationContext flowOrchestrationContext;
    /**
     * Zero, the default when the setter is never called, becomes a 100 millisecond period in the
     * constructor.
     */
    private int pollingStatusPeriod;

    private FlowOrchestratorUtils flowOrchestratorUtils;

    private GatewayAdapter gatewayAdapter;

    private DataServerAdapter dataServerAdapter;

    private boolean isWriteToDatabaseAllowed;

    private boolean replaceFilesWithSymlinks;

    private FlowEditSession session;
    private IQuerySessionService querySessionService;

    private boolean isPublishFlowExtractKeychainEnabled;
    private String siteLuid;

    private List<PostFlowRunAction> postFlowRunActions;

    private boolean isWriteToMsSqlUsingRunAsEnabled;

    public FlowOrchestratorBuilder setConnectionService(ConnectionService connectionService) {
      this.connectionService = connectionService;
      return this;
    }

    public FlowOrchestratorBuilder setFlowOperationService(
        FlowOperationService flowOperationService) {
      this.flowOperationService = flowOperationService;
      return this;
    }

    public FlowOrchestratorBuilder setStatusService(StatusService statusService) {
      this.statusService = statusService;
      return this;
    }

    public FlowOrchestratorBuilder setFlowRegistryHelper(
        FlowRegistryHelper flowRegistryHelper) {
      this.flowRegistryHelper = flowRegistryHelper;
      return this;
    }


    public FlowOrchestratorBuilder setFlowOrchestrationContext(
        FlowOrchestrationContext flowOrchestrationContext) {
      this.flowOrchestrationContext = flowOrchestrationContext;
      return this;
    }

    public FlowOrchestratorBuilder setPollingStatusPeriod(int pollingStatusPeriod) {
      this.pollingStatusPeriod = pollingStatusPeriod;
      return this;
    }

    public FlowOrchestratorBuilder setFlowOrchestratorUtils(
        FlowOrchestratorUtils flowOrchestratorUtils) {
      this.flowOrchestratorUtils = flowOrchestratorUtils;
      return this;
    }

    public FlowOrchestratorBuilder setGatewayAdapter(GatewayAdapter gatewayAdapter) {
      this.gatewayAdapter = gatewayAdapter;
      return this;
    }

    public FlowOrchestratorBuilder setDataServerAdapter(DataServerAdapter dataServerAdapter) {
      this.dataServerAdapter = dataServerAdapter;
      return this;
    }

    public FlowOrchestratorBuilder setIsWriteToDatabaseAllowed(boolean isWriteToDatabaseAllowed) {
      this.isWriteToDatabaseAllowed = isWriteToDatabaseAllowed;
      return this;
    }

    public FlowOrchestratorBuilder setReplaceFilesWithSymLinks(boolean replaceFilesWithSymlinks) {
      this.replaceFilesWithSymlinks = replaceFilesWithSymlinks;
      return this;
    }

    public FlowOrchestratorBuilder setFlowEditSession(FlowEditSession flowEditSession) {
      this.session = flowEditSession;
      return this;
    }

    public FlowOrchestratorBuilder setIQuerySessionService(IQuerySessionService iQuerySessionService) {
      this.querySessionService = iQuerySessionService;
      return this;
    }

    public FlowOrchestratorBuilder setIsPublishFlowExtractKeychainEnabled(
        boolean isPublishFlowExtractKeychainEnabled) {
      this.isPublishFlowExtractKeychainEnabled = isPublishFlowExtractKeychainEnabled;
      return this;
    }

    public FlowOrchestratorBuilder setSiteLuid(String siteLuid) {
      this.siteLuid = siteLuid;
      return this;
    }

    public FlowOrchestratorBuilder setPostFlowRunActions(
        List<PostFlowRunAction> postFlowRunActions) {
      this.postFlowRunActions = postFlowRunActions;
      return this;
    }

    public FlowOrchestratorBuilder setIsWriteToMsSqlUsingRunAsEnabled(boolean isWriteToMsSqlUsingRunAsEnabled) {
      this.isWriteToMsSqlUsingRunAsEnabled = isWriteToMsSqlUsingRunAsEnabled;
      return this;
    }

    /**
     * Constructs the orchestrator and validates it, so a missing required service surfaces here
     * rather than during a run.
     */
    public FlowOrchestrator build() {
      FlowOrchestrator flowOrchestrator =
          new FlowOrchestrator(
              this.connectionService,
              this.flowOperationService,
              this.statusService,
              this.flowRegistryHelper,
              this.flowOrchestrationContext,
              this.pollingStatusPeriod,
              this.flowOrchestratorUtils,
              this.gatewayAdapter,
              this.dataServerAdapter,
              this.isWriteToDatabaseAllowed,
              this.replaceFilesWithSymlinks,
              this.querySessionService,
              this.session,
              this.isPublishFlowExtractKeychainEnabled,
              this.siteLuid,
              this.postFlowRunActions,
              this.isWriteToMsSqlUsingRunAsEnabled);
      validateFlowOrchestrator(flowOrchestrator);

      return flowOrchestrator;
    }

    private void validateFlowOrchestrator(FlowOrchestrator flowOrchestrator) {
      // Required: the connection, flow operation, status and query session services, the
      // utilities, the data server adapter and the site luid. The registry helper, context,
      // gateway, session and post-run actions may be null; a null context must be set with
      // setFlowOrchestrationContext before run.
      if (flowOrchestrator.connectionService == null
          || flowOrchestrator.flowOperationService == null
          || flowOrchestrator.statusService == null
          || flowOrchestrator.flowOrchestratorUtils == null
          || flowOrchestrator.dataServerAdapter == null
          || flowOrchestrator.querySessionService == null
          || flowOrchestrator.siteLuid == null) {
        throw new IllegalStateException(
            "Missing required fields for FlowOrchestrator construction");
      }
    }
  }
}
