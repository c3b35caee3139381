/*
 * Immutable response message holding one optional wrapped-string pool id, with its wire parsing,
 * serialization, equality and a mutable Builder. Data enters through the static parseFrom
 * overloads, which all go through PARSER and the private parsing constructor. Data also enters
 * through a Builder, whose buildPartial copies its state into a new instance. A field value of
 * null means "not set". Readers get the shared StringValue default instance in that case, so
 * getters never return null. Size, hash and initialization results are cached on the instance,
 * which relies on the message never changing after construction.
 */
package com.vallalor.edgepoolregistry.v1;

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
import com.google.protobuf.StringValue;
import com.google.protobuf.StringValueOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GetPoolForExtractResponse
        extends GeneratedMessageV3
        implements GetPoolForExtractResponseOrBuilder {
    private static final long serialVersionUID = 0L;
    public static final int POOLID_FIELD_NUMBER = 1;
    /**
     * Null means unset. hasPoolId reports presence from this field rather than from the string's
     * content.
     */
    private StringValue poolId_;

    private GetPoolForExtractResponse(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private GetPoolForExtractResponse() {
    }

    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new GetPoolForExtractResponse();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag/value pairs until the end of input (tag 0) or until parseUnknownField reports an
     * end-group tag. Fields this message does not know are kept in unknownFields, so they survive
     * a re-serialization.
     */
    private GetPoolForExtractResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected up front, before any bytes are consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field number 1 with wire type 2 (1 << 3 | 2 = 10), the
                    // length-delimited pool id. If the field appears twice, the second copy is
                    // merged into the first instead of replacing it, as embedded messages require.
                    case 10:
                        StringValue.Builder subBuilder = null;
                        if (this.poolId_ != null) {
                            subBuilder = this.poolId_.toBuilder();
                        }
                        this.poolId_ = ((StringValue) input.readMessage(StringValue.parser(), extensionRegistry));
                        if (subBuilder == null) break;
                        subBuilder.mergeFrom(this.poolId_);
                        this.poolId_ = subBuilder.buildPartial();
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so callers such as
            // Builder.mergeFrom can keep the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message carries the
            // unknown fields gathered so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return EdgePoolRegistryConnectivityServiceOuterClass.internal_static_tableau_edgepoolregistry_v1_GetPoolForExtractResponse_descriptor;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return EdgePoolRegistryConnectivityServiceOuterClass.internal_static_tableau_edgepoolregistry_v1_GetPoolForExtractResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(GetPoolForExtractResponse.class, Builder.class);
    }

    @Override
    public boolean hasPoolId() {
        return this.poolId_ != null;
    }

    @Override
    public StringValue getPoolId() {
        // Falls back to the shared default instance, so callers must use hasPoolId to tell unset
        // apart from an empty value.
        return this.poolId_ == null ? StringValue.getDefaultInstance() : this.poolId_;
    }

    @Override
    public StringValueOrBuilder getPoolIdOrBuilder() {
        return getPoolId();
    }

    /**
     * Cache with three states: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * The message declares no required fields, so the first call stores 1 and every call returns
     * true.
     */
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

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Unset fields are skipped entirely, and unknown fields are written after the known one to
        // preserve the bytes that were read.
        if (this.poolId_ != null) {
            output.writeMessage(1, getPoolId());
        }
        this.unknownFields.writeTo(output);
    }

    /**
     * memoizedSize starts at -1, so a size of 0 for an empty message is still cached. The cache
     * stays valid because the instance is not modified after construction.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.poolId_ != null) {
            size += CodedOutputStream.computeMessageSize(1, getPoolId());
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
        // Objects of other types are handed to the superclass comparison rather than being
        // rejected outright.
        if (!(obj instanceof GetPoolForExtractResponse)) {
            return super.equals(obj);
        }
        GetPoolForExtractResponse other = (GetPoolForExtractResponse) obj;
        // Presence is compared before value, so an unset id never equals an explicitly set empty
        // value. Unknown fields take part in equality too.
        if (hasPoolId() != other.hasPoolId()) {
            return false;
        }
        if ((hasPoolId()) && (!getPoolId().equals(other.getPoolId()))) {
            return false;
        }
        if (!this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Zero serves as the "not computed" marker, so a hash that happens to come out as 0 is
        // recomputed on every call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        int hash = 41;
        // The hash mixes the descriptor, then the field number 1 and its value only when set, then
        // the unknown fields. Two messages that are equal by equals therefore hash alike.
        hash = 19 * hash + getDescriptor().hashCode();
        if (hasPoolId()) {
            hash = 37 * hash + 1;
            hash = 53 * hash + getPoolId().hashCode();
        }
        hash = 29 * hash + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    public static GetPoolForExtractResponse parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return (GetPoolForExtractResponse) PARSER.parseFrom(data);
    }

    public static GetPoolForExtractResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (GetPoolForExtractResponse) PARSER.parseFrom(data, extensionRegistry);
    }

    public static GetPoolForExtractResponse parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return (GetPoolForExtractResponse) PARSER.parseFrom(data);
    }

    public static GetPoolForExtractResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (GetPoolForExtractResponse) PARSER.parseFrom(data, extensionRegistry);
    }

    public static GetPoolForExtractResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (GetPoolForExtractResponse) PARSER.parseFrom(data);
    }

    public static GetPoolForExtractResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (GetPoolForExtractResponse) PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream overloads go through parseWithIOException, so read failures surface as plain
     * IOException instead of the protocol exception type.
     */
    public static GetPoolForExtractResponse parseFrom(InputStream input)
            throws IOException {
        return (GetPoolForExtractResponse) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static GetPoolForExtractResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (GetPoolForExtractResponse) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes. This lets several
     * messages be read one after another from one stream.
     */
    public static GetPoolForExtractResponse parseDelimitedFrom(InputStream input)
            throws IOException {
        return (GetPoolForExtractResponse) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static GetPoolForExtractResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (GetPoolForExtractResponse) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static GetPoolForExtractResponse parseFrom(CodedInputStream input)
            throws IOException {
        return (GetPoolForExtractResponse) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static GetPoolForExtractResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return (GetPoolForExtractResponse) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public GetPoolForExtractResponse.Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Builders start from the default instance, whose toBuilder returns a fresh empty Builder
     * without merging anything.
     */
    public static GetPoolForExtractResponse.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static GetPoolForExtractResponse.Builder newBuilder(GetPoolForExtractResponse prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public GetPoolForExtractResponse.Builder toBuilder() {
        // A non-default instance is copied by merging, so the new builder starts with this
        // message's pool id and unknown fields.
        return this == DEFAULT_INSTANCE ? new GetPoolForExtractResponse.Builder() : new GetPoolForExtractResponse.Builder().mergeFrom(this);
    }

    /**
     * The parent link lets a builder nested inside an enclosing builder notify it of changes.
     */
    protected GetPoolForExtractResponse.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        GetPoolForExtractResponse.Builder builder = new GetPoolForExtractResponse.Builder(parent);
        return builder;
    }

    /**
     * Holds the pool id in one of two forms: the plain value in poolId_, or a nested field builder
     * in poolIdBuilder_. Once the nested builder exists, poolId_ is kept null and the nested
     * builder is the single source of truth. Every accessor below checks poolIdBuilder_ first for
     * that reason.
     */
    public static final class Builder
            extends GeneratedMessageV3.Builder<GetPoolForExtractResponse.Builder>
            implements GetPoolForExtractResponseOrBuilder {
        private StringValue poolId_;
        private SingleFieldBuilderV3<StringValue, StringValue.Builder, StringValueOrBuilder> poolIdBuilder_;

        public static final Descriptors.Descriptor getDescriptor() {
            return EdgePoolRegistryConnectivityServiceOuterClass.internal_static_tableau_edgepoolregistry_v1_GetPoolForExtractResponse_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return EdgePoolRegistryConnectivityServiceOuterClass.internal_static_tableau_edgepoolregistry_v1_GetPoolForExtractResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(GetPoolForExtractResponse.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        /**
         * Resets both forms. Dropping the nested builder detaches any StringValue.Builder handed
         * out earlier by getPoolIdBuilder.
         */
        public GetPoolForExtractResponse.Builder clear() {
            super.clear();
            if (this.poolIdBuilder_ == null) {
                this.poolId_ = null;
            } else {
                this.poolId_ = null;
                this.poolIdBuilder_ = null;
            }
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return EdgePoolRegistryConnectivityServiceOuterClass.internal_static_tableau_edgepoolregistry_v1_GetPoolForExtractResponse_descriptor;
        }

        public GetPoolForExtractResponse getDefaultInstanceForType() {
            return GetPoolForExtractResponse.getDefaultInstance();
        }

        /**
         * Adds no checks beyond buildPartial in practice, because the message's isInitialized
         * always returns true.
         */
        public GetPoolForExtractResponse build() {
            GetPoolForExtractResponse result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        public GetPoolForExtractResponse buildPartial() {
            GetPoolForExtractResponse result = new GetPoolForExtractResponse(this);
            // Copies from whichever form is active. With a nested builder, the value is built at
            // this moment, so later edits to that nested builder do not reach the returned
            // message.
            if (this.poolIdBuilder_ == null) {
                result.poolId_ = this.poolId_;
            } else {
                result.poolId_ = ((StringValue) this.poolIdBuilder_.build());
            }
            onBuilt();
            return result;
        }

        public GetPoolForExtractResponse.Builder clone() {
            return (GetPoolForExtractResponse.Builder) super.clone();
        }

        public GetPoolForExtractResponse.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (GetPoolForExtractResponse.Builder) super.setField(field, value);
        }

        public GetPoolForExtractResponse.Builder clearField(Descriptors.FieldDescriptor field) {
            return (GetPoolForExtractResponse.Builder) super.clearField(field);
        }

        public GetPoolForExtractResponse.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (GetPoolForExtractResponse.Builder) super.clearOneof(oneof);
        }

        public GetPoolForExtractResponse.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (GetPoolForExtractResponse.Builder) super.setRepeatedField(field, index, value);
        }

        public GetPoolForExtractResponse.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (GetPoolForExtractResponse.Builder) super.addRepeatedField(field, value);
        }

        /**
         * A message of the same type takes the typed fast path. Any other message is merged field
         * by field through descriptors by the superclass.
         */
        public GetPoolForExtractResponse.Builder mergeFrom(Message other) {
            if ((other instanceof GetPoolForExtractResponse)) {
                return mergeFrom((GetPoolForExtractResponse) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public GetPoolForExtractResponse.Builder mergeFrom(GetPoolForExtractResponse other) {
            // Merging the shared default instance is a no-op and skips onChanged.
            if (other == GetPoolForExtractResponse.getDefaultInstance()) {
                return this;
            }
            // The pool id is merged, not replaced: an already-set id in this builder is combined
            // with the incoming one through mergePoolId.
            if (other.hasPoolId()) {
                mergePoolId(other.getPoolId());
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message first and then merges it. On a parse error, the finally block
         * still merges the partial message before the exception is rethrown, so fields read before
         * the bad bytes stay in this builder.
         */
        public GetPoolForExtractResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            GetPoolForExtractResponse parsedMessage = null;
            try {
                parsedMessage = (GetPoolForExtractResponse) GetPoolForExtractResponse.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (GetPoolForExtractResponse) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public boolean hasPoolId() {
            // The field counts as set if either form is present, even when the nested builder
            // holds an empty value.
            return (this.poolIdBuilder_ != null) || (this.poolId_ != null);
        }

        @Override
        public StringValue getPoolId() {
            if (this.poolIdBuilder_ == null) {
                return this.poolId_ == null ? StringValue.getDefaultInstance() : this.poolId_;
            }
            return (StringValue) this.poolIdBuilder_.getMessage();
        }

        public GetPoolForExtractResponse.Builder setPoolId(StringValue value) {
            if (this.poolIdBuilder_ == null) {
                // Null is refused only here, in the plain-value path. In the nested-builder path
                // the value goes to setMessage.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.poolId_ = value;
                onChanged();
            } else {
                this.poolIdBuilder_.setMessage(value);
            }
            return this;
        }

        public GetPoolForExtractResponse.Builder setPoolId(StringValue.Builder builderForValue) {
            if (this.poolIdBuilder_ == null) {
                // The builder argument is built immediately, so edits made to it afterwards do not
                // affect this field.
                this.poolId_ = ((StringValue) builderForValue.build());
                onChanged();
            } else {
                this.poolIdBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * When no id is set, the incoming value is stored as is. Otherwise the two are merged into
         * a copy through a new StringValue builder; for example, an existing "p1" merged with "p2"
         * yields "p2".
         */
        public GetPoolForExtractResponse.Builder mergePoolId(StringValue value) {
            if (this.poolIdBuilder_ == null) {
                if (this.poolId_ != null) {
                    this.poolId_ = StringValue.newBuilder(this.poolId_).mergeFrom(value).buildPartial();
                } else {
                    this.poolId_ = value;
                }
                onChanged();
            } else {
                this.poolIdBuilder_.mergeFrom(value);
            }
            return this;
        }

        public GetPoolForExtractResponse.Builder clearPoolId() {
            if (this.poolIdBuilder_ == null) {
                this.poolId_ = null;
                onChanged();
            } else {
                this.poolId_ = null;
                this.poolIdBuilder_ = null;
            }
            return this;
        }

        /**
         * Switches the field to the nested-builder form. Edits made through the returned builder
         * show up in this builder's getPoolId and in later builds.
         */
        public StringValue.Builder getPoolIdBuilder() {
            onChanged();
            return (StringValue.Builder) getPoolIdFieldBuilder().getBuilder();
        }

        @Override
        public StringValueOrBuilder getPoolIdOrBuilder() {
            if (this.poolIdBuilder_ != null) {
                return (StringValueOrBuilder) this.poolIdBuilder_.getMessageOrBuilder();
            }
            return this.poolId_ == null ? StringValue.getDefaultInstance() : this.poolId_;
        }

        /**
         * Created lazily and seeded with the current value, or with the default instance when
         * unset. poolId_ is then nulled to keep the invariant that only one form is active.
         */
        private SingleFieldBuilderV3<StringValue, StringValue.Builder, StringValueOrBuilder> getPoolIdFieldBuilder() {
            if (this.poolIdBuilder_ == null) {
                this.poolIdBuilder_ = new SingleFieldBuilderV3(getPoolId(), getParentForChildren(), isClean());
                this.poolId_ = null;
            }
            return this.poolIdBuilder_;
        }

        public final GetPoolForExtractResponse.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return (GetPoolForExtractResponse.Builder) super.setUnknownFields(unknownFields);
        }

        public final GetPoolForExtractResponse.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return (GetPoolForExtractResponse.Builder) super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared instance with no pool id, used as the empty prototype by newBuilder and as the
     * sentinel in toBuilder and mergeFrom.
     */
    private static final GetPoolForExtractResponse DEFAULT_INSTANCE = new GetPoolForExtractResponse();

    public static GetPoolForExtractResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each parse runs the private parsing constructor on a new instance. parsePartialFrom here is
     * the entry point for every parseFrom overload.
     */
    private static final Parser<GetPoolForExtractResponse> PARSER = new AbstractParser<GetPoolForExtractResponse>() {
        public GetPoolForExtractResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new GetPoolForExtractResponse(input, extensionRegistry);
        }
    };

    public static Parser<GetPoolForExtractResponse> parser() {
        return PARSER;
    }

    public Parser<GetPoolForExtractResponse> getParserForType() {
        return PARSER;
    }

    public GetPoolForExtractResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
