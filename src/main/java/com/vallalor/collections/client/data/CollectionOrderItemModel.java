/*
 * Describes a reorder request: the item to move, given by id and type, and the item it should be
 * placed after, also by id and type. Unlike the other request models here, its fields can still be
 * changed after construction through setters.
 */
package com.vallalor.collections.client.data;

import com.google.gson.annotations.SerializedName;

public class CollectionOrderItemModel {

    private static final String ITEM_ID = "itemId";
    private static final String ITEM_ID_TO_MOVE_AFTER = "itemIdToMoveAfter";
    private static final String ITEM_TYPE = "itemType";
    private static final String ITEM_TYPE_TO_MOVE_AFTER = "itemTypeToMoveAfter";

    private String itemId;
    private String itemIdToMoveAfter;
    private String itemType;
    private String itemTypeToMoveAfter;

    /**
     * Arguments come as the moved item's id and type, then the anchor's id and type, which differs
     * from the field order; swapped arguments still compile because all four are Strings.
     */
    public CollectionOrderItemModel(String itemId, String itemType, String itemIdToMoveAfter, String itemTypeToMoveAfter) {
        this.itemId = itemId;
        this.itemIdToMoveAfter = itemIdToMoveAfter;
        this.itemType = itemType;
        this.itemTypeToMoveAfter = itemTypeToMoveAfter;
    }

    @SerializedName(ITEM_ID)
    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @SerializedName(ITEM_TYPE)
    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    @SerializedName(ITEM_ID_TO_MOVE_AFTER)
    public String getItemIdToMoveAfter() {
        return itemIdToMoveAfter;
    }

    public void setItemIdToMoveAfter(String itemIdToMoveAfter) {
        this.itemIdToMoveAfter = itemIdToMoveAfter;
    }

    @SerializedName(ITEM_TYPE_TO_MOVE_AFTER)
    public String getItemTypeToMoveAfter() {
        return itemTypeToMoveAfter;
    }

    public void setItemTypeToMoveAfter(String itemTypeToMoveAfter) {
        this.itemTypeToMoveAfter = itemTypeToMoveAfter;
    }
}
