/*
 * Exposes a remote query and metadata service to Java callers as blocking methods on one shared
 * MinervaClient, built on a gRPC future stub. init can spawn the service process, then builds a
 * plaintext or TLS Netty channel with its interceptor chain and opens a latch that every other
 * public method waits on. Most unary calls go through traceRequest, which logs begin and end
 * entries, runs the call in a context carrying the session's actor and id, and retries through
 * Transient.retry; MinervaErrorHandler.ThrowOnFailure then turns each response's ErrorInfo into an
 * exception. Query and metadata results are pulled packet by packet by processQueryResults and
 * handed to NextResultCallback collectors that decode each flatbuffer ColumnSet. Select-into
 * progress polling and the health check call the stub directly, outside traceRequest.
 */
package com.vallalor.minerva.grpc;

import com.google.common.base.Stopwatch;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.ByteString;
import com.google.protobuf.Empty;
import com.google.protobuf.util.JsonFormat;
import com.vallalor.data.flatbuffer.Column;
import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.interceptors.authentication.AppendIdentifyingHeadersClientInterceptor;
import com.vallalor.grpc.interceptors.authentication.ValidateServerResponseHeadersClientInterceptor;
import com.vallalor.grpc.interceptors.context.AppendContextHeadersClientInterceptor;
import com.vallalor.grpc.interceptors.context.IContextProvider;
import com.vallalor.grpc.interceptors.logging.RequestTraceClientInterceptor;
import com.vallalor.grpc.interceptors.metrics.InstrumentationClientInterceptor;
import com.vallalor.minerva.exceptions.MinervaErrorHandler;
import com.vallalor.minerva.exceptions.MinervaRuntimeException;
import com.vallalor.minerva.interceptors.ApiVersionInterceptor;
import com.vallalor.minerva.interceptors.AuthClientInterceptor;
import com.vallalor.minerva.interceptors.SessionIdClientInterceptor;
import com.vallalor.minerva.lifecycle.MinervaProcess;
import com.vallalor.minerva.lifecycle.MinervaStartupParams;
import com.vallalor.minerva.protobuf.AppVersionInfoRequest;
import com.vallalor.minerva.protobuf.AppVersionInfoResponse;
import com.vallalor.minerva.protobuf.AuthenticateRequest;
import com.vallalor.minerva.protobuf.AuthenticateResponse;
import com.vallalor.minerva.protobuf.BeginConnectRequest;
import com.vallalor.minerva.protobuf.BeginConnectResponse;
import com.vallalor.minerva.protobuf.CancelRequest;
import com.vallalor.minerva.protobuf.ColumnMetadataRequest;
import com.vallalor.minerva.protobuf.ColumnMetadataResponse;
import com.vallalor.minerva.protobuf.CompleteConnectRequest;
import com.vallalor.minerva.protobuf.CompleteConnectResponse;
import com.vallalor.minerva.protobuf.Connector;
import com.vallalor.minerva.protobuf.ConnectorDialogDefinitionRequest;
import com.vallalor.minerva.protobuf.ConnectorDialogDefinitionResponse;
import com.vallalor.minerva.protobuf.ConnectorTypeCategory;
import com.vallalor.minerva.protobuf.ConnectorTypeGroup;
import com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceRequest;
import com.vallalor.minerva.protobuf.DoesDataSourceHaveUserReferenceResponse;
import com.vallalor.minerva.protobuf.DropTableRequest;
import com.vallalor.minerva.protobuf.ErrorInfo;
import com.vallalor.minerva.protobuf.ExtractDateFormatsRequest;
import com.vallalor.minerva.protobuf.ExtractDateFormatsResponse;
import com.vallalor.minerva.protobuf.GetConnectorsRequest;
import com.vallalor.minerva.protobuf.GetConnectorsResponse;
import com.vallalor.minerva.protobuf.GetKeychainResponse;
import com.vallalor.minerva.protobuf.GetLatestAccessTokenRequest;
import com.vallalor.minerva.protobuf.GetMinervaHealthResponse;
import com.vallalor.minerva.protobuf.HandleAvailableCrashDumpsRequest;
import com.vallalor.minerva.protobuf.HighWaterMarkRequest;
import com.vallalor.minerva.protobuf.HighWaterMarkResponse;
import com.vallalor.minerva.protobuf.InitSessionRequest;
import com.vallalor.minerva.protobuf.InitSessionResponse;
import com.vallalor.minerva.protobuf.ListOAuthCredentialsResponse;
import com.vallalor.minerva.protobuf.MetadataQueryRequest;
import com.vallalor.minerva.protobuf.MetadataSearchType;
import com.vallalor.minerva.protobuf.MetadataType;
import com.vallalor.minerva.protobuf.MinervaDataSource;
import com.vallalor.minerva.protobuf.MinervaQuery;
import com.vallalor.minerva.protobuf.MinervaServiceGrpc;
import com.vallalor.minerva.protobuf.NewCrashDumpExistsResponse;
import com.vallalor.minerva.protobuf.NextResultRequest;
import com.vallalor.minerva.protobuf.NextResultResponse;
import com.vallalor.minerva.protobuf.OAuthCredentialsInfo;
import com.vallalor.minerva.protobuf.OAuthUserInfo;
import com.vallalor.minerva.protobuf.QueryRequest;
import com.vallalor.minerva.protobuf.QueryResponse;
import com.vallalor.minerva.protobuf.RefreshDatasourceRequest;
import com.vallalor.minerva.protobuf.RefreshDatasourceResponse;
import com.vallalor.minerva.protobuf.RelationName;
import com.vallalor.minerva.protobuf.RemoveConnectionsRequest;
import com.vallalor.minerva.protobuf.SetUpWorkgroupConnectionRequest;
import com.vallalor.minerva.protobuf.SplitCalcsRequest;
import com.vallalor.minerva.protobuf.SplitCalcsResponse;
import com.vallalor.minerva.protobuf.StartSelectIntoQueryRequest;
import com.vallalor.minerva.protobuf.StopPerfRecordingResponse;
import com.vallalor.minerva.protobuf.TableauDesktopInfoResponse;
import com.vallalor.minerva.protobuf.TextFileMetadataRequest;
import com.vallalor.minerva.protobuf.TextFileMetadataResponse;
import com.vallalor.minerva.protobuf.TextScanColumn;
import com.vallalor.minerva.protobuf.TextScanDataType;
import com.vallalor.minerva.protobuf.UpdateSessionAttributesRequest;
import com.vallalor.minerva.utils.AppVersionInfo;
import com.vallalor.minerva.utils.AuthenticateResult;
import com.vallalor.minerva.utils.ColumnMetadata;
import com.vallalor.minerva.utils.ConnectionInfo;
import com.vallalor.minerva.utils.ConnectorList;
import com.vallalor.minerva.utils.Constraint;
import com.vallalor.minerva.utils.Function;
import com.vallalor.minerva.utils.HealthResponse;
import com.vallalor.minerva.utils.HighWatermarkCallback;
import com.vallalor.minerva.utils.Keychain;
import com.vallalor.minerva.utils.MinervaLogger;
import com.vallalor.minerva.utils.ModularConnectionDialog;
import com.vallalor.minerva.utils.NextResultCallback;
import com.vallalor.minerva.utils.OAuthCredential;
import com.vallalor.minerva.utils.OnStartCallback;
import com.vallalor.minerva.utils.RunQueryResponse;
import com.vallalor.minerva.utils.SelectIntoResponse;
import com.vallalor.minerva.utils.SessionAttrs;
import com.vallalor.minerva.utils.StoredProcedureParameter;
import com.vallalor.minerva.utils.Table;
import com.vallalor.minerva.utils.TableField;
import com.vallalor.minerva.utils.TableauDesktopInfo;
import com.vallalor.minerva.utils.TextScanColumnMetadata;
import com.vallalor.minerva.utils.TextScanMetadata;
import com.vallalor.minerva.utils.Transient;
import com.elverel.instrumentation.Instrumented;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import io.grpc.ClientInterceptor;
import io.grpc.Context;
import io.grpc.ManagedChannel;
import io.grpc.netty.NettyChannelBuilder;
import io.netty.channel.ChannelOption;
import io.netty.handler.ssl.ApplicationProtocolConfig;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.SslProvider;


import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.zeroturnaround.exec.StartedProcess;

/**
 * Holds one channel and one future stub shared by all callers. Channel settings come from the
 * startup parameters captured by init, and nothing works before init has run, because every other
 * public instance method blocks on startGuard first.
 */
public class MinervaClient {
    /**
     * Set by init. It is the same object whose port field init overwrites when it spawns the
     * service process, so getPort and createChannel both see the spawned port.
     */
    private MinervaStartupParams startupParams;
    /**
     * Built on the channel by createChannel. Each stub method returns a ListenableFuture, and this
     * class waits on it with get(), which makes every public method blocking.
     */
    private MinervaServiceGrpc.MinervaServiceFutureStub minervaService;
    /**
     * Replaced together with the stub each time createChannel runs.
     */
    private ManagedChannel channel;
    private static final MinervaLogger logger = new MinervaLogger(MinervaClient.class);
    /**
     * Eager singleton, created when the class is initialized. init must be called on it before any
     * other instance method can return.
     */
    private static final MinervaClient INSTANCE = new MinervaClient();
    /**
     * Starts at one and drops to zero at the end of a successful init. A thread that returns from
     * await also gets a happens-before edge with countDown, so it sees the fields init wrote
     * without any further locking.
     */
    private final CountDownLatch startGuard = new CountDownLatch(1);
    /**
     * Set only when startupParams.spawnMinerva was true during init; shutdown checks the same flag
     * before using it.
     */
    private MinervaProcess minervaProcess;

    /**
     * Returns the same instance on every call; it is usable only after some caller has run init on
     * it.
     */
    public static MinervaClient getInstance() {
        return INSTANCE;
    }

    // Blocks until init has completed
    private void waitForInit() {
        // await throws InterruptedException for a thread that is already interrupted, even when
        // the latch is at zero. For that reason the handler below decides by the count and not by
        // the exception alone.
        try {
            startGuard.await();
        } catch (Exception e) {
            logger.error(null, "Exception was thrown waiting for initialization.", e);
            // Restores the interrupt flag that await cleared, so code further up the stack can
            // still see the interruption.
            Thread.currentThread().interrupt();
            // If init had already finished, the interruption is only logged and the caller goes
            // on. For example, count 0 returns normally and count 1 throws IllegalStateException.
            if (startGuard.getCount() != 0) {
                throw new IllegalStateException("Interrupted while waiting for initialization.", e);
            }
        }
    }

