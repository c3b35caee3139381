/*
 * Turns stored AssetList entities and search-index ISearchableCollection records into Collection
 * models, and pairs asset list items with content search results to build CollectionItem lists.
 * Each collection path starts from a base builder that copies identity, owner and timestamp fields
 * and sets isFavorite to false. It then overrides favorite status and item counts. Counts are
 * looked up by collection id in a caller-supplied map, and fall back to the record's own item
 * count when the id is absent. Item building picks one of three strategies from the content result
 * and the sort flag, and every strategy ends in buildCollectionItem.
 */
package com.vallalor.content.collections.service.collections.utils;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.vallalor.content.collections.common.types.ISearchableCollectionUserInfo;
import com.vallalor.content.collections.common.types.UseableType;
import com.vallalor.content.collections.common.types.Visibility;
import com.vallalor.content.collections.persistence.entity.AssetList;
import com.vallalor.content.collections.persistence.entity.AssetListItem;
import com.vallalor.content.collections.service.collections.model.Collection;
import com.vallalor.content.collections.service.collections.model.Collection.CollectionBuilder;
import com.vallalor.content.collections.service.collections.model.CollectionItem;
import com.vallalor.content.collections.service.collections.model.ItemCounts;
import com.vallalor.voltron.types.ISearchableCollection;
import com.vallalor.voltron.types.ISearchableContent;

