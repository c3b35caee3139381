/*
 * Holds a request with three text fields (connection id, table name, column name) and a
 * string-to-string map of connection attributes, on top of the protobuf GeneratedMessageV3
 * runtime. Values are set on the nested Builder, whose buildPartial hands them to a new message
 * and freezes the map. Bytes come in through the static PARSER, whose parsePartialFrom runs the
 * private stream constructor; writeTo and getSerializedSize emit the same field numbers back out
 * and skip empty strings. Each text field holds either a String or a UTF-8 ByteString and switches
 * to whichever form was last requested.
 */
package com.vallalor.minerva.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Read-only message. The Builder implements the same OrBuilder interface, so the getters here can
 * also be called on a Builder that is still being filled.
 */
public final class ColumnMetadataRequest extends GeneratedMessageV3 implements ColumnMetadataRequestOrBuilder {

    private static final long serialVersionUID = 0L;
    public static final int CONNECTION_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString, and the getters replace one with the other. Being
     * volatile, a conversion stored by one thread is visible to other threads.
     */
    private volatile Object connectionId_;
    public static final int CONNECTION_ATTRIBUTES_FIELD_NUMBER = 2;

    /**
     * Stays null unless the parser or a Builder assigns it. Readers go through
     * internalGetConnectionAttributes, which supplies an empty map in that case.
     */
    private MapField<String, String> connectionAttributes_;
    public static final int TABLE_NAME_FIELD_NUMBER = 3;
    private volatile Object tableName_;
    public static final int COLUMN_NAME_FIELD_NUMBER = 4;
    private volatile Object columnName_;

    public static final Descriptors.Descriptor getDescriptor() {
        return Minerva.internal_static_minerva_ColumnMetadataRequest_descriptor;
    }

    /**
     * Reflection hook. Field 2 is the only map field, so any other number throws.
     */
    protected MapField internalGetMapField(int number) {
        switch (number) {
            case 2:
                return internalGetConnectionAttributes();
            default:
                throw new RuntimeException("Invalid map field number: " + number);
        }
    }

