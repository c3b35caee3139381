/*
 * Holds one immutable protocol-buffers message made of four UTF-8 string fields, an unsigned
 * 64-bit site id, and any unrecognised fields read from the wire. Instances come from two places:
 * the stream constructor, which PARSER runs for every parseFrom overload, or the nested Builder,
 * whose buildPartial copies its field values into a new message. Each string field is stored as
 * either a String or a ByteString, and its two getters convert on demand and write the converted
 * form back into the field. Serialization writes only fields that differ from their defaults, in
 * field-number order, then the unknown fields. Size and hash are computed once and then memoized.
 */
package com.vallalor.flowdocument.v1;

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
 * Protobuf type {@code tableau.flowdocument.v1.CombineDraftFilesRequest}
 */
public  final class CombineDraftFilesRequest extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.flowdocument.v1.CombineDraftFilesRequest)
    CombineDraftFilesRequestOrBuilder {
private static final long serialVersionUID = 0L;
  // Use CombineDraftFilesRequest.newBuilder() to construct.
  private CombineDraftFilesRequest(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private CombineDraftFilesRequest() {
    // Empty strings are the defaults, so getters on a fresh message return "" rather than null;
    // siteId_ relies on Java's default of 0L. DEFAULT_INSTANCE is built through this constructor.
    documentDataId_ = "";
    packagedFilesDataId_ = "";
    draftDocumentSosType_ = "";
    draftPackagedFilesSosType_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Returns a new message with every field at its default, for the base class to use when it
    // needs an empty instance.
    return new CombineDraftFilesRequest();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private CombineDraftFilesRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-arg constructor first, so any field absent from the input keeps its default ""
    // or 0.
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Tags this class does not recognise are collected here and attached to the message in the
    // finally block.
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is (field number << 3) | wire type, and readTag returns 0 once the input is
        // exhausted, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. Likewise 18, 26
          // and 34 are fields 2, 3 and 4.
          case 10: {
            // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are not
            // valid UTF-8, so a parsed string field always holds a String.
            String s = input.readStringRequireUtf8();

            // If the same field appears more than once in the input, the later value overwrites
            // the earlier one.
            documentDataId_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            packagedFilesDataId_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            draftDocumentSosType_ = s;
            break;
          }
          case 34: {
            String s = input.readStringRequireUtf8();

            draftPackagedFilesSosType_ = s;
            break;
          }
          // 40 is field 5 with wire type 0 (varint): (5 << 3) | 0 = 40.
          case 40: {

            // The unsigned value lands in a signed long, so values above Long.MAX_VALUE read back
            // as negative numbers with the same bit pattern.
            siteId_ = input.readUInt64();
            break;
          }
          default: {
            // Any other tag is passed to parseUnknownField, which keeps the field in unknownFields
            // so it survives re-serialization. A false result ends the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception, so Builder.mergeFrom can still merge
      // the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are wrapped, so this constructor throws only
      // InvalidProtocolBufferException, carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // The finally block runs on failure too, so even a partial message carries the unknown
      // fields collected so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return FlowDocumentServiceOuterClass.internal_static_tableau_flowdocument_v1_CombineDraftFilesRequest_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective field accessors to this class and its Builder on first use.
    // Descriptor-based getField and setField depend on this table.
    return FlowDocumentServiceOuterClass.internal_static_tableau_flowdocument_v1_CombineDraftFilesRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            CombineDraftFilesRequest.class, CombineDraftFilesRequest.Builder.class);
  }

  public static final int DOCUMENT_DATA_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; the getters below swap between the two. The field is
   * volatile so a cached conversion written by one thread is visible to others.
   */
  private volatile Object documentDataId_;
  /**
   * <code>string document_data_id = 1;</code>
   */
  public String getDocumentDataId() {
    // Decodes a ByteString once and stores the String back, so repeated calls skip the UTF-8
    // decoding until the bytes getter swaps the field again.
    Object ref = documentDataId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      documentDataId_ = s;
      return s;
    }
  }
  /**
   * <code>string document_data_id = 1;</code>
   */
  public ByteString
      getDocumentDataIdBytes() {
    Object ref = documentDataId_;
    if (ref instanceof String) {
      // Encodes and caches the ByteString. writeTo and getSerializedSize call this getter, so
      // after serialization the field holds bytes, and the next string getter call decodes again.
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      documentDataId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int PACKAGED_FILES_DATA_ID_FIELD_NUMBER = 2;
  /**
   * Same String/ByteString caching scheme as documentDataId_.
   */
  private volatile Object packagedFilesDataId_;
  /**
   * <code>string packaged_files_data_id = 2;</code>
   */
  public String getPackagedFilesDataId() {
    Object ref = packagedFilesDataId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      packagedFilesDataId_ = s;
      return s;
    }
  }
  /**
   * <code>string packaged_files_data_id = 2;</code>
   */
  public ByteString
      getPackagedFilesDataIdBytes() {
    Object ref = packagedFilesDataId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      packagedFilesDataId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int DRAFT_DOCUMENT_SOS_TYPE_FIELD_NUMBER = 3;
  /**
   * Same String/ByteString caching scheme as documentDataId_.
   */
  private volatile Object draftDocumentSosType_;
  /**
   * <code>string draft_document_sos_type = 3;</code>
   */
  public String getDraftDocumentSosType() {
    Object ref = draftDocumentSosType_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      draftDocumentSosType_ = s;
      return s;
    }
  }
  /**
   * <code>string draft_document_sos_type = 3;</code>
   */
  public ByteString
      getDraftDocumentSosTypeBytes() {
    Object ref = draftDocumentSosType_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      draftDocumentSosType_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int DRAFT_PACKAGED_FILES_SOS_TYPE_FIELD_NUMBER = 4;
  /**
   * Same String/ByteString caching scheme as documentDataId_.
   */
  private volatile Object draftPackagedFilesSosType_;
  /**
   * <code>string draft_packaged_files_sos_type = 4;</code>
   */
  public String getDraftPackagedFilesSosType() {
    Object ref = draftPackagedFilesSosType_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      draftPackagedFilesSosType_ = s;
      return s;
    }
  }
  /**
   * <code>string draft_packaged_files_sos_type = 4;</code>
   */
  public ByteString
      getDraftPackagedFilesSosTypeBytes() {
    Object ref = draftPackagedFilesSosType_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      draftPackagedFilesSosType_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SITE_ID_FIELD_NUMBER = 5;
  /**
   * Unsigned on the wire but held in a signed long; equality and hashing work on the raw 64-bit
   * pattern.
   */
  private long siteId_;
  /**
   * <code>uint64 site_id = 5;</code>
   */
  public long getSiteId() {
    return siteId_;
  }

  /**
   * Tri-state cache: -1 means not yet checked, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field here is required, so the first check records 1 and later calls return at the cache
    // test.
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Empty strings are skipped, so a message with every field at its default serializes to no
    // bytes apart from unknown fields. The isEmpty test goes through the bytes getter, which
    // leaves the ByteString cached for writeString.
    if (!getDocumentDataIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, documentDataId_);
    }
    if (!getPackagedFilesDataIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, packagedFilesDataId_);
    }
    if (!getDraftDocumentSosTypeBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, draftDocumentSosType_);
    }
    if (!getDraftPackagedFilesSosTypeBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, draftPackagedFilesSosType_);
    }
    // A zero site id is treated as the default and is not written.
    if (siteId_ != 0L) {
      output.writeUInt64(5, siteId_);
    }
    // Unknown fields are written last, so re-serializing a parsed message keeps the fields this
    // class does not recognise.
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    // memoizedSize stays at -1 until first computed. The fields are only set in constructors and
    // buildPartial, and the getters' representation swaps do not change the encoded length, so the
    // cached total stays valid.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getDocumentDataIdBytes().isEmpty()) {
      // computeStringSize counts the tag, the length prefix and the UTF-8 bytes. For example,
      // "abc" in field 1 costs 1 + 1 + 3 = 5 bytes.
      size += GeneratedMessageV3.computeStringSize(1, documentDataId_);
    }
    if (!getPackagedFilesDataIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, packagedFilesDataId_);
    }
    if (!getDraftDocumentSosTypeBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, draftDocumentSosType_);
    }
    if (!getDraftPackagedFilesSosTypeBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, draftPackagedFilesSosType_);
    }
    if (siteId_ != 0L) {
      // Counts the tag plus the varint length. For example, site id 300 needs a 2-byte varint,
      // giving 1 + 2 = 3 bytes.
      size += CodedOutputStream
        .computeUInt64Size(5, siteId_);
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
    // Objects of any other type are compared by the base class's generic field comparison.
    if (!(obj instanceof CombineDraftFilesRequest)) {
      return super.equals(obj);
    }
    CombineDraftFilesRequest other = (CombineDraftFilesRequest) obj;

    // Compares the decoded strings, so a field held as a String equals the same text held as a
    // ByteString.
    if (!getDocumentDataId()
        .equals(other.getDocumentDataId())) return false;
    if (!getPackagedFilesDataId()
        .equals(other.getPackagedFilesDataId())) return false;
    if (!getDraftDocumentSosType()
        .equals(other.getDraftDocumentSosType())) return false;
    if (!getDraftPackagedFilesSosType()
        .equals(other.getDraftPackagedFilesSosType())) return false;
    if (getSiteId()
        != other.getSiteId()) return false;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unknown fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks "not computed". A hash that genuinely comes out as 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixes the descriptor, then each field number followed by its value, so the same text placed
    // in a different field gives a different hash.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + DOCUMENT_DATA_ID_FIELD_NUMBER;
    hash = (53 * hash) + getDocumentDataId().hashCode();
    hash = (37 * hash) + PACKAGED_FILES_DATA_ID_FIELD_NUMBER;
    hash = (53 * hash) + getPackagedFilesDataId().hashCode();
    hash = (37 * hash) + DRAFT_DOCUMENT_SOS_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + getDraftDocumentSosType().hashCode();
    hash = (37 * hash) + DRAFT_PACKAGED_FILES_SOS_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + getDraftPackagedFilesSosType().hashCode();
    hash = (37 * hash) + SITE_ID_FIELD_NUMBER;
    // hashLong folds the 64 bits into an int by XOR-ing the high half into the low half.
    hash = (53 * hash) + Internal.hashLong(
        getSiteId());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each byte-based overload hands the whole input to PARSER, which runs the stream constructor.
   */
  public static CombineDraftFilesRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CombineDraftFilesRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CombineDraftFilesRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CombineDraftFilesRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CombineDraftFilesRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CombineDraftFilesRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream variants report read failures as IOException rather than only
   * InvalidProtocolBufferException.
   */
  public static CombineDraftFilesRequest parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CombineDraftFilesRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first, then parses exactly that many bytes, so several messages
   * can be read one after another from one stream.
   */
  public static CombineDraftFilesRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static CombineDraftFilesRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static CombineDraftFilesRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CombineDraftFilesRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder() returns a fresh empty Builder without merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CombineDraftFilesRequest prototype) {
    // mergeFrom copies only the prototype's non-default fields; onto an empty builder that gives a
    // full copy.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Merging the default instance would copy nothing, so it gets a plain new Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder created with a parent reports its changes to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.flowdocument.v1.CombineDraftFilesRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.flowdocument.v1.CombineDraftFilesRequest)
      CombineDraftFilesRequestOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return FlowDocumentServiceOuterClass.internal_static_tableau_flowdocument_v1_CombineDraftFilesRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return FlowDocumentServiceOuterClass.internal_static_tableau_flowdocument_v1_CombineDraftFilesRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CombineDraftFilesRequest.class, CombineDraftFilesRequest.Builder.class);
    }

    // Construct using CombineDraftFilesRequest.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // super.clear() resets the builder's unknown fields; each field then returns to the same
      // default the message's private constructor uses.
      super.clear();
      documentDataId_ = "";

      packagedFilesDataId_ = "";

      draftDocumentSosType_ = "";

      draftPackagedFilesSosType_ = "";

      siteId_ = 0L;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return FlowDocumentServiceOuterClass.internal_static_tableau_flowdocument_v1_CombineDraftFilesRequest_descriptor;
    }

    @Override
    public CombineDraftFilesRequest getDefaultInstanceForType() {
      return CombineDraftFilesRequest.getDefaultInstance();
    }

    @Override
    public CombineDraftFilesRequest build() {
      // buildPartial produces the message, and this method adds only the initialization check on
      // the result.
      CombineDraftFilesRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public CombineDraftFilesRequest buildPartial() {
      // Passes the builder to the message constructor, then copies each field reference as is,
      // String or ByteString. The builder stays usable afterwards.
      CombineDraftFilesRequest result = new CombineDraftFilesRequest(this);
      result.documentDataId_ = documentDataId_;
      result.packagedFilesDataId_ = packagedFilesDataId_;
      result.draftDocumentSosType_ = draftDocumentSosType_;
      result.draftPackagedFilesSosType_ = draftPackagedFilesSosType_;
      result.siteId_ = siteId_;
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
      // A message of the same type takes the typed merge below; any other message is merged
      // reflectively, field by field, by the base class.
      if (other instanceof CombineDraftFilesRequest) {
        return mergeFrom((CombineDraftFilesRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(CombineDraftFilesRequest other) {
      // Merging the default instance changes nothing, so it returns early.
      if (other == CombineDraftFilesRequest.getDefaultInstance()) return this;
      // Empty strings and a zero site id in other never overwrite this builder. For example, a
      // builder with siteId 7 merged with a message whose siteId is 0 keeps 7, so a merge cannot
      // clear a field.
      if (!other.getDocumentDataId().isEmpty()) {
        // Copies the raw stored object, avoiding any String/ByteString conversion.
        documentDataId_ = other.documentDataId_;
        onChanged();
      }
      if (!other.getPackagedFilesDataId().isEmpty()) {
        packagedFilesDataId_ = other.packagedFilesDataId_;
        onChanged();
      }
      if (!other.getDraftDocumentSosType().isEmpty()) {
        draftDocumentSosType_ = other.draftDocumentSosType_;
        onChanged();
      }
      if (!other.getDraftPackagedFilesSosType().isEmpty()) {
        draftPackagedFilesSosType_ = other.draftPackagedFilesSosType_;
        onChanged();
      }
      if (other.getSiteId() != 0L) {
        setSiteId(other.getSiteId());
      }
      // Unknown fields from other are merged into this builder's own set.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // With no required fields, a builder is complete in any state.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      CombineDraftFilesRequest parsedMessage = null;
      try {
        // parsePartialFrom runs the stream constructor without the initialization check.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On failure, takes the partial message attached by the constructor, so the finally block
        // still merges the fields read before the error.
        parsedMessage = (CombineDraftFilesRequest) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the failure came from reading
        // the stream.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Starts as "" and, like the message field, holds either a String or a ByteString.
     */
    private Object documentDataId_ = "";
    /**
     * <code>string document_data_id = 1;</code>
     */
    public String getDocumentDataId() {
      // Same lazy decode as the message getter, with the type test written the other way round.
      Object ref = documentDataId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        documentDataId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string document_data_id = 1;</code>
     */
    public ByteString
        getDocumentDataIdBytes() {
      Object ref = documentDataId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        documentDataId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string document_data_id = 1;</code>
     */
    public Builder setDocumentDataId(
        String value) {
      // Null is rejected with NullPointerException; to reset the field, use clearDocumentDataId.
      if (value == null) {
    throw new NullPointerException();
  }

      documentDataId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string document_data_id = 1;</code>
     */
    public Builder clearDocumentDataId() {

      // Resets to the default instance's value, which is the empty string.
      documentDataId_ = getDefaultInstance().getDocumentDataId();
      onChanged();
      return this;
    }
    /**
     * <code>string document_data_id = 1;</code>
     */
    public Builder setDocumentDataIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before storing them, so the String getter can always
  // decode them.
  checkByteStringIsUtf8(value);

      documentDataId_ = value;
      onChanged();
      return this;
    }

    /**
     * Same String/ByteString storage and setter rules as documentDataId_.
     */
    private Object packagedFilesDataId_ = "";
    /**
     * <code>string packaged_files_data_id = 2;</code>
     */
    public String getPackagedFilesDataId() {
      Object ref = packagedFilesDataId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        packagedFilesDataId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string packaged_files_data_id = 2;</code>
     */
    public ByteString
        getPackagedFilesDataIdBytes() {
      Object ref = packagedFilesDataId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        packagedFilesDataId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string packaged_files_data_id = 2;</code>
     */
    public Builder setPackagedFilesDataId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      packagedFilesDataId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string packaged_files_data_id = 2;</code>
     */
    public Builder clearPackagedFilesDataId() {

      packagedFilesDataId_ = getDefaultInstance().getPackagedFilesDataId();
      onChanged();
      return this;
    }
    /**
     * <code>string packaged_files_data_id = 2;</code>
     */
    public Builder setPackagedFilesDataIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

      packagedFilesDataId_ = value;
      onChanged();
      return this;
    }

    /**
     * Same String/ByteString storage and setter rules as documentDataId_.
     */
    private Object draftDocumentSosType_ = "";
    /**
     * <code>string draft_document_sos_type = 3;</code>
     */
    public String getDraftDocumentSosType() {
      Object ref = draftDocumentSosType_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        draftDocumentSosType_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string draft_document_sos_type = 3;</code>
     */
    public ByteString
        getDraftDocumentSosTypeBytes() {
      Object ref = draftDocumentSosType_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        draftDocumentSosType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string draft_document_sos_type = 3;</code>
     */
    public Builder setDraftDocumentSosType(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      draftDocumentSosType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string draft_document_sos_type = 3;</code>
     */
    public Builder clearDraftDocumentSosType() {

      draftDocumentSosType_ = getDefaultInstance().getDraftDocumentSosType();
      onChanged();
      return this;
    }
    /**
     * <code>string draft_document_sos_type = 3;</code>
     */
    public Builder setDraftDocumentSosTypeBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

      draftDocumentSosType_ = value;
      onChanged();
      return this;
    }

    /**
     * Same String/ByteString storage and setter rules as documentDataId_.
     */
    private Object draftPackagedFilesSosType_ = "";
    /**
     * <code>string draft_packaged_files_sos_type = 4;</code>
     */
    public String getDraftPackagedFilesSosType() {
      Object ref = draftPackagedFilesSosType_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        draftPackagedFilesSosType_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string draft_packaged_files_sos_type = 4;</code>
     */
    public ByteString
        getDraftPackagedFilesSosTypeBytes() {
      Object ref = draftPackagedFilesSosType_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        draftPackagedFilesSosType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string draft_packaged_files_sos_type = 4;</code>
     */
    public Builder setDraftPackagedFilesSosType(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      draftPackagedFilesSosType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string draft_packaged_files_sos_type = 4;</code>
     */
    public Builder clearDraftPackagedFilesSosType() {

      draftPackagedFilesSosType_ = getDefaultInstance().getDraftPackagedFilesSosType();
      onChanged();
      return this;
    }
    /**
     * <code>string draft_packaged_files_sos_type = 4;</code>
     */
    public Builder setDraftPackagedFilesSosTypeBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

      draftPackagedFilesSosType_ = value;
      onChanged();
      return this;
    }

    /**
     * Defaults to 0L, which is also the value writeTo leaves out.
     */
    private long siteId_ ;
    /**
     * <code>uint64 site_id = 5;</code>
     */
    public long getSiteId() {
      return siteId_;
    }
    /**
     * <code>uint64 site_id = 5;</code>
     */
    public Builder setSiteId(long value) {

      // Any long is accepted. A negative value stands for an unsigned number above Long.MAX_VALUE
      // and encodes as a 10-byte varint.
      siteId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 site_id = 5;</code>
     */
    public Builder clearSiteId() {

      // Resetting to 0 means the field is omitted from the next serialization.
      siteId_ = 0L;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Overridden only to mark the method final; the work is done by the base class.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.flowdocument.v1.CombineDraftFilesRequest)
  }

  // @@protoc_insertion_point(class_scope:tableau.flowdocument.v1.CombineDraftFilesRequest)
  private static final CombineDraftFilesRequest DEFAULT_INSTANCE;
  static {
    // Built once at class load with every field at its default. newBuilder, toBuilder and
    // mergeFrom compare against it by reference.
    DEFAULT_INSTANCE = new CombineDraftFilesRequest();
  }

  public static CombineDraftFilesRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<CombineDraftFilesRequest>
      PARSER = new AbstractParser<CombineDraftFilesRequest>() {
    @Override
    public CombineDraftFilesRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // All parsing goes through the private stream constructor, which throws with the partial
        // message attached when the input is malformed.
        return new CombineDraftFilesRequest(input, extensionRegistry);
    }
  };

  /**
   * Returns the same PARSER instance that every parseFrom overload uses.
   */
  public static Parser<CombineDraftFilesRequest> parser() {
    return PARSER;
  }

  @Override
  public Parser<CombineDraftFilesRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public CombineDraftFilesRequest getDefaultInstanceForType() {
    // Returns the shared all-default instance, the same object getDefaultInstance returns.
    return DEFAULT_INSTANCE;
  }

}
