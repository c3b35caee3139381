/*
 * Creates per-user API client holders. Each call checks the user, site and session token, merges
 * any caller-supplied ClientConfig over the default given at construction, and builds an
 * ApiClient. The ApiClient's request initializer adds bearer auth, a fixed XSRF cookie and header
 * pair, the user agent, timeouts and an exponential back-off retry handler. The anonymous
 * IApiClient returned keeps those inputs alongside the built client. The default configuration is
 * checked once in the constructor and shared by every client.
 */
package com.vallalor.cometa.contentMetadata.client;

import com.google.api.client.http.HttpBackOffUnsuccessfulResponseHandler;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.util.ExponentialBackOff;
import com.google.common.base.Strings;

import java.security.InvalidParameterException;
import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Factory to create new API clients
 */
public class ApiClientFactory implements IApiClientFactory {

    private final Logger m_logger = LoggerFactory.getLogger(IApiClientFactory.class);

    protected static final String XSRF_DEFAULT_TOKEN = "defaultToken";

    /**
     * Evaluated once at class load from XSRF_DEFAULT_TOKEN, so changing the token keeps the cookie
     * and the header value in step.
     */
    protected static final String XSRF_DEFAULT_COOKIE =
            String.format("XSRF-TOKEN=%s", XSRF_DEFAULT_TOKEN);

    /**
     * Used as the base of every merge in createClient and never replaced after the constructor.
     */
    private final ClientConfig m_defaultClientConfig;

    public ApiClientFactory(ClientConfig clientConfig) {
        // Rejecting a null or invalid default here lets createClient without its own config use it
        // without further checks.
        if (clientConfig == null || !clientConfig.isValid()) {
            throw new IllegalArgumentException("The default client configuration is invalid");
        }
        m_defaultClientConfig = clientConfig;

        m_logger.info("Starting ApiClientFactory with {}", clientConfig.toString());
    }

    /**
     * Validates again because merging can make a valid default invalid, e.g. an override
     * initialIntervalMs of 0 fails isValid here with IllegalArgumentException. The base path
     * supplier is called once at this point, so the client keeps that base path for its lifetime;
     * a null supplier is not caught by isValid and fails on this call.
     */
    private ApiClient buildApiClient(String sessionToken, ClientConfig clientConfig) {
        if (!clientConfig.isValid()) {
            throw new IllegalArgumentException("The client configuration is invalid");
        }
        ApiClient client = new ApiClient(
                clientConfig.getBasePathSupplier().get(),
                null,
                request -> {
                    // A fresh HttpHeaders replaces the request's headers object, so any headers
                    // set on the request before this runs are dropped.
                    HttpHeaders headers = new HttpHeaders();
                    headers.setAuthorization(String.format("Bearer %s", sessionToken));
                    headers.setCookie(XSRF_DEFAULT_COOKIE);
                    // the XSRF header carries the same fixed token as the cookie
                    headers.set("X-XSRF-TOKEN", XSRF_DEFAULT_TOKEN);
                    headers.set("User-Agent", Collections.singletonList(clientConfig.getUserAgent()));
                    request.setHeaders(headers);
                    // Both values are milliseconds; 0 passes isValid and means no timeout in the
                    // HTTP library.
                    request.setConnectTimeout(clientConfig.getConnectionTimeoutMs());
                    request.setReadTimeout(clientConfig.getReadTimeout());
                    // A new back-off per request is needed because ExponentialBackOff keeps its
                    // own elapsed time and current interval. The handler retries server-error
                    // responses, waiting as that back-off says.
                    request.setUnsuccessfulResponseHandler(new HttpBackOffUnsuccessfulResponseHandler(
                            buildBackOff(clientConfig)));
                },
                null);

        return client;
    }

    /**
     * With the defaults 200/500/1000, waits grow about 200, 300, 450, then stay capped at 500
     * (before the library's randomization), and retrying stops once about 1000 ms has elapsed.
     */
    private ExponentialBackOff buildBackOff(ClientConfig clientConfig) {
        return new ExponentialBackOff.Builder()
                .setInitialIntervalMillis(clientConfig.getInitialIntervalMs())
                .setMaxIntervalMillis(clientConfig.getMaxIntervalMs())
                .setMaxElapsedTimeMillis(clientConfig.getMaxElapsedTimeMs())
                .build();
    }

    @Override
    public IApiClient createClient(String userLuid, String siteLuid, String sessionToken) {
        return createClient(userLuid, siteLuid, sessionToken, null);
    }

    @Override
    public IApiClient createClient(String userLuid, String siteLuid, String sessionToken,
            ClientConfig clientConfig) {
        // Null and empty both fail; InvalidParameterException is an IllegalArgumentException.
        validateNotEmpty(userLuid);
        validateNotEmpty(siteLuid);
        validateNotEmpty(sessionToken);
        // Example: default connection timeout 10000 merged with an override read timeout of 5000
        // gives 10000 and 5000.
        ClientConfig config = clientConfig != null ?
                ClientConfig.mergeConfig(m_defaultClientConfig, clientConfig) :
                m_defaultClientConfig;
        ApiClient client = buildApiClient(sessionToken, config);
        return new IApiClient() {

            @Override
            public String getUserLuid() {
                return userLuid;
            }

            @Override
            public String getSiteLuid() {
                return siteLuid;
            }

            @Override
            public String getSessionToken() {
                return sessionToken;
            }

            @Override
            public ApiClient getClient() {
                return client;
            }

            @Override
            public String getUserAgent() {
                // Returns the merged config's user agent, not necessarily the default's.
                return config.getUserAgent();
            }
        };
    }

    private void validateNotEmpty(String value) {
        if (Strings.nullToEmpty(value).isEmpty()) {
            throw new InvalidParameterException("Invalid input value");
        }
    }
}
