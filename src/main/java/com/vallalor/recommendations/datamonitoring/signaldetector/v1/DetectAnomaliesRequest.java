/*
 * Holds one request message: a repeated list of MarkData entries, two int identifiers, two string
 * identifiers and an optional TrainingConfigs sub-message, and moves it to and from the protobuf
 * wire format. Bytes enter through the static parseFrom overloads, which hand them to PARSER, and
 * PARSER calls the streaming constructor that reads tag by tag and then freezes what it collected.
 * The nested Builder keeps a mutable copy of the same fields, either as plain values or as lazily
 * created field builders, and buildPartial copies them into a new immutable message. writeTo and
 * getSerializedSize skip fields that hold their default values, and the serialized size and the
 * hash are cached on the message after they are first computed.
 */
package com.vallalor.recommendations.datamonitoring.signaldetector.v1;

import com.google.protobuf.AbstractMessageLite;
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
 * Instances do not change after construction, apart from the string fields, which may switch
 * between a String and a ByteString form when they are read; both forms hold the same text.
 */
public final class DetectAnomaliesRequest extends GeneratedMessageV3 implements DetectAnomaliesRequestOrBuilder {

    private static final long serialVersionUID = 0L;
    public static final int MARK_DATA_FIELD_NUMBER = 1;
    /**
     * Set once, either to a shared empty list or to an unmodifiable list, so callers that receive
     * it from the getters cannot change it.
     */
    private List<MarkData> markData_;
    public static final int SITE_ID_FIELD_NUMBER = 2;
    private int siteId_;
    public static final int SITE_LUID_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a ByteString with the same text; the getters replace one form with
     * the other on demand. It is volatile so that a form written by one thread is seen whole by
     * another.
     */
    private volatile Object siteLuid_;
    public static final int VIEW_ID_FIELD_NUMBER = 4;
    private int viewId_;
    public static final int VIEW_LUID_FIELD_NUMBER = 5;
    private volatile Object viewLuid_;
    public static final int TRAINING_CONFIGS_FIELD_NUMBER = 6;
    /**
     * Null means the field was never set; hasTrainingConfigs tests exactly this, and the getter
     * substitutes the default instance so it never returns null.
     */
    private TrainingConfigs trainingConfigs_;

    /**
     * Used only by Builder.buildPartial, which fills every field of the new object right after
     * this call.
     */
    private DetectAnomaliesRequest(GeneratedMessageV3.Builder<?> builder) {

        super(builder);

    }

    /**
     * Used for DEFAULT_INSTANCE and as the first step of the parsing constructor; it gives the
     * list and string fields non-null empty values, so the getters never meet null.
     */
    private DetectAnomaliesRequest() {

        this.markData_ = Collections.emptyList();
        this.siteLuid_ = "";
        this.viewLuid_ = "";
    }

    /**
     * The protobuf runtime calls this to obtain a blank instance without going through the
     * Builder.
     */
    @java.lang.Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {

        return new DetectAnomaliesRequest();
    }

    /**
     * Holds every field whose tag the parser did not recognise, so that data written by a newer
     * schema survives a parse-and-write round trip.
     */
    public final UnknownFieldSet getUnknownFields() {

        return this.unknownFields;
    }