    /**
     * Synchronized so that two concurrent inits cannot interleave their setup. The order matters:
     * the port must be known before createChannel reads it, and the latch is released last, so
     * waiters only go on once both channel and stub exist. If any step throws, the latch stays
     * closed and other methods keep waiting. A later successful call rebuilds channel and stub,
     * and a second countDown on a released latch has no effect.
     */
    @Instrumented("minerva.init")
    public synchronized void init(MinervaStartupParams startupParams) throws InterruptedException, ExecutionException, IOException {
        // Stored first because both MinervaProcess and createChannel read these parameters.
        this.startupParams = startupParams;

        if(startupParams.spawnMinerva) {
            minervaProcess = new MinervaProcess(startupParams);

            // spawnMinerva returns the port the spawned process uses. Writing it into the shared
            // parameters makes createChannel and getPort use that port in place of the configured
            // one.
            this.startupParams.port = minervaProcess.spawnMinerva();
        }

        // Optionally secure the channel with TLS, driven by the server parameters
        SslContext sslContext = null;
        // Boolean.parseBoolean yields true only for the text "true" in any letter case. A missing
        // key, or a value such as "yes" or "1", leaves the channel in plaintext.
        boolean enableEncryption = Boolean.parseBoolean(startupParams.serverParameters.getOrDefault("minerva.encryption.enable", "false"));
        if (enableEncryption){
            // Client-side context on the OpenSSL provider that offers h2 and http/1.1 through
            // ALPN. The two failure behaviors let the handshake go on when protocol selection does
            // not match, instead of failing at this layer.
            SslContextBuilder builder = SslContextBuilder.forClient().sslProvider(SslProvider.OPENSSL)
                    .applicationProtocolConfig(new ApplicationProtocolConfig(
                            ApplicationProtocolConfig.Protocol.ALPN,
                            ApplicationProtocolConfig.SelectorFailureBehavior.NO_ADVERTISE,
                            ApplicationProtocolConfig.SelectedListenerFailureBehavior.ACCEPT,
                            "h2", "http/1.1"));

            // An empty or absent value selects the default trust store. Otherwise the certificates
            // in that file are used to verify the server certificate.
            String rootCertificateFile = startupParams.serverParameters.getOrDefault("minerva.encryption.root_certificate_file", "");

            // Strings.isNullOrEmpty treats a null and an empty value alike, as absent.
            if(!Strings.isNullOrEmpty(rootCertificateFile)) {
                sslContext = builder.trustManager(new File(rootCertificateFile)).build();
            } else {
                logger.info(null, "Validating service certificate against the default trust store.");
                sslContext = builder.build();
            }
        }

        // sslContext stays null when encryption is off, and createChannel takes that as the signal
        // to build a plaintext channel.
        createChannel(sslContext);
        // Released only after the stub exists; every public method waiting in waitForInit goes on
        // from here.
        startGuard.countDown();
    }

    /**
     * Waits for init, then takes the instance lock so it cannot overlap an init. It destroys the
     * spawned service process only when init spawned one; for an external service it does nothing
     * after the wait.
     */
    @Instrumented("minerva.shutdown")
    public void shutdown() {
        waitForInit();

        synchronized (this) {

        // Checks the flag on the parameters captured by init, so minervaProcess is non-null on
        // this path.
        if (startupParams.spawnMinerva) {
            StartedProcess process = minervaProcess.getProcess();
            // Process.destroy asks the process to end and returns without waiting for it to exit.
            process.getProcess().destroy();
        }
        }
    }

    /**
     * Returns the configured port, or the port reported by the spawned process when init spawned
     * one.
     */
    @Instrumented("minerva.getPort")
    public int getPort()  {
        waitForInit();

        // Read after the latch, so the port written by init is visible here.
        return startupParams.port;
    }

    /**
     * Builds the interceptor chain and the Netty channel from startupParams, which init must have
     * set. Three interceptors depend on settings: the identifying-headers and response-validation
     * pair appears only when "minerva.use_grpc_helper_auth" parses as true, and
     * AuthClientInterceptor appears only on a TLS channel. All of them apply to every call made
     * through the resulting stub.
     */
    private void createChannel(SslContext sslContext) {
        // ActorV1Context is the only context provider given to
        // AppendContextHeadersClientInterceptor below. It matches the actor that getContext places
        // in the gRPC context.
        List<IContextProvider> contextProviders = Arrays.asList(
                new ActorV1Context()
        );

        // A mutable ArrayList, because the conditional interceptors are appended after this base
        // list. A bare Arrays.asList has a fixed size and would reject add.
        ArrayList<ClientInterceptor> interceptors = new ArrayList<ClientInterceptor>(
                Arrays.asList(
                        new RequestTraceClientInterceptor(() -> UUID.randomUUID().toString()),
                        new InstrumentationClientInterceptor("minerva"),
                        new SessionIdClientInterceptor(),
                        new ApiVersionInterceptor(),
                        new AppendContextHeadersClientInterceptor(contextProviders)));

        // Same parsing rule as the encryption flag: only "true" in any letter case turns on the
        // securityHelper-based interceptors.
        boolean enableValidation = Boolean.parseBoolean(startupParams.serverParameters.getOrDefault("minerva.use_grpc_helper_auth", "false"));
        if (enableValidation) {
            // Both interceptors get the same securityHelper from the startup parameters.
            interceptors.add(new AppendIdentifyingHeadersClientInterceptor(startupParams.securityHelper));
            interceptors.add(new ValidateServerResponseHeadersClientInterceptor(startupParams.securityHelper));
        }

        // Message size, keepalive and connect timeout all come from the startup parameters.
        // Keepalive values are in milliseconds, and CONNECT_TIMEOUT_MILLIS limits how long the TCP
        // connect may take.
        NettyChannelBuilder channelBuilder = NettyChannelBuilder.forAddress(startupParams.host, startupParams.port)
                .maxInboundMessageSize(startupParams.messageSize)
                .keepAliveTime(startupParams.keepAliveMs, TimeUnit.MILLISECONDS)
                .keepAliveTimeout(startupParams.keepAliveTimeoutMs, TimeUnit.MILLISECONDS)
                .withOption(ChannelOption.CONNECT_TIMEOUT_MILLIS, startupParams.connectionTimeoutMs);

        // TLS and the service token go together: both depend on init having produced a non-null
        // sslContext.
        if (sslContext != null) {
            // The token is read with get rather than getOrDefault, so this interceptor receives
            // whatever the parameters hold under that key.
            interceptors.add(new AuthClientInterceptor(startupParams.serverParameters.get("minerva.service_authentication.token")));
            channelBuilder = channelBuilder.sslContext(sslContext).useTransportSecurity();
        } else {
            // Without TLS the channel speaks plaintext HTTP/2, and no service token interceptor is
            // added.
            channelBuilder = channelBuilder.usePlaintext();
        }

        // Channel and stub are replaced together, so a repeated init leaves both pointing at the
        // new connection.
        channel = channelBuilder.intercept(interceptors)
                .build();

        // Every public call uses this stub; its methods return futures that this class awaits with
        // get().
        minervaService = MinervaServiceGrpc.newFutureStub(channel);
    }

    /**
     * Builds the context that each call runs in. With a null session it returns the caller's
     * current context unchanged. Otherwise it adds the session's actor only when the session has
     * one and the current context carries none, so an actor the caller already set wins. It also
     * always adds the session id under SESSION_ID_KEY. Callers issue the stub call inside
     * context.call, so these values are current while the request is made.
     */
    private io.grpc.Context getContext(MinervaSession session) {
        // Start from the current gRPC context
        io.grpc.Context context = Context.current();

        // A null session is allowed for the sessionless calls, such as the crash dump and version
        // queries.
        if (null != session) {
            // Use the session's actor if the current context doesn't already carry one
            ProtobufActor actor = session.getActor();
            // An actor already in the caller's context takes precedence. For example, current
            // actor A and session actor B leave A in place.
            if (actor != null && ActorV1Context.get(context) == null) {
                context = ActorV1Context.with(actor);
            }

            // Attach the session id
            context = context.withValue(SessionIdClientInterceptor.SESSION_ID_KEY, session.getId());
        }

        return context;
    }

    /**
     * Hands the request id to the caller's start callback before any results are pulled, so the
     * caller holds the id while the request is still running. A null callback is skipped. Any
     * Throwable from the callback, errors included, is rethrown as MinervaRuntimeException with
     * the given error code, Client source and INTERNAL status. That aborts the calling public
     * method before it starts polling.
     */
    private static void processCallback(OnStartCallback onStartCallback, long requestId, int uniqueFullHexInt) {
        if (onStartCallback != null) {
            // This is where we call the provided callback with the requestId
            // Any exception thrown is wrapped in a MinervaRuntimeException
            try {
                onStartCallback.onStart(requestId);
            } catch (Throwable e) {
                throw new MinervaRuntimeException(
                        new ServerStatusInfo(
                                new TableauErrorCode(uniqueFullHexInt),
                                TableauErrorSource.Client,
                                TableauStatusCode.INTERNAL),
                         e);
            }
        }
    }

    /**
     * Matches the shape of a future-stub method, so a method reference such as
     * minervaService::initSession can be passed to traceRequest for any request and response pair.
     */
    @FunctionalInterface
    interface GrpcMethod<RequestT, ResponseT> {
        ListenableFuture<ResponseT> call(RequestT request);
    }

    /**
     * Runs one unary call synchronously. The call context is rebuilt inside each attempt, the
     * future is awaited with get(), and Transient.retry governs the attempts. Begin and end
     * entries are logged with the same key map, and the end entry is written in finally, so it
     * appears whether the call returns or throws. With a null session only the api key is logged,
     * and the caller's own context is used.
     */
    private <RequestT, ResponseT> ResponseT traceRequest(
            String apiName,
            RequestT request,
            GrpcMethod<RequestT, ResponseT> method,
            MinervaSession session) throws MinervaRuntimeException
    {
        // Started before the first attempt, so the logged elapsed time covers every retry.
        Stopwatch stopwatch = Stopwatch.createStarted();

        // A TreeMap keeps log keys in alphabetical order, so begin and end entries list fields the
        // same way: api, elapsed, sess, site-luid, user-luid.
        SortedMap<String, String> apiMap = new TreeMap<>();

        apiMap.put("api", apiName);

        // The LUIDs come from the session's ProtobufActor. Unset proto string fields read as empty
        // strings, so a desktop session logs an empty user-luid and an empty site-luid.
        if (session != null) {
            apiMap.put("sess", session.getId());
            apiMap.put("user-luid", session.getActor().getUserLuid());
            apiMap.put("site-luid", session.getActor().getSiteLuid());
        }

        // The begin entry is written before the first attempt, so a call that never returns still
        // leaves a begin entry with no matching end.
        logger.info("minerva-call-begin", apiMap);

        try {
            // Run the call in the session's context through Transient.retry, with up to 3 attempts
            return Transient.retry(session, () -> getContext(session).call(() -> method.call(request).get()), 3);
        } finally {
            // Milliseconds are taken as a whole number and then divided, so the log shows seconds
            // at millisecond resolution. For example, 1534 ms logs as "1.534" and 1000 ms as
            // "1.0".
            apiMap.put("elapsed", String.valueOf((double)stopwatch.elapsed(TimeUnit.MILLISECONDS) / 1000.0));
            logger.info("minerva-call-end", apiMap);
        }
    }

    // =============================================== Session Management ====================================================================================================
    // Interactive users
    @Instrumented("minerva.initSession")
    public com.vallalor.minerva.grpc.MinervaSession initSession(ProtobufActor actor, Map<String, String> sessionAttributes) throws MinervaRuntimeException {
        // Creates a server-side session for an interactive user. The actor passed in is applied to
        // the start call and kept in the returned session for later calls.
        waitForInit();

        // Construct the request
        InitSessionRequest request = InitSessionRequest.newBuilder()
                .putAllSessionAttributes(sessionAttributes)
                .build();

        // The session object is built before the call so that traceRequest and getContext can
        // apply its actor. It has no server id yet, which is why ThrowOnFailure below receives
        // null instead of this session.
        MinervaSession session = new MinervaSession(actor, sessionAttributes);

        // Make the call
        InitSessionResponse response = traceRequest("initSession", request, minervaService::initSession, session);

        // Check if the initialization of the session was successful and throw an exception otherwise
        MinervaErrorHandler.ThrowOnFailure(null, response.getErrorInfo());

        // The id becomes known only from the response. Every later call that passes this session
        // carries it through getContext.
        logger.info(null, String.format("minerva.initSession: Session initialized with id=%s", response.getSessionId()));

        // Store the sessionId in the MinervaSession object cached by the user code
        session.setId(response.getSessionId());

        // Callers keep this object and pass it to the session-scoped methods that follow.
        return session;
    }

