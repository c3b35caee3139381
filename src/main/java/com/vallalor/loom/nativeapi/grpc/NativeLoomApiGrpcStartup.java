/*
 * Brings up the native API service connection in one of two ways chosen by init: it either starts
 * a child process and connects to it on localhost, or it connects to a service already running at
 * a given host and port. Both paths end in createChannel. createChannel builds a Netty gRPC
 * channel with a fixed interceptor chain, optional TLS, and keep-alive and timeout settings read
 * from an additionalParameters map, then stores the channel and a future stub in fields.
 * getNativeApiService hands out that stub, so init must have succeeded first. shutdown closes the
 * channel and stops any child process.
 */
package com.vallalor.loom.nativeapi.grpc;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.interceptors.authentication.AppendIdentifyingHeadersClientInterceptor;
import com.vallalor.grpc.interceptors.authentication.ValidateServerResponseHeadersClientInterceptor;
import com.vallalor.grpc.interceptors.context.AppendContextHeadersClientInterceptor;
import com.vallalor.grpc.interceptors.context.IContextProvider;
import com.vallalor.grpc.interceptors.logging.RequestTraceClientInterceptor;
import com.vallalor.grpc.interceptors.metrics.InstrumentationClientInterceptor;
import com.vallalor.loom.nativeapi.NativeResult;
import com.vallalor.loom.nativeapi.exceptions.MinervaRuntimeException;
import com.vallalor.loom.nativeapi.interceptors.ClientVersionInterceptor;
import com.vallalor.loom.nativeapi.interceptors.SessionIdClientInterceptor;
import com.vallalor.loom.nativeapi.lifecycle.DbStartupOptions;
import com.vallalor.loom.nativeapi.lifecycle.NativeServiceStartupOptions;
import com.vallalor.loom.nativeapi.lifecycle.NativeStartupParams;
import com.vallalor.loom.nativeapi.lifecycle.StartNativeServiceInstanceParams;
import com.vallalor.loom.nativeapi.lifecycle.UseExistingNativeServiceParams;
import com.vallalor.loom.nativeapi.protobuf.NativeApiServiceGrpc;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import io.grpc.CallCredentials;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;
import io.grpc.netty.NettyChannelBuilder;
import io.netty.channel.ChannelOption;
import io.netty.handler.ssl.ApplicationProtocolConfig;
import io.netty.handler.ssl.ApplicationProtocolNames;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.SslProvider;
import io.netty.handler.ssl.util.InsecureTrustManagerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class that manages the lifecycle of the Native Loom API grpc service.
 * Currently this can start the native service as well as connecting to one that's already started.
 */
class NativeLoomApiGrpcStartup {
    private static final Logger logger = LoggerFactory.getLogger(NativeLoomApiGrpcStartup.class);

    private final long initTimeoutMs;
    /**
     * Parameters given at construction; shutdown, createChannel and the getters read this field,
     * while init works only from the parameters passed to it.
     */
    private final NativeStartupParams startupParams;
    /**
     * Set by init from whichever parameter type is in use, and applied both to the channel and to
     * every stub returned by getNativeApiService.
     */
    private int maxInboundMessageSize;

    /**
     * Non-null only after startProcessAndBindService has created a child process; shutdown uses it
     * to decide whether there is a process to stop.
     */
    private NativeServiceProcess nativeProcess = null;
    /**
     * Assigned together with nativeApiService by createChannel; a later createChannel call
     * replaces both.
     */
    private ManagedChannel channel;
    private NativeApiServiceGrpc.NativeApiServiceFutureStub nativeApiService;

    NativeLoomApiGrpcStartup(long initTimeoutMs, NativeStartupParams startupParams) {
        this.initTimeoutMs = initTimeoutMs;
        this.startupParams = startupParams;
    }

