/*
 * Entity that records a remap over an input entity. It keeps the field name before and after the
 * remap, a map from strings to lists of strings, an optional compiled condition expression and a
 * flag for a collation cast in the remap join clause. builder starts from the input entity's
 * fields, name and row limit, with every remap setting empty. toBuilder carries every value back
 * to a RemapEntityBuilder. The constructor swaps an unresolved conditions expression for a copy
 * with resolved types.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.lang.api.CompiledExpression;

import java.util.List;
import java.util.Map;

/**
 * Entity class for produced by Domain Remapping as a a wrapper to capture metadata related to
 * remap transformation.
 */
public class RemapEntity extends Entity {

  @JsonProperty("beforeRemapFieldName")
  private final String beforeRemapFieldName;

  @JsonProperty("fieldName")
  private final String fieldName;

  @JsonProperty("inputEntity")
  private final Entity inputEntity;

  @JsonProperty("values")
  private final Map<String, List<String>> values;

  @JsonProperty("conditions")
  private final CompiledExpression conditions;

  @JsonProperty("addCollationCastToRemapJoinClause")
  private boolean addCollationCastToRemapJoinClause;

  /**
   * Starts with no field names, no values, no conditions, no node ids and the collation flag off,
   * so the remap settings must be set on the builder before build.
   */
  public static RemapEntityBuilder builder(Entity inputEntity) {
    return new RemapEntityBuilder(
        null, // beforeRemapFieldName
        null, // fieldName
        inputEntity.getFields(),
        inputEntity,
        inputEntity.getName(),
        inputEntity.getRowLimit(),
        ImmutableMap.of(),
        false, // addCollationCastToRemapJoinClause
        null, // conditions
        ImmutableList.of());
  }

  @JsonCreator
  public RemapEntity(
      @JsonProperty("beforeRemapFieldName") String beforeRemapFieldName,
      @JsonProperty("fieldName") String fieldName,
      @JsonProperty("fields") ImmutableMap<String, LogicalField> fields,
      @JsonProperty("inputEntity") Entity entity,
      @JsonProperty("name") String name,
      @JsonProperty("rowLimit") Long rowLimit,
      @JsonProperty("values") Map<String, List<String>> values,
      @JsonProperty("addCollationCastToRemapJoinClause")
          boolean addCollationCastToRemapJoinClause,
      @JsonProperty("conditions") CompiledExpression conditions,
      @JsonProperty("associatedNodeIds") ImmutableList<String> associatedNodeIds) {
    // Random sampling is always false for a remap entity.
    super(name, fields, rowLimit, false, associatedNodeIds);
    this.beforeRemapFieldName = beforeRemapFieldName;
    this.fieldName = fieldName;
    this.inputEntity = entity;
    this.values = values;
    this.addCollationCastToRemapJoinClause = addCollationCastToRemapJoinClause;
    // A null or already resolved expression is kept as it is. Otherwise
    // deepCopyWithResolvedTypes() is stored in place of the object passed in, so later changes to
    // that object don't reach this entity.
    this.conditions =
        (conditions == null || conditions.hasResolvedType())
            ? conditions
            : conditions.deepCopyWithResolvedTypes();
  }

  public String getBeforeRemapFieldName() {
    return beforeRemapFieldName;
  }

  public String getFieldName() {
    return fieldName;
  }

  public Entity getInputEntity() {
    return inputEntity;
  }

  public Map<String, List<String>> getValues() {
    return values;
  }

  public boolean getAddCollationCastToRemapJoinClause() {
    return addCollationCastToRemapJoinClause;
  }

  @Override
  public RemapEntityBuilder toBuilder() {
    return new RemapEntityBuilder(
        beforeRemapFieldName,
        fieldName,
        getFields(),
        inputEntity,
        getName(),
        getRowLimit(),
        values,
        addCollationCastToRemapJoinClause,
        conditions,
        getAssociatedNodeIds());
  }

  public CompiledExpression getConditions() {
    return conditions;
  }
}
