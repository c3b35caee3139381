/*
 * Builds the CollectionError reported for one item that could not be removed from a collection,
 * with its own, shorter message set than the add-items helper.
 */
package com.vallalor.content.collections.rest.collections;

import com.vallalor.content.collections.common.types.ErroredItem;
import com.vallalor.content.collections.rest.collections.model.CollectionError;
import com.vallalor.content.collections.rest.collections.model.CollectionErrorCode;

public class RemoveItemsFromCollectionErrorHelpers {
    /**
     * A null item gets the UNKNOWN code and the generic message; otherwise the code and the item
     * come from the ErroredItem.
     */
    public static CollectionError createCollectionErrorForItemNotRemoved(final ErroredItem erroredItem) {
        CollectionError.Builder collectionErrorBuilder =
                new CollectionError.Builder().withMessage(getCollectionErrorMessage(erroredItem));

        if (erroredItem == null) {
            collectionErrorBuilder = collectionErrorBuilder.withCode(CollectionErrorCode.UNKNOWN);
        } else {
            collectionErrorBuilder = collectionErrorBuilder.withCode(erroredItem.getCode()).withItem(erroredItem);
        }

        return collectionErrorBuilder.build();
    }

    private static String getCollectionErrorMessage(final ErroredItem erroredItem) {
        if (erroredItem == null) {
            return "Unexpected error.";
        }

        // Only luid and content-type failures get specific wording; all other codes read as an
        // unexpected error.
        switch (erroredItem.getCode()) {
        case INVALID_LUID:
            return "Unrecognized luid format.";
        case INVALID_CONTENTTYPE_PARAMETER:
            return "Unrecognized content type.";
        default:
            return "Unexpected error.";
        }
    }

}