    // Non interactive users
    @Instrumented("minerva.initSessionNonInteractiveUser")
    public com.vallalor.minerva.grpc.MinervaSession initSessionNonInteractiveUser(String siteLuid, Map<String, String> sessionAttributes) throws MinervaRuntimeException {
        // Same flow as initSession, but for callers with no user: the actor is built here from the
        // site LUID alone.
        waitForInit();

        // Construct the request
        InitSessionRequest request = InitSessionRequest.newBuilder()
                .putAllSessionAttributes(sessionAttributes)
                .build();

        // The actor carries only the site LUID
        ProtobufActor actor = ProtobufActor.newBuilder()
                .setSiteLuid(siteLuid)
                .build();

        // The actor holds no user LUID, so traceRequest logs an empty user-luid for this call and
        // for later calls that use this session.
        MinervaSession session = new MinervaSession(actor, sessionAttributes);

        // Make the call
        InitSessionResponse response = traceRequest("initSessionNonInteractiveUser", request, minervaService::initSessionNonInteractiveUser, session);

        // Check if the initialization of the session was successful and throw an exception otherwise
        MinervaErrorHandler.ThrowOnFailure(null, response.getErrorInfo());

        logger.info(null, String.format("minerva.initSession: Session initialized with id=%s", response.getSessionId()));

        // Store the sessionId in the MinervaSession object cached by the user code
        session.setId(response.getSessionId());

        return session;
    }

    /**
     * Desktop variant of initSession: the actor is empty, so neither LUID is set, and both logged
     * LUIDs are empty strings.
     */
    @Instrumented("minerva.initSessionDesktopUser")
    public com.vallalor.minerva.grpc.MinervaSession initSessionDesktopUser(Map<String, String> sessionAttributes) throws MinervaRuntimeException {
        waitForInit();

        // Construct the request
        InitSessionRequest request = InitSessionRequest.newBuilder()
                .putAllSessionAttributes(sessionAttributes)
                .build();

        // Desktop user without site LUID
        ProtobufActor actor = ProtobufActor.newBuilder()
                .build();

        // An empty actor is still non-null, so getContext places it in the call context unless the
        // caller's context already carries one.
        MinervaSession session = new MinervaSession(actor, sessionAttributes);

        // Make the call
        InitSessionResponse response = traceRequest("initSessionDesktopUser", request, minervaService::initSessionDesktopUser, session);

        // Check if the initialization of the session was successful and throw an exception otherwise
        MinervaErrorHandler.ThrowOnFailure(null, response.getErrorInfo());

        logger.info(null, String.format("minerva.initSession: Session initialized with id=%s", response.getSessionId()));

        // Store the sessionId in the MinervaSession object cached by the user code
        session.setId(response.getSessionId());

        return session;
    }

    /**
     * Ends the session on the server. The request body is empty, so the session is identified only
     * through the context that getContext builds from it.
     */
    @Instrumented("minerva.removeSession")
    public void removeSession(MinervaSession session) throws MinervaRuntimeException {
        waitForInit();

        // Construct the request
        Empty request = Empty.newBuilder().build();

        // Make the call
        ErrorInfo errorInfo = traceRequest("removeSession", request, minervaService::removeSession, session);

        // Check if the removal of the session was successful and throw an exception otherwise
        MinervaErrorHandler.ThrowOnFailure(session, errorInfo);
    }

    /**
     * Sends attributes for an existing session. The request carries only the map; the session it
     * applies to is identified through the call context.
     */
    @Instrumented("minerva.updateSessionAttributes")
    public void updateSessionAttributes(MinervaSession session, Map<String, String> sessionAttributes) throws MinervaRuntimeException {
        waitForInit();
        // Construct the request
        UpdateSessionAttributesRequest request = UpdateSessionAttributesRequest.newBuilder()
                .putAllSessionAttributes(sessionAttributes)
                .build();
        // Make the call
        ErrorInfo errorInfo = traceRequest("updateSessionAttributes", request, minervaService::updateSessionAttributes, session);

        // Check if the update of the session attributes was successful and throw an exception otherwise
        MinervaErrorHandler.ThrowOnFailure(session, errorInfo);
    }

    /**
     * Asks the service to create the session's cache database. The empty request relies on the
     * session in the call context, and the response is only the ErrorInfo that ThrowOnFailure
     * checks.
     */
    @Instrumented("minerva.createCacheDatabase")
    public void createCacheDatabase(MinervaSession session) throws MinervaRuntimeException {
        waitForInit();
        // Construct the request
        Empty request = Empty.newBuilder().build();
        // Make the call
        ErrorInfo errorInfo = traceRequest("createCacheDatabase", request, minervaService::createCacheDatabase, session);

        // Check if the creation of the cache database was successful and throw an exception otherwise
        MinervaErrorHandler.ThrowOnFailure(session, errorInfo);
    }

    // =============================================== RunQuery ====================================================================================================

    @Instrumented("minerva.runQuery")
    public RunQueryResponse runQuery(MinervaSession session, MinervaQuery query, MinervaDataSource dataSource, int chunkSize, Map<String, String> options,
                                     OnStartCallback onStartCallback, NextResultCallback nextResultCallback) throws MinervaRuntimeException {
        // Starts a query, hands its request id to onStartCallback, then drains all result packets
        // into nextResultCallback and returns the row count reported by the final packet. query,
        // dataSource and options are optional, and chunkSize is sent as given. A null
        // nextResultCallback still drains every packet and discards the data.
        waitForInit();

        // Construct the request
        QueryRequest.Builder request = QueryRequest.newBuilder().setChunkSize(chunkSize);

        // Protobuf setters reject null, so each optional part is set only when present and
        // otherwise left at its default.
        if (null != query) {
            request.setQuery(query);
        }

        if (null != dataSource) {
            request.setDataSourceTds(dataSource);
        }

        if (null != options) {
            request.putAllOptions(options);
        }

        // Only the start call goes through traceRequest and its retries; the packet polling in
        // processQueryResults calls the stub directly.
        QueryResponse response = traceRequest("startQuery", request.build(), minervaService::startQuery, session);

        // Check if an error has occurred
        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        // Process callback
        long requestId = response.getRequestId();
        // Runs before any packet is fetched, so the caller can record the id, for instance to pass
        // to cancelQuery, while the query is still producing results.
        processCallback(onStartCallback, requestId, 858029654);

        logger.info(session, "runQuery: Starting to execute GetNextResult.");

        // The second error code labels failures while polling, apart from the callback's code
        // above.
        long rowsTransmitted = processQueryResults(session, requestId, nextResultCallback, -436974384);
        // The count comes from the service's final done packet, not from rows counted on the
        // client.
        return new RunQueryResponse(rowsTransmitted);
    }

    // =============================================== Run SITS Query ====================================================================================================
    @Instrumented("minerva.runSelectIntoQuery")
    public SelectIntoResponse runSelectIntoQuery(MinervaSession session,
                                                 MinervaQuery query,
                                                 MinervaDataSource dataSource,
                                                 int chunkSize,
                                                 Map<String, String> selectIntoAttrs,
                                                 Map<String, String> connectionAttributes,
                                                 Map<String, String> relationAttributes,
                                                 List<String> preOutputCommands,
                                                 List<String> postOutputCommands,
                                                 OnStartCallback selectIntoCallback,
                                                 HighWatermarkCallback watermarkCallback) throws com.vallalor.minerva.exceptions.MinervaRuntimeException
    {
        // Starts a select-into query, reports its request id, then polls high water marks until
        // the service signals done, and returns the transmitted row count and the output data
        // source text. Unlike runQuery, every argument except the two callbacks is required,
        // because each goes to a protobuf setter or putAll/addAll method that does not accept
        // null.
        waitForInit();

        // Construct the request
        StartSelectIntoQueryRequest request = StartSelectIntoQueryRequest.newBuilder()
                .setQuery(query)
                .setDataSourceTds(dataSource)
                .setChunkSize(chunkSize)
                .putAllOptions(selectIntoAttrs)
                .putAllConnectionAttributes(connectionAttributes)
                .putAllRelationAttributes(relationAttributes)
                .addAllPreOutputCommands(preOutputCommands)
                .addAllPostOutputCommands(postOutputCommands)
                .build();

        // Only this start call is retried through traceRequest; it is logged under the api name
        // StartSelectIntoQuery.
        QueryResponse response = traceRequest("StartSelectIntoQuery", request, minervaService::startSelectIntoQuery, session);

        // Check if an error has occurred
        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        // Boxed here, and unboxed again into each HighWaterMarkRequest.
        Long requestId = response.getRequestId();

        // Process callback
        processCallback(selectIntoCallback, requestId, -1183565610);

        logger.info(session, "runSelectIntoQuery: Starting to execute GetNextHighWaterMark.");

        // Packet numbers go 0, 1, 2 and so on, one per poll.
        long packet = 0;
        Long rowsTransmitted;
        String outputTdsText;

        try {
            // iterate until the request returns that it is completed
            // get the row transmitted count and the output tds file at the end
            while(true) {
                HighWaterMarkRequest highWaterMarkrequest = HighWaterMarkRequest.newBuilder()
                        .setRequestId(requestId)
                        .setPacketNumber(packet)
                        .build();

                // Polled directly on the stub inside the session context, without traceRequest, so
                // there is no retry and no begin or end log for each poll. get() blocks until each
                // response or a failure arrives.
                HighWaterMarkResponse highWaterMarkResponse = getContext(session).call(() -> minervaService.getNextHighWaterMark(highWaterMarkrequest)).get();

                // An error in any poll ends the loop and is rethrown unchanged by the first catch
                // below.
                MinervaErrorHandler.ThrowOnFailure(session, highWaterMarkResponse.getErrorInfo());

                // The done response carries the final results, and no watermark from it goes to
                // the callback. For example, responses not-done, not-done, done give two watermark
                // callbacks, for packets 0 and 1, and then return at packet 2.
                if (highWaterMarkResponse.getDone()) {
                    rowsTransmitted = highWaterMarkResponse.getRowsTransmitted();
                    outputTdsText = highWaterMarkResponse.getOutputTdsText();
                    logger.info(session, "SelectIntoAsync: high water mark response is done.");
                    break;
                }

                // A null callback only skips progress reporting; polling goes on either way.
                if(watermarkCallback != null) {
                    watermarkCallback.getHighWaterMark(highWaterMarkResponse.getWatermark());
                }

                packet++;
            }
        } catch (MinervaRuntimeException exception) {

            // Re-throw exceptions from MinervaErrorHandler.ThrowOnFailure as they are
            throw exception;

        } catch (Throwable e) {

            // Build the error result from the exception
            String errorMessage = String.format("Error in selectIntoAsync: %s", e.getMessage());
            // Other failures are logged and wrapped with UNKNOWN status: ExecutionException or
            // InterruptedException from get(), or an exception from the watermark callback that is
            // not a MinervaRuntimeException.
            logger.error(session, errorMessage, e);

            // The error code here is fixed, unlike processQueryResults, where each caller supplies
            // its own.
            throw new MinervaRuntimeException(errorMessage,
                    new ServerStatusInfo(
                            new TableauErrorCode(1276307203),
                            TableauErrorSource.NeedsClassification,
                            TableauStatusCode.UNKNOWN
                    ),
                    e);
        }

        // Both values are assigned only on the done path, and every other way out of the loop
        // throws, so both are always set here.
        return new SelectIntoResponse(rowsTransmitted, outputTdsText);
    }

