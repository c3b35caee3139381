/*
 * Serves flow requests locally: starting a run, compiling without running, polling status, listing
 * the flows in a document and cancelling a run. Each request's document is either taken inline
 * from the request or loaded from its local file. It then has its relative paths rewritten and,
 * when the data server adapter asks for it, gets SQL proxy connections pointed at the data server
 * URL and tagged with the flow run user. The results feed a FlowQueryContext and an
 * AnalysisContext, which are handed to FlowExecutorService. Compile failures become failure
 * FlowStates unless the caller asks for them to be thrown, and start and completion events go to
 * the telemetry service.
 */
package com.vallalor.loom.rest.impl;

import com.google.common.base.Preconditions;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.exceptions.LoomExceedAnalyzerCapacityLimitException;
import com.vallalor.loom.analyzers.format.BinStrategy;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.connections.SqlProxyConnectionHelper;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.dataserver.DataServerAdapter;
import com.vallalor.loom.doc.LoomLoader;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.InputAnalysisNode;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeBaseType;
import com.vallalor.loom.doc.fileformat.parameters.ParameterDefinition;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.SqlConnection;
import com.vallalor.loom.exceptions.backend.BackendCompileFailed;
import com.vallalor.loom.exceptions.frontend.FrontendCompileAborted;
import com.vallalor.loom.exceptions.frontend.FrontendCompileFailed;
import com.vallalor.loom.exceptions.frontend.InvalidPrepParameterException;
import com.vallalor.loom.execution.engine.AnalysisContext;
import com.vallalor.loom.execution.engine.FlowQueryContext;
import com.vallalor.loom.execution.engine.LoomCompileResults;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.execution.engine.RunningFlowState;
import com.vallalor.loom.floworchestration.FlowRunTiming;
import com.vallalor.loom.lang.CompilationMode;
import com.vallalor.loom.lang.CompilationResults;
import com.vallalor.loom.lang.LoomCompiler;
import com.vallalor.loom.lang.api.FlowMetadata;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.columnordering.ColumnOrderingPolicy;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetriever;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetrieverFactory;
import com.vallalor.loom.lang.api.files.RelativePathResolver;
import com.vallalor.loom.lang.api.files.RelativePathResolverFactory;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.model.configuration.SamplingLimits;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.lang.api.runto.RunToNode;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.files.DocumentRelativePathRewriter;
import com.vallalor.loom.lang.interactionOps.InteractionFilter;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerFactory;
import com.vallalor.loom.nativeapi.NativeLoomApi;
import com.vallalor.loom.rest.api.ErrorInfo;
import com.vallalor.loom.rest.api.ErrorInfoCreator;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.api.FlowState;
import com.vallalor.loom.rest.api.RunningStatus;
import com.vallalor.loom.rest.api.SampledState;
import com.vallalor.loom.rest.api.Status;
import com.vallalor.loom.rest.api.analyzerCreator.BinningAnalyzerCreator;
import com.vallalor.loom.rest.api.binStrategy.BinNoColumns;
import com.vallalor.loom.rest.api.binStrategy.BinSelector;
import com.vallalor.loom.rest.api.executionPlan.FlowExecutionPlans;
import com.vallalor.loom.rest.api.flowOperations.FlowOperationResponse;
import com.vallalor.loom.rest.api.flowOperations.FlowsMetadataResponse;
import com.vallalor.loom.rest.api.flowRequest.FlowRequestMsg;
import com.vallalor.loom.rest.api.flowRequest.FlowRequestSource;
import com.vallalor.loom.rest.authentication.AuthenticationInfo;
import com.vallalor.loom.rest.authentication.AuthenticationUtils;
import com.vallalor.loom.rest.flowMetadata.FlowNodePropertiesCreator;
import com.vallalor.loom.rest.flowMetadata.FullFlowMetadataCreator;
import com.vallalor.loom.rest.interactionFilters.InteractionOpConverter;
import com.vallalor.loom.rest.services.FlowExecutorService;
import com.vallalor.loom.rest.services.FlowOperationService;
import com.vallalor.loom.rest.services.StatusService;
import com.vallalor.loom.rest.services.TelemetryService;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.microservices.common.v1.Actor;
import com.vallalor.structuredlogging.EventType;
import com.vallalor.structuredlogging.StructuredLogAttributeMap;
import com.vallalor.structuredlogging.StructuredLogger;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * This class is responsible for managing returning the set of
 * requests that the client can apply to a given Tableau data prep TFL file.
 */
public class LocalFlowOperationService implements FlowOperationService {

  /**
   * Shared by every instance; each log call passes an event type string plus an attribute map
   * rather than a plain message.
   */
  private static StructuredLogger structuredLogger = StructuredLogger.getLogger(LocalFlowOperationService.class);

  /**
   * Message resource key for the LoomIOException raised when a file name cannot be canonicalised;
   * the offending file name is passed as its argument.
   */
  private static final String LOOM_IO_EXCEPTION_ERROR_ACCESSING_FILE_MSG_RESOURCE_ID =
          "LoomIOErrorAccessingFileMsg";

  /**
   * Does the real work of starting, compiling, polling and cancelling runs; this class only
   * prepares the contexts and shapes the responses.
   */
  private final FlowExecutorService flowExecutorService;
  /**
   * Receives flow-start events from both the success and failure paths of startRequest, and
   * completion checks from each getStatus poll.
   */
  private final TelemetryService telemetryService;

