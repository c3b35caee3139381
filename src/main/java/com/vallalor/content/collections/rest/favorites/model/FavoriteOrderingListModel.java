/*
 * Wraps a list of FavoriteOrderingModel entries under the single JSON name favoriteOrderings,
 * built either by Jackson through the no-argument constructor and setter or by the nested Builder.
 */
package com.vallalor.content.collections.rest.favorites.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FavoriteOrderingListModel {

  private static final String FAVORITE_ORDERINGS = "favoriteOrderings";

  private List<FavoriteOrderingModel> favoriteOrderings;

  public FavoriteOrderingListModel() {}

  private FavoriteOrderingListModel(
      final List<FavoriteOrderingModel> favoriteOrderings) {
    this.favoriteOrderings = favoriteOrderings;
  }

  /**
   * Despite its name, this is the setter Jackson uses for favoriteOrderings; the list reference is
   * kept as given, so later changes to the caller's list show through.
   */
  @JsonProperty(FAVORITE_ORDERINGS)
  public void setItems(List<FavoriteOrderingModel> favoriteOrderings) {
    this.favoriteOrderings = favoriteOrderings;
  }

  @JsonProperty(FAVORITE_ORDERINGS)
  public List<FavoriteOrderingModel> getFavoriteOrderings() {
    return favoriteOrderings;
  }

  public static class Builder {

    private List<FavoriteOrderingModel> favoriteOrderings;

    public FavoriteOrderingListModel build() {
      return new FavoriteOrderingListModel(favoriteOrderings);
    }

    public Builder withFavoriteOrderings(List<FavoriteOrderingModel> favoriteOrderings) {
      this.favoriteOrderings = favoriteOrderings;
      return this;
    }
  }
}
