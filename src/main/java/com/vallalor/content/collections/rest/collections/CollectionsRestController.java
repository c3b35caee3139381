/*
 * Serves the collections HTTP API on top of CollectionsService. Most handlers turn the session
 * request attribute into a UserInfo and push session details into the logging MDC. They then check
 * path and query input, call the service, and map service results into REST models. The batch
 * endpoints (update, delete, add items, remove items) turn each failing entry into a
 * CollectionError and still answer 200 with the successes and errors side by side. Per-site
 * feature flags, keyed by the caller's site luid, pick the sort whitelist, gate item search and
 * field counts, and decide whether visibility can be set. Handlers that start with
 * AuthorizationUtil.allowInternalOnly serve internal needs such as ownership transfer, reindexing,
 * counts and sync tokens.
 */
package com.vallalor.content.collections.rest.collections;

import com.google.common.base.Strings;
import com.vallalor.content.collections.PublicApi;
import com.vallalor.content.collections.common.types.ErroredItem;
import com.vallalor.content.collections.common.types.Paging;
import com.vallalor.content.collections.common.types.UseableType;
import com.vallalor.content.collections.common.types.Visibility;
import com.vallalor.content.collections.config.AppConfig;
import com.vallalor.content.collections.config.FeatureFlagServiceConfig;
import com.vallalor.content.collections.contentexploration.ContentExplorationService;
import com.vallalor.content.collections.logging.LogField;
import com.vallalor.content.collections.logging.MDCContext;
import com.vallalor.content.collections.logging.RequestContextLogger;
import com.vallalor.content.collections.rest.AuthorizationUtil;
import com.vallalor.content.collections.rest.collections.model.AddCollectionItemsResponse;
import com.vallalor.content.collections.rest.collections.model.BatchUpdateCollectionModel;
import com.vallalor.content.collections.rest.collections.model.BatchUpdateCollectionModels;
import com.vallalor.content.collections.rest.collections.model.CollectionAddItemModel;
import com.vallalor.content.collections.rest.collections.model.CollectionAddItemsList;
import com.vallalor.content.collections.rest.collections.model.CollectionDeleteResponseModel;
import com.vallalor.content.collections.rest.collections.model.CollectionError;
import com.vallalor.content.collections.rest.collections.model.CollectionErrorCode;
import com.vallalor.content.collections.rest.collections.model.CollectionItemModel;
import com.vallalor.content.collections.rest.collections.model.CollectionModel;
import com.vallalor.content.collections.rest.collections.model.CollectionOrderItemListModel;
import com.vallalor.content.collections.rest.collections.model.CollectionRemoveItemsList;
import com.vallalor.content.collections.rest.collections.model.CreateCollectionModel;
import com.vallalor.content.collections.rest.collections.model.FieldValueModel;
import com.vallalor.content.collections.rest.collections.model.FieldValueModels;
import com.vallalor.content.collections.rest.collections.model.GetCollectionResultModel;
import com.vallalor.content.collections.rest.collections.model.RemoveCollectionItemsResponse;
import com.vallalor.content.collections.rest.collections.model.SiteIdToSiteLuidMapModel;
import com.vallalor.content.collections.rest.collections.model.TransferCollectionsOwnershipModel;
import com.vallalor.content.collections.rest.collections.model.UpdateCollectionResponseModel;
import com.vallalor.content.collections.rest.exception.CollectionNotFoundException;
import com.vallalor.content.collections.rest.exception.InvalidDescriptionException;
import com.vallalor.content.collections.rest.exception.InvalidFilterValuesException;
import com.vallalor.content.collections.rest.exception.InvalidNameException;
import com.vallalor.content.collections.rest.exception.ItemLimitException;
import com.vallalor.content.collections.rest.exception.PermissionDeniedException;
import com.vallalor.content.collections.rest.exception.UnsupportedPublicVisibilityException;
import com.vallalor.content.collections.rest.model.PageOf;
import com.vallalor.content.collections.rest.model.Paginator;
import com.vallalor.content.collections.service.SortAndFilterHelpers;
import com.vallalor.content.collections.service.UserInfo;
import com.vallalor.content.collections.service.collections.CollectionsService;
import com.vallalor.content.collections.service.collections.model.AddRemoveItemsResult;
import com.vallalor.content.collections.service.collections.model.Collection;
import com.vallalor.content.collections.service.collections.model.CollectionItem;
import com.vallalor.content.collections.service.collections.model.DeleteResult;
import com.vallalor.content.collections.service.collections.model.GetCollectionResult;
import com.vallalor.content.collections.service.collections.utils.Validators;
import com.vallalor.content.collections.service.users.IUsersService;
import com.vallalor.featureflag.IFeatureFlagService;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.voltron.expressions.ParserException;
import com.vallalor.voltron.expressions.filter.FilterParser;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.Page;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.expressions.model.UnknownFieldException;
import com.vallalor.voltron.expressions.sort.SortParser;
import com.vallalor.voltron.session.SessionModel;
import com.vallalor.voltron.session.SessionRequired;
import com.vallalor.voltron.types.registration.ContentType;
import com.vallalor.voltron.types.registration.IContentRegistration;

import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.http.nio.reactor.IOReactorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import tableau.content.sync.IOriginal;

/**
 * Every handler reads the session from the "crass-session-model" request attribute with
 * required=false, so Spring passes null rather than rejecting the request when the attribute is
 * absent.
 */
@RestController
@Tag(name = "Collections", description = "Retrieve and manipulate collections")
public class CollectionsRestController {
    /**
     * Names of path variables and query parameters shared by the mappings below; changing one
     * renames the public parameter for every endpoint that uses it.
     */
    private static final String COLLECTION_LUID_PATH_PARAMETER = "luid";
    private static final String SITE_ID_PATH_PARAMETER = "siteId";
    private static final String SORT_PARAMETER = "sort";
    private static final String FILTER_PARAMETER = "filter";
    private static final String START_INDEX_PARAMETER = "start_index";
    private static final String MAX_ITEMS_PARAMETER = "max_items";
    private static final String LUIDS_PARAMETER = "luids";
    private static final String IDS_PARAMETER = "ids";
    private static final String SEARCH_PARAMETER = "search";
    /**
     * Hidden from the API docs, and honoured only in getCollections for callers authenticated via
     * a shared key.
     */
    private static final String SITE_PARAMETER = "site";

    /**
     * These patterns have no leading slash; Spring prepends one, so they map to /collections,
     * /items and so on.
     */
    private static final String COLLECTIONS_PATH = "collections";
    private static final String SINGLE_COLLECTION_PATH = "collections/{" + COLLECTION_LUID_PATH_PARAMETER + "}";
    private static final String COLLECTION_ITEMS_PATH = "collections/{" + COLLECTION_LUID_PATH_PARAMETER + "}/items";
    private static final String ITEMS_PATH = "items";

    /**
     * Used when max_items is omitted, while start_index falls back to 0 in the same handlers. The
     * controller applies no upper bound of its own to max_items.
     */
    private static final int DEFAULT_PAGE_SIZE = 10;

    private static final Logger LOGGER = LoggerFactory.getLogger(CollectionsRestController.class);
    /**
     * Captures the quoted value after ownerLuid in a filter string and allows spaces around the
     * colon. The lazy group stops at the first closing quote, so for ownerLuid : "u" group 1 is u.
     */
    private static final String OWNER_LUID_REGEX = "ownerLuid\\s*:\\s*\"(.*?)\"";
    /**
     * Pattern instances are immutable and can be shared across request threads; each call creates
     * its own Matcher.
     */
    private static final Pattern pattern = Pattern.compile(OWNER_LUID_REGEX);

    /**
     * Collaborators are set once by the constructor and never reassigned in this class. config
     * also drives the internal-only checks and the dev-only error messages.
     */
    private AppConfig config;
    private CollectionsService collectionsService;
    private IUsersService usersService;
    private final IContentRegistration contentRegistration;
    /**
     * Queried per request with the caller's site luid, so the flag state and thus the behaviour
     * can differ from one site to another.
     */
    private IFeatureFlagService featureFlagService;

