/*
 * Mutable builder for RemapEntity. It holds the remap settings next to the common entity values
 * kept by EntityBuilder, and build passes all of them to the RemapEntity constructor, which also
 * resolves types on the conditions.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.lang.api.CompiledExpression;

import java.util.List;
import java.util.Map;

public class RemapEntityBuilder extends EntityBuilder {

  private String beforeRemapFieldName;
  private String fieldName;
  private Entity inputEntity;
  private Map<String, List<String>> values;
  private boolean addCollationCastToRemapJoinClause;
  private CompiledExpression conditions;

  /**
   * Only constructor, so every caller supplies every value, and random sampling is passed to
   * EntityBuilder as false.
   */
  public RemapEntityBuilder(
      String beforeRemapFieldName,
      String fieldName,
      ImmutableMap<String, LogicalField> fields,
      Entity inputEntity,
      String name,
      Long rowLimit,
      Map<String, List<String>> values,
      boolean addCollationCastToRemapJoinClause,
      CompiledExpression conditions,
      List<String> associatedNodeIds) {
    super(name, fields, rowLimit, false, associatedNodeIds);
    this.beforeRemapFieldName = beforeRemapFieldName;
    this.fieldName = fieldName;
    this.inputEntity = inputEntity;
    this.values = values;
    this.addCollationCastToRemapJoinClause = addCollationCastToRemapJoinClause;
    this.conditions = conditions;
  }

  public RemapEntityBuilder setBeforeRemapFieldName(String value) {
    this.beforeRemapFieldName = value;
    return this;
  }

  public RemapEntityBuilder setFieldName(String value) {
    this.fieldName = value;
    return this;
  }

  public RemapEntityBuilder setInputEntity(Entity value) {
    this.inputEntity = value;
    return this;
  }

  public RemapEntityBuilder setValues(Map<String, List<String>> values) {
    this.values = values;
    return this;
  }

  /**
   * One-way switch that takes no argument and can only turn the flag on, so a builder from
   * toBuilder whose flag is already on can't turn it off.
   */
  public RemapEntityBuilder setAddCollationCastToRemapJoinClause() {
    this.addCollationCastToRemapJoinClause = true;
    return this;
  }

  public RemapEntityBuilder setConditions(CompiledExpression conditions) {
    this.conditions = conditions;
    return this;
  }

  @Override
  public RemapEntity build() {
    return new RemapEntity(
        beforeRemapFieldName,
        fieldName,
        immutable(fields),
        inputEntity,
        name,
        getRowLimit(),
        values,
        addCollationCastToRemapJoinClause,
        conditions,
        immutable(associatedNodeIds));
  }
}
