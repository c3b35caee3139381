/*
 * Manages collections, which are stored as asset lists of type COLLECTION, with their items kept
 * through AssetListDao and AssetListItemDao and mirrored into the content exploration service for
 * search and permission-aware item data. Reads build an exclusive filter from the caller's filter,
 * a permission filter and the collection list-type clause, then add favorites and permissioned
 * item counts to the results. Writes validate, change the entity, refresh its sync token, push the
 * result to content exploration and record audit events. Feature flags decide whether visibility
 * is handled here or by the permissions service, whether listings come from the database or
 * content exploration, and whether items are renumbered on insert. A shared concurrent map carries
 * side values within a call, such as the split-off permissioned-item-count filter and an optional
 * total count override.
 */
package com.vallalor.content.collections.service.collections;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.vallalor.content.collections.common.types.AssetListType;
import com.vallalor.content.collections.common.types.ErroredItem;
import com.vallalor.content.collections.common.types.IContentTypeAndLuid;
import com.vallalor.content.collections.common.types.ISearchableCollectionUserInfo;
import com.vallalor.content.collections.common.types.IUserAndSiteId;
import com.vallalor.content.collections.common.types.OriginalImpl;
import com.vallalor.content.collections.common.types.Paging;
import com.vallalor.content.collections.common.types.SearchableCollectionUserInfo;
import com.vallalor.content.collections.common.types.UseableType;
import com.vallalor.content.collections.common.types.Visibility;
import com.vallalor.content.collections.config.AppConfig;
import com.vallalor.content.collections.config.FeatureFlagServiceConfig;
import com.vallalor.content.collections.contentexploration.ContentExplorationService;
import com.vallalor.content.collections.messagebus.DeletedCollectionPublisher;
import com.vallalor.content.collections.persistence.AssetListDao;
import com.vallalor.content.collections.persistence.AssetListItemDao;
import com.vallalor.content.collections.persistence.entity.AssetList;
import com.vallalor.content.collections.persistence.entity.AssetListItem;
import com.vallalor.content.collections.persistence.entity.EntityHelpers;
import com.vallalor.content.collections.persistence.entity.LuidContentType;
import com.vallalor.content.collections.rest.collections.model.CollectionError;
import com.vallalor.content.collections.rest.collections.model.CollectionErrorCode;
import com.vallalor.content.collections.rest.collections.model.CollectionOrderItemListModel;
import com.vallalor.content.collections.rest.collections.model.TransferCollectionsOwnershipModel;
import com.vallalor.content.collections.rest.collections.model.UpdateCollectionModel;
import com.vallalor.content.collections.rest.exception.CollectionNotFoundException;
import com.vallalor.content.collections.rest.exception.FetchingFromCrassException;
import com.vallalor.content.collections.rest.exception.ItemLimitException;
import com.vallalor.content.collections.rest.exception.PermissionDeniedException;
import com.vallalor.content.collections.rest.exception.TranslateToCRASSFieldsException;
import com.vallalor.content.collections.rest.exception.UnsupportedPublicVisibilityException;
import com.vallalor.content.collections.rest.model.PageOf;
import com.vallalor.content.collections.service.ServiceUtils;
import com.vallalor.content.collections.service.SortAndFilterHelpers;
import com.vallalor.content.collections.service.UserInfo;
import com.vallalor.content.collections.service.collections.auditing.ICollectionAuditService;
import com.vallalor.content.collections.service.collections.dataaugmentation.BaseCountFetcher;
import com.vallalor.content.collections.service.collections.model.AddRemoveItemsResult;
import com.vallalor.content.collections.service.collections.model.Collection;
import com.vallalor.content.collections.service.collections.model.CollectionItem;
import com.vallalor.content.collections.service.collections.model.DeleteResult;
import com.vallalor.content.collections.service.collections.model.FieldValue;
import com.vallalor.content.collections.service.collections.model.GetCollectionResult;
import com.vallalor.content.collections.service.collections.model.ItemCounts;
import com.vallalor.content.collections.service.collections.utils.CollectionBuilders;
import com.vallalor.content.collections.service.collections.utils.CollectionsServiceSortHelpers;
import com.vallalor.content.collections.service.collections.utils.CollectionsServiceUtils;
import com.vallalor.content.collections.service.collections.utils.Validators;
import com.vallalor.content.collections.service.favorites.FavoritesService;
import com.vallalor.content.collections.service.itemreordering.ItemReorderService;
import com.vallalor.content.collections.service.itemreordering.ItemReordering;
import com.vallalor.content.collections.service.permissions.IPermissionsService;
import com.vallalor.content.collections.service.sitesettings.ISiteSettingsService;
import com.vallalor.content.collections.service.users.IUsersService;
import com.vallalor.content.collections.service.users.UserMetaData;
import com.vallalor.contentexploration.client.data.ContentCollectionPage;
import com.vallalor.contentexploration.client.data.ContentResponse;
import com.vallalor.contentexploration.client.data.Facet;
import com.vallalor.featureflag.IFeatureFlagService;
import com.vallalor.voltron.expressions.model.ClauseGroup;
import com.vallalor.voltron.expressions.model.Direction;
import com.vallalor.voltron.expressions.model.FieldFilterClause;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.Page;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.expressions.model.SortClause;
import com.vallalor.voltron.expressions.model.UnknownFieldException;
import com.vallalor.voltron.expressions.sort.SortParser;
import com.vallalor.voltron.types.ISearchableCollection;
import com.vallalor.voltron.types.ISearchableContent;
import com.vallalor.voltron.types.ISearchableUnifiedDatasource;
import com.vallalor.voltron.types.fieldsets.IOwnedContent;
import com.vallalor.voltron.types.fieldsets.IUseTableauIdentifiers;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.http.nio.reactor.IOReactorException;
import org.jetbrains.annotations.VisibleForTesting;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import tableau.content.sync.IOriginal;

/**
 * Spring service bean. Every dependency comes through the constructor, and apart from the injected
 * shared requestContext map the class keeps no mutable state of its own between calls.
 */
@Service
public class CollectionsService {
    private static final Logger LOGGER = LoggerFactory.getLogger(CollectionsService.class);
    /**
     * Public length limits for collection names, item names and descriptions, kept as constants so
     * other code can refer to them.
     */
    public static final int NAME_MAX_LENGTH = 80;
    public static final int ITEM_NAME_MAX_LENGTH = 255;
    public static final int DESCRIPTION_MAX_LENGTH = 255;
    /**
     * Base position used when the existing items must be renumbered before new items fit above
     * them, and the fallback passed to ItemReorderService.getMinPosition.
     */
    public static final int DEFAULT_START_POSITION = 100;
    /**
     * Number of asset lists read and pushed to content exploration per batch in
     * reindexToContentExploration.
     */
    public static final int REINDEXING_PAGE_SIZE = 100;
    /**
     * Page size used by getItemsByAssetListLuid when the caller passes no paging: index 0, limit
     * 100.
     */
    private static final int DEFAULT_ITEM_PAGE_SIZE = 100;
    private static final String DEFAULT_ITEMS_SORT = "position asc";
    /**
     * Matches a "favorite: value" token inside a raw filter string and captures the value up to
     * the next whitespace. For "favorite:true type:workbook" group 1 is "true".
     */
    private static final String isFavoriteRegex = "favorite\\s*:\\s*(\\S*)";
    private static final Pattern isFavoritePattern = Pattern.compile(isFavoriteRegex);
    private AssetListDao assetListDao;
    private AssetListItemDao assetListItemDao;
    private ContentExplorationService contentExplorationService;
    private FavoritesService favoritesService;
    private ISiteSettingsService siteSettingsService;
    private IUsersService usersService;
    private ICollectionAuditService collectionAuditService;
    private IPermissionsService permissionsService;
    private IFeatureFlagService featureFlagService;
    private ItemReorderService itemReorderService;
    private AppConfig config;
    /**
     * The publisher is optional. delete only publishes when the Optional is non-null and holds a
     * value.
     */
    private Optional<DeletedCollectionPublisher> deletedCollectionPublisher;
    private ServiceUtils serviceUtils;
    /**
     * Run in list order over each page of items in getItemsByAssetListLuid when the collections GA
     * flag is on. Each fetcher returns the list passed to the next one.
     */
    private final List<BaseCountFetcher> countFetchers;
    private final CollectionsServiceSortHelpers sortHelpers;
    @Qualifier("CollectionsSortContext")
    private final ConcurrentMap<String, Object> requestContext;
    /**
     * Restricts a query to asset lists of type COLLECTION. It is added to every filter this class
     * builds, so other list types are never read or changed here.
     */
    public static final FilterClause COLLECTIONS_ONLY_LIST_TYPE_FILTER = new FieldFilterClause.Builder()
            .onField("listType").withComparison(":").withValue(AssetListType.COLLECTION.toString()).build();
    /**
     * Sort used by findAllItemsForUser when the caller's sort has no clauses: oldest date_added
     * first.
     */
    public static final Sort COLLECTION_ITEMS_DEFAULT_SORT = new Sort.Builder()
            .withClause(new SortClause.Builder().withField("date_added").inDirection(Direction.ASCENDING).build())
            .build();

    public CollectionsService(AppConfig config, AssetListDao assetListDao, AssetListItemDao assetListItemDao,
            ContentExplorationService contentExplorationService, FavoritesService favoritesService,
            ISiteSettingsService siteSettingsService, IUsersService usersService,
            ICollectionAuditService collectionAuditService, IPermissionsService permissionsService,
            IFeatureFlagService featureFlagService, ItemReorderService itemReorderService,
            Optional<DeletedCollectionPublisher> deletedCollectionPublisher, ServiceUtils serviceUtils,
            List<BaseCountFetcher> countFetchers, CollectionsServiceSortHelpers sortHelpers,
            ConcurrentMap<String, Object> requestContext) {
        this.config = config;
        this.assetListDao = assetListDao;
        this.assetListItemDao = assetListItemDao;
        this.contentExplorationService = contentExplorationService;
        this.favoritesService = favoritesService;
        this.siteSettingsService = siteSettingsService;
        this.usersService = usersService;
        this.collectionAuditService = collectionAuditService;
        this.permissionsService = permissionsService;
        this.featureFlagService = featureFlagService;
        this.itemReorderService = itemReorderService;
        this.deletedCollectionPublisher = deletedCollectionPublisher;
        this.serviceUtils = serviceUtils;
        this.countFetchers = countFetchers;
        this.sortHelpers = sortHelpers;
        this.requestContext = requestContext;
    }

    /**
     * Convenience overload that requests PRIVATE visibility.
     */
    public Collection create(String name, String description, UserInfo currentUserInfo) {
        return create(name, description, Visibility.PRIVATE, currentUserInfo);
    }

    /**
     * Runs in one transaction that rolls back on any exception, so a failure in permission
     * assignment or auditing undoes the insert. The content exploration push is wrapped in its own
     * catch and cannot cause a rollback.
     */
    @Transactional(
            rollbackFor = {Exception.class},
            propagation = Propagation.REQUIRED
    )
    public Collection create(String name, String description, Visibility visibility, UserInfo currentUserInfo) {
        Validators.validateCollectionName(name);
        Validators.validateDescription(description);
        // Replaces the requested name with one that does not clash with the caller's other
        // collections on the site, so create never fails on a duplicate name. It only renames.
        name = this.getGeneratedName(currentUserInfo, name);
        AssetList assetList = new AssetList();
        assetList.setName(name);
        assetList.setDescription(description);
        // With the collections permissions flag on, visibility is handled by the permissions
        // service. The requested visibility is then ignored, the list is stored as PRIVATE and no
        // permissions are assigned here.
        boolean collectionsPermissionsFlagOn = FeatureFlagServiceConfig.isCollectionsPermissionsFlagOn(this.featureFlagService, currentUserInfo.getSiteLuid());
        if (collectionsPermissionsFlagOn) {
            assetList.setVisibility(Visibility.PRIVATE);
        } else {
            assetList.setVisibility(visibility);
        }

        assetList.setSiteId(currentUserInfo.getSiteId());
        assetList.setSiteLuid(UUID.fromString(currentUserInfo.getSiteLuid()));
        assetList.setUserId(currentUserInfo.getUserId());
        // New lists start with zero items. The count is set again on the returned entity because
        // the DAO's result is what gets turned into the Collection.
        assetList.setItemCount(0L);
        assetList.setListType(AssetListType.COLLECTION);
        // A random UUID sync token is stored with each create and replaced on every later change,
        // so sync readers of getSyncTokens can spot modified collections.
        assetList.setSyncToken(this.getGeneratedStringToken());
        AssetList result = this.assetListDao.create(assetList);
        result.setItemCount(0L);
        Collection newCollection = CollectionBuilders.buildCollectionFromAssetList(result);
        // Permission assignment needs the generated luid, so it can only run after the insert. It
        // uses the requested visibility, not the stored one, which is the same value on this path.
        if (!collectionsPermissionsFlagOn) {
            LOGGER.info("Created collection with luid " + newCollection.getLuid() + " and visibility " + visibility + " and assigning permissions");
            this.permissionsService.assignPermissionsToCollectionsForVisibility(currentUserInfo.getSiteLuid(), currentUserInfo.getSiteId(), Collections.singletonList(newCollection.getLuid().toString()), visibility);
        }

        // The database is treated as the source of truth. A failed push to content exploration is
        // only logged and the collection is still returned.
        try {
            this.contentExplorationService.newCollection(currentUserInfo, newCollection);
        } catch (Exception e) {
            LOGGER.error("Failed to upsert new collection to content exploration: " + e.getMessage(), e);
        }

        // The audit record needs a numeric user id, so a non-numeric user id fails here with
        // NumberFormatException and rolls back the whole create.
        this.collectionAuditService.auditCreateCollection(Integer.parseInt(newCollection.getUserId()), newCollection.getName(), newCollection.getLuid(), newCollection.getSiteId());
        return newCollection;
    }

