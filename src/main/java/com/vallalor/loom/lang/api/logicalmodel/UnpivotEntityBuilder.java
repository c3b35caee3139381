/*
 * Gathers an unpivot entity's input entity, its column-to-row expressions and its output fields.
 * build() passes them to UnpivotEntity, together with the row limit and associated node ids from
 * EntityBuilder. Output fields keep their insertion order.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Collects the input, unpivot expressions and output fields of an unpivot entity for build(). */
public class UnpivotEntityBuilder extends EntityBuilder<UnpivotEntityBuilder> {
  private Entity underlyingEntity;
  /**
   * setExpressions replaces this list with the caller's own list without copying it.
   */
  private List<ColumnToRowExpression> expressions = new ArrayList<>();
  private final Map<String, LogicalField> outputFields = new LinkedHashMap<>();

  public UnpivotEntityBuilder(String name) {
    this.name = name;
  }

  public Entity getUnderlyingEntity() {
    return underlyingEntity;
  }

  public UnpivotEntityBuilder setUnderlyingEntity(Entity underlyingEntity) {
    this.underlyingEntity = underlyingEntity;
    return this;
  }

  public UnpivotEntityBuilder setExpressions(List<ColumnToRowExpression> expressions) {
    this.expressions = expressions;
    return this;
  }

  /** A field whose name is already present replaces the earlier one. */
  public UnpivotEntityBuilder addOutputField(LogicalField outputField) {
    // Keyed by getName(), so a replaced field keeps its first position. For example, adding a, b
    // and then a again gives the order a, b, holding the second a.
    outputFields.put(outputField.getName(), outputField);
    return this;
  }

  @Override
  public UnpivotEntity build() {
    // The expressions and output fields go through immutable(...) at build time, and the builder
    // stays usable afterwards.
    return new UnpivotEntity(name, underlyingEntity, immutable(expressions),
        immutable(outputFields), getRowLimit(), immutable(associatedNodeIds));
  }
}