    /**
     * Cancels a running request by the id that the start callbacks receive. requestId must be
     * non-null, because setRequestId takes a primitive long and unboxing null throws
     * NullPointerException before any call is made.
     */
    @Instrumented("minerva.cancelQuery")
    public void cancelQuery(MinervaSession session, Long requestId) throws MinervaRuntimeException {
        waitForInit();

        // Construct the request
        CancelRequest request = CancelRequest.newBuilder().setRequestId(requestId).build();

        // Make the call
        ErrorInfo errorInfo = traceRequest("Cancel", request, minervaService::cancel, session);

        // Check if the error status is actually an error
        MinervaErrorHandler.ThrowOnFailure(session, errorInfo);

        logger.info(session, String.format("minerva.cancelQuery: Query request with id=%s cancelled.", requestId));
    }


    // =============================================== Connectivity ======================================

    private ConnectorList.ConnectorTypeCategory convertCategory(ConnectorTypeCategory protobufCategory) {
        // Maps the service's category enum onto ConnectorList's own enum. Any value without a case
        // here becomes invalid instead of throwing, so an unexpected category does not fail the
        // whole listing.
        ConnectorList.ConnectorTypeCategory category;
        switch (protobufCategory) {
            case CONNECTOR_TYPE_CATEGORY_DATABASE:
                category = ConnectorList.ConnectorTypeCategory.database;
                break;
            case CONNECTOR_TYPE_CATEGORY_CLOUD_FILE:
                category = ConnectorList.ConnectorTypeCategory.cloudfile;
                break;
            case CONNECTOR_TYPE_CATEGORY_LEGACY_OAUTH:
                category = ConnectorList.ConnectorTypeCategory.legacyoauth;
                break;
            case CONNECTOR_TYPE_CATEGORY_MORE:
                category = ConnectorList.ConnectorTypeCategory.more;
                break;
            case CONNECTOR_TYPE_CATEGORY_SEARCH_FOR_DATASET:
                category = ConnectorList.ConnectorTypeCategory.searchfordataset;
                break;
            case CONNECTOR_TYPE_CATEGORY_OTHER:
                category = ConnectorList.ConnectorTypeCategory.other;
                break;
            default:
                category = ConnectorList.ConnectorTypeCategory.invalid;
                break;
        }

        return category;
    }

    /**
     * Lists connectors in the requested group and tells the service which connection class names
     * are disabled. The list must be non-null for addAll; an empty list disables none.
     */
    @Instrumented("minerva.getConnectors")
    public ConnectorList getConnectors(MinervaSession session, ConnectorTypeGroup connectorTypeGroup, List<String> disabledConnectionsClassNames) throws MinervaRuntimeException {
        waitForInit();

        // Construct the request
        GetConnectorsRequest request = GetConnectorsRequest.newBuilder()
                .setGroup(connectorTypeGroup)
                .addAllDisabledConnectionsClassNames(disabledConnectionsClassNames)
                .build();

        // Make the call
        GetConnectorsResponse response = traceRequest("getConnectors", request, minervaService::getConnectors, session);

        // Check if the error status is actually an error
        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        List<ConnectorList.Connector> connectors = new ArrayList<>();

        // Each protobuf Connector is copied field by field into ConnectorList.Connector, in
        // response order, with its category translated by convertCategory.
        for (Connector connector : response.getConnectorsList()) {
            connectors.add(new ConnectorList.Connector(
                    connector.getName(),
                    connector.getLabel(),
                    connector.getHasDriver(),
                    connector.getHasLicense(),
                    connector.getIsEnabled(),
                    convertCategory(connector.getCategory()),
                    connector.getFileExtensionsList(),
                    connector.getCorsProxyUrlPrefix()));
        }

        // The response label is carried alongside the converted list.
        return new ConnectorList(connectors, response.getLabel());
    }

    /**
     * Fetches the connection dialog definition for the given attributes and copies the response
     * fields into a ModularConnectionDialog without further checks.
     */
    @Instrumented("minerva.getConnectorDialogDefinition")
    public ModularConnectionDialog getConnectorDialogDefinition(MinervaSession session, Map<String, String> connectionAttributes) throws MinervaRuntimeException {
        waitForInit();

        // Construct the request
        ConnectorDialogDefinitionRequest request = ConnectorDialogDefinitionRequest.newBuilder()
                .putAllConnectionAttributes(connectionAttributes)
                .build();

        // Make the call
        ConnectorDialogDefinitionResponse response = traceRequest("getConnectorDialogDefinition", request, minervaService::getConnectorDialogDefinition, session);

        // Check if the error status is actually an error
        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        return new ModularConnectionDialog(response.getDsClass(),
                response.getConnectionCaption(),
                response.getConfigName(),
                response.getModularConnectionSettings(),
                response.getConnectorAttributesMap());
    }

    /**
     * Connects in two calls. beginConnect returns a connection request id, the start callback
     * receives it, and completeConnect with that id returns the finished connection, whose fields
     * are copied into a ConnectionInfo. Each call goes through traceRequest on its own, so each
     * has its own retries and log entries, and an error in either one stops the method.
     */
    @Instrumented("minerva.connectoToServer")
    public ConnectionInfo connectToServer(MinervaSession session, String connectionName, Map<String, String> settings, boolean withKeychain, OnStartCallback onStartCallback) throws MinervaRuntimeException {
        waitForInit();

        BeginConnectRequest request = BeginConnectRequest.newBuilder()
                .setConnectionName(connectionName)
                .setWithKeychain(withKeychain)
                .putAllConnectionSettings(settings)
                .build();

        BeginConnectResponse response = traceRequest("beginConnect", request, minervaService::beginConnect, session);

        // Check if the error status is actually an error
        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        // The callback runs between the two calls, so the caller has the id before completeConnect
        // is sent.
        processCallback(onStartCallback, response.getConnectionRequestId(), -828520806);

        CompleteConnectRequest request2 = CompleteConnectRequest.newBuilder()
                .setConnectionRequestId(response.getConnectionRequestId())
                .build();

        CompleteConnectResponse response2 = traceRequest("completeConnect", request2, minervaService::completeConnect, session);

        // completeConnect errors are checked separately; a begin that succeeds followed by a
        // complete that fails throws here.
        MinervaErrorHandler.ThrowOnFailure(session, response2.getErrorInfo());

        // Every flag is copied one to one from the complete response; a new response field needs
        // its own setter line here to reach callers.
        ConnectionInfo info = new ConnectionInfo();
        info.setConnectionId(response2.getConnectionId());
        info.setConnectionSettings(response2.getConnectionSettingsMap());
        info.setConnectionTypeLabel(response2.getConnectionTypeLabel());
        info.setConnectionDescriptionLabel(response2.getConnectionDescriptionLabel());
        info.setAllowCustomDatabase(response2.getAllowCustomDatabase());
        info.setAllowCustomSchema(response2.getAllowCustomSchema());
        info.setAllowCustomSQL(response2.getAllowCustomSQL());
        info.setAllowCustomSQLWithoutSchema(response2.getAllowCustomSQLWithoutSchema());
        info.setAllowStoredProc(response2.getAllowStoredProc());
        info.setHasWarehouses(response2.getHasWarehouses());
        info.setHasDatabases(response2.getHasDatabases());
        info.setHasSchemas(response2.getHasSchemas());
        info.setHasTables(response2.getHasTables());
        info.setHasIntegratedAuth(response2.getHasIntegratedAuth());
        info.setHasOAuth(response2.getHasOAuth());
        info.setSupportPrepOut(response2.getSupportPrepOut());

        return info;
    }

    /**
     * Collects capability metadata: each packet has a string key column and a boolean value
     * column, and rows go into map as they arrive. process runs once per packet, so map
     * accumulates across packets, and a key repeated in a later row replaces the earlier value.
     */
    private class Capabilities implements NextResultCallback {
        public final Map<String, Boolean> map = new HashMap<>();

        public void process(ColumnSet columnSet) {
            // Fewer than two columns is an error; extra columns are ignored.
            MinervaClient.assertColumnCount(columnSet, 2, 1288101007);

            Column capCol = MinervaClient.getColumn(columnSet, 0, (byte) 5);

            Column valCol = MinervaClient.getColumn(columnSet, 1, (byte) 1);

            // The row count is the length of the key column's nulls vector, and the value column
            // is read at the same row numbers.
            int rowCount = capCol.nullsLength();
            for (int i = 0; i < rowCount; i++) {
                String key = getWideString(capCol, i);

                Boolean value = valCol.bools(i);

                map.put(key, value);
            }
        }
    }

    /**
     * Runs a capabilities metadata query against a connection and returns the collected
     * name-to-flag map. Like the other metadata methods, it starts the query through traceRequest,
     * checks the start response, passes the request id to the callback, and then drains packets
     * with processQueryResults.
     */
    @Instrumented("minerva.listCapabilities")
    public Map<String, Boolean> listCapabilities(MinervaSession session, String connectionName, OnStartCallback onStartCallback) throws MinervaRuntimeException {
        waitForInit();

        MetadataQueryRequest request = MetadataQueryRequest.newBuilder()
                .setConnectionId(connectionName)
                .setType(MetadataType.METADATA_TYPE_CAPABILITIES)
                .build();

        QueryResponse response = traceRequest("startMetadataQuery", request, minervaService::startMetadataQuery, session);

        // Check if an error has occurred
        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        // Process callback
        processCallback(onStartCallback, response.getRequestId(), -632472706);

        Capabilities callback = new Capabilities();

        processQueryResults(session, response.getRequestId(), callback, -1272886892);

        // The map is the collector's own field, filled completely by processQueryResults before
        // this returns.
        return callback.map;
    }

    /**
     * Decodes function metadata packets: seven columns in a fixed order (name, three flags, return
     * type, parameters, group), one Function per row, accumulated across packets.
     */
    private class Functions implements NextResultCallback {
        public final List<Function> functions = new ArrayList<>();

        public void process(ColumnSet columnSet) {
            // Only a shortfall in columns is rejected; extra trailing columns are ignored.
            MinervaClient.assertColumnCount(columnSet, 7, 666523336);

            Column name = MinervaClient.getColumn(columnSet, 0, (byte) 5);
            Column agg = MinervaClient.getColumn(columnSet, 1, (byte) 1);
            Column calc = MinervaClient.getColumn(columnSet, 2, (byte) 1);
            Column lytic = MinervaClient.getColumn(columnSet, 3, (byte) 1);
            Column rtype = MinervaClient.getColumn(columnSet, 4, (byte) 5);
            Column param = MinervaClient.getColumn(columnSet, 5, (byte) 5);
            Column grp = MinervaClient.getColumn(columnSet, 6, (byte) 2);

            // All seven columns are read at the row numbers given by the name column's nulls
            // vector length.
            int rowCount = name.nullsLength();
            for (int i = 0; i < rowCount; i++) {
                String functionName = getWideString(name, i);

                Boolean aggregate = agg.bools(i);

                Boolean tableCalc = calc.bools(i);

                Boolean analytical = lytic.bools(i);

                String returnType = getWideString(rtype, i);

                String parameters = getWideString(param, i);

                Long group = grp.integers(i);

                // The constructor's argument order differs from the column order: return type and
                // parameters come before the three flags.
                functions.add(
                        new Function(functionName, returnType, parameters, aggregate, tableCalc, analytical, group));
            }
        }
    }

