/*
 * Builds pooled Apache HTTP clients whose connect and socket timeouts come from the caller, and
 * the two-argument form delegates to the three-argument one with a single timeout for both.
 */
package com.vallalor.datacat.commons.launchcontrol;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

public class CloseableHttpClientBuilder {

    public static CloseableHttpClient createHttpClient(int maxConnections, int connectionTimeoutMs, int socketTimeoutMs) {
        PoolingHttpClientConnectionManager clientManager;

        clientManager = new PoolingHttpClientConnectionManager();
        // Only the pool-wide total is capped, so the per-route limit stays at the connection
        // manager's own default.
        clientManager.setMaxTotal(maxConnections);

        // Both timeouts are in milliseconds and become the client's defaults for any request that
        // sets no config of its own.
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectTimeout(connectionTimeoutMs)
                .setSocketTimeout(socketTimeoutMs).build();
        return HttpClientBuilder.create()
                .setConnectionManager(clientManager)
                .setDefaultRequestConfig(requestConfig)
                .build();
    }


    /**
     * Uses the same timeout for connectTimeout and socketTimeout. Use the three-argument overload
     * to configure them separately.
     */
    public static CloseableHttpClient createHttpClient(int maxConnections, int timeoutMs) {
        return CloseableHttpClientBuilder.createHttpClient(
                maxConnections,
                timeoutMs,
                timeoutMs
        );
    }
}