    /**
     * Chooses the startup path and returns SUCCESS or an error result. The existing-service path
     * returns SUCCESS unless it throws, for example MinervaRuntimeException from getSslContext or
     * NumberFormatException from a non-numeric timeout value.
     */
    NativeResult init(NativeStartupParams startupParams) {
        // nativeServiceStartupOptions determines whether a process should be started as a child or whether
        // an existing native service process should be connected to.
        NativeResult retVal = NativeResult.SUCCESS;
        if (startupParams.nativeServiceStartupOptions == NativeServiceStartupOptions.START_NEW_INSTANCE) {
            logger.info("Starting native process.");
            // A new child needs its own database settings, so the service-level configuration
            // option or a missing dbInstanceParams is rejected before any process is started.
            if (startupParams.startupParams.dbStartupOptions == DbStartupOptions.USE_SERVICE_DB_CONFIGURATION
                    || startupParams.startupParams.dbInstanceParams == null) {
                String errorMessage =
                        "When starting a the native service, DbStartupOptions may not specify USE_SERVICE_DB_CONFIGURATION and dbInstanceParams may not be null.";
                logger.error(errorMessage);
                return new NativeResult(NativeResult.ERROR_GENERAL, errorMessage);
            } else {
                // The cast assumes the nested parameters are a StartNativeServiceInstanceParams
                // when START_NEW_INSTANCE is chosen; any other type throws ClassCastException.
                StartNativeServiceInstanceParams nativeServiceInstance =
                        (StartNativeServiceInstanceParams) startupParams.startupParams;
                maxInboundMessageSize = nativeServiceInstance.grpcMaxInboundMessageSize;
                retVal = startProcessAndBindService(nativeServiceInstance);
            }
        } else {
            // Any option other than START_NEW_INSTANCE takes this path, and the cast then requires
            // UseExistingNativeServiceParams.
            UseExistingNativeServiceParams nativeServiceInstance =
                    (UseExistingNativeServiceParams) startupParams.startupParams;
            logger.info(
                    "Using existing instance of Minerva. Host: {} Port: {}",
                    nativeServiceInstance.host,
                    nativeServiceInstance.port);
            maxInboundMessageSize = nativeServiceInstance.grpcMaxInboundMessageSize;
            // TLS, the auth token and all three timeouts come from the additionalParameters map
            // here, so this path is encrypted only when that map enables it.
            createChannel(nativeServiceInstance.host,
                    nativeServiceInstance.port,
                    maxInboundMessageSize,
                    getSslContext(nativeServiceInstance.additionalParameters),
                    getAuthToken(nativeServiceInstance.additionalParameters),
                    getKeepAlive(nativeServiceInstance.additionalParameters),
                    getKeepAliveTimeout(nativeServiceInstance.additionalParameters),
                    getConnectionTimeout(nativeServiceInstance.additionalParameters));
        }
        return retVal;
    }

    /**
     * Starts an orderly channel shutdown without waiting for it to finish, then stops the child
     * process if one was created. A failure while stopping is returned as ERROR_SHUTDOWN_PROCESS
     * with the exception's message rather than thrown.
     */
    NativeResult shutdown() {
        if (channel != null) channel.shutdown();
        if (nativeProcess != null) {
            // A child process exists only on the START_NEW_INSTANCE path, so the constructor
            // parameters must say the same; otherwise checkState throws IllegalStateException
            // before the process is stopped.
            Preconditions.checkState(
                    startupParams.nativeServiceStartupOptions
                            == NativeServiceStartupOptions.START_NEW_INSTANCE);
            try {
                nativeProcess.shutDownProcess();
            } catch (Exception e) {
                return new NativeResult(NativeResult.ERROR_SHUTDOWN_PROCESS, e.getLocalizedMessage());
            }
        }
        return NativeResult.SUCCESS;
    }

    /**
     * Being protected and non-final, this can be overridden in a subclass to supply the process
     * object that startProcessAndBindService starts.
     */
    protected NativeServiceProcess createMinerva(StartNativeServiceInstanceParams startupParams) {
        return NativeServiceProcess.createMinerva(startupParams);
    }

    /**
     * Adds the authenticationToken header to each call through per-call credentials, and marks the
     * call wait-for-ready so it is queued rather than failed fast while the channel is not yet
     * ready.
     */
    private class AuthClientInterceptor implements ClientInterceptor {
        private final String authenticationToken;

