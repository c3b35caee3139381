/*
 * Gives the remove-items request the XML root name "removeCollectionItemsList" and leaves all
 * item-list handling to the inherited base class.
 */
package com.vallalor.content.collections.rest.collections.model;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Request to remove collection items for REST endpoint.
 */
@XmlRootElement(name = "removeCollectionItemsList")
public class CollectionRemoveItemsList extends CollectionAddRemoveItemListModel
{
    public CollectionRemoveItemsList()
    {
    }

    /**
     * Hands the item list to the base class as given.
     */
    public CollectionRemoveItemsList(final List<CollectionAddItemModel> items)
    {
        super(items);
    }
}