import java.sql.Timestamp;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CollectionBuilders {

    /**
     * there are two different Collection builders here; these 2 different builders create a Collection object
     * based on if an AssetList is passed, or an ISearchableCollection is passed only differs in how audit tracking
     * fields (userId, createdAt, ...) are copied over
     */

    public static Collection createCollectionWithUpdatedCounts(AssetList list, int totalCountOfItemsUpdated, Map<Long, Long> permissionedCounts)
    {
        // The base builder already sets the total to the stored item count; the next line replaces
        // it with the adjusted value. Example: itemCount 10 and totalCountOfItemsUpdated 3 give a
        // total of 13.
        CollectionBuilder cBuilder = getCollectionBuilderForCollectionFromAssetList(list);
        cBuilder.withTotalItemCount(list.getItemCount() + totalCountOfItemsUpdated);
        // The permissioned count comes from the map when the list id is a key, otherwise from the
        // stored item count, and the same delta is then added. Example: a map value of 7 with a
        // delta of 3 gives 10; with no entry and itemCount 10 it gives 13.
        Long permissionedCount = permissionedCounts.containsKey(list.getId())? permissionedCounts.get(list.getId()): list.getItemCount();
        cBuilder.withPermissionedItemCount(permissionedCount + totalCountOfItemsUpdated);
        return cBuilder.build();
    }

    /**
     * Delegates with an empty favorites set, an empty counts map and no user info. The result is
     * never a favorite, both counts equal the stored item count, and no owner name, alias or
     * domain is set.
     */
    public static Collection buildCollectionFromAssetList(AssetList assetList) {
        return buildCollectionFromAssetList(assetList, Sets.newHashSet(), Maps.newHashMap(), null);
    }

    /**
     * Same as the single-argument form, but counts come from itemCountsMap wherever the list id is
     * a key.
     */
    public static Collection buildCollectionFromAssetList(AssetList assetList, Map<Long, ItemCounts> itemCountsMap)
    {
        return buildCollectionFromAssetList(assetList, Sets.newHashSet(), itemCountsMap, null);
    }

    /**
     * Favorites are matched against the toString() form of the list id, so favoritedCollectionIds
     * must hold ids in that string form.
     */
    public static Collection buildCollectionFromAssetList(
            AssetList assetList,
            Set<String> favoritedCollectionIds,
            Map<Long, ItemCounts> itemCountsMap,
            ISearchableCollectionUserInfo userInfo) {
        // a Collection with a null id is never a favorite
        Boolean isFavorite = assetList.getId() == null ? false : favoritedCollectionIds.contains(assetList.getId().toString());
        // Both counts read the same ItemCounts entry, so either both come from the map or both
        // fall back to the stored item count. Example: id 5 mapped to permissioned 2 and total 9
        // yields 2 and 9.
        Long permissionedCount = itemCountsMap.containsKey(assetList.getId()) ?
                itemCountsMap.get(assetList.getId()).getPermissionedCount() : assetList.getItemCount();
        Long totalItemCount = itemCountsMap.containsKey(assetList.getId()) ?
                itemCountsMap.get(assetList.getId()).getTotalCount() : assetList.getItemCount();
        // withTotalItemCount here replaces the stored count that the base builder set.
        CollectionBuilder builder =
                getCollectionBuilderForCollectionFromAssetList(assetList)
                        .withIsFavorite(isFavorite)
                        .withPermissionedItemCount(permissionedCount)
                        .withTotalItemCount(totalItemCount);
        // Owner name, alias and domain are filled only from userInfo, since the AssetList base
        // builder sets none of them.
        if (userInfo != null) {
            builder.withOwnerName(userInfo.getUserFriendlyName())
                    .withOwnerAlias(userInfo.getUserName())
                    .withOwnerDomain(userInfo.getUserDomain());
        }
        return builder.build();
    }

    /**
     * Mirrors the AssetList version, except that owner fields come from the search record itself.
     */
    public static Collection buildCollectionFromISearchableCollection(
            ISearchableCollection searchableCollection,
            Set<String> favoritedCollectionIds, Map<Long, ItemCounts> permissionedCounts) {
        // The && stops before toString() when the id is null, so such a record is never a
        // favorite.
        Boolean isFavorite = searchableCollection.getId() != null
                && favoritedCollectionIds.contains(searchableCollection.getId().toString());
        Long permissionedCount = permissionedCounts.containsKey(searchableCollection.getId())?
                permissionedCounts.get(searchableCollection.getId()).getPermissionedCount(): searchableCollection.getItemCount();
        Long totalItemCount = permissionedCounts.containsKey(searchableCollection.getId()) ?
                permissionedCounts.get(searchableCollection.getId()).getTotalCount() : searchableCollection.getItemCount();
        return getCollectionBuilderForCollectionFromISearchableCollection(searchableCollection)
                .withIsFavorite(isFavorite)
                .withPermissionedItemCount(permissionedCount)
                .withTotalItemCount(totalItemCount)
                .build();
    }

    /**
     * Converts search-record types to the model's. Owner id and site id become strings;
     * getSiteId() is dereferenced without a null check. The luid string goes through
     * UUID.fromString, which throws on a malformed value. Times are shifted to UTC local time
     * before Timestamp.valueOf reads them in the JVM's default zone; for example 10:00+02:00
     * becomes a local 08:00. Unlike the AssetList builder, no total item count is set.
     */
    private static CollectionBuilder getCollectionBuilderForCollectionFromISearchableCollection(ISearchableCollection searchableCollection) {
        return new CollectionBuilder()
                .withUserId(searchableCollection.getOwnerId() != null ? searchableCollection.getOwnerId().toString() : null)
                .withOwnerName(searchableCollection.getOwnerName())
                .withOwnerAlias(searchableCollection.getOwnerAlias())
                .withOwnerDomain(searchableCollection.getOwnerDomain())
                .withSiteId(searchableCollection.getSiteId().toString())
                .withDescription(searchableCollection.getDescription())
                .withName(searchableCollection.getName())
                .withId(searchableCollection.getId())
                .withLuid(UUID.fromString(searchableCollection.getLuid()))
                .withCreatedAt(Timestamp.valueOf(searchableCollection.getCreatedTime().atZoneSameInstant(ZoneOffset.UTC).toLocalDateTime()))
                .withUpdatedAt(Timestamp.valueOf(searchableCollection.getModifiedTime().atZoneSameInstant(ZoneOffset.UTC).toLocalDateTime()))
                .withVisibility(Visibility.fromString(searchableCollection.getVisibility()))
                .withSyncToken(searchableCollection.getSyncToken() == null ? null : searchableCollection.getSyncToken())
                .withIsFavorite(false);
    }

    /**
     * Public so callers such as createCollectionWithUpdatedCounts can override fields before
     * build. It copies entity values unchanged, with the stored item count as the initial total.
     */
    public static CollectionBuilder getCollectionBuilderForCollectionFromAssetList(AssetList assetList) {
        return new CollectionBuilder()
                .withUserId(assetList.getUserId())
                .withSiteId(assetList.getSiteId())
                .withDescription(assetList.getDescription())
                .withName(assetList.getName())
                .withId(assetList.getId())
                .withLuid(assetList.getLuid())
                .withCreatedAt(assetList.getCreatedAt())
                .withUpdatedAt(assetList.getUpdatedAt())
                .withVisibility(assetList.getVisibility())
                .withTotalItemCount(assetList.getItemCount())
                .withSyncToken(assetList.getSyncToken() == null ? null : assetList.getSyncToken())
                .withIsFavorite(false);
    }

    /**
     * Example: with no content and the service enabled the result is empty; with no content and
     * the service disabled, every asset list item becomes an item with null content.
     */
    public static List<CollectionItem> buildCollectionItems(
            List<AssetListItem> assetListItems,
            List<ISearchableContent> contentItems,
            boolean isContentExplorationServiceEnabled,
            boolean useContentExplorationSort) {

        // without content items, items are only built from the asset list when content exploration is disabled
        if (contentItems == null || contentItems.size() == 0) {
            return isContentExplorationServiceEnabled ? Lists.newArrayList() : buildCollectionItemFromAssetListItemsOnly(assetListItems);
        }

        // With content present, useContentExplorationSort picks whether output follows content
        // order or asset list order. Both paths drop asset list items that have no matching
        // content.
        return useContentExplorationSort
                ? buildCollectionItemsContentItemsSortOrder(assetListItems, contentItems)
                : buildCollectionItemsFromAssetListSortOrder(assetListItems, contentItems);
    }

    /**
     * Yields one item per asset list item, with null content, in input order; assetListItems must
     * not be null.
     */
    private static List<CollectionItem> buildCollectionItemFromAssetListItemsOnly(List<AssetListItem> assetListItems) {

        List<CollectionItem> collectionItems = new ArrayList<>();

        for (AssetListItem assetListItem : assetListItems) {
            collectionItems.add(buildCollectionItem(assetListItem, null));
        }

        return collectionItems;
    }

    // preserves sort order of asset list items; items without matching content are dropped
    private static List<CollectionItem> buildCollectionItemsFromAssetListSortOrder(
            List<AssetListItem> assetListItems,
            List<ISearchableContent> contentItems) {

        // Keys content by luid and by a type normalized through UseableType, whose toString() must
        // equal AssetListItem.getContentType().toString() for lookups to hit. A later content item
        // with the same luid and type replaces an earlier one.
        HashBasedTable<String, String, ISearchableContent> table = HashBasedTable.create();
        for (ISearchableContent contentItem : contentItems) {
            String luid = CollectionsServiceUtils.getLuidFromSearchableContent(contentItem);
            UseableType contentType = UseableType.fromCrassString(contentItem.getContentType());
            table.put(luid, contentType.toString(), contentItem);
        }

        List<CollectionItem> collectionItems = new ArrayList<>();

        // Output follows asset list order and yields at most one item per asset list item.
        for (AssetListItem assetListItem : assetListItems) {
            String luid = assetListItem.getContentLuid().toString();
            String contentType = assetListItem.getContentType().toString();
            ISearchableContent contentItem = table.get(luid, contentType);
            if (contentItem != null) {
                collectionItems.add(buildCollectionItem(assetListItem, contentItem));
            }
        }

        return collectionItems;
    }

    // preserves sort order of content items
    private static List<CollectionItem> buildCollectionItemsContentItemsSortOrder(
            List<AssetListItem> assetListItems,
            List<ISearchableContent> contentItems) {

        // groups asset list items by content luid and type, keeping their order even when some share a content luid
        HashBasedTable<String, String, List<AssetListItem>> table = HashBasedTable.create();
        for (AssetListItem assetListItem : assetListItems) {
            String luid = assetListItem.getContentLuid().toString();
            // The type key is the content exploration string, matched below against each search
            // result's lowercased content type. If the two forms differ, no item is produced for
            // that pair.
            String contentType = assetListItem.getContentType().getContentExplorationString();
            // The list is created the first time a luid and type pair appears; later items append,
            // so their relative order is kept.
            if (table.get(luid, contentType) == null) {
                table.put(luid, contentType, new ArrayList<>());
            }
            List<AssetListItem> assetListItemsForLuidAndType = table.get(luid, contentType);
            assetListItemsForLuidAndType.add(assetListItem);
        }

        List<CollectionItem> collectionItems = new ArrayList<>();

        // iterates over content items in the order in which they were surfaced from content exploration API
        for (ISearchableContent contentItem : contentItems) {
            String luid = CollectionsServiceUtils.getLuidFromSearchableContent(contentItem);
            String contentType = contentItem.getContentType().toLowerCase();
            List<AssetListItem> assetListItemsForLuidAndType = table.get(luid, contentType);
            // Content results with no matching asset list item are skipped.
            if (assetListItemsForLuidAndType == null) {
                continue;
            }
            // Every asset list item sharing the pair is emitted at this content item's position.
            // If the same content appears twice in the results, its items are emitted twice.
            for (AssetListItem assetListItem : assetListItemsForLuidAndType) {
                collectionItems.add(buildCollectionItem(assetListItem, contentItem));
            }
        }

        return collectionItems;
    }

    /**
     * Position, date added, name and site id all come from the asset list item; contentItem may be
     * null.
     */
    private static CollectionItem buildCollectionItem(AssetListItem assetListItem, ISearchableContent contentItem) {
        return new CollectionItem.Builder()
                .withCollectionLuid(assetListItem.getAssetListLuid())
                .withContentLuid(assetListItem.getContentLuid())
                .withContentType(assetListItem.getContentType())
                .withContentName(assetListItem.getContentName())
                .withPosition(assetListItem.getPosition())
                .withDateAdded(assetListItem.getDateAdded())
                .withSiteId(assetListItem.getSiteId())
                .withContent(contentItem)
                .build();

    }
}
