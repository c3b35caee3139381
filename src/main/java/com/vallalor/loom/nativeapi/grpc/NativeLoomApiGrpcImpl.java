/*
 * Forwards each native API call over gRPC to a separately started native server, through the stub
 * held by the startup environment that init() creates. Every public call first blocks in
 * waitForInit until init() has finished or failed. Most session-scoped calls then reject a missing
 * session when multi-session validation is on, and most calls run inside traceRequest, which logs
 * begin and end lines with filtered parameters and elapsed time. The three select methods start an
 * async native query, give a pooled thread the loop that fetches rows or watermarks under a
 * semaphore permit, and join that thread after waiting on the native request. shutdown() stops the
 * native side and the pool.
 */
package com.vallalor.loom.nativeapi.grpc;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.google.common.base.Preconditions;
import com.google.common.base.Stopwatch;
import com.google.common.collect.ImmutableSet;
import com.google.protobuf.Empty;
import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.Transient;
import com.vallalor.loom.common.exceptions.AggregateException;
import com.vallalor.loom.nativeapi.MinervaLogger;
import com.vallalor.loom.nativeapi.NativeErrorInfoResult;
import com.vallalor.loom.nativeapi.NativeLoomApi;
import com.vallalor.loom.nativeapi.NativeResult;
import com.vallalor.loom.nativeapi.OnStartCallback;
import com.vallalor.loom.nativeapi.SelectCallback;
import com.vallalor.loom.nativeapi.SelectIntoCallback;
import com.vallalor.loom.nativeapi.enums.CustomSplitMode;
import com.vallalor.loom.nativeapi.exceptions.MinervaRuntimeException;
import com.vallalor.loom.nativeapi.exceptions.NativeApiException;
import com.vallalor.loom.nativeapi.lifecycle.NativeStartupParams;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;
import com.vallalor.loom.nativeapi.presmodels.ActivateLicenseATRParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ActivateLicenseATRResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ActivateLicenseParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ActivateLicenseResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ActivateTrialResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.AppVersionInfoPresModel;
import com.vallalor.loom.nativeapi.presmodels.AsyncRequestResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.AttemptAutoLoginToTableauServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.AuthenticateParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.AuthenticateResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.CancelAuthenticationResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ColumnMetadataParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ColumnMetadataResultsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectDialogParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionTypeGroupPresModel;
import com.vallalor.loom.nativeapi.presmodels.DeactivateLicenseParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.DeactivateLicenseResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.DropTableRequestPresModel;
import com.vallalor.loom.nativeapi.presmodels.DropTableResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetAppVersionInfoParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetConnectRegistryConnectionsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetConnectionSettingsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetConnectionSettingsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetLatestAccessTokenParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetLatestAccessTokenResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetLicenseStateResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetSupportedDataSourcesParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetSupportedDataSourcesResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetTableauDesktopInfoResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.HandleCrashDumpRequestPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFields2ResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListOAuthCredentialsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.LookupMultipleEntitlementsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.NewCrashDumpExistsResponsePresModel;
import com.vallalor.loom.nativeapi.presmodels.PatternGenerationParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.PatternGenerationPatternsPresModel;
import com.vallalor.loom.nativeapi.presmodels.RefreshDatasourceParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.RegisterLicenseParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.RegisterLicenseResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RegistrationInfoResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveAllConnectionsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveConnectionParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveConnectionResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveWorkgroupConnectionResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ResyncLicensesResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.SearchDatabasesParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SearchDatabasesResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.SearchTablesParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SearchTablesResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.SelectIntoParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SelectParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SetUpWorkgroupConnectionParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SetUpWorkgroupConnectionResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.TextScanParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.VariablePromptDialogParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.VariablePromptDialogPresModel;
import com.vallalor.loom.nativeapi.presmodels.WaitForAsyncRequestParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.WaitForAsyncRequestResultPresModel;
import com.vallalor.loom.nativeapi.protobuf.NativeApi;
import com.vallalor.loom.nativeapi.protobuf.NativeApi.CancelRequest;
import com.vallalor.loom.nativeapi.protobuf.NativeApi.ContinueQueryRequest;
import com.vallalor.loom.nativeapi.protobuf.NativeApi.ErrorCode;
import com.vallalor.loom.nativeapi.protobuf.NativeApi.HyperHealthResponse;
import com.vallalor.loom.nativeapi.protobuf.NativeApi.InitSessionRequest;
import com.vallalor.loom.nativeapi.protobuf.NativeApi.InitSessionResponse;
import com.vallalor.loom.nativeapi.protobuf.NativeApi.PidResponse;
import com.vallalor.loom.nativeapi.protobuf.NativeApi.PresModelResponse;
import com.vallalor.loom.nativeapi.protobuf.NativeApi.SessionInfoRequest;
import com.vallalor.loom.nativeapi.protobuf.NativeApi.ShutdownRequest;
import com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryAsUserRequest;
import com.vallalor.loom.nativeapi.protobuf.NativeApi.StartQueryRequest;
import com.vallalor.loom.nativeapi.protobuf.NativeApiServiceGrpc;
import com.elverel.instrumentation.Instrumented;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import io.grpc.Context;
import io.grpc.StatusRuntimeException;
import io.netty.util.internal.StringUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.MDC;

/**
 * Used by Minerva Server, this implementation makes requests to native code via GRPC.
 */
public class NativeLoomApiGrpcImpl implements NativeLoomApi {
    /**
     * One logger for the singleton; most calls pass the session, or null when there is none, so
     * log lines carry session context where it exists.
     */
    private static final MinervaLogger logger = new MinervaLogger(NativeLoomApiGrpcImpl.class);

    /** Singleton instance of this class. */
    private static final NativeLoomApiGrpcImpl INSTANCE = new NativeLoomApiGrpcImpl();

    /**
     * Opened by init() once all the fields below are set, or once native startup has failed.
     * waitForInit blocks on it.
     */
    private final CountDownLatch startGuard = new CountDownLatch(1);
    /**
     * Set by the init() that succeeds, after the executor and the semaphore, and never cleared. Its
     * presence is what marks this instance as initialized; a failed init() leaves it unset.
     */
    private volatile NativeLoomApiGrpcStartup startupEnvironment;

    /**
     * Fixed-size pool created by init() from getMaxThreadPool. Each select call hands it one fetch
     * task, and shutdown() shuts it down. It is read without locking; init() publishes it before
     * the volatile startupEnvironment write, so any thread past waitForInit sees it set.
     */
    private ThreadPoolExecutor executor;
    /**
     * Fair semaphore with as many permits as the pool has threads. A select call takes a permit
     * before it starts its native query. The permit comes back in the start-failure branches, in
     * the request-id failure branch, or in the fetch task's finally. With a pool of 4, a fifth
     * concurrent select blocks in acquire until one of the four fetch tasks ends.
     */
    private Semaphore threadPoolSemaphore;
    /* Presmodel fields that shouldn't be logged. Querying client and connection parameters may
     * include passwords, tokens.
     */
    private static final Set<String> EXCLUDED_PRESMODEL_FIELDS = ImmutableSet.of(
        "connectionAttributes", "connectionParams", "inputAqlText", "accessToken", "refreshToken");

    // Subsequent calls to shutdown after the first one succeeds are ignored.
    private boolean shutdownComplete = false;

    /**
     * Waits for init() to have been called before returning.
     */
    private void waitForInit() {
        // Every API call blocks here until init() opens startGuard. If the wait is interrupted,
        // the exception is logged and the interrupt kept; the caller carries on only if init has
        // succeeded.
        try {
            startGuard.await();
        } catch (Exception e) {
            logger.error(null, "Exception was thrown waiting for initialization.", e);
            Thread.currentThread().interrupt();
            // A count of zero means init() had already finished before the interrupt, so the call
            // may go on to the state check below. A nonzero count means there is no outcome yet,
            // so the call fails instead of running against unset fields.
            if (startGuard.getCount() != 0) {
                throw new IllegalStateException("Interrupted while waiting for initialization.", e);
            }
        }
        // Also reached after a failed init(): startGuard was opened but startupEnvironment stayed
        // null. The call then throws IllegalStateException here instead of using a missing stub.
        Preconditions.checkState(this.startupEnvironment != null, "Initialization of the native API failed.");
    }

    /**
     * Every caller shares this one eagerly built instance. init() must be called on it before any
     * other method can return.
     */
    public static NativeLoomApi getInstance() {
        return INSTANCE;
    }

    /**
     * Overload for calls with nothing to log. It passes null params, so the begin line has no
     * params entry.
     */
    private static <T, R> R traceRequest(String apiName, RequestTracingCallback<R> callback, FlowEditSession session) {
        return traceRequest(apiName, null, callback, session);
    }

    /**
     * Wraps one native call with logging. It saves the request template, logs the begin line, runs
     * the callback, and always logs the end line with elapsed time, even when the callback throws.
     * The response is saved only after a normal return. An exception from the callback propagates
     * unchanged, with no saved response.
     */
    private static <T, R> R traceRequest(String apiName, T params, RequestTracingCallback<R> callback, FlowEditSession session) {

        // The returned id links the later saveResponse to this request.
        int request = RequestLogging.saveRequestTemplate(apiName, params);

        Stopwatch stopwatch = Stopwatch.createStarted();
        // TreeMap keeps the keys sorted, so the begin and end lines list fields in the same order.
        // The end line reuses this map with elapsed added.
        SortedMap<String, String> apiMap = new TreeMap<>();
        // Only presentation models are filtered and logged. Protobuf requests such as
        // CancelRequest, and null params, add no params entry.
        if (params instanceof BasePresentationModel) {
            Object paramsToLog = filterPresModelParamsForLog((BasePresentationModel)params);
            apiMap.put("params", paramtoString(paramsToLog));
        }
        apiMap.put("api", apiName);
        if (session != null) {
            apiMap.put("sess", session.getSessionId());
        }
        // User and site ids come from the calling thread's MDC. A missing key stores a null value,
        // which TreeMap accepts.
        apiMap.put("user-luid", MDC.get("userLuid"));
        apiMap.put("site-luid", MDC.get("siteLuid"));
        logger.info("minerva-call-begin", apiMap);

        R r;
        try {
            r = callback.call();
        } finally {
            // Milliseconds divided by 1000.0 give seconds with a fraction; for example, 1534 ms is
            // logged as "1.534". Because this runs in finally, a failed call still gets an end
            // line with its elapsed time.
            apiMap.put("elapsed", String.valueOf(stopwatch.elapsed(TimeUnit.MILLISECONDS) / 1000.0));
            logger.info("minerva-call-end", apiMap);
        }
        // Reached only when the callback returned normally. For void calls r is null, and null is
        // what gets saved.
        RequestLogging.saveResponse(request, apiName, r);
        return r;
    }

