/*
 * Holds one graph edge as an immutable protobuf message: two optional ContentNodeKey endpoints
 * (fields 1 and 2) and a string label (field 3). Bytes are read through PARSER, which runs the
 * private stream constructor. That constructor dispatches on each wire tag and keeps any
 * unrecognised fields so they are written back out unchanged. The nested Builder gathers field
 * values, either as plain values or as live nested builders, and buildPartial copies them into a
 * new Edge. The label is stored as either a String or a ByteString and converted lazily. The
 * serialized size and the hash are each computed once and then cached.
 */
package com.vallalor.datacat.graphletprovider.v2;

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
 * Protobuf type {@code com.vallalor.datacat.graphletprovider.v2.Edge}
 */
public  final class Edge extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:com.vallalor.datacat.graphletprovider.v2.Edge)
    EdgeOrBuilder {
private static final long serialVersionUID = 0L;
  // Use Edge.newBuilder() to construct.
  private Edge(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private Edge() {
    // Both keys start as null, which means unset, while the label starts as the proto3 default of
    // an empty string, so it never reads back as null.
    edgeLabel_ = "";
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Gives the protobuf runtime a way to create an empty instance without going through the
    // builder.
    return new Edge();
  }

  @java.lang.Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private Edge(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Chaining to the no-arg constructor first makes an absent field 3 read back as "" rather than
    // null.
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // A tag is the field number shifted left by 3, ORed with the wire type, so 10 = (1 << 3)
          // | 2 is field 1, length-delimited. If from_key occurs twice in the input, the second
          // copy is merged into the first through a builder rather than replacing it.
          case 10: {
            ContentNodeKey.Builder subBuilder = null;
            if (fromKey_ != null) {
              subBuilder = fromKey_.toBuilder();
            }
            fromKey_ = input.readMessage(ContentNodeKey.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(fromKey_);
              fromKey_ = subBuilder.buildPartial();
            }

            break;
          }
          // 18 = (2 << 3) | 2, so this is to_key, with the same merge-on-repeat rule as from_key.
          case 18: {
            ContentNodeKey.Builder subBuilder = null;
            if (toKey_ != null) {
              subBuilder = toKey_.toBuilder();
            }
            toKey_ = input.readMessage(ContentNodeKey.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(toKey_);
              toKey_ = subBuilder.buildPartial();
            }

            break;
          }
          // 26 = (3 << 3) | 2, the label. readStringRequireUtf8 throws on malformed UTF-8, so the
          // stored value is always a decoded String on this path.
          case 26: {
            String s = input.readStringRequireUtf8();

            edgeLabel_ = s;
            break;
          }
          default: {
            // parseUnknownField stores the field in unknownFields and returns false only for a tag
            // that ends the message, such as an end-group tag, which stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets callers such as Builder.mergeFrom keep the fields
      // that were read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped, so every failure leaves this constructor as
      // InvalidProtocolBufferException carrying the unfinished message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so even a partial message has a built unknown-field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_Edge_descriptor;
  }

  @java.lang.Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_Edge_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Edge.class, Builder.class);
  }

  public static final int FROM_KEY_FIELD_NUMBER = 1;
  private ContentNodeKey fromKey_;
  /**
   * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey from_key = 1;</code>
   */
  @java.lang.Override
  public boolean hasFromKey() {
    // Presence is tracked only by whether the reference is non-null, so a key that was explicitly
    // set to the empty default still counts as present.
    return fromKey_ != null;
  }
  /**
   * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey from_key = 1;</code>
   */
  @java.lang.Override
  public ContentNodeKey getFromKey() {
    // Never returns null: an unset key reads as the default instance, so only hasFromKey can tell
    // unset from empty.
    return fromKey_ == null ? ContentNodeKey.getDefaultInstance() : fromKey_;
  }
  /**
   * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey from_key = 1;</code>
   */
  @java.lang.Override
  public ContentNodeKeyOrBuilder getFromKeyOrBuilder() {
    return getFromKey();
  }

  public static final int TO_KEY_FIELD_NUMBER = 2;
  private ContentNodeKey toKey_;
  /**
   * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey to_key = 2;</code>
   */
  @java.lang.Override
  public boolean hasToKey() {
    return toKey_ != null;
  }
  /**
   * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey to_key = 2;</code>
   */
  @java.lang.Override
  public ContentNodeKey getToKey() {
    return toKey_ == null ? ContentNodeKey.getDefaultInstance() : toKey_;
  }
  /**
   * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey to_key = 2;</code>
   */
  @java.lang.Override
  public ContentNodeKeyOrBuilder getToKeyOrBuilder() {
    return getToKey();
  }

  public static final int EDGE_LABEL_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a ByteString. Each getter swaps the cached form to the one it
   * returns, and volatile publishes that swap to other threads.
   */
  private volatile Object edgeLabel_;
  /**
   * <code>string edge_label = 3;</code>
   * @return The edgeLabel.
   */
  @java.lang.Override
  public String getEdgeLabel() {
    // A ByteString lands here only when it came from a builder's setEdgeLabelBytes, or after
    // getEdgeLabelBytes has run. The decoded String replaces it so later reads skip decoding.
    Object ref = edgeLabel_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      edgeLabel_ = s;
      return s;
    }
  }
  /**
   * <code>string edge_label = 3;</code>
   * @return The bytes for edgeLabel.
   */
  @java.lang.Override
  public ByteString
      getEdgeLabelBytes() {
    // Encodes and caches the UTF-8 bytes. If calls alternate with getEdgeLabel, the field flips
    // back and forth and is re-converted each time.
    Object ref = edgeLabel_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      edgeLabel_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet checked, 1 means initialized, and 0 means not initialized. With no required
   * fields the check below always ends by storing 1.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in field-number order. Unset keys are skipped, an empty label is skipped
    // as the proto3 default, and unknown fields follow last.
    if (fromKey_ != null) {
      output.writeMessage(1, getFromKey());
    }
    if (toKey_ != null) {
      output.writeMessage(2, getToKey());
    }
    // Testing emptiness through getEdgeLabelBytes also caches the encoded bytes, so writeString
    // can reuse them instead of encoding again.
    if (!getEdgeLabelBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, edgeLabel_);
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 marks "not computed". The message does not change after construction, so the cached value
    // stays valid.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each message field costs a tag, a length varint and the body. For example, a label "knows"
    // adds 1 tag byte, 1 length byte and 5 data bytes, 7 in total.
    if (fromKey_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getFromKey());
    }
    if (toKey_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getToKey());
    }
    if (!getEdgeLabelBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, edgeLabel_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Edge)) {
      // Anything that is not an Edge goes to the base-class comparison.
      return super.equals(obj);
    }
    Edge other = (Edge) obj;

    // Presence is compared before content, so an unset key and a key set to the empty default make
    // the messages unequal.
    if (hasFromKey() != other.hasFromKey()) return false;
    if (hasFromKey()) {
      if (!getFromKey()
          .equals(other.getFromKey())) return false;
    }
    if (hasToKey() != other.hasToKey()) return false;
    if (hasToKey()) {
      if (!getToKey()
          .equals(other.getToKey())) return false;
    }
    // The label is compared as decoded text, so a String form and a ByteString form with the same
    // content are equal.
    if (!getEdgeLabel()
        .equals(other.getEdgeLabel())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // 0 means "not computed", so a hash that really comes out as 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from the descriptor hash, then folds in each present key's field number and value
    // with different prime multipliers. The label is always mixed in, even when it is empty.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasFromKey()) {
      hash = (37 * hash) + FROM_KEY_FIELD_NUMBER;
      hash = (53 * hash) + getFromKey().hashCode();
    }
    if (hasToKey()) {
      hash = (37 * hash) + TO_KEY_FIELD_NUMBER;
      hash = (53 * hash) + getToKey().hashCode();
    }
    hash = (37 * hash) + EDGE_LABEL_FIELD_NUMBER;
    hash = (53 * hash) + getEdgeLabel().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The byte-based overloads delegate to PARSER and report bad input as
   * InvalidProtocolBufferException.
   */
  public static Edge parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Edge parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Edge parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Edge parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Edge parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Edge parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream-based overloads go through parseWithIOException, which lets real I/O errors surface
   * as IOException instead of wrapping them.
   */
  public static Edge parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Edge parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then only that many bytes, so several messages can be
   * read one after another from one stream.
   */
  public static Edge parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static Edge parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Edge parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Edge parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder on the default instance returns an empty Builder, so every new builder starts with
    // all fields unset.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Edge prototype) {
    // Merge rules apply, so an empty label in the prototype leaves the builder's label as it is.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it skips the merge; any other instance is
    // copied field by field through mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent lets edits made in this builder notify an enclosing builder that contains this
    // message.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.vallalor.datacat.graphletprovider.v2.Edge}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:com.vallalor.datacat.graphletprovider.v2.Edge)
      EdgeOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_Edge_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_Edge_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Edge.class, Builder.class);
    }

    // Construct using com.vallalor.datacat.graphletprovider.v2.Edge.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (Edge
              .alwaysUseFieldBuilders) {
      }
    }
    @java.lang.Override
    public Builder clear() {
      // Drops any nested key builder as well as the value, so has-checks return false after
      // clearing.
      super.clear();
      if (fromKeyBuilder_ == null) {
        fromKey_ = null;
      } else {
        fromKey_ = null;
        fromKeyBuilder_ = null;
      }
      if (toKeyBuilder_ == null) {
        toKey_ = null;
      } else {
        toKey_ = null;
        toKeyBuilder_ = null;
      }
      edgeLabel_ = "";

      return this;
    }

    @java.lang.Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_Edge_descriptor;
    }

    @java.lang.Override
    public Edge getDefaultInstanceForType() {
      return Edge.getDefaultInstance();
    }

    @java.lang.Override
    public Edge build() {
      // The initialization check never fails here, because isInitialized always ends up true.
      Edge result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public Edge buildPartial() {
      // A key is taken from its nested builder when one exists, otherwise from the plain value.
      // The label is copied in whichever form it currently holds.
      Edge result = new Edge(this);
      if (fromKeyBuilder_ == null) {
        result.fromKey_ = fromKey_;
      } else {
        result.fromKey_ = fromKeyBuilder_.build();
      }
      if (toKeyBuilder_ == null) {
        result.toKey_ = toKey_;
      } else {
        result.toKey_ = toKeyBuilder_.build();
      }
      result.edgeLabel_ = edgeLabel_;
      // Tells the base builder that a message was built, which governs when later edits notify a
      // parent builder.
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      return (Builder) super.clone();
    }
    @java.lang.Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return (Builder) super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return (Builder) super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return (Builder) super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(Message other) {
      // An Edge takes the typed merge below; any other Message falls back to the reflective merge
      // in the base class.
      if (other instanceof Edge) {
        return mergeFrom((Edge)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(Edge other) {
      // An identity check: merging the default instance changes nothing.
      if (other == Edge.getDefaultInstance()) {
        return this;
      }
      // Keys are merged recursively into any existing value instead of replacing it. The label is
      // replaced only when the other label is non-empty, so a merge cannot clear it. For example,
      // a builder label "a" merged with an empty label stays "a".
      if (other.hasFromKey()) {
        mergeFromKey(other.getFromKey());
      }
      if (other.hasToKey()) {
        mergeToKey(other.getToKey());
      }
      if (!other.getEdgeLabel()
          .isEmpty()) {
        // Copies the raw stored form, String or ByteString, without converting it.
        edgeLabel_ = other.edgeLabel_;
        onChanged();
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Edge parsedMessage = null;
      try {
        // If parsing fails, the finally block still merges the partial message before the
        // exception goes on. The builder therefore keeps every field read before the error.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (Edge) e.getUnfinishedMessage();
        // If the failure wrapped an IOException, that original exception is rethrown.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Only one of the pair holds the value at a time. Once fromKeyBuilder_ exists, fromKey_ is
     * nulled and the nested builder becomes the source of truth.
     */
    private ContentNodeKey fromKey_;
    private SingleFieldBuilderV3<
        ContentNodeKey, ContentNodeKey.Builder, ContentNodeKeyOrBuilder> fromKeyBuilder_;
    /**
     * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey from_key = 1;</code>
     */
    public boolean hasFromKey() {
      // Returns true as soon as a nested builder exists, even if nothing was set through it.
      // Calling getFromKeyBuilder therefore marks the field present.
      return fromKeyBuilder_ != null || fromKey_ != null;
    }
    /**
     * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey from_key = 1;</code>
     */
    public ContentNodeKey getFromKey() {
      if (fromKeyBuilder_ == null) {
        return fromKey_ == null ? ContentNodeKey.getDefaultInstance() : fromKey_;
      } else {
        return fromKeyBuilder_.getMessage();
      }
    }
    /**
     * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey from_key = 1;</code>
     */
    public Builder setFromKey(ContentNodeKey value) {
      // On the plain-value path a null value is rejected here; on the nested-builder path the
      // value goes to setMessage.
      if (fromKeyBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        fromKey_ = value;
        onChanged();
      } else {
        fromKeyBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey from_key = 1;</code>
     */
    public Builder setFromKey(
        ContentNodeKey.Builder builderForValue) {
      if (fromKeyBuilder_ == null) {
        // Builds a snapshot, so later edits to builderForValue do not reach this field.
        fromKey_ = builderForValue.build();
        onChanged();
      } else {
        fromKeyBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey from_key = 1;</code>
     */
    public Builder mergeFromKey(ContentNodeKey value) {
      // With an existing key, the new value is merged field by field into a copy. Without one, the
      // value is stored as it is.
      if (fromKeyBuilder_ == null) {
        if (fromKey_ != null) {
          fromKey_ =
            ContentNodeKey.newBuilder(fromKey_).mergeFrom(value).buildPartial();
        } else {
          fromKey_ = value;
        }
        onChanged();
      } else {
        fromKeyBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey from_key = 1;</code>
     */
    public Builder clearFromKey() {
      // Discarding the nested builder as well is what makes hasFromKey report false afterwards.
      if (fromKeyBuilder_ == null) {
        fromKey_ = null;
        onChanged();
      } else {
        fromKey_ = null;
        fromKeyBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey from_key = 1;</code>
     */
    public ContentNodeKey.Builder getFromKeyBuilder() {

      // Returns a live builder whose later edits appear in the next build. Requesting it marks the
      // field as present.
      onChanged();
      return getFromKeyFieldBuilder().getBuilder();
    }
    /**
     * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey from_key = 1;</code>
     */
    public ContentNodeKeyOrBuilder getFromKeyOrBuilder() {
      if (fromKeyBuilder_ != null) {
        return fromKeyBuilder_.getMessageOrBuilder();
      } else {
        return fromKey_ == null ?
            ContentNodeKey.getDefaultInstance() : fromKey_;
      }
    }
    /**
     * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey from_key = 1;</code>
     */
    private SingleFieldBuilderV3<
        ContentNodeKey, ContentNodeKey.Builder, ContentNodeKeyOrBuilder>
        getFromKeyFieldBuilder() {
      // Created lazily and seeded from the current value, or the default instance when unset,
      // along with the parent and clean state. fromKey_ is then nulled so the value lives only in
      // the nested builder.
      if (fromKeyBuilder_ == null) {
        fromKeyBuilder_ = new SingleFieldBuilderV3<
            ContentNodeKey, ContentNodeKey.Builder, ContentNodeKeyOrBuilder>(
                getFromKey(),
                getParentForChildren(),
                isClean());
        fromKey_ = null;
      }
      return fromKeyBuilder_;
    }

    /**
     * to_key keeps the same plain-value / nested-builder split and the same rules as from_key
     * above.
     */
    private ContentNodeKey toKey_;
    private SingleFieldBuilderV3<
        ContentNodeKey, ContentNodeKey.Builder, ContentNodeKeyOrBuilder> toKeyBuilder_;
    /**
     * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey to_key = 2;</code>
     */
    public boolean hasToKey() {
      return toKeyBuilder_ != null || toKey_ != null;
    }
    /**
     * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey to_key = 2;</code>
     */
    public ContentNodeKey getToKey() {
      if (toKeyBuilder_ == null) {
        return toKey_ == null ? ContentNodeKey.getDefaultInstance() : toKey_;
      } else {
        return toKeyBuilder_.getMessage();
      }
    }
    /**
     * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey to_key = 2;</code>
     */
    public Builder setToKey(ContentNodeKey value) {
      if (toKeyBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        toKey_ = value;
        onChanged();
      } else {
        toKeyBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey to_key = 2;</code>
     */
    public Builder setToKey(
        ContentNodeKey.Builder builderForValue) {
      if (toKeyBuilder_ == null) {
        toKey_ = builderForValue.build();
        onChanged();
      } else {
        toKeyBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey to_key = 2;</code>
     */
    public Builder mergeToKey(ContentNodeKey value) {
      if (toKeyBuilder_ == null) {
        if (toKey_ != null) {
          toKey_ =
            ContentNodeKey.newBuilder(toKey_).mergeFrom(value).buildPartial();
        } else {
          toKey_ = value;
        }
        onChanged();
      } else {
        toKeyBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey to_key = 2;</code>
     */
    public Builder clearToKey() {
      if (toKeyBuilder_ == null) {
        toKey_ = null;
        onChanged();
      } else {
        toKey_ = null;
        toKeyBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey to_key = 2;</code>
     */
    public ContentNodeKey.Builder getToKeyBuilder() {

      onChanged();
      return getToKeyFieldBuilder().getBuilder();
    }
    /**
     * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey to_key = 2;</code>
     */
    public ContentNodeKeyOrBuilder getToKeyOrBuilder() {
      if (toKeyBuilder_ != null) {
        return toKeyBuilder_.getMessageOrBuilder();
      } else {
        return toKey_ == null ?
            ContentNodeKey.getDefaultInstance() : toKey_;
      }
    }
    /**
     * <code>.com.vallalor.datacat.graphletprovider.v2.ContentNodeKey to_key = 2;</code>
     */
    private SingleFieldBuilderV3<
        ContentNodeKey, ContentNodeKey.Builder, ContentNodeKeyOrBuilder>
        getToKeyFieldBuilder() {
      if (toKeyBuilder_ == null) {
        toKeyBuilder_ = new SingleFieldBuilderV3<
            ContentNodeKey, ContentNodeKey.Builder, ContentNodeKeyOrBuilder>(
                getToKey(),
                getParentForChildren(),
                isClean());
        toKey_ = null;
      }
      return toKeyBuilder_;
    }

    /**
     * Holds a String or a ByteString, as in the message, and starts empty so an untouched builder
     * builds an empty label.
     */
    private Object edgeLabel_ = "";
    /**
     * <code>string edge_label = 3;</code>
     * @return The edgeLabel.
     */
    public String getEdgeLabel() {
      Object ref = edgeLabel_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        edgeLabel_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string edge_label = 3;</code>
     * @return The bytes for edgeLabel.
     */
    public ByteString
        getEdgeLabelBytes() {
      Object ref = edgeLabel_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        edgeLabel_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string edge_label = 3;</code>
     * @param value The edgeLabel to set.
     * @return This builder for chaining.
     */
    public Builder setEdgeLabel(
        String value) {
      // Null is rejected. An empty string is allowed and leaves field 3 out of the serialized
      // output.
      if (value == null) {
    throw new NullPointerException();
  }
  
      edgeLabel_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string edge_label = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearEdgeLabel() {
      
      // The default instance's label is "", so this resets the label to the unset value.
      edgeLabel_ = getDefaultInstance().getEdgeLabel();
      onChanged();
      return this;
    }
    /**
     * <code>string edge_label = 3;</code>
     * @param value The bytes for edgeLabel to set.
     * @return This builder for chaining.
     */
    public Builder setEdgeLabelBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
      // Rejects bytes that are not valid UTF-8, so field 3 always passes readStringRequireUtf8
      // when it is read back.
      checkByteStringIsUtf8(value);
      
      edgeLabel_ = value;
      onChanged();
      return this;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:com.vallalor.datacat.graphletprovider.v2.Edge)
  }

  // @@protoc_insertion_point(class_scope:com.vallalor.datacat.graphletprovider.v2.Edge)
  private static final Edge DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor: both keys unset and an empty label. newBuilder and the
    // typed merge compare against this instance by identity.
    DEFAULT_INSTANCE = new Edge();
  }

  public static Edge getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse entry point leads here. parsePartialFrom runs the stream constructor, and
   * AbstractParser's parseFrom variants add the initialization check on top.
   */
  private static final Parser<Edge>
      PARSER = new AbstractParser<Edge>() {
    @java.lang.Override
    public Edge parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Edge(input, extensionRegistry);
    }
  };

  public static Parser<Edge> parser() {
    return PARSER;
  }

  @java.lang.Override
  public Parser<Edge> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public Edge getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