    /**
     * Injected by field rather than through the constructor. addModifiedIdsToRequestLogger
     * null-checks it, so an instance built directly with the constructor still works and simply
     * skips the modified-content logging.
     */
    @Resource
    RequestContextLogger requestContextLogger;

    public CollectionsRestController(AppConfig config,
                              CollectionsService collectionsService,
                              IUsersService usersService,
                              IContentRegistration contentRegistration,
                              IFeatureFlagService featureFlagService) {
        this.config = config;
        this.collectionsService = collectionsService;
        this.usersService = usersService;
        this.contentRegistration = contentRegistration;
        this.featureFlagService = featureFlagService;
    }

    /**
     * Sort whitelist used by getCollections when the collections GA flag is off for the caller's
     * site: five fields.
     */
    public static final Set<String> REST_COLLECTIONS_SORT_FIELDS = buildRestSortFieldsSet();

    /**
     * Returns a fresh HashSet on every call. buildRestSortFieldsCRASSSet relies on this to extend
     * its own copy without changing REST_COLLECTIONS_SORT_FIELDS.
     */
    private static Set<String> buildRestSortFieldsSet() {
        Set<String> sortFields = new HashSet<>();
        sortFields.add("name");
        sortFields.add("visibility");
        sortFields.add("createdTime");
        sortFields.add("updatedTime");
        sortFields.add("modifiedTime");

        return sortFields;
    }

    /**
     * Sort whitelist used when the GA flag is on: the five base fields plus ownerName, itemCount
     * and permissionedItemCount, eight in total.
     */
    public static final Set<String> REST_COLLECTIONS_SORT_FIELDS_GA = buildRestSortFieldsCRASSSet();

    /**
     * Starts from a new base set, so adding the three extra fields leaves the base whitelist at
     * five entries.
     */
    private static Set<String> buildRestSortFieldsCRASSSet() {
        Set<String> sortFields = buildRestSortFieldsSet();
        sortFields.add("ownerName");
        sortFields.add("itemCount");
        sortFields.add("permissionedItemCount");
        return sortFields;
    }

    /**
     * Lists the collections visible to the caller with sort, filter, search and paging. An
     * ownerLuid in the filter is translated to an ownerId before parsing. The sort is validated
     * against the whitelist that matches the site's GA flag.
     */
    @PublicApi
    @SessionRequired
    @GetMapping(path = COLLECTIONS_PATH,
            produces = {MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE})
    @io.swagger.v3.oas.annotations.Operation(summary = "Get collections")
    public ResponseEntity<PageOf<CollectionModel>> getCollections(@RequestAttribute(value = "crass-session-model", required = false) SessionModel session,
                                                     @io.swagger.v3.oas.annotations.Parameter(name = "Sort order", description = "(sort=name asc)" +
                                                             " Valid sorts are name, visibility, createdTime, updatedTime, ownerName, itemCount")
                                                     @RequestParam(value = SORT_PARAMETER, required = false) String sortParameter,
                                                     @io.swagger.v3.oas.annotations.Parameter(name = "Filters", description = "(filter=visibility:public)" +
                                                             " Valid filters are ownerId, visibility, createdTime, updatedTime, id, luid")
                                                     @RequestParam(value = FILTER_PARAMETER, required = false) String filterParameter,
                                                     @io.swagger.v3.oas.annotations.Parameter(name = "Search", description = "Terms to filter and order by")
                                                     @RequestParam(value = SEARCH_PARAMETER, required = false) String searchParameter,
                                                     @io.swagger.v3.oas.annotations.Parameter(description = "starting offset for the collections to return")
                                                     @RequestParam(value = START_INDEX_PARAMETER, required = false) Integer startIndexParameter,
                                                     @io.swagger.v3.oas.annotations.Parameter(description = "number of items to return per page")
                                                     @RequestParam(value = MAX_ITEMS_PARAMETER, required = false) Integer maxItemsParameter,
                                                     @Parameter(hidden=true)
                                                     @RequestParam(value = SITE_PARAMETER, required = false) String siteParameter) throws Exception  {

        // The UserInfo carries the site and user identity that every later flag check and service
        // call in this handler uses.
        UserInfo currentUserInfo = UserInfo.Builder.buildFromSession(session);
        MDCContext.updateContextWithSession(session);
        // Only shared-key callers may switch sites through the hidden site parameter; for session
        // users the parameter is ignored.
        if (currentUserInfo.isAuthenticatedViaSharedKey() && siteParameter != null) {
            currentUserInfo.setSiteId(siteParameter);
        }

        // Parsing first means a malformed sort fails before any remote user lookup. Whether the
        // field names are allowed is checked only further down, against the whitelist.
        final Sort sort = SortParser.parse(sortParameter);
        String updatedFilterParameter;
        // The filter text is rewritten before it is parsed, because ownerLuid has to become the
        // ownerId the service filters on.
        try {
            updatedFilterParameter = userLuidToUserId(
                    filterParameter
            );
        } catch (RemoteResourceNotFoundException e) {
            // When the owner lookup reports the user as not found, the endpoint answers with an
            // empty page (null items, total 0, no more items) instead of an error.
            return ResponseEntity.ok(new PageOf<>(null, 0, false, null));
        }
        final FilterClause filter = FilterParser.parse(updatedFilterParameter);
        // With no paging parameters the request covers offset 0 with a limit of 10. With
        // start_index=20 alone it covers offset 20 with a limit of 10.
        int startIndex = startIndexParameter == null ? 0 : startIndexParameter;
        int maxItems = maxItemsParameter == null ? DEFAULT_PAGE_SIZE : maxItemsParameter;
        final Paging paging = Paging.specify().atIndex(startIndex).withLimit(maxItems).build();

        try {
            // On GA sites the eight-field whitelist applies, so sort=ownerName asc is accepted
            // there but rejected on other sites.
            if (FeatureFlagServiceConfig.isCollectionsGAFlagOn(featureFlagService, currentUserInfo.getSiteLuid())) {
                SortAndFilterHelpers.validateSort(sort, REST_COLLECTIONS_SORT_FIELDS_GA);
            } else {
                SortAndFilterHelpers.validateSort(sort, REST_COLLECTIONS_SORT_FIELDS);
            }
        } catch (UnknownFieldException e) {
            // Report an unknown sort field as a parser error
            throw new ParserException("Unexpected symbol \"%s\" found.", sortParameter);
        }

        // Visibility rules are left to the service for currentUserInfo; search is passed through
        // unchanged, including null.
        PageOf<Collection> collectionsPage = collectionsService.findAllForUser(currentUserInfo,
                sort,
                filter,
                searchParameter,
                paging
        );
        List<CollectionModel> collectionModels = collectionsPage.getItems().stream()
                .map(CollectionsRestController::buildCollectionFromServiceCollection)
                .collect(Collectors.toList());

        // The total count, the more-items flag and any errors are carried over from the service
        // page unchanged; only the items are converted.
        PageOf<CollectionModel> body = new PageOf<>(collectionModels,
                collectionsPage.getTotalCount(),
                collectionsPage.getMoreItems(),
                collectionsPage.getErrors()
        );

        return ResponseEntity.ok(body);
    }

