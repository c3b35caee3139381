/*
 * Response shape holding a list of string results and a list of CollectionError entries; both
 * remain null unless a deserializer fills them, since the class never assigns them.
 */
package com.vallalor.collections.client.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionUpdateResponseModel {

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
