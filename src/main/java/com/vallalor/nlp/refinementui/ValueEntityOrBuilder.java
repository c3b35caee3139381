package com.vallalor.nlp.refinementui;

/**
 * Read view shared by ValueEntity and its builder. An unset metadata reads as the default
 * EntityMetadata, so only hasMetadata tells the two apart. Unset strings read as empty, never
 * null, and the Bytes variants return the same text as UTF-8. The int form of value_type keeps
 * wire numbers the enum does not list, while the typed form maps them to UNRECOGNIZED. Tags 5 and
 * 6 fix the wire form and must not be renumbered.
 */
public interface ValueEntityOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.nlp.refinementui.ValueEntity)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * Base entity information.
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.EntityMetadata metadata = 1;</code>
   * @return Whether the metadata field is set.
   */
  boolean hasMetadata();
  /**
   * <pre>
   * Base entity information.
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.EntityMetadata metadata = 1;</code>
   * @return The metadata.
   */
  EntityMetadata getMetadata();
  /**
   * <pre>
   * Base entity information.
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.EntityMetadata metadata = 1;</code>
   */
  EntityMetadataOrBuilder getMetadataOrBuilder();

  /**
   * <pre>
   * Quoted string or number.
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.ValueEntity.ValueType value_type = 2;</code>
   * @return The enum numeric value on the wire for valueType.
   */
  int getValueTypeValue();
  /**
   * <pre>
   * Quoted string or number.
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.ValueEntity.ValueType value_type = 2;</code>
   * @return The valueType.
   */
  ValueEntity.ValueType getValueType();

  /**
   * <pre>
   * The label of the field that this value maps to.
   * E.g. "City" for the entity "New York".
   * </pre>
   *
   * <code>string field_label = 5;</code>
   * @return The fieldLabel.
   */
  String getFieldLabel();
  /**
   * <pre>
   * The label of the field that this value maps to.
   * E.g. "City" for the entity "New York".
   * </pre>
   *
   * <code>string field_label = 5;</code>
   * @return The bytes for fieldLabel.
   */
  com.google.protobuf.ByteString
      getFieldLabelBytes();

  /**
   * <pre>
   * The parent object model label of the field that this value maps to.
   * E.g. "Customer Address" for the field "City".
   * </pre>
   *
   * <code>string field_parent_object_model_label = 6;</code>
   * @return The fieldParentObjectModelLabel.
   */
  String getFieldParentObjectModelLabel();
  /**
   * <pre>
   * The parent object model label of the field that this value maps to.
   * E.g. "Customer Address" for the field "City".
   * </pre>
   *
   * <code>string field_parent_object_model_label = 6;</code>
   * @return The bytes for fieldParentObjectModelLabel.
   */
  com.google.protobuf.ByteString
      getFieldParentObjectModelLabelBytes();
}
