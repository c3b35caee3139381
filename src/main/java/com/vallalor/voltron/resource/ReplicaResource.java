/*
 * Serves the replica endpoints used for synchronization: an id-sorted page listing, two cursor
 * iterations over a content type (one store-wide, one within a site), and a batch delete by sync
 * id. Each read endpoint first runs or advances a data-store query. It then passes the resulting
 * ContentData iterator to the private ReplicaPageBuilder, which converts each item to a Replica
 * and fills items, limit and total on a ReplicaSetRepresentation. The listing lets the builder
 * derive its next link from the last sync id, while the iteration endpoints attach a cursor link
 * themselves after build.
 */
package com.vallalor.voltron.resource;

import com.vallalor.voltron.datastore.ConcurrentUpdateException;
import com.vallalor.voltron.datastore.ContentCursor;
import com.vallalor.voltron.datastore.ContentData;
import com.vallalor.voltron.datastore.IContentDataStore;
import com.vallalor.voltron.expressions.filter.FilterParser;
import com.vallalor.voltron.expressions.model.ClauseGroup;
import com.vallalor.voltron.expressions.model.FieldFilterClause;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.IPaging;
import com.vallalor.voltron.expressions.model.IndexPaging;
import com.vallalor.voltron.expressions.model.Page;
import com.vallalor.voltron.expressions.model.Search;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.expressions.sort.SortParser;
import com.vallalor.voltron.location.IUriProvider;
import com.vallalor.voltron.representation.Replica;
import com.vallalor.voltron.representation.ReplicaSetRepresentation;
import com.vallalor.voltron.session.SharedKeyRequired;
import com.vallalor.voltron.types.registration.ContentType;
import com.vallalor.voltron.types.registration.IContentRegistration;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

@RestController
@RequestMapping("/replicas")
public class ReplicaResource {
    /**
     * Page size each endpoint here uses when the request omits its size parameter; it also becomes
     * the limit echoed in the response and in any next link.
     */
    private static final int DEFAULT_REPLICA_PAGE_SIZE = 100;

    /**
     * Collaborators are set once in the constructor and shared by every request; the registration
     * both validates type names and is handed to the builder to convert content into replicas.
     */
    private IContentDataStore dataStore;
    private IUriProvider uriProvider;
    private IContentRegistration contentRegistration;

    public ReplicaResource(IUriProvider uriProvider, IContentRegistration contentRegistration,
                           IContentDataStore dataStore) {
        this.uriProvider = uriProvider;
        this.contentRegistration = contentRegistration;
        this.dataStore = dataStore;
    }

    /**
     * Pages by id rather than by offset: each call asks for items of the type with id greater than
     * startId, sorted by id, always from index 0. Example: type=X, startId=0, pageSize absent
     * gives filter "type:X AND id > 0" and limit 100; if more pages exist and the last replica has
     * sync id 250, the next link carries startId=251.
     */
    @Deprecated
    @GetMapping
    @SharedKeyRequired
    @com.vallalor.session.SharedKeyRequired
    @ApiOperation(value = "Get Replicas", notes = "intended for use with synchronization functionality", produces = APPLICATION_JSON_VALUE)
    public ResponseEntity<?> getReplicas(@RequestParam(name = "type") String contentType,
                                         @RequestParam(name = "startId") int startId,
                                         @RequestParam(name = "pageSize") Optional<Integer> pageSize
    ) {
        // The lookup only validates the name; the raw parameter, not the resolved type, goes into
        // the filter text and the builder.
        ContentType type = contentRegistration.findType(contentType);
        if(type == null) {
            return ResponseEntity.status(400).body("Unknown content type: " + contentType);
        }
        final String sortExpression = "id";
        final String filterExpression = "type:" + contentType + " AND id > " + startId;
        FilterClause filter = FilterParser.parse(filterExpression);
        Sort sorting = SortParser.parse(sortExpression);
        // The index stays 0 because the id filter, not an offset, moves the window forward on each
        // call.
        IPaging paging = IndexPaging.specify().atIndex(0).withLimit(pageSize.orElse(DEFAULT_REPLICA_PAGE_SIZE)).build();

        // No user is passed and the search is MATCH_ALL, so the filter, sort and paging built
        // above decide what comes back.
        final Page<ContentData> docs = dataStore.search(null, Search.MATCH_ALL, sorting, filter, paging);

        // The builder gets contentType so its next link can repeat it, and withUriProvider is
        // required here because docs.morePages() can set hasNext, and build then calls the
        // provider.
        ReplicaSetRepresentation representation = new ReplicaPageBuilder(contentRegistration, contentType)
                .withContentData(docs.iterator())
                .withHasNext(docs.morePages())
                .withPageSize(pageSize.orElse(DEFAULT_REPLICA_PAGE_SIZE))
                .withTotalItems(docs.totalItems())
                .withUriProvider(uriProvider)
                .build();

        return ResponseEntity.ok(representation);
    }

