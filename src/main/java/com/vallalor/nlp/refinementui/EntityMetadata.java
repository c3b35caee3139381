/*
 * Holds one immutable protobuf message with three UTF-8 string fields (numbers 1 to 3), two int32
 * fields (5 and 6) and an optional nested Scores message (7), plus any unrecognized fields read
 * from the wire. Values are set on the mutable Builder, and buildPartial copies them into a new
 * message. Every static parseFrom and parseDelimitedFrom overload goes through the shared PARSER,
 * which runs the private stream constructor. writeTo and getSerializedSize skip fields that hold
 * their default and then append the kept unknown fields. String fields are stored as either String
 * or ByteString and converted lazily, while size and hash code are cached after first use.
 */
package com.vallalor.nlp.refinementui;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code tableau.nlp.refinementui.EntityMetadata}
 */
public final class EntityMetadata extends
        GeneratedMessageV3 implements
        EntityMetadataOrBuilder {

    /**
     * Fixed serialization id for the Java Serializable contract that the message base class
     * carries.
     */
    private static final long serialVersionUID = 0L;
    // Use EntityMetadata.newBuilder() to construct.
    private EntityMetadata(GeneratedMessageV3.Builder<?> builder) {
        // Only superclass state comes from the builder here, and buildPartial assigns every
        // declared field right after this returns.
        super(builder);
    }
    /**
     * Starts every string field empty, while the ints stay 0 and scores_ stays null through Java
     * defaults, so a fresh instance equals the default message.
     */
    private EntityMetadata() {
        expJson_ = "";
        displayLabel_ = "";
        matchedSynonym_ = "";
    }

    @Override
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Gives the runtime a fresh empty message when it needs to create one reflectively,
        // without going through a builder.
        return new EntityMetadata();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return unknownFields;
    }

    // Reads fields tag by tag until the end of input; unrecognized tags are kept as unknown fields.
    private EntityMetadata(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults must be in place first, because any field whose tag never appears in the input
        // keeps the value set here.
        this();
        // A null registry is rejected before any bytes are read, so no partial message exists in
        // that case.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag packs the field number and the wire type as (number << 3) | type, and 0
                // means end of input. For example, 10 is field 1 with type 2 (length-delimited),
                // 40 is field 5 with type 0 (varint) and 58 is field 7, length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // The switch matches by value, so placing default first does not change
                    // dispatch. A false return from parseUnknownField ends the loop early, and
                    // other unknown tags are stored so they survive a round trip.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // Input that is not valid UTF-8 throws here, so a string read from the
                        // wire can always be decoded later by getExpJson.
                        String s = input.readStringRequireUtf8();

                        expJson_ = s;
                        break;
                    }
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        displayLabel_ = s;
                        break;
                    }
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        matchedSynonym_ = s;
                        break;
                    }
                    case 40: {

                        // If field 5 appears more than once, each read overwrites the previous
                        // one, so the last value in the input wins. The same holds for every
                        // scalar and string case here.
                        highlightedSubstringStartingIndex_ = input.readInt32();
                        break;
                    }
                    case 48: {

                        highlightedSubstringEndingIndex_ = input.readInt32();
                        break;
                    }
                    case 58: {
                        // When field 7 appears more than once, the new occurrence is merged into
                        // the earlier one rather than replacing it. For example, a first Scores
                        // with one field set and a second with another field set yield a message
                        // with both.
                        Scores.Builder subBuilder = null;
                        if (scores_ != null) {
                            subBuilder = scores_.toBuilder();
                        }
                        scores_ = input.readMessage(Scores.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(scores_);
                            scores_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches whatever was read so far, which lets Builder.mergeFrom recover the partial
            // message before the exception continues upward.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Non-protobuf I/O failures are wrapped so callers only see
            // InvalidProtocolBufferException, still carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so unknown fields gathered before an error are kept
            // on the partial message as well.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * The descriptor comes from the Entities holder class and drives reflection-based access to
     * this type.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return Entities
                .internal_static_tableau_nlp_refinementui_EntityMetadata_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective accessor table to this class and its Builder on first use.
        return Entities
                .internal_static_tableau_nlp_refinementui_EntityMetadata_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        EntityMetadata.class, EntityMetadata.Builder.class);
    }

    public static final int EXP_JSON_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. Each getter replaces it with the form it returns, so
     * repeated calls in the same form convert only once, and the field is volatile so that cached
     * form is published to other threads.
     */
    private volatile Object expJson_;
    /**
     * Decodes stored bytes as UTF-8 on first call and caches the String. Bytes reach this field
     * only from the parser or from setExpJsonBytes, and both check that they are UTF-8.
     */
    public String getExpJson() {
        Object ref = expJson_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            expJson_ = s;
            return s;
        }
    }
    /**
     * The inverse of getExpJson: encodes a stored String once and caches the bytes. writeTo and
     * getSerializedSize call this, so after serialization the field usually holds bytes.
     */
    public ByteString
    getExpJsonBytes() {
        Object ref = expJson_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            expJson_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int DISPLAY_LABEL_FIELD_NUMBER = 2;
    private volatile Object displayLabel_;
    /**
     * Same lazy String caching as getExpJson, applied to field 2.
     */
    public String getDisplayLabel() {
        Object ref = displayLabel_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            displayLabel_ = s;
            return s;
        }
    }
    /**
     * Same lazy byte caching as getExpJsonBytes, applied to field 2.
     */
    public ByteString
    getDisplayLabelBytes() {
        Object ref = displayLabel_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            displayLabel_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int MATCHED_SYNONYM_FIELD_NUMBER = 3;
    private volatile Object matchedSynonym_;
    /**
     * Same lazy String caching as getExpJson, applied to field 3.
     */
    public String getMatchedSynonym() {
        Object ref = matchedSynonym_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            matchedSynonym_ = s;
            return s;
        }
    }
    /**
     * Same lazy byte caching as getExpJsonBytes, applied to field 3.
     */
    public ByteString
    getMatchedSynonymBytes() {
        Object ref = matchedSynonym_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            matchedSynonym_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field numbers jump from 3 to 5. Number 4 is not handled by the parser and would be kept as
     * an unknown field if it appeared.
     */
    public static final int HIGHLIGHTED_SUBSTRING_STARTING_INDEX_FIELD_NUMBER = 5;
    private int highlightedSubstringStartingIndex_;
    public int getHighlightedSubstringStartingIndex() {
        return highlightedSubstringStartingIndex_;
    }

    public static final int HIGHLIGHTED_SUBSTRING_ENDING_INDEX_FIELD_NUMBER = 6;
    private int highlightedSubstringEndingIndex_;
    public int getHighlightedSubstringEndingIndex() {
        return highlightedSubstringEndingIndex_;
    }

    public static final int SCORES_FIELD_NUMBER = 7;
    /**
     * null means unset. The getter below hides this by returning the default instance, so
     * hasScores is the only way to tell unset from empty.
     */
    private Scores scores_;
    public boolean hasScores() {
        return scores_ != null;
    }
    public Scores getScores() {
        // Never returns null. When the field is unset, the shared empty Scores instance is
        // returned.
        return scores_ == null ? Scores.getDefaultInstance() : scores_;
    }
    public ScoresOrBuilder getScoresOrBuilder() {
        return getScores();
    }

    /**
     * Cache with three states: -1 means not computed, 1 means true and 0 means false. This type
     * has no required fields, so the check always ends by storing and returning true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Empty strings are not written at all, so after a round trip an empty value and an unset
        // value look the same. The byte getter runs first so writeString finds cached bytes.
        if (!getExpJsonBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, expJson_);
        }
        if (!getDisplayLabelBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, displayLabel_);
        }
        if (!getMatchedSynonymBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, matchedSynonym_);
        }
        // Zero is the default and is skipped. Explicitly setting 0 therefore produces the same
        // bytes as never setting the field.
        if (highlightedSubstringStartingIndex_ != 0) {
            output.writeInt32(5, highlightedSubstringStartingIndex_);
        }
        if (highlightedSubstringEndingIndex_ != 0) {
            output.writeInt32(6, highlightedSubstringEndingIndex_);
        }
        // Presence, not content, decides this case, so a set but empty Scores is still written as
        // a zero-length field 7.
        if (scores_ != null) {
            output.writeMessage(7, getScores());
        }
        // Unknown fields go last, after the known ones, in the order they were collected.
        unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
        // -1 marks a size not yet computed. The message is immutable, so the cached value stays
        // valid for its lifetime.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Each condition here must match the one in writeTo. Otherwise the reported size would
        // differ from the bytes actually written, and length-prefixed output would be corrupted.
        if (!getExpJsonBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, expJson_);
        }
        if (!getDisplayLabelBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, displayLabel_);
        }
        if (!getMatchedSynonymBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, matchedSynonym_);
        }
        if (highlightedSubstringStartingIndex_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(5, highlightedSubstringStartingIndex_);
        }
        if (highlightedSubstringEndingIndex_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(6, highlightedSubstringEndingIndex_);
        }
        if (scores_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(7, getScores());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Messages of another type fall back to the superclass comparison instead of returning
        // false directly.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EntityMetadata)) {
            return super.equals(obj);
        }
        EntityMetadata other = (EntityMetadata) obj;

        boolean result = true;
        // Compares decoded Strings, so two messages are equal even if one caches a field as String
        // and the other as ByteString.
        result = result && getExpJson()
                .equals(other.getExpJson());
        result = result && getDisplayLabel()
                .equals(other.getDisplayLabel());
        result = result && getMatchedSynonym()
                .equals(other.getMatchedSynonym());
        result = result && (getHighlightedSubstringStartingIndex()
                == other.getHighlightedSubstringStartingIndex());
        result = result && (getHighlightedSubstringEndingIndex()
                == other.getHighlightedSubstringEndingIndex());
        // Presence is compared before content, so an unset scores field and a set but empty one
        // make two messages unequal.
        result = result && (hasScores() == other.hasScores());
        if (hasScores()) {
            result = result && getScores()
                    .equals(other.getScores());
        }
        // Unknown fields take part in equality, so two messages with the same known fields can
        // still differ.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // 0 marks a hash not yet computed. A hash that happens to be exactly 0 is simply
        // recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then each field number and value with fixed primes. Scores is
        // included only when present, which keeps the hash consistent with equals.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + EXP_JSON_FIELD_NUMBER;
        hash = (53 * hash) + getExpJson().hashCode();
        hash = (37 * hash) + DISPLAY_LABEL_FIELD_NUMBER;
        hash = (53 * hash) + getDisplayLabel().hashCode();
        hash = (37 * hash) + MATCHED_SYNONYM_FIELD_NUMBER;
        hash = (53 * hash) + getMatchedSynonym().hashCode();
        hash = (37 * hash) + HIGHLIGHTED_SUBSTRING_STARTING_INDEX_FIELD_NUMBER;
        hash = (53 * hash) + getHighlightedSubstringStartingIndex();
        hash = (37 * hash) + HIGHLIGHTED_SUBSTRING_ENDING_INDEX_FIELD_NUMBER;
        hash = (53 * hash) + getHighlightedSubstringEndingIndex();
        if (hasScores()) {
            hash = (37 * hash) + SCORES_FIELD_NUMBER;
            hash = (53 * hash) + getScores().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads all hand the whole input to PARSER and throw
     * InvalidProtocolBufferException on malformed data.
     */
    public static EntityMetadata parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static EntityMetadata parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EntityMetadata parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static EntityMetadata parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EntityMetadata parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static EntityMetadata parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as one message. Underlying IOExceptions reach the caller
     * unwrapped.
     */
    public static EntityMetadata parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static EntityMetadata parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read one after another from one stream.
     */
    public static EntityMetadata parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static EntityMetadata parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Parses from an existing CodedInputStream, so the caller controls its limits and position.
     */
    public static EntityMetadata parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static EntityMetadata parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Builders always start from the default instance, and toBuilder turns that into a plain new
     * Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Only fields that are non-empty, non-zero or present in the prototype are copied, following
     * Builder.mergeFrom.
     */
    public static Builder newBuilder(EntityMetadata prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Merging the default instance would copy nothing, so the merge is skipped in that case.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent builder is notified when this builder changes, which is how nested builders
        // propagate edits upward.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code tableau.nlp.refinementui.EntityMetadata}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            EntityMetadataOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Entities
                    .internal_static_tableau_nlp_refinementui_EntityMetadata_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Entities
                    .internal_static_tableau_nlp_refinementui_EntityMetadata_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            EntityMetadata.class, EntityMetadata.Builder.class);
        }

        // Construct using com.vallalor.nlp.refinementui.EntityMetadata.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            // Resets every field to its default. Both scores branches null scores_, and the second
            // also drops the nested builder so a later getScoresBuilder starts fresh.
            super.clear();
            expJson_ = "";

            displayLabel_ = "";

            matchedSynonym_ = "";

            highlightedSubstringStartingIndex_ = 0;

            highlightedSubstringEndingIndex_ = 0;

            if (scoresBuilder_ == null) {
                scores_ = null;
            } else {
                scores_ = null;
                scoresBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return Entities
                    .internal_static_tableau_nlp_refinementui_EntityMetadata_descriptor;
        }

        @Override
        public EntityMetadata getDefaultInstanceForType() {
            return EntityMetadata.getDefaultInstance();
        }

        @Override
        public EntityMetadata build() {
            // isInitialized here always returns true, so for this type build never throws and
            // behaves like buildPartial.
            EntityMetadata result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public EntityMetadata buildPartial() {
            // String fields are copied in whichever form they currently hold, String or
            // ByteString, with no conversion.
            EntityMetadata result = new EntityMetadata(this);
            result.expJson_ = expJson_;
            result.displayLabel_ = displayLabel_;
            result.matchedSynonym_ = matchedSynonym_;
            result.highlightedSubstringStartingIndex_ = highlightedSubstringStartingIndex_;
            result.highlightedSubstringEndingIndex_ = highlightedSubstringEndingIndex_;
            // If a nested builder is active, its current contents are built into the message.
            // Otherwise the plain scores_ reference is shared as it is.
            if (scoresBuilder_ == null) {
                result.scores_ = scores_;
            } else {
                result.scores_ = scoresBuilder_.build();
            }
            // Notifies the builder base class that a message has been built from it.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // The overrides below only narrow the return type to Builder so that chained calls
            // keep the concrete type.
            return (Builder) super.clone();
        }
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
            // Messages of this exact type take the field-by-field path below. Any other Message
            // goes through reflective merging in the superclass.
            if (other instanceof EntityMetadata) {
                return mergeFrom((EntityMetadata)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(EntityMetadata other) {
            // The shared default instance has nothing to contribute, so it is caught by identity
            // and skipped.
            if (other == EntityMetadata.getDefaultInstance()) return this;
            // A non-empty string overwrites and an empty one is ignored, so merging can never
            // clear a string. For example, if this builder has displayLabel "A" and other has "",
            // the result keeps "A".
            if (!other.getExpJson().isEmpty()) {
                expJson_ = other.expJson_;
                onChanged();
            }
            if (!other.getDisplayLabel().isEmpty()) {
                displayLabel_ = other.displayLabel_;
                onChanged();
            }
            if (!other.getMatchedSynonym().isEmpty()) {
                matchedSynonym_ = other.matchedSynonym_;
                onChanged();
            }
            // Zero indices are ignored for the same reason, so merging cannot reset an index back
            // to 0.
            if (other.getHighlightedSubstringStartingIndex() != 0) {
                setHighlightedSubstringStartingIndex(other.getHighlightedSubstringStartingIndex());
            }
            if (other.getHighlightedSubstringEndingIndex() != 0) {
                setHighlightedSubstringEndingIndex(other.getHighlightedSubstringEndingIndex());
            }
            // Scores are merged recursively rather than replaced, through mergeScores.
            if (other.hasScores()) {
                mergeScores(other.getScores());
            }
            // Unknown fields from other are added to this builder's own unknown fields rather than
            // replacing them.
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
            EntityMetadata parsedMessage = null;
            try {
                // Parsing happens into a separate message first, and then the finally block merges
                // it into this builder.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the fields read before the failure are still merged in by the
                // finally block, and only then does the exception reach the caller.
                parsedMessage = (EntityMetadata) e.getUnfinishedMessage();
                // Rethrows the underlying IOException when the parse error wraps one, and
                // otherwise rethrows the protobuf exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Uses the same dual String or ByteString storage as the message field, but this field is
         * not volatile.
         */
        private Object expJson_ = "";
        public String getExpJson() {
            Object ref = expJson_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                expJson_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
        getExpJsonBytes() {
            Object ref = expJson_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                expJson_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected, while an empty string is accepted and means the default value.
         */
        public Builder setExpJson(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            expJson_ = value;
            onChanged();
            return this;
        }
        public Builder clearExpJson() {

            // Resets to the default instance's value, which is the empty string, so the field is
            // not written on serialization.
            expJson_ = getDefaultInstance().getExpJson();
            onChanged();
            return this;
        }
        /**
         * The bytes are checked to be valid UTF-8 before they are stored, which keeps getExpJson's
         * decoding consistent with the parser's rule.
         */
        public Builder setExpJsonBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            expJson_ = value;
            onChanged();
            return this;
        }

        private Object displayLabel_ = "";
        public String getDisplayLabel() {
            Object ref = displayLabel_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                displayLabel_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
        getDisplayLabelBytes() {
            Object ref = displayLabel_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                displayLabel_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Same null rule as setExpJson, applied to field 2.
         */
        public Builder setDisplayLabel(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            displayLabel_ = value;
            onChanged();
            return this;
        }
        public Builder clearDisplayLabel() {

            displayLabel_ = getDefaultInstance().getDisplayLabel();
            onChanged();
            return this;
        }
        /**
         * Same UTF-8 check as setExpJsonBytes, applied to field 2.
         */
        public Builder setDisplayLabelBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            displayLabel_ = value;
            onChanged();
            return this;
        }

        private Object matchedSynonym_ = "";
        public String getMatchedSynonym() {
            Object ref = matchedSynonym_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                matchedSynonym_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
        getMatchedSynonymBytes() {
            Object ref = matchedSynonym_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                matchedSynonym_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Same null rule as setExpJson, applied to field 3.
         */
        public Builder setMatchedSynonym(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            matchedSynonym_ = value;
            onChanged();
            return this;
        }
        public Builder clearMatchedSynonym() {

            matchedSynonym_ = getDefaultInstance().getMatchedSynonym();
            onChanged();
            return this;
        }
        /**
         * Same UTF-8 check as setExpJsonBytes, applied to field 3.
         */
        public Builder setMatchedSynonymBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            matchedSynonym_ = value;
            onChanged();
            return this;
        }

        private int highlightedSubstringStartingIndex_ ;
        public int getHighlightedSubstringStartingIndex() {
            return highlightedSubstringStartingIndex_;
        }
        /**
         * Any int is accepted, and nothing checks the starting index against the ending index or
         * against any string length.
         */
        public Builder setHighlightedSubstringStartingIndex(int value) {

            highlightedSubstringStartingIndex_ = value;
            onChanged();
            return this;
        }
        public Builder clearHighlightedSubstringStartingIndex() {

            highlightedSubstringStartingIndex_ = 0;
            onChanged();
            return this;
        }

        private int highlightedSubstringEndingIndex_ ;
        public int getHighlightedSubstringEndingIndex() {
            return highlightedSubstringEndingIndex_;
        }
        /**
         * Any int is accepted, and setting 0 is equivalent to clearing the field.
         */
        public Builder setHighlightedSubstringEndingIndex(int value) {

            highlightedSubstringEndingIndex_ = value;
            onChanged();
            return this;
        }
        public Builder clearHighlightedSubstringEndingIndex() {

            highlightedSubstringEndingIndex_ = 0;
            onChanged();
            return this;
        }

        /**
         * The scores value lives in one of two places. While scoresBuilder_ is null it is the
         * plain scores_ reference, and afterwards the nested builder owns it and scores_ is kept
         * null.
         */
        private Scores scores_;
        private com.google.protobuf.SingleFieldBuilderV3<
                Scores, Scores.Builder, ScoresOrBuilder> scoresBuilder_;
        public boolean hasScores() {
            // True when either storage holds a value, so merely creating the nested builder counts
            // as present.
            return scoresBuilder_ != null || scores_ != null;
        }
        /**
         * Reads from whichever storage is active, and returns the empty instance when neither
         * holds a value.
         */
        public Scores getScores() {
            if (scoresBuilder_ == null) {
                return scores_ == null ? Scores.getDefaultInstance() : scores_;
            } else {
                return scoresBuilder_.getMessage();
            }
        }
        /**
         * In plain mode a null value throws, and a non-null one replaces any earlier scores
         * entirely.
         */
        public Builder setScores(Scores value) {
            if (scoresBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                scores_ = value;
                onChanged();
            } else {
                scoresBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * The given builder is built immediately, so later changes to it do not reach this
         * builder.
         */
        public Builder setScores(
                Scores.Builder builderForValue) {
            if (scoresBuilder_ == null) {
                scores_ = builderForValue.build();
                onChanged();
            } else {
                scoresBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * With an existing value, the two are combined field by field into a new Scores. With
         * none, the argument is stored as it is.
         */
        public Builder mergeScores(Scores value) {
            if (scoresBuilder_ == null) {
                if (scores_ != null) {
                    scores_ =
                            Scores.newBuilder(scores_).mergeFrom(value).buildPartial();
                } else {
                    scores_ = value;
                }
                onChanged();
            } else {
                scoresBuilder_.mergeFrom(value);
            }

            return this;
        }
        public Builder clearScores() {
            if (scoresBuilder_ == null) {
                scores_ = null;
                onChanged();
            } else {
                scores_ = null;
                scoresBuilder_ = null;
            }

            return this;
        }
        /**
         * Switches scores to nested-builder mode. Edits made to the returned builder show up in
         * this builder's next build, and hasScores becomes true even if nothing is set.
         */
        public Scores.Builder getScoresBuilder() {

            onChanged();
            return getScoresFieldBuilder().getBuilder();
        }
        /**
         * Returns a live view while a nested builder exists, and otherwise the stored message or
         * the empty instance.
         */
        public ScoresOrBuilder getScoresOrBuilder() {
            if (scoresBuilder_ != null) {
                return scoresBuilder_.getMessageOrBuilder();
            } else {
                return scores_ == null ?
                        Scores.getDefaultInstance() : scores_;
            }
        }
        // Lazily switches the scores field from a plain message to a nested field builder.
        private com.google.protobuf.SingleFieldBuilderV3<
                Scores, Scores.Builder, ScoresOrBuilder>
        getScoresFieldBuilder() {
            if (scoresBuilder_ == null) {
                // The nested builder is seeded with the current value, the empty instance if
                // unset, and with this builder's parent and clean state, so edits made through it
                // notify upward.
                scoresBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        Scores, Scores.Builder, ScoresOrBuilder>(
                        getScores(),
                        getParentForChildren(),
                        isClean());
                // Ownership moves to the nested builder, and keeping scores_ null prevents the two
                // copies from going out of sync.
                scores_ = null;
            }
            return scoresBuilder_;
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
    }

    /**
     * Created once during class initialization with every field at its default. newBuilder and
     * getDefaultInstance both return or start from this instance.
     */
    private static final EntityMetadata DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new EntityMetadata();
    }

    public static EntityMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parse goes through the private stream constructor, which keeps a partial result on
     * errors.
     */
    private static final Parser<EntityMetadata>
            PARSER = new AbstractParser<EntityMetadata>() {
        @Override
        public EntityMetadata parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new EntityMetadata(input, extensionRegistry);
        }
    };

    /**
     * The same shared parser is used by every static parse method.
     */
    public static Parser<EntityMetadata> parser() {
        return PARSER;
    }

    @Override
    public Parser<EntityMetadata> getParserForType() {
        // Lets generic code that holds a message instance find the parser for its type.
        return PARSER;
    }

    @Override
    public EntityMetadata getDefaultInstanceForType() {
        // Returns the shared empty instance, the same one that getDefaultInstance returns.
        return DEFAULT_INSTANCE;
    }

}
