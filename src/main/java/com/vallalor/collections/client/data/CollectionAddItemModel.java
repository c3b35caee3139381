/*
 * Request body for adding one piece of content to a collection: its luid, type and name, all fixed
 * at construction and read back through getters.
 */
package com.vallalor.collections.client.data;

import com.google.gson.annotations.SerializedName;

public class CollectionAddItemModel {

    /**
     * The key names are attached to the getters, and the field names spell the same strings.
     */
    private static final String CONTENT_LUID = "contentLuid";
    private static final String CONTENT_TYPE = "contentType";
    private static final String CONTENT_NAME = "contentName";

    private String contentLuid;
    private String contentType;
    private String contentName;

    public CollectionAddItemModel(String contentLuid, String contentType, String contentName) {
        this.contentLuid = contentLuid;
        this.contentType = contentType;
        this.contentName = contentName;
    }

    @SerializedName(CONTENT_LUID)
    public String getContentLuid() {
        return contentLuid;
    }

    @SerializedName(CONTENT_TYPE)
    public String getContentType() {
        return contentType;
    }

    @SerializedName(CONTENT_NAME)
    public String getContentName() {
        return contentName;
    }
}
