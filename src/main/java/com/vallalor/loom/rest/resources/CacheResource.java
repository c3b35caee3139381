/*
 * A REST controller under /api/cacheOperations that runs analyzers against a cached, materialized
 * entity found by flow hash, and lists the available semantic roles. Each POST endpoint follows
 * the same path. It starts a timer and fetches the flow edit session, then resolves the entity
 * through getCacheEntityOrThrow. It builds a CacheQueryContext and an AnalysisContext from the
 * request's filters, brush filter and sorts, asks MustCacheOracle whether the cache is sampled,
 * and hands everything to loomEngine.runAnalysis. The engine's results and errors are turned into
 * a localized response. Any failure goes to handleException, which either returns error info for
 * an error response or evicts stale cache entries and throws.
 */
package com.vallalor.loom.rest.resources;

import com.codahale.metrics.annotation.Timed;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.runtime.AnalyzerAndResult;
import com.vallalor.loom.cache.CachingMaterializationManager;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.exceptions.LoomRuntimeException;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.common.telemetry.LoomEmitter;
import com.vallalor.loom.common.telemetry.LtEventType;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.execution.engine.AnalysisContext;
import com.vallalor.loom.execution.engine.CacheQueryContext;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.execution.engine.LoomRunEndpointResult;
import com.vallalor.loom.execution.engine.analyzerCreators.CompositeAnalyzerCreator;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.backend.MustCacheOracle;
import com.vallalor.loom.rest.api.Error;
import com.vallalor.loom.rest.api.ErrorInfo;
import com.vallalor.loom.rest.api.ErrorInfoCreator;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.api.RunningStatus;
import com.vallalor.loom.rest.api.SampledState;
import com.vallalor.loom.rest.api.Status;
import com.vallalor.loom.rest.api.adp.AvailableSemanticRolesResponse;
import com.vallalor.loom.rest.api.analyzerDescriptor.AnalyzerDescriptor;
import com.vallalor.loom.rest.api.analyzerRequest.AnalyzerCacheRequest;
import com.vallalor.loom.rest.api.analyzerRequest.AnalyzerRequestResponse;
import com.vallalor.loom.rest.api.analyzerRequest.CompositeAnalyzerRequest;
import com.vallalor.loom.rest.api.analyzerRequest.CompositeAnalyzerResponse;
import com.vallalor.loom.rest.api.cacheRequest.CacheRequestMsg;
import com.vallalor.loom.rest.api.cacheRequest.CacheRequestResponse;
import com.vallalor.loom.rest.api.flowOperations.FlowOperationResponse;
import com.vallalor.loom.rest.exceptions.NoCacheResourceException;
import com.vallalor.loom.rest.exceptions.UnexpectedAnalyzerResults;
import com.vallalor.loom.rest.interactionFilters.InteractionOpConverter;
import com.vallalor.loom.rest.spring.EnableRestApiCondition;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.runtime.Evaluator;
import com.vallalor.loom.semanticservice.IMaestroSemanticService;
import com.vallalor.loom.semanticservice.MaestroSemanticRoleCategory;
import com.vallalor.loom.semanticservice.MaestroSemanticRoles;
import com.vallalor.loom.semanticservice.MaestroSemanticServiceFactory;
import com.vallalor.loom.utils.ExceptionPredicates;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.structuredlogging.EventType;
import com.vallalor.structuredlogging.StructuredLogAttributeMap;
import com.vallalor.structuredlogging.StructuredLogger;
import com.elverel.instrumentation.Instrumented;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * The controller is registered only when EnableRestApiCondition matches. materializationManager
 * and loomEngine, used throughout, belong to BaseCacheResource and are set by the super
 * constructor call.
 */
@Tag(name = "cacheOperations", description = "Cache Operations API")
@RequestMapping(value = "/api/cacheOperations")
@RestController
@Conditional(EnableRestApiCondition.class)
public class CacheResource extends BaseCacheResource {
  private final ErrorSanitizer errorSanitizer;
  private final PrepAppContext prepAppContext;
  /**
   * This logger is used only for the table-not-found warning in handleException.
   */
  private static final StructuredLogger structuredLogger = StructuredLogger.getLogger(CacheResource.class);

