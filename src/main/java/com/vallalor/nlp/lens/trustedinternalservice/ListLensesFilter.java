/*
 * Holds a filter for listing lenses as an immutable protocol buffer message. The filter has an
 * optional site id (field 5) and at most one identifier list, chosen from lens ids, lens luids,
 * user ids or project ids and kept in a oneof. Bytes come in through PARSER, which runs the
 * private stream constructor, and go out through writeTo; getSerializedSize and hashCode cache
 * their results in memo fields of the base class. The nested Builder collects values, can hand out
 * a nested builder for the chosen list, and buildPartial copies its state into a new instance.
 * Both classes store the oneof as a case number plus one Object slot, so every accessor checks the
 * case before it casts the slot.
 */
package com.vallalor.nlp.lens.trustedinternalservice;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.vallalor.nlp.lens.IDList;
import com.vallalor.nlp.lens.IDListOrBuilder;
import com.vallalor.nlp.lens.LuidList;
import com.vallalor.nlp.lens.LuidListOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <p>
 * Protobuf type {@code tableau.nlp.lens.trustedinternalservice.ListLensesFilter}
 * </p>
 */
public final class ListLensesFilter extends GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:tableau.nlp.lens.trustedinternalservice.ListLensesFilter)
        ListLensesFilterOrBuilder {

    /**
     * Java serialization version of the message class, kept at zero.
     */
    private static final long serialVersionUID = 0L;

    // Use ListLensesFilter.newBuilder() to construct.
    private ListLensesFilter(GeneratedMessageV3.Builder<?> builder) {
        // Only base-class state comes from the builder here; Builder.buildPartial assigns siteId_,
        // identifiers_ and identifiersCase_ right after this constructor returns.
        super(builder);
    }

    /**
     * Leaves every field at its default: site id 0 and identifiersCase_ 0, so the oneof reads as
     * IDENTIFIERS_NOT_SET. DEFAULT_INSTANCE and the parse constructor both start from this state.
     */
    private ListLensesFilter() {
    }

    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
        // Gives the runtime an empty instance to fill in; the parameter only marks the call as
        // internal.
        return new ListLensesFilter();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds the fields whose tags this class does not handle, kept during parsing and written
        // back by writeTo, so they survive a parse-and-write round trip.
        return unknownFields;
    }

    private ListLensesFilter(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the empty state so identifiersCase_ is 0 before the first tag is read; the
        // merge checks in the cases below depend on that.
        this();
        // A null registry fails at once, before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects the fields whose tags are not handled below; the finally block turns it into
        // unknownFields even when parsing fails.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and wire type as (number << 3) | type; readTag
                // returns 0 at the end of input, and that ends the loop.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                // 10 is (1 << 3) | 2, which is field 1 with the length-delimited wire type. If
                // lens_ids was already read earlier in the same input, the new list is merged into
                // the old one instead of replacing it, because a message field that occurs more
                // than once on the wire is merged.
                case 10: {
                    IDList.Builder subBuilder = null;
                    if (identifiersCase_ == 1) {
                        subBuilder = ((IDList) identifiers_).toBuilder();
                    }
                    // A different oneof member simply overwrites the slot. For example, input with
                    // field 1 and then field 3 ends with identifiersCase_ 3, and the lens ids are
                    // dropped.
                    identifiers_ = input.readMessage(IDList.parser(), extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom((IDList) identifiers_);
                        identifiers_ = subBuilder.buildPartial();
                    }
                    // The case is set only after the read succeeds, so if readMessage throws, the
                    // case still names whatever value was in the slot before.
                    identifiersCase_ = 1;
                    break;
                }
                // 18 is (2 << 3) | 2, which is field 2, lens_luids. It is read as a LuidList and
                // merged the same way as field 1.
                case 18: {
                    LuidList.Builder subBuilder = null;
                    if (identifiersCase_ == 2) {
                        subBuilder = ((LuidList) identifiers_).toBuilder();
                    }
                    identifiers_ = input.readMessage(LuidList.parser(), extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom((LuidList) identifiers_);
                        identifiers_ = subBuilder.buildPartial();
                    }
                    identifiersCase_ = 2;
                    break;
                }
                // 26 is (3 << 3) | 2, which is field 3, user_ids. It has the IDList type like
                // fields 1 and 4, so only identifiersCase_ tells them apart once stored.
                case 26: {
                    IDList.Builder subBuilder = null;
                    if (identifiersCase_ == 3) {
                        subBuilder = ((IDList) identifiers_).toBuilder();
                    }
                    identifiers_ = input.readMessage(IDList.parser(), extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom((IDList) identifiers_);
                        identifiers_ = subBuilder.buildPartial();
                    }
                    identifiersCase_ = 3;
                    break;
                }
                // 34 is (4 << 3) | 2, which is field 4, project_ids, handled like field 3.
                case 34: {
                    IDList.Builder subBuilder = null;
                    if (identifiersCase_ == 4) {
                        subBuilder = ((IDList) identifiers_).toBuilder();
                    }
                    identifiers_ = input.readMessage(IDList.parser(), extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom((IDList) identifiers_);
                        identifiers_ = subBuilder.buildPartial();
                    }
                    identifiersCase_ = 4;
                    break;
                }
                // 40 is (5 << 3) | 0, which is field 5 encoded as a varint. A later occurrence
                // replaces an earlier one, because a scalar keeps the last value seen.
                case 40:

                    siteId_ = input.readInt64();
                    break;
                default:
                    // Any other tag is kept in unknownFields. When parseUnknownField returns
                    // false, the loop stops as though the input had ended.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this half-built message lets a caller such as Builder.mergeFrom recover
            // what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain stream failures are wrapped, so every failure reaches the caller as
            // InvalidProtocolBufferException carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even a partial message has a non-null
            // unknownFields set, and the message is frozen before anyone else sees it.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
            getDescriptor() {
        // The descriptor is held by LensTrustedInternalServiceOuterClass; hashCode mixes it in,
        // and reflection-based APIs read field metadata from it.
        return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesFilter_descriptor;
    }

    @Override
    protected FieldAccessorTable
            internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the shared accessor table to this class and its
        // Builder before any reflective get or set uses it.
        return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesFilter_fieldAccessorTable
                .ensureFieldAccessorsInitialized(ListLensesFilter.class,
                        ListLensesFilter.Builder.class);
    }

    /**
     * <p>
     * Which field of the {@code identifiers} oneof is set.
     * </p>
     */
    public enum IdentifiersCase implements Internal.EnumLite,
            AbstractMessageLite.InternalOneOfEnum {

        /**
         * Each constant's number equals the field number of its oneof member, so identifiersCase_
         * values 1 to 4 map straight onto wire fields 1 to 4.
         */
        LENS_IDS(1), LENS_LUIDS(2), USER_IDS(3), PROJECT_IDS(4),
        /**
         * 0 means no member of the oneof is set, which is the state of a fresh message or builder.
         */
        IDENTIFIERS_NOT_SET(0);
        private final int value;

        private IdentifiersCase(int value) {
            this.value = value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static IdentifiersCase valueOf(int value) {
            // Performs the same lookup as forNumber, including returning null for unknown numbers.
            return forNumber(value);
        }

        public static IdentifiersCase forNumber(int value) {
            // Returns null for any number outside 0 to 4; for example, forNumber(5) is null. The
            // callers in this class pass only identifiersCase_, which the shown code sets only to
            // values 0 through 4.
            switch (value) {
            case 1:
                return LENS_IDS;
            case 2:
                return LENS_LUIDS;
            case 3:
                return USER_IDS;
            case 4:
                return PROJECT_IDS;
            case 0:
                return IDENTIFIERS_NOT_SET;
            default:
                return null;
            }
        }

        @Override
        public int getNumber() {
            return value;
        }
    };

    /**
     * Works with identifiers_ to hold the oneof. It is 0 when the oneof is unset, and otherwise
     * the field number of the member stored in identifiers_. Every read of identifiers_ checks
     * this number first, because the slot's runtime type depends on it.
     */
    private int identifiersCase_ = 0;
    /**
     * Holds an IDList for cases 1, 3 and 4 and a LuidList for case 2; its content is not read when
     * the case is 0.
     */
    private Object identifiers_;

    @Override
    public IdentifiersCase getIdentifiersCase() {
        // Converts the stored number to its enum constant through forNumber.
        return IdentifiersCase.forNumber(identifiersCase_);
    }

    public static final int LENS_IDS_FIELD_NUMBER = 1;

    /**
     * <code>.tableau.nlp.lens.IDList lens_ids = 1;</code>
     *
     * @return Whether the lensIds field is set.
     */
    @Override
    public boolean hasLensIds() {
        // The member counts as set exactly when the case is 1, even if the list inside it is
        // empty.
        return identifiersCase_ == 1;
    }

    /**
     * <code>.tableau.nlp.lens.IDList lens_ids = 1;</code>
     *
     * @return The lensIds.
     */
    @Override
    public IDList getLensIds() {
        // When another member is set, or none, this returns the IDList default instance instead of
        // null, so the result can be used without a null check.
        if (identifiersCase_ == 1) {
            return (IDList) identifiers_;
        }
        return IDList.getDefaultInstance();
    }

    /**
     * <code>.tableau.nlp.lens.IDList lens_ids = 1;</code>
     */
    @Override
    public IDListOrBuilder getLensIdsOrBuilder() {
        // Returns the same object as getLensIds, since an immutable message has no builder view to
        // offer.
        if (identifiersCase_ == 1) {
            return (IDList) identifiers_;
        }
        return IDList.getDefaultInstance();
    }

    public static final int LENS_LUIDS_FIELD_NUMBER = 2;

    /**
     * <code>.tableau.nlp.lens.LuidList lens_luids = 2;</code>
     *
     * @return Whether the lensLuids field is set.
     */
    @Override
    public boolean hasLensLuids() {
        // True only while the oneof case is 2.
        return identifiersCase_ == 2;
    }

    /**
     * <code>.tableau.nlp.lens.LuidList lens_luids = 2;</code>
     *
     * @return The lensLuids.
     */
    @Override
    public LuidList getLensLuids() {
        // Casts to LuidList only after the case check, because the same slot may hold an IDList
        // for the other members.
        if (identifiersCase_ == 2) {
            return (LuidList) identifiers_;
        }
        return LuidList.getDefaultInstance();
    }

    /**
     * <code>.tableau.nlp.lens.LuidList lens_luids = 2;</code>
     */
    @Override
    public LuidListOrBuilder getLensLuidsOrBuilder() {
        if (identifiersCase_ == 2) {
            return (LuidList) identifiers_;
        }
        return LuidList.getDefaultInstance();
    }

    public static final int USER_IDS_FIELD_NUMBER = 3;

    /**
     * <code>.tableau.nlp.lens.IDList user_ids = 3;</code>
     *
     * @return Whether the userIds field is set.
     */
    @Override
    public boolean hasUserIds() {
        // True only while the oneof case is 3.
        return identifiersCase_ == 3;
    }

    /**
     * <code>.tableau.nlp.lens.IDList user_ids = 3;</code>
     *
     * @return The userIds.
     */
    @Override
    public IDList getUserIds() {
        // Gives the IDList default instance unless user_ids is the current member.
        if (identifiersCase_ == 3) {
            return (IDList) identifiers_;
        }
        return IDList.getDefaultInstance();
    }

    /**
     * <code>.tableau.nlp.lens.IDList user_ids = 3;</code>
     */
    @Override
    public IDListOrBuilder getUserIdsOrBuilder() {
        if (identifiersCase_ == 3) {
            return (IDList) identifiers_;
        }
        return IDList.getDefaultInstance();
    }

    public static final int PROJECT_IDS_FIELD_NUMBER = 4;

    /**
     * <code>.tableau.nlp.lens.IDList project_ids = 4;</code>
     *
     * @return Whether the projectIds field is set.
     */
    @Override
    public boolean hasProjectIds() {
        return identifiersCase_ == 4;
    }

    /**
     * <code>.tableau.nlp.lens.IDList project_ids = 4;</code>
     *
     * @return The projectIds.
     */
    @Override
    public IDList getProjectIds() {
        // Gives the IDList default instance unless project_ids is the current member.
        if (identifiersCase_ == 4) {
            return (IDList) identifiers_;
        }
        return IDList.getDefaultInstance();
    }

    /**
     * <code>.tableau.nlp.lens.IDList project_ids = 4;</code>
     */
    @Override
    public IDListOrBuilder getProjectIdsOrBuilder() {
        if (identifiersCase_ == 4) {
            return (IDList) identifiers_;
        }
        return IDList.getDefaultInstance();
    }

    public static final int SITE_ID_FIELD_NUMBER = 5;
    /**
     * Reads 0 both when no site id was set and when the site id is 0; after a round trip the two
     * cannot be told apart, because writeTo skips the value 0.
     */
    private long siteId_;

    /**
     * <code>int64 site_id = 5;</code>
     *
     * @return The siteId.
     */
    @Override
    public long getSiteId() {
        return siteId_;
    }

    /**
     * -1 means not yet computed, 1 means initialized and 0 means not initialized.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so the first call stores 1 and every call returns
        // true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order, 1 to 5. At most one of the four oneof checks
        // can match, because identifiersCase_ holds a single value.
        if (identifiersCase_ == 1) {
            output.writeMessage(1, (IDList) identifiers_);
        }
        if (identifiersCase_ == 2) {
            output.writeMessage(2, (LuidList) identifiers_);
        }
        if (identifiersCase_ == 3) {
            output.writeMessage(3, (IDList) identifiers_);
        }
        if (identifiersCase_ == 4) {
            output.writeMessage(4, (IDList) identifiers_);
        }
        // A zero site id is left out, following proto3 defaults; a reader then sees 0 from the
        // missing field.
        if (siteId_ != 0L) {
            output.writeInt64(5, siteId_);
        }
        // Unknown fields kept from parsing are appended after the known ones.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1. After the first call the cached value is returned, which
        // holds because the message cannot change.
        int size = memoizedSize;
        if (size != -1)
            return size;

        size = 0;
        // Each computeMessageSize counts the one-byte tag, the varint length prefix and the bytes
        // of the sub-message.
        if (identifiersCase_ == 1) {
            size += CodedOutputStream.computeMessageSize(1, (IDList) identifiers_);
        }
        if (identifiersCase_ == 2) {
            size += CodedOutputStream.computeMessageSize(2, (LuidList) identifiers_);
        }
        if (identifiersCase_ == 3) {
            size += CodedOutputStream.computeMessageSize(3, (IDList) identifiers_);
        }
        if (identifiersCase_ == 4) {
            size += CodedOutputStream.computeMessageSize(4, (IDList) identifiers_);
        }
        if (siteId_ != 0L) {
            // For example, a siteId_ of 7 adds 2 bytes: the tag byte 40 and the one-byte varint 7.
            // A negative id takes a ten-byte varint, so it adds 11 bytes in all.
            size += CodedOutputStream.computeInt64Size(5, siteId_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // The same reference is equal without any field comparison.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ListLensesFilter)) {
            // Objects of other types are passed to the base class comparison.
            return super.equals(obj);
        }
        ListLensesFilter other = (ListLensesFilter) obj;

        // The site id is compared first because it is the cheapest check.
        if (getSiteId() != other.getSiteId())
            return false;
        // The cases must match before the members are compared, so a lens_ids list never equals an
        // identical user_ids list.
        if (!getIdentifiersCase().equals(other.getIdentifiersCase()))
            return false;
        switch (identifiersCase_) {
        case 1:
            if (!getLensIds().equals(other.getLensIds()))
                return false;
            break;
        case 2:
            if (!getLensLuids().equals(other.getLensLuids()))
                return false;
            break;
        case 3:
            if (!getUserIds().equals(other.getUserIds()))
                return false;
            break;
        case 4:
            if (!getProjectIds().equals(other.getProjectIds()))
                return false;
            break;
        case 0:
        default:
        }
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different unknown bytes are not equal.
        if (!unknownFields.equals(other.unknownFields))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed. If the hash itself works out to 0, it is computed again on
        // each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field mixes in its field number before its value, so the same IDList stored as
        // lens_ids (1) or as user_ids (3) gives different hashes.
        int hash = 41;
        // Starting from the descriptor hash separates messages of different types that have equal
        // contents.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + SITE_ID_FIELD_NUMBER;
        // hashLong folds the 64-bit site id into an int before it is mixed in.
        hash = (53 * hash) + Internal.hashLong(getSiteId());
        switch (identifiersCase_) {
        case 1:
            hash = (37 * hash) + LENS_IDS_FIELD_NUMBER;
            hash = (53 * hash) + getLensIds().hashCode();
            break;
        case 2:
            hash = (37 * hash) + LENS_LUIDS_FIELD_NUMBER;
            hash = (53 * hash) + getLensLuids().hashCode();
            break;
        case 3:
            hash = (37 * hash) + USER_IDS_FIELD_NUMBER;
            hash = (53 * hash) + getUserIds().hashCode();
            break;
        case 4:
            hash = (37 * hash) + PROJECT_IDS_FIELD_NUMBER;
            hash = (53 * hash) + getProjectIds().hashCode();
            break;
        case 0:
        default:
        }
        // Unknown fields are mixed in last, matching their role in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static ListLensesFilter parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Each parseFrom overload hands its input to PARSER, which runs the private stream
        // constructor; malformed bytes surface as InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static ListLensesFilter parseFrom(ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ListLensesFilter parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ListLensesFilter parseFrom(ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ListLensesFilter parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ListLensesFilter parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ListLensesFilter parseFrom(InputStream input) throws IOException {
        // parseWithIOException rethrows the stream's own IOException instead of the protobuf
        // wrapper.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ListLensesFilter parseFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ListLensesFilter parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then parses only that many bytes, so several
        // messages can follow each other on one stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ListLensesFilter parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ListLensesFilter parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ListLensesFilter parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        // A builder of this type always starts empty, from the default instance.
        return newBuilder();
    }

    public static Builder newBuilder() {
        // The default instance's toBuilder returns a fresh Builder without copying anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ListLensesFilter prototype) {
        // Seeds a fresh builder with the prototype through mergeFrom. A prototype site id of 0
        // leaves the builder's site id at 0, and only the prototype's current oneof member is
        // copied.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Skips the merge when this is the default instance, since it has nothing to copy.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(BuilderParent parent) {
        // The parent is told about changes through onChanged when this builder is nested inside
        // another message's builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * <p>
     * Protobuf type {@code tableau.nlp.lens.trustedinternalservice.ListLensesFilter}
     * </p>
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:tableau.nlp.lens.trustedinternalservice.ListLensesFilter)
            ListLensesFilterOrBuilder {

        /**
         * Returns the same descriptor as the message class.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesFilter_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            // Same accessor table as the message uses, bound to this Builder for reflective sets.
            return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesFilter_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(ListLensesFilter.class, Builder.class);
        }

        // Construct using com.vallalor.nlp.lens.trustedinternalservice.ListLensesFilter.newBuilder()
        private Builder() {
            // The field builders for the four oneof members are not made here; their
            // get...FieldBuilder methods create them on demand.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            // The parent is stored by the base constructor so that later edits can mark it
            // changed.
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (ListLensesFilter.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // super.clear resets unknown fields; the lines below reset the site id and put the
            // oneof back to case 0 with an empty slot.
            super.clear();
            siteId_ = 0L;

            identifiersCase_ = 0;
            identifiers_ = null;
            return this;
        }

        @Override
        public Descriptors.Descriptor
                getDescriptorForType() {
            return LensTrustedInternalServiceOuterClass.internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesFilter_descriptor;
        }

        @Override
        public ListLensesFilter getDefaultInstanceForType() {
            // Same default instance the message class returns.
            return ListLensesFilter.getDefaultInstance();
        }

        @Override
        public ListLensesFilter build() {
            // buildPartial does the work. The check that follows cannot fail for this message,
            // because isInitialized has no required field to test and always returns true.
            ListLensesFilter result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ListLensesFilter buildPartial() {
            // The new message takes its oneof value from whichever of the stored message and the
            // field builder owns the data for the current case.
            ListLensesFilter result = new ListLensesFilter(this);
            if (identifiersCase_ == 1) {
                // A null field builder means identifiers_ still holds the value directly;
                // otherwise the field builder holds it and identifiers_ is null.
                if (lensIdsBuilder_ == null) {
                    result.identifiers_ = identifiers_;
                } else {
                    result.identifiers_ = lensIdsBuilder_.build();
                }
            }
            if (identifiersCase_ == 2) {
                if (lensLuidsBuilder_ == null) {
                    result.identifiers_ = identifiers_;
                } else {
                    result.identifiers_ = lensLuidsBuilder_.build();
                }
            }
            if (identifiersCase_ == 3) {
                if (userIdsBuilder_ == null) {
                    result.identifiers_ = identifiers_;
                } else {
                    result.identifiers_ = userIdsBuilder_.build();
                }
            }
            if (identifiersCase_ == 4) {
                if (projectIdsBuilder_ == null) {
                    result.identifiers_ = identifiers_;
                } else {
                    result.identifiers_ = projectIdsBuilder_.build();
                }
            }
            // The site id and case are copied after the slot; the case decides which of the slot
            // assignments above counts.
            result.siteId_ = siteId_;
            result.identifiersCase_ = identifiersCase_;
            // onBuilt lets the base builder reset its change tracking after a build.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // Narrows the base class clone to this Builder type.
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // This reflective setter, and the ones below it, delegate to the base class and only
            // narrow the return type to Builder for chaining.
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
            // Uses the typed merge when it can; any other Message goes through the base class
            // merge, which works from descriptors.
            if (other instanceof ListLensesFilter) {
                return mergeFrom((ListLensesFilter) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ListLensesFilter other) {
            // Merging the default instance changes nothing, so the method returns early and skips
            // even onChanged.
            if (other == ListLensesFilter.getDefaultInstance()) {
                return this;
            }
            // Only a nonzero site id overwrites this builder's value. For example, a builder
            // holding 12 still holds 12 after merging a message whose site id is 0.
            if (other.getSiteId() != 0L) {
                setSiteId(other.getSiteId());
            }
            // Only the member set in other is merged. If other sets user_ids while this builder
            // holds lens_ids, mergeUserIds replaces the lens ids, because only one member can be
            // set.
            switch (other.getIdentifiersCase()) {
            case LENS_IDS: {
                mergeLensIds(other.getLensIds());
                break;
            }
            case LENS_LUIDS: {
                mergeLensLuids(other.getLensLuids());
                break;
            }
            case USER_IDS: {
                mergeUserIds(other.getUserIds());
                break;
            }
            case PROJECT_IDS: {
                mergeProjectIds(other.getProjectIds());
                break;
            }
            case IDENTIFIERS_NOT_SET: {
                break;
            }
            }
            // Unknown fields are merged into this builder's set, not swapped in.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a builder can be built in any state.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            ListLensesFilter parsedMessage = null;
            try {
                // Parses into a separate message first and then merges it, rather than writing
                // into this builder while reading.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the part read so far is taken from the exception and merged by
                // the finally block, so the builder keeps everything read up to the error and then
                // the exception is rethrown.
                parsedMessage = (ListLensesFilter) e.getUnfinishedMessage();
                // unwrapIOException throws the original IOException when the failure came from the
                // stream.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * The builder's copy of the oneof case number, with the same meaning for 0 to 4 as in the
         * message.
         */
        private int identifiersCase_ = 0;
        /**
         * Holds the member's message while no field builder owns it, and is set to null once the
         * matching field builder is created.
         */
        private Object identifiers_;

        @Override
        public IdentifiersCase getIdentifiersCase() {
            return IdentifiersCase.forNumber(identifiersCase_);
        }

        public Builder clearIdentifiers() {
            // Drops the value and sets the case to 0; any field builders for the members stay as
            // they are.
            identifiersCase_ = 0;
            identifiers_ = null;
            onChanged();
            return this;
        }

        /**
         * Created by the first call to getLensIdsFieldBuilder; from then on it holds the lens_ids
         * value instead of identifiers_.
         */
        private SingleFieldBuilderV3<IDList, IDList.Builder, IDListOrBuilder> lensIdsBuilder_;

        /**
         * <code>.tableau.nlp.lens.IDList lens_ids = 1;</code>
         *
         * @return Whether the lensIds field is set.
         */
        @Override
        public boolean hasLensIds() {
            // True while the case is 1, whatever the list contains.
            return identifiersCase_ == 1;
        }

        /**
         * <code>.tableau.nlp.lens.IDList lens_ids = 1;</code>
         *
         * @return The lensIds.
         */
        @Override
        public IDList getLensIds() {
            // Reads from identifiers_ or from the field builder, depending on which one owns the
            // value; other cases give the IDList default instance.
            if (lensIdsBuilder_ == null) {
                if (identifiersCase_ == 1) {
                    return (IDList) identifiers_;
                }
                return IDList.getDefaultInstance();
            } else {
                if (identifiersCase_ == 1) {
                    return lensIdsBuilder_.getMessage();
                }
                return IDList.getDefaultInstance();
            }
        }

        /**
         * <code>.tableau.nlp.lens.IDList lens_ids = 1;</code>
         */
        public Builder setLensIds(IDList value) {
            // Without a field builder, the value is checked for null and stored directly in the
            // slot.
            if (lensIdsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                identifiers_ = value;
                onChanged();
            } else {
                lensIdsBuilder_.setMessage(value);
            }
            // Setting any member switches the oneof to it and discards whatever member was set
            // before.
            identifiersCase_ = 1;
            return this;
        }

        /**
         * <code>.tableau.nlp.lens.IDList lens_ids = 1;</code>
         */
        public Builder setLensIds(IDList.Builder builderForValue) {
            if (lensIdsBuilder_ == null) {
                // The given builder is built right away, so later changes to that builder do not
                // reach this one.
                identifiers_ = builderForValue.build();
                onChanged();
            } else {
                lensIdsBuilder_.setMessage(builderForValue.build());
            }
            identifiersCase_ = 1;
            return this;
        }

        /**
         * <code>.tableau.nlp.lens.IDList lens_ids = 1;</code>
         */
        public Builder mergeLensIds(IDList value) {
            if (lensIdsBuilder_ == null) {
                // Merges only into an existing lens_ids value that is not the default instance.
                // When another member is set, or the slot holds the default, value simply takes
                // the slot.
                if (identifiersCase_ == 1 &&
                        identifiers_ != IDList.getDefaultInstance()) {
                    // A fresh IDList builder is seeded with the current value, merged with value
                    // and built partially, so neither input object is changed.
                    identifiers_ = IDList.newBuilder((IDList) identifiers_)
                            .mergeFrom(value).buildPartial();
                } else {
                    identifiers_ = value;
                }
                onChanged();
            } else {
                // With a field builder, the merge happens inside it only if lens_ids is already
                // the current case; otherwise the field builder is reset to value.
                if (identifiersCase_ == 1) {
                    lensIdsBuilder_.mergeFrom(value);
                } else {
                    lensIdsBuilder_.setMessage(value);
                }
            }
            identifiersCase_ = 1;
            return this;
        }

        /**
         * <code>.tableau.nlp.lens.IDList lens_ids = 1;</code>
         */
        public Builder clearLensIds() {
            // Changes nothing when another member is set, but a field builder, if one exists, is
            // cleared whatever the case.
            if (lensIdsBuilder_ == null) {
                if (identifiersCase_ == 1) {
                    identifiersCase_ = 0;
                    identifiers_ = null;
                    onChanged();
                }
            } else {
                if (identifiersCase_ == 1) {
                    identifiersCase_ = 0;
                    identifiers_ = null;
                }
                lensIdsBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>.tableau.nlp.lens.IDList lens_ids = 1;</code>
         */
        public IDList.Builder getLensIdsBuilder() {
            // Asking for the nested builder makes lens_ids the oneof member, even if the caller
            // never edits it.
            return getLensIdsFieldBuilder().getBuilder();
        }

        /**
         * <code>.tableau.nlp.lens.IDList lens_ids = 1;</code>
         */
        @Override
        public IDListOrBuilder getLensIdsOrBuilder() {
            // Prefers the live field builder view, so callers see edits made through
            // getLensIdsBuilder.
            if ((identifiersCase_ == 1) && (lensIdsBuilder_ != null)) {
                return lensIdsBuilder_.getMessageOrBuilder();
            } else {
                if (identifiersCase_ == 1) {
                    return (IDList) identifiers_;
                }
                return IDList.getDefaultInstance();
            }
        }

        /**
         * <code>.tableau.nlp.lens.IDList lens_ids = 1;</code>
         */
        private SingleFieldBuilderV3<IDList, IDList.Builder, IDListOrBuilder>
                getLensIdsFieldBuilder() {
            // Creates the field builder once, seeded with the current lens_ids value, or with the
            // default instance when another member or none is set. Ownership of the value then
            // moves to the field builder, which is why identifiers_ is cleared. isClean passes
            // this builder's change state, and getParentForChildren lets edits in the field
            // builder reach this builder.
            if (lensIdsBuilder_ == null) {
                if (!(identifiersCase_ == 1)) {
                    identifiers_ = IDList.getDefaultInstance();
                }
                lensIdsBuilder_ = new SingleFieldBuilderV3<IDList, IDList.Builder, IDListOrBuilder>(
                        (IDList) identifiers_,
                        getParentForChildren(),
                        isClean());
                identifiers_ = null;
            }
            // Runs on every call, so even reusing an existing field builder switches the oneof to
            // case 1.
            identifiersCase_ = 1;
            onChanged();
            return lensIdsBuilder_;
        }

        /**
         * Takes over the lens_luids value once created, the same way lensIdsBuilder_ does for
         * field 1.
         */
        private SingleFieldBuilderV3<LuidList, LuidList.Builder, LuidListOrBuilder> lensLuidsBuilder_;

        /**
         * <code>.tableau.nlp.lens.LuidList lens_luids = 2;</code>
         *
         * @return Whether the lensLuids field is set.
         */
        @Override
        public boolean hasLensLuids() {
            return identifiersCase_ == 2;
        }

        /**
         * <code>.tableau.nlp.lens.LuidList lens_luids = 2;</code>
         *
         * @return The lensLuids.
         */
        @Override
        public LuidList getLensLuids() {
            // Uses the same two-owner lookup as getLensIds, with the LuidList default for the
            // other cases.
            if (lensLuidsBuilder_ == null) {
                if (identifiersCase_ == 2) {
                    return (LuidList) identifiers_;
                }
                return LuidList.getDefaultInstance();
            } else {
                if (identifiersCase_ == 2) {
                    return lensLuidsBuilder_.getMessage();
                }
                return LuidList.getDefaultInstance();
            }
        }

        /**
         * <code>.tableau.nlp.lens.LuidList lens_luids = 2;</code>
         */
        public Builder setLensLuids(LuidList value) {
            // Null is rejected on the direct-storage path, the same as in setLensIds.
            if (lensLuidsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                identifiers_ = value;
                onChanged();
            } else {
                lensLuidsBuilder_.setMessage(value);
            }
            // Switches the oneof to 2 and drops any other member.
            identifiersCase_ = 2;
            return this;
        }

        /**
         * <code>.tableau.nlp.lens.LuidList lens_luids = 2;</code>
         */
        public Builder setLensLuids(LuidList.Builder builderForValue) {
            if (lensLuidsBuilder_ == null) {
                // Builds the given builder now, so later changes to that builder do not reach this
                // one.
                identifiers_ = builderForValue.build();
                onChanged();
            } else {
                lensLuidsBuilder_.setMessage(builderForValue.build());
            }
            identifiersCase_ = 2;
            return this;
        }

        /**
         * <code>.tableau.nlp.lens.LuidList lens_luids = 2;</code>
         */
        public Builder mergeLensLuids(LuidList value) {
            if (lensLuidsBuilder_ == null) {
                // Merges into the current LuidList only when case 2 is set with a value that is
                // not the default; otherwise value takes the slot.
                if (identifiersCase_ == 2 &&
                        identifiers_ != LuidList.getDefaultInstance()) {
                    identifiers_ = LuidList.newBuilder((LuidList) identifiers_)
                            .mergeFrom(value).buildPartial();
                } else {
                    identifiers_ = value;
                }
                onChanged();
            } else {
                if (identifiersCase_ == 2) {
                    lensLuidsBuilder_.mergeFrom(value);
                } else {
                    lensLuidsBuilder_.setMessage(value);
                }
            }
            identifiersCase_ = 2;
            return this;
        }

        /**
         * <code>.tableau.nlp.lens.LuidList lens_luids = 2;</code>
         */
        public Builder clearLensLuids() {
            // Clears only case 2; a field builder, if one was made, is reset either way.
            if (lensLuidsBuilder_ == null) {
                if (identifiersCase_ == 2) {
                    identifiersCase_ = 0;
                    identifiers_ = null;
                    onChanged();
                }
            } else {
                if (identifiersCase_ == 2) {
                    identifiersCase_ = 0;
                    identifiers_ = null;
                }
                lensLuidsBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>.tableau.nlp.lens.LuidList lens_luids = 2;</code>
         */
        public LuidList.Builder getLensLuidsBuilder() {
            // Also makes lens_luids the oneof member as a side effect.
            return getLensLuidsFieldBuilder().getBuilder();
        }

        /**
         * <code>.tableau.nlp.lens.LuidList lens_luids = 2;</code>
         */
        @Override
        public LuidListOrBuilder getLensLuidsOrBuilder() {
            if ((identifiersCase_ == 2) && (lensLuidsBuilder_ != null)) {
                // Returns the live view while a field builder owns the lens_luids value.
                return lensLuidsBuilder_.getMessageOrBuilder();
            } else {
                if (identifiersCase_ == 2) {
                    return (LuidList) identifiers_;
                }
                return LuidList.getDefaultInstance();
            }
        }

        /**
         * <code>.tableau.nlp.lens.LuidList lens_luids = 2;</code>
         */
        private SingleFieldBuilderV3<LuidList, LuidList.Builder, LuidListOrBuilder>
                getLensLuidsFieldBuilder() {
            // Seeds the new field builder from the slot or from the LuidList default, then gives
            // it ownership and clears the slot.
            if (lensLuidsBuilder_ == null) {
                if (!(identifiersCase_ == 2)) {
                    identifiers_ = LuidList.getDefaultInstance();
                }
                lensLuidsBuilder_ = new SingleFieldBuilderV3<LuidList, LuidList.Builder, LuidListOrBuilder>(
                        (LuidList) identifiers_,
                        getParentForChildren(),
                        isClean());
                identifiers_ = null;
            }
            // Switches the oneof to case 2 on every call.
            identifiersCase_ = 2;
            onChanged();
            return lensLuidsBuilder_;
        }

        /**
         * Takes over the user_ids value once created. It has the IDList type like lensIdsBuilder_
         * and projectIdsBuilder_, but it is a separate object.
         */
        private SingleFieldBuilderV3<IDList, IDList.Builder, IDListOrBuilder> userIdsBuilder_;

        /**
         * <code>.tableau.nlp.lens.IDList user_ids = 3;</code>
         *
         * @return Whether the userIds field is set.
         */
        @Override
        public boolean hasUserIds() {
            return identifiersCase_ == 3;
        }

        /**
         * <code>.tableau.nlp.lens.IDList user_ids = 3;</code>
         *
         * @return The userIds.
         */
        @Override
        public IDList getUserIds() {
            // Gives the IDList default instance unless user_ids is the current member.
            if (userIdsBuilder_ == null) {
                if (identifiersCase_ == 3) {
                    return (IDList) identifiers_;
                }
                return IDList.getDefaultInstance();
            } else {
                if (identifiersCase_ == 3) {
                    return userIdsBuilder_.getMessage();
                }
                return IDList.getDefaultInstance();
            }
        }

        /**
         * <code>.tableau.nlp.lens.IDList user_ids = 3;</code>
         */
        public Builder setUserIds(IDList value) {
            // Without a field builder, the value is checked for null and stored directly.
            if (userIdsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                identifiers_ = value;
                onChanged();
            } else {
                userIdsBuilder_.setMessage(value);
            }
            // Switches the oneof to 3 and drops any other member.
            identifiersCase_ = 3;
            return this;
        }

        /**
         * <code>.tableau.nlp.lens.IDList user_ids = 3;</code>
         */
        public Builder setUserIds(IDList.Builder builderForValue) {
            if (userIdsBuilder_ == null) {
                identifiers_ = builderForValue.build();
                onChanged();
            } else {
                userIdsBuilder_.setMessage(builderForValue.build());
            }
            identifiersCase_ = 3;
            return this;
        }

        /**
         * <code>.tableau.nlp.lens.IDList user_ids = 3;</code>
         */
        public Builder mergeUserIds(IDList value) {
            if (userIdsBuilder_ == null) {
                // Merges only into a user_ids value that is present and not the default; otherwise
                // value takes the slot.
                if (identifiersCase_ == 3 &&
                        identifiers_ != IDList.getDefaultInstance()) {
                    // Copies and merges without changing either source object.
                    identifiers_ = IDList.newBuilder((IDList) identifiers_)
                            .mergeFrom(value).buildPartial();
                } else {
                    identifiers_ = value;
                }
                onChanged();
            } else {
                if (identifiersCase_ == 3) {
                    userIdsBuilder_.mergeFrom(value);
                } else {
                    userIdsBuilder_.setMessage(value);
                }
            }
            identifiersCase_ = 3;
            return this;
        }

        /**
         * <code>.tableau.nlp.lens.IDList user_ids = 3;</code>
         */
        public Builder clearUserIds() {
            // Clears only case 3; a field builder, if present, is reset either way.
            if (userIdsBuilder_ == null) {
                if (identifiersCase_ == 3) {
                    identifiersCase_ = 0;
                    identifiers_ = null;
                    onChanged();
                }
            } else {
                if (identifiersCase_ == 3) {
                    identifiersCase_ = 0;
                    identifiers_ = null;
                }
                userIdsBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>.tableau.nlp.lens.IDList user_ids = 3;</code>
         */
        public IDList.Builder getUserIdsBuilder() {
            // Also makes user_ids the oneof member.
            return getUserIdsFieldBuilder().getBuilder();
        }

        /**
         * <code>.tableau.nlp.lens.IDList user_ids = 3;</code>
         */
        @Override
        public IDListOrBuilder getUserIdsOrBuilder() {
            if ((identifiersCase_ == 3) && (userIdsBuilder_ != null)) {
                return userIdsBuilder_.getMessageOrBuilder();
            } else {
                if (identifiersCase_ == 3) {
                    return (IDList) identifiers_;
                }
                return IDList.getDefaultInstance();
            }
        }

        /**
         * <code>.tableau.nlp.lens.IDList user_ids = 3;</code>
         */
        private SingleFieldBuilderV3<IDList, IDList.Builder, IDListOrBuilder>
                getUserIdsFieldBuilder() {
            // Seeds the field builder from the slot, or from the IDList default when another
            // member is set, then hands it ownership.
            if (userIdsBuilder_ == null) {
                if (!(identifiersCase_ == 3)) {
                    identifiers_ = IDList.getDefaultInstance();
                }
                userIdsBuilder_ = new SingleFieldBuilderV3<IDList, IDList.Builder, IDListOrBuilder>(
                        (IDList) identifiers_,
                        getParentForChildren(),
                        isClean());
                identifiers_ = null;
            }
            identifiersCase_ = 3;
            onChanged();
            return userIdsBuilder_;
        }

        /**
         * Takes over the project_ids value once created, the same way as the other member field
         * builders.
         */
        private SingleFieldBuilderV3<IDList, IDList.Builder, IDListOrBuilder> projectIdsBuilder_;

        /**
         * <code>.tableau.nlp.lens.IDList project_ids = 4;</code>
         *
         * @return Whether the projectIds field is set.
         */
        @Override
        public boolean hasProjectIds() {
            return identifiersCase_ == 4;
        }

        /**
         * <code>.tableau.nlp.lens.IDList project_ids = 4;</code>
         *
         * @return The projectIds.
         */
        @Override
        public IDList getProjectIds() {
            // Gives the IDList default instance unless project_ids is the current member.
            if (projectIdsBuilder_ == null) {
                if (identifiersCase_ == 4) {
                    return (IDList) identifiers_;
                }
                return IDList.getDefaultInstance();
            } else {
                if (identifiersCase_ == 4) {
                    return projectIdsBuilder_.getMessage();
                }
                return IDList.getDefaultInstance();
            }
        }

        /**
         * <code>.tableau.nlp.lens.IDList project_ids = 4;</code>
         */
        public Builder setProjectIds(IDList value) {
            // Without a field builder, the value is checked for null and stored directly.
            if (projectIdsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                identifiers_ = value;
                onChanged();
            } else {
                projectIdsBuilder_.setMessage(value);
            }
            // Switches the oneof to 4 and drops any other member.
            identifiersCase_ = 4;
            return this;
        }

        /**
         * <code>.tableau.nlp.lens.IDList project_ids = 4;</code>
         */
        public Builder setProjectIds(IDList.Builder builderForValue) {
            if (projectIdsBuilder_ == null) {
                identifiers_ = builderForValue.build();
                onChanged();
            } else {
                projectIdsBuilder_.setMessage(builderForValue.build());
            }
            identifiersCase_ = 4;
            return this;
        }

        /**
         * <code>.tableau.nlp.lens.IDList project_ids = 4;</code>
         */
        public Builder mergeProjectIds(IDList value) {
            if (projectIdsBuilder_ == null) {
                // Merges only into a project_ids value that is present and not the default;
                // otherwise value takes the slot.
                if (identifiersCase_ == 4 &&
                        identifiers_ != IDList.getDefaultInstance()) {
                    identifiers_ = IDList.newBuilder((IDList) identifiers_)
                            .mergeFrom(value).buildPartial();
                } else {
                    identifiers_ = value;
                }
                onChanged();
            } else {
                if (identifiersCase_ == 4) {
                    projectIdsBuilder_.mergeFrom(value);
                } else {
                    projectIdsBuilder_.setMessage(value);
                }
            }
            identifiersCase_ = 4;
            return this;
        }

        /**
         * <code>.tableau.nlp.lens.IDList project_ids = 4;</code>
         */
        public Builder clearProjectIds() {
            // Clears only case 4; a field builder, if present, is reset either way.
            if (projectIdsBuilder_ == null) {
                if (identifiersCase_ == 4) {
                    identifiersCase_ = 0;
                    identifiers_ = null;
                    onChanged();
                }
            } else {
                if (identifiersCase_ == 4) {
                    identifiersCase_ = 0;
                    identifiers_ = null;
                }
                projectIdsBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>.tableau.nlp.lens.IDList project_ids = 4;</code>
         */
        public IDList.Builder getProjectIdsBuilder() {
            // Also makes project_ids the oneof member.
            return getProjectIdsFieldBuilder().getBuilder();
        }

        /**
         * <code>.tableau.nlp.lens.IDList project_ids = 4;</code>
         */
        @Override
        public IDListOrBuilder getProjectIdsOrBuilder() {
            if ((identifiersCase_ == 4) && (projectIdsBuilder_ != null)) {
                return projectIdsBuilder_.getMessageOrBuilder();
            } else {
                if (identifiersCase_ == 4) {
                    return (IDList) identifiers_;
                }
                return IDList.getDefaultInstance();
            }
        }

        /**
         * <code>.tableau.nlp.lens.IDList project_ids = 4;</code>
         */
        private SingleFieldBuilderV3<IDList, IDList.Builder, IDListOrBuilder>
                getProjectIdsFieldBuilder() {
            // Seeds the field builder from the slot, or from the IDList default, then hands it
            // ownership and clears the slot.
            if (projectIdsBuilder_ == null) {
                if (!(identifiersCase_ == 4)) {
                    identifiers_ = IDList.getDefaultInstance();
                }
                projectIdsBuilder_ = new SingleFieldBuilderV3<IDList, IDList.Builder, IDListOrBuilder>(
                        (IDList) identifiers_,
                        getParentForChildren(),
                        isClean());
                identifiers_ = null;
            }
            // Switches the oneof to case 4 on every call.
            identifiersCase_ = 4;
            onChanged();
            return projectIdsBuilder_;
        }

        /**
         * The builder's copy of the site id, 0 until it is set or merged.
         */
        private long siteId_;

        /**
         * <code>int64 site_id = 5;</code>
         *
         * @return The siteId.
         */
        @Override
        public long getSiteId() {
            return siteId_;
        }

        /**
         * <code>int64 site_id = 5;</code>
         *
         * @param value The siteId to set.
         * @return This builder for chaining.
         */
        public Builder setSiteId(long value) {

            // Any long is accepted; 0 is stored but then left out of the wire form.
            siteId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int64 site_id = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSiteId() {

            // Back to 0, which is written as an absent field.
            siteId_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Delegates to the base class; the override only makes the method final.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Delegates to the base class, which merges the given set into the builder's unknown
            // fields.
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:tableau.nlp.lens.trustedinternalservice.ListLensesFilter)
    }

    // @@protoc_insertion_point(class_scope:tableau.nlp.lens.trustedinternalservice.ListLensesFilter)
    private static final ListLensesFilter DEFAULT_INSTANCE;
    static {
        // Built once when the class is loaded, with every field at its default. toBuilder and
        // mergeFrom compare against this same object, and getDefaultInstance returns it.
        DEFAULT_INSTANCE = new ListLensesFilter();
    }

    public static ListLensesFilter getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A single shared parser; parsePartialFrom runs the private stream constructor, whose errors
     * carry the partial message.
     */
    private static final Parser<ListLensesFilter> PARSER = new AbstractParser<ListLensesFilter>() {
        @Override
        public ListLensesFilter parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ListLensesFilter(input, extensionRegistry);
        }
    };

    public static Parser<ListLensesFilter> parser() {
        // Returns the same shared PARSER that the static parseFrom methods use.
        return PARSER;
    }

    @Override
    public Parser<ListLensesFilter> getParserForType() {
        // Same parser as parser(), reached through an instance.
        return PARSER;
    }

    @Override
    public ListLensesFilter getDefaultInstanceForType() {
        // Same object as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}
