/*
 * Holds one immutable phrase-metadata record as a protocol buffer message: an int32 index, two
 * booleans, three enum fields kept as raw wire numbers, and a packed list of int32 token indices.
 * Bytes reach the message through PARSER, which runs the private parsing constructor tag by tag.
 * The nested Builder collects values, and buildPartial hands them to a fresh message. Serializing
 * omits every field that holds its default, and writeTo depends on getSerializedSize having
 * memoized the packed list's byte length first. Field numbers the parser does not handle are kept
 * in the unknown-field set and written back out unchanged.
 */
package com.vallalor.nlp.refinementui;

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
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * <p>Protobuf type {@code tableau.nlp.refinementui.PhraseMetadata}</p>
 */
public final class PhraseMetadata extends GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:tableau.nlp.refinementui.PhraseMetadata)
        PhraseMetadataOrBuilder {
/**
 * Fixed at zero for Java serialization of the message class.
 */
private static final long serialVersionUID = 0L;
  // Use PhraseMetadata.newBuilder() to construct.
  private PhraseMetadata(GeneratedMessageV3.Builder<?> builder) {
    // Used only by Builder.buildPartial, which assigns every field right after this call.
    super(builder);
  }
  /**
   * Sets every field to its default, so the default instance and a parse that never sees a field
   * both read as 0, false or an empty list.
   */
  private PhraseMetadata() {
    discourseType_ = 0;
    phraseStateMode_ = 0;
    phraseShelfType_ = 0;
    // Starts from the shared immutable empty list, so no list is allocated until an element is
    // actually parsed or added.
    mappedTokenIndices_ = emptyIntList();
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Gives the runtime a blank message with all defaults, built through the no-argument
    // constructor.
    return new PhraseMetadata();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  private PhraseMetadata(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts every field at its default, so a field absent from the input keeps 0, false or the
    // empty list.
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0 records whether this parse has already replaced the shared empty list with its own
    // mutable list, so later elements are appended to that list instead of allocating another.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 shifted left three bits with wire type 0, a varint.
          case 8: {

            index_ = input.readInt32();
            break;
          }
          // Tag 24 is field 3 with wire type 0; there is no case for field 2, so its tag falls
          // through to the default branch and is kept as an unknown field.
          case 24: {

            isCoordinator_ = input.readBool();
            break;
          }
          // Tag 32 is field 4; the raw number is stored even when it matches no DiscourseType
          // constant, so a value such as 9 is written back out as 9.
          case 32: {
            int rawValue = input.readEnum();

            discourseType_ = rawValue;
            break;
          }
          // Tag 40 is field 5, kept as a raw number in the same way.
          case 40: {
            int rawValue = input.readEnum();

            phraseStateMode_ = rawValue;
            break;
          }
          // Tag 48 is field 6, kept as a raw number in the same way.
          case 48: {
            int rawValue = input.readEnum();

            phraseShelfType_ = rawValue;
            break;
          }
          // Tag 56 is field 7 sent unpacked, one tagged varint per element; the list is created on
          // the first element, and each repeat appends to it.
          case 56: {
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              mappedTokenIndices_ = newIntList();
              mutable_bitField0_ |= 0x00000001;
            }
            mappedTokenIndices_.addInt(input.readInt32());
            break;
          }
          // Tag 58 is field 7 with wire type 2, a length prefix followed by varints with no tags
          // between them; both encodings append to the same list, so mixed input is accepted.
          case 58: {
            // packed encoding of mapped_token_indices
            int length = input.readRawVarint32();
            // The limit keeps the element loop inside the packed payload; without it the loop
            // would read into the fields that follow.
            int limit = input.pushLimit(length);
            // A zero-length payload leaves the shared empty list in place rather than allocating
            // one.
            if (!((mutable_bitField0_ & 0x00000001) != 0) && input.getBytesUntilLimit() > 0) {
              mappedTokenIndices_ = newIntList();
              mutable_bitField0_ |= 0x00000001;
            }
            while (input.getBytesUntilLimit() > 0) {
              mappedTokenIndices_.addInt(input.readInt32());
            }
            // Restores the outer limit so parsing continues with the rest of the message.
            input.popLimit(limit);
            break;
          }
          // Tag 64 is field 8 with wire type 0.
          case 64: {

            isNewPreview_ = input.readBool();
            break;
          }
          // Any other tag is stored in the unknown-field set; parseUnknownField returns false on
          // an end-group tag, which stops the loop.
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
      // Attaching the partly filled message lets Builder.mergeFrom keep the fields read before the
      // error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are rewrapped so callers see a single exception type that still carries
      // the partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs after success and failure alike; the list is frozen only if this parse created it, so
      // the shared empty list is never touched.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        mappedTokenIndices_.makeImmutable();
      }
      // The unknown fields collected so far are frozen onto the message even when parsing failed.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Looks up the message descriptor that reflection, the field accessor table and the nested enums
   * resolve through.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return PhrasesOuterClass.internal_static_tableau_nlp_refinementui_PhraseMetadata_descriptor;
  }

  /**
   * Connects reflective field access to the getters of this class and of Builder.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return PhrasesOuterClass.internal_static_tableau_nlp_refinementui_PhraseMetadata_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            PhraseMetadata.class, Builder.class);
  }

  /**
   * Protobuf enum {@code tableau.nlp.refinementui.PhraseMetadata.DiscourseType}
   */
  public enum DiscourseType
      implements ProtocolMessageEnum {
    /**
     * <code>Empty = 0;</code>
     */
    Empty(0),
    /**
     * <code>Add = 1;</code>
     */
    Add(1),
    /**
     * <code>Remove = 2;</code>
     */
    Remove(2),
    /**
     * <code>Replace = 3;</code>
     */
    Replace(3),
    /**
     * <code>Reset = 4;</code>
     */
    Reset(4),
    /**
     * Stands for any wire number that has no constant; getNumber and getValueDescriptor throw for
     * it because it has no number of its own.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>Empty = 0;</code>
     */
    public static final int Empty_VALUE = 0;
    /**
     * <code>Add = 1;</code>
     */
    public static final int Add_VALUE = 1;
    /**
     * <code>Remove = 2;</code>
     */
    public static final int Remove_VALUE = 2;
    /**
     * <code>Replace = 3;</code>
     */
    public static final int Replace_VALUE = 3;
    /**
     * <code>Reset = 4;</code>
     */
    public static final int Reset_VALUE = 4;


    /**
     * Returns the wire number, such as 3 for Replace, and throws IllegalArgumentException for
     * UNRECOGNIZED.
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
      return forNumber(value);
    }

    /**
     * Maps a wire number to its constant, returning null, not UNRECOGNIZED, for any number outside
     * 0 to 4; the message getters turn that null into UNRECOGNIZED.
     */
    public static DiscourseType forNumber(int value) {
      switch (value) {
        case 0: return Empty;
        case 1: return Add;
        case 2: return Remove;
        case 3: return Replace;
        case 4: return Reset;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<DiscourseType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lets the protobuf runtime map numbers to constants through forNumber, so unknown numbers
     * resolve to null here as well.
     */
    private static final Internal.EnumLiteMap<
        DiscourseType> internalValueMap =
          new Internal.EnumLiteMap<DiscourseType>() {
            public DiscourseType findValueByNumber(int number) {
              return DiscourseType.forNumber(number);
            }
          };

    /**
     * Resolves this constant's descriptor by position in the enum's descriptor.
     */
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Uses the ordinal as an index into the descriptor's values, which requires the constants
      // above to be declared in the same order as the schema's values.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // DiscourseType is the first enum nested in the message, hence index 0.
      return PhraseMetadata.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() returns a new array copy on every call.
     */
    private static final DiscourseType[] VALUES = values();

    /**
     * Converts a descriptor back to a constant after checking that it belongs to DiscourseType.
     */
    public static DiscourseType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // An index of -1 marks a descriptor made for an unknown number, which maps to UNRECOGNIZED.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * The wire number each constant was declared with; UNRECOGNIZED carries -1.
     */
    private final int value;

    private DiscourseType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:tableau.nlp.refinementui.PhraseMetadata.DiscourseType)
  }

  /**
   * Protobuf enum {@code tableau.nlp.refinementui.PhraseMetadata.PhraseStateMode}
   */
  public enum PhraseStateMode
      implements ProtocolMessageEnum {
    /**
     * <code>PHRASESTATEMODE_UNSPECIFIED = 0;</code>
     */
    PHRASESTATEMODE_UNSPECIFIED(0),
    /**
     * <code>PHRASESTATEMODE_INPLAY = 1;</code>
     */
    PHRASESTATEMODE_INPLAY(1),
    /**
     * <code>PHRASESTATEMODE_PREVIEW = 2;</code>
     */
    PHRASESTATEMODE_PREVIEW(2),
    /**
     * <code>PHRASESTATEMODE_PHRASEBUILDER = 3;</code>
     */
    PHRASESTATEMODE_PHRASEBUILDER(3),
    /**
     * Catches every wire number from 4 upward and every negative number, none of which has a
     * PhraseStateMode constant.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>PHRASESTATEMODE_UNSPECIFIED = 0;</code>
     */
    public static final int PHRASESTATEMODE_UNSPECIFIED_VALUE = 0;
    /**
     * <code>PHRASESTATEMODE_INPLAY = 1;</code>
     */
    public static final int PHRASESTATEMODE_INPLAY_VALUE = 1;
    /**
     * <code>PHRASESTATEMODE_PREVIEW = 2;</code>
     */
    public static final int PHRASESTATEMODE_PREVIEW_VALUE = 2;
    /**
     * <code>PHRASESTATEMODE_PHRASEBUILDER = 3;</code>
     */
    public static final int PHRASESTATEMODE_PHRASEBUILDER_VALUE = 3;


    /**
     * Same rule as DiscourseType.getNumber: the wire number, or IllegalArgumentException for
     * UNRECOGNIZED.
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
    public static PhraseStateMode valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for any number outside 0 to 3.
     */
    public static PhraseStateMode forNumber(int value) {
      switch (value) {
        case 0: return PHRASESTATEMODE_UNSPECIFIED;
        case 1: return PHRASESTATEMODE_INPLAY;
        case 2: return PHRASESTATEMODE_PREVIEW;
        case 3: return PHRASESTATEMODE_PHRASEBUILDER;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<PhraseStateMode>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * The runtime's number-to-constant lookup for this enum, backed by forNumber.
     */
    private static final Internal.EnumLiteMap<
        PhraseStateMode> internalValueMap =
          new Internal.EnumLiteMap<PhraseStateMode>() {
            public PhraseStateMode findValueByNumber(int number) {
              return PhraseStateMode.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Relies on declaration order matching the schema, as in DiscourseType.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // PhraseStateMode is the second nested enum, hence index 1.
      return PhraseMetadata.getDescriptor().getEnumTypes().get(1);
    }

    /**
     * Cached copy of values(), used to turn a descriptor index into a constant.
     */
    private static final PhraseStateMode[] VALUES = values();

    public static PhraseStateMode valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // An index of -1 marks a descriptor made for an unknown number.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private PhraseStateMode(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:tableau.nlp.refinementui.PhraseMetadata.PhraseStateMode)
  }

  /**
   * Protobuf enum {@code tableau.nlp.refinementui.PhraseMetadata.PhraseShelfType}
   */
  public enum PhraseShelfType
      implements ProtocolMessageEnum {
    /**
     * <code>PHRASESHELFTYPE_UNSPECIFIED = 0;</code>
     */
    PHRASESHELFTYPE_UNSPECIFIED(0),
    /**
     * <code>PHRASESHELFTYPE_PRIMARY = 1;</code>
     */
    PHRASESHELFTYPE_PRIMARY(1),
    /**
     * <code>PHRASESHELFTYPE_SECONDARY = 2;</code>
     */
    PHRASESHELFTYPE_SECONDARY(2),
    /**
     * Catches every wire number from 3 upward and every negative number.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>PHRASESHELFTYPE_UNSPECIFIED = 0;</code>
     */
    public static final int PHRASESHELFTYPE_UNSPECIFIED_VALUE = 0;
    /**
     * <code>PHRASESHELFTYPE_PRIMARY = 1;</code>
     */
    public static final int PHRASESHELFTYPE_PRIMARY_VALUE = 1;
    /**
     * <code>PHRASESHELFTYPE_SECONDARY = 2;</code>
     */
    public static final int PHRASESHELFTYPE_SECONDARY_VALUE = 2;


    /**
     * Throws for UNRECOGNIZED, like the other two enums.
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
    public static PhraseShelfType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for any number outside 0 to 2.
     */
    public static PhraseShelfType forNumber(int value) {
      switch (value) {
        case 0: return PHRASESHELFTYPE_UNSPECIFIED;
        case 1: return PHRASESHELFTYPE_PRIMARY;
        case 2: return PHRASESHELFTYPE_SECONDARY;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<PhraseShelfType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Number lookup for the runtime, backed by forNumber.
     */
    private static final Internal.EnumLiteMap<
        PhraseShelfType> internalValueMap =
          new Internal.EnumLiteMap<PhraseShelfType>() {
            public PhraseShelfType findValueByNumber(int number) {
              return PhraseShelfType.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Relies on declaration order matching the schema.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // PhraseShelfType is the third nested enum, hence index 2.
      return PhraseMetadata.getDescriptor().getEnumTypes().get(2);
    }

    /**
     * Cached copy of values() for descriptor lookups.
     */
    private static final PhraseShelfType[] VALUES = values();

    public static PhraseShelfType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // An index of -1 marks a descriptor made for an unknown number.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private PhraseShelfType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:tableau.nlp.refinementui.PhraseMetadata.PhraseShelfType)
  }

  /**
   * The field-number constants are also mixed into hashCode, one before each field's value.
   */
  public static final int INDEX_FIELD_NUMBER = 1;
  /**
   * Zero means unset; the value is not written to the wire when it is 0.
   */
  private int index_;
  /**
   * <code>int32 index = 1;</code>
   * @return The index.
   */
  @Override
  public int getIndex() {
    return index_;
  }

  public static final int IS_COORDINATOR_FIELD_NUMBER = 3;
  private boolean isCoordinator_;
  /**
   * <code>bool is_coordinator = 3;</code>
   * @return The isCoordinator.
   */
  @Override
  public boolean getIsCoordinator() {
    return isCoordinator_;
  }

  public static final int DISCOURSE_TYPE_FIELD_NUMBER = 4;
  /**
   * Kept as the raw wire number so that numbers unknown to DiscourseType survive parsing and
   * reserializing.
   */
  private int discourseType_;
  /**
   * <code>.tableau.nlp.refinementui.PhraseMetadata.DiscourseType discourse_type = 4;</code>
   * @return The enum numeric value on the wire for discourseType.
   */
  @Override public int getDiscourseTypeValue() {
    // Returns the stored number even when it matches no constant.
    return discourseType_;
  }
  /**
   * <code>.tableau.nlp.refinementui.PhraseMetadata.DiscourseType discourse_type = 4;</code>
   * @return The discourseType.
   */
  @Override public DiscourseType getDiscourseType() {
    @SuppressWarnings("deprecation")
    DiscourseType result = DiscourseType.valueOf(discourseType_);
    // For example, a stored 7 makes valueOf return null, so this getter returns UNRECOGNIZED while
    // getDiscourseTypeValue still returns 7.
    return result == null ? DiscourseType.UNRECOGNIZED : result;
  }

  public static final int PHRASE_STATE_MODE_FIELD_NUMBER = 5;
  private int phraseStateMode_;
  /**
   * <code>.tableau.nlp.refinementui.PhraseMetadata.PhraseStateMode phrase_state_mode = 5;</code>
   * @return The enum numeric value on the wire for phraseStateMode.
   */
  @Override public int getPhraseStateModeValue() {
    // Raw number, unknown values included.
    return phraseStateMode_;
  }
  /**
   * <code>.tableau.nlp.refinementui.PhraseMetadata.PhraseStateMode phrase_state_mode = 5;</code>
   * @return The phraseStateMode.
   */
  @Override public PhraseStateMode getPhraseStateMode() {
    @SuppressWarnings("deprecation")
    PhraseStateMode result = PhraseStateMode.valueOf(phraseStateMode_);
    // Any number outside 0 to 3 comes back as UNRECOGNIZED.
    return result == null ? PhraseStateMode.UNRECOGNIZED : result;
  }

  public static final int PHRASE_SHELF_TYPE_FIELD_NUMBER = 6;
  private int phraseShelfType_;
  /**
   * <code>.tableau.nlp.refinementui.PhraseMetadata.PhraseShelfType phrase_shelf_type = 6;</code>
   * @return The enum numeric value on the wire for phraseShelfType.
   */
  @Override public int getPhraseShelfTypeValue() {
    // Raw number, unknown values included.
    return phraseShelfType_;
  }
  /**
   * <code>.tableau.nlp.refinementui.PhraseMetadata.PhraseShelfType phrase_shelf_type = 6;</code>
   * @return The phraseShelfType.
   */
  @Override public PhraseShelfType getPhraseShelfType() {
    @SuppressWarnings("deprecation")
    PhraseShelfType result = PhraseShelfType.valueOf(phraseShelfType_);
    // Any number outside 0 to 2 comes back as UNRECOGNIZED.
    return result == null ? PhraseShelfType.UNRECOGNIZED : result;
  }

  public static final int MAPPED_TOKEN_INDICES_FIELD_NUMBER = 7;
  /**
   * Either the shared empty list or a list that was frozen by the parser or by
   * Builder.buildPartial, so a built message's list is not changed through this field.
   */
  private Internal.IntList mappedTokenIndices_;
  /**
   * <code>repeated int32 mapped_token_indices = 7;</code>
   * @return A list containing the mappedTokenIndices.
   */
  @Override
  public List<Integer>
      getMappedTokenIndicesList() {
    // Returns the stored list itself as a List of boxed integers, not a copy.
    return mappedTokenIndices_;
  }
  /**
   * <code>repeated int32 mapped_token_indices = 7;</code>
   * @return The count of mappedTokenIndices.
   */
  public int getMappedTokenIndicesCount() {
    return mappedTokenIndices_.size();
  }
  /**
   * <code>repeated int32 mapped_token_indices = 7;</code>
   * @param index The index of the element to return.
   * @return The mappedTokenIndices at the given index.
   */
  @Override
  public int getMappedTokenIndices(int index) {
    // The index must lie between 0 and count minus 1.
    return mappedTokenIndices_.getInt(index);
  }
  /**
   * Byte length of the packed token payload without its tag or length prefix; getSerializedSize
   * sets it, and writeTo reads it, -1 meaning not yet computed.
   */
  private int mappedTokenIndicesMemoizedSerializedSize = -1;

  public static final int IS_NEW_PREVIEW_FIELD_NUMBER = 8;
  /**
   * False is the default and is not written to the wire.
   */
  private boolean isNewPreview_;
  /**
   * <code>bool is_new_preview = 8;</code>
   * @return The isNewPreview.
   */
  @Override
  public boolean getIsNewPreview() {
    return isNewPreview_;
  }

  /**
   * Caches the result of isInitialized: -1 unknown, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields, so the answer is always true and is cached as 1.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Called for its side effect: it sets mappedTokenIndicesMemoizedSerializedSize, which the
    // packed length prefix below needs.
    getSerializedSize();
    // Each field is written only when it differs from its default, and fields are written in
    // field-number order.
    if (index_ != 0) {
      output.writeInt32(1, index_);
    }
    if (isCoordinator_ != false) {
      output.writeBool(3, isCoordinator_);
    }
    // Empty has the number 0, so a DiscourseType of 0 is omitted.
    if (discourseType_ != DiscourseType.Empty.getNumber()) {
      output.writeEnum(4, discourseType_);
    }
    if (phraseStateMode_ != PhraseStateMode.PHRASESTATEMODE_UNSPECIFIED.getNumber()) {
      output.writeEnum(5, phraseStateMode_);
    }
    if (phraseShelfType_ != PhraseShelfType.PHRASESHELFTYPE_UNSPECIFIED.getNumber()) {
      output.writeEnum(6, phraseShelfType_);
    }
    // For the list [1, 300] this writes tag 58, then length 3, then 0x01 and 0xAC 0x02, because
    // 300 needs two varint bytes.
    if (getMappedTokenIndicesList().size() > 0) {
      output.writeUInt32NoTag(58);
      output.writeUInt32NoTag(mappedTokenIndicesMemoizedSerializedSize);
    }
    // Elements go out without tags; for an empty list the loop runs zero times, and no tag or
    // length was written above.
    for (int i = 0; i < mappedTokenIndices_.size(); i++) {
      output.writeInt32NoTag(mappedTokenIndices_.getInt(i));
    }
    if (isNewPreview_ != false) {
      output.writeBool(8, isNewPreview_);
    }
    // Unknown fields from parsing go out last, so data this class does not understand round-trips.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The message is immutable, so a size computed once stays valid; -1 means it has not been
    // computed yet.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each non-default field adds its tag plus its value size, mirroring the checks in writeTo
    // exactly.
    if (index_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, index_);
    }
    if (isCoordinator_ != false) {
      size += CodedOutputStream
        .computeBoolSize(3, isCoordinator_);
    }
    if (discourseType_ != DiscourseType.Empty.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(4, discourseType_);
    }
    if (phraseStateMode_ != PhraseStateMode.PHRASESTATEMODE_UNSPECIFIED.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(5, phraseStateMode_);
    }
    if (phraseShelfType_ != PhraseShelfType.PHRASESHELFTYPE_UNSPECIFIED.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(6, phraseShelfType_);
    }
    {
      // Sums the varint size of every element; a negative int32 is sign-extended and takes 10
      // bytes, so [-1] gives dataSize 10.
      int dataSize = 0;
      for (int i = 0; i < mappedTokenIndices_.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt32SizeNoTag(mappedTokenIndices_.getInt(i));
      }
      size += dataSize;
      if (!getMappedTokenIndicesList().isEmpty()) {
        // One byte for tag 58, plus the varint size of the length; for [1, 300] that is 1 + 1 + 3
        // = 5 bytes.
        size += 1;
        size += CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      // Stored even when it is 0, so writeTo never meets the -1 starting value after this method
      // has run.
      mappedTokenIndicesMemoizedSerializedSize = dataSize;
    }
    if (isNewPreview_ != false) {
      size += CodedOutputStream
        .computeBoolSize(8, isNewPreview_);
    }
    // Unknown fields count toward the total because writeTo emits them.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // A message always equals itself; other types are handed to the superclass comparison.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof PhraseMetadata)) {
      return super.equals(obj);
    }
    PhraseMetadata other = (PhraseMetadata) obj;

    if (getIndex()
        != other.getIndex()) return false;
    if (getIsCoordinator()
        != other.getIsCoordinator()) return false;
    // Compares the raw enum numbers, so two different unrecognized numbers make messages unequal
    // even though both getters return UNRECOGNIZED.
    if (discourseType_ != other.discourseType_) return false;
    if (phraseStateMode_ != other.phraseStateMode_) return false;
    if (phraseShelfType_ != other.phraseShelfType_) return false;
    // Lists are equal only with the same elements in the same order.
    if (!getMappedTokenIndicesList()
        .equals(other.getMappedTokenIndicesList())) return false;
    if (getIsNewPreview()
        != other.getIsNewPreview()) return false;
    // Unknown fields take part, so messages that differ only in unknown data are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero doubles as the marker for not yet computed, so a hash that really is 0 is recomputed on
    // each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Folds in the descriptor, then each field number followed by its value, using the fixed
    // multipliers 19, 37, 53 and 29.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + INDEX_FIELD_NUMBER;
    hash = (53 * hash) + getIndex();
    hash = (37 * hash) + IS_COORDINATOR_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsCoordinator());
    hash = (37 * hash) + DISCOURSE_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + discourseType_;
    hash = (37 * hash) + PHRASE_STATE_MODE_FIELD_NUMBER;
    hash = (53 * hash) + phraseStateMode_;
    hash = (37 * hash) + PHRASE_SHELF_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + phraseShelfType_;
    // An empty list adds nothing, which matches an unset list.
    if (getMappedTokenIndicesCount() > 0) {
      hash = (37 * hash) + MAPPED_TOKEN_INDICES_FIELD_NUMBER;
      hash = (53 * hash) + getMappedTokenIndicesList().hashCode();
    }
    hash = (37 * hash) + IS_NEW_PREVIEW_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsNewPreview());
    // Unknown fields are mixed in, in line with equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload routes through PARSER and hence through the parsing constructor.
   */
  public static PhraseMetadata parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PhraseMetadata parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PhraseMetadata parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PhraseMetadata parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PhraseMetadata parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PhraseMetadata parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream variants report read failures as IOException instead of only
   * InvalidProtocolBufferException.
   */
  public static PhraseMetadata parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static PhraseMetadata parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * be read in turn from one stream.
   */
  public static PhraseMetadata parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static PhraseMetadata parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads from a CodedInputStream that the caller supplies and positions.
   */
  public static PhraseMetadata parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static PhraseMetadata parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, which toBuilder turns into a blank Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(PhraseMetadata prototype) {
    // Copies the prototype's non-default values into a blank builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // A blank Builder already equals the default instance, so merging it would only repeat the
    // defaults.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is notified of changes through onChanged, as when this builder sits inside
    // another message's builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.nlp.refinementui.PhraseMetadata}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.nlp.refinementui.PhraseMetadata)
      PhraseMetadataOrBuilder {
    /**
     * Same descriptor the message class uses, exposed on the builder.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return PhrasesOuterClass.internal_static_tableau_nlp_refinementui_PhraseMetadata_descriptor;
    }

    /**
     * Lets reflective setters reach the typed fields of this builder.
     */
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PhrasesOuterClass.internal_static_tableau_nlp_refinementui_PhraseMetadata_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PhraseMetadata.class, Builder.class);
    }

    // Construct using com.vallalor.nlp.refinementui.PhraseMetadata.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (PhraseMetadata.alwaysUseFieldBuilders) {
      }
    }
    /**
     * Resets every field to its default; clearing bit 0 makes the next list change copy the shared
     * empty list rather than write into it.
     */
    @Override
    public Builder clear() {
      super.clear();
      index_ = 0;

      isCoordinator_ = false;

      discourseType_ = 0;

      phraseStateMode_ = 0;

      phraseShelfType_ = 0;

      mappedTokenIndices_ = emptyIntList();
      // Bit 0 is the only bit used, and it says whether this builder owns a mutable list.
      bitField0_ = (bitField0_ & ~0x00000001);
      isNewPreview_ = false;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return PhrasesOuterClass.internal_static_tableau_nlp_refinementui_PhraseMetadata_descriptor;
    }

    @Override
    public PhraseMetadata getDefaultInstanceForType() {
      return PhraseMetadata.getDefaultInstance();
    }

    /**
     * isInitialized is always true for this type, so the exception path here is not taken.
     */
    @Override
    public PhraseMetadata build() {
      PhraseMetadata result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public PhraseMetadata buildPartial() {
      // Scalar fields are copied by value; the list is handed over by reference.
      PhraseMetadata result = new PhraseMetadata(this);
      int from_bitField0_ = bitField0_;
      result.index_ = index_;
      result.isCoordinator_ = isCoordinator_;
      result.discourseType_ = discourseType_;
      result.phraseStateMode_ = phraseStateMode_;
      result.phraseShelfType_ = phraseShelfType_;
      // The list is frozen and bit 0 cleared, so a later add on this builder copies the list first
      // and cannot change the message just built.
      if (((bitField0_ & 0x00000001) != 0)) {
        mappedTokenIndices_.makeImmutable();
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.mappedTokenIndices_ = mappedTokenIndices_;
      result.isNewPreview_ = isNewPreview_;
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
    /**
     * A PhraseMetadata uses the typed merge below; any other message goes through the
     * descriptor-based merge of the superclass.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof PhraseMetadata) {
        return mergeFrom((PhraseMetadata)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(PhraseMetadata other) {
      // Merging the default instance changes nothing, so it returns at once.
      if (other == PhraseMetadata.getDefaultInstance()) return this;
      // Only non-default values overwrite, so a merge can never reset a field to 0; with index 5
      // here and 0 in other, index stays 5.
      if (other.getIndex() != 0) {
        setIndex(other.getIndex());
      }
      if (other.getIsCoordinator() != false) {
        setIsCoordinator(other.getIsCoordinator());
      }
      // Compares the raw number, so an unrecognized non-zero enum value is copied as well.
      if (other.discourseType_ != 0) {
        setDiscourseTypeValue(other.getDiscourseTypeValue());
      }
      if (other.phraseStateMode_ != 0) {
        setPhraseStateModeValue(other.getPhraseStateModeValue());
      }
      if (other.phraseShelfType_ != 0) {
        setPhraseShelfTypeValue(other.getPhraseShelfTypeValue());
      }
      // Lists are appended, not replaced: [1, 2] merged with [3] gives [1, 2, 3].
      if (!other.mappedTokenIndices_.isEmpty()) {
        if (mappedTokenIndices_.isEmpty()) {
          // With nothing here yet, other's list is shared instead of copied; bit 0 is cleared so
          // the next change copies it first and leaves other untouched.
          mappedTokenIndices_ = other.mappedTokenIndices_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureMappedTokenIndicesIsMutable();
          mappedTokenIndices_.addAll(other.mappedTokenIndices_);
        }
        onChanged();
      }
      if (other.getIsNewPreview() != false) {
        setIsNewPreview(other.getIsNewPreview());
      }
      // Unknown fields of both messages are combined.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // The message has no required fields, so any builder state can be built.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Parses into a separate message, then merges it into this builder's existing values.
      PhraseMetadata parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On failure the partial message is still merged by the finally block, so fields read
        // before the error are kept.
        parsedMessage = (PhraseMetadata) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when the failure came from I/O, otherwise the parse
        // exception.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0 is set while mappedTokenIndices_ is a list this builder may change in place.
     */
    private int bitField0_;

    /**
     * Zero until set; a zero index is left out when the built message is serialized.
     */
    private int index_ ;
    /**
     * <code>int32 index = 1;</code>
     * @return The index.
     */
    @Override
    public int getIndex() {
      return index_;
    }
    /**
     * <code>int32 index = 1;</code>
     * @param value The index to set.
     * @return This builder for chaining.
     */
    public Builder setIndex(int value) {
      
      // Every setter calls onChanged so that a parent builder learns of the change.
      index_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 index = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearIndex() {
      
      // Resets to 0, the value that is omitted from the wire.
      index_ = 0;
      onChanged();
      return this;
    }

    /**
     * False until set, and false is not written out.
     */
    private boolean isCoordinator_ ;
    /**
     * <code>bool is_coordinator = 3;</code>
     * @return The isCoordinator.
     */
    @Override
    public boolean getIsCoordinator() {
      return isCoordinator_;
    }
    /**
     * <code>bool is_coordinator = 3;</code>
     * @param value The isCoordinator to set.
     * @return This builder for chaining.
     */
    public Builder setIsCoordinator(boolean value) {
      
      // Stores the flag and notifies any parent builder.
      isCoordinator_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool is_coordinator = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsCoordinator() {
      
      // Resets to the unwritten default.
      isCoordinator_ = false;
      onChanged();
      return this;
    }

    /**
     * Raw wire number, 0 meaning Empty.
     */
    private int discourseType_ = 0;
    /**
     * <code>.tableau.nlp.refinementui.PhraseMetadata.DiscourseType discourse_type = 4;</code>
     * @return The enum numeric value on the wire for discourseType.
     */
    @Override public int getDiscourseTypeValue() {
      return discourseType_;
    }
    /**
     * <code>.tableau.nlp.refinementui.PhraseMetadata.DiscourseType discourse_type = 4;</code>
     * @param value The enum numeric value on the wire for discourseType to set.
     * @return This builder for chaining.
     */
    public Builder setDiscourseTypeValue(int value) {
      // Accepts any int without checking it, so numbers unknown to DiscourseType can be stored and
      // serialized.
      discourseType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.nlp.refinementui.PhraseMetadata.DiscourseType discourse_type = 4;</code>
     * @return The discourseType.
     */
    @Override
    public DiscourseType getDiscourseType() {
      @SuppressWarnings("deprecation")
      DiscourseType result = DiscourseType.valueOf(discourseType_);
      // Unknown raw numbers come back as UNRECOGNIZED.
      return result == null ? DiscourseType.UNRECOGNIZED : result;
    }
    /**
     * <code>.tableau.nlp.refinementui.PhraseMetadata.DiscourseType discourse_type = 4;</code>
     * @param value The discourseType to set.
     * @return This builder for chaining.
     */
    public Builder setDiscourseType(DiscourseType value) {
      // Null is rejected; passing UNRECOGNIZED also fails, because getNumber below throws
      // IllegalArgumentException.
      if (value == null) {
        throw new NullPointerException();
      }
      
      discourseType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.nlp.refinementui.PhraseMetadata.DiscourseType discourse_type = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearDiscourseType() {
      
      // 0 is the Empty number, which is not written to the wire.
      discourseType_ = 0;
      onChanged();
      return this;
    }

    /**
     * Raw wire number, 0 meaning PHRASESTATEMODE_UNSPECIFIED.
     */
    private int phraseStateMode_ = 0;
    /**
     * <code>.tableau.nlp.refinementui.PhraseMetadata.PhraseStateMode phrase_state_mode = 5;</code>
     * @return The enum numeric value on the wire for phraseStateMode.
     */
    @Override public int getPhraseStateModeValue() {
      return phraseStateMode_;
    }
    /**
     * <code>.tableau.nlp.refinementui.PhraseMetadata.PhraseStateMode phrase_state_mode = 5;</code>
     * @param value The enum numeric value on the wire for phraseStateMode to set.
     * @return This builder for chaining.
     */
    public Builder setPhraseStateModeValue(int value) {
      // Any int is accepted without validation.
      phraseStateMode_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.nlp.refinementui.PhraseMetadata.PhraseStateMode phrase_state_mode = 5;</code>
     * @return The phraseStateMode.
     */
    @Override
    public PhraseStateMode getPhraseStateMode() {
      @SuppressWarnings("deprecation")
      PhraseStateMode result = PhraseStateMode.valueOf(phraseStateMode_);
      // Numbers outside 0 to 3 come back as UNRECOGNIZED.
      return result == null ? PhraseStateMode.UNRECOGNIZED : result;
    }
    /**
     * <code>.tableau.nlp.refinementui.PhraseMetadata.PhraseStateMode phrase_state_mode = 5;</code>
     * @param value The phraseStateMode to set.
     * @return This builder for chaining.
     */
    public Builder setPhraseStateMode(PhraseStateMode value) {
      // Null is rejected, and UNRECOGNIZED throws in getNumber below.
      if (value == null) {
        throw new NullPointerException();
      }
      
      phraseStateMode_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.nlp.refinementui.PhraseMetadata.PhraseStateMode phrase_state_mode = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearPhraseStateMode() {
      
      // Resets to the unspecified value, which is omitted on the wire.
      phraseStateMode_ = 0;
      onChanged();
      return this;
    }

    /**
     * Raw wire number, 0 meaning PHRASESHELFTYPE_UNSPECIFIED.
     */
    private int phraseShelfType_ = 0;
    /**
     * <code>.tableau.nlp.refinementui.PhraseMetadata.PhraseShelfType phrase_shelf_type = 6;</code>
     * @return The enum numeric value on the wire for phraseShelfType.
     */
    @Override public int getPhraseShelfTypeValue() {
      return phraseShelfType_;
    }
    /**
     * <code>.tableau.nlp.refinementui.PhraseMetadata.PhraseShelfType phrase_shelf_type = 6;</code>
     * @param value The enum numeric value on the wire for phraseShelfType to set.
     * @return This builder for chaining.
     */
    public Builder setPhraseShelfTypeValue(int value) {
      // Any int is accepted without validation.
      phraseShelfType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.nlp.refinementui.PhraseMetadata.PhraseShelfType phrase_shelf_type = 6;</code>
     * @return The phraseShelfType.
     */
    @Override
    public PhraseShelfType getPhraseShelfType() {
      @SuppressWarnings("deprecation")
      PhraseShelfType result = PhraseShelfType.valueOf(phraseShelfType_);
      // Numbers outside 0 to 2 come back as UNRECOGNIZED.
      return result == null ? PhraseShelfType.UNRECOGNIZED : result;
    }
    /**
     * <code>.tableau.nlp.refinementui.PhraseMetadata.PhraseShelfType phrase_shelf_type = 6;</code>
     * @param value The phraseShelfType to set.
     * @return This builder for chaining.
     */
    public Builder setPhraseShelfType(PhraseShelfType value) {
      // Null is rejected, and UNRECOGNIZED throws in getNumber below.
      if (value == null) {
        throw new NullPointerException();
      }
      
      phraseShelfType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.nlp.refinementui.PhraseMetadata.PhraseShelfType phrase_shelf_type = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearPhraseShelfType() {
      
      // Resets to the unspecified value, which is omitted on the wire.
      phraseShelfType_ = 0;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared immutable empty list; ensureMappedTokenIndicesIsMutable replaces it
     * before the first change.
     */
    private Internal.IntList mappedTokenIndices_ = emptyIntList();
    /**
     * Copy-on-write: the first change after creation, a clear, a build or a sharing merge copies
     * the current list and sets bit 0; later changes then reuse that copy.
     */
    private void ensureMappedTokenIndicesIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        mappedTokenIndices_ = mutableCopy(mappedTokenIndices_);
        bitField0_ |= 0x00000001;
       }
    }
    /**
     * <code>repeated int32 mapped_token_indices = 7;</code>
     * @return A list containing the mappedTokenIndices.
     */
    public List<Integer>
        getMappedTokenIndicesList() {
      // An owned list is wrapped read-only so callers cannot change it without onChanged; an
      // unowned list is already immutable and is returned as is.
      return ((bitField0_ & 0x00000001) != 0) ?
               Collections.unmodifiableList(mappedTokenIndices_) : mappedTokenIndices_;
    }
    /**
     * <code>repeated int32 mapped_token_indices = 7;</code>
     * @return The count of mappedTokenIndices.
     */
    public int getMappedTokenIndicesCount() {
      // Works whether or not the list is owned, since reading does not need a copy.
      return mappedTokenIndices_.size();
    }
    /**
     * <code>repeated int32 mapped_token_indices = 7;</code>
     * @param index The index of the element to return.
     * @return The mappedTokenIndices at the given index.
     */
    public int getMappedTokenIndices(int index) {
      // The index must lie between 0 and count minus 1.
      return mappedTokenIndices_.getInt(index);
    }
    /**
     * <code>repeated int32 mapped_token_indices = 7;</code>
     * @param index The index to set the value at.
     * @param value The mappedTokenIndices to set.
     * @return This builder for chaining.
     */
    public Builder setMappedTokenIndices(
        int index, int value) {
      // Copies first if the list is shared, so a built message or a merged-in message is never
      // changed.
      ensureMappedTokenIndicesIsMutable();
      // Replaces an existing element; the index must already exist, because this does not grow the
      // list.
      mappedTokenIndices_.setInt(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 mapped_token_indices = 7;</code>
     * @param value The mappedTokenIndices to add.
     * @return This builder for chaining.
     */
    public Builder addMappedTokenIndices(int value) {
      // Appends one value after making sure the list is owned.
      ensureMappedTokenIndicesIsMutable();
      mappedTokenIndices_.addInt(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 mapped_token_indices = 7;</code>
     * @param values The mappedTokenIndices to add.
     * @return This builder for chaining.
     */
    public Builder addAllMappedTokenIndices(
        Iterable<? extends Integer> values) {
      // Takes ownership first, then appends every element of values in iteration order.
      ensureMappedTokenIndicesIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, mappedTokenIndices_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated int32 mapped_token_indices = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearMappedTokenIndices() {
      // Returns to the shared empty list and drops ownership, so the next add allocates a fresh
      // list.
      mappedTokenIndices_ = emptyIntList();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }

    /**
     * False until set, and false is not serialized.
     */
    private boolean isNewPreview_ ;
    /**
     * <code>bool is_new_preview = 8;</code>
     * @return The isNewPreview.
     */
    @Override
    public boolean getIsNewPreview() {
      return isNewPreview_;
    }
    /**
     * <code>bool is_new_preview = 8;</code>
     * @param value The isNewPreview to set.
     * @return This builder for chaining.
     */
    public Builder setIsNewPreview(boolean value) {
      
      // Stores the flag and notifies any parent builder.
      isNewPreview_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool is_new_preview = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsNewPreview() {
      
      // Resets to the unwritten default.
      isNewPreview_ = false;
      onChanged();
      return this;
    }
    /**
     * Replaces this builder's unknown fields outright, unlike mergeUnknownFields below.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Combines the given unknown fields with those already held; mergeFrom uses it.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.nlp.refinementui.PhraseMetadata)
  }

  // @@protoc_insertion_point(class_scope:tableau.nlp.refinementui.PhraseMetadata)
  private static final PhraseMetadata DEFAULT_INSTANCE;
  static {
    // Built with the no-argument constructor, so every field is at its default; mergeFrom,
    // toBuilder and newBuilder compare against or start from this instance.
    DEFAULT_INSTANCE = new PhraseMetadata();
  }

  /**
   * Returns the single shared instance with every field at its default, not a new one.
   */
  public static PhraseMetadata getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parser behind every parseFrom and parseDelimitedFrom overload and
   * Builder.mergeFrom.
   */
  private static final Parser<PhraseMetadata>
      PARSER = new AbstractParser<PhraseMetadata>() {
    @Override
    public PhraseMetadata parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Parsing happens inside the message constructor, which builds the finished immutable
      // message in one pass.
      return new PhraseMetadata(input, extensionRegistry);
    }
  };

  /**
   * Exposes the same parser instance that the static parse methods use.
   */
  public static Parser<PhraseMetadata> parser() {
    return PARSER;
  }

  /**
   * Returns the parser instance shared by every PhraseMetadata.
   */
  @Override
  public Parser<PhraseMetadata> getParserForType() {
    return PARSER;
  }

  /**
   * Returns the all-defaults instance, the same object as getDefaultInstance.
   */
  @Override
  public PhraseMetadata getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