  @Value("${maestro.appSettings.recommendationsDisabled:false}")
  private Boolean recommendationsDisabled;

  /**
   * Gates fetching the custom semantic role category. It defaults to false, so custom roles are
   * only looked up when the property is set to true.
   */
  @Value("${maestro.featureFlags.adpCustomDataRole:false}")
  private boolean adpCustomDataRole;

  /**
   * The endpoints call create() on this factory once per request, so no adaptor is shared between
   * calls.
   */
  private final VizportalAdaptorFactory vizportalAdaptorFactory;

  @Autowired
  public CacheResource(
    CachingMaterializationManager materializationManager,
    Evaluator evaluator,
    LoomEngine loomEngine,
    VizportalAdaptorFactory vizportalAdaptorFactory,
    ErrorSanitizer errorSanitizer,
    PrepAppContext prepAppContext) {
    super(materializationManager, evaluator, loomEngine);
    this.vizportalAdaptorFactory = vizportalAdaptorFactory;
    this.errorSanitizer = errorSanitizer;
    this.prepAppContext = prepAppContext;
  }

  /**
   * Probes authentication by calling getServerAuthInfo. Only a VizportalAuthenticationException
   * counts as "needs sign-in"; any other runtime exception propagates to the caller.
   */
  private static boolean needsSignIn(VizportalAdaptor vizportalAdaptor) {
    try {
      vizportalAdaptor.getServerAuthInfo();
      return false;
    } catch (VizportalAuthenticationException e) {
      return true;
    }
  }

  /**
   * Runs the single analyzer described in the request against the cached entity, after the
   * request's analysis filter, brushing filter and sorts are applied. Results come back keyed by
   * analyzer name.
   */
  @Timed
  @Operation(
    summary = "runAnalyzerOnCacheRequest",
    operationId = "runAnalyzerOnCacheRequest")
  @RequestMapping(value = "/runAnalyzerOnCacheRequest", method = RequestMethod.POST)
  @Instrumented("runAnalyzerOnCacheRequest")
  public AnalyzerRequestResponse runAnalyzerOnCacheRequest(
    @RequestBody AnalyzerCacheRequest analyzerRequest, HttpServletRequest request) throws Exception {
    FlowOperationTimings flowOperationTimings = new FlowOperationTimings();
    flowOperationTimings.start();

    AnalyzerDescriptor analyzerDescriptor = analyzerRequest.getAnalyzerDescriptor();
    String flowHash = analyzerRequest.getFlowHash();

    // The session is fetched before the try block so the catch block can pass the same session to
    // handleException.
    final FlowEditSession flowEditSession = prepAppContext.getFlowEditSession();

    try {
      Entity entity = getCacheEntityOrThrow(flowHash);

      // The null second argument gives this query no high water mark, unlike cacheRequest, which
      // passes one from the message.
      CacheQueryContext cacheQueryContext = new CacheQueryContext(entity, null);
      AnalysisContext analysisContext = new AnalysisContext(
          null,
          analyzerDescriptor.getAnalyzerCreator(),
          InteractionOpConverter.convertFlowOperation(
            analyzerRequest.getPreAnalyzerTransforms().getAnalysisFilter()),
          InteractionOpConverter.convertFlowOperation(
            analyzerRequest.getPreAnalyzerTransforms().getBrushingFilter()),
          InteractionOpConverter.convertSortOperations(
            analyzerRequest.getPreAnalyzerTransforms().getSorts()),
          null,
          vizportalAdaptorFactory.create()
      );

      // Whether the cached entity holds only a sample is computed per request and passed through
      // to the engine.
      boolean isCacheSampled = MustCacheOracle.isEntityCacheSampled(
        cacheQueryContext.getEntity(), materializationManager, flowEditSession);
      // A row limit of 0 is passed here, whereas cacheRequest may pass 1000 when a filter is
      // present.
      LoomRunEndpointResult result = loomEngine.runAnalysis(
          cacheQueryContext,
          analysisContext,
          0,
          isCacheSampled,
          flowEditSession);

      // Timings are ended and recalculated only on the success path. An error response carries no
      // timings.
      flowOperationTimings.end();
      flowOperationTimings.recalcStats();

      Map<String, AnalysisResult> results = toResults(result.getAnalyzerResults());

      // Errors from every analyzer result are flattened into one general error list, localized
      // with the servlet request's locale.
      ErrorInfo errorInfo = toErrorInfo(results, request.getLocale());

      return AnalyzerRequestResponse.createSuccessResponse(analyzerRequest.getUuid(), results, errorInfo,
        flowOperationTimings);
    } catch (Exception ex) {
      // handleException either returns ErrorInfo, which becomes an error response carrying the
      // request's uuid, or throws. A thrown exception leaves this method uncaught.
      ErrorInfo errorInfo = handleException(ex, request.getLocale(), flowHash, flowEditSession);
      return AnalyzerRequestResponse.createErrorResponse(analyzerRequest.getUuid(), errorInfo);
    }
  }

