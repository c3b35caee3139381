/*
 * Defines a read-only protobuf message that identifies a mark through six text fields and an
 * optional, deprecated nested MarkMeasureValue, along with the mutable Builder used to create and
 * change copies of it. Incoming bytes go through the shared PARSER, which runs the private stream
 * constructor one tag at a time. Outgoing bytes come from writeTo, and getSerializedSize caches
 * their length. Each text field is held as either a String or a UTF-8 ByteString, and the other
 * form is made on first request and cached in the same field. Builders start from the shared empty
 * DEFAULT_INSTANCE and copy their state into a new message in buildPartial.
 */
package com.vallalor.recommendations.datamonitoring.data.v1;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 **
 * MarkInfo identifies a mark, with additional context for interpreting the mark
 * </pre>
 * <p>
 * Protobuf type {@code tableau.recommendations.datamonitoring.data.v1.MarkInfo}
 */
public final class MarkInfo extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:tableau.recommendations.datamonitoring.data.v1.MarkInfo)
        MarkInfoOrBuilder {
    /**
     * Fixed serial version identifier, so Java serialization of the class keeps working when the
     * class is recompiled.
     */
    private static final long serialVersionUID = 0L;

    // Use MarkInfo.newBuilder() to construct.
    private MarkInfo(GeneratedMessageV3.Builder<?> builder) {
        // Called only from Builder.buildPartial, which assigns every field straight after this
        // call; the superclass constructor takes the builder's unknown fields.
        super(builder);
    }

    /**
     * Sets every text field to the empty string, which proto3 treats as unset, and leaves
     * latestValue_ null, meaning absent. The parsing constructor and DEFAULT_INSTANCE both start
     * from this state.
     */
    private MarkInfo() {
        markId_ = "";
        measureLabel_ = "";
        dimensions_ = "";
        worksheetSimpleId_ = "";
        tupleReference_ = "";
        measureId_ = "";
    }

    /**
     * Gives the protobuf runtime a way to create an empty instance through the private no-argument
     * constructor.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new MarkInfo();
    }

    /**
     * Holds wire fields whose tags this class does not handle, so they survive a parse followed by
     * a re-serialization.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads one message from the stream tag by tag until readTag returns 0 at end of input, or
     * until an end-group tag stops it. Each tag is the field number shifted left by three, ORed
     * with wire type 2 for length-delimited data. So 10 is field 1, 18 is field 2, 26 is field 3,
     * and so on up to 58 for field 7.
     */
    private MarkInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // Rejects a null registry before any bytes are consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects unrecognized fields during the loop; the finally block builds them into
        // this.unknownFields.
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
                    // When a text field appears twice, the later value wins, because each case
                    // overwrites the field. readStringRequireUtf8 fails the whole parse on invalid
                    // UTF-8 instead of storing altered text.
                    case 10: {
                        String s = input.readStringRequireUtf8();

                        markId_ = s;
                        break;
                    }
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        measureLabel_ = s;
                        break;
                    }
                    // A repeated occurrence of the nested message is merged into the earlier one,
                    // not used to replace it. The first value becomes a builder, the newly read
                    // message is merged on top, and the partial result is stored. For example, two
                    // occurrences that set different subfields give one value with both subfields
                    // set.
                    case 26: {
                        MarkMeasureValue.Builder subBuilder = null;
                        if (latestValue_ != null) {
                            subBuilder = latestValue_.toBuilder();
                        }
                        latestValue_ = input.readMessage(MarkMeasureValue.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(latestValue_);
                            latestValue_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 34: {
                        String s = input.readStringRequireUtf8();

                        dimensions_ = s;
                        break;
                    }
                    case 42: {
                        String s = input.readStringRequireUtf8();

                        worksheetSimpleId_ = s;
                        break;
                    }
                    case 50: {
                        String s = input.readStringRequireUtf8();

                        tupleReference_ = s;
                        break;
                    }
                    case 58: {
                        String s = input.readStringRequireUtf8();

                        measureId_ = s;
                        break;
                    }
                    // Any other tag goes here, including a known field number sent with a
                    // different wire type, such as tag 8 for field 1 as a varint.
                    // parseUnknownField returns false on an end-group tag, and that ends this
                    // message.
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
            // Attaches this partly filled object to the exception, so callers can still inspect
            // the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps plain I/O failures in the same way, so every failure from this constructor
            // surfaces as InvalidProtocolBufferException carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so the partial message carried by the exception already has its
            // unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Returns the schema descriptor held in DataServiceOuterClass; hashCode mixes its hash in, and
     * reflective field access relies on it.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return DataServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_data_v1_MarkInfo_descriptor;
    }

    /**
     * Links the descriptor's fields to this class's accessor methods;
     * ensureFieldAccessorsInitialized does the lookup on first use and afterwards returns the same
     * table.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return DataServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_data_v1_MarkInfo_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        MarkInfo.class, MarkInfo.Builder.class);
    }

    /**
     * These field-number constants match the wire tags decoded in the parsing constructor, and
     * hashCode mixes them in before each value.
     */
    public static final int MARK_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString with the same text. It is volatile so that a
     * conversion cached by one thread is seen whole by other threads.
     */
    private volatile Object markId_;

    /**
     * <code>string mark_id = 1;</code>
     *
     * @return The markId.
     */
    @Override
    public String getMarkId() {
        // Returns the String at once if that is the form held. Otherwise it decodes the UTF-8
        // bytes once and stores the String, so later calls skip decoding.
        Object ref = markId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            markId_ = s;
            return s;
        }
    }

    /**
     * <code>string mark_id = 1;</code>
     *
     * @return The bytes for markId.
     */
    @Override
    public ByteString
    getMarkIdBytes() {
        // Counterpart of getMarkId: encodes the String to UTF-8 once and caches the ByteString.
        // writeTo and getSerializedSize call this getter first, so they then find the bytes ready.
        Object ref = markId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            markId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int MEASURE_LABEL_FIELD_NUMBER = 2;
    /**
     * Same String-or-ByteString storage and lazy caching as markId_.
     */
    private volatile Object measureLabel_;

    /**
     * <code>string measure_label = 2;</code>
     *
     * @return The measureLabel.
     */
    @Override
    public String getMeasureLabel() {
        // Decodes and caches in the same way as getMarkId, so repeated calls return the same
        // String object.
        Object ref = measureLabel_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            measureLabel_ = s;
            return s;
        }
    }

    /**
     * <code>string measure_label = 2;</code>
     *
     * @return The bytes for measureLabel.
     */
    @Override
    public ByteString
    getMeasureLabelBytes() {
        // Once encoded, the ByteString stays in the field until getMeasureLabel converts it back;
        // both forms stay valid because they hold the same text.
        Object ref = measureLabel_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            measureLabel_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int LATEST_VALUE_FIELD_NUMBER = 3;
    /**
     * Null means the deprecated nested field is absent. This differs from holding an empty
     * MarkMeasureValue, which still counts as present.
     */
    private MarkMeasureValue latestValue_;

    /**
     * <code>.tableau.recommendations.datamonitoring.data.v1.MarkMeasureValue latest_value = 3;</code>
     *
     * @return Whether the latestValue field is set.
     * @deprecated tableau.recommendations.datamonitoring.data.v1.MarkInfo.latest_value is deprecated.
     */
    @Deprecated
    @Override
    public boolean hasLatestValue() {
        // Presence depends only on whether the field is null, so a present but empty value still
        // returns true.
        return latestValue_ != null;
    }

    /**
     * <code>.tableau.recommendations.datamonitoring.data.v1.MarkMeasureValue latest_value = 3;</code>
     *
     * @return The latestValue.
     * @deprecated tableau.recommendations.datamonitoring.data.v1.MarkInfo.latest_value is deprecated.
     */
    @Deprecated
    @Override
    public MarkMeasureValue getLatestValue() {
        // Never returns null: an absent field reads as the shared empty MarkMeasureValue. Callers
        // that must tell absence from an empty value have to ask hasLatestValue.
        return latestValue_ == null ? MarkMeasureValue.getDefaultInstance() : latestValue_;
    }

    /**
     * <code>.tableau.recommendations.datamonitoring.data.v1.MarkMeasureValue latest_value = 3;</code>
     *
     * @deprecated tableau.recommendations.datamonitoring.data.v1.MarkInfo.latest_value is deprecated.
     */
    @Deprecated
    @Override
    public MarkMeasureValueOrBuilder getLatestValueOrBuilder() {
        // A built message serves as its own read view, so this returns the same value as
        // getLatestValue.
        return getLatestValue();
    }

    public static final int DIMENSIONS_FIELD_NUMBER = 4;
    /**
     * Same dual storage as the other text fields; an empty string here is not written to the wire.
     */
    private volatile Object dimensions_;

    /**
     * <code>string dimensions = 4;</code>
     *
     * @return The dimensions.
     */
    @Override
    public String getDimensions() {
        // First call on a parsed message decodes bytes kept from the stream constructor; later
        // calls hit the cached String.
        Object ref = dimensions_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            dimensions_ = s;
            return s;
        }
    }

    /**
     * <code>string dimensions = 4;</code>
     *
     * @return The bytes for dimensions.
     */
    @Override
    public ByteString
    getDimensionsBytes() {
        // Encodes and caches, so a later writeTo passes the ByteString straight to the output.
        Object ref = dimensions_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            dimensions_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int WORKSHEET_SIMPLE_ID_FIELD_NUMBER = 5;
    /**
     * Same dual storage as the other text fields.
     */
    private volatile Object worksheetSimpleId_;

    /**
     * <code>string worksheet_simple_id = 5;</code>
     *
     * @return The worksheetSimpleId.
     */
    @Override
    public String getWorksheetSimpleId() {
        // Lazy decode with caching, as in getMarkId.
        Object ref = worksheetSimpleId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            worksheetSimpleId_ = s;
            return s;
        }
    }

    /**
     * <code>string worksheet_simple_id = 5;</code>
     *
     * @return The bytes for worksheetSimpleId.
     */
    @Override
    public ByteString
    getWorksheetSimpleIdBytes() {
        // Lazy encode with caching, as in getMarkIdBytes.
        Object ref = worksheetSimpleId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            worksheetSimpleId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int TUPLE_REFERENCE_FIELD_NUMBER = 6;
    /**
     * Same dual storage as the other text fields.
     */
    private volatile Object tupleReference_;

    /**
     * <code>string tuple_reference = 6;</code>
     *
     * @return The tupleReference.
     */
    @Override
    public String getTupleReference() {
        // Lazy decode with caching, as in getMarkId.
        Object ref = tupleReference_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            tupleReference_ = s;
            return s;
        }
    }

    /**
     * <code>string tuple_reference = 6;</code>
     *
     * @return The bytes for tupleReference.
     */
    @Override
    public ByteString
    getTupleReferenceBytes() {
        // Lazy encode with caching, as in getMarkIdBytes.
        Object ref = tupleReference_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            tupleReference_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int MEASURE_ID_FIELD_NUMBER = 7;
    /**
     * Same dual storage as the other text fields; the highest field number, so writeTo emits it
     * last among the known fields.
     */
    private volatile Object measureId_;

    /**
     * <pre>
     * Identifies the measure in the mark.
     * </pre>
     *
     * <code>string measure_id = 7;</code>
     *
     * @return The measureId.
     */
    @Override
    public String getMeasureId() {
        // Lazy decode with caching, as in getMarkId.
        Object ref = measureId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            measureId_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * Identifies the measure in the mark.
     * </pre>
     *
     * <code>string measure_id = 7;</code>
     *
     * @return The bytes for measureId.
     */
    @Override
    public ByteString
    getMeasureIdBytes() {
        // Lazy encode with caching, as in getMarkIdBytes.
        Object ref = measureId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            measureId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Cache for isInitialized: -1 means not yet checked, and 1 means the check passed.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * The message has no required fields, so the first call stores 1 and returns true, and each
     * later call returns at the first test.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the known fields in ascending field-number order and skips empty text fields, since
     * proto3 treats an empty string as unset. For example, a message with only markId "a" writes
     * byte 10, then length 1, then the byte for 'a'. Unknown fields are always appended after the
     * known ones.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Calling the Bytes getter caches the encoded form, so writeString receives markId_ as a
        // ByteString and copies it without encoding again.
        if (!getMarkIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, markId_);
        }
        if (!getMeasureLabelBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, measureLabel_);
        }
        // The nested message is tested by presence, not emptiness. A present but empty
        // MarkMeasureValue still writes tag 26 followed by length 0.
        if (latestValue_ != null) {
            output.writeMessage(3, getLatestValue());
        }
        if (!getDimensionsBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, dimensions_);
        }
        if (!getWorksheetSimpleIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, worksheetSimpleId_);
        }
        if (!getTupleReferenceBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, tupleReference_);
        }
        if (!getMeasureIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 7, measureId_);
        }
        // Unknown fields kept from parsing are written back, so passing a message through this
        // class keeps data the schema here does not name.
        unknownFields.writeTo(output);
    }

    /**
     * Computes the encoded length once and stores it in memoizedSize, where -1 means not yet
     * computed. The message's content never changes after construction, so the cached number stays
     * correct.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Uses the same emptiness tests as writeTo, so the size always matches the bytes writeTo
        // emits.
        if (!getMarkIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, markId_);
        }
        if (!getMeasureLabelBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, measureLabel_);
        }
        if (latestValue_ != null) {
            // computeMessageSize counts the tag, the length prefix and the nested body, which is
            // itself sized by MarkMeasureValue's own getSerializedSize.
            size += CodedOutputStream
                    .computeMessageSize(3, getLatestValue());
        }
        if (!getDimensionsBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, dimensions_);
        }
        if (!getWorksheetSimpleIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, worksheetSimpleId_);
        }
        if (!getTupleReferenceBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(6, tupleReference_);
        }
        if (!getMeasureIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(7, measureId_);
        }
        // Includes unknown fields because writeTo emits them too.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares field by field through the String getters. A field held as a ByteString in one
     * object and as a String in the other therefore compares by its text.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Any object that is not a MarkInfo is handed to the superclass comparison.
        if (!(obj instanceof MarkInfo)) {
            return super.equals(obj);
        }
        MarkInfo other = (MarkInfo) obj;

        if (!getMarkId()
                .equals(other.getMarkId())) {
            return false;
        }
        if (!getMeasureLabel()
                .equals(other.getMeasureLabel())) {
            return false;
        }
        // Presence must match before values are compared. An absent latestValue and a present
        // empty one make two messages unequal, even though getLatestValue returns equal defaults
        // for both.
        if (hasLatestValue() != other.hasLatestValue()) {
            return false;
        }
        if (hasLatestValue()) {
            if (!getLatestValue()
                    .equals(other.getLatestValue())) {
                return false;
            }
        }
        if (!getDimensions()
                .equals(other.getDimensions())) {
            return false;
        }
        if (!getWorksheetSimpleId()
                .equals(other.getWorksheetSimpleId())) {
            return false;
        }
        if (!getTupleReference()
                .equals(other.getTupleReference())) {
            return false;
        }
        if (!getMeasureId()
                .equals(other.getMeasureId())) {
            return false;
        }
        // Unknown fields count too, so two messages that differ only in fields this class does not
        // handle are not equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in memoizedHashCode, with 0 meaning not computed. If the mix itself
        // comes out as 0, it is recomputed on each call and gives the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field adds its number and then its value, so the same text in two different fields
        // gives different hashes. latestValue adds to the hash only when present, which matches
        // the presence check in equals and keeps equal messages with equal hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + MARK_ID_FIELD_NUMBER;
        hash = (53 * hash) + getMarkId().hashCode();
        hash = (37 * hash) + MEASURE_LABEL_FIELD_NUMBER;
        hash = (53 * hash) + getMeasureLabel().hashCode();
        if (hasLatestValue()) {
            hash = (37 * hash) + LATEST_VALUE_FIELD_NUMBER;
            hash = (53 * hash) + getLatestValue().hashCode();
        }
        hash = (37 * hash) + DIMENSIONS_FIELD_NUMBER;
        hash = (53 * hash) + getDimensions().hashCode();
        hash = (37 * hash) + WORKSHEET_SIMPLE_ID_FIELD_NUMBER;
        hash = (53 * hash) + getWorksheetSimpleId().hashCode();
        hash = (37 * hash) + TUPLE_REFERENCE_FIELD_NUMBER;
        hash = (53 * hash) + getTupleReference().hashCode();
        hash = (37 * hash) + MEASURE_ID_FIELD_NUMBER;
        hash = (53 * hash) + getMeasureId().hashCode();
        // Unknown fields are hashed as well, in line with equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The ByteBuffer, ByteString and byte-array overloads all pass to PARSER. It runs the stream
     * constructor and throws InvalidProtocolBufferException on malformed input or invalid UTF-8 in
     * any text field.
     */
    public static MarkInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * Same as the one-argument form, but the registry passes through to the stream constructor,
     * which rejects a null registry.
     */
    public static MarkInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MarkInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MarkInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MarkInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MarkInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The InputStream and CodedInputStream overloads go through parseWithIOException, which
     * reports a failure of the stream itself as a plain IOException rather than a protocol error.
     */
    public static MarkInfo parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static MarkInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then parses exactly that many bytes, so several
     * messages can follow one another on one stream; returns null if the stream is already at its
     * end.
     */
    public static MarkInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static MarkInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static MarkInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static MarkInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Used by the runtime's reflective code to get an empty builder of the right type.
     */
    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Yields an empty builder, because toBuilder on the default instance skips the merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts empty and merges the prototype, which copies its non-empty text fields, its nested
     * value when present, and its unknown fields.
     */
    public static Builder newBuilder(MarkInfo prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The shared default instance has nothing to copy, so it gets a bare builder; any other
        // message is merged into a fresh builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // Creates a builder nested under a parent builder; the parent is passed to the superclass
        // so changes here can be reported up the chain.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * <pre>
     **
     * MarkInfo identifies a mark, with additional context for interpreting the mark
     * </pre>
     * <p>
     * Protobuf type {@code tableau.recommendations.datamonitoring.data.v1.MarkInfo}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:tableau.recommendations.datamonitoring.data.v1.MarkInfo)
            MarkInfoOrBuilder {
        /**
         * The builder's state mirrors the message's. Text fields are held as String or ByteString,
         * and the nested value lives either in latestValue_ or inside latestValueBuilder_. After
         * getLatestValueFieldBuilder runs, the nested builder alone holds the value.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return DataServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_data_v1_MarkInfo_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DataServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_data_v1_MarkInfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            MarkInfo.class, MarkInfo.Builder.class);
        }

        // Construct using com.vallalor.recommendations.datamonitoring.data.v1.MarkInfo.newBuilder()
        private Builder() {
            // A top-level builder with no parent to report changes to.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // Records the parent so later edits can report changes to it.
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (MarkInfo.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // Resets every field to the values the message's private constructor uses. Both
            // branches for the nested field leave it absent and drop any nested builder.
            super.clear();
            markId_ = "";

            measureLabel_ = "";

            if (latestValueBuilder_ == null) {
                latestValue_ = null;
            } else {
                latestValue_ = null;
                latestValueBuilder_ = null;
            }
            dimensions_ = "";

            worksheetSimpleId_ = "";

            tupleReference_ = "";

            measureId_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            // Same descriptor as the message class, so reflective access treats builder and
            // message alike.
            return DataServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_data_v1_MarkInfo_descriptor;
        }

        @Override
        public MarkInfo getDefaultInstanceForType() {
            // Returns the shared empty message, the starting point for newBuilder and for the
            // clear methods.
            return MarkInfo.getDefaultInstance();
        }

        @Override
        public MarkInfo build() {
            // isInitialized always returns true for this message, so build never throws here and
            // gives the same result as buildPartial.
            MarkInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public MarkInfo buildPartial() {
            // Copies field references into a new message. Sharing them is sound because String,
            // ByteString and built messages cannot be changed. If a nested builder exists, its
            // current content is built, so edits made through getLatestValueBuilder appear in the
            // result.
            MarkInfo result = new MarkInfo(this);
            result.markId_ = markId_;
            result.measureLabel_ = measureLabel_;
            if (latestValueBuilder_ == null) {
                result.latestValue_ = latestValue_;
            } else {
                result.latestValue_ = latestValueBuilder_.build();
            }
            result.dimensions_ = dimensions_;
            result.worksheetSimpleId_ = worksheetSimpleId_;
            result.tupleReference_ = tupleReference_;
            result.measureId_ = measureId_;
            // Tells the base builder that a message was produced from its current state, which
            // affects when later edits report changes to a parent.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // Copies this builder through the superclass and returns it typed as Builder.
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // This reflective mutator and the ones below only narrow the return type to Builder.
            // The superclass does the work through the field accessor table.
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
            // Takes the typed path for a MarkInfo and otherwise falls back to the superclass's
            // merge driven by the descriptor.
            if (other instanceof MarkInfo) {
                return mergeFrom((MarkInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merging overlays values rather than replacing them: only non-empty text fields
         * overwrite. For example, merging {markId "", measureLabel "x"} into a builder holding
         * {markId "a"} gives {markId "a", measureLabel "x"}.
         */
        public Builder mergeFrom(MarkInfo other) {
            // An identity check against the shared empty instance skips a merge that could change
            // nothing.
            if (other == MarkInfo.getDefaultInstance()) {
                return this;
            }
            if (!other.getMarkId().isEmpty()) {
                // Copies the raw field, so whichever form the source holds, String or ByteString,
                // is reused without converting it.
                markId_ = other.markId_;
                onChanged();
            }
            if (!other.getMeasureLabel().isEmpty()) {
                measureLabel_ = other.measureLabel_;
                onChanged();
            }
            // The nested value is merged into any value already present, as the parser does for a
            // repeated occurrence.
            if (other.hasLatestValue()) {
                mergeLatestValue(other.getLatestValue());
            }
            if (!other.getDimensions().isEmpty()) {
                dimensions_ = other.dimensions_;
                onChanged();
            }
            if (!other.getWorksheetSimpleId().isEmpty()) {
                worksheetSimpleId_ = other.worksheetSimpleId_;
                onChanged();
            }
            if (!other.getTupleReference().isEmpty()) {
                tupleReference_ = other.tupleReference_;
                onChanged();
            }
            if (!other.getMeasureId().isEmpty()) {
                measureId_ = other.measureId_;
                onChanged();
            }
            // Unknown fields from the source are combined with this builder's own unknown fields.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // With no required fields, a builder always counts as complete.
            return true;
        }

        /**
         * Parses a fresh message from the stream, then merges it into this builder.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            MarkInfo parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a failure, the partly read message is taken from the exception. The finally
                // block merges it before the error is rethrown, so fields read before the failure
                // are kept in this builder.
                parsedMessage = (MarkInfo) e.getUnfinishedMessage();
                // Rethrows the underlying IOException if the stream itself failed, and otherwise
                // the protocol exception.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Starts as the empty string, meaning unset.
         */
        private Object markId_ = "";

        /**
         * <code>string mark_id = 1;</code>
         *
         * @return The markId.
         */
        public String getMarkId() {
            // Lazy decode and cache, as in the message's getter, but on the builder's own field.
            Object ref = markId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                markId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string mark_id = 1;</code>
         *
         * @return The bytes for markId.
         */
        public ByteString
        getMarkIdBytes() {
            // Lazy encode and cache on the builder's own field.
            Object ref = markId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                markId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string mark_id = 1;</code>
         *
         * @param value The markId to set.
         * @return This builder for chaining.
         */
        public Builder setMarkId(
                String value) {
            // Null is refused. To unset the field, call clearMarkId, which restores the empty
            // string.
            if (value == null) {
                throw new NullPointerException();
            }

            markId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string mark_id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMarkId() {

            // The default instance holds the empty string, which writeTo then skips.
            markId_ = getDefaultInstance().getMarkId();
            onChanged();
            return this;
        }

        /**
         * <code>string mark_id = 1;</code>
         *
         * @param value The bytes for markId to set.
         * @return This builder for chaining.
         */
        public Builder setMarkIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, so bad text is refused when set rather than
            // failing or changing when it is read later.
            checkByteStringIsUtf8(value);

            markId_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts as the empty string, meaning unset.
         */
        private Object measureLabel_ = "";

        /**
         * <code>string measure_label = 2;</code>
         *
         * @return The measureLabel.
         */
        public String getMeasureLabel() {
            Object ref = measureLabel_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                measureLabel_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string measure_label = 2;</code>
         *
         * @return The bytes for measureLabel.
         */
        public ByteString
        getMeasureLabelBytes() {
            Object ref = measureLabel_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                measureLabel_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string measure_label = 2;</code>
         *
         * @param value The measureLabel to set.
         * @return This builder for chaining.
         */
        public Builder setMeasureLabel(
                String value) {
            // Null is refused; clearMeasureLabel is the way to unset.
            if (value == null) {
                throw new NullPointerException();
            }

            measureLabel_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string measure_label = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMeasureLabel() {

            // Restores the empty string taken from the default instance.
            measureLabel_ = getDefaultInstance().getMeasureLabel();
            onChanged();
            return this;
        }

        /**
         * <code>string measure_label = 2;</code>
         *
         * @param value The bytes for measureLabel to set.
         * @return This builder for chaining.
         */
        public Builder setMeasureLabelBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The same UTF-8 check as setMarkIdBytes.
            checkByteStringIsUtf8(value);

            measureLabel_ = value;
            onChanged();
            return this;
        }

        /**
         * Direct storage for the nested value while no nested builder exists; null means absent.
         */
        private MarkMeasureValue latestValue_;
        /**
         * Created lazily by getLatestValueFieldBuilder. Once it exists it holds the value, and
         * latestValue_ stays null until clear or clearLatestValue removes the builder.
         */
        private SingleFieldBuilderV3<
                MarkMeasureValue, MarkMeasureValue.Builder, MarkMeasureValueOrBuilder> latestValueBuilder_;

        /**
         * <code>.tableau.recommendations.datamonitoring.data.v1.MarkMeasureValue latest_value = 3;</code>
         *
         * @return Whether the latestValue field is set.
         * @deprecated tableau.recommendations.datamonitoring.data.v1.MarkInfo.latest_value is deprecated.
         */
        @Deprecated
        public boolean hasLatestValue() {
            // Either storage counts: a nested builder that exists marks the field present, even if
            // nothing was ever set in it.
            return latestValueBuilder_ != null || latestValue_ != null;
        }

        /**
         * <code>.tableau.recommendations.datamonitoring.data.v1.MarkMeasureValue latest_value = 3;</code>
         *
         * @return The latestValue.
         * @deprecated tableau.recommendations.datamonitoring.data.v1.MarkInfo.latest_value is deprecated.
         */
        @Deprecated
        public MarkMeasureValue getLatestValue() {
            if (latestValueBuilder_ == null) {
                // Without a nested builder, an absent value reads as the empty default, never
                // null.
                return latestValue_ == null ? MarkMeasureValue.getDefaultInstance() : latestValue_;
            } else {
                return latestValueBuilder_.getMessage();
            }
        }

        /**
         * <code>.tableau.recommendations.datamonitoring.data.v1.MarkMeasureValue latest_value = 3;</code>
         *
         * @deprecated tableau.recommendations.datamonitoring.data.v1.MarkInfo.latest_value is deprecated.
         */
        @Deprecated
        public Builder setLatestValue(MarkMeasureValue value) {
            // Without a nested builder, null is refused and the value is stored directly. With
            // one, the value is passed to the nested builder.
            if (latestValueBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                latestValue_ = value;
                onChanged();
            } else {
                latestValueBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.tableau.recommendations.datamonitoring.data.v1.MarkMeasureValue latest_value = 3;</code>
         *
         * @deprecated tableau.recommendations.datamonitoring.data.v1.MarkInfo.latest_value is deprecated.
         */
        @Deprecated
        public Builder setLatestValue(
                MarkMeasureValue.Builder builderForValue) {
            // The given builder is built at once, so later edits to it do not reach this field.
            if (latestValueBuilder_ == null) {
                latestValue_ = builderForValue.build();
                onChanged();
            } else {
                latestValueBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.tableau.recommendations.datamonitoring.data.v1.MarkMeasureValue latest_value = 3;</code>
         *
         * @deprecated tableau.recommendations.datamonitoring.data.v1.MarkInfo.latest_value is deprecated.
         */
        @Deprecated
        public Builder mergeLatestValue(MarkMeasureValue value) {
            // If a value is already present, the two are merged field by field with the argument
            // winning where it sets something. If the field is absent, the argument is stored as
            // it is.
            if (latestValueBuilder_ == null) {
                if (latestValue_ != null) {
                    latestValue_ =
                            MarkMeasureValue.newBuilder(latestValue_).mergeFrom(value).buildPartial();
                } else {
                    latestValue_ = value;
                }
                onChanged();
            } else {
                latestValueBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.tableau.recommendations.datamonitoring.data.v1.MarkMeasureValue latest_value = 3;</code>
         *
         * @deprecated tableau.recommendations.datamonitoring.data.v1.MarkInfo.latest_value is deprecated.
         */
        @Deprecated
        public Builder clearLatestValue() {
            // Drops both the stored value and any nested builder, so a builder obtained earlier
            // from getLatestValueBuilder is no longer linked to this one.
            if (latestValueBuilder_ == null) {
                latestValue_ = null;
                onChanged();
            } else {
                latestValue_ = null;
                latestValueBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.tableau.recommendations.datamonitoring.data.v1.MarkMeasureValue latest_value = 3;</code>
         *
         * @deprecated tableau.recommendations.datamonitoring.data.v1.MarkInfo.latest_value is deprecated.
         */
        @Deprecated
        public MarkMeasureValue.Builder getLatestValueBuilder() {

            // Switches to builder mode and returns the live nested builder, whose edits appear in
            // the next buildPartial. If the field was absent, it counts as present from this call
            // on, starting from the empty default.
            onChanged();
            return getLatestValueFieldBuilder().getBuilder();
        }

        /**
         * <code>.tableau.recommendations.datamonitoring.data.v1.MarkMeasureValue latest_value = 3;</code>
         *
         * @deprecated tableau.recommendations.datamonitoring.data.v1.MarkInfo.latest_value is deprecated.
         */
        @Deprecated
        public MarkMeasureValueOrBuilder getLatestValueOrBuilder() {
            // Returns a read view without switching to builder mode, so calling it never makes the
            // field present.
            if (latestValueBuilder_ != null) {
                return latestValueBuilder_.getMessageOrBuilder();
            } else {
                return latestValue_ == null ?
                        MarkMeasureValue.getDefaultInstance() : latestValue_;
            }
        }

        /**
         * <code>.tableau.recommendations.datamonitoring.data.v1.MarkMeasureValue latest_value = 3;</code>
         **/
        private SingleFieldBuilderV3<
                MarkMeasureValue, MarkMeasureValue.Builder, MarkMeasureValueOrBuilder>
        getLatestValueFieldBuilder() {
            // The nested builder is created on first need from the current value, or from the
            // empty default, with this builder as the parent that receives its change reports.
            if (latestValueBuilder_ == null) {
                latestValueBuilder_ = new SingleFieldBuilderV3<>(
                        getLatestValue(),
                        getParentForChildren(),
                        isClean());
                // Clears the direct storage so only the nested builder holds the value, which
                // keeps hasLatestValue and buildPartial consistent.
                latestValue_ = null;
            }
            return latestValueBuilder_;
        }

        /**
         * Starts as the empty string, meaning unset.
         */
        private Object dimensions_ = "";

        /**
         * <code>string dimensions = 4;</code>
         *
         * @return The dimensions.
         */
        public String getDimensions() {
            Object ref = dimensions_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                dimensions_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string dimensions = 4;</code>
         *
         * @return The bytes for dimensions.
         */
        public ByteString
        getDimensionsBytes() {
            Object ref = dimensions_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                dimensions_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string dimensions = 4;</code>
         *
         * @param value The dimensions to set.
         * @return This builder for chaining.
         */
        public Builder setDimensions(
                String value) {
            // Null is refused; clearDimensions is the way to unset.
            if (value == null) {
                throw new NullPointerException();
            }

            dimensions_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string dimensions = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearDimensions() {

            // Restores the empty string taken from the default instance.
            dimensions_ = getDefaultInstance().getDimensions();
            onChanged();
            return this;
        }

        /**
         * <code>string dimensions = 4;</code>
         *
         * @param value The bytes for dimensions to set.
         * @return This builder for chaining.
         */
        public Builder setDimensionsBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The same UTF-8 check as setMarkIdBytes.
            checkByteStringIsUtf8(value);

            dimensions_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts as the empty string, meaning unset.
         */
        private Object worksheetSimpleId_ = "";

        /**
         * <code>string worksheet_simple_id = 5;</code>
         *
         * @return The worksheetSimpleId.
         */
        public String getWorksheetSimpleId() {
            Object ref = worksheetSimpleId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                worksheetSimpleId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string worksheet_simple_id = 5;</code>
         *
         * @return The bytes for worksheetSimpleId.
         */
        public ByteString
        getWorksheetSimpleIdBytes() {
            Object ref = worksheetSimpleId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                worksheetSimpleId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string worksheet_simple_id = 5;</code>
         *
         * @param value The worksheetSimpleId to set.
         * @return This builder for chaining.
         */
        public Builder setWorksheetSimpleId(
                String value) {
            // Null is refused; clearWorksheetSimpleId is the way to unset.
            if (value == null) {
                throw new NullPointerException();
            }

            worksheetSimpleId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string worksheet_simple_id = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearWorksheetSimpleId() {

            worksheetSimpleId_ = getDefaultInstance().getWorksheetSimpleId();
            onChanged();
            return this;
        }

        /**
         * <code>string worksheet_simple_id = 5;</code>
         *
         * @param value The bytes for worksheetSimpleId to set.
         * @return This builder for chaining.
         */
        public Builder setWorksheetSimpleIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The same UTF-8 check as setMarkIdBytes.
            checkByteStringIsUtf8(value);

            worksheetSimpleId_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts as the empty string, meaning unset.
         */
        private Object tupleReference_ = "";

        /**
         * <code>string tuple_reference = 6;</code>
         *
         * @return The tupleReference.
         */
        public String getTupleReference() {
            Object ref = tupleReference_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                tupleReference_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string tuple_reference = 6;</code>
         *
         * @return The bytes for tupleReference.
         */
        public ByteString
        getTupleReferenceBytes() {
            Object ref = tupleReference_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                tupleReference_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string tuple_reference = 6;</code>
         *
         * @param value The tupleReference to set.
         * @return This builder for chaining.
         */
        public Builder setTupleReference(
                String value) {
            // Null is refused; clearTupleReference is the way to unset.
            if (value == null) {
                throw new NullPointerException();
            }

            tupleReference_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string tuple_reference = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearTupleReference() {

            tupleReference_ = getDefaultInstance().getTupleReference();
            onChanged();
            return this;
        }

        /**
         * <code>string tuple_reference = 6;</code>
         *
         * @param value The bytes for tupleReference to set.
         * @return This builder for chaining.
         */
        public Builder setTupleReferenceBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The same UTF-8 check as setMarkIdBytes.
            checkByteStringIsUtf8(value);

            tupleReference_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts as the empty string, meaning unset.
         */
        private Object measureId_ = "";

        /**
         * <pre>
         * Identifies the measure in the mark.
         * </pre>
         *
         * <code>string measure_id = 7;</code>
         *
         * @return The measureId.
         */
        public String getMeasureId() {
            Object ref = measureId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                measureId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * Identifies the measure in the mark.
         * </pre>
         *
         * <code>string measure_id = 7;</code>
         *
         * @return The bytes for measureId.
         */
        public ByteString
        getMeasureIdBytes() {
            Object ref = measureId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                measureId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * Identifies the measure in the mark.
         * </pre>
         *
         * <code>string measure_id = 7;</code>
         *
         * @param value The measureId to set.
         * @return This builder for chaining.
         */
        public Builder setMeasureId(
                String value) {
            // Null is refused; clearMeasureId is the way to unset.
            if (value == null) {
                throw new NullPointerException();
            }

            measureId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * Identifies the measure in the mark.
         * </pre>
         *
         * <code>string measure_id = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMeasureId() {

            // Restores the empty string taken from the default instance.
            measureId_ = getDefaultInstance().getMeasureId();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * Identifies the measure in the mark.
         * </pre>
         *
         * <code>string measure_id = 7;</code>
         *
         * @param value The bytes for measureId to set.
         * @return This builder for chaining.
         */
        public Builder setMeasureIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The same UTF-8 check as setMarkIdBytes.
            checkByteStringIsUtf8(value);

            measureId_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces the whole unknown-field set, unlike mergeUnknownFields below, which
            // combines the given set with the existing one.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:tableau.recommendations.datamonitoring.data.v1.MarkInfo)
    }

    // @@protoc_insertion_point(class_scope:tableau.recommendations.datamonitoring.data.v1.MarkInfo)
    private static final MarkInfo DEFAULT_INSTANCE;

    static {
        // The shared empty message, with all text fields empty and latestValue absent. newBuilder,
        // the clear methods and the identity check in mergeFrom all rely on it.
        DEFAULT_INSTANCE = new MarkInfo();
    }

    public static MarkInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * One parser object shared by every parseFrom overload and by Builder.mergeFrom. Each call
     * builds a new message from the stream, so concurrent use shares no parse state.
     */
    private static final Parser<MarkInfo>
            PARSER = new AbstractParser<MarkInfo>() {
        @Override
        public MarkInfo parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Returns the message even if it is partial; the public parseFrom paths go through the
            // parser's completeness check, which always passes for this message.
            return new MarkInfo(input, extensionRegistry);
        }
    };

    public static Parser<MarkInfo> parser() {
        // Exposes the shared parser for use elsewhere, for example by messages that contain a
        // MarkInfo field.
        return PARSER;
    }

    @Override
    public Parser<MarkInfo> getParserForType() {
        // The same shared parser, reached through a message instance.
        return PARSER;
    }

    @Override
    public MarkInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
