/*
 * Sends JSON-oriented GET, POST, PUT, DELETE and OPTIONS requests through an Apache
 * HttpAsyncClient and exposes each one as a CompletableFuture. Every base method builds the
 * request, sets a default JSON Accept header, applies the caller's headers and hands the request
 * to the client. The callback it passes comes from mapCallbackToFuture and completes the returned
 * future. The overloads taking SearchApiMediaType write vendor Content-Type and Accept values into
 * the header map and then delegate to the matching base method. The future is returned before the
 * request finishes.
 */
package com.vallalor.contentexploration.client.apache;

import com.vallalor.contentexploration.client.ICompletableHttpClient;
import com.vallalor.contentexploration.client.IHttpResponse;
import com.vallalor.contentexploration.client.data.SearchApiMediaType;
import com.vallalor.contentexploration.client.exception.ContentExplorationHttpException;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.concurrent.FutureCallback;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.nio.client.HttpAsyncClient;

/**
 * ICompletableHttpClient implementation using Apache Http. This wraps the Apache http callbacks
 * with CompletableFuture to ease development.
 */
public class CompletableAsyncClient implements ICompletableHttpClient
{
    private HttpAsyncClient client;

    public CompletableAsyncClient(HttpAsyncClient client)
    {
        this.client = client;
    }

    /**
     * headers must be non-null here, since forEach is called on it directly; pass an empty map
     * when there are no extra headers.
     */
    public CompletableFuture<IHttpResponse> getJson(URI uri, Map<String, String> headers)
    {
        CompletableFuture<IHttpResponse> future = new CompletableFuture<>();
        HttpGet get = new HttpGet(uri);
        get.setHeader("Accept", ContentType.APPLICATION_JSON.getMimeType());
        // Caller headers are applied after the default, and setHeader replaces an existing value,
        // so a caller-supplied Accept overrides application/json.
        headers.forEach(get::setHeader);
        client.execute(get, mapCallbackToFuture(future,uri));
        return future;
    }

    /**
     * Puts Accept into the caller's map, so a non-null map passed in is changed and keeps the
     * entry after the call. A null map is replaced by a new HashMap.
     */
    public CompletableFuture<IHttpResponse> getJson(URI uri, Map<String, String> headers, SearchApiMediaType accept)
    {
        if(headers == null)
        {
            headers = new HashMap<>();
        }
        headers.put("Accept",accept.toMediaTypeString());
        return getJson(uri,headers);
    }

    public CompletableFuture<IHttpResponse> postJson(URI uri, String jsonString, Map<String, String> headers)
    {
        CompletableFuture<IHttpResponse> future = new CompletableFuture<>();
        HttpPost post = new HttpPost(uri);
        post.setHeader("Accept", ContentType.APPLICATION_JSON.getMimeType());
        // Wrapping the JSON string in a StringEntity tagged application/json makes the body carry
        // that content type and encode with its charset.
        post.setEntity(new StringEntity(jsonString, ContentType.APPLICATION_JSON));
        headers.forEach(post::setHeader);
        client.execute(post, mapCallbackToFuture(future,uri));
        return future;
    }

    /**
     * Example: contentType SEARCH_RESULT and accept SEARCH_RESULTS put values ending in
     * searchresult.v1+json and search-results.v2+json into the map. They are then applied as
     * request headers after the defaults.
     */
    public CompletableFuture<IHttpResponse> postJson(URI uri, String jsonString, Map<String, String> headers, SearchApiMediaType contentType, SearchApiMediaType accept)
    {
        if(headers == null)
        {
            headers = new HashMap<>();
        }
        headers.put("Content-Type",contentType.toMediaTypeString());
        headers.put("Accept",accept.toMediaTypeString());
        return postJson(uri,jsonString,headers);
    }

    public CompletableFuture<IHttpResponse> putJson(URI uri, String jsonString, Map<String, String> headers)
    {
        CompletableFuture<IHttpResponse> future = new CompletableFuture<>();
        HttpPut put = new HttpPut(uri);
        put.setHeader("Accept",ContentType.APPLICATION_JSON.getMimeType());
        put.setEntity(new StringEntity(jsonString, ContentType.APPLICATION_JSON));
        headers.forEach(put::setHeader);
        client.execute(put, mapCallbackToFuture(future,uri));
        return future;
    }

