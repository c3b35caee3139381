/*
 * Holds a reply message with an optional ErrorInfo record and an ordered list of date-format
 * strings. It also provides wire parsing, serialization, equality, hashing and a mutable Builder.
 * Reading goes through PARSER into the stream constructor, which decodes tags until the input
 * ends. Writing goes through writeTo and getSerializedSize, which must agree on field order and
 * byte counts. Built messages do not change; the Builder shares or copies the repeated list
 * lazily, and bit 0 of bitField0_ records whether it owns a private mutable copy. newBuilder,
 * toBuilder and getDefaultInstance all lean on the single DEFAULT_INSTANCE.
 */
package com.vallalor.minerva.protobuf;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code minerva.ExtractDateFormatsResponse}
 */
public final  class ExtractDateFormatsResponse extends
    GeneratedMessageV3 implements
    ExtractDateFormatsResponseOrBuilder {
private static final long serialVersionUID = 0L;
  // Use ExtractDateFormatsResponse.newBuilder() to construct.
  private ExtractDateFormatsResponse(GeneratedMessageV3.Builder<?> builder) {
    // Used only by Builder.buildPartial; the superclass takes its state from the builder, and
    // buildPartial assigns both fields right after.
    super(builder);
  }
  private ExtractDateFormatsResponse() {
    // Starts the list at the shared immutable empty list, so getters never see null even when
    // field 2 never appears on the wire.
    dateFormats_ = LazyStringArrayList.EMPTY;
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Gives the reflective machinery a fresh instance in the same empty state as DEFAULT_INSTANCE.
    return new ExtractDateFormatsResponse();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private ExtractDateFormatsResponse(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-arg constructor first, so a message with no field 2 ends with the empty list
    // rather than null.
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0 records whether a private list has been allocated; the shared empty list from this()
    // cannot be appended to.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input; otherwise a tag is (field number << 3) | wire
        // type.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 (1 << 3 = 8) with wire type 2 (length-delimited). A repeated
          // occurrence is merged into the earlier value instead of replacing it.
          case 10: {
            ErrorInfo.Builder subBuilder = null;
            if (errorInfo_ != null) {
              subBuilder = errorInfo_.toBuilder();
            }
            errorInfo_ = input.readMessage(ErrorInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(errorInfo_);
              errorInfo_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 18 is field 2 (2 << 3 = 16) with wire type 2. Each occurrence appends one string,
          // and invalid UTF-8 makes the read throw. For example, entries "a" then "b" give the
          // list [a, b].
          case 18: {
            String s = input.readStringRequireUtf8();
            // Allocates the private list only on the first element; later elements reuse it.
            if ((mutable_bitField0_ & 0x00000001) == 0) {
              dateFormats_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            dateFormats_.add(s);
            break;
          }
          default: {
            // Unrecognized tags are kept in unknownFields so they are written back out on
            // serialization. A false return, such as on an end-group tag, also stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message, so a caller such as Builder.mergeFrom can still merge
      // what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped into the protobuf exception type, carrying the partial
      // message the same way.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message ends with a read-only list.
      // Only a list allocated above needs wrapping; otherwise it is still the empty list.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        dateFormats_ = dateFormats_.getUnmodifiableView();
      }
      this.unknownFields = unknownFields.build();
      // Closes out parsing; this message defines no extensions of its own.
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Minerva.internal_static_minerva_ExtractDateFormatsResponse_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Minerva.internal_static_minerva_ExtractDateFormatsResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ExtractDateFormatsResponse.class, ExtractDateFormatsResponse.Builder.class);
  }

  /**
   * Field numbers here match the tags in the parsing switch: 1 gives tag 10 and 2 gives tag 18.
   */
  public static final int ERROR_INFO_FIELD_NUMBER = 1;
  /**
   * Null means absent; presence of this message field is tracked by nullness, not by a default
   * value.
   */
  private ErrorInfo errorInfo_;
  /**
   * <code>.minerva.ErrorInfo error_info = 1;</code>
   * @return Whether the errorInfo field is set.
   */
  @Override
  public boolean hasErrorInfo() {
    return errorInfo_ != null;
  }
  /**
   * <code>.minerva.ErrorInfo error_info = 1;</code>
   * @return The errorInfo.
   */
  @Override
  public ErrorInfo getErrorInfo() {
    // Never returns null: an absent field reads as ErrorInfo's default instance, so use
    // hasErrorInfo to tell absent from set-to-default.
    return errorInfo_ == null ? ErrorInfo.getDefaultInstance() : errorInfo_;
  }
  /**
   * <code>.minerva.ErrorInfo error_info = 1;</code>
   */
  @Override
  public ErrorInfoOrBuilder getErrorInfoOrBuilder() {
    // A built message has no nested builder, so the message itself serves as the OrBuilder view.
    return getErrorInfo();
  }

  public static final int DATE_FORMATS_FIELD_NUMBER = 2;
  /**
   * After construction this is either the shared empty list or an unmodifiable view, so the
   * message cannot be changed through it.
   */
  private LazyStringList dateFormats_;
  /**
   * <code>repeated string date_formats = 2;</code>
   * @return A list containing the dateFormats.
   */
  public ProtocolStringList
      getDateFormatsList() {
    // Returned without copying because the list is already read-only.
    return dateFormats_;
  }
  /**
   * <code>repeated string date_formats = 2;</code>
   * @return The count of dateFormats.
   */
  public int getDateFormatsCount() {
    // Zero both when field 2 was absent and when the message was built with no entries; the two
    // cases cannot be told apart.
    return dateFormats_.size();
  }
  /**
   * <code>repeated string date_formats = 2;</code>
   * @param index The index of the element to return.
   * @return The dateFormats at the given index.
   */
  public String getDateFormats(int index) {
    // An index outside 0 to size minus 1 throws IndexOutOfBoundsException, as for any List.
    return dateFormats_.get(index);
  }
  /**
   * <code>repeated string date_formats = 2;</code>
   * @param index The index of the value to return.
   * @return The bytes of the dateFormats at the given index.
   */
  public ByteString
      getDateFormatsBytes(int index) {
    // The lazy list may hold each entry as a String or as UTF-8 bytes and converts on demand, so
    // no re-encoding happens when the entry is already bytes.
    return dateFormats_.getByteString(index);
  }

  /**
   * -1 means not yet checked, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is required, so the check passes on first call and is cached as 1.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields go out in ascending field-number order; an absent error_info writes nothing at all.
    if (errorInfo_ != null) {
      output.writeMessage(1, getErrorInfo());
    }
    for (int i = 0; i < dateFormats_.size(); i++) {
      // getRaw passes the stored form, String or bytes, so no conversion happens just to write.
      GeneratedMessageV3.writeString(output, 2, dateFormats_.getRaw(i));
    }
    // Unknown fields kept from parsing are written last, after the known ones.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // -1 means not yet computed; caching is sound because the message never changes after
    // construction.
    if (size != -1) return size;

    size = 0;
    if (errorInfo_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getErrorInfo());
    }
    {
      int dataSize = 0;
      for (int i = 0; i < dateFormats_.size(); i++) {
        // Each string costs a varint length prefix plus its UTF-8 bytes.
        dataSize += computeStringSizeNoTag(dateFormats_.getRaw(i));
      }
      size += dataSize;
      // Each element also costs one tag byte, because tag 18 is below 128 and fits in one varint
      // byte. Example: ["yyyy-MM-dd", "HH:mm"] gives dataSize (1+10)+(1+5) = 17, plus 2 tag bytes,
      // so 19 bytes.
      size += 1 * getDateFormatsList().size();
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
    if (!(obj instanceof ExtractDateFormatsResponse)) {
      // Objects of another type are handed to the superclass comparison.
      return super.equals(obj);
    }
    ExtractDateFormatsResponse other = (ExtractDateFormatsResponse) obj;

    // Presence is compared before values, so an absent error_info is not equal to one set to the
    // default instance.
    if (hasErrorInfo() != other.hasErrorInfo()) return false;
    if (hasErrorInfo()) {
      if (!getErrorInfo()
          .equals(other.getErrorInfo())) return false;
    }
    // List comparison is element by element and order-sensitive.
    if (!getDateFormatsList()
        .equals(other.getDateFormatsList())) return false;
    // Unknown fields count too, so two messages that differ only in unrecognized data are not
    // equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero marks "not computed"; a hash that really comes out as 0 is just recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor keeps messages of other types with identical field contents from
    // hashing alike.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasErrorInfo()) {
      hash = (37 * hash) + ERROR_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getErrorInfo().hashCode();
    }
    // An empty list adds nothing, consistent with equals treating an empty list like an unset one.
    if (getDateFormatsCount() > 0) {
      hash = (37 * hash) + DATE_FORMATS_FIELD_NUMBER;
      hash = (53 * hash) + getDateFormatsList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ExtractDateFormatsResponse parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // The buffer, ByteString and byte-array overloads all parse through PARSER and report bad
    // input as InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static ExtractDateFormatsResponse parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ExtractDateFormatsResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ExtractDateFormatsResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ExtractDateFormatsResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ExtractDateFormatsResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ExtractDateFormatsResponse parseFrom(InputStream input)
      throws IOException {
    // The stream overloads go through helpers that let a plain IOException from the stream pass
    // through.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ExtractDateFormatsResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static ExtractDateFormatsResponse parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and then exactly that many bytes, so several messages can
    // be read in turn from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ExtractDateFormatsResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ExtractDateFormatsResponse parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ExtractDateFormatsResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public ExtractDateFormatsResponse.Builder newBuilderForType() { return newBuilder(); }
  public static ExtractDateFormatsResponse.Builder newBuilder() {
    // Starting from the empty default instance yields a builder with nothing set.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static ExtractDateFormatsResponse.Builder newBuilder(ExtractDateFormatsResponse prototype) {
    // The prototype's set fields are merged into a fresh empty builder; the prototype itself is
    // not changed.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public ExtractDateFormatsResponse.Builder toBuilder() {
    // Merging the default instance would add nothing, so that case just takes a plain new builder.
    return this == DEFAULT_INSTANCE
        ? new ExtractDateFormatsResponse.Builder() : new ExtractDateFormatsResponse.Builder().mergeFrom(this);
  }

  @Override
  protected ExtractDateFormatsResponse.Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is notified of changes when this message is edited while nested inside another
    // builder.
    ExtractDateFormatsResponse.Builder builder = new ExtractDateFormatsResponse.Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code minerva.ExtractDateFormatsResponse}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<ExtractDateFormatsResponse.Builder> implements
      ExtractDateFormatsResponseOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Minerva.internal_static_minerva_ExtractDateFormatsResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Minerva.internal_static_minerva_ExtractDateFormatsResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ExtractDateFormatsResponse.class, ExtractDateFormatsResponse.Builder.class);
    }

    // Construct using ExtractDateFormatsResponse.newBuilder()
    private Builder() {
      // Every Builder constructor runs this hook, which here forces nothing.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // Nothing is created eagerly even when the flag is on; the nested ErrorInfo builder is still
      // created on first request.
      if (ExtractDateFormatsResponse.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public ExtractDateFormatsResponse.Builder clear() {
      // Resets every field to its unset state and returns the list to the shared empty one.
      super.clear();
      if (errorInfoBuilder_ == null) {
        errorInfo_ = null;
      } else {
        errorInfo_ = null;
        // The nested builder is dropped too, so a later getErrorInfoBuilder starts again from the
        // default value.
        errorInfoBuilder_ = null;
      }
      dateFormats_ = LazyStringArrayList.EMPTY;
      // Clearing bit 0 means the next add copies into a new list rather than writing to the shared
      // empty one.
      bitField0_ = (bitField0_ & ~0x00000001);
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Minerva.internal_static_minerva_ExtractDateFormatsResponse_descriptor;
    }

    @Override
    public ExtractDateFormatsResponse getDefaultInstanceForType() {
      return ExtractDateFormatsResponse.getDefaultInstance();
    }

    @Override
    public ExtractDateFormatsResponse build() {
      ExtractDateFormatsResponse result = buildPartial();
      // This check always passes, because isInitialized returns true and no field is required.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ExtractDateFormatsResponse buildPartial() {
      // Each call makes a new message from the builder's current state; the builder stays usable
      // afterward.
      ExtractDateFormatsResponse result = new ExtractDateFormatsResponse(this);
      int from_bitField0_ = bitField0_;
      if (errorInfoBuilder_ == null) {
        result.errorInfo_ = errorInfo_;
      } else {
        // When the field is held in a nested builder, its current state is built into a message.
        result.errorInfo_ = errorInfoBuilder_.build();
      }
      // The owned list is frozen and bit 0 cleared before handing it over. A later edit on this
      // builder then copies into a new list and cannot change the built message.
      if (((bitField0_ & 0x00000001) != 0)) {
        dateFormats_ = dateFormats_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      // The built message and the builder now share one read-only list until the builder copies
      // it.
      result.dateFormats_ = dateFormats_;
      onBuilt();
      return result;
    }

    @Override
    public ExtractDateFormatsResponse.Builder clone() {
      return super.clone();
    }
    @Override
    public ExtractDateFormatsResponse.Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public ExtractDateFormatsResponse.Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public ExtractDateFormatsResponse.Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public ExtractDateFormatsResponse.Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public ExtractDateFormatsResponse.Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public ExtractDateFormatsResponse.Builder mergeFrom(Message other) {
      // Messages of this exact type take the direct path below; any other Message goes through the
      // superclass's reflective field-by-field merge.
      if (other instanceof ExtractDateFormatsResponse) {
        return mergeFrom((ExtractDateFormatsResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public ExtractDateFormatsResponse.Builder mergeFrom(ExtractDateFormatsResponse other) {
      // The default instance has nothing set, so merging it changes nothing and is skipped.
      if (other == ExtractDateFormatsResponse.getDefaultInstance()) return this;
      if (other.hasErrorInfo()) {
        // A set error_info is merged into the current one, not swapped in.
        mergeErrorInfo(other.getErrorInfo());
      }
      // Entries are appended after the existing ones. Example: this builder holds [a] and other
      // holds [b, c], so the result is [a, b, c].
      if (!other.dateFormats_.isEmpty()) {
        if (dateFormats_.isEmpty()) {
          // When this list is empty, it shares the other message's read-only list instead of
          // copying. Bit 0 stays clear, so a later edit copies first.
          dateFormats_ = other.dateFormats_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureDateFormatsIsMutable();
          dateFormats_.addAll(other.dateFormats_);
        }
        onChanged();
      }
      // Unknown fields from the other message are merged into this builder's own.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so a builder always counts as initialized.
      return true;
    }

    @Override
    public ExtractDateFormatsResponse.Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      ExtractDateFormatsResponse parsedMessage = null;
      try {
        // Parses a whole message first and then merges it into this builder, rather than writing
        // into the builder field by field.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, the part read before the failure is still merged by the finally block
        // before the exception propagates.
        parsedMessage = (ExtractDateFormatsResponse) e.getUnfinishedMessage();
        // If the failure came from the underlying stream, the original IOException is thrown
        // instead of the protobuf wrapper.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0 set means this builder owns a private mutable copy of dateFormats_; clear means the
     * list may be shared and must be copied before changing.
     */
    private int bitField0_;

    private ErrorInfo errorInfo_;
    /**
     * The error field lives in errorInfo_ or in errorInfoBuilder_; once the nested builder exists,
     * errorInfo_ is nulled. Each accessor therefore checks errorInfoBuilder_ first.
     */
    private SingleFieldBuilderV3<
        ErrorInfo, ErrorInfo.Builder, ErrorInfoOrBuilder> errorInfoBuilder_;
    /**
     * <code>.minerva.ErrorInfo error_info = 1;</code>
     * @return Whether the errorInfo field is set.
     */
    public boolean hasErrorInfo() {
      // Creating the nested builder counts as setting the field, even if nothing was changed in
      // it.
      return errorInfoBuilder_ != null || errorInfo_ != null;
    }
    /**
     * <code>.minerva.ErrorInfo error_info = 1;</code>
     * @return The errorInfo.
     */
    public ErrorInfo getErrorInfo() {
      if (errorInfoBuilder_ == null) {
        return errorInfo_ == null ? ErrorInfo.getDefaultInstance() : errorInfo_;
      } else {
        return errorInfoBuilder_.getMessage();
      }
    }
    /**
     * <code>.minerva.ErrorInfo error_info = 1;</code>
     */
    public ExtractDateFormatsResponse.Builder setErrorInfo(ErrorInfo value) {
      if (errorInfoBuilder_ == null) {
        if (value == null) {
          // Null is rejected here only on the plain path; the nested-builder path passes the value
          // to setMessage.
          throw new NullPointerException();
        }
        errorInfo_ = value;
        onChanged();
      } else {
        errorInfoBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.minerva.ErrorInfo error_info = 1;</code>
     */
    public ExtractDateFormatsResponse.Builder setErrorInfo(
        ErrorInfo.Builder builderForValue) {
      if (errorInfoBuilder_ == null) {
        // The argument builder is built immediately, so later edits to it do not reach this field.
        errorInfo_ = builderForValue.build();
        onChanged();
      } else {
        errorInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.minerva.ErrorInfo error_info = 1;</code>
     */
    public ExtractDateFormatsResponse.Builder mergeErrorInfo(ErrorInfo value) {
      if (errorInfoBuilder_ == null) {
        if (errorInfo_ != null) {
          // An existing value is combined with the new one using ErrorInfo's own merge rules
          // rather than replaced.
          errorInfo_ =
            ErrorInfo.newBuilder(errorInfo_).mergeFrom(value).buildPartial();
        } else {
          // With nothing set yet, the given value is taken as is.
          errorInfo_ = value;
        }
        onChanged();
      } else {
        errorInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.minerva.ErrorInfo error_info = 1;</code>
     */
    public ExtractDateFormatsResponse.Builder clearErrorInfo() {
      if (errorInfoBuilder_ == null) {
        errorInfo_ = null;
        onChanged();
      } else {
        errorInfo_ = null;
        // Dropping the nested builder means builders handed out earlier no longer affect this
        // message.
        errorInfoBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.minerva.ErrorInfo error_info = 1;</code>
     */
    public ErrorInfo.Builder getErrorInfoBuilder() {
      
      // Marks a change up front, since the caller may edit the returned builder; from then on the
      // field is held in nested-builder form.
      onChanged();
      return getErrorInfoFieldBuilder().getBuilder();
    }
    /**
     * <code>.minerva.ErrorInfo error_info = 1;</code>
     */
    public ErrorInfoOrBuilder getErrorInfoOrBuilder() {
      if (errorInfoBuilder_ != null) {
        return errorInfoBuilder_.getMessageOrBuilder();
      } else {
        return errorInfo_ == null ?
            ErrorInfo.getDefaultInstance() : errorInfo_;
      }
    }
    /**
     * <code>.minerva.ErrorInfo error_info = 1;</code>
     */
    private SingleFieldBuilderV3<
        ErrorInfo, ErrorInfo.Builder, ErrorInfoOrBuilder>
        getErrorInfoFieldBuilder() {
      if (errorInfoBuilder_ == null) {
        // Seeded with the current value, or the default when unset, and linked to this builder so
        // edits inside it mark this builder changed.
        errorInfoBuilder_ = new SingleFieldBuilderV3<
            ErrorInfo, ErrorInfo.Builder, ErrorInfoOrBuilder>(
                getErrorInfo(),
                getParentForChildren(),
                isClean());
        // The nested builder now holds the value, so the plain field is cleared to keep a single
        // source.
        errorInfo_ = null;
      }
      return errorInfoBuilder_;
    }

    /**
     * Starts as the shared immutable empty list with bit 0 clear; nothing is allocated until the
     * first change.
     */
    private LazyStringList dateFormats_ = LazyStringArrayList.EMPTY;
    private void ensureDateFormatsIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        // Copy-on-write: the first change copies the current entries into a new list and sets bit
        // 0, so later changes skip the copy.
        dateFormats_ = new LazyStringArrayList(dateFormats_);
        bitField0_ |= 0x00000001;
       }
    }
    /**
     * <code>repeated string date_formats = 2;</code>
     * @return A list containing the dateFormats.
     */
    public ProtocolStringList
        getDateFormatsList() {
      // Wrapped read-only so callers cannot change the builder's list behind its back.
      return dateFormats_.getUnmodifiableView();
    }
    /**
     * <code>repeated string date_formats = 2;</code>
     * @return The count of dateFormats.
     */
    public int getDateFormatsCount() {
      return dateFormats_.size();
    }
    /**
     * <code>repeated string date_formats = 2;</code>
     * @param index The index of the element to return.
     * @return The dateFormats at the given index.
     */
    public String getDateFormats(int index) {
      return dateFormats_.get(index);
    }
    /**
     * <code>repeated string date_formats = 2;</code>
     * @param index The index of the value to return.
     * @return The bytes of the dateFormats at the given index.
     */
    public ByteString
        getDateFormatsBytes(int index) {
      return dateFormats_.getByteString(index);
    }
    /**
     * <code>repeated string date_formats = 2;</code>
     * @param index The index to set the value at.
     * @param value The dateFormats to set.
     * @return This builder for chaining.
     */
    public ExtractDateFormatsResponse.Builder setDateFormats(
        int index, String value) {
      // Null is rejected before any copy, so a failed call leaves the list untouched.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureDateFormatsIsMutable();
      // An index outside 0 to size minus 1 throws, as for any List.
      dateFormats_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string date_formats = 2;</code>
     * @param value The dateFormats to add.
     * @return This builder for chaining.
     */
    public ExtractDateFormatsResponse.Builder addDateFormats(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureDateFormatsIsMutable();
      dateFormats_.add(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string date_formats = 2;</code>
     * @param values The dateFormats to add.
     * @return This builder for chaining.
     */
    public ExtractDateFormatsResponse.Builder addAllDateFormats(
        Iterable<String> values) {
      ensureDateFormatsIsMutable();
      // Adds each value in iteration order after the existing entries.
      AbstractMessageLite.Builder.addAll(
          values, dateFormats_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string date_formats = 2;</code>
     * @return This builder for chaining.
     */
    public ExtractDateFormatsResponse.Builder clearDateFormats() {
      // Goes back to the shared empty list instead of clearing a copy; with bit 0 clear, the next
      // add allocates a new list.
      dateFormats_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string date_formats = 2;</code>
     * @param value The bytes of the dateFormats to add.
     * @return This builder for chaining.
     */
    public ExtractDateFormatsResponse.Builder addDateFormatsBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here, matching the UTF-8 check made when the field
  // is parsed.
  checkByteStringIsUtf8(value);
      ensureDateFormatsIsMutable();
      // Stored as bytes and turned into a String only when read through getDateFormats.
      dateFormats_.add(value);
      onChanged();
      return this;
    }
    @Override
    public final ExtractDateFormatsResponse.Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces all unknown fields at once; merging them is done by mergeUnknownFields below.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final ExtractDateFormatsResponse.Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  private static final ExtractDateFormatsResponse DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor: no error_info and an empty list. All empty builders and
    // absent sub-messages resolve to it.
    DEFAULT_INSTANCE = new ExtractDateFormatsResponse();
  }

  public static ExtractDateFormatsResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<ExtractDateFormatsResponse>
      PARSER = new AbstractParser<ExtractDateFormatsResponse>() {
    @Override
    public ExtractDateFormatsResponse parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every parse path creates messages through the stream constructor. parsePartialFrom does no
      // initialization check itself; AbstractParser's parseFrom methods run that check after it
      // returns.
      return new ExtractDateFormatsResponse(input, extensionRegistry);
    }
  };

  public static Parser<ExtractDateFormatsResponse> parser() {
    return PARSER;
  }

  @Override
  public Parser<ExtractDateFormatsResponse> getParserForType() {
    return PARSER;
  }

  @Override
  public ExtractDateFormatsResponse getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
