/*
 * Holds an immutable protocol-buffer message with two string identifiers and one enum mode, along
 * with the Builder that assembles it and the shared PARSER that reads it from wire bytes. Every
 * parseFrom overload goes through PARSER into the private stream constructor, which fills fields
 * tag by tag and keeps any unrecognised tag as an unknown field. Each string is stored as either a
 * String or a ByteString, and the getters convert lazily in whichever direction is asked for,
 * caching the result in the same field. Writing, sizing and Builder merging skip fields at their
 * default value (empty string or enum number 0).
 */
package com.vallalor.nlp.indexingsettings;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code tableau.nlp.indexingsettings.FieldIndexingSettings}
 */
public final class FieldIndexingSettings extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:tableau.nlp.indexingsettings.FieldIndexingSettings)
        FieldIndexingSettingsOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use FieldIndexingSettings.newBuilder() to construct.
    private FieldIndexingSettings(GeneratedMessageV3.Builder<?> builder) {
        // The superclass takes the builder's unknown fields here; buildPartial copies the three
        // declared fields onto the new message afterwards.
        super(builder);
    }

    /**
     * Sets every field to its proto3 default (empty strings and enum number 0); the default
     * instance and newInstance both come from this constructor.
     */
    private FieldIndexingSettings() {
        datasourceID_ = "";
        fieldGraphID_ = "";
        indexingMode_ = 0;
    }

    @SuppressWarnings({ "unused" })
    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
        // Lets the protobuf runtime create a fresh default-valued message without reflection on
        // the private constructor.
        return new FieldIndexingSettings();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds tags the parser did not match, or the builder's unknown fields; writeTo,
        // getSerializedSize, equals and hashCode all include them, so they survive a round trip.
        return this.unknownFields;
    }

    /**
     * Reads tags until readTag returns 0 at end of input, or until parseUnknownField returns
     * false. A tag is the field number shifted left by three, ORed with the wire type: 10 is field
     * 1 length-delimited, 18 is field 2 length-delimited, and 24 is field 3 varint. If the same
     * field appears twice, the later value overwrites the earlier one.
     */
    private FieldIndexingSettings(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any bytes are read.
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
                default: {
                    // Any tag not matched below is kept in unknownFields, so writeTo emits it
                    // again. This includes a known field number that arrives with another wire
                    // type, for example field 1 sent as a varint.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                case 10: {
                    // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
                    // UTF-8, so a parsed string field is always valid text.
                    String s = input.readStringRequireUtf8();

                    datasourceID_ = s;
                    break;
                }
                case 18: {
                    String s = input.readStringRequireUtf8();

                    fieldGraphID_ = s;
                    break;
                }
                case 24: {
                    // The raw number is stored even when no FieldIndexingMode constant has it, so
                    // unrecognised values are written back unchanged; getIndexingMode reports them
                    // as UNRECOGNIZED.
                    int rawValue = input.readEnum();

                    indexingMode_ = rawValue;
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that Builder.mergeFrom can still merge the
            // fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped into the same exception type and carries the same
            // partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the unknown fields collected so far are always
            // stored on the message.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor drives reflection through the field accessor table and is mixed into
        // hashCode.
        return IndexingSettingsProtobuf.internal_static_tableau_nlp_indexingsettings_FieldIndexingSettings_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table maps descriptor fields to this class's getters and the Builder's
        // setters for reflective access.
        return IndexingSettingsProtobuf.internal_static_tableau_nlp_indexingsettings_FieldIndexingSettings_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        FieldIndexingSettings.class, Builder.class);
    }

    /**
     * Field numbers match the wire tags handled in the stream constructor and are mixed into
     * hashCode.
     */
    public static final int DATASOURCEID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString with the same text. The getters swap the
     * representation and write it back. Because the field is volatile, the written-back reference
     * is visible to other threads, and a race between threads only repeats an identical
     * conversion.
     */
    private volatile Object datasourceID_;
    /**
     * <code>string datasourceID = 1;</code>
     *
     * @return The datasourceID.
     */
    @Override
    public String getDatasourceID() {
        // A ByteString can arrive here through Builder.setDatasourceIDBytes; it is decoded once
        // and the String replaces it.
        Object ref = datasourceID_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            datasourceID_ = s;
            return s;
        }
    }
    /**
     * <code>string datasourceID = 1;</code>
     *
     * @return The bytes for datasourceID.
     */
    @Override
    public ByteString
    getDatasourceIDBytes() {
        Object ref = datasourceID_;
        if (ref instanceof String) {
            // Encodes the string once and caches the bytes. writeTo and getSerializedSize call
            // this before reading datasourceID_, so writeString then finds a ByteString and does
            // not encode again.
            ByteString b = ByteString.copyFromUtf8(
                    (String) ref);
            datasourceID_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int FIELDGRAPHID_FIELD_NUMBER = 2;
    private volatile Object fieldGraphID_;
    /**
     * <code>string fieldGraphID = 2;</code>
     *
     * @return The fieldGraphID.
     */
    @Override
    public String getFieldGraphID() {
        // Same lazy decode-and-cache as getDatasourceID, applied to the second string field.
        Object ref = fieldGraphID_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            fieldGraphID_ = s;
            return s;
        }
    }
    /**
     * <code>string fieldGraphID = 2;</code>
     *
     * @return The bytes for fieldGraphID.
     */
    @Override
    public ByteString
    getFieldGraphIDBytes() {
        // Same encode-and-cache as getDatasourceIDBytes; writeTo and getSerializedSize rely on
        // this call running before they read fieldGraphID_.
        Object ref = fieldGraphID_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8(
                    (String) ref);
            fieldGraphID_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int INDEXINGMODE_FIELD_NUMBER = 3;
    /**
     * Raw wire number of the enum, which may not match any FieldIndexingMode constant.
     */
    private int indexingMode_;
    /**
     * <code>.tableau.nlp.indexingsettings.FieldIndexingMode indexingMode = 3;</code>
     *
     * @return The enum numeric value on the wire for indexingMode.
     */
    @Override public int getIndexingModeValue() {
        return indexingMode_;
    }
    /**
     * <code>.tableau.nlp.indexingsettings.FieldIndexingMode indexingMode = 3;</code>
     *
     * @return The indexingMode.
     */
    @Override public FieldIndexingMode getIndexingMode() {
        // valueOf(int) returns null for an unknown number, and that null is mapped to
        // UNRECOGNIZED. For example, a wire value with no matching constant gives that number from
        // getIndexingModeValue but UNRECOGNIZED from here.
        @SuppressWarnings("deprecation")
        FieldIndexingMode result = FieldIndexingMode.valueOf(indexingMode_);
        return result == null ? FieldIndexingMode.UNRECOGNIZED : result;
    }

    /**
     * -1 means not yet computed, 1 means true and 0 means false. No field is required, so the
     * check always settles on 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) { return true; }
        if (isInitialized == 0) { return false; }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Proto3 omits default values, so only non-empty strings are written. Fields go out in
        // number order, followed by the unknown fields.
        if (!getDatasourceIDBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, datasourceID_);
        }
        if (!getFieldGraphIDBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, fieldGraphID_);
        }
        // The enum is written only when its number differs from UNSPECIFIED's number; an
        // unrecognised number is still written.
        if (indexingMode_ != FieldIndexingMode.UNSPECIFIED.getNumber()) {
            output.writeEnum(3, indexingMode_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. Field contents never change after construction, so the first
        // result is cached and returned from then on.
        int size = memoizedSize;
        if (size != -1) { return size; }

        size = 0;
        if (!getDatasourceIDBytes().isEmpty()) {
            // computeStringSize adds the tag byte, the length varint and the UTF-8 bytes. For
            // example, datasourceID "ab" costs 1 + 1 + 2 = 4 bytes.
            size += GeneratedMessageV3.computeStringSize(1, datasourceID_);
        }
        if (!getFieldGraphIDBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, fieldGraphID_);
        }
        if (indexingMode_ != FieldIndexingMode.UNSPECIFIED.getNumber()) {
            // Costs one tag byte plus the varint of the number; for example, a mode number of 2
            // costs 1 + 1 = 2 bytes.
            size += CodedOutputStream
                    .computeEnumSize(3, indexingMode_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Strings are compared by decoded text, so a String on one side and a ByteString on the
        // other still match. The enum is compared by raw number, so two different unrecognised
        // numbers are unequal.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FieldIndexingSettings)) {
            // Objects of any other class fall back to the superclass comparison.
            return super.equals(obj);
        }
        FieldIndexingSettings other = (FieldIndexingSettings) obj;

        if (!getDatasourceID()
                .equals(other.getDatasourceID())) {
            return false;
        }
        if (!getFieldGraphID()
                .equals(other.getFieldGraphID())) {
            return false;
        }
        if (indexingMode_ != other.indexingMode_) {
            return false;
        }
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not yet computed, so a hash that happens to come out as 0 is
        // recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor and each field number and value with fixed multipliers. It covers
        // exactly the fields that equals compares, so equal messages hash equally.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + DATASOURCEID_FIELD_NUMBER;
        hash = (53 * hash) + getDatasourceID().hashCode();
        hash = (37 * hash) + FIELDGRAPHID_FIELD_NUMBER;
        hash = (53 * hash) + getFieldGraphID().hashCode();
        hash = (37 * hash) + INDEXINGMODE_FIELD_NUMBER;
        hash = (53 * hash) + indexingMode_;
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each in-memory overload delegates to PARSER and throws InvalidProtocolBufferException on
     * malformed bytes.
     */
    public static FieldIndexingSettings parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static FieldIndexingSettings parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FieldIndexingSettings parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static FieldIndexingSettings parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FieldIndexingSettings parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static FieldIndexingSettings parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FieldIndexingSettings parseFrom(InputStream input)
            throws IOException {
        // Stream overloads go through parseWithIOException, which rethrows an underlying
        // IOException itself rather than a wrapped protocol exception.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static FieldIndexingSettings parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static FieldIndexingSettings parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // share one stream. It returns null if the stream ends before the prefix.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static FieldIndexingSettings parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static FieldIndexingSettings parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static FieldIndexingSettings parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // Starts from the default instance, so the builder begins with empty strings and enum
        // number 0.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FieldIndexingSettings prototype) {
        // Copies only the prototype's non-default fields and its unknown fields; see mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Merging the default instance would change nothing, so the default case skips the merge.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder with a parent notifies it through onChanged whenever a setter runs.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code tableau.nlp.indexingsettings.FieldIndexingSettings}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:tableau.nlp.indexingsettings.FieldIndexingSettings)
            FieldIndexingSettingsOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return IndexingSettingsProtobuf.internal_static_tableau_nlp_indexingsettings_FieldIndexingSettings_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return IndexingSettingsProtobuf.internal_static_tableau_nlp_indexingsettings_FieldIndexingSettings_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            FieldIndexingSettings.class, Builder.class);
        }

        /**
         * Both constructors call maybeForceBuilderInitialization; this message has no nested
         * message fields, so there is nothing to set up.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (FieldIndexingSettings.alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            // The superclass clears the unknown fields, and the three fields are then reset to the
            // same defaults the no-arg message constructor uses.
            super.clear();
            datasourceID_ = "";
            fieldGraphID_ = "";
            indexingMode_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return IndexingSettingsProtobuf.internal_static_tableau_nlp_indexingsettings_FieldIndexingSettings_descriptor;
        }

        @Override
        public FieldIndexingSettings getDefaultInstanceForType() {
            return FieldIndexingSettings.getDefaultInstance();
        }

        @Override
        public FieldIndexingSettings build() {
            // isInitialized is always true for this type, so build only throws if that changes.
            FieldIndexingSettings result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public FieldIndexingSettings buildPartial() {
            // The new message takes the unknown fields through its constructor, then receives the
            // field values by reference in whatever String or ByteString form they currently have.
            // Both forms are immutable, so later builder edits do not affect the built message.
            FieldIndexingSettings result = new FieldIndexingSettings(this);
            result.datasourceID_ = datasourceID_;
            result.fieldGraphID_ = fieldGraphID_;
            result.indexingMode_ = indexingMode_;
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
            // The reflective mutators delegate to the superclass, which routes through the field
            // accessor table.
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
            // A message of this exact type takes the typed path; any other message is merged field
            // by field by the superclass through descriptors.
            if (other instanceof FieldIndexingSettings) {
                return mergeFrom((FieldIndexingSettings)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(FieldIndexingSettings other) {
            // The default instance has nothing to contribute, so this identity check skips all the
            // work.
            if (other == FieldIndexingSettings.getDefaultInstance()) {
                return this;
            }
            // Proto3 merge semantics apply: an empty string never overwrites. For example, if the
            // builder holds "a" and other holds "", the builder keeps "a"; if other holds "b", the
            // builder ends with "b".
            if (!other.getDatasourceID().isEmpty()) {
                datasourceID_ = other.datasourceID_;
                onChanged();
            }
            if (!other.getFieldGraphID().isEmpty()) {
                fieldGraphID_ = other.fieldGraphID_;
                onChanged();
            }
            // Enum number 0 is never copied. Any non-zero number is copied, including one with no
            // matching constant.
            if (other.indexingMode_ != 0) {
                setIndexingModeValue(other.getIndexingModeValue());
            }
            // Unknown fields from other are added to this builder's unknown fields rather than
            // replacing them.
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
            FieldIndexingSettings parsedMessage = null;
            try {
                // On failure, the exception carries the partly parsed message. The finally block
                // merges it before the exception propagates, so the builder keeps every field read
                // before the error. unwrapIOException rethrows the original IOException when one
                // was wrapped.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (FieldIndexingSettings) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Same String-or-ByteString duality as the message field, but this field is not volatile.
         */
        private Object datasourceID_ = "";
        /**
         * <code>string datasourceID = 1;</code>
         *
         * @return The datasourceID.
         */
        public String getDatasourceID() {
            Object ref = datasourceID_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                datasourceID_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string datasourceID = 1;</code>
         *
         * @return The bytes for datasourceID.
         */
        public ByteString
        getDatasourceIDBytes() {
            Object ref = datasourceID_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                datasourceID_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string datasourceID = 1;</code>
         *
         * @param value The datasourceID to set.
         * @return This builder for chaining.
         */
        public Builder setDatasourceID(
                String value) {
            // Null is rejected; an empty string is accepted and has the same effect as
            // clearDatasourceID.
            if (value == null) {
                throw new NullPointerException();
            }

            datasourceID_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string datasourceID = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearDatasourceID() {

            // Resets to the default instance's value, which is the empty string.
            datasourceID_ = getDefaultInstance().getDatasourceID();
            onChanged();
            return this;
        }
        /**
         * <code>string datasourceID = 1;</code>
         *
         * @param value The bytes for datasourceID to set.
         * @return This builder for chaining.
         */
        public Builder setDatasourceIDBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // checkByteStringIsUtf8 throws IllegalArgumentException for malformed UTF-8. Valid
            // bytes are stored as they are and decoded only when read as a String.
            checkByteStringIsUtf8(value);

            datasourceID_ = value;
            onChanged();
            return this;
        }

        private Object fieldGraphID_ = "";
        /**
         * <code>string fieldGraphID = 2;</code>
         *
         * @return The fieldGraphID.
         */
        public String getFieldGraphID() {
            // Decodes lazily and caches the String, mirroring getDatasourceID.
            Object ref = fieldGraphID_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                fieldGraphID_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string fieldGraphID = 2;</code>
         *
         * @return The bytes for fieldGraphID.
         */
        public ByteString
        getFieldGraphIDBytes() {
            Object ref = fieldGraphID_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                fieldGraphID_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string fieldGraphID = 2;</code>
         *
         * @param value The fieldGraphID to set.
         * @return This builder for chaining.
         */
        public Builder setFieldGraphID(
                String value) {
            // Null is rejected; an empty string is stored and is then skipped on write and on
            // merge.
            if (value == null) {
                throw new NullPointerException();
            }

            fieldGraphID_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string fieldGraphID = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearFieldGraphID() {

            // Resets to the empty string from the default instance.
            fieldGraphID_ = getDefaultInstance().getFieldGraphID();
            onChanged();
            return this;
        }
        /**
         * <code>string fieldGraphID = 2;</code>
         *
         * @param value The bytes for fieldGraphID to set.
         * @return This builder for chaining.
         */
        public Builder setFieldGraphIDBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Only valid UTF-8 passes; the bytes are kept undecoded until a String is requested.
            checkByteStringIsUtf8(value);

            fieldGraphID_ = value;
            onChanged();
            return this;
        }

        /**
         * Raw enum number, starting at 0; clear and clearIndexingMode return it to 0.
         */
        private int indexingMode_ = 0;
        /**
         * <code>.tableau.nlp.indexingsettings.FieldIndexingMode indexingMode = 3;</code>
         *
         * @return The enum numeric value on the wire for indexingMode.
         */
        @Override public int getIndexingModeValue() {
            return indexingMode_;
        }
        /**
         * <code>.tableau.nlp.indexingsettings.FieldIndexingMode indexingMode = 3;</code>
         *
         * @param value The enum numeric value on the wire for indexingMode to set.
         * @return This builder for chaining.
         */
        public Builder setIndexingModeValue(int value) {

            // No range check: any int is stored and written as is, even one with no
            // FieldIndexingMode constant.
            indexingMode_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>.tableau.nlp.indexingsettings.FieldIndexingMode indexingMode = 3;</code>
         *
         * @return The indexingMode.
         */
        @Override
        public FieldIndexingMode getIndexingMode() {
            @SuppressWarnings("deprecation")
            FieldIndexingMode result = FieldIndexingMode.valueOf(indexingMode_);
            // Same null-to-UNRECOGNIZED mapping as the message's getter.
            return result == null ? FieldIndexingMode.UNRECOGNIZED : result;
        }
        /**
         * <code>.tableau.nlp.indexingsettings.FieldIndexingMode indexingMode = 3;</code>
         *
         * @param value The indexingMode to set.
         * @return This builder for chaining.
         */
        public Builder setIndexingMode(FieldIndexingMode value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stores the constant's wire number; null is rejected before anything changes.
            indexingMode_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * <code>.tableau.nlp.indexingsettings.FieldIndexingMode indexingMode = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIndexingMode() {

            // Returns the field to number 0, which writeTo and mergeFrom treat as unset.
            indexingMode_ = 0;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Delegates to the superclass.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:tableau.nlp.indexingsettings.FieldIndexingSettings)
    }

    // @@protoc_insertion_point(class_scope:tableau.nlp.indexingsettings.FieldIndexingSettings)
    private static final FieldIndexingSettings DEFAULT_INSTANCE;
    static {
        // Built once, with every field at its default. getDefaultInstance, newBuilder and the
        // identity checks in toBuilder and mergeFrom all use this one object.
        DEFAULT_INSTANCE = new FieldIndexingSettings();
    }

    public static FieldIndexingSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A single shared parser whose only job is to run the stream constructor. AbstractParser
     * supplies the byte-array, ByteBuffer, ByteString and stream entry points around it.
     */
    private static final Parser<FieldIndexingSettings>
            PARSER = new AbstractParser<FieldIndexingSettings>() {
        @Override
        public FieldIndexingSettings parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new FieldIndexingSettings(input, extensionRegistry);
        }
    };

    public static Parser<FieldIndexingSettings> parser() {
        // Exposes the same PARSER that every parseFrom overload uses.
        return PARSER;
    }

    @Override
    public Parser<FieldIndexingSettings> getParserForType() {
        // Returns the same PARSER, so reflective parsing and the static methods behave alike.
        return PARSER;
    }

    @Override
    public FieldIndexingSettings getDefaultInstanceForType() {
        // Returns the same shared default object as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}
