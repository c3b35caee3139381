/*
 * Holds five scalar values about a subterm (three booleans and two enum numbers) as an immutable
 * protobuf message, along with a mutable Builder and the wire encoding in both directions. Values
 * come in two ways. PARSER reads bytes through the stream constructor one tag at a time, or a
 * Builder collects values and buildPartial copies them into a new message. Any field left at its
 * default (false or the zero enum number) is skipped by both writeTo and getSerializedSize, so
 * those two methods must keep matching conditions. Enum fields are stored as raw ints, so numbers
 * this code does not know survive a round trip and read back as UNRECOGNIZED.
 */
package com.vallalor.nlp.refinementui;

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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;
import com.vallalor.nlp.semanticmodel.Field;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * Subterm metadata. This is all what we might need to add for the
 * subterm for the UI. This is the term metadata that works
 * for field view.
 * </pre>
 *
 * Protobuf type {@code tableau.nlp.refinementui.SubtermMetadata}
 */
public  final class SubtermMetadata extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.nlp.refinementui.SubtermMetadata)
    SubtermMetadataOrBuilder {
  /**
   * An explicit serialVersionUID stops the JVM from deriving one from the class shape, so
   * Java-serialized forms stay compatible when members change.
   */
  private static final long serialVersionUID = 0L;
  // Use SubtermMetadata.newBuilder() to construct.
  private SubtermMetadata(GeneratedMessageV3.Builder<?> builder) {
    // Used by Builder.buildPartial, which assigns every field value right after this constructor
    // returns.
    super(builder);
  }
  /**
   * The enum ints start at 0, the same number clear() and the Builder's initializers use; the
   * boolean fields rely on Java's false default.
   */
  private SubtermMetadata() {
    discourseType_ = 0;
    fieldDataType_ = 0;
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Returns a new empty message; the unused parameter only selects this overload.
    return new SubtermMetadata();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until end of input (tag 0) or until parseUnknownField reports a group end,
   * assigning each known field as it is seen; if a tag repeats, the last value wins. For example,
   * bytes 08 01 28 03 set isField_ to true and fieldDataType_ to 3, and leave the rest at their
   * defaults.
   */
  private SubtermMetadata(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry is checked before any byte is read, so a null fails at once instead of partway
    // through.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Fields with unrecognized tags are collected here and written back out by writeTo, so they
    // are not lost on re-encoding.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left three bits, ORed with the wire type; readTag
        // returns 0 at end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with varint wire type (1 << 3 | 0).
          case 8: {

            isField_ = input.readBool();
            break;
          }
          // Tag 16 is field 2, also a varint.
          case 16: {

            isPunctuation_ = input.readBool();
            break;
          }
          // Tag 24 is field 3; the raw number is stored without checking it against DiscourseType,
          // so a value such as 9 is kept as is.
          case 24: {
            int rawValue = input.readEnum();

            discourseType_ = rawValue;
            break;
          }
          // Tag 32 is field 4.
          case 32: {

            isHidden_ = input.readBool();
            break;
          }
          // Tag 40 is field 5, read as a raw enum number in the same way as field 3.
          case 40: {
            int rawValue = input.readEnum();

            fieldDataType_ = rawValue;
            break;
          }
          // Every other tag lands here, including a known field number sent with an unexpected
          // wire type, and is kept as an unknown field.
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
      // Attaches the partly filled message so a caller such as Builder.mergeFrom can recover the
      // fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped so callers of this constructor see only
      // InvalidProtocolBufferException, carrying the same partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even an unfinished message has its unknown-field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // The message descriptor drives reflection; the nested enum descriptor and hashCode are also
    // derived from it.
    return PhrasesOuterClass.internal_static_tableau_nlp_refinementui_SubtermMetadata_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds descriptor fields to this class's and the Builder's accessors for reflective get and
    // set; ensureFieldAccessorsInitialized fills the table on first use.
    return PhrasesOuterClass.internal_static_tableau_nlp_refinementui_SubtermMetadata_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            SubtermMetadata.class, Builder.class);
  }

  /**
   * Protobuf enum {@code tableau.nlp.refinementui.SubtermMetadata.DiscourseType}
   */
  public enum DiscourseType
      implements ProtocolMessageEnum {
    /**
     * <code>Empty = 0;</code>
     */
    Empty(0),
    /**
     * <code>ReplaceAdd = 1;</code>
     */
    ReplaceAdd(1),
    /**
     * <code>ReplaceRemove = 2;</code>
     */
    ReplaceRemove(2),
    /**
     * <code>UNRECOGNIZED = -1;</code>
     */
    UNRECOGNIZED(-1),
    /**
     * UNRECOGNIZED stands for any wire number other than 0, 1 or 2; it exists only on the read
     * side and is never written, because writing uses the raw int.
     */
    ;

    /**
     * <code>Empty = 0;</code>
     */
    public static final int Empty_VALUE = 0;
    /**
     * <code>ReplaceAdd = 1;</code>
     */
    public static final int ReplaceAdd_VALUE = 1;
    /**
     * <code>ReplaceRemove = 2;</code>
     */
    public static final int ReplaceRemove_VALUE = 2;


    /**
     * UNRECOGNIZED has no real number, so it throws here; callers needing the raw wire value must
     * use getDiscourseTypeValue instead.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static DiscourseType valueOf(int value) {
      // Returns the same result as forNumber.
      return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for numbers outside 0 to 2; for example forNumber(7) gives
     * null, which the message getters turn into UNRECOGNIZED.
     */
    public static DiscourseType forNumber(int value) {
      switch (value) {
        case 0: return Empty;
        case 1: return ReplaceAdd;
        case 2: return ReplaceRemove;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<DiscourseType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lets the protobuf runtime look up constants by number; it simply delegates to forNumber.
     */
    private static final Internal.EnumLiteMap<
        DiscourseType> internalValueMap =
          new Internal.EnumLiteMap<DiscourseType>() {
            public DiscourseType findValueByNumber(int number) {
              return DiscourseType.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Uses ordinal() as the index into the descriptor's values, so the first three constants
      // must stay declared in the same order as the descriptor's values; UNRECOGNIZED is excluded
      // by the check above.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // The enum's descriptor is the first nested enum type of the message descriptor, so it
      // depends on declaration order in the schema.
      return SubtermMetadata.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * values() allocates a new array on every call, so it is cached once for valueOf(descriptor).
     */
    private static final DiscourseType[] VALUES = values();

    public static DiscourseType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // A descriptor index of -1 marks a value unknown to the schema and maps to UNRECOGNIZED.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      // The descriptor index matches declaration order, so index 1 gives ReplaceAdd.
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private DiscourseType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:tableau.nlp.refinementui.SubtermMetadata.DiscourseType)
  }

  /**
   * Field numbers match the parse tags (field 1 gives tag 8) and are also mixed into hashCode.
   */
  public static final int IS_FIELD_FIELD_NUMBER = 1;
  private boolean isField_;
  /**
   * <code>bool is_field = 1;</code>
   */
  public boolean getIsField() {
    return isField_;
  }

  public static final int IS_PUNCTUATION_FIELD_NUMBER = 2;
  private boolean isPunctuation_;
  /**
   * <code>bool is_punctuation = 2;</code>
   */
  public boolean getIsPunctuation() {
    return isPunctuation_;
  }

  public static final int DISCOURSE_TYPE_FIELD_NUMBER = 3;
  /**
   * Kept as a raw int rather than the enum so that unknown numbers are preserved on re-encoding.
   */
  private int discourseType_;
  /**
   * <code>.tableau.nlp.refinementui.SubtermMetadata.DiscourseType discourse_type = 3;</code>
   */
  public int getDiscourseTypeValue() {
    return discourseType_;
  }
  /**
   * <code>.tableau.nlp.refinementui.SubtermMetadata.DiscourseType discourse_type = 3;</code>
   */
  public DiscourseType getDiscourseType() {
    // valueOf(int) is the deprecated alias of forNumber; a raw value of 5 gives null, which
    // becomes UNRECOGNIZED here.
    DiscourseType result = DiscourseType.valueOf(discourseType_);
    return result == null ? DiscourseType.UNRECOGNIZED : result;
  }

  public static final int IS_HIDDEN_FIELD_NUMBER = 4;
  private boolean isHidden_;
  /**
   * <pre>
   * Set by true of this subterm of the field's description that should
   * be not be shown in the UI
   * </pre>
   *
   * <code>bool is_hidden = 4;</code>
   */
  public boolean getIsHidden() {
    return isHidden_;
  }

  public static final int FIELD_DATA_TYPE_FIELD_NUMBER = 5;
  /**
   * Raw number of a Field.DataType, kept as an int for the same reason as discourseType_.
   */
  private int fieldDataType_;
  /**
   * <code>.tableau.nlp.semanticmodel.Field.DataType field_data_type = 5;</code>
   */
  public int getFieldDataTypeValue() {
    return fieldDataType_;
  }
  /**
   * <pre>
   * Optional field data type
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Field.DataType field_data_type = 5;</code>
   */
  public Field.DataType getFieldDataType() {
    // Any null from the lookup is mapped to UNRECOGNIZED, just as in getDiscourseType.
    Field.DataType result = Field.DataType.valueOf(fieldDataType_);
    return result == null ? Field.DataType.UNRECOGNIZED : result;
  }

  /**
   * Cache: -1 means not yet checked, 1 means initialized, 0 means not initialized.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is checked, so the first call caches 1 and every call returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in ascending number order, skipping any at its default, then appends the unknown
   * fields; a fully default message with no unknown fields writes zero bytes.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (isField_ != false) {
      output.writeBool(1, isField_);
    }
    if (isPunctuation_ != false) {
      output.writeBool(2, isPunctuation_);
    }
    // Compares the raw int against Empty's number, so an unknown stored number is still written.
    if (discourseType_ != DiscourseType.Empty.getNumber()) {
      output.writeEnum(3, discourseType_);
    }
    if (isHidden_ != false) {
      output.writeBool(4, isHidden_);
    }
    // The default here is whatever number DATATYPE_UNSPECIFIED carries, and any stored value
    // different from it is written.
    if (fieldDataType_ != Field.DataType.DATATYPE_UNSPECIFIED.getNumber()) {
      output.writeEnum(5, fieldDataType_);
    }
    unknownFields.writeTo(output);
  }

  /**
   * -1 means the size has not been computed; caching is valid because the message cannot change
   * after it is built.
   */
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    // Uses the same conditions as writeTo. For example, with only isField_ true the size is 1 tag
    // byte plus 1 value byte, which is 2.
    size = 0;
    if (isField_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(1, isField_);
    }
    if (isPunctuation_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(2, isPunctuation_);
    }
    if (discourseType_ != DiscourseType.Empty.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(3, discourseType_);
    }
    if (isHidden_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(4, isHidden_);
    }
    if (fieldDataType_ != Field.DataType.DATATYPE_UNSPECIFIED.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(5, fieldDataType_);
    }
    size += unknownFields.getSerializedSize();
    // Cached so that repeated writes and length-prefixed output do not walk the fields again.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Same reference means equal without comparing fields.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof SubtermMetadata)) {
      // Objects of any other class are handed to the superclass comparison instead of returning
      // false directly.
      return super.equals(obj);
    }
    SubtermMetadata other = (SubtermMetadata) obj;

    if (getIsField()
        != other.getIsField()) return false;
    if (getIsPunctuation()
        != other.getIsPunctuation()) return false;
    // Raw ints are compared, so two messages holding the same unknown enum number are equal.
    if (discourseType_ != other.discourseType_) return false;
    if (getIsHidden()
        != other.getIsHidden()) return false;
    if (fieldDataType_ != other.fieldDataType_) return false;
    // Unknown fields take part, so messages that differ only in unrecognized tags are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed; if a hash happens to be 0 it is recomputed on each call, giving
    // the same result every time.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor makes messages of different types with equal field values hash
    // differently in most cases.
    hash = (19 * hash) + getDescriptor().hashCode();
    // Each field adds its number and then its value in a fixed order, so reordering these steps or
    // changing a multiplier changes every hash.
    hash = (37 * hash) + IS_FIELD_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsField());
    hash = (37 * hash) + IS_PUNCTUATION_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsPunctuation());
    hash = (37 * hash) + DISCOURSE_TYPE_FIELD_NUMBER;
    // Raw enum ints are added directly, which keeps this consistent with equals comparing raw
    // ints.
    hash = (53 * hash) + discourseType_;
    hash = (37 * hash) + IS_HIDDEN_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsHidden());
    hash = (37 * hash) + FIELD_DATA_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + fieldDataType_;
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER, which runs the stream constructor; the
   * byte-based forms report malformed input as InvalidProtocolBufferException.
   */
  public static SubtermMetadata parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SubtermMetadata parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SubtermMetadata parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SubtermMetadata parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SubtermMetadata parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SubtermMetadata parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SubtermMetadata parseFrom(InputStream input)
      throws IOException {
    // The InputStream forms go through parseWithIOException, so a plain read failure surfaces as
    // IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SubtermMetadata parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static SubtermMetadata parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and then exactly that many bytes, so several messages can
    // follow one another on a single stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static SubtermMetadata parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static SubtermMetadata parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SubtermMetadata parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Returns a new SubtermMetadata builder.
   * @return A new builder to build a SubtermMetadata object.
   */
  public static Builder newBuilder() {
    // toBuilder on the default instance yields a fresh empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Returns a new SubtermMetadata builder.
   * @param prototype A prototype to be used to initialize the builder state.
   * @return A new builder to build a SubtermMetadata object.
   */
  public static Builder newBuilder(SubtermMetadata prototype) {
    // Starts empty and merges the prototype, so only its non-default values and unknown fields
    // carry over.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * Returns a new SubtermMetadata builder.
   * @return A new builder to build a SubtermMetadata object.
   */
  public Builder toBuilder() {
    // The default instance holds nothing to copy, so the merge is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(BuilderParent parent) {
    // A builder linked to a parent notifies that parent through onChanged when its values change.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * Subterm metadata. This is all what we might need to add for the
   * subterm for the UI. This is the term metadata that works
   * for field view.
   * </pre>
   *
   * Protobuf type {@code tableau.nlp.refinementui.SubtermMetadata}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.nlp.refinementui.SubtermMetadata)
      SubtermMetadataOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return PhrasesOuterClass.internal_static_tableau_nlp_refinementui_SubtermMetadata_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PhrasesOuterClass.internal_static_tableau_nlp_refinementui_SubtermMetadata_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SubtermMetadata.class, Builder.class);
    }

    // Construct using com.vallalor.nlp.refinementui.SubtermMetadata.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (SubtermMetadata.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // Base-class state is cleared first, then each field returns to the same default the
      // no-argument message constructor uses.
      super.clear();
      isField_ = false;

      isPunctuation_ = false;

      discourseType_ = 0;

      isHidden_ = false;

      fieldDataType_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return PhrasesOuterClass.internal_static_tableau_nlp_refinementui_SubtermMetadata_descriptor;
    }

    @Override
    public SubtermMetadata getDefaultInstanceForType() {
      return SubtermMetadata.getDefaultInstance();
    }

    @Override
    public SubtermMetadata build() {
      // Because isInitialized always returns true, build never throws for this type and gives the
      // same result as buildPartial.
      SubtermMetadata result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public SubtermMetadata buildPartial() {
      // Every field must be copied here; a field added to the Builder but not to this list would
      // be dropped from built messages.
      SubtermMetadata result = new SubtermMetadata(this);
      result.isField_ = isField_;
      result.isPunctuation_ = isPunctuation_;
      result.discourseType_ = discourseType_;
      result.isHidden_ = isHidden_;
      result.fieldDataType_ = fieldDataType_;
      // Lets the base builder know a message has been built from its current state.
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
      // A message of this same type takes the typed merge path; any other message type goes
      // through the descriptor-driven base merge.
      if (other instanceof SubtermMetadata) {
        return mergeFrom((SubtermMetadata)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(SubtermMetadata other) {
      // The default instance has only default values, so merging it changes nothing.
      if (other == SubtermMetadata.getDefaultInstance()) return this;
      // Only non-default values are copied, so a merge cannot reset a field: merging isField false
      // into a builder holding true leaves it true.
      if (other.getIsField() != false) {
        setIsField(other.getIsField());
      }
      if (other.getIsPunctuation() != false) {
        setIsPunctuation(other.getIsPunctuation());
      }
      // Compares the raw int with 0, so an unknown enum number is carried over too.
      if (other.discourseType_ != 0) {
        setDiscourseTypeValue(other.getDiscourseTypeValue());
      }
      if (other.getIsHidden() != false) {
        setIsHidden(other.getIsHidden());
      }
      if (other.fieldDataType_ != 0) {
        setFieldDataTypeValue(other.getFieldDataTypeValue());
      }
      // The other message's unknown fields are merged into this builder's set.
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
      // Parses into a separate message first and merges it afterwards, so a failure never leaves
      // this builder half-assigned by the parser itself.
      SubtermMetadata parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On failure, the fields read before the error are taken from the exception and still
        // merged by the finally block before the exception propagates.
        parsedMessage = (SubtermMetadata) e.getUnfinishedMessage();
        // When the failure came from the underlying stream, the original IOException is rethrown
        // instead of the protobuf wrapper.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private boolean isField_ ;
    /**
     * <code>bool is_field = 1;</code>
     */
    public boolean getIsField() {
      return isField_;
    }
    /**
     * <code>bool is_field = 1;</code>
     */
    public Builder setIsField(boolean value) {
      
      // Each setter and clearer calls onChanged so a parent builder, if one exists, learns of the
      // change.
      isField_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool is_field = 1;</code>
     */
    public Builder clearIsField() {
      
      isField_ = false;
      onChanged();
      return this;
    }

    private boolean isPunctuation_ ;
    /**
     * <code>bool is_punctuation = 2;</code>
     */
    public boolean getIsPunctuation() {
      return isPunctuation_;
    }
    /**
     * <code>bool is_punctuation = 2;</code>
     */
    public Builder setIsPunctuation(boolean value) {
      
      isPunctuation_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool is_punctuation = 2;</code>
     */
    public Builder clearIsPunctuation() {
      
      isPunctuation_ = false;
      onChanged();
      return this;
    }

    private int discourseType_ = 0;
    /**
     * <code>.tableau.nlp.refinementui.SubtermMetadata.DiscourseType discourse_type = 3;</code>
     */
    public int getDiscourseTypeValue() {
      return discourseType_;
    }
    /**
     * <code>.tableau.nlp.refinementui.SubtermMetadata.DiscourseType discourse_type = 3;</code>
     */
    public Builder setDiscourseTypeValue(int value) {
      // Accepts any int, including numbers DiscourseType does not define; they are written as is.
      discourseType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.nlp.refinementui.SubtermMetadata.DiscourseType discourse_type = 3;</code>
     */
    public DiscourseType getDiscourseType() {
      DiscourseType result = DiscourseType.valueOf(discourseType_);
      return result == null ? DiscourseType.UNRECOGNIZED : result;
    }
    /**
     * <code>.tableau.nlp.refinementui.SubtermMetadata.DiscourseType discourse_type = 3;</code>
     */
    public Builder setDiscourseType(DiscourseType value) {
      // Null is rejected; passing UNRECOGNIZED fails at getNumber with IllegalArgumentException
      // instead of storing -1.
      if (value == null) {
        throw new NullPointerException();
      }
      
      discourseType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.nlp.refinementui.SubtermMetadata.DiscourseType discourse_type = 3;</code>
     */
    public Builder clearDiscourseType() {
      
      // Zero is the number writeTo treats as the default, so a cleared field is not written.
      discourseType_ = 0;
      onChanged();
      return this;
    }

    private boolean isHidden_ ;
    /**
     * <pre>
     * Set by true of this subterm of the field's description that should
     * be not be shown in the UI
     * </pre>
     *
     * <code>bool is_hidden = 4;</code>
     */
    public boolean getIsHidden() {
      return isHidden_;
    }
    /**
     * <pre>
     * Set by true of this subterm of the field's description that should
     * be not be shown in the UI
     * </pre>
     *
     * <code>bool is_hidden = 4;</code>
     */
    public Builder setIsHidden(boolean value) {
      
      isHidden_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Set by true of this subterm of the field's description that should
     * be not be shown in the UI
     * </pre>
     *
     * <code>bool is_hidden = 4;</code>
     */
    public Builder clearIsHidden() {
      
      isHidden_ = false;
      onChanged();
      return this;
    }

    private int fieldDataType_ = 0;
    /**
     * <code>.tableau.nlp.semanticmodel.Field.DataType field_data_type = 5;</code>
     */
    public int getFieldDataTypeValue() {
      return fieldDataType_;
    }
    /**
     * <pre>
     * Optional field data type
     * </pre>
     *
     * <code>.tableau.nlp.semanticmodel.Field.DataType field_data_type = 5;</code>
     */
    public Builder setFieldDataTypeValue(int value) {
      // Stores any int without validation, just like setDiscourseTypeValue.
      fieldDataType_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Optional field data type
     * </pre>
     *
     * <code>.tableau.nlp.semanticmodel.Field.DataType field_data_type = 5;</code>
     */
    public Field.DataType getFieldDataType() {
      Field.DataType result = Field.DataType.valueOf(fieldDataType_);
      return result == null ? Field.DataType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * Optional field data type
     * </pre>
     *
     * <code>.tableau.nlp.semanticmodel.Field.DataType field_data_type = 5;</code>
     */
    public Builder setFieldDataType(Field.DataType value) {
      // Null is rejected before getNumber is called on the value.
      if (value == null) {
        throw new NullPointerException();
      }
      
      fieldDataType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Optional field data type
     * </pre>
     *
     * <code>.tableau.nlp.semanticmodel.Field.DataType field_data_type = 5;</code>
     */
    public Builder clearFieldDataType() {
      
      // Resets to 0, the same default the message constructor and mergeFrom use for this field.
      fieldDataType_ = 0;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return (Builder) super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return (Builder) super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.nlp.refinementui.SubtermMetadata)
  }

  // @@protoc_insertion_point(class_scope:tableau.nlp.refinementui.SubtermMetadata)
  private static final SubtermMetadata DEFAULT_INSTANCE;
  static {
    // Built with the no-argument constructor, so every field is at its default; it is shared by
    // getDefaultInstance, newBuilder and the identity checks in toBuilder and mergeFrom.
    DEFAULT_INSTANCE = new SubtermMetadata();
  }

  public static SubtermMetadata getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The one parser instance; parsePartialFrom runs the stream constructor and returns the message
   * without the isInitialized check.
   */
  private static final Parser<SubtermMetadata>
      PARSER = new AbstractParser<SubtermMetadata>() {
    @Override
    public SubtermMetadata parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new SubtermMetadata(input, extensionRegistry);
    }
  };

  public static Parser<SubtermMetadata> parser() {
    return PARSER;
  }

  @Override
  public Parser<SubtermMetadata> getParserForType() {
    return PARSER;
  }

  @Override
  public SubtermMetadata getDefaultInstanceForType() {
    // Same shared instance as getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}
