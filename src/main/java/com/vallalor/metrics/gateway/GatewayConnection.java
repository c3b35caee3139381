/*
 * Builds TLS gRPC channels to one host and port that present a client key. getGrpcChannel takes an
 * SSL context from getSslContext, which on first use loads the key store, and the trust store if
 * all of its inputs are given, through getStore. It then wraps the Netty channel with a trimmed
 * list of default interceptors plus one ServerIdentificationClientInterceptor. Key store stream,
 * password and type are required, while the trust store inputs are optional. Store and algorithm
 * failures are logged and rethrown unchecked, so bad configuration surfaces when getGrpcChannel is
 * first called.
 */
package com.vallalor.metrics.gateway;

import com.vallalor.grpc.interceptors.ClientInterceptorFactory;
import com.vallalor.grpc.interceptors.authentication.AppendIdentifyingHeadersClientInterceptor;
import com.vallalor.grpc.interceptors.authentication.AuthenticationClientInterceptor;
import com.vallalor.grpc.interceptors.authentication.ValidateServerResponseHeadersClientInterceptor;

import io.grpc.Channel;
import io.grpc.ClientInterceptor;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.netty.shaded.io.grpc.netty.GrpcSslContexts;
import io.grpc.netty.shaded.io.grpc.netty.NegotiationType;
import io.grpc.netty.shaded.io.grpc.netty.NettyChannelBuilder;
import io.grpc.netty.shaded.io.netty.handler.ssl.SslContext;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.StandardEnvironment;

/**
 * Creates TLS secured gRPC channels from a client to the metrics gateway
 */
public class GatewayConnection {
    private static final Logger LOGGER = LoggerFactory.getLogger(GatewayConnection.class);

    private final String host;
    private final int port;

    private InputStream keyStoreStream;
    private String keyStorePassword;
    private String keyStoreType;
    private InputStream trustStoreStream;
    private String trustStorePassword;
    private String trustStoreType;
    /**
     * Passed only to ServerIdentificationClientInterceptor; the channel address comes from host
     * and port alone.
     */
    private String baseUrl;
    /**
     * Null until a build in getSslContext succeeds; if building throws, it stays null.
     */
    private SslContext sslContext;

    public GatewayConnection(String host,
                             int port,
                             InputStream keyStoreStream,
                             String keyStorePassword,
                             String keyStoreType,
                             InputStream trustStoreStream,
                             String trustStorePassword,
                             String trustStoreType,
                             String baseUrl) {
        this.host = host;
        this.port = port;
        this.keyStoreStream = keyStoreStream;
        this.keyStorePassword = keyStorePassword;
        this.keyStoreType = keyStoreType;
        this.trustStoreStream = trustStoreStream;
        this.trustStorePassword = trustStorePassword;
        this.trustStoreType = trustStoreType;
        this.baseUrl = baseUrl;
    }

    /**
     * Builds a new channel on each call. The key and trust store streams are read only once, and
     * the resulting SSL context is reused. Store
     * failures reach the caller as RuntimeException from the helpers below. Only an SSLException
     * from building the context is wrapped here.
     */
    public Channel getGrpcChannel() throws NoSuchElementException {
        LOGGER.info("Creating Netty channel for host '{}' and port '{}'.", this.host, this.port);

        ManagedChannel managedChannel;
        try {
            // TLS is negotiated with the cached context, and keepAliveTime makes the client send a
            // keepalive ping after 300 seconds without read activity on the transport.
            managedChannel = NettyChannelBuilder
                    .forAddress(this.host, this.port)
                    .useTransportSecurity()
                    .negotiationType(NegotiationType.TLS)
                    .sslContext(getSslContext())
                    .keepAliveTime(300, TimeUnit.SECONDS)
                    .build();
        } catch (SSLException e) {
            throw new RuntimeException("Unable to create Metrics ManagedChannel.", e);
        }

        // gRPC runs the last interceptor in the list first, so the
        // ServerIdentificationClientInterceptor appended in getMetricsClientInterceptors sees each
        // call before the defaults.
        return ClientInterceptors.intercept(managedChannel, getMetricsClientInterceptors());
    }

