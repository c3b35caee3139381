/*
 * Identifies the content an error refers to by luid, type and name; it offers no constructor or
 * setters, so values come only from deserialization.
 */
package com.vallalor.collections.client.data;

import com.google.gson.annotations.SerializedName;

public class ErroredItemModel {

    private String contentLuid;
    private String contentType;
    private String contentName;

    @SerializedName("contentLuid")
    public String getContentLuid() {
        return contentLuid;
    }

    @SerializedName("contentType")
    public String getContentType() {
        return contentType;
    }

    @SerializedName("contentName")
    public String getContentName() {
        return contentName;
    }

}
