/*
 * Serves the /content collection over HTTP with four operations: a session-guarded search, a
 * single add, a delete by filter and a batch upsert. Search text, filter text and sort text are
 * parsed into clauses, handed to the data store, and the resulting page is mapped into response
 * items. The batch upsert validates every item with the shared validator and collects mapping
 * errors while still storing the valid items. It then answers either with the errors and a 400 or
 * with the stored items. For items the store reports as newly created whose URI parses as a
 * TableauResourceIdentifier, permission sets and owners are pushed to the permissions broker, and
 * any that fail are retried in the background on the injected scheduled executor.
 */
package com.vallalor.voltron.resource;

import com.vallalor.voltron.authentication.User;
import com.vallalor.voltron.datastore.ConcurrentUpdateException;
import com.vallalor.voltron.datastore.ContentData;
import com.vallalor.voltron.datastore.IContentDataStore;
import com.vallalor.voltron.datastore.UpsertResult;
import com.vallalor.voltron.expressions.filter.FilterParser;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.IPaging;
import com.vallalor.voltron.expressions.model.IndexPaging;
import com.vallalor.voltron.expressions.model.Page;
import com.vallalor.voltron.expressions.model.Search;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.expressions.sort.SortParser;
import com.vallalor.voltron.location.IUriProvider;
import com.vallalor.voltron.location.TableauResourceIdentifier;
import com.vallalor.voltron.logging.IndexMaxResultWindowException;
import com.vallalor.voltron.logging.LogField;
import com.vallalor.voltron.logging.RequestContextLogger;
import com.vallalor.voltron.permissions.PermissionsBroker;
import com.vallalor.voltron.permissions.PermissionsUpdateFailureException;
import com.vallalor.voltron.representation.ContentRepresentation;
import com.vallalor.voltron.representation.ContentRepresentationV2;
import com.vallalor.voltron.representation.ContentResponse;
import com.vallalor.voltron.representation.PageOf;
import com.vallalor.voltron.representation.Paginator;
import com.vallalor.voltron.representation.QueryRepresentation;
import com.vallalor.voltron.session.SessionRequired;
import com.vallalor.voltron.session.SharedKeyRequired;
import com.vallalor.voltron.types.mapping.MappingError;
import com.vallalor.voltron.types.mapping.MappingResult;
import com.vallalor.voltron.types.registration.IContentRegistration;
import com.vallalor.voltron.utils.PagingUtils;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import javax.annotation.Resource;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.VisibleForTesting;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/content")
public class ContentCollectionResource {
    /**
     * Upper bound on items in one PUT batch; a larger batch, for example 5001 items, is rejected
     * with a 400 before any item is validated.
     */
    public static int MAX_BATCH_SIZE = 5000;
    private static Logger logger = LoggerFactory.getLogger(ContentCollectionResource.class);
    /**
     * Built in the constructor from the same URI provider and registration the resource uses, so
     * batch items are checked against the same rules that later build and map their content.
     */
    private final ContentRepresentationValidator contentRepresentationValidator;
    private IUriProvider uriProvider;
    private IContentRegistration contentRegistration;
    private IContentDataStore dataStore;
    private PermissionsBroker permissionsBroker;
    /**
     * Runs the background permission retries; the test constructor supplies a fresh single-thread
     * scheduled executor here.
     */
    private final ScheduledExecutorService executorService;

    /**
     * Field-injected rather than passed to the constructor, so every use below checks it for null
     * and requests still succeed when no request logger is present.
     */
    @Resource
    private RequestContextLogger requestContextLogger;

    @Autowired
    public ContentCollectionResource(
            IUriProvider uriProvider,
            IContentRegistration contentRegistration,
            IContentDataStore dataStore,
            PermissionsBroker permissionsBroker,
            ScheduledExecutorService executorService)
    {
        this.uriProvider = uriProvider;
        this.contentRegistration = contentRegistration;
        this.dataStore = dataStore;
        this.permissionsBroker = permissionsBroker;
        this.executorService = executorService;
        this.contentRepresentationValidator = new ContentRepresentationValidator(this.uriProvider, this.contentRegistration);
    }

    /**
     * Convenience constructor that creates its own single-thread scheduled executor for retries,
     * so callers need not supply one.
     */
    @VisibleForTesting
    ContentCollectionResource(
            IUriProvider uriProvider,
            IContentRegistration contentRegistration,
            IContentDataStore dataStore,
            PermissionsBroker permissionsBroker)
    {
        this(uriProvider, contentRegistration, dataStore, permissionsBroker,
                Executors.newSingleThreadScheduledExecutor());
    }

