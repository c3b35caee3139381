/*
 * Holds one immutable protobuf message describing a field: ids, labels, synonym lists, enum codes
 * kept as raw numbers, nested messages, a string-to-string alias map, and a one-of that carries
 * exactly one of five value-metadata messages. Bytes enter through PARSER, which runs the private
 * stream constructor; that constructor reads tags until the end and stores each value. writeTo and
 * getSerializedSize walk the fields in the same ascending order and skip scalar and string fields
 * left at their defaults. The nested Builder keeps mutable copies of the same state and hands it
 * to a new message in buildPartial. The Builder's bitField0_ tracks which repeated lists it owns.
 */
package com.vallalor.nlp.semanticmodel;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;
import com.google.protobuf.StringValueOrBuilder;
import com.google.protobuf.UnknownFieldSet;

/**
 * Protobuf type {@code tableau.nlp.semanticmodel.LensField}
 */
public  final class LensField extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.nlp.semanticmodel.LensField)
    LensFieldOrBuilder {
private static final long serialVersionUID = 0L;
  // Use LensField.newBuilder() to construct.
  private LensField(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the protobuf defaults: empty strings, the shared empty lazy list for both repeated
   * fields, and 0 for every enum number. Message fields stay null, meaning unset. Booleans keep
   * Java's false. This constructor serves DEFAULT_INSTANCE, newInstance, and the first step of the
   * parsing constructor, so a field absent from the input keeps these values.
   */
  private LensField() {
    graphId_ = "";
    label_ = "";
    synonyms_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    dataType_ = 0;
    fieldType_ = 0;
    fieldRole_ = 0;
    dataRangeType_ = 0;
    binType_ = 0;
    formula_ = "";
    parentFieldGraphId_ = "";
    parentName_ = "";
    description_ = "";
    errorCode_ = 0;
    valueIndexabilityCode_ = 0;
    unsupportedCode_ = 0;
    objectName_ = "";
    inheritedFieldSynonyms_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    customLabel_ = "";
  }

  /**
   * Library hook that hands back a blank message when the runtime needs a fresh instance. The
   * parameter only picks this overload and is never read.
   */
  @Override
@SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new LensField();
  }

  /**
   * Holds tags the parsing constructor had no case for. writeTo re-emits them after the known
   * fields, so parsing and then serialising keeps data written by a newer schema.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Decodes one message from a coded stream. It loops over tags and dispatches on each tag's
   * value, then stores, appends or merges what it reads. The loop stops at tag 0 or when
   * parseUnknownField reports an end-group. Whatever happens, the finally block freezes the lists
   * and unknown fields, so even a partial result handed out through an exception is immutable.
   */
  private LensField(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Delegating first fills every field with its default, so the switch below only has to
    // overwrite what is actually present in the bytes.
    this();
    // A null registry is rejected before any reading, because every nested readMessage call below
    // passes the registry on.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Local ownership bits for this parse. 0x1 means synonyms_ has been replaced by a fresh list,
    // 0x2 means valueAliases_ has been allocated, and 0x4 means inheritedFieldSynonyms_ has been
    // replaced. Without them the first append would go into the shared empty list that the default
    // constructor installed.
    int mutable_bitField0_ = 0;
    // Collects unknown tags while parsing. It becomes the message's immutable unknownFields in the
    // finally block, even when parsing fails.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is the field number shifted left three bits, ORed with the wire type. For
        // example 10 = (1 << 3) | 2 is field 1 as a length-delimited value, and 32 = (4 << 3) | 0
        // is field 4 as a varint. readTag returns 0 at the end of the input.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted, so the loop ends normally here.
          case 0:
            done = true;
            break;
          // Field 1. readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
          // UTF-8, so every string field here holds a decoded String after parsing. A repeated
          // occurrence simply overwrites the earlier value.
          case 10: {
            String s = input.readStringRequireUtf8();

            graphId_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            label_ = s;
            break;
          }
          // Tag 26 = (3 << 3) | 2, the repeated synonyms field. Every occurrence appends one
          // element, so duplicates and empty strings are kept in stream order. The first
          // occurrence swaps in a private list and sets bit 0x1.
          case 26: {
            String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              synonyms_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            synonyms_.add(s);
            break;
          }
          // Tag 32, field 4. The raw number is stored without checking it against the enum, so
          // values unknown to this schema are kept and written back out. getDataType reports them
          // as UNRECOGNIZED.
          case 32: {
            int rawValue = input.readEnum();

            dataType_ = rawValue;
            break;
          }
          // Tags 40, 48, 56 and 64 are fields 5 to 8, each a varint enum stored raw in the same
          // way as field 4.
          case 40: {
            int rawValue = input.readEnum();

            fieldType_ = rawValue;
            break;
          }
          case 48: {
            int rawValue = input.readEnum();

            fieldRole_ = rawValue;
            break;
          }
          case 56: {
            int rawValue = input.readEnum();

            dataRangeType_ = rawValue;
            break;
          }
          case 64: {
            int rawValue = input.readEnum();

            binType_ = rawValue;
            break;
          }
          // Tag 74 = (9 << 3) | 2. If field 9 appears more than once, the later occurrence is
          // merged into the earlier one through a temporary builder instead of replacing it. This
          // follows the protobuf rule for repeated occurrences of a singular message field.
          case 74: {
            Field.Aggregation.Builder subBuilder = null;
            if (defaultAggregation_ != null) {
              subBuilder = defaultAggregation_.toBuilder();
            }
            defaultAggregation_ = input.readMessage(Field.Aggregation.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(defaultAggregation_);
              defaultAggregation_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 80, field 10. A bool is read as a varint, and the last occurrence in the stream
          // wins.
          case 80: {

            isAutoGenerated_ = input.readBool();
            break;
          }
          // Tag 90 = (11 << 3) | 2, the formula string. Later occurrences overwrite earlier ones.
          case 90: {
            String s = input.readStringRequireUtf8();

            formula_ = s;
            break;
          }
          // Tags 96 and 104 are the booleans of fields 12 and 13. Each simply takes the last value
          // seen.
          case 96: {

            invalid_ = input.readBool();
            break;
          }
          case 104: {

            hidden_ = input.readBool();
            break;
          }
          // Tag 114 = (14 << 3) | 2. It uses the same merge-on-repeat handling as field 9, so two
          // partial popularity-score messages combine into one.
          case 114: {
            Field.NullInt64.Builder subBuilder = null;
            if (popularityScore_ != null) {
              subBuilder = popularityScore_.toBuilder();
            }
            popularityScore_ = input.readMessage(Field.NullInt64.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(popularityScore_);
              popularityScore_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 122 = (15 << 3) | 2, the parent graph id string.
          case 122: {
            String s = input.readStringRequireUtf8();

            parentFieldGraphId_ = s;
            break;
          }
          // Tag 130 = (16 << 3) | 2. Each occurrence is one map entry encoded as a small key/value
          // message. The map is allocated on the first entry. Because put is used, a repeated key
          // keeps the value that appears later in the stream.
          case 130: {
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              valueAliases_ = MapField.newMapField(
                  ValueAliasesDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000002;
            }
            MapEntry<String, String>
            valueAliases__ = input.readMessage(
                ValueAliasesDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            valueAliases_.getMutableMap().put(
                valueAliases__.getKey(), valueAliases__.getValue());
            break;
          }
          // Tag 138, field 17, the first one-of member. The stored value is merged only when the
          // case is already 17. Otherwise it replaces whatever member was set, and the case
          // becomes 17. For example, a stream holding field 18 and then field 17 ends with case 17
          // and the date metadata discarded.
          case 138: {
            Field.NumericalValuesMetadata.Builder subBuilder = null;
            if (valuesMetadataCase_ == 17) {
              subBuilder = ((Field.NumericalValuesMetadata) valuesMetadata_).toBuilder();
            }
            valuesMetadata_ =
                input.readMessage(Field.NumericalValuesMetadata.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((Field.NumericalValuesMetadata) valuesMetadata_);
              valuesMetadata_ = subBuilder.buildPartial();
            }
            valuesMetadataCase_ = 17;
            break;
          }
          // Tag 146, field 18. It uses the same one-of rule, so this member replaces any other
          // member parsed earlier.
          case 146: {
            Field.DateValuesMetadata.Builder subBuilder = null;
            if (valuesMetadataCase_ == 18) {
              subBuilder = ((Field.DateValuesMetadata) valuesMetadata_).toBuilder();
            }
            valuesMetadata_ =
                input.readMessage(Field.DateValuesMetadata.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((Field.DateValuesMetadata) valuesMetadata_);
              valuesMetadata_ = subBuilder.buildPartial();
            }
            valuesMetadataCase_ = 18;
            break;
          }
          // Tag 154, field 19, the text member of the one-of, with the same replace-or-merge rule.
          case 154: {
            Field.TextValuesMetadata.Builder subBuilder = null;
            if (valuesMetadataCase_ == 19) {
              subBuilder = ((Field.TextValuesMetadata) valuesMetadata_).toBuilder();
            }
            valuesMetadata_ =
                input.readMessage(Field.TextValuesMetadata.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((Field.TextValuesMetadata) valuesMetadata_);
              valuesMetadata_ = subBuilder.buildPartial();
            }
            valuesMetadataCase_ = 19;
            break;
          }
          // Tag 162, field 20, the discrete numerical member of the one-of.
          case 162: {
            Field.NumericalDiscreteValuesMetadata.Builder subBuilder = null;
            if (valuesMetadataCase_ == 20) {
              subBuilder = ((Field.NumericalDiscreteValuesMetadata) valuesMetadata_).toBuilder();
            }
            valuesMetadata_ =
                input.readMessage(Field.NumericalDiscreteValuesMetadata.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((Field.NumericalDiscreteValuesMetadata) valuesMetadata_);
              valuesMetadata_ = subBuilder.buildPartial();
            }
            valuesMetadataCase_ = 20;
            break;
          }
          // Tag 170, field 21, the boolean member. It is the last of the five cases that share
          // valuesMetadata_.
          case 170: {
            Field.BooleanValuesMetadata.Builder subBuilder = null;
            if (valuesMetadataCase_ == 21) {
              subBuilder = ((Field.BooleanValuesMetadata) valuesMetadata_).toBuilder();
            }
            valuesMetadata_ =
                input.readMessage(Field.BooleanValuesMetadata.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((Field.BooleanValuesMetadata) valuesMetadata_);
              valuesMetadata_ = subBuilder.buildPartial();
            }
            valuesMetadataCase_ = 21;
            break;
          }
          // Tag 178 = (22 << 3) | 2. From field 16 onwards a tag no longer fits in one varint
          // byte.
          case 178: {
            String s = input.readStringRequireUtf8();

            parentName_ = s;
            break;
          }
          // Tag 184 = (23 << 3) | 0, a bool where the last occurrence wins.
          case 184: {

            hasUserReference_ = input.readBool();
            break;
          }
          case 194: {
            String s = input.readStringRequireUtf8();

            description_ = s;
            break;
          }
          // Tag 202 = (25 << 3) | 2. A repeated occurrence of the value-concept message merges
          // into the earlier one.
          case 202: {
            Field.ValueConcept.Builder subBuilder = null;
            if (valueConcept_ != null) {
              subBuilder = valueConcept_.toBuilder();
            }
            valueConcept_ = input.readMessage(Field.ValueConcept.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(valueConcept_);
              valueConcept_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 208 = (26 << 3) | 0. The later tags 216, 224, 232 and 240 are the varints of
          // fields 27 to 30.
          case 208: {

            computationInProgress_ = input.readBool();
            break;
          }
          // The error, indexability and unsupported codes are all stored as raw numbers, like the
          // other enums.
          case 216: {
            int rawValue = input.readEnum();

            errorCode_ = rawValue;
            break;
          }
          case 224: {

            shouldIndexValue_ = input.readBool();
            break;
          }
          case 232: {
            int rawValue = input.readEnum();

            valueIndexabilityCode_ = rawValue;
            break;
          }
          case 240: {
            int rawValue = input.readEnum();

            unsupportedCode_ = rawValue;
            break;
          }
          case 250: {
            String s = input.readStringRequireUtf8();

            objectName_ = s;
            break;
          }
          // Tag 266 = (33 << 3) | 2. It uses the same append logic as synonyms, but with ownership
          // bit 0x4.
          case 266: {
            String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              inheritedFieldSynonyms_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00000004;
            }
            inheritedFieldSynonyms_.add(s);
            break;
          }
          case 274: {
            String s = input.readStringRequireUtf8();

            customLabel_ = s;
            break;
          }
          // Tag 282 = (35 << 3) | 2, a StringValue wrapper message. Because it is a message,
          // presence can be told apart from an empty string, and repeated occurrences merge.
          case 282: {
            StringValue.Builder subBuilder = null;
            if (customDescription_ != null) {
              subBuilder = customDescription_.toBuilder();
            }
            customDescription_ = input.readMessage(StringValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(customDescription_);
              customDescription_ = subBuilder.buildPartial();
            }

            break;
          }
          // Any tag with no case here is kept in unknownFields. parseUnknownField returns false
          // only for an end-group tag, and that stops the loop without an error.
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
      // Attaches the partly filled message to the exception, so a caller such as Builder.mergeFrom
      // can still recover the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are wrapped, so callers see one exception type that also carries the
      // partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike. Each list this parse allocated is replaced by an
      // unmodifiable view. Lists never allocated are still the shared empty list, so they are left
      // alone.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        synonyms_ = synonyms_.getUnmodifiableView();
      }
      if (((mutable_bitField0_ & 0x00000004) != 0)) {
        inheritedFieldSynonyms_ = inheritedFieldSynonyms_.getUnmodifiableView();
      }
      // Freezes the collected unknown fields. The message never changes after this, which the
      // memoized size and hash depend on.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Schema descriptor used by reflection, by equals on foreign types, and as the first input to
   * hashCode.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return LensFieldOuterClass.internal_static_tableau_nlp_semanticmodel_LensField_descriptor;
  }

  /**
   * Reflective access to map fields by number. Field 16 is the only map, so any other number is a
   * programming error and throws.
   */
  @SuppressWarnings({"rawtypes"})
  @Override
  protected MapField internalGetMapField(
      int number) {
    switch (number) {
      case 16:
        return internalGetValueAliases();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  /**
   * The accessor table is prepared lazily on first reflective use. The same table serves this
   * class and its Builder.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return LensFieldOuterClass.internal_static_tableau_nlp_semanticmodel_LensField_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            LensField.class, LensField.Builder.class);
  }

  /**
   * valuesMetadataCase_ holds the field number of the set one-of member (17 to 21), or 0 when none
   * is set. valuesMetadata_ holds that member's message. Every getter casts valuesMetadata_
   * according to the case, so the two must always change together.
   */
  private int valuesMetadataCase_ = 0;
  private Object valuesMetadata_;
  /**
   * Maps the one-of case numbers to named constants. VALUESMETADATA_NOT_SET stands for 0.
   */
  public enum ValuesMetadataCase
      implements com.google.protobuf.Internal.EnumLite,
          InternalOneOfEnum {
    NUMERICAL_VALUES_METADATA(17),
    DATE_VALUES_METADATA(18),
    TEXT_VALUES_METADATA(19),
    NUMERICAL_DISCRETE_VALUES_METADATA(20),
    BOOLEAN_VALUES_METADATA(21),
    VALUESMETADATA_NOT_SET(0);
    private final int value;
    private ValuesMetadataCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ValuesMetadataCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for any number other than 0 and 17 to 21. getValuesMetadataCase relies on the
     * case field only ever holding those values.
     */
    public static ValuesMetadataCase forNumber(int value) {
      switch (value) {
        case 17: return NUMERICAL_VALUES_METADATA;
        case 18: return DATE_VALUES_METADATA;
        case 19: return TEXT_VALUES_METADATA;
        case 20: return NUMERICAL_DISCRETE_VALUES_METADATA;
        case 21: return BOOLEAN_VALUES_METADATA;
        case 0: return VALUESMETADATA_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  /**
   * Reads the current one-of member. Callers switch on it before calling the matching getter,
   * which otherwise returns a default instance.
   */
  public ValuesMetadataCase
  getValuesMetadataCase() {
    return ValuesMetadataCase.forNumber(
        valuesMetadataCase_);
  }

  /**
   * The field-number constants are mixed into hashCode, so equal values in different fields still
   * hash differently.
   */
  public static final int GRAPH_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. Both getters below swap in the converted form and cache
   * it. The field is volatile so a cached replacement made on one thread becomes visible to
   * readers on others.
   */
  private volatile Object graphId_;
  /**
   * Decodes the bytes once and caches the String. Repeated calls then return the same object
   * without decoding again.
   */
  public String getGraphId() {
    Object ref = graphId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      graphId_ = s;
      return s;
    }
  }
  /**
   * Encodes the String once and caches the bytes. writeTo and getSerializedSize call this to test
   * emptiness, so serialising then reuses the cached encoding.
   */
  public com.google.protobuf.ByteString
      getGraphIdBytes() {
    Object ref = graphId_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      graphId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * The label uses the same String/ByteString caching as graphId_.
   */
  public static final int LABEL_FIELD_NUMBER = 2;
  private volatile Object label_;
  public String getLabel() {
    Object ref = label_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      label_ = s;
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getLabelBytes() {
    Object ref = label_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      label_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int SYNONYMS_FIELD_NUMBER = 3;
  /**
   * After construction this is either the shared empty list or an unmodifiable view, so the
   * getters return it directly without copying.
   */
  private com.google.protobuf.LazyStringList synonyms_;
  public com.google.protobuf.ProtocolStringList
      getSynonymsList() {
    return synonyms_;
  }
  public int getSynonymsCount() {
    return synonyms_.size();
  }
  /**
   * Index-based access throws IndexOutOfBoundsException for an index outside 0 to count - 1.
   */
  public String getSynonyms(int index) {
    return synonyms_.get(index);
  }
  public com.google.protobuf.ByteString
      getSynonymsBytes(int index) {
    return synonyms_.getByteString(index);
  }

  public static final int DATA_TYPE_FIELD_NUMBER = 4;
  private int dataType_;
  /**
   * Returns the stored number even when no enum constant matches it. That number is the value
   * writeTo emits.
   */
  public int getDataTypeValue() {
    return dataType_;
  }
  /**
   * Maps the raw number to the enum. When valueOf finds no match it returns null, and UNRECOGNIZED
   * is returned in that case. For example, a number sent by a newer schema reads as UNRECOGNIZED
   * here, while getDataTypeValue still returns the actual number.
   */
  public Field.DataType getDataType() {
    @SuppressWarnings("deprecation")
    Field.DataType result = Field.DataType.valueOf(dataType_);
    return result == null ? Field.DataType.UNRECOGNIZED : result;
  }

  /**
   * Fields 5 to 8 follow the same raw-number-plus-enum pattern as field 4.
   */
  public static final int FIELD_TYPE_FIELD_NUMBER = 5;
  private int fieldType_;
  public int getFieldTypeValue() {
    return fieldType_;
  }
  public Field.FieldType getFieldType() {
    @SuppressWarnings("deprecation")
    Field.FieldType result = Field.FieldType.valueOf(fieldType_);
    return result == null ? Field.FieldType.UNRECOGNIZED : result;
  }

  public static final int FIELD_ROLE_FIELD_NUMBER = 6;
  private int fieldRole_;
  public int getFieldRoleValue() {
    return fieldRole_;
  }
  public Field.FieldRole getFieldRole() {
    @SuppressWarnings("deprecation")
    Field.FieldRole result = Field.FieldRole.valueOf(fieldRole_);
    return result == null ? Field.FieldRole.UNRECOGNIZED : result;
  }

  public static final int DATA_RANGE_TYPE_FIELD_NUMBER = 7;
  private int dataRangeType_;
  public int getDataRangeTypeValue() {
    return dataRangeType_;
  }
  public Field.DataRangeType getDataRangeType() {
    @SuppressWarnings("deprecation")
    Field.DataRangeType result = Field.DataRangeType.valueOf(dataRangeType_);
    return result == null ? Field.DataRangeType.UNRECOGNIZED : result;
  }

  public static final int BIN_TYPE_FIELD_NUMBER = 8;
  private int binType_;
  public int getBinTypeValue() {
    return binType_;
  }
  public Field.BinType getBinType() {
    @SuppressWarnings("deprecation")
    Field.BinType result = Field.BinType.valueOf(binType_);
    return result == null ? Field.BinType.UNRECOGNIZED : result;
  }

  public static final int DEFAULT_AGGREGATION_FIELD_NUMBER = 9;
  /**
   * null means field 9 was never set. The getter below returns the default instance instead of
   * null, so presence has to be checked with hasDefaultAggregation.
   */
  private Field.Aggregation defaultAggregation_;
  public boolean hasDefaultAggregation() {
    return defaultAggregation_ != null;
  }
  public Field.Aggregation getDefaultAggregation() {
    return defaultAggregation_ == null ? Field.Aggregation.getDefaultInstance() : defaultAggregation_;
  }
  public Field.AggregationOrBuilder getDefaultAggregationOrBuilder() {
    return getDefaultAggregation();
  }

  /**
   * Proto3 booleans carry no presence, so false and absent cannot be told apart.
   */
  public static final int IS_AUTO_GENERATED_FIELD_NUMBER = 10;
  private boolean isAutoGenerated_;
  public boolean getIsAutoGenerated() {
    return isAutoGenerated_;
  }

  /**
   * The formula string uses the same lazy String/ByteString caching as graphId_.
   */
  public static final int FORMULA_FIELD_NUMBER = 11;
  private volatile Object formula_;
  public String getFormula() {
    Object ref = formula_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      formula_ = s;
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getFormulaBytes() {
    Object ref = formula_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      formula_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int INVALID_FIELD_NUMBER = 12;
  private boolean invalid_;
  public boolean getInvalid() {
    return invalid_;
  }

  public static final int HIDDEN_FIELD_NUMBER = 13;
  private boolean hidden_;
  public boolean getHidden() {
    return hidden_;
  }

  public static final int POPULARITY_SCORE_FIELD_NUMBER = 14;
  /**
   * Same presence rule as field 9: null means unset, and the getter falls back to the default
   * instance.
   */
  private Field.NullInt64 popularityScore_;
  public boolean hasPopularityScore() {
    return popularityScore_ != null;
  }
  public Field.NullInt64 getPopularityScore() {
    return popularityScore_ == null ? Field.NullInt64.getDefaultInstance() : popularityScore_;
  }
  public Field.NullInt64OrBuilder getPopularityScoreOrBuilder() {
    return getPopularityScore();
  }

  /**
   * The parent graph id uses the same dual-form string caching.
   */
  public static final int PARENT_FIELD_GRAPH_ID_FIELD_NUMBER = 15;
  private volatile Object parentFieldGraphId_;
  public String getParentFieldGraphId() {
    Object ref = parentFieldGraphId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      parentFieldGraphId_ = s;
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getParentFieldGraphIdBytes() {
    Object ref = parentFieldGraphId_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      parentFieldGraphId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int VALUE_ALIASES_FIELD_NUMBER = 16;
  /**
   * The holder defers building the default map entry until the map is first touched. The entry
   * describes string keys and string values, both defaulting to the empty string.
   */
  private static final class ValueAliasesDefaultEntryHolder {
    static final MapEntry<
        String, String> defaultEntry =
            MapEntry.newDefaultInstance(
                LensFieldOuterClass.internal_static_tableau_nlp_semanticmodel_LensField_ValueAliasesEntry_descriptor,
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.STRING,
                "");
  }
  /**
   * Stays null when no alias entry was parsed or built. Every reader goes through
   * internalGetValueAliases.
   */
  private MapField<
      String, String> valueAliases_;
  /**
   * Substitutes a shared empty map field when none exists, so count, lookup, equals and hash never
   * have to handle null.
   */
  private MapField<String, String>
  internalGetValueAliases() {
    if (valueAliases_ == null) {
      return MapField.emptyMapField(
          ValueAliasesDefaultEntryHolder.defaultEntry);
    }
    return valueAliases_;
  }

  public int getValueAliasesCount() {
    return internalGetValueAliases().getMap().size();
  }

  /**
   * A null key throws NullPointerException instead of returning false.
   */
  public boolean containsValueAliases(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    return internalGetValueAliases().getMap().containsKey(key);
  }
  /**
   * Use {@link #getValueAliasesMap()} instead.
   */
  @Deprecated
  public java.util.Map<String, String> getValueAliases() {
    return getValueAliasesMap();
  }

  public java.util.Map<String, String> getValueAliasesMap() {
    return internalGetValueAliases().getMap();
  }

  /**
   * Uses containsKey rather than a null check, so a present key always yields its stored value and
   * only a missing key yields defaultValue.
   */
  public String getValueAliasesOrDefault(
      String key,
      String defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<String, String> map =
        internalGetValueAliases().getMap();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }

  /**
   * A missing key throws IllegalArgumentException, which lets callers tell absent apart from any
   * stored string.
   */
  public String getValueAliasesOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<String, String> map =
        internalGetValueAliases().getMap();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int NUMERICAL_VALUES_METADATA_FIELD_NUMBER = 17;
  /**
   * Presence of a one-of member is decided only by the case number. Setting another member
   * therefore makes this one read as absent.
   */
  public boolean hasNumericalValuesMetadata() {
    return valuesMetadataCase_ == 17;
  }
  /**
   * The cast holds because case 17 is only ever stored together with a NumericalValuesMetadata.
   * For any other case the default instance is returned, never null.
   */
  public Field.NumericalValuesMetadata getNumericalValuesMetadata() {
    if (valuesMetadataCase_ == 17) {
       return (Field.NumericalValuesMetadata) valuesMetadata_;
    }
    return Field.NumericalValuesMetadata.getDefaultInstance();
  }
  public Field.NumericalValuesMetadataOrBuilder getNumericalValuesMetadataOrBuilder() {
    if (valuesMetadataCase_ == 17) {
       return (Field.NumericalValuesMetadata) valuesMetadata_;
    }
    return Field.NumericalValuesMetadata.getDefaultInstance();
  }

  /**
   * Fields 18 to 21 repeat the case-checked access of field 17 with their own case numbers.
   */
  public static final int DATE_VALUES_METADATA_FIELD_NUMBER = 18;
  public boolean hasDateValuesMetadata() {
    return valuesMetadataCase_ == 18;
  }
  public Field.DateValuesMetadata getDateValuesMetadata() {
    if (valuesMetadataCase_ == 18) {
       return (Field.DateValuesMetadata) valuesMetadata_;
    }
    return Field.DateValuesMetadata.getDefaultInstance();
  }
  public Field.DateValuesMetadataOrBuilder getDateValuesMetadataOrBuilder() {
    if (valuesMetadataCase_ == 18) {
       return (Field.DateValuesMetadata) valuesMetadata_;
    }
    return Field.DateValuesMetadata.getDefaultInstance();
  }

  public static final int TEXT_VALUES_METADATA_FIELD_NUMBER = 19;
  public boolean hasTextValuesMetadata() {
    return valuesMetadataCase_ == 19;
  }
  public Field.TextValuesMetadata getTextValuesMetadata() {
    if (valuesMetadataCase_ == 19) {
       return (Field.TextValuesMetadata) valuesMetadata_;
    }
    return Field.TextValuesMetadata.getDefaultInstance();
  }
  public Field.TextValuesMetadataOrBuilder getTextValuesMetadataOrBuilder() {
    if (valuesMetadataCase_ == 19) {
       return (Field.TextValuesMetadata) valuesMetadata_;
    }
    return Field.TextValuesMetadata.getDefaultInstance();
  }

  public static final int NUMERICAL_DISCRETE_VALUES_METADATA_FIELD_NUMBER = 20;
  public boolean hasNumericalDiscreteValuesMetadata() {
    return valuesMetadataCase_ == 20;
  }
  public Field.NumericalDiscreteValuesMetadata getNumericalDiscreteValuesMetadata() {
    if (valuesMetadataCase_ == 20) {
       return (Field.NumericalDiscreteValuesMetadata) valuesMetadata_;
    }
    return Field.NumericalDiscreteValuesMetadata.getDefaultInstance();
  }
  public Field.NumericalDiscreteValuesMetadataOrBuilder getNumericalDiscreteValuesMetadataOrBuilder() {
    if (valuesMetadataCase_ == 20) {
       return (Field.NumericalDiscreteValuesMetadata) valuesMetadata_;
    }
    return Field.NumericalDiscreteValuesMetadata.getDefaultInstance();
  }

  public static final int BOOLEAN_VALUES_METADATA_FIELD_NUMBER = 21;
  public boolean hasBooleanValuesMetadata() {
    return valuesMetadataCase_ == 21;
  }
  public Field.BooleanValuesMetadata getBooleanValuesMetadata() {
    if (valuesMetadataCase_ == 21) {
       return (Field.BooleanValuesMetadata) valuesMetadata_;
    }
    return Field.BooleanValuesMetadata.getDefaultInstance();
  }
  public Field.BooleanValuesMetadataOrBuilder getBooleanValuesMetadataOrBuilder() {
    if (valuesMetadataCase_ == 21) {
       return (Field.BooleanValuesMetadata) valuesMetadata_;
    }
    return Field.BooleanValuesMetadata.getDefaultInstance();
  }

  /**
   * The parent name uses the same lazy dual-form string caching.
   */
  public static final int PARENT_NAME_FIELD_NUMBER = 22;
  private volatile Object parentName_;
  public String getParentName() {
    Object ref = parentName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      parentName_ = s;
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getParentNameBytes() {
    Object ref = parentName_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      parentName_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int HAS_USER_REFERENCE_FIELD_NUMBER = 23;
  private boolean hasUserReference_;
  public boolean getHasUserReference() {
    return hasUserReference_;
  }

  /**
   * The description string also alternates between String and cached UTF-8 bytes.
   */
  public static final int DESCRIPTION_FIELD_NUMBER = 24;
  private volatile Object description_;
  public String getDescription() {
    Object ref = description_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      description_ = s;
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getDescriptionBytes() {
    Object ref = description_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      description_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int VALUE_CONCEPT_FIELD_NUMBER = 25;
  /**
   * Same null-means-unset presence rule as the other singular message fields.
   */
  private Field.ValueConcept valueConcept_;
  public boolean hasValueConcept() {
    return valueConcept_ != null;
  }
  public Field.ValueConcept getValueConcept() {
    return valueConcept_ == null ? Field.ValueConcept.getDefaultInstance() : valueConcept_;
  }
  public Field.ValueConceptOrBuilder getValueConceptOrBuilder() {
    return getValueConcept();
  }

  public static final int COMPUTATION_IN_PROGRESS_FIELD_NUMBER = 26;
  private boolean computationInProgress_;
  public boolean getComputationInProgress() {
    return computationInProgress_;
  }

  /**
   * The raw error-code number is kept even when it is unknown to Field.ErrorCode.
   */
  public static final int ERROR_CODE_FIELD_NUMBER = 27;
  private int errorCode_;
  public int getErrorCodeValue() {
    return errorCode_;
  }
  public Field.ErrorCode getErrorCode() {
    @SuppressWarnings("deprecation")
    Field.ErrorCode result = Field.ErrorCode.valueOf(errorCode_);
    return result == null ? Field.ErrorCode.UNRECOGNIZED : result;
  }

  public static final int SHOULD_INDEX_VALUE_FIELD_NUMBER = 28;
  private boolean shouldIndexValue_;
  public boolean getShouldIndexValue() {
    return shouldIndexValue_;
  }

  /**
   * Fields 29 and 30 follow the raw-number pattern. writeTo compares them against their own
   * default constants.
   */
  public static final int VALUE_INDEXABILITY_CODE_FIELD_NUMBER = 29;
  private int valueIndexabilityCode_;
  public int getValueIndexabilityCodeValue() {
    return valueIndexabilityCode_;
  }
  public Field.ValueIndexabilityCode getValueIndexabilityCode() {
    @SuppressWarnings("deprecation")
    Field.ValueIndexabilityCode result = Field.ValueIndexabilityCode.valueOf(valueIndexabilityCode_);
    return result == null ? Field.ValueIndexabilityCode.UNRECOGNIZED : result;
  }

  public static final int UNSUPPORTED_CODE_FIELD_NUMBER = 30;
  private int unsupportedCode_;
  public int getUnsupportedCodeValue() {
    return unsupportedCode_;
  }
  public Field.UnsupportedCode getUnsupportedCode() {
    @SuppressWarnings("deprecation")
    Field.UnsupportedCode result = Field.UnsupportedCode.valueOf(unsupportedCode_);
    return result == null ? Field.UnsupportedCode.UNRECOGNIZED : result;
  }

  /**
   * The object name uses the same String/ByteString caching as the other strings.
   */
  public static final int OBJECT_NAME_FIELD_NUMBER = 31;
  private volatile Object objectName_;
  public String getObjectName() {
    Object ref = objectName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      objectName_ = s;
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getObjectNameBytes() {
    Object ref = objectName_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      objectName_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int INHERITED_FIELD_SYNONYMS_FIELD_NUMBER = 33;
  /**
   * Same freezing rule as synonyms_: it is the shared empty list or an unmodifiable view once
   * construction ends.
   */
  private com.google.protobuf.LazyStringList inheritedFieldSynonyms_;
  public com.google.protobuf.ProtocolStringList
      getInheritedFieldSynonymsList() {
    return inheritedFieldSynonyms_;
  }
  public int getInheritedFieldSynonymsCount() {
    return inheritedFieldSynonyms_.size();
  }
  public String getInheritedFieldSynonyms(int index) {
    return inheritedFieldSynonyms_.get(index);
  }
  public com.google.protobuf.ByteString
      getInheritedFieldSynonymsBytes(int index) {
    return inheritedFieldSynonyms_.getByteString(index);
  }

  public static final int CUSTOM_LABEL_FIELD_NUMBER = 34;
  /**
   * The custom label uses the same lazy string caching as graphId_.
   */
  private volatile Object customLabel_;
  public String getCustomLabel() {
    Object ref = customLabel_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      customLabel_ = s;
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getCustomLabelBytes() {
    Object ref = customLabel_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      customLabel_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int CUSTOM_DESCRIPTION_FIELD_NUMBER = 35;
  /**
   * A wrapper message, so hasCustomDescription tells an unset description apart from one set to
   * the empty string.
   */
  private StringValue customDescription_;
  public boolean hasCustomDescription() {
    return customDescription_ != null;
  }
  public StringValue getCustomDescription() {
    return customDescription_ == null ? StringValue.getDefaultInstance() : customDescription_;
  }
  public StringValueOrBuilder getCustomDescriptionOrBuilder() {
    return getCustomDescription();
  }

  /**
   * -1 means not yet computed, 1 means initialized and 0 means not. No field here is required, so
   * the first call stores 1 and every later call returns true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Emits the known fields in ascending field-number order. Scalars, enums and strings equal to
   * their defaults are skipped, as are unset messages. Lists and the map are emitted element by
   * element, and unknown fields come last. A message with every field at its default writes only
   * its unknown fields.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Testing emptiness through the bytes getter caches the encoding, so writeString receives an
    // already-encoded value.
    if (!getGraphIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, graphId_);
    }
    if (!getLabelBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, label_);
    }
    // Every element is written with its own tag, including empty strings, so the list length
    // round-trips exactly.
    for (int i = 0; i < synonyms_.size(); i++) {
      GeneratedMessageV3.writeString(output, 3, synonyms_.getRaw(i));
    }
    // An enum is written only when its number differs from the schema's unspecified constant.
    // Unknown numbers are still written, because they differ from it.
    if (dataType_ != Field.DataType.DATATYPE_UNSPECIFIED.getNumber()) {
      output.writeEnum(4, dataType_);
    }
    if (fieldType_ != Field.FieldType.FIELDTYPE_UNSPECIFIED.getNumber()) {
      output.writeEnum(5, fieldType_);
    }
    if (fieldRole_ != Field.FieldRole.FIELDROLE_UNSPECIFIED.getNumber()) {
      output.writeEnum(6, fieldRole_);
    }
    if (dataRangeType_ != Field.DataRangeType.DATARANGETYPE_UNSPECIFIED.getNumber()) {
      output.writeEnum(7, dataRangeType_);
    }
    if (binType_ != Field.BinType.BINTYPE_UNSPECIFIED.getNumber()) {
      output.writeEnum(8, binType_);
    }
    // A set message is written even when it equals its default instance. Presence is what
    // round-trips, so hasDefaultAggregation stays true after parsing.
    if (defaultAggregation_ != null) {
      output.writeMessage(9, getDefaultAggregation());
    }
    if (isAutoGenerated_ != false) {
      output.writeBool(10, isAutoGenerated_);
    }
    if (!getFormulaBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 11, formula_);
    }
    if (invalid_ != false) {
      output.writeBool(12, invalid_);
    }
    if (hidden_ != false) {
      output.writeBool(13, hidden_);
    }
    if (popularityScore_ != null) {
      output.writeMessage(14, getPopularityScore());
    }
    if (!getParentFieldGraphIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 15, parentFieldGraphId_);
    }
    // Writes each alias pair as a separate entry message under field 16. getSerializedSize sizes
    // these entries one by one, and the two must agree.
    GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetValueAliases(),
        ValueAliasesDefaultEntryHolder.defaultEntry,
        16);
    // At most one of these five branches matches, because the case holds a single number. The
    // matching member is written at its own field number.
    if (valuesMetadataCase_ == 17) {
      output.writeMessage(17, (Field.NumericalValuesMetadata) valuesMetadata_);
    }
    if (valuesMetadataCase_ == 18) {
      output.writeMessage(18, (Field.DateValuesMetadata) valuesMetadata_);
    }
    if (valuesMetadataCase_ == 19) {
      output.writeMessage(19, (Field.TextValuesMetadata) valuesMetadata_);
    }
    if (valuesMetadataCase_ == 20) {
      output.writeMessage(20, (Field.NumericalDiscreteValuesMetadata) valuesMetadata_);
    }
    if (valuesMetadataCase_ == 21) {
      output.writeMessage(21, (Field.BooleanValuesMetadata) valuesMetadata_);
    }
    if (!getParentNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 22, parentName_);
    }
    if (hasUserReference_ != false) {
      output.writeBool(23, hasUserReference_);
    }
    if (!getDescriptionBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 24, description_);
    }
    if (valueConcept_ != null) {
      output.writeMessage(25, getValueConcept());
    }
    if (computationInProgress_ != false) {
      output.writeBool(26, computationInProgress_);
    }
    if (errorCode_ != Field.ErrorCode.UNSPECIFIED_ERROR.getNumber()) {
      output.writeEnum(27, errorCode_);
    }
    if (shouldIndexValue_ != false) {
      output.writeBool(28, shouldIndexValue_);
    }
    if (valueIndexabilityCode_ != Field.ValueIndexabilityCode.VALUE_INDEXABILITY_UNKNOWN.getNumber()) {
      output.writeEnum(29, valueIndexabilityCode_);
    }
    if (unsupportedCode_ != Field.UnsupportedCode.IS_SUPPORTED.getNumber()) {
      output.writeEnum(30, unsupportedCode_);
    }
    if (!getObjectNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 31, objectName_);
    }
    for (int i = 0; i < inheritedFieldSynonyms_.size(); i++) {
      GeneratedMessageV3.writeString(output, 33, inheritedFieldSynonyms_.getRaw(i));
    }
    if (!getCustomLabelBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 34, customLabel_);
    }
    if (customDescription_ != null) {
      output.writeMessage(35, getCustomDescription());
    }
    // Unknown fields go after all known ones, so they survive a parse-and-write round trip.
    unknownFields.writeTo(output);
  }

  /**
   * Memoized in memoizedSize, where -1 means not computed. This is valid because the message never
   * changes after construction. The sum mirrors writeTo branch for branch, and the two must stay
   * in step.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getGraphIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, graphId_);
    }
    if (!getLabelBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, label_);
    }
    {
      // Repeated strings are sized as payload plus one tag byte per element, because tag 26 fits
      // in one varint byte. For example, ["a", "bc"] gives (1 + 1) + (1 + 2) = 5 bytes of
      // length-prefixed data plus 2 tag bytes, 7 in total.
      int dataSize = 0;
      for (int i = 0; i < synonyms_.size(); i++) {
        dataSize += computeStringSizeNoTag(synonyms_.getRaw(i));
      }
      size += dataSize;
      size += 1 * getSynonymsList().size();
    }
    if (dataType_ != Field.DataType.DATATYPE_UNSPECIFIED.getNumber()) {
      size += CodedOutputStream.computeEnumSize(4, dataType_);
    }
    if (fieldType_ != Field.FieldType.FIELDTYPE_UNSPECIFIED.getNumber()) {
      size += CodedOutputStream.computeEnumSize(5, fieldType_);
    }
    if (fieldRole_ != Field.FieldRole.FIELDROLE_UNSPECIFIED.getNumber()) {
      size += CodedOutputStream.computeEnumSize(6, fieldRole_);
    }
    if (dataRangeType_ != Field.DataRangeType.DATARANGETYPE_UNSPECIFIED.getNumber()) {
      size += CodedOutputStream.computeEnumSize(7, dataRangeType_);
    }
    if (binType_ != Field.BinType.BINTYPE_UNSPECIFIED.getNumber()) {
      size += CodedOutputStream.computeEnumSize(8, binType_);
    }
    if (defaultAggregation_ != null) {
      size += CodedOutputStream.computeMessageSize(9, getDefaultAggregation());
    }
    if (isAutoGenerated_ != false) {
      size += CodedOutputStream.computeBoolSize(10, isAutoGenerated_);
    }
    if (!getFormulaBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(11, formula_);
    }
    if (invalid_ != false) {
      size += CodedOutputStream.computeBoolSize(12, invalid_);
    }
    if (hidden_ != false) {
      size += CodedOutputStream.computeBoolSize(13, hidden_);
    }
    if (popularityScore_ != null) {
      size += CodedOutputStream.computeMessageSize(14, getPopularityScore());
    }
    if (!getParentFieldGraphIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(15, parentFieldGraphId_);
    }
    // Sizes each alias pair by building the same entry message that serializeStringMapTo writes,
    // including its two-byte field-16 tag.
    for (java.util.Map.Entry<String, String> entry
         : internalGetValueAliases().getMap().entrySet()) {
      MapEntry<String, String>
      valueAliases__ = ValueAliasesDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream.computeMessageSize(16, valueAliases__);
    }
    // Only the member named by the case contributes, matching the single write in writeTo.
    if (valuesMetadataCase_ == 17) {
      size += CodedOutputStream.computeMessageSize(17, (Field.NumericalValuesMetadata) valuesMetadata_);
    }
    if (valuesMetadataCase_ == 18) {
      size += CodedOutputStream.computeMessageSize(18, (Field.DateValuesMetadata) valuesMetadata_);
    }
    if (valuesMetadataCase_ == 19) {
      size += CodedOutputStream.computeMessageSize(19, (Field.TextValuesMetadata) valuesMetadata_);
    }
    if (valuesMetadataCase_ == 20) {
      size += CodedOutputStream.computeMessageSize(20, (Field.NumericalDiscreteValuesMetadata) valuesMetadata_);
    }
    if (valuesMetadataCase_ == 21) {
      size += CodedOutputStream.computeMessageSize(21, (Field.BooleanValuesMetadata) valuesMetadata_);
    }
    if (!getParentNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(22, parentName_);
    }
    if (hasUserReference_ != false) {
      size += CodedOutputStream.computeBoolSize(23, hasUserReference_);
    }
    if (!getDescriptionBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(24, description_);
    }
    if (valueConcept_ != null) {
      size += CodedOutputStream.computeMessageSize(25, getValueConcept());
    }
    if (computationInProgress_ != false) {
      size += CodedOutputStream.computeBoolSize(26, computationInProgress_);
    }
    if (errorCode_ != Field.ErrorCode.UNSPECIFIED_ERROR.getNumber()) {
      size += CodedOutputStream.computeEnumSize(27, errorCode_);
    }
    if (shouldIndexValue_ != false) {
      size += CodedOutputStream.computeBoolSize(28, shouldIndexValue_);
    }
    if (valueIndexabilityCode_ != Field.ValueIndexabilityCode.VALUE_INDEXABILITY_UNKNOWN.getNumber()) {
      size += CodedOutputStream.computeEnumSize(29, valueIndexabilityCode_);
    }
    if (unsupportedCode_ != Field.UnsupportedCode.IS_SUPPORTED.getNumber()) {
      size += CodedOutputStream.computeEnumSize(30, unsupportedCode_);
    }
    if (!getObjectNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(31, objectName_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < inheritedFieldSynonyms_.size(); i++) {
        dataSize += computeStringSizeNoTag(inheritedFieldSynonyms_.getRaw(i));
      }
      size += dataSize;
      // Tag 266 is larger than 127, so its varint takes two bytes. For example, one element "x"
      // adds 2 tag bytes plus 2 bytes of length and data, 4 in total.
      size += 2 * getInheritedFieldSynonymsList().size();
    }
    if (!getCustomLabelBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(34, customLabel_);
    }
    if (customDescription_ != null) {
      size += CodedOutputStream.computeMessageSize(35, getCustomDescription());
    }
    size += unknownFields.getSerializedSize();
    // Caching is sound only because no field of this instance changes after construction.
    memoizedSize = size;
    return size;
  }

  /**
   * A different message type falls back to the library's reflective comparison. For message
   * fields, presence is compared before value, so an unset field and one explicitly set to its
   * default are not equal. Enums compare by raw number, so two different unrecognised numbers
   * differ even though both read as UNRECOGNIZED.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof LensField)) {
      return super.equals(obj);
    }
    LensField other = (LensField) obj;

    if (!getGraphId()
        .equals(other.getGraphId())) return false;
    if (!getLabel()
        .equals(other.getLabel())) return false;
    // The lists compare element by element in order, so the same synonyms in a different order
    // make the messages unequal.
    if (!getSynonymsList()
        .equals(other.getSynonymsList())) return false;
    if (dataType_ != other.dataType_) return false;
    if (fieldType_ != other.fieldType_) return false;
    if (fieldRole_ != other.fieldRole_) return false;
    if (dataRangeType_ != other.dataRangeType_) return false;
    if (binType_ != other.binType_) return false;
    if (hasDefaultAggregation() != other.hasDefaultAggregation()) return false;
    if (hasDefaultAggregation()) {
      if (!getDefaultAggregation()
          .equals(other.getDefaultAggregation())) return false;
    }
    if (getIsAutoGenerated()
        != other.getIsAutoGenerated()) return false;
    if (!getFormula()
        .equals(other.getFormula())) return false;
    if (getInvalid()
        != other.getInvalid()) return false;
    if (getHidden()
        != other.getHidden()) return false;
    if (hasPopularityScore() != other.hasPopularityScore()) return false;
    if (hasPopularityScore()) {
      if (!getPopularityScore()
          .equals(other.getPopularityScore())) return false;
    }
    if (!getParentFieldGraphId()
        .equals(other.getParentFieldGraphId())) return false;
    if (!internalGetValueAliases().equals(
        other.internalGetValueAliases())) return false;
    if (!getParentName()
        .equals(other.getParentName())) return false;
    if (getHasUserReference()
        != other.getHasUserReference()) return false;
    if (!getDescription()
        .equals(other.getDescription())) return false;
    if (hasValueConcept() != other.hasValueConcept()) return false;
    if (hasValueConcept()) {
      if (!getValueConcept()
          .equals(other.getValueConcept())) return false;
    }
    if (getComputationInProgress()
        != other.getComputationInProgress()) return false;
    if (errorCode_ != other.errorCode_) return false;
    if (getShouldIndexValue()
        != other.getShouldIndexValue()) return false;
    if (valueIndexabilityCode_ != other.valueIndexabilityCode_) return false;
    if (unsupportedCode_ != other.unsupportedCode_) return false;
    if (!getObjectName()
        .equals(other.getObjectName())) return false;
    if (!getInheritedFieldSynonymsList()
        .equals(other.getInheritedFieldSynonymsList())) return false;
    if (!getCustomLabel()
        .equals(other.getCustomLabel())) return false;
    if (hasCustomDescription() != other.hasCustomDescription()) return false;
    if (hasCustomDescription()) {
      if (!getCustomDescription()
          .equals(other.getCustomDescription())) return false;
    }
    // The cases must match first. Only then is the payload compared, using the getter of the
    // member that is set.
    if (!getValuesMetadataCase().equals(other.getValuesMetadataCase())) return false;
    switch (valuesMetadataCase_) {
      case 17:
        if (!getNumericalValuesMetadata()
            .equals(other.getNumericalValuesMetadata())) return false;
        break;
      case 18:
        if (!getDateValuesMetadata()
            .equals(other.getDateValuesMetadata())) return false;
        break;
      case 19:
        if (!getTextValuesMetadata()
            .equals(other.getTextValuesMetadata())) return false;
        break;
      case 20:
        if (!getNumericalDiscreteValuesMetadata()
            .equals(other.getNumericalDiscreteValuesMetadata())) return false;
        break;
      case 21:
        if (!getBooleanValuesMetadata()
            .equals(other.getBooleanValuesMetadata())) return false;
        break;
      case 0:
      default:
    }
    // Unknown fields count too, so two messages that differ only in unrecognised data are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Memoized in memoizedHashCode, where 0 means not computed. Each field mixes in its number and
   * then its value. Lists, the map and message fields contribute only when non-empty or present,
   * which keeps the hash consistent with equals.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + GRAPH_ID_FIELD_NUMBER;
    hash = (53 * hash) + getGraphId().hashCode();
    hash = (37 * hash) + LABEL_FIELD_NUMBER;
    hash = (53 * hash) + getLabel().hashCode();
    if (getSynonymsCount() > 0) {
      hash = (37 * hash) + SYNONYMS_FIELD_NUMBER;
      hash = (53 * hash) + getSynonymsList().hashCode();
    }
    hash = (37 * hash) + DATA_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + dataType_;
    hash = (37 * hash) + FIELD_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + fieldType_;
    hash = (37 * hash) + FIELD_ROLE_FIELD_NUMBER;
    hash = (53 * hash) + fieldRole_;
    hash = (37 * hash) + DATA_RANGE_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + dataRangeType_;
    hash = (37 * hash) + BIN_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + binType_;
    if (hasDefaultAggregation()) {
      hash = (37 * hash) + DEFAULT_AGGREGATION_FIELD_NUMBER;
      hash = (53 * hash) + getDefaultAggregation().hashCode();
    }
    hash = (37 * hash) + IS_AUTO_GENERATED_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsAutoGenerated());
    hash = (37 * hash) + FORMULA_FIELD_NUMBER;
    hash = (53 * hash) + getFormula().hashCode();
    hash = (37 * hash) + INVALID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getInvalid());
    hash = (37 * hash) + HIDDEN_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getHidden());
    if (hasPopularityScore()) {
      hash = (37 * hash) + POPULARITY_SCORE_FIELD_NUMBER;
      hash = (53 * hash) + getPopularityScore().hashCode();
    }
    hash = (37 * hash) + PARENT_FIELD_GRAPH_ID_FIELD_NUMBER;
    hash = (53 * hash) + getParentFieldGraphId().hashCode();
    // An empty alias map adds nothing. Because of that, a message with no map and one with an
    // empty map hash the same, just as they compare equal.
    if (!internalGetValueAliases().getMap().isEmpty()) {
      hash = (37 * hash) + VALUE_ALIASES_FIELD_NUMBER;
      hash = (53 * hash) + internalGetValueAliases().hashCode();
    }
    hash = (37 * hash) + PARENT_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getParentName().hashCode();
    hash = (37 * hash) + HAS_USER_REFERENCE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getHasUserReference());
    hash = (37 * hash) + DESCRIPTION_FIELD_NUMBER;
    hash = (53 * hash) + getDescription().hashCode();
    if (hasValueConcept()) {
      hash = (37 * hash) + VALUE_CONCEPT_FIELD_NUMBER;
      hash = (53 * hash) + getValueConcept().hashCode();
    }
    hash = (37 * hash) + COMPUTATION_IN_PROGRESS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getComputationInProgress());
    hash = (37 * hash) + ERROR_CODE_FIELD_NUMBER;
    hash = (53 * hash) + errorCode_;
    hash = (37 * hash) + SHOULD_INDEX_VALUE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getShouldIndexValue());
    hash = (37 * hash) + VALUE_INDEXABILITY_CODE_FIELD_NUMBER;
    hash = (53 * hash) + valueIndexabilityCode_;
    hash = (37 * hash) + UNSUPPORTED_CODE_FIELD_NUMBER;
    hash = (53 * hash) + unsupportedCode_;
    hash = (37 * hash) + OBJECT_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getObjectName().hashCode();
    if (getInheritedFieldSynonymsCount() > 0) {
      hash = (37 * hash) + INHERITED_FIELD_SYNONYMS_FIELD_NUMBER;
      hash = (53 * hash) + getInheritedFieldSynonymsList().hashCode();
    }
    hash = (37 * hash) + CUSTOM_LABEL_FIELD_NUMBER;
    hash = (53 * hash) + getCustomLabel().hashCode();
    if (hasCustomDescription()) {
      hash = (37 * hash) + CUSTOM_DESCRIPTION_FIELD_NUMBER;
      hash = (53 * hash) + getCustomDescription().hashCode();
    }
    // Only the member that is set is mixed in, keyed by its field number, so the same payload
    // under two different cases hashes differently.
    switch (valuesMetadataCase_) {
      case 17:
        hash = (37 * hash) + NUMERICAL_VALUES_METADATA_FIELD_NUMBER;
        hash = (53 * hash) + getNumericalValuesMetadata().hashCode();
        break;
      case 18:
        hash = (37 * hash) + DATE_VALUES_METADATA_FIELD_NUMBER;
        hash = (53 * hash) + getDateValuesMetadata().hashCode();
        break;
      case 19:
        hash = (37 * hash) + TEXT_VALUES_METADATA_FIELD_NUMBER;
        hash = (53 * hash) + getTextValuesMetadata().hashCode();
        break;
      case 20:
        hash = (37 * hash) + NUMERICAL_DISCRETE_VALUES_METADATA_FIELD_NUMBER;
        hash = (53 * hash) + getNumericalDiscreteValuesMetadata().hashCode();
        break;
      case 21:
        hash = (37 * hash) + BOOLEAN_VALUES_METADATA_FIELD_NUMBER;
        hash = (53 * hash) + getBooleanValuesMetadata().hashCode();
        break;
      case 0:
      default:
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * All byte-array, ByteString and ByteBuffer overloads delegate to PARSER. The library's
   * parseFrom adds an initialization check on top of parsePartialFrom, and that check always
   * passes here.
   */
  public static LensField parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LensField parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LensField parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LensField parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LensField parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LensField parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream variants go through parseWithIOException, so plain I/O failures reach the caller as
   * IOException rather than wrapped.
   */
  public static LensField parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LensField parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes. This allows several
   * messages to be read back to back from one stream.
   */
  public static LensField parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static LensField parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static LensField parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LensField parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from the default instance, and toBuilder turns that into a fresh empty Builder without
   * merging anything.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * The result holds prototype's non-default values. Later setters change only the builder, never
   * prototype.
   */
  public static Builder newBuilder(LensField prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance skips the merge because it has nothing to copy. Any other message is
   * merged into a new builder under the mergeFrom rules.
   */
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Used when this message is nested inside a parent builder, so that onChanged calls here
   * propagate invalidation upward.
   */
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.nlp.semanticmodel.LensField}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.nlp.semanticmodel.LensField)
      LensFieldOrBuilder {
    /**
     * The Builder mirrors every message field in mutable form. Singular message fields and one-of
     * members may be held either as a plain message or through a lazily created field builder,
     * never both at once.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return LensFieldOuterClass.internal_static_tableau_nlp_semanticmodel_LensField_descriptor;
    }

    @SuppressWarnings({"rawtypes"})
    protected MapField internalGetMapField(
        int number) {
      switch (number) {
        case 16:
          return internalGetValueAliases();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    /**
     * Unlike internalGetMapField, this returns a writable map field, copying it first if it is
     * currently immutable.
     */
    @SuppressWarnings({"rawtypes"})
    protected MapField internalGetMutableMapField(
        int number) {
      switch (number) {
        case 16:
          return internalGetMutableValueAliases();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LensFieldOuterClass.internal_static_tableau_nlp_semanticmodel_LensField_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              LensField.class, LensField.Builder.class);
    }

    // Construct using com.vallalor.nlp.semanticmodel.LensField.newBuilder()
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
    /**
     * Returns every field to its default. Nested field builders are dropped, so builders
     * previously obtained from getXBuilder no longer affect this one. The list ownership bits are
     * cleared so the next add copies instead of writing to the shared empty list.
     */
    @Override
    public Builder clear() {
      super.clear();
      graphId_ = "";

      label_ = "";

      synonyms_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      // Clearing bit 0x1 together with reinstalling the shared empty list keeps the ownership
      // rule: an owned list always has its bit set.
      bitField0_ = (bitField0_ & ~0x00000001);
      dataType_ = 0;

      fieldType_ = 0;

      fieldRole_ = 0;

      dataRangeType_ = 0;

      binType_ = 0;

      if (defaultAggregationBuilder_ == null) {
        defaultAggregation_ = null;
      } else {
        defaultAggregation_ = null;
        defaultAggregationBuilder_ = null;
      }
      isAutoGenerated_ = false;

      formula_ = "";

      invalid_ = false;

      hidden_ = false;

      if (popularityScoreBuilder_ == null) {
        popularityScore_ = null;
      } else {
        popularityScore_ = null;
        popularityScoreBuilder_ = null;
      }
      parentFieldGraphId_ = "";

      // Goes through the mutable accessor, so a map currently shared with a built message is
      // copied before being emptied rather than changed in place.
      internalGetMutableValueAliases().clear();
      parentName_ = "";

      hasUserReference_ = false;

      description_ = "";

      if (valueConceptBuilder_ == null) {
        valueConcept_ = null;
      } else {
        valueConcept_ = null;
        valueConceptBuilder_ = null;
      }
      computationInProgress_ = false;

      errorCode_ = 0;

      shouldIndexValue_ = false;

      valueIndexabilityCode_ = 0;

      unsupportedCode_ = 0;

      objectName_ = "";

      inheritedFieldSynonyms_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000004);
      customLabel_ = "";

      if (customDescriptionBuilder_ == null) {
        customDescription_ = null;
      } else {
        customDescription_ = null;
        customDescriptionBuilder_ = null;
      }
      // Resetting both the case and the payload keeps the one-of getters from casting a stale
      // object.
      valuesMetadataCase_ = 0;
      valuesMetadata_ = null;
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return LensFieldOuterClass.internal_static_tableau_nlp_semanticmodel_LensField_descriptor;
    }

    @Override
    public LensField getDefaultInstanceForType() {
      return LensField.getDefaultInstance();
    }

    /**
     * Because isInitialized is always true for this type, build behaves like buildPartial and
     * never throws the uninitialized-message exception.
     */
    @Override
    public LensField build() {
      LensField result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Moves the builder's state into a new message. Owned lists are turned into unmodifiable views
     * and their ownership bits cleared, so a later add on this builder copies before mutating a
     * list the message now holds. Nested builders are built into immutable messages. The alias map
     * field is shared with the result and then frozen.
     */
    @Override
    public LensField buildPartial() {
      LensField result = new LensField(this);
      int from_bitField0_ = bitField0_;
      result.graphId_ = graphId_;
      result.label_ = label_;
      // Once the bit is cleared, the builder and the message share one unmodifiable list. The next
      // change through ensureSynonymsIsMutable copies it first, so the built message never
      // changes.
      if (((bitField0_ & 0x00000001) != 0)) {
        synonyms_ = synonyms_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.synonyms_ = synonyms_;
      result.dataType_ = dataType_;
      result.fieldType_ = fieldType_;
      result.fieldRole_ = fieldRole_;
      result.dataRangeType_ = dataRangeType_;
      result.binType_ = binType_;
      if (defaultAggregationBuilder_ == null) {
        result.defaultAggregation_ = defaultAggregation_;
      } else {
        result.defaultAggregation_ = defaultAggregationBuilder_.build();
      }
      result.isAutoGenerated_ = isAutoGenerated_;
      result.formula_ = formula_;
      result.invalid_ = invalid_;
      result.hidden_ = hidden_;
      if (popularityScoreBuilder_ == null) {
        result.popularityScore_ = popularityScore_;
      } else {
        result.popularityScore_ = popularityScoreBuilder_.build();
      }
      result.parentFieldGraphId_ = parentFieldGraphId_;
      // The builder keeps pointing at the same map field after it is frozen.
      // internalGetMutableValueAliases sees that it is not mutable and copies before any later put
      // or remove.
      result.valueAliases_ = internalGetValueAliases();
      result.valueAliases_.makeImmutable();
      // Only the branch matching the case runs. If that member's field builder exists, it is
      // built. Otherwise the stored message is passed on as it is.
      if (valuesMetadataCase_ == 17) {
        if (numericalValuesMetadataBuilder_ == null) {
          result.valuesMetadata_ = valuesMetadata_;
        } else {
          result.valuesMetadata_ = numericalValuesMetadataBuilder_.build();
        }
      }
      if (valuesMetadataCase_ == 18) {
        if (dateValuesMetadataBuilder_ == null) {
          result.valuesMetadata_ = valuesMetadata_;
        } else {
          result.valuesMetadata_ = dateValuesMetadataBuilder_.build();
        }
      }
      if (valuesMetadataCase_ == 19) {
        if (textValuesMetadataBuilder_ == null) {
          result.valuesMetadata_ = valuesMetadata_;
        } else {
          result.valuesMetadata_ = textValuesMetadataBuilder_.build();
        }
      }
      if (valuesMetadataCase_ == 20) {
        if (numericalDiscreteValuesMetadataBuilder_ == null) {
          result.valuesMetadata_ = valuesMetadata_;
        } else {
          result.valuesMetadata_ = numericalDiscreteValuesMetadataBuilder_.build();
        }
      }
      if (valuesMetadataCase_ == 21) {
        if (booleanValuesMetadataBuilder_ == null) {
          result.valuesMetadata_ = valuesMetadata_;
        } else {
          result.valuesMetadata_ = booleanValuesMetadataBuilder_.build();
        }
      }
      result.parentName_ = parentName_;
      result.hasUserReference_ = hasUserReference_;
      result.description_ = description_;
      if (valueConceptBuilder_ == null) {
        result.valueConcept_ = valueConcept_;
      } else {
        result.valueConcept_ = valueConceptBuilder_.build();
      }
      result.computationInProgress_ = computationInProgress_;
      result.errorCode_ = errorCode_;
      result.shouldIndexValue_ = shouldIndexValue_;
      result.valueIndexabilityCode_ = valueIndexabilityCode_;
      result.unsupportedCode_ = unsupportedCode_;
      result.objectName_ = objectName_;
      if (((bitField0_ & 0x00000004) != 0)) {
        inheritedFieldSynonyms_ = inheritedFieldSynonyms_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000004);
      }
      result.inheritedFieldSynonyms_ = inheritedFieldSynonyms_;
      result.customLabel_ = customLabel_;
      if (customDescriptionBuilder_ == null) {
        result.customDescription_ = customDescription_;
      } else {
        result.customDescription_ = customDescriptionBuilder_.build();
      }
      // The case is copied after the payload, so the result holds a matching case and
      // valuesMetadata_ pair.
      result.valuesMetadataCase_ = valuesMetadataCase_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return (Builder) super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return (Builder) super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return (Builder) super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      return (Builder) super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.addRepeatedField(field, value);
    }
    /**
     * A LensField takes the typed fast path. Any other message is merged reflectively by the
     * library, field by field through the descriptor.
     */
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof LensField) {
        return mergeFrom((LensField)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Strings, booleans and enums are copied only when other's value is non-default, so a merge
     * never resets a field to its default. For example, if this label is "A" and other's is "",
     * the label stays "A". Lists append, map entries overwrite on key clash, and message fields
     * merge recursively. The one-of follows other's case.
     */
    public Builder mergeFrom(LensField other) {
      // Merging the default instance could change nothing, so it returns early without calling
      // onChanged.
      if (other == LensField.getDefaultInstance()) return this;
      if (!other.getGraphId().isEmpty()) {
        graphId_ = other.graphId_;
        onChanged();
      }
      if (!other.getLabel().isEmpty()) {
        label_ = other.label_;
        onChanged();
      }
      // If this list is empty, other's list is adopted by reference with the ownership bit
      // cleared, so no copy is made until this builder next adds to it. Otherwise other's elements
      // are appended after the existing ones.
      if (!other.synonyms_.isEmpty()) {
        if (synonyms_.isEmpty()) {
          synonyms_ = other.synonyms_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureSynonymsIsMutable();
          synonyms_.addAll(other.synonyms_);
        }
        onChanged();
      }
      // Enums are compared against 0 and copied as raw numbers, so other's unrecognised values
      // carry over unchanged.
      if (other.dataType_ != 0) {
        setDataTypeValue(other.getDataTypeValue());
      }
      if (other.fieldType_ != 0) {
        setFieldTypeValue(other.getFieldTypeValue());
      }
      if (other.fieldRole_ != 0) {
        setFieldRoleValue(other.getFieldRoleValue());
      }
      if (other.dataRangeType_ != 0) {
        setDataRangeTypeValue(other.getDataRangeTypeValue());
      }
      if (other.binType_ != 0) {
        setBinTypeValue(other.getBinTypeValue());
      }
      if (other.hasDefaultAggregation()) {
        mergeDefaultAggregation(other.getDefaultAggregation());
      }
      if (other.getIsAutoGenerated() != false) {
        setIsAutoGenerated(other.getIsAutoGenerated());
      }
      if (!other.getFormula().isEmpty()) {
        formula_ = other.formula_;
        onChanged();
      }
      if (other.getInvalid() != false) {
        setInvalid(other.getInvalid());
      }
      if (other.getHidden() != false) {
        setHidden(other.getHidden());
      }
      if (other.hasPopularityScore()) {
        mergePopularityScore(other.getPopularityScore());
      }
      if (!other.getParentFieldGraphId().isEmpty()) {
        parentFieldGraphId_ = other.parentFieldGraphId_;
        onChanged();
      }
      // Other's alias entries are put one by one, so on a clashing key other's value replaces this
      // builder's.
      internalGetMutableValueAliases().mergeFrom(
          other.internalGetValueAliases());
      if (!other.getParentName().isEmpty()) {
        parentName_ = other.parentName_;
        onChanged();
      }
      if (other.getHasUserReference() != false) {
        setHasUserReference(other.getHasUserReference());
      }
      if (!other.getDescription().isEmpty()) {
        description_ = other.description_;
        onChanged();
      }
      if (other.hasValueConcept()) {
        mergeValueConcept(other.getValueConcept());
      }
      if (other.getComputationInProgress() != false) {
        setComputationInProgress(other.getComputationInProgress());
      }
      if (other.errorCode_ != 0) {
        setErrorCodeValue(other.getErrorCodeValue());
      }
      if (other.getShouldIndexValue() != false) {
        setShouldIndexValue(other.getShouldIndexValue());
      }
      if (other.valueIndexabilityCode_ != 0) {
        setValueIndexabilityCodeValue(other.getValueIndexabilityCodeValue());
      }
      if (other.unsupportedCode_ != 0) {
        setUnsupportedCodeValue(other.getUnsupportedCodeValue());
      }
      if (!other.getObjectName().isEmpty()) {
        objectName_ = other.objectName_;
        onChanged();
      }
      if (!other.inheritedFieldSynonyms_.isEmpty()) {
        if (inheritedFieldSynonyms_.isEmpty()) {
          inheritedFieldSynonyms_ = other.inheritedFieldSynonyms_;
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          ensureInheritedFieldSynonymsIsMutable();
          inheritedFieldSynonyms_.addAll(other.inheritedFieldSynonyms_);
        }
        onChanged();
      }
      if (!other.getCustomLabel().isEmpty()) {
        customLabel_ = other.customLabel_;
        onChanged();
      }
      if (other.hasCustomDescription()) {
        mergeCustomDescription(other.getCustomDescription());
      }
      // Dispatches on other's one-of member. Merging a member different from the one currently set
      // replaces it, through the matching merge method.
      switch (other.getValuesMetadataCase()) {
        case NUMERICAL_VALUES_METADATA: {
          mergeNumericalValuesMetadata(other.getNumericalValuesMetadata());
          break;
        }
        case DATE_VALUES_METADATA: {
          mergeDateValuesMetadata(other.getDateValuesMetadata());
          break;
        }
        case TEXT_VALUES_METADATA: {
          mergeTextValuesMetadata(other.getTextValuesMetadata());
          break;
        }
        case NUMERICAL_DISCRETE_VALUES_METADATA: {
          mergeNumericalDiscreteValuesMetadata(other.getNumericalDiscreteValuesMetadata());
          break;
        }
        case BOOLEAN_VALUES_METADATA: {
          mergeBooleanValuesMetadata(other.getBooleanValuesMetadata());
          break;
        }
        case VALUESMETADATA_NOT_SET: {
          break;
        }
      }
      // Unknown fields from other are merged in as well, so data this schema does not know
      // survives the merge.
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
      // Parses a complete message and then merges it. If parsing fails, the finally block still
      // merges the partial message taken from the exception before the unwrapped IOException
      // propagates. After a failed call, the builder therefore holds every field read before the
      // error.
      LensField parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (LensField) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * The builder's own one-of state follows the same invariant as the message: the case number
     * names the type of valuesMetadata_, or the member builder holds the value.
     */
    private int valuesMetadataCase_ = 0;
    private Object valuesMetadata_;
    public ValuesMetadataCase
        getValuesMetadataCase() {
      return ValuesMetadataCase.forNumber(
          valuesMetadataCase_);
    }

    /**
     * Drops the current member whatever its type, and leaves every other field alone.
     */
    public Builder clearValuesMetadata() {
      valuesMetadataCase_ = 0;
      valuesMetadata_ = null;
      onChanged();
      return this;
    }

    /**
     * Bit 0x1 marks synonyms_ as owned and mutable, and bit 0x4 does the same for
     * inheritedFieldSynonyms_. A cleared bit means the list may be shared and must be copied
     * before any change.
     */
    private int bitField0_;

    /**
     * The builder's string fields are not volatile, unlike the message's, but otherwise they use
     * the same lazy String/ByteString swapping.
     */
    private Object graphId_ = "";
    public String getGraphId() {
      Object ref = graphId_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        graphId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public com.google.protobuf.ByteString
        getGraphIdBytes() {
      Object ref = graphId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        graphId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * Rejects null with NullPointerException. Any other String, including the empty one, is
     * stored, and an empty value is simply not written when serialised.
     */
    public Builder setGraphId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      graphId_ = value;
      onChanged();
      return this;
    }
    /**
     * Resets to the default instance's value, the empty string.
     */
    public Builder clearGraphId() {
      
      graphId_ = getDefaultInstance().getGraphId();
      onChanged();
      return this;
    }
    /**
     * Validates the bytes as UTF-8 before storing them. checkByteStringIsUtf8 throws
     * IllegalArgumentException for malformed input, so invalid text never reaches the wire.
     */
    public Builder setGraphIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      graphId_ = value;
      onChanged();
      return this;
    }

    /**
     * The label follows the same get, set and clear pattern as graphId_.
     */
    private Object label_ = "";
    public String getLabel() {
      Object ref = label_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        label_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public com.google.protobuf.ByteString
        getLabelBytes() {
      Object ref = label_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        label_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    public Builder setLabel(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      label_ = value;
      onChanged();
      return this;
    }
    public Builder clearLabel() {
      
      label_ = getDefaultInstance().getLabel();
      onChanged();
      return this;
    }
    public Builder setLabelBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      label_ = value;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared empty list. The first change goes through ensureSynonymsIsMutable,
     * which copies the current contents into a private list and sets bit 0x1.
     */
    private com.google.protobuf.LazyStringList synonyms_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    private void ensureSynonymsIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        synonyms_ = new com.google.protobuf.LazyStringArrayList(synonyms_);
        bitField0_ |= 0x00000001;
       }
    }
    /**
     * Hands out an unmodifiable view so callers cannot change the list behind the builder's back
     * and bypass the copy-on-write bit.
     */
    public com.google.protobuf.ProtocolStringList
        getSynonymsList() {
      return synonyms_.getUnmodifiableView();
    }
    public int getSynonymsCount() {
      return synonyms_.size();
    }
    public String getSynonyms(int index) {
      return synonyms_.get(index);
    }
    public com.google.protobuf.ByteString
        getSynonymsBytes(int index) {
      return synonyms_.getByteString(index);
    }
    /**
     * Replaces the element at index and throws IndexOutOfBoundsException when index is outside the
     * list. A null value is rejected first.
     */
    public Builder setSynonyms(
        int index, String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureSynonymsIsMutable();
      synonyms_.set(index, value);
      onChanged();
      return this;
    }
    public Builder addSynonyms(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureSynonymsIsMutable();
      synonyms_.add(value);
      onChanged();
      return this;
    }
    /**
     * Ensures ownership first, so appending never writes into a list shared with a built message
     * or the empty default.
     */
    public Builder addAllSynonyms(
        Iterable<String> values) {
      ensureSynonymsIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, synonyms_);
      onChanged();
      return this;
    }
    /**
     * Reinstalls the shared empty list and clears the ownership bit, so any earlier private list
     * is released rather than emptied.
     */
    public Builder clearSynonyms() {
      synonyms_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }
    /**
     * Stores the validated bytes directly. The lazy list converts the element to a String only
     * when it is read as one.
     */
    public Builder addSynonymsBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      ensureSynonymsIsMutable();
      synonyms_.add(value);
      onChanged();
      return this;
    }

    private int dataType_ = 0;
    public int getDataTypeValue() {
      return dataType_;
    }
    /**
     * Accepts any int, including numbers with no enum constant. getDataType then reports
     * UNRECOGNIZED, while the number itself is still serialised.
     */
    public Builder setDataTypeValue(int value) {
      dataType_ = value;
      onChanged();
      return this;
    }
    public Field.DataType getDataType() {
      @SuppressWarnings("deprecation")
      Field.DataType result = Field.DataType.valueOf(dataType_);
      return result == null ? Field.DataType.UNRECOGNIZED : result;
    }
    /**
     * Stores the constant's number. null is rejected with NullPointerException, and clearDataType
     * resets to 0.
     */
    public Builder setDataType(Field.DataType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      dataType_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearDataType() {
      
      dataType_ = 0;
      onChanged();
      return this;
    }

    /**
     * Fields 5 to 8 in the builder repeat the raw-number setter and typed-setter pair of field 4.
     */
    private int fieldType_ = 0;
    public int getFieldTypeValue() {
      return fieldType_;
    }
    public Builder setFieldTypeValue(int value) {
      fieldType_ = value;
      onChanged();
      return this;
    }
    public Field.FieldType getFieldType() {
      @SuppressWarnings("deprecation")
      Field.FieldType result = Field.FieldType.valueOf(fieldType_);
      return result == null ? Field.FieldType.UNRECOGNIZED : result;
    }
    public Builder setFieldType(Field.FieldType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      fieldType_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearFieldType() {
      
      fieldType_ = 0;
      onChanged();
      return this;
    }

    private int fieldRole_ = 0;
    public int getFieldRoleValue() {
      return fieldRole_;
    }
    public Builder setFieldRoleValue(int value) {
      fieldRole_ = value;
      onChanged();
      return this;
    }
    public Field.FieldRole getFieldRole() {
      @SuppressWarnings("deprecation")
      Field.FieldRole result = Field.FieldRole.valueOf(fieldRole_);
      return result == null ? Field.FieldRole.UNRECOGNIZED : result;
    }
    public Builder setFieldRole(Field.FieldRole value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      fieldRole_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearFieldRole() {
      
      fieldRole_ = 0;
      onChanged();
      return this;
    }

    private int dataRangeType_ = 0;
    public int getDataRangeTypeValue() {
      return dataRangeType_;
    }
    public Builder setDataRangeTypeValue(int value) {
      dataRangeType_ = value;
      onChanged();
      return this;
    }
    public Field.DataRangeType getDataRangeType() {
      @SuppressWarnings("deprecation")
      Field.DataRangeType result = Field.DataRangeType.valueOf(dataRangeType_);
      return result == null ? Field.DataRangeType.UNRECOGNIZED : result;
    }
    public Builder setDataRangeType(Field.DataRangeType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      dataRangeType_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearDataRangeType() {
      
      dataRangeType_ = 0;
      onChanged();
      return this;
    }

    private int binType_ = 0;
    public int getBinTypeValue() {
      return binType_;
    }
    public Builder setBinTypeValue(int value) {
      binType_ = value;
      onChanged();
      return this;
    }
    public Field.BinType getBinType() {
      @SuppressWarnings("deprecation")
      Field.BinType result = Field.BinType.valueOf(binType_);
      return result == null ? Field.BinType.UNRECOGNIZED : result;
    }
    public Builder setBinType(Field.BinType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      binType_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearBinType() {
      
      binType_ = 0;
      onChanged();
      return this;
    }

    /**
     * At most one of these is the source of truth. Once getDefaultAggregationFieldBuilder creates
     * the field builder, defaultAggregation_ is nulled and every read and write goes through the
     * builder.
     */
    private Field.Aggregation defaultAggregation_;
    private com.google.protobuf.SingleFieldBuilderV3<
        Field.Aggregation, Field.Aggregation.Builder, Field.AggregationOrBuilder> defaultAggregationBuilder_;
    /**
     * Once a field builder exists this reports true, even if nothing was changed through it.
     * Calling getDefaultAggregationBuilder therefore marks the field as present.
     */
    public boolean hasDefaultAggregation() {
      return defaultAggregationBuilder_ != null || defaultAggregation_ != null;
    }
    public Field.Aggregation getDefaultAggregation() {
      if (defaultAggregationBuilder_ == null) {
        return defaultAggregation_ == null ? Field.Aggregation.getDefaultInstance() : defaultAggregation_;
      } else {
        return defaultAggregationBuilder_.getMessage();
      }
    }
    /**
     * Without a field builder, a null value throws here. With one, the value is handed to the
     * field builder instead.
     */
    public Builder setDefaultAggregation(Field.Aggregation value) {
      if (defaultAggregationBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        defaultAggregation_ = value;
        onChanged();
      } else {
        defaultAggregationBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * Builds the given builder immediately, so later changes to builderForValue do not affect this
     * field.
     */
    public Builder setDefaultAggregation(
        Field.Aggregation.Builder builderForValue) {
      if (defaultAggregationBuilder_ == null) {
        defaultAggregation_ = builderForValue.build();
        onChanged();
      } else {
        defaultAggregationBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * When a value already exists, the two are combined field by field through a temporary
     * builder. When the field is unset, value is taken as it is. The result is marked changed
     * either way.
     */
    public Builder mergeDefaultAggregation(Field.Aggregation value) {
      if (defaultAggregationBuilder_ == null) {
        if (defaultAggregation_ != null) {
          defaultAggregation_ =
            Field.Aggregation.newBuilder(defaultAggregation_).mergeFrom(value).buildPartial();
        } else {
          defaultAggregation_ = value;
        }
        onChanged();
      } else {
        defaultAggregationBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * Drops both the stored message and any field builder, so the field reads as unset afterwards.
     */
    public Builder clearDefaultAggregation() {
      if (defaultAggregationBuilder_ == null) {
        defaultAggregation_ = null;
        onChanged();
      } else {
        defaultAggregation_ = null;
        defaultAggregationBuilder_ = null;
      }

      return this;
    }
    /**
     * Creating the nested builder marks the field present and calls onChanged, so parent builders
     * are invalidated before the caller edits the nested one.
     */
    public Field.Aggregation.Builder getDefaultAggregationBuilder() {
      
      onChanged();
      return getDefaultAggregationFieldBuilder().getBuilder();
    }
    public Field.AggregationOrBuilder getDefaultAggregationOrBuilder() {
      if (defaultAggregationBuilder_ != null) {
        return defaultAggregationBuilder_.getMessageOrBuilder();
      } else {
        return defaultAggregation_ == null ?
            Field.Aggregation.getDefaultInstance() : defaultAggregation_;
      }
    }
    /**
     * Seeds the field builder with the current value, or the default instance when unset, and
     * links it to this builder for change notification. The plain field is then nulled so the
     * value is never held in two places.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        Field.Aggregation, Field.Aggregation.Builder, Field.AggregationOrBuilder>
        getDefaultAggregationFieldBuilder() {
      if (defaultAggregationBuilder_ == null) {
        defaultAggregationBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Field.Aggregation, Field.Aggregation.Builder, Field.AggregationOrBuilder>(
                getDefaultAggregation(),
                getParentForChildren(),
                isClean());
        defaultAggregation_ = null;
      }
      return defaultAggregationBuilder_;
    }

    /**
     * Builder booleans default to false through Java, matching the message default that writeTo
     * skips.
     */
    private boolean isAutoGenerated_ ;
    public boolean getIsAutoGenerated() {
      return isAutoGenerated_;
    }
    public Builder setIsAutoGenerated(boolean value) {
      
      isAutoGenerated_ = value;
      onChanged();
      return this;
    }
    public Builder clearIsAutoGenerated() {
      
      isAutoGenerated_ = false;
      onChanged();
      return this;
    }

    /**
     * The formula uses the same lazy dual-form storage as the other builder strings.
     */
    private Object formula_ = "";
    public String getFormula() {
      Object ref = formula_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        formula_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public com.google.protobuf.ByteString
        getFormulaBytes() {
      Object ref = formula_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        formula_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    public Builder setFormula(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      formula_ = value;
      onChanged();
      return this;
    }
    public Builder clearFormula() {
      
      formula_ = getDefaultInstance().getFormula();
      onChanged();
      return this;
    }
    public Builder setFormulaBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      formula_ = value;
      onChanged();
      return this;
    }

    /**
     * Setting false is the same as clearing, because false is never serialised.
     */
    private boolean invalid_ ;
    public boolean getInvalid() {
      return invalid_;
    }
    public Builder setInvalid(boolean value) {
      
      invalid_ = value;
      onChanged();
      return this;
    }
    public Builder clearInvalid() {
      
      invalid_ = false;
      onChanged();
      return this;
    }

    private boolean hidden_ ;
    public boolean getHidden() {
      return hidden_;
    }
    public Builder setHidden(boolean value) {
      
      hidden_ = value;
      onChanged();
      return this;
    }
    public Builder clearHidden() {
      
      hidden_ = false;
      onChanged();
      return this;
    }

    /**
     * Same dual storage as defaultAggregation_: either the message field or
     * popularityScoreBuilder_ holds the value, never both.
     */
    private Field.NullInt64 popularityScore_;
    private com.google.protobuf.SingleFieldBuilderV3<
        Field.NullInt64, Field.NullInt64.Builder, Field.NullInt64OrBuilder> popularityScoreBuilder_;
    public boolean hasPopularityScore() {
      return popularityScoreBuilder_ != null || popularityScore_ != null;
    }
    public Field.NullInt64 getPopularityScore() {
      if (popularityScoreBuilder_ == null) {
        return popularityScore_ == null ? Field.NullInt64.getDefaultInstance() : popularityScore_;
      } else {
        return popularityScoreBuilder_.getMessage();
      }
    }
    public Builder setPopularityScore(Field.NullInt64 value) {
      if (popularityScoreBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        popularityScore_ = value;
        onChanged();
      } else {
        popularityScoreBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setPopularityScore(
        Field.NullInt64.Builder builderForValue) {
      if (popularityScoreBuilder_ == null) {
        popularityScore_ = builderForValue.build();
        onChanged();
      } else {
        popularityScoreBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges into an existing score field by field. If there is none, value is adopted directly.
     */
    public Builder mergePopularityScore(Field.NullInt64 value) {
      if (popularityScoreBuilder_ == null) {
        if (popularityScore_ != null) {
          popularityScore_ =
            Field.NullInt64.newBuilder(popularityScore_).mergeFrom(value).buildPartial();
        } else {
          popularityScore_ = value;
        }
        onChanged();
      } else {
        popularityScoreBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearPopularityScore() {
      if (popularityScoreBuilder_ == null) {
        popularityScore_ = null;
        onChanged();
      } else {
        popularityScore_ = null;
        popularityScoreBuilder_ = null;
      }

      return this;
    }
    public Field.NullInt64.Builder getPopularityScoreBuilder() {
      
      onChanged();
      return getPopularityScoreFieldBuilder().getBuilder();
    }
    public Field.NullInt64OrBuilder getPopularityScoreOrBuilder() {
      if (popularityScoreBuilder_ != null) {
        return popularityScoreBuilder_.getMessageOrBuilder();
      } else {
        return popularityScore_ == null ?
            Field.NullInt64.getDefaultInstance() : popularityScore_;
      }
    }
    /**
     * The same lazy field-builder creation as for field 9: it is seeded from the current value,
     * after which the plain field is nulled.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        Field.NullInt64, Field.NullInt64.Builder, Field.NullInt64OrBuilder>
        getPopularityScoreFieldBuilder() {
      if (popularityScoreBuilder_ == null) {
        popularityScoreBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Field.NullInt64, Field.NullInt64.Builder, Field.NullInt64OrBuilder>(
                getPopularityScore(),
                getParentForChildren(),
                isClean());
        popularityScore_ = null;
      }
      return popularityScoreBuilder_;
    }

    /**
     * The parent graph id uses the same String/ByteString handling as graphId_.
     */
    private Object parentFieldGraphId_ = "";
    public String getParentFieldGraphId() {
      Object ref = parentFieldGraphId_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        parentFieldGraphId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public com.google.protobuf.ByteString
        getParentFieldGraphIdBytes() {
      Object ref = parentFieldGraphId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        parentFieldGraphId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    public Builder setParentFieldGraphId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      parentFieldGraphId_ = value;
      onChanged();
      return this;
    }
    public Builder clearParentFieldGraphId() {
      
      parentFieldGraphId_ = getDefaultInstance().getParentFieldGraphId();
      onChanged();
      return this;
    }
    public Builder setParentFieldGraphIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      parentFieldGraphId_ = value;
      onChanged();
      return this;
    }

    private MapField<
        String, String> valueAliases_;
    private MapField<String, String>
    internalGetValueAliases() {
      if (valueAliases_ == null) {
        return MapField.emptyMapField(
            ValueAliasesDefaultEntryHolder.defaultEntry);
      }
      return valueAliases_;
    }
    /**
     * Calls onChanged first, allocates the map field if it is absent, and copies it if it is
     * frozen. A frozen map field comes from buildPartial or from a merge, so mutating it in place
     * would alter an already built message.
     */
    private MapField<String, String>
    internalGetMutableValueAliases() {
      onChanged();
      ;
      if (valueAliases_ == null) {
        valueAliases_ = MapField.newMapField(
            ValueAliasesDefaultEntryHolder.defaultEntry);
      }
      if (!valueAliases_.isMutable()) {
        valueAliases_ = valueAliases_.copy();
      }
      return valueAliases_;
    }

    public int getValueAliasesCount() {
      return internalGetValueAliases().getMap().size();
    }

    public boolean containsValueAliases(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetValueAliases().getMap().containsKey(key);
    }
    /**
     * Use {@link #getValueAliasesMap()} instead.
     */
    @Deprecated
    public java.util.Map<String, String> getValueAliases() {
      return getValueAliasesMap();
    }

    public java.util.Map<String, String> getValueAliasesMap() {
      return internalGetValueAliases().getMap();
    }

    public String getValueAliasesOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, String> map =
          internalGetValueAliases().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    public String getValueAliasesOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, String> map =
          internalGetValueAliases().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    /**
     * Empties the map through the mutable accessor, so a frozen or shared map field is copied
     * first and then cleared.
     */
    public Builder clearValueAliases() {
      internalGetMutableValueAliases().getMutableMap()
          .clear();
      return this;
    }

    /**
     * Removing a key that is not present leaves the map unchanged. A null key throws.
     */
    public Builder removeValueAliases(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      internalGetMutableValueAliases().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public java.util.Map<String, String>
    getMutableValueAliases() {
      return internalGetMutableValueAliases().getMutableMap();
    }
    /**
     * Both key and value must be non-null. An existing key has its value replaced.
     */
    public Builder putValueAliases(
        String key,
        String value) {
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      internalGetMutableValueAliases().getMutableMap()
          .put(key, value);
      return this;
    }

    /**
     * Adds every pair from values, and on a clashing key the incoming value wins.
     */
    public Builder putAllValueAliases(
        java.util.Map<String, String> values) {
      internalGetMutableValueAliases().getMutableMap()
          .putAll(values);
      return this;
    }

    /**
     * Lazily created builder for the field-17 member. While it exists and the case is 17, it holds
     * the member's value instead of valuesMetadata_.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        Field.NumericalValuesMetadata, Field.NumericalValuesMetadata.Builder, Field.NumericalValuesMetadataOrBuilder> numericalValuesMetadataBuilder_;
    public boolean hasNumericalValuesMetadata() {
      return valuesMetadataCase_ == 17;
    }
    /**
     * Both branches check the case first, so a member builder left over from an earlier case never
     * leaks through after another member was set.
     */
    public Field.NumericalValuesMetadata getNumericalValuesMetadata() {
      if (numericalValuesMetadataBuilder_ == null) {
        if (valuesMetadataCase_ == 17) {
          return (Field.NumericalValuesMetadata) valuesMetadata_;
        }
        return Field.NumericalValuesMetadata.getDefaultInstance();
      } else {
        if (valuesMetadataCase_ == 17) {
          return numericalValuesMetadataBuilder_.getMessage();
        }
        return Field.NumericalValuesMetadata.getDefaultInstance();
      }
    }
    /**
     * Setting this member switches the case to 17 and discards any other member. For example,
     * setting date metadata and then this one leaves only the numerical metadata.
     */
    public Builder setNumericalValuesMetadata(Field.NumericalValuesMetadata value) {
      if (numericalValuesMetadataBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        valuesMetadata_ = value;
        onChanged();
      } else {
        numericalValuesMetadataBuilder_.setMessage(value);
      }
      valuesMetadataCase_ = 17;
      return this;
    }
    public Builder setNumericalValuesMetadata(
        Field.NumericalValuesMetadata.Builder builderForValue) {
      if (numericalValuesMetadataBuilder_ == null) {
        valuesMetadata_ = builderForValue.build();
        onChanged();
      } else {
        numericalValuesMetadataBuilder_.setMessage(builderForValue.build());
      }
      valuesMetadataCase_ = 17;
      return this;
    }
    /**
     * Without a member builder, it merges into the current value only when the case is already 17
     * and that value is not the shared default instance. Otherwise value replaces whatever was
     * there.
     */
    public Builder mergeNumericalValuesMetadata(Field.NumericalValuesMetadata value) {
      if (numericalValuesMetadataBuilder_ == null) {
        if (valuesMetadataCase_ == 17 &&
            valuesMetadata_ != Field.NumericalValuesMetadata.getDefaultInstance()) {
          valuesMetadata_ = Field.NumericalValuesMetadata.newBuilder((Field.NumericalValuesMetadata) valuesMetadata_)
              .mergeFrom(value).buildPartial();
        } else {
          valuesMetadata_ = value;
        }
        onChanged();
      } else {
        if (valuesMetadataCase_ == 17) {
          numericalValuesMetadataBuilder_.mergeFrom(value);
        }
        numericalValuesMetadataBuilder_.setMessage(value);
      }
      valuesMetadataCase_ = 17;
      return this;
    }
    /**
     * Acts only when the current case is 17. Clearing this member while another member is set
     * leaves that other member untouched.
     */
    public Builder clearNumericalValuesMetadata() {
      if (numericalValuesMetadataBuilder_ == null) {
        if (valuesMetadataCase_ == 17) {
          valuesMetadataCase_ = 0;
          valuesMetadata_ = null;
          onChanged();
        }
      } else {
        if (valuesMetadataCase_ == 17) {
          valuesMetadataCase_ = 0;
          valuesMetadata_ = null;
        }
        numericalValuesMetadataBuilder_.clear();
      }
      return this;
    }
    /**
     * Switches the case to 17, so merely asking for this builder selects this member and discards
     * any other one.
     */
    public Field.NumericalValuesMetadata.Builder getNumericalValuesMetadataBuilder() {
      return getNumericalValuesMetadataFieldBuilder().getBuilder();
    }
    /**
     * Reads from the member builder only when it exists and the case matches. Otherwise it uses
     * the stored message or the default instance.
     */
    public Field.NumericalValuesMetadataOrBuilder getNumericalValuesMetadataOrBuilder() {
      if ((valuesMetadataCase_ == 17) && (numericalValuesMetadataBuilder_ != null)) {
        return numericalValuesMetadataBuilder_.getMessageOrBuilder();
      } else {
        if (valuesMetadataCase_ == 17) {
          return (Field.NumericalValuesMetadata) valuesMetadata_;
        }
        return Field.NumericalValuesMetadata.getDefaultInstance();
      }
    }
    /**
     * When the case is not 17, the new builder is seeded with the default instance, which drops
     * the other member's value. The case is then forced to 17.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        Field.NumericalValuesMetadata, Field.NumericalValuesMetadata.Builder, Field.NumericalValuesMetadataOrBuilder>
        getNumericalValuesMetadataFieldBuilder() {
      if (numericalValuesMetadataBuilder_ == null) {
        if (!(valuesMetadataCase_ == 17)) {
          valuesMetadata_ = Field.NumericalValuesMetadata.getDefaultInstance();
        }
        numericalValuesMetadataBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Field.NumericalValuesMetadata, Field.NumericalValuesMetadata.Builder, Field.NumericalValuesMetadataOrBuilder>(
                (Field.NumericalValuesMetadata) valuesMetadata_,
                getParentForChildren(),
                isClean());
        valuesMetadata_ = null;
      }
      valuesMetadataCase_ = 17;
      onChanged();;
      return numericalValuesMetadataBuilder_;
    }

    /**
     * The date member (case 18) follows exactly the same builder rules as case 17.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        Field.DateValuesMetadata, Field.DateValuesMetadata.Builder, Field.DateValuesMetadataOrBuilder> dateValuesMetadataBuilder_;
    public boolean hasDateValuesMetadata() {
      return valuesMetadataCase_ == 18;
    }
    public Field.DateValuesMetadata getDateValuesMetadata() {
      if (dateValuesMetadataBuilder_ == null) {
        if (valuesMetadataCase_ == 18) {
          return (Field.DateValuesMetadata) valuesMetadata_;
        }
        return Field.DateValuesMetadata.getDefaultInstance();
      } else {
        if (valuesMetadataCase_ == 18) {
          return dateValuesMetadataBuilder_.getMessage();
        }
        return Field.DateValuesMetadata.getDefaultInstance();
      }
    }
    public Builder setDateValuesMetadata(Field.DateValuesMetadata value) {
      if (dateValuesMetadataBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        valuesMetadata_ = value;
        onChanged();
      } else {
        dateValuesMetadataBuilder_.setMessage(value);
      }
      valuesMetadataCase_ = 18;
      return this;
    }
    public Builder setDateValuesMetadata(
        Field.DateValuesMetadata.Builder builderForValue) {
      if (dateValuesMetadataBuilder_ == null) {
        valuesMetadata_ = builderForValue.build();
        onChanged();
      } else {
        dateValuesMetadataBuilder_.setMessage(builderForValue.build());
      }
      valuesMetadataCase_ = 18;
      return this;
    }
    /**
     * Merges only when the case is already 18 and the current value is not the default instance.
     * Otherwise it replaces.
     */
    public Builder mergeDateValuesMetadata(Field.DateValuesMetadata value) {
      if (dateValuesMetadataBuilder_ == null) {
        if (valuesMetadataCase_ == 18 &&
            valuesMetadata_ != Field.DateValuesMetadata.getDefaultInstance()) {
          valuesMetadata_ = Field.DateValuesMetadata.newBuilder((Field.DateValuesMetadata) valuesMetadata_)
              .mergeFrom(value).buildPartial();
        } else {
          valuesMetadata_ = value;
        }
        onChanged();
      } else {
        if (valuesMetadataCase_ == 18) {
          dateValuesMetadataBuilder_.mergeFrom(value);
        }
        dateValuesMetadataBuilder_.setMessage(value);
      }
      valuesMetadataCase_ = 18;
      return this;
    }
    public Builder clearDateValuesMetadata() {
      if (dateValuesMetadataBuilder_ == null) {
        if (valuesMetadataCase_ == 18) {
          valuesMetadataCase_ = 0;
          valuesMetadata_ = null;
          onChanged();
        }
      } else {
        if (valuesMetadataCase_ == 18) {
          valuesMetadataCase_ = 0;
          valuesMetadata_ = null;
        }
        dateValuesMetadataBuilder_.clear();
      }
      return this;
    }
    public Field.DateValuesMetadata.Builder getDateValuesMetadataBuilder() {
      return getDateValuesMetadataFieldBuilder().getBuilder();
    }
    public Field.DateValuesMetadataOrBuilder getDateValuesMetadataOrBuilder() {
      if ((valuesMetadataCase_ == 18) && (dateValuesMetadataBuilder_ != null)) {
        return dateValuesMetadataBuilder_.getMessageOrBuilder();
      } else {
        if (valuesMetadataCase_ == 18) {
          return (Field.DateValuesMetadata) valuesMetadata_;
        }
        return Field.DateValuesMetadata.getDefaultInstance();
      }
    }
    /**
     * Creating this builder switches the case to 18 and seeds it with the default instance when
     * another member was set.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        Field.DateValuesMetadata, Field.DateValuesMetadata.Builder, Field.DateValuesMetadataOrBuilder>
        getDateValuesMetadataFieldBuilder() {
      if (dateValuesMetadataBuilder_ == null) {
        if (!(valuesMetadataCase_ == 18)) {
          valuesMetadata_ = Field.DateValuesMetadata.getDefaultInstance();
        }
        dateValuesMetadataBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Field.DateValuesMetadata, Field.DateValuesMetadata.Builder, Field.DateValuesMetadataOrBuilder>(
                (Field.DateValuesMetadata) valuesMetadata_,
                getParentForChildren(),
                isClean());
        valuesMetadata_ = null;
      }
      valuesMetadataCase_ = 18;
      onChanged();;
      return dateValuesMetadataBuilder_;
    }

    /**
     * The text member (case 19) repeats the set, merge, clear and builder rules of case 17.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        Field.TextValuesMetadata, Field.TextValuesMetadata.Builder, Field.TextValuesMetadataOrBuilder> textValuesMetadataBuilder_;
    public boolean hasTextValuesMetadata() {
      return valuesMetadataCase_ == 19;
    }
    public Field.TextValuesMetadata getTextValuesMetadata() {
      if (textValuesMetadataBuilder_ == null) {
        if (valuesMetadataCase_ == 19) {
          return (Field.TextValuesMetadata) valuesMetadata_;
        }
        return Field.TextValuesMetadata.getDefaultInstance();
      } else {
        if (valuesMetadataCase_ == 19) {
          return textValuesMetadataBuilder_.getMessage();
        }
        return Field.TextValuesMetadata.getDefaultInstance();
      }
    }
    public Builder setTextValuesMetadata(Field.TextValuesMetadata value) {
      if (textValuesMetadataBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        valuesMetadata_ = value;
        onChanged();
      } else {
        textValuesMetadataBuilder_.setMessage(value);
      }
      valuesMetadataCase_ = 19;
      return this;
    }
    public Builder setTextValuesMetadata(
        Field.TextValuesMetadata.Builder builderForValue) {
      if (textValuesMetadataBuilder_ == null) {
        valuesMetadata_ = builderForValue.build();
        onChanged();
      } else {
        textValuesMetadataBuilder_.setMessage(builderForValue.build());
      }
      valuesMetadataCase_ = 19;
      return this;
    }
    public Builder mergeTextValuesMetadata(Field.TextValuesMetadata value) {
      if (textValuesMetadataBuilder_ == null) {
        if (valuesMetadataCase_ == 19 &&
            valuesMetadata_ != Field.TextValuesMetadata.getDefaultInstance()) {
          valuesMetadata_ = Field.TextValuesMetadata.newBuilder((Field.TextValuesMetadata) valuesMetadata_)
              .mergeFrom(value).buildPartial();
        } else {
          valuesMetadata_ = value;
        }
        onChanged();
      } else {
        if (valuesMetadataCase_ == 19) {
          textValuesMetadataBuilder_.mergeFrom(value);
        }
        textValuesMetadataBuilder_.setMessage(value);
      }
      valuesMetadataCase_ = 19;
      return this;
    }
    /**
     * Leaves the one-of alone unless case 19 is the one currently set.
     */
    public Builder clearTextValuesMetadata() {
      if (textValuesMetadataBuilder_ == null) {
        if (valuesMetadataCase_ == 19) {
          valuesMetadataCase_ = 0;
          valuesMetadata_ = null;
          onChanged();
        }
      } else {
        if (valuesMetadataCase_ == 19) {
          valuesMetadataCase_ = 0;
          valuesMetadata_ = null;
        }
        textValuesMetadataBuilder_.clear();
      }
      return this;
    }
    public Field.TextValuesMetadata.Builder getTextValuesMetadataBuilder() {
      return getTextValuesMetadataFieldBuilder().getBuilder();
    }
    public Field.TextValuesMetadataOrBuilder getTextValuesMetadataOrBuilder() {
      if ((valuesMetadataCase_ == 19) && (textValuesMetadataBuilder_ != null)) {
        return textValuesMetadataBuilder_.getMessageOrBuilder();
      } else {
        if (valuesMetadataCase_ == 19) {
          return (Field.TextValuesMetadata) valuesMetadata_;
        }
        return Field.TextValuesMetadata.getDefaultInstance();
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        Field.TextValuesMetadata, Field.TextValuesMetadata.Builder, Field.TextValuesMetadataOrBuilder>
        getTextValuesMetadataFieldBuilder() {
      if (textValuesMetadataBuilder_ == null) {
        if (!(valuesMetadataCase_ == 19)) {
          valuesMetadata_ = Field.TextValuesMetadata.getDefaultInstance();
        }
        textValuesMetadataBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Field.TextValuesMetadata, Field.TextValuesMetadata.Builder, Field.TextValuesMetadataOrBuilder>(
                (Field.TextValuesMetadata) valuesMetadata_,
                getParentForChildren(),
                isClean());
        valuesMetadata_ = null;
      }
      valuesMetadataCase_ = 19;
      onChanged();;
      return textValuesMetadataBuilder_;
    }

    /**
     * The discrete numerical member (case 20) follows the same one-of rules.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        Field.NumericalDiscreteValuesMetadata, Field.NumericalDiscreteValuesMetadata.Builder, Field.NumericalDiscreteValuesMetadataOrBuilder> numericalDiscreteValuesMetadataBuilder_;
    public boolean hasNumericalDiscreteValuesMetadata() {
      return valuesMetadataCase_ == 20;
    }
    public Field.NumericalDiscreteValuesMetadata getNumericalDiscreteValuesMetadata() {
      if (numericalDiscreteValuesMetadataBuilder_ == null) {
        if (valuesMetadataCase_ == 20) {
          return (Field.NumericalDiscreteValuesMetadata) valuesMetadata_;
        }
        return Field.NumericalDiscreteValuesMetadata.getDefaultInstance();
      } else {
        if (valuesMetadataCase_ == 20) {
          return numericalDiscreteValuesMetadataBuilder_.getMessage();
        }
        return Field.NumericalDiscreteValuesMetadata.getDefaultInstance();
      }
    }
    public Builder setNumericalDiscreteValuesMetadata(Field.NumericalDiscreteValuesMetadata value) {
      if (numericalDiscreteValuesMetadataBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        valuesMetadata_ = value;
        onChanged();
      } else {
        numericalDiscreteValuesMetadataBuilder_.setMessage(value);
      }
      valuesMetadataCase_ = 20;
      return this;
    }
    public Builder setNumericalDiscreteValuesMetadata(
        Field.NumericalDiscreteValuesMetadata.Builder builderForValue) {
      if (numericalDiscreteValuesMetadataBuilder_ == null) {
        valuesMetadata_ = builderForValue.build();
        onChanged();
      } else {
        numericalDiscreteValuesMetadataBuilder_.setMessage(builderForValue.build());
      }
      valuesMetadataCase_ = 20;
      return this;
    }
    public Builder mergeNumericalDiscreteValuesMetadata(Field.NumericalDiscreteValuesMetadata value) {
      if (numericalDiscreteValuesMetadataBuilder_ == null) {
        if (valuesMetadataCase_ == 20 &&
            valuesMetadata_ != Field.NumericalDiscreteValuesMetadata.getDefaultInstance()) {
          valuesMetadata_ = Field.NumericalDiscreteValuesMetadata.newBuilder((Field.NumericalDiscreteValuesMetadata) valuesMetadata_)
              .mergeFrom(value).buildPartial();
        } else {
          valuesMetadata_ = value;
        }
        onChanged();
      } else {
        if (valuesMetadataCase_ == 20) {
          numericalDiscreteValuesMetadataBuilder_.mergeFrom(value);
        }
        numericalDiscreteValuesMetadataBuilder_.setMessage(value);
      }
      valuesMetadataCase_ = 20;
      return this;
    }
    public Builder clearNumericalDiscreteValuesMetadata() {
      if (numericalDiscreteValuesMetadataBuilder_ == null) {
        if (valuesMetadataCase_ == 20) {
          valuesMetadataCase_ = 0;
          valuesMetadata_ = null;
          onChanged();
        }
      } else {
        if (valuesMetadataCase_ == 20) {
          valuesMetadataCase_ = 0;
          valuesMetadata_ = null;
        }
        numericalDiscreteValuesMetadataBuilder_.clear();
      }
      return this;
    }
    public Field.NumericalDiscreteValuesMetadata.Builder getNumericalDiscreteValuesMetadataBuilder() {
      return getNumericalDiscreteValuesMetadataFieldBuilder().getBuilder();
    }
    public Field.NumericalDiscreteValuesMetadataOrBuilder getNumericalDiscreteValuesMetadataOrBuilder() {
      if ((valuesMetadataCase_ == 20) && (numericalDiscreteValuesMetadataBuilder_ != null)) {
        return numericalDiscreteValuesMetadataBuilder_.getMessageOrBuilder();
      } else {
        if (valuesMetadataCase_ == 20) {
          return (Field.NumericalDiscreteValuesMetadata) valuesMetadata_;
        }
        return Field.NumericalDiscreteValuesMetadata.getDefaultInstance();
      }
    }
    /**
     * Switches the case to 20 and seeds the builder from the current value only when case 20 was
     * already set.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        Field.NumericalDiscreteValuesMetadata, Field.NumericalDiscreteValuesMetadata.Builder, Field.NumericalDiscreteValuesMetadataOrBuilder>
        getNumericalDiscreteValuesMetadataFieldBuilder() {
      if (numericalDiscreteValuesMetadataBuilder_ == null) {
        if (!(valuesMetadataCase_ == 20)) {
          valuesMetadata_ = Field.NumericalDiscreteValuesMetadata.getDefaultInstance();
        }
        numericalDiscreteValuesMetadataBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Field.NumericalDiscreteValuesMetadata, Field.NumericalDiscreteValuesMetadata.Builder, Field.NumericalDiscreteValuesMetadataOrBuilder>(
                (Field.NumericalDiscreteValuesMetadata) valuesMetadata_,
                getParentForChildren(),
                isClean());
        valuesMetadata_ = null;
      }
      valuesMetadataCase_ = 20;
      onChanged();;
      return numericalDiscreteValuesMetadataBuilder_;
    }

    /**
     * The boolean member (case 21) is the last of the one-of members and follows the same pattern.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        Field.BooleanValuesMetadata, Field.BooleanValuesMetadata.Builder, Field.BooleanValuesMetadataOrBuilder> booleanValuesMetadataBuilder_;
    public boolean hasBooleanValuesMetadata() {
      return valuesMetadataCase_ == 21;
    }
    public Field.BooleanValuesMetadata getBooleanValuesMetadata() {
      if (booleanValuesMetadataBuilder_ == null) {
        if (valuesMetadataCase_ == 21) {
          return (Field.BooleanValuesMetadata) valuesMetadata_;
        }
        return Field.BooleanValuesMetadata.getDefaultInstance();
      } else {
        if (valuesMetadataCase_ == 21) {
          return booleanValuesMetadataBuilder_.getMessage();
        }
        return Field.BooleanValuesMetadata.getDefaultInstance();
      }
    }
    public Builder setBooleanValuesMetadata(Field.BooleanValuesMetadata value) {
      if (booleanValuesMetadataBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        valuesMetadata_ = value;
        onChanged();
      } else {
        booleanValuesMetadataBuilder_.setMessage(value);
      }
      valuesMetadataCase_ = 21;
      return this;
    }
    public Builder setBooleanValuesMetadata(
        Field.BooleanValuesMetadata.Builder builderForValue) {
      if (booleanValuesMetadataBuilder_ == null) {
        valuesMetadata_ = builderForValue.build();
        onChanged();
      } else {
        booleanValuesMetadataBuilder_.setMessage(builderForValue.build());
      }
      valuesMetadataCase_ = 21;
      return this;
    }
    public Builder mergeBooleanValuesMetadata(Field.BooleanValuesMetadata value) {
      if (booleanValuesMetadataBuilder_ == null) {
        if (valuesMetadataCase_ == 21 &&
            valuesMetadata_ != Field.BooleanValuesMetadata.getDefaultInstance()) {
          valuesMetadata_ = Field.BooleanValuesMetadata.newBuilder((Field.BooleanValuesMetadata) valuesMetadata_)
              .mergeFrom(value).buildPartial();
        } else {
          valuesMetadata_ = value;
        }
        onChanged();
      } else {
        if (valuesMetadataCase_ == 21) {
          booleanValuesMetadataBuilder_.mergeFrom(value);
        }
        booleanValuesMetadataBuilder_.setMessage(value);
      }
      valuesMetadataCase_ = 21;
      return this;
    }
    public Builder clearBooleanValuesMetadata() {
      if (booleanValuesMetadataBuilder_ == null) {
        if (valuesMetadataCase_ == 21) {
          valuesMetadataCase_ = 0;
          valuesMetadata_ = null;
          onChanged();
        }
      } else {
        if (valuesMetadataCase_ == 21) {
          valuesMetadataCase_ = 0;
          valuesMetadata_ = null;
        }
        booleanValuesMetadataBuilder_.clear();
      }
      return this;
    }
    public Field.BooleanValuesMetadata.Builder getBooleanValuesMetadataBuilder() {
      return getBooleanValuesMetadataFieldBuilder().getBuilder();
    }
    public Field.BooleanValuesMetadataOrBuilder getBooleanValuesMetadataOrBuilder() {
      if ((valuesMetadataCase_ == 21) && (booleanValuesMetadataBuilder_ != null)) {
        return booleanValuesMetadataBuilder_.getMessageOrBuilder();
      } else {
        if (valuesMetadataCase_ == 21) {
          return (Field.BooleanValuesMetadata) valuesMetadata_;
        }
        return Field.BooleanValuesMetadata.getDefaultInstance();
      }
    }
    /**
     * Seeds from the default instance unless case 21 was already set, then forces the case to 21.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        Field.BooleanValuesMetadata, Field.BooleanValuesMetadata.Builder, Field.BooleanValuesMetadataOrBuilder>
        getBooleanValuesMetadataFieldBuilder() {
      if (booleanValuesMetadataBuilder_ == null) {
        if (!(valuesMetadataCase_ == 21)) {
          valuesMetadata_ = Field.BooleanValuesMetadata.getDefaultInstance();
        }
        booleanValuesMetadataBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Field.BooleanValuesMetadata, Field.BooleanValuesMetadata.Builder, Field.BooleanValuesMetadataOrBuilder>(
                (Field.BooleanValuesMetadata) valuesMetadata_,
                getParentForChildren(),
                isClean());
        valuesMetadata_ = null;
      }
      valuesMetadataCase_ = 21;
      onChanged();;
      return booleanValuesMetadataBuilder_;
    }

    /**
     * The parent name uses the same lazy string conversion as the other builder strings.
     */
    private Object parentName_ = "";
    public String getParentName() {
      Object ref = parentName_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        parentName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public com.google.protobuf.ByteString
        getParentNameBytes() {
      Object ref = parentName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        parentName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    public Builder setParentName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      parentName_ = value;
      onChanged();
      return this;
    }
    public Builder clearParentName() {
      
      parentName_ = getDefaultInstance().getParentName();
      onChanged();
      return this;
    }
    public Builder setParentNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      parentName_ = value;
      onChanged();
      return this;
    }

    private boolean hasUserReference_ ;
    public boolean getHasUserReference() {
      return hasUserReference_;
    }
    public Builder setHasUserReference(boolean value) {
      
      hasUserReference_ = value;
      onChanged();
      return this;
    }
    public Builder clearHasUserReference() {
      
      hasUserReference_ = false;
      onChanged();
      return this;
    }

    /**
     * The description uses the same lazy string conversion and UTF-8 checked bytes setter.
     */
    private Object description_ = "";
    public String getDescription() {
      Object ref = description_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        description_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public com.google.protobuf.ByteString
        getDescriptionBytes() {
      Object ref = description_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        description_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    public Builder setDescription(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      description_ = value;
      onChanged();
      return this;
    }
    public Builder clearDescription() {
      
      description_ = getDefaultInstance().getDescription();
      onChanged();
      return this;
    }
    public Builder setDescriptionBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      description_ = value;
      onChanged();
      return this;
    }

    /**
     * Same dual storage rule as the other singular message fields: the plain message or
     * valueConceptBuilder_, never both.
     */
    private Field.ValueConcept valueConcept_;
    private com.google.protobuf.SingleFieldBuilderV3<
        Field.ValueConcept, Field.ValueConcept.Builder, Field.ValueConceptOrBuilder> valueConceptBuilder_;
    public boolean hasValueConcept() {
      return valueConceptBuilder_ != null || valueConcept_ != null;
    }
    public Field.ValueConcept getValueConcept() {
      if (valueConceptBuilder_ == null) {
        return valueConcept_ == null ? Field.ValueConcept.getDefaultInstance() : valueConcept_;
      } else {
        return valueConceptBuilder_.getMessage();
      }
    }
    public Builder setValueConcept(Field.ValueConcept value) {
      if (valueConceptBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        valueConcept_ = value;
        onChanged();
      } else {
        valueConceptBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setValueConcept(
        Field.ValueConcept.Builder builderForValue) {
      if (valueConceptBuilder_ == null) {
        valueConcept_ = builderForValue.build();
        onChanged();
      } else {
        valueConceptBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Combines field by field with an existing concept, or adopts value when none is set.
     */
    public Builder mergeValueConcept(Field.ValueConcept value) {
      if (valueConceptBuilder_ == null) {
        if (valueConcept_ != null) {
          valueConcept_ =
            Field.ValueConcept.newBuilder(valueConcept_).mergeFrom(value).buildPartial();
        } else {
          valueConcept_ = value;
        }
        onChanged();
      } else {
        valueConceptBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearValueConcept() {
      if (valueConceptBuilder_ == null) {
        valueConcept_ = null;
        onChanged();
      } else {
        valueConcept_ = null;
        valueConceptBuilder_ = null;
      }

      return this;
    }
    public Field.ValueConcept.Builder getValueConceptBuilder() {
      
      onChanged();
      return getValueConceptFieldBuilder().getBuilder();
    }
    public Field.ValueConceptOrBuilder getValueConceptOrBuilder() {
      if (valueConceptBuilder_ != null) {
        return valueConceptBuilder_.getMessageOrBuilder();
      } else {
        return valueConcept_ == null ?
            Field.ValueConcept.getDefaultInstance() : valueConcept_;
      }
    }
    /**
     * Built lazily and seeded with the current value. The plain field is nulled so the field
     * builder alone holds the value.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        Field.ValueConcept, Field.ValueConcept.Builder, Field.ValueConceptOrBuilder>
        getValueConceptFieldBuilder() {
      if (valueConceptBuilder_ == null) {
        valueConceptBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Field.ValueConcept, Field.ValueConcept.Builder, Field.ValueConceptOrBuilder>(
                getValueConcept(),
                getParentForChildren(),
                isClean());
        valueConcept_ = null;
      }
      return valueConceptBuilder_;
    }

    private boolean computationInProgress_ ;
    public boolean getComputationInProgress() {
      return computationInProgress_;
    }
    public Builder setComputationInProgress(boolean value) {
      
      computationInProgress_ = value;
      onChanged();
      return this;
    }
    public Builder clearComputationInProgress() {
      
      computationInProgress_ = false;
      onChanged();
      return this;
    }

    /**
     * Stores raw numbers, so a code unknown to Field.ErrorCode set through setErrorCodeValue is
     * kept and serialised.
     */
    private int errorCode_ = 0;
    public int getErrorCodeValue() {
      return errorCode_;
    }
    public Builder setErrorCodeValue(int value) {
      errorCode_ = value;
      onChanged();
      return this;
    }
    public Field.ErrorCode getErrorCode() {
      @SuppressWarnings("deprecation")
      Field.ErrorCode result = Field.ErrorCode.valueOf(errorCode_);
      return result == null ? Field.ErrorCode.UNRECOGNIZED : result;
    }
    public Builder setErrorCode(Field.ErrorCode value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      errorCode_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearErrorCode() {
      
      errorCode_ = 0;
      onChanged();
      return this;
    }

    private boolean shouldIndexValue_ ;
    public boolean getShouldIndexValue() {
      return shouldIndexValue_;
    }
    public Builder setShouldIndexValue(boolean value) {
      
      shouldIndexValue_ = value;
      onChanged();
      return this;
    }
    public Builder clearShouldIndexValue() {
      
      shouldIndexValue_ = false;
      onChanged();
      return this;
    }

    /**
     * Fields 29 and 30 repeat the raw-number and typed-enum setter pair.
     */
    private int valueIndexabilityCode_ = 0;
    public int getValueIndexabilityCodeValue() {
      return valueIndexabilityCode_;
    }
    public Builder setValueIndexabilityCodeValue(int value) {
      valueIndexabilityCode_ = value;
      onChanged();
      return this;
    }
    public Field.ValueIndexabilityCode getValueIndexabilityCode() {
      @SuppressWarnings("deprecation")
      Field.ValueIndexabilityCode result = Field.ValueIndexabilityCode.valueOf(valueIndexabilityCode_);
      return result == null ? Field.ValueIndexabilityCode.UNRECOGNIZED : result;
    }
    public Builder setValueIndexabilityCode(Field.ValueIndexabilityCode value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      valueIndexabilityCode_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearValueIndexabilityCode() {
      
      valueIndexabilityCode_ = 0;
      onChanged();
      return this;
    }

    private int unsupportedCode_ = 0;
    public int getUnsupportedCodeValue() {
      return unsupportedCode_;
    }
    public Builder setUnsupportedCodeValue(int value) {
      unsupportedCode_ = value;
      onChanged();
      return this;
    }
    public Field.UnsupportedCode getUnsupportedCode() {
      @SuppressWarnings("deprecation")
      Field.UnsupportedCode result = Field.UnsupportedCode.valueOf(unsupportedCode_);
      return result == null ? Field.UnsupportedCode.UNRECOGNIZED : result;
    }
    public Builder setUnsupportedCode(Field.UnsupportedCode value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      unsupportedCode_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearUnsupportedCode() {
      
      unsupportedCode_ = 0;
      onChanged();
      return this;
    }

    /**
     * The object name follows the same lazy String/ByteString handling.
     */
    private Object objectName_ = "";
    public String getObjectName() {
      Object ref = objectName_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        objectName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public com.google.protobuf.ByteString
        getObjectNameBytes() {
      Object ref = objectName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        objectName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    public Builder setObjectName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      objectName_ = value;
      onChanged();
      return this;
    }
    public Builder clearObjectName() {
      
      objectName_ = getDefaultInstance().getObjectName();
      onChanged();
      return this;
    }
    public Builder setObjectNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      objectName_ = value;
      onChanged();
      return this;
    }

    /**
     * Same copy-on-write scheme as synonyms_, with ownership bit 0x4.
     */
    private com.google.protobuf.LazyStringList inheritedFieldSynonyms_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    private void ensureInheritedFieldSynonymsIsMutable() {
      if (!((bitField0_ & 0x00000004) != 0)) {
        inheritedFieldSynonyms_ = new com.google.protobuf.LazyStringArrayList(inheritedFieldSynonyms_);
        bitField0_ |= 0x00000004;
       }
    }
    /**
     * Returns an unmodifiable view so outside edits cannot bypass
     * ensureInheritedFieldSynonymsIsMutable.
     */
    public com.google.protobuf.ProtocolStringList
        getInheritedFieldSynonymsList() {
      return inheritedFieldSynonyms_.getUnmodifiableView();
    }
    public int getInheritedFieldSynonymsCount() {
      return inheritedFieldSynonyms_.size();
    }
    public String getInheritedFieldSynonyms(int index) {
      return inheritedFieldSynonyms_.get(index);
    }
    public com.google.protobuf.ByteString
        getInheritedFieldSynonymsBytes(int index) {
      return inheritedFieldSynonyms_.getByteString(index);
    }
    public Builder setInheritedFieldSynonyms(
        int index, String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureInheritedFieldSynonymsIsMutable();
      inheritedFieldSynonyms_.set(index, value);
      onChanged();
      return this;
    }
    public Builder addInheritedFieldSynonyms(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureInheritedFieldSynonymsIsMutable();
      inheritedFieldSynonyms_.add(value);
      onChanged();
      return this;
    }
    /**
     * Takes ownership first, then appends every element after the existing ones.
     */
    public Builder addAllInheritedFieldSynonyms(
        Iterable<String> values) {
      ensureInheritedFieldSynonymsIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, inheritedFieldSynonyms_);
      onChanged();
      return this;
    }
    /**
     * Reinstalls the shared empty list and clears bit 0x4 rather than emptying the owned list.
     */
    public Builder clearInheritedFieldSynonyms() {
      inheritedFieldSynonyms_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000004);
      onChanged();
      return this;
    }
    public Builder addInheritedFieldSynonymsBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      ensureInheritedFieldSynonymsIsMutable();
      inheritedFieldSynonyms_.add(value);
      onChanged();
      return this;
    }

    /**
     * The custom label uses the same lazy string handling as the other builder strings.
     */
    private Object customLabel_ = "";
    public String getCustomLabel() {
      Object ref = customLabel_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        customLabel_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public com.google.protobuf.ByteString
        getCustomLabelBytes() {
      Object ref = customLabel_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        customLabel_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    public Builder setCustomLabel(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      customLabel_ = value;
      onChanged();
      return this;
    }
    public Builder clearCustomLabel() {
      
      customLabel_ = getDefaultInstance().getCustomLabel();
      onChanged();
      return this;
    }
    public Builder setCustomLabelBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      customLabel_ = value;
      onChanged();
      return this;
    }

    /**
     * Wrapper-typed field with the same dual storage. Presence, not content, decides whether it is
     * written, so an empty custom description still round-trips.
     */
    private StringValue customDescription_;
    private com.google.protobuf.SingleFieldBuilderV3<
        StringValue, StringValue.Builder, StringValueOrBuilder> customDescriptionBuilder_;
    public boolean hasCustomDescription() {
      return customDescriptionBuilder_ != null || customDescription_ != null;
    }
    public StringValue getCustomDescription() {
      if (customDescriptionBuilder_ == null) {
        return customDescription_ == null ? StringValue.getDefaultInstance() : customDescription_;
      } else {
        return customDescriptionBuilder_.getMessage();
      }
    }
    public Builder setCustomDescription(StringValue value) {
      if (customDescriptionBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        customDescription_ = value;
        onChanged();
      } else {
        customDescriptionBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setCustomDescription(
        StringValue.Builder builderForValue) {
      if (customDescriptionBuilder_ == null) {
        customDescription_ = builderForValue.build();
        onChanged();
      } else {
        customDescriptionBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges into an existing wrapper field by field, or adopts value when the field is unset.
     */
    public Builder mergeCustomDescription(StringValue value) {
      if (customDescriptionBuilder_ == null) {
        if (customDescription_ != null) {
          customDescription_ =
            StringValue.newBuilder(customDescription_).mergeFrom(value).buildPartial();
        } else {
          customDescription_ = value;
        }
        onChanged();
      } else {
        customDescriptionBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearCustomDescription() {
      if (customDescriptionBuilder_ == null) {
        customDescription_ = null;
        onChanged();
      } else {
        customDescription_ = null;
        customDescriptionBuilder_ = null;
      }

      return this;
    }
    public StringValue.Builder getCustomDescriptionBuilder() {
      
      onChanged();
      return getCustomDescriptionFieldBuilder().getBuilder();
    }
    public StringValueOrBuilder getCustomDescriptionOrBuilder() {
      if (customDescriptionBuilder_ != null) {
        return customDescriptionBuilder_.getMessageOrBuilder();
      } else {
        return customDescription_ == null ?
            StringValue.getDefaultInstance() : customDescription_;
      }
    }
    /**
     * Lazily created and seeded with the current wrapper value. The plain field is then nulled.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        StringValue, StringValue.Builder, StringValueOrBuilder>
        getCustomDescriptionFieldBuilder() {
      if (customDescriptionBuilder_ == null) {
        customDescriptionBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            StringValue, StringValue.Builder, StringValueOrBuilder>(
                getCustomDescription(),
                getParentForChildren(),
                isClean());
        customDescription_ = null;
      }
      return customDescriptionBuilder_;
    }
    /**
     * Narrows the return type to this Builder. The work is done by the library's implementation.
     */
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


    // @@protoc_insertion_point(builder_scope:tableau.nlp.semanticmodel.LensField)
  }

  // @@protoc_insertion_point(class_scope:tableau.nlp.semanticmodel.LensField)
  private static final LensField DEFAULT_INSTANCE;
  static {
    // Built once when the class loads, with every field at its default. getDefaultInstance,
    // newBuilder, toBuilder and mergeFrom compare against or start from this one object.
    DEFAULT_INSTANCE = new LensField();
  }

  public static LensField getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Stateless parser shared by all parseFrom overloads and by Builder.mergeFrom. parsePartialFrom
   * simply runs the stream constructor, which also handles partial results on error.
   */
  private static final Parser<LensField>
      PARSER = new AbstractParser<LensField>() {
    @Override
    public LensField parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new LensField(input, extensionRegistry);
    }
  };

  public static Parser<LensField> parser() {
    return PARSER;
  }

  /**
   * Returns the same shared parser as parser(), so generic code working from an instance parses
   * with identical rules.
   */
  @Override
  public Parser<LensField> getParserForType() {
    return PARSER;
  }

  /**
   * Instance-level access to the shared default, which the library uses for reflection and for
   * default comparisons.
   */
  @Override
  public LensField getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