  private final StatusService statusService;
  private final NativeLoomApi nativeLoomApi;
  private final AsyncRunner asyncRunner;
  private final ExpressionCompiler federationCompiler;
  /**
   * Decides whether loaded documents get their SQL proxy connections rewritten, and supplies the
   * URL to rewrite them to.
   */
  private final DataServerAdapter dataServerAdapter;
  private final NodeCompilerFactory nodeCompilerFactory;
  /**
   * Used per query context both to derive the optional Authentication and to create a fresh
   * adaptor.
   */
  private VizportalAdaptorFactory vizportalAdapterFactory;

  private final SamplingLimits samplingLimits;
  /**
   * Passed to every ErrorInfoCreator.create call, so all error information returned from here goes
   * through it.
   */
  private final ErrorSanitizer errorSanitizer;

  /**
   * Asked for a new resolver on every document load; the resolver depends only on the edit
   * session.
   */
  @Nonnull
  private final RelativePathResolverFactory relativePathResolverFactory;

  /**
   * Like the resolver factory, called once per document load to give DocumentRelativePathRewriter
   * the keys it needs for embedded files.
   */
  @Nonnull
  private final EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory;
  /**
   * When true, the flow run user comes only from the authenticated actor or edit session; when
   * false, a flowUserId on the request takes priority.
   */
  private final boolean requireAuthenticatedUserForFlowRunUser;

  /**
   * Only a RunToNode can cause a skip; any other specifier type, or a node id not found in the
   * document, yields false.
   */
  private boolean shouldSkipBinningForRunToSpecifier(LoomDoc loomDoc, RunToSpecifier runToSpecifier) {
    if (runToSpecifier instanceof RunToNode) {
      // Looks the id up in the document's node map; a missing id gives null, which the next check
      // treats as no skip.
      Node selectedNode = loomDoc.getAllNodes().get(((RunToNode)runToSpecifier).getNodeId());
      // isAssignableFrom also matches subclasses of InputAnalysisNode, so any input analysis
      // variant suppresses binning just as an output node does.
      if (selectedNode != null && (selectedNode.getBaseType() == NodeBaseType.output ||
              InputAnalysisNode.class.isAssignableFrom(selectedNode.getClass()))) {
        return true;
      }
    }

    return false;
  }
  /**
   * A null return means the run allocates no bins. Binning happens only when the request has a bin
   * selector that is not BinNoColumns and no run-to target triggers a skip. For example, with two
   * specifiers, one aimed at a clean node and one at an output node, the whole run gets null.
   */
  private LoomEngine.AnalyzerCreator getBinCreator(FlowRequestMsg flowRequestMsg, LoomDoc loomDoc) {
    BinSelector binSelector = flowRequestMsg.getBinSelector();

    if (binSelector != null && !(binSelector instanceof BinNoColumns)) {

      if (flowRequestMsg.getRunToSpecifiers() != null) {
        // anyMatch stops at the first specifier that needs a skip; a null specifier list skips
        // this check entirely and binning proceeds.
        boolean shouldSkipBinning = flowRequestMsg.getRunToSpecifiers().stream().anyMatch(r -> shouldSkipBinningForRunToSpecifier(loomDoc, r));
        // if any of the run-to nodes were output nodes or InputAnalysisNodes we allocate no bins on this run
        if (shouldSkipBinning) {
          return null;
        }
      }

      Map<String, BinStrategy> requestBinningStrategies = flowRequestMsg.getBinStrategies();
      // A null or empty map from the request is replaced by an immutable empty map, so
      // BinningAnalyzerCreator is never given null; a non-empty map is passed through as it is.
      Map<String, BinStrategy> binningStrategies =
          requestBinningStrategies == null || requestBinningStrategies.isEmpty() ? ImmutableMap.of() : requestBinningStrategies;
      BinStrategy defaultBinStrategy = flowRequestMsg.getDefaultBinStrategy();

      // Per-column strategies, the fallback strategy and the selector together decide which
      // columns get binned and how.
      return new BinningAnalyzerCreator(binningStrategies, defaultBinStrategy, binSelector);
    } else {
      // without a usable bin selector there is no binning, which means null
      return null;
    }
  }

