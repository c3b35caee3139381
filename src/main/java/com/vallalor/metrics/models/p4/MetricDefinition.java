/*
 * Holds an immutable protobuf message with eleven fields: seven singular sub-messages (fields 1 to
 * 3 and 6 to 9), three repeated message lists (fields 4, 10 and 11) and a oneof whose single
 * member is field 5. Bytes come in through the static parse methods, which pass a CodedInputStream
 * to PARSER and from there to the private stream constructor; that constructor fills the fields
 * and freezes the lists. writeTo and getSerializedSize walk the same fields in ascending
 * field-number order, and equals and hashCode look only at fields that are present. The nested
 * Builder assembles or changes values, holding each field either as a plain value or in a nested
 * field builder, and buildPartial copies that state into a new message.
 */
package com.vallalor.metrics.models.p4;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;

/**
 * Protobuf type {@code tableau.metrics.models.p4.MetricDefinition}
 */
public final class MetricDefinition extends
        GeneratedMessageV3 implements
        MetricDefinitionOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Returns a new empty message made by the no-argument constructor: all three lists start as
     * the empty list, every singular sub-message is null and the oneof is unset. The argument is
     * not read.
     */
    @java.lang.Override
    protected java.lang.Object newInstance(
            UnusedPrivateParameter unused) {
        return new MetricDefinition();
    }

    /**
     * Called from Builder.buildPartial, which assigns each field of the new object right after
     * this returns; the superclass constructor receives the builder itself.
     */
    private MetricDefinition(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starts every repeated field as the empty immutable list so that getters, writeTo and equals
     * do not meet null. Singular sub-messages stay null, which the has methods read as absent.
     * DEFAULT_INSTANCE and newInstance are both built this way.
     */
    private MetricDefinition() {
        filters_ = java.util.Collections.emptyList();
        thresholds_ = java.util.Collections.emptyList();
        dateWindow_ = java.util.Collections.emptyList();
    }

    /**
     * Returns the entries read from the wire that matched no case in the parsing switch. writeTo
     * re-emits them after the known fields, so a parse-then-write round trip keeps them.
     */
    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Reads tags until the input ends or parseUnknownField reports an end-group tag, and sends
     * each tag to its field. A tag is the field number shifted left by three and ORed with wire
     * type 2 for a length-delimited message: field 1 gives 8|2 = 10, field 11 gives 88|2 = 90. On
     * failure the partly filled object rides on the exception, after the finally block has frozen
     * the lists and stored the unknown fields.
     */
    private MetricDefinition(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-argument constructor first, so lists that never appear in the input stay the
        // empty list instead of null.
        this();
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bits 0x1, 0x2 and 0x4 record that filters_, thresholds_ and dateWindow_ were swapped for
        // a fresh ArrayList during this parse; only lists with their bit set are wrapped as
        // unmodifiable in the finally block.
        int mutable_bitField0_ = 0;
        // Gathers every tag with no case below so it can be kept in unknownFields and written back
        // later.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, which the case 0 branch turns into
                // loop exit.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Any other tag lands here, including one with a known field number but a
                    // different wire type, for example 8 (field 1 as a varint). It is stored as
                    // unknown; a false result from parseUnknownField means an end-group tag and
                    // stops the loop.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Field 1. A singular message field met a second time is merged into the value
                    // already read, field by field, rather than replacing it; on the first
                    // occurrence measureColumn_ is null and the read value is stored as it is.
                    case 10: {
                        DisplayColumn.Builder subBuilder = null;
                        if (measureColumn_ != null) {
                            subBuilder = measureColumn_.toBuilder();
                        }
                        measureColumn_ =
                                input.readMessage(DisplayColumn.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(measureColumn_);
                            // buildPartial keeps the merged value without an initialization check,
                            // so a partly filled nested value is accepted here.
                            measureColumn_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Field 2, tag 2<<3|2 = 18, follows the same merge-on-repeat rule as field 1.
                    case 18: {
                        DisplayColumn.Builder subBuilder = null;
                        if (timestampColumn_ != null) {
                            subBuilder = timestampColumn_.toBuilder();
                        }
                        timestampColumn_ =
                                input.readMessage(DisplayColumn.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(timestampColumn_);
                            timestampColumn_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Field 3, tag 26. Its accessors elsewhere carry @Deprecated, but parsing
                    // still fills it and the same merge-on-repeat rule applies.
                    case 26: {
                        TableauSource.Builder subBuilder = null;
                        if (tableauSource_ != null) {
                            subBuilder = tableauSource_.toBuilder();
                        }
                        tableauSource_ =
                                input.readMessage(TableauSource.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(tableauSource_);
                            tableauSource_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Field 4, repeated. The first element swaps the empty list for a private
                    // ArrayList and sets bit 0x1; later elements append, so three field-4 entries
                    // give a three-element list in wire order.
                    case 34: {
                        if ((mutable_bitField0_ & 0x00000001) == 0) {
                            filters_ = new ArrayList<Filter>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        filters_.add(
                                input.readMessage(Filter.parser(), extensionRegistry));
                        break;
                    }
                    // Field 5, tag 42, the oneof member. If the oneof already holds this member,
                    // the new value merges into it; warehouseCase_ is then set to 5 whatever it
                    // held before, so the oneof reports this member as set.
                    case 42: {
                        WarehouseLastN.Builder subBuilder = null;
                        if (warehouseCase_ == 5) {
                            subBuilder = ((WarehouseLastN) warehouse_).toBuilder();
                        }
                        warehouse_ =
                                input.readMessage(WarehouseLastN.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((WarehouseLastN) warehouse_);
                            warehouse_ = subBuilder.buildPartial();
                        }
                        warehouseCase_ = 5;
                        break;
                    }
                    // Field 6, tag 6<<3|2 = 50, merged into any earlier occurrence like field 1.
                    case 50: {
                        VisualID.Builder subBuilder = null;
                        if (visualId_ != null) {
                            subBuilder = visualId_.toBuilder();
                        }
                        visualId_ =
                                input.readMessage(VisualID.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(visualId_);
                            visualId_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Field 7, tag 58; a repeated occurrence merges into the first.
                    case 58: {
                        PaneDescriptorContext.Builder subBuilder = null;
                        if (paneDescriptorContext_ != null) {
                            subBuilder = paneDescriptorContext_.toBuilder();
                        }
                        paneDescriptorContext_ =
                                input.readMessage(PaneDescriptorContext.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(paneDescriptorContext_);
                            paneDescriptorContext_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Field 8, tag 66, with the same merge-on-repeat handling.
                    case 66: {
                        SourceFields.Builder subBuilder = null;
                        if (sourceTimestampFields_ != null) {
                            subBuilder = sourceTimestampFields_.toBuilder();
                        }
                        sourceTimestampFields_ =
                                input.readMessage(SourceFields.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(sourceTimestampFields_);
                            sourceTimestampFields_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Field 9, tag 74, handled like the other singular message fields.
                    case 74: {
                        FiscalYearInfo.Builder subBuilder = null;
                        if (fiscalYearData_ != null) {
                            subBuilder = fiscalYearData_.toBuilder();
                        }
                        fiscalYearData_ =
                                input.readMessage(FiscalYearInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(fiscalYearData_);
                            fiscalYearData_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Field 10, tag 82, uses bit 0x2 the way field 4 uses bit 0x1; elements keep
                    // wire order.
                    case 82: {
                        if ((mutable_bitField0_ & 0x00000002) == 0) {
                            thresholds_ = new ArrayList<Threshold>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        thresholds_.add(
                                input.readMessage(Threshold.parser(), extensionRegistry));
                        break;
                    }
                    // Field 11, tag 11<<3|2 = 90, uses bit 0x4; each entry appends one element.
                    case 90: {
                        if ((mutable_bitField0_ & 0x00000004) == 0) {
                            dateWindow_ = new ArrayList<DateWindow>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        dateWindow_.add(
                                input.readMessage(DateWindow.parser(), extensionRegistry));
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches this partly read message so a caller such as Builder.mergeFrom can still
            // merge what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped in the protobuf exception type and carry the partial
            // message the same way.
            throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // A list never assigned during this parse still holds the empty list from the
            // constructor and needs no wrapping.
            if (((mutable_bitField0_ & 0x00000001) != 0)) {
                filters_ = java.util.Collections.unmodifiableList(filters_);
            }
            if (((mutable_bitField0_ & 0x00000002) != 0)) {
                thresholds_ = java.util.Collections.unmodifiableList(thresholds_);
            }
            if (((mutable_bitField0_ & 0x00000004) != 0)) {
                dateWindow_ = java.util.Collections.unmodifiableList(dateWindow_);
            }
            this.unknownFields = unknownFields.build();
            // Lets the base class freeze any extension state before the message is handed out.
            makeExtensionsImmutable();
        }
    }

    /**
     * Returns the schema descriptor held by the outer class; hashCode mixes its hash in first, and
     * Builder.getDescriptor returns the same object.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return MetricDefinitionOuterClass.internal_static_tableau_metrics_models_p4_MetricDefinition_descriptor;
    }

    /**
     * Supplies the reflection table that links descriptor fields to the accessors of this class
     * and of Builder; ensureFieldAccessorsInitialized fills it on first use, which reflective
     * getField and setField calls depend on.
     */
    @java.lang.Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return MetricDefinitionOuterClass.internal_static_tableau_metrics_models_p4_MetricDefinition_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        MetricDefinition.class, MetricDefinition.Builder.class);
    }

    /**
     * Oneof state: 5 means warehouse_ holds a WarehouseLastN, 0 means unset and warehouse_ is not
     * read. The parsing constructor and buildPartial are the only writers, and each stores 0 or 5.
     */
    private int warehouseCase_ = 0;
    private java.lang.Object warehouse_;
    /**
     * Maps the oneof's case numbers to constants; the number of a member equals its field number,
     * and 0 stands for the unset state.
     */
    public enum WarehouseCase
            implements com.google.protobuf.Internal.EnumLite,
            InternalOneOfEnum {
        WAREHOUSE_LAST_N(5),
        WAREHOUSE_NOT_SET(0);
        private final int value;
        private WarehouseCase(int value) {
            this.value = value;
        }
        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static WarehouseCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number other than 5 or 0, so forNumber(3) is null. Because
         * warehouseCase_ holds only 0 or 5 in this class, getWarehouseCase does not return null.
         */
        public static WarehouseCase forNumber(int value) {
            switch (value) {
                case 5: return WAREHOUSE_LAST_N;
                case 0: return WAREHOUSE_NOT_SET;
                default: return null;
            }
        }
        public int getNumber() {
            return this.value;
        }
    };

    /**
     * Converts the stored int to the enum; equals and Builder.mergeFrom both test the result.
     */
    public WarehouseCase getWarehouseCase() {
        return WarehouseCase.forNumber(
                warehouseCase_);
    }

    /**
     * Field numbers are public and are mixed into hashCode; writeTo and getSerializedSize use the
     * same numbers as literals, so renumbering a field means changing all three places.
     */
    public static final int MEASURE_COLUMN_FIELD_NUMBER = 1;
    /**
     * Null means absent. After construction the reference does not change, since only the parsing
     * constructor and buildPartial assign it.
     */
    private DisplayColumn measureColumn_;
    @java.lang.Override
    public boolean hasMeasureColumn() {
        // Presence is reference-based: a field set to an empty DisplayColumn still counts as
        // present and is written as a tag with a zero length.
        return measureColumn_ != null;
    }
    @java.lang.Override
    public DisplayColumn getMeasureColumn() {
        // Absent reads as the shared default instance instead of null, so only hasMeasureColumn
        // tells absent apart from an empty value.
        return measureColumn_ == null ? DisplayColumn.getDefaultInstance() : measureColumn_;
    }
    @java.lang.Override
    public DisplayColumnOrBuilder getMeasureColumnOrBuilder() {
        // The immutable message serves as its own OrBuilder view.
        return getMeasureColumn();
    }

    public static final int TIMESTAMP_COLUMN_FIELD_NUMBER = 2;
    /**
     * Same rules as field 1: null is absent, and the getter substitutes the default instance.
     */
    private DisplayColumn timestampColumn_;
    @java.lang.Override
    public boolean hasTimestampColumn() {
        // True for any non-null value, including one whose inner fields are all defaults.
        return timestampColumn_ != null;
    }
    @java.lang.Override
    public DisplayColumn getTimestampColumn() {
        return timestampColumn_ == null ? DisplayColumn.getDefaultInstance() : timestampColumn_;
    }
    @java.lang.Override
    public DisplayColumnOrBuilder getTimestampColumnOrBuilder() {
        return getTimestampColumn();
    }

    public static final int TABLEAU_SOURCE_FIELD_NUMBER = 3;
    /**
     * Field 3 storage; writeTo, equals and hashCode include it whenever it is non-null even though
     * its accessors are deprecated.
     */
    private TableauSource tableauSource_;
    @java.lang.Override
    @java.lang.Deprecated public boolean hasTableauSource() {
        return tableauSource_ != null;
    }
    @java.lang.Override
    @java.lang.Deprecated public TableauSource getTableauSource() {
        // Falls back to the default instance so deprecated callers still get a non-null result.
        return tableauSource_ == null ? TableauSource.getDefaultInstance() : tableauSource_;
    }
    @java.lang.Override
    @java.lang.Deprecated public TableauSourceOrBuilder getTableauSourceOrBuilder() {
        return getTableauSource();
    }

    public static final int FILTERS_FIELD_NUMBER = 4;
    /**
     * Holds the empty list, the unmodifiable list made while parsing, or the list handed over by
     * buildPartial; no method of this class modifies it.
     */
    private java.util.List<Filter> filters_;
    @java.lang.Override
    public java.util.List<Filter> getFiltersList() {
        // Returns the stored list without copying; parsing and the builder's plain-list path both
        // hand over an unmodifiable list, so it cannot be used to change the message.
        return filters_;
    }
    @java.lang.Override
    public java.util.List<? extends FilterOrBuilder>
    getFiltersOrBuilderList() {
        // Same list, widened to the OrBuilder element type.
        return filters_;
    }
    @java.lang.Override
    public int getFiltersCount() {
        // Zero when field 4 never appeared on the wire or was never added.
        return filters_.size();
    }
    @java.lang.Override
    public Filter getFilters(int index) {
        // Index must lie in 0 to count minus one; otherwise the list throws
        // IndexOutOfBoundsException.
        return filters_.get(index);
    }
    @java.lang.Override
    public FilterOrBuilder getFiltersOrBuilder(
            int index) {
        return filters_.get(index);
    }

    /**
     * Field 5 sits in the oneof, so presence is the case number rather than a null check.
     */
    public static final int WAREHOUSE_LAST_N_FIELD_NUMBER = 5;
    @java.lang.Override
    public boolean hasWarehouseLastN() {
        // True only while the oneof holds this member; a stored value equal to the default
        // instance still counts as set.
        return warehouseCase_ == 5;
    }
    @java.lang.Override
    public WarehouseLastN getWarehouseLastN() {
        // Casts only after the case check, because warehouse_ is not read when the case is 0.
        if (warehouseCase_ == 5) {
            return (WarehouseLastN) warehouse_;
        }
        return WarehouseLastN.getDefaultInstance();
    }
    @java.lang.Override
    public WarehouseLastNOrBuilder getWarehouseLastNOrBuilder() {
        // Same case check as the getter; the message is its own OrBuilder view.
        if (warehouseCase_ == 5) {
            return (WarehouseLastN) warehouse_;
        }
        return WarehouseLastN.getDefaultInstance();
    }

    public static final int VISUAL_ID_FIELD_NUMBER = 6;
    /**
     * Field 6 storage; null means absent.
     */
    private VisualID visualId_;
    @java.lang.Override
    public boolean hasVisualId() {
        // Present whenever the reference is non-null, even if every inner field is at its default.
        return visualId_ != null;
    }
    @java.lang.Override
    public VisualID getVisualId() {
        return visualId_ == null ? VisualID.getDefaultInstance() : visualId_;
    }
    @java.lang.Override
    public VisualIDOrBuilder getVisualIdOrBuilder() {
        return getVisualId();
    }

    public static final int PANE_DESCRIPTOR_CONTEXT_FIELD_NUMBER = 7;
    /**
     * Field 7 storage; null means absent.
     */
    private PaneDescriptorContext paneDescriptorContext_;
    @java.lang.Override
    public boolean hasPaneDescriptorContext() {
        return paneDescriptorContext_ != null;
    }
    @java.lang.Override
    public PaneDescriptorContext getPaneDescriptorContext() {
        // Returns the default instance rather than null when field 7 is absent.
        return paneDescriptorContext_ == null ? PaneDescriptorContext.getDefaultInstance() : paneDescriptorContext_;
    }
    @java.lang.Override
    public PaneDescriptorContextOrBuilder getPaneDescriptorContextOrBuilder() {
        return getPaneDescriptorContext();
    }

    public static final int SOURCE_TIMESTAMP_FIELDS_FIELD_NUMBER = 8;
    /**
     * Field 8 storage, same null-means-absent rule.
     */
    private SourceFields sourceTimestampFields_;
    @java.lang.Override
    public boolean hasSourceTimestampFields() {
        return sourceTimestampFields_ != null;
    }
    @java.lang.Override
    public SourceFields getSourceTimestampFields() {
        // The default instance stands in for an absent field 8.
        return sourceTimestampFields_ == null ? SourceFields.getDefaultInstance() : sourceTimestampFields_;
    }
    @java.lang.Override
    public SourceFieldsOrBuilder getSourceTimestampFieldsOrBuilder() {
        return getSourceTimestampFields();
    }

    public static final int FISCAL_YEAR_DATA_FIELD_NUMBER = 9;
    /**
     * Field 9 storage, same null-means-absent rule.
     */
    private FiscalYearInfo fiscalYearData_;
    @java.lang.Override
    public boolean hasFiscalYearData() {
        return fiscalYearData_ != null;
    }
    @java.lang.Override
    public FiscalYearInfo getFiscalYearData() {
        // The default instance stands in for an absent field 9.
        return fiscalYearData_ == null ? FiscalYearInfo.getDefaultInstance() : fiscalYearData_;
    }
    @java.lang.Override
    public FiscalYearInfoOrBuilder getFiscalYearDataOrBuilder() {
        return getFiscalYearData();
    }

    public static final int THRESHOLDS_FIELD_NUMBER = 10;
    /**
     * Field 10, an ordered list; equals compares it element by element, so the same thresholds in
     * another order make two messages unequal.
     */
    private java.util.List<Threshold> thresholds_;
    @java.lang.Override
    public java.util.List<Threshold> getThresholdsList() {
        return thresholds_;
    }
    @java.lang.Override
    public java.util.List<? extends ThresholdOrBuilder>
    getThresholdsOrBuilderList() {
        return thresholds_;
    }
    @java.lang.Override
    public int getThresholdsCount() {
        // Zero when no field-10 entry was read or added.
        return thresholds_.size();
    }
    @java.lang.Override
    public Threshold getThresholds(int index) {
        // Same bounds rule as the other indexed getters: 0 to count minus one.
        return thresholds_.get(index);
    }
    @java.lang.Override
    public ThresholdOrBuilder getThresholdsOrBuilder(
            int index) {
        return thresholds_.get(index);
    }

    public static final int DATE_WINDOW_FIELD_NUMBER = 11;
    /**
     * Field 11; hashCode skips it at size zero, so an empty list and one never filled hash the
     * same.
     */
    private java.util.List<DateWindow> dateWindow_;
    @java.lang.Override
    public java.util.List<DateWindow> getDateWindowList() {
        return dateWindow_;
    }
    @java.lang.Override
    public java.util.List<? extends DateWindowOrBuilder>
    getDateWindowOrBuilderList() {
        return dateWindow_;
    }
    @java.lang.Override
    public int getDateWindowCount() {
        // Zero when field 11 is absent.
        return dateWindow_.size();
    }
    @java.lang.Override
    public DateWindow getDateWindow(int index) {
        // Throws IndexOutOfBoundsException for an index outside the list.
        return dateWindow_.get(index);
    }
    @java.lang.Override
    public DateWindowOrBuilder getDateWindowOrBuilder(
            int index) {
        return dateWindow_.get(index);
    }

    /**
     * Memo for isInitialized: -1 not yet checked, 1 known to be initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * The check has nothing to verify in any field, so the first call records 1 and returns true
     * and later calls answer from the memo; Builder.build relies on this and so does not throw for
     * missing fields.
     */
    @java.lang.Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the present singular fields, every list element and the oneof member in ascending
     * field-number order, then the unknown fields, each as a tag plus a length-prefixed message.
     * getSerializedSize must count exactly the same entries; adding a field to one and not the
     * other makes the reported size disagree with the bytes written.
     */
    @java.lang.Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Null means absent, so nothing is written; a non-null empty sub-message still produces
        // its tag and a zero length.
        if (measureColumn_ != null) {
            output.writeMessage(1, getMeasureColumn());
        }
        if (timestampColumn_ != null) {
            output.writeMessage(2, getTimestampColumn());
        }
        // Field 3 is written like any other present field despite its deprecated accessors.
        if (tableauSource_ != null) {
            output.writeMessage(3, getTableauSource());
        }
        // One tagged entry per element, so a list of three filters yields three field-4 entries in
        // list order.
        for (int i = 0; i < filters_.size(); i++) {
            output.writeMessage(4, filters_.get(i));
        }
        // The oneof member is written only while the case is 5, placed between fields 4 and 6 to
        // keep numeric order.
        if (warehouseCase_ == 5) {
            output.writeMessage(5, (WarehouseLastN) warehouse_);
        }
        if (visualId_ != null) {
            output.writeMessage(6, getVisualId());
        }
        if (paneDescriptorContext_ != null) {
            output.writeMessage(7, getPaneDescriptorContext());
        }
        if (sourceTimestampFields_ != null) {
            output.writeMessage(8, getSourceTimestampFields());
        }
        if (fiscalYearData_ != null) {
            output.writeMessage(9, getFiscalYearData());
        }
        // Field 10 elements follow field 9, each as its own entry.
        for (int i = 0; i < thresholds_.size(); i++) {
            output.writeMessage(10, thresholds_.get(i));
        }
        for (int i = 0; i < dateWindow_.size(); i++) {
            output.writeMessage(11, dateWindow_.get(i));
        }
        // Unknown fields go last, after all known ones.
        unknownFields.writeTo(output);
    }

    /**
     * Sums the encoded size of each entry writeTo emits and caches it in memoizedSize; caching
     * holds because the message does not change after construction. A value other than -1 is a
     * cached result.
     */
    @java.lang.Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (measureColumn_ != null) {
            // computeMessageSize counts the tag, the length varint and the body: a five-byte
            // sub-message in field 1 costs 1 + 1 + 5 = 7 bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, getMeasureColumn());
        }
        if (timestampColumn_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getTimestampColumn());
        }
        if (tableauSource_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getTableauSource());
        }
        // Each element is sized on its own, matching writeTo's one entry per element.
        for (int i = 0; i < filters_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(4, filters_.get(i));
        }
        // Counted only while the oneof holds field 5, the same test writeTo uses.
        if (warehouseCase_ == 5) {
            size += CodedOutputStream
                    .computeMessageSize(5, (WarehouseLastN) warehouse_);
        }
        if (visualId_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(6, getVisualId());
        }
        if (paneDescriptorContext_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(7, getPaneDescriptorContext());
        }
        if (sourceTimestampFields_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(8, getSourceTimestampFields());
        }
        if (fiscalYearData_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(9, getFiscalYearData());
        }
        for (int i = 0; i < thresholds_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(10, thresholds_.get(i));
        }
        for (int i = 0; i < dateWindow_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(11, dateWindow_.get(i));
        }
        // Unknown fields add their own encoded size, mirroring the last step of writeTo.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares presence and then value for each singular field, lists with List.equals (same
     * length, same order, equal elements), the oneof by case and then member, and finally the
     * unknown fields, so otherwise equal messages that kept different unrecognised entries are
     * unequal.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
        if (obj == this) {
            return true;
        }
        // Any other type is left to the base class comparison.
        if (!(obj instanceof MetricDefinition)) {
            return super.equals(obj);
        }
        MetricDefinition other = (MetricDefinition) obj;

        // Checking presence before value stops an absent field from matching a present one that
        // equals the default instance.
        if (hasMeasureColumn() != other.hasMeasureColumn()) return false;
        if (hasMeasureColumn()) {
            if (!getMeasureColumn()
                    .equals(other.getMeasureColumn())) return false;
        }
        if (hasTimestampColumn() != other.hasTimestampColumn()) return false;
        if (hasTimestampColumn()) {
            if (!getTimestampColumn()
                    .equals(other.getTimestampColumn())) return false;
        }
        if (hasTableauSource() != other.hasTableauSource()) return false;
        if (hasTableauSource()) {
            if (!getTableauSource()
                    .equals(other.getTableauSource())) return false;
        }
        // Lists are compared directly because an absent list and an empty one are the same state.
        if (!getFiltersList()
                .equals(other.getFiltersList())) return false;
        if (hasVisualId() != other.hasVisualId()) return false;
        if (hasVisualId()) {
            if (!getVisualId()
                    .equals(other.getVisualId())) return false;
        }
        if (hasPaneDescriptorContext() != other.hasPaneDescriptorContext()) return false;
        if (hasPaneDescriptorContext()) {
            if (!getPaneDescriptorContext()
                    .equals(other.getPaneDescriptorContext())) return false;
        }
        if (hasSourceTimestampFields() != other.hasSourceTimestampFields()) return false;
        if (hasSourceTimestampFields()) {
            if (!getSourceTimestampFields()
                    .equals(other.getSourceTimestampFields())) return false;
        }
        if (hasFiscalYearData() != other.hasFiscalYearData()) return false;
        if (hasFiscalYearData()) {
            if (!getFiscalYearData()
                    .equals(other.getFiscalYearData())) return false;
        }
        if (!getThresholdsList()
                .equals(other.getThresholdsList())) return false;
        if (!getDateWindowList()
                .equals(other.getDateWindowList())) return false;
        // Cases must match before the member is compared; with both at 0 nothing more is checked.
        if (!getWarehouseCase().equals(other.getWarehouseCase())) return false;
        switch (warehouseCase_) {
            case 5:
                if (!getWarehouseLastN()
                        .equals(other.getWarehouseLastN())) return false;
                break;
            case 0:
            default:
        }
        // Unknown entries take part, so a message parsed with extra unrecognised bytes differs
        // from one built without them.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    /**
     * Mixes the descriptor, then each present field's number and value hash, then the unknown
     * fields, and caches the result. For a message with only field 1 set to a value hashing to v,
     * and descriptor hash d: 41 becomes 19*41 + d = 779 + d, then 37 times that plus 1, then 53
     * times that plus v, and last 29 times that plus the unknown-field hash, all with int
     * wraparound.
     */
    @java.lang.Override
    public int hashCode() {
        // 0 means not yet computed; a hash that itself works out to 0 is recomputed on each call
        // but stays the same value.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Absent singular fields add nothing, so presence alone can change the hash; this matches
        // equals, which also checks presence first.
        if (hasMeasureColumn()) {
            hash = (37 * hash) + MEASURE_COLUMN_FIELD_NUMBER;
            hash = (53 * hash) + getMeasureColumn().hashCode();
        }
        if (hasTimestampColumn()) {
            hash = (37 * hash) + TIMESTAMP_COLUMN_FIELD_NUMBER;
            hash = (53 * hash) + getTimestampColumn().hashCode();
        }
        if (hasTableauSource()) {
            hash = (37 * hash) + TABLEAU_SOURCE_FIELD_NUMBER;
            hash = (53 * hash) + getTableauSource().hashCode();
        }
        // Empty lists are skipped, in line with equals treating empty and absent lists as the
        // same.
        if (getFiltersCount() > 0) {
            hash = (37 * hash) + FILTERS_FIELD_NUMBER;
            hash = (53 * hash) + getFiltersList().hashCode();
        }
        if (hasVisualId()) {
            hash = (37 * hash) + VISUAL_ID_FIELD_NUMBER;
            hash = (53 * hash) + getVisualId().hashCode();
        }
        if (hasPaneDescriptorContext()) {
            hash = (37 * hash) + PANE_DESCRIPTOR_CONTEXT_FIELD_NUMBER;
            hash = (53 * hash) + getPaneDescriptorContext().hashCode();
        }
        if (hasSourceTimestampFields()) {
            hash = (37 * hash) + SOURCE_TIMESTAMP_FIELDS_FIELD_NUMBER;
            hash = (53 * hash) + getSourceTimestampFields().hashCode();
        }
        if (hasFiscalYearData()) {
            hash = (37 * hash) + FISCAL_YEAR_DATA_FIELD_NUMBER;
            hash = (53 * hash) + getFiscalYearData().hashCode();
        }
        if (getThresholdsCount() > 0) {
            hash = (37 * hash) + THRESHOLDS_FIELD_NUMBER;
            hash = (53 * hash) + getThresholdsList().hashCode();
        }
        if (getDateWindowCount() > 0) {
            hash = (37 * hash) + DATE_WINDOW_FIELD_NUMBER;
            hash = (53 * hash) + getDateWindowList().hashCode();
        }
        // The oneof contributes only while case 5 is set, keyed by field number 5.
        switch (warehouseCase_) {
            case 5:
                hash = (37 * hash) + WAREHOUSE_LAST_N_FIELD_NUMBER;
                hash = (53 * hash) + getWarehouseLastN().hashCode();
                break;
            case 0:
            default:
        }
        // Unknown fields are mixed last, matching their part in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Parses one whole message from the buffer's remaining bytes; malformed or truncated input
     * raises InvalidProtocolBufferException. The ByteString and byte-array overloads behave the
     * same way.
     */
    public static MetricDefinition parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    /**
     * Registry overloads pass the registry through to the stream constructor, which throws
     * NullPointerException for null.
     */
    public static MetricDefinition parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MetricDefinition parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static MetricDefinition parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MetricDefinition parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static MetricDefinition parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream variants report underlying read failures as plain IOException rather than wrapping
     * them.
     */
    public static MetricDefinition parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static MetricDefinition parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix before the message bytes and reads only that many, so several
     * messages can be read one after another from a single stream.
     */
    public static MetricDefinition parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static MetricDefinition parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from an already positioned coded stream until its end or an end-group tag.
     */
    public static MetricDefinition parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static MetricDefinition parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Returns a fresh builder, the same as the static newBuilder.
     */
    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the default instance, which toBuilder turns into a plain new Builder without
     * merging.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges the prototype into a fresh builder, so later builder changes leave the prototype
     * untouched.
     */
    public static Builder newBuilder(MetricDefinition prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance has nothing to copy, so merging is skipped for it; any other message is
     * merged into an empty builder.
     */
    @java.lang.Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder linked to a parent builder so that edits here notify that parent through
     * onChanged.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code tableau.metrics.models.p4.MetricDefinition}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            MetricDefinitionOrBuilder {
        /**
         * Same descriptor the message class returns.
         */
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return MetricDefinitionOuterClass.internal_static_tableau_metrics_models_p4_MetricDefinition_descriptor;
        }

        /**
         * Binds the reflection table to this Builder's accessors so reflective setField and
         * getField work on it.
         */
        @java.lang.Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MetricDefinitionOuterClass.internal_static_tableau_metrics_models_p4_MetricDefinition_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            MetricDefinition.class, Builder.class);
        }

        // Construct using com.vallalor.metrics.models.p4.MetricDefinition.newBuilder()
        private Builder() {
            // Runs the same optional eager setup as the parent-aware constructor; every field
            // starts empty.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // Passes the parent to the base builder so onChanged can notify it.
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * When the base class flag alwaysUseFieldBuilders is on, creates the three repeated-field
         * builders at once; otherwise each is made on first builder-style access. The singular
         * fields and the oneof member stay lazy in both cases.
         */
        private void maybeForceBuilderInitialization() {
            if (MetricDefinition.alwaysUseFieldBuilders) {
                getFiltersFieldBuilder();
                getThresholdsFieldBuilder();
                getDateWindowFieldBuilder();
            }
        }
        /**
         * Resets every field to absent. Singular fields drop both the plain value and any nested
         * builder; a repeated field goes back to the empty list with its bit cleared or, if it has
         * a list builder, empties that builder in place; the oneof returns to case 0.
         */
        @java.lang.Override
        public Builder clear() {
            super.clear();
            if (measureColumnBuilder_ == null) {
                measureColumn_ = null;
            } else {
                measureColumn_ = null;
                measureColumnBuilder_ = null;
            }
            if (timestampColumnBuilder_ == null) {
                timestampColumn_ = null;
            } else {
                timestampColumn_ = null;
                timestampColumnBuilder_ = null;
            }
            if (tableauSourceBuilder_ == null) {
                tableauSource_ = null;
            } else {
                tableauSource_ = null;
                tableauSourceBuilder_ = null;
            }
            // Clearing the bit makes the next add copy into a new ArrayList instead of writing
            // into the shared empty list.
            if (filtersBuilder_ == null) {
                filters_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                filtersBuilder_.clear();
            }
            if (visualIdBuilder_ == null) {
                visualId_ = null;
            } else {
                visualId_ = null;
                visualIdBuilder_ = null;
            }
            if (paneDescriptorContextBuilder_ == null) {
                paneDescriptorContext_ = null;
            } else {
                paneDescriptorContext_ = null;
                paneDescriptorContextBuilder_ = null;
            }
            if (sourceTimestampFieldsBuilder_ == null) {
                sourceTimestampFields_ = null;
            } else {
                sourceTimestampFields_ = null;
                sourceTimestampFieldsBuilder_ = null;
            }
            if (fiscalYearDataBuilder_ == null) {
                fiscalYearData_ = null;
            } else {
                fiscalYearData_ = null;
                fiscalYearDataBuilder_ = null;
            }
            if (thresholdsBuilder_ == null) {
                thresholds_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
            } else {
                thresholdsBuilder_.clear();
            }
            if (dateWindowBuilder_ == null) {
                dateWindow_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
            } else {
                dateWindowBuilder_.clear();
            }
            // The oneof is reset after the fields so the builder reads as completely empty.
            warehouseCase_ = 0;
            warehouse_ = null;
            return this;
        }

        /**
         * The reflective descriptor for this builder, identical to the message's.
         */
        @java.lang.Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return MetricDefinitionOuterClass.internal_static_tableau_metrics_models_p4_MetricDefinition_descriptor;
        }

        @java.lang.Override
        public MetricDefinition getDefaultInstanceForType() {
            // The message default instance, which reads as empty.
            return MetricDefinition.getDefaultInstance();
        }

        /**
         * Builds and then checks initialization; the message's check returns true, so build and
         * buildPartial give the same result here.
         */
        @java.lang.Override
        public MetricDefinition build() {
            MetricDefinition result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies each field into a new message, from the plain field or, when one exists, from its
         * nested builder's build(). For a plain list this builder was editing, it wraps the list
         * as unmodifiable and clears the bit, so message and builder share one frozen list and the
         * builder's next edit copies it first. onBuilt lets the base class record that a build
         * happened.
         */
        @java.lang.Override
        public MetricDefinition buildPartial() {
            MetricDefinition result = new MetricDefinition(this);
            int from_bitField0_ = bitField0_;
            if (measureColumnBuilder_ == null) {
                result.measureColumn_ = measureColumn_;
            } else {
                result.measureColumn_ = measureColumnBuilder_.build();
            }
            if (timestampColumnBuilder_ == null) {
                result.timestampColumn_ = timestampColumn_;
            } else {
                result.timestampColumn_ = timestampColumnBuilder_.build();
            }
            if (tableauSourceBuilder_ == null) {
                result.tableauSource_ = tableauSource_;
            } else {
                result.tableauSource_ = tableauSourceBuilder_.build();
            }
            if (filtersBuilder_ == null) {
                // Wrapping before handing over keeps the message's list unmodifiable; clearing bit
                // 0x1 forces ensureFiltersIsMutable to copy before any later edit.
                if (((bitField0_ & 0x00000001) != 0)) {
                    filters_ = java.util.Collections.unmodifiableList(filters_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.filters_ = filters_;
            } else {
                result.filters_ = filtersBuilder_.build();
            }
            // The member is copied only for case 5; for case 0 result.warehouse_ stays null, and
            // the case itself is copied at the end.
            if (warehouseCase_ == 5) {
                if (warehouseLastNBuilder_ == null) {
                    result.warehouse_ = warehouse_;
                } else {
                    result.warehouse_ = warehouseLastNBuilder_.build();
                }
            }
            if (visualIdBuilder_ == null) {
                result.visualId_ = visualId_;
            } else {
                result.visualId_ = visualIdBuilder_.build();
            }
            if (paneDescriptorContextBuilder_ == null) {
                result.paneDescriptorContext_ = paneDescriptorContext_;
            } else {
                result.paneDescriptorContext_ = paneDescriptorContextBuilder_.build();
            }
            if (sourceTimestampFieldsBuilder_ == null) {
                result.sourceTimestampFields_ = sourceTimestampFields_;
            } else {
                result.sourceTimestampFields_ = sourceTimestampFieldsBuilder_.build();
            }
            if (fiscalYearDataBuilder_ == null) {
                result.fiscalYearData_ = fiscalYearData_;
            } else {
                result.fiscalYearData_ = fiscalYearDataBuilder_.build();
            }
            // Same hand-over as field 4, using bit 0x2.
            if (thresholdsBuilder_ == null) {
                if (((bitField0_ & 0x00000002) != 0)) {
                    thresholds_ = java.util.Collections.unmodifiableList(thresholds_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.thresholds_ = thresholds_;
            } else {
                result.thresholds_ = thresholdsBuilder_.build();
            }
            // Same hand-over as field 4, using bit 0x4.
            if (dateWindowBuilder_ == null) {
                if (((bitField0_ & 0x00000004) != 0)) {
                    dateWindow_ = java.util.Collections.unmodifiableList(dateWindow_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.dateWindow_ = dateWindow_;
            } else {
                result.dateWindow_ = dateWindowBuilder_.build();
            }
            // Copying the case last keeps it in step with the member stored above.
            result.warehouseCase_ = warehouseCase_;
            onBuilt();
            return result;
        }

        /**
         * This override and the five after it call the base implementation unchanged and only
         * narrow the return type to Builder, so chained calls keep the concrete type.
         */
        @java.lang.Override
        public Builder clone() {
            return super.clone();
        }
        @java.lang.Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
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
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @java.lang.Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        /**
         * Takes the typed path for this same type; any other message goes through the base class's
         * descriptor-driven merge.
         */
        @java.lang.Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof MetricDefinition) {
                return mergeFrom((MetricDefinition)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merges the other message in: present singular fields merge recursively, lists append the
         * other's elements after existing ones, a set oneof member merges in, and unknown fields
         * are combined. Fields absent in other leave this builder's values as they are.
         */
        public Builder mergeFrom(MetricDefinition other) {
            // The default instance carries nothing, so it is skipped by identity; a separate empty
            // message still walks every step without changing a field.
            if (other == MetricDefinition.getDefaultInstance())
                return this;
            if (other.hasMeasureColumn()) {
                mergeMeasureColumn(other.getMeasureColumn());
            }
            if (other.hasTimestampColumn()) {
                mergeTimestampColumn(other.getTimestampColumn());
            }
            if (other.hasTableauSource()) {
                mergeTableauSource(other.getTableauSource());
            }
            if (filtersBuilder_ == null) {
                if (!other.filters_.isEmpty()) {
                    // With nothing of its own, this builder adopts the other message's list by
                    // reference and clears the bit, so a later edit copies it instead of changing
                    // the other message.
                    if (filters_.isEmpty()) {
                        filters_ = other.filters_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        // Otherwise a private copy is ensured before appending: two local filters
                        // plus three from other give five, in that order.
                        ensureFiltersIsMutable();
                        filters_.addAll(other.filters_);
                    }
                    onChanged();
                }
            } else {
                if (!other.filters_.isEmpty()) {
                    // An empty list builder is discarded in favour of sharing the other list
                    // directly; it is recreated at once only when alwaysUseFieldBuilders is on.
                    if (filtersBuilder_.isEmpty()) {
                        filtersBuilder_.dispose();
                        filtersBuilder_ = null;
                        filters_ = other.filters_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        filtersBuilder_ =
                                MetricDefinition.alwaysUseFieldBuilders
                                        ? getFiltersFieldBuilder() : null;
                    } else {
                        // A non-empty list builder takes the other elements at its end.
                        filtersBuilder_.addAllMessages(other.filters_);
                    }
                }
            }
            if (other.hasVisualId()) {
                mergeVisualId(other.getVisualId());
            }
            if (other.hasPaneDescriptorContext()) {
                mergePaneDescriptorContext(other.getPaneDescriptorContext());
            }
            if (other.hasSourceTimestampFields()) {
                mergeSourceTimestampFields(other.getSourceTimestampFields());
            }
            if (other.hasFiscalYearData()) {
                mergeFiscalYearData(other.getFiscalYearData());
            }
            if (thresholdsBuilder_ == null) {
                if (!other.thresholds_.isEmpty()) {
                    // Field 10 follows field 4's sharing rule, with bit 0x2.
                    if (thresholds_.isEmpty()) {
                        thresholds_ = other.thresholds_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureThresholdsIsMutable();
                        thresholds_.addAll(other.thresholds_);
                    }
                    onChanged();
                }
            } else {
                if (!other.thresholds_.isEmpty()) {
                    if (thresholdsBuilder_.isEmpty()) {
                        thresholdsBuilder_.dispose();
                        thresholdsBuilder_ = null;
                        thresholds_ = other.thresholds_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                        thresholdsBuilder_ =
                                MetricDefinition.alwaysUseFieldBuilders
                                        ? getThresholdsFieldBuilder() : null;
                    } else {
                        thresholdsBuilder_.addAllMessages(other.thresholds_);
                    }
                }
            }
            if (dateWindowBuilder_ == null) {
                if (!other.dateWindow_.isEmpty()) {
                    // Field 11 follows field 4's sharing rule, with bit 0x4.
                    if (dateWindow_.isEmpty()) {
                        dateWindow_ = other.dateWindow_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureDateWindowIsMutable();
                        dateWindow_.addAll(other.dateWindow_);
                    }
                    onChanged();
                }
            } else {
                if (!other.dateWindow_.isEmpty()) {
                    if (dateWindowBuilder_.isEmpty()) {
                        dateWindowBuilder_.dispose();
                        dateWindowBuilder_ = null;
                        dateWindow_ = other.dateWindow_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                        dateWindowBuilder_ =
                                MetricDefinition.alwaysUseFieldBuilders
                                        ? getDateWindowFieldBuilder() : null;
                    } else {
                        dateWindowBuilder_.addAllMessages(other.dateWindow_);
                    }
                }
            }
            // Only a set oneof in other changes this builder; WAREHOUSE_NOT_SET leaves the current
            // member in place, even if one is set here.
            switch (other.getWarehouseCase()) {
                case WAREHOUSE_LAST_N: {
                    mergeWarehouseLastN(other.getWarehouseLastN());
                    break;
                }
                case WAREHOUSE_NOT_SET: {
                    break;
                }
            }
            // Unknown entries from other are combined with this builder's own.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * No field has anything to check, so the builder reports initialized.
         */
        @java.lang.Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a complete message from the stream and merges it in. If parsing fails, the partly
         * read message is taken from the exception and merged in the finally block before the
         * exception is rethrown, so the builder keeps the fields read before the error.
         */
        @java.lang.Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            MetricDefinition parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                parsedMessage = (MetricDefinition) e.getUnfinishedMessage();
                // unwrapIOException rethrows the original I/O exception when one caused the
                // failure, otherwise the protobuf exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Builder copy of the oneof state. With case 5 and no warehouseLastNBuilder_, warehouse_
         * holds the member; once that nested builder exists, warehouse_ is null and the nested
         * builder holds the value.
         */
        private int warehouseCase_ = 0;
        private java.lang.Object warehouse_;
        public WarehouseCase
        getWarehouseCase() {
            return WarehouseCase.forNumber(
                    warehouseCase_);
        }

        /**
         * Resets the oneof to unset, drops the plain member and notifies any parent.
         */
        public Builder clearWarehouse() {
            warehouseCase_ = 0;
            warehouse_ = null;
            onChanged();
            return this;
        }

        /**
         * Bits 0x1, 0x2 and 0x4 are set while filters_, thresholds_ or dateWindow_ in turn is a
         * private ArrayList this builder may change in place, and clear while that list is the
         * empty list or is shared with a built or merged message.
         */
        private int bitField0_;

        /**
         * Field 1 lives in one of two places: this reference while measureColumnBuilder_ is null,
         * or the nested builder once it exists, at which point this reference is set to null.
         */
        private DisplayColumn measureColumn_;
        private com.google.protobuf.SingleFieldBuilderV3<
                DisplayColumn, DisplayColumn.Builder, DisplayColumnOrBuilder> measureColumnBuilder_;
        /**
         * Once the nested builder exists this reports true even if nothing was set in it, because
         * asking for the field builder counts as setting the field.
         */
        public boolean hasMeasureColumn() {
            return measureColumnBuilder_ != null || measureColumn_ != null;
        }
        /**
         * Reads from whichever of the two places is active; absent reads as the default instance.
         */
        public DisplayColumn getMeasureColumn() {
            if (measureColumnBuilder_ == null) {
                return measureColumn_ == null ? DisplayColumn.getDefaultInstance() : measureColumn_;
            } else {
                return measureColumnBuilder_.getMessage();
            }
        }
        /**
         * Replaces the value outright; on the plain path a null argument throws
         * NullPointerException.
         */
        public Builder setMeasureColumn(DisplayColumn value) {
            if (measureColumnBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                measureColumn_ = value;
                onChanged();
            } else {
                measureColumnBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * Builds the given builder now, so later changes to that builder do not reach this field.
         */
        public Builder setMeasureColumn(
                DisplayColumn.Builder builderForValue) {
            if (measureColumnBuilder_ == null) {
                measureColumn_ = builderForValue.build();
                onChanged();
            } else {
                measureColumnBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * With a current value, copies it into a temporary DisplayColumn builder, merges value
         * over it and stores the partial build; with none, value is stored as is. Entries set in
         * value win, and entries value leaves unset keep the current contents.
         */
        public Builder mergeMeasureColumn(DisplayColumn value) {
            if (measureColumnBuilder_ == null) {
                if (measureColumn_ != null) {
                    measureColumn_ =
                            DisplayColumn.newBuilder(measureColumn_).mergeFrom(value).buildPartial();
                } else {
                    measureColumn_ = value;
                }
                onChanged();
            } else {
                measureColumnBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * Drops both the plain value and the nested builder, so hasMeasureColumn turns false and a
         * builder handed out earlier no longer affects this message.
         */
        public Builder clearMeasureColumn() {
            if (measureColumnBuilder_ == null) {
                measureColumn_ = null;
                onChanged();
            } else {
                measureColumn_ = null;
                measureColumnBuilder_ = null;
            }

            return this;
        }
        /**
         * Notifies the parent, creates the nested builder if needed and returns its editable
         * builder; from then on the field reads as present.
         */
        public DisplayColumn.Builder getMeasureColumnBuilder() {

            onChanged();
            return getMeasureColumnFieldBuilder().getBuilder();
        }
        /**
         * While the nested builder exists the result may be a live builder view that reflects
         * later edits; otherwise it is the stored value or the default instance.
         */
        public DisplayColumnOrBuilder getMeasureColumnOrBuilder() {
            if (measureColumnBuilder_ != null) {
                return measureColumnBuilder_.getMessageOrBuilder();
            } else {
                return measureColumn_ == null ?
                        DisplayColumn.getDefaultInstance() : measureColumn_;
            }
        }
        /**
         * Lazily moves the current value, or the default instance when absent, into a
         * SingleFieldBuilderV3 linked to this builder as parent, then nulls the plain reference so
         * the value is held in one place.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                DisplayColumn, DisplayColumn.Builder, DisplayColumnOrBuilder>
        getMeasureColumnFieldBuilder() {
            if (measureColumnBuilder_ == null) {
                measureColumnBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        DisplayColumn, DisplayColumn.Builder, DisplayColumnOrBuilder>(
                        getMeasureColumn(),
                        getParentForChildren(),
                        isClean());
                measureColumn_ = null;
            }
            return measureColumnBuilder_;
        }

        /**
         * Field 2 uses the same two-place storage as field 1: timestampColumn_ or
         * timestampColumnBuilder_, not both.
         */
        private DisplayColumn timestampColumn_;
        private com.google.protobuf.SingleFieldBuilderV3<
                DisplayColumn, DisplayColumn.Builder, DisplayColumnOrBuilder> timestampColumnBuilder_;
        /**
         * True once a value is set or the nested builder has been requested.
         */
        public boolean hasTimestampColumn() {
            return timestampColumnBuilder_ != null || timestampColumn_ != null;
        }
        /**
         * The default instance stands in for an absent field 2.
         */
        public DisplayColumn getTimestampColumn() {
            if (timestampColumnBuilder_ == null) {
                return timestampColumn_ == null ? DisplayColumn.getDefaultInstance() : timestampColumn_;
            } else {
                return timestampColumnBuilder_.getMessage();
            }
        }
        /**
         * Replaces field 2; a null argument throws on the plain path.
         */
        public Builder setTimestampColumn(DisplayColumn value) {
            if (timestampColumnBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                timestampColumn_ = value;
                onChanged();
            } else {
                timestampColumnBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * Snapshots the argument builder with build(), so its later edits are not seen here.
         */
        public Builder setTimestampColumn(
                DisplayColumn.Builder builderForValue) {
            if (timestampColumnBuilder_ == null) {
                timestampColumn_ = builderForValue.build();
                onChanged();
            } else {
                timestampColumnBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * Merging into a field that already holds a value keeps the entries the argument leaves
         * unset; into an absent field it simply stores the argument.
         */
        public Builder mergeTimestampColumn(DisplayColumn value) {
            if (timestampColumnBuilder_ == null) {
                if (timestampColumn_ != null) {
                    timestampColumn_ =
                            DisplayColumn.newBuilder(timestampColumn_).mergeFrom(value).buildPartial();
                } else {
                    timestampColumn_ = value;
                }
                onChanged();
            } else {
                timestampColumnBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * Removing the nested builder as well makes hasTimestampColumn false again.
         */
        public Builder clearTimestampColumn() {
            if (timestampColumnBuilder_ == null) {
                timestampColumn_ = null;
                onChanged();
            } else {
                timestampColumn_ = null;
                timestampColumnBuilder_ = null;
            }

            return this;
        }
        /**
         * Calls onChanged before handing out the nested builder, so the parent learns of the
         * change even if the caller edits nothing.
         */
        public DisplayColumn.Builder getTimestampColumnBuilder() {

            onChanged();
            return getTimestampColumnFieldBuilder().getBuilder();
        }
        /**
         * Live view while the nested builder exists, stored value or default otherwise.
         */
        public DisplayColumnOrBuilder getTimestampColumnOrBuilder() {
            if (timestampColumnBuilder_ != null) {
                return timestampColumnBuilder_.getMessageOrBuilder();
            } else {
                return timestampColumn_ == null ?
                        DisplayColumn.getDefaultInstance() : timestampColumn_;
            }
        }
        /**
         * Seeds the nested builder with the current value, or the default instance if absent, then
         * nulls the plain field.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                DisplayColumn, DisplayColumn.Builder, DisplayColumnOrBuilder>
        getTimestampColumnFieldBuilder() {
            if (timestampColumnBuilder_ == null) {
                timestampColumnBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        DisplayColumn, DisplayColumn.Builder, DisplayColumnOrBuilder>(
                        getTimestampColumn(),
                        getParentForChildren(),
                        isClean());
                timestampColumn_ = null;
            }
            return timestampColumnBuilder_;
        }

        private TableauSource tableauSource_;
        private com.google.protobuf.SingleFieldBuilderV3<
                TableauSource, TableauSource.Builder, TableauSourceOrBuilder> tableauSourceBuilder_;
        /**
         * Present once a value is stored or the nested builder was requested.
         */
        @java.lang.Deprecated public boolean hasTableauSource() {
            return tableauSourceBuilder_ != null || tableauSource_ != null;
        }
        @java.lang.Deprecated public TableauSource getTableauSource() {
            if (tableauSourceBuilder_ == null) {
                return tableauSource_ == null ? TableauSource.getDefaultInstance() : tableauSource_;
            } else {
                return tableauSourceBuilder_.getMessage();
            }
        }
        /**
         * Replaces field 3; null throws on the plain path.
         */
        @java.lang.Deprecated public Builder setTableauSource(TableauSource value) {
            if (tableauSourceBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                tableauSource_ = value;
                onChanged();
            } else {
                tableauSourceBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * Stores a built snapshot of the argument builder.
         */
        @java.lang.Deprecated public Builder setTableauSource(
                TableauSource.Builder builderForValue) {
            if (tableauSourceBuilder_ == null) {
                tableauSource_ = builderForValue.build();
                onChanged();
            } else {
                tableauSourceBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * Merges into an existing value entry by entry, or stores the argument when the field is
         * absent.
         */
        @java.lang.Deprecated public Builder mergeTableauSource(TableauSource value) {
            if (tableauSourceBuilder_ == null) {
                if (tableauSource_ != null) {
                    tableauSource_ =
                            TableauSource.newBuilder(tableauSource_).mergeFrom(value).buildPartial();
                } else {
                    tableauSource_ = value;
                }
                onChanged();
            } else {
                tableauSourceBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * Resets field 3 to absent in both storage places.
         */
        @java.lang.Deprecated public Builder clearTableauSource() {
            if (tableauSourceBuilder_ == null) {
                tableauSource_ = null;
                onChanged();
            } else {
                tableauSource_ = null;
                tableauSourceBuilder_ = null;
            }

            return this;
        }
        /**
         * Requesting the builder marks field 3 present and notifies the parent.
         */
        @java.lang.Deprecated public TableauSource.Builder getTableauSourceBuilder() {

            onChanged();
            return getTableauSourceFieldBuilder().getBuilder();
        }
        @java.lang.Deprecated public TableauSourceOrBuilder getTableauSourceOrBuilder() {
            if (tableauSourceBuilder_ != null) {
                return tableauSourceBuilder_.getMessageOrBuilder();
            } else {
                return tableauSource_ == null ?
                        TableauSource.getDefaultInstance() : tableauSource_;
            }
        }
        /**
         * Moves the current value or the default instance into a nested builder and nulls the
         * plain reference.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                TableauSource, TableauSource.Builder, TableauSourceOrBuilder>
        getTableauSourceFieldBuilder() {
            if (tableauSourceBuilder_ == null) {
                tableauSourceBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        TableauSource, TableauSource.Builder, TableauSourceOrBuilder>(
                        getTableauSource(),
                        getParentForChildren(),
                        isClean());
                tableauSource_ = null;
            }
            return tableauSourceBuilder_;
        }

        /**
         * Starts as the empty list; ensureFiltersIsMutable swaps in a private ArrayList before any
         * in-place edit, and the reference becomes null once filtersBuilder_ takes over.
         */
        private java.util.List<Filter> filters_ = java.util.Collections.emptyList();
        /**
         * Copies the contents into a new ArrayList and sets bit 0x1 only while the bit is clear,
         * so a list shared with a built or merged message is not modified.
         */
        private void ensureFiltersIsMutable() {
            if (!((bitField0_ & 0x00000001) != 0)) {
                filters_ = new java.util.ArrayList<Filter>(filters_);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * Once created, holds the list and any per-element builders, and every filter accessor
         * routes through it.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
                Filter, Filter.Builder, FilterOrBuilder> filtersBuilder_;

        /**
         * Returns a read-only view rather than a copy, so callers cannot edit the list through it.
         */
        public java.util.List<Filter> getFiltersList() {
            if (filtersBuilder_ == null) {
                return java.util.Collections.unmodifiableList(filters_);
            } else {
                return filtersBuilder_.getMessageList();
            }
        }
        /**
         * Count comes from whichever storage is active.
         */
        public int getFiltersCount() {
            if (filtersBuilder_ == null) {
                return filters_.size();
            } else {
                return filtersBuilder_.getCount();
            }
        }
        /**
         * Index must lie in 0 to count minus one in either storage.
         */
        public Filter getFilters(int index) {
            if (filtersBuilder_ == null) {
                return filters_.get(index);
            } else {
                return filtersBuilder_.getMessage(index);
            }
        }
        /**
         * Replaces the element at index after making the list private; an index outside the list
         * throws, and a null value throws NullPointerException on the plain path.
         */
        public Builder setFilters(
                int index, Filter value) {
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
         * Builds the argument first, so the stored element is a snapshot.
         */
        public Builder setFilters(
                int index, Filter.Builder builderForValue) {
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
         * Appends to the end after ensuring a private list.
         */
        public Builder addFilters(Filter value) {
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
         * Inserts at index, which may equal the count to append: inserting at 0 into [a, b] gives
         * [value, a, b].
         */
        public Builder addFilters(
                int index, Filter value) {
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
         * Appends a built snapshot of the argument builder.
         */
        public Builder addFilters(
                Filter.Builder builderForValue) {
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
         * Inserts a built snapshot at index, shifting later elements right.
         */
        public Builder addFilters(
                int index, Filter.Builder builderForValue) {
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
         * Appends every element of values in iteration order; a null element raises
         * NullPointerException.
         */
        public Builder addAllFilters(
                Iterable<? extends Filter> values) {
            if (filtersBuilder_ == null) {
                ensureFiltersIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, filters_);
                onChanged();
            } else {
                filtersBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * With no list builder, returns to the empty list and clears bit 0x1; with one, empties it
         * in place and keeps it.
         */
        public Builder clearFilters() {
            if (filtersBuilder_ == null) {
                filters_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                filtersBuilder_.clear();
            }
            return this;
        }
        /**
         * Removes at index and shifts later elements left; an out-of-range index throws.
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
         * Creates the list builder if needed and returns an editable builder for the element at
         * index; its edits appear at the next build.
         */
        public Filter.Builder getFiltersBuilder(
                int index) {
            return getFiltersFieldBuilder().getBuilder(index);
        }
        /**
         * Reads from whichever storage is active without creating a list builder.
         */
        public FilterOrBuilder getFiltersOrBuilder(
                int index) {
            if (filtersBuilder_ == null) {
                return filters_.get(index);
            } else {
                return filtersBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * Live builder-aware list once the list builder exists, a read-only view of filters_
         * otherwise.
         */
        public java.util.List<? extends FilterOrBuilder>
        getFiltersOrBuilderList() {
            if (filtersBuilder_ != null) {
                return filtersBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(filters_);
            }
        }
        /**
         * Appends a new element that starts as the default instance and returns its builder, so
         * the count grows by one at once.
         */
        public Filter.Builder addFiltersBuilder() {
            return getFiltersFieldBuilder().addBuilder(
                    Filter.getDefaultInstance());
        }
        /**
         * Inserts a default element at index and returns its builder.
         */
        public Filter.Builder addFiltersBuilder(
                int index) {
            return getFiltersFieldBuilder().addBuilder(
                    index, Filter.getDefaultInstance());
        }
        /**
         * Forces the list builder into existence and returns builders for all elements.
         */
        public java.util.List<Filter.Builder>
        getFiltersBuilderList() {
            return getFiltersFieldBuilder().getBuilderList();
        }
        /**
         * Hands the current list to a RepeatedFieldBuilderV3, passing via bit 0x1 whether that
         * list is already a private copy it may change, then nulls filters_ so the list lives in
         * one place.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
                Filter, Filter.Builder, FilterOrBuilder>
        getFiltersFieldBuilder() {
            if (filtersBuilder_ == null) {
                filtersBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                        Filter, Filter.Builder, FilterOrBuilder>(
                        filters_,
                        ((bitField0_ & 0x00000001) != 0),
                        getParentForChildren(),
                        isClean());
                filters_ = null;
            }
            return filtersBuilder_;
        }

        /**
         * Nested builder for the oneof member; when present it holds the value instead of
         * warehouse_, but its contents count only while warehouseCase_ is 5.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                WarehouseLastN, WarehouseLastN.Builder, WarehouseLastNOrBuilder> warehouseLastNBuilder_;
        @java.lang.Override
        public boolean hasWarehouseLastN() {
            // Presence is the case number alone, as on the message.
            return warehouseCase_ == 5;
        }
        /**
         * Any case other than 5 reads as the default instance, whichever of warehouse_ or the
         * nested builder is active.
         */
        @java.lang.Override
        public WarehouseLastN getWarehouseLastN() {
            if (warehouseLastNBuilder_ == null) {
                if (warehouseCase_ == 5) {
                    return (WarehouseLastN) warehouse_;
                }
                return WarehouseLastN.getDefaultInstance();
            } else {
                if (warehouseCase_ == 5) {
                    return warehouseLastNBuilder_.getMessage();
                }
                return WarehouseLastN.getDefaultInstance();
            }
        }
        /**
         * Stores the member and switches the oneof to case 5, replacing whatever was set before;
         * null throws on the plain path.
         */
        public Builder setWarehouseLastN(WarehouseLastN value) {
            if (warehouseLastNBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                warehouse_ = value;
                onChanged();
            } else {
                warehouseLastNBuilder_.setMessage(value);
            }
            warehouseCase_ = 5;
            return this;
        }
        /**
         * Stores a built snapshot and sets case 5.
         */
        public Builder setWarehouseLastN(
                WarehouseLastN.Builder builderForValue) {
            if (warehouseLastNBuilder_ == null) {
                warehouse_ = builderForValue.build();
                onChanged();
            } else {
                warehouseLastNBuilder_.setMessage(builderForValue.build());
            }
            warehouseCase_ = 5;
            return this;
        }
        /**
         * On the plain path, merging happens only when the case is already 5 and the stored value
         * is not the shared default instance; otherwise value is stored as is. Either way the
         * oneof ends at case 5.
         */
        public Builder mergeWarehouseLastN(WarehouseLastN value) {
            if (warehouseLastNBuilder_ == null) {
                if (warehouseCase_ == 5 &&
                        warehouse_ != WarehouseLastN.getDefaultInstance()) {
                    warehouse_ = WarehouseLastN.newBuilder((WarehouseLastN) warehouse_)
                            .mergeFrom(value).buildPartial();
                } else {
                    warehouse_ = value;
                }
                onChanged();
            } else {
                // Merge into the current value when this oneof case is already set; otherwise replace it.
                if (warehouseCase_ == 5) {
                    warehouseLastNBuilder_.mergeFrom(value);
                } else {
                    warehouseLastNBuilder_.setMessage(value);
                }
            }
            warehouseCase_ = 5;
            return this;
        }
        /**
         * Changes the oneof only while it holds this member; with case 0 the plain path does
         * nothing. When the nested builder exists it is also cleared.
         */
        public Builder clearWarehouseLastN() {
            if (warehouseLastNBuilder_ == null) {
                if (warehouseCase_ == 5) {
                    warehouseCase_ = 0;
                    warehouse_ = null;
                    onChanged();
                }
            } else {
                if (warehouseCase_ == 5) {
                    warehouseCase_ = 0;
                    warehouse_ = null;
                }
                warehouseLastNBuilder_.clear();
            }
            return this;
        }
        /**
         * Requesting the nested builder sets the oneof to this member, so calling it on an unset
         * oneof makes it report set with default contents.
         */
        public WarehouseLastN.Builder getWarehouseLastNBuilder() {
            return getWarehouseLastNFieldBuilder().getBuilder();
        }
        /**
         * Uses the nested builder only when both it exists and case 5 is set; otherwise reads
         * warehouse_ or the default.
         */
        @java.lang.Override
        public WarehouseLastNOrBuilder getWarehouseLastNOrBuilder() {
            if ((warehouseCase_ == 5) && (warehouseLastNBuilder_ != null)) {
                return warehouseLastNBuilder_.getMessageOrBuilder();
            } else {
                if (warehouseCase_ == 5) {
                    return (WarehouseLastN) warehouse_;
                }
                return WarehouseLastN.getDefaultInstance();
            }
        }
        /**
         * On first use, seeds the nested builder with the current member or, if the oneof was
         * unset, the default instance, then moves ownership into it by nulling warehouse_. Sets
         * case 5 and calls onChanged on every call.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                WarehouseLastN, WarehouseLastN.Builder, WarehouseLastNOrBuilder>
        getWarehouseLastNFieldBuilder() {
            if (warehouseLastNBuilder_ == null) {
                if (!(warehouseCase_ == 5)) {
                    warehouse_ = WarehouseLastN.getDefaultInstance();
                }
                warehouseLastNBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        WarehouseLastN, WarehouseLastN.Builder, WarehouseLastNOrBuilder>(
                        (WarehouseLastN) warehouse_,
                        getParentForChildren(),
                        isClean());
                warehouse_ = null;
            }
            warehouseCase_ = 5;
            onChanged();
            return warehouseLastNBuilder_;
        }

        /**
         * Field 6 uses the two-place storage: visualId_ or visualIdBuilder_.
         */
        private VisualID visualId_;
        private com.google.protobuf.SingleFieldBuilderV3<
                VisualID, VisualID.Builder, VisualIDOrBuilder> visualIdBuilder_;
        /**
         * True once a value is stored or the nested builder was requested.
         */
        public boolean hasVisualId() {
            return visualIdBuilder_ != null || visualId_ != null;
        }
        /**
         * Default instance when field 6 is absent.
         */
        public VisualID getVisualId() {
            if (visualIdBuilder_ == null) {
                return visualId_ == null ? VisualID.getDefaultInstance() : visualId_;
            } else {
                return visualIdBuilder_.getMessage();
            }
        }
        /**
         * Replaces field 6; null throws on the plain path.
         */
        public Builder setVisualId(VisualID value) {
            if (visualIdBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                visualId_ = value;
                onChanged();
            } else {
                visualIdBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * Stores a built snapshot of the argument builder.
         */
        public Builder setVisualId(
                VisualID.Builder builderForValue) {
            if (visualIdBuilder_ == null) {
                visualId_ = builderForValue.build();
                onChanged();
            } else {
                visualIdBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * An absent field 6 takes the argument as is; a present one gets the argument's set
         * entries merged over it.
         */
        public Builder mergeVisualId(VisualID value) {
            if (visualIdBuilder_ == null) {
                if (visualId_ != null) {
                    visualId_ =
                            VisualID.newBuilder(visualId_).mergeFrom(value).buildPartial();
                } else {
                    visualId_ = value;
                }
                onChanged();
            } else {
                visualIdBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * Returns field 6 to absent in both places.
         */
        public Builder clearVisualId() {
            if (visualIdBuilder_ == null) {
                visualId_ = null;
                onChanged();
            } else {
                visualId_ = null;
                visualIdBuilder_ = null;
            }

            return this;
        }
        /**
         * Marks field 6 present and notifies the parent before returning the editable builder.
         */
        public VisualID.Builder getVisualIdBuilder() {

            onChanged();
            return getVisualIdFieldBuilder().getBuilder();
        }
        /**
         * Live view with a nested builder, stored value or default otherwise.
         */
        public VisualIDOrBuilder getVisualIdOrBuilder() {
            if (visualIdBuilder_ != null) {
                return visualIdBuilder_.getMessageOrBuilder();
            } else {
                return visualId_ == null ?
                        VisualID.getDefaultInstance() : visualId_;
            }
        }
        /**
         * Moves the current value or default into the nested builder and nulls visualId_.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                VisualID, VisualID.Builder, VisualIDOrBuilder>
        getVisualIdFieldBuilder() {
            if (visualIdBuilder_ == null) {
                visualIdBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        VisualID, VisualID.Builder, VisualIDOrBuilder>(
                        getVisualId(),
                        getParentForChildren(),
                        isClean());
                visualId_ = null;
            }
            return visualIdBuilder_;
        }

        /**
         * Field 7 storage, same two-place scheme.
         */
        private PaneDescriptorContext paneDescriptorContext_;
        private com.google.protobuf.SingleFieldBuilderV3<
                PaneDescriptorContext, PaneDescriptorContext.Builder, PaneDescriptorContextOrBuilder> paneDescriptorContextBuilder_;
        /**
         * Present once set or once the nested builder was requested.
         */
        public boolean hasPaneDescriptorContext() {
            return paneDescriptorContextBuilder_ != null || paneDescriptorContext_ != null;
        }
        /**
         * Default instance stands in for an absent field 7.
         */
        public PaneDescriptorContext getPaneDescriptorContext() {
            if (paneDescriptorContextBuilder_ == null) {
                return paneDescriptorContext_ == null ? PaneDescriptorContext.getDefaultInstance() : paneDescriptorContext_;
            } else {
                return paneDescriptorContextBuilder_.getMessage();
            }
        }
        /**
         * Replaces field 7; null throws on the plain path.
         */
        public Builder setPaneDescriptorContext(PaneDescriptorContext value) {
            if (paneDescriptorContextBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                paneDescriptorContext_ = value;
                onChanged();
            } else {
                paneDescriptorContextBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * Stores a built snapshot of the argument builder.
         */
        public Builder setPaneDescriptorContext(
                PaneDescriptorContext.Builder builderForValue) {
            if (paneDescriptorContextBuilder_ == null) {
                paneDescriptorContext_ = builderForValue.build();
                onChanged();
            } else {
                paneDescriptorContextBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * Merges over an existing field 7, or stores the argument when absent.
         */
        public Builder mergePaneDescriptorContext(PaneDescriptorContext value) {
            if (paneDescriptorContextBuilder_ == null) {
                if (paneDescriptorContext_ != null) {
                    paneDescriptorContext_ =
                            PaneDescriptorContext.newBuilder(paneDescriptorContext_).mergeFrom(value).buildPartial();
                } else {
                    paneDescriptorContext_ = value;
                }
                onChanged();
            } else {
                paneDescriptorContextBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * Returns field 7 to absent in both places.
         */
        public Builder clearPaneDescriptorContext() {
            if (paneDescriptorContextBuilder_ == null) {
                paneDescriptorContext_ = null;
                onChanged();
            } else {
                paneDescriptorContext_ = null;
                paneDescriptorContextBuilder_ = null;
            }

            return this;
        }
        /**
         * Marks field 7 present and notifies the parent.
         */
        public PaneDescriptorContext.Builder getPaneDescriptorContextBuilder() {

            onChanged();
            return getPaneDescriptorContextFieldBuilder().getBuilder();
        }
        public PaneDescriptorContextOrBuilder getPaneDescriptorContextOrBuilder() {
            if (paneDescriptorContextBuilder_ != null) {
                return paneDescriptorContextBuilder_.getMessageOrBuilder();
            } else {
                return paneDescriptorContext_ == null ?
                        PaneDescriptorContext.getDefaultInstance() : paneDescriptorContext_;
            }
        }
        /**
         * Seeds the nested builder with the current value or default, then nulls the plain
         * reference.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                PaneDescriptorContext, PaneDescriptorContext.Builder, PaneDescriptorContextOrBuilder>
        getPaneDescriptorContextFieldBuilder() {
            if (paneDescriptorContextBuilder_ == null) {
                paneDescriptorContextBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        PaneDescriptorContext, PaneDescriptorContext.Builder, PaneDescriptorContextOrBuilder>(
                        getPaneDescriptorContext(),
                        getParentForChildren(),
                        isClean());
                paneDescriptorContext_ = null;
            }
            return paneDescriptorContextBuilder_;
        }

        /**
         * Field 8 storage, same two-place scheme.
         */
        private SourceFields sourceTimestampFields_;
        private com.google.protobuf.SingleFieldBuilderV3<
                SourceFields, SourceFields.Builder, SourceFieldsOrBuilder> sourceTimestampFieldsBuilder_;
        /**
         * Present once set or once the nested builder was requested.
         */
        public boolean hasSourceTimestampFields() {
            return sourceTimestampFieldsBuilder_ != null || sourceTimestampFields_ != null;
        }
        public SourceFields getSourceTimestampFields() {
            if (sourceTimestampFieldsBuilder_ == null) {
                return sourceTimestampFields_ == null ? SourceFields.getDefaultInstance() : sourceTimestampFields_;
            } else {
                return sourceTimestampFieldsBuilder_.getMessage();
            }
        }
        /**
         * Replaces field 8; null throws on the plain path.
         */
        public Builder setSourceTimestampFields(SourceFields value) {
            if (sourceTimestampFieldsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                sourceTimestampFields_ = value;
                onChanged();
            } else {
                sourceTimestampFieldsBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * Stores a built snapshot of the argument builder.
         */
        public Builder setSourceTimestampFields(
                SourceFields.Builder builderForValue) {
            if (sourceTimestampFieldsBuilder_ == null) {
                sourceTimestampFields_ = builderForValue.build();
                onChanged();
            } else {
                sourceTimestampFieldsBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * Merges over an existing field 8, or stores the argument when absent.
         */
        public Builder mergeSourceTimestampFields(SourceFields value) {
            if (sourceTimestampFieldsBuilder_ == null) {
                if (sourceTimestampFields_ != null) {
                    sourceTimestampFields_ =
                            SourceFields.newBuilder(sourceTimestampFields_).mergeFrom(value).buildPartial();
                } else {
                    sourceTimestampFields_ = value;
                }
                onChanged();
            } else {
                sourceTimestampFieldsBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * Returns field 8 to absent in both places.
         */
        public Builder clearSourceTimestampFields() {
            if (sourceTimestampFieldsBuilder_ == null) {
                sourceTimestampFields_ = null;
                onChanged();
            } else {
                sourceTimestampFields_ = null;
                sourceTimestampFieldsBuilder_ = null;
            }

            return this;
        }
        /**
         * Marks field 8 present and notifies the parent.
         */
        public SourceFields.Builder getSourceTimestampFieldsBuilder() {

            onChanged();
            return getSourceTimestampFieldsFieldBuilder().getBuilder();
        }
        public SourceFieldsOrBuilder getSourceTimestampFieldsOrBuilder() {
            if (sourceTimestampFieldsBuilder_ != null) {
                return sourceTimestampFieldsBuilder_.getMessageOrBuilder();
            } else {
                return sourceTimestampFields_ == null ?
                        SourceFields.getDefaultInstance() : sourceTimestampFields_;
            }
        }
        /**
         * Seeds the nested builder with the current value or default, then nulls the plain
         * reference.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                SourceFields, SourceFields.Builder, SourceFieldsOrBuilder>
        getSourceTimestampFieldsFieldBuilder() {
            if (sourceTimestampFieldsBuilder_ == null) {
                sourceTimestampFieldsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        SourceFields, SourceFields.Builder, SourceFieldsOrBuilder>(
                        getSourceTimestampFields(),
                        getParentForChildren(),
                        isClean());
                sourceTimestampFields_ = null;
            }
            return sourceTimestampFieldsBuilder_;
        }

        /**
         * Field 9 storage, same two-place scheme.
         */
        private FiscalYearInfo fiscalYearData_;
        private com.google.protobuf.SingleFieldBuilderV3<
                FiscalYearInfo, FiscalYearInfo.Builder, FiscalYearInfoOrBuilder> fiscalYearDataBuilder_;
        public boolean hasFiscalYearData() {
            return fiscalYearDataBuilder_ != null || fiscalYearData_ != null;
        }
        /**
         * Default instance when field 9 is absent.
         */
        public FiscalYearInfo getFiscalYearData() {
            if (fiscalYearDataBuilder_ == null) {
                return fiscalYearData_ == null ? FiscalYearInfo.getDefaultInstance() : fiscalYearData_;
            } else {
                return fiscalYearDataBuilder_.getMessage();
            }
        }
        /**
         * Replaces field 9; null throws on the plain path.
         */
        public Builder setFiscalYearData(FiscalYearInfo value) {
            if (fiscalYearDataBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                fiscalYearData_ = value;
                onChanged();
            } else {
                fiscalYearDataBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * Stores a built snapshot of the argument builder.
         */
        public Builder setFiscalYearData(
                FiscalYearInfo.Builder builderForValue) {
            if (fiscalYearDataBuilder_ == null) {
                fiscalYearData_ = builderForValue.build();
                onChanged();
            } else {
                fiscalYearDataBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * Merges over an existing field 9, or stores the argument when absent.
         */
        public Builder mergeFiscalYearData(FiscalYearInfo value) {
            if (fiscalYearDataBuilder_ == null) {
                if (fiscalYearData_ != null) {
                    fiscalYearData_ =
                            FiscalYearInfo.newBuilder(fiscalYearData_).mergeFrom(value).buildPartial();
                } else {
                    fiscalYearData_ = value;
                }
                onChanged();
            } else {
                fiscalYearDataBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * Returns field 9 to absent in both places.
         */
        public Builder clearFiscalYearData() {
            if (fiscalYearDataBuilder_ == null) {
                fiscalYearData_ = null;
                onChanged();
            } else {
                fiscalYearData_ = null;
                fiscalYearDataBuilder_ = null;
            }

            return this;
        }
        /**
         * Marks field 9 present and notifies the parent.
         */
        public FiscalYearInfo.Builder getFiscalYearDataBuilder() {

            onChanged();
            return getFiscalYearDataFieldBuilder().getBuilder();
        }
        /**
         * Live view with a nested builder, stored value or default otherwise.
         */
        public FiscalYearInfoOrBuilder getFiscalYearDataOrBuilder() {
            if (fiscalYearDataBuilder_ != null) {
                return fiscalYearDataBuilder_.getMessageOrBuilder();
            } else {
                return fiscalYearData_ == null ?
                        FiscalYearInfo.getDefaultInstance() : fiscalYearData_;
            }
        }
        /**
         * Seeds the nested builder with the current value or default, then nulls fiscalYearData_.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                FiscalYearInfo, FiscalYearInfo.Builder, FiscalYearInfoOrBuilder>
        getFiscalYearDataFieldBuilder() {
            if (fiscalYearDataBuilder_ == null) {
                fiscalYearDataBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        FiscalYearInfo, FiscalYearInfo.Builder, FiscalYearInfoOrBuilder>(
                        getFiscalYearData(),
                        getParentForChildren(),
                        isClean());
                fiscalYearData_ = null;
            }
            return fiscalYearDataBuilder_;
        }

        /**
         * Field 10 list; same ownership rules as filters_, tracked by bit 0x2.
         */
        private java.util.List<Threshold> thresholds_ = java.util.Collections.emptyList();
        /**
         * Copies into a private ArrayList and sets bit 0x2 only while the bit is clear, so a
         * shared list is not modified.
         */
        private void ensureThresholdsIsMutable() {
            if (!((bitField0_ & 0x00000002) != 0)) {
                thresholds_ = new java.util.ArrayList<Threshold>(thresholds_);
                bitField0_ |= 0x00000002;
            }
        }

        /**
         * Once created, holds field 10's list and element builders.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
                Threshold, Threshold.Builder, ThresholdOrBuilder> thresholdsBuilder_;

        /**
         * Read-only view, not a copy.
         */
        public java.util.List<Threshold> getThresholdsList() {
            if (thresholdsBuilder_ == null) {
                return java.util.Collections.unmodifiableList(thresholds_);
            } else {
                return thresholdsBuilder_.getMessageList();
            }
        }
        /**
         * Count from whichever storage is active.
         */
        public int getThresholdsCount() {
            if (thresholdsBuilder_ == null) {
                return thresholds_.size();
            } else {
                return thresholdsBuilder_.getCount();
            }
        }
        /**
         * Index must lie in 0 to count minus one.
         */
        public Threshold getThresholds(int index) {
            if (thresholdsBuilder_ == null) {
                return thresholds_.get(index);
            } else {
                return thresholdsBuilder_.getMessage(index);
            }
        }
        /**
         * Replaces the element at index after making the list private; null throws on the plain
         * path.
         */
        public Builder setThresholds(
                int index, Threshold value) {
            if (thresholdsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureThresholdsIsMutable();
                thresholds_.set(index, value);
                onChanged();
            } else {
                thresholdsBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * Stores a built snapshot at index.
         */
        public Builder setThresholds(
                int index, Threshold.Builder builderForValue) {
            if (thresholdsBuilder_ == null) {
                ensureThresholdsIsMutable();
                thresholds_.set(index, builderForValue.build());
                onChanged();
            } else {
                thresholdsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * Appends to the end after ensuring a private list.
         */
        public Builder addThresholds(Threshold value) {
            if (thresholdsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureThresholdsIsMutable();
                thresholds_.add(value);
                onChanged();
            } else {
                thresholdsBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * Inserts at index; an index equal to the count appends.
         */
        public Builder addThresholds(
                int index, Threshold value) {
            if (thresholdsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureThresholdsIsMutable();
                thresholds_.add(index, value);
                onChanged();
            } else {
                thresholdsBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * Appends a built snapshot of the argument builder.
         */
        public Builder addThresholds(
                Threshold.Builder builderForValue) {
            if (thresholdsBuilder_ == null) {
                ensureThresholdsIsMutable();
                thresholds_.add(builderForValue.build());
                onChanged();
            } else {
                thresholdsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * Inserts a built snapshot at index, shifting later elements right.
         */
        public Builder addThresholds(
                int index, Threshold.Builder builderForValue) {
            if (thresholdsBuilder_ == null) {
                ensureThresholdsIsMutable();
                thresholds_.add(index, builderForValue.build());
                onChanged();
            } else {
                thresholdsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * Appends all values in iteration order; a null element raises NullPointerException.
         */
        public Builder addAllThresholds(
                Iterable<? extends Threshold> values) {
            if (thresholdsBuilder_ == null) {
                ensureThresholdsIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, thresholds_);
                onChanged();
            } else {
                thresholdsBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * Without a list builder, returns to the empty list and clears bit 0x2; with one, empties
         * it in place.
         */
        public Builder clearThresholds() {
            if (thresholdsBuilder_ == null) {
                thresholds_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
            } else {
                thresholdsBuilder_.clear();
            }
            return this;
        }
        /**
         * Removes at index and shifts later elements left.
         */
        public Builder removeThresholds(int index) {
            if (thresholdsBuilder_ == null) {
                ensureThresholdsIsMutable();
                thresholds_.remove(index);
                onChanged();
            } else {
                thresholdsBuilder_.remove(index);
            }
            return this;
        }
        /**
         * Creates the list builder if needed and returns the element's editable builder.
         */
        public Threshold.Builder getThresholdsBuilder(
                int index) {
            return getThresholdsFieldBuilder().getBuilder(index);
        }
        /**
         * Reads without creating a list builder.
         */
        public ThresholdOrBuilder getThresholdsOrBuilder(
                int index) {
            if (thresholdsBuilder_ == null) {
                return thresholds_.get(index);
            } else {
                return thresholdsBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * Builder-aware list once the list builder exists, a read-only view otherwise.
         */
        public java.util.List<? extends ThresholdOrBuilder>
        getThresholdsOrBuilderList() {
            if (thresholdsBuilder_ != null) {
                return thresholdsBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(thresholds_);
            }
        }
        /**
         * Appends a default element and returns its builder.
         */
        public Threshold.Builder addThresholdsBuilder() {
            return getThresholdsFieldBuilder().addBuilder(
                    Threshold.getDefaultInstance());
        }
        /**
         * Inserts a default element at index and returns its builder.
         */
        public Threshold.Builder addThresholdsBuilder(
                int index) {
            return getThresholdsFieldBuilder().addBuilder(
                    index, Threshold.getDefaultInstance());
        }
        /**
         * Forces the list builder into existence and returns builders for all elements.
         */
        public java.util.List<Threshold.Builder>
        getThresholdsBuilderList() {
            return getThresholdsFieldBuilder().getBuilderList();
        }
        /**
         * Hands thresholds_ to a RepeatedFieldBuilderV3 with bit 0x2 telling it whether the list
         * is already private, then nulls the plain reference.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
                Threshold, Threshold.Builder, ThresholdOrBuilder>
        getThresholdsFieldBuilder() {
            if (thresholdsBuilder_ == null) {
                thresholdsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                        Threshold, Threshold.Builder, ThresholdOrBuilder>(
                        thresholds_,
                        ((bitField0_ & 0x00000002) != 0),
                        getParentForChildren(),
                        isClean());
                thresholds_ = null;
            }
            return thresholdsBuilder_;
        }

        /**
         * Field 11 list; same ownership rules as filters_, tracked by bit 0x4.
         */
        private java.util.List<DateWindow> dateWindow_ = java.util.Collections.emptyList();
        /**
         * Copies into a private ArrayList and sets bit 0x4 only while the bit is clear.
         */
        private void ensureDateWindowIsMutable() {
            if (!((bitField0_ & 0x00000004) != 0)) {
                dateWindow_ = new java.util.ArrayList<DateWindow>(dateWindow_);
                bitField0_ |= 0x00000004;
            }
        }

        /**
         * Once created, holds field 11's list and element builders.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
                DateWindow, DateWindow.Builder, DateWindowOrBuilder> dateWindowBuilder_;

        /**
         * Read-only view, not a copy.
         */
        public java.util.List<DateWindow> getDateWindowList() {
            if (dateWindowBuilder_ == null) {
                return java.util.Collections.unmodifiableList(dateWindow_);
            } else {
                return dateWindowBuilder_.getMessageList();
            }
        }
        /**
         * Count from whichever storage is active.
         */
        public int getDateWindowCount() {
            if (dateWindowBuilder_ == null) {
                return dateWindow_.size();
            } else {
                return dateWindowBuilder_.getCount();
            }
        }
        /**
         * Index must lie in 0 to count minus one.
         */
        public DateWindow getDateWindow(int index) {
            if (dateWindowBuilder_ == null) {
                return dateWindow_.get(index);
            } else {
                return dateWindowBuilder_.getMessage(index);
            }
        }
        /**
         * Replaces the element at index after making the list private; null throws on the plain
         * path.
         */
        public Builder setDateWindow(
                int index, DateWindow value) {
            if (dateWindowBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDateWindowIsMutable();
                dateWindow_.set(index, value);
                onChanged();
            } else {
                dateWindowBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * Stores a built snapshot at index.
         */
        public Builder setDateWindow(
                int index, DateWindow.Builder builderForValue) {
            if (dateWindowBuilder_ == null) {
                ensureDateWindowIsMutable();
                dateWindow_.set(index, builderForValue.build());
                onChanged();
            } else {
                dateWindowBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * Appends to the end after ensuring a private list.
         */
        public Builder addDateWindow(DateWindow value) {
            if (dateWindowBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDateWindowIsMutable();
                dateWindow_.add(value);
                onChanged();
            } else {
                dateWindowBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * Inserts at index; an index equal to the count appends.
         */
        public Builder addDateWindow(
                int index, DateWindow value) {
            if (dateWindowBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDateWindowIsMutable();
                dateWindow_.add(index, value);
                onChanged();
            } else {
                dateWindowBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * Appends a built snapshot of the argument builder.
         */
        public Builder addDateWindow(
                DateWindow.Builder builderForValue) {
            if (dateWindowBuilder_ == null) {
                ensureDateWindowIsMutable();
                dateWindow_.add(builderForValue.build());
                onChanged();
            } else {
                dateWindowBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * Inserts a built snapshot at index, shifting later elements right.
         */
        public Builder addDateWindow(
                int index, DateWindow.Builder builderForValue) {
            if (dateWindowBuilder_ == null) {
                ensureDateWindowIsMutable();
                dateWindow_.add(index, builderForValue.build());
                onChanged();
            } else {
                dateWindowBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * Appends all values in iteration order; a null element raises NullPointerException.
         */
        public Builder addAllDateWindow(
                Iterable<? extends DateWindow> values) {
            if (dateWindowBuilder_ == null) {
                ensureDateWindowIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, dateWindow_);
                onChanged();
            } else {
                dateWindowBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * Without a list builder, returns to the empty list and clears bit 0x4; with one, empties
         * it in place.
         */
        public Builder clearDateWindow() {
            if (dateWindowBuilder_ == null) {
                dateWindow_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                onChanged();
            } else {
                dateWindowBuilder_.clear();
            }
            return this;
        }
        /**
         * Removes at index and shifts later elements left.
         */
        public Builder removeDateWindow(int index) {
            if (dateWindowBuilder_ == null) {
                ensureDateWindowIsMutable();
                dateWindow_.remove(index);
                onChanged();
            } else {
                dateWindowBuilder_.remove(index);
            }
            return this;
        }
        /**
         * Creates the list builder if needed and returns the element's editable builder.
         */
        public DateWindow.Builder getDateWindowBuilder(
                int index) {
            return getDateWindowFieldBuilder().getBuilder(index);
        }
        /**
         * Reads without creating a list builder.
         */
        public DateWindowOrBuilder getDateWindowOrBuilder(
                int index) {
            if (dateWindowBuilder_ == null) {
                return dateWindow_.get(index);
            } else {
                return dateWindowBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * Builder-aware list once the list builder exists, a read-only view otherwise.
         */
        public java.util.List<? extends DateWindowOrBuilder>
        getDateWindowOrBuilderList() {
            if (dateWindowBuilder_ != null) {
                return dateWindowBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(dateWindow_);
            }
        }
        /**
         * Appends a default element and returns its builder.
         */
        public DateWindow.Builder addDateWindowBuilder() {
            return getDateWindowFieldBuilder().addBuilder(
                    DateWindow.getDefaultInstance());
        }
        /**
         * Inserts a default element at index and returns its builder.
         */
        public DateWindow.Builder addDateWindowBuilder(
                int index) {
            return getDateWindowFieldBuilder().addBuilder(
                    index, DateWindow.getDefaultInstance());
        }
        /**
         * Forces the list builder into existence and returns builders for all elements.
         */
        public java.util.List<DateWindow.Builder>
        getDateWindowBuilderList() {
            return getDateWindowFieldBuilder().getBuilderList();
        }
        /**
         * Hands dateWindow_ to a RepeatedFieldBuilderV3 with bit 0x4 telling it whether the list
         * is already private, then nulls the plain reference.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
                DateWindow, DateWindow.Builder, DateWindowOrBuilder>
        getDateWindowFieldBuilder() {
            if (dateWindowBuilder_ == null) {
                dateWindowBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                        DateWindow, DateWindow.Builder, DateWindowOrBuilder>(
                        dateWindow_,
                        ((bitField0_ & 0x00000004) != 0),
                        getParentForChildren(),
                        isClean());
                dateWindow_ = null;
            }
            return dateWindowBuilder_;
        }
        /**
         * Both overrides defer to the base class and only narrow the return type; setUnknownFields
         * replaces the stored entries, while mergeUnknownFields combines them.
         */
        @java.lang.Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @java.lang.Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Shared empty message with every singular field absent, all lists empty and the oneof unset;
     * newBuilder starts from it, and toBuilder and mergeFrom compare against it by identity.
     */
    private static final MetricDefinition DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new MetricDefinition();
    }

    public static MetricDefinition getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The parse paths converge here: parsePartialFrom runs the stream constructor, and the
     * AbstractParser base adds the buffer, array and delimited entry points plus the
     * initialization check on a finished parse.
     */
    private static final com.google.protobuf.Parser<MetricDefinition>
            PARSER = new com.google.protobuf.AbstractParser<MetricDefinition>() {
        @java.lang.Override
        public MetricDefinition parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new MetricDefinition(input, extensionRegistry);
        }
    };

    /**
     * Lets other message types read this one as a nested field, the way this class reads its own
     * field types through their parser() methods.
     */
    public static com.google.protobuf.Parser<MetricDefinition> parser() {
        return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<MetricDefinition> getParserForType() {
        return PARSER;
    }

    @java.lang.Override
    public MetricDefinition getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