    /**
     * Creates a collection owned by the caller and answers with its REST model. Whether visibility
     * can be chosen depends on the permissions flag for the caller's site.
     */
    @PublicApi
    @SessionRequired
    @PostMapping(path = COLLECTIONS_PATH,
            produces = {MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE},
            consumes = {MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE})
    @io.swagger.v3.oas.annotations.Operation(summary = "Create a collection")
    public ResponseEntity<CollectionModel> createCollection(@RequestBody CreateCollectionModel createCollectionModel, @RequestAttribute(value = "crass-session-model", required = false) SessionModel session) {
        final UserInfo currentUserInfo = UserInfo.Builder.buildFromSession(session);
        MDCContext.updateContextWithSession(session);
        Collection newCollection;
        // With the permissions flag on, the request's visibility field is ignored and the overload
        // without visibility is used.
        if (FeatureFlagServiceConfig.isCollectionsPermissionsFlagOn(featureFlagService, currentUserInfo.getSiteLuid())) {
            newCollection = collectionsService.create(createCollectionModel.getName(),
                    createCollectionModel.getDescription(),
                    currentUserInfo
            );
        } else {
            // With the flag off, a missing visibility becomes PRIVATE and an unrecognised string
            // throws before anything is created.
            Visibility visibility = getValidatedVisibility(createCollectionModel.getVisibility());

            // Throws exception if permission is an issue
            collectionsService.validateSettingCollectionVisibility(
                    currentUserInfo,
                    visibility
            );
            // Reached only after validateSettingCollectionVisibility returned normally, so a
            // caller who may not use the chosen visibility never creates a collection.
            newCollection = collectionsService.create(createCollectionModel.getName(),
                    createCollectionModel.getDescription(),
                    visibility,
                    currentUserInfo
            );
        }
        // Records the new collection's luid as modified content before the response is built.
        addModifiedIdsToRequestLogger(newCollection.getLuid().toString());
        return ResponseEntity.ok(buildCollectionFromServiceCollection(newCollection));
    }

    /**
     * Null maps to PRIVATE, and any other value goes through Visibility.fromString. A null result,
     * for example for "shared", becomes an IllegalArgumentException that names the two accepted
     * values.
     */
    private Visibility getValidatedVisibility(final String visibilityString) {
        if (visibilityString == null) {
            return Visibility.PRIVATE;
        } else {
            Visibility visibility = Visibility.fromString(visibilityString);
            if (visibility == null) {
                throw new IllegalArgumentException("Visibility must be 'public' or 'private'");
            }
            return visibility;
        }
    }

    /**
     * Fetches one collection by luid for the caller. The response wraps the collection model
     * together with any errors the service attached to the result.
     */
    @PublicApi
    @SessionRequired
    @GetMapping(path = SINGLE_COLLECTION_PATH,
            produces = {MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE})
    @io.swagger.v3.oas.annotations.Operation(summary = "Get a single collection")
    public ResponseEntity<GetCollectionResultModel> getCollection(
            @PathVariable(COLLECTION_LUID_PATH_PARAMETER) String collectionLuid,
            @RequestAttribute(value = "crass-session-model", required = false) SessionModel session) throws Exception {
        final UserInfo currentUserInfo = UserInfo.Builder.buildFromSession(session);
        MDCContext.updateContextWithSession(session);
        // Checked before UUID.fromString so that a malformed luid produces the "Invalid luid"
        // message rather than UUID's own parse error.
        if (!Validators.isValidLuid(collectionLuid)) {
            throw new IllegalArgumentException("Invalid luid: " + collectionLuid);
        }

        GetCollectionResult collectionResult = collectionsService.getCollection(
                        currentUserInfo,
                        UUID.fromString(collectionLuid));
        CollectionModel collectionModel = buildCollectionFromServiceCollection(collectionResult.getCollection());
        GetCollectionResultModel getCollectionResultModel = new GetCollectionResultModel(collectionModel, collectionResult.getErrors());

        return ResponseEntity.ok(getCollectionResultModel);
    }

    /**
     * Updates several collections in one request. Each item is handled on its own: an invalid luid
     * or any exception from the service adds a CollectionError for that luid, and the loop moves
     * on. One bad entry never blocks the others, and the response is 200 with the lists of
     * successes and errors.
     */
    @PublicApi
    @SessionRequired
    @PostMapping(path = "collections/batchUpdate",
            produces = {MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE},
            consumes = {MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE})
    @io.swagger.v3.oas.annotations.Operation(summary = "Batch update collections")
    public ResponseEntity<UpdateCollectionResponseModel> batchUpdateCollections(@RequestBody BatchUpdateCollectionModels batchUpdateCollectionModels, @RequestAttribute(value = "crass-session-model", required = false) SessionModel session) {
        final UserInfo currentUserInfo = UserInfo.Builder.buildFromSession(session);
        MDCContext.updateContextWithSession(session);
        List<CollectionError> errors = new ArrayList<>();
        List<String> successfulLuids = new ArrayList<>();

        for (BatchUpdateCollectionModel updateCollectionModel : batchUpdateCollectionModels.getItems()) {
            String collectionLuid = updateCollectionModel.getLuid();
            // Invalid luids here are reported with INVALID_VALUE, whereas deleteCollections uses
            // INVALID_LUID for the same case.
            if (!Validators.isValidLuid(collectionLuid)) {
                CollectionError error = new CollectionError.Builder()
                        .withCode(CollectionErrorCode.INVALID_VALUE)
                        .withMessage("Invalid luid: " + collectionLuid)
                        .withLuid(collectionLuid)
                        .build();
                errors.add(error);
                LOGGER.error(error.toJson(), error.getMessage());
            } else {
                try {
                    // Visibility is not updated when the permissions flag is on
                    if (FeatureFlagServiceConfig.isCollectionsPermissionsFlagOn(featureFlagService, currentUserInfo.getSiteLuid())) {
                        // The flag is evaluated once per item inside the loop. Rebuilding the
                        // model replaces only the visibility argument with null; luid, name,
                        // description and ownerLuid pass through.
                        updateCollectionModel = new BatchUpdateCollectionModel(updateCollectionModel.getLuid(),
                                updateCollectionModel.getName(),
                                updateCollectionModel.getDescription(),
                                null,
                                updateCollectionModel.getOwnerLuid()
                        );
                    }
                    collectionsService.updateCollection(currentUserInfo,
                            UUID.fromString(collectionLuid),
                            updateCollectionModel
                    );
                    // Added only after updateCollection returns without throwing.
                    successfulLuids.add(collectionLuid);
                } catch (Exception ex) {
                    // Catches every Exception, so checked and runtime failures alike become
                    // per-item errors instead of failing the request.
                    addErrorToListFromException(collectionLuid, errors, ex);
                }
            }
        }
        // Only the successful luids are logged, for example [a,b,] for two successes, while an
        // all-failed batch logs [].
        addModifiedIdsToRequestLogger(createContentUpdateLogMessage(successfulLuids));
        UpdateCollectionResponseModel responseModel = new UpdateCollectionResponseModel(successfulLuids, errors);
        return ResponseEntity.ok(responseModel);
    }

    /**
     * Maps the exception's exact class to an error code and message. The comparison uses
     * getClass().equals, so a subclass of any listed exception falls through to UNKNOWN. The error
     * is appended to the caller's list and logged with the full exception.
     */
    private void addErrorToListFromException(String collectionLuid, List<CollectionError> errors, Exception ex) {
        CollectionErrorCode code = null;
        String message = null;
        if (PermissionDeniedException.class.equals(ex.getClass())) {
            code = CollectionErrorCode.PERMISSION_DENIED;
            message = ex.getMessage();
        } else if (UnsupportedPublicVisibilityException.class.equals(ex.getClass())) {
            code = CollectionErrorCode.UNSUPPORTED_PUBLIC_COLLECTION;
            message = ex.getMessage();
        } else if (InvalidNameException.class.equals(ex.getClass())) {
            // InvalidNameException supplies its own code and API message, so different name
            // problems can yield different codes.
            InvalidNameException inEx = (InvalidNameException)ex;
            code = inEx.getErrorCode();
            message = inEx.getAPIMessage();
        } else if (InvalidDescriptionException.class.equals(ex.getClass())) {
            InvalidDescriptionException idEx = (InvalidDescriptionException)ex;
            code = idEx.getErrorCode();
            message = idEx.getAPIMessage();
        } else if (IllegalArgumentException.class.equals(ex.getClass())) {
            code = CollectionErrorCode.INVALID_VALUE;
            message = ex.getMessage();
        } else if (DuplicateKeyException.class.equals(ex.getClass())) {
            code = CollectionErrorCode.DUPLICATE_KEY;
            // A fixed message replaces the exception text for duplicate keys.
            message = "Collection with this name already exists for given user";
        } else if (CollectionNotFoundException.class.equals(ex.getClass())) {
            code = CollectionErrorCode.COLLECTION_NOT_FOUND;
            message = ex.getMessage();
        } else {
            code = CollectionErrorCode.UNKNOWN;
            // Outside the dev environment an unexpected failure is reported as "Unknown Error",
            // and the raw exception text appears only in the log below.
            message = (config.isDevEnvironment()) ? ex.getMessage() : "Unknown Error";
        }
        CollectionError error = new CollectionError.Builder()
                .withCode(code)
                .withMessage(message)
                .withLuid(collectionLuid)
                .build();
        errors.add(error);
        // Logged with the exception itself, so the stack trace is recorded even when the response
        // message is generic.
        LOGGER.error(error.toJson(), ex);
    }

