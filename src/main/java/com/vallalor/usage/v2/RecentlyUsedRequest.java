/*
 * Holds a request with two optional sub-messages: a content type filter (field 1) and a content id
 * filter (field 2). It converts this request to and from the protocol buffers wire format. Every
 * parse goes through the static PARSER, which runs the private stream constructor. writeTo and
 * getSerializedSize emit only the fields that are set, followed by any unknown fields kept from
 * parsing. The nested Builder holds each field either as a plain message or, once a nested builder
 * is requested, inside a SingleFieldBuilderV3. buildPartial copies whichever one holds the value
 * into a new instance.
 */
package com.vallalor.usage.v2;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code tableau.usage.v2.RecentlyUsedRequest}
 */
public final class RecentlyUsedRequest extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.usage.v2.RecentlyUsedRequest)
    RecentlyUsedRequestOrBuilder {
private static final long serialVersionUID = 0L;
  // Use RecentlyUsedRequest.newBuilder() to construct.
  private RecentlyUsedRequest(GeneratedMessageV3.Builder<?> builder) {
    // Called only from Builder.buildPartial, which assigns the two filter fields directly after
    // this returns.
    super(builder);
  }
  /**
   * Leaves both filters null, which means unset; DEFAULT_INSTANCE and the parsing constructor both
   * start from this state.
   */
  private RecentlyUsedRequest() {
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds tags this message did not recognize, taken either from the parsing constructor's
    // finally block or from the builder.
    return this.unknownFields;
  }
  private RecentlyUsedRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the empty constructor first so that both filters start null and any presence comes only
    // from tags actually read.
    this();
    // A null registry is rejected before any input is consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    int mutable_bitField0_ = 0;
    // Collects fields with unrecognized numbers so that they are written back out by writeTo and
    // survive a round trip.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input; otherwise the tag is (field number << 3) | wire type.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // A false return from the unknown-field handler stops the loop just as end of input
            // does.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is (1 << 3) | 2, meaning field 1 with the length-delimited wire type.
          case 10: {
            ContentTypeFilter.Builder subBuilder = null;
            // If field 1 already appeared earlier in the same input, the new occurrence is merged
            // into the earlier value rather than replacing it. With one occurrence, subBuilder
            // stays null and the parsed message is kept as is.
            if (typeFilter_ != null) {
              subBuilder = typeFilter_.toBuilder();
            }
            typeFilter_ = input.readMessage(ContentTypeFilter.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(typeFilter_);
              typeFilter_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 18 is (2 << 3) | 2, meaning field 2, length-delimited; it is handled the same way
          // as field 1.
          case 18: {
            ContentIdFilter.Builder subBuilder = null;
            if (idFilter_ != null) {
              subBuilder = idFilter_.toBuilder();
            }
            idFilter_ = input.readMessage(ContentIdFilter.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(idFilter_);
              idFilter_ = subBuilder.buildPartial();
            }

            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception so that callers such as
      // Builder.mergeFrom can still use what was read.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Wraps any other I/O failure so this constructor throws only
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails, so an unfinished message handed out through the exception
      // still has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return UsageServiceOuterClass.internal_static_tableau_usage_v2_RecentlyUsedRequest_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the descriptor's fields to the accessors of this class and Builder, initializing them
    // on first use, for reflective field access.
    return UsageServiceOuterClass.internal_static_tableau_usage_v2_RecentlyUsedRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RecentlyUsedRequest.class, RecentlyUsedRequest.Builder.class);
  }

  /**
   * Same number as the wire tag (10 >> 3); hashCode also mixes it in.
   */
  public static final int TYPE_FILTER_FIELD_NUMBER = 1;
  private ContentTypeFilter typeFilter_;
  /**
   * <code>.tableau.usage.v2.ContentTypeFilter type_filter = 1;</code>
   */
  @Override
  public boolean hasTypeFilter() {
    // Presence is exactly non-null; there is no separate presence bit.
    return typeFilter_ != null;
  }
  /**
   * <code>.tableau.usage.v2.ContentTypeFilter type_filter = 1;</code>
   */
  @Override
  public ContentTypeFilter getTypeFilter() {
    // Never returns null: an unset field reads as the default instance, so only hasTypeFilter
    // tells unset apart from set-to-default.
    return typeFilter_ == null ? ContentTypeFilter.getDefaultInstance() : typeFilter_;
  }
  /**
   * <code>.tableau.usage.v2.ContentTypeFilter type_filter = 1;</code>
   */
  @Override
  public ContentTypeFilterOrBuilder getTypeFilterOrBuilder() {
    // On an immutable message, this returns the same value as getTypeFilter.
    return getTypeFilter();
  }

  public static final int ID_FILTER_FIELD_NUMBER = 2;
  /**
   * Like typeFilter_, null here means field 2 is unset.
   */
  private ContentIdFilter idFilter_;
  /**
   * <code>.tableau.usage.v2.ContentIdFilter id_filter = 2;</code>
   */
  @Override
  public boolean hasIdFilter() {
    return idFilter_ != null;
  }
  /**
   * <code>.tableau.usage.v2.ContentIdFilter id_filter = 2;</code>
   */
  @Override
  public ContentIdFilter getIdFilter() {
    return idFilter_ == null ? ContentIdFilter.getDefaultInstance() : idFilter_;
  }
  /**
   * <code>.tableau.usage.v2.ContentIdFilter id_filter = 2;</code>
   */
  @Override
  public ContentIdFilterOrBuilder getIdFilterOrBuilder() {
    return getIdFilter();
  }

  /**
   * Caches the result: -1 not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Nothing here is checked before caching true, so isInitialized always returns true for this
    // message.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Writes set fields in field-number order, then appends unknown fields unchanged.
    if (typeFilter_ != null) {
      output.writeMessage(1, getTypeFilter());
    }
    if (idFilter_ != null) {
      output.writeMessage(2, getIdFilter());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed; caching is valid because an instance never changes after it is
    // built.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (typeFilter_ != null) {
      // computeMessageSize counts the tag, the length prefix and the sub-message body together.
      size += CodedOutputStream
        .computeMessageSize(1, getTypeFilter());
    }
    if (idFilter_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getIdFilter());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Identity short-cut before comparing fields.
    if (obj == this) {
     return true;
    }
    // Objects of other types fall back to the superclass comparison.
    if (!(obj instanceof RecentlyUsedRequest)) {
      return super.equals(obj);
    }
    RecentlyUsedRequest other = (RecentlyUsedRequest) obj;

    boolean result = true;
    // Presence must match before values are compared. For example, a request whose type filter is
    // set to the default instance is not equal to one where the field is unset, because
    // hasTypeFilter differs.
    result = result && (hasTypeFilter() == other.hasTypeFilter());
    if (hasTypeFilter()) {
      result = result && getTypeFilter()
          .equals(other.getTypeFilter());
    }
    result = result && (hasIdFilter() == other.hasIdFilter());
    if (hasIdFilter()) {
      result = result && getIdFilter()
          .equals(other.getIdFilter());
    }
    // Unknown fields count too, so two requests with the same known filters but different unknown
    // tags are unequal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed, so a hash that works out to exactly 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the field number keeps the same sub-message in field 1 and field 2 from hashing
    // alike.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasTypeFilter()) {
      hash = (37 * hash) + TYPE_FILTER_FIELD_NUMBER;
      hash = (53 * hash) + getTypeFilter().hashCode();
    }
    if (hasIdFilter()) {
      hash = (37 * hash) + ID_FILTER_FIELD_NUMBER;
      hash = (53 * hash) + getIdFilter().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every byte-source overload below delegates to PARSER and reports malformed input as
   * InvalidProtocolBufferException.
   */
  public static RecentlyUsedRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RecentlyUsedRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RecentlyUsedRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RecentlyUsedRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RecentlyUsedRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RecentlyUsedRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RecentlyUsedRequest parseFrom(InputStream input)
      throws IOException {
    // Stream overloads go through parseWithIOException so that plain I/O errors surface as
    // IOException rather than wrapped.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RecentlyUsedRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static RecentlyUsedRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first, so several messages can be read one after another from a
    // single stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RecentlyUsedRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RecentlyUsedRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RecentlyUsedRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Every new builder starts from the default instance, which has both filters unset.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RecentlyUsedRequest prototype) {
    // Copies set fields of the prototype using the same merge rules as Builder.mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so a bare Builder is returned without a merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent passed in is notified when this builder changes, for builders nested in another
    // message's builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.usage.v2.RecentlyUsedRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.usage.v2.RecentlyUsedRequest)
      RecentlyUsedRequestOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return UsageServiceOuterClass.internal_static_tableau_usage_v2_RecentlyUsedRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return UsageServiceOuterClass.internal_static_tableau_usage_v2_RecentlyUsedRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RecentlyUsedRequest.class, RecentlyUsedRequest.Builder.class);
    }

    // Construct using com.vallalor.usage.v2.RecentlyUsedRequest.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // Dropping the nested field builders detaches any builder previously returned by
      // getTypeFilterBuilder or getIdFilterBuilder; later edits to those no longer reach this
      // builder.
      super.clear();
      if (typeFilterBuilder_ == null) {
        typeFilter_ = null;
      } else {
        typeFilter_ = null;
        typeFilterBuilder_ = null;
      }
      if (idFilterBuilder_ == null) {
        idFilter_ = null;
      } else {
        idFilter_ = null;
        idFilterBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return UsageServiceOuterClass.internal_static_tableau_usage_v2_RecentlyUsedRequest_descriptor;
    }

    @Override
    public RecentlyUsedRequest getDefaultInstanceForType() {
      return RecentlyUsedRequest.getDefaultInstance();
    }

    @Override
    public RecentlyUsedRequest build() {
      // Since isInitialized always returns true here, build never throws and returns the same
      // content as buildPartial.
      RecentlyUsedRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RecentlyUsedRequest buildPartial() {
      RecentlyUsedRequest result = new RecentlyUsedRequest(this);
      // Takes the value from whichever holder is active: the plain reference, or a message built
      // from the nested field builder.
      if (typeFilterBuilder_ == null) {
        result.typeFilter_ = typeFilter_;
      } else {
        result.typeFilter_ = typeFilterBuilder_.build();
      }
      if (idFilterBuilder_ == null) {
        result.idFilter_ = idFilter_;
      } else {
        result.idFilter_ = idFilterBuilder_.build();
      }
      // Marks the builder as built so that later changes notify the parent again.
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
      // Requests of this type take the typed merge below; any other message is merged field by
      // field through reflection in the superclass.
      if (other instanceof RecentlyUsedRequest) {
        return mergeFrom((RecentlyUsedRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RecentlyUsedRequest other) {
      // The default instance has no fields to merge, so the method returns early without calling
      // onChanged.
      if (other == RecentlyUsedRequest.getDefaultInstance()) return this;
      // Filters are merged, not replaced, so sub-fields already set on this builder survive unless
      // other sets them too.
      if (other.hasTypeFilter()) {
        mergeTypeFilter(other.getTypeFilter());
      }
      if (other.hasIdFilter()) {
        mergeIdFilter(other.getIdFilter());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // This message has no required content to check.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Parses into a separate message and then merges it, so fields already set on this builder
      // are kept.
      RecentlyUsedRequest parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse failure, whatever was read before the error is still merged in the finally
        // block before the exception propagates.
        parsedMessage = (RecentlyUsedRequest) e.getUnfinishedMessage();
        // Rethrows the underlying IOException if the parse error was wrapping one.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * At most one of typeFilter_ and typeFilterBuilder_ holds the value; once the field builder
     * exists, typeFilter_ stays null.
     */
    private ContentTypeFilter typeFilter_ = null;
    private SingleFieldBuilderV3<
        ContentTypeFilter, ContentTypeFilter.Builder, ContentTypeFilterOrBuilder> typeFilterBuilder_;
    /**
     * <code>.tableau.usage.v2.ContentTypeFilter type_filter = 1;</code>
     */
    public boolean hasTypeFilter() {
      // Also true once a field builder exists, even if it holds only the default value.
      return typeFilterBuilder_ != null || typeFilter_ != null;
    }
    /**
     * <code>.tableau.usage.v2.ContentTypeFilter type_filter = 1;</code>
     */
    public ContentTypeFilter getTypeFilter() {
      // Reads the plain value while no field builder exists, otherwise the field builder's current
      // message.
      if (typeFilterBuilder_ == null) {
        return typeFilter_ == null ? ContentTypeFilter.getDefaultInstance() : typeFilter_;
      } else {
        return typeFilterBuilder_.getMessage();
      }
    }
    /**
     * <code>.tableau.usage.v2.ContentTypeFilter type_filter = 1;</code>
     */
    public Builder setTypeFilter(ContentTypeFilter value) {
      // In plain mode, null is rejected here before it can be stored.
      if (typeFilterBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        typeFilter_ = value;
        // Notifies a parent builder, if any, that this builder's content changed.
        onChanged();
      } else {
        typeFilterBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.tableau.usage.v2.ContentTypeFilter type_filter = 1;</code>
     */
    public Builder setTypeFilter(
        ContentTypeFilter.Builder builderForValue) {
      if (typeFilterBuilder_ == null) {
        // The given builder is built at once, so later edits to it are not seen by this request.
        typeFilter_ = builderForValue.build();
        onChanged();
      } else {
        typeFilterBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.tableau.usage.v2.ContentTypeFilter type_filter = 1;</code>
     */
    public Builder mergeTypeFilter(ContentTypeFilter value) {
      // If a value is already present, the two are merged field by field; otherwise the new value
      // is stored as is. For example, an existing filter with one sub-field set, merged with a
      // value that sets a different one, ends with both set.
      if (typeFilterBuilder_ == null) {
        if (typeFilter_ != null) {
          typeFilter_ =
            ContentTypeFilter.newBuilder(typeFilter_).mergeFrom(value).buildPartial();
        } else {
          typeFilter_ = value;
        }
        onChanged();
      } else {
        typeFilterBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.tableau.usage.v2.ContentTypeFilter type_filter = 1;</code>
     */
    public Builder clearTypeFilter() {
      // Returns the field to unset; in builder mode the field builder is discarded as well.
      if (typeFilterBuilder_ == null) {
        typeFilter_ = null;
        onChanged();
      } else {
        typeFilter_ = null;
        typeFilterBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.tableau.usage.v2.ContentTypeFilter type_filter = 1;</code>
     */
    public ContentTypeFilter.Builder getTypeFilterBuilder() {

      // Switches the field to builder mode for as long as this builder is not cleared, so
      // hasTypeFilter returns true from here on.
      onChanged();
      return getTypeFilterFieldBuilder().getBuilder();
    }
    /**
     * <code>.tableau.usage.v2.ContentTypeFilter type_filter = 1;</code>
     */
    public ContentTypeFilterOrBuilder getTypeFilterOrBuilder() {
      // Returns a live view while in builder mode, otherwise the stored value or the default
      // instance.
      if (typeFilterBuilder_ != null) {
        return typeFilterBuilder_.getMessageOrBuilder();
      } else {
        return typeFilter_ == null ?
            ContentTypeFilter.getDefaultInstance() : typeFilter_;
      }
    }
    /**
     * <code>.tableau.usage.v2.ContentTypeFilter type_filter = 1;</code>
     */
    private SingleFieldBuilderV3<
        ContentTypeFilter, ContentTypeFilter.Builder, ContentTypeFilterOrBuilder>
        getTypeFilterFieldBuilder() {
      // Created lazily from the current value, which is the default instance if unset. The plain
      // reference is then cleared so that only the field builder holds the value.
      if (typeFilterBuilder_ == null) {
        typeFilterBuilder_ = new SingleFieldBuilderV3<
            ContentTypeFilter, ContentTypeFilter.Builder, ContentTypeFilterOrBuilder>(
                getTypeFilter(),
                getParentForChildren(),
                isClean());
        typeFilter_ = null;
      }
      return typeFilterBuilder_;
    }

    /**
     * Holds field 2 under the same rule as typeFilter_: at most one of this and idFilterBuilder_
     * is in use.
     */
    private ContentIdFilter idFilter_ = null;
    private SingleFieldBuilderV3<
        ContentIdFilter, ContentIdFilter.Builder, ContentIdFilterOrBuilder> idFilterBuilder_;
    /**
     * <code>.tableau.usage.v2.ContentIdFilter id_filter = 2;</code>
     */
    public boolean hasIdFilter() {
      // Also true once a field builder exists, even if it holds only the default value.
      return idFilterBuilder_ != null || idFilter_ != null;
    }
    /**
     * <code>.tableau.usage.v2.ContentIdFilter id_filter = 2;</code>
     */
    public ContentIdFilter getIdFilter() {
      if (idFilterBuilder_ == null) {
        return idFilter_ == null ? ContentIdFilter.getDefaultInstance() : idFilter_;
      } else {
        return idFilterBuilder_.getMessage();
      }
    }
    /**
     * <code>.tableau.usage.v2.ContentIdFilter id_filter = 2;</code>
     */
    public Builder setIdFilter(ContentIdFilter value) {
      // In plain mode, null is rejected here before it can be stored.
      if (idFilterBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        idFilter_ = value;
        onChanged();
      } else {
        idFilterBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.tableau.usage.v2.ContentIdFilter id_filter = 2;</code>
     */
    public Builder setIdFilter(
        ContentIdFilter.Builder builderForValue) {
      if (idFilterBuilder_ == null) {
        // The given builder is built at once, so later edits to it are not seen by this request.
        idFilter_ = builderForValue.build();
        onChanged();
      } else {
        idFilterBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.tableau.usage.v2.ContentIdFilter id_filter = 2;</code>
     */
    public Builder mergeIdFilter(ContentIdFilter value) {
      // Merges into any existing id filter field by field, otherwise stores the value as given.
      if (idFilterBuilder_ == null) {
        if (idFilter_ != null) {
          idFilter_ =
            ContentIdFilter.newBuilder(idFilter_).mergeFrom(value).buildPartial();
        } else {
          idFilter_ = value;
        }
        onChanged();
      } else {
        idFilterBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.tableau.usage.v2.ContentIdFilter id_filter = 2;</code>
     */
    public Builder clearIdFilter() {
      // Returns the field to unset; in builder mode the field builder is discarded as well.
      if (idFilterBuilder_ == null) {
        idFilter_ = null;
        onChanged();
      } else {
        idFilter_ = null;
        idFilterBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.tableau.usage.v2.ContentIdFilter id_filter = 2;</code>
     */
    public ContentIdFilter.Builder getIdFilterBuilder() {

      // After this call, hasIdFilter reports true even if the returned builder is never edited.
      onChanged();
      return getIdFilterFieldBuilder().getBuilder();
    }
    /**
     * <code>.tableau.usage.v2.ContentIdFilter id_filter = 2;</code>
     */
    public ContentIdFilterOrBuilder getIdFilterOrBuilder() {
      if (idFilterBuilder_ != null) {
        return idFilterBuilder_.getMessageOrBuilder();
      } else {
        return idFilter_ == null ?
            ContentIdFilter.getDefaultInstance() : idFilter_;
      }
    }
    /**
     * <code>.tableau.usage.v2.ContentIdFilter id_filter = 2;</code>
     */
    private SingleFieldBuilderV3<
        ContentIdFilter, ContentIdFilter.Builder, ContentIdFilterOrBuilder>
        getIdFilterFieldBuilder() {
      // Created lazily from the current value, which is the default instance if unset, and the
      // plain reference is then cleared.
      if (idFilterBuilder_ == null) {
        idFilterBuilder_ = new SingleFieldBuilderV3<
            ContentIdFilter, ContentIdFilter.Builder, ContentIdFilterOrBuilder>(
                getIdFilter(),
                getParentForChildren(),
                isClean());
        idFilter_ = null;
      }
      return idFilterBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Uses the proto3 variant of the superclass setter for unknown fields.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.usage.v2.RecentlyUsedRequest)
  }

  // @@protoc_insertion_point(class_scope:tableau.usage.v2.RecentlyUsedRequest)
  private static final RecentlyUsedRequest DEFAULT_INSTANCE;
  static {
    // Created once in static initialization with both filters unset; newBuilder, toBuilder and the
    // merge short-cut all compare against this exact instance.
    DEFAULT_INSTANCE = new RecentlyUsedRequest();
  }

  public static RecentlyUsedRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<RecentlyUsedRequest>
      PARSER = new AbstractParser<RecentlyUsedRequest>() {
    @Override
    public RecentlyUsedRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new RecentlyUsedRequest(input, extensionRegistry);
    }
  };

  public static Parser<RecentlyUsedRequest> parser() {
    return PARSER;
  }

  @Override
  public Parser<RecentlyUsedRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public RecentlyUsedRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
