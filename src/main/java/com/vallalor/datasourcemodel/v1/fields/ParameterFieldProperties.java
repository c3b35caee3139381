/*
 * Defines an immutable protocol-buffer message for a parameter field, made of nested message
 * values, an alias string, two enum numbers and two open-bound flags, plus the mutable Builder
 * used to assemble it. Bytes come in through the static parseFrom methods, which pass them to
 * PARSER, whose parsePartialFrom runs the stream-reading constructor that fills fields tag by tag.
 * writeTo and getSerializedSize turn the fields back into bytes using the same skip-if-unset
 * tests. The Builder keeps a mutable copy of every field, holding each nested message either as a
 * plain reference or in a lazily created SingleFieldBuilderV3, and buildPartial copies that state
 * into a new message. Once built, a message changes only in its cached size, hash and alias
 * encoding.
 */
package com.vallalor.datasourcemodel.v1.fields;

import com.google.protobuf.AbstractParser;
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
import com.vallalor.datasourcemodel.v1.base.DatePeriodType;
import com.vallalor.datasourcemodel.v1.base.QualifiedName;
import com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder;
import com.vallalor.datasourcemodel.v1.data.DataValue;
import com.vallalor.datasourcemodel.v1.data.DataValueOrBuilder;

import java.io.IOException;