    /**
     * Shared tail of the three function-listing methods, which differ only in the request they
     * build; this runs that request and decodes packets with Functions. It does not wait for init
     * itself, so each caller does so first.
     */
    private List<Function> getMetadataForFunctions(
            MinervaSession session,
            OnStartCallback onStartCallback,
            MetadataQueryRequest request) throws MinervaRuntimeException
    {
        QueryResponse response = traceRequest("startMetadataQuery", request, minervaService::startMetadataQuery, session);

        // Check if an error has occurred
        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        // Process callback
        processCallback(onStartCallback, response.getRequestId(), 1180845704);

        Functions callback = new Functions();

        processQueryResults(session, response.getRequestId(), callback, 2070771112);

        return callback.functions;
    }

    /**
     * Lists the functions available on one connection, sending its connectionName as the
     * connection id.
     */
    @Instrumented("minerva.listFunctions")
    public List<Function> listFunctions(MinervaSession session, String connectionName, OnStartCallback onStartCallback) throws MinervaRuntimeException {
        waitForInit();

        MetadataQueryRequest request = MetadataQueryRequest.newBuilder()
                .setConnectionId(connectionName)
                .setType(MetadataType.METADATA_TYPE_FUNCTIONS)
                .build();

        return getMetadataForFunctions(session, onStartCallback, request);
    }

    /**
     * Lists functions of this metadata type without a connection id, so the request names only the
     * type.
     */
    @Instrumented("minerva.listHyperFunctions")
    public List<Function> listHyperFunctions(MinervaSession session, OnStartCallback onStartCallback) throws MinervaRuntimeException {
        waitForInit();

        MetadataQueryRequest request = MetadataQueryRequest.newBuilder()
                .setType(MetadataType.METADATA_TYPE_HYPER_FUNCTIONS)
                .build();

        return getMetadataForFunctions(session, onStartCallback, request);
    }

    /**
     * Same request shape as the method above, with the federation functions type and no connection
     * id.
     */
    @Instrumented("minerva.listFederationFunctions")
    public List<Function> listFederationFunctions(MinervaSession session, OnStartCallback onStartCallback) throws MinervaRuntimeException {
        waitForInit();

        MetadataQueryRequest request = MetadataQueryRequest.newBuilder()
                .setType(MetadataType.METADATA_TYPE_FEDERATION_FUNCTIONS)
                .build();

        return getMetadataForFunctions(session, onStartCallback, request);
    }

    /**
     * Collects a single string column into names across packets. It is shared by the warehouse,
     * database, schema and stored procedure listings and by slowSearchSchemas.
     */
    private class ServerObjectNames implements NextResultCallback {
        // Specific class to return a list of string - used for warehouses, databases, schemas, etc.
        public final List<String> names = new ArrayList<>();

        public void process(ColumnSet columnSet) {
            MinervaClient.assertColumnCount(columnSet, 1, 666523336);

            Column column = MinervaClient.getColumn(columnSet, 0, (byte) 5);

            // One name per row, kept in the order received.
            int rowCount = column.nullsLength();
            for (int i = 0; i < rowCount; i++) {
                names.add(getWideString(column, i));
            }
        }
    }

    /**
     * Lists warehouses for a connection with the shared start, callback and drain sequence,
     * collecting one name per row.
     */
    @Instrumented("minerva.listWarehouses")
    public List<String> listWarehouses(MinervaSession session, String connectionName, OnStartCallback onStartCallback) throws MinervaRuntimeException {
        waitForInit();

        MetadataQueryRequest request = MetadataQueryRequest.newBuilder()
                .setConnectionId(connectionName)
                .setType(MetadataType.METADATA_TYPE_WAREHOUSES)
                .build();

        QueryResponse response = traceRequest("startMetadataQuery", request, minervaService::startMetadataQuery, session);

        // Check if an error has occurred
        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        // Process callback
        processCallback(onStartCallback, response.getRequestId(), 1102906097);

        ServerObjectNames callback = new ServerObjectNames();

        processQueryResults(session, response.getRequestId(), callback, 1656218769);

        return callback.names;
    }

    /**
     * Lists databases for a connection; same flow as listWarehouses.
     */
    @Instrumented("minerva.listDatabases")
    public List<String> listDatabases(MinervaSession session, String connectionName, OnStartCallback onStartCallback) throws MinervaRuntimeException {
        waitForInit();

        MetadataQueryRequest request = MetadataQueryRequest.newBuilder()
                .setConnectionId(connectionName)
                .setType(MetadataType.METADATA_TYPE_DATABASES)
                .build();

        QueryResponse response = traceRequest("startMetadataQuery", request, minervaService::startMetadataQuery, session);

        // Check if an error has occurred
        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        // Process callback
        processCallback(onStartCallback, response.getRequestId(), 1322464628);

        ServerObjectNames callback = new ServerObjectNames();

        processQueryResults(session, response.getRequestId(), callback, 1416028658);

        return callback.names;
    }

    /**
     * Lists schemas within a warehouse and database. Both strings must be non-null because
     * protobuf setters reject null; empty strings are sent as they are.
     */
    @Instrumented("minerva.listSchemas")
    public List<String> listSchemas(MinervaSession session, String connectionName, String warehouse, String database, OnStartCallback onStartCallback) throws MinervaRuntimeException {
        waitForInit();

        MetadataQueryRequest request = MetadataQueryRequest.newBuilder()
                .setConnectionId(connectionName)
                .setType(MetadataType.METADATA_TYPE_SCHEMAS)
                .setWarehouse(warehouse)
                .setDatabase(database)
                .build();

        QueryResponse response = traceRequest("startMetadataQuery", request, minervaService::startMetadataQuery, session);

        // Check if an error has occurred
        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        // Process callback
        processCallback(onStartCallback, response.getRequestId(), 621084504);

        ServerObjectNames callback = new ServerObjectNames();

        processQueryResults(session, response.getRequestId(), callback, 1416028658);

        return callback.names;
    }

    /**
     * Collects one name and caption pair per row, from two string columns, into Table objects.
     */
    private class TableCallback implements NextResultCallback {
        public final List<Table> table = new ArrayList<>();

        public void process(ColumnSet columnSet) {
            assertColumnCount(columnSet, 2, 1317305950);

            Column colName = getColumn(columnSet, 0, (byte) 5);
            Column colCaption = getColumn(columnSet, 1, (byte) 5);

            int rowCount = colName.nullsLength();

            for (int i = 0; i < rowCount; i++) {
                String columnName = getWideString(colName, i);
                String columnCaption = getWideString(colCaption, i);
                table.add(new Table(columnName, columnCaption));
            }
        }
    }

    /**
     * Lists tables in the given warehouse, database and schema, all required non-null, and decodes
     * packets with TableCallback.
     */
    @Instrumented("minerva.listTables")
    public List<Table> listTables(MinervaSession session, String connectionName, String warehouse, String database, String schema, OnStartCallback onStartCallback) throws MinervaRuntimeException {
        waitForInit();

        MetadataQueryRequest request = MetadataQueryRequest.newBuilder()
                .setConnectionId(connectionName)
                .setType(MetadataType.METADATA_TYPE_TABLES)
                .setWarehouse(warehouse)
                .setDatabase(database)
                .setSchema(schema)
                .build();

        QueryResponse response = traceRequest("startMetadataQuery", request, minervaService::startMetadataQuery, session);

        // Check if an error has occurred
        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        // Process callback
        processCallback(onStartCallback, response.getRequestId(), -1620286460);

        TableCallback callback = new TableCallback();

        processQueryResults(session, response.getRequestId(), callback, 1292357322);

        return callback.table;
    }

    /**
     * Searches schemas by a term: the term is sent as the SQL text of a single relation name,
     * together with searchType.
     */
    @Instrumented("minerva.slowSearchSchemas")
    public List<String> slowSearchSchemas(MinervaSession session, String connectionName, String searchTerm, MetadataSearchType searchType, OnStartCallback onStartCallback) throws MinervaRuntimeException {
        waitForInit();

        // addRelationNames(0, ...) inserts at index 0 of a fresh builder's empty list, which
        // leaves exactly one relation name.
        MetadataQueryRequest request = MetadataQueryRequest.newBuilder()
                .setConnectionId(connectionName)
                .setType(MetadataType.METADATA_TYPE_SCHEMAS)
                .addRelationNames(0, RelationName.newBuilder().setSqlText(searchTerm).build())
                .setSearchType(searchType)
                .build();

        QueryResponse response = traceRequest("startMetadataQuery", request, minervaService::startMetadataQuery, session);

        // Check if an error has occurred
        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        // Process callback
        processCallback(onStartCallback, response.getRequestId(), -470304116);

        ServerObjectNames callback = new ServerObjectNames();

        processQueryResults(session, response.getRequestId(), callback, -1132541016);

        return callback.names;
    }

    /**
     * Table variant of slowSearchSchemas, limited to one schema; results are decoded as name and
     * caption pairs.
     */
    @Instrumented("minerva.slowSearchTables")
    public List<Table> slowSearchTables(MinervaSession session, String connectionName, String schema, String searchTerm, MetadataSearchType searchType, OnStartCallback onStartCallback) throws MinervaRuntimeException {
        waitForInit();

        MetadataQueryRequest request = MetadataQueryRequest.newBuilder()
                .setConnectionId(connectionName)
                .setType(MetadataType.METADATA_TYPE_TABLES)
                .setSchema(schema)
                .addRelationNames(0, RelationName.newBuilder().setSqlText(searchTerm).build())
                .setSearchType(searchType)
                .build();

        QueryResponse response = traceRequest("startMetadataQuery", request, minervaService::startMetadataQuery, session);

        // Check if an error has occurred
        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        // Process callback
        processCallback(onStartCallback, response.getRequestId(), 671314664);

        TableCallback callback = new TableCallback();

        processQueryResults(session, response.getRequestId(), callback, -113410783);

        return callback.table;
    }

    /**
     * Lists stored procedure names for a database and schema, one name per row.
     */
    @Instrumented("minerva.listStoredProcedures")
    public List<String> listStoredProcedures(MinervaSession session, String connectionName, String database, String schema, OnStartCallback onStartCallback) throws MinervaRuntimeException {
        waitForInit();

        MetadataQueryRequest request = MetadataQueryRequest.newBuilder()
                .setConnectionId(connectionName)
                .setType(MetadataType.METADATA_TYPE_STORED_PROCEDURES)
                .setDatabase(database)
                .setSchema(schema)
                .build();

        QueryResponse response = traceRequest("startMetadataQuery", request, minervaService::startMetadataQuery, session);

        // Check if an error has occurred
        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        // Process callback
        processCallback(onStartCallback, response.getRequestId(), -325898179);

        ServerObjectNames callback = new ServerObjectNames();

        processQueryResults(session, response.getRequestId(), callback, 1567894013);

        return callback.names;
    }

    /**
     * Collects stored procedure parameters from four columns. The first column supplies the row
     * count and the emptiness test, but its values are not kept.
     */
    private class StoredProcParamCallback implements NextResultCallback {
        public final List<StoredProcedureParameter> storedProc = new ArrayList<>();

        public void process(ColumnSet columnSet) {
            // The column count is checked before the emptiness test, so column 0 is known to exist
            // when emptyResponse reads it.
            assertColumnCount(columnSet, 4, -467686246);

            // Columns: index, parameter name, type, position

            // An empty first column means there are no parameters to read
            if (emptyResponse(columnSet)) {
                // Returning here skips the type checks below, so a packet with no rows is accepted
                // whatever its column types are.
                return;
            }

            Column procIndex = getColumn(columnSet, 0, (byte) 2);
            Column procParamName = getColumn(columnSet, 1, (byte) 5);
            Column procType = getColumn(columnSet, 2, (byte) 2);
            Column procPosition = getColumn(columnSet, 3, (byte) 2);

            int rowCount = procIndex.nullsLength();

            for (int i = 0; i < rowCount; i++) {
                String name = getWideString(procParamName, i);
                Long dataType = procType.integers(i);
                Long pos = procPosition.integers(i);

                storedProc.add(new StoredProcedureParameter(name, dataType, pos));
            }
        }
    }

