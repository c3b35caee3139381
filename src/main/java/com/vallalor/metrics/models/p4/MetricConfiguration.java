/*
 * Holds a message made of two repeated sub-message lists, thresholds as field 1 and date windows
 * as field 2, plus any unrecognized fields, and converts it to and from the protocol buffer wire
 * format. Every parseFrom variant goes through PARSER, which runs the stream constructor; that
 * loop reads tagged records until end of input and then freezes the lists it filled. Changes are
 * made on the nested Builder, which holds each list either as a plain list guarded by an ownership
 * bit or as a RepeatedFieldBuilderV3, and buildPartial hands that state to a new instance.
 * Serialized size, hash code and the initialization check are cached on the instance after first
 * use.
 */
package com.vallalor.metrics.models.p4;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code tableau.metrics.models.p4.MetricConfiguration}
 */
public final class MetricConfiguration extends GeneratedMessageV3 implements MetricConfigurationOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Called only from Builder.buildPartial, which assigns both list fields right after this
     * returns; the superclass constructor takes the builder's unknown fields.
     */
    private MetricConfiguration(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starts both lists as the shared empty immutable list, so the default instance and any parse
     * that finds no element for a field allocate no list.
     */
    private MetricConfiguration() {
        this.thresholds_ = Collections.emptyList();
        this.dateWindow_ = Collections.emptyList();
    }

    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
        // Returns a blank instance with empty lists; the unused parameter only limits who can call
        // this.
        return new MetricConfiguration();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private MetricConfiguration(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Calling this() first keeps both lists non-null even if the loop never sees their tags.
        this();
        // A null registry is rejected before any bytes are read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x1 records that thresholds_ has been replaced by a private ArrayList during this
        // parse, bit 0x2 the same for dateWindow_; the finally block uses them to decide which
        // lists to freeze.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input; any other tag is the field number shifted
                // left three bits plus the wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is (1 << 3) | 2, field 1 with the length-delimited wire type, so one
                    // embedded Threshold follows. The list is allocated on the first such tag
                    // only, and each repeated occurrence appends, keeping wire order.
                    case 10: {
                        if ((mutable_bitField0_ & 0x00000001) == 0) {
                            this.thresholds_ = new ArrayList<Threshold>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        this.thresholds_.add(
                                input.readMessage(Threshold.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 18 is (2 << 3) | 2, field 2 length-delimited, one DateWindow per
                    // occurrence, handled the same way as field 1.
                    case 18: {
                        if ((mutable_bitField0_ & 0x00000002) == 0) {
                            this.dateWindow_ = new ArrayList<DateWindow>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        this.dateWindow_.add(
                                input.readMessage(DateWindow.parser(), extensionRegistry));
                        break;
                    }
                    default: {
                        // Every other tag, including field 1 or 2 sent with another wire type,
                        // goes into unknownFields so writeTo emits it again; parseUnknownField
                        // returns false on an end-group tag, which ends this message.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled instance rides on the exception so callers such as
            // Builder.mergeFrom can recover the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so they also surface as
            // InvalidProtocolBufferException carrying the partial message.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike: lists allocated by this parse become unmodifiable
            // and the unknown fields are built, so even a partial message handed out through the
            // exception cannot be changed through its lists.
            if ((mutable_bitField0_ & 0x00000001) != 0) {
                this.thresholds_ = Collections.unmodifiableList(this.thresholds_);
            }
            if ((mutable_bitField0_ & 0x00000002) != 0) {
                this.dateWindow_ = Collections.unmodifiableList(this.dateWindow_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor comes from the companion outer class; hashCode mixes in its hash, and
        // reflective access is keyed by it.
        return MetricConfigurationOuterClass.internal_static_tableau_metrics_models_p4_MetricConfiguration_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the descriptor's fields to the accessor methods of
        // this class and of Builder, so setField and related reflective calls can reach the
        // fields.
        return MetricConfigurationOuterClass.internal_static_tableau_metrics_models_p4_MetricConfiguration_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        MetricConfiguration.class, Builder.class);
    }

    /**
     * Field number written before each thresholds element and mixed into hashCode.
     */
    public static final int THRESHOLDS_FIELD_NUMBER = 1;
    /**
     * Assigned only during construction or by buildPartial and not reassigned later, so the
     * getters below return it directly without copying.
     */
    private List<Threshold> thresholds_;

    /**
     * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
     */
    @Override
    public List<Threshold> getThresholdsList() {
        return this.thresholds_;
    }

    /**
     * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
     */
    @Override
    public List<? extends ThresholdOrBuilder>
    getThresholdsOrBuilderList() {
        // Returns the same list as getThresholdsList; the return type accepts it because a built
        // Threshold is itself a ThresholdOrBuilder.
        return this.thresholds_;
    }

    /**
     * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
     */
    @Override
    public int getThresholdsCount() {
        return this.thresholds_.size();
    }

    /**
     * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
     */
    @Override
    public Threshold getThresholds(int index) {
        // An index outside 0 to count minus one throws IndexOutOfBoundsException from the list.
        return this.thresholds_.get(index);
    }

    /**
     * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
     */
    @Override
    public ThresholdOrBuilder getThresholdsOrBuilder(
            int index) {
        return this.thresholds_.get(index);
    }

    /**
     * Field number written before each date window element and mixed into hashCode.
     */
    public static final int DATE_WINDOW_FIELD_NUMBER = 2;
    /**
     * Follows the same assignment rule as thresholds_, so its getters also return it directly.
     */
    private List<DateWindow> dateWindow_;

    /**
     * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
     */
    @Override
    public List<DateWindow> getDateWindowList() {
        return this.dateWindow_;
    }

    /**
     * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
     */
    @Override
    public List<? extends DateWindowOrBuilder>
    getDateWindowOrBuilderList() {
        return this.dateWindow_;
    }

    /**
     * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
     */
    @Override
    public int getDateWindowCount() {
        return this.dateWindow_.size();
    }

    /**
     * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
     */
    @Override
    public DateWindow getDateWindow(int index) {
        return this.dateWindow_.get(index);
    }

    /**
     * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
     */
    @Override
    public DateWindowOrBuilder getDateWindowOrBuilder(
            int index) {
        return this.dateWindow_.get(index);
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // Neither list is checked element by element here, so the first call stores 1 and this
        // returns true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Writes all field 1 elements in list order, then all field 2 elements, then the preserved
        // unknown fields; each writeMessage emits tag, length and body, so getSerializedSize has
        // to count exactly these parts.
        for (int i = 0; i < this.thresholds_.size(); i++) {
            output.writeMessage(1, this.thresholds_.get(i));
        }
        for (int i = 0; i < this.dateWindow_.size(); i++) {
            output.writeMessage(2, this.dateWindow_.get(i));
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize stays -1 until computed; the fields are not reassigned after construction,
        // so the first result is reused.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // computeMessageSize counts tag, length prefix and body. For example an element whose body
        // is 5 bytes costs 1 tag byte plus 1 length byte plus 5, so 7 bytes, because tag 10 and
        // lengths below 128 each fit in one byte.
        for (int i = 0; i < this.thresholds_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, this.thresholds_.get(i));
        }
        for (int i = 0; i < this.dateWindow_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, this.dateWindow_.get(i));
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Apart from identity, two instances are equal when both lists match element by element in
        // the same order and their unknown fields match.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MetricConfiguration)) {
            // Other Message types fall back to the superclass comparison.
            return super.equals(obj);
        }
        MetricConfiguration other = (MetricConfiguration) obj;

        if (!getThresholdsList()
                .equals(other.getThresholdsList())) {
            return false;
        }
        if (!getDateWindowList()
                .equals(other.getDateWindowList())) {
            return false;
        }
        if (!this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 0 doubles as the not-yet-computed marker, so a hash that works out to 0 is recomputed on
        // every call, though it always yields the same value.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // An empty list adds nothing, so a field number only enters the hash when that field has
        // elements. With no elements and no unknown fields, hash is 29 * (19 * 41 + descriptor
        // hash) plus the empty set's hash, with int overflow wrapping.
        if (getThresholdsCount() > 0) {
            hash = (37 * hash) + THRESHOLDS_FIELD_NUMBER;
            hash = (53 * hash) + getThresholdsList().hashCode();
        }
        if (getDateWindowCount() > 0) {
            hash = (37 * hash) + DATE_WINDOW_FIELD_NUMBER;
            hash = (53 * hash) + getDateWindowList().hashCode();
        }
        hash = (29 * hash) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    public static MetricConfiguration parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Every byte-source overload delegates to PARSER and thus to the stream constructor;
        // malformed input throws InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static MetricConfiguration parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MetricConfiguration parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MetricConfiguration parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MetricConfiguration parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MetricConfiguration parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MetricConfiguration parseFrom(InputStream input)
            throws IOException {
        // Stream overloads go through parseWithIOException, so a failure of the underlying stream
        // reaches the caller as a plain IOException instead of a wrapped one.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static MetricConfiguration parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static MetricConfiguration parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length first and then only that many bytes, so several messages can be
        // read back to back from one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static MetricConfiguration parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static MetricConfiguration parseFrom(
            CodedInputStream input)
            throws IOException {
        // Parses from an already-open coded stream, reading until it reports end of input or an
        // end-group tag.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static MetricConfiguration parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        // Routes through the static newBuilder, giving a fresh empty Builder.
        return newBuilder();
    }

    public static Builder newBuilder() {
        // The default instance takes the empty-Builder branch of toBuilder, so nothing is merged.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(MetricConfiguration prototype) {
        // Copies the prototype into a fresh Builder through mergeFrom, which may share the
        // prototype's lists until the Builder first changes them.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Only the default instance skips the merge, since it has nothing to copy.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A Builder with a parent is used when this message is edited as a field of an enclosing
        // builder; its changes are reported up to that parent.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code tableau.metrics.models.p4.MetricConfiguration}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements MetricConfigurationOrBuilder {
        /**
         * Bit 0x1 set means thresholds_ is an ArrayList this Builder owns and may change in place;
         * clear means the list may be shared, either the empty list or one taken from a message,
         * and must be copied before any change. Bit 0x2 means the same for dateWindow_.
         */
        private int bitField0_;

        public static final Descriptors.Descriptor
        getDescriptor() {
            return MetricConfigurationOuterClass.internal_static_tableau_metrics_models_p4_MetricConfiguration_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MetricConfigurationOuterClass.internal_static_tableau_metrics_models_p4_MetricConfiguration_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            MetricConfiguration.class, Builder.class);
        }

        // Construct using com.vallalor.metrics.models.p4.MetricConfiguration.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // When the runtime flag alwaysUseFieldBuilders is set, both lists move into
            // RepeatedFieldBuilderV3 form at once instead of on first demand.
            if (MetricConfiguration.alwaysUseFieldBuilders) {
                getThresholdsFieldBuilder();
                getDateWindowFieldBuilder();
            }
        }

        @Override
        public Builder clear() {
            // super.clear resets the unknown fields; each list is then reset in whichever form it
            // is held, and in list form the ownership bit is dropped so the shared empty list is
            // never changed in place.
            super.clear();
            if (this.thresholdsBuilder_ == null) {
                this.thresholds_ = Collections.emptyList();
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
            } else {
                this.thresholdsBuilder_.clear();
            }
            if (this.dateWindowBuilder_ == null) {
                this.dateWindow_ = Collections.emptyList();
                this.bitField0_ = (this.bitField0_ & ~0x00000002);
            } else {
                this.dateWindowBuilder_.clear();
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return MetricConfigurationOuterClass.internal_static_tableau_metrics_models_p4_MetricConfiguration_descriptor;
        }

        @Override
        public MetricConfiguration getDefaultInstanceForType() {
            return MetricConfiguration.getDefaultInstance();
        }

        @Override
        public MetricConfiguration build() {
            // The message's isInitialized returns true, so this check cannot fail and build
            // returns the same result as buildPartial.
            MetricConfiguration result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public MetricConfiguration buildPartial() {
            MetricConfiguration result = new MetricConfiguration(this);
            int from_bitField0_ = this.bitField0_;
            if (this.thresholdsBuilder_ == null) {
                // The owned list is frozen and its bit cleared, so message and Builder then share
                // one unmodifiable list; a later edit on this Builder goes through
                // ensureThresholdsIsMutable, copies first and leaves the built message as it was.
                if ((this.bitField0_ & 0x00000001) != 0) {
                    this.thresholds_ = Collections.unmodifiableList(this.thresholds_);
                    this.bitField0_ = (this.bitField0_ & ~0x00000001);
                }
                result.thresholds_ = this.thresholds_;
            } else {
                // In field-builder form the list is produced from the builder's current messages
                // and sub-builders.
                result.thresholds_ = this.thresholdsBuilder_.build();
            }
            if (this.dateWindowBuilder_ == null) {
                // Same hand-over for the date window list, with bit 0x2.
                if ((this.bitField0_ & 0x00000002) != 0) {
                    this.dateWindow_ = Collections.unmodifiableList(this.dateWindow_);
                    this.bitField0_ = (this.bitField0_ & ~0x00000002);
                }
                result.dateWindow_ = this.dateWindow_;
            } else {
                result.dateWindow_ = this.dateWindowBuilder_.build();
            }
            // onBuilt marks the Builder clean, so its next change is reported again to a parent
            // Builder if one is attached.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // The reflective setters and the clone above only narrow the superclass return type so
            // calls can be chained.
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
                int index,
                Object value) {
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
            // Instances of this exact type take the field-by-field merge below; any other Message
            // is merged field by field through its descriptor by the superclass.
            if (other instanceof MetricConfiguration) {
                return mergeFrom((MetricConfiguration) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(MetricConfiguration other) {
            // Merging the default instance changes nothing and returns before even the final
            // onChanged.
            if (other == MetricConfiguration.getDefaultInstance()) {
                return this;
            }
            if (this.thresholdsBuilder_ == null) {
                if (!other.thresholds_.isEmpty()) {
                    // With no elements here, this Builder adopts the other message's list by
                    // reference and clears bit 0x1, so the list is copied only on a later change.
                    // Otherwise the other list is appended: this [A] merged with [B, C] gives [A,
                    // B, C].
                    if (this.thresholds_.isEmpty()) {
                        this.thresholds_ = other.thresholds_;
                        this.bitField0_ = (this.bitField0_ & ~0x00000001);
                    } else {
                        ensureThresholdsIsMutable();
                        this.thresholds_.addAll(other.thresholds_);
                    }
                    onChanged();
                }
            } else {
                if (!other.thresholds_.isEmpty()) {
                    // An empty field builder is discarded so the other list can be adopted without
                    // copying; it is recreated at once only when alwaysUseFieldBuilders is set,
                    // otherwise on next demand.
                    if (this.thresholdsBuilder_.isEmpty()) {
                        this.thresholdsBuilder_.dispose();
                        this.thresholdsBuilder_ = null;
                        this.thresholds_ = other.thresholds_;
                        this.bitField0_ = (this.bitField0_ & ~0x00000001);
                        this.thresholdsBuilder_ =
                                MetricConfiguration.alwaysUseFieldBuilders ?
                                        getThresholdsFieldBuilder() : null;
                    } else {
                        // Appends after the existing elements in the other message's order.
                        this.thresholdsBuilder_.addAllMessages(other.thresholds_);
                    }
                }
            }
            // The date window list follows the same three cases as thresholds, with bit 0x2.
            if (this.dateWindowBuilder_ == null) {
                if (!other.dateWindow_.isEmpty()) {
                    if (this.dateWindow_.isEmpty()) {
                        this.dateWindow_ = other.dateWindow_;
                        this.bitField0_ = (this.bitField0_ & ~0x00000002);
                    } else {
                        ensureDateWindowIsMutable();
                        this.dateWindow_.addAll(other.dateWindow_);
                    }
                    onChanged();
                }
            } else {
                if (!other.dateWindow_.isEmpty()) {
                    if (this.dateWindowBuilder_.isEmpty()) {
                        this.dateWindowBuilder_.dispose();
                        this.dateWindowBuilder_ = null;
                        this.dateWindow_ = other.dateWindow_;
                        this.bitField0_ = (this.bitField0_ & ~0x00000002);
                        this.dateWindowBuilder_ =
                                MetricConfiguration.alwaysUseFieldBuilders ?
                                        getDateWindowFieldBuilder() : null;
                    } else {
                        this.dateWindowBuilder_.addAllMessages(other.dateWindow_);
                    }
                }
            }
            // Unknown fields are merged into the existing ones rather than replacing them.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field requires a value, so a Builder is always ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            MetricConfiguration parsedMessage = null;
            try {
                // The whole message is parsed first and merged afterwards, so incoming fields land
                // through the same rules as mergeFrom(MetricConfiguration).
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is still merged in the finally block
                // before the error propagates, unwrapped to its IOException cause when it wraps
                // one; the Builder keeps whatever was read before the failure.
                parsedMessage = (MetricConfiguration) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * List form of field 1; set to null once getThresholdsFieldBuilder takes over, after which
         * only thresholdsBuilder_ holds the elements.
         */
        private List<Threshold> thresholds_ = Collections.emptyList();

        private void ensureThresholdsIsMutable() {
            // Copy-on-write: the first change after the list was shared copies it into a private
            // ArrayList and sets bit 0x1, so later changes skip the copy.
            if ((this.bitField0_ & 0x00000001) == 0) {
                this.thresholds_ = new ArrayList<Threshold>(this.thresholds_);
                this.bitField0_ |= 0x00000001;
            }
        }

        /**
         * Null until a builder view of the list is requested or forced; once set it holds the
         * field, and each accessor below branches on it.
         */
        private RepeatedFieldBuilderV3<
                Threshold, Threshold.Builder, ThresholdOrBuilder> thresholdsBuilder_;

        /**
         * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
         */
        @Override
        public List<Threshold> getThresholdsList() {
            if (this.thresholdsBuilder_ == null) {
                // In list form callers get a read-only view of the live list, so later changes
                // through this Builder show through it.
                return Collections.unmodifiableList(this.thresholds_);
            } else {
                return this.thresholdsBuilder_.getMessageList();
            }
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
         */
        @Override
        public int getThresholdsCount() {
            if (this.thresholdsBuilder_ == null) {
                return this.thresholds_.size();
            } else {
                return this.thresholdsBuilder_.getCount();
            }
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
         */
        @Override
        public Threshold getThresholds(int index) {
            if (this.thresholdsBuilder_ == null) {
                return this.thresholds_.get(index);
            } else {
                return this.thresholdsBuilder_.getMessage(index);
            }
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
         */
        public Builder setThresholds(
                int index,
                Threshold value) {
            if (this.thresholdsBuilder_ == null) {
                // The null check sits in the list branch only; in builder form the value goes
                // straight to RepeatedFieldBuilderV3. An index outside the current list throws
                // IndexOutOfBoundsException.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureThresholdsIsMutable();
                this.thresholds_.set(index, value);
                onChanged();
            } else {
                this.thresholdsBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
         */
        public Builder setThresholds(
                int index,
                Threshold.Builder builderForValue) {
            if (this.thresholdsBuilder_ == null) {
                ensureThresholdsIsMutable();
                // The sub-builder is built at call time, so later edits to builderForValue do not
                // reach this list.
                this.thresholds_.set(index, builderForValue.build());
                onChanged();
            } else {
                this.thresholdsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
         */
        public Builder addThresholds(Threshold value) {
            if (this.thresholdsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureThresholdsIsMutable();
                this.thresholds_.add(value);
                onChanged();
            } else {
                this.thresholdsBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
         */
        public Builder addThresholds(
                int index,
                Threshold value) {
            if (this.thresholdsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureThresholdsIsMutable();
                // The index may equal the current count, which appends; anything larger throws
                // IndexOutOfBoundsException and the list is left unchanged.
                this.thresholds_.add(index, value);
                onChanged();
            } else {
                this.thresholdsBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
         */
        public Builder addThresholds(
                Threshold.Builder builderForValue) {
            if (this.thresholdsBuilder_ == null) {
                ensureThresholdsIsMutable();
                this.thresholds_.add(builderForValue.build());
                onChanged();
            } else {
                this.thresholdsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
         */
        public Builder addThresholds(
                int index,
                Threshold.Builder builderForValue) {
            if (this.thresholdsBuilder_ == null) {
                ensureThresholdsIsMutable();
                this.thresholds_.add(index, builderForValue.build());
                onChanged();
            } else {
                this.thresholdsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
         */
        public Builder addAllThresholds(
                Iterable<? extends Threshold> values) {
            if (this.thresholdsBuilder_ == null) {
                ensureThresholdsIsMutable();
                // Copies the elements of values into the owned list in iteration order.
                AbstractMessageLite.Builder.addAll(
                        values, this.thresholds_);
                onChanged();
            } else {
                this.thresholdsBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
         */
        public Builder clearThresholds() {
            if (this.thresholdsBuilder_ == null) {
                // Points back to the shared empty list instead of emptying the current one, since
                // that list may also belong to a built message.
                this.thresholds_ = Collections.emptyList();
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
                onChanged();
            } else {
                this.thresholdsBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
         */
        public Builder removeThresholds(int index) {
            if (this.thresholdsBuilder_ == null) {
                ensureThresholdsIsMutable();
                // Later elements shift down one position; an index outside the list throws
                // IndexOutOfBoundsException.
                this.thresholds_.remove(index);
                onChanged();
            } else {
                this.thresholdsBuilder_.remove(index);
            }
            return this;
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
         */
        public Threshold.Builder getThresholdsBuilder(
                int index) {
            // Moves the field into builder form, which stays until a merge into an empty field
            // builder drops it, so the returned sub-builder edits the element in place and the
            // edit shows in the next build.
            return getThresholdsFieldBuilder().getBuilder(index);
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
         */
        @Override
        public ThresholdOrBuilder getThresholdsOrBuilder(
                int index) {
            if (this.thresholdsBuilder_ == null) {
                return this.thresholds_.get(index);
            } else {
                return this.thresholdsBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
         */
        @Override
        public List<? extends ThresholdOrBuilder>
        getThresholdsOrBuilderList() {
            if (this.thresholdsBuilder_ != null) {
                return this.thresholdsBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(this.thresholds_);
            }
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
         */
        public Threshold.Builder addThresholdsBuilder() {
            // Appends a new element that starts as the default Threshold and returns its builder
            // for editing in place; this also moves the field into builder form.
            return getThresholdsFieldBuilder().addBuilder(
                    Threshold.getDefaultInstance());
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
         */
        public Threshold.Builder addThresholdsBuilder(
                int index) {
            return getThresholdsFieldBuilder().addBuilder(
                    index, Threshold.getDefaultInstance());
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.Threshold thresholds = 1;</code>
         */
        public List<Threshold.Builder>
        getThresholdsBuilderList() {
            // Moves the field into builder form and returns one builder per element, in list
            // order.
            return getThresholdsFieldBuilder().getBuilderList();
        }

        private RepeatedFieldBuilderV3<
                Threshold, Threshold.Builder, ThresholdOrBuilder>
        getThresholdsFieldBuilder() {
            if (this.thresholdsBuilder_ == null) {
                // Passes the current list with a flag saying whether this Builder owns it, so the
                // field builder copies a shared list before changing it; getParentForChildren lets
                // element builders report edits here. thresholds_ is nulled so the old list is not
                // read again.
                this.thresholdsBuilder_ = new RepeatedFieldBuilderV3<>(
                        this.thresholds_,
                        (this.bitField0_ & 0x00000001) != 0,
                        getParentForChildren(),
                        isClean());
                this.thresholds_ = null;
            }
            return this.thresholdsBuilder_;
        }

        /**
         * List form of field 2; set to null once getDateWindowFieldBuilder takes over.
         */
        private List<DateWindow> dateWindow_ = Collections.emptyList();

        private void ensureDateWindowIsMutable() {
            // Copy-on-write for date windows: the first change after sharing copies into a private
            // ArrayList and sets bit 0x2.
            if ((this.bitField0_ & 0x00000002) == 0) {
                this.dateWindow_ = new ArrayList<DateWindow>(this.dateWindow_);
                this.bitField0_ |= 0x00000002;
            }
        }

        /**
         * Null until a builder view of the date window list is requested or forced; once set it
         * holds the field.
         */
        private RepeatedFieldBuilderV3<
                DateWindow, DateWindow.Builder, DateWindowOrBuilder> dateWindowBuilder_;

        /**
         * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
         */
        @Override
        public List<DateWindow> getDateWindowList() {
            if (this.dateWindowBuilder_ == null) {
                // In list form callers get a read-only view of the live list, which reflects later
                // edits.
                return Collections.unmodifiableList(this.dateWindow_);
            } else {
                return this.dateWindowBuilder_.getMessageList();
            }
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
         */
        @Override
        public int getDateWindowCount() {
            if (this.dateWindowBuilder_ == null) {
                return this.dateWindow_.size();
            } else {
                return this.dateWindowBuilder_.getCount();
            }
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
         */
        @Override
        public DateWindow getDateWindow(int index) {
            if (this.dateWindowBuilder_ == null) {
                return this.dateWindow_.get(index);
            } else {
                return this.dateWindowBuilder_.getMessage(index);
            }
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
         */
        public Builder setDateWindow(
                int index,
                DateWindow value) {
            if (this.dateWindowBuilder_ == null) {
                // The null check sits in the list branch only; an index outside the list throws
                // IndexOutOfBoundsException.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDateWindowIsMutable();
                this.dateWindow_.set(index, value);
                onChanged();
            } else {
                this.dateWindowBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
         */
        public Builder setDateWindow(
                int index,
                DateWindow.Builder builderForValue) {
            if (this.dateWindowBuilder_ == null) {
                ensureDateWindowIsMutable();
                // The sub-builder is built now, so later edits to builderForValue are not seen
                // here.
                this.dateWindow_.set(index, builderForValue.build());
                onChanged();
            } else {
                this.dateWindowBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
         */
        public Builder addDateWindow(DateWindow value) {
            if (this.dateWindowBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDateWindowIsMutable();
                this.dateWindow_.add(value);
                onChanged();
            } else {
                this.dateWindowBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
         */
        public Builder addDateWindow(
                int index,
                DateWindow value) {
            if (this.dateWindowBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDateWindowIsMutable();
                // The index may equal the current count to append; a larger one throws
                // IndexOutOfBoundsException.
                this.dateWindow_.add(index, value);
                onChanged();
            } else {
                this.dateWindowBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
         */
        public Builder addDateWindow(
                DateWindow.Builder builderForValue) {
            if (this.dateWindowBuilder_ == null) {
                ensureDateWindowIsMutable();
                this.dateWindow_.add(builderForValue.build());
                onChanged();
            } else {
                this.dateWindowBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
         */
        public Builder addDateWindow(
                int index,
                DateWindow.Builder builderForValue) {
            if (this.dateWindowBuilder_ == null) {
                ensureDateWindowIsMutable();
                this.dateWindow_.add(index, builderForValue.build());
                onChanged();
            } else {
                this.dateWindowBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
         */
        public Builder addAllDateWindow(
                Iterable<? extends DateWindow> values) {
            if (this.dateWindowBuilder_ == null) {
                ensureDateWindowIsMutable();
                // Copies the given date windows into the owned list in iteration order.
                AbstractMessageLite.Builder.addAll(
                        values, this.dateWindow_);
                onChanged();
            } else {
                this.dateWindowBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
         */
        public Builder clearDateWindow() {
            if (this.dateWindowBuilder_ == null) {
                // Points back to the shared empty list, leaving any list a built message still
                // holds untouched.
                this.dateWindow_ = Collections.emptyList();
                this.bitField0_ = (this.bitField0_ & ~0x00000002);
                onChanged();
            } else {
                this.dateWindowBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
         */
        public Builder removeDateWindow(int index) {
            if (this.dateWindowBuilder_ == null) {
                ensureDateWindowIsMutable();
                // Later elements shift down one position; an index outside the list throws
                // IndexOutOfBoundsException.
                this.dateWindow_.remove(index);
                onChanged();
            } else {
                this.dateWindowBuilder_.remove(index);
            }
            return this;
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
         */
        public DateWindow.Builder getDateWindowBuilder(
                int index) {
            // Moves field 2 into builder form, so edits through the returned sub-builder appear in
            // the next build.
            return getDateWindowFieldBuilder().getBuilder(index);
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
         */
        @Override
        public DateWindowOrBuilder getDateWindowOrBuilder(
                int index) {
            if (this.dateWindowBuilder_ == null) {
                return this.dateWindow_.get(index);
            } else {
                return this.dateWindowBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
         */
        @Override
        public List<? extends DateWindowOrBuilder>
        getDateWindowOrBuilderList() {
            if (this.dateWindowBuilder_ != null) {
                return this.dateWindowBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(this.dateWindow_);
            }
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
         */
        public DateWindow.Builder addDateWindowBuilder() {
            // Appends a default DateWindow and returns its builder for editing in place, moving
            // the field into builder form.
            return getDateWindowFieldBuilder().addBuilder(
                    DateWindow.getDefaultInstance());
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
         */
        public DateWindow.Builder addDateWindowBuilder(
                int index) {
            return getDateWindowFieldBuilder().addBuilder(
                    index, DateWindow.getDefaultInstance());
        }

        /**
         * <code>repeated .tableau.metrics.models.p4.DateWindow date_window = 2;</code>
         */
        public List<DateWindow.Builder>
        getDateWindowBuilderList() {
            return getDateWindowFieldBuilder().getBuilderList();
        }

        private RepeatedFieldBuilderV3<
                DateWindow, DateWindow.Builder, DateWindowOrBuilder>
        getDateWindowFieldBuilder() {
            if (this.dateWindowBuilder_ == null) {
                // Same hand-over as for thresholds: ownership flag from bit 0x2, parent for change
                // reports, then the plain list is nulled.
                this.dateWindowBuilder_ = new RepeatedFieldBuilderV3<>(
                        this.dateWindow_,
                        (this.bitField0_ & 0x00000002) != 0,
                        getParentForChildren(),
                        isClean());
                this.dateWindow_ = null;
            }
            return this.dateWindowBuilder_;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Final overrides that only narrow the return type to this Builder.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Shared instance with both lists empty; returned by getDefaultInstance and used by newBuilder
     * and by mergeFrom to skip empty merges.
     */
    private static final MetricConfiguration DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new MetricConfiguration();
    }

    public static MetricConfiguration getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single parser behind every parseFrom overload and Builder.mergeFrom; parsePartialFrom builds
     * the message straight through the stream constructor.
     */
    private static final Parser<MetricConfiguration>
            PARSER = new AbstractParser<MetricConfiguration>() {
        @Override
        public MetricConfiguration parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new MetricConfiguration(input, extensionRegistry);
        }
    };

    public static Parser<MetricConfiguration> parser() {
        // Same parser object on every call, also returned by getParserForType.
        return PARSER;
    }

    @Override
    public Parser<MetricConfiguration> getParserForType() {
        return PARSER;
    }

    @Override
    public MetricConfiguration getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
