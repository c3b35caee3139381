package com.vallalor.maestro.vizportal;

import com.vallalor.loom.common.OsUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.glassfish.jersey.apache.connector.ApacheConnectorProvider;
import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.JerseyClientBuilder;
import org.glassfish.jersey.client.filter.EncodingFilter;
import org.glassfish.jersey.message.GZipEncoder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTP Client utilities.
 */
public class HttpClientUtils {
    private static final Logger m_logger = LoggerFactory.getLogger(HttpClientUtils.class);
    private static final int TIMEOUT_IN_MIN = 10;

    private static TrustManager[] TRUST_MANAGERS;
    private static KeyManager[] KEY_MANAGERS;
    // connection pool settings
    private static ClientConfig clientConfig = null;
    private static PoolingHttpClientConnectionManager connectionManager = null;

    /**
     * Enable http connection pooling with the given total and per-route connection limits.
     * 
     * @param maxTotal total maximum connections
     * @param maxPerRoute connections per route
     */
    public static void enableHttpConnectionPool(int maxTotal,  int maxPerRoute) {
        m_logger.info("Enable http connection pool with maxTotal {}, maxPerRoute {}", maxTotal, maxPerRoute);
        connectionManager = new PoolingHttpClientConnectionManager();
        connectionManager.setMaxTotal(maxTotal);
        connectionManager.setDefaultMaxPerRoute(maxPerRoute);

        clientConfig = new ClientConfig().connectorProvider(new ApacheConnectorProvider());
        clientConfig.property("jersey.config.apache.client.connectionManager", connectionManager);
        clientConfig.property("jersey.config.apache.client.connectionManagerShared", true);
    }

    /**
     * @return string representation of http connection pool status, for monitoring/diagnoses purpose
     */
    public static String getConnectionPoolStat() {
        if (connectionManager == null) {
            return "";
        }

        StringBuilder buffer = new StringBuilder();
        connectionManager.getRoutes().stream().forEach(r -> buffer.append(connectionManager.getStats(r)));
        return buffer.toString();
    }

    /**
     * Shut down http connection pools.
     */
    public static void shutDownHttpConnectionPool() {
        if (connectionManager != null) {
            try {
                connectionManager.shutdown();
            } catch (Exception e) {
                m_logger.error("Error shutting down connection manager", e);
            } finally {
                connectionManager = null;
                clientConfig = null;
            }
        }
    }

    /**
     * Gets the client, with compression filter enabled.
     *
     * @return the client to use, with an SSL context built from the configured key and trust managers.
     */
    public static Client getClient() {
        return getClient(true);
    }

    /**
     * Gets the client.
     *
     * @param compressRequests
     *            whether or not to compress the request
     * @return the client to use, with an SSL context built from the configured key and trust managers.
     */
    public static Client getClient(boolean compressRequests) {
        try {
            if (KEY_MANAGERS == null || TRUST_MANAGERS == null) {
                initializeSecurityManagers();
            }
            SSLContext sslContext = getSslContext();
            JerseyClientBuilder jerseyClientBuilder = new JerseyClientBuilder().sslContext(sslContext);
            if (compressRequests) {
                jerseyClientBuilder.register(EncodingFilter.class).register(GZipEncoder.class);
            }
            
            if (connectionManager != null && clientConfig != null) {
                jerseyClientBuilder.withConfig(clientConfig);
            }

            jerseyClientBuilder.connectTimeout(TIMEOUT_IN_MIN, TimeUnit.MINUTES);
            jerseyClientBuilder.readTimeout(TIMEOUT_IN_MIN, TimeUnit.MINUTES);

            return jerseyClientBuilder.build();
        } catch (Exception e) {
            m_logger.error(e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Get request builder with trace context added
     * @return the builder
     */
    public static Invocation.Builder getRequestBuilderWithContext(WebTarget webTarget) {
        final Invocation.Builder request = webTarget.request();
        TraceContextPropagator.injectContext(request);
        return request;
    }

    public static String getUrlPath(String urlString) {
        try {
            URI uri = new URI(urlString);
            return uri.getPath();
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    private static SSLContext getSslContext() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(KEY_MANAGERS, TRUST_MANAGERS, null);
            return sslContext;
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            m_logger.error("Exception thrown when initializing ssl context: " + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Determines what OS we are on and retrieves any CA certificates that our underlying OS trusts.
     *
     * Can be skipped by setting the System property - loom.disableSslValidation = true.
     */
    private static void initializeSecurityManagers() {
        if (BooleanUtils.toBoolean(System.getProperty("loom.disableSslValidation"))) {
            // for ssl testing
            initializeFullyTrustingSecurityManagers();
        } else if (OsUtils.isWindows) {
            initializeSecurityManagersWindows();
        } else if (OsUtils.isOsx) {
            initializeSecurityManagersMac();
        }

        // for linux default trust managers provided by JVM is used
    }

    /**
     * Populates the KEY_MANAGERS and TRUST_MANAGERS with information from the windows store of trusted CAs.
     */
    private static void initializeSecurityManagersWindows() {
        try {

            KeyStore osKeyStoreManager = KeyStore.getInstance("Windows-MY");
            KeyStore osTrustManager = KeyStore.getInstance("WINDOWS-ROOT");
            osKeyStoreManager.load(null, null);
            osTrustManager.load(null, null);

            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(osKeyStoreManager, null);
            KeyManager[] keyManagers = kmf.getKeyManagers();
            for (KeyManager keyManager : keyManagers) {
                if (keyManager instanceof X509KeyManager) {
                    keyManagers = new KeyManager[] { new CertificateChooser((X509KeyManager) keyManager) };
                    break;
                }
            }

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(osTrustManager);

            KEY_MANAGERS = keyManagers;
            TRUST_MANAGERS = tmf.getTrustManagers();
        } catch (NoSuchAlgorithmException | UnrecoverableKeyException | KeyStoreException | CertificateException
                | IOException e) {
            m_logger.error("Exception thrown while populating SSL certificate from windows.");
            throw new RuntimeException(e);
        }

    }

    /**
     * Populates the KEY_MANAGERS and TRUST_MANAGERS with information from the Mac OS' store of trusted CAs.
     */
    private static void initializeSecurityManagersMac() {
        try {
            KeyStore osKeyStoreManager = KeyStore.getInstance("KeychainStore");
            osKeyStoreManager.load(null, null);

            KEY_MANAGERS = null;
            TRUST_MANAGERS = CompositeX509TrustManager.getTrustManagers(osKeyStoreManager);
        } catch (NoSuchAlgorithmException | KeyStoreException | CertificateException | IOException e) {
            m_logger.error("Exception thrown while populating SSL certificate from Mac.");
            throw new RuntimeException(e);
        }
    }

    /**
     * Populates the KEY_MANAGERS and TRUST_MANAGERS with a completely trusting trust and key store.
     *
     * This should only be used for testing
     */
    private static void initializeFullyTrustingSecurityManagers() {
        KEY_MANAGERS = null;
        TRUST_MANAGERS = new X509TrustManager[] { new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] certs, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] certs, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }
        } };
    }
}