        public AuthClientInterceptor(String token) {
            authenticationToken = token;
        }

        public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(
                MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {

            CallOptions options =
                callOptions.withWaitForReady().withCallCredentials(new CallCredentials() {
                    public void applyRequestMetadata(
                            CallCredentials.RequestInfo requestInfo,
                            Executor appExecutor,
                            CallCredentials.MetadataApplier metadataApplier) {
                    // The header is built on the executor gRPC supplies. Any throwable while
                    // building or applying it fails the call with UNAUTHENTICATED carrying the
                    // cause, so the metadata applier always gets either apply or fail.
                    appExecutor.execute(() -> {
                            try {
                            Metadata headers = new Metadata();
                            Metadata.Key<String> authTokenKey =
                            Metadata.Key.of("authenticationToken", Metadata.ASCII_STRING_MARSHALLER);
                            headers.put(authTokenKey, authenticationToken);
                            metadataApplier.apply(headers);
                            } catch (Throwable exception) {
                            metadataApplier.fail(Status.UNAUTHENTICATED.withCause(exception));
                            }
                    });
                    }

                    public void thisUsesUnstableApi() {}
                });

            return next.newCall(method, options);
        }
    }

    /**
     * Starts the child process, then connects to it on localhost at the port the process object
     * reports. Both failures return a result with code 1. Because the field is assigned before
     * startProcess, shutdown will still call shutDownProcess even when starting or SSL setup
     * fails.
     */
    private NativeResult startProcessAndBindService(StartNativeServiceInstanceParams startupParams) {
        nativeProcess = createMinerva(startupParams);
        try {
            nativeProcess.startProcess(startupParams.getHyperDatabaseDir());
        } catch (Exception e) {
            logger.error("Could not start native service.", e);
            return new NativeResult(1, "Could not start native service");
        }

        // With encryption disabled the channel is plaintext and no token is sent, since
        // createChannel adds the auth interceptor only when an SSL context is present.
        if (startupParams.disableEncryption) {
            createChannel("localhost",
                          nativeProcess.port,
                          startupParams.grpcMaxInboundMessageSize,
                          Optional.empty(),
                          Optional.empty(),
                          getKeepAlive(startupParams.additionalParameters),
                          getKeepAliveTimeout(startupParams.additionalParameters),
                          getConnectionTimeout(startupParams.additionalParameters));
        } else {
            try {
                SslContext sslContext;
                // All three values must be non-empty to trust the given root certificate file. The
                // keystore and its password only decide this branch; they are not passed to the
                // SSL context.
                if (!Strings.isNullOrEmpty(startupParams.nativeRootCertificateFile) &&
                    !Strings.isNullOrEmpty(startupParams.keystore) &&
                    !Strings.isNullOrEmpty(startupParams.keystorePassword)) {
                    logger.info("Root certificate: " + startupParams.nativeRootCertificateFile);
                    logger.info("Key store: " + startupParams.keystore);
                    sslContext =
                        SslContextBuilder.forClient()
                            .sslProvider(SslProvider.OPENSSL)
                            .trustManager(new File(startupParams.nativeRootCertificateFile))
                            .applicationProtocolConfig(new ApplicationProtocolConfig(
                                ApplicationProtocolConfig.Protocol.ALPN,
                                ApplicationProtocolConfig.SelectorFailureBehavior.NO_ADVERTISE,
                                ApplicationProtocolConfig.SelectedListenerFailureBehavior.ACCEPT,
                                Arrays.asList(ApplicationProtocolNames.HTTP_2, ApplicationProtocolNames.HTTP_1_1)))
                        .build();
                } else {
                    // Without all three values, InsecureTrustManagerFactory makes the client
                    // accept whatever certificate the service presents.
                    logger.info("Trusting service certificate.");
                    sslContext =
                        SslContextBuilder.forClient()
                            .sslProvider(SslProvider.OPENSSL)
                            .trustManager(InsecureTrustManagerFactory.INSTANCE)
                            .applicationProtocolConfig(new ApplicationProtocolConfig(
                                ApplicationProtocolConfig.Protocol.ALPN,
                                ApplicationProtocolConfig.SelectorFailureBehavior.NO_ADVERTISE,
                                ApplicationProtocolConfig.SelectedListenerFailureBehavior.ACCEPT,
                                Arrays.asList(ApplicationProtocolNames.HTTP_2, ApplicationProtocolNames.HTTP_1_1)))
                        .build();
                }
                logger.info("Creating channel.");
                // Optional.of needs a non-null authenticationToken on this path; a null token
                // throws NullPointerException here, which the SSLException handler does not catch.
                createChannel("localhost",
                              nativeProcess.port,
                              startupParams.grpcMaxInboundMessageSize,
                              Optional.of(sslContext),
                              Optional.of(startupParams.authenticationToken),
                              getKeepAlive(startupParams.additionalParameters),
                              getKeepAliveTimeout(startupParams.additionalParameters),
                              getConnectionTimeout(startupParams.additionalParameters));
            } catch (SSLException exception) {
                logger.error("Could not create ssl context. ", exception);
                return new NativeResult(1, "Could not create ssl context.");
            }
        }
        return NativeResult.SUCCESS;
    }

