package com.vallalor.datacat.graphletprovider.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by Edge and Edge.Builder, so code can read either one. Unset key getters
 * return the default instance, never null; call hasFromKey or hasToKey to tell unset apart from
 * empty.
 */
public interface EdgeOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.vallalor.datacat.graphletprovider.v2.Edge)
    MessageOrBuilder {

  /**
   * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey from_key = 1;</code>
   */
  boolean hasFromKey();
  /**
   * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey from_key = 1;</code>
   */
  ContentNodeKey getFromKey();
  /**
   * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey from_key = 1;</code>
   */
  ContentNodeKeyOrBuilder getFromKeyOrBuilder();

  /**
   * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey to_key = 2;</code>
   */
  boolean hasToKey();
  /**
   * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey to_key = 2;</code>
   */
  ContentNodeKey getToKey();
  /**
   * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey to_key = 2;</code>
   */
  ContentNodeKeyOrBuilder getToKeyOrBuilder();

  /**
   * <code>string edge_label = 3;</code>
   * @return The edgeLabel.
   */
  String getEdgeLabel();
  /**
   * <code>string edge_label = 3;</code>
   * @return The bytes for edgeLabel.
   */
  ByteString
      getEdgeLabelBytes();
}