    /**
     * Lists the collections the caller may see. An empty sort falls back to name ascending. The
     * filter is rebuilt with permission and list-type clauses, and the source is then chosen by
     * feature flags and by whether content exploration is enabled.
     */
    public PageOf<Collection> findAllForUser(UserInfo currentUserInfo, Sort sort, FilterClause filter, String search, Paging paging) {
        Sort sortClause = sort.getClauses().isEmpty() ? this.getDefaultCollectionsSort() : sort;
        SortAndFilterHelpers.BooleanWrapper userDoesNotHaveFavoritesWithFavoritesFilter = new SortAndFilterHelpers.BooleanWrapper();
        FilterClause filterClause = this.buildFindCollectionsFilter(currentUserInfo, filter, userDoesNotHaveFavoritesWithFavoritesFilter);
        // The caller filtered on favorites but has none, so the result must be empty. An empty
        // page with zero total is returned without querying anything.
        if (userDoesNotHaveFavoritesWithFavoritesFilter.getValue()) {
            return new PageOf<>(new ArrayList(), 0, false, new ArrayList());
        } else {
            // Rejects an authenticated caller whose site id or user id is missing, unless that
            // caller is an administrator authenticated through the shared key.
            if (currentUserInfo.isAuthenticated() && (!currentUserInfo.isAdministrator() || !currentUserInfo.isAuthenticatedViaSharedKey()) && (currentUserInfo.getSiteId() == null || currentUserInfo.getUserId() == null)) {
                throw new PermissionDeniedException("Non-admins must have valid user and site ids");
            } else {
                boolean collectionsGAOn_ButCollectionsPermissionsIsOFF_AndCRASSIsNotEnabled = FeatureFlagServiceConfig.isCollectionsGAFlagOn(this.featureFlagService, currentUserInfo.getSiteLuid()) && !FeatureFlagServiceConfig.isCollectionsPermissionsFlagOn(this.featureFlagService, currentUserInfo.getSiteLuid()) && !this.contentExplorationService.isContentExplorationServiceEnabled();
                // Source choice, traced: GA off gives DB. GA on, permissions off and exploration
                // disabled gives DB. GA on with exploration enabled gives content exploration. GA
                // on, permissions on and exploration disabled reaches the exception below.
                boolean fetchFromDB = !FeatureFlagServiceConfig.isCollectionsGAFlagOn(this.featureFlagService, currentUserInfo.getSiteLuid()) || collectionsGAOn_ButCollectionsPermissionsIsOFF_AndCRASSIsNotEnabled;
                if (fetchFromDB) {
                    return this.findAllForUserFromDB(currentUserInfo, sortClause, filterClause, paging);
                } else if (!this.contentExplorationService.isContentExplorationServiceEnabled()) {
                    String message = "Unable to fetch collections from content exploration service because the service is not enabled.";
                    LOGGER.error(message);
                    throw new FetchingFromCrassException(message);
                } else {
                    return this.findAllForUserFromCRASS(currentUserInfo, sortClause, filterClause, search, paging);
                }
            }
        }
    }

    /**
     * Content exploration path. The first call is a query failure that yields an empty page with
     * an error, except for field translation and unknown field errors, which propagate to the
     * caller. An item count failure still returns the collections, built with empty counts and an
     * error attached.
     */
    private PageOf<Collection> findAllForUserFromCRASS(UserInfo currentUserInfo, Sort sortClause, FilterClause filterClause, String search, Paging paging) {
        List<Collection> collections = Lists.newArrayList();
        List<CollectionError> errors = Lists.newArrayList();
        // Favorites are read before the remote call so that each built Collection can mark whether
        // the caller favorited it.
        Set<String> favoritedCollections = this.getFavoritedCollectionIds(currentUserInfo);

        ContentCollectionPage<ContentResponse> contentResponse = null;
        List<ISearchableCollection> searchableCollections;
        try {
            contentResponse = this.sortHelpers.getAllCollectionsForUser_SortSpecific(this.assetListDao, this.contentExplorationService, currentUserInfo, sortClause, filterClause, search, paging);
            searchableCollections = this.contentExplorationService.getCollectionsFromContentResponse(contentResponse);
        } catch (TranslateToCRASSFieldsException | UnknownFieldException e) {
            throw e;
        } catch (Exception e) {
            LOGGER.error("Failed to fetch collections from content exploration service: " + e.getMessage(), e);
            CollectionError error = (new CollectionError.Builder()).withCode(CollectionErrorCode.UNABLE_TO_FETCH_FROM_CONTENT_SERVICE).withMessage(e.getMessage()).build();
            errors.add(error);
            return new PageOf<>(Collections.emptyList(), 0, false, errors);
        }

        try {
            Map<Long, ItemCounts> itemCounts = this.getItemCountsFromSearchServerWithChecksForDeletedContentSearchableCollections(currentUserInfo, searchableCollections);
            Function<ISearchableCollection, Collection> collectionMapper = (searchableCollection) -> CollectionBuilders.buildCollectionFromISearchableCollection(searchableCollection, favoritedCollections, itemCounts);
            // The sort helpers turn the searchable collections into Collections in an order that
            // fits the sort, applying the mapper to each one.
            collections = this.sortHelpers.getSortSpecificCollectionList(sortClause, paging, searchableCollections, collectionMapper);
        } catch (Exception e) {
            Function<ISearchableCollection, Collection> collectionMapper = (searchableCollection) -> CollectionBuilders.buildCollectionFromISearchableCollection(searchableCollection, favoritedCollections, new HashMap<>());
            collections = this.sortHelpers.getSortSpecificCollectionList(sortClause, paging, searchableCollections, collectionMapper);
            CollectionError error = (new CollectionError.Builder()).withCode(CollectionErrorCode.UNABLE_TO_FETCH_FROM_CONTENT_SERVICE).withMessage(e.getMessage()).build();
            errors.add(error);
            LOGGER.error("Failed to fetch content from content exploration service: " + e.getMessage(), e);
        }

        // Total as reported by content exploration, or 0 if no response was assigned.
        int responseCount = contentResponse != null ? (int)contentResponse.getTotal() : 0;
        // Another component can override the total by putting "customFilterTotalCount" in the
        // shared map, so that the total matches the post-filtered collection set.
        if (this.requestContext.containsKey("customFilterTotalCount")) {
            responseCount = (Integer)this.requestContext.get("customFilterTotalCount");
        }

        // Example: index 40, limit 20, total 45 gives 60 < 45, which is false, so this is the last
        // page. Index 0 gives 20 < 45, so more pages follow.
        boolean moreItems = paging.getIndex() + paging.getLimit() < responseCount;
        return new PageOf<>(collections, responseCount, moreItems, errors);
    }

    /**
     * Internal lookup by numeric ids straight from the database, without permission filters,
     * favorites or item counts. When auth is enabled only shared-key callers get through. When
     * auth is disabled any caller does.
     */
    public PageOf<Collection> findCollectionsByIdsFromSource(UserInfo currentUserInfo, List<String> ids) {
        if (this.config.isAuthEnabled() && !currentUserInfo.isAuthenticatedViaSharedKey()) {
            throw new PermissionDeniedException("Only internal users can request collections from from source");
        } else {
            FilterClause idsFilter = SortAndFilterHelpers.createIdFilter(ids);
            List<AssetList> assetLists = this.assetListDao.findWithNoItemCounts(null, idsFilter, null, null);
            List<Collection> collections = assetLists.stream().map(CollectionBuilders::buildCollectionFromAssetList).collect(Collectors.toList());
            return new PageOf<>(collections, collections.size(), false, Lists.newArrayList());
        }
    }

    /**
     * Database path. The sort is checked against the DAO's sortable fields before any query. The
     * page and the total count use the same filter, so the total counts all matches and not just
     * this page.
     */
    private PageOf<Collection> findAllForUserFromDB(UserInfo currentUserInfo, Sort sortClause, FilterClause filterClause, Paging paging) {
        SortAndFilterHelpers.validateSort(sortClause, AssetListDao.SORT_FIELDS);
        List<AssetList> assetLists = this.assetListDao.find(sortClause, filterClause, paging);
        int totalCount = this.assetListDao.findNumberOfAssetLists(filterClause);
        Set<String> favoritedCollections = this.getFavoritedCollectionIds(currentUserInfo);
        List<Collection> collections = Lists.newArrayList();
        List<CollectionError> errors = Lists.newArrayList();

        try {
            Map<Long, ItemCounts> itemCounts = this.getItemCountsFromSearchServerWithChecksForDeletedContent(currentUserInfo, assetLists);
            Function<AssetList, Collection> mapToCollection = (assetList) -> CollectionBuilders.buildCollectionFromAssetList(assetList, favoritedCollections, itemCounts, null);
            assetLists.forEach((assetList) -> collections.add(mapToCollection.apply(assetList)));
        } catch (Exception e) {
            // Counts are optional on this path. On failure every collection is still returned,
            // built with an empty count map, and an error entry tells the caller the counts are
            // missing.
            Function<AssetList, Collection> mapToCollection = (assetList) -> CollectionBuilders.buildCollectionFromAssetList(assetList, favoritedCollections, new HashMap(), null);
            assetLists.forEach((assetList) -> collections.add(mapToCollection.apply(assetList)));
            CollectionError error = (new CollectionError.Builder()).withCode(CollectionErrorCode.UNABLE_TO_FETCH_FROM_CONTENT_SERVICE).withMessage(e.getMessage()).build();
            errors.add(error);
            LOGGER.error("Failed to fetch content from content exploration service: " + e.getMessage(), e);
        }

        boolean moreItems = paging.getIndex() + paging.getLimit() < totalCount;
        return new PageOf<>(collections, totalCount, moreItems, errors);
    }

    /**
     * Ids of the collections the caller has favorited, as strings, used to flag favorites when
     * building Collection objects.
     */
    private Set<String> getFavoritedCollectionIds(UserInfo currentUserInfo) {
        return this.favoritesService.findAllForTypeForUser(currentUserInfo, UseableType.COLLECTION);
    }

    /**
     * Adapter for content exploration results. It pulls the numeric ids and delegates to the
     * shared helper. It returns an empty map when exploration is disabled or the list is empty,
     * and then collections get no counts at all.
     */
    public Map<Long, ItemCounts> getItemCountsFromSearchServerWithChecksForDeletedContentSearchableCollections(UserInfo currentUserInfo, List<ISearchableCollection> searchableCollections) throws Exception {
        if (!this.contentExplorationService.isContentExplorationServiceEnabled()) {
            return Maps.newHashMap();
        } else if (searchableCollections.isEmpty()) {
            return Maps.newHashMap();
        } else {
            List<Integer> collectionIds = searchableCollections.stream().map((sc) -> {
                return sc.getId().intValue();
            }).collect(Collectors.toList());
            return this.getItemCountsFromSearchServerWithChecksForDeletedContentHelper(currentUserInfo, collectionIds);
        }
    }

