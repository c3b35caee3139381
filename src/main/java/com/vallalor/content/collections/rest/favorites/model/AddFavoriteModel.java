/*
 * Holds the request data for adding a favorite: content id, name, type, LUID, an overwrite flag
 * and a position. Jackson can fill it through the public no-argument constructor and the annotated
 * setters, and writes it back out through the getters, each setter and getter pair sharing one
 * JSON name from the constants below. Code can instead assemble one with the nested Builder, whose
 * build() hands every collected value to the private constructor. All fields are boxed, so any
 * value never supplied stays null.
 */
package com.vallalor.content.collections.rest.favorites.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.content.collections.common.types.UseableType;

public final class AddFavoriteModel {

  private static final String CONTENT_NAME = "contentName";
  private static final String CONTENT_ID = "contentId";
  private static final String CONTENT_TYPE = "contentType";
  private static final String CONTENT_LUID = "contentLuid";
  private static final String OVERWRITE_LABEL = "overwriteExistingLabel";
  private static final String POSITION = "position";

  private String contentId;

  private String contentName;

  private String contentType;

  private String contentLuid;

  /**
   * Bound to the JSON name overwriteExistingLabel, not to the field name, by the annotated
   * accessors.
   */
  private Boolean overwriteLabel;

  private Integer position;


  public AddFavoriteModel() {
  }

  /**
   * Parameter order differs from the field order, with type before name; build() passes its values
   * in this same order, so both must change together.
   */
  private AddFavoriteModel(
      final String contentId,
      final String contentType,
      final String contentName,
      final String contentLuid,
      final Boolean overwriteLabel,
      final Integer position) {
    this.contentId = contentId;
    this.contentType = contentType;
    this.contentName = contentName;
    this.contentLuid = contentLuid;
    this.overwriteLabel = overwriteLabel;
    this.position = position;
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

  @JsonProperty(CONTENT_LUID)
  public void setContentLuid(String contentLuid) {
    this.contentLuid = contentLuid;
  }

  @JsonProperty(OVERWRITE_LABEL)
  public void setOverwriteLabel(Boolean overwriteLabel) {
    this.overwriteLabel = overwriteLabel;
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

  @JsonProperty(CONTENT_LUID)
  public String getContentLuid() {
    return contentLuid;
  }

  @JsonProperty(OVERWRITE_LABEL)
  public Boolean getOverwriteLabel() {
    return overwriteLabel;
  }

  @JsonProperty(POSITION)
  public Integer getPosition() {
    return position;
  }


  /**
   * Each with-method stores one value and returns the same builder for chaining; calling one twice
   * keeps the last value.
   */
  public static class Builder {
    private String contentId;
    private String contentType;
    private String contentName;
    private String contentLuid;
    private Boolean overwriteLabel;
    private Integer position;

    public AddFavoriteModel build() {
      return new AddFavoriteModel(contentId, contentType, contentName, contentLuid, overwriteLabel, position);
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
     * Stores the enum's toString() text, so a null argument throws NullPointerException here
     * rather than leaving the type unset.
     */
    public Builder withContentType(UseableType contentType) {
      this.contentType = contentType.toString();
      return this;
    }

    public Builder withContentName(String name) {
      this.contentName = name;
      return this;
    }

    public Builder withContentLuid(String luid) {
      this.contentLuid = luid;
      return this;
    }

    public Builder withOverwriteLabel(Boolean overwriteLabel) {
      this.overwriteLabel = overwriteLabel;
      return this;
    }

    /**
     * Takes a primitive int that is boxed into position, so once this is called the built model's
     * position is never null.
     */
    public Builder withPosition(int position) {
      this.position = position;
      return this;
    }
  }
}
