/*
 * Holds a response message with one repeated int32 field, owner ids (field 1), and converts it to
 * and from the protocol buffer wire format. Parsing runs through PARSER into a private
 * constructor. That constructor accepts both unpacked (tag 8) and packed (tag 10) values and
 * freezes the list when it finishes. Writing always emits the packed form, and writeTo relies on
 * getSerializedSize to cache the payload length first. The nested Builder collects ids in a list
 * that it copies before its first write whenever the list may be shared, and buildPartial hands
 * the frozen list to the new message.
 */
package com.vallalor.datacatalogpermission.v1;

import com.google.protobuf.AbstractMessageLite;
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
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class GetOwnerIdsForAuthorizableResponse extends GeneratedMessageV3 implements GetOwnerIdsForAuthorizableResponseOrBuilder {
   private static final long serialVersionUID = 0L;
   /**
    * The wire tags follow from this number: (1 << 3) | 0 gives 8 for a single varint value, and (1
    * << 3) | 2 gives 10 for a packed, length-prefixed run.
    */
   public static final int OWNER_IDS_FIELD_NUMBER = 1;
   /**
    * Owner ids in wire order; starts as the shared empty list, is replaced by a fresh list only
    * when parsing or building supplies values, and is then frozen with makeImmutable.
    */
   private Internal.IntList ownerIds_;

   /**
    * Used by buildPartial, which assigns ownerIds_ right after this call; this constructor leaves
    * the list unset.
    */
   private GetOwnerIdsForAuthorizableResponse(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
   }

   /**
    * Used for DEFAULT_INSTANCE and as the first step of parsing, so every instance made here
    * starts with the shared empty list rather than null.
    */
   private GetOwnerIdsForAuthorizableResponse() {
      this.ownerIds_ = emptyIntList();
   }

   protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new GetOwnerIdsForAuthorizableResponse();
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads tags until tag 0 marks the end of input or parseUnknownField reports the end; values
    * from repeated tags are appended in order, so both encodings, even mixed, end up in one list.
    */
   private GetOwnerIdsForAuthorizableResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
         throw new NullPointerException();
      } else {
         // Bit 1 records that ownerIds_ now points to a list this constructor created; until then
         // it is the shared empty list, which must not be appended to.
         int mutable_bitField0_ = 0;
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               switch(tag) {
                  case 0:
                     done = true;
                     break;
                  // One unpacked value per tag; for ids 5 and 7 sent unpacked, the stream holds 8,
                  // 5, 8, 7 and the list becomes [5, 7].
                  case 8:
                     if ((mutable_bitField0_ & 1) == 0) {
                        this.ownerIds_ = newIntList();
                        mutable_bitField0_ |= 1;
                     }

                     this.ownerIds_.addInt(input.readInt32());
                     break;
                  case 10:
                     // packed encoding: length-delimited run of varints
                     int length = input.readRawVarint32();
                     // The limit stops readInt32 at the end of this run; popLimit below restores
                     // the outer limit so fields after the run are still read.
                     int limit = input.pushLimit(length);
                     // An empty packed run (length 0) allocates nothing and keeps the shared empty
                     // list.
                     if ((mutable_bitField0_ & 1) == 0 && input.getBytesUntilLimit() > 0) {
                        this.ownerIds_ = newIntList();
                        mutable_bitField0_ |= 1;
                     }

                     while(input.getBytesUntilLimit() > 0) {
                        this.ownerIds_.addInt(input.readInt32());
                     }

                     input.popLimit(limit);
                     break;
                  default:
                     // Unrecognized fields are kept in unknownFields so writeTo writes them back
                     // out; a false return ends the loop.
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // Attaches what was read so far, which lets Builder.mergeFrom keep the partial values
            // before rethrowing.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            // Runs on success and failure alike, so even the unfinished message handed out with an
            // exception has a frozen list and built unknown fields.
            if ((mutable_bitField0_ & 1) != 0) {
               this.ownerIds_.makeImmutable();
            }

            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return DatacatalogPermissionServiceOuterClass.internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableResponse_descriptor;
   }

   protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return DatacatalogPermissionServiceOuterClass.internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(GetOwnerIdsForAuthorizableResponse.class, Builder.class);
   }

   @Override
   public List<Integer> getOwnerIdsList() {
      return this.ownerIds_;
   }

   @Override
   public int getOwnerIdsCount() {
      return this.ownerIds_.size();
   }

   @Override
   public int getOwnerIds(int index) {
      return this.ownerIds_.getInt(index);
   }

   /**
    * Byte length of the packed payload alone, without tag or length prefix; stays -1 until
    * getSerializedSize runs, and writeTo writes it as the length prefix.
    */
   private int ownerIdsMemoizedSerializedSize = -1;
   /**
    * -1 means not yet computed, 1 means true, 0 means false.
    */
   private byte memoizedIsInitialized = -1;

   /**
    * No field is checked and nothing here stores 0, so the first call caches 1 and every call
    * returns true.
    */
   @Override
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Called for its side effect of filling ownerIdsMemoizedSerializedSize, which the length
      // prefix below depends on; without it a fresh message could write -1 as the length.
      this.getSerializedSize();
      // Field 1 is always written packed: tag 10 once, then the payload length, then each value
      // with no tag; an empty list writes nothing for the field.
      if (this.getOwnerIdsList().size() > 0) {
         output.writeUInt32NoTag(10);
         output.writeUInt32NoTag(this.ownerIdsMemoizedSerializedSize);
      }

      for(int i = 0; i < this.ownerIds_.size(); ++i) {
         output.writeInt32NoTag(this.ownerIds_.getInt(i));
      }

      this.unknownFields.writeTo(output);
   }

   @Override
   public int getSerializedSize() {
      // A memoizedSize of -1 means not yet computed; nothing here changes the fields after
      // construction, so the cached value stays valid.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         int dataSize = 0;

         // Each int32 costs 1 to 5 bytes as a varint, or 10 bytes if negative; for [1, 300] that
         // is 1 + 2, so dataSize is 3.
         for(int i = 0; i < this.ownerIds_.size(); ++i) {
            dataSize += CodedOutputStream.computeInt32SizeNoTag(this.ownerIds_.getInt(i));
         }

         size = size + dataSize;
         // The tag byte and the varint length are added only when there is data; for [1, 300] this
         // gives 3 + 1 + 1 = 5 bytes before unknown fields.
         if (!this.getOwnerIdsList().isEmpty()) {
            ++size;
            size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
         }

         // Set before memoizedSize below, because later calls return early and never reach this
         // line again.
         this.ownerIdsMemoizedSerializedSize = dataSize;
         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof GetOwnerIdsForAuthorizableResponse)) {
         return super.equals(obj);
      } else {
         GetOwnerIdsForAuthorizableResponse other = (GetOwnerIdsForAuthorizableResponse)obj;
         if (!this.getOwnerIdsList().equals(other.getOwnerIdsList())) {
            return false;
         } else {
            return !this.unknownFields.equals(other.unknownFields) ? false : true;
         }
      }
   }

   @Override
   public int hashCode() {
      // 0 marks an uncomputed hash, so a hash that really is 0 is recomputed on each call.
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 41;
         hash = 19 * hash + getDescriptor().hashCode();
         // Field number 1 is mixed in only for a non-empty list, so an empty message hashes from
         // the descriptor and unknown fields alone.
         if (this.getOwnerIdsCount() > 0) {
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getOwnerIdsList().hashCode();
         }

         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   /**
    * Every parseFrom overload hands its input to PARSER; the InputStream and CodedInputStream
    * forms go through parseWithIOException, so an underlying I/O error surfaces as the IOException
    * itself.
    */
   public static GetOwnerIdsForAuthorizableResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (GetOwnerIdsForAuthorizableResponse)PARSER.parseFrom(data);
   }

   public static GetOwnerIdsForAuthorizableResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (GetOwnerIdsForAuthorizableResponse)PARSER.parseFrom(data, extensionRegistry);
   }

   public static GetOwnerIdsForAuthorizableResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (GetOwnerIdsForAuthorizableResponse)PARSER.parseFrom(data);
   }

   public static GetOwnerIdsForAuthorizableResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (GetOwnerIdsForAuthorizableResponse)PARSER.parseFrom(data, extensionRegistry);
   }

   public static GetOwnerIdsForAuthorizableResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (GetOwnerIdsForAuthorizableResponse)PARSER.parseFrom(data);
   }

   public static GetOwnerIdsForAuthorizableResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (GetOwnerIdsForAuthorizableResponse)PARSER.parseFrom(data, extensionRegistry);
   }

   public static GetOwnerIdsForAuthorizableResponse parseFrom(InputStream input) throws IOException {
      return (GetOwnerIdsForAuthorizableResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static GetOwnerIdsForAuthorizableResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (GetOwnerIdsForAuthorizableResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix first and parses only that many bytes, so several messages can
    * follow each other on one stream.
    */
   public static GetOwnerIdsForAuthorizableResponse parseDelimitedFrom(InputStream input) throws IOException {
      return (GetOwnerIdsForAuthorizableResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static GetOwnerIdsForAuthorizableResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (GetOwnerIdsForAuthorizableResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static GetOwnerIdsForAuthorizableResponse parseFrom(CodedInputStream input) throws IOException {
      return (GetOwnerIdsForAuthorizableResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static GetOwnerIdsForAuthorizableResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (GetOwnerIdsForAuthorizableResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   @Override
   public GetOwnerIdsForAuthorizableResponse.Builder newBuilderForType() {
      return newBuilder();
   }

   public static GetOwnerIdsForAuthorizableResponse.Builder newBuilder() {
      // Starting from the default instance yields an empty builder, since toBuilder skips merging
      // for it.
      return DEFAULT_INSTANCE.toBuilder();
   }

   public static GetOwnerIdsForAuthorizableResponse.Builder newBuilder(GetOwnerIdsForAuthorizableResponse prototype) {
      // Copies the prototype's ids and unknown fields into a fresh builder; the prototype itself
      // is not changed.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   @Override
   public GetOwnerIdsForAuthorizableResponse.Builder toBuilder() {
      // The default instance holds nothing to copy, so it gets a bare builder; any other message
      // is merged into a new one.
      return this == DEFAULT_INSTANCE ? new GetOwnerIdsForAuthorizableResponse.Builder() : new GetOwnerIdsForAuthorizableResponse.Builder().mergeFrom(this);
   }

   @Override
   protected GetOwnerIdsForAuthorizableResponse.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      GetOwnerIdsForAuthorizableResponse.Builder builder = new GetOwnerIdsForAuthorizableResponse.Builder(parent);
      return builder;
   }

   public static final class Builder extends GeneratedMessageV3.Builder<GetOwnerIdsForAuthorizableResponse.Builder> implements GetOwnerIdsForAuthorizableResponseOrBuilder {
      /**
       * Bit 1 set means ownerIds_ is a list this builder created and may edit; bit 1 clear means
       * the list may be shared with a built or merged message and must be copied before any write.
       */
      private int bitField0_;

      public static final Descriptors.Descriptor getDescriptor() {
         return DatacatalogPermissionServiceOuterClass.internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableResponse_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return DatacatalogPermissionServiceOuterClass.internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(GetOwnerIdsForAuthorizableResponse.class, Builder.class);
      }

      private Builder() {
         this.maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
         if (GetOwnerIdsForAuthorizableResponse.alwaysUseFieldBuilders) {
         }

      }

      /**
       * Replaces the list instead of emptying it in place, because the current list may belong to
       * a message that was already built.
       */
      public GetOwnerIdsForAuthorizableResponse.Builder clear() {
         super.clear();
         this.ownerIds_ = GetOwnerIdsForAuthorizableResponse.emptyIntList();
         // -2 has every bit set except bit 1, so this clears only the ownership bit.
         this.bitField0_ &= -2;
         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return DatacatalogPermissionServiceOuterClass.internal_static_tableau_datacatalogpermission_v1_GetOwnerIdsForAuthorizableResponse_descriptor;
      }

      @Override
      public GetOwnerIdsForAuthorizableResponse getDefaultInstanceForType() {
         return GetOwnerIdsForAuthorizableResponse.getDefaultInstance();
      }

      @Override
      public GetOwnerIdsForAuthorizableResponse build() {
         // isInitialized on the result always returns true, so this never throws here and acts
         // like buildPartial.
         GetOwnerIdsForAuthorizableResponse result = this.buildPartial();
         if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      @Override
      public GetOwnerIdsForAuthorizableResponse buildPartial() {
         GetOwnerIdsForAuthorizableResponse result = new GetOwnerIdsForAuthorizableResponse(this);
         int from_bitField0_ = this.bitField0_;
         // Freezes the list and gives up ownership so the built message and the builder can share
         // it; the next builder edit copies it through ensureOwnerIdsIsMutable instead of changing
         // the message.
         if ((this.bitField0_ & 1) != 0) {
            this.ownerIds_.makeImmutable();
            this.bitField0_ &= -2;
         }

         result.ownerIds_ = this.ownerIds_;
         this.onBuilt();
         return result;
      }

      @Override
      public GetOwnerIdsForAuthorizableResponse.Builder clone() {
         return (GetOwnerIdsForAuthorizableResponse.Builder)super.clone();
      }

      @Override
      public GetOwnerIdsForAuthorizableResponse.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (GetOwnerIdsForAuthorizableResponse.Builder)super.setField(field, value);
      }

      @Override
      public GetOwnerIdsForAuthorizableResponse.Builder clearField(Descriptors.FieldDescriptor field) {
         return (GetOwnerIdsForAuthorizableResponse.Builder)super.clearField(field);
      }

      @Override
      public GetOwnerIdsForAuthorizableResponse.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (GetOwnerIdsForAuthorizableResponse.Builder)super.clearOneof(oneof);
      }

      @Override
      public GetOwnerIdsForAuthorizableResponse.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (GetOwnerIdsForAuthorizableResponse.Builder)super.setRepeatedField(field, index, value);
      }

      @Override
      public GetOwnerIdsForAuthorizableResponse.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (GetOwnerIdsForAuthorizableResponse.Builder)super.addRepeatedField(field, value);
      }

      @Override
      public GetOwnerIdsForAuthorizableResponse.Builder mergeFrom(Message other) {
         if (other instanceof GetOwnerIdsForAuthorizableResponse) {
            return this.mergeFrom((GetOwnerIdsForAuthorizableResponse)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      public GetOwnerIdsForAuthorizableResponse.Builder mergeFrom(GetOwnerIdsForAuthorizableResponse other) {
         // Merging the default instance changes nothing, so it returns early and skips even
         // onChanged.
         if (other == GetOwnerIdsForAuthorizableResponse.getDefaultInstance()) {
            return this;
         } else {
            if (!other.ownerIds_.isEmpty()) {
               // An empty builder adopts the other message's list without copying and clears its
               // ownership bit, so a later edit copies it first; otherwise values are appended,
               // and [1, 2] merged with [3] gives [1, 2, 3].
               if (this.ownerIds_.isEmpty()) {
                  this.ownerIds_ = other.ownerIds_;
                  this.bitField0_ &= -2;
               } else {
                  this.ensureOwnerIdsIsMutable();
                  this.ownerIds_.addAll(other.ownerIds_);
               }

               this.onChanged();
            }

            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      public final boolean isInitialized() {
         return true;
      }

      @Override
      public GetOwnerIdsForAuthorizableResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         GetOwnerIdsForAuthorizableResponse parsedMessage = null;

         try {
            parsedMessage = (GetOwnerIdsForAuthorizableResponse)GetOwnerIdsForAuthorizableResponse.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            parsedMessage = (GetOwnerIdsForAuthorizableResponse)e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            if (parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }

         }

         return this;
      }

      private Internal.IntList ownerIds_ = GetOwnerIdsForAuthorizableResponse.emptyIntList();

      /**
       * Copies the list only on the first write after it became shared; later writes reuse the
       * copy while bit 1 stays set.
       */
      private void ensureOwnerIdsIsMutable() {
         if ((this.bitField0_ & 1) == 0) {
            this.ownerIds_ = GetOwnerIdsForAuthorizableResponse.mutableCopy(this.ownerIds_);
            this.bitField0_ |= 1;
         }

      }

      @Override
      public List<Integer> getOwnerIdsList() {
         // A list the builder owns is wrapped read-only so callers cannot change it behind the
         // builder's back; a shared list is returned as is.
         return (this.bitField0_ & 1) != 0 ? Collections.unmodifiableList(this.ownerIds_) : this.ownerIds_;
      }

      @Override
      public int getOwnerIdsCount() {
         return this.ownerIds_.size();
      }

      @Override
      public int getOwnerIds(int index) {
         return this.ownerIds_.getInt(index);
      }

      /**
       * index must lie between 0 and getOwnerIdsCount() - 1; a shared list is copied first, so a
       * built message never sees the change.
       */
      public GetOwnerIdsForAuthorizableResponse.Builder setOwnerIds(int index, int value) {
         this.ensureOwnerIdsIsMutable();
         this.ownerIds_.setInt(index, value);
         this.onChanged();
         return this;
      }

      public GetOwnerIdsForAuthorizableResponse.Builder addOwnerIds(int value) {
         this.ensureOwnerIdsIsMutable();
         this.ownerIds_.addInt(value);
         this.onChanged();
         return this;
      }

      /**
       * Makes the list mutable even when values is empty, then appends each value in iteration
       * order.
       */
      public GetOwnerIdsForAuthorizableResponse.Builder addAllOwnerIds(Iterable<? extends Integer> values) {
         this.ensureOwnerIdsIsMutable();
         AbstractMessageLite.Builder.addAll(values, this.ownerIds_);
         this.onChanged();
         return this;
      }

      /**
       * Like clear, swaps in the shared empty list rather than clearing a list that a built
       * message may hold.
       */
      public GetOwnerIdsForAuthorizableResponse.Builder clearOwnerIds() {
         this.ownerIds_ = GetOwnerIdsForAuthorizableResponse.emptyIntList();
         this.bitField0_ &= -2;
         this.onChanged();
         return this;
      }

      public final GetOwnerIdsForAuthorizableResponse.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return (GetOwnerIdsForAuthorizableResponse.Builder)super.setUnknownFields(unknownFields);
      }

      public final GetOwnerIdsForAuthorizableResponse.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (GetOwnerIdsForAuthorizableResponse.Builder)super.mergeUnknownFields(unknownFields);
      }
   }

   /**
    * Made with the no-arg constructor, so it holds no ids; newBuilder, toBuilder and
    * Builder.mergeFrom compare against it by identity.
    */
   private static final GetOwnerIdsForAuthorizableResponse DEFAULT_INSTANCE = new GetOwnerIdsForAuthorizableResponse();

   public static GetOwnerIdsForAuthorizableResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Each parse builds a new message through the parsing constructor; parsePartialFrom does no
    * initialization check of its own.
    */
   private static final Parser<GetOwnerIdsForAuthorizableResponse> PARSER = new AbstractParser<GetOwnerIdsForAuthorizableResponse>() {
      @Override
      public GetOwnerIdsForAuthorizableResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new GetOwnerIdsForAuthorizableResponse(input, extensionRegistry);
      }
   };

   public static Parser<GetOwnerIdsForAuthorizableResponse> parser() {
      return PARSER;
   }

   public Parser<GetOwnerIdsForAuthorizableResponse> getParserForType() {
      return PARSER;
   }

   @Override
   public GetOwnerIdsForAuthorizableResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }
}