    /**
     * Lists the parameters of one stored procedure, named through a single relation name. An empty
     * result packet adds nothing instead of failing.
     */
    @Instrumented("minerva.listStoredProcedures")
    public List<StoredProcedureParameter> listStoredProcedureParameters(MinervaSession session, String connectionName, String storedProcedure, OnStartCallback onStartCallback) throws MinervaRuntimeException {
        waitForInit();

        MetadataQueryRequest request = MetadataQueryRequest.newBuilder()
                .setConnectionId(connectionName)
                .setType(MetadataType.METADATA_TYPE_STORED_PROCEDURES_PARAMETERS)
                .addRelationNames(0, RelationName.newBuilder().setStoredProcedure(storedProcedure).build())
                .build();

        QueryResponse response = traceRequest("startMetadataQuery", request, minervaService::startMetadataQuery, session);

        // Check if an error has occurred
        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        // Process callback
        processCallback(onStartCallback, response.getRequestId(), -1636453239);

        StoredProcParamCallback callback = new StoredProcParamCallback();

        processQueryResults(session, response.getRequestId(), callback, -1990700152);

        return callback.storedProc;
    }

    /**
     * Builds one Constraint across all packets, according to the type text of each row. PrimaryKey
     * rows add the field to primaryKeys, UniqueConstraint rows add the field under the constraint
     * name, and ForeignKey rows also record the referenced field and table. Matching is exact and
     * case sensitive; any other text throws INTERNAL, which processQueryResults rethrows
     * unchanged, ending the listing.
     */
    private class ConstraintsCallback implements NextResultCallback {
        public final Constraint constraint = new Constraint();

        public void process(ColumnSet columnSet) {
            assertColumnCount(columnSet, 5, 514442530);
            // Columns: type, name, field, primaryField, primaryTable

            Column type = getColumn(columnSet, 0, (byte) 5);
            Column name = getColumn(columnSet, 1, (byte) 5);
            Column field = getColumn(columnSet, 2, (byte) 5);
            Column primaryField = getColumn(columnSet, 3, (byte) 5);
            Column primaryTable = getColumn(columnSet, 4, (byte) 5);

            // The row count comes from the type column; primaryField and primaryTable are read
            // only for foreign key rows.
            int rowCount = type.nullsLength();

            for (int i = 0; i < rowCount; i++) {
                String sType = getWideString(type, i);
                String fieldName = getWideString(field, i);
                String constraintName = getWideString(name, i);

                if(sType.equals("PrimaryKey")) {
                    constraint.primaryKeys.add(fieldName);
                } else if(sType.equals("UniqueConstraint")) {
                    constraint.addConstraint(fieldName, constraintName);
                } else if(sType.equals("ForeignKey")) {
                    constraint.addForeignKey(
                            fieldName,
                            constraintName,
                            getWideString(primaryField, i),
                            getWideString(primaryTable, i));
                } else {
                    throw new MinervaRuntimeException("Unknown type of constraint", new ServerStatusInfo(
                            new TableauErrorCode(-1121160227), TableauErrorSource.System, TableauStatusCode.INTERNAL));
                }
            }
        }
    }

