/*
 * Holds an immutable protocol buffer response made of an optional ErrorInfo and an ordered list of
 * KeychainInfo entries, where each entry pairs a connection id string with a string-to-string
 * attribute map. Bytes come in through the static parseFrom methods, which pass them to PARSER and
 * from there to a parsing constructor that reads tag after tag and then freezes the collected
 * list. writeTo and getSerializedSize turn the same fields back into bytes in field-number order,
 * followed by any unknown fields that were kept. Each message type has a Builder that holds
 * mutable copies and yields instances through buildPartial, while toBuilder and mergeFrom carry
 * data back into a builder. Size, hash code and the initialization check are cached on first use,
 * so an instance must not change once it is built.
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
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Read-only message whose fields are set only by the parsing constructor or by
 * Builder.buildPartial, which keeps the cached size and hash code valid.
 */
public final class GetKeychainResponse extends GeneratedMessageV3 implements GetKeychainResponseOrBuilder {
   private static final long serialVersionUID = 0L;
   /**
    * Field number 1. The parsing constructor matches tag 10 for it, which is (1 << 3) | 2 for a
    * length-delimited field.
    */
   public static final int ERROR_INFO_FIELD_NUMBER = 1;
   /**
    * Null means the field is absent. getErrorInfo substitutes ErrorInfo's default instance, so
    * hasErrorInfo is the only way to tell an absent field from an empty one.
    */
   private ErrorInfo errorInfo_;
   /**
    * Field number 2, matched as tag 18 = (2 << 3) | 2 by the parsing constructor.
    */
   public static final int KEYCHAIN_INFO_FIELD_NUMBER = 2;
   /**
    * Each constructor path shown leaves a non-null list here: the shared empty list, a list
    * wrapped unmodifiable after parsing, or the list handed over by Builder.buildPartial, which
    * the builder may still share.
    */
   private List<KeychainInfo> keychainInfo_;
   /**
    * Cache for isInitialized, where -1 means not yet computed, 1 means true and 0 means false.
    */
   private byte memoizedIsInitialized;

   /**
    * Used by Builder.buildPartial, which fills in the fields right after this returns.
    */
   private GetKeychainResponse(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
   }

   /**
    * Starts every empty instance with a non-null list. DEFAULT_INSTANCE, newInstance and the
    * parsing constructor all begin here.
    */
   private GetKeychainResponse() {
      this.memoizedIsInitialized = -1;
      this.keychainInfo_ = Collections.emptyList();
   }