  /**
   * Turns the request's file name into a canonical File, resolving relative names against the
   * process working directory and normalising components such as "..".
   */
  private File createLoomFile(String localFileName) throws LoomIOException {

    // A null or empty name falls back to the working directory itself. Callers that take the
    // parent of the result then use the working directory's parent.
    if (StringUtils.isEmpty(localFileName)) {
      localFileName = ".";
    }

    try {
      return new File(localFileName).getCanonicalFile();
    } catch (IOException ioe) {
      // The status info is built once so that the logged record and the thrown exception carry
      // identical error code, source and status.
      ServerStatusInfo serverStatusInfo =
              new ServerStatusInfo(new TableauErrorCode(-26724135),
                      TableauErrorSource.Configuration,
                      TableauStatusCode.ABORTED);
      structuredLogger.error(EventType.fromString("create-loom-file"),
              StructuredLogAttributeMap.of(
                      "msg", "IO error creating loom file: ",
                      "err", ioe,
                      "server-status-info", serverStatusInfo.toString()));
      // Turns the checked IOException into the service's LoomIOException, keyed by the resource id
      // and carrying the name that failed.
      throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_ERROR_ACCESSING_FILE_MSG_RESOURCE_ID, localFileName);
    }
  }

  /**
   * Returns the directory holding the file. A canonical path has no parent only at a filesystem
   * root, and in that case the relative "." is used instead.
   */
  private Path getParentDir(File loomFile) {
    File loomDir = loomFile.getParentFile();
    if (loomDir == null) {
      loomDir = new File(".");
    }

    return loomDir.toPath();
  }

  private void addFlowMetadata(FlowOperationResponse response,
                              FlowMetadata flowMetadata,
                              FlowNodeProperties flowNodeProperties) {

    // Both conversions read the same FlowMetadata; the node properties conversion also needs the
    // document's per-node properties, which may be wrapped around null.
    response.setFullFlowMetadata(FullFlowMetadataCreator.convert(flowMetadata))
            .setFlowNodeProperties(FlowNodePropertiesCreator.convert(flowMetadata, flowNodeProperties));

  }

  /**
   * A capacity-limit exception means the run had already begun, so it is marked Failed; every
   * other exception is reported as FailedToStart. Progress is set to zero and the message comes
   * from the exception, and the schema, timings and other state stay null.
   */
  private FlowState createStateForFailure(UUID uuid, LoomException ex, ErrorInfo errorInfo) {
    Status status = new Status(null,
            null,
            ex instanceof LoomExceedAnalyzerCapacityLimitException ? RunningStatus.Failed : RunningStatus.FailedToStart,
            0L,
            ex.errorMessage,
            SampledState.SampledStateUnknown);

    return new FlowState(uuid,
            status, errorInfo,
            null,
            null,
            null,
            null);
  }

  /**
   * Used by the error paths that report failure in the returned state, so those failure states
   * carry no flow run id.
   */
  private FlowState createStateForFailure(LoomException ex, ErrorInfo errorInfo) {
    return createStateForFailure(null, ex, errorInfo);
  }

  /**
   Get the compiler working directory for "lookup" use cases: the directory that contains
   the <code>.tfl</code> file.
   */
  private Path getRootDirFromFlowRequestMsg(FlowRequestMsg flowRequestMsg) throws LoomException {
    // Example: a request naming "flows/sales.tfl", with working directory /work, canonicalises to
    // /work/flows/sales.tfl and yields /work/flows as the compiler root.
    File loomFile = createLoomFile(flowRequestMsg.getLocalFileName());
    return getParentDir(loomFile);
  }

  private RelativePathResolver getRelativePathResolverFromFlowRequestMsg(FlowRequestMsg flowRequestMsg, FlowEditSession flowEditSession)
      throws LoomException {
    // The request is not consulted; the resolver depends only on the edit session.
    return relativePathResolverFactory.create(flowEditSession);
  }

  private LoomDoc getLoomDocFromFlowRequestMsg(FlowRequestMsg flowRequestMsg, Optional<Long> userId, FlowEditSession flowEditSession)
          throws LoomException {
    // The file name is canonicalised even when the request carries an inline document, so a
    // failure here raises LoomIOException in both cases.
    File loomFile = createLoomFile(flowRequestMsg.getLocalFileName());

    LoomDoc doc = flowRequestMsg.getDoc();
    // An inline document takes priority; the file on disk is read only when the request has none.
    doc = doc == null ? LoomLoader.loadDoc(loomFile, "filename") : doc;

    // Each load gets its own resolver and key retriever from the session, and the returned
    // document is the post-processed one.
    return postProcessLoadedFlow(doc, userId, relativePathResolverFactory.create(flowEditSession), encryptionKeyRetrieverFactory.create(flowEditSession));
  }

  /*
  * Override the hosts in the embedded connections to the actual server URL
  */
  private LoomDoc postProcessLoadedFlow(LoomDoc doc,
                                        Optional<Long> userId,
                                        @Nonnull RelativePathResolver relativePathResolver,
                                        @Nonnull EncryptionKeyRetriever encryptionKeyRetriever)
          throws InvalidPrepParameterException {
    // Rewrite relative paths in embedded files.
    DocumentRelativePathRewriter.rewrite(doc, relativePathResolver, encryptionKeyRetriever);

    // Return early if we don't need to override dataserver and attach user to sql proxy URL
    if (!dataServerAdapter.shouldOverrideDataServerFromFlow()) {
      // Only the relative-path rewrite above applies when no data server override is wanted, and
      // connections keep their original hosts.
      return doc;
    }

    // Without a user id the proxy user cannot be attached, so the document is returned with path
    // rewriting done and connections unchanged, after a warning.
    if (!userId.isPresent()) {
      String msg = "User id is not set in flowedit session or authInfo, This should not happen.";
      structuredLogger.warn(EventType.fromString("flow-operation-start-flow-error"),
          StructuredLogAttributeMap.of(
              "msg", msg));
      return doc;
    }
    // The numeric user id is attached to each connection in string form.
    String id = userId.get().toString();

    // The data server URL is needed before any connection is touched; null raises an unchecked
    // RuntimeException, which none of this class's compile-error handlers catch.
    URL dataserverUrl = dataServerAdapter.getDataServerUrl();
    if (dataserverUrl == null) {
      throw new RuntimeException("Data Server URL is null");
    }

    // Each connection's attributes are resolved against the document's parameters, updated, and
    // written back through SqlConnection.
    for (DataConnection<?> connection: doc.getConnections().values()) {
      Map<String, String> connAttrs;
      try {
        // Attribute resolution can depend on document parameters. An unresolvable one is reported
        // as InvalidPrepParameterException naming the connection id, and the remaining connections
        // are then left unprocessed.
        connAttrs = connection.getConnectionAttributes(doc.getParameters());
      } catch (InvalidMaestroDocumentException e) {
        // Throw InvalidPrepParameterException in this Local adaptor, for flows using unrecognized parameters.
        throw new InvalidPrepParameterException(
            new TableauErrorCode(971641102),
            "PostProcessLoadedFLow",
            connection.getId()
            );
      }

      // The host is replaced first and the user attached second, both by changing connAttrs, which
      // is then stored back on the connection.
      SqlProxyConnectionHelper.updateHostForSqlProxyConnection(connAttrs, dataserverUrl);
      SqlProxyConnectionHelper.attachUserForSqlProxyConnection(connAttrs, id);
      ((SqlConnection)connection).setConnectionAttributes(connAttrs);
    }

    return doc;
  }

  /**
   * Gathers everything a run needs into a FlowQueryContext. This includes the post-processed
   * document, run-to targets, root directory, compilation mode, previously selected node, display
   * properties, run user, publishing URLs, authentication, adaptor, the incremental flag and the
   * local gateway.
   */
  private FlowQueryContext getFlowQueryContextFromFlowRequestMsg(FlowRequestMsg flowRequestMsg,
          AuthenticationInfo authInfo, FlowEditSession flowEditSession, URL localGateway)
          throws LoomException {


    CompilationMode compilationMode = flowRequestMsg.getCompMode();
    // A request without a compilation mode is compiled in Debug mode.
    compilationMode = compilationMode == null ? CompilationMode.Debug : compilationMode;

    String prevSelectedNodeId = flowRequestMsg.getPrevNodeId();
    // The previous selection is optional; only a non-null id is turned into a NodePath.
    NodePath prevSelectedNodePath = prevSelectedNodeId != null ? NodePath.from(prevSelectedNodeId) : null;

    DisplayProps displayProps = new DisplayProps();
    // The only display property set from the request is the client's field order.
    displayProps.setFieldOrder(flowRequestMsg.getFieldOrder());

    Optional<Long> flowUserId = getFlowRunUserId(flowRequestMsg, authInfo, flowEditSession);

    // A missing map becomes an empty one so the context never holds null publishing URLs.
    Map<String, String> publishingServerUrls = flowRequestMsg.getPublishingServerUrls() == null ?
            Collections.emptyMap() : flowRequestMsg.getPublishingServerUrls();

    // The authentication comes from the adaptor factory; authInfo contributes only to the run user
    // id above.
    Optional<Authentication> authentication = AuthenticationUtils.getAuthenticationFromAuthInfo(vizportalAdapterFactory);

      // A new adaptor is created for every query context.
      VizportalAdaptor vizportalAdaptor = vizportalAdapterFactory.create();

      // The document and root directory come from separate calls, so the file name is
      // canonicalised twice per context.
      return new FlowQueryContext(getLoomDocFromFlowRequestMsg(flowRequestMsg, flowUserId, flowEditSession),
              flowRequestMsg.getRunToSpecifiers(), getRootDirFromFlowRequestMsg(flowRequestMsg), compilationMode,
              prevSelectedNodePath, displayProps, flowUserId, publishingServerUrls, authentication, vizportalAdaptor,
              flowRequestMsg.isAllIncremental(), localGateway);

  }

  /**
   * Builds the analysis side of a run: column ordering, binning, an optional interaction filter
   * and four null settings.
   */
  private AnalysisContext getAnalysisContextFromFlowRequestMsg(FlowRequestMsg flowRequestMsg, FlowEditSession flowEditSession)
          throws LoomException {
    ColumnOrderingPolicy columnOrderingPolicy =
            ColumnOrderingPolicy.findOrderingPolicyFromName(flowRequestMsg.getOrderingPolicy());

    // No authInfo is passed here, so only the edit session and the request's own flowUserId can
    // supply the user.
    Optional<Long> flowUserId = getFlowRunUserId(flowRequestMsg, null, flowEditSession);
    // The document is loaded and post-processed again by this call, separately from the one in the
    // query context, just to decide on binning.
    LoomEngine.AnalyzerCreator binningCreator = getBinCreator(flowRequestMsg, getLoomDocFromFlowRequestMsg(flowRequestMsg, flowUserId, flowEditSession));

    InteractionFilter filter = null;
    // The filter stays null when the request has none; otherwise the request's operation is
    // converted into an InteractionFilter.
    if (flowRequestMsg.getFilter() != null) {
      filter = InteractionOpConverter.convertFlowOperation(flowRequestMsg.getFilter());
    }

    return new AnalysisContext(columnOrderingPolicy, binningCreator, filter, null, null, null, null);
  }

  /**
   * Resolves the run user in priority order: the actor, overridden by the edit session user, and,
   * when the flag is off, overridden by the request's flowUserId. Example: actor 5, session 7,
   * request 9 gives 7 when the flag is on and 9 when it is off. With the flag off and only an
   * actor of 5, the result is 5.
   */
  private Optional<Long> getFlowRunUserId(FlowRequestMsg flowRequestMsg,
                                          AuthenticationInfo authInfo,
                                          FlowEditSession flowEditSession) {
    Long userIdOfActor = null;
    // getFlows passes a null request and a null-checked authInfo here, so both may be absent.
    Actor actor = authInfo == null ? null : authInfo.getActor();

    // An actor equal to the default instance is treated as no actor at all.
    if (actor != null && !actor.equals(Actor.getDefaultInstance())) {
      userIdOfActor = (long) actor.getUserId();
    }

    // The session user replaces the actor's id whenever a session exists. A conflict is only
    // logged at debug level and does not fail the request.
    if (flowEditSession != null) {
      if (userIdOfActor != null && userIdOfActor != flowEditSession.getUserId()) {
        String msg =
            "Actor ID and Edit Session User ID are both not null but unequal: " +
            " User ID [%d], Actor ID [%d]. This shouldn't happen.";
        structuredLogger.debug(EventType.fromString("flow-operation-start-flow-error"),
            StructuredLogAttributeMap.of("msg",
                      String.format(msg, flowEditSession.getUserId(), userIdOfActor)));
      }
      userIdOfActor = (long) flowEditSession.getUserId();
    }

    if (requireAuthenticatedUserForFlowRunUser) {
      return Optional.ofNullable(userIdOfActor);
    } else {
      // A null request, as passed from getFlows, skips straight to the actor or session id.
      Optional<Long> flowUserId = flowRequestMsg != null && flowRequestMsg.getFlowUserId() != null
        ? Optional.of(flowRequestMsg.getFlowUserId()) : Optional.ofNullable(userIdOfActor);

      return flowUserId;
    }
  }

  /**
   * Folds the parameter overrides of every run-to specifier into one map and applies it to the
   * scope. If two specifiers set the same id, the later one wins: {p1:"a"} then {p1:"b"} gives p1
   * = "b".
   */
  @Override
  public ParameterScope mergeParameterOverridesFromRunToSpecifiersOntoParameterScope(
      List<RunToSpecifier> runToSpecifiers,
      ParameterScope parameters) throws LoomException {
    // With no specifiers, or no parameters to override, the input scope is returned as it is,
    // possibly null.
    if (runToSpecifiers == null || runToSpecifiers.size() == 0) {
      return parameters;
    }
    if (parameters == null || parameters.size() == 0) {
      return parameters;
    }

    Map<String, String> parameterOverrides = new HashMap<>();
    for (RunToSpecifier runToSpecifier : runToSpecifiers) {
      // Specifiers without overrides contribute nothing.
      if (runToSpecifier.getParameterOverrides() == null) continue;
      for (Map.Entry<String, String> entry : runToSpecifier.getParameterOverrides().entrySet()) {
        // TODO: Validate no conflicting parameter override values for a given paramter ID
        parameterOverrides.put(entry.getKey(), entry.getValue());
      }
    }

    // An empty collected map makes the next method return the original scope object unchanged.
    return mergeParameterOverridesOntoParameterScope(parameterOverrides, parameters);
  }

  /**
   * Create new ParameterScope with currentValues set from parameterOverrides.
   * Note: This takes parameterOverrides in the form of Map<Guid, ParamValue>.
   */
  @Override
  public ParameterScope mergeParameterOverridesOntoParameterScope(
      Map<String, String> parameterOverrides,
      ParameterScope parameters) throws LoomException {
    // Returns the very same scope object when there is nothing to apply. Callers comparing before
    // and after then see identical values.
    if (parameterOverrides == null || parameterOverrides.size() == 0) {
      return parameters;
    }
    if (parameters == null || parameters.size() == 0) {
      return parameters;
    }

    // Builds a new scope instead of changing the given one, so the original can still be compared
    // against the result as startRequest does. It keeps the original parameter definitions and
    // takes its current values from the override map.
    ParameterScope overriddenParameters = new ParameterScope();
    overriddenParameters.setParameters(parameters.getParameters());
    overriddenParameters.setCurrentValues(parameterOverrides);
    return overriddenParameters;
  }

  /**
   * Sizes must match first, because the subset check alone would also accept a second scope
   * holding extra parameters. Example: two scopes of three parameters with identical current
   * values give true, while one differing value gives false.
   */
  public boolean areParameterCurrentValuesEqual(ParameterScope ps1, ParameterScope ps2) {
    return ps1.size() == ps2.size() && areParameterCurrentValuesEqualOrSubset(ps1, ps2);
  }

  /**
   * Checks every parameter id of the first scope: each must exist in the second with the same
   * current value, compared by String.equals.
   */
  private boolean areParameterCurrentValuesEqualOrSubset(ParameterScope subset, ParameterScope superset) {
    Map<String, ParameterDefinition> subsetMap = subset.getParameters();
    for (String paramGuid : subsetMap.keySet()) {
      ParameterDefinition supersetDef = superset.getParameters().get(paramGuid);
      // A parameter missing from the second scope means the current values cannot be equal.
      if (supersetDef == null) return false;
      String subsetValue = subsetMap.get(paramGuid).getCurrentValue();
      String supersetValue = supersetDef.getCurrentValue();
      if (!subsetValue.equals(supersetValue)) return false;
    }

    return true;
  }
  /**
   * Only stores its collaborators; nothing is created or validated here.
   */
  public LocalFlowOperationService(NativeLoomApi nativeLoomApi,
                                   FlowExecutorService flowExecutorService,
                                   StatusService statusService,
                                   TelemetryService telemetryService,
                                   DataServerAdapter dataServerAdapter,
                                   AsyncRunner asyncRunner,
                                   ExpressionCompiler federationCompiler,
                                   NodeCompilerFactory nodeCompilerFactory,
                                   VizportalAdaptorFactory vizportalAdapterFactory,
                                   SamplingLimits samplingLimits,
                                   ErrorSanitizer errorSanitizer,
                                   @Nonnull RelativePathResolverFactory relativePathResolverFactory,
                                   @Nonnull EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory,
                                   boolean requireAuthenticatedUserForFlowRunUser) {
    this.flowExecutorService = flowExecutorService;
    this.statusService = statusService;
    this.telemetryService = telemetryService;
    this.dataServerAdapter = dataServerAdapter;
    this.nativeLoomApi = nativeLoomApi;
    this.asyncRunner = asyncRunner;
    this.federationCompiler = federationCompiler;
    this.nodeCompilerFactory = nodeCompilerFactory;
    this.vizportalAdapterFactory = vizportalAdapterFactory;
    this.samplingLimits = samplingLimits;
    this.errorSanitizer = errorSanitizer;
    this.relativePathResolverFactory = relativePathResolverFactory;
    this.encryptionKeyRetrieverFactory = encryptionKeyRetrieverFactory;
    this.requireAuthenticatedUserForFlowRunUser = requireAuthenticatedUserForFlowRunUser;
  }

  /**
   * Start a data flow
   * @param locale is the locale to compile error messages.
   * @param throwOnCompileError To handle compiles, some services will want to
   *                            throw an error when the flow compile fails.
   *                            Some will want the compile error reflected in
   *                            the status of the Flow.
   * @return response containing flow state on success
   * @throws LoomException on any error during compilation or start up of flow
   */
  @Override
  public FlowOperationResponse startRequest(FlowRequestMsg flowRequestMsg,
                                            Locale locale,
                                            boolean throwOnCompileError,
                                            AuthenticationInfo authInfo,
                                            FlowEditSession flowEditSession, URL localGateway)
          throws LoomException {

    // A null request fails at once with NullPointerException, before any document or parameter
    // work.
    Preconditions.checkNotNull(flowRequestMsg);
    // Overrides are merged only into inline documents; a file-loaded document keeps the parameters
    // it was loaded with.
    if (flowRequestMsg.getDoc() != null) {
      ParameterScope originalParameterScope = flowRequestMsg.getDoc().getParameters();
      ParameterScope mergedParameterScope =
          mergeParameterOverridesFromRunToSpecifiersOntoParameterScope(
              flowRequestMsg.getRunToSpecifiers(), originalParameterScope);
      // A differing merged scope means overrides arrived this late. This is logged as an error,
      // yet the merged scope is still applied below.
      if (!areParameterCurrentValuesEqual(originalParameterScope, mergedParameterScope)) {
        structuredLogger.error(EventType.fromString("unapplied-parameter-overrides"),
            "ParameterOverrides applied in LocalFlowOperationService. They should be applied earlier in processing, before document sanitization.");
      }
      flowRequestMsg.getDoc().setParameters(mergedParameterScope);
    }

    // Read before the try so the error handler can honour it even when context building fails.
    boolean includeFlowMetadata = flowRequestMsg.getIncludeFlowMetadata();
    FlowRequestSource flowRequestSource = flowRequestMsg.getFlowRequestSource();
    UUID uuid = flowRequestMsg.getFlowRunId();

    // Both contexts are built inside the try, so any of the four caught compile-related exceptions
    // thrown while building them is handled like a failed start. Other LoomExceptions propagate to
    // the caller.
    try {
      RunningFlowState runningFlowState =
              flowExecutorService.startFlow(getFlowQueryContextFromFlowRequestMsg(
                                                flowRequestMsg,
                                                authInfo,
                                                flowEditSession,
                                                localGateway),
                      getAnalysisContextFromFlowRequestMsg(
                              flowRequestMsg,
                              flowEditSession),
                      uuid,
                      locale,
                      flowEditSession,
                      flowRequestSource);

      // Propagate uuid if a new one was created during startFlow()
      uuid = runningFlowState.getUuid();
      // Takes an initial status snapshot and adds metadata, plans and telemetry.
      return getFlowOperationResponse(flowRequestMsg, locale, runningFlowState, flowEditSession);
    } catch (FrontendCompileFailed | FrontendCompileAborted | BackendCompileFailed | LoomExceedAnalyzerCapacityLimitException e) {
      // Whether the error is rethrown or reported in the returned state depends on
      // throwOnCompileError.
      return handleErrorOnFlowOperationResponse(flowRequestMsg,
              locale,
              throwOnCompileError,
              includeFlowMetadata,
              uuid,
              e,
              flowEditSession);
    }
  }

  @Override
  public FlowOperationResponse compileFlow(FlowRequestMsg flowRequestMsg, Locale locale, AuthenticationInfo authInfo,
                                           FlowEditSession flowEditSession)
          throws LoomException {

    // No local gateway is needed because the flow is only compiled, not run.
    FlowQueryContext flowQueryContext =
            getFlowQueryContextFromFlowRequestMsg(flowRequestMsg, authInfo, flowEditSession, null);

    AnalysisContext analysisContext =
            getAnalysisContextFromFlowRequestMsg(flowRequestMsg, flowEditSession);

    // Reuses the request's run id when given, otherwise makes a fresh random one, so the returned
    // state always has an id.
    UUID flowUuid =
            flowRequestMsg.getFlowRunId() != null ? flowRequestMsg.getFlowRunId() : UUID.randomUUID();

    // Wall-clock start of the compile; paired with the end time below to fill FlowRunTiming.
    long startTime = System.currentTimeMillis();

    try {
      LoomCompileResults loomCompileResults =
              flowExecutorService.compileFlow(flowQueryContext, analysisContext, flowEditSession);

      // A successful compile is reported as Finished. The error info is built from the compile
      // results rather than from an exception, and the resulting schema and compile timings are
      // attached.
      FlowState flowState = new FlowState(flowUuid,
              new Status(flowQueryContext.toString(),
                      RunningStatus.Finished,
                      null,
                      new FlowRunTiming(startTime, System.currentTimeMillis()),
                      SampledState.SampledStateUnknown),
              ErrorInfoCreator.create(loomCompileResults,
                      locale,
                      errorSanitizer),
              null,
              null,
              loomCompileResults.loomCompileResult.getSchema(),
              loomCompileResults.timings);

      FlowOperationResponse response = new FlowOperationResponse().setFlowState(flowState);

      // Metadata comes straight from the compile results, and node properties from the inline
      // document when there is one.
      if (flowRequestMsg.getIncludeFlowMetadata()) {
        FlowMetadata flowMetadata = loomCompileResults.flowMetadata;
        LoomDoc doc = flowRequestMsg.getDoc();
        addFlowMetadata(response,
                flowMetadata,
                new FlowNodeProperties(doc == null ? null : doc.getNodeProperties()));
      }

      return response;
    } catch (FrontendCompileFailed | FrontendCompileAborted | BackendCompileFailed | LoomExceedAnalyzerCapacityLimitException e) {
      // Always passes false for throwing, so compile errors here are returned in the flow state
      // rather than thrown.
      return handleErrorOnFlowOperationResponse(flowRequestMsg,
              locale,
              false,
              flowRequestMsg.getIncludeFlowMetadata(),
              flowUuid,
              e,
              flowEditSession);
    }
  }

  /**
   * Builds the response for a run that has just started, then logs the start and sends both start
   * telemetry events.
   */
  private FlowOperationResponse getFlowOperationResponse(FlowRequestMsg flowRequestMsg,
                                                         Locale locale,
                                                         RunningFlowState runningFlowState,
                                                         FlowEditSession flowEditSession)
          throws LoomException {
    // Version 0 with statistics excluded and schema included gives the caller a first snapshot of
    // the new run.
    FlowState results = flowExecutorService.checkStatus(runningFlowState.getUuid(),
            0, true, false, locale, flowEditSession);

    FlowOperationResponse response = new FlowOperationResponse().setFlowState(results);

    if (flowRequestMsg.getIncludeFlowMetadata()) {
      // Metadata is calculated from the compilation results held by the run's evaluation instance,
      // not from a separate compile.
      FlowMetadata flowMetadata =
              LoomCompiler.calculateMetadata(runningFlowState.getEvaluationInstance().getCompilationResults());
      LoomDoc doc = flowRequestMsg.getDoc();
      addFlowMetadata(response,
              flowMetadata,
              new FlowNodeProperties(doc == null ? null : doc.getNodeProperties()));
    }

    if (flowRequestMsg.getIncludeExecutionPlans()) {
      CompilationResults compilationResults =
              runningFlowState.getEvaluationInstance().getCompilationResults();
      // Both the optimised and unoptimised execution plans are returned, so the client can compare
      // them.
      FlowExecutionPlans.Creator creator = new FlowExecutionPlans.Creator(
              compilationResults.executionPlan,
              compilationResults.unoptimizedExecutionPlan);

      response.setPlans(creator.create());
    }

    // The status is read null-safely because checkStatus's result or its status may be absent.
    structuredLogger.info(EventType.fromString("flow-operation-start-flow"),
        StructuredLogAttributeMap.of(
            "run-to", flowRequestMsg.getRunToSpecifiers(),
            "flow-id", runningFlowState.getUuid(),
            "status", results != null && results.status != null ? results.status.runningStatus : null));

    telemetryService.sendFlowStartedTelemetry(results, flowRequestMsg, flowEditSession);

    // The output node event uses the metadata set on the response above, which is null when the
    // request did not ask for metadata.
    telemetryService.sendOutputNodeRunStartedTelemetry(
            results, response.getFullFlowMetadata(), flowRequestMsg, flowEditSession);

    return response;
  }

  /**
   * Handles an error that occurred when starting a flow.  Creates a FlowOperationResponse if possible
   * @param flowRequestMsg The flow request being handled
   * @param locale The locale for error message
   * @param throwOnCompileError Indicates if the error should be rethrown instead of being
   *                            reflected in the returned FlowState.
   * @param includeFlowMetadata Flag to indicate if client wants to include flow meta data if it exists in
   *                           the ex parameter.
   * @param uuid The flow run UUID
   * @param ex  The exception that was caught when trying to run the flow.
   * @return A FlowOperationResponse whose FlowState tries to capture some information about the cause of the error
   */
  private FlowOperationResponse handleErrorOnFlowOperationResponse(FlowRequestMsg flowRequestMsg,
                                                                   Locale locale,
                                                                   boolean throwOnCompileError,
                                                                   boolean includeFlowMetadata,
                                                                   UUID uuid,
                                                                   LoomException ex,
                                                                   FlowEditSession flowEditSession)
          throws LoomException {



    // Even when rethrowing, a failure state is built and both telemetry events are sent first, so
    // failed starts are still recorded under the run id.
    if (throwOnCompileError) {
      structuredLogger.debug(EventType.fromString("flow-operation-start-flow-error"),
          StructuredLogAttributeMap.of(
                  "msg", "Throwing error on compile failure for starting flow run",
                  "err", ex,
                  "flow-id", String.valueOf(uuid)));
      FlowState flowState = createStateForFailure(uuid, ex, ErrorInfoCreator.create(ex, locale, errorSanitizer));
      telemetryService.sendFlowStartedTelemetry(flowState, flowRequestMsg, flowEditSession);

      // sending null for metadata because we aren't expecting metadata in this code path
      telemetryService.sendOutputNodeRunStartedTelemetry(flowState, null, flowRequestMsg, flowEditSession);
      throw ex;
    }

    // A front end compile failure still carries compilation results, which lets the response
    // include flow metadata despite the failure.
    if (ex instanceof FrontendCompileFailed) {
      structuredLogger.debug(EventType.fromString("flow-operation-start-flow-error"),
          StructuredLogAttributeMap.of(
                  "msg", "Swallowing front end compile failure for starting flow run",
                  "err", ex,
                  "flow-id", String.valueOf(uuid)));
      FrontendCompileFailed frontendCompileFailed = (FrontendCompileFailed) ex;
      ErrorInfo errorInfo = ErrorInfoCreator.create(frontendCompileFailed, locale, errorSanitizer);
      // Uses the overload without a run id, so this failure state carries a null uuid.
      FlowState flowState = createStateForFailure(frontendCompileFailed, errorInfo);
      FlowOperationResponse response = new FlowOperationResponse().setFlowState(flowState);
      if (includeFlowMetadata) {
        FlowMetadata flowMetadata = LoomCompiler.calculateMetadata(frontendCompileFailed.compilationResults);
        LoomDoc doc = flowRequestMsg.getDoc();
        addFlowMetadata(response,
                flowMetadata,
                new FlowNodeProperties(doc == null ? null : doc.getNodeProperties()));
      }

      // Telemetry is sent after metadata is attached, so the output node event can use it.
      telemetryService.sendFlowStartedTelemetry(flowState, flowRequestMsg, flowEditSession);

      telemetryService.sendOutputNodeRunStartedTelemetry(
              flowState, response.getFullFlowMetadata(), flowRequestMsg, flowEditSession);
      return response;
    }
    // Any other caught exception type is reported in the returned state alone, with no metadata.
    structuredLogger.debug(EventType.fromString("flow-operation-start-flow-error"),
        StructuredLogAttributeMap.of(
                "msg", "Swallowing exception for starting flow run",
                "err", ex,
                "flow-id", String.valueOf(uuid)));

    ErrorInfo errorInfo = ErrorInfoCreator.create(ex, locale, errorSanitizer);
    FlowState flowState = createStateForFailure(ex, errorInfo);
    telemetryService.sendFlowStartedTelemetry(flowState, flowRequestMsg, flowEditSession);

    // sending null for metadata because we aren't expecting metadata in this code path
    telemetryService.sendOutputNodeRunStartedTelemetry(flowState, null, flowRequestMsg, flowEditSession);
    return new FlowOperationResponse().setFlowState(flowState);
  }

  /**
   * Determine the result for the specific client request
   * @param uuid is a UUID that uniquely identifies the Flow being run
   * @param versionParam is the version of the data that the client is currently consuming; null means 0.
   * @return The state of the given flow.
   */
  @Override
  public FlowState getStatus(UUID uuid, Long versionParam, Boolean excludeStatsParam, Boolean excludeSchemaParam,
                             Locale locale, FlowEditSession flowEditSession) throws LoomException {

    // A null version means 0, and null exclusion flags mean include both statistics and schema.
    long version = versionParam == null ? 0 : versionParam;
    boolean excludeStats = excludeStatsParam == null ? Boolean.FALSE : excludeStatsParam;
    boolean excludeSchema = excludeSchemaParam == null ? Boolean.FALSE : excludeSchemaParam;

    FlowState state = flowExecutorService.checkStatus(uuid, version , excludeStats, excludeSchema, locale, flowEditSession);

    // Each poll passes the latest state to telemetry, which checks it to decide whether to report
    // flow completion.
    telemetryService.checkStatusAndSendFlowCompleteTelemetry(state, flowEditSession);

    telemetryService.checkStatusAndSendOutputNodeRunCompletedTelemetry(state, flowEditSession);

    return state;
  }

  @Override
  public FlowsMetadataResponse getFlows(String localTflFilePath, LoomDoc loomDoc, CompilationMode compMode,
                                        HttpServletRequest request, AuthenticationInfo authInfo,
                                        FlowEditSession flowEditSession)
          throws LoomException {

    // Only the parent directory of the file is used, as the compiler's root for resolving lookups.
    File loomFile = createLoomFile(localTflFilePath);
    Path loomDir = getParentDir(loomFile);
    // Flow listing uses default display properties, since the request supplies none.
    DisplayProps displayProps = new DisplayProps();
    // The return value is not kept: every path of postProcessLoadedFlow returns the same document
    // it was given, so its changes land on loomDoc itself.
    postProcessLoadedFlow(loomDoc, getFlowRunUserId(null, authInfo, flowEditSession),
        relativePathResolverFactory.create(flowEditSession),
        encryptionKeyRetrieverFactory.create(flowEditSession));
    FlowsMetadataResponse response = new FlowsMetadataResponse();

    Optional<Authentication> authentication =
            AuthenticationUtils.getAuthenticationFromAuthInfo(vizportalAdapterFactory);
    try {
      // A new compiler is built for each call from the shared expression compiler, node compiler
      // factory and sampling limits.
      LoomCompiler compiler =
          new LoomCompiler(federationCompiler, compMode, nodeCompilerFactory, samplingLimits);

      // The multimap groups string values under string keys as returned by calculateFlows, and is
      // sent back unchanged.
      ArrayListMultimap<String, String> flows = compiler.calculateFlows(loomDoc, loomDir, displayProps, authentication,
          flowEditSession);

      response.setFlowsMetadata(flows);
      return response;
    } catch (FrontendCompileFailed frontendCompileFailed) {

      // A front end failure still returns a response: an empty flow list plus error info localised
      // with the HTTP request's locale.
      response.setFlowsMetadata(ArrayListMultimap.create());
      response.setErrorInfo(ErrorInfoCreator.create(frontendCompileFailed, request.getLocale(), errorSanitizer));
      return response;
    } catch (FrontendCompileAborted frontendCompileAborted) {

      // An aborted front end compile is handled the same way; other LoomExceptions, including back
      // end failures, propagate.
      response.setFlowsMetadata(ArrayListMultimap.create());
      response.setErrorInfo(ErrorInfoCreator.create(frontendCompileAborted, request.getLocale(), errorSanitizer));
      return response;
    }
  }

  /**
   * Cancel a given flow.
   * @param uuid is a UUID that uniquely identifies the Flow being run
   */
    @Override
    public boolean cancel(UUID uuid) throws LoomException {
      // Returns true whenever cancelFlow returns without throwing; any failure surfaces as its
      // exception instead.
      flowExecutorService.cancelFlow(uuid);
      return true;
  }
}
