/*
 * Immutable request to move the item with itemId directly after itemIdToMoveAfter;
 * ItemReorderService treats a target of "-1" as moving the item to the front.
 */
package com.vallalor.content.collections.service.itemreordering;

public class ItemReordering {
    private final String itemId;
    private final String itemIdToMoveAfter;

    public ItemReordering(String itemId, String itemIdToMoveAfter) {
        this.itemId = itemId;
        this.itemIdToMoveAfter = itemIdToMoveAfter;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemIdToMoveAfter() {
        return itemIdToMoveAfter;
    }
}
