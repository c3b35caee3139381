/*
 * Holds an immutable protocol buffer message with two optional sub-message fields: a level name
 * (QualifiedName, field 1) and a member name (DataValue, field 2). It also converts the message to
 * and from the wire format. Every static parseFrom and parseDelimitedFrom overload goes through
 * PARSER into the private stream constructor, and writeTo writes the fields back out, with the
 * byte size cached by getSerializedSize. The nested Builder assembles instances, and buildPartial
 * copies whichever form of each field is live into a new message. An absent field is held as null
 * and is read back as its type's default instance.
 */
package com.vallalor.datasourcemodel.v1.fields;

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
import com.vallalor.datasourcemodel.v1.base.QualifiedName;
import com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder;
import com.vallalor.datasourcemodel.v1.data.DataValue;
import com.vallalor.datasourcemodel.v1.data.DataValueOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MemberSetFunctionProperties extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.datasourcemodel.v1.fields.MemberSetFunctionProperties)
    MemberSetFunctionPropertiesOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use MemberSetFunctionProperties.newBuilder() to construct.
  private MemberSetFunctionProperties(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Leaves both fields null, so the result reads as empty; DEFAULT_INSTANCE, newInstance and the
   * parsing constructor all start from here.
   */
  private MemberSetFunctionProperties() {
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Lets the base class obtain a fresh empty message of this type; the parameter only marks the
    // call as internal.
    return new MemberSetFunctionProperties();
  }

  @java.lang.Override
  public final UnknownFieldSet
  getUnknownFields() {
    return unknownFields;
  }
  /**
   * Reads tags until the input ends (tag 0) or parseUnknownField reports an end-group tag, filling
   * fields as they arrive in any order.
   */
  private MemberSetFunctionProperties(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left three bits plus the wire type, so level_name is
        // (1 << 3) | 2 = 10 and member_name is (2 << 3) | 2 = 18, where 2 marks a length-delimited
        // value.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // If the same field number appears again in the input, the earlier value is kept in
            // subBuilder and the new one is merged into it, so a repeated occurrence updates the
            // sub-message instead of replacing it whole.
            QualifiedName.Builder subBuilder = null;
            if (levelName_ != null) {
              subBuilder = levelName_.toBuilder();
            }
            levelName_ = input.readMessage(QualifiedName.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(levelName_);
              levelName_ = subBuilder.buildPartial();
            }

            break;
          }
          case 18: {
            DataValue.Builder subBuilder = null;
            if (memberName_ != null) {
              subBuilder = memberName_.toBuilder();
            }
            memberName_ = input.readMessage(DataValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(memberName_);
              memberName_ = subBuilder.buildPartial();
            }

            break;
          }
          // Unrecognised tags are kept in unknownFields so that writeTo can emit them again; a
          // false return means an end-group tag closed this message.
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
      // The partly filled message rides on the exception so that callers such as Builder.mergeFrom
      // can still merge what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so that this constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message has its unknown fields
      // set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Static schema for this message, held by GroupField; hashCode and the reflective accessors rely
   * on it.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GroupField.internal_static_tableau_datasourcemodel_v1_fields_MemberSetFunctionProperties_descriptor;
  }

  @java.lang.Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The accessor table binds reflective field access to this class and its Builder and is set up
    // on first use.
    return GroupField.internal_static_tableau_datasourcemodel_v1_fields_MemberSetFunctionProperties_fieldAccessorTable.ensureFieldAccessorsInitialized(
            MemberSetFunctionProperties.class, MemberSetFunctionProperties.Builder.class);
  }

  /**
   * Wire field number of level_name, also mixed into hashCode.
   */
  public static final int LEVEL_NAME_FIELD_NUMBER = 1;
  /**
   * Null means absent; the getters substitute the default instance rather than return null.
   */
  private QualifiedName levelName_;
  /**
   * <code>.tableau.datasourcemodel.v1.base.QualifiedName level_name = 1;</code>
   * @return Whether the levelName field is set.
   */
  @java.lang.Override
  public boolean hasLevelName() {
    // Presence is the null check alone, so a set but empty QualifiedName still counts as present
    // and is written out.
    return levelName_ != null;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.base.QualifiedName level_name = 1;</code>
   * @return The levelName.
   */
  @java.lang.Override
  public QualifiedName getLevelName() {
    return levelName_ == null ? QualifiedName.getDefaultInstance() : levelName_;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.base.QualifiedName level_name = 1;</code>
   */
  @java.lang.Override
  public QualifiedNameOrBuilder getLevelNameOrBuilder() {
    // A built message has no live nested builder, so the message itself serves as the read-only
    // view.
    return getLevelName();
  }

  public static final int MEMBER_NAME_FIELD_NUMBER = 2;
  /**
   * Null means absent, handled the same way as levelName_.
   */
  private DataValue memberName_;
  /**
   * <code>.tableau.datasourcemodel.v1.data.DataValue member_name = 2;</code>
   * @return Whether the memberName field is set.
   */
  @java.lang.Override
  public boolean hasMemberName() {
    return memberName_ != null;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.data.DataValue member_name = 2;</code>
   * @return The memberName.
   */
  @java.lang.Override
  public DataValue getMemberName() {
    return memberName_ == null ? DataValue.getDefaultInstance() : memberName_;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.data.DataValue member_name = 2;</code>
   */
  @java.lang.Override
  public DataValueOrBuilder getMemberNameOrBuilder() {
    return getMemberName();
  }

  /**
   * Caches isInitialized: -1 means not yet checked, 1 true, 0 false. With no required fields the
   * check ends with 1 on first call.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in field-number order and only when non-null. Unknown fields follow, so a
    // round trip keeps data this type did not recognise.
    if (levelName_ != null) {
      output.writeMessage(1, getLevelName());
    }
    if (memberName_ != null) {
      output.writeMessage(2, getMemberName());
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 means not yet computed; the cached value stays correct because fields never change after
    // construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (levelName_ != null) {
      // computeMessageSize counts the tag, the length prefix and the sub-message bytes together.
      size += CodedOutputStream
        .computeMessageSize(1, getLevelName());
    }
    if (memberName_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getMemberName());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final Object obj) {
    // Compares presence first, then contents, then unknown fields. An unset field and one set to
    // an empty message differ here, because presence is a null check.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof MemberSetFunctionProperties)) {
      // Objects of other types fall back to the base class comparison.
      return super.equals(obj);
    }
    MemberSetFunctionProperties other = (MemberSetFunctionProperties) obj;

    if (hasLevelName() != other.hasLevelName()) return false;
    if (hasLevelName()) {
      if (!getLevelName()
          .equals(other.getLevelName())) return false;
    }
    if (hasMemberName() != other.hasMemberName()) return false;
    if (hasMemberName()) {
      if (!getMemberName()
          .equals(other.getMemberName())) return false;
    }
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // Zero means not computed yet, so a hash that really works out to zero is recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, each present field's number and value, then the unknown fields. With
    // only level_name set, h = 19*41 + descriptorHash, then h = 37*h + 1, then h = 53*h +
    // levelHash, then h = 29*h + unknownHash, all in wrapping int arithmetic.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasLevelName()) {
      hash = (37 * hash) + LEVEL_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getLevelName().hashCode();
    }
    if (hasMemberName()) {
      hash = (37 * hash) + MEMBER_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getMemberName().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each overload delegates to PARSER; the in-memory forms report bad data as
   * InvalidProtocolBufferException.
   */
  public static MemberSetFunctionProperties parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MemberSetFunctionProperties parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MemberSetFunctionProperties parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MemberSetFunctionProperties parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MemberSetFunctionProperties parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MemberSetFunctionProperties parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * parseWithIOException lets a stream failure surface as a plain IOException instead of a wrapped
   * parse error.
   */
  public static MemberSetFunctionProperties parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MemberSetFunctionProperties parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Expects a varint length prefix before the message bytes, so several messages can share one
   * stream.
   */
  public static MemberSetFunctionProperties parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static MemberSetFunctionProperties parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static MemberSetFunctionProperties parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MemberSetFunctionProperties parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder on DEFAULT_INSTANCE yields a fresh empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(MemberSetFunctionProperties prototype) {
    // Copies the prototype's set fields and unknown fields into the new builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so the merge is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent reports its changes upward, which lets this message be edited in
    // place inside an enclosing builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.datasourcemodel.v1.fields.MemberSetFunctionProperties}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.datasourcemodel.v1.fields.MemberSetFunctionProperties)
      MemberSetFunctionPropertiesOrBuilder {
    /**
     * Builder keeps each field in one of two forms: a plain message in levelName_ or memberName_,
     * or a SingleFieldBuilderV3 made on first request that then owns the value while the plain
     * field is nulled. Every accessor checks the field builder first.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return GroupField.internal_static_tableau_datasourcemodel_v1_fields_MemberSetFunctionProperties_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return GroupField.internal_static_tableau_datasourcemodel_v1_fields_MemberSetFunctionProperties_fieldAccessorTable.ensureFieldAccessorsInitialized(
              MemberSetFunctionProperties.class, MemberSetFunctionProperties.Builder.class);
    }

    // Construct using com.vallalor.datasourcemodel.v1.fields.MemberSetFunctionProperties.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (MemberSetFunctionProperties.alwaysUseFieldBuilders) {
      }
    }
    @java.lang.Override
    public Builder clear() {
      // Drops the field builders as well as the values, so a later getLevelNameBuilder or
      // getMemberNameBuilder starts from a new empty builder.
      super.clear();
      if (levelNameBuilder_ == null) {
        levelName_ = null;
      } else {
        levelName_ = null;
        levelNameBuilder_ = null;
      }
      if (memberNameBuilder_ == null) {
        memberName_ = null;
      } else {
        memberName_ = null;
        memberNameBuilder_ = null;
      }
      return this;
    }

    @java.lang.Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return GroupField.internal_static_tableau_datasourcemodel_v1_fields_MemberSetFunctionProperties_descriptor;
    }

    @java.lang.Override
    public MemberSetFunctionProperties getDefaultInstanceForType() {
      return MemberSetFunctionProperties.getDefaultInstance();
    }

    @java.lang.Override
    public MemberSetFunctionProperties build() {
      // The check cannot fail for this type, because isInitialized always ends with true, so build
      // and buildPartial give the same result.
      MemberSetFunctionProperties result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public MemberSetFunctionProperties buildPartial() {
      // Each field is copied from whichever form is live; a field builder's message is built at
      // this point.
      MemberSetFunctionProperties result = new MemberSetFunctionProperties(this);
      if (levelNameBuilder_ == null) {
        result.levelName_ = levelName_;
      } else {
        result.levelName_ = levelNameBuilder_.build();
      }
      if (memberNameBuilder_ == null) {
        result.memberName_ = memberName_;
      } else {
        result.memberName_ = memberNameBuilder_.build();
      }
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(Message other) {
      // A message of this same type takes the field-wise merge below; any other message goes
      // through the base class's descriptor-driven merge.
      if (other instanceof MemberSetFunctionProperties) {
        return mergeFrom((MemberSetFunctionProperties)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(MemberSetFunctionProperties other) {
      // Merging the default instance changes nothing, so it returns at once without calling
      // onChanged.
      if (other == MemberSetFunctionProperties.getDefaultInstance()) return this;
      // Only fields set in other are touched, and each is merged into the existing sub-message
      // rather than replacing it.
      if (other.hasLevelName()) {
        mergeLevelName(other.getLevelName());
      }
      if (other.hasMemberName()) {
        mergeMemberName(other.getMemberName());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // No required fields, so a builder is always complete.
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Parses a whole message first and merges it afterwards. On a parse error, whatever was read
      // before the failure is still merged in the finally block, so the builder can hold partial
      // data after the throw.
      MemberSetFunctionProperties parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (MemberSetFunctionProperties) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when the stream failed, otherwise the parse error
        // itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private QualifiedName levelName_;
    private SingleFieldBuilderV3<
        QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder> levelNameBuilder_;
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName level_name = 1;</code>
     * @return Whether the levelName field is set.
     */
    public boolean hasLevelName() {
      // An existing field builder counts as set even when its message is empty, because
      // getLevelNameBuilder creates one on demand.
      return levelNameBuilder_ != null || levelName_ != null;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName level_name = 1;</code>
     * @return The levelName.
     */
    public QualifiedName getLevelName() {
      if (levelNameBuilder_ == null) {
        return levelName_ == null ? QualifiedName.getDefaultInstance() : levelName_;
      } else {
        return levelNameBuilder_.getMessage();
      }
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName level_name = 1;</code>
     */
    public Builder setLevelName(QualifiedName value) {
      // Null is rejected here directly; once a field builder exists, setMessage performs that
      // check.
      if (levelNameBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        levelName_ = value;
        onChanged();
      } else {
        levelNameBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName level_name = 1;</code>
     */
    public Builder setLevelName(
        QualifiedName.Builder builderForValue) {
      if (levelNameBuilder_ == null) {
        // builderForValue is built at once, so later edits to that builder do not reach this
        // field.
        levelName_ = builderForValue.build();
        onChanged();
      } else {
        levelNameBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName level_name = 1;</code>
     */
    public Builder mergeLevelName(QualifiedName value) {
      // When a value is already set, value's set fields are merged into it through a temporary
      // builder. When the field is unset, value is stored as it is.
      if (levelNameBuilder_ == null) {
        if (levelName_ != null) {
          levelName_ =
            QualifiedName.newBuilder(levelName_).mergeFrom(value).buildPartial();
        } else {
          levelName_ = value;
        }
        onChanged();
      } else {
        levelNameBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName level_name = 1;</code>
     */
    public Builder clearLevelName() {
      // Dropping the field builder detaches any QualifiedName.Builder handed out earlier, so later
      // edits to it no longer reach this builder.
      if (levelNameBuilder_ == null) {
        levelName_ = null;
        onChanged();
      } else {
        levelName_ = null;
        levelNameBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName level_name = 1;</code>
     */
    public QualifiedName.Builder getLevelNameBuilder() {
      
      // Marks this builder changed, since the caller can now edit the field through the returned
      // builder.
      onChanged();
      return getLevelNameFieldBuilder().getBuilder();
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName level_name = 1;</code>
     */
    public QualifiedNameOrBuilder getLevelNameOrBuilder() {
      // Returns the live nested builder view when one exists, so no message is built just to read.
      if (levelNameBuilder_ != null) {
        return levelNameBuilder_.getMessageOrBuilder();
      } else {
        return levelName_ == null ?
            QualifiedName.getDefaultInstance() : levelName_;
      }
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName level_name = 1;</code>
     */
    private SingleFieldBuilderV3<
        QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder>
        getLevelNameFieldBuilder() {
      // Created lazily and seeded with the current value, or the default instance if unset.
      // levelName_ is then nulled so the field builder is the only holder of the value. isClean
      // tells it whether changes must still be reported to the parent.
      if (levelNameBuilder_ == null) {
        levelNameBuilder_ = new SingleFieldBuilderV3<
            QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder>(
                getLevelName(),
                getParentForChildren(),
                isClean());
        levelName_ = null;
      }
      return levelNameBuilder_;
    }

    private DataValue memberName_;
    private SingleFieldBuilderV3<
        DataValue, DataValue.Builder, DataValueOrBuilder> memberNameBuilder_;
    /**
     * <code>.tableau.datasourcemodel.v1.data.DataValue member_name = 2;</code>
     * @return Whether the memberName field is set.
     */
    public boolean hasMemberName() {
      // As with level_name, an existing field builder counts as set even if empty.
      return memberNameBuilder_ != null || memberName_ != null;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.data.DataValue member_name = 2;</code>
     * @return The memberName.
     */
    public DataValue getMemberName() {
      if (memberNameBuilder_ == null) {
        return memberName_ == null ? DataValue.getDefaultInstance() : memberName_;
      } else {
        return memberNameBuilder_.getMessage();
      }
    }
    /**
     * <code>.tableau.datasourcemodel.v1.data.DataValue member_name = 2;</code>
     */
    public Builder setMemberName(DataValue value) {
      // Null is rejected directly; with a field builder present, setMessage does the check.
      if (memberNameBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        memberName_ = value;
        onChanged();
      } else {
        memberNameBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.data.DataValue member_name = 2;</code>
     */
    public Builder setMemberName(
        DataValue.Builder builderForValue) {
      if (memberNameBuilder_ == null) {
        // The builder argument is built immediately, so later edits to it are not seen here.
        memberName_ = builderForValue.build();
        onChanged();
      } else {
        memberNameBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.data.DataValue member_name = 2;</code>
     */
    public Builder mergeMemberName(DataValue value) {
      // Merges into an existing value through a temporary builder, or stores value as it is when
      // the field is unset.
      if (memberNameBuilder_ == null) {
        if (memberName_ != null) {
          memberName_ =
            DataValue.newBuilder(memberName_).mergeFrom(value).buildPartial();
        } else {
          memberName_ = value;
        }
        onChanged();
      } else {
        memberNameBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.data.DataValue member_name = 2;</code>
     */
    public Builder clearMemberName() {
      // Dropping the field builder detaches any DataValue.Builder handed out earlier.
      if (memberNameBuilder_ == null) {
        memberName_ = null;
        onChanged();
      } else {
        memberName_ = null;
        memberNameBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.data.DataValue member_name = 2;</code>
     */
    public DataValue.Builder getMemberNameBuilder() {
      
      // Marks this builder changed, because the returned builder allows the caller to edit
      // member_name.
      onChanged();
      return getMemberNameFieldBuilder().getBuilder();
    }
    /**
     * <code>.tableau.datasourcemodel.v1.data.DataValue member_name = 2;</code>
     */
    public DataValueOrBuilder getMemberNameOrBuilder() {
      // Prefers the live nested builder view so that reading does not force a build.
      if (memberNameBuilder_ != null) {
        return memberNameBuilder_.getMessageOrBuilder();
      } else {
        return memberName_ == null ?
            DataValue.getDefaultInstance() : memberName_;
      }
    }
    /**
     * <code>.tableau.datasourcemodel.v1.data.DataValue member_name = 2;</code>
     */
    private SingleFieldBuilderV3<
        DataValue, DataValue.Builder, DataValueOrBuilder>
        getMemberNameFieldBuilder() {
      // Seeded with the current or default value; memberName_ is nulled so the field builder alone
      // holds the value from here on.
      if (memberNameBuilder_ == null) {
        memberNameBuilder_ = new SingleFieldBuilderV3<
            DataValue, DataValue.Builder, DataValueOrBuilder>(
                getMemberName(),
                getParentForChildren(),
                isClean());
        memberName_ = null;
      }
      return memberNameBuilder_;
    }
    /**
     * These overrides only delegate, fixing the return type to Builder so calls can be chained.
     */
    @java.lang.Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.datasourcemodel.v1.fields.MemberSetFunctionProperties)
  }

  // @@protoc_insertion_point(class_scope:tableau.datasourcemodel.v1.fields.MemberSetFunctionProperties)
  private static final MemberSetFunctionProperties DEFAULT_INSTANCE;
  static {
    // An instance with both fields null. newBuilder, toBuilder and Builder.mergeFrom start from it
    // or compare against it by identity.
    DEFAULT_INSTANCE = new MemberSetFunctionProperties();
  }

  public static MemberSetFunctionProperties getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * All parse paths end here. parsePartialFrom builds through the stream constructor, and
   * AbstractParser supplies the input forms and the completeness check around it.
   */
  private static final Parser<MemberSetFunctionProperties>
      PARSER = new AbstractParser<MemberSetFunctionProperties>() {
    @java.lang.Override
    public MemberSetFunctionProperties parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new MemberSetFunctionProperties(input, extensionRegistry);
    }
  };

  /**
   * Returns the same shared instance that getParserForType returns.
   */
  public static Parser<MemberSetFunctionProperties> parser() {
    return PARSER;
  }

  @java.lang.Override
  public Parser<MemberSetFunctionProperties> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public MemberSetFunctionProperties getDefaultInstanceForType() {
    // Returns the shared empty instance, matching getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}