    /**
     * Legacy parameters are fallbacks: q stands in for filter and sort stands in for order_by,
     * while page and limit default to index 0 and size 10; the user may be null because the
     * request attribute is optional, and it is passed to the store as is.
     */
    @Deprecated
    @GetMapping
    @SessionRequired
    @com.vallalor.session.SessionRequired
    @ApiOperation(value = "find", consumes = "application/json", produces = "application/json", notes = "search for content")
    public ResponseEntity<PageOf<ContentResponse>> find(@RequestAttribute(name="crass-user", required = false) User user,
                                                        @Deprecated @ApiParam(hidden = true) @RequestParam(name="q") Optional<String> q,
                                                        @ApiParam("filter in Lucene query syntax, e.g. field:value")
                                                                @RequestParam Optional<String> filter,
                                                        @ApiParam("search string in Lucene query syntax")
                                                                @RequestParam Optional<String> search,
                                                        @ApiParam("fields to sort by")
                                                                @RequestParam Optional<String> order_by,
                                                        @Deprecated @ApiParam(hidden = true)
                                                                @RequestParam Optional<String> sort,
                                                        @ApiParam("page number")
                                                                @RequestParam Optional<Long> page,
                                                        @ApiParam("page size")
                                                                @RequestParam Optional<Integer> limit)
    {

        // q is the legacy name for filter, so a request carrying both is ambiguous and is rejected
        // rather than silently picking one.
        if (q.isPresent() && filter.isPresent()) {
            return ResponseEntity.badRequest().build();
        }

        // filter wins over q; when neither is sent, null goes to the parser.
        FilterClause filtering = FilterParser.parse(filter.orElse(q.orElse(null)));
        // Without a search string every document matches, and only the filter narrows the results.
        Search searching = search.isPresent() ? Search.forQuery(search.get()) : Search.MATCH_ALL;
        // order_by takes precedence over the legacy sort parameter.
        Sort sorting = SortParser.parse(order_by.orElse(sort.orElse(null)));

        // Deep pages are refused before any query runs; the message names result item 10000 as the
        // boundary that PagingUtils checks from page and limit.
        if (PagingUtils.pagingLimitAboveESThreshold(page, limit)){
            throw new IndexMaxResultWindowException ("specifying a page past item10000 in the results is not supported, please apply additional filters");
        }

        IPaging paging = IndexPaging.specify().atIndex(page.orElse(0L)).withLimit(limit.orElse(10)).build();

        Page<ContentData> docs = dataStore.search(user, searching, sorting, filtering, paging);
        // Each stored document is turned into a response item, and the paginator wraps the page
        // with the links built by the URI provider.
        Function<ContentData,ContentResponse> representItem = doc -> ContentResponse.fromPersistedContent(doc, uriProvider, contentRegistration);
        Paginator<ContentData,ContentResponse> paginator = new Paginator<>(uriProvider, representItem);
        PageOf<ContentResponse> body = paginator.represent(docs);

        return ResponseEntity.ok(body);
    }

    /**
     * Maps the raw content map through the registration and stores it with its owners; unlike the
     * batch update, no URI is taken from the input, and the answer is either a 201 with a location
     * or a 400 with the mapping errors.
     */
    @Deprecated
    @PostMapping
    @SharedKeyRequired
    @com.vallalor.session.SharedKeyRequired
    public ResponseEntity<?> add(@RequestBody ContentRepresentation input) {

        Map<String, Object> contentMap = input.getContent();
        MappingResult result = contentRegistration.mapToContent(contentMap);
        if (result.isValid()) {
            ContentData.Builder contentDataBuilder = new ContentData.Builder();
            contentDataBuilder.withMappingResult(result);
            contentDataBuilder.withOwners(input.getOwners());
            ContentData doc = contentDataBuilder.build();
            dataStore.add(doc);

            // Built from the same document object that was just passed to the store.
            URI location = ContentResponse.buildContentURI(doc, uriProvider);

            if(requestContextLogger != null) {
                requestContextLogger.log(LogField.MODIFIED_CONTENT, doc.getUri());
            }

            return ResponseEntity.created(location).body(ContentResponse.fromPersistedContent(doc, uriProvider, contentRegistration));
        }
        //Validation Failure returns 400
        System.out.println(String.format("Invalid Content: \nrequest:%s \nresponse:%s",contentMap,result.getMappingErrors()));
        // The 400 body is the list of mapping errors, not a message string.
        return ResponseEntity.badRequest().body(result.getMappingErrors());
    }

