/*
 * Holds group-field properties as an immutable protocol buffer message: three optional nested
 * messages, an enum number, two flags, a repeated list of qualified names and a UTF-8 delimiter.
 * The private stream constructor reads tagged fields into a new instance. PARSER and every static
 * parseFrom overload reach that constructor. writeTo and getSerializedSize write the fields back
 * out and skip any singular field that holds its default. The nested Builder collects values and
 * hands them to a fresh instance in buildPartial. Builder and message share column-name lists
 * copy-on-write, and bit 0x00000001 of bitField0_ records whether the builder owns its list.
 */
package com.vallalor.datasourcemodel.v1.fields;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.vallalor.datasourcemodel.v1.base.QualifiedName;
import com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Instances are not changed after construction. All edits go through Builder, which copies its
 * values into a new instance in buildPartial.
 */
public final class GroupFieldProperties extends
        GeneratedMessageV3 implements
        GroupFieldPropertiesOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Used by Builder.buildPartial. The superclass constructor takes the builder's unknown fields,
     * and buildPartial then assigns each known field directly.
     */
    private GroupFieldProperties(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the defaults that DEFAULT_INSTANCE, newInstance and the parsing constructor start from:
     * enum number 0, the shared immutable empty list and an empty delimiter. Message fields stay
     * null, which the has-methods report as absent.
     */
    private GroupFieldProperties() {
        nameStyle_ = 0;
        columnNames_ = Collections.emptyList();
        delimiter_ = "";
    }

    /**
     * Returns a new default-valued instance, not the shared DEFAULT_INSTANCE, so the caller gets
     * an object of its own.
     */
    @Override
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new GroupFieldProperties();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Reads fields in any order, and any field may repeat, until the stream returns tag 0 or
     * parseUnknownField refuses a tag.
     */
    private GroupFieldProperties(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any bytes are consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local bit 0x00000001 records that columnNames_ has been replaced by this parse's own
        // ArrayList. The first element sets it, and the finally block uses it to know the list
        // must be frozen.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is the field number shifted left by three, ORed with the wire type. For
                // example, field 6 with length-delimited wire type 2 gives 6 << 3 | 2 = 50.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags not listed below are kept in unknownFields, so writeTo later writes
                        // them back out unchanged. A false result stops the loop.
                        if (!parseUnknownField(
                                input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Field 1 as a length-delimited message (1 << 3 | 2 = 10). If it occurs again,
                    // the earlier value becomes a builder and the newly read one is merged over
                    // it. Later occurrences therefore win field by field instead of replacing the
                    // whole nested message.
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
                    // Field 2 as a varint (2 << 3 = 16). The raw number is kept even when
                    // NameStyle has no constant for it. getNameStyle then reports UNRECOGNIZED,
                    // while getNameStyleValue and writeTo still use the number.
                    case 16: {
                        int rawValue = input.readEnum();

                        nameStyle_ = rawValue;
                        break;
                    }
                    // Field 3 (3 << 3 | 2 = 26), merged over any earlier occurrence in the same
                    // way as field 1.
                    case 26: {
                        SetFunction.Builder subBuilder = null;
                        if (function_ != null) {
                            subBuilder = function_.toBuilder();
                        }
                        function_ = input.readMessage(SetFunction.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(function_);
                            function_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Field 4 as a varint (4 << 3 = 32); a repeated occurrence simply overwrites
                    // the flag.
                    case 32: {

                        isServerGroup_ = input.readBool();
                        break;
                    }
                    // Field 5 as a varint (5 << 3 = 40); the last occurrence wins.
                    case 40: {

                        isDescended_ = input.readBool();
                        break;
                    }
                    // Field 6 (6 << 3 | 2 = 50). Each occurrence appends one element. The list is
                    // allocated only on the first one, so a message without column names keeps the
                    // shared empty list from the no-arg constructor.
                    case 50: {
                        if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                            columnNames_ = new ArrayList<QualifiedName>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        columnNames_.add(
                                input.readMessage(QualifiedName.parser(), extensionRegistry));
                        break;
                    }
                    // Field 7 (7 << 3 | 2 = 58), merged over any earlier occurrence like fields 1
                    // and 3.
                    case 58: {
                        SetFunctionDimensionality.Builder subBuilder = null;
                        if (dimensionality_ != null) {
                            subBuilder = dimensionality_.toBuilder();
                        }
                        dimensionality_ = input.readMessage(SetFunctionDimensionality.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(dimensionality_);
                            dimensionality_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Field 8 (8 << 3 | 2 = 66). readStringRequireUtf8 throws
                    // InvalidProtocolBufferException on malformed UTF-8, so a parsed delimiter_ is
                    // always a String.
                    case 66: {
                        String s = input.readStringRequireUtf8();

                        delimiter_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception.
            // Builder.mergeFrom(CodedInputStream, ...) can then still merge what was read before
            // the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped in the protocol exception type, with the same partial
            // message attached.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even a partial message has an unmodifiable
            // column-name list and a built unknown-field set.
            if (((mutable_bitField0_ & 0x00000001) != 0)) {
                columnNames_ = Collections.unmodifiableList(columnNames_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Returns the message schema used by the reflective accessors and mixed into hashCode.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return GroupField.internal_static_tableau_datasourcemodel_v1_fields_GroupFieldProperties_descriptor;
    }

    /**
     * Binds the reflective field accessors to this class and Builder on first use; later calls
     * reuse the initialised table.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return GroupField.internal_static_tableau_datasourcemodel_v1_fields_GroupFieldProperties_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GroupFieldProperties.class, Builder.class);
    }

    /**
     * Wire field numbers. They must match the tags handled in the parsing constructor, writeTo and
     * getSerializedSize, and hashCode mixes them in.
     */
    public static final int COLUMN_PROPERTIES_FIELD_NUMBER = 1;
    /**
     * Null means absent. The getters substitute the default instance, while hasColumnProperties
     * reports false.
     */
    private ColumnFieldProperties columnProperties_;

    @Override
    public boolean hasColumnProperties() {
        return columnProperties_ != null;
    }

    @Override
    public ColumnFieldProperties getColumnProperties() {
        // Never returns null, so callers can read nested values without checking
        // hasColumnProperties first.
        return columnProperties_ == null ? ColumnFieldProperties.getDefaultInstance() : columnProperties_;
    }

    @Override
    public ColumnFieldPropertiesOrBuilder getColumnPropertiesOrBuilder() {
        return getColumnProperties();
    }

    public static final int NAME_STYLE_FIELD_NUMBER = 2;
    /**
     * Raw enum number. It can hold numbers NameStyle does not define, when they are read from the
     * wire or set through Builder.setNameStyleValue.
     */
    private int nameStyle_;

    @Override
    public int getNameStyleValue() {
        return nameStyle_;
    }

    @Override
    public NameStyle getNameStyle() {
        // valueOf yields null for numbers without a constant. That case maps to UNRECOGNIZED, so
        // callers never receive null.
        @SuppressWarnings("deprecation")
        NameStyle result = NameStyle.valueOf(nameStyle_);
        return result == null ? NameStyle.UNRECOGNIZED : result;
    }

    public static final int FUNCTION_FIELD_NUMBER = 3;
    private SetFunction function_;

    @Override
    public boolean hasFunction() {
        return function_ != null;
    }

    @Override
    public SetFunction getFunction() {
        return function_ == null ? SetFunction.getDefaultInstance() : function_;
    }

    @Override
    public SetFunctionOrBuilder getFunctionOrBuilder() {
        return getFunction();
    }

    public static final int IS_SERVER_GROUP_FIELD_NUMBER = 4;
    /**
     * false is the default and is then omitted by writeTo and getSerializedSize.
     */
    private boolean isServerGroup_;

    @Override
    public boolean getIsServerGroup() {
        return isServerGroup_;
    }

    public static final int IS_DESCENDED_FIELD_NUMBER = 5;
    private boolean isDescended_;

    @Override
    public boolean getIsDescended() {
        return isDescended_;
    }

    public static final int COLUMN_NAMES_FIELD_NUMBER = 6;
    /**
     * Holds the shared empty list, a list frozen by the parser or one passed in by
     * Builder.buildPartial. The getters return it without copying.
     */
    private List<QualifiedName> columnNames_;

    @Override
    public List<QualifiedName> getColumnNamesList() {
        // Returns the stored list itself rather than a copy.
        return columnNames_;
    }

    @Override
    public List<? extends QualifiedNameOrBuilder>
    getColumnNamesOrBuilderList() {
        return columnNames_;
    }

    @Override
    public int getColumnNamesCount() {
        return columnNames_.size();
    }

    @Override
    public QualifiedName getColumnNames(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getColumnNamesCount() - 1.
        return columnNames_.get(index);
    }

    @Override
    public QualifiedNameOrBuilder getColumnNamesOrBuilder(
            int index) {
        return columnNames_.get(index);
    }

    public static final int DIMENSIONALITY_FIELD_NUMBER = 7;
    private SetFunctionDimensionality dimensionality_;

    @Override
    public boolean hasDimensionality() {
        return dimensionality_ != null;
    }

    @Override
    public SetFunctionDimensionality getDimensionality() {
        return dimensionality_ == null ? SetFunctionDimensionality.getDefaultInstance() : dimensionality_;
    }

    @Override
    public SetFunctionDimensionalityOrBuilder getDimensionalityOrBuilder() {
        return getDimensionality();
    }

    public static final int DELIMITER_FIELD_NUMBER = 8;
    /**
     * Holds either a String or its UTF-8 ByteString. Each getter converts on demand and caches the
     * converted form here, and volatile makes the swap visible across threads. Both forms carry
     * the same text, so swapping them does not change equals or hashCode, which both go through
     * getDelimiter.
     */
    private volatile Object delimiter_;

    @Override
    public String getDelimiter() {
        // The field is read once into a local, so a concurrent swap cannot change its type between
        // the instanceof check and the cast.
        Object ref = delimiter_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs =
                    (ByteString)ref;
            // Caches the decoded String so later calls skip decoding. The parser stores only
            // Strings, so a ByteString here came from a builder.
            String s = bs.toStringUtf8();
            delimiter_ = s;
            return s;
        }
    }

    @Override
    public ByteString
    getDelimiterBytes() {
        Object ref = delimiter_;
        if (ref instanceof String) {
            // Encodes once and caches the bytes. writeTo and getSerializedSize both ask for them
            // through this method.
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            delimiter_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * -1 means not yet computed, 1 means initialized and 0 means not. No check below can fail, so
     * only -1 and 1 occur.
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
            throws IOException {
        // Fields are written in field-number order, each singular one only when it differs from
        // its default. A default-valued message therefore writes nothing but its unknown fields.
        if (columnProperties_ != null) {
            output.writeMessage(1, getColumnProperties());
        }
        // The enum is skipped when it equals the number of NameStyle.QUALIFIED. Any other number,
        // including an unrecognised one, is written as is.
        if (nameStyle_ != NameStyle.QUALIFIED.getNumber()) {
            output.writeEnum(2, nameStyle_);
        }
        if (function_ != null) {
            output.writeMessage(3, getFunction());
        }
        if (isServerGroup_) {
            output.writeBool(4, isServerGroup_);
        }
        if (isDescended_) {
            output.writeBool(5, isDescended_);
        }
        // Each element becomes its own field-6 record, written one after another, and the parser's
        // case 50 reads them back in the same order.
        for (int i = 0; i < columnNames_.size(); i++) {
            output.writeMessage(6, columnNames_.get(i));
        }
        if (dimensionality_ != null) {
            output.writeMessage(7, getDimensionality());
        }
        // getDelimiterBytes turns a String into cached bytes first, so the empty check and
        // writeString see the same value.
        if (!getDelimiterBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 8, delimiter_);
        }
        // Unknown fields kept from parsing are written last, after all known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1. The first call computes and stores the size, and later calls
        // return the stored value, which holds because the message never changes.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Each branch mirrors one branch of writeTo. If they disagreed, a parent writing this
        // message with a length prefix would announce a size different from the bytes actually
        // written.
        if (columnProperties_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getColumnProperties());
        }
        if (nameStyle_ != NameStyle.QUALIFIED.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(2, nameStyle_);
        }
        if (function_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getFunction());
        }
        if (isServerGroup_) {
            size += CodedOutputStream
                    .computeBoolSize(4, isServerGroup_);
        }
        if (isDescended_) {
            size += CodedOutputStream
                    .computeBoolSize(5, isDescended_);
        }
        // Example: three column names add three field-6 records. Each costs a one-byte tag (50
        // fits in a single byte), a length varint and the element's own size.
        for (int i = 0; i < columnNames_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(6, columnNames_.get(i));
        }
        if (dimensionality_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(7, getDimensionality());
        }
        if (!getDelimiterBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(8, delimiter_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // The identity check first skips comparing every field with itself.
        if (obj == this) {
            return true;
        }
        // Objects of any other class go to the inherited comparison, which works from descriptors
        // rather than these fields.
        if (!(obj instanceof GroupFieldProperties)) {
            return super.equals(obj);
        }
        GroupFieldProperties other = (GroupFieldProperties) obj;

        // Presence is compared before content, so an absent field and one set to its default
        // instance are unequal.
        if (hasColumnProperties() != other.hasColumnProperties()) return false;
        if (hasColumnProperties()) {
            if (!getColumnProperties()
                    .equals(other.getColumnProperties())) return false;
        }
        // Raw numbers are compared, so two different unrecognised values stay unequal even though
        // both report UNRECOGNIZED.
        if (nameStyle_ != other.nameStyle_) return false;
        if (hasFunction() != other.hasFunction()) return false;
        if (hasFunction()) {
            if (!getFunction()
                    .equals(other.getFunction())) return false;
        }
        if (getIsServerGroup()
                != other.getIsServerGroup()) return false;
        if (getIsDescended()
                != other.getIsDescended()) return false;
        // List equality compares elements in order, so the same names in another order are
        // unequal.
        if (!getColumnNamesList()
                .equals(other.getColumnNamesList())) return false;
        if (hasDimensionality() != other.hasDimensionality()) return false;
        if (hasDimensionality()) {
            if (!getDimensionality()
                    .equals(other.getDimensionality())) return false;
        }
        // getDelimiter brings both sides to String, so a String and an equivalent ByteString
        // compare equal.
        if (!getDelimiter()
                .equals(other.getDelimiter())) return false;
        // Unknown fields count too, so messages that differ only in unrecognised data are unequal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 doubles as "not computed", so a hash that really works out to 0 is recomputed on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts at 41 and mixes in the descriptor. Each field that contributes then applies 37 *
        // hash + field number, followed by 53 * hash + value hash. For nameStyle 2 and running
        // value h, this gives 53 * (37 * h + 2) + 2. Absent nested messages and an empty name list
        // are skipped, matching equals. The enum, both flags and the delimiter always contribute.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasColumnProperties()) {
            hash = (37 * hash) + COLUMN_PROPERTIES_FIELD_NUMBER;
            hash = (53 * hash) + getColumnProperties().hashCode();
        }
        hash = (37 * hash) + NAME_STYLE_FIELD_NUMBER;
        hash = (53 * hash) + nameStyle_;
        if (hasFunction()) {
            hash = (37 * hash) + FUNCTION_FIELD_NUMBER;
            hash = (53 * hash) + getFunction().hashCode();
        }
        hash = (37 * hash) + IS_SERVER_GROUP_FIELD_NUMBER;
        // hashBoolean maps true and false to two distinct fixed ints, so each flag changes the
        // hash.
        hash = (53 * hash) + Internal.hashBoolean(
                getIsServerGroup());
        hash = (37 * hash) + IS_DESCENDED_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getIsDescended());
        if (getColumnNamesCount() > 0) {
            hash = (37 * hash) + COLUMN_NAMES_FIELD_NUMBER;
            hash = (53 * hash) + getColumnNamesList().hashCode();
        }
        if (hasDimensionality()) {
            hash = (37 * hash) + DIMENSIONALITY_FIELD_NUMBER;
            hash = (53 * hash) + getDimensionality().hashCode();
        }
        hash = (37 * hash) + DELIMITER_FIELD_NUMBER;
        hash = (53 * hash) + getDelimiter().hashCode();
        // Unknown fields are mixed in last, with multiplier 29.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Parses a complete message from the buffer's remaining bytes through PARSER. Malformed data
     * throws InvalidProtocolBufferException.
     */
    public static GroupFieldProperties parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * Passes the registry down to the parsing constructor, which throws NullPointerException for a
     * null registry.
     */
    public static GroupFieldProperties parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Same parse from an immutable ByteString.
     */
    public static GroupFieldProperties parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GroupFieldProperties parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Same parse from a byte array, reading the whole array as one message.
     */
    public static GroupFieldProperties parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GroupFieldProperties parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException lets real stream failures surface as IOException instead of wrapped in
     * the protocol exception.
     */
    public static GroupFieldProperties parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static GroupFieldProperties parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes, so several messages can be read
     * back to back from one stream. Returns null if the stream is already at its end.
     */
    public static GroupFieldProperties parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static GroupFieldProperties parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from an existing CodedInputStream until its end or until an unknown tag stops parsing.
     */
    public static GroupFieldProperties parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static GroupFieldProperties parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starting from the default instance means the builder begins with every field at its default.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's non-default fields into a fresh builder through mergeFrom.
     * Default-valued fields need no copying.
     */
    public static Builder newBuilder(GroupFieldProperties prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance needs no merge, since a fresh Builder already matches it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder attached to a parent builder, so changes here are reported to the parent
     * through onChanged.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Mutable counterpart of the message. Each nested-message field is held as a plain value or,
     * once a nested builder is requested, inside a field builder, and the plain field is then
     * nulled.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            GroupFieldPropertiesOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return GroupField.internal_static_tableau_datasourcemodel_v1_fields_GroupFieldProperties_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return GroupField.internal_static_tableau_datasourcemodel_v1_fields_GroupFieldProperties_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            GroupFieldProperties.class, Builder.class);
        }

        // Construct using com.vallalor.datasourcemodel.v1.fields.GroupFieldProperties.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        /**
         * Builder tied to a parent; its changes are reported upward through onChanged.
         */
        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * When the static alwaysUseFieldBuilders flag is set, the repeated-field builder is
         * created eagerly, which moves columnNames_ into it. Otherwise that happens only when a
         * nested builder is first requested.
         */
        private void maybeForceBuilderInitialization() {
            if (GroupFieldProperties.alwaysUseFieldBuilders) {
                getColumnNamesFieldBuilder();
            }
        }
        /**
         * Resets every field to the default the message's no-arg constructor uses. The
         * single-message field builders are dropped, so later edits return to plain values.
         */
        @Override
        public Builder clear() {
            super.clear();
            if (columnPropertiesBuilder_ == null) {
                columnProperties_ = null;
            } else {
                columnProperties_ = null;
                columnPropertiesBuilder_ = null;
            }
            nameStyle_ = 0;

            if (functionBuilder_ == null) {
                function_ = null;
            } else {
                function_ = null;
                functionBuilder_ = null;
            }
            isServerGroup_ = false;

            isDescended_ = false;

            // The repeated-field builder is kept and emptied rather than discarded.
            if (columnNamesBuilder_ == null) {
                columnNames_ = Collections.emptyList();
                // Clearing the bit marks the shared empty list as not owned, so the next edit
                // copies it first.
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                columnNamesBuilder_.clear();
            }
            if (dimensionalityBuilder_ == null) {
                dimensionality_ = null;
            } else {
                dimensionality_ = null;
                dimensionalityBuilder_ = null;
            }
            delimiter_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return GroupField.internal_static_tableau_datasourcemodel_v1_fields_GroupFieldProperties_descriptor;
        }

        @Override
        public GroupFieldProperties getDefaultInstanceForType() {
            return GroupFieldProperties.getDefaultInstance();
        }

        /**
         * The message's isInitialized never returns false, so build returns the same result as
         * buildPartial.
         */
        @Override
        public GroupFieldProperties build() {
            GroupFieldProperties result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public GroupFieldProperties buildPartial() {
            // Copies each field into the new message, building any field builder first so the
            // message receives finished values.
            GroupFieldProperties result = new GroupFieldProperties(this);
            int from_bitField0_ = bitField0_;
            if (columnPropertiesBuilder_ == null) {
                result.columnProperties_ = columnProperties_;
            } else {
                result.columnProperties_ = columnPropertiesBuilder_.build();
            }
            result.nameStyle_ = nameStyle_;
            if (functionBuilder_ == null) {
                result.function_ = function_;
            } else {
                result.function_ = functionBuilder_.build();
            }
            result.isServerGroup_ = isServerGroup_;
            result.isDescended_ = isDescended_;
            // An owned list is frozen and the ownership bit cleared, so the message and this
            // builder share one unmodifiable list. A later edit here copies it through
            // ensureColumnNamesIsMutable instead of changing the message.
            if (columnNamesBuilder_ == null) {
                if (((bitField0_ & 0x00000001) != 0)) {
                    columnNames_ = Collections.unmodifiableList(columnNames_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.columnNames_ = columnNames_;
            } else {
                result.columnNames_ = columnNamesBuilder_.build();
            }
            if (dimensionalityBuilder_ == null) {
                result.dimensionality_ = dimensionality_;
            } else {
                result.dimensionality_ = dimensionalityBuilder_.build();
            }
            // The delimiter is shared as is, in whichever of its two forms the builder currently
            // holds.
            result.delimiter_ = delimiter_;
            // Marks the builder clean, so that when it has a parent, the next change notifies that
            // parent again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }
        /**
         * These overrides only narrow the return type to Builder for chaining; their behaviour is
         * the inherited reflective one.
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
        /**
         * A message of this exact class takes the typed merge below. Any other message goes
         * through the inherited reflective merge, which works by descriptor.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof GroupFieldProperties) {
                return mergeFrom((GroupFieldProperties)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merging the default instance returns early. Otherwise present nested messages are merged
         * recursively, non-default scalars and a non-empty delimiter overwrite, and column names
         * are appended.
         */
        public Builder mergeFrom(GroupFieldProperties other) {
            if (other == GroupFieldProperties.getDefaultInstance()) return this;
            if (other.hasColumnProperties()) {
                mergeColumnProperties(other.getColumnProperties());
            }
            // Example: a source enum number of 0 leaves this builder's value unchanged. Any other
            // number, including an unrecognised one, replaces it.
            if (other.nameStyle_ != 0) {
                setNameStyleValue(other.getNameStyleValue());
            }
            if (other.hasFunction()) {
                mergeFunction(other.getFunction());
            }
            // A false flag in other cannot clear a true flag here; merging can only turn flags on.
            if (other.getIsServerGroup() != false) {
                setIsServerGroup(other.getIsServerGroup());
            }
            if (other.getIsDescended() != false) {
                setIsDescended(other.getIsDescended());
            }
            if (columnNamesBuilder_ == null) {
                // With no names yet, this builder adopts other's list by reference and clears the
                // ownership bit, so the first later edit copies it. Otherwise the names are
                // appended, so [a, b] merged with [c] gives [a, b, c].
                if (!other.columnNames_.isEmpty()) {
                    if (columnNames_.isEmpty()) {
                        columnNames_ = other.columnNames_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureColumnNamesIsMutable();
                        columnNames_.addAll(other.columnNames_);
                    }
                    onChanged();
                }
            } else {
                if (!other.columnNames_.isEmpty()) {
                    // An empty field builder is disposed of and replaced by other's list, which
                    // avoids wrapping each element in a builder. It is recreated at once only when
                    // alwaysUseFieldBuilders is set.
                    if (columnNamesBuilder_.isEmpty()) {
                        columnNamesBuilder_.dispose();
                        columnNamesBuilder_ = null;
                        columnNames_ = other.columnNames_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        columnNamesBuilder_ =
                                GroupFieldProperties.alwaysUseFieldBuilders ?
                                        getColumnNamesFieldBuilder() : null;
                    } else {
                        columnNamesBuilder_.addAllMessages(other.columnNames_);
                    }
                }
            }
            if (other.hasDimensionality()) {
                mergeDimensionality(other.getDimensionality());
            }
            // Copies the raw field, so a ByteString stays a ByteString. An empty delimiter in
            // other never clears this one.
            if (!other.getDelimiter().isEmpty()) {
                delimiter_ = other.delimiter_;
                onChanged();
            }
            // Unknown fields are combined with the existing ones rather than replacing them.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message and merges it in. If parsing fails, the finally block still
         * merges whatever was read before the failure, and then the exception propagates.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            GroupFieldProperties parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (GroupFieldProperties) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the stream itself
                // failed, and otherwise the protocol exception.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Bit 0x00000001 set means columnNames_ is this builder's own ArrayList and may be changed
         * in place. Clear means it may be shared and must be copied first.
         */
        private int bitField0_;

        /**
         * Plain value used until getColumnPropertiesFieldBuilder moves it into
         * columnPropertiesBuilder_; it stays null after that.
         */
        private ColumnFieldProperties columnProperties_;
        private SingleFieldBuilderV3<
                ColumnFieldProperties, ColumnFieldProperties.Builder, ColumnFieldPropertiesOrBuilder> columnPropertiesBuilder_;

        @Override
        public boolean hasColumnProperties() {
            // An existing field builder counts as present even if nothing was set on it, because
            // building it yields at least the default instance.
            return columnPropertiesBuilder_ != null || columnProperties_ != null;
        }

        @Override
        public ColumnFieldProperties getColumnProperties() {
            if (columnPropertiesBuilder_ == null) {
                return columnProperties_ == null ? ColumnFieldProperties.getDefaultInstance() : columnProperties_;
            } else {
                return columnPropertiesBuilder_.getMessage();
            }
        }

        /**
         * Replaces the whole value rather than merging into it.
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
         * Builds builderForValue immediately, so later changes to that builder do not reach this
         * field.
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
         * With a current value, the two are merged field by field and fields set in value
         * overwrite. With none, value is stored as is.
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
         * Dropping the field builder means edits through a builder previously returned by
         * getColumnPropertiesBuilder no longer reach this field.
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
         * Moves the field into builder form and returns the nested builder. Later edits through it
         * show up in this builder's value and mark it changed.
         */
        public ColumnFieldProperties.Builder getColumnPropertiesBuilder() {

            onChanged();
            return getColumnPropertiesFieldBuilder().getBuilder();
        }

        @Override
        public ColumnFieldPropertiesOrBuilder getColumnPropertiesOrBuilder() {
            if (columnPropertiesBuilder_ != null) {
                return columnPropertiesBuilder_.getMessageOrBuilder();
            } else {
                return columnProperties_ == null ?
                        ColumnFieldProperties.getDefaultInstance() : columnProperties_;
            }
        }

        /**
         * Created lazily from the current value, which may be the default instance. The plain
         * field is then nulled, so the field builder is the only holder.
         */
        private SingleFieldBuilderV3<
                ColumnFieldProperties, ColumnFieldProperties.Builder, ColumnFieldPropertiesOrBuilder>
        getColumnPropertiesFieldBuilder() {
            if (columnPropertiesBuilder_ == null) {
                columnPropertiesBuilder_ = new SingleFieldBuilderV3<>(
                        getColumnProperties(),
                        getParentForChildren(),
                        isClean());
                columnProperties_ = null;
            }
            return columnPropertiesBuilder_;
        }

        /**
         * Raw enum number. 0 is what clear and clearNameStyle store, and what mergeFrom treats as
         * unset.
         */
        private int nameStyle_ = 0;

        @Override
        public int getNameStyleValue() {
            return nameStyle_;
        }

        /**
         * Accepts any int, including numbers NameStyle has no constant for.
         */
        public Builder setNameStyleValue(int value) {
            nameStyle_ = value;
            onChanged();
            return this;
        }

        @Override
        public NameStyle getNameStyle() {
            @SuppressWarnings("deprecation")
            NameStyle result = NameStyle.valueOf(nameStyle_);
            return result == null ? NameStyle.UNRECOGNIZED : result;
        }

        /**
         * Stores the constant's number rather than the constant itself.
         */
        public Builder setNameStyle(NameStyle value) {
            if (value == null) {
                throw new NullPointerException();
            }

            nameStyle_ = value.getNumber();
            onChanged();
            return this;
        }

        public Builder clearNameStyle() {

            nameStyle_ = 0;
            onChanged();
            return this;
        }

        /**
         * Same plain-value or field-builder scheme as columnProperties_, for the set-function
         * message.
         */
        private SetFunction function_;
        private SingleFieldBuilderV3<
                SetFunction, SetFunction.Builder, SetFunctionOrBuilder> functionBuilder_;

        @Override
        public boolean hasFunction() {
            return functionBuilder_ != null || function_ != null;
        }

        @Override
        public SetFunction getFunction() {
            if (functionBuilder_ == null) {
                return function_ == null ? SetFunction.getDefaultInstance() : function_;
            } else {
                return functionBuilder_.getMessage();
            }
        }

        /**
         * Replaces the whole value rather than merging into it.
         */
        public Builder setFunction(SetFunction value) {
            if (functionBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                function_ = value;
                onChanged();
            } else {
                functionBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setFunction(
                SetFunction.Builder builderForValue) {
            if (functionBuilder_ == null) {
                function_ = builderForValue.build();
                onChanged();
            } else {
                functionBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * With a current value, the two are merged field by field and fields set in value
         * overwrite. With none, value is stored as is.
         */
        public Builder mergeFunction(SetFunction value) {
            if (functionBuilder_ == null) {
                if (function_ != null) {
                    function_ =
                            SetFunction.newBuilder(function_).mergeFrom(value).buildPartial();
                } else {
                    function_ = value;
                }
                onChanged();
            } else {
                functionBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Dropping the field builder means edits through a builder returned earlier by
         * getFunctionBuilder no longer reach this field.
         */
        public Builder clearFunction() {
            if (functionBuilder_ == null) {
                function_ = null;
                onChanged();
            } else {
                function_ = null;
                functionBuilder_ = null;
            }

            return this;
        }

        /**
         * Marks the builder changed right away, because requesting the nested builder already
         * makes the field present.
         */
        public SetFunction.Builder getFunctionBuilder() {

            onChanged();
            return getFunctionFieldBuilder().getBuilder();
        }

        @Override
        public SetFunctionOrBuilder getFunctionOrBuilder() {
            if (functionBuilder_ != null) {
                return functionBuilder_.getMessageOrBuilder();
            } else {
                return function_ == null ?
                        SetFunction.getDefaultInstance() : function_;
            }
        }

        /**
         * Created lazily from the current value or the default instance, after which function_ is
         * nulled and the field builder holds the value.
         */
        private SingleFieldBuilderV3<
                SetFunction, SetFunction.Builder, SetFunctionOrBuilder>
        getFunctionFieldBuilder() {
            if (functionBuilder_ == null) {
                functionBuilder_ = new SingleFieldBuilderV3<>(
                        getFunction(),
                        getParentForChildren(),
                        isClean());
                function_ = null;
            }
            return functionBuilder_;
        }

        /**
         * false is the default, so a builder that never sets it produces a message that writes
         * nothing for field 4.
         */
        private boolean isServerGroup_;

        @Override
        public boolean getIsServerGroup() {
            return isServerGroup_;
        }

        public Builder setIsServerGroup(boolean value) {

            isServerGroup_ = value;
            onChanged();
            return this;
        }

        public Builder clearIsServerGroup() {

            isServerGroup_ = false;
            onChanged();
            return this;
        }

        /**
         * false is the default, so field 5 is omitted from output unless this is set to true.
         */
        private boolean isDescended_;

        @Override
        public boolean getIsDescended() {
            return isDescended_;
        }

        public Builder setIsDescended(boolean value) {

            isDescended_ = value;
            onChanged();
            return this;
        }

        public Builder clearIsDescended() {

            isDescended_ = false;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared empty list. While bit 0x00000001 is clear, the list is never
         * changed in place.
         */
        private List<QualifiedName> columnNames_ = Collections.emptyList();
        /**
         * Copy-on-write. For example, after buildPartial hands list L to a message, addColumnNames
         * copies L into a new ArrayList first, so the message's list stays untouched.
         */
        private void ensureColumnNamesIsMutable() {
            if (!((bitField0_ & 0x00000001) != 0)) {
                columnNames_ = new ArrayList<QualifiedName>(columnNames_);
                bitField0_ |= 0x00000001;
            }
        }

        private RepeatedFieldBuilderV3<
                QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder> columnNamesBuilder_;

        /**
         * Wraps the list so callers cannot edit it directly and bypass the ownership bit.
         */
        @Override
        public List<QualifiedName> getColumnNamesList() {
            if (columnNamesBuilder_ == null) {
                return Collections.unmodifiableList(columnNames_);
            } else {
                return columnNamesBuilder_.getMessageList();
            }
        }

        @Override
        public int getColumnNamesCount() {
            if (columnNamesBuilder_ == null) {
                return columnNames_.size();
            } else {
                return columnNamesBuilder_.getCount();
            }
        }

        @Override
        public QualifiedName getColumnNames(int index) {
            if (columnNamesBuilder_ == null) {
                return columnNames_.get(index);
            } else {
                return columnNamesBuilder_.getMessage(index);
            }
        }

        /**
         * index must lie in 0 to getColumnNamesCount() - 1; set replaces an element and does not
         * grow the list.
         */
        public Builder setColumnNames(
                int index, QualifiedName value) {
            if (columnNamesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureColumnNamesIsMutable();
                columnNames_.set(index, value);
                onChanged();
            } else {
                columnNamesBuilder_.setMessage(index, value);
            }
            return this;
        }

        public Builder setColumnNames(
                int index, QualifiedName.Builder builderForValue) {
            if (columnNamesBuilder_ == null) {
                ensureColumnNamesIsMutable();
                columnNames_.set(index, builderForValue.build());
                onChanged();
            } else {
                columnNamesBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends at the end after making sure the list is owned; null is rejected.
         */
        public Builder addColumnNames(QualifiedName value) {
            if (columnNamesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureColumnNamesIsMutable();
                columnNames_.add(value);
                onChanged();
            } else {
                columnNamesBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * Inserts at index and shifts later names right. An index equal to the count appends.
         */
        public Builder addColumnNames(
                int index, QualifiedName value) {
            if (columnNamesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureColumnNamesIsMutable();
                columnNames_.add(index, value);
                onChanged();
            } else {
                columnNamesBuilder_.addMessage(index, value);
            }
            return this;
        }

        public Builder addColumnNames(
                QualifiedName.Builder builderForValue) {
            if (columnNamesBuilder_ == null) {
                ensureColumnNamesIsMutable();
                columnNames_.add(builderForValue.build());
                onChanged();
            } else {
                columnNamesBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addColumnNames(
                int index, QualifiedName.Builder builderForValue) {
            if (columnNamesBuilder_ == null) {
                ensureColumnNamesIsMutable();
                columnNames_.add(index, builderForValue.build());
                onChanged();
            } else {
                columnNamesBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends every value in iteration order; a null element raises NullPointerException.
         */
        public Builder addAllColumnNames(
                Iterable<? extends QualifiedName> values) {
            if (columnNamesBuilder_ == null) {
                ensureColumnNamesIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, columnNames_);
                onChanged();
            } else {
                columnNamesBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * Replaces the list with the shared empty one rather than emptying it in place, since it
         * may be shared with a built message.
         */
        public Builder clearColumnNames() {
            if (columnNamesBuilder_ == null) {
                columnNames_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                columnNamesBuilder_.clear();
            }
            return this;
        }

        /**
         * Copies the list first if it is shared, then removes the element and shifts later names
         * left.
         */
        public Builder removeColumnNames(int index) {
            if (columnNamesBuilder_ == null) {
                ensureColumnNamesIsMutable();
                columnNames_.remove(index);
                onChanged();
            } else {
                columnNamesBuilder_.remove(index);
            }
            return this;
        }

        /**
         * Moves the repeated field into builder form. The returned builder edits that element in
         * place.
         */
        public QualifiedName.Builder getColumnNamesBuilder(
                int index) {
            return getColumnNamesFieldBuilder().getBuilder(index);
        }

        @Override
        public QualifiedNameOrBuilder getColumnNamesOrBuilder(
                int index) {
            if (columnNamesBuilder_ == null) {
                return columnNames_.get(index);
            } else {
                return columnNamesBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        public List<? extends QualifiedNameOrBuilder>
        getColumnNamesOrBuilderList() {
            if (columnNamesBuilder_ != null) {
                return columnNamesBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(columnNames_);
            }
        }

        /**
         * Appends a default element and returns its builder, so the element exists even if the
         * builder is never touched.
         */
        public QualifiedName.Builder addColumnNamesBuilder() {
            return getColumnNamesFieldBuilder().addBuilder(
                    QualifiedName.getDefaultInstance());
        }

        public QualifiedName.Builder addColumnNamesBuilder(
                int index) {
            return getColumnNamesFieldBuilder().addBuilder(
                    index, QualifiedName.getDefaultInstance());
        }

        public List<QualifiedName.Builder>
        getColumnNamesBuilderList() {
            return getColumnNamesFieldBuilder().getBuilderList();
        }
        /**
         * Hands the current list and its ownership bit to the repeated-field builder, which copies
         * a list it does not own before editing. columnNames_ is then nulled, so every access goes
         * through the builder.
         */
        private RepeatedFieldBuilderV3<
                QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder>
        getColumnNamesFieldBuilder() {
            if (columnNamesBuilder_ == null) {
                columnNamesBuilder_ = new RepeatedFieldBuilderV3<
                        QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder>(
                        columnNames_,
                        ((bitField0_ & 0x00000001) != 0),
                        getParentForChildren(),
                        isClean());
                columnNames_ = null;
            }
            return columnNamesBuilder_;
        }

        /**
         * Same plain-value or field-builder scheme as columnProperties_, for the dimensionality
         * message.
         */
        private SetFunctionDimensionality dimensionality_;
        private SingleFieldBuilderV3<
                SetFunctionDimensionality, SetFunctionDimensionality.Builder, SetFunctionDimensionalityOrBuilder> dimensionalityBuilder_;

        @Override
        public boolean hasDimensionality() {
            return dimensionalityBuilder_ != null || dimensionality_ != null;
        }

        @Override
        public SetFunctionDimensionality getDimensionality() {
            if (dimensionalityBuilder_ == null) {
                return dimensionality_ == null ? SetFunctionDimensionality.getDefaultInstance() : dimensionality_;
            } else {
                return dimensionalityBuilder_.getMessage();
            }
        }

        /**
         * Replaces the whole value rather than merging into it.
         */
        public Builder setDimensionality(SetFunctionDimensionality value) {
            if (dimensionalityBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                dimensionality_ = value;
                onChanged();
            } else {
                dimensionalityBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setDimensionality(
                SetFunctionDimensionality.Builder builderForValue) {
            if (dimensionalityBuilder_ == null) {
                dimensionality_ = builderForValue.build();
                onChanged();
            } else {
                dimensionalityBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * With a current value, the two are merged field by field and fields set in value
         * overwrite. With none, value is stored as is.
         */
        public Builder mergeDimensionality(SetFunctionDimensionality value) {
            if (dimensionalityBuilder_ == null) {
                if (dimensionality_ != null) {
                    dimensionality_ =
                            SetFunctionDimensionality.newBuilder(dimensionality_).mergeFrom(value).buildPartial();
                } else {
                    dimensionality_ = value;
                }
                onChanged();
            } else {
                dimensionalityBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Dropping the field builder means edits through a builder returned earlier by
         * getDimensionalityBuilder no longer reach this field.
         */
        public Builder clearDimensionality() {
            if (dimensionalityBuilder_ == null) {
                dimensionality_ = null;
                onChanged();
            } else {
                dimensionality_ = null;
                dimensionalityBuilder_ = null;
            }

            return this;
        }

        /**
         * Marks the builder changed right away, because requesting the nested builder already
         * makes the field present.
         */
        public SetFunctionDimensionality.Builder getDimensionalityBuilder() {

            onChanged();
            return getDimensionalityFieldBuilder().getBuilder();
        }

        @Override
        public SetFunctionDimensionalityOrBuilder getDimensionalityOrBuilder() {
            if (dimensionalityBuilder_ != null) {
                return dimensionalityBuilder_.getMessageOrBuilder();
            } else {
                return dimensionality_ == null ?
                        SetFunctionDimensionality.getDefaultInstance() : dimensionality_;
            }
        }

        /**
         * Created lazily from the current value or the default instance, after which
         * dimensionality_ is nulled and the field builder holds the value.
         */
        private SingleFieldBuilderV3<
                SetFunctionDimensionality, SetFunctionDimensionality.Builder, SetFunctionDimensionalityOrBuilder>
        getDimensionalityFieldBuilder() {
            if (dimensionalityBuilder_ == null) {
                dimensionalityBuilder_ = new SingleFieldBuilderV3<>(
                        getDimensionality(),
                        getParentForChildren(),
                        isClean());
                dimensionality_ = null;
            }
            return dimensionalityBuilder_;
        }

        /**
         * Holds a String or a ByteString, as in the message, and is converted and cached by
         * whichever getter is called.
         */
        private Object delimiter_ = "";

        @Override
        public String getDelimiter() {
            Object ref = delimiter_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                delimiter_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString
        getDelimiterBytes() {
            Object ref = delimiter_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                delimiter_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Stores the String without encoding it; conversion happens only when bytes are requested.
         */
        public Builder setDelimiter(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            delimiter_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets to the default instance's delimiter, which the message's no-arg constructor sets
         * to an empty string.
         */
        public Builder clearDelimiter() {

            delimiter_ = getDefaultInstance().getDelimiter();
            onChanged();
            return this;
        }

        /**
         * Rejects bytes that are not valid UTF-8 before storing them, so getDelimiter can always
         * decode the stored value.
         */
        public Builder setDelimiterBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            delimiter_ = value;
            onChanged();
            return this;
        }

        /**
         * Final override with the inherited behaviour, fixing the return type to Builder.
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
     * Shared instance with every field at its default. newBuilder starts from it, and toBuilder
     * and Builder.mergeFrom test for it by identity.
     */
    private static final GroupFieldProperties DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new GroupFieldProperties();
    }

    public static GroupFieldProperties getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom overload and Builder.mergeFrom route through this parser. Its
     * parsePartialFrom runs the private stream constructor, and the base class adds the
     * initialization check for non-partial parses.
     */
    private static final Parser<GroupFieldProperties>
            PARSER = new AbstractParser<GroupFieldProperties>() {
        @Override
        public GroupFieldProperties parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new GroupFieldProperties(input, extensionRegistry);
        }
    };

    /**
     * Returns the shared parser, the same way this file's constructor obtains parsers for nested
     * message types.
     */
    public static Parser<GroupFieldProperties> parser() {
        return PARSER;
    }

    @Override
    public Parser<GroupFieldProperties> getParserForType() {
        return PARSER;
    }

    @Override
    public GroupFieldProperties getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