    /** Filters parameters before logging to remove sensitive info (passwords, access tokens, etc... and removes null params */
    private static Map<String, Object> filterPresModelParamsForLog(BasePresentationModel params) {
        // A fresh map per call; it holds only the values that are safe to log and is passed to
        // paramtoString.
        Map<String, Object> filteredParams = new HashMap<String, Object>();
        // getFields returns public fields only, inherited ones included, so non-public state is
        // never logged. For a model with public name="a", accessToken="t" and count=null, the
        // result is {name=a}: the token is excluded by name and the null is dropped.
        for (Field field : params.getClass().getFields()) {
            // Static fields are constants of the model class rather than request data, so they are
            // left out along with the excluded names.
            if (Modifier.isStatic(field.getModifiers()) || EXCLUDED_PRESMODEL_FIELDS.contains(field.getName())) {
                continue;
            }
            try {
                // The fields are public, so this read normally succeeds. A field that can't be
                // read is skipped rather than failing the traced call.
                Object value = field.get(params);
                if (value != null) {
                    filteredParams.put(field.getName(), value);
                }
            } catch (IllegalAccessException e) {
                // If we can't read the value of the field, skip it
            }
        }
        return filteredParams;
    }

    /**
     * Serializes the filtered map to JSON for the begin line, leaving out null values. A new
     * ObjectMapper is built on each call.
     */
    private static String paramtoString(Object params) {
        ObjectMapper objectMapper = new ObjectMapper().setSerializationInclusion(JsonInclude.Include.NON_NULL);
        ObjectWriter writer = objectMapper.writer();
        try {
            return writer.writeValueAsString(params);
        } catch (Exception e) {
            // Logging must not make the traced call fail, so a serialization error becomes a
            // placeholder string that names the exception.
            return String.format("{Log message JSON serialization failure: %s}", e);
        }
    }

    /**
     * Initializes the Minerva Engine.
     *
     * @throws RuntimeException The C++ library threw an error during initialization.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.init")
    public synchronized void init(NativeStartupParams params) {
        // A second init() fails here once one has succeeded, because nothing in this class clears
        // startupEnvironment. After a failed init() it is unset, so init() may be called again.
        Preconditions.checkState(this.startupEnvironment == null);
        // Time to wait for the native server to start before giving up.
        final long SERVER_STARTUP_TIMEOUT_MILLISECONDS = 10000L;
        // The startup object is given the 10-second limit and the params; its init reports a
        // result that throwOnFailure turns into an exception.
        final NativeLoomApiGrpcStartup startup = new NativeLoomApiGrpcStartup(SERVER_STARTUP_TIMEOUT_MILLISECONDS, params);
        try {
            // Runs while holding this object's monitor, so a concurrent init() waits here. Any
            // caller in waitForInit keeps waiting until this returns or fails.
            startup.init(params).throwOnFailure(null);
        } catch (RuntimeException e) {
            // If native startup fails nothing below runs, and startGuard is opened so that the calls
            // waiting in waitForInit fail there instead of blocking forever.
            startGuard.countDown();
            // Rethrown after the guard is opened; startupEnvironment stays null, so init() may be
            // tried again.
            throw e;
        }

        logger.info(null, "ThreadPool size used in Query Client:" + params.getMaxThreadPool());
        // Core and maximum size are equal and keep-alive is 0, so the pool keeps a fixed number of
        // threads. The LinkedBlockingQueue is unbounded, so a task waits in the queue instead of
        // being turned away when all threads are busy.
        this.executor = new MdcThreadPoolExecutor(params.getMaxThreadPool(), params.getMaxThreadPool(), 0,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        // true makes select calls that wait for a permit get one in the order they arrived.
        this.threadPoolSemaphore = new Semaphore(params.getMaxThreadPool(), true);

        // Set last, and counted down last. Any thread that gets past waitForInit therefore sees
        // startupEnvironment, executor and semaphore set, because the volatile startupEnvironment
        // orders these writes before the reads.
        this.startupEnvironment = startup;
        startGuard.countDown();
    }

    /**
     * Shuts down any initialized native resources.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.shutdown")
    public void shutdown() {

        // Pause until call to init() to ensure there's never a scenario where we call shutdown without calling init.
        waitForInit();

        // This is the same monitor that init() holds, so shutdown can't overlap init. It also
        // makes checking and setting shutdownComplete atomic, so two concurrent calls run the
        // native shutdown only once.
        synchronized (this) {

        // The flag is set only after every step below has succeeded. If a step throws, it stays
        // false and a later call runs the whole sequence again.
        if (this.shutdownComplete) {
            return;
        }

        // No-op if we haven't run initialization.
        if (this.startupEnvironment != null) {
            try {
                // Built once, outside the retry, so every attempt runs in the same auth context;
                // null is passed because no session is involved.
                final Context authedContext = GrpcNativeMethodUtils.getAuthoredContext(null);
                // Each attempt asks the native server to shut down within 20000 ms.
                // GrpcNativeMethodUtils.throwableIsRetriable decides which failures get another
                // attempt. A final failure reaches the catch below as an AggregateException.
                Transient.retry(() -> {
                    try {
                        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
                        final long SERVER_SHUTDOWN_TIMEOUT_MILLISECONDS = 20000L;
                        ShutdownRequest shutdownRequest = ShutdownRequest.newBuilder()
                                .setTimeout(SERVER_SHUTDOWN_TIMEOUT_MILLISECONDS)
                                .build();
                        // The stub returns a future, which the attempt returns as it is.
                        return authedContext.call(() -> service.shutdown(shutdownRequest));
                    } catch (StatusRuntimeException e) {
                        // Logged on every failed attempt, so a retried shutdown can leave several
                        // of these lines.
                        logger.error(null, "gRPC failure: Could not shut down due to ", e);
                        throw e;
                    }
                }, GrpcNativeMethodUtils::throwableIsRetriable);

            } catch (AggregateException ex) {
                // Wrapped so the caller gets a MinervaRuntimeException with a status instead of
                // the aggregate of attempt failures.
                throw new MinervaRuntimeException(
                    new ServerStatusInfo(new TableauErrorCode(-211338073),
                            TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN),
                    ex
                );
            }
            // Stops the local side of the startup environment after the remote request. If
            // throwOnFailure throws here, the pool is not shut down and shutdownComplete stays
            // false.
            this.startupEnvironment.shutdown().throwOnFailure(null);
        }
        // There're no jobs to run in the threadPool anymore, put it into shutdown state
        this.executor.shutdown();
        this.shutdownComplete = true;
        }
    }

    /**
     * Registers with the native server a session whose id the caller already holds. The session's
     * database name is sent as the dbname connection attribute, and noNeedCacheDb=true is added
     * when the session needs no cache database. A failure whose message says the session already
     * exists or is still in use is treated as success, so calling this twice for the same session
     * is harmless.
     */
    @Override
    public void initSession(FlowEditSession session, String serviceConfig, String userAgentString) {
        waitForInit();

        // checkState is used, so a null session, id, database name or language fails with
        // IllegalStateException before any request is sent.
        Preconditions.checkState(session != null, "Flow edit session is null.");
        Preconditions.checkState(
                !StringUtil.isNullOrEmpty(session.getSessionId()), "Flow session id is null or empty.");
        Preconditions.checkState(!StringUtil.isNullOrEmpty(session.getCurrentSessionDbName()),
                "Current database name is null or empty.");
        Preconditions.checkState(!StringUtil.isNullOrEmpty(session.getLanguage()), "User Language null or empty.");
        logger.info(session, String.format(
                "Initializing session %s with  database name %s", session.getSessionId(), session.getCurrentSessionDbName()));
        // Read after waitForInit, which guarantees startupEnvironment is set.
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        final Map<String, String> connectionAttributes = new HashMap<>();
        connectionAttributes.put("dbname", session.getCurrentSessionDbName());
        final Map<String, String> sessionAttributes = new HashMap<>();
        if (session.noNeedCacheDb()) {
            sessionAttributes.put("noNeedCacheDb", "true");
        }
        // serviceConfig and userAgentString are set as given. Protobuf builder setters reject
        // null, so callers must pass non-null strings.
        SessionInfoRequest request = SessionInfoRequest
                .newBuilder()
                .setSessionId(session.getSessionId())
                .setUserLanguage(session.getLanguage())
                .setServiceConfig(serviceConfig)
		        .setUserAgent(userAgentString)
                .putAllConnectionAttributes(connectionAttributes)
                .putAllSessionAttributes(sessionAttributes)
                .build();
        PresModelResponse response;
        Context authedContext = GrpcNativeMethodUtils.getAuthoredContext(session);
        try {
            // get() blocks on the stub's future inside the authed context, so the call is
            // synchronous and a gRPC failure arrives wrapped in ExecutionException.
            response = authedContext.call(() -> service.initSession(request).get());
        } catch (Exception e) {
            // Matched on message text. This branch returns without reading a response, so no
            // native error code is checked.
            if (e.getMessage().contains("already exists")
                    || e.getMessage().contains("it is still in use")) {
                logger.warn(session, String.format("Session %s with db name %s already exists", session.getSessionId(),
                        session.getCurrentSessionDbName()));
                return;
            }
            // Any other failure is logged with the session id and rethrown as a plain
            // RuntimeException that wraps the original.
            logger.error(session, String.format("Error when initializing session %s",  session.getSessionId()), e);
            throw new RuntimeException(e);
        }
        // The transport can succeed while the native side reports an error code; throwOnFailure
        // turns a failed code into an exception.
        NativeResult result = new NativeResult(response.getErrorCode(), response.getErrorMessage());
        result.throwOnFailure(null);
    }

