/*
 * Asynchronous HTTP contract: each method takes a target URI and a header map and returns a future
 * of an IHttpResponse, covering GET, POST, PUT, DELETE and OPTIONS. Overloads accept
 * SearchApiMediaType arguments: one for the response in GET, and separate request and response
 * types in POST and PUT. DELETE also has a variant that sends a body.
 */
package com.vallalor.contentexploration.client;

import com.vallalor.contentexploration.client.data.SearchApiMediaType;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public interface ICompletableHttpClient {
    CompletableFuture<IHttpResponse> getJson(URI uri, Map<String, String> headers);
    CompletableFuture<IHttpResponse> getJson(URI uri, Map<String, String> headers, SearchApiMediaType mediaType);

    CompletableFuture<IHttpResponse> postJson(URI uri, String body, Map<String, String> headers);
    CompletableFuture<IHttpResponse> postJson(URI uri, String body, Map<String, String> headers,
                                                     SearchApiMediaType requestType, SearchApiMediaType responseType);

    CompletableFuture<IHttpResponse> putJson(URI uri, String body, Map<String, String> headers);
    CompletableFuture<IHttpResponse> putJson(URI uri, String body, Map<String, String> headers,
                                                    SearchApiMediaType requestType, SearchApiMediaType responseType);

    CompletableFuture<IHttpResponse> deleteJson(URI uri, Map<String, String> headers);
    CompletableFuture<IHttpResponse> deleteJson(URI uri, String body, Map<String, String> headers);

    CompletableFuture<IHttpResponse> optionsJson(URI uri, Map<String, String> headers);
}
