package com.vallalor.usage.v2;

import com.google.protobuf.MessageOrBuilder;

/**
 * This is the read-only view shared by the message and its Builder, so callers can inspect either
 * one without building.
 */
public interface RecentlyUsedRequestOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.usage.v2.RecentlyUsedRequest)
    MessageOrBuilder {

  /**
   * <code>.tableau.usage.v2.ContentTypeFilter type_filter = 1;</code>
   */
  boolean hasTypeFilter();
  /**
   * <code>.tableau.usage.v2.ContentTypeFilter type_filter = 1;</code>
   */
  ContentTypeFilter getTypeFilter();
  /**
   * <code>.tableau.usage.v2.ContentTypeFilter type_filter = 1;</code>
   */
  ContentTypeFilterOrBuilder getTypeFilterOrBuilder();

  /**
   * <code>.tableau.usage.v2.ContentIdFilter id_filter = 2;</code>
   */
  boolean hasIdFilter();
  /**
   * <code>.tableau.usage.v2.ContentIdFilter id_filter = 2;</code>
   */
  ContentIdFilter getIdFilter();
  /**
   * <code>.tableau.usage.v2.ContentIdFilter id_filter = 2;</code>
   */
  ContentIdFilterOrBuilder getIdFilterOrBuilder();
}