    /**
     * Cursor iteration: the first call, without a cursor, validates the type and opens a cursor,
     * and later calls pass the cursor id back to advance it. A null from advanceCursor is answered
     * with 404. On the continuation branch the path's type text goes to advanceCursor without a
     * registration lookup.
     */
    @Deprecated
    @GetMapping("/{type}/iteration")
    @SharedKeyRequired
    @com.vallalor.session.SharedKeyRequired
    @ApiOperation(value = "Iterate All Replicas", notes = "intended for use with synchronization functionality", produces = APPLICATION_JSON_VALUE)
    public ResponseEntity<?> iterateReplicas(@PathVariable(name = "type") String contentType,
                                             @RequestParam(name = "cursor") Optional<String> iterationId,
                                             @RequestParam(name = "size") Optional<Integer> pageSize) {
        ContentCursor cursor = null;
        int actualPageSize = pageSize.orElse(DEFAULT_REPLICA_PAGE_SIZE);
        if (iterationId.isPresent()) {
            cursor = dataStore.advanceCursor(contentType, actualPageSize, iterationId.get());
            if (cursor == null) {
                return ResponseEntity.notFound().build();
            }
        } else {
            ContentType type = contentRegistration.findType(contentType);
            if (type == null) {
                return ResponseEntity.status(400).body("Unknown content type: " + contentType);
            }
            // Opens with the registered type's name rather than the raw path value.
            cursor = dataStore.openCursor(type.getName(), actualPageSize);
        }

        // The builder gets a null contentType and neither withHasNext nor withUriProvider, so
        // hasNext stays false and build never formats its own link or touches the missing
        // provider; the cursor link is set below instead.
        ReplicaSetRepresentation representation = new ReplicaPageBuilder(contentRegistration, null)
                .withContentData(cursor.getContent().iterator())
                .withPageSize(actualPageSize)
                .withTotalItems(cursor.getTotalHits())
                .build();

        // A next link is added only when the page came back full. Example: size=100 with 100 items
        // gives a link, while 37 items gives none and ends iteration. When the remaining count is
        // an exact multiple of the size, one more call returns an empty page with no link.
        if (representation.getItems().size() > 0 && representation.getItems().size() == actualPageSize) {
            final String nextPathFormat = "/replicas/%s/iteration?cursor=%s&size=%d";
            // The link keeps the caller's type text and the current cursor id, so following it
            // takes the advanceCursor branch.
            String nextPath = String.format(nextPathFormat, contentType, cursor.getId(), actualPageSize);
            representation.setNext(uriProvider.getUriFromPath(nextPath));
        }
        return ResponseEntity.ok(representation);
    }

    /**
     * Same cursor protocol as iterateReplicas, but both openCursor and advanceCursor receive the
     * siteLuid path segment. The next link keeps that segment, so continuation stays scoped to the
     * same site.
     */
    @GetMapping("/{siteLuid}/{type}/iteration")
    @SharedKeyRequired
    @com.vallalor.session.SharedKeyRequired
    @ApiOperation(value = "Iterate Replicas in Site", notes = "intended for use with synchronization functionality", produces = APPLICATION_JSON_VALUE)
    public ResponseEntity<?> iterateReplicasInSite(@PathVariable(name = "type") String contentType,
                                             @PathVariable String siteLuid,
                                             @RequestParam(name = "cursor") Optional<String> iterationId,
                                             @RequestParam(name = "size") Optional<Integer> pageSize) {
        ContentCursor cursor = null;
        int actualPageSize = pageSize.orElse(DEFAULT_REPLICA_PAGE_SIZE);
        if (iterationId.isPresent()) {
            cursor = dataStore.advanceCursor(siteLuid, contentType, actualPageSize, iterationId.get());
            if (cursor == null) {
                return ResponseEntity.notFound().build();
            }
        } else {
            ContentType type = contentRegistration.findType(contentType);
            if (type == null) {
                return ResponseEntity.status(400).body("Unknown content type: " + contentType);
            }
            cursor = dataStore.openCursor(siteLuid, type.getName(), actualPageSize);
        }

        ReplicaSetRepresentation representation = new ReplicaPageBuilder(contentRegistration, null)
                .withContentData(cursor.getContent().iterator())
                .withPageSize(actualPageSize)
                .withTotalItems(cursor.getTotalHits())
                .build();

        // Same full-page rule as the store-wide iteration; the link format adds the site segment
        // ahead of the type.
        if (representation.getItems().size() > 0 && representation.getItems().size() == actualPageSize) {
            final String nextPathFormat = "/replicas/%s/%s/iteration?cursor=%s&size=%d";
            String nextPath = String.format(nextPathFormat, siteLuid, contentType, cursor.getId(), actualPageSize);
            representation.setNext(uriProvider.getUriFromPath(nextPath));
        }
        return ResponseEntity.ok(representation);
    }

