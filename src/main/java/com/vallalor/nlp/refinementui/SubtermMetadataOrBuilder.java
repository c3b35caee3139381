package com.vallalor.nlp.refinementui;

import com.google.protobuf.MessageOrBuilder;
import com.vallalor.nlp.semanticmodel.Field;

/**
 * Read-only view implemented by both SubtermMetadata and its Builder, so callers can read the five
 * fields from either without building first. Each enum field has an int getter that also returns
 * undeclared numbers.
 */
public interface SubtermMetadataOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.nlp.refinementui.SubtermMetadata)
    MessageOrBuilder {

  /**
   * <code>bool is_field = 1;</code>
   */
  boolean getIsField();

  /**
   * <code>bool is_punctuation = 2;</code>
   */
  boolean getIsPunctuation();

  /**
   * <code>.tableau.nlp.refinementui.SubtermMetadata.DiscourseType discourse_type = 3;</code>
   */
  int getDiscourseTypeValue();
  /**
   * <code>.tableau.nlp.refinementui.SubtermMetadata.DiscourseType discourse_type = 3;</code>
   */
  SubtermMetadata.DiscourseType getDiscourseType();

  /**
   * <pre>
   * Set by true of this subterm of the field's description that should
   * be not be shown in the UI
   * </pre>
   *
   * <code>bool is_hidden = 4;</code>
   */
  boolean getIsHidden();

  /**
   * <code>.tableau.nlp.semanticmodel.Field.DataType field_data_type = 5;</code>
   */
  int getFieldDataTypeValue();
  /**
   * <pre>
   * Optional field data type
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Field.DataType field_data_type = 5;</code>
   */
  Field.DataType getFieldDataType();
}
