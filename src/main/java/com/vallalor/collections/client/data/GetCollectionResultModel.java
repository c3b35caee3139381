/*
 * Wraps the result of fetching one collection: the Collection itself plus any errors, left null
 * unless a deserializer fills them, since nothing here assigns them.
 */
package com.vallalor.collections.client.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCollectionResultModel {

    private Collection collection;
    private List<CollectionError> errors;

    @SerializedName("collection")
    public Collection getCollection() {
        return collection;
    }

    @SerializedName("errors")
    public List<CollectionError> getErrors() {
        return errors;
    }

}
