/*
 * A protocol buffers message that carries exactly one of three alternative scopes: a 64-bit site
 * id, an all-sites marker held as an Empty message, or a project id list held as an IDList. Both
 * the immutable message and its nested Builder store the chosen alternative as a pair: scopeCase_
 * holds the field number (0 when nothing is set) and scope_ holds the value as a boxed Long, an
 * Empty or an IDList. The alternative accessors, writeTo, getSerializedSize, equals and hashCode
 * all branch on scopeCase_. Reading goes through the static PARSER into the stream-reading
 * constructor. Writing a value goes through the Builder, whose buildPartial copies the pair into a
 * fresh message, and setting any one alternative drops whichever one was set before.
 */
package com.vallalor.nlp.lens.trustedinternalservice;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Empty;
import com.google.protobuf.EmptyOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.SingleFieldBuilderV3;
import com.vallalor.nlp.lens.IDList;
import com.vallalor.nlp.lens.IDListOrBuilder;

/**
 * Protobuf type {@code tableau.nlp.lens.trustedinternalservice.GetLensCountRequest}
 */
public  final class GetLensCountRequest extends
        com.google.protobuf.GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:tableau.nlp.lens.trustedinternalservice.GetLensCountRequest)
        GetLensCountRequestOrBuilder {
private static final long serialVersionUID = 0L;
    // Use GetLensCountRequest.newBuilder() to construct.
    private GetLensCountRequest(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // Only the base state is taken from the builder here; scope_ and scopeCase_ are filled in
        // afterwards by Builder.buildPartial.
        super(builder);
    }
    /**
     * Leaves scopeCase_ at 0 and scope_ at null, which is the SCOPE_NOT_SET state used by
     * DEFAULT_INSTANCE and as the starting point for parsing.
     */
    private GetLensCountRequest() {
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Returns an empty message with no scope set; the parameter is never read.
        return new GetLensCountRequest();
    }

    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
        // Holds the fields with unrecognised tags that were collected during parsing, so they can
        // be written back out unchanged.
        return this.unknownFields;
    }
    /**
     * Reads tags in a loop until readTag returns 0 at the end of input, or until parseUnknownField
     * reports an end-group tag. Each tag is the field number shifted left by three, OR'd with the
     * wire type: 1<<3|0 = 8 is site_id as a varint, 2<<3|2 = 18 is all_sites as length-delimited,
     * and 3<<3|2 = 26 is project_ids as length-delimited.
     */
    private GetLensCountRequest(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any input is consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        // If a later oneof field appears after this one in the same stream, it
                        // overwrites both the case and the value, so the last alternative on the
                        // wire wins.
                        scopeCase_ = 1;
                        scope_ = input.readInt64();
                        break;
                    }
                    case 18: {
                        Empty.Builder subBuilder = null;
                        // When the same message alternative occurs twice on the wire, the earlier
                        // value is merged with the new one instead of being replaced. If a
                        // different alternative was set before, subBuilder stays null and the new
                        // value simply replaces it.
                        if (scopeCase_ == 2) {
                            subBuilder = ((Empty) scope_).toBuilder();
                        }
                        scope_ =
                                input.readMessage(Empty.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((Empty) scope_);
                            scope_ = subBuilder.buildPartial();
                        }
                        scopeCase_ = 2;
                        break;
                    }
                    case 26: {
                        IDList.Builder subBuilder = null;
                        if (scopeCase_ == 3) {
                            subBuilder = ((IDList) scope_).toBuilder();
                        }
                        scope_ =
                                input.readMessage(IDList.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((IDList) scope_);
                            scope_ = subBuilder.buildPartial();
                        }
                        scopeCase_ = 3;
                        break;
                    }
                    // Tags this message does not know are stored in unknownFields so that writeTo
                    // can emit them again; a false return means an end-group tag was read, and
                    // that stops the loop.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partially filled message is attached to the exception so a caller such as
            // Builder.mergeFrom(CodedInputStream, ...) can still merge whatever was read before
            // the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is wrapped so that callers only have to handle
            // InvalidProtocolBufferException from this constructor.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so the unfinished message attached to an exception
            // still has its unknown fields built and its extensions made immutable.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_GetLensCountRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table is initialised on first use and drives reflective field access by
        // descriptor.
        return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_GetLensCountRequest_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GetLensCountRequest.class, Builder.class);
    }

    /**
     * Holds the field number of the alternative that is set, from 0 to 3. The object in scope_
     * must match it: a Long for 1, an Empty for 2 and an IDList for 3, with null allowed only for
     * 0.
     */
    private int scopeCase_ = 0;
    private Object scope_;
    /**
     * Maps each oneof alternative to its field number, with SCOPE_NOT_SET standing for 0.
     */
    public enum ScopeCase implements Internal
            .EnumLite, AbstractMessageLite.InternalOneOfEnum {
        SITE_ID(1),
        ALL_SITES(2),
        PROJECT_IDS(3),
        SCOPE_NOT_SET(0);
        private final int value;
        ScopeCase(int value) {
            this.value = value;
        }
        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ScopeCase valueOf(int value) {
            // Kept only as an alias; it returns exactly what forNumber returns.
            return forNumber(value);
        }

        /**
         * Returns null for any number outside 0 to 3; getScopeCase depends on scopeCase_ never
         * holding such a value.
         */
        public static ScopeCase forNumber(int value) {
            switch (value) {
                case 1: return SITE_ID;
                case 2: return ALL_SITES;
                case 3: return PROJECT_IDS;
                case 0: return SCOPE_NOT_SET;
                default: return null;
            }
        }
        public int getNumber() {
            return this.value;
        }
    };

    @Override
    public ScopeCase
    getScopeCase() {
        // Converts the stored number into the enum. For example, a message built with setSiteId(7)
        // has scopeCase_ 1 and yields SITE_ID.
        return ScopeCase.forNumber(
                scopeCase_);
    }

    /**
     * The field number constants are also mixed into hashCode, so that equal values held in
     * different alternatives hash differently.
     */
    public static final int SITE_ID_FIELD_NUMBER = 1;
    /**
     * <code>int64 site_id = 1;</code>
     * @return The siteId.
     */
    @Override
    public boolean hasSiteId() {
        return scopeCase_ == 1;
    }
    @Override
    public long getSiteId() {
        // Returns 0 when another alternative is set or none is, so callers need hasSiteId to tell
        // an explicit site id of 0 from an absent one.
        if (scopeCase_ == 1) {
            return (Long) scope_;
        }
        return 0L;
    }

    public static final int ALL_SITES_FIELD_NUMBER = 2;
    /**
     * <code>.google.protobuf.Empty all_sites = 2;</code>
     * @return Whether the allSites field is set.
     */
    @Override
    public boolean
    hasAllSites() {
        return scopeCase_ == 2;
    }
    /**
     * <code>.google.protobuf.Empty all_sites = 2;</code>
     * @return The allSites.
     */
    @Override
    public Empty getAllSites() {
        // Returns the shared default instance instead of null when all_sites is not the chosen
        // alternative.
        if (scopeCase_ == 2) {
            return (Empty) scope_;
        }
        return Empty.getDefaultInstance();
    }
    /**
     * <code>.google.protobuf.Empty all_sites = 2;</code>
     */
    @Override
    public EmptyOrBuilder getAllSitesOrBuilder() {
        // The stored message doubles as its own read-only view, so no separate builder is involved
        // on the message side.
        if (scopeCase_ == 2) {
            return (Empty) scope_;
        }
        return Empty.getDefaultInstance();
    }

    public static final int PROJECT_IDS_FIELD_NUMBER = 3;
    /**
     * <code>.tableau.nlp.lens.IDList project_ids = 3;</code>
     * @return Whether the projectIds field is set.
     */
    @Override
    public boolean
    hasProjectIds() {
        return scopeCase_ == 3;
    }
    /**
     * <code>.tableau.nlp.lens.IDList project_ids = 3;</code>
     * @return The projectIds.
     */
    @Override
    public IDList getProjectIds() {
        // Returns the shared default IDList when another alternative is set, so the result is
        // never null.
        if (scopeCase_ == 3) {
            return (IDList) scope_;
        }
        return IDList.getDefaultInstance();
    }
    /**
     * <code>.tableau.nlp.lens.IDList project_ids = 3;</code>
     */
    @Override
    public IDListOrBuilder getProjectIdsOrBuilder() {
        if (scopeCase_ == 3) {
            return (IDList) scope_;
        }
        return IDList.getDefaultInstance();
    }

    /**
     * Holds -1 until isInitialized first runs, then 1. The code here never stores 0, so the value
     * is either -1 or 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        // Because the message has no required fields, the check can only end up true; the memo
        // just skips this logic on later calls.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // At most one of these three branches runs, since scopeCase_ holds a single number. Fields
        // are written in field-number order, followed by any unknown fields that were kept from
        // parsing.
        if (scopeCase_ == 1) {
            output.writeInt64(
                    1, (long)((Long) scope_));
        }
        if (scopeCase_ == 2) {
            output.writeMessage(2, (Empty) scope_);
        }
        if (scopeCase_ == 3) {
            output.writeMessage(3, (IDList) scope_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until first computed, and the cached value stays correct because the
        // message's fields do not change after it is built.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (scopeCase_ == 1) {
            // An int64 is encoded as a varint, so site id 5 costs one tag byte plus one value
            // byte, 2 bytes in total. A negative id such as -1 costs one tag byte plus ten value
            // bytes, 11 bytes in total.
            size += CodedOutputStream
                    .computeInt64Size(
                            1, (long)((Long) scope_));
        }
        if (scopeCase_ == 2) {
            // An Empty value costs one tag byte plus a zero length byte, 2 bytes, because its own
            // body is empty.
            size += CodedOutputStream
                    .computeMessageSize(2, (Empty) scope_);
        }
        if (scopeCase_ == 3) {
            size += CodedOutputStream
                    .computeMessageSize(3, (IDList) scope_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // The identity check comes first as a fast path; any object that is not a
        // GetLensCountRequest is handed to the base class comparison.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetLensCountRequest)) {
            return super.equals(obj);
        }
        GetLensCountRequest other = (GetLensCountRequest) obj;

        // Two messages must have the same alternative set before their values are compared, and
        // only the active value is compared. Two messages with no scope set are equal whenever
        // their unknown fields are equal.
        if (!getScopeCase().equals(other.getScopeCase())) return false;
        switch (scopeCase_) {
            case 1:
                if (getSiteId()
                        != other.getSiteId()) return false;
                break;
            case 2:
                if (!getAllSites()
                        .equals(other.getAllSites())) return false;
                break;
            case 3:
                if (!getProjectIds()
                        .equals(other.getProjectIds())) return false;
                break;
            case 0:
            default:
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A stored 0 means the hash has not been computed yet, so a hash that really comes out as
        // 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The hash starts from the descriptor, then mixes in the active alternative's field number
        // and its value, then the unknown fields. Site id 7 and a project list therefore land on
        // different paths even before the values are mixed in.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        switch (scopeCase_) {
            case 1:
                hash = (37 * hash) + SITE_ID_FIELD_NUMBER;
                // hashLong folds the 64-bit id into an int, so ids that differ only in their high
                // 32 bits still affect the result.
                hash = (53 * hash) + Internal.hashLong(
                        getSiteId());
                break;
            case 2:
                hash = (37 * hash) + ALL_SITES_FIELD_NUMBER;
                hash = (53 * hash) + getAllSites().hashCode();
                break;
            case 3:
                hash = (37 * hash) + PROJECT_IDS_FIELD_NUMBER;
                hash = (53 * hash) + getProjectIds().hashCode();
                break;
            case 0:
            default:
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @SuppressWarnings("checkstyle")
    public static GetLensCountRequest parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Each parseFrom overload hands its input straight to PARSER, which builds the message
        // through the stream-reading constructor.
        return PARSER.parseFrom(data);
    }
    @SuppressWarnings("checkstyle")
    public static GetLensCountRequest parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    @SuppressWarnings("checkstyle")
    public static GetLensCountRequest parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    @SuppressWarnings("checkstyle")
    public static GetLensCountRequest parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    @SuppressWarnings("checkstyle")
    public static GetLensCountRequest parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    @SuppressWarnings("checkstyle")
    public static GetLensCountRequest parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    @SuppressWarnings("checkstyle")
    public static GetLensCountRequest parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        // The InputStream and CodedInputStream variants go through parseWithIOException, so they
        // declare IOException rather than only InvalidProtocolBufferException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    @SuppressWarnings("checkstyle")
    public static GetLensCountRequest parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    @SuppressWarnings("checkstyle")
    public static GetLensCountRequest parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        // The delimited variants first read a varint length prefix and then parse only that many
        // bytes, which lets several messages be read one after another from the same stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    @SuppressWarnings("checkstyle")
    public static GetLensCountRequest parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    @SuppressWarnings("checkstyle")
    public static GetLensCountRequest parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    @SuppressWarnings("checkstyle")
    public static GetLensCountRequest parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // Starting from DEFAULT_INSTANCE yields a fresh Builder with no scope set, because
        // toBuilder skips the merge for the default instance.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetLensCountRequest prototype) {
        // The prototype's alternative and unknown fields are copied in through Builder.mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Merging the default instance would copy nothing, so it gets a plain new Builder; any
        // other message is merged into a new Builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder with a parent reports its changes to that parent, which matters when this
        // message is edited as part of an enclosing builder.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code tableau.nlp.lens.trustedinternalservice.GetLensCountRequest}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:tableau.nlp.lens.trustedinternalservice.GetLensCountRequest)
            GetLensCountRequestOrBuilder {
        /**
         * The Builder keeps its own scopeCase_ and scope_ pair. For the two message alternatives
         * it can also hold a lazily created SingleFieldBuilderV3; while that builder exists, it
         * holds the value instead of scope_.
         */
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_GetLensCountRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_GetLensCountRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            GetLensCountRequest.class, Builder.class);
        }

        // Construct using com.vallalor.nlp.lens.trustedinternalservice.GetLensCountRequest.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (GetLensCountRequest.alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            // Resets the oneof to unset, but any field builder that was already created is kept.
            // The accessors ignore such a builder as long as scopeCase_ does not point at its
            // alternative.
            super.clear();
            scopeCase_ = 0;
            scope_ = null;
            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_GetLensCountRequest_descriptor;
        }

        @Override
        public GetLensCountRequest getDefaultInstanceForType() {
            return GetLensCountRequest.getDefaultInstance();
        }

        @Override
        public GetLensCountRequest build() {
            // isInitialized always returns true for this Builder, so build never throws here and
            // returns the same result as buildPartial.
            GetLensCountRequest result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public GetLensCountRequest buildPartial() {
            // For the message alternatives, the value comes from the field builder if one has been
            // created, because scope_ is null while a field builder holds the value; a site id is
            // copied over as its boxed Long.
            GetLensCountRequest result = new GetLensCountRequest(this);
            if (scopeCase_ == 1) {
                result.scope_ = scope_;
            }
            if (scopeCase_ == 2) {
                if (allSitesBuilder_ == null) {
                    result.scope_ = scope_;
                } else {
                    result.scope_ = allSitesBuilder_.build();
                }
            }
            if (scopeCase_ == 3) {
                if (projectIdsBuilder_ == null) {
                    result.scope_ = scope_;
                } else {
                    result.scope_ = projectIdsBuilder_.build();
                }
            }
            // The case is copied last, after scope_, so the new message's pair matches the
            // Builder's pair at the moment of building.
            result.scopeCase_ = scopeCase_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }
        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            // Messages of this exact type take the typed merge below; any other message goes
            // through the reflective merge in the base class.
            if (other instanceof GetLensCountRequest) {
                return mergeFrom((GetLensCountRequest)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(GetLensCountRequest other) {
            // Merging the default instance is a no-op, since it has no scope set and no unknown
            // fields.
            if (other == GetLensCountRequest.getDefaultInstance()) return this;

            // A set site id overwrites the current one, while a message alternative is merged
            // field by field when this Builder already holds that same alternative and replaces it
            // otherwise. For example, a Builder holding site id 7 that merges a message with
            // all_sites ends up with all_sites and no site id.
            switch (other.getScopeCase()) {
                case SITE_ID: {
                    setSiteId(other.getSiteId());
                    break;
                }
                case ALL_SITES: {
                    mergeAllSites(other.getAllSites());
                    break;
                }
                case PROJECT_IDS: {
                    mergeProjectIds(other.getProjectIds());
                    break;
                }
                case SCOPE_NOT_SET: {
                    break;
                }
            }
            // Unknown fields from the other message are appended to this Builder's own.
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
                throws java.io.IOException {
            // Whatever was parsed before an error is still merged in the finally block, and then
            // the exception is rethrown; unwrapIOException passes on the underlying IOException
            // when one caused the failure.
            GetLensCountRequest parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                parsedMessage = (GetLensCountRequest) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Mirrors the message's pair, with one difference: scope_ may be null while a field
         * builder holds the value for case 2 or 3.
         */
        private int scopeCase_ = 0;
        private Object scope_;
        @Override
        public ScopeCase
        getScopeCase() {
            return ScopeCase.forNumber(
                    scopeCase_);
        }

        /**
         * Drops the chosen value and resets the case to 0, but leaves any created field builders
         * in place.
         */
        public Builder clearScope() {
            scopeCase_ = 0;
            scope_ = null;
            onChanged();
            return this;
        }


        /**
         * <code>int64 site_id = 1;</code>
         * @return The siteId.
         */
        @Override
        public boolean hasSiteId() {
            return scopeCase_ == 1;
        }
        @Override
        public long getSiteId() {
            if (scopeCase_ == 1) {
                return (Long) scope_;
            }
            return 0L;
        }
        /**
         * <code>int64 site_id = 1;</code>
         * @param value The siteId to set.
         * @return This builder for chaining.
         */
        public Builder setSiteId(long value) {

            // A long can't be null, so there is no null check; the value is autoboxed into a Long
            // in scope_, and this replaces any other alternative.
            scopeCase_ = 1;
            scope_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int64 site_id = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearSiteId() {
            // Acts only when the site id is the chosen alternative; calling it while all_sites or
            // project_ids is set leaves that value untouched.
            if (scopeCase_ == 1) {
                scopeCase_ = 0;
                scope_ = null;
                onChanged();
            }
            return this;
        }

        /**
         * Stays null until getAllSitesBuilder first runs. From then on, all_sites values are
         * stored in this builder instead of in scope_.
         */
        private SingleFieldBuilderV3<
                Empty, Empty.Builder, EmptyOrBuilder> allSitesBuilder_;
        /**
         * <code>.google.protobuf.Empty all_sites = 2;</code>
         * @return Whether the allSites field is set.
         */
        @Override
        public boolean
        hasAllSites() {
            return scopeCase_ == 2;
        }
        /**
         * <code>.google.protobuf.Empty all_sites = 2;</code>
         * @return The allSites.
         */
        @Override
        public Empty getAllSites() {
            // Both paths return the default instance unless all_sites is the current alternative;
            // which source is read depends only on whether a field builder exists.
            if (allSitesBuilder_ == null) {
                if (scopeCase_ == 2) {
                    return (Empty) scope_;
                }
                return Empty.getDefaultInstance();
            } else {
                if (scopeCase_ == 2) {
                    return allSitesBuilder_.getMessage();
                }
                return Empty.getDefaultInstance();
            }
        }
        /**
         * <code>.google.protobuf.Empty all_sites = 2;</code>
         */
        public Builder setAllSites(Empty value) {
            // The explicit null check guards only the path that stores into scope_ directly; when
            // a field builder exists, the value is handed to setMessage instead.
            if (allSitesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                scope_ = value;
                onChanged();
            } else {
                allSitesBuilder_.setMessage(value);
            }
            // The case is switched after the value is stored, and this replaces any site id or
            // project list that was set.
            scopeCase_ = 2;
            return this;
        }
        /**
         * <code>.google.protobuf.Empty all_sites = 2;</code>
         */
        public Builder setAllSites(
                Empty.Builder builderForValue) {
            if (allSitesBuilder_ == null) {
                // The given builder is built at this point, so later changes to builderForValue do
                // not reach this request.
                scope_ = builderForValue.build();
                onChanged();
            } else {
                allSitesBuilder_.setMessage(builderForValue.build());
            }
            scopeCase_ = 2;
            return this;
        }
        /**
         * <code>.google.protobuf.Empty all_sites = 2;</code>
         */
        public Builder mergeAllSites(Empty value) {
            if (allSitesBuilder_ == null) {
                // The current value is merged with the new one only when all_sites is already set
                // and is not the shared default instance. In every other case the new value is
                // stored directly, since there is nothing to combine it with.
                if (scopeCase_ == 2 &&
                        scope_ != Empty.getDefaultInstance()) {
                    scope_ = Empty.newBuilder((Empty) scope_)
                            .mergeFrom(value).buildPartial();
                } else {
                    scope_ = value;
                }
                onChanged();
            } else {
                // Without the same-case check, leftover content in the field builder from an
                // earlier all_sites value would be merged into the new one; setMessage replaces it
                // instead.
                if (scopeCase_ == 2) {
                    allSitesBuilder_.mergeFrom(value);
                } else {
                    allSitesBuilder_.setMessage(value);
                }
            }
            scopeCase_ = 2;
            return this;
        }
        /**
         * <code>.google.protobuf.Empty all_sites = 2;</code>
         */
        public Builder clearAllSites() {
            // With a field builder, its contents are cleared even when another alternative is
            // active, but that other alternative's case and value are kept.
            if (allSitesBuilder_ == null) {
                if (scopeCase_ == 2) {
                    scopeCase_ = 0;
                    scope_ = null;
                    onChanged();
                }
            } else {
                if (scopeCase_ == 2) {
                    scopeCase_ = 0;
                    scope_ = null;
                }
                allSitesBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>.google.protobuf.Empty all_sites = 2;</code>
         */
        public Empty.Builder getAllSitesBuilder() {
            // Asking for the nested builder switches the oneof to all_sites as a side effect,
            // discarding a site id or project list, even if the caller only reads from it.
            return getAllSitesFieldBuilder().getBuilder();
        }
        /**
         * <code>.google.protobuf.Empty all_sites = 2;</code>
         */
        @Override
        public EmptyOrBuilder getAllSitesOrBuilder() {
            // Prefers the live field builder so callers see edits that have not yet been built.
            if ((scopeCase_ == 2) && (allSitesBuilder_ != null)) {
                return allSitesBuilder_.getMessageOrBuilder();
            } else {
                if (scopeCase_ == 2) {
                    return (Empty) scope_;
                }
                return Empty.getDefaultInstance();
            }
        }
        /**
         * <code>.google.protobuf.Empty all_sites = 2;</code>
         */
        private SingleFieldBuilderV3<
                Empty, Empty.Builder, EmptyOrBuilder>
        getAllSitesFieldBuilder() {
            // On first use, the current all_sites value, or the default instance if another
            // alternative was set, is handed to a new field builder, and scope_ is then nulled so
            // the field builder is the only holder. Passing getParentForChildren makes later edits
            // on the nested builder mark this Builder as changed.
            if (allSitesBuilder_ == null) {
                if (!(scopeCase_ == 2)) {
                    scope_ = Empty.getDefaultInstance();
                }
                allSitesBuilder_ = new SingleFieldBuilderV3<
                        Empty, Empty.Builder, EmptyOrBuilder>(
                        (Empty) scope_,
                        getParentForChildren(),
                        isClean());
                scope_ = null;
            }
            // The case is set and onChanged fires on every call, not just the first, so repeated
            // calls keep all_sites selected.
            scopeCase_ = 2;
            onChanged();
            return allSitesBuilder_;
        }

        /**
         * Works the same way as allSitesBuilder_ but for project_ids; it is created by
         * getProjectIdsBuilder and then replaces scope_ as the holder of the value.
         */
        private SingleFieldBuilderV3<
                IDList, IDList.Builder, IDListOrBuilder> projectIdsBuilder_;
        /**
         * <code>.tableau.nlp.lens.IDList project_ids = 3;</code>
         * @return Whether the projectIds field is set.
         */
        @Override
        public boolean
        hasProjectIds() {
            return scopeCase_ == 3;
        }
        /**
         * <code>.tableau.nlp.lens.IDList project_ids = 3;</code>
         * @return The projectIds.
         */
        @Override
        public IDList getProjectIds() {
            // Returns the default IDList unless project_ids is the chosen alternative, whichever
            // storage is currently in use.
            if (projectIdsBuilder_ == null) {
                if (scopeCase_ == 3) {
                    return (IDList) scope_;
                }
                return IDList.getDefaultInstance();
            } else {
                if (scopeCase_ == 3) {
                    return projectIdsBuilder_.getMessage();
                }
                return IDList.getDefaultInstance();
            }
        }
        /**
         * <code>.tableau.nlp.lens.IDList project_ids = 3;</code>
         */
        public Builder setProjectIds(IDList value) {
            // A null IDList is rejected here only on the direct-storage path; otherwise the value
            // goes to setMessage on the field builder.
            if (projectIdsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                scope_ = value;
                onChanged();
            } else {
                projectIdsBuilder_.setMessage(value);
            }
            scopeCase_ = 3;
            return this;
        }
        /**
         * <code>.tableau.nlp.lens.IDList project_ids = 3;</code>
         */
        public Builder setProjectIds(
                IDList.Builder builderForValue) {
            if (projectIdsBuilder_ == null) {
                // Builds the given IDList builder immediately, so the stored list is a snapshot of
                // that builder at this moment.
                scope_ = builderForValue.build();
                onChanged();
            } else {
                projectIdsBuilder_.setMessage(builderForValue.build());
            }
            scopeCase_ = 3;
            return this;
        }
        /**
         * <code>.tableau.nlp.lens.IDList project_ids = 3;</code>
         */
        public Builder mergeProjectIds(IDList value) {
            if (projectIdsBuilder_ == null) {
                // An existing non-default project list is combined with the new one through
                // IDList's own merge; a default list or a different alternative is simply replaced
                // by the value.
                if (scopeCase_ == 3 &&
                        scope_ != IDList.getDefaultInstance()) {
                    scope_ = IDList.newBuilder((IDList) scope_)
                            .mergeFrom(value).buildPartial();
                } else {
                    scope_ = value;
                }
                onChanged();
            } else {
                // Merges only when project_ids is already chosen, so a list left in the field
                // builder from before a switch to another alternative is not carried into the new
                // value.
                if (scopeCase_ == 3) {
                    projectIdsBuilder_.mergeFrom(value);
                } else {
                    projectIdsBuilder_.setMessage(value);
                }
            }
            scopeCase_ = 3;
            return this;
        }
        /**
         * <code>.tableau.nlp.lens.IDList project_ids = 3;</code>
         */
        public Builder clearProjectIds() {
            // Does nothing to the case unless project_ids is active, but an existing field builder
            // is emptied either way.
            if (projectIdsBuilder_ == null) {
                if (scopeCase_ == 3) {
                    scopeCase_ = 0;
                    scope_ = null;
                    onChanged();
                }
            } else {
                if (scopeCase_ == 3) {
                    scopeCase_ = 0;
                    scope_ = null;
                }
                projectIdsBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>.tableau.nlp.lens.IDList project_ids = 3;</code>
         */
        public IDList.Builder getProjectIdsBuilder() {
            // Selects project_ids as the alternative before returning the nested builder, so any
            // site id or all_sites value is lost.
            return getProjectIdsFieldBuilder().getBuilder();
        }
        /**
         * <code>.tableau.nlp.lens.IDList project_ids = 3;</code>
         */
        @Override
        public IDListOrBuilder getProjectIdsOrBuilder() {
            // Reads through the field builder when one exists and project_ids is active; otherwise
            // it falls back to scope_ or to the default instance.
            if ((scopeCase_ == 3) && (projectIdsBuilder_ != null)) {
                return projectIdsBuilder_.getMessageOrBuilder();
            } else {
                if (scopeCase_ == 3) {
                    return (IDList) scope_;
                }
                return IDList.getDefaultInstance();
            }
        }
        /**
         * <code>.tableau.nlp.lens.IDList project_ids = 3;</code>
         */
        private SingleFieldBuilderV3<
                IDList, IDList.Builder, IDListOrBuilder>
        getProjectIdsFieldBuilder() {
            // If another alternative was active, the new field builder starts from an empty IDList
            // and that earlier value is dropped; scope_ is nulled afterwards because the field
            // builder now holds the list.
            if (projectIdsBuilder_ == null) {
                if (!(scopeCase_ == 3)) {
                    scope_ = IDList.getDefaultInstance();
                }
                projectIdsBuilder_ = new SingleFieldBuilderV3<
                        IDList, IDList.Builder, IDListOrBuilder>(
                        (IDList) scope_,
                        getParentForChildren(),
                        isClean());
                scope_ = null;
            }
            scopeCase_ = 3;
            onChanged();
            return projectIdsBuilder_;
        }
        /**
         * Declared final so these overrides can't be replaced; both delegate directly to the base
         * Builder.
         */
        @Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:tableau.nlp.lens.trustedinternalservice.GetLensCountRequest)
    }

    // @@protoc_insertion_point(class_scope:tableau.nlp.lens.trustedinternalservice.GetLensCountRequest)
    private static final GetLensCountRequest DEFAULT_INSTANCE;
    static {
        // The default instance has no scope set; it is returned by getDefaultInstance and is
        // compared by identity in toBuilder and Builder.mergeFrom.
        DEFAULT_INSTANCE = new GetLensCountRequest();
    }

    public static GetLensCountRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parse path ends in this parser, which constructs the message straight from the coded
     * stream.
     */
    private static final com.google.protobuf.Parser<GetLensCountRequest>
            PARSER = new com.google.protobuf.AbstractParser<GetLensCountRequest>() {
        @Override
        public GetLensCountRequest parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Partial parsing happens here; the stream constructor attaches whatever it had read
            // to the exception if parsing fails.
            return new GetLensCountRequest(input, extensionRegistry);
        }
    };

    /**
     * Exposes the same parser instance used by the static parseFrom methods.
     */
    public static com.google.protobuf.Parser<GetLensCountRequest> parser() {
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<GetLensCountRequest> getParserForType() {
        // Instance access to the shared parser, so any message can parse others of its own type.
        return PARSER;
    }

    @Override
    public GetLensCountRequest getDefaultInstanceForType() {
        // Returns the same shared empty instance as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}
