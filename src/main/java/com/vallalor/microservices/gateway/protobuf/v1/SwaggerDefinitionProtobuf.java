/*
 * Defines two immutable protocol buffer message types, SwaggerApi and SwaggerApiOperation, with
 * their mutable Builders and the OrBuilder interfaces both sides share for reading. Each type
 * holds singular string fields and a repeated string list named tag, and SwaggerApi also holds a
 * boolean hidden flag. Data enters a message in one of two ways: a Builder's build or buildPartial
 * hands its field references to a new message, or the static PARSER runs a private constructor
 * that reads tagged fields from a CodedInputStream. Messages write themselves back through writeTo
 * and getSerializedSize, which skip any field still holding its empty or false default. The outer
 * class's static block builds the file descriptor and accessor tables that getDescriptor and all
 * reflective access read, so it runs before either type's descriptor is used.
 */
package com.vallalor.microservices.gateway.protobuf.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holder for the two message types, their read interfaces and the descriptor state that the static
 * block at the end fills in; its private constructor means it is never instantiated.
 */
public final class SwaggerDefinitionProtobuf {
  private SwaggerDefinitionProtobuf() {}
  /**
   * Adds nothing to the registry because the body is empty, so calling either overload leaves the
   * registry as it was.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The widening cast makes the call resolve to the ExtensionRegistryLite overload above;
    // without it, this method would call itself forever.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  /**
   * Protobuf type {@code tableau.microservices.gateway.common.v1.SwaggerApi}
   */
  public  static final class SwaggerApi extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:tableau.microservices.gateway.common.v1.SwaggerApi)
      SwaggerApiOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use SwaggerApi.newBuilder() to construct.
    private SwaggerApi(GeneratedMessageV3.Builder<?> builder) {
      // The superclass constructor receives the builder; buildPartial then assigns each declared
      // field on the new result directly after this constructor returns.
      super(builder);
    }
    private SwaggerApi() {
      // These are the proto3 defaults: an empty tag list and empty strings, while hidden_ keeps
      // Java's false default for boolean. DEFAULT_INSTANCE and the parsing constructor both start
      // from this state.
      tag_ = LazyStringArrayList.EMPTY;
      produces_ = "";
      consumes_ = "";
      protocols_ = "";
      value_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Holds the fields the parser did not recognise; writeTo appends them after the known
      // fields, so they survive a read-then-write round trip.
      return unknownFields;
    }
    /**
     * Reads one whole message from input, field by field. PARSER.parsePartialFrom is the only
     * caller, and a null extensionRegistry throws NullPointerException before any bytes are read.
     */
    private SwaggerApi(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Bit 0x1 records that tag_ has been swapped for a fresh mutable list during this parse.
      // Without the swap, the first entry would be added to the shared empty list that the
      // no-argument constructor installed.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input, which ends the loop. Any other tag packs the field
          // number and the wire type as (number << 3) | type.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // An unmatched tag goes into unknownFields, and this includes a known field number
            // sent with an unexpected wire type; for example, field 2 sent as a varint arrives as
            // 16 and lands here. A false return, at an end-group tag, stops the loop.
            default: {
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // 10 is (1 << 3) | 2, meaning field 1, length-delimited. Entries are appended in the
            // order they arrive, so duplicates and repeats are all kept.
            case 10: {
              // readStringRequireUtf8 throws InvalidProtocolBufferException when the bytes are not
              // valid UTF-8; the catch blocks below handle that.
              String s = input.readStringRequireUtf8();
              // Only the first tag entry replaces the shared empty list with a new
              // LazyStringArrayList; later entries reuse that list because the bit is now set.
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                tag_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000001;
              }
              tag_.add(s);
              break;
            }
            // 18 is field 2, length-delimited. When a singular string field appears more than
            // once, each occurrence overwrites the last, so the final value on the wire wins.
            case 18: {
              String s = input.readStringRequireUtf8();

              produces_ = s;
              break;
            }
            case 26: {
              String s = input.readStringRequireUtf8();

              consumes_ = s;
              break;
            }
            case 34: {
              String s = input.readStringRequireUtf8();

              protocols_ = s;
              break;
            }
            // 40 is (5 << 3) | 0, meaning field 5 as a varint. readBool reads any nonzero varint
            // as true.
            case 40: {

              hidden_ = input.readBool();
              break;
            }
            // 50 is (6 << 3) | 2, meaning field 6, value, length-delimited.
            case 50: {
              String s = input.readStringRequireUtf8();

              value_ = s;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message travels with the exception, so Builder.mergeFrom can still
        // merge whatever was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // A plain IOException is wrapped here, which keeps InvalidProtocolBufferException as the
        // only checked exception this constructor declares.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // This block runs on success and on failure alike. Even an unfinished message attached to
        // an exception therefore gets a read-only tag list and a built unknown-field set.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          tag_ = tag_.getUnmodifiableView();
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Reading this outer-class field triggers the outer class's static initializer if it has not
      // run yet, so the descriptor that block built is what comes back.
      return SwaggerDefinitionProtobuf.internal_static_tableau_microservices_gateway_common_v1_SwaggerApi_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Reflective accessors such as getField and setField go through this table.
      // ensureFieldAccessorsInitialized binds the field names listed in the static block to this
      // class's and its Builder's methods the first time it is used.
      return SwaggerDefinitionProtobuf.internal_static_tableau_microservices_gateway_common_v1_SwaggerApi_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SwaggerApi.class, SwaggerApi.Builder.class);
    }

    private int bitField0_;
    public static final int TAG_FIELD_NUMBER = 1;
    /**
     * Holds the tag entries. After parsing or buildPartial, this is either a frozen unmodifiable
     * view or the shared empty list, never a list the builder can still change.
     */
    private LazyStringList tag_;
    /**
     * <code>repeated string tag = 1;</code>
     */
    public ProtocolStringList
        getTagList() {
      // Returns the field itself, not a copy. Callers cannot change it because parsing and
      // buildPartial freeze it before a message is exposed.
      return tag_;
    }
    /**
     * <code>repeated string tag = 1;</code>
     */
    public int getTagCount() {
      return tag_.size();
    }
    /**
     * <code>repeated string tag = 1;</code>
     */
    public String getTag(int index) {
      // An index outside 0 to getTagCount() - 1 throws IndexOutOfBoundsException. An entry stored
      // as bytes is decoded as UTF-8 when it is read here.
      return tag_.get(index);
    }
    /**
     * <code>repeated string tag = 1;</code>
     */
    public ByteString
        getTagBytes(int index) {
      // Gives the entry as UTF-8 bytes, encoding it if it is held as a String; writeTo uses getRaw
      // instead, to avoid that conversion.
      return tag_.getByteString(index);
    }

    public static final int PRODUCES_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. The two getters below swap one form for the other and
     * cache the result, and volatile makes the swapped reference visible to other threads reading
     * the same message.
     */
    private volatile Object produces_;
    /**
     * <code>string produces = 2;</code>
     */
    public String getProduces() {
      // Decodes a ByteString only once and stores the String back, so later calls take the first
      // branch. Parsing stores Strings, so the decoding branch is reached only after the field was
      // cached as bytes or copied in as bytes from a Builder.
      Object ref = produces_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        produces_ = s;
        return s;
      }
    }
    /**
     * <code>string produces = 2;</code>
     */
    public ByteString
        getProducesBytes() {
      // This mirrors getProduces: it encodes to UTF-8 once and caches the bytes. writeTo and
      // getSerializedSize both call it, so once the message has been serialized the field holds a
      // ByteString.
      Object ref = produces_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        produces_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CONSUMES_FIELD_NUMBER = 3;
    /**
     * Uses the same String-or-ByteString caching as produces_, for field 3.
     */
    private volatile Object consumes_;
    /**
     * <code>string consumes = 3;</code>
     */
    public String getConsumes() {
      // After the first call, a later call takes the String branch with no decoding, unless
      // getConsumesBytes has cached bytes in the meantime.
      Object ref = consumes_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        consumes_ = s;
        return s;
      }
    }
    /**
     * <code>string consumes = 3;</code>
     */
    public ByteString
        getConsumesBytes() {
      // writeTo's emptiness check caches the bytes through this getter; an empty String encodes to
      // an empty ByteString and so counts as unset.
      Object ref = consumes_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        consumes_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PROTOCOLS_FIELD_NUMBER = 4;
    /**
     * Uses the same lazy String-or-ByteString field as the other singular strings, for field 4.
     */
    private volatile Object protocols_;
    /**
     * <code>string protocols = 4;</code>
     */
    public String getProtocols() {
      // Decodes with toStringUtf8 when the field holds bytes and keeps the decoded String for
      // later reads.
      Object ref = protocols_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        protocols_ = s;
        return s;
      }
    }
    /**
     * <code>string protocols = 4;</code>
     */
    public ByteString
        getProtocolsBytes() {
      // Encodes with copyFromUtf8 once; later calls return the cached ByteString directly.
      Object ref = protocols_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        protocols_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int HIDDEN_FIELD_NUMBER = 5;
    /**
     * A plain boolean whose default is false; writeTo and getSerializedSize count it only when it
     * is true.
     */
    private boolean hidden_;
    /**
     * <code>bool hidden = 5;</code>
     */
    public boolean getHidden() {
      return hidden_;
    }

    public static final int VALUE_FIELD_NUMBER = 6;
    /**
     * Uses the same lazy String-or-ByteString field as the others, for field 6; its default is the
     * empty string.
     */
    private volatile Object value_;
    /**
     * <code>string value = 6;</code>
     */
    public String getValue() {
      // Converts a cached ByteString back to a String and stores it, so the field settles on
      // whichever form was asked for last.
      Object ref = value_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        value_ = s;
        return s;
      }
    }
    /**
     * <code>string value = 6;</code>
     */
    public ByteString
        getValueBytes() {
      // Caches the UTF-8 bytes, which writeString then reads straight from value_ without encoding
      // again.
      Object ref = value_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        value_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Cache for isInitialized, where -1 means not yet checked and 1 means initialized. The shown
     * code only ever stores 1, because there are no required fields to check.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in field-number order. Each tag entry goes out as its own field-1
      // record, and getRaw passes an entry already held as bytes without re-encoding it.
      for (int i = 0; i < tag_.size(); i++) {
        GeneratedMessageV3.writeString(output, 1, tag_.getRaw(i));
      }
      // An empty string is the proto3 default and is skipped. The check goes through
      // getProducesBytes, which also caches the UTF-8 form that writeString then takes from
      // produces_.
      if (!getProducesBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, produces_);
      }
      if (!getConsumesBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, consumes_);
      }
      if (!getProtocolsBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 4, protocols_);
      }
      // false is the default and is not written; true is written as tag 40 followed by a one-byte
      // varint.
      if (hidden_ != false) {
        output.writeBool(5, hidden_);
      }
      if (!getValueBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 6, value_);
      }
      // Unknown fields from parsing are written last, so a message read and written again keeps
      // them.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      // A memoizedSize of -1 means the size is not computed yet. Because the message is immutable,
      // one computation serves every later call.
      if (size != -1) return size;

      size = 0;
      {
        // For example, tags "a" and "bc" give dataSize (1+1) + (1+2) = 5, since each entry costs a
        // one-byte length plus its bytes. The next step adds one tag byte per entry, because tag
        // 10 fits in one byte, for a total of 7.
        int dataSize = 0;
        for (int i = 0; i < tag_.size(); i++) {
          dataSize += computeStringSizeNoTag(tag_.getRaw(i));
        }
        size += dataSize;
        size += 1 * getTagList().size();
      }
      if (!getProducesBytes().isEmpty()) {
        // computeStringSize counts the tag, the length prefix and the bytes; a ten-byte value
        // costs 1 + 1 + 10 = 12.
        size += GeneratedMessageV3.computeStringSize(2, produces_);
      }
      if (!getConsumesBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, consumes_);
      }
      if (!getProtocolsBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(4, protocols_);
      }
      // A true bool costs 2 bytes: one tag byte and one varint byte.
      if (hidden_ != false) {
        size += CodedOutputStream
          .computeBoolSize(5, hidden_);
      }
      if (!getValueBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(6, value_);
      }
      // Unknown fields are counted too, so this total matches exactly what writeTo emits.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // If obj is the same object, the result is true at once. For any object that is not a
      // SwaggerApi, the superclass comparison decides.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof SwaggerApi)) {
        return super.equals(obj);
      }
      SwaggerApi other = (SwaggerApi) obj;

      boolean result = true;
      // Strings are compared through their String getters, so a field held as bytes in one message
      // and as a String in the other still compares equal. Tag lists compare element by element in
      // order, and the unknown fields must match as well.
      result = result && getTagList()
          .equals(other.getTagList());
      result = result && getProduces()
          .equals(other.getProduces());
      result = result && getConsumes()
          .equals(other.getConsumes());
      result = result && getProtocols()
          .equals(other.getProtocols());
      result = result && (getHidden()
          == other.getHidden());
      result = result && getValue()
          .equals(other.getValue());
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @Override
    public int hashCode() {
      // A value of 0 means the hash is not computed yet. A hash that genuinely comes out as 0 is
      // simply recomputed on every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Starts by mixing in the descriptor's hash, so messages of different types with equal field
      // values tend to hash differently.
      hash = (19 * hash) + getDescriptor().hashCode();
      // The tag list contributes only when it is non-empty, while every singular field is mixed in
      // even when it is empty. Equal messages still hash alike, because both sides follow the same
      // rule.
      if (getTagCount() > 0) {
        hash = (37 * hash) + TAG_FIELD_NUMBER;
        hash = (53 * hash) + getTagList().hashCode();
      }
      hash = (37 * hash) + PRODUCES_FIELD_NUMBER;
      hash = (53 * hash) + getProduces().hashCode();
      hash = (37 * hash) + CONSUMES_FIELD_NUMBER;
      hash = (53 * hash) + getConsumes().hashCode();
      hash = (37 * hash) + PROTOCOLS_FIELD_NUMBER;
      hash = (53 * hash) + getProtocols().hashCode();
      hash = (37 * hash) + HIDDEN_FIELD_NUMBER;
      // Internal.hashBoolean maps true and false to two fixed ints.
      hash = (53 * hash) + Internal.hashBoolean(
          getHidden());
      hash = (37 * hash) + VALUE_FIELD_NUMBER;
      hash = (53 * hash) + getValue().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static SwaggerApi parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Each byte-source overload passes the data to PARSER, which runs the parsing constructor.
      // Malformed input, or strings that are not UTF-8, throw InvalidProtocolBufferException.
      return PARSER.parseFrom(data);
    }
    public static SwaggerApi parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SwaggerApi parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SwaggerApi parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SwaggerApi parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SwaggerApi parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SwaggerApi parseFrom(InputStream input)
        throws IOException {
      // The stream variants use parseWithIOException, so an IOException from the stream itself
      // reaches the caller as that IOException rather than wrapped.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static SwaggerApi parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static SwaggerApi parseDelimitedFrom(InputStream input)
        throws IOException {
      // The delimited form expects a varint byte length before the message bytes, which lets
      // several messages sit back to back on one stream.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static SwaggerApi parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static SwaggerApi parseFrom(
        CodedInputStream input)
        throws IOException {
      // Reads from a CodedInputStream the caller already holds, for example when this message is
      // embedded in larger input.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static SwaggerApi parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Every new builder starts from the default instance, and its toBuilder returns a fresh
      // empty Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SwaggerApi prototype) {
      // Copies the prototype's non-default fields and its unknown fields into a fresh builder
      // through the typed mergeFrom.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // Merging the default instance would change nothing, so that case skips mergeFrom entirely.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // This builder is linked to a parent, and the changes it reports through onChanged are
      // passed on to that parent.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code tableau.microservices.gateway.common.v1.SwaggerApi}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:tableau.microservices.gateway.common.v1.SwaggerApi)
        SwaggerApiOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        // Same descriptor as the message's getDescriptor, read from the outer class's static
        // state.
        return SwaggerDefinitionProtobuf.internal_static_tableau_microservices_gateway_common_v1_SwaggerApi_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // The builder shares the message's accessor table, so reflective setField calls land on
        // the typed setters below.
        return SwaggerDefinitionProtobuf.internal_static_tableau_microservices_gateway_common_v1_SwaggerApi_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                SwaggerApi.class, SwaggerApi.Builder.class);
      }

      // Construct using com.vallalor.microservices.gateway.protobuf.v1.SwaggerDefinitionProtobuf.SwaggerApi.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (SwaggerApi.alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        // Resets every field to its default. Dropping bit 0x1 means the next tag edit copies the
        // list instead of writing into the shared empty list.
        super.clear();
        tag_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        produces_ = "";

        consumes_ = "";

        protocols_ = "";

        hidden_ = false;

        value_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return SwaggerDefinitionProtobuf.internal_static_tableau_microservices_gateway_common_v1_SwaggerApi_descriptor;
      }

      @Override
      public SwaggerApi getDefaultInstanceForType() {
        return SwaggerApi.getDefaultInstance();
      }

      @Override
      public SwaggerApi build() {
        // There are no required fields, so isInitialized returns true and build returns exactly
        // what buildPartial produced.
        SwaggerApi result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public SwaggerApi buildPartial() {
        // Hands references, not copies, to the new message, so building costs nothing per string.
        SwaggerApi result = new SwaggerApi(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Freezing the list and clearing bit 0x1 leaves the builder and the message sharing one
        // read-only list. A later addTag on this builder copies the list first through
        // ensureTagIsMutable, so the built message never changes.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          tag_ = tag_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.tag_ = tag_;
        result.produces_ = produces_;
        result.consumes_ = consumes_;
        result.protocols_ = protocols_;
        result.hidden_ = hidden_;
        result.value_ = value_;
        // The message never reads its bitField0_, so 0 is stored regardless of the builder's bits.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * This and the following overrides call the superclass and only narrow the return type to
       * Builder, so chained calls keep the concrete type.
       */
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
        // A SwaggerApi takes the typed path below. Any other Message goes through the superclass's
        // descriptor-driven merge.
        if (other instanceof SwaggerApi) {
          return mergeFrom((SwaggerApi)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(SwaggerApi other) {
        // Merging the default instance is a no-op, so the method returns at once.
        if (other == SwaggerApi.getDefaultInstance()) return this;
        // Tag entries are appended after the builder's own; for example, a builder holding [x]
        // merged with [y, z] ends up with [x, y, z]. When the builder has no entries yet, it
        // adopts other's read-only list without copying and clears bit 0x1, so the next edit
        // copies it first.
        if (!other.tag_.isEmpty()) {
          if (tag_.isEmpty()) {
            tag_ = other.tag_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureTagIsMutable();
            tag_.addAll(other.tag_);
          }
          onChanged();
        }
        // A singular string is overwritten only when other's value is non-empty, so merging never
        // blanks out a field. The raw reference is taken as it is, whether it is a String or
        // bytes.
        if (!other.getProduces().isEmpty()) {
          produces_ = other.produces_;
          onChanged();
        }
        if (!other.getConsumes().isEmpty()) {
          consumes_ = other.consumes_;
          onChanged();
        }
        if (!other.getProtocols().isEmpty()) {
          protocols_ = other.protocols_;
          onChanged();
        }
        // Merging can only raise hidden to true; a false in other leaves the builder's value
        // alone.
        if (other.getHidden() != false) {
          setHidden(other.getHidden());
        }
        if (!other.getValue().isEmpty()) {
          value_ = other.value_;
          onChanged();
        }
        // Unknown fields are merged, and onChanged then runs even when no known field changed.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // There are no required fields, so every builder state counts as complete.
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Parses a whole message and merges it into the builder. On a parse error, the finally
        // block merges the partly read message first; the error is then rethrown, unwrapped to its
        // IOException cause when it has one.
        SwaggerApi parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (SwaggerApi) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 set means tag_ is this builder's own mutable list. When it is clear, the list may
       * be shared with a built message or with the empty list, and must be copied before any
       * change.
       */
      private int bitField0_;

      private LazyStringList tag_ = LazyStringArrayList.EMPTY;
      private void ensureTagIsMutable() {
        // Copy-on-write: the first edit after a build, a merge or a clear copies the current
        // entries into a new list and marks it owned; later edits skip the copy.
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          tag_ = new LazyStringArrayList(tag_);
          bitField0_ |= 0x00000001;
         }
      }
      /**
       * <code>repeated string tag = 1;</code>
       */
      public ProtocolStringList
          getTagList() {
        // Returns a read-only view, so callers cannot change the list except through the setters
        // below.
        return tag_.getUnmodifiableView();
      }
      /**
       * <code>repeated string tag = 1;</code>
       */
      public int getTagCount() {
        return tag_.size();
      }
      /**
       * <code>repeated string tag = 1;</code>
       */
      public String getTag(int index) {
        return tag_.get(index);
      }
      /**
       * <code>repeated string tag = 1;</code>
       */
      public ByteString
          getTagBytes(int index) {
        return tag_.getByteString(index);
      }
      /**
       * <code>repeated string tag = 1;</code>
       */
      public Builder setTag(
          int index, String value) {
        // A null value is rejected before anything changes. An index out of range throws from set,
        // after the list may already have been copied.
        if (value == null) {
    throw new NullPointerException();
  }
  ensureTagIsMutable();
        tag_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string tag = 1;</code>
       */
      public Builder addTag(
          String value) {
        // Appends at the end, and duplicates are allowed; null throws NullPointerException before
        // the list is touched.
        if (value == null) {
    throw new NullPointerException();
  }
  ensureTagIsMutable();
        tag_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string tag = 1;</code>
       */
      public Builder addAllTag(
          Iterable<String> values) {
        // Appends every element of values in iteration order, using the library helper on the
        // now-mutable list.
        ensureTagIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, tag_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string tag = 1;</code>
       */
      public Builder clearTag() {
        // Drops back to the shared empty list instead of clearing in place, because the current
        // list may be shared with a built message.
        tag_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string tag = 1;</code>
       */
      public Builder addTagBytes(
          ByteString value) {
        // Checks that the bytes are valid UTF-8, then stores the entry as bytes; it is decoded
        // only when read as a String.
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        ensureTagIsMutable();
        tag_.add(value);
        onChanged();
        return this;
      }

      /**
       * Uses the same String-or-ByteString caching as in the message; unlike there, this field is
       * not volatile.
       */
      private Object produces_ = "";
      /**
       * <code>string produces = 2;</code>
       */
      public String getProduces() {
        // Decodes bytes once and keeps the String, so repeated reads during editing stay cheap.
        Object ref = produces_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          produces_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string produces = 2;</code>
       */
      public ByteString
          getProducesBytes() {
        // Caches the UTF-8 encoding; buildPartial then hands the message that ByteString, and
        // writeTo can reuse it.
        Object ref = produces_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          produces_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string produces = 2;</code>
       */
      public Builder setProduces(
          String value) {
        // Null throws NullPointerException. An empty string is accepted and makes the field count
        // as unset when written.
        if (value == null) {
    throw new NullPointerException();
  }
  
        produces_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string produces = 2;</code>
       */
      public Builder clearProduces() {
        
        // Resets to the default instance's value, which is the empty string, rather than to null.
        produces_ = getDefaultInstance().getProduces();
        onChanged();
        return this;
      }
      /**
       * <code>string produces = 2;</code>
       */
      public Builder setProducesBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 rejects bytes that are not valid UTF-8, so the field only ever holds
  // decodable text.
  checkByteStringIsUtf8(value);
        
        produces_ = value;
        onChanged();
        return this;
      }

      /**
       * Field 3 in the builder uses the same lazy String-or-ByteString storage as produces_.
       */
      private Object consumes_ = "";
      /**
       * <code>string consumes = 3;</code>
       */
      public String getConsumes() {
        Object ref = consumes_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          consumes_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string consumes = 3;</code>
       */
      public ByteString
          getConsumesBytes() {
        Object ref = consumes_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          consumes_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string consumes = 3;</code>
       */
      public Builder setConsumes(
          String value) {
        // Same null check as setProduces, so the field never holds null.
        if (value == null) {
    throw new NullPointerException();
  }
  
        consumes_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string consumes = 3;</code>
       */
      public Builder clearConsumes() {
        
        consumes_ = getDefaultInstance().getConsumes();
        onChanged();
        return this;
      }
      /**
       * <code>string consumes = 3;</code>
       */
      public Builder setConsumesBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Checks UTF-8 before storing, exactly as setProducesBytes does.
  checkByteStringIsUtf8(value);
        
        consumes_ = value;
        onChanged();
        return this;
      }

      /**
       * Field 4 in the builder; its default is the empty string.
       */
      private Object protocols_ = "";
      /**
       * <code>string protocols = 4;</code>
       */
      public String getProtocols() {
        Object ref = protocols_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          protocols_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string protocols = 4;</code>
       */
      public ByteString
          getProtocolsBytes() {
        Object ref = protocols_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          protocols_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string protocols = 4;</code>
       */
      public Builder setProtocols(
          String value) {
        // Rejects null; any non-null string, empty included, replaces the previous value.
        if (value == null) {
    throw new NullPointerException();
  }
  
        protocols_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string protocols = 4;</code>
       */
      public Builder clearProtocols() {
        
        protocols_ = getDefaultInstance().getProtocols();
        onChanged();
        return this;
      }
      /**
       * <code>string protocols = 4;</code>
       */
      public Builder setProtocolsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that fail the UTF-8 check never reach protocols_.
  checkByteStringIsUtf8(value);
        
        protocols_ = value;
        onChanged();
        return this;
      }

      /**
       * Defaults to false, the value that clear and clearHidden also restore.
       */
      private boolean hidden_ ;
      /**
       * <code>bool hidden = 5;</code>
       */
      public boolean getHidden() {
        return hidden_;
      }
      /**
       * <code>bool hidden = 5;</code>
       */
      public Builder setHidden(boolean value) {
        
        // setHidden(false) stores false, which writeTo then leaves out as the default; it still
        // calls onChanged.
        hidden_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>bool hidden = 5;</code>
       */
      public Builder clearHidden() {
        
        hidden_ = false;
        onChanged();
        return this;
      }

      /**
       * Field 6 in the builder, stored as either a String or a ByteString like the other strings.
       */
      private Object value_ = "";
      /**
       * <code>string value = 6;</code>
       */
      public String getValue() {
        Object ref = value_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          value_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string value = 6;</code>
       */
      public ByteString
          getValueBytes() {
        Object ref = value_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          value_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string value = 6;</code>
       */
      public Builder setValue(
          String value) {
        // Rejects null; getValue later returns exactly this String until bytes are cached.
        if (value == null) {
    throw new NullPointerException();
  }
  
        value_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string value = 6;</code>
       */
      public Builder clearValue() {
        
        value_ = getDefaultInstance().getValue();
        onChanged();
        return this;
      }
      /**
       * <code>string value = 6;</code>
       */
      public Builder setValueBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Bytes pass the UTF-8 check before replacing value_.
  checkByteStringIsUtf8(value);
        
        value_ = value;
        onChanged();
        return this;
      }
      /**
       * This and mergeUnknownFields only narrow the return type of the superclass calls.
       */
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return (Builder) super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return (Builder) super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:tableau.microservices.gateway.common.v1.SwaggerApi)
    }

    // @@protoc_insertion_point(class_scope:tableau.microservices.gateway.common.v1.SwaggerApi)
    private static final SwaggerApi DEFAULT_INSTANCE;
    static {
      // The shared default message, with empty strings, no tags and hidden false. newBuilder,
      // toBuilder, the clear methods and mergeFrom's early return all depend on it.
      DEFAULT_INSTANCE = new SwaggerApi();
    }

    public static SwaggerApi getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom overload and Builder.mergeFrom end up in parsePartialFrom, which builds the
     * message with the parsing constructor.
     */
    private static final Parser<SwaggerApi>
        PARSER = new AbstractParser<SwaggerApi>() {
      @Override
      public SwaggerApi parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new SwaggerApi(input, extensionRegistry);
      }
    };

    /**
     * Exposes the same single parser instance that getParserForType returns.
     */
    public static Parser<SwaggerApi> parser() {
      return PARSER;
    }

    @Override
    public Parser<SwaggerApi> getParserForType() {
      return PARSER;
    }

    @Override
    public SwaggerApi getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view that both SwaggerApi and its Builder implement, so code can read either one
   * without caring which it holds.
   */
  public interface SwaggerApiOrBuilder extends
      // @@protoc_insertion_point(interface_extends:tableau.microservices.gateway.common.v1.SwaggerApi)
      MessageOrBuilder {

    /**
     * <code>repeated string tag = 1;</code>
     */
    java.util.List<String>
        getTagList();
    /**
     * <code>repeated string tag = 1;</code>
     */
    int getTagCount();
    /**
     * <code>repeated string tag = 1;</code>
     */
    String getTag(int index);
    /**
     * <code>repeated string tag = 1;</code>
     */
    ByteString
        getTagBytes(int index);

    /**
     * <code>string produces = 2;</code>
     */
    String getProduces();
    /**
     * <code>string produces = 2;</code>
     */
    ByteString
        getProducesBytes();

    /**
     * <code>string consumes = 3;</code>
     */
    String getConsumes();
    /**
     * <code>string consumes = 3;</code>
     */
    ByteString
        getConsumesBytes();

    /**
     * <code>string protocols = 4;</code>
     */
    String getProtocols();
    /**
     * <code>string protocols = 4;</code>
     */
    ByteString
        getProtocolsBytes();

    /**
     * <code>bool hidden = 5;</code>
     */
    boolean getHidden();

    /**
     * <code>string value = 6;</code>
     */
    String getValue();
    /**
     * <code>string value = 6;</code>
     */
    ByteString
        getValueBytes();
  }
  /**
   * Protobuf type {@code tableau.microservices.gateway.common.v1.SwaggerApiOperation}
   */
  public  static final class SwaggerApiOperation extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:tableau.microservices.gateway.common.v1.SwaggerApiOperation)
      SwaggerApiOperationOrBuilder {
  /**
   * Fixed serial version used for Java serialization of this message.
   */
  private static final long serialVersionUID = 0L;
    // Use SwaggerApiOperation.newBuilder() to construct.
    private SwaggerApiOperation(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Every singular string starts empty and tag_ starts as the shared empty list; there is no
     * boolean field in this type.
     */
    private SwaggerApiOperation() {
      value_ = "";
      notes_ = "";
      tag_ = LazyStringArrayList.EMPTY;
      response_ = "";
      httpMethod_ = "";
      produces_ = "";
      consumes_ = "";
      protocols_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return unknownFields;
    }
    private SwaggerApiOperation(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts from the default state and rejects a null registry before reading any bytes.
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Bit 0x4 plays the role here that 0x1 plays in SwaggerApi: it marks that tag_, field 3, has
      // become a fresh mutable list during this parse.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // An unmatched tag, or a known field number with the wrong wire type, is kept in
            // unknownFields; a false return ends parsing.
            default: {
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // 10 is (1 << 3) | 2, meaning field 1, value. If it is repeated, the last occurrence
            // wins.
            case 10: {
              String s = input.readStringRequireUtf8();

              value_ = s;
              break;
            }
            case 18: {
              String s = input.readStringRequireUtf8();

              notes_ = s;
              break;
            }
            // 26 is (3 << 3) | 2, the repeated tag field. The first entry swaps in a new list, and
            // every entry is appended in wire order.
            case 26: {
              String s = input.readStringRequireUtf8();
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                tag_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000004;
              }
              tag_.add(s);
              break;
            }
            case 34: {
              String s = input.readStringRequireUtf8();

              response_ = s;
              break;
            }
            // 42 is (5 << 3) | 2, meaning field 5, http_method, read as UTF-8 text.
            case 42: {
              String s = input.readStringRequireUtf8();

              httpMethod_ = s;
              break;
            }
            case 50: {
              String s = input.readStringRequireUtf8();

              produces_ = s;
              break;
            }
            case 58: {
              String s = input.readStringRequireUtf8();

              consumes_ = s;
              break;
            }
            // 66 is (8 << 3) | 2, meaning field 8, protocols; 66 is the highest tag this loop
            // matches.
            case 66: {
              String s = input.readStringRequireUtf8();

              protocols_ = s;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly read message, so callers can recover the fields read before the
        // error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on every exit path, so the tag list is frozen and unknown fields are built even for
        // an unfinished message.
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          tag_ = tag_.getUnmodifiableView();
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return SwaggerDefinitionProtobuf.internal_static_tableau_microservices_gateway_common_v1_SwaggerApiOperation_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the eight field names from the static block to this class and its Builder on first
      // use.
      return SwaggerDefinitionProtobuf.internal_static_tableau_microservices_gateway_common_v1_SwaggerApiOperation_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SwaggerApiOperation.class, SwaggerApiOperation.Builder.class);
    }

    private int bitField0_;
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * Holds a String or a ByteString, swapped and cached by the getters below, with volatile
     * publishing the swap.
     */
    private volatile Object value_;
    /**
     * <code>string value = 1;</code>
     */
    public String getValue() {
      Object ref = value_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        value_ = s;
        return s;
      }
    }
    /**
     * <code>string value = 1;</code>
     */
    public ByteString
        getValueBytes() {
      Object ref = value_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        value_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int NOTES_FIELD_NUMBER = 2;
    /**
     * Field 2 uses the same lazy storage; parsing fills it with a String.
     */
    private volatile Object notes_;
    /**
     * <code>string notes = 2;</code>
     */
    public String getNotes() {
      Object ref = notes_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        notes_ = s;
        return s;
      }
    }
    /**
     * <code>string notes = 2;</code>
     */
    public ByteString
        getNotesBytes() {
      Object ref = notes_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        notes_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TAG_FIELD_NUMBER = 3;
    /**
     * Frozen after parsing or building, so getTagList can return the field itself.
     */
    private LazyStringList tag_;
    /**
     * <code>repeated string tag = 3;</code>
     */
    public ProtocolStringList
        getTagList() {
      return tag_;
    }
    /**
     * <code>repeated string tag = 3;</code>
     */
    public int getTagCount() {
      return tag_.size();
    }
    /**
     * <code>repeated string tag = 3;</code>
     */
    public String getTag(int index) {
      return tag_.get(index);
    }
    /**
     * <code>repeated string tag = 3;</code>
     */
    public ByteString
        getTagBytes(int index) {
      return tag_.getByteString(index);
    }

    public static final int RESPONSE_FIELD_NUMBER = 4;
    /**
     * Field 4 is stored lazily as a String or bytes, like the other singular strings.
     */
    private volatile Object response_;
    /**
     * <code>string response = 4;</code>
     */
    public String getResponse() {
      Object ref = response_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        response_ = s;
        return s;
      }
    }
    /**
     * <code>string response = 4;</code>
     */
    public ByteString
        getResponseBytes() {
      Object ref = response_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        response_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int HTTP_METHOD_FIELD_NUMBER = 5;
    /**
     * Field 5 is kept as text with no check on its content beyond UTF-8 validity.
     */
    private volatile Object httpMethod_;
    /**
     * <code>string http_method = 5;</code>
     */
    public String getHttpMethod() {
      Object ref = httpMethod_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        httpMethod_ = s;
        return s;
      }
    }
    /**
     * <code>string http_method = 5;</code>
     */
    public ByteString
        getHttpMethodBytes() {
      Object ref = httpMethod_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        httpMethod_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PRODUCES_FIELD_NUMBER = 6;
    private volatile Object produces_;
    /**
     * <code>string produces = 6;</code>
     */
    public String getProduces() {
      Object ref = produces_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        produces_ = s;
        return s;
      }
    }
    /**
     * <code>string produces = 6;</code>
     */
    public ByteString
        getProducesBytes() {
      Object ref = produces_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        produces_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CONSUMES_FIELD_NUMBER = 7;
    private volatile Object consumes_;
    /**
     * <code>string consumes = 7;</code>
     */
    public String getConsumes() {
      Object ref = consumes_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        consumes_ = s;
        return s;
      }
    }
    /**
     * <code>string consumes = 7;</code>
     */
    public ByteString
        getConsumesBytes() {
      Object ref = consumes_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        consumes_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PROTOCOLS_FIELD_NUMBER = 8;
    private volatile Object protocols_;
    /**
     * <code>string protocols = 8;</code>
     */
    public String getProtocols() {
      Object ref = protocols_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        protocols_ = s;
        return s;
      }
    }
    /**
     * <code>string protocols = 8;</code>
     */
    public ByteString
        getProtocolsBytes() {
      Object ref = protocols_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        protocols_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Only ever set to 1, because this type has no required fields to check either.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Written in field-number order, with each singular string skipped when it is empty.
      if (!getValueBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, value_);
      }
      if (!getNotesBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, notes_);
      }
      // Each tag entry goes out as its own field-3 record, taken raw to avoid re-encoding.
      for (int i = 0; i < tag_.size(); i++) {
        GeneratedMessageV3.writeString(output, 3, tag_.getRaw(i));
      }
      if (!getResponseBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 4, response_);
      }
      if (!getHttpMethodBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 5, httpMethod_);
      }
      if (!getProducesBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 6, produces_);
      }
      if (!getConsumesBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 7, consumes_);
      }
      if (!getProtocolsBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 8, protocols_);
      }
      // Unknown fields are written last, which preserves them across a round trip.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      // -1 means not yet computed; the first result is cached in memoizedSize.
      if (size != -1) return size;

      size = 0;
      if (!getValueBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, value_);
      }
      if (!getNotesBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, notes_);
      }
      {
        // Tag 26 still fits in one byte, so each entry costs one tag byte, plus its length byte or
        // bytes, plus its data; two entries "ab" and "c" give (1+2) + (1+1) + 2 = 7.
        int dataSize = 0;
        for (int i = 0; i < tag_.size(); i++) {
          dataSize += computeStringSizeNoTag(tag_.getRaw(i));
        }
        size += dataSize;
        size += 1 * getTagList().size();
      }
      if (!getResponseBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(4, response_);
      }
      if (!getHttpMethodBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(5, httpMethod_);
      }
      if (!getProducesBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(6, produces_);
      }
      if (!getConsumesBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(7, consumes_);
      }
      if (!getProtocolsBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(8, protocols_);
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
      if (!(obj instanceof SwaggerApiOperation)) {
        return super.equals(obj);
      }
      SwaggerApiOperation other = (SwaggerApiOperation) obj;

      // Compares every field through its String getter, then the tag lists in order, then unknown
      // fields; there is no bool here to compare.
      boolean result = true;
      result = result && getValue()
          .equals(other.getValue());
      result = result && getNotes()
          .equals(other.getNotes());
      result = result && getTagList()
          .equals(other.getTagList());
      result = result && getResponse()
          .equals(other.getResponse());
      result = result && getHttpMethod()
          .equals(other.getHttpMethod());
      result = result && getProduces()
          .equals(other.getProduces());
      result = result && getConsumes()
          .equals(other.getConsumes());
      result = result && getProtocols()
          .equals(other.getProtocols());
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @Override
    public int hashCode() {
      // Recomputed whenever the cached value is 0, including when the real hash is 0.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + VALUE_FIELD_NUMBER;
      hash = (53 * hash) + getValue().hashCode();
      hash = (37 * hash) + NOTES_FIELD_NUMBER;
      hash = (53 * hash) + getNotes().hashCode();
      // Unlike the singular strings, the tag list is mixed in only when it has entries.
      if (getTagCount() > 0) {
        hash = (37 * hash) + TAG_FIELD_NUMBER;
        hash = (53 * hash) + getTagList().hashCode();
      }
      hash = (37 * hash) + RESPONSE_FIELD_NUMBER;
      hash = (53 * hash) + getResponse().hashCode();
      hash = (37 * hash) + HTTP_METHOD_FIELD_NUMBER;
      hash = (53 * hash) + getHttpMethod().hashCode();
      hash = (37 * hash) + PRODUCES_FIELD_NUMBER;
      hash = (53 * hash) + getProduces().hashCode();
      hash = (37 * hash) + CONSUMES_FIELD_NUMBER;
      hash = (53 * hash) + getConsumes().hashCode();
      hash = (37 * hash) + PROTOCOLS_FIELD_NUMBER;
      hash = (53 * hash) + getProtocols().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static SwaggerApiOperation parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Parses through the shared PARSER; invalid wire data or invalid UTF-8 throws
      // InvalidProtocolBufferException.
      return PARSER.parseFrom(data);
    }
    public static SwaggerApiOperation parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SwaggerApiOperation parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SwaggerApiOperation parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SwaggerApiOperation parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SwaggerApiOperation parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SwaggerApiOperation parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static SwaggerApiOperation parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static SwaggerApiOperation parseDelimitedFrom(InputStream input)
        throws IOException {
      // Expects a varint length prefix before the message bytes.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static SwaggerApiOperation parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static SwaggerApiOperation parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static SwaggerApiOperation parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Starts from the default instance, whose toBuilder skips merging.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SwaggerApiOperation prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // Builders of non-default messages copy every non-default field through the typed mergeFrom.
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
     * Protobuf type {@code tableau.microservices.gateway.common.v1.SwaggerApiOperation}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:tableau.microservices.gateway.common.v1.SwaggerApiOperation)
        SwaggerApiOperationOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return SwaggerDefinitionProtobuf.internal_static_tableau_microservices_gateway_common_v1_SwaggerApiOperation_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return SwaggerDefinitionProtobuf.internal_static_tableau_microservices_gateway_common_v1_SwaggerApiOperation_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                SwaggerApiOperation.class, SwaggerApiOperation.Builder.class);
      }

      // Construct using com.vallalor.microservices.gateway.protobuf.v1.SwaggerDefinitionProtobuf.SwaggerApiOperation.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (SwaggerApiOperation.alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        // Restores all defaults; clearing bit 0x4 makes the next tag edit copy the shared empty
        // list rather than change it.
        super.clear();
        value_ = "";

        notes_ = "";

        tag_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        response_ = "";

        httpMethod_ = "";

        produces_ = "";

        consumes_ = "";

        protocols_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return SwaggerDefinitionProtobuf.internal_static_tableau_microservices_gateway_common_v1_SwaggerApiOperation_descriptor;
      }

      @Override
      public SwaggerApiOperation getDefaultInstanceForType() {
        return SwaggerApiOperation.getDefaultInstance();
      }

      @Override
      public SwaggerApiOperation build() {
        // No required fields, so this never throws and returns what buildPartial built.
        SwaggerApiOperation result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public SwaggerApiOperation buildPartial() {
        SwaggerApiOperation result = new SwaggerApiOperation(this);
        int from_bitField0_ = bitField0_;
        // The message does not read its bit field, so 0 is handed over.
        int to_bitField0_ = 0;
        result.value_ = value_;
        result.notes_ = notes_;
        // The tag list is frozen and shared with the new message; bit 0x4 is cleared so the
        // builder copies before its next tag edit.
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          tag_ = tag_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.tag_ = tag_;
        result.response_ = response_;
        result.httpMethod_ = httpMethod_;
        result.produces_ = produces_;
        result.consumes_ = consumes_;
        result.protocols_ = protocols_;
        result.bitField0_ = to_bitField0_;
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
        // A SwaggerApiOperation takes the typed merge; any other Message uses the superclass's
        // reflective merge.
        if (other instanceof SwaggerApiOperation) {
          return mergeFrom((SwaggerApiOperation)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(SwaggerApiOperation other) {
        if (other == SwaggerApiOperation.getDefaultInstance()) return this;
        // Non-empty singular strings in other replace the builder's; empty ones leave it as it is.
        if (!other.getValue().isEmpty()) {
          value_ = other.value_;
          onChanged();
        }
        if (!other.getNotes().isEmpty()) {
          notes_ = other.notes_;
          onChanged();
        }
        // Appends other's tags; an empty builder adopts other's read-only list instead of copying
        // it and clears bit 0x4.
        if (!other.tag_.isEmpty()) {
          if (tag_.isEmpty()) {
            tag_ = other.tag_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureTagIsMutable();
            tag_.addAll(other.tag_);
          }
          onChanged();
        }
        if (!other.getResponse().isEmpty()) {
          response_ = other.response_;
          onChanged();
        }
        if (!other.getHttpMethod().isEmpty()) {
          httpMethod_ = other.httpMethod_;
          onChanged();
        }
        if (!other.getProduces().isEmpty()) {
          produces_ = other.produces_;
          onChanged();
        }
        if (!other.getConsumes().isEmpty()) {
          consumes_ = other.consumes_;
          onChanged();
        }
        if (!other.getProtocols().isEmpty()) {
          protocols_ = other.protocols_;
          onChanged();
        }
        // Unknown fields are merged and onChanged fires even if nothing else changed.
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
        SwaggerApiOperation parsedMessage = null;
        try {
          // Any partial message recovered from a parse error is still merged by the finally block
          // before the exception propagates.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (SwaggerApiOperation) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x4 set means tag_ is owned and mutable; when it is clear, the list must be copied
       * before it changes.
       */
      private int bitField0_;

      private Object value_ = "";
      /**
       * <code>string value = 1;</code>
       */
      public String getValue() {
        Object ref = value_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          value_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string value = 1;</code>
       */
      public ByteString
          getValueBytes() {
        Object ref = value_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          value_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string value = 1;</code>
       */
      public Builder setValue(
          String value) {
        // Null throws; the value replaces field 1 as it is.
        if (value == null) {
    throw new NullPointerException();
  }
  
        value_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string value = 1;</code>
       */
      public Builder clearValue() {
        
        value_ = getDefaultInstance().getValue();
        onChanged();
        return this;
      }
      /**
       * <code>string value = 1;</code>
       */
      public Builder setValueBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Bytes must be valid UTF-8 before they are stored as field 1.
  checkByteStringIsUtf8(value);
        
        value_ = value;
        onChanged();
        return this;
      }

      private Object notes_ = "";
      /**
       * <code>string notes = 2;</code>
       */
      public String getNotes() {
        Object ref = notes_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          notes_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string notes = 2;</code>
       */
      public ByteString
          getNotesBytes() {
        Object ref = notes_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          notes_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string notes = 2;</code>
       */
      public Builder setNotes(
          String value) {
        // Rejects null and stores the string for field 2.
        if (value == null) {
    throw new NullPointerException();
  }
  
        notes_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string notes = 2;</code>
       */
      public Builder clearNotes() {
        
        notes_ = getDefaultInstance().getNotes();
        onChanged();
        return this;
      }
      /**
       * <code>string notes = 2;</code>
       */
      public Builder setNotesBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        notes_ = value;
        onChanged();
        return this;
      }

      private LazyStringList tag_ = LazyStringArrayList.EMPTY;
      private void ensureTagIsMutable() {
        // Copies the entries into a new list once, on the first edit after build, merge or clear,
        // then marks the list owned.
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          tag_ = new LazyStringArrayList(tag_);
          bitField0_ |= 0x00000004;
         }
      }
      /**
       * <code>repeated string tag = 3;</code>
       */
      public ProtocolStringList
          getTagList() {
        // A read-only view, so outside code cannot bypass copy-on-write.
        return tag_.getUnmodifiableView();
      }
      /**
       * <code>repeated string tag = 3;</code>
       */
      public int getTagCount() {
        return tag_.size();
      }
      /**
       * <code>repeated string tag = 3;</code>
       */
      public String getTag(int index) {
        return tag_.get(index);
      }
      /**
       * <code>repeated string tag = 3;</code>
       */
      public ByteString
          getTagBytes(int index) {
        return tag_.getByteString(index);
      }
      /**
       * <code>repeated string tag = 3;</code>
       */
      public Builder setTag(
          int index, String value) {
        // Null is rejected first; an index out of range throws from set.
        if (value == null) {
    throw new NullPointerException();
  }
  ensureTagIsMutable();
        tag_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string tag = 3;</code>
       */
      public Builder addTag(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureTagIsMutable();
        tag_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string tag = 3;</code>
       */
      public Builder addAllTag(
          Iterable<String> values) {
        // Makes the list mutable, then appends all values in iteration order.
        ensureTagIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, tag_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string tag = 3;</code>
       */
      public Builder clearTag() {
        // Falls back to the shared empty list, since the old list may belong to a built message
        // too.
        tag_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string tag = 3;</code>
       */
      public Builder addTagBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Validates UTF-8 before the bytes are appended as a new entry.
  checkByteStringIsUtf8(value);
        ensureTagIsMutable();
        tag_.add(value);
        onChanged();
        return this;
      }

      private Object response_ = "";
      /**
       * <code>string response = 4;</code>
       */
      public String getResponse() {
        Object ref = response_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          response_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string response = 4;</code>
       */
      public ByteString
          getResponseBytes() {
        Object ref = response_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          response_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string response = 4;</code>
       */
      public Builder setResponse(
          String value) {
        // Rejects null and stores the string for field 4.
        if (value == null) {
    throw new NullPointerException();
  }
  
        response_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string response = 4;</code>
       */
      public Builder clearResponse() {
        
        response_ = getDefaultInstance().getResponse();
        onChanged();
        return this;
      }
      /**
       * <code>string response = 4;</code>
       */
      public Builder setResponseBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 bytes are rejected before they reach response_.
  checkByteStringIsUtf8(value);
        
        response_ = value;
        onChanged();
        return this;
      }

      private Object httpMethod_ = "";
      /**
       * <code>string http_method = 5;</code>
       */
      public String getHttpMethod() {
        Object ref = httpMethod_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          httpMethod_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string http_method = 5;</code>
       */
      public ByteString
          getHttpMethodBytes() {
        Object ref = httpMethod_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          httpMethod_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string http_method = 5;</code>
       */
      public Builder setHttpMethod(
          String value) {
        // Stores the text as given; empty counts as unset when written.
        if (value == null) {
    throw new NullPointerException();
  }
  
        httpMethod_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string http_method = 5;</code>
       */
      public Builder clearHttpMethod() {
        
        httpMethod_ = getDefaultInstance().getHttpMethod();
        onChanged();
        return this;
      }
      /**
       * <code>string http_method = 5;</code>
       */
      public Builder setHttpMethodBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Validates the bytes as UTF-8 before storing them for field 5.
  checkByteStringIsUtf8(value);
        
        httpMethod_ = value;
        onChanged();
        return this;
      }

      private Object produces_ = "";
      /**
       * <code>string produces = 6;</code>
       */
      public String getProduces() {
        Object ref = produces_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          produces_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string produces = 6;</code>
       */
      public ByteString
          getProducesBytes() {
        Object ref = produces_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          produces_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string produces = 6;</code>
       */
      public Builder setProduces(
          String value) {
        // Null is rejected; any other string replaces field 6.
        if (value == null) {
    throw new NullPointerException();
  }
  
        produces_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string produces = 6;</code>
       */
      public Builder clearProduces() {
        
        produces_ = getDefaultInstance().getProduces();
        onChanged();
        return this;
      }
      /**
       * <code>string produces = 6;</code>
       */
      public Builder setProducesBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        produces_ = value;
        onChanged();
        return this;
      }

      private Object consumes_ = "";
      /**
       * <code>string consumes = 7;</code>
       */
      public String getConsumes() {
        Object ref = consumes_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          consumes_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string consumes = 7;</code>
       */
      public ByteString
          getConsumesBytes() {
        Object ref = consumes_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          consumes_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string consumes = 7;</code>
       */
      public Builder setConsumes(
          String value) {
        // Null is rejected; any other string replaces field 7.
        if (value == null) {
    throw new NullPointerException();
  }
  
        consumes_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string consumes = 7;</code>
       */
      public Builder clearConsumes() {
        
        consumes_ = getDefaultInstance().getConsumes();
        onChanged();
        return this;
      }
      /**
       * <code>string consumes = 7;</code>
       */
      public Builder setConsumesBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        consumes_ = value;
        onChanged();
        return this;
      }

      private Object protocols_ = "";
      /**
       * <code>string protocols = 8;</code>
       */
      public String getProtocols() {
        Object ref = protocols_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          protocols_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string protocols = 8;</code>
       */
      public ByteString
          getProtocolsBytes() {
        Object ref = protocols_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          protocols_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string protocols = 8;</code>
       */
      public Builder setProtocols(
          String value) {
        // Null is rejected; any other string replaces field 8.
        if (value == null) {
    throw new NullPointerException();
  }
  
        protocols_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string protocols = 8;</code>
       */
      public Builder clearProtocols() {
        
        protocols_ = getDefaultInstance().getProtocols();
        onChanged();
        return this;
      }
      /**
       * <code>string protocols = 8;</code>
       */
      public Builder setProtocolsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Bytes pass the UTF-8 check before replacing protocols_.
  checkByteStringIsUtf8(value);
        
        protocols_ = value;
        onChanged();
        return this;
      }
      /**
       * This and mergeUnknownFields only narrow the superclass's return type to Builder.
       */
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return (Builder) super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return (Builder) super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:tableau.microservices.gateway.common.v1.SwaggerApiOperation)
    }

    // @@protoc_insertion_point(class_scope:tableau.microservices.gateway.common.v1.SwaggerApiOperation)
    private static final SwaggerApiOperation DEFAULT_INSTANCE;
    static {
      // The shared all-default message used by newBuilder, the clear methods and mergeFrom's early
      // return.
      DEFAULT_INSTANCE = new SwaggerApiOperation();
    }

    public static SwaggerApiOperation getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Runs the parsing constructor for every parse path, including Builder.mergeFrom.
     */
    private static final Parser<SwaggerApiOperation>
        PARSER = new AbstractParser<SwaggerApiOperation>() {
      @Override
      public SwaggerApiOperation parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new SwaggerApiOperation(input, extensionRegistry);
      }
    };

    public static Parser<SwaggerApiOperation> parser() {
      return PARSER;
    }

    @Override
    public Parser<SwaggerApiOperation> getParserForType() {
      return PARSER;
    }

    @Override
    public SwaggerApiOperation getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read interface shared by SwaggerApiOperation and its Builder.
   */
  public interface SwaggerApiOperationOrBuilder extends
      // @@protoc_insertion_point(interface_extends:tableau.microservices.gateway.common.v1.SwaggerApiOperation)
      MessageOrBuilder {

    /**
     * <code>string value = 1;</code>
     */
    String getValue();
    /**
     * <code>string value = 1;</code>
     */
    ByteString
        getValueBytes();

    /**
     * <code>string notes = 2;</code>
     */
    String getNotes();
    /**
     * <code>string notes = 2;</code>
     */
    ByteString
        getNotesBytes();

    /**
     * <code>repeated string tag = 3;</code>
     */
    java.util.List<String>
        getTagList();
    /**
     * <code>repeated string tag = 3;</code>
     */
    int getTagCount();
    /**
     * <code>repeated string tag = 3;</code>
     */
    String getTag(int index);
    /**
     * <code>repeated string tag = 3;</code>
     */
    ByteString
        getTagBytes(int index);

    /**
     * <code>string response = 4;</code>
     */
    String getResponse();
    /**
     * <code>string response = 4;</code>
     */
    ByteString
        getResponseBytes();

    /**
     * <code>string http_method = 5;</code>
     */
    String getHttpMethod();
    /**
     * <code>string http_method = 5;</code>
     */
    ByteString
        getHttpMethodBytes();

    /**
     * <code>string produces = 6;</code>
     */
    String getProduces();
    /**
     * <code>string produces = 6;</code>
     */
    ByteString
        getProducesBytes();

    /**
     * <code>string consumes = 7;</code>
     */
    String getConsumes();
    /**
     * <code>string consumes = 7;</code>
     */
    ByteString
        getConsumesBytes();

    /**
     * <code>string protocols = 8;</code>
     */
    String getProtocols();
    /**
     * <code>string protocols = 8;</code>
     */
    ByteString
        getProtocolsBytes();
  }

  /**
   * One descriptor and one accessor table per message type. The static block below sets them, and
   * the nested classes read them through getDescriptor and internalGetFieldAccessorTable.
   */
  private static final Descriptors.Descriptor
    internal_static_tableau_microservices_gateway_common_v1_SwaggerApi_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable internal_static_tableau_microservices_gateway_common_v1_SwaggerApi_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_tableau_microservices_gateway_common_v1_SwaggerApiOperation_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable internal_static_tableau_microservices_gateway_common_v1_SwaggerApiOperation_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Set exactly once, by the assigner callback while the static block runs; getDescriptor returns
   * it.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // The schema in serialized descriptor form, split into string pieces that are joined and
    // parsed by the library call below.
    String[] descriptorData = {
      "\n?tableau/microservices/gateway/common/v" +
      "1/Swaggerdefinition.proto\022\'tableau.micro" +
      "services.gateway.common.v1\"o\n\nSwaggerApi" +
      "\022\013\n\003tag\030\001 \003(\t\022\020\n\010produces\030\002 \001(\t\022\020\n\010consu" +
      "mes\030\003 \001(\t\022\021\n\tprotocols\030\004 \001(\t\022\016\n\006hidden\030" +
      "\005 \001(\010\022\r\n\005value\030\006 \001(\t\"\236\001\n\023SwaggerApiOpera" +
      "tion\022\r\n\005value\030\001 \001(\t\022\r\n\005notes\030\002 \001(\t\022\013\n\003ta" +
      "g\030\003 \003(\t\022\020\n\010response\030\004 \001(\t\022\023\n\013http_method" +
      "\030\005 \001(\t\022\020\n\010produces\030\006 \001(\t\022\020\n\010consumes\030\007 \001" +
      "(\t\022\021\n\tprotocols\030\010 \001(\tB}\n.com.vallalor.mic" +
      "roservices.gateway.protobuf.v1B\031SwaggerD" +
      "efinitionProtobufP\000Z.com.vallalor.microse" +
      "rvices.gateway.protobuf.v1b\006proto3"
    };
    // The library calls back with the built FileDescriptor, and storing it in descriptor is what
    // lets getDescriptor return it. The null return means there is no extension registry to apply.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // Builds and checks the file descriptor from the serialized data with an empty dependency
    // list; it must finish before the lookups that follow.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Index 0 and index 1 follow the order in which the message types are declared in the schema;
    // swapping them would bind each class to the other's fields.
    internal_static_tableau_microservices_gateway_common_v1_SwaggerApi_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // One name per field, in the same order as the descriptor's fields; the table uses these names
    // to find getters and setters such as getTag, getProduces and setHidden.
    internal_static_tableau_microservices_gateway_common_v1_SwaggerApi_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_microservices_gateway_common_v1_SwaggerApi_descriptor,
        new String[] { "Tag", "Produces", "Consumes", "Protocols", "Hidden", "Value", });
    internal_static_tableau_microservices_gateway_common_v1_SwaggerApiOperation_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // The second table lists SwaggerApiOperation's eight field names in descriptor order, which
    // lets reflective access reach getHttpMethod, getResponse and the rest.
    internal_static_tableau_microservices_gateway_common_v1_SwaggerApiOperation_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_microservices_gateway_common_v1_SwaggerApiOperation_descriptor,
        new String[] { "Value", "Notes", "Tag", "Response", "HttpMethod", "Produces", "Consumes", "Protocols", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