    @VisibleForTesting
    public Map<Long, ItemCounts> getItemCountsFromSearchServerWithChecksForDeletedContent(UserInfo currentUserInfo, List<AssetList> assetLists) throws Exception {
        if (!this.contentExplorationService.isContentExplorationServiceEnabled()) {
            return Maps.newHashMap();
        } else if (assetLists.isEmpty()) {
            return Maps.newHashMap();
        } else {
            List<Integer> assetListIds = assetLists.stream().map((a) -> {
                return a.getId().intValue();
            }).collect(Collectors.toList());
            return this.getItemCountsFromSearchServerWithChecksForDeletedContentHelper(currentUserInfo, assetListIds);
        }
    }

    @VisibleForTesting
    public Map<Long, ItemCounts> getItemCountsFromSearchServerWithChecksForDeletedContentHelper(UserInfo currentUserInfo, List<Integer> assetListIds) throws Exception {
        List<AssetListItem> assetListItems = this.assetListItemDao.getItemsByAssetListIds(assetListIds);
        // Lists with no items at all produce an empty map here, before the zero-filling below, so
        // callers must handle a missing key.
        if (assetListItems.isEmpty()) {
            return Maps.newHashMap();
        } else {
            List<ISearchableContent> permissionedSearchableContent = this.contentExplorationService.getContentItems(currentUserInfo, assetListItems, null, null, null);
            if (permissionedSearchableContent == null) {
                return Maps.newHashMap();
            } else {
                // Unified datasources are keyed by their datasource luid and every other type by
                // its own luid. These pairs are matched against each item's content-exploration
                // type string and content luid.
                Set<Pair<String, String>> permissionedContent = permissionedSearchableContent.stream().map((sc) -> {
                    return sc.getContentType().equals("unifieddatasource") ? new ImmutablePair<String, String>(sc.getContentType(), ((ISearchableUnifiedDatasource)sc).getDatasourceLuid()) : new ImmutablePair<String, String>(sc.getContentType(), ((IUseTableauIdentifiers)sc).getLuid());
                }).collect(Collectors.toSet());
                assetListItems = this.serviceUtils.checkForPotentiallyDeletedContent(assetListItems, currentUserInfo, permissionedContent);
                // Each remaining item contributes total 1 and permissioned 1 or 0, and the merge
                // function sums these per list. Example: list 7 with three live items, two of them
                // visible, gives total 3 and permissioned 2.
                Map<Long, ItemCounts> counts = assetListItems.stream().filter((item) -> {
                    return !item.getSuspectedAsDeleted();
                }).collect(Collectors.toMap(AssetListItem::getAssetListId, (item) -> {
                    return (new ItemCounts.ItemCountsBuilder()).withPermissionedCount(permissionedContent.contains(new ImmutablePair(item.getContentType().getContentExplorationString(), item.getContentLuid().toString())) ? 1L : 0L).withTotalCount(1L).build();
                }, ItemCounts::sumEachCount));
                // With GA on, every requested id missing from the map gets a zero entry, for
                // example a list whose only items were all flagged as deleted. With GA off, only
                // lists that still appear among the returned items are zero-filled.
                if (FeatureFlagServiceConfig.isCollectionsGAFlagOn(this.featureFlagService, currentUserInfo.getSiteLuid())) {
                    Iterator<Integer> assetListIdIterator = assetListIds.iterator();

                    while(assetListIdIterator.hasNext()) {
                        Integer assetListId = assetListIdIterator.next();
                        // The map is keyed by Long while the requested ids are Integer, so the
                        // check and the put both widen with longValue.
                        if (!counts.containsKey(assetListId.longValue())) {
                            counts.put(assetListId.longValue(), (new ItemCounts.ItemCountsBuilder()).withTotalCount(0L).withPermissionedCount(0L).build());
                        }
                    }
                } else {
                    Iterator<AssetListItem> itemIterator = assetListItems.iterator();

                    while(itemIterator.hasNext()) {
                        AssetListItem item = itemIterator.next();
                        if (!counts.containsKey(item.getAssetListId())) {
                            counts.put(item.getAssetListId(), (new ItemCounts.ItemCountsBuilder()).withTotalCount(0L).withPermissionedCount(0L).build());
                        }
                    }
                }

                return counts;
            }
        }
    }

    /**
     * Stops a non-administrator from filtering for other users' private collections. This check
     * only runs when the permissions flag is off.
     */
    private void validateFilterPermissions(UserInfo currentUserInfo, FilterClause filter) throws PermissionDeniedException {
        if (FeatureFlagServiceConfig.isCollectionsPermissionsFlagOn(this.featureFlagService, currentUserInfo.getSiteLuid())) {
        } else if (!currentUserInfo.isAdministrator() && filter != null && !filter.isNoFilter()) {
            Set<String> ownerValues = SortAndFilterHelpers.aggregateValuesForFilter(filter, "ownerId");
            Set<String> visibilityValues = SortAndFilterHelpers.aggregateValuesForFilter(filter, "visibility");
            // Denied only when owner values are present, and they name more than one owner or an
            // owner other than the caller, and visibility includes "private". Example: caller 12
            // with ownerId 12 and private passes. ownerId 15 and private is denied. No ownerId
            // clause passes.
            if (!ownerValues.isEmpty() && (ownerValues.size() > 1 || !ownerValues.contains(currentUserInfo.getUserId())) && visibilityValues.contains("private")) {
                throw new PermissionDeniedException("User doesn't have access to private collections.");
            }
        }
    }

    /**
     * Reads one collection with read access checks. It attaches the owner's info and permissioned
     * item counts. A failure to fetch the counts adds an error instead of failing the call.
     */
    public GetCollectionResult getCollection(UserInfo currentUserInfo, UUID assetListLuid) {
        AssetList assetList = this.getAssetListForRead(currentUserInfo, assetListLuid);
        Set<String> favoritedCollections = this.favoritesService.findAllForTypeForUser(currentUserInfo, UseableType.COLLECTION);
        // When the caller owns the collection, their own info serves as owner info and no user
        // lookup is needed.
        ISearchableCollectionUserInfo ownerInfo = Objects.equals(currentUserInfo.getUserId(), assetList.getUserId()) ? currentUserInfo : null;
        if (ownerInfo == null) {
            try {
                UserMetaData userMetadata = this.usersService.getUserMetadataByUserIdWithUserVisibility(assetList.getSiteId(), assetList.getUserId(), currentUserInfo);
                ownerInfo = new SearchableCollectionUserInfo(userMetadata, currentUserInfo.getSiteLuid());
            } catch (Exception e) {
                LOGGER.error("Failed to retrieve owner metadata: " + e.getMessage());
                // If the owner lookup fails, the user id is cleared on this in-memory entity so
                // the built collection carries no owner. Nothing is written back.
                assetList.setUserId(null);
            }
        }

        List<CollectionError> errors = new ArrayList<>();

        Collection collection;
        try {
            Map<Long, ItemCounts> counts = this.getItemCountsFromSearchServerWithChecksForDeletedContent(currentUserInfo, Lists.newArrayList(new AssetList[]{assetList}));
            collection = CollectionBuilders.buildCollectionFromAssetList(assetList, favoritedCollections, counts, ownerInfo);
        } catch (Exception e) {
            collection = CollectionBuilders.buildCollectionFromAssetList(assetList, favoritedCollections, new HashMap(), ownerInfo);
            CollectionError error = (new CollectionError.Builder()).withCode(CollectionErrorCode.UNABLE_TO_FETCH_FROM_CONTENT_SERVICE).withMessage(e.getMessage()).build();
            errors.add(error);
            LOGGER.error("Failed to fetch content from content exploration service: " + e.getMessage());
        }

        return new GetCollectionResult(collection, errors);
    }

    /**
     * Applies each non-null field of the model in a single transaction. The update and audit
     * happen only if something changed. The database write is filtered by edit rights, so a
     * concurrent loss of rights makes the update match nothing.
     */
    @Transactional(
            rollbackFor = {Exception.class},
            propagation = Propagation.REQUIRED
    )
    public void updateCollection(UserInfo currentUserInfo, UUID collectionLuid, UpdateCollectionModel updateCollectionModel) {
        AssetList assetList = this.getAssetListForEdit(currentUserInfo, collectionLuid);
        // Loaded a second time as an untouched snapshot. auditCollectionUpdate reads the previous
        // name, visibility and owner from it after assetList has been changed.
        AssetList formerAssetList = this.getAssetListForEdit(currentUserInfo, collectionLuid);
        boolean isModified = false;
        ISearchableCollectionUserInfo ownerInfo = Objects.equals(currentUserInfo.getUserId(), assetList.getUserId()) ? currentUserInfo : null;
        if (updateCollectionModel.getVisibility() != null) {
            isModified = this.setVisibilityAndReturnIfChanged(updateCollectionModel.getVisibility(), assetList, currentUserInfo);
        }

        // Setting a new owner also swaps ownerInfo to the new owner, so the name check and the
        // content exploration push use that owner's data.
        if (updateCollectionModel.getOwnerLuid() != null) {
            UserMetaData ownerMetdata = this.setOwner(updateCollectionModel, assetList, currentUserInfo);
            ownerInfo = new SearchableCollectionUserInfo(ownerMetdata, currentUserInfo.getSiteLuid());
            isModified = true;
        }

        // Name clashes are checked against the owner's collections, so owner info is fetched on
        // demand when the caller is not the owner.
        if (updateCollectionModel.getName() != null) {
            if (ownerInfo == null) {
                ownerInfo = this.fetchOwnerInfo(assetList.getSiteId(), assetList, currentUserInfo.getSiteLuid());
            }

            this.setName(ownerInfo, updateCollectionModel.getName(), assetList);
            isModified = true;
        }

        if (updateCollectionModel.getDescription() != null) {
            this.setDescription(updateCollectionModel.getDescription(), assetList);
            isModified = true;
        }

        // A new sync token is issued only when some field was applied. A name equal to the current
        // one still counts as a change here, because isModified is set whenever a name is given.
        if (isModified) {
            UUID newSyncToken = this.getGeneratedStringToken();
            assetList.setSyncToken(newSyncToken);
            List<AssetList> updatedAssetLists = this.assetListDao.update(assetList, this.buildSingleCollectionFilterForEdit(currentUserInfo, collectionLuid));
            // The DAO returns the updated rows. When exactly one row comes back, its database
            // timestamp is copied so the pushed Collection carries the real updatedAt.
            if (updatedAssetLists != null && updatedAssetLists.size() == 1) {
                assetList.setUpdatedAt(updatedAssetLists.get(0).getUpdatedAt());
            }

            Collection collection = CollectionBuilders.buildCollectionFromAssetList(assetList);
            if (ownerInfo == null) {
                ownerInfo = this.fetchOwnerInfo(assetList.getSiteId(), assetList, currentUserInfo.getSiteLuid());
            }

            try {
                this.contentExplorationService.updateCollection(ownerInfo, collection);
            } catch (Exception e) {
                LOGGER.error("Failed to update collection through content exploration: " + e.getMessage());
            }

            // Auditing happens after the push and gets the snapshot taken before any change.
            this.auditCollectionUpdate(updateCollectionModel, formerAssetList, currentUserInfo);
        }

    }

    /**
     * Moves every collection owned by the former owner on the site to the new owner. It resolves
     * the new owner's luid once and then runs the normal update for each collection, with only the
     * owner set, so each collection gets the same rename, push and audit steps as a single owner
     * change.
     */
    public void transferCollectionsOwnership(UserInfo formerUserInfo, String siteId, TransferCollectionsOwnershipModel transferCollectionsOwnershipModel) throws Exception {
        FilterClause filter = (new ClauseGroup.Builder()).exclusive().withClause(COLLECTIONS_ONLY_LIST_TYPE_FILTER).withClause(SortAndFilterHelpers.createOwnerIdFilter(transferCollectionsOwnershipModel.getFormerOwnerId())).withClause(SortAndFilterHelpers.createSiteIdFilter(siteId)).build();
        List<AssetList> collections = this.assetListDao.find(null, filter, null);
        UserMetaData user = this.usersService.getUserMetadataByUserId(siteId, transferCollectionsOwnershipModel.getNewOwnerId());
        UpdateCollectionModel updateCollectionModel = new UpdateCollectionModel(null, null, null, user.getLuid());
        Iterator<AssetList> collectionIterator = collections.iterator();

        while(collectionIterator.hasNext()) {
            AssetList assetlist = collectionIterator.next();
            this.updateCollection(formerUserInfo, assetlist.getLuid(), updateCollectionModel);
        }

    }