    /**
     * Builds the client key manager from the key store; unlike the trust store, a missing or blank
     * input here is an error, not a fallback.
     */
    private KeyManagerFactory getMetricsKeyManagerFactory() {
        if (keyStoreStream != null
                && (!StringUtils.isBlank(keyStorePassword))
                && (!StringUtils.isBlank(keyStoreType))) {
            try {
                final KeyStore clientStore = getStore(keyStoreStream, keyStorePassword, keyStoreType);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());

                // The store password doubles as the key password, so every private key must be
                // protected by that same password, or init throws UnrecoverableKeyException, which
                // becomes a RuntimeException.
                kmf.init(clientStore, keyStorePassword.toCharArray());
                return kmf;
            } catch (NoSuchAlgorithmException | UnrecoverableKeyException | KeyStoreException e) {
                LOGGER.warn("Unable to create Metrics KeyManagerFactory.", e);
                throw new RuntimeException(e);
            }
        }
        // Reached when the stream is null or the password or type is null, empty or whitespace
        // only.
        throw new IllegalArgumentException("The key store stream, password, and type must all be provided.");

    }

    private TrustManagerFactory getMetricsTrustManagerFactory() {
        if (trustStoreStream != null
                && (!StringUtils.isBlank(trustStorePassword))
                && (!StringUtils.isBlank(this.trustStoreType))) {
            try {
                final KeyStore clientStore = getStore(trustStoreStream, trustStorePassword, trustStoreType);
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Trust needs only certificates, so unlike the key manager no password is passed
                // to init; the password is still used to load the store.
                tmf.init(clientStore);
                return tmf;
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                LOGGER.warn("Unable to create Metrics TrustManagerFactory.", e);
                throw new RuntimeException(e);
            }
        }

        // With any trust input missing, null goes to trustManager in getSslContext, where Netty
        // falls back to its default trust.
        return null;
    }

    /**
     * Loading reads the stream through, so a given stream can back only one successful load; a bad
     * type, wrong password or corrupt data is logged and rethrown as RuntimeException.
     */
    private static KeyStore getStore(InputStream storeStream, String storePassword, String storeType) {
        try {
            final char[] password = storePassword.toCharArray();
            KeyStore keyStore = KeyStore.getInstance(storeType);
            keyStore.load(storeStream, password);
            return keyStore;
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException e) {
            LOGGER.warn("Couldn't initialize SSL key store", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Rebuilt for every channel: the default interceptors for a fresh StandardEnvironment, minus
     * any instance of the three filtered types, with one ServerIdentificationClientInterceptor
     * added at the end.
     */
    private List<ClientInterceptor> getMetricsClientInterceptors(){
        var interceptors = ClientInterceptorFactory.createDefaultClientInterceptors(new StandardEnvironment())
                .stream()
                .filter(it -> !(it instanceof ValidateServerResponseHeadersClientInterceptor))
                .filter(it -> !(it instanceof AppendIdentifyingHeadersClientInterceptor))
                .filter(it -> !(it instanceof AuthenticationClientInterceptor))
                .collect(Collectors.toList());
        interceptors.add(new ServerIdentificationClientInterceptor(this.baseUrl));
        return interceptors;
    }

    private SslContext getSslContext() throws SSLException {
        if (sslContext == null) {
            // Arguments evaluate left to right, so the key store is read and checked before the
            // trust store, and a missing key store aborts before the trust stream is touched.
            sslContext = GrpcSslContexts.forClient()
                    .keyManager(getMetricsKeyManagerFactory())
                    .trustManager(getMetricsTrustManagerFactory())
                    .build();
        }
        return sslContext;
    }
}
