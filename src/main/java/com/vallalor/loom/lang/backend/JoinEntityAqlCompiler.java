/*
 * Turns logical-model joins into AQL join operators. compileJoinEntity folds a JoinedEntity's base
 * entity and each of its joins, left to right, into nested join ops; compileJoinEntityImpl builds
 * each one with the previous result as its left child. AQL has no LeftOnly, RightOnly or NotInner
 * join, so these are emitted as outer joins wrapped in a select that keeps rows whose first join
 * key is null. compileJoinDataEntity builds one join between a connection entity and a data
 * entity, on equality of named column pairs. Both paths thread an IdentityHashSet of seen fields
 * that compileJoinImports checks and extends.
 */
package com.vallalor.loom.lang.backend;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.aqlFormat.BindingType;
import com.vallalor.loom.aqlFormat.ConditionType;
import com.vallalor.loom.aqlFormat.ConditionsType;
import com.vallalor.loom.aqlFormat.DataTypeEncodingsEnum;
import com.vallalor.loom.aqlFormat.ImportsType;
import com.vallalor.loom.aqlFormat.JoinConstraintEnum;
import com.vallalor.loom.aqlFormat.JoinEnum;
import com.vallalor.loom.aqlFormat.LogicalOpBase;
import com.vallalor.loom.aqlFormat.Predicate;
import com.vallalor.loom.aqlFormat.SelectType;
import com.vallalor.loom.aqlFormat.ShapeTypeEnum;
import com.vallalor.loom.common.collections.IdentityHashSet;
import com.vallalor.loom.lang.AqlCollationUtils;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.Join;
import com.vallalor.loom.lang.api.logicalmodel.JoinColumnEntry;
import com.vallalor.loom.lang.api.logicalmodel.JoinType;
import com.vallalor.loom.lang.api.logicalmodel.JoinedDataEntity;
import com.vallalor.loom.lang.api.logicalmodel.JoinedEntity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.MappedField;
import com.vallalor.loom.lang.api.logicalmodel.Relationship;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledFuncallExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledLiteralExpression;
import com.vallalor.loom.lang.expressions.types.LiteralTypeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
* Compiles a JoinEntity into an aql dom element
 */
class JoinEntityAqlCompiler {
  private static final Logger logger = LoggerFactory.getLogger(JoinEntityAqlCompiler.class);

  /**
   * This compiler produces a series of AQL Join operations
   * given a series of joins between tables in an entity.
   * <p>
   * joinedEntity-table1 join1 table2 join2 Table3 will map to
   * --join2<br>
   * -join1<br>
   * -table1<br>
   * -table2<br>
   * -table3<br>
   */
  static LogicalOpBase compileJoinEntity(JoinedEntity joinedEntity, LogicalModelAqlCompiler aqlCompiler, IdentityHashSet<LogicalField> seenFields) {
    // The joins are compiled against a snapshot of the fields seen before the base entity; fields
    // the base adds go only into seenFields until the snapshot is merged back after the loop.
    IdentityHashSet<LogicalField> originalSeenFields = new IdentityHashSet<>();
    originalSeenFields.addAll(seenFields);
    LogicalOpBase leftSide = aqlCompiler.compileEntity(joinedEntity.getBaseEntity(), seenFields);
    // Joins and getFieldsIntroduced are paired by index, so the introduced-fields list needs at
    // least as many entries as there are joins.
    for (int i = 0; i < joinedEntity.getJoins().size(); i++) {
      Join join = joinedEntity.getJoins().get(i);
      List<String> fieldsIntroduced = joinedEntity.getFieldsIntroduced().get(i);

      Entity rightSide = join.getRelationship().getRhs();
      // Maps each right-hand condition field to its name in the joined output, so later filters
      // can refer to that column after the join.
      Map<String, String> forceRenamesFromThisJoin = getRightSideConditionMappings(join.getRelationship(), joinedEntity.getFields());

      // Each pass makes the previous result the left child, so for base, t2 and t3 the result is
      // join2(join1(base, t2), t3).
      leftSide = compileJoinEntityImpl(leftSide, rightSide, join, joinedEntity.getNullComparesEqual(), fieldsIntroduced, forceRenamesFromThisJoin, joinedEntity.getFields(), aqlCompiler, originalSeenFields);
    }
    seenFields.addAll(originalSeenFields);

    return leftSide;
  }

