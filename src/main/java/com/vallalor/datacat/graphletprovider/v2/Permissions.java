/*
 * Holds five repeated 32-bit integer lists of owner and set IDs as an immutable protobuf message,
 * with a Builder to assemble it and static methods to parse it. Bytes come in through PARSER,
 * which calls the private stream constructor; that constructor fills the lists tag by tag and then
 * freezes them, so the message afterwards only answers reads. writeTo relies on getSerializedSize
 * having stored each list's payload length first, and it always writes the lists in packed form.
 * The Builder and built messages share list objects, and per-list bits in the Builder decide when
 * a write must first copy a list.
 */
package com.vallalor.datacat.graphletprovider.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code com.vallalor.datacat.graphletprovider.v2.Permissions}
 */
public final class Permissions extends
        GeneratedMessageV3 implements
        PermissionsOrBuilder {
private static final long serialVersionUID = 0L;
  // Use Permissions.newBuilder() to construct.
  private Permissions(GeneratedMessageV3.Builder<?> builder) {
    // Unknown fields come from the builder here. The five lists stay unset until buildPartial
    // assigns them, right after this returns.
    super(builder);
  }
  /**
   * Used for the default instance and as the starting point of stream parsing. Every list starts
   * as the shared empty list, so getters never see null, and the parser replaces a list only when
   * its field actually appears.
   */
  private Permissions() {
    allowedOwnerIds_ = emptyIntList();
    allowedSetIds_ = emptyIntList();
    allowedDownstreamSetIds_ = emptyIntList();
    allowedDirectOwnerIds_ = emptyIntList();
    allowedDerivedOwnerIds_ = emptyIntList();
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Returns a fresh empty message for the base class's reflective machinery; the parameter only
    // selects this overload.
    return new Permissions();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds fields whose tags this type does not know, kept from parsing so they are written back
    // and take part in equals.
    return this.unknownFields;
  }
  /**
   * Parses a whole message from the stream, with PARSER as the caller. Repeated tags append, so
   * one field may be spread over several runs, and its values are joined in stream order.
   */
  private Permissions(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is refused at once, before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit set means that list has been swapped for a fresh mutable list during this parse: 0x01
    // allowedOwnerIds_, 0x02 allowedSetIds_, 0x04 allowedDownstreamSetIds_, 0x08
    // allowedDirectOwnerIds_, 0x10 allowedDerivedOwnerIds_. Until its bit is set, a list is still
    // the shared empty list from this(), which must not be written to.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by three, or'd with the wire type. Field 1 gives
        // 8 for a single varint value and 10 for a packed, length-prefixed run; field 2 gives 16
        // and 18, and so on up to 40 and 42 for field 5.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted, which ends the message.
          case 0:
            done = true;
            break;
          // Unpacked form carries one varint value per tag, so the tag and value sequence 8,5,8,7
          // leaves the list as [5, 7].
          case 8: {
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              allowedOwnerIds_ = newIntList();
              mutable_bitField0_ |= 0x00000001;
            }
            allowedOwnerIds_.addInt(input.readInt32());
            break;
          }
          // Packed form is a byte length followed by the values, and pushLimit confines reading to
          // that many bytes so the inner loop stops at the end of the run. For the bytes 0x0A 0x02
          // 0x05 0x07 the length is 2, and the values 5 and 7 are appended. An empty run of length
          // 0 leaves the list untouched, which is why allocation also checks for remaining bytes.
          case 10: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if (!((mutable_bitField0_ & 0x00000001) != 0) && input.getBytesUntilLimit() > 0) {
              allowedOwnerIds_ = newIntList();
              mutable_bitField0_ |= 0x00000001;
            }
            while (input.getBytesUntilLimit() > 0) {
              allowedOwnerIds_.addInt(input.readInt32());
            }
            // Restores the outer limit saved by pushLimit; without it the rest of the message
            // would be cut off.
            input.popLimit(limit);
            break;
          }
          // Same unpacked handling as tag 8, for allowedSetIds_ under bit 0x02.
          case 16: {
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              allowedSetIds_ = newIntList();
              mutable_bitField0_ |= 0x00000002;
            }
            allowedSetIds_.addInt(input.readInt32());
            break;
          }
          // Same packed handling as tag 10, for allowedSetIds_.
          case 18: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if (!((mutable_bitField0_ & 0x00000002) != 0) && input.getBytesUntilLimit() > 0) {
              allowedSetIds_ = newIntList();
              mutable_bitField0_ |= 0x00000002;
            }
            while (input.getBytesUntilLimit() > 0) {
              allowedSetIds_.addInt(input.readInt32());
            }
            input.popLimit(limit);
            break;
          }
          // Fields 3, 4 and 5 repeat the pair of cases with bits 0x04, 0x08 and 0x10.
          case 24: {
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              allowedDownstreamSetIds_ = newIntList();
              mutable_bitField0_ |= 0x00000004;
            }
            allowedDownstreamSetIds_.addInt(input.readInt32());
            break;
          }
          case 26: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if (!((mutable_bitField0_ & 0x00000004) != 0) && input.getBytesUntilLimit() > 0) {
              allowedDownstreamSetIds_ = newIntList();
              mutable_bitField0_ |= 0x00000004;
            }
            while (input.getBytesUntilLimit() > 0) {
              allowedDownstreamSetIds_.addInt(input.readInt32());
            }
            input.popLimit(limit);
            break;
          }
          case 32: {
            if (!((mutable_bitField0_ & 0x00000008) != 0)) {
              allowedDirectOwnerIds_ = newIntList();
              mutable_bitField0_ |= 0x00000008;
            }
            allowedDirectOwnerIds_.addInt(input.readInt32());
            break;
          }
          case 34: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if (!((mutable_bitField0_ & 0x00000008) != 0) && input.getBytesUntilLimit() > 0) {
              allowedDirectOwnerIds_ = newIntList();
              mutable_bitField0_ |= 0x00000008;
            }
            while (input.getBytesUntilLimit() > 0) {
              allowedDirectOwnerIds_.addInt(input.readInt32());
            }
            input.popLimit(limit);
            break;
          }
          case 40: {
            if (!((mutable_bitField0_ & 0x00000010) != 0)) {
              allowedDerivedOwnerIds_ = newIntList();
              mutable_bitField0_ |= 0x00000010;
            }
            allowedDerivedOwnerIds_.addInt(input.readInt32());
            break;
          }
          case 42: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if (!((mutable_bitField0_ & 0x00000010) != 0) && input.getBytesUntilLimit() > 0) {
              allowedDerivedOwnerIds_ = newIntList();
              mutable_bitField0_ |= 0x00000010;
            }
            while (input.getBytesUntilLimit() > 0) {
              allowedDerivedOwnerIds_.addInt(input.readInt32());
            }
            input.popLimit(limit);
            break;
          }
          // Any other tag, including an unexpected wire type for fields 1 to 5, is kept in
          // unknownFields. A false result from parseUnknownField ends the loop the way tag 0 does.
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
      // The partly filled message rides on the exception, so Builder.mergeFrom can still merge
      // what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped in the protobuf exception type, so callers see one checked
      // type that carries the unfinished message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike. Only lists this parse allocated are frozen, because
      // the others are still the shared empty list, and the message is read-only afterwards
      // whether or not parsing finished.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        allowedOwnerIds_.makeImmutable();
      }
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        allowedSetIds_.makeImmutable();
      }
      if (((mutable_bitField0_ & 0x00000004) != 0)) {
        allowedDownstreamSetIds_.makeImmutable();
      }
      if (((mutable_bitField0_ & 0x00000008) != 0)) {
        allowedDirectOwnerIds_.makeImmutable();
      }
      if (((mutable_bitField0_ & 0x00000010) != 0)) {
        allowedDerivedOwnerIds_.makeImmutable();
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Schema descriptor of this message, held by the outer class. Reflection uses it, and hashCode
   * mixes it in.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_Permissions_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Links the descriptor's fields to the accessors of this class and Builder for reflective get
    // and set. ensureFieldAccessorsInitialized sets this up on first use.
    return GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_Permissions_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Permissions.class, Permissions.Builder.class);
  }

  /**
   * Field numbers match the tags read above and are mixed into hashCode. allowedOwnerIds_ is 1,
   * and the next four lists take 2 to 5 in order.
   */
  public static final int ALLOWEDOWNERIDS_FIELD_NUMBER = 1;
  private Internal.IntList allowedOwnerIds_;
  /**
   * <code>repeated int32 allowedOwnerIds = 1;</code>
   * @return A list containing the allowedOwnerIds.
   */
  @java.lang.Deprecated @Override
  public java.util.List<java.lang.Integer>
      getAllowedOwnerIdsList() {
    // Returns the stored list itself rather than a copy. It is frozen by parsing or by
    // buildPartial, so callers cannot change the message through it.
    return allowedOwnerIds_;
  }
  /**
   * <code>repeated int32 allowedOwnerIds = 1;</code>
   * @return The count of allowedOwnerIds.
   */
  @java.lang.Deprecated
  public int getAllowedOwnerIdsCount() {
    return allowedOwnerIds_.size();
  }
  /**
   * <code>repeated int32 allowedOwnerIds = 1;</code>
   * @param index The index of the element to return.
   * @return The allowedOwnerIds at the given index.
   */
  @java.lang.Deprecated
  public int getAllowedOwnerIds(int index) {
    // Valid indexes run from 0 to the count minus 1.
    return allowedOwnerIds_.getInt(index);
  }
  /**
   * Byte length of this field's packed run, stored by getSerializedSize and written by writeTo as
   * the length prefix. Holds -1 until the first size computation; each later list has its own copy
   * of this field.
   */
  private int allowedOwnerIdsMemoizedSerializedSize = -1;

  public static final int ALLOWEDSETIDS_FIELD_NUMBER = 2;
  private Internal.IntList allowedSetIds_;
  /**
   * <code>repeated int32 allowedSetIds = 2;</code>
   * @return A list containing the allowedSetIds.
   */
  @Override
  public java.util.List<java.lang.Integer>
      getAllowedSetIdsList() {
    return allowedSetIds_;
  }
  /**
   * <code>repeated int32 allowedSetIds = 2;</code>
   * @return The count of allowedSetIds.
   */
  public int getAllowedSetIdsCount() {
    return allowedSetIds_.size();
  }
  /**
   * <code>repeated int32 allowedSetIds = 2;</code>
   * @param index The index of the element to return.
   * @return The allowedSetIds at the given index.
   */
  public int getAllowedSetIds(int index) {
    return allowedSetIds_.getInt(index);
  }
  private int allowedSetIdsMemoizedSerializedSize = -1;

  public static final int ALLOWEDDOWNSTREAMSETIDS_FIELD_NUMBER = 3;
  private Internal.IntList allowedDownstreamSetIds_;
  /**
   * <code>repeated int32 allowedDownstreamSetIds = 3;</code>
   * @return A list containing the allowedDownstreamSetIds.
   */
  @Override
  public java.util.List<java.lang.Integer>
      getAllowedDownstreamSetIdsList() {
    return allowedDownstreamSetIds_;
  }
  /**
   * <code>repeated int32 allowedDownstreamSetIds = 3;</code>
   * @return The count of allowedDownstreamSetIds.
   */
  public int getAllowedDownstreamSetIdsCount() {
    return allowedDownstreamSetIds_.size();
  }
  /**
   * <code>repeated int32 allowedDownstreamSetIds = 3;</code>
   * @param index The index of the element to return.
   * @return The allowedDownstreamSetIds at the given index.
   */
  public int getAllowedDownstreamSetIds(int index) {
    return allowedDownstreamSetIds_.getInt(index);
  }
  private int allowedDownstreamSetIdsMemoizedSerializedSize = -1;

  public static final int ALLOWEDDIRECTOWNERIDS_FIELD_NUMBER = 4;
  private Internal.IntList allowedDirectOwnerIds_;
  /**
   * <code>repeated int32 allowedDirectOwnerIds = 4;</code>
   * @return A list containing the allowedDirectOwnerIds.
   */
  @Override
  public java.util.List<java.lang.Integer>
      getAllowedDirectOwnerIdsList() {
    return allowedDirectOwnerIds_;
  }
  /**
   * <code>repeated int32 allowedDirectOwnerIds = 4;</code>
   * @return The count of allowedDirectOwnerIds.
   */
  public int getAllowedDirectOwnerIdsCount() {
    return allowedDirectOwnerIds_.size();
  }
  /**
   * <code>repeated int32 allowedDirectOwnerIds = 4;</code>
   * @param index The index of the element to return.
   * @return The allowedDirectOwnerIds at the given index.
   */
  public int getAllowedDirectOwnerIds(int index) {
    return allowedDirectOwnerIds_.getInt(index);
  }
  private int allowedDirectOwnerIdsMemoizedSerializedSize = -1;

  public static final int ALLOWEDDERIVEDOWNERIDS_FIELD_NUMBER = 5;
  private Internal.IntList allowedDerivedOwnerIds_;
  /**
   * <code>repeated int32 allowedDerivedOwnerIds = 5;</code>
   * @return A list containing the allowedDerivedOwnerIds.
   */
  @Override
  public java.util.List<java.lang.Integer>
      getAllowedDerivedOwnerIdsList() {
    // Field 5 is read, written, compared and hashed exactly like the other four lists.
    return allowedDerivedOwnerIds_;
  }
  /**
   * <code>repeated int32 allowedDerivedOwnerIds = 5;</code>
   * @return The count of allowedDerivedOwnerIds.
   */
  public int getAllowedDerivedOwnerIdsCount() {
    return allowedDerivedOwnerIds_.size();
  }
  /**
   * <code>repeated int32 allowedDerivedOwnerIds = 5;</code>
   * @param index The index of the element to return.
   * @return The allowedDerivedOwnerIds at the given index.
   */
  public int getAllowedDerivedOwnerIds(int index) {
    return allowedDerivedOwnerIds_.getInt(index);
  }
  private int allowedDerivedOwnerIdsMemoizedSerializedSize = -1;

  /**
   * Cache of the initialization check, where -1 means not yet checked and 1 means initialized.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // With no required fields there is nothing to test, so the first call caches 1 and answers
    // true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Called for its side effect of storing each list's payload length, which the length prefixes
    // below read. Without it, the first write would emit the initial -1 as a length.
    getSerializedSize();
    // Each non-empty list goes out packed: tag 10 (field 1, length-delimited), the stored byte
    // length, then the values as varints. For [5, 300] the bytes are 0x0A 0x03 0x05 0xAC 0x02. An
    // empty list writes nothing, not even its tag.
    if (getAllowedOwnerIdsList().size() > 0) {
      output.writeUInt32NoTag(10);
      output.writeUInt32NoTag(allowedOwnerIdsMemoizedSerializedSize);
    }
    for (int i = 0; i < allowedOwnerIds_.size(); i++) {
      output.writeInt32NoTag(allowedOwnerIds_.getInt(i));
    }
    // Fields 2 to 5 follow the same pattern with tags 18, 26, 34 and 42, so output is always in
    // field-number order.
    if (getAllowedSetIdsList().size() > 0) {
      output.writeUInt32NoTag(18);
      output.writeUInt32NoTag(allowedSetIdsMemoizedSerializedSize);
    }
    for (int i = 0; i < allowedSetIds_.size(); i++) {
      output.writeInt32NoTag(allowedSetIds_.getInt(i));
    }
    if (getAllowedDownstreamSetIdsList().size() > 0) {
      output.writeUInt32NoTag(26);
      output.writeUInt32NoTag(allowedDownstreamSetIdsMemoizedSerializedSize);
    }
    for (int i = 0; i < allowedDownstreamSetIds_.size(); i++) {
      output.writeInt32NoTag(allowedDownstreamSetIds_.getInt(i));
    }
    if (getAllowedDirectOwnerIdsList().size() > 0) {
      output.writeUInt32NoTag(34);
      output.writeUInt32NoTag(allowedDirectOwnerIdsMemoizedSerializedSize);
    }
    for (int i = 0; i < allowedDirectOwnerIds_.size(); i++) {
      output.writeInt32NoTag(allowedDirectOwnerIds_.getInt(i));
    }
    if (getAllowedDerivedOwnerIdsList().size() > 0) {
      output.writeUInt32NoTag(42);
      output.writeUInt32NoTag(allowedDerivedOwnerIdsMemoizedSerializedSize);
    }
    for (int i = 0; i < allowedDerivedOwnerIds_.size(); i++) {
      output.writeInt32NoTag(allowedDerivedOwnerIds_.getInt(i));
    }
    // Unknown fields kept from parsing are written last, after all known fields.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until computed. The message cannot change after construction, so the
    // first result is reused.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    {
      // dataSize sums the varint width of every value: 1 byte for 0 to 127, 2 bytes for 128 to
      // 16383, and 10 bytes for any negative value, which is sign-extended to 64 bits.
      int dataSize = 0;
      for (int i = 0; i < allowedOwnerIds_.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt32SizeNoTag(allowedOwnerIds_.getInt(i));
      }
      size += dataSize;
      // A non-empty list adds one byte for its tag, which fits in one byte for fields 1 to 5, plus
      // the width of the length prefix. For [5, 300], dataSize is 1 + 2 = 3, then 1 tag byte and 1
      // length byte bring the total to 5 bytes.
      if (!getAllowedOwnerIdsList().isEmpty()) {
        size += 1;
        size += com.google.protobuf.CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      // Stored even when zero, so writeTo always finds a value computed from the current list.
      allowedOwnerIdsMemoizedSerializedSize = dataSize;
    }
    {
      int dataSize = 0;
      for (int i = 0; i < allowedSetIds_.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt32SizeNoTag(allowedSetIds_.getInt(i));
      }
      size += dataSize;
      if (!getAllowedSetIdsList().isEmpty()) {
        size += 1;
        size += com.google.protobuf.CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      allowedSetIdsMemoizedSerializedSize = dataSize;
    }
    {
      int dataSize = 0;
      for (int i = 0; i < allowedDownstreamSetIds_.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt32SizeNoTag(allowedDownstreamSetIds_.getInt(i));
      }
      size += dataSize;
      if (!getAllowedDownstreamSetIdsList().isEmpty()) {
        size += 1;
        size += com.google.protobuf.CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      allowedDownstreamSetIdsMemoizedSerializedSize = dataSize;
    }
    {
      int dataSize = 0;
      for (int i = 0; i < allowedDirectOwnerIds_.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt32SizeNoTag(allowedDirectOwnerIds_.getInt(i));
      }
      size += dataSize;
      if (!getAllowedDirectOwnerIdsList().isEmpty()) {
        size += 1;
        size += com.google.protobuf.CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      allowedDirectOwnerIdsMemoizedSerializedSize = dataSize;
    }
    {
      int dataSize = 0;
      for (int i = 0; i < allowedDerivedOwnerIds_.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt32SizeNoTag(allowedDerivedOwnerIds_.getInt(i));
      }
      size += dataSize;
      if (!getAllowedDerivedOwnerIdsList().isEmpty()) {
        size += 1;
        size += com.google.protobuf.CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      allowedDerivedOwnerIdsMemoizedSerializedSize = dataSize;
    }
    // Unknown fields add their own encoded size on top of the five lists.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Any other object goes to the base class comparison, which works through descriptors.
    if (!(obj instanceof Permissions)) {
      return super.equals(obj);
    }
    Permissions other = (Permissions) obj;

    // Lists compare element by element in order, so [1, 2] and [2, 1] differ and duplicates count.
    if (!getAllowedOwnerIdsList()
        .equals(other.getAllowedOwnerIdsList())) return false;
    if (!getAllowedSetIdsList()
        .equals(other.getAllowedSetIdsList())) return false;
    if (!getAllowedDownstreamSetIdsList()
        .equals(other.getAllowedDownstreamSetIdsList())) return false;
    if (!getAllowedDirectOwnerIdsList()
        .equals(other.getAllowedDirectOwnerIdsList())) return false;
    if (!getAllowedDerivedOwnerIdsList()
        .equals(other.getAllowedDerivedOwnerIdsList())) return false;
    // Unknown fields count as well, so two messages with the same lists but different unknown data
    // are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks a hash not yet computed, so a hash that happens to be 0 is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor, then the field number and list hash of each non-empty list. Empty
    // lists are skipped, which keeps equal messages at equal hashes.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (getAllowedOwnerIdsCount() > 0) {
      hash = (37 * hash) + ALLOWEDOWNERIDS_FIELD_NUMBER;
      hash = (53 * hash) + getAllowedOwnerIdsList().hashCode();
    }
    if (getAllowedSetIdsCount() > 0) {
      hash = (37 * hash) + ALLOWEDSETIDS_FIELD_NUMBER;
      hash = (53 * hash) + getAllowedSetIdsList().hashCode();
    }
    if (getAllowedDownstreamSetIdsCount() > 0) {
      hash = (37 * hash) + ALLOWEDDOWNSTREAMSETIDS_FIELD_NUMBER;
      hash = (53 * hash) + getAllowedDownstreamSetIdsList().hashCode();
    }
    if (getAllowedDirectOwnerIdsCount() > 0) {
      hash = (37 * hash) + ALLOWEDDIRECTOWNERIDS_FIELD_NUMBER;
      hash = (53 * hash) + getAllowedDirectOwnerIdsList().hashCode();
    }
    if (getAllowedDerivedOwnerIdsCount() > 0) {
      hash = (37 * hash) + ALLOWEDDERIVEDOWNERIDS_FIELD_NUMBER;
      hash = (53 * hash) + getAllowedDerivedOwnerIdsList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload hands its input to PARSER, which runs the stream constructor.
   * Malformed data surfaces as InvalidProtocolBufferException.
   */
  public static Permissions parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Permissions parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Permissions parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Permissions parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Permissions parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Permissions parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Permissions parseFrom(InputStream input)
      throws IOException {
    // Stream variants go through parseWithIOException, so an I/O error reaches the caller as its
    // own IOException instead of the wrapped protobuf exception.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Permissions parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static Permissions parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint byte length first and parses only that many bytes, so several messages can
    // follow one another in one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static Permissions parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Permissions parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Permissions parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance's toBuilder yields a plain new Builder, so this builder starts with all
    // lists empty.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Permissions prototype) {
    // Starts from an empty builder and merges the prototype in, sharing its lists until the
    // builder first writes to one.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance needs no merge; any other message is merged into a fresh builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Creates a builder nested under a parent builder, which onChanged notifies of edits.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.vallalor.datacat.graphletprovider.v2.Permissions}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      PermissionsOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Same descriptor as the message class, reached from the builder type.
      return GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_Permissions_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_Permissions_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Permissions.class, Builder.class);
    }

    // Construct using com.vallalor.datacat.graphletprovider.v2.Permissions.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (Permissions.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // Resets unknown fields through the base class, then points each list back at the shared
      // empty list and drops its ownership bit. The next add therefore copies into a fresh list
      // instead of writing into the shared one.
      super.clear();
      allowedOwnerIds_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000001);
      allowedSetIds_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000002);
      allowedDownstreamSetIds_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000004);
      allowedDirectOwnerIds_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000008);
      allowedDerivedOwnerIds_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000010);
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_Permissions_descriptor;
    }

    @Override
    public Permissions getDefaultInstanceForType() {
      return Permissions.getDefaultInstance();
    }

    @Override
    public Permissions build() {
      // There are no required fields, so isInitialized is true and build returns whatever
      // buildPartial gives.
      Permissions result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Permissions buildPartial() {
      // The constructor takes unknown fields from this builder; the lists are handed over below.
      Permissions result = new Permissions(this);
      int from_bitField0_ = bitField0_;
      // An owned list is frozen and its bit cleared, so the message and the builder now share one
      // read-only list, and the builder's next write copies it first. For example, adding 1 and 2,
      // calling buildPartial, then adding 3 leaves the message holding [1, 2] and the builder
      // holding [1, 2, 3].
      if (((bitField0_ & 0x00000001) != 0)) {
        allowedOwnerIds_.makeImmutable();
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.allowedOwnerIds_ = allowedOwnerIds_;
      if (((bitField0_ & 0x00000002) != 0)) {
        allowedSetIds_.makeImmutable();
        bitField0_ = (bitField0_ & ~0x00000002);
      }
      result.allowedSetIds_ = allowedSetIds_;
      if (((bitField0_ & 0x00000004) != 0)) {
        allowedDownstreamSetIds_.makeImmutable();
        bitField0_ = (bitField0_ & ~0x00000004);
      }
      result.allowedDownstreamSetIds_ = allowedDownstreamSetIds_;
      if (((bitField0_ & 0x00000008) != 0)) {
        allowedDirectOwnerIds_.makeImmutable();
        bitField0_ = (bitField0_ & ~0x00000008);
      }
      result.allowedDirectOwnerIds_ = allowedDirectOwnerIds_;
      if (((bitField0_ & 0x00000010) != 0)) {
        allowedDerivedOwnerIds_.makeImmutable();
        bitField0_ = (bitField0_ & ~0x00000010);
      }
      result.allowedDerivedOwnerIds_ = allowedDerivedOwnerIds_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      // The base clone builds a partial message from this builder and merges it into a new
      // builder. That freezes this builder's owned lists, so both builders share them until either
      // one writes.
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      // These reflective overrides only narrow the return type to Builder; the work is done in the
      // base class.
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
      // A Permissions goes through the typed merge below; any other message is merged field by
      // field through descriptors by the base class.
      if (other instanceof Permissions) {
        return mergeFrom((Permissions)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(Permissions other) {
      // Merging the default instance changes nothing, so it returns early.
      if (other == Permissions.getDefaultInstance()) return this;
      // Lists concatenate, so merging [1, 2] into a builder holding [3] gives [3, 1, 2], with
      // duplicates kept. If this builder's list is empty, it simply takes the other's list and
      // clears its bit, marking the list as shared so a later write copies it.
      if (!other.allowedOwnerIds_.isEmpty()) {
        if (allowedOwnerIds_.isEmpty()) {
          allowedOwnerIds_ = other.allowedOwnerIds_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureAllowedOwnerIdsIsMutable();
          allowedOwnerIds_.addAll(other.allowedOwnerIds_);
        }
        onChanged();
      }
      // Fields 2 to 5 merge the same way, each under its own bit.
      if (!other.allowedSetIds_.isEmpty()) {
        if (allowedSetIds_.isEmpty()) {
          allowedSetIds_ = other.allowedSetIds_;
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          ensureAllowedSetIdsIsMutable();
          allowedSetIds_.addAll(other.allowedSetIds_);
        }
        onChanged();
      }
      if (!other.allowedDownstreamSetIds_.isEmpty()) {
        if (allowedDownstreamSetIds_.isEmpty()) {
          allowedDownstreamSetIds_ = other.allowedDownstreamSetIds_;
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          ensureAllowedDownstreamSetIdsIsMutable();
          allowedDownstreamSetIds_.addAll(other.allowedDownstreamSetIds_);
        }
        onChanged();
      }
      if (!other.allowedDirectOwnerIds_.isEmpty()) {
        if (allowedDirectOwnerIds_.isEmpty()) {
          allowedDirectOwnerIds_ = other.allowedDirectOwnerIds_;
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          ensureAllowedDirectOwnerIdsIsMutable();
          allowedDirectOwnerIds_.addAll(other.allowedDirectOwnerIds_);
        }
        onChanged();
      }
      if (!other.allowedDerivedOwnerIds_.isEmpty()) {
        if (allowedDerivedOwnerIds_.isEmpty()) {
          allowedDerivedOwnerIds_ = other.allowedDerivedOwnerIds_;
          bitField0_ = (bitField0_ & ~0x00000010);
        } else {
          ensureAllowedDerivedOwnerIdsIsMutable();
          allowedDerivedOwnerIds_.addAll(other.allowedDerivedOwnerIds_);
        }
        onChanged();
      }
      // Unknown fields from the other message are merged in too, and one more onChanged covers
      // that step.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so a builder can always be built.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Permissions parsedMessage = null;
      try {
        // Parses a whole message first and then merges it, so repeated fields append to what the
        // builder already holds.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the part read so far is still merged by the finally block. The error is
        // then rethrown, unwrapped to its IOException cause where there is one.
        parsedMessage = (Permissions) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Ownership bits, one per list from 0x01 to 0x10. A set bit means the builder holds its own
     * mutable copy of that list. A clear bit means the list may be shared with a built message,
     * another message or the empty default, and must not be written to.
     */
    private int bitField0_;

    private Internal.IntList allowedOwnerIds_ = emptyIntList();
    private void ensureAllowedOwnerIdsIsMutable() {
      // Copy-on-write guard run before every change to the list. On the first write it copies the
      // current values into a new mutable list and sets the bit, so later writes reuse that copy.
      if (!((bitField0_ & 0x00000001) != 0)) {
        allowedOwnerIds_ = mutableCopy(allowedOwnerIds_);
        bitField0_ |= 0x00000001;
      }
    }
    /**
     * <code>repeated int32 allowedOwnerIds = 1;</code>
     * @return A list containing the allowedOwnerIds.
     */
    @java.lang.Deprecated
    public java.util.List<java.lang.Integer>
        getAllowedOwnerIdsList() {
      // An owned list is wrapped read-only so callers cannot change it behind the builder's back.
      // An unowned list is returned as is.
      return ((bitField0_ & 0x00000001) != 0) ?
               java.util.Collections.unmodifiableList(allowedOwnerIds_) : allowedOwnerIds_;
    }
    /**
     * <code>repeated int32 allowedOwnerIds = 1;</code>
     * @return The count of allowedOwnerIds.
     */
    @java.lang.Deprecated
    public int getAllowedOwnerIdsCount() {
      return allowedOwnerIds_.size();
    }
    /**
     * <code>repeated int32 allowedOwnerIds = 1;</code>
     * @param index The index of the element to return.
     * @return The allowedOwnerIds at the given index.
     */
    @java.lang.Deprecated
    public int getAllowedOwnerIds(int index) {
      return allowedOwnerIds_.getInt(index);
    }
    /**
     * <code>repeated int32 allowedOwnerIds = 1;</code>
     * @param index The index to set the value at.
     * @param value The allowedOwnerIds to set.
     * @return This builder for chaining.
     */
    @java.lang.Deprecated
    public Builder setAllowedOwnerIds(
        int index, int value) {
      // setInt replaces an existing element, so the index must be below the current count.
      ensureAllowedOwnerIdsIsMutable();
      allowedOwnerIds_.setInt(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 allowedOwnerIds = 1;</code>
     * @param value The allowedOwnerIds to add.
     * @return This builder for chaining.
     */
    @java.lang.Deprecated
    public Builder addAllowedOwnerIds(int value) {
      ensureAllowedOwnerIdsIsMutable();
      allowedOwnerIds_.addInt(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 allowedOwnerIds = 1;</code>
     * @param values The allowedOwnerIds to add.
     * @return This builder for chaining.
     */
    @java.lang.Deprecated
    public Builder addAllAllowedOwnerIds(
        Iterable<? extends java.lang.Integer> values) {
      ensureAllowedOwnerIdsIsMutable();
      // Appends every value in order; a null element in values is rejected.
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, allowedOwnerIds_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 allowedOwnerIds = 1;</code>
     * @return This builder for chaining.
     */
    @java.lang.Deprecated
    public Builder clearAllowedOwnerIds() {
      // Replaces the list rather than emptying it in place, because the current list may be shared
      // with a built message.
      allowedOwnerIds_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }

    private Internal.IntList allowedSetIds_ = emptyIntList();
    private void ensureAllowedSetIdsIsMutable() {
      // Same copy-on-write guard as for field 1, using bit 0x02.
      if (!((bitField0_ & 0x00000002) != 0)) {
        allowedSetIds_ = mutableCopy(allowedSetIds_);
        bitField0_ |= 0x00000002;
      }
    }
    /**
     * <code>repeated int32 allowedSetIds = 2;</code>
     * @return A list containing the allowedSetIds.
     */
    public java.util.List<java.lang.Integer>
        getAllowedSetIdsList() {
      return ((bitField0_ & 0x00000002) != 0) ?
               java.util.Collections.unmodifiableList(allowedSetIds_) : allowedSetIds_;
    }
    /**
     * <code>repeated int32 allowedSetIds = 2;</code>
     * @return The count of allowedSetIds.
     */
    public int getAllowedSetIdsCount() {
      return allowedSetIds_.size();
    }
    /**
     * <code>repeated int32 allowedSetIds = 2;</code>
     * @param index The index of the element to return.
     * @return The allowedSetIds at the given index.
     */
    public int getAllowedSetIds(int index) {
      return allowedSetIds_.getInt(index);
    }
    /**
     * <code>repeated int32 allowedSetIds = 2;</code>
     * @param index The index to set the value at.
     * @param value The allowedSetIds to set.
     * @return This builder for chaining.
     */
    public Builder setAllowedSetIds(
        int index, int value) {
      ensureAllowedSetIdsIsMutable();
      allowedSetIds_.setInt(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 allowedSetIds = 2;</code>
     * @param value The allowedSetIds to add.
     * @return This builder for chaining.
     */
    public Builder addAllowedSetIds(int value) {
      ensureAllowedSetIdsIsMutable();
      allowedSetIds_.addInt(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 allowedSetIds = 2;</code>
     * @param values The allowedSetIds to add.
     * @return This builder for chaining.
     */
    public Builder addAllAllowedSetIds(
        Iterable<? extends java.lang.Integer> values) {
      ensureAllowedSetIdsIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, allowedSetIds_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 allowedSetIds = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearAllowedSetIds() {
      // Same as clearAllowedOwnerIds, for field 2 under bit 0x02.
      allowedSetIds_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }

    private Internal.IntList allowedDownstreamSetIds_ = emptyIntList();
    private void ensureAllowedDownstreamSetIdsIsMutable() {
      // Guard for field 3 under bit 0x04.
      if (!((bitField0_ & 0x00000004) != 0)) {
        allowedDownstreamSetIds_ = mutableCopy(allowedDownstreamSetIds_);
        bitField0_ |= 0x00000004;
      }
    }
    /**
     * <code>repeated int32 allowedDownstreamSetIds = 3;</code>
     * @return A list containing the allowedDownstreamSetIds.
     */
    public java.util.List<java.lang.Integer>
        getAllowedDownstreamSetIdsList() {
      return ((bitField0_ & 0x00000004) != 0) ?
               java.util.Collections.unmodifiableList(allowedDownstreamSetIds_) : allowedDownstreamSetIds_;
    }
    /**
     * <code>repeated int32 allowedDownstreamSetIds = 3;</code>
     * @return The count of allowedDownstreamSetIds.
     */
    public int getAllowedDownstreamSetIdsCount() {
      return allowedDownstreamSetIds_.size();
    }
    /**
     * <code>repeated int32 allowedDownstreamSetIds = 3;</code>
     * @param index The index of the element to return.
     * @return The allowedDownstreamSetIds at the given index.
     */
    public int getAllowedDownstreamSetIds(int index) {
      return allowedDownstreamSetIds_.getInt(index);
    }
    /**
     * <code>repeated int32 allowedDownstreamSetIds = 3;</code>
     * @param index The index to set the value at.
     * @param value The allowedDownstreamSetIds to set.
     * @return This builder for chaining.
     */
    public Builder setAllowedDownstreamSetIds(
        int index, int value) {
      ensureAllowedDownstreamSetIdsIsMutable();
      allowedDownstreamSetIds_.setInt(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 allowedDownstreamSetIds = 3;</code>
     * @param value The allowedDownstreamSetIds to add.
     * @return This builder for chaining.
     */
    public Builder addAllowedDownstreamSetIds(int value) {
      ensureAllowedDownstreamSetIdsIsMutable();
      allowedDownstreamSetIds_.addInt(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 allowedDownstreamSetIds = 3;</code>
     * @param values The allowedDownstreamSetIds to add.
     * @return This builder for chaining.
     */
    public Builder addAllAllowedDownstreamSetIds(
        Iterable<? extends java.lang.Integer> values) {
      ensureAllowedDownstreamSetIdsIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, allowedDownstreamSetIds_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 allowedDownstreamSetIds = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearAllowedDownstreamSetIds() {
      // Resetting to the shared empty list keeps any message already built from this builder
      // unchanged.
      allowedDownstreamSetIds_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000004);
      onChanged();
      return this;
    }

    private Internal.IntList allowedDirectOwnerIds_ = emptyIntList();
    private void ensureAllowedDirectOwnerIdsIsMutable() {
      // Guard for field 4 under bit 0x08.
      if (!((bitField0_ & 0x00000008) != 0)) {
        allowedDirectOwnerIds_ = mutableCopy(allowedDirectOwnerIds_);
        bitField0_ |= 0x00000008;
      }
    }
    /**
     * <code>repeated int32 allowedDirectOwnerIds = 4;</code>
     * @return A list containing the allowedDirectOwnerIds.
     */
    public java.util.List<java.lang.Integer>
        getAllowedDirectOwnerIdsList() {
      return ((bitField0_ & 0x00000008) != 0) ?
               java.util.Collections.unmodifiableList(allowedDirectOwnerIds_) : allowedDirectOwnerIds_;
    }
    /**
     * <code>repeated int32 allowedDirectOwnerIds = 4;</code>
     * @return The count of allowedDirectOwnerIds.
     */
    public int getAllowedDirectOwnerIdsCount() {
      return allowedDirectOwnerIds_.size();
    }
    /**
     * <code>repeated int32 allowedDirectOwnerIds = 4;</code>
     * @param index The index of the element to return.
     * @return The allowedDirectOwnerIds at the given index.
     */
    public int getAllowedDirectOwnerIds(int index) {
      return allowedDirectOwnerIds_.getInt(index);
    }
    /**
     * <code>repeated int32 allowedDirectOwnerIds = 4;</code>
     * @param index The index to set the value at.
     * @param value The allowedDirectOwnerIds to set.
     * @return This builder for chaining.
     */
    public Builder setAllowedDirectOwnerIds(
        int index, int value) {
      ensureAllowedDirectOwnerIdsIsMutable();
      allowedDirectOwnerIds_.setInt(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 allowedDirectOwnerIds = 4;</code>
     * @param value The allowedDirectOwnerIds to add.
     * @return This builder for chaining.
     */
    public Builder addAllowedDirectOwnerIds(int value) {
      ensureAllowedDirectOwnerIdsIsMutable();
      allowedDirectOwnerIds_.addInt(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 allowedDirectOwnerIds = 4;</code>
     * @param values The allowedDirectOwnerIds to add.
     * @return This builder for chaining.
     */
    public Builder addAllAllowedDirectOwnerIds(
        Iterable<? extends java.lang.Integer> values) {
      ensureAllowedDirectOwnerIdsIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, allowedDirectOwnerIds_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 allowedDirectOwnerIds = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearAllowedDirectOwnerIds() {
      allowedDirectOwnerIds_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000008);
      onChanged();
      return this;
    }

    private Internal.IntList allowedDerivedOwnerIds_ = emptyIntList();
    private void ensureAllowedDerivedOwnerIdsIsMutable() {
      // Guard for field 5 under bit 0x10, the last of the five ownership bits.
      if (!((bitField0_ & 0x00000010) != 0)) {
        allowedDerivedOwnerIds_ = mutableCopy(allowedDerivedOwnerIds_);
        bitField0_ |= 0x00000010;
      }
    }
    /**
     * <code>repeated int32 allowedDerivedOwnerIds = 5;</code>
     * @return A list containing the allowedDerivedOwnerIds.
     */
    public java.util.List<java.lang.Integer>
        getAllowedDerivedOwnerIdsList() {
      return ((bitField0_ & 0x00000010) != 0) ?
               java.util.Collections.unmodifiableList(allowedDerivedOwnerIds_) : allowedDerivedOwnerIds_;
    }
    /**
     * <code>repeated int32 allowedDerivedOwnerIds = 5;</code>
     * @return The count of allowedDerivedOwnerIds.
     */
    public int getAllowedDerivedOwnerIdsCount() {
      return allowedDerivedOwnerIds_.size();
    }
    /**
     * <code>repeated int32 allowedDerivedOwnerIds = 5;</code>
     * @param index The index of the element to return.
     * @return The allowedDerivedOwnerIds at the given index.
     */
    public int getAllowedDerivedOwnerIds(int index) {
      return allowedDerivedOwnerIds_.getInt(index);
    }
    /**
     * <code>repeated int32 allowedDerivedOwnerIds = 5;</code>
     * @param index The index to set the value at.
     * @param value The allowedDerivedOwnerIds to set.
     * @return This builder for chaining.
     */
    public Builder setAllowedDerivedOwnerIds(
        int index, int value) {
      ensureAllowedDerivedOwnerIdsIsMutable();
      allowedDerivedOwnerIds_.setInt(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 allowedDerivedOwnerIds = 5;</code>
     * @param value The allowedDerivedOwnerIds to add.
     * @return This builder for chaining.
     */
    public Builder addAllowedDerivedOwnerIds(int value) {
      ensureAllowedDerivedOwnerIdsIsMutable();
      allowedDerivedOwnerIds_.addInt(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 allowedDerivedOwnerIds = 5;</code>
     * @param values The allowedDerivedOwnerIds to add.
     * @return This builder for chaining.
     */
    public Builder addAllAllowedDerivedOwnerIds(
        Iterable<? extends java.lang.Integer> values) {
      ensureAllowedDerivedOwnerIdsIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, allowedDerivedOwnerIds_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 allowedDerivedOwnerIds = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearAllowedDerivedOwnerIds() {
      // Clears field 5 by dropping the list and its ownership bit, as the other clear methods do.
      allowedDerivedOwnerIds_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000010);
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces the builder's unknown fields through the base class.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Combines the given unknown fields with those the builder already holds, through the base
      // class.
      return super.mergeUnknownFields(unknownFields);
    }
  }

  private static final Permissions DEFAULT_INSTANCE;
  static {
    // Built once when the class loads, with every list set to the shared empty list. newBuilder,
    // getDefaultInstance and the merge shortcut all use this one object.
    DEFAULT_INSTANCE = new Permissions();
  }

  public static Permissions getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<Permissions>
      PARSER = new com.google.protobuf.AbstractParser<Permissions>() {
    @Override
    public Permissions parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse creates a new message through the stream constructor. The AbstractParser base
      // supplies the byte-array, buffer and delimited entry points that end here.
      return new Permissions(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<Permissions> parser() {
    // Returns the same object as PARSER, for callers that need a Parser instance.
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<Permissions> getParserForType() {
    return PARSER;
  }

  @Override
  public Permissions getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