    /**
     * Writes one audit event per field present in the model. The name and luid come from the
     * pre-update snapshot, so a rename is audited under the old name with the new name passed
     * alongside.
     */
    private void auditCollectionUpdate(UpdateCollectionModel updateCollectionModel, AssetList assetList, UserInfo currentUserInfo) {
        int currentUserId = Integer.parseInt(currentUserInfo.getUserId());
        String collectionName = assetList.getName();
        UUID collectionLuid = assetList.getLuid();
        // Falls back to the collection's own site id when the caller carries none, for example a
        // shared-key caller.
        String siteId = Optional.ofNullable(currentUserInfo.getSiteId()).orElse(assetList.getSiteId());
        if (updateCollectionModel.getVisibility() != null) {
            this.collectionAuditService.auditUpdateCollectionVisibility(currentUserId, collectionName, collectionLuid, updateCollectionModel.getVisibility(), assetList.getVisibility().toString(), siteId);
        }

        if (updateCollectionModel.getOwnerLuid() != null) {
            UserMetaData userMetaData = this.usersService.getUserMetadata(updateCollectionModel.getOwnerLuid());
            // Owner ids are parsed to int for the audit service. The new owner is looked up again
            // by luid, and the previous owner id comes from the snapshot.
            this.collectionAuditService.auditSetCollectionOwner(currentUserId, collectionName, collectionLuid, Integer.parseInt(userMetaData.getUserId()), Integer.parseInt(assetList.getUserId()), siteId);
        }

        if (updateCollectionModel.getName() != null) {
            this.collectionAuditService.auditRenameCollection(currentUserId, collectionName, collectionLuid, updateCollectionModel.getName(), assetList.getName(), siteId);
        }

        if (updateCollectionModel.getDescription() != null) {
            this.collectionAuditService.auditChangeCollectionDescription(currentUserId, collectionName, collectionLuid, siteId);
        }

    }

    /**
     * Returns whether the visibility changed. Unknown strings are rejected, and an unchanged value
     * returns false without touching permissions. With the permissions flag off, the site setting
     * is checked and permissions are reassigned before the entity changes. If that call throws,
     * the surrounding transaction rolls back.
     */
    private boolean setVisibilityAndReturnIfChanged(String desiredVisibility, AssetList assetList, UserInfo currentUserInfo) {
        Visibility visibility = Visibility.fromString(desiredVisibility);
        if (visibility == null) {
            throw new IllegalArgumentException("Visibility must be 'public' or 'private'");
        } else if (assetList.getVisibility().equals(visibility)) {
            return false;
        } else if (FeatureFlagServiceConfig.isCollectionsPermissionsFlagOn(this.featureFlagService, currentUserInfo.getSiteLuid())) {
            assetList.setVisibility(visibility);
            return true;
        } else {
            this.validateSettingCollectionVisibility(currentUserInfo, visibility);
            LOGGER.info("Updated visibility for asset list with luid \"" + assetList.getLuid() + "\" to " + visibility + " and assigning permissions.");
            this.permissionsService.assignPermissionsToCollectionsForVisibility(currentUserInfo.getSiteLuid(), currentUserInfo.getSiteId(), Collections.singletonList(assetList.getLuid().toString()), visibility);
            assetList.setVisibility(visibility);
            return true;
        }
    }

    /**
     * With the permissions flag on this validates nothing. Otherwise, when the config's portal
     * switch is on, PUBLIC is allowed only if the site setting is explicitly true. A null setting
     * counts as disabled.
     */
    public void validateSettingCollectionVisibility(UserInfo currentUserInfo, Visibility visibility) {
        if (FeatureFlagServiceConfig.isCollectionsPermissionsFlagOn(this.featureFlagService, currentUserInfo.getSiteLuid())) {
        } else if (this.config.isVizportalEnabled() && visibility == Visibility.PUBLIC) {
            Boolean publicCollectionsEnabled = this.siteSettingsService.isPublicCollectionsEnabled(currentUserInfo.getSiteLuid());
            if (publicCollectionsEnabled == null || !publicCollectionsEnabled) {
                throw new UnsupportedPublicVisibilityException("Visibility can't be 'public' due to site setting on site " + currentUserInfo.getSiteLuid() + " : setting was " + publicCollectionsEnabled);
            }
        }
    }

    /**
     * Resolves the target owner by luid. A failed lookup becomes IllegalArgumentException and a
     * user from another site is refused. Only the user id is changed on the entity, and the new
     * owner's metadata is returned.
     */
    private UserMetaData setOwner(UpdateCollectionModel updateCollectionModel, AssetList assetList, UserInfo currentUserInfo) {
        UserMetaData userMetaData;
        try {
            userMetaData = this.usersService.getUserMetadata(updateCollectionModel.getOwnerLuid());
        } catch (Exception e) {
            throw new IllegalArgumentException(String.format("%s is not a valid user luid.", updateCollectionModel.getOwnerLuid()));
        }

        if (!currentUserInfo.getSiteId().equals(userMetaData.getSiteId())) {
            throw new PermissionDeniedException("Changing owner to a user of a different site is not allowed.");
        } else {
            boolean ownerChanging = !userMetaData.getId().equals(assetList.getUserId()) || !userMetaData.getSiteId().equals(assetList.getSiteId());
            // When the owner changes and no new name was requested, the current name is
            // regenerated against the new owner's collections, so the transfer cannot clash with a
            // name they already use.
            if (updateCollectionModel.getName() == null && ownerChanging) {
                String newName = this.getGeneratedName(userMetaData, assetList.getName());
                if (newName != assetList.getName()) {
                    assetList.setName(newName);
                }
            }

            assetList.setUserId(userMetaData.getId());
            return userMetaData;
        }
    }

    /**
     * Validates and applies a rename. The same name is a no-op. A change in letter case only skips
     * the clash check, since the only clash would be with this collection itself. Any other name
     * must come back from getGeneratedName unchanged, ignoring case, or the rename is refused as a
     * duplicate.
     */
    private void setName(ISearchableCollectionUserInfo currentUserInfo, String desiredName, AssetList assetList) {
        if (desiredName.equals(assetList.getName())) {
        } else {
            Validators.validateCollectionName(desiredName);
            if (!desiredName.equalsIgnoreCase(assetList.getName())) {
                String name = this.getGeneratedName((IUserAndSiteId)currentUserInfo, desiredName);
                // getGeneratedName returns a different name only when the desired one is taken, so
                // a mismatch means another of the owner's collections already uses it.
                if (!name.equalsIgnoreCase(desiredName)) {
                    throw new DuplicateKeyException("");
                }
            }

            assetList.setName(desiredName);
        }
    }

    private void setDescription(String desiredDescription, AssetList assetList) {
        Validators.validateDescription(desiredDescription);
        assetList.setDescription(desiredDescription);
    }

    /**
     * Lists items across all collections the caller may read, paged in the database. Sort and
     * filter fields are validated against the item DAO, then the caller's filter, a read
     * permission filter and the list-type clause are combined. Item details come from content
     * exploration.
     */
    public PageOf<CollectionItem> findAllItemsForUser(UserInfo currentUserInfo, Sort sort, FilterClause filter, Paging paging) {
        Sort appliedSort = sort.getClauses().isEmpty() ? COLLECTION_ITEMS_DEFAULT_SORT : sort;
        SortAndFilterHelpers.validateSort(appliedSort, AssetListItemDao.SORT_FIELDS);
        SortAndFilterHelpers.validateFilter(filter, AssetListItemDao.FILTER_FIELDS);
        this.validateFilterPermissions(currentUserInfo, filter);
        ClauseGroup.Builder filterClauseBuilder = (new ClauseGroup.Builder()).exclusive();
        if (filter != null && !filter.isNoFilter()) {
            filterClauseBuilder.withClause(filter);
        }

        // Passes the raw caller filter along with the permissions flag, so the helper can shape
        // the permission clause to what the caller asked for.
        FilterClause authPermissionsFilter = SortAndFilterHelpers.buildPermissionsFilterForCollectionItemsReadAccess(currentUserInfo, filter, FeatureFlagServiceConfig.isCollectionsPermissionsFlagOn(this.featureFlagService, currentUserInfo.getSiteLuid()));
        if (authPermissionsFilter != null) {
            filterClauseBuilder.withClause(authPermissionsFilter);
        }

        filterClauseBuilder.withClause(COLLECTIONS_ONLY_LIST_TYPE_FILTER);
        FilterClause appliedFilter = filterClauseBuilder.build();
        List<AssetListItem> assetListItems = this.assetListItemDao.find(appliedSort, appliedFilter, paging);
        int totalCount = this.assetListItemDao.findCount(appliedFilter);
        // The asset list items are passed as IContentTypeAndLuid values so content exploration can
        // look them up by type and luid.
        List<IContentTypeAndLuid> contentTypeAndLuids = ImmutableList.copyOf(assetListItems);

        try {
            List<ISearchableContent> contentItems = this.contentExplorationService.getContentItems(currentUserInfo, contentTypeAndLuids, null, null, null);
            List<CollectionItem> collectionItems = CollectionBuilders.buildCollectionItems(assetListItems, contentItems, this.contentExplorationService.isContentExplorationServiceEnabled(), false);
            boolean moreItems = paging.getIndex() + paging.getLimit() < totalCount;
            return new PageOf<>(collectionItems, totalCount, moreItems);
        } catch (Exception e) {
            LOGGER.error("Failed to fetch content from content exploration service: " + e.getMessage(), e);
            CollectionError contentExplorationError = (new CollectionError.Builder()).withCode(CollectionErrorCode.UNABLE_TO_FETCH_FROM_CONTENT_SERVICE).withMessage(e.getMessage()).build();
            List<CollectionError> errors = Collections.singletonList(contentExplorationError);
            return new PageOf<>(Collections.emptyList(), 0, false, errors);
        }
    }

