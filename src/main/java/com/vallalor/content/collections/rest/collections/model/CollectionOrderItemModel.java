package com.vallalor.content.collections.rest.collections.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents an ordered item request.
 */
@XmlRootElement(name = "collectionOrderItem")
public class CollectionOrderItemModel
{
    /**
     * These four names serve as both the XML attribute names and the JSON property names, so
     * renaming one changes both wire formats.
     */
    private static final String ITEM_ID = "itemId";
    private static final String ITEM_ID_TO_MOVE_AFTER = "itemIdToMoveAfter";
    private static final String ITEM_TYPE = "itemType";
    private static final String ITEM_TYPE_TO_MOVE_AFTER = "itemTypeToMoveAfter";

    @Schema(description = "The id (luid) of the item to reorder")
    private String itemId;

    @Schema(description = "The id (luid) of the item to move after for reordering")
    private String itemIdToMoveAfter;

    @Schema(description = "The content type of the item to reorder")
    private String itemType;

    @Schema(description = "The content type of the item to move after for reordering")
    private String itemTypeToMoveAfter;

    /**
     * JAXB and Jackson create the object through this constructor, then fill it through the
     * setters.
     */
    public CollectionOrderItemModel()
    {
    }

    /**
     * Parameters run id, type, then the move-after id and type, which is not the field declaration
     * order.
     */
    private CollectionOrderItemModel(final String itemId, final String itemType, final String itemIdToMoveAfter, final String itemTypeToMoveAfter)
    {
        this.itemId = itemId;
        this.itemIdToMoveAfter = itemIdToMoveAfter;
        this.itemType = itemType;
        this.itemTypeToMoveAfter = itemTypeToMoveAfter;
    }

    /**
     * The id of the item to reorder.
     */
    @XmlAttribute(name = ITEM_ID)
    @JsonProperty(ITEM_ID)
    public String getItemId()
    {
        return itemId;
    }

    /**
     * The id of the item to reorder.
     */
    @JsonProperty(ITEM_ID)
    public void setItemId(final String itemId)
    {
        this.itemId = itemId;
    }

    /**
     * The content type of the item to reorder.
     */
    @XmlAttribute(name = ITEM_TYPE)
    @JsonProperty(ITEM_TYPE)
    public String getItemType()
    {
        return itemType;
    }

    /**
     * The content type of the item to reorder.
     */
    @JsonProperty(ITEM_TYPE)
    public void setItemType(final String itemType)
    {
        this.itemType = itemType;
    }

    /**
     * The id of the item to move after for reordering.
     */
    @XmlAttribute(name = ITEM_ID_TO_MOVE_AFTER)
    @JsonProperty(ITEM_ID_TO_MOVE_AFTER)
    public String getItemIdToMoveAfter()
    {
        return itemIdToMoveAfter;
    }

    /**
     * The id of the item to move after for reordering.
     */
    @JsonProperty(ITEM_ID_TO_MOVE_AFTER)
    public void setItemIdToMoveAfter(final String itemIdToMoveAfter)
    {
        this.itemIdToMoveAfter = itemIdToMoveAfter;
    }

    /**
     * The content type of the item to move after for reordering.
     */
    @XmlAttribute(name = ITEM_TYPE_TO_MOVE_AFTER)
    @JsonProperty(ITEM_TYPE_TO_MOVE_AFTER)
    public String getItemTypeToMoveAfter()
    {
        return itemTypeToMoveAfter;
    }

    /**
     * The content type of the item to move after for reordering.
     */
    @JsonProperty(ITEM_TYPE_TO_MOVE_AFTER)
    public void setItemTypeToMoveAfter(final String itemTypeToMoveAfter)
    {
        this.itemTypeToMoveAfter = itemTypeToMoveAfter;
    }

    /**
     * Builder to build {@link CollectionOrderItemModel}.
     */
    public static class Builder
    {
        /**
         * Unset builder fields stay null, and build() does no checking, so missing values reach
         * the model as null.
         */
        private String itemId;
        private String itemIdToMoveAfter;
        private String itemType;
        private String itemTypeToMoveAfter;

        public CollectionOrderItemModel build()
        {
            // Arguments must follow the constructor order. All four are Strings, so swapping an id
            // and a type would still compile but mix up the values.
            return new CollectionOrderItemModel(itemId, itemType, itemIdToMoveAfter, itemTypeToMoveAfter);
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

        public Builder withItemType(final String itemType)
        {
            this.itemType = itemType;
            return this;
        }

        public Builder withItemTypeToMoveAfter(final String itemTypeToMoveAfter)
        {
            this.itemTypeToMoveAfter = itemTypeToMoveAfter;
            return this;
        }
    }
}
