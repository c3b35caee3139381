package com.vallalor.datasourcemodel.v1.expression;

/**
 * 
 *  Information about an expression column that can't be evaluated without knowing other info
 *  about the data source or knowing aggregated info about the columns. We treat these as a leaf
 *  node and handle them differently than just nested expressions.
 *  These could include:
 *  1) Things are aggregated/left as string variables by admin REST and so we need to parse the
 *  expression to figure out what the inputs are.
 *  2) Data source level calcs that might also require us to parse the inputs out of the expression
 *  
 *  Protobuf type {@code tableau.datasourcemodel.v1.expression.ExpressionColumnInfo}
 */
public  final class ExpressionColumnInfo extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.datasourcemodel.v1.expression.ExpressionColumnInfo)
    ExpressionColumnInfoOrBuilder {
/**
 * Instances never change once built: every list is frozen and the fields are assigned only while
 * parsing or inside Builder.buildPartial. This is what allows the size and hash to be cached. To
 * change a value, use toBuilder(), edit the builder and build a new message.
 */
private static final long serialVersionUID = 0L;
  // Use ExpressionColumnInfo.newBuilder() to construct.
  private ExpressionColumnInfo(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private ExpressionColumnInfo() {
    // Every list starts as a shared empty immutable list and dataType_ starts as 0. A message
    // built from no input reads as empty, never null.
    directInputs_ = java.util.Collections.emptyList();
    dataType_ = 0;
    directOutputs_ = java.util.Collections.emptyList();
    // LazyStringArrayList.EMPTY is shared by all instances and must never be written to. The
    // parser and the builder swap in a fresh list before the first add.
    nonAdditiveAggDs_ = com.google.protobuf.LazyStringArrayList.EMPTY;
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    // This lets the reflective base class create a blank instance. The parameter only selects this
    // overload.
    return new ExpressionColumnInfo();
  }

  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parsing constructor. Each wire tag is (field number << 3) | wire type. For example,
   * directInputs is field 1 and length-delimited (type 2), so its tag is (1 << 3) | 2 = 10.
   * isValid is field 2 and a varint (type 0), so its tag is (2 << 3) | 0 = 16.
   */
  private ExpressionColumnInfo(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    this();
    // A registry is required even when no extensions are used, because it is passed down to every
    // nested message parser.
    if (extensionRegistry == null) {
      throw new java.lang.NullPointerException();
    }
    // Each bit marks that a list has been swapped from the shared empty constant to a private
    // mutable list: 0x1 for directInputs_, 0x2 for directOutputs_, 0x4 for nonAdditiveAggDs_. The
    // finally block relies on these bits to freeze only the lists this parse created.
    int mutable_bitField0_ = 0;
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which case 0 turns into the end of the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Repeated elements arrive one tag each and may be interleaved with other fields. Each
          // element is appended in the order read, so element order on the wire is kept.
          case 10: {
            // The list is allocated on the first element only. Until then the field still points
            // at the shared empty list, and writing to that list would fail or leak into other
            // instances.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              directInputs_ = new java.util.ArrayList<com.vallalor.datasourcemodel.v1.base.QualifiedName>();
              mutable_bitField0_ |= 0x00000001;
            }
            directInputs_.add(
                input.readMessage(com.vallalor.datasourcemodel.v1.base.QualifiedName.parser(), extensionRegistry));
            break;
          }
          case 16: {

            // Scalar fields are overwritten, so when the same field occurs more than once, the
            // last value read wins.
            isValid_ = input.readBool();
            break;
          }
          // A singular message field that occurs more than once is merged, not replaced: later
          // occurrences update only the fields they carry, and earlier values survive otherwise.
          // The existing value is turned into a builder so that merge can happen.
          case 26: {
            ExpressionNode.Builder subBuilder = null;
            if (expressionRoot_ != null) {
              subBuilder = expressionRoot_.toBuilder();
            }
            expressionRoot_ = input.readMessage(ExpressionNode.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(expressionRoot_);
              expressionRoot_ = subBuilder.buildPartial();
            }

            break;
          }
          case 32: {
            // The raw number is stored without checking it against DataType. Numbers this enum
            // does not define still survive a parse followed by a write. getDataType reports them
            // as UNRECOGNIZED, while getDataTypeValue returns the number itself.
            int rawValue = input.readEnum();

            dataType_ = rawValue;
            break;
          }
          case 40: {

            isAggregate_ = input.readBool();
            break;
          }
          case 48: {

            hasAggregateExpr_ = input.readBool();
            break;
          }
          case 56: {

            isRawSqlexpr_ = input.readBool();
            break;
          }
          case 64: {

            isCalcDependentOnGroup_ = input.readBool();
            break;
          }
          case 72: {

            isConstant_ = input.readBool();
            break;
          }
          case 80: {

            isLocal_ = input.readBool();
            break;
          }
          case 88: {

            isMultiDs_ = input.readBool();
            break;
          }
          case 96: {

            isTransient_ = input.readBool();
            break;
          }
          case 104: {

            hasParameters_ = input.readBool();
            break;
          }
          case 112: {

            hasUserReferences_ = input.readBool();
            break;
          }
          case 120: {

            hasDirectUserReferences_ = input.readBool();
            break;
          }
          // Field 16 is the first whose tag, (16 << 3) | 0 = 128, needs two varint bytes.
          case 128: {

            hasScripts_ = input.readBool();
            break;
          }
          case 136: {

            hasDataSourceSowReferences_ = input.readBool();
            break;
          }
          case 144: {

            hasDimNodes_ = input.readBool();
            break;
          }
          case 152: {

            hasVizDependentLod_ = input.readBool();
            break;
          }
          // Field 20 has tag (20 << 3) | 2 = 162. Repeated occurrences merge, as for
          // expressionRoot.
          case 162: {
            Collation.Builder subBuilder = null;
            if (collation_ != null) {
              subBuilder = collation_.toBuilder();
            }
            collation_ = input.readMessage(Collation.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(collation_);
              collation_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 21 has tag (21 << 3) | 2 = 170. Repeated occurrences merge, as for
          // expressionRoot.
          case 170: {
            TableCalcInfo.Builder subBuilder = null;
            if (tableCalcInfo_ != null) {
              subBuilder = tableCalcInfo_.toBuilder();
            }
            tableCalcInfo_ = input.readMessage(TableCalcInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(tableCalcInfo_);
              tableCalcInfo_ = subBuilder.buildPartial();
            }

            break;
          }
          case 176: {

            isMaterialised_ = input.readBool();
            break;
          }
          case 184: {

            usedProvisionalMetadata_ = input.readBool();
            break;
          }
          // Field 24 has tag (24 << 3) | 2 = 194. It uses the same lazy allocation as
          // directInputs, tracked by bit 0x2.
          case 194: {
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              directOutputs_ = new java.util.ArrayList<com.vallalor.datasourcemodel.v1.base.QualifiedName>();
              mutable_bitField0_ |= 0x00000002;
            }
            directOutputs_.add(
                input.readMessage(com.vallalor.datasourcemodel.v1.base.QualifiedName.parser(), extensionRegistry));
            break;
          }
          // Field 25 has tag (25 << 3) | 2 = 202. readStringRequireUtf8 rejects bytes that are not
          // valid UTF-8 with an InvalidProtocolBufferException. The string is read before the list
          // is allocated, so a bad string leaves the list as it was.
          case 202: {
            java.lang.String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              nonAdditiveAggDs_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00000004;
            }
            nonAdditiveAggDs_.add(s);
            break;
          }
          // Field numbers not listed above are kept in unknownFields and written back by writeTo,
          // so data from a newer schema passes through unchanged. parseUnknownField returns false
          // on an end-group tag, which also ends this message.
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
      // The partly filled message is attached to the exception, so a caller can recover whatever
      // was read before the error. By the time the caller sees it, the finally block has already
      // frozen its lists.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O failures are wrapped, so every failure leaves this constructor as an
      // InvalidProtocolBufferException that carries the partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs on both success and failure, so even the unfinished message handed out with an
      // exception has unmodifiable lists. Only lists allocated during this parse are wrapped; the
      // others are still the immutable empty constants.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        directInputs_ = java.util.Collections.unmodifiableList(directInputs_);
      }
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        directOutputs_ = java.util.Collections.unmodifiableList(directOutputs_);
      }
      if (((mutable_bitField0_ & 0x00000004) != 0)) {
        nonAdditiveAggDs_ = nonAdditiveAggDs_.getUnmodifiableView();
      }
      // unknownFields is built last, so everything skipped by the default case is included.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * The schema descriptor is used for reflection and is shared by the message and its builder.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return ExpressionModel.internal_static_tableau_datasourcemodel_v1_expression_ExpressionColumnInfo_descriptor;
  }

  @java.lang.Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Field accessors are resolved on first use. Both the message class and Builder are passed so
    // reflection can reach getters and setters alike.
    return ExpressionModel.internal_static_tableau_datasourcemodel_v1_expression_ExpressionColumnInfo_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ExpressionColumnInfo.class, Builder.class);
  }

  public static final int DIRECTINPUTS_FIELD_NUMBER = 1;
  private java.util.List<com.vallalor.datasourcemodel.v1.base.QualifiedName> directInputs_;
  /**
   * <pre>
   * Direct inputs for this column.
   * A nested expression would have already been opened up so all it's inputs would be shown.
   * A top level aggregation would be it's own data source calc which would then be a new column
   * with this calc column only seeing the inputs (already aggregated from the base data source).
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
   */
  public java.util.List<com.vallalor.datasourcemodel.v1.base.QualifiedName> getDirectInputsList() {
    // The frozen list is returned directly. Callers cannot modify it, and when the field is empty
    // it may be the shared empty constant.
    return directInputs_;
  }
  /**
   * <pre>
   * Direct inputs for this column.
   * A nested expression would have already been opened up so all it's inputs would be shown.
   * A top level aggregation would be it's own data source calc which would then be a new column
   * with this calc column only seeing the inputs (already aggregated from the base data source).
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
   */
  public java.util.List<? extends com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder> 
      getDirectInputsOrBuilderList() {
    return directInputs_;
  }
  /**
   * <pre>
   * Direct inputs for this column.
   * A nested expression would have already been opened up so all it's inputs would be shown.
   * A top level aggregation would be it's own data source calc which would then be a new column
   * with this calc column only seeing the inputs (already aggregated from the base data source).
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
   */
  public int getDirectInputsCount() {
    return directInputs_.size();
  }
  /**
   * <pre>
   * Direct inputs for this column.
   * A nested expression would have already been opened up so all it's inputs would be shown.
   * A top level aggregation would be it's own data source calc which would then be a new column
   * with this calc column only seeing the inputs (already aggregated from the base data source).
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
   */
  public com.vallalor.datasourcemodel.v1.base.QualifiedName getDirectInputs(int index) {
    // An index outside 0 to count - 1 throws IndexOutOfBoundsException.
    return directInputs_.get(index);
  }
  /**
   * <pre>
   * Direct inputs for this column.
   * A nested expression would have already been opened up so all it's inputs would be shown.
   * A top level aggregation would be it's own data source calc which would then be a new column
   * with this calc column only seeing the inputs (already aggregated from the base data source).
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
   */
  public com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder getDirectInputsOrBuilder(
      int index) {
    return directInputs_.get(index);
  }

  public static final int IS_VALID_FIELD_NUMBER = 2;
  private boolean isValid_;
  /**
   * <pre>
   * Primitive properties about the expression column.
   * Only valid if the admin REST API expression parser was able to figure out the inputs and other properties.
   * </pre>
   *
   * <code>bool isValid = 2;</code>
   */
  public boolean getIsValid() {
    // isValid has no presence of its own: an explicit false and an unset field read the same and
    // are both omitted from the output.
    return isValid_;
  }

  public static final int EXPRESSION_ROOT_FIELD_NUMBER = 3;
  private ExpressionNode expressionRoot_;
  /**
   * <pre>
   * The expression node tree.
   * Can be undefined if there was a parse error.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.expression.ExpressionNode expressionRoot = 3;</code>
   */
  public boolean hasExpressionRoot() {
    // Presence is tracked by null, unlike the scalar fields. An unset root and a root set to an
    // empty node are different here, in equals, and on the wire.
    return expressionRoot_ != null;
  }
  /**
   * <pre>
   * The expression node tree.
   * Can be undefined if there was a parse error.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.expression.ExpressionNode expressionRoot = 3;</code>
   */
  public ExpressionNode getExpressionRoot() {
    // This never returns null: an unset root reads as the empty default node. Use
    // hasExpressionRoot to tell the two cases apart.
    return expressionRoot_ == null ? ExpressionNode.getDefaultInstance() : expressionRoot_;
  }
  /**
   * <pre>
   * The expression node tree.
   * Can be undefined if there was a parse error.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.expression.ExpressionNode expressionRoot = 3;</code>
   */
  public ExpressionNodeOrBuilder getExpressionRootOrBuilder() {
    // The message is immutable, so the read-only view is the same object as getExpressionRoot.
    return getExpressionRoot();
  }

  public static final int DATA_TYPE_FIELD_NUMBER = 4;
  private int dataType_;
  /**
   * <pre>
   * The resolved data type for the expression.
   * This is evaluated by the Admin REST API during the primitive parsing.
   * Can be UNKNOWN_DATA_TYPE if there is not enough information (for example if inputs are more
   * columns that aren't valid)
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.base.DataType dataType = 4;</code>
   */
  public int getDataTypeValue() {
    // This is the raw wire number, including numbers this enum does not define.
    return dataType_;
  }
  /**
   * <pre>
   * The resolved data type for the expression.
   * This is evaluated by the Admin REST API during the primitive parsing.
   * Can be UNKNOWN_DATA_TYPE if there is not enough information (for example if inputs are more
   * columns that aren't valid)
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.base.DataType dataType = 4;</code>
   */
  public com.vallalor.datasourcemodel.v1.base.DataType getDataType() {
    @SuppressWarnings("deprecation")
    com.vallalor.datasourcemodel.v1.base.DataType result = com.vallalor.datasourcemodel.v1.base.DataType.valueOf(dataType_);
    // valueOf returns null for numbers with no DataType constant, and those are reported as
    // UNRECOGNIZED instead. getDataTypeValue still gives the original number, which writeTo also
    // preserves.
    return result == null ? com.vallalor.datasourcemodel.v1.base.DataType.UNRECOGNIZED : result;
  }

  public static final int IS_AGGREGATE_FIELD_NUMBER = 5;
  private boolean isAggregate_;
  /**
   * <pre>
   * The rest of the fields in this class mirror what is found in the IDs objects that we use for Navi.
   * These can be easily used by Navi without needing to re-parse the expression.
   * These are evaluated by the Admin REST API during the expression parsing.
   * If the column itself is already aggregated.
   * </pre>
   *
   * <code>bool isAggregate = 5;</code>
   */
  public boolean getIsAggregate() {
    return isAggregate_;
  }

  public static final int HAS_AGGREGATE_EXPR_FIELD_NUMBER = 6;
  private boolean hasAggregateExpr_;
  /**
   * <pre>
   * If any of the inputs to the column are an aggregate expression.
   * </pre>
   *
   * <code>bool hasAggregateExpr = 6;</code>
   */
  public boolean getHasAggregateExpr() {
    return hasAggregateExpr_;
  }

  public static final int IS_RAW_SQLEXPR_FIELD_NUMBER = 7;
  private boolean isRawSqlexpr_;
  /**
   * <pre>
   * If this column has no visible inputs as far as the Navi ID system is concerned. 
   * For example, this is true if this column uses raw SQL (using admin REST to get the info will tell us if that is the case)
   * This could also be true if it's using a calc that currently isn't valid for what ever reason.
   * </pre>
   *
   * <code>bool isRawSqlexpr = 7;</code>
   */
  public boolean getIsRawSqlexpr() {
    return isRawSqlexpr_;
  }

  public static final int IS_CALC_DEPENDENT_ON_GROUP_FIELD_NUMBER = 8;
  private boolean isCalcDependentOnGroup_;
  /**
   * <pre>
   * If this calculation depends on a group field (non-aggregate but marked as a dimension)
   * </pre>
   *
   * <code>bool isCalcDependentOnGroup = 8;</code>
   */
  public boolean getIsCalcDependentOnGroup() {
    return isCalcDependentOnGroup_;
  }

  public static final int IS_CONSTANT_FIELD_NUMBER = 9;
  private boolean isConstant_;
  /**
   * <pre>
   * If the node has no column inputs - so not [Field]. [Parameter] is okay.
   * </pre>
   *
   * <code>bool isConstant = 9;</code>
   */
  public boolean getIsConstant() {
    return isConstant_;
  }

  public static final int IS_LOCAL_FIELD_NUMBER = 10;
  private boolean isLocal_;
  /**
   * <pre>
   * Is this a local field?
   * </pre>
   *
   * <code>bool isLocal = 10;</code>
   */
  public boolean getIsLocal() {
    return isLocal_;
  }

  public static final int IS_MULTI_DS_FIELD_NUMBER = 11;
  private boolean isMultiDs_;
  /**
   * <pre>
   * Does this calculation depend on more than one data source?
   * This will be true even if hasAggregateExpr is true.
   * </pre>
   *
   * <code>bool isMultiDs = 11;</code>
   */
  public boolean getIsMultiDs() {
    return isMultiDs_;
  }

  public static final int IS_TRANSIENT_FIELD_NUMBER = 12;
  private boolean isTransient_;
  /**
   * <pre>
   * True if one of the fields is a transient field
   * </pre>
   *
   * <code>bool isTransient = 12;</code>
   */
  public boolean getIsTransient() {
    return isTransient_;
  }

  public static final int HAS_PARAMETERS_FIELD_NUMBER = 13;
  private boolean hasParameters_;
  /**
   * <pre>
   * Does this calculation depend on a parameter?
   * </pre>
   *
   * <code>bool hasParameters = 13;</code>
   */
  public boolean getHasParameters() {
    return hasParameters_;
  }

  public static final int HAS_USER_REFERENCES_FIELD_NUMBER = 14;
  private boolean hasUserReferences_;
  /**
   * <pre>
   * user functions such as ISUSERINGROUP
   * </pre>
   *
   * <code>bool hasUserReferences = 14;</code>
   */
  public boolean getHasUserReferences() {
    return hasUserReferences_;
  }

  public static final int HAS_DIRECT_USER_REFERENCES_FIELD_NUMBER = 15;
  private boolean hasDirectUserReferences_;
  /**
   * <pre>
   * USERATTR, CURRENTUSERATTR, USERDOMAIN, USERNAME, NumberOfUserGroupMembers, IsCurrentUserGroupMember
   * </pre>
   *
   * <code>bool hasDirectUserReferences = 15;</code>
   */
  public boolean getHasDirectUserReferences() {
    return hasDirectUserReferences_;
  }

  public static final int HAS_SCRIPTS_FIELD_NUMBER = 16;
  private boolean hasScripts_;
  /**
   * <pre>
   * Does this calculation depend on an external service?
   * </pre>
   *
   * <code>bool hasScripts = 16;</code>
   */
  public boolean getHasScripts() {
    return hasScripts_;
  }

  public static final int HAS_DATA_SOURCE_SOW_REFERENCES_FIELD_NUMBER = 17;
  private boolean hasDataSourceSowReferences_;
  /**
   * <pre>
   * does this calculation depend on an SoW function? Note: this is especially relevant for hasDirectUserReferences,
   * which must have been resolved before computing max table calc levels (such as for  display level blending) on dimensions
   * </pre>
   *
   * <code>bool hasDataSourceSowReferences = 17;</code>
   */
  public boolean getHasDataSourceSowReferences() {
    return hasDataSourceSowReferences_;
  }

  public static final int HAS_DIM_NODES_FIELD_NUMBER = 18;
  private boolean hasDimNodes_;
  /**
   * <code>bool hasDimNodes = 18;</code>
   */
  public boolean getHasDimNodes() {
    return hasDimNodes_;
  }

  public static final int HAS_VIZ_DEPENDENT_LOD_FIELD_NUMBER = 19;
  private boolean hasVizDependentLod_;
  /**
   * <pre>
   * does the calculation have a viz dependent lod?
   * </pre>
   *
   * <code>bool hasVizDependentLod = 19;</code>
   */
  public boolean getHasVizDependentLod() {
    return hasVizDependentLod_;
  }

  public static final int COLLATION_FIELD_NUMBER = 20;
  private Collation collation_;
  /**
   * <pre>
   * Collation of the expression. Only set if the expression has a collate
   * expression.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
   */
  public boolean hasCollation() {
    return collation_ != null;
  }
  /**
   * <pre>
   * Collation of the expression. Only set if the expression has a collate
   * expression.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
   */
  public Collation getCollation() {
    return collation_ == null ? Collation.getDefaultInstance() : collation_;
  }
  /**
   * <pre>
   * Collation of the expression. Only set if the expression has a collate
   * expression.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
   */
  public CollationOrBuilder getCollationOrBuilder() {
    return getCollation();
  }

  public static final int TABLE_CALC_INFO_FIELD_NUMBER = 21;
  private TableCalcInfo tableCalcInfo_;
  /**
   * <pre>
   * If it is a table calc, what level it needs to be computed at?
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.expression.TableCalcInfo tableCalcInfo = 21;</code>
   */
  public boolean hasTableCalcInfo() {
    return tableCalcInfo_ != null;
  }
  /**
   * <pre>
   * If it is a table calc, what level it needs to be computed at?
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.expression.TableCalcInfo tableCalcInfo = 21;</code>
   */
  public TableCalcInfo getTableCalcInfo() {
    return tableCalcInfo_ == null ? TableCalcInfo.getDefaultInstance() : tableCalcInfo_;
  }
  /**
   * <pre>
   * If it is a table calc, what level it needs to be computed at?
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.expression.TableCalcInfo tableCalcInfo = 21;</code>
   */
  public TableCalcInfoOrBuilder getTableCalcInfoOrBuilder() {
    return getTableCalcInfo();
  }

  public static final int IS_MATERIALISED_FIELD_NUMBER = 22;
  private boolean isMaterialised_;
  /**
   * <pre>
   *
   * Is this an incomplete field? Ie, would not have been computable if a certain property was
   * missing
   * </pre>
   *
   * <code>bool isMaterialised = 22;</code>
   */
  public boolean getIsMaterialised() {
    return isMaterialised_;
  }

  public static final int USED_PROVISIONAL_METADATA_FIELD_NUMBER = 23;
  private boolean usedProvisionalMetadata_;
  /**
   * <pre>
   * Was provisional metadata used in the evaluation?
   * </pre>
   *
   * <code>bool usedProvisionalMetadata = 23;</code>
   */
  public boolean getUsedProvisionalMetadata() {
    return usedProvisionalMetadata_;
  }

  public static final int DIRECT_OUTPUTS_FIELD_NUMBER = 24;
  private java.util.List<com.vallalor.datasourcemodel.v1.base.QualifiedName> directOutputs_;
  /**
   * <pre>
   * Subset of direct inputs that are direct outputs of the field.
   * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
   * are.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
   */
  public java.util.List<com.vallalor.datasourcemodel.v1.base.QualifiedName> getDirectOutputsList() {
    return directOutputs_;
  }
  /**
   * <pre>
   * Subset of direct inputs that are direct outputs of the field.
   * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
   * are.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
   */
  public java.util.List<? extends com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder> 
      getDirectOutputsOrBuilderList() {
    return directOutputs_;
  }
  /**
   * <pre>
   * Subset of direct inputs that are direct outputs of the field.
   * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
   * are.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
   */
  public int getDirectOutputsCount() {
    return directOutputs_.size();
  }
  /**
   * <pre>
   * Subset of direct inputs that are direct outputs of the field.
   * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
   * are.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
   */
  public com.vallalor.datasourcemodel.v1.base.QualifiedName getDirectOutputs(int index) {
    return directOutputs_.get(index);
  }
  /**
   * <pre>
   * Subset of direct inputs that are direct outputs of the field.
   * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
   * are.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
   */
  public com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder getDirectOutputsOrBuilder(
      int index) {
    return directOutputs_.get(index);
  }

  public static final int NON_ADDITIVE_AGG_DS_FIELD_NUMBER = 25;
  private com.google.protobuf.LazyStringList nonAdditiveAggDs_;
  /**
   * <code>repeated string nonAdditiveAggDs = 25;</code>
   */
  public com.google.protobuf.ProtocolStringList
      getNonAdditiveAggDsList() {
    return nonAdditiveAggDs_;
  }
  /**
   * <code>repeated string nonAdditiveAggDs = 25;</code>
   */
  public int getNonAdditiveAggDsCount() {
    return nonAdditiveAggDs_.size();
  }
  /**
   * <code>repeated string nonAdditiveAggDs = 25;</code>
   */
  public java.lang.String getNonAdditiveAggDs(int index) {
    return nonAdditiveAggDs_.get(index);
  }
  /**
   * <code>repeated string nonAdditiveAggDs = 25;</code>
   */
  public com.google.protobuf.ByteString
      getNonAdditiveAggDsBytes(int index) {
    return nonAdditiveAggDs_.getByteString(index);
  }

  /**
   * -1 means not yet checked, 1 means initialized, 0 means not initialized. This message has no
   * required fields, so the check always ends at 1.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Nothing here can fail, so the result is cached as 1 and build never throws for lack of
    // initialization.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fields are written in ascending field-number order, with unknown fields last. Each element
    // of a repeated message field gets its own tag.
    for (int i = 0; i < directInputs_.size(); i++) {
      output.writeMessage(1, directInputs_.get(i));
    }
    // Scalars equal to their default are omitted, so after a round trip a false bool cannot be
    // told apart from one never set.
    if (isValid_ != false) {
      output.writeBool(2, isValid_);
    }
    // Message fields are written whenever present, even when their content is empty, so
    // hasExpressionRoot survives a round trip.
    if (expressionRoot_ != null) {
      output.writeMessage(3, getExpressionRoot());
    }
    if (dataType_ != com.vallalor.datasourcemodel.v1.base.DataType.INTEGER.getNumber()) {
      output.writeEnum(4, dataType_);
    }
    if (isAggregate_ != false) {
      output.writeBool(5, isAggregate_);
    }
    if (hasAggregateExpr_ != false) {
      output.writeBool(6, hasAggregateExpr_);
    }
    if (isRawSqlexpr_ != false) {
      output.writeBool(7, isRawSqlexpr_);
    }
    if (isCalcDependentOnGroup_ != false) {
      output.writeBool(8, isCalcDependentOnGroup_);
    }
    if (isConstant_ != false) {
      output.writeBool(9, isConstant_);
    }
    if (isLocal_ != false) {
      output.writeBool(10, isLocal_);
    }
    if (isMultiDs_ != false) {
      output.writeBool(11, isMultiDs_);
    }
    if (isTransient_ != false) {
      output.writeBool(12, isTransient_);
    }
    if (hasParameters_ != false) {
      output.writeBool(13, hasParameters_);
    }
    if (hasUserReferences_ != false) {
      output.writeBool(14, hasUserReferences_);
    }
    if (hasDirectUserReferences_ != false) {
      output.writeBool(15, hasDirectUserReferences_);
    }
    // Fields 16 to 19 and 22 to 23 need two tag bytes: (16 << 3) | 0 = 128, which does not fit in
    // one varint byte. A true value therefore costs 3 bytes here, against 2 for fields 2 to 15.
    if (hasScripts_ != false) {
      output.writeBool(16, hasScripts_);
    }
    if (hasDataSourceSowReferences_ != false) {
      output.writeBool(17, hasDataSourceSowReferences_);
    }
    if (hasDimNodes_ != false) {
      output.writeBool(18, hasDimNodes_);
    }
    if (hasVizDependentLod_ != false) {
      output.writeBool(19, hasVizDependentLod_);
    }
    if (collation_ != null) {
      output.writeMessage(20, getCollation());
    }
    if (tableCalcInfo_ != null) {
      output.writeMessage(21, getTableCalcInfo());
    }
    if (isMaterialised_ != false) {
      output.writeBool(22, isMaterialised_);
    }
    if (usedProvisionalMetadata_ != false) {
      output.writeBool(23, usedProvisionalMetadata_);
    }
    for (int i = 0; i < directOutputs_.size(); i++) {
      output.writeMessage(24, directOutputs_.get(i));
    }
    for (int i = 0; i < nonAdditiveAggDs_.size(); i++) {
      // getRaw may return the cached byte form of the string, which avoids encoding it to UTF-8
      // again.
      com.google.protobuf.GeneratedMessageV3.writeString(output, 25, nonAdditiveAggDs_.getRaw(i));
    }
    // Unrecognized data kept from parsing is re-emitted last, so it passes through unchanged.
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize is -1 until first computed. Caching is valid only because the instance never
    // changes after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    // This must count exactly the bytes writeTo emits, under the same skip conditions. Enclosing
    // messages write this number as a length prefix, so any mismatch corrupts the output.
    size = 0;
    for (int i = 0; i < directInputs_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, directInputs_.get(i));
    }
    if (isValid_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(2, isValid_);
    }
    if (expressionRoot_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, getExpressionRoot());
    }
    if (dataType_ != com.vallalor.datasourcemodel.v1.base.DataType.INTEGER.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(4, dataType_);
    }
    if (isAggregate_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(5, isAggregate_);
    }
    if (hasAggregateExpr_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(6, hasAggregateExpr_);
    }
    if (isRawSqlexpr_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(7, isRawSqlexpr_);
    }
    if (isCalcDependentOnGroup_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(8, isCalcDependentOnGroup_);
    }
    if (isConstant_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(9, isConstant_);
    }
    if (isLocal_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(10, isLocal_);
    }
    if (isMultiDs_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(11, isMultiDs_);
    }
    if (isTransient_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(12, isTransient_);
    }
    if (hasParameters_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(13, hasParameters_);
    }
    if (hasUserReferences_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(14, hasUserReferences_);
    }
    if (hasDirectUserReferences_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(15, hasDirectUserReferences_);
    }
    if (hasScripts_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(16, hasScripts_);
    }
    if (hasDataSourceSowReferences_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(17, hasDataSourceSowReferences_);
    }
    if (hasDimNodes_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(18, hasDimNodes_);
    }
    if (hasVizDependentLod_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(19, hasVizDependentLod_);
    }
    if (collation_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(20, getCollation());
    }
    if (tableCalcInfo_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(21, getTableCalcInfo());
    }
    if (isMaterialised_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(22, isMaterialised_);
    }
    if (usedProvisionalMetadata_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(23, usedProvisionalMetadata_);
    }
    for (int i = 0; i < directOutputs_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(24, directOutputs_.get(i));
    }
    {
      // dataSize counts only each string's length prefix and its UTF-8 bytes. The per-element tags
      // are added separately below.
      int dataSize = 0;
      for (int i = 0; i < nonAdditiveAggDs_.size(); i++) {
        dataSize += computeStringSizeNoTag(nonAdditiveAggDs_.getRaw(i));
      }
      size += dataSize;
      // Each string carries its own tag. Field 25 with wire type 2 gives (25 << 3) | 2 = 202, and
      // 202 needs two varint bytes because it exceeds 127. Example: the strings "ab" and "c" take
      // (1 + 2) + (1 + 1) = 5 data bytes plus 2 * 2 = 4 tag bytes, 9 bytes in all.
      size += 2 * getNonAdditiveAggDsList().size();
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of any other class are left to the base class comparison.
    if (!(obj instanceof ExpressionColumnInfo)) {
      return super.equals(obj);
    }
    ExpressionColumnInfo other = (ExpressionColumnInfo) obj;

    if (!getDirectInputsList()
        .equals(other.getDirectInputsList())) return false;
    if (getIsValid()
        != other.getIsValid()) return false;
    // Presence is compared before content, so an unset root and one explicitly set to the empty
    // node are not equal.
    if (hasExpressionRoot() != other.hasExpressionRoot()) return false;
    if (hasExpressionRoot()) {
      if (!getExpressionRoot()
          .equals(other.getExpressionRoot())) return false;
    }
    // Raw numbers are compared, so two different undefined numbers are unequal even though both
    // read as UNRECOGNIZED.
    if (dataType_ != other.dataType_) return false;
    if (getIsAggregate()
        != other.getIsAggregate()) return false;
    if (getHasAggregateExpr()
        != other.getHasAggregateExpr()) return false;
    if (getIsRawSqlexpr()
        != other.getIsRawSqlexpr()) return false;
    if (getIsCalcDependentOnGroup()
        != other.getIsCalcDependentOnGroup()) return false;
    if (getIsConstant()
        != other.getIsConstant()) return false;
    if (getIsLocal()
        != other.getIsLocal()) return false;
    if (getIsMultiDs()
        != other.getIsMultiDs()) return false;
    if (getIsTransient()
        != other.getIsTransient()) return false;
    if (getHasParameters()
        != other.getHasParameters()) return false;
    if (getHasUserReferences()
        != other.getHasUserReferences()) return false;
    if (getHasDirectUserReferences()
        != other.getHasDirectUserReferences()) return false;
    if (getHasScripts()
        != other.getHasScripts()) return false;
    if (getHasDataSourceSowReferences()
        != other.getHasDataSourceSowReferences()) return false;
    if (getHasDimNodes()
        != other.getHasDimNodes()) return false;
    if (getHasVizDependentLod()
        != other.getHasVizDependentLod()) return false;
    if (hasCollation() != other.hasCollation()) return false;
    if (hasCollation()) {
      if (!getCollation()
          .equals(other.getCollation())) return false;
    }
    if (hasTableCalcInfo() != other.hasTableCalcInfo()) return false;
    if (hasTableCalcInfo()) {
      if (!getTableCalcInfo()
          .equals(other.getTableCalcInfo())) return false;
    }
    if (getIsMaterialised()
        != other.getIsMaterialised()) return false;
    if (getUsedProvisionalMetadata()
        != other.getUsedProvisionalMetadata()) return false;
    if (!getDirectOutputsList()
        .equals(other.getDirectOutputsList())) return false;
    if (!getNonAdditiveAggDsList()
        .equals(other.getNonAdditiveAggDsList())) return false;
    // Unknown fields count for equality: two messages that differ only in unrecognized data are
    // not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // 0 means not yet computed. A hash that really comes out as 0 is simply recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The hash starts at 41, then 19 * 41 = 779 plus the descriptor hash. Each field then mixes in
    // its field number (times 37) and then its value (times 53), so equal values in different
    // fields do not cancel out.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // Empty lists and unset messages are skipped, while booleans and the enum are always mixed in.
    // This matches equals, so equal messages always hash alike.
    if (getDirectInputsCount() > 0) {
      hash = (37 * hash) + DIRECTINPUTS_FIELD_NUMBER;
      hash = (53 * hash) + getDirectInputsList().hashCode();
    }
    hash = (37 * hash) + IS_VALID_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getIsValid());
    if (hasExpressionRoot()) {
      hash = (37 * hash) + EXPRESSION_ROOT_FIELD_NUMBER;
      hash = (53 * hash) + getExpressionRoot().hashCode();
    }
    hash = (37 * hash) + DATA_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + dataType_;
    hash = (37 * hash) + IS_AGGREGATE_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getIsAggregate());
    hash = (37 * hash) + HAS_AGGREGATE_EXPR_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getHasAggregateExpr());
    hash = (37 * hash) + IS_RAW_SQLEXPR_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getIsRawSqlexpr());
    hash = (37 * hash) + IS_CALC_DEPENDENT_ON_GROUP_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getIsCalcDependentOnGroup());
    hash = (37 * hash) + IS_CONSTANT_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getIsConstant());
    hash = (37 * hash) + IS_LOCAL_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getIsLocal());
    hash = (37 * hash) + IS_MULTI_DS_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getIsMultiDs());
    hash = (37 * hash) + IS_TRANSIENT_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getIsTransient());
    hash = (37 * hash) + HAS_PARAMETERS_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getHasParameters());
    hash = (37 * hash) + HAS_USER_REFERENCES_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getHasUserReferences());
    hash = (37 * hash) + HAS_DIRECT_USER_REFERENCES_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getHasDirectUserReferences());
    hash = (37 * hash) + HAS_SCRIPTS_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getHasScripts());
    hash = (37 * hash) + HAS_DATA_SOURCE_SOW_REFERENCES_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getHasDataSourceSowReferences());
    hash = (37 * hash) + HAS_DIM_NODES_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getHasDimNodes());
    hash = (37 * hash) + HAS_VIZ_DEPENDENT_LOD_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getHasVizDependentLod());
    if (hasCollation()) {
      hash = (37 * hash) + COLLATION_FIELD_NUMBER;
      hash = (53 * hash) + getCollation().hashCode();
    }
    if (hasTableCalcInfo()) {
      hash = (37 * hash) + TABLE_CALC_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getTableCalcInfo().hashCode();
    }
    hash = (37 * hash) + IS_MATERIALISED_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getIsMaterialised());
    hash = (37 * hash) + USED_PROVISIONAL_METADATA_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getUsedProvisionalMetadata());
    if (getDirectOutputsCount() > 0) {
      hash = (37 * hash) + DIRECT_OUTPUTS_FIELD_NUMBER;
      hash = (53 * hash) + getDirectOutputsList().hashCode();
    }
    if (getNonAdditiveAggDsCount() > 0) {
      hash = (37 * hash) + NON_ADDITIVE_AGG_DS_FIELD_NUMBER;
      hash = (53 * hash) + getNonAdditiveAggDsList().hashCode();
    }
    // Unknown fields are mixed in last, consistent with equals, which compares them too.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ExpressionColumnInfo parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ExpressionColumnInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ExpressionColumnInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ExpressionColumnInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ExpressionColumnInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ExpressionColumnInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * This reads until the end of the stream, so the stream must hold exactly one message. Use
   * parseDelimitedFrom when several messages share a stream.
   */
  public static ExpressionColumnInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // An IOException from the stream is rethrown as itself rather than wrapped, which is why these
    // overloads declare IOException.
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ExpressionColumnInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * This reads a varint length prefix and then exactly that many bytes, leaving the stream
   * positioned at the next message. It returns null when the stream is already at its end.
   */
  public static ExpressionColumnInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ExpressionColumnInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ExpressionColumnInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ExpressionColumnInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starting from the default instance gives a builder with no copied state.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ExpressionColumnInfo prototype) {
    // The prototype is merged into an empty builder, which adopts its lists without copying.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so a fresh builder skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent reports its changes upward, so an enclosing builder knows its cached
    // nested message is stale.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * 
   *  Information about an expression column that can't be evaluated without knowing other info
   *  about the data source or knowing aggregated info about the columns. We treat these as a leaf
   *  node and handle them differently than just nested expressions.
   *  These could include:
   *  1) Things are aggregated/left as string variables by admin REST and so we need to parse the
   *  expression to figure out what the inputs are.
   *  2) Data source level calcs that might also require us to parse the inputs out of the expression
   *  
   *  Protobuf type {@code tableau.datasourcemodel.v1.expression.ExpressionColumnInfo}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.datasourcemodel.v1.expression.ExpressionColumnInfo)
      ExpressionColumnInfoOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return ExpressionModel.internal_static_tableau_datasourcemodel_v1_expression_ExpressionColumnInfo_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ExpressionModel.internal_static_tableau_datasourcemodel_v1_expression_ExpressionColumnInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ExpressionColumnInfo.class, Builder.class);
    }

    // Construct using com.vallalor.datasourcemodel.v1.expression.ExpressionColumnInfo.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When alwaysUseFieldBuilders is set, the repeated field builders are created up front so all
     * list access goes through them. Otherwise they are created only on first builder-style
     * access.
     */
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getDirectInputsFieldBuilder();
        getDirectOutputsFieldBuilder();
      }
    }
    @java.lang.Override
    public Builder clear() {
      super.clear();
      // A list held by a field builder is emptied in place. A plain list is replaced by the shared
      // empty constant, and its ownership bit is dropped so the next add copies it first.
      if (directInputsBuilder_ == null) {
        directInputs_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        directInputsBuilder_.clear();
      }
      isValid_ = false;

      // Singular field builders are dropped rather than cleared. Builders handed out earlier by
      // getExpressionRootBuilder no longer feed into this builder's result.
      if (expressionRootBuilder_ == null) {
        expressionRoot_ = null;
      } else {
        expressionRoot_ = null;
        expressionRootBuilder_ = null;
      }
      // dataType_ is reset to 0, the same number that mergeFrom treats as unset.
      dataType_ = 0;

      isAggregate_ = false;

      hasAggregateExpr_ = false;

      isRawSqlexpr_ = false;

      isCalcDependentOnGroup_ = false;

      isConstant_ = false;

      isLocal_ = false;

      isMultiDs_ = false;

      isTransient_ = false;

      hasParameters_ = false;

      hasUserReferences_ = false;

      hasDirectUserReferences_ = false;

      hasScripts_ = false;

      hasDataSourceSowReferences_ = false;

      hasDimNodes_ = false;

      hasVizDependentLod_ = false;

      if (collationBuilder_ == null) {
        collation_ = null;
      } else {
        collation_ = null;
        collationBuilder_ = null;
      }
      if (tableCalcInfoBuilder_ == null) {
        tableCalcInfo_ = null;
      } else {
        tableCalcInfo_ = null;
        tableCalcInfoBuilder_ = null;
      }
      isMaterialised_ = false;

      usedProvisionalMetadata_ = false;

      if (directOutputsBuilder_ == null) {
        directOutputs_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        directOutputsBuilder_.clear();
      }
      // The string list goes back to the shared empty constant, and bit 0x4 is dropped so the next
      // add copies it first.
      nonAdditiveAggDs_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000004);
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return ExpressionModel.internal_static_tableau_datasourcemodel_v1_expression_ExpressionColumnInfo_descriptor;
    }

    @java.lang.Override
    public ExpressionColumnInfo getDefaultInstanceForType() {
      return ExpressionColumnInfo.getDefaultInstance();
    }

    @java.lang.Override
    public ExpressionColumnInfo build() {
      // isInitialized on the result is always true for this message, so build returns the same as
      // buildPartial.
      ExpressionColumnInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public ExpressionColumnInfo buildPartial() {
      ExpressionColumnInfo result = new ExpressionColumnInfo(this);
      int from_bitField0_ = bitField0_;
      // On the plain-list path, the frozen list is handed to the result without copying. Clearing
      // the ownership bit makes the builder copy it before its next change, so later edits to this
      // builder never reach messages that were already built.
      if (directInputsBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0)) {
          directInputs_ = java.util.Collections.unmodifiableList(directInputs_);
          // Once the bit is dropped, directInputs_ is the unmodifiable wrapper.
          // ensureDirectInputsIsMutable will then copy it before any change rather than write
          // through it.
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.directInputs_ = directInputs_;
      } else {
        // A field builder produces its own immutable list, so the result shares nothing mutable
        // with this builder.
        result.directInputs_ = directInputsBuilder_.build();
      }
      result.isValid_ = isValid_;
      if (expressionRootBuilder_ == null) {
        // Message values are immutable, so the same instance can be shared between the builder and
        // the result.
        result.expressionRoot_ = expressionRoot_;
      } else {
        result.expressionRoot_ = expressionRootBuilder_.build();
      }
      result.dataType_ = dataType_;
      result.isAggregate_ = isAggregate_;
      result.hasAggregateExpr_ = hasAggregateExpr_;
      result.isRawSqlexpr_ = isRawSqlexpr_;
      result.isCalcDependentOnGroup_ = isCalcDependentOnGroup_;
      result.isConstant_ = isConstant_;
      result.isLocal_ = isLocal_;
      result.isMultiDs_ = isMultiDs_;
      result.isTransient_ = isTransient_;
      result.hasParameters_ = hasParameters_;
      result.hasUserReferences_ = hasUserReferences_;
      result.hasDirectUserReferences_ = hasDirectUserReferences_;
      result.hasScripts_ = hasScripts_;
      result.hasDataSourceSowReferences_ = hasDataSourceSowReferences_;
      result.hasDimNodes_ = hasDimNodes_;
      result.hasVizDependentLod_ = hasVizDependentLod_;
      if (collationBuilder_ == null) {
        result.collation_ = collation_;
      } else {
        result.collation_ = collationBuilder_.build();
      }
      if (tableCalcInfoBuilder_ == null) {
        result.tableCalcInfo_ = tableCalcInfo_;
      } else {
        result.tableCalcInfo_ = tableCalcInfoBuilder_.build();
      }
      result.isMaterialised_ = isMaterialised_;
      result.usedProvisionalMetadata_ = usedProvisionalMetadata_;
      if (directOutputsBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0)) {
          directOutputs_ = java.util.Collections.unmodifiableList(directOutputs_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.directOutputs_ = directOutputs_;
      } else {
        result.directOutputs_ = directOutputsBuilder_.build();
      }
      // nonAdditiveAggDs_ follows the same freeze-and-share rule as the message lists, but uses
      // the string list's own unmodifiable view.
      if (((bitField0_ & 0x00000004) != 0)) {
        nonAdditiveAggDs_ = nonAdditiveAggDs_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000004);
      }
      result.nonAdditiveAggDs_ = nonAdditiveAggDs_;
      // This marks the builder as clean, so its next change is reported to a parent builder again.
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      return (Builder) super.clone();
    }
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return (Builder) super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return (Builder) super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      return (Builder) super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // Messages of this exact class take the field-by-field merge below; any other message goes
      // through reflection.
      if (other instanceof ExpressionColumnInfo) {
        return mergeFrom((ExpressionColumnInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ExpressionColumnInfo other) {
      // The default instance has nothing to merge, so it is skipped without notifying a parent.
      if (other == ExpressionColumnInfo.getDefaultInstance()) return this;
      if (directInputsBuilder_ == null) {
        // Repeated fields concatenate: this builder's elements come first, then the other
        // message's elements. Duplicates are kept.
        if (!other.directInputs_.isEmpty()) {
          // When this list is empty, the other message's frozen list is adopted as is instead of
          // being copied. The ownership bit is cleared so that a later add copies it first rather
          // than writing into the other message.
          if (directInputs_.isEmpty()) {
            directInputs_ = other.directInputs_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureDirectInputsIsMutable();
            directInputs_.addAll(other.directInputs_);
          }
          onChanged();
        }
      } else {
        if (!other.directInputs_.isEmpty()) {
          // If a field builder exists but holds nothing, it is disposed and the other list is
          // adopted without copying. A new field builder is created only when
          // alwaysUseFieldBuilders requires one.
          if (directInputsBuilder_.isEmpty()) {
            directInputsBuilder_.dispose();
            directInputsBuilder_ = null;
            directInputs_ = other.directInputs_;
            bitField0_ = (bitField0_ & ~0x00000001);
            directInputsBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getDirectInputsFieldBuilder() : null;
          } else {
            directInputsBuilder_.addAllMessages(other.directInputs_);
          }
        }
      }
      // Only non-default scalars are copied. Merging can turn false into true but never back to
      // false; use the clear methods for that.
      if (other.getIsValid() != false) {
        setIsValid(other.getIsValid());
      }
      // Message fields merge recursively into the current value rather than replacing it. An
      // absent value in the other message leaves this one untouched.
      if (other.hasExpressionRoot()) {
        mergeExpressionRoot(other.getExpressionRoot());
      }
      // For the enum, 0 is treated as unset. Any other number, known to DataType or not,
      // overwrites the current value.
      if (other.dataType_ != 0) {
        setDataTypeValue(other.getDataTypeValue());
      }
      if (other.getIsAggregate() != false) {
        setIsAggregate(other.getIsAggregate());
      }
      if (other.getHasAggregateExpr() != false) {
        setHasAggregateExpr(other.getHasAggregateExpr());
      }
      if (other.getIsRawSqlexpr() != false) {
        setIsRawSqlexpr(other.getIsRawSqlexpr());
      }
      if (other.getIsCalcDependentOnGroup() != false) {
        setIsCalcDependentOnGroup(other.getIsCalcDependentOnGroup());
      }
      if (other.getIsConstant() != false) {
        setIsConstant(other.getIsConstant());
      }
      if (other.getIsLocal() != false) {
        setIsLocal(other.getIsLocal());
      }
      if (other.getIsMultiDs() != false) {
        setIsMultiDs(other.getIsMultiDs());
      }
      if (other.getIsTransient() != false) {
        setIsTransient(other.getIsTransient());
      }
      if (other.getHasParameters() != false) {
        setHasParameters(other.getHasParameters());
      }
      if (other.getHasUserReferences() != false) {
        setHasUserReferences(other.getHasUserReferences());
      }
      if (other.getHasDirectUserReferences() != false) {
        setHasDirectUserReferences(other.getHasDirectUserReferences());
      }
      if (other.getHasScripts() != false) {
        setHasScripts(other.getHasScripts());
      }
      if (other.getHasDataSourceSowReferences() != false) {
        setHasDataSourceSowReferences(other.getHasDataSourceSowReferences());
      }
      if (other.getHasDimNodes() != false) {
        setHasDimNodes(other.getHasDimNodes());
      }
      if (other.getHasVizDependentLod() != false) {
        setHasVizDependentLod(other.getHasVizDependentLod());
      }
      if (other.hasCollation()) {
        mergeCollation(other.getCollation());
      }
      if (other.hasTableCalcInfo()) {
        mergeTableCalcInfo(other.getTableCalcInfo());
      }
      if (other.getIsMaterialised() != false) {
        setIsMaterialised(other.getIsMaterialised());
      }
      if (other.getUsedProvisionalMetadata() != false) {
        setUsedProvisionalMetadata(other.getUsedProvisionalMetadata());
      }
      if (directOutputsBuilder_ == null) {
        if (!other.directOutputs_.isEmpty()) {
          if (directOutputs_.isEmpty()) {
            directOutputs_ = other.directOutputs_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureDirectOutputsIsMutable();
            directOutputs_.addAll(other.directOutputs_);
          }
          onChanged();
        }
      } else {
        if (!other.directOutputs_.isEmpty()) {
          if (directOutputsBuilder_.isEmpty()) {
            directOutputsBuilder_.dispose();
            directOutputsBuilder_ = null;
            directOutputs_ = other.directOutputs_;
            bitField0_ = (bitField0_ & ~0x00000002);
            directOutputsBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getDirectOutputsFieldBuilder() : null;
          } else {
            directOutputsBuilder_.addAllMessages(other.directOutputs_);
          }
        }
      }
      // Strings use the same adopt-when-empty, append-otherwise rule as the message lists, with
      // ownership bit 0x4.
      if (!other.nonAdditiveAggDs_.isEmpty()) {
        if (nonAdditiveAggDs_.isEmpty()) {
          nonAdditiveAggDs_ = other.nonAdditiveAggDs_;
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          ensureNonAdditiveAggDsIsMutable();
          nonAdditiveAggDs_.addAll(other.nonAdditiveAggDs_);
        }
        onChanged();
      }
      this.mergeUnknownFields(other.unknownFields);
      // This is called even when nothing was merged, so a parent builder is always notified.
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // There are no required fields, so a builder is always buildable.
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // The input is parsed into a separate message, which is then merged, so an existing builder
      // gets merge semantics rather than replacement.
      ExpressionColumnInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // On failure, the fields read before the error are still merged into this builder by the
        // finally block before the exception propagates. unwrapIOException rethrows the underlying
        // I/O error when there was one.
        parsedMessage = (ExpressionColumnInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 is for directInputs_, 0x2 for directOutputs_ and 0x4 for nonAdditiveAggDs_. A set
     * bit means this builder holds its own mutable copy of that list. A clear bit means the list
     * may be shared with a built message, another message or the empty constant, and must be
     * copied before any change.
     */
    private int bitField0_;

    private java.util.List<com.vallalor.datasourcemodel.v1.base.QualifiedName> directInputs_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write: the first change copies the possibly shared list into a new ArrayList and
     * sets the bit, so later changes write in place.
     */
    private void ensureDirectInputsIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        directInputs_ = new java.util.ArrayList<com.vallalor.datasourcemodel.v1.base.QualifiedName>(directInputs_);
        bitField0_ |= 0x00000001;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.vallalor.datasourcemodel.v1.base.QualifiedName, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder, com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder> directInputsBuilder_;

    /**
     * <pre>
     * Direct inputs for this column.
     * A nested expression would have already been opened up so all it's inputs would be shown.
     * A top level aggregation would be it's own data source calc which would then be a new column
     * with this calc column only seeing the inputs (already aggregated from the base data source).
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
     */
    public java.util.List<com.vallalor.datasourcemodel.v1.base.QualifiedName> getDirectInputsList() {
      if (directInputsBuilder_ == null) {
        // The plain-list path wraps the list so callers cannot change it without going through the
        // setters, which call onChanged.
        return java.util.Collections.unmodifiableList(directInputs_);
      } else {
        return directInputsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * Direct inputs for this column.
     * A nested expression would have already been opened up so all it's inputs would be shown.
     * A top level aggregation would be it's own data source calc which would then be a new column
     * with this calc column only seeing the inputs (already aggregated from the base data source).
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
     */
    public int getDirectInputsCount() {
      if (directInputsBuilder_ == null) {
        return directInputs_.size();
      } else {
        return directInputsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * Direct inputs for this column.
     * A nested expression would have already been opened up so all it's inputs would be shown.
     * A top level aggregation would be it's own data source calc which would then be a new column
     * with this calc column only seeing the inputs (already aggregated from the base data source).
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedName getDirectInputs(int index) {
      if (directInputsBuilder_ == null) {
        return directInputs_.get(index);
      } else {
        return directInputsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * Direct inputs for this column.
     * A nested expression would have already been opened up so all it's inputs would be shown.
     * A top level aggregation would be it's own data source calc which would then be a new column
     * with this calc column only seeing the inputs (already aggregated from the base data source).
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
     */
    public Builder setDirectInputs(
        int index, com.vallalor.datasourcemodel.v1.base.QualifiedName value) {
      if (directInputsBuilder_ == null) {
        // Null elements are rejected here because the list itself would accept them and the
        // failure would only appear when writing.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDirectInputsIsMutable();
        directInputs_.set(index, value);
        onChanged();
      } else {
        directInputsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * Direct inputs for this column.
     * A nested expression would have already been opened up so all it's inputs would be shown.
     * A top level aggregation would be it's own data source calc which would then be a new column
     * with this calc column only seeing the inputs (already aggregated from the base data source).
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
     */
    public Builder setDirectInputs(
        int index, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder builderForValue) {
      if (directInputsBuilder_ == null) {
        ensureDirectInputsIsMutable();
        // builderForValue is built immediately, so later changes to that builder do not reach this
        // list.
        directInputs_.set(index, builderForValue.build());
        onChanged();
      } else {
        directInputsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Direct inputs for this column.
     * A nested expression would have already been opened up so all it's inputs would be shown.
     * A top level aggregation would be it's own data source calc which would then be a new column
     * with this calc column only seeing the inputs (already aggregated from the base data source).
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
     */
    public Builder addDirectInputs(com.vallalor.datasourcemodel.v1.base.QualifiedName value) {
      if (directInputsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDirectInputsIsMutable();
        directInputs_.add(value);
        onChanged();
      } else {
        directInputsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * Direct inputs for this column.
     * A nested expression would have already been opened up so all it's inputs would be shown.
     * A top level aggregation would be it's own data source calc which would then be a new column
     * with this calc column only seeing the inputs (already aggregated from the base data source).
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
     */
    public Builder addDirectInputs(
        int index, com.vallalor.datasourcemodel.v1.base.QualifiedName value) {
      if (directInputsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDirectInputsIsMutable();
        directInputs_.add(index, value);
        onChanged();
      } else {
        directInputsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * Direct inputs for this column.
     * A nested expression would have already been opened up so all it's inputs would be shown.
     * A top level aggregation would be it's own data source calc which would then be a new column
     * with this calc column only seeing the inputs (already aggregated from the base data source).
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
     */
    public Builder addDirectInputs(
        com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder builderForValue) {
      if (directInputsBuilder_ == null) {
        ensureDirectInputsIsMutable();
        directInputs_.add(builderForValue.build());
        onChanged();
      } else {
        directInputsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Direct inputs for this column.
     * A nested expression would have already been opened up so all it's inputs would be shown.
     * A top level aggregation would be it's own data source calc which would then be a new column
     * with this calc column only seeing the inputs (already aggregated from the base data source).
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
     */
    public Builder addDirectInputs(
        int index, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder builderForValue) {
      if (directInputsBuilder_ == null) {
        ensureDirectInputsIsMutable();
        directInputs_.add(index, builderForValue.build());
        onChanged();
      } else {
        directInputsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Direct inputs for this column.
     * A nested expression would have already been opened up so all it's inputs would be shown.
     * A top level aggregation would be it's own data source calc which would then be a new column
     * with this calc column only seeing the inputs (already aggregated from the base data source).
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
     */
    public Builder addAllDirectInputs(
        java.lang.Iterable<? extends com.vallalor.datasourcemodel.v1.base.QualifiedName> values) {
      if (directInputsBuilder_ == null) {
        ensureDirectInputsIsMutable();
        // The elements are added in iteration order after the existing ones. A null element throws
        // NullPointerException.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, directInputs_);
        onChanged();
      } else {
        directInputsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * Direct inputs for this column.
     * A nested expression would have already been opened up so all it's inputs would be shown.
     * A top level aggregation would be it's own data source calc which would then be a new column
     * with this calc column only seeing the inputs (already aggregated from the base data source).
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
     */
    public Builder clearDirectInputs() {
      if (directInputsBuilder_ == null) {
        // The list is replaced rather than cleared, because the current list may be shared with a
        // message already built.
        directInputs_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        directInputsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * Direct inputs for this column.
     * A nested expression would have already been opened up so all it's inputs would be shown.
     * A top level aggregation would be it's own data source calc which would then be a new column
     * with this calc column only seeing the inputs (already aggregated from the base data source).
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
     */
    public Builder removeDirectInputs(int index) {
      if (directInputsBuilder_ == null) {
        ensureDirectInputsIsMutable();
        directInputs_.remove(index);
        onChanged();
      } else {
        directInputsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * Direct inputs for this column.
     * A nested expression would have already been opened up so all it's inputs would be shown.
     * A top level aggregation would be it's own data source calc which would then be a new column
     * with this calc column only seeing the inputs (already aggregated from the base data source).
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder getDirectInputsBuilder(
        int index) {
      // Asking for an element builder switches this field to the field-builder path for the rest
      // of this builder's life.
      return getDirectInputsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * Direct inputs for this column.
     * A nested expression would have already been opened up so all it's inputs would be shown.
     * A top level aggregation would be it's own data source calc which would then be a new column
     * with this calc column only seeing the inputs (already aggregated from the base data source).
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder getDirectInputsOrBuilder(
        int index) {
      if (directInputsBuilder_ == null) {
        return directInputs_.get(index);  } else {
        return directInputsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * Direct inputs for this column.
     * A nested expression would have already been opened up so all it's inputs would be shown.
     * A top level aggregation would be it's own data source calc which would then be a new column
     * with this calc column only seeing the inputs (already aggregated from the base data source).
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
     */
    public java.util.List<? extends com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder> 
         getDirectInputsOrBuilderList() {
      if (directInputsBuilder_ != null) {
        return directInputsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(directInputs_);
      }
    }
    /**
     * <pre>
     * Direct inputs for this column.
     * A nested expression would have already been opened up so all it's inputs would be shown.
     * A top level aggregation would be it's own data source calc which would then be a new column
     * with this calc column only seeing the inputs (already aggregated from the base data source).
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder addDirectInputsBuilder() {
      return getDirectInputsFieldBuilder().addBuilder(
          com.vallalor.datasourcemodel.v1.base.QualifiedName.getDefaultInstance());
    }
    /**
     * <pre>
     * Direct inputs for this column.
     * A nested expression would have already been opened up so all it's inputs would be shown.
     * A top level aggregation would be it's own data source calc which would then be a new column
     * with this calc column only seeing the inputs (already aggregated from the base data source).
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder addDirectInputsBuilder(
        int index) {
      return getDirectInputsFieldBuilder().addBuilder(
          index, com.vallalor.datasourcemodel.v1.base.QualifiedName.getDefaultInstance());
    }
    /**
     * <pre>
     * Direct inputs for this column.
     * A nested expression would have already been opened up so all it's inputs would be shown.
     * A top level aggregation would be it's own data source calc which would then be a new column
     * with this calc column only seeing the inputs (already aggregated from the base data source).
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directInputs = 1;</code>
     */
    public java.util.List<com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder> 
         getDirectInputsBuilderList() {
      return getDirectInputsFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.vallalor.datasourcemodel.v1.base.QualifiedName, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder, com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder> 
        getDirectInputsFieldBuilder() {
      // Once created, the field builder owns the list and directInputs_ is nulled. From then on
      // every method must check directInputsBuilder_ first. The bit tells the field builder
      // whether the list it receives is already private and mutable, or must be copied before
      // changes.
      if (directInputsBuilder_ == null) {
        directInputsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.vallalor.datasourcemodel.v1.base.QualifiedName, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder, com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder>(
                directInputs_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        // directInputs_ is nulled so there is only one source of truth; every method checks the
        // field builder first.
        directInputs_ = null;
      }
      return directInputsBuilder_;
    }

    private boolean isValid_ ;
    /**
     * <pre>
     * Primitive properties about the expression column.
     * Only valid if the admin REST API expression parser was able to figure out the inputs and other properties.
     * </pre>
     *
     * <code>bool isValid = 2;</code>
     */
    public boolean getIsValid() {
      return isValid_;
    }
    /**
     * <pre>
     * Primitive properties about the expression column.
     * Only valid if the admin REST API expression parser was able to figure out the inputs and other properties.
     * </pre>
     *
     * <code>bool isValid = 2;</code>
     */
    public Builder setIsValid(boolean value) {
      
      isValid_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Primitive properties about the expression column.
     * Only valid if the admin REST API expression parser was able to figure out the inputs and other properties.
     * </pre>
     *
     * <code>bool isValid = 2;</code>
     */
    public Builder clearIsValid() {
      
      isValid_ = false;
      onChanged();
      return this;
    }

    private ExpressionNode expressionRoot_;
    private com.google.protobuf.SingleFieldBuilderV3<
        ExpressionNode, ExpressionNode.Builder, ExpressionNodeOrBuilder> expressionRootBuilder_;
    /**
     * <pre>
     * The expression node tree.
     * Can be undefined if there was a parse error.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.ExpressionNode expressionRoot = 3;</code>
     */
    public boolean hasExpressionRoot() {
      // The field counts as present if either a value or a field builder exists. A builder handed
      // out by getExpressionRootBuilder makes the field present even if nothing is set on it.
      return expressionRootBuilder_ != null || expressionRoot_ != null;
    }
    /**
     * <pre>
     * The expression node tree.
     * Can be undefined if there was a parse error.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.ExpressionNode expressionRoot = 3;</code>
     */
    public ExpressionNode getExpressionRoot() {
      if (expressionRootBuilder_ == null) {
        return expressionRoot_ == null ? ExpressionNode.getDefaultInstance() : expressionRoot_;
      } else {
        return expressionRootBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * The expression node tree.
     * Can be undefined if there was a parse error.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.ExpressionNode expressionRoot = 3;</code>
     */
    public Builder setExpressionRoot(ExpressionNode value) {
      if (expressionRootBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        expressionRoot_ = value;
        onChanged();
      } else {
        expressionRootBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * The expression node tree.
     * Can be undefined if there was a parse error.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.ExpressionNode expressionRoot = 3;</code>
     */
    public Builder setExpressionRoot(
        ExpressionNode.Builder builderForValue) {
      if (expressionRootBuilder_ == null) {
        expressionRoot_ = builderForValue.build();
        onChanged();
      } else {
        expressionRootBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * The expression node tree.
     * Can be undefined if there was a parse error.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.ExpressionNode expressionRoot = 3;</code>
     */
    public Builder mergeExpressionRoot(ExpressionNode value) {
      // With no current value, the argument is taken as is. Otherwise the two are merged, with the
      // argument's set fields taking precedence.
      if (expressionRootBuilder_ == null) {
        if (expressionRoot_ != null) {
          expressionRoot_ =
            ExpressionNode.newBuilder(expressionRoot_).mergeFrom(value).buildPartial();
        } else {
          expressionRoot_ = value;
        }
        onChanged();
      } else {
        expressionRootBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * The expression node tree.
     * Can be undefined if there was a parse error.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.ExpressionNode expressionRoot = 3;</code>
     */
    public Builder clearExpressionRoot() {
      if (expressionRootBuilder_ == null) {
        expressionRoot_ = null;
        onChanged();
      } else {
        // The field builder is discarded rather than cleared, so builders handed out earlier stop
        // affecting this one.
        expressionRoot_ = null;
        expressionRootBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * The expression node tree.
     * Can be undefined if there was a parse error.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.ExpressionNode expressionRoot = 3;</code>
     */
    public ExpressionNode.Builder getExpressionRootBuilder() {
      
      // The field is marked changed as soon as the builder is handed out, because edits made
      // through it bypass this class's setters.
      onChanged();
      return getExpressionRootFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * The expression node tree.
     * Can be undefined if there was a parse error.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.ExpressionNode expressionRoot = 3;</code>
     */
    public ExpressionNodeOrBuilder getExpressionRootOrBuilder() {
      // This returns the field builder's live view without building a message.
      if (expressionRootBuilder_ != null) {
        return expressionRootBuilder_.getMessageOrBuilder();
      } else {
        return expressionRoot_ == null ?
            ExpressionNode.getDefaultInstance() : expressionRoot_;
      }
    }
    /**
     * <pre>
     * The expression node tree.
     * Can be undefined if there was a parse error.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.ExpressionNode expressionRoot = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        ExpressionNode, ExpressionNode.Builder, ExpressionNodeOrBuilder> 
        getExpressionRootFieldBuilder() {
      if (expressionRootBuilder_ == null) {
        // The field builder is seeded with the current value, or the default node when unset.
        // After this, expressionRoot_ stays null and the field builder holds the value.
        expressionRootBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ExpressionNode, ExpressionNode.Builder, ExpressionNodeOrBuilder>(
                getExpressionRoot(),
                getParentForChildren(),
                isClean());
        expressionRoot_ = null;
      }
      return expressionRootBuilder_;
    }

    private int dataType_ = 0;
    /**
     * <pre>
     * The resolved data type for the expression.
     * This is evaluated by the Admin REST API during the primitive parsing.
     * Can be UNKNOWN_DATA_TYPE if there is not enough information (for example if inputs are more
     * columns that aren't valid)
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.DataType dataType = 4;</code>
     */
    public int getDataTypeValue() {
      return dataType_;
    }
    /**
     * <pre>
     * The resolved data type for the expression.
     * This is evaluated by the Admin REST API during the primitive parsing.
     * Can be UNKNOWN_DATA_TYPE if there is not enough information (for example if inputs are more
     * columns that aren't valid)
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.DataType dataType = 4;</code>
     */
    public Builder setDataTypeValue(int value) {
      // Any int is accepted, including numbers with no DataType constant. They are stored and
      // written as is.
      dataType_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The resolved data type for the expression.
     * This is evaluated by the Admin REST API during the primitive parsing.
     * Can be UNKNOWN_DATA_TYPE if there is not enough information (for example if inputs are more
     * columns that aren't valid)
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.DataType dataType = 4;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.DataType getDataType() {
      @SuppressWarnings("deprecation")
      com.vallalor.datasourcemodel.v1.base.DataType result = com.vallalor.datasourcemodel.v1.base.DataType.valueOf(dataType_);
      return result == null ? com.vallalor.datasourcemodel.v1.base.DataType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * The resolved data type for the expression.
     * This is evaluated by the Admin REST API during the primitive parsing.
     * Can be UNKNOWN_DATA_TYPE if there is not enough information (for example if inputs are more
     * columns that aren't valid)
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.DataType dataType = 4;</code>
     */
    public Builder setDataType(com.vallalor.datasourcemodel.v1.base.DataType value) {
      // A null enum is rejected; use clearDataType to go back to 0.
      if (value == null) {
        throw new NullPointerException();
      }
      
      dataType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The resolved data type for the expression.
     * This is evaluated by the Admin REST API during the primitive parsing.
     * Can be UNKNOWN_DATA_TYPE if there is not enough information (for example if inputs are more
     * columns that aren't valid)
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.DataType dataType = 4;</code>
     */
    public Builder clearDataType() {
      
      // Resetting to 0 makes mergeFrom and clear treat the field as unset.
      dataType_ = 0;
      onChanged();
      return this;
    }

    private boolean isAggregate_ ;
    /**
     * <pre>
     * The rest of the fields in this class mirror what is found in the IDs objects that we use for Navi.
     * These can be easily used by Navi without needing to re-parse the expression.
     * These are evaluated by the Admin REST API during the expression parsing.
     * If the column itself is already aggregated.
     * </pre>
     *
     * <code>bool isAggregate = 5;</code>
     */
    public boolean getIsAggregate() {
      return isAggregate_;
    }
    /**
     * <pre>
     * The rest of the fields in this class mirror what is found in the IDs objects that we use for Navi.
     * These can be easily used by Navi without needing to re-parse the expression.
     * These are evaluated by the Admin REST API during the expression parsing.
     * If the column itself is already aggregated.
     * </pre>
     *
     * <code>bool isAggregate = 5;</code>
     */
    public Builder setIsAggregate(boolean value) {
      
      isAggregate_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The rest of the fields in this class mirror what is found in the IDs objects that we use for Navi.
     * These can be easily used by Navi without needing to re-parse the expression.
     * These are evaluated by the Admin REST API during the expression parsing.
     * If the column itself is already aggregated.
     * </pre>
     *
     * <code>bool isAggregate = 5;</code>
     */
    public Builder clearIsAggregate() {
      
      isAggregate_ = false;
      onChanged();
      return this;
    }

    private boolean hasAggregateExpr_ ;
    /**
     * <pre>
     * If any of the inputs to the column are an aggregate expression.
     * </pre>
     *
     * <code>bool hasAggregateExpr = 6;</code>
     */
    public boolean getHasAggregateExpr() {
      return hasAggregateExpr_;
    }
    /**
     * <pre>
     * If any of the inputs to the column are an aggregate expression.
     * </pre>
     *
     * <code>bool hasAggregateExpr = 6;</code>
     */
    public Builder setHasAggregateExpr(boolean value) {
      
      hasAggregateExpr_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * If any of the inputs to the column are an aggregate expression.
     * </pre>
     *
     * <code>bool hasAggregateExpr = 6;</code>
     */
    public Builder clearHasAggregateExpr() {
      
      hasAggregateExpr_ = false;
      onChanged();
      return this;
    }

    private boolean isRawSqlexpr_ ;
    /**
     * <pre>
     * If this column has no visible inputs as far as the Navi ID system is concerned. 
     * For example, this is true if this column uses raw SQL (using admin REST to get the info will tell us if that is the case)
     * This could also be true if it's using a calc that currently isn't valid for what ever reason.
     * </pre>
     *
     * <code>bool isRawSqlexpr = 7;</code>
     */
    public boolean getIsRawSqlexpr() {
      return isRawSqlexpr_;
    }
    /**
     * <pre>
     * If this column has no visible inputs as far as the Navi ID system is concerned. 
     * For example, this is true if this column uses raw SQL (using admin REST to get the info will tell us if that is the case)
     * This could also be true if it's using a calc that currently isn't valid for what ever reason.
     * </pre>
     *
     * <code>bool isRawSqlexpr = 7;</code>
     */
    public Builder setIsRawSqlexpr(boolean value) {
      
      isRawSqlexpr_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * If this column has no visible inputs as far as the Navi ID system is concerned. 
     * For example, this is true if this column uses raw SQL (using admin REST to get the info will tell us if that is the case)
     * This could also be true if it's using a calc that currently isn't valid for what ever reason.
     * </pre>
     *
     * <code>bool isRawSqlexpr = 7;</code>
     */
    public Builder clearIsRawSqlexpr() {
      
      isRawSqlexpr_ = false;
      onChanged();
      return this;
    }

    private boolean isCalcDependentOnGroup_ ;
    /**
     * <pre>
     * If this calculation depends on a group field (non-aggregate but marked as a dimension)
     * </pre>
     *
     * <code>bool isCalcDependentOnGroup = 8;</code>
     */
    public boolean getIsCalcDependentOnGroup() {
      return isCalcDependentOnGroup_;
    }
    /**
     * <pre>
     * If this calculation depends on a group field (non-aggregate but marked as a dimension)
     * </pre>
     *
     * <code>bool isCalcDependentOnGroup = 8;</code>
     */
    public Builder setIsCalcDependentOnGroup(boolean value) {
      
      isCalcDependentOnGroup_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * If this calculation depends on a group field (non-aggregate but marked as a dimension)
     * </pre>
     *
     * <code>bool isCalcDependentOnGroup = 8;</code>
     */
    public Builder clearIsCalcDependentOnGroup() {
      
      isCalcDependentOnGroup_ = false;
      onChanged();
      return this;
    }

    private boolean isConstant_ ;
    /**
     * <pre>
     * If the node has no column inputs - so not [Field]. [Parameter] is okay.
     * </pre>
     *
     * <code>bool isConstant = 9;</code>
     */
    public boolean getIsConstant() {
      return isConstant_;
    }
    /**
     * <pre>
     * If the node has no column inputs - so not [Field]. [Parameter] is okay.
     * </pre>
     *
     * <code>bool isConstant = 9;</code>
     */
    public Builder setIsConstant(boolean value) {
      
      isConstant_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * If the node has no column inputs - so not [Field]. [Parameter] is okay.
     * </pre>
     *
     * <code>bool isConstant = 9;</code>
     */
    public Builder clearIsConstant() {
      
      isConstant_ = false;
      onChanged();
      return this;
    }

    private boolean isLocal_ ;
    /**
     * <pre>
     * Is this a local field?
     * </pre>
     *
     * <code>bool isLocal = 10;</code>
     */
    public boolean getIsLocal() {
      return isLocal_;
    }
    /**
     * <pre>
     * Is this a local field?
     * </pre>
     *
     * <code>bool isLocal = 10;</code>
     */
    public Builder setIsLocal(boolean value) {
      
      isLocal_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Is this a local field?
     * </pre>
     *
     * <code>bool isLocal = 10;</code>
     */
    public Builder clearIsLocal() {
      
      isLocal_ = false;
      onChanged();
      return this;
    }

    private boolean isMultiDs_ ;
    /**
     * <pre>
     * Does this calculation depend on more than one data source?
     * This will be true even if hasAggregateExpr is true.
     * </pre>
     *
     * <code>bool isMultiDs = 11;</code>
     */
    public boolean getIsMultiDs() {
      return isMultiDs_;
    }
    /**
     * <pre>
     * Does this calculation depend on more than one data source?
     * This will be true even if hasAggregateExpr is true.
     * </pre>
     *
     * <code>bool isMultiDs = 11;</code>
     */
    public Builder setIsMultiDs(boolean value) {
      
      isMultiDs_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Does this calculation depend on more than one data source?
     * This will be true even if hasAggregateExpr is true.
     * </pre>
     *
     * <code>bool isMultiDs = 11;</code>
     */
    public Builder clearIsMultiDs() {
      
      isMultiDs_ = false;
      onChanged();
      return this;
    }

    private boolean isTransient_ ;
    /**
     * <pre>
     * True if one of the fields is a transient field
     * </pre>
     *
     * <code>bool isTransient = 12;</code>
     */
    public boolean getIsTransient() {
      return isTransient_;
    }
    /**
     * <pre>
     * True if one of the fields is a transient field
     * </pre>
     *
     * <code>bool isTransient = 12;</code>
     */
    public Builder setIsTransient(boolean value) {
      
      isTransient_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * True if one of the fields is a transient field
     * </pre>
     *
     * <code>bool isTransient = 12;</code>
     */
    public Builder clearIsTransient() {
      
      isTransient_ = false;
      onChanged();
      return this;
    }

    private boolean hasParameters_ ;
    /**
     * <pre>
     * Does this calculation depend on a parameter?
     * </pre>
     *
     * <code>bool hasParameters = 13;</code>
     */
    public boolean getHasParameters() {
      return hasParameters_;
    }
    /**
     * <pre>
     * Does this calculation depend on a parameter?
     * </pre>
     *
     * <code>bool hasParameters = 13;</code>
     */
    public Builder setHasParameters(boolean value) {
      
      hasParameters_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Does this calculation depend on a parameter?
     * </pre>
     *
     * <code>bool hasParameters = 13;</code>
     */
    public Builder clearHasParameters() {
      
      hasParameters_ = false;
      onChanged();
      return this;
    }

    private boolean hasUserReferences_ ;
    /**
     * <pre>
     * user functions such as ISUSERINGROUP
     * </pre>
     *
     * <code>bool hasUserReferences = 14;</code>
     */
    public boolean getHasUserReferences() {
      return hasUserReferences_;
    }
    /**
     * <pre>
     * user functions such as ISUSERINGROUP
     * </pre>
     *
     * <code>bool hasUserReferences = 14;</code>
     */
    public Builder setHasUserReferences(boolean value) {
      
      hasUserReferences_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * user functions such as ISUSERINGROUP
     * </pre>
     *
     * <code>bool hasUserReferences = 14;</code>
     */
    public Builder clearHasUserReferences() {
      
      hasUserReferences_ = false;
      onChanged();
      return this;
    }

    private boolean hasDirectUserReferences_ ;
    /**
     * <pre>
     * USERATTR, CURRENTUSERATTR, USERDOMAIN, USERNAME, NumberOfUserGroupMembers, IsCurrentUserGroupMember
     * </pre>
     *
     * <code>bool hasDirectUserReferences = 15;</code>
     */
    public boolean getHasDirectUserReferences() {
      return hasDirectUserReferences_;
    }
    /**
     * <pre>
     * USERATTR, CURRENTUSERATTR, USERDOMAIN, USERNAME, NumberOfUserGroupMembers, IsCurrentUserGroupMember
     * </pre>
     *
     * <code>bool hasDirectUserReferences = 15;</code>
     */
    public Builder setHasDirectUserReferences(boolean value) {
      
      hasDirectUserReferences_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * USERATTR, CURRENTUSERATTR, USERDOMAIN, USERNAME, NumberOfUserGroupMembers, IsCurrentUserGroupMember
     * </pre>
     *
     * <code>bool hasDirectUserReferences = 15;</code>
     */
    public Builder clearHasDirectUserReferences() {
      
      hasDirectUserReferences_ = false;
      onChanged();
      return this;
    }

    private boolean hasScripts_ ;
    /**
     * <pre>
     * Does this calculation depend on an external service?
     * </pre>
     *
     * <code>bool hasScripts = 16;</code>
     */
    public boolean getHasScripts() {
      return hasScripts_;
    }
    /**
     * <pre>
     * Does this calculation depend on an external service?
     * </pre>
     *
     * <code>bool hasScripts = 16;</code>
     */
    public Builder setHasScripts(boolean value) {
      
      hasScripts_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Does this calculation depend on an external service?
     * </pre>
     *
     * <code>bool hasScripts = 16;</code>
     */
    public Builder clearHasScripts() {
      
      hasScripts_ = false;
      onChanged();
      return this;
    }

    private boolean hasDataSourceSowReferences_ ;
    /**
     * <pre>
     * does this calculation depend on an SoW function? Note: this is especially relevant for hasDirectUserReferences,
     * which must have been resolved before computing max table calc levels (such as for  display level blending) on dimensions
     * </pre>
     *
     * <code>bool hasDataSourceSowReferences = 17;</code>
     */
    public boolean getHasDataSourceSowReferences() {
      return hasDataSourceSowReferences_;
    }
    /**
     * <pre>
     * does this calculation depend on an SoW function? Note: this is especially relevant for hasDirectUserReferences,
     * which must have been resolved before computing max table calc levels (such as for  display level blending) on dimensions
     * </pre>
     *
     * <code>bool hasDataSourceSowReferences = 17;</code>
     */
    public Builder setHasDataSourceSowReferences(boolean value) {
      
      hasDataSourceSowReferences_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * does this calculation depend on an SoW function? Note: this is especially relevant for hasDirectUserReferences,
     * which must have been resolved before computing max table calc levels (such as for  display level blending) on dimensions
     * </pre>
     *
     * <code>bool hasDataSourceSowReferences = 17;</code>
     */
    public Builder clearHasDataSourceSowReferences() {
      
      hasDataSourceSowReferences_ = false;
      onChanged();
      return this;
    }

    private boolean hasDimNodes_ ;
    /**
     * <code>bool hasDimNodes = 18;</code>
     */
    public boolean getHasDimNodes() {
      return hasDimNodes_;
    }
    /**
     * <code>bool hasDimNodes = 18;</code>
     */
    public Builder setHasDimNodes(boolean value) {
      
      hasDimNodes_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool hasDimNodes = 18;</code>
     */
    public Builder clearHasDimNodes() {
      
      hasDimNodes_ = false;
      onChanged();
      return this;
    }

    private boolean hasVizDependentLod_ ;
    /**
     * <pre>
     * does the calculation have a viz dependent lod?
     * </pre>
     *
     * <code>bool hasVizDependentLod = 19;</code>
     */
    public boolean getHasVizDependentLod() {
      return hasVizDependentLod_;
    }
    /**
     * <pre>
     * does the calculation have a viz dependent lod?
     * </pre>
     *
     * <code>bool hasVizDependentLod = 19;</code>
     */
    public Builder setHasVizDependentLod(boolean value) {
      
      hasVizDependentLod_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * does the calculation have a viz dependent lod?
     * </pre>
     *
     * <code>bool hasVizDependentLod = 19;</code>
     */
    public Builder clearHasVizDependentLod() {
      
      hasVizDependentLod_ = false;
      onChanged();
      return this;
    }

    private Collation collation_;
    private com.google.protobuf.SingleFieldBuilderV3<
        Collation, Collation.Builder, CollationOrBuilder> collationBuilder_;
    /**
     * <pre>
     * Collation of the expression. Only set if the expression has a collate
     * expression.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
     */
    public boolean hasCollation() {
      return collationBuilder_ != null || collation_ != null;
    }
    /**
     * <pre>
     * Collation of the expression. Only set if the expression has a collate
     * expression.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
     */
    public Collation getCollation() {
      if (collationBuilder_ == null) {
        return collation_ == null ? Collation.getDefaultInstance() : collation_;
      } else {
        return collationBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Collation of the expression. Only set if the expression has a collate
     * expression.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
     */
    public Builder setCollation(Collation value) {
      if (collationBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        collation_ = value;
        onChanged();
      } else {
        collationBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Collation of the expression. Only set if the expression has a collate
     * expression.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
     */
    public Builder setCollation(
        Collation.Builder builderForValue) {
      if (collationBuilder_ == null) {
        collation_ = builderForValue.build();
        onChanged();
      } else {
        collationBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Collation of the expression. Only set if the expression has a collate
     * expression.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
     */
    public Builder mergeCollation(Collation value) {
      if (collationBuilder_ == null) {
        if (collation_ != null) {
          collation_ =
            Collation.newBuilder(collation_).mergeFrom(value).buildPartial();
        } else {
          collation_ = value;
        }
        onChanged();
      } else {
        collationBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Collation of the expression. Only set if the expression has a collate
     * expression.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
     */
    public Builder clearCollation() {
      if (collationBuilder_ == null) {
        collation_ = null;
        onChanged();
      } else {
        collation_ = null;
        collationBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Collation of the expression. Only set if the expression has a collate
     * expression.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
     */
    public Collation.Builder getCollationBuilder() {
      
      onChanged();
      return getCollationFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Collation of the expression. Only set if the expression has a collate
     * expression.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
     */
    public CollationOrBuilder getCollationOrBuilder() {
      if (collationBuilder_ != null) {
        return collationBuilder_.getMessageOrBuilder();
      } else {
        return collation_ == null ?
            Collation.getDefaultInstance() : collation_;
      }
    }
    /**
     * <pre>
     * Collation of the expression. Only set if the expression has a collate
     * expression.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.Collation collation = 20;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        Collation, Collation.Builder, CollationOrBuilder> 
        getCollationFieldBuilder() {
      if (collationBuilder_ == null) {
        collationBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            Collation, Collation.Builder, CollationOrBuilder>(
                getCollation(),
                getParentForChildren(),
                isClean());
        collation_ = null;
      }
      return collationBuilder_;
    }

    private TableCalcInfo tableCalcInfo_;
    private com.google.protobuf.SingleFieldBuilderV3<
        TableCalcInfo, TableCalcInfo.Builder, TableCalcInfoOrBuilder> tableCalcInfoBuilder_;
    /**
     * <pre>
     * If it is a table calc, what level it needs to be computed at?
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.TableCalcInfo tableCalcInfo = 21;</code>
     */
    public boolean hasTableCalcInfo() {
      return tableCalcInfoBuilder_ != null || tableCalcInfo_ != null;
    }
    /**
     * <pre>
     * If it is a table calc, what level it needs to be computed at?
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.TableCalcInfo tableCalcInfo = 21;</code>
     */
    public TableCalcInfo getTableCalcInfo() {
      if (tableCalcInfoBuilder_ == null) {
        return tableCalcInfo_ == null ? TableCalcInfo.getDefaultInstance() : tableCalcInfo_;
      } else {
        return tableCalcInfoBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * If it is a table calc, what level it needs to be computed at?
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.TableCalcInfo tableCalcInfo = 21;</code>
     */
    public Builder setTableCalcInfo(TableCalcInfo value) {
      if (tableCalcInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        tableCalcInfo_ = value;
        onChanged();
      } else {
        tableCalcInfoBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * If it is a table calc, what level it needs to be computed at?
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.TableCalcInfo tableCalcInfo = 21;</code>
     */
    public Builder setTableCalcInfo(
        TableCalcInfo.Builder builderForValue) {
      if (tableCalcInfoBuilder_ == null) {
        tableCalcInfo_ = builderForValue.build();
        onChanged();
      } else {
        tableCalcInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * If it is a table calc, what level it needs to be computed at?
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.TableCalcInfo tableCalcInfo = 21;</code>
     */
    public Builder mergeTableCalcInfo(TableCalcInfo value) {
      if (tableCalcInfoBuilder_ == null) {
        if (tableCalcInfo_ != null) {
          tableCalcInfo_ =
            TableCalcInfo.newBuilder(tableCalcInfo_).mergeFrom(value).buildPartial();
        } else {
          tableCalcInfo_ = value;
        }
        onChanged();
      } else {
        tableCalcInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * If it is a table calc, what level it needs to be computed at?
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.TableCalcInfo tableCalcInfo = 21;</code>
     */
    public Builder clearTableCalcInfo() {
      if (tableCalcInfoBuilder_ == null) {
        tableCalcInfo_ = null;
        onChanged();
      } else {
        tableCalcInfo_ = null;
        tableCalcInfoBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * If it is a table calc, what level it needs to be computed at?
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.TableCalcInfo tableCalcInfo = 21;</code>
     */
    public TableCalcInfo.Builder getTableCalcInfoBuilder() {
      
      onChanged();
      return getTableCalcInfoFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * If it is a table calc, what level it needs to be computed at?
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.TableCalcInfo tableCalcInfo = 21;</code>
     */
    public TableCalcInfoOrBuilder getTableCalcInfoOrBuilder() {
      if (tableCalcInfoBuilder_ != null) {
        return tableCalcInfoBuilder_.getMessageOrBuilder();
      } else {
        return tableCalcInfo_ == null ?
            TableCalcInfo.getDefaultInstance() : tableCalcInfo_;
      }
    }
    /**
     * <pre>
     * If it is a table calc, what level it needs to be computed at?
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.expression.TableCalcInfo tableCalcInfo = 21;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        TableCalcInfo, TableCalcInfo.Builder, TableCalcInfoOrBuilder> 
        getTableCalcInfoFieldBuilder() {
      if (tableCalcInfoBuilder_ == null) {
        tableCalcInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            TableCalcInfo, TableCalcInfo.Builder, TableCalcInfoOrBuilder>(
                getTableCalcInfo(),
                getParentForChildren(),
                isClean());
        tableCalcInfo_ = null;
      }
      return tableCalcInfoBuilder_;
    }

    private boolean isMaterialised_ ;
    /**
     * <pre>
     *
     * Is this an incomplete field? Ie, would not have been computable if a certain property was
     * missing
     * </pre>
     *
     * <code>bool isMaterialised = 22;</code>
     */
    public boolean getIsMaterialised() {
      return isMaterialised_;
    }
    /**
     * <pre>
     *
     * Is this an incomplete field? Ie, would not have been computable if a certain property was
     * missing
     * </pre>
     *
     * <code>bool isMaterialised = 22;</code>
     */
    public Builder setIsMaterialised(boolean value) {
      
      isMaterialised_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *
     * Is this an incomplete field? Ie, would not have been computable if a certain property was
     * missing
     * </pre>
     *
     * <code>bool isMaterialised = 22;</code>
     */
    public Builder clearIsMaterialised() {
      
      isMaterialised_ = false;
      onChanged();
      return this;
    }

    private boolean usedProvisionalMetadata_ ;
    /**
     * <pre>
     * Was provisional metadata used in the evaluation?
     * </pre>
     *
     * <code>bool usedProvisionalMetadata = 23;</code>
     */
    public boolean getUsedProvisionalMetadata() {
      return usedProvisionalMetadata_;
    }
    /**
     * <pre>
     * Was provisional metadata used in the evaluation?
     * </pre>
     *
     * <code>bool usedProvisionalMetadata = 23;</code>
     */
    public Builder setUsedProvisionalMetadata(boolean value) {
      
      usedProvisionalMetadata_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Was provisional metadata used in the evaluation?
     * </pre>
     *
     * <code>bool usedProvisionalMetadata = 23;</code>
     */
    public Builder clearUsedProvisionalMetadata() {
      
      usedProvisionalMetadata_ = false;
      onChanged();
      return this;
    }

    private java.util.List<com.vallalor.datasourcemodel.v1.base.QualifiedName> directOutputs_ =
      java.util.Collections.emptyList();
    private void ensureDirectOutputsIsMutable() {
      if (!((bitField0_ & 0x00000002) != 0)) {
        directOutputs_ = new java.util.ArrayList<com.vallalor.datasourcemodel.v1.base.QualifiedName>(directOutputs_);
        bitField0_ |= 0x00000002;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.vallalor.datasourcemodel.v1.base.QualifiedName, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder, com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder> directOutputsBuilder_;

    /**
     * <pre>
     * Subset of direct inputs that are direct outputs of the field.
     * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
     * are.
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
     */
    public java.util.List<com.vallalor.datasourcemodel.v1.base.QualifiedName> getDirectOutputsList() {
      if (directOutputsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(directOutputs_);
      } else {
        return directOutputsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * Subset of direct inputs that are direct outputs of the field.
     * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
     * are.
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
     */
    public int getDirectOutputsCount() {
      if (directOutputsBuilder_ == null) {
        return directOutputs_.size();
      } else {
        return directOutputsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * Subset of direct inputs that are direct outputs of the field.
     * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
     * are.
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedName getDirectOutputs(int index) {
      if (directOutputsBuilder_ == null) {
        return directOutputs_.get(index);
      } else {
        return directOutputsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * Subset of direct inputs that are direct outputs of the field.
     * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
     * are.
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
     */
    public Builder setDirectOutputs(
        int index, com.vallalor.datasourcemodel.v1.base.QualifiedName value) {
      if (directOutputsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDirectOutputsIsMutable();
        directOutputs_.set(index, value);
        onChanged();
      } else {
        directOutputsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * Subset of direct inputs that are direct outputs of the field.
     * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
     * are.
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
     */
    public Builder setDirectOutputs(
        int index, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder builderForValue) {
      if (directOutputsBuilder_ == null) {
        ensureDirectOutputsIsMutable();
        directOutputs_.set(index, builderForValue.build());
        onChanged();
      } else {
        directOutputsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Subset of direct inputs that are direct outputs of the field.
     * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
     * are.
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
     */
    public Builder addDirectOutputs(com.vallalor.datasourcemodel.v1.base.QualifiedName value) {
      if (directOutputsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDirectOutputsIsMutable();
        directOutputs_.add(value);
        onChanged();
      } else {
        directOutputsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * Subset of direct inputs that are direct outputs of the field.
     * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
     * are.
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
     */
    public Builder addDirectOutputs(
        int index, com.vallalor.datasourcemodel.v1.base.QualifiedName value) {
      if (directOutputsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDirectOutputsIsMutable();
        directOutputs_.add(index, value);
        onChanged();
      } else {
        directOutputsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * Subset of direct inputs that are direct outputs of the field.
     * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
     * are.
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
     */
    public Builder addDirectOutputs(
        com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder builderForValue) {
      if (directOutputsBuilder_ == null) {
        ensureDirectOutputsIsMutable();
        directOutputs_.add(builderForValue.build());
        onChanged();
      } else {
        directOutputsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Subset of direct inputs that are direct outputs of the field.
     * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
     * are.
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
     */
    public Builder addDirectOutputs(
        int index, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder builderForValue) {
      if (directOutputsBuilder_ == null) {
        ensureDirectOutputsIsMutable();
        directOutputs_.add(index, builderForValue.build());
        onChanged();
      } else {
        directOutputsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Subset of direct inputs that are direct outputs of the field.
     * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
     * are.
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
     */
    public Builder addAllDirectOutputs(
        java.lang.Iterable<? extends com.vallalor.datasourcemodel.v1.base.QualifiedName> values) {
      if (directOutputsBuilder_ == null) {
        ensureDirectOutputsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, directOutputs_);
        onChanged();
      } else {
        directOutputsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * Subset of direct inputs that are direct outputs of the field.
     * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
     * are.
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
     */
    public Builder clearDirectOutputs() {
      if (directOutputsBuilder_ == null) {
        directOutputs_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        directOutputsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * Subset of direct inputs that are direct outputs of the field.
     * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
     * are.
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
     */
    public Builder removeDirectOutputs(int index) {
      if (directOutputsBuilder_ == null) {
        ensureDirectOutputsIsMutable();
        directOutputs_.remove(index);
        onChanged();
      } else {
        directOutputsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * Subset of direct inputs that are direct outputs of the field.
     * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
     * are.
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder getDirectOutputsBuilder(
        int index) {
      return getDirectOutputsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * Subset of direct inputs that are direct outputs of the field.
     * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
     * are.
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder getDirectOutputsOrBuilder(
        int index) {
      if (directOutputsBuilder_ == null) {
        return directOutputs_.get(index);  } else {
        return directOutputsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * Subset of direct inputs that are direct outputs of the field.
     * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
     * are.
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
     */
    public java.util.List<? extends com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder> 
         getDirectOutputsOrBuilderList() {
      if (directOutputsBuilder_ != null) {
        return directOutputsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(directOutputs_);
      }
    }
    /**
     * <pre>
     * Subset of direct inputs that are direct outputs of the field.
     * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
     * are.
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder addDirectOutputsBuilder() {
      return getDirectOutputsFieldBuilder().addBuilder(
          com.vallalor.datasourcemodel.v1.base.QualifiedName.getDefaultInstance());
    }
    /**
     * <pre>
     * Subset of direct inputs that are direct outputs of the field.
     * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
     * are.
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
     */
    public com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder addDirectOutputsBuilder(
        int index) {
      return getDirectOutputsFieldBuilder().addBuilder(
          index, com.vallalor.datasourcemodel.v1.base.QualifiedName.getDefaultInstance());
    }
    /**
     * <pre>
     * Subset of direct inputs that are direct outputs of the field.
     * Row level fields aren't direct outputs, aggregated or FoF `COUNTD` fields
     * are.
     * </pre>
     *
     * <code>repeated .tableau.datasourcemodel.v1.base.QualifiedName directOutputs = 24;</code>
     */
    public java.util.List<com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder> 
         getDirectOutputsBuilderList() {
      return getDirectOutputsFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.vallalor.datasourcemodel.v1.base.QualifiedName, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder, com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder> 
        getDirectOutputsFieldBuilder() {
      if (directOutputsBuilder_ == null) {
        directOutputsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.vallalor.datasourcemodel.v1.base.QualifiedName, com.vallalor.datasourcemodel.v1.base.QualifiedName.Builder, com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder>(
                directOutputs_,
                ((bitField0_ & 0x00000002) != 0),
                getParentForChildren(),
                isClean());
        directOutputs_ = null;
      }
      return directOutputsBuilder_;
    }

    /**
     * This starts as the shared EMPTY constant. ensureNonAdditiveAggDsIsMutable copies it before
     * the first change.
     */
    private com.google.protobuf.LazyStringList nonAdditiveAggDs_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    private void ensureNonAdditiveAggDsIsMutable() {
      if (!((bitField0_ & 0x00000004) != 0)) {
        nonAdditiveAggDs_ = new com.google.protobuf.LazyStringArrayList(nonAdditiveAggDs_);
        bitField0_ |= 0x00000004;
       }
    }
    /**
     * <code>repeated string nonAdditiveAggDs = 25;</code>
     */
    public com.google.protobuf.ProtocolStringList
        getNonAdditiveAggDsList() {
      // Callers get a read-only view, so changes must go through the methods below.
      return nonAdditiveAggDs_.getUnmodifiableView();
    }
    /**
     * <code>repeated string nonAdditiveAggDs = 25;</code>
     */
    public int getNonAdditiveAggDsCount() {
      return nonAdditiveAggDs_.size();
    }
    /**
     * <code>repeated string nonAdditiveAggDs = 25;</code>
     */
    public java.lang.String getNonAdditiveAggDs(int index) {
      return nonAdditiveAggDs_.get(index);
    }
    /**
     * <code>repeated string nonAdditiveAggDs = 25;</code>
     */
    public com.google.protobuf.ByteString
        getNonAdditiveAggDsBytes(int index) {
      return nonAdditiveAggDs_.getByteString(index);
    }
    /**
     * <code>repeated string nonAdditiveAggDs = 25;</code>
     */
    public Builder setNonAdditiveAggDs(
        int index, java.lang.String value) {
      if (value == null) {
    // Null strings are rejected before the list is touched.
    throw new NullPointerException();
  }
  ensureNonAdditiveAggDsIsMutable();
      nonAdditiveAggDs_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string nonAdditiveAggDs = 25;</code>
     */
    public Builder addNonAdditiveAggDs(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureNonAdditiveAggDsIsMutable();
      nonAdditiveAggDs_.add(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string nonAdditiveAggDs = 25;</code>
     */
    public Builder addAllNonAdditiveAggDs(
        java.lang.Iterable<java.lang.String> values) {
      // The list is made private before bulk adding, so a list shared with a built message is
      // never written to.
      ensureNonAdditiveAggDsIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, nonAdditiveAggDs_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string nonAdditiveAggDs = 25;</code>
     */
    public Builder clearNonAdditiveAggDs() {
      // The list is replaced rather than cleared, because the current one may be shared with a
      // built message or another message.
      nonAdditiveAggDs_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000004);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string nonAdditiveAggDs = 25;</code>
     */
    public Builder addNonAdditiveAggDsBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected, which keeps the same guarantee the parser gives
  // for field 25.
  checkByteStringIsUtf8(value);
      ensureNonAdditiveAggDsIsMutable();
      nonAdditiveAggDs_.add(value);
      onChanged();
      return this;
    }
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


    // @@protoc_insertion_point(builder_scope:tableau.datasourcemodel.v1.expression.ExpressionColumnInfo)
  }

  // @@protoc_insertion_point(class_scope:tableau.datasourcemodel.v1.expression.ExpressionColumnInfo)
  private static final ExpressionColumnInfo DEFAULT_INSTANCE;
  static {
    // The default instance holds every field at its default. getters for unset fields return
    // shared instances like this one, and toBuilder treats it specially.
    DEFAULT_INSTANCE = new ExpressionColumnInfo();
  }

  public static ExpressionColumnInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<ExpressionColumnInfo>
      PARSER = new com.google.protobuf.AbstractParser<ExpressionColumnInfo>() {
    @java.lang.Override
    public ExpressionColumnInfo parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // This builds the message straight from the stream through the parsing constructor. Errors
      // carry the partial message.
      return new ExpressionColumnInfo(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<ExpressionColumnInfo> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<ExpressionColumnInfo> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public ExpressionColumnInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
