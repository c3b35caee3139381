package com.vallalor.content.collections.rest.collections.model;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Response model for adding items to a collection, announced as 'addCollectionItemsResponse'.
 */
@XmlRootElement(name = "addCollectionItemsResponse")
public class AddCollectionItemsResponse extends AddRemoveCollectionItemResponseModel {

	public AddCollectionItemsResponse() {}

	/**
	 * The success count becomes the inherited "response" value. The errors list is passed on as
	 * given.
	 */
	public AddCollectionItemsResponse(final int numberItemsSuccessfullyUpdated, final List<CollectionError> errors) {
		super(numberItemsSuccessfullyUpdated, errors);
	}
}
