/*
 * Holds an immutable request with one string resource type (field 1) and a list of string resource
 * identifiers (field 2), made either by the nested Builder or by reading wire bytes through the
 * shared PARSER. Parsing runs the private stream constructor, which reads tagged entries until the
 * input ends and keeps any unrecognized entries for later writing. Building copies the builder's
 * fields into a new instance in buildPartial and freezes the shared list so later builder edits
 * copy it first. The type field is held as either a String or a ByteString and converted lazily on
 * access, with the converted form cached. Serialized size and hash code are computed once and
 * memoized.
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 *
 *
 * <pre>
 * Request for AreResourcesPrivate method.
 * </pre>
 *
 * Protobuf type {@code tableau.authorization.v2.AreResourcesPrivateRequest}
 */
public final class AreResourcesPrivateRequest extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.authorization.v2.AreResourcesPrivateRequest)
    AreResourcesPrivateRequestOrBuilder {

  private static final long serialVersionUID = 0L;
  // Use AreResourcesPrivateRequest.newBuilder() to construct.
  private AreResourcesPrivateRequest(GeneratedMessageV3.Builder<?> builder) {
    // The superclass constructor takes only the builder's unknown fields; buildPartial assigns the
    // known fields right after this returns.
    super(builder);
  }

  /**
   * Starts every field at its empty default, an empty string and the shared empty list, so the
   * default instance and a freshly parsed message never hold null fields.
   */
  private AreResourcesPrivateRequest() {
    authorizableType_ = "";
    resourceLuids_ = LazyStringArrayList.EMPTY;
  }

  @Override
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Gives the protobuf runtime a blank instance with the defaults from the no-argument
    // constructor.
    return new AreResourcesPrivateRequest();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  private AreResourcesPrivateRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Calling this() first means a field absent from the input keeps its empty default rather than
    // staying null.
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x1 records that resourceLuids_ has been replaced by a list this parse owns; until then
    // the field points at the shared empty list, which must not be added to.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs the field number and wire type as (number << 3) | type, and readTag
        // returns 0 once the input is used up.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2).
          // readStringRequireUtf8 rejects invalid UTF-8, and if field 1 appears twice the later
          // value overwrites the earlier.
          case 10: {
            String s = input.readStringRequireUtf8();

            authorizableType_ = s;
            break;
          }
          // Tag 18 is field 2 (2 << 3 | 2); each occurrence carries one identifier, so a list of
          // three identifiers arrives as three separate tag-18 entries appended in order.
          case 18: {
            String s = input.readStringRequireUtf8();
            // The first identifier read swaps the shared empty list for a new list owned by this
            // message.
            if (((mutable_bitField0_ & 0x00000001) == 0)) {
                resourceLuids_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000001;
            }
            resourceLuids_.add(s);
            break;
          }
          default: {
            // Unrecognized tags are stored in unknownFields so writeTo emits them again;
            // parseUnknownField returns false on an end-group tag, which stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets a caller such as Builder.mergeFrom keep the
      // fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is rethrown as a protocol error carrying the partial message as
      // well.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure, so even a partial message ends with a read-only list
      // and a built unknown-field set.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        resourceLuids_ = resourceLuids_.getUnmodifiableView();
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return com.vallalor.authorization.v2.AuthorizationServiceOuterClass.internal_static_tableau_authorization_v2_AreResourcesPrivateRequest_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The accessor table backs reflective access by field descriptor and is bound to this class
    // and its Builder on first use.
    return com.vallalor.authorization.v2.AuthorizationServiceOuterClass.internal_static_tableau_authorization_v2_AreResourcesPrivateRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.vallalor.authorization.v2.AreResourcesPrivateRequest.class, com.vallalor.authorization.v2.AreResourcesPrivateRequest.Builder.class);
  }

  public static final int AUTHORIZABLE_TYPE_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; volatile so a form cached by one thread is visible to
   * others, and because both forms are valid a race costs only a repeated conversion.
   */
  private volatile Object authorizableType_;
  /**
   *
   *
   * <pre>
   * Resource type.
   * </pre>
   *
   * <code>string authorizable_type = 1;</code>
   *
   * @return The authorizableType.
   */
  public String getAuthorizableType() {
    // A builder may hand over a ByteString from setAuthorizableTypeBytes; the first call here
    // decodes it to UTF-8 text and caches the String so later calls skip decoding.
    Object ref = authorizableType_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      authorizableType_ = s;
      return s;
    }
  }
  /**
   *
   *
   * <pre>
   * Resource type.
   * </pre>
   *
   * <code>string authorizable_type = 1;</code>
   *
   * @return The bytes for authorizableType.
   */
  public ByteString
      getAuthorizableTypeBytes() {
    // The reverse of getAuthorizableType: encodes a String once and caches the bytes, which
    // writeTo and getSerializedSize then reuse.
    Object ref = authorizableType_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      authorizableType_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int RESOURCE_LUIDS_FIELD_NUMBER = 2;
  /**
   * Once a message exists this is either the shared empty list or a read-only view, which is why
   * the list getter can return it directly.
   */
  private LazyStringList resourceLuids_;
  /**
   *
   *
   * <pre>
   * Resource ids – List of luid.
   * </pre>
   *
   * <code>repeated string resource_luids = 2;</code>
   *
   * @return A list containing the resourceLuids.
   */
  public ProtocolStringList
      getResourceLuidsList() {
    // Returns the field itself without copying; callers cannot change it because it is the shared
    // empty list or an unmodifiable view.
    return resourceLuids_;
  }
  /**
   *
   *
   * <pre>
   * Resource ids – List of luid.
   * </pre>
   *
   * <code>repeated string resource_luids = 2;</code>
   *
   * @return The count of resourceLuids.
   */
  public int getResourceLuidsCount() {
    return resourceLuids_.size();
  }
  /**
   *
   *
   * <pre>
   * Resource ids – List of luid.
   * </pre>
   *
   * <code>repeated string resource_luids = 2;</code>
   *
   * @param index The index of the element to return.
   * @return The resourceLuids at the given index.
   */
  public String getResourceLuids(int index) {
    // An index outside 0 to count - 1 throws IndexOutOfBoundsException from the list.
    return resourceLuids_.get(index);
  }
  /**
   *
   *
   * <pre>
   * Resource ids – List of luid.
   * </pre>
   *
   * <code>repeated string resource_luids = 2;</code>
   *
   * @param index The index of the value to return.
   * @return The bytes of the resourceLuids at the given index.
   */
  public ByteString
      getResourceLuidsBytes(int index) {
    // The lazy list converts the element to bytes on request and may cache that form in place.
    return resourceLuids_.getByteString(index);
  }

  /**
   * Tri-state cache: -1 not yet checked, 0 known missing required data, 1 known complete.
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

    // This message declares no required fields, so the first check always records 1 and returns
    // true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // An empty type string is the default and is not written at all; the check goes through the
    // bytes getter so the encoded form is cached for writeString.
    if (!getAuthorizableTypeBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, authorizableType_);
    }
    // Each identifier is written as its own tag-2 entry in list order; getRaw passes the stored
    // form so no extra conversion happens.
    for (int i = 0; i < resourceLuids_.size(); i++) {
      GeneratedMessageV3.writeString(output, 2, resourceLuids_.getRaw(i));
    }
    // Unknown entries kept from parsing are written last, so they survive a parse-and-write round
    // trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // A value of -1 means not yet computed; after the first call the total is reused, which holds
    // because a built message's fields do not change.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // Uses the same emptiness test as writeTo so the computed size matches the bytes actually
    // written.
    if (!getAuthorizableTypeBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, authorizableType_);
    }
    {
      // Sums each identifier's length prefix plus its UTF-8 bytes, then adds one tag byte per
      // element because tag 18 fits in a single varint byte; two 36-character ASCII identifiers
      // give 2 × (1 + 36) = 74 plus 2 = 76 bytes.
      int dataSize = 0;
      for (int i = 0; i < resourceLuids_.size(); i++) {
        dataSize += computeStringSizeNoTag(resourceLuids_.getRaw(i));
      }
      size += dataSize;
      size += 1 * getResourceLuidsList().size();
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
    // Objects of another class fall back to the superclass comparison instead of returning false
    // outright.
    if (!(obj instanceof com.vallalor.authorization.v2.AreResourcesPrivateRequest)) {
      return super.equals(obj);
    }
    com.vallalor.authorization.v2.AreResourcesPrivateRequest other = (com.vallalor.authorization.v2.AreResourcesPrivateRequest) obj;

    // Compares decoded text, so a String-backed and a ByteString-backed field holding the same
    // characters count as equal.
    if (!getAuthorizableType()
        .equals(other.getAuthorizableType())) return false;
    if (!getResourceLuidsList()
        .equals(other.getResourceLuidsList())) return false;
    // Unknown entries count too: two messages with equal known fields but different unknown data
    // are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero marks not yet computed; a real hash of zero is simply recomputed on each call, still
    // giving the same answer.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor separates message types whose fields hold equal values; field 1 is
    // mixed in even when empty.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + AUTHORIZABLE_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + getAuthorizableType().hashCode();
    // An empty list adds nothing, which matches equals because any two empty lists compare equal.
    if (getResourceLuidsCount() > 0) {
      hash = (37 * hash) + RESOURCE_LUIDS_FIELD_NUMBER;
      hash = (53 * hash) + getResourceLuidsList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static com.vallalor.authorization.v2.AreResourcesPrivateRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload goes through PARSER; the byte-based forms report failure as
    // InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static com.vallalor.authorization.v2.AreResourcesPrivateRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.vallalor.authorization.v2.AreResourcesPrivateRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.vallalor.authorization.v2.AreResourcesPrivateRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.vallalor.authorization.v2.AreResourcesPrivateRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.vallalor.authorization.v2.AreResourcesPrivateRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.vallalor.authorization.v2.AreResourcesPrivateRequest parseFrom(InputStream input)
      throws IOException {
    // Stream-based forms unwrap a wrapped I/O failure so the caller sees a plain IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.vallalor.authorization.v2.AreResourcesPrivateRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.vallalor.authorization.v2.AreResourcesPrivateRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix and then exactly that many bytes, so several messages can be
    // read one after another from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.vallalor.authorization.v2.AreResourcesPrivateRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.vallalor.authorization.v2.AreResourcesPrivateRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.vallalor.authorization.v2.AreResourcesPrivateRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance's toBuilder yields a fresh empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.vallalor.authorization.v2.AreResourcesPrivateRequest prototype) {
    // Starts empty and merges the prototype, so only its non-empty fields are copied in.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Any instance other than the default is copied into a new builder through mergeFrom, so an
    // empty type string in it leaves the builder at its default.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent reports its changes to that parent.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   *
   *
   * <pre>
   * Request for AreResourcesPrivate method.
   * </pre>
   *
   * Protobuf type {@code tableau.authorization.v2.AreResourcesPrivateRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.authorization.v2.AreResourcesPrivateRequest)
      com.vallalor.authorization.v2.AreResourcesPrivateRequestOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return com.vallalor.authorization.v2.AuthorizationServiceOuterClass.internal_static_tableau_authorization_v2_AreResourcesPrivateRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.vallalor.authorization.v2.AuthorizationServiceOuterClass.internal_static_tableau_authorization_v2_AreResourcesPrivateRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.vallalor.authorization.v2.AreResourcesPrivateRequest.class, com.vallalor.authorization.v2.AreResourcesPrivateRequest.Builder.class);
    }

    // Construct using com.vallalor.authorization.v2.AreResourcesPrivateRequest.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.vallalor.authorization.v2.AreResourcesPrivateRequest.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // Resets both fields to their defaults and clears bit 0x1 so the next list edit copies
      // instead of altering the shared empty list.
      super.clear();
      authorizableType_ = "";

      resourceLuids_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000001);
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return com.vallalor.authorization.v2.AuthorizationServiceOuterClass.internal_static_tableau_authorization_v2_AreResourcesPrivateRequest_descriptor;
    }

    @Override
    public com.vallalor.authorization.v2.AreResourcesPrivateRequest getDefaultInstanceForType() {
      return com.vallalor.authorization.v2.AreResourcesPrivateRequest.getDefaultInstance();
    }

    @Override
    public com.vallalor.authorization.v2.AreResourcesPrivateRequest build() {
      // isInitialized always returns true for this message, so build returns the same result as
      // buildPartial and never throws here.
      com.vallalor.authorization.v2.AreResourcesPrivateRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public com.vallalor.authorization.v2.AreResourcesPrivateRequest buildPartial() {
      com.vallalor.authorization.v2.AreResourcesPrivateRequest result = new com.vallalor.authorization.v2.AreResourcesPrivateRequest(this);
      int from_bitField0_ = bitField0_;
      result.authorizableType_ = authorizableType_;
      // Freezes the builder's own list as a read-only view shared with the result and drops bit
      // 0x1; with the bit cleared, a later addResourceLuids copies first, so building after adding
      // "a" and then adding "b" leaves the built message with just "a".
      if (((bitField0_ & 0x00000001) != 0)) {
        resourceLuids_ = resourceLuids_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.resourceLuids_ = resourceLuids_;
      // Tells the superclass the builder is back in a built state, so a parent builder is notified
      // of later changes.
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
      // Uses the typed merge for this class; any other message type is merged field by field
      // through its descriptor by the superclass.
      if (other instanceof com.vallalor.authorization.v2.AreResourcesPrivateRequest) {
        return mergeFrom((com.vallalor.authorization.v2.AreResourcesPrivateRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.vallalor.authorization.v2.AreResourcesPrivateRequest other) {
      // Merging the default instance changes nothing, so it returns at once.
      if (other == com.vallalor.authorization.v2.AreResourcesPrivateRequest.getDefaultInstance()) return this;
      // A non-empty type string overwrites the builder's value, while an empty one leaves the
      // current value in place.
      if (!other.getAuthorizableType().isEmpty()) {
        authorizableType_ = other.authorizableType_;
        onChanged();
      }
      // Lists are appended, not replaced: builder ["a"] merged with ["b","c"] gives ["a","b","c"];
      // if the builder's list is empty it shares the other read-only list and clears bit 0x1 so a
      // later edit copies it.
      if (!other.resourceLuids_.isEmpty()) {
        if (resourceLuids_.isEmpty()) {
          resourceLuids_ = other.resourceLuids_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureResourceLuidsIsMutable();
          resourceLuids_.addAll(other.resourceLuids_);
        }
        onChanged();
      }
      // Unknown entries from the other message are merged into the builder's own set.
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
      com.vallalor.authorization.v2.AreResourcesPrivateRequest parsedMessage = null;
      try {
        // The input is parsed into a separate message and then merged, so a parsed list is
        // appended to any identifiers already in the builder.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On failure the fields read before the error are still merged by the finally block, and
        // unwrapIOException rethrows an original IOException when there was one.
        parsedMessage = (com.vallalor.authorization.v2.AreResourcesPrivateRequest) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 is set while resourceLuids_ is a list owned by this builder alone and may be changed
     * in place.
     */
    private int bitField0_;

    /**
     * Holds a String or a ByteString, converted lazily by the two getters below.
     */
    private Object authorizableType_ = "";
    /**
     *
     *
     * <pre>
     * Resource type.
     * </pre>
     *
     * <code>string authorizable_type = 1;</code>
     *
     * @return The authorizableType.
     */
    public String getAuthorizableType() {
      // Decodes a ByteString once and caches the String, as the message getter does.
      Object ref = authorizableType_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        authorizableType_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     *
     *
     * <pre>
     * Resource type.
     * </pre>
     *
     * <code>string authorizable_type = 1;</code>
     *
     * @return The bytes for authorizableType.
     */
    public ByteString
        getAuthorizableTypeBytes() {
      Object ref = authorizableType_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        authorizableType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     *
     *
     * <pre>
     * Resource type.
     * </pre>
     *
     * <code>string authorizable_type = 1;</code>
     *
     * @param value The authorizableType to set.
     * @return This builder for chaining.
     */
    public Builder setAuthorizableType(
        String value) {
      // Rejects null; a String needs no UTF-8 check, unlike the bytes setter.
      if (value == null) {
    throw new NullPointerException();
  }
  
      authorizableType_ = value;
      onChanged();
      return this;
    }
    /**
     *
     *
     * <pre>
     * Resource type.
     * </pre>
     *
     * <code>string authorizable_type = 1;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearAuthorizableType() {
      
      // Resets to the default instance's value, the empty string.
      authorizableType_ = getDefaultInstance().getAuthorizableType();
      onChanged();
      return this;
    }
    /**
     *
     *
     * <pre>
     * Resource type.
     * </pre>
     *
     * <code>string authorizable_type = 1;</code>
     *
     * @param value The bytes for authorizableType to set.
     * @return This builder for chaining.
     */
    public Builder setAuthorizableTypeBytes(
        ByteString value) {
      if (value == null) {
  throw new NullPointerException();
}
// Throws IllegalArgumentException for invalid UTF-8, keeping the field valid text for both getters
// and for readStringRequireUtf8 on the reading side.
checkByteStringIsUtf8(value);
      
      authorizableType_ = value;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared empty list; it is copied before the first change.
     */
    private LazyStringList resourceLuids_ = LazyStringArrayList.EMPTY;
    private void ensureResourceLuidsIsMutable() {
      // Copy-on-write: after construction, clear, buildPartial or adopting another message's list,
      // the first change copies the current contents into a new list this builder owns.
      if (!((bitField0_ & 0x00000001) != 0)) {
        resourceLuids_ = new LazyStringArrayList(resourceLuids_);
        bitField0_ |= 0x00000001;
       }
    }
    /**
     *
     *
     * <pre>
     * Resource ids – List of luid.
     * </pre>
     *
     * <code>repeated string resource_luids = 2;</code>
     *
     * @return A list containing the resourceLuids.
     */
    public ProtocolStringList
        getResourceLuidsList() {
      // Returns a read-only view, so callers cannot change the builder's list through the result.
      return resourceLuids_.getUnmodifiableView();
    }
    /**
     *
     *
     * <pre>
     * Resource ids – List of luid.
     * </pre>
     *
     * <code>repeated string resource_luids = 2;</code>
     *
     * @return The count of resourceLuids.
     */
    public int getResourceLuidsCount() {
      return resourceLuids_.size();
    }
    /**
     *
     *
     * <pre>
     * Resource ids – List of luid.
     * </pre>
     *
     * <code>repeated string resource_luids = 2;</code>
     *
     * @param index The index of the element to return.
     * @return The resourceLuids at the given index.
     */
    public String getResourceLuids(int index) {
      return resourceLuids_.get(index);
    }
    /**
     *
     *
     * <pre>
     * Resource ids – List of luid.
     * </pre>
     *
     * <code>repeated string resource_luids = 2;</code>
     *
     * @param index The index of the value to return.
     * @return The bytes of the resourceLuids at the given index.
     */
    public ByteString
        getResourceLuidsBytes(int index) {
      return resourceLuids_.getByteString(index);
    }
    /**
     *
     *
     * <pre>
     * Resource ids – List of luid.
     * </pre>
     *
     * <code>repeated string resource_luids = 2;</code>
     *
     * @param index The index to set the value at.
     * @param value The resourceLuids to set.
     * @return This builder for chaining.
     */
    public Builder setResourceLuids(
        int index, String value) {
      if (value == null) { throw new NullPointerException(); }
      // The list is made private to this builder before the element is replaced; an out-of-range
      // index then throws IndexOutOfBoundsException.
      ensureResourceLuidsIsMutable();
      resourceLuids_.set(index, value);
      onChanged();
      return this;
    }
    /**
     *
     *
     * <pre>
     * Resource ids – List of luid.
     * </pre>
     *
     * <code>repeated string resource_luids = 2;</code>
     *
     * @param value The resourceLuids to add.
     * @return This builder for chaining.
     */
    public Builder addResourceLuids(
        String value) {
      // Null is rejected before the list is copied, so a failed call leaves the builder untouched.
      if (value == null) { throw new NullPointerException(); }
      ensureResourceLuidsIsMutable();
      resourceLuids_.add(value);
      onChanged();
      return this;
    }
    /**
     *
     *
     * <pre>
     * Resource ids – List of luid.
     * </pre>
     *
     * <code>repeated string resource_luids = 2;</code>
     *
     * @param values The resourceLuids to add.
     * @return This builder for chaining.
     */
    public Builder addAllResourceLuids(
        Iterable<String> values) {
      ensureResourceLuidsIsMutable();
      // The library helper adds the values in iteration order and rejects null elements.
      AbstractMessageLite.Builder.addAll(
          values, resourceLuids_);
      onChanged();
      return this;
    }
    /**
     *
     *
     * <pre>
     * Resource ids – List of luid.
     * </pre>
     *
     * <code>repeated string resource_luids = 2;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearResourceLuids() {
        // Replaced with the shared empty list rather than cleared in place, because the current
        // list may be shared with an already built message.
        resourceLuids_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
       onChanged();
      return this;
    }
    /**
     *
     *
     * <pre>
     * Resource ids – List of luid.
     * </pre>
     *
     * <code>repeated string resource_luids = 2;</code>
     *
     * @param value The bytes of the resourceLuids to add.
     * @return This builder for chaining.
     */
    public Builder addResourceLuidsBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Invalid UTF-8 is rejected before the list is copied or changed.
      checkByteStringIsUtf8(value);
      ensureResourceLuidsIsMutable();
      resourceLuids_.add(value);
      onChanged();
      return this;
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


    // @@protoc_insertion_point(builder_scope:tableau.authorization.v2.AreResourcesPrivateRequest)
  }

  // @@protoc_insertion_point(class_scope:tableau.authorization.v2.AreResourcesPrivateRequest)
  private static final com.vallalor.authorization.v2.AreResourcesPrivateRequest DEFAULT_INSTANCE;
  static {
    // Created once at class load with every field at its default; newBuilder, toBuilder and
    // mergeFrom compare against this exact object.
    DEFAULT_INSTANCE = new com.vallalor.authorization.v2.AreResourcesPrivateRequest();
  }

  public static com.vallalor.authorization.v2.AreResourcesPrivateRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<AreResourcesPrivateRequest>
      PARSER = new AbstractParser<AreResourcesPrivateRequest>() {
    @Override
    public AreResourcesPrivateRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Parsing builds a message through the stream constructor; the parseFrom variants call this
      // and then check initialization, which always passes here.
      return new AreResourcesPrivateRequest(input, extensionRegistry);
    }
  };

  /**
   * Exposes the same single PARSER instance used by every parseFrom method.
   */
  public static Parser<AreResourcesPrivateRequest> parser() {
    return PARSER;
  }

  @Override
  public Parser<AreResourcesPrivateRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public com.vallalor.authorization.v2.AreResourcesPrivateRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