  /**
   * Keys each result by its analyzer's getName(). If two analyzers share a name, the later entry
   * overwrites the earlier one in the HashMap. An empty list yields an empty map.
   */
  private Map<String, AnalysisResult> toResults(final List<AnalyzerAndResult> analyzerAndResults) {
    Map<String, AnalysisResult> results = new HashMap<>();
    for (AnalyzerAndResult analyzerAndResult : analyzerAndResults) {
      results.put(analyzerAndResult.analyzer.getName(), analyzerAndResult.result);
    }
    return results;
  }

  /**
   * Concatenates the converted errors of all results. For example, results holding 1 and 2
   * LoomExceptions give 3 general errors. The order follows HashMap iteration, not insertion, and
   * the other two maps of the ErrorInfo are always empty.
   */
  private ErrorInfo toErrorInfo(Map<String, AnalysisResult> results, Locale locale) {
    List<Error> generalErrors = new ArrayList<>();
    for (AnalysisResult result : results.values()) {
      List<LoomException> errors = ImmutableList.copyOf(result.getErrors());
      ImmutableList<Error> analyzerErrors =
          ErrorInfoCreator.errorsFromLoomExceptions(errors, locale, errorSanitizer);
      generalErrors.addAll(analyzerErrors);
    }
    return new ErrorInfo(ImmutableList.copyOf(generalErrors), ImmutableMap.of(), ImmutableMap.of());
  }

  /**
   * Runs several analyzers in a single engine pass. The caller supplies a map from key to
   * descriptor, and the response is keyed by those same caller keys rather than by analyzer names.
   */
  @Timed
  @Operation(summary = "runCompositeAnalyzerRequest", operationId = "runCompositeAnalyzerRequest")
  @RequestMapping(value = "/runCompositeAnalyzer", method = RequestMethod.POST)
  @Instrumented("runCompositeAnalyzerRequest.runCompositeAnalyzer")
  public CompositeAnalyzerResponse runCompositeAnalyzerRequest(
    @RequestBody CompositeAnalyzerRequest request, HttpServletRequest httpRequest) throws Exception {
    FlowOperationTimings flowOperationTimings = new FlowOperationTimings();
    flowOperationTimings.start();
    final String flowHash = request.getFlowHash();
    final FlowEditSession flowEditSession = prepAppContext.getFlowEditSession();
    try {
      final Entity entity = getCacheEntityOrThrow(flowHash);

      // Each descriptor is replaced by its analyzer creator under the same key. The keys come from
      // a map, so toMap sees no duplicate keys here.
      final Map<String, LoomEngine.AnalyzerCreator> analyzerCreatorMap = request.getAnalyzerDescriptors()
          .entrySet().stream()
          .collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().getAnalyzerCreator()));
      // The composite creator wraps all the per-key creators and records which created analyzer
      // belongs to which key. That record is read back after the run.
      final CompositeAnalyzerCreator analyzerCreator =
          new CompositeAnalyzerCreator(analyzerCreatorMap);