   /**
    * Returns a fresh empty instance. The parameter is not read.
    */
   protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new GetKeychainResponse();
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Parsing constructor behind PARSER. It loops until readTag returns 0 at end of input, or until
    * parseUnknownField returns false on an end-group tag, storing known fields and keeping all
    * others. A null registry is rejected before any byte is read.
    */
   private GetKeychainResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
         throw new NullPointerException();
      } else {
         // Turns true once keychainInfo_ has been replaced by a private ArrayList, so the first
         // field-2 element allocates the list and later elements only append.
         boolean mutable_bitField0_ = false;
         // Collects fields with unmatched tags so that writeTo can emit them again and a round
         // trip keeps them.
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               // Field 1 message. When field 1 occurs twice, the second copy is merged into the
               // first instead of replacing it, because that is how the wire format treats a
               // repeated singular message field.
               case 10:
                  ErrorInfo.Builder subBuilder = null;
                  if (this.errorInfo_ != null) {
                     subBuilder = this.errorInfo_.toBuilder();
                  }

                  this.errorInfo_ = (ErrorInfo)input.readMessage(ErrorInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                     subBuilder.mergeFrom(this.errorInfo_);
                     this.errorInfo_ = subBuilder.buildPartial();
                  }
                  break;
               // Field 2: each occurrence appends one KeychainInfo, so two occurrences leave
               // [first, second] in wire order.
               case 18:
                  if (!(mutable_bitField0_ & true)) {
                     this.keychainInfo_ = new ArrayList();
                     mutable_bitField0_ |= true;
                  }

                  this.keychainInfo_.add(input.readMessage(GetKeychainResponse.KeychainInfo.parser(), extensionRegistry));
                  break;
               // Unknown tags are stored. A false result means an end-group tag was read, and it
               // ends the loop.
               default:
                  if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // Attaching the partly filled message lets Builder.mergeFrom(CodedInputStream, ...)
            // keep whatever was read before the failure.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            // Other I/O failures are wrapped so callers see one exception type, which also carries
            // the partial message.
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            if (mutable_bitField0_ & true) {
               this.keychainInfo_ = Collections.unmodifiableList(this.keychainInfo_);
            }

            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }
   }

   /**
    * The descriptor is read from a static field on Minerva. Reflective access uses it to map field
    * names to numbers.
    */
   public static final Descriptors.Descriptor getDescriptor() {
      return Minerva.internal_static_minerva_GetKeychainResponse_descriptor;
   }

   /**
    * On first call, ensureFieldAccessorsInitialized binds the reflective accessors to this class
    * and its Builder.
    */
   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return Minerva.internal_static_minerva_GetKeychainResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(GetKeychainResponse.class, Builder.class);
   }

   public boolean hasErrorInfo() {
      return this.errorInfo_ != null;
   }

   /**
    * Never returns null: an absent field yields ErrorInfo's default instance.
    */
   public ErrorInfo getErrorInfo() {
      return this.errorInfo_ == null ? ErrorInfo.getDefaultInstance() : this.errorInfo_;
   }

   public ErrorInfoOrBuilder getErrorInfoOrBuilder() {
      return this.getErrorInfo();
   }

   /**
    * Returns the stored list without copying. The parsing constructor and buildPartial hand it
    * over either as an empty list or wrapped unmodifiable.
    */
   public List<KeychainInfo> getKeychainInfoList() {
      return this.keychainInfo_;
   }

   /**
    * Same list, typed as the read-only view interface.
    */
   public List<? extends KeychainInfoOrBuilder> getKeychainInfoOrBuilderList() {
      return this.keychainInfo_;
   }

   public int getKeychainInfoCount() {
      return this.keychainInfo_.size();
   }

   /**
    * An index outside 0 to count minus 1 makes List.get throw IndexOutOfBoundsException.
    */
   public KeychainInfo getKeychainInfo(int index) {
      return (KeychainInfo)this.keychainInfo_.get(index);
   }

   public KeychainInfoOrBuilder getKeychainInfoOrBuilder(int index) {
      return (KeychainInfoOrBuilder)this.keychainInfo_.get(index);
   }

   /**
    * The message has no required fields, so the first call stores 1 and every call returns true.
    */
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

   /**
    * Writes field 1 only when it is present, then each list element as its own field-2 record in
    * list order, then the unknown fields. The output order therefore follows field numbers.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      if (this.errorInfo_ != null) {
         output.writeMessage(1, this.getErrorInfo());
      }

      // An empty list writes nothing, which is how an empty repeated field appears on the wire.
      for(int i = 0; i < this.keychainInfo_.size(); ++i) {
         output.writeMessage(2, this.keychainInfo_.get(i));
      }

      this.unknownFields.writeTo(output);
   }

   /**
    * Cached in memoizedSize, where -1 means not yet computed. The total must equal what writeTo
    * emits, because the length prefix of an enclosing message is taken from it.
    */
   public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         // Example: with error info absent and one KeychainInfo whose own size is 5 bytes,
         // computeMessageSize adds 1 tag byte, 1 length byte and 5, giving 7, plus any unknown
         // fields.
         size = 0;
         if (this.errorInfo_ != null) {
            size += CodedOutputStream.computeMessageSize(1, this.getErrorInfo());
         }

         for(int i = 0; i < this.keychainInfo_.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(2, this.keychainInfo_.get(i));
         }

         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Compares presence and value of field 1, then the lists element by element in order, then
    * unknown fields. An object of another type is passed to the superclass comparison.
    */
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof GetKeychainResponse)) {
         return super.equals(obj);
      } else {
         GetKeychainResponse other = (GetKeychainResponse)obj;
         // Presence is compared first because getErrorInfo returns the default instance for an
         // absent field, and that would otherwise equal an explicitly set empty ErrorInfo.
         if (this.hasErrorInfo() != other.hasErrorInfo()) {
            return false;
         } else if (this.hasErrorInfo() && !this.getErrorInfo().equals(other.getErrorInfo())) {
            return false;
         } else if (!this.getKeychainInfoList().equals(other.getKeychainInfoList())) {
            return false;
         } else {
            return this.unknownFields.equals(other.unknownFields);
         }
      }
   }

   /**
    * Cached in memoizedHashCode, where 0 means not yet computed, so a hash that comes out as 0 is
    * worked out again on each call.
    */
   public int hashCode() {
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 41;
         // Mixing in the descriptor makes the hash depend on the message type. Each present field
         // then mixes in its number and its value, following the same fields that equals compares.
         hash = 19 * hash + getDescriptor().hashCode();
         if (this.hasErrorInfo()) {
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getErrorInfo().hashCode();
         }

         // An empty list is skipped, which matches equals treating any two empty lists as equal.
         if (this.getKeychainInfoCount() > 0) {
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getKeychainInfoList().hashCode();
         }

         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   /**
    * Each parseFrom overload goes through PARSER. The byte-source variants throw
    * InvalidProtocolBufferException for malformed input.
    */
   public static GetKeychainResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (GetKeychainResponse)PARSER.parseFrom(data);
   }

   public static GetKeychainResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (GetKeychainResponse)PARSER.parseFrom(data, extensionRegistry);
   }

   public static GetKeychainResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (GetKeychainResponse)PARSER.parseFrom(data);
   }

   public static GetKeychainResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (GetKeychainResponse)PARSER.parseFrom(data, extensionRegistry);
   }

   public static GetKeychainResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (GetKeychainResponse)PARSER.parseFrom(data);
   }

   public static GetKeychainResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (GetKeychainResponse)PARSER.parseFrom(data, extensionRegistry);
   }

   /**
    * The stream variants use parseWithIOException, so an IOException from the stream reaches the
    * caller as it is instead of being wrapped.
    */
   public static GetKeychainResponse parseFrom(InputStream input) throws IOException {
      return (GetKeychainResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static GetKeychainResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (GetKeychainResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
    * one another on one stream. Returns null when the stream is already at its end.
    */
   public static GetKeychainResponse parseDelimitedFrom(InputStream input) throws IOException {
      return (GetKeychainResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static GetKeychainResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (GetKeychainResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static GetKeychainResponse parseFrom(CodedInputStream input) throws IOException {
      return (GetKeychainResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static GetKeychainResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (GetKeychainResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * Returns an empty Builder for this type.
    */
   public Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Starts from the default instance, which toBuilder turns into a plain new Builder without
    * merging anything.
    */
   public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   /**
    * Copies prototype's fields into a fresh builder through mergeFrom.
    */
   public static Builder newBuilder(GetKeychainResponse prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   /**
    * The default instance holds nothing, so copying is skipped for it. Any other instance is
    * merged into a new Builder.
    */
   public Builder toBuilder() {
      return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
   }

   /**
    * The new builder reports its changes to parent through onChanged.
    */
   protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
   }

   /**
    * Shared empty instance. mergeFrom compares against it by identity as a no-op shortcut, and
    * toBuilder compares against it to skip copying.
    */
   private static final GetKeychainResponse DEFAULT_INSTANCE = new GetKeychainResponse();

   public static GetKeychainResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Parser behind every static parse method. parsePartialFrom runs the parsing constructor, and
    * AbstractParser adds the initialization check for non-partial parses.
    */
   private static final Parser<GetKeychainResponse> PARSER = new AbstractParser<GetKeychainResponse>() {
      public GetKeychainResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new GetKeychainResponse(input, extensionRegistry);
      }
   };

   public static Parser<GetKeychainResponse> parser() {
      return PARSER;
   }

   public Parser<GetKeychainResponse> getParserForType() {
      return PARSER;
   }

   public GetKeychainResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Mutable counterpart of the message. Each field lives either directly in errorInfo_ or
    * keychainInfo_, or, after a nested builder is requested, inside a field builder, and only one
    * of each pair is in use at a time, which is why every accessor checks which one is live.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GetKeychainResponseOrBuilder {
      /**
       * Bit 0 (value 1) set means keychainInfo_ is an ArrayList that this builder owns and may
       * change. Clear means the list may be shared with a built message or be the immutable empty
       * list, so it must be copied before any write.
       */
      private int bitField0_;
      private ErrorInfo errorInfo_;
      /**
       * Created lazily by getErrorInfoFieldBuilder. Once it is non-null, errorInfo_ is kept null
       * and the value lives here.
       */
      private SingleFieldBuilderV3<ErrorInfo, ErrorInfo.Builder, ErrorInfoOrBuilder> errorInfoBuilder_;
      private List<KeychainInfo> keychainInfo_;
      /**
       * Created lazily by getKeychainInfoFieldBuilder, which hands over the list and nulls
       * keychainInfo_. From then on, all list operations go through it.
       */
      private RepeatedFieldBuilderV3<KeychainInfo, KeychainInfo.Builder, KeychainInfoOrBuilder> keychainInfoBuilder_;

      public static final Descriptors.Descriptor getDescriptor() {
         return Minerva.internal_static_minerva_GetKeychainResponse_descriptor;
      }

      protected FieldAccessorTable internalGetFieldAccessorTable() {
         return Minerva.internal_static_minerva_GetKeychainResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(GetKeychainResponse.class, Builder.class);
      }

      /**
       * Starts with the shared empty list and bit 0 clear, so the first add copies it into a new
       * ArrayList.
       */
      private Builder() {
         this.keychainInfo_ = Collections.emptyList();
         this.maybeForceBuilderInitialization();
      }

      /**
       * Changes are reported to parent through onChanged.
       */
      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.keychainInfo_ = Collections.emptyList();
         this.maybeForceBuilderInitialization();
      }

      /**
       * When the library's alwaysUseFieldBuilders flag is set, the list moves into its field
       * builder right away instead of on demand.
       */
      private void maybeForceBuilderInitialization() {
         if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            this.getKeychainInfoFieldBuilder();
         }

      }

      /**
       * Resets both fields to absent or empty. Dropping errorInfoBuilder_ detaches any nested
       * builder a caller still holds, while a list field builder is cleared in place.
       */
      public Builder clear() {
         super.clear();
         if (this.errorInfoBuilder_ == null) {
            this.errorInfo_ = null;
         } else {
            this.errorInfo_ = null;
            this.errorInfoBuilder_ = null;
         }

         if (this.keychainInfoBuilder_ == null) {
            this.keychainInfo_ = Collections.emptyList();
            // -2 has every bit set except bit 0, so only the ownership bit is cleared; for
            // example, 1 & -2 = 0 and 3 & -2 = 2.
            this.bitField0_ &= -2;
         } else {
            this.keychainInfoBuilder_.clear();
         }

         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return Minerva.internal_static_minerva_GetKeychainResponse_descriptor;
      }

      public GetKeychainResponse getDefaultInstanceForType() {
         return GetKeychainResponse.getDefaultInstance();
      }

      /**
       * Does what buildPartial does and then runs the initialization check, which passes because
       * the message has no required fields.
       */
      public GetKeychainResponse build() {
         GetKeychainResponse result = this.buildPartial();
         if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      /**
       * Moves the current state into a new message. In direct mode the list is wrapped
       * unmodifiable and bit 0 is cleared, so the message and this builder share one list, and the
       * builder copies it before its next change instead of altering what the message sees.
       */
      public GetKeychainResponse buildPartial() {
         GetKeychainResponse result = new GetKeychainResponse(this);
         int from_bitField0_ = this.bitField0_;
         // With a live field builder, its build() supplies the message. Otherwise the stored
         // value, which is null when absent, is passed through.
         if (this.errorInfoBuilder_ == null) {
            result.errorInfo_ = this.errorInfo_;
         } else {
            result.errorInfo_ = (ErrorInfo)this.errorInfoBuilder_.build();
         }

         // In field-builder mode, the field builder's build() supplies the list instead.
         if (this.keychainInfoBuilder_ == null) {
            if ((this.bitField0_ & 1) != 0) {
               this.keychainInfo_ = Collections.unmodifiableList(this.keychainInfo_);
               this.bitField0_ &= -2;
            }

            result.keychainInfo_ = this.keychainInfo_;
         } else {
            result.keychainInfo_ = this.keychainInfoBuilder_.build();
         }

         // Marks the builder clean, so its next change notifies the parent again.
         this.onBuilt();
         return result;
      }

      public Builder clone() {
         return (Builder)super.clone();
      }

      /**
       * The reflective setters delegate to the superclass, which uses the field accessor table.
       * The overrides here only narrow the return type to Builder.
       */
      public Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (Builder)super.setField(field, value);
      }

      public Builder clearField(Descriptors.FieldDescriptor field) {
         return (Builder)super.clearField(field);
      }

      public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (Builder)super.clearOneof(oneof);
      }

      public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (Builder)super.setRepeatedField(field, index, value);
      }

      public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (Builder)super.addRepeatedField(field, value);
      }

      /**
       * Takes the typed path when other is this message type. Any other Message is merged field by
       * field through reflection in the superclass.
       */
      public Builder mergeFrom(Message other) {
         if (other instanceof GetKeychainResponse) {
            return this.mergeFrom((GetKeychainResponse)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      /**
       * Merge rules: a present error info is merged into the current one, list elements are
       * appended after the existing ones (builder [a] merged with [b, c] gives [a, b, c]), and
       * unknown fields are merged.
       */
      public Builder mergeFrom(GetKeychainResponse other) {
         if (other == GetKeychainResponse.getDefaultInstance()) {
            return this;
         } else {
            if (other.hasErrorInfo()) {
               this.mergeErrorInfo(other.getErrorInfo());
            }

            if (this.keychainInfoBuilder_ == null) {
               if (!other.keychainInfo_.isEmpty()) {
                  // An empty list here adopts other's list without copying and clears bit 0,
                  // marking it shared, so a later write copies it first.
                  if (this.keychainInfo_.isEmpty()) {
                     this.keychainInfo_ = other.keychainInfo_;
                     this.bitField0_ &= -2;
                  } else {
                     // A non-empty list is first made owned and then extended.
                     this.ensureKeychainInfoIsMutable();
                     this.keychainInfo_.addAll(other.keychainInfo_);
                  }

                  this.onChanged();
               }
            } else if (!other.keychainInfo_.isEmpty()) {
               // An empty field builder is discarded and other's list is adopted directly, as on
               // the cheap path above. A new field builder is created only when
               // alwaysUseFieldBuilders is set.
               if (this.keychainInfoBuilder_.isEmpty()) {
                  // Detaches the old field builder from this parent before it is dropped.
                  this.keychainInfoBuilder_.dispose();
                  this.keychainInfoBuilder_ = null;
                  this.keychainInfo_ = other.keychainInfo_;
                  this.bitField0_ &= -2;
                  this.keychainInfoBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getKeychainInfoFieldBuilder() : null;
               } else {
                  this.keychainInfoBuilder_.addAllMessages(other.keychainInfo_);
               }
            }

            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      /**
       * Always true, because the message has no required fields.
       */
      public final boolean isInitialized() {
         return true;
      }

      /**
       * Parses a message from input and merges it into this builder. On a parse error, the finally
       * block still merges the partly read message, and the error is then rethrown with an
       * IOException cause unwrapped to its original type.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         GetKeychainResponse parsedMessage = null;

         try {
            parsedMessage = (GetKeychainResponse)GetKeychainResponse.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            parsedMessage = (GetKeychainResponse)e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            if (parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }

         }

         return this;
      }

      /**
       * Counts as present if either slot is in use, so a field builder created from an absent
       * value makes this return true.
       */
      public boolean hasErrorInfo() {
         return this.errorInfoBuilder_ != null || this.errorInfo_ != null;
      }

      /**
       * Reads from whichever slot is live. An absent field yields the default instance, never
       * null.
       */
      public ErrorInfo getErrorInfo() {
         if (this.errorInfoBuilder_ == null) {
            return this.errorInfo_ == null ? ErrorInfo.getDefaultInstance() : this.errorInfo_;
         } else {
            return (ErrorInfo)this.errorInfoBuilder_.getMessage();
         }
      }

      /**
       * Replaces any current value rather than merging with it. In direct mode a null value throws
       * NullPointerException before anything changes.
       */
      public Builder setErrorInfo(ErrorInfo value) {
         if (this.errorInfoBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.errorInfo_ = value;
            this.onChanged();
         } else {
            this.errorInfoBuilder_.setMessage(value);
         }

         return this;
      }

      /**
       * builderForValue is built right away, so later edits to that builder do not reach this
       * field.
       */
      public Builder setErrorInfo(ErrorInfo.Builder builderForValue) {
         if (this.errorInfoBuilder_ == null) {
            this.errorInfo_ = builderForValue.build();
            this.onChanged();
         } else {
            this.errorInfoBuilder_.setMessage(builderForValue.build());
         }

         return this;
      }

      /**
       * When a value is already set, the two are merged field by field: set fields in value win
       * and repeated fields are concatenated. When the field is absent, value is stored as it is.
       */
      public Builder mergeErrorInfo(ErrorInfo value) {
         if (this.errorInfoBuilder_ == null) {
            if (this.errorInfo_ != null) {
               this.errorInfo_ = ErrorInfo.newBuilder(this.errorInfo_).mergeFrom(value).buildPartial();
            } else {
               this.errorInfo_ = value;
            }

            this.onChanged();
         } else {
            this.errorInfoBuilder_.mergeFrom(value);
         }

         return this;
      }

      /**
       * Makes the field absent. Dropping the field builder detaches any nested builder obtained
       * earlier, so edits to it no longer reach this builder.
       */
      public Builder clearErrorInfo() {
         if (this.errorInfoBuilder_ == null) {
            this.errorInfo_ = null;
            this.onChanged();
         } else {
            this.errorInfo_ = null;
            this.errorInfoBuilder_ = null;
         }

         return this;
      }

      /**
       * Switches the field into field-builder mode and returns a nested builder whose edits appear
       * in this builder's result. On an absent field this makes hasErrorInfo return true.
       */
      public ErrorInfo.Builder getErrorInfoBuilder() {
         this.onChanged();
         return (ErrorInfo.Builder)this.getErrorInfoFieldBuilder().getBuilder();
      }

      /**
       * Returns the nested builder's view when one exists, otherwise the stored message or the
       * default instance.
       */
      public ErrorInfoOrBuilder getErrorInfoOrBuilder() {
         if (this.errorInfoBuilder_ != null) {
            return (ErrorInfoOrBuilder)this.errorInfoBuilder_.getMessageOrBuilder();
         } else {
            return this.errorInfo_ == null ? ErrorInfo.getDefaultInstance() : this.errorInfo_;
         }
      }

      /**
       * Moves the current value, or the default instance when absent, into a SingleFieldBuilderV3
       * and nulls errorInfo_, so only one slot stays in use.
       */
      private SingleFieldBuilderV3<ErrorInfo, ErrorInfo.Builder, ErrorInfoOrBuilder> getErrorInfoFieldBuilder() {
         if (this.errorInfoBuilder_ == null) {
            this.errorInfoBuilder_ = new SingleFieldBuilderV3(this.getErrorInfo(), this.getParentForChildren(), this.isClean());
            this.errorInfo_ = null;
         }

         return this.errorInfoBuilder_;
      }

      /**
       * Copy-on-write step. If bit 0 is clear, the list may be shared or immutable, so it is
       * copied into a new ArrayList and bit 0 is set, and later calls see the bit and skip the
       * copy.
       */
      private void ensureKeychainInfoIsMutable() {
         if ((this.bitField0_ & 1) == 0) {
            this.keychainInfo_ = new ArrayList(this.keychainInfo_);
            this.bitField0_ |= 1;
         }

      }

      /**
       * In direct mode the list is wrapped unmodifiable, so callers can only change it through the
       * methods that manage the ownership bit.
       */
      public List<KeychainInfo> getKeychainInfoList() {
         return this.keychainInfoBuilder_ == null ? Collections.unmodifiableList(this.keychainInfo_) : this.keychainInfoBuilder_.getMessageList();
      }

      public int getKeychainInfoCount() {
         return this.keychainInfoBuilder_ == null ? this.keychainInfo_.size() : this.keychainInfoBuilder_.getCount();
      }

      /**
       * Valid indexes run from 0 to count minus 1. Anything else throws from List.get or from the
       * field builder.
       */
      public KeychainInfo getKeychainInfo(int index) {
         return this.keychainInfoBuilder_ == null ? (KeychainInfo)this.keychainInfo_.get(index) : (KeychainInfo)this.keychainInfoBuilder_.getMessage(index);
      }

      /**
       * Replaces an existing element, so index must already be in range and set cannot grow the
       * list. Null is rejected before the list is copied.
       */
      public Builder setKeychainInfo(int index, KeychainInfo value) {
         if (this.keychainInfoBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.ensureKeychainInfoIsMutable();
            this.keychainInfo_.set(index, value);
            this.onChanged();
         } else {
            this.keychainInfoBuilder_.setMessage(index, value);
         }

         return this;
      }

      /**
       * builderForValue is built at call time, so later edits to it are not seen.
       */
      public Builder setKeychainInfo(int index, KeychainInfo.Builder builderForValue) {
         if (this.keychainInfoBuilder_ == null) {
            this.ensureKeychainInfoIsMutable();
            this.keychainInfo_.set(index, builderForValue.build());
            this.onChanged();
         } else {
            this.keychainInfoBuilder_.setMessage(index, builderForValue.build());
         }

         return this;
      }

      /**
       * Appends at the end. Null is rejected before the list is copied, so a failed call leaves
       * the list unchanged.
       */
      public Builder addKeychainInfo(KeychainInfo value) {
         if (this.keychainInfoBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.ensureKeychainInfoIsMutable();
            this.keychainInfo_.add(value);
            this.onChanged();
         } else {
            this.keychainInfoBuilder_.addMessage(value);
         }

         return this;
      }

      /**
       * Inserts at index and shifts later elements right. Index may equal the count to append:
       * with count 2, index 2 adds a third element.
       */
      public Builder addKeychainInfo(int index, KeychainInfo value) {
         if (this.keychainInfoBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.ensureKeychainInfoIsMutable();
            this.keychainInfo_.add(index, value);
            this.onChanged();
         } else {
            this.keychainInfoBuilder_.addMessage(index, value);
         }

         return this;
      }

      /**
       * Appends the built value. Later edits to builderForValue are not seen.
       */
      public Builder addKeychainInfo(KeychainInfo.Builder builderForValue) {
         if (this.keychainInfoBuilder_ == null) {
            this.ensureKeychainInfoIsMutable();
            this.keychainInfo_.add(builderForValue.build());
            this.onChanged();
         } else {
            this.keychainInfoBuilder_.addMessage(builderForValue.build());
         }

         return this;
      }

      public Builder addKeychainInfo(int index, KeychainInfo.Builder builderForValue) {
         if (this.keychainInfoBuilder_ == null) {
            this.ensureKeychainInfoIsMutable();
            this.keychainInfo_.add(index, builderForValue.build());
            this.onChanged();
         } else {
            this.keychainInfoBuilder_.addMessage(index, builderForValue.build());
         }

         return this;
      }

      /**
       * AbstractMessageLite.Builder.addAll appends the values in iteration order and rejects null
       * elements with NullPointerException.
       */
      public Builder addAllKeychainInfo(Iterable<? extends KeychainInfo> values) {
         if (this.keychainInfoBuilder_ == null) {
            this.ensureKeychainInfoIsMutable();
            AbstractMessageLite.Builder.addAll(values, this.keychainInfo_);
            this.onChanged();
         } else {
            this.keychainInfoBuilder_.addAllMessages(values);
         }

         return this;
      }

      /**
       * Goes back to the shared empty list and clears bit 0 instead of emptying the current list,
       * which may be shared with a built message when bit 0 is clear.
       */
      public Builder clearKeychainInfo() {
         if (this.keychainInfoBuilder_ == null) {
            this.keychainInfo_ = Collections.emptyList();
            this.bitField0_ &= -2;
            this.onChanged();
         } else {
            this.keychainInfoBuilder_.clear();
         }

         return this;
      }

      /**
       * Removes by index and shifts later elements left. The list is copied first because it may
       * be shared.
       */
      public Builder removeKeychainInfo(int index) {
         if (this.keychainInfoBuilder_ == null) {
            this.ensureKeychainInfoIsMutable();
            this.keychainInfo_.remove(index);
            this.onChanged();
         } else {
            this.keychainInfoBuilder_.remove(index);
         }

         return this;
      }

      /**
       * Moves the whole list into field-builder mode and returns a live builder for one element,
       * whose edits appear in later builds.
       */
      public KeychainInfo.Builder getKeychainInfoBuilder(int index) {
         return (KeychainInfo.Builder)this.getKeychainInfoFieldBuilder().getBuilder(index);
      }

      public KeychainInfoOrBuilder getKeychainInfoOrBuilder(int index) {
         return this.keychainInfoBuilder_ == null ? (KeychainInfoOrBuilder)this.keychainInfo_.get(index) : (KeychainInfoOrBuilder)this.keychainInfoBuilder_.getMessageOrBuilder(index);
      }

      public List<? extends KeychainInfoOrBuilder> getKeychainInfoOrBuilderList() {
         return this.keychainInfoBuilder_ != null ? this.keychainInfoBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.keychainInfo_);
      }

      /**
       * Appends a new element that starts as the default instance and returns its builder for
       * editing in place.
       */
      public KeychainInfo.Builder addKeychainInfoBuilder() {
         return (KeychainInfo.Builder)this.getKeychainInfoFieldBuilder().addBuilder(GetKeychainResponse.KeychainInfo.getDefaultInstance());
      }

      /**
       * Inserts the new default element at index, shifting later ones right, and returns its
       * builder.
       */
      public KeychainInfo.Builder addKeychainInfoBuilder(int index) {
         return (KeychainInfo.Builder)this.getKeychainInfoFieldBuilder().addBuilder(index, GetKeychainResponse.KeychainInfo.getDefaultInstance());
      }

      /**
       * Puts the list into field-builder mode and returns builders for all of its elements.
       */
      public List<KeychainInfo.Builder> getKeychainInfoBuilderList() {
         return this.getKeychainInfoFieldBuilder().getBuilderList();
      }

      /**
       * Hands the current list to a RepeatedFieldBuilderV3 together with the ownership bit, so the
       * field builder knows whether it must copy before writing. keychainInfo_ is then nulled,
       * leaving the data in one place only.
       */
      private RepeatedFieldBuilderV3<KeychainInfo, KeychainInfo.Builder, KeychainInfoOrBuilder> getKeychainInfoFieldBuilder() {
         if (this.keychainInfoBuilder_ == null) {
            this.keychainInfoBuilder_ = new RepeatedFieldBuilderV3(this.keychainInfo_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
            this.keychainInfo_ = null;
         }

         return this.keychainInfoBuilder_;
      }

      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return (Builder)super.setUnknownFields(unknownFields);
      }

      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (Builder)super.mergeUnknownFields(unknownFields);
      }
   }

   /**
    * Immutable nested entry made of a connection id string (field 1) and a string-to-string map
    * (field 2). The id is stored as either a String or a UTF-8 ByteString and converted lazily in
    * whichever direction a caller asks for.
    */
   public static final class KeychainInfo extends GeneratedMessageV3 implements KeychainInfoOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int CONNECTION_ID_FIELD_NUMBER = 1;
      /**
       * Holds either a String or a ByteString, and either form is valid at any time. It is
       * volatile so that a form cached by a getter on one thread becomes visible to other threads.
       */
      private volatile Object connectionId_;
      public static final int KEYCHAIN_ATTRIBUTES_FIELD_NUMBER = 2;
      /**
       * Stays null when no map entry was parsed. internalGetKeychainAttributes then supplies an
       * empty map field instead.
       */
      private MapField<String, String> keychainAttributes_;
      private byte memoizedIsInitialized;

      private KeychainInfo(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      /**
       * An empty id counts as field 1 absent, and writeTo skips it.
       */
      private KeychainInfo() {
         this.memoizedIsInitialized = -1;
         this.connectionId_ = "";
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new KeychainInfo();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      /**
       * Parsing constructor used by PARSER. Tag 10 = (1 << 3) | 2 reads the id and tag 18 = (2 <<
       * 3) | 2 reads one map entry, while everything else goes to unknown fields, and a null
       * registry is rejected first.
       */
      private KeychainInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            boolean mutable_bitField0_ = false;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid
                     // UTF-8, so after parsing the id is a valid String.
                     String s = input.readStringRequireUtf8();
                     this.connectionId_ = s;
                     break;
                  case 18:
                     // The first entry creates the map field. Each entry arrives as a small
                     // key/value message described by defaultEntry.
                     if (!(mutable_bitField0_ & true)) {
                        this.keychainAttributes_ = MapField.newMapField(GetKeychainResponse.KeychainInfo.KeychainAttributesDefaultEntryHolder.defaultEntry);
                        mutable_bitField0_ |= true;
                     }

                     MapEntry<String, String> keychainAttributes__ = (MapEntry)input.readMessage(GetKeychainResponse.KeychainInfo.KeychainAttributesDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                     // A repeated key overwrites the earlier value: entries (k, a) and then (k, b)
                     // leave k mapped to b.
                     this.keychainAttributes_.getMutableMap().put(keychainAttributes__.getKey(), keychainAttributes__.getValue());
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               // Attaching the partial entry lets a builder merge what was read before the
               // failure.
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               // Runs on failure as well, so the partial entry attached to the exception still
               // carries its unknown fields.
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Minerva.internal_static_minerva_GetKeychainResponse_KeychainInfo_descriptor;
      }

      /**
       * Reflection asks for map fields by number. Only 2 is a map here, and any other number
       * throws RuntimeException.
       */
      protected MapField internalGetMapField(int number) {
         switch (number) {
         case 2:
            return this.internalGetKeychainAttributes();
         default:
            throw new RuntimeException("Invalid map field number: " + number);
         }
      }

      protected FieldAccessorTable internalGetFieldAccessorTable() {
         return Minerva.internal_static_minerva_GetKeychainResponse_KeychainInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(GetKeychainResponse.KeychainInfo.class, Builder.class);
      }

      /**
       * A stored ByteString is decoded once and the String is written back to connectionId_, so
       * later calls skip the decoding.
       */
      public String getConnectionId() {
         Object ref = this.connectionId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.connectionId_ = s;
            return s;
         }
      }

      /**
       * Mirror of getConnectionId: encodes once and caches the ByteString. writeTo and
       * getSerializedSize call it to test whether the id is empty.
       */
      public ByteString getConnectionIdBytes() {
         Object ref = this.connectionId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.connectionId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Never returns null. A map that was never parsed reads as an empty map field.
       */
      private MapField<String, String> internalGetKeychainAttributes() {
         return this.keychainAttributes_ == null ? MapField.emptyMapField(GetKeychainResponse.KeychainInfo.KeychainAttributesDefaultEntryHolder.defaultEntry) : this.keychainAttributes_;
      }

      public int getKeychainAttributesCount() {
         return this.internalGetKeychainAttributes().getMap().size();
      }

      /**
       * A null key throws NullPointerException rather than returning false.
       */
      public boolean containsKeychainAttributes(String key) {
         if (key == null) {
            throw new NullPointerException();
         } else {
            return this.internalGetKeychainAttributes().getMap().containsKey(key);
         }
      }

      /**
       * Deprecated alias that returns the same map as getKeychainAttributesMap.
       */
      @Deprecated
      public Map<String, String> getKeychainAttributes() {
         return this.getKeychainAttributesMap();
      }

      public Map<String, String> getKeychainAttributesMap() {
         return this.internalGetKeychainAttributes().getMap();
      }

      /**
       * Returns defaultValue only when the key is missing. A key mapped to an empty string returns
       * that empty string, not the default.
       */
      public String getKeychainAttributesOrDefault(String key, String defaultValue) {
         if (key == null) {
            throw new NullPointerException();
         } else {
            Map<String, String> map = this.internalGetKeychainAttributes().getMap();
            return map.containsKey(key) ? (String)map.get(key) : defaultValue;
         }
      }

      /**
       * A missing key throws IllegalArgumentException with no message.
       */
      public String getKeychainAttributesOrThrow(String key) {
         if (key == null) {
            throw new NullPointerException();
         } else {
            Map<String, String> map = this.internalGetKeychainAttributes().getMap();
            if (!map.containsKey(key)) {
               throw new IllegalArgumentException();
            } else {
               return (String)map.get(key);
            }
         }
      }

      /**
       * The entry has no required fields, so the first call stores 1 and every call returns true.
       */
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

      /**
       * Writes the id only when it is non-empty, then each map entry as its own field-2 record,
       * then unknown fields.
       */
      public void writeTo(CodedOutputStream output) throws IOException {
         if (!this.getConnectionIdBytes().isEmpty()) {
            // Passes the raw stored object so writeString can use whichever form is held. The
            // isEmpty test just above has already cached the ByteString.
            GeneratedMessageV3.writeString(output, 1, this.connectionId_);
         }

         GeneratedMessageV3.serializeStringMapTo(output, this.internalGetKeychainAttributes(), GetKeychainResponse.KeychainInfo.KeychainAttributesDefaultEntryHolder.defaultEntry, 2);
         this.unknownFields.writeTo(output);
      }

      /**
       * Cached in memoizedSize. Each map entry is sized by building the same MapEntry that
       * serializeStringMapTo writes, so the total matches writeTo. Example: an id of "ab" and an
       * empty map give 1 tag byte, 1 length byte and 2, which is 4.
       */
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.getConnectionIdBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(1, this.connectionId_);
            }

            for (Map.Entry<String, String> entry : this.internalGetKeychainAttributes().getMap().entrySet()) {
               MapEntry<String, String> keychainAttributes__ = GetKeychainResponse.KeychainInfo.KeychainAttributesDefaultEntryHolder.defaultEntry.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build();
               size += CodedOutputStream.computeMessageSize(2, keychainAttributes__);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      /**
       * Compares the decoded ids, the maps as maps (so entry order does not matter) and the
       * unknown fields.
       */
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof GetKeychainResponse.KeychainInfo)) {
            return super.equals(obj);
         } else {
            GetKeychainResponse.KeychainInfo other = (GetKeychainResponse.KeychainInfo)obj;
            if (!this.getConnectionId().equals(other.getConnectionId())) {
               return false;
            } else if (!this.internalGetKeychainAttributes().equals(other.internalGetKeychainAttributes())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      /**
       * Cached in memoizedHashCode like the outer message. The id is always mixed in, even when
       * empty, but the map only when it is non-empty, and equal entries still hash alike because
       * both sides follow the same rule.
       */
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getConnectionId().hashCode();
            if (!this.internalGetKeychainAttributes().getMap().isEmpty()) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.internalGetKeychainAttributes().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      /**
       * The parse overloads mirror those of the outer message, and all of them go through PARSER.
       */
      public static GetKeychainResponse.KeychainInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (GetKeychainResponse.KeychainInfo)PARSER.parseFrom(data);
      }

      public static GetKeychainResponse.KeychainInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (GetKeychainResponse.KeychainInfo)PARSER.parseFrom(data, extensionRegistry);
      }

      public static GetKeychainResponse.KeychainInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (GetKeychainResponse.KeychainInfo)PARSER.parseFrom(data);
      }

      public static GetKeychainResponse.KeychainInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (GetKeychainResponse.KeychainInfo)PARSER.parseFrom(data, extensionRegistry);
      }

      public static GetKeychainResponse.KeychainInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (GetKeychainResponse.KeychainInfo)PARSER.parseFrom(data);
      }

      public static GetKeychainResponse.KeychainInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (GetKeychainResponse.KeychainInfo)PARSER.parseFrom(data, extensionRegistry);
      }

      public static GetKeychainResponse.KeychainInfo parseFrom(InputStream input) throws IOException {
         return (GetKeychainResponse.KeychainInfo)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GetKeychainResponse.KeychainInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (GetKeychainResponse.KeychainInfo)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Reads a varint length prefix and then that many bytes. Returns null when the stream is
       * already at its end.
       */
      public static GetKeychainResponse.KeychainInfo parseDelimitedFrom(InputStream input) throws IOException {
         return (GetKeychainResponse.KeychainInfo)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static GetKeychainResponse.KeychainInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (GetKeychainResponse.KeychainInfo)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static GetKeychainResponse.KeychainInfo parseFrom(CodedInputStream input) throws IOException {
         return (GetKeychainResponse.KeychainInfo)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GetKeychainResponse.KeychainInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (GetKeychainResponse.KeychainInfo)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public GetKeychainResponse.KeychainInfo.Builder newBuilderForType() {
         return newBuilder();
      }

      public static GetKeychainResponse.KeychainInfo.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static GetKeychainResponse.KeychainInfo.Builder newBuilder(GetKeychainResponse.KeychainInfo prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * The default instance becomes a plain new Builder. Any other entry is copied in through
       * mergeFrom.
       */
      public GetKeychainResponse.KeychainInfo.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new GetKeychainResponse.KeychainInfo.Builder() : (new GetKeychainResponse.KeychainInfo.Builder()).mergeFrom(this);
      }

      protected GetKeychainResponse.KeychainInfo.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         GetKeychainResponse.KeychainInfo.Builder builder = new GetKeychainResponse.KeychainInfo.Builder(parent);
         return builder;
      }

      /**
       * Shared empty entry. Builder.mergeFrom compares against it by identity to skip work.
       */
      private static final GetKeychainResponse.KeychainInfo DEFAULT_INSTANCE = new GetKeychainResponse.KeychainInfo();

      public static GetKeychainResponse.KeychainInfo getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      /**
       * The outer parsing constructor uses this parser, through parser(), for each field-2
       * element.
       */
      private static final Parser<GetKeychainResponse.KeychainInfo> PARSER = new AbstractParser<GetKeychainResponse.KeychainInfo>() {
         public GetKeychainResponse.KeychainInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new GetKeychainResponse.KeychainInfo(input, extensionRegistry);
         }
      };

      public static Parser<GetKeychainResponse.KeychainInfo> parser() {
         return PARSER;
      }

      public Parser<GetKeychainResponse.KeychainInfo> getParserForType() {
         return PARSER;
      }

      public GetKeychainResponse.KeychainInfo getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      /**
       * Mutable form of the entry. The id is stored as a String or a ByteString as in the message,
       * and the map is copied on its first write after a build has shared it.
       */
      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements KeychainInfoOrBuilder {
         private int bitField0_;
         /**
          * Holds a String or a ByteString, converted lazily by the two getters below.
          */
         private Object connectionId_;
         /**
          * Null until first written. buildPartial freezes it and
          * internalGetMutableKeychainAttributes copies it back to a mutable map on the next
          * change.
          */
         private MapField<String, String> keychainAttributes_;

         public static final Descriptors.Descriptor getDescriptor() {
            return Minerva.internal_static_minerva_GetKeychainResponse_KeychainInfo_descriptor;
         }

         /**
          * Reflective reads get the map field without marking the builder changed. Numbers other
          * than 2 throw.
          */
         protected MapField internalGetMapField(int number) {
            switch (number) {
            case 2:
               return this.internalGetKeychainAttributes();
            default:
               throw new RuntimeException("Invalid map field number: " + number);
            }
         }

         /**
          * Reflective writes get the mutable map field, which also marks the builder changed.
          */
         protected MapField internalGetMutableMapField(int number) {
            switch (number) {
            case 2:
               return this.internalGetMutableKeychainAttributes();
            default:
               throw new RuntimeException("Invalid map field number: " + number);
            }
         }

         protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Minerva.internal_static_minerva_GetKeychainResponse_KeychainInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(GetKeychainResponse.KeychainInfo.class, Builder.class);
         }

         /**
          * The id starts as the empty string, which counts as absent.
          */
         private Builder() {
            this.connectionId_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.connectionId_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

         }

         /**
          * internalGetMutableKeychainAttributes copies a map frozen by an earlier build first, so
          * clearing here does not empty a map that a built entry still uses.
          */
         public Builder clear() {
            super.clear();
            this.connectionId_ = "";
            this.internalGetMutableKeychainAttributes().clear();
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Minerva.internal_static_minerva_GetKeychainResponse_KeychainInfo_descriptor;
         }

         public GetKeychainResponse.KeychainInfo getDefaultInstanceForType() {
            return GetKeychainResponse.KeychainInfo.getDefaultInstance();
         }

         /**
          * Does what buildPartial does and then runs the initialization check, which always passes
          * here.
          */
         public GetKeychainResponse.KeychainInfo build() {
            GetKeychainResponse.KeychainInfo result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         /**
          * Shares the map field with the new entry and freezes it. Any later change through this
          * builder copies the map first, so the built entry keeps its entries, and the id is
          * handed over in whichever form is stored.
          */
         public GetKeychainResponse.KeychainInfo buildPartial() {
            GetKeychainResponse.KeychainInfo result = new GetKeychainResponse.KeychainInfo(this);
            int from_bitField0_ = this.bitField0_;
            result.connectionId_ = this.connectionId_;
            result.keychainAttributes_ = this.internalGetKeychainAttributes();
            result.keychainAttributes_.makeImmutable();
            this.onBuilt();
            return result;
         }

         public Builder clone() {
            return (Builder)super.clone();
         }

         public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.setField(field, value);
         }

         public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder)super.clearField(field);
         }

         public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder)super.clearOneof(oneof);
         }

         public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder)super.setRepeatedField(field, index, value);
         }

         public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.addRepeatedField(field, value);
         }

         public Builder mergeFrom(Message other) {
            if (other instanceof GetKeychainResponse.KeychainInfo) {
               return this.mergeFrom((GetKeychainResponse.KeychainInfo)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         /**
          * A non-empty id in other overwrites this one, while an empty id leaves it unchanged. Map
          * entries from other are added and replace equal keys, so {a:1} merged with {a:2, b:3}
          * gives {a:2, b:3}.
          */
         public Builder mergeFrom(GetKeychainResponse.KeychainInfo other) {
            if (other == GetKeychainResponse.KeychainInfo.getDefaultInstance()) {
               return this;
            } else {
               if (!other.getConnectionId().isEmpty()) {
                  this.connectionId_ = other.connectionId_;
                  this.onChanged();
               }

               this.internalGetMutableKeychainAttributes().mergeFrom(other.internalGetKeychainAttributes());
               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         /**
          * Parses an entry from input and merges it in. On a parse error, the partly read entry is
          * still merged and the error is rethrown with any IOException cause unwrapped.
          */
         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            GetKeychainResponse.KeychainInfo parsedMessage = null;

            try {
               parsedMessage = (GetKeychainResponse.KeychainInfo)GetKeychainResponse.KeychainInfo.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (GetKeychainResponse.KeychainInfo)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         /**
          * Decodes a stored ByteString once and caches the String, as the message getter does.
          */
         public String getConnectionId() {
            Object ref = this.connectionId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.connectionId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         /**
          * Encodes a stored String once and caches the ByteString.
          */
         public ByteString getConnectionIdBytes() {
            Object ref = this.connectionId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.connectionId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Rejects null and stores the String as it is.
          */
         public Builder setConnectionId(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.connectionId_ = value;
               this.onChanged();
               return this;
            }
         }

         /**
          * Resets the id to the default instance's id, the empty string, which writeTo treats as
          * absent.
          */
         public Builder clearConnectionId() {
            this.connectionId_ = GetKeychainResponse.KeychainInfo.getDefaultInstance().getConnectionId();
            this.onChanged();
            return this;
         }

         /**
          * checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8, so only valid
          * bytes are stored.
          */
         public Builder setConnectionIdBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               GetKeychainResponse.KeychainInfo.checkByteStringIsUtf8(value);
               this.connectionId_ = value;
               this.onChanged();
               return this;
            }
         }

         /**
          * Read-only access that supplies an empty map field when none exists and does not mark
          * the builder changed.
          */
         private MapField<String, String> internalGetKeychainAttributes() {
            return this.keychainAttributes_ == null ? MapField.emptyMapField(GetKeychainResponse.KeychainInfo.KeychainAttributesDefaultEntryHolder.defaultEntry) : this.keychainAttributes_;
         }

         /**
          * Every write path goes through here. It reports the change, creates the map field on
          * first use, and copies it when it is immutable (for example after buildPartial shared
          * it), so writes never reach a built entry.
          */
         private MapField<String, String> internalGetMutableKeychainAttributes() {
            this.onChanged();
            if (this.keychainAttributes_ == null) {
               this.keychainAttributes_ = MapField.newMapField(GetKeychainResponse.KeychainInfo.KeychainAttributesDefaultEntryHolder.defaultEntry);
            }

            if (!this.keychainAttributes_.isMutable()) {
               this.keychainAttributes_ = this.keychainAttributes_.copy();
            }

            return this.keychainAttributes_;
         }

         public int getKeychainAttributesCount() {
            return this.internalGetKeychainAttributes().getMap().size();
         }

         /**
          * A null key throws NullPointerException rather than returning false.
          */
         public boolean containsKeychainAttributes(String key) {
            if (key == null) {
               throw new NullPointerException();
            } else {
               return this.internalGetKeychainAttributes().getMap().containsKey(key);
            }
         }

         /**
          * Deprecated alias that returns the same map as getKeychainAttributesMap.
          */
         @Deprecated
         public Map<String, String> getKeychainAttributes() {
            return this.getKeychainAttributesMap();
         }

         public Map<String, String> getKeychainAttributesMap() {
            return this.internalGetKeychainAttributes().getMap();
         }

         /**
          * Returns defaultValue only for a missing key. A stored empty string is returned as it
          * is.
          */
         public String getKeychainAttributesOrDefault(String key, String defaultValue) {
            if (key == null) {
               throw new NullPointerException();
            } else {
               Map<String, String> map = this.internalGetKeychainAttributes().getMap();
               return map.containsKey(key) ? (String)map.get(key) : defaultValue;
            }
         }

         /**
          * A missing key throws IllegalArgumentException with no message.
          */
         public String getKeychainAttributesOrThrow(String key) {
            if (key == null) {
               throw new NullPointerException();
            } else {
               Map<String, String> map = this.internalGetKeychainAttributes().getMap();
               if (!map.containsKey(key)) {
                  throw new IllegalArgumentException();
               } else {
                  return (String)map.get(key);
               }
            }
         }

         /**
          * Clears through the mutable map, which is copied first if a built entry still shares it.
          */
         public Builder clearKeychainAttributes() {
            this.internalGetMutableKeychainAttributes().getMutableMap().clear();
            return this;
         }

         /**
          * Removing a key that is not present changes no entries, though the builder is still
          * marked changed.
          */
         public Builder removeKeychainAttributes(String key) {
            if (key == null) {
               throw new NullPointerException();
            } else {
               this.internalGetMutableKeychainAttributes().getMutableMap().remove(key);
               return this;
            }
         }

         /**
          * Deprecated. Returns the live mutable map, so writes through it change this builder
          * directly.
          */
         @Deprecated
         public Map<String, String> getMutableKeychainAttributes() {
            return this.internalGetMutableKeychainAttributes().getMutableMap();
         }

         /**
          * Both key and value must be non-null. An existing key is overwritten.
          */
         public Builder putKeychainAttributes(String key, String value) {
            if (key == null) {
               throw new NullPointerException();
            } else if (value == null) {
               throw new NullPointerException();
            } else {
               this.internalGetMutableKeychainAttributes().getMutableMap().put(key, value);
               return this;
            }
         }

         /**
          * Copies every entry of values into the map, replacing equal keys.
          */
         public Builder putAllKeychainAttributes(Map<String, String> values) {
            this.internalGetMutableKeychainAttributes().getMutableMap().putAll(values);
            return this;
         }

         public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.setUnknownFields(unknownFields);
         }

         public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.mergeUnknownFields(unknownFields);
         }
      }

      /**
       * Holder class, so the default map entry is created only when the class is first used. It is
       * built from the entry descriptor with string key and value types whose defaults are empty
       * strings.
       */
      private static final class KeychainAttributesDefaultEntryHolder {
         static final MapEntry<String, String> defaultEntry;

         static {
            defaultEntry = MapEntry.newDefaultInstance(Minerva.internal_static_minerva_GetKeychainResponse_KeychainInfo_KeychainAttributesEntry_descriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
         }
      }
   }

   /**
    * Read-only view shared by KeychainInfo and its Builder, so the same code can read either one
    * without building.
    */
   public interface KeychainInfoOrBuilder extends MessageOrBuilder {
      String getConnectionId();

      ByteString getConnectionIdBytes();

      int getKeychainAttributesCount();

      boolean containsKeychainAttributes(String key);

      @Deprecated
      Map<String, String> getKeychainAttributes();

      Map<String, String> getKeychainAttributesMap();

      String getKeychainAttributesOrDefault(String key, String defaultValue);

      String getKeychainAttributesOrThrow(String key);
   }
}