    /**
     * Lists one collection's items with sorting, filtering, search and paging. Read access is
     * checked first. A "favorite:" token is removed from the filter and applied locally, and the
     * rest of the filter and the search go to content exploration. Paging is done in memory.
     */
    public PageOf<CollectionItem> getItemsByAssetListLuid(UserInfo currentUserInfo, UUID assetListLuid, String sortParameter, String filter, String search, Paging paging) {
        AssetList assetList = this.getAssetListForRead(currentUserInfo, assetListLuid);
        int assetListId = assetList.getId().intValue();
        boolean isFavorite = false;
        if (!Strings.isNullOrEmpty(filter)) {
            isFavorite = this.getIsFavorite(filter);
            // Removes the first favorite token so that content exploration never sees a field it
            // does not know. Example: "favorite:true type:workbook" becomes " type:workbook".
            filter = filter.replaceFirst("favorite\\s*:\\s*(\\S*)", "");
        }

        if (sortParameter == null || sortParameter.isEmpty()) {
            sortParameter = "position asc";
        }

        if (paging == null) {
            paging = Paging.specify().atIndex(0L).withLimit(DEFAULT_ITEM_PAGE_SIZE).build();
        }

        Sort sort = SortParser.parse(sortParameter);
        // The first clause chooses the sort path. A primary field outside EXTERNAL_SORT_FIELDS
        // means content exploration sorts, and only its clauses are kept. Otherwise the database
        // sorts by the external fields and the other clauses are dropped. This requires at least
        // one clause after parsing.
        SortClause primary = sort.getClauses().get(0);
        boolean useContentExplorationSort = !AssetListItemDao.EXTERNAL_SORT_FIELDS.contains(primary.getField());
        if (useContentExplorationSort) {
            sort.getClauses().removeIf((clause) -> {
                return AssetListItemDao.EXTERNAL_SORT_FIELDS.contains(clause.getField());
            });
        } else {
            sort.getClauses().removeIf((clause) -> {
                return !AssetListItemDao.EXTERNAL_SORT_FIELDS.contains(clause.getField());
            });
        }

        // When content exploration sorts, items are loaded in position order and their final order
        // comes from the content results. Otherwise the DAO applies the kept sort clauses to this
        // list's items, unpaged.
        List<AssetListItem> assetListItems = useContentExplorationSort ? this.assetListItemDao.getItemsByAssetListIdByPosition(assetListId) : this.assetListItemDao.find(sort, SortAndFilterHelpers.createAssetListIdFilter(assetListId), null);
        if (isFavorite) {
            Set<LuidContentType> favorites = this.favoritesService.findAllForUser(currentUserInfo);
            // A favorite filter with no favorites at all can match nothing, so an empty page is
            // returned before any remote call.
            if (favorites.isEmpty()) {
                return new PageOf<>(Lists.newArrayList(), 0, false);
            }

            assetListItems = assetListItems.stream().filter((item) -> {
                return favorites.contains(new LuidContentType(item.getContentLuid(), item.getContentType()));
            }).collect(Collectors.toList());
        }

        List<IContentTypeAndLuid> contentTypeAndLuids = ImmutableList.copyOf(assetListItems);
        String contentSort = useContentExplorationSort ? SortAndFilterHelpers.sortToContentSortString(sort) : null;
        List<ISearchableContent> contentItems;
        try {
            // Unlike the listing methods, a content fetch failure here fails the whole call with
            // FetchingFromCrassException.
            contentItems = this.contentExplorationService.getContentItems(currentUserInfo, contentTypeAndLuids, contentSort, filter, search);
        } catch (Exception e) {
            LOGGER.error("Failed to fetch content from content exploration service: " + e.getMessage(), e);
            throw new FetchingFromCrassException("Failed to fetch content");
        }

        List<CollectionItem> collectionItems = CollectionBuilders.buildCollectionItems(assetListItems, contentItems, this.contentExplorationService.isContentExplorationServiceEnabled(), useContentExplorationSort);
        // Removes duplicate entries for the same content luid and type, so the totals and paging
        // below count each item once.
        collectionItems = this.filterDuplicateDatasourcesFromCollectionItems(collectionItems);
        boolean gaEnabled = this.featureFlagService != null && FeatureFlagServiceConfig.isCollectionsGAFlagOn(this.featureFlagService, currentUserInfo.getSiteLuid());
        if (gaEnabled) {
            // With GA on, paging happens in memory after all filtering. Example: 250 items with
            // index 100 and limit 50 gives items 100 to 149, and moreItems is true because 150 <
            // 250.
            List<CollectionItem> collectionItemsWithPagination = collectionItems.stream().skip(paging.getIndex()).limit(paging.getLimit()).collect(Collectors.toList());

            try {
                // Count fetchers enrich only the current page. A failure is logged and the page is
                // still returned. Because the list is reassigned after each fetcher, the results
                // of fetchers that finished before the failure are kept.
                if (this.countFetchers != null) {
                    Iterator<BaseCountFetcher> fetcherIterator = this.countFetchers.iterator();

                    while(fetcherIterator.hasNext()) {
                        BaseCountFetcher augmenter = fetcherIterator.next();
                        collectionItemsWithPagination = augmenter.fetchAndAppendToCollectionItems(currentUserInfo, collectionItemsWithPagination);
                    }
                }
            } catch (Exception e) {
                LOGGER.error("Errors while calculating subcontent counts", e);
            }

            boolean moreItems = paging.getIndex() + paging.getLimit() < collectionItems.size();
            return new PageOf<>(collectionItemsWithPagination, collectionItems.size(), moreItems);
        } else {
            // With GA off, paging is ignored: every matching item is returned and moreItems is
            // always false.
            return new PageOf<>(collectionItems, collectionItems.size(), false);
        }
    }

    /**
     * Keeps the first item for each combination of content luid and content type string and drops
     * later ones, so the earlier sort order decides which entry survives. It relies on the stream
     * being sequential, since the seen set is not thread safe.
     */
    private List<CollectionItem> filterDuplicateDatasourcesFromCollectionItems(List<CollectionItem> items) {
        HashSet<String> foundIds = new HashSet<>();
        return items.stream().filter((item) -> {
            String combinedId = item.getContentLuid().toString() + item.getContentType().getContentExplorationString();
            if (!foundIds.contains(combinedId)) {
                foundIds.add(combinedId);
                return true;
            } else {
                return false;
            }
        }).collect(Collectors.toList());
    }

    /**
     * Adds items in one transaction. The item limit is checked first. When content exploration is
     * enabled, items it cannot return for the caller are rejected. New items are placed above the
     * existing ones by position, then the collection's sync token, content exploration entry and
     * audit log are updated.
     */
    @Transactional(
            rollbackFor = {Exception.class},
            propagation = Propagation.REQUIRED
    )
    public AddRemoveItemsResult addItemsToCollection(UUID assetListLuid, List<CollectionItem> items, UserInfo userInfo) {
        AssetList collection = this.getAssetListForEdit(userInfo, assetListLuid);
        List<AssetListItem> assetListItems = this.assetListItemDao.getItemsByAssetListIdByPosition(collection.getId().intValue());
        int numExistingItems = assetListItems.size();
        // The limit counts existing plus requested items, before any item is dropped as missing or
        // duplicate, so a request can be refused even if some of its items would later be
        // rejected.
        if (numExistingItems + items.size() > ContentExplorationService.MAX_ITEMS_PER_COLLECTION) {
            throw new ItemLimitException(String.format("A collection can't contain more than 1000 items. This collection contains %d %s", numExistingItems, numExistingItems == 1 ? "item." : "items."));
        } else {
            List<ErroredItem> erroredItems = new ArrayList<>();
            if (this.contentExplorationService.isContentExplorationServiceEnabled()) {
                try {
                    List<ISearchableContent> searchableContents = this.contentExplorationService.getContentItems(userInfo, items, null, null, null);
                    // Builds the set of content the caller can see, keyed by lowercase type and
                    // luid. Unpublished unified datasources map to null and are dropped, so they
                    // cannot be added.
                    Set<Pair<String, String>> contentPairs = searchableContents.stream().map((sc) -> {
                        if (sc.getContentType().equalsIgnoreCase("unifieddatasource")) {
                            return ((ISearchableUnifiedDatasource)sc).getDatasourceIsPublished() ? new ImmutablePair<String, String>(sc.getContentType().toLowerCase(), ((ISearchableUnifiedDatasource)sc).getDatasourceLuid()) : null;
                        } else {
                            return new ImmutablePair<String, String>(sc.getContentType().toLowerCase(), ((IUseTableauIdentifiers)sc).getLuid());
                        }
                    }).filter(Objects::nonNull).collect(Collectors.toSet());
                    // Each requested item missing from that set is kept out of the insert and
                    // reported with the UNABLE_TO_FETCH_FROM_CONTENT_SERVICE code.
                    items = items.stream().filter((item) -> {
                        if (contentPairs.contains(new ImmutablePair(item.getContentType().getContentExplorationString(), item.getContentLuid().toString()))) {
                            return true;
                        } else {
                            erroredItems.add((new ErroredItem.Builder()).withCode(CollectionErrorCode.UNABLE_TO_FETCH_FROM_CONTENT_SERVICE).withContentLuid(item.getContentLuid().toString()).withContentType(item.getContentType().toString()).build());
                            return false;
                        }
                    }).collect(Collectors.toList());
                } catch (Exception e) {
                    // If the lookup itself fails, nothing is inserted and every requested item is
                    // reported as errored, with a null collection in the result.
                    LOGGER.error("Failed to fetch content from content exploration service when trying adding " + items.size() + " items: " + e.getMessage(), e);
                    List<ErroredItem> allErrroredItems = items.stream().map((item) -> {
                        return (new ErroredItem.Builder()).withCode(CollectionErrorCode.UNABLE_TO_FETCH_FROM_CONTENT_SERVICE).withContentLuid(item.getContentLuid().toString()).withContentType(item.getContentType().toString()).build();
                    }).collect(Collectors.toList());
                    return new AddRemoveItemsResult(0, allErrroredItems, null);
                }
            }

            int minPosition = this.getMinPosition(assetListItems);
            // When the reorder flag is off and the new items would not fit above the lowest
            // position without going below 1, the existing items are renumbered from a fresh
            // start. Example: minPosition 5 and 10 items gives 5 - 10 < 1, so a renumber from 100
            // follows.
            if (!FeatureFlagServiceConfig.isCollectionReorderFlagOn(this.featureFlagService, userInfo.getSiteLuid()) && minPosition - items.size() < 1) {
                LOGGER.info("Position too low to add more items, reorder current items, minPosition = {}, itemsToAdd = {}, siteLuid = {}, assetListLuid = {}", new Object[]{minPosition, items.size(), userInfo.getSiteLuid(), assetListLuid});
                int startPosition = DEFAULT_START_POSITION;
                // The start is raised above DEFAULT_START_POSITION when the batch is that large or
                // larger, so all new positions stay at least 100. Example: 150 items gives start
                // 250, and the new items take positions 249 down to 100.
                if (items.size() >= DEFAULT_START_POSITION) {
                    startPosition = items.size() + DEFAULT_START_POSITION;
                }

                if (!assetListItems.isEmpty()) {
                    this.assetListItemDao.updatePosition(collection.getId().intValue(), assetListItems, startPosition);
                }

                // After renumbering, the new items are numbered down from the fresh start rather
                // than from the old minimum.
                minPosition = startPosition;
            }

            // Example: minPosition 100 with three items. The last requested item gets 99, the
            // middle one 98 and the first one 97, so with position ascending the batch keeps its
            // request order ahead of the existing items.
            int newPosition = minPosition - 1;
            List<String> addedItemNames = new ArrayList<>();
            // Items are inserted from last to first, each one position below the previous
            for (int i = items.size() - 1; i >= 0; i--) {
                // Each item is stored with the caller's site, an empty string field and a false
                // flag. Its position is its slot in the descending run.
                CollectionItem cItem = items.get(i);
                AssetListItem assetListItemToAdd = new AssetListItem(cItem.getCollectionLuid(), null, null, null, cItem.getContentLuid(), cItem.getContentType(), cItem.getContentName(), newPosition, cItem.getDateAdded(), "", userInfo.getSiteId(), UUID.fromString(userInfo.getSiteLuid()), false, null);
                newPosition--;
                // A return of 0 means no row was inserted, which is reported as a duplicate key
                // for that item. The name list is built in reverse request order because the loop
                // runs backwards.
                if (this.assetListItemDao.addItemToAssetList(collection.getId().intValue(), assetListItemToAdd) == 0) {
                    erroredItems.add((new ErroredItem.Builder()).withCode(CollectionErrorCode.DUPLICATE_KEY).withContentLuid(assetListItemToAdd.getContentLuid().toString()).withContentType(assetListItemToAdd.getContentType().toString()).build());
                } else {
                    addedItemNames.add(assetListItemToAdd.getContentName());
                }
            }

            // Re-read after the inserts so the entity used for the response and the push reflects
            // the new state.
            collection = this.getAssetListForEdit(userInfo, assetListLuid);
            Map<Long, ItemCounts> itemCounts = new HashMap<>();

            try {
                itemCounts = this.getItemCountsFromSearchServerWithChecksForDeletedContent(userInfo, Lists.newArrayList(new AssetList[]{collection}));
            } catch (Exception e) {
                LOGGER.error("Failed to fetch permissioned item counts from content exploration: " + e.getMessage());
            }

            Collection updatedCollection = null;
            // The sync token is replaced and content exploration updated only when at least one
            // item was actually added. Duplicates alone leave the collection unchanged.
            if (!addedItemNames.isEmpty()) {
                UUID newSyncToken = this.getGeneratedStringToken();
                this.assetListDao.updateModified(this.buildSingleCollectionFilterForEdit(userInfo, assetListLuid), newSyncToken);
                collection.setSyncToken(newSyncToken);
                updatedCollection = CollectionBuilders.buildCollectionFromAssetList(collection, itemCounts);
                ISearchableCollectionUserInfo ownerInfo = null;
                // The push needs the owner's info. The caller's own info is reused when the caller
                // owns the collection, and otherwise the owner is looked up.
                if (Objects.equals(collection.getUserId(), userInfo.getUserId())) {
                    ownerInfo = userInfo;
                } else {
                    ownerInfo = this.fetchOwnerInfo(collection.getSiteId(), collection, userInfo.getSiteLuid());
                }

                try {
                    this.contentExplorationService.updateCollection(ownerInfo, updatedCollection);
                } catch (Exception e) {
                    LOGGER.error("Failed to update collection through content exploration: " + e.getMessage());
                }
            } else {
                updatedCollection = CollectionBuilders.buildCollectionFromAssetList(collection, itemCounts);
            }

            Iterator<String> addedNameIterator = addedItemNames.iterator();

            while(addedNameIterator.hasNext()) {
                String addedItemName = addedNameIterator.next();
                // One audit event per added item. A non-numeric caller user id throws here and
                // rolls back all inserts.
                this.collectionAuditService.auditAddItemToCollection(Integer.parseInt(userInfo.getUserId()), collection.getName(), collection.getLuid(), addedItemName, collection.getSiteId());
            }

            return new AddRemoveItemsResult(addedItemNames.size(), erroredItems, updatedCollection);
        }
    }

