/*
 * Adapts the high-level Elasticsearch REST client to IElasticSearchClient. Each synchronous call
 * is packaged as a NetworkRequest lambda and handed to the injected NetworkRequestWrapper, which
 * runs it and returns its result as Object. The private wrap helper casts that result back to the
 * response type of the calling method. Every call uses default request options, and
 * delete-by-query goes through the low-level client because it builds a raw HTTP request.
 */
package com.vallalor.voltron.datastore.elastic;

import java.io.IOException;

import org.apache.http.entity.ContentType;
import org.apache.http.nio.entity.NStringEntity;
import org.elasticsearch.action.ActionListener;
import org.elasticsearch.action.admin.cluster.storedscripts.GetStoredScriptRequest;
import org.elasticsearch.action.admin.cluster.storedscripts.GetStoredScriptResponse;
import org.elasticsearch.action.admin.cluster.storedscripts.PutStoredScriptRequest;
import org.elasticsearch.action.bulk.BulkRequest;
import org.elasticsearch.action.bulk.BulkResponse;
import org.elasticsearch.action.delete.DeleteRequest;
import org.elasticsearch.action.delete.DeleteResponse;
import org.elasticsearch.action.get.GetRequest;
import org.elasticsearch.action.get.GetResponse;
import org.elasticsearch.action.index.IndexRequest;
import org.elasticsearch.action.index.IndexResponse;
import org.elasticsearch.action.search.ClearScrollRequest;
import org.elasticsearch.action.search.ClearScrollResponse;
import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.action.search.SearchScrollRequest;
import org.elasticsearch.action.support.master.AcknowledgedResponse;
import org.elasticsearch.action.update.UpdateRequest;
import org.elasticsearch.action.update.UpdateResponse;
import org.elasticsearch.client.Request;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.Response;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.script.mustache.SearchTemplateRequest;
import org.elasticsearch.script.mustache.SearchTemplateResponse;
import org.elasticsearch.search.builder.SearchSourceBuilder;

/**
 * IElasticSearchClient over the high level REST client. Every call except the fire-and-forget
 * scroll clear goes through the request wrapper (e.g. a circuit breaker).
 */
public class ElasticSearchClient implements IElasticSearchClient {

    /**
     * Policy applied around each wrapped call. It must run the request and return exactly the
     * object the request returned, or throw; any other object fails the unchecked cast and
     * surfaces as a ClassCastException in the caller.
     */
    @FunctionalInterface
    public interface NetworkRequestWrapper {
        Object wrapRequest(NetworkRequest requestToWrap) throws IOException;
    }

    /**
     * A deferred network call. Nothing is sent to the server until the wrapper invokes doRequest.
     */
    @FunctionalInterface
    public interface NetworkRequest {
        Object doRequest() throws IOException;
    }

    private final RestHighLevelClient client;
    private final NetworkRequestWrapper requestWrapper;

    public ElasticSearchClient(RestHighLevelClient client, NetworkRequestWrapper requestWrapper) {
        this.client = client;
        this.requestWrapper = requestWrapper;
    }

    /**
     * The cast is unchecked: T is inferred from the return type of each public method. It holds
     * only while the wrapper passes the request's own result through unchanged.
     */
    @SuppressWarnings("unchecked")
    private <T> T wrap(NetworkRequest request) throws IOException {
        return (T) requestWrapper.wrapRequest(request);
    }

    @Override
    public GetResponse get(GetRequest request) throws IOException {
        // Each public method captures its request in the lambda, so the request is built by the
        // caller but sent only when the wrapper runs it.
        return wrap(() -> client.get(request, RequestOptions.DEFAULT));
    }

    @Override
    public IndexResponse index(IndexRequest request) throws IOException {
        return wrap(() -> client.index(request, RequestOptions.DEFAULT));
    }

    @Override
    public DeleteResponse delete(DeleteRequest request) throws IOException {
        return wrap(() -> client.delete(request, RequestOptions.DEFAULT));
    }

    @Override
    public Response deleteByQuery(String index, SearchSourceBuilder searchSource) throws IOException {
        // Built by hand on the low-level client as a POST to the index's _delete_by_query
        // endpoint, with the search source serialized as the JSON body.
        Request request = new Request("POST", "/" + index + "/_delete_by_query");
        // With conflicts=proceed, Elasticsearch counts version conflicts and keeps deleting
        // instead of aborting the whole operation on the first conflict.
        request.addParameter("conflicts", "proceed");
        request.setEntity(new NStringEntity(searchSource.toString(), ContentType.APPLICATION_JSON));
        return wrap(() -> client.getLowLevelClient().performRequest(request));
    }

    @Override
    public UpdateResponse upsert(UpdateRequest request) throws IOException {
        // Same call as update. Whether a missing document is created depends on the upsert
        // document or the docAsUpsert flag that the caller set on the request.
        return wrap(() -> client.update(request, RequestOptions.DEFAULT));
    }

    @Override
    public UpdateResponse update(UpdateRequest request) throws IOException {
        return wrap(() -> client.update(request, RequestOptions.DEFAULT));
    }

    @Override
    public BulkResponse bulk(BulkRequest request) throws IOException {
        return wrap(() -> client.bulk(request, RequestOptions.DEFAULT));
    }

    @Override
    public SearchResponse search(SearchRequest request) throws IOException {
        return wrap(() -> client.search(request, RequestOptions.DEFAULT));
    }

    @Override
    public SearchResponse searchScroll(SearchScrollRequest request) throws IOException {
        return wrap(() -> client.scroll(request, RequestOptions.DEFAULT));
    }

    @Override
    public void clearScrollAsync(ClearScrollRequest request, ActionListener<ClearScrollResponse> listener) {
        // Not passed through the wrapper: this method returns at once, and the listener later
        // receives the response or the failure on a client thread.
        client.clearScrollAsync(request, RequestOptions.DEFAULT, listener);
    }

    @Override
    public SearchTemplateResponse searchTemplate(SearchTemplateRequest request) throws IOException {
        return wrap(() -> client.searchTemplate(request, RequestOptions.DEFAULT));
    }

    @Override
    public GetStoredScriptResponse getScript(GetStoredScriptRequest request) throws IOException {
        return wrap(() -> client.getScript(request, RequestOptions.DEFAULT));
    }

    @Override
    public AcknowledgedResponse putScript(PutStoredScriptRequest request) throws IOException {
        return wrap(() -> client.putScript(request, RequestOptions.DEFAULT));
    }
}