public  final class ParameterFieldProperties extends
    GeneratedMessageV3 implements
    ParameterFieldPropertiesOrBuilder {
private static final long serialVersionUID = 0L;
  // Use ParameterFieldProperties.newBuilder() to construct.
  private ParameterFieldProperties(GeneratedMessageV3.Builder<?> builder) {
    // Only buildPartial calls this constructor; it leaves the declared fields at Java defaults,
    // and buildPartial then assigns each one on the new result.
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE, for newInstance and as the first step of the parsing constructor;
   * the alias starts as an empty string rather than null so its getters never meet null, both
   * enums start at raw number 0, and the message fields stay null so every has method reports
   * false.
   */
  private ParameterFieldProperties() {
    alias_ = "";
    domainType_ = 0;
    granularityPeriodType_ = 0;
  }

  /**
   * Lets the protobuf runtime create a blank instance; going through the no-arg constructor gives
   * it the same starting values as DEFAULT_INSTANCE.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new ParameterFieldProperties();
  }

  /**
   * Returns the set that collected tags the parsing constructor did not match; writeTo,
   * getSerializedSize, equals and hashCode all include it, so unrecognized data survives a read
   * and write round trip.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads one message until readTag gives 0 or parseUnknownField reports an end-group tag. Each
   * case value is a wire tag, the field number shifted left three bits plus the wire type: 10 is
   * field 1 length-delimited (1*8+2), 32 is field 4 varint (4*8+0), and 88 is field 11 varint
   * (11*8+0).
   */
  private ParameterFieldProperties(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starting from the no-arg defaults means fields absent from the input keep their unset
    // values.
    this();
    // A null registry is rejected before any byte is read, because both the nested readMessage
    // calls and parseUnknownField receive it.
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
          // readTag returns 0 at the end of the input, which ends the message normally.
          case 0:
            done = true;
            break;
          // Any tag not matched below goes to unknownFields, including a known field number sent
          // with a different wire type, such as field 1 as a varint (tag 8); parseUnknownField
          // returns false on an end-group tag, which also stops the loop.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Field 1. If it appears more than once in the input, the earlier value becomes a
          // builder and the new one is merged into it, so repeated occurrences combine rather than
          // replace each other, as the protobuf encoding rules require for singular message
          // fields.
          case 10: {
            ColumnFieldProperties.Builder subBuilder = null;
            if (columnProperties_ != null) {
              subBuilder = columnProperties_.toBuilder();
            }
            columnProperties_ = input.readMessage(ColumnFieldProperties.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(columnProperties_);
              columnProperties_ = subBuilder.buildPartial();
            }

            break;
          }
          case 18: {
            // readStringRequireUtf8 fails with InvalidProtocolBufferException on bytes that are
            // not valid UTF-8, so after parsing alias_ always holds a decoded String.
            String s = input.readStringRequireUtf8();

            alias_ = s;
            break;
          }
          case 26: {
            // Field 3; repeated occurrences are merged the same way as field 1.
            DataValue.Builder subBuilder = null;
            if (value_ != null) {
              subBuilder = value_.toBuilder();
            }
            value_ = input.readMessage(DataValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(value_);
              value_ = subBuilder.buildPartial();
            }

            break;
          }
          case 32: {
            // The raw number is stored without checking it against the known constants, so an
            // unknown number is kept and written back out later; getDomainType maps it to
            // UNRECOGNIZED.
            int rawValue = input.readEnum();

            domainType_ = rawValue;
            break;
          }
          case 42: {
            // Field 5, merged across occurrences like the other message fields.
            QualifiedName.Builder subBuilder = null;
            if (sourceField_ != null) {
              subBuilder = sourceField_.toBuilder();
            }
            sourceField_ = input.readMessage(QualifiedName.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(sourceField_);
              sourceField_ = subBuilder.buildPartial();
            }

            break;
          }
          case 50: {
            // Field 6, merged across occurrences.
            DataValue.Builder subBuilder = null;
            if (min_ != null) {
              subBuilder = min_.toBuilder();
            }
            min_ = input.readMessage(DataValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(min_);
              min_ = subBuilder.buildPartial();
            }

            break;
          }
          case 56: {

            // For flags and enums a later occurrence simply overwrites an earlier one; only
            // message fields are merged.
            isMinOpen_ = input.readBool();
            break;
          }
          case 66: {
            // Field 8, merged across occurrences.
            DataValue.Builder subBuilder = null;
            if (max_ != null) {
              subBuilder = max_.toBuilder();
            }
            max_ = input.readMessage(DataValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(max_);
              max_ = subBuilder.buildPartial();
            }

            break;
          }
          case 72: {

            // Field 9, last occurrence wins.
            isMaxOpen_ = input.readBool();
            break;
          }
          case 82: {
            // Field 10, merged across occurrences.
            DataValue.Builder subBuilder = null;
            if (granularity_ != null) {
              subBuilder = granularity_.toBuilder();
            }
            granularity_ = input.readMessage(DataValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(granularity_);
              granularity_ = subBuilder.buildPartial();
            }

            break;
          }
          case 88: {
            // Field 11 is kept as a raw number like field 4, so unknown period numbers survive a
            // round trip.
            int rawValue = input.readEnum();

            granularityPeriodType_ = rawValue;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly filled message lets a caller such as Builder.mergeFrom keep the
      // fields that were read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are wrapped, so every failure leaves this constructor as an
      // InvalidProtocolBufferException carrying the partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so the partial message handed to the exception still
      // has a built unknown-field set instead of a null one.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor getDescriptor() {
    // The schema descriptor is held by the ParameterField class; hashCode mixes its hash in, and
    // reflective access goes through it.
    return ParameterField.internal_static_tableau_datasourcemodel_v1_fields_ParameterFieldProperties_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the descriptor's fields to this class's accessor methods for reflective access;
    // ensureFieldAccessorsInitialized fills the table on first use.
    return ParameterField.internal_static_tableau_datasourcemodel_v1_fields_ParameterFieldProperties_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ParameterFieldProperties.class, Builder.class);
  }

  public static final int COLUMN_PROPERTIES_FIELD_NUMBER = 1;
  /**
   * Null means the field is absent; the getter substitutes the default instance so callers never
   * receive null, and hasColumnProperties is the only way to tell absent from present but empty.
   */
  private com.vallalor.datasourcemodel.v1.fields.ColumnFieldProperties columnProperties_;
  public boolean hasColumnProperties() {
    return columnProperties_ != null;
  }
  public com.vallalor.datasourcemodel.v1.fields.ColumnFieldProperties getColumnProperties() {
    return columnProperties_ == null ? com.vallalor.datasourcemodel.v1.fields.ColumnFieldProperties.getDefaultInstance() : columnProperties_;
  }
  public com.vallalor.datasourcemodel.v1.fields.ColumnFieldPropertiesOrBuilder getColumnPropertiesOrBuilder() {
    // An immutable message serves as its own read-only view, so the OrBuilder getter returns the
    // message itself.
    return getColumnProperties();
  }

  public static final int ALIAS_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString of the same text; volatile so that when one thread swaps
   * in the converted form, other threads see a fully formed object.
   */
  private volatile Object alias_;
  /**
   * Decodes a cached ByteString once and replaces it with the String; for example, after
   * getAliasBytes has cached the bytes of "abc", the next call decodes them back to "abc" and
   * stores that String for later calls.
   */
  public String getAlias() {
    Object ref = alias_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      alias_ = s;
      return s;
    }
  }
  /**
   * The reverse cache: encodes the String as UTF-8 once and keeps the bytes, which writeTo and
   * getSerializedSize then reuse on every call.
   */
  public com.google.protobuf.ByteString
      getAliasBytes() {
    Object ref = alias_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      alias_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int VALUE_FIELD_NUMBER = 3;
  /**
   * Same null-means-absent rule as the column properties field.
   */
  private DataValue value_;
  public boolean hasValue() {
    return value_ != null;
  }
  public DataValue getValue() {
    return value_ == null ? DataValue.getDefaultInstance() : value_;
  }
  public DataValueOrBuilder getValueOrBuilder() {
    return getValue();
  }

  public static final int DOMAIN_TYPE_FIELD_NUMBER = 4;
  /**
   * Raw enum number, kept as an int so numbers outside ParameterTypesDomainType still round-trip.
   */
  private int domainType_;
  public int getDomainTypeValue() {
    return domainType_;
  }
  /**
   * valueOf returns null for a number with no constant, which is mapped to UNRECOGNIZED;
   * getDomainTypeValue still returns the stored number in that case.
   */
  public ParameterTypesDomainType getDomainType() {
    @SuppressWarnings("deprecation")
    ParameterTypesDomainType result = ParameterTypesDomainType.valueOf(domainType_);
    return result == null ? ParameterTypesDomainType.UNRECOGNIZED : result;
  }

  public static final int SOURCE_FIELD_FIELD_NUMBER = 5;
  /**
   * Null means absent; getSourceField falls back to the default QualifiedName.
   */
  private QualifiedName sourceField_;
  public boolean hasSourceField() {
    return sourceField_ != null;
  }
  public QualifiedName getSourceField() {
    return sourceField_ == null ? QualifiedName.getDefaultInstance() : sourceField_;
  }
  public QualifiedNameOrBuilder getSourceFieldOrBuilder() {
    return getSourceField();
  }

  public static final int MIN_FIELD_NUMBER = 6;
  /**
   * Lower bound, read together with isMinOpen_; null means no bound is set.
   */
  private DataValue min_;
  public boolean hasMin() {
    return min_ != null;
  }
  public DataValue getMin() {
    return min_ == null ? DataValue.getDefaultInstance() : min_;
  }
  public DataValueOrBuilder getMinOrBuilder() {
    return getMin();
  }

  public static final int IS_MIN_OPEN_FIELD_NUMBER = 7;
  /**
   * Plain boolean with false as the unset value; there is no has method, so false and absent
   * cannot be told apart.
   */
  private boolean isMinOpen_;
  public boolean getIsMinOpen() {
    return isMinOpen_;
  }

  public static final int MAX_FIELD_NUMBER = 8;
  /**
   * Upper bound, read together with isMaxOpen_; null means no bound is set.
   */
  private DataValue max_;
  public boolean hasMax() {
    return max_ != null;
  }
  public DataValue getMax() {
    return max_ == null ? DataValue.getDefaultInstance() : max_;
  }
  public DataValueOrBuilder getMaxOrBuilder() {
    return getMax();
  }

  public static final int IS_MAX_OPEN_FIELD_NUMBER = 9;
  /**
   * Same false-means-unset rule as isMinOpen_.
   */
  private boolean isMaxOpen_;
  public boolean getIsMaxOpen() {
    return isMaxOpen_;
  }

  public static final int GRANULARITY_FIELD_NUMBER = 10;
  /**
   * Null means absent; getGranularity falls back to the default DataValue.
   */
  private DataValue granularity_;
  public boolean hasGranularity() {
    return granularity_ != null;
  }
  public DataValue getGranularity() {
    return granularity_ == null ? DataValue.getDefaultInstance() : granularity_;
  }
  public DataValueOrBuilder getGranularityOrBuilder() {
    return getGranularity();
  }

  public static final int GRANULARITY_PERIOD_TYPE_FIELD_NUMBER = 11;
  /**
   * Raw number, kept as an int so values outside DatePeriodType survive; getGranularityPeriodType
   * maps those to UNRECOGNIZED.
   */
  private int granularityPeriodType_;
  public int getGranularityPeriodTypeValue() {
    return granularityPeriodType_;
  }
  public DatePeriodType getGranularityPeriodType() {
    @SuppressWarnings("deprecation")
    DatePeriodType result = DatePeriodType.valueOf(granularityPeriodType_);
    return result == null ? DatePeriodType.UNRECOGNIZED : result;
  }

  /**
   * Caches the result of isInitialized: -1 means not checked yet, 1 initialized, 0 not
   * initialized. Nothing in this class stores 0, so the first call stores 1 and every call returns
   * true.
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
   * Writes fields in ascending field-number order, skipping null message fields and scalars at
   * their unset value, then appends unknown fields. Each skip test here must match the one in
   * getSerializedSize, because the length prefix written when this message is nested in another
   * comes from that size.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (columnProperties_ != null) {
      output.writeMessage(1, getColumnProperties());
    }
    // An empty alias is not written; getAliasBytes also caches the encoded form that writeString
    // then reuses.
    if (!getAliasBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, alias_);
    }
    if (value_ != null) {
      output.writeMessage(3, getValue());
    }
    // The domain type is written only when it differs from the number of ANY.
    if (domainType_ != ParameterTypesDomainType.ANY.getNumber()) {
      output.writeEnum(4, domainType_);
    }
    if (sourceField_ != null) {
      output.writeMessage(5, getSourceField());
    }
    if (min_ != null) {
      output.writeMessage(6, getMin());
    }
    // A false flag is omitted; a reader that finds no field 7 leaves the flag at false.
    if (isMinOpen_ != false) {
      output.writeBool(7, isMinOpen_);
    }
    if (max_ != null) {
      output.writeMessage(8, getMax());
    }
    if (isMaxOpen_ != false) {
      output.writeBool(9, isMaxOpen_);
    }
    if (granularity_ != null) {
      output.writeMessage(10, getGranularity());
    }
    // The period type is written only when it differs from the number of PERIOD_YEAR.
    if (granularityPeriodType_ != DatePeriodType.PERIOD_YEAR.getNumber()) {
      output.writeEnum(11, granularityPeriodType_);
    }
    // Unknown fields go last, after every known field.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call; since the message cannot change afterwards, the
    // cached sum stays valid.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (columnProperties_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getColumnProperties());
    }
    // Uses the same emptiness test as writeTo, so the size matches the bytes actually written.
    if (!getAliasBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, alias_);
    }
    if (value_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getValue());
    }
    if (domainType_ != ParameterTypesDomainType.ANY.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(4, domainType_);
    }
    if (sourceField_ != null) {
      size += CodedOutputStream
        .computeMessageSize(5, getSourceField());
    }
    if (min_ != null) {
      size += CodedOutputStream
        .computeMessageSize(6, getMin());
    }
    if (isMinOpen_ != false) {
      size += CodedOutputStream
        .computeBoolSize(7, isMinOpen_);
    }
    if (max_ != null) {
      size += CodedOutputStream
        .computeMessageSize(8, getMax());
    }
    if (isMaxOpen_ != false) {
      size += CodedOutputStream
        .computeBoolSize(9, isMaxOpen_);
    }
    if (granularity_ != null) {
      size += CodedOutputStream
        .computeMessageSize(10, getGranularity());
    }
    if (granularityPeriodType_ != DatePeriodType.PERIOD_YEAR.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(11, granularityPeriodType_);
    }
    // Unknown fields count toward the size because writeTo emits them too.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof ParameterFieldProperties)) {
      // An argument of another type falls back to the superclass comparison instead of returning
      // false outright.
      return super.equals(obj);
    }
    ParameterFieldProperties other = (ParameterFieldProperties) obj;

    if (hasColumnProperties() != other.hasColumnProperties()) return false;
    if (hasColumnProperties()) {
      if (!getColumnProperties()
          .equals(other.getColumnProperties())) return false;
    }
    if (!getAlias()
        .equals(other.getAlias())) return false;
    if (hasValue() != other.hasValue()) return false;
    if (hasValue()) {
      if (!getValue()
          .equals(other.getValue())) return false;
    }
    if (domainType_ != other.domainType_) return false;
    if (hasSourceField() != other.hasSourceField()) return false;
    if (hasSourceField()) {
      if (!getSourceField()
          .equals(other.getSourceField())) return false;
    }
    if (hasMin() != other.hasMin()) return false;
    if (hasMin()) {
      if (!getMin()
          .equals(other.getMin())) return false;
    }
    if (getIsMinOpen()
        != other.getIsMinOpen()) return false;
    if (hasMax() != other.hasMax()) return false;
    if (hasMax()) {
      if (!getMax()
          .equals(other.getMax())) return false;
    }
    if (getIsMaxOpen()
        != other.getIsMaxOpen()) return false;
    if (hasGranularity() != other.hasGranularity()) return false;
    if (hasGranularity()) {
      if (!getGranularity()
          .equals(other.getGranularity())) return false;
    }
    if (granularityPeriodType_ != other.granularityPeriodType_) return false;
    // Two messages with the same known fields but different unknown data are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // memoizedHashCode of 0 means not computed yet, so a hash that happens to come out as 0 is
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts at 41 and mixes in the descriptor's hash; each field then adds 37 times the running
    // hash plus its field number, followed by 53 times that plus the value's hash. Optional
    // message fields contribute only when present, matching equals, so equal messages give equal
    // hashes.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasColumnProperties()) {
      hash = (37 * hash) + COLUMN_PROPERTIES_FIELD_NUMBER;
      hash = (53 * hash) + getColumnProperties().hashCode();
    }
    // The alias, enums and flags are always mixed in, even at their unset values, because equals
    // always compares them.
    hash = (37 * hash) + ALIAS_FIELD_NUMBER;
    hash = (53 * hash) + getAlias().hashCode();
    if (hasValue()) {
      hash = (37 * hash) + VALUE_FIELD_NUMBER;
      hash = (53 * hash) + getValue().hashCode();
    }
    hash = (37 * hash) + DOMAIN_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + domainType_;
    if (hasSourceField()) {
      hash = (37 * hash) + SOURCE_FIELD_FIELD_NUMBER;
      hash = (53 * hash) + getSourceField().hashCode();
    }
    if (hasMin()) {
      hash = (37 * hash) + MIN_FIELD_NUMBER;
      hash = (53 * hash) + getMin().hashCode();
    }
    hash = (37 * hash) + IS_MIN_OPEN_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsMinOpen());
    if (hasMax()) {
      hash = (37 * hash) + MAX_FIELD_NUMBER;
      hash = (53 * hash) + getMax().hashCode();
    }
    hash = (37 * hash) + IS_MAX_OPEN_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsMaxOpen());
    if (hasGranularity()) {
      hash = (37 * hash) + GRANULARITY_FIELD_NUMBER;
      hash = (53 * hash) + getGranularity().hashCode();
    }
    hash = (37 * hash) + GRANULARITY_PERIOD_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + granularityPeriodType_;
    // Unknown fields are folded in last with factor 29, matching their part in equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ParameterFieldProperties parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Byte-array, ByteString and ByteBuffer inputs go straight to PARSER and report malformed data
    // as InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static ParameterFieldProperties parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ParameterFieldProperties parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ParameterFieldProperties parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ParameterFieldProperties parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ParameterFieldProperties parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ParameterFieldProperties parseFrom(java.io.InputStream input)
      throws IOException {
    // Stream inputs go through parseWithIOException, which lets I/O errors from the stream reach
    // the caller as plain IOException rather than wrapped.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ParameterFieldProperties parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static ParameterFieldProperties parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    // The delimited forms first read a varint length prefix and parse only that many bytes, so
    // several messages can follow one another on a single stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ParameterFieldProperties parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ParameterFieldProperties parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    // Reads directly from an existing CodedInputStream, leaving the stream positioned after this
    // message's bytes.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ParameterFieldProperties parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder compares with DEFAULT_INSTANCE by identity, so this returns an empty Builder
    // without doing a merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ParameterFieldProperties prototype) {
    // Returns a builder holding the prototype's set fields, reached by merging the prototype into
    // an empty builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Only the default instance skips the merge, since it has nothing to copy.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Creates a Builder tied to an enclosing builder's parent, through which this builder's
    // onChanged calls report edits.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message. Each nested message field lives either in a plain
   * reference or, once its nested builder has been requested, in a SingleFieldBuilderV3 with the
   * plain reference set to null; every accessor checks the field builder first, so at most one of
   * the two holds the live value.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ParameterFieldPropertiesOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
      return ParameterField.internal_static_tableau_datasourcemodel_v1_fields_ParameterFieldProperties_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ParameterField.internal_static_tableau_datasourcemodel_v1_fields_ParameterFieldProperties_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ParameterFieldProperties.class, ParameterFieldProperties.Builder.class);
    }

    // Construct using com.vallalor.datasourcemodel.v1.fields.ParameterFieldProperties.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // The parent is kept by the superclass so edits in this builder can be reported upward.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      if (columnPropertiesBuilder_ == null) {
        columnProperties_ = null;
      } else {
        columnProperties_ = null;
        columnPropertiesBuilder_ = null;
      }
      alias_ = "";

      if (valueBuilder_ == null) {
        value_ = null;
      } else {
        value_ = null;
        valueBuilder_ = null;
      }
      domainType_ = 0;

      if (sourceFieldBuilder_ == null) {
        sourceField_ = null;
      } else {
        sourceField_ = null;
        sourceFieldBuilder_ = null;
      }
      if (minBuilder_ == null) {
        min_ = null;
      } else {
        min_ = null;
        minBuilder_ = null;
      }
      isMinOpen_ = false;

      if (maxBuilder_ == null) {
        max_ = null;
      } else {
        max_ = null;
        maxBuilder_ = null;
      }
      isMaxOpen_ = false;

      if (granularityBuilder_ == null) {
        granularity_ = null;
      } else {
        granularity_ = null;
        granularityBuilder_ = null;
      }
      granularityPeriodType_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ParameterField.internal_static_tableau_datasourcemodel_v1_fields_ParameterFieldProperties_descriptor;
    }

    @Override
    public ParameterFieldProperties getDefaultInstanceForType() {
      // Returns the shared empty message, the same object the static getDefaultInstance returns.
      return ParameterFieldProperties.getDefaultInstance();
    }

    @Override
    public ParameterFieldProperties build() {
      // The message's isInitialized always returns true, so build gives the same result as
      // buildPartial and does not throw here.
      ParameterFieldProperties result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ParameterFieldProperties buildPartial() {
      // Copies each field into a new message, building any nested field builder into an immutable
      // message first; the alias is copied in whichever form the builder holds, and the message
      // getters convert it lazily.
      ParameterFieldProperties result = new ParameterFieldProperties(this);
      if (columnPropertiesBuilder_ == null) {
        result.columnProperties_ = columnProperties_;
      } else {
        result.columnProperties_ = columnPropertiesBuilder_.build();
      }
      result.alias_ = alias_;
      if (valueBuilder_ == null) {
        result.value_ = value_;
      } else {
        result.value_ = valueBuilder_.build();
      }
      result.domainType_ = domainType_;
      if (sourceFieldBuilder_ == null) {
        result.sourceField_ = sourceField_;
      } else {
        result.sourceField_ = sourceFieldBuilder_.build();
      }
      if (minBuilder_ == null) {
        result.min_ = min_;
      } else {
        result.min_ = minBuilder_.build();
      }
      result.isMinOpen_ = isMinOpen_;
      if (maxBuilder_ == null) {
        result.max_ = max_;
      } else {
        result.max_ = maxBuilder_.build();
      }
      result.isMaxOpen_ = isMaxOpen_;
      if (granularityBuilder_ == null) {
        result.granularity_ = granularity_;
      } else {
        result.granularity_ = granularityBuilder_.build();
      }
      result.granularityPeriodType_ = granularityPeriodType_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      // Copies this builder through the superclass, narrowing the return type so calls can chain.
      return (Builder) super.clone();
    }
    /**
     * The reflective setters below narrow the superclass return type to Builder so calls can
     * chain; they change nothing else.
     */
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
      if (other instanceof ParameterFieldProperties) {
        return mergeFrom((ParameterFieldProperties)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Nested messages are merged recursively, while the alias, enums and flags are copied only
     * when they differ from their unset values, so a merge never resets a field to empty, zero or
     * false. Example: with this builder's alias "a" and the other's alias "", the alias stays "a".
     */
    public Builder mergeFrom(ParameterFieldProperties other) {
      // Merging the default instance would change nothing, so identity with it returns at once.
      if (other == ParameterFieldProperties.getDefaultInstance()) return this;
      if (other.hasColumnProperties()) {
        mergeColumnProperties(other.getColumnProperties());
      }
      if (!other.getAlias().isEmpty()) {
        // Copies the raw reference, String or ByteString, so no conversion is needed.
        alias_ = other.alias_;
        onChanged();
      }
      if (other.hasValue()) {
        mergeValue(other.getValue());
      }
      // The enums are compared against raw 0, the starting value given by the no-arg constructor.
      if (other.domainType_ != 0) {
        setDomainTypeValue(other.getDomainTypeValue());
      }
      if (other.hasSourceField()) {
        mergeSourceField(other.getSourceField());
      }
      if (other.hasMin()) {
        mergeMin(other.getMin());
      }
      if (other.getIsMinOpen() != false) {
        setIsMinOpen(other.getIsMinOpen());
      }
      if (other.hasMax()) {
        mergeMax(other.getMax());
      }
      if (other.getIsMaxOpen() != false) {
        setIsMaxOpen(other.getIsMaxOpen());
      }
      if (other.hasGranularity()) {
        mergeGranularity(other.getGranularity());
      }
      if (other.granularityPeriodType_ != 0) {
        setGranularityPeriodTypeValue(other.getGranularityPeriodTypeValue());
      }
      // Unknown fields are merged too, so they are not lost when messages are combined.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field of this message has a check that can fail, so the builder is always complete.
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Parses a complete message with PARSER and merges it in. If parsing fails, the finally
      // block still merges whatever partial message the exception carried, so fields read before
      // the error stay in this builder, and the underlying IOException is rethrown.
      ParameterFieldProperties parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (ParameterFieldProperties) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Live only while columnPropertiesBuilder_ is null; getColumnPropertiesFieldBuilder moves the
     * value into the field builder and clears this reference.
     */
    private ColumnFieldProperties columnProperties_;
    private com.google.protobuf.SingleFieldBuilderV3<
        ColumnFieldProperties, ColumnFieldProperties.Builder, ColumnFieldPropertiesOrBuilder> columnPropertiesBuilder_;
    public boolean hasColumnProperties() {
      // A field builder counts as present even if nothing was set in it, because
      // getColumnPropertiesBuilder creates one on demand.
      return columnPropertiesBuilder_ != null || columnProperties_ != null;
    }
    public ColumnFieldProperties getColumnProperties() {
      if (columnPropertiesBuilder_ == null) {
        return columnProperties_ == null ? ColumnFieldProperties.getDefaultInstance() : columnProperties_;
      } else {
        return columnPropertiesBuilder_.getMessage();
      }
    }
    /**
     * Null is rejected here only on the plain path; with a field builder active, the value goes to
     * setMessage instead.
     */
    public Builder setColumnProperties(ColumnFieldProperties value) {
      if (columnPropertiesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        columnProperties_ = value;
        onChanged();
      } else {
        columnPropertiesBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * Builds the given builder at once, so later edits to builderForValue do not reach this field.
     */
    public Builder setColumnProperties(
        ColumnFieldProperties.Builder builderForValue) {
      if (columnPropertiesBuilder_ == null) {
        columnProperties_ = builderForValue.build();
        onChanged();
      } else {
        columnPropertiesBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges the value into any existing column properties; when none is set, the given message is
     * stored as is, since immutable messages can be shared.
     */
    public Builder mergeColumnProperties(ColumnFieldProperties value) {
      if (columnPropertiesBuilder_ == null) {
        if (columnProperties_ != null) {
          columnProperties_ =
            ColumnFieldProperties.newBuilder(columnProperties_).mergeFrom(value).buildPartial();
        } else {
          columnProperties_ = value;
        }
        onChanged();
      } else {
        columnPropertiesBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * Drops both the plain value and any field builder, so hasColumnProperties becomes false.
     */
    public Builder clearColumnProperties() {
      if (columnPropertiesBuilder_ == null) {
        columnProperties_ = null;
        onChanged();
      } else {
        columnProperties_ = null;
        columnPropertiesBuilder_ = null;
      }

      return this;
    }
    /**
     * Switches the field to builder mode and returns a nested builder whose edits appear in this
     * builder; onChanged is called because the returned builder may change this field.
     */
    public ColumnFieldProperties.Builder getColumnPropertiesBuilder() {

      onChanged();
      return getColumnPropertiesFieldBuilder().getBuilder();
    }
    /**
     * Returns the nested builder's view when one exists, so callers can read without forcing a
     * build.
     */
    public ColumnFieldPropertiesOrBuilder getColumnPropertiesOrBuilder() {
      if (columnPropertiesBuilder_ != null) {
        return columnPropertiesBuilder_.getMessageOrBuilder();
      } else {
        return columnProperties_ == null ?
            ColumnFieldProperties.getDefaultInstance() : columnProperties_;
      }
    }
    /**
     * Created on first use and seeded with the current value or the default instance; the plain
     * reference is then cleared so the field builder holds the only copy.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        ColumnFieldProperties, ColumnFieldProperties.Builder, ColumnFieldPropertiesOrBuilder>
        getColumnPropertiesFieldBuilder() {
      if (columnPropertiesBuilder_ == null) {
        columnPropertiesBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ColumnFieldProperties, ColumnFieldProperties.Builder, ColumnFieldPropertiesOrBuilder>(
                getColumnProperties(),
                getParentForChildren(),
                isClean());
        columnProperties_ = null;
      }
      return columnPropertiesBuilder_;
    }

    /**
     * Same String or ByteString cache as the message's alias_, starting from the empty string.
     */
    private Object alias_ = "";
    /**
     * Decodes a cached ByteString once and stores the String in its place.
     */
    public String getAlias() {
      Object ref = alias_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        alias_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * Encodes the String once and caches the bytes in its place.
     */
    public com.google.protobuf.ByteString
        getAliasBytes() {
      Object ref = alias_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        alias_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * Null is rejected, so the alias is always a String or a ByteString.
     */
    public Builder setAlias(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      alias_ = value;
      onChanged();
      return this;
    }
    /**
     * Resets to the default instance's alias, the empty string set by the no-arg constructor.
     */
    public Builder clearAlias() {
      
      alias_ = getDefaultInstance().getAlias();
      onChanged();
      return this;
    }
    /**
     * checkByteStringIsUtf8 rejects bytes that are not valid UTF-8, matching the check
     * readStringRequireUtf8 makes while parsing.
     */
    public Builder setAliasBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      alias_ = value;
      onChanged();
      return this;
    }

    /**
     * Value field; follows the same plain-or-field-builder rule as column properties.
     */
    private DataValue value_;
    private com.google.protobuf.SingleFieldBuilderV3<
        DataValue, DataValue.Builder, DataValueOrBuilder> valueBuilder_;
    public boolean hasValue() {
      return valueBuilder_ != null || value_ != null;
    }
    public DataValue getValue() {
      if (valueBuilder_ == null) {
        return value_ == null ? DataValue.getDefaultInstance() : value_;
      } else {
        return valueBuilder_.getMessage();
      }
    }
    /**
     * Null is rejected only when no field builder is active.
     */
    public Builder setValue(DataValue value) {
      if (valueBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        value_ = value;
        onChanged();
      } else {
        valueBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * Builds builderForValue immediately, so its later edits are not seen here.
     */
    public Builder setValue(
        DataValue.Builder builderForValue) {
      if (valueBuilder_ == null) {
        value_ = builderForValue.build();
        onChanged();
      } else {
        valueBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges into an existing value, or stores the given message directly when none is set.
     */
    public Builder mergeValue(DataValue value) {
      if (valueBuilder_ == null) {
        if (value_ != null) {
          value_ =
            DataValue.newBuilder(value_).mergeFrom(value).buildPartial();
        } else {
          value_ = value;
        }
        onChanged();
      } else {
        valueBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * Clears both the plain value and any field builder, so hasValue becomes false.
     */
    public Builder clearValue() {
      if (valueBuilder_ == null) {
        value_ = null;
        onChanged();
      } else {
        value_ = null;
        valueBuilder_ = null;
      }

      return this;
    }
    /**
     * Switches to builder mode; the field then counts as present.
     */
    public DataValue.Builder getValueBuilder() {

      onChanged();
      return getValueFieldBuilder().getBuilder();
    }
    public DataValueOrBuilder getValueOrBuilder() {
      if (valueBuilder_ != null) {
        return valueBuilder_.getMessageOrBuilder();
      } else {
        return value_ == null ?
            DataValue.getDefaultInstance() : value_;
      }
    }
    /**
     * Moves the current value into a new field builder on first use and nulls the plain reference.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        DataValue, DataValue.Builder, DataValueOrBuilder>
        getValueFieldBuilder() {
      if (valueBuilder_ == null) {
        valueBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            DataValue, DataValue.Builder, DataValueOrBuilder>(
                getValue(),
                getParentForChildren(),
                isClean());
        value_ = null;
      }
      return valueBuilder_;
    }

    /**
     * Raw enum number, 0 for a fresh builder.
     */
    private int domainType_ = 0;
    public int getDomainTypeValue() {
      return domainType_;
    }
    /**
     * Accepts any int without checking, so an unknown number is stored and later written out
     * unchanged, while getDomainType reports it as UNRECOGNIZED.
     */
    public Builder setDomainTypeValue(int value) {
      domainType_ = value;
      onChanged();
      return this;
    }
    /**
     * Maps numbers with no constant to UNRECOGNIZED.
     */
    public ParameterTypesDomainType getDomainType() {
      @SuppressWarnings("deprecation")
      ParameterTypesDomainType result = ParameterTypesDomainType.valueOf(domainType_);
      return result == null ? ParameterTypesDomainType.UNRECOGNIZED : result;
    }
    /**
     * Stores the constant's number; null is rejected.
     */
    public Builder setDomainType(ParameterTypesDomainType value) {
      if (value == null) {
        throw new NullPointerException();
      }

      domainType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * Returns to raw 0, the no-arg constructor's starting value.
     */
    public Builder clearDomainType() {
      
      domainType_ = 0;
      onChanged();
      return this;
    }

    /**
     * Source field name; same plain-or-field-builder rule as column properties.
     */
    private QualifiedName sourceField_;
    private com.google.protobuf.SingleFieldBuilderV3<
        QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder> sourceFieldBuilder_;
    public boolean hasSourceField() {
      return sourceFieldBuilder_ != null || sourceField_ != null;
    }
    public QualifiedName getSourceField() {
      if (sourceFieldBuilder_ == null) {
        return sourceField_ == null ? QualifiedName.getDefaultInstance() : sourceField_;
      } else {
        return sourceFieldBuilder_.getMessage();
      }
    }
    /**
     * Null is rejected only when no field builder is active.
     */
    public Builder setSourceField(QualifiedName value) {
      if (sourceFieldBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        sourceField_ = value;
        onChanged();
      } else {
        sourceFieldBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setSourceField(
        QualifiedName.Builder builderForValue) {
      if (sourceFieldBuilder_ == null) {
        sourceField_ = builderForValue.build();
        onChanged();
      } else {
        sourceFieldBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges into an existing QualifiedName, or stores the given one when none is set.
     */
    public Builder mergeSourceField(QualifiedName value) {
      if (sourceFieldBuilder_ == null) {
        if (sourceField_ != null) {
          sourceField_ =
            QualifiedName.newBuilder(sourceField_).mergeFrom(value).buildPartial();
        } else {
          sourceField_ = value;
        }
        onChanged();
      } else {
        sourceFieldBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * Clears both references, so hasSourceField becomes false.
     */
    public Builder clearSourceField() {
      if (sourceFieldBuilder_ == null) {
        sourceField_ = null;
        onChanged();
      } else {
        sourceField_ = null;
        sourceFieldBuilder_ = null;
      }

      return this;
    }
    /**
     * Switches to builder mode; the field then counts as present.
     */
    public QualifiedName.Builder getSourceFieldBuilder() {

      onChanged();
      return getSourceFieldFieldBuilder().getBuilder();
    }
    public QualifiedNameOrBuilder getSourceFieldOrBuilder() {
      if (sourceFieldBuilder_ != null) {
        return sourceFieldBuilder_.getMessageOrBuilder();
      } else {
        return sourceField_ == null ?
            QualifiedName.getDefaultInstance() : sourceField_;
      }
    }
    /**
     * Moves the current value into a new field builder on first use.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder>
        getSourceFieldFieldBuilder() {
      if (sourceFieldBuilder_ == null) {
        sourceFieldBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder>(
                getSourceField(),
                getParentForChildren(),
                isClean());
        sourceField_ = null;
      }
      return sourceFieldBuilder_;
    }

    /**
     * Lower bound value; same plain-or-field-builder rule as the other message fields.
     */
    private DataValue min_;
    private com.google.protobuf.SingleFieldBuilderV3<
        DataValue, DataValue.Builder, DataValueOrBuilder> minBuilder_;
    public boolean hasMin() {
      return minBuilder_ != null || min_ != null;
    }
    public DataValue getMin() {
      if (minBuilder_ == null) {
        return min_ == null ? DataValue.getDefaultInstance() : min_;
      } else {
        return minBuilder_.getMessage();
      }
    }
    /**
     * Null is rejected only when no field builder is active.
     */
    public Builder setMin(DataValue value) {
      if (minBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        min_ = value;
        onChanged();
      } else {
        minBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setMin(
        DataValue.Builder builderForValue) {
      if (minBuilder_ == null) {
        min_ = builderForValue.build();
        onChanged();
      } else {
        minBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges into an existing lower bound, or stores the given one when none is set.
     */
    public Builder mergeMin(DataValue value) {
      if (minBuilder_ == null) {
        if (min_ != null) {
          min_ =
            DataValue.newBuilder(min_).mergeFrom(value).buildPartial();
        } else {
          min_ = value;
        }
        onChanged();
      } else {
        minBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * Clears the lower bound; isMinOpen_ is left as it was.
     */
    public Builder clearMin() {
      if (minBuilder_ == null) {
        min_ = null;
        onChanged();
      } else {
        min_ = null;
        minBuilder_ = null;
      }

      return this;
    }
    /**
     * Switches to builder mode; the bound then counts as present.
     */
    public DataValue.Builder getMinBuilder() {

      onChanged();
      return getMinFieldBuilder().getBuilder();
    }
    public DataValueOrBuilder getMinOrBuilder() {
      if (minBuilder_ != null) {
        return minBuilder_.getMessageOrBuilder();
      } else {
        return min_ == null ?
            DataValue.getDefaultInstance() : min_;
      }
    }
    /**
     * Moves the current bound into a new field builder on first use.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        DataValue, DataValue.Builder, DataValueOrBuilder>
        getMinFieldBuilder() {
      if (minBuilder_ == null) {
        minBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            DataValue, DataValue.Builder, DataValueOrBuilder>(
                getMin(),
                getParentForChildren(),
                isClean());
        min_ = null;
      }
      return minBuilder_;
    }

    /**
     * False until set; mergeFrom copies it only when the other message has true.
     */
    private boolean isMinOpen_ ;
    public boolean getIsMinOpen() {
      return isMinOpen_;
    }
    public Builder setIsMinOpen(boolean value) {
      
      isMinOpen_ = value;
      onChanged();
      return this;
    }
    public Builder clearIsMinOpen() {
      
      isMinOpen_ = false;
      onChanged();
      return this;
    }

    /**
     * Upper bound value; same plain-or-field-builder rule as the lower bound.
     */
    private DataValue max_;
    private com.google.protobuf.SingleFieldBuilderV3<
        DataValue, DataValue.Builder, DataValueOrBuilder> maxBuilder_;
    public boolean hasMax() {
      return maxBuilder_ != null || max_ != null;
    }
    public DataValue getMax() {
      if (maxBuilder_ == null) {
        return max_ == null ? DataValue.getDefaultInstance() : max_;
      } else {
        return maxBuilder_.getMessage();
      }
    }
    /**
     * Null is rejected only when no field builder is active.
     */
    public Builder setMax(DataValue value) {
      if (maxBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        max_ = value;
        onChanged();
      } else {
        maxBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setMax(
        DataValue.Builder builderForValue) {
      if (maxBuilder_ == null) {
        max_ = builderForValue.build();
        onChanged();
      } else {
        maxBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges into an existing upper bound, or stores the given one when none is set.
     */
    public Builder mergeMax(DataValue value) {
      if (maxBuilder_ == null) {
        if (max_ != null) {
          max_ =
            DataValue.newBuilder(max_).mergeFrom(value).buildPartial();
        } else {
          max_ = value;
        }
        onChanged();
      } else {
        maxBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * Clears the upper bound; isMaxOpen_ is left as it was.
     */
    public Builder clearMax() {
      if (maxBuilder_ == null) {
        max_ = null;
        onChanged();
      } else {
        max_ = null;
        maxBuilder_ = null;
      }

      return this;
    }
    /**
     * Switches to builder mode; the bound then counts as present.
     */
    public DataValue.Builder getMaxBuilder() {

      onChanged();
      return getMaxFieldBuilder().getBuilder();
    }
    public DataValueOrBuilder getMaxOrBuilder() {
      if (maxBuilder_ != null) {
        return maxBuilder_.getMessageOrBuilder();
      } else {
        return max_ == null ?
            DataValue.getDefaultInstance() : max_;
      }
    }
    /**
     * Moves the current bound into a new field builder on first use.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        DataValue, DataValue.Builder, DataValueOrBuilder>
        getMaxFieldBuilder() {
      if (maxBuilder_ == null) {
        maxBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            DataValue, DataValue.Builder, DataValueOrBuilder>(
                getMax(),
                getParentForChildren(),
                isClean());
        max_ = null;
      }
      return maxBuilder_;
    }

    /**
     * False until set; mergeFrom copies it only when the other message has true.
     */
    private boolean isMaxOpen_ ;
    public boolean getIsMaxOpen() {
      return isMaxOpen_;
    }
    public Builder setIsMaxOpen(boolean value) {
      
      isMaxOpen_ = value;
      onChanged();
      return this;
    }
    public Builder clearIsMaxOpen() {
      
      isMaxOpen_ = false;
      onChanged();
      return this;
    }

    /**
     * Granularity value; same plain-or-field-builder rule as the other message fields.
     */
    private DataValue granularity_;
    private com.google.protobuf.SingleFieldBuilderV3<
        DataValue, DataValue.Builder, DataValueOrBuilder> granularityBuilder_;
    public boolean hasGranularity() {
      return granularityBuilder_ != null || granularity_ != null;
    }
    public DataValue getGranularity() {
      if (granularityBuilder_ == null) {
        return granularity_ == null ? DataValue.getDefaultInstance() : granularity_;
      } else {
        return granularityBuilder_.getMessage();
      }
    }
    /**
     * Null is rejected only when no field builder is active.
     */
    public Builder setGranularity(DataValue value) {
      if (granularityBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        granularity_ = value;
        onChanged();
      } else {
        granularityBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setGranularity(
        DataValue.Builder builderForValue) {
      if (granularityBuilder_ == null) {
        granularity_ = builderForValue.build();
        onChanged();
      } else {
        granularityBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges into an existing granularity, or stores the given one when none is set.
     */
    public Builder mergeGranularity(DataValue value) {
      if (granularityBuilder_ == null) {
        if (granularity_ != null) {
          granularity_ =
            DataValue.newBuilder(granularity_).mergeFrom(value).buildPartial();
        } else {
          granularity_ = value;
        }
        onChanged();
      } else {
        granularityBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * Clears the granularity; granularityPeriodType_ is left as it was.
     */
    public Builder clearGranularity() {
      if (granularityBuilder_ == null) {
        granularity_ = null;
        onChanged();
      } else {
        granularity_ = null;
        granularityBuilder_ = null;
      }

      return this;
    }
    /**
     * Switches to builder mode; the field then counts as present.
     */
    public DataValue.Builder getGranularityBuilder() {

      onChanged();
      return getGranularityFieldBuilder().getBuilder();
    }
    public DataValueOrBuilder getGranularityOrBuilder() {
      if (granularityBuilder_ != null) {
        return granularityBuilder_.getMessageOrBuilder();
      } else {
        return granularity_ == null ?
            DataValue.getDefaultInstance() : granularity_;
      }
    }
    /**
     * Moves the current value into a new field builder on first use.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        DataValue, DataValue.Builder, DataValueOrBuilder>
        getGranularityFieldBuilder() {
      if (granularityBuilder_ == null) {
        granularityBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            DataValue, DataValue.Builder, DataValueOrBuilder>(
                getGranularity(),
                getParentForChildren(),
                isClean());
        granularity_ = null;
      }
      return granularityBuilder_;
    }

    /**
     * Raw period number, 0 for a fresh builder.
     */
    private int granularityPeriodType_ = 0;
    public int getGranularityPeriodTypeValue() {
      return granularityPeriodType_;
    }
    /**
     * Accepts any int without checking; unknown numbers are read back as UNRECOGNIZED but written
     * out unchanged.
     */
    public Builder setGranularityPeriodTypeValue(int value) {
      granularityPeriodType_ = value;
      onChanged();
      return this;
    }
    public DatePeriodType getGranularityPeriodType() {
      @SuppressWarnings("deprecation")
      DatePeriodType result = DatePeriodType.valueOf(granularityPeriodType_);
      return result == null ? DatePeriodType.UNRECOGNIZED : result;
    }
    /**
     * Stores the constant's number; null is rejected.
     */
    public Builder setGranularityPeriodType(DatePeriodType value) {
      if (value == null) {
        throw new NullPointerException();
      }

      granularityPeriodType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * Returns to raw 0, the no-arg constructor's starting value.
     */
    public Builder clearGranularityPeriodType() {
      
      granularityPeriodType_ = 0;
      onChanged();
      return this;
    }
    /**
     * These two overrides only make the superclass methods final and typed to Builder.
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

  }

  /**
   * Shared empty message: every message field null, alias empty, enums 0 and flags false.
   */
  private static final ParameterFieldProperties DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ParameterFieldProperties();
  }

  public static ParameterFieldProperties getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single parser instance; parsePartialFrom runs the stream-reading constructor, and the static
   * parseFrom methods all route through it.
   */
  private static final Parser<ParameterFieldProperties>
      PARSER = new AbstractParser<ParameterFieldProperties>() {
    @Override
    public ParameterFieldProperties parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new ParameterFieldProperties(input, extensionRegistry);
    }
  };

  /**
   * Exposes PARSER so enclosing messages can read this type as a nested field.
   */
  public static Parser<ParameterFieldProperties> parser() {
    return PARSER;
  }

  @Override
  public Parser<ParameterFieldProperties> getParserForType() {
    return PARSER;
  }

  @Override
  public ParameterFieldProperties getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
