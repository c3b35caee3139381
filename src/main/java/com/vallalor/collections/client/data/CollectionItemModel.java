/*
 * Describes one item inside a collection: the collection and content it points to, the content's
 * type and name, its position, when it was added, and a free-form content map.
 */
package com.vallalor.collections.client.data;

import com.google.gson.annotations.SerializedName;

import java.sql.Timestamp;
import java.util.Map;

public class CollectionItemModel {

    private static final String COLLECTION_LUID = "collectionLuid";
    private static final String CONTENT_LUID = "contentLuid";
    private static final String CONTENT_TYPE = "contentType";
    private static final String CONTENT_NAME = "contentName";
    private static final String POSITION = "position";
    private static final String DATE_ADDED = "dateAdded";
    private static final String CONTENT = "content";

    private String collectionLuid;
    private String contentLuid;
    private String contentType;
    private String contentName;
    /**
     * A primitive int, so a missing position reads as 0.
     */
    private int position;
    private Timestamp dateAdded;
    /**
     * Values stay untyped Objects, so callers must cast entries themselves.
     */
    private Map<String, Object> content;

    @SerializedName(COLLECTION_LUID)
    public String getCollectionLuid() { return collectionLuid; }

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

    @SerializedName(POSITION)
    public int getPosition() { return position; }

    /**
     * Returns dateAdded as an ISO 8601 string rendered in UTC by TimeFormats rather than the raw
     * Timestamp; a null dateAdded yields null.
     */
    @SerializedName(DATE_ADDED)
    public String getDateAdded() { return TimeFormats.ISO8601.formatDate(dateAdded); }

    @SerializedName(CONTENT)
    public Map<String, Object> getContent() { return content; }
}
