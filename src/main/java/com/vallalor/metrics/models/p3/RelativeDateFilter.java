/*
 * Holds an immutable relative-date filter message with seven fields (a column name, a period type,
 * first and last period offsets, two inclusion flags and an anchor date) and converts it to and
 * from the protobuf wire format. Every parse path ends in PARSER, which runs the private stream
 * constructor; that constructor reads tags until end of input and keeps any field it does not
 * define in unknownFields, so writeTo can emit it again. Messages are made through the nested
 * Builder, whose buildPartial copies its fields into a new instance, while toBuilder and mergeFrom
 * go the other way. Sizes and hash codes are cached on first use, which relies on a built message
 * never changing.
 */
package com.vallalor.metrics.models.p3;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code tableau.metrics.models.p3.RelativeDateFilter}
 */
public  final class RelativeDateFilter extends
    GeneratedMessageV3 implements
    RelativeDateFilterOrBuilder {
private static final long serialVersionUID = 0L;
  // Use RelativeDateFilter.newBuilder() to construct.
  private RelativeDateFilter(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Leaves every field at its default; the stream constructor starts from here, and
   * DEFAULT_INSTANCE is made this way. 0 for periodType_ is the value that clearPeriodType
   * restores and that mergeFrom treats as unset.
   */
  private RelativeDateFilter() {
    periodType_ = 0;
  }

  /**
   * Called by the protobuf runtime when it needs a fresh empty instance of this type.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new RelativeDateFilter();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads one encoded message from input. Each tag packs the field number and wire type as (number
   * << 3) | type, so 10 is field 1 length-delimited, 16 is field 2 varint, 24 is field 3 varint
   * and 58 is field 7 length-delimited. A tag of 0 means the input has ended.
   */
  private RelativeDateFilter(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry must be non-null; it is passed on to every nested readMessage call.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Unknown fields collect in a local builder and are attached to this message only in the
    // finally block.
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
          case 10: {
            // If column_name occurs more than once in the input, the later copy is merged into the
            // earlier one instead of replacing it, so subfields set only in the first copy
            // survive.
            QualifiedName.Builder subBuilder = null;
            if (columnName_ != null) {
              subBuilder = columnName_.toBuilder();
            }
            columnName_ = input.readMessage(QualifiedName.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(columnName_);
              columnName_ = subBuilder.buildPartial();
            }

            break;
          }
          case 16: {
            // The raw number is stored without checking it against PeriodType, so numbers this
            // code does not know survive parsing and are written back unchanged; getPeriodType
            // reports them as UNRECOGNIZED.
            int rawValue = input.readEnum();

            periodType_ = rawValue;
            break;
          }
          case 24: {
            // sint32 uses zigzag coding, so small negatives stay short: -1 arrives as varint 1 and
            // 1 as varint 2.
            firstPeriod_ = input.readSInt32();
            break;
          }
          case 32: {
            lastPeriod_ = input.readSInt32();
            break;
          }
          case 40: {
            includeNull_ = input.readBool();
            break;
          }
          case 48: {
            includeFuture_ = input.readBool();
            break;
          }
          case 58: {
            // A repeated period_anchor is merged into the earlier one, the same way as column_name
            // above.
            DateTime.Builder subBuilder = null;
            if (periodAnchor_ != null) {
              subBuilder = periodAnchor_.toBuilder();
            }
            periodAnchor_ = input.readMessage(DateTime.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(periodAnchor_);
              periodAnchor_ = subBuilder.buildPartial();
            }

            break;
          }
          default: {
            // Fields this class does not define are kept in unknownFields under their tag; a false
            // return means an end-group tag closed the message, which ends the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached so a caller such as Builder.mergeFrom can still keep
      // what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are wrapped, so every failure leaves this constructor as
      // InvalidProtocolBufferException with the unfinished message attached.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs even on failure, so the unfinished message attached above still carries the unknown
      // fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Descriptor of this message type held in Legacy; hashCode mixes its hash in before any field.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Legacy.internal_static_tableau_metrics_models_p3_RelativeDateFilter_descriptor;
  }

  /**
   * Lets the superclass's reflective field access find the getters here and the setters on
   * Builder; the table is set up on first call.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Legacy.internal_static_tableau_metrics_models_p3_RelativeDateFilter_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RelativeDateFilter.class, RelativeDateFilter.Builder.class);
  }

  public static final int COLUMN_NAME_FIELD_NUMBER = 1;
  /**
   * Null means the field is absent; getters then return QualifiedName's default instance instead
   * of null, so hasColumnName is the only way to tell absent from empty.
   */
  private QualifiedName columnName_;
  /**
   * <pre>
   * Name of the column to apply the filter to
   * </pre>
   *
   * <code>.tableau.metrics.models.p3.QualifiedName column_name = 1;</code>
   */
  @Override
  public boolean hasColumnName() {
    return this.columnName_ != null;
  }
  /**
   * <pre>
   * Name of the column to apply the filter to
   * </pre>
   *
   * <code>.tableau.metrics.models.p3.QualifiedName column_name = 1;</code>
   */
  @Override
  public QualifiedName getColumnName() {
    return columnName_ == null ? QualifiedName.getDefaultInstance() : columnName_;
  }
  /**
   * <pre>
   * Name of the column to apply the filter to
   * </pre>
   *
   * <code>.tableau.metrics.models.p3.QualifiedName column_name = 1;</code>
   */
  @Override
  public QualifiedNameOrBuilder getColumnNameOrBuilder() {
    return getColumnName();
  }

  public static final int PERIOD_TYPE_FIELD_NUMBER = 2;
  /**
   * Holds the raw enum number rather than a PeriodType, so numbers unknown to PeriodType can be
   * kept and written back.
   */
  private int periodType_;
  /**
   * <pre>
   * Period type for the filter
   * </pre>
   *
   * <code>.tableau.metrics.models.p3.PeriodType period_type = 2;</code>
   */
  @Override
  public int getPeriodTypeValue() {
    return periodType_;
  }
  /**
   * <pre>
   * Period type for the filter
   * </pre>
   *
   * <code>.tableau.metrics.models.p3.PeriodType period_type = 2;</code>
   */
  @Override
  public PeriodType getPeriodType() {
    @SuppressWarnings("deprecation")
    PeriodType result = PeriodType.valueOf(periodType_);
    // valueOf returns null for numbers PeriodType does not define; mapping that to UNRECOGNIZED
    // keeps this getter from returning null. getPeriodTypeValue shows the actual number.
    return result == null ? PeriodType.UNRECOGNIZED : result;
  }

  public static final int FIRST_PERIOD_FIELD_NUMBER = 3;
  /**
   * 0 is the default and writeTo leaves it off the wire, so a parsed message cannot tell an
   * explicit 0 from an unset field.
   */
  private int firstPeriod_;
  /**
   * <pre>
   * Starting period relative to the anchor
   * </pre>
   *
   * <code>sint32 first_period = 3;</code>
   */
  @Override
  public int getFirstPeriod() {
    return firstPeriod_;
  }

  public static final int LAST_PERIOD_FIELD_NUMBER = 4;
  /**
   * Same rules as firstPeriod_: signed, zigzag-coded on the wire, and omitted when 0.
   */
  private int lastPeriod_;
  /**
   * <pre>
   * Ending period relative to the anchor
   * </pre>
   *
   * <code>sint32 last_period = 4;</code>
   */
  @Override
  public int getLastPeriod() {
    return lastPeriod_;
  }

  public static final int INCLUDE_NULL_FIELD_NUMBER = 5;
  /**
   * false is the default and is never written, so only true values reach the wire; the same holds
   * for includeFuture_.
   */
  private boolean includeNull_;
  /**
   * <pre>
   * Include null values matching the filter
   * </pre>
   *
   * <code>bool include_null = 5;</code>
   */
  @Override
  public boolean getIncludeNull() {
    return includeNull_;
  }

  public static final int INCLUDE_FUTURE_FIELD_NUMBER = 6;
  private boolean includeFuture_;
  /**
   * <pre>
   * Include future date values matching the filter
   * </pre>
   *
   * <code>bool include_future = 6;</code>
   */
  @Override
  public boolean getIncludeFuture() {
    return includeFuture_;
  }

  public static final int PERIOD_ANCHOR_FIELD_NUMBER = 7;
  /**
   * Null means absent; getters then return DateTime's default instance, so hasPeriodAnchor is the
   * only presence test.
   */
  private DateTime periodAnchor_;
  /**
   * <pre>
   * Anchor date for the filter
   * </pre>
   *
   * <code>.tableau.metrics.models.p3.DateTime period_anchor = 7;</code>
   */
  @Override
  public boolean hasPeriodAnchor() {
    return this.periodAnchor_ != null;
  }
  /**
   * <pre>
   * Anchor date for the filter
   * </pre>
   *
   * <code>.tableau.metrics.models.p3.DateTime period_anchor = 7;</code>
   */
  @Override
  public DateTime getPeriodAnchor() {
    return periodAnchor_ == null ? DateTime.getDefaultInstance() : periodAnchor_;
  }
  /**
   * <pre>
   * Anchor date for the filter
   * </pre>
   *
   * <code>.tableau.metrics.models.p3.DateTime period_anchor = 7;</code>
   */
  @Override
  public DateTimeOrBuilder getPeriodAnchorOrBuilder() {
    return getPeriodAnchor();
  }

  /**
   * -1 means not yet checked, 1 initialized, 0 not initialized. This message has no required
   * fields and the code here only ever stores 1, so isInitialized always returns true.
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

  /**
   * Writes fields in field-number order, skipping each scalar at its default and each absent
   * message, then appends unknown fields unchanged. Example: with firstPeriod_ = -1, every other
   * field at its default and no unknown fields, the output is two bytes, tag 24 then zigzag value
   * 1.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (columnName_ != null) {
      output.writeMessage(1, getColumnName());
    }
    // Compares the raw number, so an unrecognized period type is still written.
    if (periodType_ != PeriodType.PERIOD_UNSPECIFIED.getNumber()) {
      output.writeEnum(2, periodType_);
    }
    if (firstPeriod_ != 0) {
      output.writeSInt32(3, firstPeriod_);
    }
    if (lastPeriod_ != 0) {
      output.writeSInt32(4, lastPeriod_);
    }
    if (includeNull_ != false) {
      output.writeBool(5, includeNull_);
    }
    if (includeFuture_ != false) {
      output.writeBool(6, includeFuture_);
    }
    if (periodAnchor_ != null) {
      output.writeMessage(7, getPeriodAnchor());
    }
    unknownFields.writeTo(output);
  }

  /**
   * Mirrors writeTo field for field, so the two must change together; the total is cached in
   * memoizedSize, where -1 means not yet computed. Example: includeNull_ true alone gives
   * computeBoolSize(5, true) = 1 tag byte + 1 value byte = 2.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (columnName_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getColumnName());
    }
    if (periodType_ != PeriodType.PERIOD_UNSPECIFIED.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(2, periodType_);
    }
    if (firstPeriod_ != 0) {
      size += CodedOutputStream
        .computeSInt32Size(3, firstPeriod_);
    }
    if (lastPeriod_ != 0) {
      size += CodedOutputStream
        .computeSInt32Size(4, lastPeriod_);
    }
    if (includeNull_ != false) {
      size += CodedOutputStream
        .computeBoolSize(5, includeNull_);
    }
    if (includeFuture_ != false) {
      size += CodedOutputStream
        .computeBoolSize(6, includeFuture_);
    }
    if (periodAnchor_ != null) {
      size += CodedOutputStream
        .computeMessageSize(7, getPeriodAnchor());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Two messages are equal when each field has the same presence and value and their unknown
   * fields match. Objects of another type are handed to super.equals.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof RelativeDateFilter)) {
      return super.equals(obj);
    }
    RelativeDateFilter other = (RelativeDateFilter) obj;

    // Presence is compared first because an absent column name and an explicitly set default
    // instance read the same through getColumnName.
    if (hasColumnName() != other.hasColumnName()) return false;
    if (hasColumnName()) {
      if (!getColumnName()
          .equals(other.getColumnName())) return false;
    }
    // Compared as a raw number, so two different unknown period types are unequal even though both
    // report UNRECOGNIZED.
    if (periodType_ != other.periodType_) return false;
    if (getFirstPeriod()
        != other.getFirstPeriod()) return false;
    if (getLastPeriod()
        != other.getLastPeriod()) return false;
    if (getIncludeNull()
        != other.getIncludeNull()) return false;
    if (getIncludeFuture()
        != other.getIncludeFuture()) return false;
    if (hasPeriodAnchor() != other.hasPeriodAnchor()) return false;
    if (hasPeriodAnchor()) {
      if (!getPeriodAnchor()
          .equals(other.getPeriodAnchor())) return false;
    }
    // Unknown fields count too, so two messages that differ only in fields this class does not
    // define are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Starts from 41, mixes in the descriptor with 19, then each field number with 37 and its value
   * with 53, and unknown fields last with 29. Message fields count only when present, matching
   * equals. 0 in memoizedHashCode means not computed, so a hash that comes out as 0 is recomputed
   * on every call.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasColumnName()) {
      hash = (37 * hash) + COLUMN_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getColumnName().hashCode();
    }
    // Scalars are mixed in even at their defaults, so every hash includes these field numbers.
    hash = (37 * hash) + PERIOD_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + periodType_;
    hash = (37 * hash) + FIRST_PERIOD_FIELD_NUMBER;
    hash = (53 * hash) + getFirstPeriod();
    hash = (37 * hash) + LAST_PERIOD_FIELD_NUMBER;
    hash = (53 * hash) + getLastPeriod();
    hash = (37 * hash) + INCLUDE_NULL_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIncludeNull());
    hash = (37 * hash) + INCLUDE_FUTURE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIncludeFuture());
    if (hasPeriodAnchor()) {
      hash = (37 * hash) + PERIOD_ANCHOR_FIELD_NUMBER;
      hash = (53 * hash) + getPeriodAnchor().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload hands its input to PARSER; the InputStream and CodedInputStream forms
   * go through parseWithIOException so plain I/O errors reach the caller as IOException.
   */
  public static RelativeDateFilter parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RelativeDateFilter parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RelativeDateFilter parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RelativeDateFilter parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RelativeDateFilter parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RelativeDateFilter parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RelativeDateFilter parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RelativeDateFilter parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
   * one another on one stream.
   */
  public static RelativeDateFilter parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RelativeDateFilter parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RelativeDateFilter parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RelativeDateFilter parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Goes through DEFAULT_INSTANCE.toBuilder, which returns an empty Builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Starts empty and merges prototype, so only prototype's present or non-default fields are
   * copied.
   */
  public static Builder newBuilder(RelativeDateFilter prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance has nothing to copy, so it gets a plain new Builder without a merge.
   */
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Makes a Builder tied to a parent builder, so edits made here can be reported to that parent.
   */
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.metrics.models.p3.RelativeDateFilter}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RelativeDateFilterOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Legacy.internal_static_tableau_metrics_models_p3_RelativeDateFilter_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Legacy.internal_static_tableau_metrics_models_p3_RelativeDateFilter_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RelativeDateFilter.class, Builder.class);
    }

    // Construct using com.vallalor.metrics.models.p3.RelativeDateFilter.newBuilder()
    private Builder() {
      // Starts with every field at its default; callers reach it through newBuilder and toBuilder.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    /**
     * super.clear runs first and also drops unknown fields. Both nested field builders are
     * discarded, so a later getColumnNameBuilder or getPeriodAnchorBuilder starts from a fresh
     * one.
     */
    @Override
    public Builder clear() {
      super.clear();
      if (columnNameBuilder_ == null) {
        columnName_ = null;
      } else {
        columnName_ = null;
        columnNameBuilder_ = null;
      }
      periodType_ = 0;

      firstPeriod_ = 0;

      lastPeriod_ = 0;

      includeNull_ = false;

      includeFuture_ = false;

      if (periodAnchorBuilder_ == null) {
        periodAnchor_ = null;
      } else {
        periodAnchor_ = null;
        periodAnchorBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Legacy.internal_static_tableau_metrics_models_p3_RelativeDateFilter_descriptor;
    }

    @Override
    public RelativeDateFilter getDefaultInstanceForType() {
      return RelativeDateFilter.getDefaultInstance();
    }

    /**
     * Same as buildPartial plus the isInitialized check; that check always passes here, so build
     * never throws the uninitialized-message exception.
     */
    @Override
    public RelativeDateFilter build() {
      RelativeDateFilter result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies the builder's fields into a new message; for a message field with an active nested
     * builder, that builder's build result is used instead of the plain value.
     */
    @Override
    public RelativeDateFilter buildPartial() {
      RelativeDateFilter result = new RelativeDateFilter(this);
      if (columnNameBuilder_ == null) {
        result.columnName_ = columnName_;
      } else {
        result.columnName_ = columnNameBuilder_.build();
      }
      result.periodType_ = periodType_;
      result.firstPeriod_ = firstPeriod_;
      result.lastPeriod_ = lastPeriod_;
      result.includeNull_ = includeNull_;
      result.includeFuture_ = includeFuture_;
      if (periodAnchorBuilder_ == null) {
        result.periodAnchor_ = periodAnchor_;
      } else {
        result.periodAnchor_ = periodAnchorBuilder_.build();
      }
      onBuilt();
      return result;
    }

    /**
     * These overrides only narrow the return type to Builder; the work happens in the superclass.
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
    /**
     * A message of this type takes the typed merge below; any other message goes through the
     * superclass's reflective merge.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof RelativeDateFilter) {
        return mergeFrom((RelativeDateFilter)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Scalars are copied only when other holds a non-default value, so a merge cannot reset a
     * field to 0 or false; the clear methods do that. Message fields are merged rather than
     * replaced. Example: this has firstPeriod 2 and lastPeriod 5, other has firstPeriod -3 and
     * lastPeriod 0; the result has firstPeriod -3 and lastPeriod 5.
     */
    public Builder mergeFrom(RelativeDateFilter other) {
      // Merging the default instance changes nothing, so it returns at once.
      if (other == RelativeDateFilter.getDefaultInstance()) return this;
      if (other.hasColumnName()) {
        mergeColumnName(other.getColumnName());
      }
      if (other.periodType_ != 0) {
        setPeriodTypeValue(other.getPeriodTypeValue());
      }
      if (other.getFirstPeriod() != 0) {
        setFirstPeriod(other.getFirstPeriod());
      }
      if (other.getLastPeriod() != 0) {
        setLastPeriod(other.getLastPeriod());
      }
      if (other.getIncludeNull() != false) {
        setIncludeNull(other.getIncludeNull());
      }
      if (other.getIncludeFuture() != false) {
        setIncludeFuture(other.getIncludeFuture());
      }
      if (other.hasPeriodAnchor()) {
        mergePeriodAnchor(other.getPeriodAnchor());
      }
      // Unknown fields from both sides are combined, then onChanged reports the change to any
      // parent builder.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * No required fields, so a builder is always ready to build.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses input into a separate message and merges that into this builder. If parsing fails,
     * whatever was read before the error is still merged in the finally block, and the error is
     * then rethrown, unwrapped to its I/O cause when it has one.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      RelativeDateFilter parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (RelativeDateFilter) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Only one of columnName_ and columnNameBuilder_ holds the value at a time: once
     * getColumnNameFieldBuilder creates the nested builder it takes the value over and columnName_
     * becomes null. The accessors below therefore check columnNameBuilder_ first.
     */
    private QualifiedName columnName_;
    private SingleFieldBuilderV3<
        QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder> columnNameBuilder_;
    /**
     * <pre>
     * Name of the column to apply the filter to
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.QualifiedName column_name = 1;</code>
     */
    @Override
    public boolean hasColumnName() {
      // A created nested builder counts as present even if nothing was set on it, so calling
      // getColumnNameBuilder alone makes the field appear in the built message.
      return columnNameBuilder_ != null || columnName_ != null;
    }
    /**
     * <pre>
     * Name of the column to apply the filter to
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.QualifiedName column_name = 1;</code>
     */
    @Override
    public QualifiedName getColumnName() {
      if (columnNameBuilder_ == null) {
        return columnName_ == null ? QualifiedName.getDefaultInstance() : columnName_;
      } else {
        return columnNameBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Name of the column to apply the filter to
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.QualifiedName column_name = 1;</code>
     */
    public Builder setColumnName(QualifiedName value) {
      // On the plain path a null value throws NullPointerException; otherwise the value goes to
      // the nested builder.
      if (columnNameBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        columnName_ = value;
        onChanged();
      } else {
        columnNameBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Name of the column to apply the filter to
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.QualifiedName column_name = 1;</code>
     */
    public Builder setColumnName(
        QualifiedName.Builder builderForValue) {
      // builderForValue is built at once, so later changes to that builder do not reach this
      // field.
      if (columnNameBuilder_ == null) {
        columnName_ = builderForValue.build();
        onChanged();
      } else {
        columnNameBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Name of the column to apply the filter to
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.QualifiedName column_name = 1;</code>
     */
    public Builder mergeColumnName(QualifiedName value) {
      // With an existing value, value is merged into a copy of it; with none, value is stored as
      // is. mergeFrom uses this, so an incoming column name combines with the current one instead
      // of replacing it.
      if (columnNameBuilder_ == null) {
        if (columnName_ != null) {
          columnName_ =
            QualifiedName.newBuilder(columnName_).mergeFrom(value).buildPartial();
        } else {
          columnName_ = value;
        }
        onChanged();
      } else {
        columnNameBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Name of the column to apply the filter to
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.QualifiedName column_name = 1;</code>
     */
    public Builder clearColumnName() {
      // Drops both the value and any nested builder, so a later getColumnNameBuilder starts from
      // the default QualifiedName.
      if (columnNameBuilder_ == null) {
        columnName_ = null;
        onChanged();
      } else {
        columnName_ = null;
        columnNameBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Name of the column to apply the filter to
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.QualifiedName column_name = 1;</code>
     */
    public QualifiedName.Builder getColumnNameBuilder() {
      
      // Marks this builder changed before handing out the nested builder, since the caller may
      // edit the field through it; from here on hasColumnName returns true.
      onChanged();
      return getColumnNameFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Name of the column to apply the filter to
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.QualifiedName column_name = 1;</code>
     */
    @Override
    public QualifiedNameOrBuilder getColumnNameOrBuilder() {
      // Returns the nested builder's view when one exists, so the result follows later edits made
      // through getColumnNameBuilder.
      if (columnNameBuilder_ != null) {
        return columnNameBuilder_.getMessageOrBuilder();
      } else {
        return columnName_ == null ?
            QualifiedName.getDefaultInstance() : columnName_;
      }
    }
    /**
     * <pre>
     * Name of the column to apply the filter to
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.QualifiedName column_name = 1;</code>
     */
    private SingleFieldBuilderV3<
        QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder>
        getColumnNameFieldBuilder() {
      // Created on first use from the current value, which is then set to null so the nested
      // builder is its only holder. getParentForChildren links it back so its edits mark this
      // builder changed.
      if (columnNameBuilder_ == null) {
        columnNameBuilder_ = new SingleFieldBuilderV3<
            QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder>(
                getColumnName(),
                getParentForChildren(),
                isClean());
        columnName_ = null;
      }
      return columnNameBuilder_;
    }

    /**
     * Raw enum number; 0 is the default and the value clearPeriodType restores.
     */
    private int periodType_ = 0;
    /**
     * <pre>
     * Period type for the filter
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.PeriodType period_type = 2;</code>
     */
    @Override
    public int getPeriodTypeValue() {
      return periodType_;
    }
    /**
     * <pre>
     * Period type for the filter
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.PeriodType period_type = 2;</code>
     */
    public Builder setPeriodTypeValue(int value) {
      // Any int is accepted, including numbers PeriodType does not define; getPeriodType then
      // reports UNRECOGNIZED while the number itself is kept and written.
      periodType_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Period type for the filter
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.PeriodType period_type = 2;</code>
     */
    @Override
    public PeriodType getPeriodType() {
      @SuppressWarnings("deprecation")
      PeriodType result = PeriodType.valueOf(periodType_);
      return result == null ? PeriodType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * Period type for the filter
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.PeriodType period_type = 2;</code>
     */
    public Builder setPeriodType(PeriodType value) {
      // Null is rejected; the enum's number, not the enum, is what gets stored.
      if (value == null) {
        throw new NullPointerException();
      }
      
      periodType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Period type for the filter
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.PeriodType period_type = 2;</code>
     */
    public Builder clearPeriodType() {
      
      periodType_ = 0;
      onChanged();
      return this;
    }

    private int firstPeriod_ ;
    /**
     * <pre>
     * Starting period relative to the anchor
     * </pre>
     *
     * <code>sint32 first_period = 3;</code>
     */
    @Override
    public int getFirstPeriod() {
      return firstPeriod_;
    }
    /**
     * <pre>
     * Starting period relative to the anchor
     * </pre>
     *
     * <code>sint32 first_period = 3;</code>
     */
    public Builder setFirstPeriod(int value) {
      
      // Negative values are allowed; zigzag coding keeps them short on the wire, for example -2
      // encodes as varint 3.
      firstPeriod_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Starting period relative to the anchor
     * </pre>
     *
     * <code>sint32 first_period = 3;</code>
     */
    public Builder clearFirstPeriod() {
      
      firstPeriod_ = 0;
      onChanged();
      return this;
    }

    private int lastPeriod_ ;
    /**
     * <pre>
     * Ending period relative to the anchor
     * </pre>
     *
     * <code>sint32 last_period = 4;</code>
     */
    @Override
    public int getLastPeriod() {
      return lastPeriod_;
    }
    /**
     * <pre>
     * Ending period relative to the anchor
     * </pre>
     *
     * <code>sint32 last_period = 4;</code>
     */
    public Builder setLastPeriod(int value) {
      
      // Nothing ties this to firstPeriod_; any ordering of the two values is accepted.
      lastPeriod_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Ending period relative to the anchor
     * </pre>
     *
     * <code>sint32 last_period = 4;</code>
     */
    public Builder clearLastPeriod() {
      
      lastPeriod_ = 0;
      onChanged();
      return this;
    }

    private boolean includeNull_ ;
    /**
     * <pre>
     * Include null values matching the filter
     * </pre>
     *
     * <code>bool include_null = 5;</code>
     */
    @Override
    public boolean getIncludeNull() {
      return includeNull_;
    }
    /**
     * <pre>
     * Include null values matching the filter
     * </pre>
     *
     * <code>bool include_null = 5;</code>
     */
    public Builder setIncludeNull(boolean value) {
      
      // Setting false has the same effect on the wire as clearing, since false is never written.
      includeNull_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Include null values matching the filter
     * </pre>
     *
     * <code>bool include_null = 5;</code>
     */
    public Builder clearIncludeNull() {
      
      includeNull_ = false;
      onChanged();
      return this;
    }

    private boolean includeFuture_ ;
    /**
     * <pre>
     * Include future date values matching the filter
     * </pre>
     *
     * <code>bool include_future = 6;</code>
     */
    @Override
    public boolean getIncludeFuture() {
      return includeFuture_;
    }
    /**
     * <pre>
     * Include future date values matching the filter
     * </pre>
     *
     * <code>bool include_future = 6;</code>
     */
    public Builder setIncludeFuture(boolean value) {
      
      includeFuture_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Include future date values matching the filter
     * </pre>
     *
     * <code>bool include_future = 6;</code>
     */
    public Builder clearIncludeFuture() {
      
      includeFuture_ = false;
      onChanged();
      return this;
    }

    /**
     * Same two-form storage as columnName_: either periodAnchor_ or periodAnchorBuilder_ holds the
     * value, never both.
     */
    private DateTime periodAnchor_;
    private SingleFieldBuilderV3<
        DateTime, DateTime.Builder, DateTimeOrBuilder> periodAnchorBuilder_;
    /**
     * <pre>
     * Anchor date for the filter
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.DateTime period_anchor = 7;</code>
     */
    @Override
    public boolean hasPeriodAnchor() {
      // As with hasColumnName, a nested builder from getPeriodAnchorBuilder counts as present even
      // if it was never edited.
      return periodAnchorBuilder_ != null || periodAnchor_ != null;
    }
    /**
     * <pre>
     * Anchor date for the filter
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.DateTime period_anchor = 7;</code>
     */
    @Override
    public DateTime getPeriodAnchor() {
      if (periodAnchorBuilder_ == null) {
        return periodAnchor_ == null ? DateTime.getDefaultInstance() : periodAnchor_;
      } else {
        return periodAnchorBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Anchor date for the filter
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.DateTime period_anchor = 7;</code>
     */
    public Builder setPeriodAnchor(DateTime value) {
      // On the plain path a null value throws NullPointerException; otherwise the value goes to
      // the nested builder.
      if (periodAnchorBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        periodAnchor_ = value;
        onChanged();
      } else {
        periodAnchorBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Anchor date for the filter
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.DateTime period_anchor = 7;</code>
     */
    public Builder setPeriodAnchor(
        DateTime.Builder builderForValue) {
      if (periodAnchorBuilder_ == null) {
        periodAnchor_ = builderForValue.build();
        onChanged();
      } else {
        periodAnchorBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Anchor date for the filter
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.DateTime period_anchor = 7;</code>
     */
    public Builder mergePeriodAnchor(DateTime value) {
      // Merges value into the current anchor if there is one, otherwise stores value as is;
      // mergeFrom relies on this so an incoming anchor combines with the existing one.
      if (periodAnchorBuilder_ == null) {
        if (periodAnchor_ != null) {
          periodAnchor_ =
            DateTime.newBuilder(periodAnchor_).mergeFrom(value).buildPartial();
        } else {
          periodAnchor_ = value;
        }
        onChanged();
      } else {
        periodAnchorBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Anchor date for the filter
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.DateTime period_anchor = 7;</code>
     */
    public Builder clearPeriodAnchor() {
      // Drops both the value and any nested builder, so hasPeriodAnchor returns false afterwards.
      if (periodAnchorBuilder_ == null) {
        periodAnchor_ = null;
        onChanged();
      } else {
        periodAnchor_ = null;
        periodAnchorBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Anchor date for the filter
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.DateTime period_anchor = 7;</code>
     */
    public DateTime.Builder getPeriodAnchorBuilder() {
      
      // Marks this builder changed before handing out the nested builder; from here on
      // hasPeriodAnchor returns true.
      onChanged();
      return getPeriodAnchorFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Anchor date for the filter
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.DateTime period_anchor = 7;</code>
     */
    @Override
    public DateTimeOrBuilder getPeriodAnchorOrBuilder() {
      if (periodAnchorBuilder_ != null) {
        return periodAnchorBuilder_.getMessageOrBuilder();
      } else {
        return periodAnchor_ == null ?
            DateTime.getDefaultInstance() : periodAnchor_;
      }
    }
    /**
     * <pre>
     * Anchor date for the filter
     * </pre>
     *
     * <code>.tableau.metrics.models.p3.DateTime period_anchor = 7;</code>
     */
    private SingleFieldBuilderV3<
        DateTime, DateTime.Builder, DateTimeOrBuilder>
        getPeriodAnchorFieldBuilder() {
      // Created on first use from the current anchor, which is then set to null so the nested
      // builder is its only holder.
      if (periodAnchorBuilder_ == null) {
        periodAnchorBuilder_ = new SingleFieldBuilderV3<
            DateTime, DateTime.Builder, DateTimeOrBuilder>(
                getPeriodAnchor(),
                getParentForChildren(),
                isClean());
        periodAnchor_ = null;
      }
      return periodAnchorBuilder_;
    }
    /**
     * Both unknown-field overrides only delegate to the superclass; the set they hold is carried
     * into the built message by the builder-taking constructor.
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
   * Shared all-default message; getDefaultInstance returns it, and mergeFrom and toBuilder compare
   * against it by identity.
   */
  private static final RelativeDateFilter DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RelativeDateFilter();
  }

  public static RelativeDateFilter getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each call runs the stream constructor on a new object, so one PARSER can be shared by every
   * parse method.
   */
  private static final Parser<RelativeDateFilter>
      PARSER = new AbstractParser<RelativeDateFilter>() {
    @Override
    public RelativeDateFilter parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return new RelativeDateFilter(input, extensionRegistry);
    }
  };

  /**
   * Lets enclosing messages read this one, the same way this class passes QualifiedName.parser()
   * and DateTime.parser() to readMessage.
   */
  public static Parser<RelativeDateFilter> parser() {
    return PARSER;
  }

  @Override
  public Parser<RelativeDateFilter> getParserForType() {
    return PARSER;
  }

  @Override
  public RelativeDateFilter getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
