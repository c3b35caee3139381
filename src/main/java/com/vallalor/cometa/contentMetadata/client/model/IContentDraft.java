/*
 * Holds one content draft's data as a mutable object that Jackson maps to and from JSON. Each of
 * its eight nullable fields is tied by @JsonProperty to a JSON key of the same name. Each field
 * has three accessors: a fluent setter that returns this, a getter annotated for Swagger, and a
 * plain void setter. The fluent and plain setters write the same field, so they can be mixed in
 * any order. equals and hashCode compare all eight fields by value, and toString builds a
 * multi-line dump through toIndentedString.
 */
package com.vallalor.cometa.contentMetadata.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.time.OffsetDateTime;
import java.util.Objects;
import java.util.UUID;

/**
 * No constructor is declared, so the implicit no-argument one is used and every field starts null
 * until a setter assigns it.
 */
public class IContentDraft   {
  /**
   * No setter checks its argument, so any field may be set back to null at any time.
   */
  @JsonProperty("draftLuid")
  private UUID draftLuid = null;

  @JsonProperty("name")
  private String name = null;

  @JsonProperty("parentContentLuid")
  private UUID parentContentLuid = null;

  @JsonProperty("siteLuid")
  private UUID siteLuid = null;

  @JsonProperty("snapshotTimelineId")
  private String snapshotTimelineId = null;

  @JsonProperty("thumbnailURL")
  private String thumbnailURL = null;

  /**
   * Because this is an OffsetDateTime, its offset takes part in equals: the same instant written
   * with two different offsets makes two drafts unequal.
   */
  @JsonProperty("updatedAt")
  private OffsetDateTime updatedAt = null;

  @JsonProperty("userLuid")
  private UUID userLuid = null;

  /**
   * Returns this so calls chain, for example new IContentDraft().draftLuid(id).name(n); each
   * fluent setter below follows the same pattern.
   */
  public IContentDraft draftLuid(UUID draftLuid) {
    this.draftLuid = draftLuid;
    return this;
  }

  /**
   * Get draftLuid
   * @return draftLuid
  **/
  @ApiModelProperty(value = "")
  public UUID getDraftLuid() {
    return draftLuid;
  }

  /**
   * Writes the same field as draftLuid(UUID) but returns nothing, so it cannot be chained.
   */
  public void setDraftLuid(UUID draftLuid) {
    this.draftLuid = draftLuid;
  }

  public IContentDraft name(String name) {
    this.name = name;
    return this;
  }

  /**
   * Get name
   * @return name
  **/
  @ApiModelProperty(value = "")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public IContentDraft parentContentLuid(UUID parentContentLuid) {
    this.parentContentLuid = parentContentLuid;
    return this;
  }

  /**
   * Get parentContentLuid
   * @return parentContentLuid
  **/
  @ApiModelProperty(value = "")
  public UUID getParentContentLuid() {
    return parentContentLuid;
  }

  public void setParentContentLuid(UUID parentContentLuid) {
    this.parentContentLuid = parentContentLuid;
  }

  public IContentDraft siteLuid(UUID siteLuid) {
    this.siteLuid = siteLuid;
    return this;
  }

  /**
   * Get siteLuid
   * @return siteLuid
  **/
  @ApiModelProperty(value = "")
  public UUID getSiteLuid() {
    return siteLuid;
  }

  public void setSiteLuid(UUID siteLuid) {
    this.siteLuid = siteLuid;
  }

  public IContentDraft snapshotTimelineId(String snapshotTimelineId) {
    this.snapshotTimelineId = snapshotTimelineId;
    return this;
  }

  /**
   * Get snapshotTimelineId
   * @return snapshotTimelineId
  **/
  @ApiModelProperty(value = "")
  public String getSnapshotTimelineId() {
    return snapshotTimelineId;
  }

  public void setSnapshotTimelineId(String snapshotTimelineId) {
    this.snapshotTimelineId = snapshotTimelineId;
  }

  public IContentDraft thumbnailURL(String thumbnailURL) {
    this.thumbnailURL = thumbnailURL;
    return this;
  }

  /**
   * Get thumbnailURL
   * @return thumbnailURL
  **/
  @ApiModelProperty(value = "")
  public String getThumbnailURL() {
    return thumbnailURL;
  }

  public void setThumbnailURL(String thumbnailURL) {
    this.thumbnailURL = thumbnailURL;
  }

  public IContentDraft updatedAt(OffsetDateTime updatedAt) {
    this.updatedAt = updatedAt;
    return this;
  }

  /**
   * Get updatedAt
   * @return updatedAt
  **/
  @ApiModelProperty(value = "")
  public OffsetDateTime getUpdatedAt() {
    return updatedAt;
  }

  public void setUpdatedAt(OffsetDateTime updatedAt) {
    this.updatedAt = updatedAt;
  }

  public IContentDraft userLuid(UUID userLuid) {
    this.userLuid = userLuid;
    return this;
  }

  /**
   * Get userLuid
   * @return userLuid
  **/
  @ApiModelProperty(value = "")
  public UUID getUserLuid() {
    return userLuid;
  }

  public void setUserLuid(UUID userLuid) {
    this.userLuid = userLuid;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so an instance of a subclass never equals an
    // IContentDraft even when all fields match, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IContentDraft iContentDraft = (IContentDraft) o;
    // Objects.equals treats two nulls as equal, so two fresh drafts with no fields set compare
    // equal.
    return Objects.equals(this.draftLuid, iContentDraft.draftLuid) &&
        Objects.equals(this.name, iContentDraft.name) &&
        Objects.equals(this.parentContentLuid, iContentDraft.parentContentLuid) &&
        Objects.equals(this.siteLuid, iContentDraft.siteLuid) &&
        Objects.equals(this.snapshotTimelineId, iContentDraft.snapshotTimelineId) &&
        Objects.equals(this.thumbnailURL, iContentDraft.thumbnailURL) &&
        Objects.equals(this.updatedAt, iContentDraft.updatedAt) &&
        Objects.equals(this.userLuid, iContentDraft.userLuid);
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields that equals compares, so equal drafts give equal hash codes;
    // changing a field after the draft is put in a hash-based collection changes its hash, and
    // lookups may then miss it.
    return Objects.hash(draftLuid, name, parentContentLuid, siteLuid, snapshotTimelineId, thumbnailURL, updatedAt, userLuid);
  }


  @Override
  public String toString() {
    // Produces "class IContentDraft {", then one line per field such as "    name: Report", and a
    // closing "}".
    StringBuilder sb = new StringBuilder();
    sb.append("class IContentDraft {\n");
    
    sb.append("    draftLuid: ").append(toIndentedString(draftLuid)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    parentContentLuid: ").append(toIndentedString(parentContentLuid)).append("\n");
    sb.append("    siteLuid: ").append(toIndentedString(siteLuid)).append("\n");
    sb.append("    snapshotTimelineId: ").append(toIndentedString(snapshotTimelineId)).append("\n");
    sb.append("    thumbnailURL: ").append(toIndentedString(thumbnailURL)).append("\n");
    sb.append("    updatedAt: ").append(toIndentedString(updatedAt)).append("\n");
    sb.append("    userLuid: ").append(toIndentedString(userLuid)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text null instead of causing a NullPointerException.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every line break so continuation lines of a multi-line value line up
    // under its field; a value "a\nb" prints as "a" followed by "    b".
    return o.toString().replace("\n", "\n    ");
  }

}
