/*
 * Pairs a content luid, held as a UUID, with its UseableType; both are fixed at construction and
 * read back through getters.
 */
package com.vallalor.collections.client.data;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class LuidAndContentType {

    private static final String CONTENT_LUID = "contentLuid";
    private static final String CONTENT_TYPE = "contentType";

    private UUID contentLuid;
    /**
     * Typing this as UseableType limits it to that enum's constants rather than any string.
     */
    private UseableType contentType;

    public LuidAndContentType(UUID contentLuid, UseableType contentType) {
        this.contentLuid = contentLuid;
        this.contentType = contentType;
    }

    @SerializedName(CONTENT_LUID)
    public UUID getContentLuid() {
        return contentLuid;
    }

    @SerializedName(CONTENT_TYPE)
    public UseableType getContentType()
    {
        return contentType;
    }

}
