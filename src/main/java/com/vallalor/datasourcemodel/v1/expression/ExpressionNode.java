/*
 * Holds one node of a parsed expression as an immutable Protocol Buffers message. It carries the
 * node's text, three parse positions, a numeric type, several boolean flags, an optional nested
 * Collation and a source name. Bytes come in through the static parseFrom methods, which all go
 * through PARSER to the private stream constructor that reads tags into fields. writeTo and
 * getSerializedSize emit the same fields back in field-number order and skip default values. The
 * nested Builder keeps a mutable copy of every field: buildPartial copies it into a new node, and
 * toBuilder and mergeFrom copy the other way.
 */
package com.vallalor.datasourcemodel.v1.expression;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fields are assigned only by the parsing constructor and by Builder.buildPartial. After that, the
 * only writes are the getters swapping a string field between String and ByteString form, and the
 * memoized size, hash and initialization flag.
 */
public final class ExpressionNode extends
        com.google.protobuf.GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:tableau.datasourcemodel.v1.expression.ExpressionNode)
                ExpressionNodeOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use ExpressionNode.newBuilder() to construct.
    private ExpressionNode(GeneratedMessageV3.Builder<?> builder) {
        // Only hands the builder to the superclass; Builder.buildPartial assigns every field on
        // the new object right after this call returns.
        super(builder);
    }

    /**
     * Sets both string fields to empty strings so their getters never meet null. Numbers and
     * booleans keep the Java defaults 0 and false, which are the same values writeTo treats as
     * unset. DEFAULT_INSTANCE and the parsing constructor both start from this state.
     */
    private ExpressionNode() {
        text_ = "";
        sourceDs_ = "";
    }

    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new ExpressionNode();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads one message from the stream tag by tag until tag 0, which marks the end of input. Each
     * tag is the field number shifted left by three, ORed with the wire type. So 10 is field 1 as
     * length-delimited (1*8+2), 16 is field 2 as varint (2*8+0), 88 is field 11 (11*8), and 162 is
     * field 20 as length-delimited (20*8+2). When a scalar field repeats on the wire, the last
     * value read wins.
     */
    private ExpressionNode(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry is checked before any byte is read, so a null registry fails without
        // consuming input.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Unrecognized tags are collected here rather than dropped; the finally block stores them
        // on the node even when parsing fails part way.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                // Any tag not matched by a case, for example 80 for an absent field 10, is kept in
                // unknownFields so writeTo can re-emit it. A false return from parseUnknownField
                // ends the loop the same way tag 0 does.
                default: {
                    if (!parseUnknownField(input, unknownFields,
                            extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                case 10: {
                    // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
                    // UTF-8, so text_ always ends up holding a valid String here.
                    String s = input.readStringRequireUtf8();

                    text_ = s;
                    break;
                }
                case 16: {

                    position_ = input.readInt32();
                    break;
                }
                case 24: {

                    begin_ = input.readInt32();
                    break;
                }
                case 32: {

                    end_ = input.readInt32();
                    break;
                }
                case 40: {

                    // The wire value is unsigned 32-bit but is stored in a Java int, so values
                    // above Integer.MAX_VALUE read back negative. For example, 3000000000 comes
                    // back as -1294967296.
                    type_ = input.readUInt32();
                    break;
                }
                case 48: {

                    isAggregate_ = input.readBool();
                    break;
                }
                case 56: {

                    hasAggregateExpression_ = input.readBool();
                    break;
                }
                case 64: {

                    isConstant_ = input.readBool();
                    break;
                }
                case 72: {

                    isLocal_ = input.readBool();
                    break;
                }
                case 88: {

                    isCollationCast_ = input.readBool();
                    break;
                }
                case 162: {
                    // If field 20 appears more than once, the new occurrence is merged into the
                    // earlier one instead of replacing it. The old collation is turned into a
                    // builder, the freshly read message is merged on top, and the result is
                    // rebuilt, so fields set only in the first occurrence survive.
                    Collation.Builder subBuilder = null;
                    if (collation_ != null) {
                        subBuilder = collation_.toBuilder();
                    }
                    collation_ = input.readMessage(Collation.parser(),
                            extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(collation_);
                        collation_ = subBuilder.buildPartial();
                    }

                    break;
                }
                case 178: {
                    String s = input.readStringRequireUtf8();

                    sourceDs_ = s;
                    break;
                }
                case 184: {

                    isMultiDs_ = input.readBool();
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled node to the exception, so a caller such as
            // Builder.mergeFrom can still recover the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other stream errors are wrapped the same way, so every parse failure here reaches
            // the caller as InvalidProtocolBufferException carrying the unfinished node.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the unfinished message attached to an
            // exception carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * hashCode mixes this descriptor in, so nodes of this type hash apart from other message types
     * with similar field values.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return ExpressionModel.internal_static_tableau_datasourcemodel_v1_expression_ExpressionNode_descriptor;
    }

    /**
     * Binds the reflective field accessors to this class and its Builder; the superclass relies on
     * this table for descriptor-based access such as Builder.setField.
     */
    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ExpressionModel.internal_static_tableau_datasourcemodel_v1_expression_ExpressionNode_fieldAccessorTable
                .ensureFieldAccessorsInitialized(ExpressionNode.class,
                        Builder.class);
    }

    public static final int TEXT_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString with the same text. volatile ensures that a conversion
     * cached by one thread is seen as a whole object by another.
     */
    private volatile Object text_;
    /**
     * <pre>
     * String text representation of the expression.
     * </pre>
     *
     * <code>string text = 1;</code>
     */
    @Override
    public String getText() {
        // The field is read once into ref, so the type test and the cast act on the same object
        // even if another thread swaps the form meanwhile. The first call after parsing decodes
        // the bytes and caches the String, and later calls return it directly.
        final Object ref = this.text_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            final String s = bs.toStringUtf8();
            this.text_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * String text representation of the expression.
     * </pre>
     *
     * <code>string text = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString getTextBytes() {
        // Mirror of getText: it encodes a String once and caches the ByteString. The field
        // therefore holds whichever form was asked for last; writeTo calls this first so that the
        // write that follows reuses the cached bytes.
        final Object ref = this.text_;
        if (ref instanceof String) {
            final com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            this.text_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int POSITION_FIELD_NUMBER = 2;
    private int position_;
    /**
     * <pre>
     * The parse position of this 'node' inside the entire expression.
     * </pre>
     *
     * <code>int32 position = 2;</code>
     */
    @Override
    public int getPosition() {
        return this.position_;
    }

    public static final int BEGIN_FIELD_NUMBER = 3;
    private int begin_;
    /**
     * <pre>
     * The begin parse position of this 'node' within the entire expression.
     * </pre>
     *
     * <code>int32 begin = 3;</code>
     */
    @Override
    public int getBegin() {
        return this.begin_;
    }

    public static final int END_FIELD_NUMBER = 4;
    private int end_;
    /**
     * <pre>
     * The end parse position of this 'node' within the entire expression.
     * </pre>
     *
     * <code>int32 end = 4;</code>
     */
    @Override
    public int getEnd() {
        return this.end_;
    }

    public static final int TYPE_FIELD_NUMBER = 5;
    /**
     * Declared unsigned 32-bit on the wire but kept as a signed int; callers that need the
     * unsigned value must widen it themselves, for example with Integer.toUnsignedLong.
     */
    private int type_;
    /**
     * <pre>
     * Our internal type value that represents this node's type.
     * </pre>
     *
     * <code>uint32 type = 5;</code>
     */
    @Override
    public int getType() {
        return this.type_;
    }

    public static final int IS_AGGREGATE_FIELD_NUMBER = 6;
    private boolean isAggregate_;
    /**
     * <pre>
     * If True, this expression was verified to be aggregated.
     * </pre>
     *
     * <code>bool is_aggregate = 6;</code>
     */
    @Override
    public boolean getIsAggregate() {
        return this.isAggregate_;
    }

    public static final int HAS_AGGREGATE_EXPRESSION_FIELD_NUMBER = 7;
    private boolean hasAggregateExpression_;
    /**
     * <pre>
     * If true, this represents an expression-type and it has
     * a sub expression that is aggregated. If so, we can assume
     * this is also an aggregated expression.
     * </pre>
     *
     * <code>bool has_aggregate_expression = 7;</code>
     */
    @Override
    public boolean getHasAggregateExpression() {
        return this.hasAggregateExpression_;
    }

    public static final int IS_CONSTANT_FIELD_NUMBER = 8;
    private boolean isConstant_;
    /**
     * <pre>
     * If true, this is a constant expression.
     * </pre>
     *
     * <code>bool is_constant = 8;</code>
     */
    @Override
    public boolean getIsConstant() {
        return this.isConstant_;
    }

    public static final int IS_LOCAL_FIELD_NUMBER = 9;
    private boolean isLocal_;
    /**
     * <pre>
     * The DS this node belongs to is a local one.
     * </pre>
     *
     * <code>bool is_local = 9;</code>
     */
    @Override
    public boolean getIsLocal() {
        return this.isLocal_;
    }

    public static final int IS_COLLATION_CAST_FIELD_NUMBER = 11;
    private boolean isCollationCast_;
    /**
     * <pre>
     * The node is a collation cast.
     * </pre>
     *
     * <code>bool is_collation_cast = 11;</code>
     */
    @Override
    public boolean getIsCollationCast() {
        return this.isCollationCast_;
    }

    public static final int COLLATION_FIELD_NUMBER = 20;
    /**
     * null means the field is absent, which is distinct from a present Collation whose own fields
     * are all default.
     */
    private Collation collation_;
    /**
     * <pre>
     * The collation attached to this expression node;
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
     */
    @Override
    public boolean hasCollation() {
        return this.collation_ != null;
    }

    /**
     * <pre>
     * The collation attached to this expression node;
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
     */
    @Override
    public Collation getCollation() {
        // Never returns null: an absent collation yields Collation's default instance. Use
        // hasCollation to tell absent from empty, because both can look alike through this getter.
        return this.collation_ == null ? Collation.getDefaultInstance()
                : this.collation_;
    }

    /**
     * <pre>
     * The collation attached to this expression node;
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
     */
    @Override
    public CollationOrBuilder getCollationOrBuilder() {
        // An immutable node has no nested builder, so the read-only view is simply the message
        // itself.
        return getCollation();
    }

    public static final int SOURCE_DS_FIELD_NUMBER = 22;
    /**
     * Uses the same String-or-ByteString caching scheme as text_.
     */
    private volatile Object sourceDs_;
    /**
     * <pre>
     * The DS this node belongs to.
     * </pre>
     *
     * <code>string source_ds = 22;</code>
     */
    @Override
    public String getSourceDs() {
        final Object ref = this.sourceDs_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            final String s = bs.toStringUtf8();
            this.sourceDs_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * The DS this node belongs to.
     * </pre>
     *
     * <code>string source_ds = 22;</code>
     */
    @Override
    public com.google.protobuf.ByteString getSourceDsBytes() {
        final Object ref = this.sourceDs_;
        if (ref instanceof String) {
            final com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            this.sourceDs_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int IS_MULTI_DS_FIELD_NUMBER = 23;
    private boolean isMultiDs_;
    /**
     * <pre>
     * this expression is a multi-DS one.
     * </pre>
     *
     * <code>bool is_multi_ds = 23;</code>
     */
    @Override
    public boolean getIsMultiDs() {
        return this.isMultiDs_;
    }

    /**
     * -1 means not yet checked, 1 means initialized and 0 means not initialized; the value is
     * cached for the life of the node.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // This message has no required fields to verify, so the first call records 1 and every
        // later call returns at the first test.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Fields are written in ascending field-number order, and any field still at 0, false or
        // empty is skipped. A default node therefore writes no bytes of its own, only its unknown
        // fields. The isEmpty test converts text_ to a ByteString and caches it, so writeString
        // does not encode the string a second time.
        if (!getTextBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.text_);
        }
        if (this.position_ != 0) {
            output.writeInt32(2, this.position_);
        }
        if (this.begin_ != 0) {
            output.writeInt32(3, this.begin_);
        }
        if (this.end_ != 0) {
            output.writeInt32(4, this.end_);
        }
        if (this.type_ != 0) {
            output.writeUInt32(5, this.type_);
        }
        if (this.isAggregate_ != false) {
            output.writeBool(6, this.isAggregate_);
        }
        if (this.hasAggregateExpression_ != false) {
            output.writeBool(7, this.hasAggregateExpression_);
        }
        if (this.isConstant_ != false) {
            output.writeBool(8, this.isConstant_);
        }
        if (this.isLocal_ != false) {
            output.writeBool(9, this.isLocal_);
        }
        if (this.isCollationCast_ != false) {
            output.writeBool(11, this.isCollationCast_);
        }
        if (this.collation_ != null) {
            // Written whenever present, even if the collation itself is empty. An empty collation
            // costs three bytes: two for tag 162, which needs two varint bytes because it is at
            // least 128, and one for the length 0.
            output.writeMessage(20, getCollation());
        }
        if (!getSourceDsBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 22, this.sourceDs_);
        }
        if (this.isMultiDs_ != false) {
            output.writeBool(23, this.isMultiDs_);
        }
        // Unknown fields go last, so data from fields this class does not declare survives a
        // parse-then-write round trip.
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not computed yet. The cached size stays valid because no field changes after
        // construction; writeTo must produce exactly this many bytes.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!getTextBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, this.text_);
        }
        if (this.position_ != 0) {
            // Example: a position of 5 costs 2 bytes, one for the tag and one for the value. A
            // negative int32 is sign-extended to a 10-byte varint, so a position of -1 costs 11
            // bytes.
            size += CodedOutputStream.computeInt32Size(2, this.position_);
        }
        if (this.begin_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, this.begin_);
        }
        if (this.end_ != 0) {
            size += CodedOutputStream.computeInt32Size(4, this.end_);
        }
        if (this.type_ != 0) {
            // Unlike the int32 fields, an unsigned value is encoded from its 32 bits only. A type
            // stored as a negative int therefore costs at most 5 value bytes, not 10.
            size += CodedOutputStream.computeUInt32Size(5, this.type_);
        }
        if (this.isAggregate_ != false) {
            size += CodedOutputStream.computeBoolSize(6, this.isAggregate_);
        }
        if (this.hasAggregateExpression_ != false) {
            size += CodedOutputStream.computeBoolSize(7,
                    this.hasAggregateExpression_);
        }
        if (this.isConstant_ != false) {
            size += CodedOutputStream.computeBoolSize(8, this.isConstant_);
        }
        if (this.isLocal_ != false) {
            size += CodedOutputStream.computeBoolSize(9, this.isLocal_);
        }
        if (this.isCollationCast_ != false) {
            size += CodedOutputStream.computeBoolSize(11, this.isCollationCast_);
        }
        if (this.collation_ != null) {
            size += CodedOutputStream.computeMessageSize(20, getCollation());
        }
        if (!getSourceDsBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(22, this.sourceDs_);
        }
        if (this.isMultiDs_ != false) {
            size += CodedOutputStream.computeBoolSize(23, this.isMultiDs_);
        }
        // Unknown fields are counted too, matching what writeTo appends at the end.
        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Compares every declared field plus unknown fields. String fields go through their String
        // getters, so a node holding bytes equals one holding the same text as a String.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ExpressionNode)) {
            // Anything that is not an ExpressionNode is handed to the superclass comparison
            // instead of being rejected here.
            return super.equals(obj);
        }
        final ExpressionNode other = (ExpressionNode) obj;

        if (!getText().equals(other.getText())) {
            return false;
        }
        if (getPosition() != other.getPosition()) {
            return false;
        }
        if (getBegin() != other.getBegin()) {
            return false;
        }
        if (getEnd() != other.getEnd()) {
            return false;
        }
        if (getType() != other.getType()) {
            return false;
        }
        if (getIsAggregate() != other.getIsAggregate()) {
            return false;
        }
        if (getHasAggregateExpression() != other
                .getHasAggregateExpression()) {
            return false;
        }
        if (getIsConstant() != other.getIsConstant()) {
            return false;
        }
        if (getIsLocal() != other.getIsLocal()) {
            return false;
        }
        if (getIsCollationCast() != other.getIsCollationCast()) {
            return false;
        }
        // Presence is compared before content. An absent collation and a present empty one are
        // therefore unequal, even though getCollation returns equal-looking values for both.
        if (hasCollation() != other.hasCollation()) {
            return false;
        }
        if (hasCollation()) {
            if (!getCollation().equals(other.getCollation())) {
                return false;
            }
        }
        if (!getSourceDs().equals(other.getSourceDs())) {
            return false;
        }
        if (getIsMultiDs() != other.getIsMultiDs()) {
            return false;
        }
        // Two nodes with identical declared fields still differ if they carried different
        // unrecognized wire data.
        if (!this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed. A hash that really comes out as 0 is just recomputed on each
        // call, with the same result.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // Each field adds 37*hash plus its field number, then 53*hash plus its value, with
        // booleans mapped through Internal.hashBoolean. Collation is mixed in only when present,
        // matching equals, so equal nodes always hash alike.
        int hash = 41;
        hash = 19 * hash + getDescriptor().hashCode();
        hash = 37 * hash + TEXT_FIELD_NUMBER;
        hash = 53 * hash + getText().hashCode();
        hash = 37 * hash + POSITION_FIELD_NUMBER;
        hash = 53 * hash + getPosition();
        hash = 37 * hash + BEGIN_FIELD_NUMBER;
        hash = 53 * hash + getBegin();
        hash = 37 * hash + END_FIELD_NUMBER;
        hash = 53 * hash + getEnd();
        hash = 37 * hash + TYPE_FIELD_NUMBER;
        hash = 53 * hash + getType();
        hash = 37 * hash + IS_AGGREGATE_FIELD_NUMBER;
        hash = 53 * hash + Internal.hashBoolean(getIsAggregate());
        hash = 37 * hash + HAS_AGGREGATE_EXPRESSION_FIELD_NUMBER;
        hash = 53 * hash
                + Internal.hashBoolean(getHasAggregateExpression());
        hash = 37 * hash + IS_CONSTANT_FIELD_NUMBER;
        hash = 53 * hash + Internal.hashBoolean(getIsConstant());
        hash = 37 * hash + IS_LOCAL_FIELD_NUMBER;
        hash = 53 * hash + Internal.hashBoolean(getIsLocal());
        hash = 37 * hash + IS_COLLATION_CAST_FIELD_NUMBER;
        hash = 53 * hash + Internal.hashBoolean(getIsCollationCast());
        if (hasCollation()) {
            hash = 37 * hash + COLLATION_FIELD_NUMBER;
            hash = 53 * hash + getCollation().hashCode();
        }
        hash = 37 * hash + SOURCE_DS_FIELD_NUMBER;
        hash = 53 * hash + getSourceDs().hashCode();
        hash = 37 * hash + IS_MULTI_DS_FIELD_NUMBER;
        hash = 53 * hash + Internal.hashBoolean(getIsMultiDs());
        hash = 29 * hash + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    public static ExpressionNode parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Each in-memory overload (ByteBuffer, ByteString, byte array, with or without a registry)
        // passes straight to PARSER, which runs the stream constructor. Malformed input surfaces
        // as InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static ExpressionNode parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ExpressionNode parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ExpressionNode parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ExpressionNode parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ExpressionNode parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ExpressionNode parseFrom(InputStream input)
            throws IOException {
        // The stream overloads use parseWithIOException, which reports a failing underlying stream
        // as its original IOException instead of the protocol exception that wraps it.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static ExpressionNode parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input,
                extensionRegistry);
    }
    public static ExpressionNode parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix and then exactly that many bytes, so several nodes can be
        // read one after another from a single stream. It returns null when the stream is already
        // at its end.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static ExpressionNode parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER,
                input, extensionRegistry);
    }
    public static ExpressionNode parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static ExpressionNode parseFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input,
                extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }
    public static Builder newBuilder() {
        // Starting from DEFAULT_INSTANCE means toBuilder takes its short path and returns an empty
        // Builder without merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ExpressionNode prototype) {
        // Copies only the prototype's non-default values into a fresh builder, following the merge
        // rules of Builder.mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped; any other node has
        // its set fields copied into the new builder.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder()
                .mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // Used when this node is edited as a field of an enclosing message's builder; the parent
        // is where this builder's onChanged notifications go.
        final Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code
     * tableau.datasourcemodel.v1.expression.ExpressionNode}
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder>
            implements
            // @@protoc_insertion_point(builder_implements:tableau.datasourcemodel.v1.expression.ExpressionNode)
            ExpressionNodeOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return ExpressionModel.internal_static_tableau_datasourcemodel_v1_expression_ExpressionNode_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ExpressionModel.internal_static_tableau_datasourcemodel_v1_expression_ExpressionNode_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(ExpressionNode.class,
                            Builder.class);
        }

        // Construct using ExpressionNode.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (ExpressionNode.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // super.clear resets the unknown fields; every declared field then returns to its
            // default. An existing collation field builder is dropped entirely, so a later
            // getCollationBuilder starts a fresh one.
            super.clear();
            this.text_ = "";

            this.position_ = 0;

            this.begin_ = 0;

            this.end_ = 0;

            this.type_ = 0;

            this.isAggregate_ = false;

            this.hasAggregateExpression_ = false;

            this.isConstant_ = false;

            this.isLocal_ = false;

            this.isCollationCast_ = false;

            if (this.collationBuilder_ == null) {
                this.collation_ = null;
            } else {
                this.collation_ = null;
                this.collationBuilder_ = null;
            }
            this.sourceDs_ = "";

            this.isMultiDs_ = false;

            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return ExpressionModel.internal_static_tableau_datasourcemodel_v1_expression_ExpressionNode_descriptor;
        }

        @Override
        public ExpressionNode getDefaultInstanceForType() {
            return ExpressionNode.getDefaultInstance();
        }

        @Override
        public ExpressionNode build() {
            // The initialization check passes for this message, so build returns the same node as
            // buildPartial.
            final ExpressionNode result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ExpressionNode buildPartial() {
            // Copies every field into a new node. String fields are copied in whichever form,
            // String or ByteString, the builder currently holds. The builder stays usable
            // afterwards, and later edits to it do not reach the returned node.
            final ExpressionNode result = new ExpressionNode(this);
            result.text_ = this.text_;
            result.position_ = this.position_;
            result.begin_ = this.begin_;
            result.end_ = this.end_;
            result.type_ = this.type_;
            result.isAggregate_ = this.isAggregate_;
            result.hasAggregateExpression_ = this.hasAggregateExpression_;
            result.isConstant_ = this.isConstant_;
            result.isLocal_ = this.isLocal_;
            result.isCollationCast_ = this.isCollationCast_;
            if (this.collationBuilder_ == null) {
                result.collation_ = this.collation_;
            } else {
                // In builder mode the nested field builder is built into an immutable Collation at
                // this moment, so later edits through getCollationBuilder do not reach this node.
                result.collation_ = this.collationBuilder_.build();
            }
            result.sourceDs_ = this.sourceDs_;
            result.isMultiDs_ = this.isMultiDs_;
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
            // Same-type messages take the field-by-field path below. Other messages go through the
            // superclass's descriptor-driven merge, which only accepts messages of the same type.
            if (other instanceof ExpressionNode) {
                return mergeFrom((ExpressionNode) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ExpressionNode other) {
            // Merging the default instance can change nothing, so it returns early; identity is
            // compared, not content.
            if (other == ExpressionNode.getDefaultInstance()) {
                return this;
            }
            // Only non-default values overwrite. Example: if the builder has position 7, merging a
            // node with position 0 keeps 7, while merging one with position 3 sets 3. A merge can
            // therefore never reset a field to 0, false or empty; that takes the matching clear
            // method.
            if (!other.getText().isEmpty()) {
                // The raw field object is shared as is, so no UTF-8 conversion happens during a
                // merge.
                this.text_ = other.text_;
                onChanged();
            }
            if (other.getPosition() != 0) {
                setPosition(other.getPosition());
            }
            if (other.getBegin() != 0) {
                setBegin(other.getBegin());
            }
            if (other.getEnd() != 0) {
                setEnd(other.getEnd());
            }
            if (other.getType() != 0) {
                setType(other.getType());
            }
            if (other.getIsAggregate() != false) {
                setIsAggregate(other.getIsAggregate());
            }
            if (other.getHasAggregateExpression() != false) {
                setHasAggregateExpression(
                        other.getHasAggregateExpression());
            }
            if (other.getIsConstant() != false) {
                setIsConstant(other.getIsConstant());
            }
            if (other.getIsLocal() != false) {
                setIsLocal(other.getIsLocal());
            }
            if (other.getIsCollationCast() != false) {
                setIsCollationCast(other.getIsCollationCast());
            }
            if (other.hasCollation()) {
                // The collation is merged field by field into any existing one instead of
                // replacing it, following the same rules as mergeCollation.
                mergeCollation(other.getCollation());
            }
            if (!other.getSourceDs().isEmpty()) {
                this.sourceDs_ = other.sourceDs_;
                onChanged();
            }
            if (other.getIsMultiDs() != false) {
                setIsMultiDs(other.getIsMultiDs());
            }
            // Unknown fields from the other node are added to this builder's set, not substituted
            // for it.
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
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // Parses a whole node first and then merges it, so fields from the stream follow the
            // same non-default-only rules as mergeFrom(ExpressionNode).
            ExpressionNode parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input,
                        extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the unfinished node carried by the exception is recovered and
                // merged in the finally block before the error propagates. After an exception the
                // builder may therefore already hold the fields read before the failure.
                parsedMessage = (ExpressionNode) e
                        .getUnfinishedMessage();
                // If the failure came from the underlying stream, the original IOException is
                // rethrown instead of the protocol wrapper.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Same String-or-ByteString scheme as the message field, but without volatile, since a
         * builder is not meant to be shared across threads.
         */
        private Object text_ = "";
        /**
         * <pre>
         * String text representation of the expression.
         * </pre>
         *
         * <code>string text = 1;</code>
         */
        @Override
        public String getText() {
            final Object ref = this.text_;
            if (!(ref instanceof String)) {
                final com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                final String s = bs.toStringUtf8();
                this.text_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * String text representation of the expression.
         * </pre>
         *
         * <code>string text = 1;</code>
         */
        @Override
        public com.google.protobuf.ByteString getTextBytes() {
            final Object ref = this.text_;
            if (ref instanceof String) {
                final com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString
                                .copyFromUtf8((String) ref);
                this.text_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <pre>
         * String text representation of the expression.
         * </pre>
         *
         * <code>string text = 1;</code>
         */
        public Builder setText(String value) {
            // null is rejected, while an empty string is accepted and behaves like an unset field:
            // writeTo skips it and mergeFrom does not copy it.
            if (value == null) {
                throw new NullPointerException();
            }

            this.text_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * String text representation of the expression.
         * </pre>
         *
         * <code>string text = 1;</code>
         */
        public Builder clearText() {

            // Resets to the default instance's text, the empty string that the no-argument
            // constructor assigns.
            this.text_ = getDefaultInstance().getText();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * String text representation of the expression.
         * </pre>
         *
         * <code>string text = 1;</code>
         */
        public Builder setTextBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected here with an IllegalArgumentException,
            // so the string getters never have to decode malformed data.
            checkByteStringIsUtf8(value);

            this.text_ = value;
            onChanged();
            return this;
        }

        private int position_;
        /**
         * <pre>
         * The parse position of this 'node' inside the entire expression.
         * </pre>
         *
         * <code>int32 position = 2;</code>
         */
        @Override
        public int getPosition() {
            return this.position_;
        }

        /**
         * <pre>
         * The parse position of this 'node' inside the entire expression.
         * </pre>
         *
         * <code>int32 position = 2;</code>
         */
        public Builder setPosition(int value) {

            // Any int is accepted without a range check; 0 is the same as unset and is left out of
            // serialization.
            this.position_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * The parse position of this 'node' inside the entire expression.
         * </pre>
         *
         * <code>int32 position = 2;</code>
         */
        public Builder clearPosition() {

            this.position_ = 0;
            onChanged();
            return this;
        }

        private int begin_;
        /**
         * <pre>
         * The begin parse position of this 'node' within the entire expression.
         * </pre>
         *
         * <code>int32 begin = 3;</code>
         */
        @Override
        public int getBegin() {
            return this.begin_;
        }

        /**
         * <pre>
         * The begin parse position of this 'node' within the entire expression.
         * </pre>
         *
         * <code>int32 begin = 3;</code>
         */
        public Builder setBegin(int value) {

            this.begin_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * The begin parse position of this 'node' within the entire expression.
         * </pre>
         *
         * <code>int32 begin = 3;</code>
         */
        public Builder clearBegin() {

            this.begin_ = 0;
            onChanged();
            return this;
        }

        private int end_;
        /**
         * <pre>
         * The end parse position of this 'node' within the entire expression.
         * </pre>
         *
         * <code>int32 end = 4;</code>
         */
        @Override
        public int getEnd() {
            return this.end_;
        }

        /**
         * <pre>
         * The end parse position of this 'node' within the entire expression.
         * </pre>
         *
         * <code>int32 end = 4;</code>
         */
        public Builder setEnd(int value) {

            this.end_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * The end parse position of this 'node' within the entire expression.
         * </pre>
         *
         * <code>int32 end = 4;</code>
         */
        public Builder clearEnd() {

            this.end_ = 0;
            onChanged();
            return this;
        }

        private int type_;
        /**
         * <pre>
         * Our internal type value that represents this node's type.
         * </pre>
         *
         * <code>uint32 type = 5;</code>
         */
        @Override
        public int getType() {
            return this.type_;
        }

        /**
         * <pre>
         * Our internal type value that represents this node's type.
         * </pre>
         *
         * <code>uint32 type = 5;</code>
         */
        public Builder setType(int value) {

            // To store an unsigned value above Integer.MAX_VALUE, pass its 32-bit pattern as an
            // int. For example, (int) 3000000000L stores -1294967296, which goes on the wire as
            // 3000000000.
            this.type_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * Our internal type value that represents this node's type.
         * </pre>
         *
         * <code>uint32 type = 5;</code>
         */
        public Builder clearType() {

            this.type_ = 0;
            onChanged();
            return this;
        }

        private boolean isAggregate_;
        /**
         * <pre>
         * If True, this expression was verified to be aggregated.
         * </pre>
         *
         * <code>bool is_aggregate = 6;</code>
         */
        @Override
        public boolean getIsAggregate() {
            return this.isAggregate_;
        }

        /**
         * <pre>
         * If True, this expression was verified to be aggregated.
         * </pre>
         *
         * <code>bool is_aggregate = 6;</code>
         */
        public Builder setIsAggregate(boolean value) {

            this.isAggregate_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * If True, this expression was verified to be aggregated.
         * </pre>
         *
         * <code>bool is_aggregate = 6;</code>
         */
        public Builder clearIsAggregate() {

            this.isAggregate_ = false;
            onChanged();
            return this;
        }

        private boolean hasAggregateExpression_;
        /**
         * <pre>
         * If true, this represents an expression-type and it has
         * a sub expression that is aggregated. If so, we can assume
         * this is also an aggregated expression.
         * </pre>
         *
         * <code>bool has_aggregate_expression = 7;</code>
         */
        @Override
        public boolean getHasAggregateExpression() {
            return this.hasAggregateExpression_;
        }

        /**
         * <pre>
         * If true, this represents an expression-type and it has
         * a sub expression that is aggregated. If so, we can assume
         * this is also an aggregated expression.
         * </pre>
         *
         * <code>bool has_aggregate_expression = 7;</code>
         */
        public Builder setHasAggregateExpression(boolean value) {

            this.hasAggregateExpression_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * If true, this represents an expression-type and it has
         * a sub expression that is aggregated. If so, we can assume
         * this is also an aggregated expression.
         * </pre>
         *
         * <code>bool has_aggregate_expression = 7;</code>
         */
        public Builder clearHasAggregateExpression() {

            this.hasAggregateExpression_ = false;
            onChanged();
            return this;
        }

        private boolean isConstant_;
        /**
         * <pre>
         * If true, this is a constant expression.
         * </pre>
         *
         * <code>bool is_constant = 8;</code>
         */
        @Override
        public boolean getIsConstant() {
            return this.isConstant_;
        }

        /**
         * <pre>
         * If true, this is a constant expression.
         * </pre>
         *
         * <code>bool is_constant = 8;</code>
         */
        public Builder setIsConstant(boolean value) {

            this.isConstant_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * If true, this is a constant expression.
         * </pre>
         *
         * <code>bool is_constant = 8;</code>
         */
        public Builder clearIsConstant() {

            this.isConstant_ = false;
            onChanged();
            return this;
        }

        private boolean isLocal_;
        /**
         * <pre>
         * The DS this node belongs to is a local one.
         * </pre>
         *
         * <code>bool is_local = 9;</code>
         */
        @Override
        public boolean getIsLocal() {
            return this.isLocal_;
        }

        /**
         * <pre>
         * The DS this node belongs to is a local one.
         * </pre>
         *
         * <code>bool is_local = 9;</code>
         */
        public Builder setIsLocal(boolean value) {

            this.isLocal_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * The DS this node belongs to is a local one.
         * </pre>
         *
         * <code>bool is_local = 9;</code>
         */
        public Builder clearIsLocal() {

            this.isLocal_ = false;
            onChanged();
            return this;
        }

        private boolean isCollationCast_;
        /**
         * <pre>
         * The node is a collation cast.
         * </pre>
         *
         * <code>bool is_collation_cast = 11;</code>
         */
        @Override
        public boolean getIsCollationCast() {
            return this.isCollationCast_;
        }

        /**
         * <pre>
         * The node is a collation cast.
         * </pre>
         *
         * <code>bool is_collation_cast = 11;</code>
         */
        public Builder setIsCollationCast(boolean value) {

            this.isCollationCast_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * The node is a collation cast.
         * </pre>
         *
         * <code>bool is_collation_cast = 11;</code>
         */
        public Builder clearIsCollationCast() {

            this.isCollationCast_ = false;
            onChanged();
            return this;
        }

        /**
         * The collation lives in one of two places: collation_ holds a plain message until
         * getCollationFieldBuilder first runs, and from then on collationBuilder_ holds it and
         * collation_ stays null. Every accessor below checks which mode is active.
         */
        private Collation collation_;
        private com.google.protobuf.SingleFieldBuilderV3<
                Collation, Collation.Builder, CollationOrBuilder> collationBuilder_;
        /**
         * <pre>
         * The collation attached to this expression node;
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
         */
        @Override
        public boolean hasCollation() {
            // Builder mode counts as present even when nothing has been set. For example, calling
            // getCollationBuilder and then build yields a node whose hasCollation is true and
            // whose empty collation serializes to 3 bytes.
            return this.collationBuilder_ != null || this.collation_ != null;
        }

        /**
         * <pre>
         * The collation attached to this expression node;
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
         */
        @Override
        public Collation getCollation() {
            // In builder mode the current contents of the nested builder are returned as a
            // message; otherwise it falls back to the default instance, as the immutable getter
            // does.
            if (this.collationBuilder_ == null) {
                return this.collation_ == null ? Collation
                        .getDefaultInstance() : this.collation_;
            } else {
                return this.collationBuilder_.getMessage();
            }
        }

        /**
         * <pre>
         * The collation attached to this expression node;
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
         */
        public Builder setCollation(Collation value) {
            // Replaces any existing collation outright; use mergeCollation to combine the two
            // instead.
            if (this.collationBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.collation_ = value;
                onChanged();
            } else {
                this.collationBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <pre>
         * The collation attached to this expression node;
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
         */
        public Builder setCollation(Collation.Builder builderForValue) {
            if (this.collationBuilder_ == null) {
                // The passed builder is built once here, so later edits to that builder do not
                // affect this one.
                this.collation_ = builderForValue.build();
                onChanged();
            } else {
                this.collationBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <pre>
         * The collation attached to this expression node;
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
         */
        public Builder mergeCollation(Collation value) {
            // With an existing collation, the two are merged so that the incoming non-default
            // values win and the rest are kept. With none, the value is taken as is.
            if (this.collationBuilder_ == null) {
                if (this.collation_ != null) {
                    this.collation_ = Collation
                            .newBuilder(this.collation_).mergeFrom(value)
                            .buildPartial();
                } else {
                    this.collation_ = value;
                }
                onChanged();
            } else {
                this.collationBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <pre>
         * The collation attached to this expression node;
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
         */
        public Builder clearCollation() {
            // In builder mode the field builder is discarded rather than emptied, so hasCollation
            // turns false again.
            if (this.collationBuilder_ == null) {
                this.collation_ = null;
                onChanged();
            } else {
                this.collation_ = null;
                this.collationBuilder_ = null;
            }

            return this;
        }

        /**
         * <pre>
         * The collation attached to this expression node;
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
         */
        public Collation.Builder getCollationBuilder() {

            // Switches the field to builder mode and marks it present. Edits made through the
            // returned builder show up in this builder's getCollation and in the next
            // buildPartial.
            onChanged();
            return getCollationFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         * The collation attached to this expression node;
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
         */
        @Override
        public CollationOrBuilder getCollationOrBuilder() {
            // Gives a read-only view without forcing builder mode, unlike getCollationBuilder.
            if (this.collationBuilder_ != null) {
                return this.collationBuilder_.getMessageOrBuilder();
            } else {
                return this.collation_ == null ? Collation
                        .getDefaultInstance() : this.collation_;
            }
        }

        /**
         * <pre>
         * The collation attached to this expression node;
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                Collation, Collation.Builder, CollationOrBuilder> getCollationFieldBuilder() {
            // Created lazily on first use and seeded with the current collation, or the default
            // instance if none is set. Its parent is this builder, so nested edits mark this
            // builder changed. collation_ is then nulled so that only the field builder holds the
            // value.
            if (this.collationBuilder_ == null) {
                this.collationBuilder_ =
                        new com.google.protobuf.SingleFieldBuilderV3<
                                Collation, Collation.Builder, CollationOrBuilder>(
                                getCollation(), getParentForChildren(),
                                isClean());
                this.collation_ = null;
            }
            return this.collationBuilder_;
        }

        /**
         * Same String-or-ByteString scheme as text_.
         */
        private Object sourceDs_ = "";
        /**
         * <pre>
         * The DS this node belongs to.
         * </pre>
         *
         * <code>string source_ds = 22;</code>
         */
        @Override
        public String getSourceDs() {
            final Object ref = this.sourceDs_;
            if (!(ref instanceof String)) {
                final com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                final String s = bs.toStringUtf8();
                this.sourceDs_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * The DS this node belongs to.
         * </pre>
         *
         * <code>string source_ds = 22;</code>
         */
        @Override
        public com.google.protobuf.ByteString getSourceDsBytes() {
            final Object ref = this.sourceDs_;
            if (ref instanceof String) {
                final com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString
                                .copyFromUtf8((String) ref);
                this.sourceDs_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <pre>
         * The DS this node belongs to.
         * </pre>
         *
         * <code>string source_ds = 22;</code>
         */
        public Builder setSourceDs(String value) {
            // null is rejected; an empty string counts as unset for serialization and merging.
            if (value == null) {
                throw new NullPointerException();
            }

            this.sourceDs_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * The DS this node belongs to.
         * </pre>
         *
         * <code>string source_ds = 22;</code>
         */
        public Builder clearSourceDs() {

            // Resets to the default instance's value, the empty string assigned by the no-argument
            // constructor.
            this.sourceDs_ = getDefaultInstance().getSourceDs();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * The DS this node belongs to.
         * </pre>
         *
         * <code>string source_ds = 22;</code>
         */
        public Builder setSourceDsBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 check as setTextBytes, so malformed bytes never reach the string getters.
            checkByteStringIsUtf8(value);

            this.sourceDs_ = value;
            onChanged();
            return this;
        }

        private boolean isMultiDs_;
        /**
         * <pre>
         * this expression is a multi-DS one.
         * </pre>
         *
         * <code>bool is_multi_ds = 23;</code>
         */
        @Override
        public boolean getIsMultiDs() {
            return this.isMultiDs_;
        }

        /**
         * <pre>
         * this expression is a multi-DS one.
         * </pre>
         *
         * <code>bool is_multi_ds = 23;</code>
         */
        public Builder setIsMultiDs(boolean value) {

            this.isMultiDs_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * this expression is a multi-DS one.
         * </pre>
         *
         * <code>bool is_multi_ds = 23;</code>
         */
        public Builder clearIsMultiDs() {

            this.isMultiDs_ = false;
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

        // @@protoc_insertion_point(builder_scope:tableau.datasourcemodel.v1.expression.ExpressionNode)
    }

    // @@protoc_insertion_point(class_scope:tableau.datasourcemodel.v1.expression.ExpressionNode)
    private static final ExpressionNode DEFAULT_INSTANCE;
    static {
        // The all-default node returned by getDefaultInstance. mergeFrom and toBuilder compare
        // against it by identity to skip needless copying.
        DEFAULT_INSTANCE = new ExpressionNode();
    }

    public static ExpressionNode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The single parser for this type. parsePartialFrom builds a node straight from the stream
     * constructor, and every static parseFrom and parseDelimitedFrom overload uses this instance.
     */
    private static final Parser<ExpressionNode> PARSER =
            new AbstractParser<ExpressionNode>() {
                @Override
                public ExpressionNode parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new ExpressionNode(input, extensionRegistry);
                }
            };

    /**
     * Lets enclosing messages read a nested ExpressionNode, in the same way the constructor above
     * reads field 20 through Collation.parser.
     */
    public static Parser<ExpressionNode> parser() {
        return PARSER;
    }

    @Override
    public Parser<ExpressionNode> getParserForType() {
        return PARSER;
    }

    @Override
    public ExpressionNode getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
