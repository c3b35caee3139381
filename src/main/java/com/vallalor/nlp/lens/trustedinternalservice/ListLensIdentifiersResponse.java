/*
 * Holds one page of lens identifiers plus the id from which the next page starts, as a Protocol
 * Buffers message with wire parsing, serialization, equality and a mutable Builder. Bytes enter
 * through the static parseFrom methods, which all go through PARSER into the private parsing
 * constructor. Messages are also made by filling a Builder and calling build or buildPartial. The
 * Builder keeps the lens list either as a plain list guarded by bit 0x1 of bitField0_ or, once
 * requested, inside a RepeatedFieldBuilderV3, and each accessor checks which form is live. A built
 * message has no setters, so its serialized size and hash code are cached on first use.
 */
package com.vallalor.nlp.lens.trustedinternalservice;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.vallalor.nlp.lens.LensIdentifier;
import com.vallalor.nlp.lens.LensIdentifierOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fields are set only by the parsing constructor or by Builder.buildPartial; to change values,
 * callers copy into a new Builder with toBuilder.
 */
final public class ListLensIdentifiersResponse extends GeneratedMessageV3 implements ListLensIdentifiersResponseOrBuilder {

    private static final long serialVersionUID = 0L;

    private ListLensIdentifiersResponse(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and as the start of parsing, so an absent lens field reads as an
     * empty list rather than null, and nextPageStartId_ stays 0.
     */
    private ListLensIdentifiersResponse() {
      lenses_ = Collections.emptyList();
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new ListLensIdentifiersResponse();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Reads fields until readTag returns 0 at end of input. A tag is the field number shifted left
     * three bits plus the wire type: 10 is field 1 (1<<3) with type 2, a length-delimited lens
     * message, and 16 is field 2 (2<<3) with type 0, a varint page id. Any other tag is kept in
     * unknownFields so it survives re-serialization.
     */
    private ListLensIdentifiersResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // Rejects a null registry before any input is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Bit 0x1 records that lenses_ has been swapped from the shared empty list to a private
      // ArrayList, so the first lens allocates the list and later lenses just append.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              if ((mutable_bitField0_ & 0x00000001) == 0) {
                lenses_ = new ArrayList<LensIdentifier>();
                mutable_bitField0_ |= 0x00000001;
              }
              // Lenses are kept in wire order, and each embedded message is parsed with the same
              // registry.
              lenses_.add(input.readMessage(LensIdentifier.parser(), extensionRegistry));
              break;
            }
            case 16: {
              // If field 2 appears more than once, the last value read wins.
              nextPageStartId_ = input.readInt64();
              break;
            }
            default: {
              // parseUnknownField returns false on an end-group tag, which also ends this message.
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Both error paths attach this partly filled message, so a caller can recover what was
        // read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs even after an error, so the partial message handed out above also has a read-only
        // lens list and built unknown fields.
        if ((mutable_bitField0_ & 0x00000001) != 0) {
          lenses_ = Collections.unmodifiableList(lenses_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersResponse_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ListLensIdentifiersResponse.class, Builder.class);
    }

    // repeated .tableau.nlp.lens.LensIdentifier lenses = 1;
    public static final int LENSES_FIELD_NUMBER = 1;
    /**
     * After parsing this is either Collections.emptyList() or an unmodifiable wrapper; the getters
     * below hand it out directly without copying.
     */
    private List<LensIdentifier> lenses_;
    public List<LensIdentifier> getLensesList() {
      return lenses_;
    }
    /**
     * Returns the same list as getLensesList, since each LensIdentifier is itself a
     * LensIdentifierOrBuilder.
     */
    public List<? extends LensIdentifierOrBuilder>
        getLensesOrBuilderList() {
      return lenses_;
    }
    public int getLensesCount() {
      return lenses_.size();
    }
    public LensIdentifier getLenses(int index) {
      return lenses_.get(index);
    }
    public LensIdentifierOrBuilder getLensesOrBuilder(
        int index) {
      return lenses_.get(index);
    }

    // int64 next_page_start_id = 2;
    public static final int NEXT_PAGE_START_ID_FIELD_NUMBER = 2;
    /**
     * Zero when field 2 was absent on the wire, because writeTo never writes a zero.
     */
    private long nextPageStartId_;
    public long getNextPageStartId() {
      return nextPageStartId_;
    }

    /**
     * -1 means not yet checked, 1 means true and 0 means false. Nothing in this class stores 0, so
     * the first call stores 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes lenses in list order, each as field 1, then the page id, then any unknown fields kept
     * from parsing. A page id of 0 is omitted, so a message with no lenses and id 0 writes only
     * its unknown fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      for (int i = 0; i < lenses_.size(); i++) {
        output.writeMessage(1, lenses_.get(i));
      }
      if (nextPageStartId_ != 0L) {
        output.writeInt64(2, nextPageStartId_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Must add up exactly the bytes writeTo emits, using the same zero check on the page id. The
     * result is cached in memoizedSize, where -1 means not yet computed.
     */
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < lenses_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, lenses_.get(i));
      }
      if (nextPageStartId_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(2, nextPageStartId_);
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
      if (!(obj instanceof ListLensIdentifiersResponse)) {
        // A different type is handed to the superclass comparison instead of returning false
        // outright.
        return super.equals(obj);
      }
      ListLensIdentifiersResponse other = (ListLensIdentifiersResponse) obj;

      // Lenses compare element by element in order. Unknown fields count too, so two messages with
      // the same known fields but different unknown fields are not equal.
      boolean result = true;
      result = result && getLensesList()
          .equals(other.getLensesList());
      result = result && (getNextPageStartId()
          == other.getNextPageStartId());
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @Override
    public int hashCode() {
      // 0 doubles as not computed, so a message whose hash happens to be 0 recomputes it on every
      // call, with the same result.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // The lens field is mixed in only when non-empty, while the page id is mixed in even when 0.
      // Each is prefixed by its field number, so the same value in different fields contributes
      // differently.
      if (getLensesCount() > 0) {
        hash = (37 * hash) + LENSES_FIELD_NUMBER;
        hash = (53 * hash) + getLensesList().hashCode();
      }
      hash = (37 * hash) + NEXT_PAGE_START_ID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getNextPageStartId());
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload delegates to PARSER; those without a registry parse with no
     * extensions.
     */
    public static ListLensIdentifiersResponse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ListLensIdentifiersResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ListLensIdentifiersResponse parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ListLensIdentifiersResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ListLensIdentifiersResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ListLensIdentifiersResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream variants go through parseWithIOException, so stream read errors surface as plain
     * IOException.
     */
    public static ListLensIdentifiersResponse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static ListLensIdentifiersResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static ListLensIdentifiersResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static ListLensIdentifiersResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ListLensIdentifiersResponse parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static ListLensIdentifiersResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the default instance, which toBuilder turns into an empty Builder without
     * merging.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's fields into a fresh Builder; later changes to the Builder do not
     * affect the prototype.
     */
    public static Builder newBuilder(ListLensIdentifiersResponse prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      // The merge is skipped for DEFAULT_INSTANCE because mergeFrom returns at once for it anyway.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
   
    /**
     * When lensesBuilder_ is non-null, lenses_ is null and every lens method routes through
     * lensesBuilder_; otherwise the methods work on lenses_ directly.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements ListLensIdentifiersResponseOrBuilder {
   
      /**
       * Only bit 0x1 is used. It is set when lenses_ is an ArrayList owned by this Builder, and
       * clear when the list may be shared with a built message, another message or the empty list,
       * in which case it must be copied before any write.
       */
      private int bitField0_;

      public static final Descriptors.Descriptor getDescriptor() {
        return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersResponse_descriptor;
      }

      @Override
      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersResponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ListLensIdentifiersResponse.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library's alwaysUseFieldBuilders flag is set, the field builder is created at
       * once instead of on first use.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getLensesFieldBuilder();
        }
      }
      /**
       * Resets both fields to their defaults; an existing field builder is emptied and kept rather
       * than dropped.
       */
      public Builder clear() {
        super.clear();
        if (lensesBuilder_ == null) {
          lenses_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          lensesBuilder_.clear();
        }
        nextPageStartId_ = 0L;

        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersResponse_descriptor;
      }

      public ListLensIdentifiersResponse getDefaultInstanceForType() {
        return ListLensIdentifiersResponse.getDefaultInstance();
      }

      /**
       * isInitialized is always true here, so build never throws and returns what buildPartial
       * returns.
       */
      public ListLensIdentifiersResponse build() {
        ListLensIdentifiersResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Hands the current list to the result without copying. Wrapping it read-only and clearing
       * bit 0x1 makes the next builder write copy first, so later edits on this Builder cannot
       * reach the built message.
       */
      public ListLensIdentifiersResponse buildPartial() {
        ListLensIdentifiersResponse result = new ListLensIdentifiersResponse(this);
        int from_bitField0_ = bitField0_;
        if (lensesBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            lenses_ = Collections.unmodifiableList(lenses_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.lenses_ = lenses_;
        } else {
          result.lenses_ = lensesBuilder_.build();
        }
        result.nextPageStartId_ = nextPageStartId_;
        onBuilt();
        return result;
      }

      public Builder clone() {
        return (Builder) super.clone();
      }
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      /**
       * A message of the same type takes the field-by-field path below; any other Message is
       * merged by the superclass.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof ListLensIdentifiersResponse) {
          return mergeFrom((ListLensIdentifiersResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Lenses from other are appended after the current ones. The page id is copied only when
       * other's is non-zero, so merging a message with id 0 keeps this Builder's id.
       */
      public Builder mergeFrom(ListLensIdentifiersResponse other) {
        if (other == ListLensIdentifiersResponse.getDefaultInstance()) return this;
        if (lensesBuilder_ == null) {
          if (!other.lenses_.isEmpty()) {
            // With no lenses of its own, the Builder shares other's list instead of copying it,
            // and clears bit 0x1 so the first later write copies it.
            if (lenses_.isEmpty()) {
              lenses_ = other.lenses_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureLensesIsMutable();
              lenses_.addAll(other.lenses_);
            }
            onChanged();
          }
        } else {
          if (!other.lenses_.isEmpty()) {
            // An empty field builder is discarded so the list can be shared the same way; it is
            // rebuilt around that list only when alwaysUseFieldBuilders is set.
            if (lensesBuilder_.isEmpty()) {
              lensesBuilder_.dispose();
              lensesBuilder_ = null;
              lenses_ = other.lenses_;
              bitField0_ = (bitField0_ & ~0x00000001);
              lensesBuilder_ =
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getLensesFieldBuilder() : null;
            } else {
              lensesBuilder_.addAllMessages(other.lenses_);
            }
          }
        }
        if (other.getNextPageStartId() != 0L) {
          setNextPageStartId(other.getNextPageStartId());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message from the stream and merges it. On a parse error, the finally block
       * still merges the part read so far before the exception propagates, so this Builder may
       * hold a partial result afterwards.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ListLensIdentifiersResponse parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ListLensIdentifiersResponse) e.getUnfinishedMessage();
          // unwrapIOException rethrows the underlying IOException when the parse error came from
          // the stream itself.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      // repeated .tableau.nlp.lens.LensIdentifier lenses = 1;
      private List<LensIdentifier> lenses_ =
        Collections.emptyList();
      /**
       * Copy-on-write: with bit 0x1 clear the list may be shared or unmodifiable, so it is copied
       * into a new ArrayList and the bit is set. Later calls then write in place.
       */
      private void ensureLensesIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          lenses_ = new ArrayList<LensIdentifier>(lenses_);
          bitField0_ |= 0x00000001;
         }
      }

      private RepeatedFieldBuilderV3<
          LensIdentifier, LensIdentifier.Builder, LensIdentifierOrBuilder> lensesBuilder_;

      /**
       * Returns a read-only view; when lenses_ is owned, later builder writes show through that
       * view.
       */
      public List<LensIdentifier> getLensesList() {
        if (lensesBuilder_ == null) {
          return Collections.unmodifiableList(lenses_);
        } else {
          return lensesBuilder_.getMessageList();
        }
      }
      public int getLensesCount() {
        if (lensesBuilder_ == null) {
          return lenses_.size();
        } else {
          return lensesBuilder_.getCount();
        }
      }
      public LensIdentifier getLenses(int index) {
        if (lensesBuilder_ == null) {
          return lenses_.get(index);
        } else {
          return lensesBuilder_.getMessage(index);
        }
      }
      /**
       * Replaces an existing element, so index must be below getLensesCount. Null is rejected in
       * the plain-list path.
       */
      public Builder setLenses(
          int index, LensIdentifier value) {
        if (lensesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureLensesIsMutable();
          lenses_.set(index, value);
          onChanged();
        } else {
          lensesBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * The passed builder is built at call time, so later changes to it are not seen here.
       */
      public Builder setLenses(
          int index, LensIdentifier.Builder builderForValue) {
        if (lensesBuilder_ == null) {
          ensureLensesIsMutable();
          lenses_.set(index, builderForValue.build());
          onChanged();
        } else {
          lensesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addLenses(LensIdentifier value) {
        if (lensesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureLensesIsMutable();
          lenses_.add(value);
          onChanged();
        } else {
          lensesBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addLenses(
          int index, LensIdentifier value) {
        if (lensesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureLensesIsMutable();
          lenses_.add(index, value);
          onChanged();
        } else {
          lensesBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addLenses(
          LensIdentifier.Builder builderForValue) {
        if (lensesBuilder_ == null) {
          ensureLensesIsMutable();
          lenses_.add(builderForValue.build());
          onChanged();
        } else {
          lensesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addLenses(
          int index, LensIdentifier.Builder builderForValue) {
        if (lensesBuilder_ == null) {
          ensureLensesIsMutable();
          lenses_.add(index, builderForValue.build());
          onChanged();
        } else {
          lensesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends values in iteration order, after making the list private.
       */
      public Builder addAllLenses(
          Iterable<? extends LensIdentifier> values) {
        if (lensesBuilder_ == null) {
          ensureLensesIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, lenses_);
          onChanged();
        } else {
          lensesBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Replaces the list instead of clearing it, since it may be shared; in field-builder mode
       * the field builder is emptied instead.
       */
      public Builder clearLenses() {
        if (lensesBuilder_ == null) {
          lenses_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          lensesBuilder_.clear();
        }
        return this;
      }
      public Builder removeLenses(int index) {
        if (lensesBuilder_ == null) {
          ensureLensesIsMutable();
          lenses_.remove(index);
          onChanged();
        } else {
          lensesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Switches this Builder into field-builder mode for good, then returns a nested builder
       * whose edits show up in the lens at index.
       */
      public LensIdentifier.Builder getLensesBuilder(
          int index) {
        return getLensesFieldBuilder().getBuilder(index);
      }
      public LensIdentifierOrBuilder getLensesOrBuilder(
          int index) {
        if (lensesBuilder_ == null) {
          return lenses_.get(index);  } else {
          return lensesBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends LensIdentifierOrBuilder>
           getLensesOrBuilderList() {
        if (lensesBuilder_ != null) {
          return lensesBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(lenses_);
        }
      }
      /**
       * Adds an empty lens at the end in field-builder mode and returns its builder for filling
       * in.
       */
      public LensIdentifier.Builder addLensesBuilder() {
        return getLensesFieldBuilder().addBuilder(
            LensIdentifier.getDefaultInstance());
      }
      public LensIdentifier.Builder addLensesBuilder(
          int index) {
        return getLensesFieldBuilder().addBuilder(
            index, LensIdentifier.getDefaultInstance());
      }
      public List<LensIdentifier.Builder>
           getLensesBuilderList() {
        return getLensesFieldBuilder().getBuilderList();
      }
      /**
       * Creates the field builder lazily from the current list and tells it whether this Builder
       * owns that list, so it knows whether it must copy before writing. lenses_ is then set to
       * null, so only the field builder holds the lens state.
       */
      private RepeatedFieldBuilderV3<
          LensIdentifier, LensIdentifier.Builder, LensIdentifierOrBuilder>
          getLensesFieldBuilder() {
        if (lensesBuilder_ == null) {
          lensesBuilder_ = new RepeatedFieldBuilderV3<
              LensIdentifier, LensIdentifier.Builder, LensIdentifierOrBuilder>(
                  lenses_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          lenses_ = null;
        }
        return lensesBuilder_;
      }

      // int64 next_page_start_id = 2;
      private long nextPageStartId_;
      public long getNextPageStartId() {
        return nextPageStartId_;
      }
      /**
       * <code>int64 next_page_start_id = 2;</code>
       */
      public Builder setNextPageStartId(long value) {
        
        nextPageStartId_ = value;
        onChanged();
        return this;
      }
      /**
       * Resetting to 0 also means writeTo will omit the id.
       */
      public Builder clearNextPageStartId() {
        
        nextPageStartId_ = 0L;
        onChanged();
        return this;
      }
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * Has an empty lens list and page id 0; getDefaultInstance returns it, newBuilder starts from
     * it, and mergeFrom recognises it by identity as having nothing to merge.
     */
    private static final ListLensIdentifiersResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ListLensIdentifiersResponse();
    }

    public static ListLensIdentifiersResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Each parse entry point ends in parsePartialFrom, which runs the parsing constructor; the
     * AbstractParser base supplies the byte, buffer and stream overloads around it.
     */
    private static final Parser<ListLensIdentifiersResponse>
        PARSER = new AbstractParser<ListLensIdentifiersResponse>() {
      public ListLensIdentifiersResponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ListLensIdentifiersResponse(input, extensionRegistry);
      }
    };

    public static Parser<ListLensIdentifiersResponse> parser() {
      return PARSER;
    }

    @Override
    public Parser<ListLensIdentifiersResponse> getParserForType() {
      return PARSER;
    }

    public ListLensIdentifiersResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
}
