package com.vallalor.content.collections.rest.collections.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Model for a reordered item for REST endpoint.
 */
public class ReorderItemModel
{
    /**
     * These keys match the itemId and itemIdToMoveAfter names used by CollectionOrderItemModel.
     */
    private static final String ITEM_ID = "itemId";
    private static final String ITEM_ID_TO_MOVE_AFTER = "itemIdToMoveAfter";

    /**
     * Unlike CollectionOrderItemModel, this model carries no item types and has only JSON
     * mappings, with no XML annotations.
     */
    private String itemId;

    private String itemIdToMoveAfter;

    public ReorderItemModel()
    {

    }

    /**
     * This constructor is private, so it is reachable only through the Builder.
     */
    private ReorderItemModel(final String itemId, final String itemIdToMoveAfter)
    {
        this.itemId = itemId;
        this.itemIdToMoveAfter = itemIdToMoveAfter;
    }

    /**
     * Get id of item.
     *
     * @return Id of item.
     */
    @JsonProperty(ITEM_ID)
    public String getItemId()
    {
        return itemId;
    }

    /**
     * Set id of item.
     */
    @JsonProperty(ITEM_ID)
    public void setItemId(final String itemId)
    {
        this.itemId = itemId;
    }

    /**
     * Get id of item to move after.
     *
     * @return Id of item to move after.
     */
    @JsonProperty(ITEM_ID_TO_MOVE_AFTER)
    public String getItemIdToMoveAfter()
    {
        return itemIdToMoveAfter;
    }

    /**
     * Set id of item to move after.
     */
    @JsonProperty(ITEM_ID_TO_MOVE_AFTER)
    public void setItemIdToMoveAfter(final String itemIdToMoveAfter)
    {
        this.itemIdToMoveAfter = itemIdToMoveAfter;
    }

    /**
     * Builder to build {@link ReorderItemModel}.
     */
    public static class Builder
    {
        private String itemId;
        private String itemIdToMoveAfter;

        /**
         * No check is made here, so any value that was not set stays null in the model.
         */
        public ReorderItemModel build()
        {
            return new ReorderItemModel(itemId, itemIdToMoveAfter);
        }

        public Builder withItemId(final String itemId)
        {
            this.itemId = itemId;
            return this;
        }

        public Builder withItemIdToMoveAfter(final String itemIdToMoveAfter)
        {
            this.itemIdToMoveAfter = itemIdToMoveAfter;
            return this;
        }
    }
}
