/*
 * Holds one immutable protobuf message whose fields are enum codes (FieldType, FieldRole,
 * ColumnClass, DataType, AggType), boolean flags, UTF-8 strings, nested QualifiedName, DataValue,
 * ExpressionColumnInfo and TableCalcProperties messages, a repeated MemberAlias list, and a oneof
 * that carries either a NumericBinDefinition or a CategoricalBinDefinition. Instances come from
 * the nested Builder (newBuilder or toBuilder, then setters or merges, then build) or from PARSER,
 * whose stream constructor reads tagged fields until the input ends. writeTo and getSerializedSize
 * emit fields in field-number order, skip default values, and must test the same conditions.
 * String fields convert lazily between String and ByteString and cache the result, while size and
 * hash are memoized after first use.
 */
package com.vallalor.datasourcemodel.v1.fields;

import com.vallalor.datasourcemodel.v1.base.AggType;
import com.vallalor.datasourcemodel.v1.base.DataType;
import com.vallalor.datasourcemodel.v1.base.FieldRole;
import com.vallalor.datasourcemodel.v1.base.FieldType;
import com.vallalor.datasourcemodel.v1.base.QualifiedName;
import com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder;
import com.vallalor.datasourcemodel.v1.data.DataValue;
import com.vallalor.datasourcemodel.v1.data.DataValueOrBuilder;
import com.vallalor.datasourcemodel.v1.expression.ExpressionColumnInfo;
import com.vallalor.datasourcemodel.v1.expression.ExpressionColumnInfoOrBuilder;

/**
 * Once handed out, an instance is not modified except for the cached String or ByteString form of
 * its string fields and the memoized size, hash and initialization answer, so it can be shared
 * freely between readers.
 */
