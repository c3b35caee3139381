/*
 * Declares asynchronous JSON HTTP calls, one per method, each taking a target URI and request
 * headers, some also a JSON body, and completing with an IHttpResponse.
 */
package com.vallalor.collections.client;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public interface ICompletableHttpClient
{
    CompletableFuture<IHttpResponse> getJson(URI uri, Map<String, String> getHeaders);

    CompletableFuture<IHttpResponse> postJson(URI uri, String bodyJson, Map<String, String> postHeaders);

    CompletableFuture<IHttpResponse> putJson(URI uri, String bodyJson, Map<String, String> postHeaders);

    CompletableFuture<IHttpResponse> deleteJson(URI uri, Map<String, String> deleteHeaders);

    /**
     * Same as the header-only delete, but also carries a JSON request body.
     */
    CompletableFuture<IHttpResponse> deleteJson(URI uri, String bodyJson, Map<String, String> postHeaders);

    CompletableFuture<IHttpResponse> patchJson(URI uri, String bodyJson, Map<String, String> patchHeaders);

    CompletableFuture<IHttpResponse> optionsJson(URI uri, Map<String, String> patchHeaders);
}