    /**
     * Builds and stores the channel and the future stub; nothing connects yet, because gRPC
     * channels connect lazily and wait-for-ready calls queue until they do.
     */
    private void createChannel(String host, int port, int messageSize, Optional<SslContext> sslContext, Optional<String> authToken, int keepAlive, int keepAliveTimeout, int connectionTimeout) {
        final List<IContextProvider> contextProviders = Arrays.asList(new ActorV1Context());
        final AppendContextHeadersClientInterceptor contextHeaderInterceptors
            = new AppendContextHeadersClientInterceptor(contextProviders);
        final SessionIdClientInterceptor sessionIdClientInterceptor = new SessionIdClientInterceptor();
        final ClientVersionInterceptor clientVersionInterceptor = new ClientVersionInterceptor();

        ArrayList<ClientInterceptor> interceptors = new ArrayList<>(Arrays.asList(
                new RequestTraceClientInterceptor(() -> UUID.randomUUID().toString()),
                new InstrumentationClientInterceptor("minerva"),
                sessionIdClientInterceptor,
                contextHeaderInterceptors,
                clientVersionInterceptor
        ));

        // Identifying headers are added whenever a security helper is present. Checking the
        // server's response headers as well needs minerva.use_grpc_helper_auth, read from the
        // constructor parameters' map rather than the caller's, to parse as true;
        // Boolean.parseBoolean ignores letter case and treats any other value as false.
        if (startupParams.securityHelper != null) {
            interceptors.add(new AppendIdentifyingHeadersClientInterceptor(startupParams.securityHelper));
            final boolean enableValidation =
                        Boolean.parseBoolean(startupParams.startupParams.additionalParameters.getOrDefault("minerva.use_grpc_helper_auth", "false"));
            if (enableValidation) {
                interceptors.add(new ValidateServerResponseHeadersClientInterceptor(startupParams.securityHelper));
            }
        }

        // Keep-alive time, keep-alive timeout and Netty's connect timeout are all taken in
        // milliseconds.
        NettyChannelBuilder channelBuilder = NettyChannelBuilder.forAddress(host, port)
                .maxInboundMessageSize(messageSize)
                .keepAliveTime(keepAlive, TimeUnit.MILLISECONDS)
                .keepAliveTimeout(keepAliveTimeout, TimeUnit.MILLISECONDS)
                .withOption(ChannelOption.CONNECT_TIMEOUT_MILLIS, connectionTimeout);

        // The auth interceptor is added only on a TLS channel, so on a plaintext channel any token
        // from getAuthToken is not sent.
        if (sslContext.isPresent()) {
            authToken.ifPresent(token -> interceptors.add(new AuthClientInterceptor(token)));
            channelBuilder = channelBuilder.sslContext(sslContext.get())
                    .useTransportSecurity();
        } else {
            channelBuilder = channelBuilder.usePlaintext();
        }


        // intercept runs the list in reverse order, so the last-added interceptor sees each call
        // first. AuthClientInterceptor's wait-for-ready and credential options therefore reach
        // every interceptor added before it.
        channel = channelBuilder
                .intercept(interceptors)
                .build();

        nativeApiService = NativeApiServiceGrpc.newFutureStub(channel);
    }

