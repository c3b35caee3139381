/*
 * Holds one collection as returned by the service: owner and site ids, a numeric id and a luid,
 * name, description, item counts, created and updated times, visibility and a favorite flag.
 * Nothing in the class assigns the fields; each carries the JSON key it maps to, and values are
 * read through getters.
 */
package com.vallalor.collections.client.data;

import com.google.gson.annotations.SerializedName;

import java.sql.Timestamp;

public class Collection {

    @SerializedName("userId")
    private String userId;

    @SerializedName("siteId")
    private String siteId;

    @SerializedName("id")
    private Long id;

    @SerializedName("luid")
    private String luid;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    /**
     * Counts are boxed Longs, so a missing value reads as null rather than zero; check before
     * unboxing.
     */
    @SerializedName("permissionedItemCount")
    private Long permissionedItemCount;

    @SerializedName("totalItemCount")
    private Long totalItemCount;

    /**
     * The keys createdTime and updatedTime map to createdAt and updatedAt, so renaming these
     * fields leaves the wire names unchanged.
     */
    @SerializedName("createdTime")
    private Timestamp createdAt;

    @SerializedName("updatedTime")
    private Timestamp updatedAt;

    @SerializedName("visibility")
    private String visibility;

    @SerializedName("favorite")
    private Boolean isFavorite;

    public String getUserId() {
        return userId;
    }

    public String getSiteId() {
        return siteId;
    }

    public Long getId() {
        return id;
    }

    public String getLuid() {
        return luid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Long getPermissionedItemCount() {
        return permissionedItemCount;
    }

    public Long getTotalItemCount() {
        return totalItemCount;
    }

    public Timestamp getCreatedAt() { return createdAt; }

    public Timestamp getUpdatedAt() { return updatedAt; }

    public String getVisibility() { return visibility; }

    public Boolean getIsFavorite() { return isFavorite; }

}
