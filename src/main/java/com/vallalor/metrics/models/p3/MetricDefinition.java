/*
 * Holds an immutable message with an optional measure column, an optional time-series column, a
 * repeated list of filters and a one-of source slot whose only member is the nested TableauSource
 * message, plus a mutable Builder for each message type. Bytes enter through the static parseFrom
 * overloads, which reach the private stream-reading constructors through PARSER; those
 * constructors fill fields tag by tag and keep any unrecognized tags in an UnknownFieldSet that
 * writeTo emits again after the known fields. Builders collect values and buildPartial hands them
 * to a new instance, and a Builder can merge another instance, copying only what that instance has
 * set. Serialized size and hash code are computed once and cached per instance, which relies on a
 * built message not being changed after buildPartial returns.
 */
package com.vallalor.metrics.models.p3;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code tableau.metrics.models.p3.MetricDefinition}
 */
public final class MetricDefinition extends
                                    GeneratedMessageV3 implements
                                                           // @@protoc_insertion_point(message_implements:tableau.metrics.models.p3.MetricDefinition)
                                                           MetricDefinitionOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use MetricDefinition.newBuilder() to construct.
    private MetricDefinition(GeneratedMessageV3.Builder<?> builder) {
        // Used only by Builder.buildPartial, which assigns every field of the new instance
        // directly right after this call.
        super(builder);
    }

    private MetricDefinition() {
        // Measure and time series stay null, meaning absent, while filters start as the shared
        // immutable empty list so that getFiltersCount, writeTo and hashCode never meet a null
        // list; DEFAULT_INSTANCE and the parsing constructor both start from this state.
        filters_ = Collections.emptyList();
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        // Lets the base class obtain a fresh empty instance even though every constructor is
        // private.
        return new MetricDefinition();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads fields from input until tag 0, which marks the end of the input or of an enclosing
     * length-delimited record, or until parseUnknownField reports an end-group tag. A tag packs
     * the field number and wire type as number*8+type, so 10 is field 1 length-delimited (1*8+2),
     * 802 is field 100 (100*8+2), 810 is field 101 and 8002 is field 1000.
     */
    private MetricDefinition(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry must be non-null even though this message reads no extensions; a null
        // argument fails here before any byte is consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x1 of this local records whether filters_ was replaced by a fresh ArrayList during
        // this parse; the finally block uses it to decide whether the list must be frozen.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // The list is allocated only on the first filter, so a message without
                        // filters keeps the shared empty list; each further tag 10 appends, so
                        // three filter records on the wire yield a list of three in wire order.
                        if ((mutable_bitField0_ & 0x00000001) == 0) {
                            filters_ = new ArrayList<>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        filters_.add(input.readMessage(Filter.parser(), extensionRegistry));
                        break;
                    }
                    // When field 100 occurs more than once, the later occurrence is merged into
                    // the earlier one rather than replacing it: the earlier value is turned into a
                    // builder, the new value is read, and mergeFrom combines the two before
                    // buildPartial produces the stored column.
                    case 802: {
                        DisplayColumn.Builder subBuilder = null;
                        if (measure_ != null) {
                            subBuilder = measure_.toBuilder();
                        }
                        measure_ = input.readMessage(DisplayColumn.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(measure_);
                            measure_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Field 101 gets the same merge-on-repeat handling as measure, so two
                    // time-series records on the wire combine into one value.
                    case 810: {
                        DisplayColumn.Builder subBuilder = null;
                        if (timeSeries_ != null) {
                            subBuilder = timeSeries_.toBuilder();
                        }
                        timeSeries_ = input.readMessage(DisplayColumn.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(timeSeries_);
                            timeSeries_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Stores the TableauSource in the shared source_ slot and sets sourceCase_ to
                    // 1000; a second occurrence is merged with the first only because the case
                    // check sees the slot already holding a TableauSource.
                    case 8002: {
                        TableauSource.Builder subBuilder = null;
                        if (this.sourceCase_ == 1000) {
                            subBuilder = ((TableauSource) this.source_).toBuilder();
                        }
                        this.source_ = input.readMessage(TableauSource.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((TableauSource) this.source_);
                            this.source_ = subBuilder.buildPartial();
                        }
                        this.sourceCase_ = 1000;
                        break;
                    }
                    // Tags not listed above are copied into unknownFields so they survive a parse
                    // and re-serialize round trip; a false result means an end-group tag was read,
                    // which ends this message.
                    default: {
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled instance lets Builder.mergeFrom keep the fields read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped so that callers of this constructor only ever see
            // InvalidProtocolBufferException, still carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even the partial message attached to an
            // exception exposes an unmodifiable filters list and a built unknown-field set.
            if ((mutable_bitField0_ & 0x00000001) != 0) {
                this.filters_ = Collections.unmodifiableList(this.filters_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Returns the message descriptor held in Legacy; reflection, equals and hashCode all rely on
     * it.
     */
    public static final Descriptors.Descriptor
            getDescriptor() {
        return Legacy.internal_static_tableau_metrics_models_p3_MetricDefinition_descriptor;
    }

    /**
     * Reflective access such as Builder.setField resolves accessors through this table, which
     * ensureFieldAccessorsInitialized binds to this class and its Builder on first use.
     */
    @Override
    protected FieldAccessorTable
            internalGetFieldAccessorTable() {
        return Legacy.internal_static_tableau_metrics_models_p3_MetricDefinition_fieldAccessorTable
                   .ensureFieldAccessorsInitialized(
                           MetricDefinition.class, Builder.class);
    }

    /**
     * Protobuf type {@code tableau.metrics.models.p3.MetricDefinition.TableauSource}
     */
    public static final class TableauSource extends
                                            GeneratedMessageV3 implements
                                                                   // @@protoc_insertion_point(message_implements:tableau.metrics.models.p3.MetricDefinition.TableauSource)
                                                                   TableauSourceOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use TableauSource.newBuilder() to construct.
        private TableauSource(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Both defaults are the values writeTo skips, so a TableauSource with no unknown fields
         * and nothing set serializes to zero bytes.
         */
        private TableauSource() {
            this.type_ = 0;
            this.repositoryUrl_ = "";
        }

        @Override
        @SuppressWarnings({"unused"})
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new TableauSource();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Same loop shape as the outer parser; tag 8 is field 1 as a varint (1*8+0) and tag 18 is
         * field 2 length-delimited (2*8+2).
         */
        private TableauSource(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            int rawValue = input.readEnum();

                            // The raw number is stored without checking it against the declared
                            // constants, so a value such as 5 is kept, reported by getType as
                            // UNRECOGNIZED and written back unchanged by writeTo.
                            this.type_ = rawValue;
                            break;
                        }
                        case 18: {
                            // readStringRequireUtf8 fails the parse with an exception when the
                            // bytes are not valid UTF-8 instead of substituting characters.
                            String s = input.readStringRequireUtf8();

                            this.repositoryUrl_ = s;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial TableauSource travels with the exception so a builder can merge what
                // was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Unknown fields are built even on failure so the partial message is complete in
                // shape.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
                getDescriptor() {
            return Legacy.internal_static_tableau_metrics_models_p3_MetricDefinition_TableauSource_descriptor;
        }

        @Override
        protected FieldAccessorTable
                internalGetFieldAccessorTable() {
            return Legacy.internal_static_tableau_metrics_models_p3_MetricDefinition_TableauSource_fieldAccessorTable
                       .ensureFieldAccessorsInitialized(
                               TableauSource.class, Builder.class);
        }

        /**
         * Protobuf enum {@code tableau.metrics.models.p3.MetricDefinition.TableauSource.TableauSourceType}
         */
        public enum TableauSourceType implements ProtocolMessageEnum {
            /**
             * <code>DATA_SOURCE_UNSPECIFIED = 0;</code>
             */
            DATA_SOURCE_UNSPECIFIED(0),
            /**
             * <code>DATA_SOURCE_EXTRACT = 1;</code>
             */
            DATA_SOURCE_EXTRACT(1),
            /**
             * Stands for any wire number other than 0 and 1; it has no number of its own, so
             * getNumber and getValueDescriptor reject it, and it sits last so the ordinals of the
             * declared constants match their descriptor indexes.
             */
            UNRECOGNIZED(-1);

            /**
             * <code>DATA_SOURCE_UNSPECIFIED = 0;</code>
             */
            public static final int DATA_SOURCE_UNSPECIFIED_VALUE = 0;
            /**
             * <code>DATA_SOURCE_EXTRACT = 1;</code>
             */
            public static final int DATA_SOURCE_EXTRACT_VALUE = 1;


            @Override
            public final int getNumber() {
                // Builder.setType calls getNumber, so passing UNRECOGNIZED there fails at this
                // check with IllegalArgumentException.
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                return this.value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static TableauSourceType valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Returns null, never UNRECOGNIZED, for numbers outside 0 and 1; callers such as
             * getType turn that null into UNRECOGNIZED.
             */
            public static TableauSourceType forNumber(int value) {
                switch (value) {
                    case 0:
                        return DATA_SOURCE_UNSPECIFIED;
                    case 1:
                        return DATA_SOURCE_EXTRACT;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<TableauSourceType>
                    internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Lets library code map wire numbers to constants through the same forNumber rules,
             * including null for unknown numbers.
             */
            private static final Internal.EnumLiteMap<TableauSourceType> internalValueMap =
                    new Internal.EnumLiteMap<TableauSourceType>() {
                        @Override
                        public TableauSourceType findValueByNumber(int number) {
                            return TableauSourceType.forNumber(number);
                        }
                    };

            @Override
            public final Descriptors.EnumValueDescriptor
                    getValueDescriptor() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalStateException(
                            "Can't get the descriptor of an unrecognized enum value.");
                }
                // ordinal() works as the index because the declared constants follow descriptor
                // order: DATA_SOURCE_UNSPECIFIED is ordinal 0 and DATA_SOURCE_EXTRACT is ordinal
                // 1.
                return getDescriptor().getValues().get(ordinal());
            }

            @Override
            public final Descriptors.EnumDescriptor
                    getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor
                    getDescriptor() {
                // This enum is the first enum type declared inside the TableauSource descriptor,
                // hence index 0.
                return TableauSource.getDescriptor().getEnumTypes().get(0);
            }

            /**
             * values() returns a new array on every call, so one copy is kept for the lookups in
             * valueOf.
             */
            private static final TableauSourceType[] VALUES = values();

            public static TableauSourceType valueOf(
                    Descriptors.EnumValueDescriptor desc) {
                // A descriptor belonging to another enum type is rejected; an index of -1 marks a
                // value not declared in this enum and maps to UNRECOGNIZED.
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException(
                            "EnumValueDescriptor is not for this type.");
                }
                if (desc.getIndex() == -1) {
                    return UNRECOGNIZED;
                }
                return VALUES[desc.getIndex()];
            }

            private final int value;

            TableauSourceType(int value) {
                this.value = value;
            }

            // @@protoc_insertion_point(enum_scope:tableau.metrics.models.p3.MetricDefinition.TableauSource.TableauSourceType)
        }

        /**
         * Also mixed into hashCode so that equal values under different fields hash differently.
         */
        public static final int TYPE_FIELD_NUMBER = 1;
        /**
         * Kept as the raw wire number rather than the enum constant so unrecognized numbers are
         * preserved.
         */
        private int type_;
        /**
         * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource.TableauSourceType type = 1;</code>
         * @return The enum numeric value on the wire for type.
         */
        @Override
        public int getTypeValue() {
            return this.type_;
        }
        /**
         * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource.TableauSourceType type = 1;</code>
         * @return The type.
         */
        @Override
        public TableauSourceType getType() {
            // Worked example: type_ 1 yields DATA_SOURCE_EXTRACT, while type_ 9 makes valueOf
            // return null and the result becomes UNRECOGNIZED; getTypeValue still reports 9.
            TableauSourceType result = TableauSourceType.valueOf(this.type_);
            return result == null ? TableauSourceType.UNRECOGNIZED : result;
        }

        public static final int REPOSITORY_URL_FIELD_NUMBER = 2;
        /**
         * Holds either the String or its UTF-8 ByteString, converting on demand; volatile makes a
         * cached conversion written by one thread visible to others, and both forms hold the same
         * text.
         */
        private volatile Object repositoryUrl_;
        /**
         * <code>string repositoryUrl = 2;</code>
         * @return The repositoryUrl.
         */
        @Override
        public String getRepositoryUrl() {
            // After the first decode the String replaces the bytes, so later calls skip decoding
            // until getRepositoryUrlBytes swaps the stored form back.
            Object ref = this.repositoryUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                this.repositoryUrl_ = s;
                return s;
            }
        }
        /**
         * <code>string repositoryUrl = 2;</code>
         * @return The bytes for repositoryUrl.
         */
        @Override
        public ByteString
                getRepositoryUrlBytes() {
            // writeTo and getSerializedSize call this, so after serialization the field normally
            // holds the ByteString form.
            Object ref = this.repositoryUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                this.repositoryUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * -1 means not yet checked, 1 means initialized and 0 means not; with no required fields
         * only 1 is ever stored here.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Default values are written as nothing and an absent field parses back to the same
            // default, so round trips keep the value but an explicit 0 or empty URL cannot be told
            // apart from an unset one.
            if (this.type_ != TableauSourceType.DATA_SOURCE_UNSPECIFIED.getNumber()) {
                output.writeEnum(1, this.type_);
            }
            if (!getRepositoryUrlBytes().isEmpty()) {
                // writeString accepts the stored Object in either form, String or ByteString.
                GeneratedMessageV3.writeString(output, 2, this.repositoryUrl_);
            }
            // Unknown fields kept from parsing are appended after the known ones.
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize is -1 until the first computation.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // The conditions must match writeTo exactly so the size equals the bytes written.
            // Example: type_ 1 costs 1 tag byte plus 1 value byte, and URL "ab" costs 1 tag byte,
            // 1 length byte and 2 data bytes, for a total of 6.
            if (this.type_ != TableauSourceType.DATA_SOURCE_UNSPECIFIED.getNumber()) {
                size += CodedOutputStream
                                .computeEnumSize(1, this.type_);
            }
            if (!getRepositoryUrlBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.repositoryUrl_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TableauSource)) {
                // Objects of another class are handed to the base class, which compares them
                // through their descriptors and fields.
                return super.equals(obj);
            }
            TableauSource other = (TableauSource) obj;

            // Raw numbers are compared, so two messages holding different unrecognized numbers are
            // unequal although both report UNRECOGNIZED.
            if (this.type_ != other.type_) {
                return false;
            }
            // Decoded strings are compared, so one side holding a String and the other a
            // ByteString still compare equal.
            if (!getRepositoryUrl()
                         .equals(other.getRepositoryUrl())) {
                return false;
            }
            if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // 0 means not yet computed. The hash mixes the descriptor, the raw type number, the
            // decoded URL and the unknown fields, the same inputs equals compares, so equal
            // messages hash equally.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + TYPE_FIELD_NUMBER;
            hash = 53 * hash + this.type_;
            hash = 37 * hash + REPOSITORY_URL_FIELD_NUMBER;
            hash = 53 * hash + getRepositoryUrl().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every parseFrom overload delegates to PARSER; the byte-array, ByteString and ByteBuffer
         * forms report bad input as InvalidProtocolBufferException.
         */
        public static TableauSource parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TableauSource parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TableauSource parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TableauSource parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TableauSource parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TableauSource parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The stream forms go through parseWithIOException so that a failing read surfaces as the
         * underlying IOException.
         */
        public static TableauSource parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TableauSource parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * share one stream; returns null when the stream is already at its end.
         */
        public static TableauSource parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static TableauSource parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TableauSource parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TableauSource parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        public static Builder newBuilder() {
            // DEFAULT_INSTANCE.toBuilder returns a new empty Builder, since the default instance
            // has nothing to copy.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TableauSource prototype) {
            // Copies only the fields set in prototype, following the rules of Builder.mergeFrom.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            // The identity check skips a pointless merge for the shared default instance.
            return this == DEFAULT_INSTANCE
                           ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // The parent is notified of changes, which is how a nested builder obtained through
            // the outer message's field builder reports edits upward.
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code tableau.metrics.models.p3.MetricDefinition.TableauSource}
         */
        public static final class Builder extends
                                          GeneratedMessageV3.Builder<Builder> implements
                                                                              // @@protoc_insertion_point(builder_implements:tableau.metrics.models.p3.MetricDefinition.TableauSource)
                                                                              TableauSourceOrBuilder {
            public static final Descriptors.Descriptor
                    getDescriptor() {
                return Legacy.internal_static_tableau_metrics_models_p3_MetricDefinition_TableauSource_descriptor;
            }

            @Override
            protected FieldAccessorTable
                    internalGetFieldAccessorTable() {
                return Legacy.internal_static_tableau_metrics_models_p3_MetricDefinition_TableauSource_fieldAccessorTable
                           .ensureFieldAccessorsInitialized(
                                   TableauSource.class, Builder.class);
            }

            // Construct using com.vallalor.metrics.models.p3.MetricDefinition.TableauSource.newBuilder()
            private Builder() {

                // TableauSource has no message-typed fields, so there is no field builder to
                // create eagerly here.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);

                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }
            @Override
            public Builder clear() {
                // Resets base state, including unknown fields, and then both fields to the
                // defaults the message constructor uses.
                super.clear();
                this.type_ = 0;

                this.repositoryUrl_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
                    getDescriptorForType() {
                return Legacy.internal_static_tableau_metrics_models_p3_MetricDefinition_TableauSource_descriptor;
            }

            @Override
            public TableauSource getDefaultInstanceForType() {
                return TableauSource.getDefaultInstance();
            }

            @Override
            public TableauSource build() {
                // isInitialized is always true for this type, so build and buildPartial return the
                // same result.
                TableauSource result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public TableauSource buildPartial() {
                // repositoryUrl_ is copied by reference; both the String and the ByteString form
                // are immutable, so message and builder can share the object.
                TableauSource result = new TableauSource(this);
                result.type_ = this.type_;
                result.repositoryUrl_ = this.repositoryUrl_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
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
                // A TableauSource takes the typed merge below; any other Message falls back to the
                // reflective merge in the base class.
                if (other instanceof TableauSource) {
                    return mergeFrom((TableauSource) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Only non-default values overwrite, so merging type 1 with an empty URL into type 0
             * with URL "x" leaves type 1 and URL "x".
             */
            public Builder mergeFrom(TableauSource other) {
                if (other == TableauSource.getDefaultInstance()) {
                    return this;
                }
                if (other.type_ != 0) {
                    setTypeValue(other.getTypeValue());
                }
                if (!other.getRepositoryUrl()
                             .isEmpty()) {
                    // Copying the raw object avoids re-encoding; getRepositoryUrl above was called
                    // only for the emptiness check.
                    this.repositoryUrl_ = other.repositoryUrl_;
                    onChanged();
                }
                // Unknown fields of other are merged into this builder's set rather than replacing
                // it.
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
                // On failure the fields read so far are still merged in the finally block before
                // the original IOException from unwrapIOException is rethrown.
                TableauSource parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TableauSource) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Raw wire number, matching the message's type_ field.
             */
            private int type_ = 0;
            /**
             * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource.TableauSourceType type = 1;</code>
             * @return The enum numeric value on the wire for type.
             */
            @Override
            public int getTypeValue() {
                return this.type_;
            }
            /**
             * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource.TableauSourceType type = 1;</code>
             * @param value The enum numeric value on the wire for type to set.
             * @return This builder for chaining.
             */
            public Builder setTypeValue(int value) {
                // Any int is accepted, including numbers without a declared constant, which
                // getType will then report as UNRECOGNIZED.
                this.type_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource.TableauSourceType type = 1;</code>
             * @return The type.
             */
            @Override
            public TableauSourceType getType() {
                TableauSourceType result = TableauSourceType.valueOf(this.type_);
                return result == null ? TableauSourceType.UNRECOGNIZED : result;
            }
            /**
             * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource.TableauSourceType type = 1;</code>
             * @param value The type to set.
             * @return This builder for chaining.
             */
            public Builder setType(TableauSourceType value) {
                // null is rejected here; UNRECOGNIZED passes this check but fails inside
                // getNumber.
                if (value == null) {
                    throw new NullPointerException();
                }

                this.type_ = value.getNumber();
                onChanged();
                return this;
            }
            /**
             * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource.TableauSourceType type = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearType() {

                this.type_ = 0;
                onChanged();
                return this;
            }

            /**
             * Same String-or-ByteString storage as the message field.
             */
            private Object repositoryUrl_ = "";
            /**
             * <code>string repositoryUrl = 2;</code>
             * @return The repositoryUrl.
             */
            @Override
            public String getRepositoryUrl() {
                // The decoded String replaces the bytes so later reads skip decoding.
                Object ref = this.repositoryUrl_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.repositoryUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string repositoryUrl = 2;</code>
             * @return The bytes for repositoryUrl.
             */
            @Override
            public ByteString
                    getRepositoryUrlBytes() {
                Object ref = this.repositoryUrl_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.repositoryUrl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string repositoryUrl = 2;</code>
             * @param value The repositoryUrl to set.
             * @return This builder for chaining.
             */
            public Builder setRepositoryUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                // The String is stored as given and only encoded when bytes are requested.
                this.repositoryUrl_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string repositoryUrl = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearRepositoryUrl() {

                // The default instance's URL is the empty string, so clearing makes writeTo skip
                // field 2.
                this.repositoryUrl_ = getDefaultInstance().getRepositoryUrl();
                onChanged();
                return this;
            }
            /**
             * <code>string repositoryUrl = 2;</code>
             * @param value The bytes for repositoryUrl to set.
             * @return This builder for chaining.
             */
            public Builder setRepositoryUrlBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Checked up front because parsing uses readStringRequireUtf8, so bytes that are
                // not valid UTF-8 would otherwise make this message fail when read back.
                checkByteStringIsUtf8(value);

                this.repositoryUrl_ = value;
                onChanged();
                return this;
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

            // @@protoc_insertion_point(builder_scope:tableau.metrics.models.p3.MetricDefinition.TableauSource)
        }

        // @@protoc_insertion_point(class_scope:tableau.metrics.models.p3.MetricDefinition.TableauSource)
        private static final TableauSource DEFAULT_INSTANCE;
        static {
            // Created once and shared; mergeFrom and toBuilder compare against it by identity.
            DEFAULT_INSTANCE = new TableauSource();
        }

        public static TableauSource getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<TableauSource>
                PARSER = new AbstractParser<TableauSource>() {
                    @Override
                    public TableauSource parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        // Parsing is delegated to the private stream constructor, which may return
                        // a partial message inside an exception.
                        return new TableauSource(input, extensionRegistry);
                    }
                };

        public static Parser<TableauSource> parser() {
            return PARSER;
        }

        @Override
        public Parser<TableauSource> getParserForType() {
            return PARSER;
        }

        @Override
        public TableauSource getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view implemented by both TableauSource and its Builder, so readers can accept
     * either without building first.
     */
    public interface TableauSourceOrBuilder extends
            // @@protoc_insertion_point(interface_extends:tableau.metrics.models.p3.MetricDefinition.TableauSource)
            MessageOrBuilder {

        /**
         * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource.TableauSourceType type = 1;</code>
         * @return The enum numeric value on the wire for type.
         */
        int getTypeValue();
        /**
         * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource.TableauSourceType type = 1;</code>
         * @return The type.
         */
        TableauSource.TableauSourceType getType();

        /**
         * <code>string repositoryUrl = 2;</code>
         * @return The repositoryUrl.
         */
        String getRepositoryUrl();
        /**
         * <code>string repositoryUrl = 2;</code>
         * @return The bytes for repositoryUrl.
         */
        ByteString
                getRepositoryUrlBytes();
    }

    /**
     * Together these form the source one-of: sourceCase_ 0 means empty, 1000 means source_ holds a
     * TableauSource, and source_ has no meaning for any other case.
     */
    private int sourceCase_ = 0;
    private Object source_;
    /**
     * Each case number equals the field number of its member, and 0 means nothing is set.
     */
    public enum SourceCase implements Internal.EnumLite,
                                      AbstractMessageLite.InternalOneOfEnum {
        @Deprecated
        TABLEAU_SOURCE(1000),
        SOURCE_NOT_SET(0);
        private final int value;
        private SourceCase(int value) {
            this.value = value;
        }
        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static SourceCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Unknown numbers give null; in the shown code sourceCase_ only ever holds 0 or 1000, so
         * getSourceCase never returns null.
         */
        public static SourceCase forNumber(int value) {
            switch (value) {
                case 1000:
                    return TABLEAU_SOURCE;
                case 0:
                    return SOURCE_NOT_SET;
                default:
                    return null;
            }
        }

        @Override
        public int getNumber() {
            return this.value;
        }
    }

    public SourceCase
            getSourceCase() {
        return SourceCase.forNumber(this.sourceCase_);
    }

    public static final int MEASURE_FIELD_NUMBER = 100;
    /**
     * null means absent, so presence is tracked separately from an empty column.
     */
    private DisplayColumn measure_;
    /**
     * <code>.tableau.metrics.models.p3.DisplayColumn measure = 100;</code>
     * @return Whether the measure field is set.
     */
    @Override
    public boolean hasMeasure() {
        return this.measure_ != null;
    }
    /**
     * <code>.tableau.metrics.models.p3.DisplayColumn measure = 100;</code>
     * @return The measure.
     */
    @Override
    public DisplayColumn getMeasure() {
        // Never returns null; an absent measure reads as the default DisplayColumn, so only
        // hasMeasure tells absent from empty.
        return this.measure_ == null ? DisplayColumn.getDefaultInstance() : this.measure_;
    }
    /**
     * <code>.tableau.metrics.models.p3.DisplayColumn measure = 100;</code>
     */
    @Override
    public DisplayColumnOrBuilder getMeasureOrBuilder() {
        // The message itself serves as the OrBuilder view.
        return this.getMeasure();
    }

    public static final int TIME_SERIES_FIELD_NUMBER = 101;
    private DisplayColumn timeSeries_;
    /**
     * <code>.tableau.metrics.models.p3.DisplayColumn timeSeries = 101;</code>
     * @return Whether the timeSeries field is set.
     */
    @Override
    public boolean hasTimeSeries() {
        return this.timeSeries_ != null;
    }
    /**
     * <code>.tableau.metrics.models.p3.DisplayColumn timeSeries = 101;</code>
     * @return The timeSeries.
     */
    @Override
    public DisplayColumn getTimeSeries() {
        return this.timeSeries_ == null ? DisplayColumn.getDefaultInstance() : this.timeSeries_;
    }
    /**
     * <code>.tableau.metrics.models.p3.DisplayColumn timeSeries = 101;</code>
     */
    @Override
    public DisplayColumnOrBuilder getTimeSeriesOrBuilder() {
        return this.getTimeSeries();
    }

    public static final int FILTERS_FIELD_NUMBER = 1;
    /**
     * Never null and never modifiable: it is the shared empty list, a list frozen by the parsing
     * constructor, or a list handed over by Builder.buildPartial.
     */
    private List<Filter> filters_;
    /**
     * <code>repeated Filter filters = 1;</code>
     */
    @Override
    public List<Filter> getFiltersList() {
        // The internal list is returned directly; callers cannot modify it.
        return this.filters_;
    }
    /**
     * <code>repeated Filter filters = 1;</code>
     */
    @Override
    public List<? extends FilterOrBuilder>
            getFiltersOrBuilderList() {
        return this.filters_;
    }
    /**
     * <code>repeated Filter filters = 1;</code>
     */
    @Override
    public int getFiltersCount() {
        return this.filters_.size();
    }
    /**
     * <code>repeated Filter filters = 1;</code>
     */
    @Override
    public Filter getFilters(int index) {
        // An out-of-range index throws IndexOutOfBoundsException from the list.
        return this.filters_.get(index);
    }
    /**
     * <code>repeated Filter filters = 1;</code>
     */
    @Override
    public FilterOrBuilder getFiltersOrBuilder(
            int index) {
        return this.filters_.get(index);
    }

    public static final int TABLEAU_SOURCE_FIELD_NUMBER = 1000;
    /**
     * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource tableauSource = 1000 [deprecated = true];</code>
     * @deprecated tableau.metrics.models.p3.MetricDefinition.tableauSource is deprecated.
     * @return Whether the tableauSource field is set.
     */
    @Deprecated
    @Override
    public boolean hasTableauSource() {
        // Presence of the member is decided by the case number alone.
        return this.sourceCase_ == 1000;
    }
    /**
     * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource tableauSource = 1000 [deprecated = true];</code>
     * @deprecated tableau.metrics.models.p3.MetricDefinition.tableauSource is deprecated.
     * @return The tableauSource.
     */
    @Deprecated
    @Override
    public TableauSource getTableauSource() {
        // The cast holds because case 1000 is only ever set alongside a TableauSource value.
        if (this.sourceCase_ == 1000) {
            return (TableauSource) this.source_;
        }
        return TableauSource.getDefaultInstance();
    }
    /**
     * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource tableauSource = 1000 [deprecated = true];</code>
     */
    @Deprecated
    @Override
    public TableauSourceOrBuilder getTableauSourceOrBuilder() {
        if (this.sourceCase_ == 1000) {
            return (TableauSource) this.source_;
        }
        return TableauSource.getDefaultInstance();
    }

    /**
     * Same memo scheme as in TableauSource; with no required fields only 1 is ever stored.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in ascending field-number order 1, 100, 101, 1000; each filter
        // becomes its own tag-and-length record and an empty list writes nothing.
        for (int i = 0; i < this.filters_.size(); i++) {
            output.writeMessage(1, this.filters_.get(i));
        }
        if (this.measure_ != null) {
            output.writeMessage(100, getMeasure());
        }
        if (this.timeSeries_ != null) {
            output.writeMessage(101, getTimeSeries());
        }
        if (this.sourceCase_ == 1000) {
            output.writeMessage(1000, (TableauSource) this.source_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Tags for fields 1 to 15 take one byte, while 802, 810 and 8002 each take two varint
        // bytes; a 4-byte measure therefore costs 2 + 1 + 4 = 7 bytes and a 3-byte filter costs 1
        // + 1 + 3 = 5.
        for (int i = 0; i < this.filters_.size(); i++) {
            size += CodedOutputStream
                            .computeMessageSize(1, this.filters_.get(i));
        }
        if (this.measure_ != null) {
            size += CodedOutputStream
                            .computeMessageSize(100, getMeasure());
        }
        if (this.timeSeries_ != null) {
            size += CodedOutputStream
                            .computeMessageSize(101, getTimeSeries());
        }
        if (this.sourceCase_ == 1000) {
            size += CodedOutputStream
                            .computeMessageSize(1000, (TableauSource) this.source_);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Other classes are compared by the base class through descriptors and fields.
        if (!(obj instanceof MetricDefinition)) {
            return super.equals(obj);
        }
        MetricDefinition other = (MetricDefinition) obj;

        // Presence is compared first, so an absent measure is unequal to a present but empty one.
        if (hasMeasure() != other.hasMeasure()) {
            return false;
        }
        if (hasMeasure()) {
            if (!getMeasure()
                         .equals(other.getMeasure())) {
                return false;
            }
        }
        if (hasTimeSeries() != other.hasTimeSeries()) {
            return false;
        }
        if (hasTimeSeries()) {
            if (!getTimeSeries()
                         .equals(other.getTimeSeries())) {
                return false;
            }
        }
        // Filters compare element by element in order, so the same filters in another order are
        // unequal.
        if (!getFiltersList()
                     .equals(other.getFiltersList())) {
            return false;
        }
        // The case is compared before contents so the switch below only has to check the shared
        // member.
        if (!getSourceCase()
                     .equals(other.getSourceCase())) {
            return false;
        }
        switch (this.sourceCase_) {
            case 1000:
                if (!getTableauSource()
                             .equals(other.getTableauSource())) {
                    return false;
                }
                break;
            case 0:
            default:
        }
        if (!this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // Fields are mixed in only when present or non-empty, which matches equals: messages equal
        // by the rules above always produce the same hash. 0 in memoizedHashCode means not yet
        // computed.
        int hash = 41;
        hash = 19 * hash + getDescriptor().hashCode();
        if (hasMeasure()) {
            hash = 37 * hash + MEASURE_FIELD_NUMBER;
            hash = 53 * hash + getMeasure().hashCode();
        }
        if (hasTimeSeries()) {
            hash = 37 * hash + TIME_SERIES_FIELD_NUMBER;
            hash = 53 * hash + getTimeSeries().hashCode();
        }
        if (getFiltersCount() > 0) {
            hash = 37 * hash + FILTERS_FIELD_NUMBER;
            hash = 53 * hash + getFiltersList().hashCode();
        }
        switch (this.sourceCase_) {
            case 1000:
                hash = 37 * hash + TABLEAU_SOURCE_FIELD_NUMBER;
                hash = 53 * hash + getTableauSource().hashCode();
                break;
            case 0:
            default:
        }
        hash = 29 * hash + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    /**
     * All parseFrom overloads delegate to PARSER; the in-memory forms report bad input as
     * InvalidProtocolBufferException.
     */
    public static MetricDefinition parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MetricDefinition parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MetricDefinition parseFrom(ByteString data)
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
     * The stream forms surface a failing read as the underlying IOException.
     */
    public static MetricDefinition parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static MetricDefinition parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes; returns null when the stream
     * is already at its end.
     */
    public static MetricDefinition parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static MetricDefinition parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static MetricDefinition parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static MetricDefinition parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }
    public static Builder newBuilder() {
        // Yields a new empty Builder, since the default instance has nothing to copy.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(MetricDefinition prototype) {
        // Copies only what prototype has set, following Builder.mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance skips the merge because every field is unset.
        return this == DEFAULT_INSTANCE
                       ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent receives change notifications when this builder is nested inside another
        // builder.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code tableau.metrics.models.p3.MetricDefinition}
     */
    public static final class Builder extends
                                      GeneratedMessageV3.Builder<Builder> implements
                                                                          // @@protoc_insertion_point(builder_implements:tableau.metrics.models.p3.MetricDefinition)
                                                                          MetricDefinitionOrBuilder {
        public static final Descriptors.Descriptor
                getDescriptor() {
            return Legacy.internal_static_tableau_metrics_models_p3_MetricDefinition_descriptor;
        }

        @Override
        protected FieldAccessorTable
                internalGetFieldAccessorTable() {
            return Legacy.internal_static_tableau_metrics_models_p3_MetricDefinition_fieldAccessorTable
                       .ensureFieldAccessorsInitialized(
                               MetricDefinition.class, Builder.class);
        }

        // Construct using com.vallalor.metrics.models.p3.MetricDefinition.newBuilder()
        private Builder() {

            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);

            maybeForceBuilderInitialization();
        }
        /**
         * When the library flag is set, the filters field builder is created at once; measure,
         * time series and source field builders are only created on demand.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getFiltersFieldBuilder();
            }
        }
        @Override
        public Builder clear() {
            super.clear();
            // Both branches null measure_; when a field builder exists it is also dropped, so
            // later edits start from a fresh one.
            if (this.measureBuilder_ == null) {
                this.measure_ = null;
            } else {
                this.measure_ = null;
                this.measureBuilder_ = null;
            }
            if (this.timeSeriesBuilder_ == null) {
                this.timeSeries_ = null;
            } else {
                this.timeSeries_ = null;
                this.timeSeriesBuilder_ = null;
            }
            // Without a field builder the list goes back to the shared empty list and the
            // ownership bit is cleared; otherwise the field builder is emptied in place.
            if (this.filtersBuilder_ == null) {
                this.filters_ = Collections.emptyList();
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
            } else {
                this.filtersBuilder_.clear();
            }
            // Clears the one-of for every member; tableauSourceBuilder_ stays, but with case 0 the
            // getters ignore it.
            this.sourceCase_ = 0;
            this.source_ = null;
            return this;
        }

        @Override
        public Descriptors.Descriptor
                getDescriptorForType() {
            return Legacy.internal_static_tableau_metrics_models_p3_MetricDefinition_descriptor;
        }

        @Override
        public MetricDefinition getDefaultInstanceForType() {
            return MetricDefinition.getDefaultInstance();
        }

        @Override
        public MetricDefinition build() {
            // isInitialized is always true for this message, so build and buildPartial give the
            // same result.
            MetricDefinition result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public MetricDefinition buildPartial() {
            // Each field is taken from whichever holder currently owns it, the plain field or its
            // field builder.
            MetricDefinition result = new MetricDefinition(this);
            int from_bitField0_ = this.bitField0_;
            if (this.measureBuilder_ == null) {
                result.measure_ = this.measure_;
            } else {
                result.measure_ = this.measureBuilder_.build();
            }
            if (this.timeSeriesBuilder_ == null) {
                result.timeSeries_ = this.timeSeries_;
            } else {
                result.timeSeries_ = this.timeSeriesBuilder_.build();
            }
            if (this.filtersBuilder_ == null) {
                // Freezing the list and clearing the bit hands the list to the message; the
                // builder's next change copies it through ensureFiltersIsMutable, so adding two
                // filters, building and adding a third leaves the message with two and the builder
                // with three.
                if ((this.bitField0_ & 0x00000001) != 0) {
                    this.filters_ = Collections.unmodifiableList(this.filters_);
                    this.bitField0_ = (this.bitField0_ & ~0x00000001);
                }
                result.filters_ = this.filters_;
            } else {
                result.filters_ = this.filtersBuilder_.build();
            }
            // source_ is copied only for case 1000; otherwise result.source_ stays null.
            if (this.sourceCase_ == 1000) {
                if (this.tableauSourceBuilder_ == null) {
                    result.source_ = this.source_;
                } else {
                    result.source_ = this.tableauSourceBuilder_.build();
                }
            }
            // The case is copied even when 0, keeping it consistent with source_.
            result.sourceCase_ = this.sourceCase_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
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
            // A MetricDefinition takes the typed merge below; other messages go through the base
            // class's reflective merge.
            if (other instanceof MetricDefinition) {
                return mergeFrom((MetricDefinition) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Fields set in other are merged in: columns merge recursively, filters are appended and
         * the source one-of merges its member. Merging the default instance changes nothing.
         */
        public Builder mergeFrom(MetricDefinition other) {
            if (other == MetricDefinition.getDefaultInstance()) {
                return this;
            }
            if (other.hasMeasure()) {
                mergeMeasure(other.getMeasure());
            }
            if (other.hasTimeSeries()) {
                mergeTimeSeries(other.getTimeSeries());
            }
            if (this.filtersBuilder_ == null) {
                if (!other.filters_.isEmpty()) {
                    // When this builder's list is empty, other's immutable list is adopted without
                    // copying and the bit is cleared so the first change copies it; otherwise
                    // other's filters are appended, so {a} merged with {b, c} gives {a, b, c}.
                    if (this.filters_.isEmpty()) {
                        this.filters_ = other.filters_;
                        this.bitField0_ = (this.bitField0_ & ~0x00000001);
                    } else {
                        ensureFiltersIsMutable();
                        this.filters_.addAll(other.filters_);
                    }
                    onChanged();
                }
            } else {
                if (!other.filters_.isEmpty()) {
                    // An empty field builder is discarded so other's list can be adopted without
                    // copying; a new one is created only under the eager-builders flag.
                    if (this.filtersBuilder_.isEmpty()) {
                        this.filtersBuilder_.dispose();
                        this.filtersBuilder_ = null;
                        this.filters_ = other.filters_;
                        this.bitField0_ = (this.bitField0_ & ~0x00000001);
                        this.filtersBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getFiltersFieldBuilder() : null;
                    } else {
                        this.filtersBuilder_.addAllMessages(other.filters_);
                    }
                }
            }
            // Only the member that other has set is merged; SOURCE_NOT_SET leaves this builder's
            // source untouched.
            switch (other.getSourceCase()) {
                case TABLEAU_SOURCE: {
                    mergeTableauSource(other.getTableauSource());
                    break;
                }
                case SOURCE_NOT_SET: {
                    break;
                }
            }
            // Unknown fields are merged, not replaced.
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
            // On failure the fields read so far are merged in the finally block before the
            // original IOException is rethrown.
            MetricDefinition parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (MetricDefinition) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder-side copy of the one-of pair; while tableauSourceBuilder_ exists, source_ is
         * null and the builder holds the member's value.
         */
        private int sourceCase_ = 0;
        private Object source_;

        public SourceCase
                getSourceCase() {
            return SourceCase.forNumber(this.sourceCase_);
        }

        /**
         * Clears whichever member is set; an existing tableauSourceBuilder_ is kept, and with case
         * 0 the getters ignore it.
         */
        public Builder clearSource() {
            this.sourceCase_ = 0;
            this.source_ = null;
            onChanged();
            return this;
        }

        /**
         * Bit 0x1 means filters_ is a private ArrayList owned by this builder and may be changed
         * in place; when clear, the list may be shared with a message and must be copied first.
         */
        private int bitField0_;

        private DisplayColumn measure_;
        /**
         * At most one of measure_ and measureBuilder_ holds the value: once the field builder is
         * created, measure_ is set to null.
         */
        private SingleFieldBuilderV3<DisplayColumn, DisplayColumn.Builder, DisplayColumnOrBuilder> measureBuilder_;
        /**
         * <code>.tableau.metrics.models.p3.DisplayColumn measure = 100;</code>
         * @return Whether the measure field is set.
         */
        public boolean hasMeasure() {
            // Returns true as soon as the field builder exists, so calling getMeasureBuilder alone
            // marks measure as present, and a later build writes an empty column.
            return this.measureBuilder_ != null || this.measure_ != null;
        }
        /**
         * <code>.tableau.metrics.models.p3.DisplayColumn measure = 100;</code>
         * @return The measure.
         */
        @Override
        public DisplayColumn getMeasure() {
            if (this.measureBuilder_ == null) {
                return this.measure_ == null ? DisplayColumn.getDefaultInstance() : this.measure_;
            } else {
                return this.measureBuilder_.getMessage();
            }
        }
        /**
         * <code>.tableau.metrics.models.p3.DisplayColumn measure = 100;</code>
         */
        public Builder setMeasure(DisplayColumn value) {
            // The null check covers only the plain path; with a field builder, setMessage receives
            // the value.
            if (this.measureBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.measure_ = value;
                onChanged();
            } else {
                this.measureBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.DisplayColumn measure = 100;</code>
         */
        public Builder setMeasure(
                DisplayColumn.Builder builderForValue) {
            if (this.measureBuilder_ == null) {
                // The nested builder is built at once, so later changes to builderForValue do not
                // reach this field.
                this.measure_ = builderForValue.build();
                onChanged();
            } else {
                this.measureBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.DisplayColumn measure = 100;</code>
         */
        public Builder mergeMeasure(DisplayColumn value) {
            // An existing measure is merged with value through a DisplayColumn builder; an absent
            // one simply takes value.
            if (this.measureBuilder_ == null) {
                if (this.measure_ != null) {
                    this.measure_ =
                            DisplayColumn.newBuilder(this.measure_).mergeFrom(value).buildPartial();
                } else {
                    this.measure_ = value;
                }
                onChanged();
            } else {
                this.measureBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.DisplayColumn measure = 100;</code>
         */
        public Builder clearMeasure() {
            // Resets to absent; with a field builder, dropping it lets the plain path take over
            // again.
            if (this.measureBuilder_ == null) {
                this.measure_ = null;
                onChanged();
            } else {
                this.measure_ = null;
                this.measureBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.DisplayColumn measure = 100;</code>
         */
        public DisplayColumn.Builder getMeasureBuilder() {

            // From here on the measure lives in the field builder, and edits made through the
            // returned builder reach this builder's measure.
            onChanged();
            return getMeasureFieldBuilder().getBuilder();
        }
        /**
         * <code>.tableau.metrics.models.p3.DisplayColumn measure = 100;</code>
         */
        @Override
        public DisplayColumnOrBuilder getMeasureOrBuilder() {
            // Reads from the field builder when one exists, so live nested edits are visible.
            if (this.measureBuilder_ != null) {
                return this.measureBuilder_.getMessageOrBuilder();
            } else {
                return this.measure_ == null ?
                               DisplayColumn.getDefaultInstance() : this.measure_;
            }
        }
        /**
         * <code>.tableau.metrics.models.p3.DisplayColumn measure = 100;</code>
         */
        private SingleFieldBuilderV3<DisplayColumn, DisplayColumn.Builder, DisplayColumnOrBuilder>
                getMeasureFieldBuilder() {
            // Seeds the field builder with the current value, or the default when absent, wires it
            // to this builder for change notification, then nulls measure_ so there is a single
            // owner.
            if (this.measureBuilder_ == null) {
                this.measureBuilder_ = new SingleFieldBuilderV3<>(
                        getMeasure(),
                        getParentForChildren(),
                        isClean());
                this.measure_ = null;
            }
            return this.measureBuilder_;
        }

        private DisplayColumn timeSeries_;
        /**
         * Time series follows the same ownership rules as measure, with timeSeries_ null once
         * timeSeriesBuilder_ exists.
         */
        private SingleFieldBuilderV3<DisplayColumn, DisplayColumn.Builder, DisplayColumnOrBuilder> timeSeriesBuilder_;
        /**
         * <code>.tableau.metrics.models.p3.DisplayColumn timeSeries = 101;</code>
         * @return Whether the timeSeries field is set.
         */
        public boolean hasTimeSeries() {
            // True as soon as the field builder exists, even if no value was set through it.
            return this.timeSeriesBuilder_ != null || this.timeSeries_ != null;
        }
        /**
         * <code>.tableau.metrics.models.p3.DisplayColumn timeSeries = 101;</code>
         * @return The timeSeries.
         */
        @Override
        public DisplayColumn getTimeSeries() {
            if (this.timeSeriesBuilder_ == null) {
                return this.timeSeries_ == null ?
                               DisplayColumn.getDefaultInstance() : this.timeSeries_;
            } else {
                return this.timeSeriesBuilder_.getMessage();
            }
        }
        /**
         * <code>.tableau.metrics.models.p3.DisplayColumn timeSeries = 101;</code>
         */
        public Builder setTimeSeries(DisplayColumn value) {
            // As with setMeasure, null is rejected only on the plain path.
            if (this.timeSeriesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.timeSeries_ = value;
                onChanged();
            } else {
                this.timeSeriesBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.DisplayColumn timeSeries = 101;</code>
         */
        public Builder setTimeSeries(
                DisplayColumn.Builder builderForValue) {
            if (this.timeSeriesBuilder_ == null) {
                this.timeSeries_ = builderForValue.build();
                onChanged();
            } else {
                this.timeSeriesBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.DisplayColumn timeSeries = 101;</code>
         */
        public Builder mergeTimeSeries(DisplayColumn value) {
            // An existing time series is merged with value; an absent one takes value as is.
            if (this.timeSeriesBuilder_ == null) {
                if (this.timeSeries_ != null) {
                    this.timeSeries_ =
                            DisplayColumn.newBuilder(this.timeSeries_).mergeFrom(value).buildPartial();
                } else {
                    this.timeSeries_ = value;
                }
                onChanged();
            } else {
                this.timeSeriesBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.DisplayColumn timeSeries = 101;</code>
         */
        public Builder clearTimeSeries() {
            // Resets to absent and drops any field builder.
            if (this.timeSeriesBuilder_ == null) {
                this.timeSeries_ = null;
                onChanged();
            } else {
                this.timeSeries_ = null;
                this.timeSeriesBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.DisplayColumn timeSeries = 101;</code>
         */
        public DisplayColumn.Builder getTimeSeriesBuilder() {

            // Switches the field to its field builder for good, so it counts as present from here
            // on.
            onChanged();
            return getTimeSeriesFieldBuilder().getBuilder();
        }
        /**
         * <code>.tableau.metrics.models.p3.DisplayColumn timeSeries = 101;</code>
         */
        @Override
        public DisplayColumnOrBuilder getTimeSeriesOrBuilder() {
            if (this.timeSeriesBuilder_ != null) {
                return this.timeSeriesBuilder_.getMessageOrBuilder();
            } else {
                return this.timeSeries_ == null ?
                               DisplayColumn.getDefaultInstance() : this.timeSeries_;
            }
        }
        /**
         * <code>.tableau.metrics.models.p3.DisplayColumn timeSeries = 101;</code>
         */
        private SingleFieldBuilderV3<DisplayColumn, DisplayColumn.Builder, DisplayColumnOrBuilder>
                getTimeSeriesFieldBuilder() {
            // Moves the current or default value into a new field builder and nulls timeSeries_.
            if (this.timeSeriesBuilder_ == null) {
                this.timeSeriesBuilder_ = new SingleFieldBuilderV3<>(
                        getTimeSeries(),
                        getParentForChildren(),
                        isClean());
                this.timeSeries_ = null;
            }
            return this.timeSeriesBuilder_;
        }

        /**
         * Starts as the shared immutable empty list and is copied before its first change.
         */
        private List<Filter> filters_ = Collections.emptyList();

        /**
         * Copy-on-write: the list is copied once and the bit set, so later edits go straight to
         * the private copy.
         */
        private void ensureFiltersIsMutable() {
            if ((this.bitField0_ & 0x00000001) == 0) {
                this.filters_ = new ArrayList<>(this.filters_);
                this.bitField0_ |= 0x00000001;
            }
        }

        /**
         * When non-null it owns the filters and filters_ is null, so every accessor checks it
         * first.
         */
        private RepeatedFieldBuilderV3<Filter, Filter.Builder, FilterOrBuilder> filtersBuilder_;

        /**
         * <code>repeated Filter filters = 1;</code>
         */
        @Override
        public List<Filter> getFiltersList() {
            if (this.filtersBuilder_ == null) {
                // Wrapped so callers cannot change the list behind the ownership bit.
                return Collections.unmodifiableList(this.filters_);
            } else {
                return this.filtersBuilder_.getMessageList();
            }
        }
        /**
         * <code>repeated Filter filters = 1;</code>
         */
        @Override
        public int getFiltersCount() {
            if (this.filtersBuilder_ == null) {
                return this.filters_.size();
            } else {
                return this.filtersBuilder_.getCount();
            }
        }
        /**
         * <code>repeated Filter filters = 1;</code>
         */
        @Override
        public Filter getFilters(int index) {
            if (this.filtersBuilder_ == null) {
                return this.filters_.get(index);
            } else {
                return this.filtersBuilder_.getMessage(index);
            }
        }
        /**
         * <code>repeated Filter filters = 1;</code>
         */
        public Builder setFilters(
                int index, Filter value) {
            // index must name an existing element, or the list throws IndexOutOfBoundsException.
            if (this.filtersBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureFiltersIsMutable();
                this.filters_.set(index, value);
                onChanged();
            } else {
                this.filtersBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated Filter filters = 1;</code>
         */
        public Builder setFilters(
                int index, Filter.Builder builderForValue) {
            if (this.filtersBuilder_ == null) {
                ensureFiltersIsMutable();
                // The nested builder is built at once; later changes to builderForValue are not
                // seen.
                this.filters_.set(index, builderForValue.build());
                onChanged();
            } else {
                this.filtersBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated Filter filters = 1;</code>
         */
        public Builder addFilters(Filter value) {
            if (this.filtersBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureFiltersIsMutable();
                this.filters_.add(value);
                onChanged();
            } else {
                this.filtersBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * <code>repeated Filter filters = 1;</code>
         */
        public Builder addFilters(
                int index, Filter value) {
            // Inserts before index, which may range from 0 to the current size; 0 puts the filter
            // first.
            if (this.filtersBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureFiltersIsMutable();
                this.filters_.add(index, value);
                onChanged();
            } else {
                this.filtersBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated Filter filters = 1;</code>
         */
        public Builder addFilters(
                Filter.Builder builderForValue) {
            if (this.filtersBuilder_ == null) {
                ensureFiltersIsMutable();
                this.filters_.add(builderForValue.build());
                onChanged();
            } else {
                this.filtersBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated Filter filters = 1;</code>
         */
        public Builder addFilters(
                int index, Filter.Builder builderForValue) {
            if (this.filtersBuilder_ == null) {
                ensureFiltersIsMutable();
                this.filters_.add(index, builderForValue.build());
                onChanged();
            } else {
                this.filtersBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated Filter filters = 1;</code>
         */
        public Builder addAllFilters(
                Iterable<? extends Filter> values) {
            if (this.filtersBuilder_ == null) {
                ensureFiltersIsMutable();
                // The library helper appends each value and rejects null elements.
                AbstractMessageLite.Builder.addAll(
                        values, this.filters_);
                onChanged();
            } else {
                this.filtersBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * <code>repeated Filter filters = 1;</code>
         */
        public Builder clearFilters() {
            if (this.filtersBuilder_ == null) {
                // Drops the list for the shared empty one instead of emptying it, since it may be
                // shared with a built message.
                this.filters_ = Collections.emptyList();
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
                onChanged();
            } else {
                this.filtersBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>repeated Filter filters = 1;</code>
         */
        public Builder removeFilters(int index) {
            if (this.filtersBuilder_ == null) {
                ensureFiltersIsMutable();
                // Copies first when the list is shared, so a built message never loses the
                // element.
                this.filters_.remove(index);
                onChanged();
            } else {
                this.filtersBuilder_.remove(index);
            }
            return this;
        }
        /**
         * <code>repeated Filter filters = 1;</code>
         */
        public Filter.Builder getFiltersBuilder(
                int index) {
            // Switches the filters to the field builder for good; index must name an existing
            // element.
            return getFiltersFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated Filter filters = 1;</code>
         */
        @Override
        public FilterOrBuilder getFiltersOrBuilder(
                int index) {
            if (this.filtersBuilder_ == null) {
                return this.filters_.get(index);
            } else {
                return this.filtersBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <code>repeated Filter filters = 1;</code>
         */
        @Override
        public List<? extends FilterOrBuilder>
                getFiltersOrBuilderList() {
            if (this.filtersBuilder_ != null) {
                return this.filtersBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(this.filters_);
            }
        }
        /**
         * <code>repeated Filter filters = 1;</code>
         */
        public Filter.Builder addFiltersBuilder() {
            // Appends a default Filter and returns its builder, whose later edits reach this list.
            return getFiltersFieldBuilder().addBuilder(
                    Filter.getDefaultInstance());
        }
        /**
         * <code>repeated Filter filters = 1;</code>
         */
        public Filter.Builder addFiltersBuilder(
                int index) {
            return getFiltersFieldBuilder().addBuilder(
                    index, Filter.getDefaultInstance());
        }
        /**
         * <code>repeated Filter filters = 1;</code>
         */
        public List<Filter.Builder>
                getFiltersBuilderList() {
            return getFiltersFieldBuilder().getBuilderList();
        }
        private RepeatedFieldBuilderV3<Filter, Filter.Builder, FilterOrBuilder>
                getFiltersFieldBuilder() {
            if (this.filtersBuilder_ == null) {
                // The ownership flag tells the field builder whether it may change filters_ in
                // place or must copy it first; filters_ is then nulled so there is one owner.
                this.filtersBuilder_ = new RepeatedFieldBuilderV3<>(
                        this.filters_,
                        (this.bitField0_ & 0x00000001) != 0,
                        getParentForChildren(),
                        isClean());
                this.filters_ = null;
            }
            return this.filtersBuilder_;
        }

        /**
         * Exists only after getTableauSourceFieldBuilder, and while it does, source_ is null.
         */
        private SingleFieldBuilderV3<TableauSource, TableauSource.Builder, TableauSourceOrBuilder> tableauSourceBuilder_;
        /**
         * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource tableauSource = 1000 [deprecated = true];</code>
         * @deprecated tableau.metrics.models.p3.MetricDefinition.tableauSource is deprecated.
         * @return Whether the tableauSource field is set.
         */
        @Deprecated
        @Override
        public boolean hasTableauSource() {
            return this.sourceCase_ == 1000;
        }
        /**
         * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource tableauSource = 1000 [deprecated = true];</code>
         * @deprecated tableau.metrics.models.p3.MetricDefinition.tableauSource is deprecated.
         * @return The tableauSource.
         */
        @Deprecated
        @Override
        public TableauSource getTableauSource() {
            // The case is checked on both paths, so a builder left over from a cleared or replaced
            // member is ignored.
            if (this.tableauSourceBuilder_ == null) {
                if (this.sourceCase_ == 1000) {
                    return (TableauSource) this.source_;
                }
                return TableauSource.getDefaultInstance();
            } else {
                if (this.sourceCase_ == 1000) {
                    return this.tableauSourceBuilder_.getMessage();
                }
                return TableauSource.getDefaultInstance();
            }
        }
        /**
         * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource tableauSource = 1000 [deprecated = true];</code>
         */
        @Deprecated
        public Builder setTableauSource(TableauSource value) {
            // Sets case 1000, replacing whatever member the one-of held before.
            if (this.tableauSourceBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.source_ = value;
                onChanged();
            } else {
                this.tableauSourceBuilder_.setMessage(value);
            }
            this.sourceCase_ = 1000;
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource tableauSource = 1000 [deprecated = true];</code>
         */
        @Deprecated
        public Builder setTableauSource(
                TableauSource.Builder builderForValue) {
            // The nested builder is built at once and the one-of switched to this member.
            if (this.tableauSourceBuilder_ == null) {
                this.source_ = builderForValue.build();
                onChanged();
            } else {
                this.tableauSourceBuilder_.setMessage(builderForValue.build());
            }
            this.sourceCase_ = 1000;
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource tableauSource = 1000 [deprecated = true];</code>
         */
        @Deprecated
        public Builder mergeTableauSource(TableauSource value) {
            // An existing non-default TableauSource is merged with value through a new builder;
            // when the slot holds another case or the default instance, value simply replaces it.
            if (this.tableauSourceBuilder_ == null) {
                if (this.sourceCase_ == 1000 &&
                            this.source_ != TableauSource.getDefaultInstance()) {
                    this.source_ = TableauSource.newBuilder((TableauSource) this.source_)
                                           .mergeFrom(value).buildPartial();
                } else {
                    this.source_ = value;
                }
                onChanged();
            } else {
                // With a field builder, value merges only into a current TableauSource; a
                // different case means the builder's content is stale and is overwritten.
                if (this.sourceCase_ == 1000) {
                    this.tableauSourceBuilder_.mergeFrom(value);
                } else {
                    this.tableauSourceBuilder_.setMessage(value);
                }
            }
            this.sourceCase_ = 1000;
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource tableauSource = 1000 [deprecated = true];</code>
         */
        @Deprecated
        public Builder clearTableauSource() {
            // Clears only when this member is selected, so it never wipes a different member; with
            // a field builder its content is always emptied.
            if (this.tableauSourceBuilder_ == null) {
                if (this.sourceCase_ == 1000) {
                    this.sourceCase_ = 0;
                    this.source_ = null;
                    onChanged();
                }
            } else {
                if (this.sourceCase_ == 1000) {
                    this.sourceCase_ = 0;
                    this.source_ = null;
                }
                this.tableauSourceBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource tableauSource = 1000 [deprecated = true];</code>
         */
        @Deprecated
        public TableauSource.Builder getTableauSourceBuilder() {
            // Selects this member even if nothing was set before, so the one-of then reports
            // TABLEAU_SOURCE.
            return getTableauSourceFieldBuilder().getBuilder();
        }
        /**
         * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource tableauSource = 1000 [deprecated = true];</code>
         */
        @Deprecated
        @Override
        public TableauSourceOrBuilder getTableauSourceOrBuilder() {
            // The field builder is used only while this member is selected; otherwise the stored
            // value or the default is returned.
            if (this.sourceCase_ == 1000 && this.tableauSourceBuilder_ != null) {
                return this.tableauSourceBuilder_.getMessageOrBuilder();
            } else {
                if (this.sourceCase_ == 1000) {
                    return (TableauSource) this.source_;
                }
                return TableauSource.getDefaultInstance();
            }
        }
        /**
         * <code>.tableau.metrics.models.p3.MetricDefinition.TableauSource tableauSource = 1000 [deprecated = true];</code>
         */
        private SingleFieldBuilderV3<TableauSource, TableauSource.Builder, TableauSourceOrBuilder>
                getTableauSourceFieldBuilder() {
            // When this member is not selected the builder starts from the default TableauSource;
            // the value then moves into the builder, and the case becomes 1000 on every call.
            if (this.tableauSourceBuilder_ == null) {
                if (this.sourceCase_ != 1000) {
                    this.source_ = TableauSource.getDefaultInstance();
                }
                this.tableauSourceBuilder_ = new SingleFieldBuilderV3<>(
                        (TableauSource) this.source_,
                        getParentForChildren(),
                        isClean());
                this.source_ = null;
            }
            this.sourceCase_ = 1000;
            onChanged();
            return this.tableauSourceBuilder_;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces unknown fields wholesale; mergeUnknownFields below combines them instead.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:tableau.metrics.models.p3.MetricDefinition)
    }

    // @@protoc_insertion_point(class_scope:tableau.metrics.models.p3.MetricDefinition)
    private static final MetricDefinition DEFAULT_INSTANCE;
    static {
        // Shared empty instance; mergeFrom and toBuilder test against it by identity.
        DEFAULT_INSTANCE = new MetricDefinition();
    }

    public static MetricDefinition getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<MetricDefinition>
            PARSER = new AbstractParser<MetricDefinition>() {
                @Override
                public MetricDefinition parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    // Delegates to the private stream constructor, which attaches a partial
                    // message to any exception it throws.
                    return new MetricDefinition(input, extensionRegistry);
                }
            };

    public static Parser<MetricDefinition> parser() {
        // Same parser object that the nested-message reads in other parsers use through parser().
        return PARSER;
    }

    @Override
    public Parser<MetricDefinition> getParserForType() {
        return PARSER;
    }

    @Override
    public MetricDefinition getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
