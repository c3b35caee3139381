package com.vallalor.favorites.v2;

/**
 * Read view shared by ListFavoritesRequest and its Builder. page_size is a proto3 int32, so unset
 * reads as 0. hasTypeFilter and hasIdFilter tell an absent filter from a set one, because the
 * getters return a default instance rather than null when unset.
 */
public interface ListFavoritesRequestOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.favorites.v2.ListFavoritesRequest)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * The desired number of favorites in the response
   * </pre>
   *
   * <code>int32 page_size = 1;</code>
   * @return The pageSize.
   */
  int getPageSize();

  /**
   * <pre>
   * Token to be used to retrieve the next page
   * </pre>
   *
   * <code>string page_token = 2;</code>
   * @return The pageToken.
   */
  java.lang.String getPageToken();
  /**
   * <pre>
   * Token to be used to retrieve the next page
   * </pre>
   *
   * <code>string page_token = 2;</code>
   * @return The bytes for pageToken.
   */
  com.google.protobuf.ByteString
      getPageTokenBytes();

  /**
   * <pre>
   * Filters
   * </pre>
   *
   * <code>.tableau.favorites.v2.ContentTypeFilter type_filter = 3;</code>
   * @return Whether the typeFilter field is set.
   */
  boolean hasTypeFilter();
  /**
   * <pre>
   * Filters
   * </pre>
   *
   * <code>.tableau.favorites.v2.ContentTypeFilter type_filter = 3;</code>
   * @return The typeFilter.
   */
  ContentTypeFilter getTypeFilter();
  /**
   * <pre>
   * Filters
   * </pre>
   *
   * <code>.tableau.favorites.v2.ContentTypeFilter type_filter = 3;</code>
   */
  ContentTypeFilterOrBuilder getTypeFilterOrBuilder();

  /**
   * <code>.tableau.favorites.v2.ContentIdFilter id_filter = 4;</code>
   * @return Whether the idFilter field is set.
   */
  boolean hasIdFilter();
  /**
   * <code>.tableau.favorites.v2.ContentIdFilter id_filter = 4;</code>
   * @return The idFilter.
   */
  ContentIdFilter getIdFilter();
  /**
   * <code>.tableau.favorites.v2.ContentIdFilter id_filter = 4;</code>
   */
  ContentIdFilterOrBuilder getIdFilterOrBuilder();
}
