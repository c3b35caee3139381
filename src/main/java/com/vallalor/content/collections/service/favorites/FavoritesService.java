/*
 * Manages each user's favorites, which are stored as one asset list of the FAVORITES type per site
 * and owner, together with that list's items. Most operations first find the list through
 * getFavoritesBySiteAndUserId, then read its items through buildFindAllFavoritesFilterClause
 * sorted by ascending position. A collection-reorder feature flag chooses between two paths for
 * adding and reordering. With the flag on, a new item gets a position below the current minimum
 * and reordering goes to ItemReorderService. With it off, positions are checked against 1, 2, 3…
 * and rewritten through the DAO when they differ. findAll also checks the listed items against the
 * content exploration service before it builds a page.
 */
package com.vallalor.content.collections.service.favorites;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.vallalor.content.collections.common.types.AssetListType;
import com.vallalor.content.collections.common.types.Paging;
import com.vallalor.content.collections.common.types.UseableType;
import com.vallalor.content.collections.common.types.Visibility;
import com.vallalor.content.collections.config.FeatureFlagServiceConfig;
import com.vallalor.content.collections.contentexploration.ContentExplorationService;
import com.vallalor.content.collections.persistence.AssetListDao;
import com.vallalor.content.collections.persistence.AssetListItemDao;
import com.vallalor.content.collections.persistence.entity.AssetList;
import com.vallalor.content.collections.persistence.entity.AssetListItem;
import com.vallalor.content.collections.persistence.entity.LuidContentType;
import com.vallalor.content.collections.rest.exception.FetchingFromCrassException;
import com.vallalor.content.collections.rest.exception.NotFoundException;
import com.vallalor.content.collections.rest.favorites.model.FavoriteOrderingListModel;
import com.vallalor.content.collections.service.ServiceUtils;
import com.vallalor.content.collections.service.SortAndFilterHelpers;
import com.vallalor.content.collections.service.UserInfo;
import com.vallalor.content.collections.service.itemreordering.ItemReorderService;
import com.vallalor.content.collections.service.itemreordering.ItemReordering;
import com.vallalor.featureflag.IFeatureFlagService;
import com.vallalor.voltron.expressions.model.ClauseGroup;
import com.vallalor.voltron.expressions.model.Direction;
import com.vallalor.voltron.expressions.model.FieldFilterClause;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.Page;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.expressions.model.SortClause;
import com.vallalor.voltron.types.ISearchableContent;
import com.vallalor.voltron.types.ISearchableUnifiedDatasource;
import com.vallalor.voltron.types.fieldsets.IUseTableauIdentifiers;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FavoritesService {
    private static final Logger LOGGER = LoggerFactory.getLogger(FavoritesService.class);

    private AssetListDao assetListDao;
    private AssetListItemDao assetListItemDao;
    private ServiceUtils serviceUtils;
    private ContentExplorationService contentExplorationService;
    private ItemReorderService itemReorderService;
    private IFeatureFlagService featureFlagService;

    private static final String FAVORITES_LIST_TYPE = AssetListType.FAVORITES.toString();
    /**
     * This value has three uses: it is the position of the first item in a newly created list on
     * the flag-on path, it is the limit passed to getMinPosition, and it is the default maxItems
     * for site-wide favorite counts.
     */
    private static final Integer FAVORITE_ITEM_LIMIT = 1000;

    /**
     * Shared by the item queries and by the lookup of the list itself, so both see only
     * FAVORITES-type lists.
     */
    public static final FieldFilterClause FAVORITES_ONLY =
            new FieldFilterClause.Builder()
                    .onField("listType")
                    .withComparison(":")
                    .withValue(FAVORITES_LIST_TYPE)
                    .build();


    public FavoritesService(AssetListDao assetListDao,
                            AssetListItemDao assetListItemDao,
                            ServiceUtils serviceUtils,
                            ContentExplorationService contentExplorationService,
                            ItemReorderService itemReorderService,
                            IFeatureFlagService featureFlagService) {
        this.assetListDao = assetListDao;
        this.assetListItemDao = assetListItemDao;
        this.serviceUtils = serviceUtils;
        this.contentExplorationService = contentExplorationService;
        this.itemReorderService = itemReorderService;
        this.featureFlagService = featureFlagService;
    }

    /**
     * Delegates to ItemReorderService with FAVORITE_ITEM_LIMIT. The result is only used on the
     * flag-on path, to put a new item above all existing ones.
     */
    private int getMinPosition(List<AssetListItem> assetListItems) {
        return itemReorderService.getMinPosition(assetListItems, FAVORITE_ITEM_LIMIT);
    }

    /**
     * Runs in one transaction that rolls back on any exception, so a favorites list created here
     * is undone if adding the item fails. The feature flag is looked up by the site LUID, so
     * siteLuid must not be null.
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public void addFavorite(String targetSiteId, String targetUserId, String contentId, UseableType useableType,
                            String contentName, UUID contentLuid, boolean overWriteLabel, UUID siteLuid)
        throws Exception {

        if (FeatureFlagServiceConfig.isCollectionReorderFlagOn(featureFlagService, siteLuid.toString())) {
            Optional<AssetList> list = getFavoritesBySiteAndUserId(targetSiteId, targetUserId);
            FilterClause filter = buildFindAllFavoritesFilterClause(targetSiteId, targetUserId, FilterClause.noFilter(), null);

            Long favoritesListId;
            UUID luid;
            int position;

            if (!list.isPresent()) {
                AssetList favoritesList = create(targetSiteId, targetUserId, siteLuid);
                favoritesListId = favoritesList.getId();
                luid = favoritesList.getLuid();
                // The first item of a new list starts at 1000. Each later add takes the current
                // minimum minus one; for example, a minimum of 998 gives 997. Under the ascending
                // position sort, the newest favorite therefore comes first.
                position = FAVORITE_ITEM_LIMIT;
            } else {
                List<AssetListItem> favorites = assetListItemDao.find(getDefaultFavoritesSort(), filter, null);
                AssetList favoriteList = list.get();
                favoritesListId = favoriteList.getId();
                luid = favoriteList.getLuid();
                position = getMinPosition(favorites) - 1;
            }

            AssetListItem item = new AssetListItem(luid, null, contentId, contentLuid, useableType,
                    contentName, position, targetSiteId, siteLuid);

            if (overWriteLabel) {
                assetListItemDao.addItemToAssetListOverwriteLabelIfContentIdAlreadyExistsInAssetList(
                        favoritesListId.intValue(), item);
            } else {
                assetListItemDao.addItemToAssetList(favoritesListId.intValue(), item);
            }
        } else {
            // Positions are verified before and after adding the item so that no
            // gaps remain in the positions of the list.
            Optional<AssetList> list = getFavoritesBySiteAndUserId(targetSiteId, targetUserId);
            // Built once without paging and reused for both reads below, so each read returns the
            // user's whole favorites list.
            FilterClause filter = buildFindAllFavoritesFilterClause(targetSiteId, targetUserId, FilterClause.noFilter(), null);

            // 1) lets make sure the items are saved with the correct positioning.
            if (list.isPresent()) {
                List<AssetListItem> favorites = assetListItemDao.find(getDefaultFavoritesSort(),
                        filter, null);
                int assetListId = list.get().getId().intValue();
                // Normalises the stored positions before the insert, so the position-0 item below
                // lands ahead of a list already numbered from 1.
                verifyAndFixPositions(assetListId, favorites);
            }

            Long favoritesListId;
            UUID luid;
            int position;

            // 2) Now lets start adding this item
            //   a) if the list is not present then let's create one
            //   b) is it present? then lets save it to the 0 position
            // We do this when list is null because we will increment all the positions that
            // aren't new in the call to addItemToAssetList
            if (!list.isPresent()) {
                AssetList favoritesList = create(targetSiteId, targetUserId, siteLuid);
                favoritesListId = favoritesList.getId();
                luid = favoritesList.getLuid();
                position = 1;
            } else {
                AssetList favoriteList = list.get();
                favoritesListId = favoriteList.getId();
                luid = favoriteList.getLuid();
                position = 0;
            }

            AssetListItem item = new AssetListItem(luid, null, contentId, contentLuid, useableType,
                    contentName, position, targetSiteId, siteLuid);

            if (overWriteLabel) {
                assetListItemDao.addItemToAssetListOverwriteLabelIfContentIdAlreadyExistsInAssetList(
                        favoritesListId.intValue(), item);
            } else {
                assetListItemDao.addItemToAssetList(favoritesListId.intValue(), item);
            }

            // 3) lets make sure the items are saved with the correct positioning - again.
            List<AssetListItem> favorites = assetListItemDao.find(getDefaultFavoritesSort(), filter, null);
            if (list.isPresent()) {
                int assetListId = list.get().getId().intValue();
                verifyAndFixPositions(assetListId, favorites);
            }
        }
    }

    /**
     * Requires items in their intended order, each with a non-null position. Stops at the first
     * item whose position is not its index plus one. For example, positions 1, 2, 4 fail at index
     * 2, which expects 3. It then hands the whole list, in its current order, to the DAO with a
     * start value of 1. An empty or already sequential list causes no write.
     */
    private void verifyAndFixPositions(int assetListId, List<AssetListItem> assetListItems) {
        // lets verify that all the items have the correct position.  If not lets fix it first
        // we do this by checking whether each item point in the is equal to its index + 1 and
        // then we update everything
        boolean needToUpdate = false;
        for (int i = 0; i < assetListItems.size(); i++) {
            AssetListItem assetListItem = assetListItems.get(i);
            if (!assetListItem.getPosition().equals(i + 1)) {
                needToUpdate = true;
                break;
            }
        }

        if (needToUpdate) {
            assetListItemDao.updatePositionForContentId(assetListId, assetListItems, 1);
        }
    }

    /**
     * Checks every ordering before moving anything, so one unknown id throws NotFoundException and
     * leaves the order unchanged. A null or empty list throws IllegalArgumentException.
     */
    @VisibleForTesting
    public void orderFavorites(String siteId, String userId, List<FavoriteOrdering> favoriteOrderings) {
        if (favoriteOrderings == null || favoriteOrderings.isEmpty()) {
            throw new IllegalArgumentException("favoriteOrderings must not be null or empty");
        }
        FilterClause filter = buildFindAllFavoritesFilterClause(siteId, userId, FilterClause.noFilter(), null);
        // processOrdering changes this list in place, so the list returned by find must support
        // remove and add.
        List<AssetListItem> favorites = assetListItemDao.find(getDefaultFavoritesSort(), filter, null);

        // ensure that the item to reorder is in the user's favorites and that
        // the item to move-after is in the user's favorites, or move after id == -1 (beginning of list)
        Set<Long> existingFavoriteIds = Sets.newHashSet();
        favorites.stream().forEachOrdered(f -> existingFavoriteIds.add(f.getId()));

        for (FavoriteOrdering favoriteOrdering : favoriteOrderings) {
            if (!existingFavoriteIds.contains(favoriteOrdering.getFavoriteId())) {
                throw new NotFoundException(String.format("The favorite id=%d is not found in user=%s favorites",
                        favoriteOrdering.getFavoriteId(), userId));
            }

            if (favoriteOrdering.getFavoriteIdToMoveAfter() != -1 && !existingFavoriteIds
                    .contains(favoriteOrdering.getFavoriteIdToMoveAfter())) {
                throw new NotFoundException(String.format("The favorite id=%d is not found in user=%s favorites",
                        favoriteOrdering.getFavoriteIdToMoveAfter(), userId));
            }
        }

        // Orderings are applied one after another to the same list, so each one sees the result of
        // the ones before it.
        for (FavoriteOrdering favoriteOrdering : favoriteOrderings) {
            processOrdering(favoriteOrdering, favorites);
        }

        // just like adding a favorite, verify the positions here
        Optional<AssetList> list = getFavoritesBySiteAndUserId(siteId, userId);

        if (list.isPresent()) {
            int assetListId = list.get().getId().intValue();
            verifyAndFixPositions(assetListId, favorites);
        }
    }

    /**
     * Example: in A, B, C, D, moving A after C first removes A, giving B, C, D. C is at index 1,
     * so A is inserted at 2, giving B, C, A, D.
     */
    private void processOrdering(FavoriteOrdering favoriteOrdering, List<AssetListItem> favoritesSortedByPosition) {
        long favoriteId = favoriteOrdering.getFavoriteId();
        long favoriteIdToMoveAfter = favoriteOrdering.getFavoriteIdToMoveAfter();

        if (favoriteId == favoriteIdToMoveAfter) {
            // nothing to do here; the item position is unchanged if it's moved after itself
            return;
        }

        AssetListItem favorite = findAssetListItemById(favoritesSortedByPosition, favoriteId);
        // The item is removed before the target index is found, so that index is measured in the
        // list without the moved item. Otherwise, moving an item down would land one place too
        // far.
        favoritesSortedByPosition.remove(favorite);

        int newIndex = getNewIndex(favoritesSortedByPosition, favoriteIdToMoveAfter);

        favoritesSortedByPosition.add(newIndex, favorite);
    }

    /**
     * A linear scan that returns the first item with the given id. It throws a RuntimeException
     * when no item matches, which orderFavorites prevents by checking ids first.
     */
    private AssetListItem findAssetListItemById(List<AssetListItem> assetListItems, long assetListItemId) {
        for(AssetListItem assetListItem : assetListItems) {
            if (assetListItem.getId().equals(assetListItemId)) {
                return assetListItem;
            }
        }

        throw new RuntimeException("THIS SHOULD NEVER HAPPEN");
    }

    /**
     * A target of -1 puts the item at index 0. Any other target is found through
     * findAssetListItemById, and the result is the index right after it. The target is still in
     * the list because it was checked earlier and differs from the removed item.
     */
    private int getNewIndex(List<AssetListItem> assetListItemsSortedByPosition, long assetListIdToMoveAfter) {
        if (assetListIdToMoveAfter == -1) {
            return 0;
        }

        // list is sorted by position already.  Get list item and add 1 to index
        for(int i = 0; i < assetListItemsSortedByPosition.size(); i++) {
            if (assetListItemsSortedByPosition.get(i).equals(
                    findAssetListItemById(assetListItemsSortedByPosition, assetListIdToMoveAfter))) {
                return i + 1;
            }
        }

        throw new RuntimeException("THIS SHOULD NEVER HAPPEN");
    }

    /**
     * Does nothing when the user has no favorites list. The probe item carries only the list LUID,
     * the content id as a string and the type; its other fields are null.
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public void remove(String targetSiteId, String targetUserId, UseableType useableType, Integer contentId) {
        Optional<AssetList> list = getFavoritesBySiteAndUserId(targetSiteId, targetUserId);
        if (list.isPresent()) {
            AssetList favoriteList = list.get();
            Long favoritesListId = favoriteList.getId();

            AssetListItem item = new AssetListItem(favoriteList.getLuid(), null, contentId.toString(), null, useableType,
                null, null, null, null);

            assetListItemDao.removeItemFromAssetList(favoritesListId.intValue(), item);
        }
    }

    /**
     * Here the feature flag is looked up by siteId. The flag-on path does not check that the ids
     * belong to the user and passes them as strings, so -1 becomes "-1". Objects.toString never
     * yields null there, because the ids are primitive longs. The flag-off path uses
     * orderFavorites and its checks.
     */
    public void reorderItems(FavoriteOrderingListModel favoriteOrderingListModel, String siteId, String userId) {
        List<FavoriteOrdering> favoriteOrderings = favoriteOrderingListModel.getFavoriteOrderings().stream()
                .map(f -> new FavoriteOrdering(f.getFavoriteId(), f.getFavoriteIdToMoveAfter()))
                .collect(Collectors.toList());

        if (FeatureFlagServiceConfig.isCollectionReorderFlagOn(featureFlagService, siteId)) {
            FilterClause filter = buildFindAllFavoritesFilterClause(siteId, userId, FilterClause.noFilter(), null);
            List<AssetListItem> favorites = assetListItemDao.find(getDefaultFavoritesSort(), filter, null);
            List<ItemReordering> itemOrderings = favoriteOrderings.stream()
                    .map(item -> new ItemReordering(Objects.toString(item.getFavoriteId(), null),
                            Objects.toString(item.getFavoriteIdToMoveAfter(), null)))
                    .collect(Collectors.toList());

            itemReorderService.reorderItems(favorites, itemOrderings);
        } else {
            orderFavorites(siteId, userId, favoriteOrderings);
        }
    }

    /**
     * sort, filter and paging must be non-null, because each is dereferenced. A sort with no
     * clauses is replaced by the ascending position sort.
     */
    public Page<Favorite> findAll(UserInfo currentUserInfo, Sort sort, FilterClause filter, Paging paging)
            throws Exception {
        // if no sort, then USE THE DEFAULT!
        sort = sort.getClauses().isEmpty() ? getDefaultFavoritesSort() : sort;

        // Validation runs before the filter is wrapped, so only the caller's fields must be in the
        // allowed lists. The favorites, site, owner and cursor clauses are added afterwards.
        SortAndFilterHelpers.validateSort(sort, AssetListItemDao.SORT_FIELDS);
        SortAndFilterHelpers.validateFilter(filter, AssetListItemDao.FILTER_FIELDS);
        filter = buildFindAllFavoritesFilterClause(currentUserInfo.getSiteId(), currentUserInfo.getUserId(), filter, paging);

        List<AssetListItem> assetListItems = assetListItemDao.find(sort, filter, paging);

        try {
            List<ISearchableContent> searchableContent = contentExplorationService.getContentItems(
                    currentUserInfo, assetListItems, null, null, null);

            if (searchableContent != null) {
                // Each returned item becomes a pair of content type and LUID. Unified data sources
                // supply their datasource LUID, and all other types supply the LUID from
                // IUseTableauIdentifiers.
                Set<Pair<String, String>> content = searchableContent
                        .stream()
                        .map(sc -> sc.getContentType().equals("unifieddatasource")
                                ? new ImmutablePair<String, String>(sc.getContentType(),
                                ((ISearchableUnifiedDatasource) sc).getDatasourceLuid())
                                : new ImmutablePair<String, String>(sc.getContentType(),
                                ((IUseTableauIdentifiers) sc).getLuid()))
                        .collect(Collectors.toSet());
                // This check is skipped when the content exploration service returns null.
                serviceUtils.checkForPotentiallyDeletedContent(assetListItems, currentUserInfo, content);
            }

            List<Favorite> favorites = assetListItems.stream()
                    .map(FavoritesService::mapToFavorite)
                    .collect(Collectors.toList());

            // The count uses the same combined filter, so any start-id cursor clause also limits
            // the total.
            Integer totalCount = assetListItemDao.findCount(filter);

            Page<Favorite> page = Page.of(favorites,
                    paging.getIndex(),
                    paging.getLimit(),
                    favorites.size(),
                    totalCount);
            return page;
        } catch (Exception e) {
            LOGGER.error("Failed to fetch content from content exploration service: " + e.getMessage());
            throw new FetchingFromCrassException("Failed to fetch content");
        }
    }

    /**
     * filter must be non-null. Internal callers pass noFilter and null paging, which yields a
     * group of just the favorites, site and owner clauses.
     */
    public FilterClause buildFindAllFavoritesFilterClause(String siteId, String userId, FilterClause filter,
                                                          Paging paging) {
        ClauseGroup.Builder filterClauseBuilder = new ClauseGroup.Builder().exclusive();

        if (!filter.isNoFilter()) {
            filterClauseBuilder.withClause(filter);
        }

        // Add the core `favorites` filter
        filterClauseBuilder.withClause(FAVORITES_ONLY);

        if (siteId != null) {
            filterClauseBuilder.withClause(SortAndFilterHelpers.createSiteIdFilter(siteId));
        }
        if (userId != null) {
            filterClauseBuilder.withClause(SortAndFilterHelpers.createOwnerIdFilter(userId));
        }
        // A cursor clause is added only when paging selects that mode and carries a non-null
        // value. Both the id cursor and the content-id cursor can apply at once, each as a strict
        // greater-than.
        if (paging != null && paging.usingStartId() && paging.getStartId() != null) {
            filterClauseBuilder.withClause(createStartIdPageFilter(paging.getStartId()));
        }
        if (paging != null && paging.usingContentStartId() && paging.getStartContentId() != null) {
            filterClauseBuilder.withClause(createStartContentIdPageFilter(paging.getStartContentId()));
        }

        filter = filterClauseBuilder.build();

        return filter;
    }

    private FilterClause createStartIdPageFilter(Long startId) {
        return new FieldFilterClause.Builder()
                .onField("id")
                .withComparison(">")
                .withValue(startId.toString())
                .build();
    }

    private FilterClause createStartContentIdPageFilter(Long contentId) {
        return new FieldFilterClause.Builder()
                .onField("content_id")
                .withComparison(">")
                .withValue(contentId.toString())
                .build();
    }

    /**
     * Copies all eight fields one-to-one from the stored item.
     */
    private static Favorite mapToFavorite(AssetListItem item) {
        return new Favorite.FavoriteBuilder()
                .withContentId(item.getContentId())
                .withContentName(item.getContentName())
                .withDateAdded(item.getDateAdded())
                .withContentType(item.getContentType())
                .withId(item.getId())
                .withOwnerId(item.getOwnerId())
                .withSiteId(item.getSiteId())
                .withPosition(item.getPosition())
                .build();
    }

    /**
     * Returns an empty set when the user has no favorites list. Copying into a HashSet drops any
     * duplicate strings the DAO returns.
     */
    public Set<String> findAllForTypeForUser(UserInfo currentUserInfo, UseableType useableType) {
        Optional<AssetList> list = getFavoritesBySiteAndUserId(currentUserInfo.getSiteId(),
            currentUserInfo.getUserId());

        if (list.isPresent()) {
            return new HashSet<String>(assetListItemDao.findItemsForListByType(
                list.get().getId().intValue(), useableType));
        }

        return new HashSet<String>();
    }

    public Set<LuidContentType> findAllForUser(UserInfo currentUserInfo) {
        Optional<AssetList> list = getFavoritesBySiteAndUserId(currentUserInfo.getSiteId(),
            currentUserInfo.getUserId());

        if (list.isPresent()) {
            return new HashSet<LuidContentType>(assetListItemDao.findItemsForList(list.get().getId().intValue()));
        }

        return new HashSet<LuidContentType>();
    }

    /**
     * Every new list is private, named "favorites" and given a random sync token. addFavorite uses
     * the id and LUID of the list the DAO returns.
     */
    public AssetList create(String targetSiteId, String targetUserId, UUID targetSiteLuid) {
        AssetList assetList = new AssetList();

        assetList.setName("favorites");
        assetList.setDescription("");
        assetList.setVisibility(Visibility.PRIVATE);
        assetList.setSiteId(targetSiteId);
        assetList.setSiteLuid(targetSiteLuid);
        assetList.setUserId(targetUserId);
        assetList.setListType(AssetListType.FAVORITES);
        assetList.setSyncToken(UUID.randomUUID());

        return assetListDao.create(assetList);
    }

    public void delete(UserInfo currentUserInfo) {
        assetListDao.deleteFavoritesList(currentUserInfo);
    }

    public void renameFavoriteItem(UseableType useableType, Integer contentId, String newName) {
        assetListItemDao.renameItem(useableType, contentId, newName);
    }

    /**
     * Exactly one of contentIds or site must be given. If contentIds is empty and site is null,
     * the check passes and the method returns an empty map. A null maxItems defaults to 1000.
     */
    public Map<Integer, Long> getFavoriteCountsForItems(UseableType useableType, List<Integer> contentIds,
                                                        String site, Integer maxItems) {
        if ((contentIds == null && site == null) || (contentIds != null && site != null)) {
            throw new IllegalArgumentException("User must provide one of 'site' or 'content_ids'");
        }

        if (contentIds != null && contentIds.size() > 0) {
            return assetListItemDao.getFavoritesCountByIdsFilterAndType(useableType, contentIds);
        }

        if (site != null) {
            maxItems = maxItems == null ? FAVORITE_ITEM_LIMIT : maxItems;
            return assetListItemDao.getFavoritesCountBySiteAndType(site, useableType, maxItems);
        }

        return Maps.newHashMap();
    }

    /**
     * Asks for one list at index 0 with no sort. If several lists matched, which one comes back
     * depends on the DAO's order. The result is empty when none match.
     */
    public Optional<AssetList> getFavoritesBySiteAndUserId(String siteId, String userId) {
        ClauseGroup.Builder clauseGroupBuilder = new ClauseGroup.Builder()
                .exclusive(true)
                .withClause(SortAndFilterHelpers.createOwnerIdFilter(userId))
                .withClause(SortAndFilterHelpers.createSiteIdFilter(siteId))
                .withClause(FAVORITES_ONLY);
        Paging paging = Paging.specify()
                .atIndex((long) 0)
                .withLimit(1)
                .build();
        List<AssetList> lists = assetListDao.find(null, clauseGroupBuilder.build(), paging);
        return lists.stream().findFirst();
    }

    /**
     * Returns a new Sort on each call, so callers cannot change a shared instance.
     */
    public Sort getDefaultFavoritesSort() {
        Sort defaultSort = new Sort.Builder()
                .withClause(new SortClause.Builder()
                        .withField("position")
                        .inDirection(Direction.ASCENDING)
                        .build())
                .build();

        return defaultSort;
    }
}
