/*
 * Turns one item that failed to be added to a collection into a CollectionError for the response.
 * The message comes from getCollectionErrorMessage, and the code and item come from the
 * ErroredItem. When no item is given, it falls back to the UNKNOWN code and a generic message.
 */
package com.vallalor.content.collections.rest.collections;

import com.vallalor.content.collections.common.types.AssetListType;
import com.vallalor.content.collections.common.types.ErroredItem;
import com.vallalor.content.collections.rest.collections.model.CollectionError;
import com.vallalor.content.collections.rest.collections.model.CollectionErrorCode;
import com.vallalor.content.collections.rest.exception.InvalidContentTypeException;
import com.vallalor.content.collections.rest.exception.InvalidNameException;

public class AddItemsToCollectionErrorHelpers {
    /**
     * The message is set before the null check because getCollectionErrorMessage handles a null
     * item itself, so only the code and item need separate branches.
     */
    public static CollectionError createCollectionErrorForItemNotAdded(final ErroredItem erroredItem) {
        CollectionError.Builder collectionErrorBuilder =
                new CollectionError.Builder().withMessage(getCollectionErrorMessage(erroredItem));

        if (erroredItem == null) {
            collectionErrorBuilder = collectionErrorBuilder.withCode(CollectionErrorCode.UNKNOWN);
        } else {
            collectionErrorBuilder = collectionErrorBuilder.withCode(erroredItem.getCode()).withItem(erroredItem);
        }

        return collectionErrorBuilder.build();
    }

    public static String getCollectionErrorMessage(final ErroredItem erroredItem) {
        if (erroredItem == null) {
            return "Unexpected error.";
        }

        // The three name codes are worded by InvalidNameException, a content-type failure names
        // the item's content type for collections, and any unlisted code reads as unexpected.
        switch (erroredItem.getCode()) {
        case INVALID_NAME_NULL:
        case INVALID_NAME_WHITESPACE:
        case INVALID_NAME_TOO_LONG:
            return InvalidNameException.getAPIMessage(erroredItem.getCode());
        case INVALID_CONTENTTYPE_PARAMETER:
            return InvalidContentTypeException.getExceptionMessage(erroredItem.getContentType(), AssetListType.COLLECTION);
        case DUPLICATE_KEY:
            return "Item already exists in list.";
        case INVALID_LUID:
            return "Invalid luid.";
        default:
            return "Unexpected error.";
        }
    }
}