    /**
     * Returns 204 after the store's batch delete; a ConcurrentUpdateException from the store
     * propagates to the caller.
     */
    @SharedKeyRequired
    @com.vallalor.session.SharedKeyRequired
    @DeleteMapping
    @ApiOperation(value = "Delete Content", notes = "deletes all content matched by filter", consumes = "application/json", produces = "application/json")
    public ResponseEntity<?> deleteByFilter(@RequestBody QueryRepresentation filter) throws ConcurrentUpdateException {
        // A missing body or a blank filter string is answered with a 400, so it never reaches
        // batchDelete.
        if(filter == null || StringUtils.isBlank(filter.getFilterString())){
            return ResponseEntity.status(400).body("Filter must be provided");
        }

        FilterClause filterClause = FilterParser.parse(filter.getFilterString());
        dataStore.batchDelete(filterClause);
        return ResponseEntity.noContent().build();
    }

    /**
     * When any item fails validation the answer is a 400 carrying only the errors, even though the
     * valid items have already been upserted; on full success the stored items come back with
     * their URIs turned into /content/ paths.
     */
    @SharedKeyRequired
    @com.vallalor.session.SharedKeyRequired
    @PutMapping
    @ApiOperation(value = "update",
            notes = "Batch upsert operation. For each piece of content, if it's uri doesn't exist new content is created. " +
                    "If any items fail validation a 400 will be returned with the error details, but any remaining items that pass " +
                    "validation will be upserted.",
            consumes = "application/json", produces = "application/json")
    public ResponseEntity<?> update (@RequestBody
                                             @ApiParam("Batch of content to update, max batch size 100" +
                                                     ", URI must be in the format \"content/<SITE_LUID>:<CONTENT_TYPE>:<CONTENT_LUID>\" " +
                                                     "for restrictions on content that can be entered refer to the Content " +
                                                     "Resource PUT (update) endpoint.")
                                     List<ContentRepresentationV2> inputBatch) {

        if (inputBatch == null || inputBatch.size() == 0) {
            return ResponseEntity.badRequest().body("contentBatch is null or empty");
        }

        if (inputBatch.size() > MAX_BATCH_SIZE) {
            return ResponseEntity.badRequest().body("contentBatch is to large, max size " + MAX_BATCH_SIZE);
        }

        // Accumulates only the URIs of valid items, each followed by ", "; for example, valid URIs
        // a and b give "[a, b, ]".
        StringBuilder contentUpdatedLogMessage = new StringBuilder("[");
        List<ContentData> batchContentToUpsert = new ArrayList<>();
        List<MappingError> mappingErrors = new ArrayList<>();
        for (ContentRepresentationV2 inputElement : inputBatch) {
            // Null elements are skipped silently and produce no mapping error.
            if (inputElement == null) {
                continue;
            }

            // The validator checks the URI first and only then maps the content fields, so a bad
            // URI yields a single URI error for that item.
            MappingResult result = contentRepresentationValidator.validate(inputElement);
            if (!result.isValid()) {
                // add all mapping errors to mappingErrors, and check the rest of the batch
                mappingErrors.addAll(result.getMappingErrors());
                continue;
            }

            contentUpdatedLogMessage.append(inputElement.getUri());
            contentUpdatedLogMessage.append(", ");

            ContentData.Builder contentDataBuilder = new ContentData.Builder();
            // Unlike add, the caller-supplied URI is set on the document, resolved through the URI
            // provider.
            contentDataBuilder.withUri(inputElement.getUri(), uriProvider);
            contentDataBuilder.withMappingResult(result);
            contentDataBuilder.withOwners(inputElement.getOwners());
            batchContentToUpsert.add(contentDataBuilder.build());
        }
        contentUpdatedLogMessage.append("]");

        // Logged before the store call, so it lists items that passed validation rather than items
        // confirmed as stored.
        if (requestContextLogger != null) {
            requestContextLogger.log(LogField.MODIFIED_CONTENT, contentUpdatedLogMessage.toString());
        }

        List<ContentRepresentationV2> responseBody = new ArrayList<>();
        // The store is not called when every item was null or invalid.
        if (batchContentToUpsert.size() > 0) {
            List<UpsertResult> updatedContentBatch = dataStore.batchUpsert(batchContentToUpsert);
            // The first permission push runs synchronously before the response is built, while
            // failures are retried in the background, so the response does not wait for retries.
            updatePermissionSetsForCreatedContent(updatedContentBatch);
            for (UpsertResult result : updatedContentBatch) {
                ContentRepresentationV2 responseBodyElement = new ContentRepresentationV2();
                // The stored URI is an id; prefixing it turns it back into a path, for example id
                // x becomes /content/x.
                responseBodyElement.setUri(getPathFromId(result.getContentData().getUri()));
                responseBodyElement.setContent(result.getContentData().getFieldData());
                responseBodyElement.setOwners(result.getContentData().getOwners());
                responseBody.add(responseBodyElement);
            }
        }

        // The valid items are already stored at this point; the 400 body carries only the errors,
        // not the stored items.
        if (mappingErrors.size() > 0) {
            return ResponseEntity.badRequest().body(mappingErrors);
        }

        return ResponseEntity.ok(responseBody);
    }

