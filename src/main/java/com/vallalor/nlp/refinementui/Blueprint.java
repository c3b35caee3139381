package com.vallalor.nlp.refinementui;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 *
 *
 * <pre>
 * Captures the interesting aspects of a LevelrDataSource and Viz.
 * </pre>
 *
 * Protobuf type {@code tableau.nlp.refinementui.Blueprint}
 */
public final class Blueprint extends GeneratedMessageV3 implements BlueprintOrBuilder {
  /**
   * A Blueprint never changes once built or parsed: every list it holds is unmodifiable or the
   * shared empty list, and the cached size and hash below depend on that. Change values through a
   * Builder and build a new message.
   */
  private static final long serialVersionUID = 0L;
  // Use Blueprint.newBuilder() to construct.
  private Blueprint(GeneratedMessageV3.Builder<?> builder) {
    // buildPartial fills in the fields directly after this constructor returns.
    super(builder);
  }
  private Blueprint() {
    // Used for DEFAULT_INSTANCE and as the starting point of the parsing constructor. Every list
    // starts as the shared immutable empty list, so an empty message allocates nothing for it.
    datasourceUri_ = "";
    fieldsInPlay_ = java.util.Collections.emptyList();
    filters_ = java.util.Collections.emptyList();
    limits_ = java.util.Collections.emptyList();
    sorts_ = java.util.Collections.emptyList();
    vizType_ = 0;
    adHocCalculations_ = java.util.Collections.emptyList();
    tableCalculations_ = java.util.Collections.emptyList();
    initialTooltipFields_ = java.util.Collections.emptyList();
  }

