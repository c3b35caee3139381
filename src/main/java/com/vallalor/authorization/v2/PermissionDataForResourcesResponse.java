/*
 * Holds an immutable protobuf message whose only declared content is a repeated list of
 * ResourcePermissionData entries under field number 1, plus any unknown fields kept from the wire.
 * Every static parseFrom and parseDelimitedFrom goes through PARSER, which runs the stream
 * constructor: it loops over tags, collects entries in wire order, then freezes the list. The
 * nested Builder stores entries either in a plain list guarded by a copy-on-write bit or, once
 * nested builders are requested, in a RepeatedFieldBuilderV3, and buildPartial hands that list to
 * a new message. Serialized size and hash code are cached in inherited fields, which relies on the
 * message never changing after construction.
 */
package com.vallalor.authorization.v2;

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

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Protobuf type {@code tableau.authorization.v2.PermissionDataForResourcesResponse}
 */
public final class PermissionDataForResourcesResponse extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:tableau.authorization.v2.PermissionDataForResourcesResponse)
        PermissionDataForResourcesResponseOrBuilder {
private static final long serialVersionUID = 0L;
  // Use PermissionDataForResourcesResponse.newBuilder() to construct.
  private PermissionDataForResourcesResponse(GeneratedMessageV3.Builder<?> builder) {
    // The base constructor takes only base-class state such as the builder's unknown fields;
    // resourcePermissionData_ is left unset here and is assigned by Builder.buildPartial straight
    // after this call.
    super(builder);
  }
  private PermissionDataForResourcesResponse() {
    // Starting from the shared empty list means getters never see null, and a message with no
    // entries, including the default instance, holds this immutable empty list.
    resourcePermissionData_ = java.util.Collections.emptyList();
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Lets the protobuf runtime create a fresh empty instance without calling a constructor
    // directly; the parameter only selects this overload.
    return new PermissionDataForResourcesResponse();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private PermissionDataForResourcesResponse(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-arg constructor first so the list begins as the shared empty list; if the input
    // has no field 1 entries, it stays that list.
    this();
    // A null registry is rejected up front rather than failing partway through reading a nested
    // message.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x1 records whether resourcePermissionData_ has been replaced by a private ArrayList;
    // the finally block uses it to know whether there is a list to freeze.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which the case 0 branch turns into loop exit.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // A tag packs the field number and wire type as (number << 3) | type, so field 1 with
          // the length-delimited type 2 gives (1 << 3) | 2 = 10.
          case 10: {
            // Only the first entry allocates the list; for three entries on the wire there is one
            // allocation and three adds, kept in wire order.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              resourcePermissionData_ = new java.util.ArrayList<ResourcePermissionData>();
              mutable_bitField0_ |= 0x00000001;
            }
            resourcePermissionData_.add(
                input.readMessage(ResourcePermissionData.parser(), extensionRegistry));
            break;
          }
          // Tags for other field numbers are kept in unknownFields so they are written back out by
          // writeTo; parseUnknownField returns false on an end-group tag, which also stops the
          // loop.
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
      // Attaching the partly built message lets callers such as Builder.mergeFrom recover whatever
      // was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O errors are wrapped so this constructor only ever throws
      // InvalidProtocolBufferException, with the partial message attached as well.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even a partial message ends up with a frozen list and a
      // built unknown-field set.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        resourcePermissionData_ = java.util.Collections.unmodifiableList(resourcePermissionData_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // The descriptor comes from the outer class that holds the service's schema, and both this
    // class and Builder return the same object.
    return AuthorizationServiceOuterClass.internal_static_tableau_authorization_v2_PermissionDataForResourcesResponse_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Links reflective field access to this class and its Builder; the table's accessors are set
    // up the first time this is called.
    return AuthorizationServiceOuterClass.internal_static_tableau_authorization_v2_PermissionDataForResourcesResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            PermissionDataForResourcesResponse.class, Builder.class);
  }

  /**
   * Used in hashCode so the field's presence is mixed in together with its number.
   */
  public static final int RESOURCEPERMISSIONDATA_FIELD_NUMBER = 1;
  /**
   * After construction this is the shared empty list, an unmodifiable view made by the parser, or
   * the list handed over by Builder.buildPartial.
   */
  private List<ResourcePermissionData> resourcePermissionData_;
  /**
   * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
   */
  public List<ResourcePermissionData> getResourcePermissionDataList() {
    // Returns the stored list itself with no copy; every path that assigns it in the shown code
    // stores an unmodifiable or empty list.
    return resourcePermissionData_;
  }
  /**
   * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
   */
  public List<? extends ResourcePermissionDataOrBuilder>
      getResourcePermissionDataOrBuilderList() {
    return resourcePermissionData_;
  }
  /**
   * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
   */
  public int getResourcePermissionDataCount() {
    // For a message parsed with no field 1 entries this is 0, because the list stays the shared
    // empty list.
    return resourcePermissionData_.size();
  }
  /**
   * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
   */
  public ResourcePermissionData getResourcePermissionData(int index) {
    // Indexes follow wire or insertion order; an index outside 0 to count minus 1 throws
    // IndexOutOfBoundsException from List.get.
    return resourcePermissionData_.get(index);
  }
  /**
   * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
   */
  public ResourcePermissionDataOrBuilder getResourcePermissionDataOrBuilder(
      int index) {
    return resourcePermissionData_.get(index);
  }

  /**
   * Cache of the initialization check: -1 means not yet computed, 1 true, 0 false.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    // A cached answer is returned without checking again.
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The message declares no required fields, so nothing needs checking and the answer is cached
    // as true; 0 is never stored by the shown code.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Each entry is written as its own length-delimited record with field number 1, in list order,
    // so a parse of the output yields the same order.
    for (int i = 0; i < resourcePermissionData_.size(); i++) {
      output.writeMessage(1, resourcePermissionData_.get(i));
    }
    // Unknown fields go after the known ones, so fields the parser kept are passed through
    // unchanged.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until first computed, and the stored value stays valid because the
    // message does not change.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < resourcePermissionData_.size(); i++) {
      // Each entry costs tag bytes plus a length prefix plus its body; an entry whose body is 5
      // bytes costs 1 + 1 + 5 = 7, so two such entries with no unknown fields total 14.
      size += CodedOutputStream
        .computeMessageSize(1, resourcePermissionData_.get(i));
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
    if (!(obj instanceof PermissionDataForResourcesResponse)) {
      // Objects of another type go to the base class comparison rather than being rejected
      // outright here.
      return super.equals(obj);
    }
    PermissionDataForResourcesResponse other = (PermissionDataForResourcesResponse) obj;

    // List equality compares element by element in order, so the same entries in a different order
    // make two messages unequal.
    if (!getResourcePermissionDataList()
        .equals(other.getResourcePermissionDataList())) return false;
    // Unknown fields count too, so two messages with equal entries but different kept unknown
    // fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed; if the computed hash is itself 0, it is simply computed again on
    // each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // An empty list adds nothing, so the hash of an empty message depends only on the descriptor
    // and the unknown fields, matching equals where empty lists compare equal.
    if (getResourcePermissionDataCount() > 0) {
      hash = (37 * hash) + RESOURCEPERMISSIONDATA_FIELD_NUMBER;
      hash = (53 * hash) + getResourcePermissionDataList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static PermissionDataForResourcesResponse parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // The in-memory parseFrom variants report malformed input as InvalidProtocolBufferException
    // through PARSER, which also rejects an uninitialized result.
    return PARSER.parseFrom(data);
  }
  public static PermissionDataForResourcesResponse parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PermissionDataForResourcesResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PermissionDataForResourcesResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PermissionDataForResourcesResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PermissionDataForResourcesResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PermissionDataForResourcesResponse parseFrom(InputStream input)
      throws java.io.IOException {
    // Stream variants go through parseWithIOException, which rethrows underlying I/O errors as
    // IOException instead of the protobuf exception.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static PermissionDataForResourcesResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static PermissionDataForResourcesResponse parseDelimitedFrom(InputStream input)
      throws java.io.IOException {
    // The delimited form first reads a varint byte count and then parses exactly that many bytes,
    // so several messages can be read one after another from one stream.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static PermissionDataForResourcesResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static PermissionDataForResourcesResponse parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static PermissionDataForResourcesResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance's toBuilder takes the branch that returns an empty Builder without a
    // merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(PermissionDataForResourcesResponse prototype) {
    // Starts empty and copies the prototype's entries and unknown fields in through mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance holds nothing, so merging it would be wasted work; any other instance
    // is copied into a new builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is told of changes in this builder so an enclosing builder's cached state is
    // invalidated.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.authorization.v2.PermissionDataForResourcesResponse}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.authorization.v2.PermissionDataForResourcesResponse)
      PermissionDataForResourcesResponseOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return AuthorizationServiceOuterClass.internal_static_tableau_authorization_v2_PermissionDataForResourcesResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AuthorizationServiceOuterClass.internal_static_tableau_authorization_v2_PermissionDataForResourcesResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PermissionDataForResourcesResponse.class, Builder.class);
    }

    // Construct using com.vallalor.authorization.v2.PermissionDataForResourcesResponse.newBuilder()
    private Builder() {
      // Creates the field builder early only when the library's global flag is set; otherwise
      // entries live in the plain list.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When the flag is off, the field builder stays null until a method that hands out nested
      // builders calls getResourcePermissionDataFieldBuilder.
      if (PermissionDataForResourcesResponse.alwaysUseFieldBuilders) {
        getResourcePermissionDataFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      // Clearing depends on which storage is active: the plain list is replaced, while an existing
      // field builder is emptied in place.
      if (resourcePermissionDataBuilder_ == null) {
        resourcePermissionData_ = java.util.Collections.emptyList();
        // Clearing bit 0x1 marks the shared empty list as not owned, so the next mutation copies
        // before writing.
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        resourcePermissionDataBuilder_.clear();
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return AuthorizationServiceOuterClass.internal_static_tableau_authorization_v2_PermissionDataForResourcesResponse_descriptor;
    }

    @Override
    public PermissionDataForResourcesResponse getDefaultInstanceForType() {
      return PermissionDataForResourcesResponse.getDefaultInstance();
    }

    @Override
    public PermissionDataForResourcesResponse build() {
      // build adds the initialization check to buildPartial; this message has no required fields,
      // so the exception branch is never taken here.
      PermissionDataForResourcesResponse result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public PermissionDataForResourcesResponse buildPartial() {
      PermissionDataForResourcesResponse result = new PermissionDataForResourcesResponse(this);
      int from_bitField0_ = bitField0_;
      if (resourcePermissionDataBuilder_ == null) {
        // If the builder owns a mutable list, it is wrapped read-only and the ownership bit
        // cleared, so a later edit copies first and cannot change the built message.
        if (((bitField0_ & 0x00000001) != 0)) {
          resourcePermissionData_ = java.util.Collections.unmodifiableList(resourcePermissionData_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        // When the bit is clear, the list is already immutable (the empty list or one adopted in
        // mergeFrom) and is handed over as is.
        result.resourcePermissionData_ = resourcePermissionData_;
      } else {
        // In field builder mode every nested builder is built and the results are collected into
        // the list for the message.
        result.resourcePermissionData_ = resourcePermissionDataBuilder_.build();
      }
      // Marks the builder as built so that further edits notify the parent again.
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
        int index, Object value) {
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
      // Same-typed messages use the typed merge below; anything else falls back to the base
      // class's descriptor-driven merge.
      if (other instanceof PermissionDataForResourcesResponse) {
        return mergeFrom((PermissionDataForResourcesResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(PermissionDataForResourcesResponse other) {
      // Merging the default instance would add nothing, so it returns at once, without even
      // merging unknown fields.
      if (other == PermissionDataForResourcesResponse.getDefaultInstance()) return this;
      if (resourcePermissionDataBuilder_ == null) {
        if (!other.resourcePermissionData_.isEmpty()) {
          // While this builder is empty, it shares the other message's immutable list instead of
          // copying; for example, taking 2 entries this way costs no copy, and adding a third then
          // copies those 2 into an ArrayList before appending.
          if (resourcePermissionData_.isEmpty()) {
            resourcePermissionData_ = other.resourcePermissionData_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // With entries on both sides, the other message's entries are appended after this
            // builder's, keeping both orders.
            ensureResourcePermissionDataIsMutable();
            resourcePermissionData_.addAll(other.resourcePermissionData_);
          }
          onChanged();
        }
      } else {
        if (!other.resourcePermissionData_.isEmpty()) {
          if (resourcePermissionDataBuilder_.isEmpty()) {
            // An empty field builder is thrown away so the other list can be adopted without
            // copying; a new field builder is made only if the global flag demands it.
            resourcePermissionDataBuilder_.dispose();
            resourcePermissionDataBuilder_ = null;
            resourcePermissionData_ = other.resourcePermissionData_;
            bitField0_ = (bitField0_ & ~0x00000001);
            resourcePermissionDataBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getResourcePermissionDataFieldBuilder() : null;
          } else {
            // Entries from the other message are added after the existing nested builders, in
            // their order.
            resourcePermissionDataBuilder_.addAllMessages(other.resourcePermissionData_);
          }
        }
      }
      // Unknown fields from both sides are combined, and one change notification follows for the
      // whole merge.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Always true, matching the message's isInitialized, because no required fields exist.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      PermissionDataForResourcesResponse parsedMessage = null;
      try {
        // parsePartialFrom skips the initialization check, so a message is returned even where
        // build would throw.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, the partly read message is recovered from the exception so the finally
        // block can merge what was read before rethrowing.
        parsedMessage = (PermissionDataForResourcesResponse) e.getUnfinishedMessage();
        // unwrapIOException rethrows the original IOException when the parse error was wrapping
        // one, and the parse error itself otherwise.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          // Runs on success and after a failure, so the builder keeps every entry read before an
          // error.
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 is set only while resourcePermissionData_ is an ArrayList this builder made and may
     * change; when it is clear, the list may be shared and must be copied before writing.
     */
    private int bitField0_;

    /**
     * Begins as the shared immutable empty list and becomes null once the field builder takes over
     * storage.
     */
    private List<ResourcePermissionData> resourcePermissionData_ =
      java.util.Collections.emptyList();
    private void ensureResourcePermissionDataIsMutable() {
      // Copy-on-write: the first mutation after sharing copies the current entries into a new
      // ArrayList and sets the bit, so later mutations write directly.
      if (!((bitField0_ & 0x00000001) != 0)) {
        resourcePermissionData_ = new java.util.ArrayList<ResourcePermissionData>(resourcePermissionData_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Null until nested builders are requested; once created it holds all entries, and every
     * accessor checks it first.
     */
    private RepeatedFieldBuilderV3<
        ResourcePermissionData, ResourcePermissionData.Builder, ResourcePermissionDataOrBuilder> resourcePermissionDataBuilder_;

    /**
     * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
     */
    public List<ResourcePermissionData> getResourcePermissionDataList() {
      if (resourcePermissionDataBuilder_ == null) {
        // Callers get a read-only view, so changes must go through the builder methods that keep
        // the bit and notifications right.
        return java.util.Collections.unmodifiableList(resourcePermissionData_);
      } else {
        return resourcePermissionDataBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
     */
    public int getResourcePermissionDataCount() {
      if (resourcePermissionDataBuilder_ == null) {
        return resourcePermissionData_.size();
      } else {
        return resourcePermissionDataBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
     */
    public ResourcePermissionData getResourcePermissionData(int index) {
      if (resourcePermissionDataBuilder_ == null) {
        return resourcePermissionData_.get(index);
      } else {
        return resourcePermissionDataBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
     */
    public Builder setResourcePermissionData(
        int index, ResourcePermissionData value) {
      if (resourcePermissionDataBuilder_ == null) {
        // Plain-list mode rejects null entries here before copying the list.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureResourcePermissionDataIsMutable();
        // The index must already exist; List.set throws IndexOutOfBoundsException otherwise and
        // does not grow the list.
        resourcePermissionData_.set(index, value);
        onChanged();
      } else {
        resourcePermissionDataBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
     */
    public Builder setResourcePermissionData(
        int index, ResourcePermissionData.Builder builderForValue) {
      if (resourcePermissionDataBuilder_ == null) {
        ensureResourcePermissionDataIsMutable();
        // The given builder is built at call time, so later changes to it do not reach this list.
        resourcePermissionData_.set(index, builderForValue.build());
        onChanged();
      } else {
        resourcePermissionDataBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
     */
    public Builder addResourcePermissionData(ResourcePermissionData value) {
      if (resourcePermissionDataBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureResourcePermissionDataIsMutable();
        resourcePermissionData_.add(value);
        onChanged();
      } else {
        resourcePermissionDataBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
     */
    public Builder addResourcePermissionData(
        int index, ResourcePermissionData value) {
      if (resourcePermissionDataBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureResourcePermissionDataIsMutable();
        // Inserting at an index shifts later entries right; an index equal to the count appends at
        // the end.
        resourcePermissionData_.add(index, value);
        onChanged();
      } else {
        resourcePermissionDataBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
     */
    public Builder addResourcePermissionData(
        ResourcePermissionData.Builder builderForValue) {
      if (resourcePermissionDataBuilder_ == null) {
        ensureResourcePermissionDataIsMutable();
        resourcePermissionData_.add(builderForValue.build());
        onChanged();
      } else {
        resourcePermissionDataBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
     */
    public Builder addResourcePermissionData(
        int index, ResourcePermissionData.Builder builderForValue) {
      if (resourcePermissionDataBuilder_ == null) {
        ensureResourcePermissionDataIsMutable();
        resourcePermissionData_.add(index, builderForValue.build());
        onChanged();
      } else {
        resourcePermissionDataBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
     */
    public Builder addAllResourcePermissionData(
        Iterable<? extends ResourcePermissionData> values) {
      if (resourcePermissionDataBuilder_ == null) {
        ensureResourcePermissionDataIsMutable();
        // Appends every element of values in iteration order after the existing entries, copying
        // first if the list was shared.
        AbstractMessageLite.Builder.addAll(
            values, resourcePermissionData_);
        onChanged();
      } else {
        resourcePermissionDataBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
     */
    public Builder clearResourcePermissionData() {
      if (resourcePermissionDataBuilder_ == null) {
        // Resets to the shared empty list and clears the bit instead of emptying a list the built
        // messages may still reference.
        resourcePermissionData_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        resourcePermissionDataBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
     */
    public Builder removeResourcePermissionData(int index) {
      if (resourcePermissionDataBuilder_ == null) {
        ensureResourcePermissionDataIsMutable();
        // Removing shifts later entries left, so indexes held from before the removal may point at
        // other entries.
        resourcePermissionData_.remove(index);
        onChanged();
      } else {
        resourcePermissionDataBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
     */
    public ResourcePermissionData.Builder getResourcePermissionDataBuilder(
        int index) {
      // Handing out a nested builder moves storage into the field builder for the rest of this
      // builder's life.
      return getResourcePermissionDataFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
     */
    public ResourcePermissionDataOrBuilder getResourcePermissionDataOrBuilder(
        int index) {
      if (resourcePermissionDataBuilder_ == null) {
        return resourcePermissionData_.get(index);  } else {
        return resourcePermissionDataBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
     */
    public List<? extends ResourcePermissionDataOrBuilder>
         getResourcePermissionDataOrBuilderList() {
      if (resourcePermissionDataBuilder_ != null) {
        return resourcePermissionDataBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(resourcePermissionData_);
      }
    }
    /**
     * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
     */
    public ResourcePermissionData.Builder addResourcePermissionDataBuilder() {
      // Appends an empty entry as a live nested builder; edits made through the returned builder
      // show up at build time.
      return getResourcePermissionDataFieldBuilder().addBuilder(
          ResourcePermissionData.getDefaultInstance());
    }
    /**
     * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
     */
    public ResourcePermissionData.Builder addResourcePermissionDataBuilder(
        int index) {
      return getResourcePermissionDataFieldBuilder().addBuilder(
          index, ResourcePermissionData.getDefaultInstance());
    }
    /**
     * <code>repeated .tableau.authorization.v2.ResourcePermissionData resourcePermissionData = 1;</code>
     */
    public List<ResourcePermissionData.Builder>
         getResourcePermissionDataBuilderList() {
      return getResourcePermissionDataFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        ResourcePermissionData, ResourcePermissionData.Builder, ResourcePermissionDataOrBuilder>
        getResourcePermissionDataFieldBuilder() {
      if (resourcePermissionDataBuilder_ == null) {
        // The field builder takes over the current list and is told whether this builder owns it,
        // so it copies before its first change when the list is shared.
        resourcePermissionDataBuilder_ = new RepeatedFieldBuilderV3<
            ResourcePermissionData, ResourcePermissionData.Builder, ResourcePermissionDataOrBuilder>(
                resourcePermissionData_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        // Dropping the plain list means there is one source of entries, and accessors must go
        // through the field builder from here on.
        resourcePermissionData_ = null;
      }
      return resourcePermissionDataBuilder_;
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


    // @@protoc_insertion_point(builder_scope:tableau.authorization.v2.PermissionDataForResourcesResponse)
  }

  // @@protoc_insertion_point(class_scope:tableau.authorization.v2.PermissionDataForResourcesResponse)
  private static final PermissionDataForResourcesResponse DEFAULT_INSTANCE;
  static {
    // The default instance is built through the no-arg constructor, so it has the empty list and
    // default unknown fields, and newBuilder and toBuilder rely on it being empty.
    DEFAULT_INSTANCE = new PermissionDataForResourcesResponse();
  }

  public static PermissionDataForResourcesResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<PermissionDataForResourcesResponse>
      PARSER = new AbstractParser<PermissionDataForResourcesResponse>() {
    @Override
    public PermissionDataForResourcesResponse parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Errors come back as InvalidProtocolBufferException carrying the partial message, as set in
      // the stream constructor.
      return new PermissionDataForResourcesResponse(input, extensionRegistry);
    }
  };

  /**
   * Exposes the same parser that other messages use, for example when reading this message as a
   * nested field.
   */
  public static Parser<PermissionDataForResourcesResponse> parser() {
    return PARSER;
  }

  @Override
  public Parser<PermissionDataForResourcesResponse> getParserForType() {
    return PARSER;
  }

  @Override
  public PermissionDataForResourcesResponse getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