  /**
   * Compile a JoinedDataEntity into an AQL join tag.
   *
   * All conditions are equality conditions on the field names.
   *
   * Note that we don't rename the columns when importing them into the join (like we do in the collect tag).
   * The columns are imported without renaming.
   *
   * @param dataEntity
   * @param aqlCompiler
   * @param seenFields
   * @return
   */
  static LogicalOpBase compileJoinDataEntity(JoinedDataEntity dataEntity, LogicalModelAqlCompiler aqlCompiler,
    IdentityHashSet<LogicalField> seenFields) {
    // The connection side is compiled first, so its fields are in seenFields before the right side
    // and the imports are compiled.
    LogicalOpBase leftSideOp = aqlCompiler.compileEntity(dataEntity.getConnectionEntity(), seenFields);
    com.vallalor.loom.aqlFormat.JoinType joinOp = new com.vallalor.loom.aqlFormat.JoinType();

    // The join type arrives as a string and is parsed directly; a value JoinEnum does not know is
    // not handled here.
    JoinEnum joinType = JoinEnum.fromValue(dataEntity.getJoinType());

    joinOp.setJoin(joinType);
    // Always use IS NOT DISTINCT FROM AQL to match NULLs
    joinOp.setComparison("is-not-distinct");

    // Always do empty joins
    joinOp.setJoinConstraints(JoinConstraintEnum.NONE);

    // The data entity is compiled with the same seenFields set that the left side has just
    // extended.
    LogicalOpBase rightSideOp = LogicalModelAqlCompiler.compileDataEntity(dataEntity, seenFields);

    // Add children for both sides of the join.
    joinOp.getLogicalOp().add(leftSideOp);
    joinOp.getLogicalOp().add(rightSideOp);

    // Compile the join conditions
    ConditionsType conditions = new ConditionsType();

    // Each entry's key names a field of the connection entity and its value names a field in the
    // data entity's schema.
    for (JoinColumnEntry joinColumnPair : dataEntity.getJoinColumns()) {
      ConditionType condition = new ConditionType();
      // Currently, all join conditions are equality joins.
      condition.setOp(com.vallalor.loom.lang.api.logicalmodel.ConditionType.cEq.str);
      LogicalField leftField = dataEntity.getConnectionEntity().getFields().get(joinColumnPair.getKey());
      // Use stream api to find the field in schema with name equal to field name
      Optional<LogicalField> rightField = dataEntity.getSchema().stream().filter(f -> f.getName().equals(joinColumnPair.getValue())).findFirst();
      // A schema without a field of the named value makes this throw IllegalArgumentException
      // before the left side is checked.
      Preconditions.checkArgument(rightField.isPresent());
      // Logs the name that was asked for and every available connection field name, then
      // checkNotNull throws NullPointerException.
      if (leftField == null) {
        logger.error("leftField with name: '{}' is null. field names: {}", joinColumnPair.getKey(),
          String.join(",", dataEntity.getConnectionEntity().getFields().keySet()));
        Preconditions.checkNotNull(leftField, "leftField shall not be null");
      }

      // Both sides pass through the same wrapper: real columns are rounded, and string columns get
      // a collation cast when the entity asks for one.
      condition.getLogicalExp().add(wrapJoinColumnCondition(leftField, dataEntity.getAddCollationCastToJoinClause()));
      condition.getLogicalExp().add(wrapJoinColumnCondition(rightField.get(),  dataEntity.getAddCollationCastToJoinClause()));
      conditions.getCondition().add(condition);
    }
    joinOp.setConditions(conditions);

    // Build the import clause
    List<LogicalField> resultFields = new ArrayList<>(dataEntity.getSchema());
    // Need to add the existing connection fields b/c getSchema doesn't expose them.
    resultFields.addAll(dataEntity.getConnectionEntity().getFields().values().asList());
    // Only the schema field names are imported, but the lookup map also holds the connection
    // fields. Collectors.toMap throws IllegalStateException if any two of these fields share a
    // name.
    ImportsType importsType = compileJoinImports(
      dataEntity.getSchema().stream().map(f -> f.getName()).collect(Collectors.toList()),
      resultFields.stream().collect(Collectors.toMap(LogicalField::getName, f -> f)),
      seenFields);
    joinOp.setImports(importsType);
    return joinOp;
  }