    @SessionRequired
    @PutMapping(path = "collections/sites/{siteId}/transferOwner")
    @io.swagger.v3.oas.annotations.Operation(summary = "Transfers ownership of collections from one user to another")
    public void transferCollectionsOwnership(
            @PathVariable(SITE_ID_PATH_PARAMETER) String siteId,
            @RequestBody TransferCollectionsOwnershipModel transferCollectionsOwnershipModel,
            @RequestAttribute(value = "crass-session-model", required = false) SessionModel session) throws Exception {
        // Runs before the body is used, so a non-internal caller never reaches the service.
        AuthorizationUtil.allowInternalOnly(config, session);

        UserInfo formerUserInfo = new UserInfo.Builder()
                .withUserId(transferCollectionsOwnershipModel.getFormerOwnerId())
                .withSiteId(siteId)
                .withSiteLuid(transferCollectionsOwnershipModel.getSiteLuid()).build();
        // The MDC is filled from the path siteId and the former owner id instead of from the
        // session.
        MDCContext.updateContext(siteId, transferCollectionsOwnershipModel.getFormerOwnerId());
        collectionsService.transferCollectionsOwnership(formerUserInfo, siteId, transferCollectionsOwnershipModel);
    }

    /**
     * Pages through collection items across the caller's collections. Unlike getCollections there
     * is no ownerLuid rewrite, no sort whitelist and no search parameter; the parsed sort and
     * filter go straight to the service.
     */
    @PublicApi
    @SessionRequired
    @GetMapping(path = ITEMS_PATH, produces = {MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE})
    @io.swagger.v3.oas.annotations.Operation(summary = "Retrieve items across collections")
    public ResponseEntity<PageOf<CollectionItemModel>> getAllCollectionItems(
            @RequestAttribute(value = "crass-session-model", required = false) SessionModel session,
            @RequestParam(value = SORT_PARAMETER, required = false) String sortParameter,
            @RequestParam(value = FILTER_PARAMETER, required = false) String filterParameter,
            @io.swagger.v3.oas.annotations.Parameter(description = "page to be requested")
            @RequestParam(value = START_INDEX_PARAMETER, required = false) Integer startIndexParameter,
            @io.swagger.v3.oas.annotations.Parameter(description = "number of items to return per page")
            @RequestParam(value = MAX_ITEMS_PARAMETER, required = false) Integer maxItemsParameter) throws Exception {
        final UserInfo currentUserInfo = UserInfo.Builder.buildFromSession(session);
        MDCContext.updateContextWithSession(session);
        final Sort sort = SortParser.parse(sortParameter);
        final FilterClause filter = FilterParser.parse(filterParameter);
        int startIndex = startIndexParameter == null ? 0 : startIndexParameter;
        int maxItems = maxItemsParameter == null ? DEFAULT_PAGE_SIZE : maxItemsParameter;
        final Paging paging = Paging.specify().atIndex(startIndex).withLimit(maxItems).build();

        PageOf<CollectionItem> itemsPage = collectionsService.findAllItemsForUser(currentUserInfo,
                sort,
                filter,
                paging
        );

        // Each item goes through buildCollectionItemModelFromCollectionItem, which decides between
        // the content title and the stored name.
        List<CollectionItemModel> itemModels = itemsPage.getItems().stream().map(CollectionsRestController::buildCollectionItemModelFromCollectionItem).collect(Collectors.toList());
        PageOf<CollectionItemModel> body = new PageOf<>(itemModels,
                itemsPage.getTotalCount(),
                itemsPage.getMoreItems(),
                itemsPage.getErrors()
        );

        return ResponseEntity.ok(body);
    }

    /**
     * Pages through the items of one collection. Sort and filter are passed as raw strings here
     * and parsed by the service rather than by the controller.
     */
    @PublicApi
    @SessionRequired
    @GetMapping(path = COLLECTION_ITEMS_PATH, produces = {MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE})
    @io.swagger.v3.oas.annotations.Operation(summary = "Retrieve items for a single collection")
    public ResponseEntity<PageOf<CollectionItemModel>> getCollectionItems(
            @PathVariable(COLLECTION_LUID_PATH_PARAMETER) String collectionLuid,
            @RequestAttribute(value = "crass-session-model", required = false) SessionModel session,
            @RequestParam(value = SORT_PARAMETER, required = false) String sortParameter,
            @RequestParam(value = FILTER_PARAMETER, required = false) String filterParameter,
            @RequestParam(value = SEARCH_PARAMETER, required = false) String searchParameter,
            @RequestParam(value = START_INDEX_PARAMETER, required = false) Integer startIndexParameter,
            @io.swagger.v3.oas.annotations.Parameter(description = "number of items to return per page")
            @RequestParam(value = MAX_ITEMS_PARAMETER, required = false) Integer maxItemsParameter) throws Exception {
        // Checked before the session is read, so a bad luid fails without building a UserInfo or
        // touching the MDC.
        if (!Validators.isValidLuid(collectionLuid))  {
            throw new IllegalArgumentException("Invalid luid: " + collectionLuid);
        }
        final UserInfo currentUserInfo = UserInfo.Builder.buildFromSession(session);
        MDCContext.updateContextWithSession(session);
        int startIndex = startIndexParameter == null ? 0 : startIndexParameter;
        int maxItems = maxItemsParameter == null ? DEFAULT_PAGE_SIZE : maxItemsParameter;
        final Paging paging = Paging.specify().atIndex(startIndex).withLimit(maxItems).build();

        // Search is honoured only on sites with the GA flag on; elsewhere null is passed and the
        // search parameter is dropped without an error.
        boolean allowSearch = FeatureFlagServiceConfig.isCollectionsGAFlagOn(featureFlagService, currentUserInfo.getSiteLuid());
        PageOf<CollectionItem> collectionItemsPage = collectionsService.getItemsByAssetListLuid(
                currentUserInfo,
                UUID.fromString(collectionLuid),
                sortParameter,
                filterParameter,
                allowSearch ? searchParameter : null,
                paging
        );

        List<CollectionItemModel> collectionItemModels = collectionItemsPage.getItems().stream()
                .map(CollectionsRestController::buildCollectionItemModelFromCollectionItem)
                .collect(Collectors.toList());
        PageOf<CollectionItemModel> pagedItems = new PageOf<>(collectionItemModels,
                collectionItemsPage.getTotalCount(),
                collectionItemsPage.getMoreItems(),
                collectionItemsPage.getErrors()
        );
        return ResponseEntity.ok(pagedItems);
    }

