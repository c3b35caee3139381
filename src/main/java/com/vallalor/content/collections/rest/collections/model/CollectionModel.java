/*
 * Describes a collection, with owner, site, identifiers, item counts, timestamps, visibility and
 * the caller's favourite flag, for XML and JSON output. Instances come from Builder, which hands
 * itself to a private constructor that copies each field. Visibility is turned from the enum into
 * its string form at that moment. Timestamps stay raw internally and are formatted as ISO 8601
 * only when read. Three setters allow the counts and the favourite flag to change after
 * construction.
 */
package com.vallalor.content.collections.rest.collections.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.annotations.VisibleForTesting;
import com.vallalor.content.collections.common.types.Visibility;
import com.vallalor.content.collections.rest.model.TimeFormats;
import com.vallalor.representation.compatibility.Represents;

import io.swagger.v3.oas.annotations.media.Schema;

import java.sql.Timestamp;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "collection")
@Represents(mediaSubTypeName = "collection", version = 1)
public class CollectionModel {

    @Schema(description = "The id of the owner of the collection.")
    private String userId;

    @Schema(description = "The name of the owner of the collection.")
    private String ownerName;

    @Schema(description = "The alias of the owner of the collection.")
    private String ownerAlias;

    @Schema(description = "The domain of the owner of the collection.")
    private String ownerDomain;

    @Schema(description = "The id of the site containing the collection.")
    private String siteId;

    @Schema(description = "The id of the collection.")
    private Long id;

    @Schema(description = "The luid of the collection.")
    private String luid;

    @Schema(description = "The name of the collection.")
    private String name;

    @Schema(description = "The description of the collection.")
    private String description;

    @Schema(description = "The total number of items in the collection, regardless of whether the user has access to the items.")
    private Long totalItemCount;

    @Schema(description = "The total number of items in the collection that the user has access to.")
    private Long permissionedItemCount;

    @Schema(description = "When the collection was created.")
    private Timestamp createdAt;

    @Schema(description = "When the collection was last updated.")
    private Timestamp updatedAt;

    /**
     * Held as the string form of the Visibility enum, fixed at build time, so output never depends
     * on the enum after construction.
     */
    @Schema(description = "The visibility of the collection.")
    private String visibility;

    @Schema(description = "Whether this collection is favorited by the user.")
    private Boolean isFavorite;


    /**
     * Needed by the XML and JSON frameworks; leaves every field null, including visibility.
     */
    public CollectionModel() { }

    /**
     * Reads the builder's values at this moment, so later changes to the same builder do not
     * affect a model already built.
     */
    private CollectionModel(final Builder builder) {
        this.userId = builder.userId;
        this.ownerName = builder.ownerName;
        this.ownerAlias = builder.ownerAlias;
        this.ownerDomain = builder.ownerDomain;
        this.siteId = builder.siteId;
        this.id = builder.id;
        this.luid = builder.luid;
        this.name = builder.name;
        this.description = builder.description;
        this.totalItemCount = builder.totalItemCount;
        this.permissionedItemCount = builder.permissionedItemCount;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
        // withVisibility must be called with a non-null value before build. Otherwise toString on
        // null throws a NullPointerException here.
        this.visibility = builder.visibility.toString();
        this.isFavorite = builder.isFavorite;
    }

    /**
     * Guava's VisibleForTesting marks these setters as public for test use. They and the builder
     * are the only ways the counts and favourite flag change.
     */
    @VisibleForTesting
    public void setTotalItemCount(Long itemCount) {
        this.totalItemCount = itemCount;
    }

    @VisibleForTesting
    public void setPermissionedItemCount(Long permissionedItemCount) {
        this.permissionedItemCount = permissionedItemCount;
    }

    @VisibleForTesting
    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * XML attribute and JSON names match the field names, except createdTime, updatedTime and
     * favorite below.
     */
    @XmlAttribute(name = "userId")
    @JsonProperty("userId")
    public String getUserId() {
        return userId;
    }

    @XmlAttribute(name = "ownerName")
    @JsonProperty("ownerName")
    public String getOwnerName() {
        return ownerName;
    }

    @XmlAttribute(name = "ownerAlias")
    @JsonProperty("ownerAlias")
    public String getOwnerAlias() {
        return ownerAlias;
    }

    @XmlAttribute(name = "ownerDomain")
    @JsonProperty("ownerDomain")
    public String getOwnerDomain() {
        return ownerDomain;
    }

    @XmlAttribute(name = "siteId")
    @JsonProperty("siteId")
    public String getSiteId() {
        return siteId;
    }

    @XmlAttribute(name = "id")
    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    @XmlAttribute(name = "luid")
    @JsonProperty("luid")
    public String getLuid() {
        return luid;
    }

