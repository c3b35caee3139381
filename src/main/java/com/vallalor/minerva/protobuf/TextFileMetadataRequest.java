/*
 * Defines an immutable protobuf message with five UTF-8 string fields (numbers 1, 2, 3, 5, 6) and
 * one int32 field (number 4), plus a mutable Builder that produces it. A message is made in one of
 * two ways: Builder setters fill fields and buildPartial copies them into a new instance, or
 * PARSER reads wire bytes through the private stream constructor. Each string field is held as an
 * Object that is either a String or a UTF-8 ByteString, and the getters convert it lazily and
 * store the result back in the field. Serialization skips any field still at its default ("" or
 * 0), so a default field is never written to the wire. The serialized size and hash code are
 * computed once and cached in fields inherited from the base class.
 */
package com.vallalor.minerva.protobuf;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * Protobuf for a TextFileMetadataRequest.
 * </pre>
 *
 * Protobuf type {@code minerva.TextFileMetadataRequest}
 */
public  final class TextFileMetadataRequest extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:minerva.TextFileMetadataRequest)
    TextFileMetadataRequestOrBuilder {
/**
 * Fixed serialization version; reflection-based Java serialization of the message relies on this
 * staying stable.
 */
private static final long serialVersionUID = 0L;
  // Use TextFileMetadataRequest.newBuilder() to construct.
  private TextFileMetadataRequest(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets every string field to "" so a fresh instance reads as all defaults; numberOfHeaderRows_
   * keeps the int default 0. DEFAULT_INSTANCE and the parsing constructor both start from here.
   */
  private TextFileMetadataRequest() {
    filename_ = "";
    columnDelimiter_ = "";
    dataSourceLocale_ = "";
    quoteCharacterForTextFields_ = "";
    characterSet_ = "";
  }

  /**
   * The protobuf runtime calls this when it needs a blank instance, and it returns the all-default
   * state from the no-argument constructor.
   */
  @Override
  protected Object newInstance(
      GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new TextFileMetadataRequest();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tag/value pairs until end of input and fills the fields as it goes. A field that appears
   * twice keeps its last value, and tags it does not recognise are stored in unknownFields so they
   * survive a re-serialize.
   */
  private TextFileMetadataRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults must be in place first, because fields absent from the input are never assigned by
    // the loop.
    this();
    // A null registry is rejected before any byte is read, even if the input holds no unknown
    // fields.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which is how the loop ends normally.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // A tag packs (fieldNumber << 3) | wireType, so 10 = (1 << 3) | 2 is field 1 as a
          // length-delimited value. readStringRequireUtf8 fails the parse on invalid UTF-8 rather
          // than storing mangled text.
          case 10: {
            String s = input.readStringRequireUtf8();

            filename_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            columnDelimiter_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            dataSourceLocale_ = s;
            break;
          }
          // 32 = (4 << 3) | 0 is field 4 in varint form; readInt32 also accepts the ten-byte
          // encoding that negative values use.
          case 32: {

            numberOfHeaderRows_ = input.readInt32();
            break;
          }
          case 42: {
            String s = input.readStringRequireUtf8();

            quoteCharacterForTextFields_ = s;
            break;
          }
          case 50: {
            String s = input.readStringRequireUtf8();

            characterSet_ = s;
            break;
          }
          // parseUnknownField records the tag and its value in unknownFields and returns false
          // only for an end-group tag, which stops the loop at that point.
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
      // Attaches the partly filled message to the exception, so a caller such as Builder.mergeFrom
      // can still recover the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // A plain IOException from the stream is wrapped so that callers of this constructor see
      // only InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so the unfinished message attached above still carries
      // the unknown fields collected so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // Protobuf reflection, TextFormat and JSON printing look up field names and numbers through
    // this descriptor.
    return Minerva.internal_static_minerva_TextFileMetadataRequest_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective field accessors to this class and Builder the first time they are
    // needed; later calls reuse the initialized table.
    return Minerva.internal_static_minerva_TextFileMetadataRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TextFileMetadataRequest.class, Builder.class);
  }

  public static final int FILENAME_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. It is volatile so that a conversion cached by one
   * thread is published whole to other readers. Both forms are immutable, so swapping between them
   * never changes the logical value.
   */
  private volatile Object filename_;
  /**
   * <pre>
   * Text filename for which the metadata request is being made
   * </pre>
   *
   * <code>string filename = 1;</code>
   */
  public String getFilename() {
    // On the first call after parsing or a bytes getter, decodes the ByteString and replaces the
    // field with the String, so later calls return it directly without decoding again.
    Object ref = filename_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      filename_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * Text filename for which the metadata request is being made
   * </pre>
   *
   * <code>string filename = 1;</code>
   */
  public ByteString
      getFilenameBytes() {
    // The reverse of getFilename: encodes the String once and caches the ByteString. writeTo and
    // getSerializedSize call this, so after serialization the field holds bytes and the next
    // getFilename decodes again.
    Object ref = filename_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      filename_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int COLUMN_DELIMITER_FIELD_NUMBER = 2;
  /**
   * Same String/ByteString caching as filename_, and the getter pair below follows the same
   * conversion rules.
   */
  private volatile Object columnDelimiter_;
  /**
   * <pre>
   * The text column delimiter used in the text file
   * </pre>
   *
   * <code>string column_delimiter = 2;</code>
   */
  public String getColumnDelimiter() {
    Object ref = columnDelimiter_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      columnDelimiter_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * The text column delimiter used in the text file
   * </pre>
   *
   * <code>string column_delimiter = 2;</code>
   */
  public ByteString
      getColumnDelimiterBytes() {
    Object ref = columnDelimiter_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      columnDelimiter_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int DATA_SOURCE_LOCALE_FIELD_NUMBER = 3;
  /**
   * Same dual-form storage as filename_; the value is any UTF-8 text and is not checked against a
   * list of locales.
   */
  private volatile Object dataSourceLocale_;
  /**
   * <pre>
   * The locale string of the data source 
   * </pre>
   *
   * <code>string data_source_locale = 3;</code>
   */
  public String getDataSourceLocale() {
    Object ref = dataSourceLocale_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      dataSourceLocale_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * The locale string of the data source 
   * </pre>
   *
   * <code>string data_source_locale = 3;</code>
   */
  public ByteString
      getDataSourceLocaleBytes() {
    Object ref = dataSourceLocale_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      dataSourceLocale_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int NUMBER_OF_HEADER_ROWS_FIELD_NUMBER = 4;
  /**
   * Plain int with default 0. No range is enforced, so a negative count read from the wire or set
   * through the Builder is kept as is.
   */
  private int numberOfHeaderRows_;
  /**
   * <pre>
   * The number of header rows in the text file 
   * </pre>
   *
   * <code>int32 number_of_header_rows = 4;</code>
   */
  public int getNumberOfHeaderRows() {
    return numberOfHeaderRows_;
  }

  public static final int QUOTE_CHARACTER_FOR_TEXT_FIELDS_FIELD_NUMBER = 5;
  /**
   * Stored as a string, so nothing limits it to a single character; "" means the field is unset
   * and will not be written.
   */
  private volatile Object quoteCharacterForTextFields_;
  /**
   * <pre>
   * The quote character used to quote text fields in the text file
   * </pre>
   *
   * <code>string quote_character_for_text_fields = 5;</code>
   */
  public String getQuoteCharacterForTextFields() {
    Object ref = quoteCharacterForTextFields_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      quoteCharacterForTextFields_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * The quote character used to quote text fields in the text file
   * </pre>
   *
   * <code>string quote_character_for_text_fields = 5;</code>
   */
  public ByteString
      getQuoteCharacterForTextFieldsBytes() {
    Object ref = quoteCharacterForTextFields_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      quoteCharacterForTextFields_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CHARACTER_SET_FIELD_NUMBER = 6;
  /**
   * Same dual-form storage as the other string fields; the text is carried as given and not
   * checked against any known charset list.
   */
  private volatile Object characterSet_;
  /**
   * <pre>
   * The character set of the text file (e.g. ISO-8859-1 or US-ASCII)
   * </pre>
   *
   * <code>string character_set = 6;</code>
   */
  public String getCharacterSet() {
    Object ref = characterSet_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      characterSet_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * The character set of the text file (e.g. ISO-8859-1 or US-ASCII)
   * </pre>
   *
   * <code>string character_set = 6;</code>
   */
  public ByteString
      getCharacterSetBytes() {
    Object ref = characterSet_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      characterSet_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not initialized. Only 1 is ever
   * stored, because the message has no required fields.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // With no required fields to inspect, the first call always records and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in field-number order and only when non-default. For example, a message
    // with filename "a.csv" and every other field empty writes one tag byte, one length byte and
    // five bytes of text. The bytes getter is used for the emptiness test so that writeString can
    // reuse the cached ByteString.
    if (!getFilenameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, filename_);
    }
    if (!getColumnDelimiterBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, columnDelimiter_);
    }
    if (!getDataSourceLocaleBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, dataSourceLocale_);
    }
    // Zero is the proto3 default, so a header-row count of 0 produces no bytes, and a reader
    // cannot tell it apart from an unset field.
    if (numberOfHeaderRows_ != 0) {
      output.writeInt32(4, numberOfHeaderRows_);
    }
    if (!getQuoteCharacterForTextFieldsBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, quoteCharacterForTextFields_);
    }
    if (!getCharacterSetBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 6, characterSet_);
    }
    // Unknown fields kept from parsing go after the known ones, so data from fields this type does
    // not declare is passed through intact.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1. Because the message is immutable, the first computed size is
    // reused on every later call.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Must mirror writeTo exactly, since callers use this size for length prefixes. Example:
    // filename "a.csv" costs 1 + 1 + 5 = 7 bytes, and numberOfHeaderRows 1 adds a tag byte plus a
    // one-byte varint, giving 9.
    if (!getFilenameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, filename_);
    }
    if (!getColumnDelimiterBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, columnDelimiter_);
    }
    if (!getDataSourceLocaleBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, dataSourceLocale_);
    }
    if (numberOfHeaderRows_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(4, numberOfHeaderRows_);
    }
    if (!getQuoteCharacterForTextFieldsBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(5, quoteCharacterForTextFields_);
    }
    if (!getCharacterSetBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(6, characterSet_);
    }
    size += unknownFields.getSerializedSize();
    // Cached only after every field has been added, so a partial sum is never stored.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Any other type is handed to the base class, which compares reflectively using the
    // descriptors.
    if (!(obj instanceof TextFileMetadataRequest)) {
      return super.equals(obj);
    }
    TextFileMetadataRequest other = (TextFileMetadataRequest) obj;

    boolean result = true;
    // Compares through the String getters, so two messages holding the same text, one as String
    // and one as ByteString, are equal. Each getter may also convert and cache its field as a side
    // effect.
    result = result && getFilename()
        .equals(other.getFilename());
    result = result && getColumnDelimiter()
        .equals(other.getColumnDelimiter());
    result = result && getDataSourceLocale()
        .equals(other.getDataSourceLocale());
    result = result && (getNumberOfHeaderRows()
        == other.getNumberOfHeaderRows());
    result = result && getQuoteCharacterForTextFields()
        .equals(other.getQuoteCharacterForTextFields());
    result = result && getCharacterSet()
        .equals(other.getCharacterSet());
    // Unknown fields count too: two messages with identical declared fields but different
    // unrecognised wire data are not equal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // 0 marks an uncomputed hash, so a message whose hash happens to compute to 0 is recomputed on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, then each field number followed by its value, in field order, using
    // fixed multipliers. This keeps the result consistent with equals: equal fields and equal
    // unknown fields give equal hashes.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + FILENAME_FIELD_NUMBER;
    hash = (53 * hash) + getFilename().hashCode();
    hash = (37 * hash) + COLUMN_DELIMITER_FIELD_NUMBER;
    hash = (53 * hash) + getColumnDelimiter().hashCode();
    hash = (37 * hash) + DATA_SOURCE_LOCALE_FIELD_NUMBER;
    hash = (53 * hash) + getDataSourceLocale().hashCode();
    hash = (37 * hash) + NUMBER_OF_HEADER_ROWS_FIELD_NUMBER;
    hash = (53 * hash) + getNumberOfHeaderRows();
    hash = (37 * hash) + QUOTE_CHARACTER_FOR_TEXT_FIELDS_FIELD_NUMBER;
    hash = (53 * hash) + getQuoteCharacterForTextFields().hashCode();
    hash = (37 * hash) + CHARACTER_SET_FIELD_NUMBER;
    hash = (53 * hash) + getCharacterSet().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER, which builds the message through the stream
   * constructor and then checks isInitialized; that check always passes for this type.
   */
  public static TextFileMetadataRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TextFileMetadataRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TextFileMetadataRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TextFileMetadataRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TextFileMetadataRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TextFileMetadataRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream variants go through parseWithIOException, which rethrows an underlying I/O failure as
   * the IOException it was instead of a protobuf parse exception.
   */
  public static TextFileMetadataRequest parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static TextFileMetadataRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes as one message, so several
   * messages can be read in a row from one stream.
   */
  public static TextFileMetadataRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static TextFileMetadataRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static TextFileMetadataRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static TextFileMetadataRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * A builder from the default instance starts with every field empty or zero.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(TextFileMetadataRequest prototype) {
    // Starts from defaults and copies every non-default field of prototype, so the result
    // reproduces prototype's field values.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it skips the merge and hands back a plain new
    // Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent link lets this builder tell an enclosing builder when it changes, through
    // onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * Protobuf for a TextFileMetadataRequest.
   * </pre>
   *
   * Protobuf type {@code minerva.TextFileMetadataRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:minerva.TextFileMetadataRequest)
      TextFileMetadataRequestOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Minerva.internal_static_minerva_TextFileMetadataRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Minerva.internal_static_minerva_TextFileMetadataRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              TextFileMetadataRequest.class, Builder.class);
    }

    // Construct using com.vallalor.minerva.protobuf.TextFileMetadataRequest.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (TextFileMetadataRequest.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // super.clear resets unknown fields and other base state. Each field then goes back to its
      // default, "" or 0, matching the private message constructor.
      super.clear();
      filename_ = "";

      columnDelimiter_ = "";

      dataSourceLocale_ = "";

      numberOfHeaderRows_ = 0;

      quoteCharacterForTextFields_ = "";

      characterSet_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Minerva.internal_static_minerva_TextFileMetadataRequest_descriptor;
    }

    @Override
    public TextFileMetadataRequest getDefaultInstanceForType() {
      return TextFileMetadataRequest.getDefaultInstance();
    }

    @Override
    public TextFileMetadataRequest build() {
      // isInitialized on the result always returns true here, so build never throws the
      // uninitialized-message exception for this type.
      TextFileMetadataRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public TextFileMetadataRequest buildPartial() {
      // Copies field references rather than converting them, so a field set from bytes stays a
      // ByteString in the message. Both forms are immutable, so later setter calls on this builder
      // do not alter the built message.
      TextFileMetadataRequest result = new TextFileMetadataRequest(this);
      result.filename_ = filename_;
      result.columnDelimiter_ = columnDelimiter_;
      result.dataSourceLocale_ = dataSourceLocale_;
      result.numberOfHeaderRows_ = numberOfHeaderRows_;
      result.quoteCharacterForTextFields_ = quoteCharacterForTextFields_;
      result.characterSet_ = characterSet_;
      // Lets the base builder record that a message was produced from its current state.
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
      // Only a TextFileMetadataRequest takes the typed field-by-field path below; any other
      // message goes through the base class's reflective merge.
      if (other instanceof TextFileMetadataRequest) {
        return mergeFrom((TextFileMetadataRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(TextFileMetadataRequest other) {
      // The default instance carries only default values and no unknown fields, so merging it
      // changes nothing and returns at once.
      if (other == TextFileMetadataRequest.getDefaultInstance()) return this;
      // Only non-empty values overwrite, so a merge can never reset a field to "". For example, if
      // this builder holds filename "a.csv" and other has "", the builder keeps "a.csv".
      if (!other.getFilename().isEmpty()) {
        filename_ = other.filename_;
        onChanged();
      }
      if (!other.getColumnDelimiter().isEmpty()) {
        columnDelimiter_ = other.columnDelimiter_;
        onChanged();
      }
      if (!other.getDataSourceLocale().isEmpty()) {
        dataSourceLocale_ = other.dataSourceLocale_;
        onChanged();
      }
      // Goes through the setter, which already calls onChanged. Merging therefore cannot set the
      // count back to 0.
      if (other.getNumberOfHeaderRows() != 0) {
        setNumberOfHeaderRows(other.getNumberOfHeaderRows());
      }
      if (!other.getQuoteCharacterForTextFields().isEmpty()) {
        quoteCharacterForTextFields_ = other.quoteCharacterForTextFields_;
        onChanged();
      }
      if (!other.getCharacterSet().isEmpty()) {
        characterSet_ = other.characterSet_;
        onChanged();
      }
      // Unknown fields from other are merged in, not replaced. onChanged then fires even when no
      // field above was copied.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // The message has no required fields, so the builder is always ready to build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      TextFileMetadataRequest parsedMessage = null;
      try {
        // parsePartialFrom skips the initialization check, which leaves the merge below as the
        // only place the parsed values enter this builder.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Recovers whatever fields were read before the failure and converts a wrapped I/O error
        // back to an IOException.
        parsedMessage = (TextFileMetadataRequest) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          // Runs on both success and failure, so after a failed parse the builder still holds
          // every field read before the error.
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Same String/ByteString dual form as the message field. It is not volatile, so a builder is
     * meant to be used by one thread at a time.
     */
    private Object filename_ = "";
    /**
     * <pre>
     * Text filename for which the metadata request is being made
     * </pre>
     *
     * <code>string filename = 1;</code>
     */
    public String getFilename() {
      // Decodes a ByteString set through setFilenameBytes or copied in by a merge, and caches the
      // String for later calls.
      Object ref = filename_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        filename_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * Text filename for which the metadata request is being made
     * </pre>
     *
     * <code>string filename = 1;</code>
     */
    public ByteString
        getFilenameBytes() {
      Object ref = filename_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        filename_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * Text filename for which the metadata request is being made
     * </pre>
     *
     * <code>string filename = 1;</code>
     */
    public Builder setFilename(
        String value) {
      // null is rejected immediately; to unset the field, call clearFilename or pass "".
      if (value == null) {
    throw new NullPointerException();
  }
  
      filename_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Text filename for which the metadata request is being made
     * </pre>
     *
     * <code>string filename = 1;</code>
     */
    public Builder clearFilename() {
      
      // Takes the value from the default instance, which is "", so the field is no longer written
      // on serialization.
      filename_ = getDefaultInstance().getFilename();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Text filename for which the metadata request is being made
     * </pre>
     *
     * <code>string filename = 1;</code>
     */
    public Builder setFilenameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 here, so a built message never holds bytes that its
  // String getter could not decode faithfully.
  checkByteStringIsUtf8(value);
      
      filename_ = value;
      onChanged();
      return this;
    }

    private Object columnDelimiter_ = "";
    /**
     * <pre>
     * The text column delimiter used in the text file
     * </pre>
     *
     * <code>string column_delimiter = 2;</code>
     */
    public String getColumnDelimiter() {
      Object ref = columnDelimiter_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        columnDelimiter_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * The text column delimiter used in the text file
     * </pre>
     *
     * <code>string column_delimiter = 2;</code>
     */
    public ByteString
        getColumnDelimiterBytes() {
      Object ref = columnDelimiter_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        columnDelimiter_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * The text column delimiter used in the text file
     * </pre>
     *
     * <code>string column_delimiter = 2;</code>
     */
    public Builder setColumnDelimiter(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      columnDelimiter_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The text column delimiter used in the text file
     * </pre>
     *
     * <code>string column_delimiter = 2;</code>
     */
    public Builder clearColumnDelimiter() {
      
      columnDelimiter_ = getDefaultInstance().getColumnDelimiter();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The text column delimiter used in the text file
     * </pre>
     *
     * <code>string column_delimiter = 2;</code>
     */
    public Builder setColumnDelimiterBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      columnDelimiter_ = value;
      onChanged();
      return this;
    }

    private Object dataSourceLocale_ = "";
    /**
     * <pre>
     * The locale string of the data source 
     * </pre>
     *
     * <code>string data_source_locale = 3;</code>
     */
    public String getDataSourceLocale() {
      Object ref = dataSourceLocale_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        dataSourceLocale_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * The locale string of the data source 
     * </pre>
     *
     * <code>string data_source_locale = 3;</code>
     */
    public ByteString
        getDataSourceLocaleBytes() {
      Object ref = dataSourceLocale_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        dataSourceLocale_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * The locale string of the data source 
     * </pre>
     *
     * <code>string data_source_locale = 3;</code>
     */
    public Builder setDataSourceLocale(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      dataSourceLocale_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The locale string of the data source 
     * </pre>
     *
     * <code>string data_source_locale = 3;</code>
     */
    public Builder clearDataSourceLocale() {
      
      dataSourceLocale_ = getDefaultInstance().getDataSourceLocale();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The locale string of the data source 
     * </pre>
     *
     * <code>string data_source_locale = 3;</code>
     */
    public Builder setDataSourceLocaleBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      dataSourceLocale_ = value;
      onChanged();
      return this;
    }

    private int numberOfHeaderRows_ ;
    /**
     * <pre>
     * The number of header rows in the text file 
     * </pre>
     *
     * <code>int32 number_of_header_rows = 4;</code>
     */
    public int getNumberOfHeaderRows() {
      return numberOfHeaderRows_;
    }
    /**
     * <pre>
     * The number of header rows in the text file 
     * </pre>
     *
     * <code>int32 number_of_header_rows = 4;</code>
     */
    public Builder setNumberOfHeaderRows(int value) {
      
      // No range check is done, so negative values are stored. A negative int32 is encoded on the
      // wire as a ten-byte varint.
      numberOfHeaderRows_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The number of header rows in the text file 
     * </pre>
     *
     * <code>int32 number_of_header_rows = 4;</code>
     */
    public Builder clearNumberOfHeaderRows() {
      
      // Zero is the default, so after this the field is omitted from the wire output.
      numberOfHeaderRows_ = 0;
      onChanged();
      return this;
    }

    private Object quoteCharacterForTextFields_ = "";
    /**
     * <pre>
     * The quote character used to quote text fields in the text file
     * </pre>
     *
     * <code>string quote_character_for_text_fields = 5;</code>
     */
    public String getQuoteCharacterForTextFields() {
      Object ref = quoteCharacterForTextFields_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        quoteCharacterForTextFields_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * The quote character used to quote text fields in the text file
     * </pre>
     *
     * <code>string quote_character_for_text_fields = 5;</code>
     */
    public ByteString
        getQuoteCharacterForTextFieldsBytes() {
      Object ref = quoteCharacterForTextFields_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        quoteCharacterForTextFields_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * The quote character used to quote text fields in the text file
     * </pre>
     *
     * <code>string quote_character_for_text_fields = 5;</code>
     */
    public Builder setQuoteCharacterForTextFields(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      quoteCharacterForTextFields_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The quote character used to quote text fields in the text file
     * </pre>
     *
     * <code>string quote_character_for_text_fields = 5;</code>
     */
    public Builder clearQuoteCharacterForTextFields() {
      
      quoteCharacterForTextFields_ = getDefaultInstance().getQuoteCharacterForTextFields();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The quote character used to quote text fields in the text file
     * </pre>
     *
     * <code>string quote_character_for_text_fields = 5;</code>
     */
    public Builder setQuoteCharacterForTextFieldsBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      quoteCharacterForTextFields_ = value;
      onChanged();
      return this;
    }

    private Object characterSet_ = "";
    /**
     * <pre>
     * The character set of the text file (e.g. ISO-8859-1 or US-ASCII)
     * </pre>
     *
     * <code>string character_set = 6;</code>
     */
    public String getCharacterSet() {
      Object ref = characterSet_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        characterSet_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * The character set of the text file (e.g. ISO-8859-1 or US-ASCII)
     * </pre>
     *
     * <code>string character_set = 6;</code>
     */
    public ByteString
        getCharacterSetBytes() {
      Object ref = characterSet_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        characterSet_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * The character set of the text file (e.g. ISO-8859-1 or US-ASCII)
     * </pre>
     *
     * <code>string character_set = 6;</code>
     */
    public Builder setCharacterSet(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      characterSet_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The character set of the text file (e.g. ISO-8859-1 or US-ASCII)
     * </pre>
     *
     * <code>string character_set = 6;</code>
     */
    public Builder clearCharacterSet() {
      
      characterSet_ = getDefaultInstance().getCharacterSet();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The character set of the text file (e.g. ISO-8859-1 or US-ASCII)
     * </pre>
     *
     * <code>string character_set = 6;</code>
     */
    public Builder setCharacterSetBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      characterSet_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Overridden only to narrow the return type to Builder, so calls can keep chaining on this
      // class.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:minerva.TextFileMetadataRequest)
  }

  // @@protoc_insertion_point(class_scope:minerva.TextFileMetadataRequest)
  private static final TextFileMetadataRequest DEFAULT_INSTANCE;
  static {
    // Created once when the class loads. newBuilder, clear* methods and mergeFrom compare against
    // it or read defaults from it, so it must never be changed.
    DEFAULT_INSTANCE = new TextFileMetadataRequest();
  }

  public static TextFileMetadataRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parser for this type. Each parse builds a new message through the stream
   * constructor, so one parser instance can serve any number of parses.
   */
  private static final Parser<TextFileMetadataRequest>
      PARSER = new AbstractParser<TextFileMetadataRequest>() {
    @Override
    public TextFileMetadataRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Returns the message without checking initialization; the public parseFrom methods add that
      // check afterward.
      return new TextFileMetadataRequest(input, extensionRegistry);
    }
  };

  public static Parser<TextFileMetadataRequest> parser() {
    return PARSER;
  }

  @Override
  public Parser<TextFileMetadataRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public TextFileMetadataRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