    /**
     * Returns a new stub copy on each call, with wait-for-ready and the stored inbound size. It
     * needs a successful init first, because nativeApiService stays null until createChannel runs.
     */
    NativeApiServiceGrpc.NativeApiServiceFutureStub getNativeApiService() {
        return nativeApiService.withWaitForReady().withMaxInboundMessageSize(maxInboundMessageSize);
    }

    /**
     * Reads the constructor parameters, not the ones passed to init.
     */
    String getHyperDatabaseDir() {
        return startupParams.startupParams.getHyperDatabaseDir();
    }

    boolean isMultiSessionValidationEnabled() {
        return startupParams.isMultiSessionValidationEnabled;
    }

    boolean retryWhenSessionNotFound() {
        return startupParams.retryWhenSessionNotFound;
    }

    /**
     * Defaults are 30000 ms for keep-alive time, 90000 ms for keep-alive timeout and 3600000 ms
     * (one hour) for connect timeout. A value that is not an integer makes parseInt throw
     * NumberFormatException.
     */
    private int getKeepAlive(Map<String, String> map) {
        return Integer.parseInt(map.getOrDefault("minerva.GRPC_ARG_KEEPALIVE_TIME_MS", "30000"));
    }

    private int getKeepAliveTimeout(Map<String, String> map) {
        return Integer.parseInt(map.getOrDefault("minerva.GRPC_ARG_KEEPALIVE_TIMEOUT_MS", "90000"));
    }

    private int getConnectionTimeout(Map<String, String> map) {
        return Integer.parseInt(map.getOrDefault("minerva.GRPC_ARG_CONNECTION_TIMEOUT_MS", "3600000"));
    }

    /**
     * Returns a TLS context only when minerva.encryption.enable equals true exactly; the check is
     * case-sensitive, so TRUE gives a plaintext channel. A build failure is thrown as a
     * MinervaRuntimeException with status UNAVAILABLE instead of being returned as a result.
     */
    private Optional<SslContext> getSslContext(Map<String, String> map) {

        if (map.containsKey("minerva.encryption.enable") && map.get("minerva.encryption.enable").equals("true")) {
            // As in MinervaClient: the root certificate file, when given, is the only trust anchor;
            // without one (a null file) the service certificate is checked against the default
            // trust store.
            String rootCertificateFile = map.getOrDefault("minerva.encryption.root_certificate_file", "");
            logger.info("Validating service certificate.");
            try {
                SslContext sslContext =
                        SslContextBuilder.forClient()
                                .sslProvider(SslProvider.OPENSSL)
                                .trustManager(Strings.isNullOrEmpty(rootCertificateFile) ? null : new File(rootCertificateFile))
                                .applicationProtocolConfig(new ApplicationProtocolConfig(
                                        ApplicationProtocolConfig.Protocol.ALPN,
                                        ApplicationProtocolConfig.SelectorFailureBehavior.NO_ADVERTISE,
                                        ApplicationProtocolConfig.SelectedListenerFailureBehavior.ACCEPT,
                                        Arrays.asList(ApplicationProtocolNames.HTTP_2, ApplicationProtocolNames.HTTP_1_1)))
                                .build();
                return Optional.of(sslContext);
            } catch (SSLException e) {
                throw new MinervaRuntimeException(
                        new ServerStatusInfo(new TableauErrorCode(1738786783),
                                TableauErrorSource.System,
                                TableauStatusCode.UNAVAILABLE),
                        e);
            }
        }
        return Optional.empty();
    }

    /**
     * The token is wrapped whenever the key exists, but createChannel sends it only on a TLS
     * channel.
     */
    private Optional<String> getAuthToken(Map<String, String> map) {
        if (map.containsKey("minerva.service_authentication.token")) {
            return Optional.of(map.get("minerva.service_authentication.token"));
        }
        return Optional.empty();
    }
}
