/*
 * Collects a pivot entity's underlying entity, values-to-columns expression and output fields
 * through chained setters, then build() makes the PivotEntity from them together with the name,
 * row limit and associated node ids that EntityBuilder keeps.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects the input, pivot expression and output fields of a pivot entity for build(). */
public class PivotEntityBuilder extends EntityBuilder<PivotEntityBuilder> {
  private Entity underlyingEntity;
  private ValuesToColumnsExpression expression;
  /**
   * Keyed by field name in insertion order, so a later field with the same name replaces the
   * earlier one but keeps its place.
   */
  private final Map<String, LogicalField> outputFields = new LinkedHashMap<>();

  public PivotEntityBuilder(String name) {
    this.name = name;
  }

  public Entity getUnderlyingEntity() {
    return underlyingEntity;
  }

  public PivotEntityBuilder setUnderlyingEntity(Entity underlyingEntity) {
    this.underlyingEntity = underlyingEntity;
    return this;
  }

  public PivotEntityBuilder setExpression(ValuesToColumnsExpression expression) {
    this.expression = expression;
    return this;
  }

  public PivotEntityBuilder addOutputField(LogicalField outputField) {
    outputFields.put(outputField.getName(), outputField);
    return this;
  }

  @Override
  public PivotEntity build() {
    return new PivotEntity(name, underlyingEntity, expression, immutable(outputFields),
        getRowLimit(), immutable(associatedNodeIds));
  }
}
