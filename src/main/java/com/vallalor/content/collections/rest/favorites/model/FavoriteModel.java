/*
 * Carries one stored favorite out to clients: content id, name and type, list position, when it
 * was added, site and owner ids, and its own numeric id. The nested Builder collects values and
 * build() passes them to the private constructor; Jackson can also create an empty instance and
 * fill the four fields that have setters. The other four fields have no setter and are set only
 * through the builder. On output the added timestamp is turned into an ISO 8601 string in UTC by
 * TimeFormats rather than written as a raw value.
 */
package com.vallalor.content.collections.rest.favorites.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.content.collections.common.types.UseableType;
import com.vallalor.content.collections.rest.model.TimeFormats;

import java.sql.Timestamp;

public final class FavoriteModel {

  private static final String CONTENT_NAME = "contentName";
  private static final String CONTENT_ID = "contentId";
  private static final String CONTENT_TYPE = "contentType";
  private static final String POSITION = "position";
  private static final String ADDED_DATE = "addedDate";
  private static final String SITE_ID = "siteId";
  private static final String OWNER_ID = "ownerId";
  private static final String ID = "id";

  private String contentId;

  private String contentName;

  private String contentType;

  private Integer position;

  private Timestamp dateAdded;

  private String siteId;

  private String ownerId;

  private Long id;

  public FavoriteModel() {
  }

  /**
   * Position arrives as a primitive int, so a builder-made model always has a non-null position, 0
   * when withPosition was never called; only the no-argument constructor leaves it null.
   */
  private FavoriteModel(
      final String contentId,
      final String contentType,
      final String contentName,
      final int position,
      final Timestamp dateAdded,
      final String siteId,
      final String ownerId,
      final Long id) {
    this.contentId = contentId;
    this.contentType = contentType;
    this.contentName = contentName;
    this.position = position;
    this.dateAdded = dateAdded;
    this.ownerId = ownerId;
    this.siteId = siteId;
    this.id = id;
  }

  @JsonProperty(CONTENT_ID)
  public void setContentId(String contentId) {
    this.contentId = contentId;
  }

  @JsonProperty(CONTENT_NAME)
  public void setContentName(String contentName) {
    this.contentName = contentName;
  }

  @JsonProperty(CONTENT_TYPE)
  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  @JsonProperty(POSITION)
  public void setPosition(Integer position) {
    this.position = position;
  }

  @JsonProperty(CONTENT_ID)
  public String getContentId() {
    return contentId;
  }

  @JsonProperty(CONTENT_NAME)
  public String getContentName() {
    return contentName;
  }

  @JsonProperty(CONTENT_TYPE)
  public String getContentType() {
    return contentType;
  }

  @JsonProperty(POSITION)
  public Integer getPosition() {
    return position;
  }

  /**
   * Published under addedDate, not the field name, as text in the yyyy-MM-dd'T'HH:mm:ss.SSSXXX
   * pattern rendered in UTC; a null timestamp yields null.
   */
  @JsonProperty(ADDED_DATE)
  public String getDateAdded() {
    return TimeFormats.ISO8601.formatDate(dateAdded);
  }

  @JsonProperty(SITE_ID)
  public String getSiteId() { return siteId; }

  @JsonProperty(OWNER_ID)
  public String getOwnerId() { return ownerId; }

  @JsonProperty(ID)
  public Long getId() { return id; }

  /**
   * Each with-method stores one value and returns this builder for chaining, and a later call for
   * the same field replaces the earlier value.
   */
  public static class Builder {
    private String contentId;
    private String contentType;
    private String contentName;
    /**
     * Primitive, so it starts at 0 rather than null if withPosition is skipped.
     */
    private int position;
    private Timestamp dateAdded;
    private String siteId;
    private String ownerId;
    private Long id;

    public FavoriteModel build() {
      return new FavoriteModel(
          contentId, contentType, contentName, position, dateAdded, siteId, ownerId, id);
    }

    public Builder withContentId(String contentId) {
      this.contentId = contentId;
      return this;
    }

    public Builder withContentType(String contentType) {
      this.contentType = contentType;
      return this;
    }

    /**
     * Uses the enum's toString() text; a null argument throws NullPointerException.
     */
    public Builder withContentType(UseableType contentType) {
      this.contentType = contentType.toString();
      return this;
    }

    public Builder withContentName(String name) {
      this.contentName = name;
      return this;
    }

    public Builder withDateAdded(Timestamp dateAdded) {
      this.dateAdded = dateAdded;
      return this;
    }

    public Builder withPosition(int position) {
      this.position = position;
      return this;
    }

    public Builder withOwnerId(String ownerId) {
      this.ownerId = ownerId;
      return this;
    }

    public Builder withSiteId(String siteId) {
      this.siteId = siteId;
      return this;
    }

    public Builder withId(Long id) {
      this.id = id;
      return this;
    }
  }
}