    /**
     * Returns value, label and count triples for one field across a collection's items, narrowed
     * by filter, search and labelMatchText. The whole endpoint is available only when the GA flag
     * is on.
     */
    @PublicApi
    @SessionRequired
    @GetMapping(path = "collections/{" + COLLECTION_LUID_PATH_PARAMETER + "}/items/{field}/counts",
            produces = {MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE})
    @io.swagger.v3.oas.annotations.Operation(summary = "Get field value counts")
    public ResponseEntity<FieldValueModels> getCollectionItemsFieldCounts(
                                             @PathVariable(COLLECTION_LUID_PATH_PARAMETER) String collectionLuid,
                                             @RequestAttribute(value = "crass-session-model", required = false) SessionModel session,
                                             @io.swagger.v3.oas.annotations.Parameter(name = "field",
                                                     description = "Field to request counts for. " +
                                             "Valid fields are: 'ownerId', 'tag'")
                                             @PathVariable("field") String field,
                                             @io.swagger.v3.oas.annotations.Parameter(name = "filters", description = "Valid filters are all collection items filters")
                                             @RequestParam(value = FILTER_PARAMETER, required = false) String filterParameter,
                                             @io.swagger.v3.oas.annotations.Parameter(description = "Text to search and filter collection items by")
                                             @RequestParam(value = SEARCH_PARAMETER, required = false) String search,
                                             @io.swagger.v3.oas.annotations.Parameter(description = "Filter field value must start with")
                                             @RequestParam(value = "labelMatchText", required = false) String labelMatchText) throws Exception {

        final UserInfo currentUserInfo = UserInfo.Builder.buildFromSession(session);
        MDCContext.updateContextWithSession(session);

        // When no flag service is present or the GA flag is off, the request fails with
        // PermissionDeniedException before any input is validated.
        if (featureFlagService != null && FeatureFlagServiceConfig.isCollectionsGAFlagOn(featureFlagService, currentUserInfo.getSiteLuid())) {
            // The field must be a key of CRASS_FIELD_TO_FACET_FIELD. It is checked before the
            // luid, so a request with both wrong reports the field.
            if (!ContentExplorationService.CRASS_FIELD_TO_FACET_FIELD.containsKey(field)) {
                throw new IllegalArgumentException("Invalid field: " + field);
            }
            if (!Validators.isValidLuid(collectionLuid)) {
                throw new IllegalArgumentException("Invalid luid: " + collectionLuid);
            }

            // Only non-empty text is unquoted; null and empty values are passed on unchanged.
            if (labelMatchText != null && !labelMatchText.isEmpty()) {
                labelMatchText = SortAndFilterHelpers.removeLeadingAndTrailingQuotes(labelMatchText);
            }

            // The service's field values are copied into models in the order the service returns
            // them.
            List<FieldValueModel> fieldValues = collectionsService.getCollectionItemsFieldValues(currentUserInfo, UUID.fromString(collectionLuid), field, filterParameter, search, labelMatchText).stream()
                    .map(fv -> new FieldValueModel(fv.getValue(), fv.getLabel(), fv.getCount())).collect(Collectors.toList());
            return ResponseEntity.ok(new FieldValueModels(fieldValues));
        } else {
            throw new PermissionDeniedException("Feature not enabled");
        }
    }

    /**
     * Deletes several collections by luid. Malformed luids become INVALID_LUID errors and are kept
     * out of the service call. The valid ones are deleted in one call, and each DeleteResult then
     * decides between success and error. The luids parameter is required by Spring's default, so a
     * request without it is rejected before this runs.
     */
    @PublicApi
    @SessionRequired
    @DeleteMapping(path = COLLECTIONS_PATH, produces = {MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE})
    @io.swagger.v3.oas.annotations.Operation(summary = "Delete collections")
    public ResponseEntity<CollectionDeleteResponseModel> deleteCollections(
            @RequestAttribute(value = "crass-session-model", required = false) SessionModel session,
        @RequestParam(LUIDS_PARAMETER) List<String> luidsParameter) throws Exception {
        final UserInfo currentUserInfo = UserInfo.Builder.buildFromSession(session);
        MDCContext.updateContextWithSession(session);
        List<UUID> luids = new ArrayList<>();
        List<String> successfulLuids = new ArrayList<>();
        List<CollectionError> errors =  new ArrayList<>();

        for (String luid : luidsParameter) {
            try {
                // Only IllegalArgumentException is caught, which is what validateLuidAndCreateUUID
                // throws for a bad luid.
                luids.add(validateLuidAndCreateUUID(luid));
            } catch (IllegalArgumentException e) {
                errors.add(DeleteCollectionErrorHelpers.createCollectionErrorForDeleteCollection(luid, CollectionErrorCode.INVALID_LUID));
            }
        }

        // Still called when every luid was invalid, in which case the list is empty.
        List<DeleteResult> deleteResults = collectionsService.delete(currentUserInfo, luids);

        for (DeleteResult result : deleteResults) {
            if (result.isSuccessful()) {
                UUID successfulLuid = result.getLuid();
                successfulLuids.add(successfulLuid.toString());
            } else {
                // Service-side failures use the error code from the DeleteResult and come after
                // the invalid-luid errors in the response.
                errors.add(DeleteCollectionErrorHelpers.createCollectionErrorForDeleteCollection(result.getLuid().toString(), result.getErrorCode()));
            }
        }
        addModifiedIdsToRequestLogger(createContentUpdateLogMessage(successfulLuids));
        CollectionDeleteResponseModel responseModel = new CollectionDeleteResponseModel.Builder()
                .withResponse(successfulLuids)
                .withCollectionErrors(errors)
                .build();
        return ResponseEntity.ok(responseModel);
    }

    /**
     * Reorders a collection's items according to the request body. The handler answers 200 with no
     * body once the service returns; failures surface as exceptions from reorderItems.
     */
    @PublicApi
    @SessionRequired
    @PatchMapping(path = "collections/{" + COLLECTION_LUID_PATH_PARAMETER + "}/orderItems",
            produces = {MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE})
    @io.swagger.v3.oas.annotations.Operation(summary = "Reorder items in a Collection")
    public ResponseEntity reorderItems(@RequestAttribute(value = "crass-session-model", required = false) SessionModel session,
                                       @PathVariable(COLLECTION_LUID_PATH_PARAMETER) String collectionLuid,
                                       @RequestBody CollectionOrderItemListModel orderings) throws Exception {
        final UserInfo currentUserInfo = UserInfo.Builder.buildFromSession(session);
        MDCContext.updateContextWithSession(session);

        collectionsService.reorderItems(currentUserInfo, collectionLuid, orderings);
        return new ResponseEntity(HttpStatus.OK);
    }

    /**
     * Turns a luid string into a UUID after Validators.isValidLuid accepts it, and throws
     * IllegalArgumentException otherwise. It declares throws Exception, which is why callers
     * either declare it too or catch Exception.
     */
    private static UUID validateLuidAndCreateUUID(String luid) throws Exception {
        if (!Validators.isValidLuid(luid)) {
            throw new IllegalArgumentException("Invalid luid: " + luid);
        }
        return UUID.fromString(luid);
    }

