/*
 * Response shape with an untyped response payload and a list of CollectionError entries; nothing
 * in the class assigns either field, so both stay null unless a deserializer fills them.
 */
package com.vallalor.collections.client.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CollectionAddRemoveItemsResponseModel {

    private static final String RESPONSE = "response";
    private static final String ERRORS = "errors";

    private List<CollectionError> errors;
    private Object response;

    @SerializedName(RESPONSE)
    public Object getResponse() {
        return response;
    }

    @SerializedName(ERRORS)
    public List<CollectionError> getErrors() {
        return errors;
    }

}
