/*
 * Builds the CollectionError reported for a collection that could not be deleted, pairing the
 * given code with a fixed message and the collection's luid.
 */
package com.vallalor.content.collections.rest.collections;

import com.vallalor.content.collections.rest.collections.model.CollectionError;
import com.vallalor.content.collections.rest.collections.model.CollectionErrorCode;

/**
 * Contains helper methods for creating error responses when deleting collections.
 */
public class DeleteCollectionErrorHelpers {

    /**
     * Returns null for a null code, and the generic text for any code other than INVALID_LUID and
     * PERMISSION_DENIED.
     */
    private static String getErrorMessage(CollectionErrorCode errorCode) {
        if (errorCode == null) {
            return null;
        }

        switch (errorCode) {
            case INVALID_LUID:
                return "Unrecognized luid format.";

            case PERMISSION_DENIED:
                return "User does not have permission to delete the collection";

            default:
                return "Unexpected error.";
        }
    }

    /**
     * A null code yields null instead of an error object; the luid is passed on as given, null
     * included.
     */
    public static CollectionError createCollectionErrorForDeleteCollection(String luid, CollectionErrorCode errorCode) {
        if (errorCode == null) {
            return null;
        }

        CollectionError collectionError =
            new CollectionError.Builder()
                .withMessage(getErrorMessage(errorCode))
                .withCode(errorCode)
                .withLuid(luid)
                .build();

        return collectionError;
    }
}