  /**
   * These join types map one-to-one onto AQL joins and need no filter afterwards.
   */
  private static final ImmutableMap<JoinType, JoinEnum> AQL_SUPPORTED_JOIN_TYPE_MAP =
      ImmutableMap.of(
          JoinType.FullJoin, JoinEnum.FULL,
          JoinType.InnerJoin, JoinEnum.INNER,
          JoinType.LeftJoin, JoinEnum.LEFT,
          JoinType.RightJoin, JoinEnum.RIGHT
      );

  /**
   * These types are built as the outer join shown here and then narrowed by
   * addFilterForUnsupportedAqlTypes; for example, LeftOnly becomes a LEFT join that keeps only
   * rows whose right key is null.
   */
  private static final ImmutableMap<JoinType, JoinEnum> AQL_UNSUPPORTED_JOIN_TYPE_MAP =
      ImmutableMap.of(
          JoinType.NotInner, JoinEnum.FULL,
          JoinType.LeftOnly, JoinEnum.LEFT,
          JoinType.RightOnly, JoinEnum.RIGHT

      );

  /**
   * The select becomes the new root, with the join as its input, so callers get back the select
   * and not the join.
   */
  private static LogicalOpBase wrapInSelect(CompiledExpression predicateExpression, com.vallalor.loom.aqlFormat.JoinType joinOp) {
    Predicate predicate = new Predicate();
    predicate.setLogicalExp(predicateExpression);

    SelectType select = new SelectType();
    select.setPredicate(predicate);
    select.setLogicalOp(joinOp);

    return select;
  }

  /**
   * The identifier is always typed with the STRING encoding, whatever the field's real datatype,
   * and is wrapped in a scalar ISNULL call.
   */
  private static CompiledExpression makeIsNull(String fieldName) {
    CompiledExpression fieldExpression =
        LogicalModelCompilerHelpers.createIdentifier(fieldName, DataTypeEncodingsEnum.STRING.toString());
    CompiledFuncallExpression nullExpr = new CompiledFuncallExpression();
    nullExpr.setFunction("ISNULL");
    nullExpr.setShape(ShapeTypeEnum.SCALAR);
    nullExpr.addChildExpression(fieldExpression);
    return nullExpr;
  }

  /**
   * Only the first relationship condition is used, and an empty condition list makes this throw
   * IllegalArgumentException.
   */
  private static String getFirstLeftConditionFieldName(Join join) {
    Preconditions.checkArgument(!join.getRelationship().getConditions().isEmpty(),
        "we need at least one condition to get the first left condition field");
    // The left-hand name is returned as it is, with no post-join rename.
    return join.getRelationship().getConditions().get(0).getLeftHandField();

  }
  /**
   * Names that are not in the rename map pass through unchanged.
   */
  private static String toPostJoinFieldName(String preJoinFieldName, Map<String, String> forceRenamesFromJoin) {
    return forceRenamesFromJoin.containsKey(preJoinFieldName)
        ? forceRenamesFromJoin.get(preJoinFieldName)
        : preJoinFieldName;
  }
  /**
   * The right-hand name is translated through the rename map, because the filter runs on the
   * joined output where that column may carry another name.
   */
  private static String getFirstRightConditionFieldName(Join join, Map<String, String> forceRenamesFromThisJoin) {
    Preconditions.checkArgument(!join.getRelationship().getConditions().isEmpty(),
        "we need at least one condition to get the first right condition field");
    String preJoinFieldName = join.getRelationship().getConditions().get(0).getRightHandField();
    return toPostJoinFieldName(preJoinFieldName, forceRenamesFromThisJoin);
  }