    /**
     * Reads fields until readTag returns 0 at the end of input, or until parseUnknownField returns
     * false at an end-group tag. Each tag is (fieldNumber << 3) | wireType, which is how the case
     * labels below are derived. A null registry throws NullPointerException before any byte is
     * read.
     */
    private DetectAnomaliesRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {

        this();
        if (extensionRegistry != null) {
            // Bit 0 records whether markData_ has already been replaced by a private ArrayList
            // during this parse.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while(true) {
                    while(!done) {
                        int tag = input.readTag();
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 = (1 << 3) | 2: field 1, length-delimited. Each occurrence
                            // appends one MarkData, so the list keeps the order of the wire.
                            case 10:
                                // The constructor leaves markData_ as the shared empty list, which
                                // cannot be added to, so the first element swaps in a new
                                // ArrayList and sets bit 0 to avoid replacing it again.
                                if ((mutable_bitField0_ & 1) == 0) {
                                    this.markData_ = new ArrayList();
                                    mutable_bitField0_ |= 1;
                                }

                                this.markData_.add(input.readMessage(MarkData.parser(), extensionRegistry));
                                break;
                            // 16 = (2 << 3) | 0: field 2, varint. If the field repeats, the last
                            // value read wins.
                            case 16:
                                this.siteId_ = input.readInt32();
                                break;
                            // 26 = (3 << 3) | 2: field 3. readStringRequireUtf8 throws
                            // InvalidProtocolBufferException on bytes that are not valid UTF-8.
                            case 26: {
                                String s = input.readStringRequireUtf8();
                                this.siteLuid_ = s;
                                break;
                            }
                            // 32 = (4 << 3) | 0: field 4, varint; the last value read wins.
                            case 32:
                                this.viewId_ = input.readInt32();
                                break;
                            // 42 = (5 << 3) | 2: field 5, read and checked as UTF-8 in the same
                            // way as field 3.
                            case 42: {
                                String s = input.readStringRequireUtf8();
                                this.viewLuid_ = s;
                                break;
                            }
                            // 50 = (6 << 3) | 2: field 6. When the field appears twice, the second
                            // copy is merged into the first through a builder instead of replacing
                            // it, so set fields from both copies survive.
                            case 50:
                                TrainingConfigs.Builder subBuilder = null;
                                if (this.trainingConfigs_ != null) {
                                    subBuilder = this.trainingConfigs_.toBuilder();
                                }

                                this.trainingConfigs_ = input.readMessage(TrainingConfigs.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.trainingConfigs_);
                                    this.trainingConfigs_ = subBuilder.buildPartial();
                                }
                                break;
                            // Unrecognised tags are stored in unknownFields. A false return means
                            // an end-group tag was read, which ends this message.
                            default:
                                if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                    return;
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 1) != 0) {
                    this.markData_ = Collections.unmodifiableList(this.markData_);
                }

                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        } else {
            throw new NullPointerException();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {

        // The descriptor is owned by the outer class and drives reflection, the field accessor
        // table and hashCode.
        return SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_DetectAnomaliesRequest_descriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {

        // Binds the descriptor's fields to this class's accessor methods the first time it is
        // called and returns the same table afterwards.
        return SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_DetectAnomaliesRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(DetectAnomaliesRequest.class, Builder.class);
    }

    public List<MarkData> getMarkDataList() {

        // Returns the internal list itself without copying; it is unmodifiable, so sharing it is
        // harmless.
        return this.markData_;
    }

    public List<? extends MarkDataOrBuilder> getMarkDataOrBuilderList() {

        // The same list as getMarkDataList, typed as a read-only view.
        return this.markData_;
    }

    public int getMarkDataCount() {

        return this.markData_.size();
    }

    public MarkData getMarkData(int index) {

        // Throws IndexOutOfBoundsException for an index outside 0 to getMarkDataCount() - 1.
        return this.markData_.get(index);
    }

    public MarkDataOrBuilder getMarkDataOrBuilder(int index) {

        return this.markData_.get(index);
    }

    public int getSiteId() {

        return this.siteId_;
    }

    /**
     * When the field holds a ByteString, for example one passed to Builder.setSiteLuidBytes, this
     * decodes it once and caches the String so later calls skip decoding.
     */
    public String getSiteLuid() {

        Object ref = this.siteLuid_;
        if (ref instanceof String) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        this.siteLuid_ = s;
        return s;
    }

    /**
     * Encodes to UTF-8 and caches the ByteString, so writeTo and getSerializedSize can reuse the
     * bytes; a later getSiteLuid converts back to a String.
     */
    public ByteString getSiteLuidBytes() {

        Object ref = this.siteLuid_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.siteLuid_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    public int getViewId() {

        return this.viewId_;
    }

    /**
     * Same lazy String and ByteString switch as getSiteLuid, applied to field 5.
     */
    public String getViewLuid() {

        Object ref = this.viewLuid_;
        if (ref instanceof String) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        this.viewLuid_ = s;
        return s;
    }

    /**
     * Same caching as getSiteLuidBytes, for field 5.
     */
    public ByteString getViewLuidBytes() {

        Object ref = this.viewLuid_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.viewLuid_ = b;
            return b;
        }
        return (ByteString)ref;
    }

    /**
     * Only this message field tracks presence; the int and string fields have no has method and
     * read 0 or "" when absent.
     */
    public boolean hasTrainingConfigs() {

        return this.trainingConfigs_ != null;
    }

    public TrainingConfigs getTrainingConfigs() {

        // Never returns null: an unset field yields TrainingConfigs.getDefaultInstance().
        return this.trainingConfigs_ == null ? TrainingConfigs.getDefaultInstance() : this.trainingConfigs_;
    }

    public TrainingConfigsOrBuilder getTrainingConfigsOrBuilder() {

        return this.getTrainingConfigs();
    }

    /**
     * -1 means not yet checked and 1 means initialized. No check here can fail, so the first call
     * stores 1.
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
     * Writes the fields in field-number order and leaves out zero ints and empty strings, so a
     * default field costs no bytes. For example, siteId_ = 5 writes tag byte 16 followed by byte
     * 5, while siteId_ = 0 writes nothing.
     */
    public void writeTo(CodedOutputStream output) throws IOException {

        for (int i = 0; i < this.markData_.size(); ++i) {
            output.writeMessage(1, this.markData_.get(i));
        }

        if (this.siteId_ != 0) {
            output.writeInt32(2, this.siteId_);
        }

        // getSiteLuidBytes leaves siteLuid_ holding a ByteString, so writeString then writes those
        // cached bytes without encoding the text again.
        if (!this.getSiteLuidBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.siteLuid_);
        }

        if (this.viewId_ != 0) {
            output.writeInt32(4, this.viewId_);
        }

        if (!this.getViewLuidBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, this.viewLuid_);
        }

        // Written whenever the field is set, even to an empty default instance; in that case tag
        // 50 is followed by length 0.
        if (this.trainingConfigs_ != null) {
            output.writeMessage(6, this.getTrainingConfigs());
        }

        // Unknown fields go after the known ones, so a round trip keeps them.
        this.unknownFields.writeTo(output);
    }

    public int getSerializedSize() {

        // -1 means not yet computed. The size must match writeTo field for field, because a parent
        // message writes it as the length prefix for this message.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;

        int i;
        for(i = 0; i < this.markData_.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(1, this.markData_.get(i));
        }

        if (this.siteId_ != 0) {
            // For example, siteId_ = 300 adds 1 tag byte plus 2 varint bytes, so 3.
            size += CodedOutputStream.computeInt32Size(2, this.siteId_);
        }

        if (!this.getSiteLuidBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, this.siteLuid_);
        }

        if (this.viewId_ != 0) {
            size += CodedOutputStream.computeInt32Size(4, this.viewId_);
        }

        if (!this.getViewLuidBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, this.viewLuid_);
        }

        if (this.trainingConfigs_ != null) {
            size += CodedOutputStream.computeMessageSize(6, this.getTrainingConfigs());
        }

        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    /**
     * Compares field by field: the list element by element in order, and the strings by their
     * decoded text, so a String form and a ByteString form of the same text are equal.
     * TrainingConfigs is compared by presence first, so an unset field and an explicitly set
     * default instance are not equal.
     */
    public boolean equals(final Object obj) {

        if (obj == this) {
            return true;
        } else if (!(obj instanceof DetectAnomaliesRequest)) {
            // Objects of any other type are passed to the base class comparison.
            return super.equals(obj);
        } else {
            DetectAnomaliesRequest other = (DetectAnomaliesRequest)obj;
            if (!this.getMarkDataList().equals(other.getMarkDataList())) {
                return false;
            } else if (this.getSiteId() != other.getSiteId()) {
                return false;
            } else if (!this.getSiteLuid().equals(other.getSiteLuid())) {
                return false;
            } else if (this.getViewId() != other.getViewId()) {
                return false;
            } else if (!this.getViewLuid().equals(other.getViewLuid())) {
                return false;
            } else if (this.hasTrainingConfigs() != other.hasTrainingConfigs()) {
                return false;
            } else if (this.hasTrainingConfigs() && !this.getTrainingConfigs().equals(other.getTrainingConfigs())) {
                return false;
            } else {
                return this.unknownFields.equals(other.unknownFields);
            }
        }
    }

    /**
     * A cached value of 0 counts as not computed, so a hash that really is 0 is recomputed on each
     * call, with the same result.
     */
    public int hashCode() {

        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }

        // Starts at 41 and mixes in the descriptor hash: 19 * 41 = 779, plus that hash. Each field
        // then adds 37 * hash + fieldNumber and 53 * hash + value.
        int hash = 41;
        hash = 19 * hash + getDescriptor().hashCode();
        // An empty list and an unset sub-message add nothing, which keeps the hash in line with
        // equals.
        if (getMarkDataCount() > 0) {
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getMarkDataList().hashCode();
        }

        hash = 37 * hash + 2;
        hash = 53 * hash + this.getSiteId();
        hash = 37 * hash + 3;
        hash = 53 * hash + this.getSiteLuid().hashCode();
        hash = 37 * hash + 4;
        hash = 53 * hash + this.getViewId();
        hash = 37 * hash + 5;
        hash = 53 * hash + this.getViewLuid().hashCode();
        if (this.hasTrainingConfigs()) {
            hash = 37 * hash + 6;
            hash = 53 * hash + this.getTrainingConfigs().hashCode();
        }

        // Unknown fields are included because equals compares them too.
        hash = 29 * hash + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload hands its input to PARSER and throws InvalidProtocolBufferException
     * on malformed bytes.
     */
    public static DetectAnomaliesRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {

        return (DetectAnomaliesRequest)PARSER.parseFrom(data);
    }

    public static DetectAnomaliesRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {

        return (DetectAnomaliesRequest)PARSER.parseFrom(data, extensionRegistry);
    }

    public static DetectAnomaliesRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {

        return (DetectAnomaliesRequest)PARSER.parseFrom(data);
    }

    public static DetectAnomaliesRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {

        return (DetectAnomaliesRequest)PARSER.parseFrom(data, extensionRegistry);
    }

    public static DetectAnomaliesRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {

        return (DetectAnomaliesRequest)PARSER.parseFrom(data);
    }

    public static DetectAnomaliesRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {

        return (DetectAnomaliesRequest)PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream inputs go through parseWithIOException, so that a failure of the stream itself
     * reaches the caller as IOException rather than being wrapped as a parse error.
     */
    public static DetectAnomaliesRequest parseFrom(InputStream input) throws IOException {

        return (DetectAnomaliesRequest)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DetectAnomaliesRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {

        return (DetectAnomaliesRequest)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, which allows several
     * messages to be read one after another from the same stream.
     */
    public static DetectAnomaliesRequest parseDelimitedFrom(InputStream input) throws IOException {

        return (DetectAnomaliesRequest)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static DetectAnomaliesRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {

        return (DetectAnomaliesRequest)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static DetectAnomaliesRequest parseFrom(CodedInputStream input) throws IOException {

        return (DetectAnomaliesRequest)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DetectAnomaliesRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {

        return (DetectAnomaliesRequest)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() {

        return newBuilder();
    }

    public static Builder newBuilder() {

        // The default instance's toBuilder returns a fresh empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(DetectAnomaliesRequest prototype) {

        // The new builder starts as a copy of prototype, merged field by field by mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {

        // The default instance takes a shortcut because merging it would add nothing.
        return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
    }

    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {

        // The parent builder receives change notifications when this builder is nested inside
        // another builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Each of the two message-typed fields has two storage modes: a plain value (markData_ or
     * trainingConfigs_) or a field builder (markDataBuilder_ or trainingConfigsBuilder_). Once the
     * field builder exists, the plain field is set to null and every operation goes through the
     * builder; the null checks on the builder choose the mode.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DetectAnomaliesRequestOrBuilder {

        /**
         * Bit 0 set means markData_ is a private ArrayList owned by this builder. Clear means it
         * may be shared, either the empty list or another message's list, and must be copied
         * before any change.
         */
        private int bitField0_;

        public static final Descriptors.Descriptor getDescriptor() {

            return SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_DetectAnomaliesRequest_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {

            return SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_DetectAnomaliesRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(DetectAnomaliesRequest.class, Builder.class);
        }

        private Builder() {

            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {

            super(parent);
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {

            // alwaysUseFieldBuilders is a runtime flag; when it is set, the list field builder is
            // created up front.
            if (DetectAnomaliesRequest.alwaysUseFieldBuilders) {
                this.getMarkDataFieldBuilder();
            }

        }

        public Builder clear() {

            super.clear();
            if (this.markDataBuilder_ == null) {
                this.markData_ = Collections.emptyList();
                // -2 is all bits except bit 0, so this clears the ownership bit, because the empty
                // list is shared and cannot be changed.
                this.bitField0_ &= -2;
            } else {
                this.markDataBuilder_.clear();
            }

            this.siteId_ = 0;
            this.siteLuid_ = "";
            this.viewId_ = 0;
            this.viewLuid_ = "";
            if (this.trainingConfigsBuilder_ == null) {
                this.trainingConfigs_ = null;
            } else {
                // The sub-message field builder is dropped rather than cleared, so
                // hasTrainingConfigs returns false afterwards.
                this.trainingConfigs_ = null;
                this.trainingConfigsBuilder_ = null;
            }

            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {

            return SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_DetectAnomaliesRequest_descriptor;
        }

        public DetectAnomaliesRequest getDefaultInstanceForType() {

            return DetectAnomaliesRequest.getDefaultInstance();
        }

        public DetectAnomaliesRequest build() {

            DetectAnomaliesRequest result = this.buildPartial();
            // The message's isInitialized as written here returns true, so build gives the same
            // result as buildPartial.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        public DetectAnomaliesRequest buildPartial() {

            DetectAnomaliesRequest result = new DetectAnomaliesRequest(this);
            int from_bitField0_ = this.bitField0_;
            // In plain mode the list is handed to the message rather than copied. It is wrapped as
            // unmodifiable and bit 0 is cleared, so a later change on this builder copies the list
            // instead of changing the one the message now holds.
            if (this.markDataBuilder_ == null) {
                if ((this.bitField0_ & 1) != 0) {
                    this.markData_ = Collections.unmodifiableList(this.markData_);
                    this.bitField0_ &= -2;
                }

                result.markData_ = this.markData_;
            } else {
                // The field builder produces an immutable list for the message.
                result.markData_ = this.markDataBuilder_.build();
            }

            result.siteId_ = this.siteId_;
            result.siteLuid_ = this.siteLuid_;
            result.viewId_ = this.viewId_;
            result.viewLuid_ = this.viewLuid_;
            if (this.trainingConfigsBuilder_ == null) {
                result.trainingConfigs_ = this.trainingConfigs_;
            } else {
                result.trainingConfigs_ = this.trainingConfigsBuilder_.build();
            }

            // Tells the base class the builder has been built, so that later changes notify the
            // parent again.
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

        public Builder mergeFrom(Message other) {

            // Messages of this exact type take the field-aware merge below; anything else goes
            // through the descriptor-based merge in the base class.
            if (other instanceof DetectAnomaliesRequest) {
                return this.mergeFrom((DetectAnomaliesRequest)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Repeated entries are appended. The ints and strings are overwritten only when other
         * holds a non-default value: if this has siteId 7 and other has 0, the result keeps 7,
         * while other with 9 gives 9. TrainingConfigs is merged recursively.
         */
        public Builder mergeFrom(DetectAnomaliesRequest other) {

            if (other == DetectAnomaliesRequest.getDefaultInstance()) {
                return this;
            } else {
                if (this.markDataBuilder_ == null) {
                    if (!other.markData_.isEmpty()) {
                        // An empty list adopts other's immutable list without copying; clearing
                        // bit 0 makes the next add copy it first.
                        if (this.markData_.isEmpty()) {
                            this.markData_ = other.markData_;
                            this.bitField0_ &= -2;
                        } else {
                            this.ensureMarkDataIsMutable();
                            this.markData_.addAll(other.markData_);
                        }

                        this.onChanged();
                    }
                } else if (!other.markData_.isEmpty()) {
                    // In builder mode, an empty field builder is disposed of and other's list
                    // adopted directly; the field builder is recreated only when the flag requires
                    // it.
                    if (this.markDataBuilder_.isEmpty()) {
                        this.markDataBuilder_.dispose();
                        this.markDataBuilder_ = null;
                        this.markData_ = other.markData_;
                        this.bitField0_ &= -2;
                        this.markDataBuilder_ = DetectAnomaliesRequest.alwaysUseFieldBuilders ? this.getMarkDataFieldBuilder() : null;
                    } else {
                        this.markDataBuilder_.addAllMessages(other.markData_);
                    }
                }

                if (other.getSiteId() != 0) {
                    this.setSiteId(other.getSiteId());
                }

                if (!other.getSiteLuid().isEmpty()) {
                    // Copies whichever form other holds, String or ByteString, without converting
                    // it.
                    this.siteLuid_ = other.siteLuid_;
                    this.onChanged();
                }

                if (other.getViewId() != 0) {
                    this.setViewId(other.getViewId());
                }

                if (!other.getViewLuid().isEmpty()) {
                    this.viewLuid_ = other.viewLuid_;
                    this.onChanged();
                }

                if (other.hasTrainingConfigs()) {
                    this.mergeTrainingConfigs(other.getTrainingConfigs());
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
         * If parsing fails, the partial message read so far is still merged in the finally block
         * before the exception leaves; unwrapIOException rethrows the underlying IOException when
         * the failure came from the stream.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {

            DetectAnomaliesRequest parsedMessage = null;

            try {
                parsedMessage = (DetectAnomaliesRequest)DetectAnomaliesRequest.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (DetectAnomaliesRequest)e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }

            return this;
        }

        /**
         * Starts as the shared empty list with bit 0 clear, so the first change copies it.
         */
        private List<MarkData> markData_ = Collections.emptyList();
        /**
         * Null until getMarkDataFieldBuilder creates it; from then on markData_ is null and
         * unused.
         */
        private RepeatedFieldBuilderV3<MarkData, MarkData.Builder, MarkDataOrBuilder> markDataBuilder_;
        private int siteId_;

        /**
         * Copy-on-write: copies the list only when bit 0 shows it is not yet owned, then marks it
         * as owned.
         */
        private void ensureMarkDataIsMutable() {

            if ((this.bitField0_ & 1) == 0) {
                this.markData_ = new ArrayList(this.markData_);
                this.bitField0_ |= 1;
            }

        }

        public List<MarkData> getMarkDataList() {

            // In plain mode the list is wrapped as unmodifiable, so callers cannot change it
            // without going through ensureMarkDataIsMutable and the ownership bit.
            return this.markDataBuilder_ == null ? Collections.unmodifiableList(this.markData_) : this.markDataBuilder_.getMessageList();
        }

        public int getMarkDataCount() {

            return this.markDataBuilder_ == null ? this.markData_.size() : this.markDataBuilder_.getCount();
        }

        public MarkData getMarkData(int index) {

            return this.markDataBuilder_ == null ? this.markData_.get(index) : this.markDataBuilder_.getMessage(index);
        }

        /**
         * Replaces the element at index; a null value throws NullPointerException in plain mode.
         */
        public Builder setMarkData(int index, MarkData value) {

            if (this.markDataBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.ensureMarkDataIsMutable();
                this.markData_.set(index, value);
                this.onChanged();
            } else {
                this.markDataBuilder_.setMessage(index, value);
            }

            return this;
        }

        /**
         * Stores builderForValue.build() at the moment of the call; later changes to that builder
         * are not reflected here.
         */
        public Builder setMarkData(int index, MarkData.Builder builderForValue) {

            if (this.markDataBuilder_ == null) {
                this.ensureMarkDataIsMutable();
                this.markData_.set(index, builderForValue.build());
                this.onChanged();
            } else {
                this.markDataBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
        }

        public Builder addMarkData(MarkData value) {

            if (this.markDataBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.ensureMarkDataIsMutable();
                this.markData_.add(value);
                this.onChanged();
            } else {
                this.markDataBuilder_.addMessage(value);
            }

            return this;
        }

        public Builder addMarkData(int index, MarkData value) {

            if (this.markDataBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.ensureMarkDataIsMutable();
                this.markData_.add(index, value);
                this.onChanged();
            } else {
                this.markDataBuilder_.addMessage(index, value);
            }

            return this;
        }

        public Builder addMarkData(MarkData.Builder builderForValue) {

            if (this.markDataBuilder_ == null) {
                this.ensureMarkDataIsMutable();
                this.markData_.add(builderForValue.build());
                this.onChanged();
            } else {
                this.markDataBuilder_.addMessage(builderForValue.build());
            }

            return this;
        }

        public Builder addMarkData(int index, MarkData.Builder builderForValue) {

            if (this.markDataBuilder_ == null) {
                this.ensureMarkDataIsMutable();
                this.markData_.add(index, builderForValue.build());
                this.onChanged();
            } else {
                this.markDataBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
        }

        /**
         * Makes the list owned first, because the helper adds the values into it in place.
         */
        public Builder addAllMarkData(Iterable<? extends MarkData> values) {

            if (this.markDataBuilder_ == null) {
                this.ensureMarkDataIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.markData_);
                this.onChanged();
            } else {
                this.markDataBuilder_.addAllMessages(values);
            }

            return this;
        }

        /**
         * Returns to the shared empty list rather than clearing it, since the current list may
         * belong to a built message.
         */
        public Builder clearMarkData() {

            if (this.markDataBuilder_ == null) {
                this.markData_ = Collections.emptyList();
                this.bitField0_ &= -2;
                this.onChanged();
            } else {
                this.markDataBuilder_.clear();
            }

            return this;
        }

        /**
         * Later elements shift down by one index.
         */
        public Builder removeMarkData(int index) {

            if (this.markDataBuilder_ == null) {
                this.ensureMarkDataIsMutable();
                this.markData_.remove(index);
                this.onChanged();
            } else {
                this.markDataBuilder_.remove(index);
            }

            return this;
        }

        public MarkData.Builder getMarkDataBuilder(int index) {

            // Forces builder mode; edits made through the returned builder show up in this
            // builder's list.
            return (MarkData.Builder)this.getMarkDataFieldBuilder().getBuilder(index);
        }

        public MarkDataOrBuilder getMarkDataOrBuilder(int index) {

            return this.markDataBuilder_ == null ? this.markData_.get(index) : (MarkDataOrBuilder)this.markDataBuilder_.getMessageOrBuilder(index);
        }

        public List<? extends MarkDataOrBuilder> getMarkDataOrBuilderList() {

            return this.markDataBuilder_ != null ? this.markDataBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.markData_);
        }

        public MarkData.Builder addMarkDataBuilder() {

            // Appends a builder for a default MarkData and returns it for editing in place.
            return (MarkData.Builder)this.getMarkDataFieldBuilder().addBuilder(MarkData.getDefaultInstance());
        }

        public MarkData.Builder addMarkDataBuilder(int index) {

            return (MarkData.Builder)this.getMarkDataFieldBuilder().addBuilder(index, MarkData.getDefaultInstance());
        }

        public List<MarkData.Builder> getMarkDataBuilderList() {

            return this.getMarkDataFieldBuilder().getBuilderList();
        }

        /**
         * Switches to builder mode. It passes the current list and whether this builder owns it,
         * so the field builder knows whether it must copy before changing it; isClean says whether
         * changes must notify the parent.
         */
        private RepeatedFieldBuilderV3<MarkData, MarkData.Builder, MarkDataOrBuilder> getMarkDataFieldBuilder() {

            if (this.markDataBuilder_ == null) {
                this.markDataBuilder_ = new RepeatedFieldBuilderV3(this.markData_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
                this.markData_ = null;
            }

            return this.markDataBuilder_;
        }

        public int getSiteId() {

            return this.siteId_;
        }

        public Builder setSiteId(int value) {

            // 0 is the default and is not written by writeTo, so setting 0 makes the field look
            // unset on the wire.
            this.siteId_ = value;
            this.onChanged();
            return this;
        }

        public Builder clearSiteId() {

            this.siteId_ = 0;
            this.onChanged();
            return this;
        }

        private Object siteLuid_ = "";
        private int viewId_;

        public String getSiteLuid() {

            // Same lazy conversion as the message's getSiteLuid, applied to the builder's own
            // copy.
            Object ref = this.siteLuid_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.siteLuid_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        public ByteString getSiteLuidBytes() {

            Object ref = this.siteLuid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.siteLuid_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public Builder setSiteLuid(String value) {

            // A null value throws NullPointerException. No UTF-8 check is needed for a Java
            // String.
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.siteLuid_ = value;
                this.onChanged();
                return this;
            }
        }

        public Builder clearSiteLuid() {

            // Resets to the default instance's value, an empty string.
            this.siteLuid_ = DetectAnomaliesRequest.getDefaultInstance().getSiteLuid();
            this.onChanged();
            return this;
        }

        public Builder setSiteLuidBytes(ByteString value) {

            if (value == null) {
                throw new NullPointerException();
            } else {
                // Throws if the bytes are not valid UTF-8, so the builder can never hold text that
                // the parsing constructor's readStringRequireUtf8 would reject.
                DetectAnomaliesRequest.checkByteStringIsUtf8(value);
                this.siteLuid_ = value;
                this.onChanged();
                return this;
            }
        }

        public int getViewId() {

            return this.viewId_;
        }

        public Builder setViewId(int value) {

            this.viewId_ = value;
            this.onChanged();
            return this;
        }

        public Builder clearViewId() {

            this.viewId_ = 0;
            this.onChanged();
            return this;
        }

        private Object viewLuid_ = "";
        private TrainingConfigs trainingConfigs_;
        private SingleFieldBuilderV3<TrainingConfigs, TrainingConfigs.Builder, TrainingConfigsOrBuilder> trainingConfigsBuilder_;

        /**
         * Same lazy conversion for field 5 on the builder.
         */
        public String getViewLuid() {

            Object ref = this.viewLuid_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.viewLuid_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        public ByteString getViewLuidBytes() {

            Object ref = this.viewLuid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.viewLuid_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public Builder setViewLuid(String value) {

            // A null value throws NullPointerException; no UTF-8 check is needed for a String.
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.viewLuid_ = value;
                this.onChanged();
                return this;
            }
        }

        public Builder clearViewLuid() {

            this.viewLuid_ = DetectAnomaliesRequest.getDefaultInstance().getViewLuid();
            this.onChanged();
            return this;
        }

        public Builder setViewLuidBytes(ByteString value) {

            if (value == null) {
                throw new NullPointerException();
            } else {
                // Applies the same UTF-8 check as setSiteLuidBytes.
                DetectAnomaliesRequest.checkByteStringIsUtf8(value);
                this.viewLuid_ = value;
                this.onChanged();
                return this;
            }
        }

        public boolean hasTrainingConfigs() {

            // Either mode counts as set. Once the field builder exists this returns true, even if
            // it was created only by getTrainingConfigsBuilder.
            return this.trainingConfigsBuilder_ != null || this.trainingConfigs_ != null;
        }

        public TrainingConfigs getTrainingConfigs() {

            // Never returns null: an unset field yields the default instance.
            if (this.trainingConfigsBuilder_ == null) {
                return this.trainingConfigs_ == null ? TrainingConfigs.getDefaultInstance() : this.trainingConfigs_;
            } else {
                return (TrainingConfigs)this.trainingConfigsBuilder_.getMessage();
            }
        }

        public Builder setTrainingConfigs(TrainingConfigs value) {

            // Replaces the whole sub-message; null throws NullPointerException in plain mode.
            if (this.trainingConfigsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.trainingConfigs_ = value;
                this.onChanged();
            } else {
                this.trainingConfigsBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setTrainingConfigs(TrainingConfigs.Builder builderForValue) {

            if (this.trainingConfigsBuilder_ == null) {
                this.trainingConfigs_ = builderForValue.build();
                this.onChanged();
            } else {
                this.trainingConfigsBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * When a value is already present, the two are combined through a new builder, where the
         * set fields of value override and its repeated entries are appended; otherwise value is
         * adopted as is.
         */
        public Builder mergeTrainingConfigs(TrainingConfigs value) {

            if (this.trainingConfigsBuilder_ == null) {
                if (this.trainingConfigs_ != null) {
                    this.trainingConfigs_ = TrainingConfigs.newBuilder(this.trainingConfigs_).mergeFrom(value).buildPartial();
                } else {
                    this.trainingConfigs_ = value;
                }

                this.onChanged();
            } else {
                this.trainingConfigsBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearTrainingConfigs() {

            // Setting the plain field to null, and dropping any field builder, makes
            // hasTrainingConfigs return false.
            if (this.trainingConfigsBuilder_ == null) {
                this.trainingConfigs_ = null;
                this.onChanged();
            } else {
                this.trainingConfigs_ = null;
                this.trainingConfigsBuilder_ = null;
            }

            return this;
        }

        public TrainingConfigs.Builder getTrainingConfigsBuilder() {

            // Marks the builder as changed and forces builder mode, so hasTrainingConfigs returns
            // true afterwards.
            this.onChanged();
            return (TrainingConfigs.Builder)this.getTrainingConfigsFieldBuilder().getBuilder();
        }

        public TrainingConfigsOrBuilder getTrainingConfigsOrBuilder() {

            // Returns a read view without forcing builder mode.
            if (this.trainingConfigsBuilder_ != null) {
                return (TrainingConfigsOrBuilder)this.trainingConfigsBuilder_.getMessageOrBuilder();
            } else {
                return this.trainingConfigs_ == null ? TrainingConfigs.getDefaultInstance() : this.trainingConfigs_;
            }
        }

        private SingleFieldBuilderV3<TrainingConfigs, TrainingConfigs.Builder, TrainingConfigsOrBuilder> getTrainingConfigsFieldBuilder() {

            // The field builder starts from the current value, or the default instance if unset,
            // and the plain field is set to null so only one copy is live.
            if (this.trainingConfigsBuilder_ == null) {
                this.trainingConfigsBuilder_ = new SingleFieldBuilderV3(this.getTrainingConfigs(), this.getParentForChildren(), this.isClean());
                this.trainingConfigs_ = null;
            }

            return this.trainingConfigsBuilder_;
        }

        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {

            return (Builder)super.setUnknownFields(unknownFields);
        }

        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {

            return (Builder)super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Every field holds its default. mergeFrom and toBuilder compare against this object by
     * identity.
     */
    private static final DetectAnomaliesRequest DEFAULT_INSTANCE = new DetectAnomaliesRequest();

    public static DetectAnomaliesRequest getDefaultInstance() {

        return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom runs the streaming constructor; every parseFrom overload above goes through
     * this object.
     */
    private static final Parser<DetectAnomaliesRequest> PARSER = new AbstractParser<DetectAnomaliesRequest>() {
        public DetectAnomaliesRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new DetectAnomaliesRequest(input, extensionRegistry);
        }
    };

    public static Parser<DetectAnomaliesRequest> parser() {

        return PARSER;
    }

    public Parser<DetectAnomaliesRequest> getParserForType() {

        return PARSER;
    }

    public DetectAnomaliesRequest getDefaultInstanceForType() {

        return DEFAULT_INSTANCE;
    }

}