      final CacheQueryContext cacheQueryContext = new CacheQueryContext(entity, null);
      final AnalysisContext analysisContext = new AnalysisContext(
          null,
          analyzerCreator,
          InteractionOpConverter.convertFlowOperation(
            request.getPreAnalyzerTransforms().getAnalysisFilter()),
          InteractionOpConverter.convertFlowOperation(
            request.getPreAnalyzerTransforms().getBrushingFilter()),
          InteractionOpConverter.convertSortOperations(
            request.getPreAnalyzerTransforms().getSorts()),
          null,
          vizportalAdaptorFactory.create()
      );

      boolean isCacheSampled = MustCacheOracle.isEntityCacheSampled(
        cacheQueryContext.getEntity(), materializationManager, flowEditSession);
      LoomRunEndpointResult result =
          loomEngine.runAnalysis(
              cacheQueryContext,
              analysisContext,
              0,
              isCacheSampled,
              flowEditSession);

      flowOperationTimings.end();
      flowOperationTimings.recalcStats();

      // This map translates each analyzer instance in the engine results back to the caller's key.
      // If two results map to the same key, Collectors.toMap throws IllegalStateException, which
      // then reaches handleException.
      final Map<Analyzer, String> analyzerKeyMap = analyzerCreator.getAnalyzerKeyMap();
      final Map<String, AnalysisResult> results = result.getAnalyzerResults()
          .stream().collect(Collectors.toMap(r -> analyzerKeyMap.get(r.analyzer), r -> r.result));