    /**
     * Adds items to one collection. Request-level problems (bad collection luid, missing list, too
     * many items) throw before any work, while problems with single items are collected and
     * reported alongside the service's own failures.
     */
    @PublicApi
    @SessionRequired
    @PostMapping(path = "collections/{" + COLLECTION_LUID_PATH_PARAMETER + "}/items/batchCreate",
                 produces = {MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE},
                 consumes = {MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE})
    @io.swagger.v3.oas.annotations.Operation(summary = "Add items to a single collection")
    public ResponseEntity<AddCollectionItemsResponse> addCollectionItems(
            @PathVariable(COLLECTION_LUID_PATH_PARAMETER) String collectionLuid,
            @RequestBody CollectionAddItemsList itemsListModel,
            @RequestAttribute(value = "crass-session-model", required = false) SessionModel session) throws Exception {
        if (!Validators.isValidLuid(collectionLuid))  {
            throw new IllegalArgumentException("Invalid luid: " + collectionLuid);
        }
        // A null body or a null items list fails the whole request. An empty list passes and
        // reaches the service with no items.
        if (itemsListModel == null || itemsListModel.getItems() == null) {
            throw new IllegalArgumentException("No items to add");
        }
        // Counted before per-item validation, so invalid entries count toward the cap. A list
        // exactly at MAX_ITEMS_PER_COLLECTION is allowed.
        if (itemsListModel.getItems().size() > ContentExplorationService.MAX_ITEMS_PER_COLLECTION) {
            throw new ItemLimitException("You can't add more than 1000 items to a collection");
        }

        final UserInfo currentUserInfo = UserInfo.Builder.buildFromSession(session);
        MDCContext.updateContextWithSession(session);
        List<ErroredItem> erroredItems = new ArrayList<>();
        List<CollectionItem> collectionItems = new ArrayList<>();

        // Each entry lands in exactly one of the two lists: collectionItems when valid,
        // erroredItems otherwise.
        for (CollectionAddItemModel cItemModel : itemsListModel.getItems()) {
            buildAndValidateCollectionAddItem(erroredItems, collectionItems, cItemModel);
        }

        // validateLuidAndCreateUUID repeats the luid check done above and converts the luid to a
        // UUID for the service.
        AddRemoveItemsResult addItemsResponse = collectionsService.addItemsToCollection(
                validateLuidAndCreateUUID(collectionLuid),
                collectionItems, currentUserInfo);
        // Service-side failures are appended after local validation failures, and the response
        // errors keep that order.
        erroredItems.addAll(addItemsResponse.getErroredItems());

        // Logs the collection together with the submitted valid items and every errored item, for
        // example [c, items[a,b,], errorItems[x,]].
        addModifiedIdsToRequestLogger(createContentUpdateLogMessage(collectionLuid, collectionItems, erroredItems));
        List<CollectionError> errors = new ArrayList<>(erroredItems.size());
        for (ErroredItem erroredItem: erroredItems) {
            errors.add(AddItemsToCollectionErrorHelpers.createCollectionErrorForItemNotAdded(erroredItem));
        }

        // The success count comes from the service, so items rejected locally are never counted.
        AddCollectionItemsResponse responseModel = new AddCollectionItemsResponse(addItemsResponse.getNumberItemsSuccessfullyUpdated(), errors);
        return ResponseEntity.ok(responseModel);
    }

    /**
     * Removes items from one collection. It uses buildAndValidateCollectionItem, which, unlike the
     * add path, neither checks nor keeps the content name, and it applies no item count cap.
     */
    @PublicApi
    @SessionRequired
    @PostMapping(path = "collections/{" + COLLECTION_LUID_PATH_PARAMETER + "}/items/batchDelete",
                 produces = {MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE},
                 consumes = {MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE})
    @io.swagger.v3.oas.annotations.Operation(summary = "Remove items from a single collection")
    public ResponseEntity<RemoveCollectionItemsResponse> removeCollectionItems(
            @PathVariable(COLLECTION_LUID_PATH_PARAMETER) String luid,
            @RequestBody CollectionRemoveItemsList itemsListModel,
            @RequestAttribute(value = "crass-session-model", required = false) SessionModel session) throws Exception {
        if (!Validators.isValidLuid(luid)) {
            throw new IllegalArgumentException("Invalid luid: " + luid);
        }
        final UserInfo currentUserInfo = UserInfo.Builder.buildFromSession(session);
        MDCContext.updateContextWithSession(session);
        List<ErroredItem> erroredItems = new ArrayList<>();
        List<CollectionItem> collectionItems = new ArrayList<>();

        for (CollectionAddItemModel item : itemsListModel.getItems()) {
            buildAndValidateCollectionItem(erroredItems, collectionItems, item);
        }

        // The luid was checked at the top of the handler before being converted here.
        AddRemoveItemsResult removeItemsResponse = collectionsService.removeItemsfromCollection(UUID.fromString(luid), collectionItems, currentUserInfo);
        erroredItems.addAll(removeItemsResponse.getErroredItems());

        addModifiedIdsToRequestLogger(createContentUpdateLogMessage(luid, collectionItems, erroredItems));
        List<CollectionError> errors = new ArrayList<>(erroredItems.size());
        for (ErroredItem erroredItem: erroredItems) {
            // Each errored item, whether local or from the service, becomes one CollectionError
            // through the removal-specific helper.
            errors.add(RemoveItemsFromCollectionErrorHelpers.createCollectionErrorForItemNotRemoved(erroredItem));
        }

        RemoveCollectionItemsResponse responseModel = new RemoveCollectionItemsResponse(removeItemsResponse.getNumberItemsSuccessfullyUpdated(), errors);
        return ResponseEntity.ok(responseModel);
    }

