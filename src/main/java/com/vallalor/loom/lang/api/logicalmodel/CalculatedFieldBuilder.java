/*
 * Gathers the values of a CalculatedField step by step, with setters that return this for
 * chaining. build passes every value unchanged to the CalculatedField constructor, which is where
 * the collation fallback and type resolution happen.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.lang.api.CompiledExpression;

public class CalculatedFieldBuilder extends LogicalFieldBuilder<CalculatedFieldBuilder> {
  private CompiledExpression compiledExpression;
  private String expression;
  private ImmutableMap<String, LogicalField> lookupFields;
  private CalculationType calculationType;
  /**
   * Kept here because the superclass constructor call takes neither value. originalOrdinal starts
   * at 0 and originalNodeId at null until they are set.
   */
  private String originalNodeId;
  private int originalOrdinal;

  /**
   * The only constructor that sets a default calculation type; the other one stores whatever it
   * receives, null included.
   */
  public CalculatedFieldBuilder() {
    this.calculationType = CalculationType.materialize;
  }

  /**
   * Takes no original node id, ordinal, error flag or semantic role, so a builder made here keeps
   * their defaults until they are set.
   */
  public CalculatedFieldBuilder(
      String name,
      String datatype,
      String collation,
      boolean containsNulls,
      String constraints,
      String nodeId,
      String fieldId,
      CompiledExpression compiledExpression,
      String expression,
      ImmutableMap<String, LogicalField> lookupFields,
      CalculationType calculationType,
      ImmutableMap<String, String> props) {
    super(name, datatype, collation, containsNulls, constraints, nodeId, fieldId, props);
    this.compiledExpression = compiledExpression;
    this.expression = expression;
    this.lookupFields = lookupFields;
    this.calculationType = calculationType;
  }

  public CompiledExpression getCompiledExpression() {
    return compiledExpression;
  }

  public CalculatedFieldBuilder setCompiledExpression(CompiledExpression compiledExpression) {
    this.compiledExpression = compiledExpression;
    return this;
  }

  public String getExpression() {
    return expression;
  }

  public CalculatedFieldBuilder setExpression(String expression) {
    this.expression = expression;
    return this;
  }

  public ImmutableMap<String, LogicalField> getLookupFields() {
    return lookupFields;
  }

  public CalculatedFieldBuilder setLookupFields(ImmutableMap<String, LogicalField> lookupFields) {
    this.lookupFields = lookupFields;
    return this;
  }

  public CalculationType getCalculationType() {
    return calculationType;
  }

  public CalculatedFieldBuilder setCalculationType(CalculationType calculationType) {
    this.calculationType = calculationType;
    return this;
  }

  public String getOriginalNodeId() {
    return originalNodeId;
  }

  public CalculatedFieldBuilder setOriginalNodeId(String originalNodeId) {
    this.originalNodeId = originalNodeId;
    return this;
  }

  public int getOriginalOrdinal() {
    return originalOrdinal;
  }

  public CalculatedFieldBuilder setOriginalOrdinal(int originalOrdinal) {
    this.originalOrdinal = originalOrdinal;
    return this;
  }

  /**
   * Reads errorField, which is inherited from LogicalFieldBuilder.
   */
  public boolean getErrorField() {
    return errorField;
  }

  /**
   * Each call makes a new field. errorField and semanticRole come from LogicalFieldBuilder.
   */
  @Override
  public CalculatedField build() {
    return new CalculatedField(
        name,
        datatype,
        collation,
        containsNulls,
        constraints,
        nodeId,
        fieldId,
        compiledExpression,
        expression,
        lookupFields,
        calculationType,
        originalNodeId,
        originalOrdinal,
        errorField,
        semanticRole,
        props);
  }
}