public final class ColumnFieldProperties extends
        com.google.protobuf.GeneratedMessageV3 implements
        ColumnFieldPropertiesOrBuilder {
private static final long serialVersionUID = 0L;
  // Use ColumnFieldProperties.newBuilder() to construct.
  private ColumnFieldProperties(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Used by buildPartial, which passes the builder here and then copies every field value into
    // the new instance directly; the superclass constructor takes over the builder's unknown
    // fields.
    super(builder);
  }
  /**
   * Sets each enum to code 0 and each string to the empty string and leaves every sub-message
   * reference null, so the has-methods report them absent; booleans and binDefinitionCase_ keep
   * their Java defaults of false and 0. DEFAULT_INSTANCE and the parsing constructor both start
   * from this state.
   */
  private ColumnFieldProperties() {
    defaultFieldType_ = 0;
    defaultFieldRole_ = 0;
    columnClass_ = 0;
    dataType_ = 0;
    markDataType_ = 0;
    userDataType_ = 0;
    derivation_ = 0;
    defaultDerivation_ = 0;
    aggregation_ = 0;
    serverFormat_ = "";
    defaultFormat_ = "";
    formula_ = "";
    friendlyFormula_ = "";
    // Starts with the shared immutable empty list; the parser swaps in its own ArrayList only when
    // the first alias arrives.
    aliases_ = java.util.Collections.emptyList();
    familyName_ = "";
    objectId_ = "";
  }

  /**
   * Lets the protobuf runtime obtain a fresh empty instance; the parameter is not read.
   */
  @java.lang.Override
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    return new ColumnFieldProperties();
  }

  /**
   * Returns the fields whose tags this parser did not recognise; writeTo appends them and
   * getSerializedSize counts them, so they survive a parse-and-write round trip.
   */
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads one encoded message from the stream, storing each known field as its tag appears and
   * keeping unrecognised ones; PARSER calls this for every parse entry point. A field that appears
   * more than once follows the rules coded below: scalars and strings keep the last value,
   * sub-messages merge into the earlier value, and aliases accumulate.
   */
  private ColumnFieldProperties(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    this();
    // The registry is handed to every nested readMessage call, so a null one is rejected up front
    // instead of failing midway through a nested field.
    if (extensionRegistry == null) {
      throw new java.lang.NullPointerException();
    }
    // Bit 0x1 records that aliases_ has been replaced by a growable list owned by this parse; the
    // finally block uses it to decide whether to wrap that list.
    int mutable_bitField0_ = 0;
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is the field number shifted left three bits combined with the wire type;
        // readTag returns 0 at the end of the input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with the varint wire type (1 << 3 | 0). The raw number is stored
          // without checking it against FieldType, so codes unknown to this class are kept,
          // reported as UNRECOGNIZED by the enum getter and returned unchanged by the Value
          // getter.
          case 8: {
            int rawValue = input.readEnum();

            defaultFieldType_ = rawValue;
            break;
          }
          case 16: {
            int rawValue = input.readEnum();

            defaultFieldRole_ = rawValue;
            break;
          }
          // Tag 24 is field 3 as a varint; readBool treats any nonzero varint as true.
          case 24: {

            isCustomized_ = input.readBool();
            break;
          }
          case 32: {
            int rawValue = input.readEnum();

            columnClass_ = rawValue;
            break;
          }
          case 40: {
            int rawValue = input.readEnum();

            dataType_ = rawValue;
            break;
          }
          case 48: {
            int rawValue = input.readEnum();

            markDataType_ = rawValue;
            break;
          }
          case 56: {
            int rawValue = input.readEnum();

            userDataType_ = rawValue;
            break;
          }
          case 64: {

            isCustomizedDataType_ = input.readBool();
            break;
          }
          case 72: {
            int rawValue = input.readEnum();

            derivation_ = rawValue;
            break;
          }
          case 80: {
            int rawValue = input.readEnum();

            defaultDerivation_ = rawValue;
            break;
          }
          case 88: {
            int rawValue = input.readEnum();

            aggregation_ = rawValue;
            break;
          }
          // Tag 98 is field 12 with the length-delimited wire type (12 << 3 | 2). If the field was
          // already read earlier in the same stream, the old value becomes a builder and the new
          // one is merged on top, so repeated occurrences combine rather than replace.
          case 98: {
            DataValue.Builder subBuilder = null;
            if (aggregationParameter_ != null) {
              subBuilder = aggregationParameter_.toBuilder();
            }
            aggregationParameter_ = input.readMessage(DataValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(aggregationParameter_);
              aggregationParameter_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 106 is field 13 (13 << 3 | 2); readStringRequireUtf8 throws
          // InvalidProtocolBufferException on bytes that are not valid UTF-8, which aborts the
          // whole parse.
          case 106: {
            java.lang.String s = input.readStringRequireUtf8();

            serverFormat_ = s;
            break;
          }
          case 114: {
            java.lang.String s = input.readStringRequireUtf8();

            defaultFormat_ = s;
            break;
          }
          case 122: {
            QualifiedName.Builder subBuilder = null;
            if (semanticRole_ != null) {
              subBuilder = semanticRole_.toBuilder();
            }
            semanticRole_ = input.readMessage(QualifiedName.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(semanticRole_);
              semanticRole_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 128 is field 16 as a varint (16 << 3 | 0); it is the first tag in this switch that
          // needs two bytes on the wire.
          case 128: {

            isSemanticRoleSetByDs_ = input.readBool();
            break;
          }
          case 136: {

            isSemanticRoleCustomized_ = input.readBool();
            break;
          }
          case 146: {
            java.lang.String s = input.readStringRequireUtf8();

            formula_ = s;
            break;
          }
          case 154: {
            java.lang.String s = input.readStringRequireUtf8();

            friendlyFormula_ = s;
            break;
          }
          case 160: {

            usesBaseExprInfo_ = input.readBool();
            break;
          }
          case 170: {
            ExpressionColumnInfo.Builder subBuilder = null;
            if (exprInfo_ != null) {
              subBuilder = exprInfo_.toBuilder();
            }
            exprInfo_ = input.readMessage(ExpressionColumnInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(exprInfo_);
              exprInfo_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 178 is field 22 (22 << 3 | 2), the numeric member of the oneof. The existing value
          // is merged only when the oneof already holds case 22; a categorical bin held before is
          // discarded. For example, a stream carrying field 23 and then field 22 leaves
          // binDefinitionCase_ at 22 with only the numeric bin.
          case 178: {
            NumericBinDefinition.Builder subBuilder = null;
            if (binDefinitionCase_ == 22) {
              subBuilder = ((NumericBinDefinition) binDefinition_).toBuilder();
            }
            binDefinition_ =
                input.readMessage(NumericBinDefinition.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((NumericBinDefinition) binDefinition_);
              binDefinition_ = subBuilder.buildPartial();
            }
            binDefinitionCase_ = 22;
            break;
          }
          // Mirror of the numeric case for field 23 (tag 186, 23 << 3 | 2); whichever oneof member
          // appears last in the stream wins.
          case 186: {
            CategoricalBinDefinition.Builder subBuilder = null;
            if (binDefinitionCase_ == 23) {
              subBuilder = ((CategoricalBinDefinition) binDefinition_).toBuilder();
            }
            binDefinition_ =
                input.readMessage(CategoricalBinDefinition.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((CategoricalBinDefinition) binDefinition_);
              binDefinition_ = subBuilder.buildPartial();
            }
            binDefinitionCase_ = 23;
            break;
          }
          // Tag 194 is field 24 (24 << 3 | 2). The first alias replaces the shared empty list with
          // an ArrayList and sets bit 0x1; later aliases append to it, keeping stream order and
          // duplicates.
          case 194: {
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              aliases_ = new java.util.ArrayList<MemberAlias>();
              mutable_bitField0_ |= 0x00000001;
            }
            aliases_.add(
                input.readMessage(MemberAlias.parser(), extensionRegistry));
            break;
          }
          case 202: {
            QualifiedName.Builder subBuilder = null;
            if (globalAggregationColumn_ != null) {
              subBuilder = globalAggregationColumn_.toBuilder();
            }
            globalAggregationColumn_ = input.readMessage(QualifiedName.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(globalAggregationColumn_);
              globalAggregationColumn_ = subBuilder.buildPartial();
            }

            break;
          }
          case 210: {
            java.lang.String s = input.readStringRequireUtf8();

            familyName_ = s;
            break;
          }
          case 218: {
            QualifiedName.Builder subBuilder = null;
            if (parentModel_ != null) {
              subBuilder = parentModel_.toBuilder();
            }
            parentModel_ = input.readMessage(QualifiedName.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(parentModel_);
              parentModel_ = subBuilder.buildPartial();
            }

            break;
          }
          case 226: {
            java.lang.String s = input.readStringRequireUtf8();

            objectId_ = s;
            break;
          }
          case 234: {
            TableCalcProperties.Builder subBuilder = null;
            if (tableCalcProps_ != null) {
              subBuilder = tableCalcProps_.toBuilder();
            }
            tableCalcProps_ = input.readMessage(TableCalcProperties.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(tableCalcProps_);
              tableCalcProps_ = subBuilder.buildPartial();
            }

            break;
          }
          // Any other tag is stored in unknownFields; parseUnknownField returns false for a tag
          // that ends a group, and that also ends this message.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the fields read so far to the exception, so a caller such as Builder.mergeFrom
      // can still recover the partial message.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O failures are rewrapped so callers of PARSER see one exception type, again
      // carrying the partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike: a list created during this parse is wrapped read-only
      // so it cannot be changed through getAliasesList, and the unknown-field set is frozen.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        aliases_ = java.util.Collections.unmodifiableList(aliases_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Returns the descriptor held by the outer ColumnField class; reflection-based library code
   * reads field names, numbers and types from it.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return com.vallalor.datasourcemodel.v1.fields.ColumnField.internal_static_tableau_datasourcemodel_v1_fields_ColumnFieldProperties_descriptor;
  }

  /**
   * Binds the descriptor's fields to this class's and the Builder's accessor methods for
   * reflective get and set; ensureFieldAccessorsInitialized does the binding once and returns the
   * same table afterwards.
   */
  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return com.vallalor.datasourcemodel.v1.fields.ColumnField.internal_static_tableau_datasourcemodel_v1_fields_ColumnFieldProperties_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ColumnFieldProperties.class, ColumnFieldProperties.Builder.class);
  }

  /**
   * Holds the number of the oneof member currently set: 0 for none, 22 for the numeric bin, 23 for
   * the categorical bin. It is the only record of which type binDefinition_ holds, so every cast
   * of binDefinition_ below is guarded by a check on it.
   */
  private int binDefinitionCase_ = 0;
  /**
   * Holds the active oneof member's message, typed Object so one slot can carry either bin type;
   * its content means nothing while binDefinitionCase_ is 0.
   */
  private java.lang.Object binDefinition_;
  /**
   * Names the oneof states; each constant's number equals the field number of its member, with 0
   * for unset.
   */
  public enum BinDefinitionCase
      implements com.google.protobuf.Internal.EnumLite,
          com.google.protobuf.AbstractMessageLite.InternalOneOfEnum {
    NUMERIC_BIN(22),
    CATEGORICAL_BIN(23),
    BINDEFINITION_NOT_SET(0);
    private final int value;
    private BinDefinitionCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static BinDefinitionCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Maps a stored case number to its constant; any number other than 0, 22 or 23 yields null.
     */
    public static BinDefinitionCase forNumber(int value) {
      switch (value) {
        case 22: return NUMERIC_BIN;
        case 23: return CATEGORICAL_BIN;
        case 0: return BINDEFINITION_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  /**
   * Converts binDefinitionCase_ through forNumber; the shown code only ever stores 0, 22 or 23
   * there, so the result is one of the three constants.
   */
  public BinDefinitionCase
  getBinDefinitionCase() {
    return BinDefinitionCase.forNumber(
        binDefinitionCase_);
  }

  /**
   * Wire field number 1. The int is kept raw, and getDefaultFieldTypeValue returns it unchanged,
   * including numbers that have no FieldType constant.
   */
  public static final int DEFAULT_FIELD_TYPE_FIELD_NUMBER = 1;
  private int defaultFieldType_;
  public int getDefaultFieldTypeValue() {
    return defaultFieldType_;
  }
  /**
   * Falls back to UNRECOGNIZED when valueOf finds no constant. Example: a raw value of 999 with no
   * matching constant gives UNRECOGNIZED here but 999 from getDefaultFieldTypeValue, and the raw
   * 999 is what writeTo serializes.
   */
  public FieldType getDefaultFieldType() {
    FieldType result = FieldType.valueOf(defaultFieldType_);
    return result == null ? FieldType.UNRECOGNIZED : result;
  }

  public static final int DEFAULT_FIELD_ROLE_FIELD_NUMBER = 2;
  private int defaultFieldRole_;
  public int getDefaultFieldRoleValue() {
    return defaultFieldRole_;
  }
  public FieldRole getDefaultFieldRole() {
    FieldRole result = FieldRole.valueOf(defaultFieldRole_);
    return result == null ? FieldRole.UNRECOGNIZED : result;
  }

  /**
   * Field 3 is a plain boolean, so false and absent cannot be told apart, either on the wire or in
   * equals.
   */
  public static final int IS_CUSTOMIZED_FIELD_NUMBER = 3;
  private boolean isCustomized_;
  public boolean getIsCustomized() {
    return isCustomized_;
  }

  /**
   * Field 4 follows the same raw-int storage and UNRECOGNIZED fallback as field 1, using the
   * ColumnClass enum.
   */
  public static final int COLUMN_CLASS_FIELD_NUMBER = 4;
  private int columnClass_;
  public int getColumnClassValue() {
    return columnClass_;
  }
  public ColumnClass getColumnClass() {
    ColumnClass result = ColumnClass.valueOf(columnClass_);
    return result == null ? ColumnClass.UNRECOGNIZED : result;
  }

  /**
   * Fields 5, 6 and 7 all use DataType but are stored, serialized and compared independently, so
   * each can hold a different code.
   */
  public static final int DATA_TYPE_FIELD_NUMBER = 5;
  private int dataType_;
  public int getDataTypeValue() {
    return dataType_;
  }
  public DataType getDataType() {
    DataType result = DataType.valueOf(dataType_);
    return result == null ? DataType.UNRECOGNIZED : result;
  }

  public static final int MARK_DATA_TYPE_FIELD_NUMBER = 6;
  private int markDataType_;
  public int getMarkDataTypeValue() {
    return markDataType_;
  }
  public DataType getMarkDataType() {
    DataType result = DataType.valueOf(markDataType_);
    return result == null ? DataType.UNRECOGNIZED : result;
  }

  public static final int USER_DATA_TYPE_FIELD_NUMBER = 7;
  private int userDataType_;
  public int getUserDataTypeValue() {
    return userDataType_;
  }
  public DataType getUserDataType() {
    DataType result = DataType.valueOf(userDataType_);
    return result == null ? DataType.UNRECOGNIZED : result;
  }

  /**
   * Field 8 is a plain boolean with the same false-means-absent rule as field 3.
   */
  public static final int IS_CUSTOMIZED_DATA_TYPE_FIELD_NUMBER = 8;
  private boolean isCustomizedDataType_;
  public boolean getIsCustomizedDataType() {
    return isCustomizedDataType_;
  }

  /**
   * Fields 9, 10 and 11 all hold AggType codes, with the same raw-int storage and UNRECOGNIZED
   * fallback as the other enum fields.
   */
  public static final int DERIVATION_FIELD_NUMBER = 9;
  private int derivation_;
  public int getDerivationValue() {
    return derivation_;
  }
  public AggType getDerivation() {
    AggType result = AggType.valueOf(derivation_);
    return result == null ? AggType.UNRECOGNIZED : result;
  }

  public static final int DEFAULT_DERIVATION_FIELD_NUMBER = 10;
  private int defaultDerivation_;
  public int getDefaultDerivationValue() {
    return defaultDerivation_;
  }
  public AggType getDefaultDerivation() {
    AggType result = AggType.valueOf(defaultDerivation_);
    return result == null ? AggType.UNRECOGNIZED : result;
  }

  public static final int AGGREGATION_FIELD_NUMBER = 11;
  private int aggregation_;
  public int getAggregationValue() {
    return aggregation_;
  }
  public AggType getAggregation() {
    AggType result = AggType.valueOf(aggregation_);
    return result == null ? AggType.UNRECOGNIZED : result;
  }

  /**
   * Field 12. A null reference means absent: hasAggregationParameter tests exactly that, while the
   * getter substitutes the empty default so callers never receive null.
   */
  public static final int AGGREGATION_PARAMETER_FIELD_NUMBER = 12;
  private DataValue aggregationParameter_;
  public boolean hasAggregationParameter() {
    return aggregationParameter_ != null;
  }
  public DataValue getAggregationParameter() {
    return aggregationParameter_ == null ? DataValue.getDefaultInstance() : aggregationParameter_;
  }
  /**
   * The OrBuilder view is the same object getAggregationParameter returns, because a built message
   * has no live sub-builder.
   */
  public DataValueOrBuilder getAggregationParameterOrBuilder() {
    return getAggregationParameter();
  }

  /**
   * Field 13. The volatile slot holds either a String or a ByteString: the parser stores a String,
   * and the two getters below convert on demand and write the converted form back, so repeated
   * calls of the same getter do no further conversion.
   */
  public static final int SERVER_FORMAT_FIELD_NUMBER = 13;
  private volatile java.lang.Object serverFormat_;
  /**
   * Decodes a cached ByteString once and stores the resulting String, so later calls take the
   * first branch.
   */
  public java.lang.String getServerFormat() {
    java.lang.Object ref = serverFormat_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      serverFormat_ = s;
      return s;
    }
  }
  /**
   * The reverse conversion; writeTo and getSerializedSize call it, so after serialization the slot
   * holds the ByteString and the next getServerFormat call decodes again.
   */
  public com.google.protobuf.ByteString
      getServerFormatBytes() {
    java.lang.Object ref = serverFormat_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      serverFormat_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Field 14 uses the same String or ByteString caching as field 13.
   */
  public static final int DEFAULT_FORMAT_FIELD_NUMBER = 14;
  private volatile java.lang.Object defaultFormat_;
  public java.lang.String getDefaultFormat() {
    java.lang.Object ref = defaultFormat_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      defaultFormat_ = s;
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getDefaultFormatBytes() {
    java.lang.Object ref = defaultFormat_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      defaultFormat_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Field 15 holds a QualifiedName, and presence is tracked by null exactly as for field 12.
   */
  public static final int SEMANTIC_ROLE_FIELD_NUMBER = 15;
  private QualifiedName semanticRole_;
  public boolean hasSemanticRole() {
    return semanticRole_ != null;
  }
  public QualifiedName getSemanticRole() {
    return semanticRole_ == null ? QualifiedName.getDefaultInstance() : semanticRole_;
  }
  public QualifiedNameOrBuilder getSemanticRoleOrBuilder() {
    return getSemanticRole();
  }

  /**
   * Fields 16 and 17 are plain booleans that default to false and are written only when true.
   */
  public static final int IS_SEMANTIC_ROLE_SET_BY_DS_FIELD_NUMBER = 16;
  private boolean isSemanticRoleSetByDs_;
  public boolean getIsSemanticRoleSetByDs() {
    return isSemanticRoleSetByDs_;
  }

  public static final int IS_SEMANTIC_ROLE_CUSTOMIZED_FIELD_NUMBER = 17;
  private boolean isSemanticRoleCustomized_;
  public boolean getIsSemanticRoleCustomized() {
    return isSemanticRoleCustomized_;
  }

  /**
   * Field 18 uses the cached String or ByteString slot of field 13; the empty string counts as
   * unset for serialization.
   */
  public static final int FORMULA_FIELD_NUMBER = 18;
  private volatile java.lang.Object formula_;
  public java.lang.String getFormula() {
    java.lang.Object ref = formula_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      formula_ = s;
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getFormulaBytes() {
    java.lang.Object ref = formula_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      formula_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Field 19 uses the same caching slot and the same empty-means-unset rule.
   */
  public static final int FRIENDLY_FORMULA_FIELD_NUMBER = 19;
  private volatile java.lang.Object friendlyFormula_;
  public java.lang.String getFriendlyFormula() {
    java.lang.Object ref = friendlyFormula_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      friendlyFormula_ = s;
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getFriendlyFormulaBytes() {
    java.lang.Object ref = friendlyFormula_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      friendlyFormula_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Field 20 is a plain boolean, written only when true.
   */
  public static final int USES_BASE_EXPR_INFO_FIELD_NUMBER = 20;
  private boolean usesBaseExprInfo_;
  public boolean getUsesBaseExprInfo() {
    return usesBaseExprInfo_;
  }

  /**
   * Field 21 holds an ExpressionColumnInfo whose presence is a null check on the reference.
   */
  public static final int EXPR_INFO_FIELD_NUMBER = 21;
  private ExpressionColumnInfo exprInfo_;
  public boolean hasExprInfo() {
    return exprInfo_ != null;
  }
  public ExpressionColumnInfo getExprInfo() {
    return exprInfo_ == null ? ExpressionColumnInfo.getDefaultInstance() : exprInfo_;
  }
  public ExpressionColumnInfoOrBuilder getExprInfoOrBuilder() {
    return getExprInfo();
  }

  /**
   * Field 22 is the numeric member of the oneof; it is present exactly when binDefinitionCase_ is
   * 22, whatever its content.
   */
  public static final int NUMERIC_BIN_FIELD_NUMBER = 22;
  public boolean hasNumericBin() {
    return binDefinitionCase_ == 22;
  }
  /**
   * Returns the stored message only under case 22; under case 23 or 0 it yields the empty default,
   * so the categorical value is never cast to the wrong type.
   */
  public NumericBinDefinition getNumericBin() {
    if (binDefinitionCase_ == 22) {
       return (NumericBinDefinition) binDefinition_;
    }
    return NumericBinDefinition.getDefaultInstance();
  }
  public NumericBinDefinitionOrBuilder getNumericBinOrBuilder() {
    if (binDefinitionCase_ == 22) {
       return (NumericBinDefinition) binDefinition_;
    }
    return NumericBinDefinition.getDefaultInstance();
  }

  /**
   * Field 23, the categorical member, is present only when binDefinitionCase_ is 23, so
   * hasNumericBin and hasCategoricalBin are never both true.
   */
  public static final int CATEGORICAL_BIN_FIELD_NUMBER = 23;
  public boolean hasCategoricalBin() {
    return binDefinitionCase_ == 23;
  }
  public CategoricalBinDefinition getCategoricalBin() {
    if (binDefinitionCase_ == 23) {
       return (CategoricalBinDefinition) binDefinition_;
    }
    return CategoricalBinDefinition.getDefaultInstance();
  }
  public CategoricalBinDefinitionOrBuilder getCategoricalBinOrBuilder() {
    if (binDefinitionCase_ == 23) {
       return (CategoricalBinDefinition) binDefinition_;
    }
    return CategoricalBinDefinition.getDefaultInstance();
  }

  /**
   * Field 24, the alias list, is never null: it starts as the empty list and is read-only after
   * parsing or building.
   */
  public static final int ALIASES_FIELD_NUMBER = 24;
  private java.util.List<MemberAlias> aliases_;
  /**
   * Hands out the stored list itself; it is read-only, so callers must copy it before editing.
   */
  public java.util.List<MemberAlias> getAliasesList() {
    return aliases_;
  }
  public java.util.List<? extends MemberAliasOrBuilder> 
      getAliasesOrBuilderList() {
    return aliases_;
  }
  /**
   * The index accessors throw IndexOutOfBoundsException outside the range 0 to count minus one, as
   * List.get does.
   */
  public int getAliasesCount() {
    return aliases_.size();
  }
  public MemberAlias getAliases(int index) {
    return aliases_.get(index);
  }
  public MemberAliasOrBuilder getAliasesOrBuilder(
      int index) {
    return aliases_.get(index);
  }

  /**
   * Field 25 holds a QualifiedName, with null meaning absent.
   */
  public static final int GLOBAL_AGGREGATION_COLUMN_FIELD_NUMBER = 25;
  private QualifiedName globalAggregationColumn_;
  public boolean hasGlobalAggregationColumn() {
    return globalAggregationColumn_ != null;
  }
  public QualifiedName getGlobalAggregationColumn() {
    return globalAggregationColumn_ == null ? QualifiedName.getDefaultInstance() : globalAggregationColumn_;
  }
  public QualifiedNameOrBuilder getGlobalAggregationColumnOrBuilder() {
    return getGlobalAggregationColumn();
  }

  /**
   * Field 26 uses the cached String or ByteString slot.
   */
  public static final int FAMILY_NAME_FIELD_NUMBER = 26;
  private volatile java.lang.Object familyName_;
  public java.lang.String getFamilyName() {
    java.lang.Object ref = familyName_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      familyName_ = s;
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getFamilyNameBytes() {
    java.lang.Object ref = familyName_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      familyName_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Field 27 is another QualifiedName with null-based presence.
   */
  public static final int PARENT_MODEL_FIELD_NUMBER = 27;
  private QualifiedName parentModel_;
  public boolean hasParentModel() {
    return parentModel_ != null;
  }
  public QualifiedName getParentModel() {
    return parentModel_ == null ? QualifiedName.getDefaultInstance() : parentModel_;
  }
  public QualifiedNameOrBuilder getParentModelOrBuilder() {
    return getParentModel();
  }

  /**
   * Field 28 uses the cached String or ByteString slot.
   */
  public static final int OBJECT_ID_FIELD_NUMBER = 28;
  private volatile java.lang.Object objectId_;
  public java.lang.String getObjectId() {
    java.lang.Object ref = objectId_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      objectId_ = s;
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getObjectIdBytes() {
    java.lang.Object ref = objectId_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      objectId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Field 29 holds TableCalcProperties with null-based presence.
   */
  public static final int TABLE_CALC_PROPS_FIELD_NUMBER = 29;
  private TableCalcProperties tableCalcProps_;
  public boolean hasTableCalcProps() {
    return tableCalcProps_ != null;
  }
  public TableCalcProperties getTableCalcProps() {
    return tableCalcProps_ == null ? TableCalcProperties.getDefaultInstance() : tableCalcProps_;
  }
  public TableCalcPropertiesOrBuilder getTableCalcPropsOrBuilder() {
    return getTableCalcProps();
  }

  /**
   * Caches the isInitialized answer: -1 means not yet computed, 1 true, 0 false.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * No field of this message is checked, so the first call stores 1 and every call returns true.
   */
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in ascending field-number order, each guarded by the same condition
   * getSerializedSize uses; a field equal to its default is omitted, so an all-default message
   * writes only its unknown fields.
   */
  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // An enum is skipped when its raw int equals the named constant's number; any other code,
    // including one outside the enum, is written as is.
    if (defaultFieldType_ != com.vallalor.datasourcemodel.v1.base.FieldType.FIELD_TYPE_UNKNOWN.getNumber()) {
      output.writeEnum(1, defaultFieldType_);
    }
    if (defaultFieldRole_ != com.vallalor.datasourcemodel.v1.base.FieldRole.FIELD_ROLE_UNKNOWN.getNumber()) {
      output.writeEnum(2, defaultFieldRole_);
    }
    if (isCustomized_ != false) {
      output.writeBool(3, isCustomized_);
    }
    if (columnClass_ != ColumnClass.METADATA.getNumber()) {
      output.writeEnum(4, columnClass_);
    }
    if (dataType_ != com.vallalor.datasourcemodel.v1.base.DataType.INTEGER.getNumber()) {
      output.writeEnum(5, dataType_);
    }
    if (markDataType_ != com.vallalor.datasourcemodel.v1.base.DataType.INTEGER.getNumber()) {
      output.writeEnum(6, markDataType_);
    }
    if (userDataType_ != com.vallalor.datasourcemodel.v1.base.DataType.INTEGER.getNumber()) {
      output.writeEnum(7, userDataType_);
    }
    if (isCustomizedDataType_ != false) {
      output.writeBool(8, isCustomizedDataType_);
    }
    if (derivation_ != AggType.SUM.getNumber()) {
      output.writeEnum(9, derivation_);
    }
    if (defaultDerivation_ != AggType.SUM.getNumber()) {
      output.writeEnum(10, defaultDerivation_);
    }
    if (aggregation_ != AggType.SUM.getNumber()) {
      output.writeEnum(11, aggregation_);
    }
    // Sub-messages are written whenever the reference is non-null, even if the nested message is
    // empty, so an explicitly set empty value comes back as present after a round trip.
    if (aggregationParameter_ != null) {
      output.writeMessage(12, getAggregationParameter());
    }
    // Calling getServerFormatBytes in the condition also caches the UTF-8 bytes in serverFormat_,
    // so writeString writes those bytes without encoding the String again.
    if (!getServerFormatBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 13, serverFormat_);
    }
    if (!getDefaultFormatBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 14, defaultFormat_);
    }
    if (semanticRole_ != null) {
      output.writeMessage(15, getSemanticRole());
    }
    if (isSemanticRoleSetByDs_ != false) {
      output.writeBool(16, isSemanticRoleSetByDs_);
    }
    if (isSemanticRoleCustomized_ != false) {
      output.writeBool(17, isSemanticRoleCustomized_);
    }
    if (!getFormulaBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 18, formula_);
    }
    if (!getFriendlyFormulaBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 19, friendlyFormula_);
    }
    if (usesBaseExprInfo_ != false) {
      output.writeBool(20, usesBaseExprInfo_);
    }
    if (exprInfo_ != null) {
      output.writeMessage(21, getExprInfo());
    }
    // Only the member matching binDefinitionCase_ is written, so the output never carries both bin
    // fields.
    if (binDefinitionCase_ == 22) {
      output.writeMessage(22, (NumericBinDefinition) binDefinition_);
    }
    if (binDefinitionCase_ == 23) {
      output.writeMessage(23, (CategoricalBinDefinition) binDefinition_);
    }
    // Writes one tagged entry per alias in list order; an empty list writes nothing.
    for (int i = 0; i < aliases_.size(); i++) {
      output.writeMessage(24, aliases_.get(i));
    }
    if (globalAggregationColumn_ != null) {
      output.writeMessage(25, getGlobalAggregationColumn());
    }
    if (!getFamilyNameBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 26, familyName_);
    }
    if (parentModel_ != null) {
      output.writeMessage(27, getParentModel());
    }
    if (!getObjectIdBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 28, objectId_);
    }
    if (tableCalcProps_ != null) {
      output.writeMessage(29, getTableCalcProps());
    }
    // Unrecognised fields read during parsing are re-emitted after the known ones.
    unknownFields.writeTo(output);
  }

  /**
   * Computes the exact byte length writeTo will produce; the two methods must test the same
   * conditions, or length prefixes written by enclosing messages would not match the bytes that
   * follow.
   */
  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize starts at -1 in the superclass; once computed it is reused on later calls,
    // since the fields do not change.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Worked size: enum field 1 holding 3 costs one tag byte plus one varint byte, 2 bytes; string
    // field 13 holding "abc" costs one tag byte, one length byte and three data bytes, 5 bytes.
    if (defaultFieldType_ != com.vallalor.datasourcemodel.v1.base.FieldType.FIELD_TYPE_UNKNOWN.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, defaultFieldType_);
    }
    if (defaultFieldRole_ != com.vallalor.datasourcemodel.v1.base.FieldRole.FIELD_ROLE_UNKNOWN.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(2, defaultFieldRole_);
    }
    if (isCustomized_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(3, isCustomized_);
    }
    if (columnClass_ != ColumnClass.METADATA.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(4, columnClass_);
    }
    if (dataType_ != com.vallalor.datasourcemodel.v1.base.DataType.INTEGER.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(5, dataType_);
    }
    if (markDataType_ != com.vallalor.datasourcemodel.v1.base.DataType.INTEGER.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(6, markDataType_);
    }
    if (userDataType_ != com.vallalor.datasourcemodel.v1.base.DataType.INTEGER.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(7, userDataType_);
    }
    if (isCustomizedDataType_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(8, isCustomizedDataType_);
    }
    if (derivation_ != AggType.SUM.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(9, derivation_);
    }
    if (defaultDerivation_ != AggType.SUM.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(10, defaultDerivation_);
    }
    if (aggregation_ != AggType.SUM.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(11, aggregation_);
    }
    if (aggregationParameter_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(12, getAggregationParameter());
    }
    if (!getServerFormatBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(13, serverFormat_);
    }
    if (!getDefaultFormatBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(14, defaultFormat_);
    }
    if (semanticRole_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(15, getSemanticRole());
    }
    if (isSemanticRoleSetByDs_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(16, isSemanticRoleSetByDs_);
    }
    if (isSemanticRoleCustomized_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(17, isSemanticRoleCustomized_);
    }
    if (!getFormulaBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(18, formula_);
    }
    if (!getFriendlyFormulaBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(19, friendlyFormula_);
    }
    if (usesBaseExprInfo_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(20, usesBaseExprInfo_);
    }
    if (exprInfo_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(21, getExprInfo());
    }
    if (binDefinitionCase_ == 22) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(22, (NumericBinDefinition) binDefinition_);
    }
    if (binDefinitionCase_ == 23) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(23, (CategoricalBinDefinition) binDefinition_);
    }
    // Each alias costs its own tag, a length prefix and its body; the tag for field 24 is 194,
    // which is above 127 and so takes two varint bytes per alias.
    for (int i = 0; i < aliases_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(24, aliases_.get(i));
    }
    if (globalAggregationColumn_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(25, getGlobalAggregationColumn());
    }
    if (!getFamilyNameBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(26, familyName_);
    }
    if (parentModel_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(27, getParentModel());
    }
    if (!getObjectIdBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(28, objectId_);
    }
    if (tableCalcProps_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(29, getTableCalcProps());
    }
    // Unknown fields add their own encoded length, matching the writeTo call that emits them.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares field by field under the same presence rules as serialization: enums by raw number,
   * strings by text, sub-messages by presence then content, the alias list element by element,
   * then the oneof and the unknown fields.
   */
  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of another class fall through to the library's generic descriptor-based comparison
    // rather than being rejected here.
    if (!(obj instanceof ColumnFieldProperties)) {
      return super.equals(obj);
    }
    ColumnFieldProperties other = (ColumnFieldProperties) obj;

    // Raw ints are compared, so two messages holding different unrecognised codes, say 998 and
    // 999, are unequal even though both enum getters return UNRECOGNIZED.
    if (defaultFieldType_ != other.defaultFieldType_) return false;
    if (defaultFieldRole_ != other.defaultFieldRole_) return false;
    if (getIsCustomized()
        != other.getIsCustomized()) return false;
    if (columnClass_ != other.columnClass_) return false;
    if (dataType_ != other.dataType_) return false;
    if (markDataType_ != other.markDataType_) return false;
    if (userDataType_ != other.userDataType_) return false;
    if (getIsCustomizedDataType()
        != other.getIsCustomizedDataType()) return false;
    if (derivation_ != other.derivation_) return false;
    if (defaultDerivation_ != other.defaultDerivation_) return false;
    if (aggregation_ != other.aggregation_) return false;
    // Presence is compared first, so an unset field and a field set to an empty message are
    // unequal, matching what writeTo emits.
    if (hasAggregationParameter() != other.hasAggregationParameter()) return false;
    if (hasAggregationParameter()) {
      if (!getAggregationParameter()
          .equals(other.getAggregationParameter())) return false;
    }
    // Strings go through the getters, so one side caching a ByteString and the other a String
    // still compare by text.
    if (!getServerFormat()
        .equals(other.getServerFormat())) return false;
    if (!getDefaultFormat()
        .equals(other.getDefaultFormat())) return false;
    if (hasSemanticRole() != other.hasSemanticRole()) return false;
    if (hasSemanticRole()) {
      if (!getSemanticRole()
          .equals(other.getSemanticRole())) return false;
    }
    if (getIsSemanticRoleSetByDs()
        != other.getIsSemanticRoleSetByDs()) return false;
    if (getIsSemanticRoleCustomized()
        != other.getIsSemanticRoleCustomized()) return false;
    if (!getFormula()
        .equals(other.getFormula())) return false;
    if (!getFriendlyFormula()
        .equals(other.getFriendlyFormula())) return false;
    if (getUsesBaseExprInfo()
        != other.getUsesBaseExprInfo()) return false;
    if (hasExprInfo() != other.hasExprInfo()) return false;
    if (hasExprInfo()) {
      if (!getExprInfo()
          .equals(other.getExprInfo())) return false;
    }
    // List.equals compares order and content, so the same aliases in another order make the
    // messages unequal.
    if (!getAliasesList()
        .equals(other.getAliasesList())) return false;
    if (hasGlobalAggregationColumn() != other.hasGlobalAggregationColumn()) return false;
    if (hasGlobalAggregationColumn()) {
      if (!getGlobalAggregationColumn()
          .equals(other.getGlobalAggregationColumn())) return false;
    }
    if (!getFamilyName()
        .equals(other.getFamilyName())) return false;
    if (hasParentModel() != other.hasParentModel()) return false;
    if (hasParentModel()) {
      if (!getParentModel()
          .equals(other.getParentModel())) return false;
    }
    if (!getObjectId()
        .equals(other.getObjectId())) return false;
    if (hasTableCalcProps() != other.hasTableCalcProps()) return false;
    if (hasTableCalcProps()) {
      if (!getTableCalcProps()
          .equals(other.getTableCalcProps())) return false;
    }
    // Case numbers must match before the active member is compared; the unset case has nothing
    // further to compare.
    if (!getBinDefinitionCase().equals(other.getBinDefinitionCase())) return false;
    switch (binDefinitionCase_) {
      case 22:
        if (!getNumericBin()
            .equals(other.getNumericBin())) return false;
        break;
      case 23:
        if (!getCategoricalBin()
            .equals(other.getCategoricalBin())) return false;
        break;
      case 0:
      default:
    }
    // Unknown fields take part, so two messages that differ only in fields this class does not
    // know are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Mixes the descriptor and each field into the hash under the same presence rules equals uses,
   * so equal messages of this class hash alike.
   */
  @java.lang.Override
  public int hashCode() {
    // 0 marks the hash as not yet computed; a message whose hash happens to be 0 is simply
    // recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field adds two steps, first 37 * hash plus its field number, then 53 * hash plus its
    // value's hash. For example, from a running hash h, defaultFieldType_ equal to 2 turns h into
    // 53 * (37 * h + 1) + 2, with int overflow wrapping silently.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + DEFAULT_FIELD_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + defaultFieldType_;
    hash = (37 * hash) + DEFAULT_FIELD_ROLE_FIELD_NUMBER;
    hash = (53 * hash) + defaultFieldRole_;
    hash = (37 * hash) + IS_CUSTOMIZED_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getIsCustomized());
    hash = (37 * hash) + COLUMN_CLASS_FIELD_NUMBER;
    hash = (53 * hash) + columnClass_;
    hash = (37 * hash) + DATA_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + dataType_;
    hash = (37 * hash) + MARK_DATA_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + markDataType_;
    hash = (37 * hash) + USER_DATA_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + userDataType_;
    hash = (37 * hash) + IS_CUSTOMIZED_DATA_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getIsCustomizedDataType());
    hash = (37 * hash) + DERIVATION_FIELD_NUMBER;
    hash = (53 * hash) + derivation_;
    hash = (37 * hash) + DEFAULT_DERIVATION_FIELD_NUMBER;
    hash = (53 * hash) + defaultDerivation_;
    hash = (37 * hash) + AGGREGATION_FIELD_NUMBER;
    hash = (53 * hash) + aggregation_;
    // Sub-message fields are mixed in only when present, so an absent field and one set to an
    // empty message hash differently, in line with equals.
    if (hasAggregationParameter()) {
      hash = (37 * hash) + AGGREGATION_PARAMETER_FIELD_NUMBER;
      hash = (53 * hash) + getAggregationParameter().hashCode();
    }
    hash = (37 * hash) + SERVER_FORMAT_FIELD_NUMBER;
    hash = (53 * hash) + getServerFormat().hashCode();
    hash = (37 * hash) + DEFAULT_FORMAT_FIELD_NUMBER;
    hash = (53 * hash) + getDefaultFormat().hashCode();
    if (hasSemanticRole()) {
      hash = (37 * hash) + SEMANTIC_ROLE_FIELD_NUMBER;
      hash = (53 * hash) + getSemanticRole().hashCode();
    }
    hash = (37 * hash) + IS_SEMANTIC_ROLE_SET_BY_DS_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getIsSemanticRoleSetByDs());
    hash = (37 * hash) + IS_SEMANTIC_ROLE_CUSTOMIZED_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getIsSemanticRoleCustomized());
    hash = (37 * hash) + FORMULA_FIELD_NUMBER;
    hash = (53 * hash) + getFormula().hashCode();
    hash = (37 * hash) + FRIENDLY_FORMULA_FIELD_NUMBER;
    hash = (53 * hash) + getFriendlyFormula().hashCode();
    hash = (37 * hash) + USES_BASE_EXPR_INFO_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getUsesBaseExprInfo());
    if (hasExprInfo()) {
      hash = (37 * hash) + EXPR_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getExprInfo().hashCode();
    }
    // An empty list contributes nothing, so it hashes like a message that never had aliases.
    if (getAliasesCount() > 0) {
      hash = (37 * hash) + ALIASES_FIELD_NUMBER;
      hash = (53 * hash) + getAliasesList().hashCode();
    }
    if (hasGlobalAggregationColumn()) {
      hash = (37 * hash) + GLOBAL_AGGREGATION_COLUMN_FIELD_NUMBER;
      hash = (53 * hash) + getGlobalAggregationColumn().hashCode();
    }
    hash = (37 * hash) + FAMILY_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getFamilyName().hashCode();
    if (hasParentModel()) {
      hash = (37 * hash) + PARENT_MODEL_FIELD_NUMBER;
      hash = (53 * hash) + getParentModel().hashCode();
    }
    hash = (37 * hash) + OBJECT_ID_FIELD_NUMBER;
    hash = (53 * hash) + getObjectId().hashCode();
    if (hasTableCalcProps()) {
      hash = (37 * hash) + TABLE_CALC_PROPS_FIELD_NUMBER;
      hash = (53 * hash) + getTableCalcProps().hashCode();
    }
    // Only the active oneof member is mixed in, tagged by its own field number.
    switch (binDefinitionCase_) {
      case 22:
        hash = (37 * hash) + NUMERIC_BIN_FIELD_NUMBER;
        hash = (53 * hash) + getNumericBin().hashCode();
        break;
      case 23:
        hash = (37 * hash) + CATEGORICAL_BIN_FIELD_NUMBER;
        hash = (53 * hash) + getCategoricalBin().hashCode();
        break;
      case 0:
      default:
    }
    // Unknown fields are folded in last with multiplier 29 before the result is cached.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * All byte-based parseFrom overloads delegate to PARSER, which runs the stream constructor and
   * throws InvalidProtocolBufferException on malformed input.
   */
  public static ColumnFieldProperties parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ColumnFieldProperties parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ColumnFieldProperties parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ColumnFieldProperties parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ColumnFieldProperties parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ColumnFieldProperties parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream overloads go through parseWithIOException, which rethrows an underlying I/O failure as
   * IOException instead of the protobuf exception.
   */
  public static ColumnFieldProperties parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ColumnFieldProperties parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can be read
   * one after another from one stream; at end of stream the library returns null.
   */
  public static ColumnFieldProperties parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ColumnFieldProperties parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * CodedInputStream overloads read from the stream's current position onward.
   */
  public static ColumnFieldProperties parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ColumnFieldProperties parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Builders start from DEFAULT_INSTANCE; toBuilder skips the merge for it since there is nothing
   * to copy.
   */
  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Starts from defaults and merges the prototype; because only non-default fields are copied, the
   * result holds the same values as a full copy.
   */
  public static Builder newBuilder(ColumnFieldProperties prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * For any other instance the new builder receives every set field through
   * mergeFrom(ColumnFieldProperties).
   */
  @java.lang.Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Used by the library for nested builders: the given parent is notified through onChanged
   * whenever this builder changes.
   */
  @java.lang.Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.datasourcemodel.v1.fields.ColumnFieldProperties}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      ColumnFieldPropertiesOrBuilder {
    /**
     * The Builder keeps a mutable copy of each field. Enum, boolean and string fields are plain
     * values; each sub-message is a plain reference or, once requested, a field builder that
     * becomes the only holder of its value; the alias list is copy-on-write, tracked by bit 0x1 of
     * bitField0_.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.vallalor.datasourcemodel.v1.fields.ColumnField.internal_static_tableau_datasourcemodel_v1_fields_ColumnFieldProperties_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.vallalor.datasourcemodel.v1.fields.ColumnField.internal_static_tableau_datasourcemodel_v1_fields_ColumnFieldProperties_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ColumnFieldProperties.class, ColumnFieldProperties.Builder.class);
    }

    // Construct using com.vallalor.datasourcemodel.v1.fields.ColumnFieldProperties.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * alwaysUseFieldBuilders is a library-wide flag; when it is set, the alias field builder is
     * created up front instead of on first request.
     */
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getAliasesFieldBuilder();
      }
    }
    /**
     * Resets every field to its default. Sub-message field builders are dropped rather than
     * cleared, so a nested builder obtained before clear no longer feeds this builder; the alias
     * field builder is instead cleared in place.
     */
    @java.lang.Override
    public Builder clear() {
      super.clear();
      defaultFieldType_ = 0;

      defaultFieldRole_ = 0;

      isCustomized_ = false;

      columnClass_ = 0;

      dataType_ = 0;

      markDataType_ = 0;

      userDataType_ = 0;

      isCustomizedDataType_ = false;

      derivation_ = 0;

      defaultDerivation_ = 0;

      aggregation_ = 0;

      if (aggregationParameterBuilder_ == null) {
        aggregationParameter_ = null;
      } else {
        aggregationParameter_ = null;
        aggregationParameterBuilder_ = null;
      }
      serverFormat_ = "";

      defaultFormat_ = "";

      if (semanticRoleBuilder_ == null) {
        semanticRole_ = null;
      } else {
        semanticRole_ = null;
        semanticRoleBuilder_ = null;
      }
      isSemanticRoleSetByDs_ = false;

      isSemanticRoleCustomized_ = false;

      formula_ = "";

      friendlyFormula_ = "";

      usesBaseExprInfo_ = false;

      if (exprInfoBuilder_ == null) {
        exprInfo_ = null;
      } else {
        exprInfo_ = null;
        exprInfoBuilder_ = null;
      }
      // Without a field builder the list goes back to the shared empty list and bit 0x1 is
      // cleared, so the next add allocates a fresh ArrayList.
      if (aliasesBuilder_ == null) {
        aliases_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        aliasesBuilder_.clear();
      }
      if (globalAggregationColumnBuilder_ == null) {
        globalAggregationColumn_ = null;
      } else {
        globalAggregationColumn_ = null;
        globalAggregationColumnBuilder_ = null;
      }
      familyName_ = "";

      if (parentModelBuilder_ == null) {
        parentModel_ = null;
      } else {
        parentModel_ = null;
        parentModelBuilder_ = null;
      }
      objectId_ = "";

      if (tableCalcPropsBuilder_ == null) {
        tableCalcProps_ = null;
      } else {
        tableCalcProps_ = null;
        tableCalcPropsBuilder_ = null;
      }
      // Both oneof members are discarded together; the member field builders are kept and reused
      // by a later set or merge.
      binDefinitionCase_ = 0;
      binDefinition_ = null;
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return com.vallalor.datasourcemodel.v1.fields.ColumnField.internal_static_tableau_datasourcemodel_v1_fields_ColumnFieldProperties_descriptor;
    }

    @java.lang.Override
    public ColumnFieldProperties getDefaultInstanceForType() {
      return ColumnFieldProperties.getDefaultInstance();
    }

    /**
     * isInitialized is always true for this type, so build returns what buildPartial returns and
     * does not throw here.
     */
    @java.lang.Override
    public ColumnFieldProperties build() {
      ColumnFieldProperties result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Creates the message and copies each field across; each sub-message comes from its field
     * builder when one exists, otherwise from the plain reference.
     */
    @java.lang.Override
    public ColumnFieldProperties buildPartial() {
      ColumnFieldProperties result = new ColumnFieldProperties(this);
      int from_bitField0_ = bitField0_;
      result.defaultFieldType_ = defaultFieldType_;
      result.defaultFieldRole_ = defaultFieldRole_;
      result.isCustomized_ = isCustomized_;
      result.columnClass_ = columnClass_;
      result.dataType_ = dataType_;
      result.markDataType_ = markDataType_;
      result.userDataType_ = userDataType_;
      result.isCustomizedDataType_ = isCustomizedDataType_;
      result.derivation_ = derivation_;
      result.defaultDerivation_ = defaultDerivation_;
      result.aggregation_ = aggregation_;
      if (aggregationParameterBuilder_ == null) {
        result.aggregationParameter_ = aggregationParameter_;
      } else {
        result.aggregationParameter_ = aggregationParameterBuilder_.build();
      }
      result.serverFormat_ = serverFormat_;
      result.defaultFormat_ = defaultFormat_;
      if (semanticRoleBuilder_ == null) {
        result.semanticRole_ = semanticRole_;
      } else {
        result.semanticRole_ = semanticRoleBuilder_.build();
      }
      result.isSemanticRoleSetByDs_ = isSemanticRoleSetByDs_;
      result.isSemanticRoleCustomized_ = isSemanticRoleCustomized_;
      result.formula_ = formula_;
      result.friendlyFormula_ = friendlyFormula_;
      result.usesBaseExprInfo_ = usesBaseExprInfo_;
      if (exprInfoBuilder_ == null) {
        result.exprInfo_ = exprInfo_;
      } else {
        result.exprInfo_ = exprInfoBuilder_.build();
      }
      // Only the active member's slot is copied; a field builder for the other member is ignored.
      if (binDefinitionCase_ == 22) {
        if (numericBinBuilder_ == null) {
          result.binDefinition_ = binDefinition_;
        } else {
          result.binDefinition_ = numericBinBuilder_.build();
        }
      }
      if (binDefinitionCase_ == 23) {
        if (categoricalBinBuilder_ == null) {
          result.binDefinition_ = binDefinition_;
        } else {
          result.binDefinition_ = categoricalBinBuilder_.build();
        }
      }
      // The list is frozen in place and bit 0x1 cleared, so the message and this builder share it
      // and the builder's next edit copies it first instead of changing the built message.
      if (aliasesBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0)) {
          aliases_ = java.util.Collections.unmodifiableList(aliases_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.aliases_ = aliases_;
      } else {
        result.aliases_ = aliasesBuilder_.build();
      }
      if (globalAggregationColumnBuilder_ == null) {
        result.globalAggregationColumn_ = globalAggregationColumn_;
      } else {
        result.globalAggregationColumn_ = globalAggregationColumnBuilder_.build();
      }
      result.familyName_ = familyName_;
      if (parentModelBuilder_ == null) {
        result.parentModel_ = parentModel_;
      } else {
        result.parentModel_ = parentModelBuilder_.build();
      }
      result.objectId_ = objectId_;
      if (tableCalcPropsBuilder_ == null) {
        result.tableCalcProps_ = tableCalcProps_;
      } else {
        result.tableCalcProps_ = tableCalcPropsBuilder_.build();
      }
      // The case number is copied after the matching value, keeping case and slot consistent in
      // the result.
      result.binDefinitionCase_ = binDefinitionCase_;
      // Marks this builder clean when it has a parent, so the next change notifies the parent
      // again.
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }
    /**
     * These overrides only narrow the return type to Builder and pass through to the reflective
     * implementations in the superclass.
     */
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, java.lang.Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.addRepeatedField(field, value);
    }
    /**
     * A message of this exact class takes the typed merge below; any other message goes through
     * the superclass's descriptor-based merge.
     */
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof ColumnFieldProperties) {
        return mergeFrom((ColumnFieldProperties)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Folds other into this builder: set scalars and non-empty strings overwrite, sub-messages
     * merge recursively, aliases append, and the oneof merges or replaces by case.
     */
    public Builder mergeFrom(ColumnFieldProperties other) {
      // Merging the default instance changes nothing, so it returns at once without firing
      // onChanged.
      if (other == ColumnFieldProperties.getDefaultInstance()) return this;
      // Scalar fields are copied only when they differ from their default, so a merge can never
      // reset a field; with isCustomized true here and false in other, the result keeps true.
      if (other.defaultFieldType_ != 0) {
        setDefaultFieldTypeValue(other.getDefaultFieldTypeValue());
      }
      if (other.defaultFieldRole_ != 0) {
        setDefaultFieldRoleValue(other.getDefaultFieldRoleValue());
      }
      if (other.getIsCustomized() != false) {
        setIsCustomized(other.getIsCustomized());
      }
      if (other.columnClass_ != 0) {
        setColumnClassValue(other.getColumnClassValue());
      }
      if (other.dataType_ != 0) {
        setDataTypeValue(other.getDataTypeValue());
      }
      if (other.markDataType_ != 0) {
        setMarkDataTypeValue(other.getMarkDataTypeValue());
      }
      if (other.userDataType_ != 0) {
        setUserDataTypeValue(other.getUserDataTypeValue());
      }
      if (other.getIsCustomizedDataType() != false) {
        setIsCustomizedDataType(other.getIsCustomizedDataType());
      }
      if (other.derivation_ != 0) {
        setDerivationValue(other.getDerivationValue());
      }
      if (other.defaultDerivation_ != 0) {
        setDefaultDerivationValue(other.getDefaultDerivationValue());
      }
      if (other.aggregation_ != 0) {
        setAggregationValue(other.getAggregationValue());
      }
      // Present sub-messages are merged into any existing value rather than replacing it, through
      // the same merge methods callers use.
      if (other.hasAggregationParameter()) {
        mergeAggregationParameter(other.getAggregationParameter());
      }
      // The other message's slot is taken as is, String or ByteString, since both kinds are
      // immutable.
      if (!other.getServerFormat().isEmpty()) {
        serverFormat_ = other.serverFormat_;
        onChanged();
      }
      if (!other.getDefaultFormat().isEmpty()) {
        defaultFormat_ = other.defaultFormat_;
        onChanged();
      }
      if (other.hasSemanticRole()) {
        mergeSemanticRole(other.getSemanticRole());
      }
      if (other.getIsSemanticRoleSetByDs() != false) {
        setIsSemanticRoleSetByDs(other.getIsSemanticRoleSetByDs());
      }
      if (other.getIsSemanticRoleCustomized() != false) {
        setIsSemanticRoleCustomized(other.getIsSemanticRoleCustomized());
      }
      if (!other.getFormula().isEmpty()) {
        formula_ = other.formula_;
        onChanged();
      }
      if (!other.getFriendlyFormula().isEmpty()) {
        friendlyFormula_ = other.friendlyFormula_;
        onChanged();
      }
      if (other.getUsesBaseExprInfo() != false) {
        setUsesBaseExprInfo(other.getUsesBaseExprInfo());
      }
      if (other.hasExprInfo()) {
        mergeExprInfo(other.getExprInfo());
      }
      // When this builder's list is empty it adopts other's read-only list and clears bit 0x1,
      // deferring any copy until the next edit. Otherwise the list is made mutable and other's
      // aliases appended, so [a] merged with [a, b] gives [a, a, b].
      if (aliasesBuilder_ == null) {
        if (!other.aliases_.isEmpty()) {
          if (aliases_.isEmpty()) {
            aliases_ = other.aliases_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureAliasesIsMutable();
            aliases_.addAll(other.aliases_);
          }
          onChanged();
        }
      } else {
        // With a field builder in use, an empty one is disposed and other's list adopted the same
        // way, the field builder being recreated only when the library flag asks for it; a
        // non-empty one has other's aliases appended.
        if (!other.aliases_.isEmpty()) {
          if (aliasesBuilder_.isEmpty()) {
            aliasesBuilder_.dispose();
            aliasesBuilder_ = null;
            aliases_ = other.aliases_;
            bitField0_ = (bitField0_ & ~0x00000001);
            aliasesBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getAliasesFieldBuilder() : null;
          } else {
            aliasesBuilder_.addAllMessages(other.aliases_);
          }
        }
      }
      if (other.hasGlobalAggregationColumn()) {
        mergeGlobalAggregationColumn(other.getGlobalAggregationColumn());
      }
      if (!other.getFamilyName().isEmpty()) {
        familyName_ = other.familyName_;
        onChanged();
      }
      if (other.hasParentModel()) {
        mergeParentModel(other.getParentModel());
      }
      if (!other.getObjectId().isEmpty()) {
        objectId_ = other.objectId_;
        onChanged();
      }
      if (other.hasTableCalcProps()) {
        mergeTableCalcProps(other.getTableCalcProps());
      }
      // A numeric or categorical member in other merges into the same member here or replaces a
      // different one; an unset oneof in other leaves this one alone.
      switch (other.getBinDefinitionCase()) {
        case NUMERIC_BIN: {
          mergeNumericBin(other.getNumericBin());
          break;
        }
        case CATEGORICAL_BIN: {
          mergeCategoricalBin(other.getCategoricalBin());
          break;
        }
        case BINDEFINITION_NOT_SET: {
          break;
        }
      }
      // Unknown fields are merged too, and the final onChanged reports the merge to any parent
      // even if nothing else changed.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * No field is checked, so the builder never reports itself incomplete.
     */
    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a whole message and merges it into this builder. On failure the partially read
     * message is still merged in the finally block, and unwrapIOException rethrows the underlying
     * I/O exception when there was one.
     */
    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      ColumnFieldProperties parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (ColumnFieldProperties) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * The builder's own oneof state, with the same 0, 22 and 23 meaning as in the message;
     * binDefinition_ is null while a member field builder holds the value.
     */
    private int binDefinitionCase_ = 0;
    private java.lang.Object binDefinition_;
    public BinDefinitionCase
        getBinDefinitionCase() {
      return BinDefinitionCase.forNumber(
          binDefinitionCase_);
    }

    /**
     * Resets the oneof to unset; member field builders, if any, are left as they are.
     */
    public Builder clearBinDefinition() {
      binDefinitionCase_ = 0;
      binDefinition_ = null;
      onChanged();
      return this;
    }

    /**
     * Bit 0x1 set means aliases_ is an ArrayList owned by this builder that may be edited in
     * place; clear means it may be shared and must be copied first.
     */
    private int bitField0_;

    private int defaultFieldType_ = 0;
    public int getDefaultFieldTypeValue() {
      return defaultFieldType_;
    }
    /**
     * Accepts any int, including numbers without a FieldType constant; such a value is kept and
     * serialized as is.
     */
    public Builder setDefaultFieldTypeValue(int value) {
      defaultFieldType_ = value;
      onChanged();
      return this;
    }
    public FieldType getDefaultFieldType() {
      FieldType result = FieldType.valueOf(defaultFieldType_);
      return result == null ? FieldType.UNRECOGNIZED : result;
    }
    /**
     * Rejects null and stores the constant's number; passing UNRECOGNIZED makes getNumber throw
     * IllegalArgumentException.
     */
    public Builder setDefaultFieldType(FieldType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      defaultFieldType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * Restores code 0, the value a fresh builder holds.
     */
    public Builder clearDefaultFieldType() {
      
      defaultFieldType_ = 0;
      onChanged();
      return this;
    }

    private int defaultFieldRole_ = 0;
    public int getDefaultFieldRoleValue() {
      return defaultFieldRole_;
    }
    /**
     * Like the field 1 setter, any int is accepted and stored raw.
     */
    public Builder setDefaultFieldRoleValue(int value) {
      defaultFieldRole_ = value;
      onChanged();
      return this;
    }
    public FieldRole getDefaultFieldRole() {
      FieldRole result = FieldRole.valueOf(defaultFieldRole_);
      return result == null ? FieldRole.UNRECOGNIZED : result;
    }
    /**
     * Same null and UNRECOGNIZED rules as setDefaultFieldType.
     */
    public Builder setDefaultFieldRole(FieldRole value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      defaultFieldRole_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearDefaultFieldRole() {
      
      defaultFieldRole_ = 0;
      onChanged();
      return this;
    }

    private boolean isCustomized_ ;
    public boolean getIsCustomized() {
      return isCustomized_;
    }
    /**
     * Any value, true or false, is stored and fires onChanged; only true reaches the wire.
     */
    public Builder setIsCustomized(boolean value) {
      
      isCustomized_ = value;
      onChanged();
      return this;
    }
    public Builder clearIsCustomized() {
      
      isCustomized_ = false;
      onChanged();
      return this;
    }

    private int columnClass_ = 0;
    public int getColumnClassValue() {
      return columnClass_;
    }
    public Builder setColumnClassValue(int value) {
      columnClass_ = value;
      onChanged();
      return this;
    }
    public ColumnClass getColumnClass() {
      ColumnClass result = ColumnClass.valueOf(columnClass_);
      return result == null ? ColumnClass.UNRECOGNIZED : result;
    }
    /**
     * Same null and UNRECOGNIZED rules as the other typed enum setters.
     */
    public Builder setColumnClass(ColumnClass value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      columnClass_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearColumnClass() {
      
      columnClass_ = 0;
      onChanged();
      return this;
    }

    private int dataType_ = 0;
    public int getDataTypeValue() {
      return dataType_;
    }
    /**
     * dataType, markDataType and userDataType each keep their own raw code; setting one leaves the
     * others unchanged.
     */
    public Builder setDataTypeValue(int value) {
      dataType_ = value;
      onChanged();
      return this;
    }
    public DataType getDataType() {
      DataType result = DataType.valueOf(dataType_);
      return result == null ? DataType.UNRECOGNIZED : result;
    }
    public Builder setDataType(DataType value) {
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

    private int markDataType_ = 0;
    public int getMarkDataTypeValue() {
      return markDataType_;
    }
    public Builder setMarkDataTypeValue(int value) {
      markDataType_ = value;
      onChanged();
      return this;
    }
    public DataType getMarkDataType() {
      DataType result = DataType.valueOf(markDataType_);
      return result == null ? DataType.UNRECOGNIZED : result;
    }
    public Builder setMarkDataType(DataType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      markDataType_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearMarkDataType() {
      
      markDataType_ = 0;
      onChanged();
      return this;
    }

    private int userDataType_ = 0;
    public int getUserDataTypeValue() {
      return userDataType_;
    }
    public Builder setUserDataTypeValue(int value) {
      userDataType_ = value;
      onChanged();
      return this;
    }
    public DataType getUserDataType() {
      DataType result = DataType.valueOf(userDataType_);
      return result == null ? DataType.UNRECOGNIZED : result;
    }
    public Builder setUserDataType(DataType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      userDataType_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearUserDataType() {
      
      userDataType_ = 0;
      onChanged();
      return this;
    }

    private boolean isCustomizedDataType_ ;
    public boolean getIsCustomizedDataType() {
      return isCustomizedDataType_;
    }
    public Builder setIsCustomizedDataType(boolean value) {
      
      isCustomizedDataType_ = value;
      onChanged();
      return this;
    }
    public Builder clearIsCustomizedDataType() {
      
      isCustomizedDataType_ = false;
      onChanged();
      return this;
    }

    private int derivation_ = 0;
    public int getDerivationValue() {
      return derivation_;
    }
    /**
     * The three AggType fields follow the same raw-int and typed-setter rules as the other enums.
     */
    public Builder setDerivationValue(int value) {
      derivation_ = value;
      onChanged();
      return this;
    }
    public AggType getDerivation() {
      AggType result = AggType.valueOf(derivation_);
      return result == null ? AggType.UNRECOGNIZED : result;
    }
    public Builder setDerivation(AggType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      derivation_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearDerivation() {
      
      derivation_ = 0;
      onChanged();
      return this;
    }

    private int defaultDerivation_ = 0;
    public int getDefaultDerivationValue() {
      return defaultDerivation_;
    }
    public Builder setDefaultDerivationValue(int value) {
      defaultDerivation_ = value;
      onChanged();
      return this;
    }
    public AggType getDefaultDerivation() {
      AggType result = AggType.valueOf(defaultDerivation_);
      return result == null ? AggType.UNRECOGNIZED : result;
    }
    public Builder setDefaultDerivation(AggType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      defaultDerivation_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearDefaultDerivation() {
      
      defaultDerivation_ = 0;
      onChanged();
      return this;
    }

    private int aggregation_ = 0;
    public int getAggregationValue() {
      return aggregation_;
    }
    public Builder setAggregationValue(int value) {
      aggregation_ = value;
      onChanged();
      return this;
    }
    public AggType getAggregation() {
      AggType result = AggType.valueOf(aggregation_);
      return result == null ? AggType.UNRECOGNIZED : result;
    }
    public Builder setAggregation(AggType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      aggregation_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearAggregation() {
      
      aggregation_ = 0;
      onChanged();
      return this;
    }

    /**
     * aggregationParameter_ and aggregationParameterBuilder_ are not both in use at once: when the
     * field builder is created it takes over the value and the plain slot is nulled.
     */
    private DataValue aggregationParameter_;
    private com.google.protobuf.SingleFieldBuilderV3<
        DataValue, DataValue.Builder, DataValueOrBuilder> aggregationParameterBuilder_;
    /**
     * The field counts as present once a field builder exists, even if no value was ever set
     * through it.
     */
    public boolean hasAggregationParameter() {
      return aggregationParameterBuilder_ != null || aggregationParameter_ != null;
    }
    /**
     * Reads the current message from the field builder when there is one, so edits made through a
     * nested builder are included.
     */
    public DataValue getAggregationParameter() {
      if (aggregationParameterBuilder_ == null) {
        return aggregationParameter_ == null ? DataValue.getDefaultInstance() : aggregationParameter_;
      } else {
        return aggregationParameterBuilder_.getMessage();
      }
    }
    /**
     * Without a field builder a null value throws NullPointerException here; with one, the value
     * is passed to setMessage instead.
     */
    public Builder setAggregationParameter(DataValue value) {
      if (aggregationParameterBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        aggregationParameter_ = value;
        onChanged();
      } else {
        aggregationParameterBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * Builds the given builder immediately, so later edits to builderForValue do not reach this
     * field.
     */
    public Builder setAggregationParameter(
        DataValue.Builder builderForValue) {
      if (aggregationParameterBuilder_ == null) {
        aggregationParameter_ = builderForValue.build();
        onChanged();
      } else {
        aggregationParameterBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges into the existing value, or just stores value when the field is absent; for a field
     * set in both, value's setting wins.
     */
    public Builder mergeAggregationParameter(DataValue value) {
      if (aggregationParameterBuilder_ == null) {
        if (aggregationParameter_ != null) {
          aggregationParameter_ =
            DataValue.newBuilder(aggregationParameter_).mergeFrom(value).buildPartial();
        } else {
          aggregationParameter_ = value;
        }
        onChanged();
      } else {
        aggregationParameterBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * Drops the field builder along with the value, so a nested builder handed out earlier is
     * detached from this builder.
     */
    public Builder clearAggregationParameter() {
      if (aggregationParameterBuilder_ == null) {
        aggregationParameter_ = null;
        onChanged();
      } else {
        aggregationParameter_ = null;
        aggregationParameterBuilder_ = null;
      }

      return this;
    }
    /**
     * Creates the field builder on first use, which makes hasAggregationParameter true from then
     * on; calling this on a fresh builder and then build yields a message whose parameter is
     * present but empty.
     */
    public DataValue.Builder getAggregationParameterBuilder() {
      
      onChanged();
      return getAggregationParameterFieldBuilder().getBuilder();
    }
    /**
     * Returns a live view while a field builder exists, otherwise the stored or default message.
     */
    public DataValueOrBuilder getAggregationParameterOrBuilder() {
      if (aggregationParameterBuilder_ != null) {
        return aggregationParameterBuilder_.getMessageOrBuilder();
      } else {
        return aggregationParameter_ == null ?
            DataValue.getDefaultInstance() : aggregationParameter_;
      }
    }
    /**
     * Seeds the field builder with the current value, or the default instance when unset, and
     * links it to this builder so nested edits call onChanged here.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        DataValue, DataValue.Builder, DataValueOrBuilder> 
        getAggregationParameterFieldBuilder() {
      if (aggregationParameterBuilder_ == null) {
        aggregationParameterBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            DataValue, DataValue.Builder, DataValueOrBuilder>(
                getAggregationParameter(),
                getParentForChildren(),
                isClean());
        aggregationParameter_ = null;
      }
      return aggregationParameterBuilder_;
    }

    /**
     * Holds either a String or a ByteString; the getters below convert and cache the same way the
     * message's do.
     */
    private java.lang.Object serverFormat_ = "";
    public java.lang.String getServerFormat() {
      java.lang.Object ref = serverFormat_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        serverFormat_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    public com.google.protobuf.ByteString
        getServerFormatBytes() {
      java.lang.Object ref = serverFormat_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        serverFormat_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * Null throws NullPointerException; the empty string is accepted and means unset on the wire.
     */
    public Builder setServerFormat(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      serverFormat_ = value;
      onChanged();
      return this;
    }
    /**
     * Resets to the default instance's value, the empty string its constructor sets.
     */
    public Builder clearServerFormat() {
      
      serverFormat_ = getDefaultInstance().getServerFormat();
      onChanged();
      return this;
    }
    /**
     * Stores raw bytes only after checkByteStringIsUtf8, which throws IllegalArgumentException for
     * invalid UTF-8, so malformed bytes never reach this field.
     */
    public Builder setServerFormatBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      serverFormat_ = value;
      onChanged();
      return this;
    }

    /**
     * Field 14 in the builder, with the same set, clear and UTF-8 rules as serverFormat.
     */
    private java.lang.Object defaultFormat_ = "";
    public java.lang.String getDefaultFormat() {
      java.lang.Object ref = defaultFormat_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        defaultFormat_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    public com.google.protobuf.ByteString
        getDefaultFormatBytes() {
      java.lang.Object ref = defaultFormat_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        defaultFormat_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    public Builder setDefaultFormat(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      defaultFormat_ = value;
      onChanged();
      return this;
    }
    public Builder clearDefaultFormat() {
      
      defaultFormat_ = getDefaultInstance().getDefaultFormat();
      onChanged();
      return this;
    }
    public Builder setDefaultFormatBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      defaultFormat_ = value;
      onChanged();
      return this;
    }

    /**
     * Field 15 in the builder: a plain QualifiedName or a field builder, with the same hand-over
     * rule as the aggregation parameter.
     */
    private QualifiedName semanticRole_;
    private com.google.protobuf.SingleFieldBuilderV3<
        QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder> semanticRoleBuilder_;
    public boolean hasSemanticRole() {
      return semanticRoleBuilder_ != null || semanticRole_ != null;
    }
    public QualifiedName getSemanticRole() {
      if (semanticRoleBuilder_ == null) {
        return semanticRole_ == null ? QualifiedName.getDefaultInstance() : semanticRole_;
      } else {
        return semanticRoleBuilder_.getMessage();
      }
    }
    public Builder setSemanticRole(QualifiedName value) {
      if (semanticRoleBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        semanticRole_ = value;
        onChanged();
      } else {
        semanticRoleBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setSemanticRole(
        QualifiedName.Builder builderForValue) {
      if (semanticRoleBuilder_ == null) {
        semanticRole_ = builderForValue.build();
        onChanged();
      } else {
        semanticRoleBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Combines with an existing role through QualifiedName's merge, or adopts value when none is
     * set.
     */
    public Builder mergeSemanticRole(QualifiedName value) {
      if (semanticRoleBuilder_ == null) {
        if (semanticRole_ != null) {
          semanticRole_ =
            QualifiedName.newBuilder(semanticRole_).mergeFrom(value).buildPartial();
        } else {
          semanticRole_ = value;
        }
        onChanged();
      } else {
        semanticRoleBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearSemanticRole() {
      if (semanticRoleBuilder_ == null) {
        semanticRole_ = null;
        onChanged();
      } else {
        semanticRole_ = null;
        semanticRoleBuilder_ = null;
      }

      return this;
    }
    /**
     * Like getAggregationParameterBuilder, calling this marks the field present.
     */
    public QualifiedName.Builder getSemanticRoleBuilder() {
      
      onChanged();
      return getSemanticRoleFieldBuilder().getBuilder();
    }
    public QualifiedNameOrBuilder getSemanticRoleOrBuilder() {
      if (semanticRoleBuilder_ != null) {
        return semanticRoleBuilder_.getMessageOrBuilder();
      } else {
        return semanticRole_ == null ?
            QualifiedName.getDefaultInstance() : semanticRole_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder> 
        getSemanticRoleFieldBuilder() {
      if (semanticRoleBuilder_ == null) {
        semanticRoleBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder>(
                getSemanticRole(),
                getParentForChildren(),
                isClean());
        semanticRole_ = null;
      }
      return semanticRoleBuilder_;
    }

    /**
     * Flags 16 and 17 are plain booleans; their clear methods restore false.
     */
    private boolean isSemanticRoleSetByDs_ ;
    public boolean getIsSemanticRoleSetByDs() {
      return isSemanticRoleSetByDs_;
    }
    public Builder setIsSemanticRoleSetByDs(boolean value) {
      
      isSemanticRoleSetByDs_ = value;
      onChanged();
      return this;
    }
    public Builder clearIsSemanticRoleSetByDs() {
      
      isSemanticRoleSetByDs_ = false;
      onChanged();
      return this;
    }

    private boolean isSemanticRoleCustomized_ ;
    public boolean getIsSemanticRoleCustomized() {
      return isSemanticRoleCustomized_;
    }
    public Builder setIsSemanticRoleCustomized(boolean value) {
      
      isSemanticRoleCustomized_ = value;
      onChanged();
      return this;
    }
    public Builder clearIsSemanticRoleCustomized() {
      
      isSemanticRoleCustomized_ = false;
      onChanged();
      return this;
    }

    /**
     * Field 18 in the builder, with the same String or ByteString handling as serverFormat.
     */
    private java.lang.Object formula_ = "";
    public java.lang.String getFormula() {
      java.lang.Object ref = formula_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        formula_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    public com.google.protobuf.ByteString
        getFormulaBytes() {
      java.lang.Object ref = formula_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        formula_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    public Builder setFormula(
        java.lang.String value) {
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
    /**
     * UTF-8 is checked before the bytes are stored, so a failure leaves the old formula in place.
     */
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
     * Field 19 in the builder, with the same handling.
     */
    private java.lang.Object friendlyFormula_ = "";
    public java.lang.String getFriendlyFormula() {
      java.lang.Object ref = friendlyFormula_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        friendlyFormula_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    public com.google.protobuf.ByteString
        getFriendlyFormulaBytes() {
      java.lang.Object ref = friendlyFormula_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        friendlyFormula_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    public Builder setFriendlyFormula(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      friendlyFormula_ = value;
      onChanged();
      return this;
    }
    public Builder clearFriendlyFormula() {
      
      friendlyFormula_ = getDefaultInstance().getFriendlyFormula();
      onChanged();
      return this;
    }
    public Builder setFriendlyFormulaBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      friendlyFormula_ = value;
      onChanged();
      return this;
    }

    /**
     * Field 20 is a plain boolean in the builder as well.
     */
    private boolean usesBaseExprInfo_ ;
    public boolean getUsesBaseExprInfo() {
      return usesBaseExprInfo_;
    }
    public Builder setUsesBaseExprInfo(boolean value) {
      
      usesBaseExprInfo_ = value;
      onChanged();
      return this;
    }
    public Builder clearUsesBaseExprInfo() {
      
      usesBaseExprInfo_ = false;
      onChanged();
      return this;
    }

    /**
     * Field 21 in the builder, a plain reference or a field builder like the other sub-messages.
     */
    private ExpressionColumnInfo exprInfo_;
    private com.google.protobuf.SingleFieldBuilderV3<
        ExpressionColumnInfo, ExpressionColumnInfo.Builder, ExpressionColumnInfoOrBuilder> exprInfoBuilder_;
    public boolean hasExprInfo() {
      return exprInfoBuilder_ != null || exprInfo_ != null;
    }
    public ExpressionColumnInfo getExprInfo() {
      if (exprInfoBuilder_ == null) {
        return exprInfo_ == null ? ExpressionColumnInfo.getDefaultInstance() : exprInfo_;
      } else {
        return exprInfoBuilder_.getMessage();
      }
    }
    public Builder setExprInfo(ExpressionColumnInfo value) {
      if (exprInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        exprInfo_ = value;
        onChanged();
      } else {
        exprInfoBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setExprInfo(
        ExpressionColumnInfo.Builder builderForValue) {
      if (exprInfoBuilder_ == null) {
        exprInfo_ = builderForValue.build();
        onChanged();
      } else {
        exprInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges into the existing expression info when present, otherwise stores value directly.
     */
    public Builder mergeExprInfo(ExpressionColumnInfo value) {
      if (exprInfoBuilder_ == null) {
        if (exprInfo_ != null) {
          exprInfo_ =
            ExpressionColumnInfo.newBuilder(exprInfo_).mergeFrom(value).buildPartial();
        } else {
          exprInfo_ = value;
        }
        onChanged();
      } else {
        exprInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearExprInfo() {
      if (exprInfoBuilder_ == null) {
        exprInfo_ = null;
        onChanged();
      } else {
        exprInfo_ = null;
        exprInfoBuilder_ = null;
      }

      return this;
    }
    public ExpressionColumnInfo.Builder getExprInfoBuilder() {
      
      onChanged();
      return getExprInfoFieldBuilder().getBuilder();
    }
    public ExpressionColumnInfoOrBuilder getExprInfoOrBuilder() {
      if (exprInfoBuilder_ != null) {
        return exprInfoBuilder_.getMessageOrBuilder();
      } else {
        return exprInfo_ == null ?
            ExpressionColumnInfo.getDefaultInstance() : exprInfo_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        ExpressionColumnInfo, ExpressionColumnInfo.Builder, ExpressionColumnInfoOrBuilder> 
        getExprInfoFieldBuilder() {
      if (exprInfoBuilder_ == null) {
        exprInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ExpressionColumnInfo, ExpressionColumnInfo.Builder, ExpressionColumnInfoOrBuilder>(
                getExprInfo(),
                getParentForChildren(),
                isClean());
        exprInfo_ = null;
      }
      return exprInfoBuilder_;
    }

    /**
     * Created lazily by getNumericBinFieldBuilder; while it exists, it rather than binDefinition_
     * holds the numeric member's value.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        NumericBinDefinition, NumericBinDefinition.Builder, NumericBinDefinitionOrBuilder> numericBinBuilder_;
    /**
     * Reports the oneof case only, so a set but empty numeric bin still counts as present.
     */
    public boolean hasNumericBin() {
      return binDefinitionCase_ == 22;
    }
    /**
     * With a field builder the value comes from it, but only while the case is 22; otherwise the
     * empty default is returned.
     */
    public NumericBinDefinition getNumericBin() {
      if (numericBinBuilder_ == null) {
        if (binDefinitionCase_ == 22) {
          return (NumericBinDefinition) binDefinition_;
        }
        return NumericBinDefinition.getDefaultInstance();
      } else {
        if (binDefinitionCase_ == 22) {
          return numericBinBuilder_.getMessage();
        }
        return NumericBinDefinition.getDefaultInstance();
      }
    }
    /**
     * Setting switches the oneof to 22, discarding any categorical bin held in binDefinition_.
     */
    public Builder setNumericBin(NumericBinDefinition value) {
      if (numericBinBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        binDefinition_ = value;
        onChanged();
      } else {
        numericBinBuilder_.setMessage(value);
      }
      binDefinitionCase_ = 22;
      return this;
    }
    public Builder setNumericBin(
        NumericBinDefinition.Builder builderForValue) {
      if (numericBinBuilder_ == null) {
        binDefinition_ = builderForValue.build();
        onChanged();
      } else {
        numericBinBuilder_.setMessage(builderForValue.build());
      }
      binDefinitionCase_ = 22;
      return this;
    }
    /**
     * Merges only when the numeric member is already active and not the shared default instance;
     * anything else is replaced by value. With a categorical bin set, merging a numeric bin leaves
     * just the numeric bin at case 22.
     */
    public Builder mergeNumericBin(NumericBinDefinition value) {
      if (numericBinBuilder_ == null) {
        if (binDefinitionCase_ == 22 &&
            binDefinition_ != NumericBinDefinition.getDefaultInstance()) {
          binDefinition_ = NumericBinDefinition.newBuilder((NumericBinDefinition) binDefinition_)
              .mergeFrom(value).buildPartial();
        } else {
          binDefinition_ = value;
        }
        onChanged();
      } else {
        if (binDefinitionCase_ == 22) {
          numericBinBuilder_.mergeFrom(value);
        } else {
          numericBinBuilder_.setMessage(value);
        }
      }
      binDefinitionCase_ = 22;
      return this;
    }
    /**
     * Changes the oneof only when the numeric member is active; an existing field builder is
     * cleared either way.
     */
    public Builder clearNumericBin() {
      if (numericBinBuilder_ == null) {
        if (binDefinitionCase_ == 22) {
          binDefinitionCase_ = 0;
          binDefinition_ = null;
          onChanged();
        }
      } else {
        if (binDefinitionCase_ == 22) {
          binDefinitionCase_ = 0;
          binDefinition_ = null;
        }
        numericBinBuilder_.clear();
      }
      return this;
    }
    /**
     * Obtaining this builder makes the numeric member active even if nothing is set through it,
     * and drops any categorical bin.
     */
    public NumericBinDefinition.Builder getNumericBinBuilder() {
      return getNumericBinFieldBuilder().getBuilder();
    }
    /**
     * Returns a live view only when the numeric member is active and has a field builder;
     * otherwise the stored or default message.
     */
    public NumericBinDefinitionOrBuilder getNumericBinOrBuilder() {
      if ((binDefinitionCase_ == 22) && (numericBinBuilder_ != null)) {
        return numericBinBuilder_.getMessageOrBuilder();
      } else {
        if (binDefinitionCase_ == 22) {
          return (NumericBinDefinition) binDefinition_;
        }
        return NumericBinDefinition.getDefaultInstance();
      }
    }
    /**
     * If another member was active, seeds with the empty default so the categorical value is not
     * carried over, then hands the value to the field builder and sets the case to 22.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        NumericBinDefinition, NumericBinDefinition.Builder, NumericBinDefinitionOrBuilder> 
        getNumericBinFieldBuilder() {
      if (numericBinBuilder_ == null) {
        if (!(binDefinitionCase_ == 22)) {
          binDefinition_ = NumericBinDefinition.getDefaultInstance();
        }
        numericBinBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            NumericBinDefinition, NumericBinDefinition.Builder, NumericBinDefinitionOrBuilder>(
                (NumericBinDefinition) binDefinition_,
                getParentForChildren(),
                isClean());
        binDefinition_ = null;
      }
      binDefinitionCase_ = 22;
      onChanged();
      return numericBinBuilder_;
    }

    /**
     * The categorical member follows the numeric one exactly, with case number 23 in place of 22.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        CategoricalBinDefinition, CategoricalBinDefinition.Builder, CategoricalBinDefinitionOrBuilder> categoricalBinBuilder_;
    public boolean hasCategoricalBin() {
      return binDefinitionCase_ == 23;
    }
    public CategoricalBinDefinition getCategoricalBin() {
      if (categoricalBinBuilder_ == null) {
        if (binDefinitionCase_ == 23) {
          return (CategoricalBinDefinition) binDefinition_;
        }
        return CategoricalBinDefinition.getDefaultInstance();
      } else {
        if (binDefinitionCase_ == 23) {
          return categoricalBinBuilder_.getMessage();
        }
        return CategoricalBinDefinition.getDefaultInstance();
      }
    }
    public Builder setCategoricalBin(CategoricalBinDefinition value) {
      if (categoricalBinBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        binDefinition_ = value;
        onChanged();
      } else {
        categoricalBinBuilder_.setMessage(value);
      }
      binDefinitionCase_ = 23;
      return this;
    }
    public Builder setCategoricalBin(
        CategoricalBinDefinition.Builder builderForValue) {
      if (categoricalBinBuilder_ == null) {
        binDefinition_ = builderForValue.build();
        onChanged();
      } else {
        categoricalBinBuilder_.setMessage(builderForValue.build());
      }
      binDefinitionCase_ = 23;
      return this;
    }
    /**
     * Merges when the categorical member is active and not the default instance, otherwise
     * replaces; the oneof ends at case 23 either way.
     */
    public Builder mergeCategoricalBin(CategoricalBinDefinition value) {
      if (categoricalBinBuilder_ == null) {
        if (binDefinitionCase_ == 23 &&
            binDefinition_ != CategoricalBinDefinition.getDefaultInstance()) {
          binDefinition_ = CategoricalBinDefinition.newBuilder((CategoricalBinDefinition) binDefinition_)
              .mergeFrom(value).buildPartial();
        } else {
          binDefinition_ = value;
        }
        onChanged();
      } else {
        if (binDefinitionCase_ == 23) {
          categoricalBinBuilder_.mergeFrom(value);
        } else {
          categoricalBinBuilder_.setMessage(value);
        }
      }
      binDefinitionCase_ = 23;
      return this;
    }
    /**
     * Changes the oneof only when the categorical member is active; an existing field builder is
     * cleared regardless.
     */
    public Builder clearCategoricalBin() {
      if (categoricalBinBuilder_ == null) {
        if (binDefinitionCase_ == 23) {
          binDefinitionCase_ = 0;
          binDefinition_ = null;
          onChanged();
        }
      } else {
        if (binDefinitionCase_ == 23) {
          binDefinitionCase_ = 0;
          binDefinition_ = null;
        }
        categoricalBinBuilder_.clear();
      }
      return this;
    }
    public CategoricalBinDefinition.Builder getCategoricalBinBuilder() {
      return getCategoricalBinFieldBuilder().getBuilder();
    }
    public CategoricalBinDefinitionOrBuilder getCategoricalBinOrBuilder() {
      if ((binDefinitionCase_ == 23) && (categoricalBinBuilder_ != null)) {
        return categoricalBinBuilder_.getMessageOrBuilder();
      } else {
        if (binDefinitionCase_ == 23) {
          return (CategoricalBinDefinition) binDefinition_;
        }
        return CategoricalBinDefinition.getDefaultInstance();
      }
    }
    /**
     * Seeds from the current value only when case 23 is active, then switches the case to 23.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        CategoricalBinDefinition, CategoricalBinDefinition.Builder, CategoricalBinDefinitionOrBuilder> 
        getCategoricalBinFieldBuilder() {
      if (categoricalBinBuilder_ == null) {
        if (!(binDefinitionCase_ == 23)) {
          binDefinition_ = CategoricalBinDefinition.getDefaultInstance();
        }
        categoricalBinBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            CategoricalBinDefinition, CategoricalBinDefinition.Builder, CategoricalBinDefinitionOrBuilder>(
                (CategoricalBinDefinition) binDefinition_,
                getParentForChildren(),
                isClean());
        binDefinition_ = null;
      }
      binDefinitionCase_ = 23;
      onChanged();
      return categoricalBinBuilder_;
    }

    /**
     * Starts as the shared immutable empty list, so nothing is allocated until the first edit.
     */
    private java.util.List<MemberAlias> aliases_ =
      java.util.Collections.emptyList();
    /**
     * Copies into a new ArrayList unless bit 0x1 says the list is already owned, so lists shared
     * by mergeFrom or buildPartial are not changed in place. After adopting another message's
     * aliases in mergeFrom, addAliases copies them first and that message keeps its list.
     */
    private void ensureAliasesIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        aliases_ = new java.util.ArrayList<MemberAlias>(aliases_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Once created, this holds the aliases and aliases_ is null; every list method then routes
     * through it.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        MemberAlias, MemberAlias.Builder, MemberAliasOrBuilder> aliasesBuilder_;

    /**
     * Returns a read-only view of the current backing list; if a later edit first copies the list,
     * the view keeps showing the old one.
     */
    public java.util.List<MemberAlias> getAliasesList() {
      if (aliasesBuilder_ == null) {
        return java.util.Collections.unmodifiableList(aliases_);
      } else {
        return aliasesBuilder_.getMessageList();
      }
    }
    public int getAliasesCount() {
      if (aliasesBuilder_ == null) {
        return aliases_.size();
      } else {
        return aliasesBuilder_.getCount();
      }
    }
    public MemberAlias getAliases(int index) {
      if (aliasesBuilder_ == null) {
        return aliases_.get(index);
      } else {
        return aliasesBuilder_.getMessage(index);
      }
    }
    /**
     * Replaces the element at index; an index outside the list throws IndexOutOfBoundsException,
     * and on the plain list path a null value throws NullPointerException.
     */
    public Builder setAliases(
        int index, MemberAlias value) {
      if (aliasesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAliasesIsMutable();
        aliases_.set(index, value);
        onChanged();
      } else {
        aliasesBuilder_.setMessage(index, value);
      }
      return this;
    }
    public Builder setAliases(
        int index, MemberAlias.Builder builderForValue) {
      if (aliasesBuilder_ == null) {
        ensureAliasesIsMutable();
        aliases_.set(index, builderForValue.build());
        onChanged();
      } else {
        aliasesBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * Appends to the end; the list may hold duplicates.
     */
    public Builder addAliases(MemberAlias value) {
      if (aliasesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAliasesIsMutable();
        aliases_.add(value);
        onChanged();
      } else {
        aliasesBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * Inserts at index and shifts later aliases right; an index equal to the size appends.
     */
    public Builder addAliases(
        int index, MemberAlias value) {
      if (aliasesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAliasesIsMutable();
        aliases_.add(index, value);
        onChanged();
      } else {
        aliasesBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * The builder overloads build the argument at call time, so later edits to it are not seen.
     */
    public Builder addAliases(
        MemberAlias.Builder builderForValue) {
      if (aliasesBuilder_ == null) {
        ensureAliasesIsMutable();
        aliases_.add(builderForValue.build());
        onChanged();
      } else {
        aliasesBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public Builder addAliases(
        int index, MemberAlias.Builder builderForValue) {
      if (aliasesBuilder_ == null) {
        ensureAliasesIsMutable();
        aliases_.add(index, builderForValue.build());
        onChanged();
      } else {
        aliasesBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * Makes the list mutable and then appends each element of values in iteration order.
     */
    public Builder addAllAliases(
        java.lang.Iterable<? extends MemberAlias> values) {
      if (aliasesBuilder_ == null) {
        ensureAliasesIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, aliases_);
        onChanged();
      } else {
        aliasesBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * Swaps back to the shared empty list rather than emptying the current one, which may be
     * shared with a built message.
     */
    public Builder clearAliases() {
      if (aliasesBuilder_ == null) {
        aliases_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        aliasesBuilder_.clear();
      }
      return this;
    }
    /**
     * Removes by position and shifts later aliases left.
     */
    public Builder removeAliases(int index) {
      if (aliasesBuilder_ == null) {
        ensureAliasesIsMutable();
        aliases_.remove(index);
        onChanged();
      } else {
        aliasesBuilder_.remove(index);
      }
      return this;
    }
    /**
     * Creates the field builder, so from now on the alias list lives in aliasesBuilder_.
     */
    public MemberAlias.Builder getAliasesBuilder(
        int index) {
      return getAliasesFieldBuilder().getBuilder(index);
    }
    public MemberAliasOrBuilder getAliasesOrBuilder(
        int index) {
      if (aliasesBuilder_ == null) {
        return aliases_.get(index);  } else {
        return aliasesBuilder_.getMessageOrBuilder(index);
      }
    }
    public java.util.List<? extends MemberAliasOrBuilder> 
         getAliasesOrBuilderList() {
      if (aliasesBuilder_ != null) {
        return aliasesBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(aliases_);
      }
    }
    /**
     * Appends an empty alias and returns its builder for in-place editing.
     */
    public MemberAlias.Builder addAliasesBuilder() {
      return getAliasesFieldBuilder().addBuilder(
          MemberAlias.getDefaultInstance());
    }
    public MemberAlias.Builder addAliasesBuilder(
        int index) {
      return getAliasesFieldBuilder().addBuilder(
          index, MemberAlias.getDefaultInstance());
    }
    public java.util.List<MemberAlias.Builder> 
         getAliasesBuilderList() {
      return getAliasesFieldBuilder().getBuilderList();
    }
    /**
     * Passes the current list with its ownership bit, so the field builder copies it only if this
     * builder did not own it, and then nulls aliases_.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        MemberAlias, MemberAlias.Builder, MemberAliasOrBuilder> 
        getAliasesFieldBuilder() {
      if (aliasesBuilder_ == null) {
        aliasesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            MemberAlias, MemberAlias.Builder, MemberAliasOrBuilder>(
                aliases_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        aliases_ = null;
      }
      return aliasesBuilder_;
    }

    /**
     * Field 25 in the builder, a plain reference or a field builder.
     */
    private QualifiedName globalAggregationColumn_;
    private com.google.protobuf.SingleFieldBuilderV3<
        QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder> globalAggregationColumnBuilder_;
    public boolean hasGlobalAggregationColumn() {
      return globalAggregationColumnBuilder_ != null || globalAggregationColumn_ != null;
    }
    public QualifiedName getGlobalAggregationColumn() {
      if (globalAggregationColumnBuilder_ == null) {
        return globalAggregationColumn_ == null ? QualifiedName.getDefaultInstance() : globalAggregationColumn_;
      } else {
        return globalAggregationColumnBuilder_.getMessage();
      }
    }
    public Builder setGlobalAggregationColumn(QualifiedName value) {
      if (globalAggregationColumnBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        globalAggregationColumn_ = value;
        onChanged();
      } else {
        globalAggregationColumnBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setGlobalAggregationColumn(
        QualifiedName.Builder builderForValue) {
      if (globalAggregationColumnBuilder_ == null) {
        globalAggregationColumn_ = builderForValue.build();
        onChanged();
      } else {
        globalAggregationColumnBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges with an existing column name or adopts value when unset.
     */
    public Builder mergeGlobalAggregationColumn(QualifiedName value) {
      if (globalAggregationColumnBuilder_ == null) {
        if (globalAggregationColumn_ != null) {
          globalAggregationColumn_ =
            QualifiedName.newBuilder(globalAggregationColumn_).mergeFrom(value).buildPartial();
        } else {
          globalAggregationColumn_ = value;
        }
        onChanged();
      } else {
        globalAggregationColumnBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearGlobalAggregationColumn() {
      if (globalAggregationColumnBuilder_ == null) {
        globalAggregationColumn_ = null;
        onChanged();
      } else {
        globalAggregationColumn_ = null;
        globalAggregationColumnBuilder_ = null;
      }

      return this;
    }
    /**
     * Calling this marks the field present and links nested edits to this builder.
     */
    public QualifiedName.Builder getGlobalAggregationColumnBuilder() {
      
      onChanged();
      return getGlobalAggregationColumnFieldBuilder().getBuilder();
    }
    public QualifiedNameOrBuilder getGlobalAggregationColumnOrBuilder() {
      if (globalAggregationColumnBuilder_ != null) {
        return globalAggregationColumnBuilder_.getMessageOrBuilder();
      } else {
        return globalAggregationColumn_ == null ?
            QualifiedName.getDefaultInstance() : globalAggregationColumn_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder> 
        getGlobalAggregationColumnFieldBuilder() {
      if (globalAggregationColumnBuilder_ == null) {
        globalAggregationColumnBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder>(
                getGlobalAggregationColumn(),
                getParentForChildren(),
                isClean());
        globalAggregationColumn_ = null;
      }
      return globalAggregationColumnBuilder_;
    }

    /**
     * Field 26 in the builder, a String or ByteString slot.
     */
    private java.lang.Object familyName_ = "";
    public java.lang.String getFamilyName() {
      java.lang.Object ref = familyName_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        familyName_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    public com.google.protobuf.ByteString
        getFamilyNameBytes() {
      java.lang.Object ref = familyName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        familyName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    public Builder setFamilyName(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      familyName_ = value;
      onChanged();
      return this;
    }
    public Builder clearFamilyName() {
      
      familyName_ = getDefaultInstance().getFamilyName();
      onChanged();
      return this;
    }
    /**
     * Checks UTF-8 before storing, like the other byte setters.
     */
    public Builder setFamilyNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      familyName_ = value;
      onChanged();
      return this;
    }

    /**
     * Field 27 in the builder, a plain reference or a field builder.
     */
    private QualifiedName parentModel_;
    private com.google.protobuf.SingleFieldBuilderV3<
        QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder> parentModelBuilder_;
    public boolean hasParentModel() {
      return parentModelBuilder_ != null || parentModel_ != null;
    }
    public QualifiedName getParentModel() {
      if (parentModelBuilder_ == null) {
        return parentModel_ == null ? QualifiedName.getDefaultInstance() : parentModel_;
      } else {
        return parentModelBuilder_.getMessage();
      }
    }
    public Builder setParentModel(QualifiedName value) {
      if (parentModelBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        parentModel_ = value;
        onChanged();
      } else {
        parentModelBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setParentModel(
        QualifiedName.Builder builderForValue) {
      if (parentModelBuilder_ == null) {
        parentModel_ = builderForValue.build();
        onChanged();
      } else {
        parentModelBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges with an existing parent model or adopts value when unset.
     */
    public Builder mergeParentModel(QualifiedName value) {
      if (parentModelBuilder_ == null) {
        if (parentModel_ != null) {
          parentModel_ =
            QualifiedName.newBuilder(parentModel_).mergeFrom(value).buildPartial();
        } else {
          parentModel_ = value;
        }
        onChanged();
      } else {
        parentModelBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearParentModel() {
      if (parentModelBuilder_ == null) {
        parentModel_ = null;
        onChanged();
      } else {
        parentModel_ = null;
        parentModelBuilder_ = null;
      }

      return this;
    }
    public QualifiedName.Builder getParentModelBuilder() {
      
      onChanged();
      return getParentModelFieldBuilder().getBuilder();
    }
    public QualifiedNameOrBuilder getParentModelOrBuilder() {
      if (parentModelBuilder_ != null) {
        return parentModelBuilder_.getMessageOrBuilder();
      } else {
        return parentModel_ == null ?
            QualifiedName.getDefaultInstance() : parentModel_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder> 
        getParentModelFieldBuilder() {
      if (parentModelBuilder_ == null) {
        parentModelBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder>(
                getParentModel(),
                getParentForChildren(),
                isClean());
        parentModel_ = null;
      }
      return parentModelBuilder_;
    }

    /**
     * Field 28 in the builder, a String or ByteString slot.
     */
    private java.lang.Object objectId_ = "";
    public java.lang.String getObjectId() {
      java.lang.Object ref = objectId_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        objectId_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    public com.google.protobuf.ByteString
        getObjectIdBytes() {
      java.lang.Object ref = objectId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        objectId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    public Builder setObjectId(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      objectId_ = value;
      onChanged();
      return this;
    }
    public Builder clearObjectId() {
      
      objectId_ = getDefaultInstance().getObjectId();
      onChanged();
      return this;
    }
    /**
     * UTF-8 is checked before the bytes are stored.
     */
    public Builder setObjectIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      objectId_ = value;
      onChanged();
      return this;
    }

    /**
     * Field 29 in the builder, a plain reference or a field builder.
     */
    private TableCalcProperties tableCalcProps_;
    private com.google.protobuf.SingleFieldBuilderV3<
        TableCalcProperties, TableCalcProperties.Builder, TableCalcPropertiesOrBuilder> tableCalcPropsBuilder_;
    public boolean hasTableCalcProps() {
      return tableCalcPropsBuilder_ != null || tableCalcProps_ != null;
    }
    public TableCalcProperties getTableCalcProps() {
      if (tableCalcPropsBuilder_ == null) {
        return tableCalcProps_ == null ? TableCalcProperties.getDefaultInstance() : tableCalcProps_;
      } else {
        return tableCalcPropsBuilder_.getMessage();
      }
    }
    public Builder setTableCalcProps(TableCalcProperties value) {
      if (tableCalcPropsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        tableCalcProps_ = value;
        onChanged();
      } else {
        tableCalcPropsBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setTableCalcProps(
        TableCalcProperties.Builder builderForValue) {
      if (tableCalcPropsBuilder_ == null) {
        tableCalcProps_ = builderForValue.build();
        onChanged();
      } else {
        tableCalcPropsBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges into existing table calc properties or adopts value when unset.
     */
    public Builder mergeTableCalcProps(TableCalcProperties value) {
      if (tableCalcPropsBuilder_ == null) {
        if (tableCalcProps_ != null) {
          tableCalcProps_ =
            TableCalcProperties.newBuilder(tableCalcProps_).mergeFrom(value).buildPartial();
        } else {
          tableCalcProps_ = value;
        }
        onChanged();
      } else {
        tableCalcPropsBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearTableCalcProps() {
      if (tableCalcPropsBuilder_ == null) {
        tableCalcProps_ = null;
        onChanged();
      } else {
        tableCalcProps_ = null;
        tableCalcPropsBuilder_ = null;
      }

      return this;
    }
    /**
     * Marks field 29 present and returns a builder linked to this one.
     */
    public TableCalcProperties.Builder getTableCalcPropsBuilder() {
      
      onChanged();
      return getTableCalcPropsFieldBuilder().getBuilder();
    }
    public TableCalcPropertiesOrBuilder getTableCalcPropsOrBuilder() {
      if (tableCalcPropsBuilder_ != null) {
        return tableCalcPropsBuilder_.getMessageOrBuilder();
      } else {
        return tableCalcProps_ == null ?
            TableCalcProperties.getDefaultInstance() : tableCalcProps_;
      }
    }
    /**
     * Seeds with the current or default value and nulls the plain slot.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        TableCalcProperties, TableCalcProperties.Builder, TableCalcPropertiesOrBuilder> 
        getTableCalcPropsFieldBuilder() {
      if (tableCalcPropsBuilder_ == null) {
        tableCalcPropsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            TableCalcProperties, TableCalcProperties.Builder, TableCalcPropertiesOrBuilder>(
                getTableCalcProps(),
                getParentForChildren(),
                isClean());
        tableCalcProps_ = null;
      }
      return tableCalcPropsBuilder_;
    }
    /**
     * Both overrides only make the superclass methods final; unknown fields are replaced or merged
     * there.
     */
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * The shared all-default message, built once when the class loads; getDefaultInstance,
   * getDefaultInstanceForType, newBuilder and the builders' clear methods for strings read from
   * it.
   */
  private static final ColumnFieldProperties DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ColumnFieldProperties();
  }

  public static ColumnFieldProperties getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse path funnels into parsePartialFrom, which runs the stream constructor with the
   * given registry.
   */
  private static final com.google.protobuf.Parser<ColumnFieldProperties>
      PARSER = new com.google.protobuf.AbstractParser<ColumnFieldProperties>() {
    @java.lang.Override
    public ColumnFieldProperties parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new ColumnFieldProperties(input, extensionRegistry);
    }
  };

  /**
   * Returns the same parser instance each time; the anonymous parser holds no fields of its own.
   */
  public static com.google.protobuf.Parser<ColumnFieldProperties> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<ColumnFieldProperties> getParserForType() {
    return PARSER;
  }

  /**
   * Instance-level access to the same shared default message.
   */
  @java.lang.Override
  public ColumnFieldProperties getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
