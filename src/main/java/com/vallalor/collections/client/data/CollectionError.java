/*
 * One error reported by the service: an integer code, a message, a luid and the item that failed.
 */
package com.vallalor.collections.client.data;

import com.google.gson.annotations.SerializedName;

public class CollectionError {
    private static final String ERROR_CODE = "errorCode";
    private static final String ERROR_MESSAGE = "errorMessage";

    /**
     * errorCode is a primitive int, so an absent code reads as 0 rather than null.
     */
    private int errorCode;
    private String errorMessage;
    private String luid;
    @SerializedName("erroredItem")
    private ErroredItemModel item;

    @SerializedName(ERROR_CODE)
    public int getErrorCode() {
        return errorCode;
    }

    @SerializedName(ERROR_MESSAGE)
    public String getErrorMessage() {
        return errorMessage;
    }

    @SerializedName("luid")
    public String getLuid() {
        return luid;
    }

    @SerializedName("erroredItem")
    public ErroredItemModel getItem() {
        return item;
    }
}
