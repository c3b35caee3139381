/*
 * Holds a snapshot of a collection: its identity, owner, site, item counts, timestamps,
 * visibility, list type, favorite flag and sync token. An instance can only be made through
 * CollectionBuilder. Callers chain its with* setters, each of which returns the same builder, and
 * then call build, which passes the builder to the private constructor to copy every field across.
 * No method here writes the fields after that, so the getters return what the builder held at
 * build time. equals and hashCode both cover all seventeen fields.
 */
package com.vallalor.content.collections.service.collections.model;

import com.google.gson.GsonBuilder;
import com.vallalor.content.collections.common.types.AssetListType;
import com.vallalor.content.collections.common.types.Visibility;

import java.sql.Timestamp;
import java.util.Objects;
import java.util.UUID;

/**
 * The class is final, so the getClass check in equals can never meet a subclass and behaves like
 * an instanceof test.
 */
public final class Collection {

  /**
   * Every field is a boxed or reference type, so any field left unset in the builder stays null
   * here, and nothing checks it.
   */
  private Long id;
  private UUID luid;
  private String name;
  private String description;
  private String siteId;

  private String userId;
  private String ownerName;
  private String ownerAlias;
  private String ownerDomain;

  private Long totalItemCount;
  private Long permissionedItemCount;

  private Timestamp createdAt;
  private Timestamp updatedAt;

  private Visibility visibility;
  private AssetListType listType;

  private Boolean isFavorite;

  private String syncToken;

  /**
   * CollectionBuilder.build is the only caller because this constructor is private. Fields are
   * copied one by one, so later with* calls on the same builder do not reach an instance that was
   * already built, though objects such as the Timestamps are shared by reference.
   */
  private Collection(CollectionBuilder collectionBuilder) {
    this.id = collectionBuilder.id;
    this.luid = collectionBuilder.luid;
    this.name = collectionBuilder.name;
    this.description = collectionBuilder.description;
    this.siteId = collectionBuilder.siteId;
    this.userId = collectionBuilder.userId;
    this.ownerName = collectionBuilder.ownerName;
    this.ownerAlias = collectionBuilder.ownerAlias;
    this.ownerDomain = collectionBuilder.ownerDomain;
    this.totalItemCount = collectionBuilder.totalItemCount;
    this.permissionedItemCount = collectionBuilder.permissionedItemCount;
    this.createdAt = collectionBuilder.createdAt;
    this.updatedAt = collectionBuilder.updatedAt;
    this.visibility = collectionBuilder.visibility;
    this.listType = collectionBuilder.listType;
    this.isFavorite = collectionBuilder.isFavorite;
    this.syncToken = collectionBuilder.syncToken;
  }

  public String getUserId() {
    return this.userId;
  }

  public String getOwnerName() {
    return this.ownerName;
  }

  public String getOwnerAlias() {
    return this.ownerAlias;
  }

  public String getOwnerDomain() {
    return this.ownerDomain;
  }

  public String getSiteId() {
    return this.siteId;
  }

  public Long getId() {
    return this.id;
  }

  public UUID getLuid() {
    return this.luid;
  }

  public String getName() {
    return this.name;
  }

  public String getDescription() {
    return this.description;
  }

  public Visibility getVisibility() {
    return this.visibility;
  }

  public AssetListType getListType() {
    return this.listType;
  }

  public Long getTotalItemCount() {
    return this.totalItemCount;
  }

  public Long getPermissionedItemCount() {
    return this.permissionedItemCount;
  }

  /**
   * This returns the same Timestamp object the builder received, so a caller that mutates it
   * changes what this collection reports.
   */
  public Timestamp getCreatedAt() {
    return this.createdAt;
  }

  public Timestamp getUpdatedAt() {
    return this.updatedAt;
  }

  /**
   * isFavorite is a boxed Boolean, so this returns null when the builder never set it, and
   * unboxing that result directly would throw.
   */
  public Boolean getIsFavorite() {
    return this.isFavorite;
  }

  public String getSyncToken() {
    return this.syncToken;
  }

  /**
   * Gson reads the fields reflectively and builds a new Gson on every call. serializeNulls keeps
   * unset fields as explicit null entries instead of dropping them, so a collection with only name
   * set still prints all seventeen keys, sixteen of them null.
   */
  @Override
  public String toString() {
    return new GsonBuilder().setPrettyPrinting().serializeNulls().create().toJson(this);
  }