    /**
     * Asks the native server to create a session and returns the id it assigns, so no session id
     * is needed on input. The workgroup session id is sent as the wgSessionId session attribute.
     * Every failure of the call is wrapped in MinervaRuntimeException; unlike initSession, there
     * is no tolerance for sessions that already exist.
     */
    @Override
    public String initSession2(FlowEditSession session, String serviceConfig, String userAgentString) {
        waitForInit();

        Preconditions.checkState(session != null, "Flow edit session is null.");
        Preconditions.checkState(!StringUtil.isNullOrEmpty(session.getCurrentSessionDbName()),
                "Current database name is null or empty.");
        Preconditions.checkState(!StringUtil.isNullOrEmpty(session.getLanguage()), "User language is null or empty.");
        logger.info(session, String.format("Initializing session with database name %s", session.getCurrentSessionDbName()));

        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        final Map<String, String> connectionAttributes = new HashMap<>();
        connectionAttributes.put("dbname", session.getCurrentSessionDbName());
        final Map<String, String> sessionAttributes = new HashMap<>();
        // getWorkgroupSessionId must be non-null, because protobuf map fields reject null values
        // when the request is built.
        sessionAttributes.put("wgSessionId", session.getWorkgroupSessionId());
        if (session.noNeedCacheDb()) {
            sessionAttributes.put("noNeedCacheDb", "true");
        }

        InitSessionRequest request = InitSessionRequest
                .newBuilder()
                .setUserLanguage(session.getLanguage())
                .setServiceConfig(serviceConfig)
                .setUserAgent(userAgentString)
                .putAllConnectionAttributes(connectionAttributes)
                .putAllSessionAttributes(sessionAttributes)
                .build();

        InitSessionResponse response;
        Context authedContext = GrpcNativeMethodUtils.getAuthoredContext(session);
        try {
            // Blocking get() inside the authed context, as in initSession, but on the initSession2
            // stub method, which returns an InitSessionResponse.
            response = authedContext.call(() -> service.initSession2(request).get());
        } catch (Exception e) {
            logger.error(session, "Error when initializing session:", e);
            throw new MinervaRuntimeException(
                new ServerStatusInfo(new TableauErrorCode(1548380832),
                        TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN),
                e
            );
        }

        // Errors come back as structured error info plus a message, read through
        // NativeErrorInfoResult rather than NativeResult.
        NativeErrorInfoResult result = new NativeErrorInfoResult(response.getErrorInfo(), response.getErrorMessage());
        result.throwOnFailure();

        logger.info(session, String.format("Session initialized with sessionId %s", response.getSessionId()));

        // The id comes from the native response, not from the session passed in.
        return response.getSessionId();
    }

