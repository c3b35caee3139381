/*
 * Holds one relative date filter as an immutable Protocol Buffers message: a column identifier, a
 * period type kept as its raw enum number, signed first and last period offsets, two flags, and an
 * optional anchor date-time. Bytes reach an instance through the static PARSER, whose stream
 * constructor reads tag after tag into the fields. writeTo and getSerializedSize walk the same
 * fields and emit only those holding non-default values. The nested Builder collects values,
 * including nested messages that may be edited through lazily created child builders, and
 * buildPartial copies them into a fresh instance.
 */
package com.vallalor.metrics.models.p4;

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

/**
 * Instances are not modified after construction, which is what lets serialized size, hash and
 * initialization state be cached; every change goes through Builder.
 */
@Deprecated
public final class RelativeDateFilter extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.metrics.models.p4.RelativeDateFilter)
        RelativeDateFilterOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use RelativeDateFilter.newBuilder() to construct.
  private RelativeDateFilter(GeneratedMessageV3.Builder<?> builder) {
    // Used only by buildPartial, which then assigns every field of the new instance directly.
    super(builder);
  }
  /**
   * Creates an all-default message; it serves the shared DEFAULT_INSTANCE and is the first step of
   * the stream constructor, so fields absent from the input keep these defaults.
   */
  private RelativeDateFilter() {
    periodType_ = 0;
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Gives the runtime a new empty instance rather than the shared default one.
    return new RelativeDateFilter();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds the fields whose tags were not recognized during parsing; writeTo emits them again, so
    // unknown data survives a parse and re-serialize round trip.
    return this.unknownFields;
  }
  private RelativeDateFilter(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which ends the loop; every other tag is the field
        // number shifted left three bits plus the wire type, e.g. field 1 as length-delimited
        // gives 1*8+2 = 10.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // If column_name appears more than once in the input, the new occurrence is merged into
          // the earlier one instead of replacing it, so subfields set only in the first copy are
          // kept.
          case 10: {
            FieldIdentifier.Builder subBuilder = null;
            if (columnName_ != null) {
              subBuilder = columnName_.toBuilder();
            }
            columnName_ = input.readMessage(FieldIdentifier.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(columnName_);
              columnName_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 16 is field 2 as a varint; the raw number is stored without checking it against
          // the enum, so numbers with no constant are kept and later reported as UNRECOGNIZED by
          // getPeriodType.
          case 16: {
            int rawValue = input.readEnum();

            periodType_ = rawValue;
            break;
          }
          // Tags 24 and 32 are fields 3 and 4 read as ZigZag-encoded sint32, so small negative
          // offsets stay short on the wire: -1 travels as 1 and 1 as 2.
          case 24: {

            firstPeriod_ = input.readSInt32();
            break;
          }
          case 32: {

            lastPeriod_ = input.readSInt32();
            break;
          }
          // Tags 40 and 48 are fields 5 and 6 as varint booleans; a repeated occurrence simply
          // overwrites the earlier value.
          case 40: {

            includeNull_ = input.readBool();
            break;
          }
          case 48: {

            includeFuture_ = input.readBool();
            break;
          }
          // Tag 58 is field 7, length-delimited; like the column name, a repeated anchor is merged
          // into the earlier one.
          case 58: {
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
          // parseUnknownField stores any other tag in the unknown set and returns false only when
          // the tag ends a group, which stops parsing at that point.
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
      // Attaching the partly filled message lets callers such as Builder.mergeFrom recover the
      // fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O errors are wrapped so callers see one exception type that still carries the
      // partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    return RelativeDateFilterOuterClass.internal_static_tableau_metrics_models_p4_RelativeDateFilter_descriptor;
  }

  @Override
  protected FieldAccessorTable
  internalGetFieldAccessorTable() {
    // Binds the reflective field accessors to this class and its Builder on first use;
    // descriptor-based calls such as setField depend on it.
    return RelativeDateFilterOuterClass.internal_static_tableau_metrics_models_p4_RelativeDateFilter_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RelativeDateFilter.class, Builder.class);
  }

  public static final int COLUMN_NAME_FIELD_NUMBER = 1;
  /**
   * Null means the field is unset; the getters never expose the null.
   */
  private FieldIdentifier columnName_;
  /**
   * <code>.tableau.metrics.models.p4.FieldIdentifier column_name = 1;</code>
   * @return Whether the columnName field is set.
   */
  @Override
  public boolean hasColumnName() {
    // Presence is tracked only for the two message-typed fields; the scalar fields cannot tell
    // unset apart from a default value.
    return columnName_ != null;
  }
  /**
   * <code>.tableau.metrics.models.p4.FieldIdentifier column_name = 1;</code>
   * @return The columnName.
   */
  @Override
  public FieldIdentifier getColumnName() {
    // Returns the shared FieldIdentifier default when unset, so callers must use hasColumnName to
    // tell an empty value from no value.
    return columnName_ == null ? FieldIdentifier.getDefaultInstance() : columnName_;
  }
  /**
   * <code>.tableau.metrics.models.p4.FieldIdentifier column_name = 1;</code>
   */
  @Override
  public FieldIdentifierOrBuilder getColumnNameOrBuilder() {
    // The message itself serves as the read-only view.
    return getColumnName();
  }

  public static final int PERIOD_TYPE_FIELD_NUMBER = 2;
  /**
   * Raw enum number as read from the wire or set by a builder; it may have no PeriodType constant.
   */
  private int periodType_;
  /**
   * <code>.tableau.metrics.models.p4.PeriodType period_type = 2;</code>
   * @return The enum numeric value on the wire for periodType.
   */
  @Override public int getPeriodTypeValue() {
    return periodType_;
  }
  /**
   * <code>.tableau.metrics.models.p4.PeriodType period_type = 2;</code>
   * @return The periodType.
   */
  @Override public PeriodType getPeriodType() {
    @SuppressWarnings("deprecation")
    PeriodType result = PeriodType.valueOf(periodType_);
    // valueOf yields null for numbers without a constant and those are mapped to UNRECOGNIZED,
    // while getPeriodTypeValue still returns the stored number.
    return result == null ? PeriodType.UNRECOGNIZED : result;
  }

  public static final int FIRST_PERIOD_FIELD_NUMBER = 3;
  /**
   * Signed offset written with sint32 encoding; 0 is the default and is never serialized.
   */
  private int firstPeriod_;
  /**
   * <code>sint32 first_period = 3;</code>
   * @return The firstPeriod.
   */
  @Override
  public int getFirstPeriod() {
    return firstPeriod_;
  }

  public static final int LAST_PERIOD_FIELD_NUMBER = 4;
  /**
   * Same encoding and default rule as firstPeriod_; no ordering between the two offsets is checked
   * here.
   */
  private int lastPeriod_;
  /**
   * <code>sint32 last_period = 4;</code>
   * @return The lastPeriod.
   */
  @Override
  public int getLastPeriod() {
    return lastPeriod_;
  }

  public static final int INCLUDE_NULL_FIELD_NUMBER = 5;
  /**
   * false is the default for both flags and is left out of the output.
   */
  private boolean includeNull_;
  /**
   * <code>bool include_null = 5;</code>
   * @return The includeNull.
   */
  @Override
  public boolean getIncludeNull() {
    return includeNull_;
  }

  public static final int INCLUDE_FUTURE_FIELD_NUMBER = 6;
  private boolean includeFuture_;
  /**
   * <code>bool include_future = 6;</code>
   * @return The includeFuture.
   */
  @Override
  public boolean getIncludeFuture() {
    return includeFuture_;
  }

  public static final int PERIOD_ANCHOR_FIELD_NUMBER = 7;
  /**
   * Null means no anchor has been set.
   */
  private DateTime periodAnchor_;
  /**
   * <code>.tableau.metrics.models.p4.DateTime period_anchor = 7;</code>
   * @return Whether the periodAnchor field is set.
   */
  @Override
  public boolean hasPeriodAnchor() {
    return periodAnchor_ != null;
  }
  /**
   * <code>.tableau.metrics.models.p4.DateTime period_anchor = 7;</code>
   * @return The periodAnchor.
   */
  @Override
  public DateTime getPeriodAnchor() {
    // Returns the DateTime default when unset; check hasPeriodAnchor for presence.
    return periodAnchor_ == null ? DateTime.getDefaultInstance() : periodAnchor_;
  }
  /**
   * <code>.tableau.metrics.models.p4.DateTime period_anchor = 7;</code>
   */
  @Override
  public DateTimeOrBuilder getPeriodAnchorOrBuilder() {
    return getPeriodAnchor();
  }

  /**
   * -1 means not yet computed, 1 initialized and 0 not initialized; nothing here can fail the
   * check, so the first call stores 1.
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
      throws java.io.IOException {
    // Fields are written in field-number order and each only when it differs from its default, so
    // an all-default message writes no bytes apart from its unknown fields.
    if (columnName_ != null) {
      output.writeMessage(1, getColumnName());
    }
    // Compared against the number of PERIOD_UNSPECIFIED, so that value is never written.
    if (periodType_ != PeriodType.PERIOD_UNSPECIFIED.getNumber()) {
      output.writeEnum(2, periodType_);
    }
    // e.g. firstPeriod_ = -2 is written as tag byte 24 followed by the ZigZag value 3.
    if (firstPeriod_ != 0) {
      output.writeSInt32(3, firstPeriod_);
    }
    if (lastPeriod_ != 0) {
      output.writeSInt32(4, lastPeriod_);
    }
    // Booleans are written only when true.
    if (includeNull_ != false) {
      output.writeBool(5, includeNull_);
    }
    if (includeFuture_ != false) {
      output.writeBool(6, includeFuture_);
    }
    if (periodAnchor_ != null) {
      output.writeMessage(7, getPeriodAnchor());
    }
    // Unknown fields go last, after all known fields.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize comes from the base class with -1 meaning not computed; caching holds because
    // the message never changes after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each condition here must match the one in writeTo, or the reported size would differ from
    // the bytes actually written.
    if (columnName_ != null) {
      size += CodedOutputStream
          .computeMessageSize(1, getColumnName());
    }
    if (periodType_ != PeriodType.PERIOD_UNSPECIFIED.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(2, periodType_);
    }
    // e.g. a lone firstPeriod_ of -2 adds 2 bytes, one for the tag and one for the ZigZag value 3.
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
    // Unknown fields count toward the size because writeTo also emits them.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // The identity check skips comparing an object's fields with themselves.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof RelativeDateFilter)) {
      // Other types go to the base comparison instead of returning false directly.
      return super.equals(obj);
    }
    RelativeDateFilter other = (RelativeDateFilter) obj;

    // Presence must match before values are compared, since an unset field and a field set to the
    // default instance read the same through the getters.
    if (hasColumnName() != other.hasColumnName()) return false;
    if (hasColumnName()) {
      if (!getColumnName()
          .equals(other.getColumnName())) return false;
    }
    // Compares raw numbers, so two different unrecognized enum numbers are unequal even though
    // both read as UNRECOGNIZED.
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
    // Unknown fields take part in equality, so messages differing only in unrecognized data are
    // unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks the hash as not yet computed, so a hash that happens to be 0 is recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Starts from the descriptor hash, then mixes in each field number with 37 and its value with
    // 53; message fields are mixed in only when present, in line with equals.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasColumnName()) {
      hash = (37 * hash) + COLUMN_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getColumnName().hashCode();
    }
    hash = (37 * hash) + PERIOD_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + periodType_;
    hash = (37 * hash) + FIRST_PERIOD_FIELD_NUMBER;
    hash = (53 * hash) + getFirstPeriod();
    hash = (37 * hash) + LAST_PERIOD_FIELD_NUMBER;
    hash = (53 * hash) + getLastPeriod();
    hash = (37 * hash) + INCLUDE_NULL_FIELD_NUMBER;
    // Booleans go through Internal.hashBoolean so true and false map to fixed ints.
    hash = (53 * hash) + Internal.hashBoolean(
        getIncludeNull());
    hash = (37 * hash) + INCLUDE_FUTURE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIncludeFuture());
    if (hasPeriodAnchor()) {
      hash = (37 * hash) + PERIOD_ANCHOR_FIELD_NUMBER;
      hash = (53 * hash) + getPeriodAnchor().hashCode();
    }
    // Unknown fields are mixed in last, matching their role in equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The in-memory overloads report malformed bytes as InvalidProtocolBufferException; the stream
   * overloads below declare IOException so read errors from the stream can pass through.
   */
  public static RelativeDateFilter parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RelativeDateFilter parseFrom(
      java.nio.ByteBuffer data,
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
  public static RelativeDateFilter parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // parseWithIOException turns a wrapped read error back into the underlying IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RelativeDateFilter parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static RelativeDateFilter parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix first and parses only that many bytes, so several messages can
    // follow one another in one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RelativeDateFilter parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RelativeDateFilter parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RelativeDateFilter parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Builders start from the shared default, which toBuilder turns into a fresh empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RelativeDateFilter prototype) {
    // Copies the prototype's non-default fields into a fresh Builder; the prototype itself is
    // untouched.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance needs no merge, as all its fields already equal those of a new Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder created with a parent reports its changes to that parent, which is how an
    // enclosing message's builder learns this nested one was edited.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.metrics.models.p4.RelativeDateFilter}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.metrics.models.p4.RelativeDateFilter)
          RelativeDateFilterOrBuilder {
    public static final Descriptors.Descriptor
    getDescriptor() {
      return RelativeDateFilterOuterClass.internal_static_tableau_metrics_models_p4_RelativeDateFilter_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return RelativeDateFilterOuterClass.internal_static_tableau_metrics_models_p4_RelativeDateFilter_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RelativeDateFilter.class, Builder.class);
    }

    // Construct using RelativeDateFilter.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (RelativeDateFilter.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // super.clear drops the unknown fields; each field then returns to its default, and any
      // child builder is dropped, so values set later through a previously obtained child builder
      // no longer appear in built messages.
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
      return RelativeDateFilterOuterClass.internal_static_tableau_metrics_models_p4_RelativeDateFilter_descriptor;
    }

    @Override
    public RelativeDateFilter getDefaultInstanceForType() {
      return RelativeDateFilter.getDefaultInstance();
    }

    @Override
    public RelativeDateFilter build() {
      // Differs from buildPartial only by the initialization check, which for this message always
      // passes.
      RelativeDateFilter result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RelativeDateFilter buildPartial() {
      // Each nested field is taken from its child builder when one exists, otherwise from the
      // stored message, which may be null and then reads as unset.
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

    @Override
    public Builder clone() {
      return super.clone();
    }
    /**
     * The descriptor-based overrides that follow delegate to the base class and only narrow the
     * return type so calls chain on this Builder.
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
    @Override
    public Builder mergeFrom(Message other) {
      // A message of this exact type takes the typed merge; any other Message goes through the
      // base class's descriptor-driven merge.
      if (other instanceof RelativeDateFilter) {
        return mergeFrom((RelativeDateFilter)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RelativeDateFilter other) {
      // Merging the shared default changes nothing, so it returns at once.
      if (other == RelativeDateFilter.getDefaultInstance()) return this;
      // Message fields merge into what is already set here rather than replacing it.
      if (other.hasColumnName()) {
        mergeColumnName(other.getColumnName());
      }
      // Scalar fields are copied only when the source holds a non-default value, so a merge never
      // resets a value here to 0 or false; e.g. with firstPeriod 3 here and 0 in other, 3 remains.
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
      // The other message's unknown fields are added to this builder's.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Returns true unconditionally, so build never throws an uninitialized-message exception.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      RelativeDateFilter parsedMessage = null;
      try {
        // Parses a complete message first and merges it afterwards, so the builder is only touched
        // once parsing stops.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On malformed input the partly parsed message is still merged by the finally block before
        // the error is rethrown, so fields read before the failure remain in the builder.
        parsedMessage = (RelativeDateFilter) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying I/O error when the failure came from the
        // stream.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Either columnName_ or columnNameBuilder_ carries the value: once the child builder exists,
     * columnName_ is set to null and the child builder holds the current value.
     */
    private FieldIdentifier columnName_;
    private SingleFieldBuilderV3<
        FieldIdentifier, FieldIdentifier.Builder, FieldIdentifierOrBuilder> columnNameBuilder_;
    /**
     * <code>.tableau.metrics.models.p4.FieldIdentifier column_name = 1;</code>
     * @return Whether the columnName field is set.
     */
    public boolean hasColumnName() {
      // True as soon as a child builder exists, even if nothing was set through it; e.g. calling
      // getColumnNameBuilder alone makes the field present with an empty identifier.
      return columnNameBuilder_ != null || columnName_ != null;
    }
    /**
     * <code>.tableau.metrics.models.p4.FieldIdentifier column_name = 1;</code>
     * @return The columnName.
     */
    public FieldIdentifier getColumnName() {
      // Reads through the child builder when present, so edits made via getColumnNameBuilder are
      // visible.
      if (columnNameBuilder_ == null) {
        return columnName_ == null ? FieldIdentifier.getDefaultInstance() : columnName_;
      } else {
        return columnNameBuilder_.getMessage();
      }
    }
    /**
     * <code>.tableau.metrics.models.p4.FieldIdentifier column_name = 1;</code>
     */
    public Builder setColumnName(FieldIdentifier value) {
      if (columnNameBuilder_ == null) {
        // Null is rejected here; in the child-builder branch the value goes straight to
        // setMessage.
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
     * <code>.tableau.metrics.models.p4.FieldIdentifier column_name = 1;</code>
     */
    public Builder setColumnName(
        FieldIdentifier.Builder builderForValue) {
      if (columnNameBuilder_ == null) {
        // The passed builder is built now, so later changes to it are not reflected in this field.
        columnName_ = builderForValue.build();
        onChanged();
      } else {
        columnNameBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.tableau.metrics.models.p4.FieldIdentifier column_name = 1;</code>
     */
    public Builder mergeColumnName(FieldIdentifier value) {
      if (columnNameBuilder_ == null) {
        // With an existing value, the argument's set subfields are merged over a copy of it, so a
        // subfield set only in the old value survives; without one, the argument is stored as is.
        if (columnName_ != null) {
          columnName_ =
            FieldIdentifier.newBuilder(columnName_).mergeFrom(value).buildPartial();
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
     * <code>.tableau.metrics.models.p4.FieldIdentifier column_name = 1;</code>
     */
    public Builder clearColumnName() {
      // Clearing also discards the child builder, so builders obtained earlier stop affecting this
      // field.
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
     * <code>.tableau.metrics.models.p4.FieldIdentifier column_name = 1;</code>
     */
    public FieldIdentifier.Builder getColumnNameBuilder() {

      // Marks this builder changed before handing out the mutable child; edits to the returned
      // builder appear in later builds.
      onChanged();
      return getColumnNameFieldBuilder().getBuilder();
    }
    /**
     * <code>.tableau.metrics.models.p4.FieldIdentifier column_name = 1;</code>
     */
    public FieldIdentifierOrBuilder getColumnNameOrBuilder() {
      if (columnNameBuilder_ != null) {
        // getMessageOrBuilder returns a view of the current value without forcing a build.
        return columnNameBuilder_.getMessageOrBuilder();
      } else {
        return columnName_ == null ?
            FieldIdentifier.getDefaultInstance() : columnName_;
      }
    }
    /**
     * <code>.tableau.metrics.models.p4.FieldIdentifier column_name = 1;</code>
     */
    private SingleFieldBuilderV3<
        FieldIdentifier, FieldIdentifier.Builder, FieldIdentifierOrBuilder>
        getColumnNameFieldBuilder() {
      if (columnNameBuilder_ == null) {
        // The child builder starts from the current value, reports changes through
        // getParentForChildren and takes this builder's clean state; columnName_ is then nulled so
        // the child builder is the only holder of the value.
        columnNameBuilder_ = new SingleFieldBuilderV3<
                FieldIdentifier, FieldIdentifier.Builder, FieldIdentifierOrBuilder>(
                getColumnName(),
                getParentForChildren(),
                isClean());
        columnName_ = null;
      }
      return columnNameBuilder_;
    }

    /**
     * Raw enum number, 0 by default; any int is accepted.
     */
    private int periodType_ = 0;
    /**
     * <code>.tableau.metrics.models.p4.PeriodType period_type = 2;</code>
     * @return The enum numeric value on the wire for periodType.
     */
    @Override public int getPeriodTypeValue() {
      return periodType_;
    }
    /**
     * <code>.tableau.metrics.models.p4.PeriodType period_type = 2;</code>
     * @param value The enum numeric value on the wire for periodType to set.
     * @return This builder for chaining.
     */
    public Builder setPeriodTypeValue(int value) {
      // No range check: a number without a PeriodType constant is stored, and getPeriodType then
      // returns UNRECOGNIZED.
      periodType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.metrics.models.p4.PeriodType period_type = 2;</code>
     * @return The periodType.
     */
    @Override
    public PeriodType getPeriodType() {
      @SuppressWarnings("deprecation")
      PeriodType result = PeriodType.valueOf(periodType_);
      return result == null ? PeriodType.UNRECOGNIZED : result;
    }
    /**
     * <code>.tableau.metrics.models.p4.PeriodType period_type = 2;</code>
     * @param value The periodType to set.
     * @return This builder for chaining.
     */
    public Builder setPeriodType(PeriodType value) {
      if (value == null) {
        throw new NullPointerException();
      }

      // Stores the constant's number, so getPeriodTypeValue returns that same number afterwards.
      periodType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.metrics.models.p4.PeriodType period_type = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearPeriodType() {

      // Resets to 0, the value that mergeFrom treats as unset.
      periodType_ = 0;
      onChanged();
      return this;
    }

    private int firstPeriod_ ;
    /**
     * <code>sint32 first_period = 3;</code>
     * @return The firstPeriod.
     */
    @Override
    public int getFirstPeriod() {
      return firstPeriod_;
    }
    /**
     * <code>sint32 first_period = 3;</code>
     * @param value The firstPeriod to set.
     * @return This builder for chaining.
     */
    public Builder setFirstPeriod(int value) {

      // Any int is allowed, including negatives, and no relation to lastPeriod_ is enforced.
      firstPeriod_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>sint32 first_period = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearFirstPeriod() {

      // A cleared offset of 0 is omitted when the built message is serialized.
      firstPeriod_ = 0;
      onChanged();
      return this;
    }

    private int lastPeriod_ ;
    /**
     * <code>sint32 last_period = 4;</code>
     * @return The lastPeriod.
     */
    @Override
    public int getLastPeriod() {
      return lastPeriod_;
    }
    /**
     * <code>sint32 last_period = 4;</code>
     * @param value The lastPeriod to set.
     * @return This builder for chaining.
     */
    public Builder setLastPeriod(int value) {

      lastPeriod_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>sint32 last_period = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearLastPeriod() {

      lastPeriod_ = 0;
      onChanged();
      return this;
    }

    private boolean includeNull_ ;
    /**
     * <code>bool include_null = 5;</code>
     * @return The includeNull.
     */
    @Override
    public boolean getIncludeNull() {
      return includeNull_;
    }
    /**
     * <code>bool include_null = 5;</code>
     * @param value The includeNull to set.
     * @return This builder for chaining.
     */
    public Builder setIncludeNull(boolean value) {

      includeNull_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool include_null = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearIncludeNull() {

      includeNull_ = false;
      onChanged();
      return this;
    }

    private boolean includeFuture_ ;
    /**
     * <code>bool include_future = 6;</code>
     * @return The includeFuture.
     */
    @Override
    public boolean getIncludeFuture() {
      return includeFuture_;
    }
    /**
     * <code>bool include_future = 6;</code>
     * @param value The includeFuture to set.
     * @return This builder for chaining.
     */
    public Builder setIncludeFuture(boolean value) {

      includeFuture_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool include_future = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearIncludeFuture() {

      includeFuture_ = false;
      onChanged();
      return this;
    }

    /**
     * Paired with periodAnchorBuilder_ like the column name fields: once the child builder exists
     * it holds the value and periodAnchor_ is null.
     */
    private DateTime periodAnchor_;
    private SingleFieldBuilderV3<
        DateTime, DateTime.Builder, DateTimeOrBuilder> periodAnchorBuilder_;
    /**
     * <code>.tableau.metrics.models.p4.DateTime period_anchor = 7;</code>
     * @return Whether the periodAnchor field is set.
     */
    public boolean hasPeriodAnchor() {
      // Likewise true once getPeriodAnchorBuilder has been called, even with nothing set.
      return periodAnchorBuilder_ != null || periodAnchor_ != null;
    }
    /**
     * <code>.tableau.metrics.models.p4.DateTime period_anchor = 7;</code>
     * @return The periodAnchor.
     */
    public DateTime getPeriodAnchor() {
      if (periodAnchorBuilder_ == null) {
        return periodAnchor_ == null ? DateTime.getDefaultInstance() : periodAnchor_;
      } else {
        return periodAnchorBuilder_.getMessage();
      }
    }
    /**
     * <code>.tableau.metrics.models.p4.DateTime period_anchor = 7;</code>
     */
    public Builder setPeriodAnchor(DateTime value) {
      if (periodAnchorBuilder_ == null) {
        // Null is rejected only in this branch, as in setColumnName.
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
     * <code>.tableau.metrics.models.p4.DateTime period_anchor = 7;</code>
     */
    public Builder setPeriodAnchor(
        DateTime.Builder builderForValue) {
      if (periodAnchorBuilder_ == null) {
        // A snapshot is taken now; later edits to builderForValue do not reach this field.
        periodAnchor_ = builderForValue.build();
        onChanged();
      } else {
        periodAnchorBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.tableau.metrics.models.p4.DateTime period_anchor = 7;</code>
     */
    public Builder mergePeriodAnchor(DateTime value) {
      if (periodAnchorBuilder_ == null) {
        // Merges the argument over a copy of an existing anchor, or adopts it as is when none is
        // set.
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
     * <code>.tableau.metrics.models.p4.DateTime period_anchor = 7;</code>
     */
    public Builder clearPeriodAnchor() {
      // Discards the value and any child builder together.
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
     * <code>.tableau.metrics.models.p4.DateTime period_anchor = 7;</code>
     */
    public DateTime.Builder getPeriodAnchorBuilder() {

      // The returned builder stays linked, so edits to it show in later builds.
      onChanged();
      return getPeriodAnchorFieldBuilder().getBuilder();
    }
    /**
     * <code>.tableau.metrics.models.p4.DateTime period_anchor = 7;</code>
     */
    public DateTimeOrBuilder getPeriodAnchorOrBuilder() {
      if (periodAnchorBuilder_ != null) {
        return periodAnchorBuilder_.getMessageOrBuilder();
      } else {
        return periodAnchor_ == null ?
            DateTime.getDefaultInstance() : periodAnchor_;
      }
    }
    /**
     * <code>.tableau.metrics.models.p4.DateTime period_anchor = 7;</code>
     */
    private SingleFieldBuilderV3<
        DateTime, DateTime.Builder, DateTimeOrBuilder>
        getPeriodAnchorFieldBuilder() {
      if (periodAnchorBuilder_ == null) {
        // Seeded with the current anchor, or the DateTime default when unset, after which
        // periodAnchor_ is nulled.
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
     * Both unknown-field methods are final and only delegate to the base builder.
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


    // @@protoc_insertion_point(builder_scope:tableau.metrics.models.p4.RelativeDateFilter)
  }

  // @@protoc_insertion_point(class_scope:tableau.metrics.models.p4.RelativeDateFilter)
  private static final RelativeDateFilter DEFAULT_INSTANCE;
  static {
    // Built through the no-arg constructor, so every field holds its default and both nested
    // fields are unset; newBuilder, toBuilder and the typed mergeFrom compare against this one
    // instance.
    DEFAULT_INSTANCE = new RelativeDateFilter();
  }

  public static RelativeDateFilter getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<RelativeDateFilter>
      PARSER = new AbstractParser<RelativeDateFilter>() {
    @Override
    public RelativeDateFilter parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Delegates to the stream constructor without an initialization check; the base parser's
      // parseFrom methods add that check on top of this partial parse.
      return new RelativeDateFilter(input, extensionRegistry);
    }
  };

  /**
   * The same parser instance serves every static parseFrom overload and Builder.mergeFrom.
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