    /**
     * Deletes replicas of one type by sync id in a single batchDelete call. A missing or empty
     * body list is rejected with 400 before the type is looked up, and an unknown type also gives
     * 400. Success is 204 with no body; a ConcurrentUpdateException from the store is not caught
     * here.
     */
    @DeleteMapping()
    @SharedKeyRequired
    @com.vallalor.session.SharedKeyRequired
    @ApiOperation(value = "Delete Replicas", notes = "intended for use with synchronization functionality", consumes = APPLICATION_JSON_VALUE, produces = APPLICATION_JSON_VALUE)
    public ResponseEntity<?> deleteReplicas(@RequestParam(name = "type") String contentType,
                                            @RequestBody List<Long> syncIdList) throws ConcurrentUpdateException {

        if (syncIdList == null || syncIdList.isEmpty()) {
            return ResponseEntity.status(400).body("At least one value is required in syncIdList.");
        }

        ContentType type = contentRegistration.findType(contentType);
        if(type == null) {
            return ResponseEntity.status(400).body("Unknown content type: " + contentType);
        }
        // The group built with exclusive() holds two clauses: an id clause whose values are each
        // sync id turned to a string (for example [5, 9] becomes "5", "9") and a type clause
        // carrying the raw type parameter.
        FilterClause searchFilter = new ClauseGroup.Builder().exclusive()
            .withClause(new FieldFilterClause.Builder()
                .onField("id")
                .withComparison(":")
                .withValues(syncIdList.stream()
                    .map(Object::toString)
                    .collect(Collectors.toList()))
                .build())
            .withClause(new FieldFilterClause.Builder()
                .onField("type")
                .withComparison(":")
                .withValue(contentType)
                .build())
            .build();
        dataStore.batchDelete(searchFilter);
        return ResponseEntity.noContent().build();
    }

    /**
     * Fills a single ReplicaSetRepresentation that is created with the builder and returned by
     * build, so one instance serves one response. Only the id listing supplies hasNext and a
     * provider.
     */
    private static class ReplicaPageBuilder {
        /**
         * Next-link path for the id listing; its parameter names must match getReplicas' type,
         * startId and pageSize.
         */
        private static final String URI_TEMPLATE = "/replicas?type=%s&startId=%d&pageSize=%d";

        private ReplicaSetRepresentation page = new ReplicaSetRepresentation();
        private String contentType;
        private boolean hasNext;
        /**
         * One past the last sync id seen by withContentData; build reads it only when hasNext is
         * true.
         */
        private long startId;
        private IUriProvider uriProvider;
        private IContentRegistration contentRegistration;

        public ReplicaPageBuilder(IContentRegistration contentRegistration, String contentType) {
            this.contentRegistration = contentRegistration;
            this.contentType = contentType;
        }

        /**
         * Consumes the iterator completely, converting each ContentData in order and keeping the
         * sync id of the last one. getReplicas sorts by id, so there the last is the highest. An
         * empty iterator leaves lastSyncId at 0 and the list empty.
         */
        public ReplicaPageBuilder withContentData(Iterator<ContentData> contentData) {
            long lastSyncId = 0;
            List<Replica> replicaList = new ArrayList<>();
            while(contentData.hasNext()) {
                Replica next = Replica.convertToReplica(contentData.next(), contentRegistration);
                lastSyncId = next.getSyncId();
                replicaList.add(next);
            }
            page.setItems(replicaList);
            // Example: sync ids 3, 7, 12 give startId 13; no items give startId 1.
            startId = lastSyncId + 1;
            return this;
        }

        public ReplicaPageBuilder withHasNext(boolean hasNext) {
            this.hasNext = hasNext;
            return this;
        }

        public ReplicaPageBuilder withPageSize(int pageSize) {
            page.setLimit(pageSize);
            return this;
        }

        public ReplicaPageBuilder withTotalItems(long totalItems) {
            page.setTotal(totalItems);
            return this;
        }

        public ReplicaPageBuilder withUriProvider(IUriProvider uriProvider) {
            this.uriProvider = uriProvider;
            return this;
        }

        /**
         * The link uses contentType, startId and the limit from withPageSize, so withContentData
         * and withPageSize must run before build, and uriProvider must be set whenever hasNext is
         * true.
         */
        public ReplicaSetRepresentation build() {
            if (hasNext) {
                String path = String.format(URI_TEMPLATE, contentType, startId, page.getLimit());
                page.setNext(uriProvider.getUriFromPath(path));
            }
            return page;
        }

    }
}
