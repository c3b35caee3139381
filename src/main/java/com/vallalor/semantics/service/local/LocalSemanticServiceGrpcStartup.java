/*
 * Starts the local semantic service process and connects a gRPC channel to it on localhost. A
 * caller may first hand in SSL settings with enableSsl, then calls initialize. initialize creates
 * the process wrapper, passes it the keystore, picks a free port, starts the binary, and only then
 * builds the channel, so the channel reads the port the process was started with. The three future
 * stubs share that one channel and stay null until it is bound. shutdown closes the channel before
 * stopping the process.
 */
package com.vallalor.semantics.service.local;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.semantics.FieldConceptServiceGrpc;
import com.vallalor.semantics.MatchServiceGrpc;
import com.vallalor.semantics.SemanticsService;
import com.vallalor.semantics.ValueConceptServiceGrpc;

import io.grpc.ClientInterceptor;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.netty.shaded.io.grpc.netty.NettyChannelBuilder;
import io.grpc.netty.shaded.io.netty.handler.ssl.ApplicationProtocolConfig;
import io.grpc.netty.shaded.io.netty.handler.ssl.SslContext;
import io.grpc.netty.shaded.io.netty.handler.ssl.SslContextBuilder;
import io.grpc.netty.shaded.io.netty.handler.ssl.SslProvider;
import io.grpc.stub.MetadataUtils;

import java.io.File;
import java.nio.file.Path;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

/**
 * LocalSemanticService initialization and management.  This class manages the kepler binary to allow for expected
 * controlled start and shutdown of the process.  It also opens a grpc channel to deliver constructed grpc requests
 * to the local agent.
 */

class LocalSemanticServiceGrpcStartup {

    /**
     * Null until initialize runs; isRunning and shutdown both dereference it, so both expect
     * initialize to have been called first.
     */
    private LocalSemanticServiceProcess localSemanticServiceProcess = null;
    /**
     * Optional override of the binary path; when null, the process extracts its bundled binary
     * instead.
     */
    private Path localBinary = null;

    // SSL specific objects, to be used by {@code LocalSemanticServiceProcess.java} and grpc channel
    private File certFile = null;
    /**
     * The keystore and password go to the process for its config, while certFile is used only as
     * the client's trusted certificate; the channel uses TLS only when all three are non-null.
     */
    private File keystoreFile = null;
    private String keystorePassword = null;

    // Grpc specific objects
    private ManagedChannel channel;
    /**
     * These stubs stay null until bindChannelToServices completes.
     */
    private FieldConceptServiceGrpc.FieldConceptServiceFutureStub fieldConceptService;
    private ValueConceptServiceGrpc.ValueConceptServiceFutureStub valueConceptService;
    private MatchServiceGrpc.MatchServiceFutureStub matchConceptService;

    LocalSemanticServiceGrpcStartup() {
    }

    @VisibleForTesting
    LocalSemanticServiceGrpcStartup(Path localBinary) {
        this.localBinary = localBinary;
    }

    FieldConceptServiceGrpc.FieldConceptServiceFutureStub getFieldConceptService() {
        return fieldConceptService;
    }

    ValueConceptServiceGrpc.ValueConceptServiceFutureStub getValueConceptService() {
        return valueConceptService;
    }

    MatchServiceGrpc.MatchServiceFutureStub getMatchService() {
        return matchConceptService;
    }

    boolean isRunning() {
        return localSemanticServiceProcess.isRunning();
    }

    /**
     * Picks the process constructor by whether a binary override was given.
     */
    private LocalSemanticServiceProcess initializeLocalProcess() {
        if (localBinary == null) {
            return new LocalSemanticServiceProcess();
        }

        return new LocalSemanticServiceProcess(localBinary);
    }

    /*
     * Starts the kepler binary.  Sets up the Grpc channel and stub then the calling object can use the stubs to send
     * grpc messages to the kepler binary.
     */

    boolean initialize() {
        // Order matters: SSL settings and the port must be set on the process before startProcess
        // writes its config, and the channel is built only after the process is up so it reads the
        // final port.
        try {
            localSemanticServiceProcess = initializeLocalProcess();
            localSemanticServiceProcess.enableSsl(keystoreFile, keystorePassword);
            localSemanticServiceProcess.findAvailablePort();
            localSemanticServiceProcess.startProcess();
        } catch (Exception e) {
            // Any startup failure ends here and returns false without building a channel,
            // including the IOException rethrown once the retries are used up.
            System.out.println("Error while starting Local Service");
            e.printStackTrace(System.out);
            return false;
        }

        bindChannelToServices();
        // A null channel means the TLS context could not be built; the started process is stopped
        // so it is not left running without a client.
        if (channel == null) {
            shutdown();
            return false;
        }
        return true;
    }