    private String getPathFromId(String id) {
        return "/content/" + id;
    }

    /**
     * Only newly created items whose URI is a TRI are considered; updates to existing content and
     * non-TRI URIs leave permissions untouched.
     */
    private void updatePermissionSetsForCreatedContent(List<UpsertResult> batchContentToUpsert) {
        if (batchContentToUpsert.isEmpty()) {
            return;
        }

        List<TableauResourceIdentifier> createdTriList = new ArrayList<>();
        for (UpsertResult result : batchContentToUpsert) {
            if (result.wasCreated() && TableauResourceIdentifier.isTri(result.getContentData().getUri())) {
                createdTriList.add(TableauResourceIdentifier.parse(result.getContentData().getUri()));
            }
        }

        // A synchronous attempt first, then only the TRIs the broker reported as failed go on to
        // background retries.
        List<TableauResourceIdentifier> failedTris = tryToUpdatePermissions(createdTriList);
        if (!failedTris.isEmpty()) {
            updatePermissionsAsyncWithRetries(failedTris);
        }
    }

    /**
     * Any exception triggers a retry, with delays starting at 3 seconds and doubling up to a
     * 20-second cap, for at most 3 retries: 3, 6 and 12 seconds, four attempts in all; the
     * returned future is not kept, so the caller does not wait.
     */
    private void updatePermissionsAsyncWithRetries(List<TableauResourceIdentifier> tris) {
        RetryPolicy retryPolicy = new RetryPolicy()
                .retryOn(Exception.class)
                .withBackoff(3, 20, TimeUnit.SECONDS)
                .withMaxRetries(3);

        // Shared between the retry listener and the runnable, it holds the list sent on the next
        // attempt and starts with every TRI that failed synchronously.
        AtomicReference<List<TableauResourceIdentifier>> failedTris = new AtomicReference<>(tris);

        // each retry only re-sends the tris that failed on the previous attempt
        Failsafe.with(retryPolicy).with(executorService)
                .onRetry((attempt, throwable) -> attemptToSetTris(failedTris, throwable))
                .run(()-> permissionsBroker.updatePermissionSetsAndOwners(failedTris.get()));
    }

    /**
     * Narrows the list to the broker's reported failures only for a
     * PermissionsUpdateFailureException; any other exception leaves it unchanged, so the same TRIs
     * are sent again.
     */
    private static void attemptToSetTris(AtomicReference<List<TableauResourceIdentifier>> tris, Throwable t) {
        if (t instanceof PermissionsUpdateFailureException) {
            tris.set(((PermissionsUpdateFailureException) t).getFailedTris());
        }
    }

    /**
     * Returns the broker's failed subset, or an empty list on success; only
     * PermissionsUpdateFailureException is caught, so any other exception propagates out of update
     * after the upsert has already happened.
     */
    private List<TableauResourceIdentifier> tryToUpdatePermissions(List<TableauResourceIdentifier> tris) {
        try {
            permissionsBroker.updatePermissionSetsAndOwners(tris);
        } catch (PermissionsUpdateFailureException e) {
            return e.getFailedTris();
        }
        return Collections.emptyList();
    }
}
