/*
 * Pairs two favorite ids, favoriteId and favoriteIdToMoveAfter, as one ordering entry read from or
 * written to JSON; lists of these entries are held by FavoriteOrderingListModel.
 */
package com.vallalor.content.collections.rest.favorites.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FavoriteOrderingModel {

  private static final String FAVORITE_ID = "favoriteId";
  private static final String FAVORITE_ID_TO_MOVE_AFTER = "favoriteIdToMoveAfter";

  /**
   * Both ids are primitive longs, so a property absent from the JSON or never set on the builder
   * reads as 0, which cannot be told apart from an explicit 0.
   */
  private long favoriteId;

  private long favoriteIdToMoveAfter;

  public FavoriteOrderingModel() {}

  private FavoriteOrderingModel(
      long favoriteId, long favoriteIdToMoveAfter) {
    this.favoriteId = favoriteId;
    this.favoriteIdToMoveAfter = favoriteIdToMoveAfter;
  }

  @JsonProperty(FAVORITE_ID)
  public long getFavoriteId() {
    return favoriteId;
  }

  @JsonProperty(FAVORITE_ID)
  public void setFavoriteId(long favoriteId) {
    this.favoriteId = favoriteId;
  }

  @JsonProperty(FAVORITE_ID_TO_MOVE_AFTER)
  public long getFavoriteIdToMoveAfter() {
    return favoriteIdToMoveAfter;
  }

  @JsonProperty(FAVORITE_ID_TO_MOVE_AFTER)
  public void setFavoriteIdToMoveAfter(long favoriteIdToMoveAfter) {
    this.favoriteIdToMoveAfter = favoriteIdToMoveAfter;
  }

  /**
   * Builds an entry without Jackson; each with-method sets one id and returns this builder for
   * chaining.
   */
  public static class Builder {

    private long favoriteId;
    private long favoriteIdToMoveAfter;

    public FavoriteOrderingModel build() {
      return new FavoriteOrderingModel(favoriteId, favoriteIdToMoveAfter);
    }

    public Builder withFavoriteId(long favoriteId) {
      this.favoriteId = favoriteId;
      return this;
    }

    public Builder withFavoriteIdToMoveAfter(long favoriteIdToMoveAfter) {
      this.favoriteIdToMoveAfter = favoriteIdToMoveAfter;
      return this;
    }
  }
}
