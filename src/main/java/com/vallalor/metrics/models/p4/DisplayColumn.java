/*
 * Defines an immutable Protocol Buffers message with five fields (a nested FieldIdentifier, a
 * display name, an AggregationMethod stored as its raw number, a format string and a nested
 * TableCalcInfo) plus the mutable Builder that assembles it. Bytes come in through the static
 * parseFrom methods or Builder.mergeFrom, and all of these reach PARSER and the private stream
 * constructor, which reads tags until the input ends and keeps unrecognised fields in an
 * UnknownFieldSet. Output goes through writeTo and getSerializedSize, which must skip exactly the
 * same default-valued fields. Both string fields are held as either a String or a UTF-8 ByteString
 * and converted lazily in whichever direction a caller asks for. Serialized size and hash code are
 * cached on the message once computed. The Builder can hold each nested message as a plain value
 * or through a SingleFieldBuilderV3, but never both at once.
 */
package com.vallalor.metrics.models.p4;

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
 * Protobuf type {@code tableau.metrics.models.p4.DisplayColumn}
 */
public final class DisplayColumn extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:tableau.metrics.models.p4.DisplayColumn)
        DisplayColumnOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use DisplayColumn.newBuilder() to construct.
    private DisplayColumn(GeneratedMessageV3.Builder<?> builder) {
        // This is the builder path; the field values are copied in by Builder.buildPartial after
        // this super call returns, not here.
        super(builder);
    }

    /**
     * No-argument form used for DEFAULT_INSTANCE, for newInstance and as the first step of
     * parsing. Strings start empty and the enum starts at number 0, while both message fields stay
     * null, which the has-methods read as absent.
     */
    private DisplayColumn() {
        displayName_ = "";
        aggregationMethod_ = 0;
        formatString_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new DisplayColumn();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Builds a message straight from a stream and is reached only through PARSER. Each tag packs
     * the field number and wire type as (number << 3) | type, so field 3 as a varint gives 3 * 8 +
     * 0 = 24, and field 1 as a length-delimited value gives 1 * 8 + 2 = 10.
     */
    private DisplayColumn(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry must be non-null even though no case here reads extensions, because it is
        // passed on to the nested parsers and to parseUnknownField.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input is used up, and case 0 then ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        continue;
                    // If field 1 appears more than once, the later copy is merged into the earlier
                    // value instead of replacing it, as the format requires for singular message
                    // fields.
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
                        continue;
                    }
                    case 18: {
                        // Bytes that are not valid UTF-8 are rejected with an
                        // InvalidProtocolBufferException. A repeated occurrence of this field
                        // simply replaces the earlier string.
                        String s = input.readStringRequireUtf8();
                        displayName_ = s;
                        continue;
                    }
                    case 24: {
                        // The raw number is stored without checking it against the enum, so
                        // numbers unknown to AggregationMethod survive parsing and
                        // re-serialization, and getAggregationMethod reports them as UNRECOGNIZED.
                        int rawValue = input.readEnum();
                        aggregationMethod_ = rawValue;
                        continue;
                    }
                    case 34: {
                        String s = input.readStringRequireUtf8();
                        formatString_ = s;
                        continue;
                    }
                    // Uses the same merge-on-repeat handling as field 1.
                    case 42: {
                        TableCalcInfo.Builder subBuilder = null;
                        if (tableCalcInfo_ != null) {
                            subBuilder = tableCalcInfo_.toBuilder();
                        }
                        tableCalcInfo_ = input.readMessage(TableCalcInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(tableCalcInfo_);
                            tableCalcInfo_ = subBuilder.buildPartial();
                        }
                        continue;
                    }
                    default: {
                        // Unrecognised tags are kept in unknownFields so that writeTo emits them
                        // again. parseUnknownField returns false for an end-group tag, and that
                        // also stops the loop.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        continue;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets a caller such as Builder.mergeFrom recover
            // the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped, so callers see one exception type for every stream
            // failure and still get the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message carries the unknown
            // fields seen so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // hashCode mixes this descriptor's hash into its result, so a message of another type
        // holding similar values hashes differently.
        return DisplayColumnOuterClass.internal_static_tableau_metrics_models_p4_DisplayColumn_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective accessors to this class and its Builder on first use; later calls
        // reuse the same table.
        return DisplayColumnOuterClass.internal_static_tableau_metrics_models_p4_DisplayColumn_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DisplayColumn.class, DisplayColumn.Builder.class);
    }

    public static final int COLUMN_NAME_FIELD_NUMBER = 1;
    /**
     * Null means field 1 is absent. The getters then hand out FieldIdentifier's default instance,
     * never null.
     */
    private FieldIdentifier columnName_;

    /**
     * <code>.tableau.metrics.models.p4.FieldIdentifier columnName = 1;</code>
     */
    @Override
    public boolean hasColumnName() {
        return columnName_ != null;
    }

    /**
     * <code>.tableau.metrics.models.p4.FieldIdentifier columnName = 1;</code>
     */
    @Override
    public FieldIdentifier getColumnName() {
        // Never returns null, so callers must use hasColumnName rather than a null check to tell
        // an absent field from an empty one.
        return columnName_ == null ? FieldIdentifier.getDefaultInstance() : columnName_;
    }

    /**
     * <code>.tableau.metrics.models.p4.FieldIdentifier columnName = 1;</code>
     */
    @Override
    public FieldIdentifierOrBuilder getColumnNameOrBuilder() {
        return getColumnName();
    }

    public static final int DISPLAY_NAME_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a UTF-8 ByteString. It is volatile so that a conversion cached by
     * one thread is seen whole by other threads.
     */
    private volatile Object displayName_;

    /**
     * <code>string displayName = 2;</code>
     */
    @Override
    public String getDisplayName() {
        // Reading into a local first keeps the type test and the cast on the same object even if
        // another thread replaces the field in between.
        Object ref = displayName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // Caches the decoded String in place of the ByteString so that later calls skip
            // decoding; the bytes were UTF-8 checked when they were parsed or set.
            String s = bs.toStringUtf8();
            displayName_ = s;
            return s;
        }
    }

    /**
     * <code>string displayName = 2;</code>
     */
    @Override
    public ByteString
    getDisplayNameBytes() {
        Object ref = displayName_;
        if (ref instanceof String) {
            // Encodes the String and caches the bytes in its place. writeTo and getSerializedSize
            // call this on every pass, so after the first pass the field holds a ByteString.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            displayName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int AGGREGATION_METHOD_FIELD_NUMBER = 3;
    /**
     * Holds the raw enum number rather than the constant, so numbers with no AggregationMethod
     * constant are kept.
     */
    private int aggregationMethod_;

    /**
     * <code>.tableau.metrics.models.p4.AggregationMethod aggregationMethod = 3;</code>
     */
    @Override
    public int getAggregationMethodValue() {
        return aggregationMethod_;
    }

    /**
     * <code>.tableau.metrics.models.p4.AggregationMethod aggregationMethod = 3;</code>
     */
    @Override
    public AggregationMethod getAggregationMethod() {
        // valueOf gives null for a number with no constant. That case is reported as UNRECOGNIZED,
        // while getAggregationMethodValue still returns the number itself.
        AggregationMethod result = AggregationMethod.valueOf(aggregationMethod_);
        return result == null ? AggregationMethod.UNRECOGNIZED : result;
    }

    public static final int FORMAT_STRING_FIELD_NUMBER = 4;
    /**
     * Uses the same String-or-ByteString lazy scheme as displayName_.
     */
    private volatile Object formatString_;

    /**
     * <code>string formatString = 4;</code>
     */
    @Override
    public String getFormatString() {
        Object ref = formatString_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            formatString_ = s;
            return s;
        }
    }

    /**
     * <code>string formatString = 4;</code>
     */
    @Override
    public ByteString
    getFormatStringBytes() {
        Object ref = formatString_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            formatString_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int TABLE_CALC_INFO_FIELD_NUMBER = 5;
    /**
     * Null means field 5 is absent, with the same default-instance getters as columnName_.
     */
    private TableCalcInfo tableCalcInfo_;

    /**
     * <code>.tableau.metrics.models.p4.TableCalcInfo tableCalcInfo = 5;</code>
     */
    @Override
    public boolean hasTableCalcInfo() {
        return tableCalcInfo_ != null;
    }

    /**
     * <code>.tableau.metrics.models.p4.TableCalcInfo tableCalcInfo = 5;</code>
     */
    @Override
    public TableCalcInfo getTableCalcInfo() {
        return tableCalcInfo_ == null ? TableCalcInfo.getDefaultInstance() : tableCalcInfo_;
    }

    /**
     * <code>.tableau.metrics.models.p4.TableCalcInfo tableCalcInfo = 5;</code>
     */
    @Override
    public TableCalcInfoOrBuilder getTableCalcInfoOrBuilder() {
        return getTableCalcInfo();
    }

    /**
     * Cached result of isInitialized, where -1 means not yet checked, 0 means false and 1 means
     * true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // No field here is required, so the check passes at once and the result is cached. Nothing
        // in this class stores 0, so the method ends in true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in ascending field-number order. Any field at its default is left
        // out: absent messages, empty strings, and an enum equal to
        // AGGREGATION_METHOD_UNSPECIFIED's number.
        if (columnName_ != null) {
            output.writeMessage(1, getColumnName());
        }
        // The emptiness test uses the byte form, which also caches a ByteString in displayName_,
        // so writeString can copy those bytes without encoding again.
        if (!getDisplayNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, displayName_);
        }
        if (aggregationMethod_ != AggregationMethod.AGGREGATION_METHOD_UNSPECIFIED.getNumber()) {
            output.writeEnum(3, aggregationMethod_);
        }
        if (!getFormatStringBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, formatString_);
        }
        if (tableCalcInfo_ != null) {
            output.writeMessage(5, getTableCalcInfo());
        }
        // Unknown fields kept from parsing are written last, after all known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize stays -1 until computed. Caching is sound because every field is set before
        // the message is handed out and is never changed afterwards.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Each condition below must match writeTo exactly. Otherwise the length prefix written for
        // a nested or delimited copy of this message would disagree with the bytes that follow it.
        size = 0;
        if (columnName_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getColumnName());
        }
        if (!getDisplayNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, displayName_);
        }
        if (aggregationMethod_ != AggregationMethod.AGGREGATION_METHOD_UNSPECIFIED.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(3, aggregationMethod_);
        }
        if (!getFormatStringBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, formatString_);
        }
        if (tableCalcInfo_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(5, getTableCalcInfo());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // An object of another type falls back to the base class comparison instead of returning
        // false outright.
        if (!(obj instanceof DisplayColumn)) {
            return super.equals(obj);
        }
        DisplayColumn other = (DisplayColumn) obj;

        // Presence is compared first, so an absent columnName differs from one set to an empty
        // FieldIdentifier, even though the getters return default-looking values on both sides.
        if (hasColumnName() != other.hasColumnName()) {
            return false;
        }
        if (hasColumnName()) {
            if (!getColumnName()
                    .equals(other.getColumnName())) {
                return false;
            }
        }
        // Compares string content whether each side currently holds a String or a ByteString,
        // because getDisplayName decodes first.
        if (!getDisplayName()
                .equals(other.getDisplayName())) {
            return false;
        }
        // Compares raw numbers, so two messages holding different unknown numbers are unequal even
        // though both report UNRECOGNIZED.
        if (aggregationMethod_ != other.aggregationMethod_) {
            return false;
        }
        if (!getFormatString()
                .equals(other.getFormatString())) {
            return false;
        }
        if (hasTableCalcInfo() != other.hasTableCalcInfo()) {
            return false;
        }
        if (hasTableCalcInfo()) {
            if (!getTableCalcInfo()
                    .equals(other.getTableCalcInfo())) {
                return false;
            }
        }
        // Unknown fields count toward equality, so two messages that differ only in fields this
        // class does not know are unequal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed, so a hash that really works out to 0 is simply computed again
        // on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field number is mixed in before its value, so equal values in different fields give
        // different hashes. Message fields count only when present, which matches the presence
        // tests in equals and keeps equal messages at equal hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasColumnName()) {
            hash = (37 * hash) + COLUMN_NAME_FIELD_NUMBER;
            hash = (53 * hash) + getColumnName().hashCode();
        }
        hash = (37 * hash) + DISPLAY_NAME_FIELD_NUMBER;
        hash = (53 * hash) + getDisplayName().hashCode();
        hash = (37 * hash) + AGGREGATION_METHOD_FIELD_NUMBER;
        hash = (53 * hash) + aggregationMethod_;
        hash = (37 * hash) + FORMAT_STRING_FIELD_NUMBER;
        hash = (53 * hash) + getFormatString().hashCode();
        if (hasTableCalcInfo()) {
            hash = (37 * hash) + TABLE_CALC_INFO_FIELD_NUMBER;
            hash = (53 * hash) + getTableCalcInfo().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static DisplayColumn parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // The ByteBuffer, ByteString and byte-array overloads all go through PARSER, which reads
        // the whole input as one message and throws InvalidProtocolBufferException on malformed
        // data.
        return PARSER.parseFrom(data);
    }

    public static DisplayColumn parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DisplayColumn parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DisplayColumn parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DisplayColumn parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DisplayColumn parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DisplayColumn parseFrom(InputStream input)
            throws IOException {
        // parseWithIOException lets an underlying stream failure surface as a plain IOException
        // instead of the wrapped protobuf exception.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static DisplayColumn parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static DisplayColumn parseDelimitedFrom(InputStream input)
            throws IOException {
        // The delimited form first reads a varint byte length and then exactly that many bytes, so
        // several messages can be read one after another from one stream. It returns null when the
        // stream is already at its end.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static DisplayColumn parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static DisplayColumn parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static DisplayColumn parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Because toBuilder is called on the default instance, the merge is skipped and the result
        // is an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(DisplayColumn prototype) {
        // Starts empty and merges prototype in, so only prototype's non-default scalars, present
        // messages and unknown fields are copied.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Any other message is copied by merging it into a fresh Builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder with a parent reports its changes to that parent through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code tableau.metrics.models.p4.DisplayColumn}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:tableau.metrics.models.p4.DisplayColumn)
            DisplayColumnOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return DisplayColumnOuterClass.internal_static_tableau_metrics_models_p4_DisplayColumn_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DisplayColumnOuterClass.internal_static_tableau_metrics_models_p4_DisplayColumn_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DisplayColumn.class, DisplayColumn.Builder.class);
        }

        // Construct using com.vallalor.metrics.models.p4.DisplayColumn.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            super.clear();
            // super.clear also resets the unknown fields. Dropping the SingleFieldBuilderV3 here
            // detaches any nested builder handed out earlier by getColumnNameBuilder, so edits to
            // it no longer reach this Builder.
            if (columnNameBuilder_ == null) {
                columnName_ = null;
            } else {
                columnName_ = null;
                columnNameBuilder_ = null;
            }
            displayName_ = "";

            aggregationMethod_ = 0;

            formatString_ = "";

            if (tableCalcInfoBuilder_ == null) {
                tableCalcInfo_ = null;
            } else {
                tableCalcInfo_ = null;
                tableCalcInfoBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return DisplayColumnOuterClass.internal_static_tableau_metrics_models_p4_DisplayColumn_descriptor;
        }

        @Override
        public DisplayColumn getDefaultInstanceForType() {
            return DisplayColumn.getDefaultInstance();
        }

        @Override
        public DisplayColumn build() {
            // Adds only the initialization check to buildPartial. Since
            // DisplayColumn.isInitialized ends in true, this never throws
            // newUninitializedMessageException.
            DisplayColumn result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public DisplayColumn buildPartial() {
            // Constructs through the private builder constructor and then copies each field. A
            // nested message held in a field builder is built at this point, so later edits
            // through that field builder do not reach the returned message.
            DisplayColumn result = new DisplayColumn(this);
            if (columnNameBuilder_ == null) {
                result.columnName_ = columnName_;
            } else {
                result.columnName_ = columnNameBuilder_.build();
            }
            // Strings are passed over in whatever form they hold, String or ByteString, and the
            // message converts them lazily later.
            result.displayName_ = displayName_;
            result.aggregationMethod_ = aggregationMethod_;
            result.formatString_ = formatString_;
            if (tableCalcInfoBuilder_ == null) {
                result.tableCalcInfo_ = tableCalcInfo_;
            } else {
                result.tableCalcInfo_ = tableCalcInfoBuilder_.build();
            }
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
            // A DisplayColumn takes the typed path below. Any other Message goes through the base
            // class's reflective merge, which matches fields by descriptor.
            if (other instanceof DisplayColumn) {
                return mergeFrom((DisplayColumn) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(DisplayColumn other) {
            // Merging the shared default instance cannot change anything, so the method returns
            // early.
            if (other == DisplayColumn.getDefaultInstance()) {
                return this;
            }
            if (other.hasColumnName()) {
                mergeColumnName(other.getColumnName());
            }
            // Scalars are copied only when other holds a non-default value, so a merge can never
            // reset a field. With this Builder at displayName "a" and other at "", the result
            // keeps "a".
            if (!other.getDisplayName().isEmpty()) {
                displayName_ = other.displayName_;
                onChanged();
            }
            // Any non-zero raw number, whether it has a constant or not, overwrites this Builder's
            // value.
            if (other.aggregationMethod_ != 0) {
                setAggregationMethodValue(other.getAggregationMethodValue());
            }
            if (!other.getFormatString().isEmpty()) {
                formatString_ = other.formatString_;
                onChanged();
            }
            // A present message field is merged field by field into any existing value instead of
            // replacing it.
            if (other.hasTableCalcInfo()) {
                mergeTableCalcInfo(other.getTableCalcInfo());
            }
            // Unknown fields from other are added to those this Builder already holds.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so the Builder is always ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            DisplayColumn parsedMessage = null;
            try {
                // Parses a whole DisplayColumn from the stream and then merges it in. Within the
                // input a repeated scalar ends with its last value, and repeated message fields
                // merge.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On failure, the fields read so far are still merged by the finally block before
                // the exception leaves. unwrapIOException rethrows the underlying IOException when
                // there is one.
                parsedMessage = (DisplayColumn) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * At most one of columnName_ and columnNameBuilder_ holds the value. Once the field
         * builder exists, columnName_ is null and every accessor reads through the field builder.
         */
        private FieldIdentifier columnName_;
        private SingleFieldBuilderV3<
                FieldIdentifier, FieldIdentifier.Builder, FieldIdentifierOrBuilder> columnNameBuilder_;

        /**
         * <code>.tableau.metrics.models.p4.FieldIdentifier columnName = 1;</code>
         */
        @Override
        public boolean hasColumnName() {
            // Either member being non-null counts as present, so calling getColumnNameBuilder
            // alone marks the field present even if nothing is set on the returned builder.
            return columnNameBuilder_ != null || columnName_ != null;
        }

        /**
         * <code>.tableau.metrics.models.p4.FieldIdentifier columnName = 1;</code>
         */
        @Override
        public FieldIdentifier getColumnName() {
            if (columnNameBuilder_ == null) {
                return columnName_ == null ? FieldIdentifier.getDefaultInstance() : columnName_;
            } else {
                return columnNameBuilder_.getMessage();
            }
        }

        /**
         * <code>.tableau.metrics.models.p4.FieldIdentifier columnName = 1;</code>
         */
        public Builder setColumnName(FieldIdentifier value) {
            // The null check applies only while there is no field builder; otherwise the value
            // goes to setMessage.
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
         * <code>.tableau.metrics.models.p4.FieldIdentifier columnName = 1;</code>
         */
        public Builder setColumnName(
                FieldIdentifier.Builder builderForValue) {
            if (columnNameBuilder_ == null) {
                // builderForValue is built once, here, so later changes to it are not seen by this
                // Builder.
                columnName_ = builderForValue.build();
                onChanged();
            } else {
                columnNameBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.tableau.metrics.models.p4.FieldIdentifier columnName = 1;</code>
         */
        public Builder mergeColumnName(FieldIdentifier value) {
            if (columnNameBuilder_ == null) {
                if (columnName_ != null) {
                    // With a current value, builds a merged copy instead of changing the existing
                    // message. buildPartial skips the required-field check on the result.
                    columnName_ =
                            FieldIdentifier.newBuilder(columnName_).mergeFrom(value).buildPartial();
                } else {
                    // With no current value, value is adopted as it is.
                    columnName_ = value;
                }
                onChanged();
            } else {
                columnNameBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.tableau.metrics.models.p4.FieldIdentifier columnName = 1;</code>
         */
        public Builder clearColumnName() {
            if (columnNameBuilder_ == null) {
                columnName_ = null;
                onChanged();
            } else {
                columnName_ = null;
                // Dropping the field builder detaches any FieldIdentifier.Builder handed out
                // earlier.
                columnNameBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.tableau.metrics.models.p4.FieldIdentifier columnName = 1;</code>
         */
        public FieldIdentifier.Builder getColumnNameBuilder() {

            // Switches the field into field-builder mode, where it stays until clear or
            // clearColumnName. Edits made through the returned builder change the value this
            // Builder holds.
            onChanged();
            return getColumnNameFieldBuilder().getBuilder();
        }

        /**
         * <code>.tableau.metrics.models.p4.FieldIdentifier columnName = 1;</code>
         */
        @Override
        public FieldIdentifierOrBuilder getColumnNameOrBuilder() {
            if (columnNameBuilder_ != null) {
                // Returns the live view from the field builder while one exists; otherwise returns
                // the stored message or the default instance.
                return columnNameBuilder_.getMessageOrBuilder();
            } else {
                return columnName_ == null ?
                        FieldIdentifier.getDefaultInstance() : columnName_;
            }
        }

        /**
         * <code>.tableau.metrics.models.p4.FieldIdentifier columnName = 1;</code>
         */
        private SingleFieldBuilderV3<
                FieldIdentifier, FieldIdentifier.Builder, FieldIdentifierOrBuilder>
        getColumnNameFieldBuilder() {
            if (columnNameBuilder_ == null) {
                // Seeds the field builder with the current value, or the default instance when
                // absent, and passes this Builder as the parent for change notices. The next line
                // then nulls columnName_ so the field builder is the only holder.
                columnNameBuilder_ = new SingleFieldBuilderV3<>(
                        getColumnName(),
                        getParentForChildren(),
                        isClean());
                columnName_ = null;
            }
            return columnNameBuilder_;
        }

        /**
         * Uses the same String-or-ByteString scheme as the message, but this field is not
         * volatile.
         */
        private Object displayName_ = "";

        /**
         * <code>string displayName = 2;</code>
         */
        @Override
        public String getDisplayName() {
            Object ref = displayName_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                displayName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string displayName = 2;</code>
         */
        @Override
        public ByteString
        getDisplayNameBytes() {
            Object ref = displayName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                displayName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string displayName = 2;</code>
         */
        public Builder setDisplayName(
                String value) {
            // Null is refused. The empty string is accepted and makes the field absent from the
            // output.
            if (value == null) {
                throw new NullPointerException();
            }

            displayName_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string displayName = 2;</code>
         */
        public Builder clearDisplayName() {

            // Resets to the default instance's value, the empty string, which writeTo then leaves
            // out.
            displayName_ = getDefaultInstance().getDisplayName();
            onChanged();
            return this;
        }

        /**
         * <code>string displayName = 2;</code>
         */
        public Builder setDisplayNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are refused here, so the lazy decode in
            // getDisplayName never meets malformed data.
            checkByteStringIsUtf8(value);

            displayName_ = value;
            onChanged();
            return this;
        }

        private int aggregationMethod_ = 0;

        /**
         * <code>.tableau.metrics.models.p4.AggregationMethod aggregationMethod = 3;</code>
         */
        @Override
        public int getAggregationMethodValue() {
            return aggregationMethod_;
        }

        /**
         * <code>.tableau.metrics.models.p4.AggregationMethod aggregationMethod = 3;</code>
         */
        public Builder setAggregationMethodValue(int value) {
            // Accepts any int, including numbers with no AggregationMethod constant;
            // getAggregationMethod then reports UNRECOGNIZED.
            aggregationMethod_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>.tableau.metrics.models.p4.AggregationMethod aggregationMethod = 3;</code>
         */
        @Override
        public AggregationMethod getAggregationMethod() {
            AggregationMethod result = AggregationMethod.valueOf(aggregationMethod_);
            return result == null ? AggregationMethod.UNRECOGNIZED : result;
        }

        /**
         * <code>.tableau.metrics.models.p4.AggregationMethod aggregationMethod = 3;</code>
         */
        public Builder setAggregationMethod(AggregationMethod value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stores the constant's number, the same form the message and the wire use.
            aggregationMethod_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <code>.tableau.metrics.models.p4.AggregationMethod aggregationMethod = 3;</code>
         */
        public Builder clearAggregationMethod() {

            // 0 is the value the message starts with and the value mergeFrom treats as unset.
            aggregationMethod_ = 0;
            onChanged();
            return this;
        }

        /**
         * Uses the same lazy String-or-ByteString scheme as displayName_ above.
         */
        private Object formatString_ = "";

        /**
         * <code>string formatString = 4;</code>
         */
        @Override
        public String getFormatString() {
            Object ref = formatString_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                formatString_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string formatString = 4;</code>
         */
        @Override
        public ByteString
        getFormatStringBytes() {
            Object ref = formatString_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                formatString_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string formatString = 4;</code>
         */
        public Builder setFormatString(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // As with setDisplayName, an empty string is allowed and is left out of the output.
            formatString_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string formatString = 4;</code>
         */
        public Builder clearFormatString() {

            formatString_ = getDefaultInstance().getFormatString();
            onChanged();
            return this;
        }

        /**
         * <code>string formatString = 4;</code>
         */
        public Builder setFormatStringBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Applies the same UTF-8 check as setDisplayNameBytes.
            checkByteStringIsUtf8(value);

            formatString_ = value;
            onChanged();
            return this;
        }

        /**
         * Managed like columnName_: a plain value until getTableCalcInfoBuilder creates the field
         * builder, and after that only through the field builder.
         */
        private TableCalcInfo tableCalcInfo_;
        private SingleFieldBuilderV3<
                TableCalcInfo, TableCalcInfo.Builder, TableCalcInfoOrBuilder> tableCalcInfoBuilder_;

        /**
         * <code>.tableau.metrics.models.p4.TableCalcInfo tableCalcInfo = 5;</code>
         */
        @Override
        public boolean hasTableCalcInfo() {
            // As with columnName, a field builder alone makes the field count as present.
            return tableCalcInfoBuilder_ != null || tableCalcInfo_ != null;
        }

        /**
         * <code>.tableau.metrics.models.p4.TableCalcInfo tableCalcInfo = 5;</code>
         */
        @Override
        public TableCalcInfo getTableCalcInfo() {
            if (tableCalcInfoBuilder_ == null) {
                return tableCalcInfo_ == null ? TableCalcInfo.getDefaultInstance() : tableCalcInfo_;
            } else {
                return tableCalcInfoBuilder_.getMessage();
            }
        }

        /**
         * <code>.tableau.metrics.models.p4.TableCalcInfo tableCalcInfo = 5;</code>
         */
        public Builder setTableCalcInfo(TableCalcInfo value) {
            if (tableCalcInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                tableCalcInfo_ = value;
                onChanged();
            } else {
                tableCalcInfoBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.tableau.metrics.models.p4.TableCalcInfo tableCalcInfo = 5;</code>
         */
        public Builder setTableCalcInfo(
                TableCalcInfo.Builder builderForValue) {
            if (tableCalcInfoBuilder_ == null) {
                // Built once, here, so later changes to builderForValue are not seen.
                tableCalcInfo_ = builderForValue.build();
                onChanged();
            } else {
                tableCalcInfoBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.tableau.metrics.models.p4.TableCalcInfo tableCalcInfo = 5;</code>
         */
        public Builder mergeTableCalcInfo(TableCalcInfo value) {
            if (tableCalcInfoBuilder_ == null) {
                if (tableCalcInfo_ != null) {
                    // Merges into a copy of the current value when there is one; otherwise value
                    // is adopted as it is.
                    tableCalcInfo_ =
                            TableCalcInfo.newBuilder(tableCalcInfo_).mergeFrom(value).buildPartial();
                } else {
                    tableCalcInfo_ = value;
                }
                onChanged();
            } else {
                tableCalcInfoBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.tableau.metrics.models.p4.TableCalcInfo tableCalcInfo = 5;</code>
         */
        public Builder clearTableCalcInfo() {
            if (tableCalcInfoBuilder_ == null) {
                tableCalcInfo_ = null;
                onChanged();
            } else {
                tableCalcInfo_ = null;
                // Detaches any TableCalcInfo.Builder handed out earlier.
                tableCalcInfoBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.tableau.metrics.models.p4.TableCalcInfo tableCalcInfo = 5;</code>
         */
        public TableCalcInfo.Builder getTableCalcInfoBuilder() {

            // Switches the field into field-builder mode until it is cleared.
            onChanged();
            return getTableCalcInfoFieldBuilder().getBuilder();
        }

        /**
         * <code>.tableau.metrics.models.p4.TableCalcInfo tableCalcInfo = 5;</code>
         */
        @Override
        public TableCalcInfoOrBuilder getTableCalcInfoOrBuilder() {
            if (tableCalcInfoBuilder_ != null) {
                return tableCalcInfoBuilder_.getMessageOrBuilder();
            } else {
                return tableCalcInfo_ == null ?
                        TableCalcInfo.getDefaultInstance() : tableCalcInfo_;
            }
        }

        /**
         * <code>.tableau.metrics.models.p4.TableCalcInfo tableCalcInfo = 5;</code>
         */
        private SingleFieldBuilderV3<
                TableCalcInfo, TableCalcInfo.Builder, TableCalcInfoOrBuilder>
        getTableCalcInfoFieldBuilder() {
            if (tableCalcInfoBuilder_ == null) {
                // Seeds the field builder with the current or default value and this Builder as
                // parent, then nulls tableCalcInfo_ so only one holder remains.
                tableCalcInfoBuilder_ = new SingleFieldBuilderV3<>(
                        getTableCalcInfo(),
                        getParentForChildren(),
                        isClean());
                tableCalcInfo_ = null;
            }
            return tableCalcInfoBuilder_;
        }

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


        // @@protoc_insertion_point(builder_scope:tableau.metrics.models.p4.DisplayColumn)
    }

    // @@protoc_insertion_point(class_scope:tableau.metrics.models.p4.DisplayColumn)
    private static final DisplayColumn DEFAULT_INSTANCE;

    static {
        // Built with the no-argument constructor, so every field is at its default. newBuilder,
        // toBuilder and Builder.mergeFrom compare against this instance by identity.
        DEFAULT_INSTANCE = new DisplayColumn();
    }

    public static DisplayColumn getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Only parsePartialFrom is defined here. The parseFrom forms of AbstractParser run it and then
     * check that the result is initialized, which always holds for this message.
     */
    private static final Parser<DisplayColumn>
            PARSER = new AbstractParser<DisplayColumn>() {
        @Override
        public DisplayColumn parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each call parses into a fresh message through the private stream constructor.
            return new DisplayColumn(input, extensionRegistry);
        }
    };

    public static Parser<DisplayColumn> parser() {
        return PARSER;
    }

    @Override
    public Parser<DisplayColumn> getParserForType() {
        return PARSER;
    }

    @Override
    public DisplayColumn getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
