package com.vallalor.content.collections.rest.exception;

import com.vallalor.content.collections.common.types.AssetListType;

public class InvalidContentTypeException extends RuntimeException {
    /**
     * Thrown when attempting to use a content type that the current AssetListType does not support.
     *
     */
    public InvalidContentTypeException(String contentType, AssetListType listType) {
        // The message comes from a static helper because no instance method may run before
        // super().
        super(getExceptionMessage(contentType, listType));
    }

    /**
     * Public and static so other code can build the same text without an instance; the list type
     * is rendered with its toString().
     */
    public static String getExceptionMessage(String contentType, AssetListType listType) {
        return String.format("%s content type is not supported for this %s", contentType, listType);
    }
}
