package com.vallalor.nlp.lens.publicrest.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.StringValue;
import com.google.protobuf.StringValueOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Immutable message with a graph id (field 1), an optional label and description wrapped as
 * StringValue (2, 3), two string lists (4, 5) and two ValueSynonym lists (6, 7). Unset wrapped
 * fields stay null internally, and lists are read-only once built or parsed.
 */
public final class LensField extends
    GeneratedMessageV3 implements
    LensFieldOrBuilder {
private static final long serialVersionUID = 0L;
  // Use LensField.newBuilder() to construct.
  private LensField(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Every field starts at its default. The lists point at shared empty instances that must be
   * replaced, never appended to.
   */
  private LensField() {
    graphId_ = "";
    fieldSynonyms_ = LazyStringArrayList.EMPTY;
    inheritedFieldSynonyms_ = LazyStringArrayList.EMPTY;
    valueSynonyms_ = java.util.Collections.emptyList();
    inheritedValueSynonyms_ = java.util.Collections.emptyList();
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new LensField();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parses one message from input, merging repeated occurrences of singular message fields and
   * appending list elements in input order.
   */
  private LensField(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A registry is required even though this type declares no extensions.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bits 0x1, 0x2, 0x4 and 0x8 record which of fields 4 to 7 already got a fresh mutable list
    // during this parse. Until a bit is set, the field still points at the shared empty list,
    // which must not be appended to.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is (field number << 3) | wire type. The cases below are all wire type 2
        // (length-delimited): 10 = field 1, 18 = field 2, and so on up to 58 = field 7. Tag 0
        // means the input is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // Input that is not valid UTF-8 fails the whole parse with
            // InvalidProtocolBufferException.
            String s = input.readStringRequireUtf8();

            graphId_ = s;
            break;
          }
          // If custom_label occurs more than once in the input, the later occurrence is merged
          // into the earlier one rather than replacing it. This is the wire rule for singular
          // message fields, and it keeps split or concatenated encodings equivalent.
          case 18: {
            StringValue.Builder subBuilder = null;
            if (customLabel_ != null) {
              subBuilder = customLabel_.toBuilder();
            }
            customLabel_ = input.readMessage(StringValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(customLabel_);
              customLabel_ = subBuilder.buildPartial();
            }

            break;
          }
          // Same repeated-occurrence merge as custom_label, applied to custom_description.
          case 26: {
            StringValue.Builder subBuilder = null;
            if (customDescription_ != null) {
              subBuilder = customDescription_.toBuilder();
            }
            customDescription_ = input.readMessage(StringValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(customDescription_);
              customDescription_ = subBuilder.buildPartial();
            }

            break;
          }
          case 34: {
            String s = input.readStringRequireUtf8();
            // The first element replaces the shared empty list with a new mutable one. Later
            // elements append, so input order and duplicates are kept.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              fieldSynonyms_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            fieldSynonyms_.add(s);
            break;
          }
          case 42: {
            String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              inheritedFieldSynonyms_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000002;
            }
            inheritedFieldSynonyms_.add(s);
            break;
          }
          case 50: {
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              valueSynonyms_ = new java.util.ArrayList<ValueSynonym>();
              mutable_bitField0_ |= 0x00000004;
            }
            // Each element arrives as its own length-delimited record under tag 50. Repeated
            // records append in order.
            valueSynonyms_.add(
                input.readMessage(ValueSynonym.parser(), extensionRegistry));
            break;
          }
          case 58: {
            if (!((mutable_bitField0_ & 0x00000008) != 0)) {
              inheritedValueSynonyms_ = new java.util.ArrayList<ValueSynonym>();
              mutable_bitField0_ |= 0x00000008;
            }
            inheritedValueSynonyms_.add(
                input.readMessage(ValueSynonym.parser(), extensionRegistry));
            break;
          }
          // Tags this type does not know are kept in unknownFields, so writeTo emits them again
          // and they survive a round trip. A false return ends the loop (an end-group tag).
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        fieldSynonyms_ = fieldSynonyms_.getUnmodifiableView();
      }
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        inheritedFieldSynonyms_ = inheritedFieldSynonyms_.getUnmodifiableView();
      }
      if (((mutable_bitField0_ & 0x00000004) != 0)) {
        valueSynonyms_ = java.util.Collections.unmodifiableList(valueSynonyms_);
      }
      if (((mutable_bitField0_ & 0x00000008) != 0)) {
        inheritedValueSynonyms_ = java.util.Collections.unmodifiableList(inheritedValueSynonyms_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LensServiceV1Protobuf.internal_static_tableau_nlp_lens_publicrest_v1_LensField_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return LensServiceV1Protobuf.internal_static_tableau_nlp_lens_publicrest_v1_LensField_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            LensField.class, Builder.class);
  }

  public static final int GRAPH_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a UTF-8 ByteString, whichever form was last requested. Volatile so
   * that a converted value stored by one thread is fully visible to another. Concurrent
   * conversions may both run, but they store equal values.
   */
  private volatile Object graphId_;
  /**
   * <code>string graph_id = 1;</code>
   * @return The graphId.
   */
  @Override
  public String getGraphId() {
    // The parse stores the String directly, so this branch normally returns at once. A ByteString
    // is converted once and the String is cached in its place.
    Object ref = graphId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      graphId_ = s;
      return s;
    }
  }
  /**
   * <code>string graph_id = 1;</code>
   * @return The bytes for graphId.
   */
  @Override
  public ByteString
      getGraphIdBytes() {
    // Caches the encoded bytes in place of the String. writeTo and getSerializedSize call this, so
    // serialisation does not re-encode the string each time.
    Object ref = graphId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      graphId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CUSTOM_LABEL_FIELD_NUMBER = 2;
  private StringValue customLabel_;
  /**
   * <pre>
   * Custom label for this field.
   * </pre>
   *
   * <code>.google.protobuf.StringValue custom_label = 2;</code>
   * @return Whether the customLabel field is set.
   */
  @Override
  public boolean hasCustomLabel() {
    return customLabel_ != null;
  }
  /**
   * <pre>
   * Custom label for this field.
   * </pre>
   *
   * <code>.google.protobuf.StringValue custom_label = 2;</code>
   * @return The customLabel.
   */
  @Override
  public StringValue getCustomLabel() {
    // Never returns null: an unset field yields the default StringValue. Use hasCustomLabel to
    // distinguish "unset" from "set to an empty string".
    return customLabel_ == null ? StringValue.getDefaultInstance() : customLabel_;
  }
  /**
   * <pre>
   * Custom label for this field.
   * </pre>
   *
   * <code>.google.protobuf.StringValue custom_label = 2;</code>
   */
  @Override
  public StringValueOrBuilder getCustomLabelOrBuilder() {
    return getCustomLabel();
  }

  public static final int CUSTOM_DESCRIPTION_FIELD_NUMBER = 3;
  private StringValue customDescription_;
  /**
   * <pre>
   * Custom description for this field.
   * </pre>
   *
   * <code>.google.protobuf.StringValue custom_description = 3;</code>
   * @return Whether the customDescription field is set.
   */
  @Override
  public boolean hasCustomDescription() {
    return customDescription_ != null;
  }
  /**
   * <pre>
   * Custom description for this field.
   * </pre>
   *
   * <code>.google.protobuf.StringValue custom_description = 3;</code>
   * @return The customDescription.
   */
  @Override
  public StringValue getCustomDescription() {
    return customDescription_ == null ? StringValue.getDefaultInstance() : customDescription_;
  }
  /**
   * <pre>
   * Custom description for this field.
   * </pre>
   *
   * <code>.google.protobuf.StringValue custom_description = 3;</code>
   */
  @Override
  public StringValueOrBuilder getCustomDescriptionOrBuilder() {
    return getCustomDescription();
  }

  public static final int FIELD_SYNONYMS_FIELD_NUMBER = 4;
  private LazyStringList fieldSynonyms_;
  /**
   * <pre>
   * Non-inherited synonyms for this field.
   * </pre>
   *
   * <code>repeated string field_synonyms = 4;</code>
   * @return A list containing the fieldSynonyms.
   */
  public ProtocolStringList
      getFieldSynonymsList() {
    // Returns the internal list as is. It is either the shared empty list or a read-only view set
    // at the end of parsing or by buildPartial.
    return fieldSynonyms_;
  }
  /**
   * <pre>
   * Non-inherited synonyms for this field.
   * </pre>
   *
   * <code>repeated string field_synonyms = 4;</code>
   * @return The count of fieldSynonyms.
   */
  public int getFieldSynonymsCount() {
    return fieldSynonyms_.size();
  }
  /**
   * <pre>
   * Non-inherited synonyms for this field.
   * </pre>
   *
   * <code>repeated string field_synonyms = 4;</code>
   * @param index The index of the element to return.
   * @return The fieldSynonyms at the given index.
   */
  public String getFieldSynonyms(int index) {
    return fieldSynonyms_.get(index);
  }
  /**
   * <pre>
   * Non-inherited synonyms for this field.
   * </pre>
   *
   * <code>repeated string field_synonyms = 4;</code>
   * @param index The index of the value to return.
   * @return The bytes of the fieldSynonyms at the given index.
   */
  public ByteString
      getFieldSynonymsBytes(int index) {
    return fieldSynonyms_.getByteString(index);
  }

  public static final int INHERITED_FIELD_SYNONYMS_FIELD_NUMBER = 5;
  private LazyStringList inheritedFieldSynonyms_;
  /**
   * <pre>
   * Inherited synonyms for this field.
   * </pre>
   *
   * <code>repeated string inherited_field_synonyms = 5;</code>
   * @return A list containing the inheritedFieldSynonyms.
   */
  public ProtocolStringList
      getInheritedFieldSynonymsList() {
    return inheritedFieldSynonyms_;
  }
  /**
   * <pre>
   * Inherited synonyms for this field.
   * </pre>
   *
   * <code>repeated string inherited_field_synonyms = 5;</code>
   * @return The count of inheritedFieldSynonyms.
   */
  public int getInheritedFieldSynonymsCount() {
    return inheritedFieldSynonyms_.size();
  }
  /**
   * <pre>
   * Inherited synonyms for this field.
   * </pre>
   *
   * <code>repeated string inherited_field_synonyms = 5;</code>
   * @param index The index of the element to return.
   * @return The inheritedFieldSynonyms at the given index.
   */
  public String getInheritedFieldSynonyms(int index) {
    return inheritedFieldSynonyms_.get(index);
  }
  /**
   * <pre>
   * Inherited synonyms for this field.
   * </pre>
   *
   * <code>repeated string inherited_field_synonyms = 5;</code>
   * @param index The index of the value to return.
   * @return The bytes of the inheritedFieldSynonyms at the given index.
   */
  public ByteString
      getInheritedFieldSynonymsBytes(int index) {
    return inheritedFieldSynonyms_.getByteString(index);
  }

  public static final int VALUE_SYNONYMS_FIELD_NUMBER = 6;
  private List<ValueSynonym> valueSynonyms_;
  /**
   * <pre>
   * Non-inherited synonyms for specific values of this field.
   * </pre>
   *
   * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
   */
  @Override
  public List<ValueSynonym> getValueSynonymsList() {
    return valueSynonyms_;
  }
  /**
   * <pre>
   * Non-inherited synonyms for specific values of this field.
   * </pre>
   *
   * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
   */
  @Override
  public List<? extends ValueSynonymOrBuilder>
      getValueSynonymsOrBuilderList() {
    return valueSynonyms_;
  }
  /**
   * <pre>
   * Non-inherited synonyms for specific values of this field.
   * </pre>
   *
   * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
   */
  @Override
  public int getValueSynonymsCount() {
    return valueSynonyms_.size();
  }
  /**
   * <pre>
   * Non-inherited synonyms for specific values of this field.
   * </pre>
   *
   * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
   */
  @Override
  public ValueSynonym getValueSynonyms(int index) {
    return valueSynonyms_.get(index);
  }
  /**
   * <pre>
   * Non-inherited synonyms for specific values of this field.
   * </pre>
   *
   * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
   */
  @Override
  public ValueSynonymOrBuilder getValueSynonymsOrBuilder(
      int index) {
    return valueSynonyms_.get(index);
  }

  public static final int INHERITED_VALUE_SYNONYMS_FIELD_NUMBER = 7;
  private List<ValueSynonym> inheritedValueSynonyms_;
  /**
   * <pre>
   * Inherited synonyms for specific values of this field.
   * </pre>
   *
   * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
   */
  @Override
  public List<ValueSynonym> getInheritedValueSynonymsList() {
    return inheritedValueSynonyms_;
  }
  /**
   * <pre>
   * Inherited synonyms for specific values of this field.
   * </pre>
   *
   * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
   */
  @Override
  public List<? extends ValueSynonymOrBuilder>
      getInheritedValueSynonymsOrBuilderList() {
    return inheritedValueSynonyms_;
  }
  /**
   * <pre>
   * Inherited synonyms for specific values of this field.
   * </pre>
   *
   * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
   */
  @Override
  public int getInheritedValueSynonymsCount() {
    return inheritedValueSynonyms_.size();
  }
  /**
   * <pre>
   * Inherited synonyms for specific values of this field.
   * </pre>
   *
   * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
   */
  @Override
  public ValueSynonym getInheritedValueSynonyms(int index) {
    return inheritedValueSynonyms_.get(index);
  }
  /**
   * <pre>
   * Inherited synonyms for specific values of this field.
   * </pre>
   *
   * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
   */
  @Override
  public ValueSynonymOrBuilder getInheritedValueSynonymsOrBuilder(
      int index) {
    return inheritedValueSynonyms_.get(index);
  }

  /**
   * Tri-state cache: -1 unknown, 0 false, 1 true. This type has no required fields, so the check
   * always ends with true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {

    // A proto3 string equal to "" is not written at all. An empty graph id and an absent one
    // therefore look the same on the wire.
    if (!getGraphIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, graphId_);
    }
    // Message fields are written whenever set, even when the wrapped string is empty. That is how
    // a StringValue tells "set to empty" apart from "unset".
    if (customLabel_ != null) {
      output.writeMessage(2, getCustomLabel());
    }
    if (customDescription_ != null) {
      output.writeMessage(3, getCustomDescription());
    }
    for (int i = 0; i < fieldSynonyms_.size(); i++) {
      GeneratedMessageV3.writeString(output, 4, fieldSynonyms_.getRaw(i));
    }
    for (int i = 0; i < inheritedFieldSynonyms_.size(); i++) {
      GeneratedMessageV3.writeString(output, 5, inheritedFieldSynonyms_.getRaw(i));
    }
    for (int i = 0; i < valueSynonyms_.size(); i++) {
      output.writeMessage(6, valueSynonyms_.get(i));
    }
    for (int i = 0; i < inheritedValueSynonyms_.size(); i++) {
      output.writeMessage(7, inheritedValueSynonyms_.get(i));
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not computed yet. Caching is valid because a built message never changes after
    // construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getGraphIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, graphId_);
    }
    if (customLabel_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getCustomLabel());
    }
    if (customDescription_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getCustomDescription());
    }
    {
      // Each element costs a varint length prefix plus its UTF-8 bytes. For example, "abc" adds 1
      // + 3 = 4 here, and the tag byte on the next lines makes 5.
      int dataSize = 0;
      for (int i = 0; i < fieldSynonyms_.size(); i++) {
        dataSize += computeStringSizeNoTag(fieldSynonyms_.getRaw(i));
      }
      size += dataSize;
      // Each element carries a one-byte tag: field 4 with wire type 2 is (4 << 3) | 2 = 34, and
      // field 5 is 42. Both are below 128, so each fits in one varint byte. This constant holds
      // only while these field numbers stay at 15 or below.
      size += 1 * getFieldSynonymsList().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < inheritedFieldSynonyms_.size(); i++) {
        dataSize += computeStringSizeNoTag(inheritedFieldSynonyms_.getRaw(i));
      }
      size += dataSize;
      size += 1 * getInheritedFieldSynonymsList().size();
    }
    for (int i = 0; i < valueSynonyms_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(6, valueSynonyms_.get(i));
    }
    for (int i = 0; i < inheritedValueSynonyms_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(7, inheritedValueSynonyms_.get(i));
    }
    // Unknown fields count toward the size because writeTo emits them after the known fields.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Other Message types fall back to the superclass comparison instead of returning false
    // outright.
    if (!(obj instanceof LensField)) {
      return super.equals(obj);
    }
    LensField other = (LensField) obj;

    if (!getGraphId()
        .equals(other.getGraphId())) return false;
    // Presence is compared before value, so an unset label and a label set to the empty
    // StringValue are unequal. This matches what writeTo emits.
    if (hasCustomLabel() != other.hasCustomLabel()) return false;
    if (hasCustomLabel()) {
      if (!getCustomLabel()
          .equals(other.getCustomLabel())) return false;
    }
    if (hasCustomDescription() != other.hasCustomDescription()) return false;
    if (hasCustomDescription()) {
      if (!getCustomDescription()
          .equals(other.getCustomDescription())) return false;
    }
    if (!getFieldSynonymsList()
        .equals(other.getFieldSynonymsList())) return false;
    if (!getInheritedFieldSynonymsList()
        .equals(other.getInheritedFieldSynonymsList())) return false;
    if (!getValueSynonymsList()
        .equals(other.getValueSynonymsList())) return false;
    if (!getInheritedValueSynonymsList()
        .equals(other.getInheritedValueSynonymsList())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means "not yet computed". A hash that really is zero is simply recomputed on every
    // call, still with the same result.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // The type descriptor and each field number are mixed in, so equal values in different fields
    // or types hash differently. Empty lists and unset messages are skipped, in line with equals
    // treating them as absent.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + GRAPH_ID_FIELD_NUMBER;
    hash = (53 * hash) + getGraphId().hashCode();
    if (hasCustomLabel()) {
      hash = (37 * hash) + CUSTOM_LABEL_FIELD_NUMBER;
      hash = (53 * hash) + getCustomLabel().hashCode();
    }
    if (hasCustomDescription()) {
      hash = (37 * hash) + CUSTOM_DESCRIPTION_FIELD_NUMBER;
      hash = (53 * hash) + getCustomDescription().hashCode();
    }
    if (getFieldSynonymsCount() > 0) {
      hash = (37 * hash) + FIELD_SYNONYMS_FIELD_NUMBER;
      hash = (53 * hash) + getFieldSynonymsList().hashCode();
    }
    if (getInheritedFieldSynonymsCount() > 0) {
      hash = (37 * hash) + INHERITED_FIELD_SYNONYMS_FIELD_NUMBER;
      hash = (53 * hash) + getInheritedFieldSynonymsList().hashCode();
    }
    if (getValueSynonymsCount() > 0) {
      hash = (37 * hash) + VALUE_SYNONYMS_FIELD_NUMBER;
      hash = (53 * hash) + getValueSynonymsList().hashCode();
    }
    if (getInheritedValueSynonymsCount() > 0) {
      hash = (37 * hash) + INHERITED_VALUE_SYNONYMS_FIELD_NUMBER;
      hash = (53 * hash) + getInheritedValueSynonymsList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static LensField parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LensField parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LensField parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LensField parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LensField parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LensField parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream failures surface as IOException rather than being wrapped.
   */
  public static LensField parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LensField parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can share
   * one stream. At a clean end of stream the result is null.
   */
  public static LensField parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static LensField parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static LensField parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LensField parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(LensField prototype) {
    // Starts from an empty builder and merges in the prototype's fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so a plain new builder is returned.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.nlp.lens.publicrest.v1.LensField}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      LensFieldOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return LensServiceV1Protobuf.internal_static_tableau_nlp_lens_publicrest_v1_LensField_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LensServiceV1Protobuf.internal_static_tableau_nlp_lens_publicrest_v1_LensField_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              LensField.class, Builder.class);
    }

    // Construct using com.vallalor.nlp.lens.publicrest.v1.LensField.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When alwaysUseFieldBuilders is set, the nested builders for fields 6 and 7 are created up
     * front, so every list operation goes through them.
     */
    private void maybeForceBuilderInitialization() {
      if (LensField.alwaysUseFieldBuilders) {
        getValueSynonymsFieldBuilder();
        getInheritedValueSynonymsFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      graphId_ = "";

      if (customLabelBuilder_ == null) {
        customLabel_ = null;
      } else {
        customLabel_ = null;
        customLabelBuilder_ = null;
      }
      if (customDescriptionBuilder_ == null) {
        customDescription_ = null;
      } else {
        customDescription_ = null;
        customDescriptionBuilder_ = null;
      }
      // Resets to the shared empty list and clears the ownership bit, so the next add copies
      // before writing.
      fieldSynonyms_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000001);
      inheritedFieldSynonyms_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000002);
      // An existing nested builder is emptied in place instead of being dropped.
      if (valueSynonymsBuilder_ == null) {
        valueSynonyms_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        valueSynonymsBuilder_.clear();
      }
      if (inheritedValueSynonymsBuilder_ == null) {
        inheritedValueSynonyms_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
      } else {
        inheritedValueSynonymsBuilder_.clear();
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return LensServiceV1Protobuf.internal_static_tableau_nlp_lens_publicrest_v1_LensField_descriptor;
    }

    @Override
    public LensField getDefaultInstanceForType() {
      return LensField.getDefaultInstance();
    }

    @Override
    public LensField build() {
      // isInitialized is always true for this type, so build never throws here and equals
      // buildPartial.
      LensField result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public LensField buildPartial() {
      LensField result = new LensField(this);
      int from_bitField0_ = bitField0_;
      result.graphId_ = graphId_;
      if (customLabelBuilder_ == null) {
        result.customLabel_ = customLabel_;
      } else {
        result.customLabel_ = customLabelBuilder_.build();
      }
      if (customDescriptionBuilder_ == null) {
        result.customDescription_ = customDescription_;
      } else {
        result.customDescription_ = customDescriptionBuilder_.build();
      }
      // Freezing the list and clearing the ownership bit lets the built message and this builder
      // share one list without copying. The next builder write sees the bit clear and copies first
      // (ensureFieldSynonymsIsMutable), so a built message is never changed by later builder
      // calls.
      if (((bitField0_ & 0x00000001) != 0)) {
        fieldSynonyms_ = fieldSynonyms_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.fieldSynonyms_ = fieldSynonyms_;
      if (((bitField0_ & 0x00000002) != 0)) {
        inheritedFieldSynonyms_ = inheritedFieldSynonyms_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000002);
      }
      result.inheritedFieldSynonyms_ = inheritedFieldSynonyms_;
      if (valueSynonymsBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0)) {
          valueSynonyms_ = java.util.Collections.unmodifiableList(valueSynonyms_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.valueSynonyms_ = valueSynonyms_;
      } else {
        result.valueSynonyms_ = valueSynonymsBuilder_.build();
      }
      if (inheritedValueSynonymsBuilder_ == null) {
        if (((bitField0_ & 0x00000008) != 0)) {
          inheritedValueSynonyms_ = java.util.Collections.unmodifiableList(inheritedValueSynonyms_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.inheritedValueSynonyms_ = inheritedValueSynonyms_;
      } else {
        result.inheritedValueSynonyms_ = inheritedValueSynonymsBuilder_.build();
      }
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index,
        Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof LensField) {
        return mergeFrom((LensField)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merge rules: a non-empty graph id replaces ours, set message fields are merged field by
     * field, and list fields are appended after our elements. An empty graph id in other never
     * clears ours.
     */
    public Builder mergeFrom(LensField other) {
      // Merging the default instance cannot change anything, so it returns without marking the
      // builder changed.
      if (other == LensField.getDefaultInstance()) return this;
      if (!other.getGraphId().isEmpty()) {
        graphId_ = other.graphId_;
        onChanged();
      }
      if (other.hasCustomLabel()) {
        mergeCustomLabel(other.getCustomLabel());
      }
      if (other.hasCustomDescription()) {
        mergeCustomDescription(other.getCustomDescription());
      }
      // When our list is empty we adopt other's read-only list and clear the ownership bit, so a
      // later write copies it instead of mutating other's data.
      if (!other.fieldSynonyms_.isEmpty()) {
        if (fieldSynonyms_.isEmpty()) {
          fieldSynonyms_ = other.fieldSynonyms_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureFieldSynonymsIsMutable();
          fieldSynonyms_.addAll(other.fieldSynonyms_);
        }
        onChanged();
      }
      if (!other.inheritedFieldSynonyms_.isEmpty()) {
        if (inheritedFieldSynonyms_.isEmpty()) {
          inheritedFieldSynonyms_ = other.inheritedFieldSynonyms_;
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          ensureInheritedFieldSynonymsIsMutable();
          inheritedFieldSynonyms_.addAll(other.inheritedFieldSynonyms_);
        }
        onChanged();
      }
      if (valueSynonymsBuilder_ == null) {
        if (!other.valueSynonyms_.isEmpty()) {
          if (valueSynonyms_.isEmpty()) {
            valueSynonyms_ = other.valueSynonyms_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureValueSynonymsIsMutable();
            valueSynonyms_.addAll(other.valueSynonyms_);
          }
          onChanged();
        }
      } else {
        // In nested-builder mode with no elements yet, the builder is dropped and other's list
        // adopted directly. It is recreated only when alwaysUseFieldBuilders forces eager
        // builders.
        if (!other.valueSynonyms_.isEmpty()) {
          if (valueSynonymsBuilder_.isEmpty()) {
            valueSynonymsBuilder_.dispose();
            valueSynonymsBuilder_ = null;
            valueSynonyms_ = other.valueSynonyms_;
            bitField0_ = (bitField0_ & ~0x00000004);
            // Recreated only when alwaysUseFieldBuilders is set, so the field otherwise stays in
            // plain-list mode.
            valueSynonymsBuilder_ =
              LensField.alwaysUseFieldBuilders ?
                 getValueSynonymsFieldBuilder() : null;
          } else {
            valueSynonymsBuilder_.addAllMessages(other.valueSynonyms_);
          }
        }
      }
      if (inheritedValueSynonymsBuilder_ == null) {
        if (!other.inheritedValueSynonyms_.isEmpty()) {
          if (inheritedValueSynonyms_.isEmpty()) {
            inheritedValueSynonyms_ = other.inheritedValueSynonyms_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureInheritedValueSynonymsIsMutable();
            inheritedValueSynonyms_.addAll(other.inheritedValueSynonyms_);
          }
          onChanged();
        }
      } else {
        if (!other.inheritedValueSynonyms_.isEmpty()) {
          if (inheritedValueSynonymsBuilder_.isEmpty()) {
            inheritedValueSynonymsBuilder_.dispose();
            inheritedValueSynonymsBuilder_ = null;
            inheritedValueSynonyms_ = other.inheritedValueSynonyms_;
            bitField0_ = (bitField0_ & ~0x00000008);
            // Same adoption rule as for value_synonyms, for field 7.
            inheritedValueSynonymsBuilder_ =
              LensField.alwaysUseFieldBuilders ?
                 getInheritedValueSynonymsFieldBuilder() : null;
          } else {
            inheritedValueSynonymsBuilder_.addAllMessages(other.inheritedValueSynonyms_);
          }
        }
      }
      // Unknown fields from other are merged in, so they are written again by the built message.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * If parsing fails partway, the fields read before the error are still merged into this
     * builder before the exception propagates. For example, input cut off after graph_id leaves
     * the graph id set and the caller still gets the error.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      LensField parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The parsing constructor attaches its partial state on every failure path, so this
        // recovers what was read.
        parsedMessage = (LensField) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    private int bitField0_;

    /**
     * Holds a String or a UTF-8 ByteString, and switches form on demand like the message's
     * graphId_.
     */
    private Object graphId_ = "";
    /**
     * <code>string graph_id = 1;</code>
     * @return The graphId.
     */
    public String getGraphId() {
      Object ref = graphId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        graphId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string graph_id = 1;</code>
     * @return The bytes for graphId.
     */
    public ByteString
        getGraphIdBytes() {
      Object ref = graphId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        graphId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string graph_id = 1;</code>
     * @param value The graphId to set.
     * @return This builder for chaining.
     */
    public Builder setGraphId(
        String value) {
      // Null is rejected. Use clearGraphId to reset to the empty default.
      if (value == null) {
    throw new NullPointerException();
  }

      graphId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string graph_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearGraphId() {

      graphId_ = getDefaultInstance().getGraphId();
      onChanged();
      return this;
    }
    /**
     * <code>string graph_id = 1;</code>
     * @param value The bytes for graphId to set.
     * @return This builder for chaining.
     */
    public Builder setGraphIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // The field is a proto3 string, so bytes that are not valid UTF-8 are rejected here, just as
  // readStringRequireUtf8 rejects them when parsing.
  checkByteStringIsUtf8(value);

      graphId_ = value;
      onChanged();
      return this;
    }

    private StringValue customLabel_;
    private SingleFieldBuilderV3<
        StringValue, StringValue.Builder, StringValueOrBuilder> customLabelBuilder_;
    /**
     * <pre>
     * Custom label for this field.
     * </pre>
     *
     * <code>.google.protobuf.StringValue custom_label = 2;</code>
     * @return Whether the customLabel field is set.
     */
    public boolean hasCustomLabel() {
      // This is true as soon as a nested builder exists, even if no value was ever set. Calling
      // getCustomLabelBuilder alone therefore makes the field present, and the built message
      // writes an empty StringValue under tag 18.
      return customLabelBuilder_ != null || customLabel_ != null;
    }
    /**
     * <pre>
     * Custom label for this field.
     * </pre>
     *
     * <code>.google.protobuf.StringValue custom_label = 2;</code>
     * @return The customLabel.
     */
    public StringValue getCustomLabel() {
      if (customLabelBuilder_ == null) {
        return customLabel_ == null ? StringValue.getDefaultInstance() : customLabel_;
      } else {
        return customLabelBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Custom label for this field.
     * </pre>
     *
     * <code>.google.protobuf.StringValue custom_label = 2;</code>
     */
    public Builder setCustomLabel(StringValue value) {
      if (customLabelBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        customLabel_ = value;
        onChanged();
      } else {
        customLabelBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Custom label for this field.
     * </pre>
     *
     * <code>.google.protobuf.StringValue custom_label = 2;</code>
     */
    public Builder setCustomLabel(
        StringValue.Builder builderForValue) {
      if (customLabelBuilder_ == null) {
        customLabel_ = builderForValue.build();
        onChanged();
      } else {
        customLabelBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Custom label for this field.
     * </pre>
     *
     * <code>.google.protobuf.StringValue custom_label = 2;</code>
     */
    public Builder mergeCustomLabel(StringValue value) {
      // An unset field takes value as is. A set one is merged field by field with value, with
      // value's fields winning.
      if (customLabelBuilder_ == null) {
        if (customLabel_ != null) {
          customLabel_ =
            StringValue.newBuilder(customLabel_).mergeFrom(value).buildPartial();
        } else {
          customLabel_ = value;
        }
        onChanged();
      } else {
        customLabelBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Custom label for this field.
     * </pre>
     *
     * <code>.google.protobuf.StringValue custom_label = 2;</code>
     */
    public Builder clearCustomLabel() {
      // With a nested builder present, both the builder and the value are dropped, so
      // hasCustomLabel turns false.
      if (customLabelBuilder_ == null) {
        customLabel_ = null;
        onChanged();
      } else {
        customLabel_ = null;
        customLabelBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Custom label for this field.
     * </pre>
     *
     * <code>.google.protobuf.StringValue custom_label = 2;</code>
     */
    public StringValue.Builder getCustomLabelBuilder() {

      // Marks the builder changed before handing out the nested builder, because edits through it
      // bypass this class's setters.
      onChanged();
      return getCustomLabelFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Custom label for this field.
     * </pre>
     *
     * <code>.google.protobuf.StringValue custom_label = 2;</code>
     */
    public StringValueOrBuilder getCustomLabelOrBuilder() {
      if (customLabelBuilder_ != null) {
        return customLabelBuilder_.getMessageOrBuilder();
      } else {
        return customLabel_ == null ?
            StringValue.getDefaultInstance() : customLabel_;
      }
    }
    /**
     * <pre>
     * Custom label for this field.
     * </pre>
     *
     * <code>.google.protobuf.StringValue custom_label = 2;</code>
     */
    private SingleFieldBuilderV3<
        StringValue, StringValue.Builder, StringValueOrBuilder>
        getCustomLabelFieldBuilder() {
      // From here on the nested builder owns the value, and customLabel_ is nulled. At most one of
      // the two fields holds data, and every accessor checks the builder first.
      if (customLabelBuilder_ == null) {
        customLabelBuilder_ = new SingleFieldBuilderV3<
            StringValue, StringValue.Builder, StringValueOrBuilder>(
                getCustomLabel(),
                getParentForChildren(),
                isClean());
        customLabel_ = null;
      }
      return customLabelBuilder_;
    }

    private StringValue customDescription_;
    private SingleFieldBuilderV3<
        StringValue, StringValue.Builder, StringValueOrBuilder> customDescriptionBuilder_;
    /**
     * <pre>
     * Custom description for this field.
     * </pre>
     *
     * <code>.google.protobuf.StringValue custom_description = 3;</code>
     * @return Whether the customDescription field is set.
     */
    public boolean hasCustomDescription() {
      return customDescriptionBuilder_ != null || customDescription_ != null;
    }
    /**
     * <pre>
     * Custom description for this field.
     * </pre>
     *
     * <code>.google.protobuf.StringValue custom_description = 3;</code>
     * @return The customDescription.
     */
    public StringValue getCustomDescription() {
      if (customDescriptionBuilder_ == null) {
        return customDescription_ == null ? StringValue.getDefaultInstance() : customDescription_;
      } else {
        return customDescriptionBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Custom description for this field.
     * </pre>
     *
     * <code>.google.protobuf.StringValue custom_description = 3;</code>
     */
    public Builder setCustomDescription(StringValue value) {
      if (customDescriptionBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        customDescription_ = value;
        onChanged();
      } else {
        customDescriptionBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Custom description for this field.
     * </pre>
     *
     * <code>.google.protobuf.StringValue custom_description = 3;</code>
     */
    public Builder setCustomDescription(
        StringValue.Builder builderForValue) {
      if (customDescriptionBuilder_ == null) {
        customDescription_ = builderForValue.build();
        onChanged();
      } else {
        customDescriptionBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Custom description for this field.
     * </pre>
     *
     * <code>.google.protobuf.StringValue custom_description = 3;</code>
     */
    public Builder mergeCustomDescription(StringValue value) {
      if (customDescriptionBuilder_ == null) {
        if (customDescription_ != null) {
          customDescription_ =
            StringValue.newBuilder(customDescription_).mergeFrom(value).buildPartial();
        } else {
          customDescription_ = value;
        }
        onChanged();
      } else {
        customDescriptionBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Custom description for this field.
     * </pre>
     *
     * <code>.google.protobuf.StringValue custom_description = 3;</code>
     */
    public Builder clearCustomDescription() {
      // Same reset as clearCustomLabel, for the description.
      if (customDescriptionBuilder_ == null) {
        customDescription_ = null;
        onChanged();
      } else {
        customDescription_ = null;
        customDescriptionBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Custom description for this field.
     * </pre>
     *
     * <code>.google.protobuf.StringValue custom_description = 3;</code>
     */
    public StringValue.Builder getCustomDescriptionBuilder() {

      onChanged();
      return getCustomDescriptionFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Custom description for this field.
     * </pre>
     *
     * <code>.google.protobuf.StringValue custom_description = 3;</code>
     */
    public StringValueOrBuilder getCustomDescriptionOrBuilder() {
      if (customDescriptionBuilder_ != null) {
        return customDescriptionBuilder_.getMessageOrBuilder();
      } else {
        return customDescription_ == null ?
            StringValue.getDefaultInstance() : customDescription_;
      }
    }
    /**
     * <pre>
     * Custom description for this field.
     * </pre>
     *
     * <code>.google.protobuf.StringValue custom_description = 3;</code>
     */
    private SingleFieldBuilderV3<
        StringValue, StringValue.Builder, StringValueOrBuilder>
        getCustomDescriptionFieldBuilder() {
      if (customDescriptionBuilder_ == null) {
        customDescriptionBuilder_ = new SingleFieldBuilderV3<
            StringValue, StringValue.Builder, StringValueOrBuilder>(
                getCustomDescription(),
                getParentForChildren(),
                isClean());
        customDescription_ = null;
      }
      return customDescriptionBuilder_;
    }

    private LazyStringList fieldSynonyms_ = LazyStringArrayList.EMPTY;
    /**
     * Copies on first write whenever this builder does not own the list: the shared empty list, or
     * a read-only list taken from a built message or a merge.
     */
    private void ensureFieldSynonymsIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        fieldSynonyms_ = new LazyStringArrayList(fieldSynonyms_);
        bitField0_ |= 0x00000001;
       }
    }
    /**
     * <pre>
     * Non-inherited synonyms for this field.
     * </pre>
     *
     * <code>repeated string field_synonyms = 4;</code>
     * @return A list containing the fieldSynonyms.
     */
    public ProtocolStringList
        getFieldSynonymsList() {
      // A read-only view, so callers cannot change the list without going through the setters that
      // call onChanged.
      return fieldSynonyms_.getUnmodifiableView();
    }
    /**
     * <pre>
     * Non-inherited synonyms for this field.
     * </pre>
     *
     * <code>repeated string field_synonyms = 4;</code>
     * @return The count of fieldSynonyms.
     */
    public int getFieldSynonymsCount() {
      return fieldSynonyms_.size();
    }
    /**
     * <pre>
     * Non-inherited synonyms for this field.
     * </pre>
     *
     * <code>repeated string field_synonyms = 4;</code>
     * @param index The index of the element to return.
     * @return The fieldSynonyms at the given index.
     */
    public String getFieldSynonyms(int index) {
      return fieldSynonyms_.get(index);
    }
    /**
     * <pre>
     * Non-inherited synonyms for this field.
     * </pre>
     *
     * <code>repeated string field_synonyms = 4;</code>
     * @param index The index of the value to return.
     * @return The bytes of the fieldSynonyms at the given index.
     */
    public ByteString
        getFieldSynonymsBytes(int index) {
      return fieldSynonyms_.getByteString(index);
    }
    /**
     * <pre>
     * Non-inherited synonyms for this field.
     * </pre>
     *
     * <code>repeated string field_synonyms = 4;</code>
     * @param index The index to set the value at.
     * @param value The fieldSynonyms to set.
     * @return This builder for chaining.
     */
    public Builder setFieldSynonyms(
        int index, String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureFieldSynonymsIsMutable();
      fieldSynonyms_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Non-inherited synonyms for this field.
     * </pre>
     *
     * <code>repeated string field_synonyms = 4;</code>
     * @param value The fieldSynonyms to add.
     * @return This builder for chaining.
     */
    public Builder addFieldSynonyms(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureFieldSynonymsIsMutable();
      fieldSynonyms_.add(value);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Non-inherited synonyms for this field.
     * </pre>
     *
     * <code>repeated string field_synonyms = 4;</code>
     * @param values The fieldSynonyms to add.
     * @return This builder for chaining.
     */
    public Builder addAllFieldSynonyms(
        Iterable<String> values) {
      ensureFieldSynonymsIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, fieldSynonyms_);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Non-inherited synonyms for this field.
     * </pre>
     *
     * <code>repeated string field_synonyms = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearFieldSynonyms() {
      // Dropping ownership means the next add starts a fresh copy rather than reusing the old
      // list.
      fieldSynonyms_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Non-inherited synonyms for this field.
     * </pre>
     *
     * <code>repeated string field_synonyms = 4;</code>
     * @param value The bytes of the fieldSynonyms to add.
     * @return This builder for chaining.
     */
    public Builder addFieldSynonymsBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected before the list is touched, so a failed call leaves the builder
  // unchanged.
  checkByteStringIsUtf8(value);
      ensureFieldSynonymsIsMutable();
      fieldSynonyms_.add(value);
      onChanged();
      return this;
    }

    private LazyStringList inheritedFieldSynonyms_ = LazyStringArrayList.EMPTY;
    private void ensureInheritedFieldSynonymsIsMutable() {
      if (!((bitField0_ & 0x00000002) != 0)) {
        inheritedFieldSynonyms_ = new LazyStringArrayList(inheritedFieldSynonyms_);
        bitField0_ |= 0x00000002;
       }
    }
    /**
     * <pre>
     * Inherited synonyms for this field.
     * </pre>
     *
     * <code>repeated string inherited_field_synonyms = 5;</code>
     * @return A list containing the inheritedFieldSynonyms.
     */
    public ProtocolStringList
        getInheritedFieldSynonymsList() {
      return inheritedFieldSynonyms_.getUnmodifiableView();
    }
    /**
     * <pre>
     * Inherited synonyms for this field.
     * </pre>
     *
     * <code>repeated string inherited_field_synonyms = 5;</code>
     * @return The count of inheritedFieldSynonyms.
     */
    public int getInheritedFieldSynonymsCount() {
      return inheritedFieldSynonyms_.size();
    }
    /**
     * <pre>
     * Inherited synonyms for this field.
     * </pre>
     *
     * <code>repeated string inherited_field_synonyms = 5;</code>
     * @param index The index of the element to return.
     * @return The inheritedFieldSynonyms at the given index.
     */
    public String getInheritedFieldSynonyms(int index) {
      return inheritedFieldSynonyms_.get(index);
    }
    /**
     * <pre>
     * Inherited synonyms for this field.
     * </pre>
     *
     * <code>repeated string inherited_field_synonyms = 5;</code>
     * @param index The index of the value to return.
     * @return The bytes of the inheritedFieldSynonyms at the given index.
     */
    public ByteString
        getInheritedFieldSynonymsBytes(int index) {
      return inheritedFieldSynonyms_.getByteString(index);
    }
    /**
     * <pre>
     * Inherited synonyms for this field.
     * </pre>
     *
     * <code>repeated string inherited_field_synonyms = 5;</code>
     * @param index The index to set the value at.
     * @param value The inheritedFieldSynonyms to set.
     * @return This builder for chaining.
     */
    public Builder setInheritedFieldSynonyms(
        int index, String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureInheritedFieldSynonymsIsMutable();
      inheritedFieldSynonyms_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Inherited synonyms for this field.
     * </pre>
     *
     * <code>repeated string inherited_field_synonyms = 5;</code>
     * @param value The inheritedFieldSynonyms to add.
     * @return This builder for chaining.
     */
    public Builder addInheritedFieldSynonyms(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureInheritedFieldSynonymsIsMutable();
      inheritedFieldSynonyms_.add(value);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Inherited synonyms for this field.
     * </pre>
     *
     * <code>repeated string inherited_field_synonyms = 5;</code>
     * @param values The inheritedFieldSynonyms to add.
     * @return This builder for chaining.
     */
    public Builder addAllInheritedFieldSynonyms(
        Iterable<String> values) {
      ensureInheritedFieldSynonymsIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, inheritedFieldSynonyms_);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Inherited synonyms for this field.
     * </pre>
     *
     * <code>repeated string inherited_field_synonyms = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearInheritedFieldSynonyms() {
      inheritedFieldSynonyms_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Inherited synonyms for this field.
     * </pre>
     *
     * <code>repeated string inherited_field_synonyms = 5;</code>
     * @param value The bytes of the inheritedFieldSynonyms to add.
     * @return This builder for chaining.
     */
    public Builder addInheritedFieldSynonymsBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      ensureInheritedFieldSynonymsIsMutable();
      inheritedFieldSynonyms_.add(value);
      onChanged();
      return this;
    }

    /**
     * Starts as the shared empty list. Bit 0x4 records when this builder owns a private mutable
     * copy.
     */
    private List<ValueSynonym> valueSynonyms_ = java.util.Collections.emptyList();
    private void ensureValueSynonymsIsMutable() {
      if (!((bitField0_ & 0x00000004) != 0)) {
        valueSynonyms_ = new java.util.ArrayList<ValueSynonym>(valueSynonyms_);
        bitField0_ |= 0x00000004;
       }
    }

    private RepeatedFieldBuilderV3<
        ValueSynonym, ValueSynonym.Builder, ValueSynonymOrBuilder> valueSynonymsBuilder_;

    /**
     * <pre>
     * Non-inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
     */
    public List<ValueSynonym> getValueSynonymsList() {
      if (valueSynonymsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(valueSynonyms_);
      } else {
        return valueSynonymsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * Non-inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
     */
    public int getValueSynonymsCount() {
      if (valueSynonymsBuilder_ == null) {
        return valueSynonyms_.size();
      } else {
        return valueSynonymsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * Non-inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
     */
    public ValueSynonym getValueSynonyms(int index) {
      if (valueSynonymsBuilder_ == null) {
        return valueSynonyms_.get(index);
      } else {
        return valueSynonymsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * Non-inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
     */
    public Builder setValueSynonyms(
        int index, ValueSynonym value) {
      if (valueSynonymsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureValueSynonymsIsMutable();
        valueSynonyms_.set(index, value);
        onChanged();
      } else {
        valueSynonymsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * Non-inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
     */
    public Builder setValueSynonyms(
        int index, ValueSynonym.Builder builderForValue) {
      if (valueSynonymsBuilder_ == null) {
        ensureValueSynonymsIsMutable();
        valueSynonyms_.set(index, builderForValue.build());
        onChanged();
      } else {
        valueSynonymsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Non-inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
     */
    public Builder addValueSynonyms(ValueSynonym value) {
      if (valueSynonymsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureValueSynonymsIsMutable();
        valueSynonyms_.add(value);
        onChanged();
      } else {
        valueSynonymsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * Non-inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
     */
    public Builder addValueSynonyms(
        int index, ValueSynonym value) {
      if (valueSynonymsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureValueSynonymsIsMutable();
        valueSynonyms_.add(index, value);
        onChanged();
      } else {
        valueSynonymsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * Non-inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
     */
    public Builder addValueSynonyms(
        ValueSynonym.Builder builderForValue) {
      if (valueSynonymsBuilder_ == null) {
        ensureValueSynonymsIsMutable();
        valueSynonyms_.add(builderForValue.build());
        onChanged();
      } else {
        valueSynonymsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Non-inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
     */
    public Builder addValueSynonyms(
        int index, ValueSynonym.Builder builderForValue) {
      if (valueSynonymsBuilder_ == null) {
        ensureValueSynonymsIsMutable();
        valueSynonyms_.add(index, builderForValue.build());
        onChanged();
      } else {
        valueSynonymsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Non-inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
     */
    public Builder addAllValueSynonyms(
        Iterable<? extends ValueSynonym> values) {
      if (valueSynonymsBuilder_ == null) {
        ensureValueSynonymsIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, valueSynonyms_);
        onChanged();
      } else {
        valueSynonymsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * Non-inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
     */
    public Builder clearValueSynonyms() {
      // In nested-builder mode the builder is emptied but kept.
      if (valueSynonymsBuilder_ == null) {
        valueSynonyms_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        valueSynonymsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * Non-inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
     */
    public Builder removeValueSynonyms(int index) {
      if (valueSynonymsBuilder_ == null) {
        ensureValueSynonymsIsMutable();
        valueSynonyms_.remove(index);
        onChanged();
      } else {
        valueSynonymsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * Non-inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
     */
    public ValueSynonym.Builder getValueSynonymsBuilder(
        int index) {
      // Also switches to nested-builder mode. An out-of-range index fails inside the nested
      // builder.
      return getValueSynonymsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * Non-inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
     */
    public ValueSynonymOrBuilder getValueSynonymsOrBuilder(
        int index) {
      if (valueSynonymsBuilder_ == null) {
        return valueSynonyms_.get(index);  } else {
        return valueSynonymsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * Non-inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
     */
    public List<? extends ValueSynonymOrBuilder>
         getValueSynonymsOrBuilderList() {
      if (valueSynonymsBuilder_ != null) {
        return valueSynonymsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(valueSynonyms_);
      }
    }
    /**
     * <pre>
     * Non-inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
     */
    public ValueSynonym.Builder addValueSynonymsBuilder() {
      // Switches the field into nested-builder mode for the rest of this builder's life.
      // clearValueSynonyms then empties the nested builder rather than dropping it.
      return getValueSynonymsFieldBuilder().addBuilder(
          ValueSynonym.getDefaultInstance());
    }
    /**
     * <pre>
     * Non-inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
     */
    public ValueSynonym.Builder addValueSynonymsBuilder(
        int index) {
      return getValueSynonymsFieldBuilder().addBuilder(
          index, ValueSynonym.getDefaultInstance());
    }
    /**
     * <pre>
     * Non-inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 6;</code>
     */
    public List<ValueSynonym.Builder>
         getValueSynonymsBuilderList() {
      return getValueSynonymsFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        ValueSynonym, ValueSynonym.Builder, ValueSynonymOrBuilder>
        getValueSynonymsFieldBuilder() {
      // The repeated-field builder takes over the list. The ownership bit tells it whether it may
      // change that list in place or must copy it first. valueSynonyms_ is nulled, and from here
      // on all access goes through the builder.
      if (valueSynonymsBuilder_ == null) {
        valueSynonymsBuilder_ = new RepeatedFieldBuilderV3<
            ValueSynonym, ValueSynonym.Builder, ValueSynonymOrBuilder>(
                valueSynonyms_,
                ((bitField0_ & 0x00000004) != 0),
                getParentForChildren(),
                isClean());
        valueSynonyms_ = null;
      }
      return valueSynonymsBuilder_;
    }

    private List<ValueSynonym> inheritedValueSynonyms_ = java.util.Collections.emptyList();
    private void ensureInheritedValueSynonymsIsMutable() {
      if (!((bitField0_ & 0x00000008) != 0)) {
        inheritedValueSynonyms_ = new java.util.ArrayList<ValueSynonym>(inheritedValueSynonyms_);
        bitField0_ |= 0x00000008;
       }
    }

    private RepeatedFieldBuilderV3<
        ValueSynonym, ValueSynonym.Builder, ValueSynonymOrBuilder> inheritedValueSynonymsBuilder_;

    /**
     * <pre>
     * Inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
     */
    public List<ValueSynonym> getInheritedValueSynonymsList() {
      if (inheritedValueSynonymsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(inheritedValueSynonyms_);
      } else {
        return inheritedValueSynonymsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * Inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
     */
    public int getInheritedValueSynonymsCount() {
      if (inheritedValueSynonymsBuilder_ == null) {
        return inheritedValueSynonyms_.size();
      } else {
        return inheritedValueSynonymsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * Inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
     */
    public ValueSynonym getInheritedValueSynonyms(int index) {
      if (inheritedValueSynonymsBuilder_ == null) {
        return inheritedValueSynonyms_.get(index);
      } else {
        return inheritedValueSynonymsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * Inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
     */
    public Builder setInheritedValueSynonyms(
        int index, ValueSynonym value) {
      if (inheritedValueSynonymsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureInheritedValueSynonymsIsMutable();
        inheritedValueSynonyms_.set(index, value);
        onChanged();
      } else {
        inheritedValueSynonymsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * Inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
     */
    public Builder setInheritedValueSynonyms(
        int index, ValueSynonym.Builder builderForValue) {
      if (inheritedValueSynonymsBuilder_ == null) {
        ensureInheritedValueSynonymsIsMutable();
        inheritedValueSynonyms_.set(index, builderForValue.build());
        onChanged();
      } else {
        inheritedValueSynonymsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
     */
    public Builder addInheritedValueSynonyms(ValueSynonym value) {
      if (inheritedValueSynonymsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureInheritedValueSynonymsIsMutable();
        inheritedValueSynonyms_.add(value);
        onChanged();
      } else {
        inheritedValueSynonymsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * Inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
     */
    public Builder addInheritedValueSynonyms(
        int index, ValueSynonym value) {
      if (inheritedValueSynonymsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureInheritedValueSynonymsIsMutable();
        inheritedValueSynonyms_.add(index, value);
        onChanged();
      } else {
        inheritedValueSynonymsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * Inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
     */
    public Builder addInheritedValueSynonyms(
        ValueSynonym.Builder builderForValue) {
      if (inheritedValueSynonymsBuilder_ == null) {
        ensureInheritedValueSynonymsIsMutable();
        inheritedValueSynonyms_.add(builderForValue.build());
        onChanged();
      } else {
        inheritedValueSynonymsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
     */
    public Builder addInheritedValueSynonyms(
        int index, ValueSynonym.Builder builderForValue) {
      if (inheritedValueSynonymsBuilder_ == null) {
        ensureInheritedValueSynonymsIsMutable();
        inheritedValueSynonyms_.add(index, builderForValue.build());
        onChanged();
      } else {
        inheritedValueSynonymsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
     */
    public Builder addAllInheritedValueSynonyms(
        Iterable<? extends ValueSynonym> values) {
      if (inheritedValueSynonymsBuilder_ == null) {
        ensureInheritedValueSynonymsIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, inheritedValueSynonyms_);
        onChanged();
      } else {
        inheritedValueSynonymsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * Inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
     */
    public Builder clearInheritedValueSynonyms() {
      if (inheritedValueSynonymsBuilder_ == null) {
        inheritedValueSynonyms_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
      } else {
        inheritedValueSynonymsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * Inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
     */
    public Builder removeInheritedValueSynonyms(int index) {
      if (inheritedValueSynonymsBuilder_ == null) {
        ensureInheritedValueSynonymsIsMutable();
        inheritedValueSynonyms_.remove(index);
        onChanged();
      } else {
        inheritedValueSynonymsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * Inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
     */
    public ValueSynonym.Builder getInheritedValueSynonymsBuilder(
        int index) {
      return getInheritedValueSynonymsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * Inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
     */
    public ValueSynonymOrBuilder getInheritedValueSynonymsOrBuilder(
        int index) {
      if (inheritedValueSynonymsBuilder_ == null) {
        return inheritedValueSynonyms_.get(index);  } else {
        return inheritedValueSynonymsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * Inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
     */
    public List<? extends ValueSynonymOrBuilder>
         getInheritedValueSynonymsOrBuilderList() {
      if (inheritedValueSynonymsBuilder_ != null) {
        return inheritedValueSynonymsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(inheritedValueSynonyms_);
      }
    }
    /**
     * <pre>
     * Inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
     */
    public ValueSynonym.Builder addInheritedValueSynonymsBuilder() {
      return getInheritedValueSynonymsFieldBuilder().addBuilder(
          ValueSynonym.getDefaultInstance());
    }
    /**
     * <pre>
     * Inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
     */
    public ValueSynonym.Builder addInheritedValueSynonymsBuilder(
        int index) {
      return getInheritedValueSynonymsFieldBuilder().addBuilder(
          index, ValueSynonym.getDefaultInstance());
    }
    /**
     * <pre>
     * Inherited synonyms for specific values of this field.
     * </pre>
     *
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym inherited_value_synonyms = 7;</code>
     */
    public List<ValueSynonym.Builder>
         getInheritedValueSynonymsBuilderList() {
      return getInheritedValueSynonymsFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        ValueSynonym, ValueSynonym.Builder, ValueSynonymOrBuilder>
        getInheritedValueSynonymsFieldBuilder() {
      // Same hand-over as getValueSynonymsFieldBuilder, for field 7 and bit 0x8.
      if (inheritedValueSynonymsBuilder_ == null) {
        inheritedValueSynonymsBuilder_ = new RepeatedFieldBuilderV3<
            ValueSynonym, ValueSynonym.Builder, ValueSynonymOrBuilder>(
                inheritedValueSynonyms_,
                ((bitField0_ & 0x00000008) != 0),
                getParentForChildren(),
                isClean());
        inheritedValueSynonyms_ = null;
      }
      return inheritedValueSynonymsBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * All fields at defaults. It is shared by newBuilder, the getters and merge checks, and relies
   * on never being changed.
   */
  private static final LensField DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new LensField();
  }

  public static LensField getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<LensField>
      PARSER = new AbstractParser<LensField>() {
    @Override
    public LensField parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse builds a new instance through the parsing constructor above.
      return new LensField(input, extensionRegistry);
    }
  };

  public static Parser<LensField> parser() {
    return PARSER;
  }

  @Override
  public Parser<LensField> getParserForType() {
    return PARSER;
  }

  @Override
  public LensField getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
