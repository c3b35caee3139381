/*
 * Defines an immutable message that holds a string mark id as field 1 and an ordered list of
 * MarkValue messages as field 2, along with a mutable Builder that assembles it. A message is made
 * either by setting fields on a Builder and calling build, or through PARSER, which runs the
 * stream-reading constructor until the end of input. The id is stored as either a String or a
 * UTF-8 ByteString, and each accessor converts it lazily and caches the converted form.
 * Serialization writes field 1 only when it is non-empty, then each list element, then any unknown
 * fields kept from parsing. Size and hash are computed once and cached.
 */
package com.vallalor.recommendations.datamonitoring.signaldetector.v1;

import com.google.protobuf.AbstractParser;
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

/**
 * Protobuf type {@code tableau.recommendations.datamonitoring.signaldetector.v1.MarkData}
 */
public  final class MarkData extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.recommendations.datamonitoring.signaldetector.v1.MarkData)
    MarkDataOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use MarkData.newBuilder() to construct.
  private MarkData(GeneratedMessageV3.Builder<?> builder) {
    // Fields are not copied here; buildPartial assigns markId_ and markValues_ on the new instance
    // right after this constructor returns.
    super(builder);
  }
  private MarkData() {
    // These defaults, an empty id and a shared immutable empty list, are what DEFAULT_INSTANCE
    // holds and what the parsing constructor starts from.
    markId_ = "";
    markValues_ = java.util.Collections.emptyList();
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Returns a fresh empty message, distinct from DEFAULT_INSTANCE.
    return new MarkData();
  }

  @java.lang.Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private MarkData(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry is required even though this message reads no extensions, because it is passed
    // on to nested MarkValue parsing and to parseUnknownField.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x1 records whether this parse has already replaced the shared empty list with its own
    // ArrayList. The first field-2 element allocates the list, and the finally block then knows to
    // freeze it.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag combines the field number and the wire type as (number << 3) | type, so 10 is
        // field 1 and 18 is field 2, both length-delimited. readTag returns 0 at the end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // Invalid UTF-8 makes this throw. If field 1 appears more than once, each occurrence
            // overwrites the last, so the final one wins.
            java.lang.String s = input.readStringRequireUtf8();

            markId_ = s;
            break;
          }
          case 18: {
            // Elements are appended in wire order, and repeated occurrences of field 2 accumulate
            // into one list.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              markValues_ = new java.util.ArrayList<MarkValue>();
              mutable_bitField0_ |= 0x00000001;
            }
            markValues_.add(
                input.readMessage(MarkValue.parser(), extensionRegistry));
            break;
          }
          default: {
            // Unrecognised tags are stored in unknownFields so that writeTo emits them again. A
            // false return, as for an end-group tag, stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets callers such as Builder.mergeFrom keep the fields
      // that were read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other I/O failure is wrapped so that the constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs on failure too, so even a partial message ends with an unmodifiable list and a
      // built unknown-field set.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        markValues_ = java.util.Collections.unmodifiableList(markValues_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_MarkData_descriptor;
  }

  @java.lang.Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Reflection-based field access goes through this table; the ensure call readies the shared
    // table for this class and its Builder.
    return SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_MarkData_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            MarkData.class, MarkData.Builder.class);
  }

  public static final int MARK_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString, and the two getters swap it for the form they return.
   * It is volatile so that the cached swap made by one thread is seen whole by others.
   */
  private volatile Object markId_;
  /**
   * <pre>
   * ID of Mark Data.
   * </pre>
   *
   * <code>string mark_id = 1;</code>
   * @return The markId.
   */
  @java.lang.Override
  public java.lang.String getMarkId() {
    // If the field holds bytes, for example after getMarkIdBytes ran, they are decoded once and
    // the String replaces them. Alternating calls between the two getters therefore convert back
    // and forth.
    Object ref = markId_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      markId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * ID of Mark Data.
   * </pre>
   *
   * <code>string mark_id = 1;</code>
   * @return The bytes for markId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getMarkIdBytes() {
    // Encodes the String to UTF-8 and caches the bytes. writeTo and getSerializedSize call this to
    // test for emptiness, so after serialization the field usually holds bytes.
    Object ref = markId_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      markId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int MARK_VALUES_FIELD_NUMBER = 2;
  /**
   * After parsing or buildPartial this holds an unmodifiable list, or the shared empty list, and
   * the getters hand it out without copying.
   */
  private java.util.List<MarkValue> markValues_;
  /**
   * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
   */
  @java.lang.Override
  public java.util.List<MarkValue> getMarkValuesList() {
    return markValues_;
  }
  /**
   * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
   */
  @java.lang.Override
  public java.util.List<? extends MarkValueOrBuilder>
      getMarkValuesOrBuilderList() {
    return markValues_;
  }
  /**
   * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
   */
  @java.lang.Override
  public int getMarkValuesCount() {
    return markValues_.size();
  }
  /**
   * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
   */
  @java.lang.Override
  public MarkValue getMarkValues(int index) {
    // An index outside 0 to count-1 throws IndexOutOfBoundsException from the list.
    return markValues_.get(index);
  }
  /**
   * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
   */
  @java.lang.Override
  public MarkValueOrBuilder getMarkValuesOrBuilder(
      int index) {
    return markValues_.get(index);
  }

  /**
   * A value of -1 means not yet computed, 1 means true and 0 means false.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields to check, so the result is always true and is cached as 1.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // An empty id is omitted from the output, so a reader sees it as the default.
    if (!getMarkIdBytes().isEmpty()) {
      // markId_ is passed as it is stored; writeString handles either a String or a ByteString.
      GeneratedMessageV3.writeString(output, 1, markId_);
    }
    // Each element is written as its own length-delimited field 2 in list order, and an empty list
    // writes nothing.
    for (int i = 0; i < markValues_.size(); i++) {
      output.writeMessage(2, markValues_.get(i));
    }
    // Unknown fields go last, after the known ones.
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // Any value other than -1 is a result cached by an earlier call. It stays valid because the
    // message does not change after it is built.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // The fields counted here must match exactly what writeTo emits, or the length prefixes
    // written for this message would be wrong.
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

  @java.lang.Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof MarkData)) {
      // An object of any other type goes to the base class comparison.
      return super.equals(obj);
    }
    MarkData other = (MarkData) obj;

    // The decoded strings are compared, so a String form and a ByteString form of the same id are
    // equal.
    if (!getMarkId()
        .equals(other.getMarkId())) return false;
    if (!getMarkValuesList()
        .equals(other.getMarkValuesList())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // Zero means not yet computed, so a hash that really comes out as 0 is recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The hash starts at 41, is folded with the descriptor hash times 19, then with each field
    // number times 37 and its value times 53. The list is mixed in only when it is non-empty.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + MARK_ID_FIELD_NUMBER;
    hash = (53 * hash) + getMarkId().hashCode();
    if (getMarkValuesCount() > 0) {
      hash = (37 * hash) + MARK_VALUES_FIELD_NUMBER;
      hash = (53 * hash) + getMarkValuesList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static MarkData parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload hands off to PARSER and so ends in the stream-reading constructor.
    // The byte-array, ByteString and ByteBuffer forms throw InvalidProtocolBufferException, while
    // the stream forms declare IOException.
    return PARSER.parseFrom(data);
  }
  public static MarkData parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MarkData parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MarkData parseFrom(
      com.google.protobuf.ByteString data,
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
  public static MarkData parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MarkData parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static MarkData parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // A varint length prefix is read first and then exactly that many bytes are parsed. This
    // returns null when the stream is already at its end.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static MarkData parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static MarkData parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MarkData parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder on the default instance yields an empty Builder without merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(MarkData prototype) {
    // Starts from an empty builder and merges the prototype, so only its non-empty id and any list
    // elements are taken over.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The identity check skips a merge of the empty default, which would change nothing.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder created with a parent reports its changes to the parent, which is how nested
    // builders keep their enclosing builder up to date.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.recommendations.datamonitoring.signaldetector.v1.MarkData}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.recommendations.datamonitoring.signaldetector.v1.MarkData)
      MarkDataOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_MarkData_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_MarkData_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MarkData.class, MarkData.Builder.class);
    }

    // Construct using com.vallalor.recommendations.datamonitoring.signaldetector.v1.MarkData.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When this flag is set, the list goes straight into RepeatedFieldBuilderV3 mode instead of
      // starting as a plain list.
      if (MarkData.alwaysUseFieldBuilders) {
        getMarkValuesFieldBuilder();
      }
    }
    @java.lang.Override
    public Builder clear() {
      super.clear();
      markId_ = "";

      // In plain-list mode the list goes back to the shared empty list with the ownership bit
      // cleared. In field-builder mode that builder is emptied and kept.
      if (markValuesBuilder_ == null) {
        markValues_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        markValuesBuilder_.clear();
      }
      return this;
    }

    @java.lang.Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_MarkData_descriptor;
    }

    @java.lang.Override
    public MarkData getDefaultInstanceForType() {
      return MarkData.getDefaultInstance();
    }

    @java.lang.Override
    public MarkData build() {
      MarkData result = buildPartial();
      // isInitialized always returns true for this message, so build never throws here.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public MarkData buildPartial() {
      MarkData result = new MarkData(this);
      int from_bitField0_ = bitField0_;
      result.markId_ = markId_;
      if (markValuesBuilder_ == null) {
        // If the builder owns a mutable ArrayList, it is frozen and the bit is cleared so that the
        // message and the builder share it safely. For example, add A and build, giving a message
        // with [A]; adding B afterwards copies the list first, so that message still holds [A].
        if (((bitField0_ & 0x00000001) != 0)) {
          markValues_ = java.util.Collections.unmodifiableList(markValues_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.markValues_ = markValues_;
      } else {
        // In field-builder mode the nested builder produces the list, including any edits made
        // through the builders it handed out.
        result.markValues_ = markValuesBuilder_.build();
      }
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      // The reflective overrides here only narrow the return type to Builder and otherwise defer
      // to the base class.
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(Message other) {
      // A MarkData takes the typed merge below. Any other message falls back to the field-by-field
      // reflective merge of the base class.
      if (other instanceof MarkData) {
        return mergeFrom((MarkData)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(MarkData other) {
      // The default instance is matched by reference; merging it would change nothing.
      if (other == MarkData.getDefaultInstance()) return this;
      // Only a non-empty id overwrites the current one. With "a" already set, merging "" leaves
      // "a" while merging "b" gives "b".
      if (!other.getMarkId().isEmpty()) {
        // The raw field is copied, so it keeps whichever String or ByteString form the other
        // message holds.
        markId_ = other.markId_;
        onChanged();
      }
      if (markValuesBuilder_ == null) {
        if (!other.markValues_.isEmpty()) {
          // If this list is empty, the other message's immutable list is shared without copying
          // and the bit is cleared, so the first later edit copies it. Otherwise the elements are
          // appended, for example [A] merged with [B, C] gives [A, B, C].
          if (markValues_.isEmpty()) {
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
          // An empty field builder is discarded and the other list is adopted directly. A field
          // builder is only recreated at once if the always-use flag demands it.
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
      // Unknown fields from the other message are merged in as well, so they survive into the
      // built result.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // No field of this message is required, so a builder is always ready to build.
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      MarkData parsedMessage = null;
      try {
        // On a parse error the partial message is taken from the exception. The finally block
        // merges it before the exception propagates, so fields read before the failure end up in
        // this builder.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (MarkData) e.getUnfinishedMessage();
        // If the failure came from an underlying IOException, that original exception is rethrown
        // in place of the wrapper.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 set means markValues_ is an ArrayList owned by this builder and may be changed in
     * place. Clear means the list may be shared or immutable and must be copied first.
     */
    private int bitField0_;

    /**
     * Like the message field, this holds either a String or a ByteString, and the getters convert
     * it and cache the result.
     */
    private Object markId_ = "";
    /**
     * <pre>
     * ID of Mark Data.
     * </pre>
     *
     * <code>string mark_id = 1;</code>
     * @return The markId.
     */
    public java.lang.String getMarkId() {
      Object ref = markId_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        markId_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <pre>
     * ID of Mark Data.
     * </pre>
     *
     * <code>string mark_id = 1;</code>
     * @return The bytes for markId.
     */
    public com.google.protobuf.ByteString
        getMarkIdBytes() {
      Object ref = markId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        markId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <pre>
     * ID of Mark Data.
     * </pre>
     *
     * <code>string mark_id = 1;</code>
     * @param value The markId to set.
     * @return This builder for chaining.
     */
    public Builder setMarkId(
        java.lang.String value) {
      // A null id is rejected. An empty id is allowed and is treated as absent when the message is
      // written.
      if (value == null) {
    throw new NullPointerException();
  }
  
      markId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * ID of Mark Data.
     * </pre>
     *
     * <code>string mark_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearMarkId() {
      
      // Resets the id to the default instance's value, which writeTo then leaves out.
      markId_ = getDefaultInstance().getMarkId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * ID of Mark Data.
     * </pre>
     *
     * <code>string mark_id = 1;</code>
     * @param value The bytes for markId to set.
     * @return This builder for chaining.
     */
    public Builder setMarkIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here, so getMarkId can always decode what is
  // stored.
  checkByteStringIsUtf8(value);
      
      markId_ = value;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared immutable empty list with the ownership bit clear.
     */
    private java.util.List<MarkValue> markValues_ =
      java.util.Collections.emptyList();
    private void ensureMarkValuesIsMutable() {
      // Copy-on-write: the first change copies the current elements into a private ArrayList and
      // sets the bit, and later calls do nothing while the bit stays set.
      if (!((bitField0_ & 0x00000001) != 0)) {
        markValues_ = new java.util.ArrayList<MarkValue>(markValues_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Once this exists it owns the elements and markValues_ is null. Every list method branches on
     * whether it has been created.
     */
    private RepeatedFieldBuilderV3<
        MarkValue, MarkValue.Builder, MarkValueOrBuilder> markValuesBuilder_;

    /**
     * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
     */
    public java.util.List<MarkValue> getMarkValuesList() {
      if (markValuesBuilder_ == null) {
        // Returns a read-only view, so callers cannot skip the copy-on-write check. If the bit is
        // set, later edits to this builder show through the view.
        return java.util.Collections.unmodifiableList(markValues_);
      } else {
        return markValuesBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
     */
    public int getMarkValuesCount() {
      if (markValuesBuilder_ == null) {
        return markValues_.size();
      } else {
        return markValuesBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
     */
    public MarkValue getMarkValues(int index) {
      if (markValuesBuilder_ == null) {
        return markValues_.get(index);
      } else {
        return markValuesBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
     */
    public Builder setMarkValues(
        int index, MarkValue value) {
      if (markValuesBuilder_ == null) {
        // In plain-list mode a null is rejected here, before the list is copied or changed.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMarkValuesIsMutable();
        // An index outside the current range throws IndexOutOfBoundsException, after the list may
        // already have been copied.
        markValues_.set(index, value);
        onChanged();
      } else {
        markValuesBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
     */
    public Builder setMarkValues(
        int index, MarkValue.Builder builderForValue) {
      if (markValuesBuilder_ == null) {
        ensureMarkValuesIsMutable();
        // The builder's current state is built and stored, so later edits to builderForValue do
        // not change the stored element.
        markValues_.set(index, builderForValue.build());
        onChanged();
      } else {
        markValuesBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
     */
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
    /**
     * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
     */
    public Builder addMarkValues(
        int index, MarkValue value) {
      if (markValuesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMarkValuesIsMutable();
        markValues_.add(index, value);
        onChanged();
      } else {
        markValuesBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
     */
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
    /**
     * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
     */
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
    /**
     * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
     */
    public Builder addAllMarkValues(
        Iterable<? extends MarkValue> values) {
      if (markValuesBuilder_ == null) {
        ensureMarkValuesIsMutable();
        // All elements of the iterable are appended in iteration order to the now-owned list.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, markValues_);
        onChanged();
      } else {
        markValuesBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
     */
    public Builder clearMarkValues() {
      if (markValuesBuilder_ == null) {
        // Swapping in the shared empty list and clearing the bit avoids clearing a list that may
        // be shared with a built message.
        markValues_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        markValuesBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
     */
    public Builder removeMarkValues(int index) {
      if (markValuesBuilder_ == null) {
        ensureMarkValuesIsMutable();
        // Removing an element shifts all later ones down by one index.
        markValues_.remove(index);
        onChanged();
      } else {
        markValuesBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
     */
    public MarkValue.Builder getMarkValuesBuilder(
        int index) {
      // Calling this switches the builder to field-builder mode for good. Edits to the returned
      // builder appear in later builds.
      return getMarkValuesFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
     */
    public MarkValueOrBuilder getMarkValuesOrBuilder(
        int index) {
      if (markValuesBuilder_ == null) {
        return markValues_.get(index);  } else {
        return markValuesBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
     */
    public java.util.List<? extends MarkValueOrBuilder> 
         getMarkValuesOrBuilderList() {
      if (markValuesBuilder_ != null) {
        return markValuesBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(markValues_);
      }
    }
    /**
     * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
     */
    public MarkValue.Builder addMarkValuesBuilder() {
      // Appends a default MarkValue and returns its builder so that it can be filled in place.
      return getMarkValuesFieldBuilder().addBuilder(
          MarkValue.getDefaultInstance());
    }
    /**
     * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
     */
    public MarkValue.Builder addMarkValuesBuilder(
        int index) {
      return getMarkValuesFieldBuilder().addBuilder(
          index, MarkValue.getDefaultInstance());
    }
    /**
     * <code>repeated .tableau.recommendations.datamonitoring.signaldetector.v1.MarkValue mark_values = 2;</code>
     */
    public java.util.List<MarkValue.Builder> 
         getMarkValuesBuilderList() {
      return getMarkValuesFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        MarkValue, MarkValue.Builder, MarkValueOrBuilder> 
        getMarkValuesFieldBuilder() {
      if (markValuesBuilder_ == null) {
        // The current list and the ownership bit are handed over, so the field builder knows
        // whether it may change that list in place. The parent receives change notifications, and
        // isClean tells it the builder's state.
        markValuesBuilder_ = new RepeatedFieldBuilderV3<
            MarkValue, MarkValue.Builder, MarkValueOrBuilder>(
                markValues_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        // Clearing the plain list leaves only one live store for the elements.
        markValues_ = null;
      }
      return markValuesBuilder_;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Only narrows the return type; unknown fields are kept by the base builder.
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.recommendations.datamonitoring.signaldetector.v1.MarkData)
  }

  // @@protoc_insertion_point(class_scope:tableau.recommendations.datamonitoring.signaldetector.v1.MarkData)
  private static final MarkData DEFAULT_INSTANCE;
  static {
    // The shared empty message returned by getDefaultInstance, newBuilder and
    // getDefaultInstanceForType.
    DEFAULT_INSTANCE = new MarkData();
  }

  public static MarkData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<MarkData>
      PARSER = new AbstractParser<MarkData>() {
    @java.lang.Override
    public MarkData parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Parsing always builds a new message through the stream constructor, which has no required
      // fields to check.
      return new MarkData(input, extensionRegistry);
    }
  };

  public static Parser<MarkData> parser() {
    // Nested messages that contain MarkData use this parser the same way this class uses
    // MarkValue.parser.
    return PARSER;
  }

  @java.lang.Override
  public Parser<MarkData> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public MarkData getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
