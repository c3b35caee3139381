/*
 * Builds content-exploration clients that all share one Apache async HTTP client, which is created
 * and started on first use with connect and socket timeouts read from AppConfig. Both public build
 * methods go through getBuilderWithBasics, which fetches that shared client, reads host and port
 * from the configured service location and the scheme from config, fixes the base path, and copies
 * tracing values from the calling thread's SLF4J MDC into request headers. The public methods then
 * add credentials: the current request secret from the environment secrets provider, or the user's
 * session token. The trace header values are those of the thread that builds the client.
 */
package com.vallalor.content.collections.contentexploration;

import com.vallalor.content.collections.config.AppConfig;
import com.vallalor.content.collections.service.UserInfo;
import com.vallalor.contentexploration.client.ContentExplorationClient;
import com.vallalor.contentexploration.client.apache.CompletableAsyncClient;
import com.vallalor.grpc.discovery.IServiceLocation;
import com.vallalor.voltron.session.secrets.EnvironmentSecretsProvider;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.impl.nio.client.CloseableHttpAsyncClient;
import org.apache.http.impl.nio.client.HttpAsyncClients;
import org.apache.http.impl.nio.conn.PoolingNHttpClientConnectionManager;
import org.apache.http.impl.nio.reactor.DefaultConnectingIOReactor;
import org.apache.http.impl.nio.reactor.IOReactorConfig;
import org.apache.http.nio.reactor.ConnectingIOReactor;
import org.apache.http.nio.reactor.IOReactorException;
import org.slf4j.MDC;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;

/**
 * A factory for creating instances of the search server client.
 */
@Component
public class ContentExplorationClientFactory {

    private AppConfig config;
    /**
     * Built from the Spring PropertyResolver and asked for the current secret each time a client
     * is built, so a rotated secret is used by the next client built.
     */
    private final EnvironmentSecretsProvider envSecretsProvider;

    /**
     * Header names for the trace map; each is paired with one MDC entry in
     * populateRequestTracingInfo.
     */
    private static final String GLOBAL_REQUEST_ID = "trace-id";
    private static final String PARENT_SERVICE_REQUEST_ID = "parent-id";
    private static final String PARENT_SERVICE_NAME = "client-name";

    public ContentExplorationClientFactory(AppConfig config, PropertyResolver propertyResolver) {
        this.config = config;
        envSecretsProvider = new EnvironmentSecretsProvider(propertyResolver);
    }

    /**
     * Null until the first getHttpClient call, then reused by every client this factory builds;
     * nothing in this class closes it.
     */
    private CloseableHttpAsyncClient asyncHttpClient = null;

    /**
     * Gets the search server http client
     *
     * @throws IOReactorException
     */
    private CloseableHttpAsyncClient getHttpClient() throws IOReactorException {
        // Only the first call builds and starts the client, so timeout values read from config
        // later are not picked up.
        if (asyncHttpClient == null) {

            final int connectionTimeout =
                    config.getSearchServerClientConnectionTimeout();
            final int socketTimeout =
                    config.getSearchServerClientSocketTimeout();

            // IOReactorConfig takes both timeouts in milliseconds; keep-alive is turned on for the
            // pooled connections.
            IOReactorConfig ioReactorConfig = IOReactorConfig.custom()
                    .setConnectTimeout(connectionTimeout).setSoTimeout(socketTimeout)
                    .setSoKeepAlive(true).build();

            // This constructor can throw IOReactorException, which is passed up through both
            // public build methods.
            ConnectingIOReactor ioReactor = new DefaultConnectingIOReactor(ioReactorConfig);
            PoolingNHttpClientConnectionManager cm = new PoolingNHttpClientConnectionManager(ioReactor);
            asyncHttpClient = HttpAsyncClients.custom().setConnectionManager(cm).build();
            // The async client runs no requests until started, so it is started here once, before
            // it is handed to any builder.
            asyncHttpClient.start();
        }

        return asyncHttpClient;
    }

    public ContentExplorationClient buildClientForGettingContent(UserInfo userInfo) throws IOReactorException {
        ContentExplorationClient.Builder builder = getBuilderWithBasics();

        // Example: a null userInfo or one authenticated via shared key takes the secret branch;
        // any other user takes the session-token branch.
        if (userInfo == null || userInfo.isAuthenticatedViaSharedKey()) {
            //User is not authenticated or is authenticated via shared key,  so use an admin secret and call as the system user.
            builder.withRequestSecret(envSecretsProvider.getCurrentSecret());
        } else if (userInfo != null) {
            //User is authenticated so get content as that user.
            builder.withSessionToken(userInfo.getSessionToken());
        }

        return builder.build();
    }

    /**
     * Create a ContentExplorationClient.Builder, adding in request tracing parameters
     * and the basics for the client.
     */
    private ContentExplorationClient.Builder getBuilderWithBasics() throws IOReactorException {
        // Creating the shared HTTP client on the first call can throw, which is why this method
        // declares IOReactorException.
        CloseableHttpAsyncClient asyncHttpClient = getHttpClient();

        IServiceLocation serviceLocation = config.getSearchServerService();
        String server = serviceLocation.getHost();
        Integer port = serviceLocation.getPort();
        String scheme = config.getSearchServerScheme();

        // The returned builder has no credentials yet; each caller adds a secret or a session
        // token before build().
        return new ContentExplorationClient.Builder()
                .withRequestTraceHeaders(populateRequestTracingInfo())
                .withHttpClient(new CompletableAsyncClient(asyncHttpClient))
                .withScheme(scheme)
                .withBasePath("content-exploration")
                .withHost(server)
                .withPort(port);
    }

    private Map<String, String> populateRequestTracingInfo() {
        final Map<String, String> requestTraceMap = new HashMap<>();
        // MDC.get returns null when the key is not set on this thread, and HashMap stores that
        // null as the header value.
        requestTraceMap.put(GLOBAL_REQUEST_ID, MDC.get("requestId"));
        requestTraceMap.put(PARENT_SERVICE_REQUEST_ID, MDC.get("localRequestId"));
        requestTraceMap.put(PARENT_SERVICE_NAME, MDC.get("serviceName"));
        return requestTraceMap;
    }

    /**
     * Uses the request secret whatever user is calling, so requests made with this client are not
     * limited to one user's access.
     */
    public ContentExplorationClient buildClientWithAdminPermissions() throws IOReactorException {
        ContentExplorationClient.Builder builder = getBuilderWithBasics();

        builder.withRequestSecret(envSecretsProvider.getCurrentSecret());

        return builder.build();
    }


}