  /**
   * Wraps the join in an ISNULL filter on the first condition's key for the emulated types.
   * NotInner, for example, runs a FULL join and keeps rows where the left key or the right key is
   * null, which drops every matched pair.
   */
  private static LogicalOpBase addFilterForUnsupportedAqlTypes(Join originalJoinModel, Map<String, String> forceRenamesFromThisJoin, com.vallalor.loom.aqlFormat.JoinType joinOp) {
    switch (originalJoinModel.getJoinType()) {
      case FullJoin:
      case InnerJoin:
      case LeftJoin:
      case RightJoin:
        return joinOp;
      case LeftOnly: {
        String firstRightConditionFieldName = getFirstRightConditionFieldName(originalJoinModel, forceRenamesFromThisJoin);
        return wrapInSelect(makeIsNull(firstRightConditionFieldName), joinOp);
      }
      case RightOnly: {
        String firstLeftConditionFieldName = getFirstLeftConditionFieldName(originalJoinModel);
        return wrapInSelect(makeIsNull(firstLeftConditionFieldName), joinOp);
      }
      case NotInner: {
        String firstLeftConditionFieldName = getFirstLeftConditionFieldName(originalJoinModel);
        String firstRightConditionFieldName = getFirstRightConditionFieldName(originalJoinModel, forceRenamesFromThisJoin);

        CompiledExpression leftIsNull = makeIsNull(firstLeftConditionFieldName);
        CompiledExpression rightIsNull = makeIsNull(firstRightConditionFieldName);

        CompiledFuncallExpression orExpr = new CompiledFuncallExpression();
        orExpr.setFunction("||");
        orExpr.setShape(ShapeTypeEnum.SCALAR);
        orExpr.addChildExpression(leftIsNull);
        orExpr.addChildExpression(rightIsNull);

        return wrapInSelect(orExpr, joinOp);
      }
      default: {
        // checkArgument(false) always throws IllegalArgumentException here, so the return below is
        // never reached.
        Preconditions.checkArgument(false, String.format("unsupported join type while compiling join entity: %s",
            originalJoinModel.getJoinType().toString()));
        return joinOp;
      }

    }
  }

  /**
   * Matching is by object identity, not equals, and a null on either side never matches.
   */
  private static boolean preJoinMatchesPostJoin(LogicalField preJoinField, LogicalField postJoinField) {
    if (preJoinField == null || postJoinField == null) {
      return false;
    }
    return preJoinField == postJoinField;
  }

  /**
   * Matches when the post-join field is a MappedField whose actual field is the same object as the
   * pre-join field.
   */
  private static boolean preJoinMatchesMappedPostJoin(LogicalField preJoinField, LogicalField postJoinField) {
    if (preJoinField == null || postJoinField == null) {
      return false;
    }
    // postJoinField is a mapped field and its actual field should match the given source field
    return (postJoinField instanceof MappedField)
        && (preJoinField == ((MappedField) postJoinField).getActualField());
  }