    /*
     * Shuts down the Grpc channel and the kepler binary, in graceful or forceful manner (by waiting before forcing
     * the shutdown).
     */

    boolean shutdown() {
        // The channel is shut down without waiting for in-flight calls to finish.
        if (channel != null){
            channel.shutdown();
        }

        try {
            localSemanticServiceProcess.shutdownProcess();
        } catch (Exception e) {
            System.out.println("Error while shutting down Local Service");
            e.printStackTrace(System.out);
            return false;
        }

        return true;
    }

    /**
     * Only stores the values; they take effect on the next initialize, so this must be called
     * before it.
     */
    void enableSsl(File certFile, File keystoreFile, String keystorePassword) {
        this.certFile = certFile;
        this.keystoreFile = keystoreFile;
        this.keystorePassword = keystorePassword;
    }

    /*
     * Initialize the Grpc channel and stub on the localhost, using SSL when all SSL settings are present.
     */
    private void bindChannelToServices() {
        // A missing SSL setting falls back to a plaintext channel, which also carries no actor
        // header.
        if (certFile == null || keystoreFile == null || keystorePassword == null) {
            channel = ManagedChannelBuilder
                    .forAddress("localhost", localSemanticServiceProcess.getLocalServicePort())
                    .usePlaintext()
                    .build();
        } else {
            SslContext sslContext;
            try {
                // Uses the OpenSSL provider with ALPN advertising h2 first, then http/1.1; the
                // server certificate is accepted only if it verifies against certFile.
                sslContext = SslContextBuilder.forClient()
                        .sslProvider(SslProvider.OPENSSL)
                        .trustManager(certFile)
                        .applicationProtocolConfig(
                                new ApplicationProtocolConfig(
                                        ApplicationProtocolConfig.Protocol.ALPN,
                                        ApplicationProtocolConfig.SelectorFailureBehavior.NO_ADVERTISE,
                                        ApplicationProtocolConfig.SelectedListenerFailureBehavior.ACCEPT,
                                        "h2", "http/1.1"))
                        .build();
            } catch (SSLException exception) {
                System.out.println(String.format("Could not create ssl context for local service: %s", exception));
                // Returning here leaves channel null and the stubs unset, which initialize treats
                // as failure.
                return;
            }

            // Keepalive pings are sent every 20 s and time out after 90 s; inbound messages may be
            // up to 64 MiB (67,108,864 bytes).
            channel = NettyChannelBuilder
                    .forAddress("localhost", localSemanticServiceProcess.getLocalServicePort())
                    .keepAliveTime(20, TimeUnit.SECONDS)
                    .keepAliveTimeout(90, TimeUnit.SECONDS)
                    .maxInboundMessageSize(64 * 1024 * 1024)
                    .sslContext(sslContext)
                    .useTransportSecurity()
                    .intercept(createLocalActorInterceptor())
                    .build();
        }

        // All three stubs share the one channel.
        fieldConceptService = FieldConceptServiceGrpc.newFutureStub(channel);
        valueConceptService = ValueConceptServiceGrpc.newFutureStub(channel);
        matchConceptService = MatchServiceGrpc.newFutureStub(channel);
    }

    /**
     * Builds one random actor per channel, with user and site ids in 0..99 and random UUID strings
     * for session and username. The same header is then attached to every call on that channel.
     */
    private ClientInterceptor createLocalActorInterceptor() {
        Random random = new Random();
        SemanticsService.Actor localActor = SemanticsService.Actor.newBuilder()
                .setUserId(random.nextInt(100))
                .setSiteId(random.nextInt(100))
                .setSessionId(UUID.randomUUID().toString())
                .setUsername(UUID.randomUUID().toString())
                .build();
        Metadata headers = new Metadata();
        // gRPC requires the -bin suffix for binary metadata keys; the protobuf bytes are sent as
        // they are.
        Metadata.Key<byte[]> actorKey = Metadata.Key.of(
                "tableau-actor-v1-bin",
                Metadata.BINARY_BYTE_MARSHALLER);
        headers.put(actorKey, localActor.toByteArray());
        return MetadataUtils.newAttachHeadersInterceptor(headers);
    }

}