    public CompletableFuture<IHttpResponse> putJson(URI uri, String jsonString, Map<String, String> headers,SearchApiMediaType contentType, SearchApiMediaType accept)
    {
        if(headers == null)
        {
            headers = new HashMap<>();
        }
        headers.put("Content-Type",contentType.toMediaTypeString());
        headers.put("Accept",accept.toMediaTypeString());
        return putJson(uri,jsonString,headers);
    }

    public CompletableFuture<IHttpResponse> deleteJson(URI uri, Map<String, String> headers)
    {
        CompletableFuture<IHttpResponse> future = new CompletableFuture<>();
        HttpDelete delete = new HttpDelete(uri);
        // Here the default Accept is set after the caller's headers, so it replaces any Accept the
        // caller gave, unlike get, post and put.
        headers.forEach(delete::setHeader);
        delete.setHeader("Accept",ContentType.APPLICATION_JSON.getMimeType());
        client.execute(delete, mapCallbackToFuture(future,uri));
        return future;
    }

    /**
     * Uses HttpDeleteWithBody because Apache's HttpDelete cannot carry an entity.
     */
    public CompletableFuture<IHttpResponse> deleteJson(URI uri,String jsonString, Map<String, String> headers)
    {
        CompletableFuture<IHttpResponse> future = new CompletableFuture<>();
        HttpDeleteWithBody delete = new HttpDeleteWithBody(uri);
        headers.forEach(delete::setHeader);
        delete.setHeader("Accept",ContentType.APPLICATION_JSON.getMimeType());
        delete.setEntity(new StringEntity(jsonString, ContentType.APPLICATION_JSON));
        client.execute(delete, mapCallbackToFuture(future,uri));
        return future;
    }

    public CompletableFuture<IHttpResponse> optionsJson(URI uri, Map<String, String> headers)
    {
        CompletableFuture<IHttpResponse> future = new CompletableFuture<>();
        HttpOptions options = new HttpOptions(uri);
        headers.forEach(options::setHeader);
        // Same ordering as deleteJson: the JSON Accept wins over any caller value.
        options.setHeader("Accept",ContentType.APPLICATION_JSON.getMimeType());
        client.execute(options, mapCallbackToFuture(future,uri));
        return future;
    }

    /**
     * A DELETE request that can hold an entity. Extending HttpEntityEnclosingRequestBase provides
     * setEntity, and getMethod reports DELETE.
     */
    private static class HttpDeleteWithBody extends HttpEntityEnclosingRequestBase
    {
        public static final String METHOD_NAME = "DELETE";
        public String getMethod()
        {
            return METHOD_NAME;
        }

        public HttpDeleteWithBody(final URI uri) {
            super();
            setURI(uri);
        }
    }

    /**
     *
     * @param future - completable future that will be populated based on the future callback
     * @param uri - the uri is not returned by the http client so needs passed in to present in service exception.
     * @return callback that completes the given future
     */
    private FutureCallback<HttpResponse> mapCallbackToFuture(CompletableFuture<IHttpResponse> future, URI uri)
    {
        // A new callback is built for each request, bound to that request's future and URI.
        return new FutureCallback<HttpResponse>()
        {
            @Override
            public void completed(HttpResponse result)
            {
                // Any HTTP response, including 4xx and 5xx statuses, completes the future
                // normally, so callers must check getStatus.
                future.complete(new ApacheHttpResponse(result));
            }

            @Override
            public void failed(Exception ex)
            {
                // Transport-level failures are wrapped together with the request URI.
                future.completeExceptionally(
                        new ContentExplorationHttpException("Content exploration service request failed",uri,ex));
            }

            @Override
            public void cancelled()
            {
                // A cancelled request reaches callers as a CancellationException from join or get.
                future.completeExceptionally(new CancellationException());
            }
        };
    }
}