      ErrorInfo errorInfo = toErrorInfo(results, httpRequest.getLocale());
      return CompositeAnalyzerResponse .createSuccessResponse(request.getUuid(), results, errorInfo,
        flowOperationTimings);
    } catch (Exception ex) {
      // On this error path the message is localized with Spring's LocaleContextHolder locale,
      // while the success path uses httpRequest.getLocale().
      ErrorInfo errorInfo = handleException(ex, LocaleContextHolder.getLocale(), flowHash, flowEditSession);
      return CompositeAnalyzerResponse.createErrorResponse(request.getUuid(), errorInfo);
    }
  }

  /**
   * Handles POST on the base path. Unlike the analyzer endpoints, it honours the message's high
   * water mark and may return up to 1000 rows when a filter or brush filter is present.
   */
  @Timed
  @Operation(
    summary = "cacheRequest",
    operationId = "cacheRequest")
  @RequestMapping(method = RequestMethod.POST)
  @Instrumented("cacheRequest")
  public CacheRequestResponse cacheRequest(@RequestBody CacheRequestMsg cacheRequestMsg, HttpServletRequest request)
    throws Exception {
    FlowOperationTimings flowOperationTimings = new FlowOperationTimings();
    flowOperationTimings.start();

    String flowHash = cacheRequestMsg.getFlowHash();
    FlowEditSession flowEditSession = prepAppContext.getFlowEditSession();

    try {
      Entity entityToRunAgainst = getCacheEntityOrThrow(flowHash);

      CacheQueryContext cacheQueryContext = new CacheQueryContext(
          entityToRunAgainst, cacheRequestMsg.getHighWaterMark());
      AnalysisContext analysisContext = new AnalysisContext(
          null,
          cacheRequestMsg.getAnalyzerDescriptor().getAnalyzerCreator(),
          InteractionOpConverter.convertFlowOperation(
            cacheRequestMsg.getFilter()),
          InteractionOpConverter.convertFlowOperation(
            cacheRequestMsg.getBrushFilter()),
          InteractionOpConverter.convertSortOperations(
            cacheRequestMsg.getSortList()),
          null,
          vizportalAdaptorFactory.create()
      );

      // Row results are wanted only when the message carries a brush filter or a filter. Sorts
      // alone do not count.
      final boolean shouldProcessRowResults = (cacheRequestMsg.getBrushFilter() != null)
        || (cacheRequestMsg.getFilter() != null);

      // For example, a request with a filter but no brush filter gets rowLimit 1000. A request
      // with neither gets 0, so no rows are processed.
      final int rowLimit = shouldProcessRowResults ? 1000 : 0;

      boolean isCacheSampled = MustCacheOracle.isEntityCacheSampled(
        cacheQueryContext.getEntity(), materializationManager, flowEditSession);

      LoomRunEndpointResult result = loomEngine.runAnalysis(
          cacheQueryContext,
          analysisContext,
          rowLimit,
          isCacheSampled,
          flowEditSession);

      // The status is always Finished, stamped with System.nanoTime() and SampledStateUnknown,
      // whatever isCacheSampled was.
      Status status = new Status(flowHash, null, RunningStatus.Finished, System.nanoTime(), null,
          SampledState.SampledStateUnknown);

      // Starts from an empty ErrorInfo. It is replaced only when the engine reports a non-null,
      // non-empty list of analyzer errors, so analyzer failures still produce a success response
      // that carries errors.
      ErrorInfo errorInfo = new ErrorInfo(ImmutableList.of(), ImmutableMap.of(), ImmutableMap.of());
      if (result.getAnalyzerErrors() != null && !result.getAnalyzerErrors().isEmpty()) {
        ImmutableList<Error> analyzerErrors =
            ErrorInfoCreator.errorsFromLoomExceptions(result.getAnalyzerErrors(), request.getLocale(), errorSanitizer);
        errorInfo = new ErrorInfo(analyzerErrors, ImmutableMap.of(), ImmutableMap.of());
      }

      flowOperationTimings.end();
      flowOperationTimings.recalcStats();
      // FlowOperationResponse's factories are returned where a CacheRequestResponse is declared,
      // so their results must be assignable to that type.
      return FlowOperationResponse.createSuccessResponse(result, status, errorInfo, flowOperationTimings);
    } catch (Exception ex) {
      ErrorInfo errorInfo = handleException(ex, request.getLocale(), flowHash, flowEditSession);
      return FlowOperationResponse.createErrorResponse(flowHash, errorInfo);
    }
  }

  /**
   * Maps a failure from an endpoint into error info. A LoomException converts directly. A
   * LoomRuntimeException is rewrapped with a fixed error code. A missing table evicts the cache
   * and throws NoCacheResourceException. Anything else is rethrown unchanged.
   */
  private ErrorInfo handleException(Exception ex, Locale locale, String flowHash,
          FlowEditSession flowEditSession) throws Exception {
    if (ex instanceof LoomException) {
      return ErrorInfoCreator.create((LoomException)ex, locale, errorSanitizer);
    } else if (ex instanceof LoomRuntimeException) {
      // The runtime exception is rewrapped as UnexpectedAnalyzerResults with a fixed error code.
      // It keeps the error source and status code from the original exception's server status
      // info.
      return ErrorInfoCreator.create(new UnexpectedAnalyzerResults(new ServerStatusInfo(
          new TableauErrorCode(728117474),
          ((LoomRuntimeException)ex).getServerStatusInfo().getTableauErrorSource(),
          ((LoomRuntimeException)ex).getServerStatusInfo().getTableauStatusCode())), locale, errorSanitizer);
    } else if (ExceptionPredicates.isTableNotFoundException(ex)) {
      // The cached table is gone; return a message that means the materialization doesn't exist anymore
      ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
          new TableauErrorCode(1585634106),
          TableauErrorSource.Client,
          TableauStatusCode.NOT_FOUND);

      // The warning records the flow hash, the underlying exception and the status info that is
      // about to be thrown.
      structuredLogger.warn(EventType.fromString("table-not-found"),
              StructuredLogAttributeMap.of(
                      "msg", "table not found for flow: " + flowHash,
                      "err", ex,
                      "server-status-info", serverStatusInfo));

      // Emits a telemetry event for the missing table with a null second argument, tagged with the
      // current session.
      LoomEmitter.getInstance().emit(LtEventType.HyperTableNotFound, null, flowEditSession);

      // After this removal, the next getCacheEntityOrThrow for the same hash misses, so later
      // requests fail fast with NoCacheResourceException instead of querying the missing table.
      materializationManager.getEntityCache().remove(flowHash, flowEditSession);
      // In case Loom can find the stale entry even if cache doesn't have
      materializationManager.removeCacheEntry(flowHash, flowEditSession);

      // This case throws instead of returning, so the calling endpoint builds no error response.
      // The NoCacheResourceException propagates out of the endpoint.
      throw new NoCacheResourceException(serverStatusInfo, flowHash);
    } else {
      // Unrecognized exceptions are rethrown as they are and also leave the endpoint.
      throw ex;
    }
  }

  /**
   * Returns the built-in roles and, when enabled, the custom role category without preview.
   */
  @Timed
  @Operation(summary = "getSemanticRoles", operationId = "getSemanticRoles")
  @RequestMapping(value = "/getSemanticRoles",
          method = RequestMethod.GET,
          produces = "application/json; charset=UTF-8")
  public AvailableSemanticRolesResponse getSemanticRoles() throws VizportalApiException {
    final VizportalAdaptor vizportalAdaptor = vizportalAdaptorFactory.create();
    return getAvailableSemanticRolesResponse(vizportalAdaptor, false);
  }

  @Timed
  @Operation(summary = "getSemanticRolesPreview", operationId = "getSemanticRolesPreview")
  @RequestMapping(value = "/getSemanticRolesPreview",
          method = RequestMethod.GET,
          produces = "application/json; charset=UTF-8")
  public AvailableSemanticRolesResponse getSemanticRolesPreview()
          throws VizportalApiException {

    prepAppContext.getFlowEditSession();

    final VizportalAdaptor vizportalAdaptor = vizportalAdaptorFactory.create();
    return getAvailableSemanticRolesResponse(vizportalAdaptor, true);
  }

  /**
   * Built-in roles are always set. The custom category is added only when the feature flag is on,
   * the adaptor supports data roles, and no sign-in is needed.
   */
  private AvailableSemanticRolesResponse getAvailableSemanticRolesResponse(
          VizportalAdaptor vizportalAdaptor, boolean needPreview) {
    IMaestroSemanticService semanticService =
            MaestroSemanticServiceFactory.getMaestroSemanticService(vizportalAdaptor);

    AvailableSemanticRolesResponse response = new AvailableSemanticRolesResponse();
    List<MaestroSemanticRoleCategory> builtin =
            MaestroSemanticRoles.getBuiltInMaestroSemanticRoleCategories(semanticService);
    response.setBuiltIn(builtin);

    // The && operators short-circuit left to right, so the config flag is checked first and
    // needsSignIn runs only when both earlier checks pass.
    if (adpCustomDataRole && vizportalAdaptor.isDataRoleSupported() &&
            !needsSignIn(vizportalAdaptor)) {
      try {
        MaestroSemanticRoleCategory csr =
                MaestroSemanticRoles.getCustomSemanticRoleCategory(semanticService, needPreview);
        response.setCustom(csr);
      } catch (Exception ex) {
        // A failure fetching custom roles is reported inside the response instead of failing the
        // whole call, so the built-in roles are still returned. The message uses the JVM default
        // locale, not the request's.
        response.setError(
                ErrorInfoCreator.errorFromException(
                        ex,
                        Locale.getDefault(),
                        errorSanitizer));
      }
    }

    return response;
  }
  /**
   * Resolves the entity through the entity cache for the current session. A null flow hash and a
   * cache miss both throw NoCacheResourceException with a NOT_FOUND status and a Client error
   * source.
   */
  private Entity getCacheEntityOrThrow(String flowHash) throws NoCacheResourceException  {
    if (flowHash != null) {
      final LogicalModel logicalModel = materializationManager.getEntityCache()
          .get(flowHash, prepAppContext.getFlowEditSession());
      if (logicalModel != null) {
        return logicalModel.getEntity();
      }
    }

    throw new NoCacheResourceException(new ServerStatusInfo(
            new TableauErrorCode(-1004977528),
            TableauErrorSource.Client,
            TableauStatusCode.NOT_FOUND), flowHash);

  }
}