    @XmlAttribute(name = "name")
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @XmlAttribute(name = "description")
    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @XmlAttribute(name = "totalItemCount")
    @JsonProperty("totalItemCount")
    public Long getTotalItemCount() {
        return totalItemCount;
    }

    @XmlAttribute(name = "permissionedItemCount")
    @JsonProperty("permissionedItemCount")
    public Long getPermissionedItemCount() {
        return permissionedItemCount;
    }

    @XmlAttribute(name = "createdTime")
    @JsonProperty("createdTime")
    public String getCreatedAt() {
        // createdAt is published as "createdTime" and updatedAt as "updatedTime", both as ISO 8601
        // strings from TimeFormats.
        return TimeFormats.ISO8601.formatDate(createdAt);
    }

    @XmlAttribute(name = "updatedTime")
    @JsonProperty("updatedTime")
    public String getUpdatedAt() {
        return TimeFormats.ISO8601.formatDate(updatedAt);
    }

    @XmlAttribute(name = "visibility")
    @JsonProperty("visibility")
    public String getVisibility() {
        return visibility;
    }

    @XmlAttribute(name = "favorite")
    @JsonProperty("favorite")
    public Boolean getIsFavorite() { return isFavorite; }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so an instance of a subclass is never equal to a plain
        // CollectionModel, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        CollectionModel that = (CollectionModel) o;

        // Compares all fifteen fields, including the counts and favourite flag that the setters
        // can change.
        return
                Objects.equals(userId, that.userId) &&
                Objects.equals(ownerName, that.ownerName) &&
                Objects.equals(ownerAlias, that.ownerAlias) &&
                Objects.equals(ownerDomain, that.ownerDomain) &&
                Objects.equals(siteId, that.siteId) &&
                Objects.equals(id, that.id) &&
                Objects.equals(luid, that.luid) &&
                Objects.equals(name, that.name) &&
                Objects.equals(description, that.description) &&
                Objects.equals(totalItemCount, that.totalItemCount) &&
                Objects.equals(permissionedItemCount, that.permissionedItemCount) &&
                Objects.equals(createdAt, that.createdAt) &&
                Objects.equals(updatedAt, that.updatedAt) &&
                Objects.equals(visibility, that.visibility) &&
                Objects.equals(isFavorite, that.isFavorite);
    }

    @Override
    public int hashCode() {
        // Hashes the same fifteen fields equals compares. Changing a count or the favourite flag
        // through a setter therefore changes the hash of a model already stored in a hash-based
        // collection.
        return Objects.hash(
                userId,
                ownerName,
                ownerAlias,
                ownerDomain,
                siteId,
                id,
                luid,
                name,
                description,
                totalItemCount,
                permissionedItemCount,
                createdAt,
                updatedAt,
                visibility,
                isFavorite);
    }

    private boolean areEqual(Object one, Object two) {
        return one == null ? two == null : one.equals(two);
    }

    /**
     * Every field defaults to null, and only visibility is required, as the constructor needs it;
     * the with methods return the same builder for chaining.
     */
    public static class Builder {

        private String userId;
        private String ownerName;
        private String ownerAlias;
        private String ownerDomain;
        private String siteId;
        private Long id;
        private String luid;
        private String name;
        private String description;
        private Long totalItemCount;
        private Long permissionedItemCount;
        private Timestamp createdAt;
        private Timestamp updatedAt;
        /**
         * Kept as the enum here and converted to its string form only in the model's constructor.
         */
        private Visibility visibility;
        private Boolean isFavorite;

        /**
         * Each call makes a new model from the builder's current values, so one builder can
         * produce several models.
         */
        public CollectionModel build() {
            return new CollectionModel(this);
        }

        public Builder withId(Long id) {
            this.id = id;
            return this;
        }

        public Builder withLuid(String luid) {
            this.luid = luid;
            return this;
        }

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder withOwnerName(String ownerName) {
            this.ownerName = ownerName;
            return this;
        }

        public Builder withOwnerAlias(String ownerAlias) {
            this.ownerAlias = ownerAlias;
            return this;
        }

        public Builder withOwnerDomain(String ownerDomain) {
            this.ownerDomain = ownerDomain;
            return this;
        }

        public Builder withSiteId(String siteId) {
            this.siteId = siteId;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * Required before build, as described at the constructor; passing null here still fails
         * there.
         */
        public Builder withVisibility(Visibility visibility) {
            this.visibility = visibility;
            return this;
        }

        public Builder withTotalItemCount(Long totalItemCount) {
            this.totalItemCount = totalItemCount;
            return this;
        }

        public Builder withPermissionedItemCount(Long permissionedItemCount) {
            this.permissionedItemCount = permissionedItemCount;
            return this;
        }

        public Builder withCreatedAt(Timestamp createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder withUpdatedAt(Timestamp updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        public Builder withIsFavorite(Boolean isFavorite) {
            this.isFavorite = isFavorite;
            return this;
        }

    }
}