  /**
   * Builds a map from right-hand field names to their names among the joined entity's fields. If
   * rhs field "id" is the actual field of a mapped post-join field "id_2", the result holds "id"
   * -> "id_2".
   */
  private static Map<String, String> getRightSideConditionMappings(Relationship relationship, Map<String, LogicalField> postJoinFields) {
    Map<String, LogicalField> rightSideFields = relationship.getRhs().getFields();
    Map<String, String> result = new HashMap<>();
    relationship.getConditions().stream().forEach(condition -> {
      // Conditions whose right-hand name is not a field of the rhs entity are skipped.
      LogicalField preJoinField = rightSideFields.get(condition.getRightHandField());

      // Avoid adding a duplicate key; the first mapping wins.
      if (preJoinField == null || result.containsKey(preJoinField.getName())) {
        return;
      }

      // Prefer picking a mapped post join field if possible
      Optional<LogicalField> matchedMappedPostJoinField = postJoinFields.values().stream()
          .filter(postJoinField -> preJoinMatchesMappedPostJoin(preJoinField, postJoinField))
          .findAny();
      if (matchedMappedPostJoinField.isPresent()) {
        result.put(preJoinField.getName(), matchedMappedPostJoinField.get().getName());
        return;
      }

      // The plain identity match is used only when no mapped field matched; with no match at all,
      // the name is left out of the map.
      Optional<LogicalField> matchedPostJoinField = postJoinFields.values().stream()
          .filter(postJoinField -> preJoinMatchesPostJoin(preJoinField, postJoinField))
          .findAny();
      if (matchedPostJoinField.isPresent()) {
        result.put(preJoinField.getName(), matchedPostJoinField.get().getName());
      }
    });
    return result;
  }

  private static LogicalOpBase compileJoinEntityImpl(LogicalOpBase leftSideOp, Entity rightSide, Join join, boolean nullComparesEqual,
                                                     List<String> fieldsFromRight,
                                                     Map<String, String> forceRenamesFromThisJoin,
                                                     Map<String, LogicalField> joinEntityFields,
                                                     LogicalModelAqlCompiler aqlCompiler,
                                                     IdentityHashSet<LogicalField> seenFields) {
    com.vallalor.loom.aqlFormat.JoinType joinOp = new com.vallalor.loom.aqlFormat.JoinType();
    // The supported map is checked first. An unsupported type takes its base outer join from the
    // second map, and any other type throws.
    if (AQL_SUPPORTED_JOIN_TYPE_MAP.containsKey(join.getJoinType())) {
      joinOp.setJoin(AQL_SUPPORTED_JOIN_TYPE_MAP.get(join.getJoinType()));
    } else if (AQL_UNSUPPORTED_JOIN_TYPE_MAP.containsKey(join.getJoinType())) {
        // Emulated join types cannot be combined with nullComparesEqual; this check throws
        // IllegalArgumentException when both are present.
        Preconditions.checkArgument(!nullComparesEqual, String.format("cannot compile join type: %s to AQL with nullComparesEqual flag on",
            join.getJoinType().toString()));
        joinOp.setJoin(AQL_UNSUPPORTED_JOIN_TYPE_MAP.get(join.getJoinType()));
    } else {
      Preconditions.checkArgument(false, String.format("unsupported join type while compiling join entity: %s",
          join.getJoinType().toString()));
    }

    // The comparison mode decides whether NULL keys on both sides match each other.
    if (!nullComparesEqual) {
      // AQL's equal-to comparison treats NULL = NULL as false.
      joinOp.setComparison("equal-to");
    } else {
      // AQL's is-not-distinct comparison treats NULL = NULL as true.
      joinOp.setComparison("is-not-distinct");
    }
    joinOp.setJoinConstraints(JoinConstraintEnum.NONE);

    // The right entity is compiled into the same seenFields set that the imports below consult.
    LogicalOpBase rightSideOp = aqlCompiler.compileEntity(rightSide, seenFields);

    // Add children for both sides of the join.
    joinOp.getLogicalOp().add(leftSideOp);
    joinOp.getLogicalOp().add(rightSideOp);

    // Compile the join conditions
    ConditionsType conditions = JoinConditionAqlCompiler.compileJoinConditions(join.getRelationship().getConditions(), joinEntityFields,
        rightSide.getFields());
    joinOp.setConditions(conditions);

    // Build the import clause
    ImportsType importsType = compileJoinImports(fieldsFromRight, joinEntityFields, seenFields);
    joinOp.setImports(importsType);

    // The filter is added last, so the select wraps the finished join, imports included.
    return addFilterForUnsupportedAqlTypes(join, forceRenamesFromThisJoin, joinOp);
  }

