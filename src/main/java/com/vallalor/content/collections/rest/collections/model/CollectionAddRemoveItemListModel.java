/*
 * Holds the list of items for an add or remove request. It is read and written as items in JSON,
 * and as item elements inside an items wrapper in XML.
 */
package com.vallalor.content.collections.rest.collections.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents a Collection Add Remove Item List model.
 */
@XmlRootElement(name = "collectionAddRemoveItemList")
public class CollectionAddRemoveItemListModel {

    private static final String ITEMS = "items";

    @Schema(description = "A list of the items to add to a collection.")
    private List<CollectionAddItemModel> items;

    public CollectionAddRemoveItemListModel() {}

    public CollectionAddRemoveItemListModel(final List<CollectionAddItemModel> items) {
        // Both the constructor and setItems keep the given list itself, null included, so later
        // changes the caller makes to it show through getItems.
        this.items = items;
    }

    @JsonProperty(ITEMS)
    public void setItems(List<CollectionAddItemModel> items) {
        this.items = items;
    }

    @JsonProperty(ITEMS)
    @XmlElementWrapper(name = "items")
    @XmlElement(name = "item")
    public List<CollectionAddItemModel> getItems() {
        return items;
    }
}
