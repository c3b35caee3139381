/*
 * Holds one immutable Protocol Buffers message with a measure, an ordered list of addressing field
 * instances, a Concept enum number and a fourth field instance marked deprecated, together with
 * its mutable Builder and the nested Concept enum. Bytes come in through the static parseFrom
 * methods, which pass the stream to PARSER and from there to the private parsing constructor,
 * which fills the fields tag by tag. Messages go out through writeTo, whose byte count
 * getSerializedSize computes once and caches. Builder keeps each field either as a plain value or,
 * once a nested builder has been asked for, inside a library field builder, and buildPartial
 * copies whichever form is live into a new message. Field numbers this class does not know are
 * kept in unknownFields and written back out, and concept numbers with no constant are kept as raw
 * ints and read back as UNRECOGNIZED.
 */
package com.vallalor.nlp.refinementui;

public final  class TableCalculation extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.nlp.refinementui.TableCalculation)
    TableCalculationOrBuilder {
private static final long serialVersionUID = 0L;
  // Use TableCalculation.newBuilder() to construct.
  private TableCalculation(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets up the empty state shared by DEFAULT_INSTANCE, newInstance and the parsing constructor:
   * an empty immutable list and concept 0, which is UNDEFINED. measure_ and tableCalculationField_
   * keep their null default, which every has-method reads as absent.
   */
  private TableCalculation() {
    addressingFields_ = java.util.Collections.emptyList();
    concept_ = 0;
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    // Hook the library uses to get a blank instance of this type; it has the same empty state as
    // DEFAULT_INSTANCE.
    return new TableCalculation();
  }

  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    // For parsed messages this is the set gathered by the parsing constructor; it keeps every
    // field number not handled there, so writeTo can emit it again.
    return this.unknownFields;
  }
  /**
   * Reads one message from the stream until the end tag 0 or an end-group tag, dispatching on each
   * tag. Later occurrences of a message field merge into earlier ones and later occurrences of
   * concept replace earlier ones. Addressing fields are appended in the order they arrive.
   */
  private TableCalculation(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    this();
    // The registry is checked before any byte is read, so a null registry fails even on empty
    // input.
    if (extensionRegistry == null) {
      throw new java.lang.NullPointerException();
    }
    // Bit 0x1 records that addressingFields_ has been swapped for a fresh ArrayList during this
    // parse. The first element does the swap, and the finally block freezes the list only when the
    // bit is set.
    int mutable_bitField0_ = 0;
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by three bits, ORed with the wire type; readTag
        // returns 0 at the end of input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // 10 is (1 << 3) | 2, meaning field 1 (measure) with the length-delimited wire type.
          case 10: {
            com.vallalor.nlp.refinementui.FieldInstance.Builder subBuilder = null;
            // If measure already appeared earlier in the stream, the new copy is merged into the
            // old one, not put in its place. If the first copy set one subfield and the second set
            // another, the result keeps both, and for a subfield set in both, the second value
            // wins.
            if (measure_ != null) {
              subBuilder = measure_.toBuilder();
            }
            measure_ = input.readMessage(com.vallalor.nlp.refinementui.FieldInstance.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(measure_);
              measure_ = subBuilder.buildPartial();
            }

            break;
          }
          // 18 is (2 << 3) | 2, one element of the repeated addressing_fields, each sent as its
          // own length-delimited record.
          case 18: {
            // addressingFields_ starts as the shared emptyList from this(), which would throw on
            // add, so the first element replaces it with an ArrayList owned by this parse.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              addressingFields_ = new java.util.ArrayList<com.vallalor.nlp.refinementui.FieldInstance>();
              mutable_bitField0_ |= 0x00000001;
            }
            addressingFields_.add(
                input.readMessage(com.vallalor.nlp.refinementui.FieldInstance.parser(), extensionRegistry));
            break;
          }
          // 24 is (3 << 3) | 0, field 3 as a varint. The number is stored without checking it
          // against Concept, so a value such as 42 is kept as 42 and later reads as UNRECOGNIZED.
          case 24: {
            int rawValue = input.readEnum();

            concept_ = rawValue;
            break;
          }
          // 34 is (4 << 3) | 2, the deprecated field 4. It gets the same merge-on-repeat handling
          // as measure.
          case 34: {
            com.vallalor.nlp.refinementui.FieldInstance.Builder subBuilder = null;
            if (tableCalculationField_ != null) {
              subBuilder = tableCalculationField_.toBuilder();
            }
            tableCalculationField_ = input.readMessage(com.vallalor.nlp.refinementui.FieldInstance.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(tableCalculationField_);
              tableCalculationField_ = subBuilder.buildPartial();
            }

            break;
          }
          default: {
            // Any other tag is copied into unknownFields. parseUnknownField returns false on an
            // end-group tag, which ends this message.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The message read so far is attached to the exception, so a caller can still see the fields
      // that parsed before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Lower-level read errors are wrapped so this constructor throws only
      // InvalidProtocolBufferException, again carrying the partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partial message attached to an exception
      // has a read-only list and built unknown fields.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        addressingFields_ = java.util.Collections.unmodifiableList(addressingFields_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // The descriptor is kept in BlueprintOuterClass; it gives the field names, numbers and types
    // that the reflective accessors and Concept.getDescriptor rely on.
    return com.vallalor.nlp.refinementui.BlueprintOuterClass.internal_static_tableau_nlp_refinementui_TableCalculation_descriptor;
  }

  @java.lang.Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Links each descriptor field to the accessor methods of this class and Builder for reflective
    // get and set; ensureFieldAccessorsInitialized fills the table on first use.
    return com.vallalor.nlp.refinementui.BlueprintOuterClass.internal_static_tableau_nlp_refinementui_TableCalculation_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.vallalor.nlp.refinementui.TableCalculation.class, com.vallalor.nlp.refinementui.TableCalculation.Builder.class);
  }

  /**
   * <pre>
   * Enum to hold representation of various concepts for table calculations.
   * </pre>
   *
   * Protobuf enum {@code tableau.nlp.refinementui.TableCalculation.Concept}
   */
  public enum Concept
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <pre>
     * Not yet defined
     * </pre>
     *
     * <code>UNDEFINED = 0;</code>
     */
    UNDEFINED(0),
    /**
     * <pre>
     * Differences
     * </pre>
     *
     * <code>YOY_DIFFERENCE = 1;</code>
     */
    YOY_DIFFERENCE(1),
    /**
     * <code>YOY_PERCENT_DIFFERENCE = 2;</code>
     */
    YOY_PERCENT_DIFFERENCE(2),
    /**
     * <code>QOQ_DIFFERENCE = 3;</code>
     */
    QOQ_DIFFERENCE(3),
    /**
     * <code>QOQ_PERCENT_DIFFERENCE = 4;</code>
     */
    QOQ_PERCENT_DIFFERENCE(4),
    /**
     * <code>MOM_DIFFERENCE = 5;</code>
     */
    MOM_DIFFERENCE(5),
    /**
     * <code>MOM_PERCENT_DIFFERENCE = 6;</code>
     */
    MOM_PERCENT_DIFFERENCE(6),
    /**
     * <code>WOW_DIFFERENCE = 7;</code>
     */
    WOW_DIFFERENCE(7),
    /**
     * <code>WOW_PERCENT_DIFFERENCE = 8;</code>
     */
    WOW_PERCENT_DIFFERENCE(8),
    /**
     * <code>DOD_DIFFERENCE = 9;</code>
     */
    DOD_DIFFERENCE(9),
    /**
     * <code>DOD_PERCENT_DIFFERENCE = 10;</code>
     */
    DOD_PERCENT_DIFFERENCE(10),
    /**
     * Stands for any wire number with no constant here. It carries -1, has no descriptor entry,
     * and only getConcept or valueOf(descriptor) hand it out.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * Not yet defined
     * </pre>
     *
     * <code>UNDEFINED = 0;</code>
     */
    public static final int UNDEFINED_VALUE = 0;
    /**
     * <pre>
     * Differences
     * </pre>
     *
     * <code>YOY_DIFFERENCE = 1;</code>
     */
    public static final int YOY_DIFFERENCE_VALUE = 1;
    /**
     * <code>YOY_PERCENT_DIFFERENCE = 2;</code>
     */
    public static final int YOY_PERCENT_DIFFERENCE_VALUE = 2;
    /**
     * <code>QOQ_DIFFERENCE = 3;</code>
     */
    public static final int QOQ_DIFFERENCE_VALUE = 3;
    /**
     * <code>QOQ_PERCENT_DIFFERENCE = 4;</code>
     */
    public static final int QOQ_PERCENT_DIFFERENCE_VALUE = 4;
    /**
     * <code>MOM_DIFFERENCE = 5;</code>
     */
    public static final int MOM_DIFFERENCE_VALUE = 5;
    /**
     * <code>MOM_PERCENT_DIFFERENCE = 6;</code>
     */
    public static final int MOM_PERCENT_DIFFERENCE_VALUE = 6;
    /**
     * <code>WOW_DIFFERENCE = 7;</code>
     */
    public static final int WOW_DIFFERENCE_VALUE = 7;
    /**
     * <code>WOW_PERCENT_DIFFERENCE = 8;</code>
     */
    public static final int WOW_PERCENT_DIFFERENCE_VALUE = 8;
    /**
     * <code>DOD_DIFFERENCE = 9;</code>
     */
    public static final int DOD_DIFFERENCE_VALUE = 9;
    /**
     * <code>DOD_PERCENT_DIFFERENCE = 10;</code>
     */
    public static final int DOD_PERCENT_DIFFERENCE_VALUE = 10;


    /**
     * Throws for UNRECOGNIZED because -1 is not a real value of this enum; setConcept calls this
     * and so rejects UNRECOGNIZED the same way.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static Concept valueOf(int value) {
      // Kept only as a forwarder to forNumber, so both give identical results.
      return forNumber(value);
    }

    /**
     * Maps wire numbers 0 to 10 to their constants. Any other number, for example 11 or -1, gives
     * null, which getConcept turns into UNRECOGNIZED.
     */
    public static Concept forNumber(int value) {
      switch (value) {
        case 0: return UNDEFINED;
        case 1: return YOY_DIFFERENCE;
        case 2: return YOY_PERCENT_DIFFERENCE;
        case 3: return QOQ_DIFFERENCE;
        case 4: return QOQ_PERCENT_DIFFERENCE;
        case 5: return MOM_DIFFERENCE;
        case 6: return MOM_PERCENT_DIFFERENCE;
        case 7: return WOW_DIFFERENCE;
        case 8: return WOW_PERCENT_DIFFERENCE;
        case 9: return DOD_DIFFERENCE;
        case 10: return DOD_PERCENT_DIFFERENCE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Concept>
        internalGetValueMap() {
      // Lets the library look up constants by number through forNumber, with the same null for
      // unknown numbers.
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        Concept> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Concept>() {
            @java.lang.Override
            public Concept findValueByNumber(int number) {
              return Concept.forNumber(number);
            }
          };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // UNRECOGNIZED has no entry in the descriptor, so asking for its descriptor is rejected.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Uses ordinal() as the index into the descriptor's values. This works only while constants
      // 0 to 10 are declared in descriptor order with UNRECOGNIZED last; reordering them would
      // return the wrong descriptor.
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // Concept is looked up as the enum at index 0 of the message descriptor's nested enum types.
      return com.vallalor.nlp.refinementui.TableCalculation.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached because values() returns a new array copy on each call, and valueOf(descriptor)
     * indexes it on every lookup.
     */
    private static final Concept[] VALUES = values();

    public static Concept valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // A descriptor from a different enum type is rejected, so an index from another enum can
      // never reach VALUES.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // Index -1 marks a value the descriptor does not know, and it maps to UNRECOGNIZED.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      // Otherwise the descriptor index equals the constant's ordinal; for example, index 3 gives
      // QOQ_DIFFERENCE.
      return VALUES[desc.getIndex()];
    }

    /**
     * Wire number of the constant; -1 for UNRECOGNIZED, which getNumber refuses to return.
     */
    private final int value;

    private Concept(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:tableau.nlp.refinementui.TableCalculation.Concept)
  }

  /**
   * Field numbers match the tags read in the parsing constructor and are mixed into hashCode.
   */
  public static final int MEASURE_FIELD_NUMBER = 1;
  /**
   * null means measure is absent; getters return the default FieldInstance in its place, never
   * null.
   */
  private com.vallalor.nlp.refinementui.FieldInstance measure_;
  /**
   * <pre>
   * Measure for table calculation
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.FieldInstance measure = 1;</code>
   * @return Whether the measure field is set.
   */
  @java.lang.Override
  public boolean hasMeasure() {
    // Tells an unset measure apart from one set to an empty FieldInstance, which getMeasure alone
    // cannot do.
    return measure_ != null;
  }
  /**
   * <pre>
   * Measure for table calculation
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.FieldInstance measure = 1;</code>
   * @return The measure.
   */
  @java.lang.Override
  public com.vallalor.nlp.refinementui.FieldInstance getMeasure() {
    // Never returns null: an absent measure reads as the shared default instance.
    return measure_ == null ? com.vallalor.nlp.refinementui.FieldInstance.getDefaultInstance() : measure_;
  }
  /**
   * <pre>
   * Measure for table calculation
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.FieldInstance measure = 1;</code>
   */
  @java.lang.Override
  public com.vallalor.nlp.refinementui.FieldInstanceOrBuilder getMeasureOrBuilder() {
    // An immutable message can serve as its own read-only view, so this simply returns getMeasure.
    return getMeasure();
  }

  public static final int ADDRESSING_FIELDS_FIELD_NUMBER = 2;
  /**
   * After construction this is either the shared emptyList or an unmodifiable list, so callers
   * cannot change a built message through the list getters.
   */
  private java.util.List<com.vallalor.nlp.refinementui.FieldInstance> addressingFields_;
  /**
   * <pre>
   * Addressing field for table calculation.
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
   */
  @java.lang.Override
  public java.util.List<com.vallalor.nlp.refinementui.FieldInstance> getAddressingFieldsList() {
    // Returns the stored list itself with no copy; it is read-only as described at the field.
    return addressingFields_;
  }
  /**
   * <pre>
   * Addressing field for table calculation.
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
   */
  @java.lang.Override
  public java.util.List<? extends com.vallalor.nlp.refinementui.FieldInstanceOrBuilder>
      getAddressingFieldsOrBuilderList() {
    return addressingFields_;
  }
  /**
   * <pre>
   * Addressing field for table calculation.
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
   */
  @java.lang.Override
  public int getAddressingFieldsCount() {
    // Zero when the field was never set, because the list is then the empty list, never null.
    return addressingFields_.size();
  }
  /**
   * <pre>
   * Addressing field for table calculation.
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
   */
  @java.lang.Override
  public com.vallalor.nlp.refinementui.FieldInstance getAddressingFields(int index) {
    // An index outside 0 to count - 1 throws IndexOutOfBoundsException from the underlying list.
    return addressingFields_.get(index);
  }
  /**
   * <pre>
   * Addressing field for table calculation.
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
   */
  @java.lang.Override
  public com.vallalor.nlp.refinementui.FieldInstanceOrBuilder getAddressingFieldsOrBuilder(
      int index) {
    return addressingFields_.get(index);
  }

  public static final int CONCEPT_FIELD_NUMBER = 3;
  /**
   * Raw wire number for concept, which may be a value with no Concept constant; 0 means UNDEFINED
   * and is the value left out on the wire.
   */
  private int concept_;
  /**
   * <pre>
   * Concept for table calculation
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.TableCalculation.Concept concept = 3;</code>
   * @return The enum numeric value on the wire for concept.
   */
  @java.lang.Override public int getConceptValue() {
    // Returns the stored number unchanged, including numbers getConcept would report as
    // UNRECOGNIZED.
    return concept_;
  }
  /**
   * <pre>
   * Concept for table calculation
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.TableCalculation.Concept concept = 3;</code>
   * @return The concept.
   */
  @java.lang.Override public com.vallalor.nlp.refinementui.TableCalculation.Concept getConcept() {
    @SuppressWarnings("deprecation")
    com.vallalor.nlp.refinementui.TableCalculation.Concept result = com.vallalor.nlp.refinementui.TableCalculation.Concept.valueOf(concept_);
    // For example, concept_ of 42 gives UNRECOGNIZED here while getConceptValue still returns 42,
    // and writeTo still writes 42.
    return result == null ? com.vallalor.nlp.refinementui.TableCalculation.Concept.UNRECOGNIZED : result;
  }

  public static final int TABLE_CALCULATION_FIELD_FIELD_NUMBER = 4;
  /**
   * Stored like measure_: null means absent, and it is written as field 4 whenever set.
   */
  private com.vallalor.nlp.refinementui.FieldInstance tableCalculationField_;
  /**
   * <code>.tableau.nlp.refinementui.FieldInstance table_calculation_field = 4 [deprecated = true];</code>
   * @return Whether the tableCalculationField field is set.
   */
  @java.lang.Deprecated @java.lang.Override
  public boolean hasTableCalculationField() {
    return tableCalculationField_ != null;
  }
  /**
   * <code>.tableau.nlp.refinementui.FieldInstance table_calculation_field = 4 [deprecated = true];</code>
   * @return The tableCalculationField.
   */
  @java.lang.Deprecated @java.lang.Override
  public com.vallalor.nlp.refinementui.FieldInstance getTableCalculationField() {
    // Never returns null: an absent value reads as the default FieldInstance.
    return tableCalculationField_ == null ? com.vallalor.nlp.refinementui.FieldInstance.getDefaultInstance() : tableCalculationField_;
  }
  /**
   * <code>.tableau.nlp.refinementui.FieldInstance table_calculation_field = 4 [deprecated = true];</code>
   */
  @java.lang.Deprecated @java.lang.Override
  public com.vallalor.nlp.refinementui.FieldInstanceOrBuilder getTableCalculationFieldOrBuilder() {
    return getTableCalculationField();
  }

  /**
   * Cache for isInitialized: -1 means not yet checked, 1 means initialized, 0 means not
   * initialized.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // With no required fields to check, the first call stores 1 and every later call returns true
    // from the cache.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in field-number order: absent message fields are skipped, each list element is
   * written separately, and unknown fields go last.
   */
  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (measure_ != null) {
      // A measure that is set but empty is still written, as tag byte 10 and a zero length, 2
      // bytes in all, so presence survives a round trip.
      output.writeMessage(1, getMeasure());
    }
    // Each element becomes its own field 2 record; with 3 elements the output has three separate
    // tag-18 entries in list order.
    for (int i = 0; i < addressingFields_.size(); i++) {
      output.writeMessage(2, addressingFields_.get(i));
    }
    // Concept 0 is left out entirely. Concept 3 is written as tag byte 24 and varint 3, 2 bytes,
    // and an unknown number like 42 is written just the same.
    if (concept_ != com.vallalor.nlp.refinementui.TableCalculation.Concept.UNDEFINED.getNumber()) {
      output.writeEnum(3, concept_);
    }
    if (tableCalculationField_ != null) {
      output.writeMessage(4, getTableCalculationField());
    }
    // Unknown fields gathered while parsing are emitted again, so they are kept across a
    // parse-and-write cycle.
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize holds -1 until the first call. The message does not change after construction,
    // so the cached size stays correct.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (measure_ != null) {
      // An empty measure adds 2 bytes: one tag byte and a length byte of 0.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getMeasure());
    }
    // Every element adds its own tag and length prefix; two empty addressing fields add 2 + 2 = 4
    // bytes.
    for (int i = 0; i < addressingFields_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, addressingFields_.get(i));
    }
    if (concept_ != com.vallalor.nlp.refinementui.TableCalculation.Concept.UNDEFINED.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(3, concept_);
    }
    if (tableCalculationField_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, getTableCalculationField());
    }
    // Unknown fields count toward the size because writeTo writes them.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of other classes go to the base comparison, which compares by descriptor and field
    // values.
    if (!(obj instanceof com.vallalor.nlp.refinementui.TableCalculation)) {
      return super.equals(obj);
    }
    com.vallalor.nlp.refinementui.TableCalculation other = (com.vallalor.nlp.refinementui.TableCalculation) obj;

    // Presence is compared before values, so a message with measure set to an empty FieldInstance
    // is not equal to one with no measure.
    if (hasMeasure() != other.hasMeasure()) return false;
    if (hasMeasure()) {
      if (!getMeasure()
          .equals(other.getMeasure())) return false;
    }
    // List equality is element by element in order, so the same elements in another order are
    // unequal.
    if (!getAddressingFieldsList()
        .equals(other.getAddressingFieldsList())) return false;
    // Raw numbers are compared, so two messages holding the same unknown concept number such as 42
    // are equal.
    if (concept_ != other.concept_) return false;
    if (hasTableCalculationField() != other.hasTableCalculationField()) return false;
    if (hasTableCalculationField()) {
      if (!getTableCalculationField()
          .equals(other.getTableCalculationField())) return false;
    }
    // Unknown fields take part, so messages whose known fields match but whose unknown fields
    // differ are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // 0 means not yet computed. A hash that really works out to 0 is recomputed on each call but
    // still gives the same value.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from 41 and mixes in the descriptor hash, then for each field present its field
    // number times 37 and its value hash times 53, so equal messages hash equally.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasMeasure()) {
      hash = (37 * hash) + MEASURE_FIELD_NUMBER;
      hash = (53 * hash) + getMeasure().hashCode();
    }
    // An empty list adds nothing, matching equals, where any two empty lists are equal.
    if (getAddressingFieldsCount() > 0) {
      hash = (37 * hash) + ADDRESSING_FIELDS_FIELD_NUMBER;
      hash = (53 * hash) + getAddressingFieldsList().hashCode();
    }
    // Concept is mixed in even when it is 0, unlike the message fields, which count only when
    // present.
    hash = (37 * hash) + CONCEPT_FIELD_NUMBER;
    hash = (53 * hash) + concept_;
    if (hasTableCalculationField()) {
      hash = (37 * hash) + TABLE_CALCULATION_FIELD_FIELD_NUMBER;
      hash = (53 * hash) + getTableCalculationField().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static com.vallalor.nlp.refinementui.TableCalculation parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // The in-memory parseFrom variants delegate to PARSER and throw InvalidProtocolBufferException
    // for bad bytes; the stream variants below throw IOException.
    return PARSER.parseFrom(data);
  }
  public static com.vallalor.nlp.refinementui.TableCalculation parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.vallalor.nlp.refinementui.TableCalculation parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.vallalor.nlp.refinementui.TableCalculation parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.vallalor.nlp.refinementui.TableCalculation parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.vallalor.nlp.refinementui.TableCalculation parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.vallalor.nlp.refinementui.TableCalculation parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // parseWithIOException lets read failures surface as the underlying IOException, not wrapped
    // as a protocol error.
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.vallalor.nlp.refinementui.TableCalculation parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.vallalor.nlp.refinementui.TableCalculation parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix first and then only that many bytes, so several messages can be
    // read one after another from one stream.
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.vallalor.nlp.refinementui.TableCalculation parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.vallalor.nlp.refinementui.TableCalculation parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    // Reads from an already-positioned CodedInputStream, as the Builder's mergeFrom also does
    // through PARSER.
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.vallalor.nlp.refinementui.TableCalculation parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder takes the no-merge branch, so this gives an empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.vallalor.nlp.refinementui.TableCalculation prototype) {
    // The prototype's fields are merged under mergeFrom rules: message fields copied, list
    // elements appended, and concept copied only when nonzero.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent passed here is told about changes, letting a builder nested inside another
    // builder keep its owner up to date.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.nlp.refinementui.TableCalculation}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.nlp.refinementui.TableCalculation)
      com.vallalor.nlp.refinementui.TableCalculationOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.vallalor.nlp.refinementui.BlueprintOuterClass.internal_static_tableau_nlp_refinementui_TableCalculation_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.vallalor.nlp.refinementui.BlueprintOuterClass.internal_static_tableau_nlp_refinementui_TableCalculation_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.vallalor.nlp.refinementui.TableCalculation.class, com.vallalor.nlp.refinementui.TableCalculation.Builder.class);
    }

    // Construct using com.vallalor.nlp.refinementui.TableCalculation.newBuilder()
    private Builder() {
      // Both constructors run this so that, when the library's alwaysUseFieldBuilders flag is set,
      // every list operation starts on the field-builder path.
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
        // Creating the repeated field builder moves addressingFields_ into it and sets the plain
        // list to null.
        getAddressingFieldsFieldBuilder();
      }
    }
    @java.lang.Override
    public Builder clear() {
      // Resets every field to its empty state; single-field builders are dropped, so nested
      // builders handed out earlier no longer change this builder.
      super.clear();
      if (measureBuilder_ == null) {
        measure_ = null;
      } else {
        measure_ = null;
        measureBuilder_ = null;
      }
      // Without a field builder the list goes back to the shared emptyList and the ownership bit
      // is cleared; with one, the field builder is emptied in place and stays in use.
      if (addressingFieldsBuilder_ == null) {
        addressingFields_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        addressingFieldsBuilder_.clear();
      }
      // 0 is UNDEFINED, the value writeTo leaves out.
      concept_ = 0;

      if (tableCalculationFieldBuilder_ == null) {
        tableCalculationField_ = null;
      } else {
        tableCalculationField_ = null;
        tableCalculationFieldBuilder_ = null;
      }
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return com.vallalor.nlp.refinementui.BlueprintOuterClass.internal_static_tableau_nlp_refinementui_TableCalculation_descriptor;
    }

    @java.lang.Override
    public com.vallalor.nlp.refinementui.TableCalculation getDefaultInstanceForType() {
      return com.vallalor.nlp.refinementui.TableCalculation.getDefaultInstance();
    }

    @java.lang.Override
    public com.vallalor.nlp.refinementui.TableCalculation build() {
      // The built message's isInitialized always returns true here, so build never throws and acts
      // the same as buildPartial.
      com.vallalor.nlp.refinementui.TableCalculation result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public com.vallalor.nlp.refinementui.TableCalculation buildPartial() {
      // Copies the builder's current state into a new message; for each field the live form is
      // used, the nested builder if one exists, otherwise the plain value.
      com.vallalor.nlp.refinementui.TableCalculation result = new com.vallalor.nlp.refinementui.TableCalculation(this);
      int from_bitField0_ = bitField0_;
      if (measureBuilder_ == null) {
        result.measure_ = measure_;
      } else {
        // Builds a snapshot from the nested builder, so later edits to it do not change this
        // result.
        result.measure_ = measureBuilder_.build();
      }
      if (addressingFieldsBuilder_ == null) {
        // The list is made read-only and the ownership bit cleared. The new message and this
        // builder then share one list, and the next builder change copies it first through
        // ensureAddressingFieldsIsMutable, which leaves the built message untouched.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          addressingFields_ = java.util.Collections.unmodifiableList(addressingFields_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.addressingFields_ = addressingFields_;
      } else {
        result.addressingFields_ = addressingFieldsBuilder_.build();
      }
      result.concept_ = concept_;
      if (tableCalculationFieldBuilder_ == null) {
        result.tableCalculationField_ = tableCalculationField_;
      } else {
        result.tableCalculationField_ = tableCalculationFieldBuilder_.build();
      }
      // Updates the library's change tracking so that the next edit to this builder is reported to
      // its parent again.
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }
    /**
     * This override and the neighbouring reflective ones only call the base class; they narrow the
     * return type to Builder so calls can be chained.
     */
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
      // A TableCalculation goes to the typed merge below; any other message is merged field by
      // field by the base class using descriptors.
      if (other instanceof com.vallalor.nlp.refinementui.TableCalculation) {
        return mergeFrom((com.vallalor.nlp.refinementui.TableCalculation)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.vallalor.nlp.refinementui.TableCalculation other) {
      // Identity check only: a separate but empty message still runs the steps below, with no
      // effect.
      if (other == com.vallalor.nlp.refinementui.TableCalculation.getDefaultInstance()) return this;
      // Message fields merge recursively into what is already set; an unset measure in other
      // leaves this builder's measure as it is.
      if (other.hasMeasure()) {
        mergeMeasure(other.getMeasure());
      }
      if (addressingFieldsBuilder_ == null) {
        if (!other.addressingFields_.isEmpty()) {
          // When this builder's list is empty it takes other's read-only list with no copy and
          // clears the ownership bit. For example, after merging a message with 3 elements both
          // share one list, and the first add here copies it.
          if (addressingFields_.isEmpty()) {
            addressingFields_ = other.addressingFields_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // Otherwise other's elements are appended after the existing ones: 2 existing plus 3
            // merged gives 5, in that order.
            ensureAddressingFieldsIsMutable();
            addressingFields_.addAll(other.addressingFields_);
          }
          onChanged();
        }
      } else {
        if (!other.addressingFields_.isEmpty()) {
          // An empty field builder is thrown away and other's list adopted directly; a new field
          // builder is made only when the library flag asks for it.
          if (addressingFieldsBuilder_.isEmpty()) {
            addressingFieldsBuilder_.dispose();
            addressingFieldsBuilder_ = null;
            addressingFields_ = other.addressingFields_;
            bitField0_ = (bitField0_ & ~0x00000001);
            addressingFieldsBuilder_ =
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getAddressingFieldsFieldBuilder() : null;
          } else {
            // A non-empty field builder appends other's elements after its own.
            addressingFieldsBuilder_.addAllMessages(other.addressingFields_);
          }
        }
      }
      // Concept 0 in other does not overwrite, so merging a message with UNDEFINED never resets a
      // concept already set here; clearConcept does that.
      if (other.concept_ != 0) {
        setConceptValue(other.getConceptValue());
      }
      if (other.hasTableCalculationField()) {
        mergeTableCalculationField(other.getTableCalculationField());
      }
      // Unknown fields of both sides are combined, not replaced.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // Nothing is required, so a builder is complete in every state.
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      com.vallalor.nlp.refinementui.TableCalculation parsedMessage = null;
      try {
        // Parses a whole message from the stream first, then merges it into this builder in the
        // finally block.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // On a parse error the partly read message is kept, so the fields read before the error
        // are still merged in before the underlying exception is rethrown.
        parsedMessage = (com.vallalor.nlp.refinementui.TableCalculation) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 is set only while addressingFields_ is an ArrayList this builder owns and may change
     * in place; when clear, the list may be shared and must be copied before any change.
     */
    private int bitField0_;

    /**
     * At most one of measure_ and measureBuilder_ holds the value: getMeasureFieldBuilder moves
     * the value into the field builder and sets measure_ to null.
     */
    private com.vallalor.nlp.refinementui.FieldInstance measure_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.vallalor.nlp.refinementui.FieldInstance, com.vallalor.nlp.refinementui.FieldInstance.Builder, com.vallalor.nlp.refinementui.FieldInstanceOrBuilder> measureBuilder_;
    /**
     * <pre>
     * Measure for table calculation
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.FieldInstance measure = 1;</code>
     * @return Whether the measure field is set.
     */
    @java.lang.Override
    public boolean hasMeasure() {
      // Either form counts as set; once a nested builder exists, measure reads as present even if
      // nothing was put in it.
      return measureBuilder_ != null || measure_ != null;
    }
    /**
     * <pre>
     * Measure for table calculation
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.FieldInstance measure = 1;</code>
     * @return The measure.
     */
    @java.lang.Override
    public com.vallalor.nlp.refinementui.FieldInstance getMeasure() {
      if (measureBuilder_ == null) {
        return measure_ == null ? com.vallalor.nlp.refinementui.FieldInstance.getDefaultInstance() : measure_;
      } else {
        // With a field builder in use, the value comes from it, reflecting any edits made through
        // getMeasureBuilder.
        return measureBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Measure for table calculation
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.FieldInstance measure = 1;</code>
     */
    public Builder setMeasure(com.vallalor.nlp.refinementui.FieldInstance value) {
      // On the plain path null is rejected here; otherwise the value is handed to the field
      // builder.
      if (measureBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        measure_ = value;
        onChanged();
      } else {
        measureBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Measure for table calculation
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.FieldInstance measure = 1;</code>
     */
    public Builder setMeasure(
        com.vallalor.nlp.refinementui.FieldInstance.Builder builderForValue) {
      if (measureBuilder_ == null) {
        // The given builder is built right away, so later changes to it do not reach this builder.
        measure_ = builderForValue.build();
        onChanged();
      } else {
        measureBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Measure for table calculation
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.FieldInstance measure = 1;</code>
     */
    public Builder mergeMeasure(com.vallalor.nlp.refinementui.FieldInstance value) {
      // With a measure already set, a new FieldInstance is built from the old one merged with
      // value; with none set, value is stored as is. For example, an old measure with one subfield
      // set, merged with a value setting another, ends with both.
      if (measureBuilder_ == null) {
        if (measure_ != null) {
          measure_ =
            com.vallalor.nlp.refinementui.FieldInstance.newBuilder(measure_).mergeFrom(value).buildPartial();
        } else {
          measure_ = value;
        }
        onChanged();
      } else {
        measureBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Measure for table calculation
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.FieldInstance measure = 1;</code>
     */
    public Builder clearMeasure() {
      // Both forms go back to absent; dropping the field builder detaches any nested builder
      // handed out earlier.
      if (measureBuilder_ == null) {
        measure_ = null;
        onChanged();
      } else {
        measure_ = null;
        measureBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Measure for table calculation
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.FieldInstance measure = 1;</code>
     */
    public com.vallalor.nlp.refinementui.FieldInstance.Builder getMeasureBuilder() {

      // Moves measure onto the field-builder path until the next clear and returns the nested
      // builder; edits made through it appear in the next build.
      onChanged();
      return getMeasureFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Measure for table calculation
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.FieldInstance measure = 1;</code>
     */
    @java.lang.Override
    public com.vallalor.nlp.refinementui.FieldInstanceOrBuilder getMeasureOrBuilder() {
      // Returns a read-only view without forcing the field builder into being, so a plain-path
      // builder stays on the plain path.
      if (measureBuilder_ != null) {
        return measureBuilder_.getMessageOrBuilder();
      } else {
        return measure_ == null ?
            com.vallalor.nlp.refinementui.FieldInstance.getDefaultInstance() : measure_;
      }
    }
    /**
     * <pre>
     * Measure for table calculation
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.FieldInstance measure = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.vallalor.nlp.refinementui.FieldInstance, com.vallalor.nlp.refinementui.FieldInstance.Builder, com.vallalor.nlp.refinementui.FieldInstanceOrBuilder>
        getMeasureFieldBuilder() {
      // Created on first request and seeded with the current measure, or the default instance when
      // unset. measure_ is then set to null so the field builder is the only place holding the
      // value.
      if (measureBuilder_ == null) {
        measureBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.vallalor.nlp.refinementui.FieldInstance, com.vallalor.nlp.refinementui.FieldInstance.Builder, com.vallalor.nlp.refinementui.FieldInstanceOrBuilder>(
                getMeasure(),
                getParentForChildren(),
                isClean());
        measure_ = null;
      }
      return measureBuilder_;
    }

    /**
     * Starts as the shared immutable empty list with the ownership bit clear, so the first change
     * copies it.
     */
    private java.util.List<com.vallalor.nlp.refinementui.FieldInstance> addressingFields_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write: if this builder does not own the list, its elements are copied once into a
     * new ArrayList and the bit is set. A shared list of 3 becomes an owned list of 3, and later
     * changes touch only the copy.
     */
    private void ensureAddressingFieldsIsMutable() {
      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
        addressingFields_ = new java.util.ArrayList<com.vallalor.nlp.refinementui.FieldInstance>(addressingFields_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Once created, addressingFields_ is null and every list method goes through this builder
     * until clear or a merge replaces it.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.vallalor.nlp.refinementui.FieldInstance, com.vallalor.nlp.refinementui.FieldInstance.Builder, com.vallalor.nlp.refinementui.FieldInstanceOrBuilder> addressingFieldsBuilder_;

    /**
     * <pre>
     * Addressing field for table calculation.
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
     */
    @java.lang.Override
    public java.util.List<com.vallalor.nlp.refinementui.FieldInstance> getAddressingFieldsList() {
      if (addressingFieldsBuilder_ == null) {
        // Returns a read-only view of the current list, not a copy; if the builder later changes
        // the list in place, the view shows it.
        return java.util.Collections.unmodifiableList(addressingFields_);
      } else {
        return addressingFieldsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * Addressing field for table calculation.
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
     */
    @java.lang.Override
    public int getAddressingFieldsCount() {
      if (addressingFieldsBuilder_ == null) {
        return addressingFields_.size();
      } else {
        // With a field builder in use the count comes from it, since addressingFields_ is null
        // then.
        return addressingFieldsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * Addressing field for table calculation.
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
     */
    @java.lang.Override
    public com.vallalor.nlp.refinementui.FieldInstance getAddressingFields(int index) {
      if (addressingFieldsBuilder_ == null) {
        return addressingFields_.get(index);
      } else {
        return addressingFieldsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * Addressing field for table calculation.
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
     */
    public Builder setAddressingFields(
        int index, com.vallalor.nlp.refinementui.FieldInstance value) {
      if (addressingFieldsBuilder_ == null) {
        // On the plain path null is rejected; an index outside the list throws
        // IndexOutOfBoundsException from set.
        if (value == null) {
          throw new NullPointerException();
        }
        // Copying first keeps the change from reaching a list shared with a built message or a
        // merged source.
        ensureAddressingFieldsIsMutable();
        addressingFields_.set(index, value);
        onChanged();
      } else {
        addressingFieldsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * Addressing field for table calculation.
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
     */
    public Builder setAddressingFields(
        int index, com.vallalor.nlp.refinementui.FieldInstance.Builder builderForValue) {
      if (addressingFieldsBuilder_ == null) {
        ensureAddressingFieldsIsMutable();
        // The given builder is built at once; later edits to it do not reach the stored element.
        addressingFields_.set(index, builderForValue.build());
        onChanged();
      } else {
        addressingFieldsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Addressing field for table calculation.
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
     */
    public Builder addAddressingFields(com.vallalor.nlp.refinementui.FieldInstance value) {
      // Appends at the end; duplicates are allowed and kept in order.
      if (addressingFieldsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAddressingFieldsIsMutable();
        addressingFields_.add(value);
        onChanged();
      } else {
        addressingFieldsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * Addressing field for table calculation.
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
     */
    public Builder addAddressingFields(
        int index, com.vallalor.nlp.refinementui.FieldInstance value) {
      // Inserts before index and shifts later elements right; an index equal to the count appends,
      // and a larger one throws IndexOutOfBoundsException.
      if (addressingFieldsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAddressingFieldsIsMutable();
        addressingFields_.add(index, value);
        onChanged();
      } else {
        addressingFieldsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * Addressing field for table calculation.
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
     */
    public Builder addAddressingFields(
        com.vallalor.nlp.refinementui.FieldInstance.Builder builderForValue) {
      if (addressingFieldsBuilder_ == null) {
        ensureAddressingFieldsIsMutable();
        addressingFields_.add(builderForValue.build());
        onChanged();
      } else {
        addressingFieldsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Addressing field for table calculation.
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
     */
    public Builder addAddressingFields(
        int index, com.vallalor.nlp.refinementui.FieldInstance.Builder builderForValue) {
      if (addressingFieldsBuilder_ == null) {
        ensureAddressingFieldsIsMutable();
        addressingFields_.add(index, builderForValue.build());
        onChanged();
      } else {
        addressingFieldsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Addressing field for table calculation.
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
     */
    public Builder addAllAddressingFields(
        java.lang.Iterable<? extends com.vallalor.nlp.refinementui.FieldInstance> values) {
      if (addressingFieldsBuilder_ == null) {
        // The list is made owned before the library helper appends every element of values in
        // iteration order.
        ensureAddressingFieldsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, addressingFields_);
        onChanged();
      } else {
        addressingFieldsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * Addressing field for table calculation.
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
     */
    public Builder clearAddressingFields() {
      // Goes back to the shared emptyList and clears the ownership bit instead of emptying the
      // list, because the old list may be shared with a built message.
      if (addressingFieldsBuilder_ == null) {
        addressingFields_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        addressingFieldsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * Addressing field for table calculation.
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
     */
    public Builder removeAddressingFields(int index) {
      // Removes the element at index and shifts later ones left; the list is copied first if
      // shared.
      if (addressingFieldsBuilder_ == null) {
        ensureAddressingFieldsIsMutable();
        addressingFields_.remove(index);
        onChanged();
      } else {
        addressingFieldsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * Addressing field for table calculation.
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
     */
    public com.vallalor.nlp.refinementui.FieldInstance.Builder getAddressingFieldsBuilder(
        int index) {
      // Moves the list onto the field-builder path and returns the nested builder for one element;
      // an index out of range throws.
      return getAddressingFieldsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * Addressing field for table calculation.
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
     */
    @java.lang.Override
    public com.vallalor.nlp.refinementui.FieldInstanceOrBuilder getAddressingFieldsOrBuilder(
        int index) {
      if (addressingFieldsBuilder_ == null) {
        // Read-only access that does not create the field builder.
        return addressingFields_.get(index);  } else {
        return addressingFieldsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * Addressing field for table calculation.
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
     */
    @java.lang.Override
    public java.util.List<? extends com.vallalor.nlp.refinementui.FieldInstanceOrBuilder>
         getAddressingFieldsOrBuilderList() {
      // Returns read-only views on either path, as the list getter does.
      if (addressingFieldsBuilder_ != null) {
        return addressingFieldsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(addressingFields_);
      }
    }
    /**
     * <pre>
     * Addressing field for table calculation.
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
     */
    public com.vallalor.nlp.refinementui.FieldInstance.Builder addAddressingFieldsBuilder() {
      // Appends a default FieldInstance and returns its builder; the element shows the builder's
      // edits in the next build.
      return getAddressingFieldsFieldBuilder().addBuilder(
          com.vallalor.nlp.refinementui.FieldInstance.getDefaultInstance());
    }
    /**
     * <pre>
     * Addressing field for table calculation.
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
     */
    public com.vallalor.nlp.refinementui.FieldInstance.Builder addAddressingFieldsBuilder(
        int index) {
      // Inserts a default FieldInstance before index and returns its builder, shifting later
      // elements right.
      return getAddressingFieldsFieldBuilder().addBuilder(
          index, com.vallalor.nlp.refinementui.FieldInstance.getDefaultInstance());
    }
    /**
     * <pre>
     * Addressing field for table calculation.
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance addressing_fields = 2;</code>
     */
    public java.util.List<com.vallalor.nlp.refinementui.FieldInstance.Builder>
         getAddressingFieldsBuilderList() {
      // Gives builders for every element, which moves the field onto the field-builder path.
      return getAddressingFieldsFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.vallalor.nlp.refinementui.FieldInstance, com.vallalor.nlp.refinementui.FieldInstance.Builder, com.vallalor.nlp.refinementui.FieldInstanceOrBuilder>
        getAddressingFieldsFieldBuilder() {
      // The field builder receives the current list and whether this builder owns it, so it can
      // tell whether it may change the list in place or must copy first; the plain list is then
      // set to null.
      if (addressingFieldsBuilder_ == null) {
        addressingFieldsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.vallalor.nlp.refinementui.FieldInstance, com.vallalor.nlp.refinementui.FieldInstance.Builder, com.vallalor.nlp.refinementui.FieldInstanceOrBuilder>(
                addressingFields_,
                ((bitField0_ & 0x00000001) == 0x00000001),
                getParentForChildren(),
                isClean());
        addressingFields_ = null;
      }
      return addressingFieldsBuilder_;
    }

    /**
     * Raw wire number, 0 (UNDEFINED) by default, with no check that a constant exists.
     */
    private int concept_ = 0;
    /**
     * <pre>
     * Concept for table calculation
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.TableCalculation.Concept concept = 3;</code>
     * @return The enum numeric value on the wire for concept.
     */
    @java.lang.Override public int getConceptValue() {
      return concept_;
    }
    /**
     * <pre>
     * Concept for table calculation
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.TableCalculation.Concept concept = 3;</code>
     * @param value The enum numeric value on the wire for concept to set.
     * @return This builder for chaining.
     */
    public Builder setConceptValue(int value) {
      // Any int is stored without checking. Setting 42 is accepted, getConcept then returns
      // UNRECOGNIZED, and writeTo still writes 42.
      concept_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Concept for table calculation
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.TableCalculation.Concept concept = 3;</code>
     * @return The concept.
     */
    @java.lang.Override
    public com.vallalor.nlp.refinementui.TableCalculation.Concept getConcept() {
      @SuppressWarnings("deprecation")
      com.vallalor.nlp.refinementui.TableCalculation.Concept result = com.vallalor.nlp.refinementui.TableCalculation.Concept.valueOf(concept_);
      return result == null ? com.vallalor.nlp.refinementui.TableCalculation.Concept.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * Concept for table calculation
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.TableCalculation.Concept concept = 3;</code>
     * @param value The concept to set.
     * @return This builder for chaining.
     */
    public Builder setConcept(com.vallalor.nlp.refinementui.TableCalculation.Concept value) {
      // Null is rejected, and passing UNRECOGNIZED makes getNumber throw IllegalArgumentException,
      // so only the constants 0 to 10 can be set through this method.
      if (value == null) {
        throw new NullPointerException();
      }
      
      concept_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Concept for table calculation
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.TableCalculation.Concept concept = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearConcept() {
      
      // Resets to 0, which is also the only way to undo a concept, since merges skip 0.
      concept_ = 0;
      onChanged();
      return this;
    }

    /**
     * Same two-form storage as measure_ and measureBuilder_: at most one holds the value at any
     * time.
     */
    private com.vallalor.nlp.refinementui.FieldInstance tableCalculationField_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.vallalor.nlp.refinementui.FieldInstance, com.vallalor.nlp.refinementui.FieldInstance.Builder, com.vallalor.nlp.refinementui.FieldInstanceOrBuilder> tableCalculationFieldBuilder_;
    /**
     * <code>.tableau.nlp.refinementui.FieldInstance table_calculation_field = 4 [deprecated = true];</code>
     * @return Whether the tableCalculationField field is set.
     */
    @java.lang.Deprecated @java.lang.Override public boolean hasTableCalculationField() {
      // Set if either form holds a value; asking for the nested builder alone makes this true.
      return tableCalculationFieldBuilder_ != null || tableCalculationField_ != null;
    }
    /**
     * <code>.tableau.nlp.refinementui.FieldInstance table_calculation_field = 4 [deprecated = true];</code>
     * @return The tableCalculationField.
     */
    @java.lang.Deprecated @java.lang.Override public com.vallalor.nlp.refinementui.FieldInstance getTableCalculationField() {
      if (tableCalculationFieldBuilder_ == null) {
        return tableCalculationField_ == null ? com.vallalor.nlp.refinementui.FieldInstance.getDefaultInstance() : tableCalculationField_;
      } else {
        return tableCalculationFieldBuilder_.getMessage();
      }
    }
    /**
     * <code>.tableau.nlp.refinementui.FieldInstance table_calculation_field = 4 [deprecated = true];</code>
     */
    @java.lang.Deprecated public Builder setTableCalculationField(com.vallalor.nlp.refinementui.FieldInstance value) {
      // Null is rejected on the plain path; otherwise the value goes to the field builder.
      if (tableCalculationFieldBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        tableCalculationField_ = value;
        onChanged();
      } else {
        tableCalculationFieldBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.tableau.nlp.refinementui.FieldInstance table_calculation_field = 4 [deprecated = true];</code>
     */
    @java.lang.Deprecated public Builder setTableCalculationField(
        com.vallalor.nlp.refinementui.FieldInstance.Builder builderForValue) {
      if (tableCalculationFieldBuilder_ == null) {
        // The given builder is built at once, so later changes to it do not reach this one.
        tableCalculationField_ = builderForValue.build();
        onChanged();
      } else {
        tableCalculationFieldBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.tableau.nlp.refinementui.FieldInstance table_calculation_field = 4 [deprecated = true];</code>
     */
    @java.lang.Deprecated public Builder mergeTableCalculationField(com.vallalor.nlp.refinementui.FieldInstance value) {
      // Merges into the existing value when one is set, or else stores value unchanged, as
      // mergeMeasure does.
      if (tableCalculationFieldBuilder_ == null) {
        if (tableCalculationField_ != null) {
          tableCalculationField_ =
            com.vallalor.nlp.refinementui.FieldInstance.newBuilder(tableCalculationField_).mergeFrom(value).buildPartial();
        } else {
          tableCalculationField_ = value;
        }
        onChanged();
      } else {
        tableCalculationFieldBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.tableau.nlp.refinementui.FieldInstance table_calculation_field = 4 [deprecated = true];</code>
     */
    @java.lang.Deprecated public Builder clearTableCalculationField() {
      // Goes back to absent; any nested builder handed out earlier no longer affects this builder.
      if (tableCalculationFieldBuilder_ == null) {
        tableCalculationField_ = null;
        onChanged();
      } else {
        tableCalculationField_ = null;
        tableCalculationFieldBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.tableau.nlp.refinementui.FieldInstance table_calculation_field = 4 [deprecated = true];</code>
     */
    @java.lang.Deprecated public com.vallalor.nlp.refinementui.FieldInstance.Builder getTableCalculationFieldBuilder() {
      
      // Moves this field onto the field-builder path and returns the nested builder, whose edits
      // show in the next build.
      onChanged();
      return getTableCalculationFieldFieldBuilder().getBuilder();
    }
    /**
     * <code>.tableau.nlp.refinementui.FieldInstance table_calculation_field = 4 [deprecated = true];</code>
     */
    @java.lang.Deprecated @java.lang.Override public com.vallalor.nlp.refinementui.FieldInstanceOrBuilder getTableCalculationFieldOrBuilder() {
      // Read-only access that does not create the field builder.
      if (tableCalculationFieldBuilder_ != null) {
        return tableCalculationFieldBuilder_.getMessageOrBuilder();
      } else {
        return tableCalculationField_ == null ?
            com.vallalor.nlp.refinementui.FieldInstance.getDefaultInstance() : tableCalculationField_;
      }
    }
    /**
     * <code>.tableau.nlp.refinementui.FieldInstance table_calculation_field = 4 [deprecated = true];</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.vallalor.nlp.refinementui.FieldInstance, com.vallalor.nlp.refinementui.FieldInstance.Builder, com.vallalor.nlp.refinementui.FieldInstanceOrBuilder> 
        getTableCalculationFieldFieldBuilder() {
      // Created on first use and seeded with the current value or the default instance; the plain
      // field is then set to null so the field builder alone holds the value.
      if (tableCalculationFieldBuilder_ == null) {
        tableCalculationFieldBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.vallalor.nlp.refinementui.FieldInstance, com.vallalor.nlp.refinementui.FieldInstance.Builder, com.vallalor.nlp.refinementui.FieldInstanceOrBuilder>(
                getTableCalculationField(),
                getParentForChildren(),
                isClean());
        tableCalculationField_ = null;
      }
      return tableCalculationFieldBuilder_;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // The unknown-field overrides only call the base class; setUnknownFields replaces the set,
      // while mergeUnknownFields combines it with the existing one.
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.nlp.refinementui.TableCalculation)
  }

  // @@protoc_insertion_point(class_scope:tableau.nlp.refinementui.TableCalculation)
  private static final com.vallalor.nlp.refinementui.TableCalculation DEFAULT_INSTANCE;
  static {
    // Built once when the class loads and shared by all callers. newBuilder and the mergeFrom
    // shortcut compare against it by identity.
    DEFAULT_INSTANCE = new com.vallalor.nlp.refinementui.TableCalculation();
  }

  public static com.vallalor.nlp.refinementui.TableCalculation getDefaultInstance() {
    // Returns the shared empty message; it is immutable, so sharing it is fine.
    return DEFAULT_INSTANCE;
  }

  /**
   * One stateless parser instance serves every parseFrom call and the Builder's stream merge.
   */
  private static final com.google.protobuf.Parser<TableCalculation>
      PARSER = new com.google.protobuf.AbstractParser<TableCalculation>() {
    @java.lang.Override
    public TableCalculation parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Each call builds a new message through the parsing constructor; the library's parseFrom
      // methods call this and then check the result.
      return new TableCalculation(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<TableCalculation> parser() {
    // The same instance the measure-parsing code of containing messages would use through
    // parser().
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<TableCalculation> getParserForType() {
    // Returns the shared PARSER so the library can parse this type without knowing the class.
    return PARSER;
  }

  @java.lang.Override
  public com.vallalor.nlp.refinementui.TableCalculation getDefaultInstanceForType() {
    // Same shared empty instance as getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}
