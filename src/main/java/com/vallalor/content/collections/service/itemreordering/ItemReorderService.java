/*
 * Applies a batch of move requests to one asset list's items in memory, then saves positions if
 * they no longer run 1 to n. Every requested id is validated before any move, so a bad id throws
 * NotFoundException with the list untouched. Moves then run in order, each seeing the previous
 * result. The caller's list is mutated, and list order is treated as position order.
 */
package com.vallalor.content.collections.service.itemreordering;

import com.google.common.collect.Sets;
import com.vallalor.content.collections.persistence.AssetListItemDao;
import com.vallalor.content.collections.persistence.entity.AssetListItem;
import com.vallalor.content.collections.rest.exception.NotFoundException;

import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ItemReorderService {
    private AssetListItemDao assetListItemDao;

    public ItemReorderService(AssetListItemDao assetListItemDao) {
        this.assetListItemDao = assetListItemDao;
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(ItemReorderService.class);

    /**
     * The assetListItems will be reordered in place
     */
    public void reorderItems(List<AssetListItem> assetListItems, List<ItemReordering> itemReorderings) {
        if (itemReorderings == null || itemReorderings.isEmpty()) {
            throw new IllegalArgumentException("itemReordering must not be null or empty");
        }
        if (assetListItems == null || assetListItems.isEmpty()) {
            throw new IllegalArgumentException("assetListItems must not be null or empty");
        }

        // Ids are compared as strings, matching the String ids carried by ItemReordering.
        Set<String> existingItemIds = Sets.newHashSet();
        assetListItems.stream().forEachOrdered(f -> existingItemIds.add(f.getId().toString()));

        for (ItemReordering itemOrdering : itemReorderings) {
            if (!existingItemIds.contains(itemOrdering.getItemId())) {
                String errorMsg = String.format("The item id=%s is not found in the existing assetList", itemOrdering.getItemId());
                LOGGER.error(errorMsg);
                throw new NotFoundException(errorMsg);
            }

            // "-1" is the sentinel for moving to the front, so it skips the existence check.
            if (!itemOrdering.getItemIdToMoveAfter().equals("-1") && !existingItemIds.contains(itemOrdering.getItemIdToMoveAfter())) {
                String errorMsg = String.format("The itemIdToMoveAfter id=%s was not found", itemOrdering.getItemIdToMoveAfter());
                LOGGER.error(errorMsg);
                throw new NotFoundException(errorMsg);
            }
        }

        for (ItemReordering itemOrdering : itemReorderings) {
            processOrdering(itemOrdering, assetListItems);
        }

        // The list id comes from the first item, so all items are taken to share one list.
        verifyAndFixPositions(assetListItems.get(0).getAssetListId().intValue(), assetListItems);
    }

    /**
     * Returns the first item's position, or defaultStartPosition for an empty list; this is the
     * minimum only when the list is ordered by position.
     */
    public int getMinPosition(List<AssetListItem> assetListItems, int defaultStartPosition) {
        int minPosition = defaultStartPosition;
        if (!assetListItems.isEmpty()) {
            minPosition = assetListItems.get(0).getPosition();
        }
        return minPosition;
    }

    /**
     * Positions must equal index plus one, and on the first mismatch the whole list goes to the
     * DAO once with start position 1; for example, [C(3), A(1), B(2)] fails at index 0. If all
     * positions match, nothing is written.
     */
    private void verifyAndFixPositions(int assetListId, List<AssetListItem> assetListItems) {
        boolean needToUpdate = false;
        for (int i = 0; i < assetListItems.size(); i++) {
            AssetListItem assetListItem = assetListItems.get(i);
            if (!assetListItem.getPosition().equals(i + 1)) {
                needToUpdate = true;
                break;
            }
        }

        if (needToUpdate) {
            assetListItemDao.updatePositionForContentLuid(assetListId, assetListItems, 1);
        }
    }

    private void processOrdering(ItemReordering itemReordering, List<AssetListItem> itemsSortedByPosition) {
        String itemId = itemReordering.getItemId();
        String itemIdToMoveAfter = itemReordering.getItemIdToMoveAfter();

        // No need to re-order
        if (itemId.equals(itemIdToMoveAfter)) {
            return;
        }

        // The item is removed before the target index is computed, so the index refers to the list
        // without it: moving A after C in [A, B, C] gives [B, C], C at 1, insert at 2, result [B,
        // C, A].
        AssetListItem item = findAssetListItemById(itemsSortedByPosition, itemId);

        itemsSortedByPosition.remove(item);

        int newIndex = getNewIndex(itemsSortedByPosition, itemIdToMoveAfter);
        itemsSortedByPosition.add(newIndex, item);
    }

    /**
     * Returns the index just after the target, or 0 for "-1"; the target cannot be the removed
     * item because equal ids return early in processOrdering.
     */
    private int getNewIndex(List<AssetListItem> assetListItemsSortedByPosition, String assetListIdToMoveAfter) {
        if (assetListIdToMoveAfter.equals("-1")) {
            return 0;
        }

        for (int i = 0; i < assetListItemsSortedByPosition.size(); i++) {
            if (assetListItemsSortedByPosition.get(i).equals(findAssetListItemById(assetListItemsSortedByPosition, assetListIdToMoveAfter))) {
                return i + 1;
            }
        }

        String errorMsg = "Error getting new index for reordering";
        LOGGER.error(errorMsg);
        throw new RuntimeException(errorMsg);
    }

    /**
     * Linear search by string id, which throws RuntimeException instead of returning null when
     * nothing matches.
     */
    private AssetListItem findAssetListItemById(List<AssetListItem> assetListItems, String assetListItemId) {
        for (AssetListItem assetListItem : assetListItems) {
            if (assetListItem.getId().toString().equals(assetListItemId)) {
                return assetListItem;
            }
        }

        String errorMsg = "Error getting assetlist items by id";
        LOGGER.error(errorMsg);
        throw new RuntimeException(errorMsg);
    }
}
