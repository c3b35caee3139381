/*
 * Response to removing items, carrying the count of items removed and the errors. It is registered
 * in the base class's JSON subtypes as "removeCollectionItemsResponse", which matches its XML root
 * name.
 */
package com.vallalor.content.collections.rest.collections.model;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents a response to removing collection items.
 */
@XmlRootElement(name = "removeCollectionItemsResponse")
public class RemoveCollectionItemsResponse extends AddRemoveCollectionItemResponseModel
{
    public RemoveCollectionItemsResponse()
    {
    }

    public RemoveCollectionItemsResponse(final int numberItemsSuccessfullyUpdated, final List<CollectionError> errors)
    {
        super(numberItemsSuccessfullyUpdated, errors);
    }

}