    /**
     * Delegates the lowest-position calculation to ItemReorderService, passing
     * DEFAULT_START_POSITION as its fallback.
     */
    private int getMinPosition(List<AssetListItem> assetListItems) {
        return this.itemReorderService.getMinPosition(assetListItems, DEFAULT_START_POSITION);
    }

    /**
     * Removes items in one transaction. Items that match nothing are skipped silently, so the
     * errored list in the result is always empty. The refresh, token, push and audit steps match
     * addItemsToCollection.
     */
    @Transactional(
            rollbackFor = {Exception.class},
            propagation = Propagation.REQUIRED
    )
    public AddRemoveItemsResult removeItemsfromCollection(UUID assetListLuid, List<CollectionItem> items, UserInfo userInfo) {
        AssetList collection = this.getAssetListForEdit(userInfo, assetListLuid);
        List<String> removedItemNames = new ArrayList<>();
        List<ErroredItem> erroredItems = new ArrayList<>();
        Iterator<CollectionItem> itemIterator = items.iterator();

        while(itemIterator.hasNext()) {
            CollectionItem cItem = itemIterator.next();
            // Turns each request item into an entity used only to match the stored item for this
            // list.
            AssetListItem aItem = EntityHelpers.createAssetListItemFromCollectionItem(cItem, null);
            List<String> removedItemName = this.assetListItemDao.removeItemFromAssetList(collection.getId().intValue(), aItem);
            // The DAO returns the names of the removed rows. Only the first is recorded, so the
            // removed count is the number of request items that matched at least one row.
            if (!removedItemName.isEmpty()) {
                removedItemNames.add(removedItemName.get(0));
            }
        }

        collection = this.getAssetListForEdit(userInfo, assetListLuid);
        Map<Long, ItemCounts> itemCounts = new HashMap<>();

        try {
            itemCounts = this.getItemCountsFromSearchServerWithChecksForDeletedContent(userInfo, Lists.newArrayList(new AssetList[]{collection}));
        } catch (Exception e) {
            LOGGER.error("Failed to fetch permissioned item counts from content exploration: " + e.getMessage());
        }

        Collection updatedCollection = null;
        // Only a real removal changes the sync token and triggers a push to content exploration.
        if (!removedItemNames.isEmpty()) {
            UUID newSyncToken = this.getGeneratedStringToken();
            this.assetListDao.updateModified(this.buildSingleCollectionFilterForEdit(userInfo, assetListLuid), newSyncToken);
            collection.setSyncToken(newSyncToken);
            updatedCollection = CollectionBuilders.buildCollectionFromAssetList(collection, itemCounts);
            ISearchableCollectionUserInfo ownerInfo = null;
            if (Objects.equals(collection.getUserId(), userInfo.getUserId())) {
                ownerInfo = userInfo;
            } else {
                ownerInfo = this.fetchOwnerInfo(collection.getSiteId(), collection, userInfo.getSiteLuid());
            }

            try {
                this.contentExplorationService.updateCollection(ownerInfo, updatedCollection);
            } catch (Exception e) {
                LOGGER.error("Failed to update collection through content exploration: " + e.getMessage());
            }
        } else {
            updatedCollection = CollectionBuilders.buildCollectionFromAssetList(collection, itemCounts);
        }

        Iterator<String> removedNameIterator = removedItemNames.iterator();

        while(removedNameIterator.hasNext()) {
            String removedItemName = removedNameIterator.next();
            this.collectionAuditService.auditRemoveItemFromCollection(Integer.parseInt(userInfo.getUserId()), collection.getName(), collection.getLuid(), removedItemName, collection.getSiteId());
        }

        return new AddRemoveItemsResult(removedItemNames.size(), erroredItems, updatedCollection);
    }

    /**
     * Deletes collections in one transaction. Each luid is first checked for edit rights, and
     * refused ones get a PERMISSION_DENIED result without stopping the rest. Permissions for the
     * allowed ones are removed in one batch before any row is deleted.
     */
    @Transactional(
            rollbackFor = {Exception.class},
            propagation = Propagation.REQUIRED
    )
    public List<DeleteResult> delete(UserInfo currentUserInfo, List<UUID> collectionLuidsToDelete) {
        List<DeleteResult> results = new ArrayList<>();
        List<UUID> luidsAllowedToDelete = new ArrayList<>();

        for (UUID luid : collectionLuidsToDelete) {
            try {
                // Called only for its check: it throws PermissionDeniedException when the caller
                // cannot edit, or when the collection does not exist, which is reported the same
                // way.
                this.getAssetListForEdit(currentUserInfo, luid);
                luidsAllowedToDelete.add(luid);
            } catch (PermissionDeniedException e) {
                DeleteResult currentResult = new DeleteResult(luid, false, CollectionErrorCode.PERMISSION_DENIED);
                LOGGER.info("User " + currentUserInfo.getUserId() + " does not have delete permissions for collection " + luid);
                results.add(currentResult);
            }
        }

        // Skipped when nothing passed the check, so the permissions service is not called with an
        // empty list.
        if (!luidsAllowedToDelete.isEmpty()) {
            LOGGER.info("Removing permissions for collections that are about to get deleted " + luidsAllowedToDelete);
            List<String> luidsAsStrings = luidsAllowedToDelete.stream().map(UUID::toString).collect(Collectors.toList());
            this.permissionsService.removePermissionsForCollections(currentUserInfo.getSiteLuid(), currentUserInfo.getSiteId(), luidsAsStrings);
        }

        for (UUID luid : luidsAllowedToDelete) {
            FilterClause editFilter = this.buildSingleCollectionFilterForEdit(currentUserInfo, luid);
            // Loaded again just before deletion to capture the name for the audit and the numeric
            // id for the deleted-collection message.
            AssetList assetList = this.getAssetListForEdit(currentUserInfo, luid);
            boolean deleted = this.assetListDao.delete(editFilter);
            // Content exploration removal, auditing and publishing happen only when the DAO
            // reports a deletion. A content exploration failure is logged and does not undo the
            // delete.
            if (deleted) {
                try {
                    this.contentExplorationService.removeCollection(currentUserInfo, luid);
                } catch (Exception e) {
                    LOGGER.error("Failed to delete collection through content exploration: " + e.getMessage(), e);
                }

                this.collectionAuditService.auditDeleteCollection(Integer.parseInt(currentUserInfo.getUserId()), assetList.getName(), luid, currentUserInfo.getSiteId());
                if (this.deletedCollectionPublisher != null && this.deletedCollectionPublisher.isPresent()) {
                    this.deletedCollectionPublisher.get().publish(currentUserInfo.getSiteLuid(), luid.toString(), assetList.getId().toString());
                }
            }

            // A success result is recorded for every luid that passed the edit check, whatever the
            // DAO returned.
            DeleteResult currentResult = new DeleteResult(luid, true, null);
            results.add(currentResult);
            LOGGER.info("Successfully deleted collection " + luid);
        }

        return results;
    }

    /**
     * Turns every public collection on a site private in the database, then reassigns PRIVATE
     * permissions and pushes the changed collections to content exploration. It refuses to run
     * when the permissions flag is on for the site.
     */
    public void setCollectionsOnSiteToPrivate(int siteId, String siteLuid) throws InterruptedException, ExecutionException, IOReactorException, URISyntaxException {
        if (FeatureFlagServiceConfig.isCollectionsPermissionsFlagOn(this.featureFlagService, siteLuid)) {
            throw new IllegalStateException("Should NOT change all collections to private in Collection Service. All visibility changes must be triggered by the Permissions Service when CollectionsPermissions feature flag is on.");
        } else {
            FilterClause filterClause = (new ClauseGroup.Builder()).exclusive().withClause(COLLECTIONS_ONLY_LIST_TYPE_FILTER).withClause(SortAndFilterHelpers.createSiteIdFilter(Integer.toString(siteId))).withClause(SortAndFilterHelpers.PUBLIC_VISIBILITY_FILTER).build();
            List<AssetList> updatedAssetLists = this.assetListDao.setListsToPrivate(filterClause);
            // Nothing matched, so there are no permissions or index entries to update.
            if (updatedAssetLists.isEmpty()) {
            } else {
                List<String> luidsToUpdate = updatedAssetLists.stream().map((a) -> {
                    return a.getLuid().toString();
                }).collect(Collectors.toList());

                try {
                    this.permissionsService.assignPermissionsToCollectionsForVisibility(siteLuid, Integer.toString(siteId), luidsToUpdate, Visibility.PRIVATE);
                } catch (Exception e) {
                    // failures to reassign permissions are ignored; the lists are already private
                }

                Map<String, ISearchableCollectionUserInfo> userIdToInfoMap = new HashMap<>();
                Map<Integer, String> siteIdToLuidMap = new HashMap<>();
                // All changed lists come from the one site in the filter, so the site id of the
                // first list is mapped to the given site luid for the batch push.
                siteIdToLuidMap.put(Integer.parseInt(updatedAssetLists.get(0).getSiteId()), siteLuid);
                this.batchUpdateCollectionsInCrass(updatedAssetLists, siteIdToLuidMap, userIdToInfoMap);
            }
        }
    }

    /**
     * Pushes collections to content exploration in pages of REINDEXING_PAGE_SIZE, ordered by id
     * ascending so pages do not overlap. A caller filter must use only the reindexing filter
     * fields. The site map must cover every site in the result, and the count of matched
     * collections is returned.
     */
    public int reindexToContentExploration(FilterClause filter, Map<Integer, String> siteIdToLuidMap) throws IOReactorException, URISyntaxException, ExecutionException, InterruptedException {
        ClauseGroup.Builder filterClauseBuilder = (new ClauseGroup.Builder()).exclusive().withClause(COLLECTIONS_ONLY_LIST_TYPE_FILTER);
        if (filter != null && !filter.isNoFilter()) {
            SortAndFilterHelpers.validateFilter(filter, AssetListDao.REINDEXING_FILTER_FIELDS);
            filterClauseBuilder.withClause(filter);
        }

        FilterClause finalFilter = filterClauseBuilder.build();
        int totalCollections = this.assetListDao.findNumberOfAssetLists(finalFilter);
        LOGGER.info("Starting reindexing for collections for filter: " + finalFilter + " for " + totalCollections + "collections");
        if (totalCollections <= 0) {
            LOGGER.info("No collections to reindex for filter: " + finalFilter);
            return 0;
        } else {
            // Example: 250 collections gives ceil(2.5) = 3 pages, read at indexes 0, 100 and 200.
            double totalPages = Math.ceil(1.0 * totalCollections / REINDEXING_PAGE_SIZE);
            // Owner info is cached across pages, so each owner is looked up once per reindex
            // rather than once per collection.
            Map<String, ISearchableCollectionUserInfo> userIdToInfoMap = new HashMap<>();

            for(int currPage = 0; currPage < totalPages; ++currPage) {
                int index = currPage * REINDEXING_PAGE_SIZE;
                Paging paging = Paging.specify().atIndex(index).withLimit(REINDEXING_PAGE_SIZE).build();
                LOGGER.info("Reindexing page " + currPage + " for collections with filter: " + filter);
                List<AssetList> assetLists = this.assetListDao.find(this.getIdAscSort(), finalFilter, paging);
                this.batchUpdateCollectionsInCrass(assetLists, siteIdToLuidMap, userIdToInfoMap);
            }

            LOGGER.info("Done reindexing " + totalCollections + " collections on for filter: " + filter);
            return totalCollections;
        }
    }

    /**
     * Builds Collection objects for a batch and fills in owner info missing from the cache. It
     * fails with IllegalArgumentException when a list's site has no luid in the map, before
     * anything is pushed. The whole batch then goes to content exploration in one call.
     */
    private void batchUpdateCollectionsInCrass(List<AssetList> assetLists, Map<Integer, String> siteIdToLuidMap, Map<String, ISearchableCollectionUserInfo> userIdToInfoMap) throws IOReactorException, URISyntaxException, ExecutionException, InterruptedException {
        List<Collection> collections = new ArrayList<>(assetLists.size());
        Iterator<AssetList> assetListIterator = assetLists.iterator();

        while(assetListIterator.hasNext()) {
            AssetList aList = assetListIterator.next();
            ISearchableCollectionUserInfo user = userIdToInfoMap.get(aList.getUserId());
            if (user == null) {
                String siteId = aList.getSiteId();
                int siteIdInt = Integer.parseInt(siteId);
                String siteLuid = siteIdToLuidMap.get(siteIdInt);
                if (siteLuid == null) {
                    throw new IllegalArgumentException("No site luid for site id " + siteId + " provided.");
                }

                user = this.fetchOwnerInfo(siteId, aList, siteLuid);
                // Cached under the user id reported by the fetched metadata, which is the key
                // later lists are looked up by.
                userIdToInfoMap.put(user.getUserId(), user);
            }

            collections.add(CollectionBuilders.buildCollectionFromAssetList(aList));
        }

        LOGGER.debug("Updating Content Exploration Service (CRASS) with " + collections.size() + " collections");
        this.contentExplorationService.putCollections(userIdToInfoMap, collections, siteIdToLuidMap);
    }

