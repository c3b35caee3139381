/*
 * Lists the Elasticsearch operations the service uses, mostly taking and returning the request and
 * response types of the high-level client. All methods except clearScrollAsync block until the
 * server answers and may throw IOException.
 */
package com.vallalor.voltron.datastore.elastic;

import java.io.IOException;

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
import org.elasticsearch.client.Response;
import org.elasticsearch.script.mustache.SearchTemplateRequest;
import org.elasticsearch.script.mustache.SearchTemplateResponse;
import org.elasticsearch.search.builder.SearchSourceBuilder;

/**
 * The Elasticsearch calls the content datastore, the query pipelines and the template bootstrap
 * make.
 */
public interface IElasticSearchClient {
    GetResponse get(GetRequest request) throws IOException;

    /**
     * Indexes a document; by default it replaces any existing document with the same id.
     */
    IndexResponse index(IndexRequest request) throws IOException;

    DeleteResponse delete(DeleteRequest request) throws IOException;

    /**
     * Deletes every document of the index matching the query of the source; the raw response
     * holds the "deleted" and "version_conflicts" counts.
     */
    Response deleteByQuery(String index, SearchSourceBuilder searchSource) throws IOException;

    /**
     * Update that creates the document when it does not exist.
     */
    UpdateResponse upsert(UpdateRequest request) throws IOException;

    /**
     * Fails with a not-found error when the document is absent, unless the request itself carries
     * an upsert document or sets docAsUpsert.
     */
    UpdateResponse update(UpdateRequest request) throws IOException;

    BulkResponse bulk(BulkRequest request) throws IOException;

    SearchResponse search(SearchRequest request) throws IOException;

    /**
     * Fetches the next page of a scroll that was started by a search with a scroll keep-alive. The
     * response carries the scroll id to use for the following page.
     */
    SearchResponse searchScroll(SearchScrollRequest request) throws IOException;

    /**
     * Frees the scroll's context on the server. The method returns at once, and the result or
     * failure is reported to the listener.
     */
    void clearScrollAsync(ClearScrollRequest request, ActionListener<ClearScrollResponse> listener);

    /**
     * Runs a search rendered from a mustache template, either stored or inline, filled in with the
     * request's parameters.
     */
    SearchTemplateResponse searchTemplate(SearchTemplateRequest request) throws IOException;

    /**
     * Reads a script stored in the cluster state, such as a search template, by its id.
     */
    GetStoredScriptResponse getScript(GetStoredScriptRequest request) throws IOException;

    /**
     * Stores a script under an id; the response only acknowledges that the write was accepted.
     */
    AcknowledgedResponse putScript(PutStoredScriptRequest request) throws IOException;
}
