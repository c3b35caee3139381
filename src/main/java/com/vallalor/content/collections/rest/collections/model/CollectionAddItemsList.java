/*
 * Request body for adding items to a collection, named addCollectionItemsList in XML; the item
 * list and its mapping come from the base class.
 */
package com.vallalor.content.collections.rest.collections.model;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "addCollectionItemsList")
public class CollectionAddItemsList extends CollectionAddRemoveItemListModel {

	public CollectionAddItemsList() { }
	
	public CollectionAddItemsList(final List<CollectionAddItemModel> items) {
		super(items);
	}

}
