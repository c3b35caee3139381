/*
 * Holds one collation description as a protocol-buffer message with twelve scalar fields, numbered
 * 1 to 12: three unsigned numbers, four flags and five UTF-8 strings. Bytes come in through
 * PARSER, whose parsePartialFrom runs the stream-reading constructor; bytes go out through writeTo
 * and getSerializedSize, and both skip any field at its zero, false or empty default. The nested
 * Builder keeps a mutable copy of the same fields, and buildPartial copies them into a new
 * message; toBuilder and newBuilder go the other way by merging a message into a fresh builder.
 * String fields in both classes hold either a String or a ByteString, switch form on demand and
 * cache the last conversion.
 */
package com.vallalor.datasourcemodel.v1.expression;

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
 * Protobuf type {@code tableau.datasourcemodel.v1.expression.Collation}
 */
public  final class Collation extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.datasourcemodel.v1.expression.Collation)
    CollationOrBuilder {
private static final long serialVersionUID = 0L;
  // Use Collation.newBuilder() to construct.
  private Collation(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * The five string fields start empty so that DEFAULT_INSTANCE and every parse begin from the
   * protocol-buffer defaults; the numeric and boolean fields are already 0 and false.
   */
  private Collation() {
    name_ = "";
    language_ = "";
    displayCountry_ = "";
    displayLanguage_ = "";
    description_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Gives the runtime a blank instance without going through a Builder.
    return new Collation();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tag/value pairs until the input ends (tag 0) or until parseUnknownField refuses a tag. A
   * field that appears twice keeps the last value read, because each case overwrites its field.
   */
  private Collation(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Gathers fields whose numbers or wire types this switch does not handle, so that they are
    // written back out by writeTo.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs the field number and the wire type as number * 8 + type. For example, 8 =
        // 1 * 8 + 0 is field 1 as a varint, and 66 = 8 * 8 + 2 is field 8 as length-delimited
        // bytes.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {

            // A uint32 on the wire lands in a Java int with its bit pattern kept. Values from 2^31
            // up therefore read back as negative numbers; for example, 4294967295 becomes -1.
            charsetId_ = input.readUInt32();
            break;
          }
          case 16: {

            // Same rule for uint64 in a long: values from 2^63 up read back as negative.
            locale_ = input.readUInt64();
            break;
          }
          case 24: {

            cmpFlags_ = input.readUInt32();
            break;
          }
          case 32: {

            // Fields 4 to 7 arrive under tags 32, 40, 48 and 56, each a varint boolean.
            hasWordSort_ = input.readBool();
            break;
          }
          case 40: {

            isWindowsSpecific_ = input.readBool();
            break;
          }
          case 48: {

            isApproximation_ = input.readBool();
            break;
          }
          case 56: {

            isCaseSensitive_ = input.readBool();
            break;
          }
          case 66: {
            // readStringRequireUtf8 fails the parse with InvalidProtocolBufferException when the
            // bytes are not valid UTF-8, so a string field set here holds decodable text.
            String s = input.readStringRequireUtf8();

            name_ = s;
            break;
          }
          case 74: {
            String s = input.readStringRequireUtf8();

            language_ = s;
            break;
          }
          case 82: {
            String s = input.readStringRequireUtf8();

            displayCountry_ = s;
            break;
          }
          case 90: {
            String s = input.readStringRequireUtf8();

            displayLanguage_ = s;
            break;
          }
          case 98: {
            String s = input.readStringRequireUtf8();

            description_ = s;
            break;
          }
          // Lands here for an unknown field number, or for a known number with an unexpected wire
          // type. For example, tag 10 is field 1 sent as bytes; it is kept as an unknown field and
          // not read into charsetId_.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              // parseUnknownField returns false on an end-group tag, which ends this message.
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the fields read so far to the exception, which lets Builder.mergeFrom recover the
      // partial message.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped, so a failure from this constructor always surfaces as
      // InvalidProtocolBufferException carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even a partial message carries the unknown fields
      // gathered before the error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // The descriptor held by ExpressionModel; reflection uses it, and hashCode mixes in its hash.
    return ExpressionModel.internal_static_tableau_datasourcemodel_v1_expression_Collation_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflective accessors to this class and to Builder
    // before returning the table; setField, clearField and similar reflective calls rely on it.
    return ExpressionModel.internal_static_tableau_datasourcemodel_v1_expression_Collation_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Collation.class, Builder.class);
  }

  /**
   * These numbers match the tags read by the parsing constructor and written by writeTo; hashCode
   * also mixes them in.
   */
  public static final int CHARSET_ID_FIELD_NUMBER = 1;
  /**
   * An unsigned 32-bit value kept in a signed int, so the same bit pattern can read as negative.
   */
  private int charsetId_;
  /**
   * <code>uint32 charset_id = 1;</code>
   * @return The charsetId.
   */
  @Override
  public int getCharsetId() {
    return charsetId_;
  }

  public static final int LOCALE_FIELD_NUMBER = 2;
  /**
   * An unsigned 64-bit value kept in a signed long.
   */
  private long locale_;
  /**
   * <code>uint64 locale = 2;</code>
   * @return The locale.
   */
  @Override
  public long getLocale() {
    return locale_;
  }

  public static final int CMP_FLAGS_FIELD_NUMBER = 3;
  private int cmpFlags_;
  /**
   * <code>uint32 cmp_flags = 3;</code>
   * @return The cmpFlags.
   */
  @Override
  public int getCmpFlags() {
    return cmpFlags_;
  }

  public static final int HAS_WORD_SORT_FIELD_NUMBER = 4;
  /**
   * Fields 4 to 7 are plain flags; each is written only when true.
   */
  private boolean hasWordSort_;
  /**
   * <code>bool has_word_sort = 4;</code>
   * @return The hasWordSort.
   */
  @Override
  public boolean getHasWordSort() {
    return hasWordSort_;
  }

  public static final int IS_WINDOWS_SPECIFIC_FIELD_NUMBER = 5;
  private boolean isWindowsSpecific_;
  /**
   * <code>bool is_windows_specific = 5;</code>
   * @return The isWindowsSpecific.
   */
  @Override
  public boolean getIsWindowsSpecific() {
    return isWindowsSpecific_;
  }

  public static final int IS_APPROXIMATION_FIELD_NUMBER = 6;
  private boolean isApproximation_;
  /**
   * <code>bool is_approximation = 6;</code>
   * @return The isApproximation.
   */
  @Override
  public boolean getIsApproximation() {
    return isApproximation_;
  }

  public static final int IS_CASE_SENSITIVE_FIELD_NUMBER = 7;
  private boolean isCaseSensitive_;
  /**
   * <code>bool is_case_sensitive = 7;</code>
   * @return The isCaseSensitive.
   */
  @Override
  public boolean getIsCaseSensitive() {
    return isCaseSensitive_;
  }

  public static final int NAME_FIELD_NUMBER = 8;
  /**
   * Holds either the decoded String or the raw UTF-8 ByteString. Because it is volatile, a form
   * cached by one getter is visible to reads in other threads.
   */
  private volatile Object name_;
  /**
   * <code>string name = 8;</code>
   * @return The name.
   */
  @Override
  public String getName() {
    // Reads the field once into ref, so the type test and the cast see the same object.
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      // The field is a ByteString after Builder.setNameBytes or after a getNameBytes call, and
      // writeTo makes such a call. The bytes are decoded here and the String is cached, so
      // repeated calls decode only once.
      String s = bs.toStringUtf8();
      name_ = s;
      return s;
    }
  }
  /**
   * <code>string name = 8;</code>
   * @return The bytes for name.
   */
  @Override
  public ByteString
      getNameBytes() {
    // Encodes the String as UTF-8 and caches the bytes, so writeTo and getSerializedSize do not
    // re-encode on every call; a later getName switches the field back to a String.
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int LANGUAGE_FIELD_NUMBER = 9;
  /**
   * Same String-or-ByteString scheme as name_, cached in both directions by the two getters below.
   */
  private volatile Object language_;
  /**
   * <code>string language = 9;</code>
   * @return The language.
   */
  @Override
  public String getLanguage() {
    Object ref = language_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      // Decodes once and stores the String, replacing the bytes.
      String s = bs.toStringUtf8();
      language_ = s;
      return s;
    }
  }
  /**
   * <code>string language = 9;</code>
   * @return The bytes for language.
   */
  @Override
  public ByteString
      getLanguageBytes() {
    Object ref = language_;
    if (ref instanceof String) {
      // Encodes once and stores the bytes, replacing the String.
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      language_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int DISPLAY_COUNTRY_FIELD_NUMBER = 10;
  /**
   * Same dual-form scheme as name_.
   */
  private volatile Object displayCountry_;
  /**
   * <code>string display_country = 10;</code>
   * @return The displayCountry.
   */
  @Override
  public String getDisplayCountry() {
    Object ref = displayCountry_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      displayCountry_ = s;
      return s;
    }
  }
  /**
   * <code>string display_country = 10;</code>
   * @return The bytes for displayCountry.
   */
  @Override
  public ByteString
      getDisplayCountryBytes() {
    Object ref = displayCountry_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      displayCountry_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int DISPLAY_LANGUAGE_FIELD_NUMBER = 11;
  /**
   * Same dual-form scheme as name_.
   */
  private volatile Object displayLanguage_;
  /**
   * <code>string display_language = 11;</code>
   * @return The displayLanguage.
   */
  @Override
  public String getDisplayLanguage() {
    Object ref = displayLanguage_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      displayLanguage_ = s;
      return s;
    }
  }
  /**
   * <code>string display_language = 11;</code>
   * @return The bytes for displayLanguage.
   */
  @Override
  public ByteString
      getDisplayLanguageBytes() {
    Object ref = displayLanguage_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      displayLanguage_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int DESCRIPTION_FIELD_NUMBER = 12;
  /**
   * Same dual-form scheme as name_.
   */
  private volatile Object description_;
  /**
   * <code>string description = 12;</code>
   * @return The description.
   */
  @Override
  public String getDescription() {
    Object ref = description_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      description_ = s;
      return s;
    }
  }
  /**
   * <code>string description = 12;</code>
   * @return The bytes for description.
   */
  @Override
  public ByteString
      getDescriptionBytes() {
    Object ref = description_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      description_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet computed, 1 means initialized and 0 means not initialized.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is required, so the check passes on its first run and the answer is cached as 1;
    // every later call returns true at once.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in ascending number order, then the unknown fields. A field at its default
   * writes nothing, so a message with all defaults and no unknown fields writes zero bytes.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // For example, charsetId_ = 300 writes tag byte 8 and then the varint bytes 0xAC 0x02, three
    // bytes in all.
    if (charsetId_ != 0) {
      output.writeUInt32(1, charsetId_);
    }
    if (locale_ != 0L) {
      output.writeUInt64(2, locale_);
    }
    if (cmpFlags_ != 0) {
      output.writeUInt32(3, cmpFlags_);
    }
    // A false flag is omitted; a true flag takes two bytes, the tag and a 1.
    if (hasWordSort_ != false) {
      output.writeBool(4, hasWordSort_);
    }
    if (isWindowsSpecific_ != false) {
      output.writeBool(5, isWindowsSpecific_);
    }
    if (isApproximation_ != false) {
      output.writeBool(6, isApproximation_);
    }
    if (isCaseSensitive_ != false) {
      output.writeBool(7, isCaseSensitive_);
    }
    // getNameBytes both tests for emptiness and leaves name_ as cached bytes, so writeString
    // copies those bytes without encoding again.
    if (!getNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 8, name_);
    }
    if (!getLanguageBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 9, language_);
    }
    if (!getDisplayCountryBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 10, displayCountry_);
    }
    if (!getDisplayLanguageBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 11, displayLanguage_);
    }
    if (!getDescriptionBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 12, description_);
    }
    // Unknown fields go last, in the form they were parsed, so bytes this code cannot read still
    // pass through unchanged.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed. Each condition below mirrors one in writeTo, because delimited
    // writing uses this value as the length prefix and any mismatch would corrupt the framing.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (charsetId_ != 0) {
      // Tag byte plus varint length; for example, a charsetId_ of 300 adds 1 + 2 = 3.
      size += CodedOutputStream
        .computeUInt32Size(1, charsetId_);
    }
    if (locale_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(2, locale_);
    }
    if (cmpFlags_ != 0) {
      size += CodedOutputStream
        .computeUInt32Size(3, cmpFlags_);
    }
    if (hasWordSort_ != false) {
      // Every true flag adds exactly 2 bytes: a one-byte tag and a one-byte value.
      size += CodedOutputStream
        .computeBoolSize(4, hasWordSort_);
    }
    if (isWindowsSpecific_ != false) {
      size += CodedOutputStream
        .computeBoolSize(5, isWindowsSpecific_);
    }
    if (isApproximation_ != false) {
      size += CodedOutputStream
        .computeBoolSize(6, isApproximation_);
    }
    if (isCaseSensitive_ != false) {
      size += CodedOutputStream
        .computeBoolSize(7, isCaseSensitive_);
    }
    if (!getNameBytes().isEmpty()) {
      // Counts the tag, the length varint and the UTF-8 bytes; for example, a 5-byte name adds 1 +
      // 1 + 5 = 7.
      size += GeneratedMessageV3.computeStringSize(8, name_);
    }
    if (!getLanguageBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(9, language_);
    }
    if (!getDisplayCountryBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(10, displayCountry_);
    }
    if (!getDisplayLanguageBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(11, displayLanguage_);
    }
    if (!getDescriptionBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(12, description_);
    }
    size += unknownFields.getSerializedSize();
    // Cached because the field values do not change after construction; only the stored form of
    // the strings changes, and their encoded length stays the same.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Same reference means equal, with no field comparison.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Collation)) {
      // Any argument that is not a Collation goes to the inherited reflective comparison.
      return super.equals(obj);
    }
    Collation other = (Collation) obj;

    // Numbers and flags are compared with ==, so unsigned values compare by their bit patterns.
    if (getCharsetId()
        != other.getCharsetId()) return false;
    if (getLocale()
        != other.getLocale()) return false;
    if (getCmpFlags()
        != other.getCmpFlags()) return false;
    if (getHasWordSort()
        != other.getHasWordSort()) return false;
    if (getIsWindowsSpecific()
        != other.getIsWindowsSpecific()) return false;
    if (getIsApproximation()
        != other.getIsApproximation()) return false;
    if (getIsCaseSensitive()
        != other.getIsCaseSensitive()) return false;
    // Strings are compared as decoded text, so a String form and a ByteString form of the same
    // value are equal.
    if (!getName()
        .equals(other.getName())) return false;
    if (!getLanguage()
        .equals(other.getLanguage())) return false;
    if (!getDisplayCountry()
        .equals(other.getDisplayCountry())) return false;
    if (!getDisplayLanguage()
        .equals(other.getDisplayLanguage())) return false;
    if (!getDescription()
        .equals(other.getDescription())) return false;
    // Unknown fields count too: two messages with the same known fields but different unknown
    // fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero marks not yet computed; a hash that really comes out as 0 is recomputed on each call
    // and gives the same value.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field mixes in its number with factor 37 and its value with factor 53, so the same
    // value in different fields shifts the result differently. For example, from 41 the descriptor
    // step gives 19 * 41 + d = 779 + d.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + CHARSET_ID_FIELD_NUMBER;
    hash = (53 * hash) + getCharsetId();
    hash = (37 * hash) + LOCALE_FIELD_NUMBER;
    // Internal.hashLong folds the 64 bits into an int, and hashBoolean maps true and false to two
    // fixed ints.
    hash = (53 * hash) + Internal.hashLong(
        getLocale());
    hash = (37 * hash) + CMP_FLAGS_FIELD_NUMBER;
    hash = (53 * hash) + getCmpFlags();
    hash = (37 * hash) + HAS_WORD_SORT_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getHasWordSort());
    hash = (37 * hash) + IS_WINDOWS_SPECIFIC_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsWindowsSpecific());
    hash = (37 * hash) + IS_APPROXIMATION_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsApproximation());
    hash = (37 * hash) + IS_CASE_SENSITIVE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsCaseSensitive());
    hash = (37 * hash) + NAME_FIELD_NUMBER;
    // String hashes come from the decoded text, in line with equals comparing decoded text.
    hash = (53 * hash) + getName().hashCode();
    hash = (37 * hash) + LANGUAGE_FIELD_NUMBER;
    hash = (53 * hash) + getLanguage().hashCode();
    hash = (37 * hash) + DISPLAY_COUNTRY_FIELD_NUMBER;
    hash = (53 * hash) + getDisplayCountry().hashCode();
    hash = (37 * hash) + DISPLAY_LANGUAGE_FIELD_NUMBER;
    hash = (53 * hash) + getDisplayLanguage().hashCode();
    hash = (37 * hash) + DESCRIPTION_FIELD_NUMBER;
    hash = (53 * hash) + getDescription().hashCode();
    // Unknown fields enter last with factor 29, in line with equals comparing them.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every byte-based variant delegates to PARSER, which runs the parsing constructor and then
   * checks isInitialized; malformed input throws instead of returning partial data.
   */
  public static Collation parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Collation parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Collation parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Collation parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Collation parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Collation parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream variants go through parseWithIOException, so a real I/O error surfaces as IOException
   * and not wrapped as a protocol error.
   */
  public static Collation parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Collation parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes. It returns null when the stream
   * is already at its end before the prefix, which lets callers read a series of messages until
   * null.
   */
  public static Collation parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static Collation parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads from an already positioned CodedInputStream; the caller keeps ownership of the stream
   * and its limits.
   */
  public static Collation parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Collation parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Through toBuilder on the default instance, this always yields a bare builder with every field
   * at its default.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Collation prototype) {
    // Starts from the defaults, then copies only the prototype's non-default fields and its
    // unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it gets a bare builder and skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A parent-linked builder reports its changes to the parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.datasourcemodel.v1.expression.Collation}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.datasourcemodel.v1.expression.Collation)
      CollationOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ExpressionModel.internal_static_tableau_datasourcemodel_v1_expression_Collation_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ExpressionModel.internal_static_tableau_datasourcemodel_v1_expression_Collation_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Collation.class, Builder.class);
    }

    // Construct using com.vallalor.datasourcemodel.v1.expression.Collation.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (Collation.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // Resets every field to the defaults used by the message's no-argument constructor;
      // super.clear also drops the unknown fields.
      super.clear();
      charsetId_ = 0;

      locale_ = 0L;

      cmpFlags_ = 0;

      hasWordSort_ = false;

      isWindowsSpecific_ = false;

      isApproximation_ = false;

      isCaseSensitive_ = false;

      name_ = "";

      language_ = "";

      displayCountry_ = "";

      displayLanguage_ = "";

      description_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ExpressionModel.internal_static_tableau_datasourcemodel_v1_expression_Collation_descriptor;
    }

    @Override
    public Collation getDefaultInstanceForType() {
      return Collation.getDefaultInstance();
    }

    @Override
    public Collation build() {
      // isInitialized is always true for this type, so build never throws here and returns the
      // same result as buildPartial.
      Collation result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Collation buildPartial() {
      // String fields are copied as references in whatever form they hold, String or ByteString.
      // The builder stays usable afterwards, and later setter calls change only its own fields,
      // not the built message.
      Collation result = new Collation(this);
      result.charsetId_ = charsetId_;
      result.locale_ = locale_;
      result.cmpFlags_ = cmpFlags_;
      result.hasWordSort_ = hasWordSort_;
      result.isWindowsSpecific_ = isWindowsSpecific_;
      result.isApproximation_ = isApproximation_;
      result.isCaseSensitive_ = isCaseSensitive_;
      result.name_ = name_;
      result.language_ = language_;
      result.displayCountry_ = displayCountry_;
      result.displayLanguage_ = displayLanguage_;
      result.description_ = description_;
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
      // Takes the typed path for a Collation; any other message type is merged by descriptor
      // through the inherited code.
      if (other instanceof Collation) {
        return mergeFrom((Collation)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(Collation other) {
      // Merging the default instance returns early, without calling onChanged.
      if (other == Collation.getDefaultInstance()) return this;
      // Only non-default values overwrite. Merging a message whose charsetId is 0 leaves this
      // builder's charsetId unchanged, so a merge cannot reset a field to its default; the clear
      // methods do that.
      if (other.getCharsetId() != 0) {
        setCharsetId(other.getCharsetId());
      }
      if (other.getLocale() != 0L) {
        setLocale(other.getLocale());
      }
      if (other.getCmpFlags() != 0) {
        setCmpFlags(other.getCmpFlags());
      }
      if (other.getHasWordSort() != false) {
        setHasWordSort(other.getHasWordSort());
      }
      if (other.getIsWindowsSpecific() != false) {
        setIsWindowsSpecific(other.getIsWindowsSpecific());
      }
      if (other.getIsApproximation() != false) {
        setIsApproximation(other.getIsApproximation());
      }
      if (other.getIsCaseSensitive() != false) {
        setIsCaseSensitive(other.getIsCaseSensitive());
      }
      if (!other.getName().isEmpty()) {
        // other.getName() may have just cached the String form, and that cached reference is
        // copied without further conversion.
        name_ = other.name_;
        onChanged();
      }
      if (!other.getLanguage().isEmpty()) {
        language_ = other.language_;
        onChanged();
      }
      if (!other.getDisplayCountry().isEmpty()) {
        displayCountry_ = other.displayCountry_;
        onChanged();
      }
      if (!other.getDisplayLanguage().isEmpty()) {
        displayLanguage_ = other.displayLanguage_;
        onChanged();
      }
      if (!other.getDescription().isEmpty()) {
        description_ = other.description_;
        onChanged();
      }
      // Unknown fields from other are merged in, field by field, after the known ones.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so a builder is always ready for build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Collation parsedMessage = null;
      try {
        // parsePartialFrom skips the initialization check, so the parsed message is merged here
        // rather than rejected.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a malformed stream, the fields parsed before the error come from the exception. The
        // finally block merges them before the exception leaves, so this builder keeps the partial
        // data; unwrapIOException rethrows the stream's own IOException when there is one.
        parsedMessage = (Collation) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private int charsetId_ ;
    /**
     * <code>uint32 charset_id = 1;</code>
     * @return The charsetId.
     */
    @Override
    public int getCharsetId() {
      return charsetId_;
    }
    /**
     * <code>uint32 charset_id = 1;</code>
     * @param value The charsetId to set.
     * @return This builder for chaining.
     */
    public Builder setCharsetId(int value) {
      
      // Accepts any int; an unsigned value above 2^31 - 1 is passed in its signed form, for
      // example 4294967295 as -1.
      charsetId_ = value;
      // onChanged marks the builder as modified and notifies a parent builder, if there is one.
      onChanged();
      return this;
    }
    /**
     * <code>uint32 charset_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearCharsetId() {
      
      // Zero is the default, so after this call writeTo omits field 1.
      charsetId_ = 0;
      onChanged();
      return this;
    }

    private long locale_ ;
    /**
     * <code>uint64 locale = 2;</code>
     * @return The locale.
     */
    @Override
    public long getLocale() {
      return locale_;
    }
    /**
     * <code>uint64 locale = 2;</code>
     * @param value The locale to set.
     * @return This builder for chaining.
     */
    public Builder setLocale(long value) {
      
      // Accepts any long; an unsigned value above 2^63 - 1 is passed in its signed form, for
      // example 2^64 - 1 as -1L.
      locale_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 locale = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearLocale() {
      
      locale_ = 0L;
      onChanged();
      return this;
    }

    private int cmpFlags_ ;
    /**
     * <code>uint32 cmp_flags = 3;</code>
     * @return The cmpFlags.
     */
    @Override
    public int getCmpFlags() {
      return cmpFlags_;
    }
    /**
     * <code>uint32 cmp_flags = 3;</code>
     * @param value The cmpFlags to set.
     * @return This builder for chaining.
     */
    public Builder setCmpFlags(int value) {
      
      // Stored as given; no bits are checked or masked.
      cmpFlags_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint32 cmp_flags = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearCmpFlags() {
      
      cmpFlags_ = 0;
      onChanged();
      return this;
    }

    private boolean hasWordSort_ ;
    /**
     * <code>bool has_word_sort = 4;</code>
     * @return The hasWordSort.
     */
    @Override
    public boolean getHasWordSort() {
      return hasWordSort_;
    }
    /**
     * <code>bool has_word_sort = 4;</code>
     * @param value The hasWordSort to set.
     * @return This builder for chaining.
     */
    public Builder setHasWordSort(boolean value) {
      
      // Storing true makes the field appear in the output; storing false is the same as
      // clearHasWordSort.
      hasWordSort_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool has_word_sort = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearHasWordSort() {
      
      hasWordSort_ = false;
      onChanged();
      return this;
    }

    private boolean isWindowsSpecific_ ;
    /**
     * <code>bool is_windows_specific = 5;</code>
     * @return The isWindowsSpecific.
     */
    @Override
    public boolean getIsWindowsSpecific() {
      return isWindowsSpecific_;
    }
    /**
     * <code>bool is_windows_specific = 5;</code>
     * @param value The isWindowsSpecific to set.
     * @return This builder for chaining.
     */
    public Builder setIsWindowsSpecific(boolean value) {
      
      // Only true reaches the output; false is the default and is omitted.
      isWindowsSpecific_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool is_windows_specific = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsWindowsSpecific() {
      
      isWindowsSpecific_ = false;
      onChanged();
      return this;
    }

    private boolean isApproximation_ ;
    /**
     * <code>bool is_approximation = 6;</code>
     * @return The isApproximation.
     */
    @Override
    public boolean getIsApproximation() {
      return isApproximation_;
    }
    /**
     * <code>bool is_approximation = 6;</code>
     * @param value The isApproximation to set.
     * @return This builder for chaining.
     */
    public Builder setIsApproximation(boolean value) {
      
      // Only true reaches the output; false is the default and is omitted.
      isApproximation_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool is_approximation = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsApproximation() {
      
      isApproximation_ = false;
      onChanged();
      return this;
    }

    private boolean isCaseSensitive_ ;
    /**
     * <code>bool is_case_sensitive = 7;</code>
     * @return The isCaseSensitive.
     */
    @Override
    public boolean getIsCaseSensitive() {
      return isCaseSensitive_;
    }
    /**
     * <code>bool is_case_sensitive = 7;</code>
     * @param value The isCaseSensitive to set.
     * @return This builder for chaining.
     */
    public Builder setIsCaseSensitive(boolean value) {
      
      // Only true reaches the output; false is the default and is omitted.
      isCaseSensitive_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool is_case_sensitive = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsCaseSensitive() {
      
      isCaseSensitive_ = false;
      onChanged();
      return this;
    }

    /**
     * Holds either a String or a ByteString, starting as an empty String; unlike the message
     * field, it is not volatile.
     */
    private Object name_ = "";
    /**
     * <code>string name = 8;</code>
     * @return The name.
     */
    @Override
    public String getName() {
      Object ref = name_;
      // A ByteString from setNameBytes or getNameBytes is decoded here and the String is cached in
      // its place.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        name_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string name = 8;</code>
     * @return The bytes for name.
     */
    @Override
    public ByteString
        getNameBytes() {
      Object ref = name_;
      if (ref instanceof String) {
        // Encodes and caches the bytes, replacing the String form.
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string name = 8;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public Builder setName(
        String value) {
      // Null is rejected; clearName is the way to reset the field to empty.
      if (value == null) {
    throw new NullPointerException();
  }
  
      name_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string name = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      
      // Reads the empty default from DEFAULT_INSTANCE, so after this call writeTo omits field 8.
      name_ = getDefaultInstance().getName();
      onChanged();
      return this;
    }
    /**
     * <code>string name = 8;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 with an exception before the field changes, so both
  // string forms always stay convertible.
  checkByteStringIsUtf8(value);
      
      // Stored as bytes; getName decodes them on its first call and caches the String.
      name_ = value;
      onChanged();
      return this;
    }

    private Object language_ = "";
    /**
     * <code>string language = 9;</code>
     * @return The language.
     */
    @Override
    public String getLanguage() {
      Object ref = language_;
      // Same decode-and-cache scheme as getName.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        language_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string language = 9;</code>
     * @return The bytes for language.
     */
    @Override
    public ByteString
        getLanguageBytes() {
      Object ref = language_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        language_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string language = 9;</code>
     * @param value The language to set.
     * @return This builder for chaining.
     */
    public Builder setLanguage(
        String value) {
      // Null is rejected, as in setName.
      if (value == null) {
    throw new NullPointerException();
  }
  
      language_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string language = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearLanguage() {
      
      // Resets to the empty default, so field 9 is omitted on write.
      language_ = getDefaultInstance().getLanguage();
      onChanged();
      return this;
    }
    /**
     * <code>string language = 9;</code>
     * @param value The bytes for language to set.
     * @return This builder for chaining.
     */
    public Builder setLanguageBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected before the field changes.
  checkByteStringIsUtf8(value);
      
      language_ = value;
      onChanged();
      return this;
    }

    private Object displayCountry_ = "";
    /**
     * <code>string display_country = 10;</code>
     * @return The displayCountry.
     */
    @Override
    public String getDisplayCountry() {
      Object ref = displayCountry_;
      // Same decode-and-cache scheme as getName.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        displayCountry_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string display_country = 10;</code>
     * @return The bytes for displayCountry.
     */
    @Override
    public ByteString
        getDisplayCountryBytes() {
      Object ref = displayCountry_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        displayCountry_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string display_country = 10;</code>
     * @param value The displayCountry to set.
     * @return This builder for chaining.
     */
    public Builder setDisplayCountry(
        String value) {
      // Null is rejected, as in setName.
      if (value == null) {
    throw new NullPointerException();
  }
  
      displayCountry_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string display_country = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearDisplayCountry() {
      
      // Resets to the empty default, so field 10 is omitted on write.
      displayCountry_ = getDefaultInstance().getDisplayCountry();
      onChanged();
      return this;
    }
    /**
     * <code>string display_country = 10;</code>
     * @param value The bytes for displayCountry to set.
     * @return This builder for chaining.
     */
    public Builder setDisplayCountryBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected before the field changes.
  checkByteStringIsUtf8(value);
      
      displayCountry_ = value;
      onChanged();
      return this;
    }

    private Object displayLanguage_ = "";
    /**
     * <code>string display_language = 11;</code>
     * @return The displayLanguage.
     */
    @Override
    public String getDisplayLanguage() {
      Object ref = displayLanguage_;
      // Same decode-and-cache scheme as getName.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        displayLanguage_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string display_language = 11;</code>
     * @return The bytes for displayLanguage.
     */
    @Override
    public ByteString
        getDisplayLanguageBytes() {
      Object ref = displayLanguage_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        displayLanguage_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string display_language = 11;</code>
     * @param value The displayLanguage to set.
     * @return This builder for chaining.
     */
    public Builder setDisplayLanguage(
        String value) {
      // Null is rejected, as in setName.
      if (value == null) {
    throw new NullPointerException();
  }
  
      displayLanguage_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string display_language = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearDisplayLanguage() {
      
      // Resets to the empty default, so field 11 is omitted on write.
      displayLanguage_ = getDefaultInstance().getDisplayLanguage();
      onChanged();
      return this;
    }
    /**
     * <code>string display_language = 11;</code>
     * @param value The bytes for displayLanguage to set.
     * @return This builder for chaining.
     */
    public Builder setDisplayLanguageBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected before the field changes.
  checkByteStringIsUtf8(value);
      
      displayLanguage_ = value;
      onChanged();
      return this;
    }

    private Object description_ = "";
    /**
     * <code>string description = 12;</code>
     * @return The description.
     */
    @Override
    public String getDescription() {
      Object ref = description_;
      // Same decode-and-cache scheme as getName.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        description_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string description = 12;</code>
     * @return The bytes for description.
     */
    @Override
    public ByteString
        getDescriptionBytes() {
      Object ref = description_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        description_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string description = 12;</code>
     * @param value The description to set.
     * @return This builder for chaining.
     */
    public Builder setDescription(
        String value) {
      // Null is rejected, as in setName.
      if (value == null) {
    throw new NullPointerException();
  }
  
      description_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string description = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearDescription() {
      
      // Resets to the empty default, so field 12 is omitted on write.
      description_ = getDefaultInstance().getDescription();
      onChanged();
      return this;
    }
    /**
     * <code>string description = 12;</code>
     * @param value The bytes for description to set.
     * @return This builder for chaining.
     */
    public Builder setDescriptionBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected before the field changes.
  checkByteStringIsUtf8(value);
      
      description_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces every unknown field at once, unlike mergeUnknownFields below, which combines them
      // field by field.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Called by mergeFrom(Collation) to combine the other message's unknown fields with the ones
      // already held.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.datasourcemodel.v1.expression.Collation)
  }

  // @@protoc_insertion_point(class_scope:tableau.datasourcemodel.v1.expression.Collation)
  private static final Collation DEFAULT_INSTANCE;
  static {
    // A single shared message with all defaults. newBuilder, toBuilder, the early return in
    // mergeFrom and the string clear methods all compare against it or read from it.
    DEFAULT_INSTANCE = new Collation();
  }

  public static Collation getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<Collation>
      PARSER = new AbstractParser<Collation>() {
    @Override
    public Collation parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Partial messages from a failed parse reach callers only through the exception's unfinished
      // message.
      return new Collation(input, extensionRegistry);
    }
  };

  public static Parser<Collation> parser() {
    // Exposes the shared parser for callers that parse generically by Parser type.
    return PARSER;
  }

  @Override
  public Parser<Collation> getParserForType() {
    // Same parser as parser(), reached through an instance.
    return PARSER;
  }

  @Override
  public Collation getDefaultInstanceForType() {
    // Same instance as getDefaultInstance(), reached through an instance.
    return DEFAULT_INSTANCE;
  }

}
