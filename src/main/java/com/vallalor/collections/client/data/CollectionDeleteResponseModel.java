/*
 * Response shape pairing a list of string results with a list of CollectionError entries; no
 * constructor or setter assigns them, so both stay null unless a deserializer fills them.
 */
package com.vallalor.collections.client.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionDeleteResponseModel {

    private static final String RESPONSE = "response";
    private static final String ERRORS = "errors";

    private List<CollectionError> errors;
    private List<String> response;

    @SerializedName(RESPONSE)
    public List<String> getResponse() {
        return response;
    }

    @SerializedName(ERRORS)
    public List<CollectionError> getErrors() {
        return errors;
    }

}