    /**
     * Pages through every collection's id and sync token in id order, for sync consumers comparing
     * versions. A collection with no token is reported with a null token.
     */
    public Page<IOriginal> getSyncTokens(Paging paging) {
        Sort sortClause = this.getIdAscSort();
        FilterClause filterClause = (new ClauseGroup.Builder()).exclusive().withClause(COLLECTIONS_ONLY_LIST_TYPE_FILTER).build();
        List<AssetList> assetLists = this.assetListDao.findWithNoItemCounts(sortClause, filterClause, null, paging);
        int totalCount = this.assetListDao.findNumberOfAssetLists(filterClause);
        List<IOriginal> syncTokens = assetLists.stream().map((a) -> {
            return new OriginalImpl(a.getId().longValue(), a.getSyncToken() == null ? null : a.getSyncToken().toString());
        }).collect(Collectors.toList());
        // The page count is the number returned for this page, while totalCount counts all
        // collections, so a consumer can tell when it has reached the end.
        return Page.of(syncTokens, paging.getIndex(), paging.getLimit(), syncTokens.size(), totalCount);
    }

    /**
     * Counts collections on all sites. No user or site clause is added.
     */
    public int getCountOfAllCollectionsAcrossAllSites() {
        FilterClause filterClause = (new ClauseGroup.Builder()).exclusive().withClause(COLLECTIONS_ONLY_LIST_TYPE_FILTER).build();
        return this.assetListDao.findNumberOfAssetLists(filterClause);
    }

    /**
     * Maps collection luids to numeric ids for internal callers. When auth is enabled only
     * shared-key callers are allowed. Luids that match nothing are left out rather than mapped to
     * null.
     */
    public List<Integer> getCollectionIdsByLuids(UserInfo currentUserInfo, List<String> luids) {
        if (this.config.isAuthEnabled() && !currentUserInfo.isAuthenticatedViaSharedKey()) {
            throw new PermissionDeniedException("Only internal users can request ids from luids");
        } else {
            FilterClause luidsFilter = SortAndFilterHelpers.createLuidsFilter(luids);
            List<AssetList> assetLists = this.assetListDao.findWithNoItemCounts(null, luidsFilter, null, null);
            return assetLists.stream().map((a) -> {
                return a.getId().intValue();
            }).collect(Collectors.toList());
        }
    }

    /**
     * Returns facet values for one field over one collection's items. Read access is checked, the
     * "favorite:" token is applied locally as in getItemsByAssetListLuid, and the rest of the
     * filter and the search term go to content exploration. Values are then kept by label prefix,
     * ignoring case, and sorted.
     */
    public List<FieldValue> getCollectionItemsFieldValues(UserInfo currentUserInfo, UUID assetListLuid, String field, String filter, String searchTerm, String labelMatchText) throws InterruptedException, ExecutionException, IOReactorException {
        AssetList assetList = this.getAssetListForRead(currentUserInfo, assetListLuid);
        int assetListId = assetList.getId().intValue();
        List<AssetListItem> assetListItems = this.assetListItemDao.getItemsByAssetListIdByPosition(assetListId);
        if (!Strings.isNullOrEmpty(filter)) {
            boolean isFavorite = this.getIsFavorite(filter);
            filter = filter.replaceFirst("favorite\\s*:\\s*(\\S*)", "");
            if (isFavorite) {
                Set<LuidContentType> favoritedItems = this.favoritesService.findAllForUser(currentUserInfo);
                assetListItems = assetListItems.stream().filter((item) -> {
                    return favoritedItems.contains(new LuidContentType(item.getContentLuid(), item.getContentType()));
                }).collect(Collectors.toList());
            }
        }

        List<IContentTypeAndLuid> contentTypeAndLuids = ImmutableList.copyOf(assetListItems);

        try {
            List<FieldValue> fieldValues = this.contentExplorationService.getContentItemsFacets(currentUserInfo, contentTypeAndLuids, field, filter, searchTerm);
            // Example: labelMatchText "an" keeps "Analytics" and "annual" and drops "Plan". A null
            // or empty match text keeps every value.
            if (labelMatchText != null && !labelMatchText.isEmpty()) {
                fieldValues.removeIf((fv) -> {
                    return !StringUtils.startsWithIgnoreCase(fv.getLabel(), labelMatchText);
                });
            }

            // Sorting uses FieldValue's natural order. This and removeIf above both need the
            // returned list to be mutable.
            Collections.sort(fieldValues);
            return fieldValues;
        } catch (Exception e) {
            LOGGER.error("Failed to fetch content from content exploration service: " + e.getMessage(), e);
            throw new FetchingFromCrassException(e.getMessage());
        }
    }

    /**
     * Builds the owner facet for the collections list: each owner id with a display name and the
     * number of matching collections. It uses the same filter building as findAllForUser, applies
     * the permissioned-item-count filter locally, then runs the count query and the name lookup in
     * parallel.
     */
    public List<FieldValue> getOwnerFieldValuesWithCount(UserInfo currentUserInfo, FilterClause filter, String searchTerm, String labelMatchText) throws InterruptedException, ExecutionException, IOReactorException {
        SortAndFilterHelpers.BooleanWrapper userDoesNotHaveFavoritesWithFavoritesFilter = new SortAndFilterHelpers.BooleanWrapper();
        FilterClause filterClause = this.buildFindCollectionsFilter(currentUserInfo, filter, userDoesNotHaveFavoritesWithFavoritesFilter);
        if (userDoesNotHaveFavoritesWithFavoritesFilter.getValue()) {
            return new ArrayList<>();
        } else {
            List<AssetList> assetLists = this.assetListDao.find(null, filterClause, null);
            if (assetLists.isEmpty()) {
                return new ArrayList<>();
            } else {
                List<AssetList> assetListsWithCustomFilter = this.getAssetListsWithCustomFilter(currentUserInfo, assetLists);
                if (assetListsWithCustomFilter.isEmpty()) {
                    return new ArrayList<>();
                } else {
                    // Owner counts come from content exploration. Checked exceptions are wrapped
                    // in CompletionException, and exceptionally logs and rethrows them as
                    // RuntimeException, so the get below reports them as ExecutionException.
                    CompletableFuture<Facet> getOwnerCountFacets = CompletableFuture.supplyAsync(() -> {
                        try {
                            return this.contentExplorationService.getCollectionsOwnerIdCount(currentUserInfo, assetListsWithCustomFilter, searchTerm);
                        } catch (Exception e) {
                            throw new CompletionException(e);
                        }
                    }).exceptionally((t) -> {
                        LOGGER.error("Failure getting collections from crass", t);
                        throw new RuntimeException(t.getMessage());
                    });
                    CompletableFuture<Map<Long, String>> getOwnerIdToOwnerName = CompletableFuture.supplyAsync(() -> {
                        try {
                            // Keeps one asset list per owner id, the first one seen, so content
                            // exploration is asked about each owner only once when resolving
                            // names.
                            List<AssetList> uniqueOwnerIdAssetLists = assetListsWithCustomFilter.stream().collect(Collectors.toMap(AssetList::getUserId, Function.identity(), (a, b) -> {
                                return a;
                            })).values().stream().collect(Collectors.toList());
                            List<ISearchableCollection> uniqueOwnerCollections = this.contentExplorationService.getAllCollections(currentUserInfo, uniqueOwnerIdAssetLists);
                            Map<Long, String> ownerIdToOwnerName = uniqueOwnerCollections.stream().collect(Collectors.toMap(IOwnedContent::getOwnerId, IOwnedContent::getOwnerName));
                            // Owners that content exploration did not return are looked up in the
                            // users service one by one, so every owner in the facet can get a
                            // name.
                            uniqueOwnerIdAssetLists.stream().filter((assetList) -> {
                                return !ownerIdToOwnerName.containsKey(Long.valueOf(assetList.getUserId()));
                            }).forEach((assetList) -> {
                                UserMetaData userMetaData = this.usersService.getUserMetadataByUserId(assetList.getSiteId(), assetList.getUserId());
                                ownerIdToOwnerName.put(Long.parseLong(userMetaData.getUserId()), userMetaData.getDisplayName());
                            });
                            return ownerIdToOwnerName;
                        } catch (Exception e) {
                            throw new CompletionException(e);
                        }
                    }).exceptionally((t) -> {
                        LOGGER.error("Failure getting collections from crass", t);
                        throw new RuntimeException(t.getMessage());
                    });
                    // Waits for both tasks together. A failure in either surfaces here as
                    // ExecutionException before any result is read.
                    CompletableFuture.allOf(getOwnerCountFacets, getOwnerIdToOwnerName).get();
                    Facet facet = getOwnerCountFacets.get();
                    Map<Long, String> ownerIdToOwnerName = getOwnerIdToOwnerName.get();
                    List<FieldValue> fieldValues = facet.getValues().stream().map((fv) -> {
                        // The facet value is the owner id as a string. An owner with no known name
                        // gets an empty label, and the count is narrowed to int.
                        return new FieldValue(fv.getValue(), ownerIdToOwnerName.getOrDefault(Long.parseLong(fv.getValue()), ""), new Long(fv.getCount()).intValue());
                    }).collect(Collectors.toList());
                    if (labelMatchText != null && !labelMatchText.isEmpty()) {
                        fieldValues.removeIf((fv) -> {
                            return !StringUtils.startsWithIgnoreCase(fv.getLabel(), labelMatchText);
                        });
                    }

                    Collections.sort(fieldValues);
                    return fieldValues;
                }
            }
        }
    }

    /**
     * Loads a collection only if the caller may edit it, throwing PermissionDeniedException
     * otherwise.
     */
    public AssetList getAssetListForEdit(UserInfo currentUserInfo, UUID assetListLuid) {
        return this.getAssetListHelper(currentUserInfo, assetListLuid, true);
    }

    /**
     * Maps "contentLuid#type" in lowercase to the stored item's id for reorder requests. A
     * "-1#type" entry for every UseableType maps to -1, so an ordering that refers to id -1
     * resolves to -1 instead of null.
     */
    private HashMap convertLuidAndTypeToIdMap(List<AssetListItem> collectionItems) {
        HashMap collectionItemsMapper = new HashMap<>();
        UseableType[] values = UseableType.values();
        UseableType[] typeArray = values;
        int typeCount = values.length;

        int typeIndex;
        for(typeIndex = 0; typeIndex < typeCount; ++typeIndex) {
            UseableType val = typeArray[typeIndex];
            collectionItemsMapper.put("-1#" + val.toString().toLowerCase(), -1L);
        }

        AssetListItem collectionItem;
        // The loop body only advances the iterator. The put in the update clause then records each
        // item, so a later item with the same key replaces an earlier one.
        for(Iterator<AssetListItem> itemIterator = collectionItems.iterator(); itemIterator.hasNext(); collectionItemsMapper.put(collectionItem.getContentLuid().toString() + "#" + collectionItem.getContentType().toString().toLowerCase(), collectionItem.getId())) {
            collectionItem = itemIterator.next();
        }

        return collectionItemsMapper;
    }

    /**
     * Translates a reorder request from luid and type pairs into stored item ids and passes it to
     * ItemReorderService with the items in position order. Pairs not found in the map become null
     * ids. Edit rights are required.
     */
    public void reorderItems(UserInfo currentUserInfo, String collectionLuid, CollectionOrderItemListModel orderings) {
        AssetList assetList = this.getAssetListForEdit(currentUserInfo, UUID.fromString(collectionLuid));
        List<AssetListItem> collectionItems = this.assetListItemDao.getItemsByAssetListIdByPosition(assetList.getId().intValue());
        HashMap collectionItemsMapper = this.convertLuidAndTypeToIdMap(collectionItems);
        List<ItemReordering> itemOrderings = orderings.getItemOrderings().stream().map((item) -> {
            // Objects.toString with a null default keeps unknown keys as null rather than the text
            // "null".
            return new ItemReordering(Objects.toString(collectionItemsMapper.get(item.getItemId() + "#" + item.getItemType().toLowerCase()), null), Objects.toString(collectionItemsMapper.get(item.getItemIdToMoveAfter() + "#" + item.getItemTypeToMoveAfter().toLowerCase()), null));
        }).collect(Collectors.toList());
        this.itemReorderService.reorderItems(collectionItems, itemOrderings);
    }