    /**
     * Returns owner value counts across the caller's collections. Only ownerId is accepted, in any
     * letter case, such as OWNERID. Unlike the item-level counts endpoint, no feature flag is
     * checked here.
     */
    @PublicApi
    @SessionRequired
    @GetMapping(path = "collections/{field}/counts",
            produces = {MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE})
    @io.swagger.v3.oas.annotations.Operation(summary = "Get field value counts")
    public ResponseEntity<FieldValueModels> getCollectionFieldCounts(
            @RequestAttribute(value = "crass-session-model", required = false) SessionModel session,
            @io.swagger.v3.oas.annotations.Parameter(name = "field",
                    description = "Fields to request counts for. " +
                "Valid fields are 'ownerId'")
            @PathVariable("field") String field,
            @io.swagger.v3.oas.annotations.Parameter(name = "filters", description = "Valid filters are all collection filters")
            @RequestParam(value = FILTER_PARAMETER, required = false) String filterParameter,
            @io.swagger.v3.oas.annotations.Parameter(description = "Text to search and filter collections by")
            @RequestParam(value = SEARCH_PARAMETER, required = false) String search,
            @io.swagger.v3.oas.annotations.Parameter(description = "Filter field value must start with")
            @RequestParam(value = "labelMatchText", required = false) String labelMatchText) throws Exception {

        // Checked before the session is read, so an invalid field fails first.
        if (!field.equalsIgnoreCase("ownerid")) {
            throw new IllegalArgumentException("Invalid field: " + field);
        }

        if (labelMatchText != null && !labelMatchText.isEmpty()) {
            labelMatchText = SortAndFilterHelpers.removeLeadingAndTrailingQuotes(labelMatchText);
        }
        final UserInfo currentUserInfo = UserInfo.Builder.buildFromSession(session);
        MDCContext.updateContextWithSession(session);
        FilterClause filter = FilterParser.parse(filterParameter);

        List<FieldValueModel> fieldValues = collectionsService.getOwnerFieldValuesWithCount(currentUserInfo, filter, search, labelMatchText).stream()
                .map(fv -> new FieldValueModel(fv.getValue(), fv.getLabel(), fv.getCount())).collect(Collectors.toList());
        return ResponseEntity.ok(new FieldValueModels(fieldValues));
    }

/**
 * Internal-only lookup of numeric collection ids by luid. Invalid luids are logged and skipped, so
 * the returned list can be shorter than the request.
 */
@SessionRequired
@GetMapping(value = "collections/ids", produces = {MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE})
    public ResponseEntity<List<Integer>> getCollectionIdsByLuids(
            @RequestAttribute(value = "crass-session-model", required = false) SessionModel session,
            @RequestParam(value = LUIDS_PARAMETER, required = true) List<String> luidsParameter) {
    AuthorizationUtil.allowInternalOnly(config, session);
    final UserInfo currentUserInfo = UserInfo.Builder.buildFromSession(session);
    MDCContext.updateContextWithSession(session);

    if (luidsParameter == null) {
        throw new IllegalArgumentException("Luids parameter must exist");
    }
    List<String> validLuids = new ArrayList<>();
    for (String luid : luidsParameter) {
        try {
            // Going through UUID normalises the text, since UUID.toString always prints lowercase
            // hex: an uppercase luid is passed on in lowercase.
            validLuids.add(validateLuidAndCreateUUID(luid).toString());
        } catch (Exception e) {
            // Log and keep going
            LOGGER.error("Invalid luid: " + luid, e.getMessage(), e);
        }
    }

    // Only the valid, normalised luids reach the service. If all were invalid, an empty list is
    // sent.
    List<Integer> collectionIds = collectionsService.getCollectionIdsByLuids(currentUserInfo, validLuids);
    return ResponseEntity.ok(collectionIds);
}

/**
 * Internal-only fetch of collections by source ids. An empty ids list is rejected with
 * IllegalArgumentException rather than answered with an empty page. The ids are passed to the
 * service as strings, unparsed.
 */
@SessionRequired
@GetMapping(path = "collections/source", produces = {MediaType.APPLICATION_JSON_VALUE, MediaType.APPLICATION_XML_VALUE})
    public ResponseEntity<PageOf<CollectionModel>> getCollectionsByIds(@RequestAttribute(value = "crass-session-model", required = false) SessionModel session,
                                                                       @RequestParam(value = IDS_PARAMETER, required = true) List<String> idsParameter) {
    AuthorizationUtil.allowInternalOnly(config, session);
    final UserInfo currentUserInfo = UserInfo.Builder.buildFromSession(session);
    MDCContext.updateContextWithSession(session);

    if (idsParameter == null) {
        throw new IllegalArgumentException("Ids parameter must exist");
    }

    if (idsParameter.isEmpty()) {
        throw new IllegalArgumentException("Ids parameter must contain ids");
    }

    // The page from the service is mapped item by item, while its count, more-items flag and
    // errors are kept.
    PageOf<Collection> collectionsPage = collectionsService.findCollectionsByIdsFromSource(currentUserInfo, idsParameter);

    List<CollectionModel> collectionModels = collectionsPage.getItems().stream()
            .map(CollectionsRestController::buildCollectionFromServiceCollection).collect(Collectors.toList());
    PageOf<CollectionModel> body = new PageOf<>(collectionModels,
                                                collectionsPage.getTotalCount(),
                                                collectionsPage.getMoreItems(),
                                                collectionsPage.getErrors());

    return ResponseEntity.ok(body);
}

/**
 * Internal-only reindex of collections matching the filter. The body's map from site id to site
 * luid is validated before the filter is parsed. The response is the number of collections the
 * service reported as reindexed.
 */
@SessionRequired
@PutMapping(value = "collections/reindex",
        produces = MediaType.APPLICATION_JSON_VALUE,
        consumes = MediaType.APPLICATION_JSON_VALUE)
    @io.swagger.v3.oas.annotations.Operation(summary = "reindex collections given the filters; if you want to " +
            "reindex collections on an entire site, pass in the siteId filter")
    public ResponseEntity<Integer> reindexCollections(@RequestAttribute(value = "crass-session-model", required = false) SessionModel session,
                                                    @io.swagger.v3.oas.annotations.Parameter(name = "Filters", description = "(filter=siteId:10)" +
                                                             " Valid filters are siteId, id")
                                                     @RequestParam(value = FILTER_PARAMETER, required = false) String filterParameter,
                                                    @RequestBody SiteIdToSiteLuidMapModel siteIdToSiteLuidMapModel) throws IOReactorException, URISyntaxException, ExecutionException, InterruptedException {
    AuthorizationUtil.allowInternalOnly(config, session);
    MDCContext.updateContextWithSession(session);

    Validators.validateSiteIdToSiteLuidModelMap(siteIdToSiteLuidMapModel);
    FilterClause filter = FilterParser.parse(filterParameter);

    int numberCollectionsReindexed = collectionsService.reindexToContentExploration(filter, siteIdToSiteLuidMapModel.getSiteIdToLuidMap());
    return ResponseEntity.ok(numberCollectionsReindexed);
}

/**
 * Internal-only total of collections across all sites, returned as a bare integer.
 */
@SessionRequired
@GetMapping(value = "collections/count",
        produces = MediaType.APPLICATION_JSON_VALUE,
        consumes = MediaType.APPLICATION_JSON_VALUE)
    @io.swagger.v3.oas.annotations.Operation(summary = "get number of ALL collections on server (across all sites)")
    public ResponseEntity<Integer> getTotalNumberOfCollectionsAcrossAllSites(@RequestAttribute(value = "crass-session-model", required = false) SessionModel session) {
    AuthorizationUtil.allowInternalOnly(config, session);
    MDCContext.updateContextWithSession(session);

    int totalCollections = collectionsService.getCountOfAllCollectionsAcrossAllSites();
    return ResponseEntity.ok(totalCollections);
}

/**
 * Internal-only paging over sync tokens. Both paging parameters are required here with no
 * defaults. The Paginator with Function.identity() re-wraps the service Page as a PageOf without
 * converting the items.
 */
@SessionRequired
@GetMapping(value = "collections/synctokens",
        produces = MediaType.APPLICATION_JSON_VALUE,
        consumes = MediaType.APPLICATION_JSON_VALUE)
    @io.swagger.v3.oas.annotations.Operation(summary = "get sync tokens for a page of collections (across all sites)")
    public ResponseEntity<PageOf<IOriginal>> getSyncTokens(@RequestAttribute(value = "crass-session-model", required = false) SessionModel session,
                                                           @io.swagger.v3.oas.annotations.Parameter(description = "offset for where to begin the page")
                                                     @RequestParam(value = START_INDEX_PARAMETER, required = true) Integer startIndexParameter,
                                                           @io.swagger.v3.oas.annotations.Parameter(description = "number of items to return per page")
                                                     @RequestParam(value = MAX_ITEMS_PARAMETER, required = true) Integer maxItemsParameter) {
    AuthorizationUtil.allowInternalOnly(config, session);
    MDCContext.updateContextWithSession(session);
    final Paging paging = Paging.specify().atIndex(startIndexParameter).withLimit(maxItemsParameter).build();

    Page<IOriginal> originals = collectionsService.getSyncTokens(paging);
    Paginator<IOriginal, IOriginal> paginator = new Paginator<>(Function.identity());
    PageOf<IOriginal> body = paginator.represent(originals);

    return ResponseEntity.ok(body);
}

/**
 * Internal-only report of the schema version registered for the "collection" content type.
 */
@SessionRequired
@GetMapping(value = "collections/contentexplorationversion",
        produces = MediaType.APPLICATION_JSON_VALUE,
        consumes = MediaType.APPLICATION_JSON_VALUE)
    @io.swagger.v3.oas.annotations.Operation(summary = "get the version of SearchableCollection that this service is sending to CRASS")
    public ResponseEntity<Integer> getSearchableCollectionVersion(@RequestAttribute(value = "crass-session-model", required = false) SessionModel session) {
    AuthorizationUtil.allowInternalOnly(config, session);
    MDCContext.updateContextWithSession(session);

    ContentType contentType = contentRegistration.findType("collection");
    if (contentType != null) {
        return ResponseEntity.ok(contentType.getSchemaVersion());
    }
    // Return default version if nothing found
    return ResponseEntity.ok(2);
}

    /**
     * Validator for the removal path. It checks the luid first and then the content type, and
     * builds an item carrying only the luid and type. The first failing check decides the code, so
     * an entry with both a bad luid and a bad type reports INVALID_LUID.
     */
    private void buildAndValidateCollectionItem(List<ErroredItem> erroredItems,
                                                List<CollectionItem> collectionItems,
                                                CollectionAddItemModel collectionAddItemModel) {
        if (!Validators.isValidLuid(collectionAddItemModel.getContentLuid())) {
            erroredItems.add(createErroredItem(collectionAddItemModel, CollectionErrorCode.INVALID_LUID));
        } else if (!UseableType.isValidForCollectionItem(collectionAddItemModel.getContentType())) {
            erroredItems.add(createErroredItem(collectionAddItemModel, CollectionErrorCode.INVALID_CONTENTTYPE_PARAMETER));
        } else {
            final CollectionItem collectionItem = new CollectionItem.Builder()
                    .withContentLuid(UUID.fromString(collectionAddItemModel.getContentLuid()))
                    .withContentType(UseableType.fromString(collectionAddItemModel.getContentType()))
                    .build();
            collectionItems.add(collectionItem);
        }
    }

