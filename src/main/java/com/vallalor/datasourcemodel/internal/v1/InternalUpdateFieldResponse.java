/*
 * Defines an immutable protobuf message with two fields: a UTF-8 string path under field number 1
 * and an optional nested QualifiedName under field number 2, along with any unrecognized fields
 * read from the wire. Bytes come in through PARSER, which calls the stream constructor; that
 * constructor reads tags until the input ends. Bytes go out through writeTo and getSerializedSize,
 * which skip an empty path and an unset name. Builder gathers values, either in plain fields or
 * through a lazily created SingleFieldBuilderV3 for the name, and buildPartial copies them into a
 * new message. The path is held as either a String or a ByteString, converted on demand, with the
 * converted form cached.
 */
package com.vallalor.datasourcemodel.internal.v1;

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
import com.vallalor.datasourcemodel.v1.base.QualifiedName;
import com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code tableau.datasourcemodel.internal.v1.InternalUpdateFieldResponse}
 */
public final class InternalUpdateFieldResponse extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:tableau.datasourcemodel.internal.v1.InternalUpdateFieldResponse)
        InternalUpdateFieldResponseOrBuilder {
private static final long serialVersionUID = 0L;
    // Use InternalUpdateFieldResponse.newBuilder() to construct.
    private InternalUpdateFieldResponse(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Starts the path as an empty string so an empty message reads "" and not null; fieldName_
     * stays null, which means the name is unset.
     */
    private InternalUpdateFieldResponse() {
        tdsFilePath_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
        // Called by the protobuf runtime when it needs a fresh empty instance of this type through
        // reflection.
        return new InternalUpdateFieldResponse();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    private InternalUpdateFieldResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Runs the no-arg constructor first so that any field whose tag never appears keeps its
        // default.
        this();
        // A null registry is rejected before any input is consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input; otherwise the tag is (field number << 3) |
                // wire type, so 10 = 1<<3|2 and 18 = 2<<3|2, both length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags not handled below are stored in unknownFields so they survive
                        // re-serialization; a false return (an end-group tag) ends the loop.
                        if (!parseUnknownField(input, unknownFields,
                                               extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // Throws InvalidProtocolBufferException if the bytes are not valid UTF-8,
                        // so a parsed path is always a valid String.
                        String s = input.readStringRequireUtf8();

                        // If tag 10 occurs more than once, each later value overwrites the earlier
                        // one, so the last occurrence wins.
                        tdsFilePath_ = s;
                        break;
                    }
                    case 18: {
                        // When field 2 occurs more than once, the later occurrence is merged into
                        // the one already read instead of replacing it: the old value is turned
                        // into a builder, the new one is merged on top, and the result is rebuilt.
                        QualifiedName.Builder subBuilder = null;
                        if (fieldName_ != null) {
                            subBuilder = fieldName_.toBuilder();
                        }
                        fieldName_ = input.readMessage(QualifiedName.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(fieldName_);
                            fieldName_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message to the exception so a caller such as
            // Builder.mergeFrom can keep the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped so callers only have to handle
            // InvalidProtocolBufferException, again carrying the partial message.
            throw new InvalidProtocolBufferException(
                e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so even a partial message handed out through the
            // exception has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
        return InternalDataSourceModelServiceOuterClass.internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateFieldResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
        // Supplies the reflection table that maps descriptor fields to the accessor methods of
        // this class and its Builder.
        return InternalDataSourceModelServiceOuterClass.internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateFieldResponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                InternalUpdateFieldResponse.class, InternalUpdateFieldResponse.Builder.class);
    }

    public static final int TDS_FILE_PATH_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the getters below swap in whichever form was last
     * asked for. It is volatile so a cached conversion made on one thread is seen by others; a
     * race only repeats an equal conversion.
     */
    private volatile Object tdsFilePath_;
    /**
     * <pre>
     * The file path to the updated data source.
     * </pre>
     *
     * <code>string tds_file_path = 1;</code>
     * @return The tdsFilePath.
     */
    @Override
    public String getTdsFilePath() {
        Object ref = tdsFilePath_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // The non-String case is a ByteString, as set by Builder.setTdsFilePathBytes after a
            // UTF-8 check; the decoded String replaces it for later calls.
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            tdsFilePath_ = s;
            return s;
        }
    }
    /**
     * <pre>
     * The file path to the updated data source.
     * </pre>
     *
     * <code>string tds_file_path = 1;</code>
     * @return The bytes for tdsFilePath.
     */
    @Override
    public ByteString
        getTdsFilePathBytes() {
        Object ref = tdsFilePath_;
        if (ref instanceof String) {
            // Caches the encoded bytes, because writeTo and getSerializedSize call this method on
            // every pass to test for emptiness.
            ByteString b = ByteString.copyFromUtf8(
                (String) ref);
            tdsFilePath_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int FIELD_NAME_FIELD_NUMBER = 2;
    /**
     * Null means field 2 is absent; hasFieldName and the serializers depend on that.
     */
    private QualifiedName fieldName_;
    /**
     * <pre>
     * The full name of the field.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName field_name = 2;</code>
     * @return Whether the fieldName field is set.
     */
    @Override
    public boolean hasFieldName() {
        return fieldName_ != null;
    }
    /**
     * <pre>
     * The full name of the field.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName field_name = 2;</code>
     * @return The fieldName.
     */
    @Override
    public QualifiedName getFieldName() {
        // Returns the shared empty QualifiedName when the field is unset, so callers never see
        // null; use hasFieldName to tell the cases apart.
        return fieldName_ == null ? QualifiedName.getDefaultInstance() : fieldName_;
    }
    /**
     * <pre>
     * The full name of the field.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName field_name = 2;</code>
     */
    @Override
    public QualifiedNameOrBuilder getFieldNameOrBuilder() {
        return getFieldName();
    }

    /**
     * Caches the initialization check: -1 means not yet computed, 1 means initialized, 0 means
     * not.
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

        // Nothing is checked before this assignment, so the result is always true and 0 is never
        // stored.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // An empty path is not written at all. For example, a message with path "" and no name
        // serializes to zero bytes plus any unknown fields.
        if (!getTdsFilePathBytes().isEmpty()) {
            // writeString accepts the Object field directly, so either the String or the
            // ByteString form can be written.
            GeneratedMessageV3.writeString(output, 1, tdsFilePath_);
        }
        if (fieldName_ != null) {
            // The nested name is written length-prefixed under field 2 only when it has been set,
            // even if it is the empty default value.
            output.writeMessage(2, getFieldName());
        }
        // Unknown fields are written last, after the known fields, keeping data this class does
        // not understand.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until first computed; caching is valid because the message cannot
        // change after construction.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!getTdsFilePathBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, tdsFilePath_);
        }
        if (fieldName_ != null) {
            size += CodedOutputStream
                .computeMessageSize(2, getFieldName());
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
        if (!(obj instanceof InternalUpdateFieldResponse)) {
            // Objects of other types fall through to the base class comparison instead of
            // returning false here.
            return super.equals(obj);
        }
        InternalUpdateFieldResponse other = (InternalUpdateFieldResponse) obj;

        // Compares decoded strings, so one side holding a ByteString and the other a String still
        // compares equal.
        if (!getTdsFilePath()
            .equals(other.getTdsFilePath())) return false;
        // Presence is compared before content, so an unset name and a name set to the empty
        // default are not equal.
        if (hasFieldName() != other.hasFieldName()) return false;
        if (hasFieldName()) {
            if (!getFieldName()
                .equals(other.getFieldName())) return false;
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A stored 0 means not yet computed, so a hash that happens to work out to 0 is recomputed
        // on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Each field is mixed in with its field number, and the name only when present, which
        // matches the presence rule in equals.
        hash = (37 * hash) + TDS_FILE_PATH_FIELD_NUMBER;
        hash = (53 * hash) + getTdsFilePath().hashCode();
        if (hasFieldName()) {
            hash = (37 * hash) + FIELD_NAME_FIELD_NUMBER;
            hash = (53 * hash) + getFieldName().hashCode();
        }
        // Unknown fields are part of the hash, as they are part of equals, so two messages
        // differing only in unknown data hash differently.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static InternalUpdateFieldResponse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
        // Each parseFrom overload hands the input to PARSER; these byte-based forms report
        // malformed data as InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }
    public static InternalUpdateFieldResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static InternalUpdateFieldResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static InternalUpdateFieldResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static InternalUpdateFieldResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static InternalUpdateFieldResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static InternalUpdateFieldResponse parseFrom(InputStream input)
        throws IOException {
        // The stream-based forms go through parseWithIOException so a read failure surfaces as a
        // plain IOException.
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }
    public static InternalUpdateFieldResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static InternalUpdateFieldResponse parseDelimitedFrom(InputStream input)
        throws IOException {
        // Delimited parsing first reads a varint length, then parses exactly that many bytes, so
        // several messages can be read one after another from one stream.
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
    }
    public static InternalUpdateFieldResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static InternalUpdateFieldResponse parseFrom(
        CodedInputStream input)
        throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }
    public static InternalUpdateFieldResponse parseFrom(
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
        // toBuilder on the default instance yields an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(InternalUpdateFieldResponse prototype) {
        // Starts empty and merges in the prototype, so only the fields set in the prototype are
        // copied.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Skips merging when this is the default instance, since there is nothing to copy.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
        // A builder with a parent reports its changes upward; it is used when this message is
        // edited as a nested field of another builder.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code tableau.datasourcemodel.internal.v1.InternalUpdateFieldResponse}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:tableau.datasourcemodel.internal.v1.InternalUpdateFieldResponse)
        InternalUpdateFieldResponseOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
            return InternalDataSourceModelServiceOuterClass.internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateFieldResponse_descriptor;
        }

        @Override
        protected FieldAccessorTable
            internalGetFieldAccessorTable() {
            return InternalDataSourceModelServiceOuterClass.internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateFieldResponse_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    InternalUpdateFieldResponse.class, InternalUpdateFieldResponse.Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
            BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            // The branch body is empty, so no nested field builder is created up front;
            // fieldNameBuilder_ is only made on demand.
            if (InternalUpdateFieldResponse.alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            // Resets the base state first, then the path to "" and the name to unset.
            super.clear();
            tdsFilePath_ = "";

            if (fieldNameBuilder_ == null) {
                fieldName_ = null;
            } else {
                fieldName_ = null;
                // Dropping fieldNameBuilder_ detaches any nested builder handed out earlier; edits
                // made through it no longer reach this builder.
                fieldNameBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
            getDescriptorForType() {
            return InternalDataSourceModelServiceOuterClass.internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateFieldResponse_descriptor;
        }

        @Override
        public InternalUpdateFieldResponse getDefaultInstanceForType() {
            return InternalUpdateFieldResponse.getDefaultInstance();
        }

        @Override
        public InternalUpdateFieldResponse build() {
            InternalUpdateFieldResponse result = buildPartial();
            // isInitialized always returns true for this type, so this exception is never thrown
            // here.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public InternalUpdateFieldResponse buildPartial() {
            // The message is created empty through the builder constructor, then the fields are
            // copied in directly.
            InternalUpdateFieldResponse result = new InternalUpdateFieldResponse(this);
            // The path object is shared as is, whichever form it is in, since both forms are
            // immutable.
            result.tdsFilePath_ = tdsFilePath_;
            if (fieldNameBuilder_ == null) {
                result.fieldName_ = fieldName_;
            } else {
                // When a nested builder exists it is the source of the name, and fieldName_ is
                // null, so the value comes from it.
                result.fieldName_ = fieldNameBuilder_.build();
            }
            // Lets the builder base class record that a message has been produced from the current
            // state.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // This and the reflective overrides below delegate to the base class and only narrow
            // the return type to Builder for chaining.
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
            // Uses the typed merge for messages of this type and the slower descriptor-driven
            // merge for anything else.
            if (other instanceof InternalUpdateFieldResponse) {
                return mergeFrom((InternalUpdateFieldResponse)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(InternalUpdateFieldResponse other) {
            // Merging the default instance changes nothing, so it returns at once without calling
            // onChanged.
            if (other == InternalUpdateFieldResponse.getDefaultInstance()) return this;
            // Only a non-empty path overrides. For example, merging a message with path "" into a
            // builder holding "a.tds" leaves "a.tds" in place.
            if (!other.getTdsFilePath().isEmpty()) {
                tdsFilePath_ = other.tdsFilePath_;
                onChanged();
            }
            if (other.hasFieldName()) {
                // The nested name is merged field by field into any existing name, not replaced
                // outright.
                mergeFieldName(other.getFieldName());
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // The message has no required fields, so a builder is always ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            InternalUpdateFieldResponse parsedMessage = null;
            try {
                // Parses without the initialization check, leaving the merge below to apply the
                // result.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partial message attached to the exception is recovered;
                // unwrapIOException rethrows the underlying IOException when there is one.
                parsedMessage = (InternalUpdateFieldResponse) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Runs before the exception propagates, so fields read before a failure are still
                // merged into this builder.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * The builder's own copy of the path, also holding either a String or a ByteString; it
         * starts empty to match the default message.
         */
        private Object tdsFilePath_ = "";
        /**
         * <pre>
         * The file path to the updated data source.
         * </pre>
         *
         * <code>string tds_file_path = 1;</code>
         * @return The tdsFilePath.
         */
        public String getTdsFilePath() {
            Object ref = tdsFilePath_;
            // A ByteString stored by setTdsFilePathBytes is decoded and cached as a String.
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                tdsFilePath_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         * The file path to the updated data source.
         * </pre>
         *
         * <code>string tds_file_path = 1;</code>
         * @return The bytes for tdsFilePath.
         */
        public ByteString
            getTdsFilePathBytes() {
            Object ref = tdsFilePath_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                tdsFilePath_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <pre>
         * The file path to the updated data source.
         * </pre>
         *
         * <code>string tds_file_path = 1;</code>
         * @param value The tdsFilePath to set.
         * @return This builder for chaining.
         */
        public Builder setTdsFilePath(
            String value) {
            // Null is rejected, but an empty string is accepted and is the same as leaving the
            // path unset.
            if (value == null) {
                throw new NullPointerException();
            }

            tdsFilePath_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * The file path to the updated data source.
         * </pre>
         *
         * <code>string tds_file_path = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearTdsFilePath() {

            // The default instance's path is the empty string, so this is the same as setting "".
            tdsFilePath_ = getDefaultInstance().getTdsFilePath();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * The file path to the updated data source.
         * </pre>
         *
         * <code>string tds_file_path = 1;</code>
         * @param value The bytes for tdsFilePath to set.
         * @return This builder for chaining.
         */
        public Builder setTdsFilePathBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected with an exception here, so the message getters can decode
            // these bytes later without a further check.
            checkByteStringIsUtf8(value);

            tdsFilePath_ = value;
            onChanged();
            return this;
        }

        /**
         * At most one of fieldName_ and fieldNameBuilder_ carries the name: once the nested
         * builder exists, fieldName_ is kept null and the builder is the only source.
         */
        private QualifiedName fieldName_;
        private SingleFieldBuilderV3<
            QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder> fieldNameBuilder_;
        /**
         * <pre>
         * The full name of the field.
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName field_name = 2;</code>
         * @return Whether the fieldName field is set.
         */
        public boolean hasFieldName() {
            // Either holder counts as set, so calling getFieldNameBuilder alone marks the name as
            // present even if nothing is edited.
            return fieldNameBuilder_ != null || fieldName_ != null;
        }
        /**
         * <pre>
         * The full name of the field.
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName field_name = 2;</code>
         * @return The fieldName.
         */
        public QualifiedName getFieldName() {
            if (fieldNameBuilder_ == null) {
                return fieldName_ == null ? QualifiedName.getDefaultInstance() : fieldName_;
            } else {
                // Builds the current value from the nested builder.
                return fieldNameBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         * The full name of the field.
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName field_name = 2;</code>
         */
        public Builder setFieldName(QualifiedName value) {
            // Without a nested builder the value is stored directly after a null check; otherwise
            // it is handed to the nested builder, which reports the change itself.
            if (fieldNameBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                fieldName_ = value;
                onChanged();
            } else {
                fieldNameBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <pre>
         * The full name of the field.
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName field_name = 2;</code>
         */
        public Builder setFieldName(
            QualifiedName.Builder builderForValue) {
            if (fieldNameBuilder_ == null) {
                // Takes a snapshot with build(), so later edits to builderForValue do not reach
                // this builder.
                fieldName_ = builderForValue.build();
                onChanged();
            } else {
                fieldNameBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <pre>
         * The full name of the field.
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName field_name = 2;</code>
         */
        public Builder mergeFieldName(QualifiedName value) {
            if (fieldNameBuilder_ == null) {
                if (fieldName_ != null) {
                    // Merges into the existing name field by field. For example, an existing name
                    // with one part set, merged with a value that sets another, keeps both.
                    fieldName_ =
                        QualifiedName.newBuilder(fieldName_).mergeFrom(value).buildPartial();
                } else {
                    // With no existing name the value is stored as is; there is nothing to merge
                    // with.
                    fieldName_ = value;
                }
                onChanged();
            } else {
                fieldNameBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <pre>
         * The full name of the field.
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName field_name = 2;</code>
         */
        public Builder clearFieldName() {
            if (fieldNameBuilder_ == null) {
                fieldName_ = null;
                onChanged();
            } else {
                // Discarding the nested builder detaches any QualifiedName.Builder handed out
                // earlier.
                fieldName_ = null;
                fieldNameBuilder_ = null;
            }

            return this;
        }
        /**
         * <pre>
         * The full name of the field.
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName field_name = 2;</code>
         */
        public QualifiedName.Builder getFieldNameBuilder() {

            // Switches to nested-builder mode; from then on the returned builder is live, and
            // hasFieldName reports true.
            onChanged();
            return getFieldNameFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * The full name of the field.
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName field_name = 2;</code>
         */
        public QualifiedNameOrBuilder getFieldNameOrBuilder() {
            if (fieldNameBuilder_ != null) {
                // Returns a live view without building a message, so it reflects edits made
                // through getFieldNameBuilder.
                return fieldNameBuilder_.getMessageOrBuilder();
            } else {
                return fieldName_ == null ?
                    QualifiedName.getDefaultInstance() : fieldName_;
            }
        }
        /**
         * <pre>
         * The full name of the field.
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName field_name = 2;</code>
         */
        private SingleFieldBuilderV3<
            QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder>
        getFieldNameFieldBuilder() {
            if (fieldNameBuilder_ == null) {
                // Seeds the nested builder from the current value, or the empty default if unset,
                // and makes this builder its parent so nested edits mark this one changed.
                fieldNameBuilder_ = new SingleFieldBuilderV3<
                    QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder>(
                    getFieldName(),
                    getParentForChildren(),
                    isClean());
                // Cleared to keep the rule that only one holder carries the name.
                fieldName_ = null;
            }
            return fieldNameBuilder_;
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


        // @@protoc_insertion_point(builder_scope:tableau.datasourcemodel.internal.v1.InternalUpdateFieldResponse)
    }

    // @@protoc_insertion_point(class_scope:tableau.datasourcemodel.internal.v1.InternalUpdateFieldResponse)
    private static final InternalUpdateFieldResponse DEFAULT_INSTANCE;
    static {
        // The shared empty instance, with path "" and no name; newBuilder, getDefaultInstance and
        // the merge shortcut all rely on it.
        DEFAULT_INSTANCE = new InternalUpdateFieldResponse();
    }

    public static InternalUpdateFieldResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<InternalUpdateFieldResponse>
        PARSER = new AbstractParser<InternalUpdateFieldResponse>() {
            @Override
            public InternalUpdateFieldResponse parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                // parsePartialFrom does not check initialization; it just runs the stream
                // constructor, which fills unknown fields and attaches partial results to errors.
                return new InternalUpdateFieldResponse(input, extensionRegistry);
            }
    };

    public static Parser<InternalUpdateFieldResponse> parser() {
        return PARSER;
    }

    @Override
    public Parser<InternalUpdateFieldResponse> getParserForType() {
        return PARSER;
    }

    @Override
    public InternalUpdateFieldResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
