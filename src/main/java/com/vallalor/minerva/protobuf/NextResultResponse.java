/*
 * Represents one reply message holding a byte payload, a done flag, two unsigned 64-bit counters
 * and an optional nested ErrorInfo, as an immutable protocol buffer message. Instances come either
 * from the wire, through the static PARSER whose parsePartialFrom runs the private stream
 * constructor, or from the nested Builder, whose buildPartial copies its own field values into a
 * new instance. writeTo and getSerializedSize emit only fields that differ from their defaults, in
 * field-number order, followed by any unknown fields kept from parsing. Serialized size and hash
 * are cached after their first computation, which relies on the message never changing once built.
 */
package com.vallalor.minerva.protobuf;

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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class NextResultResponse extends GeneratedMessageV3 implements NextResultResponseOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * These constants mirror the literal numbers used in writeTo, getSerializedSize and the
     * parser's tag cases, which do not reference them, so the constants and those literals have to
     * be edited together.
     */
    public static final int DATA_FIELD_NUMBER = 1;
    /**
     * Never null: the no-argument constructor sets it to ByteString.EMPTY and the builder's
     * setData rejects null.
     */
    private ByteString data_;
    public static final int DONE_FIELD_NUMBER = 2;
    private boolean done_;
    public static final int PACKET_NUMBER_FIELD_NUMBER = 3;
    /**
     * Read and written as unsigned 64-bit varints, so a wire value above Long.MAX_VALUE shows up
     * here as a negative long.
     */
    private long packetNumber_;
    public static final int ROWS_TRANSMITTED_FIELD_NUMBER = 4;
    private long rowsTransmitted_;
    public static final int ERROR_INFO_FIELD_NUMBER = 5;
    /**
     * Null means the field is absent; hasErrorInfo tests exactly this, and getErrorInfo
     * substitutes the default ErrorInfo instead of returning null.
     */
    private ErrorInfo errorInfo_;

    /**
     * Used by Builder.buildPartial, which then assigns each field of the new instance itself; the
     * superclass constructor takes only the builder's unknown fields.
     */
    private NextResultResponse(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Leaves done_ false, both counters zero and errorInfo_ null, which are the field defaults;
     * DEFAULT_INSTANCE is built through this constructor.
     */
    private NextResultResponse() {
        this.data_ = ByteString.EMPTY;
    }

    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new NextResultResponse();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input (tag 0) or until parseUnknownField reports an end-group tag.
     * Each tag is the field number shifted left three bits plus a wire type, so 10 is field 1
     * length-delimited, 16, 24 and 32 are fields 2 to 4 as varints, and 42 is field 5
     * length-delimited. A scalar field seen twice simply keeps the later value.
     */
    private NextResultResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any input is consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        this.data_ = input.readBytes();
                        break;
                    case 16:
                        this.done_ = input.readBool();
                        break;
                    case 24:
                        this.packetNumber_ = input.readUInt64();
                        break;
                    case 32:
                        this.rowsTransmitted_ = input.readUInt64();
                        break;
                    case 42:
                        // If ErrorInfo appears more than once in the input, the new occurrence is
                        // merged onto the earlier one rather than replacing it, matching the
                        // protobuf rule for repeated embedded messages.
                        ErrorInfo.Builder subBuilder = null;
                        if (this.errorInfo_ != null) {
                            subBuilder = this.errorInfo_.toBuilder();
                        }

                        this.errorInfo_ = (ErrorInfo)input.readMessage(ErrorInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.errorInfo_);
                            this.errorInfo_ = subBuilder.buildPartial();
                        }
                        break;
                    default:
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so callers such as Builder.mergeFrom can
                // still use whatever was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O errors are wrapped so every failure leaves this constructor as an
                // InvalidProtocolBufferException carrying the partial message.
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so unknown fields gathered up to the
                // failure point are kept even in a partial message.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }
    }

    /**
     * Schema descriptor held by Minerva; it drives reflective access and is also mixed into
     * hashCode.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return Minerva.internal_static_minerva_NextResultResponse_descriptor;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return Minerva.internal_static_minerva_NextResultResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(NextResultResponse.class, Builder.class);
    }

    public ByteString getData() {
        return this.data_;
    }

    public boolean getDone() {
        return this.done_;
    }

    public long getPacketNumber() {
        return this.packetNumber_;
    }

    public long getRowsTransmitted() {
        return this.rowsTransmitted_;
    }

    /**
     * Presence is tracked only for the nested message; for the bytes and scalar fields a default
     * value and an absent field cannot be told apart.
     */
    public boolean hasErrorInfo() {
        return this.errorInfo_ != null;
    }

    /**
     * Never returns null, so callers must use hasErrorInfo to distinguish an absent error from an
     * empty one.
     */
    public ErrorInfo getErrorInfo() {
        return this.errorInfo_ == null ? ErrorInfo.getDefaultInstance() : this.errorInfo_;
    }

    public ErrorInfoOrBuilder getErrorInfoOrBuilder() {
        return this.getErrorInfo();
    }

    /**
     * -1 means not yet checked, 1 true and 0 false; this type has no required fields, so the first
     * call always stores 1.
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
     * Fields equal to their defaults (empty bytes, false, zero) are skipped, so an all-default
     * message with no unknown fields serializes to zero bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.data_.isEmpty()) {
            output.writeBytes(1, this.data_);
        }

        if (this.done_) {
            output.writeBool(2, this.done_);
        }

        // A negative long is nonzero here and is written as a ten-byte unsigned varint.
        if (this.packetNumber_ != 0L) {
            output.writeUInt64(3, this.packetNumber_);
        }

        if (this.rowsTransmitted_ != 0L) {
            output.writeUInt64(4, this.rowsTransmitted_);
        }

        if (this.errorInfo_ != null) {
            output.writeMessage(5, this.getErrorInfo());
        }

        this.unknownFields.writeTo(output);
    }

    /**
     * Applies the same skip rules as writeTo so the returned size matches the bytes written, and
     * caches the result in memoizedSize, which holds -1 until first computed. Example: a 3-byte
     * data value with done true gives 1 tag + 1 length + 3 bytes for field 1 plus 1 tag + 1 byte
     * for field 2, 7 bytes in total.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (!this.data_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(1, this.data_);
            }

            if (this.done_) {
                size += CodedOutputStream.computeBoolSize(2, this.done_);
            }

            if (this.packetNumber_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(3, this.packetNumber_);
            }

            if (this.rowsTransmitted_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(4, this.rowsTransmitted_);
            }

            if (this.errorInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(5, this.getErrorInfo());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * Compares field by field, unknown fields included; when neither message has ErrorInfo that
     * field counts as equal without comparing defaults. Objects of other types are passed to the
     * superclass comparison.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof NextResultResponse)) {
            return super.equals(obj);
        } else {
            NextResultResponse other = (NextResultResponse)obj;
            if (!this.getData().equals(other.getData())) {
                return false;
            } else if (this.getDone() != other.getDone()) {
                return false;
            } else if (this.getPacketNumber() != other.getPacketNumber()) {
                return false;
            } else if (this.getRowsTransmitted() != other.getRowsTransmitted()) {
                return false;
            } else if (this.hasErrorInfo() != other.hasErrorInfo()) {
                return false;
            } else if (this.hasErrorInfo() && !this.getErrorInfo().equals(other.getErrorInfo())) {
                return false;
            } else {
                return this.unknownFields.equals(other.unknownFields);
            }
        }
    }

    /**
     * Mixes in the descriptor, then each field number and value with fixed multipliers, with
     * ErrorInfo contributing only when present. The result is cached in memoizedHashCode, where 0
     * means not yet computed, so a hash that works out to 0 is recomputed on every call.
     */
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getData().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + Internal.hashBoolean(this.getDone());
            hash = 37 * hash + 3;
            hash = 53 * hash + Internal.hashLong(this.getPacketNumber());
            hash = 37 * hash + 4;
            hash = 53 * hash + Internal.hashLong(this.getRowsTransmitted());
            if (this.hasErrorInfo()) {
                hash = 37 * hash + 5;
                hash = 53 * hash + this.getErrorInfo().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Each parseFrom overload delegates to PARSER or to a GeneratedMessageV3 helper; the
     * InputStream and CodedInputStream forms report read failures as IOException rather than only
     * InvalidProtocolBufferException.
     */
    public static NextResultResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (NextResultResponse)PARSER.parseFrom(data);
    }

    public static NextResultResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextResultResponse)PARSER.parseFrom(data, extensionRegistry);
    }

    public static NextResultResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (NextResultResponse)PARSER.parseFrom(data);
    }

    public static NextResultResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextResultResponse)PARSER.parseFrom(data, extensionRegistry);
    }

    public static NextResultResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (NextResultResponse)PARSER.parseFrom(data);
    }

    public static NextResultResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NextResultResponse)PARSER.parseFrom(data, extensionRegistry);
    }

    public static NextResultResponse parseFrom(InputStream input) throws IOException {
        return (NextResultResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static NextResultResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextResultResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read one after another from the same stream.
     */
    public static NextResultResponse parseDelimitedFrom(InputStream input) throws IOException {
        return (NextResultResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static NextResultResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextResultResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static NextResultResponse parseFrom(CodedInputStream input) throws IOException {
        return (NextResultResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static NextResultResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NextResultResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(NextResultResponse prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance gets a fresh empty builder directly; any other instance is copied in
     * through mergeFrom.
     */
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
    }

    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Shared all-default instance; Builder.mergeFrom compares against it by reference to skip
     * merging it.
     */
    private static final NextResultResponse DEFAULT_INSTANCE;

    public static NextResultResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // PARSER fills each message through the private stream constructor, setting fields
        // directly without going through a Builder.
        DEFAULT_INSTANCE = new NextResultResponse();
        PARSER = new AbstractParser<NextResultResponse>() {
            public NextResultResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new NextResultResponse(input, extensionRegistry);
            }
        };
    }

    private static final Parser<NextResultResponse> PARSER;

    public static Parser<NextResultResponse> parser() {
        return PARSER;
    }

    public Parser<NextResultResponse> getParserForType() {
        return PARSER;
    }

    public NextResultResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart of the message that keeps its own copies of the five fields; once
     * getErrorInfoBuilder or getErrorInfoFieldBuilder is used, the nested value lives in
     * errorInfoBuilder_ and errorInfo_ stays null, so only one of the two holds it at a time.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements NextResultResponseOrBuilder {
        public static final Descriptors.Descriptor getDescriptor() {
            return Minerva.internal_static_minerva_NextResultResponse_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Minerva.internal_static_minerva_NextResultResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(NextResultResponse.class, Builder.class);
        }

        private Builder() {
            this.data_ = ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.data_ = ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (NextResultResponse.alwaysUseFieldBuilders) {
                ;
            }

        }

        /**
         * Resets every field to the defaults set by the message's no-argument constructor and
         * discards any nested ErrorInfo field builder.
         */
        public Builder clear() {
            super.clear();
            this.data_ = ByteString.EMPTY;
            this.done_ = false;
            this.packetNumber_ = 0L;
            this.rowsTransmitted_ = 0L;
            if (this.errorInfoBuilder_ == null) {
                this.errorInfo_ = null;
            } else {
                this.errorInfo_ = null;
                this.errorInfoBuilder_ = null;
            }

            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return Minerva.internal_static_minerva_NextResultResponse_descriptor;
        }

        public NextResultResponse getDefaultInstanceForType() {
            return NextResultResponse.getDefaultInstance();
        }

        /**
         * Because isInitialized on this message type never reports false, build returns the same
         * result as buildPartial.
         */
        public NextResultResponse build() {
            NextResultResponse result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        /**
         * The ByteString and a plain ErrorInfo are passed over by reference; when a nested field
         * builder exists it is built first so the message receives a finished ErrorInfo.
         */
        public NextResultResponse buildPartial() {
            NextResultResponse result = new NextResultResponse(this);
            result.data_ = this.data_;
            result.done_ = this.done_;
            result.packetNumber_ = this.packetNumber_;
            result.rowsTransmitted_ = this.rowsTransmitted_;
            if (this.errorInfoBuilder_ == null) {
                result.errorInfo_ = this.errorInfo_;
            } else {
                result.errorInfo_ = (ErrorInfo)this.errorInfoBuilder_.build();
            }

            this.onBuilt();
            return result;
        }

        public Builder clone() {
            return (Builder)super.clone();
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.setField(field, value);
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder)super.clearField(field);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder)super.clearOneof(oneof);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder)super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.addRepeatedField(field, value);
        }

        /**
         * Messages of this exact type take the typed path below; any other Message goes through
         * the superclass's reflective merge.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof NextResultResponse) {
                return this.mergeFrom((NextResultResponse)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Only fields holding non-default values in other overwrite this builder's values, so
         * merging a message whose done is false never clears a true done here, and a zero packet
         * number never resets a set one. ErrorInfo is merged recursively instead of replaced, and
         * unknown fields are combined.
         */
        public Builder mergeFrom(NextResultResponse other) {
            if (other == NextResultResponse.getDefaultInstance()) {
                return this;
            } else {
                // The test is by reference, so an empty ByteString that is not the shared EMPTY
                // constant is still copied over; the resulting value is empty either way.
                if (other.getData() != ByteString.EMPTY) {
                    this.setData(other.getData());
                }

                if (other.getDone()) {
                    this.setDone(other.getDone());
                }

                if (other.getPacketNumber() != 0L) {
                    this.setPacketNumber(other.getPacketNumber());
                }

                if (other.getRowsTransmitted() != 0L) {
                    this.setRowsTransmitted(other.getRowsTransmitted());
                }

                if (other.hasErrorInfo()) {
                    this.mergeErrorInfo(other.getErrorInfo());
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Whatever was parsed before a failure is still merged in the finally block before the
         * exception propagates, unwrapped back to its IOException when one caused it, so a failed
         * merge can leave the builder partly updated.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            NextResultResponse parsedMessage = null;

            try {
                parsedMessage = (NextResultResponse)NextResultResponse.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (NextResultResponse)e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }

            return this;
        }

        private ByteString data_;
        private boolean done_;
        private long packetNumber_;
        private long rowsTransmitted_;
        private ErrorInfo errorInfo_;
        /**
         * Created lazily by getErrorInfoFieldBuilder; while it is non-null it holds the nested
         * value and errorInfo_ stays null.
         */
        private SingleFieldBuilderV3<ErrorInfo, ErrorInfo.Builder, ErrorInfoOrBuilder> errorInfoBuilder_;

        public ByteString getData() {
            return this.data_;
        }

        /**
         * Null is rejected; clearData resets the field to empty bytes instead.
         */
        public Builder setData(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.data_ = value;
                this.onChanged();
                return this;
            }
        }

        public Builder clearData() {
            this.data_ = NextResultResponse.getDefaultInstance().getData();
            this.onChanged();
            return this;
        }

        public boolean getDone() {
            return this.done_;
        }

        public Builder setDone(boolean value) {
            this.done_ = value;
            this.onChanged();
            return this;
        }

        public Builder clearDone() {
            this.done_ = false;
            this.onChanged();
            return this;
        }

        public long getPacketNumber() {
            return this.packetNumber_;
        }

        /**
         * Any long is accepted; since the field is written as unsigned, -1 goes out on the wire as
         * 2^64 - 1.
         */
        public Builder setPacketNumber(long value) {
            this.packetNumber_ = value;
            this.onChanged();
            return this;
        }

        public Builder clearPacketNumber() {
            this.packetNumber_ = 0L;
            this.onChanged();
            return this;
        }

        public long getRowsTransmitted() {
            return this.rowsTransmitted_;
        }

        public Builder setRowsTransmitted(long value) {
            this.rowsTransmitted_ = value;
            this.onChanged();
            return this;
        }

        public Builder clearRowsTransmitted() {
            this.rowsTransmitted_ = 0L;
            this.onChanged();
            return this;
        }

        /**
         * Once a field builder exists the field counts as present, even if nothing was ever set on
         * it.
         */
        public boolean hasErrorInfo() {
            return this.errorInfoBuilder_ != null || this.errorInfo_ != null;
        }

        public ErrorInfo getErrorInfo() {
            if (this.errorInfoBuilder_ == null) {
                return this.errorInfo_ == null ? ErrorInfo.getDefaultInstance() : this.errorInfo_;
            } else {
                return (ErrorInfo)this.errorInfoBuilder_.getMessage();
            }
        }

        /**
         * With no field builder, null throws at once; otherwise the value is handed to the field
         * builder.
         */
        public Builder setErrorInfo(ErrorInfo value) {
            if (this.errorInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.errorInfo_ = value;
                this.onChanged();
            } else {
                this.errorInfoBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setErrorInfo(ErrorInfo.Builder builderForValue) {
            if (this.errorInfoBuilder_ == null) {
                this.errorInfo_ = (ErrorInfo)builderForValue.build();
                this.onChanged();
            } else {
                this.errorInfoBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * When a value is already stored, the fields set in value are layered onto it and a new
         * ErrorInfo is built; when none is stored, value is kept as given.
         */
        public Builder mergeErrorInfo(ErrorInfo value) {
            if (this.errorInfoBuilder_ == null) {
                if (this.errorInfo_ != null) {
                    this.errorInfo_ = ErrorInfo.newBuilder(this.errorInfo_).mergeFrom(value).buildPartial();
                } else {
                    this.errorInfo_ = value;
                }

                this.onChanged();
            } else {
                this.errorInfoBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Dropping the field builder detaches any ErrorInfo.Builder previously returned by
         * getErrorInfoBuilder, so later edits made through it no longer reach messages built from
         * this builder.
         */
        public Builder clearErrorInfo() {
            if (this.errorInfoBuilder_ == null) {
                this.errorInfo_ = null;
                this.onChanged();
            } else {
                this.errorInfo_ = null;
                this.errorInfoBuilder_ = null;
            }

            return this;
        }

        /**
         * Switches the field to builder mode, so edits through the returned ErrorInfo.Builder
         * appear in later builds; it also makes hasErrorInfo true from now on.
         */
        public ErrorInfo.Builder getErrorInfoBuilder() {
            this.onChanged();
            return (ErrorInfo.Builder)this.getErrorInfoFieldBuilder().getBuilder();
        }

        public ErrorInfoOrBuilder getErrorInfoOrBuilder() {
            if (this.errorInfoBuilder_ != null) {
                return (ErrorInfoOrBuilder)this.errorInfoBuilder_.getMessageOrBuilder();
            } else {
                return this.errorInfo_ == null ? ErrorInfo.getDefaultInstance() : this.errorInfo_;
            }
        }

        /**
         * Moves the current value, or the default ErrorInfo when none is set, into a new
         * SingleFieldBuilderV3 and nulls errorInfo_ so the two never both hold the value.
         */
        private SingleFieldBuilderV3<ErrorInfo, ErrorInfo.Builder, ErrorInfoOrBuilder> getErrorInfoFieldBuilder() {
            if (this.errorInfoBuilder_ == null) {
                this.errorInfoBuilder_ = new SingleFieldBuilderV3(this.getErrorInfo(), this.getParentForChildren(), this.isClean());
                this.errorInfo_ = null;
            }

            return this.errorInfoBuilder_;
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.setUnknownFields(unknownFields);
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.mergeUnknownFields(unknownFields);
        }
    }
}
