/*
 * Holds a protocol buffer message whose single oneof carries one of StringValues, LongValues,
 * DoubleValues, DateTimeValues or BooleanValues, or nothing. The oneof is tracked by the pair
 * valuesCase_ (0 for none, 1 to 5 for the member's field number) and values_. Input bytes enter
 * through the static parseFrom overloads, which all reach PARSER and then the stream-reading
 * constructor. Output goes through writeTo, sized by getSerializedSize. Builder keeps its own copy
 * of the same pair and may move a member into a nested field builder. buildPartial copies
 * whichever form is live into a new message, and one shared DEFAULT_INSTANCE stands for the empty
 * state.
 */
package com.vallalor.metrics.models.p3;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fields are written only by the constructors and by Builder.buildPartial on a freshly made
 * instance. The memoized size and hash therefore stay valid for the life of each object.
 */
public final class DataValues extends com.google.protobuf.GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:tableau.metrics.models.p3.DataValues)
        DataValuesOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use DataValues.newBuilder() to construct.
    private DataValues(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // Only the parent state comes from the builder here. The oneof pair is copied in afterward
        // by Builder.buildPartial.
        super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE, for newInstance and as the first step of parsing. valuesCase_
     * keeps its initial 0, so no member is set.
     */
    private DataValues() {
    }

    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
        // Returns an empty message in the same state as DEFAULT_INSTANCE, but as a distinct
        // object.
        return new DataValues();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Unknown fields come from parsing or from the builder. writeTo, getSerializedSize, equals
        // and hashCode all include them.
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input or an end-group tag. For each tag, the member's data is placed
     * into values_ and valuesCase_ is set to its number. PARSER is the only caller shown.
     */
    private DataValues(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry is handed to every nested readMessage and to parseUnknownField, so a null
        // one is refused before any bytes are read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Fields this message does not know collect here, so writeTo can emit them again
        // unchanged.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag packs a field number and a wire type as (number << 3) | type. The cases
                // below are fields 1 to 5 with length-delimited type 2, so field 1 gives 10 and
                // field 5 gives 42. A tag of 0 means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        StringValues.Builder subBuilder = null;
                        // If strings is already the member, the earlier copy is merged with the
                        // newly read one, so two strings entries in one input combine instead of
                        // the second replacing the first. Any other member read earlier is simply
                        // overwritten.
                        if (valuesCase_ == 1) {
                            subBuilder = ((StringValues) values_).toBuilder();
                        }
                        // readMessage reads a length prefix and then exactly that many bytes as a
                        // nested StringValues.
                        values_ =
                                input.readMessage(StringValues.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((StringValues) values_);
                            values_ = subBuilder.buildPartial();
                        }
                        // The case is set only after the read succeeds. If readMessage throws,
                        // valuesCase_ still names the earlier member.
                        valuesCase_ = 1;
                        break;
                    }
                    case 18: {
                        LongValues.Builder subBuilder = null;
                        // This uses the same merge-or-replace rule as strings. For example, input
                        // holding longs and then doubles ends with valuesCase_ 3, and the longs
                        // data is not kept.
                        if (valuesCase_ == 2) {
                            subBuilder = ((LongValues) values_).toBuilder();
                        }
                        values_ =
                                input.readMessage(LongValues.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((LongValues) values_);
                            values_ = subBuilder.buildPartial();
                        }
                        valuesCase_ = 2;
                        break;
                    }
                    case 26: {
                        DoubleValues.Builder subBuilder = null;
                        // A second doubles entry is merged into the first; an earlier different
                        // member is replaced.
                        if (valuesCase_ == 3) {
                            subBuilder = ((DoubleValues) values_).toBuilder();
                        }
                        values_ =
                                input.readMessage(DoubleValues.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((DoubleValues) values_);
                            values_ = subBuilder.buildPartial();
                        }
                        valuesCase_ = 3;
                        break;
                    }
                    case 34: {
                        DateTimeValues.Builder subBuilder = null;
                        // A second dates entry is merged into the first; an earlier different
                        // member is replaced.
                        if (valuesCase_ == 4) {
                            subBuilder = ((DateTimeValues) values_).toBuilder();
                        }
                        values_ =
                                input.readMessage(DateTimeValues.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((DateTimeValues) values_);
                            values_ = subBuilder.buildPartial();
                        }
                        valuesCase_ = 4;
                        break;
                    }
                    case 42: {
                        BooleanValues.Builder subBuilder = null;
                        // A second bools entry is merged into the first; an earlier different
                        // member is replaced.
                        if (valuesCase_ == 5) {
                            subBuilder = ((BooleanValues) values_).toBuilder();
                        }
                        values_ =
                                input.readMessage(BooleanValues.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((BooleanValues) values_);
                            values_ = subBuilder.buildPartial();
                        }
                        valuesCase_ = 5;
                        break;
                    }
                    default: {
                        // Fields with other numbers go to unknownFields. parseUnknownField returns
                        // false on an end-group tag, which also ends this loop.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so a caller such as Builder.mergeFrom can keep
            // what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain IO errors are wrapped so that callers see one exception type, with the partial
            // message attached as well.
            throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure alike, so even an unfinished message carries the
            // unknown fields read so far.
            this.unknownFields = unknownFields.build();
            // Finalizes the parsed state before the message leaves the constructor.
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // Schema descriptor held in Legacy. Reflection-based access and hashCode both use it.
        return Legacy.internal_static_tableau_metrics_models_p3_DataValues_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to this class and to Builder on first use, then
        // reuses them.
        return Legacy.internal_static_tableau_metrics_models_p3_DataValues_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DataValues.class, DataValues.Builder.class);
    }

    /**
     * Discriminator for the oneof: 0 means none, and 1 to 5 give the field number held in values_.
     * Every getter casts values_ according to this value, so the two must always change together.
     */
    private int valuesCase_ = 0;
    /**
     * Holds the single set member, typed by valuesCase_. It is null when valuesCase_ is 0.
     */
    private Object values_;
    /**
     * Maps oneof numbers to names. Each constant's number equals its member's field number, and
     * VALUES_NOT_SET sits at 0.
     */
    public enum ValuesCase
            implements com.google.protobuf.Internal.EnumLite,
            InternalOneOfEnum {
        STRINGS(1),
        LONGS(2),
        DOUBLES(3),
        DATES(4),
        BOOLS(5),
        VALUES_NOT_SET(0);
        /**
         * Mirrors the value stored in valuesCase_, so getNumber round-trips through forNumber.
         */
        private final int value;
        private ValuesCase(int value) {
            this.value = value;
        }
        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ValuesCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null instead of throwing for a number outside 0 to 5. getValuesCase depends on
         * valuesCase_ staying in that range.
         */
        public static ValuesCase forNumber(int value) {
            switch (value) {
                case 1: return STRINGS;
                case 2: return LONGS;
                case 3: return DOUBLES;
                case 4: return DATES;
                case 5: return BOOLS;
                case 0: return VALUES_NOT_SET;
                default: return null;
            }
        }
        public int getNumber() {
            return this.value;
        }
    };

    @Override
    public ValuesCase
    getValuesCase() {
        // Converts the stored int. A fresh message or DEFAULT_INSTANCE gives VALUES_NOT_SET.
        return ValuesCase.forNumber(
                valuesCase_);
    }

    /**
     * Field numbers double as valuesCase_ values and as tag inputs, and hashCode mixes them in to
     * tell the members apart.
     */
    public static final int STRINGS_FIELD_NUMBER = 1;
    /**
     * <code>.tableau.metrics.models.p3.StringValues strings = 1;</code>
     * @return Whether the strings field is set.
     */
    @Override
    public boolean hasStrings() {
        // True only while strings is the chosen member. A message built after selecting any other
        // member answers false.
        return valuesCase_ == 1;
    }
    /**
     * <code>.tableau.metrics.models.p3.StringValues strings = 1;</code>
     * @return The strings.
     */
    @Override
    public StringValues getStrings() {
        // Never returns null. When another member or none is set, the shared empty StringValues
        // comes back, so only hasStrings tells an unset member from an empty one.
        if (valuesCase_ == 1) {
            return (StringValues) values_;
        }
        return StringValues.getDefaultInstance();
    }
    /**
     * <code>.tableau.metrics.models.p3.StringValues strings = 1;</code>
     */
    @Override
    public StringValuesOrBuilder getStringsOrBuilder() {
        // The message object serves as its own read-only view, since nothing can change it after
        // construction.
        if (valuesCase_ == 1) {
            return (StringValues) values_;
        }
        return StringValues.getDefaultInstance();
    }

    public static final int LONGS_FIELD_NUMBER = 2;
    /**
     * <code>.tableau.metrics.models.p3.LongValues longs = 2;</code>
     * @return Whether the longs field is set.
     */
    @Override
    public boolean hasLongs() {
        // True only while longs is the chosen member.
        return valuesCase_ == 2;
    }
    /**
     * <code>.tableau.metrics.models.p3.LongValues longs = 2;</code>
     * @return The longs.
     */
    @Override
    public LongValues getLongs() {
        // Falls back to the shared empty LongValues whenever longs is not the member.
        if (valuesCase_ == 2) {
            return (LongValues) values_;
        }
        return LongValues.getDefaultInstance();
    }
    /**
     * <code>.tableau.metrics.models.p3.LongValues longs = 2;</code>
     */
    @Override
    public LongValuesOrBuilder getLongsOrBuilder() {
        // Returns the stored message itself as the read-only view.
        if (valuesCase_ == 2) {
            return (LongValues) values_;
        }
        return LongValues.getDefaultInstance();
    }

    public static final int DOUBLES_FIELD_NUMBER = 3;
    /**
     * <code>.tableau.metrics.models.p3.DoubleValues doubles = 3;</code>
     * @return Whether the doubles field is set.
     */
    @Override
    public boolean hasDoubles() {
        // True only while doubles is the chosen member.
        return valuesCase_ == 3;
    }
    /**
     * <code>.tableau.metrics.models.p3.DoubleValues doubles = 3;</code>
     * @return The doubles.
     */
    @Override
    public DoubleValues getDoubles() {
        // Falls back to the shared empty DoubleValues whenever doubles is not the member.
        if (valuesCase_ == 3) {
            return (DoubleValues) values_;
        }
        return DoubleValues.getDefaultInstance();
    }
    /**
     * <code>.tableau.metrics.models.p3.DoubleValues doubles = 3;</code>
     */
    @Override
    public DoubleValuesOrBuilder getDoublesOrBuilder() {
        if (valuesCase_ == 3) {
            return (DoubleValues) values_;
        }
        return DoubleValues.getDefaultInstance();
    }

    public static final int DATES_FIELD_NUMBER = 4;
    /**
     * <code>.tableau.metrics.models.p3.DateTimeValues dates = 4;</code>
     * @return Whether the dates field is set.
     */
    @Override
    public boolean hasDates() {
        // True only while dates is the chosen member.
        return valuesCase_ == 4;
    }
    /**
     * <code>.tableau.metrics.models.p3.DateTimeValues dates = 4;</code>
     * @return The dates.
     */
    @Override
    public DateTimeValues getDates() {
        // Falls back to the shared empty DateTimeValues whenever dates is not the member.
        if (valuesCase_ == 4) {
            return (DateTimeValues) values_;
        }
        return DateTimeValues.getDefaultInstance();
    }
    /**
     * <code>.tableau.metrics.models.p3.DateTimeValues dates = 4;</code>
     */
    @Override
    public DateTimeValuesOrBuilder getDatesOrBuilder() {
        if (valuesCase_ == 4) {
            return (DateTimeValues) values_;
        }
        return DateTimeValues.getDefaultInstance();
    }

    public static final int BOOLS_FIELD_NUMBER = 5;
    /**
     * <code>.tableau.metrics.models.p3.BooleanValues bools = 5;</code>
     * @return Whether the bools field is set.
     */
    @Override
    public boolean hasBools() {
        // True only while bools is the chosen member.
        return valuesCase_ == 5;
    }
    /**
     * <code>.tableau.metrics.models.p3.BooleanValues bools = 5;</code>
     * @return The bools.
     */
    @Override
    public BooleanValues getBools() {
        // Falls back to the shared empty BooleanValues whenever bools is not the member.
        if (valuesCase_ == 5) {
            return (BooleanValues) values_;
        }
        return BooleanValues.getDefaultInstance();
    }
    /**
     * <code>.tableau.metrics.models.p3.BooleanValues bools = 5;</code>
     */
    @Override
    public BooleanValuesOrBuilder getBoolsOrBuilder() {
        if (valuesCase_ == 5) {
            return (BooleanValues) values_;
        }
        return BooleanValues.getDefaultInstance();
    }

    /**
     * Cache for isInitialized: -1 means not yet checked and 1 means complete. No oneof member is
     * checked for required fields here, so the first call settles on true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        // Read once into a local, so the checks below all see the same cached value.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // Stored before returning, so later calls take the fast path above.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // At most one of these branches runs, because valuesCase_ holds a single number. With no
        // member set, only unknown fields are written.
        if (valuesCase_ == 1) {
            output.writeMessage(1, (StringValues) values_);
        }
        if (valuesCase_ == 2) {
            output.writeMessage(2, (LongValues) values_);
        }
        if (valuesCase_ == 3) {
            output.writeMessage(3, (DoubleValues) values_);
        }
        if (valuesCase_ == 4) {
            output.writeMessage(4, (DateTimeValues) values_);
        }
        if (valuesCase_ == 5) {
            output.writeMessage(5, (BooleanValues) values_);
        }
        // Unknown fields are written last, after the known member, in the bytes they were parsed
        // from.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A cached value of -1 means not yet computed. The cache stays valid because the message
        // never changes after construction.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (valuesCase_ == 1) {
            // computeMessageSize counts the tag, the length prefix and the nested message bytes
            // together.
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, (StringValues) values_);
        }
        if (valuesCase_ == 2) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(2, (LongValues) values_);
        }
        if (valuesCase_ == 3) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, (DoubleValues) values_);
        }
        if (valuesCase_ == 4) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(4, (DateTimeValues) values_);
        }
        if (valuesCase_ == 5) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(5, (BooleanValues) values_);
        }
        // Unknown fields add their own byte count, matching what writeTo emits after the member.
        size += unknownFields.getSerializedSize();
        // Cached so that repeated calls from writeTo paths and delimited writes skip the recount.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Same object, so no field comparison is needed.
        if (obj == this) {
            return true;
        }
        // Objects of other types fall back to the parent comparison.
        if (!(obj instanceof DataValues)) {
            return super.equals(obj);
        }
        DataValues other = (DataValues) obj;

        // Different members, or one message with a member and one without, are unequal before any
        // content is compared.
        if (!getValuesCase().equals(other.getValuesCase())) return false;
        // The case is already known to match here, so only the one live member's content is
        // compared.
        switch (valuesCase_) {
            case 1:
                if (!getStrings()
                        .equals(other.getStrings())) return false;
                break;
            case 2:
                if (!getLongs()
                        .equals(other.getLongs())) return false;
                break;
            case 3:
                if (!getDoubles()
                        .equals(other.getDoubles())) return false;
                break;
            case 4:
                if (!getDates()
                        .equals(other.getDates())) return false;
                break;
            case 5:
                if (!getBools()
                        .equals(other.getBools())) return false;
                break;
            // When neither message has a member, only the unknown fields remain to compare.
            case 0:
            default:
        }
        // Messages with the same member but different unknown fields are not equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 serves as "not computed", so a true hash of 0 is simply recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts at 41 and mixes in the descriptor hash times 19. The live member adds 37 times
        // the hash plus its field number, then 53 times the hash plus the content hash, and
        // unknown fields fold in with a factor of 29. With no member set, the member step is
        // skipped.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        switch (valuesCase_) {
            case 1:
                hash = (37 * hash) + STRINGS_FIELD_NUMBER;
                hash = (53 * hash) + getStrings().hashCode();
                break;
            case 2:
                hash = (37 * hash) + LONGS_FIELD_NUMBER;
                hash = (53 * hash) + getLongs().hashCode();
                break;
            case 3:
                hash = (37 * hash) + DOUBLES_FIELD_NUMBER;
                hash = (53 * hash) + getDoubles().hashCode();
                break;
            case 4:
                hash = (37 * hash) + DATES_FIELD_NUMBER;
                hash = (53 * hash) + getDates().hashCode();
                break;
            case 5:
                hash = (37 * hash) + BOOLS_FIELD_NUMBER;
                hash = (53 * hash) + getBools().hashCode();
                break;
            case 0:
            default:
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload hands the input to PARSER, which runs the stream constructor. The
     * ByteBuffer, ByteString and byte array forms throw InvalidProtocolBufferException on
     * malformed data.
     */
    public static DataValues parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DataValues parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataValues parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DataValues parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataValues parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DataValues parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The InputStream and CodedInputStream forms go through parseWithIOException, so a stream read
     * failure reaches the caller as a plain IOException instead of being wrapped.
     */
    public static DataValues parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static DataValues parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Delimited forms first read a varint length prefix, then parse that many bytes, so several
     * messages can sit back to back in one stream.
     */
    public static DataValues parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static DataValues parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static DataValues parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static DataValues parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public DataValues.Builder newBuilderForType() {
        // Gives a new empty builder, the same as the static newBuilder.
        return newBuilder();
    }
    public static DataValues.Builder newBuilder() {
        // Goes through toBuilder on the default instance, which takes the empty-builder path with
        // no merge.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static DataValues.Builder newBuilder(DataValues prototype) {
        // Starts empty and merges the prototype's member and unknown fields. The prototype itself
        // is not changed.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public DataValues.Builder toBuilder() {
        // The default instance has nothing to copy, so it skips the merge. Every other message is
        // merged into the new builder.
        return this == DEFAULT_INSTANCE
                ? new DataValues.Builder() : new DataValues.Builder().mergeFrom(this);
    }

    @Override
    protected DataValues.Builder newBuilderForType(
            BuilderParent parent) {
        // A builder with a parent reports its changes upward, so a message builder that contains
        // this one is marked changed too.
        DataValues.Builder builder = new DataValues.Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code tableau.metrics.models.p3.DataValues}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<DataValues.Builder> implements
            // @@protoc_insertion_point(builder_implements:tableau.metrics.models.p3.DataValues)
            DataValuesOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            // Returns the same descriptor as the message class.
            return Legacy.internal_static_tableau_metrics_models_p3_DataValues_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Shares the accessor table with the message class. Both classes are bound together on
            // first use.
            return Legacy.internal_static_tableau_metrics_models_p3_DataValues_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DataValues.class, DataValues.Builder.class);
        }

        // Construct using com.vallalor.metrics.models.p3.DataValues.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // Links this builder to its parent before any field is touched.
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public DataValues.Builder clear() {
            // super.clear resets the unknown fields, and the oneof pair is reset here. Nested
            // field builders created earlier are not released by this method.
            super.clear();
            valuesCase_ = 0;
            values_ = null;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            // Returns the same descriptor as the message class, so reflective use sees one schema.
            return Legacy.internal_static_tableau_metrics_models_p3_DataValues_descriptor;
        }

        @Override
        public DataValues getDefaultInstanceForType() {
            // Returns the shared empty message, which newBuilderForType and merges compare
            // against.
            return DataValues.getDefaultInstance();
        }

        @Override
        public DataValues build() {
            // build refuses an uninitialized result. Because the message's isInitialized returns
            // true here, build and buildPartial yield the same content.
            DataValues result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public DataValues buildPartial() {
            // The new message receives the member from whichever store is live: the nested field
            // builder if one was created, otherwise values_ directly.
            DataValues result = new DataValues(this);
            if (valuesCase_ == 1) {
                // A nested builder exists only after getStringsBuilder has been called. Without
                // one, values_ already holds an immutable StringValues, and it can be shared as
                // is.
                if (stringsBuilder_ == null) {
                    result.values_ = values_;
                } else {
                    result.values_ = stringsBuilder_.build();
                }
            }
            if (valuesCase_ == 2) {
                // Uses the same two-store choice for longs.
                if (longsBuilder_ == null) {
                    result.values_ = values_;
                } else {
                    result.values_ = longsBuilder_.build();
                }
            }
            if (valuesCase_ == 3) {
                // Uses the same two-store choice for doubles.
                if (doublesBuilder_ == null) {
                    result.values_ = values_;
                } else {
                    result.values_ = doublesBuilder_.build();
                }
            }
            if (valuesCase_ == 4) {
                // Uses the same two-store choice for dates.
                if (datesBuilder_ == null) {
                    result.values_ = values_;
                } else {
                    result.values_ = datesBuilder_.build();
                }
            }
            if (valuesCase_ == 5) {
                // Uses the same two-store choice for bools.
                if (boolsBuilder_ == null) {
                    result.values_ = values_;
                } else {
                    result.values_ = boolsBuilder_.build();
                }
            }
            // The case is copied even when it is 0, so an empty builder yields a message with no
            // member.
            result.valuesCase_ = valuesCase_;
            // Tells the parent class a message was produced from this builder's state.
            onBuilt();
            return result;
        }

        @Override
        public DataValues.Builder clone() {
            // This override and the ones after it only narrow the return type to
            // DataValues.Builder so calls can be chained.
            return (DataValues.Builder) super.clone();
        }
        @Override
        public DataValues.Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // Reflective set: the parent resolves the field descriptor to one of the setters of
            // this class.
            return (DataValues.Builder) super.setField(field, value);
        }
        @Override
        public DataValues.Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (DataValues.Builder) super.clearField(field);
        }
        @Override
        public DataValues.Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            // Reflective form of clearValues for the single oneof.
            return (DataValues.Builder) super.clearOneof(oneof);
        }
        @Override
        public DataValues.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (DataValues.Builder) super.setRepeatedField(field, index, value);
        }
        @Override
        public DataValues.Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (DataValues.Builder) super.addRepeatedField(field, value);
        }
        @Override
        public DataValues.Builder mergeFrom(com.google.protobuf.Message other) {
            // DataValues input takes the typed merge below; any other message type goes through
            // the parent's reflective merge.
            if (other instanceof DataValues) {
                return mergeFrom((DataValues) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public DataValues.Builder mergeFrom(DataValues other) {
            // Identity check against the default instance: merging it changes nothing, so the call
            // returns early without calling onChanged.
            if (other == DataValues.getDefaultInstance()) return this;
            // Only the other message's member is merged. If this builder holds a different member,
            // that member is replaced: a builder holding strings merged with a message holding
            // longs ends up with longs.
            switch (other.getValuesCase()) {
                case STRINGS: {
                    mergeStrings(other.getStrings());
                    break;
                }
                case LONGS: {
                    mergeLongs(other.getLongs());
                    break;
                }
                case DOUBLES: {
                    mergeDoubles(other.getDoubles());
                    break;
                }
                case DATES: {
                    mergeDates(other.getDates());
                    break;
                }
                case BOOLS: {
                    mergeBools(other.getBools());
                    break;
                }
                // A message with no member leaves this builder's current member as it was.
                case VALUES_NOT_SET: {
                    break;
                }
            }
            // Unknown fields from both sides are combined rather than replaced.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist in this oneof, so a builder is always complete.
            return true;
        }

        @Override
        public DataValues.Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            DataValues parsedMessage = null;
            try {
                // parsePartialFrom skips the initialization check. The result is merged into this
                // builder rather than replacing its state.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // On a parse error, the bytes read so far are still merged by the finally block
                // before the error is rethrown, so the builder keeps the partial data.
                parsedMessage = (DataValues) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * The builder's own discriminator and payload, with the same 0 to 5 meaning as in the
         * message. values_ is null while the chosen member lives in its nested field builder
         * instead.
         */
        private int valuesCase_ = 0;
        private Object values_;
        public ValuesCase
        getValuesCase() {
            // Reports the selected member even when its data sits in a nested builder rather than
            // in values_.
            return ValuesCase.forNumber(
                    valuesCase_);
        }

        /**
         * Drops whichever member is set. Nested field builders keep whatever they held.
         */
        public DataValues.Builder clearValues() {
            valuesCase_ = 0;
            values_ = null;
            onChanged();
            return this;
        }


        /**
         * Created lazily by getStringsFieldBuilder. Once it exists, it rather than values_ holds
         * the strings data, and every strings accessor checks it first.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                StringValues, StringValues.Builder, StringValuesOrBuilder> stringsBuilder_;
        /**
         * <code>.tableau.metrics.models.p3.StringValues strings = 1;</code>
         * @return Whether the strings field is set.
         */
        @Override
        public boolean hasStrings() {
            // Answers from the discriminator alone, whichever store holds the data.
            return valuesCase_ == 1;
        }
        /**
         * <code>.tableau.metrics.models.p3.StringValues strings = 1;</code>
         * @return The strings.
         */
        @Override
        public StringValues getStrings() {
            // Reads from whichever store is live. The shared empty instance comes back when
            // another member is chosen.
            if (stringsBuilder_ == null) {
                if (valuesCase_ == 1) {
                    return (StringValues) values_;
                }
                return StringValues.getDefaultInstance();
            } else {
                if (valuesCase_ == 1) {
                    return stringsBuilder_.getMessage();
                }
                return StringValues.getDefaultInstance();
            }
        }
        /**
         * <code>.tableau.metrics.models.p3.StringValues strings = 1;</code>
         */
        public DataValues.Builder setStrings(StringValues value) {
            // With no nested builder, value is stored directly, so a null one is refused before it
            // could reach values_.
            if (stringsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                values_ = value;
                onChanged();
            } else {
                stringsBuilder_.setMessage(value);
            }
            // Setting strings switches the oneof. Any other member held before is left out of the
            // next build.
            valuesCase_ = 1;
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.StringValues strings = 1;</code>
         */
        public DataValues.Builder setStrings(
                StringValues.Builder builderForValue) {
            if (stringsBuilder_ == null) {
                // The passed builder is built right away, so later edits to it are not seen by
                // this builder.
                values_ = builderForValue.build();
                onChanged();
            } else {
                stringsBuilder_.setMessage(builderForValue.build());
            }
            valuesCase_ = 1;
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.StringValues strings = 1;</code>
         */
        public DataValues.Builder mergeStrings(StringValues value) {
            if (stringsBuilder_ == null) {
                // Merges field by field only when strings is already chosen and holds more than
                // the shared empty instance. Otherwise value simply becomes the member; for
                // example, merging into an unset builder stores value itself.
                if (valuesCase_ == 1 &&
                        values_ != StringValues.getDefaultInstance()) {
                    // newBuilder copies the current message, so the stored original is not altered
                    // by the merge.
                    values_ = StringValues.newBuilder((StringValues) values_)
                            .mergeFrom(value).buildPartial();
                } else {
                    values_ = value;
                }
                onChanged();
            } else {
                // With a nested builder, the same rule applies: merge if strings is current,
                // otherwise replace.
                if (valuesCase_ == 1) {
                    stringsBuilder_.mergeFrom(value);
                } else {
                    stringsBuilder_.setMessage(value);
                }
            }
            valuesCase_ = 1;
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.StringValues strings = 1;</code>
         */
        public DataValues.Builder clearStrings() {
            // Does nothing when another member is chosen, so clearStrings never removes longs,
            // doubles, dates or bools.
            if (stringsBuilder_ == null) {
                if (valuesCase_ == 1) {
                    valuesCase_ = 0;
                    values_ = null;
                    onChanged();
                }
            } else {
                if (valuesCase_ == 1) {
                    valuesCase_ = 0;
                    values_ = null;
                }
                // The nested builder is emptied even when strings is not the current member.
                stringsBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.StringValues strings = 1;</code>
         */
        public StringValues.Builder getStringsBuilder() {
            // Calling this selects strings as the member and replaces any other, because
            // getStringsFieldBuilder sets valuesCase_ to 1.
            return getStringsFieldBuilder().getBuilder();
        }
        /**
         * <code>.tableau.metrics.models.p3.StringValues strings = 1;</code>
         */
        @Override
        public StringValuesOrBuilder getStringsOrBuilder() {
            // Prefers the nested builder's live view, so callers see edits made through
            // getStringsBuilder.
            if ((valuesCase_ == 1) && (stringsBuilder_ != null)) {
                return stringsBuilder_.getMessageOrBuilder();
            } else {
                if (valuesCase_ == 1) {
                    return (StringValues) values_;
                }
                return StringValues.getDefaultInstance();
            }
        }
        /**
         * <code>.tableau.metrics.models.p3.StringValues strings = 1;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                StringValues, StringValues.Builder, StringValuesOrBuilder>
        getStringsFieldBuilder() {
            // Moves the strings message out of values_ into a new nested builder. After that,
            // values_ stays null for this member.
            if (stringsBuilder_ == null) {
                // Seeds an empty StringValues when another member or none was set. The cast below
                // then never meets a value of the wrong type.
                if (!(valuesCase_ == 1)) {
                    values_ = StringValues.getDefaultInstance();
                }
                // isClean tells the nested builder whether this builder has already been marked
                // changed, and getParentForChildren lets nested edits reach this builder.
                stringsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        StringValues, StringValues.Builder, StringValuesOrBuilder>(
                        (StringValues) values_,
                        getParentForChildren(),
                        isClean());
                values_ = null;
            }
            // Choosing the member is part of handing out its builder, even when the builder
            // already existed.
            valuesCase_ = 1;
            onChanged();;
            return stringsBuilder_;
        }

        private com.google.protobuf.SingleFieldBuilderV3<
                LongValues, LongValues.Builder, LongValuesOrBuilder> longsBuilder_;
        /**
         * <code>.tableau.metrics.models.p3.LongValues longs = 2;</code>
         * @return Whether the longs field is set.
         */
        @Override
        public boolean hasLongs() {
            // Answers from the discriminator alone, whichever store holds the longs data.
            return valuesCase_ == 2;
        }
        /**
         * <code>.tableau.metrics.models.p3.LongValues longs = 2;</code>
         * @return The longs.
         */
        @Override
        public LongValues getLongs() {
            // Reads the nested builder when it exists, otherwise values_, with the empty
            // LongValues as the fallback.
            if (longsBuilder_ == null) {
                if (valuesCase_ == 2) {
                    return (LongValues) values_;
                }
                return LongValues.getDefaultInstance();
            } else {
                if (valuesCase_ == 2) {
                    return longsBuilder_.getMessage();
                }
                return LongValues.getDefaultInstance();
            }
        }
        /**
         * <code>.tableau.metrics.models.p3.LongValues longs = 2;</code>
         */
        public DataValues.Builder setLongs(LongValues value) {
            // The direct path stores value itself, so a null one is refused first.
            if (longsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                values_ = value;
                onChanged();
            } else {
                longsBuilder_.setMessage(value);
            }
            valuesCase_ = 2;
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.LongValues longs = 2;</code>
         */
        public DataValues.Builder setLongs(
                LongValues.Builder builderForValue) {
            if (longsBuilder_ == null) {
                // The argument is built immediately, and later changes to it are not tracked.
                values_ = builderForValue.build();
                onChanged();
            } else {
                longsBuilder_.setMessage(builderForValue.build());
            }
            valuesCase_ = 2;
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.LongValues longs = 2;</code>
         */
        public DataValues.Builder mergeLongs(LongValues value) {
            if (longsBuilder_ == null) {
                // Merges only into a real longs member; an empty or different member is replaced
                // by value.
                if (valuesCase_ == 2 &&
                        values_ != LongValues.getDefaultInstance()) {
                    values_ = LongValues.newBuilder((LongValues) values_)
                            .mergeFrom(value).buildPartial();
                } else {
                    values_ = value;
                }
                onChanged();
            } else {
                if (valuesCase_ == 2) {
                    longsBuilder_.mergeFrom(value);
                } else {
                    longsBuilder_.setMessage(value);
                }
            }
            valuesCase_ = 2;
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.LongValues longs = 2;</code>
         */
        public DataValues.Builder clearLongs() {
            // Leaves the builder untouched unless longs is the current member.
            if (longsBuilder_ == null) {
                if (valuesCase_ == 2) {
                    valuesCase_ = 0;
                    values_ = null;
                    onChanged();
                }
            } else {
                if (valuesCase_ == 2) {
                    valuesCase_ = 0;
                    values_ = null;
                }
                // The nested longs builder is emptied regardless of the current case.
                longsBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.LongValues longs = 2;</code>
         */
        public LongValues.Builder getLongsBuilder() {
            // Switches the oneof to longs as a side effect of fetching the builder.
            return getLongsFieldBuilder().getBuilder();
        }
        /**
         * <code>.tableau.metrics.models.p3.LongValues longs = 2;</code>
         */
        @Override
        public LongValuesOrBuilder getLongsOrBuilder() {
            // Returns the live nested view when longs is chosen and has a builder.
            if ((valuesCase_ == 2) && (longsBuilder_ != null)) {
                return longsBuilder_.getMessageOrBuilder();
            } else {
                if (valuesCase_ == 2) {
                    return (LongValues) values_;
                }
                return LongValues.getDefaultInstance();
            }
        }
        /**
         * <code>.tableau.metrics.models.p3.LongValues longs = 2;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                LongValues, LongValues.Builder, LongValuesOrBuilder>
        getLongsFieldBuilder() {
            if (longsBuilder_ == null) {
                // Starts from an empty LongValues unless longs already holds data.
                if (!(valuesCase_ == 2)) {
                    values_ = LongValues.getDefaultInstance();
                }
                longsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        LongValues, LongValues.Builder, LongValuesOrBuilder>(
                        (LongValues) values_,
                        getParentForChildren(),
                        isClean());
                // The nested builder now owns the data, so values_ is cleared to keep a single
                // store.
                values_ = null;
            }
            // Marks longs as chosen before the builder is handed out.
            valuesCase_ = 2;
            onChanged();;
            return longsBuilder_;
        }

        private com.google.protobuf.SingleFieldBuilderV3<
                DoubleValues, DoubleValues.Builder, DoubleValuesOrBuilder> doublesBuilder_;
        /**
         * <code>.tableau.metrics.models.p3.DoubleValues doubles = 3;</code>
         * @return Whether the doubles field is set.
         */
        @Override
        public boolean hasDoubles() {
            // Answers from the discriminator alone, whichever store holds the doubles data.
            return valuesCase_ == 3;
        }
        /**
         * <code>.tableau.metrics.models.p3.DoubleValues doubles = 3;</code>
         * @return The doubles.
         */
        @Override
        public DoubleValues getDoubles() {
            // Reads the nested builder when it exists, otherwise values_, with the empty
            // DoubleValues as the fallback.
            if (doublesBuilder_ == null) {
                if (valuesCase_ == 3) {
                    return (DoubleValues) values_;
                }
                return DoubleValues.getDefaultInstance();
            } else {
                if (valuesCase_ == 3) {
                    return doublesBuilder_.getMessage();
                }
                return DoubleValues.getDefaultInstance();
            }
        }
        /**
         * <code>.tableau.metrics.models.p3.DoubleValues doubles = 3;</code>
         */
        public DataValues.Builder setDoubles(DoubleValues value) {
            // The direct path stores value itself, so a null one is refused first.
            if (doublesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                values_ = value;
                onChanged();
            } else {
                doublesBuilder_.setMessage(value);
            }
            valuesCase_ = 3;
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.DoubleValues doubles = 3;</code>
         */
        public DataValues.Builder setDoubles(
                DoubleValues.Builder builderForValue) {
            if (doublesBuilder_ == null) {
                // The argument is built immediately, and later changes to it are not tracked.
                values_ = builderForValue.build();
                onChanged();
            } else {
                doublesBuilder_.setMessage(builderForValue.build());
            }
            valuesCase_ = 3;
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.DoubleValues doubles = 3;</code>
         */
        public DataValues.Builder mergeDoubles(DoubleValues value) {
            if (doublesBuilder_ == null) {
                // Merges only into a real doubles member; otherwise value takes the slot.
                if (valuesCase_ == 3 &&
                        values_ != DoubleValues.getDefaultInstance()) {
                    values_ = DoubleValues.newBuilder((DoubleValues) values_)
                            .mergeFrom(value).buildPartial();
                } else {
                    values_ = value;
                }
                onChanged();
            } else {
                if (valuesCase_ == 3) {
                    doublesBuilder_.mergeFrom(value);
                } else {
                    doublesBuilder_.setMessage(value);
                }
            }
            valuesCase_ = 3;
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.DoubleValues doubles = 3;</code>
         */
        public DataValues.Builder clearDoubles() {
            // Leaves the builder untouched unless doubles is the current member.
            if (doublesBuilder_ == null) {
                if (valuesCase_ == 3) {
                    valuesCase_ = 0;
                    values_ = null;
                    onChanged();
                }
            } else {
                if (valuesCase_ == 3) {
                    valuesCase_ = 0;
                    values_ = null;
                }
                // The nested doubles builder is emptied regardless of the current case.
                doublesBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.DoubleValues doubles = 3;</code>
         */
        public DoubleValues.Builder getDoublesBuilder() {
            // Switches the oneof to doubles as a side effect of fetching the builder.
            return getDoublesFieldBuilder().getBuilder();
        }
        /**
         * <code>.tableau.metrics.models.p3.DoubleValues doubles = 3;</code>
         */
        @Override
        public DoubleValuesOrBuilder getDoublesOrBuilder() {
            // Returns the live nested view when doubles is chosen and has a builder.
            if ((valuesCase_ == 3) && (doublesBuilder_ != null)) {
                return doublesBuilder_.getMessageOrBuilder();
            } else {
                if (valuesCase_ == 3) {
                    return (DoubleValues) values_;
                }
                return DoubleValues.getDefaultInstance();
            }
        }
        /**
         * <code>.tableau.metrics.models.p3.DoubleValues doubles = 3;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                DoubleValues, DoubleValues.Builder, DoubleValuesOrBuilder>
        getDoublesFieldBuilder() {
            if (doublesBuilder_ == null) {
                // Starts from an empty DoubleValues unless doubles already holds data.
                if (!(valuesCase_ == 3)) {
                    values_ = DoubleValues.getDefaultInstance();
                }
                doublesBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        DoubleValues, DoubleValues.Builder, DoubleValuesOrBuilder>(
                        (DoubleValues) values_,
                        getParentForChildren(),
                        isClean());
                // The nested builder now owns the data, so values_ is cleared.
                values_ = null;
            }
            valuesCase_ = 3;
            onChanged();;
            return doublesBuilder_;
        }

        private com.google.protobuf.SingleFieldBuilderV3<
                DateTimeValues, DateTimeValues.Builder, DateTimeValuesOrBuilder> datesBuilder_;
        /**
         * <code>.tableau.metrics.models.p3.DateTimeValues dates = 4;</code>
         * @return Whether the dates field is set.
         */
        @Override
        public boolean hasDates() {
            // Answers from the discriminator alone, whichever store holds the dates data.
            return valuesCase_ == 4;
        }
        /**
         * <code>.tableau.metrics.models.p3.DateTimeValues dates = 4;</code>
         * @return The dates.
         */
        @Override
        public DateTimeValues getDates() {
            // Reads the nested builder when it exists, otherwise values_, with the empty
            // DateTimeValues as the fallback.
            if (datesBuilder_ == null) {
                if (valuesCase_ == 4) {
                    return (DateTimeValues) values_;
                }
                return DateTimeValues.getDefaultInstance();
            } else {
                if (valuesCase_ == 4) {
                    return datesBuilder_.getMessage();
                }
                return DateTimeValues.getDefaultInstance();
            }
        }
        /**
         * <code>.tableau.metrics.models.p3.DateTimeValues dates = 4;</code>
         */
        public DataValues.Builder setDates(DateTimeValues value) {
            // The direct path stores value itself, so a null one is refused first.
            if (datesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                values_ = value;
                onChanged();
            } else {
                datesBuilder_.setMessage(value);
            }
            valuesCase_ = 4;
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.DateTimeValues dates = 4;</code>
         */
        public DataValues.Builder setDates(
                DateTimeValues.Builder builderForValue) {
            if (datesBuilder_ == null) {
                // The argument is built immediately, and later changes to it are not tracked.
                values_ = builderForValue.build();
                onChanged();
            } else {
                datesBuilder_.setMessage(builderForValue.build());
            }
            valuesCase_ = 4;
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.DateTimeValues dates = 4;</code>
         */
        public DataValues.Builder mergeDates(DateTimeValues value) {
            if (datesBuilder_ == null) {
                // Merges only into a real dates member; otherwise value takes the slot.
                if (valuesCase_ == 4 &&
                        values_ != DateTimeValues.getDefaultInstance()) {
                    values_ = DateTimeValues.newBuilder((DateTimeValues) values_)
                            .mergeFrom(value).buildPartial();
                } else {
                    values_ = value;
                }
                onChanged();
            } else {
                if (valuesCase_ == 4) {
                    datesBuilder_.mergeFrom(value);
                } else {
                    datesBuilder_.setMessage(value);
                }
            }
            valuesCase_ = 4;
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.DateTimeValues dates = 4;</code>
         */
        public DataValues.Builder clearDates() {
            // Leaves the builder untouched unless dates is the current member.
            if (datesBuilder_ == null) {
                if (valuesCase_ == 4) {
                    valuesCase_ = 0;
                    values_ = null;
                    onChanged();
                }
            } else {
                if (valuesCase_ == 4) {
                    valuesCase_ = 0;
                    values_ = null;
                }
                // The nested dates builder is emptied regardless of the current case.
                datesBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.DateTimeValues dates = 4;</code>
         */
        public DateTimeValues.Builder getDatesBuilder() {
            // Switches the oneof to dates as a side effect of fetching the builder.
            return getDatesFieldBuilder().getBuilder();
        }
        /**
         * <code>.tableau.metrics.models.p3.DateTimeValues dates = 4;</code>
         */
        @Override
        public DateTimeValuesOrBuilder getDatesOrBuilder() {
            // Returns the live nested view when dates is chosen and has a builder.
            if ((valuesCase_ == 4) && (datesBuilder_ != null)) {
                return datesBuilder_.getMessageOrBuilder();
            } else {
                if (valuesCase_ == 4) {
                    return (DateTimeValues) values_;
                }
                return DateTimeValues.getDefaultInstance();
            }
        }
        /**
         * <code>.tableau.metrics.models.p3.DateTimeValues dates = 4;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                DateTimeValues, DateTimeValues.Builder, DateTimeValuesOrBuilder>
        getDatesFieldBuilder() {
            if (datesBuilder_ == null) {
                // Starts from an empty DateTimeValues unless dates already holds data.
                if (!(valuesCase_ == 4)) {
                    values_ = DateTimeValues.getDefaultInstance();
                }
                datesBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        DateTimeValues, DateTimeValues.Builder, DateTimeValuesOrBuilder>(
                        (DateTimeValues) values_,
                        getParentForChildren(),
                        isClean());
                // The nested builder now owns the data, so values_ is cleared.
                values_ = null;
            }
            valuesCase_ = 4;
            onChanged();;
            return datesBuilder_;
        }

        private com.google.protobuf.SingleFieldBuilderV3<
                BooleanValues, BooleanValues.Builder, BooleanValuesOrBuilder> boolsBuilder_;
        /**
         * <code>.tableau.metrics.models.p3.BooleanValues bools = 5;</code>
         * @return Whether the bools field is set.
         */
        @Override
        public boolean hasBools() {
            // Answers from the discriminator alone, whichever store holds the bools data.
            return valuesCase_ == 5;
        }
        /**
         * <code>.tableau.metrics.models.p3.BooleanValues bools = 5;</code>
         * @return The bools.
         */
        @Override
        public BooleanValues getBools() {
            // Reads the nested builder when it exists, otherwise values_, with the empty
            // BooleanValues as the fallback.
            if (boolsBuilder_ == null) {
                if (valuesCase_ == 5) {
                    return (BooleanValues) values_;
                }
                return BooleanValues.getDefaultInstance();
            } else {
                if (valuesCase_ == 5) {
                    return boolsBuilder_.getMessage();
                }
                return BooleanValues.getDefaultInstance();
            }
        }
        /**
         * <code>.tableau.metrics.models.p3.BooleanValues bools = 5;</code>
         */
        public DataValues.Builder setBools(BooleanValues value) {
            // The direct path stores value itself, so a null one is refused first.
            if (boolsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                values_ = value;
                onChanged();
            } else {
                boolsBuilder_.setMessage(value);
            }
            valuesCase_ = 5;
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.BooleanValues bools = 5;</code>
         */
        public DataValues.Builder setBools(
                BooleanValues.Builder builderForValue) {
            if (boolsBuilder_ == null) {
                // The argument is built immediately, and later changes to it are not tracked.
                values_ = builderForValue.build();
                onChanged();
            } else {
                boolsBuilder_.setMessage(builderForValue.build());
            }
            valuesCase_ = 5;
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.BooleanValues bools = 5;</code>
         */
        public DataValues.Builder mergeBools(BooleanValues value) {
            if (boolsBuilder_ == null) {
                // Merges only into a real bools member; otherwise value takes the slot.
                if (valuesCase_ == 5 &&
                        values_ != BooleanValues.getDefaultInstance()) {
                    values_ = BooleanValues.newBuilder((BooleanValues) values_)
                            .mergeFrom(value).buildPartial();
                } else {
                    values_ = value;
                }
                onChanged();
            } else {
                if (valuesCase_ == 5) {
                    boolsBuilder_.mergeFrom(value);
                } else {
                    boolsBuilder_.setMessage(value);
                }
            }
            valuesCase_ = 5;
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.BooleanValues bools = 5;</code>
         */
        public DataValues.Builder clearBools() {
            // Leaves the builder untouched unless bools is the current member.
            if (boolsBuilder_ == null) {
                if (valuesCase_ == 5) {
                    valuesCase_ = 0;
                    values_ = null;
                    onChanged();
                }
            } else {
                if (valuesCase_ == 5) {
                    valuesCase_ = 0;
                    values_ = null;
                }
                // The nested bools builder is emptied regardless of the current case.
                boolsBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>.tableau.metrics.models.p3.BooleanValues bools = 5;</code>
         */
        public BooleanValues.Builder getBoolsBuilder() {
            // Switches the oneof to bools as a side effect of fetching the builder.
            return getBoolsFieldBuilder().getBuilder();
        }
        /**
         * <code>.tableau.metrics.models.p3.BooleanValues bools = 5;</code>
         */
        @Override
        public BooleanValuesOrBuilder getBoolsOrBuilder() {
            // Returns the live nested view when bools is chosen and has a builder.
            if ((valuesCase_ == 5) && (boolsBuilder_ != null)) {
                return boolsBuilder_.getMessageOrBuilder();
            } else {
                if (valuesCase_ == 5) {
                    return (BooleanValues) values_;
                }
                return BooleanValues.getDefaultInstance();
            }
        }
        /**
         * <code>.tableau.metrics.models.p3.BooleanValues bools = 5;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                BooleanValues, BooleanValues.Builder, BooleanValuesOrBuilder>
        getBoolsFieldBuilder() {
            if (boolsBuilder_ == null) {
                // Starts from an empty BooleanValues unless bools already holds data.
                if (!(valuesCase_ == 5)) {
                    values_ = BooleanValues.getDefaultInstance();
                }
                boolsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        BooleanValues, BooleanValues.Builder, BooleanValuesOrBuilder>(
                        (BooleanValues) values_,
                        getParentForChildren(),
                        isClean());
                // The nested builder now owns the data, so values_ is cleared.
                values_ = null;
            }
            valuesCase_ = 5;
            onChanged();;
            return boolsBuilder_;
        }

        @Override
        public final DataValues.Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces all unknown fields; only the return type is narrowed here.
            return (DataValues.Builder) super.setUnknownFields(unknownFields);
        }

        @Override
        public final DataValues.Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Adds to the existing unknown fields. mergeFrom(DataValues) relies on this to keep
            // both sides' fields.
            return (DataValues.Builder) super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:tableau.metrics.models.p3.DataValues)
    }

    // @@protoc_insertion_point(class_scope:tableau.metrics.models.p3.DataValues)
    private static final DataValues DEFAULT_INSTANCE;
    static {
        // Built once at class load. getDefaultInstance, toBuilder, mergeFrom and the getter
        // fallbacks all compare against or return this one object.
        DEFAULT_INSTANCE = new DataValues();
    }

    public static DataValues getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * One parser instance is shared by all parse entry points. It keeps no state between calls.
     */
    private static final com.google.protobuf.Parser<DataValues>
            PARSER = new com.google.protobuf.AbstractParser<DataValues>() {
        @Override
        public DataValues parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Delegates to the stream constructor, which throws with the partial message attached
            // when the input is bad.
            return new DataValues(input, extensionRegistry);
        }
    };

    public static com.google.protobuf.Parser<DataValues> parser() {
        // Exposes the shared parser so containing messages can read DataValues fields with it.
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<DataValues> getParserForType() {
        // Returns the same shared parser through the instance-level API.
        return PARSER;
    }

    @Override
    public DataValues getDefaultInstanceForType() {
        // Returns the shared empty message used for identity checks throughout this class.
        return DEFAULT_INSTANCE;
    }

}
