/*
 * Holds one immutable protobuf message with a graph id string, optional wrapped strings for a
 * custom label and a custom description, a repeated list of field synonym strings and a repeated
 * list of ValueSynonym messages, plus any unknown fields kept for re-encoding. Bytes enter through
 * PARSER, whose parsePartialFrom runs the private stream constructor; that constructor reads tag
 * by tag and makes the lists read-only at the end. Instances are otherwise made by the nested
 * Builder, whose buildPartial hands its fields to a new message. writeTo and getSerializedSize
 * skip fields left at their defaults and must agree on that choice, and equals and hashCode cover
 * the same fields. The id string is kept as either a String or a UTF-8 ByteString and converted
 * lazily when the other form is asked for.
 */
package com.vallalor.nlp.lens.publicrest.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Protobuf type {@code tableau.nlp.lens.publicrest.v1.FieldDetail}
 */
public  final class FieldDetail extends
    GeneratedMessageV3 implements
    FieldDetailOrBuilder {
private static final long serialVersionUID = 0L;
  // Use FieldDetail.newBuilder() to construct.
  private FieldDetail(GeneratedMessageV3.Builder<?> builder) {
    // Called only from Builder.buildPartial, which assigns every field straight after this call;
    // the superclass constructor takes over the builder's unknown fields.
    super(builder);
  }
  private FieldDetail() {
    // Sets every field to its proto3 default: an empty id, null wrappers (null is the "absent"
    // marker checked by the has methods) and shared empty lists. The default instance and the
    // stream constructor both start from this state.
    graphId_ = "";
    fieldSynonyms_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    valueSynonyms_ = java.util.Collections.emptyList();
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Lets the protobuf runtime create a blank instance; the parameter only tells this overload
    // apart from others.
    return new FieldDetail();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds tags this type did not recognise while parsing; writeTo appends them, so they survive
    // a decode and re-encode.
    return this.unknownFields;
  }
  /**
   * Decodes one message from the stream and is reached only through PARSER. A protobuf tag is the
   * field number shifted left three bits plus the wire type, so with wire type 2
   * (length-delimited) tag 10 is field 1, 18 is field 2, 26 is field 3, 34 is field 4 and 42 is
   * field 5. readTag returns 0 at end of input, which ends the loop.
   */
  private FieldDetail(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any reading starts, since the nested readMessage calls
    // pass it on.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x1 records that fieldSynonyms_ has been replaced by a fresh mutable list during this
    // parse, bit 0x2 the same for valueSynonyms_. Until then both point at the shared empty lists
    // set by this(), which must not be written to.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // Field 1 must be valid UTF-8 or readStringRequireUtf8 throws; if the field occurs
            // twice, the later value overwrites the earlier, as proto3 does for scalars.
            String s = input.readStringRequireUtf8();

            graphId_ = s;
            break;
          }
          case 18: {
            // If field 2 occurs more than once, the newly read StringValue is merged into the one
            // already held instead of replacing it, which is the protobuf rule for singular
            // message fields.
            com.google.protobuf.StringValue.Builder subBuilder = null;
            if (customLabel_ != null) {
              subBuilder = customLabel_.toBuilder();
            }
            customLabel_ = input.readMessage(com.google.protobuf.StringValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(customLabel_);
              customLabel_ = subBuilder.buildPartial();
            }

            break;
          }
          case 26: {
            // Same merge-on-repeat rule as field 2, applied to the description.
            com.google.protobuf.StringValue.Builder subBuilder = null;
            if (customDescription_ != null) {
              subBuilder = customDescription_.toBuilder();
            }
            customDescription_ = input.readMessage(com.google.protobuf.StringValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(customDescription_);
              customDescription_ = subBuilder.buildPartial();
            }

            break;
          }
          case 34: {
            // Each occurrence appends one string, so wire order becomes list order. The first
            // occurrence swaps the shared empty list for a new mutable one and sets bit 0x1.
            String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              fieldSynonyms_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            fieldSynonyms_.add(s);
            break;
          }
          case 42: {
            // Each occurrence parses one ValueSynonym with the same registry and appends it; the
            // first occurrence creates the mutable list and sets bit 0x2.
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              valueSynonyms_ = new ArrayList<ValueSynonym>();
              mutable_bitField0_ |= 0x00000002;
            }
            valueSynonyms_.add(
                input.readMessage(ValueSynonym.parser(), extensionRegistry));
            break;
          }
          default: {
            // Unrecognised tags are stored in unknownFields; parseUnknownField returns false for
            // an end-group tag, which also stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so callers such as
      // Builder.mergeFrom can still merge what was read before the bad bytes.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // A plain I/O failure is wrapped so callers see one exception type, again with the partial
      // message attached.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure: lists made mutable during this parse are wrapped
      // read-only, so nothing can change the finished message through its list getters, and the
      // unknown fields are frozen.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        fieldSynonyms_ = fieldSynonyms_.getUnmodifiableView();
      }
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        valueSynonyms_ = java.util.Collections.unmodifiableList(valueSynonyms_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // Returns the schema descriptor held by LensServiceV1Protobuf, which reflection, hashCode and
    // the accessor table all rely on.
    return LensServiceV1Protobuf.internal_static_tableau_nlp_lens_publicrest_v1_FieldDetail_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Maps field names to this class's getters and the Builder's setters for reflection;
    // ensureFieldAccessorsInitialized fills the table once and returns it on later calls.
    return LensServiceV1Protobuf.internal_static_tableau_nlp_lens_publicrest_v1_FieldDetail_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            FieldDetail.class, Builder.class);
  }

  public static final int GRAPH_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString of the same UTF-8 text; volatile so a cached conversion
   * written by one thread is seen whole by others.
   */
  private volatile Object graphId_;
  /**
   * <code>string graph_id = 1;</code>
   */
  public String getGraphId() {
    // If parsing left raw bytes here, they are decoded once and the String is cached, so later
    // calls skip decoding.
    Object ref = graphId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      graphId_ = s;
      return s;
    }
  }
  /**
   * <code>string graph_id = 1;</code>
   */
  public ByteString
      getGraphIdBytes() {
    // The reverse of getGraphId: a String is encoded once and the bytes cached. writeTo and
    // getSerializedSize call this for their emptiness test, which leaves the bytes ready for
    // writing.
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
  /**
   * Null means the label is absent, which is distinct from a present StringValue holding an empty
   * string.
   */
  private com.google.protobuf.StringValue customLabel_;
  /**
   * <code>.google.protobuf.StringValue custom_label = 2;</code>
   */
  public boolean hasCustomLabel() {
    return customLabel_ != null;
  }
  /**
   * <code>.google.protobuf.StringValue custom_label = 2;</code>
   */
  public com.google.protobuf.StringValue getCustomLabel() {
    // Returns the default StringValue rather than null when absent, so callers must use
    // hasCustomLabel to tell absence from an empty value.
    return customLabel_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : customLabel_;
  }
  /**
   * <code>.google.protobuf.StringValue custom_label = 2;</code>
   */
  public com.google.protobuf.StringValueOrBuilder getCustomLabelOrBuilder() {
    return getCustomLabel();
  }

  public static final int CUSTOM_DESCRIPTION_FIELD_NUMBER = 3;
  /**
   * Null means absent, with the same presence rule as customLabel_.
   */
  private com.google.protobuf.StringValue customDescription_;
  /**
   * <code>.google.protobuf.StringValue custom_description = 3;</code>
   */
  public boolean hasCustomDescription() {
    return customDescription_ != null;
  }
  /**
   * <code>.google.protobuf.StringValue custom_description = 3;</code>
   */
  public com.google.protobuf.StringValue getCustomDescription() {
    // Falls back to the default StringValue when absent, so only hasCustomDescription reveals
    // presence.
    return customDescription_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : customDescription_;
  }
  /**
   * <code>.google.protobuf.StringValue custom_description = 3;</code>
   */
  public com.google.protobuf.StringValueOrBuilder getCustomDescriptionOrBuilder() {
    return getCustomDescription();
  }

  public static final int FIELD_SYNONYMS_FIELD_NUMBER = 4;
  /**
   * After construction this is either the shared empty list or a read-only view, so the list
   * returned below cannot be used to change the message.
   */
  private com.google.protobuf.LazyStringList fieldSynonyms_;
  /**
   * <code>repeated string field_synonyms = 4;</code>
   */
  public com.google.protobuf.ProtocolStringList
      getFieldSynonymsList() {
    return fieldSynonyms_;
  }
  /**
   * <code>repeated string field_synonyms = 4;</code>
   */
  public int getFieldSynonymsCount() {
    return fieldSynonyms_.size();
  }
  /**
   * <code>repeated string field_synonyms = 4;</code>
   */
  public String getFieldSynonyms(int index) {
    return fieldSynonyms_.get(index);
  }
  /**
   * <code>repeated string field_synonyms = 4;</code>
   */
  public ByteString
      getFieldSynonymsBytes(int index) {
    // Returns the element as bytes without forcing a String conversion.
    return fieldSynonyms_.getByteString(index);
  }

  public static final int VALUE_SYNONYMS_FIELD_NUMBER = 5;
  /**
   * After construction this is either the shared empty list or an unmodifiable wrapper, so
   * getValueSynonymsList hands it out directly.
   */
  private List<ValueSynonym> valueSynonyms_;
  /**
   * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
   */
  public List<ValueSynonym> getValueSynonymsList() {
    return valueSynonyms_;
  }
  /**
   * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
   */
  public List<? extends ValueSynonymOrBuilder>
      getValueSynonymsOrBuilderList() {
    return valueSynonyms_;
  }
  /**
   * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
   */
  public int getValueSynonymsCount() {
    return valueSynonyms_.size();
  }
  /**
   * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
   */
  public ValueSynonym getValueSynonyms(int index) {
    return valueSynonyms_.get(index);
  }
  /**
   * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
   */
  public ValueSynonymOrBuilder getValueSynonymsOrBuilder(
      int index) {
    return valueSynonyms_.get(index);
  }

  /**
   * -1 means not yet computed, 1 means initialized, 0 means not initialized.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // This message has no required fields, so the first call stores 1 and every call returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in ascending field-number order and each is skipped when at its default
    // (empty id, null wrapper, empty list), so a default instance writes only its unknown fields.
    // Any change here must be matched in getSerializedSize.
    if (!getGraphIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, graphId_);
    }
    if (customLabel_ != null) {
      output.writeMessage(2, getCustomLabel());
    }
    if (customDescription_ != null) {
      output.writeMessage(3, getCustomDescription());
    }
    for (int i = 0; i < fieldSynonyms_.size(); i++) {
      // getRaw yields whichever form is stored, String or ByteString, and writeString encodes
      // either without converting the stored element.
      GeneratedMessageV3.writeString(output, 4, fieldSynonyms_.getRaw(i));
    }
    for (int i = 0; i < valueSynonyms_.size(); i++) {
      output.writeMessage(5, valueSynonyms_.get(i));
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed; since the message cannot change, the first result is cached and
    // reused.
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
      // Each string's length prefix and bytes are summed without tags, then one byte per element
      // is added, because tag 34 fits in a single varint byte. Example: synonyms "a" and "bc" give
      // (1+1)+(1+2)=5 data bytes plus 2 tag bytes, 7 in all.
      int dataSize = 0;
      for (int i = 0; i < fieldSynonyms_.size(); i++) {
        dataSize += computeStringSizeNoTag(fieldSynonyms_.getRaw(i));
      }
      size += dataSize;
      size += 1 * getFieldSynonymsList().size();
    }
    for (int i = 0; i < valueSynonyms_.size(); i++) {
      // computeMessageSize counts the tag, the length prefix and the nested message body for each
      // element.
      size += CodedOutputStream
        .computeMessageSize(5, valueSynonyms_.get(i));
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof FieldDetail)) {
      // Objects of another type fall back to the superclass comparison rather than returning false
      // directly.
      return super.equals(obj);
    }
    FieldDetail other = (FieldDetail) obj;

    if (!getGraphId()
        .equals(other.getGraphId())) return false;
    // Presence is compared before value, so an absent label and a present empty label are unequal
    // even though both getters return an empty StringValue.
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
    // List equality is order-sensitive: [a, b] and [b, a] differ.
    if (!getFieldSynonymsList()
        .equals(other.getFieldSynonymsList())) return false;
    if (!getValueSynonymsList()
        .equals(other.getValueSynonymsList())) return false;
    // Unknown fields take part, so two messages with equal known fields but different unrecognised
    // bytes are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed; a hash that happens to come out as 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Each present field mixes in its number and then its value, and absent wrappers and empty
    // lists are skipped, matching what equals compares; the id is always mixed in, even when
    // empty.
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
    if (getValueSynonymsCount() > 0) {
      hash = (37 * hash) + VALUE_SYNONYMS_FIELD_NUMBER;
      hash = (53 * hash) + getValueSynonymsList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static FieldDetail parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Each byte-based overload delegates to PARSER, which throws InvalidProtocolBufferException on
    // malformed input; the registry variants let nested messages resolve extensions.
    return PARSER.parseFrom(data);
  }
  public static FieldDetail parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static FieldDetail parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static FieldDetail parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static FieldDetail parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static FieldDetail parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static FieldDetail parseFrom(InputStream input)
      throws IOException {
    // The stream forms go through parseWithIOException so that a plain I/O failure surfaces as
    // IOException rather than as a parse error.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static FieldDetail parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static FieldDetail parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix before the message, so several messages can share one stream;
    // the protobuf runtime returns null when the stream is already at its end.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static FieldDetail parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static FieldDetail parseFrom(
      CodedInputStream input)
      throws IOException {
    // For a CodedInputStream the caller controls limits and position, and parsing consumes bytes
    // until end of input or an end-group tag.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static FieldDetail parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder on the default instance returns a fresh empty Builder without merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(FieldDetail prototype) {
    // Starts empty and merges the prototype, so the new builder copies the prototype's set fields
    // and list contents.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Merging from the default instance would change nothing, so that case skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is notified when this nested builder changes, so an enclosing builder's cached
    // state stays current.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.nlp.lens.publicrest.v1.FieldDetail}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      FieldDetailOrBuilder {
    /**
     * Builder keeps mutable copies of the message fields; for the wrapped strings and the
     * ValueSynonym list it can switch to protobuf field builders that own the value instead of the
     * plain field. Its descriptor is the same as the message's.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return LensServiceV1Protobuf.internal_static_tableau_nlp_lens_publicrest_v1_FieldDetail_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Uses the same accessor table as the message, so reflective setters reach this Builder's
      // methods.
      return LensServiceV1Protobuf.internal_static_tableau_nlp_lens_publicrest_v1_FieldDetail_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              FieldDetail.class, Builder.class);
    }

    // Construct using com.vallalor.nlp.lens.publicrest.v1.FieldDetail.newBuilder()
    private Builder() {
      // Called from both constructors so the nested-builder mode is decided the same way however
      // the Builder was made.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When this runtime flag is set the list field builder is created up front, so every list
      // operation takes the field-builder branch.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getValueSynonymsFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // Resets every field to its default. Wrapper field builders are dropped rather than cleared,
      // detaching any sub-builders handed out earlier, while the list field builder is cleared in
      // place.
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
      fieldSynonyms_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      // Clearing bit 0x1 together with the switch to the shared EMPTY list makes the next add copy
      // first instead of writing into the shared list.
      bitField0_ = (bitField0_ & ~0x00000001);
      if (valueSynonymsBuilder_ == null) {
        valueSynonyms_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        valueSynonymsBuilder_.clear();
      }
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return LensServiceV1Protobuf.internal_static_tableau_nlp_lens_publicrest_v1_FieldDetail_descriptor;
    }

    @Override
    public FieldDetail getDefaultInstanceForType() {
      return FieldDetail.getDefaultInstance();
    }

    @Override
    public FieldDetail build() {
      // FieldDetail.isInitialized returns true, so the check passes and build returns the same
      // result as buildPartial.
      FieldDetail result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public FieldDetail buildPartial() {
      // Moves the builder's current values into a new message; wrapper field builders are built
      // into plain StringValue objects.
      FieldDetail result = new FieldDetail(this);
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
      // The list is made read-only and its mutable bit cleared, so the message and the builder
      // share it afterwards and the builder's next change copies it instead of altering the built
      // message.
      if (((bitField0_ & 0x00000001) != 0)) {
        fieldSynonyms_ = fieldSynonyms_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.fieldSynonyms_ = fieldSynonyms_;
      // The same hand-over for the ValueSynonym list; in field-builder mode the field builder
      // produces the list itself.
      if (valueSynonymsBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0)) {
          valueSynonyms_ = java.util.Collections.unmodifiableList(valueSynonyms_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.valueSynonyms_ = valueSynonyms_;
      } else {
        result.valueSynonyms_ = valueSynonymsBuilder_.build();
      }
      // Marks the builder clean, so later changes notify the parent again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      // This override and the reflective setters below only delegate to the superclass, narrowing
      // the return type to Builder for chaining.
      return super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // A FieldDetail goes through the typed merge below; any other message is merged field by
      // field through descriptors.
      if (other instanceof FieldDetail) {
        return mergeFrom((FieldDetail)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Proto3 merge: a non-empty id overwrites, present wrappers merge into any existing value, and
     * both lists append the other message's elements after the current ones. Example: this builder
     * has synonyms [a], other has [b, c], result is [a, b, c].
     */
    public Builder mergeFrom(FieldDetail other) {
      // Merging the default instance changes nothing, so identity with it returns early.
      if (other == FieldDetail.getDefaultInstance()) return this;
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
      // If this list is empty, the other message's read-only list is adopted without copying and
      // the mutable bit cleared; the copy happens only if this builder later changes the list.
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
      // Two paths, depending on whether the ValueSynonym list is currently owned by a field
      // builder or held as a plain list.
      if (valueSynonymsBuilder_ == null) {
        if (!other.valueSynonyms_.isEmpty()) {
          if (valueSynonyms_.isEmpty()) {
            valueSynonyms_ = other.valueSynonyms_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureValueSynonymsIsMutable();
            valueSynonyms_.addAll(other.valueSynonyms_);
          }
          onChanged();
        }
      } else {
        if (!other.valueSynonyms_.isEmpty()) {
          // An empty field builder is disposed and the other's list adopted as in the plain path;
          // the field builder is rebuilt only when the runtime flag demands it.
          if (valueSynonymsBuilder_.isEmpty()) {
            valueSynonymsBuilder_.dispose();
            valueSynonymsBuilder_ = null;
            valueSynonyms_ = other.valueSynonyms_;
            bitField0_ = (bitField0_ & ~0x00000002);
            valueSynonymsBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getValueSynonymsFieldBuilder() : null;
          } else {
            valueSynonymsBuilder_.addAllMessages(other.valueSynonyms_);
          }
        }
      }
      // Unknown fields of the other message are merged in, so they survive into the next build.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      FieldDetail parsedMessage = null;
      try {
        // parsePartialFrom skips initialization checks; on a parse error the partial message
        // carried by the exception is still merged in the finally block before the error is
        // rethrown, so every field read before the failure is kept.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (FieldDetail) e.getUnfinishedMessage();
        // unwrapIOException rethrows the original IOException when the parse failure was caused by
        // one.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 means fieldSynonyms_ is a private mutable list owned by this builder, bit 0x2 the
     * same for valueSynonyms_; a clear bit means the list may be shared and must be copied before
     * writing.
     */
    private int bitField0_;

    /**
     * Holds a String or ByteString, as in the message; not volatile, because a builder is used
     * from one thread at a time.
     */
    private Object graphId_ = "";
    /**
     * <code>string graph_id = 1;</code>
     */
    public String getGraphId() {
      // Decodes stored bytes once and caches the String, like the message getter.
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
     */
    public Builder setGraphId(
        String value) {
      // Null is rejected; an empty string is allowed and is simply left out by writeTo.
      if (value == null) {
    throw new NullPointerException();
  }
  
      graphId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string graph_id = 1;</code>
     */
    public Builder clearGraphId() {
      
      // The default instance's id is the empty string.
      graphId_ = getDefaultInstance().getGraphId();
      onChanged();
      return this;
    }
    /**
     * <code>string graph_id = 1;</code>
     */
    public Builder setGraphIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8, because the field is
  // declared string.
  checkByteStringIsUtf8(value);
      
      graphId_ = value;
      onChanged();
      return this;
    }

    private com.google.protobuf.StringValue customLabel_;
    /**
     * Once created, this field builder owns the label and customLabel_ is set to null; every
     * accessor checks the field builder first, so only one of the two holds the value at a time.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> customLabelBuilder_;
    /**
     * <code>.google.protobuf.StringValue custom_label = 2;</code>
     */
    public boolean hasCustomLabel() {
      // Present if either holder is set; an unused field builder still counts as present.
      return customLabelBuilder_ != null || customLabel_ != null;
    }
    /**
     * <code>.google.protobuf.StringValue custom_label = 2;</code>
     */
    public com.google.protobuf.StringValue getCustomLabel() {
      if (customLabelBuilder_ == null) {
        return customLabel_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : customLabel_;
      } else {
        return customLabelBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.StringValue custom_label = 2;</code>
     */
    public Builder setCustomLabel(com.google.protobuf.StringValue value) {
      // On the plain path a null value is rejected here; in field-builder mode the value goes to
      // setMessage.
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
     * <code>.google.protobuf.StringValue custom_label = 2;</code>
     */
    public Builder setCustomLabel(
        com.google.protobuf.StringValue.Builder builderForValue) {
      if (customLabelBuilder_ == null) {
        // build() takes a snapshot, so later changes to builderForValue do not reach this field.
        customLabel_ = builderForValue.build();
        onChanged();
      } else {
        customLabelBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue custom_label = 2;</code>
     */
    public Builder mergeCustomLabel(com.google.protobuf.StringValue value) {
      // An existing label is merged with value field by field; with no existing label, value is
      // taken as is.
      if (customLabelBuilder_ == null) {
        if (customLabel_ != null) {
          customLabel_ =
            com.google.protobuf.StringValue.newBuilder(customLabel_).mergeFrom(value).buildPartial();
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
     * <code>.google.protobuf.StringValue custom_label = 2;</code>
     */
    public Builder clearCustomLabel() {
      // In field-builder mode the builder is dropped, detaching any StringValue.Builder handed out
      // before.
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
     * <code>.google.protobuf.StringValue custom_label = 2;</code>
     */
    public com.google.protobuf.StringValue.Builder getCustomLabelBuilder() {
      
      // Switches the field to field-builder mode seeded with the current value; edits made on the
      // returned builder show up in the next build.
      onChanged();
      return getCustomLabelFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.StringValue custom_label = 2;</code>
     */
    public com.google.protobuf.StringValueOrBuilder getCustomLabelOrBuilder() {
      if (customLabelBuilder_ != null) {
        return customLabelBuilder_.getMessageOrBuilder();
      } else {
        return customLabel_ == null ?
            com.google.protobuf.StringValue.getDefaultInstance() : customLabel_;
      }
    }
    /**
     * <code>.google.protobuf.StringValue custom_label = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> 
        getCustomLabelFieldBuilder() {
      // Seeds the field builder with the current label or the default StringValue, links it to
      // this builder for change notices, then nulls the plain field so the field builder is the
      // sole holder.
      if (customLabelBuilder_ == null) {
        customLabelBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>(
                getCustomLabel(),
                getParentForChildren(),
                isClean());
        customLabel_ = null;
      }
      return customLabelBuilder_;
    }

    /**
     * Same dual holding as the label: plain value or field builder, never both.
     */
    private com.google.protobuf.StringValue customDescription_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> customDescriptionBuilder_;
    /**
     * <code>.google.protobuf.StringValue custom_description = 3;</code>
     */
    public boolean hasCustomDescription() {
      // Present if either holder is set.
      return customDescriptionBuilder_ != null || customDescription_ != null;
    }
    /**
     * <code>.google.protobuf.StringValue custom_description = 3;</code>
     */
    public com.google.protobuf.StringValue getCustomDescription() {
      if (customDescriptionBuilder_ == null) {
        return customDescription_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : customDescription_;
      } else {
        return customDescriptionBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.StringValue custom_description = 3;</code>
     */
    public Builder setCustomDescription(com.google.protobuf.StringValue value) {
      // Null is rejected only on the plain path, as for the label.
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
     * <code>.google.protobuf.StringValue custom_description = 3;</code>
     */
    public Builder setCustomDescription(
        com.google.protobuf.StringValue.Builder builderForValue) {
      if (customDescriptionBuilder_ == null) {
        customDescription_ = builderForValue.build();
        onChanged();
      } else {
        customDescriptionBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue custom_description = 3;</code>
     */
    public Builder mergeCustomDescription(com.google.protobuf.StringValue value) {
      // Merges into any existing description field by field, or takes value when none is held.
      if (customDescriptionBuilder_ == null) {
        if (customDescription_ != null) {
          customDescription_ =
            com.google.protobuf.StringValue.newBuilder(customDescription_).mergeFrom(value).buildPartial();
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
     * <code>.google.protobuf.StringValue custom_description = 3;</code>
     */
    public Builder clearCustomDescription() {
      // Dropping the field builder detaches any sub-builder obtained earlier.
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
     * <code>.google.protobuf.StringValue custom_description = 3;</code>
     */
    public com.google.protobuf.StringValue.Builder getCustomDescriptionBuilder() {
      
      // Switches to field-builder mode and returns a builder whose edits flow into the next build.
      onChanged();
      return getCustomDescriptionFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.StringValue custom_description = 3;</code>
     */
    public com.google.protobuf.StringValueOrBuilder getCustomDescriptionOrBuilder() {
      if (customDescriptionBuilder_ != null) {
        return customDescriptionBuilder_.getMessageOrBuilder();
      } else {
        return customDescription_ == null ?
            com.google.protobuf.StringValue.getDefaultInstance() : customDescription_;
      }
    }
    /**
     * <code>.google.protobuf.StringValue custom_description = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> 
        getCustomDescriptionFieldBuilder() {
      // Seeds the field builder from the current value or the default, then nulls the plain field
      // so only one holder remains.
      if (customDescriptionBuilder_ == null) {
        customDescriptionBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>(
                getCustomDescription(),
                getParentForChildren(),
                isClean());
        customDescription_ = null;
      }
      return customDescriptionBuilder_;
    }

    /**
     * Starts as the shared empty list; ensureFieldSynonymsIsMutable must run before any write.
     */
    private com.google.protobuf.LazyStringList fieldSynonyms_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    private void ensureFieldSynonymsIsMutable() {
      // Copies whenever bit 0x1 is clear, which covers the shared EMPTY list, a list adopted by
      // mergeFrom and a list already handed to a built message.
      if (!((bitField0_ & 0x00000001) != 0)) {
        fieldSynonyms_ = new com.google.protobuf.LazyStringArrayList(fieldSynonyms_);
        bitField0_ |= 0x00000001;
      }
    }
    /**
     * <code>repeated string field_synonyms = 4;</code>
     */
    public com.google.protobuf.ProtocolStringList
        getFieldSynonymsList() {
      // Returns a read-only view of the current list, so callers cannot bypass the mutable-bit
      // rule.
      return fieldSynonyms_.getUnmodifiableView();
    }
    /**
     * <code>repeated string field_synonyms = 4;</code>
     */
    public int getFieldSynonymsCount() {
      return fieldSynonyms_.size();
    }
    /**
     * <code>repeated string field_synonyms = 4;</code>
     */
    public String getFieldSynonyms(int index) {
      return fieldSynonyms_.get(index);
    }
    /**
     * <code>repeated string field_synonyms = 4;</code>
     */
    public ByteString
        getFieldSynonymsBytes(int index) {
      return fieldSynonyms_.getByteString(index);
    }
    /**
     * <code>repeated string field_synonyms = 4;</code>
     */
    public Builder setFieldSynonyms(
        int index, String value) {
      // Null is rejected; an index outside the list throws IndexOutOfBoundsException from the
      // list.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureFieldSynonymsIsMutable();
      fieldSynonyms_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string field_synonyms = 4;</code>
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
     * <code>repeated string field_synonyms = 4;</code>
     */
    public Builder addAllFieldSynonyms(
        Iterable<String> values) {
      ensureFieldSynonymsIsMutable();
      // The protobuf helper throws NullPointerException on a null element, so a null inside values
      // fails the call.
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, fieldSynonyms_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string field_synonyms = 4;</code>
     */
    public Builder clearFieldSynonyms() {
      // Goes back to the shared EMPTY list and clears bit 0x1, so the next add copies instead of
      // writing into it.
      fieldSynonyms_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string field_synonyms = 4;</code>
     */
    public Builder addFieldSynonymsBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // The bytes must be valid UTF-8 because the field is declared string; they are stored
  // unconverted.
  checkByteStringIsUtf8(value);
      ensureFieldSynonymsIsMutable();
      fieldSynonyms_.add(value);
      onChanged();
      return this;
    }

    /**
     * Starts as the shared empty list; writes need ensureValueSynonymsIsMutable first, or must go
     * through the field builder when one exists.
     */
    private List<ValueSynonym> valueSynonyms_ = java.util.Collections.emptyList();
    private void ensureValueSynonymsIsMutable() {
      // Copies whenever bit 0x2 is clear, so shared and already-built lists are never changed.
      if (!((bitField0_ & 0x00000002) != 0)) {
        valueSynonyms_ = new ArrayList<ValueSynonym>(valueSynonyms_);
        bitField0_ |= 0x00000002;
       }
    }

    /**
     * When non-null this owns the ValueSynonym list and valueSynonyms_ is null; each list method
     * below branches on it.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        ValueSynonym, ValueSynonym.Builder, ValueSynonymOrBuilder> valueSynonymsBuilder_;

    /**
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
     */
    public List<ValueSynonym> getValueSynonymsList() {
      if (valueSynonymsBuilder_ == null) {
        // Wrapped read-only so callers cannot change the list without the mutable-bit check.
        return java.util.Collections.unmodifiableList(valueSynonyms_);
      } else {
        return valueSynonymsBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
     */
    public int getValueSynonymsCount() {
      if (valueSynonymsBuilder_ == null) {
        return valueSynonyms_.size();
      } else {
        return valueSynonymsBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
     */
    public ValueSynonym getValueSynonyms(int index) {
      if (valueSynonymsBuilder_ == null) {
        return valueSynonyms_.get(index);
      } else {
        return valueSynonymsBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
     */
    public Builder setValueSynonyms(
        int index, ValueSynonym value) {
      if (valueSynonymsBuilder_ == null) {
        // Null is rejected on the plain path; an out-of-range index throws from the list.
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
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
     */
    public Builder setValueSynonyms(
        int index, ValueSynonym.Builder builderForValue) {
      if (valueSynonymsBuilder_ == null) {
        ensureValueSynonymsIsMutable();
        // build() snapshots the given builder, so later edits to it are not seen here.
        valueSynonyms_.set(index, builderForValue.build());
        onChanged();
      } else {
        valueSynonymsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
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
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
     */
    public Builder addValueSynonyms(
        int index, ValueSynonym value) {
      if (valueSynonymsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureValueSynonymsIsMutable();
        // Inserts at index and shifts later elements right; index may equal the current size to
        // append.
        valueSynonyms_.add(index, value);
        onChanged();
      } else {
        valueSynonymsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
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
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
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
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
     */
    public Builder addAllValueSynonyms(
        Iterable<? extends ValueSynonym> values) {
      if (valueSynonymsBuilder_ == null) {
        ensureValueSynonymsIsMutable();
        // Null elements make the protobuf helper throw NullPointerException.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, valueSynonyms_);
        onChanged();
      } else {
        valueSynonymsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
     */
    public Builder clearValueSynonyms() {
      if (valueSynonymsBuilder_ == null) {
        // Resets to the shared empty list and clears bit 0x2 so the next add copies first.
        valueSynonyms_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        valueSynonymsBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
     */
    public Builder removeValueSynonyms(int index) {
      if (valueSynonymsBuilder_ == null) {
        ensureValueSynonymsIsMutable();
        // Removes the element and shifts later ones left; an out-of-range index throws.
        valueSynonyms_.remove(index);
        onChanged();
      } else {
        valueSynonymsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
     */
    public ValueSynonym.Builder getValueSynonymsBuilder(
        int index) {
      // Switches the list to field-builder mode; edits on the returned element builder show up in
      // the next build.
      return getValueSynonymsFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
     */
    public ValueSynonymOrBuilder getValueSynonymsOrBuilder(
        int index) {
      if (valueSynonymsBuilder_ == null) {
        return valueSynonyms_.get(index);  } else {
        return valueSynonymsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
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
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
     */
    public ValueSynonym.Builder addValueSynonymsBuilder() {
      // Appends a default ValueSynonym and returns its builder for in-place editing.
      return getValueSynonymsFieldBuilder().addBuilder(
          ValueSynonym.getDefaultInstance());
    }
    /**
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
     */
    public ValueSynonym.Builder addValueSynonymsBuilder(
        int index) {
      return getValueSynonymsFieldBuilder().addBuilder(
          index, ValueSynonym.getDefaultInstance());
    }
    /**
     * <code>repeated .tableau.nlp.lens.publicrest.v1.ValueSynonym value_synonyms = 5;</code>
     */
    public List<ValueSynonym.Builder>
         getValueSynonymsBuilderList() {
      // Returns element builders for the whole list, switching to field-builder mode first.
      return getValueSynonymsFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        ValueSynonym, ValueSynonym.Builder, ValueSynonymOrBuilder>
        getValueSynonymsFieldBuilder() {
      // Passes the current list and whether this builder owns it (bit 0x2), so the field builder
      // knows whether it must copy before writing; the plain list is then nulled so the field
      // builder is its sole holder.
      if (valueSynonymsBuilder_ == null) {
        valueSynonymsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            ValueSynonym, ValueSynonym.Builder, ValueSynonymOrBuilder>(
                valueSynonyms_,
                ((bitField0_ & 0x00000002) != 0),
                getParentForChildren(),
                isClean());
        valueSynonyms_ = null;
      }
      return valueSynonymsBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Both unknown-field overrides only delegate, narrowing the return type for chaining.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  private static final FieldDetail DEFAULT_INSTANCE;
  static {
    // Built by the no-argument constructor, so it carries every default; newBuilder, toBuilder and
    // mergeFrom compare against it by identity.
    DEFAULT_INSTANCE = new FieldDetail();
  }

  public static FieldDetail getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<FieldDetail>
      PARSER = new com.google.protobuf.AbstractParser<FieldDetail>() {
    @Override
    public FieldDetail parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new FieldDetail(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<FieldDetail> parser() {
    // The same PARSER instance is shared by every static parse method.
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<FieldDetail> getParserForType() {
    return PARSER;
  }

  @Override
  public FieldDetail getDefaultInstanceForType() {
    // Returns the single shared default instance, whose getters give empty values.
    return DEFAULT_INSTANCE;
  }

}
