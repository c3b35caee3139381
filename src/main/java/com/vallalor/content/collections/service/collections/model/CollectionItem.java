/*
 * Holds one entry of a collection: the collection it belongs to, the content's luid and type, its
 * position and date added, the site, an optional searchable content object and a map of named Long
 * values. Builder gathers these values through chained with* calls, and build passes the builder
 * to the protected constructor, which copies them into final fields. The item has no setters, so
 * withInitialValues is how a caller starts from an existing item, overrides some fields and builds
 * a new one.
 */
package com.vallalor.content.collections.service.collections.model;

import com.vallalor.content.collections.common.types.IContentTypeAndLuid;
import com.vallalor.content.collections.common.types.UseableType;
import com.vallalor.voltron.types.ISearchableContent;

import java.sql.Timestamp;
import java.util.Map;
import java.util.UUID;

/**
 * getContentLuid and getContentType satisfy IContentTypeAndLuid. equals and hashCode are not
 * overridden, so two items with the same values are unequal unless they are the same object.
 */
public class CollectionItem implements IContentTypeAndLuid {
  private final UUID collectionLuid;
  private final UUID contentLuid;
  private final UseableType contentType;
  private final String contentName;
  private final Integer position;
  private final Timestamp dateAdded;
  private final ISearchableContent content;
  private final String siteId;
  private final Map<String, Long> extraData;

  /**
   * The constructor is protected rather than private, so a subclass can build through the same
   * Builder. The map and the content object are kept by reference and are not copied.
   */
  protected CollectionItem(Builder collectionItemBuilder) {
    this.collectionLuid = collectionItemBuilder.collectionLuid;
    this.contentLuid = collectionItemBuilder.contentLuid;
    this.contentType = collectionItemBuilder.contentType;
    this.contentName = collectionItemBuilder.contentName;
    this.position = collectionItemBuilder.position;
    this.content = collectionItemBuilder.content;
    this.dateAdded = collectionItemBuilder.dateAdded;
    this.siteId = collectionItemBuilder.siteId;
    this.extraData = collectionItemBuilder.extraData;
  }

  public UUID getCollectionLuid() {
    return this.collectionLuid;
  }

  @Override
  public UUID getContentLuid() {
    return this.contentLuid;
  }

  @Override
  public UseableType getContentType() {
    return this.contentType;
  }

  @Deprecated
  public String getContentName() {
    return this.contentName;
  }

  public Integer getPosition() {
    return this.position;
  }

  public Timestamp getDateAdded() {
    return this.dateAdded;
  }

  public ISearchableContent getContent() {
    return this.content;
  }

  public String getSiteId() {
    return this.siteId;
  }

  public Map<String, Long> getExtraData() {
    return this.extraData;
  }

  public static class Builder {
    private UUID collectionLuid;
    private UUID contentLuid;
    private UseableType contentType;
    private String contentName;
    private Integer position;
    private Timestamp dateAdded;
    private ISearchableContent content;
    private String siteId;
    private Map<String, Long> extraData;

    public CollectionItem build() {
      return new CollectionItem(this);
    }

    /**
     * Copies all nine fields from the given item and replaces anything set earlier on this
     * builder, so call it first and then call the with* methods for the fields that should differ.
     * For example, withInitialValues(item).withPosition(3).build() gives a copy of item at
     * position 3. A null item throws NullPointerException, and the new item shares the original's
     * extraData map.
     */
    public CollectionItem.Builder withInitialValues(CollectionItem collectionItem) {
      this.collectionLuid = collectionItem.collectionLuid;
      this.contentLuid = collectionItem.contentLuid;
      this.contentType = collectionItem.contentType;
      this.contentName = collectionItem.contentName;
      this.position = collectionItem.position;
      this.content = collectionItem.content;
      this.dateAdded = collectionItem.dateAdded;
      this.siteId = collectionItem.siteId;
      this.extraData = collectionItem.extraData;
      return this;
    }

    public CollectionItem.Builder withCollectionLuid(UUID collectionLuid) {
      this.collectionLuid = collectionLuid;
      return this;
    }

    public CollectionItem.Builder withContentLuid(UUID contentLuid) {
      this.contentLuid = contentLuid;
      return this;
    }

    public CollectionItem.Builder withContentType(UseableType contentType) {
      this.contentType = contentType;
      return this;
    }

    @Deprecated
    public CollectionItem.Builder withContentName(String contentName) {
      this.contentName = contentName;
      return this;
    }

    public CollectionItem.Builder withPosition(Integer position) {
      this.position = position;
      return this;
    }

    public CollectionItem.Builder withDateAdded(Timestamp dateAdded) {
      this.dateAdded = dateAdded;
      return this;
    }

    public CollectionItem.Builder withContent(ISearchableContent content) {
      this.content = content;
      return this;
    }

    public CollectionItem.Builder withSiteId(String siteId) {
      this.siteId = siteId;
      return this;
    }

    public CollectionItem.Builder withExtraData(Map<String, Long> extraData) {
      this.extraData = extraData;
      return this;
    }
  }
}
