package com.vallalor.nlp.refinementui;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Metadata is a message field, so hasMetadata tells an unset value apart from one that is merely
 * all-default. The value field has no such check.
 */
public interface SubtermOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.nlp.refinementui.Subterm)
    MessageOrBuilder {

  /**
   * <code>.tableau.nlp.refinementui.SubtermMetadata metadata = 1;</code>
   */
  boolean hasMetadata();
  /**
   * <code>.tableau.nlp.refinementui.SubtermMetadata metadata = 1;</code>
   */
  SubtermMetadata getMetadata();
  /**
   * <code>.tableau.nlp.refinementui.SubtermMetadata metadata = 1;</code>
   */
  SubtermMetadataOrBuilder getMetadataOrBuilder();

  /**
   * <code>string value = 2;</code>
   */
  String getValue();
  /**
   * <code>string value = 2;</code>
   */
  ByteString
      getValueBytes();
}
