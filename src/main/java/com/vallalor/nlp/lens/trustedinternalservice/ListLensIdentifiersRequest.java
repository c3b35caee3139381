/*
 * Immutable protocol buffer message holding an optional PagingParams sub-message as field 1 and an
 * int64 site id as field 2, plus any unrecognized fields read from the wire. Instances come from
 * two places: the nested Builder, whose buildPartial copies its fields into a new message, and
 * PARSER, which runs the stream constructor to decode tags until the input ends. writeTo and
 * getSerializedSize emit only fields that differ from their defaults, so an absent paging message
 * and a zero site id take no bytes. Size and hash code are cached in inherited fields, which works
 * because a built message never changes. DEFAULT_INSTANCE is the shared empty value that
 * newBuilder starts from.
 */
package com.vallalor.nlp.lens.trustedinternalservice;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.vallalor.nlp.lens.PagingParams;
import com.vallalor.nlp.lens.PagingParamsOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ListLensIdentifiersRequest extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:tableau.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest)
        ListLensIdentifiersRequestOrBuilder {
private static final long serialVersionUID = 0L;
    // Use ListLensIdentifiersRequest.newBuilder() to construct.
    private ListLensIdentifiersRequest(GeneratedMessageV3.Builder<?> builder) {
        // This constructor sets no field values of its own; Builder.buildPartial assigns
        // pagingParams_ and siteId_ on the result after this returns.
        super(builder);
    }

    /**
     * Leaves pagingParams_ null and siteId_ zero, the empty state used by DEFAULT_INSTANCE and as
     * the starting point for the stream constructor.
     */
    private ListLensIdentifiersRequest() {
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Reflective hook that lets the base class create an empty instance of this type; the
        // parameter is not read.
        return new ListLensIdentifiersRequest();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Decodes one message by reading tags in a loop until tag 0 (end of input) or until
     * parseUnknownField reports that the message has ended. A tag is the field number shifted left
     * by three bits, OR-ed with the wire type.
     */
    private ListLensIdentifiersRequest(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any bytes are consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects every field whose tag is not handled below, so that writeTo can send it back
        // out and a round trip keeps it.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 once the input is exhausted.
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is (1 << 3) | 2: field 1, length-delimited.
                    case 10: {
                        PagingParams.Builder subBuilder = null;
                        // If paging params already appeared earlier in the same input, the new
                        // occurrence is merged into the earlier one instead of replacing it. For
                        // example, two occurrences that each set a different sub-field end up as
                        // one message with both sub-fields set.
                        if (pagingParams_ != null) {
                            subBuilder = pagingParams_.toBuilder();
                        }
                        pagingParams_ = input.readMessage(PagingParams.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(pagingParams_);
                            pagingParams_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 16 is (2 << 3) | 0: field 2, varint. If the field repeats, each read
                    // overwrites the last, so the final value wins.
                    case 16: {

                        siteId_ = input.readInt64();
                        break;
                    }
                    default: {
                        // parseUnknownField stores the field in unknownFields; a false result
                        // marks the end of this message, so the loop stops.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so callers such as
            // Builder.mergeFrom can keep the fields decoded before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so that every failure reaches the caller as
            // InvalidProtocolBufferException carrying the partial message.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the partial message attached to an
            // exception also has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its
        // Builder on first use, and later calls reuse the same table.
        return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersRequest_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ListLensIdentifiersRequest.class, Builder.class);
    }

    public static final int PAGING_PARAMS_FIELD_NUMBER = 1;
    /**
     * A null value means the field is unset; hasPagingParams, writeTo, equals and hashCode all
     * branch on this.
     */
    private PagingParams pagingParams_;
    /**
     * <code>.tableau.nlp.lens.PagingParams paging_params = 1;</code>
     */
    public boolean hasPagingParams() {
        return pagingParams_ != null;
    }
    /**
     * <code>.tableau.nlp.lens.PagingParams paging_params = 1;</code>
     */
    public PagingParams getPagingParams() {
        // Never returns null: an unset field reads as the empty PagingParams, so callers use
        // hasPagingParams to tell unset from empty.
        return pagingParams_ == null ? PagingParams.getDefaultInstance() : pagingParams_;
    }
    /**
     * <code>.tableau.nlp.lens.PagingParams paging_params = 1;</code>
     */
    public PagingParamsOrBuilder getPagingParamsOrBuilder() {
        // On a built message the read-only view is simply the message.
        return getPagingParams();
    }

    public static final int SITE_ID_FIELD_NUMBER = 2;
    /**
     * As a proto3 scalar this field has no presence: zero is the default, and an explicit 0 cannot
     * be told apart from an unset value.
     */
    private long siteId_;
    /**
     * <pre>
     * The id of the site over which the search request should be performed
     * </pre>
     *
     * <code>int64 site_id = 2;</code>
     */
    public long getSiteId() {
        return siteId_;
    }

    /**
     * Cached result of isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     * The code below sets 1 on every path, so this type always reports itself initialized.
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
        // Fields are written in field-number order, and each is skipped while it holds its
        // default.
        if (pagingParams_ != null) {
            output.writeMessage(1, getPagingParams());
        }
        if (siteId_ != 0L) {
            output.writeInt64(2, siteId_);
        }
        // Unknown fields kept from parsing are appended after the known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. Since the message is immutable, the first
        // result is valid for all later calls.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (pagingParams_ != null) {
            // computeMessageSize counts the tag, the length prefix and the body. For example, a
            // siteId of 5 adds 2 bytes: a 1-byte tag plus a 1-byte varint.
            size += CodedOutputStream
                    .computeMessageSize(1, getPagingParams());
        }
        if (siteId_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(2, siteId_);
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
        if (!(obj instanceof ListLensIdentifiersRequest)) {
            // For an object of another type, the decision passes to the base class.
            return super.equals(obj);
        }
        ListLensIdentifiersRequest other = (ListLensIdentifiersRequest) obj;

        // Presence is compared first, so an absent paging message is never equal to a present but
        // empty one.
        if (hasPagingParams() != other.hasPagingParams()) return false;
        if (hasPagingParams()) {
            if (!getPagingParams()
                    .equals(other.getPagingParams())) return false;
        }
        // Compared by value only, because zero and unset are the same state for this field.
        if (getSiteId()
                != other.getSiteId()) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero means the hash has not been computed. A hash that happens to be 0 is computed again
        // on each call, and the result is the same.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from the seed 41 and mixes in the descriptor, then each field's number and value
        // using different primes. Paging params are mixed in only when present, which matches the
        // presence rule in equals.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasPagingParams()) {
            hash = (37 * hash) + PAGING_PARAMS_FIELD_NUMBER;
            hash = (53 * hash) + getPagingParams().hashCode();
        }
        hash = (37 * hash) + SITE_ID_FIELD_NUMBER;
        // Internal.hashLong folds the 64-bit value into an int.
        hash = (53 * hash) + Internal.hashLong(
                getSiteId());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The byte-based overloads delegate straight to PARSER and report malformed input as
     * InvalidProtocolBufferException.
     */
    public static ListLensIdentifiersRequest parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ListLensIdentifiersRequest parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ListLensIdentifiersRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ListLensIdentifiersRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ListLensIdentifiersRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ListLensIdentifiersRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream-based overloads go through parseWithIOException, so a failure in the underlying
     * stream reaches the caller as a plain IOException.
     */
    public static ListLensIdentifiersRequest parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ListLensIdentifiersRequest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * The delimited forms first read a varint length and then exactly that many bytes, which lets
     * several messages share one stream.
     */
    public static ListLensIdentifiersRequest parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static ListLensIdentifiersRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ListLensIdentifiersRequest parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ListLensIdentifiersRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * toBuilder on DEFAULT_INSTANCE returns a fresh, empty Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ListLensIdentifiersRequest prototype) {
        // Copies the prototype's fields into a fresh builder through mergeFrom; fields the
        // prototype leaves at their defaults keep the builder's defaults.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance skips the merge because there is nothing to copy.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder with a parent is used when this message is edited as a nested field of another
        // builder.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code tableau.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:tableau.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest)
            ListLensIdentifiersRequestOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ListLensIdentifiersRequest.class, Builder.class);
        }

        // Construct using com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * The flag check has an empty body, so no field builder is created up front whatever the
         * flag's value.
         */
        private void maybeForceBuilderInitialization() {
            if (com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest.alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            super.clear();
            // Both branches null the plain value. The second also drops the field builder, so a
            // later getPagingParamsBuilder starts again from an empty PagingParams.
            if (pagingParamsBuilder_ == null) {
                pagingParams_ = null;
            } else {
                pagingParams_ = null;
                pagingParamsBuilder_ = null;
            }
            siteId_ = 0L;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersRequest_descriptor;
        }

        @Override
        public ListLensIdentifiersRequest getDefaultInstanceForType() {
            return ListLensIdentifiersRequest.getDefaultInstance();
        }

        @Override
        public ListLensIdentifiersRequest build() {
            // build differs from buildPartial only by the isInitialized check, which always passes
            // for this type, so build does not throw here.
            ListLensIdentifiersRequest result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ListLensIdentifiersRequest buildPartial() {
            ListLensIdentifiersRequest result = new ListLensIdentifiersRequest(this);
            // If a field builder exists, its built message is used; otherwise the plain message
            // reference is placed into the result. The builder keeps its state, so it can be
            // edited and built again.
            if (pagingParamsBuilder_ == null) {
                result.pagingParams_ = pagingParams_;
            } else {
                result.pagingParams_ = pagingParamsBuilder_.build();
            }
            result.siteId_ = siteId_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }
        /**
         * These reflective overrides delegate to the base class and only narrow the return type to
         * Builder, so calls can be chained.
         */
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
            // A message of this same type takes the typed merge below; any other Message goes
            // through the base class's descriptor-driven merge.
            if (other instanceof ListLensIdentifiersRequest) {
                return mergeFrom((ListLensIdentifiersRequest)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ListLensIdentifiersRequest other) {
            // An identity check against the default instance returns early. A distinct empty
            // message takes the normal path, which changes nothing.
            if (other == ListLensIdentifiersRequest.getDefaultInstance()) return this;
            // Paging params are merged sub-field by sub-field. The site id is copied only when
            // non-zero, so with a builder siteId of 7, merging a message with siteId 0 keeps 7,
            // and merging one with siteId 9 gives 9.
            if (other.hasPagingParams()) {
                mergePagingParams(other.getPagingParams());
            }
            if (other.getSiteId() != 0L) {
                setSiteId(other.getSiteId());
            }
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
            // Parses into a separate message and then merges it into this builder. On a parse
            // error, the finally block still merges the partial message taken from the exception
            // before the error propagates, so fields decoded before the failure are kept.
            ListLensIdentifiersRequest parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ListLensIdentifiersRequest) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream, and otherwise the parse exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Field 1 is held in one of two forms: this plain value while there is no field builder,
         * or pagingParamsBuilder_ once getPagingParamsFieldBuilder has run and nulled this value.
         * Each accessor branches on which form is active.
         */
        private PagingParams pagingParams_;
        private SingleFieldBuilderV3<
                PagingParams, PagingParams.Builder, PagingParamsOrBuilder> pagingParamsBuilder_;
        /**
         * <code>.tableau.nlp.lens.PagingParams paging_params = 1;</code>
         */
        public boolean hasPagingParams() {
            // The field counts as set as soon as a field builder exists, even if nothing has been
            // written through it.
            return pagingParamsBuilder_ != null || pagingParams_ != null;
        }
        /**
         * <code>.tableau.nlp.lens.PagingParams paging_params = 1;</code>
         */
        public PagingParams getPagingParams() {
            if (pagingParamsBuilder_ == null) {
                return pagingParams_ == null ? PagingParams.getDefaultInstance() : pagingParams_;
            } else {
                return pagingParamsBuilder_.getMessage();
            }
        }
        /**
         * <code>.tableau.nlp.lens.PagingParams paging_params = 1;</code>
         */
        public Builder setPagingParams(PagingParams value) {
            // In plain mode a null value is rejected here, before the field is changed.
            if (pagingParamsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                pagingParams_ = value;
                onChanged();
            } else {
                pagingParamsBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>.tableau.nlp.lens.PagingParams paging_params = 1;</code>
         */
        public Builder setPagingParams(
                PagingParams.Builder builderForValue) {
            if (pagingParamsBuilder_ == null) {
                // The given builder is built immediately, so later edits to builderForValue do not
                // reach this field.
                pagingParams_ = builderForValue.build();
                onChanged();
            } else {
                pagingParamsBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>.tableau.nlp.lens.PagingParams paging_params = 1;</code>
         */
        public Builder mergePagingParams(PagingParams value) {
            // If a value is already present, the incoming message is merged into a copy of it,
            // following PagingParams' own merge rules. If the field is unset, the incoming message
            // is adopted as it is.
            if (pagingParamsBuilder_ == null) {
                if (pagingParams_ != null) {
                    pagingParams_ =
                            PagingParams.newBuilder(pagingParams_).mergeFrom(value).buildPartial();
                } else {
                    pagingParams_ = value;
                }
                onChanged();
            } else {
                pagingParamsBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>.tableau.nlp.lens.PagingParams paging_params = 1;</code>
         */
        public Builder clearPagingParams() {
            // Clearing in builder mode also discards the field builder, which returns the field to
            // plain mode.
            if (pagingParamsBuilder_ == null) {
                pagingParams_ = null;
                onChanged();
            } else {
                pagingParams_ = null;
                pagingParamsBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>.tableau.nlp.lens.PagingParams paging_params = 1;</code>
         */
        public PagingParams.Builder getPagingParamsBuilder() {

            // Switches the field to builder mode until the next clear, and counts as a change
            // because the caller is expected to edit the returned builder.
            onChanged();
            return getPagingParamsFieldBuilder().getBuilder();
        }
        /**
         * <code>.tableau.nlp.lens.PagingParams paging_params = 1;</code>
         */
        public PagingParamsOrBuilder getPagingParamsOrBuilder() {
            // Returns a read-only view without building: either the field builder's current view
            // or the plain value, with the empty PagingParams standing in when unset.
            if (pagingParamsBuilder_ != null) {
                return pagingParamsBuilder_.getMessageOrBuilder();
            } else {
                return pagingParams_ == null ?
                        PagingParams.getDefaultInstance() : pagingParams_;
            }
        }
        /**
         * <code>.tableau.nlp.lens.PagingParams paging_params = 1;</code>
         */
        private SingleFieldBuilderV3<
                PagingParams, PagingParams.Builder, PagingParamsOrBuilder>
        getPagingParamsFieldBuilder() {
            if (pagingParamsBuilder_ == null) {
                // The field builder starts from the current value, or from the empty PagingParams
                // if the field is unset. After this, hasPagingParams reports true even if nothing
                // is written.
                pagingParamsBuilder_ = new SingleFieldBuilderV3<
                        PagingParams, PagingParams.Builder, PagingParamsOrBuilder>(
                        getPagingParams(),
                        getParentForChildren(),
                        isClean());
                // Nulling the plain value leaves the field builder as the only holder of field 1.
                pagingParams_ = null;
            }
            return pagingParamsBuilder_;
        }

        private long siteId_ ;
        /**
         * <pre>
         * The id of the site over which the search request should be performed
         * </pre>
         *
         * <code>int64 site_id = 2;</code>
         */
        public long getSiteId() {
            return siteId_;
        }
        /**
         * <pre>
         * The id of the site over which the search request should be performed
         * </pre>
         *
         * <code>int64 site_id = 2;</code>
         */
        public Builder setSiteId(long value) {

            // Any long is accepted; setting 0 gives the same state as clearSiteId and writes
            // nothing on the wire.
            siteId_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * The id of the site over which the search request should be performed
         * </pre>
         *
         * <code>int64 site_id = 2;</code>
         */
        public Builder clearSiteId() {

            siteId_ = 0L;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Only narrows the return type to Builder; the behaviour is the base class's.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:tableau.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest)
    }

    // @@protoc_insertion_point(class_scope:tableau.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest)
    private static final ListLensIdentifiersRequest DEFAULT_INSTANCE;
    static {
        // Built with the no-argument constructor, so every field is at its default; newBuilder and
        // the merge short-circuit both rely on this instance.
        DEFAULT_INSTANCE = new ListLensIdentifiersRequest();
    }

    public static ListLensIdentifiersRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<ListLensIdentifiersRequest>
            PARSER = new AbstractParser<ListLensIdentifiersRequest>() {
        @Override
        public ListLensIdentifiersRequest parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ListLensIdentifiersRequest(input, extensionRegistry);
        }
    };

    public static Parser<ListLensIdentifiersRequest> parser() {
        return PARSER;
    }

    @Override
    public Parser<ListLensIdentifiersRequest> getParserForType() {
        return PARSER;
    }

    @Override
    public ListLensIdentifiersRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
