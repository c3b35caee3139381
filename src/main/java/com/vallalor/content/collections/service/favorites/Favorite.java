/*
 * An immutable value object for one favorited content item: its id, content id, name and type, its
 * position in the list, the date it was added, and the owner and site it belongs to. Instances are
 * made only through the nested FavoriteBuilder, whose build call copies the builder's current
 * field values into the private constructor. Equality, hashing and the JSON text from toString all
 * cover the same eight fields.
 */
package com.vallalor.content.collections.service.favorites;

import com.google.gson.GsonBuilder;
import com.vallalor.content.collections.common.types.UseableType;

import java.sql.Timestamp;
import java.util.Objects;

public final class Favorite {

    private Long            id;
    private String          contentId;
    private String          contentName;
    private UseableType     contentType;
    private Integer         position;
    private Timestamp       dateAdded;
    private String          ownerId;
    private String          siteId;

    /**
     * Reads each builder field once, so later with calls on the same builder do not change a
     * Favorite that has already been built.
     */
    private Favorite(FavoriteBuilder favoriteBuilder) {
        id = favoriteBuilder.id;
        contentId = favoriteBuilder.contentId;
        contentName = favoriteBuilder.contentName;
        contentType = favoriteBuilder.contentType;
        siteId = favoriteBuilder.siteId;
        ownerId = favoriteBuilder.ownerId;
        position = favoriteBuilder.position;
        dateAdded = favoriteBuilder.dateAdded;
    }

    public  String getOwnerId() {
        return ownerId;
    }

    public  String getSiteId() {
        return siteId;
    }

    public  Long getId() {
        return id;
    }

    public  String getContentId() {
        return contentId;
    }

    public  String getContentName() {
        return contentName;
    }

    public  UseableType getContentType() {
        return contentType;
    }

    public  Integer getPosition() {
        return position;
    }

    public Timestamp getDateAdded() {
        return dateAdded;
    }

    /**
     * Checks getClass rather than instanceof; because the class is final, the two give the same
     * result. Every field counts, including id, position and dateAdded, so two favorites of the
     * same content with different ids are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null) {
            return false;
        }

        if (getClass() != other.getClass()) {
            return false;
        }

        Favorite otherCollection = (Favorite) other;
        return  Objects.equals(id, otherCollection.id) &&
                Objects.equals(contentId, otherCollection.contentId) &&
                Objects.equals(contentName, otherCollection.contentName) &&
                Objects.equals(contentType, otherCollection.contentType) &&
                Objects.equals(siteId, otherCollection.siteId) &&
                Objects.equals(ownerId, otherCollection.ownerId) &&
                Objects.equals(position, otherCollection.position) &&
                Objects.equals(dateAdded, otherCollection.dateAdded);
    }

    /**
     * Hashes the same eight fields that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, contentId, contentName, contentType, siteId, ownerId, position, dateAdded);
    }

    /**
     * Builds a new Gson instance on each call and writes pretty-printed JSON; serializeNulls makes
     * any field left unset appear as null instead of being dropped.
     */
    @Override
    public String toString() {
        return new GsonBuilder().setPrettyPrinting().serializeNulls().create().toJson(this);
    }

    /**
     * Any field without a with call stays null, and build performs no checks, so callers must set
     * whatever they need. Every with method returns the same builder so calls can be chained.
     */
    public static class FavoriteBuilder {
        private Long id;
        private String contentId;
        private String contentName;
        private UseableType contentType;
        private String siteId;
        private String ownerId;
        private Integer position;
        private Timestamp dateAdded;

        public Favorite build() { return new Favorite(this); }

        public FavoriteBuilder withId(Long id) {
            this.id = id;
            return this;
        }

        public FavoriteBuilder withContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public FavoriteBuilder withOwnerId(String ownerId) {
            this.ownerId = ownerId;
            return this;
        }

        public FavoriteBuilder withSiteId(String siteId) {
            this.siteId = siteId;
            return this;
        }

        public FavoriteBuilder withContentName(String contentName) {
            this.contentName = contentName;
            return this;
        }

        public FavoriteBuilder withContentType(UseableType  contentType) {
            this.contentType = contentType;
            return this;
        }

        public FavoriteBuilder withPosition(Integer position) {
            this.position = position;
            return this;
        }

        public FavoriteBuilder withDateAdded(Timestamp timestamp) {
            this.dateAdded = timestamp;
            return this;
        }
    }
}
