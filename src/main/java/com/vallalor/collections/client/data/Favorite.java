/*
 * One favorite entry: the content's name, id and type, when it was added, its position, and the
 * site, owner and numeric id of the entry.
 */
package com.vallalor.collections.client.data;

import com.google.gson.annotations.SerializedName;

import java.sql.Timestamp;

public class Favorite {

    @SerializedName("contentName")
    private String contentName;

    @SerializedName("contentId")
    private String contentId;

    @SerializedName("contentType")
    private String contentType;

    @SerializedName("addedDate")
    private Timestamp dateAdded;

    /**
     * position and id are boxed Longs, so absent values stay null.
     */
    @SerializedName("position")
    private Long position;

    @SerializedName("siteId")
    private String siteId;

    @SerializedName("ownerId")
    private String ownerId;

    @SerializedName("id")
    private Long id;

    public String getContentName() {
        return contentName;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() { return contentType; }

    public Timestamp getDateAdded() {
        return dateAdded;
    }

    public Long getPosition() { return position; }

    public String getSiteId() { return siteId; }

    public String getOwnerId() { return ownerId; }

    public Long getId() { return id; }
}
