/*
 * Holds an immutable protobuf message made of a repeated list of QualifiedName entries (field 1),
 * three optional QualifiedName sub-messages (fields 2 to 4) and a SortDirection enum stored as its
 * raw number (field 5), together with a nested Builder that assembles one. Bytes come in through
 * the static parseFrom and parseDelimitedFrom overloads, which all reach PARSER and from there the
 * private stream constructor. Messages go out through writeTo, whose byte count getSerializedSize
 * computes and caches. The Builder keeps each field either as a plain value or as a lazily created
 * field builder, with only one of the two holding the value at a time, and buildPartial copies
 * whichever is active into a fresh message. The schema descriptor and the reflective accessor
 * table both come from static fields of ColumnField.
 */
package com.vallalor.datasourcemodel.v1.fields;

/**
 * Protobuf type {@code tableau.datasourcemodel.v1.fields.TableCalcFieldOrdering}
 */
public final class TableCalcFieldOrdering extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.datasourcemodel.v1.fields.TableCalcFieldOrdering)
    TableCalcFieldOrderingOrBuilder {
private static final long serialVersionUID = 0L;
  // Use TableCalcFieldOrdering.newBuilder() to construct.
  private TableCalcFieldOrdering(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Only buildPartial calls this constructor, and it assigns every field of the new message
    // right after it.
    super(builder);
  }
  /**
   * Sets the defaults that writeTo treats as absent: the shared empty list and 0 for
   * sort_direction. The three sub-message references stay null, so their has-methods return false.
   * DEFAULT_INSTANCE and the parsing constructor both start from this state.
   */
  private TableCalcFieldOrdering() {
    fnvOrdering_ = java.util.Collections.emptyList();
    sortDirection_ = 0;
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    // Hands the runtime a fresh empty message from the no-argument constructor; the parameter is
    // never read.
    return new TableCalcFieldOrdering();
  }

  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    // Wire fields whose tag this message does not handle are kept here, and writeTo emits them
    // again, so they survive a parse and re-serialise round trip.
    return this.unknownFields;
  }
  private TableCalcFieldOrdering(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Running the no-argument constructor first gives every field its default before any tag is
    // read, so fields missing from the input keep those defaults.
    this();
    // The registry is passed to every nested readMessage call, so a null registry is rejected
    // before any byte is read.
    if (extensionRegistry == null) {
      throw new java.lang.NullPointerException();
    }
    // Bit 0x1 records that fnvOrdering_ has been swapped for a private ArrayList during this
    // parse; the finally block checks it to decide whether that list needs wrapping.
    int mutable_bitField0_ = 0;
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and the wire type as number times 8 plus type. So 10 is
        // field 1 length-delimited, 18, 26 and 34 are fields 2 to 4 length-delimited, and 40 is
        // field 5 as a varint. A tag of 0 means the input, or the limit set by an enclosing
        // readMessage, is used up.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Any tag without its own case goes here, including a known field number sent with an
            // unexpected wire type, such as field 1 as a varint (tag 8). It is kept in
            // unknownFields rather than failing, and a false result, which marks an end-group tag,
            // stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // The first field-1 record replaces the shared empty list with a new ArrayList. Later
            // records append to it, so wire order is kept: three field-1 records give a
            // three-element list in the order they were read.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              fnvOrdering_ = new java.util.ArrayList<com.vallalor.datasourcemodel.v1.base.QualifiedName>();
              mutable_bitField0_ |= 0x00000001;
            }
            fnvOrdering_.add(
                input.readMessage(com.vallalor.datasourcemodel.v1.base.QualifiedName.parser(), extensionRegistry));
            break;
          }
          case 18: {
            // A singular message field that appears more than once is merged, not replaced. The
            // earlier value seeds a builder and the newly read one is merged into it, so
            // sub-fields present only in the first occurrence survive.
            com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder subBuilder = null;
            if (breakLevelField_ != null) {
              subBuilder = breakLevelField_.toBuilder();
            }
            breakLevelField_ = input.readMessage(com.vallalor.datasourcemodel.v1.base.QualifiedName.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(breakLevelField_);
              breakLevelField_ = subBuilder.buildPartial();
            }

            break;
          }
          case 26: {
            // Same repeat-and-merge handling as field 2, applied to address_level_field.
            com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder subBuilder = null;
            if (addressLevelField_ != null) {
              subBuilder = addressLevelField_.toBuilder();
            }
            addressLevelField_ = input.readMessage(com.vallalor.datasourcemodel.v1.base.QualifiedName.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(addressLevelField_);
              addressLevelField_ = subBuilder.buildPartial();
            }

            break;
          }
          case 34: {
            // Same repeat-and-merge handling as field 2, applied to fn_sort_measure.
            com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder subBuilder = null;
            if (fnSortMeasure_ != null) {
              subBuilder = fnSortMeasure_.toBuilder();
            }
            fnSortMeasure_ = input.readMessage(com.vallalor.datasourcemodel.v1.base.QualifiedName.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(fnSortMeasure_);
              fnSortMeasure_ = subBuilder.buildPartial();
            }

            break;
          }
          case 40: {
            // The raw number is stored without checking it against SortDirection. A number with no
            // matching constant is therefore kept: getSortDirectionValue returns it,
            // getSortDirection reports UNRECOGNIZED, and writeTo sends it out unchanged.
            int rawValue = input.readEnum();

            sortDirection_ = rawValue;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so a caller such as
      // Builder.mergeFrom can still use what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // A plain I/O error is turned into the protobuf exception type, with the same partial
      // message attached.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This block runs on success and on failure alike, so even a partial message ends up with an
      // unmodifiable list and a built unknown-field set. If no field-1 record arrived, the shared
      // empty list is left as is.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        fnvOrdering_ = java.util.Collections.unmodifiableList(fnvOrdering_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // The schema descriptor lives in ColumnField's static state; the Builder's getDescriptor and
    // getDescriptorForType return this same object.
    return com.vallalor.datasourcemodel.v1.fields.ColumnField.internal_static_tableau_datasourcemodel_v1_fields_TableCalcFieldOrdering_descriptor;
  }

  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds reflective field access to this class and its Builder; ensureFieldAccessorsInitialized
    // prepares the table the first time it is needed.
    return com.vallalor.datasourcemodel.v1.fields.ColumnField.internal_static_tableau_datasourcemodel_v1_fields_TableCalcFieldOrdering_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering.class, com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering.Builder.class);
  }

  /**
   * The five number constants match the tag numbers used by the parser and writeTo, and hashCode
   * mixes them in so that different fields holding equal values still hash differently.
   */
  public static final int FNV_ORDERING_FIELD_NUMBER = 1;
  private java.util.List<com.vallalor.datasourcemodel.v1.base.QualifiedName> fnvOrdering_;
  /**
   * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
   */
  public java.util.List<com.vallalor.datasourcemodel.v1.base.QualifiedName> getFnvOrderingList() {
    // Returns the stored list itself, not a copy, so this method and getFnvOrderingOrBuilderList
    // hand back the same object.
    return fnvOrdering_;
  }
  /**
   * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
   */
  public java.util.List<? extends com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder> 
      getFnvOrderingOrBuilderList() {
    return fnvOrdering_;
  }
  /**
   * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
   */
  public int getFnvOrderingCount() {
    return fnvOrdering_.size();
  }
  /**
   * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
   */
  public com.vallalor.datasourcemodel.v1.base.QualifiedName getFnvOrdering(int index) {
    // Follows List.get: an index outside 0 to count minus 1 throws IndexOutOfBoundsException.
    return fnvOrdering_.get(index);
  }
  /**
   * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
   */
  public com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder getFnvOrderingOrBuilder(
      int index) {
    return fnvOrdering_.get(index);
  }

  public static final int BREAK_LEVEL_FIELD_FIELD_NUMBER = 2;
  /**
   * A null value means the field is absent. The getters substitute QualifiedName's default
   * instance, so only hasBreakLevelField can tell an unset field apart from one set to an empty
   * QualifiedName.
   */
  private com.vallalor.datasourcemodel.v1.base.QualifiedName breakLevelField_;
  /**
   * <code>.tableau.datasourcemodel.v1.base.QualifiedName break_level_field = 2;</code>
   */
  public boolean hasBreakLevelField() {
    return breakLevelField_ != null;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.base.QualifiedName break_level_field = 2;</code>
   */
  public com.vallalor.datasourcemodel.v1.base.QualifiedName getBreakLevelField() {
    return breakLevelField_ == null ? com.vallalor.datasourcemodel.v1.base.QualifiedName.getDefaultInstance() : breakLevelField_;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.base.QualifiedName break_level_field = 2;</code>
   */
  public com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder getBreakLevelFieldOrBuilder() {
    return getBreakLevelField();
  }

  public static final int ADDRESS_LEVEL_FIELD_FIELD_NUMBER = 3;
  /**
   * Same null-means-absent rule as breakLevelField_.
   */
  private com.vallalor.datasourcemodel.v1.base.QualifiedName addressLevelField_;
  /**
   * <code>.tableau.datasourcemodel.v1.base.QualifiedName address_level_field = 3;</code>
   */
  public boolean hasAddressLevelField() {
    return addressLevelField_ != null;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.base.QualifiedName address_level_field = 3;</code>
   */
  public com.vallalor.datasourcemodel.v1.base.QualifiedName getAddressLevelField() {
    return addressLevelField_ == null ? com.vallalor.datasourcemodel.v1.base.QualifiedName.getDefaultInstance() : addressLevelField_;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.base.QualifiedName address_level_field = 3;</code>
   */
  public com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder getAddressLevelFieldOrBuilder() {
    return getAddressLevelField();
  }

  public static final int FN_SORT_MEASURE_FIELD_NUMBER = 4;
  /**
   * Same null-means-absent rule as breakLevelField_.
   */
  private com.vallalor.datasourcemodel.v1.base.QualifiedName fnSortMeasure_;
  /**
   * <code>.tableau.datasourcemodel.v1.base.QualifiedName fn_sort_measure = 4;</code>
   */
  public boolean hasFnSortMeasure() {
    return fnSortMeasure_ != null;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.base.QualifiedName fn_sort_measure = 4;</code>
   */
  public com.vallalor.datasourcemodel.v1.base.QualifiedName getFnSortMeasure() {
    return fnSortMeasure_ == null ? com.vallalor.datasourcemodel.v1.base.QualifiedName.getDefaultInstance() : fnSortMeasure_;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.base.QualifiedName fn_sort_measure = 4;</code>
   */
  public com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder getFnSortMeasureOrBuilder() {
    return getFnSortMeasure();
  }

  public static final int SORT_DIRECTION_FIELD_NUMBER = 5;
  /**
   * Holds the raw enum number, including numbers SortDirection has no constant for; 0 is the
   * starting value.
   */
  private int sortDirection_;
  /**
   * <code>.tableau.datasourcemodel.v1.base.SortDirection sort_direction = 5;</code>
   */
  public int getSortDirectionValue() {
    return sortDirection_;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.base.SortDirection sort_direction = 5;</code>
   */
  public com.vallalor.datasourcemodel.v1.base.SortDirection getSortDirection() {
    @SuppressWarnings("deprecation")
    com.vallalor.datasourcemodel.v1.base.SortDirection result = com.vallalor.datasourcemodel.v1.base.SortDirection.valueOf(sortDirection_);
    return result == null ? com.vallalor.datasourcemodel.v1.base.SortDirection.UNRECOGNIZED : result;
  }

  /**
   * Caches the result of isInitialized: -1 means not yet computed, 1 means true and 0 means false.
   * The check has nothing to test, so the first call stores 1 and every call returns true.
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
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fields are written in number order 1 to 5, followed by the unknown fields. Each list element
    // becomes its own field-1 record, so a list of n entries writes n tags.
    for (int i = 0; i < fnvOrdering_.size(); i++) {
      output.writeMessage(1, fnvOrdering_.get(i));
    }
    // Only sub-messages that are set are written; a null field emits nothing, which is how
    // has-state survives a round trip.
    if (breakLevelField_ != null) {
      output.writeMessage(2, getBreakLevelField());
    }
    if (addressLevelField_ != null) {
      output.writeMessage(3, getAddressLevelField());
    }
    if (fnSortMeasure_ != null) {
      output.writeMessage(4, getFnSortMeasure());
    }
    // The enum is skipped when it equals SORT_DIRECTION_UNSPECIFIED's number, so that value and an
    // unset field look the same on the wire.
    if (sortDirection_ != com.vallalor.datasourcemodel.v1.base.SortDirection.SORT_DIRECTION_UNSPECIFIED.getNumber()) {
      output.writeEnum(5, sortDirection_);
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize starts at -1, meaning not yet computed. The first call sums every part and
    // caches the total, which is valid because the message cannot change. Example: one list entry
    // that serialises to 0 bytes costs 2 (a one-byte tag and a one-byte length), and an enum
    // number below 128 other than the skipped one costs 2 more, for 4 in total.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < fnvOrdering_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, fnvOrdering_.get(i));
    }
    if (breakLevelField_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, getBreakLevelField());
    }
    if (addressLevelField_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, getAddressLevelField());
    }
    if (fnSortMeasure_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, getFnSortMeasure());
    }
    if (sortDirection_ != com.vallalor.datasourcemodel.v1.base.SortDirection.SORT_DIRECTION_UNSPECIFIED.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(5, sortDirection_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    // The message is compared field by field. The three sub-messages are compared by has-state
    // first, so an unset field never equals one set to a default QualifiedName. The enum is
    // compared by its raw number, so two different undefined numbers count as unequal even though
    // both read as UNRECOGNIZED. Unknown fields take part in the comparison as well.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering)) {
      // An object of any other type falls back to the superclass comparison instead of returning
      // false outright.
      return super.equals(obj);
    }
    com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering other = (com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering) obj;

    if (!getFnvOrderingList()
        .equals(other.getFnvOrderingList())) return false;
    if (hasBreakLevelField() != other.hasBreakLevelField()) return false;
    if (hasBreakLevelField()) {
      if (!getBreakLevelField()
          .equals(other.getBreakLevelField())) return false;
    }
    if (hasAddressLevelField() != other.hasAddressLevelField()) return false;
    if (hasAddressLevelField()) {
      if (!getAddressLevelField()
          .equals(other.getAddressLevelField())) return false;
    }
    if (hasFnSortMeasure() != other.hasFnSortMeasure()) return false;
    if (hasFnSortMeasure()) {
      if (!getFnSortMeasure()
          .equals(other.getFnSortMeasure())) return false;
    }
    if (sortDirection_ != other.sortDirection_) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // The result is cached in memoizedHashCode, where 0 means not yet computed, so a hash that
    // happens to work out to 0 is recomputed on every call. The descriptor seeds the hash, and
    // each present field adds its number and then its value, which keeps the hash consistent with
    // equals.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (getFnvOrderingCount() > 0) {
      hash = (37 * hash) + FNV_ORDERING_FIELD_NUMBER;
      hash = (53 * hash) + getFnvOrderingList().hashCode();
    }
    if (hasBreakLevelField()) {
      hash = (37 * hash) + BREAK_LEVEL_FIELD_FIELD_NUMBER;
      hash = (53 * hash) + getBreakLevelField().hashCode();
    }
    if (hasAddressLevelField()) {
      hash = (37 * hash) + ADDRESS_LEVEL_FIELD_FIELD_NUMBER;
      hash = (53 * hash) + getAddressLevelField().hashCode();
    }
    if (hasFnSortMeasure()) {
      hash = (37 * hash) + FN_SORT_MEASURE_FIELD_NUMBER;
      hash = (53 * hash) + getFnSortMeasure().hashCode();
    }
    // sort_direction is mixed in even when it is 0, whereas the list and the sub-messages count
    // only when present.
    hash = (37 * hash) + SORT_DIRECTION_FIELD_NUMBER;
    hash = (53 * hash) + sortDirection_;
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Each parseFrom overload hands its input to PARSER. Those taking a ByteBuffer, ByteString or
    // byte array throw InvalidProtocolBufferException on malformed data.
    return PARSER.parseFrom(data);
  }
  public static com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The stream-based overloads go through parseWithIOException, so a genuine read failure
    // surfaces as an IOException rather than being wrapped.
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix and then exactly that many bytes, which lets several messages
    // follow one another on one stream. At a clean end of stream this returns null instead of a
    // message.
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, whose toBuilder returns a plain new Builder without
    // running a merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering prototype) {
    // Copies prototype into a fresh Builder through mergeFrom, so merge rules apply: list entries
    // are appended, and set sub-messages and a non-zero enum are taken over.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // Any message other than the default is merged into a new Builder, so edits to that Builder
    // never reach this message.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    // Used when this message is nested inside another Builder; the parent link lets changes here
    // be reported upward.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.datasourcemodel.v1.fields.TableCalcFieldOrdering}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.datasourcemodel.v1.fields.TableCalcFieldOrdering)
      com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrderingOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Same descriptor object as the message class's getDescriptor.
      return com.vallalor.datasourcemodel.v1.fields.ColumnField.internal_static_tableau_datasourcemodel_v1_fields_TableCalcFieldOrdering_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.vallalor.datasourcemodel.v1.fields.ColumnField.internal_static_tableau_datasourcemodel_v1_fields_TableCalcFieldOrdering_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering.class, com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering.Builder.class);
    }

    // Construct using com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering.newBuilder()
    private Builder() {
      // Both constructors call maybeForceBuilderInitialization, so with the runtime switch on, the
      // list field builder exists from the start.
      maybeForceBuilderInitialization();
    }

    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // alwaysUseFieldBuilders is a static runtime switch. When it is true, the list lives in a
      // RepeatedFieldBuilderV3 from the outset; only the list is forced here, and the three
      // single-field builders stay lazy.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getFnvOrderingFieldBuilder();
      }
    }
    @java.lang.Override
    public Builder clear() {
      // Returns every field to the state of a fresh Builder. An existing list field builder is
      // kept and emptied, whereas each single-field builder is dropped, so every hasXxx method
      // goes back to false.
      super.clear();
      if (fnvOrderingBuilder_ == null) {
        fnvOrdering_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        fnvOrderingBuilder_.clear();
      }
      if (breakLevelFieldBuilder_ == null) {
        breakLevelField_ = null;
      } else {
        breakLevelField_ = null;
        breakLevelFieldBuilder_ = null;
      }
      if (addressLevelFieldBuilder_ == null) {
        addressLevelField_ = null;
      } else {
        addressLevelField_ = null;
        addressLevelFieldBuilder_ = null;
      }
      if (fnSortMeasureBuilder_ == null) {
        fnSortMeasure_ = null;
      } else {
        fnSortMeasure_ = null;
        fnSortMeasureBuilder_ = null;
      }
      // 0 matches the starting value of a fresh Builder and of the no-argument message
      // constructor.
      sortDirection_ = 0;

      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return com.vallalor.datasourcemodel.v1.fields.ColumnField.internal_static_tableau_datasourcemodel_v1_fields_TableCalcFieldOrdering_descriptor;
    }

    @java.lang.Override
    public com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering getDefaultInstanceForType() {
      return com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering.getDefaultInstance();
    }

    @java.lang.Override
    public com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering build() {
      com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering result = buildPartial();
      // isInitialized always returns true here, so build never throws and gives the same result as
      // buildPartial.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering buildPartial() {
      // Moves each field's current value into a new message; the Builder stays usable afterwards.
      com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering result = new com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering(this);
      int from_bitField0_ = bitField0_;
      if (fnvOrderingBuilder_ == null) {
        // While bit 0x1 is set, the Builder owns a mutable ArrayList. Wrapping it and clearing the
        // bit lets the message and the Builder share that list, because the next Builder edit
        // copies it first in ensureFnvOrderingIsMutable instead of altering the message.
        if (((bitField0_ & 0x00000001) != 0)) {
          fnvOrdering_ = java.util.Collections.unmodifiableList(fnvOrdering_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.fnvOrdering_ = fnvOrdering_;
      } else {
        // With a field builder active, the list is produced from its child entries instead.
        result.fnvOrdering_ = fnvOrderingBuilder_.build();
      }
      // For each singular field, the message receives either the plain reference or, when a field
      // builder is active, the message that builder produces.
      if (breakLevelFieldBuilder_ == null) {
        result.breakLevelField_ = breakLevelField_;
      } else {
        result.breakLevelField_ = breakLevelFieldBuilder_.build();
      }
      if (addressLevelFieldBuilder_ == null) {
        result.addressLevelField_ = addressLevelField_;
      } else {
        result.addressLevelField_ = addressLevelFieldBuilder_.build();
      }
      if (fnSortMeasureBuilder_ == null) {
        result.fnSortMeasure_ = fnSortMeasure_;
      } else {
        result.fnSortMeasure_ = fnSortMeasureBuilder_.build();
      }
      result.sortDirection_ = sortDirection_;
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      // These overrides only narrow the return type to Builder so chained calls keep this type;
      // all the work happens in the superclass.
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, java.lang.Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // A message of this exact type takes the typed merge below; any other message goes through
      // the superclass merge, which matches fields by descriptor.
      if (other instanceof com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering) {
        return mergeFrom((com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering other) {
      // Merging the default instance changes nothing, so it returns at once. Merge rules: list
      // entries are appended after existing ones, set sub-messages are merged into existing ones,
      // and sort_direction is copied only when the other value is non-zero, so 0 never overwrites
      // a direction that is already set.
      if (other == com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering.getDefaultInstance()) return this;
      if (fnvOrderingBuilder_ == null) {
        if (!other.fnvOrdering_.isEmpty()) {
          // When this Builder's list is empty, it adopts the other message's list by reference and
          // clears bit 0x1 to mark it as not owned, so a later edit copies it first. Otherwise the
          // entries are appended to an owned copy; merging [b, c] into [a] gives [a, b, c].
          if (fnvOrdering_.isEmpty()) {
            fnvOrdering_ = other.fnvOrdering_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureFnvOrderingIsMutable();
            fnvOrdering_.addAll(other.fnvOrdering_);
          }
          onChanged();
        }
      } else {
        if (!other.fnvOrdering_.isEmpty()) {
          // An empty field builder is discarded and replaced by the other message's list, as on
          // the plain path. The field builder is rebuilt at once only when alwaysUseFieldBuilders
          // is on.
          if (fnvOrderingBuilder_.isEmpty()) {
            fnvOrderingBuilder_.dispose();
            fnvOrderingBuilder_ = null;
            fnvOrdering_ = other.fnvOrdering_;
            bitField0_ = (bitField0_ & ~0x00000001);
            fnvOrderingBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getFnvOrderingFieldBuilder() : null;
          } else {
            fnvOrderingBuilder_.addAllMessages(other.fnvOrdering_);
          }
        }
      }
      if (other.hasBreakLevelField()) {
        mergeBreakLevelField(other.getBreakLevelField());
      }
      if (other.hasAddressLevelField()) {
        mergeAddressLevelField(other.getAddressLevelField());
      }
      if (other.hasFnSortMeasure()) {
        mergeFnSortMeasure(other.getFnSortMeasure());
      }
      // The check reads the raw number, so an undefined number from the other message is copied as
      // well.
      if (other.sortDirection_ != 0) {
        setSortDirectionValue(other.getSortDirectionValue());
      }
      // Unknown fields from both sides are combined, not replaced.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // There are no required fields to check, so a Builder in any state counts as complete.
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A whole message is parsed first and merged afterwards, so fields already in the Builder
      // follow the merge rules. On a parse error, the partly read message is still merged in the
      // finally block before the exception propagates, so the Builder keeps whatever was read.
      com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the failure came from the
        // stream itself, and the protobuf exception otherwise.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 is set only while fnvOrdering_ is an ArrayList this Builder created and may change
     * in place. While the bit is clear, the list may be the shared empty list or one shared with a
     * built or merged message, and it must be copied before any edit.
     */
    private int bitField0_;

    /**
     * Starts as the shared immutable empty list; the first edit goes through
     * ensureFnvOrderingIsMutable, which replaces it.
     */
    private java.util.List<com.vallalor.datasourcemodel.v1.base.QualifiedName> fnvOrdering_ =
      java.util.Collections.emptyList();
    private void ensureFnvOrderingIsMutable() {
      // Copy-on-write step: the current elements are copied into a new ArrayList once and the bit
      // is set, so later edits reuse that copy. Every in-place list edit below calls this first.
      if (!((bitField0_ & 0x00000001) != 0)) {
        fnvOrdering_ = new java.util.ArrayList<com.vallalor.datasourcemodel.v1.base.QualifiedName>(fnvOrdering_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Stays null until getFnvOrderingFieldBuilder runs. From then on it holds the list and
     * fnvOrdering_ is null, which is why every list method checks this field first to pick its
     * storage.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.vallalor.datasourcemodel.v1.base.QualifiedName, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder, com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder> fnvOrderingBuilder_;

    /**
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
     */
    public java.util.List<com.vallalor.datasourcemodel.v1.base.QualifiedName> getFnvOrderingList() {
      if (fnvOrderingBuilder_ == null) {
        // The plain list is wrapped as unmodifiable, so callers cannot change it without going
        // through the methods that maintain bit 0x1.
        return java.util.Collections.unmodifiableList(fnvOrdering_);
      } else {
        return fnvOrderingBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
     */
    public int getFnvOrderingCount() {
      if (fnvOrderingBuilder_ == null) {
        return fnvOrdering_.size();
      } else {
        return fnvOrderingBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedName getFnvOrdering(int index) {
      if (fnvOrderingBuilder_ == null) {
        return fnvOrdering_.get(index);
      } else {
        return fnvOrderingBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
     */
    public Builder setFnvOrdering(
        int index, com.vallalor.datasourcemodel.v1.base.QualifiedName value) {
      if (fnvOrderingBuilder_ == null) {
        // Null is refused before the list is copied, so a failed call leaves the list untouched.
        // The index must already exist, as with List.set.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFnvOrderingIsMutable();
        fnvOrdering_.set(index, value);
        onChanged();
      } else {
        fnvOrderingBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
     */
    public Builder setFnvOrdering(
        int index, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder builderForValue) {
      if (fnvOrderingBuilder_ == null) {
        ensureFnvOrderingIsMutable();
        // The passed builder is built at the moment of this call, so later edits to it do not
        // reach this list.
        fnvOrdering_.set(index, builderForValue.build());
        onChanged();
      } else {
        fnvOrderingBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
     */
    public Builder addFnvOrdering(com.vallalor.datasourcemodel.v1.base.QualifiedName value) {
      if (fnvOrderingBuilder_ == null) {
        // Null is refused before ensureFnvOrderingIsMutable runs, so a failed add neither copies
        // nor changes the list.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFnvOrderingIsMutable();
        fnvOrdering_.add(value);
        onChanged();
      } else {
        fnvOrderingBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
     */
    public Builder addFnvOrdering(
        int index, com.vallalor.datasourcemodel.v1.base.QualifiedName value) {
      if (fnvOrderingBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFnvOrderingIsMutable();
        // Inserts and shifts later entries right. The index may equal the current count, which
        // appends; anything larger throws. Example: inserting x at 1 in [a, b] gives [a, x, b].
        fnvOrdering_.add(index, value);
        onChanged();
      } else {
        fnvOrderingBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
     */
    public Builder addFnvOrdering(
        com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder builderForValue) {
      if (fnvOrderingBuilder_ == null) {
        ensureFnvOrderingIsMutable();
        fnvOrdering_.add(builderForValue.build());
        onChanged();
      } else {
        fnvOrderingBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
     */
    public Builder addFnvOrdering(
        int index, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder builderForValue) {
      if (fnvOrderingBuilder_ == null) {
        ensureFnvOrderingIsMutable();
        fnvOrdering_.add(index, builderForValue.build());
        onChanged();
      } else {
        fnvOrderingBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
     */
    public Builder addAllFnvOrdering(
        java.lang.Iterable<? extends com.vallalor.datasourcemodel.v1.base.QualifiedName> values) {
      if (fnvOrderingBuilder_ == null) {
        ensureFnvOrderingIsMutable();
        // AbstractMessageLite.Builder.addAll adds each value in iteration order to the owned list
        // and rejects null elements.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, fnvOrdering_);
        onChanged();
      } else {
        fnvOrderingBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
     */
    public Builder clearFnvOrdering() {
      if (fnvOrderingBuilder_ == null) {
        // Goes back to the shared empty list and clears the ownership bit instead of emptying the
        // ArrayList in place, so a list already handed to a built message is left alone.
        fnvOrdering_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        fnvOrderingBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
     */
    public Builder removeFnvOrdering(int index) {
      if (fnvOrderingBuilder_ == null) {
        // Copies the list first when needed, then removes by index, shifting later entries left.
        ensureFnvOrderingIsMutable();
        fnvOrdering_.remove(index);
        onChanged();
      } else {
        fnvOrderingBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder getFnvOrderingBuilder(
        int index) {
      // Forces the switch to the field builder; edits made through the returned child builder
      // appear in the next build.
      return getFnvOrderingFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder getFnvOrderingOrBuilder(
        int index) {
      if (fnvOrderingBuilder_ == null) {
        return fnvOrdering_.get(index);  } else {
        return fnvOrderingBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
     */
    public java.util.List<? extends com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder> 
         getFnvOrderingOrBuilderList() {
      if (fnvOrderingBuilder_ != null) {
        return fnvOrderingBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(fnvOrdering_);
      }
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder addFnvOrderingBuilder() {
      // Appends an empty QualifiedName and returns its builder, which also switches the list
      // storage to the field builder.
      return getFnvOrderingFieldBuilder().addBuilder(
          com.vallalor.datasourcemodel.v1.base.QualifiedName.getDefaultInstance());
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder addFnvOrderingBuilder(
        int index) {
      return getFnvOrderingFieldBuilder().addBuilder(
          index, com.vallalor.datasourcemodel.v1.base.QualifiedName.getDefaultInstance());
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName fnv_ordering = 1;</code>
     */
    public java.util.List<com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder> 
         getFnvOrderingBuilderList() {
      // Returns a child builder for every entry and creates the field builder as a side effect.
      return getFnvOrderingFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.vallalor.datasourcemodel.v1.base.QualifiedName, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder, com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder> 
        getFnvOrderingFieldBuilder() {
      // Moves the plain list into a new RepeatedFieldBuilderV3, passing whether the list is owned
      // (bit 0x1), the parent link and the clean flag used for change notification. fnvOrdering_
      // is then set to null so that only one storage holds the list. The switch is undone only in
      // mergeFrom, when the field builder is empty.
      if (fnvOrderingBuilder_ == null) {
        fnvOrderingBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.vallalor.datasourcemodel.v1.base.QualifiedName, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder, com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder>(
                fnvOrdering_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        fnvOrdering_ = null;
      }
      return fnvOrderingBuilder_;
    }

    /**
     * The same single-storage rule holds for break_level_field: either breakLevelField_ or
     * breakLevelFieldBuilder_ carries the value.
     */
    private com.vallalor.datasourcemodel.v1.base.QualifiedName breakLevelField_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.vallalor.datasourcemodel.v1.base.QualifiedName, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder, com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder> breakLevelFieldBuilder_;
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName break_level_field = 2;</code>
     */
    public boolean hasBreakLevelField() {
      // A non-null field builder counts as present, even if nothing was ever set through it.
      return breakLevelFieldBuilder_ != null || breakLevelField_ != null;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName break_level_field = 2;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedName getBreakLevelField() {
      if (breakLevelFieldBuilder_ == null) {
        return breakLevelField_ == null ? com.vallalor.datasourcemodel.v1.base.QualifiedName.getDefaultInstance() : breakLevelField_;
      } else {
        return breakLevelFieldBuilder_.getMessage();
      }
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName break_level_field = 2;</code>
     */
    public Builder setBreakLevelField(com.vallalor.datasourcemodel.v1.base.QualifiedName value) {
      // Replaces the whole value, unlike mergeBreakLevelField. On the plain path null is refused
      // before anything changes.
      if (breakLevelFieldBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        breakLevelField_ = value;
        onChanged();
      } else {
        breakLevelFieldBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName break_level_field = 2;</code>
     */
    public Builder setBreakLevelField(
        com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder builderForValue) {
      if (breakLevelFieldBuilder_ == null) {
        breakLevelField_ = builderForValue.build();
        onChanged();
      } else {
        breakLevelFieldBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName break_level_field = 2;</code>
     */
    public Builder mergeBreakLevelField(com.vallalor.datasourcemodel.v1.base.QualifiedName value) {
      // With an existing value, the two are combined into a new message through QualifiedName's
      // builder merge; with no existing value, value is stored as given.
      if (breakLevelFieldBuilder_ == null) {
        if (breakLevelField_ != null) {
          breakLevelField_ =
            com.vallalor.datasourcemodel.v1.base.QualifiedName.newBuilder(breakLevelField_).mergeFrom(value).buildPartial();
        } else {
          breakLevelField_ = value;
        }
        onChanged();
      } else {
        breakLevelFieldBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName break_level_field = 2;</code>
     */
    public Builder clearBreakLevelField() {
      // Also drops the field builder, so hasBreakLevelField becomes false and child builders
      // obtained earlier are no longer connected to this Builder.
      if (breakLevelFieldBuilder_ == null) {
        breakLevelField_ = null;
        onChanged();
      } else {
        breakLevelField_ = null;
        breakLevelFieldBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName break_level_field = 2;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder getBreakLevelFieldBuilder() {
      
      // Marks the Builder as changed and creates the field builder, so hasBreakLevelField is true
      // from here on even if the returned builder is never edited.
      onChanged();
      return getBreakLevelFieldFieldBuilder().getBuilder();
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName break_level_field = 2;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder getBreakLevelFieldOrBuilder() {
      if (breakLevelFieldBuilder_ != null) {
        // While a field builder exists, this returns its live view; otherwise it returns the plain
        // value, or the default instance when the field is unset.
        return breakLevelFieldBuilder_.getMessageOrBuilder();
      } else {
        return breakLevelField_ == null ?
            com.vallalor.datasourcemodel.v1.base.QualifiedName.getDefaultInstance() : breakLevelField_;
      }
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName break_level_field = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.vallalor.datasourcemodel.v1.base.QualifiedName, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder, com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder> 
        getBreakLevelFieldFieldBuilder() {
      if (breakLevelFieldBuilder_ == null) {
        // Seeds the field builder with the current value, which is the default instance when
        // unset, then sets the plain field to null so the field builder is its only holder.
        breakLevelFieldBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.vallalor.datasourcemodel.v1.base.QualifiedName, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder, com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder>(
                getBreakLevelField(),
                getParentForChildren(),
                isClean());
        breakLevelField_ = null;
      }
      return breakLevelFieldBuilder_;
    }

    /**
     * address_level_field follows the same storage, set, merge and clear rules as
     * break_level_field.
     */
    private com.vallalor.datasourcemodel.v1.base.QualifiedName addressLevelField_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.vallalor.datasourcemodel.v1.base.QualifiedName, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder, com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder> addressLevelFieldBuilder_;
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName address_level_field = 3;</code>
     */
    public boolean hasAddressLevelField() {
      return addressLevelFieldBuilder_ != null || addressLevelField_ != null;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName address_level_field = 3;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedName getAddressLevelField() {
      if (addressLevelFieldBuilder_ == null) {
        return addressLevelField_ == null ? com.vallalor.datasourcemodel.v1.base.QualifiedName.getDefaultInstance() : addressLevelField_;
      } else {
        return addressLevelFieldBuilder_.getMessage();
      }
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName address_level_field = 3;</code>
     */
    public Builder setAddressLevelField(com.vallalor.datasourcemodel.v1.base.QualifiedName value) {
      if (addressLevelFieldBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        addressLevelField_ = value;
        onChanged();
      } else {
        addressLevelFieldBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName address_level_field = 3;</code>
     */
    public Builder setAddressLevelField(
        com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder builderForValue) {
      if (addressLevelFieldBuilder_ == null) {
        addressLevelField_ = builderForValue.build();
        onChanged();
      } else {
        addressLevelFieldBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName address_level_field = 3;</code>
     */
    public Builder mergeAddressLevelField(com.vallalor.datasourcemodel.v1.base.QualifiedName value) {
      if (addressLevelFieldBuilder_ == null) {
        // As with break_level_field, an existing value is combined with the new one; otherwise the
        // new value is stored as given.
        if (addressLevelField_ != null) {
          addressLevelField_ =
            com.vallalor.datasourcemodel.v1.base.QualifiedName.newBuilder(addressLevelField_).mergeFrom(value).buildPartial();
        } else {
          addressLevelField_ = value;
        }
        onChanged();
      } else {
        addressLevelFieldBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName address_level_field = 3;</code>
     */
    public Builder clearAddressLevelField() {
      if (addressLevelFieldBuilder_ == null) {
        // Dropping the field builder here is what lets hasAddressLevelField return false again.
        addressLevelField_ = null;
        onChanged();
      } else {
        addressLevelField_ = null;
        addressLevelFieldBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName address_level_field = 3;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder getAddressLevelFieldBuilder() {
      
      // Calling this alone makes hasAddressLevelField true, because the field builder now exists.
      onChanged();
      return getAddressLevelFieldFieldBuilder().getBuilder();
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName address_level_field = 3;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder getAddressLevelFieldOrBuilder() {
      if (addressLevelFieldBuilder_ != null) {
        return addressLevelFieldBuilder_.getMessageOrBuilder();
      } else {
        return addressLevelField_ == null ?
            com.vallalor.datasourcemodel.v1.base.QualifiedName.getDefaultInstance() : addressLevelField_;
      }
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName address_level_field = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.vallalor.datasourcemodel.v1.base.QualifiedName, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder, com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder> 
        getAddressLevelFieldFieldBuilder() {
      if (addressLevelFieldBuilder_ == null) {
        // Moves the current value, or the default instance when unset, into the field builder and
        // sets the plain field to null.
        addressLevelFieldBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.vallalor.datasourcemodel.v1.base.QualifiedName, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder, com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder>(
                getAddressLevelField(),
                getParentForChildren(),
                isClean());
        addressLevelField_ = null;
      }
      return addressLevelFieldBuilder_;
    }

    /**
     * fn_sort_measure follows the same storage, set, merge and clear rules as break_level_field.
     */
    private com.vallalor.datasourcemodel.v1.base.QualifiedName fnSortMeasure_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.vallalor.datasourcemodel.v1.base.QualifiedName, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder, com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder> fnSortMeasureBuilder_;
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName fn_sort_measure = 4;</code>
     */
    public boolean hasFnSortMeasure() {
      return fnSortMeasureBuilder_ != null || fnSortMeasure_ != null;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName fn_sort_measure = 4;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedName getFnSortMeasure() {
      if (fnSortMeasureBuilder_ == null) {
        return fnSortMeasure_ == null ? com.vallalor.datasourcemodel.v1.base.QualifiedName.getDefaultInstance() : fnSortMeasure_;
      } else {
        return fnSortMeasureBuilder_.getMessage();
      }
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName fn_sort_measure = 4;</code>
     */
    public Builder setFnSortMeasure(com.vallalor.datasourcemodel.v1.base.QualifiedName value) {
      if (fnSortMeasureBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        fnSortMeasure_ = value;
        onChanged();
      } else {
        fnSortMeasureBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName fn_sort_measure = 4;</code>
     */
    public Builder setFnSortMeasure(
        com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder builderForValue) {
      if (fnSortMeasureBuilder_ == null) {
        fnSortMeasure_ = builderForValue.build();
        onChanged();
      } else {
        fnSortMeasureBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName fn_sort_measure = 4;</code>
     */
    public Builder mergeFnSortMeasure(com.vallalor.datasourcemodel.v1.base.QualifiedName value) {
      if (fnSortMeasureBuilder_ == null) {
        // An existing value is combined with the new one; otherwise the new value is stored as
        // given.
        if (fnSortMeasure_ != null) {
          fnSortMeasure_ =
            com.vallalor.datasourcemodel.v1.base.QualifiedName.newBuilder(fnSortMeasure_).mergeFrom(value).buildPartial();
        } else {
          fnSortMeasure_ = value;
        }
        onChanged();
      } else {
        fnSortMeasureBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName fn_sort_measure = 4;</code>
     */
    public Builder clearFnSortMeasure() {
      if (fnSortMeasureBuilder_ == null) {
        // Dropping the field builder lets hasFnSortMeasure return false again.
        fnSortMeasure_ = null;
        onChanged();
      } else {
        fnSortMeasure_ = null;
        fnSortMeasureBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName fn_sort_measure = 4;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder getFnSortMeasureBuilder() {
      
      // Creates the field builder, so hasFnSortMeasure is true from here on.
      onChanged();
      return getFnSortMeasureFieldBuilder().getBuilder();
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName fn_sort_measure = 4;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder getFnSortMeasureOrBuilder() {
      if (fnSortMeasureBuilder_ != null) {
        return fnSortMeasureBuilder_.getMessageOrBuilder();
      } else {
        return fnSortMeasure_ == null ?
            com.vallalor.datasourcemodel.v1.base.QualifiedName.getDefaultInstance() : fnSortMeasure_;
      }
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName fn_sort_measure = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.vallalor.datasourcemodel.v1.base.QualifiedName, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder, com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder> 
        getFnSortMeasureFieldBuilder() {
      if (fnSortMeasureBuilder_ == null) {
        // Moves the current value, or the default instance when unset, into the field builder and
        // sets the plain field to null.
        fnSortMeasureBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.vallalor.datasourcemodel.v1.base.QualifiedName, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder, com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder>(
                getFnSortMeasure(),
                getParentForChildren(),
                isClean());
        fnSortMeasure_ = null;
      }
      return fnSortMeasureBuilder_;
    }

    /**
     * Raw enum number, starting at 0 like the message field.
     */
    private int sortDirection_ = 0;
    /**
     * <code>.tableau.datasourcemodel.v1.base.SortDirection sort_direction = 5;</code>
     */
    public int getSortDirectionValue() {
      return sortDirection_;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.SortDirection sort_direction = 5;</code>
     */
    public Builder setSortDirectionValue(int value) {
      // Any int is accepted without validation. An undefined number is stored and written to the
      // wire as is, and getSortDirection reports it as UNRECOGNIZED.
      sortDirection_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.SortDirection sort_direction = 5;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.SortDirection getSortDirection() {
      @SuppressWarnings("deprecation")
      com.vallalor.datasourcemodel.v1.base.SortDirection result = com.vallalor.datasourcemodel.v1.base.SortDirection.valueOf(sortDirection_);
      // Maps a number with no matching constant to UNRECOGNIZED, the same way as the message
      // getter.
      return result == null ? com.vallalor.datasourcemodel.v1.base.SortDirection.UNRECOGNIZED : result;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.SortDirection sort_direction = 5;</code>
     */
    public Builder setSortDirection(com.vallalor.datasourcemodel.v1.base.SortDirection value) {
      // getNumber on UNRECOGNIZED throws IllegalArgumentException, so that constant cannot be
      // stored this way; setSortDirectionValue is the way to keep an undefined number.
      if (value == null) {
        throw new NullPointerException();
      }
      
      sortDirection_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.SortDirection sort_direction = 5;</code>
     */
    public Builder clearSortDirection() {
      
      // Resets the field to 0, the value a fresh Builder starts with.
      sortDirection_ = 0;
      onChanged();
      return this;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Both unknown-field overrides only narrow the return type. setUnknownFields replaces the
      // whole set, while mergeUnknownFields combines it with the existing one.
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.datasourcemodel.v1.fields.TableCalcFieldOrdering)
  }

  // @@protoc_insertion_point(class_scope:tableau.datasourcemodel.v1.fields.TableCalcFieldOrdering)
  private static final com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering DEFAULT_INSTANCE;
  static {
    // Built once when the class loads, using the no-argument constructor. newBuilder, toBuilder
    // and mergeFrom compare against this object by identity.
    DEFAULT_INSTANCE = new com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering();
  }

  public static com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering getDefaultInstance() {
    // Returns the same object on every call, which is what makes those identity comparisons
    // reliable.
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<TableCalcFieldOrdering>
      PARSER = new com.google.protobuf.AbstractParser<TableCalcFieldOrdering>() {
    @java.lang.Override
    public TableCalcFieldOrdering parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Runs the stream constructor and returns its result with no initialization check. The
      // public parse methods of AbstractParser add that check, and here it always passes.
      return new TableCalcFieldOrdering(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<TableCalcFieldOrdering> parser() {
    // Lets an enclosing message read this type as a nested field, the way this class reads
    // QualifiedName through QualifiedName.parser().
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<TableCalcFieldOrdering> getParserForType() {
    // Returns the shared PARSER, whose anonymous class keeps no fields of its own.
    return PARSER;
  }

  @java.lang.Override
  public com.vallalor.datasourcemodel.v1.fields.TableCalcFieldOrdering getDefaultInstanceForType() {
    // Returns the same object as the Builder's getDefaultInstanceForType, so both sides agree on
    // the empty message.
    return DEFAULT_INSTANCE;
  }

}