  /**
   * Build the imported fields for the join op.
   * An imported field is the original field renamed to be aliasedName.
   *
   * @param fieldsFromRight names of the fields to import
   * @param joinEntityFields fields of the joined entity by name
   * @param seenFields fields already compiled; updated with the fields imported here
   */
  private static ImportsType compileJoinImports(List<String> fieldsFromRight, Map<String, LogicalField> joinEntityFields, IdentityHashSet<LogicalField> seenFields) {
    ImportsType importsType = new ImportsType();
    // use a List instead of IdentityHashSet to keep the deterministic order of the output
    List<LogicalField> fieldsBeingSeen = new ArrayList<>();
    for (String fieldFromRight : fieldsFromRight) {
      LogicalField field = joinEntityFields.get(fieldFromRight);
      Preconditions.checkArgument(field != null, "unexpected null field in compileJoinImports");
      BindingType binding = new BindingType();
      binding.setName(field.nameAsExpression());
      // seenFields is only updated after the loop, so a mapped field listed twice in one call is
      // bound to its original field both times.
      if (field instanceof MappedField && !seenFields.contains(field)) {
        MappedField mappedField = (MappedField) field;
        Preconditions.checkArgument(seenFields.contains(mappedField.getOriginalField()),
        "unexpected original field not in seenFields in compileJoinImports");

        // When the mapped field is used for the first time we replace with the original field
        binding.setLogicalExp(LogicalModelCompilerHelpers.createIdentifier(
            mappedField.getOriginalField().getName(),
            mappedField.getOriginalField().getDatatype()));

        fieldsBeingSeen.add(mappedField);
      } else {
        Preconditions.checkArgument(seenFields.contains(field), "unexpected field not in seenFields in compileJoinImports");
        binding.setLogicalExp(LogicalModelCompilerHelpers.createIdentifier(
          field.getName(),
          field.getDatatype()));
      }
      importsType.getBinding().add(binding);
    }
    // Mapped fields are recorded only now, so later joins import them under their own name.
    seenFields.addAll(fieldsBeingSeen);
    return importsType;
  }

  /**
   * Build the join column condition for a field; string fields get a collation cast when requested.
   * @param field
   * @param addCollationCastToRemapJoinClause
   * @return
   */
  private static CompiledExpression wrapJoinColumnCondition(LogicalField field, boolean addCollationCastToRemapJoinClause) {
    CompiledExpression compiledExpression = LogicalModelCompilerHelpers.createIdentifier(field.getName(), field.getDatatype());
    // Real and localreal columns are wrapped in ROUND with a precision literal of 14 and returned
    // without any collation cast.
    if (field.getDatatype().equals("real") || field.getDatatype().equals("localreal")) {
      CompiledFuncallExpression roundExpr = new CompiledFuncallExpression();
      roundExpr.setFunction("ROUND");
      roundExpr.setShape(ShapeTypeEnum.SCALAR);
      roundExpr.addChildExpression(compiledExpression);
      CompiledLiteralExpression precisionExpr = new CompiledLiteralExpression(LiteralTypeProvider.INT, DataTypeEncodingsEnum.INTEGER,
          String.valueOf(14));
      roundExpr.addChildExpression(precisionExpr);
      return roundExpr;
    } else if (field.getDatatype().equals("string") && addCollationCastToRemapJoinClause){
      compiledExpression = AqlCollationUtils.wrapExpressionInCollationCast(compiledExpression, field.getCollation());
    }
    return compiledExpression;
  }




}