    /**
     * Validator for the add path. It null-checks the luid and content type before validating them,
     * then checks the content name. Precedence runs luid, then type, then name, and only the first
     * failure is recorded.
     */
    private void buildAndValidateCollectionAddItem(List<ErroredItem> erroredItems,
                                                   List<CollectionItem> collectionItems,
                                                   CollectionAddItemModel cItemModel) {
        if (cItemModel.getContentLuid() == null || !Validators.isValidLuid(cItemModel.getContentLuid())) {
            erroredItems.add(createErroredItem(cItemModel, CollectionErrorCode.INVALID_LUID));
        } else if (cItemModel.getContentType() == null || !UseableType.isValidForCollectionItem(cItemModel.getContentType())) {
            erroredItems.add(createErroredItem(cItemModel, CollectionErrorCode.INVALID_CONTENTTYPE_PARAMETER));
        } else if (Validators.getErrorCodeForItemNameValidation(cItemModel.getContentName()) != null) {
            erroredItems.add(createErroredItem(cItemModel, Validators.getErrorCodeForItemNameValidation(cItemModel.getContentName())));
        } else {
            // Valid items keep the caller's content name, which the removal path drops.
            final CollectionItem collectionItem = new CollectionItem.Builder()
                    .withContentLuid(UUID.fromString(cItemModel.getContentLuid()))
                    .withContentType(UseableType.fromString(cItemModel.getContentType()))
                    .withContentName(cItemModel.getContentName())
                    .build();
            collectionItems.add(collectionItem);
        }
    }

    /**
     * Maps a service Collection to the REST model. Only the luid is converted, to its string form;
     * every other field is copied as is.
     */
    public static CollectionModel buildCollectionFromServiceCollection(final Collection collection) {
        return new CollectionModel.Builder()
                .withUserId(collection.getUserId())
                .withOwnerName(collection.getOwnerName())
                .withOwnerAlias(collection.getOwnerAlias())
                .withOwnerDomain(collection.getOwnerDomain())
                .withSiteId(collection.getSiteId())
                .withDescription(collection.getDescription())
                .withName(collection.getName())
                .withId(collection.getId())
                .withLuid(collection.getLuid().toString())
                .withCreatedAt(collection.getCreatedAt())
                .withUpdatedAt(collection.getUpdatedAt())
                .withVisibility(collection.getVisibility())
                .withTotalItemCount(collection.getTotalItemCount())
                .withPermissionedItemCount(collection.getPermissionedItemCount())
                .withIsFavorite(collection.getIsFavorite())
                .build();
    }

    private static CollectionItemModel buildCollectionItemModelFromCollectionItem(final CollectionItem collectionItem) {
        // The title from the attached content wins when content is present; otherwise the
        // contentName stored on the item is used.
        final String contentName = collectionItem.getContent() != null ? collectionItem.getContent().getTitle() : collectionItem.getContentName();
        return new CollectionItemModel.Builder()
                .withCollectionLuid(collectionItem.getCollectionLuid().toString())
                .withContentName(contentName)
                .withContentLuid(collectionItem.getContentLuid().toString())
                .withContentType(collectionItem.getContentType().toString())
                .withPosition(collectionItem.getPosition())
                .withDateAdded(collectionItem.getDateAdded())
                .withContent(collectionItem.getContent())
                .withExtraData(collectionItem.getExtraData())
                .build();
    }

    /**
     * Rewrites the first ownerLuid clause of a filter into an ownerId clause using the user
     * service. Null or empty filters, and filters without ownerLuid, come back unchanged. For
     * example, ownerLuid : "u" becomes ownerId:"42" when the lookup for u returns user id 42. A
     * value that is not a UUID raises InvalidFilterValuesException naming ownerLuid.
     */
    private String userLuidToUserId(String filterParameter) {
        if (Strings.isNullOrEmpty(filterParameter)) {
            return filterParameter;
        }
        Matcher matcher = pattern.matcher(filterParameter);
        if (matcher.find()) {
            String userLuid = matcher.group(1);
            try {
                // Parsed only to check the format; the original string, not the UUID, is used for
                // the lookup.
                UUID.fromString(userLuid);
            } catch (IllegalArgumentException exception) {
                throw new InvalidFilterValuesException("ownerLuid", Arrays.asList(userLuid));
            }
            // A RemoteResourceNotFoundException from this lookup propagates to getCollections,
            // which turns it into an empty page.
            String userId = usersService.getUserMetadata(userLuid).getUserId();
            // replaceFirst applies the regex again from the start, so it replaces the same clause
            // that find() matched, and the replacement drops any spaces around the colon.
            return filterParameter.replaceFirst(OWNER_LUID_REGEX, "ownerId:\"" + userId + "\"");
        }
        return filterParameter;
    }

    /**
     * Copies the raw luid and type strings even when they are null or invalid, so the error echoes
     * what the caller sent.
     */
    private ErroredItem createErroredItem(CollectionAddItemModel item, CollectionErrorCode code) {
        return  new ErroredItem.Builder()
                .withContentLuid(item.getContentLuid())
                .withContentType(item.getContentType())
                .withCode(code).build();
    }

    private ErroredItem createErroredItem(String[] itemComponents, CollectionErrorCode code) {
        String luid = (itemComponents.length > 0) ? itemComponents[0] : null;
        String type = (itemComponents.length > 1) ? String.join(" ",
                Arrays.copyOfRange(itemComponents, 1, itemComponents.length)) : null;
        return new ErroredItem.Builder()
                .withContentLuid(luid)
                .withContentType(type)
                .withCode(code).build();
    }

    /**
     * Does nothing when no RequestContextLogger was injected.
     */
    private void addModifiedIdsToRequestLogger(String ids) {
        if (requestContextLogger != null) {
            requestContextLogger.log(LogField.MODIFIED_CONTENT, ids);
        }
    }

    /**
     * Produces [collectionLuid, items[luid,...], errorItems[luid,...]], with a trailing comma
     * after every entry. One valid item and no errors gives [c, items[a,], errorItems[]].
     */
    private String createContentUpdateLogMessage(String collectionLuid, List<CollectionItem> items, List<ErroredItem> errorItems) {
        StringBuilder contentUpdatedLogMessage = new StringBuilder("[") ;
        contentUpdatedLogMessage.append(collectionLuid);
        contentUpdatedLogMessage.append(", items[");
        for (int i = 0; i < items.size(); i++) {
            contentUpdatedLogMessage.append(items.get(i).getContentLuid());
            contentUpdatedLogMessage.append(",");
        }
        contentUpdatedLogMessage.append("], errorItems[");
        for (int i = 0; i < errorItems.size(); i++) {
            contentUpdatedLogMessage.append(errorItems.get(i).getContentLuid());
            contentUpdatedLogMessage.append(",");
        }
        contentUpdatedLogMessage.append("]]");
        return contentUpdatedLogMessage.toString();
    }

    /**
     * Uses each element's toString: a list of a and b yields [a,b,], and an empty list yields [].
     */
    private <T> String createContentUpdateLogMessage(List<T> collectionLuids) {
        StringBuilder contentUpdatedLogMessage = new StringBuilder("[");
        for (int i = 0; i < collectionLuids.size(); i++) {
            contentUpdatedLogMessage.append(collectionLuids.get(i));
            contentUpdatedLogMessage.append(",");
        }
        contentUpdatedLogMessage.append("]");
        return contentUpdatedLogMessage.toString();
    }
}
