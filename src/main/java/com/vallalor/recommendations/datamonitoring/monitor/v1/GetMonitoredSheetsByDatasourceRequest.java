/*
 * Defines an immutable protobuf message with an int32 site id (field 1), a repeated string list
 * (field 3) and a repeated int32 list (field 4), plus a nested Builder that assembles it. Wire
 * bytes come in through the static parseFrom overloads, which all go to PARSER, whose
 * parsePartialFrom runs the private stream constructor; that constructor fills the fields tag by
 * tag and freezes both lists when it ends. The Builder keeps copy-on-write lists whose ownership
 * is tracked by bits in bitField0_, and buildPartial hands those lists to the new message after
 * freezing them. Output goes through writeTo, which depends on getSerializedSize having cached the
 * byte length of the packed field 4 payload, so it calls that method first.
 */
package com.vallalor.recommendations.datamonitoring.monitor.v1;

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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code tableau.recommendations.datamonitoring.monitor.v1.GetMonitoredSheetsByDatasourceRequest}
 */
public final class GetMonitoredSheetsByDatasourceRequest extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:tableau.recommendations.datamonitoring.monitor.v1.GetMonitoredSheetsByDatasourceRequest)
        GetMonitoredSheetsByDatasourceRequestOrBuilder {
private static final long serialVersionUID = 0L;
    // Use GetMonitoredSheetsByDatasourceRequest.newBuilder() to construct.
    private GetMonitoredSheetsByDatasourceRequest(GeneratedMessageV3.Builder<?> builder) {
        // Only the base state is set here; buildPartial assigns every field of the new message
        // right after this constructor returns.
        super(builder);
    }
    private GetMonitoredSheetsByDatasourceRequest() {
        // Both defaults are shared empty lists; the parser and the Builder swap in a fresh list
        // before the first add, so these shared instances are never changed.
        datasourceLuids_ = LazyStringArrayList.EMPTY;
        datasourceIds_ = emptyIntList();
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Returns a fresh message with empty defaults and copies nothing from this instance.
        return new GetMonitoredSheetsByDatasourceRequest();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private GetMonitoredSheetsByDatasourceRequest(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Running the no-argument constructor first means any field absent from the input keeps
        // its empty default.
        this();
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x1 records that datasourceLuids_ was replaced with a private list, and bit 0x2 the
        // same for datasourceIds_; the finally block freezes only the lists whose bit is set.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input; any other tag is the field number shifted
                // left by three, ORed with the wire type, so 8 is field 1 as a varint (1 << 3 |
                // 0).
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {

                        // A repeated field 1 simply overwrites the earlier value, so the last one
                        // in the input wins.
                        siteId_ = input.readInt32();
                        break;
                    }
                    case 26: {
                        // Tag 26 is field 3 length-delimited (3 << 3 | 2); readStringRequireUtf8
                        // throws InvalidProtocolBufferException on bytes that are not valid UTF-8.
                        String s = input.readStringRequireUtf8();
                        // The first element allocates a private list so the shared empty default
                        // is never appended to.
                        if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                            datasourceLuids_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        datasourceLuids_.add(s);
                        break;
                    }
                    // Tag 32 is field 4 in unpacked form (4 << 3 | 0), one varint per tag.
                    case 32: {
                        if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                            datasourceIds_ = newIntList();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        datasourceIds_.addInt(input.readInt32());
                        break;
                    }
                    // Tag 34 is field 4 in packed form (4 << 3 | 2); both forms append to the same
                    // list in input order, so mixed encodings merge, e.g. unpacked 7 then packed
                    // [8, 9] gives [7, 8, 9].
                    case 34: {
                        int length = input.readRawVarint32();
                        // pushLimit confines the following reads to the packed block, and popLimit
                        // restores the outer limit, so the loop cannot read past the block.
                        int limit = input.pushLimit(length);
                        // A zero-length packed block allocates nothing and leaves the list at its
                        // default.
                        if (!((mutable_bitField0_ & 0x00000002) != 0) && input.getBytesUntilLimit() > 0) {
                            datasourceIds_ = newIntList();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            datasourceIds_.addInt(input.readInt32());
                        }
                        input.popLimit(limit);
                        break;
                    }
                    // Unrecognized tags are kept in unknownFields so they are written back on
                    // serialization; parseUnknownField returns false on an end-group tag, which
                    // stops the loop.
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
            // The partly filled message is attached to the exception so Builder.mergeFrom can
            // still merge what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // This block runs after success or failure alike, so even a partial message carries
            // read-only lists.
            if (((mutable_bitField0_ & 0x00000001) != 0)) {
                datasourceLuids_ = datasourceLuids_.getUnmodifiableView();
            }
            if (((mutable_bitField0_ & 0x00000002) != 0)) {
                datasourceIds_.makeImmutable();
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return MonitoredSheetsServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_monitor_v1_GetMonitoredSheetsByDatasourceRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return MonitoredSheetsServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_monitor_v1_GetMonitoredSheetsByDatasourceRequest_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GetMonitoredSheetsByDatasourceRequest.class, GetMonitoredSheetsByDatasourceRequest.Builder.class);
    }

    public static final int SITE_ID_FIELD_NUMBER = 1;
    /**
     * Zero is the default; writeTo skips it, so an explicit 0 and an absent field read back the
     * same.
     */
    private int siteId_;
    /**
     * <code>int32 site_id = 1;</code>
     * @return The siteId.
     */
    @Override
    public int getSiteId() {
        return siteId_;
    }

    public static final int DATASOURCE_LUIDS_FIELD_NUMBER = 3;
    private LazyStringList datasourceLuids_;
    /**
     * <code>repeated string datasource_luids = 3;</code>
     * @return A list containing the datasourceLuids.
     */
    public ProtocolStringList
    getDatasourceLuidsList() {
        // Returns the stored list itself rather than a copy.
        return datasourceLuids_;
    }
    /**
     * <code>repeated string datasource_luids = 3;</code>
     * @return The count of datasourceLuids.
     */
    public int getDatasourceLuidsCount() {
        return datasourceLuids_.size();
    }
    /**
     * <code>repeated string datasource_luids = 3;</code>
     * @param index The index of the element to return.
     * @return The datasourceLuids at the given index.
     */
    public String getDatasourceLuids(int index) {
        // An index outside 0 to count minus one throws IndexOutOfBoundsException.
        return datasourceLuids_.get(index);
    }
    /**
     * <code>repeated string datasource_luids = 3;</code>
     * @param index The index of the value to return.
     * @return The bytes of the datasourceLuids at the given index.
     */
    public ByteString
    getDatasourceLuidsBytes(int index) {
        // Returns the element as UTF-8 bytes.
        return datasourceLuids_.getByteString(index);
    }

    public static final int DATASOURCE_IDS_FIELD_NUMBER = 4;
    private Internal.IntList datasourceIds_;
    /**
     * <code>repeated int32 datasource_ids = 4;</code>
     * @return A list containing the datasourceIds.
     */
    @Override
    public List<Integer>
    getDatasourceIdsList() {
        return datasourceIds_;
    }
    /**
     * <code>repeated int32 datasource_ids = 4;</code>
     * @return The count of datasourceIds.
     */
    public int getDatasourceIdsCount() {
        return datasourceIds_.size();
    }
    /**
     * <code>repeated int32 datasource_ids = 4;</code>
     * @param index The index of the element to return.
     * @return The datasourceIds at the given index.
     */
    public int getDatasourceIds(int index) {
        return datasourceIds_.getInt(index);
    }
    /**
     * Byte length of the packed field 4 payload, without tag or length prefix; getSerializedSize
     * fills it in and writeTo uses it as the length prefix. It stays -1 until the first size
     * computation.
     */
    private int datasourceIdsMemoizedSerializedSize = -1;

    /**
     * Tri-state cache: -1 not yet checked, 1 initialized, 0 not. With no required fields the check
     * always stores 1.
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
        // Called for its side effect of filling datasourceIdsMemoizedSerializedSize; without it
        // the packed length prefix written below could still be -1.
        getSerializedSize();
        // Zero is the default value and is left out of the output.
        if (siteId_ != 0) {
            output.writeInt32(1, siteId_);
        }
        for (int i = 0; i < datasourceLuids_.size(); i++) {
            // getRaw yields whichever form is stored, String or ByteString, so no conversion is
            // forced just to write it.
            GeneratedMessageV3.writeString(output, 3, datasourceLuids_.getRaw(i));
        }
        // Field 4 is written packed: the raw tag 34, then the payload length, then the bare
        // values. An empty list writes nothing, not even the tag.
        if (getDatasourceIdsList().size() > 0) {
            output.writeUInt32NoTag(34);
            output.writeUInt32NoTag(datasourceIdsMemoizedSerializedSize);
        }
        for (int i = 0; i < datasourceIds_.size(); i++) {
            // Each value is a varint with no tag; a negative int32 takes ten bytes.
            output.writeInt32NoTag(datasourceIds_.getInt(i));
        }
        // Unknown fields go last, after all known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call; the message cannot change, so the cached value
        // never goes stale.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (siteId_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, siteId_);
        }
        {
            int dataSize = 0;
            for (int i = 0; i < datasourceLuids_.size(); i++) {
                // computeStringSizeNoTag counts the length prefix plus the UTF-8 bytes; for ["ab",
                // "c"] that is (1 + 2) + (1 + 1) = 4.
                dataSize += computeStringSizeNoTag(datasourceLuids_.getRaw(i));
            }
            size += dataSize;
            // Each element adds one tag byte, since field 3's tag fits in one byte; the example
            // above totals 4 + 2 = 6 bytes.
            size += 1 * getDatasourceLuidsList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < datasourceIds_.size(); i++) {
                dataSize += CodedOutputStream
                        .computeInt32SizeNoTag(datasourceIds_.getInt(i));
            }
            size += dataSize;
            // A non-empty list adds one tag byte and the varint length; for [1, 300] that is 3 + 1
            // + 1 = 5 bytes. An empty list adds nothing, matching writeTo.
            if (!getDatasourceIdsList().isEmpty()) {
                size += 1;
                size += CodedOutputStream
                        .computeInt32SizeNoTag(dataSize);
            }
            // Stored even when zero so writeTo always reads a computed value.
            datasourceIdsMemoizedSerializedSize = dataSize;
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
        if (!(obj instanceof GetMonitoredSheetsByDatasourceRequest)) {
            // Objects of any other type fall back to the superclass comparison.
            return super.equals(obj);
        }
        GetMonitoredSheetsByDatasourceRequest other = (GetMonitoredSheetsByDatasourceRequest) obj;

        if (getSiteId()
                != other.getSiteId()) return false;
        if (!getDatasourceLuidsList()
                .equals(other.getDatasourceLuidsList())) return false;
        if (!getDatasourceIdsList()
                .equals(other.getDatasourceIdsList())) return false;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognized data are unequal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor and field numbers keeps messages of other types with the same
        // values from hashing alike; the site id is always mixed in, the lists only when
        // non-empty.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + SITE_ID_FIELD_NUMBER;
        hash = (53 * hash) + getSiteId();
        if (getDatasourceLuidsCount() > 0) {
            hash = (37 * hash) + DATASOURCE_LUIDS_FIELD_NUMBER;
            hash = (53 * hash) + getDatasourceLuidsList().hashCode();
        }
        if (getDatasourceIdsCount() > 0) {
            hash = (37 * hash) + DATASOURCE_IDS_FIELD_NUMBER;
            hash = (53 * hash) + getDatasourceIdsList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static GetMonitoredSheetsByDatasourceRequest parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Every parseFrom overload goes through PARSER, which reads the whole message and throws
        // InvalidProtocolBufferException on malformed input.
        return PARSER.parseFrom(data);
    }
    public static GetMonitoredSheetsByDatasourceRequest parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetMonitoredSheetsByDatasourceRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GetMonitoredSheetsByDatasourceRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetMonitoredSheetsByDatasourceRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GetMonitoredSheetsByDatasourceRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetMonitoredSheetsByDatasourceRequest parseFrom(InputStream input)
            throws IOException {
        // The InputStream and CodedInputStream overloads use parseWithIOException, which rethrows
        // an underlying IOException as such instead of wrapped.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static GetMonitoredSheetsByDatasourceRequest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static GetMonitoredSheetsByDatasourceRequest parseDelimitedFrom(InputStream input)
            throws IOException {
        // The delimited form first reads a varint byte count and parses only that many bytes; at
        // end of stream it returns null instead of throwing.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static GetMonitoredSheetsByDatasourceRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GetMonitoredSheetsByDatasourceRequest parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static GetMonitoredSheetsByDatasourceRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // toBuilder sees DEFAULT_INSTANCE and returns an empty Builder without merging.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetMonitoredSheetsByDatasourceRequest prototype) {
        // Only the prototype's non-default values carry over, by the rules of Builder.mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent is notified through onChanged when this builder changes.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code tableau.recommendations.datamonitoring.monitor.v1.GetMonitoredSheetsByDatasourceRequest}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:tableau.recommendations.datamonitoring.monitor.v1.GetMonitoredSheetsByDatasourceRequest)
            GetMonitoredSheetsByDatasourceRequestOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return MonitoredSheetsServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_monitor_v1_GetMonitoredSheetsByDatasourceRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MonitoredSheetsServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_monitor_v1_GetMonitoredSheetsByDatasourceRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            GetMonitoredSheetsByDatasourceRequest.class,
                            GetMonitoredSheetsByDatasourceRequest.Builder.class);
        }

        // Construct using com.vallalor.recommendations.datamonitoring.monitor.v1.GetMonitoredSheetsByDatasourceRequest.newBuilder()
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
            // Lists go back to the shared empty defaults and their ownership bits are cleared, so
            // the next add makes a new private list instead of touching the shared one.
            super.clear();
            siteId_ = 0;

            datasourceLuids_ = LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000001);
            datasourceIds_ = emptyIntList();
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return MonitoredSheetsServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_monitor_v1_GetMonitoredSheetsByDatasourceRequest_descriptor;
        }

        @Override
        public GetMonitoredSheetsByDatasourceRequest getDefaultInstanceForType() {
            return GetMonitoredSheetsByDatasourceRequest.getDefaultInstance();
        }

        @Override
        public GetMonitoredSheetsByDatasourceRequest build() {
            GetMonitoredSheetsByDatasourceRequest result = buildPartial();
            // With no required fields isInitialized always returns true, so this check never
            // throws for this type.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public GetMonitoredSheetsByDatasourceRequest buildPartial() {
            // The message gets the builder's current field values; the lists are handed over
            // rather than copied.
            GetMonitoredSheetsByDatasourceRequest result = new GetMonitoredSheetsByDatasourceRequest(this);
            int from_bitField0_ = bitField0_;
            result.siteId_ = siteId_;
            // The list is frozen and its ownership bit cleared, so the builder now shares it with
            // the built message; a later add on this builder copies it first and leaves the built
            // message unchanged.
            if (((bitField0_ & 0x00000001) != 0)) {
                datasourceLuids_ = datasourceLuids_.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.datasourceLuids_ = datasourceLuids_;
            if (((bitField0_ & 0x00000002) != 0)) {
                datasourceIds_.makeImmutable();
                bitField0_ = (bitField0_ & ~0x00000002);
            }
            result.datasourceIds_ = datasourceIds_;
            // Tells the base builder a message was built from its current state.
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
            // Messages of this exact type take the typed merge; any other Message goes through the
            // superclass merge.
            if (other instanceof GetMonitoredSheetsByDatasourceRequest) {
                return mergeFrom((GetMonitoredSheetsByDatasourceRequest)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(GetMonitoredSheetsByDatasourceRequest other) {
            // Merging the default instance changes nothing, so it returns at once.
            if (other == GetMonitoredSheetsByDatasourceRequest.getDefaultInstance()) {
                return this;
            }
            // A zero site id in other never overwrites; e.g. this 5 merged with other 0 stays 5,
            // with other 7 becomes 7.
            if (other.getSiteId() != 0) {
                setSiteId(other.getSiteId());
            }
            // Lists append: [a] merged with [b, c] gives [a, b, c].
            if (!other.datasourceLuids_.isEmpty()) {
                if (datasourceLuids_.isEmpty()) {
                    // When this list is empty the other's frozen list is adopted directly, and the
                    // cleared bit forces a copy before any later change.
                    datasourceLuids_ = other.datasourceLuids_;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    ensureDatasourceLuidsIsMutable();
                    datasourceLuids_.addAll(other.datasourceLuids_);
                }
                onChanged();
            }
            if (!other.datasourceIds_.isEmpty()) {
                if (datasourceIds_.isEmpty()) {
                    datasourceIds_ = other.datasourceIds_;
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    ensureDatasourceIdsIsMutable();
                    datasourceIds_.addAll(other.datasourceIds_);
                }
                onChanged();
            }
            // Unknown fields of other are merged into this builder's set.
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
            // If parsing fails, the partial message from the exception is still merged in the
            // finally block before the error propagates, so fields read before the error are kept.
            GetMonitoredSheetsByDatasourceRequest parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (GetMonitoredSheetsByDatasourceRequest) e.getUnfinishedMessage();
                // unwrapIOException returns the original IOException when the parse error wrapped
                // one.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Bit 0x1 means datasourceLuids_ is a private mutable list owned by this builder, and bit
         * 0x2 the same for datasourceIds_; a cleared bit means the list may be shared and must be
         * copied before changing.
         */
        private int bitField0_;

        private int siteId_ ;
        /**
         * <code>int32 site_id = 1;</code>
         * @return The siteId.
         */
        @Override
        public int getSiteId() {
            return siteId_;
        }
        /**
         * <code>int32 site_id = 1;</code>
         * @param value The siteId to set.
         * @return This builder for chaining.
         */
        public Builder setSiteId(int value) {

            // Any int is accepted, negative included; 0 is treated as unset and is not serialized.
            siteId_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int32 site_id = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearSiteId() {

            siteId_ = 0;
            onChanged();
            return this;
        }

        private LazyStringList datasourceLuids_ = LazyStringArrayList.EMPTY;
        private void ensureDatasourceLuidsIsMutable() {
            // Copy-on-write: the first change after a clear, merge or build copies the current
            // list, e.g. [1, 2] becomes a new [1, 2] that only this builder holds.
            if (!((bitField0_ & 0x00000001) != 0)) {
                datasourceLuids_ = new LazyStringArrayList(datasourceLuids_);
                bitField0_ |= 0x00000001;
            }
        }
        /**
         * <code>repeated string datasource_luids = 3;</code>
         * @return A list containing the datasourceLuids.
         */
        public ProtocolStringList
        getDatasourceLuidsList() {
            // An unmodifiable view keeps callers from changing the builder's list behind its back.
            return datasourceLuids_.getUnmodifiableView();
        }
        /**
         * <code>repeated string datasource_luids = 3;</code>
         * @return The count of datasourceLuids.
         */
        public int getDatasourceLuidsCount() {
            return datasourceLuids_.size();
        }
        /**
         * <code>repeated string datasource_luids = 3;</code>
         * @param index The index of the element to return.
         * @return The datasourceLuids at the given index.
         */
        public String getDatasourceLuids(int index) {
            return datasourceLuids_.get(index);
        }
        /**
         * <code>repeated string datasource_luids = 3;</code>
         * @param index The index of the value to return.
         * @return The bytes of the datasourceLuids at the given index.
         */
        public ByteString
        getDatasourceLuidsBytes(int index) {
            return datasourceLuids_.getByteString(index);
        }
        /**
         * <code>repeated string datasource_luids = 3;</code>
         * @param index The index to set the value at.
         * @param value The datasourceLuids to set.
         * @return This builder for chaining.
         */
        public Builder setDatasourceLuids(
                int index, String value) {
            // Null is rejected before the list is copied or changed.
            if (value == null) { throw new NullPointerException(); }
            ensureDatasourceLuidsIsMutable();
            // The index must already exist, or IndexOutOfBoundsException is thrown.
            datasourceLuids_.set(index, value);
            onChanged();
            return this;
        }
        /**
         * <code>repeated string datasource_luids = 3;</code>
         * @param value The datasourceLuids to add.
         * @return This builder for chaining.
         */
        public Builder addDatasourceLuids(
                String value) {
            if (value == null) { throw new NullPointerException(); }
            ensureDatasourceLuidsIsMutable();
            datasourceLuids_.add(value);
            onChanged();
            return this;
        }
        /**
         * <code>repeated string datasource_luids = 3;</code>
         * @param values The datasourceLuids to add.
         * @return This builder for chaining.
         */
        public Builder addAllDatasourceLuids(
                Iterable<String> values) {
            ensureDatasourceLuidsIsMutable();
            // Elements are appended in iteration order; a null element causes a
            // NullPointerException.
            AbstractMessageLite.Builder.addAll(
                    values, datasourceLuids_);
            onChanged();
            return this;
        }
        /**
         * <code>repeated string datasource_luids = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearDatasourceLuids() {
            // The field is pointed back at the shared empty list instead of being cleared in
            // place, since the old list may be shared with a built message.
            datasourceLuids_ =
                    LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            return this;
        }
        /**
         * <code>repeated string datasource_luids = 3;</code>
         * @param value The bytes of the datasourceLuids to add.
         * @return This builder for chaining.
         */
        public Builder addDatasourceLuidsBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException before the
            // list is touched.
            checkByteStringIsUtf8(value);
            ensureDatasourceLuidsIsMutable();
            datasourceLuids_.add(value);
            onChanged();
            return this;
        }

        private Internal.IntList datasourceIds_ = emptyIntList();
        private void ensureDatasourceIdsIsMutable() {
            if (!((bitField0_ & 0x00000002) != 0)) {
                // mutableCopy returns a new modifiable IntList with the same values.
                datasourceIds_ = mutableCopy(datasourceIds_);
                bitField0_ |= 0x00000002;
            }
        }
        /**
         * <code>repeated int32 datasource_ids = 4;</code>
         * @return A list containing the datasourceIds.
         */
        public List<Integer>
        getDatasourceIdsList() {
            // A list the builder owns is wrapped read-only; one it does not own is returned as is,
            // since the builder copies it before any change anyway.
            return ((bitField0_ & 0x00000002) != 0) ?
                    Collections.unmodifiableList(datasourceIds_) : datasourceIds_;
        }
        /**
         * <code>repeated int32 datasource_ids = 4;</code>
         * @return The count of datasourceIds.
         */
        public int getDatasourceIdsCount() {
            return datasourceIds_.size();
        }
        /**
         * <code>repeated int32 datasource_ids = 4;</code>
         * @param index The index of the element to return.
         * @return The datasourceIds at the given index.
         */
        public int getDatasourceIds(int index) {
            return datasourceIds_.getInt(index);
        }
        /**
         * <code>repeated int32 datasource_ids = 4;</code>
         * @param index The index to set the value at.
         * @param value The datasourceIds to set.
         * @return This builder for chaining.
         */
        public Builder setDatasourceIds(
                int index, int value) {

            ensureDatasourceIdsIsMutable();
            // The index must already exist, or IndexOutOfBoundsException is thrown.
            datasourceIds_.setInt(index, value);
            onChanged();
            return this;
        }
        /**
         * <code>repeated int32 datasource_ids = 4;</code>
         * @param value The datasourceIds to add.
         * @return This builder for chaining.
         */
        public Builder addDatasourceIds(int value) {

            ensureDatasourceIdsIsMutable();
            // Appends without any check; every int32 value is accepted.
            datasourceIds_.addInt(value);
            onChanged();
            return this;
        }
        /**
         * <code>repeated int32 datasource_ids = 4;</code>
         * @param values The datasourceIds to add.
         * @return This builder for chaining.
         */
        public Builder addAllDatasourceIds(
                Iterable<? extends Integer> values) {
            ensureDatasourceIdsIsMutable();
            // Values are appended in iteration order; a null Integer causes a
            // NullPointerException.
            AbstractMessageLite.Builder.addAll(
                    values, datasourceIds_);
            onChanged();
            return this;
        }
        /**
         * <code>repeated int32 datasource_ids = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearDatasourceIds() {
            // Reset to the shared empty list and drop ownership, as clearDatasourceLuids does.
            datasourceIds_ = emptyIntList();
            bitField0_ = (bitField0_ & ~0x00000002);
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


        // @@protoc_insertion_point(builder_scope:tableau.recommendations.datamonitoring.monitor.v1.GetMonitoredSheetsByDatasourceRequest)
    }

    // @@protoc_insertion_point(class_scope:tableau.recommendations.datamonitoring.monitor.v1.GetMonitoredSheetsByDatasourceRequest)
    private static final GetMonitoredSheetsByDatasourceRequest DEFAULT_INSTANCE;
    static {
        // The default instance has site id 0 and empty lists; newBuilder, toBuilder and mergeFrom
        // compare against it by identity.
        DEFAULT_INSTANCE = new GetMonitoredSheetsByDatasourceRequest();
    }

    public static GetMonitoredSheetsByDatasourceRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom only runs the stream constructor; AbstractParser's parseFrom methods call
     * it and then verify the result.
     */
    private static final Parser<GetMonitoredSheetsByDatasourceRequest>
            PARSER = new AbstractParser<GetMonitoredSheetsByDatasourceRequest>() {
        @Override
        public GetMonitoredSheetsByDatasourceRequest parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new GetMonitoredSheetsByDatasourceRequest(input, extensionRegistry);
        }
    };

    public static Parser<GetMonitoredSheetsByDatasourceRequest> parser() {
        return PARSER;
    }

    @Override
    public Parser<GetMonitoredSheetsByDatasourceRequest> getParserForType() {
        return PARSER;
    }

    @Override
    public GetMonitoredSheetsByDatasourceRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