  @SuppressWarnings({"unused"})
  protected Object newInstance(UnusedPrivateParameter unused) {
    // Called by the runtime to create an empty instance; the parameter type only keeps this
    // overload apart from others.
    return new Blueprint();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Fields this type has no case for are kept here on parse and written back by writeTo, so
    // passing a message through does not drop that data.
    return this.unknownFields;
  }
  private Blueprint(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The null check comes before any reading, so a null registry fails at once rather than
    // partway through a nested message.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Uses the same bit layout as the builder's bitField0_. A set bit means a private ArrayList
    // was allocated on the first occurrence of that field. Fields absent from the input keep the
    // shared empty list and cost no allocation.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is (field number << 3) | wire type. readTag returns 0 at the end of the input,
        // which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 = 1 << 3 | 2, field 1 length-delimited. If the field occurs more than once, the
          // last value wins.
          case 10: {
            // Bytes that are not valid UTF-8 make this throw InvalidProtocolBufferException
            // instead of storing mangled text.
            String s = input.readStringRequireUtf8();

            datasourceUri_ = s;
            break;
          }
          // Tag 18 = 2 << 3 | 2. Each occurrence appends one element, so a repeated field may be
          // split across the input and interleaved with other fields; the order within the field
          // is kept.
          case 18: {
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              fieldsInPlay_ = new java.util.ArrayList<FieldInstance>();
              mutable_bitField0_ |= 0x00000001;
            }
            fieldsInPlay_.add(
                input.readMessage(FieldInstance.parser(), extensionRegistry));
            break;
          }
          // Tag 26 = 3 << 3 | 2. Elements are appended in the same way as for field 2.
          case 26: {
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              filters_ = new java.util.ArrayList<FilterInstance>();
              mutable_bitField0_ |= 0x00000002;
            }
            filters_.add(
                input.readMessage(FilterInstance.parser(), extensionRegistry));
            break;
          }
          // Tag 34 = 4 << 3 | 2. Elements are appended in the same way as for field 2.
          case 34: {
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              limits_ = new java.util.ArrayList<Limit>();
              mutable_bitField0_ |= 0x00000004;
            }
            limits_.add(
                input.readMessage(Limit.parser(), extensionRegistry));
            break;
          }
          // Tag 42 = 5 << 3 | 2. Elements are appended in the same way as for field 2.
          case 42: {
            if (!((mutable_bitField0_ & 0x00000008) != 0)) {
              sorts_ = new java.util.ArrayList<Sort>();
              mutable_bitField0_ |= 0x00000008;
            }
            sorts_.add(
                input.readMessage(Sort.parser(), extensionRegistry));
            break;
          }
          // Tag 48 = 6 << 3 | 0, a varint.
          case 48: {
            int rawValue = input.readEnum();

            // The raw number is kept even when VizType has no constant for it, so an unknown value
            // survives a parse and re-serialize round trip. getVizType reports such a value as
            // UNRECOGNIZED.
            vizType_ = rawValue;
            break;
          }
          // Tag 58 = 7 << 3 | 2. Elements are appended in the same way as for field 2.
          case 58: {
            if (!((mutable_bitField0_ & 0x00000010) != 0)) {
              adHocCalculations_ = new java.util.ArrayList<AdHocCalculation>();
              mutable_bitField0_ |= 0x00000010;
            }
            adHocCalculations_.add(
                input.readMessage(AdHocCalculation.parser(), extensionRegistry));
            break;
          }
          // Tag 66 = 8 << 3 | 2. Elements are appended in the same way as for field 2.
          case 66: {
            if (!((mutable_bitField0_ & 0x00000020) != 0)) {
              tableCalculations_ = new java.util.ArrayList<TableCalculation>();
              mutable_bitField0_ |= 0x00000020;
            }
            tableCalculations_.add(
                input.readMessage(TableCalculation.parser(), extensionRegistry));
            break;
          }
          // Tag 72 = 9 << 3 | 0, a varint. Any non-zero varint reads as true.
          case 72: {

            shouldDeaggregateMeasures_ = input.readBool();
            break;
          }
          // Tag 82 = 10 << 3 | 2. Elements are appended in the same way as for field 2, into their
          // own list even though they share the FieldInstance type with field 2.
          case 82: {
            if (!((mutable_bitField0_ & 0x00000040) != 0)) {
              initialTooltipFields_ = new java.util.ArrayList<FieldInstance>();
              mutable_bitField0_ |= 0x00000040;
            }
            initialTooltipFields_.add(
                input.readMessage(FieldInstance.parser(), extensionRegistry));
            break;
          }
          // Any other tag goes to the unknown-field set, so writeTo emits it again. This includes
          // a known field number arriving with a different wire type, such as tag 11 for field 1.
          // parseUnknownField returns false on an end-group tag, which ends this message.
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
      // The partly built message travels with the exception, so Builder.mergeFrom can keep the
      // fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped, so this constructor throws only
      // InvalidProtocolBufferException, which still carries the partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // This block runs on success and on failure alike. The partly read message attached to a
      // thrown exception therefore also has unmodifiable lists and a built unknown-field set. A
      // list whose bit was never set is still the shared empty list from this() and needs no
      // wrapping.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        fieldsInPlay_ = java.util.Collections.unmodifiableList(fieldsInPlay_);
      }
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        filters_ = java.util.Collections.unmodifiableList(filters_);
      }
      if (((mutable_bitField0_ & 0x00000004) != 0)) {
        limits_ = java.util.Collections.unmodifiableList(limits_);
      }
      if (((mutable_bitField0_ & 0x00000008) != 0)) {
        sorts_ = java.util.Collections.unmodifiableList(sorts_);
      }
      if (((mutable_bitField0_ & 0x00000010) != 0)) {
        adHocCalculations_ = java.util.Collections.unmodifiableList(adHocCalculations_);
      }
      if (((mutable_bitField0_ & 0x00000020) != 0)) {
        tableCalculations_ = java.util.Collections.unmodifiableList(tableCalculations_);
      }
      if (((mutable_bitField0_ & 0x00000040) != 0)) {
        initialTooltipFields_ = java.util.Collections.unmodifiableList(initialTooltipFields_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return BlueprintOuterClass.internal_static_tableau_nlp_refinementui_Blueprint_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Backs reflective access such as getField. ensureFieldAccessorsInitialized binds the
    // accessors once, on first use.
    return BlueprintOuterClass.internal_static_tableau_nlp_refinementui_Blueprint_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Blueprint.class, Blueprint.Builder.class);
  }

  public static final int DATASOURCE_URI_FIELD_NUMBER = 1;
  /**
   * Holds either a String or its UTF-8 ByteString. Each getter converts on demand and caches the
   * converted form here. The field is volatile so another thread sees a fully published reference.
   * If two threads convert at once, both store equal values.
   */
  private volatile Object datasourceUri_;
  /**
   * <pre>
   * Full URI of the LevelrDataSource
   * </pre>
   *
   * <code>string datasource_uri = 1;</code>
   * @return The datasourceUri.
   */
  @Override
  public String getDatasourceUri() {
    // Bytes from the parser are decoded once, and the String replaces them. Those bytes were
    // already checked for valid UTF-8 when read.
    Object ref = datasourceUri_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      datasourceUri_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * Full URI of the LevelrDataSource
   * </pre>
   *
   * <code>string datasource_uri = 1;</code>
   * @return The bytes for datasourceUri.
   */
  @Override
  public ByteString
      getDatasourceUriBytes() {
    // Caches the encoded bytes. writeTo and getSerializedSize both call this, so the encoding is
    // done only on the first serialization.
    Object ref = datasourceUri_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      datasourceUri_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int FIELDS_IN_PLAY_FIELD_NUMBER = 2;
  private List<FieldInstance> fieldsInPlay_;
  /**
   * <pre>
   * The fields on the shelves
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
   */
  @Override
  public List<FieldInstance> getFieldsInPlayList() {
    // The list is either unmodifiable or the shared empty list, so callers cannot change the
    // message through it.
    return fieldsInPlay_;
  }
  /**
   * <pre>
   * The fields on the shelves
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
   */
  @Override
  public List<? extends FieldInstanceOrBuilder>
      getFieldsInPlayOrBuilderList() {
    return fieldsInPlay_;
  }
  /**
   * <pre>
   * The fields on the shelves
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
   */
  @Override
  public int getFieldsInPlayCount() {
    return fieldsInPlay_.size();
  }
  /**
   * <pre>
   * The fields on the shelves
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
   */
  @Override
  public FieldInstance getFieldsInPlay(int index) {
    // Throws IndexOutOfBoundsException for an index outside 0..count-1.
    return fieldsInPlay_.get(index);
  }
  /**
   * <pre>
   * The fields on the shelves
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
   */
  @Override
  public FieldInstanceOrBuilder getFieldsInPlayOrBuilder(
      int index) {
    return fieldsInPlay_.get(index);
  }

  public static final int FILTERS_FIELD_NUMBER = 3;
  private List<FilterInstance> filters_;
  /**
   * <pre>
   * The ad-hoc filters that we've placed
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
   */
  @Override
  public List<FilterInstance> getFiltersList() {
    return filters_;
  }
  /**
   * <pre>
   * The ad-hoc filters that we've placed
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
   */
  @Override
  public List<? extends FilterInstanceOrBuilder>
      getFiltersOrBuilderList() {
    return filters_;
  }
  /**
   * <pre>
   * The ad-hoc filters that we've placed
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
   */
  @Override
  public int getFiltersCount() {
    return filters_.size();
  }
  /**
   * <pre>
   * The ad-hoc filters that we've placed
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
   */
  @Override
  public FilterInstance getFilters(int index) {
    return filters_.get(index);
  }
  /**
   * <pre>
   * The ad-hoc filters that we've placed
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
   */
  @Override
  public FilterInstanceOrBuilder getFiltersOrBuilder(
      int index) {
    return filters_.get(index);
  }

  public static final int LIMITS_FIELD_NUMBER = 4;
  private List<Limit> limits_;
  /**
   * <pre>
   * The limits on the viz
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
   */
  @Override
  public List<Limit> getLimitsList() {
    return limits_;
  }
  /**
   * <pre>
   * The limits on the viz
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
   */
  @Override
  public List<? extends LimitOrBuilder>
      getLimitsOrBuilderList() {
    return limits_;
  }
  /**
   * <pre>
   * The limits on the viz
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
   */
  @Override
  public int getLimitsCount() {
    return limits_.size();
  }
  /**
   * <pre>
   * The limits on the viz
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
   */
  @Override
  public Limit getLimits(int index) {
    return limits_.get(index);
  }
  /**
   * <pre>
   * The limits on the viz
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
   */
  @Override
  public LimitOrBuilder getLimitsOrBuilder(
      int index) {
    return limits_.get(index);
  }

  public static final int SORTS_FIELD_NUMBER = 5;
  private List<Sort> sorts_;
  /**
   * <pre>
   * The sorts on the viz
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
   */
  @Override
  public List<Sort> getSortsList() {
    return sorts_;
  }
  /**
   * <pre>
   * The sorts on the viz
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
   */
  @Override
  public List<? extends SortOrBuilder>
      getSortsOrBuilderList() {
    return sorts_;
  }
  /**
   * <pre>
   * The sorts on the viz
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
   */
  @Override
  public int getSortsCount() {
    return sorts_.size();
  }
  /**
   * <pre>
   * The sorts on the viz
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
   */
  @Override
  public Sort getSorts(int index) {
    return sorts_.get(index);
  }
  /**
   * <pre>
   * The sorts on the viz
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
   */
  @Override
  public SortOrBuilder getSortsOrBuilder(
      int index) {
    return sorts_.get(index);
  }

  public static final int VIZ_TYPE_FIELD_NUMBER = 6;
  private int vizType_;
  /**
   * <pre>
   * The type of viz that has been created (bar chart, line chart, etc...)
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.VizType viz_type = 6;</code>
   * @return The enum numeric value on the wire for vizType.
   */
  @Override public int getVizTypeValue() {
    return vizType_;
  }
  /**
   * <pre>
   * The type of viz that has been created (bar chart, line chart, etc...)
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.VizType viz_type = 6;</code>
   * @return The vizType.
   */
  @Override public VizType getVizType() {
    // valueOf returns null for a number with no constant. Mapping that to UNRECOGNIZED means
    // callers never get null, and the number itself stays available through getVizTypeValue.
    @SuppressWarnings("deprecation")
    VizType result = VizType.valueOf(vizType_);
    return result == null ? VizType.UNRECOGNIZED : result;
  }

  public static final int AD_HOC_CALCULATIONS_FIELD_NUMBER = 7;
  private List<AdHocCalculation> adHocCalculations_;
  /**
   * <pre>
   * AdHocCalcs in play
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
   */
  @Override
  public List<AdHocCalculation> getAdHocCalculationsList() {
    return adHocCalculations_;
  }
  /**
   * <pre>
   * AdHocCalcs in play
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
   */
  @Override
  public List<? extends AdHocCalculationOrBuilder>
      getAdHocCalculationsOrBuilderList() {
    return adHocCalculations_;
  }
  /**
   * <pre>
   * AdHocCalcs in play
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
   */
  @Override
  public int getAdHocCalculationsCount() {
    return adHocCalculations_.size();
  }
  /**
   * <pre>
   * AdHocCalcs in play
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
   */
  @Override
  public AdHocCalculation getAdHocCalculations(int index) {
    return adHocCalculations_.get(index);
  }
  /**
   * <pre>
   * AdHocCalcs in play
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
   */
  @Override
  public AdHocCalculationOrBuilder getAdHocCalculationsOrBuilder(
      int index) {
    return adHocCalculations_.get(index);
  }

  public static final int TABLE_CALCULATIONS_FIELD_NUMBER = 8;
  private List<TableCalculation> tableCalculations_;
  /**
   * <pre>
   * TableCalcs in play
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
   */
  @Override
  public List<TableCalculation> getTableCalculationsList() {
    return tableCalculations_;
  }
  /**
   * <pre>
   * TableCalcs in play
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
   */
  @Override
  public List<? extends TableCalculationOrBuilder>
      getTableCalculationsOrBuilderList() {
    return tableCalculations_;
  }
  /**
   * <pre>
   * TableCalcs in play
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
   */
  @Override
  public int getTableCalculationsCount() {
    return tableCalculations_.size();
  }
  /**
   * <pre>
   * TableCalcs in play
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
   */
  @Override
  public TableCalculation getTableCalculations(int index) {
    return tableCalculations_.get(index);
  }
  /**
   * <pre>
   * TableCalcs in play
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
   */
  @Override
  public TableCalculationOrBuilder getTableCalculationsOrBuilder(
      int index) {
    return tableCalculations_.get(index);
  }

  public static final int SHOULD_DEAGGREGATE_MEASURES_FIELD_NUMBER = 9;
  private boolean shouldDeaggregateMeasures_;
  /**
   * <pre>
   * Whether the user had deaggregated measures in the shelves
   * </pre>
   *
   * <code>bool should_deaggregate_measures = 9;</code>
   * @return The shouldDeaggregateMeasures.
   */
  @Override
  public boolean getShouldDeaggregateMeasures() {
    return shouldDeaggregateMeasures_;
  }

  public static final int INITIAL_TOOLTIP_FIELDS_FIELD_NUMBER = 10;
  private List<FieldInstance> initialTooltipFields_;
  /**
   * <pre>
   * The fields that appeared in tooltip when viz was shown
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
   */
  @Override
  public List<FieldInstance> getInitialTooltipFieldsList() {
    return initialTooltipFields_;
  }
  /**
   * <pre>
   * The fields that appeared in tooltip when viz was shown
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
   */
  @Override
  public List<? extends FieldInstanceOrBuilder>
      getInitialTooltipFieldsOrBuilderList() {
    return initialTooltipFields_;
  }
  /**
   * <pre>
   * The fields that appeared in tooltip when viz was shown
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
   */
  @Override
  public int getInitialTooltipFieldsCount() {
    return initialTooltipFields_.size();
  }
  /**
   * <pre>
   * The fields that appeared in tooltip when viz was shown
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
   */
  @Override
  public FieldInstance getInitialTooltipFields(int index) {
    return initialTooltipFields_.get(index);
  }
  /**
   * <pre>
   * The fields that appeared in tooltip when viz was shown
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
   */
  @Override
  public FieldInstanceOrBuilder getInitialTooltipFieldsOrBuilder(
      int index) {
    return initialTooltipFields_.get(index);
  }

  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // memoizedIsInitialized is -1 when not yet checked, 1 for true and 0 for false. There are no
    // required fields to check, so the first call stores 1 and every call returns true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // A field at its default value produces no bytes: an empty URI, a false flag or an empty list.
    // A reader restores the default when the field is absent. Fields go out in field-number order,
    // with unknown fields last.
    if (!getDatasourceUriBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, datasourceUri_);
    }
    for (int i = 0; i < fieldsInPlay_.size(); i++) {
      output.writeMessage(2, fieldsInPlay_.get(i));
    }
    for (int i = 0; i < filters_.size(); i++) {
      output.writeMessage(3, filters_.get(i));
    }
    for (int i = 0; i < limits_.size(); i++) {
      output.writeMessage(4, limits_.get(i));
    }
    for (int i = 0; i < sorts_.size(); i++) {
      output.writeMessage(5, sorts_.get(i));
    }
    // Skipped when equal to None's number, so that value is never put on the wire.
    if (vizType_ != VizType.None.getNumber()) {
      output.writeEnum(6, vizType_);
    }
    for (int i = 0; i < adHocCalculations_.size(); i++) {
      output.writeMessage(7, adHocCalculations_.get(i));
    }
    for (int i = 0; i < tableCalculations_.size(); i++) {
      output.writeMessage(8, tableCalculations_.get(i));
    }
    if (shouldDeaggregateMeasures_ != false) {
      output.writeBool(9, shouldDeaggregateMeasures_);
    }
    for (int i = 0; i < initialTooltipFields_.size(); i++) {
      output.writeMessage(10, initialTooltipFields_.get(i));
    }
    // Unknown fields always come after all known ones, whatever their numbers.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until first computed. Caching works only because a built Blueprint never
    // changes. Every condition below must match writeTo exactly, or callers that size a buffer
    // first will get a wrong length.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Example: a URI of "abc" costs 1 tag byte + 1 length byte + 3 data bytes = 5 bytes.
    if (!getDatasourceUriBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, datasourceUri_);
    }
    for (int i = 0; i < fieldsInPlay_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, fieldsInPlay_.get(i));
    }
    for (int i = 0; i < filters_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(3, filters_.get(i));
    }
    for (int i = 0; i < limits_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(4, limits_.get(i));
    }
    for (int i = 0; i < sorts_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(5, sorts_.get(i));
    }
    if (vizType_ != VizType.None.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(6, vizType_);
    }
    for (int i = 0; i < adHocCalculations_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(7, adHocCalculations_.get(i));
    }
    for (int i = 0; i < tableCalculations_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(8, tableCalculations_.get(i));
    }
    // Example: true costs 2 bytes, tag 72 plus a one-byte varint; false costs nothing.
    if (shouldDeaggregateMeasures_ != false) {
      size += CodedOutputStream
        .computeBoolSize(9, shouldDeaggregateMeasures_);
    }
    for (int i = 0; i < initialTooltipFields_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(10, initialTooltipFields_.get(i));
    }
    // Unknown fields add their full encoded size, so the total matches what writeTo emits.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Any other type, including a different message class, falls back to the superclass
    // comparison.
    if (!(obj instanceof Blueprint)) {
      return super.equals(obj);
    }
    Blueprint other = (Blueprint) obj;

    if (!getDatasourceUri()
        .equals(other.getDatasourceUri())) return false;
    if (!getFieldsInPlayList()
        .equals(other.getFieldsInPlayList())) return false;
    if (!getFiltersList()
        .equals(other.getFiltersList())) return false;
    if (!getLimitsList()
        .equals(other.getLimitsList())) return false;
    if (!getSortsList()
        .equals(other.getSortsList())) return false;
    // The raw numbers are compared, so two different unknown enum values are unequal even though
    // both read back as UNRECOGNIZED.
    if (vizType_ != other.vizType_) return false;
    if (!getAdHocCalculationsList()
        .equals(other.getAdHocCalculationsList())) return false;
    if (!getTableCalculationsList()
        .equals(other.getTableCalculationsList())) return false;
    if (getShouldDeaggregateMeasures()
        != other.getShouldDeaggregateMeasures()) return false;
    if (!getInitialTooltipFieldsList()
        .equals(other.getInitialTooltipFieldsList())) return false;
    // Unknown fields count too: two messages with the same known fields but different unrecognized
    // data are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks "not computed", so a hash that really comes out as 0 is recomputed on each call; the
    // result is the same either way.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field mixes in its number and then its value, so equal values in different fields hash
    // differently. Repeated fields are mixed in only when non-empty, but scalars always are. Equal
    // messages still get equal hashes, matching equals.
    int hash = 41;
    // The descriptor's hash separates this type from other message types with the same contents.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + DATASOURCE_URI_FIELD_NUMBER;
    hash = (53 * hash) + getDatasourceUri().hashCode();
    if (getFieldsInPlayCount() > 0) {
      hash = (37 * hash) + FIELDS_IN_PLAY_FIELD_NUMBER;
      hash = (53 * hash) + getFieldsInPlayList().hashCode();
    }
    if (getFiltersCount() > 0) {
      hash = (37 * hash) + FILTERS_FIELD_NUMBER;
      hash = (53 * hash) + getFiltersList().hashCode();
    }
    if (getLimitsCount() > 0) {
      hash = (37 * hash) + LIMITS_FIELD_NUMBER;
      hash = (53 * hash) + getLimitsList().hashCode();
    }
    if (getSortsCount() > 0) {
      hash = (37 * hash) + SORTS_FIELD_NUMBER;
      hash = (53 * hash) + getSortsList().hashCode();
    }
    hash = (37 * hash) + VIZ_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + vizType_;
    if (getAdHocCalculationsCount() > 0) {
      hash = (37 * hash) + AD_HOC_CALCULATIONS_FIELD_NUMBER;
      hash = (53 * hash) + getAdHocCalculationsList().hashCode();
    }
    if (getTableCalculationsCount() > 0) {
      hash = (37 * hash) + TABLE_CALCULATIONS_FIELD_NUMBER;
      hash = (53 * hash) + getTableCalculationsList().hashCode();
    }
    hash = (37 * hash) + SHOULD_DEAGGREGATE_MEASURES_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getShouldDeaggregateMeasures());
    if (getInitialTooltipFieldsCount() > 0) {
      hash = (37 * hash) + INITIAL_TOOLTIP_FIELDS_FIELD_NUMBER;
      hash = (53 * hash) + getInitialTooltipFieldsList().hashCode();
    }
    // Unknown fields are mixed in last, matching equals, which also compares them.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Malformed input throws InvalidProtocolBufferException, and so does invalid UTF-8 in field 1.
   * An empty input yields a message equal to the default instance.
   */
  public static Blueprint parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Blueprint parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Blueprint parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Blueprint parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Blueprint parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Blueprint parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream variants can throw a plain IOException from the stream itself, as well as
   * InvalidProtocolBufferException for bad data.
   */
  public static Blueprint parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Blueprint parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can share
   * one stream. Returns null if the stream is already at its end.
   */
  public static Blueprint parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static Blueprint parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Blueprint parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Blueprint parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE takes the short path in toBuilder, which returns an empty Builder without
    // merging.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Blueprint prototype) {
    // Copies by merging into an empty builder. The prototype's lists are adopted as they are and
    // copied only on the first write.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Merging the default instance would add nothing, so that case returns a plain empty Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent reports each change upward, so an enclosing builder knows its nested
    // message changed.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   *
   *
   * <pre>
   * Captures the interesting aspects of a LevelrDataSource and Viz.
   * </pre>
   *
   * Protobuf type {@code tableau.nlp.refinementui.Blueprint}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.nlp.refinementui.Blueprint)
      BlueprintOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return BlueprintOuterClass.internal_static_tableau_nlp_refinementui_Blueprint_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The Builder uses the same accessor table, so reflective setField and clearField reach the
      // methods below.
      return BlueprintOuterClass.internal_static_tableau_nlp_refinementui_Blueprint_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Blueprint.class, Blueprint.Builder.class);
    }

    // Construct using com.vallalor.nlp.refinementui.Blueprint.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When alwaysUseFieldBuilders is set, every repeated field starts in field-builder mode.
      // Otherwise a field builder is made only when first asked for.
      if (Blueprint.alwaysUseFieldBuilders) {
        getFieldsInPlayFieldBuilder();
        getFiltersFieldBuilder();
        getLimitsFieldBuilder();
        getSortsFieldBuilder();
        getAdHocCalculationsFieldBuilder();
        getTableCalculationsFieldBuilder();
        getInitialTooltipFieldsFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // List-mode fields go back to the shared empty list with their bit cleared. In field-builder
      // mode, the field builder is emptied but kept, so the field stays in that mode.
      super.clear();
      datasourceUri_ = "";

      if (fieldsInPlayBuilder_ == null) {
        fieldsInPlay_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        fieldsInPlayBuilder_.clear();
      }
      if (filtersBuilder_ == null) {
        filters_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        filtersBuilder_.clear();
      }
      if (limitsBuilder_ == null) {
        limits_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        limitsBuilder_.clear();
      }
      if (sortsBuilder_ == null) {
        sorts_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
      } else {
        sortsBuilder_.clear();
      }
      vizType_ = 0;

      if (adHocCalculationsBuilder_ == null) {
        adHocCalculations_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
      } else {
        adHocCalculationsBuilder_.clear();
      }
      if (tableCalculationsBuilder_ == null) {
        tableCalculations_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
      } else {
        tableCalculationsBuilder_.clear();
      }
      shouldDeaggregateMeasures_ = false;

      if (initialTooltipFieldsBuilder_ == null) {
        initialTooltipFields_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000040);
      } else {
        initialTooltipFieldsBuilder_.clear();
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BlueprintOuterClass.internal_static_tableau_nlp_refinementui_Blueprint_descriptor;
    }

    @Override
    public Blueprint getDefaultInstanceForType() {
      return Blueprint.getDefaultInstance();
    }

    @Override
    public Blueprint build() {
      Blueprint result = buildPartial();
      // This branch is never taken, because isInitialized always returns true here. build and
      // buildPartial therefore give the same result.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Blueprint buildPartial() {
      // datasourceUri_ may be a String or a ByteString. Both are immutable, so the reference is
      // shared with the result.
      Blueprint result = new Blueprint(this);
      int from_bitField0_ = bitField0_;
      result.datasourceUri_ = datasourceUri_;
      if (fieldsInPlayBuilder_ == null) {
        // Freezing the builder's list and clearing its bit hands the same list to the result
        // without a copy. The next edit through this builder sees the bit clear and copies first,
        // so a built message never changes under whoever holds it.
        if (((bitField0_ & 0x00000001) != 0)) {
          fieldsInPlay_ = java.util.Collections.unmodifiableList(fieldsInPlay_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.fieldsInPlay_ = fieldsInPlay_;
      } else {
        // In field-builder mode, the field builder produces its own immutable list of built
        // elements.
        result.fieldsInPlay_ = fieldsInPlayBuilder_.build();
      }
      if (filtersBuilder_ == null) {
        // Freezes and shares the filters list as for fields in play; clearing bit 0x02 makes the
        // next edit copy first.
        if (((bitField0_ & 0x00000002) != 0)) {
          filters_ = java.util.Collections.unmodifiableList(filters_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.filters_ = filters_;
      } else {
        result.filters_ = filtersBuilder_.build();
      }
      if (limitsBuilder_ == null) {
        // Freezes and shares the limits list; clearing bit 0x04 makes the next edit copy first.
        if (((bitField0_ & 0x00000004) != 0)) {
          limits_ = java.util.Collections.unmodifiableList(limits_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.limits_ = limits_;
      } else {
        result.limits_ = limitsBuilder_.build();
      }
      if (sortsBuilder_ == null) {
        // Freezes and shares the sorts list; clearing bit 0x08 makes the next edit copy first.
        if (((bitField0_ & 0x00000008) != 0)) {
          sorts_ = java.util.Collections.unmodifiableList(sorts_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.sorts_ = sorts_;
      } else {
        result.sorts_ = sortsBuilder_.build();
      }
      result.vizType_ = vizType_;
      if (adHocCalculationsBuilder_ == null) {
        // Freezes and shares the ad-hoc calculations list; clearing bit 0x10 makes the next edit
        // copy first.
        if (((bitField0_ & 0x00000010) != 0)) {
          adHocCalculations_ = java.util.Collections.unmodifiableList(adHocCalculations_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.adHocCalculations_ = adHocCalculations_;
      } else {
        result.adHocCalculations_ = adHocCalculationsBuilder_.build();
      }
      if (tableCalculationsBuilder_ == null) {
        // Freezes and shares the table calculations list; clearing bit 0x20 makes the next edit
        // copy first.
        if (((bitField0_ & 0x00000020) != 0)) {
          tableCalculations_ = java.util.Collections.unmodifiableList(tableCalculations_);
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.tableCalculations_ = tableCalculations_;
      } else {
        result.tableCalculations_ = tableCalculationsBuilder_.build();
      }
      result.shouldDeaggregateMeasures_ = shouldDeaggregateMeasures_;
      if (initialTooltipFieldsBuilder_ == null) {
        // Freezes and shares the initial tooltip list; clearing bit 0x40 makes the next edit copy
        // first.
        if (((bitField0_ & 0x00000040) != 0)) {
          initialTooltipFields_ = java.util.Collections.unmodifiableList(initialTooltipFields_);
          bitField0_ = (bitField0_ & ~0x00000040);
        }
        result.initialTooltipFields_ = initialTooltipFields_;
      } else {
        result.initialTooltipFields_ = initialTooltipFieldsBuilder_.build();
      }
      // Marks the builder clean, so the next edit notifies a parent builder again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      // These overrides only narrow the return type to Builder for chaining.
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
      if (other instanceof Blueprint) {
        return mergeFrom((Blueprint)other);
      } else {
        // Any other Message goes through the reflective merge, which requires the same descriptor
        // as this type.
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(Blueprint other) {
      // Merging the shared default instance would change nothing, so the method returns before any
      // change is signalled.
      if (other == Blueprint.getDefaultInstance()) return this;
      // Singular fields are overwritten only when the other message holds a non-default value. A
      // merge therefore never resets this builder's URI to empty; use clearDatasourceUri for that.
      if (!other.getDatasourceUri().isEmpty()) {
        datasourceUri_ = other.datasourceUri_;
        onChanged();
      }
      if (fieldsInPlayBuilder_ == null) {
        if (!other.fieldsInPlay_.isEmpty()) {
          // When this builder's list is empty, the other message's list is taken as it is rather
          // than copied. The bit is cleared so that the shared list is copied before any later
          // write.
          if (fieldsInPlay_.isEmpty()) {
            fieldsInPlay_ = other.fieldsInPlay_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // Otherwise the other's elements are appended, so merging concatenates repeated
            // fields. For example, merging a message with two filters into a builder holding one
            // leaves three filters, the builder's own first.
            ensureFieldsInPlayIsMutable();
            fieldsInPlay_.addAll(other.fieldsInPlay_);
          }
          onChanged();
        }
      } else {
        if (!other.fieldsInPlay_.isEmpty()) {
          // A field builder holding no elements is dropped, and the field returns to plain list
          // mode by adopting the other list. This avoids wrapping each incoming element in a
          // builder of its own.
          if (fieldsInPlayBuilder_.isEmpty()) {
            fieldsInPlayBuilder_.dispose();
            fieldsInPlayBuilder_ = null;
            fieldsInPlay_ = other.fieldsInPlay_;
            bitField0_ = (bitField0_ & ~0x00000001);
            // A new field builder is made right away only when alwaysUseFieldBuilders is set.
            // Otherwise the field stays in list mode until a builder accessor asks for one.
            fieldsInPlayBuilder_ =
              Blueprint.alwaysUseFieldBuilders ?
                 getFieldsInPlayFieldBuilder() : null;
          } else {
            fieldsInPlayBuilder_.addAllMessages(other.fieldsInPlay_);
          }
        }
      }
      if (filtersBuilder_ == null) {
        if (!other.filters_.isEmpty()) {
          // Same adopt-or-append rule as for fields in play. Adopting clears bit 0x02, so the
          // shared list is copied before any write.
          if (filters_.isEmpty()) {
            filters_ = other.filters_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureFiltersIsMutable();
            filters_.addAll(other.filters_);
          }
          onChanged();
        }
      } else {
        if (!other.filters_.isEmpty()) {
          if (filtersBuilder_.isEmpty()) {
            filtersBuilder_.dispose();
            filtersBuilder_ = null;
            filters_ = other.filters_;
            bitField0_ = (bitField0_ & ~0x00000002);
            filtersBuilder_ =
              Blueprint.alwaysUseFieldBuilders ?
                 getFiltersFieldBuilder() : null;
          } else {
            filtersBuilder_.addAllMessages(other.filters_);
          }
        }
      }
      if (limitsBuilder_ == null) {
        if (!other.limits_.isEmpty()) {
          // Same adopt-or-append rule. Adopting clears bit 0x04, so the shared list is copied
          // before any write.
          if (limits_.isEmpty()) {
            limits_ = other.limits_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureLimitsIsMutable();
            limits_.addAll(other.limits_);
          }
          onChanged();
        }
      } else {
        if (!other.limits_.isEmpty()) {
          if (limitsBuilder_.isEmpty()) {
            limitsBuilder_.dispose();
            limitsBuilder_ = null;
            limits_ = other.limits_;
            bitField0_ = (bitField0_ & ~0x00000004);
            limitsBuilder_ =
              Blueprint.alwaysUseFieldBuilders ?
                 getLimitsFieldBuilder() : null;
          } else {
            limitsBuilder_.addAllMessages(other.limits_);
          }
        }
      }
      if (sortsBuilder_ == null) {
        if (!other.sorts_.isEmpty()) {
          // Same adopt-or-append rule. Adopting clears bit 0x08, so the shared list is copied
          // before any write.
          if (sorts_.isEmpty()) {
            sorts_ = other.sorts_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureSortsIsMutable();
            sorts_.addAll(other.sorts_);
          }
          onChanged();
        }
      } else {
        if (!other.sorts_.isEmpty()) {
          if (sortsBuilder_.isEmpty()) {
            sortsBuilder_.dispose();
            sortsBuilder_ = null;
            sorts_ = other.sorts_;
            bitField0_ = (bitField0_ & ~0x00000008);
            sortsBuilder_ =
              Blueprint.alwaysUseFieldBuilders ?
                 getSortsFieldBuilder() : null;
          } else {
            sortsBuilder_.addAllMessages(other.sorts_);
          }
        }
      }
      // Zero is treated as unset, so merging never turns a set viz type back to zero. A non-zero
      // number with no VizType constant is copied as it is.
      if (other.vizType_ != 0) {
        setVizTypeValue(other.getVizTypeValue());
      }
      if (adHocCalculationsBuilder_ == null) {
        if (!other.adHocCalculations_.isEmpty()) {
          // Same adopt-or-append rule. Adopting clears bit 0x10, so the shared list is copied
          // before any write.
          if (adHocCalculations_.isEmpty()) {
            adHocCalculations_ = other.adHocCalculations_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureAdHocCalculationsIsMutable();
            adHocCalculations_.addAll(other.adHocCalculations_);
          }
          onChanged();
        }
      } else {
        if (!other.adHocCalculations_.isEmpty()) {
          if (adHocCalculationsBuilder_.isEmpty()) {
            adHocCalculationsBuilder_.dispose();
            adHocCalculationsBuilder_ = null;
            adHocCalculations_ = other.adHocCalculations_;
            bitField0_ = (bitField0_ & ~0x00000010);
            adHocCalculationsBuilder_ =
              Blueprint.alwaysUseFieldBuilders ?
                 getAdHocCalculationsFieldBuilder() : null;
          } else {
            adHocCalculationsBuilder_.addAllMessages(other.adHocCalculations_);
          }
        }
      }
      if (tableCalculationsBuilder_ == null) {
        if (!other.tableCalculations_.isEmpty()) {
          // Same adopt-or-append rule. Adopting clears bit 0x20, so the shared list is copied
          // before any write.
          if (tableCalculations_.isEmpty()) {
            tableCalculations_ = other.tableCalculations_;
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensureTableCalculationsIsMutable();
            tableCalculations_.addAll(other.tableCalculations_);
          }
          onChanged();
        }
      } else {
        if (!other.tableCalculations_.isEmpty()) {
          if (tableCalculationsBuilder_.isEmpty()) {
            tableCalculationsBuilder_.dispose();
            tableCalculationsBuilder_ = null;
            tableCalculations_ = other.tableCalculations_;
            bitField0_ = (bitField0_ & ~0x00000020);
            tableCalculationsBuilder_ =
              Blueprint.alwaysUseFieldBuilders ?
                 getTableCalculationsFieldBuilder() : null;
          } else {
            tableCalculationsBuilder_.addAllMessages(other.tableCalculations_);
          }
        }
      }
      // Only true is carried over, so a false in the other message cannot clear a true already set
      // here.
      if (other.getShouldDeaggregateMeasures() != false) {
        setShouldDeaggregateMeasures(other.getShouldDeaggregateMeasures());
      }
      if (initialTooltipFieldsBuilder_ == null) {
        if (!other.initialTooltipFields_.isEmpty()) {
          // Same adopt-or-append rule. Adopting clears bit 0x40, so the shared list is copied
          // before any write.
          if (initialTooltipFields_.isEmpty()) {
            initialTooltipFields_ = other.initialTooltipFields_;
            bitField0_ = (bitField0_ & ~0x00000040);
          } else {
            ensureInitialTooltipFieldsIsMutable();
            initialTooltipFields_.addAll(other.initialTooltipFields_);
          }
          onChanged();
        }
      } else {
        if (!other.initialTooltipFields_.isEmpty()) {
          if (initialTooltipFieldsBuilder_.isEmpty()) {
            initialTooltipFieldsBuilder_.dispose();
            initialTooltipFieldsBuilder_ = null;
            initialTooltipFields_ = other.initialTooltipFields_;
            bitField0_ = (bitField0_ & ~0x00000040);
            initialTooltipFieldsBuilder_ =
              Blueprint.alwaysUseFieldBuilders ?
                 getInitialTooltipFieldsFieldBuilder() : null;
          } else {
            initialTooltipFieldsBuilder_.addAllMessages(other.initialTooltipFields_);
          }
        }
      }
      // Unknown fields from both sides are combined rather than replaced.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Blueprint parsedMessage = null;
      try {
        // parsePartialFrom skips the initialization check; this type has no required fields for
        // that check to find.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, the finally block still merges the fields read before the error into
        // this builder, and then the error is rethrown. A caller that catches the exception holds
        // a builder containing that partial data.
        parsedMessage = (Blueprint) e.getUnfinishedMessage();
        // When the failure came from the stream rather than from malformed data, the original
        // IOException is rethrown.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * One bit per repeated field: 0x01 fields in play, 0x02 filters, 0x04 limits, 0x08 sorts, 0x10
     * ad-hoc calculations, 0x20 table calculations, 0x40 initial tooltip fields. A set bit means
     * the list is a private ArrayList this builder may change in place. A clear bit means the list
     * may be shared and must be copied before a write. The bits do not follow field numbers,
     * because the string, enum and bool fields take none; ad-hoc calculations are field 7 but use
     * 0x10.
     */
    private int bitField0_;

    private Object datasourceUri_ = "";
    /**
     * <pre>
     * Full URI of the LevelrDataSource
     * </pre>
     *
     * <code>string datasource_uri = 1;</code>
     * @return The datasourceUri.
     */
    public String getDatasourceUri() {
      Object ref = datasourceUri_;
      if (!(ref instanceof String)) {
        // Decodes stored bytes once and keeps the String. Bytes reach this builder only through
        // the parser or setDatasourceUriBytes, and both check for valid UTF-8.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        datasourceUri_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * Full URI of the LevelrDataSource
     * </pre>
     *
     * <code>string datasource_uri = 1;</code>
     * @return The bytes for datasourceUri.
     */
    public ByteString
        getDatasourceUriBytes() {
      Object ref = datasourceUri_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        datasourceUri_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * Full URI of the LevelrDataSource
     * </pre>
     *
     * <code>string datasource_uri = 1;</code>
     * @param value The datasourceUri to set.
     * @return This builder for chaining.
     */
    public Builder setDatasourceUri(
        String value) {
      // null is refused; use clearDatasourceUri to return to the empty default.
      if (value == null) {
    throw new NullPointerException();
  }

      datasourceUri_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Full URI of the LevelrDataSource
     * </pre>
     *
     * <code>string datasource_uri = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearDatasourceUri() {

      // The default instance's URI is the empty string set in its no-argument constructor.
      datasourceUri_ = getDefaultInstance().getDatasourceUri();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Full URI of the LevelrDataSource
     * </pre>
     *
     * <code>string datasource_uri = 1;</code>
     * @param value The bytes for datasourceUri to set.
     * @return This builder for chaining.
     */
    public Builder setDatasourceUriBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException. This is the same
  // rule the parser applies, so getDatasourceUri can always decode what is stored.
  checkByteStringIsUtf8(value);

      datasourceUri_ = value;
      onChanged();
      return this;
    }

    private List<FieldInstance> fieldsInPlay_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write. While bit 0x01 is clear, the list may be the shared empty list, a frozen list
     * already handed to a built message, or another message's list adopted by mergeFrom. It is
     * copied into a private ArrayList before the first write. Without the copy, a write would
     * change a list that another object still reads, or throw UnsupportedOperationException on an
     * unmodifiable one.
     */
    private void ensureFieldsInPlayIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        fieldsInPlay_ = new java.util.ArrayList<FieldInstance>(fieldsInPlay_);
        bitField0_ |= 0x00000001;
       }
    }

    private RepeatedFieldBuilderV3<
        FieldInstance, FieldInstance.Builder, FieldInstanceOrBuilder> fieldsInPlayBuilder_;

    /**
     * <pre>
     * The fields on the shelves
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
     */
    public List<FieldInstance> getFieldsInPlayList() {
      if (fieldsInPlayBuilder_ == null) {
        // A read-only view: callers cannot change the field through it and must use the add, set
        // and remove methods.
        return java.util.Collections.unmodifiableList(fieldsInPlay_);
      } else {
        return fieldsInPlayBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * The fields on the shelves
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
     */
    public int getFieldsInPlayCount() {
      if (fieldsInPlayBuilder_ == null) {
        return fieldsInPlay_.size();
      } else {
        return fieldsInPlayBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * The fields on the shelves
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
     */
    public FieldInstance getFieldsInPlay(int index) {
      if (fieldsInPlayBuilder_ == null) {
        return fieldsInPlay_.get(index);
      } else {
        return fieldsInPlayBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * The fields on the shelves
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
     */
    public Builder setFieldsInPlay(
        int index, FieldInstance value) {
      // Replaces the element at index. An index outside 0..count-1 throws
      // IndexOutOfBoundsException.
      if (fieldsInPlayBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFieldsInPlayIsMutable();
        fieldsInPlay_.set(index, value);
        onChanged();
      } else {
        fieldsInPlayBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * The fields on the shelves
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
     */
    public Builder setFieldsInPlay(
        int index, FieldInstance.Builder builderForValue) {
      if (fieldsInPlayBuilder_ == null) {
        ensureFieldsInPlayIsMutable();
        // builderForValue is built now, so changes made to it afterwards do not reach this list. A
        // null builderForValue throws NullPointerException.
        fieldsInPlay_.set(index, builderForValue.build());
        onChanged();
      } else {
        fieldsInPlayBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * The fields on the shelves
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
     */
    public Builder addFieldsInPlay(FieldInstance value) {
      if (fieldsInPlayBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFieldsInPlayIsMutable();
        fieldsInPlay_.add(value);
        onChanged();
      } else {
        fieldsInPlayBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * The fields on the shelves
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
     */
    public Builder addFieldsInPlay(
        int index, FieldInstance value) {
      if (fieldsInPlayBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFieldsInPlayIsMutable();
        // index may equal the count, which appends; anything larger throws
        // IndexOutOfBoundsException.
        fieldsInPlay_.add(index, value);
        onChanged();
      } else {
        fieldsInPlayBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * The fields on the shelves
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
     */
    public Builder addFieldsInPlay(
        FieldInstance.Builder builderForValue) {
      if (fieldsInPlayBuilder_ == null) {
        ensureFieldsInPlayIsMutable();
        fieldsInPlay_.add(builderForValue.build());
        onChanged();
      } else {
        fieldsInPlayBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * The fields on the shelves
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
     */
    public Builder addFieldsInPlay(
        int index, FieldInstance.Builder builderForValue) {
      if (fieldsInPlayBuilder_ == null) {
        ensureFieldsInPlayIsMutable();
        fieldsInPlay_.add(index, builderForValue.build());
        onChanged();
      } else {
        fieldsInPlayBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * The fields on the shelves
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
     */
    public Builder addAllFieldsInPlay(
        Iterable<? extends FieldInstance> values) {
      if (fieldsInPlayBuilder_ == null) {
        ensureFieldsInPlayIsMutable();
        // AbstractMessageLite.Builder.addAll rejects a null iterable or a null element with
        // NullPointerException.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, fieldsInPlay_);
        onChanged();
      } else {
        fieldsInPlayBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * The fields on the shelves
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
     */
    public Builder clearFieldsInPlay() {
      if (fieldsInPlayBuilder_ == null) {
        // Points back at the shared empty list and clears the bit, so the next write allocates a
        // fresh private list instead of changing the shared one.
        fieldsInPlay_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        fieldsInPlayBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * The fields on the shelves
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
     */
    public Builder removeFieldsInPlay(int index) {
      if (fieldsInPlayBuilder_ == null) {
        ensureFieldsInPlayIsMutable();
        // Later elements shift down by one; an index outside 0..count-1 throws
        // IndexOutOfBoundsException.
        fieldsInPlay_.remove(index);
        onChanged();
      } else {
        fieldsInPlayBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * The fields on the shelves
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
     */
    public FieldInstance.Builder getFieldsInPlayBuilder(
        int index) {
      // Switches the field to field-builder mode for the rest of this builder's life. Edits made
      // through the returned builder show up in this builder's list and in later builds. index
      // must be within 0..count-1.
      return getFieldsInPlayFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * The fields on the shelves
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
     */
    public FieldInstanceOrBuilder getFieldsInPlayOrBuilder(
        int index) {
      if (fieldsInPlayBuilder_ == null) {
        return fieldsInPlay_.get(index);  } else {
        return fieldsInPlayBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * The fields on the shelves
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
     */
    public List<? extends FieldInstanceOrBuilder>
         getFieldsInPlayOrBuilderList() {
      if (fieldsInPlayBuilder_ != null) {
        return fieldsInPlayBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(fieldsInPlay_);
      }
    }
    /**
     * <pre>
     * The fields on the shelves
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
     */
    public FieldInstance.Builder addFieldsInPlayBuilder() {
      // Appends a default FieldInstance, returns its builder for filling in, and switches the
      // field to field-builder mode.
      return getFieldsInPlayFieldBuilder().addBuilder(
          FieldInstance.getDefaultInstance());
    }
    /**
     * <pre>
     * The fields on the shelves
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
     */
    public FieldInstance.Builder addFieldsInPlayBuilder(
        int index) {
      return getFieldsInPlayFieldBuilder().addBuilder(
          index, FieldInstance.getDefaultInstance());
    }
    /**
     * <pre>
     * The fields on the shelves
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance fields_in_play = 2;</code>
     */
    public List<FieldInstance.Builder>
         getFieldsInPlayBuilderList() {
      return getFieldsInPlayFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        FieldInstance, FieldInstance.Builder, FieldInstanceOrBuilder>
        getFieldsInPlayFieldBuilder() {
      if (fieldsInPlayBuilder_ == null) {
        // The list moves into the field builder and this reference is nulled, so from here on
        // every accessor must take the field-builder branch. The second argument tells the field
        // builder whether it owns the list or must copy it before editing.
        fieldsInPlayBuilder_ = new RepeatedFieldBuilderV3<
            FieldInstance, FieldInstance.Builder, FieldInstanceOrBuilder>(
                fieldsInPlay_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        fieldsInPlay_ = null;
      }
      return fieldsInPlayBuilder_;
    }

    private List<FilterInstance> filters_ =
      java.util.Collections.emptyList();
    /**
     * Same copy-on-write rule as for fields in play, using bit 0x02.
     */
    private void ensureFiltersIsMutable() {
      if (!((bitField0_ & 0x00000002) != 0)) {
        filters_ = new java.util.ArrayList<FilterInstance>(filters_);
        bitField0_ |= 0x00000002;
       }
    }

    private RepeatedFieldBuilderV3<
        FilterInstance, FilterInstance.Builder, FilterInstanceOrBuilder> filtersBuilder_;

    /**
     * <pre>
     * The ad-hoc filters that we've placed
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
     */
    public List<FilterInstance> getFiltersList() {
      if (filtersBuilder_ == null) {
        return java.util.Collections.unmodifiableList(filters_);
      } else {
        return filtersBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * The ad-hoc filters that we've placed
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
     */
    public int getFiltersCount() {
      if (filtersBuilder_ == null) {
        return filters_.size();
      } else {
        return filtersBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * The ad-hoc filters that we've placed
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
     */
    public FilterInstance getFilters(int index) {
      if (filtersBuilder_ == null) {
        return filters_.get(index);
      } else {
        return filtersBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * The ad-hoc filters that we've placed
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
     */
    public Builder setFilters(
        int index, FilterInstance value) {
      if (filtersBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFiltersIsMutable();
        filters_.set(index, value);
        onChanged();
      } else {
        filtersBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * The ad-hoc filters that we've placed
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
     */
    public Builder setFilters(
        int index, FilterInstance.Builder builderForValue) {
      if (filtersBuilder_ == null) {
        ensureFiltersIsMutable();
        filters_.set(index, builderForValue.build());
        onChanged();
      } else {
        filtersBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * The ad-hoc filters that we've placed
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
     */
    public Builder addFilters(FilterInstance value) {
      if (filtersBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFiltersIsMutable();
        filters_.add(value);
        onChanged();
      } else {
        filtersBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * The ad-hoc filters that we've placed
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
     */
    public Builder addFilters(
        int index, FilterInstance value) {
      if (filtersBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFiltersIsMutable();
        filters_.add(index, value);
        onChanged();
      } else {
        filtersBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * The ad-hoc filters that we've placed
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
     */
    public Builder addFilters(
        FilterInstance.Builder builderForValue) {
      if (filtersBuilder_ == null) {
        ensureFiltersIsMutable();
        filters_.add(builderForValue.build());
        onChanged();
      } else {
        filtersBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * The ad-hoc filters that we've placed
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
     */
    public Builder addFilters(
        int index, FilterInstance.Builder builderForValue) {
      if (filtersBuilder_ == null) {
        ensureFiltersIsMutable();
        filters_.add(index, builderForValue.build());
        onChanged();
      } else {
        filtersBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * The ad-hoc filters that we've placed
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
     */
    public Builder addAllFilters(
        Iterable<? extends FilterInstance> values) {
      if (filtersBuilder_ == null) {
        ensureFiltersIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, filters_);
        onChanged();
      } else {
        filtersBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * The ad-hoc filters that we've placed
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
     */
    public Builder clearFilters() {
      if (filtersBuilder_ == null) {
        // Back to the shared empty list with bit 0x02 cleared, so the next write allocates a
        // private list.
        filters_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        filtersBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * The ad-hoc filters that we've placed
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
     */
    public Builder removeFilters(int index) {
      if (filtersBuilder_ == null) {
        ensureFiltersIsMutable();
        filters_.remove(index);
        onChanged();
      } else {
        filtersBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * The ad-hoc filters that we've placed
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
     */
    public FilterInstance.Builder getFiltersBuilder(
        int index) {
      return getFiltersFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * The ad-hoc filters that we've placed
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
     */
    public FilterInstanceOrBuilder getFiltersOrBuilder(
        int index) {
      if (filtersBuilder_ == null) {
        return filters_.get(index);  } else {
        return filtersBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * The ad-hoc filters that we've placed
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
     */
    public List<? extends FilterInstanceOrBuilder>
         getFiltersOrBuilderList() {
      if (filtersBuilder_ != null) {
        return filtersBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(filters_);
      }
    }
    /**
     * <pre>
     * The ad-hoc filters that we've placed
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
     */
    public FilterInstance.Builder addFiltersBuilder() {
      return getFiltersFieldBuilder().addBuilder(
          FilterInstance.getDefaultInstance());
    }
    /**
     * <pre>
     * The ad-hoc filters that we've placed
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
     */
    public FilterInstance.Builder addFiltersBuilder(
        int index) {
      return getFiltersFieldBuilder().addBuilder(
          index, FilterInstance.getDefaultInstance());
    }
    /**
     * <pre>
     * The ad-hoc filters that we've placed
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FilterInstance filters = 3;</code>
     */
    public List<FilterInstance.Builder>
         getFiltersBuilderList() {
      return getFiltersFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        FilterInstance, FilterInstance.Builder, FilterInstanceOrBuilder>
        getFiltersFieldBuilder() {
      // Hands the filters list to the field builder and nulls it, as for fields in play;
      // afterwards only the field-builder branches apply.
      if (filtersBuilder_ == null) {
        filtersBuilder_ = new RepeatedFieldBuilderV3<
            FilterInstance, FilterInstance.Builder, FilterInstanceOrBuilder>(
                filters_,
                ((bitField0_ & 0x00000002) != 0),
                getParentForChildren(),
                isClean());
        filters_ = null;
      }
      return filtersBuilder_;
    }

    private List<Limit> limits_ =
      java.util.Collections.emptyList();
    /**
     * Same copy-on-write rule as for fields in play, using bit 0x04.
     */
    private void ensureLimitsIsMutable() {
      if (!((bitField0_ & 0x00000004) != 0)) {
        limits_ = new java.util.ArrayList<Limit>(limits_);
        bitField0_ |= 0x00000004;
       }
    }

    private RepeatedFieldBuilderV3<
        Limit, Limit.Builder, LimitOrBuilder> limitsBuilder_;

    /**
     * <pre>
     * The limits on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
     */
    public List<Limit> getLimitsList() {
      if (limitsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(limits_);
      } else {
        return limitsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * The limits on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
     */
    public int getLimitsCount() {
      if (limitsBuilder_ == null) {
        return limits_.size();
      } else {
        return limitsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * The limits on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
     */
    public Limit getLimits(int index) {
      if (limitsBuilder_ == null) {
        return limits_.get(index);
      } else {
        return limitsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * The limits on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
     */
    public Builder setLimits(
        int index, Limit value) {
      if (limitsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLimitsIsMutable();
        limits_.set(index, value);
        onChanged();
      } else {
        limitsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * The limits on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
     */
    public Builder setLimits(
        int index, Limit.Builder builderForValue) {
      if (limitsBuilder_ == null) {
        ensureLimitsIsMutable();
        limits_.set(index, builderForValue.build());
        onChanged();
      } else {
        limitsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * The limits on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
     */
    public Builder addLimits(Limit value) {
      if (limitsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLimitsIsMutable();
        limits_.add(value);
        onChanged();
      } else {
        limitsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * The limits on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
     */
    public Builder addLimits(
        int index, Limit value) {
      if (limitsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLimitsIsMutable();
        limits_.add(index, value);
        onChanged();
      } else {
        limitsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * The limits on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
     */
    public Builder addLimits(
        Limit.Builder builderForValue) {
      if (limitsBuilder_ == null) {
        ensureLimitsIsMutable();
        limits_.add(builderForValue.build());
        onChanged();
      } else {
        limitsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * The limits on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
     */
    public Builder addLimits(
        int index, Limit.Builder builderForValue) {
      if (limitsBuilder_ == null) {
        ensureLimitsIsMutable();
        limits_.add(index, builderForValue.build());
        onChanged();
      } else {
        limitsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * The limits on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
     */
    public Builder addAllLimits(
        Iterable<? extends Limit> values) {
      if (limitsBuilder_ == null) {
        ensureLimitsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, limits_);
        onChanged();
      } else {
        limitsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * The limits on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
     */
    public Builder clearLimits() {
      if (limitsBuilder_ == null) {
        // Back to the shared empty list with bit 0x04 cleared, so the next write allocates a
        // private list.
        limits_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        limitsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * The limits on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
     */
    public Builder removeLimits(int index) {
      if (limitsBuilder_ == null) {
        ensureLimitsIsMutable();
        limits_.remove(index);
        onChanged();
      } else {
        limitsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * The limits on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
     */
    public Limit.Builder getLimitsBuilder(
        int index) {
      return getLimitsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * The limits on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
     */
    public LimitOrBuilder getLimitsOrBuilder(
        int index) {
      if (limitsBuilder_ == null) {
        return limits_.get(index);  } else {
        return limitsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * The limits on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
     */
    public List<? extends LimitOrBuilder>
         getLimitsOrBuilderList() {
      if (limitsBuilder_ != null) {
        return limitsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(limits_);
      }
    }
    /**
     * <pre>
     * The limits on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
     */
    public Limit.Builder addLimitsBuilder() {
      return getLimitsFieldBuilder().addBuilder(
          Limit.getDefaultInstance());
    }
    /**
     * <pre>
     * The limits on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
     */
    public Limit.Builder addLimitsBuilder(
        int index) {
      return getLimitsFieldBuilder().addBuilder(
          index, Limit.getDefaultInstance());
    }
    /**
     * <pre>
     * The limits on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Limit limits = 4;</code>
     */
    public List<Limit.Builder>
         getLimitsBuilderList() {
      return getLimitsFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        Limit, Limit.Builder, LimitOrBuilder>
        getLimitsFieldBuilder() {
      // Hands the limits list to the field builder and nulls it; afterwards only the field-builder
      // branches apply.
      if (limitsBuilder_ == null) {
        limitsBuilder_ = new RepeatedFieldBuilderV3<
            Limit, Limit.Builder, LimitOrBuilder>(
                limits_,
                ((bitField0_ & 0x00000004) != 0),
                getParentForChildren(),
                isClean());
        limits_ = null;
      }
      return limitsBuilder_;
    }

    private List<Sort> sorts_ =
      java.util.Collections.emptyList();
    /**
     * Same copy-on-write rule as for fields in play, using bit 0x08.
     */
    private void ensureSortsIsMutable() {
      if (!((bitField0_ & 0x00000008) != 0)) {
        sorts_ = new java.util.ArrayList<Sort>(sorts_);
        bitField0_ |= 0x00000008;
       }
    }

    private RepeatedFieldBuilderV3<
        Sort, Sort.Builder, SortOrBuilder> sortsBuilder_;

    /**
     * <pre>
     * The sorts on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
     */
    public List<Sort> getSortsList() {
      if (sortsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(sorts_);
      } else {
        return sortsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * The sorts on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
     */
    public int getSortsCount() {
      if (sortsBuilder_ == null) {
        return sorts_.size();
      } else {
        return sortsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * The sorts on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
     */
    public Sort getSorts(int index) {
      if (sortsBuilder_ == null) {
        return sorts_.get(index);
      } else {
        return sortsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * The sorts on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
     */
    public Builder setSorts(
        int index, Sort value) {
      if (sortsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSortsIsMutable();
        sorts_.set(index, value);
        onChanged();
      } else {
        sortsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * The sorts on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
     */
    public Builder setSorts(
        int index, Sort.Builder builderForValue) {
      if (sortsBuilder_ == null) {
        ensureSortsIsMutable();
        sorts_.set(index, builderForValue.build());
        onChanged();
      } else {
        sortsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * The sorts on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
     */
    public Builder addSorts(Sort value) {
      if (sortsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSortsIsMutable();
        sorts_.add(value);
        onChanged();
      } else {
        sortsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * The sorts on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
     */
    public Builder addSorts(
        int index, Sort value) {
      if (sortsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSortsIsMutable();
        sorts_.add(index, value);
        onChanged();
      } else {
        sortsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * The sorts on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
     */
    public Builder addSorts(
        Sort.Builder builderForValue) {
      if (sortsBuilder_ == null) {
        ensureSortsIsMutable();
        sorts_.add(builderForValue.build());
        onChanged();
      } else {
        sortsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * The sorts on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
     */
    public Builder addSorts(
        int index, Sort.Builder builderForValue) {
      if (sortsBuilder_ == null) {
        ensureSortsIsMutable();
        sorts_.add(index, builderForValue.build());
        onChanged();
      } else {
        sortsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * The sorts on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
     */
    public Builder addAllSorts(
        Iterable<? extends Sort> values) {
      if (sortsBuilder_ == null) {
        ensureSortsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, sorts_);
        onChanged();
      } else {
        sortsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * The sorts on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
     */
    public Builder clearSorts() {
      if (sortsBuilder_ == null) {
        // Back to the shared empty list with bit 0x08 cleared, so the next write allocates a
        // private list.
        sorts_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
      } else {
        sortsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * The sorts on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
     */
    public Builder removeSorts(int index) {
      if (sortsBuilder_ == null) {
        ensureSortsIsMutable();
        sorts_.remove(index);
        onChanged();
      } else {
        sortsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * The sorts on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
     */
    public Sort.Builder getSortsBuilder(
        int index) {
      return getSortsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * The sorts on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
     */
    public SortOrBuilder getSortsOrBuilder(
        int index) {
      if (sortsBuilder_ == null) {
        return sorts_.get(index);  } else {
        return sortsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * The sorts on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
     */
    public List<? extends SortOrBuilder>
         getSortsOrBuilderList() {
      if (sortsBuilder_ != null) {
        return sortsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(sorts_);
      }
    }
    /**
     * <pre>
     * The sorts on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
     */
    public Sort.Builder addSortsBuilder() {
      return getSortsFieldBuilder().addBuilder(
          Sort.getDefaultInstance());
    }
    /**
     * <pre>
     * The sorts on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
     */
    public Sort.Builder addSortsBuilder(
        int index) {
      return getSortsFieldBuilder().addBuilder(
          index, Sort.getDefaultInstance());
    }
    /**
     * <pre>
     * The sorts on the viz
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.Sort sorts = 5;</code>
     */
    public List<Sort.Builder>
         getSortsBuilderList() {
      return getSortsFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        Sort, Sort.Builder, SortOrBuilder>
        getSortsFieldBuilder() {
      // Hands the sorts list to the field builder and nulls it; afterwards only the field-builder
      // branches apply.
      if (sortsBuilder_ == null) {
        sortsBuilder_ = new RepeatedFieldBuilderV3<
            Sort, Sort.Builder, SortOrBuilder>(
                sorts_,
                ((bitField0_ & 0x00000008) != 0),
                getParentForChildren(),
                isClean());
        sorts_ = null;
      }
      return sortsBuilder_;
    }

    private int vizType_ = 0;
    /**
     * <pre>
     * The type of viz that has been created (bar chart, line chart, etc...)
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.VizType viz_type = 6;</code>
     * @return The enum numeric value on the wire for vizType.
     */
    @Override public int getVizTypeValue() {
      return vizType_;
    }
    /**
     * <pre>
     * The type of viz that has been created (bar chart, line chart, etc...)
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.VizType viz_type = 6;</code>
     * @param value The enum numeric value on the wire for vizType to set.
     * @return This builder for chaining.
     */
    public Builder setVizTypeValue(int value) {
      
      // Any int is accepted without a range check. A number VizType does not define reads back
      // through getVizType as UNRECOGNIZED but is still written to the wire.
      vizType_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The type of viz that has been created (bar chart, line chart, etc...)
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.VizType viz_type = 6;</code>
     * @return The vizType.
     */
    @Override
    public VizType getVizType() {
      // Same mapping as on the message: an unknown stored number reads as UNRECOGNIZED, never
      // null.
      @SuppressWarnings("deprecation")
      VizType result = VizType.valueOf(vizType_);
      return result == null ? VizType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * The type of viz that has been created (bar chart, line chart, etc...)
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.VizType viz_type = 6;</code>
     * @param value The vizType to set.
     * @return This builder for chaining.
     */
    public Builder setVizType(VizType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      // Only the number is stored. Passing UNRECOGNIZED throws here, since it has no number; use
      // setVizTypeValue to store a raw number.
      vizType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The type of viz that has been created (bar chart, line chart, etc...)
     * </pre>
     *
     * <code>.tableau.nlp.refinementui.VizType viz_type = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearVizType() {
      
      vizType_ = 0;
      onChanged();
      return this;
    }

    private List<AdHocCalculation> adHocCalculations_ =
      java.util.Collections.emptyList();
    /**
     * Same copy-on-write rule as for fields in play, using bit 0x10.
     */
    private void ensureAdHocCalculationsIsMutable() {
      if (!((bitField0_ & 0x00000010) != 0)) {
        adHocCalculations_ = new java.util.ArrayList<AdHocCalculation>(adHocCalculations_);
        bitField0_ |= 0x00000010;
       }
    }

    private RepeatedFieldBuilderV3<
        AdHocCalculation, AdHocCalculation.Builder, AdHocCalculationOrBuilder> adHocCalculationsBuilder_;

    /**
     * <pre>
     * AdHocCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
     */
    public List<AdHocCalculation> getAdHocCalculationsList() {
      if (adHocCalculationsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(adHocCalculations_);
      } else {
        return adHocCalculationsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * AdHocCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
     */
    public int getAdHocCalculationsCount() {
      if (adHocCalculationsBuilder_ == null) {
        return adHocCalculations_.size();
      } else {
        return adHocCalculationsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * AdHocCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
     */
    public AdHocCalculation getAdHocCalculations(int index) {
      if (adHocCalculationsBuilder_ == null) {
        return adHocCalculations_.get(index);
      } else {
        return adHocCalculationsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * AdHocCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
     */
    public Builder setAdHocCalculations(
        int index, AdHocCalculation value) {
      if (adHocCalculationsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAdHocCalculationsIsMutable();
        adHocCalculations_.set(index, value);
        onChanged();
      } else {
        adHocCalculationsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * AdHocCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
     */
    public Builder setAdHocCalculations(
        int index, AdHocCalculation.Builder builderForValue) {
      if (adHocCalculationsBuilder_ == null) {
        ensureAdHocCalculationsIsMutable();
        adHocCalculations_.set(index, builderForValue.build());
        onChanged();
      } else {
        adHocCalculationsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * AdHocCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
     */
    public Builder addAdHocCalculations(AdHocCalculation value) {
      if (adHocCalculationsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAdHocCalculationsIsMutable();
        adHocCalculations_.add(value);
        onChanged();
      } else {
        adHocCalculationsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * AdHocCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
     */
    public Builder addAdHocCalculations(
        int index, AdHocCalculation value) {
      if (adHocCalculationsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAdHocCalculationsIsMutable();
        adHocCalculations_.add(index, value);
        onChanged();
      } else {
        adHocCalculationsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * AdHocCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
     */
    public Builder addAdHocCalculations(
        AdHocCalculation.Builder builderForValue) {
      if (adHocCalculationsBuilder_ == null) {
        ensureAdHocCalculationsIsMutable();
        adHocCalculations_.add(builderForValue.build());
        onChanged();
      } else {
        adHocCalculationsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * AdHocCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
     */
    public Builder addAdHocCalculations(
        int index, AdHocCalculation.Builder builderForValue) {
      if (adHocCalculationsBuilder_ == null) {
        ensureAdHocCalculationsIsMutable();
        adHocCalculations_.add(index, builderForValue.build());
        onChanged();
      } else {
        adHocCalculationsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * AdHocCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
     */
    public Builder addAllAdHocCalculations(
        Iterable<? extends AdHocCalculation> values) {
      if (adHocCalculationsBuilder_ == null) {
        ensureAdHocCalculationsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, adHocCalculations_);
        onChanged();
      } else {
        adHocCalculationsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * AdHocCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
     */
    public Builder clearAdHocCalculations() {
      if (adHocCalculationsBuilder_ == null) {
        // Back to the shared empty list with bit 0x10 cleared, so the next write allocates a
        // private list.
        adHocCalculations_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
      } else {
        adHocCalculationsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * AdHocCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
     */
    public Builder removeAdHocCalculations(int index) {
      if (adHocCalculationsBuilder_ == null) {
        ensureAdHocCalculationsIsMutable();
        adHocCalculations_.remove(index);
        onChanged();
      } else {
        adHocCalculationsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * AdHocCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
     */
    public AdHocCalculation.Builder getAdHocCalculationsBuilder(
        int index) {
      return getAdHocCalculationsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * AdHocCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
     */
    public AdHocCalculationOrBuilder getAdHocCalculationsOrBuilder(
        int index) {
      if (adHocCalculationsBuilder_ == null) {
        return adHocCalculations_.get(index);  } else {
        return adHocCalculationsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * AdHocCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
     */
    public List<? extends AdHocCalculationOrBuilder>
         getAdHocCalculationsOrBuilderList() {
      if (adHocCalculationsBuilder_ != null) {
        return adHocCalculationsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(adHocCalculations_);
      }
    }
    /**
     * <pre>
     * AdHocCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
     */
    public AdHocCalculation.Builder addAdHocCalculationsBuilder() {
      return getAdHocCalculationsFieldBuilder().addBuilder(
          AdHocCalculation.getDefaultInstance());
    }
    /**
     * <pre>
     * AdHocCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
     */
    public AdHocCalculation.Builder addAdHocCalculationsBuilder(
        int index) {
      return getAdHocCalculationsFieldBuilder().addBuilder(
          index, AdHocCalculation.getDefaultInstance());
    }
    /**
     * <pre>
     * AdHocCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.AdHocCalculation ad_hoc_calculations = 7;</code>
     */
    public List<AdHocCalculation.Builder>
         getAdHocCalculationsBuilderList() {
      return getAdHocCalculationsFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        AdHocCalculation, AdHocCalculation.Builder, AdHocCalculationOrBuilder>
        getAdHocCalculationsFieldBuilder() {
      // Hands the ad-hoc calculations list to the field builder and nulls it; afterwards only the
      // field-builder branches apply.
      if (adHocCalculationsBuilder_ == null) {
        adHocCalculationsBuilder_ = new RepeatedFieldBuilderV3<
            AdHocCalculation, AdHocCalculation.Builder, AdHocCalculationOrBuilder>(
                adHocCalculations_,
                ((bitField0_ & 0x00000010) != 0),
                getParentForChildren(),
                isClean());
        adHocCalculations_ = null;
      }
      return adHocCalculationsBuilder_;
    }

    private List<TableCalculation> tableCalculations_ =
      java.util.Collections.emptyList();
    /**
     * Same copy-on-write rule as for fields in play, using bit 0x20.
     */
    private void ensureTableCalculationsIsMutable() {
      if (!((bitField0_ & 0x00000020) != 0)) {
        tableCalculations_ = new java.util.ArrayList<TableCalculation>(tableCalculations_);
        bitField0_ |= 0x00000020;
       }
    }

    private RepeatedFieldBuilderV3<
        TableCalculation, TableCalculation.Builder, TableCalculationOrBuilder> tableCalculationsBuilder_;

    /**
     * <pre>
     * TableCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
     */
    public List<TableCalculation> getTableCalculationsList() {
      if (tableCalculationsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(tableCalculations_);
      } else {
        return tableCalculationsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * TableCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
     */
    public int getTableCalculationsCount() {
      if (tableCalculationsBuilder_ == null) {
        return tableCalculations_.size();
      } else {
        return tableCalculationsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * TableCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
     */
    public TableCalculation getTableCalculations(int index) {
      if (tableCalculationsBuilder_ == null) {
        return tableCalculations_.get(index);
      } else {
        return tableCalculationsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * TableCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
     */
    public Builder setTableCalculations(
        int index, TableCalculation value) {
      if (tableCalculationsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTableCalculationsIsMutable();
        tableCalculations_.set(index, value);
        onChanged();
      } else {
        tableCalculationsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * TableCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
     */
    public Builder setTableCalculations(
        int index, TableCalculation.Builder builderForValue) {
      if (tableCalculationsBuilder_ == null) {
        ensureTableCalculationsIsMutable();
        tableCalculations_.set(index, builderForValue.build());
        onChanged();
      } else {
        tableCalculationsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * TableCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
     */
    public Builder addTableCalculations(TableCalculation value) {
      if (tableCalculationsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTableCalculationsIsMutable();
        tableCalculations_.add(value);
        onChanged();
      } else {
        tableCalculationsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * TableCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
     */
    public Builder addTableCalculations(
        int index, TableCalculation value) {
      if (tableCalculationsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTableCalculationsIsMutable();
        tableCalculations_.add(index, value);
        onChanged();
      } else {
        tableCalculationsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * TableCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
     */
    public Builder addTableCalculations(
        TableCalculation.Builder builderForValue) {
      if (tableCalculationsBuilder_ == null) {
        ensureTableCalculationsIsMutable();
        tableCalculations_.add(builderForValue.build());
        onChanged();
      } else {
        tableCalculationsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * TableCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
     */
    public Builder addTableCalculations(
        int index, TableCalculation.Builder builderForValue) {
      if (tableCalculationsBuilder_ == null) {
        ensureTableCalculationsIsMutable();
        tableCalculations_.add(index, builderForValue.build());
        onChanged();
      } else {
        tableCalculationsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * TableCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
     */
    public Builder addAllTableCalculations(
        Iterable<? extends TableCalculation> values) {
      if (tableCalculationsBuilder_ == null) {
        ensureTableCalculationsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, tableCalculations_);
        onChanged();
      } else {
        tableCalculationsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * TableCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
     */
    public Builder clearTableCalculations() {
      if (tableCalculationsBuilder_ == null) {
        // Back to the shared empty list with bit 0x20 cleared, so the next write allocates a
        // private list.
        tableCalculations_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
      } else {
        tableCalculationsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * TableCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
     */
    public Builder removeTableCalculations(int index) {
      if (tableCalculationsBuilder_ == null) {
        ensureTableCalculationsIsMutable();
        tableCalculations_.remove(index);
        onChanged();
      } else {
        tableCalculationsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * TableCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
     */
    public TableCalculation.Builder getTableCalculationsBuilder(
        int index) {
      return getTableCalculationsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * TableCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
     */
    public TableCalculationOrBuilder getTableCalculationsOrBuilder(
        int index) {
      if (tableCalculationsBuilder_ == null) {
        return tableCalculations_.get(index);  } else {
        return tableCalculationsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * TableCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
     */
    public List<? extends TableCalculationOrBuilder>
         getTableCalculationsOrBuilderList() {
      if (tableCalculationsBuilder_ != null) {
        return tableCalculationsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(tableCalculations_);
      }
    }
    /**
     * <pre>
     * TableCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
     */
    public TableCalculation.Builder addTableCalculationsBuilder() {
      return getTableCalculationsFieldBuilder().addBuilder(
          TableCalculation.getDefaultInstance());
    }
    /**
     * <pre>
     * TableCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
     */
    public TableCalculation.Builder addTableCalculationsBuilder(
        int index) {
      return getTableCalculationsFieldBuilder().addBuilder(
          index, TableCalculation.getDefaultInstance());
    }
    /**
     * <pre>
     * TableCalcs in play
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.TableCalculation table_calculations = 8;</code>
     */
    public List<TableCalculation.Builder>
         getTableCalculationsBuilderList() {
      return getTableCalculationsFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        TableCalculation, TableCalculation.Builder, TableCalculationOrBuilder>
        getTableCalculationsFieldBuilder() {
      // Hands the table calculations list to the field builder and nulls it; afterwards only the
      // field-builder branches apply.
      if (tableCalculationsBuilder_ == null) {
        tableCalculationsBuilder_ = new RepeatedFieldBuilderV3<
            TableCalculation, TableCalculation.Builder, TableCalculationOrBuilder>(
                tableCalculations_,
                ((bitField0_ & 0x00000020) != 0),
                getParentForChildren(),
                isClean());
        tableCalculations_ = null;
      }
      return tableCalculationsBuilder_;
    }

    private boolean shouldDeaggregateMeasures_ ;
    /**
     * <pre>
     * Whether the user had deaggregated measures in the shelves
     * </pre>
     *
     * <code>bool should_deaggregate_measures = 9;</code>
     * @return The shouldDeaggregateMeasures.
     */
    @Override
    public boolean getShouldDeaggregateMeasures() {
      return shouldDeaggregateMeasures_;
    }
    /**
     * <pre>
     * Whether the user had deaggregated measures in the shelves
     * </pre>
     *
     * <code>bool should_deaggregate_measures = 9;</code>
     * @param value The shouldDeaggregateMeasures to set.
     * @return This builder for chaining.
     */
    public Builder setShouldDeaggregateMeasures(boolean value) {
      
      shouldDeaggregateMeasures_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Whether the user had deaggregated measures in the shelves
     * </pre>
     *
     * <code>bool should_deaggregate_measures = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearShouldDeaggregateMeasures() {
      
      shouldDeaggregateMeasures_ = false;
      onChanged();
      return this;
    }

    private List<FieldInstance> initialTooltipFields_ =
      java.util.Collections.emptyList();
    /**
     * Same copy-on-write rule as for fields in play, using bit 0x40.
     */
    private void ensureInitialTooltipFieldsIsMutable() {
      if (!((bitField0_ & 0x00000040) != 0)) {
        initialTooltipFields_ = new java.util.ArrayList<FieldInstance>(initialTooltipFields_);
        bitField0_ |= 0x00000040;
       }
    }

    private RepeatedFieldBuilderV3<
        FieldInstance, FieldInstance.Builder, FieldInstanceOrBuilder> initialTooltipFieldsBuilder_;

    /**
     * <pre>
     * The fields that appeared in tooltip when viz was shown
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
     */
    public List<FieldInstance> getInitialTooltipFieldsList() {
      if (initialTooltipFieldsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(initialTooltipFields_);
      } else {
        return initialTooltipFieldsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * The fields that appeared in tooltip when viz was shown
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
     */
    public int getInitialTooltipFieldsCount() {
      if (initialTooltipFieldsBuilder_ == null) {
        return initialTooltipFields_.size();
      } else {
        return initialTooltipFieldsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * The fields that appeared in tooltip when viz was shown
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
     */
    public FieldInstance getInitialTooltipFields(int index) {
      if (initialTooltipFieldsBuilder_ == null) {
        return initialTooltipFields_.get(index);
      } else {
        return initialTooltipFieldsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * The fields that appeared in tooltip when viz was shown
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
     */
    public Builder setInitialTooltipFields(
        int index, FieldInstance value) {
      if (initialTooltipFieldsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureInitialTooltipFieldsIsMutable();
        initialTooltipFields_.set(index, value);
        onChanged();
      } else {
        initialTooltipFieldsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * The fields that appeared in tooltip when viz was shown
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
     */
    public Builder setInitialTooltipFields(
        int index, FieldInstance.Builder builderForValue) {
      if (initialTooltipFieldsBuilder_ == null) {
        ensureInitialTooltipFieldsIsMutable();
        initialTooltipFields_.set(index, builderForValue.build());
        onChanged();
      } else {
        initialTooltipFieldsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * The fields that appeared in tooltip when viz was shown
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
     */
    public Builder addInitialTooltipFields(FieldInstance value) {
      if (initialTooltipFieldsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureInitialTooltipFieldsIsMutable();
        initialTooltipFields_.add(value);
        onChanged();
      } else {
        initialTooltipFieldsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * The fields that appeared in tooltip when viz was shown
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
     */
    public Builder addInitialTooltipFields(
        int index, FieldInstance value) {
      if (initialTooltipFieldsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureInitialTooltipFieldsIsMutable();
        initialTooltipFields_.add(index, value);
        onChanged();
      } else {
        initialTooltipFieldsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * The fields that appeared in tooltip when viz was shown
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
     */
    public Builder addInitialTooltipFields(
        FieldInstance.Builder builderForValue) {
      if (initialTooltipFieldsBuilder_ == null) {
        ensureInitialTooltipFieldsIsMutable();
        initialTooltipFields_.add(builderForValue.build());
        onChanged();
      } else {
        initialTooltipFieldsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * The fields that appeared in tooltip when viz was shown
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
     */
    public Builder addInitialTooltipFields(
        int index, FieldInstance.Builder builderForValue) {
      if (initialTooltipFieldsBuilder_ == null) {
        ensureInitialTooltipFieldsIsMutable();
        initialTooltipFields_.add(index, builderForValue.build());
        onChanged();
      } else {
        initialTooltipFieldsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * The fields that appeared in tooltip when viz was shown
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
     */
    public Builder addAllInitialTooltipFields(
        Iterable<? extends FieldInstance> values) {
      if (initialTooltipFieldsBuilder_ == null) {
        ensureInitialTooltipFieldsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, initialTooltipFields_);
        onChanged();
      } else {
        initialTooltipFieldsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * The fields that appeared in tooltip when viz was shown
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
     */
    public Builder clearInitialTooltipFields() {
      if (initialTooltipFieldsBuilder_ == null) {
        // Back to the shared empty list with bit 0x40 cleared, so the next write allocates a
        // private list.
        initialTooltipFields_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000040);
        onChanged();
      } else {
        initialTooltipFieldsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * The fields that appeared in tooltip when viz was shown
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
     */
    public Builder removeInitialTooltipFields(int index) {
      if (initialTooltipFieldsBuilder_ == null) {
        ensureInitialTooltipFieldsIsMutable();
        initialTooltipFields_.remove(index);
        onChanged();
      } else {
        initialTooltipFieldsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * The fields that appeared in tooltip when viz was shown
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
     */
    public FieldInstance.Builder getInitialTooltipFieldsBuilder(
        int index) {
      return getInitialTooltipFieldsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * The fields that appeared in tooltip when viz was shown
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
     */
    public FieldInstanceOrBuilder getInitialTooltipFieldsOrBuilder(
        int index) {
      if (initialTooltipFieldsBuilder_ == null) {
        return initialTooltipFields_.get(index);  } else {
        return initialTooltipFieldsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * The fields that appeared in tooltip when viz was shown
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
     */
    public List<? extends FieldInstanceOrBuilder>
         getInitialTooltipFieldsOrBuilderList() {
      if (initialTooltipFieldsBuilder_ != null) {
        return initialTooltipFieldsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(initialTooltipFields_);
      }
    }
    /**
     * <pre>
     * The fields that appeared in tooltip when viz was shown
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
     */
    public FieldInstance.Builder addInitialTooltipFieldsBuilder() {
      return getInitialTooltipFieldsFieldBuilder().addBuilder(
          FieldInstance.getDefaultInstance());
    }
    /**
     * <pre>
     * The fields that appeared in tooltip when viz was shown
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
     */
    public FieldInstance.Builder addInitialTooltipFieldsBuilder(
        int index) {
      return getInitialTooltipFieldsFieldBuilder().addBuilder(
          index, FieldInstance.getDefaultInstance());
    }
    /**
     * <pre>
     * The fields that appeared in tooltip when viz was shown
     * </pre>
     *
     * <code>repeated .tableau.nlp.refinementui.FieldInstance initial_tooltip_fields = 10;</code>
     */
    public List<FieldInstance.Builder>
         getInitialTooltipFieldsBuilderList() {
      return getInitialTooltipFieldsFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        FieldInstance, FieldInstance.Builder, FieldInstanceOrBuilder>
        getInitialTooltipFieldsFieldBuilder() {
      // Hands the initial tooltip list to the field builder and nulls it; afterwards only the
      // field-builder branches apply.
      if (initialTooltipFieldsBuilder_ == null) {
        initialTooltipFieldsBuilder_ = new RepeatedFieldBuilderV3<
            FieldInstance, FieldInstance.Builder, FieldInstanceOrBuilder>(
                initialTooltipFields_,
                ((bitField0_ & 0x00000040) != 0),
                getParentForChildren(),
                isClean());
        initialTooltipFields_ = null;
      }
      return initialTooltipFieldsBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces this builder's unknown fields outright; mergeUnknownFields below combines them
      // instead.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.nlp.refinementui.Blueprint)
  }

  // @@protoc_insertion_point(class_scope:tableau.nlp.refinementui.Blueprint)
  private static final Blueprint DEFAULT_INSTANCE;
  static {
    // Every field holds its default: an empty URI, empty lists, viz type 0 and false. The instance
    // is shared by all callers, and mergeFrom uses it to recognize merges that change nothing.
    DEFAULT_INSTANCE = new Blueprint();
  }

  public static Blueprint getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<Blueprint>
      PARSER = new AbstractParser<Blueprint>() {
    @Override
    public Blueprint parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Parses without the initialization check; the parseFrom helpers add that check, and here it
      // always passes.
      return new Blueprint(input, extensionRegistry);
    }
  };

  public static Parser<Blueprint> parser() {
    return PARSER;
  }

  @Override
  public Parser<Blueprint> getParserForType() {
    return PARSER;
  }

  @Override
  public Blueprint getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
