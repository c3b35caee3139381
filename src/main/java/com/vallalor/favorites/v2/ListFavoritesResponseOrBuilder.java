package com.vallalor.favorites.v2;

/**
 * Read view shared by ListFavoritesResponse and its Builder. next_page_token is never null and
 * unset reads as the proto3 default. favorites keeps its order and may be empty, and getFavorites
 * throws for an index at or beyond getFavoritesCount().
 */
public interface ListFavoritesResponseOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.favorites.v2.ListFavoritesResponse)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * Token to be used to retrieve the next page
   * </pre>
   *
   * <code>string next_page_token = 1;</code>
   * @return The nextPageToken.
   */
  java.lang.String getNextPageToken();
  /**
   * <pre>
   * Token to be used to retrieve the next page
   * </pre>
   *
   * <code>string next_page_token = 1;</code>
   * @return The bytes for nextPageToken.
   */
  com.google.protobuf.ByteString
      getNextPageTokenBytes();

  /**
   * <pre>
   * The set of favorites
   * </pre>
   *
   * <code>repeated .tableau.favorites.v2.Favorite favorites = 2;</code>
   */
  java.util.List<Favorite>
      getFavoritesList();
  /**
   * <pre>
   * The set of favorites
   * </pre>
   *
   * <code>repeated .tableau.favorites.v2.Favorite favorites = 2;</code>
   */
  Favorite getFavorites(int index);
  /**
   * <pre>
   * The set of favorites
   * </pre>
   *
   * <code>repeated .tableau.favorites.v2.Favorite favorites = 2;</code>
   */
  int getFavoritesCount();
  /**
   * <pre>
   * The set of favorites
   * </pre>
   *
   * <code>repeated .tableau.favorites.v2.Favorite favorites = 2;</code>
   */
  java.util.List<? extends FavoriteOrBuilder>
      getFavoritesOrBuilderList();
  /**
   * <pre>
   * The set of favorites
   * </pre>
   *
   * <code>repeated .tableau.favorites.v2.Favorite favorites = 2;</code>
   */
  FavoriteOrBuilder getFavoritesOrBuilder(
      int index);
}