    /**
     * Lists the constraints of either a named table or a custom SQL text within a database, and
     * both strings must be non-null. A non-empty table wins over customSQL. For example, table
     * "orders" with any customSQL sends the table, an empty table with SQL text sends the SQL, and
     * both empty throws INVALID_ARGUMENT before any remote call.
     */
    @Instrumented("minerva.listConstraints")
    public Constraint listConstraints(MinervaSession session, String connectionName, String database, String table, String customSQL, OnStartCallback onStartCallback) throws MinervaRuntimeException {
        waitForInit();

        // A builder is kept so the relation name can be added conditionally before build.
        MetadataQueryRequest.Builder request = MetadataQueryRequest.newBuilder();
        request.setConnectionId(connectionName)
                .setType(MetadataType.METADATA_TYPE_CONSTRAINTS)
                .setDatabase(database);

        if(!table.isEmpty()) {
            request.addRelationNames(0, RelationName.newBuilder().setTable(table).build());
        } else if(!customSQL.isEmpty()) {
            request.addRelationNames(0, RelationName.newBuilder().setSqlText(customSQL).build());
        } else {
            throw new MinervaRuntimeException("Empty search key", new ServerStatusInfo(
                    new TableauErrorCode(-176293705), TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }

        QueryResponse response = traceRequest("startMetadataQuery", request.build(), minervaService::startMetadataQuery, session);

        // Check if an error has occurred
        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        // Process callback
        processCallback(onStartCallback, response.getRequestId(), -1538201541);

        ConstraintsCallback callback = new ConstraintsCallback();

        processQueryResults(session, response.getRequestId(), callback, -2144476681);

        return callback.constraint;
    }

    /**
     * Decodes column metadata: ten columns per packet in a fixed order, one TableField per row,
     * with constructor arguments in the same order as the columns.
     */
    private class TableFieldsCallback implements NextResultCallback {
        public final List<TableField> tableFields = new ArrayList<>();

        public void process(ColumnSet columnSet) {
            assertColumnCount(columnSet, 10, -1687115075);

            Column colIndex = getColumn(columnSet, 0, (byte) 2);
            Column colName = getColumn(columnSet, 1, (byte) 5);
            Column colDataType = getColumn(columnSet, 2, (byte) 2);
            Column colCollation = getColumn(columnSet, 3, (byte) 5);
            Column colWidth = getColumn(columnSet, 4, (byte) 2);
            Column colContainsNull = getColumn(columnSet, 5, (byte) 1);
            Column colCaption = getColumn(columnSet, 6, (byte) 5);
            Column colOrdinal = getColumn(columnSet, 7, (byte) 2);
            Column colRemoteType = getColumn(columnSet, 8, (byte) 2);
            Column colAggFunc = getColumn(columnSet, 9, (byte) 5);

            int rowCount = colIndex.nullsLength();
            for (int i = 0; i < rowCount; i++) {
                Long index = colIndex.integers(i);
                String columnName = getWideString(colName, i);
                Long dataType = colDataType.integers(i);
                String collation = getWideString(colCollation, i);
                Long width = colWidth.integers(i);
                Boolean containsNull = colContainsNull.bools(i);
                String caption = getWideString(colCaption, i);
                Long ordinal = colOrdinal.integers(i);
                Long remoteType = colRemoteType.integers(i);
                String aggFunc = getWideString(colAggFunc, i);
                tableFields.add(new TableField(
                        index,
                        columnName,
                        dataType,
                        collation,
                        width,
                        containsNull,
                        caption,
                        ordinal,
                        remoteType,
                        aggFunc));
            }
        }
    }

    /**
     * Same table-or-SQL choice as listConstraints, but for column metadata; only the error code of
     * the empty-key failure differs.
     */
    @Instrumented("minerva.listTableFields")
    public List<TableField> listTableFields(MinervaSession session, String connectionName, String database, String table, String customSQL, OnStartCallback onStartCallback) throws MinervaRuntimeException {
        waitForInit();

        MetadataQueryRequest.Builder request = MetadataQueryRequest.newBuilder();
        request.setConnectionId(connectionName)
                .setType(MetadataType.METADATA_TYPE_COLUMNS)
                .setDatabase(database);

        if(!table.isEmpty()) {
            request.addRelationNames(0, RelationName.newBuilder().setTable(table).build());
        } else if(!customSQL.isEmpty()) {
            request.addRelationNames(0, RelationName.newBuilder().setSqlText(customSQL).build());
        } else {
            throw new MinervaRuntimeException("Empty search key", new ServerStatusInfo(
                    new TableauErrorCode(658832163), TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }

        QueryResponse response = traceRequest("startMetadataQuery", request.build(), minervaService::startMetadataQuery, session);

        // Check if an error has occurred
        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        // Process callback
        processCallback(onStartCallback, response.getRequestId(), 466174782);

        TableFieldsCallback callback = new TableFieldsCallback();

        processQueryResults(session, response.getRequestId(), callback, 119796674);

        return callback.tableFields;
    }

    /**
     * Removes one connection by id; success or failure comes back only as ErrorInfo.
     */
    @Instrumented("minerva.removeConnection")
    public void removeConnection(MinervaSession session, String connectionName) throws MinervaRuntimeException {
        waitForInit();

        RemoveConnectionsRequest request = RemoveConnectionsRequest.newBuilder()
                .setConnectionId(connectionName)
                .build();

        ErrorInfo response = traceRequest("removeConnection", request, minervaService::removeConnection, session);

        MinervaErrorHandler.ThrowOnFailure(session, response);
    }

    /**
     * Removes every connection of the session. The call is logged under the api name
     * removeConnection, so log searches for it must use that name.
     */
    @Instrumented("minerva.removeAllConnections")
    public void removeAllConnections(MinervaSession session) throws MinervaRuntimeException {
        waitForInit();

        Empty request = Empty.newBuilder().build();

        ErrorInfo response = traceRequest("removeConnection", request, minervaService::removeAllConnections, session);

        MinervaErrorHandler.ThrowOnFailure(session, response);
    }

    /**
     * Guards every decoder before it reads columns, and only too few columns is an error. For
     * example, expected 2 with actual 3 passes, while actual 1 throws with the message
     * "expected=2, actual=1" and the caller's error code.
     */
    private static void assertColumnCount(ColumnSet columnSet, int expectedCount, int uniqueFullHexInt) {
        int actualCount = columnSet.columnsLength();

        if (actualCount < expectedCount) {
            String errorMessage = String.format("Error in assertColumnCount: expected=%d, actual=%d", expectedCount, actualCount);
            throw new MinervaRuntimeException(
                    errorMessage,
                    new ServerStatusInfo(
                            new TableauErrorCode(uniqueFullHexInt),
                            TableauErrorSource.System,
                            TableauStatusCode.INTERNAL));
        }
    }

    /**
     * True when column 0 has an empty nulls vector, meaning the packet has no rows. Callers must
     * already have ensured that at least one column exists.
     */
    private static boolean emptyResponse(ColumnSet columnSet) {
        Column column = columnSet.columns(0);
        return column.nullsLength() == 0;
    }

    /**
     * Fetches a column and checks that its data type byte equals the expected code. Otherwise it
     * throws INTERNAL, and the message gives the index, the expected and the actual values. Every
     * mismatch, from any decoder, uses the same error code.
     */
    private static Column getColumn(ColumnSet columnSet, int index, byte expectedDataType) {
        Column column = columnSet.columns(index);

        byte actualDataType = column.dataType();

        if (actualDataType != expectedDataType) {
            String errorMessage = String.format("Error in getColumn: index=%d, expected=%d, actual=%d",
                    index,
                    expectedDataType,
                    actualDataType);

            throw new MinervaRuntimeException(
                    errorMessage,
                    new ServerStatusInfo(
                            new TableauErrorCode(-903449922),
                            TableauErrorSource.System,
                            TableauStatusCode.INTERNAL));
        }

        return column;
    }

    /**
     * Wide string cells are decoded as UTF-16 little endian.
     */
    private static final Charset utf16le = Charset.forName("UTF-16LE");

    /**
     * Copies the remaining bytes of one cell's buffer into an array and decodes them. For example,
     * bytes 41 00 42 00 decode to "AB".
     */
    private static String getWideString(Column column, int rowIndex) {
        ByteBuffer buf = column.wstrings(rowIndex).dataAsByteBuffer();

        byte[] bytes = new byte[buf.remaining()];
        buf.get(bytes);

        return new String(bytes, utf16le);
    }

    /**
     * Drains a started request. It polls getNextResult with packet numbers 0, 1, 2 and so on,
     * passes each packet before the final one to the callback, and returns rowsTransmitted from
     * the first response marked done. Polls bypass traceRequest, so they are not retried or logged
     * one by one, but they run in the session's context. MinervaRuntimeExceptions, including those
     * thrown by decoders, pass through unchanged; anything else is logged and wrapped with the
     * caller's error code.
     */
    private long processQueryResults(MinervaSession session, long requestId, NextResultCallback nextResultCallback, int uniqueFullHexInt) {
        long packet = 0;

        try {
            while (true) {
                // Construct the next request
                NextResultRequest nextResultRequest = NextResultRequest.newBuilder().setRequestId(requestId).setPacketNumber(packet).build();

                // Fetch the next packet
                NextResultResponse nextResultResponse = getContext(session).call(() -> minervaService.getNextResult(nextResultRequest)).get();

                MinervaErrorHandler.ThrowOnFailure(session, nextResultResponse.getErrorInfo());

                // The done response's data is not passed to the callback; only its final count is
                // used.
                if (nextResultResponse.getDone()) {
                    logger.info(session, "processQueryResults: NextRowSetResponse is done.");

                    return nextResultResponse.getRowsTransmitted();
                }

                // Process a packet
                if (nextResultCallback != null) {
                    ByteString data = nextResultResponse.getData();
                    // An empty payload is not parsed; a fresh ColumnSet is handed over in its
                    // place.
                    ColumnSet columnSet = data.isEmpty() ? new ColumnSet() : ColumnSet.getRootAsColumnSet(data.asReadOnlyByteBuffer());

                    nextResultCallback.process(columnSet);
                }

                // Incremented only after the packet has been processed, so an exception from a
                // decoder ends the loop before the next request.
                packet++;
            }
        } catch (MinervaRuntimeException exception) {

            // Re-throw MinervaRuntimeExceptions as they are
            throw exception;

        } catch (Throwable e) {
            // Build the error result from the exception
            String errorMessage = String.format("Error in processQueryResults: %s", e.getMessage());
            logger.error(session, errorMessage, e);

            throw new MinervaRuntimeException(errorMessage,
                    new ServerStatusInfo(
                            new TableauErrorCode(uniqueFullHexInt),
                            TableauErrorSource.NeedsClassification,
                            TableauStatusCode.UNKNOWN
                    ),
                    e);
        }
    }

    // =============================================== Health ====================================================================================================
    @Instrumented("minerva.getMinervaHealth")
    public HealthResponse getMinervaHealth() throws MinervaRuntimeException{
        // Health check without session or retries: calls the stub directly, waits on the future,
        // and renders the health info message as JSON text. Any failure other than a
        // MinervaRuntimeException, including a JSON conversion error or a failed RPC, is wrapped
        // with UNAVAILABLE status and System source.
        waitForInit();

        // Runs in the caller's current context because getContext is not used, so no session id or
        // actor is attached.
        Future<GetMinervaHealthResponse> result = minervaService.getMinervaHealth(Empty.getDefaultInstance());

        String jsonHealthInfo;
        int processId;
        int load;

        try {
            // get() blocks until the response or a failure arrives; interruption and RPC failures
            // end up in the generic catch.
            GetMinervaHealthResponse response = result.get();

            MinervaErrorHandler.ThrowOnFailure(null, response.getErrorInfo());

            // JsonFormat.printer() by default writes the JSON names of the proto fields, which are
            // lowerCamelCase unless the schema sets others.
            jsonHealthInfo = JsonFormat.printer().print(response.getHealthInfo());
            processId = response.getProcessId();
            load = response.getLoad();
        } catch (MinervaRuntimeException exception) {
            throw exception;
        } catch (Throwable e) {
            // Build the error result from the exception
            String errorMessage = String.format("Error in getMinervaHealth: %s", e.getMessage());
            logger.error(null, errorMessage, e);


            throw new MinervaRuntimeException(errorMessage,
                    new ServerStatusInfo(
                            new TableauErrorCode(2138624408),
                            TableauErrorSource.System,
                            TableauStatusCode.UNAVAILABLE
                    ),
                    e);
        }

        return new HealthResponse(jsonHealthInfo, processId, load);
    }

    // =============================================== Cache ====================================================================================================
    @Instrumented("minerva.dropTable")
    public void dropTable(MinervaSession session, String schemaName, String tableName) throws MinervaRuntimeException {
        // Drops a table in the session's cache database, whose name is read from the session's own
        // attributes. An empty name fails with INVALID_ARGUMENT before any remote call, so the
        // session must carry that attribute.
        waitForInit();

        String dbName = session.GetAttribute(SessionAttrs.HyperCacheDbName);

        if (dbName.isEmpty()){

            throw new MinervaRuntimeException("Database name not in session", new ServerStatusInfo(
                    new TableauErrorCode(980598781),
                    TableauErrorSource.Client,
                    TableauStatusCode.INVALID_ARGUMENT));
        }

        // Constructing the request
        DropTableRequest request = DropTableRequest.newBuilder()
                .setDatabaseName(dbName)
                .setSchemaName(schemaName)
                .setTableName(tableName)
                .build();

        // Make the call
        ErrorInfo errorInfo = traceRequest("dropTable", request, minervaService::dropTable, session);

        // Check if the drop was successful and throw an exception otherwise
        MinervaErrorHandler.ThrowOnFailure(session, errorInfo);
    }

    /**
     * Sends sample strings and a collation, and returns the date formats the service extracted, as
     * the response's own list.
     */
    @Instrumented("minerva.extractDateFormats")
    public List<String> extractDateFormats(MinervaSession session, List<String> samples, String collation) throws MinervaRuntimeException {
        waitForInit();

        // Constructing the request
        ExtractDateFormatsRequest request = ExtractDateFormatsRequest.newBuilder()
                .setCollation(collation)
                .addAllSamples(samples)
                .build();

        ExtractDateFormatsResponse response = traceRequest("extractDateFormats", request, minervaService::extractDateFormats, session);

        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        return response.getDateFormatsList();
    }


    /**
     * Sends sample values and split settings for one column and returns the generated calculation
     * strings; numberSplits is sent as the maximum number of custom separator splits.
     */
    @Instrumented("minerva.generateSplitCalcs")
    public List<String> generateSplitCalcs(MinervaSession session, List<String> samples, String name, String delimiter, SplitCalcsRequest.CustomSplitOnSeperators mode, int numberSplits) throws MinervaRuntimeException {
        waitForInit();

        // Constructing the request
        SplitCalcsRequest request = SplitCalcsRequest.newBuilder()
                .addAllSampleData(samples)
                .setColumnName(name)
                .setDelimiterForCustomSplit(delimiter)
                .setCustomSplitMode(mode)
                .setMaximumNumberOfCustomSeperatorSplits(numberSplits)
                .build();

        SplitCalcsResponse response = traceRequest("generateSplitCalcs", request, minervaService::generateSplitCalcs, session);

        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        return response.getCalcsList();
    }

    /**
     * Returns the service's hasUserReference flag for the data source behind the given connection
     * id.
     */
    @Instrumented("minerva.doesDataSourceHaveUserReference")
    public boolean doesDataSourceHaveUserReference(MinervaSession session, String connectionId) throws MinervaRuntimeException {
        waitForInit();

        // Constructing the request
        DoesDataSourceHaveUserReferenceRequest request = DoesDataSourceHaveUserReferenceRequest.newBuilder()
                .setConnectionId(connectionId)
                .build();

        // Make the call
        DoesDataSourceHaveUserReferenceResponse response = traceRequest("doesDataSourceHaveUserReference", request, minervaService::doesDataSourceHaveUserReference, session);

        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        return response.getHasUserReference();
    }

    /**
     * Maps text scan types onto TextScanColumnMetadata's enum. Any unmapped value throws INTERNAL,
     * which ends getTextFileMetadata because the exception is not caught there.
     */
    private TextScanColumnMetadata.DataType convertTextScanDataType(TextScanDataType type) {
        switch (type) {
            case TEXT_SCAN_DATA_TYPE_INTEGER:
                return TextScanColumnMetadata.DataType.Integer;
            case TEXT_SCAN_DATA_TYPE_REAL:
                return TextScanColumnMetadata.DataType.Real;
            case TEXT_SCAN_DATA_TYPE_STRING:
                return TextScanColumnMetadata.DataType.String;
            case TEXT_SCAN_DATA_TYPE_DATETIME:
                return TextScanColumnMetadata.DataType.DateTime;
            case TEXT_SCAN_DATA_TYPE_BOOLEAN:
                return TextScanColumnMetadata.DataType.Boolean;
            case TEXT_SCAN_DATA_TYPE_DATE:
                return TextScanColumnMetadata.DataType.Date;
            case TEXT_SCAN_DATA_TYPE_SPATIAL:
                return TextScanColumnMetadata.DataType.Spatial;
            default:
                throw new MinervaRuntimeException("Unknown text scan data type", new ServerStatusInfo(
                        new TableauErrorCode(-911620588), TableauErrorSource.System, TableauStatusCode.INTERNAL));
        }
    }


    /**
     * Describes a delimited text file as the service parses it with the given delimiter, quote
     * character, locale, character set and header row count. All string arguments must be
     * non-null, and column types are translated by convertTextScanDataType.
     */
    @Instrumented("minerva.getTextFileMetadata")
    public TextScanMetadata getTextFileMetadata(MinervaSession session, String filename, String columnDelimiter, String textQuoteChar, String locale, String charSet, int numHeaderRows) throws MinervaRuntimeException {
        waitForInit();

        // Constructing the request
        TextFileMetadataRequest request = TextFileMetadataRequest.newBuilder()
                .setFilename(filename)
                .setColumnDelimiter(columnDelimiter)
                .setQuoteCharacterForTextFields(textQuoteChar)
                .setDataSourceLocale(locale)
                .setCharacterSet(charSet)
                .setNumberOfHeaderRows(numHeaderRows)
                .build();

        TextFileMetadataResponse response = traceRequest("getTextFileMetadata", request, minervaService::getTextFileMetadata, session);

        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        // Sized from the response's column count so the list does not grow while it is filled.
        List<TextScanColumnMetadata> columns = new ArrayList<>(response.getColumnsCount());

        for(TextScanColumn column : response.getColumnsList()) {
            columns.add(new TextScanColumnMetadata(
                    column.getName(),
                    convertTextScanDataType(column.getDataType()),
                    column.getCollation(),
                    column.getOrdinalPosition(),
                    column.getIsHidden()));
        }

        // The file settings are read from the request echoed in the response, not from this
        // method's arguments, so the result shows what the service reports it used.
        return new TextScanMetadata(
                response.getRequest().getFilename(),
                response.getRequest().getColumnDelimiter(),
                response.getRequest().getQuoteCharacterForTextFields(),
                response.getRequest().getDataSourceLocale(),
                response.getRequest().getCharacterSet(),
                response.getRequest().getNumberOfHeaderRows(),
                columns);
    }

    /**
     * Passes the given tokens and identity fields to the service for this session; every string
     * must be non-null for the protobuf setters.
     */
    @Instrumented("minerva.setUpWorkgroupConnection")
    public void setUpWorkgroupConnection(
            MinervaSession session,
            String accessToken,
            String refreshToken,
            String server,
            String site,
            String userID,
            String username,
            String clientID,
            String deviceID) throws MinervaRuntimeException {
        waitForInit();

        // Constructing the request
        SetUpWorkgroupConnectionRequest request = SetUpWorkgroupConnectionRequest.newBuilder()
                .setAccessToken(accessToken)
                .setRefreshToken(refreshToken)
                .setServer(server)
                .setSite(site)
                .setUserId(userID)
                .setUsername(username)
                .setClientId(clientID)
                .setDeviceId(deviceID)
                .build();

        // Make the call
        ErrorInfo response = traceRequest("setUpWorkgroupConnection", request, minervaService::setUpWorkgroupConnection, session);

        // Check if the error status is actually an error
        MinervaErrorHandler.ThrowOnFailure(session, response);
    }

    /**
     * Removes the session's workgroup connection; the empty request relies on the session in the
     * call context.
     */
    @Instrumented("minerva.removeWorkgroupConnection")
    public void removeWorkgroupConnection(MinervaSession session) throws MinervaRuntimeException {
        waitForInit();

        Empty request = Empty.newBuilder()
                .build();

        ErrorInfo response = traceRequest("removeWorkgroupConnection", request, minervaService::removeWorkgroupConnection, session);

        MinervaErrorHandler.ThrowOnFailure(session, response);
    }

    /**
     * Converts each credentials entry, with its nested user infos, into OAuthCredential objects,
     * keeping the response order at both levels.
     */
    @Instrumented("minerva.listOAuthCredentials")
    public List<OAuthCredential> listOAuthCredentials(MinervaSession session) throws MinervaRuntimeException{
        waitForInit();

        Empty request = Empty.getDefaultInstance();

        ListOAuthCredentialsResponse response = traceRequest("listOAuthCredentials", request, minervaService::listOAuthCredentials, session);

        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        List<OAuthCredential> oAuthCredentials = new ArrayList<OAuthCredential>();

        for(OAuthCredentialsInfo oauthCredentialsInfo : response.getOauthCredentialsInfosList()){
            List<OAuthCredential.UserInfo> userInfos = new ArrayList<OAuthCredential.UserInfo>();

            for(OAuthUserInfo oAuthUserInfo : oauthCredentialsInfo.getUserInfosList()){
                OAuthCredential.UserInfo userInfo = new OAuthCredential.UserInfo(
                        oAuthUserInfo.getUsername(),
                        oAuthUserInfo.getUsernameAlias()
                );

                userInfos.add(userInfo);
            }

            oAuthCredentials.add(new OAuthCredential(
                    oauthCredentialsInfo.getProvider(),
                    oauthCredentialsInfo.getInstanceUrl(),
                    userInfos
            ));
        }

        return oAuthCredentials;
    }

    /**
     * Returns one Keychain per response entry, pairing its connection id with its attribute map.
     */
    @Instrumented("minerva.getKeychain")
    public List<Keychain> getKeychain(MinervaSession session) throws MinervaRuntimeException{
        waitForInit();

        Empty request = Empty.getDefaultInstance();

        GetKeychainResponse response = traceRequest("getKeychain", request, minervaService::getKeychain, session);

        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        List<Keychain> keychainList = new ArrayList<Keychain>();

        for(GetKeychainResponse.KeychainInfo keychainInfo : response.getKeychainInfoList()){
            keychainList.add(new Keychain(
                    keychainInfo.getConnectionId(),
                    keychainInfo.getKeychainAttributesMap()
            ));
        }

        return keychainList;
    }


    /**
     * Refreshes a data source with the given connection attributes and returns the data source
     * text from the response's dataSourceTds.
     */
    @Instrumented("minerva.refreshDatasource")
    public String refreshDatasource(MinervaSession session, MinervaDataSource dataSource, Map<String, String> connectionAttributes) throws MinervaRuntimeException {
            waitForInit();
            RefreshDatasourceRequest request = RefreshDatasourceRequest.newBuilder()
                    .setDataSourceTds(dataSource)
                    .putAllConnectionAttributes(connectionAttributes)
                    .build();

            RefreshDatasourceResponse response = traceRequest("refreshDatasource", request, minervaService::refreshDatasource, session);

            MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());
            return response.getDataSourceTds().getDataSource();
    }

    /**
     * Runs without a session, so the call context and the log entries carry no session id or
     * actor.
     */
    @Instrumented("minerva.newCrashDumpExists")
    public boolean newCrashDumpExists() throws MinervaRuntimeException {
        waitForInit();

        MinervaSession session = null;

        Empty request = Empty.getDefaultInstance();

        NewCrashDumpExistsResponse response = traceRequest("newCrashDumpExists", request, minervaService::newCrashDumpExists, session);

        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        return response.getNewCrashDumpExists();
    }

    /**
     * Chooses one mode from two flags: disablePermanently wins, then uploadCrashDumps, otherwise
     * unspecified. For example, (true, true) sends DISABLE, (false, true) sends UPLOAD, and
     * (false, false) sends UNSPECIFIED.
     */
    @Instrumented("minerva.handleAvailableCrashDumps")
    public void handleAvailableCrashDumps(boolean disablePermanently, boolean uploadCrashDumps) throws MinervaRuntimeException {
        waitForInit();

        MinervaSession session = null;

        HandleAvailableCrashDumpsRequest request = HandleAvailableCrashDumpsRequest.newBuilder()
                .setCrashDumpMode(disablePermanently
                        ? HandleAvailableCrashDumpsRequest.CrashDumpMode.CRASH_DUMP_MODE_DISABLE
                        : uploadCrashDumps
                            ? HandleAvailableCrashDumpsRequest.CrashDumpMode.CRASH_DUMP_MODE_UPLOAD
                            : HandleAvailableCrashDumpsRequest.CrashDumpMode.CRASH_DUMP_MODE_UNSPECIFIED)
                .build();

        ErrorInfo response = traceRequest("handleAvailableCrashDumps", request, minervaService::handleAvailableCrashDumps, session);

        MinervaErrorHandler.ThrowOnFailure(session, response);
    }

    /**
     * Returns version info without a session; forceNumbers is passed through to the service
     * unchanged.
     */
    @Instrumented("minerva.getAppVersionInfo")
    public AppVersionInfo getAppVersionInfo(boolean forceNumbers) throws MinervaRuntimeException {
        waitForInit();

        MinervaSession session = null;

        AppVersionInfoRequest request = AppVersionInfoRequest.newBuilder().setForceNumbers(forceNumbers).build();
        AppVersionInfoResponse response = traceRequest("getAppVersionInfo", request, minervaService::getAppVersionInfo, session);

        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        return new AppVersionInfo(
                response.getAppVersionAbout(),
                response.getAppVersionBuildDate(),
                response.getAppVersionBuild(),
                response.getAppVersionDocument(),
                response.getAppVersionExternal(),
                response.getAppVersionProduct()
        );
    }

    /**
     * Returns the desktop installation path and version fields. Like the other sessionless calls,
     * it passes null to both traceRequest and ThrowOnFailure.
     */
    @Instrumented("minerva.getTableauDesktopInfo")
    public TableauDesktopInfo getTableauDesktopInfo() throws MinervaRuntimeException {
        waitForInit();

        TableauDesktopInfoResponse response = traceRequest("getTableauDesktopInfo", Empty.getDefaultInstance(), minervaService::getTableauDesktopInfo, null);

        MinervaErrorHandler.ThrowOnFailure(null, response.getErrorInfo());

        return new TableauDesktopInfo(
                response.getTableauPath(),
            response.getVersionRelease(),
            response.getVersionYear(),
            response.getVersionDatestamp(),
            response.getVersionTimestamp()
        );
    }

    /**
     * Starts performance recording for the session; the matching stop call returns the metrics log
     * path.
     */
    @Instrumented("minerva.startPerfRecording")
    public void startPerfRecording(MinervaSession session) throws MinervaRuntimeException {
        waitForInit();

        Empty request = Empty.getDefaultInstance();

        ErrorInfo response = traceRequest("startPerfRecording", request, minervaService::startPerfRecording, session);

        MinervaErrorHandler.ThrowOnFailure(session, response);
    }


    /**
     * Returns the metrics log path reported by the service once recording stops.
     */
    @Instrumented("minerva.stopPerfRecording")
    public String stopPerfRecording(MinervaSession session) throws MinervaRuntimeException {
        waitForInit();

        Empty request = Empty.getDefaultInstance();

        StopPerfRecordingResponse response = traceRequest("stopPerfRecording", request, minervaService::stopPerfRecording, session);

        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        return response.getMetricsLogPath();
    }

    /**
     * Asks for one column's minimum and maximum values on a connection and returns them as
     * ColumnMetadata.
     */
    @Instrumented("minerva.getColumnMetadata")
    public ColumnMetadata getColumnMetadata(MinervaSession session, String connectionId, Map<String, String> connectionAttributes, String tableName, String columnName) throws MinervaRuntimeException {
        waitForInit();

        ColumnMetadataRequest request = ColumnMetadataRequest.newBuilder()
                .setConnectionId(connectionId)
                .putAllConnectionAttributes(connectionAttributes)
                .setTableName(tableName)
                .setColumnName(columnName)
                .build();

       ColumnMetadataResponse response =  traceRequest("getColumnMetadata", request, minervaService::getColumnMetadata, session);

       MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

       return new ColumnMetadata(response.getMinValue(), response.getMaxValue());
    }

    /**
     * Sends the provider, connection attributes and the returnAccessToken flag, and returns the
     * response's access token together with its OAuth matching attributes.
     */
    @Instrumented("minerva.authenticate")
    public AuthenticateResult authenticate(MinervaSession session, String provider, Map<String, String> connectionAttributes, boolean returnAccessToken) throws MinervaRuntimeException {
        waitForInit();

        AuthenticateRequest request = AuthenticateRequest.newBuilder()
                .setProvider(provider)
                .putAllConnectionAttributes(connectionAttributes)
                .setReturnAccessToken(returnAccessToken)
                .build();

        AuthenticateResponse response =  traceRequest("authenticate", request, minervaService::authenticate, session);

        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        return new AuthenticateResult(response.getAccessToken(), response.getOauthMatchingAttributesMap());
    }

    /**
     * Sends an empty request for the session; the outcome comes back only as ErrorInfo.
     */
    @Instrumented("minerva.cancelAuthentication")
    public void cancelAuthentication(MinervaSession session) throws MinervaRuntimeException {
        waitForInit();

        Empty request = Empty.getDefaultInstance();

        ErrorInfo response =  traceRequest("cancelAuthentication", request, minervaService::cancelAuthentication, session);

        MinervaErrorHandler.ThrowOnFailure(session, response);
    }

    /**
     * Requests the latest access token for the given provider, client, user, instance URL and
     * role. The response uses the same message type as authenticate, and only its token is
     * returned.
     */
    @Instrumented("minerva.getLatestAccessToken")
    public String getLatestAccessToken(MinervaSession session, String provider, String oauthClient, String username, String instanceUrl, String role) throws MinervaRuntimeException {
        waitForInit();

        GetLatestAccessTokenRequest request = GetLatestAccessTokenRequest.newBuilder()
                .setProvider(provider)
                .setOauthClient(oauthClient)
                .setUsername(username)
                .setInstanceUrl(instanceUrl)
                .setRole(role)
                .build();

        AuthenticateResponse response =  traceRequest("getLatestAccessToken", request, minervaService::getLatestAccessToken, session);

        MinervaErrorHandler.ThrowOnFailure(session, response.getErrorInfo());

        return response.getAccessToken();
    }
}