    /**
     * Read access is enforced in two layers: the database filter, and, with the permissions flag
     * on, an explicit view check in the permissions service. Any failure in that check, including
     * a plain refusal, is logged and turned into PermissionDeniedException.
     */
    private AssetList getAssetListForRead(UserInfo currentUserInfo, UUID assetListLuid) {
        AssetList assetList = this.getAssetListHelper(currentUserInfo, assetListLuid, false);
        if (FeatureFlagServiceConfig.isCollectionsPermissionsFlagOn(this.featureFlagService, currentUserInfo.getSiteLuid())) {
            try {
                boolean canRead = this.permissionsService.doesUserHaveViewPermissionsForCollection(currentUserInfo, assetListLuid.toString());
                if (!canRead) {
                    throw new PermissionDeniedException("User " + currentUserInfo.getUserId() + " does not have permission to access collection: " + assetListLuid);
                }
            } catch (Exception e) {
                LOGGER.error("PermisionsService threw an error when fetching permissions for user id " + currentUserInfo.getUserId() + " on site " + currentUserInfo.getSiteId() + " for collection " + assetListLuid + " : " + e.getMessage(), e);
                throw new PermissionDeniedException("User " + currentUserInfo.getUserId() + " does not have permission to access collection: " + assetListLuid);
            }
        }

        return assetList;
    }

    /**
     * Finds exactly one collection by luid under a read or edit permission filter. A miss means
     * "not found" for reads and "permission denied" for edits, since the edit filter hides
     * collections the caller cannot change.
     */
    private AssetList getAssetListHelper(UserInfo currentUserInfo, UUID assetListLuid, boolean actionRequiresEditRights) {
        FilterClause filterClause;
        if (actionRequiresEditRights) {
            filterClause = this.buildSingleCollectionFilterForEdit(currentUserInfo, assetListLuid);
        } else {
            filterClause = this.buildSingleCollectionFilterForRead(currentUserInfo, assetListLuid);
        }

        AssetList assetList = this.assetListDao.findSingle(filterClause);
        if (assetList == null) {
            if (actionRequiresEditRights) {
                throw new PermissionDeniedException("User does not have permission to modify the collection");
            } else {
                throw new CollectionNotFoundException("Asset List " + assetListLuid + " not found");
            }
        } else {
            return assetList;
        }
    }

    /**
     * Looks up the owner by site id and the list's user id and wraps the result, with the given
     * site luid, for content exploration calls.
     */
    private ISearchableCollectionUserInfo fetchOwnerInfo(String siteId, AssetList aList, String siteLuid) {
        UserMetaData userMetadata = this.usersService.getUserMetadataByUserId(siteId, aList.getUserId());
        return new SearchableCollectionUserInfo(userMetadata, siteLuid);
    }

    private FilterClause buildSingleCollectionFilterForRead(UserInfo currentUserInfo, UUID assetListLuid) {
        return this.buildSingleCollectionFilterHelper(currentUserInfo, assetListLuid, false);
    }

    private FilterClause buildSingleCollectionFilterForEdit(UserInfo currentUserInfo, UUID assetListLuid) {
        return this.buildSingleCollectionFilterHelper(currentUserInfo, assetListLuid, true);
    }

    /**
     * Combines the permission clause (edit or read), the collection list-type clause and a luid
     * match in one exclusive group. The permission helper may return null, and then no permission
     * clause is added. The read variant also takes the site's public-collections setting.
     */
    private FilterClause buildSingleCollectionFilterHelper(UserInfo currentUserInfo, UUID assetListLuid, boolean mustHaveEditRights) {
        ClauseGroup.Builder filterClauseBuilder = (new ClauseGroup.Builder()).exclusive();
        FilterClause authPermissionsFilter = null;
        if (mustHaveEditRights) {
            authPermissionsFilter = SortAndFilterHelpers.buildPermissionsFilterForEditAccess(currentUserInfo, FeatureFlagServiceConfig.isCollectionsPermissionsFlagOn(this.featureFlagService, currentUserInfo.getSiteLuid()));
        } else {
            authPermissionsFilter = SortAndFilterHelpers.buildPermissionsFilterForCollectionsReadAccess_IfCollectionsPermissionsOn_CheckPermissionsServiceFirst(currentUserInfo, null, this.siteSettingsService.isPublicCollectionsEnabled(currentUserInfo.getSiteLuid()), FeatureFlagServiceConfig.isCollectionsPermissionsFlagOn(this.featureFlagService, currentUserInfo.getSiteLuid()));
        }

        if (authPermissionsFilter != null) {
            filterClauseBuilder.withClause(authPermissionsFilter);
        }

        filterClauseBuilder.withClause(COLLECTIONS_ONLY_LIST_TYPE_FILTER);
        filterClauseBuilder.withClause(SortAndFilterHelpers.createLuidFilter(assetListLuid.toString()));
        return filterClauseBuilder.build();
    }

    /**
     * Prepares a listing filter. Permissioned-item-count clauses are moved out of a top-level
     * group into the shared map, because they are not stored fields and are applied later. The
     * favorite clause is replaced using the caller's favorites, then the filter is validated,
     * checked for permissions and combined with the permission and list-type clauses.
     */
    private FilterClause buildFindCollectionsFilter(UserInfo currentUserInfo, FilterClause filter, SortAndFilterHelpers.BooleanWrapper userDoesNotHaveFavoritesWithFavoritesFilter) {
        if (filter instanceof ClauseGroup) {
            FilterClause subset = SortAndFilterHelpers.selectFilterClauses((ClauseGroup)filter, CollectionsServiceSortHelpers.PERMISSIONED_ITEM_COUNT_FILTER_PREDICATE);
            if (subset instanceof ClauseGroup) {
                ClauseGroup clauseGroup = (ClauseGroup)subset;
                if (clauseGroup.getClauses().size() > 0) {
                    // The count clauses are stored for getAssetListsWithCustomFilter, and the
                    // filter continues with the remaining clauses only. If there are no such
                    // clauses the map is left untouched.
                    this.requestContext.put("PERMISSIONED_ITEM_COUNT_FILTER", clauseGroup);
                    filter = SortAndFilterHelpers.selectFilterClauses((ClauseGroup)filter, CollectionsServiceSortHelpers.PERMISSIONED_ITEM_COUNT_FILTER_PREDICATE.negate());
                }
            }
        }

        // The favorites supplier is only called when the filter has a favorite clause. The wrapper
        // is set when that clause can match nothing.
        SortAndFilterHelpers.replaceIsFavoriteFilterClause(filter, () -> {
            return this.getFavoritedCollectionIds(currentUserInfo);
        }, userDoesNotHaveFavoritesWithFavoritesFilter);
        if (userDoesNotHaveFavoritesWithFavoritesFilter.getValue()) {
            // Returned as is, because the caller checks the wrapper and stops before using this
            // filter.
            return filter;
        } else {
            SortAndFilterHelpers.validateFilter(filter, AssetListDao.FILTER_FIELDS);
            this.validateFilterPermissions(currentUserInfo, filter);
            ClauseGroup.Builder filterClauseBuilder = (new ClauseGroup.Builder()).exclusive();
            if (filter != null && !filter.isNoFilter()) {
                filterClauseBuilder.withClause(filter);
            }

            FilterClause authPermissionsFilter = SortAndFilterHelpers.buildPermissionsFilterForCollectionsReadAccess_IfCollectionsPermissionsOn_CheckPermissionsServiceFirst(currentUserInfo, filter, this.siteSettingsService.isPublicCollectionsEnabled(currentUserInfo.getSiteLuid()), FeatureFlagServiceConfig.isCollectionsPermissionsFlagOn(this.featureFlagService, currentUserInfo.getSiteLuid()));
            if (authPermissionsFilter != null) {
                filterClauseBuilder.withClause(authPermissionsFilter);
            }

            filterClauseBuilder.withClause(COLLECTIONS_ONLY_LIST_TYPE_FILTER);
            return filterClauseBuilder.build();
        }
    }

    /**
     * True only when a favorite token is present and its value, with surrounding quotes removed,
     * parses as true. A missing token or any other value gives false.
     */
    private boolean getIsFavorite(String filterParameter) {
        Matcher matcher = isFavoritePattern.matcher(filterParameter);
        if (matcher.find()) {
            String isFavorite = SortAndFilterHelpers.removeLeadingAndTrailingQuotes(matcher.group(1));
            if (Boolean.parseBoolean(isFavorite)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Finds the owner's collections on the site whose names start with the desired name, ignoring
     * case, through a LIKE with a trailing "%". CollectionsServiceUtils then picks a name that
     * does not clash with them.
     */
    private String getGeneratedName(IUserAndSiteId userAndSiteId, String desiredName) {
        String startsWithDesiredName = desiredName + "%";
        ClauseGroup.Builder filterClauseBuilder = (new ClauseGroup.Builder()).exclusive().withClause(COLLECTIONS_ONLY_LIST_TYPE_FILTER).withClause(SortAndFilterHelpers.createOwnerIdFilter(userAndSiteId.getUserId())).withClause(SortAndFilterHelpers.createSiteIdFilter(userAndSiteId.getSiteId()));
        List<AssetList> collectionsStartingWithString = this.assetListDao.findWithNoItemCounts(null, filterClauseBuilder.build(), "LOWER(name) LIKE LOWER(?)", null, startsWithDesiredName);
        return CollectionsServiceUtils.getNonCollidingName(desiredName, collectionsStartingWithString);
    }

    /**
     * Applies a stored permissioned-item-count filter in memory. It computes visible counts for
     * the given lists and keeps those whose permissioned count passes the first clause of the
     * stored group. Lists without an entry in the count map are dropped. If the counts cannot be
     * fetched, every list is returned unfiltered.
     */
    private List<AssetList> getAssetListsWithCustomFilter(UserInfo currentUserInfo, List<AssetList> assetLists) {
        boolean hasCustomFilter = this.requestContext.containsKey("PERMISSIONED_ITEM_COUNT_FILTER");
        if (!hasCustomFilter) {
            return assetLists;
        } else {
            try {
                List<Integer> assetListIds = assetLists.stream().map((a) -> {
                    return a.getId().intValue();
                }).collect(Collectors.toList());
                Map<Long, ItemCounts> itemCountsMap = this.getItemCountsFromSearchServerWithChecksForDeletedContentHelper(currentUserInfo, assetListIds);
                ClauseGroup clauseGroup = (ClauseGroup)this.requestContext.get("PERMISSIONED_ITEM_COUNT_FILTER");
                // Only the first clause of the stored group is applied, and it must be a
                // FieldFilterClause or the cast fails, which the catch turns into returning the
                // lists unfiltered.
                FieldFilterClause fieldFilterClause = (FieldFilterClause)clauseGroup.getClauseAt(0).get();
                List<AssetList> filteredAssetLists = assetLists.stream().filter((assetList) -> {
                    return itemCountsMap.containsKey(assetList.getId()) && CollectionsServiceSortHelpers.applyFilter(fieldFilterClause, itemCountsMap.get(assetList.getId()).getPermissionedCount());
                }).collect(Collectors.toList());
                return filteredAssetLists;
            } catch (Exception e) {
                LOGGER.error("Failed to fetch permissioned item counts for {} collections: {}", assetLists.size(), e.getMessage());
                return assetLists;
            }
        }
    }

    /**
     * Collections sort by name ascending when the caller gives no sort clause.
     */
    private Sort getDefaultCollectionsSort() {
        return this.getNameAscSort();
    }

    private Sort getNameAscSort() {
        return (new Sort.Builder()).withClause((new SortClause.Builder()).withField("name").inDirection(Direction.ASCENDING).build()).build();
    }

    /**
     * Id ascending gives a stable order, so the offset-based paging in reindexing and sync token
     * reads neither skips nor repeats rows while the set is unchanged.
     */
    private Sort getIdAscSort() {
        return (new Sort.Builder()).withClause((new SortClause.Builder()).withField("id").inDirection(Direction.ASCENDING).build()).build();
    }

    /**
     * Each call returns a new random UUID, used as a sync token that changes on every write to a
     * collection.
     */
    private UUID getGeneratedStringToken() {
        return UUID.randomUUID();
    }
}