    /**
     * Binds the shared accessor table to this class and its Builder on first use, so that
     * reflective get and set calls can reach the fields.
     */
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return Minerva.internal_static_minerva_ColumnMetadataRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(ColumnMetadataRequest.class, ColumnMetadataRequest.Builder.class);
    }

    /**
     * Decodes a ByteString once and stores the resulting String back in the field, so later calls
     * return it without decoding again.
     */
    public String getConnectionId() {
        Object ref = this.connectionId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.connectionId_ = s;
            return s;
        }
    }

    /**
     * Encodes the String to UTF-8 and stores the ByteString in its place. writeTo and
     * getSerializedSize call this for their emptiness checks, which leaves the field in byte form
     * for writing.
     */
    public ByteString getConnectionIdBytes() {
        Object ref = this.connectionId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.connectionId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Returns a shared empty map field when none was assigned, so readers never see null. The
     * empty field is not stored on this instance.
     */
    private MapField<String, String> internalGetConnectionAttributes() {
        if (this.connectionAttributes_ == null) {
            return MapField.emptyMapField(ColumnMetadataRequest.ConnectionAttributesDefaultEntryHolder.defaultEntry);
        } else {
            return connectionAttributes_;
        }
    }

    public int getConnectionAttributesCount() {
        return internalGetConnectionAttributes().getMap().size();
    }

    /**
     * Null keys are rejected, because the map cannot contain them.
     */
    public boolean containsConnectionAttributes(String key) {
        if (key == null) {
            throw new NullPointerException();
        } else {
            return internalGetConnectionAttributes().getMap().containsKey(key);
        }
    }

    /**
     * Deprecated alias that returns the same view as getConnectionAttributesMap.
     */
    @Deprecated
    public Map<String, String> getConnectionAttributes() {
        return getConnectionAttributesMap();
    }

    public Map<String, String> getConnectionAttributesMap() {
        return internalGetConnectionAttributes().getMap();
    }

    /**
     * Checks containsKey before get. Example: with attributes {"a":"1"}, key "a" gives "1" and key
     * "b" gives defaultValue.
     */
    public String getConnectionAttributesOrDefault(String key, String defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        } else {
            Map<String, String> map = internalGetConnectionAttributes().getMap();
            return map.containsKey(key) ? (String) map.get(key) : defaultValue;
        }
    }

    /**
     * Unlike the OrDefault variant, a missing key throws an IllegalArgumentException with no
     * message instead of returning a fallback value.
     */
    public String getConnectionAttributesOrThrow(String key) {
        if (key == null) {
            throw new NullPointerException();
        } else {
            Map<String, String> map = internalGetConnectionAttributes().getMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            } else {
                return (String) map.get(key);
            }
        }
    }

    public String getTableName() {
        Object ref = this.tableName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.tableName_ = s;
            return s;
        }
    }

    public ByteString getTableNameBytes() {
        Object ref = this.tableName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.tableName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public String getColumnName() {
        Object ref = this.columnName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.columnName_ = s;
            return s;
        }
    }

    public ByteString getColumnNameBytes() {
        Object ref = this.columnName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.columnName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * -1 means not yet checked and 1 means initialized. This message has no required fields, so
     * the first check stores 1.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Writes fields in number order from 1 to 4 and then the preserved unknown fields. An empty
     * string is skipped, so a field left at its default takes no bytes and parses back as empty.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.getConnectionIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.connectionId_);
        }

        // Writes each map pair as its own field-2 entry message that carries the key and the
        // value. An empty map writes nothing.
        GeneratedMessageV3.serializeStringMapTo(output, this.internalGetConnectionAttributes(),
                ColumnMetadataRequest.ConnectionAttributesDefaultEntryHolder.defaultEntry, 2);
        if (!this.getTableNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.tableName_);
        }

        if (!this.getColumnNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, this.columnName_);
        }

        this.unknownFields.writeTo(output);
    }

    /**
     * memoizedSize is -1 until first computed. The sum must match what writeTo emits, field for
     * field, because length-prefixed framing relies on it.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (!this.getConnectionIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, this.connectionId_);
            }

            // Builds a throwaway entry for each pair only to measure it. Example: key "a" and
            // value "b" give an entry body of 3+3 = 6 bytes, and computeMessageSize adds a 1-byte
            // tag and a 1-byte length, for 8.
            for (Map.Entry<String, String> entry : this.internalGetConnectionAttributes().getMap().entrySet()) {
                MapEntry<String, String> connectionAttributes__ = ColumnMetadataRequest.ConnectionAttributesDefaultEntryHolder.defaultEntry
                        .newBuilderForType()
                        .setKey(entry.getKey())
                        .setValue(entry.getValue())
                        .build();
                size += CodedOutputStream.computeMessageSize(2, connectionAttributes__);
            }

            if (!this.getTableNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, this.tableName_);
            }

            if (!this.getColumnNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, this.columnName_);
            }

            // Unknown fields kept from parsing count toward the size, because writeTo writes them
            // back out.
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * Compares through the String getters, so a message holding bytes and one holding a String
     * with the same text are equal. An object of another type is handed to the superclass
     * comparison.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ColumnMetadataRequest)) {
            return super.equals(obj);
        } else {
            ColumnMetadataRequest other = (ColumnMetadataRequest) obj;
            // Field order here only affects how soon the comparison stops; a message is equal only
            // if all four fields and the unknown fields match.
            if (!this.getConnectionId().equals(other.getConnectionId())) {
                return false;
            } else if (!this.internalGetConnectionAttributes().equals(other.internalGetConnectionAttributes())) {
                return false;
            } else if (!this.getTableName().equals(other.getTableName())) {
                return false;
            } else if (!this.getColumnName().equals(other.getColumnName())) {
                return false;
            } else {
                return this.unknownFields.equals(other.unknownFields);
            }
        }
    }

    /**
     * A cached value of 0 counts as not computed. Each field mixes in its number with factor 37
     * and its value with factor 53, on top of a descriptor hash.
     */
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getConnectionId().hashCode();
            // An empty map is left out of the hash. This is consistent with equals, since two
            // empty map fields compare equal whichever object holds them.
            if (!this.internalGetConnectionAttributes().getMap().isEmpty()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + this.internalGetConnectionAttributes().hashCode();
            }

            hash = 37 * hash + 3;
            hash = 53 * hash + this.getTableName().hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getColumnName().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Every parseFrom overload delegates to PARSER, which builds the message through the stream
     * constructor and rejects malformed bytes with InvalidProtocolBufferException.
     */
    public static ColumnMetadataRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ColumnMetadataRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ColumnMetadataRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ColumnMetadataRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ColumnMetadataRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ColumnMetadataRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream overloads rethrow the underlying IOException instead of wrapping it in a protocol
     * exception.
     */
    public static ColumnMetadataRequest parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ColumnMetadataRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix before the message body, so several messages can be read one
     * after another from the same stream.
     */
    public static ColumnMetadataRequest parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ColumnMetadataRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ColumnMetadataRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ColumnMetadataRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public ColumnMetadataRequest.Builder newBuilderForType() {
        return newBuilder();
    }

    public static ColumnMetadataRequest.Builder newBuilder() {
        // The default instance's toBuilder returns a fresh empty Builder, so this starts from all
        // defaults.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ColumnMetadataRequest.Builder newBuilder(ColumnMetadataRequest prototype) {
        // Starts empty, then copies over the prototype's non-empty strings, its map entries and
        // its unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public ColumnMetadataRequest.Builder toBuilder() {
        // The default instance has nothing to copy, so the merge step is skipped for it.
        return this == DEFAULT_INSTANCE ? new ColumnMetadataRequest.Builder() : (new ColumnMetadataRequest.Builder()).mergeFrom(this);
    }

    /**
     * The parent builder is told about edits, so a message that contains this one as a nested
     * builder can see them.
     */
    protected ColumnMetadataRequest.Builder newBuilderForType(BuilderParent parent) {
        ColumnMetadataRequest.Builder builder = new ColumnMetadataRequest.Builder(parent);
        return builder;
    }

    /**
     * Lazy holder: the default map entry, with string key and string value that both default to
     * "", is created the first time the holder class is touched.
     */
    private static final class ConnectionAttributesDefaultEntryHolder {
        static final MapEntry<String, String> defaultEntry;

        private ConnectionAttributesDefaultEntryHolder() {
        }

        static {
            defaultEntry = MapEntry.newDefaultInstance(Minerva.internal_static_minerva_ColumnMetadataRequest_ConnectionAttributesEntry_descriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }
    }

    /**
     * Mutable counterpart of the message. Setters call onChanged so that a parent builder is
     * notified, and buildPartial passes the current values to a new message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ColumnMetadataRequestOrBuilder {
        private int bitField0_;

        public static final Descriptors.Descriptor getDescriptor() {
            return Minerva.internal_static_minerva_ColumnMetadataRequest_descriptor;
        }

        protected MapField internalGetMapField(int number) {
            switch (number) {
                case 2:
                    return this.internalGetConnectionAttributes();
                default:
                    throw new RuntimeException("Invalid map field number: " + number);
            }
        }

        /**
         * Mutable map access used by reflective setters. It creates the map, or copies it when
         * frozen, before returning it.
         */
        protected MapField internalGetMutableMapField(int number) {
            switch (number) {
                case 2:
                    return this.internalGetMutableConnectionAttributes();
                default:
                    throw new RuntimeException("Invalid map field number: " + number);
            }
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Minerva.internal_static_minerva_ColumnMetadataRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(ColumnMetadataRequest.class, ColumnMetadataRequest.Builder.class);
        }

        private Builder() {
            this.maybeForceBuilderInitialization();
        }

        private Builder(BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (ColumnMetadataRequest.alwaysUseFieldBuilders) {
                ;
            }

        }

        /**
         * Resets every field to its default. The map is cleared through the mutable getter, which
         * first allocates a map when none exists.
         */
        public ColumnMetadataRequest.Builder clear() {
            super.clear();
            this.connectionId_ = "";
            this.internalGetMutableConnectionAttributes().clear();
            this.tableName_ = "";
            this.columnName_ = "";
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return Minerva.internal_static_minerva_ColumnMetadataRequest_descriptor;
        }

        public ColumnMetadataRequest getDefaultInstanceForType() {
            return ColumnMetadataRequest.getDefaultInstance();
        }

        /**
         * The built message's isInitialized can only return true here, so this path never throws.
         */
        public ColumnMetadataRequest build() {
            ColumnMetadataRequest result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        /**
         * String and ByteString references are shared rather than copied, because both types are
         * immutable.
         */
        public ColumnMetadataRequest buildPartial() {
            ColumnMetadataRequest result = new ColumnMetadataRequest(this);
            int from_bitField0_ = this.bitField0_;
            result.connectionId_ = this.connectionId_;
            // The map object itself goes to the message and is frozen. The next edit on this
            // Builder must therefore copy it, which internalGetMutableConnectionAttributes does.
            result.connectionAttributes_ = this.internalGetConnectionAttributes();
            result.connectionAttributes_.makeImmutable();
            result.tableName_ = this.tableName_;
            result.columnName_ = this.columnName_;
            this.onBuilt();
            return result;
        }

        public ColumnMetadataRequest.Builder clone() {
            return (ColumnMetadataRequest.Builder) super.clone();
        }

        public ColumnMetadataRequest.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (ColumnMetadataRequest.Builder) super.setField(field, value);
        }

        public ColumnMetadataRequest.Builder clearField(Descriptors.FieldDescriptor field) {
            return (ColumnMetadataRequest.Builder) super.clearField(field);
        }

        public ColumnMetadataRequest.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (ColumnMetadataRequest.Builder) super.clearOneof(oneof);
        }

        public ColumnMetadataRequest.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (ColumnMetadataRequest.Builder) super.setRepeatedField(field, index, value);
        }

        public ColumnMetadataRequest.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (ColumnMetadataRequest.Builder) super.addRepeatedField(field, value);
        }

        /**
         * Uses the typed merge when other is the same message type, and the reflective merge of
         * the superclass otherwise.
         */
        public ColumnMetadataRequest.Builder mergeFrom(Message other) {
            if (other instanceof ColumnMetadataRequest) {
                return this.mergeFrom((ColumnMetadataRequest) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Non-empty strings from other overwrite this Builder's values, and empty ones leave them
         * as they are, so a merge cannot clear a field. Example: a Builder with tableName "t1"
         * merged with tableName "" keeps "t1".
         */
        public ColumnMetadataRequest.Builder mergeFrom(ColumnMetadataRequest other) {
            // Identity check: the default instance carries no values, so merging it changes
            // nothing.
            if (other == ColumnMetadataRequest.getDefaultInstance()) {
                return this;
            } else {
                if (!other.getConnectionId().isEmpty()) {
                    this.connectionId_ = other.connectionId_;
                    this.onChanged();
                }

                // Map pairs are added, and a key that is already present takes the value from
                // other.
                this.internalGetMutableConnectionAttributes().mergeFrom(other.internalGetConnectionAttributes());
                if (!other.getTableName().isEmpty()) {
                    this.tableName_ = other.tableName_;
                    this.onChanged();
                }

                if (!other.getColumnName().isEmpty()) {
                    this.columnName_ = other.columnName_;
                    this.onChanged();
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        /**
         * No required fields, so a Builder can always be built.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a complete message and then merges it into this Builder.
         */
        @Override
        public ColumnMetadataRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            ColumnMetadataRequest parsedMessage = null;

            try {
                parsedMessage = (ColumnMetadataRequest) PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Whatever was read before the error is still merged by the finally block, and the
                // error is then rethrown as its underlying IOException where one exists.
                parsedMessage = (ColumnMetadataRequest) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }

            return this;
        }

        /**
         * Builder fields start at the empty-string defaults, and the map stays null until it is
         * first needed.
         */
        private Object connectionId_ = "";
        /**
         * Can point to a frozen map that is shared with a message built earlier, until the next
         * mutable access copies it.
         */
        private MapField<String, String> connectionAttributes_;
        private Object tableName_ = "";
        private Object columnName_ = "";

        public String getConnectionId() {
            Object ref = this.connectionId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.connectionId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getConnectionIdBytes() {
            Object ref = this.connectionId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.connectionId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Rejects null. Setting "" is the same as clearing, because writeTo skips empty strings.
         */
        public ColumnMetadataRequest.Builder setConnectionId(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.connectionId_ = value;
                this.onChanged();
                return this;
            }
        }

        public ColumnMetadataRequest.Builder clearConnectionId() {
            // The default instance's private constructor set this value to "".
            this.connectionId_ = ColumnMetadataRequest.getDefaultInstance().getConnectionId();
            this.onChanged();
            return this;
        }

        /**
         * Rejects bytes that are not valid UTF-8 before storing them, so invalid text fails here
         * rather than later.
         */
        public ColumnMetadataRequest.Builder setConnectionIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                ColumnMetadataRequest.checkByteStringIsUtf8(value);
                this.connectionId_ = value;
                this.onChanged();
                return this;
            }
        }

        private MapField<String, String> internalGetConnectionAttributes() {
            if (this.connectionAttributes_ == null) {
                return MapField.emptyMapField(ColumnMetadataRequest.ConnectionAttributesDefaultEntryHolder.defaultEntry);
            } else {
                return connectionAttributes_;
            }
        }

        /**
         * Calls onChanged first, creates the map on first use, and copies it when frozen. A copy
         * is needed because buildPartial handed the previous map to a message and froze it, and a
         * frozen map cannot be edited.
         */
        private MapField<String, String> internalGetMutableConnectionAttributes() {
            this.onChanged();
            if (this.connectionAttributes_ == null) {
                this.connectionAttributes_ = MapField.newMapField(ColumnMetadataRequest.ConnectionAttributesDefaultEntryHolder.defaultEntry);
            }

            if (!this.connectionAttributes_.isMutable()) {
                this.connectionAttributes_ = this.connectionAttributes_.copy();
            }

            return this.connectionAttributes_;
        }

        public int getConnectionAttributesCount() {
            return internalGetConnectionAttributes().getMap().size();
        }

        public boolean containsConnectionAttributes(String key) {
            if (key == null) {
                throw new NullPointerException();
            } else {
                return internalGetConnectionAttributes().getMap().containsKey(key);
            }
        }

        @Deprecated
        public Map<String, String> getConnectionAttributes() {
            return getConnectionAttributesMap();
        }

        public Map<String, String> getConnectionAttributesMap() {
            return internalGetConnectionAttributes().getMap();
        }

        public String getConnectionAttributesOrDefault(String key, String defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            } else {
                Map<String, String> map = internalGetConnectionAttributes().getMap();
                return map.containsKey(key) ? (String) map.get(key) : defaultValue;
            }
        }

        public String getConnectionAttributesOrThrow(String key) {
            if (key == null) {
                throw new NullPointerException();
            } else {
                Map<String, String> map = internalGetConnectionAttributes().getMap();
                if (!map.containsKey(key)) {
                    throw new IllegalArgumentException();
                } else {
                    return (String) map.get(key);
                }
            }
        }

        /**
         * Empties the map in place. If the map was frozen, a copy is made and emptied, so an
         * earlier built message keeps its entries.
         */
        public ColumnMetadataRequest.Builder clearConnectionAttributes() {
            this.internalGetMutableConnectionAttributes().getMutableMap().clear();
            return this;
        }

        /**
         * A key that is absent is ignored; a null key throws.
         */
        public ColumnMetadataRequest.Builder removeConnectionAttributes(String key) {
            if (key == null) {
                throw new NullPointerException();
            } else {
                this.internalGetMutableConnectionAttributes().getMutableMap().remove(key);
                return this;
            }
        }

        /**
         * Deprecated direct view. Writes through it reach this Builder's map, but not any message
         * built before.
         */
        @Deprecated
        public Map<String, String> getMutableConnectionAttributes() {
            return this.internalGetMutableConnectionAttributes().getMutableMap();
        }

        /**
         * Null keys and null values are both rejected, because neither can be written as a map
         * entry.
         */
        public ColumnMetadataRequest.Builder putConnectionAttributes(String key, String value) {
            if (key == null) {
                throw new NullPointerException();
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                this.internalGetMutableConnectionAttributes().getMutableMap().put(key, value);
                return this;
            }
        }

        /**
         * Copies every pair in, and a key that is already present takes the new value.
         */
        public ColumnMetadataRequest.Builder putAllConnectionAttributes(Map<String, String> values) {
            this.internalGetMutableConnectionAttributes().getMutableMap().putAll(values);
            return this;
        }

        public String getTableName() {
            Object ref = this.tableName_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.tableName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getTableNameBytes() {
            Object ref = this.tableName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.tableName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Rejects null and stores the String as it is; the UTF-8 encoding is done later, in
         * getTableNameBytes.
         */
        public ColumnMetadataRequest.Builder setTableName(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.tableName_ = value;
                this.onChanged();
                return this;
            }
        }

        public ColumnMetadataRequest.Builder clearTableName() {
            this.tableName_ = ColumnMetadataRequest.getDefaultInstance().getTableName();
            this.onChanged();
            return this;
        }

        /**
         * Checks that the bytes are valid UTF-8 before storing them, the same as
         * setConnectionIdBytes.
         */
        public ColumnMetadataRequest.Builder setTableNameBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                ColumnMetadataRequest.checkByteStringIsUtf8(value);
                this.tableName_ = value;
                this.onChanged();
                return this;
            }
        }

        public String getColumnName() {
            Object ref = this.columnName_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.columnName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getColumnNameBytes() {
            Object ref = this.columnName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.columnName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Same rules as setTableName: null is rejected, and "" ends up unwritten.
         */
        public ColumnMetadataRequest.Builder setColumnName(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.columnName_ = value;
                this.onChanged();
                return this;
            }
        }

        public ColumnMetadataRequest.Builder clearColumnName() {
            this.columnName_ = ColumnMetadataRequest.getDefaultInstance().getColumnName();
            this.onChanged();
            return this;
        }

        /**
         * Invalid UTF-8 is rejected here so that getColumnName can decode the bytes later without
         * failing.
         */
        public ColumnMetadataRequest.Builder setColumnNameBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                ColumnMetadataRequest.checkByteStringIsUtf8(value);
                this.columnName_ = value;
                this.onChanged();
                return this;
            }
        }

        public final ColumnMetadataRequest.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (ColumnMetadataRequest.Builder) super.setUnknownFields(unknownFields);
        }

        public final ColumnMetadataRequest.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (ColumnMetadataRequest.Builder) super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Both constants are assigned in the static block at the end of the class.
     */
    private static final ColumnMetadataRequest DEFAULT_INSTANCE;
    private static final Parser<ColumnMetadataRequest> PARSER;

    private ColumnMetadataRequest(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starts all three strings at "" and leaves the map null, which readers treat as empty.
     */
    private ColumnMetadataRequest() {
        this.connectionId_ = "";
        this.tableName_ = "";
        this.columnName_ = "";
    }

    /**
     * Used by the runtime to create blank instances reflectively.
     */
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new ColumnMetadataRequest();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the end of input (tag 0), or until parseUnknownField reports an end-group
     * tag. If a string field appears more than once, the last value read wins.
     */
    private ColumnMetadataRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // A tag is the field number shifted left by 3, plus wire type 2 for
                        // length-delimited data: (1<<3)|2 = 10, and in the same way 18, 26 and 34
                        // for fields 2 to 4.
                        case 10: {
                            // Rejects bytes that are not valid UTF-8, so the stored String is
                            // always a faithful decoding.
                            String s = input.readStringRequireUtf8();
                            this.connectionId_ = s;
                            break;
                        }
                        case 18: {
                            // Bit 1 records that this parse has already created the map, so later
                            // entries are added to the same map.
                            if ((mutable_bitField0_ & 1) == 0) {
                                this.connectionAttributes_ = MapField.newMapField(ColumnMetadataRequest.ConnectionAttributesDefaultEntryHolder.defaultEntry);
                                mutable_bitField0_ |= 1;
                            }

                            MapEntry<String, String> connectionAttributes__ = input.readMessage(ColumnMetadataRequest.ConnectionAttributesDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                            // If a key appears again, its later value replaces the earlier one.
                            this.connectionAttributes_.getMutableMap().put((String) connectionAttributes__.getKey(), (String) connectionAttributes__.getValue());
                            break;
                        }
                        case 26: {
                            String s = input.readStringRequireUtf8();
                            this.tableName_ = s;
                            break;
                        }
                        case 34: {
                            String s = input.readStringRequireUtf8();
                            this.columnName_ = s;
                            break;
                        }
                        default:
                            // Unrecognized fields are kept in unknownFields, so writeTo can send
                            // them back out unchanged.
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message, so that Builder.mergeFrom can still merge
                // whatever was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure, so unknownFields is never left unset on the
                // partial message.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }
    }

    public static ColumnMetadataRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same parser that the static parseFrom methods use.
     */
    public static Parser<ColumnMetadataRequest> parser() {
        return PARSER;
    }

    public Parser<ColumnMetadataRequest> getParserForType() {
        return PARSER;
    }

    public ColumnMetadataRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        // The default instance is created first; the parser's parsePartialFrom builds each message
        // through the stream constructor.
        DEFAULT_INSTANCE = new ColumnMetadataRequest();
        PARSER = new AbstractParser<ColumnMetadataRequest>() {
            public ColumnMetadataRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ColumnMetadataRequest(input, extensionRegistry);
            }
        };
    }
}
