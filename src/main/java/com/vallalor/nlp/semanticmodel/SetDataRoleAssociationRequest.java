/*
 * Holds one immutable request with three text fields and one flag, and converts it to and from the
 * protocol buffer wire format. Callers fill a Builder, whose buildPartial copies its field values
 * into a new message, or they parse bytes through PARSER, which runs the stream constructor that
 * reads tagged fields until the input ends. Each text field is stored as either a String or a
 * UTF-8 ByteString; the getters convert on demand and cache the converted form in the same field.
 * writeTo and getSerializedSize emit only non-default fields in field-number order, then any
 * unknown fields kept from parsing, and the size and hash code are memoized after the first
 * computation.
 */
package com.vallalor.nlp.semanticmodel;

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

/**
 * Protobuf type {@code tableau.nlp.semanticmodel.SetDataRoleAssociationRequest}
 */
public  final class SetDataRoleAssociationRequest extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.nlp.semanticmodel.SetDataRoleAssociationRequest)
    SetDataRoleAssociationRequestOrBuilder {
private static final long serialVersionUID = 0L;
  // Use SetDataRoleAssociationRequest.newBuilder() to construct.
  private SetDataRoleAssociationRequest(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Starts every text field at the empty string, so getters never see null; the flag keeps Java's
   * default of false, which is also its wire default.
   */
  private SetDataRoleAssociationRequest() {
    fieldConceptKey_ = "";
    publishedDatasourceId_ = "";
    fieldGraphId_ = "";
  }

  /**
   * Gives the base runtime a fresh empty instance; the parameter type only keeps this override
   * apart from the public constructors.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new SetDataRoleAssociationRequest();
  }

  /**
   * Returns the fields read by the stream constructor whose tags matched none of the four known
   * cases; writeTo writes them back unchanged.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads fields one tag at a time until readTag returns 0 at end of input. A field that appears
   * twice keeps its last value, because each case simply overwrites the member.
   */
  private SetDataRoleAssociationRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Rejects a null registry before any input is consumed; unknown-field parsing needs the
    // registry.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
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
          // parseUnknownField stores the field in unknownFields and returns false only when it
          // meets an end-group tag, which also ends this message.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // A tag is the field number shifted left three bits plus the wire type, so 10 is field 1
          // with length-delimited type 2; 18 and 26 follow the same rule for fields 2 and 3.
          case 10: {
            // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are not
            // valid UTF-8, so a stored string is always decodable.
            String s = input.readStringRequireUtf8();

            fieldConceptKey_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            publishedDatasourceId_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            fieldGraphId_ = s;
            break;
          }
          // 32 is field 4 (4 << 3) with wire type 0, a varint read as a boolean.
          case 32: {

            cleanUserDefinedMetadata_ = input.readBool();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception so a caller such as Builder.mergeFrom
      // can still merge what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped so callers see only InvalidProtocolBufferException, again
      // carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so the partial message handed out by the catch blocks also
      // has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return SemanticModelOuterClass.internal_static_tableau_nlp_semanticmodel_SetDataRoleAssociationRequest_descriptor;
  }

  /**
   * The accessor table backs reflective access such as Builder.setField;
   * ensureFieldAccessorsInitialized binds it to this class and its Builder before it is returned.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return SemanticModelOuterClass.internal_static_tableau_nlp_semanticmodel_SetDataRoleAssociationRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            SetDataRoleAssociationRequest.class, SetDataRoleAssociationRequest.Builder.class);
  }

  public static final int FIELD_CONCEPT_KEY_FIELD_NUMBER = 1;
  /**
   * Holds a String or a ByteString for field 1; volatile so a converted form written by one
   * thread's getter is seen by others, and either form decodes to the same text.
   */
  private volatile Object fieldConceptKey_;
  /**
   * <code>string field_concept_key = 1;</code>
   * @return The fieldConceptKey.
   */
  @Override
  public String getFieldConceptKey() {
    // On a ByteString, decodes it as UTF-8 and stores the String back, so later calls skip the
    // decoding.
    Object ref = fieldConceptKey_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      fieldConceptKey_ = s;
      return s;
    }
  }
  /**
   * <code>string field_concept_key = 1;</code>
   * @return The bytes for fieldConceptKey.
   */
  @Override
  public ByteString
      getFieldConceptKeyBytes() {
    // The reverse of the getter: encodes a String to UTF-8 once and caches the bytes; writeTo and
    // getSerializedSize call this, so after serializing the field holds bytes.
    Object ref = fieldConceptKey_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      fieldConceptKey_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int PUBLISHED_DATASOURCE_ID_FIELD_NUMBER = 2;
  /**
   * Same String-or-ByteString caching as field 1, for field 2.
   */
  private volatile Object publishedDatasourceId_;
  /**
   * <code>string published_datasource_id = 2;</code>
   * @return The publishedDatasourceId.
   */
  @Override
  public String getPublishedDatasourceId() {
    Object ref = publishedDatasourceId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      publishedDatasourceId_ = s;
      return s;
    }
  }
  /**
   * <code>string published_datasource_id = 2;</code>
   * @return The bytes for publishedDatasourceId.
   */
  @Override
  public ByteString
      getPublishedDatasourceIdBytes() {
    Object ref = publishedDatasourceId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      publishedDatasourceId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int FIELD_GRAPH_ID_FIELD_NUMBER = 3;
  /**
   * Same String-or-ByteString caching as field 1, for field 3.
   */
  private volatile Object fieldGraphId_;
  /**
   * <code>string field_graph_id = 3;</code>
   * @return The fieldGraphId.
   */
  @Override
  public String getFieldGraphId() {
    Object ref = fieldGraphId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      fieldGraphId_ = s;
      return s;
    }
  }
  /**
   * <code>string field_graph_id = 3;</code>
   * @return The bytes for fieldGraphId.
   */
  @Override
  public ByteString
      getFieldGraphIdBytes() {
    Object ref = fieldGraphId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      fieldGraphId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CLEAN_USER_DEFINED_METADATA_FIELD_NUMBER = 4;
  /**
   * Plain boolean; false both means unset and is never written to the wire.
   */
  private boolean cleanUserDefinedMetadata_;
  /**
   * <code>bool clean_user_defined_metadata = 4;</code>
   * @return The cleanUserDefinedMetadata.
   */
  @Override
  public boolean getCleanUserDefinedMetadata() {
    return cleanUserDefinedMetadata_;
  }

  /**
   * Caches the result of isInitialized: -1 means not yet checked, 1 true, 0 false.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is required, so the check always succeeds and is recorded as 1.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // An empty string is the default and is skipped, so an empty field and an unset field produce
    // identical bytes.
    if (!getFieldConceptKeyBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, fieldConceptKey_);
    }
    if (!getPublishedDatasourceIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, publishedDatasourceId_);
    }
    if (!getFieldGraphIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, fieldGraphId_);
    }
    // Only true is written; false is the default and is left out.
    if (cleanUserDefinedMetadata_ != false) {
      output.writeBool(4, cleanUserDefinedMetadata_);
    }
    // Unknown fields come last, after the known ones in ascending field-number order.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize holds -1 until computed; the message never changes after it is built, so the
    // cached size stays valid.
    int size = memoizedSize;
    if (size != -1) return size;

    // Each field costs tag plus length plus payload, for example field_concept_key "ab" adds 1 + 1
    // + 2 = 4 bytes and a true flag adds 1 + 1 = 2, giving 6 with nothing else set.
    size = 0;
    if (!getFieldConceptKeyBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, fieldConceptKey_);
    }
    if (!getPublishedDatasourceIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, publishedDatasourceId_);
    }
    if (!getFieldGraphIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, fieldGraphId_);
    }
    if (cleanUserDefinedMetadata_ != false) {
      size += CodedOutputStream
        .computeBoolSize(4, cleanUserDefinedMetadata_);
    }
    // Unknown fields are counted as well because writeTo emits them.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Same reference is equal without comparing any fields.
    if (obj == this) {
     return true;
    }
    // Any other type goes to the base comparison instead of returning false directly.
    if (!(obj instanceof SetDataRoleAssociationRequest)) {
      return super.equals(obj);
    }
    SetDataRoleAssociationRequest other = (SetDataRoleAssociationRequest) obj;

    // Compares decoded strings, so one side holding a String and the other a ByteString still
    // matches on the same text.
    if (!getFieldConceptKey()
        .equals(other.getFieldConceptKey())) return false;
    if (!getPublishedDatasourceId()
        .equals(other.getPublishedDatasourceId())) return false;
    if (!getFieldGraphId()
        .equals(other.getFieldGraphId())) return false;
    if (getCleanUserDefinedMetadata()
        != other.getCleanUserDefinedMetadata()) return false;
    // Messages that differ only in retained unknown fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks the hash as not yet computed; a hash that really comes out as 0 is simply recomputed
    // on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, then each field number and its value, then the unknown fields, so the
    // same values under different field numbers hash differently.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + FIELD_CONCEPT_KEY_FIELD_NUMBER;
    hash = (53 * hash) + getFieldConceptKey().hashCode();
    hash = (37 * hash) + PUBLISHED_DATASOURCE_ID_FIELD_NUMBER;
    hash = (53 * hash) + getPublishedDatasourceId().hashCode();
    hash = (37 * hash) + FIELD_GRAPH_ID_FIELD_NUMBER;
    hash = (53 * hash) + getFieldGraphId().hashCode();
    hash = (37 * hash) + CLEAN_USER_DEFINED_METADATA_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getCleanUserDefinedMetadata());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload runs PARSER, which builds a message through the stream constructor
   * and rejects an uninitialized result.
   */
  public static SetDataRoleAssociationRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SetDataRoleAssociationRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SetDataRoleAssociationRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SetDataRoleAssociationRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SetDataRoleAssociationRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SetDataRoleAssociationRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream overloads let a plain IOException from the stream propagate instead of wrapping it
   * as a protocol buffer error.
   */
  public static SetDataRoleAssociationRequest parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SetDataRoleAssociationRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and parses only that many bytes, so several messages can be
   * read one after another from one stream.
   */
  public static SetDataRoleAssociationRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static SetDataRoleAssociationRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static SetDataRoleAssociationRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SetDataRoleAssociationRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from the default instance, whose toBuilder returns an empty Builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype through mergeFrom, which takes only its non-empty strings and a true
   * flag.
   */
  public static Builder newBuilder(SetDataRoleAssociationRequest prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it gets a fresh Builder without a merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Used when this message is edited as part of a parent builder, so changes here are reported
    // to that parent.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.nlp.semanticmodel.SetDataRoleAssociationRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.nlp.semanticmodel.SetDataRoleAssociationRequest)
      SetDataRoleAssociationRequestOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return SemanticModelOuterClass.internal_static_tableau_nlp_semanticmodel_SetDataRoleAssociationRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return SemanticModelOuterClass.internal_static_tableau_nlp_semanticmodel_SetDataRoleAssociationRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SetDataRoleAssociationRequest.class, SetDataRoleAssociationRequest.Builder.class);
    }

    /**
     * Builder created by newBuilder or toBuilder, with no parent to notify.
     */
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (SetDataRoleAssociationRequest.alwaysUseFieldBuilders) {
      }
    }
    /**
     * Restores every field to its default; super.clear also resets the unknown fields held by the
     * base builder.
     */
    @Override
    public Builder clear() {
      super.clear();
      fieldConceptKey_ = "";

      publishedDatasourceId_ = "";

      fieldGraphId_ = "";

      cleanUserDefinedMetadata_ = false;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return SemanticModelOuterClass.internal_static_tableau_nlp_semanticmodel_SetDataRoleAssociationRequest_descriptor;
    }

    @Override
    public SetDataRoleAssociationRequest getDefaultInstanceForType() {
      return SetDataRoleAssociationRequest.getDefaultInstance();
    }

    /**
     * Fails only when isInitialized is false, which cannot happen here since no field is required.
     */
    @Override
    public SetDataRoleAssociationRequest build() {
      SetDataRoleAssociationRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public SetDataRoleAssociationRequest buildPartial() {
      // Copies field references as they are, String or ByteString, into a new message built from
      // this builder's state.
      SetDataRoleAssociationRequest result = new SetDataRoleAssociationRequest(this);
      result.fieldConceptKey_ = fieldConceptKey_;
      result.publishedDatasourceId_ = publishedDatasourceId_;
      result.fieldGraphId_ = fieldGraphId_;
      result.cleanUserDefinedMetadata_ = cleanUserDefinedMetadata_;
      // Tells the base builder a message was built from its current state.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    /**
     * These overrides delegate to the descriptor-based base methods and only narrow the return
     * type to Builder for chaining.
     */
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
    /**
     * Uses the typed merge for this message type and falls back to the generic descriptor-based
     * merge for other messages.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof SetDataRoleAssociationRequest) {
        return mergeFrom((SetDataRoleAssociationRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(SetDataRoleAssociationRequest other) {
      // Merging the default instance changes nothing, so it returns at once.
      if (other == SetDataRoleAssociationRequest.getDefaultInstance()) return this;
      // Only non-empty strings overwrite: if this builder holds "a" and other holds "", the result
      // keeps "a"; merging can never clear a field.
      if (!other.getFieldConceptKey().isEmpty()) {
        fieldConceptKey_ = other.fieldConceptKey_;
        onChanged();
      }
      if (!other.getPublishedDatasourceId().isEmpty()) {
        publishedDatasourceId_ = other.publishedDatasourceId_;
        onChanged();
      }
      if (!other.getFieldGraphId().isEmpty()) {
        fieldGraphId_ = other.fieldGraphId_;
        onChanged();
      }
      // Only a true flag is copied, so merging cannot reset a flag that is already true back to
      // false.
      if (other.getCleanUserDefinedMetadata() != false) {
        setCleanUserDefinedMetadata(other.getCleanUserDefinedMetadata());
      }
      // Unknown fields from other are merged into this builder's own, not replacing them.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * No field is required, so any state of the builder can be built.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a whole message from the stream and merges it into this builder's current values.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      SetDataRoleAssociationRequest parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, keeps whatever was read before the failure so the finally block can
        // merge it.
        parsedMessage = (SetDataRoleAssociationRequest) e.getUnfinishedMessage();
        // Rethrows the original I/O error when one caused the parse failure, otherwise the
        // protocol buffer error itself.
        throw e.unwrapIOException();
      } finally {
        // Merges the partial message even on failure, so the builder keeps fields read before the
        // error.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Holds a String or a ByteString for field 1 and converts lazily like the message fields do.
     */
    private Object fieldConceptKey_ = "";
    /**
     * <code>string field_concept_key = 1;</code>
     * @return The fieldConceptKey.
     */
    public String getFieldConceptKey() {
      // Decodes a cached ByteString once and stores the String back for later calls.
      Object ref = fieldConceptKey_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        fieldConceptKey_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string field_concept_key = 1;</code>
     * @return The bytes for fieldConceptKey.
     */
    public ByteString
        getFieldConceptKeyBytes() {
      Object ref = fieldConceptKey_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        fieldConceptKey_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string field_concept_key = 1;</code>
     * @param value The fieldConceptKey to set.
     * @return This builder for chaining.
     */
    public Builder setFieldConceptKey(
        String value) {
      // Null is rejected; use clearFieldConceptKey to return the field to its default.
      if (value == null) {
    throw new NullPointerException();
  }
  
      fieldConceptKey_ = value;
      // onChanged marks the builder as modified so a parent builder, if any, learns of the edit.
      onChanged();
      return this;
    }
    /**
     * <code>string field_concept_key = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearFieldConceptKey() {
      
      // Resets to the default instance's value, which is the empty string set in its constructor.
      fieldConceptKey_ = getDefaultInstance().getFieldConceptKey();
      onChanged();
      return this;
    }
    /**
     * <code>string field_concept_key = 1;</code>
     * @param value The bytes for fieldConceptKey to set.
     * @return This builder for chaining.
     */
    public Builder setFieldConceptKeyBytes(
        ByteString value) {
      // Stores raw bytes without decoding them, after the null check.
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8, the same rule the stream constructor enforces when
  // parsing.
  checkByteStringIsUtf8(value);
      
      fieldConceptKey_ = value;
      onChanged();
      return this;
    }

    /**
     * Same storage and conversion rules as field 1, for field 2.
     */
    private Object publishedDatasourceId_ = "";
    /**
     * <code>string published_datasource_id = 2;</code>
     * @return The publishedDatasourceId.
     */
    public String getPublishedDatasourceId() {
      Object ref = publishedDatasourceId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        publishedDatasourceId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string published_datasource_id = 2;</code>
     * @return The bytes for publishedDatasourceId.
     */
    public ByteString
        getPublishedDatasourceIdBytes() {
      Object ref = publishedDatasourceId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        publishedDatasourceId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string published_datasource_id = 2;</code>
     * @param value The publishedDatasourceId to set.
     * @return This builder for chaining.
     */
    public Builder setPublishedDatasourceId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      publishedDatasourceId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string published_datasource_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearPublishedDatasourceId() {
      
      publishedDatasourceId_ = getDefaultInstance().getPublishedDatasourceId();
      onChanged();
      return this;
    }
    /**
     * <code>string published_datasource_id = 2;</code>
     * @param value The bytes for publishedDatasourceId to set.
     * @return This builder for chaining.
     */
    public Builder setPublishedDatasourceIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      publishedDatasourceId_ = value;
      onChanged();
      return this;
    }

    /**
     * Same storage and conversion rules as field 1, for field 3.
     */
    private Object fieldGraphId_ = "";
    /**
     * <code>string field_graph_id = 3;</code>
     * @return The fieldGraphId.
     */
    public String getFieldGraphId() {
      Object ref = fieldGraphId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        fieldGraphId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string field_graph_id = 3;</code>
     * @return The bytes for fieldGraphId.
     */
    public ByteString
        getFieldGraphIdBytes() {
      Object ref = fieldGraphId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        fieldGraphId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string field_graph_id = 3;</code>
     * @param value The fieldGraphId to set.
     * @return This builder for chaining.
     */
    public Builder setFieldGraphId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      fieldGraphId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string field_graph_id = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearFieldGraphId() {
      
      fieldGraphId_ = getDefaultInstance().getFieldGraphId();
      onChanged();
      return this;
    }
    /**
     * <code>string field_graph_id = 3;</code>
     * @param value The bytes for fieldGraphId to set.
     * @return This builder for chaining.
     */
    public Builder setFieldGraphIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      fieldGraphId_ = value;
      onChanged();
      return this;
    }

    /**
     * Starts false, matching the message default and the wire default.
     */
    private boolean cleanUserDefinedMetadata_ ;
    /**
     * <code>bool clean_user_defined_metadata = 4;</code>
     * @return The cleanUserDefinedMetadata.
     */
    @Override
    public boolean getCleanUserDefinedMetadata() {
      return cleanUserDefinedMetadata_;
    }
    /**
     * <code>bool clean_user_defined_metadata = 4;</code>
     * @param value The cleanUserDefinedMetadata to set.
     * @return This builder for chaining.
     */
    public Builder setCleanUserDefinedMetadata(boolean value) {
      
      // Setting false is allowed and equals clearing, since false is never serialized.
      cleanUserDefinedMetadata_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool clean_user_defined_metadata = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearCleanUserDefinedMetadata() {
      
      // Resets to false and records the change like the setters do.
      cleanUserDefinedMetadata_ = false;
      onChanged();
      return this;
    }
    /**
     * Overridden only to return Builder for chaining; the base builder keeps the set.
     */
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


    // @@protoc_insertion_point(builder_scope:tableau.nlp.semanticmodel.SetDataRoleAssociationRequest)
  }

  // @@protoc_insertion_point(class_scope:tableau.nlp.semanticmodel.SetDataRoleAssociationRequest)
  private static final SetDataRoleAssociationRequest DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor: all three strings empty and the flag false, shared by
    // newBuilder, getDefaultInstance and clear methods.
    DEFAULT_INSTANCE = new SetDataRoleAssociationRequest();
  }

  public static SetDataRoleAssociationRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single shared parser; every parseFrom overload and Builder.mergeFrom go through it.
   */
  private static final Parser<SetDataRoleAssociationRequest>
      PARSER = new AbstractParser<SetDataRoleAssociationRequest>() {
    @Override
    public SetDataRoleAssociationRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // parsePartialFrom skips the initialization check; parseFrom performs that check after this
      // returns.
      return new SetDataRoleAssociationRequest(input, extensionRegistry);
    }
  };

  /**
   * Exposes the shared parser so callers can parse without naming the concrete class.
   */
  public static Parser<SetDataRoleAssociationRequest> parser() {
    return PARSER;
  }

  /**
   * Returns the same parser that parser() exposes, for callers holding only a message instance.
   */
  @Override
  public Parser<SetDataRoleAssociationRequest> getParserForType() {
    return PARSER;
  }

  /**
   * Returns the shared empty instance, the same one getDefaultInstance gives.
   */
  @Override
  public SetDataRoleAssociationRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
