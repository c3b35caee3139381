/*
 * Stores, reads and deletes content documents in an Elasticsearch index, always addressed through
 * the alias from searchIndexName, and converts them to and from ContentData with the mapper.
 * Single writes go straight to the client; bulk writes collect one UpdateRequest per item into a
 * BulkRequest and treat any failed item as a failure of the whole call. Cursors wrap the scroll
 * API: openCursor starts a scroll and advanceCursor continues it with the id from the previous
 * cursor, and the scroll is released once a page comes back short. Searches and autocompletion
 * build a fresh QueryPipelineContext per call and read their results back from it after a pipeline
 * runs.
 */
package com.vallalor.voltron.datastore.elastic;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.vallalor.voltron.authentication.User;
import com.vallalor.voltron.datastore.CompletionData;
import com.vallalor.voltron.datastore.CompletionRequest;
import com.vallalor.voltron.datastore.ConcurrentUpdateException;
import com.vallalor.voltron.datastore.ContentCursor;
import com.vallalor.voltron.datastore.ContentData;
import com.vallalor.voltron.datastore.DocumentMissingException;
import com.vallalor.voltron.datastore.IContentDataStore;
import com.vallalor.voltron.datastore.Json;
import com.vallalor.voltron.datastore.PartialContentData;
import com.vallalor.voltron.datastore.PartialUpdateResult;
import com.vallalor.voltron.datastore.SearchResults;
import com.vallalor.voltron.datastore.SearchSpec;
import com.vallalor.voltron.datastore.UpsertResult;
import com.vallalor.voltron.datastore.UserScope;
import com.vallalor.voltron.datastore.elastic.index.SearchIndexName;
import com.vallalor.voltron.datastore.elastic.query.SearchSourceFactory;
import com.vallalor.voltron.datastore.elastic.query.SearchSourceSpec;
import com.vallalor.voltron.expressions.filter.FilterParser;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.IPaging;
import com.vallalor.voltron.expressions.model.IndexPaging;
import com.vallalor.voltron.expressions.model.Page;
import com.vallalor.voltron.expressions.model.Search;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.expressions.sort.SortParser;
import com.vallalor.voltron.request.IQueryPipeline;
import com.vallalor.voltron.request.QueryPipelineContext;
import com.vallalor.voltron.request.QueryPipelineProvider;
import com.vallalor.voltron.stats.MessageBusMetrics.ICounterPublisher;
import com.vallalor.voltron.stats.MessageBusMetrics.MessageBusStatsEvents;
import com.vallalor.voltron.types.registration.ContentType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import org.apache.http.util.EntityUtils;
import org.elasticsearch.ElasticsearchException;
import org.elasticsearch.ElasticsearchStatusException;
import org.elasticsearch.action.ActionListener;
import org.elasticsearch.action.DocWriteResponse;
import org.elasticsearch.action.bulk.BulkItemResponse;
import org.elasticsearch.action.bulk.BulkRequest;
import org.elasticsearch.action.bulk.BulkResponse;
import org.elasticsearch.action.delete.DeleteRequest;
import org.elasticsearch.action.get.GetRequest;
import org.elasticsearch.action.get.GetResponse;
import org.elasticsearch.action.index.IndexRequest;
import org.elasticsearch.action.search.ClearScrollRequest;
import org.elasticsearch.action.search.ClearScrollResponse;
import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.action.search.SearchScrollRequest;
import org.elasticsearch.action.update.UpdateRequest;
import org.elasticsearch.action.update.UpdateResponse;
import org.elasticsearch.client.Response;
import org.elasticsearch.rest.RestStatus;
import org.elasticsearch.search.SearchHit;
import org.elasticsearch.search.builder.SearchSourceBuilder;
import org.elasticsearch.search.sort.SortOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElasticContentDataStore implements IContentDataStore {

    /**
     * Passed to Elasticsearch as retry_on_conflict, so the server retries a single update up to
     * three times when the document's version changes between its read and its write.
     */
    private static final int RETRY_ON_CONFLICT_COUNT = 3;
    /**
     * Scroll keep-alive sent on both the opening search and each scroll request, so a cursor stays
     * usable only if it is advanced within ten minutes of the previous page.
     */
    private static final String cursorScrollTimeout = "10m";
    private static final Logger LOGGER = LoggerFactory.getLogger(ElasticContentDataStore.class);
    private final ElasticContentDataMapper mapper;
    private final IElasticSearchClient restClient;
    private final ICounterPublisher counterPublisher;
    private final SearchSourceFactory searchSourceFactory;
    private final SearchIndexName searchIndexName;
    private final QueryPipelineProvider queryPipelineProvider;

    public ElasticContentDataStore(
            ElasticContentDataMapper elasticMapper,
            IElasticSearchClient elasticRestClient,
            SearchSourceFactory searchSourceFactory,
            ICounterPublisher counterPublisher,
            SearchIndexName searchIndexName,
            QueryPipelineProvider queryPipelineProvider
    ) {
        this.searchSourceFactory = searchSourceFactory;
        this.mapper = elasticMapper;
        this.restClient = elasticRestClient;
        this.counterPublisher = counterPublisher;
        this.searchIndexName = searchIndexName;
        this.queryPipelineProvider = queryPipelineProvider;
    }

    @Override
    public ContentData findOne(String uri) {
        // The alias is the index and the uri is the document id, so a lookup is a direct get by id
        // rather than a search.
        GetRequest getRequest = new GetRequest(searchIndexName.alias(), uri);
        try {
            GetResponse getResponse = restClient.get(getRequest);

            // A missing document gives null rather than an exception; only a failure of the call
            // itself, or of the mapping, ends up in the RuntimeException below.
            if (!getResponse.isExists()) {
                return null;
            }

            return mapper.fromElasticMap(getResponse.getId(), getResponse.getSourceAsMap());
        } catch (Exception ex) {
            throw new RuntimeException("elasticsearch failed to retrieve uri: " + uri, ex);
        }
    }

    /**
     * Writes the content under the given uri, replacing any document that already has that id. The
     * uri is also set on the caller's object before mapping, so the stored source and the argument
     * both carry it.
     */
    public ContentData add(ContentData content, String uri) {
        content.setUri(uri);
        // Type and version are read before indexing so the returned ContentData can be built from
        // the input alone, without reading the stored document back.
        ContentType type = content.getType();
        int contentVersion = content.getContentVersion();

        Map<String, Object> inputDoc = mapper.toElasticMap(content);

        try {
            IndexRequest request = new IndexRequest(searchIndexName.alias());

            request.id(uri);
            request.source(inputDoc);
            this.restClient.index(request);
        } catch (Exception e) {
            throw new RuntimeException("elasticsearch failed to index: ", e);
        }

        return new ContentData.Builder()
                .withUri(uri)
                .withContentType(type)
                .withContentVersion(contentVersion)
                .withFieldData(content.getFieldData())
                .build();
    }

    @Override
    public ContentData add(ContentData content) {
        // A random UUID gives each call a new document id, so calling this twice with the same
        // content stores two documents.
        String uri = UUID.randomUUID().toString();
        return add(content, uri);
    }

    @Override
    public void delete(String contentUri) {
        // Deleting by id sends a single request; unlike batchDelete, no version-conflict count is
        // checked here.
        DeleteRequest deleteRequest = new DeleteRequest(searchIndexName.alias(), contentUri);
        try {
            this.restClient.delete(deleteRequest);
        } catch (IOException e) {
            throw new RuntimeException("elasticsearch failed to delete: ", e);
        }
    }

    @Override
    public int batchDelete(FilterClause filter) throws ConcurrentUpdateException {

        // The cross-site admin scope is used so that the filter alone decides which documents the
        // delete-by-query reaches.
        SearchSourceBuilder searchSourceBuilder = searchSourceFactory.create(
                new SearchSourceSpec().withFilters(filter),
                UserScope.CROSS_SITE_ADMIN_SCOPE
        );

        ObjectNode node;

        try {
            LOGGER.debug("deleteByQuery:" + searchSourceBuilder.toString());
            final Response elasticResponse =
                this.restClient.deleteByQuery(searchIndexName.alias(), searchSourceBuilder);

            // The raw delete-by-query response is read as JSON because the counts needed below
            // come from its body, not from a typed response object.
            String responseBody = EntityUtils.toString(elasticResponse.getEntity());
            node = (ObjectNode) Json.reader().readTree(responseBody);

        } catch (Exception ex) {
            throw new RuntimeException("elasticsearch failed to bulk delete: ", ex);
        }

        int deletedDocs = node.get("deleted").asInt(0);
        int conflicts = node.get("version_conflicts").asInt(0);
        // For example, a body with deleted 8 and version_conflicts 2 throws with both numbers in
        // the message; only a body with zero conflicts returns the deleted count.
        if (conflicts > 0) {
            throw new ConcurrentUpdateException(String.format("Version conflicts detected. %d documents deleted, %d documents could not be deleted due to version conflicts.", deletedDocs, conflicts));
        }
        return node.get("deleted").asInt(0);
    }

    @Override
    public UpsertResult update(ContentData content) {
        // CREATED means the upsert found no document with that uri and inserted one; an update of
        // an existing document leaves this false.
        boolean contentCreated = false;
        try {
            UpdateRequest request = buildUpsertRequest(content);
            UpdateResponse response =this.restClient.upsert(request);
            contentCreated = (response.getResult() == DocWriteResponse.Result.CREATED);
        } catch (Exception e) {
            throw new RuntimeException("elasticsearch failed to upsert: ", e);
        }

        // The returned content is rebuilt from the input, including owners, not from what
        // Elasticsearch stored.
        ContentData upsertContent = buildUpsertResponse(content);
        return new UpsertResult(upsertContent, contentCreated);
    }

    @Override
    public PartialUpdateResult update(PartialContentData partialContent) {
        try {
            UpdateRequest request = buildPartialUpdateRequest(partialContent);
            // A partial update sets no upsert, so a uri with no document makes Elasticsearch
            // answer with NOT_FOUND, which is handled below.
            UpdateResponse response = this.restClient.update(request);
            // NOOP is reported when the merged fields equal the stored ones, so the caller can
            // tell an unchanged document from a written one.
            return new PartialUpdateResult.Builder()
                    .withIsNoOp(response.getResult() == DocWriteResponse.Result.NOOP)
                    .withIsError(false)
                    .withTri(response.getId())
                    .build();
        } catch (ElasticsearchException e) {
            // Both branches bump a metrics counter first; NOT_FOUND becomes
            // DocumentMissingException so callers can tell a missing target from other
            // Elasticsearch errors, which are rethrown as they are.
            if (e.status().equals(RestStatus.NOT_FOUND)) {
                this.counterPublisher.updateCounter(MessageBusStatsEvents.DOCUMENT_MISSING_ERROR_ES);
                throw new DocumentMissingException("Document not found", e);
            } else {
                this.counterPublisher.updateCounter(MessageBusStatsEvents.ELASTIC_SEARCH_EXCEPTION);
                throw e;
            }
        } catch (Exception e) {
            throw new RuntimeException("elasticsearch failed to update: ", e);
        }
    }

    @Override
    public List<UpsertResult> batchUpsert(List<ContentData> contentItems) {
        // An empty list returns an empty result without calling Elasticsearch, since a BulkRequest
        // with no actions is not sent.
        if (contentItems.isEmpty()) {
            LOGGER.info("At least one value is required in contentItems.");
            return Collections.emptyList();
        }
        // Duplicate uris collapse into one document; the last item wins.
        Map<String, ContentData> contentDataMap = contentItems.stream().collect(Collectors.toMap(ContentData::getUri, e -> e, (oldItem, newItem) -> newItem));

        BulkResponse bulkResponse;
        try {
            BulkRequest request = new BulkRequest();
            // Iterating the map's values means the request order, and so the result order, follows
            // the map and not the input list.
            for (ContentData content : contentDataMap.values()) {
                    request.add(buildUpsertRequest(content));
            }
            // Failsafe retries the whole bulk request once after a one-second delay on any
            // exception, so at most two attempts are made; a second failure is wrapped below.
            bulkResponse = Failsafe.with(new RetryPolicy().retryOn(Exception.class)
                    .withDelay(1, TimeUnit.SECONDS)
                    .withMaxRetries(1))
                    .get(() -> this.restClient.bulk(request));

        } catch (Exception e) {
            throw new RuntimeException("elasticsearch failed to bulk upsert : " + e.getMessage(), e);
        }

        // Must run before the results loop, since a failed item has no response whose result could
        // be read.
        handleBulkFailures(bulkResponse);

        List<UpsertResult> upsertedContent = new ArrayList<>();
        for (BulkItemResponse itemResponse : bulkResponse.getItems()) {
            // Each item response is matched back to its input by id; because duplicates were
            // collapsed, a uri given twice yields a single result built from its last occurrence.
            upsertedContent.add(new UpsertResult(buildUpsertResponse(contentDataMap.get(itemResponse.getId())),
                    itemResponse.getResponse().getResult() == DocWriteResponse.Result.CREATED));
        }

        return upsertedContent;
    }

    @Override
    public List<PartialUpdateResult> batchUpdate(List<PartialContentData> partials) {
        // Unlike batchUpsert there is no retry, and duplicate uris are not collapsed, so each
        // partial becomes its own update action in list order.
        if (partials.isEmpty()) {
            LOGGER.info("At least one value is required in partials.");
            return Collections.emptyList();
        }

        BulkResponse bulkResponse;
        try {
            BulkRequest request = new BulkRequest();
            for (PartialContentData partial : partials) {
                request.add(buildPartialUpdateRequest(partial));
            }
            bulkResponse = this.restClient.bulk(request);
        } catch (Exception e) {
            throw new RuntimeException("elasticsearch failed to bulk upsert : ", e);
        }

        handleBulkFailures(bulkResponse);
        // One result per bulk item, in the order of the partials; the null check keeps isNoOp
        // false for an item that has no response.
        return Arrays.stream(bulkResponse.getItems())
                .map(response ->
                        new PartialUpdateResult.Builder()
                                .withIsNoOp(response.getResponse() != null && response.getResponse().getResult() == DocWriteResponse.Result.NOOP)
                                .withIsError(response.getFailure() != null).withTri(response.getId())
                                .build()).collect(Collectors.toList());
    }

    /**
     * Throws when any item in the bulk failed, so callers only ever see all-succeeded responses.
     */
    private void handleBulkFailures(BulkResponse bulkResponse) {
        //throw exception if there are failures
        if (bulkResponse.hasFailures()) {
            String upsertError = "elasticsearch bulk upsert did not fully succeed : ";

            for (BulkItemResponse bulkItemResponse : bulkResponse) {
                if (bulkItemResponse.isFailed()) {
                    // For each failed item the full failure message of the bulk response is
                    // appended, so the text repeats once per failed item.
                    upsertError += "\n\n --> " + bulkResponse.buildFailureMessage();
                }
            }

            throw new RuntimeException(upsertError);
        }
    }

    /**
     * docAsUpsert makes the same request update an existing document or create one from the same
     * map when the uri is absent.
     */
    private UpdateRequest buildUpsertRequest(ContentData content) {
        Map<String, Object> inputDoc = mapper.toElasticMap(content);

        UpdateRequest request = new UpdateRequest(searchIndexName.alias(), content.getUri());
        request.doc(inputDoc);
        request.docAsUpsert(true);
        request.retryOnConflict(RETRY_ON_CONFLICT_COUNT);
        return request;
    }

    /**
     * Only the fields the mapper puts in the partial map are merged into the stored document;
     * other stored fields keep their values.
     */
    private UpdateRequest buildPartialUpdateRequest(PartialContentData partial) {
        Map<String, Object> partialDoc = mapper.toPartialElasticMap(partial);
        UpdateRequest request = new UpdateRequest(searchIndexName.alias(), partial.getUri());
        request.doc(partialDoc);
        request.retryOnConflict(RETRY_ON_CONFLICT_COUNT);
        return request;
    }

    /**
     * Copies uri, type, version, field data and owners into a new ContentData for the caller.
     */
    private ContentData buildUpsertResponse(ContentData content) {
        return new ContentData.Builder()
                .withUri(content.getUri())
                .withContentType(content.getType())
                .withContentVersion(content.getContentVersion())
                .withFieldData(content.getFieldData())
                .withOwners(content.getOwners())
                .build();
    }

    @Override
    public Page<ContentData> search(@Nullable User user, Search search, Sort sort, FilterClause filter, IPaging paging) {
        // Bundles the separate arguments into a SearchSpec and runs it through the default
        // pipeline, returning only the page of documents from the results.
        SearchResults results = search(user, new SearchSpec.SearchSpecBuilder().withSearch(search).withFilter(filter).withSort(sort).withPaging(paging).build());
        return results.getDocs();
    }

    @Override
    public ContentCursor openCursor(String contentType, int size) {
        // Cursor filter selects every document of one type; the page size given here is also the
        // size each scroll page returns.
        SearchSourceSpec spec = new SearchSourceSpec().withFilters(FilterParser.parse("type:" + contentType))
                .withPaging(IndexPaging.firstPage(size))
                .withSort(SortParser.parse("id"));
        return openCursor(spec, contentType, size);
    }

    @Override
    public ContentCursor openCursor(String siteLuid, String contentType, int size) {
        // The siteLuid is wrapped in quotes inside the filter text, while the content type is
        // inserted unquoted.
        SearchSourceSpec spec = new SearchSourceSpec().withFilters(FilterParser.parse("siteLuid:\"" + siteLuid + "\" AND type:" + contentType))
                .withPaging(IndexPaging.firstPage(size))
                .withSort(SortParser.parse("id"));
        return openCursor(spec, contentType, size);
    }

    private ContentCursor openCursor(SearchSourceSpec spec, String contentType, int size) {
        SearchSourceBuilder searchSourceBuilder = searchSourceFactory.create(spec, UserScope.CROSS_SITE_ADMIN_SCOPE);
        // An ascending uri sort is added to whatever sort the factory produced, so pages follow a
        // fixed order across scroll requests.
        searchSourceBuilder.sort("uri", SortOrder.ASC);
        SearchRequest request = new SearchRequest(searchIndexName.alias());
        // Setting a scroll turns this search into the first page of a scroll; its scroll id
        // becomes the cursor id.
        request.scroll(cursorScrollTimeout);
        request.source(searchSourceBuilder);
        LOGGER.debug("Request to elasticsearch - " + request.source().toString());
        try {
            org.elasticsearch.action.search.SearchResponse response =
                this.restClient.search(request);
            return getContentCursor(size, response, contentType);
        } catch (IOException e) {
            throw new RuntimeException("elasticsearch failed to open the cursor: ", e);
        }
    }

    /**
     * Pass in the returned cursor's {@code getId()} value as {@code cursorId}
     * in order to fetch the next set of results. This should be used repeatedly until an empty
     * result is returned from this method or the scroll is no longer found, in which case null is returned.
     * Please see javadocs in {@link IContentDataStore#advanceCursor(String, int, String)} on more details
     * for proper usage.
     */
    @Override
    public ContentCursor advanceCursor(String contentType, int size, String cursorId) {
        SearchScrollRequest request = new SearchScrollRequest();
        // Each scroll request renews the keep-alive, so every page resets the ten-minute window.
        request.scrollId(cursorId);
        request.scroll(cursorScrollTimeout);

        try {
            org.elasticsearch.action.search.SearchResponse response =
                this.restClient.searchScroll(request);
            return getContentCursor(size, response, contentType);
        } catch (IOException e) {
            throw new RuntimeException("elasticsearch failed to advance the cursor: ", e);
        } catch (ElasticsearchStatusException e) {
            // NOT_FOUND means the scroll is gone, either expired or already cleared after a short
            // page, and is reported as null; any other status is rethrown.
            if (e.status() == RestStatus.NOT_FOUND) {
                return null; // If the thrown exception has a status of NOT_FOUND, just return null.
            } else {
                throw e;
            }
        }
    }

    @Override
    public ContentCursor advanceCursor(String siteLuid, String contentType, int size, String cursorId) {
        return advanceCursor(contentType, size, cursorId);
    }

    /**
     * Maps one page of hits to ContentData and releases the scroll when the page is the last one.
     */
    private ContentCursor getContentCursor(
            int size,
            org.elasticsearch.action.search.SearchResponse response,
            String contentType) throws IOException {
        // An empty page keeps the shared empty list; a new list is created only when there are
        // hits to add.
        Collection<ContentData> content = Collections.emptyList();
        int hitCount = response.getHits().getHits().length;

        if (hitCount > 0) {
            content = new ArrayList<>();

            for (SearchHit hit : response.getHits()) {
                content.add(mapper.fromElasticMap(hit.getId(), hit.getSourceAsMap(), hit.getScore()));
            }
        }

        // The last page has been reached, so the scroll is released.
        if (hitCount == 0 || hitCount < size) {
            ClearScrollRequest clearScrollRequest = new ClearScrollRequest();
            clearScrollRequest.addScrollId(response.getScrollId());
            // Clearing is asynchronous and its outcome is only logged, so the cursor is returned
            // without waiting for it.
            this.restClient.clearScrollAsync(clearScrollRequest, getClearScrollListener(contentType));
        }

        ContentCursor cursor = new ContentCursor();
        cursor.setContent(content);
        // This could be the same value as the initializing request's id,
        // but it could be a new one as well.
        cursor.setId(response.getScrollId());
        // Total hits of the whole scroll, not of this page, so it stays the same across pages of
        // one cursor.
        cursor.setTotalHits(response.getHits().getTotalHits().value);
        return cursor;
    }

    private ActionListener<ClearScrollResponse> getClearScrollListener(String contentType) {
        return new ActionListener<ClearScrollResponse>() {
            @Override
            public void onResponse(ClearScrollResponse clearScrollResponse) {
                LOGGER.info("Clear search scroll completed for " + contentType);
            }

            @Override
            public void onFailure(Exception ex) {
                // A NOT_FOUND on clear means the scroll no longer exists, for example it had
                // already expired, so it is ignored rather than logged as an error.
                if (ex instanceof ElasticsearchStatusException && ((ElasticsearchStatusException) ex).status() == RestStatus.NOT_FOUND) {
                    return;
                }

                LOGGER.error("There was an error while trying to clear the elastic search scroll for "
                        + contentType, ex);
            }
        };
    }

    /**
     * @param user The user set on the query pipeline context.
     * @param searchSpec The search specification.
     * @return The search results.
     */
    @Override
    public SearchResults search(@Nullable User user, SearchSpec searchSpec) {
        // A new context is built for each call, so nothing carries over between searches; the
        // pipeline writes its results into the context, and they are read back from there.
        QueryPipelineContext pipelineContext = getQueryPipelineContext(searchSpec, user);
        final IQueryPipeline queryPipeline = queryPipelineProvider.getDefaultQueryPipeline(pipelineContext);
        queryPipeline.execute(pipelineContext);
        return pipelineContext.getResponseContext().getSearchResults();
    }

    /**
     * @param user The user set on the query pipeline context.
     * @param searchSpec The search specification.
     * @param queryPipeline The query pipeline to run the operation on.
     * @return The search results.
     */
    @Override
    public SearchResults search(@Nullable User user, SearchSpec searchSpec, IQueryPipeline queryPipeline) {
        // Same as the other search, except the caller chooses the pipeline instead of the
        // provider's default one.
        QueryPipelineContext pipelineContext = getQueryPipelineContext(searchSpec, user);
        queryPipeline.execute(pipelineContext);
        return pipelineContext.getResponseContext().getSearchResults();
    }

    /**
     * @param request Completion request specifying the query used for autocompletion.
     * @param queryPipeline The query pipeline to run the operation on.
     * @return Completion results.
     */
    @Override
    public CompletionData autocomplete(CompletionRequest request, IQueryPipeline queryPipeline) {
        // Completion results come back through the response context, the same way as search
        // results.
        QueryPipelineContext pipelineContext = getAutocompletePipelineContext(request);
        queryPipeline.execute(pipelineContext);
        return pipelineContext.getResponseContext().getCompletionData();
    }

    /**
     * Copies each part of the spec into the request context and the user into the user context; a
     * null user is passed through as it is.
     */
    private QueryPipelineContext getQueryPipelineContext(SearchSpec searchSpec, User user) {
        QueryPipelineContext pipelineContext = new QueryPipelineContext();
        pipelineContext.getRequestContext().setSearch(searchSpec.getSearch());
        pipelineContext.getRequestContext().setFilter(searchSpec.getFilter());
        pipelineContext.getRequestContext().setSort(searchSpec.getSort());
        pipelineContext.getRequestContext().setPaging(searchSpec.getPaging());
        pipelineContext.getRequestContext().setAggregations(searchSpec.getAggregations());
        pipelineContext.getRequestContext().setCollapse(searchSpec.getCollapse());
        pipelineContext.getRequestContext().setTrackTotalHits(searchSpec.getTrackTotalHits());
        pipelineContext.getUserContext().setUser(user);
        return pipelineContext;
    }

    private QueryPipelineContext getAutocompletePipelineContext(CompletionRequest request) {
        QueryPipelineContext pipelineContext = new QueryPipelineContext();
        // A fresh CompletionRequest is built with only the limit and query, so any other settings
        // on the caller's request do not reach the pipeline.
        CompletionRequest completionRequest = new CompletionRequest();
        completionRequest.setLimit(request.getLimit());
        completionRequest.setQuery(request.getQuery());
        pipelineContext.getRequestContext().setCompletionRequest(completionRequest);
        return pipelineContext;
    }
}
