package com.vallalor.collections.client.apache;

import com.vallalor.collections.client.ICompletableHttpClient;
import com.vallalor.collections.client.IHttpResponse;
import com.vallalor.collections.client.exceptions.CollectionsHttpException;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;

import org.apache.http.HttpHeaders;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.concurrent.FutureCallback;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.nio.client.HttpAsyncClient;

/**
 * An HttpClient that uses an Apache HttpAsyncClient to implement the request logic
 * and exposes the results as CompletableFutures.
 */
public class CompletableAsyncClient implements ICompletableHttpClient {

    /**
     * Sent as the Accept header on every request, replacing any Accept value the caller passed in.
     */
    private static final String JSON_CONTENT_TYPE = "application/json";

    private HttpAsyncClient client;

    /**
     * Every request goes through this one client. Each call only hands the request over and
     * returns without waiting for the response.
     */
    public CompletableAsyncClient(HttpAsyncClient client) {
        this.client = client;
    }

    /**
     * Send a get request to a Json REST API with the specified headers.
     * The "Accept" header will be set to "application/json" regardless of
     * the headers passed in.
     * @return a future with the resulting {@code IHttpResponse}
     */
    @Override
    public CompletableFuture<IHttpResponse> getJson(URI uri, Map<String, String> headers)
    {
        CompletableFuture<IHttpResponse> future = new CompletableFuture<>();

        HttpGet get = new HttpGet(uri);
        // The headers map must not be null; an empty map sends only Accept. setHeader replaces any
        // earlier header of the same name.
        headers.forEach(get::setHeader);

        // This must run after the caller's headers are applied. setHeader replaces, so this order
        // makes Accept always JSON; swapping the two steps would let a caller's Accept win.
        get.setHeader(HttpHeaders.ACCEPT, JSON_CONTENT_TYPE);

        // execute returns at once and the future is completed later from the callback on the
        // client's thread. Dependent stages that are not async variants run on that thread. The
        // Future from execute is not kept, so cancelling the returned future does not abort the
        // request.
        client.execute(get, mapCallbackToFuture(future, uri));

        return future;

    }

    /**
     * Send a post request to a Json REST API with the specified headers.
     * The "Accept" header will be set to "application/json" regardless of
     * the headers passed in, and the body is sent as "application/json".
     * @return a future with the resulting {@code IHttpResponse}
     */
    @Override
    public CompletableFuture<IHttpResponse> postJson(URI uri, String jsonString, Map<String, String> headers)
    {
        CompletableFuture<IHttpResponse> future = new CompletableFuture<>();

        HttpPost post = new HttpPost(uri);

        headers.forEach(post::setHeader);

        post.setHeader(HttpHeaders.ACCEPT, JSON_CONTENT_TYPE);

        // StringEntity rejects a null body. ContentType.APPLICATION_JSON declares UTF-8, so the
        // body is encoded as UTF-8.
        post.setEntity(new StringEntity(jsonString, ContentType.APPLICATION_JSON));

        client.execute(post, mapCallbackToFuture(future, uri));

        return future;
    }

    /**
     * Send a patch request to a Json REST API with the specified headers.
     * The "Accept" header will be set to "application/json" regardless of
     * the headers passed in, and the body is sent as "application/json".
     * @return a future with the resulting {@code IHttpResponse}
     */
    @Override
    public CompletableFuture<IHttpResponse> patchJson(URI uri, String jsonString, Map<String, String> headers)
    {
        CompletableFuture<IHttpResponse> future = new CompletableFuture<>();

        HttpPatch patch = new HttpPatch(uri);

        headers.forEach(patch::setHeader);

        patch.setHeader(HttpHeaders.ACCEPT, JSON_CONTENT_TYPE);

        patch.setEntity(new StringEntity(jsonString, ContentType.APPLICATION_JSON));

        client.execute(patch, mapCallbackToFuture(future, uri));

        return future;
    }

    /**
     * Send a put request to a Json REST API with the specified headers.
     * The "Accept" header will be set to "application/json" regardless of
     * the headers passed in, and the body is sent as "application/json".
     * @return a future with the resulting {@code IHttpResponse}
     */
    @Override
    public CompletableFuture<IHttpResponse> putJson(URI uri, String jsonString, Map<String, String> headers)
    {
        CompletableFuture<IHttpResponse> future = new CompletableFuture<>();

        HttpPut put = new HttpPut(uri);

        headers.forEach(put::setHeader);

        put.setHeader(HttpHeaders.ACCEPT, JSON_CONTENT_TYPE);

        put.setEntity(new StringEntity(jsonString, ContentType.APPLICATION_JSON));

        client.execute(put, mapCallbackToFuture(future, uri));

        return future;
    }

