/*
 * Holds an immutable protobuf message made of a UTF-8 mark id (field 1), a repeated list of
 * MarkValue messages (field 2) and any unknown fields kept from parsing. Instances come from two
 * sources: the streaming constructor, which PARSER and every static parseFrom overload reach, or
 * the nested Builder, whose buildPartial hands its id and list to a new instance. The id is stored
 * as either a String or a ByteString and converted lazily on access. The list is frozen before the
 * message is exposed. Serialized size and hash code are memoized in fields inherited from the
 * protobuf base class, which works because an instance does not change after construction.
 */
package com.vallalor.recommendations.datamonitoring.signaldetector.v2;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MarkData extends GeneratedMessageV3 implements
    MarkDataOrBuilder {

  private static final long serialVersionUID = 0L;

  // Use MarkData.newBuilder() to construct.
  private MarkData(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets the defaults that a missing field keeps: an empty id and the shared immutable empty list.
   * DEFAULT_INSTANCE and the parsing constructor both start from here.
   */
  private MarkData() {
    markId_ = "";
    markValues_ = Collections.emptyList();
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(UnusedPrivateParameter unused) {
    return new MarkData();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Reads tag after tag until the input ends, filling markId_ and markValues_. On failure, the
   * exception carries the partly filled message so Builder.mergeFrom can still merge what was
   * read.
   */
  private MarkData(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0 records that markValues_ has been replaced by a private ArrayList. The first field-2
    // record allocates that list, later records append to it, and the finally block freezes it.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // 10 is (1 << 3) | 2, field 1 with the length-delimited wire type. readStringRequireUtf8
          // rejects bytes that are not valid UTF-8, and if the field appears twice the last value
          // wins.
          case 10: {
            String s = input.readStringRequireUtf8();

            markId_ = s;
            break;
          }
          // 18 is (2 << 3) | 2, field 2 as a length-delimited message. Each occurrence appends one
          // MarkValue, so the list keeps the order of the input.
          case 18: {
            // The list installed by this() is immutable, so it is replaced exactly once before the
            // first add.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              markValues_ = new ArrayList<MarkValue>();
              mutable_bitField0_ |= 0x00000001;
            }
            markValues_.add(
                input.readMessage(MarkValue.parser(), extensionRegistry));
            break;
          }
          default: {
            // Unrecognised fields are stored in unknownFields so that writeTo emits them again. A
            // false return, such as at an end-group tag, stops the loop.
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
      // Any other I/O error is wrapped so callers see only InvalidProtocolBufferException, still
      // carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partial message exposes an unmodifiable
      // list and built unknown fields.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        markValues_ = Collections.unmodifiableList(markValues_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_MarkData_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The accessor table is bound to MarkData and Builder on first use and backs reflective field
    // access in the base classes.
    return SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_MarkData_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            MarkData.class, MarkData.Builder.class);
  }

  public static final int MARK_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString of the same text, and the two getters swap in whichever
   * form they last produced. The field is volatile so the swapped reference is published. A race
   * between threads only repeats a conversion.
   */
  private volatile Object markId_;

  @Override
  public String getMarkId() {
    // A ByteString left by parsing is decoded once and the String is cached for later calls.
    Object ref = markId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      markId_ = s;
      return s;
    }
  }

  @Override
  public ByteString
      getMarkIdBytes() {
    // Encodes the String once and caches the bytes. writeTo and getSerializedSize call this first,
    // so serialization reuses the cached encoding.
    Object ref = markId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      markId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int MARK_VALUES_FIELD_NUMBER = 2;
  /**
   * After construction this is the shared empty list, the unmodifiable list from parsing, or the
   * list handed over by Builder.buildPartial.
   */
  private List<MarkValue> markValues_;

  @Override
  public List<MarkValue> getMarkValuesList() {
    // Returns the stored list without copying it.
    return markValues_;
  }

  @Override
  public List<? extends MarkValueOrBuilder>
      getMarkValuesOrBuilderList() {
    // The same list under a wider element type, which the language allows because MarkValue is a
    // subtype of MarkValueOrBuilder.
    return markValues_;
  }

  @Override
  public int getMarkValuesCount() {
    return markValues_.size();
  }

  @Override
  public MarkValue getMarkValues(int index) {
    // An index outside 0 to count minus 1 throws IndexOutOfBoundsException from the list.
    return markValues_.get(index);
  }

  @Override
  public MarkValueOrBuilder getMarkValuesOrBuilder(
      int index) {
    return markValues_.get(index);
  }

  /**
   * -1 means not yet checked and 1 means initialized. Nothing here sets 0, so isInitialized always
   * returns true once it has run.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // An empty id is not written at all, so an empty id and an absent id read back the same.
    if (!getMarkIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, markId_);
    }
    // Each element is written as its own field-2 record in list order, matching the
    // append-per-record loop in the parsing constructor.
    for (int i = 0; i < markValues_.size(); i++) {
      output.writeMessage(2, markValues_.get(i));
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first computation.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // Uses the same conditions as writeTo so that the size computed equals the bytes written.
    if (!getMarkIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, markId_);
    }
    for (int i = 0; i < markValues_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, markValues_.get(i));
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
    if (!(obj instanceof MarkData)) {
      // Objects of any other type are left to the base class comparison.
      return super.equals(obj);
    }
    MarkData other = (MarkData) obj;

    // Compares decoded strings, so it does not matter whether each side holds a String or a
    // ByteString.
    if (!getMarkId()
        .equals(other.getMarkId())) {
      return false;
    }
    if (!getMarkValuesList()
        .equals(other.getMarkValuesList())) {
      return false;
    }
    if (!unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks the hash as not yet computed. A hash that happens to come out as 0 is therefore
    // recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + MARK_ID_FIELD_NUMBER;
    hash = (53 * hash) + getMarkId().hashCode();
    // An empty list adds nothing, mirroring writeTo. Equal messages hash equally because the same
    // id, list and unknown fields feed both equals and hashCode.
    if (getMarkValuesCount() > 0) {
      hash = (37 * hash) + MARK_VALUES_FIELD_NUMBER;
      hash = (53 * hash) + getMarkValuesList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every overload goes through PARSER, so malformed input raises InvalidProtocolBufferException.
   */
  public static MarkData parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MarkData parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MarkData parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MarkData parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MarkData parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MarkData parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * parseWithIOException rethrows the stream's own IOException rather than the protobuf wrapper
   * around it.
   */
  public static MarkData parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static MarkData parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix before the message, so several messages can follow each other in
   * one stream. It returns null if the stream is already at its end.
   */
  public static MarkData parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static MarkData parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static MarkData parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static MarkData parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Calling toBuilder on the default instance yields a fresh Builder with nothing merged in.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(MarkData prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // A non-default message is merged into a fresh Builder. The empty builder adopts this
    // message's list by reference and copies it only when first edited.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent receives change notifications when this builder is nested inside another builder.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Keeps the value list in one of two modes: the plain markValues_ list, or markValuesBuilder_
   * once that exists. Creating the field builder nulls markValues_, and every list method then
   * takes the builder branch.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MarkDataOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_MarkData_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_MarkData_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MarkData.class, MarkData.Builder.class);
    }

    // Construct using com.vallalor.recommendations.datamonitoring.signaldetector.v2.MarkData.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When the base class flag is set, the field builder is created at once, so this builder
      // uses the builder branch from the start.
      if (MarkData.alwaysUseFieldBuilders) {
        getMarkValuesFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      markId_ = "";

      // Restores the shared empty list and clears bit 0, so the next edit allocates a private
      // copy.
      if (markValuesBuilder_ == null) {
        markValues_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        markValuesBuilder_.clear();
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_MarkData_descriptor;
    }

    @Override
    public MarkData getDefaultInstanceForType() {
      return MarkData.getDefaultInstance();
    }

    @Override
    public MarkData build() {
      MarkData result = buildPartial();
      // The check cannot fail, because MarkData.isInitialized always returns true, so build
      // returns the same result as buildPartial.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public MarkData buildPartial() {
      MarkData result = new MarkData(this);
      int from_bitField0_ = bitField0_;
      result.markId_ = markId_;
      if (markValuesBuilder_ == null) {
        // If the builder owns a mutable copy, that copy is wrapped as unmodifiable and bit 0 is
        // cleared. A later edit on this builder then copies again instead of changing the built
        // message's list.
        if (((bitField0_ & 0x00000001) != 0)) {
          markValues_ = Collections.unmodifiableList(markValues_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.markValues_ = markValues_;
      } else {
        // The field builder produces its own immutable list of built values.
        result.markValues_ = markValuesBuilder_.build();
      }
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return (Builder) super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return (Builder) super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return (Builder) super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return (Builder) super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // MarkData values take the typed merge below. Any other message goes to the reflective merge
      // in the base class.
      if (other instanceof MarkData) {
        return mergeFrom((MarkData)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(MarkData other) {
      // Merging the default instance changes nothing.
      if (other == MarkData.getDefaultInstance()) return this;
      // Only a non-empty id overwrites, so a merge never clears the id. For example, a builder
      // holding "a" merged with an empty id keeps "a".
      if (!other.getMarkId().isEmpty()) {
        markId_ = other.markId_;
        onChanged();
      }
      if (markValuesBuilder_ == null) {
        // Values are appended rather than replaced. A builder holding [x] merged with [y, z] ends
        // with [x, y, z].
        if (!other.markValues_.isEmpty()) {
          if (markValues_.isEmpty()) {
            // An empty builder adopts the other list by reference and clears bit 0, so the first
            // edit copies it instead of changing the other message.
            markValues_ = other.markValues_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureMarkValuesIsMutable();
            markValues_.addAll(other.markValues_);
          }
          onChanged();
        }
      } else {
        if (!other.markValues_.isEmpty()) {
          // An empty field builder is discarded so the other list can be adopted by reference as
          // above. It is recreated only when the flag forces it.
          if (markValuesBuilder_.isEmpty()) {
            markValuesBuilder_.dispose();
            markValuesBuilder_ = null;
            markValues_ = other.markValues_;
            bitField0_ = (bitField0_ & ~0x00000001);
            markValuesBuilder_ =
              MarkData.alwaysUseFieldBuilders ?
                 getMarkValuesFieldBuilder() : null;
          } else {
            markValuesBuilder_.addAllMessages(other.markValues_);
          }
        }
      }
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
      // Parses into a separate message and then merges it into this builder.
      MarkData parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, whatever was read is still merged in the finally block.
        // unwrapIOException then rethrows the underlying IOException when there is one.
        parsedMessage = (MarkData) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0 set means markValues_ is a private ArrayList this builder may mutate. Cleared means
     * the list may be shared and must be copied before any change.
     */
    private int bitField0_;

    private Object markId_ = "";

    public String getMarkId() {
      Object ref = markId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        markId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    public ByteString
        getMarkIdBytes() {
      Object ref = markId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        markId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Null is rejected. An empty string is accepted and leaves the id unwritten on serialization.
     */
    public Builder setMarkId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      markId_ = value;
      onChanged();
      return this;
    }

    public Builder clearMarkId() {

      // Restores the default instance's id.
      markId_ = getDefaultInstance().getMarkId();
      onChanged();
      return this;
    }

    public Builder setMarkIdBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Throws IllegalArgumentException for bytes that are not valid UTF-8, so getMarkId can
      // always decode the stored value.
      checkByteStringIsUtf8(value);

      markId_ = value;
      onChanged();
      return this;
    }

    private List<MarkValue> markValues_ = Collections.emptyList();
    /**
     * Copies before writing. After toBuilder on a message with 2 values, the first addMarkValues
     * copies those 2 into a new ArrayList, sets bit 0 and then appends a third, leaving the source
     * message's list unchanged.
     */
    private void ensureMarkValuesIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        markValues_ = new ArrayList<MarkValue>(markValues_);
        bitField0_ |= 0x00000001;
       }
    }

    private RepeatedFieldBuilderV3<
        MarkValue, MarkValue.Builder, MarkValueOrBuilder> markValuesBuilder_;

    public List<MarkValue> getMarkValuesList() {
      if (markValuesBuilder_ == null) {
        // Hands out a read-only view, so callers cannot skip ensureMarkValuesIsMutable.
        return Collections.unmodifiableList(markValues_);
      } else {
        return markValuesBuilder_.getMessageList();
      }
    }

    public int getMarkValuesCount() {
      if (markValuesBuilder_ == null) {
        return markValues_.size();
      } else {
        return markValuesBuilder_.getCount();
      }
    }

    public MarkValue getMarkValues(int index) {
      if (markValuesBuilder_ == null) {
        return markValues_.get(index);
      } else {
        return markValuesBuilder_.getMessage(index);
      }
    }

    public Builder setMarkValues(
        int index, MarkValue value) {
      if (markValuesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMarkValuesIsMutable();
        // The index must already exist, meaning 0 to size minus 1, or the list throws
        // IndexOutOfBoundsException.
        markValues_.set(index, value);
        onChanged();
      } else {
        markValuesBuilder_.setMessage(index, value);
      }
      return this;
    }

    public Builder setMarkValues(
        int index, MarkValue.Builder builderForValue) {
      if (markValuesBuilder_ == null) {
        ensureMarkValuesIsMutable();
        // The given builder is built at call time, so later changes to it are not reflected here.
        markValues_.set(index, builderForValue.build());
        onChanged();
      } else {
        markValuesBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addMarkValues(MarkValue value) {
      if (markValuesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMarkValuesIsMutable();
        markValues_.add(value);
        onChanged();
      } else {
        markValuesBuilder_.addMessage(value);
      }
      return this;
    }

    public Builder addMarkValues(
        int index, MarkValue value) {
      if (markValuesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMarkValuesIsMutable();
        // The index may range from 0 to size, where size appends.
        markValues_.add(index, value);
        onChanged();
      } else {
        markValuesBuilder_.addMessage(index, value);
      }
      return this;
    }

    public Builder addMarkValues(
        MarkValue.Builder builderForValue) {
      if (markValuesBuilder_ == null) {
        ensureMarkValuesIsMutable();
        markValues_.add(builderForValue.build());
        onChanged();
      } else {
        markValuesBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addMarkValues(
        int index, MarkValue.Builder builderForValue) {
      if (markValuesBuilder_ == null) {
        ensureMarkValuesIsMutable();
        markValues_.add(index, builderForValue.build());
        onChanged();
      } else {
        markValuesBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addAllMarkValues(
        Iterable<? extends MarkValue> values) {
      if (markValuesBuilder_ == null) {
        ensureMarkValuesIsMutable();
        // addAll rejects null elements with NullPointerException.
        AbstractMessageLite.Builder.addAll(
            values, markValues_);
        onChanged();
      } else {
        markValuesBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder clearMarkValues() {
      if (markValuesBuilder_ == null) {
        // Drops the values by restoring the shared empty list, with no copy made.
        markValues_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        markValuesBuilder_.clear();
      }
      return this;
    }

    public Builder removeMarkValues(int index) {
      if (markValuesBuilder_ == null) {
        ensureMarkValuesIsMutable();
        markValues_.remove(index);
        onChanged();
      } else {
        markValuesBuilder_.remove(index);
      }
      return this;
    }

    public MarkValue.Builder getMarkValuesBuilder(
        int index) {
      // Switches this builder into field-builder mode for good, so edits through the returned
      // builder change this list.
      return getMarkValuesFieldBuilder().getBuilder(index);
    }

    public MarkValueOrBuilder getMarkValuesOrBuilder(
        int index) {
      if (markValuesBuilder_ == null) {
        return markValues_.get(index);  } else {
        return markValuesBuilder_.getMessageOrBuilder(index);
      }
    }

    public List<? extends MarkValueOrBuilder>
         getMarkValuesOrBuilderList() {
      if (markValuesBuilder_ != null) {
        return markValuesBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(markValues_);
      }
    }

    public MarkValue.Builder addMarkValuesBuilder() {
      // Appends a builder seeded from the default MarkValue. Its content is read when this builder
      // builds.
      return getMarkValuesFieldBuilder().addBuilder(
          MarkValue.getDefaultInstance());
    }

    public MarkValue.Builder addMarkValuesBuilder(
        int index) {
      return getMarkValuesFieldBuilder().addBuilder(
          index, MarkValue.getDefaultInstance());
    }

    public List<MarkValue.Builder>
         getMarkValuesBuilderList() {
      return getMarkValuesFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        MarkValue, MarkValue.Builder, MarkValueOrBuilder>
        getMarkValuesFieldBuilder() {
      // Created once, from the current list and the ownership bit, so the field builder copies a
      // shared list before its first change. markValues_ is then nulled so the plain branch can no
      // longer be used.
      if (markValuesBuilder_ == null) {
        markValuesBuilder_ = new RepeatedFieldBuilderV3<
            MarkValue, MarkValue.Builder, MarkValueOrBuilder>(
                markValues_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        markValues_ = null;
      }
      return markValuesBuilder_;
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
   * Shared empty message behind getDefaultInstance and newBuilder. The typed mergeFrom checks for
   * it by identity.
   */
  private static final MarkData DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new MarkData();
  }

  public static MarkData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<MarkData>
      PARSER = new AbstractParser<MarkData>() {
    @Override
    public MarkData parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new MarkData(input, extensionRegistry);
    }
  };

  public static Parser<MarkData> parser() {
    return PARSER;
  }

  @Override
  public Parser<MarkData> getParserForType() {
    return PARSER;
  }

  @Override
  public MarkData getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