  /**
   * Two collections are equal only when all seventeen fields match. Objects.equals treats two
   * nulls as equal, and the two enums are compared with == because each constant is a single
   * instance. A difference in updatedAt or syncToken alone makes two collections unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Collection that = (Collection) o;
    return Objects.equals(id, that.id)
        && Objects.equals(luid, that.luid)
        && Objects.equals(name, that.name)
        && Objects.equals(description, that.description)
        && Objects.equals(siteId, that.siteId)
        && Objects.equals(userId, that.userId)
        && Objects.equals(ownerName, that.ownerName)
        && Objects.equals(ownerAlias, that.ownerAlias)
        && Objects.equals(ownerDomain, that.ownerDomain)
        && Objects.equals(totalItemCount, that.totalItemCount)
        && Objects.equals(permissionedItemCount, that.permissionedItemCount)
        && Objects.equals(createdAt, that.createdAt)
        && Objects.equals(updatedAt, that.updatedAt)
        && visibility == that.visibility
        && listType == that.listType
        && Objects.equals(isFavorite, that.isFavorite)
        && Objects.equals(syncToken, that.syncToken);
  }

  /**
   * This hashes the same seventeen fields that equals compares, so equal collections get equal
   * codes; a field added to one method must be added to the other.
   */
  @Override
  public int hashCode() {
    return Objects.hash(
        id,
        luid,
        name,
        description,
        siteId,
        userId,
        ownerName,
        ownerAlias,
        ownerDomain,
        totalItemCount,
        permissionedItemCount,
        createdAt,
        updatedAt,
        visibility,
        listType,
        isFavorite,
        syncToken);
  }

  /**
   * The builder is mutable and reusable. Each with* call overwrites one field and returns this,
   * and each build call makes a new Collection from the current values. Nothing is validated, so
   * building with no setters gives an instance whose fields are all null.
   */
  public static class CollectionBuilder {
    private Long id;
    private UUID luid;
    private String name;
    private String description;
    private String siteId;
    private String userId;
    private String ownerName;
    private String ownerAlias;
    private String ownerDomain;
    private Long totalItemCount;
    private Long permissionedItemCount;
    private Timestamp createdAt;
    private Timestamp updatedAt;
    private Visibility visibility;
    private AssetListType listType;
    private Boolean isFavorite;
    private String syncToken;

    public Collection build() {
      return new Collection(this);
    }

    public CollectionBuilder withId(Long id) {
      this.id = id;
      return this;
    }

    public CollectionBuilder withLuid(UUID luid) {
      this.luid = luid;
      return this;
    }

    public CollectionBuilder withUserId(String userId) {
      this.userId = userId;
      return this;
    }

    public CollectionBuilder withOwnerName(String ownerName) {
      this.ownerName = ownerName;
      return this;
    }

    public CollectionBuilder withOwnerAlias(String ownerAlias) {
      this.ownerAlias = ownerAlias;
      return this;
    }

    public CollectionBuilder withOwnerDomain(String ownerDomain) {
      this.ownerDomain = ownerDomain;
      return this;
    }

    public CollectionBuilder withSiteId(String siteId) {
      this.siteId = siteId;
      return this;
    }

    public CollectionBuilder withName(String name) {
      this.name = name;
      return this;
    }

    public CollectionBuilder withDescription(String description) {
      this.description = description;
      return this;
    }

    public CollectionBuilder withVisibility(Visibility visibility) {
      this.visibility = visibility;
      return this;
    }

    public CollectionBuilder withTotalItemCount(Long totalItemCount) {
      this.totalItemCount = totalItemCount;
      return this;
    }

    public CollectionBuilder withPermissionedItemCount(Long permissionedItemCount) {
      this.permissionedItemCount = permissionedItemCount;
      return this;
    }

    public CollectionBuilder withCreatedAt(Timestamp createdAt) {
      this.createdAt = createdAt;
      return this;
    }

    public CollectionBuilder withUpdatedAt(Timestamp updatedAt) {
      this.updatedAt = updatedAt;
      return this;
    }

    public CollectionBuilder withIsFavorite(Boolean isFavorite) {
      this.isFavorite = isFavorite;
      return this;
    }

    public CollectionBuilder withListType(AssetListType listType) {
      this.listType = listType;
      return this;
    }

    public CollectionBuilder withSyncToken(String syncToken) {
      this.syncToken = syncToken;
      return this;
    }
  }
}