    /**
     * Send a delete request without a body to a Json REST API with the specified headers.
     * The "Accept" header will be set to "application/json" regardless of
     * the headers passed in.
     * @return a future with the resulting {@code IHttpResponse}
     */
    @Override
    public CompletableFuture<IHttpResponse> deleteJson(URI uri, Map<String, String> headers)
    {
        CompletableFuture<IHttpResponse> future = new CompletableFuture<>();

        HttpDelete delete = new HttpDelete(uri);

        headers.forEach(delete::setHeader);

        delete.setHeader(HttpHeaders.ACCEPT, JSON_CONTENT_TYPE);

        client.execute(delete, mapCallbackToFuture(future, uri));

        return future;
    }

    /**
     * Send a delete request with a Json body to a Json REST API with the specified headers.
     * The "Accept" header will be set to "application/json" regardless of
     * the headers passed in, and the body is sent as "application/json".
     * @return a future with the resulting {@code IHttpResponse}
     */
    @Override
    public CompletableFuture<IHttpResponse> deleteJson(URI uri, String jsonString, Map<String, String> headers) {
        CompletableFuture<IHttpResponse> future = new CompletableFuture<>();

        // HttpDelete cannot carry an entity, so the body goes through the subclass below.
        HttpDeleteWithBody delete = new HttpDeleteWithBody(uri);

        headers.forEach(delete::setHeader);

        delete.setHeader(HttpHeaders.ACCEPT, JSON_CONTENT_TYPE);

        delete.setEntity(new StringEntity(jsonString, ContentType.APPLICATION_JSON));

        client.execute(delete, mapCallbackToFuture(future, uri));

        return future;
    }

    /**
     * Send an options request to a Json REST API with the specified headers.
     * The "Accept" header will be set to "application/json" regardless of
     * the headers passed in.
     * @return a future with the resulting {@code IHttpResponse}
     */
    @Override
    public CompletableFuture<IHttpResponse> optionsJson(URI uri, Map<String, String> headers) {
        CompletableFuture<IHttpResponse> future = new CompletableFuture<>();

        HttpOptions options = new HttpOptions(uri);

        headers.forEach(options::setHeader);

        options.setHeader(HttpHeaders.ACCEPT, JSON_CONTENT_TYPE);

        client.execute(options, mapCallbackToFuture(future, uri));

        return future;
    }

    /**
     * Allows a HTTP Delete request to send a body.
     **/
    private final static class HttpDeleteWithBody extends HttpEntityEnclosingRequestBase {

        /**
         * Reporting DELETE makes the request go out as DELETE, while the entity-enclosing base
         * class lets it carry a body.
         */
        private final static String METHOD_NAME = "DELETE";

        public String getMethod() {
            return METHOD_NAME;
        }

        /**
         * Private, so only this client builds it. The URI is set after super() because the base
         * class takes none.
         */
        private HttpDeleteWithBody(final URI uri) {
            super();
            setURI(uri);
        }
    }

    /**
     * Completes the future exactly once, through whichever callback fires. completed fires for any
     * HTTP response, including 4xx and 5xx, so callers must check the status. Only failures to get
     * a response reach failed.
     */
    private FutureCallback<HttpResponse> mapCallbackToFuture(CompletableFuture<IHttpResponse> future, URI uri) {
        return new FutureCallback<HttpResponse>() {
            @Override
            public void completed(HttpResponse result)
            {
                future.complete(new ApacheHttpResponse(result));
            }

            @Override
            public void failed(Exception ex)
            {
                // Wraps the cause together with the target URI, so the error shows which request
                // failed.
                future.completeExceptionally(new CollectionsHttpException("Collections service request failed", uri, ex));
            }

            @Override
            public void cancelled()
            {
                // A CancellationException makes isCancelled() return true and join() throw it
                // unwrapped, as if the future itself had been cancelled.
                future.completeExceptionally(new CancellationException());
            }
        };
    }

}
