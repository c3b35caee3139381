/*
 * Holds three ordered lists of 32-bit integer IDs, under field numbers 1, 2 and 3, as an immutable
 * message that can be read from and written to the protocol buffer wire format. Bytes enter
 * through the static parse methods, which route through PARSER to the private stream constructor
 * and freeze each list once reading ends. The nested Builder builds messages by copy-on-write: it
 * shares immutable lists until the first edit, and buildPartial hands its lists to a new message
 * and freezes them. Writing uses the packed encoding, and getSerializedSize must run before
 * writeTo because it caches the per-list payload lengths that writeTo emits as length prefixes.
 */
package com.vallalor.datacatalogpermission.v1;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Protobuf type {@code tableau.datacatalogpermission.v1.GetPermissionSetIdsForAuthorizableResponse}
 */
public final class GetPermissionSetIdsForAuthorizableResponse extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.datacatalogpermission.v1.GetPermissionSetIdsForAuthorizableResponse)
    GetPermissionSetIdsForAuthorizableResponseOrBuilder {
private static final long serialVersionUID = 0L;
  // Use GetPermissionSetIdsForAuthorizableResponse.newBuilder() to construct.
  private GetPermissionSetIdsForAuthorizableResponse(GeneratedMessageV3.Builder<?> builder) {
    // Only Builder.buildPartial calls this constructor, and it assigns all three lists right after
    // this returns, because this path skips the no-arg constructor and leaves the lists null until
    // then.
    super(builder);
  }
  private GetPermissionSetIdsForAuthorizableResponse() {
    // Each list starts as the shared immutable empty list, which is what the default instance,
    // newInstance and the stream constructor begin with.
    viewPermissionSetIds_ = emptyIntList();
    projectLeaderPermissionSetIds_ = emptyIntList();
    inheritedProjectLeaderPermissionSetIds_ = emptyIntList();
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Returns a new empty message whose three lists are the shared empty list.
    return new GetPermissionSetIdsForAuthorizableResponse();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    // Holds fields read from the wire whose numbers matched none of the three lists; writeTo
    // writes them back out after the known fields.
    return this.unknownFields;
  }
  private GetPermissionSetIdsForAuthorizableResponse(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Running the no-arg constructor first means input that carries none of the fields parses to
    // three empty lists rather than nulls.
    this();
    // A null registry is rejected before any bytes are read, even though only unknown fields would
    // pass it on.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x1 marks that the view list, bit 0x2 the project leader list and bit 0x4 the inherited
    // list was swapped for a fresh mutable list during this parse; the finally block freezes only
    // the lists whose bit is set.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input; any other tag is the field number shifted left by 3,
        // ORed with the wire type, so 8 is field 1 as a single varint and 10 is field 1 as a
        // length-delimited packed block.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            continue;
          // Unpacked form carries one element per tag; the first element replaces the shared empty
          // list with a mutable one, and later tags for the same field append in arrival order.
          case 8: {
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              viewPermissionSetIds_ = newIntList();
              mutable_bitField0_ |= 0x00000001;
            }
            viewPermissionSetIds_.addInt(input.readInt32());
            continue;
          }
          case 10: {
            // Packed form gives a byte length and then back-to-back varints, and pushLimit keeps
            // reads inside that many bytes; for example the bytes 0A 03 01 AC 02 give length 3 and
            // the elements 1 and 300.
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            // A new list is made only when the block has bytes, so a packed block of length 0
            // keeps the shared empty list and leaves its bit clear.
            if (!((mutable_bitField0_ & 0x00000001) != 0)
                && input.getBytesUntilLimit() > 0) {
              viewPermissionSetIds_ = newIntList();
              mutable_bitField0_ |= 0x00000001;
            }
            while (input.getBytesUntilLimit() > 0) {
              viewPermissionSetIds_.addInt(input.readInt32());
            }
            // Restoring the outer limit lets the loop read tags that follow the packed block.
            input.popLimit(limit);
            continue;
          }
          // Tag 16 is field 2 as a single varint, handled like tag 8 but with bit 0x2.
          case 16: {
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              projectLeaderPermissionSetIds_ = newIntList();
              mutable_bitField0_ |= 0x00000002;
            }
            projectLeaderPermissionSetIds_.addInt(input.readInt32());
            continue;
          }
          // Tag 18 is field 2 as a packed block, handled like tag 10 but with bit 0x2.
          case 18: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if (!((mutable_bitField0_ & 0x00000002) != 0)
                && input.getBytesUntilLimit() > 0) {
              projectLeaderPermissionSetIds_ = newIntList();
              mutable_bitField0_ |= 0x00000002;
            }
            while (input.getBytesUntilLimit() > 0) {
              projectLeaderPermissionSetIds_.addInt(input.readInt32());
            }
            input.popLimit(limit);
            continue;
          }
          // Tag 24 is field 3 as a single varint, handled like tag 8 but with bit 0x4.
          case 24: {
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              inheritedProjectLeaderPermissionSetIds_ = newIntList();
              mutable_bitField0_ |= 0x00000004;
            }
            inheritedProjectLeaderPermissionSetIds_.addInt(input.readInt32());
            continue;
          }
          // Tag 26 is field 3 as a packed block, handled like tag 10 but with bit 0x4.
          case 26: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if (!((mutable_bitField0_ & 0x00000004) != 0)
                && input.getBytesUntilLimit() > 0) {
              inheritedProjectLeaderPermissionSetIds_ = newIntList();
              mutable_bitField0_ |= 0x00000004;
            }
            while (input.getBytesUntilLimit() > 0) {
              inheritedProjectLeaderPermissionSetIds_.addInt(input.readInt32());
            }
            input.popLimit(limit);
            continue;
          }
          default: {
            // Unrecognized tags are saved into unknownFields; a false result means an end-group
            // tag was reached, which ends this message.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            continue;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached so a caller can keep what was read before the
      // failure; Builder.mergeFrom(CodedInputStream) depends on this.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are wrapped, so this constructor throws only
      // InvalidProtocolBufferException, still carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs on both success and failure, so even the unfinished message attached to an
      // exception has frozen lists; a list whose bit is clear is still the shared empty list and
      // needs nothing.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        viewPermissionSetIds_.makeImmutable();
      }
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        projectLeaderPermissionSetIds_.makeImmutable();
      }
      if (((mutable_bitField0_ & 0x00000004) != 0)) {
        inheritedProjectLeaderPermissionSetIds_.makeImmutable();
      }
      // Unknown fields are built once here, after reading stops for any reason.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    // Also mixed into hashCode.
    return DatacatalogPermissionServiceOuterClass.internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForAuthorizableResponse_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective field accessors to this class and its Builder on first use.
    return DatacatalogPermissionServiceOuterClass.internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForAuthorizableResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            GetPermissionSetIdsForAuthorizableResponse.class, Builder.class);
  }

  /**
   * Field numbers also feed hashCode, so two lists with equal contents under different fields hash
   * differently.
   */
  public static final int VIEW_PERMISSION_SET_IDS_FIELD_NUMBER = 1;
  private Internal.IntList viewPermissionSetIds_;
  /**
   * <code>repeated int32 view_permission_set_ids = 1;</code>
   * @return A list containing the viewPermissionSetIds.
   */
  @Override
  public List<Integer>
      getViewPermissionSetIdsList() {
    // Returns the stored list itself; every list a message holds is frozen or the shared empty
    // list, so it cannot be changed through this reference.
    return viewPermissionSetIds_;
  }
  /**
   * <code>repeated int32 view_permission_set_ids = 1;</code>
   * @return The count of viewPermissionSetIds.
   */
  public int getViewPermissionSetIdsCount() {
    return viewPermissionSetIds_.size();
  }
  /**
   * <code>repeated int32 view_permission_set_ids = 1;</code>
   * @param index The index of the element to return.
   * @return The viewPermissionSetIds at the given index.
   */
  public int getViewPermissionSetIds(int index) {
    // The index must lie in the range from 0 to the count minus 1.
    return viewPermissionSetIds_.getInt(index);
  }
  /**
   * Byte length of this list's packed payload, with no tag or length prefix; it is -1 until
   * getSerializedSize runs, and writeTo reads it as the length prefix.
   */
  private int viewPermissionSetIdsMemoizedSerializedSize = -1;

  public static final int PROJECT_LEADER_PERMISSION_SET_IDS_FIELD_NUMBER = 2;
  private Internal.IntList projectLeaderPermissionSetIds_;
  /**
   * <code>repeated int32 project_leader_permission_set_ids = 2;</code>
   * @return A list containing the projectLeaderPermissionSetIds.
   */
  @Override
  public List<Integer>
      getProjectLeaderPermissionSetIdsList() {
    return projectLeaderPermissionSetIds_;
  }
  /**
   * <code>repeated int32 project_leader_permission_set_ids = 2;</code>
   * @return The count of projectLeaderPermissionSetIds.
   */
  public int getProjectLeaderPermissionSetIdsCount() {
    return projectLeaderPermissionSetIds_.size();
  }
  /**
   * <code>repeated int32 project_leader_permission_set_ids = 2;</code>
   * @param index The index of the element to return.
   * @return The projectLeaderPermissionSetIds at the given index.
   */
  public int getProjectLeaderPermissionSetIds(int index) {
    return projectLeaderPermissionSetIds_.getInt(index);
  }
  /**
   * Packed payload length for field 2, filled and read the same way as the view list's.
   */
  private int projectLeaderPermissionSetIdsMemoizedSerializedSize = -1;

  public static final int INHERITED_PROJECT_LEADER_PERMISSION_SET_IDS_FIELD_NUMBER = 3;
  private Internal.IntList inheritedProjectLeaderPermissionSetIds_;
  /**
   * <code>repeated int32 inherited_project_leader_permission_set_ids = 3;</code>
   * @return A list containing the inheritedProjectLeaderPermissionSetIds.
   */
  @Override
  public List<Integer>
      getInheritedProjectLeaderPermissionSetIdsList() {
    return inheritedProjectLeaderPermissionSetIds_;
  }
  /**
   * <code>repeated int32 inherited_project_leader_permission_set_ids = 3;</code>
   * @return The count of inheritedProjectLeaderPermissionSetIds.
   */
  public int getInheritedProjectLeaderPermissionSetIdsCount() {
    return inheritedProjectLeaderPermissionSetIds_.size();
  }
  /**
   * <code>repeated int32 inherited_project_leader_permission_set_ids = 3;</code>
   * @param index The index of the element to return.
   * @return The inheritedProjectLeaderPermissionSetIds at the given index.
   */
  public int getInheritedProjectLeaderPermissionSetIds(int index) {
    return inheritedProjectLeaderPermissionSetIds_.getInt(index);
  }
  /**
   * Packed payload length for field 3, filled and read the same way as the view list's.
   */
  private int inheritedProjectLeaderPermissionSetIdsMemoizedSerializedSize = -1;

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not.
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

    // This message has no required fields, so the first call always records and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Called only for its side effect of filling the three cached packed lengths; without it,
    // writeTo would emit -1 or stale values as length prefixes.
    getSerializedSize();
    // A non-empty list is written as tag 10, the cached payload length, then the bare element
    // varints; an empty list writes nothing, and the loop below then runs zero times.
    if (getViewPermissionSetIdsList().size() > 0) {
      output.writeUInt32NoTag(10);
      output.writeUInt32NoTag(viewPermissionSetIdsMemoizedSerializedSize);
    }
    for (int i = 0; i < viewPermissionSetIds_.size(); i++) {
      output.writeInt32NoTag(viewPermissionSetIds_.getInt(i));
    }
    if (getProjectLeaderPermissionSetIdsList().size() > 0) {
      output.writeUInt32NoTag(18);
      output.writeUInt32NoTag(projectLeaderPermissionSetIdsMemoizedSerializedSize);
    }
    for (int i = 0; i < projectLeaderPermissionSetIds_.size(); i++) {
      output.writeInt32NoTag(projectLeaderPermissionSetIds_.getInt(i));
    }
    if (getInheritedProjectLeaderPermissionSetIdsList().size() > 0) {
      output.writeUInt32NoTag(26);
      output.writeUInt32NoTag(inheritedProjectLeaderPermissionSetIdsMemoizedSerializedSize);
    }
    for (int i = 0; i < inheritedProjectLeaderPermissionSetIds_.size(); i++) {
      output.writeInt32NoTag(inheritedProjectLeaderPermissionSetIds_.getInt(i));
    }
    // Unknown fields go last, so bytes that were parsed but not understood survive a read and
    // write round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The cached total is valid for good because a message never changes after construction; -1
    // means it has not been computed.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    {
      // Example: view IDs [1, 300] give a payload of 1 + 2 = 3 bytes, and with 1 tag byte and 1
      // length byte the field takes 5; a negative int32 takes 10 bytes because it is
      // sign-extended.
      int dataSize = 0;
      for (int i = 0; i < viewPermissionSetIds_.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt32SizeNoTag(viewPermissionSetIds_.getInt(i));
      }
      size += dataSize;
      if (!getViewPermissionSetIdsList().isEmpty()) {
        // One byte covers the tag, since 10, 18 and 26 are all below 128 and so fit in a single
        // varint byte.
        size += 1;
        size += CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      // The payload length is stored even for an empty list, where it is 0, though writeTo does
      // not emit a prefix for that case.
      viewPermissionSetIdsMemoizedSerializedSize = dataSize;
    }
    {
      int dataSize = 0;
      for (int i = 0; i < projectLeaderPermissionSetIds_.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt32SizeNoTag(projectLeaderPermissionSetIds_.getInt(i));
      }
      size += dataSize;
      if (!getProjectLeaderPermissionSetIdsList().isEmpty()) {
        size += 1;
        size += CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      projectLeaderPermissionSetIdsMemoizedSerializedSize = dataSize;
    }
    {
      int dataSize = 0;
      for (int i = 0; i < inheritedProjectLeaderPermissionSetIds_.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt32SizeNoTag(inheritedProjectLeaderPermissionSetIds_.getInt(i));
      }
      size += dataSize;
      if (!getInheritedProjectLeaderPermissionSetIdsList().isEmpty()) {
        size += 1;
        size += CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      inheritedProjectLeaderPermissionSetIdsMemoizedSerializedSize = dataSize;
    }
    // Unknown fields are counted so the total matches exactly what writeTo writes.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof GetPermissionSetIdsForAuthorizableResponse)) {
      // An object of another type is passed to the superclass comparison instead of returning
      // false directly.
      return super.equals(obj);
    }
    GetPermissionSetIdsForAuthorizableResponse other = (GetPermissionSetIdsForAuthorizableResponse) obj;

    // Lists compare element by element and in order, so [1, 2] and [2, 1] are not equal.
    if (!getViewPermissionSetIdsList()
        .equals(other.getViewPermissionSetIdsList())) return false;
    if (!getProjectLeaderPermissionSetIdsList()
        .equals(other.getProjectLeaderPermissionSetIdsList())) return false;
    if (!getInheritedProjectLeaderPermissionSetIdsList()
        .equals(other.getInheritedProjectLeaderPermissionSetIdsList())) return false;
    // Two messages with the same lists still differ if they kept different unknown fields.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 stands for not yet computed, so a hash that happens to come out as 0 is recomputed on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // Empty lists add nothing, so all three empty lists hash the same as the default instance.
    if (getViewPermissionSetIdsCount() > 0) {
      hash = (37 * hash) + VIEW_PERMISSION_SET_IDS_FIELD_NUMBER;
      hash = (53 * hash) + getViewPermissionSetIdsList().hashCode();
    }
    if (getProjectLeaderPermissionSetIdsCount() > 0) {
      hash = (37 * hash) + PROJECT_LEADER_PERMISSION_SET_IDS_FIELD_NUMBER;
      hash = (53 * hash) + getProjectLeaderPermissionSetIdsList().hashCode();
    }
    if (getInheritedProjectLeaderPermissionSetIdsCount() > 0) {
      hash = (37 * hash) + INHERITED_PROJECT_LEADER_PERMISSION_SET_IDS_FIELD_NUMBER;
      hash = (53 * hash) + getInheritedProjectLeaderPermissionSetIdsList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static GetPermissionSetIdsForAuthorizableResponse parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every parse overload goes through PARSER; the byte-array, ByteString and ByteBuffer forms
    // throw InvalidProtocolBufferException, while the stream forms throw IOException.
    return PARSER.parseFrom(data);
  }
  public static GetPermissionSetIdsForAuthorizableResponse parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GetPermissionSetIdsForAuthorizableResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GetPermissionSetIdsForAuthorizableResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GetPermissionSetIdsForAuthorizableResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GetPermissionSetIdsForAuthorizableResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GetPermissionSetIdsForAuthorizableResponse parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static GetPermissionSetIdsForAuthorizableResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static GetPermissionSetIdsForAuthorizableResponse parseDelimitedFrom(InputStream input)
      throws IOException {
    // Delimited parsing reads a varint length first and then exactly that many bytes, so several
    // messages can follow one another on one stream.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static GetPermissionSetIdsForAuthorizableResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static GetPermissionSetIdsForAuthorizableResponse parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static GetPermissionSetIdsForAuthorizableResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance's toBuilder gives a fresh, empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(GetPermissionSetIdsForAuthorizableResponse prototype) {
    // The prototype's contents are merged into an empty builder, which adopts its lists without
    // copying until the first edit.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so a bare Builder is enough.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The builder gets a parent, for use when this message is edited nested inside another
    // builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.datacatalogpermission.v1.GetPermissionSetIdsForAuthorizableResponse}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.datacatalogpermission.v1.GetPermissionSetIdsForAuthorizableResponse)
      GetPermissionSetIdsForAuthorizableResponseOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return DatacatalogPermissionServiceOuterClass.internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForAuthorizableResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return DatacatalogPermissionServiceOuterClass.internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForAuthorizableResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GetPermissionSetIdsForAuthorizableResponse.class, Builder.class);
    }

    // Construct using com.vallalor.datacatalogpermission.v1.GetPermissionSetIdsForAuthorizableResponse.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GetPermissionSetIdsForAuthorizableResponse.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // Each list goes back to the shared empty list with its bit cleared, rather than being
      // cleared in place, because the current list may be held by a message already built.
      super.clear();
      viewPermissionSetIds_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000001);
      projectLeaderPermissionSetIds_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000002);
      inheritedProjectLeaderPermissionSetIds_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000004);
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return DatacatalogPermissionServiceOuterClass.internal_static_tableau_datacatalogpermission_v1_GetPermissionSetIdsForAuthorizableResponse_descriptor;
    }

    @Override
    public GetPermissionSetIdsForAuthorizableResponse getDefaultInstanceForType() {
      return GetPermissionSetIdsForAuthorizableResponse.getDefaultInstance();
    }

    @Override
    public GetPermissionSetIdsForAuthorizableResponse build() {
      // The initialization check cannot fail here, since isInitialized always returns true for
      // this type.
      GetPermissionSetIdsForAuthorizableResponse result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public GetPermissionSetIdsForAuthorizableResponse buildPartial() {
      // The new message gets the builder's lists directly; nothing is copied.
      GetPermissionSetIdsForAuthorizableResponse result = new GetPermissionSetIdsForAuthorizableResponse(this);
      int from_bitField0_ = bitField0_;
      // A list this builder owns is frozen and its bit cleared, so the builder's next edit copies
      // it first instead of changing the message just built.
      if (((bitField0_ & 0x00000001) != 0)) {
        viewPermissionSetIds_.makeImmutable();
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.viewPermissionSetIds_ = viewPermissionSetIds_;
      if (((bitField0_ & 0x00000002) != 0)) {
        projectLeaderPermissionSetIds_.makeImmutable();
        bitField0_ = (bitField0_ & ~0x00000002);
      }
      result.projectLeaderPermissionSetIds_ = projectLeaderPermissionSetIds_;
      if (((bitField0_ & 0x00000004) != 0)) {
        inheritedProjectLeaderPermissionSetIds_.makeImmutable();
        bitField0_ = (bitField0_ & ~0x00000004);
      }
      result.inheritedProjectLeaderPermissionSetIds_ = inheritedProjectLeaderPermissionSetIds_;
      // Tells the base class that a message was built from this builder's state.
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
      // A message of the same type takes the typed path below; any other message is merged field
      // by field through reflection in the base class.
      if (other instanceof GetPermissionSetIdsForAuthorizableResponse) {
        return mergeFrom((GetPermissionSetIdsForAuthorizableResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(GetPermissionSetIdsForAuthorizableResponse other) {
      // The default instance holds no fields or unknown fields, so the merge returns early without
      // reporting a change.
      if (other == GetPermissionSetIdsForAuthorizableResponse.getDefaultInstance()) return this;
      if (!other.viewPermissionSetIds_.isEmpty()) {
        // An empty list here simply adopts the other message's frozen list, with the bit cleared
        // so a later edit copies it; otherwise the elements are appended, so merging [1, 2] into
        // [3] gives [3, 1, 2].
        if (viewPermissionSetIds_.isEmpty()) {
          viewPermissionSetIds_ = other.viewPermissionSetIds_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureViewPermissionSetIdsIsMutable();
          viewPermissionSetIds_.addAll(other.viewPermissionSetIds_);
        }
        onChanged();
      }
      if (!other.projectLeaderPermissionSetIds_.isEmpty()) {
        if (projectLeaderPermissionSetIds_.isEmpty()) {
          projectLeaderPermissionSetIds_ = other.projectLeaderPermissionSetIds_;
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          ensureProjectLeaderPermissionSetIdsIsMutable();
          projectLeaderPermissionSetIds_.addAll(other.projectLeaderPermissionSetIds_);
        }
        onChanged();
      }
      if (!other.inheritedProjectLeaderPermissionSetIds_.isEmpty()) {
        if (inheritedProjectLeaderPermissionSetIds_.isEmpty()) {
          inheritedProjectLeaderPermissionSetIds_ = other.inheritedProjectLeaderPermissionSetIds_;
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          ensureInheritedProjectLeaderPermissionSetIdsIsMutable();
          inheritedProjectLeaderPermissionSetIds_.addAll(other.inheritedProjectLeaderPermissionSetIds_);
        }
        onChanged();
      }
      // The other message's unknown fields are merged in too, and one final change notice covers
      // the whole merge.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so a builder is always ready to build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      GetPermissionSetIdsForAuthorizableResponse parsedMessage = null;
      try {
        // The partial parse skips the initialization check, and the full message is merged into
        // this builder below.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partly read message is taken from the exception and merged in the
        // finally block before the error goes on, so the builder keeps every field read before the
        // failure.
        parsedMessage = (GetPermissionSetIdsForAuthorizableResponse) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * For each list, bit 0x1, 0x2 or 0x4 set means the list is a mutable copy owned by this
     * builder; clear means it is a frozen list, either the shared empty list or one adopted from a
     * message.
     */
    private int bitField0_;

    private Internal.IntList viewPermissionSetIds_ = emptyIntList();
    private void ensureViewPermissionSetIdsIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        // Copy-on-write: the first edit after sharing copies the list, so no message that holds
        // the old list sees the change.
        viewPermissionSetIds_ = mutableCopy(viewPermissionSetIds_);
        bitField0_ |= 0x00000001;
      }
    }
    /**
     * <code>repeated int32 view_permission_set_ids = 1;</code>
     * @return A list containing the viewPermissionSetIds.
     */
    public List<Integer>
        getViewPermissionSetIdsList() {
      // A list the builder owns is handed out read-only, so callers cannot edit it without going
      // through the setters and onChanged; a shared list is already frozen and is returned as it
      // is.
      return ((bitField0_ & 0x00000001) != 0) ?
               java.util.Collections.unmodifiableList(viewPermissionSetIds_) : viewPermissionSetIds_;
    }
    /**
     * <code>repeated int32 view_permission_set_ids = 1;</code>
     * @return The count of viewPermissionSetIds.
     */
    public int getViewPermissionSetIdsCount() {
      return viewPermissionSetIds_.size();
    }
    /**
     * <code>repeated int32 view_permission_set_ids = 1;</code>
     * @param index The index of the element to return.
     * @return The viewPermissionSetIds at the given index.
     */
    public int getViewPermissionSetIds(int index) {
      // The index must lie in the range from 0 to the count minus 1.
      return viewPermissionSetIds_.getInt(index);
    }
    /**
     * <code>repeated int32 view_permission_set_ids = 1;</code>
     * @param index The index to set the value at.
     * @param value The viewPermissionSetIds to set.
     * @return This builder for chaining.
     */
    public Builder setViewPermissionSetIds(
        int index, int value) {
      // The copy must come before the write, or the write could land in a list that a built
      // message still holds.
      ensureViewPermissionSetIdsIsMutable();
      viewPermissionSetIds_.setInt(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 view_permission_set_ids = 1;</code>
     * @param value The viewPermissionSetIds to add.
     * @return This builder for chaining.
     */
    public Builder addViewPermissionSetIds(int value) {
      ensureViewPermissionSetIdsIsMutable();
      // Appends at the end; duplicate IDs are kept, since nothing here removes repeats.
      viewPermissionSetIds_.addInt(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 view_permission_set_ids = 1;</code>
     * @param values The viewPermissionSetIds to add.
     * @return This builder for chaining.
     */
    public Builder addAllViewPermissionSetIds(
        Iterable<? extends Integer> values) {
      ensureViewPermissionSetIdsIsMutable();
      // The values are appended in iteration order after any elements already present.
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, viewPermissionSetIds_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 view_permission_set_ids = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearViewPermissionSetIds() {
      // Swapping in the shared empty list, instead of clearing the current one, leaves any message
      // that shares the old list untouched.
      viewPermissionSetIds_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }

    /**
     * Project leader IDs, tracked by bit 0x2 of bitField0_.
     */
    private Internal.IntList projectLeaderPermissionSetIds_ = emptyIntList();
    private void ensureProjectLeaderPermissionSetIdsIsMutable() {
      if (!((bitField0_ & 0x00000002) != 0)) {
        projectLeaderPermissionSetIds_ = mutableCopy(projectLeaderPermissionSetIds_);
        bitField0_ |= 0x00000002;
      }
    }
    /**
     * <code>repeated int32 project_leader_permission_set_ids = 2;</code>
     * @return A list containing the projectLeaderPermissionSetIds.
     */
    public List<Integer>
        getProjectLeaderPermissionSetIdsList() {
      // Read-only wrapper only while the builder owns the list, as with the view list.
      return ((bitField0_ & 0x00000002) != 0) ?
               java.util.Collections.unmodifiableList(projectLeaderPermissionSetIds_) : projectLeaderPermissionSetIds_;
    }
    /**
     * <code>repeated int32 project_leader_permission_set_ids = 2;</code>
     * @return The count of projectLeaderPermissionSetIds.
     */
    public int getProjectLeaderPermissionSetIdsCount() {
      return projectLeaderPermissionSetIds_.size();
    }
    /**
     * <code>repeated int32 project_leader_permission_set_ids = 2;</code>
     * @param index The index of the element to return.
     * @return The projectLeaderPermissionSetIds at the given index.
     */
    public int getProjectLeaderPermissionSetIds(int index) {
      return projectLeaderPermissionSetIds_.getInt(index);
    }
    /**
     * <code>repeated int32 project_leader_permission_set_ids = 2;</code>
     * @param index The index to set the value at.
     * @param value The projectLeaderPermissionSetIds to set.
     * @return This builder for chaining.
     */
    public Builder setProjectLeaderPermissionSetIds(
        int index, int value) {
      // Copy first so a built message that shares the list is not changed.
      ensureProjectLeaderPermissionSetIdsIsMutable();
      projectLeaderPermissionSetIds_.setInt(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 project_leader_permission_set_ids = 2;</code>
     * @param value The projectLeaderPermissionSetIds to add.
     * @return This builder for chaining.
     */
    public Builder addProjectLeaderPermissionSetIds(int value) {
      ensureProjectLeaderPermissionSetIdsIsMutable();
      // Appends at the end after any copy.
      projectLeaderPermissionSetIds_.addInt(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 project_leader_permission_set_ids = 2;</code>
     * @param values The projectLeaderPermissionSetIds to add.
     * @return This builder for chaining.
     */
    public Builder addAllProjectLeaderPermissionSetIds(
        Iterable<? extends Integer> values) {
      ensureProjectLeaderPermissionSetIdsIsMutable();
      // Appends the values in iteration order.
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, projectLeaderPermissionSetIds_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 project_leader_permission_set_ids = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearProjectLeaderPermissionSetIds() {
      // Resets to the shared empty list and clears bit 0x2.
      projectLeaderPermissionSetIds_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }

    /**
     * Inherited project leader IDs, tracked by bit 0x4 of bitField0_.
     */
    private Internal.IntList inheritedProjectLeaderPermissionSetIds_ = emptyIntList();
    private void ensureInheritedProjectLeaderPermissionSetIdsIsMutable() {
      if (!((bitField0_ & 0x00000004) != 0)) {
        inheritedProjectLeaderPermissionSetIds_ = mutableCopy(inheritedProjectLeaderPermissionSetIds_);
        bitField0_ |= 0x00000004;
      }
    }
    /**
     * <code>repeated int32 inherited_project_leader_permission_set_ids = 3;</code>
     * @return A list containing the inheritedProjectLeaderPermissionSetIds.
     */
    public List<Integer>
        getInheritedProjectLeaderPermissionSetIdsList() {
      // Read-only wrapper only while the builder owns the list, as with the view list.
      return ((bitField0_ & 0x00000004) != 0) ?
               java.util.Collections.unmodifiableList(inheritedProjectLeaderPermissionSetIds_) : inheritedProjectLeaderPermissionSetIds_;
    }
    /**
     * <code>repeated int32 inherited_project_leader_permission_set_ids = 3;</code>
     * @return The count of inheritedProjectLeaderPermissionSetIds.
     */
    public int getInheritedProjectLeaderPermissionSetIdsCount() {
      return inheritedProjectLeaderPermissionSetIds_.size();
    }
    /**
     * <code>repeated int32 inherited_project_leader_permission_set_ids = 3;</code>
     * @param index The index of the element to return.
     * @return The inheritedProjectLeaderPermissionSetIds at the given index.
     */
    public int getInheritedProjectLeaderPermissionSetIds(int index) {
      return inheritedProjectLeaderPermissionSetIds_.getInt(index);
    }
    /**
     * <code>repeated int32 inherited_project_leader_permission_set_ids = 3;</code>
     * @param index The index to set the value at.
     * @param value The inheritedProjectLeaderPermissionSetIds to set.
     * @return This builder for chaining.
     */
    public Builder setInheritedProjectLeaderPermissionSetIds(
        int index, int value) {
      // Copy first so a built message that shares the list is not changed.
      ensureInheritedProjectLeaderPermissionSetIdsIsMutable();
      inheritedProjectLeaderPermissionSetIds_.setInt(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 inherited_project_leader_permission_set_ids = 3;</code>
     * @param value The inheritedProjectLeaderPermissionSetIds to add.
     * @return This builder for chaining.
     */
    public Builder addInheritedProjectLeaderPermissionSetIds(int value) {
      ensureInheritedProjectLeaderPermissionSetIdsIsMutable();
      // Appends at the end after any copy.
      inheritedProjectLeaderPermissionSetIds_.addInt(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 inherited_project_leader_permission_set_ids = 3;</code>
     * @param values The inheritedProjectLeaderPermissionSetIds to add.
     * @return This builder for chaining.
     */
    public Builder addAllInheritedProjectLeaderPermissionSetIds(
        Iterable<? extends Integer> values) {
      ensureInheritedProjectLeaderPermissionSetIdsIsMutable();
      // Appends the values in iteration order.
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, inheritedProjectLeaderPermissionSetIds_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 inherited_project_leader_permission_set_ids = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearInheritedProjectLeaderPermissionSetIds() {
      // Resets to the shared empty list and clears bit 0x4.
      inheritedProjectLeaderPermissionSetIds_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000004);
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces, rather than merges, the unknown fields held by the builder.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Combines the given unknown fields with those already held.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.datacatalogpermission.v1.GetPermissionSetIdsForAuthorizableResponse)
  }

  // @@protoc_insertion_point(class_scope:tableau.datacatalogpermission.v1.GetPermissionSetIdsForAuthorizableResponse)
  private static final GetPermissionSetIdsForAuthorizableResponse DEFAULT_INSTANCE;
  static {
    // Built once when the class loads, with three empty lists; toBuilder and mergeFrom compare
    // against it by identity.
    DEFAULT_INSTANCE = new GetPermissionSetIdsForAuthorizableResponse();
  }

  public static GetPermissionSetIdsForAuthorizableResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<GetPermissionSetIdsForAuthorizableResponse>
      PARSER = new AbstractParser<GetPermissionSetIdsForAuthorizableResponse>() {
    @Override
    public GetPermissionSetIdsForAuthorizableResponse parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every static parse method ends here; the stream constructor does the reading and freezes
      // the lists.
      return new GetPermissionSetIdsForAuthorizableResponse(input, extensionRegistry);
    }
  };

  public static Parser<GetPermissionSetIdsForAuthorizableResponse> parser() {
    // The same shared parser instance backs all the parse methods.
    return PARSER;
  }

  @Override
  public Parser<GetPermissionSetIdsForAuthorizableResponse> getParserForType() {
    return PARSER;
  }

  @Override
  public GetPermissionSetIdsForAuthorizableResponse getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