    /**
     * Removes a session from the native server, identified by its id and its dbname attribute,
     * both of which must be present. A transport failure becomes a MinervaRuntimeException; a
     * native error code is thrown by throwOnFailure.
     */
    @Override
    public void removeSession(FlowEditSession session) {
        waitForInit();

        // A single check covers both a null session and an empty id, with one shared message.
        Preconditions.checkState(session != null && !StringUtil.isNullOrEmpty(session.getSessionId()),
                "Flow session is null or empty.");
        Preconditions.checkState(!StringUtil.isNullOrEmpty(session.getCurrentSessionDbName()),
                "Current database name is null or empty.");
        logger.info(session, String.format("Removing session %s", session.getSessionId()));
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        final Map<String, String> connectionAttributes = new HashMap<>();
        connectionAttributes.put("dbname", session.getCurrentSessionDbName());
        SessionInfoRequest request = SessionInfoRequest.newBuilder().setSessionId(session.getSessionId())
                .putAllConnectionAttributes(connectionAttributes).build();
        PresModelResponse response;
        Context authedContext = GrpcNativeMethodUtils.getAuthoredContext(session);
        try {
            response = authedContext.call(() -> service.removeSession(request).get());
        } catch (Exception e) {
            logger.error(session, String.format("Error when removing session %s", session.getSessionId()), e);
            throw new MinervaRuntimeException(
                    new ServerStatusInfo(new TableauErrorCode(8461476),
                            TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN),
                    e);
        }
        NativeResult result = new NativeResult(response.getErrorCode(), response.getErrorMessage());
        result.throwOnFailure(null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.getFederationFunctions")
    public String getFederationFunctions()  {
        // Not session-scoped, so there is no multi-session validation check.
        waitForInit();
        // Stays null when the call fails with StatusRuntimeException, which is logged but not
        // rethrown; callers must handle a null result. Other runtime exceptions still propagate.
        String returnPresModel = null;
        try {
            NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
            // Traced without params or session; the native method returns a string, not a mapped
            // model.
            returnPresModel = traceRequest("getFederationFunctions", () -> GrpcNativeMethodUtils.callNativeStringMethodNoParams(service::getFederationFunctions), null);
        } catch (StatusRuntimeException e) {
            logger.error(null, "gRPC failure: ", e);
        }
        return returnPresModel;
    }

    /**
     * Like most session-scoped calls below, this rejects a null session only when the startup
     * environment enables multi-session validation; otherwise a null session is passed through.
     * callNativeMethod sends params and returns the reply as the given result class, within
     * traceRequest.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.listFields")
    public ListFieldsResultPresModel listFields(ListFieldsParamsPresModel params, FlowEditSession flowEditSession) {
        waitForInit();
        // This check and its error code are repeated in every session-scoped method, so a change
        // to the rule must be made in each copy.
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        NativeApiServiceGrpc.NativeApiServiceFutureStub
            service = this.startupEnvironment.getNativeApiService();
        return traceRequest("listFields", params,
                () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::listFields, ListFieldsResultPresModel.class, flowEditSession),
                flowEditSession);
    }

    /**
     * Takes the same request model as listFields, but calls the listFields2 native method and
     * returns its own result type.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.listFields2")
    public ListFields2ResultPresModel listFields2(ListFieldsParamsPresModel params, FlowEditSession flowEditSession) {
    	// Same init wait and session rule as listFields.
    	waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
    	NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
    	return traceRequest("listFields2", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::listFields2, ListFields2ResultPresModel.class, flowEditSession),
                    flowEditSession);
    };
    
    /**
     * Session-scoped lookup sent through callNativeMethod and traced under its own name with
     * params.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.getPromptDialogVariablesInfo")
    public VariablePromptDialogPresModel getPromptDialogVariablesInfo(VariablePromptDialogParamsPresModel params,
            FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("getPromptDialogVariablesInfo", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::getPromptDialogVariablesInfo, VariablePromptDialogPresModel.class, flowEditSession),
                    flowEditSession);
    }

    /**
     * Session-scoped call that returns connection settings as a mapped model. Any connection
     * secrets in params are filtered from the log only if their field names are in the excluded
     * set.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.getConnectionSettings")
    public GetConnectionSettingsResultPresModel getConnectionSettings(GetConnectionSettingsParamsPresModel params,
            FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("getConnectionSettings", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::getConnectionSettings, GetConnectionSettingsResultPresModel.class, flowEditSession),
                    flowEditSession);
    }

    /**
     * Session-scoped and traced with params. connectDialog returns the same result type as
     * connectToServer and editConnection.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.connectDialog")
    public ConnectToServerResultPresModel connectDialog(ConnectDialogParamsPresModel params,
            FlowEditSession flowEditSession) {

        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }

        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();

        return traceRequest("connectDialog", params,
                () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::connectDialog, ConnectToServerResultPresModel.class, flowEditSession),
                flowEditSession);
    }

    /**
     * Like the other session-scoped calls, except that a RuntimeException whose cause carries a
     * gRPC status is rethrown as a NativeApiException. That exception's message is the status
     * description.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.getTextFileMetadata")
    public TextScanParamsPresModel getTextFileMetadata(TextScanParamsPresModel params, FlowEditSession flowEditSession)
            throws RuntimeException {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        try {
            return traceRequest("getTextFileMetadata", params,
                    () -> GrpcNativeMethodUtils.callNativeMethod(
                            params, service::getTextFileMetadata, TextScanParamsPresModel.class, flowEditSession),
                    flowEditSession);
        } catch (RuntimeException e) {
            // Compares classes exactly, not with instanceof, so only a cause of exactly
            // StatusRuntimeException is unwrapped.
            if (e.getCause().getClass() == StatusRuntimeException.class) {
                StatusRuntimeException extracted = (StatusRuntimeException)e.getCause();
                throw new NativeApiException(extracted.getStatus().getDescription(),
                        new ServerStatusInfo(new TableauErrorCode(1513970653),
                                TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN));
            } else if (e.getCause().getClass() == AggregateException.class) {
                // Scans every child. When several children are ExecutionExceptions caused by a
                // StatusRuntimeException, the last one's description is used. For children
                // [IOException, ExecutionException(status "a"), ExecutionException(status "b")],
                // the message is "b".
                AggregateException innerE = (AggregateException) e.getCause();
                String extractedMessage = null;
                for (Throwable childException : innerE.getChildExceptions()) {
                    if (childException.getClass() == ExecutionException.class
                            && childException.getCause() != null
                            && childException.getCause().getClass() == StatusRuntimeException.class) {
                        StatusRuntimeException extracted = (StatusRuntimeException)childException.getCause();
                        extractedMessage = extracted.getStatus().getDescription();
                    }
                }
                if (extractedMessage != null) {
                    throw new NativeApiException(extractedMessage,
                            new ServerStatusInfo(new TableauErrorCode(1513970653),
                                    TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN));
                } else {
                    // No child carried a gRPC status, so the original exception is rethrown
                    // unchanged.
                    throw e;
                }
            } else {
                // Any other cause type is rethrown unchanged.
                throw e;
            }
        }
    }

    /**
     * Session-scoped; sends ConnectToServerParamsPresModel to the editConnection native method and
     * returns the same result type as connectToServer.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.editConnection")
    public ConnectToServerResultPresModel editConnection(ConnectToServerParamsPresModel params,
            FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("editConnection", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::editConnection, ConnectToServerResultPresModel.class, flowEditSession),
                    flowEditSession);
    }

    /**
     * Takes no params, so it uses the no-params trace overload and callNativeMethodNoParams. The
     * session still goes to the call and to the trace.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.removeAllConnections")
    public RemoveAllConnectionsResultPresModel removeAllConnections(FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("removeAllConnections",
            () -> GrpcNativeMethodUtils.callNativeMethodNoParams(
                        service::removeAllConnections, RemoveAllConnectionsResultPresModel.class, flowEditSession),
                    flowEditSession);
    }

    /**
     * Session-scoped removal of one connection described by params, traced with params.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.removeConnection")
    public RemoveConnectionResultPresModel removeConnection(RemoveConnectionParamsPresModel params,
            FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("removeConnection", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::removeConnection, RemoveConnectionResultPresModel.class, flowEditSession),
                    flowEditSession);
    }

    /**
     * No params; returns the keychain result model for the session.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.getKeychain")
    public GetKeychainResultPresModel getKeychain(FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("getKeychain",
            () -> GrpcNativeMethodUtils.callNativeMethodNoParams(
                        service::getKeychain, GetKeychainResultPresModel.class, flowEditSession),
                    flowEditSession);
    }

    /**
     * Session-scoped and traced with params, using the common callNativeMethod path.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.getSupportedDataSources")
    public GetSupportedDataSourcesResultPresModel getSupportedDataSources(
            GetSupportedDataSourcesParamsPresModel params, FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }

        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("getSupportedDataSources", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::getSupportedDataSources, GetSupportedDataSourcesResultPresModel.class, flowEditSession),
                    flowEditSession);
    }

    /**
     * Session-scoped search whose params are logged after filtering.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.searchDatabases")
    public SearchDatabasesResultPresModel searchDatabases(SearchDatabasesParamsPresModel params,
            FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }

        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("searchDatabases", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::searchDatabases, SearchDatabasesResultPresModel.class, flowEditSession),
                    flowEditSession);
    }

    /**
     * Same pattern as searchDatabases, using the searchTables stub and result type.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.searchTables")
    public SearchTablesResultPresModel searchTables(SearchTablesParamsPresModel params,
            FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }

        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("searchTables", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::searchTables, SearchTablesResultPresModel.class, flowEditSession),
                    flowEditSession);
    }

    /**
     * Session-scoped and traced with params; the result type is ColumnMetadataResultsPresModel.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.getColumnMetadata")
    public ColumnMetadataResultsPresModel getColumnMetadata(ColumnMetadataParamsPresModel params,
            FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }

        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("getColumnMetadata", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::getColumnMetadata, ColumnMetadataResultsPresModel.class, flowEditSession),
                    flowEditSession);
    }

    /**
     * Not session-scoped: there is no validation check, and null is passed as the session to both
     * the call and the trace.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.getAppVersionInfo")
    public AppVersionInfoPresModel getAppVersionInfo(GetAppVersionInfoParamsPresModel params) {
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("getAppVersionInfo", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::getAppVersionInfo, AppVersionInfoPresModel.class, null),
                    null);
    }

    @Override
    @Instrumented("microservices.maestro.nativeloomapi.getNativePid")
    public int getNativePid() {
        // Not traced, so this call produces no begin or end lines.
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        Future<PidResponse> result = service.getPid(Empty.getDefaultInstance());
        // 0 is what the caller gets when the call fails; the failure itself is only logged.
        int pid = 0;
        try {
            pid = result.get().getValue();
        } catch (ExecutionException | InterruptedException e) {
            logger.error(null, "Failed to get pid of Minerva.", e);
            pid = 0;
        }
        return pid;
    }

    /**
     * No params and no session. It uses the same no-params path as the license calls below.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.getTableauDesktopInfo")
    public GetTableauDesktopInfoResultPresModel getTableauDesktopInfo() {
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("getTableauDesktopInfo",
            () -> GrpcNativeMethodUtils.callNativeMethodNoParams(
                        service::getTableauDesktopInfo, GetTableauDesktopInfoResultPresModel.class, null),
                    null);
    }

    /**
     * Not session-scoped and takes no params; the reply is mapped to
     * NewCrashDumpExistsResponsePresModel.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.newCrashDumpExists")
    public NewCrashDumpExistsResponsePresModel newCrashDumpExists() {
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("newCrashDumpExists",
            () -> GrpcNativeMethodUtils.callNativeMethodNoParams(
                        service::newCrashDumpExists, NewCrashDumpExistsResponsePresModel.class, null),
                    null);
    }

    @Override
    @Instrumented("microservices.maestro.nativeloomapi.handleAvailableCrashDumps")
    public void handleAvailableCrashDumps(HandleCrashDumpRequestPresModel params) {
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        // A void native call; the callback returns null so traceRequest still logs begin and end
        // lines and records the request.
        traceRequest("handleAvailableCrashDumps", params, () -> {
                GrpcNativeMethodUtils.callVoidNativeMethod(params, service::handleAvailableCrashDumps);
                return null;
            },
            null);
    }

    /**
     * Not session-scoped and takes no params; traced under its own name.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.lookupMultipleEntitlements")
    public LookupMultipleEntitlementsResultPresModel lookupMultipleEntitlements() {
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("lookupMultipleEntitlements",
            () -> GrpcNativeMethodUtils.callNativeMethodNoParams(
                        service::lookupMultipleEntitlements, LookupMultipleEntitlementsResultPresModel.class, null),
                    null);
    }

    /**
     * Reads the license state through the no-params path, with no session.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.getLicenseState")
    public GetLicenseStateResultPresModel getLicenseState() {
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("getLicenseState",
            () -> GrpcNativeMethodUtils.callNativeMethodNoParams(
                        service::getLicenseState, GetLicenseStateResultPresModel.class, null),
                    null);
    }

    /**
     * Traced with params, so the params reach the log after filtering by field name.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.activateLicense")
    public ActivateLicenseResultPresModel activateLicense(ActivateLicenseParamsPresModel params) {
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("activateLicense", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::activateLicense, ActivateLicenseResultPresModel.class, null),
                    null);
    }

    /**
     * Same pattern as activateLicense, using the deactivateLicense stub and result type.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.deactivateLicense")
    public DeactivateLicenseResultPresModel deactivateLicense(DeactivateLicenseParamsPresModel params) {
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("deactivateLicense", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::deactivateLicense, DeactivateLicenseResultPresModel.class, null),
                    null);
    }

    @Override
    @Instrumented("microservices.maestro.nativeloomapi.activateLicenseATR")
    public ActivateLicenseATRResultPresModel activateLicenseAtr(ActivateLicenseATRParamsPresModel params) {
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        // Called directly rather than through traceRequest, so no begin or end line is logged and
        // RequestLogging records nothing for this call.
        return GrpcNativeMethodUtils.callNativeMethod(
                params, service::activateLicenseATR, ActivateLicenseATRResultPresModel.class, null);
    }

    @Override
    @Instrumented("microservices.maestro.nativeloomapi.registerLicense")
    public RegisterLicenseResultPresModel registerLicense(RegisterLicenseParamsPresModel params) {
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        // Traced with the no-params overload, so params are sent to native code but not logged.
        return traceRequest("registerLicense",
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::registerLicense, RegisterLicenseResultPresModel.class, null),
                    null);
    }

    @Override
    @Instrumented("microservices.maestro.nativeloomapi.activateTrial")
    public ActivateTrialResultPresModel activateTrial() {
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        // No params and no session, traced under its own name.
        return traceRequest("activateTrial",
            () -> GrpcNativeMethodUtils.callNativeMethodNoParams(
                        service::activateTrial, ActivateTrialResultPresModel.class, null),
                    null);
    }

    @Override
    @Instrumented("microservices.maestro.nativeloomapi.resyncLicenses")
    public ResyncLicensesResultPresModel resyncLicenses() {
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        // Same no-params pattern, using the resyncLicenses stub.
        return traceRequest("resyncLicenses",
            () -> GrpcNativeMethodUtils.callNativeMethodNoParams(
                        service::resyncLicenses, ResyncLicensesResultPresModel.class, null),
                    null);
    }

    @Override
    @Instrumented("microservices.maestro.nativeloomapi.getLastRegistrationInfo")
    public RegistrationInfoResultPresModel getLastRegistrationInfo() {
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        // Returns the registration info model from the no-params path.
        return traceRequest("getLastRegistrationInfo",
            () -> GrpcNativeMethodUtils.callNativeMethodNoParams(
                        service::getLastRegistrationInfo, RegistrationInfoResultPresModel.class, null),
                    null);
    }

    @Override
    @Instrumented("microservices.maestro.nativeloomapi.extractDateFormats")
    public PatternGenerationPatternsPresModel extractDateFormats(List<String> samples, String collation,
            FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        // A new model is built from the arguments; fields not set here keep their defaults.
        PatternGenerationParamsPresModel params = new PatternGenerationParamsPresModel();
        // toArray(new String[0]) copies the list into a right-sized array. A null samples list
        // throws NullPointerException before any request is sent.
        params.samples = samples.toArray(new String[0]);
        // The collation argument goes into the model's locale field.
        params.locale = collation;
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("extractDateFormats", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::extractDateFormats, PatternGenerationPatternsPresModel.class, flowEditSession),
                    flowEditSession);
    }

    @Override
    @Instrumented("microservices.maestro.nativeloomapi.generateSplitCalcs")
    public PatternGenerationPatternsPresModel generateSplitCalcs(String fieldName, String splitDelimiter,
            CustomSplitMode splitMode, int numSplits, List<String> samples, FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        // Built from the arguments like extractDateFormats, but it sets the split fields instead
        // of the locale; samples is copied the same way.
        PatternGenerationParamsPresModel params = new PatternGenerationParamsPresModel();
        params.patternColumnName = fieldName;
        params.splitDelimiter = splitDelimiter;
        params.customSplitMode = splitMode;
        params.numSplit = numSplits;
        params.samples = samples.toArray(new String[0]);
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("generateSplitCalcs", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::generateSplitCalcs, PatternGenerationPatternsPresModel.class, flowEditSession),
                    flowEditSession);
    }

    /**
     * Asks the native server to cancel an async request by id. The fetch tasks of the select
     * methods also call it after they fail, and by then init has already succeeded, so waitForInit
     * returns at once.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.cancelAsyncFlowRequest")
    public int cancelAsyncFlowRequest(long request, FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }

        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();

        // Sent as a protobuf CancelRequest. It is not a presentation model, so traceRequest logs
        // no params for it.
        CancelRequest cancelRequest = CancelRequest.newBuilder().setRequest(request).build();
        ErrorCode result = traceRequest("cancelAsyncFlowRequest", cancelRequest,
            () -> GrpcNativeMethodUtils.callErrorNativeMethodNoParam(cancelRequest,
                                                                     service::cancelAsyncFlowRequest,
                                                                     flowEditSession),
            flowEditSession);
        // The native error code is a long, narrowed to int for the caller.
        return (int)result.getErrorCode();
    }

    /**
     * Serializes the whole model with the shared OBJECT_MAPPER of BasePresentationModel. Unlike
     * the log path, no field is filtered, because native code needs the full request.
     */
    private String serializeParams(BasePresentationModel params) {
        String paramsJson;
        try {
            paramsJson = BasePresentationModel.OBJECT_MAPPER.writeValueAsString(params);
        } catch (JsonProcessingException ex) {
            // If we can't serialize the params to JSON, there's no way it'll work for native code,
            // so throw a runtime exception.
            throw new RuntimeException(ex);
        }
        return paramsJson;
    }

    /**
     * Reads the start reply's presModel JSON as AsyncRequestResultPresModel and returns its
     * asyncRequestId. It throws IOException when the JSON doesn't parse; the select methods
     * release their permit in that case.
     */
    private long getRequestIdFromResponse(PresModelResponse response) throws IOException {
        return BasePresentationModel.OBJECT_MAPPER.readValue(response.getPresModel(), AsyncRequestResultPresModel.class).asyncRequestId;
    }

    /**
     * Runs a select in three stages. First it starts the query natively and reads its async
     * request id. Then a pool thread pulls row chunks packet by packet into callback. Finally this
     * thread blocks in waitForAsyncRun until the native request ends and joins the fetch thread
     * through a latch. The result is returned only if both the native request and the fetch loop
     * succeeded.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.selectAsync")
    public WaitForAsyncRequestResultPresModel selectAsync(List<String> columns, List<String> types, SelectParamsPresModel params,
            OnStartCallback onStartCallback, SelectCallback callback, int chunkSize, FlowEditSession flowEditSession) throws IOException {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        NativeApiServiceGrpc.NativeApiServiceFutureStub futureService = this.startupEnvironment.getNativeApiService();

        // Serialized before the permit is taken, so a model that can't become JSON fails without
        // holding a permit.
        String paramsJson = serializeParams(params);

        try {
            // The active count is approximate and only logged; the permit below is what limits
            // concurrency.
            logger.info(flowEditSession, String.format("SelectAsync: approximate number of threads in threadPool that are actively executing tasks: %d", this.executor.getActiveCount()));
            // Blocks while other select calls hold every permit.
            this.threadPoolSemaphore.acquire();
        } catch (InterruptedException e) {
            throw new MinervaRuntimeException(
                    "Should not StartSelectQuery because thread is interrupted:",
                    new ServerStatusInfo(new TableauErrorCode(-1014077348),
                            TableauErrorSource.Client, TableauStatusCode.ABORTED),
                    e);
        }
        PresModelResponse response;
        try {
            StartQueryRequest request = StartQueryRequest.newBuilder().setPresModel(paramsJson).setChunkSize(chunkSize).build();
            final Context authedContext = GrpcNativeMethodUtils.getAuthoredContext(flowEditSession);
            // Each attempt starts the query and then checks the native error code. Because the
            // check runs inside the attempt, throwableIsRetriable judges native errors as well as
            // transport failures.
            response = Transient.retry(() -> {
                try {
                    PresModelResponse selectResponse = authedContext.call(() -> futureService.startSelectQuery(request).get());
                    new NativeResult(
                        selectResponse.getErrorCode(),
                        selectResponse.getErrorMessage()
                    ).throwOnFailure(flowEditSession);
                    return selectResponse;
                } catch (InterruptedException | ExecutionException e1) {
                    // Checked failures from get() are rethrown unchecked, with the original as
                    // cause.
                    throw new MinervaRuntimeException(
                        new ServerStatusInfo(new TableauErrorCode(124465424),
                        TableauErrorSource.Client, TableauStatusCode.ABORTED), e1);
                }
            }, GrpcNativeMethodUtils::throwableIsRetriable);

        } catch (AggregateException e) {
            // A start failure means no fetch task will run, so the permit is returned here.
            this.threadPoolSemaphore.release();
            throw new MinervaRuntimeException(
                    "Could not start select query",
                    new ServerStatusInfo(new TableauErrorCode(646558257),
                            TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN),
                    e);
        } catch (Exception e) {
            // Any other exception, including a native error that was not retried, also returns the
            // permit before it is rethrown unchanged.
            logger.error(flowEditSession, "SelectAsync: Unexpected exception thrown when trying to startSelectQuery", e);
            this.threadPoolSemaphore.release();
            throw e;
        }

        long requestId;
        try {
            // The async request id names the native request for the fetches, the wait and any
            // cancel.
            requestId = getRequestIdFromResponse(response);
            if (onStartCallback != null) {
                // Runs before any fetch, so the caller gets the id while the query is still
                // running.
                onStartCallback.onStart(requestId);
            }
        } catch (IOException | RuntimeException e) {
            // No fetch task runs to release the permit taken above, so it is given back here.
            this.threadPoolSemaphore.release();
            throw e;
        }

        logger.info(flowEditSession, "SelectAsync: Starting to execute a thread inside ThreadPool to getNextRowSet.");
        // The latch opens when the fetch task ends for any reason. exception carries the task's
        // failure back to this thread, and noParentError lets this thread stop the loop.
        CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<Throwable> exception = new AtomicReference<>();
        final AtomicBoolean noParentError = new AtomicBoolean(true);
        // From here on the permit belongs to the task, which releases it in its finally.
        executor.execute(() -> {
        try {
            // The thread name carries the request id, so log lines and thread dumps show which
            // request a pool thread is serving.
            Thread.currentThread().setName("getNextRowSetThread" + requestId);
            // Packets are requested in order 0, 1, 2 and so on. The counter advances only after a
            // chunk has been handled, so a retried fetch asks for the same packet again.
            long packet = 0;
            // Checked before each fetch. Once the caller sets the flag to false, the loop stops at
            // its next iteration; a fetch already in progress finishes first.
            while (noParentError.get()) { // adding a threadLeak prevention check here
                final long thisPacket = packet;
                NativeApi.RowSetResponse rowSetResponse;
                try {
                    // A new auth context is built for every packet, each one for the same session.
                    final Context authedContext1 = GrpcNativeMethodUtils.getAuthoredContext(flowEditSession);
                    ContinueQueryRequest queryRequest = ContinueQueryRequest.newBuilder()
                        .setRequestId(requestId)
                        .setPacket(thisPacket)
                        .build();
                    rowSetResponse = Transient.retry(() -> authedContext1.call(() -> futureService.getNextRowSet(queryRequest).get()),
                            GrpcNativeMethodUtils::throwableIsRetriable);
                } catch (AggregateException e1) {
                    // The message names the request and the packet that failed. For example, a
                    // failure on the third fetch reports packet 2.
                    throw new MinervaRuntimeException(
                            "Unable to get row set for request " + requestId + " and packet " + packet,
                            new ServerStatusInfo(new TableauErrorCode(274734011),
                                    TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN),
                            e1);
                }
                // done means the native side has no more chunks. The task then ends normally, and
                // exception stays null.
                if (rowSetResponse.getDone()) {
                    return;
                }
                if (callback != null) {
                    final ByteBuffer buffer = rowSetResponse.getData().asReadOnlyByteBuffer();
                    // The chunk is decoded as a flatbuffer ColumnSet rooted in the response data.
                    final ColumnSet columnSet = ColumnSet.getRootAsColumnSet(buffer);
                    // columns and types are passed unchanged with every chunk. When callback is
                    // null, chunks are still fetched and discarded, which keeps the packet
                    // sequence moving until done.
                    callback.getChunkData(columnSet, columns, types);
                }
                packet++;
            }
        } catch (Throwable e) {
            // Catches Throwable, including errors thrown by the callback, so the finally always
            // frees the permit and opens the latch.
            logger.error(flowEditSession, "Thread Exception in selectAsync: ", e);
            exception.set(e);
            try {
                // The failure can't be returned from this thread, so try once to cancel the request to free its resources.
                cancelAsyncFlowRequest(requestId, flowEditSession);
            } catch (Exception e1) {
                logger.error(flowEditSession, "Unable to cancelAsyncFlowRequest in selectAsync: ", e1);
            }
        } finally {
            // This release matches the acquire taken before the start call; it happens exactly
            // once for each task.
            this.threadPoolSemaphore.release();
            latch.countDown();
        }
        });

        try {
            // Traced as "select" with the original params. waitForAsyncRun is traced itself, so
            // the log shows a waitForAsync pair nested inside the select pair.
            WaitForAsyncRequestResultPresModel result = traceRequest("select", params, () -> waitForAsyncRun(requestId, flowEditSession), flowEditSession);

            // If the async request did not succeed, stop the getNextRowSetThread from fetching more rows.
        	if (result.asyncResult != NativeResult.SUCCESS_CODE){
                // A failed native request stops the fetch loop, so the latch wait below does not
                // depend on the native side ever reporting done.
                noParentError.set(false);
            }
            try {
                // Waits until the fetch task ends: after it saw done, after a failure, or after
                // the flag stopped it.
                latch.await();
            } catch (Exception e) {
                logger.error(flowEditSession, "Exception was thrown waiting for getNextRowSetThread", e);
            }

            // If there was an exception in getNextRowSetThread, we should hover
            // over to communicate to the caller an exception occurred(via MinervaRunTimeException).
            if (exception.get() != null) {
                Throwable e = exception.get();
                // A fetch failure takes priority over the native result and is reported even when
                // the wait result was a success.
                throw new MinervaRuntimeException(String.format("getNextRowSet failed: %s", e.getMessage()),
                        new ServerStatusInfo(new TableauErrorCode(-1268929575),
                                TableauErrorSource.System, TableauStatusCode.ABORTED), e);
            }

            NativeResult waitForAsyncRequestResult = new NativeResult(result.asyncResult, result.errorMessage);
            // With no fetch failure, a failed native result is thrown here, with the session.
            waitForAsyncRequestResult.throwOnFailure(flowEditSession);
            return result;

        } catch (Exception e) {
            // Every exception on this path, including those thrown above, is logged here and stops
            // the loop. The latch is not awaited on this path, so the task can still be running
            // when the caller sees the exception.
            logger.error(flowEditSession, "SelectAsync: Exception in WaitForAsyncRun: ", e);
            noParentError.set(false);
            throw e;
        }
    }

    /**
     * Follows the same three stages as selectAsync, but the start request wraps the
     * StartQueryRequest in a StartQueryAsUserRequest that names asUser as the run-as user luid.
     * Permit handling, the fetch loop, the join and the order of error checks match selectAsync;
     * only the error codes and the log text differ.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.selectAsUserAsync")
    public WaitForAsyncRequestResultPresModel selectAsUserAsync(List<String> columns, List<String> types, SelectParamsPresModel params, String asUser,
            OnStartCallback onStartCallback, SelectCallback callback, int chunkSize, FlowEditSession flowEditSession) throws IOException {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        NativeApiServiceGrpc.NativeApiServiceFutureStub futureService = this.startupEnvironment.getNativeApiService();

        // Serialized before the permit is taken, as in selectAsync.
        String paramsJson = serializeParams(params);

        try {
            logger.info(flowEditSession, String.format("SelectAsUserAsync: approximate number of threads in threadPool that are actively executing tasks: %d", this.executor.getActiveCount()));
            // Shares the same permits as the other select methods, so as-user queries and plain
            // selects compete for one limit.
            this.threadPoolSemaphore.acquire();
        } catch (InterruptedException e) {
            throw new MinervaRuntimeException(
                    "Should not StartSelectQueryAsUser because thread is interrupted:",
                    new ServerStatusInfo(new TableauErrorCode(1032393394),
                            TableauErrorSource.Client, TableauStatusCode.ABORTED),
                    e);
        }
        PresModelResponse response;
        try {
            // The inner StartQueryRequest carries the JSON and chunk size exactly as in
            // selectAsync; asUser must be non-null for the protobuf setter.
            StartQueryAsUserRequest request = StartQueryAsUserRequest.newBuilder()
                .setQueryRequest(StartQueryRequest.newBuilder().setPresModel(paramsJson).setChunkSize(chunkSize).build())
                .setRunasUserLuid(asUser).build();
            final Context authedContext = GrpcNativeMethodUtils.getAuthoredContext(flowEditSession);
            // Each attempt checks the native error code, so native errors go through the retry
            // predicate.
            response = Transient.retry(() -> {
                try {
                    PresModelResponse selectResponse = authedContext.call(() -> futureService.startSelectQueryAsUser(request).get());
                    new NativeResult(
                        selectResponse.getErrorCode(),
                        selectResponse.getErrorMessage()
                    ).throwOnFailure(flowEditSession);
                    return selectResponse;
                } catch (InterruptedException | ExecutionException e1) {
                    throw new MinervaRuntimeException(
                        new ServerStatusInfo(new TableauErrorCode(-624077101),
                        TableauErrorSource.Client, TableauStatusCode.ABORTED), e1);
                }
            }, GrpcNativeMethodUtils::throwableIsRetriable);
        } catch (AggregateException e) {
            // No fetch task will run, so the permit is returned before the wrapped failure is
            // thrown.
            this.threadPoolSemaphore.release();
            throw new MinervaRuntimeException(
                    "Could not start select query",
                    new ServerStatusInfo(new TableauErrorCode(-1528793742),
                            TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN),
                    e);
        } catch (Exception e) {
            logger.error(flowEditSession, "SelectAsUserAsync: Unexpected exception thrown when trying to startSelectQuery", e);
            // Same release-then-rethrow as in selectAsync for exceptions that are not aggregates.
            this.threadPoolSemaphore.release();
            throw e;
        }

        long requestId;
        try {
            // Parsed from the as-user start reply in the same JSON form as a plain start.
            requestId = getRequestIdFromResponse(response);
            if (onStartCallback != null) {
                onStartCallback.onStart(requestId);
            }
        } catch (IOException | RuntimeException e) {
            // No fetch task runs to release the permit taken above, so it is given back here.
            this.threadPoolSemaphore.release();
            throw e;
        }

        logger.info(flowEditSession, "SelectAsUserAsync: Starting to execute a thread inside ThreadPool to getNextRowSet.");
        CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<Throwable> exception = new AtomicReference<>();
        final AtomicBoolean noParentError = new AtomicBoolean(true);
        // The fetch task is the same as selectAsync's, and each permit release happens in its
        // finally.
        executor.execute(() -> {
        try {
            Thread.currentThread().setName("getNextRowSetThread" + requestId);
            long packet = 0;
            // The loop stops when the caller clears the flag or when the native side reports done.
            while (noParentError.get()) { // adding a threadLeak prevention check here
                final long thisPacket = packet;
                NativeApi.RowSetResponse rowSetResponse;
                try {
                    final Context authedContext1 = GrpcNativeMethodUtils.getAuthoredContext(flowEditSession);
                    ContinueQueryRequest queryRequest = ContinueQueryRequest.newBuilder()
                        .setRequestId(requestId)
                        .setPacket(thisPacket)
                        .build();
                    rowSetResponse = Transient.retry(() -> authedContext1.call(() -> futureService.getNextRowSet(queryRequest).get()),
                            GrpcNativeMethodUtils::throwableIsRetriable);
                } catch (AggregateException e1) {
                    // Thrown out of the loop to the Throwable handler below, which records it and
                    // tries a cancel.
                    throw new MinervaRuntimeException(
                            "Unable to get row set for request " + requestId + " and packet " + packet,
                            new ServerStatusInfo(new TableauErrorCode(862697630),
                                    TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN),
                            e1);
                }
                if (rowSetResponse.getDone()) {
                    return;
                }
                if (callback != null) {
                    ByteBuffer buffer = rowSetResponse.getData().asReadOnlyByteBuffer();
                    // Each chunk is decoded as a ColumnSet and passed to callback along with the
                    // column names and types.
                    ColumnSet columnSet = ColumnSet.getRootAsColumnSet(buffer);
                    callback.getChunkData(columnSet, columns, types);
                }
                packet++;
            }
        } catch (Throwable e) {
            logger.error(flowEditSession, "Thread Exception in SelectAsUserAsync: ", e);
            // Stored so the calling thread can rethrow it after the latch opens.
            exception.set(e);
            try {
                // The failure can't be returned from this thread, so try once to cancel the request to free its resources.
                cancelAsyncFlowRequest(requestId, flowEditSession);
            } catch (Exception e1) {
                logger.error(flowEditSession, "Unable to cancelAsyncFlowRequest in SelectAsUserAsync: ", e1);
            }
        } finally {
            this.threadPoolSemaphore.release();
            latch.countDown();
        }
        });

        try {
            // Also traced as "select", so as-user and plain selects share one api name in the log.
            WaitForAsyncRequestResultPresModel result = traceRequest("select", params, () -> waitForAsyncRun(requestId, flowEditSession), flowEditSession);

            // If the async request did not succeed, stop the getNextRowSetThread from fetching more rows.
            if (result.asyncResult != NativeResult.SUCCESS_CODE){
                // Stops further fetches once the native request has failed.
                noParentError.set(false);
            }
            try {
                // Joins the fetch task before the result is checked.
                latch.await();
            } catch (Exception e) {
                logger.error(flowEditSession, "Exception was thrown waiting for getNextRowSetThread", e);
            }

            // If there was an exception in getNextRowSetThread, we should hover
            // over to communicate to the caller an exception occurred(via MinervaRunTimeException).
            if (exception.get() != null) {
                Throwable e = exception.get();
                // The fetch failure is reported in preference to the native result, as in
                // selectAsync.
                throw new MinervaRuntimeException(String.format("getNextRowSet in SelectAsUserAsync failed: %s", e.getMessage()),
                        new ServerStatusInfo(new TableauErrorCode(-37102685),
                                TableauErrorSource.System, TableauStatusCode.ABORTED), e);
            }

            NativeResult waitForAsyncRequestResult = new NativeResult(result.asyncResult, result.errorMessage);
            // A failed native result with no fetch failure is thrown here.
            waitForAsyncRequestResult.throwOnFailure(flowEditSession);
            return result;

        } catch (Exception e) {
            logger.error(flowEditSession, "SelectAsUserAsync: Exception in WaitForAsyncRun: ", e);
            // Stops the loop; the task is not awaited on this path.
            noParentError.set(false);
            throw e;
        }
    }

    /**
     * Runs a select-into in three stages. First it starts the native query. Then a pool thread
     * pulls high-water marks packet by packet into callback.getHighWaterMark. Finally the request
     * is waited on and the thread joined as in selectAsync. Unlike selectAsync, no row data comes
     * back: each packet carries only a watermark.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.selectIntoAsync")
    public WaitForAsyncRequestResultPresModel selectIntoAsync(SelectIntoParamsPresModel params,
            OnStartCallback onStartCallback,
            SelectIntoCallback callback, int chunkSize, FlowEditSession flowEditSession) throws IOException {
        // Logged before the init wait, so this line appears even while init() is still running.
        logger.info(flowEditSession, "Calling NativeLoomApiGrpcImpl::selectIntoAsync to get the result for selectInto.");
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        NativeApiServiceGrpc.NativeApiServiceFutureStub futureService = this.startupEnvironment.getNativeApiService();
        // To stringify the params.
        String paramsJson = serializeParams(params);
        try {
            logger.info(flowEditSession, String.format("SelectIntoAsync: approximate number of threads in threadPool that are actively executing tasks: %d", this.executor.getActiveCount()));
            this.threadPoolSemaphore.acquire();
        } catch (InterruptedException e) {
            throw new MinervaRuntimeException(
                    "Should not startSelectIntoQuery because thread is interrupted:",
                    new ServerStatusInfo(new TableauErrorCode(1488875261),
                            TableauErrorSource.Client, TableauStatusCode.ABORTED),
                    e);
        }
        PresModelResponse response;
        // Built before the start call and reused by the fetch task for every packet, instead of a
        // new one per packet as in the row loops.
        final Context authedContext = GrpcNativeMethodUtils.getAuthoredContext(flowEditSession);
        try {
            StartQueryRequest request = StartQueryRequest.newBuilder()
                .setPresModel(paramsJson)
                .setChunkSize(chunkSize)
                .build();
            response = Transient.retry(() -> {
                try {
                    // Here the native error check runs inside Context.call, which rethrows its
                    // exception, so the retry predicate still sees it.
                    PresModelResponse selectIntoResponse = authedContext.call(() -> {
                        PresModelResponse selectResponse = futureService.startSelectIntoQuery(request).get();
                        new NativeResult(
                            selectResponse.getErrorCode(),
                            selectResponse.getErrorMessage()
                        ).throwOnFailure(flowEditSession);
                        return selectResponse;
                    });
                    return selectIntoResponse;
                } catch (InterruptedException | ExecutionException e1) {
                    throw new MinervaRuntimeException(
                        new ServerStatusInfo(new TableauErrorCode(754416921),
                        TableauErrorSource.Client, TableauStatusCode.ABORTED), e1);
                }
            }, GrpcNativeMethodUtils::throwableIsRetriable);
        } catch (AggregateException e) {
            // Released before the failure is logged and wrapped, because no fetch task will run.
            this.threadPoolSemaphore.release();
            logger.error(flowEditSession, "Could not start Select Into query.", e);
            throw new MinervaRuntimeException(
                    "Could not start Select Into query.",
                    new ServerStatusInfo(new TableauErrorCode(602195165),
                            TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN),
                    e);
        } catch (Exception e) {
            logger.error(flowEditSession, "SelectIntoAsync: Unexpected exception thrown when trying to startSelectIntoQuery", e);
            // Unexpected start failures also return the permit before they are rethrown unchanged.
            this.threadPoolSemaphore.release();
            throw e;
        }

        long requestId;
        try {
            // Parsed from the start reply, as in the other select methods.
            requestId = getRequestIdFromResponse(response);

            if (onStartCallback != null) {
                onStartCallback.onStart(requestId);
            }
        } catch (IOException | RuntimeException e) {
            // No fetch task runs to release the permit taken above, so it is given back here.
            this.threadPoolSemaphore.release();
            throw e;
        }
        logger.info(flowEditSession, "SelectIntoAsync: Starting to execute a thread inside ThreadPool to getNextHighWaterMark.");
        CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<Throwable> exception = new AtomicReference<>();
        final AtomicBoolean noParentError = new AtomicBoolean(true);
        // The permit is now owned by this task and released in its finally.
        executor.execute(() -> {
        try {
            // Named with the request id so the watermark fetches for one request can be told
            // apart.
            Thread.currentThread().setName("getNextHighWaterMarkThread" + requestId);
            long packet = 0;
             // The same caller-controlled stop flag as in the row loops.
             while (noParentError.get()) {
                final long thisPacket = packet;
                NativeApi.HighWaterMarkResponse highWaterMarkResponse;
                try {
                    ContinueQueryRequest queryRequest = ContinueQueryRequest.newBuilder().setRequestId(requestId)
                            .setPacket(thisPacket).build();

                    // Uses the shared authedContext built before the start call.
                    highWaterMarkResponse = Transient.retry(() -> authedContext.call(() -> futureService.getNextHighWaterMark(queryRequest).get()),
                            GrpcNativeMethodUtils::throwableIsRetriable);
                } catch (AggregateException e1) {
                    // %s formats the long request id and packet number as decimal text; for
                    // example, packet 0 prints "0".
                    String errorMsg = String.format(
                            "SelectIntoAsync: AggregationException: Unable to get high water mark for request %s and packet %s",
                            requestId, packet);
                    throw new MinervaRuntimeException(
                            errorMsg,
                            new ServerStatusInfo(new TableauErrorCode(-2044650648),
                                    TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN),
                            e1);
                } catch (Exception e1) {
                    // Other exceptions are rethrown unchanged to the Throwable handler below.
                    throw e1;
                }

                // done ends the task normally, and that end is logged.
                if (highWaterMarkResponse.getDone()) {
                    logger.info(flowEditSession, "SelectIntoAsync: high water mark response is done.");
                    return;
                }
                if (callback != null) {
                    // With a null callback, watermarks are fetched and discarded until done.
                    callback.getHighWaterMark(highWaterMarkResponse.getWatermark());
                }
                packet++;
            }
        } catch (Throwable e) {
            logger.error(flowEditSession, "Thread Exception in selectIntoAsync: ", e);
            // Stored for the calling thread, which wraps it after the join.
            exception.set(e);
            try {
                // The failure can't be returned from this thread, so try once to cancel the request to free its resources.
                cancelAsyncFlowRequest(requestId, flowEditSession);
            } catch (Exception e1) {
                logger.error(flowEditSession, "Unable to cancelAsyncFlowRequest in selectIntoAsync: ", e1);
            }
        } finally {
            this.threadPoolSemaphore.release();
            latch.countDown();
        }
        });

        try {
            // Traced as "selectInto" with the original params; the nested waitForAsync pair
            // appears inside it.
            WaitForAsyncRequestResultPresModel result = traceRequest("selectInto", params, () -> waitForAsyncRun(requestId, flowEditSession), flowEditSession);
            // If the async request did not succeed, stop the getNextHighWaterMarkThread from fetching more marks.
        	if (result.asyncResult != NativeResult.SUCCESS_CODE){
                // Stops the watermark loop when the native request has failed.
                noParentError.set(false);
            }

            try {
                // Joins the watermark task before the results are checked.
                latch.await();
            } catch (Exception e) {
                logger.error(flowEditSession, "Exception was thrown waiting for getNextHighWaterMarkThread", e);
            }

            // If there was an exception in getNextHighWaterMarkThread, we should hover
            // over to communicate to the caller an exception occurred(via MinervaRunTimeException).
            if (exception.get() != null) {
                Throwable e = exception.get();
                // The fetch failure takes priority over the native result, as in the row selects.
                throw new MinervaRuntimeException(String.format("getNextHighWaterMark failed: %s", e.getMessage()),
                        new ServerStatusInfo(new TableauErrorCode(-218511426),
                                TableauErrorSource.System, TableauStatusCode.ABORTED), e);
            }

            NativeResult waitForAsyncRequestResult = new NativeResult(result.asyncResult, result.errorMessage);
            // Throws a failed native result that had no fetch failure.
            waitForAsyncRequestResult.throwOnFailure(flowEditSession);
            return result;
        } catch (Exception e) {
            logger.error(flowEditSession, "SelectIntoAsync: Exception in WaitForAsyncRun: ", e);
            // Stops the loop; the task is not awaited on this path.
            noParentError.set(false);
            throw e;
        }
    }

    @Override
    @Instrumented("microservices.maestro.nativeloomapi.dropTable")
    public int dropTable(String schema, String table, FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        DropTableRequestPresModel params = new DropTableRequestPresModel();
        // The database is always the startup environment's directory; callers choose only the
        // schema and the table.
        params.databaseName = this.startupEnvironment.getHyperDatabaseDir();
        params.schemaName = schema;
        params.tableToDropName = table;
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        DropTableResultPresModel resultPresModel = traceRequest("dropTable", params,
                        () -> GrpcNativeMethodUtils.callNativeMethod(
                                params, service::dropTable, DropTableResultPresModel.class, flowEditSession),
                        flowEditSession);
        // Returns the native result code from the model as is.
        return resultPresModel.dropTableResult;
    }

    /**
     * Blocks in the native waitForAsyncRequest call for requestId and returns its result model
     * without checking asyncResult; callers such as the select methods check it themselves.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.waitForAsyncRun")
    public WaitForAsyncRequestResultPresModel waitForAsyncRun(long requestId, FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        WaitForAsyncRequestParamsPresModel params = new WaitForAsyncRequestParamsPresModel();
        params.asyncRequestId = requestId;
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        // Traced as "waitForAsync", which differs from the method name.
        return traceRequest("waitForAsync", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::waitForAsyncRequest, WaitForAsyncRequestResultPresModel.class, flowEditSession),
                    flowEditSession);
    };

    /**
     * Session-scoped connect that uses the same result type as connectDialog and editConnection.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.connectToServer")
    public ConnectToServerResultPresModel connectToServer(ConnectToServerParamsPresModel params, FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("connectToServer", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::connectToServer, ConnectToServerResultPresModel.class, flowEditSession),
                    flowEditSession);
    };

    /**
     * Session-scoped listing, sent through callNativeMethod with params logged after filtering.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.listServerObjects")
    public ListServerObjectsResultPresModel listServerObjects(ListServerObjectsParamsPresModel params, FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("listServerObjects", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::listServerObjects, ListServerObjectsResultPresModel.class, flowEditSession),
                    flowEditSession);
    };

    /**
     * Not session-scoped: there is no validation check, and null is passed as the session.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.getConnectRegistryConnections")
    public ConnectionTypeGroupPresModel getConnectRegistryConnections(GetConnectRegistryConnectionsParamsPresModel params) {
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("getConnectRegistryConnections", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::getConnectRegistryConnections, ConnectionTypeGroupPresModel.class, null),
                    null);
    };

    /**
     * Session-scoped check traced with params under its own name.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.checkHasUserReference")
    public CheckHasUserReferenceResultPresModel checkHasUserReference(CheckHasUserReferenceParamsPresModel params, FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("checkHasUserReference", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::checkHasUserReference, CheckHasUserReferenceResultPresModel.class, flowEditSession),
                    flowEditSession);
    }

    /**
     * Not session-scoped; it runs with a null session and with params logged after filtering.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.Authenticate")
    public AuthenticateResultPresModel authenticate(AuthenticateParamsPresModel params) {
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("authenticate", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::authenticate, AuthenticateResultPresModel.class, null),
                    null);
    }

    /**
     * Session-scoped. The request params pass through the log filter; accessToken and refreshToken
     * are among the field names it excludes.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.GetLatestAccessToken")
    public GetLatestAccessTokenResultPresModel getLatestAccessToken(GetLatestAccessTokenParamsPresModel params, FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        return traceRequest("getLatestAccessToken", params,
            () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::getLatestAccessToken, GetLatestAccessTokenResultPresModel.class, flowEditSession),
                    flowEditSession);
    }

    /**
     * Session-scoped, and params are logged after filtering. Split into two statements like the
     * workgroup and OAuth calls below, with no change in behavior.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.SetUpWorkgroupConnection")
    public SetUpWorkgroupConnectionResultPresModel setUpWorkgroupConnection(SetUpWorkgroupConnectionParamsPresModel params, FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        NativeApiServiceGrpc.NativeApiServiceFutureStub service =
            this.startupEnvironment.getNativeApiService();
        return traceRequest("setUpWorkgroupConnection", params,
                () -> GrpcNativeMethodUtils.callNativeMethod(
                        params, service::setUpWorkgroupConnection, SetUpWorkgroupConnectionResultPresModel.class, flowEditSession),
                flowEditSession);
    }

    /**
     * No params; removes the workgroup connection for the session through the no-params path.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.RemoveWorkgroupConnection")
    public RemoveWorkgroupConnectionResultPresModel removeWorkgroupConnection(FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                new ServerStatusInfo(new TableauErrorCode(1926604521), TableauErrorSource.Client,
                        TableauStatusCode.INVALID_ARGUMENT));
        }

        NativeApiServiceGrpc.NativeApiServiceFutureStub service =
                this.startupEnvironment.getNativeApiService();

        return traceRequest("removeWorkgroupConnection",
                () -> GrpcNativeMethodUtils.callNativeMethodNoParams(service::removeWorkgroupConnection,
                        RemoveWorkgroupConnectionResultPresModel.class, flowEditSession),
                flowEditSession);
    }

    /**
     * Not session-scoped and takes no params.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.ListOAuthCredentials")
    public ListOAuthCredentialsResultPresModel listOAuthCredentials() {
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service =
            this.startupEnvironment.getNativeApiService();
        return traceRequest("listOAuthCredentials",
                () -> GrpcNativeMethodUtils.callNativeMethodNoParams(service::listOAuthCredentials,
                        ListOAuthCredentialsResultPresModel.class, null),
                null);
    }

    /**
     * Not session-scoped and takes no params; it returns the cancel result model.
     */
    @Override
    @Instrumented("microservices.maestro.nativeloomapi.CancelAuthentication")
    public CancelAuthenticationResultPresModel cancelAuthentication() {
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service =
            this.startupEnvironment.getNativeApiService();
        return traceRequest("cancelAuthentication",
                () -> GrpcNativeMethodUtils.callNativeMethodNoParams(service::cancelAuthentication,
                        CancelAuthenticationResultPresModel.class, null),
                null);
    }

    @Override
    @Instrumented("microservices.maestro.nativeloomapi.RefreshDatasource")
    public String refreshDatasource(RefreshDatasourceParamsPresModel params, FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        // params.datasourceName is read here, so a null params fails with NullPointerException
        // before the init-dependent call.
        logger.info(flowEditSession, String.format("Starting to refresh datasource %s", params.datasourceName));
        NativeApiServiceGrpc.NativeApiServiceFutureStub service =
                this.startupEnvironment.getNativeApiService();
        // Returns the native reply as a string rather than as a mapped model.
        return traceRequest("refreshDatasource", params,
                () -> GrpcNativeMethodUtils.callStringNativeMethod(
                        params, service::refreshDatasource, flowEditSession),
                flowEditSession);
    }

    @Override
    @Instrumented("microservices.maestro.nativeloomapi.attemptAutoLoginToTableauServer")
    public AttemptAutoLoginToTableauServerResultPresModel attemptAutoLoginToTableauServer(FlowEditSession flowEditSession) {
        waitForInit();
        if (this.startupEnvironment.isMultiSessionValidationEnabled() && flowEditSession == null) {
            throw new MinervaRuntimeException("missing FlowEditSession.",
                    new ServerStatusInfo(new TableauErrorCode(1926604521),
                            TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }
        NativeApiServiceGrpc.NativeApiServiceFutureStub service =
                this.startupEnvironment.getNativeApiService();
        // Traced under the full instrumentation name rather than the short name used elsewhere, so
        // its log lines carry that string as the api value.
        return traceRequest("microservices.maestro.nativeloomapi.attemptAutoLoginToTableauServer",
                () -> GrpcNativeMethodUtils.callNativeMethodNoParams(service::attemptAutoLoginToTableauServer,
                        AttemptAutoLoginToTableauServerResultPresModel.class, flowEditSession),
                flowEditSession);
    }

    @Override
    @Instrumented("microservices.maestro.nativeloomapi.getHyperHealth")
    public int getHyperHealth() {
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        // Not traced; the stub future is awaited directly below.
        Future<HyperHealthResponse> healthResult = service.getHyperHealth(Empty.getDefaultInstance());
        try {
            int result = healthResult.get().getValue();
            // 0 is logged as healthy and any other value as unhealthy; the value is returned as it
            // came.
            logger.debug(null, "Hyper is " + (result == 0 ? "healthy" : "unhealthy"));
            return result;
        } catch (Exception e) {
            logger.error(null, "Health check GRPC call had exception", e);
            // Any failure of the call, interruption included, is reported as 3, the unhealthy
            // value, rather than thrown.
            return 3; // UNHEALTHY
        }
    }

    @Override
    @Instrumented("microservices.maestro.nativeloomapi.signalPreStop")
    public int signalPreStop() {
        waitForInit();
        NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        // Not traced; the stub future is awaited directly.
        Future<ErrorCode> result = service.signalPreStop(Empty.getDefaultInstance());
        try {
            // The native error code is a long, narrowed to int.
            return (int) result.get().getErrorCode();
        } catch (ExecutionException | InterruptedException e) {
            logger.error(null, "Failed to run PreStop through Minerva.", e);
            // -1 tells the caller that the call itself failed, as opposed to a native error code.
            return -1;
        }
    }

    /**
     * @return Whether to retry a failed request due to a nonexistent session.
     */
    public static boolean retryWhenSessionNotFound() {
        // Static and without waitForInit: it reads the singleton's startupEnvironment directly, so
        // init() must have succeeded before it is called.
        return INSTANCE.startupEnvironment.retryWhenSessionNotFound();
    }

    @Override
    @Instrumented("microservices.maestro.nativeloomapi.startPerfRecording")
    public void startPerfRecording() {
        waitForInit();
        final NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        // A void call; the callback returns null so traceRequest still logs and records it.
        traceRequest("startPerfRecording", () -> {
                GrpcNativeMethodUtils.callNativeVoidMethodNoParams(service::startPerfRecording);
                return null;
            },
            null);
    }

    @Override
    @Instrumented("microservices.maestro.nativeloomapi.stopPerfRecording")
    public String stopPerfRecording() {
        waitForInit();
        final NativeApiServiceGrpc.NativeApiServiceFutureStub service = this.startupEnvironment.getNativeApiService();
        // Traced without params; the callback returns the raw PresModelResponse.
        PresModelResponse response = traceRequest("stopPerfRecording",
            () -> GrpcNativeMethodUtils.callNativePresModelMethodNoParams(service::stopPerfRecording),
            null);
        // Returns the reply's presModel string without mapping it to a model.
        return response.getPresModel();
    }

    /**
     * Lets traceRequest run a call that throws no checked exceptions and return its result; void
     * calls return null.
     */
    private interface RequestTracingCallback<R> {
        R call();
    }
}
